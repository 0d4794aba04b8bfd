/*
 * Builds the SD31U model's descriptive and regression vectors from values read through
 * getDoubleValue. getAD mixes raw fields, sums of several fields and 0/1 flags. getRegressione
 * produces five values, storing each under a name with setValueInGericoModel and registering it
 * with addRegr. Both methods fill a fresh Vector in a fixed order and log and swallow any
 * exception, returning only the entries added before it. CalcoloSD31UAS rescales regression entry
 * 3 by index, so the order must be kept.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD31U extends Calcolo {
    public CalcoloSD31U(Posizione pos) {
        super(pos);
    }

    public CalcoloSD31U(Posizione pos, Object[] argomenti) {
        super(pos, argomenti);
    }

    /**
     * Calcola e restituisce le Variabili Descrittive (AD)
     */
    public Vector getAD() throws Exception {

        Vector vettoreAD = new Vector();
        try {
            double TmpA01701 = 0;
            double TmpA00901 = 0;
            double z312 = 312;
            // A00101 to A00901 are each divided by 312, while A01001 to A01801 are added whole;
            // for example, A00101 = 624 plus A01201 = 1 gives 3.0.
            TmpA00901 = getDoubleValue("A00101") / z312 + getDoubleValue("A00201") / z312 + getDoubleValue("A00301") / z312 + getDoubleValue("A00401") / z312
                    + getDoubleValue("A00501") / z312 + getDoubleValue("A00601") / z312 + getDoubleValue("A00701") / z312 + getDoubleValue("A00801") / z312
                    + getDoubleValue("A00901") / z312 + getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201")
                    + getDoubleValue("A01301") + getDoubleValue("A01401") + getDoubleValue("A01501") + getDoubleValue("A01601")
                    + getDoubleValue("A01701") + getDoubleValue("A01801");
            // TmpA01701 holds the unadjusted total, so the increment below is applied once. With
            // A00101 = 624 and ModelloDichiarazione 3, the first entry becomes 3.0.
            TmpA01701 = TmpA00901;

            // Con ModelloDichiarazione inferiore a 4 si aggiunge un'unita'
            if (getDoubleValue("ModelloDichiarazione") < 4){
                TmpA00901 = TmpA01701 + 1;
            }
            TmpA01701 = TmpA00901;


            vettoreAD.addElement(new Double(TmpA01701));
            // B00401 and B00501 are kept as separate entries here, unlike SD30U, which sums them.
            vettoreAD.addElement(new Double(getDoubleValue("B00401")));
            vettoreAD.addElement(new Double(getDoubleValue("B00501")));
            vettoreAD.addElement(new Double(getDoubleValue("B00701")));
            vettoreAD.addElement(new Double(getDoubleValue("C00601")));
            vettoreAD.addElement(new Double(getDoubleValue("C00801")));
            vettoreAD.addElement(new Double(getDoubleValue("C01001")));
            vettoreAD.addElement(new Double(getDoubleValue("C01701")));
            vettoreAD.addElement(new Double(getDoubleValue("C02301")));
            vettoreAD.addElement(new Double(getDoubleValue("C02701")));
            // Five D fields are summed into a single entry.
            vettoreAD.addElement(new Double(getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301") + getDoubleValue("D00501") + getDoubleValue("D01401")));

            double TmpD01802 = 0;
            // Set to 1 if at least one of the seven fields is positive; when all are zero or
            // negative the flag stays 0.
            if ((getDoubleValue("D01802") > 0) || (getDoubleValue("D01902") > 0) || (getDoubleValue("D02102") > 0) || (getDoubleValue("D02302") > 0) || (getDoubleValue("D02402") > 0) || (getDoubleValue("D02602") > 0) || (getDoubleValue("D02702") > 0)) {
                TmpD01802 = 1;
            }
            vettoreAD.addElement(new Double(TmpD01802));

            double TmpD02802 = 0;
            // The same rule applies over three fields: any one positive value gives 1.
            if ((getDoubleValue("D02802") > 0) || (getDoubleValue("D02902") > 0) || (getDoubleValue("D03002") > 0)) {
                TmpD02802 = 1;
            }
            vettoreAD.addElement(new Double(TmpD02802));

            // Nine D fields are summed here, and the next line sums a second, separate group of
            // nine.
            vettoreAD.addElement(new Double(getDoubleValue("D03101") + getDoubleValue("D03301") + getDoubleValue("D03401") + getDoubleValue("D03501") + getDoubleValue("D03801") + getDoubleValue("D03901") + getDoubleValue("D04101") + getDoubleValue("D04301") + getDoubleValue("D04501")));
            vettoreAD.addElement(new Double(getDoubleValue("D04701") + getDoubleValue("D04901") + getDoubleValue("D05101") + getDoubleValue("D05201") + getDoubleValue("D05301") + getDoubleValue("D05401") + getDoubleValue("D05501") + getDoubleValue("D05801") + getDoubleValue("D06101")));
            vettoreAD.addElement(new Double(getDoubleValue("D06301")));
            vettoreAD.addElement(new Double(getDoubleValue("E00401")));
            // The last entry sums five E fields.
            vettoreAD.addElement(new Double(getDoubleValue("E01101") + getDoubleValue("E01401") + getDoubleValue("E01501") + getDoubleValue("E01601") + getDoubleValue("E01901")));

        } catch (Exception e) {
            // The exception is logged and not rethrown, so the vector may come back missing its
            // later entries.
            MetodiUtili.logEccezioni(e);
        }

        return vettoreAD;
    }

    /**
     * Ritorna un vettore di String contenente le 4 descrizioni dei raggruppamenti
     */
    public String[] getDescrizioniGruppiOmogenei() {

        // A new four-element array is returned on each call, always in this order.
        return new String[]{
                    "Imprese in conto proprio con prevalente attivita' di confezionamento di detergenti e detersivi",
                    "Imprese in conto proprio specializzate nel comparto dei prodotti per l'igiene e la cura del corpo",
                    "Imprese di piu' grandi dimensioni operanti in conto proprio",
                    "Imprese operanti in conto terzi"
                };

    }

    /**
     * Metodo che calcola e restituisce, dentro a un Vector, le Variabili Indipendenti (Regr)
     */
    public Vector getRegressione() throws Exception {

        // The order differs from SD30U: Cv, SpesAcquServ, SpeseLavDip, the square root of Beni,
        // then SociAssoColl.
        Vector vettoreRegr = new Vector();
        try {
            double varRegr = 0;
            double tmpRegr = 0;
            // The sum of F00101, F00901 and F01001 less F00501 is passed to max against 0 before
            // it is used.
            tmpRegr = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"), 0);               // costo del venduto
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));
            setValueInGericoModel("Cv", tmpRegr);
            addRegr(getModel("Cv"));


            tmpRegr = 0;
            tmpRegr = getDoubleValue("F01301");                                          // spese utilizzazione di beni di terzi e per acquisti di servizi
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));
            setValueInGericoModel("SpesAcquServ", tmpRegr);
            addRegr(getModel("SpesAcquServ"));


            tmpRegr = 0;
            // X00101 is subtracted and X00201 added with no bound, so this value can be negative.
            tmpRegr = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));
            setValueInGericoModel("SpeseLavDip", tmpRegr);
            addRegr(getModel("SpeseLavDip"));


            tmpRegr = 0;
            varRegr = 0;
            // The vector receives the square root of F01101, or 0 when F01101 is not positive,
            // while the model stores the raw F01101 as Beni. An input of 400 puts 20 in the vector
            // and 400 in the model, and CalcoloSD31UAS rescales that rooted entry at position 3.
            tmpRegr = getDoubleValue("F01101");
            varRegr = tmpRegr;
            if (tmpRegr > 0) {
                tmpRegr = Math.sqrt(varRegr);
            } else {
                tmpRegr = 0;
            }
            vettoreRegr.addElement(new Double(tmpRegr));
            setValueInGericoModel("Beni", varRegr);
            addRegr(getModel("Beni"));


            tmpRegr = 0;
            // When A01601 is zero the result is A01201 + A01401; otherwise A01601 less one joins
            // the sum, so 2, 1 and 3 give 5. The model value is then truncated by the int cast.
            if (getDoubleValue("A01601") == 0) {
                tmpRegr = getDoubleValue("A01201") + getDoubleValue("A01401");
            } else {
                tmpRegr = getDoubleValue("A01201") + getDoubleValue("A01401") + getDoubleValue("A01601") - 1;
            }
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));
            setValueInGericoModel("SociAssoColl", (int)varRegr);
            addRegr(getModel("SociAssoColl"));

        } catch (Exception e) {
            // Failures are logged and swallowed, and the vector is returned with only the entries
            // added so far.
            MetodiUtili.logEccezioni(e);
        }
        return vettoreRegr;
    }
}
