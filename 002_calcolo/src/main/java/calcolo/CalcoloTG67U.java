/*
 * Builds the two input vectors that study TG67U needs from a position's declaration fields. The
 * study's groups are laundry types. getAD returns 22 values in a fixed order: sums of A fields,
 * sums over local units of B fields, flags and copies of D and E fields. getRegressione returns 17
 * regression values in a fixed order. Along the way it stores several of them in the shared model
 * by name and registers each with addRegr. Per-unit fields are read either through getValue on the
 * multiple-section rows or through getCampoQuadroMultiplo. Both vector builders catch every
 * exception, log it and return the vector built up to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * The subclass CalcoloTG67UAS reuses getRegressione and adapts elements of its result by position,
 * so the element order here is part of that contract.
 */
public class CalcoloTG67U extends Calcolo
{
    public CalcoloTG67U(Posizione posizione)
    {
        super(posizione);
    }

    public CalcoloTG67U(Posizione posizione, Object[] objPrgr_a)
    {
        super(posizione, objPrgr_a);
    }

    /**
     * Descrizioni dei gruppi omogenei dello studio TG67U
     *
     * @return String[] descrizioniGruppoOmogeneo
     */
    public String[] getDescrizioniGruppiOmogenei()
    {
        // Returns a new array of ten descriptions on each call, in a fixed order.
        return new String[]{"Lavanderie che offrono servizi alla clientela industriale",
                "Lavanderie monoprezzo",
                "Lavanderie localizzate in centri commerciali",
                "Lavasecco",
                "Lavanderie specializzate nell'offerta di servizi a ristoranti e alberghi",
                "Lavanderie self-service",
                "Lavanderie specializzate nell'offerta di servizi a strutture sanitarie pubbliche e private",
                "Lavanderie tradizionali",
                "Lavanderie specializzate in pulitura e trattamento di capi in pelle e pellicce e di tappeti, tendaggi e divani",
                "Lavanderie industriali"};
    }


