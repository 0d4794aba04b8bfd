/*
 * Computes one capital-return index per instance. The constructor loads a table from study code
 * plus declaration model to the name of a private formula method, then looks that name up and runs
 * it by reflection. Each formula divides a revenue or value-added figure by a stock total. A NaN
 * or infinite result becomes 0.0 and is flagged as non-computable; any other result gets its sign
 * and its position against min and max recorded. All results land in fields inherited from Indice,
 * so they are set once the constructor returns.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 RESA DEL CAPITALE
 */
public class ResaCap extends Indice {

    /**
     * Keys are the study code joined with the model constant; values are exact method names
     * declared in this class, so renaming a formula method requires updating this table.
     */
    private Hashtable tabellaFormule;


    /**
     Costruttore
     @param c oggetto da cui posso richiamare i dati per la formula
     */
    public ResaCap(Calcolo c) {
        super(c);
        tabellaFormule= new Hashtable();
        // Must run before the lookup below, which reads this table.
        carica_tabellaFormule();
        // corrispondenza fra codiceStudio + modelloDichiarazione e formula da calcolare
        try{
            Class[] parametri = new Class[]{};
            Object[] valori = new Object[]{};
            // Class.toString gives "class " followed by the full name, so substring(6) strips that
            // prefix before Class.forName; a key missing from the table makes get return null and
            // the method lookup throw, which is caught and logged, leaving the inherited result
            // fields as they were.
            Method t = Class.forName(getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get(c.getCodiceStudio()+modelloDichiarazione), parametri);
            // Formulas take no arguments and return nothing; they pass their results back only
            // through the inherited result fields.
            t.invoke(this, valori);}
        catch (Exception e){
             MetodiUtili.logEccezioni(e);
        }

    }


