/*
 * Rescales the regression vector from CalcoloTD04A.getRegressione with correction factors.
 * Positions 6 to 11 are multiplied by powers of F01101/k1, where k1 comes from the converted
 * factors, and all other positions are copied. Unlike the parent's methods, this method lets
 * exceptions reach the caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD04AAS extends CalcoloTD04A{

	public CalcoloTD04AAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloTD04AAS(Posizione posizione, Object []objects) {
		super(posizione,objects);
	}

	/**
	 * Returns a new Vector of the same length and leaves regressione unchanged. Positions 6 to 11
	 * use exponents 0.5, 0.7, 0.3, 0.2, 0.4 and 0.6. For example, element 6 = 100, F01101 = 400
	 * and k1 = 100 give 100 * (400/100)^0.5 = 200.
	 */
	public Vector getRegressioneAS(Vector regressione,Vector fattoriCorrettivi, boolean controllamatrice_solo_K) throws Exception{
		Vector regressioneAS=new Vector();
		fattoriCorrettivi=this.convertiFattoriCorrettivi(fattoriCorrettivi);
		double k1=((Double)fattoriCorrettivi.elementAt(1)).doubleValue();
		double beni=this.getDoubleValue("F01101");
		double conio=0;
		double codice;
		// Double.valueOf throws if the progressive code is not numeric, and that exception leaves
		// this method.
		codice=Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		//ottiene la ponderazione di CONIO per questa posizione
		for(int j=0;j<((Vector)fattoriCorrettivi.elementAt(2)).size();j++){
			// Every pair is scanned, so with duplicate codes the last match wins.
			if(codice==((double[])((Vector)fattoriCorrettivi.elementAt(2)).elementAt(j))[0]){
				conio=((double[])((Vector)fattoriCorrettivi.elementAt(2)).elementAt(j))[1];
			}
		}
		this.getRicavoStudioAS();
		for(int i=0;i<regressione.size();i++){
			switch(i){
			    // With k1 zero or negative the term is copied unchanged, avoiding an infinite or
			    // NaN factor.
			    case 6 : if(k1>0)
				             regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*Math.pow(beni/k1,0.5)));
			             else
			    		     regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1.0));
				         break;
				case 7 : if(k1>0)
			                 regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*Math.pow(beni/k1,0.7)));
			             else
			    		     regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1.0));
				         break;
				case 8 : if(k1>0)
			                 regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*Math.pow(beni/k1,0.3)));
			             else
			    		     regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1.0));
				         break;
				case 9 : if(k1>0)
			                 regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*Math.pow(beni/k1,0.2)));
			             else
			    		     regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1.0));
				         break;
				case 10 : if(k1>0)
			                 regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*Math.pow(beni/k1,0.4)));
			             else
			    		     regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1.0));
				         break;
				case 11 : if(k1>0)
			                 regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*Math.pow(beni/k1,0.6)));
			             else
			    		     regressioneAS.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1.0));
				          break;
				// Other positions pass through as the same Double objects.
				default : regressioneAS.addElement((Double)regressione.elementAt(i));
	                      break;
			}
		}
		return regressioneAS;
	}
}
