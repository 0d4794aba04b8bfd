/*
 * IndiceAS counterpart of ResaGiorAdd. The overridden caricaTabellaFormule maps SK28U's two
 * declaration models to the two formulas, and the constructor runs the inherited calcolaIndice
 * after super. Unlike ResaGiorAdd, neither formula branches on tipoReddito. Both divide the
 * sommaMetodo value for getRicavi by the D06101 value from sommaCampo times a head count from
 * sommaMetodo.
 */
package calcolo;

public class ResaGiorAddAS extends IndiceAS{
    public ResaGiorAddAS(CalcoloAS calcoloAs,double[] dati){
       super(calcoloAs,dati);
       calcolaIndice();
    }
 
    protected void caricaTabellaFormule(){
        tabellaFormule.clear();
        tabellaFormule.put("SK28U"+_740,new String[]{"formula1_740"});
        tabellaFormule.put("SK28U"+_750,new String[]{"formula1_750760"});
    }
    
    protected void formula1_740() throws Exception{
        try{
            // The 740 variant adds 1 to the getNumAdd740_12 value; for example, 3 gives a factor
            // of 4.
            valoreCalcolato=sommaMetodo("getRicavi")/(sommaCampo("D06101")*(sommaMetodo("getNumAdd740_12")+1));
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
    protected void formula1_750760() throws Exception{
        try{
            // Here max is the two-argument method called with 1.0, which is distinct from the max
            // field used in the range check below.
            valoreCalcolato=sommaMetodo("getRicavi")/(sommaCampo("D06101")*max(1.0,sommaMetodo("getNumAdd750760_12")));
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
    protected Class getClassIndice(){
	try{
		return Class.forName("calcolo.ResaGiorAdd");
	}catch (ClassNotFoundException e){
		e.printStackTrace();
		return null;
	}
    }
    
    public String getDescrizione(){
        return "Resa Giornaliera per Addetto";
    }
    
    
}
