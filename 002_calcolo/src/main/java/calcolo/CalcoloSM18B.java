/*
 * Builds two numeric vectors for one position. getAD collects descriptive amounts, some summed
 * over every multiple frame of the position and some read from, or added across, single field
 * codes. getRegressione derives revenue and cost variables, records each one in the shared model
 * through setValueInGericoModel and addRegr, and returns them in a fixed order. Consumers of both
 * Vectors read entries by position, so inserting or reordering an entry shifts every later index.
 * getDescrizioniGruppiOmogenei supplies eight fixed group labels.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM18B extends Calcolo {

    
    
    public CalcoloSM18B(Posizione posizione) {
        super(posizione);
    }


    public CalcoloSM18B(Posizione posizione, Object[] parametri) {
        super(posizione, parametri);
    }


    /**
     * Returns 16 Doubles. Indexes 0-5 are totals over all multiple frames, and 6-15 are single
     * fields or sums of fields. Any parse or lookup failure is logged and then rethrown, so the
     * caller gets the exception instead of a partial vector.
     */
    public Vector getAD() throws Exception {
        Vector vect = new Vector();
        double SupTrasportableDateInAffitto = 0;
        try {
            double D00801 = 0;
            double D01201 = 0;
            double D01501 = 0;
            double D00701 = 0;
            double D03801 = 0;
            double D03601 = 0;

            // Each frame contributes elements 3, 4, 7, 8, 9 and 10 of its row 0. With no multiple
            // frames the loop does not run and all six totals stay 0. Each element is cast to
            // String and parsed, so a non-String gives ClassCastException, a null gives
            // NullPointerException and non-numeric text gives NumberFormatException.
            for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
                D00801 = D00801
                         + Double.valueOf((String)posizione.getQuadroMultiplo(i, 0)
                                                           .elementAt(3)).doubleValue();
                D01201 = D01201
                         + Double.valueOf((String)posizione.getQuadroMultiplo(i, 0)
                                                           .elementAt(4)).doubleValue();
                D00701 = D00701
                         + Double.valueOf((String)posizione.getQuadroMultiplo(i, 0)
                                                           .elementAt(7)).doubleValue();
                D01501 = D01501
                         + Double.valueOf((String)posizione.getQuadroMultiplo(i, 0)
                                                           .elementAt(8)).doubleValue();
                D03801 = D03801
                         + Double.valueOf((String)posizione.getQuadroMultiplo(i, 0)
                                                           .elementAt(9)).doubleValue();
                D03601 = D03601
                         + Double.valueOf((String)posizione.getQuadroMultiplo(i, 0)
                                                           .elementAt(10)).doubleValue();
            }
            // Totals are appended in the order their elements were summed, so frame element 3
            // lands at index 0 and element 10 at index 5.
            vect.addElement(new Double(D00801));
            vect.addElement(new Double(D01201));
            vect.addElement(new Double(D00701));
            vect.addElement(new Double(D01501));
            vect.addElement(new Double(D03801));
            vect.addElement(new Double(D03601));
            vect.addElement(new Double(getDoubleValue("D00101")));
            // Index 7 is the sum of D00601 and D01001.
            double SPM = getDoubleValue("D00601") + getDoubleValue("D01001");
            vect.addElement(new Double(SPM));
            vect.addElement(new Double(getDoubleValue("D00701")));
            vect.addElement(new Double(getDoubleValue("D00801")));
            vect.addElement(new Double(getDoubleValue("D00901")));
            // Index 11 sums D01101, D01201 and D01301. D01301 is also appended alone at index 12,
            // so it counts in both entries.
            double SPatt = getDoubleValue("D01101") + getDoubleValue("D01201") +
                           getDoubleValue("D01301");
            vect.addElement(new Double(SPatt));
            vect.addElement(new Double(getDoubleValue("D01301")));
            vect.addElement(new Double(getDoubleValue("D01501")));
            // Index 14 sums D03601 and D04201, and D03801 follows as the last entry at index 15.
            double sotTrasp = getDoubleValue("D03601") + getDoubleValue("D04201");
            vect.addElement(new Double(sotTrasp));
            vect.addElement(new Double(getDoubleValue("D03801")));


        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            throw e;
        }
        return vect;
    }

    /**
     * Builds a new array on every call, so a caller that changes it does not affect later calls.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        return (new String[] {"Grossisti di pollame, conigli, cacciagione e animali selvatici da allevamento, con una struttura organizzativa di dimensioni contenute",
                              "Grossisti di pollame, conigli, cacciagione e animali selvatici da allevamento con una struttura organizzativa di rilevanti dimensioni",
                              "Grossisti di bovini con una struttura organizzativa di dimensioni contenute",
                              "Grossisti di bovini con acquisti prevalenti all'estero",
                              "Grossisti di bovini con una struttura organizzativa di notevoli dimensioni",
                              "Grossisti di ovini e caprini",
                              "Grossisti di equini",
                              "Grossisti di suini"});

    }

    /**
     * Returns 13 Doubles. Index 0 is revenue, 1-6 split revenue at 150000, 250000 and 300000, and
     * 7 is revenue squared over 1E8. Indexes 8-12 hold SerProd, SpeseLavDip, CostoSerSpeseLavDip,
     * Beni and SociFam. Exceptions are logged but not rethrown, so a failure midway returns only
     * the elements added before it.
     */
    public Vector getRegressione() throws Exception {
        Vector vect = new Vector();
        double Cv = 0;
        double SerProd = 0;
        double SpeseLavDip = 0;
        double CostoSerSpeseLavDip = 0;
        double Beni = 0;
        double SociFam = 0;


        try {

            // Ricavi = F00101 - F00501 + F00901, mai negativi
            double Ricavi = getDoubleValue("F00101") - getDoubleValue("F00501") +
                            getDoubleValue("F00901");
            if (Ricavi < 0) {
                Ricavi = 0;
            }
            this.setValueInGericoModel("Cv", Ricavi);
            this.addRegr(this.getModel("Cv"));
            vect.addElement(new Double(Ricavi));
            // Each pair splits revenue into the part up to the threshold and the excess, and the
            // two always add back to Ricavi. With Ricavi 200000 the pairs are 150000 and 50000,
            // then 200000 and 0, then 200000 and 0.
            vect.addElement(new Double(min(Ricavi, 150000.0)));
            vect.addElement(new Double(max(Ricavi - 150000, 0)));
            vect.addElement(new Double(min(Ricavi, 250000.0)));
            vect.addElement(new Double(max(Ricavi - 250000, 0)));
            vect.addElement(new Double(min(Ricavi, 300000.0)));
            vect.addElement(new Double(max(Ricavi - 300000, 0)));
            // With Ricavi 200000 the square 4E10 divided by 1E8 gives 400.
            double Ricavi_quadro = Math.pow(Ricavi,2)/1E8;
            vect.addElement(new Double(Ricavi_quadro));

            SerProd = getDoubleValue("F01001") + getDoubleValue("F01301");
            this.setValueInGericoModel("SerProd", SerProd);
            this.addRegr(this.getModel("SerProd"));
            vect.addElement(new Double(SerProd));

            // Starts from F01201, subtracts X00101 and adds X00201.
            SpeseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            this.setValueInGericoModel("SpeseLavDip", SpeseLavDip);
            this.addRegr(this.getModel("SpeseLavDip"));
            vect.addElement(new Double(SpeseLavDip));

            // Equals SerProd plus SpeseLavDip, built from the same fields as those two values
            // above.
            CostoSerSpeseLavDip = getDoubleValue("F01001") + getDoubleValue("F01201") -
                                  getDoubleValue("X00101") + getDoubleValue("X00201") +
                                  getDoubleValue("F01301");
            this.setValueInGericoModel("CostoSerSpeseLavDip", CostoSerSpeseLavDip);
            this.addRegr(this.getModel("CostoSerSpeseLavDip"));
            vect.addElement(new Double(CostoSerSpeseLavDip));


            Beni = getDoubleValue("F01101");
            this.setValueInGericoModel("Beni", Beni);
            this.addRegr(this.getModel("Beni"));
            vect.addElement(new Double(Beni));


            // Sociefamiliari sommare A01101 se presente -1, A00901 A00701
            if ( getDoubleValue("A01101")==0)  {
            SociFam = getDoubleValue("A00901") + getDoubleValue("A00701");
            this.setValueInGericoModel("SociFam", SociFam);
            this.addRegr(this.getModel("SociFam"));
            vect.addElement(new Double(SociFam));
            } else {
            SociFam = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
            this.setValueInGericoModel("SociFam", SociFam);
            this.addRegr(this.getModel("SociFam"));
            vect.addElement(new Double(SociFam));
               }

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vect;
    }


}
