/*
 * Builds the inputs for another sector calculation from a Posizione, following the pattern of
 * CalcoloSM22B with different fields and breakpoints. getAD collects field values, a partner count
 * chosen by CodFiscModel.isCodFisc, and totals across the multiple quadri. getRegressione first
 * sets the inherited clusterGen from the province clusters. It then derives the regression
 * variables, registers each in the model and appends them in a fixed order, with Cv split at
 * 130000 and 370000 and terms that depend on the cluster. Exceptions are logged and the partly
 * filled vector is returned.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM22C extends Calcolo {
    public CalcoloSM22C(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM22C(Posizione posizione, Object obArray[]) {
        super(posizione, obArray);
    }

    /**
     * Element order is AP, SIS, PSE, PRA, PRS, then thirteen single fields.
     */
    public Vector getAD() throws Exception {
        Vector AD = new Vector();
        double AP;
        try {
            AP = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
            AD.addElement(new Double(AP));
            double SIS = 0;
            // The cast requires the CodiceFiscale model to be a CodFiscModel; otherwise a
            // ClassCastException is logged and AD holds only AP. When isCodFisc is false, A01301
            // is added, plus A01101 less one when A01101 is positive. Example: A01101 2, A00501 1,
            // A00901 0 and A01301 1 give 3.
            if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc()) {
                SIS = getDoubleValue("A00701") + getDoubleValue("A00501") + getDoubleValue("A00901");
            } else if (getDoubleValue("A01101") > 0) {
                SIS = getDoubleValue("A01101") - 1 + getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
            } else {
                SIS = getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
            }
            AD.addElement(new Double(SIS));
            double PSE = 0;
            double PRA = 0;
            double PRS = 0;
            // Sums positions 2 to 4 of each multiple quadro, parsed from Strings. A non-numeric
            // entry stops AD after SIS.
            for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
                PSE = PSE + Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0)).elementAt(2)).doubleValue();
                PRA = PRA + Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0)).elementAt(3)).doubleValue();
                PRS = PRS + Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0)).elementAt(4)).doubleValue();
            }
            AD.addElement(new Double(PSE));
            AD.addElement(new Double(PRA));
            AD.addElement(new Double(PRS));
            AD.addElement(new Double(getDoubleValue("D05601")));
            AD.addElement(new Double(getDoubleValue("D05701")));
            AD.addElement(new Double(getDoubleValue("D00201")));
            AD.addElement(new Double(getDoubleValue("D00301")));
            AD.addElement(new Double(getDoubleValue("D00401")));
            AD.addElement(new Double(getDoubleValue("D03501")));
            AD.addElement(new Double(getDoubleValue("D03601")));
            AD.addElement(new Double(getDoubleValue("D03801")));
            AD.addElement(new Double(getDoubleValue("D04902")));
            AD.addElement(new Double(getDoubleValue("D05101")));
            AD.addElement(new Double(getDoubleValue("D05201")));
            AD.addElement(new Double(getDoubleValue("E00101")));
            AD.addElement(new Double(getDoubleValue("E00201")));
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return AD;
    }

    public String[] getDescrizioniGruppiOmogenei() {
        String descrGoSm22c[] = {
            "Grossisti strutturati con vendita sul territorio",
            "Grossisti che effettuano la vendita sul territorio con una "
            + "estesa rete di agenti",
            "Grossisti con presenza di dettaglio",
            "Grossisti con vendita al banco",
            "Grossisti di piccola dimensione con vendita sul territorio",
        };
        return descrGoSm22c;
    }

    public Vector getRegressione() throws Exception {
        Vector sottoOutput = new Vector();
        double x1 = 0;
        double x2 = 0;
        double x3 = 0;
        double x4 = 0;
        try {
            // Cluster selection matches CalcoloSM22B: the same sm21ter.txt table, with 3 and 5
            // treated alike and the first quadro's cluster kept.
            clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", (String) (posizione.getQuadroMultiplo(0, 0)).elementAt(0));
            // clusters 3 and 5 count as the same; any other mismatch resets the cluster to 0
            for (int i = 1; i < posizione.getNumeroQuadriMultipli(); i++) {
                if ((CalcoloSet.getClusterProvincia("sm21ter.txt", (String) (posizione.getQuadroMultiplo(i, 0)).elementAt(0)) != clusterGen) && !((clusterGen == 3) && (CalcoloSet.getClusterProvincia("sm21ter.txt", (String) (posizione.getQuadroMultiplo(i, 0)).elementAt(0)) == 5)) && !((clusterGen == 5) && (CalcoloSet.getClusterProvincia("sm21ter.txt", (String) (posizione.getQuadroMultiplo(i, 0)).elementAt(0)) == 3))) {
                    clusterGen = 0;
                    break;
                }
            }
            setValueInGericoModel("ClusterGenerale", clusterGen);
            addTerr(getModel("ClusterGenerale"));
            x1 = getDoubleValue("F01001") + getDoubleValue("F01301");
            setValueInGericoModel("SerProd", x1);
            addRegr(getModel("SerProd"));
            sottoOutput.addElement(new Double(x1));
            x2 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            setValueInGericoModel("SpeseLavDip", x2);
            addRegr(getModel("SpeseLavDip"));
            sottoOutput.addElement(new Double(x2));
            // Unlike in CalcoloSM22B, SociFam goes at position 2 and is stored in the model as a
            // double, not cut to int.
            if (getDoubleValue("A01101") == 0) {
                x3 = getDoubleValue("A00901") + getDoubleValue("A00701");
                setValueInGericoModel("SociFam", x3);
                addRegr(getModel("SociFam"));
                sottoOutput.addElement(new Double(x3));
            } else {
                x3 = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
                setValueInGericoModel("SociFam", x3);
                addRegr(getModel("SociFam"));
                sottoOutput.addElement(new Double(x3));
            }
            // x4 holds Beni first and is then reused for Cv. Beni is already in the vector, so the
            // reuse leaves that element unchanged.
            x4 = getDoubleValue("F01101");
            setValueInGericoModel("Beni", x4);
            addRegr(getModel("Beni"));
            sottoOutput.addElement(new Double(x4));
            // Cv is floored at zero, so neither split yields a negative part.
            x4 = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
            if (x4 < 0) {
                x4 = 0;
            }
            setValueInGericoModel("Cv", x4);
            addRegr(getModel("Cv"));
            sottoOutput.addElement(new Double(x4));
            // Positions 5 to 8 split Cv at 130000 and at 370000. Example: Cv 400000 gives 130000,
            // 270000, 370000 and 30000.
            sottoOutput.addElement(new Double(min(x4, 130000)));
            double eccedente130 = max(x4 - 130000, 0);
            sottoOutput.addElement(new Double(eccedente130));
            sottoOutput.addElement(new Double(min(x4, 370000)));
            double eccedente370 = max(x4 - 370000, 0);
            sottoOutput.addElement(new Double(eccedente370));
            // Positions 9 and 10 carry Cv and its excess over 370000 only for cluster 6. Position
            // 11 carries the excess over 130000 only for clusters 3 and 5. Each is 0 otherwise, so
            // without an exception the vector always has twelve elements.
            if (clusterGen == 6) {
                sottoOutput.addElement(new Double(x4));
            } else {
                sottoOutput.addElement(new Double(0));
            }
            if (clusterGen == 6) {
                sottoOutput.addElement(new Double(eccedente370));
            } else {
                sottoOutput.addElement(new Double(0));
            }
            if (((clusterGen == 3) || (clusterGen == 5))) {
                sottoOutput.addElement(new Double(eccedente130));
            } else {
                sottoOutput.addElement(new Double(0));
            }
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return sottoOutput;
    }
}