    /**
     carica la tabella formule
     */
    private void carica_tabellaFormule() {
        // For every study code listed, the _740 and _750 entries name the same formula, so the
        // declaration model does not change which formula runs here.
        tabellaFormule.put("SD04B"+_740,"formula1");
        tabellaFormule.put("SD04B"+_750,"formula1");
        // The SG61 codes use formula2, which divides by the stock figure with discounts instead of
        // the plain stock total.
        tabellaFormule.put("SG61A"+_740,"formula2");
        tabellaFormule.put("SG61A"+_750,"formula2");
        tabellaFormule.put("SG61B"+_740,"formula2");
        tabellaFormule.put("SG61B"+_750,"formula2");
        tabellaFormule.put("SG61C"+_740,"formula2");
        tabellaFormule.put("SG61C"+_750,"formula2");
        tabellaFormule.put("SG61D"+_740,"formula2");
        tabellaFormule.put("SG61D"+_750,"formula2");
        tabellaFormule.put("SG61E"+_740,"formula2");
        tabellaFormule.put("SG61E"+_750,"formula2");
        tabellaFormule.put("SG61F"+_740,"formula2");
        tabellaFormule.put("SG61F"+_750,"formula2");
        tabellaFormule.put("SG61G"+_740,"formula2");
        tabellaFormule.put("SG61G"+_750,"formula2");
        tabellaFormule.put("SG61H"+_740,"formula2");
        tabellaFormule.put("SG61H"+_750,"formula2");
        // The order of the puts does not matter: each key appears once, and a repeated key would
        // simply overwrite the earlier value.
        tabellaFormule.put("SG68U"+_740,"formula5");
        tabellaFormule.put("SG68U"+_750,"formula5");
        tabellaFormule.put("SG67U"+_740,"formula3");
        tabellaFormule.put("SG67U"+_750,"formula3");
        tabellaFormule.put("SD09E"+_740,"formula4");
        tabellaFormule.put("SD09E"+_750,"formula4");
        tabellaFormule.put("SG50U"+_740,"formula5");
        tabellaFormule.put("SG50U"+_750,"formula5");
        tabellaFormule.put("SD20U"+_740,"formula4");
        tabellaFormule.put("SD20U"+_750,"formula4");
        tabellaFormule.put("SD32U"+_740,"formula4");
        tabellaFormule.put("SD32U"+_750,"formula4");
        tabellaFormule.put("SD34U"+_740,"formula4");
        tabellaFormule.put("SD34U"+_750,"formula4");
        tabellaFormule.put("SG79U"+_740,"formula5");
        tabellaFormule.put("SG79U"+_750,"formula5");
        tabellaFormule.put("SG83U"+_740,"formula5");
        tabellaFormule.put("SG83U"+_750,"formula5");
        tabellaFormule.put("SG81U"+_740,"formula5");
        tabellaFormule.put("SG81U"+_750,"formula5");
        tabellaFormule.put("TG61A"+_740,"formula5");
        tabellaFormule.put("TG61A"+_750,"formula5");
        tabellaFormule.put("TG61F"+_740,"formula5");
        tabellaFormule.put("TG61F"+_750,"formula5");
        tabellaFormule.put("TG61H"+_740,"formula5");
        tabellaFormule.put("TG61H"+_750,"formula5");
        tabellaFormule.put("TG61B"+_740,"formula5");
        tabellaFormule.put("TG61B"+_750,"formula5");
        tabellaFormule.put("TG61C"+_740,"formula5");
        tabellaFormule.put("TG61C"+_750,"formula5");
        tabellaFormule.put("TG61E"+_740,"formula5");
        tabellaFormule.put("TG61E"+_750,"formula5");
        tabellaFormule.put("TG61D"+_740,"formula5");
        tabellaFormule.put("TG61D"+_750,"formula5");
        tabellaFormule.put("TG61G"+_740,"formula5");
        tabellaFormule.put("TG61G"+_750,"formula5");
    }



//--------------------------------------------------
// FORMULE
//--------------------------------------------------
    
         
    /** formula1 =  (RicaviTot - Costi variabili) / StockTot
     */
    private void formula1()
    throws Exception{
        
        try{
            
            // Example: revenue 120000, variable costs 45000 and stock 25000 give (120000 - 45000)
            // / 25000 = 3.0.
            valoreCalcolato = ( getRicavi() - getCv_1() ) / getStock();
            
            // Floating-point division by zero does not throw; it yields infinity, or NaN for 0/0,
            // so those results are turned into an exception to reach the non-computable branch.
            if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) )
                throw new ArithmeticException();
            
            //NEGATIVO!!!
            if(valoreCalcolato < 0) segno = 1;
            //INCOERENTE
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
            
        }
        catch(ArithmeticException ae){
            // On failure the value is reset to 0.0 and the index is marked both non-computable and
            // non-coherent, so callers can tell it apart from a real zero.
            valoreCalcolato = 0.0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
   }


    /** formula2 =  RicaviTot / Stock con sconti
     */
    private void formula2()
    throws Exception{
        
        try{
            
            // Example: revenue 80000 over a discounted stock of 16000 gives 5.0; a zero discounted
            // stock falls into the catch below.
            valoreCalcolato = getRicavi() / getStock_Sconti();
            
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

    
    /** formula3 =  ValoreAggiunto / StockTot
     */
    private void formula3()
    throws Exception{
        
        try{
            
            // Uses value added rather than revenue as the numerator, so a negative value added
            // gives a negative index and sets segno to 1.
            valoreCalcolato = getValoreAggiunto() / getStock();
            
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
    
    
    /** formula4 =  (RicaviTot - Costi variabili di produzione) / StockTot
     */
    private void formula4()
    throws Exception{
        
        try{
            
            // Subtracts only the production variable costs, whereas formula1 subtracts the full
            // variable costs.
            valoreCalcolato = ( getRicavi() - getCvProd_1() ) / getStock();
            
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
    

    /** formula5 =  RicaviTot / StockTot
     */
    private void formula5()
    throws Exception{
        
        try{
            
            // Example: revenue 60000 over stock 20000 gives 3.0, which is then checked against the
            // inherited min and max bounds.
            valoreCalcolato = getRicavi() / getStock();
            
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
		return "Resa del capitale";
	}
	
	
}
