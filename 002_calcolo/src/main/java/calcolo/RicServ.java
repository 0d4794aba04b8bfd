/*
 * Computes the average revenue per service as revenues divided by the sum of three declaration
 * fields. The constructor builds a table that maps the study code plus the declaration model to a
 * method name, then calls that method by reflection.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class RicServ extends Indice {
	private Hashtable tabellaFormule=new Hashtable();
	
	public RicServ(Calcolo calcolo)
	{
		super(calcolo);
		caricaTabellaFormule();
		try {
			// getClass().toString() returns "class " followed by the full name, so substring(6)
			// leaves the bare class name. A key missing from the table gives a null method name,
			// and that failure is only logged.
			Class.forName(getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get((new StringBuffer(calcolo.getCodiceStudio()+"").append(modelloDichiarazione)).toString()),new Class[0]).invoke(this,new Object[0]);
		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}
	}
	private void caricaTabellaFormule()
	{
		tabellaFormule.put((new StringBuffer("SG55U")).append(_740).toString(),"formula1");
		tabellaFormule.put((new StringBuffer("SG55U")).append(_750).toString(),"formula1");
	}
	protected void formula1() throws Exception
	{
		try 
		{
			valoreCalcolato=getRicavi()/(getDoubleValue("D05701")+getDoubleValue("D05801")+getDoubleValue("D05901"));
			// A zero denominator produces an infinite or NaN result, which is sent to the catch so
			// the index becomes not computable with value 0.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if (valoreCalcolato<0)
				segno=1;
			if (valoreCalcolato<min || valoreCalcolato>max)
				coerente=NON_COERENTE;
		} catch (ArithmeticException ex) {
			valoreCalcolato=0;
			calcolabile=NON_CALCOLABILE;
			coerente=NON_COERENTE;
		}
	}

	public String getDescrizione() {
		return "Ricavo medio per servizio";
	}
}
