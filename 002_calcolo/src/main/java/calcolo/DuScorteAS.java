/*
 * Computes the stock-duration index ("Durata delle scorte") for the associated activity as a ratio
 * of summed getGm values to a summed revenue or cost figure, multiplied by 365. The constructor
 * hands its inputs to IndiceAS and then calls calcolaIndice. caricaTabellaFormule fills the
 * inherited tabellaFormule, keyed by code plus declaration-model suffix, with a one-element array
 * naming formula1, formula2 or formula3. Each formula writes the inherited fields valoreCalcolato,
 * segno, coerente and calcolabile, checking the result against the inherited min and max.
 * getClassIndice links this class to calcolo.DuScorte by name.
 */
package calcolo;

/**
 * La classe DuScorteAS calcola il valore relativo alla durata scorte
 * dell'attività associata.
 */
public class DuScorteAS extends IndiceAS {
	
	/**
	 * Costruttore di DuScorteAS
	 * @param as CalcoloAS
	 * @param elencoAltriDatiSettoriali double[]
	 */
	 public DuScorteAS(CalcoloAS as, double[] elencoAltriDatiSettoriali) {
	  // Java requires the superclass constructor to run first, so the state it sets up exists
	  // before the index is computed.
	  super(as, elencoAltriDatiSettoriali);
	  // Computing here means the object comes back from construction with its result fields
	  // already set.
	  calcolaIndice();
	 }



