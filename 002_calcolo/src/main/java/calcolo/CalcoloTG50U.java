/*
 * Builds the per-enterprise inputs of this calculation from the Posizione given to the
 * constructor: a table of group descriptions, a fixed-order vector for the detail analysis, and an
 * 11-element vector for the regression score. Values are read through inherited getters keyed by
 * field codes. getRegressione also writes derived values into the model with setValueInGericoModel
 * and then registers each named entry with addTerr or addRegr. Both vector builders catch any
 * exception, log it and return whatever was added so far, so a caller can receive a shorter
 * vector. CalcoloTG50UAS reads the regression vector by index and rescales its elements 7 to 10.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 *  Sottoclasse della classe astratta Calcolo.
 *  Le specifiche del calcolo di eccellenza e regolarita' sono contenute nei singoli metodi.
 */
public class CalcoloTG50U extends Calcolo {

    /**
     *  Costruttore della classe.
     *
     *@param  unaPosizione  Posizione dell'impresa nel vincolo.
     */
    public CalcoloTG50U(Posizione unaPosizione) {
        // Passes the position to Calcolo, which supplies every getter used below.
        super(unaPosizione);
    }

    /**
     *  Costruttore della classe.
     *
     *@param  unaPosizione  Posizione dell'impresa nel vincolo.
     *@param  regioneCerca  Parametri aggiuntivi del calcolo.
     */
    public CalcoloTG50U(Posizione unaPosizione, Object[] regioneCerca) {
        // Forwards the extra parameters unchanged to Calcolo.
        super(unaPosizione, regioneCerca);
    }

