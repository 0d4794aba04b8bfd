/*
 * Assembles the numeric inputs of a scoring calculation for a Posizione as ordered vectors of
 * Double, reading coded fields through the inherited getDoubleValue. getAD collects raw values,
 * sums and 0/1 indicators, including aggregates over up to five rows of a repeated section.
 * getRegressione first fixes the territorial cluster from field B001, then derives cost and staff
 * regressors, records each in a named model entry and registers it with addRegr, and appends terms
 * that are non-zero only for some clusters. The vectors carry no names, so consumers can identify
 * an entry only by its position. Both methods log any exception and return the vector as built up
 * to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD03U
    extends Calcolo {

    public CalcoloSD03U(Posizione parPosizione) {
        super(parPosizione);
    }

    public CalcoloSD03U(Posizione parPosizione,Object[] parControlli) {
        super(parPosizione,parControlli);
    }

    /**
     * Returns 35 values when nothing fails; if a read or parse throws, the vector stops at the
     * failing step and every later position is missing.
     */
    public Vector getAD() {
        Vector aD = new Vector();
        try {
            aD.addElement(new Double(getDoubleValue("D06701"))); // D067
            aD.addElement(new Double(getDoubleValue("D06201"))); // D062
            // C013 is tested against 2 here, 1 below and 3 further down, so at most one of these
            // three indicators is 1 for a given position.
            if (getDoubleValue("C01301") == 2) {
                aD.addElement(new Double(1)); // C013=2 (catena GDO Grande distribuzione organizzata)
            }
            else {
                aD.addElement(new Double(0)); // C013<>2
            }
            aD.addElement(new Double(getDoubleValue("C01901"))); // C019
            // The indicator is 1 if either C014 or C015 equals 1, and 0 only when neither does.
            if (getDoubleValue("C01401") == 1 || getDoubleValue("C01501") == 1) {
                aD.addElement(new Double(1)); // C014=1 e/o C015=1
            }
            else {
                aD.addElement(new Double(0)); // C014<>1 e C015<>1
            }
            aD.addElement(new Double(getDoubleValue("C01201"))); // C012
            aD.addElement(new Double(getDoubleValue("C01801"))); // C018
            aD.addElement(new Double(getDoubleValue("C00401"))); // C004

            int sedi = 0;
            int paesi = 0;
            double add = 0;
            double aggregati = 0;
            double joint = 0;

            // Only the first five rows of the repeated section are scanned, even if the position
            // holds more.
            int nQ = Math.min(posizione.getNumeroQuadriMultipli(), 5);
            for (int i = 0; i < nQ; i++) {
                // Elements 4, 3 and 0 of each row are parsed from strings; a non-numeric entry
                // throws, which ends getAD through the catch below.
                int agre = Integer.parseInt( (String) posizione.getQuadroMultiplo(i, 0).elementAt(4));
                int joi = Integer.parseInt( (String) posizione.getQuadroMultiplo(i, 0).elementAt(3));
                // Element 0 is summed across the scanned rows, e.g. rows with "10.5" and "4" give
                // 14.5.
                add = add + Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(0)).doubleValue();
                // aggregati and joint are flags: each becomes 1 as soon as any scanned row has a 1
                // in its column and never goes back to 0.
                if (agre == 1) {
                    aggregati = 1;
                }
                if (joi == 1) {
                    joint = 1;
                }
            }
            aD.addElement(new Double(aggregati)); // Aggregati: E001= 1

            if (getDoubleValue("C01301") == 1) {
                aD.addElement(new Double(1)); // C013=1 (catena GDS Grande distribuzione specializzata)
            }
            else {
                aD.addElement(new Double(0)); // C013<>1
            }
            aD.addElement(new Double(getDoubleValue("C00201"))); // C002
            aD.addElement(new Double(getDoubleValue("D05401"))); // D054

            aD.addElement(new Double(add));
            aD.addElement(new Double(getDoubleValue("B00801")));
            aD.addElement(new Double(getDoubleValue("D06301")));
            // Some positions carry the sum of two or more fields instead of a single field, as
            // here A011 plus A012.
            double a0110 = getDoubleValue("A01101") + getDoubleValue("A01201");
            aD.addElement(new Double(a0110));
            if (getDoubleValue("C01301") == 3) {
                aD.addElement(new Double(1)); // C013=3 (catena GDI Grande distribuzione indipendente)
            }
            else {
                aD.addElement(new Double(0)); // C013<>3
            }
            double a0030 = getDoubleValue("A00301") + getDoubleValue("A00801");
            aD.addElement(new Double(a0030));
            aD.addElement(new Double(getDoubleValue("D07001")));
            aD.addElement(new Double(getDoubleValue("D05901")));
            aD.addElement(new Double(getDoubleValue("B00401")));
            double a0150 = getDoubleValue("A01501") + getDoubleValue("A01601");
            aD.addElement(new Double(a0150));
            aD.addElement(new Double(getDoubleValue("A00501")));
            aD.addElement(new Double(getDoubleValue("C01701")));
            aD.addElement(new Double(getDoubleValue("D05701")));
            double b0110 = getDoubleValue("B01101") + getDoubleValue("B01301");
            aD.addElement(new Double(b0110));
            aD.addElement(new Double(getDoubleValue("B00301")));
            aD.addElement(new Double(joint)); // A017=2 (joint-ventures)
            aD.addElement(new Double(getDoubleValue("C01101"))); // C011
            aD.addElement(new Double(getDoubleValue("C02501"))); // C025
            aD.addElement(new Double(getDoubleValue("D06801"))); // D068
            aD.addElement(new Double(getDoubleValue("C02101"))); // C021
            // Seven E fields are summed into one value.
            double e002 = getDoubleValue("E00201") + getDoubleValue("E00401") + getDoubleValue("E00601") + getDoubleValue("E00801") + getDoubleValue("E01001") +
                getDoubleValue("E01201") + getDoubleValue("E01401");
            aD.addElement(new Double(e002));
            double a0040 = getDoubleValue("A00401") + getDoubleValue("A00701");
            aD.addElement(new Double(a0040));
            aD.addElement(new Double(getDoubleValue("D06901")));
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return aD;
    }

    /**
     * A new array is built on each call, so a caller may change it without affecting later calls.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        String[] descrizioni = new String[] {
            "Molini di piccolissima dimensione operanti sul mercato locale",
            "Molini di medio-grande dimensione specializzati nella lavorazione del grano tenero operanti sul mercato interregionale",
            "Molini operanti prevalentemente sul mercato regionale",
            "Aziende specializzate nella lavorazione di altri cereali operanti sul mercato nazionale ed estero",
            "Molini con lavorazione di altri cereali operanti sul mercato provinciale"};

        return descrizioni;

    }

    /**
     * Returns 14 values when nothing fails, and updates the model entries and the registered
     * regressors as a side effect.
     */
    public Vector getRegressione() {
        Vector mnrl = new Vector();
        try {
            // clusterGen is set before any other step because several later entries depend on it;
            // subclasses can change how it is looked up by overriding getTerritorialita.
            clusterGen = getTerritorialita(getValue("B00101"));
            this.setValueInGericoModel("ClusterGenerale", clusterGen);
            this.addTerr(this.getModel("ClusterGenerale"));

            // The cost is floored at zero, e.g. F001=100, F009=20, F005=150 gives -30 and so 0.
            double cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);

            mnrl.addElement(new Double(max(cv, 0))); // F001+F009-F005
            this.setValueInGericoModel("CostoVend", max(cv, 0));
            this.addRegr(this.getModel("CostoVend"));

            double lavdip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");

            mnrl.addElement(new Double(lavdip)); // F012-X001+X002
            this.setValueInGericoModel("SpeseLavDip", lavdip);
            this.addRegr(this.getModel("SpeseLavDip"));

            double f013 = getDoubleValue("F01301");

            mnrl.addElement(new Double(f013)); // F013
            this.setValueInGericoModel("SpeseAcqSer", f013);
            this.addRegr(this.getModel("SpeseAcqSer"));

            double f010 = getDoubleValue("F01001");

            mnrl.addElement(new Double(f010)); // F010
            this.setValueInGericoModel("CostoProdSer", f010);
            this.addRegr(this.getModel("CostoProdSer"));

            // A015 less one, never below zero, plus A013: A015=3 and A013=2 give 4, while A015=0
            // and A013=2 give 2; the model receives the value cast to int.
            double a0150a0130 = max(getDoubleValue("A01501") - 1, 0) + getDoubleValue("A01301");

            mnrl.addElement(new Double(a0150a0130)); // A015-1+A013
            this.setValueInGericoModel("SociAsso", (int) a0150a0130);
            this.addRegr(this.getModel("SociAsso"));

            double a0110 = getDoubleValue("A01101");

            mnrl.addElement(new Double(a0110)); // A011
            this.setValueInGericoModel("CollFam", (int) a0110);
            this.addRegr(this.getModel("CollFam"));

            double f011 = getDoubleValue("F01101");

            mnrl.addElement(new Double(f011)); // F011
            this.setValueInGericoModel("Beni", f011);
            this.addRegr(this.getModel("Beni"));

            double lgf011 = log10(f011);

            // cluster generale mnr
            mnrl.addElement(new Double(clusterGen == 2 || clusterGen == 5 ? lgf011 : 0.0));
            // cv
            mnrl.addElement(new Double(clusterGen == 2 || clusterGen == 5 ? cv : 0.0));
            //f011
            mnrl.addElement(new Double(lgf011));

            double varie = f013 + f010;
            mnrl.addElement(new Double(varie)); // varie
            this.setValueInGericoModel("CostiSpeseServizi", varie);
            this.addRegr(this.getModel("CostiSpeseServizi"));
            // The squared cost is scaled down by 1e8, e.g. a cost of 20000 gives 4e8/1e8 = 4.
            double cvq = pow2(cv) / 100000000;
            mnrl.addElement(new Double(cvq));
            // Unlike the combined entries above, these two split the log of F011 by cluster: the
            // first is non-zero only for cluster 2, the second only for cluster 5.
            mnrl.addElement(new Double(clusterGen == 2 ? lgf011 : 0.0));
            mnrl.addElement(new Double(clusterGen == 5 ? lgf011 : 0.0));
        }

        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }

        return mnrl;

    }

}
