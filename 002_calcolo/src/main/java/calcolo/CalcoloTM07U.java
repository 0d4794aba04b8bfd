/*
 * Builds, for one Posizione, the inputs of a sector calculation. getAD gathers twenty-two A
 * variables from declared field codes, four of them chosen by threshold tests at 20.
 * getRegressione gathers thirteen regression variables, mostly derived from the Cv value. Along
 * the way it stores intermediate values (SpeseLavDip, Cv, Var1, Beni, CostoProdSer, SpeseAcqSer,
 * ColNew, SociNewPerc, SociFamPerc) in the model with setValueInGericoModel followed by addRegr.
 * Territorial clusters are loaded first, passed to impostaTerrPonderata and later used to weight
 * Cv. Any exception in either builder is logged and the partly filled vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM07U extends Calcolo {

    /// Costruttore standard
    public CalcoloTM07U(Posizione p) {
        super(p);
    }

    /// Costruttore standard
    public CalcoloTM07U(Posizione p, Object[] arg) {
        super(p, arg);
    }

    // Metodo che ritorna le descrizioni dei gruppi omogenei
    public String[] getDescrizioniGruppiOmogenei() {
        // Nine descriptions indexed 0 to 8, and a new array is returned on every call.
        String[] descrizioni = new String[9];
        descrizioni[0] = "Negozi con vendita prevalente di filati per maglieria";
        descrizioni[1] = "Mercerie con vendita prevalente di articoli di biancheria personale e calze che si approvvigionano da commercianti all'ingrosso";
        descrizioni[2] = "Mercerie tradizionali di piccole dimensioni";
        descrizioni[3] = "Mercerie con vendita prevalente di biancheria per la casa e tessuti per l'arredamento";
        descrizioni[4] = "Mercerie di grandi dimensioni con assortimento despecializzato";
        descrizioni[5] = "Mercerie di medie dimensioni";
        descrizioni[6] = "Mercerie con vendita prevalente di linee di biancheria personale e calze che si approvvigionano da ditte produttrici";
        descrizioni[7] = "Mercerie con vendita prevalente di maglieria, camicie ed altri capi di abbigliamento";
        descrizioni[8] = "Mercerie con vendita prevalente di tessuti e foderami per confezioni";
        return descrizioni;
    }

    /// Costruzione vettore della variabili A.
    public Vector getAD() {
        Vector listaValoriA = new Vector();
        try {
            listaValoriA.addElement(new Double(getDoubleValue("A00101")
                    + getDoubleValue("A00201") + getDoubleValue("A00301")
                    + getDoubleValue("A00401")));// A0
            // When isCodFisc is true, A1 adds a constant 1 to six fields. Otherwise it sums eight
            // fields, A01101 to A01301 among them, without the extra 1 and without A00701.
            if (isCodFisc()) {
                Double d = new Double(1 + getDoubleValue("A00501")
                        + getDoubleValue("A00601") + getDoubleValue("A00701")
                        + getDoubleValue("A00801") + getDoubleValue("A00901")
                        + getDoubleValue("A01001"));
                listaValoriA.addElement(d);// A1
            } else {
                listaValoriA.addElement(new Double(getDoubleValue("A00501")
                        + getDoubleValue("A00601") + getDoubleValue("A00801")
                        + getDoubleValue("A00901") + getDoubleValue("A01001")
                        + getDoubleValue("A01101") + getDoubleValue("A01201")
                        + getDoubleValue("A01301")));
            }
            listaValoriA.addElement(new Double(getSommaUnitaLocali("B00401")));// A2
            listaValoriA.addElement(new Double(getSommaUnitaLocali("B00501")));// A3
            listaValoriA.addElement(new Double(getSommaUnitaLocali("B00801")));// A4
            listaValoriA.addElement(new Double(getDoubleValue("D00101")));// A5
            listaValoriA.addElement(new Double(getDoubleValue("D00201")));// A6

            // A7 and A8 place D00301 according to which of D00301 and D00501 reaches 20. At most
            // one of them is nonzero, and both are 0 when the two fields are both at least 20 or
            // both below it. Example: D00301 = 30 and D00501 = 10 give A7 = 30 and A8 = 0.
            if (getDoubleValue("D00301") >= 20 && getDoubleValue("D00501") < 20) {
                listaValoriA.addElement(new Double(getDoubleValue("D00301")));// A7
            } else {
                listaValoriA.addElement(new Double(0));// A7
            }
            if (getDoubleValue("D00301") < 20 && getDoubleValue("D00501") >= 20) {
                listaValoriA.addElement(new Double(getDoubleValue("D00301")));// A8
            } else {
                listaValoriA.addElement(new Double(0));// A8
            }
            listaValoriA.addElement(new Double(getDoubleValue("D00401")));// A9
            // A10 and A11 do the same for D00501, testing the sum D00501 + D00401 against 20 with
            // D00301 on the opposite side. Example: D00501 = 12, D00401 = 10 and D00301 = 5 make
            // the sum 22, so A10 = 12 and A11 = 0.
            if (getDoubleValue("D00501") + getDoubleValue("D00401") >= 20
                    && getDoubleValue("D00301") < 20) {
                listaValoriA.addElement(new Double(getDoubleValue("D00501")));// A10
            } else {
                listaValoriA.addElement(new Double(0));// A10
            }
            if (getDoubleValue("D00501") + getDoubleValue("D00401") < 20
                    && getDoubleValue("D00301") >= 20) {
                listaValoriA.addElement(new Double(getDoubleValue("D00501")));// A11
            } else {
                listaValoriA.addElement(new Double(0));// A11
            }
            listaValoriA.addElement(new Double(getDoubleValue("D00601")));// A12
            listaValoriA.addElement(new Double(getDoubleValue("D00701")));// A13
            listaValoriA.addElement(new Double(getDoubleValue("D00801")));// A14
            listaValoriA.addElement(new Double(getDoubleValue("D00901")));// A15
            listaValoriA.addElement(new Double(getDoubleValue("D01001")));// A16
            listaValoriA.addElement(new Double(getDoubleValue("D01301")));// A17
            listaValoriA.addElement(new Double(getDoubleValue("D01401")));// A18
            listaValoriA.addElement(new Double(getDoubleValue("D01901")));// A19
            listaValoriA.addElement(new Double(getDoubleValue("D02001")));// A20
            listaValoriA.addElement(new Double(getDoubleValue("D02301")));// A21

        } catch (Exception e) {
            // Only logged, so the vector may stop before A21 and callers then get a shorter list.
            MetodiUtili.logEccezioni(e);
        }

        return listaValoriA;
    }

    /**
     * Costruisce il vettore delle variabili della regressione.
     *
     * @return Vector variabili della regressione
     */
    public Vector getRegressione() {
        Vector vettoreImp = new Vector();
        try {

            // Clusters are loaded before any variable, and the array is kept for the three
            // weighted variables at the end.
            double[] clusters = getClustersTerritoriali("comtr.txt",
                    new String[]{"B00101"}, false, false);
            impostaTerrPonderata(clusters);
            // R0
            double lavDip = calcolaAbbattimentoF12();
            // lavDip is computed once, so the value stored as SpeseLavDip is the same one appended
            // later as R7.
            setValueInGericoModel("SpeseLavDip", lavDip);
            addRegr(getModel("SpeseLavDip"));
            // This Cv value becomes element 0, and the capped, percentage and cluster-weighted
            // variables below all read it back with elementAt(0).
            vettoreImp.addElement(new Double(getCvCond()));// R1
            setValueInGericoModel("Cv", getCvCond());
            addRegr(getModel("Cv"));
            // Caps Cv at 15000 and at 50000, so Cv = 30000 gives 15000 and 30000. These are
            // positions 1 and 2, the ones getRegressioneAS rescales.
            vettoreImp.addElement(
                    new Double(
                            Math.min(((Double) vettoreImp.elementAt(0)).doubleValue(), 15000)));// R2
            vettoreImp.addElement(new Double(
                    Math.min(((Double) vettoreImp.elementAt(0)).doubleValue(), 50000)));// R3
            // D01901 acts as a percentage of Cv: Cv = 20000 and D01901 = 25 give 20000 * 0.25 =
            // 5000. The raw D01901 is what is stored as Var1.
            vettoreImp.addElement(new Double(
                    ((Double) vettoreImp.elementAt(0)).doubleValue() * (getDoubleValue("D01901") / 100)));// R4
            setValueInGericoModel("Var1",
                    getDoubleValue("D01901"));
            addRegr(getModel("Var1"));
            vettoreImp.addElement(new Double(getDoubleValue("F01101")));// R5
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
            vettoreImp.addElement(new Double(
                    getDoubleValue("F01001") + getDoubleValue("F01301")));// R6
            setValueInGericoModel("CostoProdSer",
                    getDoubleValue("F01001"));
            addRegr(getModel("CostoProdSer"));
            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));
            vettoreImp.addElement(new Double(lavDip));// R7
            vettoreImp.addElement(new Double(getColNew(3)));// R8
            setValueInGericoModel("ColNew", getColNew(3));
            addRegr(getModel("ColNew"));
            vettoreImp.addElement(new Double(getSociNew(3)));// R9
            setValueInGericoModel("SociNewPerc", getSociNew(3));
            addRegr(getModel("SociNewPerc"));
            vettoreImp.addElement(new Double(getSociFam(3)));// R10
            setValueInGericoModel("SociFamPerc", getSociFam(3));
            addRegr(getModel("SociFamPerc"));
            // R11
            double clustercomune = getUnitaLocaliCompilate(new String[]{"B00101"});
            // A zero count would make the double division give Infinity or NaN instead of
            // throwing, so 0 is stored. Example: Cv = 40000, clusters[2] + clusters[4] = 1 and
            // clustercomune = 2 give 20000.
            if (clustercomune != 0) {
                vettoreImp.addElement(new Double(((Double) vettoreImp.elementAt(0)).doubleValue()
                        * (clusters[2] + clusters[4]) / clustercomune));
            } else {
                vettoreImp.addElement(new Double(0));
            }
            // R12
            clustercomune = getUnitaLocaliCompilate(new String[]{"B00101"});
            // The count is fetched again, with the same argument, before each weighted variable.
            // R12 weights Cv by clusters[5] and R13 by clusters[0] + clusters[3], each divided by
            // that count.
            if (clustercomune != 0) {
                vettoreImp.addElement(new Double(((Double) vettoreImp.elementAt(0)).doubleValue()
                        * clusters[5] / clustercomune));
            } else {
                vettoreImp.addElement(new Double(0));
            }
            // R13
            clustercomune = getUnitaLocaliCompilate(new String[]{"B00101"});
            if (clustercomune != 0) {
                vettoreImp.addElement(new Double(((Double) vettoreImp.elementAt(0)).doubleValue()
                        * (clusters[0] + clusters[3]) / clustercomune));
            } else {
                vettoreImp.addElement(new Double(0));
            }
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vettoreImp;
    }

}
