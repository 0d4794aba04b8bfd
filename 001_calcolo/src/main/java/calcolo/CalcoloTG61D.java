/*
 * Computes the values for the TG61D calculation from the fields of a Posizione, which it reads
 * through inherited getDoubleValue calls keyed by field codes such as A00101 or C01302. getAD
 * builds an ordered Vector of 41 Doubles from staff counts, the multiple quadri, single C-fields,
 * turnover percentages and totals of the D001 to D010 code/amount pairs, which sommaVarCode folds
 * into the shared codMerc map. getRegressione builds a second ordered Vector of 56 Doubles from
 * costs, turnover capped at sixteen thresholds, percentage shares and an age-class weighting, and
 * also stores twelve named values through setValueInGericoModel and addRegr.
 * getDescrizioniGruppiOmogenei returns the labels of the homogeneous groups. Both Vectors are
 * purely positional, so the order of the addElement calls is what tells one value from another.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe concreta derivata da Calcolo
 * e dedicata ad effettuare il calcolo del gerico
 * TG61D.
 */
public class CalcoloTG61D extends Calcolo
{
    /**
     * Ten field prefixes. sommaVarCode appends "01" to read a code and "02" to read the amount
     * attached to it, so D001 yields D00101 and D00102. Adding a prefix here makes that slot count
     * in the code totals with no other change.
     */
    private final static String[] SETTMERC =
    { "D001", "D002", "D003", "D004", "D005", "D006", "D007", "D008", "D009", "D010" };
    /**
     * Map from code, held as a Double, to the summed amount for that code, filled by sommaVarCode.
     * getAD replaces it with an empty map before each computation, so totals from one call do not
     * carry into the next.
     */
    private Hashtable codMerc = new Hashtable();


    /**
     * Unico costruttore della classe.
     */
    public CalcoloTG61D(Posizione posizione)
    { super(posizione); }

    /**
     * Passes the extra parameters unchanged to the Calcolo constructor; nothing in this class
     * reads them directly.
     */
    public CalcoloTG61D(Posizione posizione, Object[] parametri) {
        super(posizione, parametri);
    }


