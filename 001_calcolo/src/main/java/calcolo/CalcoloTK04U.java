/*
 * Turns the answers of one Posizione, read by code through inherited accessors, into two numeric
 * Vectors for a calculation, and also supplies eighteen fixed group descriptions. getAD buckets
 * several percentage answers into classes from 0 to 4 and appends about two dozen values, most of
 * them forced to 0 when both D02601 and D03701 exceed 70. getRegressione registers a cluster
 * through addTerr, and then, for each input, stores a named value with setValueInGericoModel
 * before passing getModel of the same name to addRegr. Alongside this it appends derived values to
 * its own Vector. Neither Vector carries keys, so each element is identified only by its position,
 * and the order of the appends is part of the output.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adds no fields of its own; every input value, the cluster lookup and the model registration come
 * from methods inherited from Calcolo.
 */
public class CalcoloTK04U extends Calcolo {

	/**
	 * The position is passed only to the Calcolo constructor.
	 */
	public CalcoloTK04U(Posizione posizione) {

		super(posizione);
	}

	// descrizioni gruppi omogenei
	public String[] getDescrizioniGruppiOmogenei() {

		// Eighteen entries. The array initializer builds a new array on every call, so a caller
		// that changes the returned array does not affect later calls.
		String[] descrizioni = { "Studi legali operanti nell'ambito di piu' aree specialistiche",
				"Studi legali specializzati in diritto amministrativo",
				"Studi legali specializzati in infortunistica stradale che operano con clientela privata",
				"Studi legali specializzati in diritto penale",
				"Studi legali operanti prevalentemente nell'area del diritto immobiliare",
				"Studi legali operanti prevalentemente nell'area delle procedure concorsuali",
				"Studi legali operanti nell'ambito del diritto civile",
				"Studi legali specializzati in diritto del lavoro/previdenziale",
				"Studi legali specializzati in diritto commerciale/societario/industriale",
				"Studi legali plurispecializzati di grandi dimensioni",
				"Studi legali specializzati in 'Altri istituti di diritto civile'",
				"Studi legali specializzati in diritto tributario",
				"Studi legali specializzati in infortunistica stradale che operano per compagnie di assicurazione",
				"Avvocati che collaborano con studi legali",
				"Studi legali di medio-grandi dimensioni",
				"Studi legali operanti prevalentemente nell'area del diritto di famiglia",
				"Studi legali di medie dimensioni",
				"Studi legali specializzati in diritto internazionale" };

		return descrizioni;
	}

