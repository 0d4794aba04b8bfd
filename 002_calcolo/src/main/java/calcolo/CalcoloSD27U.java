/*
 * Builds the input vectors for the sd27 study from the position's values. getAD produces 35 items
 * made of raw values, sums and 0/1 flags. getRegressione produces eight regression variables,
 * storing all but the last in the model and registering each stored one with addRegr. No
 * territorial cluster is computed here, and no item depends on another item's result, so the only
 * ordering rule is the index each item lands at. Both builders log any exception through
 * MetodiUtili and then rethrow it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe che calcola il centro territoriale, le regressioni e l'assegnazione
 * per la sd27.
 */
public class CalcoloSD27U extends Calcolo {

    public CalcoloSD27U(Posizione posizPadre) {
        super(posizPadre);
    }

    public CalcoloSD27U(Posizione posizPadre, Object[] params) {
        super(posizPadre, params);
    }

    /**
     * Builds the 35 AD items in a fixed order; any exception is logged and rethrown, so callers
     * never receive fewer than 35 items.
     */
    public Vector getAD() throws Exception {
        // Each item is identified only by its index, so adding or removing one moves every later
        // item. Item 10 is 1 for a C00501 of 1 or 2. Items 14 and 15 split C01301 into 1 to 3 and
        // 4 to 5, so at most one of them is 1, and both are 0 for any other code. Item 16 is 1
        // when C01401 or C01501 equals 1 or when C02501 is positive; C02501 is also item 20.
        Vector AD = new Vector();
        try {

            /* 1 */
            double numSociConv = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301");
            AD.addElement(new java.lang.Double(numSociConv));

            /* 2 */
            double numSociConvOp = getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601")
                    + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901");
            AD.addElement(new java.lang.Double(numSociConvOp));

            /* 3 facEsternaEntrata quantitativo */
            AD.addElement(new java.lang.Double(getDoubleValue("B00401")));
            /* 4 cardIndUscita */
            AD.addElement(new java.lang.Double(getDoubleValue("B00501") + getDoubleValue("B00601")));
            /* 5 */
            AD.addElement(new java.lang.Double(getDoubleValue("B00701")));
            /* 6 facEsternaUscita */
            AD.addElement(new java.lang.Double(getDoubleValue("B00801")));
            /* 7 pellGrezzo */
            AD.addElement(new java.lang.Double(getDoubleValue("C00101")));
            /* 8 pellIterAvanzato */
            AD.addElement(new java.lang.Double(getDoubleValue("C00201")));
            /* 9 pellManufatte */
            AD.addElement(new java.lang.Double(getDoubleValue("C00301")));
            /* 10 pellFinisAgg (1,0) */
            if ((getDoubleValue("C00501") == 1 || getDoubleValue("C00501") == 2))
                AD.addElement(new java.lang.Double(1));
            else
                AD.addElement(new java.lang.Double(0));
            /* 11 pellLavVendita */
            AD.addElement(new java.lang.Double(getDoubleValue("C00701") + getDoubleValue("C00801") + getDoubleValue("C00901")));
            /* 12 pelliManufatte integrato */
            AD.addElement(new java.lang.Double(getDoubleValue("C01001") + getDoubleValue("C01101")));
            /* 13 pellCinture */
            AD.addElement(new java.lang.Double(getDoubleValue("C01201")));
            /* 14 C01301 pari a 1, 2 o 3 (1,0) */
            if ((getDoubleValue("C01301") == 1 || getDoubleValue("C01301") == 2 || getDoubleValue("C01301") == 3))
                AD.addElement(new java.lang.Double(1));
            else
                AD.addElement(new java.lang.Double(0));

            /* 15 altriManufatte (1,0) */
            if ((getDoubleValue("C01301") == 4 || getDoubleValue("C01301") == 5))
                AD.addElement(new java.lang.Double(1));
            else
                AD.addElement(new java.lang.Double(0));
            /* 16 fornoPell (1,0) */
            if ((getDoubleValue("C01401") == 1) || (getDoubleValue("C01501") == 1) || (getDoubleValue("C02501") > 0))
                AD.addElement(new java.lang.Double(1));
            else
                AD.addElement(new java.lang.Double(0));

            /* 17 concia */
            AD.addElement(new java.lang.Double(getDoubleValue("C01601") + getDoubleValue("C01701")));
            /* 18 altreFasiLav */
            AD.addElement(new java.lang.Double(getDoubleValue("C02001") + getDoubleValue("C02101") + getDoubleValue("C02201")));
            /* 19 cardIndEntrata */
            AD.addElement(new java.lang.Double(getDoubleValue("C02301")));
            /* 20 cardIndEntrataTinta */
            AD.addElement(new java.lang.Double(getDoubleValue("C02501")));

            /*** item Reparti ***/

            /* 21 rep_dest */
            if ((getDoubleValue("D00501")) == 1) {
                // Items 21 to 28, 32 and 33 are 1 only for a value of exactly 1, and any other
                // value, including 2, gives 0. Items 29 to 31 pass their value through unchanged.
                AD.addElement(new java.lang.Double(1));
            } else {
                AD.addElement(new java.lang.Double(0));
            }
            /* 22 rep_acqVendita */
            if ((getDoubleValue("D00601")) == 1) {
                AD.addElement(new java.lang.Double(1));
            } else {
                AD.addElement(new java.lang.Double(0));
            }
            /* 23 rep_prog */
            if ((getDoubleValue("D00701")) == 1) {
                AD.addElement(new java.lang.Double(1));
            } else {
                AD.addElement(new java.lang.Double(0));
            }
            /* 24 rep_tiraggio */
            if ((getDoubleValue("D00801")) == 1) {
                AD.addElement(new java.lang.Double(1));
            } else {
                AD.addElement(new java.lang.Double(0));
            }
            /* 25 rep_taglio */
            if ((getDoubleValue("D00901")) == 1) {
                AD.addElement(new java.lang.Double(1));
            } else {
                AD.addElement(new java.lang.Double(0));
            }
            /* 26 rep_sprovv */
            if ((getDoubleValue("D01001")) == 1) {
                AD.addElement(new java.lang.Double(1));
            } else {
                AD.addElement(new java.lang.Double(0));
            }
            /* 27 rep_intern */
            if ((getDoubleValue("D01101")) == 1) {
                AD.addElement(new java.lang.Double(1));
            } else {
                AD.addElement(new java.lang.Double(0));
            }
            /* 28 rep_chiusura */
            if ((getDoubleValue("D01201")) == 1) {
                AD.addElement(new java.lang.Double(1));
            } else {
                AD.addElement(new java.lang.Double(0));
            }
            /* 29 rep_sviluppo */
            AD.addElement(new java.lang.Double(getDoubleValue("D01401")));
            /* 30 rep_montaggio */
            AD.addElement(new java.lang.Double(getDoubleValue("D01601")));
            /* 31 rep_incollaggio */
            AD.addElement(new java.lang.Double(getDoubleValue("D02101")));
            /* 32 rep_controlli */
            if ((getDoubleValue("D02301")) == 1) {
                AD.addElement(new java.lang.Double(1));
            } else {
                AD.addElement(new java.lang.Double(0));
            }
            /* 33 rep_accessori */
            if ((getDoubleValue("D02401")) == 1) {
                AD.addElement(new java.lang.Double(1));
            } else {
                AD.addElement(new java.lang.Double(0));
            }
            /* 34 numMacchPreacc */
            if ((getDoubleValue("B01201") == getDoubleValue("B01701")) && (getDoubleValue("B00301") == getDoubleValue("B01601"))) {
                // Example: B01201 = 3, B01701 = 3 and B00301 equal to B01601 give 3.
                AD.addElement(new java.lang.Double(getDoubleValue("B01201")));
            } else {
                // If either pair differs, for example B01701 = 2, the item becomes 3 + 2 = 5.
                AD.addElement(new java.lang.Double(getDoubleValue("B01201") + getDoubleValue("B01701")));
            }
            /* 35 */
            AD.addElement(new java.lang.Double(getDoubleValue("B01801")));

        } catch (Exception e) {
            // The exception is recorded and then rethrown unchanged, so the partially built vector
            // is discarded and the caller still sees the failure.
            MetodiUtili.logEccezioni(e);
            throw e;
        }

        return AD;
    }

