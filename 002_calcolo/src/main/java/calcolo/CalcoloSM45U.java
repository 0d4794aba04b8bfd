/*
 * Builds the numeric vectors for one Posizione. getAD gathers descriptive input values from named
 * fields, from the multiple quadri and from the CodFiscModel flag. getRegressione derives
 * regression variables, writing most of them into the model and registering them with addRegr.
 * Both methods return a Vector whose element positions are the contract with callers:
 * CalcoloSM45UAS reads positions 4 to 6 of the regression vector by index. Both methods catch any
 * exception, log it through MetodiUtili and return only the elements added before the failure.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Both constructors forward their arguments to Calcolo, and the inherited posizione field is read
 * directly by both methods.
 */
public class CalcoloSM45U extends Calcolo {

    public CalcoloSM45U(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM45U(Posizione posizione, Object[] oggetti) {
        super(posizione, oggetti);
    }

    //VALORI NUMERICI INPUT (ATTIVITA' DESCRITTIVE)
    //********************************************************************************************************************
    public Vector getAD() {
        //Valori di input (ad uso all'auditor)
        Vector valoriNumericiInput = new Vector();
        // Each addElement fixes a position in the returned vector, 19 in all (0 to 18), so moving
        // a step changes what callers find at each index. If a step throws, the vector is cut
        // short at that point.
        try {

            double zero = 0;

            //D01001 + D01201 + D01401
            double abFiscabil001201;
            // Three fields are summed into position 0; for example, 100 + 50 + 0 gives 150.
            abFiscabil001201 = getDoubleValue("D01001") + getDoubleValue("D01201") + getDoubleValue("D01401");
            valoriNumericiInput.addElement(new Double(abFiscabil001201));

            double paesiOTerrPrivil030010;
            paesiOTerrPrivil030010 = getDoubleValue("D03001");
            valoriNumericiInput.addElement(new Double(paesiOTerrPrivil030010));

            //D00901 + D01301 + D01601 + D02001
            double stranieri;
            // D01301, D01601 and D02001 are counted here and are also reported alone at positions
            // 7, 12 and 15, so the same field can appear twice in the vector.
            stranieri = getDoubleValue("D00901") + getDoubleValue("D01301") + getDoubleValue("D01601") + getDoubleValue("D02001");
            valoriNumericiInput.addElement(new Double(stranieri));

            double commPassive029010;
            commPassive029010 = getDoubleValue("D02901");
            valoriNumericiInput.addElement(new Double(commPassive029010));

            double prestiti026011;
            prestiti026011 = getDoubleValue("D02601");
            valoriNumericiInput.addElement(new Double(prestiti026011));

            double prezziMedi021011;
            prezziMedi021011 = getDoubleValue("D02101");
            valoriNumericiInput.addElement(new Double(prezziMedi021011));

            double pubblicita024011;
            pubblicita024011 = getDoubleValue("D02401");
            valoriNumericiInput.addElement(new Double(pubblicita024011));

            double stranieri013011;
            stranieri013011 = getDoubleValue("D01301");
            valoriNumericiInput.addElement(new Double(stranieri013011));

            double prestInternet025011;
            prestInternet025011 = getDoubleValue("D02501");
            valoriNumericiInput.addElement(new Double(prestInternet025011));

            double prestFax036010;
            prestFax036010 = getDoubleValue("D03601");
            valoriNumericiInput.addElement(new Double(prestFax036010));

            double prestTel027010;
            prestTel027010 = getDoubleValue("D02701");
            valoriNumericiInput.addElement(new Double(prestTel027010));

            //Addetti: con codice fiscale si conta anche il titolare (+1)
            double durataLoc;
            // The cast throws if the CodiceFiscale field is not a CodFiscModel, which ends the
            // method through the catch. With the flag set, A00701 and a fixed 1 are included and
            // A01101 and A01201 are left out. Without it, A01101 and A01201 are added instead, and
            // there is no +1.
            if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()) {
                durataLoc = 1 + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01301");
            }
             else {
                durataLoc = getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301");

            }

            //Giornate retribuite (A00101 ... A00401) rapportate a 312
            durataLoc = durataLoc + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312;
            // The A00101 to A00401 sum is divided by 312 and added to the branch total. For
            // example, with the flag set, only A00501 = 2, and 624 spread over A00101 to A00401,
            // the result is 1 + 2 + 624/312 = 5.
            valoriNumericiInput.addElement(new Double(durataLoc));

            double altreRimesse016010;
            altreRimesse016010 = getDoubleValue("D01601");
            valoriNumericiInput.addElement(new Double(altreRimesse016010));

            //Somme sui quadri multipli (colonne 3, 4 e 6)
            double viaggiatori = zero;
            double quantita = zero;
            double quantitaCartacea = zero;
            // Each multiple quadro is read at index 0, and its columns 3, 4 and 6 are parsed as
            // numbers. A null or non-numeric cell throws, which leaves the vector holding only
            // positions 0 to 12. With no quadri the three sums stay 0.
            int numeroQuadriMultipli = posizione.getNumeroQuadriMultipli();
            for (int i = 0; i < numeroQuadriMultipli; i++) {
                viaggiatori = viaggiatori + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
                quantita = quantita + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
                quantitaCartacea = quantitaCartacea + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();
            }

            // The field amounts are added after the loop, so with no quadri quantitaCartacea is
            // just B14301 and quantita is just B14101.
            quantitaCartacea = quantitaCartacea + getDoubleValue("B14301");
            quantita = quantita + getDoubleValue("B14101");

            //Colonna 6 + B14301
            valoriNumericiInput.addElement(new Double(quantitaCartacea));

            double rimesseCee;
            rimesseCee = getDoubleValue("D06103");
            valoriNumericiInput.addElement(new Double(rimesseCee));

            double rette;
            rette = getDoubleValue("D02001");
            valoriNumericiInput.addElement(new Double(rette));

            // After this value at position 16, the loop sums computed earlier are appended:
            // quantita at 17 and viaggiatori last, at 18.
            double prestCom032011;
            prestCom032011 = getDoubleValue("D03101");
            valoriNumericiInput.addElement(new Double(prestCom032011));

            //Colonna 4 + B14101
            valoriNumericiInput.addElement(new Double(quantita));

            //Colonna 3
            valoriNumericiInput.addElement(new Double(viaggiatori));
        }
         catch (Exception ex) {
            // The exception is not rethrown, so a caller can tell a short vector from a complete
            // one only by its size.
            MetodiUtili.logEccezioni(ex);
        }
        return valoriNumericiInput;
    }

