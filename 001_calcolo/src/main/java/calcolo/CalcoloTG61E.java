/*
 * Computes the input vectors for a sector scoring model from the values of a Posizione. getAD
 * builds a fixed-order vector of indicators, getRegressione builds the regression variables, and
 * getDescrizioniGruppiOmogenei returns the 24 group names. Values are read by field code through
 * the inherited getDoubleValue; as sommaVarCode shows, a code is a row prefix followed by a
 * two-digit column. getAD first resets codMerc and calls sommaVarCode, which totals the amounts of
 * the ten D rows by the numeric code each row carries; the rest of getAD reads those totals by
 * code and treats absent codes as zero. Both vector builders log any exception and return the
 * elements appended so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG61E extends Calcolo
{
    /**
     * Row prefixes scanned by sommaVarCode. For each prefix, column 01 holds a code and column 02
     * holds an amount, so adding a prefix here adds one more row to the per-code totals.
     */
    private final static String [] SETTMERC =
    {"D001","D002","D003","D004","D005","D006","D007","D008","D009","D010"};

    /**
     * Per-code totals, keyed by the code as a Double and holding the summed amounts as Double.
     * getAD replaces it with a new table before each sommaVarCode call, so totals never carry over
     * between calls.
     */
    private Hashtable codMerc;

    /**
     * Costruttore.
     *
     * @param pos La posizione associata al modello.
     */
    public CalcoloTG61E( Posizione pos )
    {
        super(pos);
    }

    public CalcoloTG61E(Posizione pos, Object[] parametri) {
        super(pos, parametri);
    }

    /**
     * Builds the indicator vector, which has 31 elements on success. Each element is identified
     * only by its position, so inserting, removing or reordering an addElement shifts every later
     * entry. Code totals are looked up with new Double(n), which matches stored keys by value, so
     * a row coded 179 is found under 179.0.
     */
    public Vector getAD()
    {
        Vector ad = new Vector();
        try
        {
            double appoggio = 0;
            // Must come before sommaVarCode, which adds into this table. Without the reset, a
            // second call would add the same rows again.
            codMerc = new Hashtable();

            Hashtable hTableMerc = sommaVarCode();

            // Element 0 is the sum of the four A rows in column 01.
            double valTot = getDoubleValue("A00101")+getDoubleValue("A00201")+
                            getDoubleValue("A00301")+getDoubleValue("A00401");
            ad.addElement(new Double(valTot));
            double aziendeCollegate,dittaIndividuale;
            aziendeCollegate=dittaIndividuale=0;
            // Elements 1 and 2 total entries 0 and 1 of getQuadroMultiplo(i,0) over every multiple
            // instance, and stay 0 when there are none. These entries are Strings parsed as
            // doubles, so a non-numeric entry throws NumberFormatException and, through the outer
            // catch, ends the vector after element 0.
            int numQuadri = posizione.getNumeroQuadriMultipli();
            for(int i = 0; i < numQuadri; i++)
            {
                aziendeCollegate+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(0)).doubleValue();
                dittaIndividuale+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(1)).doubleValue();
            }

            ad.addElement(new Double(aziendeCollegate));
            ad.addElement(new Double(dittaIndividuale));
            // Total for code 179, or 0 when no D row carries that code. It drives elements 3 to 6
            // and is also element 15.
            double voce179 = 0;
            if(hTableMerc.get(new Double(179))!=null)
                voce179=((Double)hTableMerc.get(new Double(179))).doubleValue();


            // Element 3: when C00301 equals 1 the product is 100 minus the code-179 total, so a
            // total of 30 gives 70. Any other C00301 gives 0.
            if(getDoubleValue("C00301")==1)
            {
                double vendite = getDoubleValue("C00301")*(100-voce179);
                ad.addElement(new Double(vendite));
            }
            else ad.addElement(new Double(0));

            // Element 4 repeats the code-179 total only when C00301 is 1 and the total exceeds 40.
            // For example, 45 passes while exactly 40 gives 0.
            if(getDoubleValue("C00301")==1 && voce179>40)
                ad.addElement(new Double(voce179));
            else ad.addElement(new Double(0));

            // Elements 5 and 6 apply the same two rules to C00401.
            if(getDoubleValue("C00401")==1)
            {


                double vendite = getDoubleValue("C00401")*(100-voce179);
                ad.addElement(new Double(vendite));
            }
            else ad.addElement(new Double(0));

            if(getDoubleValue("C00401")==1 && voce179 >40)
                ad.addElement(new Double(voce179));
            else ad.addElement(new Double(0));

            // Share of C01502 in the five column-02 C values. Floating-point division does not
            // throw: if all five values are 0 the result is 0/0 = NaN, which fails the > 0 test
            // below, so element 7 becomes 0.
            double atipica = 1.00*getDoubleValue("C01502")/(getDoubleValue("C01302")+
                                                            getDoubleValue("C01402")+
                                                            getDoubleValue("C01502")+
                                                            getDoubleValue("C01602")+
                                                            getDoubleValue("C01702"));

            // Element 7 is a 0/1 flag. It is 1 only when C00501 is 1 and the share above is
            // positive.
            if(getDoubleValue("C00501")==1 && atipica>0)
                ad.addElement(new Double(1));
            else ad.addElement(new Double(0));


            // Element 8 copies C00601 unchanged; the same value is the multiplier for element 10.
            ad.addElement(new Double(getDoubleValue("C00601")));


            // Element 9 is a 0/1 flag, set when either C00701 or C00801 equals 1. appoggio takes
            // the same value to gate element 11.
            if(getDoubleValue("C00701")==1 || getDoubleValue("C00801")==1)
            {
                appoggio=1;
                ad.addElement(new Double(1));
            }
            else
                ad.addElement(new Double(0));

            // Sum of the code totals over the listed codes and ranges; absent codes add nothing.
            // The ranges do not overlap, so each code is counted at most once; for example, 128 is
            // counted only in 126 to 128.
            double differenza = 0;

            for(int i = 18; i <= 22; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 66; i <= 72; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 104; i <= 105; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();

            if(hTableMerc.get(new Double(107))!=null)
                differenza+=((Double)hTableMerc.get(new Double(107))).doubleValue();

            for(int i = 110; i <= 114; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 126; i <= 128; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 129; i <= 133; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 138; i <= 141; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 143; i <= 148; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 152; i <= 154; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 179; i <= 209; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 231; i <= 232; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 236; i <= 237; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 323; i <= 326; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();

            if(hTableMerc.get(new Double(336))!=null)
                differenza+=((Double)hTableMerc.get(new Double(336))).doubleValue();

            for(int i = 340; i <= 341; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            for(int i = 343; i <= 347; i++)
                if(hTableMerc.get(new Double(i))!=null)
                    differenza+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            // Element 10 is C00601 times that sum, so a C00601 of 2 and a sum of 50 give 100.
            double indSu=getDoubleValue("C00601")*differenza;
            ad.addElement(new Double(indSu));

            // Element 11 is the sum when the element 9 flag is 1, and 0 otherwise.
            ad.addElement(new Double(differenza*appoggio));
            // Elements 12 to 30 are single code totals or small groups of them, each defaulting to
            // 0 when no row has the code. Element 15 reuses the code-179 total read earlier.
            double voce104=0;
            if(hTableMerc.get(new Double(104))!=null)
                voce104=((Double)hTableMerc.get(new Double(104))).doubleValue();

            ad.addElement(new Double(voce104));
            double voce128=0;
            if(hTableMerc.get(new Double(128))!=null)
                voce128=((Double)hTableMerc.get(new Double(128))).doubleValue();
            ad.addElement(new Double(voce128));
            // Element 14 groups codes 105, 111 and 112.
            double voce105=0;
            if(hTableMerc.get(new Double(105))!=null)
                voce105=((Double)hTableMerc.get(new Double(105))).doubleValue();
            if(hTableMerc.get(new Double(111))!=null)
                voce105+=((Double)hTableMerc.get(new Double(111))).doubleValue();
            if(hTableMerc.get(new Double(112))!=null)
                voce105+=((Double)hTableMerc.get(new Double(112))).doubleValue();
            ad.addElement(new Double(voce105));
            ad.addElement(new Double(voce179));
            double voce186=0;
            if(hTableMerc.get(new Double(186))!=null)
                voce186=((Double)hTableMerc.get(new Double(186))).doubleValue();
            ad.addElement(new Double(voce186));
            double voce188=0;
            if(hTableMerc.get(new Double(188))!=null)
                voce188=((Double)hTableMerc.get(new Double(188))).doubleValue();
            ad.addElement(new Double(voce188));
            double voce206=0;
            if(hTableMerc.get(new Double(206))!=null)
                voce206=((Double)hTableMerc.get(new Double(206))).doubleValue();

            ad.addElement(new Double (voce206));
            // Element 19 groups codes 183, 194, 195 and 202. Elements 20 to 23 follow the same
            // pattern for the codes tested in each block.
            double voce183=0;
            if(hTableMerc.get(new Double(183))!=null)
                voce183=((Double)hTableMerc.get(new Double(183))).doubleValue();
            if(hTableMerc.get(new Double(194))!=null)
                voce183+=((Double)hTableMerc.get(new Double(194))).doubleValue();
            if(hTableMerc.get(new Double(195))!=null)
                voce183+=((Double)hTableMerc.get(new Double(195))).doubleValue();

            if(hTableMerc.get(new Double(202))!=null)
                voce183+=((Double)hTableMerc.get(new Double(202))).doubleValue();
            ad.addElement(new Double(voce183));
            double voce181=0;
            if(hTableMerc.get(new Double(181))!=null)
                voce181=((Double)hTableMerc.get(new Double(181))).doubleValue();
            if(hTableMerc.get(new Double(182))!=null)
                voce181+=((Double)hTableMerc.get(new Double(182))).doubleValue();
            if(hTableMerc.get(new Double(191))!=null)
                voce181+=((Double)hTableMerc.get(new Double(191))).doubleValue();
            if(hTableMerc.get(new Double(192))!=null)
                voce181+=((Double)hTableMerc.get(new Double(192))).doubleValue();
            if(hTableMerc.get(new Double(198))!=null)
                voce181+=((Double)hTableMerc.get(new Double(198))).doubleValue();
            if(hTableMerc.get(new Double(200))!=null)
                voce181+=((Double)hTableMerc.get(new Double(200))).doubleValue();
            ad.addElement(new Double(voce181));
            double voce205=0;
            if(hTableMerc.get(new Double(205))!=null) voce205=((Double)hTableMerc.get(new Double(205))).doubleValue();
            if(hTableMerc.get(new Double(207))!=null) voce205+=((Double)hTableMerc.get(new Double(207))).doubleValue();
            if(hTableMerc.get(new Double(208))!=null) voce205+=((Double)hTableMerc.get(new Double(208))).doubleValue();
            if(hTableMerc.get(new Double(209))!=null) voce205+=((Double)hTableMerc.get(new Double(209))).doubleValue();
            ad.addElement(new Double(voce205));

            double voce180=0;
            if(hTableMerc.get(new Double(180))!=null) voce180=((Double)hTableMerc.get(new Double(180))).doubleValue();
            if(hTableMerc.get(new Double(184))!=null) voce180+=((Double)hTableMerc.get(new Double(184))).doubleValue();
            if(hTableMerc.get(new Double(185))!=null) voce180+=((Double)hTableMerc.get(new Double(185))).doubleValue();
            if(hTableMerc.get(new Double(190))!=null) voce180+=((Double)hTableMerc.get(new Double(190))).doubleValue();
            if(hTableMerc.get(new Double(193))!=null) voce180+=((Double)hTableMerc.get(new Double(193))).doubleValue();
            ad.addElement(new Double(voce180));
            double voce197=0;
            if(hTableMerc.get(new Double(197))!=null) voce197=((Double)hTableMerc.get(new Double(197))).doubleValue();
            if(hTableMerc.get(new Double(199))!=null) voce197+=((Double)hTableMerc.get(new Double(199))).doubleValue();
            if(hTableMerc.get(new Double(204))!=null) voce197+=((Double)hTableMerc.get(new Double(204))).doubleValue();
            ad.addElement(new Double(voce197));


            // Element 24 covers codes 343 to 347, the same range that also feeds the sum above.
            double voce347=0;
            for(int i = 343;i<=347;i++)
                if(hTableMerc.get(new Double(i))!=null) voce347+=((Double)hTableMerc.get(new Double(i))).doubleValue();

            ad.addElement(new Double(voce347));

            // Elements 25 to 27 group three sets of codes: 139, 140, 141 and 144; then 129, 130,
            // 132 and 147; then 143 and 145.
            double voce144 = 0;
            if(hTableMerc.get(new Double(139))!=null) voce144=((Double)hTableMerc.get(new Double(139))).doubleValue();
            if(hTableMerc.get(new Double(140))!=null) voce144+=((Double)hTableMerc.get(new Double(140))).doubleValue();
            if(hTableMerc.get(new Double(141))!=null) voce144+=((Double)hTableMerc.get(new Double(141))).doubleValue();
            if(hTableMerc.get(new Double(144))!=null) voce144+=((Double)hTableMerc.get(new Double(144))).doubleValue();
            ad.addElement(new Double(voce144));

            double voce147 = 0;
            if(hTableMerc.get(new Double(129))!=null) voce147=((Double)hTableMerc.get(new Double(129))).doubleValue();
            if(hTableMerc.get(new Double(130))!=null) voce147+=((Double)hTableMerc.get(new Double(130))).doubleValue();
            if(hTableMerc.get(new Double(132))!=null) voce147+=((Double)hTableMerc.get(new Double(132))).doubleValue();
            if(hTableMerc.get(new Double(147))!=null) voce147+=((Double)hTableMerc.get(new Double(147))).doubleValue();

            ad.addElement(new Double(voce147));

            double voce145=0;
            if(hTableMerc.get(new Double(143))!=null) voce145=((Double)hTableMerc.get(new Double(143))).doubleValue();
            if(hTableMerc.get(new Double(145))!=null) voce145+=((Double)hTableMerc.get(new Double(145))).doubleValue();
            ad.addElement(new Double(voce145));

            // Elements 28 to 30 cover codes 18 to 21, then codes 66 to 68 plus 70, then codes 236
            // and 237.
            double voce21=0;
            for(int i = 18; i<=21;i++)
                if(hTableMerc.get(new Double(i))!=null) voce21+=((Double)hTableMerc.get(new Double(i))).doubleValue();

            ad.addElement(new Double(voce21));

            double voce70=0;
            for(int i = 66; i<=68;i++)
                if(hTableMerc.get(new Double(i))!=null) voce70+=((Double)hTableMerc.get(new Double(i))).doubleValue();
            if(hTableMerc.get(new Double(70))!=null) voce70+=((Double)hTableMerc.get(new Double(70))).doubleValue();

            ad.addElement(new Double(voce70));

            double voce237 = 0;

            for(int i = 236;i<=237;i++)
                if(hTableMerc.get(new Double(i))!=null) voce237+=((Double)hTableMerc.get(new Double(i))).doubleValue();

            ad.addElement(new Double(voce237));
        }
        catch (Exception exc)
        {
            // Any failure is logged and the partly built vector is returned, so a caller can
            // receive fewer than 31 elements.
            MetodiUtili.logEccezioni(exc);
        }
        return ad;
    }

    /**
     * Ritorna i nomi dei gruppi omogenei.
     *
     * @return I nomi dei gruppi omogenei.
     */
    public String [] getDescrizioniGruppiOmogenei()
    {
        // A new array is built on each call, so a caller changing it does not affect later calls.
        // The order of the 24 names is part of the result.
        String [] ret =
        {
            "Agenti del comparto forniture per comunita'",
            "Agenti del comparto dei componenti software e hardware",
            "Agenti del comparto delle macchine per la lavorazione della gomma e della plastica",
            "Agenti monomadatari del comparto delle macchine per l'industria meccanica",
            "Agenti plurimandatari del comparto macchine per l'industria meccanica",
            "Agenti del comparto macchine per l'industria alimentare",
            "Agenti del comparto presse, pompe e compressori",
            "Agenti del comparto macchine ed accessori per ufficio",
            "Agenti del comparto macchine per la lavorazione del legno",
            "Agenti del comparto dei trasformatori e generatori",
            "Agenti del comparto delle macchine per imballo o per la lavorazione della carta",
            "Agenti del comparto della macchine per l'abbigliamento e la pelletteria",
            "Agenti del comparto delle macchine per l'industria: strumenti di misura e controllo, strumenti di precisione, utensili e accessori",
            "Agenti del comparto delle imbarcazioni a vela e motori",
            "Agenti del comparto degli impianti per i mezzi di trasporto",
            "Agenti del comparto degli impianti di riscaldamento e condizionamento",
            "Agenti del comparto delle macchine agricole e per l'irrigazione",
            "Agenti del comparto delle macchine ed accessori vari per l'edilizia e delle attrezzature per l'edilizia",
            "Sub-agenti",
            "Agenti monomadatari despecializzati",
            "Agenti plurimandatari despecializzati",
            "Agenti distributori e/o con deposito",
            "Agenti esclusivi",
            "Agenzie di rappresentanze despecializzate"
        };
        return (ret);
    }

    /**
     * Ritorna il vettore dei valori usati nelle formule di regressione.
     *
     * @return Un vettore di valori.
     */
    public Vector getRegressione()
    {
        // Regression variables are appended in a fixed order. On success the vector has 20
        // elements, and each one's meaning is given by its position.
        Vector regr = new Vector();
        try
        {
            // Element 0 is F00101 minus F00501 plus F00901. Each named variable is first written
            // to the model under its name and then fetched by that same name for addRegr, so the
            // two name strings must match.
            double cv = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
            regr.addElement(new Double(cv));
            setValueInGericoModel("CV",cv);
            addRegr(getModel("CV"));
            // Element 1 is the sum of the five column-01 C values, which the caps below reuse.
            double VTot= getDoubleValue("C01301") + getDoubleValue("C01401") + getDoubleValue("C01501") +
                         getDoubleValue("C01601") + getDoubleValue("C01701");
            regr.addElement(new Double(VTot));
            setValueInGericoModel("VTot",VTot);
            addRegr(getModel("VTot"));
            // Elements 2 to 10 cap VTot at fixed thresholds. For example, a VTot of 650000 gives
            // 200000, 400000, 550000 and 600000, and then 650000 for every cap from 700000 up.
            double VTot200 = min(VTot, 200000);
            regr.addElement(new Double(VTot200));
            double VTot400 = min(VTot, 400000);
            regr.addElement(new Double(VTot400));
            double VTot550 = min(VTot, 550000);
            regr.addElement(new Double(VTot550));
            double VTot600 = min(VTot, 600000);
            regr.addElement(new Double(VTot600));
            double VTot700 = min(VTot, 700000);
            regr.addElement(new Double(VTot700));
            double VTot800 = min(VTot, 800000);
            regr.addElement(new Double(VTot800));
            double VTot900 = min(VTot, 900000);
            regr.addElement(new Double(VTot900));
            double VTot1M = min(VTot, 1000000);
            regr.addElement(new Double(VTot1M));
            double VTot2M = min(VTot, 2000000);
            regr.addElement(new Double(VTot2M));
            // Elements 11 and 12 apply the summed rates C04001 to C04701, read as percentages, to
            // the 700000 and 800000 caps. For example, rates summing to 10 on a capped 700000 give
            // 70000.
            double Prov700 = VTot700 * (( getDoubleValue("C04001") + getDoubleValue("C04101") +
                                          getDoubleValue("C04201") + getDoubleValue("C04301") +
                                          getDoubleValue("C04401") + getDoubleValue("C04501") +
                                          getDoubleValue("C04601") + getDoubleValue("C04701"))/100);
            regr.addElement(new Double(Prov700));
            double Prov800 = VTot800 * (( getDoubleValue("C04001") + getDoubleValue("C04101") +
                                          getDoubleValue("C04201") + getDoubleValue("C04301") +
                                          getDoubleValue("C04401") + getDoubleValue("C04501") +
                                          getDoubleValue("C04601") + getDoubleValue("C04701"))/100);
            regr.addElement(new Double(Prov800));
            // Years of activity: the key's year minus one minus C00201, floored at 0 and then
            // truncated to int. Because the cast follows max, a result such as 2.5 becomes 2.
            int EP = (int)max(0, posizione.getChiave().getAnno() -1 -
                            getDoubleValue ("C00201"));
            // Element 13 weights the 700000 cap by EP: full weight for 0 and 1, then 0.8, 0.6, 0.4
            // and 0.2 for 2 to 5, and 0 from 6 up. EP cannot be negative after max. For example,
            // EP 3 with a VTot700 of 500000 gives 300000.
            switch (EP)
            {
                case 0:
                    regr.addElement(new Double(VTot700));
                break;

                case 1:
                    regr.addElement(new Double(VTot700));
                break;

                case 2:
                    regr.addElement(new Double(0.8 * VTot700));
                break;

                case 3:
                    regr.addElement(new Double(0.6 * VTot700));
                break;

                case 4:
                    regr.addElement(new Double(0.4 * VTot700));
                break;

                case 5:
                    regr.addElement(new Double(0.2 * VTot700));
                break;

                default:
                    regr.addElement(new Double(0));
            }
            // EP is stored between the two switches. Element 14 then applies the same weights to
            // the 1000000 cap.
            setValueInGericoModel("EtaProf",EP);
            addRegr(getModel("EtaProf"));
            switch (EP)
            {
                case 0:
                    regr.addElement(new Double(VTot1M));
                break;

                case 1:
                    regr.addElement(new Double(VTot1M));
                break;

                case 2:
                    regr.addElement(new Double(0.8 * VTot1M));
                break;

                case 3:
                    regr.addElement(new Double(0.6 * VTot1M));
                break;

                case 4:
                    regr.addElement(new Double(0.4 * VTot1M));
                break;

                case 5:
                    regr.addElement(new Double(0.2 * VTot1M));
                break;

                default:
                    regr.addElement(new Double(0));
            }
            // Element 15 is A00901 plus the excess of A00701 over X00301 (never below 0), plus
            // A01101 minus one when A01101 is nonzero. For example, A00901 1, A01101 3, A00701 2
            // and X00301 1 give 1 + 2 + 1 = 4.
            double Soci;
            if(getDoubleValue("A01101") == 0)
            {
                Soci = getDoubleValue("A00901") +
                            max(getDoubleValue("A00701") - getDoubleValue("X00301"), 0);
            }
            else
            {
                Soci = getDoubleValue("A00901") + getDoubleValue("A01101") -1
                       + max(getDoubleValue("A00701") - getDoubleValue("X00301"), 0);
            }
            regr.addElement(new Double(Soci));
            setValueInGericoModel("Soci",Soci);
            addRegr(getModel("Soci"));
            // Element 16 is F01001 plus F01301.
            double CProdSer= getDoubleValue("F01001") + getDoubleValue("F01301");
            regr.addElement (new Double(CProdSer));
            setValueInGericoModel("CProdSer",CProdSer);
            addRegr(getModel("CProdSer"));
            // Element 17 is F01201 minus X00101 plus X00201.
            double SpLavDip= getDoubleValue("F01201") -
                             getDoubleValue("X00101") +
                             getDoubleValue("X00201");

            regr.addElement(new Double(SpLavDip));
            setValueInGericoModel("SpLavDip",SpLavDip);
            addRegr(getModel("SpLavDip"));
            // Element 18 equals element 0 plus element 16, recomputed from the same F fields.
            double CAcqSer = getDoubleValue("F00101") -
                             getDoubleValue("F00501") +
                             getDoubleValue("F00901") +
                             getDoubleValue("F01001") +
                             getDoubleValue("F01301");
            regr.addElement(new Double(CAcqSer));
            setValueInGericoModel("CAcqSer",CAcqSer);
            addRegr(getModel("CAcqSer"));
            // Element 19 adds element 17 to element 18. These totals are recomputed rather than
            // reused, so any change to the F or X fields used above must be repeated here.
            double CAcqSerLavDip = CAcqSer + (getDoubleValue("F01201") -
                                              getDoubleValue("X00101") +
                                              getDoubleValue("X00201"));
            regr.addElement(new Double(CAcqSerLavDip));
            setValueInGericoModel("CAcqSerLavDip",CAcqSerLavDip);
            addRegr(getModel("CAcqSerLavDip"));
        }
        catch (Exception esc)
        {
            // Failures are logged and the partial vector is returned, so fewer than 20 elements is
            // possible.
            MetodiUtili.logEccezioni(esc);
        }
        return (regr);
    }

    /**
     * Somma gli importi (colonna 02) per codice merceologico (colonna 01).
     */
    private Hashtable sommaVarCode()
    {
        // Requires codMerc to be non-null, which getAD ensures. Rows whose column 01 is 0 are
        // skipped, and rows sharing a code accumulate: D001 and D004 both coded 179 with amounts
        // 30 and 15 store 45 under 179.
        try
        {
            for(int i=0; i<SETTMERC.length;i++)
            {
                double varCode =getDoubleValue(SETTMERC[i].concat("01"));
                if(varCode!=0)
                {
                    // Reads the running total for this code, or 0 the first time the code is seen,
                    // then stores it plus this row's column-02 amount.
                    double sommaCode = codMerc.containsKey(new Double(varCode))?
                                ((Double)codMerc.get(new Double(varCode))).doubleValue():0;

                    codMerc.put(new Double(varCode),new Double(sommaCode+getDoubleValue(SETTMERC[i].concat("02"))));
                }
            }
        }
        catch(Exception exc)
        { }
        // Exceptions are swallowed without logging, so the returned table holds only the rows
        // processed before a failure.
        return(codMerc);
    }
}
