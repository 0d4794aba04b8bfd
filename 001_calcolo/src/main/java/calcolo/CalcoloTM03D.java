/*
 * Builds two ordered vectors of doubles for the TM03D study with the same pattern as the other
 * calcolo subclasses. getAD combines answer fields into a worker coefficient floored at 1, a
 * per-local-unit average and per-code sums. getRegressione sets the territorial clusters and
 * regression values in the model and fills a second vector keyed on the getCvCond() value at index
 * 0. Both methods reload settMercHT from sommaVarCode("TM03D"); on any exception, the error is
 * logged and the partly filled vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM03D extends Calcolo {
	Hashtable settMercHT;

	public CalcoloTM03D(Posizione a_posizione) {
		super(a_posizione);
	}

	/**
	 * Passes the extra parametri array straight to the parent constructor.
	 */
	public CalcoloTM03D(Posizione a_posizione, Object[] parametri) {
	    super(a_posizione, parametri);
	}

	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {
			"Ambulanti a posteggio fisso specializzati nella vendita di borse e borselli",
			"Ambulanti a posteggio fisso specializzati nella vendita di calzature",
			"Ambulanti di piu' grandi dimensioni a posteggio fisso specializzati nella vendita di calzature",
			"Commercio ambulante a posteggio fisso di borse e borselli e valigeria ed articoli da viaggio",
			"Ambulanti a posteggio fisso despecializzati",
			"Ambulanti a posteggio fisso specializzati nella vendita di pantofole, ciabatte mare e zoccoli",
			"Ambulanti di maggiori dimensioni a posteggio fisso specializzati nella vendita di accessori in pelle",
			"Ambulanti a posteggio fisso specializzati nella vendita di piccola pelletteria e marocchineria e di borse e borselli",
			"Ambulanti con assortimento focalizzato nella vendita di calzature sportive, per bambino e per il tempo libero",
			"Ambulanti itineranti specializzati nella vendita di calzature",
		};
	}

	public Vector getAD() {
		settMercHT = sommaVarCode("TM03D");
		Vector v = new Vector();
		try {
			double coeff_addetti = 0;
			// The coefficient adds A00101 to A00401 divided by 312 and the percentage fields
			// divided by 100; with isCodFisc it also starts from 1. For example, without
			// isCodFisc, a day sum of 312, A00501=0, percentage fields totaling 50 and A01301=0
			// give 1+0.5=1.5.
			if (isCodFisc())
				coeff_addetti = 1 + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312 + getDoubleValue("A00501")
						+ (getDoubleValue("A00702") + getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002")) / 100.0;
			else
				coeff_addetti = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312 + getDoubleValue("A00501")
						+ (getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002")) / 100.0 + (getDoubleValue("A01102") + getDoubleValue("A01202")) / 100.0
						+ getDoubleValue("A01301");
			// Values below 1, including a zero result, are stored as 1.
			if (coeff_addetti < 1)
				v.addElement(new Double(1));
			else
				v.addElement(new Double(coeff_addetti));
			v.addElement(new Double(getDoubleValue("B08201") + getDoubleValue("B08301")));
			v.addElement(new Double(getSommaUnitaLocali("B00401")));
			double unitaLocaliCompilate = getUnitaLocaliCompilate(new String[] {
				"B00301"
			});
			if (unitaLocaliCompilate > 0) {
				double addetti = getSommaUnitaLocali("B00301");
				v.addElement(new Double(addetti / unitaLocaliCompilate));
			}
			else
				v.addElement(new Double(0));
			v.addElement(new Double(getDoubleValue("D00401")));
			// Per-code sums are appended in the order 85, 86, 81, 87, 84, 82, 88, 83, not in
			// numeric order; the position of each is fixed.
			v.addElement(new Double(sommaSetMerc(settMercHT, 85, 85)));
			v.addElement(new Double(sommaSetMerc(settMercHT, 86, 86)));
			v.addElement(new Double(sommaSetMerc(settMercHT, 81, 81)));
			v.addElement(new Double(sommaSetMerc(settMercHT, 87, 87)));
			v.addElement(new Double(sommaSetMerc(settMercHT, 84, 84)));
			v.addElement(new Double(sommaSetMerc(settMercHT, 82, 82)));
			v.addElement(new Double(sommaSetMerc(settMercHT, 88, 88)));
			v.addElement(new Double(sommaSetMerc(settMercHT, 83, 83)));
		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}

	public Vector getRegressione() {
		settMercHT = sommaVarCode("TM03D");
		Vector v = new Vector();
		try {
			setValueInGericoModel("ClusterSpecifico", 0L);
			setValueInGericoModel("ClusterGenerale", (double) getCluster("comtr.txt", new String[] {
				"B00101"
			}, false, false));
			addTerr(getModel("ClusterGenerale"));
			// cluster provinciale per D04401 = 0, 1, 2; cluster regionale per D04401 = 3
			double cl_provinciale = getClusterAnagrafico("sm21ter.txt", "provinciale");
			double cl_regionale = getClusterAnagrafico("commreg.txt", "regionale");
			if (cl_provinciale != 0 && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
				setValueInGericoModel("ClusterSpecifico", cl_provinciale);
			if (cl_regionale != 0 && getDoubleValue("D04401") == 3)
				setValueInGericoModel("ClusterSpecifico", cl_regionale);
			addTerr(getModel("ClusterSpecifico"));
			double totale_add = getSommaUnitaLocali("B00401") + getDoubleValue("B08201") + getDoubleValue("B08301");
			double stima_lavdip = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", stima_lavdip);
			addRegr(getModel("SpeseLavDip"));
			v.addElement(new Double(getCvCond()));
			setValueInGericoModel("Cv", getCvCond());
			addRegr(getModel("Cv"));
			// Index 0 is floored at 1 before the log, so the result is never negative.
			v.addElement(new Double(log10(Math.max(((Double) v.elementAt(0)).doubleValue(), 1))));
			v.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301") + stima_lavdip));
			v.addElement(new Double(getSociNew(3)));
			setValueInGericoModel("SociNewPerc", getSociNew(3));
			addRegr(getModel("SociNewPerc"));
			v.addElement(new Double(getColNew(3)));
			// The vector gets getColNew(3), while the model receives the sum of A00702 and A00802
			// divided by 100.
			setValueInGericoModel("ColNew", (getDoubleValue("A00702") + getDoubleValue("A00802")) / 100.0);
			addRegr(getModel("ColNew"));
			v.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
			setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
			addRegr(getModel("CostoProdSer"));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			v.addElement(new Double(stima_lavdip));
			double co_cluster = 0;
			double c_l_provinciale = 0;
			double c_l_regionale = 0;
			// Only the cluster group for values 3 and 5 is computed here, scaling index 0. Each
			// share needs totale_add above 0, and at most one of the provincial and regional terms
			// can be nonzero because they require different D04401 values.
			if (totale_add > 0) {
				co_cluster = ((Double) v.elementAt(0)).doubleValue() * (getSommaUnitaLocaliTerritoriale("comtr.txt", "B00401", 3, 5) / totale_add);
				if ((cl_provinciale == 3.0 || cl_provinciale == 5.0) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
					c_l_provinciale = ((Double) v.elementAt(0)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301")) / totale_add);
				if ((cl_regionale == 3.0 || cl_regionale == 5.0) && getDoubleValue("D04401") == 3)
					c_l_regionale = ((Double) v.elementAt(0)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301")) / totale_add);
			}
			v.addElement(new Double(co_cluster + c_l_provinciale + c_l_regionale));
		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}

}
