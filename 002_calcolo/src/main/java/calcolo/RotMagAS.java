/*
 * Computes a ratio index for a CalcoloAS context and an array of values, offering several quotient
 * formulas that divide a summed amount by the sum obtained for "getGm". A lookup table maps each
 * key, made of a code with the _740 or _750 suffix appended, to the name of one of the formula
 * methods declared here. Every formula writes into the inherited fields valoreCalcolato, segno,
 * calcolabile and coerente rather than returning a value. The constructor ends by calling
 * calcolaIndice, so creating the object runs the calculation at once.
 */
package calcolo;


public class RotMagAS extends IndiceAS {
   /**
    * The base constructor runs first, so the context and values are in place before calcolaIndice
    * is called; the calculation happens once, here.
    */
   public RotMagAS (CalcoloAS as, double[] valori){
      super(as, valori);
      calcolaIndice();
   }
   /**
    * Rebuilds the key-to-formula table from scratch; clearing it first keeps entries from an
    * earlier load from surviving a reload. Each code is entered twice, once with _740 and once
    * with _750 appended, and the two keys of a pair always name the same formula, so a change to
    * one should be made to its twin as well. The values are one-element arrays holding a formula
    * method name.
    */
   protected void caricaTabellaFormule(){
      tabellaFormule.clear();
      
      // SD10A is the only code mapped to formula3, the quotient built on getRicavi.
      tabellaFormule.put("SD10A"+_740, new String[]{"formula3"});
      tabellaFormule.put("SD10A"+_750, new String[]{"formula3"});
      // These SD and SG codes map to formula1, whose numerator is the sum for getCvProd_1.
      tabellaFormule.put("SD24A"+_740, new String[]{"formula1"});
      tabellaFormule.put("SD24A"+_750, new String[]{"formula1"});
      tabellaFormule.put("SD45U"+_740, new String[]{"formula1"});
      tabellaFormule.put("SD45U"+_750, new String[]{"formula1"});
      tabellaFormule.put("SG76U"+_740, new String[]{"formula1"}); 
      tabellaFormule.put("SG76U"+_750, new String[]{"formula1"});
      tabellaFormule.put("SG85U"+_740, new String[]{"formula1"});
      tabellaFormule.put("SG85U"+_750, new String[]{"formula1"});
      // From here through TM29U every code maps to formula2, whose numerator is the sum for
      // getCv_1.
      tabellaFormule.put("SM11A"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM11A"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM11B"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM11B"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM12U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM12U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM15B"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM15B"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM22A"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM22A"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM22B"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM22B"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM22C"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM22C"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM23U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM23U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM24U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM24U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM25A"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM25A"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM25B"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM25B"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM31U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM31U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM32U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM32U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM33U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM33U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM34U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM34U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM35U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM35U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM36U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM36U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM37U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM37U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM39U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM39U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM41U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM41U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM42U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM42U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM43U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM43U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM44U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM44U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM45U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM45U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM46U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM46U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM47U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM47U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM48U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM48U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM82U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM82U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM83U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM83U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM84U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM84U"+_750, new String[]{"formula2"});
      tabellaFormule.put("SM86U"+_740, new String[]{"formula2"});
      tabellaFormule.put("SM86U"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM03A"+_740, new String[]{"formula2"}); 
      tabellaFormule.put("TM03A"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM03B"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM03B"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM03C"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM03C"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM03D"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM03D"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM05U"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM05U"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM06A"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM06A"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM06B"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM06B"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM07U"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM07U"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM08U"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM08U"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM09A"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM09A"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM09B"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM09B"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM10U"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM10U"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM15A"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM15A"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM16U"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM16U"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM20U"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM20U"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM28U"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM28U"+_750, new String[]{"formula2"});
      tabellaFormule.put("TM29U"+_740, new String[]{"formula2"});
      tabellaFormule.put("TM29U"+_750, new String[]{"formula2"});
      // TM04U is the only code mapped to formula6, which subtracts field D05401 from the numerator
      // before dividing.
      tabellaFormule.put("TM04U"+_740, new String[]{"formula6"}); 
      tabellaFormule.put("TM04U"+_750, new String[]{"formula6"});
      // TG36U and TG37U map to formula5, whose numerator is the sum for getCvProd2005.
      tabellaFormule.put("TG36U"+_740, new String[]{"formula5"});
      tabellaFormule.put("TG36U"+_750, new String[]{"formula5"});
      tabellaFormule.put("TG37U"+_740, new String[]{"formula5"});
      tabellaFormule.put("TG37U"+_750, new String[]{"formula5"});
      
   }
   /**
    * Divides the sum for getCvProd_1 by the sum for getGm; for example, 600 over 200 gives 3.0,
    * which is then checked for sign and range.
    */
   protected void formula1() throws Exception{
      try{
         valoreCalcolato = sommaMetodo("getCvProd_1") /
                           sommaMetodo("getGm");
         // In double arithmetic a zero divisor does not throw: 5.0/0.0 gives Infinity and 0.0/0.0
         // gives NaN. Those results are turned into an ArithmeticException here so they reach the
         // shared fallback below.
         if ((Double.isNaN(valoreCalcolato))||(Double.isInfinite(valoreCalcolato))) throw new ArithmeticException();     
         // segno is set to 1 only for a negative result; a non-negative result leaves segno as it
         // was, because nothing here resets it.
         if (valoreCalcolato<0)segno = 1;
         // A result outside the closed range [min, max] is kept but marked not coherent. With min
         // 0 and max 50, for example, 3.0 and 50.0 pass and 60.0 fails.
         if(valoreCalcolato<min || valoreCalcolato>max)   
            coerente = NON_COERENTE;
      }catch (ArithmeticException e){
         // Fallback for an unusable quotient: the value is forced to 0 and the index is marked
         // both not calculable and not coherent, while segno is left untouched.
         valoreCalcolato = 0;
         calcolabile = NON_CALCOLABILE;
         coerente = NON_COERENTE;
      }
   }
   /**
    * Same steps as formula1, with the sum for getCv_1 as the numerator; for example, 450 over 150
    * gives 3.0.
    */
   protected void formula2() throws Exception{
      try{
         valoreCalcolato = sommaMetodo("getCv_1") /
                           sommaMetodo("getGm");
         if ((Double.isNaN(valoreCalcolato))||(Double.isInfinite(valoreCalcolato)))
            throw new ArithmeticException();
         if (valoreCalcolato<0)segno = 1;
         if(valoreCalcolato<min || valoreCalcolato>max)    
            coerente = NON_COERENTE;
      }catch (ArithmeticException e){
         valoreCalcolato = 0;
         calcolabile = NON_CALCOLABILE;
         coerente = NON_COERENTE;
      }
   }
   /**
    * Same steps as formula1, with the sum for getRicavi as the numerator; for example, 1000 over
    * 250 gives 4.0.
    */
   protected void formula3() throws Exception{
      try{
         valoreCalcolato = sommaMetodo("getRicavi") /
                           sommaMetodo("getGm");
         if ((Double.isNaN(valoreCalcolato))||(Double.isInfinite(valoreCalcolato)))
           throw new ArithmeticException();
         if (valoreCalcolato<0)segno = 1;
         if(valoreCalcolato<min || valoreCalcolato>max)     
           coerente = NON_COERENTE;
      }catch (ArithmeticException e){
         valoreCalcolato = 0;
         calcolabile = NON_CALCOLABILE;
         coerente = NON_COERENTE;
      }
   }
   /**
    * Subtracts the summed field D03801 from the getCv_1 total before dividing by the getGm total;
    * for example, (500 − 100) / 200 gives 2.0.
    */
   protected void formula4() throws Exception{
      try{
         valoreCalcolato = (sommaMetodo("getCv_1") - sommaCampo("D03801")) /
                            sommaMetodo("getGm");
         // The check covers the whole expression, so a zero getGm total sends this formula to the
         // fallback even when the subtraction produces a valid number.
         if ((Double.isNaN(valoreCalcolato))||(Double.isInfinite(valoreCalcolato)))
           throw new ArithmeticException();
         if (valoreCalcolato<0)segno = 1;
         if(valoreCalcolato<min || valoreCalcolato>max)   
           coerente = NON_COERENTE;
      }catch (ArithmeticException e){
         valoreCalcolato = 0;
         calcolabile = NON_CALCOLABILE;
         coerente = NON_COERENTE;
      }
   }

   /**
    * Same steps as formula1, with the sum for getCvProd2005 as the numerator; for example, 240
    * over 80 gives 3.0.
    */
   protected void formula5() throws Exception{
      try{
         valoreCalcolato = sommaMetodo("getCvProd2005")/
                           sommaMetodo("getGm");
         if ((Double.isNaN(valoreCalcolato))||(Double.isInfinite(valoreCalcolato)))
            throw new ArithmeticException();    
         if (valoreCalcolato<0)segno = 1;
         if(valoreCalcolato<min || valoreCalcolato>max)   
            coerente = NON_COERENTE;
      }catch (ArithmeticException e){
         valoreCalcolato = 0;
         calcolabile = NON_CALCOLABILE;
         coerente = NON_COERENTE;
      }   
   }
	/**
	 * Like formula4, but subtracts field D05401; for example, (300 − 60) / 120 gives 2.0.
	 */
	protected void formula6() throws Exception {
		try {
			valoreCalcolato = (sommaMetodo("getCv_1") - sommaCampo("D05401")) / sommaMetodo("getGm");
			if ((Double.isNaN(valoreCalcolato)) || (Double.isInfinite(valoreCalcolato)))
				throw new ArithmeticException();
         // The sign check comes after the NaN and infinity test, so a negative infinite quotient
         // goes to the fallback without setting segno.
         if (valoreCalcolato<0)segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
   /**
    * Loads calcolo.RotMag by name at run time. If that class cannot be found, the stack trace is
    * printed and control falls through to return null, so callers must handle a null result.
    */
   protected Class getClassIndice(){

      try {
                return Class.forName("calcolo.RotMag");
            } catch (java.lang.ClassNotFoundException e) {
                e.printStackTrace();
            }
      return null;
   }
   /**
    * Returns a fixed label that does not depend on the instance's values or the formula chosen.
    */
   public String getDescrizione(){
      return "Rotazione di magazzino";
   }      
}
