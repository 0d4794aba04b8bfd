/*
 * Divides getRicavi by a D field chosen through the same reflective table as ResaCap. Only TG72A
 * is mapped, to formula2, which divides by D01001. formula1 divides by D01401 and then rescales
 * the result and both bounds by a fixed constant.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class ResaKm extends Indice{
     private Hashtable tabellaFormule=new Hashtable();
    public ResaKm(Calcolo calcoloInput){
        super(calcoloInput);
        caricaTabellaFormule();
        try{
             // rimuove il prefisso "class " dal nome della classe
           Class.forName(this.getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get(calcoloInput.getCodiceStudio()+modelloDichiarazione)).invoke(this);
         
        }catch(Exception e){
            MetodiUtili.logEccezioni(e);
        }
    }
    private void caricaTabellaFormule(){
        tabellaFormule.put("TG72A"+_740,"formula2");
        tabellaFormule.put("TG72A"+_750,"formula2");
    }
    
    protected void formula1() throws Exception{
        try{
            valoreCalcolato=getRicavi()/this.getDoubleValue("D01401");
        if (Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
        // The constant is applied to valoreCalcolato, min and max alike so that the range check
        // compares values on one scale. min and max are divided in place, so each call of formula1
        // rescales them again.
        valoreCalcolato=valoreCalcolato/1.93627;
        min = min / 1.93627;
        max = max / 1.93627;
        if (valoreCalcolato<0)
                segno = 1;
        if(valoreCalcolato<min || valoreCalcolato>max)
                coerente = NON_COERENTE;
        }catch(ArithmeticException e){
            valoreCalcolato = 0.0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            // The bounds are rescaled on the failure path too, so after formula1 they are on the
            // scaled basis whether or not the ratio was computable.
            min = min / 1.93627;
            max = max / 1.93627;
        }
    }
    protected void formula2() throws Exception{
        try{
            // A D01001 of zero makes the result infinite or NaN, which ends in the catch with 0.0
            // and both flags set.
            valoreCalcolato=getRicavi()/this.getDoubleValue("D01001");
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
    
    public String getDescrizione(){
        return "Resa chilometrica";
    }
    
}
