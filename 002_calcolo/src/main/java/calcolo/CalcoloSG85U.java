/*
 * Builds the value vectors for one position: getAD gathers field values, sums over the position's
 * multiple forms and derived flags into a fixed-order vector, and getRegressione computes
 * regression variables, storing most in the model with setValueInGericoModel and registering each
 * stored one with addRegr. Both methods read the shared posizione through the inherited
 * getDoubleValue. On any exception they log it and return the vector built so far, so a failure
 * yields a shorter vector rather than an error.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.ComboBoxModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG85U extends Calcolo {

	public CalcoloSG85U(Posizione p) {
		super(p);
	}

	public CalcoloSG85U(Posizione p, Object[] par) {
		super(p, par);
	}

	/**
	 * Returns 30 values whose meaning is their position: a staff figure, five per-form sums, the
	 * all-forms flag x15, then D and E field values, including one OR flag and one three-field
	 * sum.
	 */
	public Vector getAD() {
		Vector v = new Vector();

		try {
			double val;

			// The four A fields are summed and then divided by 312; for example, a sum of 624
			// gives x01 = 2.
			double x01 = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312;
			// When the CodiceFiscale field reports isCodFisc, A00501, A00701 and A00901 are added
			// to x01; otherwise a different set is used.
			if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
				val = x01 + getDoubleValue("A00501") + getDoubleValue("A00701") + getDoubleValue("A00901");
			else {
				double d = getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
				// A01101 counts only beyond its first unit: a value of 3 adds 2, while 0 or less
				// adds nothing.
				if (getDoubleValue("A01101") > 0)
					val = x01 + d + getDoubleValue("A01101") - 1;
				else
					val = x01 + d;
			}
			v.addElement(new Double(val));

			double x07 = 0, x08 = 0, x11 = 0, x13 = 0, x14 = 0;
			int codComuneAbitazioneIVA = 0;
			int riportoX15 = 0;
			int nquadB = posizione.getNumeroQuadriMultipli();

			// Each form contributes cells 7, 8, 11, 13 and 14 of its table 0, parsed from strings;
			// a non-numeric cell throws and ends the whole method through the catch.
			for (int i = 0; i < nquadB; i++) {

				x07 += (Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(7))).doubleValue();
				x08 += (Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(8))).doubleValue();
				x11 += (Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(11))).doubleValue();
				x13 += (Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(13))).doubleValue();
				x14 += (Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(14))).doubleValue();

				// The code is only read when the cell is a combo, so a form without one counts
				// with code 0.
				codComuneAbitazioneIVA = 0;
				if (posizione.getQuadroMultiplo(i,5).elementAt(17) instanceof ComboBoxModel) {
					ComboBoxModel combo = (ComboBoxModel)posizione.getQuadroMultiplo(i,5).elementAt(17);
					codComuneAbitazioneIVA = Integer.parseInt(combo.getFormattedValue());
				}

				if (codComuneAbitazioneIVA == 1 || codComuneAbitazioneIVA == 2)
					riportoX15++;
			}

			v.addElement(new Double(x07));
			v.addElement(new Double(x08));
			v.addElement(new Double(x11));
			v.addElement(new Double(x13));
			v.addElement(new Double(x14));

			// 1 only when every multiple form has code 1 or 2
			double x15 = (riportoX15 == nquadB && nquadB != 0) ? 1 : 0;
			// With zero forms the flag stays 0, because nquadB != 0 is required even though the
			// count 0 would equal nquadB.
			v.addElement(new Double(x15));

			v.addElement(new Double(getDoubleValue("D00101")));
			v.addElement(new Double(getDoubleValue("D00201")));
			v.addElement(new Double(getDoubleValue("D00301")));
			v.addElement(new Double(getDoubleValue("D01301")));
			v.addElement(new Double(getDoubleValue("D02301")));

			// Set to 1 when either D02601 or D02701 equals exactly 1; any other values give 0.
			val = (getDoubleValue("D02601") == 1) || (getDoubleValue("D02701") == 1) ? 1 : 0;
			v.addElement(new Double(val));
			v.addElement(new Double(getDoubleValue("D02801")));
			v.addElement(new Double(getDoubleValue("D03101")));
			v.addElement(new Double(getDoubleValue("D03701")));
			v.addElement(new Double(getDoubleValue("D04001")));
			v.addElement(new Double(getDoubleValue("D04201")));
			v.addElement(new Double(getDoubleValue("D04401")));
			v.addElement(new Double(getDoubleValue("D04801")));
			v.addElement(new Double(getDoubleValue("D05001")));
			v.addElement(new Double(getDoubleValue("D05101")));
			v.addElement(new Double(getDoubleValue("D05401")));
			v.addElement(new Double(getDoubleValue("D05601")));
			v.addElement(new Double(getDoubleValue("D05901") + getDoubleValue("D06001") + getDoubleValue("D06101")));
			v.addElement(new Double(getDoubleValue("E00401")));
			v.addElement(new Double(getDoubleValue("E00601")));
			v.addElement(new Double(getDoubleValue("E00701")));
			v.addElement(new Double(getDoubleValue("E01301")));
			v.addElement(new Double(getDoubleValue("E01701")));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return v;
	}


	public String[] getDescrizioniGruppiOmogenei() {

		String[] desGrOmo = new String[7];

		desGrOmo[0] = "Discoteche con servizio di ristorante";
		desGrOmo[1] = "Discoteche di piccola dimensione";
		desGrOmo[2] = "Night club";
		desGrOmo[3] = "Discoteche con apertura stagionale";
		desGrOmo[4] = "Sale da ballo di grande dimensione";
		desGrOmo[5] = "Discoteche di grande dimensione";
		desGrOmo[6] = "Sale da ballo di piccola dimensione";

		return desGrOmo;
	}


	/**
	 * Fills nine entries in order; val is reused, so the capped value must be computed right after
	 * Cv while val still holds it.
	 */
	public Vector getRegressione() {

		Vector cvProd = new Vector();

		try {
			double val;

			//1)X1 - CV
			val = max((getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501")), 0);
			cvProd.addElement(new Double(val));
			setValueInGericoModel("Cv", val);

			addRegr(getModel("Cv"));

			//2)X3 - CvTroncato
			val = min(35000, val);
			cvProd.addElement(new Double(val));


			//3)SpesAcquServ
			val = getDoubleValue("F01301");
			cvProd.addElement(new Double(val));
			setValueInGericoModel("SpesAcquServ", val);

			addRegr(getModel("SpesAcquServ"));
			
			//4)SpeseLavDip
			val = getDoubleValue("F01201")+ getDoubleValue("X00201")-getDoubleValue("X00101");
			cvProd.addElement(new Double(val));
			setValueInGericoModel("SpeseLavDip", val);

			addRegr(getModel("SpeseLavDip"));
			
			//5)SpeseAcqLavDip
			val = getDoubleValue("F01201")+getDoubleValue("F01301")+getDoubleValue("X00201")-getDoubleValue("X00101");
			cvProd.addElement(new Double(val));
			setValueInGericoModel("SpeseAcqLavDip", val);

			addRegr(getModel("SpeseAcqLavDip"));

			//6)DiriAutoVersAllaSiae
			val = getDoubleValue("D05101");
			cvProd.addElement(new Double(val));
			setValueInGericoModel("DiriAutoVersAllaSiae", val);

			addRegr(getModel("DiriAutoVersAllaSiae"));

			//7)SpesPubbProp
			val = getDoubleValue("D04201");
			cvProd.addElement(new Double(val));
			setValueInGericoModel("SpesPubbProp", val);

			addRegr(getModel("SpesPubbProp"));

			//8)SpesSostAddeAllaSic
			val = getDoubleValue("D04501");
			cvProd.addElement(new Double(val));
			setValueInGericoModel("SpesSostAddeAllaSic", val);

			addRegr(getModel("SpesSostAddeAllaSic"));
			
			//9)SociPrevAssoPrevCollFami
			val = (getDoubleValue("A01101") == 0) ? getDoubleValue("A00701") + getDoubleValue("A00901") : getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
			cvProd.addElement(new Double(val));
			// The model receives the value truncated to an int, while the vector keeps the double.
			setValueInGericoModel("SociPrevAssoPrevCollFami", (int)val);

			addRegr(getModel("SociPrevAssoPrevCollFami"));

		}
		catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return cvProd;
	}
}
