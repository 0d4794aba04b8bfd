/*
 * Builds, for one Posizione, the activity-data Vector (getAD) and the regression Vector
 * (getRegressione) of a study, reading each code with getDoubleValue. Values are identified only
 * by position, so the order of the addElement calls must be kept. getRegressione also stores five
 * variables in the model and passes each to addRegr. In both methods any exception is logged by
 * MetodiUtili.logEccezioni and the partly filled Vector is returned. getDescrizioniGruppiOmogenei
 * returns four fixed labels.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD37U extends Calcolo{

    public CalcoloSD37U(Posizione posizione)
    {
        super(posizione);
    }

    public CalcoloSD37U(Posizione posizione, Object[] _refPosizioni)
    {
        super(posizione, _refPosizioni);
    }

    /**
     * Returns 28 values. Position 0 is the same headcount sum as in CalcoloSD36U, positions 2 and
     * 14 are 0/1 flags, and the rest are single codes or two-code sums.
     */
    public Vector getAD() throws Exception
    {
        Vector app = new Vector();
        double ricavo = 0.0;
        try{
            // numero addetti: giornate divise per 312 piu' i conteggi delle persone
            ricavo += getDoubleValue("A00101")/312;
            ricavo += getDoubleValue("A00201")/312;
            ricavo += getDoubleValue("A00301")/312;
            ricavo += getDoubleValue("A00401")/312;
            ricavo += getDoubleValue("A00501")/312;
            ricavo += getDoubleValue("A00601")/312;
            ricavo += getDoubleValue("A00701")/312;
            ricavo += getDoubleValue("A00801")/312;
            ricavo += getDoubleValue("A00901")/312;

            ricavo += getDoubleValue("A01001");
            ricavo += getDoubleValue("A01101");
            ricavo += getDoubleValue("A01201");
            ricavo += getDoubleValue("A01301");
            ricavo += getDoubleValue("A01401");
            ricavo += getDoubleValue("A01501");
            ricavo += getDoubleValue("A01601");
            ricavo += getDoubleValue("A01701");
            ricavo += getDoubleValue("A01801");
            // Only models 1, 2 and 3 add the extra unit.
            if(getDoubleValue("ModelloDichiarazione") == 1 || getDoubleValue("ModelloDichiarazione") == 2
                    || getDoubleValue("ModelloDichiarazione") == 3)
                ricavo+=1; //Titolare
            app.addElement(new Double(ricavo));

            app.addElement(new Double(getDoubleValue("C00501")));
            // C01301 becomes the flag at position 2: 1 when it equals 1 or 2, otherwise 0.
            double aux = getDoubleValue("C01301");
            if((aux==1)||(aux==2))
                app.addElement(new Double(1));
            else
                app.addElement(new Double(0));
            app.addElement(new Double(getDoubleValue("C01101")));

            aux =getDoubleValue("C01601");
            aux += getDoubleValue("C01701");
            app.addElement(new Double(aux));
            app.addElement(new Double(getDoubleValue("C02201")));

            app.addElement(new Double(getDoubleValue("D00101")));

            app.addElement(new Double(getDoubleValue("D00201")));

            app.addElement(new Double(getDoubleValue("D01001")));

            app.addElement(new Double(getDoubleValue("D01101")));

            app.addElement(new Double(getDoubleValue("D01201")));

            app.addElement(new Double(getDoubleValue("D01301")));

            app.addElement(new Double(getDoubleValue("D01801")));

            app.addElement(new Double(getDoubleValue("D01901")));

            // Position 14 is 1 when any of the four codes equals exactly 1; any other value, such
            // as 2, gives 0.
            if((getDoubleValue("D01702")==1)||(getDoubleValue("D01802")==1)||(getDoubleValue("D01902")==1)||(getDoubleValue("D02002")==1))
                app.addElement(new Double(1));
            else
                app.addElement(new Double(0));

            app.addElement(new Double(getDoubleValue("D02301")));

            app.addElement(new Double(getDoubleValue("D02501")));

            app.addElement(new Double(getDoubleValue("D02601")));

            app.addElement(new Double(getDoubleValue("D02603")));

            app.addElement(new Double(getDoubleValue("D02701")));
            app.addElement(new Double(getDoubleValue("D02702")));

            app.addElement(new Double(getDoubleValue("D02801")));
            app.addElement(new Double(getDoubleValue("D02902")));

            app.addElement(new Double(getDoubleValue("D03901")));

            app.addElement(new Double(getDoubleValue("E00101")));

            app.addElement(new Double(getDoubleValue("E00401")));

            aux = getDoubleValue("E00901");
            aux += getDoubleValue("E01001");
            app.addElement(new Double(aux));

            // B00901 fills the last position, 27.
            app.addElement(new Double(getDoubleValue("B00901")));
        }catch(Exception e){
            // After a logged failure, the positions from the failing read onward are missing from
            // the returned Vector.
            MetodiUtili.logEccezioni(e);
        }
        return app;
    }


    public String[] getDescrizioniGruppiOmogenei()
    {
        String[] descrizioni = new String[4];
        descrizioni[0] = "Imprese di riparazione e manutenzione di piccole dimensioni";
        descrizioni[1] = "Imprese di costruzione operanti in conto proprio";
        descrizioni[2] = "Imprese di costruzione e manutenzione operanti in conto terzi";
        descrizioni[3] = "Imprese di manutenzione, riparazione e rimessaggio";
        return descrizioni;
    }



    /**
     * Returns five values at positions 0 to 4: production value, labour cost, purchases, the
     * square root of F01101 and the estimated family-member count.
     */
    public Vector getRegressione() throws Exception
    {
        Vector app = new Vector();
        try{
            double aux = 0.0;
            aux += getDoubleValue("F00101");
            aux += getDoubleValue("F00901");
            aux += getDoubleValue("F01001");
            aux -= getDoubleValue("F00501");
            // Production value is F00101 + F00901 + F01001 − F00501, passed through max with 0.
            aux = max(aux,0);
            app.addElement(new Double(aux)); // CvProd
            setValueInGericoModel("CvProd", aux);
            addRegr(getModel("CvProd"));

            aux = getDoubleValue("F01201") - getDoubleValue("X00101");
            aux += getDoubleValue("X00201");
            app.addElement(new Double(aux)); // Spese Lavoro
            setValueInGericoModel("SpeseLavDip", aux);
            addRegr(getModel("SpeseLavDip"));

            aux = getDoubleValue("F01301");
            app.addElement(new Double(aux)); // Spese Acquisti
            setValueInGericoModel("SpeseAcqSer", aux);
            addRegr(getModel("SpeseAcqSer"));

            aux = 0;
            if(getDoubleValue("F01101")>0)
                aux = Math.sqrt(getDoubleValue("F01101"));
            // The Vector holds the square root, but the model's Beni receives the raw F01101, so
            // the two differ for any amount other than 0 or 1.
            app.addElement(new Double(aux)); // the square root of investment
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));

            // il numero dei familiari stimati sulla base del numero di coniugi partecipanti
            aux = 0;
            // One is subtracted from A01601 only when it is non-zero. Example: A01401 = 2, A01601
            // = 1, A01201 = 1 gives 2 + 0 + 1 = 3, and the model receives that value cast to int.
            if(getDoubleValue("A01601")==0)
            {
                aux = getDoubleValue("A01401");
                aux += getDoubleValue("A01201");
            }
            else
            {
                aux = getDoubleValue("A01401");
                aux += getDoubleValue("A01601")-1;
                aux += getDoubleValue("A01201");
            }
            app.addElement(new Double(aux));
            setValueInGericoModel("SociFam", (int)aux);
            addRegr(getModel("SociFam"));
        }catch(Exception e){
            MetodiUtili.logEccezioni(e);
        }
        return app;
    }

}
