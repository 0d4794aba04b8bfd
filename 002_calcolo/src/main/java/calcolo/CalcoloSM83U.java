/*
 * Derives the figures for another sector's calculation from a Posizione, using the helpers
 * inherited from Calcolo. getAD gathers declared amounts, a headcount and column totals over the
 * multiple sections into a Vector of Doubles. getRegressione computes Cv, cost and staff
 * aggregates, Cv capped at or above thresholds, and percentage shares of Cv, registering most of
 * them in the model by name through addRegr. getDescrizioniGruppiOmogenei returns eleven group
 * labels. Both Vector builders log any exception and return the elements built so far, and the
 * position of each element is its meaning for the readers of these vectors.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM83U extends Calcolo
{

    public CalcoloSM83U(Posizione p)
    {
        super(p);
    }

    public CalcoloSM83U(Posizione p, Object[] model)
    {
        super(p, model);
    }

    /**
     * Elements are appended in a fixed order, so moving or inserting one changes the index of
     * every later value.
     */
    public java.util.Vector getAD()
    {

        java.util.Vector AD = new java.util.Vector();

        try
        {

            //A00101 Ricavi accertati
            //A00201 Altri proventi
            //A00301 Rimanenze finali imprese commerciali
            //A00401 Rimanenze iniziali imprese commerciali
            double ricaviAccertati = 0D;
            ricaviAccertati = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
            AD.addElement(new Double(ricaviAccertati));

            //A01301 n. di familiari a carico
            //A00501 n. impiegati
            //A00701 n. operai
            //A00901 n. co.co.pro'

            double snd1 = 0D;

            // The model registered as CodiceFiscale decides how the headcount is formed. If the
            // lookup yields null or another type, the resulting exception leaves AD with only
            // element 0.
            CodFiscModel codFiscModel = (CodFiscModel) this.getModel("CodiceFiscale");
            // When isCodFisc is true, the count is operai plus impiegati plus co.co.pro'.
            // Otherwise A01301 replaces A00701, and A01101 is added minus one only when positive:
            // A01101 3, A00501 2, A00901 1 and A01301 1 give 6, while the same values with A01101
            // 0 give 4.
            if (codFiscModel.isCodFisc())
            {
                snd1 = getDoubleValue("A00701") + getDoubleValue("A00501") + getDoubleValue("A00901"); // n. operai + n. impiegati + n. co.co.pro'
            } else
            {
                if (getDoubleValue("A01101") > 0) snd1 = getDoubleValue("A01101") - 1.0D + getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
                else snd1 = getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
            }

            AD.addElement(new Double(snd1));

            double D00602 = 0D; // D00602 Materie prime acquisite dall'estero
            double D00702 = 0D; // D00702 Generi di Monopoli e Ricevitorie
            double D00902 = 0D; // D00902 Prestazioni di Servizi
            double D00802 = 0D; // D00802 Servizi Tipici del Settore Trasporti
            double D00602_D00702 = 0D;

            // Sums five String columns, at positions 2, 3, 5, 6 and 8 of each section's first
            // quadro, across every section. A null or non-numeric cell throws and stops the
            // filling, and with no sections all five stay at 0.
            int nSez = posizione.getNumeroQuadriMultipli();
            for (int i = 0; i < nSez; i++)
            {
                D00602 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue(); // D00602
                D00702 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue(); // D00702
                D00902 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue(); // D00902
                D00802 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue(); // D00802

                D00602_D00702 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(8)).doubleValue(); // D00602_D00702
            }
            AD.addElement(new Double(D00602));
            AD.addElement(new Double(D00702));
            AD.addElement(new Double(D00902));
            AD.addElement(new Double(D00802));
            AD.addElement(new Double(D00602_D00702));

            //D00501 – Prodotti agricoli e artigiani
            //D00801 - Ricavi da cessioni concessionario Lotto/Lotterie
            //D00901 - Ricavi da cassa CE
            //D01101 - Ricavi vendite al dettaglio
            //D01201 - Ricavi vendite all’ingrosso
            //D01301 - Ricavi vendite per consegna o spedizione
            //D01601 - Altri ricavi
            //D01901 - Ricavi da coltivazione e allevamento
            //D02001 - Ricavi commis. e provv. attive
            //D02901 - Servizi tipici agrituristici
            //D03001 - Soggiorno/ristorazione
            //D03101 - Prestazioni di servizi
            //D03201 - Cessioni di prodotti agrituristici
            //D03701 - Ricarichi conto alimentari
            //D04001 - Affitto d'azienda
            //D04201 - Altri proventi non rilevanti ai fini Iva
            //D04301 - Corrispettivi servizi di ospitalità
            //D04401 - Servizi e locazioni  - con rif.imm.strum.
            //D04501 - "Altro"
            //D04601 - Generi Monopoli/Ricevitorie o altre cessioni di beni
            //D07103 - Gettoniere
            //D07203 - Altra strumentazione

            double D00501 = getDoubleValue("D00501");
            // From here on each declared amount is appended as read, in the order of the list
            // above, 22 in all. Together with the earlier 7, this gives AD 29 elements when
            // nothing fails.
            AD.addElement(new Double(D00501));
            double D00801 = getDoubleValue("D00801");
            AD.addElement(new Double(D00801));
            double D00901 = getDoubleValue("D00901"); 
            AD.addElement(new Double(D00901));
            double D01101 = getDoubleValue("D01101");
            AD.addElement(new Double(D01101));
            double D01201 = getDoubleValue("D01201");
            AD.addElement(new Double(D01201));
            double D01301 = getDoubleValue("D01301");
            AD.addElement(new Double(D01301));
            double D01601 = getDoubleValue("D01601");
            AD.addElement(new Double(D01601));
            double D01901 = getDoubleValue("D01901");
            AD.addElement(new Double(D01901));

            double D02001 = getDoubleValue("D02001");
            AD.addElement(new Double(D02001));
            double D02901 = getDoubleValue("D02901");
            AD.addElement(new Double(D02901));
            double D03001 = getDoubleValue("D03001");
            AD.addElement(new Double(D03001));
            double D03101 = getDoubleValue("D03101");
            AD.addElement(new Double(D03101));
            double D03201 = getDoubleValue("D03201");
            AD.addElement(new Double(D03201));

            double D03701 = getDoubleValue("D03701");
            AD.addElement(new Double(D03701));
            double D04001 = getDoubleValue("D04001");
            AD.addElement(new Double(D04001));
            double D04201 = getDoubleValue("D04201");
            AD.addElement(new Double(D04201));
            double D04301 = getDoubleValue("D04301");
            AD.addElement(new Double(D04301));
            double D04401 = getDoubleValue("D04401");
            AD.addElement(new Double(D04401));
            double D04501 = getDoubleValue("D04501");
            AD.addElement(new Double(D04501));
            double D04601 = getDoubleValue("D04601");
            AD.addElement(new Double(D04601));

            double D07103 = getDoubleValue("D07103");
            AD.addElement(new Double(D07103));
            double D07203 = getDoubleValue("D07203");
            AD.addElement(new Double(D07203));

        } catch (Exception e)
        {
            // The exception is only logged, and AD is returned with whatever it already held.
            MetodiUtili.logEccezioni(e);
        }

        return AD;

    }

    /**
     * Returns a new array of eleven labels on each call, where index i labels group i.
     */
    public String[] getDescrizioniGruppiOmogenei()
    {

        String[] descrizioniGO = new String[11];

        descrizioniGO[0] = "Grossisti specializzati nel settore delle materie plastiche e della gomma";
        descrizioniGO[1] = "Grossisti di grandi dimensioni specializzati nel settore tessile e conciario";
        descrizioniGO[2] = "Grossisti specializzati nel settore dei prodotti vernicianti";
        descrizioniGO[3] = "Grossisti specializzati nel settore tessile e conciario";
        descrizioniGO[4] = "Grossisti specializzati nel settore della chimica di base";
        descrizioniGO[5] = "Grossisti di grandi dimensioni che operano prevalentemente nel settore agricolo e del giardinaggio";
        descrizioniGO[6] = "Grossisti despecializzati";
        descrizioniGO[7] = "Grossisti specializzati nel settore dell'antinquinamento e trattamento delle acque";
        descrizioniGO[8] = "Grossisti specializzati nel settore della detergenza";
        descrizioniGO[9] = "Grossisti specializzati nel settore agricolo e del giardinaggio";
        descrizioniGO[10] = "Grossisti specializzati nel settore dei reagenti e/o strumentazione per ricerca e diagnostica";

        return descrizioniGO;

    }

    /**
     * CalcoloSM83UAS reads this index order: 0 is Cv, 1 to 4 are the cost, goods, staff and
     * headcount aggregates, 5 to 13 are the threshold variables, 14 is the sum of two section
     * columns, and 15 to 18 are the percentage shares.
     */
    public java.util.Vector getRegressione()
    {

        java.util.Vector Reg = new java.util.Vector();

        try
        {

            double Cv = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501");
            // Flooring Cv at zero keeps every capped value and every excess below non-negative.
            Cv = max(Cv, 0);
            Reg.addElement(new Double(Cv));
            // Each registered value is stored under a name and then fetched by the same name for
            // addRegr, so the two strings must agree.
            setValueInGericoModel("Cv", Cv);
            addRegr(getModel("Cv"));

            double R2244 = getDoubleValue("F01001") + getDoubleValue("F01301");
            Reg.addElement(new Double(R2244));
            setValueInGericoModel("CostoProdServSpesAcquServ", R2244);
            addRegr(getModel("CostoProdServSpesAcquServ"));

            double R2245 = getDoubleValue("F01101");
            Reg.addElement(new Double(R2245));
            setValueInGericoModel("Beni", R2245);
            addRegr(getModel("Beni"));

            double R2246 = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
            Reg.addElement(new Double(R2246));
            setValueInGericoModel("SpeseLavDip", R2246);
            addRegr(getModel("SpeseLavDip"));

            // A01101 is added, minus one, only when non-zero: A00701 2, A00901 1 and A01101 3 give
            // 5, and the same values give 3 when A01101 is 0.
            double A01101 = getDoubleValue("A01101");
            double SocPrevAssoPrevColFami = 0;
            if (A01101 == 0) SocPrevAssoPrevColFami = getDoubleValue("A00701") + getDoubleValue("A00901");
            else SocPrevAssoPrevColFami = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1.0;
            Reg.addElement(new Double(SocPrevAssoPrevColFami));
            setValueInGericoModel("SociPrevAssoPrevCollFami", SocPrevAssoPrevColFami);
            addRegr(getModel("SociPrevAssoPrevCollFami"));
            
            // Cv limitato alle soglie, o sua eccedenza oltre la soglia, per le regole a scaglioni
            double R2248_V1 = min(100000, Cv);
            // With Cv 250000 this is 100000, index 6 is 230000 and the excess at index 7 is 20000;
            // for R2249 the values are 250000 and 0. None of the nine threshold values is passed
            // to addRegr.
            Reg.addElement(new Double(R2248_V1));

            double R2248_V2 = min(230000, Cv);
            Reg.addElement(new Double(R2248_V2));

            double R2248_V3 = max(0, Cv - 230000);
            Reg.addElement(new Double(R2248_V3));

            double R2249_V1 = min(300000, Cv);
            Reg.addElement(new Double(R2249_V1));

            double R2249_V2 = max(0, Cv - 300000);
            Reg.addElement(new Double(R2249_V2));

            double R2250_V1 = min(330000, Cv);
            Reg.addElement(new Double(R2250_V1));

            double R2250_V2 = min(650000, Cv);
            Reg.addElement(new Double(R2250_V2));

            double R2250_V3 = min(700000, Cv);
            Reg.addElement(new Double(R2250_V3));

            double R2250_V4 = min(970000, Cv);
            Reg.addElement(new Double(R2250_V4));


            double D05101 = 0D;
            double D05201 = 0D;
            // Totals positions 5 and 6 of each section's first quadro over all sections, parsed
            // from Strings as in getAD. With no sections the total is 0.
            int nSez = posizione.getNumeroQuadriMultipli();
            for (int i = 0; i < nSez; i++)
            {
                D05101 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();
                D05201 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();
            }

            double R2251 = D05101 + D05201;
            Reg.addElement(new Double(R2251));
            setValueInGericoModel("LocLabAnaLocDestProdMisc", R2251);
            addRegr(getModel("LocLabAnaLocDestProdMisc"));


            // Quote percentuali del Cv
            double D00601 = getDoubleValue("D00601");
            // Each share applies a percentage field to Cv, so Cv 200000 with 15 gives 30000.
            // Because Cv is already floored, a zero Cv makes every share zero.
            double R2252 = Cv * D00601 / 100.00;
            Reg.addElement(new Double(R2252));
            setValueInGericoModel("CvProdChiSpec", R2252);
            addRegr(getModel("CvProdChiSpec"));


            double D02001 = getDoubleValue("D02001");
            double R2253 = Cv * D02001 / 100.00;
            Reg.addElement(new Double(R2253));
            setValueInGericoModel("CvProdAgrFertAnti", R2253);
            addRegr(getModel("CvProdAgrFertAnti"));
            
            
            double D03301 = getDoubleValue("D03301");
            double R2254 = Cv * D03301 / 100.00;
            Reg.addElement(new Double(R2254));
            setValueInGericoModel("CvZoo", R2254);
            addRegr(getModel("CvZoo"));

            double D05601 = getDoubleValue("D05601");
            double R2255 = Cv * D05601 / 100.00;
            Reg.addElement(new Double(R2255));
            setValueInGericoModel("CvRicProdMisc", R2255);
            addRegr(getModel("CvRicProdMisc"));


        } catch (Exception e)
        {
            // The variables after the failing step are missing from Reg.
            MetodiUtili.logEccezioni(e);
        }

        return Reg;

    }
}
