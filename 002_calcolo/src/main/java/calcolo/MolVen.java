/*
 * Computes the operating margin on sales as a percentage for one Calcolo. The constructor fills
 * tabellaFormule, builds the key from getCodiceStudio() plus modelloDichiarazione and invokes the
 * mapped formula method by reflection. That method writes the inherited valoreCalcolato, segno,
 * calcolabile and coerente fields. All three formulas divide added value minus employee costs by
 * revenue and flag values outside [min, max]. They differ only in the added-value source and, for
 * one study, an extra field.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

/**
 * Margine operativo lordo sulle vendite (in %)
 */
public class MolVen extends Indice
{
	/**
	 * Keyed by study code plus model suffix; each study appears once per suffix, with the same
	 * method name for both.
	 */
	private Hashtable tabellaFormule = new Hashtable(); 
	
	public MolVen(Calcolo calcolo)
	{
		super(calcolo);
		caricaTabellaFormule();
		// substring(6) removes the "class " prefix of Class.toString() to obtain the fully
		// qualified name. An unmapped study yields a null method name; getDeclaredMethod then
		// throws NullPointerException, which lands in the catch and is only logged, so no formula
		// runs.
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

	/**
	 * SD and SM studies use formula1_740, except SM81U, which uses formula2_740; the TD studies
	 * and TG74U use formula3_740. A new study needs an entry for each suffix, or construction
	 * falls into the logged exception.
	 */
	private void caricaTabellaFormule()
	{
		tabellaFormule.put("SD35U"+_740,"formula1_740");
		tabellaFormule.put("SD35U"+_750,"formula1_740");
		tabellaFormule.put("SM11B"+_740,"formula1_740");
		tabellaFormule.put("SM11B"+_750,"formula1_740");
		tabellaFormule.put("SM18B"+_740,"formula1_740");
		tabellaFormule.put("SM18B"+_750,"formula1_740");
		tabellaFormule.put("SM22A"+_740,"formula1_740");
		tabellaFormule.put("SM22A"+_750,"formula1_740");
		tabellaFormule.put("SM22B"+_740,"formula1_740");
		tabellaFormule.put("SM22B"+_750,"formula1_740");
		tabellaFormule.put("SM22C"+_740,"formula1_740");
		tabellaFormule.put("SM22C"+_750,"formula1_740");
		tabellaFormule.put("SM24U"+_740,"formula1_740");
		tabellaFormule.put("SM24U"+_750,"formula1_740");
		tabellaFormule.put("SM36U"+_740,"formula1_740");
		tabellaFormule.put("SM36U"+_750,"formula1_740");
		tabellaFormule.put("SM37U"+_740,"formula1_740");
		tabellaFormule.put("SM37U"+_750,"formula1_740");
		tabellaFormule.put("SM31U"+_740,"formula1_740");
		tabellaFormule.put("SM31U"+_750,"formula1_740");
		tabellaFormule.put("SM23U"+_740,"formula1_740");
		tabellaFormule.put("SM23U"+_750,"formula1_740");
		tabellaFormule.put("SD17U"+_740,"formula1_740");
		tabellaFormule.put("SD17U"+_750,"formula1_740");
		tabellaFormule.put("SD05U"+_740,"formula1_740");
		tabellaFormule.put("SD05U"+_750,"formula1_740");
		tabellaFormule.put("SD23U"+_740,"formula1_740");
		tabellaFormule.put("SD23U"+_750,"formula1_740");
		tabellaFormule.put("SM34U"+_740,"formula1_740");
		tabellaFormule.put("SM34U"+_750,"formula1_740");
		tabellaFormule.put("SD30U"+_740,"formula1_740");
		tabellaFormule.put("SD30U"+_750,"formula1_740");
		tabellaFormule.put("SM33U"+_740,"formula1_740");
		tabellaFormule.put("SM33U"+_750,"formula1_740");
		tabellaFormule.put("SD11U"+_740,"formula1_740");
		tabellaFormule.put("SD11U"+_750,"formula1_740");
		tabellaFormule.put("SM46U"+_740,"formula1_740");
		tabellaFormule.put("SM46U"+_750,"formula1_740");
		tabellaFormule.put("SD31U"+_740,"formula1_740");
		tabellaFormule.put("SD31U"+_750,"formula1_740");
		tabellaFormule.put("SD13U"+_740,"formula1_740");
		tabellaFormule.put("SD13U"+_750,"formula1_740");
	    tabellaFormule.put("SD43U"+_740,"formula1_740");
	    tabellaFormule.put("SD43U"+_750,"formula1_740");
		tabellaFormule.put("SM82U"+_740,"formula1_740");
		tabellaFormule.put("SM82U"+_750,"formula1_740");
		tabellaFormule.put("SM83U"+_740,"formula1_740");
		tabellaFormule.put("SM83U"+_750,"formula1_740");
		// SM81U is the only study routed to formula2_740, which adds field D04301 to both sides of
		// the ratio.
		tabellaFormule.put("SM81U"+_740,"formula2_740");
		tabellaFormule.put("SM81U"+_750,"formula2_740");
		tabellaFormule.put("SM41U"+_740,"formula1_740");
		tabellaFormule.put("SM41U"+_750,"formula1_740");
		tabellaFormule.put("SM84U"+_740,"formula1_740");
		tabellaFormule.put("SM84U"+_750,"formula1_740");
		tabellaFormule.put("SD41U"+_740,"formula1_740");
		tabellaFormule.put("SD41U"+_750,"formula1_740");
		tabellaFormule.put("SD45U"+_740,"formula1_740");
		tabellaFormule.put("SD45U"+_750,"formula1_740");
		tabellaFormule.put("SD49U"+_740,"formula1_740");
		tabellaFormule.put("SD49U"+_750,"formula1_740");
		tabellaFormule.put("SD46U"+_740,"formula1_740");
		tabellaFormule.put("SD46U"+_750,"formula1_740");
		tabellaFormule.put("SD48U"+_740,"formula1_740");
		tabellaFormule.put("SD48U"+_750,"formula1_740");
		tabellaFormule.put("SD39U"+_740,"formula1_740");
		tabellaFormule.put("SD39U"+_750,"formula1_740");
		tabellaFormule.put("SD40U"+_740,"formula1_740");
		tabellaFormule.put("SD40U"+_750,"formula1_740");
		tabellaFormule.put("SD42U"+_740,"formula1_740");
		tabellaFormule.put("SD42U"+_750,"formula1_740");
		tabellaFormule.put("SD44U"+_740,"formula1_740");
		tabellaFormule.put("SD44U"+_750,"formula1_740");
		// From here on every entry maps to formula3_740, which reads getValoreAggiunto2005 instead
		// of getValoreAggiunto.
		tabellaFormule.put("TD06U"+_740,"formula3_740");
		tabellaFormule.put("TD06U"+_750,"formula3_740");
		tabellaFormule.put("TD07A"+_740,"formula3_740");
		tabellaFormule.put("TD07A"+_750,"formula3_740");
		tabellaFormule.put("TD07B"+_740,"formula3_740");
		tabellaFormule.put("TD07B"+_750,"formula3_740");
		tabellaFormule.put("TD08U"+_740,"formula3_740");
		tabellaFormule.put("TD08U"+_750,"formula3_740");
		tabellaFormule.put("TD10B"+_740,"formula3_740");
		tabellaFormule.put("TD10B"+_750,"formula3_740");
		tabellaFormule.put("TD16U"+_740,"formula3_740");
		tabellaFormule.put("TD16U"+_750,"formula3_740");
		tabellaFormule.put("TD34U"+_740,"formula3_740");
		tabellaFormule.put("TD34U"+_750,"formula3_740");
		tabellaFormule.put("TD04A"+_740,"formula3_740");
		tabellaFormule.put("TD04A"+_750,"formula3_740");
		tabellaFormule.put("TD04B"+_740,"formula3_740");
		tabellaFormule.put("TD04B"+_750,"formula3_740");
		tabellaFormule.put("TD09A"+_740,"formula3_740");
		tabellaFormule.put("TD09A"+_750,"formula3_740");
		tabellaFormule.put("TD09B"+_740,"formula3_740");
		tabellaFormule.put("TD09B"+_750,"formula3_740");
		tabellaFormule.put("TD19U"+_740,"formula3_740");
		tabellaFormule.put("TD19U"+_750,"formula3_740");
		tabellaFormule.put("TD20U"+_740,"formula3_740");
		tabellaFormule.put("TD20U"+_750,"formula3_740");
		tabellaFormule.put("TD18U"+_740,"formula3_740");
		tabellaFormule.put("TD18U"+_750,"formula3_740");
		tabellaFormule.put("TD32U"+_740,"formula3_740");
		tabellaFormule.put("TD32U"+_750,"formula3_740");
		tabellaFormule.put("TG74U"+_740,"formula3_740");
		tabellaFormule.put("TG74U"+_750,"formula3_740");
	}
	
	protected void formula1_740()
		throws Exception
	{	
		try
		{
			// Example: valore aggiunto 500, spese lavoro dipendente 200 and ricavi 1000 give
			// (500-200)*100/1000 = 30. With ricavi 0 the double division returns Infinity, or NaN
			// if the numerator is also 0, rather than throwing.
			valoreCalcolato=((getValoreAggiunto()-getSpeseLavDip())*100D)/getRicavi();
			// The explicit throw routes those non-finite results into the catch, which stores 0
			// and marks the index not computable and incoherent.
			if(Double.isNaN(valoreCalcolato)||Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			// segno records a negative margin; values outside [min, max] are kept but flagged
			// incoherent.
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
	
	protected void formula2_740()
		throws Exception
	{
	    try
		{
			// D04301 is added to numerator and denominator alike. Example: valore aggiunto 500,
			// D04301 100, spese 200 and ricavi 1000 give (500+100-200)*100/1100 ≈ 36.36. The
			// denominator becomes zero when D04301 equals minus the revenue, which the check below
			// treats as not computable.
			valoreCalcolato=((getValoreAggiunto()+getDoubleValue("D04301")-getSpeseLavDip())*100D)/(getRicavi()+getDoubleValue("D04301"));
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
			// Same computation as formula1_740 with getValoreAggiunto2005 as the added value.
			// Example: added value 800, spese 300 and ricavi 2000 give 25.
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
		return "Margine operativo lordo sulle vendite (in %)";
	}
}
