/*
 * Adjusts a regression vector for one position by scaling some of its entries. Entries 1 to 4 are
 * scaled against a revenue threshold. Entries 13, 14, 15 and 20 are scaled by a power of total
 * addetti over reference addetti. Entry 19 is scaled by studied revenue over a reference
 * dimension, which is looked up by the position's progressive. The correction factors first pass
 * through the inherited convertiFattoriCorrettivi, and every other entry is copied unchanged into
 * a new vector of the same length.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD01UAS extends CalcoloTD01U {

	public CalcoloTD01UAS(Posizione p) {
		super(p);
	}

	public CalcoloTD01UAS(Posizione p, Object[] listaParametri) {
		super(p, listaParametri);
	}

	/**
	 * Reads fixed positions: element 5 of the converted factors is the threshold, element 1 the
	 * reference addetti, and element 2 a Vector of double[] pairs {progressive, dimension}.
	 * Element 0 of v_regr is the revenue and element 12 the total addetti. Any element read here
	 * that is not of the expected type raises a ClassCastException, which propagates.
	 */
	public Vector getRegressioneAS(Vector v_regr, Vector vExcel,
			boolean tieneConto) throws Exception {
		Vector v_appo_regr = new Vector();
		// conversione dei fattori correttivi
		vExcel = convertiFattoriCorrettivi(vExcel);
		// vettore dei valori di regressione
		Vector _v = v_regr;
		// vettore dei fattori di correzione
		Vector _vExcel = vExcel;
		// soglia di ricavo
		double _soglia = ((Double) _vExcel.elementAt(5)).doubleValue();
		// numero addetti di riferimento
		double _nrAdd = ((Double) _vExcel.elementAt(1)).doubleValue();
		// numero addetti tot
		double _nrAddTot = ((Double) _v.elementAt(12)).doubleValue();
		// dimensione di riferimento
		double _dimRif = 0d;
		double _tmpProg = Double.valueOf(posizione.getChiave().getProgressivo())
				.doubleValue();
		// The loop has no break, so when several pairs share the progressive, the last matching
		// pair sets _dimRif.
		for (int a = 0; a < ((Vector) _vExcel.elementAt(2)).size(); a++) {
			if (_tmpProg == ((double[]) ((Vector) _vExcel.elementAt(2))
					.elementAt(a))[0])
				_dimRif = ((double[]) ((Vector) _vExcel.elementAt(2))
						.elementAt(a))[1];
		}
		// ricavo studio
		double ricavoAgg = this.getRicavoStudioAS();
		double ricavoStudio = ((Double) _v.elementAt(0)).doubleValue();
		for (int i = 0; i < _v.size(); i++) {
			switch (i) {
			case 1: // regr1
				// Example: with _soglia 66000 and revenue 20000 the entry is halved (33000/66000),
				// and with revenue 50000 it is multiplied by about 0.758. A threshold of 33000 or
				// less leaves it as is. The division runs only when _soglia exceeds the cap, so it
				// never divides by zero. Cases 2 to 4 repeat this with 20000, 14000 and 10000.
				if (_soglia <= 33000.0)
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue() * 1));
				else if (ricavoStudio <= 33000.0)
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* (33000.0 / _soglia)));
				else
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* (ricavoStudio / _soglia)));
				break;
			case 2: // regr2
				if (_soglia <= 20000.0)
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue() * 1));
				else if (ricavoStudio <= 20000.0)
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* (20000.0 / _soglia)));
				else
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* (ricavoStudio / _soglia)));
				break;
			case 3: // regr 3
				if (_soglia <= 14000.0)
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue() * 1));
				else if (ricavoStudio <= 14000.0)
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* (14000.0 / _soglia)));
				else
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* (ricavoStudio / _soglia)));
				break;
			case 4: // regr 4
				if (_soglia <= 10000.0)
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue() * 1));
				else if (ricavoStudio <= 10000.0)
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* (10000.0 / _soglia)));
				else
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* (ricavoStudio / _soglia)));
				break;
			case 13: // regrAcqMatPrim
				// The _nrAdd guard keeps the ratio finite. Example: 4 total over 1 reference gives
				// q = 2 here, about 1.32 with exponent 0.2 in case 14, and about 1.15 with
				// exponent 0.1 in case 15; case 20 uses 0.5 again.
				if (_nrAdd > 0.0) {
					double q = Math.pow((_nrAddTot / _nrAdd), 0.5);
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* q));
				} else
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue() * 1));
				break;
			case 14: // regrSpeVar
				if (_nrAdd > 0.0) {
					double q = Math.pow((_nrAddTot / _nrAdd), 0.2);
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* q));
				} else
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue() * 1));
				break;
			case 15: // regrVriSca
				if (_nrAdd > 0.0) {
					double q = Math.pow((_nrAddTot / _nrAdd), 0.1);
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* q));
				} else
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue() * 1));
				break;
			case 19: // regrNumTrac
				// When _dimRif stays 0 because no progressive matched, the value is left
				// unchanged.
				if (tieneConto && _dimRif != 0)
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* (ricavoAgg / _dimRif)));
				else
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue() * 1));
				break;
			case 20: // regrShdLav
				if (_nrAdd > 0.0) {
					double q = Math.pow((_nrAddTot / _nrAdd), 0.5);
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue()
							* q));
				} else
					v_appo_regr.addElement(new Double(((Double) _v
							.elementAt(i)).doubleValue() * 1));
				break;
			default:
				// Unlisted indexes reuse the same Double object, so the result keeps the input's
				// length and order.
				v_appo_regr.addElement((Double) _v.elementAt(i));
				break;
			}// fine switch
		}// fine for
		// v_regr is only read; the scaled values live only in this new vector.
		return v_appo_regr;
	}// fine metodo
}
