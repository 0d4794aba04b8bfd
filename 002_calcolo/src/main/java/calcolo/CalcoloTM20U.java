/*
 * Supplies the inputs for one calculation: the group descriptions, a vector of field values read
 * through the inherited getters (getAD), and a regression vector built from getCvCond and
 * territorial shares (getRegressione). Both vector methods return values by position, so callers
 * and the CalcoloTM20UAS subclass rely on the fixed order of the addElement calls. getRegressione
 * also pushes selected values into the shared model with setValueInGericoModel followed by
 * addRegr(getModel(name)), so the model and the vector are filled in one pass. Any exception is
 * logged and the partially filled vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM20U extends Calcolo {

    public CalcoloTM20U(Posizione applet) {
        super(applet);
    }

    public CalcoloTM20U(Posizione applet, Object[] clusters) {
        super(applet, clusters);
    }

    /**
     * Returns 16 descriptions. The array position is the group index shown by the inline numbers,
     * so inserting or reordering entries shifts every later index.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        return new String[]{ // 0
            "Punti vendita con offerta prevalente di prodotti informatici",
            // 1
            "Cartolerie localizzate presso centri commerciali al dettaglio",
            // 2
            "Cartolerie tradizionali di piccole dimensioni",
            // 3
            "Cartolerie di piccola dimensione con offerta prevalente di articoli per la scuola",
            // 4
            "Cartolerie di medie dimensioni",
            // 5
            "Cartolerie tradizionali con ampia offerta di servizi",
            // 6
            "Cartolerie con offerta prevalente di articoli da regalo, gadgets, poster, cartoline, album per foto, giochi da tavolo",
            // 7
            "Cartolerie orientate alla vendita di forniture per l'ufficio e prodotti informatici",
            // 8
            "Cartolerie in franchising orientate all'ufficio con ampia offerta di servizi",
            // 9
            "Cartolerie con offerta prevalente di forniture per l'ufficio e servizi",
            // 10
            "Cartolerie con offerta prevalente di articoli da pittura e da disegno",
            // 11
            "Cartolibrerie",
            // 12
            "Cartolerie in franchising con offerta prevalente di forniture per l'ufficio",
            // 13
            "Cartolerie in franchising di grandi dimensioni orientate all'ufficio",
            // 14
            "Cartolerie con offerta orientata alle forniture per l'ufficio",
            // 15
            "Cartolerie di grandi dimensioni orientate alle forniture per l'ufficio"

        };
    }

    /**
     * Returns 24 values when nothing throws. Element 0 sums four A fields and element 1 depends on
     * isCodFisc. Elements 2 to 6 come from unit sums and one indicator, and elements 7 to 23 come
     * from D and E fields. If a getter throws, the elements added so far are returned, so the
     * vector can be shorter.
     */
    @Override
    public Vector getAD() {
        Vector vt = new Vector();
        try {
            vt.addElement(new Double(getDoubleValue("A00101")
                    + getDoubleValue("A00201")
                    + getDoubleValue("A00301")
                    + getDoubleValue("A00401")));
            // The two branches read different fields. With isCodFisc true the value starts at 1
            // and includes A00702. Otherwise it includes A01102, A01202 and an unscaled A01301.
            // Fields ending in 02 are divided by 100: A00501 = 2, A00601 = 1, A00702 = 50 and the
            // rest 0 give 1 + 2 + 1 + 0.5 = 4.5.
            if (isCodFisc()) {
                vt.addElement(new Double(1 + (getDoubleValue("A00501")
                        + getDoubleValue("A00601")
                        + getDoubleValue("A00702") / 100
                        + getDoubleValue("A00802") / 100
                        + getDoubleValue("A00902") / 100
                        + getDoubleValue("A01002") / 100)));
            } else {
                vt.addElement(new Double(getDoubleValue("A00501")
                        + getDoubleValue("A00601")
                        + getDoubleValue("A00802") / 100
                        + getDoubleValue("A00902") / 100
                        + getDoubleValue("A01002") / 100
                        + getDoubleValue("A01102") / 100
                        + getDoubleValue("A01202") / 100
                        + getDoubleValue("A01301")));
            }

            vt.addElement(new Double(getSommaUnitaLocali("B00501")));
            vt.addElement(new Double(getSommaUnitaLocali("B00601")));
            vt.addElement(new Double(getSommaUnitaLocali("B00701")));
            // The indicator is 1 only when the B01301 sum is positive and
            // getMaxUnitaLocali("B00501", "B01201") returns 1 or 2. Any other value, including 0,
            // gives 0.
            if ((getSommaUnitaLocali("B01301") > 0)
                    && ((getMaxUnitaLocali("B00501", "B01201") == 1)
                    || (getMaxUnitaLocali("B00501", "B01201") == 2))) {
                vt.addElement(new Double(1));
            } else {
                vt.addElement(new Double(0));
            }

            vt.addElement(new Double(getSommaUnitaLocali("B01301")));
            vt.addElement(new Double(getDoubleValue("D00201")));
            // Elements 8 and 9 are complementary around 70 on D01301 + D01501. Below 70, element 8
            // carries D00701 + D01301 only if both are positive, and element 9 is 0. At or above
            // 70, element 8 is 0 and element 9 carries the sum. For example, 40 and 30 give 70, so
            // the pair is 0 and 70.
            if (getDoubleValue("D00701") > 0
                    && getDoubleValue("D01301") > 0
                    && (getDoubleValue("D01301") + getDoubleValue("D01501")) < 70) {
                vt.addElement(new Double(getDoubleValue("D00701") + getDoubleValue("D01301")));
            } else {
                vt.addElement(new Double(0));
            }

            if ((getDoubleValue("D01301")+getDoubleValue("D01501")) >= 70) {
                vt.addElement(new Double(getDoubleValue("D01301") + getDoubleValue("D01501")));
            } else {
                vt.addElement(new Double(0));
            }

            vt.addElement(new Double(getDoubleValue("D00801")));
            vt.addElement(new Double(getDoubleValue("D00901")));
            vt.addElement(new Double(getDoubleValue("D01101")));
            vt.addElement(new Double(getDoubleValue("D01401")));

            vt.addElement(new Double(getDoubleValue("D01601")));
            vt.addElement(new Double(getDoubleValue("D01701")));
            vt.addElement(new Double(getDoubleValue("D02201")));
            vt.addElement(new Double(getDoubleValue("D02501")));
            vt.addElement(new Double(getDoubleValue("D02601")));
            vt.addElement(new Double(getDoubleValue("D02701")));
            vt.addElement(new Double(getDoubleValue("D02901")));
            vt.addElement(new Double(getDoubleValue("D03201")));
            vt.addElement(new Double(getDoubleValue("E00101")));
            vt.addElement(new Double(getDoubleValue("E00401")));
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vt;
    }

    /**
     * Builds 23 values in order. calcolaAbbattimentoF12 runs first so its result feeds both the
     * model and elements 21 and 22. getClustersTerritoriali runs once, and its array serves both
     * impostaTerrPonderata and the tr products.
     */
    @Override
    public Vector getRegressione() {
        Vector vt = new Vector();
        double tr1 = 0, tr4 = 0, tr5 = 0, tr8 = 0, terrPt = 0;
        try {
            double[] clustersTerritoriali = getClustersTerritoriali("comtr.txt",
                    new String[]{"B00501"}, false, false);
            impostaTerrPonderata(clustersTerritoriali);
            double unitaLocaliCompilate = getUnitaLocaliCompilate(new String[]{"B00501"});
            double abbSocFam = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip", abbSocFam);
            addRegr(getModel("SpeseLavDip"));
            vt.addElement(new Double(getCvCond())); //calcolo.VarModel[0]
            setValueInGericoModel("Cv", getCvCond());
            addRegr(getModel("Cv"));
            // valore troncato alle soglie
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 20000))); //calcolo.VarModel[1]
            // Each cap is min(element 0, threshold). For Cv 35000, elements 1 to 3 are 20000,
            // 25000 and 30000, and elements 4 to 10 stay 35000. CalcoloTM20UAS.getRegressioneAS
            // rescales exactly these ten positions with the same thresholds.
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 25000))); //calcolo.VarModel[2]
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 30000))); //calcolo.VarModel[3]
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 40000))); //calcolo.VarModel[4]
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 45000))); //calcolo.VarModel[5]
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 50000))); //calcolo.VarModel[6]
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 80000))); //calcolo.VarModel[7]
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 150000))); //calcolo.VarModel[8]
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 185000))); //calcolo.VarModel[9]
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 250000))); //calcolo.VarModel[10]

            // Divides by the count of compiled units keyed on B00501 and gives 0 when that count
            // is 0, so no division by zero occurs. For example, clustersTerritoriali[0] = 0.2, [3]
            // = 0.3, Cv 100000 and 2 units give 25000.
            if (unitaLocaliCompilate != 0) {
                tr1 = (clustersTerritoriali[0] + clustersTerritoriali[3]) * getCvCond() / unitaLocaliCompilate;
                vt.addElement(new Double(tr1)); //calcolo.VarModel[11]
            } else {
                vt.addElement(new Double(0)); //calcolo.VarModel[11]
            }
            if (unitaLocaliCompilate != 0) {
                tr4 = (clustersTerritoriali[2] + clustersTerritoriali[4]) * getCvCond() / unitaLocaliCompilate;
                vt.addElement(new Double(tr4)); //calcolo.VarModel[12]
            } else {
                vt.addElement(new Double(0)); //calcolo.VarModel[12]
            }
            if (unitaLocaliCompilate != 0) {
                // Reads index 5, so the territorial array must hold at least six entries.
                // Otherwise the catch ends the vector here.
                tr5 = (clustersTerritoriali[5]) * getCvCond() / unitaLocaliCompilate;
                vt.addElement(new Double(tr5));       //calcolo.VarModel13
            } else {
                vt.addElement(new Double(0));        //calcolo.VarModel13
            }

            // This product has no guard: Cv 50000 with D01301 = 30 and D01501 = 20 gives 25000.
            // terrPt applies the same rule to D01601.
            tr8 = getCvCond() * (getDoubleValue("D01301") + getDoubleValue("D01501")) / 100;
            vt.addElement(new Double(tr8)); //calcolo.VarModel14
            setValueInGericoModel("Var1", getDoubleValue("D01301"));
            addRegr(getModel("Var1"));
            setValueInGericoModel("Var2", getDoubleValue("D01501"));
            addRegr(getModel("Var2"));
            terrPt = getCvCond() * getDoubleValue("D01601") / 100;
            vt.addElement(new Double(terrPt)); //calcolo.VarModel15
            setValueInGericoModel("Var3", getDoubleValue("D01601"));
            addRegr(getModel("Var3"));

            vt.addElement(new Double(getColNew(3)));
            setValueInGericoModel("ColNew", getColNew(3));
            addRegr(getModel("ColNew"));

            vt.addElement(new Double(getSociNew(3)));
            setValueInGericoModel("SociNewPerc", getSociNew(3));
            addRegr(getModel("SociNewPerc"));

            vt.addElement(new Double(getSociFam(3)));
            setValueInGericoModel("SociFamPerc", getSociFam(3));
            addRegr(getModel("SociFamPerc"));

            vt.addElement(new Double(getDoubleValue("F01101")));
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
            // This element adds F01001 and F01301, while the model's SpeseAcqSer receives only
            // F01301 and CostoProdSer receives F01001. Element 22 totals F01001, abbSocFam and
            // F01301.
            vt.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));
            vt.addElement(new Double(abbSocFam));
            vt.addElement(new Double(getDoubleValue("F01001") + abbSocFam + getDoubleValue("F01301")));
            setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
            addRegr(getModel("CostoProdSer"));
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vt;
    }
}
