/*
 * Turns a Posizione's field values into two ordered lists of numbers. getAD collects analysis
 * data: section A counts, totals from the multiple forms, section C values and a percentage, and
 * cost sums grouped by code. getRegressione builds regression inputs and passes several of them by
 * name to setValueInGericoModel and then addRegr(getModel(name)). Field values are read through
 * the inherited getDoubleValue. getAD resets codMerc and then calls sommaVarCode, which fills it.
 * Both methods log any exception and return the list built so far, so a caller can receive a
 * shorter list.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG61H extends Calcolo {

    /**
     * Ten field prefixes; sommaVarCode appends "01" to read a row's code and "02" to read the
     * amount for that row.
     */
    private static final String[] SETTMERC =
        {
            "D001",
            "D002",
            "D003",
            "D004",
            "D005",
            "D006",
            "D007",
            "D008",
            "D009",
            "D010" };
    /**
     * Maps a code value, stored as a Double, to the summed "02" amounts of every row that carries
     * that code; getAD replaces it with an empty table before sommaVarCode fills it.
     */
    private Hashtable codMerc;

    public CalcoloTG61H(Posizione posizione) {
        super(posizione);

    }

    /**
     * Elements are positional, in this order: two A totals, N, P, S, C00301, C00401, C00501, the
     * C01502 percentage, C01901, C02201, C02501, five grouped cost sums, the sum for code 121, and
     * D01801.
     */
    public Vector getAD() throws Exception {
        double d;
        Vector vector = new Vector();
        codMerc = new Hashtable();
        try {
            //A
            d = 0.0;
            // The overwrite makes the preceding reset to 0.0 redundant; the first element is the
            // plain sum of these four A fields.
            d = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
            vector.addElement(new Double(d));

            // A failed cast here throws ClassCastException, which the catch below logs, leaving
            // the list with one element; when isCodFisc() holds, the sum adds 1 and includes
            // A00701 but omits A01101 and A01201.
            if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()) {
                d = 1 + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01301");
            }
            else {
                d = getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301");
            }

            vector.addElement(new Double(d));

            double dN, dP, dS;
            // Each element is parsed with Double.valueOf, so a null element or non-numeric text
            // throws and getAD returns only the first two values; with no multiple forms all three
            // totals stay 0.
            dN = dP = dS = 0;

            // sums of the first three values of every multiple form
            for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
                //N
                dN += Double.valueOf( (String) posizione.getQuadroMultiplo(i,
                        0).elementAt(0)).doubleValue();
                //P
                dP += Double.valueOf( (String) posizione.getQuadroMultiplo(i,
                        0).elementAt(1)).doubleValue();
                //S
                dS += Double.valueOf( (String) posizione.getQuadroMultiplo(i,
                        0).elementAt(2)).doubleValue();

            }

            vector.addElement(new Double(dN));
            vector.addElement(new Double(dP));
            vector.addElement(new Double(dS));

            //C
            d = 0.0;

            d = getDoubleValue("C00301");
            vector.addElement(new Double(d));

            d = getDoubleValue("C00401");
            vector.addElement(new Double(d));

            d = getDoubleValue("C00501");
            vector.addElement(new Double(d));

            // C01502 as a share of the five C…02 fields; e.g. 20 out of a total of 80 gives 25.0,
            // and a total of zero or below gives 0 instead of dividing.
            if ( (getDoubleValue("C01302") + getDoubleValue("C01402") +
                  getDoubleValue("C01502") + getDoubleValue("C01602") +
                  getDoubleValue("C01702")) > 0) {
                d = getDoubleValue("C01502") /
                    (getDoubleValue("C01302") + getDoubleValue("C01402") +
                     getDoubleValue("C01502") + getDoubleValue("C01602") +
                     getDoubleValue("C01702")) * 100.0;
            }
            else {
                d = 0.0;
            }

            vector.addElement(new Double(d));

            d = getDoubleValue("C01901");
            vector.addElement(new Double(d));

            d = getDoubleValue("C02201");
            vector.addElement(new Double(d));

            d = getDoubleValue("C02501");
            vector.addElement(new Double(d));

            // Keys are Double code values, so each lookup below wraps the int code in a Double;
            // new Double(106) matches a stored 106.0 through equals and hashCode.
            Hashtable lista = sommaVarCode();