	/**
	 * Appends elements in a fixed order and returns them. Most elements become 0 when D02601 > 70
	 * and D03701 > 70 both hold. The exceptions are the first four elements, D02601 itself, its
	 * class, and D03801.
	 */
	public Vector getAD() {

		// If an exception occurs, this Vector is still returned, holding only the elements
		// appended before the failure.
		Vector valoriAD = new Vector();
		try {

			// classi di quartile (0 = assente, 1..4)
			double classeD01202 = 0;
			{
				// Quartile bucketing: (0,25] gives 1, (25,50] gives 2, (50,75] gives 3, above 75
				// gives 4. Zero or a negative value leaves the class at 0. For example, 40 gives 2
				// and 75 gives 3.
				if (getDoubleValue("D01202") > 0 && getDoubleValue("D01202") <= 25)
					classeD01202 = 1;
				else if (getDoubleValue("D01202") > 25 && getDoubleValue("D01202") <= 50)
					classeD01202 = 2;
				else if (getDoubleValue("D01202") > 50 && getDoubleValue("D01202") <= 75)
					classeD01202 = 3;
				else if (getDoubleValue("D01202") > 75)
					classeD01202 = 4;
			}
			double classeD01402 = 0;
			{
				// Same bucketing as above, applied to D01402.
				if (getDoubleValue("D01402") > 0 && getDoubleValue("D01402") <= 25)
					classeD01402 = 1;
				else if (getDoubleValue("D01402") > 25 && getDoubleValue("D01402") <= 50)
					classeD01402 = 2;
				else if (getDoubleValue("D01402") > 50 && getDoubleValue("D01402") <= 75)
					classeD01402 = 3;
				else if (getDoubleValue("D01402") > 75)
					classeD01402 = 4;
			}
			double classeCivileCommerciale = 0;
			{
				// The bucketed value is D01502 scaled by D02501 as a percentage. For example,
				// D01502 = 60 and D02501 = 50 give 30, which is class 2.
				if (getDoubleValue("D01502") * getDoubleValue("D02501") / 100 > 0 && getDoubleValue("D01502") * getDoubleValue("D02501") / 100 <= 25)
					classeCivileCommerciale = 1;
				else if (getDoubleValue("D01502") * getDoubleValue("D02501") / 100 > 25 && getDoubleValue("D01502") * getDoubleValue("D02501") / 100 <= 50)
					classeCivileCommerciale = 2;
				else if (getDoubleValue("D01502") * getDoubleValue("D02501") / 100 > 50 && getDoubleValue("D01502") * getDoubleValue("D02501") / 100 <= 75)
					classeCivileCommerciale = 3;
				else if (getDoubleValue("D01502") * getDoubleValue("D02501") / 100 > 75)
					classeCivileCommerciale = 4;
			}
			double classeCommerciale = 0;
			{
				// Same bucketing, applied to D01502 scaled by D03001 as a percentage.
				if (getDoubleValue("D01502") * getDoubleValue("D03001") / 100 > 0 && getDoubleValue("D01502") * getDoubleValue("D03001") / 100 <= 25)
					classeCommerciale = 1;
				else if (getDoubleValue("D01502") * getDoubleValue("D03001") / 100 > 25 && getDoubleValue("D01502") * getDoubleValue("D03001") / 100 <= 50)
					classeCommerciale = 2;
				else if (getDoubleValue("D01502") * getDoubleValue("D03001") / 100 > 50 && getDoubleValue("D01502") * getDoubleValue("D03001") / 100 <= 75)
					classeCommerciale = 3;
				else if (getDoubleValue("D01502") * getDoubleValue("D03001") / 100 > 75)
					classeCommerciale = 4;
			}
			double classeD01902D02002 = 0;
			{
				// Same bucketing, applied to the sum D01902 + D02002. For example, 20 + 10 = 30
				// gives class 2.
				if (getDoubleValue("D01902") + getDoubleValue("D02002") > 0 && getDoubleValue("D01902") + getDoubleValue("D02002") <= 25)
					classeD01902D02002 = 1;
				else if (getDoubleValue("D01902") + getDoubleValue("D02002") > 25 && getDoubleValue("D01902") + getDoubleValue("D02002") <= 50)
					classeD01902D02002 = 2;
				else if (getDoubleValue("D01902") + getDoubleValue("D02002") > 50 && getDoubleValue("D01902") + getDoubleValue("D02002") <= 75)
					classeD01902D02002 = 3;
				else if (getDoubleValue("D01902") + getDoubleValue("D02002") > 75)
					classeD01902D02002 = 4;
			}

			// numero medio studi
			valoriAD.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201")));

			// numero medio studi con personale amministrativo
			valoriAD.addElement(new Double(Math.max(getDoubleValue("G00401") - getSommaUnitaLocali("B00301") - getSommaUnitaLocali("B00401"), 0)));

			// numero medio studi con contratto atipico
			valoriAD.addElement(new Double(getDoubleValue("A00502")));

			// numero medio studi in grado di svolgere l'attivita
			valoriAD.addElement(new Double(getSommaUnitaLocali("B00501")));

			// somma dei fatturati pesata per il grado di diversificazione
			double pdiritti = 1 - (Math.max(getDoubleValue("D01102"),
					Math.max(getDoubleValue("D01202"),
							Math.max(getDoubleValue("D01302"),
									Math.max(getDoubleValue("D01402"),
											Math.max(getDoubleValue("D01502"),
													Math.max(getDoubleValue("D01602") + getDoubleValue("D01802"), getDoubleValue("D01702")))))))) / 100;

			// pdiritti is one minus the largest share divided by 100, cubed. The comparison treats
			// D01602 + D01802 as a single share. For example, a largest share of 70 gives 0.3, and
			// cubing gives 0.027, so an even spread keeps far more weight than a dominant share.
			// If the largest share exceeds 100, the base turns negative and cubing keeps it
			// negative.
			pdiritti = Math.pow(pdiritti, 3);

			// The weighted sum covers only D01102, D01202, D01502, D01602, D01802 and D01702.
			// D01302 and D01402 still count in the maximum above. For example, shares totalling
			// 100 with pdiritti 0.027 give 2.7.
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double((getDoubleValue("D01102") + getDoubleValue("D01202") + getDoubleValue("D01502") + getDoubleValue("D01602") + getDoubleValue("D01802") + getDoubleValue("D01702")) * pdiritti));

			// numero medio fatturati societario
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D01102")));

			// numero fatturato del lavoro
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D01202")));

			// presenza significativa fatturato del lavoro
			if (getDoubleValue("D01202") == 0 || (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70))
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(classeD01202));

