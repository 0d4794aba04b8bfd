/*
 * Builds the SD30U model's two input vectors from values read through getDoubleValue: getAD
 * produces descriptive variables and getRegressione produces independent variables. getRegressione
 * stores six of its seven results by name through setValueInGericoModel and registers each one
 * with addRegr, while the square root of F01101 goes only into the vector. Both methods fill a
 * fresh Vector in a fixed order and catch, log and swallow any exception, so a caller gets only
 * the entries added before a failure. Position matters: CalcoloSD30UAS reads entries 3, 4 and 6 of
 * the regression vector by index.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD30U extends Calcolo {
    public CalcoloSD30U(Posizione pos) {
        super(pos);
    }

    public CalcoloSD30U(Posizione pos, Object[] argomenti) {
        super(pos, argomenti);
    }

    /**
     * Calcola e restituisce le Variabili Descrittive (AD)
     */
    public Vector getAD() throws Exception {
        // The order of the entries is the contract with whoever reads this vector, so inserting or
        // removing a line shifts every later position.
        Vector vettoreAD = new Vector();

        try {
            double A00901 = 0;
            double z312 = 312;
            // The nine values A00101 to A00901 are each divided by 312 and summed; for example,
            // A00101 = 624 and A00201 = 312 with the rest zero give 3.0.
            double TmpA00901 = getDoubleValue("A00101") / z312 + getDoubleValue("A00201") / z312 + getDoubleValue("A00301") / z312 + getDoubleValue("A00401") / z312
                    + getDoubleValue("A00501") / z312 + getDoubleValue("A00601") / z312 + getDoubleValue("A00701") / z312 + getDoubleValue("A00801") / z312
                    + getDoubleValue("A00901") / z312;

            vettoreAD.addElement(new Double(TmpA00901));
            // B00401 and B00501 are summed into one entry rather than kept apart.
            vettoreAD.addElement(new Double(getDoubleValue("B00401") + getDoubleValue("B00501")));
            vettoreAD.addElement(new Double(getDoubleValue("B00701")));
            // Reduced to a flag: 1 only when C01001 equals exactly 4, otherwise 0, so 3.9 and 5
            // both give 0.
            double C01001 = getDoubleValue("C01001") == 4 ? 1 : 0;
            vettoreAD.addElement(new Double(C01001));
            vettoreAD.addElement(new Double(getDoubleValue("C01401")));
            // C02201 and C02301 likewise share a single summed entry.
            vettoreAD.addElement(new Double(getDoubleValue("C02201") + getDoubleValue("C02301")));
            vettoreAD.addElement(new Double(getDoubleValue("C02401")));
            vettoreAD.addElement(new Double(getDoubleValue("D00101")));
            vettoreAD.addElement(new Double(getDoubleValue("D00301")));
            vettoreAD.addElement(new Double(getDoubleValue("D00401")));
            vettoreAD.addElement(new Double(getDoubleValue("D00501")));
            vettoreAD.addElement(new Double(getDoubleValue("D00701")));
            vettoreAD.addElement(new Double(getDoubleValue("D00801")));
            vettoreAD.addElement(new Double(getDoubleValue("D00901")));
            vettoreAD.addElement(new Double(getDoubleValue("D01001")));
            vettoreAD.addElement(new Double(getDoubleValue("D01101")));
            vettoreAD.addElement(new Double(getDoubleValue("D01301")));
            vettoreAD.addElement(new Double(getDoubleValue("D01401")));
            vettoreAD.addElement(new Double(getDoubleValue("D01601")));
            vettoreAD.addElement(new Double(getDoubleValue("D01701")));
            vettoreAD.addElement(new Double(getDoubleValue("D01901")));
            vettoreAD.addElement(new Double(getDoubleValue("D02801")));
            vettoreAD.addElement(new Double(getDoubleValue("D03001")));
            vettoreAD.addElement(new Double(getDoubleValue("D03201")));
            vettoreAD.addElement(new Double(getDoubleValue("D03301")));
            vettoreAD.addElement(new Double(getDoubleValue("D03401")));
            vettoreAD.addElement(new Double(getDoubleValue("D03501")));
            vettoreAD.addElement(new Double(getDoubleValue("D03901")));
            vettoreAD.addElement(new Double(getDoubleValue("D04101")));
            vettoreAD.addElement(new Double(getDoubleValue("D04301")));
            vettoreAD.addElement(new Double(getDoubleValue("E00201")));
            vettoreAD.addElement(new Double(getDoubleValue("E00301")));
            vettoreAD.addElement(new Double(getDoubleValue("E00601")));
            vettoreAD.addElement(new Double(getDoubleValue("E01201")));
            vettoreAD.addElement(new Double(getDoubleValue("E01501")));
            vettoreAD.addElement(new Double(getDoubleValue("E01601")));
            vettoreAD.addElement(new Double(getDoubleValue("E03201")));
            vettoreAD.addElement(new Double(getDoubleValue("E03501")));
            vettoreAD.addElement(new Double(getDoubleValue("E03601")));
        } catch (Exception e) {
            // The exception is logged and not rethrown, so the returned vector can be shorter than
            // usual and holds only the entries added before the failing read.
            MetodiUtili.logEccezioni(e);
        }
        return vettoreAD;
    }

    /**
     * Ritorna un vettore di String contenente le 6 descrizioni dei raggruppamenti
     */
    public String[] getDescrizioniGruppiOmogenei() {

        // A new array is built on each call, with the six descriptions always in this order.
        return new String[]{
                    "Imprese di autodemolizione",
                    "Imprese operanti prevalentemente nel riciclaggio di carta e tessuti",
                    "Imprese di piccole dimensioni specializzate nel recupero di metalli",
                    "Imprese specializzate nel riciclaggio di materiale plastico",
                    "Imprese di grandi dimensioni specializzate nel recupero e preparazione per il riciclaggio di cascami e rottami metallici",
                    "Imprese erogatrici di servizi connessi al riciclaggio di rifiuti"
                };

    }

    /**
     * Metodo che calcola e restituisce, dentro a un Vector, le Variabili Indipendenti (Regr)
     */
    public Vector getRegressione() throws Exception {
        // Seven entries in this order: CvProd, SpeseLavDip, SpesAcquServ, Beni, the square root of
        // Beni, CollSociAsso and LocDestProd. CalcoloSD30UAS rescales positions 4 and 6 using
        // position 3, so the order must not change.
        Vector vettoreRegr = new Vector();
        try {
            double varRegr = 0;
            // The sum of F00101, F00901 and F01001 less F00501 is passed to max against 0; for
            // example, 100 + 20 + 0 - 150 gives -30 before max.
            double tmpRegr = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"), 0);
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));
            // Each value is stored under a name, and that same name is then passed to getModel for
            // addRegr, so the two names in each pair must match.
            setValueInGericoModel("CvProd", tmpRegr);
            addRegr(getModel("CvProd"));


            tmpRegr = 0;
            // F01201 less X00101 plus X00201 has no lower bound and can turn negative.
            tmpRegr = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));
            setValueInGericoModel("SpeseLavDip", tmpRegr);
            addRegr(getModel("SpeseLavDip"));


            tmpRegr = 0;
            tmpRegr = getDoubleValue("F01301");
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));
            setValueInGericoModel("SpesAcquServ", tmpRegr);
            addRegr(getModel("SpesAcquServ"));


            tmpRegr = 0;
            tmpRegr = getDoubleValue("F01101");
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));
            setValueInGericoModel("Beni", tmpRegr);
            addRegr(getModel("Beni"));


            tmpRegr = 0;
            varRegr = 0;
            // F01101 is read again so that entry 4 holds its square root. It holds 0 when F01101
            // is zero or negative, which keeps Math.sqrt from returning NaN; 2500 gives 50. This
            // entry is neither stored in the model nor registered.
            tmpRegr = getDoubleValue("F01101");
            if (tmpRegr > 0) {
                tmpRegr = Math.sqrt(tmpRegr);
            } else {
                tmpRegr = 0;
            }
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));


            tmpRegr = 0;
            // When A01601 is zero the result is A01201 + A01401; otherwise A01601 less one is
            // added, so 2, 1 and 3 give 5.
            if (getDoubleValue("A01601") == 0) {
                tmpRegr = getDoubleValue("A01201") + getDoubleValue("A01401");
            } else {
                tmpRegr =  getDoubleValue("A01201") + getDoubleValue("A01401") + getDoubleValue("A01601") - 1;
            }
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));
            // The cast to int truncates toward zero for the stored model value, while the vector
            // keeps the double.
            setValueInGericoModel("CollSociAsso", (int)varRegr);
            addRegr(getModel("CollSociAsso"));


            tmpRegr = 0;
            varRegr = 0;
            // B00401 becomes position 6, which CalcoloSD30UAS multiplies by the individual revenue
            // ratio.
            tmpRegr = getDoubleValue("B00401");
            varRegr = tmpRegr;
            vettoreRegr.addElement(new Double(varRegr));
            setValueInGericoModel("LocDestProd", (int)varRegr);
            addRegr(getModel("LocDestProd"));
        } catch (Exception e) {
            // As in getAD, a failure is logged and swallowed, and the vector is returned holding
            // only the entries computed before it.
            MetodiUtili.logEccezioni(e);
        }
        return vettoreRegr;
    }
}
