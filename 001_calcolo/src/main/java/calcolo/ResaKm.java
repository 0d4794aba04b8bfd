/*
 * Computes a revenue-per-kilometre index when the object is built. The constructor maps study code
 * plus declaration model to a formula method name and invokes it by reflection. The formula stores
 * its value and flags in inherited fields. A result that is NaN or infinite is replaced by 0.0 and
 * flagged as non-computable.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 RESA CHILOMETRICA
 */
public class ResaKm extends Indice {

    /**
     * Maps the study code plus the model constant to the name of a method declared in this class.
     */
    private Hashtable tabellaFormule;


    /**
     Costruttore
     @param c oggetto da cui posso richiamare i dati per la formula
     */
    public ResaKm(Calcolo c) {
        super(c);
        tabellaFormule= new Hashtable();
        carica_tabellaFormule();
        // corrispondenza fra codiceStudio + modelloDichiarazione e formula da calcolare
        try{
            Class[] parametri = new Class[]{};
            Object[] valori = new Object[]{};
            // substring(6) removes the "class " prefix that Class.toString adds; an unmapped key
            // makes the lookup fail, and the exception is logged, so the result fields keep their
            // inherited values.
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
        // TG72A uses the same formula for both declaration models.
        tabellaFormule.put("TG72A"+_740,"formula2");
        tabellaFormule.put("TG72A"+_750,"formula2");
    }



//--------------------------------------------------
// FORMULE   
//--------------------------------------------------
        

    /** formula1
     RicaviTot / D01401 / 1,93627
     */
    private void formula1()
    throws Exception{
        
        try{
            
            valoreCalcolato = getRicavi() / getDoubleValue("D01401");
            
            if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) )
                throw new ArithmeticException();
            
            //divido per costante euro = lire
            valoreCalcolato = valoreCalcolato/1.93627;
            min = min/1.93627;
            max = max/1.93627;
            
            //NEGATIVO!!!
            if(valoreCalcolato < 0) segno = 1;
            //INCOERENTE
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
            
        }
        catch(ArithmeticException ae){
            valoreCalcolato = 0.0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            //divido per costante euro = lire
            min = min/1.93627;
            max = max/1.93627;
        }
    }



    /** formula2
     RicaviTot / chilometri effettuati
     */
    private void formula2()
    throws Exception{

        try{

            // Example: revenue 90000 over 45000 kilometres in D01001 gives 2.0; zero kilometres
            // gives infinity or NaN, which the check below handles.
            valoreCalcolato = getRicavi() / getDoubleValue("D01001");

            if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) )
                throw new ArithmeticException();

            //NEGATIVO!!!
            if(valoreCalcolato < 0) segno = 1;
            //INCOERENTE
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;

        }
        catch(ArithmeticException ae){
            // On failure the value stays at zero and is marked non-computable and non-coherent.
            valoreCalcolato = 0.0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }


        

    
/*******************************************************
 * DESCRIZIONE DELL'INDICE
 *******************************************************/
	
	public String getDescrizione(){
		return "Resa chilometrica";
	}
	
	
}
