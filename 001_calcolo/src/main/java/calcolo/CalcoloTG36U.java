/*
 * Computes, for one position, two positional vectors of numeric variables from single-valued
 * fields and from the repeated per-unit records read through getValue. When nothing fails, getAD
 * returns 38 values and getRegressione returns 23. Consumers depend on slot order, so inserting or
 * moving an element shifts every later slot. getRegressione also stores several derived values by
 * name with setValueInGericoModel, registers the matching models with addRegr or addTerr, and sets
 * the inherited terrCoerenza. getAD, getRegressione, sommaB39 and getValue log or print exceptions
 * and return what they had accumulated, so a failure yields a shorter vector or a partial sum
 * rather than an error.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloTG36U extends Calcolo {
    public CalcoloTG36U(Posizione posizione) {
        super(posizione);
    }

    /**
     * Builds a new array of 26 descriptions on each call, so a caller changing it does not affect
     * later calls.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        return (new String[] { 
              "Pizzerie al taglio dotate di posti a sedere", 
              "Ristoranti con bar", 
              "Gastronomie/rosticcerie dotate di posti a sedere", 
              "Birrerie con cucina", 
              "Pizzerie con bar", 
              "Self-service stagionali", 
              "Self-service", 
              "Ristoranti di medie dimensioni", 
              "Pizzerie con forno elettrico", 
              "Ristoranti specializzati in banchetti", 
              "Enoteche con cucina", 
              "Pizzerie a taglio", 
              "Gastronomie/rosticcerie", 
              "Esercizi stagionali con servizio al tavolo", 
              "Ristoranti con attivita' ricettiva", 
              "Pizzerie con consegna a domicilio", 
              "Esercizi con dancing", 
              "Ristoranti/pizzerie", 
              "Ristoranti/pizzerie di grandi dimensioni", 
              "Ristoranti di grandi dimensioni specializzati in banchetti", 
              "Esercizi con cabaret e altri spettacoli", 
              "Pizzerie con forno a legna", 
              "Self-service di grandi dimensioni", 
              "Ristoranti di grandi dimensioni", 
              "Esercizi stagionali con preparazione di cibi da asporto", 
              "Ristoranti di piccole dimensioni"
            });
    }

    /**
     * The loop first gathers per-unit sums over the repeated records. Then each slot is filled,
     * often chosen by comparisons of D and E fields, so several slots form exclusive pairs where
     * one gets the value and the other gets 0.0.
     */
    public Vector getAD() {
        Vector<Double> vector = new Vector();
        try {
            int numQuadri = this.posizione.getNumeroQuadriMultipli();
            double sommaB03701Piccoli = 0.0D, maxB01801 = 0.0D, sommaB02001 = 0.0D, sommaB02801 = 0.0D,
                    sommaB02601Tipo4 = 0.0D, sommaB02601Tipo5 = 0.0D;
            int i;
            // B03701 is summed into separate totals by unit category. The maximum B01801 is taken
            // over every unit with B01901 equal to 1 or 2; the 186 limit applies only to
            // sommaB03701Piccoli.
            for (i = 0; i < numQuadri; i++) {
                if (getValue(i, "B01801") <= 186.0D) {
                    double tipo = getValue(i, "B01901");
                    if (tipo == 1.0D || tipo == 2.0D)
                        sommaB03701Piccoli += getValue(i, "B03701");
                }
                double tipo;
                if ((tipo = getValue(i, "B01901")) == 1.0D || tipo == 2.0D) {
                    double valoreB01801 = getValue(i, "B01801");
                    if (valoreB01801 > maxB01801)
                        maxB01801 = valoreB01801;
                }
                if (getValue(i, "B02001") == 1.0D)
                    sommaB02001 += getValue(i, "B03701");
                if (getValue(i, "B02801") == 2.0D)
                    sommaB02801 += getValue(i, "B03701");
                if (getValue(i, "B02601") == 4.0D)
                    sommaB02601Tipo4 += getValue(i, "B03701");
                if (getValue(i, "B02601") == 5.0D)
                    sommaB02601Tipo5 += getValue(i, "B03701");
            }
            // Dividing by 100 turns summed B03701 into a fraction, so units with 60 and 40 give
            // 1.0. The two type shares stay 0.0 unless D00101 strictly exceeds both D00201 and
            // D00301, which zeroes slots 22, 23, 31 and 32 below.
            double quotaPiccoli = sommaB03701Piccoli / 100.0D;
            double quotaTipo4;
            quotaTipo4 = ((getDoubleValue("D00101") > getDoubleValue("D00201") && getDoubleValue("D00101") > getDoubleValue("D00301"))) ? (sommaB02601Tipo4 / 100.0D) : 0.0D;
            double quotaTipo5;
            quotaTipo5 = ((getDoubleValue("D00101") > getDoubleValue("D00201") && getDoubleValue("D00101") > getDoubleValue("D00301"))) ? (sommaB02601Tipo5 / 100.0D) : 0.0D;
            vector.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + 
                        getDoubleValue("A00301") + getDoubleValue("A00401")));
            vector.addElement(new Double(getSommaUnitaLocali("B00301")));
            // Slot 2 takes the B00501 sum when the B01201 sum is at least the B01301 sum, so ties
            // go to B00501.
            if (getSommaUnitaLocali("B01201") >= getSommaUnitaLocali("B01301")) {
                vector.addElement(new Double(getSommaUnitaLocali("B00501")));
            } else {
                vector.addElement(new Double(getSommaUnitaLocali("B00601")));
            } 
            vector.addElement(new Double(getSommaUnitaLocali("B00701")));
            // Slots 4 and 5 are complementary. When D00101+D00201 >= D00301, slot 4 gets the
            // larger of the two sums and slot 5 gets 0.0; otherwise slot 4 is 0.0 and slot 5 gets
            // their total.
            if (getDoubleValue("D00101") + getDoubleValue("D00201") >= getDoubleValue("D00301")) {
                vector.addElement(new Double(Math.max(getSommaUnitaLocali("B01201"), getSommaUnitaLocali("B01301"))));
            } else {
                vector.addElement(new Double(0.0D));
            }
            if (getDoubleValue("D00301") > getDoubleValue("D00101") + getDoubleValue("D00201")) {
                vector.addElement(new Double(getSommaUnitaLocali("B01201") + getSommaUnitaLocali("B01301")));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            // Example: two units with B01901 = 1, one with B01801 150 and B03701 60, the other
            // with 250 and 40. Only the first is at most 186, so quotaPiccoli is 0.6, maxB01801 is
            // 250, and this slot is 150.
            vector.addElement(new Double(maxB01801 * quotaPiccoli));
            vector.addElement(new Double(quotaPiccoli));
            vector.addElement(new Double(sommaB02001 / 100.0D));
            vector.addElement(new Double(getSommaUnitaLocali("B02101")));
            vector.addElement(new Double(getSommaUnitaLocali("B02201")));
            // Zero unless D00301 strictly exceeds both D00101 and D00201; a tie with either gives
            // 0.0.
            if (getDoubleValue("D00301") > getDoubleValue("D00101") && getDoubleValue("D00301") > getDoubleValue("D00201")) {
                vector.addElement(new Double(sommaB02801 / 100.0D));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            vector.addElement(new Double(getDoubleValue("D00101")));
            vector.addElement(new Double(getDoubleValue("D00201")));
            vector.addElement(new Double(getDoubleValue("D00301")));
            vector.addElement(new Double(getDoubleValue("D00801")));
            vector.addElement(new Double(getDoubleValue("D00901")));
            vector.addElement(new Double(getDoubleValue("D01101")));
            // D01201 goes to slot 18 when E00601 is positive and to slot 19 when it is exactly
            // zero; a negative E00601 leaves both at 0.0.
            if (getDoubleValue("E00601") > 0.0D) {
                vector.addElement(new Double(getDoubleValue("D01201")));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            if (getDoubleValue("E00601") == 0.0D) {
                vector.addElement(new Double(getDoubleValue("D01201")));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            vector.addElement(new Double(getDoubleValue("D01301")));
            vector.addElement(new Double(getDoubleValue("D01401")));
            // Requires quotaTipo4 above 0.5, meaning more than 50 summed B03701 on units with
            // B02601 equal to 4, plus the D00101 dominance above; exactly 0.5 gives 0.0. The same
            // rule applies to slot 31 with D04501, and to slots 23 and 32 with quotaTipo5.
            if (quotaTipo4 > 0.5D) {
                vector.addElement(new Double(getDoubleValue("D02101")));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            if (quotaTipo5 > 0.5D) {
                vector.addElement(new Double(getDoubleValue("D02201")));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            vector.addElement(new Double(getDoubleValue("D02701")));
            vector.addElement(new Double(getDoubleValue("D02801")));
            vector.addElement(new Double(getDoubleValue("D03101")));
            // Pairs of fields are added into one slot, so slots 27 to 29 each carry two inputs.
            vector.addElement(new Double(getDoubleValue("D03201") + getDoubleValue("D03202")));
            vector.addElement(new Double(getDoubleValue("D03401") + getDoubleValue("D03402")));
            vector.addElement(new Double(getDoubleValue("D03801") + getDoubleValue("D03802")));
            vector.addElement(new Double(getDoubleValue("D04401")));
            if (quotaTipo4 > 0.5D) {
                vector.addElement(new Double(getDoubleValue("D04501")));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            if (quotaTipo5 > 0.5D) {
                vector.addElement(new Double(getDoubleValue("D04601")));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            vector.addElement(new Double(getDoubleValue("D05001")));
            vector.addElement(new Double(getDoubleValue("E00101")));
            vector.addElement(new Double(getDoubleValue("E00301")));
            vector.addElement(new Double(getDoubleValue("E03101")));
            vector.addElement(new Double(getDoubleValue("D04801")));
        } catch (Exception exception) {
            MetodiUtili.logEccezioni(exception);
        } 
        return vector;
    }

    /**
     * Slot 0 (getCvProdCond) is the base multiplied into slots 17 to 22, and slot 3 reads slots 1
     * and 2 back, so those must be added before their readers.
     */
    public Vector getRegressione() {
        Vector<Double> vector = new Vector();
        try {
            // Named values follow one pattern: each is stored with setValueInGericoModel before
            // getModel fetches the model of the same name for addRegr or addTerr.
            this.terrCoerenza = getCluster("comtr.txt", new String[] { "B00101" }, false, false, 1, 4);
            setValueInGericoModel("ClusterGenerale", (double) getCluster("comtr.txt", new String[] { "B00401", "B00601", "B00801" }, false, false));
            addTerr(getModel("ClusterGenerale"));
            double abbattimentoF12 = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip", abbattimentoF12);
            addRegr(getModel("SpeseLavDip"));
            double indiceOrari = 0.0D, sommaB03701 = 0.0D;
            int numQuadri = this.posizione.getNumeroQuadriMultipli();
            int i;
            // This first pass totals B03701 over the same units the weighting loop accepts:
            // B00401+B00601 positive and the sum of B02901 to B03301 positive. The weights
            // B03701/sommaB03701 therefore add up to 1 across those units.
            for (i = 0; i < numQuadri; i++) {
                if (getValue(i, "B00401") + getValue(i, "B00601") > 0.0D && getValue(i, "B02901") + getValue(i, "B03001") + getValue(i, "B03101") + getValue(i, "B03201") + getValue(i, "B03301") > 0.0D)
                    sommaB03701 += getValue(i, "B03701"); 
            } 
            int numeroValori;
            // media degli orari di ogni unita' locale, pesata sulla quota B03701
            for (i = 0; i < numQuadri; i++) {
                if (getValue(i, "B00401") + getValue(i, "B00601") > 0.0D && getValue(i, "B02901") + getValue(i, "B03001") + getValue(i, "B03101") + getValue(i, "B03201") + getValue(i, "B03301") > 0.0D) {
                    // Each schedule averages two times read as hours plus field/100. For example,
                    // 10, 30, 12 and 0 give (10.30 + 12.00) / 2 = 11.15, rounded to two decimals.
                    double orarioB029 = round2((getValue(i, "B02901") + getValue(i, "B02902") / 100.0D + getValue(i, "B02903") + getValue(i, "B02904") / 100.0D) / 2.0D);
                    double orarioB030 = round2((getValue(i, "B03001") + getValue(i, "B03002") / 100.0D + getValue(i, "B03003") + getValue(i, "B03004") / 100.0D) / 2.0D);
                    double orarioB031 = round2((getValue(i, "B03101") + getValue(i, "B03102") / 100.0D + getValue(i, "B03103") + getValue(i, "B03104") / 100.0D) / 2.0D);
                    double orarioB032 = round2((getValue(i, "B03201") + getValue(i, "B03202") / 100.0D + getValue(i, "B03203") + getValue(i, "B03204") / 100.0D) / 2.0D);
                    double orarioB033 = round2((getValue(i, "B03301") + getValue(i, "B03302") / 100.0D + getValue(i, "B03303") + getValue(i, "B03304") / 100.0D) / 2.0D);
                    // numeroValori counts the positive schedules and is the divisor of the capped
                    // sum below.
                    numeroValori = 0;
                    if (orarioB029 > 0.0D)
                        numeroValori++; 
                    if (orarioB030 > 0.0D)
                        numeroValori++; 
                    if (orarioB031 > 0.0D)
                        numeroValori++; 
                    if (orarioB032 > 0.0D)
                        numeroValori++; 
                    if (orarioB033 > 0.0D)
                        numeroValori++; 
                    // Each schedule is capped at 1 after dividing by 12, 18, 20, 8 or 38, so
                    // 11.15/12 gives 0.929. The capped sum is averaged over the positive schedules
                    // and weighted by the unit's share. A unit with that single schedule and
                    // B03701 of 60 out of 100 adds 0.557.
                    indiceOrari += (min(1.0D, orarioB029 / 12.0D) + min(1.0D, orarioB030 / 18.0D) + min(1.0D, orarioB031 / 20.0D) + min(1.0D, orarioB032 / 8.0D) + min(1.0D, orarioB033 / 38.0D)) / numeroValori * (getValue(i, "B03701") / sommaB03701);
                } 
            } 
            // When no unit qualifies, the index stays 0 and becomes 1 if D00101 is positive, so
            // slot 17 then equals slot 0.
            if (indiceOrari == 0.0D && getDoubleValue("D00101") > 0.0D)
                indiceOrari = 1.0D; 
            // B03701 totals for territorial clusters 1, 3, 4 and 5, used as percentages in slots
            // 20 to 22.
            double sommaCluster1 = sommaB39(1);
            double sommaCluster3 = sommaB39(3);
            double sommaCluster4 = sommaB39(4);
            double sommaCluster5 = sommaB39(5);
            vector.addElement(new Double(getCvProdCond()));
            // The stored CvProd is computed from F fields, not from the getCvProdCond value placed
            // in slot 0.
            setValueInGericoModel("CvProd", getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"));
            addRegr(getModel("CvProd"));
            vector.addElement(new Double(abbattimentoF12));
            vector.addElement(new Double(getDoubleValue("F01301")));
            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));
            // Slot 3 is slot 1 plus slot 2, that is abbattimentoF12 plus F01301; reading by index
            // relies on the three adds above.
            vector.addElement(new Double(vector.elementAt(1).doubleValue() + vector.elementAt(2).doubleValue()));
            vector.addElement(new Double(getSociNew(3)));
            setValueInGericoModel("SociNewPerc", getSociNew(3));
            addRegr(getModel("SociNewPerc"));
            vector.addElement(new Double(getColNew(3)));
            // ColNew is stored as (A00702+A00802)/100, while slot 5 holds getColNew(3).
            setValueInGericoModel("ColNew", (getDoubleValue("A00702") + getDoubleValue("A00802")) / 100.0D);
            addRegr(getModel("ColNew"));
            vector.addElement(new Double(getSociFam(3)));
            setValueInGericoModel("SociFamPerc", getSociFam(3));
            addRegr(getModel("SociFamPerc"));
            vector.addElement(new Double(getDoubleValue("F01101")));
            // The three transforms of F01101 are guarded by > 0, so zero or negative values give
            // 0.0; for example, Math.sqrt of a negative would be NaN. F01101 = 10000 gives 100 for
            // the square root and about 39.8 for the 0.4 power.
            if (getDoubleValue("F01101") > 0.0D) {
                vector.addElement(new Double(Math.sqrt(getDoubleValue("F01101"))));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            if (getDoubleValue("F01101") > 0.0D) {
                vector.addElement(new Double(log10(getDoubleValue("F01101"))));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            if (getDoubleValue("F01101") > 0.0D) {
                vector.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.4D)));
            } else {
                vector.addElement(new Double(0.0D));
            } 
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
            vector.addElement(new Double(getSommaUnitaLocali("B00401")));
            vector.addElement(new Double(getSommaUnitaLocali("B00801")));
            vector.addElement(new Double(getSommaUnitaLocali("B01201")));
            vector.addElement(new Double(getSommaUnitaLocali("B01301")));
            vector.addElement(new Double(getSommaUnitaLocali("B01201") + getSommaUnitaLocali("B01301")));
            vector.addElement(new Double(getSommaUnitaLocali("B00701")));
            // Slots 17 to 22 scale slot 0: by indiceOrari, by D04301 and D04601 read as
            // percentages, and by the cluster totals. A slot 0 of 200000 with D04301 of 25 gives
            // 50000.
            vector.addElement(new Double(vector.elementAt(0).doubleValue() * indiceOrari));
            vector.addElement(new Double(vector.elementAt(0).doubleValue() * getDoubleValue("D04301") / 100.0D));
            vector.addElement(new Double(vector.elementAt(0).doubleValue() * getDoubleValue("D04601") / 100.0D));
            vector.addElement(new Double(vector.elementAt(0).doubleValue() * sommaCluster5 / 100.0D));
            vector.addElement(new Double(vector.elementAt(0).doubleValue() * (sommaCluster1 + sommaCluster4) / 100.0D));
            vector.addElement(new Double(vector.elementAt(0).doubleValue() * (sommaCluster3 + sommaCluster5) / 100.0D));
        } catch (Exception exception) {
            MetodiUtili.logEccezioni(exception);
        } 
        return vector;
    }

    /**
     * Reads field campo from repeated record quadro, fetched with the fixed argument 2, at the
     * position given by getIndice, and converts the string with getDoubleValue. Any exception is
     * logged and yields 0.0, so absent or unreadable fields count as zero.
     */
    private double getValue(int quadro, String campo) {
        double d = 0.0D;
        try {
            d = getDoubleValue((String)this.posizione.getQuadroMultiplo(quadro, 2).elementAt(getIndice(campo)));
        } catch (Exception exception) {
            MetodiUtili.logEccezioni(exception);
        } 
        return d;
    }

    /**
     * Sums B03701 over units with positive B00401+B00601+B00801 whose B00101, mapped through
     * comtr.txt by CalcoloSet.getClusterTerritoriale, equals cluster. An exception prints a stack
     * trace and returns the partial sum.
     */
    private double sommaB39(int cluster) {
        double d = 0.0D;
        int numQuadri = this.posizione.getNumeroQuadriMultipli();
        try {
            for (int i = 0; i < numQuadri; i++) {
                if (getValue(i, "B00401") + getValue(i, "B00601") + getValue(i, "B00801") > 0.0D && CalcoloSet.getClusterTerritoriale("comtr.txt", getValue((String)this.posizione.getQuadroMultiplo(i, 2).elementAt(getIndice("B00101")))) == cluster)
                    d += getValue(i, "B03701"); 
            } 
            return d;
        } catch (Exception exception) {
            exception.printStackTrace();
            return d;
        } 
    }

    /**
     * Adds 1e-6 before scaling so values held just below a .xx5 boundary round up: 3.145 becomes
     * 314.5001, rounds to 315, and returns 3.15.
     */
    private double round2(double valore) {
        return Math.round((valore + 1.0E-6D) * 100.0D) / 100.0D;
    }
}
