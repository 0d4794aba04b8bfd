/*
 * Computes one capital-yield ratio for a record. The constructor builds a table that maps a study
 * code plus a declaration model to a formula method name, then invokes that method by reflection
 * on this object. Each formula reads figures through getters inherited from Indice and writes
 * valoreCalcolato. It sets segno for a negative result and sets the flags calcolabile and coerente
 * when the value is unusable or out of range. The five formulas share one validation pattern and
 * differ only in numerator and denominator.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class ResaCap extends Indice{
    /**
     * Keys are a study code concatenated with the inherited _740 or _750 constant; values are
     * names of no-argument methods declared in this class.
     */
    private Hashtable tabellaFormule=new Hashtable();
    public ResaCap(Calcolo calcoloInput){
        super(calcoloInput);
        // The table is filled before the reflective lookup needs it; the field initializer has
        // already run once super returns, so the table exists here.
        caricaTabellaFormule();
       
        // The study code and modelloDichiarazione together select the formula, and
        // getDeclaredMethod finds only methods declared on the runtime class. Any failure,
        // including a key with no table entry, is caught and logged, and then no formula runs.
        try{
            // rimuove il prefisso "class " dal nome della classe
           Class.forName(this.getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get(calcoloInput.getCodiceStudio()+modelloDichiarazione)).invoke(this);
         
        }catch(Exception e){
            MetodiUtili.logEccezioni(e);
        }
    }
    private void caricaTabellaFormule(){
        // Both declaration models of every SG61 variant map to formula2, and these are the only
        // codes here that divide by getStock_Sconti.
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
       
        // SG68U, like SG50U, SG79U, SG83U, SG81U and every TG61 variant, uses formula5, which is
        // getRicavi over getStock.
        tabellaFormule.put("SG68U"+_740,"formula5");
        tabellaFormule.put("SG68U"+_750,"formula5");
        
        tabellaFormule.put("SG67U"+_740,"formula3");
        tabellaFormule.put("SG67U"+_750,"formula3");
        
        // SD09E and SD20U use formula4, which subtracts getCvProd_1 from getRicavi before dividing
        // by getStock.
        tabellaFormule.put("SD09E"+_740,"formula4");
        tabellaFormule.put("SD09E"+_750,"formula4");
        tabellaFormule.put("SD20U"+_740,"formula4");
        tabellaFormule.put("SD20U"+_750,"formula4");
        
        tabellaFormule.put("SG50U"+_740,"formula5");
        tabellaFormule.put("SG50U"+_750,"formula5");
        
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
    
    /**
     * Every formula follows this pattern. The division either throws ArithmeticException or yields
     * a NaN or infinite value, which is rethrown as ArithmeticException, so both cases end in the
     * catch. For example, getRicavi 120000, getCv_1 20000 and getStock 50000 give 2.0, while
     * getStock 0 ends in the catch.
     */
    protected void formula1() throws Exception{
        try{
            valoreCalcolato=(getRicavi()-getCv_1())/getStock();
                
            if (Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            // segno is only ever set to 1 here and is never cleared; it does not affect coerente.
            if (valoreCalcolato<0)
                segno = 1;
            // The NaN test must come first, because every comparison with NaN is false and a NaN
            // would pass this range check unflagged. Values equal to min or max stay coherent.
            if(valoreCalcolato<min || valoreCalcolato>max)
                coerente = NON_COERENTE;
        }catch(ArithmeticException e){
            // All three fields are set together, so a failed index always reads as 0.0 with
            // NON_CALCOLABILE and NON_COERENTE.
            valoreCalcolato = 0.0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }
    /**
     * getRicavi divided by getStock_Sconti; for example, 90000 over 30000 gives 3.0.
     */
    protected void formula2() throws Exception{
        try{
            valoreCalcolato=getRicavi()/getStock_Sconti();
                
            if (Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato<0)
                segno = 1;
            if(valoreCalcolato<min || valoreCalcolato>max)
                coerente = NON_COERENTE;
        }catch(ArithmeticException e){
            valoreCalcolato = 0.0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }
    /**
     * getValoreAggiunto over getStock, chosen only for SG67U. A negative getValoreAggiunto with
     * positive stock gives a negative ratio and sets segno.
     */
    protected void formula3() throws Exception{
        try{
            valoreCalcolato=getValoreAggiunto()/getStock();
                
            if (Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato<0)
                segno = 1;
            if(valoreCalcolato<min || valoreCalcolato>max)
                coerente = NON_COERENTE;
        }catch(ArithmeticException e){
            valoreCalcolato = 0.0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }
    /**
     * With getRicavi 100000, getCvProd_1 40000 and getStock 20000, the result is 60000 / 20000 =
     * 3.0.
     */
    protected void formula4() throws Exception{
        try{
            valoreCalcolato=(getRicavi()-getCvProd_1())/getStock();
                
            if (Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato<0)
                segno = 1;
            if(valoreCalcolato<min || valoreCalcolato>max)
                coerente = NON_COERENTE;
        }catch(ArithmeticException e){
            valoreCalcolato = 0.0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }
    /**
     * The formula used by most table keys. getRicavi 150000 over getStock 60000 gives 2.5.
     */
    protected void formula5() throws Exception{
        try{
            valoreCalcolato=getRicavi()/getStock();
                
            if (Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato<0)
                segno = 1;
            if(valoreCalcolato<min || valoreCalcolato>max)
                coerente = NON_COERENTE;
        }catch(ArithmeticException e){
            valoreCalcolato = 0.0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }
    /**
     * ResaCapAS returns the same label.
     */
    public String getDescrizione(){
        return "Resa del capitale";
    }
    
}
