/*
 * Computes average revenue per hour worked. The constructor maps study code plus declaration model
 * to a formula name and invokes it by reflection. The formula sums twelve hour fields and divides
 * revenue by that total. Results and flags go into inherited fields; a zero or invalid denominator
 * gives 0.0 marked non-computable and non-coherent.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 RICAVO MEDIO ORARIO
 */
public class RicMedOra extends Indice {

    private Hashtable tabellaFormule;


    /**
     Costruttore
     @param c oggetto da cui posso richiamare i dati per la formula
     */
    public RicMedOra(Calcolo c) {
        super(c);
        tabellaFormule= new Hashtable();
        carica_tabellaFormule();
        // corrispondenza fra codiceStudio + modelloDichiarazione e formula da calcolare
        try{
            Class[] parametri = new Class[]{};
            Object[] valori = new Object[]{};
            // substring(6) removes the "class " prefix of Class.toString; a study code not in the
            // table leads to a logged exception and no formula run.
            Method t = Class.forName(getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get(c.getCodiceStudio()+modelloDichiarazione), parametri);
            t.invoke(this, valori);}
        catch (Exception e){
             MetodiUtili.logEccezioni(e);
        }

    }


    /**
     carica la tabella formule
     */
    private void carica_tabellaFormule() {
        tabellaFormule.put("TG70U"+_740,"formula1");
        tabellaFormule.put("TG70U"+_750,"formula1");
    }



//--------------------------------------------------
// FORMULE
//--------------------------------------------------


     /** formula1
	 Ricavi/Numero ore lavorate dal personale
	 */
         private void formula1()
                 throws Exception{

                       try{
                            double totOre=0;

			    // Adds the twelve fields D00101 through D01201 into one hour total.
			    totOre = getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301")
				+ getDoubleValue("D00401") + getDoubleValue("D00501") + getDoubleValue("D00601")
				+ getDoubleValue("D00701") + getDoubleValue("D00801") + getDoubleValue("D00901")
				+ getDoubleValue("D01001") + getDoubleValue("D01101") + getDoubleValue("D01201");

            // Example: revenue 90000 over 1800 total hours gives 50.0; if all twelve fields are
            // zero, the division gives infinity or NaN, which the check below catches.
            valoreCalcolato = getRicavi() / totOre;

                            if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) )
                                throw new ArithmeticException();
                            
                            //NEGATIVO!!!
                            if(valoreCalcolato < 0) segno = 1;
                            //INCOERENTE
                            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
           
                      }
                      catch(ArithmeticException ae){
                             valoreCalcolato = 0.0;
                             calcolabile = NON_CALCOLABILE;
                             coerente = NON_COERENTE;
                      }
        }
     
    
    
    

/*******************************************************
 * DESCRIZIONE DELL'INDICE
 *******************************************************/
	
	public String getDescrizione() {
		return "Ricavo medio orario";
	}
	
	
}
