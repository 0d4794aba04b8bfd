package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM44U extends Calcolo
{
    public CalcoloSM44U(Posizione posizione)
    {
        super(posizione);
    }
    
    public Vector getAD()
    {
        // Element order is the contract: each AD value is appended at a fixed index, so inserting,
        // removing or reordering an addElement shifts every later indicator.
        Vector vet = new Vector();          // vettore dei valori calcolati
        try 
        {
            // calcolo per i punteggi in AD
            
            double d = 0;
            
            // AD1: Numero addetti dell'impresa
            d  = getDoubleValue("A00101") + getDoubleValue("A00201") + 
                 getDoubleValue("A00301") + getDoubleValue("A00401");
            vet.addElement(new Double(d));
            
            // AD2: Numero addetti per l'esercizio non prevalente
            // Esiste il codice fiscale dell'impresa sul quadro A2.1
            if( ((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc() )
            {
                d = getDoubleValue("A00501") + getDoubleValue("A00701") + 
                    getDoubleValue("A00901");
            }
            else // Non esiste il codice fiscale dell'impresa sul quadro A2.1
            {
                d = getDoubleValue("A00501") + getDoubleValue("A00901") + 
                    getDoubleValue("A01301");
                // The A01101 group counts one member less when present: a value of 3 adds 2, while
                // 0 adds nothing instead of -1.
                if( getDoubleValue("A01101") > 0 )
                    d += getDoubleValue("A01101") - 1;
            }
            vet.addElement(new Double(d));
            
            // Metto a zero le variabili locali 
            double f, t1;
            // The chained assignment resets d, which still holds AD2, before the loop accumulates
            // into it.
            d = f = t1 = 0;
            
            // Ciclo sui quadri multipli
            for (int i = 0 ; i < posizione.getNumeroQuadriMultipli(); i++)
            {
                // Columns 3, 4 and 6 of each multiple frame are parsed as numbers; a null or
                // non-numeric string throws, the catch logs it, and the vector returned holds only
                // the indicators added so far.
                f += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
                t1 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue();
                d += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(6)).doubleValue();
            }
            
            // AD3: Esercizio di riferimento - Superficie di vendita
            vet.addElement(new Double(f));
            
            // AD4: Esercizio di riferimento - Superficie di vendita
            vet.addElement(new Double(t1));
            
            // AD5: Totale superficie utilizzata dall'impresa
            vet.addElement(new Double(d));
            
            // AD6: Valore delle scorte al 31/12 espresso in euro/migliaia
            d = getDoubleValue("D05601") + getDoubleValue("D05701") +
                getDoubleValue("D05801");
            
            vet.addElement(new Double(d));

            
            // AD7 and AD8 take the D00101/D00201 values only when both D02501 and D02601 are zero;
            // AD9 and AD10 take them only when either equals exactly 1, so other nonzero codes
            // zero all four.
            if(getDoubleValue("D02501") == 0 && getDoubleValue("D02601") == 0 )
                d = getDoubleValue("D00101");
            else
                d = 0;
            //AD7 : Totale TV- Codice 2: essere free shop (D.2.5) ed essere corner-shop (D.2.6)
            vet.addElement(new Double(d));

            if(getDoubleValue("D02501") == 0 && getDoubleValue("D02601") == 0 )
                d = getDoubleValue("D00201");
            else
                d = 0;
            //AD8 : Computer e software- Codice 2: essere free shop (D.2.5) ed essere corner-shop (D.2.6)
            vet.addElement(new Double(d));
            
            if (getDoubleValue("D02501") == 1 || getDoubleValue("D02601") == 1 ) 
                d = getDoubleValue("D00101");
            else
                d = 0;
            //AD9 : Totale TV- Codice 1: essere free shop (D.2.5) oppure essere corner-shop (D.2.6)
            vet.addElement(new Double(d));

            if (getDoubleValue("D02501") == 1 || getDoubleValue("D02601") == 1 ) 
                d = getDoubleValue("D00201");
            else
                d = 0;
            //AD10 : Computer e software - Codice 1: essere free shop (D.2.5) oppure essere corner-shop (D.2.6)
            vet.addElement(new Double(d));  

            //AD11 : Computer
            vet.addElement(new Double(getDoubleValue("D00301")));
     
            //AD12 : Computer Portatili
            vet.addElement(new Double(getDoubleValue("D00401")));

            //AD13 : Fotocamere digitali
            vet.addElement(new Double(getDoubleValue("D00601")));

            //AD14 : Stampanti
            vet.addElement(new Double(getDoubleValue("D00701")));

            //AD15 : Stampatic
            vet.addElement(new Double(getDoubleValue("D00801")));

            //AD16 : Plotter
            vet.addElement(new Double(getDoubleValue("D00901")));

            //AD17 : Altre periferiche
            vet.addElement(new Double(getDoubleValue("D01001")));

              // AD18: D.1.9 Fax
            vet.addElement(new Double(getDoubleValue("D01901")));

            // AD19: D.2.0 Gadget elettronici
            vet.addElement(new Double(getDoubleValue("D02001")));

            // AD20: D.2.1 Fotocopiatrici
            vet.addElement(new Double(getDoubleValue("D02101")));

            // AD21: D.2.3 Servizi alla clientela
            vet.addElement(new Double(getDoubleValue("D02301")));

            // AD22: D.2.5 Free shop
            vet.addElement(new Double(getDoubleValue("D02501")));

            // AD23: D.2.6 Corner-shop
            vet.addElement(new Double(getDoubleValue("D02601")));

            // AD24: D.4.2 Sconto medio (in percentuale)
            vet.addElement(new Double(getDoubleValue("D04201")));
            
            // AD25: D.4.2 * D.4.6 
            d  = getDoubleValue("D04201") * getDoubleValue("D04601");
            vet.addElement(new Double(d));

        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so callers must tolerate a shorter vector than
            // the full AD list.
            MetodiUtili.logEccezioni(e);
        }
        return(vet);
    }
    
    public double[] getClustersTerritoriali()
    {
        // Cluster counts are computed once and cached in clustersTerritoriali; later calls return
        // the same array even if the frames change.
        if(clustersTerritoriali == null)
        {
            // Ciclo sui quadri multipli
            String comune = "";
            double c0=0, c1=0, c2=0, c3=0, c4=0, c5=0, c6=0;
            
            // Counts frames per territorial cluster code 1 to 7 into slots 0 to 6; any other code
            // and blank town names are not counted, so the slot sum can be below the frame count.
            for (int i = 0 ; i < posizione.getNumeroQuadriMultipli(); i++)
            {
                // Si prende il nome del Comune
                comune = (String)posizione.getQuadroMultiplo(i,0).elementAt(1);
                
                // Controlla se il comune e valido
                if (comune == "" || comune.trim().equals(""))
                    continue;
                
                // Classificazione in cluster territoriali
                int ct = CalcoloSet.getClusterTerritoriale("comtr.txt", comune);
                
                // Gruppi territoriali
                c0 = (ct==1) ? c0+1 : c0;
                c1 = (ct==2) ? c1+1 : c1;
                c2 = (ct==3) ? c2+1 : c2;
                c3 = (ct==4) ? c3+1 : c3;
                c4 = (ct==5) ? c4+1 : c4;
                c5 = (ct==6) ? c5+1 : c5;
                c6 = (ct==7) ? c6+1 : c6;
            }   
        
            clustersTerritoriali = 
                    new double []{c0, c1, c2, c3, c4, c5, c6};
        }
        
        return clustersTerritoriali;
    }

    
    public String[] getDescrizioniGruppiOmogenei()
    {
        // Order matches the homogeneous group numbering, so index i describes group i+1.
        String  descrizioni[] =
        {
            "Esercizi commerciali multispecializzati di dimensioni medio-grandi",
            "Piccoli esercizi commerciali specializzati nella vendita di computer e software",
            "Esercizi commerciali in franchising di grandi dimensioni con assortimento focalizzato sulla vendita di prodotti informatici",
            "Piccoli esercizi commerciali specializzati nella vendita di macchine per ufficio",
            "Esercizi commerciali di dimensioni medio-piccole specializzati nella vendita di computer e software con prestazione di servizi informatici",
            "Grandi esercizi commerciali con assortimento focalizzato sui mobili per ufficio"
        };
        return descrizioni;
    }
    
    public Vector getRegressione()
    {
        // Same index contract as getAD: each R value has a fixed position, and most are also
        // pushed into the model with addRegr in the same order.
        Vector vet = new Vector();          // vettore dei valori calcolati
        double r = 0;                       // Appoggio
        try
        {
            // creazione dei valori per la regressione

            // -------------------------------------------------------
            // R1 : Valore della produzione
            // -------------------------------------------------------
            r = max(getDoubleValue("F00101") + getDoubleValue("F00901") - 
                  getDoubleValue("F00501"), 0);
            vet.addElement(new Double(r));          // valore di R di ingresso per depositarlo AD
            
            setValueInGericoModel("Cv", r);         // valore di R di ingresso per la classe GericoModel
            addRegr(getModel("Cv"));                // al di la della retta di regressione
                
            // -------------------------------------------------------
            // R2 : Valore della produzione ponderato sui cluster territoriali 1 e 4
            // -------------------------------------------------------
            double d = 0.0;
            // R2 weights production by the share of frames in clusters 1 and 4; e.g. r 200000 with
            // 1 of 4 frames in those clusters gives 50000. With no frames the division is skipped
            // and R2 stays 0.
            double t1 = posizione.getNumeroQuadriMultipli();
            
            if(t1 > 0)
                d = r * (getClustersTerritoriali()[0] + getClustersTerritoriali()[3])/t1;
   
            vet.addElement(new Double(d));
            
            // -------------------------------------------------------
            // R3 : classe 1
            // -------------------------------------------------------            
            vet.addElement(new Double(min(105000, r)));
            
            // -------------------------------------------------------
            // R4 : classe 2
            // -------------------------------------------------------   
            vet.addElement(new Double(min(220000, r)));
            
            // -------------------------------------------------------
            //R5 : classe 3 - valore di R ridotto a = 330 M
            // -------------------------------------------------------   
            vet.addElement(new Double(min(330000, r)));
            
            // -------------------------------------------------------
            // R6 : classe 4 - valore di R ridotto a = 620 M
            // -------------------------------------------------------  
            vet.addElement(new Double(min(620000, r)));
            
            // -------------------------------------------------------
            // R7 : Numero di soci (A.2.3 + A.2.5 + A.2.7 - 1)
            // -------------------------------------------------------              
            if(getDoubleValue("A01101") == 0 )
                r = getDoubleValue("A00701") + getDoubleValue("A00901");
            else
                r = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
            
            vet.addElement(new Double(r));
            
            // The member count is truncated to int for the model, while the vector keeps the
            // double.
            setValueInGericoModel("AssoSociColl", (int)r);
            addRegr(getModel("AssoSociColl"));
             
            // -------------------------------------------------------
            // R8 : F.1.0 + F.1.3 - Costo per la produzione di servizi (compreso il trasporto)
            // Spese per l'acquisizione di servizi 
            // -------------------------------------------------------    
            r = getDoubleValue("F01001") + getDoubleValue("F01301"); 
            vet.addElement(new Double(r));
       
            setValueInGericoModel("CostoProdServSpesAcquServ", r);
            addRegr(getModel("CostoProdServSpesAcquServ"));
                        
            // -------------------------------------------------------
            // R9 : F.1.1 - Costo per l'acquisto di beni strumentali 
            // -------------------------------------------------------  
            r = getDoubleValue("F01101"); 
            // The vector gets the square root of F01101 (0 for non-positive values) but the model
            // receives the raw value.
            if(r > 0)
                d = Math.sqrt(r);
            else
                d = 0;
            vet.addElement(new Double(d));
            
            setValueInGericoModel("Beni", r);
            addRegr(getModel("Beni"));
                
            // -------------------------------------------------------
            // R10 : F.1.2 + X.2.1 - X.1.1 Spese per prestazioni di lavoro 
            // dipendente 
            // -------------------------------------------------------   
            r = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
            vet.addElement(new Double(r));
               
            setValueInGericoModel("SpeseLavDip", r);
            addRegr(getModel("SpeseLavDip"));
            
            // -------------------------------------------------------
            // R11 : Valore della produzione per fotocopiatrici
            // -------------------------------------------------------              
            r = (max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0) * getDoubleValue("D02101"))/100;
            vet.addElement(new Double(r));

            setValueInGericoModel("CvFotocopiatrici", r);
            addRegr(getModel("CvFotocopiatrici"));
            
            // -------------------------------------------------------
            // R12 : Servizi alla clientela
            // -------------------------------------------------------              
            r = (max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0) * getDoubleValue("D02301"))/100;
            vet.addElement(new Double(r));
     
            setValueInGericoModel("CvServizi", r);
            addRegr(getModel("CvServizi"));

            // -------------------------------------------------------
            // R13 : Computer e software
            // -------------------------------------------------------              
            r = (max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0) * getDoubleValue("D00201"))/100;
            vet.addElement(new Double(r));

            setValueInGericoModel("CvSoftware", r);
            addRegr(getModel("CvSoftware"));
      
            // sezione del territorio di appartenenza
            impostaTerrPonderata();
            
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return(vet);
    }
}
