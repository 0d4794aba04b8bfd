/*
 * Supplies inputs for a calculation: ten group descriptions, a 19-value vector read through the
 * inherited getters (getAD), and a 15-value regression vector (getRegressione). getAD fills
 * unit-level slots according to how many units are compiled under B00401, so single-unit and
 * multi-unit slots are never both filled. getRegressione sets terrCoerenza and the weighted
 * territory first, pushes selected values into the model with setValueInGericoModel and
 * addRegr(getModel(name)), and derives later elements from element 0. In both methods an exception
 * is logged and the elements added so far are returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM27A extends Calcolo {

    public CalcoloTM27A(Posizione applet) {
        super(applet);
    }

    public CalcoloTM27A(Posizione applet, Object[] clusters) {
        super(applet, clusters);
    }

    /**
     * Returns ten descriptions. The array position is the group index, so entries must keep their
     * order.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        return new String[]{"Punti vendita di grandi dimensioni", "Punti vendita tradizionali",
                    "Punti vendita di frutta e verdura localizzati in supermercati o ipermercati",
                    "Negozi di frutta e verdura con piu' unita' di vendita",
                    "Punti vendita che acquistano presso i mercati generali",
                    "Punti vendita con apertura stagionale",
                    "Punti vendita localizzati in centri commerciali al dettaglio",
                    "Punti vendita con assortimento ampio",
                    "Punti vendita di dimensioni medio-grandi",
                    "Punti vendita di frutta, verdura e prodotti confezionati"
        };
    }

    /**
     * Element 0 sums four A fields. Elements 1 to 7 apply only with exactly one compiled unit,
     * elements 8 and 9 only with more than one, and elements 10 to 18 come from D fields. With
     * zero compiled units, elements 1 to 9 are all 0.
     */
    @Override
    public Vector getAD() {
        Vector vt = new Vector();
        try {
            double unitaLocaliCompilate = getUnitaLocaliCompilate(new String[]{"B00401"});
            double maxTipoArea = getMaxUnitaLocali("B00401", "B01101");
            double maxTipoEsercizio = getMaxUnitaLocali("B00401", "B00901");
            double maxTipoMerceologia = getMaxUnitaLocali("B00401", "B01201");
            vt.addElement(new Double(getDoubleValue("A00101")
                    + getDoubleValue("A00201")
                    + getDoubleValue("A00301")
                    + getDoubleValue("A00401")));
            // variabili valorizzate solo con una unita' locale compilata
            if (unitaLocaliCompilate == 1) {
                vt.addElement(new Double(getSommaUnitaLocali("B00401")));
            } else {
                vt.addElement(new Double(0));
            }
            if (unitaLocaliCompilate == 1) {
                // B13101 is added once as a single value, while B00501 is summed across units.
                vt.addElement(new Double(getSommaUnitaLocali("B00501") + getDoubleValue("B13101")));
            } else {
                vt.addElement(new Double(0));
            }
            if (unitaLocaliCompilate == 1) {
                vt.addElement(new Double(getSommaUnitaLocali("B01301")));
            } else {
                vt.addElement(new Double(0));
            }
            // Both indicators cap maxTipoEsercizio at 186, but only the second also requires it to
            // be positive. With maxTipoEsercizio 0 and maxTipoArea 1, element 4 is 1 and element 5
            // is 0.
            if (unitaLocaliCompilate == 1 && (maxTipoArea == 1 || maxTipoArea == 2) && maxTipoEsercizio <= 186) {
                vt.addElement(new Double(1));
            } else {
                vt.addElement(new Double(0));
            }
            if (unitaLocaliCompilate == 1 && maxTipoEsercizio > 0 && maxTipoEsercizio <= 186) {
                vt.addElement(new Double(1));
            } else {
                vt.addElement(new Double(0));
            }
            // maxTipoMerceologia can equal only one of 2 or 3, so elements 6 and 7 are never both
            // 1.
            if (unitaLocaliCompilate == 1 && maxTipoMerceologia == 2) {
                vt.addElement(new Double(1));
            } else {
                vt.addElement(new Double(0));
            }
            if (unitaLocaliCompilate == 1 && maxTipoMerceologia == 3) {
                vt.addElement(new Double(1));
            } else {
                vt.addElement(new Double(0));
            }
            // variabili valorizzate solo con piu' unita' locali compilate
            if (unitaLocaliCompilate > 1) {
                vt.addElement(new Double(getSommaUnitaLocali("B00401")));
            } else {
                vt.addElement(new Double(0));
            }
            if (unitaLocaliCompilate > 1) {
                vt.addElement(new Double(getSommaUnitaLocali("B00501") + getDoubleValue("B13101")));
            } else {
                vt.addElement(new Double(0));
            }
            vt.addElement(new Double(getDoubleValue("D00301")));
            vt.addElement(new Double(getDoubleValue("D00401")));
            vt.addElement(new Double(getDoubleValue("D00501")));
            vt.addElement(new Double(getDoubleValue("D00601")));
            vt.addElement(new Double(getDoubleValue("D00701")));
            vt.addElement(new Double(getDoubleValue("D00801")));
            vt.addElement(new Double(getDoubleValue("D01401")));
            vt.addElement(new Double(getDoubleValue("D01701")));
            // D02002 and D02202 share one slot, giving 19 elements in all.
            vt.addElement(new Double(getDoubleValue("D02002") + getDoubleValue("D02202")));
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vt;
    }

    /**
     * Builds 15 values: getCvCond at 0, its log10 at 1, cost figures and abbSocFam at 2 to 5, and
     * getColNew, getSociNew and getSociFam at 6 to 8. A 90000 cap follows at 9, then territorial
     * shares at 10 to 14. terrCoerenza is assigned from getCluster before the territorial array is
     * read, and that array goes to impostaTerrPonderata right after.
     */
    public Vector getRegressione() {
        Vector vt = new Vector();
        try {
            terrCoerenza = getCluster("comtr.txt", new String[]{"B00401"}, false, false, 1, 4);
            double[] clustersTerritoriali = getClustersTerritoriali("comtr.txt", new String[]{"B00401"}, false, false);
            impostaTerrPonderata(clustersTerritoriali);
            double unitaLocaliCompilate = getUnitaLocaliCompilate(new String[]{"B00401"});
            double abbSocFam = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip", abbSocFam);
            addRegr(getModel("SpeseLavDip"));
            vt.addElement(new Double(getCvCond())); //calcolo.VarModel[0]
            setValueInGericoModel("Cv", getCvCond());
            addRegr(getModel("Cv"));
            // The log is taken only when element 0 is positive. A zero or negative value gives 0
            // instead.
            if ((Double) vt.elementAt(0) > 0) {
                vt.addElement(new Double(log10(((Double) vt.elementAt(0)).doubleValue()))); //calcolo.VarModel[1]
            } else {
                vt.addElement(new Double(0));
            }
            // Element 2 combines F01001 and F01301, while the model receives them separately as
            // CostoProdSer and SpeseAcqSer. Element 5 adds abbSocFam to the same two fields.
            vt.addElement(new Double((getDoubleValue("F01001") + getDoubleValue("F01301"))));
            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));
            setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
            addRegr(getModel("CostoProdSer"));
            vt.addElement(new Double(abbSocFam));
            vt.addElement(new Double(getDoubleValue("F01101")));
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
            vt.addElement(new Double(getDoubleValue("F01001") + abbSocFam + getDoubleValue("F01301")));
            vt.addElement(new Double(getColNew(3)));
            setValueInGericoModel("ColNew", getColNew(3));
            addRegr(getModel("ColNew"));
            vt.addElement(new Double(getSociNew(3)));
            setValueInGericoModel("SociNewPerc", getSociNew(3));
            addRegr(getModel("SociNewPerc"));
            vt.addElement(new Double(getSociFam(3)));
            setValueInGericoModel("SociFamPerc", getSociFam(3));
            addRegr(getModel("SociFamPerc"));
            // Capping.
            vt.addElement(new Double(Math.min(((Double) vt.elementAt(0)).doubleValue(), 90000)));
            // Territorial elements scale Cv by the territorial share per compiled unit, e.g. Cv
            // 100000, clustersTerritoriali[0] = 0.6 and 2 units gives 30000. With no compiled unit they are 0.
            vt.addElement(new Double(unitaLocaliCompilate > 0 ? ((Double) vt.elementAt(0)).doubleValue() * clustersTerritoriali[0] / unitaLocaliCompilate : 0));
            vt.addElement(new Double(unitaLocaliCompilate > 0 ? ((Double) vt.elementAt(0)).doubleValue() * clustersTerritoriali[3] / unitaLocaliCompilate : 0));
            vt.addElement(new Double(unitaLocaliCompilate > 0 ? ((Double) vt.elementAt(0)).doubleValue() * clustersTerritoriali[4] / unitaLocaliCompilate : 0));
            // Combined shares add two clusters before scaling. For example, Cv 100000,
            // clustersTerritoriali[0] = 0.2, [3] = 0.3 and 2 units give 25000. The index pairs
            // match those of tr1 and tr4 in CalcoloTM20U.
            vt.addElement(new Double(unitaLocaliCompilate > 0 ? ((Double) vt.elementAt(0)).doubleValue() * (clustersTerritoriali[0] + clustersTerritoriali[3]) / unitaLocaliCompilate : 0));
            vt.addElement(new Double(unitaLocaliCompilate > 0 ? ((Double) vt.elementAt(0)).doubleValue() * (clustersTerritoriali[2] + clustersTerritoriali[4]) / unitaLocaliCompilate : 0));
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vt;
    }
}
