package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM45U extends Calcolo
{
    public CalcoloSM45U(Posizione posizione)
    {
        super(posizione);
    }
 
    public Vector getAD()
    {
        // Each AD value sits at a fixed index in the returned vector; changing the order shifts
        // all later indicators.
        Vector vet = new Vector();          // vettore dei valori calcolati
        try 
        {
            double d = 0;
            
            // AD1 : Totale STV - (superficie di vendita dell'esercizio di riferimento al netto delle stanze) 2.4 + C.2.1 + C.3.1 
            d = getDoubleValue("D01001") + getDoubleValue("D01201") + 
                getDoubleValue("D01401");
            vet.addElement(new Double(d));

             //AD2 : Importo spesa carte di credito - D.3.0 
            vet.addElement(new Double(getDoubleValue("D03001")));

            //AD3 : Totale servizi - Rigi - D.0.9 C.1.3 C.1.6 e D.2.0
            d = getDoubleValue("D00901") + getDoubleValue("D01301") +
                getDoubleValue("D01601") + getDoubleValue("D02001");
            vet.addElement(new Double(d));

            // AD4 : Consegne a domicilio - riga D.2.9 
            vet.addElement(new Double(getDoubleValue("D02901")));
            
            // AD5 : Vendita ingrosso - Riga D.2.6
            vet.addElement(new Double(getDoubleValue("D02601")));

            // AD6 : Consegne a domicilio - Riga D.2.1 
            vet.addElement(new Double(getDoubleValue("D02101")));

            // AD7 : Telecomunicazioni - Riga C.2.4 
            vet.addElement(new Double(getDoubleValue("D02401")));

            // AD8 : Stanze - Riga C.1.3 
            vet.addElement(new Double(getDoubleValue("D01301")));

            // AD9 : Assistenza pre-vendita - Riga D.2.5 
            vet.addElement(new Double(getDoubleValue("D02501")));

            // AD10 : Assistenza finanziaria - Riga D.3.6 
            vet.addElement(new Double(getDoubleValue("D03601")));

            // AD11: Assistenza post-vendita - Riga D.2.7
            vet.addElement(new Double(getDoubleValue("D02701")));

            // AD12 : soci partecipanti - 

            double quotaA = (getDoubleValue("A00101") + getDoubleValue("A00201") +
                  getDoubleValue("A00301") + getDoubleValue("A00401"))/312;
            // Esiste il codice fiscale dell'impresa sul quadro A2.1
            if( ((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc() )
            {
                // With a fiscal code the count starts at 1 and includes A00701 but not A01101 or
                // A01201; without one it starts at 0 and swaps those fields.
                d  = 1 +
                   getDoubleValue("A00501") + 
                   getDoubleValue("A00601") + 
                   getDoubleValue("A00701") + 
                   getDoubleValue("A00801") + 
                   getDoubleValue("A00901") + 
                   getDoubleValue("A01001") + 
                   getDoubleValue("A01301") + 
                   quotaA;
            }
            else
            {
                d = getDoubleValue("A00501") + 
                    getDoubleValue("A00601") + 
                    getDoubleValue("A00801") + 
                    getDoubleValue("A00901") + 
                    getDoubleValue("A01001") + 
                    getDoubleValue("A01101") + 
                    getDoubleValue("A01201") + 
                    getDoubleValue("A01301") +
                    quotaA;
            }
            vet.addElement(new Double(d));

            // AD13 : Riga C.1.6 - Forme di assistenza - Riga C.1.6 
            vet.addElement(new Double(getDoubleValue("D01601")));

            // Metto a zero le variabili locali 
            double f, t1;
            // Resets d, which still holds AD12, before it accumulates column 3.
            d = f = t1 = 0;
            
            // Ciclo sui quadri multipli
            for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
            {
                // Si cumula la superficie di vendita totale
                d += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
                
                // Si cumula la superficie di vendita al netto dei corner-shop
                f += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue();
            
                // Si cumulano i punti vendita
                t1 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(6)).doubleValue();
            }
            // Frame totals are combined with the B-section values B14301 and B14101 before being
            // appended.
            double temp = t1 + getDoubleValue("B14301");
            double superficie = f + getDoubleValue("B14101");
            
            // AD14 : Esercizio di riferimento - Punti vendita esercizio di riferimento 2.Q + B.2.7
            vet.addElement(new Double(temp));

            // AD15 : Riga D.0.6.3 - Computer Portatili
            vet.addElement(new Double(getDoubleValue("D06103")));

            // AD16 : Riga D.2.0 - Gadget elettronici
            vet.addElement(new Double(getDoubleValue("D02001")));

            // AD17 : Riga D.3.1 - Handtec
            vet.addElement(new Double(getDoubleValue("D03101")));

            // AD18: Esercizio di riferimento - Superficie di vendita 2.4 + + B.1.4.Q + B.1.4.F 
            vet.addElement(new Double(superficie));

            // AD19: Esercizio di riferimento - Superficie di vendita totale
            vet.addElement(new Double(d));

        } catch (Exception e) {
            // Logged only; a partially filled vector is returned.
            MetodiUtili.logEccezioni(e);
        }
        return(vet);
    }
    
    public String[] getDescrizioniGruppiOmogenei()
    {
        String  descrizioni[] =
        {
            "Commercianti specializzati nella vendita di mobili usati",
            "Commercianti di antiquariato di piccole dimensioni",
            "Commercianti di antiquariato con offerta di servizi accessori",
            "Commercianti - riparatori di mobili usati",
            "Commercianti despecializzati"
        };
        return descrizioni;
    }
    
    public Vector getRegressione()
    {
        // Regression values keep a fixed order, mirrored in the addRegr calls.
        Vector vet = new Vector();          // vettore dei valori calcolati
        double r = 0;                       // Appoggio
        try 
        {
            // creazione dei valori per la regressione
                        
            // R1 : Numero di soci (A.2.3 + A.2.5 + A.2.7 - 1)
            if(getDoubleValue("A01101") == 0 )
                r = getDoubleValue("A00701") + getDoubleValue("A00901");
            else
                r = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
            vet.addElement(new Double(r));
            
            // Member count is truncated to int for the model.
            setValueInGericoModel("SociAssoColl", (int)r);
            addRegr(getModel("SociAssoColl"));

            // R2: F.1.0 + F.1.3 - Costo per la produzione di servizi (compreso il trasporto)
            //    Spese per l'acquisizione di servizi 
            r = getDoubleValue("F01001") + getDoubleValue("F01301"); 
            vet.addElement(new Double(r));
            setValueInGericoModel("CostoProdServSpesAcquServ", r);
            addRegr(getModel("CostoProdServSpesAcquServ"));
            
            // R3 : F.1.2 + X.2.1 - X.1.1 Spese per prestazioni di lavoro dipendente 
            r = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
            vet.addElement(new Double(r));
            setValueInGericoModel("SpeseLavDip", r);
            addRegr(getModel("SpeseLavDip"));
            
             // r4: F.1.1 - Costo per l'acquisto di beni strumentali 
            r = getDoubleValue("F01101"); 
            vet.addElement(new Double(r));
            setValueInGericoModel("Beni", r);
            addRegr(getModel("Beni"));
            
            // R5: Valore della produzione
            r = max(getDoubleValue("F00101") + getDoubleValue("F00901") - 
                   getDoubleValue("F00501"),0);
            vet.addElement(new Double(r));
            setValueInGericoModel("Cv", r);
            addRegr(getModel("Cv"));
            
            // R6 - classe 1
            vet.addElement(new Double(this.min(10000,r)));
 
            // R7 - classe 2
            vet.addElement(new Double(this.min(21000,r)));
            
           
            // R8 : F.1.2 + F.1.0 + F.1.3 + X.2.1 - X.1.1
            r = getDoubleValue("F01201") + 
                getDoubleValue("F01001") + getDoubleValue("F01301") + 
                getDoubleValue("X00201") - getDoubleValue("X00101");
            vet.addElement(new Double(r));
            setValueInGericoModel("SpeseLavDipSpeseAcqServ", r);
            addRegr(getModel("SpeseLavDipSpeseAcqServ"));
            
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return(vet);
    }
}