    /**
     * A new nine-element array is built on each call.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        String ans[] = {"Aziende operanti prevalentemente in conto proprio specializzate nella produzione di piccola pelletteria e cinture",
                "Aziende specializzate nella produzione di articoli destinati ad ufficio, cartoleria e gadget aziendali",
                "Aziende in conto terzi di grandi dimensioni",
                "Aziende in conto proprio specializzate nella produzione di borse da donna",
                "Grandi aziende operanti prevalentemente in conto proprio",
                "Piccole aziende in conto terzi specializzate nella fase di preparazione, montatura e cucitura di borse da donna",
                "Piccoli terzisti monofase specializzati nella piccola pelletteria",
                "Aziende operanti prevalentemente in conto terzi",
                "Piccoli laboratori artigiani in conto proprio con vendita a privati"};
        return ans;
    }

    // Regressione sd27

    public java.util.Vector getRegressione() throws Exception {
        java.util.Vector regr = new java.util.Vector();
        try {
            double num = 0;

            // collFam
            num = getDoubleValue("A01201");
            regr.addElement(new java.lang.Double(num));
            // CollFam, SociAsso and SociFam are truncated to int in the model, while the other
            // variables are stored as doubles.
            setValueInGericoModel("CollFam", (int) num);
            addRegr(getModel("CollFam"));

            // sociAsso
            num = (getDoubleValue("A01601") == 0) ? getDoubleValue("A01401")
                    : (getDoubleValue("A01401") + getDoubleValue("A01601") - 1);
            // With A01601 = 1, the formula gives A01401 alone, the same as with A01601 = 0.
            regr.addElement(new java.lang.Double(num));
            setValueInGericoModel("SociAsso", (int) num);
            addRegr(getModel("SociAsso"));

            // cvProd
            num = (getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001"))
                    - getDoubleValue("F00501");

            // Clamped at zero: a sum of 80 for F00101, F00901 and F01001 with F00501 = 120 gives
            // -40, which is recorded as 0 in both places.
            regr.addElement(new java.lang.Double(max(num, 0)));
            setValueInGericoModel("CvProd", max(num, 0));
            addRegr(getModel("CvProd"));

            // beni
            num = getDoubleValue("F01101");
            regr.addElement(new java.lang.Double(num));
            setValueInGericoModel("Beni", num);
            addRegr(getModel("Beni"));

            // speseLavDip
            num = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            // This value is not clamped, so an X00101 larger than F01201 plus X00201 gives a
            // negative value.
            regr.addElement(new java.lang.Double(num));

            setValueInGericoModel("SpeseLavDip", num);
            addRegr(getModel("SpeseLavDip"));

            // speseAcqSer
            num = getDoubleValue("F01301");
            regr.addElement(new java.lang.Double(num));

            setValueInGericoModel("SpeseAcqSer", num);
            addRegr(getModel("SpeseAcqSer"));

            // *************
            // Item assegnanti regressione
            // *************

            // sociFam
            num = (getDoubleValue("A01601") == 0) ? getDoubleValue("A01401") + getDoubleValue("A01201")
                    : (getDoubleValue("A01401") + getDoubleValue("A01601") - 1 + getDoubleValue("A01201"));
            // sociFam is sociAsso plus A01201: A01401 = 2, A01601 = 0 and A01201 = 1 give 3. With
            // A01601 = 4 the result is 2 + 4 - 1 + 1 = 6.
            regr.addElement(new java.lang.Double(num));
            setValueInGericoModel("SociFam", (int) num);

            addRegr(getModel("SociFam"));

            // Beni (logaritmo)
            num = (getDoubleValue("F01101") > 0) ? log10(getDoubleValue("F01101")) : 0;
            // Index 7 is kept only in the vector. A non-positive F01101 gives 0 instead of a
            // logarithm.
            regr.addElement(new java.lang.Double(num));
        } catch (Exception e) {
            // The exception is logged and rethrown as in getAD, so a failure never returns a
            // partial vector.
            MetodiUtili.logEccezioni(e);
            throw e;
        }

        // The returned order is collFam, sociAsso, cvProd, beni, speseLavDip, speseAcqSer,
        // sociFam, log of beni.
        return regr;
    }

}
