/*
 * Provides a sector's Calcolo variant: descriptive values in getAD, five group labels, and
 * regression inputs in getRegressione. Repeated quadri are read by column index, and their cells
 * are cast to String and parsed directly with Double.valueOf. getAD rethrows any failure after
 * logging it, while getRegressione only logs it and returns the partial vector. In getRegressione
 * appended values are scaled by the shared factor PRIV, while setValueInGericoModel receives the
 * unscaled ones.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG95U extends Calcolo {
    
    public CalcoloSG95U(Posizione posizione) {
        super(posizione);
    }
    
    /**
     * Returns Double entries in a fixed order. The first entry is the sum of A00101 through
     * A00401.
     */
    public Vector getAD() {
        Vector v = new Vector();
        try {
            double x7 = this.getDoubleValue("A00101")+
            this.getDoubleValue("A00201")+
            this.getDoubleValue("A00301")+
            this.getDoubleValue("A00401");
            v.addElement(new Double(x7));
            
            // Columns 7, 12, 13 and 20 are each summed across all repeated quadri in their own
            // loop. Double.valueOf throws on a blank, non-numeric or null cell, so a single such
            // cell ends the whole method.
            double x8 = 0;
            int numQuadriF15 = posizione.getNumeroQuadriMultipli();
            for (int i = 0; i < numQuadriF15; i++) {
                x8 = x8 + Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(7)).doubleValue();
            }
            v.addElement(new Double(x8));
            
            double x9 = 0;
            int numQuadriF15_X9 = posizione.getNumeroQuadriMultipli();
            for (int i = 0; i < numQuadriF15_X9; i++) {
                x9 = x9 + Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(12)).doubleValue();
            }
            v.addElement(new Double(x9));
            
            double x10 = 0;
            int numQuadriF15_X10 = posizione.getNumeroQuadriMultipli();
            for (int i = 0; i < numQuadriF15_X10; i++) {
                x10 = x10 + Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(13)).doubleValue();
            }
            v.addElement(new Double(x10));
            
            double x11 = 0;
            int numQuadriF15_X11 = posizione.getNumeroQuadriMultipli();
            for (int i = 0; i < numQuadriF15_X11; i++) {
                x11 = x11 + Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(20)).doubleValue();
            }
            // Column 20 contributes only a flag: 1.0 if its total is positive, otherwise 0.
            if (x11 >0)
                v.addElement(new Double(1.0));
            else
                v.addElement(new Double(0));
            
            v.addElement(new Double(this.getDoubleValue("D00201")));
            
            // D00501 is likewise reduced to a 1.0 or 0 flag, while D00201 above is appended as its
            // raw value.
            if (this.getDoubleValue("D00501") >0)
                v.addElement(new Double(1.0));
            else
                v.addElement(new Double(0));
            
            v.addElement(new Double(this.getDoubleValue("D00701")));
            v.addElement(new Double(this.getDoubleValue("D00901")));
            v.addElement(new Double(this.getDoubleValue("D01001")));
            v.addElement(new Double(this.getDoubleValue("D01101")));
            v.addElement(new Double(this.getDoubleValue("D01401")));
            v.addElement(new Double(this.getDoubleValue("D01501")));
            v.addElement(new Double(this.getDoubleValue("D01901")));
            v.addElement(new Double(this.getDoubleValue("D02201")));
            v.addElement(new Double(this.getDoubleValue("D02801")));
            v.addElement(new Double(this.getDoubleValue("D03502")));
            v.addElement(new Double(this.getDoubleValue("D03504")));
            v.addElement(new Double(this.getDoubleValue("D04201")));
            v.addElement(new Double(this.getDoubleValue("E02301")));
            v.addElement(new Double(this.getDoubleValue("E02401")));
        } catch(Exception e) {
            MetodiUtili.logEccezioni(e);
            // The exception is wrapped in a RuntimeException after logging, so a caller of getAD
            // never receives a partial vector.
            throw new RuntimeException(e);
        }
        return v;
    }
    
    public String[] getDescrizioniGruppiOmogenei() {
        String[] descrizioniGruppiOmogenei = {"Centri fitness",
                                              "Stabilimenti termali",
                                              "Centri benessere",
                                              "Centri dimagrimento",
                                              "Solarium"};
        return descrizioniGruppiOmogenei;
    }
    
    /**
     * Appends eight values in order, each multiplied by PRIV. A model is registered for every
     * entry except the two residual terms, and it always gets the unscaled value.
     */
    public Vector getRegressione() {
        Vector v = new Vector();
        try {
            // PRIV is the complement of D00201 read as a percentage. D00201 = 25 gives 1 − 0.25 =
            // 0.75; a value of 0 leaves every entry unchanged.
            double PRIV = 1.0-this.getDoubleValue("D00201")/100;
            
            /* CVprod */
            double frHat1 = max(0,
            this.getDoubleValue("F00101")+
            this.getDoubleValue("F00901")+
            this.getDoubleValue("F01001")-
            this.getDoubleValue("F00501"));
            // The product is floored at zero again because a D00201 above 100 makes PRIV negative.
            // For example frHat1 = 1000 with D00201 = 120 gives −200, which is appended as 0. The
            // later entries have no such floor.
            v.addElement(new Double(max(0,frHat1 * PRIV)));
            setValueInGericoModel("CvProd",frHat1);
            addRegr(getModel("CvProd"));
            
            /* SpeseACQSERV */
            double frHat2 = this.getDoubleValue("F01301");
            v.addElement(new Double(frHat2 * PRIV));
            setValueInGericoModel("SpeseAcqSer",frHat2);
            addRegr(getModel("SpeseAcqSer"));
            
            /* SpeseLavDip */
            double frHat3 = this.getDoubleValue("F01201")-
            this.getDoubleValue("X00101")+
            this.getDoubleValue("X00201");
            // frHat3 is F01201 minus X00101 plus X00201, computed before scaling.
            v.addElement(new Double(frHat3 * PRIV));
            setValueInGericoModel("SpeseLavDip",frHat3);
            addRegr(getModel("SpeseLavDip"));
            
            /* SociFam */
            double frHat4 = 0;
            
            // A nonzero A01101 is added less one, so 2 + 1 + (4 − 1) = 6. With A01101 = 0 the
            // result is just the first two fields.
            if(this.getDoubleValue("A01101") == 0)
                frHat4 = this.getDoubleValue("A00701")+this.getDoubleValue("A00901");
            else
                frHat4 = this.getDoubleValue("A00701")+this.getDoubleValue("A00901")+
                (this.getDoubleValue("A01101")-1);
            v.addElement(new Double(frHat4 * PRIV));
            setValueInGericoModel("SociFam",frHat4);
            addRegr(getModel("SociFam"));
            
            /* Beni */
            double frHat5 = this.getDoubleValue("F01101");
            v.addElement(new Double(frHat5 * PRIV));
            setValueInGericoModel("Beni",frHat5);
            addRegr(getModel("Beni"));
            
            /*Residuo1 */
            double frHat6 = 0;
            
            // The square root is taken only for a positive F01101, so this residual is 0
            // otherwise.
            if(this.getDoubleValue("F01101") > 0)
                frHat6 = Math.sqrt(this.getDoubleValue("F01101"));
            
            frHat6 = frHat6 * PRIV;
            v.addElement(new Double(frHat6));
            
            /* Residuo 2*/
            double frHat7 = 0;
            
            // Recomputes the CvProd sum without the zero floor. Its base-10 logarithm is used only
            // when the sum is positive, for example 1000 gives 3 before scaling; otherwise the
            // result is 0.
            double valoreInterno = this.getDoubleValue("F00101")+ this.getDoubleValue("F00901")+this.getDoubleValue("F01001")-this.getDoubleValue("F00501");
            if(valoreInterno > 0)
                frHat7 = Math.log(valoreInterno)/ Math.log(10);
            
            frHat7 =frHat7 * PRIV;
            v.addElement(new Double(frHat7));
            
            
            /* Mq Att sport*/
            
            double mq = 0;
            double frHat8 = 0;
            
            int numQuadriF15 = posizione.getNumeroQuadriMultipli();
            // Sums the same column 7 that getAD uses for x8. The model gets the raw total and the
            // vector gets the total scaled by PRIV.
            for (int i = 0; i < numQuadriF15; i++)
                mq += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(7)).doubleValue();
            
            frHat8=mq * PRIV;
            v.addElement(new Double(frHat8));
            setValueInGericoModel("MqAttFisSport",mq);
            addRegr(getModel("MqAttFisSport"));
            
        } catch(Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return v;
    }
}
