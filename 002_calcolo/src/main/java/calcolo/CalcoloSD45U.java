/*
 * Builds two numeric vectors for one Posizione, where each element's meaning comes only from its
 * position. getAD produces 27 indicator values. The first is a weighted head count that changes
 * when the CodiceFiscale field passes isCodFisc, and the next two are column totals over the
 * repeated sections. getRegressione derives twelve regression variables, two of them percentages
 * of the revenue total turned into amounts, and registers nine by name.
 * getDescrizioniGruppiOmogenei returns four fixed descriptions. Both builders catch any Exception,
 * log it with MetodiUtili.logEccezioni and return the partly filled vector, so no Exception
 * escapes getAD despite its throws clause.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD45U extends Calcolo {

	public CalcoloSD45U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD45U(Posizione posizione, Object[] args) {
		super(posizione, args);
	}

	/**
	 * getAD
	 *
	 * @return Vector
	 */
	public Vector getAD() throws Exception{
		Vector ad = new Vector();
		try {
			double ad1_4 = 0;

			// Only the first nine fields are divided by 312; A01001 to A01801 are added whole, and
			// a valid codice fiscale adds 1 more. For example, A00101 to A00901 summing to 624
			// plus A01001 to A01801 summing to 2 give 4, or 5 when isCodFisc is true.
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()) {
				ad1_4 = 1 + (getDoubleValue("A00101") + getDoubleValue("A00201") +
						getDoubleValue("A00301") + getDoubleValue("A00401") +
						getDoubleValue("A00501") + getDoubleValue("A00601") +
						getDoubleValue("A00701") + getDoubleValue("A00801") +
						getDoubleValue("A00901")) / 312 +
						getDoubleValue("A01001") + getDoubleValue("A01101") +
						getDoubleValue("A01201") + getDoubleValue("A01301") +
						getDoubleValue("A01401") + getDoubleValue("A01501") +
						getDoubleValue("A01601") + getDoubleValue("A01701") +
						getDoubleValue("A01801");
			}
			else {
				ad1_4 = (getDoubleValue("A00101") + getDoubleValue("A00201") +
						getDoubleValue("A00301") + getDoubleValue("A00401") +
						getDoubleValue("A00501") + getDoubleValue("A00601") +
						getDoubleValue("A00701") + getDoubleValue("A00801") +
						getDoubleValue("A00901")) / 312 +
						getDoubleValue("A01001") + getDoubleValue("A01101") +
						getDoubleValue("A01201") + getDoubleValue("A01301") +
						getDoubleValue("A01401") + getDoubleValue("A01501") +
						getDoubleValue("A01601") + getDoubleValue("A01701") +
						getDoubleValue("A01801");
			}
			ad.addElement(new Double(ad1_4));

			double totQuadri3 = 0;
			double totQuadri5 = 0;

			int totMultipli = posizione.getNumeroQuadriMultipli();
			// Columns 3 and 5 of row 0 in each repeated section are summed separately. An
			// unparsable cell throws and leaves only ad1_4 in the vector.
			for (int i = 0; i < totMultipli; i++) {
				totQuadri3 += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).
											 elementAt(3));
				totQuadri5 += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).
												  elementAt(5));
			}

			ad.addElement(new Double(totQuadri3));
			ad.addElement(new Double(totQuadri5));
			ad.addElement(new Double(getDoubleValue("C00901")));
			// C01501 and C01601 are combined into a single element at index 4.
			double addDa26a30 =  getDoubleValue("C01501")+getDoubleValue("C01601");
			ad.addElement(new Double(addDa26a30));
			ad.addElement(new Double(getDoubleValue("C02401")));
			ad.addElement(new Double(getDoubleValue("C02701")));
			ad.addElement(new Double(getDoubleValue("C02801")));
			ad.addElement(new Double(getDoubleValue("D00301")));
			ad.addElement(new Double(getDoubleValue("D00401")));
			ad.addElement(new Double(getDoubleValue("D00701")));
			ad.addElement(new Double(getDoubleValue("D01201")));
			ad.addElement(new Double(getDoubleValue("D01301")));
			ad.addElement(new Double(getDoubleValue("D02001")));
			ad.addElement(new Double(getDoubleValue("D02401")));
			ad.addElement(new Double(getDoubleValue("D02503")));
			ad.addElement(new Double(getDoubleValue("D02601")));
			ad.addElement(new Double(getDoubleValue("D02701")));
			ad.addElement(new Double(getDoubleValue("D02901")));
			ad.addElement(new Double(getDoubleValue("D03001")));
			ad.addElement(new Double(getDoubleValue("D03401")));
			ad.addElement(new Double(getDoubleValue("D04501")));
			ad.addElement(new Double(getDoubleValue("D04701")));
			ad.addElement(new Double(getDoubleValue("D05401")));
			ad.addElement(new Double(getDoubleValue("E00101")));
			ad.addElement(new Double(getDoubleValue("E00501")));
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
				"Torrefazioni di piccole dimensioni con vendita all'ingrosso e al dettaglio",
				"Torrefazioni con vendita all'ingrosso sul territorio",
				"Grossisti di caffe con vendita sul territorio",
				"Torrefazioni di piu' grandi dimensioni con vendita all'ingrosso"
		};
		return descrizioni;
	}

	/**
	 * getRegressione
	 *
	 * @return Vector
	 */
	public Vector getRegressione() {
		// Elements come out in the order CV, PubbEserImp, ConsPrivImp, VenditaDet,
		// SpesePubblPropRappr, SpeseServAttrStrumEserc, SpeseLavDip, SpesAcquServ, Beni, Beni^0.6,
		// Beni^0.8, SociPrevAssoPrevCollFami, and CalcoloSD45UAS reads indices 8, 9 and 10.
		Vector reg = new Vector();
		try {
			double cv = 0;
			double speseAcquServ = 0;
			double speseLavDip = 0;
			double beni = 0;
			double beniPow06 = 0;
			double beniPow08 = 0;
			double sociPrevAssCoFam = 0;
			double pubbEserImp = 0;
			double pubbEser = 0;
			double consPriv = 0;
			double consPrivImp = 0;

			//cv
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

			pubbEser = getDoubleValue("C02701");
			consPriv = getDoubleValue("C02801");
			// The revenue total is recomputed here without max, so a negative total gives a
			// negative amount. The percentage is applied as a fraction: 200000 * 30 / 100 = 60000.
			pubbEserImp = (getDoubleValue("F00101") +
									  getDoubleValue("F00901") +
									  getDoubleValue("F01001") -
									  getDoubleValue("F00501")) * (pubbEser / 100);

			reg.addElement(new Double(pubbEserImp)); // PubbEserImp
			// The model receives the raw percentage under PubbEser, while reg holds the computed
			// amount; ConsPriv below follows the same split.
			setValueInGericoModel("PubbEser", pubbEser);
			this.addRegr(getModel("PubbEser"));

			consPrivImp = (getDoubleValue("F00101") +
					getDoubleValue("F00901") +
					getDoubleValue("F01001") -
					getDoubleValue("F00501")) * (consPriv / 100);

			reg.addElement(new Double(consPrivImp)); // ConsPrivImp
			setValueInGericoModel("ConsPriv", consPriv);
			this.addRegr(getModel("ConsPriv"));

			// The two amounts are summed and appended without a model name: 60000 + 20000 = 80000.
			double VenditaDet = pubbEserImp+ consPrivImp;
			reg.addElement(new Double(VenditaDet));

			double SpesePubblPropRappr = getDoubleValue("C01701");	
			reg.addElement(new Double(SpesePubblPropRappr)); // SpesePubblPropRappr
			setValueInGericoModel("SpesePubblPropRappr", SpesePubblPropRappr);
			this.addRegr(getModel("SpesePubblPropRappr")); 						

			double SpeseServAttrStrumEserc = getDoubleValue("C01801");	
			reg.addElement(new Double(SpeseServAttrStrumEserc)); // SpeseServAttrStrumEserc
			setValueInGericoModel("SpeseServAttrStrumEserc", SpeseServAttrStrumEserc);
			this.addRegr(getModel("SpeseServAttrStrumEserc")); 	


			speseLavDip = getDoubleValue("F01201") + getDoubleValue("X00201") -
					getDoubleValue("X00101");
			reg.addElement(new Double(speseLavDip)); // SpeseLavDip
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			this.addRegr(getModel("SpeseLavDip"));

			speseAcquServ = getDoubleValue("F01301");
			reg.addElement(new Double(speseAcquServ)); // SpesAcquServ
			setValueInGericoModel("SpesAcquServ", speseAcquServ);
			this.addRegr(getModel("SpesAcquServ"));


			beni = getDoubleValue("F01101");
			reg.addElement(new Double(beni)); //Beni
			setValueInGericoModel("Beni", beni);
			this.addRegr(getModel("Beni"));


			// Both powers return 0.0 when Beni is not positive, because Math.pow of a negative
			// base to a fractional exponent gives NaN. Neither power is registered by name.
			beniPow06 = getDoubleValue("F01101") > 0 ? Math.pow(getDoubleValue("F01101"),
					0.6) : 0.0;
			reg.addElement(new Double(beniPow06)); // Beni^0.6

			beniPow08 = getDoubleValue("F01101") > 0 ? Math.pow(getDoubleValue("F01101"),
					0.8) : 0.0;
			reg.addElement(new Double(beniPow08)); // Beni^0.8

			// An A01601 of 0 or 1 adds nothing beyond A01201 + A01401, and larger values add
			// A01601 - 1. For example, 1 + 2 with A01601 = 3 gives 5.
			if (getDoubleValue("A01601") == 0) {
				sociPrevAssCoFam = getDoubleValue("A01201") + getDoubleValue("A01401");
			}
			else {
				sociPrevAssCoFam = getDoubleValue("A01201") + getDoubleValue("A01401") +
						getDoubleValue("A01601") - 1;
			}

			reg.addElement(new Double(sociPrevAssCoFam)); // SociPrevAssoPrevCollFami
			setValueInGericoModel("SociPrevAssoPrevCollFami", sociPrevAssCoFam);
			this.addRegr(getModel("SociPrevAssoPrevCollFami"));

		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return reg;
	}

}