    /**
     * On success returns 41 Doubles in a fixed order: elements 0 to 16 are counts, sums and single
     * C-fields, 17 to 38 are the 22 code-group totals, 39 is a product derived from the last of
     * those groups, and 40 is one more group total. Any exception is logged and the Vector built
     * so far is returned, so a caller can get fewer elements than that.
     */
    public Vector getAD() throws Exception
    {
        // Elements are appended in a fixed order, so inserting or removing an addElement shifts
        // every later position.
        Vector valori = new Vector();
        double ad = 0;
        // Reset here because sommaVarCode, called further down, adds into this field; without the
        // reset a second call would double every code total.
        codMerc = new Hashtable();

        try
        {
            double ad7 = 0;
            // Set to 1 when either C00701 or C00801 equals exactly 1, and to 0 otherwise. It is
            // used as a multiplier on the second multiple-quadro sum and is also emitted on its
            // own as element 8.
            double flagSocio = (getDoubleValue("C00701") == 1 ||
                                getDoubleValue("C00801") == 1) ? 1 : 0;
            double ad1;
            double ad3;

            double ad5 = 0;

            // ad5 is the share of C01502 in the five-field total C01302 to C01702, as a
            // percentage. The guard leaves it 0 when the total is not positive, so there is no
            // division by zero. Example: C01302=200, C01402=300, C01502=500 and the other two at 0
            // give 500*100/1000 = 50.
            if ( (getDoubleValue("C01302") + getDoubleValue("C01402") +
                getDoubleValue("C01502") + getDoubleValue("C01602") +
                getDoubleValue("C01702")) > 0)
                ad5 = getDoubleValue("C01502") * 100 /
                      (getDoubleValue("C01302") + getDoubleValue("C01402") +
                       getDoubleValue("C01502") + getDoubleValue("C01602") +
                       getDoubleValue("C01702"));

            // ESERCIZIO_IMPRESA
            ad1 = getDoubleValue("A00101") + getDoubleValue("A00201") +
            getDoubleValue("A00301") + getDoubleValue("A00401");
            // Element 0: the sum of the four fields A00101 to A00401.
            valori.addElement(new Double(ad1));
    //ESERCIZIO_PROFESSIONE
            if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc() == true)
                ad3 = getDoubleValue("A00501") + getDoubleValue("A00701") + getDoubleValue("A00901");
            else {
                // This branch runs without a valid codice fiscale (isCodFisc false). Here A01101
                // counts one fewer and A01301 takes the place of A00701. Example: A01101=3,
                // A00501=1, A00901=2 and A01301=0 give 3-1+1+2+0 = 5. With A01101=0 the
                // subtraction is skipped and the same inputs give 3.
                if (getDoubleValue("A01101") > 0)	// set collaboratori-1
                    ad3 = getDoubleValue("A01101") - 1 + getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
                 else
                    ad3 = getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
            }

            // Element 1, the staff figure chosen by the branch above.
            valori.addElement(new Double(ad3));

        // Somme dei quadri multipli
        double z1=0,z2=0;
        // For each multiple quadro, row 0 holds its values as Strings: element 0 is added into z1
        // and element 1 into z2. A non-numeric or null string throws here and jumps to the catch
        // below, so every later element is missing from the result.
        for (int j = 0; j < posizione.getNumeroQuadriMultipli(); j++) {
                z1 = z1 + Double.valueOf((String)posizione.getQuadroMultiplo(j,0).elementAt(0)).doubleValue();
                z2 = z2 + Double.valueOf((String)posizione.getQuadroMultiplo(j,0).elementAt(1)).doubleValue();
            }


        valori.addElement(new Double(z1));
        // Element 3 keeps its slot even when flagSocio is 0: it then holds 0, so the positions
        // after it do not shift.
        valori.addElement(new Double(z2 * flagSocio));

            // Elements 4 to 7 copy C00301, C00401, C00501 and C00601 unchanged. C00401 is read
            // again later as the multiplier for element 39, and C00501 as the base of element 12.
            double ad11 = getDoubleValue("C00301");
            valori.addElement(new Double(ad11));

            double ad13 = getDoubleValue("C00401");
            valori.addElement(new Double(ad13));

            double ad22 = getDoubleValue("C00501");
            valori.addElement(new Double(ad22));

            double ad21 = getDoubleValue("C00601");
            valori.addElement(new Double(ad21));

            // Element 8 repeats flagSocio; the earlier 0 given to ad7 is overwritten here.
            ad7 = flagSocio;
            valori.addElement(new Double(ad7));

            // Elements 9 to 11 copy C00901, C01001 and C01101 unchanged.
            double ad16 = getDoubleValue("C00901");
            valori.addElement(new Double(ad16));

            double ad6 = getDoubleValue("C01001");
            valori.addElement(new Double(ad6));

            double ad8 = getDoubleValue("C01101");
            valori.addElement(new Double(ad8));

            // Element 12: C00501 scaled by the percentage ad5. ad5 is already multiplied by 100
            // and is not divided back, so C00501=4 with ad5=50 gives 200.
            double ad17 = getDoubleValue("C00501") * ad5;
            valori.addElement(new Double(ad17));


            // The same five-field total that guards ad5, computed again here as the base for the
            // C01702 percentage.
            double ad18 = getDoubleValue("C01302") +
                          getDoubleValue("C01402") +
                          getDoubleValue("C01502") +
                          getDoubleValue("C01602") +
                          getDoubleValue("C01702");

            double ad23;

            // Element 13: C01702 as a percentage of ad18. C01702=250 with ad18=1000 gives 25; a
            // zero or negative total gives 0.
            if (ad18 > 0)
                ad23 = getDoubleValue("C01702") * 100 / ad18;
            else
                ad23 = 0;

            valori.addElement(new Double(ad23));

            // Elements 14 to 16 copy C01901, C02401 and D01801 unchanged.
            double ad2 = getDoubleValue("C01901");
            valori.addElement(new Double(ad2));

            double ad14 = getDoubleValue("C02401");
            valori.addElement(new Double(ad14));

            double ad9 = getDoubleValue("D01801");
            valori.addElement(new Double(ad9));

            // Totali per gruppi di codici
            Hashtable mappaCodici = sommaVarCode();
            // Each group below adds up the totals of the listed codes that are present in
            // mappaCodici. Absent codes add nothing, and codes in no group are ignored. The 22
            // groups fill elements 17 to 38. Keys are Doubles, and new Double(int) matches a
            // stored code only when the D-field value is a whole number, because Double.equals
            // compares exact values. Example: D00101=5, D00102=100 and D00301=5, D00302=50 leave
            // 5.0 mapped to 150, which goes into this first group's total.
            int[] codici1 =
            {1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
             11, 12, 13, 96, 97, 98, 99, 100, 101, 102,
             103, 302, 303, 304, 305, 306, 307, 308, 309, 310,
             311, 312, 313, 314, 315, 316, 317, 318, 319};
            // ad26 is the running total for every group: it is reset to 0 before each loop and
            // appended right after it.
            double ad26 = 0;
            for (int i = 0; i < codici1.length; i++) {
                if (mappaCodici.containsKey
                    (new Double(codici1[i]))) {
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici1[
                        i])))).doubleValue();
                }
            }
            valori.addElement(new Double(ad26));

            int[] codici2 = {
                            14, 15, 16, 17, 18, 19, 20, 21, 22, 351, 352};
            ad26 = 0;
            for (int i = 0; i < codici2.length; i++)
                if (mappaCodici.containsKey(new Double(codici2[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici2[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici3 =
                    {23, 24, 25, 26, 27, 28, 29, 30, 31, 32,
                    33, 34, 35, 36, 37, 38, 39, 40, 41, 42,
                    43, 44, 45, 46, 73, 74, 75, 76, 77, 78, 79,
                    282, 283, 284, 285, 286, 287, 288, 289};
            ad26 = 0;
            for (int i = 0; i < codici3.length; i++)
                if (mappaCodici.containsKey(new Double(codici3[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici3[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici4 =
                    {47, 48, 49, 50, 51, 52, 53, 54, 55, 56,
                    61, 62, 63, 64, 58, 148, 149, 150, 151,
                    152, 153, 154, 155, 253, 254, 255, 256,
                    257, 258, 259, 260, 321};
            ad26 = 0;
            for (int i = 0; i < codici4.length; i++)
                if (mappaCodici.containsKey(new Double(codici4[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici4[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici5 =
                    {343, 344, 345, 346, 347};
            ad26 = 0;
            for (int i = 0; i < codici5.length; i++)
                if (mappaCodici.containsKey(new Double(codici5[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici5[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici6 =
                    {80, 82, 83, 84, 85, 86, 87, 88, 89, 90,
                    91, 92, 93, 94};
            ad26 = 0;
            for (int i = 0; i < codici6.length; i++)
                if (mappaCodici.containsKey(new Double(codici6[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici6[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici7 =
                    {95, 356};
            ad26 = 0;
            for (int i = 0; i < codici7.length; i++)
                if (mappaCodici.containsKey(new Double(codici7[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici7[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici8 =
                    {81, 104, 105, 106, 107, 108, 109, 110, 111, 112,
                    113, 114, 115, 116, 117, 118, 119, 120, 121, 122,
                    123, 124, 125, 126, 127, 128, 171, 172, 173, 174,
                    175, 176, 177, 178, 227};
            ad26 = 0;
            for (int i = 0; i < codici8.length; i++)
                if (mappaCodici.containsKey(new Double(codici8[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici8[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici9 =
                    {231, 232, 239};
            ad26 = 0;
            for (int i = 0; i < codici9.length; i++)
                if (mappaCodici.containsKey(new Double(codici9[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici9[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici10 =
                    {210, 233, 234, 235, 236, 237, 238, 240, 241, 242, 243,
                    244, 245};
            ad26 = 0;
            for (int i = 0; i < codici10.length; i++)
                if (mappaCodici.containsKey(new Double(codici10[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici10[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici11 =
                    {159, 160, 161, 162, 163, 164, 165};
            ad26 = 0;
            for (int i = 0; i < codici11.length; i++)
                if (mappaCodici.containsKey(new Double(codici11[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici11[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici12 =
                    {139, 140, 141, 143, 145, 328};
            ad26 = 0;
            for (int i = 0; i < codici12.length; i++)
                if (mappaCodici.containsKey(new Double(codici12[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici12[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici13 =
                    {129, 130, 131, 132, 133, 134, 135, 136, 137, 138,
                    142, 144, 146, 147, 327, 337, 348, 349, 350};
            ad26 = 0;
            for (int i = 0; i < codici13.length; i++)
                if (mappaCodici.containsKey(new Double(codici13[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici13[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici14 =
                    {156, 157, 158};
            ad26 = 0;
            for (int i = 0; i < codici14.length; i++)
                if (mappaCodici.containsKey(new Double(codici14[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici14[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici15 =
                    {166, 167, 168, 169, 170};
            ad26 = 0;
            for (int i = 0; i < codici15.length; i++)
                if (mappaCodici.containsKey(new Double(codici15[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici15[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici16 =
                    {179, 180, 181, 182, 183, 184, 185, 186, 187, 188,
                    189, 190, 191, 192, 193, 194, 195, 196, 197, 198,
                    199, 200, 201, 202, 203, 204, 205, 206, 207, 208,
                    209, 323, 324, 325, 336};
            ad26 = 0;
            for (int i = 0; i < codici16.length; i++)
                if (mappaCodici.containsKey(new Double(codici16[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici16[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici17 =
                    {211, 212, 213, 214, 215, 216, 217, 218, 219,
                    220, 221, 222, 223, 224, 225, 226, 228, 229, 230};
            ad26 = 0;
            for (int i = 0; i < codici17.length; i++)
                if (mappaCodici.containsKey(new Double(codici17[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici17[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici18 =
                    {246, 247, 248, 249, 250, 251, 252};
            ad26 = 0;
            for (int i = 0; i < codici18.length; i++)
                if (mappaCodici.containsKey(new Double(codici18[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici18[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici19 =
                    {261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272,
                    292, 293, 294, 331};
            ad26 = 0;
            for (int i = 0; i < codici19.length; i++)
                if (mappaCodici.containsKey(new Double(codici19[i])))
                    ad26 += ( (Double) mappaCodici.get(new Double( (codici19[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici20 =
                    {273, 274, 275, 276, 277, 278, 279, 280, 281, 326, 338};
            ad26 = 0;
            for (int i = 0; i < codici20.length; i++)
                if (mappaCodici.containsKey(new Double(codici20[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici20[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici21 =
                    {296, 297, 298, 299, 300, 301};
            ad26 = 0;
            for (int i = 0; i < codici21.length; i++)
                if (mappaCodici.containsKey(new Double(codici21[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici21[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            int[] codici22 =
                    {332, 333, 334, 335};
            ad26 = 0;
            for (int i = 0; i < codici22.length; i++)
                if (mappaCodici.containsKey(new Double(codici22[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici22[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));

            // Element 39 uses ad26 while it still holds the total of codes 332 to 335, times
            // C00401, so this line must stay before the next reset of ad26. Example: a group total
            // of 1000 with C00401=2 gives 2000.
            double ad28 = ad26 * getDoubleValue("C00401");
            valori.addElement(new Double(ad28));

            // Element 40: the final group total, which reuses ad26 after element 39 has read it.
            int[] codici24 =
                    {339, 340, 341, 342};
            ad26 = 0;
            for (int i = 0; i < codici24.length; i++)
                if (mappaCodici.containsKey(new Double(codici24[i])))
                    ad26 += ( (Double) mappaCodici.get( (new Double(codici24[i])))).
                            doubleValue();

            valori.addElement(new Double(ad26));


        } catch (Exception e) {
            // Logs the exception and carries on; the values appended so far are still returned.
            MetodiUtili.logEccezioni(e);
        }
        return valori;

    }


    /**
     * Builds the labels as a new array literal on each call, so a caller can modify the result
     * without affecting later calls. The strings are in a fixed order and carry no key, so their
     * position in the array is the only way to pair a label with anything else.
     */
    public String[] getDescrizioniGruppiOmogenei()
    {
        String[] output=
        {
            "Agenti monomandatari del comparto dell'abbigliamento, cuoio, calzature, pelletteria, pellicceria e tessile",
            "Agenti plurimandatari del comparto dell'abbigliamento, cuoio, calzature, pelletteria, pellicceria e tessile",
            "Sub-agenti del comparto dell'abbigliamento, cuoio, calzature, pelletteria, pellicceria e tessile",
            "Agenzie di rappresentanze del comparto dell'abbigliamento, cuoio, calzature, pelletteria, pellicceria e tessile",

            "Agenti del comparto dell'agricoltura, giardinaggio e zootecnica",

            "Agenti del comparto alimentare, bevande e prodotti dolciari",

            "Agenti del comparto dei mobili, casalinghi e ferramenta",

            "Agenti monomandatari del comparto hardware, software ed office automation",
            "Agenti plurimandatari del comparto hardware, software ed office automation",

            "Agenti monomandatari del comparto della carta e cancelleria",
            "Agenti plurimandatari del comparto della carta e cancelleria",

            "Agenti del comparto dell'editoria",
            "Agenti distributori e/o con deposito del comparto dell'editoria",
            "Sub-agenti del comparto dell'editoria",
            "Agenzie di rappresentanze del comparto dell'editoria",

            "Agenti monomandatari del comparto dell'edilizia e del legno",
            "Agenti plurimandatari del comparto dell'edilizia e del legno",
            "Agenti esclusivi del comparto dell'edilizia e del legno",
            "Agenti distributori e/o con deposito del comparto dell'edilizia e del legno",
            "Agenzie di rappresentanze del comparto dell'edilizia e del legno",

            "Agenti del comparto degli autoveicoli e degli autoveicoli industriali e rimorchi",

            "Agenti monomandatari del comparto degli altri mezzi di trasporto e dei ricambi",
            "Agenti plurimandatari del comparto degli altri mezzi di trasporto e dei ricambi",

            "Agenti del comparto della foto-ottica",

            "Agenti del comparto delle macchine per ufficio",

            "Agenti monomandatari del comparto dell'elettrotecnica ed elettronica",
            "Agenti plurimandatari del comparto dell'elettrotecnica ed elettronica",
            "Agenti esclusivi del comparto dell'elettrotecnica ed elettronica",
            "Agenzie di rappresentanze del comparto dell'elettrotecnica ed elettronica",

            "Agenti del comparto assicurativo - finanziario",
            "Sub-agenti del comparto assicurativo - finanziario",

            "Agenti monomandatari del comparto dei giochi e giocattoli",
            "Agenti plurimandatari del comparto dei giochi e giocattoli",

            "Agenti monomandatari del comparto delle macchine ed attrezzature per l'industria",
            "Agenti plurimandatari del comparto delle macchine ed attrezzature per l'industria",
            "Agenti esclusivi del comparto delle macchine ed attrezzature per l'industria",

            "Agenti monomandatari del comparto delle materie plastiche, gomma, metallurgia e siderurgia",
            "Agenti plurimandatari del comparto delle materie plastiche, gomma, metallurgia e siderurgia",
            "Agenzie di rappresentanze del comparto delle materie plastiche, gomma, metallurgia e siderurgia",

            "Agenti del comparto dell'oreficeria, argenteria ed orologeria",

            "Agenti monomandatari del comparto chimico",
            "Agenti plurimandatari del comparto chimico",

            "Agenti monomandatari del comparto farmaceutico e parafarmaceutico",
            "Agenti plurimandatari del comparto farmaceutico e parafarmaceutico",
            "Sub-agenti del comparto farmaceutico e parafarmaceutico",
            "Agenti esclusivi del comparto farmaceutico e parafarmaceutico",

            "Agenti monomandatari del comparto pubblicitario",
            "Agenti plurimandatari del comparto pubblicitario",
            "Agenzie di rappresentanze del comparto pubblicitario",

            "Agenti monomandatari del comparto della consulenza",
            "Agenti plurimandatari del comparto della consulenza",
            "Agenti del comparto dei servizi ambientali",
            "Agenti monomandatari despecializzati",
            "Agenti plurimandatari despecializzati",
            "Sub-agenti despecializzati",
            "Agenti esclusivi despecializzati",
            "Agenti distributori e/o con deposito despecializzati",

            "Agenti in tentata vendita despecializzati",

            "Commissionari despecializzati",

            "Agenti di consorzio agrario",

            "Agenzie di rappresentanze"
        };

        return output;
    }


/**
 * On success returns 56 Doubles in a fixed order. Twelve values are also passed by name to
 * setValueInGericoModel, and for each name that call comes just before addRegr(getModel(...)) for
 * the same name. For the age class the model gets the integer class itself, while the Vector slot
 * at that point holds the scaled service cost ad21. Any exception is logged and the partial Vector
 * is returned.
 */
public Vector getRegressione()  throws Exception
    {
    	// Element indexes below count from 0; any insertion shifts every value after it.
    	Vector valori= new Vector();
    	try
    	{
                /*Soci associati o con uguale partecipazione */

                double socAsso = getDoubleValue("A01101")==0 ? getDoubleValue("A00901") : (getDoubleValue("A00901")+getDoubleValue("A01101")-1);
                // Element 0: A00901 when A01101 is 0, otherwise A00901 plus A01101 minus one.
                // A00901=2 with A01101=3 gives 4.
                valori.addElement(new Double(socAsso));
                setValueInGericoModel( "SociAsso",socAsso );
                 addRegr(getModel( "SociAsso"));

                /*Collaboratori familiari */

                double ad7 = getDoubleValue("A00701");

                // Element 1: A00701 reduced by X00301 and floored at zero through max, so A00701=3
                // with X00301=5 gives 0 rather than -2.
                double collFam = max(ad7 - getDoubleValue("X00301"),0);
                valori.addElement(new Double(collFam));
                setValueInGericoModel( "CollFam",collFam );
                addRegr(getModel( "CollFam"));

            //Soci associati + Collaboratori familiari
                double ad10 = getDoubleValue("A01101")==0 ? getDoubleValue("A00901") + collFam : (getDoubleValue("A00901")+getDoubleValue("A01101")-1)+collFam;
                // Element 2 adds collFam to the same partner count as socAsso, worked out again
                // rather than reused; with the numbers above the result is 4+0 = 4.
                valori.addElement(new Double(ad10));
                setValueInGericoModel( "SociPrevAssoPrevColl",ad10 );
                 addRegr(getModel( "SociPrevAssoPrevColl"));

                /*Costi variabili, non negativi */
                double cv = getDoubleValue("F00101") - getDoubleValue("F00501")+ getDoubleValue("F00901") <0 ? 0 : getDoubleValue("F00101") - getDoubleValue("F00501")+ getDoubleValue("F00901");
                // Element 3: F00101 minus F00501 plus F00901, replaced by 0 when negative.
                // F00101=100, F00501=150 and F00901=20 give 0 instead of -30.
                valori.addElement(new Double(cv));
                setValueInGericoModel( "CV",cv );
                 addRegr(getModel( "CV"));

                /*CV + costo produzione servizi e spese acquisto servizi*/
                double cvCostoProdServSpesAcquServ = getDoubleValue("F00101") - getDoubleValue("F00501")+ getDoubleValue("F00901") + getDoubleValue("F01001") + getDoubleValue("F01301");
                // Element 4 adds F01001 and F01301 to the same base, but here the base is not
                // floored. With the numbers above and F01001+F01301=100 the result is -30+100 =
                // 70.
                valori.addElement(new Double(cvCostoProdServSpesAcquServ));
                setValueInGericoModel( "CvCostoProdServSpesAcquServ",cvCostoProdServSpesAcquServ );
                addRegr(getModel( "CvCostoProdServSpesAcquServ"));

                /* Spese lavoro dipendente sottoposto a ritenuta al netto delle spese per lavoro dipendente che rappresenta costo amministratori.
                */
                double speseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101")+ getDoubleValue("X00201");
                // Element 5: F01201 minus X00101 plus X00201, with no floor.
                valori.addElement(new Double(speseLavDip));
                setValueInGericoModel( "SpeseLavDip",speseLavDip );
                 addRegr(getModel( "SpeseLavDip"));

                // Element 6: the F01001 plus F01301 part on its own; the same sum is the base of
                // the age-weighted ad21 further down.
                double costoProdServSpesAcquServ = getDoubleValue("F01001") + getDoubleValue("F01301");
                valori.addElement(new Double(costoProdServSpesAcquServ));
                setValueInGericoModel( "CostoProdServSpesAcquServ",costoProdServSpesAcquServ );
                 addRegr(getModel( "CostoProdServSpesAcquServ"));
                
                /*CV + costo produzione servizi e spese acquisto servizi + spese lavoro dipendente
                */
                
                double cvCostoProdServSpesLavDip = getDoubleValue("F00101") - getDoubleValue("F00501")+ getDoubleValue("F00901") + getDoubleValue("F01001") + (getDoubleValue("F01201") - getDoubleValue("X00101")+ getDoubleValue("X00201")) + getDoubleValue("F01301");
                // Element 7 sums the unfloored base of element 4, the service costs of element 6
                // and the staff-cost expression of element 5.
                valori.addElement(new Double(cvCostoProdServSpesLavDip));
                setValueInGericoModel( "CvCostoProdServSpesAcquServSpesLavDip",cvCostoProdServSpesLavDip );
                 addRegr(getModel( "CvCostoProdServSpesAcquServSpesLavDip"));
                /*Volume d'affari totale
                  */
                double ad19 = getDoubleValue("C01301") +
                          getDoubleValue("C01401") +
                          getDoubleValue("C01501") +
                          getDoubleValue("C01601") +
                          getDoubleValue("C01701");
                // Element 8: the total of C01301 to C01701. Every threshold, quota and
                // age-weighted value below is derived from it.
                valori.addElement(new Double(ad19));
                setValueInGericoModel( "VolTotVenIndGrossAgCommAzCommAzServ",ad19 );
                 addRegr(getModel( "VolTotVenIndGrossAgCommAzCommAzServ"));


                //Somme suddivise per fasce (Soglia 1)
                double ad19a1 = min(ad19,250000);
                // Elements 9 to 24 cap ad19 at sixteen rising thresholds through min. Example:
                // ad19=400000 gives 250000, 300000 and 390000 for the first three thresholds and
                // 400000 for all the others.
                valori.addElement(new Double(ad19a1));

                //Somme suddivise per fasce (Soglia 2)
                double ad19a2 = min(ad19,300000);
                valori.addElement(new Double(ad19a2));

                //Somme suddivise per fasce (Soglia 3)
                double ad19a3 = min(ad19,390000);
                valori.addElement(new Double(ad19a3));

                //Somme suddivise per fasce (Soglia 4)
                double ad19a4 = min(ad19,450000);
                valori.addElement(new Double(ad19a4));

                //Somme suddivise per fasce (Soglia 5)
                double ad19a5 = min(ad19,550000);
                valori.addElement(new Double(ad19a5));

                //Somme suddivise per fasce (Soglia 6)
                double ad19a6 = min(ad19,600000);
                valori.addElement(new Double(ad19a6));

                //Somme suddivise per fasce (Soglia 7)
                double ad19a7 = min(ad19,670000);
                valori.addElement(new Double(ad19a7));

                //Somme suddivise per fasce (Soglia 8)
                double ad19a8 = min(ad19,750000);
                valori.addElement(new Double(ad19a8));

                //Somme suddivise per fasce (Soglia 9)
                double ad19a9 = min(ad19,880000);
                valori.addElement(new Double(ad19a9));

                //Somme suddivise per fasce (Soglia 10)
                double ad19a10 = min(ad19,1000000);
                valori.addElement(new Double(ad19a10));

                //Somme suddivise per fasce (Soglia 11)
                double ad19a11 = min(ad19,1100000);
                valori.addElement(new Double(ad19a11));

                //Somme suddivise per fasce (Soglia 12)
                double ad19a12 = min(ad19,1300000);
                valori.addElement(new Double(ad19a12));

                //Somme suddivise per fasce (Soglia 13)
                double ad19a13 = min(ad19,1650000);
                valori.addElement(new Double(ad19a13));

                //Somme suddivise per fasce (Soglia 14)
                double ad19a14 = min(ad19,2300000);
                valori.addElement(new Double(ad19a14));

                //Somme suddivise per fasce (Soglia 15)
                double ad19a15 = min(ad19,3550000);
                valori.addElement(new Double(ad19a15));

                //Somme suddivise per fasce (Soglia 16)
                double ad19a16 = min(ad19,5000000);
                valori.addElement(new Double(ad19a16));



                //Quote delle fasce secondo le percentuali C040-C047
                valori.addElement(new Double(ad19a9 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
            		      getDoubleValue("C04201") + getDoubleValue("C04301") +
            		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                // Element 25, appended just above, applies the C040 to C047 percentages other than
                // C044 and C045 to the ninth threshold. This element 26 applies only C044 plus
                // C045 to it. Example: ad19a9=880000 with C04401=10 and C04501=5 gives
                // 880000*15/100 = 132000.
                valori.addElement(new Double(ad19a9 * (getDoubleValue("C04401") + getDoubleValue("C04501")) / 100.0));
                // Elements 27 to 41 apply the sum of all eight percentages to thresholds 1 through
                // 14 and then 16, in that order, so the sixteenth threshold follows the fourteenth
                // directly. Percentages summing to 60 with ad19a1=250000 give 150000 here.
                valori.addElement(new Double(ad19a1 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a2 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a3 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a4 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a5 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a6 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a7 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a8 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a9 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a10 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a11 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a12 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a13 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a14 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));
                valori.addElement(new Double(ad19a16 * (getDoubleValue("C04001") + getDoubleValue("C04101") +
              		      getDoubleValue("C04201") + getDoubleValue("C04301") +
              		      getDoubleValue("C04401") + getDoubleValue("C04501") +
              		      getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0));

                double ad12 = getDoubleValue("C01301");

                // Element 42: C01301 on its own, also stored as VolTotVenInd.
                valori.addElement(new Double(ad12));
                setValueInGericoModel( "VolTotVenInd",ad12 );
                 addRegr(getModel( "VolTotVenInd"));

                double ad14 = getDoubleValue("C01501");
                // Element 43: C01501 on its own, also stored as VolTotVenAgComm.
                valori.addElement(new Double(ad14));
                setValueInGericoModel( "VolTotVenAgComm",ad14 );
                 addRegr(getModel( "VolTotVenAgComm"));



                //Quota del volume d'affari secondo la percentuale C020
                double ad15 = ad19 * getDoubleValue("C02001") / 100;



                // Element 44: C02001 taken as a percentage of ad19, so ad19=400000 with C02001=25
                // gives 100000.
                valori.addElement(new Double(ad15));

                //Quota del volume d'affari secondo la percentuale C021
                double ad16 = ad19 * getDoubleValue("C02101") / 100;
                // Element 45 does the same with C02101.
                valori.addElement(new Double(ad16));


                // Ten age-weighted values that become elements 46 to 55. All of them stay 0 when
                // the age class falls to the default branch.
                double ad21=0,ad22=0,ad24=0,ad25=0,ad26=0,ad27=0,ad28=0,ad29=0,ad31=0,ad32=0;
                //Classe di età

                int Eta=(int)max(0,(new Double( (posizione.getChiave().getAnno()-1) )) -getDoubleValue("C00201"));

                // Eta is the year from getChiave().getAnno() minus one, minus C00201, floored at
                // zero and truncated to int. Classes 0 and 1 take the full values, classes 2 to 5
                // scale them by 0.80, 0.60, 0.40 and 0.20, and 6 or more leaves all ten at 0.
                // Example: getAnno()=Y with C00201=Y-4 gives Eta=3, so ad22 = 0.60*ad19a1.
                switch (Eta) {
                    case 0: case 1:
                            //primo e secondo anno di attività
                            ad21 =  getDoubleValue("F01001") + getDoubleValue("F01301");
                            // Every case uses thresholds 1, 3, 5 to 10 and 14; the other
                            // thresholds have no age-weighted counterpart.
                            ad22 = ad19a1;
                            ad24 = ad19a3;
                            ad25 = ad19a5;
                            ad26 = ad19a6;
                            ad27 = ad19a7;
                            ad28 = ad19a8;
                            ad29 = ad19a9;
                            ad31 = ad19a10;
                            ad32 = ad19a14;
                            break;

                        case 2:
                            ad21 = 0.80 * ( getDoubleValue("F01001") + getDoubleValue("F01301") );
                            ad22 = 0.80 * (ad19a1);
                            ad24 = 0.80 * (ad19a3);
                            ad25 = 0.80 * (ad19a5);
                            ad26 = 0.80 * (ad19a6);
                            ad27 = 0.80 * (ad19a7);
                            ad28 = 0.80 * (ad19a8);
                            ad29 = 0.80 * (ad19a9);
                            ad31 = 0.80 * (ad19a10);
                            ad32 = 0.80 * (ad19a14);

                            break;
                        case 3:

                            ad21 = 0.60 * ( getDoubleValue("F01001") + getDoubleValue("F01301") );
                            ad22 = 0.60 * (ad19a1);
                            ad24 = 0.60 * (ad19a3);
                            ad25 = 0.60 * (ad19a5);
                            ad26 = 0.60 * (ad19a6);
                            ad27 = 0.60 * (ad19a7);
                            ad28 = 0.60 * (ad19a8);
                            ad29 = 0.60 * (ad19a9);
                            ad31 = 0.60 * (ad19a10);
                            ad32 = 0.60 * (ad19a14);
                            break;
                        case 4:
                                 ad21 = 0.40 * ( getDoubleValue("F01001") + getDoubleValue("F01301") );
                                 ad22 = 0.40 * (ad19a1);
                                 ad24 = 0.40 * (ad19a3);
                                 ad25 = 0.40 * (ad19a5);
                                 ad26 = 0.40 * (ad19a6);
                                 ad27 = 0.40 * (ad19a7);
                                 ad28 = 0.40 * (ad19a8);
                                 ad29 = 0.40 * (ad19a9);
                                 ad31 = 0.40 * (ad19a10);
                                 ad32 = 0.40 * (ad19a14);
                            break;
                        case 5:
                                 ad21 = 0.20 * ( getDoubleValue("F01001") + getDoubleValue("F01301") );
                                 ad22 = 0.20 * (ad19a1);
                                 ad24 = 0.20 * (ad19a3);
                                 ad25 = 0.20 * (ad19a5);
                                 ad26 = 0.20 * (ad19a6);
                                 ad27 = 0.20 * (ad19a7);
                                 ad28 = 0.20 * (ad19a8);
                                 ad29 = 0.20 * (ad19a9);
                                 ad31 = 0.20 * (ad19a10);
                                 ad32 = 0.20 * (ad19a14);
                            break;
                        // Eta of 6 or more: all ten values keep the 0 they were given at
                        // declaration.
                        default:
                            break;
                }

                // Element 46 is ad21. The model entry EtaProf gets the integer class Eta, not
                // ad21, and is registered right after; elements 47 to 55 follow with no model
                // entries.
                valori.addElement(new Double(ad21));
                setValueInGericoModel( "EtaProf",Eta );
                addRegr(getModel( "EtaProf"));
                //22
                valori.addElement(new Double(ad22));

                //24
                valori.addElement(new Double(ad24));

                //25
                valori.addElement(new Double(ad25));

                //26
                valori.addElement(new Double(ad26));

                //27
                valori.addElement(new Double(ad27));

                //28
                valori.addElement(new Double(ad28));

                //29
                valori.addElement(new Double(ad29));

                //31
                valori.addElement(new Double(ad31));

                //32
                valori.addElement(new Double(ad32));

        	}
    	catch (Exception e)
    	{
                // Logs the exception; the values appended so far are returned, so later positions
                // may be missing.
                MetodiUtili.logEccezioni(e);
    	}
    	return valori;

    }

    /**
     * Somma, per ogni codice non nullo indicato nelle variabili
     * D0xx01, i valori delle corrispondenti variabili D0xx02.
     *
     * @return  Hashtable con i totali per codice
     */
    private Hashtable sommaVarCode()
    {
        try
        {
            // Walks the ten prefixes in order. A code entered in several slots accumulates, so two
            // slots with code 5 and amounts 100 and 50 leave 5.0 mapped to 150.
            for (int i = 0; i < SETTMERC.length; i++)
            {
                // The code is read as a double and becomes the map key; 0 marks an unused slot,
                // which the test below skips.
                double valoreCodice = getDoubleValue(SETTMERC[i]+"01");
                if (valoreCodice != 0) // ignora i codici non indicati
                {
                    // The running total already stored for this code, or 0 the first time the code
                    // is seen.
                    double totaleCodice =
                        codMerc.containsKey(new Double(valoreCodice)) ?
                        ( (Double) codMerc.get(new Double(valoreCodice))).
                        doubleValue() : 0;
                    // Adds the slot's amount from its "02" field and stores the new total under
                    // the same key, replacing the old entry.
                    codMerc.put(
                            new Double(valoreCodice),
                            new Double(totaleCodice +
                                    getDoubleValue(SETTMERC[i]+"02")));
                }
            }
        }
        catch (Exception e)
        {}
        // Returns the codMerc field itself, so caller and field share one map, which holds the
        // sums from every call since getAD last reset it.
        return codMerc;
    }
}
