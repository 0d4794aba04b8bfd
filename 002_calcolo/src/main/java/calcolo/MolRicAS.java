/*
 * Aggregate counterpart of MolRic, with the same study-to-formula mapping and the same three
 * margin formulas. Each input is taken through sommaMetodo with a getter name or sommaCampo with a
 * field code instead of being read directly. The constructor passes dati to IndiceAS and then
 * calls calcolaIndice. The formula methods write the inherited valoreCalcolato, segno, calcolabile
 * and coerente fields.
 */
package calcolo;

public class MolRicAS extends IndiceAS
{	
	public MolRicAS(CalcoloAS calcoloAS, double[] dati)
	{
		super(calcoloAS, dati);
		calcolaIndice();
	}
		
	/**
	 * Clearing first drops any entries already in the inherited table, so only these keys remain.
	 * Each value is a one-element String[] naming the formula, and both model suffixes of a study
	 * map alike.
	 */
	protected void caricaTabellaFormule()
	{
		tabellaFormule.clear();
		tabellaFormule.put("SG38U"+_740,new String[]{"formula2_740"});
		tabellaFormule.put("SG38U"+_750,new String[]{"formula2_740"});
		tabellaFormule.put("SG40U"+_740,new String[]{"formula1_740"});
		tabellaFormule.put("SG40U"+_750,new String[]{"formula1_740"});
		tabellaFormule.put("SG52U"+_740,new String[]{"formula2_740"});
		tabellaFormule.put("SG52U"+_750,new String[]{"formula2_740"});
		tabellaFormule.put("SG55U"+_740,new String[]{"formula2_740"});
		tabellaFormule.put("SG55U"+_750,new String[]{"formula2_740"});
		tabellaFormule.put("SG78U"+_740,new String[]{"formula2_740"});
		tabellaFormule.put("SG78U"+_750,new String[]{"formula2_740"});
		tabellaFormule.put("SG82U"+_740,new String[]{"formula2_740"});
		tabellaFormule.put("SG82U"+_750,new String[]{"formula2_740"});
		tabellaFormule.put("TG66U"+_740,new String[]{"formula3_740"});
		tabellaFormule.put("TG66U"+_750,new String[]{"formula3_740"});
	}
	
	protected void formula1_740()
		throws Exception
	{
		try
		{		
			// A non-positive total building revenue skips the division and marks the index not
			// computable and incoherent.
			if(sommaMetodo("getRicaviEdilizia")>0D)
			{
				valoreCalcolato=((sommaMetodo("getRicaviEdilizia")-sommaMetodo("getCv_1")-sommaCampo("F00401")+sommaCampo("F00801")-sommaCampo("F01001")-sommaCampo("F01301")-sommaMetodo("getSpeseLavDip"))*100D)/sommaMetodo("getRicaviEdilizia");
				if(Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
					throw new ArithmeticException();
				if(valoreCalcolato<0D)					
					segno=1;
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
			// There is no zero guard: a zero getRicavi total makes the result infinite or NaN,
			// which the next test sends to the catch, giving 0 and not computable.
			valoreCalcolato=((sommaMetodo("getValoreAggiunto")-sommaMetodo("getSpeseLavDip"))*100D)/sommaMetodo("getRicavi");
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
				// Same as formula2_740 except that the added value comes from
				// getValoreAggiunto2005.
				valoreCalcolato=((sommaMetodo("getValoreAggiunto2005")-sommaMetodo("getSpeseLavDip"))*100D)/sommaMetodo("getRicavi");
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
	
	/**
	 * Returns the Class of MolRic; if it cannot be loaded, the stack trace is printed and null is
	 * returned.
	 */
	protected Class getClassIndice()
	{
		try
		{
			return Class.forName("calcolo.MolRic");
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public String getDescrizione()
	{
		return "Margine operativo lordo sui ricavi (in %)";
	}
}
