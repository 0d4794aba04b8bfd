/*
 * Builds descriptor and regression vectors for one Posizione from coded fields read with
 * getDoubleValue, and supplies seven fixed group labels. getAD returns 40 values in a fixed order:
 * raw fields, sums of fields, and five 0/1 flags derived from coded fields. getRegressione returns
 * 10 values and stores eight named values with setValueInGericoModel. Only after all of them are
 * stored does it pass the getModel result for each name to addRegr. Each vector builder logs any
 * exception through MetodiUtili.logEccezioni and returns the elements added so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD14U extends Calcolo {

    public CalcoloSD14U(Posizione posizione) {
        super(posizione);
    }
    
    public CalcoloSD14U(Posizione p, Object[] relazioni) {
        super(p, relazioni);
    }

    /**
     * Flags sit at indexes 4, 5, 9, 10 and 11. Indexes 13 to 28 hold D00101 to D01601 and 29 to 37
     * hold E00101 to E00901, one field each. Index 38 sums E01001 to E01501.
     */
    public Vector getAD() {
        Vector vettore = new Vector();
        try {
            Double tipo1 = new Double(0.0);
            Double tipo2 = new Double(0.0);
            Double tipo5 = new Double(0.0);
            vettore.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")));
            vettore.addElement(new Double(getDoubleValue("B00401")));
            vettore.addElement(new Double(getDoubleValue("B00801")));
            vettore.addElement(new Double(getDoubleValue("C00101")));
            // tipo5 first holds the raw C00501 code. Index 4 is 1 only for code 1 and index 5 only
            // for code 3, so any other code, such as 2, leaves both at 0.
            tipo5 = new Double(getDoubleValue("C00501"));
            if(tipo5.doubleValue() == 1.0) {
                tipo1 = new Double(1.0);
            }
            vettore.addElement(tipo1);
            if(tipo5.doubleValue() == 3.0) {
                tipo2 = new Double(1.0);
            }
            vettore.addElement(tipo2);
            vettore.addElement(new Double(getDoubleValue("C00601") + getDoubleValue("C00701") + getDoubleValue("C00801")));
            vettore.addElement(new Double(getDoubleValue("C00901") + getDoubleValue("C01001")));
            vettore.addElement(new Double(getDoubleValue("C01101")));
            // Assigning a new Double does not change the object already stored in the vector. The
            // reset to 0 is still required, or a 1 from index 4 would carry into index 9.
            tipo1 = new Double(0.0);
            // C01201 codes 1 and 2 set index 9 and codes 3 to 5 set index 10, so at most one of
            // the pair is 1. A code of 0 or 6 leaves both at 0.
            if(getDoubleValue("C01201") == 1.0 || getDoubleValue("C01201") == 2.0) {
                tipo1 = new Double(1.0);
            }
            vettore.addElement(tipo1);
            tipo2 = new Double(0.0);
            if(getDoubleValue("C01201") == 3.0 || getDoubleValue("C01201") == 4.0 || getDoubleValue("C01201") == 5.0) {
                tipo2 = new Double(1.0);
            }
            vettore.addElement(tipo2);
            tipo5 = new Double(0.0);
            // Any one condition is enough: C02401 = 0.1 sets the flag even when C01301 and C01401
            // are both 0. After this, tipo5 no longer holds the C00501 code.
            if(getDoubleValue("C01301") == 1.0 || getDoubleValue("C01401") == 1.0 || getDoubleValue("C02401") > 0.0) {
                tipo5 = new Double(1.0);
            }
            vettore.addElement(tipo5);
            vettore.addElement(new Double(getDoubleValue("C02001") + getDoubleValue("C02101")));
            vettore.addElement(new Double(getDoubleValue("D00101")));
            vettore.addElement(new Double(getDoubleValue("D00201")));
            vettore.addElement(new Double(getDoubleValue("D00301")));
            vettore.addElement(new Double(getDoubleValue("D00401")));
            vettore.addElement(new Double(getDoubleValue("D00501")));
            vettore.addElement(new Double(getDoubleValue("D00601")));
            vettore.addElement(new Double(getDoubleValue("D00701")));
            vettore.addElement(new Double(getDoubleValue("D00801")));
            vettore.addElement(new Double(getDoubleValue("D00901")));
            vettore.addElement(new Double(getDoubleValue("D01001")));
            vettore.addElement(new Double(getDoubleValue("D01101")));
            vettore.addElement(new Double(getDoubleValue("D01201")));
            vettore.addElement(new Double(getDoubleValue("D01301")));
            vettore.addElement(new Double(getDoubleValue("D01401")));
            vettore.addElement(new Double(getDoubleValue("D01501")));
            vettore.addElement(new Double(getDoubleValue("D01601")));
            vettore.addElement(new Double(getDoubleValue("E00101")));
            vettore.addElement(new Double(getDoubleValue("E00201")));
            vettore.addElement(new Double(getDoubleValue("E00301")));
            vettore.addElement(new Double(getDoubleValue("E00401")));
            vettore.addElement(new Double(getDoubleValue("E00501")));
            vettore.addElement(new Double(getDoubleValue("E00601")));
            vettore.addElement(new Double(getDoubleValue("E00701")));
            vettore.addElement(new Double(getDoubleValue("E00801")));
            vettore.addElement(new Double(getDoubleValue("E00901")));
            vettore.addElement(new Double(getDoubleValue("E01001")+getDoubleValue("E01101")+getDoubleValue("E01201")+getDoubleValue("E01301")+getDoubleValue("E01401")+getDoubleValue("E01501")));
            vettore.addElement(new Double(getDoubleValue("E01601")+getDoubleValue("E01701")));
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vettore;
    }

    public String[] getDescrizioniGruppiOmogenei() {
        String[] out = new String[7];
        out[0] = "Aziende produttrici di tessuti a maglia di medie dimensioni";
        out[1] = "Aziende terziste strutturate";
        out[2] = "Aziende specializzate nella fase di roccatura";
        out[3] = "Aziende terziste non strutturate";
        out[4] = "Aziende di produzione di tessuti a maglia di grandi dimensioni";
        out[5] = "Aziende specializzate nella tessitura della lana e di altre fibre assimilate";
        out[6] = "Aziende specializzate nella preparazione e filatura di lana cardata";
        return out;
    }

    /**
     * The ten elements are, in order: cvCostoProdotto, its pow2 over 1.0E8, the adjusted F01201,
     * F01301, F01101, its log10, the associate count, A01201, the combined count, and B00401.
     */
    public Vector getRegressione() {
        Vector vettore = new Vector();
        Double tmp = new Double(0.0);

        try {
            double cvCostoProdotto = 0.0;

            // A negative sum is floored at 0 before it is stored as CvCostoProdSer, so both that
            // value and the pow2 term use the floored amount.
            cvCostoProdotto = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501") + getDoubleValue("F01001");
            if (cvCostoProdotto < 0.0) {
                cvCostoProdotto = 0.0;
            }
            setValueInGericoModel("CvCostoProdSer", cvCostoProdotto);
            vettore.addElement(new Double(cvCostoProdotto));

            vettore.addElement(new Double(pow2(cvCostoProdotto)/1.0E8));

            tmp = new Double((getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201")));
            setValueInGericoModel("SpeseLavDip", tmp.doubleValue());
            vettore.addElement(tmp);

            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            vettore.addElement(new Double(getDoubleValue("F01301")));

            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            vettore.addElement(new Double(getDoubleValue("F01101")));

            // A non-positive F01101 passes 0 to log10 instead of the raw value.
            vettore.addElement(new Double(log10(getDoubleValue("F01101") > 0.0 ? getDoubleValue("F01101") : 0.0)));

            double sociColl = 0.0;
            // A01601 = 0 adds nothing; otherwise A01601 minus one is added. For example, A01401 =
            // 2 and A01601 = 3 gives 4.
            if (getDoubleValue("A01601") == 0.0) {
                sociColl = (getDoubleValue("A01401"));
            }
            else {
                sociColl = (getDoubleValue("A01401") + getDoubleValue("A01601") - 1.0);
            }
            tmp = new Double(sociColl);
            vettore.addElement(tmp);
            // The model receives intValue, which truncates toward zero, while the vector keeps the
            // fraction; SociFam below works the same way.
            setValueInGericoModel("SociAsso", tmp.intValue());

            vettore.addElement(new Double(getDoubleValue("A01201")));
            setValueInGericoModel("CollFam", getDoubleValue("A01201"));

            // This count is the previous one plus A01201: A01201 = 1, A01401 = 2 and A01601 = 3
            // give 5.
            sociColl = 0.0;
            if (getDoubleValue("A01601") == 0.0) {
                sociColl = (getDoubleValue("A01201") + getDoubleValue("A01401"));
            }
            else {
                sociColl = (getDoubleValue("A01201") + getDoubleValue("A01401") + (getDoubleValue("A01601") - 1.0));
            }

            tmp = new Double(sociColl);
            vettore.addElement(tmp);
            setValueInGericoModel("SociFam", tmp.intValue());

            vettore.addElement(new Double(getDoubleValue("B00401")));
            setValueInGericoModel("MqLocaliProd", getDoubleValue("B00401"));

            // Registration runs only after every value is stored. An exception anywhere above
            // therefore skips every addRegr call, although the vector keeps the elements already
            // added. The registration order differs from the vector order.
            addRegr(this.getModel("SociAsso"));
            addRegr(this.getModel("CollFam"));
            addRegr(this.getModel("SociFam"));
            addRegr(this.getModel("Beni"));
            addRegr(this.getModel("SpeseLavDip"));
            addRegr(this.getModel("SpeseAcqSer"));
            addRegr(this.getModel("CvCostoProdSer"));
            addRegr(this.getModel("MqLocaliProd"));
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return vettore;
    }

}
