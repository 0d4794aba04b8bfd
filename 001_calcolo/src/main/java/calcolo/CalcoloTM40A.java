/*
 * Builds the two ordered numeric input lists for one sector computation by reading the fields of
 * the Posizione through inherited getters. getAD collects 0/1 flags and raw field values.
 * getRegressione collects regression variables, several of them capped or scaled by its first
 * element, and registers some of them in the model. Each model registration is a
 * setValueInGericoModel call followed by addRegr(getModel) with the same name, so each pair must
 * stay together and in that order. On any exception both methods log it and return whatever
 * elements were added before the failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM40A extends Calcolo {
    public CalcoloTM40A(Posizione posizione) {
        super(posizione);
    }

    /**
     * Returns fourteen fixed labels, always in the same order.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        return new String[]{
                "Negozi specializzati in allestimenti floreali per eventi, ricorrenze e cerimonie",
                "Negozi che si approvvigionano da imprese produttrici",
                "Chioschi",
                "Negozi di piccole dimensioni con assortimento despecializzato",
                "Negozi di grandi dimensioni",
                "Negozi e garden center con offerta orientata verso i prodotti per il giardinaggio e l'hobbistica",
                "Negozi di piccole dimensioni che si approvvigionano tramite grossisti/importatori",
                "Chioschi ubicati in prossimita' di cimiteri, ospedali e case di cura",
                "Negozi specializzati in allestimenti funebri",
                "Punti vendita con offerta estesa ai servizi di manutenzione e/o di progettazione e realizzazione di verde pubblico e privato",
                "Negozi ubicati in prossimita' di cimiteri, ospedali e case di cura",
                "Vivai",
                "Negozi con offerta orientata verso le composizioni di fiori freschi, secchi e/o artificiali",
                "Negozi inseriti in centri commerciali al dettaglio o in ipermercati"
        };
    }

    /**
     * Each element's meaning comes only from its position, so inserting, removing or reordering an
     * addElement shifts every later element.
     */
    public Vector getAD() {
        Vector vector = new Vector();

        try {
            // The result is used only for the two-or-three flag further down.
            double maxUnitaLocali = getMaxUnitaLocali("B00401", "B01501");
            double ind = 0.0;
            // The two branches differ: the isCodFisc branch starts at 1.0 and adds fields A00702
            // to A01002, while the other starts at 0, adds A00802 to A01202 and adds A01301 too.
            // Example for the first branch: day fields summing to 156 give 0.5, A00501 = 0 and
            // percentages summing to 50 give 0.5, so ind = 1 + 0.5 + 0 + 0.5 = 2.0.
            if (isCodFisc()) {
                ind = 1.0 + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312.0 +
                        getDoubleValue("A00501") +
                        (getDoubleValue("A00702") + getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002")) / 100.00;
            } else {
                ind = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312.0 +
                        getDoubleValue("A00501") +
                        (getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002") + getDoubleValue("A01102") + getDoubleValue("A01202")) / 100.00 +
                        getDoubleValue("A01301");
            }

            // The comparison is strict, so a value of exactly 30 gives 0.
            if (getDoubleValue("D03901") > 30)
                vector.addElement(new Double(1.0));
            else
                vector.addElement(new Double(0.0));
            // Exact equality: only a maximum of 2.0 or 3.0 sets the flag, and 1.0 or 4.0 give 0.
            if (maxUnitaLocali == 2.0 || maxUnitaLocali == 3.0)
                vector.addElement(new Double(1.0));
            else
                vector.addElement(new Double(0.0));
            if (getDoubleValue("D03801") > 30)
                vector.addElement(new Double(1.0));
            else
                vector.addElement(new Double(0.0));
            // The flag is set if either field is exactly 1.0.
            if (getDoubleValue("D04801") == 1.0 || getDoubleValue("D04901") == 1.0)
                vector.addElement(new Double(1.0));
            else
                vector.addElement(new Double(0.0));
            vector.addElement(new Double(getDoubleValue("D00201")));
            // This flag can be 1 only when the summed B00901 values plus B16301 are positive;
            // otherwise it is 0 even if D00301 or D00401 is 1.
            if (getSommaUnitaLocali("B00901") + getDoubleValue("B16301") > 0.0) {
                if (getDoubleValue("D00301") == 1.0 || getDoubleValue("D00401") == 1.0)
                    vector.addElement(new Double(1.0));
                else
                    vector.addElement(new Double(0.0));
            } else
                vector.addElement(new Double(0.0));
            vector.addElement(new Double(getDoubleValue("D01001")));
            vector.addElement(new Double(getDoubleValue("D03301")));
            vector.addElement(new Double(getDoubleValue("D02001")));
            vector.addElement(new Double(getDoubleValue("D02501")));
            vector.addElement(new Double(getDoubleValue("D03201")));
            vector.addElement(new Double(getDoubleValue("D02701")));
            // Adds the B00601 total over the local units to the single B16201 value.
            vector.addElement(new Double(getSommaUnitaLocali("B00601") + getDoubleValue("B16201")));
            // The same test as the guarded flag above, but with no unit check, so the two elements
            // can differ.
            if (getDoubleValue("D00301") == 1.0 || getDoubleValue("D00401") == 1.0)
                vector.addElement(new Double(1.0));
            else
                vector.addElement(new Double(0.0));
            vector.addElement(new Double(getDoubleValue("D02601")));
            // ind is floored at 1.0; in the second branch with all fields zero, ind is 0, so 1.0
            // is stored.
            if (ind < 1.0)
                vector.addElement(new Double(1.0));
            else
                vector.addElement(new Double(ind));
            vector.addElement(new Double(getDoubleValue("D02101")));
            vector.addElement(new Double(getDoubleValue("D02201")));
            vector.addElement(new Double(getDoubleValue("D03001")));
            vector.addElement(new Double(getDoubleValue("D00101")));
            vector.addElement(new Double(getDoubleValue("D03901")));
            vector.addElement(new Double(getDoubleValue("D02401")));
            vector.addElement(new Double(getDoubleValue("D02901")));
            vector.addElement(new Double(getDoubleValue("D04401")));
            vector.addElement(new Double(getDoubleValue("D01501")));
            vector.addElement(new Double(getSommaUnitaLocali("B00501") + getDoubleValue("B16101")));
            vector.addElement(new Double(getDoubleValue("D01101")));
            vector.addElement(new Double(getDoubleValue("D03801")));
            vector.addElement(new Double(getDoubleValue("D04801")));
            vector.addElement(new Double(getDoubleValue("D04901")));
            vector.addElement(new Double(getSommaUnitaLocali("B00401")));
            vector.addElement(new Double(getDoubleValue("D01401")));
            vector.addElement(new Double(getSommaUnitaLocali("B00701")));
            vector.addElement(new Double(getDoubleValue("D04301")));
            vector.addElement(new Double(getSommaUnitaLocali("B00801")));
        } catch (Exception e) {
            // The exception is only logged, so a caller gets a shorter vector rather than an
            // error.
            MetodiUtili.logEccezioni(e);
        }
        return vector;
    }

    /**
     * Element indices used below: 0 is Cv, 1 to 6 are Cv capped, 7 and 8 are F01101 and its root,
     * 9 is territorial, 10 to 12 are cost terms, 13 to 15 are the staff values, and 16 to 19 are
     * percentages of Cv.
     */
    public Vector getRegressione() {
        Vector vector = new Vector();
        try {

            // The returned array is kept because entries 2 and 4 feed the territorial element
            // later.
            double[] paesi = getClustersTerritoriali("comtr.txt", new String[]{"B00101"}, false, false);
            impostaTerrPonderata(paesi);

            // calcolo il rapporto tra le unita' locali compilate e le unita'
            // locali effettivamente esistenti
            double unitaPonderata = getUnitaLocaliCompilate(new String[]{"B00101"});

            // Computed once and reused both as its own element and inside the cost sum, so the two
            // always agree.
            double abbattimento = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip", abbattimento);
            addRegr(getModel("SpeseLavDip"));

            // Must stay first: every later elementAt(0) read assumes index 0 is this value.
            vector.addElement(new Double(getCvCond())); // 0
            setValueInGericoModel("Cv", getCvCond());
            addRegr(getModel("Cv"));
            // Six caps of element 0; for Cv = 45000 they give 20000, 30000, 40000, 45000, 45000,
            // 45000.
            vector.addElement(new Double(Math.min(((Double) vector.elementAt(0)).doubleValue(), 20000)));
            vector.addElement(new Double(Math.min(((Double) vector.elementAt(0)).doubleValue(), 30000)));
            vector.addElement(new Double(Math.min(((Double) vector.elementAt(0)).doubleValue(), 40000)));
            vector.addElement(new Double(Math.min(((Double) vector.elementAt(0)).doubleValue(), 50000)));
            vector.addElement(new Double(Math.min(((Double) vector.elementAt(0)).doubleValue(), 70000)));
            vector.addElement(new Double(Math.min(((Double) vector.elementAt(0)).doubleValue(), 80000)));

            vector.addElement(new Double(getDoubleValue("F01101")));
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
            // Only positive values get a square root; zero or negative stores 0, because Math.pow
            // of a negative base with 0.5 would give NaN.
            if (getDoubleValue("F01101") > 0)
                vector.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.5)));
            else
                vector.addElement(new Double(0.0));
            // Cv is scaled by the share paesi[2] + paesi[4] over the weighted unit ratio. For
            // example, Cv 100000 with shares 0.3 and 0.2 and ratio 1 gives 50000. The guard avoids
            // division by zero.
            if (unitaPonderata > 0)
                vector.addElement(new Double(((Double) vector.elementAt(0)).doubleValue() * (paesi[2] + paesi[4]) / unitaPonderata));
            else
                vector.addElement(new Double(0));

            vector.addElement(new Double(abbattimento));

            // This element includes abbattimento, but the next one omits it. The model stores only
            // F01001 under CostoProdSer.
            vector.addElement(new Double(getDoubleValue("F01301") + getDoubleValue("F01001") + abbattimento));
            setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
            addRegr(getModel("CostoProdSer"));
            vector.addElement(new Double(getDoubleValue("F01301") + getDoubleValue("F01001")));
            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));

            addRegr(getModel("SpeseAcqSer"));

            vector.addElement(new Double(getColNew(3)));
            setValueInGericoModel("ColNew", getColNew(3));
            addRegr(getModel("ColNew"));
            vector.addElement(new Double(getSociNew(3)));
            setValueInGericoModel("SociNewPerc", getSociNew(3));
            addRegr(getModel("SociNewPerc"));
            vector.addElement(new Double(getSociFam(3)));
            setValueInGericoModel("SociFamPerc", getSociFam(3));
            addRegr(getModel("SociFamPerc"));
            // The model receives the raw percentage, while the vector holds it applied to Cv;
            // D02101 = 25 with Cv 80000 gives 20000.
            vector.addElement(new Double(getDoubleValue("D02101") *
                    ((Double) vector.elementAt(0)).doubleValue() / 100));
            setValueInGericoModel("Var1", getDoubleValue("D02101"));
            addRegr(getModel("Var1"));

            vector.addElement(new Double(getDoubleValue("D02301") *
                    ((Double) vector.elementAt(0)).doubleValue() / 100));
            setValueInGericoModel("Var2", getDoubleValue("D02301"));
            addRegr(getModel("Var2"));

            vector.addElement(new Double(getDoubleValue("D03901") *
                    ((Double) vector.elementAt(0)).doubleValue() / 100));
            setValueInGericoModel("Var3", getDoubleValue("D03901"));
            addRegr(getModel("Var3"));

            vector.addElement(new Double(getDoubleValue("D03801") *
                    ((Double) vector.elementAt(0)).doubleValue() / 100));
            setValueInGericoModel("Var4", getDoubleValue("D03801"));

            addRegr(getModel("Var4"));

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vector;
    }
}
