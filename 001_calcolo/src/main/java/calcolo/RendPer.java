package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 RENDIMENTO DELL'ORA
 */
public class RendPer extends Indice {

    /**
     * Maps study code plus declaration model to the name of a private formula method of this
     * class; filled once in the constructor.
     */
    private Hashtable tabellaFormule;


    /**
     Costruttore
     @param c oggetto da cui posso richiamare i dati per la formula
     */
    public RendPer(Calcolo c) {
        super(c);
        tabellaFormule= new Hashtable();
        carica_tabellaFormule();
        // corrispondenza fra codiceStudio + modelloDichiarazione e formula da calcolare
        try{
            Class[] parametri = new Class[]{};
            Object[] valori = new Object[]{};
            // The method name is looked up by study code plus modelloDichiarazione; an unmapped
            // pair gives a null name, getDeclaredMethod then throws, and the exception is only
            // logged, so no formula runs and the inherited result fields stay as the superclass
            // left them.
            Method t = Class.forName(getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get(c.getCodiceStudio()+modelloDichiarazione), parametri);
            // Invoking with empty arrays matches the formula methods, which take no arguments; an
            // exception thrown inside a formula arrives wrapped and is caught and logged below.
            t.invoke(this, valori);}
        catch (Exception e){
             MetodiUtili.logEccezioni(e);
        }

    }


    /**
     carica la tabella formule
     */
    private void carica_tabellaFormule() {
        // Only the _740 and _750 models are mapped; the _750 entries point to formula1_760, so
        // renaming that method breaks the lookup for every _750 study.
        tabellaFormule.put("SG31U"+_740,"formula1_740");
        tabellaFormule.put("SG31U"+_750,"formula1_760");
        tabellaFormule.put("SG32U"+_740,"formula1_740");
        tabellaFormule.put("SG32U"+_750,"formula1_760");
        tabellaFormule.put("SG43U"+_740,"formula1_740");
        tabellaFormule.put("SG43U"+_750,"formula1_760");
        tabellaFormule.put("SG46U"+_740,"formula1_740");
        tabellaFormule.put("SG46U"+_750,"formula1_760");
        tabellaFormule.put("SG47U"+_740,"formula1_740");
        tabellaFormule.put("SG47U"+_750,"formula1_760");
        tabellaFormule.put("SG49U"+_740,"formula1_740");
        tabellaFormule.put("SG49U"+_750,"formula1_760");
    }



//--------------------------------------------------
// FORMULE
//--------------------------------------------------

        /** formula1_740
         indice= (RicaviTot - (Costi variabili + F01001)) / (Numero addetti * 312 * 8)
         */
        
        private void formula1_740()
                throws Exception{

                    try{
                    // The divisor is addetti times 312 days times 8 hours; with 2 addetti that is
                    // 2*312*8 = 4992 hours. Zero addetti give infinity or NaN, which the check
                    // below turns into "not calculable".
                    valoreCalcolato = (  getRicavi()
                                        - ( getCv_1() + getDoubleValue("F01001") )  )
                                      / (  (getNumAdd740_17() * 312)*8 )  ;

                     //si procede a dividere il margine operativo lordo ottenuto per
                     //il numero di addetti impiegato
                    if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) )
                        throw new ArithmeticException();

                    //divido per costante euro = lire
                    valoreCalcolato = valoreCalcolato/1.93627;
                    // min and max are divided here so they share the scale of the converted value;
                    // they must be divided exactly once per path, which is why the catch divides
                    // them too.
                    min = min/1.93627;
                    max = max/1.93627;

                    //NEGATIVO!!!
                    if(valoreCalcolato < 0) segno = 1;
                    //INCOERENTE
                    if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 

                    }
                    catch(ArithmeticException ae){
                           // A failed calculation reports 0, marks the index not calculable and
                           // incoherent, and leaves segno unchanged.
                           valoreCalcolato = 0.0;
                           calcolabile = NON_CALCOLABILE;
                           coerente = NON_COERENTE;

                           //divido per costante euro = lire
                           min = min/1.93627;
                           max = max/1.93627;
                    }
        }
        
        

        /** formula1_760
        indice= (RicaviTot - (Costi variabili + F01001)) / (Numero addetti * 312 * 8)
        */
        private void formula1_760()
                throws Exception{
        
                try{
                    // Same formula as formula1_740 except the addetti count comes from
                    // getNumAdd750760_17.
                    valoreCalcolato = (  getRicavi()
                                         - ( getCv_1() + getDoubleValue("F01001") )
                    )   / (  (getNumAdd750760_17() * 312)*8 );
                    
                     //si procede a dividere il margine operativo lordo ottenuto per
                     //il numero di addetti impiegato
                    if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) )
                        throw new ArithmeticException();
                    
                    //divido per costante euro = lire
                    valoreCalcolato = valoreCalcolato/1.93627;
                    // Bounds are rescaled by the same constant as the value so the range test
                    // compares like with like.
                    min = min/1.93627;
                    max = max/1.93627;
                    
                    //NEGATIVO!!!
                    if(valoreCalcolato < 0) segno = 1;
                    //INCOERENTE
                    if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
    
                }
                catch(ArithmeticException ae){
                    // As in formula1_740, the bounds are still divided on failure so both paths
                    // leave them scaled the same way.
                    valoreCalcolato = 0.0;
                    calcolabile = NON_CALCOLABILE;
                    coerente = NON_COERENTE;
                    
                    //divido per costante euro = lire
                    min = min/1.93627;
                    max = max/1.93627;
                }
        } 

    
/*******************************************************
 * DESCRIZIONE DELL'INDICE
 *******************************************************/
	    public String getDescrizione(){
	        return "Margine Operativo Lordo orario";
	    }

}
