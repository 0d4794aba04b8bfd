/*
 * Rescales the capped-volume predictors produced by the inherited getRegressione when a corrected
 * volume is available. getRegressioneAS takes the predictor vector and a correction vector,
 * converts the corrections through convertiFattoriCorrettivi, and compares the corrected volume at
 * position 10 with each cap. Indices 5 to 14 are adjusted and every other element is copied
 * unchanged into a new vector.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG61GAS extends CalcoloTG61G {

	public CalcoloTG61GAS(Posizione p) 
	{
		super(p);
	}

	public CalcoloTG61GAS(Posizione p, Object[] oArgs) 
	{
		super(p, oArgs);
	}

	/**
	 * Expects vPred in getRegressione order; vPred needs at least 5 elements and the converted
	 * corrections at least 11, otherwise elementAt throws ArrayIndexOutOfBoundsException to the
	 * caller.
	 */
	public Vector getRegressioneAS(Vector vPred, Vector corr, boolean isVarDip) throws Exception 
	{
		Vector vCorr = new Vector();
		vCorr = convertiFattoriCorrettivi(corr);
		double predittore=((Double)vCorr.elementAt(10)).doubleValue();
		// Index 4 of vPred is the uncapped total volume from which indices 5 to 13 were capped.
		double predittore_without=((Double)vPred.elementAt(4)).doubleValue();
		
		// controllo dei predittori
		Vector vPredGAS = new Vector();
		// Each case keeps the value when the corrected volume is within its cap; otherwise it
		// multiplies by cap/corrected if the original volume was within the cap, or by
		// original/corrected if it was not.
		for (int i = 0; i < vPred.size(); i++) {
			switch (i) {
			case 5 :		// predittore 350000
				// Example with cap 350000 and corrected 500000: original 300000 gives
				// 300000*350000/500000=210000; original 400000 gives 350000*400000/500000=280000.
				if (predittore <= 350000)
					vPredGAS.addElement(new Double(((Double) vPred.elementAt(i)).doubleValue()
							* 1));
				else
					if (predittore_without <= 350000)
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (350000 / predittore) ));
					else 
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (predittore_without / predittore) ));
				break;
			case 6 :		// predittore 380000
				if (predittore <= 380000)
					vPredGAS.addElement(new Double(((Double) vPred.elementAt(i)).doubleValue()
							* 1));
				else
					if (predittore_without <= 380000)
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (380000 / predittore) ));
					else 
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (predittore_without / predittore) ));
				break;
			case 7 :		// predittore 700000
				if (predittore <= 700000)
					vPredGAS.addElement(new Double(((Double) vPred.elementAt(i)).doubleValue()
							* 1));
				else
					if (predittore_without <= 700000)
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (700000 / predittore) ));
					else 
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (predittore_without / predittore) ));
				break;
			case 8 :		// predittore 820000
				if (predittore <= 820000)
					vPredGAS.addElement(new Double(((Double) vPred.elementAt(i)).doubleValue()
							* 1));
				else
					if (predittore_without <= 820000)
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (820000 / predittore) ));
					else 
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (predittore_without / predittore) ));
				break;
			case 9 :		// predittore 870000
				if (predittore <= 870000)
					vPredGAS.addElement(new Double(((Double) vPred.elementAt(i)).doubleValue()
							* 1));
				else
					if (predittore_without <= 870000)
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (870000 / predittore) ));
					else 
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (predittore_without / predittore) ));
				break;
			case 10 :		// predittore 1200000
				if (predittore <= 1200000)
					vPredGAS.addElement(new Double(((Double) vPred.elementAt(i)).doubleValue()
							* 1));
				else
					if (predittore_without <= 1200000)
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (1200000 / predittore) ));
					else 
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (predittore_without / predittore) ));
				break;
			case 11 :		// predittore 1700000
				if (predittore <= 1700000)
					vPredGAS.addElement(new Double(((Double) vPred.elementAt(i)).doubleValue()
							* 1));
				else
					if (predittore_without <= 1700000)
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (1700000 / predittore) ));
					else 
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (predittore_without / predittore) ));
				break;
			case 12 :		// predittore 3000000
				if (predittore <= 3000000)
					vPredGAS.addElement(new Double(((Double) vPred.elementAt(i)).doubleValue()
							* 1));
				else
					if (predittore_without <= 3000000)
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (3000000 / predittore) ));
					else 
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (predittore_without / predittore) ));
				break;
			case 13 :		// predittore 3600000
				if (predittore <= 3600000)
					vPredGAS.addElement(new Double(((Double) vPred.elementAt(i)).doubleValue()
							* 1));
				else
					if (predittore_without <= 3600000)
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (3600000 / predittore) ));
					else 
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (predittore_without / predittore) ));
				break;
			// Index 14 was built from the 380000-capped volume, so it is rescaled with the same
			// 380000 cap.
			case 14 :		// predittore 380000
				if (predittore <= 380000)
					vPredGAS.addElement(new Double(((Double) vPred.elementAt(i)).doubleValue()
							* 1));
				else
					if (predittore_without <= 380000)
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (380000 / predittore) ));
					else 
						vPredGAS.addElement(new Double( ((Double) vPred
								.elementAt(i)).doubleValue()
								* (predittore_without / predittore) ));
				break;
						
			// Indices outside 5 to 14 are copied as the same Double objects.
			default:
				vPredGAS.addElement( (Double)vPred.elementAt(i));
				break;
			}
		}
		
		// The result has the same size and order as vPred.
		return vPredGAS;
	}
}
