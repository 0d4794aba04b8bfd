/*
 * Builds the input vectors for one calculation from the fields of the inherited posizione and from
 * its table of repeated rows, read through getQuadroMultiplo. Each vector's meaning comes from the
 * order in which values are appended, so callers read them by index. getRegressione also records
 * several derived values under names through setValueInGericoModel, then registers them with
 * addRegr or addTerr. Both getRegressione and getRegressioneEtaP compute the same professional age
 * and day count independently. Every public method catches any exception, logs it through
 * MetodiUtili and returns whatever it had built before the failure, possibly a short or empty
 * vector.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.IConst;
import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSK27U extends Calcolo
{

    public CalcoloSK27U(Posizione posizione)
    {
        super(posizione);
    }

    /**
     * Returns two reductions, each floored at zero: slot 0 comes from G00201 and X00101, and slot
     * 1 from G00401, X00201 and the totals of columns 1 and 2 of the repeated rows. If the slot 0
     * difference is zero or negative, that slot keeps its initial 0.0.
     */
    private double[] abbattimentiProf()
    {
        double[] abbattimenti = {
            0.0D, 0.0D
        };
        try
        {
            double dec_1 = 0.0D;
            double dec_2 = 0.0D;
            double dec_3 = 0.0D;
            double ed_2 = 0.0D;
            double dec_P1 = getDoubleValue("G00201");
            double ded_P1 = getDoubleValue("X00101");
            // Example: G00201 = 1000 and X00101 = 2000 give 1000 - 400 = 600 in slot 0, while
            // X00101 = 6000 gives -200, which leaves the slot at 0.
            dec_1 = dec_P1 - 0.2D * ded_P1;
            if(dec_1 > 0.0D)
            {
                abbattimenti[0] = dec_1;
            }
            double dec_P2 = 0.0D;
            double dec_P3 = 0.0D;
            int righe = posizione.getNumeroQuadriMultipli();
            // Each cell is stored as a String and parsed with Double.valueOf, so a null or
            // non-numeric cell throws and ends the method through the catch below; slot 0 may
            // already be set by then.
            for(int i = 0; i < righe; i++)
            {
                dec_P2 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
                dec_P3 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
            }

            double ded_P3 = getDoubleValue("X00201");
            dec_2 = getDoubleValue("G00401") - ded_P3;
            dec_3 = 0.3D * (dec_P2 + dec_P3 - ded_P3);
            // Example: G00401 = 5000, X00201 = 1000 and column totals of 2000 and 3000 give dec_2
            // = 4000, dec_3 = 0.3 * 4000 = 1200 and a slot 1 value of 2800.
            ed_2 = dec_2 - dec_3;
            if(ed_2 > 0.0D)
            {
                abbattimenti[1] = ed_2;
            }
            return abbattimenti;
        }
        catch(Exception ex)
        {
            // On failure the array is returned with whatever slots were filled before the
            // exception; the rest stay 0.0.
            MetodiUtili.logEccezioni(ex);
        }
        return abbattimenti;
    }

    /**
     * Appends values in a fixed order, so the position of each element is its identity: two
     * computed ratios, the column 4 total of the repeated rows, then single fields copied as they
     * are. Adding, removing or reordering a line shifts every later index.
     */
    public Vector getAD()
    {
        Vector risultato = new Vector();
        double spreddcol = 0.0D;
        double dr13820 = 0.0D;
        try
        {
            // Example: A00101 = 600 and A00201 = 24 give 624 / 312 = 2.0; the next element is
            // A00502 divided by 100.
            double acc_art_01 = (getDoubleValue("A00101") + getDoubleValue("A00201")) / 312D;
            risultato.addElement(new Double(acc_art_01));
            double acc_art_02 = getDoubleValue("A00502") / 100D;
            risultato.addElement(new Double(acc_art_02));
            int righe = posizione.getNumeroQuadriMultipli();
            for(int i = 0; i < righe; i++)
            {
                spreddcol += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
            }

            risultato.addElement(new Double(spreddcol));
            // dr13820 is only a temporary reused for each field; the order of the following pairs
            // sets the positions of the rest of the vector.
            dr13820 = getDoubleValue("D00201");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D00801");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D01001");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D01002");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D01101");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D01401");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D01501");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D02002");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D02101");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D02102");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D02201");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D02202");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D02401");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D02402");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D02601");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D02602");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D03301");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D03401");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D03501");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D03601");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D03801");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D04101");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D04301");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D04501");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D04601");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D05001");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D05201");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D05401");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D05501");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("D05701");
            risultato.addElement(new Double(dr13820));
            dr13820 = getDoubleValue("E00501");
            risultato.addElement(new Double(dr13820));
            return risultato;
        }
        catch(Exception ex)
        {
            // Any failure, such as an unparsable column 4 cell, leaves the vector holding only the
            // elements appended so far.
            MetodiUtili.logEccezioni(ex);
        }
        return risultato;
    }

    /**
     * Returns a new array of labels on each call; their order is the only link between a label and
     * its index.
     */
    public String[] getDescrizioniGruppiOmogenei()
    {
        return (new String[] {
            "Consulenti per aziende di informatica", "Sistemisti/Esperti in sicurezza informatica", "Consulenti/Programmatori per il comparto industriale", "Consulenti per il comparto dei servizi", "Consulenti per la pubblica amministrazione", "Programmatori per aziende informatiche", "Esperti in robotica", "Sviluppo siti Web", "Centri Elaborazione Dati di piccole dimensioni", "Centri Elaborazione Dati di medio-grandi dimensioni", 
            "Docenti/Programmatori per soggetti privati", "Docenti per Enti e societa'", "Elaborazione grafica", "Programmatori per societa'"
        });
    }

    /**
     * Builds the regression vector and, alongside it, stores the named model values. It appends in
     * this order: day count, territorial day count, the two proportional day counts, the summed
     * expense value, G00501, G00601, then four age-band entries at indices 7 to 10.
     */
    public Vector getRegressione()
    {
        Vector risultato = new Vector();
        double dr_1 = 0.0D;
        double spreddcol = 0.0D;
        int clusterTerritoriale = 0;
        int clusterProvincia = 0;
        int clusterRegionale = 0;
        double spreddcol_new = 0.0D;
        try
        {
            // A cluster is looked up only when its percentage field is non-zero; otherwise it
            // stays 0, and the matching territorial block below is skipped.
            if(getDoubleValue("D02801") != 0.0D)
            {
                clusterTerritoriale = CalcoloSet.getClusterTerritoriale("gentr.txt", getValue("CodiceCatastale"));
            }
            if(getDoubleValue("D02901") != 0.0D)
            {
                clusterProvincia = CalcoloSet.getClusterProvincia("sgprovtr.txt", getValue("CodiceCatastale"));
            }
            if(getDoubleValue("D03001") != 0.0D)
            {
                clusterRegionale = CalcoloSet.getClusterRegionale(IConst.FILE_SG50UREG, getValue("CodiceCatastale"));
            }
            int righe = posizione.getNumeroQuadriMultipli();
            for(int i = 0; i < righe; i++)
            {
                spreddcol += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
                spreddcol_new += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
            }

            double etaProf = 0.0D;
            // The professional age stays 0 unless the fiscal code field reports isCodFisc, and it
            // is floored at 0. Example: if getAnno() - 1 exceeds AnnoIscriz by 2, etaProf is 2.
            if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
            {
                etaProf = max(0.0D, Double.valueOf(posizione.getChiave().getAnno() - 1) - getDoubleValue("AnnoIscriz"));
            }
            // The (int) cast truncates before the value is stored in the model, while etaProf
            // keeps the full double for the band tests below.
            setValueInGericoModel("EtaProf", (int)etaProf);
            addRegr(getModel("EtaProf"));
            dr_1 = 0.0D;
            // The day count is OreLav * SettLav / 8, capped at 365 or, without a fiscal code, at
            // 365 * A00501. Example: 40 and 46 give 230, under either cap; with A00501 = 2 the cap
            // is 730.
            if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
            {
                dr_1 = min(365D, getDoubleValue("OreLav") * getDoubleValue("SettLav") / 8D);
            } else
            {
                dr_1 = min(365D * getDoubleValue("A00501"), getDoubleValue("OreLav") * getDoubleValue("SettLav") / 8D);
            }
            risultato.addElement(new Double(dr_1));
            setValueInGericoModel("NumGio", dr_1);
            addRegr(getModel("NumGio"));
            spreddcol_new = 0.0D;
            // Only cluster values 2 and 5 contribute. Each adds its percentage of dr_1 and
            // registers the cluster through addTerr. Example: D02801 = 50 with dr_1 = 200 adds
            // 100.
            if(clusterTerritoriale == 2 || clusterTerritoriale == 5)
            {
                spreddcol_new += getDoubleValue("D02801") * dr_1 / 100D;
                setValueInGericoModel("TerritorialitaCom", clusterTerritoriale);
                addTerr(getModel("TerritorialitaCom"));
            }
            if(clusterProvincia == 2 || clusterProvincia == 5)
            {
                spreddcol_new += getDoubleValue("D02901") * dr_1 / 100D;
                setValueInGericoModel("TerritorialitaProv", clusterProvincia);
                addTerr(getModel("TerritorialitaProv"));
            }
            if(clusterRegionale == 2 || clusterRegionale == 5)
            {
                spreddcol_new += getDoubleValue("D03001") * dr_1 / 100D;
                setValueInGericoModel("TerritorialitaReg", clusterRegionale);
                addTerr(getModel("TerritorialitaReg"));
            }
            risultato.addElement(new Double(spreddcol_new));
            // The vector keeps the exact sum, but the model receives it truncated, so 12.7 is
            // stored as 12.
            setValueInGericoModel("NumGioTer", (int)spreddcol_new);
            addRegr(getModel("NumGioTer"));
            double dr = 0.0D;
            if(getDoubleValue("D05101") > 0.0D)
            {
                // This is dr_1 split in proportion to D05101 within the sum of nine D05xxx fields.
                // Example: dr_1 = 200, D05101 = 30 and a total of 120 give 50. Because D05101 is
                // part of its own denominator, the share cannot exceed dr_1 when every field is
                // non-negative.
                dr = (dr_1 * getDoubleValue("D05101")) / (getDoubleValue("D05001") + getDoubleValue("D05101") + getDoubleValue("D05201") + getDoubleValue("D05301") + getDoubleValue("D05401") + getDoubleValue("D05501") + getDoubleValue("D05601") + getDoubleValue("D05701") + getDoubleValue("D05801"));
            }
            risultato.addElement(new Double(dr));
            setValueInGericoModel("NumGioAn", (int)dr);
            addRegr(getModel("NumGioAn"));
            dr = 0.0D;
            if(getDoubleValue("D05301") > 0.0D)
            {
                dr = (dr_1 * getDoubleValue("D05301")) / (getDoubleValue("D05001") + getDoubleValue("D05101") + getDoubleValue("D05201") + getDoubleValue("D05301") + getDoubleValue("D05401") + getDoubleValue("D05501") + getDoubleValue("D05601") + getDoubleValue("D05701") + getDoubleValue("D05801"));
            }
            risultato.addElement(new Double(dr));
            setValueInGericoModel("NumGioInst", (int)dr);
            addRegr(getModel("NumGioInst"));
            // The expense value is the sum of both floored reductions from abbattimentiProf plus
            // G00301.
            double abbattimentiProf[] = abbattimentiProf();
            double dr1 = abbattimentiProf[0];
            double dr2 = 0.0D;
            dr2 = abbattimentiProf[1];
            double dr3 = getDoubleValue("G00301");
            dr = dr1 + dr3 + dr2;
            risultato.addElement(new Double(dr));
            setValueInGericoModel("SpLavDip", (int)dr);
            addRegr(getModel("SpLavDip"));
            dr = getDoubleValue("G00501");
            risultato.addElement(new Double(dr));
            setValueInGericoModel("Consumi", (int)dr);
            addRegr(getModel("Consumi"));
            dr = getDoubleValue("G00601");
            risultato.addElement(new Double(dr));
            setValueInGericoModel("AltSp", (int)dr);
            addRegr(getModel("AltSp"));
            // The four entries that follow each carry dr_1 when etaProf is in their band and 0
            // otherwise: {1}, {1,2}, {2,3} and {1..4}. Example: etaProf = 2 gives 0, dr_1, dr_1,
            // dr_1. The tests use exact equality, so a non-integral age matches none of them.
            if(etaProf == 1.0D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            if(etaProf == 1.0D || etaProf == 2D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            if(etaProf == 2D || etaProf == 3D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            if(etaProf == 1.0D || etaProf == 2D || etaProf == 3D || etaProf == 4D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            return risultato;
        }
        catch(Exception ex)
        {
            // If anything throws, the vector returned may stop partway through, for example before
            // the age-band entries.
            MetodiUtili.logEccezioni(ex);
        }
        return risultato;
    }

    /**
     * Returns a vector the same length as getRegressione's. Indices 0 to 6 are zeros, so only the
     * four age-band entries at indices 7 to 10 carry values. It recomputes etaProf and dr_1 with
     * the same formulas but stores nothing in the model.
     */
    public Vector getRegressioneEtaP()
    {
        Vector risultato = new Vector();
        try
        {
            double dr = 0.0D;
            if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
            {
                dr = max(0.0D, Double.valueOf(posizione.getChiave().getAnno() - 1) - getDoubleValue("AnnoIscriz"));
            }
            double dr_1 = 0.0D;
            if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
            {
                dr_1 = min(365D, getDoubleValue("OreLav") * getDoubleValue("SettLav") / 8D);
            } else
            {
                dr_1 = min(365D * getDoubleValue("A00501"), getDoubleValue("OreLav") * getDoubleValue("SettLav") / 8D);
            }
            risultato.addElement(new Double(0.0D));
            risultato.addElement(new Double(0.0D));
            risultato.addElement(new Double(0.0D));
            risultato.addElement(new Double(0.0D));
            risultato.addElement(new Double(0.0D));
            risultato.addElement(new Double(0.0D));
            risultato.addElement(new Double(0.0D));
            // Example: etaProf = 4 gives 0, 0, 0, dr_1, because only the last band includes 4.
            if(dr == 1.0D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            if(dr == 1.0D || dr == 2D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            if(dr == 2D || dr == 3D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            if(dr == 1.0D || dr == 2D || dr == 3D || dr == 4D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
        }
        catch(Exception ex)
        {
            MetodiUtili.logEccezioni(ex);
        }
        return risultato;
    }
}
