/*
 * Builds the input vectors for one sector calculation from a Posizione. getAD gathers field values
 * and totals across the multiple quadri. getRegressione derives regression variables, registers
 * each in the model through setValueInGericoModel and addRegr, and returns them in a fixed order.
 * getDescrizioniGruppiOmogenei supplies five group labels. getRegressione also sets the inherited
 * clusterGen, which later entries read, so the cluster step must run first. Both builders log any
 * exception and return the vector filled so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM22B extends Calcolo {
    public CalcoloSM22B(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM22B(Posizione posizione, Object obArray[]) {
        super(posizione, obArray);
    }

    /**
     * Element order is AP, PSE, PRA, PRS, then eleven single fields, and each value keeps its
     * position. AP is the sum of four A fields.
     */
    public Vector getAD() throws Exception {
        Vector AD = new Vector();
        double AP;
        try {
            AP = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
            AD.addElement(new Double(AP));
            double PSE = 0;
            double PRA = 0;
            double PRS = 0;
            // Each multiple quadro stores positions 2 to 4 as Strings, which are parsed and
            // summed. A non-numeric entry throws NumberFormatException; the catch logs it, and AD
            // then holds only AP.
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
            AD.addElement(new Double(getDoubleValue("D00101")));
            AD.addElement(new Double(getDoubleValue("D00201")));
            AD.addElement(new Double(getDoubleValue("D00401")));
            AD.addElement(new Double(getDoubleValue("D03301")));
            AD.addElement(new Double(getDoubleValue("D03501")));
            AD.addElement(new Double(getDoubleValue("D05101")));
            AD.addElement(new Double(getDoubleValue("D05201")));
            AD.addElement(new Double(getDoubleValue("E00101")));
            AD.addElement(new Double(getDoubleValue("E00201")));
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
         }
        return AD;
    }

    /**
     * The array holds five labels and is built anew on each call.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        String descrGoSm22b[] = {
            "Grossisti di piccole dimensioni con vendita sul territorio",
            "Grossisti di grandi dimensioni con vendita sul territorio "
            + "ed una estesa rete di agenti",
            "Grossisti di grandi dimensioni",
            "Grossisti con vendita al banco",
            "Grossisti con vendita al dettaglio",
        };
        return descrGoSm22b;
    }

    public Vector getRegressione() throws Exception {
        Vector sottoOutput = new Vector();
        double x1 = 0;
        double x2 = 0;
        double x3 = 0;
        double x4 = 0;
        try {
            // The province code at position 0 of the first quadro gives the starting cluster from
            // the sm21ter.txt table.
            clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", (String) (posizione.getQuadroMultiplo(0, 0)).elementAt(0));
            // clusters 3 and 5 count as the same; any other mismatch resets the cluster to 0
            for (int i = 1; i < posizione.getNumeroQuadriMultipli(); i++) {
                // The cluster is looked up again for each comparison. If the first quadro is in
                // cluster 3 and a later one is in 5, clusterGen stays 3 for the whole position.
                if ((CalcoloSet.getClusterProvincia("sm21ter.txt", (String) (posizione.getQuadroMultiplo(i, 0)).elementAt(0)) != clusterGen) && !((clusterGen == 3) && (CalcoloSet.getClusterProvincia("sm21ter.txt", (String) (posizione.getQuadroMultiplo(i, 0)).elementAt(0)) == 5)) && !((clusterGen == 5) && (CalcoloSet.getClusterProvincia("sm21ter.txt", (String) (posizione.getQuadroMultiplo(i, 0)).elementAt(0)) == 3))) {
                    clusterGen = 0;
                    break;
                }
            }
            setValueInGericoModel("ClusterGenerale", clusterGen);
            addTerr(getModel("ClusterGenerale"));
            // Elements 0 to 3 are SerProd, SpeseLavDip, Beni and Cv, and each is stored in the
            // model before it is added.
            x1 = getDoubleValue("F01001") + getDoubleValue("F01301");
            setValueInGericoModel("SerProd", x1);
            addRegr(getModel("SerProd"));
            sottoOutput.addElement(new Double(x1));
            x2 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            setValueInGericoModel("SpeseLavDip", x2);
            addRegr(getModel("SpeseLavDip"));
            sottoOutput.addElement(new Double(x2));
            x3 = getDoubleValue("F01101");
            setValueInGericoModel("Beni", x3);
            addRegr(getModel("Beni"));
            sottoOutput.addElement(new Double(x3));
            // Cv is floored at zero, so the square and the split below never see a negative value.
            x4 = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
            if (x4 < 0) {
                x4 = 0;
            }
            setValueInGericoModel("Cv", x4);
            addRegr(getModel("Cv"));
            sottoOutput.addElement(new Double(x4));
            // Example: Cv 300000 gives 9e10/1e8 = 900 at position 4, 260000 at position 5 and an
            // excess of 40000 at position 6.
            double xQuadrato = pow2(x4) / 100000000;
            sottoOutput.addElement(new Double(xQuadrato));
            sottoOutput.addElement(new Double(min(x4, 260000)));
            double eccedente = max(x4 - 260000, 0);
            sottoOutput.addElement(new Double(eccedente));
            // Position 7 repeats the excess only for clusters 3 and 5 and is 0 otherwise, so the
            // vector length is the same in either case.
            if (((clusterGen == 3) || (clusterGen == 5))) {
                sottoOutput.addElement(new Double(eccedente));
            } else {
                sottoOutput.addElement(new Double(0));
            }
            // The last element, position 8, adds A01101 less one when A01101 is nonzero. Example:
            // A00901 1, A01101 3 and A00701 2 give 5. The model receives the value cut to int,
            // while the vector keeps the double.
            if (getDoubleValue("A01101") == 0) {
                x4 = getDoubleValue("A00901") + getDoubleValue("A00701");
                setValueInGericoModel("SociFam", (int) x4);
                addRegr(getModel("SociFam"));
                sottoOutput.addElement(new Double(x4));
                return sottoOutput;
            } else {
                x4 = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
                setValueInGericoModel("SociFam", (int) x4);
                addRegr(getModel("SociFam"));
                sottoOutput.addElement(new Double(x4));
                return sottoOutput;
            }
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        // Reached only after an exception, because both branches above return.
        return sottoOutput;
    }
}
