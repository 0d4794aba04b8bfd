/*
 * Builds the value vectors for one position: getAD returns 25 field values, per-form sums and a
 * flag in fixed order, and getRegressione builds regression variables along one of two layouts
 * chosen by the inherited tipoReddito. Each stored variable goes into the model with
 * setValueInGericoModel and is then registered with addRegr. Both methods read the shared
 * posizione and its multiple forms. On any exception they log it and return the partly built
 * vector.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG87U extends Calcolo {

	public CalcoloSG87U(Posizione p) {
		super(p);
	}

	public CalcoloSG87U(Posizione p, Object[] par) {
		super(p, par);
	}

	public Vector getAD() {
		Vector v = new Vector();

		try {
			double val;

			// The six fields A00101 through A00601 are summed into the first entry.
			val = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601");
			v.addElement(new Double(val));

			double x07 = 0;
			// When CodiceFiscale reports isCodFisc, six A fields plus a fixed 1 are summed;
			// otherwise eight other fields are summed plus A00902 divided by 100, so an A00902 of
			// 50 adds 0.5.
			if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
				val = getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301") + 1;
			else
				val = getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301") + getDoubleValue("A01401") + getDoubleValue("A01501") + getDoubleValue("A01601") + (getDoubleValue("A00902")/100);

			v.addElement(new Double(val));

			// Nineteen D and E fields follow in this exact order; D01701 also feeds the final
			// flag.
			v.addElement(new Double(getDoubleValue("D01101")));
			v.addElement(new Double(getDoubleValue("D01301")));
			v.addElement(new Double(getDoubleValue("D01701")));
			v.addElement(new Double(getDoubleValue("D01801")));
			v.addElement(new Double(getDoubleValue("D01901")));
			v.addElement(new Double(getDoubleValue("D02001")));
			v.addElement(new Double(getDoubleValue("D02201")));
			v.addElement(new Double(getDoubleValue("D02601")));
			v.addElement(new Double(getDoubleValue("D02701")));
			v.addElement(new Double(getDoubleValue("D02801")));
			v.addElement(new Double(getDoubleValue("D02901")));
			v.addElement(new Double(getDoubleValue("D03001")));
			v.addElement(new Double(getDoubleValue("D03301")));
			v.addElement(new Double(getDoubleValue("D03501")));
			v.addElement(new Double(getDoubleValue("D03601")));
			v.addElement(new Double(getDoubleValue("D04101")));
			v.addElement(new Double(getDoubleValue("D04301")));
			v.addElement(new Double(getDoubleValue("D04701")));
			v.addElement(new Double(getDoubleValue("E00201")));

			double x03 = 0, x04 = 0, x05 = 0;
			int nquadF = posizione.getNumeroQuadriMultipli();

			// Sums cells 3, 4 and 5 of table 0 across all multiple forms. Zero forms leave three
			// zeros, and a non-numeric cell ends the method through the catch.
			for (int i = 0; i < nquadF; i++) {

				x03 += (Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3))).doubleValue();
				x04 += (Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(4))).doubleValue();
				x05 += (Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(5))).doubleValue();
			}

			v.addElement(new Double(x03));
			v.addElement(new Double(x04));
			v.addElement(new Double(x05));

			// The last entry is 1 only when D01701 is strictly above 50, so 51 gives 1 and 50
			// gives 0.
			val = (getDoubleValue("D01701") > 50) ? 1 : 0;
			v.addElement(new Double(val));

		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}


	public String[] getDescrizioniGruppiOmogenei() {

		String[] desGrOmo = new String[8];

		desGrOmo[0] = "Grandi imprese di consulenza";
		desGrOmo[1] = "Amministratori di societa' ed enti";
		desGrOmo[2] = "Operatori specializzati nell'area del controllo di gestione";
		desGrOmo[3] = "Fornitori di servizi di contabilita'";
		desGrOmo[4] = "Aziende di informazioni finanziarie";
		desGrOmo[5] = "Fornitori despecializzati che operano con strutture di medio-piccole dimensioni";
		desGrOmo[6] = "Imprese di consulenza finanziaria";
		desGrOmo[7] = "Fornitori di servizi di formazione";

		return desGrOmo;
	}


	public Vector getRegressione() {

		Vector cvProd = new Vector();

		try {

			double val;

			// When tipoReddito is 2, six entries come from the G fields; any other value yields
			// seven entries from the F and A fields and the form sums.
			if (tipoReddito == 2){
				//1)X1 - SpeseLavDipCollCompTerzi
				val = (getDoubleValue("G00201") + getDoubleValue("G00301") + getDoubleValue("G00401")+ getDoubleValue("X00201")-getDoubleValue("X00101"));
				cvProd.addElement(new Double(val));
				setValueInGericoModel("SpeseLavDipCollCompTerzi", val);

				addRegr(getModel("SpeseLavDipCollCompTerzi"));



				//2)X2 - ConsAltrSpes
				double x2Val= (getDoubleValue("G00501") + getDoubleValue("G00601"));
				cvProd.addElement(new Double(x2Val));
				setValueInGericoModel("ConsAltrSpes", x2Val);

				addRegr(getModel("ConsAltrSpes"));

				//3)Xab - SpeseLavDipCollCompTerziConsAltrSpes
				val = val + x2Val;
				cvProd.addElement(new Double(val));
				setValueInGericoModel("SpeseLavDipCollCompTerziConsAltrSpes", val);

				addRegr(getModel("SpeseLavDipCollCompTerziConsAltrSpes"));

				//4)X3 - BeniStrum
				val = getDoubleValue("G00101")>0?Math.sqrt(getDoubleValue("G00101")):0;
				cvProd.addElement(new Double(val));
				setValueInGericoModel("BeniStrum", getDoubleValue("G00101"));

				addRegr(getModel("BeniStrum"));

				//5)X4
				val = Math.min(x2Val, 5000);
				cvProd.addElement(new Double(val));

				//6)X5
				val = Math.min(x2Val, 10000);
				cvProd.addElement(new Double(val));


			}
			else{

				//1)X1 - CVProd
				val = max((getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501")), 0) + getDoubleValue("F01301");
				cvProd.addElement(new Double(val));
				setValueInGericoModel("CvProd", val);

				addRegr(getModel("CvProd"));

				//2)X2 - RadQuadCVProd
				val = val>0?Math.sqrt(val):0;
				cvProd.addElement(new Double(val));

				//3)X3 - SpeseLavDip
				val = getDoubleValue("F01201")-getDoubleValue("X00101")+ getDoubleValue("X00201");
				cvProd.addElement(new Double(val));
				setValueInGericoModel("SpeseLavDip", val);

				addRegr(getModel("SpeseLavDip"));

				//4)X4 - SociAssoColl
				val = (getDoubleValue("A01401") == 0) ? getDoubleValue("A01001") + getDoubleValue("A01201") : getDoubleValue("A01001") + getDoubleValue("A01201") + getDoubleValue("A01401") - 1;
				cvProd.addElement(new Double(val));
				setValueInGericoModel("SociAssoColl", (int)val);

				addRegr(getModel("SociAssoColl"));

				//5)X5 - Beni
				val = getDoubleValue("F01101");
				cvProd.addElement(new Double(val));
				setValueInGericoModel("Beni", val);

				addRegr(getModel("Beni"));

				//6)X6 - RadQuadBeni
				val = val>0?Math.sqrt(val):0;
				cvProd.addElement(new Double(val));

				//7)X7 - TotImmUff
				val = 0;
				int nQuadB = posizione.getNumeroQuadriMultipli();

				// Sums cell 4 of table 0 over every multiple form, the same cell that x04 sums in
				// getAD.
				for(int i = 0; i < nQuadB; i++)
					val += (Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(4))).doubleValue();

				cvProd.addElement(new Double(val));
				setValueInGericoModel("TotImmUff", (int)val);

				addRegr(getModel("TotImmUff"));

			}

		}
		catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return cvProd;
	}

}
