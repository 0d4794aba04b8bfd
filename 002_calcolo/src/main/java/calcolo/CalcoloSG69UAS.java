package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adjusts the regression coefficients using previous values. The element indexes in the switch
 * must match the element order produced by getRegressione.
 */
public class CalcoloSG69UAS extends CalcoloSG69U {
	public CalcoloSG69UAS(Posizione pos) {
		super(pos);
	}

	public CalcoloSG69UAS(Posizione pos, Object[] parametri) {
		super(pos, parametri);
	}

	public Vector getRegressioneAS(Vector coefficienti, Vector param_prev, boolean previsione) throws Exception{
		Vector resultAS=new Vector();
		
		/*
		 * In questa funzione per ogni regressore della riga di input si moltiplica il coefficiente per l' X_And_Scaling
		 */

		Vector res_param_prev = convertiFattoriCorrettivi(param_prev); //converte tutti i parametri da un object di vettori ad un vector di double;
		
		
		final double d1 = getDoubleValue("F01101");// capital
		// Indexes 1 and 5 of the converted previous parameters are assumed to exist; a shorter
		// vector throws here.
		final double d2 = ((Double) res_param_prev.elementAt(1)).doubleValue();

		// This is the same floored material cost as element 0 of getRegressione.
		final double d3 = max(getDoubleValue("F00101") + getDoubleValue("F00601")
						+ getDoubleValue("F00901") + getDoubleValue("F01001") + getDoubleValue("D03101")
						- getDoubleValue("F00201") - getDoubleValue("F00501") - getDoubleValue("D03001"), 0);
		final double d4 = ((Double) res_param_prev.elementAt(5)).doubleValue();
		
		for (int i = 0; i < (coefficienti.size()); i++) {
			switch(i){
				case 5: 
				case 10: 
				case 11:
				case 12:
				case 16: 
				case 17: if( d2 > 0)
							{
								// The square-root-of-capital terms are rescaled by sqrt(d1/d2):
								// d1=400 and d2=100 give a factor of 2. A non-positive d2 leaves
								// the coefficient unchanged.
								resultAS.addElement(new Double(((Double)coefficienti.elementAt(i)).doubleValue()*Math.sqrt(d1/d2)));
							}
						 else 
							 {
								resultAS.addElement(new Double(((Double)coefficienti.elementAt(i)).doubleValue()*1));
							 }
						break;
			
				case 6: 
				case 13:
				case 14:
				case 15:
				case 18:
				case 19: if (d1 > 1 && d2 > 0) //si presuppone d1 positivo
							{
								// The log-capital terms are rescaled by
								// (d1/d2)*log10(d2)/log10(d1). The d1>1 guard keeps log10(d1)
								// positive and nonzero, and the d2>0 guard keeps d1/d2 and log10(d2) finite.
								resultAS.addElement(new Double(((Double)coefficienti.elementAt(i)).doubleValue()*((d1/d2)*log10(d2))/log10(d1)));
							}
						else
							{
							resultAS.addElement(new Double(((Double)coefficienti.elementAt(i)).doubleValue()*(1)));
							}
						 break;
			
				case 20: if(d3>0) 
							{
								// The squared-cost term is scaled by d4/d3, and skipped when d3 is
								// 0 so that no division by zero occurs.
								resultAS.addElement(new Double(((Double)coefficienti.elementAt(i)).doubleValue()*(d4/d3)));
							}
						 else
							 {
								resultAS.addElement(new Double(((Double)coefficienti.elementAt(i)).doubleValue()*(1)));
							 }
						 break;
						 
				// All other coefficients pass through unchanged. Each index adds exactly one
				// element, so the result has the same size as the input.
				default: resultAS.addElement((Double)coefficienti.elementAt(i));
							
		    }
		}
		
		return resultAS;
	}
}