//Costo della produzione e servizi

            d = 0.0;
            // Codes absent from the table add nothing; e.g. if only 106 maps to 300 and 124 to 50,
            // this group sums to 350.
            int[] listaCodici1 =
                {
                106, 107, 108, 117, 122, 124, 125};
            for (int i = 0; i < listaCodici1.length; i++) {
                if (lista.get(new Double(listaCodici1[i])) != null) {
                    d += ( (Double) lista.get(new Double(listaCodici1[i]))).
                        doubleValue();
                }
            }
            vector.addElement(new Double(d));

            //costo netto acquisti
            d = 0.0;
            // The five groups share no code, so no amount is counted twice; codes outside every
            // group and outside 121 are left out of all sums.
            int[] listaCodici2 =
                {
                50, 113, 126, 213, 227};
            for (int i = 0; i < listaCodici2.length; i++) {
                if (lista.get(new Double(listaCodici2[i])) != null) {
                    d += ( (Double) lista.get(new Double(listaCodici2[i]))).
                        doubleValue();
                }
            }
            vector.addElement(new Double(d));

            //spese lav dip
            d = 0.0;
            int[] listaCodici3 =
                {
                105, 111, 112};
            for (int i = 0; i < listaCodici3.length; i++) {
                if (lista.get(new Double(listaCodici3[i])) != null) {
                    d += ( (Double) lista.get(new Double(listaCodici3[i]))).
                        doubleValue();
                }
            }
            vector.addElement(new Double(d));

            //servizi per la produzione
            d = 0.0;
            int[] listaCodici4 =
                {
                115, 116, 119};
            for (int i = 0; i < listaCodici4.length; i++) {
                if (lista.get(new Double(listaCodici4[i])) != null) {
                    d += ( (Double) lista.get(new Double(listaCodici4[i]))).
                        doubleValue();
                }
            }
            vector.addElement(new Double(d));

            //costo servizi
            d = 0.0;
            int[] listaCodici5 =
                {
                109, 172, 173, 174, 177, 178};
            for (int i = 0; i < listaCodici5.length; i++) {
                if (lista.get(new Double(listaCodici5[i])) != null) {
                    d += ( (Double) lista.get(new Double(listaCodici5[i]))).
                        doubleValue();
                }
            }
            vector.addElement(new Double(d));

            //variaz rimanenze merci
            d = 0.0;
            // Code 121 is taken alone, and its absence gives 0.
            if (lista.get(new Double(121)) != null) {

                d = ( (Double) lista.get(new Double(121))).doubleValue();
            }
            vector.addElement(new Double(d));

            //variaz materie prime
            d = getDoubleValue("D01801");
            // Taken straight from the field rather than from the grouped table.
            vector.addElement(new Double(d));

            return vector;

        }
        catch (Exception e) {
            common.MetodiUtili.logEccezioni(e);
        }
        // Reached only after an exception, returning whatever elements were added before it.
        return vector;
    }

    public String[] getDescrizioniGruppiOmogenei() {
        return new String[] {
            "Agenti monomandatari del comparto materiale da costruzione",
            "Agenzie di rappresentanze del comparto materiali da costruzione",
            "Agenti plurimandatari del comparto materiali da costruzione",
            "Agenti monomandatari del comparto idraulica e termoidraulica",
            "Agenti plurimandatari del comparto idraulica e termoidraulica",
            "Agenti monomandatari del comparto porte e serramenti",
            "Agenti plurimandatari del comparto porte e serramenti",
            "Agenti monomandatari del comparto legno e bricolage",
            "Agenzie di rappresentanze del comparto legno e bricolage",
            "Agenti plurimandatari del comparto legno e bricolage",
            "Agenti monomandatari del comparto pavimenti, rivestimenti e marmi",
            "Agenti plurimandatari del comparto pavimenti, rivestimenti e marmi",
            "Sub-agenti despecializzati",
            "Agenzie di rappresentanze despecializzate"};
    }

    /**
     * Twelve values are only appended; each of the remaining six is also stored by name and
     * registered with addRegr right after it is appended.
     */
    public Vector getRegressione() throws Exception {
        double d, d1, d2, d3, volTotale;
        Vector vector = new Vector();
        try {
            d = 0.0;
            // A01101 adds A01101 - 1 only when it is nonzero; max clamps a negative A00701 -
            // X00301 to 0. E.g. A00901 = 2, A01101 = 3, A00701 = 1, X00301 = 0 gives 2 + 3 - 1 + 1
            // = 5.
            if (getDoubleValue("A01101") == 0) {
                d = getDoubleValue("A00901") +
                    max(getDoubleValue("A00701") - getDoubleValue("X00301"), 0);
            }
            else {
                d = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 +
                    max(getDoubleValue("A00701") - getDoubleValue("X00301"), 0);
            }
            vector.addElement(new Double(d));

            setValueInGericoModel("SociPrevAssoPrevColl", d);
            addRegr(getModel("SociPrevAssoPrevColl"));

            //cv
            d = getDoubleValue("F00101") - getDoubleValue("F00501") +
                getDoubleValue("F00901") +
                getDoubleValue("F01001") + getDoubleValue("F01301");
            // F00501 is subtracted while the other four F fields are added.
            vector.addElement(new Double(d));

            setValueInGericoModel("CvCostoProdServSpesAcquServ", d);
            addRegr(getModel("CvCostoProdServSpesAcquServ"));

            //spese lav dip
            d = getDoubleValue("F01201") - getDoubleValue("X00101") +
                getDoubleValue("X00201");
            vector.addElement(new Double(d));

            setValueInGericoModel("SpeseLavDip", d);
            addRegr(getModel("SpeseLavDip"));

            //cvpslavdip
            d = getDoubleValue("F00101") - getDoubleValue("F00501") +
                getDoubleValue("F00901") +
                getDoubleValue("F01001") +
                getDoubleValue("F01201") - getDoubleValue("X00101") +
                getDoubleValue("X00201") + getDoubleValue("F01301");
            // Equals the two previous values added together, computed again from the fields.
            vector.addElement(new Double(d));

            setValueInGericoModel("CvCostoProdServSpesAcquServSpesLavDip", d);
            addRegr(getModel("CvCostoProdServSpesAcquServSpesLavDip"));

            //primo
            d = getDoubleValue("C01701") + getDoubleValue("C01301") +
                getDoubleValue("C01401") +
                getDoubleValue("C01501") + getDoubleValue("C01601");
            vector.addElement(new Double(d));
            // Kept aside because d is reused below, and the last element needs this total.
            volTotale = d;

            setValueInGericoModel("VolTotVenIndGrossAgCommAzCommAzServ", d);
            addRegr(getModel("VolTotVenIndGrossAgCommAzCommAzServ"));

            //550
            d1 = min(d, 550000);
            // Each cap below truncates the total volume; e.g. a total of 600000 gives 550000 here
            // and 600000 at the 700000 cap.
            vector.addElement(new Double(d1));

            //700
            d2 = min(d, 700000);
            vector.addElement(new Double(d2));

            // The capped volume times the C04001–C04701 percentages summed, over 100; e.g. 700000
            // with percentages adding to 30 gives 210000. Only the 700k, 750k, 1M, 1.5M and 3M
            // caps get this product; the 550k, 800k and 900k caps do not.
            d3 = d2 *
                (getDoubleValue("C04001") + getDoubleValue("C04101") +
                 getDoubleValue("C04201") + getDoubleValue("C04301") +
                 getDoubleValue("C04401") + getDoubleValue("C04501") +
                 getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0;

            vector.addElement(new Double(d3));

            //750
            d2 = min(d, 750000);
            vector.addElement(new Double(d2));

            d3 = d2 *
                (getDoubleValue("C04001") + getDoubleValue("C04101") +
                 getDoubleValue("C04201") + getDoubleValue("C04301") +
                 getDoubleValue("C04401") + getDoubleValue("C04501") +
                 getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0;

            vector.addElement(new Double(d3));

            //800
            d2 = min(d, 800000);
            vector.addElement(new Double(d2));

            //900
            d2 = min(d, 900000);
            vector.addElement(new Double(d2));

            //1M
            d2 = min(d, 1000000);
            vector.addElement(new Double(d2));

            d3 = d2 *
                (getDoubleValue("C04001") + getDoubleValue("C04101") +
                 getDoubleValue("C04201") + getDoubleValue("C04301") +
                 getDoubleValue("C04401") + getDoubleValue("C04501") +
                 getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0;

            vector.addElement(new Double(d3));

            //1.5M
            d2 = min(d, 1500000);
            vector.addElement(new Double(d2));

            d3 = d2 *
                (getDoubleValue("C04001") + getDoubleValue("C04101") +
                 getDoubleValue("C04201") + getDoubleValue("C04301") +
                 getDoubleValue("C04401") + getDoubleValue("C04501") +
                 getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0;

            vector.addElement(new Double(d3));

            //3M
            d2 = min(d, 3000000);
            vector.addElement(new Double(d2));

            d3 = d2 *
                (getDoubleValue("C04001") + getDoubleValue("C04101") +
                 getDoubleValue("C04201") + getDoubleValue("C04301") +
                 getDoubleValue("C04401") + getDoubleValue("C04501") +
                 getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0;

            vector.addElement(new Double(d3));

            //provvigioni
            d = getDoubleValue("C01301");
            vector.addElement(new Double(d));

            setValueInGericoModel("VolTotVenInd", d);
            addRegr(getModel("VolTotVenInd"));

            d = getDoubleValue("C01501");
            vector.addElement(new Double(d));

            setValueInGericoModel("VolTotVenAgComm", d);
            addRegr(getModel("VolTotVenAgComm"));

            // Uses the saved total volume, not the C01501 value now in d; e.g. 500000 with C02001
            // = 10 gives 50000.
            d3 = (volTotale * getDoubleValue("C02001") / 100);
            vector.addElement(new Double(d3));

            return vector;
        }
        catch (Exception e) {
            common.MetodiUtili.logEccezioni(e);
        }
        return vector;
    }

    /**
     * For each prefix, reads the "01" code and skips rows whose code is 0. For any other code it
     * adds the "02" amount to that code's running sum, so repeated codes add up: two rows coded
     * 121 with 100 and -40 leave 60. An exception is swallowed, leaving only the rows already
     * processed.
     */
    private Hashtable sommaVarCode() {
        double d;
        try {
            //conteggio variaz rimanenze merci
            for (int i = 0; i < SETTMERC.length; i++) {
                d = getDoubleValue(SETTMERC[i].concat("01"));
                if (d != 0.0) {
                    // d switches here from the code to that code's running total, which is why the
                    // key below is read again from the field.
                    d = codMerc.containsKey(new Double(d)) ? ( (Double) codMerc.
                        get(new Double(d))).doubleValue() : 0.0;
                    codMerc.put(new Double(getDoubleValue(SETTMERC[i].concat(
                        "01"))), new Double(d + getDoubleValue(SETTMERC[i].
                        concat("02"))));
                }
            }
        }
        catch (Exception ee) {}
        // Returns the codMerc field itself, so getAD reads the same table that this method filled.
        return codMerc;
    }

}
