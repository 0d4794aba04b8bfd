/*
 * Rescales the beni-derived regression variables of CalcoloSG90U by a territorial factor and
 * leaves the rest of the vector as given. getRegressioneAS converts pFC with
 * convertiFattoriCorrettivi, reads the factor at index 1 and uses F01101, the same field the
 * parent used for beni.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG90UAS extends CalcoloSG90U {
	public CalcoloSG90UAS(Posizione p) {
		super(p);	
	}
	public CalcoloSG90UAS(Posizione p, Object[] model) {
		super(p, model);
	}
	/**
	 * 
	 * @param vDisp Vector
	 * @param pFC Vector fattori correttivi; dopo la conversione
	 * [1] fattore territoriale
	 * 
	 * @param pl boolean
	 * @return Vector
	 * @throws Exception
	 */ 
	public Vector getRegressioneAS(Vector vDisp, Vector pFC, boolean pl) throws Exception {
		Vector vFC = new Vector();
		vFC = convertiFattoriCorrettivi(pFC);
		//fattore territoriale per le regressioni
		double fattoreTerritoriale = ((Double)vFC.elementAt(1)).doubleValue();
		//se fattore > 0 moltiplico una variabile territoriale per corrfact
		double ricavoPesca = getDoubleValue("F01101");
		Vector risultati = new Vector();
		for (int i=0;i<vDisp.size();i++){
			switch(i) {
			// With F01101 as beni, multiplying sqrt(beni), beni^0.6 and beni^0.9 by (beni/f)^0.5,
			// ^0.4 and ^0.1 turns each into beni*Pdi_t over f to that power; e.g. beni 10000, f
			// 100, Pdi_t 1 gives 100*10 = 1000.
			case 5: //radice beni
				if (fattoreTerritoriale>0)
				risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*(Math.pow((ricavoPesca/fattoreTerritoriale),0.5))));
				else
					risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*1.));
			break;
			case 6: //beni potenza 0,6
				if (fattoreTerritoriale>0)
					risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*(Math.pow((ricavoPesca/fattoreTerritoriale),0.4))));
				else
					risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*1.));
				break;
			case 7: //beni potenza 0,9
				if (fattoreTerritoriale>0)
					risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*(Math.pow((ricavoPesca/fattoreTerritoriale),0.1))));
				else
					risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*1.));
				break;
			case 8: //log beni
				// Requiring both above 1 keeps the logarithms positive and the divisor nonzero;
				// the product then reduces to Pdi_t*beni*log10(f)/f.
				if (ricavoPesca>1 && fattoreTerritoriale>1)
					risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*((ricavoPesca/fattoreTerritoriale)*log10(fattoreTerritoriale)/log10(ricavoPesca))));
				else
					risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*1.));
				break;
			default:
				// Indices outside 5 to 8 are passed through as the same Double objects.
				risultati.addElement((Double)vDisp.elementAt(i));
				break;
			}			
		}
		return risultati;
	}
}