    /**
     * Vector v - Insieme delle variabili AD. Restituisce i 22 indicatori adattati
     *
     * @return Vector
     */
    public Vector getAD()
    {
        Vector v = new Vector();
        try
        {
            // Element 0 is the sum of the four A fields A00101 to A00401.
            v.addElement(new Double(getDoubleValue("A00101")
                    + getDoubleValue("A00201")
                    + getDoubleValue("A00301")
                    + getDoubleValue("A00401")
            ));

            //Flag: nessuna unita' locale con B01801, almeno una con B01901 (condizionate a B00801) e condizioni sui quadri D ed E
            if (getSommaCondizionataUnitaLocali("B01801", "B00801") == 0 && getSommaCondizionataUnitaLocali("B01901", "B00801") > 0
                    && getDoubleValue("D02601") > 0 && getDoubleValue("E00101") == 0 && getDoubleValue("E00301") + getDoubleValue("E00401") > 0)
            {
                // Element 1 is set to 1 only when all five conditions above hold. Otherwise it is
                // 0.
                v.addElement(new Double(1));
            } else v.addElement(new Double(0));

            // Elements 2 to 6 are totals across local units of the five B fields, using no
            // condition on B00801.
            v.addElement(new Double(getSommaUnitaLocali("B00401")));
            v.addElement(new Double(getSommaUnitaLocali("B00501")));
            v.addElement(new Double(getSommaUnitaLocali("B00601")));
            v.addElement(new Double(getSommaUnitaLocali("B00801")));
            v.addElement(new Double(getSommaUnitaLocali("B01701")));

            //Indicatori derivati dalle informazioni sui quadri multipli
            //3 flags
            int flag_B01501 = 0;
            // Each flag starts at 0 and is raised to 1 at most once. The `flag == 0` checks only
            // stop a flag from being set again, so a later row never clears it.
            int flag_B02001 = 0;
            int flag_B02503_OMOG = 0;

            for (int indice = 0; indice < posizione.getNumeroQuadriMultipli(); indice++)
            {
                // Only rows whose B00801 is positive take part in the three flags.
                if (getValue(indice, "B00801") > 0)
                {
                    if (getValue(indice, "B01501") == 2 && flag_B01501 == 0)
                    {
                        flag_B01501 = 1;
                    }
                    if (getValue(indice, "B02001") > 0 && flag_B02001 == 0)
                    {
                        flag_B02001 = 1;
                    }
                    // This flag needs at least one of the five second-column values to be
                    // positive. In each of the five pairs, the first column must also be zero or
                    // equal to the second. For example, B02501=0 and B02502=4 passes, but B02501=3
                    // and B02502=4 fails.
                    if (getValue(indice, "B02502") + getValue(indice, "B02602") + getValue(indice, "B02702") +
                            getValue(indice, "B02802") + getValue(indice, "B02902") > 0
                            && (getValue(indice, "B02501") == getValue(indice, "B02502") || getValue(indice, "B02501") == 0)
                            && (getValue(indice, "B02601") == getValue(indice, "B02602") || getValue(indice, "B02601") == 0)
                            && (getValue(indice, "B02701") == getValue(indice, "B02702") || getValue(indice, "B02701") == 0)
                            && (getValue(indice, "B02801") == getValue(indice, "B02802") || getValue(indice, "B02801") == 0)
                            && (getValue(indice, "B02901") == getValue(indice, "B02902") || getValue(indice, "B02901") == 0)
                            && flag_B02503_OMOG == 0)
                    {
                        flag_B02503_OMOG = 1;
                    }
                }
            }
            // Element 7 comes from the first flag, which any counted row with B01501 equal to 2
            // raises.
            if (flag_B01501 != 0) v.addElement(new Double(1));
            else v.addElement(new Double(0));

            // Element 8 also requires E00201 to be positive, not just a counted row with B02001
            // greater than 0.
            if (flag_B02001 != 0 && getDoubleValue("E00201") > 0) v.addElement(new Double(1));
            else v.addElement(new Double(0));

            if (flag_B02503_OMOG != 0) v.addElement(new Double(1));
            else v.addElement(new Double(0));

            // Element 10 merges D00201 and D00301 into one value. Elements 11 to 17 then copy D
            // fields as they are.
            v.addElement(new Double(getDoubleValue("D00201")
                    + getDoubleValue("D00301")));

            v.addElement(new Double(getDoubleValue("D00401")));
            v.addElement(new Double(getDoubleValue("D00501")));
            v.addElement(new Double(getDoubleValue("D00601")));
            v.addElement(new Double(getDoubleValue("D01401")));
            v.addElement(new Double(getDoubleValue("D01501")));
            v.addElement(new Double(getDoubleValue("D01601")));
            v.addElement(new Double(getDoubleValue("D01701")));
            //Classe del valore di D01701 (fasce di 25)
            if (getDoubleValue("D01701") > 0 && getDoubleValue("D01701") <= 25)
            {
                // Element 18 puts D01701 into a band. A value of 60 falls in the third test and
                // gives 3, exactly 25 gives 1, and 0 or a negative value gives 0.
                v.addElement(new Double(1));
            } else if (getDoubleValue("D01701") > 25 && getDoubleValue("D01701") <= 50)
            {
                v.addElement(new Double(2));
            } else if (getDoubleValue("D01701") > 50 && getDoubleValue("D01701") <= 75)
            {
                v.addElement(new Double(3));
            } else if (getDoubleValue("D01701") > 75)
            {
                v.addElement(new Double(4));
            } else v.addElement(new Double(0));

            // Elements 19 to 21 end the vector at 22 entries.
            v.addElement(new Double(getDoubleValue("D02001")));
            v.addElement(new Double(getDoubleValue("D03701")));
            v.addElement(new Double(getDoubleValue("E01501")));

        } catch (Exception e)
        {
            MetodiUtili.logEccezioni(e);
        }

        return v;
    }


