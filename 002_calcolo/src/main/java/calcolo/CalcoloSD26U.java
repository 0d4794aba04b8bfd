/*
 * Builds the input vectors for the sd26 study from the position's values. getAD turns answer codes
 * into 29 numeric items: raw values, sums and 0/1 flags. getRegressione first sets the territorial
 * cluster and then collects eight regression variables, storing six of them in the model and
 * registering each stored one with addRegr. The cluster must come first because the fourth
 * regression variable depends on it. getTerritorialita can be overridden, so a subclass can change
 * the cluster lookup without touching this flow.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe che calcola il centro territoriale, le regressioni e l'assegnazione
 * per la sd26.
 */
public class CalcoloSD26U extends Calcolo {

    public CalcoloSD26U(Posizione posizPadre) {
        super(posizPadre);
    }

    public CalcoloSD26U(Posizione posizPadre, Object[] params) {
        super(posizPadre, params);
    }

    /**
     * Position in the vector is the only identity of each item, so inserting or reordering an item
     * shifts the index of every later one.
     */
    public Vector getAD() throws Exception {
        Vector AD = new Vector();
        /* 1 */
        double numSociConv = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301");
        AD.addElement(new java.lang.Double(numSociConv));
        /* 2 */
        double numSociConvOp = getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601")
                + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901");
        AD.addElement(new java.lang.Double(numSociConvOp));
        /* 3 facEsternaEntrata quantitativo */
        AD.addElement(new java.lang.Double(getDoubleValue("Artigiano")));
        /* 4 lavAltraFase */
        AD.addElement(new java.lang.Double(getDoubleValue("B00401")));
        /* 5 facEsternaUscita */
        AD.addElement(new java.lang.Double(getDoubleValue("B00801")));
        /* 6 cardIndUscita */
        AD.addElement(new java.lang.Double(getDoubleValue("B00501") + getDoubleValue("B00601")));
        /* 7 pellIterAvanzato */
        AD.addElement(new java.lang.Double(getDoubleValue("C00201")));
        /* 8 pellGrezzo */
        AD.addElement(new java.lang.Double(getDoubleValue("C00101")));
        /* 9 pellLavVendita */
        AD.addElement(new java.lang.Double(getDoubleValue("C00601") + getDoubleValue("C00701") + getDoubleValue("C00801")));
        /* 10 pellFinisAgg (1,0) */
        if (getDoubleValue("C00401") == 2)
            AD.addElement(new java.lang.Double(1));
        else
            AD.addElement(new java.lang.Double(0));
        /* 11 pellSemiLavoraDaOper (1,0) */
        if (getDoubleValue("C00401") == 3)
            AD.addElement(new java.lang.Double(1));
        else
            AD.addElement(new java.lang.Double(0));
        /* 12 pelliManufatte */
        AD.addElement(new java.lang.Double(getDoubleValue("C00501")));
        /* 13 pellCinture */
        AD.addElement(new java.lang.Double(getDoubleValue("C01101")));
        /* 14 altriManufatte (1,0) */
        if ((getDoubleValue("C01301") == 4) || (getDoubleValue("C01301") == 5))
            AD.addElement(new java.lang.Double(1));
        else
            AD.addElement(new java.lang.Double(0));
        /* 15 fornoPell (1,0) */
        if ((getDoubleValue("C01401") == 1) || (getDoubleValue("C01501") == 1) || (getDoubleValue("C02501") > 0))
            AD.addElement(new java.lang.Double(1));
        else
            AD.addElement(new java.lang.Double(0));
        /* 16 concia */
        AD.addElement(new java.lang.Double(getDoubleValue("C01601") + getDoubleValue("C01701")));
        /* 17 altreFasiLav */
        AD.addElement(new java.lang.Double(getDoubleValue("C02101") + getDoubleValue("C02201")));
        /* 18 cardIndEntrata */
        AD.addElement(new java.lang.Double(getDoubleValue("C02301")));
        /* 19 qualAttMan = qualitaProdotto */
        AD.addElement(new java.lang.Double(getDoubleValue("D00501")));
        /* 20 - altreEsternalizzazioni */
        AD.addElement(new java.lang.Double(getDoubleValue("D00601")));
        /* 21 cicFabs */
        AD.addElement(new java.lang.Double(getDoubleValue("D00801")));
        /* 22 preoin */
        AD.addElement(new java.lang.Double(getDoubleValue("D00901")));
        /* 23 assVett */
        AD.addElement(new java.lang.Double(getDoubleValue("D01001")));
        /* 24 ferOndUlParte1 */
        AD.addElement(new java.lang.Double(getDoubleValue("D01101")));
        /* 25 ferOndUlParte2 */
        AD.addElement(new java.lang.Double(getDoubleValue("D01201")));
        /* 26 alsLattFor */
        AD.addElement(new java.lang.Double(getDoubleValue("D01301")));
        /* 27 bagnoCr */
        AD.addElement(new java.lang.Double(getDoubleValue("D01901")));
        /* 28 presMo */
        AD.addElement(new java.lang.Double(getDoubleValue("D01402")));
        /* 29 bagnoOlio */
        AD.addElement(new java.lang.Double(getDoubleValue("D01802")));

        // Items 10 and 11 test the same C00401 code against 2 and 3, so at most one of them is 1.
        // Item 14 is 1 for a C01301 of 4 or 5. Item 15 is 1 if any one of its three tests holds:
        // for example, C01401 = 0, C01501 = 0 and C02501 = 2 still give 1.
        return AD;
    }

