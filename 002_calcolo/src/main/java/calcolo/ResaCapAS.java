/*
 * Counterpart of ResaCap built on IndiceAS. The constructor passes the CalcoloAS and the data
 * array to the superclass, then calls the inherited calcolaIndice. This class supplies the formula
 * table through the overridden caricaTabellaFormule and offers the same five ratios as ResaCap,
 * taking each term from sommaMetodo by getter name. getClassIndice points back at ResaCap.
 * Validation matches ResaCap: an ArithmeticException or a NaN or infinite result gives 0.0 with
 * NON_CALCOLABILE and NON_COERENTE.
 */
package calcolo;

public class ResaCapAS extends IndiceAS{
    public ResaCapAS(CalcoloAS calcoloAs,double[] dati){
       super(calcoloAs,dati);
       // calcolaIndice runs only after super returns, so whatever IndiceAS sets in its constructor
       // is already in place when a formula reads it.
       calcolaIndice();
    }
    /**
     * The inherited table is cleared first so that only these entries remain. Each value is a
     * one-element String array holding a formula method name. The keys are a subset of ResaCap's,
     * all mapped to formula5; SG50U and the SG61, SG67U, SD09E and SD20U codes have no entry here.
     */
    protected void caricaTabellaFormule(){
        tabellaFormule.clear();
        
        tabellaFormule.put("SG68U"+_740,new String[]{"formula5"});
        tabellaFormule.put("SG68U"+_750,new String[]{"formula5"});
        tabellaFormule.put("SG79U"+_740,new String[]{"formula5"});
        tabellaFormule.put("SG79U"+_750,new String[]{"formula5"});
        tabellaFormule.put("SG81U"+_740,new String[]{"formula5"});
        tabellaFormule.put("SG81U"+_750,new String[]{"formula5"});
        tabellaFormule.put("SG83U"+_740,new String[]{"formula5"});
        tabellaFormule.put("SG83U"+_750,new String[]{"formula5"});
        
        tabellaFormule.put("TG61A"+_740,new String[]{"formula5"});
        tabellaFormule.put("TG61A"+_750,new String[]{"formula5"});
        tabellaFormule.put("TG61F"+_740,new String[]{"formula5"});
        tabellaFormule.put("TG61F"+_750,new String[]{"formula5"});
        tabellaFormule.put("TG61H"+_740,new String[]{"formula5"});
        tabellaFormule.put("TG61H"+_750,new String[]{"formula5"});
        tabellaFormule.put("TG61B"+_740,new String[]{"formula5"});
        tabellaFormule.put("TG61B"+_750,new String[]{"formula5"});
        tabellaFormule.put("TG61C"+_740,new String[]{"formula5"});
        tabellaFormule.put("TG61C"+_750,new String[]{"formula5"});
        tabellaFormule.put("TG61E"+_740,new String[]{"formula5"});
        tabellaFormule.put("TG61E"+_750,new String[]{"formula5"});
        tabellaFormule.put("TG61D"+_740,new String[]{"formula5"});
        tabellaFormule.put("TG61D"+_750,new String[]{"formula5"});
        tabellaFormule.put("TG61G"+_740,new String[]{"formula5"});
        tabellaFormule.put("TG61G"+_750,new String[]{"formula5"});
    }
    
    /**
     * Terms are named by strings, so a misspelt getter name is not caught at compile time. For
     * example, getRicavi 200000, getCv_1 50000 and getStock 75000 give 2.0.
     */
    protected void formula1() throws Exception{
        try{
            valoreCalcolato=(sommaMetodo("getRicavi")-sommaMetodo("getCv_1"))/sommaMetodo("getStock");
                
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
    protected void formula2() throws Exception{
        try{
            // The same ratio as ResaCap.formula2 but on sommaMetodo values; a zero getStock_Sconti
            // value ends in the catch.
            valoreCalcolato=sommaMetodo("getRicavi")/sommaMetodo("getStock_Sconti");
                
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
    protected void formula3() throws Exception{
        try{
            valoreCalcolato=sommaMetodo("getValoreAggiunto")/sommaMetodo("getStock");
                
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
    protected void formula4() throws Exception{
        try{
            // getCvProd_1 is subtracted before the division, so the numerator can be negative and
            // set segno.
            valoreCalcolato=(sommaMetodo("getRicavi")-sommaMetodo("getCvProd_1"))/sommaMetodo("getStock");
                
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
    protected void formula5() throws Exception{
        try{
            // Every entry in this class's table names this formula. For example, 150000 over 60000
            // gives 2.5.
            valoreCalcolato=sommaMetodo("getRicavi")/sommaMetodo("getStock");
                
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
     * Links this class to ResaCap by name. On ClassNotFoundException the stack trace is printed
     * and null is returned, so callers receive null rather than an exception.
     */
    protected Class getClassIndice(){
	try{
		return Class.forName("calcolo.ResaCap");
	}catch (ClassNotFoundException e){
		e.printStackTrace();
		return null;
	}
    }
    public String getDescrizione(){
        return "Resa del capitale";
    }
    
}
