/*
 * Builds input vectors for one calculation from the fields of the inherited posizione and from its
 * repeated rows, choosing between two computations by the inherited tipoReddito. When tipoReddito
 * equals 2, the expense total is built from abbattimentiProf and the G fields, followed by
 * cumulative age bands; any other value uses abbattimentiImp and the F fields. getRegressioneEtaP
 * mirrors only the tipoReddito 2 layout and returns nothing for other values. Each method catches
 * and logs any exception through MetodiUtili, then returns whatever it had built so far.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSK28U extends Calcolo
{

    public CalcoloSK28U(Posizione posizione)
    {
        super(posizione);
    }

    /**
     * Returns two reductions, each floored at zero. Slot 0 is F01201 minus 0.2 * X00101. Slot 1 is
     * (F01001 - X00201) minus 0.3 times the column 1 and 2 totals of the repeated rows less
     * X00201. Slots that come out zero or negative keep their initial 0.0.
     */
    private double[] abbattimentiImp()
    {
        double[] abbattimenti = {
            0.0D, 0.0D
        };
        try
        {
            double dec_1 = 0.0D;
            double dec_2 = 0.0D;
            double dec_3 = 0.0D;
            double ded_P2 = 0.0D;
            double dec_P1 = getDoubleValue("F01201");
            double ded_P1 = getDoubleValue("X00101");
            // Example: F01201 = 1000 and X00101 = 2000 give 600 in slot 0.
            dec_1 = dec_P1 - 0.2D * ded_P1;
            if(dec_1 > 0.0D)
            {
                abbattimenti[0] = dec_1;
            }
            double dec_P2 = 0.0D;
            double spreddcol_1 = 0.0D;
            int righe = posizione.getNumeroQuadriMultipli();
            // spreddcol_1 first collects the column 2 total here, then is reused below to hold the
            // slot 1 result. Unparsable cells throw and end the method through the catch.
            for(int i = 0; i < righe; i++)
            {
                dec_P2 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
                spreddcol_1 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
            }

            double dec_P3 = getDoubleValue("F01001");
            ded_P2 = getDoubleValue("X00201");
            dec_2 = dec_P3 - ded_P2;
            dec_3 = 0.3D * (dec_P2 + spreddcol_1 - ded_P2);
            // Example: F01001 = 5000, X00201 = 1000 and column totals of 2000 and 3000 give 4000 -
            // 1200 = 2800 in slot 1.
            spreddcol_1 = dec_2 - dec_3;
            if(spreddcol_1 > 0.0D)
            {
                abbattimenti[1] = spreddcol_1;
            }
            return abbattimenti;
        }
        catch(Exception ex)
        {
            MetodiUtili.logEccezioni(ex);
        }
        return abbattimenti;
    }

    /**
     * Uses the same formula as abbattimentiImp, but with G00201 and G00401 as the base fields.
     * dec_P3 and dec_P4 take columns 2 and 1, and since only their sum is used, the result is the
     * same as summing them the other way round.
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
            double dec_P1 = 0.0D;
            double dec_P3 = 0.0D;
            double ed_2 = 0.0D;
            dec_P1 = getDoubleValue("G00201");
            double ded_P1 = getDoubleValue("X00101");
            dec_1 = dec_P1 - 0.2D * ded_P1;
            if(dec_1 > 0.0D)
            {
                abbattimenti[0] = dec_1;
            }
            dec_P3 = 0.0D;
            double dec_P4 = 0.0D;
            int righe = posizione.getNumeroQuadriMultipli();
            for(int i = 0; i < righe; i++)
            {
                dec_P3 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
                dec_P4 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
            }

            double ded_P2 = getDoubleValue("X00201");
            dec_2 = getDoubleValue("G00401") - ded_P2;
            dec_3 = 0.3D * (dec_P3 + dec_P4 - ded_P2);
            ed_2 = dec_2 - dec_3;
            if(ed_2 > 0.0D)
            {
                abbattimenti[1] = ed_2;
            }
            return abbattimenti;
        }
        catch(Exception ex)
        {
            MetodiUtili.logEccezioni(ex);
        }
        return abbattimenti;
    }

    /**
     * Builds a positional vector: the sum of A00101 and A00201, then the column 3 total of the
     * repeated rows, then single fields or sums of fields. Each appended value has a fixed index,
     * so changing any line shifts all later positions.
     */
    public Vector getAD()
    {
        Vector risultato = new Vector();
        try
        {
            double dva = getDoubleValue("A00101");
            double dva2 = getDoubleValue("A00201");
            // Unlike a ratio, this is the plain sum of the two A fields. Example: 600 and 24 give
            // 624.
            risultato.addElement(new Double(dva + dva2));
            double spreddcol = 0.0D;
            int righe = posizione.getNumeroQuadriMultipli();
            for(int i = 0; i < righe; i++)
            {
                spreddcol += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
            }

            risultato.addElement(new Double(spreddcol));
            double acc_art_13 = getDoubleValue("D00102");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D00401");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D00402");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D00502");
            risultato.addElement(new Double(acc_art_13));
            // From here on, several elements are sums of fields that share one position. Example:
            // D00601 = 10 and D00701 = 5 append a single 15.
            acc_art_13 = getDoubleValue("D00601");
            acc_art_13 += getDoubleValue("D00701");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D00602");
            acc_art_13 += getDoubleValue("D00702");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D00201");
            acc_art_13 += getDoubleValue("D00801");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D00202");
            acc_art_13 += getDoubleValue("D00802");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D00901");
            acc_art_13 += getDoubleValue("D01101");
            acc_art_13 += getDoubleValue("D01301");
            acc_art_13 += getDoubleValue("D01501");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D00902");
            acc_art_13 += getDoubleValue("D01102");
            acc_art_13 += getDoubleValue("D01302");
            acc_art_13 += getDoubleValue("D01502");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D01901");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D01902");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D00301");
            acc_art_13 += getDoubleValue("D01001");
            acc_art_13 += getDoubleValue("D01201");
            acc_art_13 += getDoubleValue("D01401");
            acc_art_13 += getDoubleValue("D01601");
            acc_art_13 += getDoubleValue("D02001");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D00302");
            acc_art_13 += getDoubleValue("D01002");
            acc_art_13 += getDoubleValue("D01202");
            acc_art_13 += getDoubleValue("D01402");
            acc_art_13 += getDoubleValue("D01602");
            acc_art_13 += getDoubleValue("D02002");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D02202");
            acc_art_13 += getDoubleValue("D02402");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D02302");
            acc_art_13 += getDoubleValue("D02502");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D02602");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D03001");
            acc_art_13 += getDoubleValue("D03101");
            acc_art_13 += getDoubleValue("D03201");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D03002");
            acc_art_13 += getDoubleValue("D03102");
            acc_art_13 += getDoubleValue("D03202");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D03301");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D03302");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D03402");
            acc_art_13 += getDoubleValue("D03502");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D03701");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D03702");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D04001");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D04002");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D04301");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D04401");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D04701");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D04801");
            risultato.addElement(new Double(acc_art_13));
            acc_art_13 = getDoubleValue("D05401");
            risultato.addElement(new Double(acc_art_13));
            return risultato;
        }
        catch(Exception ex)
        {
            MetodiUtili.logEccezioni(ex);
        }
        return risultato;
    }

    public String[] getDescrizioniGruppiOmogenei()
    {
        return (new String[] {
            "Regista di spettacoli o programmi televisivi", "Doppiatore", "Regista di teatro e direzione artistica teatrale", "Attore di teatro con ruolo di protagonista o co-protagonista", "Aiuto regista", "Artisti ingaggiati da case di produzione cinematografiche e/o pubblicitarie", "Regista di fiction, spot pubblicitari, videoclip, corto e lungometraggi", "Artisti ingaggiati da aziende televisive e radiofoniche", "Attore di cinema e fiction con ruolo di protagonista o co-protagonista", "Autori di sceneggiature, dialoghi e soggetti", 
            "Creazioni nel campo letterario, musicale e artistico", "Insegnante", "Attore di cinema e fiction con ruolo secondario", "Figurante, comparsa e cabarettista", "Attore di teatro con ruolo secondario"
        });
    }

    /**
     * Appends values according to tipoReddito. When it equals 2, the vector holds the expense
     * total, D06101, then five cumulative age bands. For any other value it holds only the
     * production value and D06101. Each value is also stored in the model under a name specific to
     * its branch.
     */
    public Vector getRegressione()
    {
        Vector risultato = new Vector();
        double dr = 0.0D;
        double dr_1 = 0.0D;
        try
        {
            if(tipoReddito == 2)
            {
                double etaProf = 0.0D;
                if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
                {
                    // etaProf is 0 unless the fiscal code field reports isCodFisc, and it is
                    // floored at 0. It is computed from getAnno() - 1 minus AnnoIscriz.
                    etaProf = max(0.0D, Double.valueOf(posizione.getChiave().getAnno() - 1) - getDoubleValue("AnnoIscriz"));
                }
                setValueInGericoModel("EtaProf", (int)etaProf);
                addRegr(getModel("EtaProf"));
                double abbattimentiProf[] = abbattimentiProf();
                double dr1 = abbattimentiProf[0];
                double dr2 = 0.0D;
                dr2 = abbattimentiProf[1];
                double dr3 = getDoubleValue("G00301");
                double dr4 = getDoubleValue("G00501");
                double dr5 = getDoubleValue("G00601");
                // Sums both floored reductions from abbattimentiProf with G00301, G00501 and
                // G00601. The model receives this as a double, without truncation.
                dr = dr1 + dr3 + dr2 + dr4 + dr5;
                risultato.addElement(new Double(dr));
                setValueInGericoModel("SpePreSpeColCompConsAltre", dr);
                addRegr(getModel("SpePreSpeColCompConsAltre"));
                dr_1 = getDoubleValue("D06101");
                risultato.addElement(new Double(dr_1));
                setValueInGericoModel("NumGio", dr_1);
                addRegr(getModel("NumGio"));
                // The five bands are nested, with upper limits 3, 5, 6, 7 and 9, and all exclude
                // 0. Example: etaProf = 5 gives 0, dr, dr, dr, dr; etaProf = 0 or 10 gives all
                // zeros.
                if(etaProf <= 3D && etaProf > 0.0D)
                {
                    risultato.addElement(new Double(dr));
                } else
                {
                    risultato.addElement(new Double(0.0D));
                }
                if(etaProf <= 5D && etaProf > 0.0D)
                {
                    risultato.addElement(new Double(dr));
                } else
                {
                    risultato.addElement(new Double(0.0D));
                }
                if(etaProf <= 6D && etaProf > 0.0D)
                {
                    risultato.addElement(new Double(dr));
                } else
                {
                    risultato.addElement(new Double(0.0D));
                }
                if(etaProf <= 7D && etaProf > 0.0D)
                {
                    risultato.addElement(new Double(dr));
                } else
                {
                    risultato.addElement(new Double(0.0D));
                }
                if(etaProf <= 9D && etaProf > 0.0D)
                {
                    risultato.addElement(new Double(dr));
                } else
                {
                    risultato.addElement(new Double(0.0D));
                }
            } else
            {
                double abbattimentiImp[] = abbattimentiImp();
                double acc_art_1 = abbattimentiImp[0];
                double acc_art_2 = 0.0D;
                acc_art_2 = abbattimentiImp[1];
                double acc_art_3 = getDoubleValue("F00101");
                double acc_art_4 = getDoubleValue("F00901");
                double acc_art_5 = getDoubleValue("F00501");
                double acc_art_6 = getDoubleValue("F01301");
                // Negative production is dropped rather than subtracted. Example: F00101 = 100,
                // F00901 = 50, slot 1 = 0 and F00501 = 200 give prod = -50, so dr is just slot 0
                // plus F01301.
                double prod = acc_art_3 + acc_art_4 + acc_art_2 - acc_art_5;
                if(prod >= 0.0D)
                {
                    dr = prod + acc_art_1 + acc_art_6;
                } else
                {
                    dr = acc_art_1 + acc_art_6;
                }
                risultato.addElement(new Double(dr));
                setValueInGericoModel("CvProdSpeseLavDipSpesAcquServ", dr);
                addRegr(getModel("CvProdSpeseLavDipSpesAcquServ"));
                // The day count is read directly from D06101 with no cap, unlike the derived day
                // counts in CalcoloSK27U.
                dr_1 = getDoubleValue("D06101");
                risultato.addElement(new Double(dr_1));
                setValueInGericoModel("NumGiorni", dr_1);
                addRegr(getModel("NumGiorni"));
            }
        }
        catch(Exception ex)
        {
            MetodiUtili.logEccezioni(ex);
        }
        return risultato;
    }

    /**
     * Returns the age-band part of the tipoReddito 2 layout of getRegressione, with the same
     * length and indices. It recomputes the expense total and the age independently and writes
     * nothing to the model.
     */
    public Vector getRegressioneEtaP()
    {
        Vector risultato = new Vector();
        // For any tipoReddito other than 2, returns an empty vector immediately, before any field
        // is read.
        if(tipoReddito != 2D)
        {
            return risultato;
        }
        try
        {
            double dr = 0.0D;
            if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
            {
                dr = max(0.0D, Double.valueOf(posizione.getChiave().getAnno() - 1) - getDoubleValue("AnnoIscriz"));
            }
            double abbattimentiProf[] = abbattimentiProf();
            double acc_1 = abbattimentiProf[0];
            double acc_2 = 0.0D;
            acc_2 = abbattimentiProf[1];
            double acc_3 = getDoubleValue("G00301");
            double acc_4 = getDoubleValue("G00501");
            double acc_5 = getDoubleValue("G00601");
            // This repeats getRegressione's expense sum, so the two match only if the fields are
            // unchanged between the calls.
            double dr_1 = acc_1 + acc_3 + acc_2 + acc_4 + acc_5;
            // Two zeros hold indices 0 and 1, where getRegressione puts the expense total and the
            // day count, so the bands fall on indices 2 to 6 as there.
            risultato.addElement(new Double(0.0D));
            risultato.addElement(new Double(0.0D));
            // Example: dr = 7 gives 0, 0, 0, dr_1, dr_1 across the five bands.
            if(dr <= 3D && dr > 0.0D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            if(dr <= 5D && dr > 0.0D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            if(dr <= 6D && dr > 0.0D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            if(dr <= 7D && dr > 0.0D)
            {
                risultato.addElement(new Double(dr_1));
            } else
            {
                risultato.addElement(new Double(0.0D));
            }
            if(dr <= 9D && dr > 0.0D)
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
