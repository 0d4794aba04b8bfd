/*
 * Supplies, for one Posizione, a fixed list of twelve group descriptions and two Vectors of
 * Doubles. getAD fills its vector from values read through getDoubleValue and getSommaUnitaLocali,
 * plus a few derived 0/1 flags. getRegressione builds regression terms and stores many of the same
 * inputs into named model slots, each through setValueInGericoModel followed by addRegr. Both
 * methods append in a fixed order, so a value's meaning is its position, and getRegressione reads
 * back its own positions 0 and 9 when computing later terms. Any exception is logged and the
 * vector built so far is returned, possibly shorter than usual.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD04B extends Calcolo {
    public CalcoloTD04B(Posizione posizione) {
        super(posizione);
    }

    public CalcoloTD04B(Posizione posizione, Object[] categorie) {
        super(posizione, categorie);
    }

    /**
     * A new array is created on each call, so a caller may change the returned one without
     * affecting later calls; the order of the twelve entries is fixed.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        String[] descr = {"Imprese di lavorazione artistica e trattamento delle superfici prevalentemente di marmo operanti in conto terzi",
                "Imprese in conto terzi specializzate nella lavorazione di lastre",
                "Produttori di articoli per arte funeraria",
                "Imprese di frantumazione di pietre e minerali vari",
                "Produttori di articoli per arredo",
                "Terzisti specializzati nella produzione e lavorazione di pavimenti/rivestimenti",
                "Produttori di articoli vari in marmo e granito realizzati al tornio",
                "Imprese operanti in conto proprio che producono/lavorano lastre",
                "Produttori di pavimenti/rivestimenti in porfido",
                "Imprese di grandi dimensioni che realizzano prevalentemente prodotti per l'edilizia",
                "Imprese plurispecializzate che eseguono prevalentemente lavorazioni artistiche",
                "Imprese di piccole dimensioni che realizzano prevalentemente prodotti per edilizia"};
        return descr;
    }

    /**
     * Appends 87 values in this order: one combined value, two local-unit sums, eleven C fields,
     * two one-hot flags from C00401, fifty-one D fields, three threshold flags, then seventeen E
     * fields.
     */
    public Vector getAD() {
        Vector ad = new Vector();
        try {
            // Both branches compute the same sum, and the isCodFisc() branch adds 1 to it.
            // Example: A00101 to A00801 summing to 624 give 2 after the division by 312, and
            // A01102 to A01602 summing to 150 add 1.5. With A00901, A01001 and A01701 at zero the
            // result is 3.5, or 4.5 on the isCodFisc branch.
            if (isCodFisc())
                ad.addElement(new Double(1d + (getDoubleValue("A00101") + getDoubleValue("A00201") +
                        getDoubleValue("A00301") + getDoubleValue("A00401") +
                        getDoubleValue("A00501") + getDoubleValue("A00601") +
                        getDoubleValue("A00701") + getDoubleValue("A00801")) / 312d +
                        getDoubleValue("A00901") + getDoubleValue("A01001") +
                        (getDoubleValue("A01102") + getDoubleValue("A01202") +
                                getDoubleValue("A01302") + getDoubleValue("A01402") +
                                getDoubleValue("A01502") + getDoubleValue("A01602")) / 100d+
                        getDoubleValue("A01701")));
            else

                ad.addElement(new Double((getDoubleValue("A00101") + getDoubleValue("A00201") +
                                            getDoubleValue("A00301") + getDoubleValue("A00401") +
                                            getDoubleValue("A00501") + getDoubleValue("A00601") +
                                            getDoubleValue("A00701") + getDoubleValue("A00801")) / 312d +
                                          getDoubleValue("A00901") + getDoubleValue("A01001") +
                                          (getDoubleValue("A01102") + getDoubleValue("A01202") +
                                          getDoubleValue("A01302") + getDoubleValue("A01402") +
                                          getDoubleValue("A01502") + getDoubleValue("A01602")) / 100d+
                                          getDoubleValue("A01701")));

            // These two entries come from getSommaUnitaLocali rather than from a single
            // getDoubleValue read.
            ad.addElement(new Double(getSommaUnitaLocali("B00301")));
            ad.addElement(new Double(getSommaUnitaLocali("B00401")));

            ad.addElement(new Double(getDoubleValue("C00101")));
            ad.addElement(new Double(getDoubleValue("C00201")));
            ad.addElement(new Double(getDoubleValue("C00501")));
            ad.addElement(new Double(getDoubleValue("C00601")));
            ad.addElement(new Double(getDoubleValue("C01301")));
            ad.addElement(new Double(getDoubleValue("C01501")));
            ad.addElement(new Double(getDoubleValue("C01601")));
            ad.addElement(new Double(getDoubleValue("C01801")));
            ad.addElement(new Double(getDoubleValue("C01901")));
            ad.addElement(new Double(getDoubleValue("C02401")));
            ad.addElement(new Double(getDoubleValue("C02601")));
            // C00401 is split into two 0/1 indicators: value 1 sets only the first and value 2
            // only the second. Any other value, 0 included, leaves both at 0.
            if (getDoubleValue("C00401") == 1)
                ad.addElement(new Double(1));
            else
                ad.addElement(new Double(0));
            if (getDoubleValue("C00401") == 2)
                ad.addElement(new Double(1));
            else
                ad.addElement(new Double(0));

            ad.addElement(new Double(getDoubleValue("D02001")));
            ad.addElement(new Double(getDoubleValue("D02201")));
            ad.addElement(new Double(getDoubleValue("D02301")));
            ad.addElement(new Double(getDoubleValue("D02401")));
            ad.addElement(new Double(getDoubleValue("D02501")));
            ad.addElement(new Double(getDoubleValue("D02701")));
            ad.addElement(new Double(getDoubleValue("D02801")));
            ad.addElement(new Double(getDoubleValue("D02901")));
            ad.addElement(new Double(getDoubleValue("D03101")));
            ad.addElement(new Double(getDoubleValue("D03201")));
            ad.addElement(new Double(getDoubleValue("D03301")));
            ad.addElement(new Double(getDoubleValue("D03401")));
            ad.addElement(new Double(getDoubleValue("D03501")));
            ad.addElement(new Double(getDoubleValue("D03601")));
            ad.addElement(new Double(getDoubleValue("D03701")));
            ad.addElement(new Double(getDoubleValue("D03801")));
            ad.addElement(new Double(getDoubleValue("D03901")));
            ad.addElement(new Double(getDoubleValue("D04001")));
            ad.addElement(new Double(getDoubleValue("D04101")));
            ad.addElement(new Double(getDoubleValue("D04201")));
            ad.addElement(new Double(getDoubleValue("D04301")));
            ad.addElement(new Double(getDoubleValue("D04401")));
            ad.addElement(new Double(getDoubleValue("D04501")));
            ad.addElement(new Double(getDoubleValue("D04601")));
            ad.addElement(new Double(getDoubleValue("D04701")));
            ad.addElement(new Double(getDoubleValue("D00301")));
            ad.addElement(new Double(getDoubleValue("D00501")));
            ad.addElement(new Double(getDoubleValue("D00601")));
            ad.addElement(new Double(getDoubleValue("D00701")));
            ad.addElement(new Double(getDoubleValue("D00801")));
            ad.addElement(new Double(getDoubleValue("D01301")));
            ad.addElement(new Double(getDoubleValue("D01501")));
            ad.addElement(new Double(getDoubleValue("D01601")));
            ad.addElement(new Double(getDoubleValue("D04801")));
            ad.addElement(new Double(getDoubleValue("D05001")));
            ad.addElement(new Double(getDoubleValue("D05501")));
            ad.addElement(new Double(getDoubleValue("D05901")));
            ad.addElement(new Double(getDoubleValue("D06001")));
            ad.addElement(new Double(getDoubleValue("D06401")));
            ad.addElement(new Double(getDoubleValue("D06501")));
            ad.addElement(new Double(getDoubleValue("D06601")));
            ad.addElement(new Double(getDoubleValue("D06701")));
            ad.addElement(new Double(getDoubleValue("D06801")));
            ad.addElement(new Double(getDoubleValue("D06901")));
            ad.addElement(new Double(getDoubleValue("D07101")));
            ad.addElement(new Double(getDoubleValue("D07501")));
            ad.addElement(new Double(getDoubleValue("D08001")));
            ad.addElement(new Double(getDoubleValue("D08101")));
            ad.addElement(new Double(getDoubleValue("D08201")));
            ad.addElement(new Double(getDoubleValue("D08301")));
            ad.addElement(new Double(getDoubleValue("D08401")));

            // The flag is 1 when the five fields D05801 to D06201 together reach at least 80, and
            // the threshold is inclusive: 50 + 30 gives 1, while 50 + 29 gives 0.
            if ((getDoubleValue("D05801") + getDoubleValue("D05901") + getDoubleValue("D06001") +
                    getDoubleValue("D06101") + getDoubleValue("D06201") >= 80d))
                ad.addElement(new Double(1d));
            else
                ad.addElement(new Double(0d));

            // Same inclusive 80 rule, applied to the seven fields D06301 to D06901.
            if ((getDoubleValue("D06301") + getDoubleValue("D06401") + getDoubleValue("D06501") +
                    getDoubleValue("D06601") + getDoubleValue("D06701") +
                    getDoubleValue("D06801") + getDoubleValue("D06901") >= 80d))
                ad.addElement(new Double(1d));
            else
                ad.addElement(new Double(0d));

            // D08001 is already appended raw above; this adds its own 0/1 flag at the same
            // inclusive 80 threshold.
            if (getDoubleValue("D08001") >= 80d)
                ad.addElement(new Double(1d));
            else
                ad.addElement(new Double(0d));

            ad.addElement(new Double(getDoubleValue("E00201")));
            ad.addElement(new Double(getDoubleValue("E01201")));
            ad.addElement(new Double(getDoubleValue("E00301")));
            ad.addElement(new Double(getDoubleValue("E00501")));
            ad.addElement(new Double(getDoubleValue("E00701")));
            ad.addElement(new Double(getDoubleValue("E00801")));
            ad.addElement(new Double(getDoubleValue("E00901")));
            ad.addElement(new Double(getDoubleValue("E01001")));
            ad.addElement(new Double(getDoubleValue("E01101")));
            ad.addElement(new Double(getDoubleValue("E01301")));
            ad.addElement(new Double(getDoubleValue("E01401")));
            ad.addElement(new Double(getDoubleValue("E01501")));
            ad.addElement(new Double(getDoubleValue("E02001")));
            ad.addElement(new Double(getDoubleValue("E02101")));
            ad.addElement(new Double(getDoubleValue("E02201")));
            ad.addElement(new Double(getDoubleValue("E02301")));
            ad.addElement(new Double(getDoubleValue("E02401")));

        } catch (Exception e) {
            // A failing read stops the appends at that point and the partial vector is still
            // returned, so callers cannot rely on its length after an error.
            MetodiUtili.logEccezioni(e);
        }
        return ad;
    }

    /**
     * Produces sixteen terms. Index 0 is CvProd and 1 is the D01301 term; 2 and 3 are index 0
     * scaled by percentages; 4 to 6 come from getColNew, getSociNew and getSociFam. Indexes 7 to 9
     * are F01101 raw, its log10 and its square root; 10 is index 9 scaled by C00201; 11 and 12 are
     * F01101 to the powers 0.4 and 0.6. The last three are corr1, F01301 and the B00501 sum.
     */
    public Vector getRegressione() {
        Vector reg = new Vector();
        try {
            // corr1 is computed once and reused at index 13, so the model slot and the term carry
            // the same value.
            double corr1 = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip", corr1);
            addRegr(getModel("SpeseLavDip"));

            // schema11 is read before the D01301 term because that term scales it, while index 0
            // is filled from getCvProdCond, which later terms multiply.
            double schema11 = getCvCond();
            reg.addElement(new Double(this.getCvProdCond()));
            setValueInGericoModel("CvProd", this.getCvProdCond());
            addRegr(getModel("CvProd"));

            // Computes schema11 / (100 - D01301) * D01301: schema11 40 and D01301 20 give 40 / 80
            // * 20 = 10. At 100 or more the divisor would be zero or negative, so the term falls
            // back to schema11 * 100.
            if (getDoubleValue("D01301") < 100)
                reg.addElement(new Double(schema11 / (100d - getDoubleValue("D01301")) * getDoubleValue("D01301")));
            else
                reg.addElement(new Double(schema11 * 100d));

            setValueInGericoModel("Var1", getDoubleValue("D01301"));
            addRegr(getModel("Var1"));

            // Index 0 times D05601 read as a percentage: CvProd 200 and D05601 25 give 50.
            reg.addElement(new Double(((Double) reg.elementAt(0)).doubleValue() * getDoubleValue("D05601") / 100d));

            setValueInGericoModel("Var2", getDoubleValue("D05601"));
            addRegr(getModel("Var2"));

            // The fifteen fields D07001 to D08401 are summed first, and index 0 is multiplied by
            // that total divided by 100 once.
            reg.addElement(new Double(((Double) reg.elementAt(0)).doubleValue() *
                    (getDoubleValue("D07001") + getDoubleValue("D07101") +
                            getDoubleValue("D07201") + getDoubleValue("D07301") +
                            getDoubleValue("D07401") + getDoubleValue("D07501") +
                            getDoubleValue("D07601") + getDoubleValue("D07701") +
                            getDoubleValue("D07801") + getDoubleValue("D07901") +
                            getDoubleValue("D08001") + getDoubleValue("D08101") +
                            getDoubleValue("D08201") + getDoubleValue("D08301") + getDoubleValue("D08401")) / 100d));

            // Each of those fifteen fields gets its own Var slot and is registered, while only
            // their sum enters reg.
            setValueInGericoModel("Var3", getDoubleValue("D07001"));
            addRegr(getModel("Var3"));
            setValueInGericoModel("Var4", getDoubleValue("D07101"));
            addRegr(getModel("Var4"));
            setValueInGericoModel("Var5", getDoubleValue("D07201"));
            addRegr(getModel("Var5"));
            setValueInGericoModel("Var6", getDoubleValue("D07301"));
            addRegr(getModel("Var6"));
            setValueInGericoModel("Var7", getDoubleValue("D07401"));
            addRegr(getModel("Var7"));
            setValueInGericoModel("Var8", getDoubleValue("D07501"));
            addRegr(getModel("Var8"));
            setValueInGericoModel("Var9", getDoubleValue("D07601"));
            addRegr(getModel("Var9"));
            setValueInGericoModel("Var10", getDoubleValue("D07701"));
            addRegr(getModel("Var10"));
            setValueInGericoModel("Var11", getDoubleValue("D07801"));
            addRegr(getModel("Var11"));
            setValueInGericoModel("Var12", getDoubleValue("D07901"));
            addRegr(getModel("Var12"));
            setValueInGericoModel("Var13", getDoubleValue("D08001"));
            addRegr(getModel("Var13"));
            setValueInGericoModel("Var14", getDoubleValue("D08101"));
            addRegr(getModel("Var14"));
            setValueInGericoModel("Var15", getDoubleValue("D08201"));
            addRegr(getModel("Var15"));
            setValueInGericoModel("Var16", getDoubleValue("D08301"));
            addRegr(getModel("Var16"));
            setValueInGericoModel("Var17", getDoubleValue("D08401"));
            addRegr(getModel("Var17"));

            reg.addElement(new Double(getColNew(1)));
            setValueInGericoModel("ColNew", getColNew(1));
            addRegr(getModel("ColNew"));

            reg.addElement(new Double(getSociNew(1)));
            setValueInGericoModel("SociNewPerc", getSociNew(1));
            addRegr(getModel("SociNewPerc"));

            reg.addElement(new Double(getSociFam(1)));
            setValueInGericoModel("SociFamPerc", getSociFam(1));
            addRegr(getModel("SociFamPerc"));

            reg.addElement(new Double(getDoubleValue("F01101")));
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));

            // Values at or below 1 map to 0, so the term stays finite and non-negative: 1000 gives
            // 3, and 0.5 gives 0.
            if (getDoubleValue("F01101") > 1d)
                reg.addElement(new Double(log10(getDoubleValue("F01101"))));
            else
                reg.addElement(new Double(0d));

            // Math.pow of a negative base with a fractional exponent returns NaN, so non-positive
            // values map to 0. Example: 400 gives 20.
            if (getDoubleValue("F01101") > 0d)
                reg.addElement(new Double(Math.pow( getDoubleValue("F01101"), 0.5d)));
            else
                reg.addElement(new Double(0d));

            // Index 9 is the square-root term just appended, so this equals sqrt(F01101) * C00201
            // / 100. F01101 400 and C00201 50 give 10. Reordering the appends above would change
            // what it reads.
            reg.addElement(new Double(((Double) reg.elementAt(9)).doubleValue() *
                    getDoubleValue("C00201") / 100d));

            setValueInGericoModel("Var18", getDoubleValue("C00201"));
            addRegr(getModel("Var18"));


            // Same zero guard as the square-root term: 32 gives 4 at the 0.4 power.
            if (getDoubleValue("F01101") > 0d)
                reg.addElement(new Double( Math.pow(getDoubleValue("F01101"),0.4d) ) );
            else
                reg.addElement(new Double(0d));

            // With the same guard, 32 gives 8 at the 0.6 power.
            if (getDoubleValue("F01101") > 0d)
                reg.addElement(new Double( Math.pow(getDoubleValue("F01101"),0.6d)) );
            else
                reg.addElement(new Double(0d));

            // Index 13 repeats corr1 as computed at the start of the method.
            reg.addElement(new Double(corr1));
            reg.addElement(new Double(getDoubleValue("F01301")));

            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));

            // Index 15, the last term, is the B00501 local-unit sum.
            reg.addElement(new Double(getSommaUnitaLocali("B00501")));

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return reg;
    }
}
