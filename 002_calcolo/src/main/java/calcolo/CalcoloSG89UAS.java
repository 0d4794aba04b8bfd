package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Regression variant of CalcoloSG89U that rescales selected disposition terms by a territorial
 * factor and by a reference-revenue ratio before they are returned.
 */
public class CalcoloSG89UAS extends CalcoloSG89U {
	public CalcoloSG89UAS(Posizione p) {
		super(p);	
	}

	public CalcoloSG89UAS(Posizione p, Object[] model) {
		super(p, model);
	}

	/**
	 * 
	 * @param vDisp Vector
	 * @param valori Vector 
	 * valori: 
	 * [1] fattore territoriale
	 * [2] matrice progressivo / ricavo di riferimento per il fattore correttivo
	 * 
	 * @param pl boolean se true applico il fattore correttivo sul ricavo
	 * @return Vector
	 * @throws Exception
	 */ 
	public Vector getRegressioneAS(Vector vDisp, Vector valori, boolean pl) throws Exception {
		//fattore territoriale per le regressioni
		double fattoreTerritoriale = ((Double)valori.elementAt(1)).doubleValue();
		//se fattore > 0 moltiplico una variabile territoriale per corrfact
		double aciLigure = ((Double)vDisp.elementAt(5)).doubleValue();
		//matrice fattore correttivo
		double ricavoStudio = 0.;
		// The progressivo key is parsed as a double so it can be matched exactly against column 0
		// of each correction-matrix row; a non-numeric progressivo throws NumberFormatException.
		double varAS = Double.valueOf((this.posizione.getChiave().getProgressivo())).doubleValue(); 
		Vector matricefc = (Vector)valori.elementAt(2);
		// With several matching rows the last one wins; with no match ricavoStudio stays 0, and
		// entry 8 is then left unchanged.
		for (int ii=0;ii<matricefc.size();ii++){
			if (varAS == ((double[])matricefc.elementAt(ii))[0])
				ricavoStudio = ((double[])matricefc.elementAt(ii))[1];
		}
		double ricavoStudioAS = getRicavoStudioAS();
		Vector risultati = new Vector();
		// Output keeps the same length and order as vDisp; only entries 6, 7 and 8 are rescaled,
		// every other one is copied as is.
		for (int i=0;i<vDisp.size();i++){
			switch(i) {
				case 6: //dcaa
					// With a territorial factor of 4 and vDisp[5] of 9 the entry is multiplied by
					// sqrt(9/4)=1.5; a factor of zero or less leaves the entry unchanged.
					if (fattoreTerritoriale>0)
						risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*Math.sqrt(aciLigure/fattoreTerritoriale)));
					else
						risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*1.));
					break;
				case 7: //dcc
					if (fattoreTerritoriale>0)
						risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*Math.sqrt(aciLigure/fattoreTerritoriale)));
					else
						risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*1.));
					break;
				case 8: //Max(dtcc,dtsc,dtcurc)
					// Entry 8 is scaled by ricavoStudioAS/ricavoStudio, e.g. 120000/100000 gives
					// 1.2.
					if (pl && ricavoStudio != 0)
						risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*(ricavoStudioAS/ricavoStudio)));
					else 
						risultati.addElement(new Double(((Double)vDisp.elementAt(i)).doubleValue()*1.));
					break; 
				default:
					risultati.addElement((Double)vDisp.elementAt(i));
					break;
			}			
		}
		return risultati;
	}
	protected int getTerritorialita(String tm) {
		return CalcoloSet.getClusterTerritoriale("gentr.txt",tm);
	}
}