			// numero medio fatturati amministrativo
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D01302")));

			// numero medio fatturati internazionale
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D01402")));

			// presenza significativa fatturato internazionale
			if (getDoubleValue("D01402") == 0 || (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70))
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(classeD01402));

			// fatturati civile compreso commerciale
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D01502") * getDoubleValue("D02501") / 100));

			// presenza significativa fatturato civile compreso commerciale
			if (getDoubleValue("D01502") * getDoubleValue("D02501") / 100 == 0 || (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70))
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(classeCivileCommerciale));

			// fatturati commerciale
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D01502") * getDoubleValue("D03001") / 100));

			// presenza fatturati commerciale 
			if (getDoubleValue("D01502") * getDoubleValue("D03001") / 100 == 0 || (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70))
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(classeCommerciale));

			// fatturati altri istituti di diritto civile
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D01702")));

			// D01602 and D01802 are appended as one combined value, matching how they are grouped
			// in the maximum above.
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D01602") + getDoubleValue("D01802")));

			// D01902 and D02002 are appended combined; the class computed earlier from this same
			// sum follows next.
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D01902") + getDoubleValue("D02002")));

			// The class is 0 either when the sum is zero or under the shared D02601/D03701
			// exclusion. In all other cases it is the class from the block above.
			if (getDoubleValue("D01902") + getDoubleValue("D02002") == 0
					|| (
							getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70))
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(classeD01902D02002));

			// fatturati penale
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D02102")));

			// fatturati immobiliare
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D02202")));

			// fatturati concorsuale
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D02302")));

			// fatturato penale-civile
			valoriAD.addElement(new Double(getDoubleValue("D02601")));

			{
				// Local to this block. Unlike the earlier classes, this one does not depend on the
				// D03701 exclusion.
				double classeD02601 = 0;
				// An element is appended only when a class was assigned or D02601 is exactly zero.
				// A negative D02601 appends nothing here, which shifts the positions of the
				// elements after it.
				if (getDoubleValue("D02601") > 0 && getDoubleValue("D02601") <= 25)
					classeD02601 = 1;
				else if (getDoubleValue("D02601") > 25 && getDoubleValue("D02601") <= 50)
					classeD02601 = 2;
				else if (getDoubleValue("D02601") > 50 && getDoubleValue("D02601") <= 75)
					classeD02601 = 3;
				else if (getDoubleValue("D02601") > 75)
					classeD02601 = 4;
				// penale-civile in classi
				if (classeD02601 != 0)
					valoriAD.addElement(new Double(classeD02601));
				else if (getDoubleValue("D02601") == 0)
					valoriAD.addElement(new Double(0));
			}

			// fatturato arbitrati
			valoriAD.addElement(new Double(getDoubleValue("D03801")));

			// fatturato recupero crediti
			if (getDoubleValue("D02601") > 70 && getDoubleValue("D03701") > 70)
				valoriAD.addElement(new Double(0));
			else
				valoriAD.addElement(new Double(getDoubleValue("D04402")));

		} catch (Exception e) {

			// The exception is logged rather than rethrown, so the caller always gets a Vector
			// back, possibly shorter than usual.
			MetodiUtili.logEccezioni(e);
		}

		// The element count depends on D02601, as noted above.
		return valoriAD;
	}

	// get regressione gerico

	public Vector getRegressione() {

		// Receives derived values. Meanwhile the model is usually given the raw inputs under names
		// such as Var1, so the two outputs can hold different numbers for the same answer.
		Vector valoriGerico = new Vector();
		try {

			// The inherited field terrCoerenza receives the cluster found from B00101 in the
			// sgprovtr.txt table, using the arguments shown.
			terrCoerenza = getCluster("sgprovtr.txt", new String[] { "B00101" }, true, true, 2, 5);
			// The same lookup is kept in a local variable. It is stored as ClusterGenerale and
			// later compared against 2 and 5.
			double ctr = getCluster("sgprovtr.txt", new String[] { "B00101" }, true, true, 2, 5);
			setValueInGericoModel("ClusterGenerale", ctr);
			// getModel is called only after setValueInGericoModel, so the registered entry already
			// carries the cluster value.
			addTerr(getModel("ClusterGenerale"));
			// Starts from G00401, subtracts X00101, and subtracts 30% of the unit-local totals
			// above X00101, with a floor at zero. For example, G00401 = 10000, X00101 = 2000 and
			// totals of 6000 give 10000 − 2000 − 0.3 × 4000 = 6800. If the totals are below
			// X00101, the 30% term is added back instead.
			double compensi = Math.max(getDoubleValue("G00401") - getDoubleValue("X00101") - 0.3 * (getSommaUnitaLocali("B00301") + getSommaUnitaLocali("B00401") - getDoubleValue("X00101")), 0);
			setValueInGericoModel("Compensi", compensi);
			addRegr(getModel("Compensi"));
			// ricaviTotali is the base that every per-subject block below multiplies by its
			// percentage.
			double ricaviTotali = getDoubleValue("G00701");
			double quotaD04501 = 0;
			{
				// The ratio to A00501 is capped at 50 and divided by 50, giving 0 to 1 for
				// non-negative inputs. When both inputs are zero, the 0/0 case is avoided. If
				// A00501 alone is zero and D04501 is positive, the double division gives infinity,
				// the cap reduces it to 50, and the result is 1.
				if (getDoubleValue("D04501") == 0 && getDoubleValue("A00501") == 0)
					quotaD04501 = 0;
				else
					quotaD04501 = Math.min(50, getDoubleValue("D04501") / getDoubleValue("A00501")) / 50;
			}
			double quotaD04601 = 0;
			{
				// Same rule as above, with a cap of 48.
				if (getDoubleValue("D04601") == 0 && getDoubleValue("A00501") == 0)
					quotaD04601 = 0;
				else
					quotaD04601 = Math.min(48, getDoubleValue("D04601") / getDoubleValue("A00501")) / 48;
			}
			// The product of A00501 and both ratios, reduced by 0.7 and floored at zero. For
			// example, A00501 = 2, D04501 = 40 (ratio 0.4) and D04601 = 96 (ratio 1) give 2 × 0.4
			// × 1 − 0.7 = 0.1.
			valoriGerico.addElement(new Double(Math.max(getDoubleValue("A00501") * quotaD04501 * quotaD04601 - 0.7, 0)));
			// The model receives the raw A00501, not the derived element appended just above.
			setValueInGericoModel("Var1", getDoubleValue("A00501"));
			addRegr(getModel("Var1"));

			valoriGerico.addElement(new Double(getDoubleValue("G00201"))); // xx3,metodo spesesdi

			setValueInGericoModel("SpeseLavDip", getDoubleValue("G00201"));
			addRegr(getModel("SpeseLavDip"));

			// The Vector gets the sum, while the model gets the two addends separately as Var2 and
			// Var3.
			valoriGerico.addElement(new Double(getDoubleValue("D04101") + getDoubleValue("D04201")));  // xx5,rimborsi
			setValueInGericoModel("Var2", getDoubleValue("D04101"));
			addRegr(getModel("Var2"));
			setValueInGericoModel("Var3", getDoubleValue("D04201"));
			addRegr(getModel("Var3"));
			valoriGerico.addElement(new Double(getDoubleValue("G00301")));
			setValueInGericoModel("SpeseColl", getDoubleValue("G00301"));
			addRegr(getModel("SpeseColl"));
			// compensi was already set in the model as Compensi; here it is appended to the Vector
			// at this position.
			valoriGerico.addElement(new Double(compensi));
			valoriGerico.addElement(new Double(getDoubleValue("G00501"))); // spesearg
			setValueInGericoModel("Consumi", getDoubleValue("G00501"));
			addRegr(getModel("Consumi"));
			valoriGerico.addElement(new Double(getDoubleValue("G00601"))); // altrespese
			setValueInGericoModel("AltreSpese", getDoubleValue("G00601"));
			addRegr(getModel("AltreSpese"));

			// Combines the G00201 and G00301 amounts with the derived compensi, not with the raw
			// G00401.
			valoriGerico.addElement(new Double(getDoubleValue("G00201") + getDoubleValue("G00301") + compensi)); // stipcolldip
			valoriGerico.addElement(new Double(getDoubleValue("G00501") + getDoubleValue("G00601"))); // otherdc

			// Only clusters 2 and 5 repeat the G00501 + G00601 total in this element; every other
			// cluster appends 0.
			if (ctr == 2 || ctr == 5)
				valoriGerico.addElement(new Double(getDoubleValue("G00501") + getDoubleValue("G00601")));
			else
				valoriGerico.addElement(new Double(0));

			// FATTURATI PER MATERIE
			// materia -- Tributario
			if (getDoubleValue("D01101") == 0) // fatt1
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D01101") > 0) {
				// Each subject block follows the same pattern. Revenue share divided by the count
				// gives an amount per unit. That amount is raised to a floor, divided by a
				// ceiling, capped at 1, and multiplied back by the count. For example,
				// ricaviTotali = 100000, D01102 = 30 and D01101 = 5 give 6000, then 6000/12000 =
				// 0.5, then 0.5 × 5 = 2.5. A count that is neither zero nor positive appends
				// nothing.
				double x1 = (ricaviTotali * getDoubleValue("D01102") / 100) / getDoubleValue("D01101");

				// Per-unit amounts below 650 are treated as 650, so any positive count contributes
				// at least 650/12000 of a unit.
				x1 = Math.max(x1, 650);

				x1 = x1 / 12000;

				// With the cap, a per-unit amount of 12000 or more makes the element equal to the
				// count itself.
				x1 = Math.min(x1, 1);

				valoriGerico.addElement(new Double(x1 * getDoubleValue("D01101")));

			}

			// The model receives the raw count and percentage, as Var4 and Var5, not the scaled
			// element.
			setValueInGericoModel("Var4", getDoubleValue("D01101"));
			addRegr(getModel("Var4"));

			setValueInGericoModel("Var5", getDoubleValue("D01102"));

			addRegr(getModel("Var5"));
			// materia -- Lavoro
			if (getDoubleValue("D01201") == 0) // fatt2
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D01201") > 0) {
				// For labour, the floor is 600 and the ceiling 9000. For example, 100000 × 18%
				// over 3 units gives 6000, so the element is 6000/9000 × 3 = 2.
				double x2 = (ricaviTotali * getDoubleValue("D01202") / 100) / getDoubleValue("D01201");

				x2 = Math.max(x2, 600);
				x2 = x2 / 9000;
				x2 = Math.min(x2, 1);
				valoriGerico.addElement(new Double(x2 * getDoubleValue("D01201")));

			}
			setValueInGericoModel("Var6", getDoubleValue("D01201"));
			addRegr(getModel("Var6"));

			setValueInGericoModel("Var7", getDoubleValue("D01202"));
			addRegr(getModel("Var7"));

			// materia -- adm internaz
			if (getDoubleValue("D01301") == 0) // fatt 3
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D01301") > 0) {
				// Floor 600, ceiling 3500: the lowest ceiling apart from the civil-commercial one,
				// so per-unit amounts reach the cap of 1 soonest here.
				double x3 = (ricaviTotali * getDoubleValue("D01302") / 100) / getDoubleValue("D01301");

				x3 = Math.max(x3, 600);
				x3 = x3 / 3500;
				x3 = Math.min(x3, 1);
				valoriGerico.addElement(new Double(x3 * getDoubleValue("D01301")));

			}

			setValueInGericoModel("Var8", getDoubleValue("D01301"));
			addRegr(getModel("Var8"));

			setValueInGericoModel("Var9", getDoubleValue("D01302"));
			addRegr(getModel("Var9"));
			// materia -- Internazionale
			if (getDoubleValue("D01401") == 0) // fatt 4
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D01401") > 0) {
				// Floor 550, ceiling 4000.
				double x4 = (ricaviTotali * getDoubleValue("D01402") / 100) / getDoubleValue("D01401");

				x4 = Math.max(x4, 550);
				x4 = x4 / 4000;
				x4 = Math.min(x4, 1);
				valoriGerico.addElement(new Double(x4 * getDoubleValue("D01401")));
			}
			setValueInGericoModel("Var10", getDoubleValue("D01401"));
			addRegr(getModel("Var10"));

			setValueInGericoModel("Var11", getDoubleValue("D01402"));
			addRegr(getModel("Var11"));

			// materia -- Civile commerciale
			if (getDoubleValue("D01501") == 0) // fatt 5
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D01501") > 0) {

				// Floor 450, ceiling 4000; this is the lowest floor among the subjects.
				double x5 = (ricaviTotali * getDoubleValue("D01502") / 100) / getDoubleValue("D01501");

				x5 = Math.max(x5, 450);
				x5 = x5 / 4000;
				x5 = Math.min(x5, 1);
				valoriGerico.addElement(new Double(x5 * getDoubleValue("D01501")));

			}
			setValueInGericoModel("Var12", getDoubleValue("D01501"));
			addRegr(getModel("Var12"));
			setValueInGericoModel("Var13", getDoubleValue("D01502"));
			addRegr(getModel("Var13"));
			// materia -- Commerciale
			if (getDoubleValue("D01601") == 0) // fatt 6
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D01601") > 0) {
				// Floor 550, ceiling 5000. D01602 is also grouped with D01802 in getAD, but here
				// each gets its own block.
				double x6 = (ricaviTotali * getDoubleValue("D01602") / 100) / getDoubleValue("D01601");

				x6 = Math.max(x6, 550);
				x6 = x6 / 5000;
				x6 = Math.min(x6, 1);
				valoriGerico.addElement(new Double(x6 * getDoubleValue("D01601")));
			}
			setValueInGericoModel("Var14", getDoubleValue("D01601"));
			addRegr(getModel("Var14"));
			setValueInGericoModel("Var15", getDoubleValue("D01602"));
			addRegr(getModel("Var15"));
			// materia -- Altri istituti di diritto civile
			if (getDoubleValue("D01701") == 0) // fatt 7
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D01701") > 0) {
				// Floor 550, ceiling 5000.
				double x7 = (ricaviTotali * getDoubleValue("D01702") / 100) / getDoubleValue("D01701");
				x7 = Math.max(x7, 550);
				x7 = x7 / 5000;
				x7 = Math.min(x7, 1);

				valoriGerico.addElement(new Double(x7 * getDoubleValue("D01701")));
			}

			setValueInGericoModel("Var16", getDoubleValue("D01701"));

			addRegr(getModel("Var16"));

			setValueInGericoModel("Var17", getDoubleValue("D01702"));

			addRegr(getModel("Var17"));

			// materia -- Circol
			if (getDoubleValue("D01801") == 0) // fatt 8
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D01801") > 0) {
				// Floor 550, ceiling 5000.
				double x8 = (ricaviTotali * getDoubleValue("D01802") / 100) / getDoubleValue("D01801");

				x8 = Math.max(x8, 550);
				x8 = x8 / 5000;
				x8 = Math.min(x8, 1);
				valoriGerico.addElement(new Double(x8 * getDoubleValue("D01801")));
			}
			setValueInGericoModel("Var18", getDoubleValue("D01801"));
			addRegr(getModel("Var18"));
			setValueInGericoModel("Var19", getDoubleValue("D01802"));
			addRegr(getModel("Var19"));
			// materia -- lavoro comemrcial
			if (getDoubleValue("D01901") == 0) // fatt 9
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D01901") > 0) {

				// Floor 550, ceiling 4500.
				double x9 = (ricaviTotali * getDoubleValue("D01902") / 100) / getDoubleValue("D01901");

				x9 = Math.max(x9, 550);
				x9 = x9 / 4500;
				x9 = Math.min(x9, 1);
				valoriGerico.addElement(new Double(x9 * getDoubleValue("D01901")));

			}
			setValueInGericoModel("Var20", getDoubleValue("D01901"));
			addRegr(getModel("Var20"));
			setValueInGericoModel("Var21", getDoubleValue("D01902"));
			addRegr(getModel("Var21"));
			// materia --Minori familiare
			if (getDoubleValue("D02001") == 0) // fatt 10
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D02001") > 0) {
				// Floor 550, ceiling 5000.
				double x10 = (ricaviTotali * getDoubleValue("D02002") / 100) / getDoubleValue("D02001");

				x10 = Math.max(x10, 550);
				x10 = x10 / 5000;
				x10 = Math.min(x10, 1);
				valoriGerico.addElement(new Double(x10 * getDoubleValue("D02001")));
			}
			setValueInGericoModel("Var22", getDoubleValue("D02001"));
			addRegr(getModel("Var22"));
			setValueInGericoModel("Var23", getDoubleValue("D02002"));
			addRegr(getModel("Var23"));
			// materia -- Penale
			if (getDoubleValue("D02101") == 0) // fatt 11
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D02101") > 0) {
				// Floor 700, ceiling 10000; this is the highest floor among the subjects.
				double x11 = (ricaviTotali * getDoubleValue("D02102") / 100) / getDoubleValue("D02101");

				x11 = Math.max(x11, 700);
				x11 = x11 / 10000;
				x11 = Math.min(x11, 1);
				valoriGerico.addElement(new Double(x11 * getDoubleValue("D02101")));
			}
			setValueInGericoModel("Var24", getDoubleValue("D02101"));
			addRegr(getModel("Var24"));
			setValueInGericoModel("Var25", getDoubleValue("D02102"));
			addRegr(getModel("Var25"));
			// materia -- Immobiliare
			if (getDoubleValue("D02201") == 0) // fatt 12
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D02201") > 0) {
				// Floor 650, ceiling 8000.
				double x12 = (ricaviTotali * getDoubleValue("D02202") / 100) / getDoubleValue("D02201");

				x12 = Math.max(x12, 650);
				x12 = x12 / 8000;
				x12 = Math.min(x12, 1);
				valoriGerico.addElement(new Double(x12 * getDoubleValue("D02201")));

			}
			setValueInGericoModel("Var26", getDoubleValue("D02201"));
			addRegr(getModel("Var26"));
			setValueInGericoModel("Var27", getDoubleValue("D02202"));
			addRegr(getModel("Var27"));
			// materia -- procedure concorsuali
			if (getDoubleValue("D02301") == 0) // fatt 13
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D02301") > 0) {
				// Floor 650, ceiling 21000: the largest ceiling, so a per-unit amount of 10500
				// still yields only half a unit.
				double x13 = (ricaviTotali * getDoubleValue("D02302") / 100) / getDoubleValue("D02301");

				x13 = Math.max(x13, 650);
				x13 = x13 / 21000;
				x13 = Math.min(x13, 1);
				valoriGerico.addElement(new Double(x13 * getDoubleValue("D02301")));
			}
			setValueInGericoModel("Var28", getDoubleValue("D02301"));
			addRegr(getModel("Var28"));
			setValueInGericoModel("Var29", getDoubleValue("D02302"));
			addRegr(getModel("Var29"));
			// Fourteenth subject block, using the same pattern on D02401 and D02402.
			if (getDoubleValue("D02401") == 0) // fatt 14
				valoriGerico.addElement(new Double(0));
			else if (getDoubleValue("D02401") > 0) {
				// Floor 600, ceiling 7000. For example, a per-unit amount of 3500 gives 0.5 per
				// unit.
				double x14 = (ricaviTotali * getDoubleValue("D02402") / 100) / getDoubleValue("D02401");

				x14 = Math.max(x14, 600);
				x14 = x14 / 7000;
				x14 = Math.min(x14, 1);
				valoriGerico.addElement(new Double(x14 * getDoubleValue("D02401")));
			}
			setValueInGericoModel("Var30", getDoubleValue("D02401"));
			addRegr(getModel("Var30"));
			setValueInGericoModel("Var31", getDoubleValue("D02402"));
			addRegr(getModel("Var31"));

		} catch (Exception e) {

			// The exception is logged and the partly filled Vector is returned. Any model values
			// set before the failure stay registered.
			MetodiUtili.logEccezioni(e);
		}

		return valoriGerico;
	}
}
