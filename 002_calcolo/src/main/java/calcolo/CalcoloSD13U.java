/*
 * Builds two numeric vectors for one Posizione from coded fields read through getDoubleValue.
 * getAD returns 23 descriptor values. getRegressione returns 9 regression values, stores several
 * of them by name with setValueInGericoModel, and right after each one passes the getModel result
 * for that name to addRegr. getDescrizioniGruppiOmogenei supplies five fixed group labels. Both
 * vector builders catch any exception, log it through MetodiUtili.logEccezioni and return only the
 * elements added before the failure, so a caller can receive a shorter vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD13U extends Calcolo {

    public CalcoloSD13U(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSD13U(Posizione p, Object[] relazioni) {
        super(p, relazioni);
    }

    /**
     * Element order is fixed and positional: indexes 4, 5 and 13 are 0/1 flags, and the rest are
     * single fields or sums of fields. An exception stops the filling and is logged instead of
     * reaching the caller.
     */
    public Vector getAD() throws Exception {
        Vector vettore = new Vector();
        try {
            double tipo1 = 0, tipo2 = 0;
            vettore.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")));
            vettore.addElement(new Double(getDoubleValue("A00401") + getDoubleValue("A00501")));
            vettore.addElement(new Double(getDoubleValue("B00401")));
            vettore.addElement(new Double(getDoubleValue("C00101")));

            // The flag is 1 only for a C02101 code of exactly 4.0 or 5.0; any other value,
            // including 0, gives 0.
            if(getDoubleValue("C02101") == 4.0 || getDoubleValue("C02101") == 5.0) {
                tipo1 = 1;
            }

            vettore.addElement(new Double(tipo1));

            // The reset is needed because tipo1 still holds the previous flag; without it, a 1
            // would carry into this element.
            tipo1 = 0;
            // Any one condition is enough: C02201 = 0, C02301 = 0 and C03301 = 0.5 still yields 1.
            if(getDoubleValue("C02201") == 1.0 || getDoubleValue("C02301") == 1.0 || getDoubleValue("C03301") > 0.0) {
                tipo1 = 1;
            }

            vettore.addElement(new Double(tipo1));

            vettore.addElement(new Double(getDoubleValue("C00901")));
            vettore.addElement(new Double(getDoubleValue("C02401")));
            vettore.addElement(new Double(getDoubleValue("C01301")));
            vettore.addElement(new Double(getDoubleValue("D00201")));
            vettore.addElement(new Double(getDoubleValue("D00301")));
            vettore.addElement(new Double(getDoubleValue("D00401")));
            vettore.addElement(new Double(getDoubleValue("D00601")));

            tipo1 = 0;
            // Both values must be strictly above 90, so 95 and 90 give 0.
            if(getDoubleValue("C01001") > 90.0 && getDoubleValue("D00601") > 90.0) {
                tipo1 = 1;
            }

            vettore.addElement(new Double(tipo1));
            vettore.addElement(new Double(getDoubleValue("D00701")));
            vettore.addElement(new Double(getDoubleValue("D00801")));
            vettore.addElement(new Double(getDoubleValue("D01001")));
            vettore.addElement(new Double(getDoubleValue("D01301")));
            vettore.addElement(new Double(getDoubleValue("D02801")));
            vettore.addElement(new Double(getDoubleValue("E00101")+getDoubleValue("E00201")));
            vettore.addElement(new Double(getDoubleValue("E00301")+getDoubleValue("E00401")+getDoubleValue("E00501")+getDoubleValue("E00601")));
            vettore.addElement(new Double(getDoubleValue("E00701")+getDoubleValue("E00801")));
            vettore.addElement(new Double(getDoubleValue("E00901")+getDoubleValue("E01001")+getDoubleValue("E01101")+getDoubleValue("E01201")+getDoubleValue("E01301")+getDoubleValue("E01401")+getDoubleValue("E01501")+getDoubleValue("E01601")));

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }

        return vettore;
    }

    public String[] getDescrizioniGruppiOmogenei() {
        String[] out = new String[5];
        out[0] = "Terzisti strutturati";
        out[1] = "Terzisti specializzati nelle fasi di stampa";
        out[2] = "Terzisti specializzati nella fase di rammendo";
        out[3] = "Terzisti specializzati nelle fasi di finissaggio";
        out[4] = "Terzisti specializzati nelle fasi di tintura";
        return out;
    }
    /**
     * Returns nine elements. The factor ammortamenti scales elements 3, 4, 7 and 8, and it stays
     * 1.0 unless both comparisons below hold.
     */
    public Vector getRegressione() {
        Vector vettore = new Vector();

        try {
            double ammortamenti = 1.0;
            // Both conditions are required. For example, C00101 = 6 and X00401 = 12, with F01401
            // below X00301, gives 0.5, which halves every scaled element.
            if((getDoubleValue("C00101") < getDoubleValue("X00401")) && (getDoubleValue("F01401") < getDoubleValue("X00301")))  {
                ammortamenti = getDoubleValue("C00101")/getDoubleValue("X00401");
            }

            double cvProdotto = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001")-getDoubleValue("F00501");
            // A negative sum is floored at 0, so the 800000 split below never sees a negative
            // amount.
            cvProdotto = Math.max(cvProdotto,0.0);
            vettore.addElement(new Double(cvProdotto));
            setValueInGericoModel("CvProd", cvProdotto);
            addRegr(getModel("CvProd"));


            // Elements 1 and 2 split cvProdotto at 800000. A value of 1,000,000 gives 800000 and
            // 200000, while 500,000 gives 500000 and 0, so the pair always adds back to
            // cvProdotto.
            double tmp = Math.min(cvProdotto, 800000);

            vettore.addElement(new Double(tmp));

            tmp = 0.0;
            if(cvProdotto > 800000.0) {
                tmp = cvProdotto - 800000.0;
            }
            vettore.addElement(new Double(tmp));


            tmp = getDoubleValue("F01101")*ammortamenti;
            setValueInGericoModel("Beni", tmp);
            addRegr(getModel("Beni"));

            vettore.addElement(new Double(tmp));

            // The root is taken only for positive F01101, so zero or negative input gives 0 rather
            // than NaN. Scaling is applied after the root, not inside it.
            tmp = 0.0;
            if(getDoubleValue("F01101") > 0.0) {
                tmp = Math.sqrt( getDoubleValue("F01101") );
            }
            vettore.addElement(new Double(tmp * ammortamenti));

            tmp = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");

            vettore.addElement(new Double(tmp));
            setValueInGericoModel("SpeseLavDip", tmp);
            addRegr(getModel("SpeseLavDip"));

            tmp = getDoubleValue("F01301");
            vettore.addElement(new Double(tmp));
            setValueInGericoModel("SpesAcquServ", tmp);
            addRegr(getModel("SpesAcquServ"));

            // A nonzero A01601 adds A01601 minus one. For example, A01201 = 1, A01401 = 2 and
            // A01601 = 3 gives 5 before scaling.
            tmp = 0.0;

            if (getDoubleValue("A01601") == 0.0) {
                tmp = ( getDoubleValue("A01201") + getDoubleValue("A01401")) * ammortamenti;
            }
            else {
                tmp = ( getDoubleValue("A01201") + getDoubleValue("A01401") + getDoubleValue("A01601") - 1.0) * ammortamenti;

            }
            vettore.addElement(new Double(tmp));

            // The vector keeps the fractional value, but the named model gets the int cast, which
            // truncates toward zero: 2.5 becomes 2. The same holds for LocDestProd.
            setValueInGericoModel("SociAssoColl", (int)tmp);
            addRegr(getModel("SociAssoColl"));

            tmp = getDoubleValue("B00401") * ammortamenti;
            vettore.addElement(new Double(tmp));
            setValueInGericoModel("LocDestProd", (int)tmp);
            addRegr(getModel("LocDestProd"));

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vettore;
    }

}
