/*
 * Computes one index, revenue times F00201 divided by B02601, as soon as the object is built, and
 * stores the value and its sign and coherence flags in fields inherited from Indice.
 */
package calcolo;

import common.MetodiUtili;

/**
 RESA DELLA CAMERA
 */
public class ResCam extends Indice {
    
    /**
     Costruttore
     @param c oggetto da cui posso richiamare i dati per la formula
     */
    public ResCam(Calcolo c) {
        super(c);
        
        try{
            // Runs the single formula directly, with no lookup by study code or model; any other
            // exception it raises is logged here, not rethrown.
            formula();
       }
       catch (Exception e){
            MetodiUtili.logEccezioni(e);
       }

    }
    

    
//--------------------------------------------------
// FORMULE   
//--------------------------------------------------
                    
    /** formula
	 indice =  RicaviTot * F00201 / B02601
	 */
	private void formula()
	throws Exception{

	    try{
            
            // Example: revenue 50000, F00201 300 and B02601 1000 give 15000; a zero B02601 yields
            // infinity or NaN, which the next check turns into the non-computable case.
            valoreCalcolato = getRicavi() * getDoubleValue("F00201") / getDoubleValue("B02601");
            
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
	
	public String getDescrizione(){
		return "Resa della camera";
	}
	
	
}