    //Gruppi omogenei
    public String[] getDescrizioniGruppiOmogenei() {
        return new String[] {
            "Commercianti specializzati nella vendita di mobili usati",
            "Commercianti di antiquariato di piccole dimensioni",
            "Commercianti di antiquariato con offerta di servizi accessori",
            "Commercianti - riparatori di mobili usati",
            "Commercianti despecializzati"

        };
    }
    //REGRESSIONE
    //********************************************************************************************************************

    //Variabili
    public Vector getRegressione() {

        // Eight values go in this order: sociPrev, the cost sum, speseDip, beni, cv, f1, f2 and
        // soci. CalcoloSM45UAS reads cv at position 4 and rescales positions 5 and 6.
        Vector valori = new Vector();
        try {
            //se A01101=0: A00701 + A00901, altrimenti A00701 + A00901 + A01101 - 1
            double sociPrev;
            // This is an exact comparison of a double with 0. For example, A00701 = 1 and A00901 =
            // 2 give 3 when A01101 is 0, and 1 + 2 + 3 − 1 = 5 when A01101 is 3.
            if (getDoubleValue("A01101") == 0) {
                sociPrev = getDoubleValue("A00701") + getDoubleValue("A00901");
            }
             else {
                sociPrev = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
            }
            valori.addElement(new Double(sociPrev));
            // The model receives sociPrev truncated to int while the vector keeps the double, so
            // 2.5 becomes 2 in the model. Each value is written with setValueInGericoModel before
            // getModel fetches the same key for addRegr.
            setValueInGericoModel("SociAssoColl", (int) sociPrev);
            addRegr(getModel("SociAssoColl"));

            double costoProdServSpesAcquServ = getDoubleValue("F01001") + getDoubleValue("F01301");
            valori.addElement(new Double(costoProdServSpesAcquServ));
            setValueInGericoModel("CostoProdServSpesAcquServ", costoProdServSpesAcquServ);
            addRegr(getModel("CostoProdServSpesAcquServ"));

            // spese per lavoro dipendente
            double speseDip = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
            // F01201 plus X00201 minus X00101; for example, 1000 + 200 − 300 = 900.
            valori.addElement(new Double(speseDip));
            setValueInGericoModel("SpeseLavDip", speseDip);
            addRegr(getModel("SpeseLavDip"));

            //Beni
            double beni = getDoubleValue("F01101");
            valori.addElement(new Double(beni));
            setValueInGericoModel("Beni", beni);
            addRegr(getModel("Beni"));

            //Cv = max[(F00101 + F00901 – F00501), 0]
            double cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
            valori.addElement(new Double(cv));
            setValueInGericoModel("Cv", cv);
            addRegr(getModel("Cv"));

            //F(Cv)=min (Cv, 10.000)
            double f1 = min(10000, cv);
            // f1 and f2 go only into the vector, with no model entry and no addRegr call. Their
            // caps of 10000 and 21000 match the thresholds that CalcoloSM45UAS tests for positions
            // 5 and 6.
            valori.addElement(new Double(f1));

            //F(Cv)=min (Cv, 21.000)
            double f2 = min(21000, cv);
            valori.addElement(new Double(f2));

            //F01201 + X00201 - X00101 + F01001 + F01301
            double soci = speseDip + costoProdServSpesAcquServ;
            // soci reuses speseDip and costoProdServSpesAcquServ from above, so this step must
            // stay after both; for example, 900 + 4000 = 4900.
            valori.addElement(new Double(soci));
            setValueInGericoModel("SpeseLavDipSpeseAcqServ", soci);
            addRegr(getModel("SpeseLavDipSpeseAcqServ"));

        }
         catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
        }
        return valori;

    }

}
