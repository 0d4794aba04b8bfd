/*
 * Builds the auditor input vector and the regression vector for one Posizione from named fields.
 * getAD appends seventeen single or summed field values. getRegressione builds seven values: the
 * model-stored ones are registered with addRegr, and two capped copies of cv go only into the
 * vector. CalcoloSM47UAS reads position 0 and rescales positions 1 and 2 using the same caps. Both
 * methods catch, log and return what was built so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM47U extends Calcolo {

    public CalcoloSM47U(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM47U(Posizione posizione, Object[] oggetti) {
        super(posizione, oggetti);
    }

    //VALORI NUMERICI AD USO AUDITOR
    //********************************************************************************************************************
    public Vector getAD() {

        //Dimensione della variabile in uscita
        Vector valoriADUsoAuditor = new Vector();
        // Positions follow the order of the addElement calls, so moving a step shifts every later
        // index.
        try {

            double zero = 0;

            double rimWar;
            rimWar = getDoubleValue("B00401");
            valoriADUsoAuditor.addElement(new Double(rimWar));

            double giacen;
            giacen = getDoubleValue("B00601");
            valoriADUsoAuditor.addElement(new Double(giacen));

            double servAcc;
            servAcc = getDoubleValue("B00701");
            valoriADUsoAuditor.addElement(new Double(servAcc));
            //Somma da D00101 a D01501
            double assic1990;
            // The fifteen consecutive fields D00101 to D01501 are summed; with 100 in each the
            // result is 1500.
            assic1990 = getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301") + getDoubleValue("D00401") + getDoubleValue("D00501") + getDoubleValue("D00601") + getDoubleValue("D00701")
	  	    + getDoubleValue("D00801") + getDoubleValue("D00901") + getDoubleValue("D01001") + getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401") + getDoubleValue("D01501");
            valoriADUsoAuditor.addElement(new Double(assic1990));
            //Somma da D02901 a D03701
            double commiad;
            // The nine fields D02901 to D03701 go into position 4.
            commiad = getDoubleValue("D02901") + getDoubleValue("D03001") + getDoubleValue("D03101") + getDoubleValue("D03201") + getDoubleValue("D03301") + getDoubleValue("D03401") + getDoubleValue("D03501")
	  	    + getDoubleValue("D03601") + getDoubleValue("D03701");
            valoriADUsoAuditor.addElement(new Double(commiad));
            //Somma da D03801 a D04101
            double viaggi;
            // The four fields D03801 to D04101 go into position 5.
            viaggi = getDoubleValue("D03801") + getDoubleValue("D03901") + getDoubleValue("D04001") + getDoubleValue("D04101");
            valoriADUsoAuditor.addElement(new Double(viaggi));

            double arcades;
            arcades = getDoubleValue("D05401");
            valoriADUsoAuditor.addElement(new Double(arcades));

            double selMus;
            selMus = getDoubleValue("D05501");
            valoriADUsoAuditor.addElement(new Double(selMus));

            double rette;
            rette = getDoubleValue("D04601");
            valoriADUsoAuditor.addElement(new Double(rette));

            double prezzi;
            prezzi = getDoubleValue("D04701");
            valoriADUsoAuditor.addElement(new Double(prezzi));

            double fattRic;
            // D04901 takes position 10 and D04801 position 11, so vector order does not follow the
            // field codes.
            fattRic = getDoubleValue("D04901");
            valoriADUsoAuditor.addElement(new Double(fattRic));

            double prezMed;
            prezMed = getDoubleValue("D04801");
            valoriADUsoAuditor.addElement(new Double(prezMed));

            double impiant;
            impiant = getDoubleValue("D06201");
            valoriADUsoAuditor.addElement(new Double(impiant));

            double parchim;
            parchim = getDoubleValue("D07101");
            valoriADUsoAuditor.addElement(new Double(parchim));

            double prestInt;
            // Likewise, D07301 comes before D07201, at positions 14 and 15, and D08801 ends the
            // vector at position 16.
            prestInt = getDoubleValue("D07301");
            valoriADUsoAuditor.addElement(new Double(prestInt));

            double prestPhot;
            prestPhot = getDoubleValue("D07201");
            valoriADUsoAuditor.addElement(new Double(prestPhot));

            double caricaLatte;
            caricaLatte = getDoubleValue("D08801");
            valoriADUsoAuditor.addElement(new Double(caricaLatte));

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
            "Negozi di forniture nautiche",
            "Negozi di vendita al dettaglio di motori, di natanti e barche",
            "Negozi di grandi dimensioni"

        };
    }

    //Regressione
    //********************************************************************************************************************
    public Vector getRegressione() {

        // Seven values in this order: cv, max10, max11, costs, beni, labour spend and socASS.
        Vector valori = new Vector();
        try {

            //Cv
            //CV = Max [(F00101 + F00901 – F00501), 0]
            double ccvv = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
            // CalcoloSM47UAS reads this value back from position 0 as CV.
            valori.addElement(new Double(ccvv));
            setValueInGericoModel("Cv", ccvv);
            addRegr(getModel("Cv"));

            //variabili corrette
            //Max10 = min (CV,190000)
            double max10 = min(190000, ccvv);
            // max10 and max11 enter only the vector, with no model entry. Their caps of 190000 and
            // 270000 match the thresholds that CalcoloSM47UAS tests for positions 1 and 2.
            valori.addElement(new Double(max10));

            //Max11 = min (CV,270000)
            double max11 = min(270000, ccvv);
            valori.addElement(new Double(max11));

            //Costi
            //F01001 + F01301
            double costi;
            costi = getDoubleValue("F01001") + getDoubleValue("F01301");
            valori.addElement(new Double(costi));
            setValueInGericoModel("CostoProdServSpesAcquServ", costi);
            addRegr(getModel("CostoProdServSpesAcquServ"));

            //Beni
            double imm;
            imm = getDoubleValue("F01101");
            valori.addElement(new Double(imm));
            setValueInGericoModel("Beni", imm);
            addRegr(getModel("Beni"));

            //spese lavoro dipendente
            //F01201+X00201–X00101
            double speseLiquDip;
            // For example, 8000 + 500 − 1500 = 7000.
            speseLiquDip = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
            valori.addElement(new Double(speseLiquDip));
            setValueInGericoModel("SpeseLavDip", speseLiquDip);
            addRegr(getModel("SpeseLavDip"));

            //socASS
            //se A01101=0, SocASS = A00901
            //se A01101 <>0, SocASS = A00901 + A01101-1
            double socASS;
            // A00701 is not counted here. For example, A00901 = 2 with A01101 = 3 gives 2 + 3 − 1
            // = 4, and with A01101 = 0 gives just 2. The model receives the double without an int
            // cast.
            if (getDoubleValue("A01101") == 0) {
                socASS = getDoubleValue("A00901");
            }
             else {
                socASS = getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
            }
            valori.addElement(new Double(socASS));
            setValueInGericoModel("SociPrevAssoPrev", socASS);
            addRegr(getModel("SociPrevAssoPrev"));

        }
         catch (Exception ex) {
            // Any failure leaves the vector shorter than seven, which the positional reads in
            // CalcoloSM47UAS depend on.
            MetodiUtili.logEccezioni(ex);
        }
        return valori;

    }

}