    /**
     *  Restituisce le descrizioni dei gruppi omogenei.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        //Descrizioni per i gruppi omogenei di appartenenza del modello Tg50.

        String[] descrizioneGruppiOmogenei = { //Gruppo omogeneo 2.1
                "Imprese specializzate in lavori di muratura",
                //Gruppo omogeneo 2.2
                "Imprese che svolgono lavori diversi di completamento di edifici di nuova costruzione",
                //Gruppo omogeneo 3.1
                "Imprese specializzate in lavori di pavimentazione stradale",
                //Gruppo omogeneo 3.10
                "Imprese specializzate nei rivestimenti in opera incerta/selciati",
                //Gruppo omogeneo 3.11
                "Imprese specializzate in intonaci premiscelati",
                //Gruppo omogeneo 3.12
                "Imprese specializzate nei rivestimenti in ceramica e cotto",
                //Gruppo omogeneo 3.13
                "Imprese specializzate nella posa in opera di vetrate e specchi",
                //Gruppo omogeneo 3.14
                "Imprese con offerta diversificata di piccole dimensioni",
                //Gruppo omogeneo 3.15
                "Imprese specializzate in rivestimenti e nella levigatura di pavimenti",
                //Gruppo omogeneo 3.16
                "Imprese che eseguono lavori di pavimentazione stradale e altri lavori edili",
                //Gruppo omogeneo 3.17
                "Imprese che eseguono lavori diversi di completamento di edifici in sub-appalto",
                //Gruppo omogeneo 3.18
                "Imprese operanti nell'ambito dell'edilizia pubblica",
                //Gruppo omogeneo 3.19
                "Imprese specializzate in intonacatura",
                //Gruppo omogeneo 3.2
                "Imprese specializzate nei rivestimenti in ceramica, cotto, marmo e pietra",
                //Gruppo omogeneo 3.20
                "Imprese specializzate in posa in opera del cartongesso e controsoffittatura",
                //Gruppo omogeneo 3.21
                "Imprese di dimensioni medio-grandi",
                //Gruppo omogeneo 3.22
                "Imprese operanti nei comparti pubblico e privato",
                //Gruppo omogeneo 3.23
                "Imprese specializzate nella posa in opera di parquet",
                //Gruppo omogeneo 3.24
                "Imprese specializzate in tinteggiatura e verniciatura operanti prevalentemente nell'ambito delle nuove costruzioni private",
                //Gruppo omogeneo 3.25
                "Imprese di piccole dimensioni operanti in appalto pubblico",
                //Gruppo omogeneo 3.26
                "Imprese specializzate in intonaci civili e per esterni",
                //Gruppo omogeneo 3.27
                "Imprese specializzate in lavori di muratura operanti in sub-appalto",
                //Gruppo omogeneo 3.28
                "Imprese di grandi dimensioni",
                //Gruppo omogeneo 3.29
                "Imprese specializzate nella levigatura di pavimenti",
                //Gruppo omogeneo 3.3
                "Imprese specializzate nella costruzione di sottofondi per pavimenti",
                //Gruppo omogeneo 3.30
                "Imprese di grandi dimensioni operanti in appalto pubblico",
                //Gruppo omogeneo 3.31
                "Imprese che svolgono lavori diversi di completamento di edifici nell'ambito della riqualificazione e recupero",
                //Gruppo omogeneo 3.4
                "Imprese specializzate nei rivestimenti in marmo e pietra",
                //Gruppo omogeneo 3.5
                "Imprese specializzate nei rivestimenti in linoleum e moquette",
                //Gruppo omogeneo 3.6
                "Imprese specializzate in impermeabilizzazione e coibentazione",
                //Gruppo omogeneo 3.7
                "Imprese che affidano prevalentemente la realizzazione dei lavori a terzi",
                //Gruppo omogeneo 3.8
                "Imprese specializzate in tinteggiatura e verniciatura operanti nell'ambito della riqualificazione e recupero",
                //Gruppo omogeneo 3.9
                "Imprese specializzate nella installazione e manutenzione di grondaie"};

        // The array initializer builds a new array on every call. Entries follow the text order of
        // the group codes in the inline comments (3.1, 3.10 … 3.19, 3.2, 3.20 …), not numeric
        // order, so index 13 is group 3.2. A position in this array maps to a group only through
        // this order.
        return descrizioneGruppiOmogenei;
    }

    /**
     *  Metodo che costruisce il vettore con i dati necessari all'Analisi di Dettaglio.
     *
     *@return    vettore con i dati necessari per l'analisi discriminante.
     */
    public Vector getAD() {

        // Holds one Double per analysis variable. Meaning comes only from position, so inserting
        // or reordering an element shifts every later one.
        Vector datiPerAD = new Vector();

        // One try covers every addition, so a failure part-way leaves the earlier elements in the
        // returned vector and drops the rest.
        try {

            // Element 0 is the plain sum of the eight A fields, with no weighting.
            datiPerAD.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")));
            // Element 1 comes from the inherited getSommaUnitaLocali applied to B00301, not from a
            // single field read.
            datiPerAD.addElement(new Double(getSommaUnitaLocali("B00301")));
            // Common pattern: an amount times its percentage divided by 100, followed by the
            // percentage itself. For example, C00101 = 200 and C00102 = 25 give 200 * 0.25 = 50,
            // then 25.
            datiPerAD.addElement(new Double(getDoubleValue("C00101") * (getDoubleValue("C00102") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C00102")));
            datiPerAD.addElement(new Double(getDoubleValue("C00202")));
            // Two percentage fields are summed directly, with no amount attached.
            datiPerAD.addElement(new Double(getDoubleValue("C00302") + (getDoubleValue("C00402")))); 
            datiPerAD.addElement(new Double(getDoubleValue("C00501") * (getDoubleValue("C00502") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C00502")));
            datiPerAD.addElement(new Double(getDoubleValue("C00601") * (getDoubleValue("C00602") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C00602")));
            datiPerAD.addElement(new Double(getDoubleValue("C00702") + getDoubleValue("C00802")));
            datiPerAD.addElement(new Double(getDoubleValue("C00902")));
            datiPerAD.addElement(new Double(getDoubleValue("C01002")));
            datiPerAD.addElement(new Double(getDoubleValue("C01101") * (getDoubleValue("C01102") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01102")));
            datiPerAD.addElement(new Double(getDoubleValue("C01201") * (getDoubleValue("C01202") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01202")));
            datiPerAD.addElement(new Double(getDoubleValue("C01301") * (getDoubleValue("C01302") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01302")));
            datiPerAD.addElement(new Double(getDoubleValue("C01401") * (getDoubleValue("C01402") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01402")));
            datiPerAD.addElement(new Double(getDoubleValue("C01501") * (getDoubleValue("C01502") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01502")));
            datiPerAD.addElement(new Double(getDoubleValue("C01702")));
            // Two amount-percentage products are merged into one element. For example, 100 at 10%
            // plus 300 at 20% gives 10 + 60 = 70. The next element sums the two percentages,
            // giving 30.
            datiPerAD.addElement(new Double(getDoubleValue("C01601") * (getDoubleValue("C01602") / 100) + getDoubleValue("C01801") * (getDoubleValue("C01802") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01602") + getDoubleValue("C01802")));
            datiPerAD.addElement(new Double(getDoubleValue("C01901") * (getDoubleValue("C01902") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01902")));
            // The C02102, C02202 and C02302 percentages are added alone. The following element
            // merges C02002 and C02402.
            datiPerAD.addElement(new Double(getDoubleValue("C02102")));
            datiPerAD.addElement(new Double(getDoubleValue("C02202")));
            datiPerAD.addElement(new Double(getDoubleValue("C02302")));
            datiPerAD.addElement(new Double(getDoubleValue("C02002") + getDoubleValue("C02402")));
            datiPerAD.addElement(new Double(getDoubleValue("C02601") * (getDoubleValue("C02602") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C02602")));
            datiPerAD.addElement(new Double(getDoubleValue("C02701")));
            datiPerAD.addElement(new Double(getDoubleValue("C02801")));
            datiPerAD.addElement(new Double(getDoubleValue("C02901")));
            datiPerAD.addElement(new Double(getDoubleValue("C03001")));
            datiPerAD.addElement(new Double(getDoubleValue("C03101")));
            // The only element passed through the inherited round: C03201 scaled by the C04201
            // percentage. C04201 also appears unscaled a few elements later.
            datiPerAD.addElement(new Double(round(getDoubleValue("C03201") * getDoubleValue("C04201") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C03301")));
            datiPerAD.addElement(new Double(getDoubleValue("C03401") + getDoubleValue("C03601")));
            // Four C fields are summed into one element, while C03401 and C03601 form the element
            // above.
            datiPerAD.addElement(new Double(getDoubleValue("C03501") + (getDoubleValue("C03701")) + (getDoubleValue("C03901")) + (getDoubleValue("C04101"))));
            datiPerAD.addElement(new Double(getDoubleValue("C04201")));
            datiPerAD.addElement(new Double(getDoubleValue("C04901")));
            datiPerAD.addElement(new Double(getDoubleValue("C05001")));
            datiPerAD.addElement(new Double(getDoubleValue("C05101")));
            datiPerAD.addElement(new Double(getDoubleValue("D00101")));
        } catch (Exception e) {
            // Logging replaces rethrowing, so execution reaches the return with a possibly partial
            // vector.
            MetodiUtili.logEccezioni(e);
        }
        return datiPerAD;
    }

    /**
     *  Metodo che costruisce il vettore con i dati necessari al calcolo del voto di regressione.
     *
     *@return    vettore con i dati necessari per la formula di regressione.
     */
    public Vector getRegressione() {

        // Ends up with 11 Doubles: seven base values, the log at index 7, then three territorial
        // shares at indices 8 to 10.
        Vector datiPerRegressione = new Vector();

        try {
            // Municipal cluster read from the gentr.txt table. The shares below test it against 2
            // and 5.
            double accertComunale = getClusterAnagrafico("gentr.txt",//file
                    "comunale"); //campo

            // The value is stored in the model before addTerr reads the same named entry back, so
            // these two calls must stay in this order. The same holds for each set/add pair below.
            setValueInGericoModel("ClusterGenerale", accertComunale);
            addTerr(getModel("ClusterGenerale"));

            // Provincial and regional clusters come from their own tables and feed the D01001 and
            // D01101 shares.
            double accertProvinciale = getClusterAnagrafico("sg50tpro.txt",//file
                    "provinciale");

            setValueInGericoModel("ClusterSpecifico", accertProvinciale);
            addTerr(getModel("ClusterSpecifico"));

            double accertRegionale = getClusterAnagrafico("sg50treg.txt",//file
                    "regionale");

            setValueInGericoModel("ClusterSpecificosg50treg", accertRegionale);
            addTerr(getModel("ClusterSpecificosg50treg"));

            // getCvProd plus F00401 minus F00801, floored at zero. For example, 1000 + 200 - 1500
            // = -300 becomes 0.
            double contributi = getCvProd() + getDoubleValue("F00401") - getDoubleValue("F00801");
            double contributi1;
            if (contributi > 0) {
                contributi1 = contributi;
            } else {
                contributi1 = 0;
            }
            // Only the floored value is stored and later placed at index 0. The raw difference is
            // never used.
            setValueInGericoModel("CvProd1", contributi1);
            addRegr(getModel("CvProd1"));

            //Calcolo dell'abbattimento su F12.
            double abbattimento = calcolaAbbattimentoF12();
            // The reduction from calcolaAbbattimentoF12 is stored here but added to the vector
            // only at index 6, after the other base values.
            setValueInGericoModel("SpeseLavDip", abbattimento);
            addRegr(getModel("SpeseLavDip"));

            // Index 0. The base values then go in a fixed order: ColNew 1, SociNewPerc 2,
            // SociFamPerc 3, F01301 4, F01101 5, reduction 6.
            datiPerRegressione.addElement(new Double(contributi1));
            // getColNew(1) is evaluated twice, once for the vector and once for the model. The
            // same happens for the two social getters.
            datiPerRegressione.addElement(new Double(getColNew(1)));
            setValueInGericoModel("ColNew", getColNew(1));
            addRegr(getModel("ColNew"));
            datiPerRegressione.addElement(new Double(getSociNew(1)));
            setValueInGericoModel("SociNewPerc", getSociNew(1));
            addRegr(getModel("SociNewPerc"));
            datiPerRegressione.addElement(new Double(getSociFam(1)));
            setValueInGericoModel("SociFamPerc", getSociFam(1));
            addRegr(getModel("SociFamPerc"));

            datiPerRegressione.addElement(new Double(getDoubleValue("F01301")));
            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));
            // Index 5 holds the raw F01101 value. CalcoloTG50UAS reads it by position as the base
            // for rescaling elements 7 to 10.
            datiPerRegressione.addElement(new Double(getDoubleValue("F01101")));
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));

            datiPerRegressione.addElement(new Double(abbattimento));
            //Logaritmo dei beni (elemento 7), usato nelle quote territoriali seguenti.
            if (getDoubleValue("F01101") > 0) {
                // Only positive F01101 values reach log10. Otherwise index 7 is 0, which turns
                // every territorial share below into 0 as well.
                datiPerRegressione.addElement(new Double(log10(getDoubleValue("F01101"))));
            } else {
                datiPerRegressione.addElement(new Double(0));
            }

            //Quote territoriali per i cluster pari a 2.
            double catastaComunale2;
            // Index 7 must be the log, so exactly seven elements have to precede it. For example,
            // D00901 = 40 and F01101 = 1000 (log 3) give 40 * 3 / 100 = 1.2.
            if (accertComunale == 2) {
                catastaComunale2 = ((getDoubleValue("D00901") * ((Double) datiPerRegressione.elementAt(7)).doubleValue() / 100));
            } else {
                catastaComunale2 = 0;
            }

            double catastaProvinciale2;
            if (accertProvinciale == 2) {
                catastaProvinciale2 = ((getDoubleValue("D01001") * ((Double) datiPerRegressione.elementAt(7)).doubleValue() / 100));
            } else {
                catastaProvinciale2 = 0;
            }

            double catastaRegionale2;
            if (accertRegionale == 2) {
                catastaRegionale2 = ((getDoubleValue("D01101") * ((Double) datiPerRegressione.elementAt(7)).doubleValue() / 100));
            } else {
                catastaRegionale2 = 0;
            }
            // Index 8 sums, over the three levels, the shares whose cluster equals 2. The leading
            // 0 does not change the sum.
            datiPerRegressione.addElement(new Double(0 + catastaComunale2 + catastaProvinciale2 + catastaRegionale2));

            //Quote territoriali per i cluster pari a 5.
            double catastaComunale5;
            if (accertComunale == 5) {
                catastaComunale5 = ((getDoubleValue("D00901") * ((Double) datiPerRegressione.elementAt(7)).doubleValue() / 100));
            } else {
                catastaComunale5 = 0;
            }

            double catastaProvinciale5;
            if (accertProvinciale == 5) {
                catastaProvinciale5 = ((getDoubleValue("D01001") * ((Double) datiPerRegressione.elementAt(7)).doubleValue() / 100));
            } else {
                catastaProvinciale5 = 0;
            }

            double catastaRegionale5;
            if (accertRegionale == 5) {
                catastaRegionale5 = ((getDoubleValue("D01101") * ((Double) datiPerRegressione.elementAt(7)).doubleValue() / 100));
            } else {
                catastaRegionale5 = 0;
            }
            // Index 9 does the same for levels whose cluster equals 5.
            datiPerRegressione.addElement(new Double(0 + catastaComunale5 + catastaProvinciale5 + catastaRegionale5));

            //Quote territoriali per i cluster pari a 2 o a 5.
            double catastaComunaleAltri;
            // A cluster cannot be both 2 and 5, so each component here equals whichever matching
            // component above is nonzero. Index 10 therefore equals index 8 plus index 9.
            if ((accertComunale == 2) || (accertComunale == 5)) {
                catastaComunaleAltri = ((getDoubleValue("D00901") * ((Double) datiPerRegressione.elementAt(7)).doubleValue() / 100));
            } else {
                catastaComunaleAltri = 0;
            }

            double catastaProvincialeAltri;
            if ((accertProvinciale == 2) || (accertProvinciale == 5)) {
                catastaProvincialeAltri = ((getDoubleValue("D01001") * ((Double) datiPerRegressione.elementAt(7)).doubleValue() / 100));
            } else {
                catastaProvincialeAltri = 0;
            }

            double catastaRegionaleAltri;
            if ((accertRegionale == 2) || (accertRegionale == 5)) {
                catastaRegionaleAltri = ((getDoubleValue("D01101") * ((Double) datiPerRegressione.elementAt(7)).doubleValue() / 100));
            } else {
                catastaRegionaleAltri = 0;
            }
            // Index 10 is the last element. Adding more after it would leave the rescaled range in
            // CalcoloTG50UAS unchanged.
            datiPerRegressione.addElement(new Double(0 + catastaComunaleAltri + catastaProvincialeAltri + catastaRegionaleAltri));


        } catch (Exception e) {
            // Any failure, such as a cluster lookup error, is logged here. The method then returns
            // the elements built before it.
            MetodiUtili.logEccezioni(e);
        }

        return datiPerRegressione;
    }
}
