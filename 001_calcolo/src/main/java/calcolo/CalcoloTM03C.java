/*
 * Builds two ordered vectors of doubles for the TM03C study from answer codes read through
 * inherited getters. getAD gathers inputs: summed fields, a per-local-unit average, amounts split
 * by the D03901 percentage, and residuals after subtracting per-code sums from settMercHT.
 * getRegressione sets cluster and regression values in the model and fills a second vector whose
 * later entries scale its element at index 1. Both methods reload settMercHT from
 * sommaVarCode("TM03C") before use, so the field holds the last call's result. On any exception,
 * filling stops, the error is logged and the partly filled vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM03C extends Calcolo {
	/**
	 * Per-code table rebuilt at the start of getAD and getRegressione and read by every
	 * sommaSetMerc call; it is not valid until one of them has run.
	 */
	Hashtable settMercHT;

	public CalcoloTM03C(Posizione a_posizione) {
		super(a_posizione);
	}

	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {
				"Ambulanti a posteggio fisso specializzati nella vendita di prodotti alimentari e di bevande",
				"Ambulanti itineranti specializzati nella vendita di prodotti alimentari e di bevande",
				"Ambulanti a posteggio fisso specializzati nella vendita di prodotti tessili, abbigliamento e calzature",
				"Ambulanti a posteggio fisso specializzati nella vendita di prodotti tessili, abbigliamento e calzature usati",
				"Ambulanti a posteggio fisso specializzati nella vendita di mobili ed accessori d'arredo",
				"Ambulanti itineranti specializzati nella vendita di mobili ed accessori d'arredo",
				"Ambulanti specializzati nella vendita di mobili ed accessori d'arredo usati",
				"Ambulanti specializzati nella vendita di quadri, dipinti e stampe",
				"Ambulanti specializzati nella vendita di oggetti antichi",
				"Ambulanti specializzati nella vendita di elettrodomestici e casalinghi",
				"Ambulanti a posteggio fisso specializzati nella vendita di coltelleria, posaterie, stoviglie in metallo, attrezzi per la cucina e cristallerie e vasellame",
				"Ambulanti itineranti specializzati nella vendita di coltelleria, posaterie, stoviglie in metallo, attrezzi per la cucina e cristallerie e vasellame",
				"Ambulanti specializzati nella vendita di ferramenta, utensili e bricolage",
				"Ambulanti specializzati nella vendita dei giochi, dei giocattoli e degli articoli per bambini",
				"Ambulanti specializzati nella vendita di libri, fumetti ed altre pubblicazioni",
				"Ambulanti specializzati nella vendita di libri, fumetti ed altre pubblicazioni usate",
				"Ambulanti specializzati nella vendita di dischi, cd, dvd, musicassette e videocassette preregistrati",
				"Ambulanti specializzati nella vendita di bigiotteria, cosmesi di trattamento ed orologeria",
				"Ambulanti a posteggio fisso specializzati nella vendita di prodotti di igiene per la casa, per la persona ed erboristeria",
				"Ambulanti itineranti specializzati nella vendita di prodotti di igiene per la casa, per la persona ed erboristeria",
				"Ambulanti specializzati nella vendita di ricambi ed accessori auto/moto",
				"Ambulanti specializzati nella vendita di animali vivi, articoli ed accessori per animali",
				"Ambulanti a posteggio fisso con ubicazione particolare",
				"Ambulanti a posteggio fisso despecializzati",
				"Ambulanti itineranti despecializzati"
		};
	}

	/**
	 * Elements are appended in a fixed order, so each position in the returned vector has a fixed
	 * meaning and no step may be reordered or skipped.
	 */
	public Vector getAD() {
		settMercHT = sommaVarCode("TM03C");
		Vector v = new Vector();
		try {
			v.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));
			// The second element has three formulas: with isCodFisc it sums A00501, A00701 and
			// A00901; otherwise A01101 counts one less. For example, A01101=2, A01301=1, A00501=0
			// and A00901=1 give 2-1+1+0+1=3.
			if (isCodFisc()) {
				v.addElement(new Double(getDoubleValue("A00501") + getDoubleValue("A00701") + getDoubleValue("A00901")));
			}
			else if (!isCodFisc() && getDoubleValue("A01101") > 0)
				v.addElement(new Double(getDoubleValue("A01101") - 1 + getDoubleValue("A01301") + getDoubleValue("A00501") + getDoubleValue("A00901")));
			else if (!isCodFisc() && getDoubleValue("A01101") == 0)
				v.addElement(new Double(getDoubleValue("A01301") + getDoubleValue("A00501") + getDoubleValue("A00901")));
			// The average of B00301 is taken only over local units where it is filled in; with
			// none filled, 0 is stored instead of dividing by zero. For example, a B00301 total of
			// 6 over 3 units gives 2.
			double unitaLocaliCompilate = getUnitaLocaliCompilate(new String[] {
				"B00301"
			});
			if (unitaLocaliCompilate > 0) {
				double addetti = getSommaUnitaLocali("B00301");
				v.addElement(new Double(addetti / unitaLocaliCompilate));
			}
			else
				v.addElement(new Double(0));
			v.addElement(new Double(getSommaUnitaLocali("B00401")));
			v.addElement(new Double(getDoubleValue("B08201") + getDoubleValue("B08301")));
			v.addElement(new Double(getDoubleValue("D00101") + getDoubleValue("D00201")));
			v.addElement(new Double(getDoubleValue("D00201")));
			// The total of D00301, D00401 and D00501 is split by the percentage D03901: this
			// element gets the part outside it and the next gets the part inside it. A total of
			// 1000 with D03901=30 gives 700 and 300, which always add back to the total.
			v.addElement(new Double((getDoubleValue("D00301") + getDoubleValue("D00401") + getDoubleValue("D00501")) * (100.0 - getDoubleValue("D03901")) / 100.0));
			v.addElement(new Double((getDoubleValue("D00301") + getDoubleValue("D00401") + getDoubleValue("D00501")) * getDoubleValue("D03901") / 100.0));
			// The sum for codes 106 to 107 is removed from D00601, and the rest is split by D03901
			// like the line above. When the sum reaches or exceeds D00601, both halves are 0
			// instead of negative.
			double altriFissi = sommaSetMerc(settMercHT, 106, 107);
			if (getDoubleValue("D00601") > altriFissi)
				v.addElement(new Double((getDoubleValue("D00601") - altriFissi) * (100.0 - getDoubleValue("D03901")) / 100.0));
			else
				v.addElement(new Double(0));
			// The same range is summed again so the second half of the split uses the same
			// residual as the first.
			altriFissi = sommaSetMerc(settMercHT, 106, 107);
			if (getDoubleValue("D00601") > altriFissi)
				v.addElement(new Double((getDoubleValue("D00601") - altriFissi) * getDoubleValue("D03901") / 100.0));
			else
				v.addElement(new Double(0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 106, 106)));
			v.addElement(new Double(sommaSetMerc(settMercHT, 107, 107)));
			// D00701 minus the sum for codes 124 to 125, clamped at zero. For example, 500 and 200
			// give 300, while 500 and 600 give 0.
			double altriItinerantiAltro = sommaSetMerc(settMercHT, 124, 125);
			if (getDoubleValue("D00701") > altriItinerantiAltro)
				v.addElement(new Double(getDoubleValue("D00701") - altriItinerantiAltro));
			else
				v.addElement(new Double(0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 124, 125)));
			v.addElement(new Double(sommaSetMerc(settMercHT, 124, 124)));
			v.addElement(new Double(getDoubleValue("D00901")));
			v.addElement(new Double(getDoubleValue("D01101")));
			// The amount for code 242 alone is split by D03901 into outside and inside parts, in
			// that order.
			v.addElement(new Double(sommaSetMerc(settMercHT, 242, 242) * (100.0 - getDoubleValue("D03901")) / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 242, 242) * getDoubleValue("D03901") / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 241, 241)));
			v.addElement(new Double(getDoubleValue("D01401")));
			v.addElement(new Double(getDoubleValue("D01501")));
			v.addElement(new Double(getDoubleValue("D01601")));
			v.addElement(new Double(getDoubleValue("D01701")));
			v.addElement(new Double(getDoubleValue("D04201")));
			v.addElement(new Double(getDoubleValue("D04301")));
		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}

	/**
	 * Index 0 is getSociFam(3), index 1 is getCvCond() and index 2 its base-10 log; most later
	 * entries multiply index 1, so the first three additions must stay first.
	 */
	public Vector getRegressione() {
		settMercHT = sommaVarCode("TM03C");
		Vector v = new Vector();
		try {
			// ClusterSpecifico is reset to 0 before the conditional assignments below, so it stays
			// 0 when neither the provincial nor the regional cluster applies.
			setValueInGericoModel("ClusterSpecifico", 0L);
			setValueInGericoModel("ClusterGenerale", (double) getCluster("comtr.txt", new String[] {
				"B00101"
			}, false, false));
			addTerr(getModel("ClusterGenerale"));
			// cluster provinciale per D04401 = 0, 1, 2; cluster regionale per D04401 = 3
			double cl_provinciale = getClusterAnagrafico("sm21ter.txt", "provinciale");
			double cl_regionale = getClusterAnagrafico("commreg.txt", "regionale");
			// The two conditions cannot both hold, since D04401 cannot be both 0–2 and 3; at most
			// one of them sets ClusterSpecifico.
			if (cl_provinciale != 0 && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
				setValueInGericoModel("ClusterSpecifico", cl_provinciale);
			if (cl_regionale != 0 && getDoubleValue("D04401") == 3)
				setValueInGericoModel("ClusterSpecifico", cl_regionale);
			addTerr(getModel("ClusterSpecifico"));
			// Denominator for every share below; each share is computed only when it is positive,
			// and the entries stay 0 otherwise.
			double totale_add = getSommaUnitaLocali("B00401") + getDoubleValue("B08201") + getDoubleValue("B08301");
			double stima_lavdip = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", stima_lavdip);
			addRegr(getModel("SpeseLavDip"));
			v.addElement(new Double(getSociFam(3)));
			setValueInGericoModel("SociFamPerc", getSociFam(3));
			addRegr(getModel("SociFamPerc"));
			v.addElement(new Double(getCvCond()));
			setValueInGericoModel("Cv", getCvCond());
			addRegr(getModel("Cv"));
			// Index 1 is floored at 1 before the log, so this entry is never negative and the log
			// never sees zero or a negative value.
			v.addElement(new Double(log10(Math.max(1, ((Double) v.elementAt(1)).doubleValue()))));
			double co_cluster = 0;
			double c_l_provinciale = 0;
			double c_l_regionale = 0;
			// Index 1 times the share of B00401 returned for territorial arguments 1 and 4, plus
			// index 1 times the share of B08201 and B08301 when the chosen specific cluster is 1
			// or 4. For example, index 1=0.5, a territorial sum of 2, totale_add=4, provincial
			// cluster 4, D04401=1 and B08201+B08301=2 give 0.25+0.25=0.5.
			if (totale_add > 0) {
				co_cluster = ((Double) v.elementAt(1)).doubleValue() * (getSommaUnitaLocaliTerritoriale("comtr.txt", "B00401", 1, 4) / totale_add);
				if ((cl_provinciale == 1.0 || cl_provinciale == 4.0) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
					c_l_provinciale = ((Double) v.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301")) / totale_add);
				if ((cl_regionale == 1.0 || cl_regionale == 4.0) && getDoubleValue("D04401") == 3)
					c_l_regionale = ((Double) v.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301")) / totale_add);
			}
			v.addElement(new Double(co_cluster + c_l_provinciale + c_l_regionale));
			// The partial values are cleared so one group's result does not carry into the next
			// group's sum.
			co_cluster = c_l_provinciale = c_l_regionale = 0;
			if (totale_add > 0) {
				co_cluster = ((Double) v.elementAt(1)).doubleValue() * (getSommaUnitaLocaliTerritoriale("comtr.txt", "B00401", 3, 5) / totale_add);
				if ((cl_provinciale == 3.0 || cl_provinciale == 5.0) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
					c_l_provinciale = ((Double) v.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301")) / totale_add);
				if ((cl_regionale == 3.0 || cl_regionale == 5.0) && getDoubleValue("D04401") == 3)
					c_l_regionale = ((Double) v.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301")) / totale_add);
			}
			v.addElement(new Double(co_cluster + c_l_provinciale + c_l_regionale));
			co_cluster = c_l_provinciale = c_l_regionale = 0;
			// The same computation for cluster value 6 alone.
			if (totale_add > 0) {
				co_cluster = ((Double) v.elementAt(1)).doubleValue() * (getSommaUnitaLocaliTerritoriale("comtr.txt", "B00401", 6, 6) / totale_add);
				if (cl_provinciale == 6.0 && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
					c_l_provinciale = ((Double) v.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301")) / totale_add);
				if (cl_regionale == 6.0 && getDoubleValue("D04401") == 3)
					c_l_regionale = ((Double) v.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301")) / totale_add);
			}
			v.addElement(new Double(co_cluster + c_l_provinciale + c_l_regionale));
			// The vector gets the combined cost, while the model receives F01001 and F01301 as
			// separate regressors.
			v.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
			setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
			addRegr(getModel("CostoProdSer"));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			v.addElement(new Double(stima_lavdip));
			v.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301") + stima_lavdip));
			// Each code's value from settMercHT is treated as a percentage of index 1. For
			// example, a value of 40 with index 1 at 0.5 gives 40*0.5/100=0.2.
			v.addElement(new Double(sommaSetMerc(settMercHT, 1, 1) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 2, 2) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 10, 10) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 44, 44) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 45, 45) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 70, 70) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 71, 71) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 225, 225) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 261, 261) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 281, 281) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 282, 282) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			v.addElement(new Double(sommaSetMerc(settMercHT, 344, 344) * ((Double) v.elementAt(1)).doubleValue() / 100.0));
			double coeff_var1 = 0;
			// The ratio D03801/F01401 is used only when F01401 is positive; otherwise it stays 0,
			// and so does the product with index 1.
			if (getDoubleValue("F01401") > 0)
				coeff_var1 = getDoubleValue("D03801") / getDoubleValue("F01401");
			v.addElement(new Double(((Double) v.elementAt(1)).doubleValue() * coeff_var1));
			setValueInGericoModel("Var1", getDoubleValue("D03801"));
			addRegr(getModel("Var1"));
			// Index 1 scaled by D03901 read as a percentage, while the model receives the raw
			// D03901.
			v.addElement(new Double(((Double) v.elementAt(1)).doubleValue() * getDoubleValue("D03901") / 100.0));
			setValueInGericoModel("Var2", getDoubleValue("D03901"));
			addRegr(getModel("Var2"));
			v.addElement(new Double(getDoubleValue("D03601")));
			setValueInGericoModel("Var3", getDoubleValue("D03601"));
			addRegr(getModel("Var3"));
		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}

}
