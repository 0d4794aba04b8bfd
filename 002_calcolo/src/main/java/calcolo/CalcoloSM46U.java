/*
 * Produces the auditor input vector and the regression vector for one Posizione. getAD sums three
 * columns of every multiple quadro and reads a fixed list of D and E fields, filling twelve
 * positions. getRegressione builds four values and stores each in the model before registering it
 * with addRegr. For F01101, the vector gets the square root while the model gets the raw amount.
 * CalcoloSM46UAS later rescales position 3 of the regression vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM46U extends Calcolo {

    public CalcoloSM46U(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM46U(Posizione posizione, Object[] oggetti) {
        super(posizione, oggetti);
    }

    //**********************************************METODI PER IL CASO DI*************************************************************************
    //***************************************STUDI DI SETTORE SEMPLIFICATI****************************************************************************
    //ad uso dell auditor
    public Vector getAD() throws Exception {

        //Vettore contenente i valori
        Vector valori = new Vector();
        // On exception the error is logged and rethrown, so no partial vector is returned.
        try {

            double zero = 0;

            //Somma della colonna 2
            double viaggiatori = zero;
            //Somma della colonna 3
            double quantita = zero;
            //Somma della colonna 4
            double importi = zero;
            //Numero di quadri multipli
            int quadriMultipli = posizione.getNumeroQuadriMultipli();
            // Each quadro is read at index 0, and columns 2, 3 and 4 are parsed; a null or
            // non-numeric cell throws. With no quadri all three sums stay 0.
            for (int i = 0; i < quadriMultipli; i++) {
                viaggiatori = viaggiatori + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
                quantita = quantita + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
                importi = importi + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
            }

            // These three sums take positions 0 to 2, ahead of every field value.
            valori.addElement(new Double(viaggiatori));
            valori.addElement(new Double(quantita));
            valori.addElement(new Double(importi));

            double vendIntern;
            vendIntern = getDoubleValue("D00101");
            valori.addElement(new Double(vendIntern));

            double vendExtraCom;
            vendExtraCom = getDoubleValue("D00201");
            valori.addElement(new Double(vendExtraCom));

            double vendCorp;
            vendCorp = getDoubleValue("D00401");
            valori.addElement(new Double(vendCorp));

            double buoni;
            // The seven fields D00701 to D01301 form position 6; for example, 10 in each gives 70.
            buoni = getDoubleValue("D00701") + getDoubleValue("D00801") + getDoubleValue("D00901") + getDoubleValue("D01001") + getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01301");
            valori.addElement(new Double(buoni));

            double noBuoni;
            // The five fields D01501 to D01901 form position 7; D01401 is in neither sum.
            noBuoni = getDoubleValue("D01501") + getDoubleValue("D01601") + getDoubleValue("D01701") + getDoubleValue("D01801") + getDoubleValue("D01901");
            valori.addElement(new Double(noBuoni));

            double esercOper;
            // Positions 8 to 11 each copy a single field, ending with E00101, so a full vector
            // holds twelve values.
            esercOper = getDoubleValue("D05203");
            valori.addElement(new Double(esercOper));

            double disocc;
            disocc = getDoubleValue("D05002");
            valori.addElement(new Double(disocc));

            double assicLuc;
            assicLuc = getDoubleValue("D05401");
            valori.addElement(new Double(assicLuc));

            double altriRicav;
            altriRicav = getDoubleValue("E00101");
            valori.addElement(new Double(altriRicav));

        }
         catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
            throw ex;
        }
        return valori;

    }

    //Descrizioni gruppi omogenei
    //********************************************************************************************************************
    public String[] getDescrizioniGruppiOmogenei() {
        return new String[] {
            "Grossisti specializzati nella vendita di articoli fotografici e cinematografici",
            "Grossisti con vendita tramite telefono, fax, on line, ecc.",
            "Grossisti con vendita prevalentemente sul territorio tramite venditori e/o agenti",
            "Grossisti di grandi dimensioni"

        };
    }

    //Regressione
    //********************************************************************************************************************
    public Vector getRegressione() throws Exception {

        // Four values in order: cv, the cost sum, the labour spend and the square root of beni.
        // Only position 3 is rescaled by CalcoloSM46UAS.
        Vector valori = new Vector();
        try {

            //Cv
            double cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
            // F00101 plus F00901 minus F00501, passed through the inherited max with 0 before
            // being stored.
            valori.addElement(new Double(cv));
            setValueInGericoModel("Cv", cv);
            addRegr(getModel("Cv"));

            //F01001 + F01301
            double costiPSA;
            // The model key here is CostProdServSpesAcquServ.
            costiPSA = getDoubleValue("F01001") + getDoubleValue("F01301");
            valori.addElement(new Double(costiPSA));
            setValueInGericoModel("CostProdServSpesAcquServ", costiPSA);
            addRegr(getModel("CostProdServSpesAcquServ"));

            //spese lavoro dipendente
            //F01201+X00201–X00101
            double speseLiquDip;
            // For example, 5000 + 300 − 800 = 4500.
            speseLiquDip = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
            valori.addElement(new Double(speseLiquDip));
            setValueInGericoModel("SpeseLavDip", speseLiquDip);
            addRegr(getModel("SpeseLavDip"));

            //Nella regressione va la radice dei beni, nel modello il valore originale
            double beni = getDoubleValue("F01101");
            double radiceBeni;
            // Zero and negative amounts give 0 instead of calling Math.sqrt, which returns NaN for
            // a negative argument. For example, 2500 puts 50 in the vector while the model still
            // gets 2500.
            if (beni > 0) {
                radiceBeni = Math.sqrt(beni);
            }
             else {
                radiceBeni = 0;
            }
            valori.addElement(new Double(radiceBeni));
            setValueInGericoModel("Beni", beni);
            addRegr(getModel("Beni"));

        }
         catch (Exception ex) {
            // Unlike getAD, this catch does not rethrow, so the caller receives only the values
            // added before the failure even though the method declares throws Exception.
            MetodiUtili.logEccezioni(ex);
        }
        return valori;

    }

}
