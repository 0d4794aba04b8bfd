/*
 * Produces the numeric inputs for one sector's calculation from a Posizione, using the helpers
 * inherited from Calcolo. getAD collects declared amounts and derived figures into a Vector of
 * Doubles. getRegressione computes the regression variables, stores most of them in the model by
 * name and hands each of those to addRegr. getDescrizioniGruppiOmogenei returns the labels of nine
 * homogeneous groups. Both Vector builders log any exception and return what they had built up to
 * that point, so a failure yields a shorter vector rather than an error, and readers depend on the
 * fixed position of every element.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM82U extends Calcolo
{

    public CalcoloSM82U(Posizione p)
    {
        super(p);
    }

    public CalcoloSM82U(Posizione p, Object[] model)
    {
        super(p, model);
    }

    /**
     * Each element's position in the vector is its meaning, so inserting or reordering an add
     * shifts every later index for whoever reads the result.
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

            double generiMerceStrum = 0D;
            double materiePrimeAcqNaz = 0D;

            // Sums two columns over every multiple section. The values are held as Strings at
            // positions 2 and 3 of each section's first quadro and are parsed with Double.valueOf,
            // so a null or non-numeric cell throws and ends the filling of AD. With no sections
            // both totals stay 0.
            int nSez = posizione.getNumeroQuadriMultipli();
            for (int i = 0; i < nSez; i++)
            {
                generiMerceStrum += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue(); // D00702

                materiePrimeAcqNaz += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue(); // D00602
            }
            AD.addElement(new Double(generiMerceStrum));
            AD.addElement(new Double(materiePrimeAcqNaz));

            double prodAgrArti = 0D;
            //D00502 Prodotti agricoli e artigiani
            //D00602 Materie prime acquisite dall'estero
            //D00702 Generi di Monopoli e Ricevitorie
            //D00802 Trattamenti tipici del settore
            //D00902 Prestazioni di Servizi
            //D01002 Altre lavorazioni/serv. con collaboratore professionista
            //D01102 Servizi ritirati con documento NO Iva
            //D01202 Altri costi
            prodAgrArti = getDoubleValue("D00502") + getDoubleValue("D00602") + getDoubleValue("D00702") + getDoubleValue("D00802") + getDoubleValue("D00902") + getDoubleValue("D01002") + getDoubleValue("D01102") + getDoubleValue("D01202") + getDoubleValue("D01302");
            AD.addElement(new Double(prodAgrArti));

            // Buckets the total into class 0 to 4 on bounds of 25, 50 and 75, with each bound
            // belonging to the lower class: 25 gives 1, 30 gives 2, 75 gives 3 and 75.01 gives 4.
            // A negative total matches no test and stays 0, and the class is stored as a Double
            // like the other elements.
            int prodAgrArtiPer = 0; // Classe della percentuale prodotti agricoli e artigiani
            if (prodAgrArti == 0.0) prodAgrArtiPer = 0;
            if (prodAgrArti > 0.0 && prodAgrArti <= 25.0) prodAgrArtiPer = 1;
            if (prodAgrArti > 25.0 && prodAgrArti <= 50.0) prodAgrArtiPer = 2;
            if (prodAgrArti > 50.0 && prodAgrArti <= 75.0) prodAgrArtiPer = 3;
            if (prodAgrArti > 75.0) prodAgrArtiPer = 4;
            AD.addElement(new Double(prodAgrArtiPer));

            double altomeno = getDoubleValue("D01402"); // altomeno
            AD.addElement(new Double(altomeno));
            double sconti0 = getDoubleValue("D01502");
            AD.addElement(new Double(sconti0));
            double sconti1 = getDoubleValue("D01602");
            AD.addElement(new Double(sconti1));
            double sconti2 = getDoubleValue("D01702");
            AD.addElement(new Double(sconti2));

            double impiegati0 = getDoubleValue("D02102") + getDoubleValue("D02202") + getDoubleValue("D02702"); // impiegati
            AD.addElement(new Double(impiegati0));
            double operai0 = getDoubleValue("D02302") + getDoubleValue("D02402") + getDoubleValue("D02502"); // operai
            AD.addElement(new Double(operai0));
            double spesestaff0 = getDoubleValue("D02602"); // spesestaff
            AD.addElement(new Double(spesestaff0));
            // Takes the share of D03601 given by the percentage in D01602, so 2000 with 50 yields
            // 1000.
            double collaboratori0 = getDoubleValue("D03601") * getDoubleValue("D01602") / 100.00;// collaboratori
            AD.addElement(new Double(collaboratori0));
            double porvv0 = getDoubleValue("D03701") * getDoubleValue("D01602") / 100.00; //D03701;
            AD.addElement(new Double(porvv0));
            double locazioni0 = getDoubleValue("D03801");
            AD.addElement(new Double(locazioni0));
            double serv0 = getDoubleValue("D03901");
            AD.addElement(new Double(serv0));
            double interessipas0 = getDoubleValue("D04101");
            AD.addElement(new Double(interessipas0));
            double proventi0 = getDoubleValue("D04201");
            AD.addElement(new Double(proventi0));

            // These are the two closing elements, which bring AD to 20 values when nothing fails.
            double valrimfin0 = getDoubleValue("D06802");
            AD.addElement(new Double(valrimfin0));
            double valrimin0 = getDoubleValue("D06901");
            AD.addElement(new Double(valrimin0));

        } catch (Exception e)
        {
            // The exception is only logged, and the partly filled vector is still returned.
            MetodiUtili.logEccezioni(e);
        }

        return AD;

    }

    /**
     * Returns a new array on each call, where index i is the label of group i.
     */
    public String[] getDescrizioniGruppiOmogenei()
    {

        String[] descrizioniGO = new String[9];

        descrizioniGO[0] = "Ingrosso di piccole dimensioni specializzato nella vendita di ferro";
        descrizioniGO[1] = "Ingrosso specializzato nella vendita di acciaio da costruzione ed altri acciai";
        descrizioniGO[2] = "Ingrosso despecializzato";
        descrizioniGO[3] = "Ingrosso specializzato nella vendita di profilati in alluminio";
        descrizioniGO[4] = "Ingrosso specializzato nella vendita di argento ed altri metalli preziosi";
        descrizioniGO[5] = "Ingrosso specializzato nella vendita di minerali metalliferi";
        descrizioniGO[6] = "Ingrosso di piu' grandi dimensioni specializzato nella vendita di ferro";
        descrizioniGO[7] = "Ingrosso specializzato nella vendita di acciaio inossidabile";
        descrizioniGO[8] = "Ingrosso specializzato nella vendita di metalli non ferrosi";


        return descrizioniGO;

    }

    /**
     * Builds the regression inputs in a fixed order that CalcoloSM82UAS relies on: index 0 is Cv,
     * 1 to 4 are Cv capped at the four thresholds, and the rest are cost, staff and labour
     * aggregates.
     */
    public java.util.Vector getRegressione()
    {

        java.util.Vector Reg = new java.util.Vector();

        try
        {

            double Cv = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501");

            // Flooring Cv at zero keeps the capped copies below non-negative as well.
            Cv = max(Cv, 0);
            Reg.addElement(new Double(Cv));
            // Each registered variable is first stored in the model under a name and then fetched
            // by that same name for addRegr, so the two strings must match exactly.
            setValueInGericoModel("Cv", Cv);
            addRegr(getModel("Cv"));

            // Cv limitato alle soglie delle regole a scaglioni
            double R2009_V1 = min(450000, Cv);
            // For example, Cv 500000 gives 450000 here and 500000 for the three higher caps. These
            // four capped values are put in Reg only and are not passed to addRegr.
            Reg.addElement(new Double(R2009_V1));

            double R2010_V1 = min(610000, Cv);
            Reg.addElement(new Double(R2010_V1));

            double R2011_V1 = min(950000, Cv);
            Reg.addElement(new Double(R2011_V1));

            double R2012_V1 = min(1300000, Cv);
            Reg.addElement(new Double(R2012_V1));

            double R2013_V1 = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
            Reg.addElement(new Double(R2013_V1));
            setValueInGericoModel("SpeseLavDip", R2013_V1);
            addRegr(getModel("SpeseLavDip"));

            double R2014_V1 = getDoubleValue("F01101");
            Reg.addElement(new Double(R2014_V1));
            setValueInGericoModel("Beni", R2014_V1);
            addRegr(getModel("Beni"));

            double R2015_V1 = getDoubleValue("F01001") + getDoubleValue("F01301");
            Reg.addElement(new Double(R2015_V1));
            setValueInGericoModel("CostoProdServSpesAcquServ", R2015_V1);
            addRegr(getModel("CostoProdServSpesAcquServ"));

            // Equals R2015_V1 plus R2013_V1, recomputed from the same fields.
            double R2016_V1 = getDoubleValue("F01001") + getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101") + getDoubleValue("F01301");
            Reg.addElement(new Double(R2016_V1));
            setValueInGericoModel("CostoProdServSpesAcquServSpeseLavDip", R2016_V1);
            addRegr(getModel("CostoProdServSpesAcquServSpeseLavDip"));

            double A01101 = getDoubleValue("A01101");
            double SocPrevAssoPrevColFami = 0;

            // A01101 counts only when non-zero, and then minus one: with A00701 2, A00901 1 and
            // A01101 3 the result is 5, and with A01101 0 it is 3.
            if (A01101 == 0) SocPrevAssoPrevColFami = getDoubleValue("A00701") + getDoubleValue("A00901");
            else SocPrevAssoPrevColFami = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1.0;


            Reg.addElement(new Double(SocPrevAssoPrevColFami));

            setValueInGericoModel("SociPrevAssoPrevCollFami", SocPrevAssoPrevColFami);
            addRegr(getModel("SociPrevAssoPrevCollFami"));

            double R2017_V1 = getDoubleValue("D07501") + getDoubleValue("D07601"); // D07501 + D07601
            Reg.addElement(new Double(R2017_V1));

            setValueInGericoModel("CostoLavCostoTrasf", R2017_V1);
            addRegr(getModel("CostoLavCostoTrasf"));

        } catch (Exception e)
        {
            // As in getAD, the elements after the failing step are absent from Reg.
            MetodiUtili.logEccezioni(e);
        }

        return Reg;

    }

}
