/*
 * Computes one Posizione's discriminant-analysis inputs and regression variables from fields read
 * by code through the inherited getDoubleValue. getAD also walks every entry returned by
 * getQuadroMultiplo, summing two of its columns, and uses the CodiceFiscale field to decide a +1
 * adjustment. getRegressione stores four variables with setValueInGericoModel, each followed by
 * addRegr(getModel(...)) for the same key, then appends four values derived from CV with min.
 * getDescrizioniGruppiOmogenei returns four descriptions. Exceptions in either Vector method are
 * logged with MetodiUtili.logEccezioni, and the partial vector is returned.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD39U extends Calcolo {

	public CalcoloSD39U(Posizione posizione) {
		super(posizione);
	}

	// queste sono le analisi discriminanti con le imprese utilizzate per
	// l'analisi stessa
	public Vector getAD() throws Exception {
		Vector out = new Vector();
		double a01 = 0;

		double E0070 = 0;
		double E0110 = 0;
		try {
			a01 = getDoubleValue("A00101") / 312
					+ getDoubleValue("A00201") / 312
					+ getDoubleValue("A00301") / 312
					+ getDoubleValue("A00401") / 312
					+ getDoubleValue("A00501") / 312
					+ getDoubleValue("A00601") / 312
					+ getDoubleValue("A00701") / 312
					+ getDoubleValue("A00801") / 312
					+ getDoubleValue("A00901") / 312 + getDoubleValue("A01001")
					+ getDoubleValue("A01101") + getDoubleValue("A01201")
					+ getDoubleValue("A01301") + getDoubleValue("A01401")
					+ getDoubleValue("A01501") + getDoubleValue("A01601")
					+ getDoubleValue("A01701") + getDoubleValue("A01801");
			// For each index below getNumeroQuadriMultipli, elements 5 and 8 of
			// getQuadroMultiplo(i, 2) are field codes whose values are summed across all indices
			// into E0070 and E0110; with no entries both stay 0.
			int i = 0, sommaquadro = posizione.getNumeroQuadriMultipli();
			while (i < sommaquadro) {
				E0070 += getDoubleValue((String) posizione.getQuadroMultiplo(i,
						2).elementAt(5));
				E0110 += getDoubleValue((String) posizione.getQuadroMultiplo(i,
						2).elementAt(8));
				i++;
			}
			// The CodiceFiscale field is cast to CodFiscModel before anything is added, so a
			// failing cast leaves out empty. When isCodFisc is true, one extra unit is added to
			// the sum.
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale"))
					.isCodFisc()) {
				out.addElement(new Double(a01 + 1));
			} else {
				out.addElement(new Double(a01));
			}
			out.addElement(new Double(E0070));
			out.addElement(new Double(E0110));
			// C01701 equal to 4 becomes flag 1, and anything else becomes 0.
			if (getDoubleValue("C01701") == 4) {
				out.addElement(new Double(1));
			} else {
				out.addElement(new Double(0));
			}
			out.addElement(new Double(getDoubleValue("C00601")));
			out.addElement(new Double(getDoubleValue("C02301")));
			out.addElement(new Double(getDoubleValue("D01101")));
			out.addElement(new Double(getDoubleValue("D01201")));
			out.addElement(new Double(getDoubleValue("D01301")));
			out.addElement(new Double(getDoubleValue("D01501")));
			out.addElement(new Double(getDoubleValue("D02101")));
			out.addElement(new Double(getDoubleValue("D02401")));
			out.addElement(new Double(getDoubleValue("D02501")));
			out.addElement(new Double(getDoubleValue("D02801")));
			out.addElement(new Double(getDoubleValue("D03001")));
			out.addElement(new Double(getDoubleValue("E00201")));
			out.addElement(new Double(getDoubleValue("E00301")));
			out.addElement(new Double(getDoubleValue("E00401")));

			// E00901 and E01001 are summed into the last element.
			double E0090 = getDoubleValue("E00901") + getDoubleValue("E01001");
			out.addElement(new Double(E0090));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return out;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String de[] = {
				"Imprese specializzate nella produzione di prodotti vernicianti per l'industria",
				"Imprese di piccole dimensioni specializzate nella produzione di prodotti vernicianti per l'edilizia",
				"Imprese specializzate nella produzione di coloranti e altri prodotti per l'industria manifatturiera",
				"Imprese di grandi dimensioni specializzate nella produzione di prodotti vernicianti per l'edilizia" };
		return de;
	}

	// Modelli di regressione
	public Vector getRegressione() throws Exception {
		Vector out = new Vector();

		try {
			// max(CV, 0) feeds the vector and the model, but the min calls below receive CV as it
			// was before max.
			double CV = getDoubleValue("F00101") + getDoubleValue("F00901")
					+ getDoubleValue("F01001") - getDoubleValue("F00501");
			out.addElement(new Double(max(CV, 0)));
			setValueInGericoModel("CV", max(CV, 0));
			addRegr(getModel("CV"));
			double SPLavDip = getDoubleValue("F01201") - getDoubleValue("X00101")
					+ getDoubleValue("X00201");
			out.addElement(new Double(SPLavDip));
			setValueInGericoModel("SpLavDip", SPLavDip);
			addRegr(getModel("SpLavDip"));
			double SPAcqSer = getDoubleValue("F01301");
			out.addElement(new Double(SPAcqSer));
			setValueInGericoModel("SpAcqSer", SPAcqSer);
			addRegr(getModel("SpAcqSer"));
			// BS is A01401 + A01201; a nonzero A01601 adds A01601 minus one, e.g. BS 3 with A01601
			// 2 gives 4. The model receives the int-truncated value.
			double Soci, BS = getDoubleValue("A01401") + getDoubleValue("A01201");
			if (getDoubleValue("A01601") == 0)
				Soci = BS;
			else
				Soci = BS - 1 + getDoubleValue("A01601");
			out.addElement(new Double(Soci));
			setValueInGericoModel("Soci", (int) Soci);
			addRegr(getModel("Soci"));
			// These locals reuse field-code names but hold min of CV with 450000, 200000, 560000
			// and 1300000; they are only appended and not registered as models.
			double F01001 = min(CV, 450000);
			out.addElement(new Double(F01001));
			double F01002 = min(CV, 200000);
			out.addElement(new Double(F01002));
			double F01101 = min(CV, 560000);
			out.addElement(new Double(F01101));
			double F01201 = min(CV, 1300000);
			out.addElement(new Double(F01201));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return out;
	}

}
