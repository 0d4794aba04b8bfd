package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM47U extends Calcolo
{
    public CalcoloSM47U(Posizione posizione)
    {
        super(posizione);
    }
    
    public Vector getAD()
    {
        // Indicators are appended in a fixed order; each index is an AD position.
        Vector vet = new Vector();      // vettore dei valori calcolati
        try 
        {
        
            double r = 0;


            //SEZIONE B  dati quadro B.0.0.1
            //AD1: B.0.4.1 : servizi alla clientela dell'impresa
            vet.addElement(new Double(getDoubleValue("B00401")));

            //AD2: B.0.6.1 : Sconto medio (in percentuale)
            vet.addElement(new Double(getDoubleValue("B00601")));

            //AD3 : B.0.7.1  : Ore di apertura dell'impresa
            vet.addElement(new Double(getDoubleValue("B00701")));

            //SEZIONE D
            // AD4 : D.0.1.Q + D.0.2.Q + D.0.3.Q + D.0.4.Q + D.0.5.Q +D.0.6.Q +D.0.7.Q +D.0.8.Q +D.0.9.Q +D.1.0.Q +D.1.1.Q +D.1.2.Q+D.1.3.Q+D.1.4.Q +D.1.5.Q 
            r = getDoubleValue("D00101") + getDoubleValue("D00201") +  + getDoubleValue("D00301")   + getDoubleValue("D00401") + getDoubleValue("D00501") + getDoubleValue("D00601") + 
                getDoubleValue("D00701") + getDoubleValue("D00801") + getDoubleValue("D00901")   + getDoubleValue("D01001") + getDoubleValue("D01101") + getDoubleValue("D01201") + 
                getDoubleValue("D01301")  + getDoubleValue("D01401")  + getDoubleValue("D01501");
            vet.addElement(new Double(r));

            //AD5: D.2.9.F + D.3.0.F + D.3.1.F + D.3.2.F +D.3.3.F + D.3.4.F + D.3.5.F + D.3.6.F +D.3.7.F
            r = getDoubleValue("D02901") + getDoubleValue("D03001") +  + getDoubleValue("D03101")   + getDoubleValue("D03201") + getDoubleValue("D03301") + getDoubleValue("D03401") + 
                getDoubleValue("D03501") + getDoubleValue("D03601") + getDoubleValue("D03701");
            vet.addElement(new Double(r));

            //AD6 :    D.3.8.F + D.3.9.F +D.4.0.F +D.4.1.F
            r = getDoubleValue("D03801") + getDoubleValue("D03901") +  + getDoubleValue("D04001")   + getDoubleValue("D04101");
            vet.addElement(new Double(r));

            //AD7 : D.5.4 : Attivita virtuale
            vet.addElement(new Double(getDoubleValue("D05401")));

            //AD8 : Righe:   D.5.5 : Conto di terzi
            vet.addElement(new Double(getDoubleValue("D05501")));

            //AD9 :   D.4.6 : Tecniche di vendita sul punto vendita
            vet.addElement(new Double(getDoubleValue("D04601")));

            //AD10 : D.4.7 : Vendita mediante contatto diretto e personale dei venditori
            vet.addElement(new Double(getDoubleValue("D04701")));
            //AD11 : Tecniche di comunicazione - D.4.9 
            vet.addElement(new Double(getDoubleValue("D04901")));

            //AD12 : Assistenza al cliente (subordinata di almeno un addetto) - D.4.8 
            vet.addElement(new Double(getDoubleValue("D04801")));
            
            //AD13 : D.6.2
            vet.addElement(new Double(getDoubleValue("D06201")));
            
            //AD14 :     D.7.1 Valutazione della vendita di materiale di comunicazione, cortesia e servizio
            vet.addElement(new Double(getDoubleValue("D07101")));

            //AD15 :    D.7.3 :  Ampiezza della vendita di materiale di comunicazione, cortesia e servizio 
            vet.addElement(new Double(getDoubleValue("D07301")));

            //AD16 : D.7.2 ampiezza della gamma/ assortimento 
            vet.addElement(new Double(getDoubleValue("D07201")));

            //AD17 : D.8.8 : reperimento della immobiliare
            vet.addElement(new Double(getDoubleValue("D08801")));



        } catch (Exception e) {
            // Logged only; the returned vector may be short.
            MetodiUtili.logEccezioni(e);
        }
        return(vet);
    }
    
    public String[] getDescrizioniGruppiOmogenei()
    {
        String  descrizioni[] =
        {
            "Negozi di forniture nautiche",
            "Negozi di vendita al dettaglio di motori, di natanti e barche",
            "Negozi di grandi dimensioni"
        };
        return descrizioni;
    }
    
    public Vector getRegressione()
    {
        // R values and addRegr calls keep a fixed order.
        Vector vet = new Vector();      // vettore dei valori calcolati
        double r = 0;                   // Appoggio
        try 
        {           
            // creazione dei valori per la regressione
            
            // R1 : Valore della produzione
             r  = max(getDoubleValue("F00101") + getDoubleValue("F00901") - 
                      getDoubleValue("F00501"), 0);
            vet.addElement(new Double(r));           // valore di R di ingresso per depositarlo AD
            setValueInGericoModel("Cv", r);         // valore di R di ingresso per la classe GericoModel
            addRegr(getModel("Cv"));                // al di la della retta di regressione
            
            // R2 : classe 1
            vet.addElement(new Double(this.min(190000,r)));
            
            // R3 : classe 2
            vet.addElement(new Double(this.min(270000,r)));
            
             // R4 : F.1.0 + F.1.3 - Costo per la produzione di servizi (compreso il trasporto)
            //    Spese per l'acquisizione di servizi 
            r = getDoubleValue("F01001") + getDoubleValue("F01301"); 
            vet.addElement(new Double(r));
            setValueInGericoModel("CostoProdServSpesAcquServ", r);
            addRegr(getModel("CostoProdServSpesAcquServ"));
            
             // R5 : F.1.1 - Costo per l'acquisto di beni strumentali 
            r = getDoubleValue("F01101"); 
            vet.addElement(new Double(r));
            setValueInGericoModel("Beni", r);
            addRegr(getModel("Beni"));
            
           // R6 : F.1.2 + X.2.1 - X.1.1 Spese per prestazioni di lavoro dipendente
            r = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
            vet.addElement(new Double(r));
            setValueInGericoModel("SpeseLavDip", r);
            addRegr(getModel("SpeseLavDip"));

            // R7 - Numero di soci - ( A.2.3 + A.2.5 - 1 )
            if( getDoubleValue("A01101") == 0 )
                r = getDoubleValue("A00901");
            else
                r = getDoubleValue("A00901") + getDoubleValue("A01101") - 1; 

           vet.addElement(new Double(r));
           // Passed as a double, unlike the int member counts in the other classes.
           setValueInGericoModel("SociPrevAssoPrev", r);
           addRegr(getModel("SociPrevAssoPrev"));
             
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return(vet);
    }
}
