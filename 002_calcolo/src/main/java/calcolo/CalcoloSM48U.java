/*
 * Collects the auditor input vector and the regression vector for one Posizione. getAD fills
 * fourteen positions from single fields, two sums and two indicator flags taken from one coded
 * field. getRegressione splits cv into capped and excess parts around 40000 and 100000, then adds
 * socASS, costs, labour spend and beni. Only cv and those last four are stored in the model and
 * registered with addRegr. Both methods log failures and return the partial vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM48U extends Calcolo {

    public CalcoloSM48U(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM48U(Posizione posizione, Object[] oggetti) {
        super(posizione, oggetti);
    }

    //VALORI NUMERICI AD USO AUDITOR
    //********************************************************************************************************************
    public Vector getAD() throws Exception {

        //Dimensione della variabile in uscita
        Vector valoriADUsoAuditor = new Vector();
        // Fourteen values are appended in the order below. A failure is logged, and the vector is
        // returned with only the earlier values even though the method declares throws Exception.
        try {

            double zero = 0;

            double giacenza = getDoubleValue("D00601");
            valoriADUsoAuditor.addElement(new Double(giacenza));

            double spesePubb = getDoubleValue("D01301");
            valoriADUsoAuditor.addElement(new Double(spesePubb));

            // Five fields are summed; D01301 is not among them and appears alone at position 1.
            double totAssic = getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01401") + getDoubleValue("D01501") + getDoubleValue("D01601");
            valoriADUsoAuditor.addElement(new Double(totAssic));

            double appalti = getDoubleValue("D02001");
            valoriADUsoAuditor.addElement(new Double(appalti));

            // The six fields summed here leave out D02001, which is reported alone at position 3.
            double commiad = getDoubleValue("D01801") + getDoubleValue("D01901") + getDoubleValue("D02101") + getDoubleValue("D02201") + getDoubleValue("D02301") + getDoubleValue("D02401");
            valoriADUsoAuditor.addElement(new Double(commiad));

            double vendAcc = getDoubleValue("D03001");
            valoriADUsoAuditor.addElement(new Double(vendAcc));

            double tipo1;
            // D03201 drives two indicators: 1 sets tipo1 at position 6, and 3 sets tipo2 at
            // position 7. Any other value, including 2, leaves both at 0. The test is an exact
            // double comparison.
            if (getDoubleValue("D03201") == 1) {
                tipo1 = 1;
            }
             else {
                tipo1 = 0;
            }
            valoriADUsoAuditor.addElement(new Double(tipo1));

            double tipo2;
            if (getDoubleValue("D03201") == 3) {
                tipo2 = 1;
            }
             else {
                tipo2 = 0;
            }
            valoriADUsoAuditor.addElement(new Double(tipo2));

            double abBus = getDoubleValue("D03901");
            valoriADUsoAuditor.addElement(new Double(abBus));

            double carniceriH = getDoubleValue("D04001");
            valoriADUsoAuditor.addElement(new Double(carniceriH));

            double macelleriaH = getDoubleValue("D04101");
            valoriADUsoAuditor.addElement(new Double(macelleriaH));

            double rimborsoKm = getDoubleValue("D04601");
            valoriADUsoAuditor.addElement(new Double(rimborsoKm));

            // The last two positions, 12 and 13, come from B00501 and B00801.
            double mutui = getDoubleValue("B00501");
            valoriADUsoAuditor.addElement(new Double(mutui));

            double fondoCons = getDoubleValue("B00801");
            valoriADUsoAuditor.addElement(new Double(fondoCons));

        }
         catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
        }
        return valoriADUsoAuditor;
    }

    //Descrizioni gruppi omogenei
    //********************************************************************************************************************
    public String[] getDescrizioniGruppiOmogenei() {
        return new String[] {
            "Negozi di animali despecializzati",
            "Negozi di pesci ed acquari",
            "Negozi di animali despecializzati di piccole dimensioni"

        };
    }

    //Regressione
    //********************************************************************************************************************
    public Vector getRegressione() throws Exception {

        // Nine values in this order: CV, Fcv1 to Fcv4, socASS, costs, labour spend and beni. The
        // four Fcv terms go only into the vector.
        Vector valori = new Vector();
        try {

            double appo;

            //CV=max [(F00101+F00901–F00501);0]
            double CV = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
            valori.addElement(new Double(CV));
            setValueInGericoModel("Cv", CV);
            addRegr(getModel("Cv"));

            //F(CV) = min (CV, 40.000)
            double Fcv1;
            // With min and max as the neighbouring comments describe them, CV = 130000 gives 40000
            // here and 90000 in Fcv2. It also gives 100000 in Fcv3 and 30000 in Fcv4, so each pair
            // adds back to CV.
            Fcv1 = min(CV, 40000);
            valori.addElement(new Double(Fcv1));

            //F(CV) = max (CV –40.000, 0)
            double Fcv2;
            Fcv2 = max(CV - 40000, 0);
            valori.addElement(new Double(Fcv2));

            //F(CV) = min (CV, 100.000)
            double Fcv3;
            Fcv3 = min(CV, 100000);
            valori.addElement(new Double(Fcv3));

            //F(CV) = max (CV –100.000, 0)
            double Fcv4;
            Fcv4 = max(CV - 100000, 0);
            valori.addElement(new Double(Fcv4));

            //socASS
            //se A01101=0, SocASS = A00701 + A00901
            //se A01101 <>0, SocASS = A00701 + A00901 + A01101-1
            double socASS;
            // For example, A00701 = 1 and A00901 = 1 give 2 when A01101 is 0, and 1 + 1 + 2 − 1 =
            // 3 when A01101 is 2.
            if (getDoubleValue("A01101") == 0) {
                socASS = getDoubleValue("A00701") + getDoubleValue("A00901");
            }
             else {
                socASS = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
            }
            valori.addElement(new Double(socASS));
            // The model gets socASS truncated to int under SociAssoCollFami, while the vector
            // keeps the double.
            setValueInGericoModel("SociAssoCollFami", (int) socASS);
            addRegr(getModel("SociAssoCollFami"));

            //costi
            //F01001 + F01301
            double costi;
            costi = getDoubleValue("F01001") + getDoubleValue("F01301");
            valori.addElement(new Double(costi));
            setValueInGericoModel("CostProdServSpesAcquServ", costi);
            addRegr(getModel("CostProdServSpesAcquServ"));

            //spese lavoro dipendente
            //F01201+X00201–X00101
            double speseLiquDip;
            // For example, 3000 + 200 − 700 = 2500.
            speseLiquDip = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
            valori.addElement(new Double(speseLiquDip));
            setValueInGericoModel("SpeseLavDip", speseLiquDip);
            addRegr(getModel("SpeseLavDip"));

            double immat;
            immat = getDoubleValue("F01101");
            valori.addElement(new Double(immat));
            setValueInGericoModel("Beni", immat);
            addRegr(getModel("Beni"));

        }
         catch (Exception ex) {
            // Exceptions are not rethrown, so callers receive fewer than nine values on failure.
            MetodiUtili.logEccezioni(ex);
        }
        return valori;

    }

}