    /**
     * Vector regressionVector: sequenza degli indicatori di regressione.
     */
    public Vector getRegressione()
    {
        // Indexes in this vector are fixed. Element 5 and element 10 read elements 0 and 4 back
        // from it, and getRegressioneAS reads elements 0 and 8 and rescales 4, 5, 9, 10 and 13.
        Vector regressionVector = new Vector();
        try
        {
            double flg_B00101 = 0;
            double fattore_proprieta = 0;
            double indice_produzione = 0;
            // Returns a territorial value from the cluster file gentr.txt with B00801 as its
            // field. It is used only at the end, to scale element 4 into element 10.
            double localiTerrit = getLocaliTerritorConCluster("gentr.txt", new String[]{"B00801"},
                    1, 3);
            impostaTerrPonderata(getClustersTerritoriali("gentr.txt", new String[]{"B00801"}, false, false));

            // The count of compiled local units sets how many per-unit rows the loop below reads.
            double sommaLocaliCompilate = getUnitaLocaliCompilate(new String[]{"B00801"});

            // Computed once and used twice: it is stored in the model as SpeseLavDip and becomes
            // regression element 2.
            double speseLavDipF12 = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip", speseLavDipF12);
            addRegr(getModel("SpeseLavDip"));


            //Indice medio degli impianti per unita' locale, pesato su B00401
            for (int i = 0; i < sommaLocaliCompilate; i++)
            {
                // Each unit's factor starts at 1. It stays 1 when the unit has no plant data or
                // when none of the six terms is positive.
                double max_addendi = 0;
                double counter = 0;
                int any_data = 0;
                if (getDoubleValue(getCampoQuadroMultiplo("B02501", i)) != 0 ||
                        getDoubleValue(getCampoQuadroMultiplo("B02601", i)) != 0 ||
                        getDoubleValue(getCampoQuadroMultiplo("B02701", i)) != 0 ||
                        getDoubleValue(getCampoQuadroMultiplo("B02801", i)) != 0 ||
                        getDoubleValue(getCampoQuadroMultiplo("B02901", i)) != 0 ||
                        getDoubleValue(getCampoQuadroMultiplo("B03001", i)) != 0 ||
                        getDoubleValue(getCampoQuadroMultiplo("B02502", i)) != 0 ||
                        getDoubleValue(getCampoQuadroMultiplo("B02602", i)) != 0 ||
                        getDoubleValue(getCampoQuadroMultiplo("B02702", i)) != 0 ||
                        getDoubleValue(getCampoQuadroMultiplo("B02802", i)) != 0 ||
                        getDoubleValue(getCampoQuadroMultiplo("B02902", i)) != 0)
                    any_data = 1;

                double fattore = 1;
                // Each term takes the larger of a pair's two columns and divides it by that pair's
                // cap: 6, 7, 10, 6, 7, or 17 for B03001 alone. The result is limited to 1. For
                // example, B02501=3 gives 0.5 and B02601=14 gives 1. With the other terms at 0,
                // the sum is 1.5 over 2 positive terms, so the factor is 0.75.
                if (any_data > 0)
                {
                    //Si contano solo i termini positivi, ma si sommano tutti
                    if (min(1, max(getDoubleValue(getCampoQuadroMultiplo("B02501", i)), getDoubleValue(getCampoQuadroMultiplo("B02502", i))) / 6) > 0)
                    {
                        counter = counter + 1;
                    }
                    max_addendi += min(1, max(getDoubleValue(getCampoQuadroMultiplo("B02501", i)), getDoubleValue(getCampoQuadroMultiplo("B02502", i))) / 6);

                    if (min(1, max(getDoubleValue(getCampoQuadroMultiplo("B02601", i)), getDoubleValue(getCampoQuadroMultiplo("B02602", i))) / 7) > 0)
                    {
                        counter = counter + 1;
                    }
                    max_addendi = max_addendi + min(1, max(getDoubleValue(getCampoQuadroMultiplo("B02601", i)), getDoubleValue(getCampoQuadroMultiplo("B02602", i))) / 7);

                    if (min(1, max(getDoubleValue(getCampoQuadroMultiplo("B02701", i)), getDoubleValue(getCampoQuadroMultiplo("B02702", i))) / 10) > 0)
                    {
                        counter = counter + 1;
                    }
                    max_addendi = max_addendi + min(1, max(getDoubleValue(getCampoQuadroMultiplo("B02701", i)), getDoubleValue(getCampoQuadroMultiplo("B02702", i))) / 10);

                    if (min(1, max(getDoubleValue(getCampoQuadroMultiplo("B02801", i)), getDoubleValue(getCampoQuadroMultiplo("B02802", i))) / 6) > 0)
                    {
                        counter = counter + 1;
                    }
                    max_addendi = max_addendi + min(1, max(getDoubleValue(getCampoQuadroMultiplo("B02801", i)), getDoubleValue(getCampoQuadroMultiplo("B02802", i))) / 6);

                    if (min(1, max(getDoubleValue(getCampoQuadroMultiplo("B02901", i)), getDoubleValue(getCampoQuadroMultiplo("B02902", i))) / 7) > 0)
                    {
                        counter = counter + 1;
                    }
                    max_addendi = max_addendi + min(1, max(getDoubleValue(getCampoQuadroMultiplo("B02901", i)), getDoubleValue(getCampoQuadroMultiplo("B02902", i))) / 7);

                    if (min(1, getDoubleValue(getCampoQuadroMultiplo("B03001", i)) / 17) > 0)
                    {
                        counter = counter + 1;
                    }
                    max_addendi = max_addendi + min(1, getDoubleValue(getCampoQuadroMultiplo("B03001", i)) / 17);
                    if (counter > 0)
                        fattore = max_addendi / counter;
                }

                // Weights the unit's factor by its share of B00401 out of the conditioned total
                // with B00801. The index therefore averages the factors over the units.
                indice_produzione = indice_produzione + fattore *
                        (getDoubleValue(getCampoQuadroMultiplo("B00401", i)) / getSommaCondizionataUnitaLocali("B00401", "B00801"));
            }

            // F01101 feeds element 8 as a raw value, element 4 as log10 and element 9 as a square
            // root. The last two are used only when F01101 is positive.
            double beni = getDoubleValue("F01101");

            setValueInGericoModel("Beni", beni);
            addRegr(getModel("Beni"));


            // Element 0 is the conditioned CvProd value. It must stay first, because elements 5
            // and 16 read it back by index 0.
            regressionVector.addElement(new Double(getCvProdCond()));

            setValueInGericoModel("CvProd", getCvProdCond());
            addRegr(getModel("CvProd"));


            regressionVector.addElement(new Double(getDoubleValue("F01301")));

            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));


