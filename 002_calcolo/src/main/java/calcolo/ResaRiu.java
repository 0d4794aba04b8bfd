/*
 * Computes one ratio for a single declaration. The constructor fetches the formula name stored for
 * calcolo.getCodiceStudio()+modelloDichiarazione and invokes it by reflection. formula1 divides
 * G00701 (when calcolo.tipoReddito is 2) or getRicavi() by E00501.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class ResaRiu extends Indice {

	private Hashtable tabellaFormule;
	{
		tabellaFormule = new Hashtable();
	}

	public ResaRiu(Calcolo calcolo) {
		super(calcolo);
		caricaTabellaFormule();
		try {
			// Class.toString() yields "class " plus the full name, so substring(6) leaves a name
			// that forName accepts. A key with no entry gives a null name, which getDeclaredMethod
			// rejects, and the exception is only logged.
			Class.forName(this.getClass().toString().substring(6)).
			getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio()+modelloDichiarazione)).invoke(this);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}

	private void caricaTabellaFormule() {
		tabellaFormule.put("TK21U" + _740, "formula1");
		tabellaFormule.put("TK21U" + _750, "formula1");
	}

	protected void formula1() throws Exception{
		try {
			if (calcolo.tipoReddito==2)
           	   	valoreCalcolato= getDoubleValue("G00701") / getDoubleValue("E00501");	
			else
				valoreCalcolato= getRicavi() / getDoubleValue("E00501");

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}       

	public String getDescrizione() {
		return "Resa del riunito";
	}

}
