/*
 * Computes a ratio per day and per head for study code SK28U, mapping the two declaration models
 * to formula1_740 or formula1_750760 and invoking the chosen method by reflection, as ResaCap
 * does. Both formulas branch on calcolo.tipoReddito: when it is 2 the numerator is G00701 minus
 * G00301 and G00401, otherwise it is getRicavi. The denominator is D06101 times a factor built
 * from A fields, in which the sum of A00101 and A00201 is divided by 312. Out-of-range or unusable
 * results are flagged as in ResaCap.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class ResaGiorAdd extends Indice{
    private Hashtable tabellaFormule=new Hashtable();
    public ResaGiorAdd(Calcolo calcoloInput){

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
        tabellaFormule.put("SK28U"+_740,"formula1_740");
        tabellaFormule.put("SK28U"+_750,"formula1_750760");
    }
    
    protected void formula1_740() throws Exception{
        try{
            if(calcolo.tipoReddito==2) {
               // Only the A00101 plus A00201 sum is divided by 312, and 1 is added afterwards. For
               // example, 156 and 156 give 2; with G00701 80000, G00301 10000, G00401 10000 and
               // D06101 200, the result is 60000 / 400 = 150.
               double g00101b= (this.getDoubleValue("A00101") + this.getDoubleValue("A00201"))/312 + 1;
               double g74101= this.getDoubleValue("G00701");
               double g03101= this.getDoubleValue("G00301");
               double g04101= this.getDoubleValue("G00401");
               double d06101= this.getDoubleValue("D06101");
               valoreCalcolato=(g74101 - g03101 - g04101)/(d06101*g00101b);
            }            
            else{
                // Here 1 is added as well, and A00301, A00601 and A00801 count in full rather than
                // being divided by 312. For example, A00301 of 1 with no day counts gives a factor
                // of 2.
                double g00101b= 1 + (this.getDoubleValue("A00101") + this.getDoubleValue("A00201"))/312 + this.getDoubleValue("A00301")
                                                                            +this.getDoubleValue("A00601")+this.getDoubleValue("A00801");
               double d06101= this.getDoubleValue("D06101");
               valoreCalcolato=getRicavi()/(d06101*g00101b);
            }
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
            if(calcolo.tipoReddito==2) {
                 // Unlike the 740 formula, no 1 is added. A00502 is divided by 100, and a factor
                 // below 1 is raised to 1. For example, A00101 156, A00201 0 and A00502 0 give
                 // 0.5, which becomes 1.
                 double g00101b= (this.getDoubleValue("A00101") + this.getDoubleValue("A00201"))/312
                                                        + this.getDoubleValue("A00502")/100;
                 if (g00101b<1) g00101b=1;
                 double g74101= this.getDoubleValue("G00701");
                 double g03101= this.getDoubleValue("G00301");
                 double g04101= this.getDoubleValue("G00401");
                 double d06101= this.getDoubleValue("D06101");
                 valoreCalcolato=(g74101 - g03101 - g04101)/(d06101*g00101b);
            }
            else {
                // This set adds A00801, A01001 and A01201 but not A00601, and it applies the same
                // floor at 1.
                double g00101b= (this.getDoubleValue("A00101") + this.getDoubleValue("A00201"))/312 + this.getDoubleValue("A00301")
                                                                            +this.getDoubleValue("A00801")
                                                                            +this.getDoubleValue("A01001")
                                                                            +this.getDoubleValue("A01201");
                 if (g00101b<1) g00101b=1;
                 double d06101= this.getDoubleValue("D06101");
                 valoreCalcolato=getRicavi()/(d06101*g00101b);
            }
        // The floor covers only the factor, so a D06101 of zero still makes the result infinite or
        // NaN and ends in the catch.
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
        return "Resa Giornaliera per Addetto";
    }
    
    
}