            regressionVector.addElement(new Double(speseLavDipF12));
            regressionVector.addElement(new Double(getSociFam(3)));

            setValueInGericoModel("SociFamPerc", getSociFam(3));
            addRegr(getModel("SociFamPerc"));


            if (getDoubleValue("F01101") > 0)
            {
                regressionVector.addElement(new Double(log10(getDoubleValue("F01101"))));
            } else regressionVector.addElement(new Double(0));
            // Element 5 is log10 of element 0 when element 0 is positive, otherwise 0.
            if ((Double) regressionVector.elementAt(0) > 0)
            {
                regressionVector.addElement(new Double(log10((Double) regressionVector.elementAt(0))));
            } else regressionVector.addElement(new Double(0));

            regressionVector.addElement(new Double(getSociNew(3)));

            setValueInGericoModel("SociNewPerc", getSociNew(3));
            addRegr(getModel("SociNewPerc"));


            regressionVector.addElement(new Double(getColNew(3)));

            // The model's ColNew gets (A00702 + A00802) / 100, while vector element 7 holds
            // getColNew(3). The two values are computed separately.
            setValueInGericoModel("ColNew", (getDoubleValue("A00702") + getDoubleValue("A00802")) / 100);
            addRegr(getModel("ColNew"));

            regressionVector.addElement(new Double(beni));
            if (getDoubleValue("F01101") > 0)
            {
                regressionVector.addElement(new Double(Math.sqrt(getDoubleValue("F01101"))));
            } else regressionVector.addElement(new Double(0));
            // Element 10 multiplies element 4, the log of F01101, by the territorial value from
            // gentr.txt.
            regressionVector.addElement(new Double((Double) regressionVector.elementAt(4) * localiTerrit));

            // Elements 11 to 15 are each added to the vector and also stored in the model as Var1
            // to Var5.
            regressionVector.addElement(new Double(getSommaUnitaLocali("B00401")));

            setValueInGericoModel("Var1", getSommaUnitaLocali("B00401"));
            addRegr(getModel("Var1"));


            regressionVector.addElement(new Double(getSommaUnitaLocali("B00601")));

            setValueInGericoModel("Var2", getSommaUnitaLocali("B00601"));
            addRegr(getModel("Var2"));


            regressionVector.addElement(new Double(getSommaUnitaLocali("B00801")));

            setValueInGericoModel("Var3", getSommaUnitaLocali("B00801"));
            addRegr(getModel("Var3"));


            regressionVector.addElement(new Double(getDoubleValue("D02601")));

            setValueInGericoModel("Var4", getDoubleValue("D02601"));
            addRegr(getModel("Var4"));


            regressionVector.addElement(new Double(getDoubleValue("E00201")));

            setValueInGericoModel("Var5", getDoubleValue("E00201"));
            addRegr(getModel("Var5"));


            // Element 16, the last one, scales CvProd by the plant index built in the per-unit
            // loop.
            regressionVector.addElement(new Double((Double) regressionVector.elementAt(0) * indice_produzione)); //CvProd pesato per l'indice degli impianti

        } catch (Exception e)
        {
            MetodiUtili.logEccezioni(e);
        }
        return regressionVector;
    }


    /**
     * Reads a field from row i of multiple section 2 at the position getIndice gives for the field
     * name. If any step throws, it logs and returns 0, so the flag loop treats an unreadable value
     * as zero.
     */
    private double getValue(int i, String partVar)
    {
        double valore = 0;
        try
        {
            valore = getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(getIndice(partVar)));
        } catch (Exception e)
        {
            MetodiUtili.logEccezioni(e);
        }
        return valore;
    }


}
