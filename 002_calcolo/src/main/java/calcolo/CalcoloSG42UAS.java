package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adds the correction step for the SG42 regressors computed by CalcoloSG42U.
 */
public class CalcoloSG42UAS extends CalcoloSG42U {

	/** Creates new CalcoloSG42UAS */
	public CalcoloSG42UAS(Posizione pos) {
		super(pos);
	}

	public CalcoloSG42UAS(Posizione pos, Object[] regioni) {
		super(pos, regioni);
	}

	/**
	 * Metodo che restituisce il vettore dei regressori corretti
	 */
	public java.util.Vector getRegressioneAS(java.util.Vector regr, java.util.Vector weight, boolean indTerritoriale)
			throws Exception {
		Vector regressoriCorretti = new Vector();

		Vector fatt_corr = convertiFattoriCorrettivi(weight);

		// Element 5 of the converted factors is the reference value compared against each cap;
		// element 1 divides the goods value.
		double valAImp = ((Double) fatt_corr.elementAt(5)).doubleValue();
		// Index 0 must stay the production value in CalcoloSG42U for this to hold.
		double valOperaz = ((Double) regr.elementAt(0)).doubleValue(); // regressore 1 (valore della produzione)
		double valContrImp = ((Double) fatt_corr.elementAt(1)).doubleValue();
		// Despite its name this reads F01101, the goods value.
		double spese_acq_servizi = getDoubleValue("F01101");

		for (int i = 0; i < regr.size(); i++) {
			switch (i) {
			// Multiplies the square root of goods by sqrt(F01101 / valContrImp); with F01101 = 400
			// and valContrImp = 100 the factor is 2.
			case 3: // beni strumentali
				if (valContrImp > 0)
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue()
							* Math.sqrt(spese_acq_servizi / valContrImp)));
				else
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1.0));
				break;

			// Cases 4 to 8 follow one pattern with their own cap C. If valAImp is at most C,
			// nothing changes. Else if production is at most C, the value is scaled by C /
			// valAImp. Otherwise it is scaled by valOperaz / valAImp. E.g. C = 50000, valAImp =
			// 100000 and production 40000 give 40000 * 0.5 = 20000. valAImp is above C in both
			// scaled branches, so the division never uses zero.
			case 4: // valore della produzione limitato a 200000
				if (valAImp <= 200000) // non viene effettuata correzione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1.0));
				else if (valOperaz <= 200000) // espansione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() *
							((200000) / valAImp)));
				else
					// forzata espansione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() *
							(valOperaz / valAImp)));
				break;

			case 5: // valore della produzione limitato a 50000
				if (valAImp <= 50000) // non viene effettuata correzione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1.0));
				else if (valOperaz <= 50000) // espansione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() *
							((50000) / valAImp)));
				else
					// forzata espansione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() *
							(valOperaz / valAImp)));
				break;

			case 6: // valore della produzione limitato a 20000
				if (valAImp <= 20000) // non viene effettuata correzione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1.0));
				else if (valOperaz <= 20000) // espansione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() *
							((20000) / valAImp)));
				else
					// forzata espansione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() *
							(valOperaz / valAImp)));
				break;

			case 7: // valore della produzione limitato a 10000
				if (valAImp <= 10000) // non viene effettuata correzione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1.0));
				else if (valOperaz <= 10000) // espansione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() *
							((10000) / valAImp)));
				else
					// forzata espansione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() *
							(valOperaz / valAImp)));
				break;

			case 8: // valore della produzione limitato a 8000
				if (valAImp <= 8000) // non viene effettuata correzione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1.0));
				else if (valOperaz <= 8000) // espansione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() *
							((8000) / valAImp)));
				else
					// forzata espansione
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() *
							(valOperaz / valAImp)));
				break;

			default:
				regressoriCorretti.addElement((Double) regr.elementAt(i));
				break;
			}
		}

		return regressoriCorretti;
	}
}
