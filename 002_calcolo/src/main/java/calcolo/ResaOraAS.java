/*
 * Divides the getRicavi value by a worker count times 312*8 = 2496, with caricaTabellaFormule
 * choosing the count formula for each study code and model. The constructor runs calcolaIndice
 * only after super has returned. Each formula writes valoreCalcolato, segno, calcolabile and
 * coerente, and getClassIndice names calcolo.ResaOra as the matching class.
 */
package calcolo;

public class ResaOraAS extends IndiceAS{

	public ResaOraAS(CalcoloAS calcolo, double[] elencoUsl) {
		super(calcolo, elencoUsl);
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {
		tabellaFormule.clear();
		// Keys built with _740 select the *_740 formulas and keys built with _750 select the *_760
		// ones. The first name in each array is a formula method declared below. SG33U, SG51U,
		// SG56U and SK19U add a second name after it, while SG68U and SG73B carry only the
		// formula.
		tabellaFormule.put("SG33U"+_740, new String[]{"formula1_740","getNumAdd740_17"});
		tabellaFormule.put("SG33U"+_750, new String[]{"formula1_760","getNumAdd750760_17"});
		tabellaFormule.put("SG51U"+_740, new String[]{"formula1_740","getNumAdd740_17"});
		tabellaFormule.put("SG51U"+_750, new String[]{"formula1_760","getNumAdd750760_17"});
		tabellaFormule.put("SG68U"+_740, new String[]{"formula3_740"});
		tabellaFormule.put("SG68U"+_750, new String[]{"formula3_760"});
		tabellaFormule.put("SG56U"+_740, new String[]{"formula1_740", "getNumAdd740_13_SG56U"});  
		tabellaFormule.put("SG56U"+_750, new String[]{"formula1_760", "getNumAdd750760_13_SG56U"});
		tabellaFormule.put("SG73B"+_740, new String[]{"formula4_740"});
		tabellaFormule.put("SG73B"+_750, new String[]{"formula4_760"});
		tabellaFormule.put("SK19U"+_740, new String[]{"formula1_740","getNumAddProf740"});
		tabellaFormule.put("SK19U"+_750, new String[]{"formula1_760","getNumAddProf750760"});
	}

	protected void formula1_740() throws Exception{

		try {
			// The +1 keeps the divisor nonzero when the count is 0, where it is still 2496. With 2
			// workers it is 3*2496 = 7488, so a getRicavi of 74880 gives 10.
			valoreCalcolato= sommaMetodo("getRicavi")/((getNumeroAddetti740()+1)*312*8);
			// Double division by zero does not throw, so NaN or Infinity is rethrown here to reuse
			// the catch that resets the value.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			// segno is set to 1 only for negative results and is never cleared here.
			if (valoreCalcolato<0) segno=1;
			// coerente is only ever lowered to NON_COERENTE, never set back, so a value inside
			// [min, max] keeps whatever coerente held before.
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}

	}

	protected void formula1_760() throws Exception{

		try {
			// There is no +1 here. A count of 0 makes the divisor 0, and the result reaches the
			// catch either by a thrown exception or through the NaN/Infinity check below, leaving
			// valoreCalcolato at 0.
			valoreCalcolato= sommaMetodo("getRicavi")/(getNumeroAddetti760()*312*8);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}

	}

	protected void formula2_740() throws Exception{

		try {
			valoreCalcolato= sommaMetodo("getRicavi")/((sommaMetodo("getNumAdd740_SG61")+1)*312*8);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}

	}

	protected void formula2_760() throws Exception{

		try {
			valoreCalcolato= sommaMetodo("getRicavi")/
			(max(1, sommaMetodo("getNumAdd750760_13"))*312*8);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}

	}

	protected void formula3_740() throws Exception{

		try {
			valoreCalcolato= sommaMetodo("getRicavi")/((sommaMetodo("getNumAdd740_SG68U")+1)*312*8);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}

	}

	protected void formula3_760() throws Exception{

		try {
			// As in formula1_760 there is no +1, so a zero sum ends up not calculable.
			valoreCalcolato= sommaMetodo("getRicavi")/(sommaMetodo("getNumAdd750760_SG68U")*312*8);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}

	}

	protected void formula4_740() throws Exception{

		try {
			valoreCalcolato= sommaMetodo("getRicavi")/((sommaMetodo("getNumAdd740_SG73B")+1)*312*8);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}

	}

	protected void formula4_760() throws Exception{

		try {
			valoreCalcolato= sommaMetodo("getRicavi")/(max(sommaMetodo("getNumAdd750760_SG73B"), 1)*312*8);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}

	}

	protected Class getClassIndice() {
		try {
			// A ClassNotFoundException is printed and null is returned, so callers get null when
			// calcolo.ResaOra cannot be loaded.
			return Class.forName("calcolo.ResaOra");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	} 



	public String getDescrizione() {
		return "Resa oraria";
	}

}
