/*
 * Builds two numeric vectors for one Posizione, where each element's meaning comes only from its
 * position. getAD gathers 30 indicator values, mostly single fields read with getDoubleValue plus
 * five 0/1 flags. getRegressione derives eight regression variables and registers seven of them by
 * name through setValueInGericoModel, getModel and addRegr. getDescrizioniGruppiOmogenei returns
 * six fixed descriptions. Any Exception inside either builder is logged through
 * MetodiUtili.logEccezioni, and the partly filled vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD44U extends Calcolo {

	public CalcoloSD44U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD44U(Posizione posizione, Object[] args) {
		super(posizione, args);
	}

	public Vector getAD() {

		// Position is the only key here, so inserting, removing or reordering an addElement shifts
		// every later index of the result.
		Vector ad = new Vector();
		try {


			// The first element is read by the field name "Artigiano" instead of a grid code,
			// through the same getDoubleValue.
			ad.addElement(new Double(this.getDoubleValue("Artigiano")));

			ad.addElement(new Double(getDoubleValue("C00701")));

			ad.addElement(new Double(getDoubleValue("C00901")));

			ad.addElement(new Double(getDoubleValue("C01101")));

			// The flag is 1 when C01801 is exactly 1 or 2, so both 0 and 3 map to 0.
			if (getDoubleValue("C01801") == 1 || getDoubleValue("C01801") == 2) {
				ad.addElement(new Double(1));
			}
			else {
				ad.addElement(new Double(0));
			}

			ad.addElement(new Double(getDoubleValue("C02101")));

			ad.addElement(new Double(getDoubleValue("C02601")));

			ad.addElement(new Double(getDoubleValue("C03101")));

			ad.addElement(new Double(getDoubleValue("C03601")));

			ad.addElement(new Double(getDoubleValue("C02201")));

			ad.addElement(new Double(getDoubleValue("C03201")));

			ad.addElement(new Double(getDoubleValue("C03701")));

			ad.addElement(new Double(getDoubleValue("C02401")));

			ad.addElement(new Double(getDoubleValue("C02901")));

			ad.addElement(new Double(getDoubleValue("C03401")));

			ad.addElement(new Double(getDoubleValue("C03901")));

			// The flag is 1 only when the CodiceAttivita value equals the string "35422" exactly.
			// A null value makes equals throw, which ends the vector at this point.
			if (posizione.getCampo("CodiceAttivita").getValue().equals("35422")) {
				ad.addElement(new Double(1));
			}
			else {
				ad.addElement(new Double(0));
			}

			ad.addElement(new Double(getDoubleValue("C03501")));
			ad.addElement(new Double(getDoubleValue("C04301")));
			ad.addElement(new Double(getDoubleValue("C04601")));

			ad.addElement(new Double(getDoubleValue("D00401")));
			ad.addElement(new Double(getDoubleValue("D01101")));
			ad.addElement(new Double(getDoubleValue("D02501")));
			// Three flags follow: column 01 of D026 or D027, then column 02 of D026 or D027, then
			// column 02 of D028, D029 or D030. Each flag is 1 when any of its listed fields equals
			// exactly 1.
			if (getDoubleValue("D02601") == 1 || getDoubleValue("D02701") == 1) {
				ad.addElement(new Double(1));
			}
			else {
				ad.addElement(new Double(0));
			}
			if (getDoubleValue("D02602") == 1 || getDoubleValue("D02702") == 1) {
				ad.addElement(new Double(1));
			}
			else {
				ad.addElement(new Double(0));
			}
			if (getDoubleValue("D02802") == 1 ||
					getDoubleValue("D02902") == 1 ||
					getDoubleValue("D03002") == 1) {
				ad.addElement(new Double(1));
			}
			else {
				ad.addElement(new Double(0));
			}

			ad.addElement(new Double(getDoubleValue("D03201")));
			ad.addElement(new Double(getDoubleValue("D03601")));
			ad.addElement(new Double(getDoubleValue("D04501")));
			ad.addElement(new Double(getDoubleValue("D04901")));
			ad.addElement(new Double(getDoubleValue("E00201")));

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
		String[] descrizioni = new String[] {
							   "Produttori in conto proprio di accessori e componenti per autoveicoli",
							   "Produttori in conto terzi di componenti e semilavorati per autoveicoli industriali e commerciali",
							   "Produttori in conto proprio di componenti e accessori per motoveicoli e ciclomotori",
							   "Produttori in conto terzi di componenti,semilavorati e accessori per biciclette",
							   "Produttori di componenti e parti di ricambio per l'after market",
							   "Produttori in conto terzi di componenti e semilavorati per autoveicoli"
		};
		return descrizioni;
	}

	/**
	 * getRegressione
	 *
	 * @return Vector
	 */
	public Vector getRegressione() {
		// Elements come out in the order CV, SpeseLavDip, SpesAcquServ, Beni, BeniRad,
		// SociPrevAssoPrev, SociPrevAssoPrevCollFami, MQ, and CalcoloSD44UAS reads indices 3, 4
		// and 7.
		Vector reg = new Vector();
		try {
			double cv = 0;
			double speseLavDip = 0;
			double beni = 0;

			double speseAcquServ = 0;
			double radBeni = 0;
			double sociPrevAssCo = 0;
			double sociPrevAssCoCollFam = 0;
			double mq = 0;


			//CV=F00101+F00901+F01001-F00501
			cv = getDoubleValue("F00101") +
					getDoubleValue("F00901") +
					getDoubleValue("F01001") -
					getDoubleValue("F00501");
			cv = max(cv, 0);
			reg.addElement(new Double(cv)); // CV
			setValueInGericoModel("CV", cv);
			this.addRegr(getModel("CV"));


			// speseLavDip = F01201-X00101+X00201
			speseLavDip = getDoubleValue("F01201") -
					getDoubleValue("X00101") +
					getDoubleValue("X00201");


			reg.addElement(new Double(speseLavDip)); //SpeseLavDip
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			this.addRegr(getModel("SpeseLavDip"));

			speseAcquServ = getDoubleValue("F01301");
			reg.addElement(new Double(speseAcquServ)); //SpesAcquServ
			setValueInGericoModel("SpesAcquServ", speseAcquServ);
			this.addRegr(getModel("SpesAcquServ"));

			beni = getDoubleValue("F01101");
			reg.addElement(new Double(beni)); //Beni
			setValueInGericoModel("Beni", beni);
			this.addRegr(getModel("Beni"));

			// This uses the Beni value just appended. The positive check keeps Math.sqrt from
			// returning NaN, and BeniRad is the only element that is not registered by name.
			radBeni = beni > 0 ? Math.sqrt(beni) : 0;
			reg.addElement(new Double(radBeni)); // BeniRad

			// SociPrevAssoPrev
			if (getDoubleValue("A01601") == 0) {
				sociPrevAssCo = getDoubleValue("A01401");
			}
			else {
				sociPrevAssCo = getDoubleValue("A01401") + getDoubleValue("A01601") - 1;
			}
			reg.addElement(new Double(sociPrevAssCo));
			setValueInGericoModel("SociPrevAssoPrev", sociPrevAssCo);
			this.addRegr(getModel("SociPrevAssoPrev"));

			// SociPrevAssoPrevCollFami
			if (getDoubleValue("A01601") == 0) {
				sociPrevAssCoCollFam = getDoubleValue("A01201") + getDoubleValue("A01401");
			}
			else {
				sociPrevAssCoCollFam = getDoubleValue("A01201") + (getDoubleValue("A01401") +
						(getDoubleValue("A01601") - 1));
			}
			reg.addElement(new Double(sociPrevAssCoCollFam));
			setValueInGericoModel("SociPrevAssoPrevCollFami", sociPrevAssCoCollFam);
			this.addRegr(getModel("SociPrevAssoPrevCollFami"));

			// MQ
			int totMultipli = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < totMultipli; i++) {
				mq += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).
									  elementAt(2));
			}

			reg.addElement(new Double(mq));
			setValueInGericoModel("MQ", mq);
			this.addRegr(getModel("MQ"));

		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return reg;
	}

}
