/*
 * Computes revenue divided by the E00501 figure for the mapped study code. The constructor looks
 * up the formula name for study code plus declaration model and invokes it by reflection. The
 * formula writes its value, sign and coherence flags into inherited fields.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 RESA DEL RIUNITO
 */
public class ResaRiu extends Indice {

    private Hashtable tabellaFormule;


    /**
     Costruttore
     @param c oggetto da cui posso richiamare i dati per la formula
     */
    public ResaRiu(Calcolo c) {
        super(c);
        tabellaFormule= new Hashtable();
        carica_tabellaFormule();
        // corrispondenza fra codiceStudio + modelloDichiarazione e formula da calcolare
        try{
            Class[] parametri = new Class[]{};
            Object[] valori = new Object[]{};
            // substring(6) strips the "class " prefix from Class.toString; a missing key causes an
            // exception that is caught and logged, and no formula runs.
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
        tabellaFormule.put("TK21U"+_740,"formula1");
        tabellaFormule.put("TK21U"+_750,"formula1");
    }



//--------------------------------------------------
// FORMULE
//--------------------------------------------------


    /** formula1
     Ricavi/Numero di riuniti presenti
     */
    private void formula1()
    throws Exception{
        
        try{

            // When tipoReddito is 2, the numerator is the G00701 field instead of total revenue.
            if (calcolo.tipoReddito == 2){
                // Example: G00701 60000 and E00501 3 give 20000; an E00501 of zero yields infinity
                // or NaN and ends in the catch.
                valoreCalcolato = getDoubleValue("G00701") / getDoubleValue("E00501");
            }
            else
                valoreCalcolato = getRicavi() / getDoubleValue("E00501");
            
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
		return "Resa del riunito";
	}
	
	
}