	 /**
	  * Carica la tabella cui risiedono le formule dell'indice, indicizzate in funzione del codiceStudio
	  * e del modello di dichiarazione utilizzato.
	  */
	 protected void caricaTabellaFormule() {
		 // Clearing first means a repeated call rebuilds the table from scratch, with no entries
		 // left over from an earlier fill.
		 tabellaFormule.clear();
		 
		 // Each code is added twice, once with the _740 suffix and once with _750, and both keys
		 // name the same formula. SD codes use formula2, which divides by summed getRicavi.
		 tabellaFormule.put("SD05U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD05U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD11U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD11U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD13U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD13U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD15U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD15U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD17U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD17U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD22U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD22U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD23U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD23U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD24B" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD24B" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD26U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD26U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD27U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD27U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD28U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD28U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD29U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD29U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD31U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD31U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD33U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD33U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD35U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD35U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD36U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD36U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD37U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD37U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD38U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD38U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD39U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD39U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD40U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD40U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD41U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD41U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD42U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD42U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD43U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD43U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD44U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD44U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD46U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD46U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD47U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD47U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD48U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD48U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("SD49U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("SD49U" + _750, new String[] {"formula2"});
		 
		 // SM codes map to formula1, which divides by summed getCv_1 instead of getRicavi.
		 tabellaFormule.put("SM14U" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM14U" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM17U" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM17U" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM18A" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM18A" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM18B" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM18B" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM21A" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM21A" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM21B" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM21B" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM21C" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM21C" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM21D" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM21D" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM21E" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM21E" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM21F" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM21F" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM30U" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM30U" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM40B" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM40B" + _750, new String[] {"formula1"});
		 tabellaFormule.put("SM81U" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SM81U" + _750, new String[] {"formula1"});
		 
		 // TD codes use formula2, the getRicavi denominator, like the SD group.
		 tabellaFormule.put("TD01U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD01U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD02U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD02U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD04B" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD04B" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD06U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD06U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD07A" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD07A" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD07B" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD07B" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD08U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD08U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD09A" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD09A" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD09B" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD09B" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD10B" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD10B" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD12U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD12U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD16U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD16U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD18U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD18U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD19U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD19U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD20U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD20U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD32U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD32U" + _750, new String[] {"formula2"});
		 tabellaFormule.put("TD34U" + _740, new String[] {"formula2"});
		 tabellaFormule.put("TD34U" + _750, new String[] {"formula2"});
		 
		 // TG31U is the only code mapped to formula3, which divides by summed getCvProd2005.
		 tabellaFormule.put("TG31U" + _740, new String[] {"formula3"});
		 tabellaFormule.put("TG31U" + _750, new String[] {"formula3"});
		 
		 // TM codes use formula1, the getCv_1 denominator, like the SM group.
		 tabellaFormule.put("TM01U" + _740, new String[] {"formula1"});
		 tabellaFormule.put("TM01U" + _750, new String[] {"formula1"});
		 tabellaFormule.put("TM02U" + _740, new String[] {"formula1"});
		 tabellaFormule.put("TM02U" + _750, new String[] {"formula1"});
		 tabellaFormule.put("TM19U" + _740, new String[] {"formula1"});
		 tabellaFormule.put("TM19U" + _750, new String[] {"formula1"});
		 tabellaFormule.put("TM27A" + _740, new String[] {"formula1"});
		 tabellaFormule.put("TM27A" + _750, new String[] {"formula1"});
		 tabellaFormule.put("TM27B" + _740, new String[] {"formula1"});
		 tabellaFormule.put("TM27B" + _750, new String[] {"formula1"});
		 
		 // TM40A also maps to formula1, and the table is complete after this entry.
		 tabellaFormule.put("TM40A" + _740, new String[] {"formula1"});
		 tabellaFormule.put("TM40A" + _750, new String[] {"formula1"});
	}

	 
	 
	 /**
	  * Calcola il valore dell'indice in funzione della formula 1.
	  * @throws Exception
	  */
	 protected void formula1() throws Exception {
		// Only ArithmeticException is caught here; any other exception raised while summing is
		// passed on to the caller through the throws clause.
		try {
		 // Example: getGm sums to 20000 and getCv_1 sums to 146000, so 20000 / 146000 * 365 = 50.
		 // Division runs before the multiplication by 365.
		 valoreCalcolato = ((sommaMetodo("getGm")) / (sommaMetodo("getCv_1")) * 365);
		 // Dividing doubles by zero does not throw; it gives Infinity, or NaN for 0/0. This check
		 // turns those results into an ArithmeticException so they reach the catch block.
		 if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
		   throw new ArithmeticException();
		 // A negative value only sets the sign flag. It is still checked against the range below,
		 // so a value under min is also marked not coherent.
		 if (valoreCalcolato < 0)
			segno = 1;
		 // The bounds are inclusive: a value exactly equal to min or max keeps its current
		 // coherence.
		 if (valoreCalcolato < min || valoreCalcolato > max)
		   coerente = NON_COERENTE;
		} catch (ArithmeticException e) {
		 // If the calculation fails, the value is reset to zero and flagged as both not calculable
		 // and not coherent. segno keeps its earlier value, because the throw happens before the
		 // sign check.
		 valoreCalcolato = 0.00;
		 calcolabile = NON_CALCOLABILE;
		 coerente = NON_COERENTE;
		}
	 }
	 
	 

	 /**
	  * Calcola il valore dell'indice in funzione della formula 2.
	  * @throws Exception
	  */
	 protected void formula2() throws Exception {
		try {
		 // This is the same steps as formula1, but the denominator is summed getRicavi. Example:
		 // 20000 / 146000 * 365 = 50. Zero revenue takes the Infinity/NaN path.
		 valoreCalcolato = ((sommaMetodo("getGm")) / (sommaMetodo("getRicavi")) * 365);
		 if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
		   throw new ArithmeticException();
		 if (valoreCalcolato < 0)
			segno = 1;
		 if (valoreCalcolato < min || valoreCalcolato > max)
		   coerente = NON_COERENTE;
		} catch (ArithmeticException e) {
		 valoreCalcolato = 0.00;
		 calcolabile = NON_CALCOLABILE;
		 coerente = NON_COERENTE;
		}
	 }
	 

	 
	 /**
	  * Calcola il valore dell'indice in funzione della formula 3.
	  * @throws Exception
	  */
	 protected void formula3() throws Exception {
		try {
		 // This is the same steps as formula1, but the denominator is summed getCvProd2005.
		 valoreCalcolato = ((sommaMetodo("getGm")) / (sommaMetodo("getCvProd2005")) * 365);
		 if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
		   throw new ArithmeticException();
		 if (valoreCalcolato < 0)
			segno = 1;
		 if (valoreCalcolato < min || valoreCalcolato > max)
		   coerente = NON_COERENTE;
		} catch (ArithmeticException e) {
		 valoreCalcolato = 0.00;
		 calcolabile = NON_CALCOLABILE;
		 coerente = NON_COERENTE;
		}
	 }

	 
	 
	 /**
	  * Restituisce la classe Indice corrispondente a questa classe IndiceAS
	  */
	 protected Class getClassIndice() {
		 try {
			 // The class is found by its fully qualified name as a string, so renaming or moving
			 // DuScorte breaks the link only when this runs, not at compile time.
			 return Class.forName("calcolo.DuScorte");
		 } catch (ClassNotFoundException e) {
			 // On lookup failure the stack trace is printed and null is returned, so callers must
			 // handle a null Class.
			 e.printStackTrace();
			 return null;
		 }
	 }

	 
	 
	 /**
	  * Restituisce la descrizione identificativa dell'indice
	  * @return String
	  */
	 public String getDescrizione() {
	  // This fixed label matches the description of the DuScorte index that getClassIndice points
	  // to.
	  return "Durata delle scorte";
	 }
	}
