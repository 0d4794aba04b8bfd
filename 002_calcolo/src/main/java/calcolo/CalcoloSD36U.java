/*
 * Builds, for one Posizione, the numeric input Vectors of a study from codes read with
 * getDoubleValue. getAD collects the activity data, and getRegressione derives the regression
 * variables, writing six of them into the model with setValueInGericoModel and passing each to
 * addRegr. Values are identified only by their position, so the order of the addElement calls is
 * part of what readers of these Vectors rely on. In both methods any exception is logged through
 * MetodiUtili.logEccezioni and the elements added so far are returned, so a failure gives a
 * shorter Vector instead of an error. getDescrizioniGruppiOmogenei supplies eight fixed group
 * labels.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD36U extends Calcolo{

    public CalcoloSD36U(Posizione posizione)
    {
        super(posizione);
    }

    /**
     * Returns 51 values. Position 0 is the headcount sum, and each later position holds either one
     * code or a two-code sum, such as C03301 plus C03401 at position 5.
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

            // These codes are added as whole counts, without dividing. Example: 624 in A00101, 1
            // in A01001 and ModelloDichiarazione 2 give 624/312 + 1 + 1 = 4.
            ricavo += getDoubleValue("A01001");
            ricavo += getDoubleValue("A01101");
            ricavo += getDoubleValue("A01201");
            ricavo += getDoubleValue("A01301");
            ricavo += getDoubleValue("A01401");
            ricavo += getDoubleValue("A01501");
            ricavo += getDoubleValue("A01601");
            ricavo += getDoubleValue("A01701");
            ricavo += getDoubleValue("A01801");
            // Only declaration models 1, 2 and 3 add the extra unit; any other value adds nothing.
            if(getDoubleValue("ModelloDichiarazione") == 1 || getDoubleValue("ModelloDichiarazione") == 2
                    || getDoubleValue("ModelloDichiarazione") == 3)
                ricavo+=1; //Titolare
            app.addElement(new Double(ricavo));

            app.addElement(new Double(getDoubleValue("B00501")));

            app.addElement(new Double(getDoubleValue("C01401")));
            app.addElement(new Double(getDoubleValue("C03101")));
            app.addElement(new Double(getDoubleValue("C01201")));
            // aux is reused for each paired sum and is reset by plain assignment before each pair,
            // so no earlier total carries over.
            double aux = getDoubleValue("C03301");
            aux += getDoubleValue("C03401");
            app.addElement(new Double(aux));

            aux = getDoubleValue("D00401");
            aux += getDoubleValue("D00501");
            app.addElement(new Double(aux));

            aux = getDoubleValue("D01201");
            aux += getDoubleValue("D01202");
            app.addElement(new Double(aux));

            aux = getDoubleValue("D01501");
            aux += getDoubleValue("D01502");
            app.addElement(new Double(aux));

            app.addElement(new Double(getDoubleValue("D01701")));

            app.addElement(new Double(getDoubleValue("D01801")));
            app.addElement(new Double(getDoubleValue("D01802")));
            app.addElement(new Double(getDoubleValue("D01803")));

            app.addElement(new Double(getDoubleValue("D02002")));

            app.addElement(new Double(getDoubleValue("D02101")));
            app.addElement(new Double(getDoubleValue("D02102")));

            app.addElement(new Double(getDoubleValue("D02201")));
            app.addElement(new Double(getDoubleValue("D02202")));

            app.addElement(new Double(getDoubleValue("D02301")));
            app.addElement(new Double(getDoubleValue("D02302")));

            app.addElement(new Double(getDoubleValue("D02401")));
            app.addElement(new Double(getDoubleValue("D02402")));

            app.addElement(new Double(getDoubleValue("D02701")));
            app.addElement(new Double(getDoubleValue("D02702")));

            app.addElement(new Double(getDoubleValue("D02801")));
            app.addElement(new Double(getDoubleValue("D02802")));

            app.addElement(new Double(getDoubleValue("D02902")));

            app.addElement(new Double(getDoubleValue("D03001")));
            app.addElement(new Double(getDoubleValue("D03002")));

            app.addElement(new Double(getDoubleValue("D03101")));
            app.addElement(new Double(getDoubleValue("D03102")));

            app.addElement(new Double(getDoubleValue("D03201")));
            app.addElement(new Double(getDoubleValue("D03202")));

            app.addElement(new Double(getDoubleValue("D03301")));
            app.addElement(new Double(getDoubleValue("D03302")));

            app.addElement(new Double(getDoubleValue("D03401")));

            app.addElement(new Double(getDoubleValue("D03801")));
            app.addElement(new Double(getDoubleValue("D03802")));

            app.addElement(new Double(getDoubleValue("D03901")));
            app.addElement(new Double(getDoubleValue("D03902")));

            app.addElement(new Double(getDoubleValue("D04001")));

            app.addElement(new Double(getDoubleValue("D04401")));
            app.addElement(new Double(getDoubleValue("D04402")));

            app.addElement(new Double(getDoubleValue("E01101")));

            app.addElement(new Double(getDoubleValue("E01201")));

            app.addElement(new Double(getDoubleValue("E01401")));

            app.addElement(new Double(getDoubleValue("E01601")));

            app.addElement(new Double(getDoubleValue("E02201")));

            app.addElement(new Double(getDoubleValue("E02301")));

            app.addElement(new Double(getDoubleValue("E02701")));

            app.addElement(new Double(getDoubleValue("E02801")));

        }catch(Exception e){
            // Logging instead of rethrowing means the caller gets only the values appended before
            // the failing read, despite the throws clause.
            MetodiUtili.logEccezioni(e);
        }
        return app;
    }

    public String[] getDescrizioniGruppiOmogenei()
    {
        // Labels are indexed 0 to 7, and a new array is built on every call.
        String[] descrizioni = new String[8];
        descrizioni[0] = "Imprese di carpenteria metallica in conto proprio";
        descrizioni[1] = "Imprese produttrici di getti in pressofusione";
        descrizioni[2] = "Imprese di carpenteria in conto terzi";
        descrizioni[3] = "Imprese di produzione di semilavorati industriali";
        descrizioni[4] = "Imprese produttrici di semilavorati per trafilatura";
        descrizioni[5] = "Imprese produttrici di getti in conto proprio e in conto terzi attraverso fusione in terra";
        descrizioni[6] = "Imprese produttrici di getti con fusione in conchiglia";
        descrizioni[7] = "Imprese di produzione in conto terzi di getti attraverso fusione in terra";
        return descrizioni;
    }


    /**
     * Returns 13 values. Positions 0 to 5 are the base variables, with the square root and the raw
     * amount of F01101 at 4 and 5; positions 6 to 11 are three split pairs; position 12 is B00401.
     * The square root and the split pairs go only into the Vector and never reach the model or
     * addRegr.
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
            // The production value is F00101 + F00901 + F01001 − F00501, passed through max with 0
            // before it is stored.
            aux = max(aux,0);
            app.addElement(new Double(aux)); // CV_Prod
            this.setValueInGericoModel("cv_prod", aux);
            addRegr(this.getModel("cv_prod"));

            // Labour cost is F01201 minus X00101 plus X00201; the first split pair below
            // recomputes this same formula.
            aux = getDoubleValue("F01201") - getDoubleValue("X00101");
            aux += getDoubleValue("X00201");
            app.addElement(new Double(aux)); // SpeseDip
            this.setValueInGericoModel("sps_dip", aux);
            addRegr(this.getModel("sps_dip"));

            aux = getDoubleValue("F01301");
            app.addElement(new Double(aux)); //SpeseAcq
            this.setValueInGericoModel("sps_acq", aux);
            addRegr(this.getModel("sps_acq"));

            aux = 0.0;
            // When A01601 is 0 the count is A01401 + A01201; otherwise one is taken off A01601
            // first. Example: A01401 = 1, A01601 = 3, A01201 = 0 gives 1 + 2 + 0 = 3.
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

            app.addElement(new Double(aux)); //Soci_Fam
            // The model receives the count truncated to int, while the Vector keeps the double.
            this.setValueInGericoModel("soci_fam", (int) aux);
            addRegr(this.getModel("soci_fam"));


            aux = 0;
            // The square root is taken only for a positive F01101, so zero or negative amounts
            // give 0 instead of NaN. Position 5 then holds the raw amount, which is also what the
            // model gets as Beni.
            if(getDoubleValue("F01101")>0)
                aux = Math.sqrt(getDoubleValue("F01101"));
            app.addElement(new Double(aux));
            aux = getDoubleValue("F01101");
            app.addElement(new Double(aux)); //Beni
            this.setValueInGericoModel("Beni", aux);
            addRegr(this.getModel("Beni"));

            //--------------Variabili spline-----------------///
            //------------PrimoMilione-----------//
            double Exp_Prima = getDoubleValue("F01201") - getDoubleValue("X00101");
            Exp_Prima += getDoubleValue("X00201");

            // Each split pair stores x capped at the threshold, then the excess over the threshold
            // or 0. The two parts therefore always add back to x. Example: 1,300,000 gives
            // 1,000,000 and 300,000.
            if(Exp_Prima<=1000000)
                Exp_Prima = Exp_Prima;
            else
                Exp_Prima = 1000000;

            app.addElement(new Double(Exp_Prima));

            Exp_Prima = getDoubleValue("F01201") - getDoubleValue("X00101");
            Exp_Prima += getDoubleValue("X00201");

            if(Exp_Prima<=1000000)
                Exp_Prima = 0;
            else
                Exp_Prima = Exp_Prima - 1000000;
            app.addElement(new Double(Exp_Prima));


            //------------Primi800Mila-----------//
            Exp_Prima = getDoubleValue("F01301");

            // F01301 is split twice: at 800,000 for positions 8 and 9, and at 150,000 for
            // positions 10 and 11. Example: 900,000 gives 800,000 and 100,000 here, and 150,000
            // and 750,000 below.
            if(Exp_Prima<=800000)
                Exp_Prima = Exp_Prima;
            else
                Exp_Prima = 800000;

            app.addElement(new Double(Exp_Prima));

            Exp_Prima = getDoubleValue("F01301");

            if(Exp_Prima<=800000)
                Exp_Prima = 0;
            else
                Exp_Prima = Exp_Prima - 800000;

            app.addElement(new Double(Exp_Prima));

            //------------Primi150Mila-----------//
            Exp_Prima = getDoubleValue("F01301");

            if(Exp_Prima<=150000)
                Exp_Prima = Exp_Prima;
            else
                Exp_Prima = 150000;

            app.addElement(new Double(Exp_Prima));

            Exp_Prima = getDoubleValue("F01301") ;

            if(Exp_Prima<=150000)
                Exp_Prima = 0;
            else
                Exp_Prima = Exp_Prima - 150000;

            app.addElement(new Double(Exp_Prima));

            // Position 12 is the only value after the split pairs that also reaches the model.
            aux = getDoubleValue("B00401");
            app.addElement(new Double(aux));
            this.setValueInGericoModel("LocaDestAllaProd", aux);
            addRegr(this.getModel("LocaDestAllaProd"));

        }catch(Exception e){
            MetodiUtili.logEccezioni(e);
        }
        return app;
    }

    /**
     * Forwards the extra positions array to Calcolo; like the other constructor, it adds no state
     * of its own.
     */
    public CalcoloSD36U(Posizione posizione, Object[] _refPosizioni)
    {
        super(posizione, _refPosizioni);
    }

}