    /**
     * A new six-element array is built on each call, so a caller can alter it without affecting
     * later calls.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        String ans[] = {"Piccoli laboratori artigiani in conto proprio con vendita a privati",
                "Piccole aziende integrate operanti in conto proprio",

                "Aziende in conto proprio che esternalizzano alcune fasi della lavorazione",
                "Piccoli terzisti monofase",

                "Grandi produttori in conto proprio a ciclo completo",
                "Grandi aziende a ciclo completo operanti prevalentemente in conto terzi"

        };
        return ans;
    }

    public java.util.Vector getRegressione() throws Exception {
        // The cluster step must run before item 4, which reads clusterGen. Because
        // getTerritorialita is dispatched virtually, a CalcoloSD26UAS uses its own table here.
        java.util.Vector regr = new java.util.Vector();

        // cluster territoriale
        clusterGen = getTerritorialita(getValue("B00101"));

        setValueInGericoModel("ClusterGenerale", clusterGen);

        addTerr(getModel("ClusterGenerale"));

        // 1 collFam
        double num = getDoubleValue("A01201");

        regr.addElement(new java.lang.Double(num));

        // The model receives CollFam truncated to int, while the vector keeps the double value.
        setValueInGericoModel("CollFam", (int) num);

        addRegr(getModel("CollFam"));

        // 2 sociAsso
        num = (getDoubleValue("A01601") == 0) ? getDoubleValue("A01401")
                : (getDoubleValue("A01401") + getDoubleValue("A01601") - 1);
        // Example: A01401 = 2 and A01601 = 3 give 2 + 3 - 1 = 4. With A01601 = 0 the result is
        // just 2.
        regr.addElement(new java.lang.Double(num));

        setValueInGericoModel("SociAsso", (int) num);

        addRegr(getModel("SociAsso"));

        // 3 cvProd

        num = (getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001"))
                - getDoubleValue("F00501");

        // Negative results are clamped to zero both in the vector and in the model: a sum of 100
        // for F00101, F00901 and F01001 with F00501 = 150 gives -50, which is recorded as 0.
        regr.addElement(new java.lang.Double(max(num, 0)));
        setValueInGericoModel("CvProd", max(num, 0));

        addRegr(getModel("CvProd"));

        // 4 cvProd, valorizzato solo per i cluster 2 e 4
        if ((clusterGen != 2) && (clusterGen != 4)) {
            // Item 4 repeats the clamped cvProd only for clusters 2 and 4 and is 0 elsewhere. It
            // is never stored in the model or passed to addRegr.
            regr.addElement(new java.lang.Double(0));
        } else {
            regr.addElement(new java.lang.Double(max(num, 0)));
        }

        // 5 beni
        num = getDoubleValue("F01101");
        regr.addElement(new java.lang.Double(num));
        setValueInGericoModel("Beni", num);
        addRegr(getModel("Beni"));

        // 6 Beni (logaritmo)
        double logarN = (num > 0) ? log10(num) : 0;
        // Item 6 uses 0 instead of taking the logarithm of zero or a negative value. Like item 4,
        // it is kept only in the vector.
        regr.addElement(new java.lang.Double(logarN));

        // 7 speseLavDip
        num = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
        // speseLavDip is not clamped, so an X00101 larger than F01201 plus X00201 gives a negative
        // value.
        regr.addElement(new java.lang.Double(num));
        setValueInGericoModel("SpeseLavDip", num);
        addRegr(getModel("SpeseLavDip"));

        // 8 speseAcqSer
        num = getDoubleValue("F01301");
        regr.addElement(new java.lang.Double(num));
        setValueInGericoModel("SpeseAcqSer", num);

        addRegr(getModel("SpeseAcqSer"));
        // The returned order is collFam, sociAsso, cvProd, cluster-dependent cvProd, beni, log of
        // beni, speseLavDip, speseAcqSer.
        return regr;
    }
}
