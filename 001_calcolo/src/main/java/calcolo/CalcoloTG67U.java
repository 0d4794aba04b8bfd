/*
 * Derives the scoring-model inputs for one Posizione from questionnaire fields, and supplies the
 * labels of the ten homogeneous groups. getAD builds the indicator vector and getRegressione
 * builds the regression-variable vector. Both append values in a fixed order and read fields
 * through inherited helpers. Any exception is logged, and the vector built so far is returned, so
 * a failure yields a shorter vector. getRegressione also registers named values, each with
 * setValueInGericoModel immediately followed by addRegr(getModel(name)) under the same name. The
 * private getValue reads one field of one multiple-form instance, defaulting to 0.0.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Gestisce i dati dei questionari del settore TG67U : Servizi di lavanderia industriale, lavaggio e pulitura a secco
 */

public class CalcoloTG67U
        extends
            Calcolo
{
    /**
     * Hands the position to Calcolo; the inherited posizione field is what getAD counts
     * multiple-form instances from and what getValue reads them from.
     */
    public CalcoloTG67U(
            Posizione posizione)
    {
        super(posizione);
    }

    /**
     * Builds a new ten-element array on each call; entry k-1 is the label of group k, as the
     * trailing numbers mark.
     */
    public String[] getDescrizioniGruppiOmogenei()
    {
        return new String[]  { "Lavanderie che offrono servizi alla clientela industriale",// 1
                               "Lavanderie monoprezzo",// 2
                               "Lavanderie localizzate in centri commerciali",// 3
                               "Lavasecco",// 4
                               "Lavanderie specializzate nell'offerta di servizi a ristoranti e alberghi",// 5
                               "Lavanderie self-service",// 6
                               "Lavanderie specializzate nell'offerta di servizi a strutture sanitarie pubbliche e private",// 7
                               "Lavanderie tradizionali",// 8
                               "Lavanderie specializzate in pulitura e trattamento di capi in pelle e pellicce e di tappeti, tendaggi e divani",// 9
                               "Lavanderie industriali"// 10
                            };
    }

    /**
     * Appends items in the order of the numbered comments, so index k holds item k, 22 in all when
     * nothing fails. Flags are 1.0 or 0.0. Item 18 buckets D01701 as follows: (0,25] gives 1,
     * (25,50] gives 2, (50,75] gives 3, above 75 gives 4, and zero or negative gives 0. For
     * example, 50 gives 2.
     */
    public Vector getAD()
    {
        Vector res = new Vector();

        // Item 1 is 1.0 only when all of these hold: the B00801-conditioned unit sum of B01801 is
        // zero, that of B01901 is positive, D02601 is positive, E00101 is zero and E00301+E00401
        // is positive.
        try
        {
            // 0
            res.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));

            // 1
            if (getSommaCondizionataUnitaLocali("B01801", "B00801") == 0.0 && getSommaCondizionataUnitaLocali("B01901", "B00801") > 0.0
                    && getDoubleValue("D02601") > 0.0 && getDoubleValue("E00101") == 0.0
                    && getDoubleValue("E00301") + getDoubleValue("E00401") > 0.0)
                res.addElement(new Double(1.0));
            else
                res.addElement(new Double(0.0));

            // 2
            res.addElement(new Double(getSommaUnitaLocali("B00401")));

            // 3
            res.addElement(new Double(getSommaUnitaLocali("B00501")));

            // 4
            res.addElement(new Double(getSommaUnitaLocali("B00601")));

            // 5
            res.addElement(new Double(getSommaUnitaLocali("B00801")));

            // 6
            res.addElement(new Double(getSommaUnitaLocali("B01701")));

            // 7
            int numQuadri = posizione.getNumeroQuadriMultipli();
            // Each flag becomes 1 as soon as one local unit passes its test and is never cleared,
            // so each one records whether any qualifying unit passed.
            int b01501 = 0;
            int b02001 = 0;
            int homogeneous = 0;// omogeneità dei corrispettivi

            // Only instances with B00801 greater than zero take part in the three unit tests.
            for (int i = 0; i < numQuadri; i++)
                if (getValue(i, "B00801") > 0)
                {
                    // The test is an exact match on 2.0; any other value leaves the flag
                    // untouched.
                    if (getValue(i, "B01501") == 2.0)
                        b01501 = 1;

                    if (getValue(i, "B02001") > 0.0)
                        b02001 = 1;

                    // Needs at least one positive *02 value, and for each of the five pairs the
                    // *01 value must be zero or equal to its *02. For example, B02501=3 and
                    // B02502=3 with the rest zero passes, while B02501=2 and B02502=3 fails.
                    if ((getValue(i, "B02502") + getValue(i, "B02602") + getValue(i, "B02702") + getValue(i, "B02802") + getValue(i, "B02902") > 0)
                            && ((getValue(i, "B02501") == getValue(i, "B02502")) || (getValue(i, "B02501") == 0))
                            && ((getValue(i, "B02601") == getValue(i, "B02602")) || (getValue(i, "B02601") == 0))
                            && ((getValue(i, "B02701") == getValue(i, "B02702")) || (getValue(i, "B02701") == 0))
                            && ((getValue(i, "B02801") == getValue(i, "B02802")) || (getValue(i, "B02801") == 0))
                            && ((getValue(i, "B02901") == getValue(i, "B02902")) || (getValue(i, "B02901") == 0)))
                        homogeneous = 1;

                }

            // Items 7 to 9 turn the loop flags into 1.0/0.0. Item 8 additionally requires the
            // position-level E00201 to be positive.
            if (b01501 != 0)
                res.addElement(new Double(1.0));
            else
                res.addElement(new Double(0.0));

            // 8
            if (b02001 != 0 && getDoubleValue("E00201") > 0.0)
                res.addElement(new Double(1.0));
            else
                res.addElement(new Double(0.0));

            // 9: omogeneità dei corrispettivi
            if (homogeneous != 0)
                res.addElement(new Double(1.0));
            else
                res.addElement(new Double(0.0));

            // 10
            res.addElement(new Double(getDoubleValue("D00201") + getDoubleValue("D00301")));

            // 11
            res.addElement(new Double(getDoubleValue("D00401")));

            // 12
            res.addElement(new Double(getDoubleValue("D00501")));

            // 13
            res.addElement(new Double(getDoubleValue("D00601")));

            // 14
            res.addElement(new Double(getDoubleValue("D01401")));

            // 15
            res.addElement(new Double(getDoubleValue("D01501")));

            // 16
            res.addElement(new Double(getDoubleValue("D01601")));

            // 17
            res.addElement(new Double(getDoubleValue("D01701")));

            // 18: classe di D01701
            if (getDoubleValue("D01701") > 0.0 && getDoubleValue("D01701") <= 25.0)
                res.addElement(new Double(1.0));
            else if (getDoubleValue("D01701") > 25.0 && getDoubleValue("D01701") <= 50.0)
                res.addElement(new Double(2.0));
            else if (getDoubleValue("D01701") > 50.0 && getDoubleValue("D01701") <= 75.0)
                res.addElement(new Double(3.0));
            else if (getDoubleValue("D01701") > 75.0)
                res.addElement(new Double(4.0));
            else
                res.addElement(new Double(0.0));

            // 19
            res.addElement(new Double(getDoubleValue("D02001")));

            // 20
            res.addElement(new Double(getDoubleValue("D03701")));

            // 21
            res.addElement(new Double(getDoubleValue("E01501")));

        }
        catch (Exception e)
        {
            // After logging, control falls through to the return, so callers receive whatever
            // items were appended before the failure.
            MetodiUtili.logEccezioni(e);
        }

        return res;
    }

    /**
     * Appends 17 elements when nothing fails. Elements 5, 10 and 16 are computed from elements 0
     * and 4, so the order of the earlier appends must not change.
     */
    public Vector getRegressione()
    {
        Vector model = new Vector();

        try
        {
            double pesoTerr = 0.0;
            double sommaPesatura = 0.0;

            // pesoTerr is used only to scale element 10; the cluster lookup uses the same file and
            // B00801 field as the weighting set on the next line.
            pesoTerr = getLocaliTerritorConCluster("gentr.txt", new String[]  { "B00801" }, 1, 3);
            impostaTerrPonderata(getClustersTerritoriali("gentr.txt", new String[]  { "B00801" }, false, false));

            // Bounds the per-unit weighting loop; units are addressed by index through
            // getCampoQuadroMultiplo.
            final double sommaLocaliCompilate = getUnitaLocaliCompilate(new String[]  { "B00801" });

            // Computed once, then registered as SpeseLavDip and reused as model element 2.
            final double lavDip = calcolaAbbattimentoF12();

            setValueInGericoModel("SpeseLavDip", lavDip);
            addRegr(getModel("SpeseLavDip"));

            // pesatura dei corrispettivi di ciascuna unità locale
            for (int i = 0; i < sommaLocaliCompilate; i++)
            {
                // Reset on every iteration, so each unit's weight depends only on its own fields.
                int totaleProventi = 0;
                double pesofattuale = 0d;
                double fattore = 0;
                boolean flag = false;

                // When all eleven fields are zero, the unit keeps the neutral weight 1.0 from the
                // outer else.
                if (getDoubleValue(getCampoQuadroMultiplo("B02501", i)) != 0 || getDoubleValue(getCampoQuadroMultiplo("B02601", i)) != 0
                        || getDoubleValue(getCampoQuadroMultiplo("B02701", i)) != 0 || getDoubleValue(getCampoQuadroMultiplo("B02801", i)) != 0
                        || getDoubleValue(getCampoQuadroMultiplo("B02901", i)) != 0 || getDoubleValue(getCampoQuadroMultiplo("B03001", i)) != 0
                        || getDoubleValue(getCampoQuadroMultiplo("B02502", i)) != 0 || getDoubleValue(getCampoQuadroMultiplo("B02602", i)) != 0
                        || getDoubleValue(getCampoQuadroMultiplo("B02702", i)) != 0 || getDoubleValue(getCampoQuadroMultiplo("B02802", i)) != 0
                        || getDoubleValue(getCampoQuadroMultiplo("B02902", i)) != 0)
                {
                    flag = true;
                }

                if (flag)
                {
                    // Each term is the larger value of the pair divided by its divisor, capped at
                    // 1.0. Every positive term counts toward the divisor of the average.
                    if (min(1.0, max(getDoubleValue(getCampoQuadroMultiplo("B02501", i)), getDoubleValue(getCampoQuadroMultiplo("B02502", i))) / 6.0) > 0.0)
                    {
                        totaleProventi += 1;
                    }

                    if (min(1.0, max(getDoubleValue(getCampoQuadroMultiplo("B02601", i)), getDoubleValue(getCampoQuadroMultiplo("B02602", i))) / 7.0) > 0.0)
                    {
                        totaleProventi += 1;
                    }

                    if (min(1.0, max(getDoubleValue(getCampoQuadroMultiplo("B02701", i)), getDoubleValue(getCampoQuadroMultiplo("B02702", i))) / 10.0) > 0.0)
                    {
                        totaleProventi += 1;
                    }

                    if (min(1.0, max(getDoubleValue(getCampoQuadroMultiplo("B02801", i)), getDoubleValue(getCampoQuadroMultiplo("B02802", i))) / 6.0) > 0.0)
                    {
                        totaleProventi += 1;
                    }

                    if (min(1.0, max(getDoubleValue(getCampoQuadroMultiplo("B02901", i)), getDoubleValue(getCampoQuadroMultiplo("B02902", i))) / 7.0) > 0.0)
                    {
                        totaleProventi += 1;
                    }

                    // B03001 has no paired field and uses divisor 17.
                    if (min(1.0, getDoubleValue(getCampoQuadroMultiplo("B03001", i)) / 17.0) > 0.0)
                    {
                        totaleProventi += 1;
                    }

                    if (totaleProventi > 0)
                    {
                        // The sum of the capped terms divided by the number of positive ones, i.e.
                        // the mean of the positive terms. For example, B02501=3 gives 3/6=0.5 and
                        // B03001=34 gives min(1,2)=1.0, so (0.5+1.0)/2=0.75.
                        pesofattuale = ((min(1.0, max(getDoubleValue(getCampoQuadroMultiplo("B02501", i)), getDoubleValue(getCampoQuadroMultiplo("B02502", i)))
                                / 6.0) + min(1.0, max(getDoubleValue(getCampoQuadroMultiplo("B02601", i)), getDoubleValue(getCampoQuadroMultiplo("B02602", i)))
                                / 7.0) + min(1.0, max(getDoubleValue(getCampoQuadroMultiplo("B02701", i)), getDoubleValue(getCampoQuadroMultiplo("B02702", i)))
                                / 10.0) + min(1.0, max(getDoubleValue(getCampoQuadroMultiplo("B02801", i)), getDoubleValue(getCampoQuadroMultiplo("B02802", i)))
                                / 6.0) + min(1.0, max(getDoubleValue(getCampoQuadroMultiplo("B02901", i)), getDoubleValue(getCampoQuadroMultiplo("B02902", i)))
                                / 7.0) + min(1.0, getDoubleValue(getCampoQuadroMultiplo("B03001", i)) / 17.0)) / totaleProventi);
                    }
                    else
                    {
                        // Reached when some field is nonzero but no term is positive, for instance
                        // when only negative values are entered.
                        pesofattuale = 1.0;
                    }
                }
                else
                {
                    pesofattuale = 1.0;
                }

                // The unit's share of the B00801-conditioned B00401 total. For example, with unit
                // values 10 and 30 against a total of 40, and weights 0.75 and 1.0, sommaPesatura
                // becomes 0.25·0.75+0.75·1.0=0.9375.
                fattore = getDoubleValue(getCampoQuadroMultiplo("B00401", i)) / getSommaCondizionataUnitaLocali("B00401", "B00801");
                sommaPesatura += (pesofattuale * fattore);
            }

            // Registered as Beni and appended unchanged as element 8.
            final double beni = getDoubleValue("F01101");

            setValueInGericoModel("Beni", beni);
            addRegr(getModel("Beni"));

            // Element 0; elements 5 and 16 read it back by position.
            model.addElement(new Double(getCvProdCond()));

            setValueInGericoModel("CvProd", getCvProdCond());
            addRegr(getModel("CvProd"));

            model.addElement(new Double(getDoubleValue("F01301")));

            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));

            model.addElement(new Double(lavDip));

            model.addElement(new Double(getSociFam(3)));

            setValueInGericoModel("SociFamPerc", getSociFam(3));
            addRegr(getModel("SociFamPerc"));

            // Element 4. The logarithm is taken only for positive F01101, otherwise 0 is appended.
            if (getDoubleValue("F01101") > 0)
                model.addElement(new Double(log10(getDoubleValue("F01101"))));
            else
                model.addElement(new Double(0d));

            // Element 5 is the logarithm of element 0 when positive, otherwise 0.
            if (((Double) model.elementAt(0)).doubleValue() > 0)
                model.addElement(new Double(log10(((Double) model.elementAt(0)).doubleValue())));
            else
                model.addElement(new Double(0d));

            model.addElement(new Double(getSociNew(3)));

            setValueInGericoModel("SociNewPerc", getSociNew(3));
            addRegr(getModel("SociNewPerc"));

            model.addElement(new Double(getColNew(3)));

            // The registered ColNew value is computed here from A00702 and A00802 over 100,
            // separately from the getColNew(3) value appended as element 7.
            setValueInGericoModel("ColNew", (getDoubleValue("A00702") + getDoubleValue("A00802")) / 100.0);
            addRegr(getModel("ColNew"));

            model.addElement(new Double(beni));

            // Element 9 is the square root of F01101, or 0 when F01101 is not positive.
            if (getDoubleValue("F01101") > 0)
                model.addElement(new Double(Math.sqrt(getDoubleValue("F01101"))));
            else
                model.addElement(new Double(0d));

            // Element 10 multiplies element 4 by pesoTerr, so it is 0 whenever F01101 is not
            // positive.
            model.addElement(new Double(((Double) model.elementAt(4)).doubleValue() * pesoTerr));

            // Elements 11 to 15 are each appended and also registered under Var1 to Var5 in the
            // same order.
            model.addElement(new Double(getSommaUnitaLocali("B00401")));

            setValueInGericoModel("Var1", getSommaUnitaLocali("B00401"));
            addRegr(getModel("Var1"));

            model.addElement(new Double(getSommaUnitaLocali("B00601")));

            setValueInGericoModel("Var2", getSommaUnitaLocali("B00601"));
            addRegr(getModel("Var2"));

            model.addElement(new Double(getSommaUnitaLocali("B00801")));

            setValueInGericoModel("Var3", getSommaUnitaLocali("B00801"));
            addRegr(getModel("Var3"));

            model.addElement(new Double(getDoubleValue("D02601")));

            setValueInGericoModel("Var4", getDoubleValue("D02601"));
            addRegr(getModel("Var4"));

            model.addElement(new Double(getDoubleValue("E00201")));

            setValueInGericoModel("Var5", getDoubleValue("E00201"));
            addRegr(getModel("Var5"));

            // Element 16 scales element 0 by the unit weighting accumulated in the loop.
            model.addElement(new Double(((Double) model.elementAt(0)).doubleValue() * sommaPesatura));

        }
        catch (Exception e)
        {
            // Registrations already made with setValueInGericoModel and addRegr before the failure
            // remain in place; only later elements are missing.
            MetodiUtili.logEccezioni(e);
        }

        return model;
    }

    /**
     * Looks up the tag's position with getIndice in the vector returned by
     * getQuadroMultiplo(quadro, 2) and converts it with getDoubleValue. Any failure is logged and
     * yields 0.0, so a missing field compares as zero in getAD's tests.
     */
    private double getValue(
            int quadro,
            String tag)
    {
        double value = 0.0;
        try
        {
            value = getDoubleValue((String) posizione.getQuadroMultiplo(quadro, 2).elementAt(getIndice(tag)));
        }
        catch (Exception e)
        {
            MetodiUtili.logEccezioni(e);
        }
        return value;
    }
}
