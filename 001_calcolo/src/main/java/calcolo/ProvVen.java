/*
 * Computes commissions on sales as a percentage for the eight TG61 studies. The constructor maps
 * each study, under both declaration models, to formula1 and runs it by reflection. formula1
 * divides the sum of five C0..02 fields by the sum of the matching C0..01 fields and multiplies by
 * 100.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class ProvVen extends Indice
{
    private Hashtable tabellaFormule = new Hashtable();

    public ProvVen(Calcolo c)
    {
        super(c);

        caricaTabellaFormule();

        try
        {
            // invoca per riflessione la formula associata a studio e modello di dichiarazione
            Class.forName(this.getClass().toString().substring(6)).getDeclaredMethod((String) tabellaFormule.get(c.getCodiceStudio() + modelloDichiarazione)).invoke(this);
        }
        catch (Exception e)
        {
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Sixteen entries, all naming formula1, so every listed study and model shares one
     * computation. A study not listed makes the constructor's lookup fail, and that failure is
     * only logged.
     */
    private void caricaTabellaFormule()
    {
    	tabellaFormule.put("TG61A" + _740, "formula1");
    	tabellaFormule.put("TG61A" + _750, "formula1");
    	tabellaFormule.put("TG61F" + _740, "formula1");
    	tabellaFormule.put("TG61F" + _750, "formula1");
    	tabellaFormule.put("TG61H" + _740, "formula1");
    	tabellaFormule.put("TG61H" + _750, "formula1");
    	tabellaFormule.put("TG61B" + _740, "formula1");
    	tabellaFormule.put("TG61B" + _750, "formula1");
    	tabellaFormule.put("TG61C" + _740, "formula1");
    	tabellaFormule.put("TG61C" + _750, "formula1");
    	tabellaFormule.put("TG61E" + _740, "formula1");
    	tabellaFormule.put("TG61E" + _750, "formula1");
    	tabellaFormule.put("TG61D" + _740, "formula1");
    	tabellaFormule.put("TG61D" + _750, "formula1");
    	tabellaFormule.put("TG61G" + _740, "formula1");
    	tabellaFormule.put("TG61G" + _750, "formula1");
    }

    /**
     * Example: second-column fields summing to 150 over first-column fields summing to 1000 give
     * 150*100/1000 = 15. The multiplication by 100 happens before the division. A zero denominator
     * yields NaN or Infinity, and the index is then marked not computable.
     */
    private void formula1() throws Exception
    {
    	try
		{
            valoreCalcolato = (getDoubleValue("C01302") + getDoubleValue("C01402") + getDoubleValue("C01502") +
                               getDoubleValue("C01602") + getDoubleValue("C01702"))*100/
                              (getDoubleValue("C01301") + getDoubleValue("C01401") + getDoubleValue("C01501") +
                               getDoubleValue("C01601") + getDoubleValue("C01701"));

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
    }

    public String getDescrizione()
    {
        return "Provvigioni sulle vendite (in %)";
    }
}
