/*
 * Builds the input values for one sector's estimate from a taxpayer position: getAD returns an
 * ordered vector of activity values, getClustersTerritoriali counts the position's multiple-form
 * entries by territorial cluster, and getRegressione builds regression variables for either a
 * labour-income case or a business-income case. Every field is read by name from the position
 * given to the constructor. In the business branch, getRegressione calls getClustersTerritoriali,
 * whose counts are cached after the first call. Both vector methods catch any exception, log it
 * and return whatever elements were already added, so a caller can receive a shorter vector.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

// Banca dati GERICO per il settore economico n 82 - Unificato
public class CalcoloSG82U extends Calcolo {

	public CalcoloSG82U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Same as the one-argument constructor, with the extra parameters passed unchanged to the
	 * superclass.
	 */
	public CalcoloSG82U(Posizione posizione, Object[] parametri) {
	    super(posizione, parametri);
	}

	/**
	 * Elements are appended in a fixed order, so inserting or moving one shifts the index of every
	 * later element.
	 */
	@Override
	public Vector getAD() {

		Vector AD = new Vector();

		try {

			double dt4 = 0;
			// Collects 25 D percentages only to find their largest value, which sets the scaling
			// factor; this vector is not added to the result.
			Vector terr = new Vector();
			terr.addElement(new Double(getDoubleValue("D00101")));
			terr.addElement(new Double(getDoubleValue("D00201")));
			terr.addElement(new Double(getDoubleValue("D00301")));
			terr.addElement(new Double(getDoubleValue("D00401")));
			terr.addElement(new Double(getDoubleValue("D00501")));
			terr.addElement(new Double(getDoubleValue("D00601")));
			terr.addElement(new Double(getDoubleValue("D00701")));
			terr.addElement(new Double(getDoubleValue("D00801")));
			terr.addElement(new Double(getDoubleValue("D00901")));
			terr.addElement(new Double(getDoubleValue("D01001")));
			terr.addElement(new Double(getDoubleValue("D01101")));
			terr.addElement(new Double(getDoubleValue("D01201")));
			terr.addElement(new Double(getDoubleValue("D01401")));
			terr.addElement(new Double(getDoubleValue("D01501")));
			terr.addElement(new Double(getDoubleValue("D01601")));
			terr.addElement(new Double(getDoubleValue("D01701")));
			terr.addElement(new Double(getDoubleValue("D01801")));
			terr.addElement(new Double(getDoubleValue("D01901")));
			terr.addElement(new Double(getDoubleValue("D02001")));
			terr.addElement(new Double(getDoubleValue("D02101")));
			terr.addElement(new Double(getDoubleValue("D02201")));
			terr.addElement(new Double(getDoubleValue("D02601")));
			terr.addElement(new Double(getDoubleValue("D02701")));
			terr.addElement(new Double(getDoubleValue("D03001")));
			terr.addElement(new Double(getDoubleValue("D03201")));
			double maxTerr = MetodiUtili.getMaxValue(terr);
			// The factor falls as the largest percentage grows: a maximum of 20 gives (1 - 0.2)^2
			// = 0.64, a maximum of 0 gives 1 and a maximum of 100 gives 0.
			double quota = Math.pow(1 - maxTerr / 100, 2);

			// Sum of eight A fields scaled by the factor; a total of 5 with a factor of 0.64 gives
			// 3.2.
			double az1 = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")
					+ getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601")
					+ getDoubleValue("A00701") + getDoubleValue("A00801")) * quota;
			AD.addElement(new Double(az1));

			double az2;
			// The fields summed depend on isCodFisc of the CodiceFiscale field; in the other
			// branch A01601 counts only beyond its first unit, so A01601 = 3 adds 2.
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()) {
				az2 = getDoubleValue("A00901") + getDoubleValue("A01201") + getDoubleValue("A01401");
			} else {
				az2 = getDoubleValue("A00901") + getDoubleValue("A01401") + getDoubleValue("A01801");
				if (getDoubleValue("A01601") > 0)
					az2 = az2 + getDoubleValue("A01601") - 1;
			}
			AD.addElement(new Double(az2 * quota));

			double add = 0;
			// Sums element 5 of the first row of every multiple form, parsed as a double; a null
			// or non-numeric string throws, which ends getAD with only the elements added so far.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				add += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();
			}
			AD.addElement(new Double(add * quota));

			AD.addElement(new Double(getDoubleValue("D00101")));

			// Terr1
			double Terr1 = getDoubleValue("D00101") > 0.0 && getDoubleValue("D00101") <= 25 ? 1.0 : 0.0;
			// Each later test replaces the band only when its own range matches, giving 0 for
			// values up to 0, 1 up to 25, 2 up to 50, 3 up to 75 and 4 above 75; D00101 = 60 ends
			// as 3.
			Terr1 = getDoubleValue("D00101") > 25 && getDoubleValue("D00101") <= 50 ? 2.0 : Terr1;
			Terr1 = getDoubleValue("D00101") > 50 && getDoubleValue("D00101") <= 75 ? 3.0 : Terr1;
			Terr1 = getDoubleValue("D00101") > 75 ? 4.0 : Terr1;
			AD.addElement(new Double(Terr1));

			AD.addElement(new Double(getDoubleValue("D00201")));
			AD.addElement(new Double(getDoubleValue("D00301")));
			AD.addElement(new Double(getDoubleValue("D00401")));
			AD.addElement(new Double(getDoubleValue("D00501")));
			AD.addElement(new Double(getDoubleValue("D00601")));
			AD.addElement(new Double(getDoubleValue("D00701")));
			AD.addElement(new Double(getDoubleValue("D00801")));

			// Terr2
			double Terr2 = getDoubleValue("D00801") > 0 && getDoubleValue("D00801") <= 25 ? 1.0 : 0.0;
			// The same four-band coding, applied to D00801.
			Terr2 = getDoubleValue("D00801") > 25 && getDoubleValue("D00801") <= 50 ? 2.0 : Terr2;
			Terr2 = getDoubleValue("D00801") > 50 && getDoubleValue("D00801") <= 75 ? 3.0 : Terr2;
			Terr2 = getDoubleValue("D00801") > 75 ? 4.0 : Terr2;
			AD.addElement(new Double(Terr2));

			AD.addElement(new Double(getDoubleValue("D00901")));
			AD.addElement(new Double(getDoubleValue("D01001")));
			AD.addElement(new Double(getDoubleValue("D01101")));
			AD.addElement(new Double(getDoubleValue("D01201")));
			AD.addElement(new Double(getDoubleValue("D01401")));
			AD.addElement(new Double(getDoubleValue("D01501")));
			AD.addElement(new Double(getDoubleValue("D01601")));
			AD.addElement(new Double(getDoubleValue("D01701")));
			AD.addElement(new Double(getDoubleValue("D01801")));
			AD.addElement(new Double(getDoubleValue("D01901")));
			AD.addElement(new Double(getDoubleValue("D02001")));
			AD.addElement(new Double(getDoubleValue("D02101")));
			AD.addElement(new Double(getDoubleValue("D02201")));
			AD.addElement(new Double(getDoubleValue("D02601")));
			AD.addElement(new Double(getDoubleValue("D02701")));
			AD.addElement(new Double(getDoubleValue("D03001")));
			AD.addElement(new Double(getDoubleValue("D03201")));

			// dt4 is reused as scratch; D04001 and D04101 are scaled by the factor, while D04301
			// to D04601 below are not.
			dt4 = getDoubleValue("D04001") * quota;
			AD.addElement(new Double(dt4));

			dt4 = getDoubleValue("D04101") * quota;
			AD.addElement(new Double(dt4));

			AD.addElement(new Double(getDoubleValue("D04301")));
			AD.addElement(new Double(getDoubleValue("D04401")));
			AD.addElement(new Double(getDoubleValue("D04501")));
			AD.addElement(new Double(getDoubleValue("D04601")));

			// D05701 to D05901 are also scaled by the factor; D06101 is added unscaled as the last
			// element.
			dt4 = getDoubleValue("D05701") * quota;
			AD.addElement(new Double(dt4));

			dt4 = getDoubleValue("D05801") * quota;
			AD.addElement(new Double(dt4));

			dt4 = getDoubleValue("D05901") * quota;
			AD.addElement(new Double(dt4));

			AD.addElement(new Double(getDoubleValue("D06101")));
		} catch (Exception e) {
			// Logs the failure and falls through to return the partial vector.
			MetodiUtili.logEccezioni(e);
		}

		return AD;
	}

	@Override
	public double[] getClustersTerritoriali() {
		// Counted only once; later calls return the stored array even if the multiple forms
		// change.
		if (clustersTerritoriali == null) {

			String s = "";
			double squad1 = 0.0;
			double squad2 = 0.0;
			double squad3 = 0.0;
			double squad4 = 0.0;
			double squad5 = 0.0;
			int dim = posizione.getNumeroQuadriMultipli();

			for (int i = 0; i < dim; i++) {
				// Element 0 of each form's first row is looked up in the sgprovtr.txt cluster
				// table; blank entries are skipped and not counted.
				s = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
				if (s == "" || s.trim().equals(""))
					continue;
				int clt = CalcoloSet.getClusterProvincia("sgprovtr.txt", s);
				// Only cluster values 1 to 5 are counted and any other value changes nothing;
				// entries in clusters 2, 2 and 5 give {0, 2, 0, 0, 1}.
				squad1 = clt == 1 ? squad1 + 1 : squad1;
				squad2 = clt == 2 ? squad2 + 1 : squad2;
				squad3 = clt == 3 ? squad3 + 1 : squad3;
				squad4 = clt == 4 ? squad4 + 1 : squad4;
				squad5 = clt == 5 ? squad5 + 1 : squad5;
			}
			clustersTerritoriali = new double[] { squad1, squad2, squad3, squad4, squad5 };
		}
		return clustersTerritoriali;
	}

	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		// Returns a new array of 13 descriptions on each call.
		return new String[] { "Studi di progettazione e allestimento stand per fiere, mostre e congressi",
				"Studi di pubblicita' specializzati nella creazione e realizzazione di cartellonistica",
				"Studi di comunicazione e promozione pubblicitaria despecializzati di grandi dimensioni",
				"Studi di comunicazione specializzati nel canale web",
				"Studi di comunicazione specializzati nella progettazione e realizzazione dell'immagine coordinata",
				"Centri media", "Piccoli studi pubblicitari",
				"Studi specializzati nell'organizzazione e realizzazione di campagne promozionali",
				"Studi specializzati nella progettazione e realizzazione editoriale", "Studi di consulenza strategica",
				"Studi di comunicazione e promozione pubblicitaria despecializzati di piccole dimensioni",
				"Studi specializzati nell'organizzazione di eventi speciali", "Studi di pubbliche relazioni" };
	}

	@Override
	public Vector getRegressione() {
		Vector reg = new Vector();
		try {
			// tipoReddito 2 selects the first set of variables; any other value builds the
			// business variables.
			if (tipoReddito == 2) {
				// Spese per prestazioni lavoro dip. (Spese Lavoro Dip +
				// Compensi Amm. Dip. da quadro "D" -> - Contributi Previd. +
				// Contrib.
				// Previd. Amm. Dip. + TFR + Indennita' di Fine Rapporto)
				double c1 = getDoubleValue("G00201") - getDoubleValue("X00101") + getDoubleValue("X00201")
						+ getDoubleValue("G00301") + getDoubleValue("G00401");
				// G00201 minus X00101 plus X00201, G00301 and G00401; for example 100 - 10 + 5 + 3
				// + 2 = 100. Most variables are appended to reg, stored in the model by name and
				// registered with addRegr.
				reg.addElement(new Double(c1));
				setValueInGericoModel("SpesePrestLavDip", c1);
				addRegr(getModel("SpesePrestLavDip"));

				// Consumi
				double c9 = getDoubleValue("G00501");
				reg.addElement(new Double(c9));
				setValueInGericoModel("Consumi", c9);
				addRegr(getModel("Consumi"));

				// Altre Spese
				double c10 = getDoubleValue("G00601");
				reg.addElement(new Double(c10));
				setValueInGericoModel("AltreSpese", c10);
				addRegr(getModel("AltreSpese"));

				// Re-reads the same two fields as c9 and c10, so this equals their sum.
				double c11 = getDoubleValue("G00501") + getDoubleValue("G00601");
				reg.addElement(new Double(c11));
				setValueInGericoModel("ConsumiAltreSpese", c11);
				addRegr(getModel("ConsumiAltreSpese"));

				// sqrt(Beni Strumentali)
				double c12 = (getDoubleValue("G00101") > 0 ? Math.sqrt(getDoubleValue("G00101")) : 0);
				reg.addElement(new Double(c12));
				setValueInGericoModel("BeniStr", getDoubleValue("G00101"));
				addRegr(getModel("BeniStr"));

				// c13 and c14 scale the root by a D percentage and go only into reg; a root of 20
				// with D01001 = 25 gives 5.
				double c13 = (getDoubleValue("G00101") > 0
						? Math.sqrt(getDoubleValue("G00101")) * getDoubleValue("D01001") / 100
						: 0); // *Sedi fiss.
				reg.addElement(new Double(c13));

				double c14 = (getDoubleValue("G00101") > 0
						? Math.sqrt(getDoubleValue("G00101")) * getDoubleValue("D01801") / 100
						: 0); // *Reg.
				reg.addElement(new Double(c14));

				double orelavoro = 0;
				// Hours stay 0 unless isCodFisc is true; then the full-time flag gives 40,
				// otherwise positive OreSett capped at 40, otherwise the part-time flag gives 20.
				if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()) {

					if (getDoubleValue("LavDipPieno") == 1) {
						orelavoro = 40;
					} else {
						if (getDoubleValue("OreSett") > 0) {
							orelavoro = Math.min(getDoubleValue("OreSett"), 40);
						} else {
							if (getDoubleValue("LavDipParz") == 1) {
								orelavoro = 20;
							}
						}
					}
				}

				// Scales the root by the share of a 40-hour week; G00101 = 400 with 30 hours gives
				// 20 × 0.75 = 15.
				double c15 = (getDoubleValue("G00101") > 0
						? Math.sqrt(getDoubleValue("G00101")) * orelavoro / 40 : 0); // *orelavoro
				reg.addElement(new Double(c15));

			} else { // reddito d'impresa - industria (arricch.)
				// Floored at 0, so 100 + 0 + 0 - 120 gives 0.
				double f1 = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001")
						- getDoubleValue("F00501"), 0);
				reg.addElement(new Double(f1));
				setValueInGericoModel("CvProd", f1);
				addRegr(getModel("CvProd"));

				double f2 = (getDoubleValue("F01101") > 0 ? Math.sqrt(getDoubleValue("F01101")) : 0);
				reg.addElement(new Double(f2));
				setValueInGericoModel("Beni", getDoubleValue("F01101"));
				addRegr(getModel("Beni"));

				double f3 = getDoubleValue("F01301");
				reg.addElement(new Double(f3));
				setValueInGericoModel("SpesAcquServ", f3);
				addRegr(getModel("SpesAcquServ"));

				// Uses the same X00101/X00201 adjustment as c1.
				double f4 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
				reg.addElement(new Double(f4));
				setValueInGericoModel("SpeseLavDip", f4);
				addRegr(getModel("SpeseLavDip"));

				double f5;

				// A01601 counts only beyond its first unit, as in getAD; storing the result as an
				// int drops any fraction.
				if (getDoubleValue("A01601") == 0) {
					f5 = getDoubleValue("A01201") + getDoubleValue("A01401");
				} else {
					f5 = getDoubleValue("A01201") + getDoubleValue("A01401") + getDoubleValue("A01601") - 1;
				}
				reg.addElement(new Double(f5));
				setValueInGericoModel("SociAsso", (int) f5);
				addRegr(getModel("SociAsso"));

				// zarr counts every form, including blank ones skipped in the cluster counts; with
				// no forms f6 is 0, which avoids dividing by zero.
				double zarr = posizione.getNumeroQuadriMultipli();
				double Squad2 = getClustersTerritoriali()[1];
				double Squad5 = getClustersTerritoriali()[4];
				// Scales f2 by the share of forms in clusters 2 and 5, e.g. f2 = 20 with 1 of each
				// out of 4 forms gives 10; f6 goes only into reg.
				double f6 = (zarr > 0 ? f2 * (Squad2 + Squad5) / zarr : 0);
				reg.addElement(new Double(f6));

				// f7 to f10 take a D percentage of f1, e.g. f1 = 150 with D00701 = 20 gives 30;
				// they are 0 whenever f1 is 0.
				double f7 = (f1 > 0 ? f1 * (getDoubleValue("D00701") / 100) : 0);
				reg.addElement(new Double(f7));
				setValueInGericoModel("CvProdServCart", f7);
				addRegr(getModel("CvProdServCart"));

				double f8 = (f1 > 0 ? f1 * (getDoubleValue("D00901") / 100) : 0);
				reg.addElement(new Double(f8));
				setValueInGericoModel("CvProdProgImm", f8);
				addRegr(getModel("CvProdProgImm"));

				double f9 = (f1 > 0 ? f1 * (getDoubleValue("D00401") / 100) : 0);
				reg.addElement(new Double(f9));
				setValueInGericoModel("CvProdServCampPub", f9);
				addRegr(getModel("CvProdServCampPub"));

				double f10 = (f1 > 0 ? f1 * (getDoubleValue("D01701") / 100) : 0);
				reg.addElement(new Double(f10));
				setValueInGericoModel("CvProdServProgProm", f10);
				addRegr(getModel("CvProdServProgProm"));

				// Called only in the business branch, after every model value above has been set.
				impostaTerrPonderata();
			}
		} catch (Exception e) {
			// Logs the failure and returns the variables added before it.
			MetodiUtili.logEccezioni(e);
		}
		return reg;
	}
}
