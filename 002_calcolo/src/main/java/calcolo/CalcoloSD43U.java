/*
 * Builds two numeric vectors for one Posizione, where each element's meaning comes only from its
 * position, using values read through getDoubleValue. getAD collects 22 indicator values: some are
 * single fields, some are sums of several fields, one is a 0/1 flag, and two are column totals
 * over the repeated sections. getRegressione derives six regression variables and registers five
 * of them by name. getDescrizioniGruppiOmogenei returns four fixed group descriptions. Both vector
 * builders catch and log any Exception and return whatever was appended up to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD43U extends Calcolo {

	public CalcoloSD43U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD43U(Posizione posizione, Object[] args) {
		super(posizione, args);
	}

	/**
	 * getAD
	 *
	 * @return Vector
	 */
	public Vector getAD() {
		// Position is the only key here, so inserting, removing or reordering an addElement shifts
		// every later index of the result.
		Vector ad = new Vector();
		try {

			double ad1 = getDoubleValue("A00401") +
					getDoubleValue("A00501") +
					getDoubleValue("A00601") +
					getDoubleValue("A00701") +
					getDoubleValue("A00801") +
					getDoubleValue("A00901");

			ad.addElement(new Double(ad1));

			double parenti = 0;
			double sociFamiliari = 0;
			int totMultipli = posizione.getNumeroQuadriMultipli();
			// Row 0 of each repeated section is read, and columns 2 and 3 are parsed and summed
			// separately: two sections holding "10" and "5" in column 2 give 15. An empty or
			// non-numeric cell throws, which leaves only the first element in the vector.
			for (int i = 0; i < totMultipli; i++) {
				parenti += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).
										  elementAt(2));
				sociFamiliari += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).
											  elementAt(3));
			}
			ad.addElement(new Double(parenti));
			ad.addElement(new Double(sociFamiliari));

			ad.addElement(new Double(getDoubleValue("C00601")));
			ad.addElement(new Double(getDoubleValue("C00701")));

			Double addDa1a20 = new Double(getDoubleValue("C01101") + getDoubleValue("C01201") + getDoubleValue("C01301"));
			ad.addElement(addDa1a20);

			Double addDa21a30CPR = new Double(getDoubleValue("C01401") + getDoubleValue("C01501"));
			ad.addElement(addDa21a30CPR);


			ad.addElement(new Double(getDoubleValue("C02001")));
			ad.addElement(new Double(getDoubleValue("C02501")));
			ad.addElement(new Double(getDoubleValue("C03001")));
			ad.addElement(new Double(getDoubleValue("D01201")));
			ad.addElement(new Double(getDoubleValue("D02401")));


			ad.addElement(new Double(getDoubleValue("D02501")));
			// The flag is 1 when D03501 or D03601 equals exactly 1 and 0 otherwise, so a value
			// such as 2 counts as unset.
			Double areaRist = new Double(getDoubleValue("D03501") == 1 || getDoubleValue("D03601") == 1 ? 1 : 0);
			ad.addElement(areaRist);

			Double areaRiv1 = new Double(getDoubleValue("D04401"));
			ad.addElement(areaRiv1);

			Double areaRiv2 = new Double(getDoubleValue("D04501") +
					getDoubleValue("D04601") +
					getDoubleValue("D04701") +
					getDoubleValue("D04801") +
					getDoubleValue("D06701") +
					getDoubleValue("D06801"));
			ad.addElement(areaRiv2);

			Double areaMagerciAcquistate = new Double(getDoubleValue("D05701"));
			ad.addElement(areaMagerciAcquistate);

			ad.addElement(new Double(getDoubleValue("D05801")));
			ad.addElement(new Double(getDoubleValue("D06301")));
			ad.addElement(new Double(getDoubleValue("D06401")));

			Double areaMagazzini2 = new Double(getDoubleValue("D06501"));
			ad.addElement(areaMagazzini2);

			ad.addElement(new Double(getDoubleValue("E00701")));

		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return ad;
	}

	/**
	 * getDescrizioniGruppiOmogenei
	 *
	 * @return String[]
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String descrizioni[] = new String[]{
				"Imprese operanti in conto terzi",
				"Imprese di pi\u00f9 grandi dimensioni operanti in conto proprio",
				"Imprese in conto proprio specializzate nel comparto delle protesi ortopediche e ausili",
				"Imprese operanti in conto proprio"
				};
		return descrizioni;
	}

	/**
	 * getRegressione
	 *
	 * @return Vector
	 */
	public Vector getRegressione() {
		// Elements come out in the order CV, SpesAcquServ, SpeseLavDip, BeniRad,
		// SociPrevAssoPrevCollFami, Beni, and CalcoloSD43UAS reads indices 3 and 5 of this order.
		Vector reg = new Vector();
		try {
			double cv = 0;
			double speseLavDip = 0;
			double speseAcquServ = 0;
			double beni = 0;
			double radBeni = 0;
			double sociPrevAssCoFam = 0;

			// The total is F00101 + F00901 + F01001 - F00501, passed through max(cv, 0) before it
			// is stored; for example 1000 + 200 + 0 - 150 = 1050.
			cv = getDoubleValue("F00101") +
					getDoubleValue("F00901") +
					getDoubleValue("F01001") -
					getDoubleValue("F00501");
			cv = max(cv, 0);
			reg.addElement(new Double(cv)); // CV
			// Each named variable goes through the same steps: it is appended to reg, stored with
			// setValueInGericoModel, and then getModel for the same name is passed to addRegr.
			setValueInGericoModel("CV", cv);
			this.addRegr(getModel("CV"));

			speseAcquServ = getDoubleValue("F01301");
			reg.addElement(new Double(speseAcquServ)); // SpesAcquServ
			setValueInGericoModel("SpesAcquServ", speseAcquServ);
			this.addRegr(getModel("SpesAcquServ"));


			speseLavDip = getDoubleValue("F01201") -
					getDoubleValue("X00101") +
					getDoubleValue("X00201");


			reg.addElement(new Double(speseLavDip)); // SpeseLavDip
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			this.addRegr(getModel("SpeseLavDip"));

			beni = getDoubleValue("F01101");
			// The positive check keeps Math.sqrt away from negative input, which would give NaN.
			// BeniRad is appended but not registered by name.
			radBeni = beni > 0 ? Math.sqrt(beni) : 0;
			reg.addElement(new Double(radBeni)); // BeniRad

			// SociPrevAssoPrevCollFami
			if (getDoubleValue("A01601") == 0) {
				sociPrevAssCoFam = getDoubleValue("A01201") + getDoubleValue("A01401");
			}
			else {
				sociPrevAssCoFam = getDoubleValue("A01201") + (getDoubleValue("A01401") +
						(getDoubleValue("A01601") - 1));
			}

			reg.addElement(new Double(sociPrevAssCoFam)); // SociPrevAssoPrevCollFami
			setValueInGericoModel("SociPrevAssoPrevCollFami", sociPrevAssCoFam);
			this.addRegr(getModel("SociPrevAssoPrevCollFami"));


			reg.addElement(new Double(beni)); // Beni
			setValueInGericoModel("Beni", beni);
			this.addRegr(getModel("Beni"));

		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return reg;
	}

}
