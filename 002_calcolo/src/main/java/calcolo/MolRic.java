/*
 * Computes the operating margin on revenue as a percentage for one Calcolo. The constructor fills
 * tabellaFormule, looks up getCodiceStudio()+modelloDichiarazione and invokes the named formula
 * method by reflection. That method writes the inherited valoreCalcolato, segno, calcolabile and
 * coerente fields.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

/**
 * Margine operativo lordo sui ricavi (in %)
 */
public class MolRic extends Indice
{
	/**
	 * Maps study code plus model suffix to a formula method name; both suffixes of a study map to
	 * the same method.
	 */
	private Hashtable tabellaFormule = new Hashtable(); 
	
	public MolRic(Calcolo calcolo)
	{
		super(calcolo);
		caricaTabellaFormule();
		// substring(6) drops the "class " prefix of Class.toString() so Class.forName gets the
		// qualified name. An unlisted key yields a null name, so getDeclaredMethod throws
		// NullPointerException, which is only logged and leaves no formula applied.
		try
		{
			// invoca per riflessione la formula associata a studio e modello di dichiarazione
			Class.forName(this.getClass().toString().substring(6))
						.getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio()+modelloDichiarazione),(Class[])null)
						.invoke(this,(Object[])null);
		}
		catch(Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
	}
	
	private void caricaTabellaFormule()
	{
		tabellaFormule.put("SG40U"+_740,"formula1_740");
		tabellaFormule.put("SG40U"+_750,"formula1_740");
		tabellaFormule.put("SG82U"+_740,"formula2_740");
		tabellaFormule.put("SG82U"+_750,"formula2_740");
		tabellaFormule.put("SG52U"+_740,"formula2_740");
		tabellaFormule.put("SG52U"+_750,"formula2_740");
		tabellaFormule.put("SG38U"+_740,"formula2_740");
		tabellaFormule.put("SG38U"+_750,"formula2_740");
		tabellaFormule.put("SG78U"+_740,"formula2_740");
		tabellaFormule.put("SG78U"+_750,"formula2_740");
		tabellaFormule.put("SG55U"+_740,"formula2_740");
		tabellaFormule.put("SG55U"+_750,"formula2_740");
		tabellaFormule.put("TG66U"+_740,"formula3_740");
		tabellaFormule.put("TG66U"+_750,"formula3_740");
	}
	
	protected void formula1_740()
		throws Exception
	{
		try
		{
			// Non-positive building revenue is marked not computable instead of being divided by.
			if(getRicaviEdilizia()>0.0D)
			{
				// Example: ricavi edilizia 1000, getCv_1 300, F00401 100, F00801 50, F01001 20,
				// F01301 30 and spese 200 give 400*100/1000 = 40.
				valoreCalcolato=((getRicaviEdilizia()-getCv_1()-getDoubleValue("F00401")+getDoubleValue("F00801")-getDoubleValue("F01001")-getDoubleValue("F01301")-getSpeseLavDip())*100D)/getRicaviEdilizia();
				if(Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
					throw new ArithmeticException();
				if(valoreCalcolato<0D)
					segno=1;
				// Negative values set segno to 1; values outside [min, max] stay stored but are
				// flagged incoherent.
				if((valoreCalcolato<min)||(valoreCalcolato>max))
					coerente=NON_COERENTE;
			}
			else
			{
				valoreCalcolato=0.0D;
				calcolabile = NON_CALCOLABILE;
				coerente = NON_COERENTE;
			}
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato=0.0D;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	protected void formula2_740()
		throws Exception
	{
		try
		{	
			// There is no zero guard here: a zero getRicavi() gives Infinity or NaN, which the
			// next test sends to the catch as not computable.
			valoreCalcolato=((getValoreAggiunto()-getSpeseLavDip())*100D)/getRicavi();
		    if(Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
		    	throw new ArithmeticException();
		    if(valoreCalcolato<0D)
		    	segno=1;
			if((valoreCalcolato<min)||(valoreCalcolato>max))
				coerente=NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato=0.0D;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}		
	}
	
	protected void formula3_740()
		throws Exception
	{
		try
		{	
			valoreCalcolato=((getValoreAggiunto2005()-getSpeseLavDip())*100D)/getRicavi();
		    if(Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
		    	throw new ArithmeticException();
		    if(valoreCalcolato<0D)
		    	segno=1;
			if((valoreCalcolato<min)||(valoreCalcolato>max))
				coerente=NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato=0.0D;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}		
	}
	
	public String getDescrizione()
	{
		return "Margine operativo lordo sui ricavi (in %)";
	}
}
