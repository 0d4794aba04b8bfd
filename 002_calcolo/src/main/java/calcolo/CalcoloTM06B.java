/*
 * Builds, for one Posizione, the inputs of a sector calculation. getAD collects the A variables
 * from declared field codes. getRegressione collects the regression variables, most of them
 * derived from the Cv value, and stores several intermediate values in the model through
 * setValueInGericoModel followed by addRegr. Territorial clusters are loaded first and passed to
 * impostaTerrPonderata. Both builders catch any exception, log it and return the partly filled
 * vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM06B extends Calcolo {

    /// Costruttore standard
    public CalcoloTM06B(Posizione p) {
        super(p);
    }

    /// Costruttore standard
    public CalcoloTM06B(Posizione p, Object[] arg) {
        super(p, arg);
    }

    // Metodo che ritorna le descrizioni dei gruppi omogenei
    public String[] getDescrizioniGruppiOmogenei() {
        // A new array is returned on every call, and each description is identified only by its
        // index, 0 to 4.
        String[] descrizioni = new String[5];
        descrizioni[0] = "Negozi di strumenti musicali di media dimensione";
        descrizioni[1] = "Negozi di strumenti musicali di grandi dimensioni";
        descrizioni[2] = "Piccoli negozi di strumenti musicali che svolgono attivita' di noleggio";
        descrizioni[3] = "Piccoli negozi di strumenti musicali che svolgono attivita' di conto vendita";
        descrizioni[4] = "Piccoli negozi di strumenti musicali";
        return descrizioni;
    }

    /// Costruzione vettore della variabili A.
    public Vector getAD() {
        Vector listaValoriA = new Vector();
        try {
            listaValoriA.addElement(new Double(getDoubleValue("A00101")
                    + getDoubleValue("A00201") + getDoubleValue("A00301")
                    + getDoubleValue("A00401")));// A0
            // A1 has two formulas. With isCodFisc true it sums A00501, A00701 and A00901.
            // Otherwise A00701 is dropped and A01101 and A01301 enter instead.
            if (isCodFisc()) {
                Double d = new Double(getDoubleValue("A00501")
                        + getDoubleValue("A00701") + getDoubleValue("A00901"));
                listaValoriA.addElement(d);// A1
            } else {
                if (!isCodFisc() && getDoubleValue("A01101") > 0) {
                    // A positive A01101 contributes one less than its value. For example, A01101 =
                    // 3, A01301 = 1, A00501 = 2 and A00901 = 0 give 3 - 1 + 1 + 2 + 0 = 5.
                    Double d = new Double(getDoubleValue("A01101") - 1
                            + getDoubleValue("A01301") + getDoubleValue("A00501")
                            + getDoubleValue("A00901"));
                    listaValoriA.addElement(d);// A1
                } else if (!isCodFisc() && getDoubleValue("A01101") == 0) {
                    Double d = new Double(getDoubleValue("A01301")
                            + getDoubleValue("A00501") + getDoubleValue("A00901"));
                    listaValoriA.addElement(d);// A1
                }
            }
            listaValoriA.addElement(new Double(getSommaUnitaLocali("B00301")));// A2
            listaValoriA.addElement(new Double(getSommaUnitaLocali("B00401")
                    + getDoubleValue("B07101")));// A3
            listaValoriA.addElement(new Double(getSommaUnitaLocali("B00501")
                    + getDoubleValue("B07201")));// A4
            listaValoriA.addElement(new Double(getDoubleValue("D01401")
                    + getDoubleValue("D01501") + getDoubleValue("D01601")));// A5
            listaValoriA.addElement(new Double(getDoubleValue("D02201")
                    + getDoubleValue("D02202")));// A6
            listaValoriA.addElement(new Double(getDoubleValue("D03401")));// A7
            listaValoriA.addElement(new Double(getDoubleValue("D03501")));// A8

        } catch (Exception e) {
            // The failure is only logged, so the vector keeps whatever was added before it and can
            // be shorter than the full A0 to A8 list.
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
            // The cluster array is kept because the last variable weights Cv by two of its
            // entries.
            double[] clusters = getClustersTerritoriali("comtr.txt",
                    new String[]{"B00101"}, false, false);
            impostaTerrPonderata(clusters);
            // R0
            double lavDip = calcolaAbbattimentoF12();
            // Computed once into lavDip, so the value stored as SpeseLavDip is the same one
            // appended later as R4.
            setValueInGericoModel("SpeseLavDip", lavDip);
            addRegr(getModel("SpeseLavDip"));
            // This Cv value is element 0, and every capped or cluster-weighted variable below
            // reads it back with elementAt(0).
            vettoreImp.addElement(new Double(getCvCond()));// R1
            setValueInGericoModel("Cv", getCvCond());
            addRegr(getModel("Cv"));
            vettoreImp.addElement(new Double(
                    getDoubleValue("F01001") + getDoubleValue("F01301")));// R2
            setValueInGericoModel("CostoProdSer",
                    getDoubleValue("F01001"));
            addRegr(getModel("CostoProdSer"));
            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));
            vettoreImp.addElement(new Double(getDoubleValue("F01101")));// R3
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
            vettoreImp.addElement(new Double(lavDip));// R4
            vettoreImp.addElement(new Double(getSociFam(3)));// R5
            setValueInGericoModel("SociFamPerc", getSociFam(3));
            addRegr(getModel("SociFamPerc"));
            // Caps Cv at 65000 and at 130000, so Cv = 90000 gives 65000 and 90000. These are
            // positions 5 and 6, the only ones getRegressioneAS rescales.
            vettoreImp.addElement(
                    new Double(Math.min(((Double) vettoreImp.elementAt(0)).doubleValue(), 65000)));// R6
            vettoreImp.addElement(new Double(
                    Math.min(((Double) vettoreImp.elementAt(0)).doubleValue(), 130000)));// R7
            // R8
            double clustercomune = getUnitaLocaliCompilate(new String[]{"B00101"});
            // A zero divisor would give Infinity or NaN in double arithmetic rather than an
            // exception, so 0 is stored instead. Example: Cv = 40000, clusters[2] + clusters[4] =
            // 1 and clustercomune = 2 give 20000.
            if (clustercomune != 0) {
                vettoreImp.addElement(new Double(((Double) vettoreImp.elementAt(0)).doubleValue()
                        * (clusters[2] + clusters[4]) / clustercomune));
            } else {
                vettoreImp.addElement(new Double(0));
            }
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vettoreImp;
    }

}
