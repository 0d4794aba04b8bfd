package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM46U extends Calcolo
{
    public CalcoloSM46U(Posizione posizione)
    {
        super(posizione);
    }
    
    /**
     * Any Exception is logged and rethrown, so callers never see a short vector.
     */
    public Vector getAD() throws Exception
    {
        Vector vet = new Vector();          // vettore dei valori calcolati
        try 
        {
            double d = 0;

            // Ciclo sui quadri multipli
            double t2 = 0,t3 = 0,t4 = 0;
            // Sums columns 2, 3 and 4 over every multiple frame; with no frames all three are 0. A
            // non-numeric string throws and reaches the caller.
            for (int i = 0 ; i < posizione.getNumeroQuadriMultipli(); i++)
            {
                t2 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(2)).doubleValue();
                t3 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
                t4 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue();
            }

            // Quadri multipli
            //AD1 : Punti vendita - Quadro 2
            vet.addElement(new Double(t2));

            //AD2 : Superficie di vendita - Quadro 3
            vet.addElement(new Double(t3));

            //AD3 : Superficie di vendita - Quadro 4
            vet.addElement(new Double(t4));

            // SEZIONE D :
            //AD4 : Riga D.0.1 - TV
            vet.addElement(new Double(getDoubleValue("D00101")));

            //AD5 : Riga D.0.2 - Computer
            vet.addElement(new Double(getDoubleValue("D00201")));

            //AD6 : Riga D.0.4 - Computer portatili
            vet.addElement(new Double(getDoubleValue("D00401")));

            //AD7 : Riga D.0.7 al D.0.13 - Nel caso di impresa costituita in forma di societa di persone vengono 
            //              contabilizzati, per ciascun socio, tanti C.7 quante sono le righe 
            //              da 0.7 a 0.13 dove viene riportato un codice da 1 a 9 
            d = getDoubleValue("D00701") + getDoubleValue("D00801") + getDoubleValue("D00901") +
                getDoubleValue("D01001") + getDoubleValue("D01101") + getDoubleValue("D01201") +
                 getDoubleValue("D01301");
            vet.addElement(new Double(d));
     
            // AD8 : Righe D.1.5 al D.1.9 - Se viene riportato un codice da 1 a 9 alle righe che vanno 
            //              dal numero C.1.5 al numero C.1.9, allora vengono contabilizzati tanti C.8
            //              quante sono le righe nelle quali e presente un codice compreso tra 1 e 9
            d = getDoubleValue("D01501") + getDoubleValue("D01601") + getDoubleValue("D01701") +
                getDoubleValue("D01801") + getDoubleValue("D01901");
            vet.addElement(new Double(d));

            //AD9 : Riga D.5.2.3 - Conto terzi
            vet.addElement(new Double(getDoubleValue("D05203")));

            //AD10 : Riga D.5.0.2 - Mostra
            vet.addElement(new Double(getDoubleValue("D05002")));

            //AD11: Riga D.5.4 - Attivita virtuale
            vet.addElement(new Double(getDoubleValue("D05401")));

            //AD12 : Riga E.0.1 - Dove l'esercizio a microfiliali (puntiorganizzati in forma verticale) 
            vet.addElement(new Double(getDoubleValue("E00101")));

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            throw e;
        }
        return(vet);
    }
    
    public String[] getDescrizioniGruppiOmogenei()
    {
        String  descrizioni[] =
        {
            "Grossisti specializzati nella vendita di articoli fotografici e cinematografici",
            "Grossisti con vendita tramite telefono, fax, on line, ecc.", 
            "Grossisti con vendita prevalentemente sul territorio tramite venditori e/o agenti",
            "Grossisti di grandi dimensioni"
        };
        return descrizioni;
    }
    
    public Vector getRegressione() throws Exception
    {
        // Order of R values and of addRegr calls is fixed and must match the consumer.
        Vector vet = new Vector();      // vettore dei valori calcolati
        double r = 0;                   // Appoggio
        try 
        {
            // R1 : Valore della produzione
             r  = max(getDoubleValue("F00101") + getDoubleValue("F00901") - 
                      getDoubleValue("F00501"), 0);
            vet.addElement(new Double(r));           // valore di R di ingresso per depositarlo AD
            setValueInGericoModel("Cv", r);         // valore di R di ingresso per la classe GericoModel
            addRegr(getModel("Cv"));               // al di la della retta di regressione
            
            // r2 : F.1.0. + F.1.3. Costo per la produzione di servizi (compreso) e spesa per l'acquisizione di servizi 
             r = getDoubleValue("F01001") + getDoubleValue("F01301"); 
            vet.addElement(new Double(r));
            setValueInGericoModel("CostProdServSpesAcquServ", r);
            addRegr(getModel("CostProdServSpesAcquServ"));

             // r3 : F.1.2 + X.2.1. - X.1.1. Spese per prestazioni di lavoro dipendente* 
             r = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
            vet.addElement(new Double(r));
            setValueInGericoModel("SpeseLavDip", r);
            addRegr(getModel("SpeseLavDip"));

            // r4 : F.1.1 Valore dei beni strumentali 
            r = getDoubleValue("F01101"); 
            double radice;
            // The vector receives the square root, or 0 for non-positive values, while the model
            // is given the raw F01101 amount.
            if(r > 0)
                radice = Math.sqrt(r);
            else
                radice = 0;
            vet.addElement(new Double(radice));
            setValueInGericoModel("Beni", r);
            addRegr(getModel("Beni"));

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return(vet);
    }
}
