/*
 * Computes the average commission per concluded deal for study TG39U. The constructor runs
 * formula1 by reflection for both declaration models. formula1 multiplies ricavi by a percentage
 * summed from nine D..01 fields and divides by the sum of nine other fields. It stores the result
 * and its coherence in inherited fields.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class ProvMedConcl extends Indice
{
    private Hashtable tabellaFormule = new Hashtable();

    public ProvMedConcl(Calcolo c)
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

    private void caricaTabellaFormule()
    {
    	tabellaFormule.put("TG39U" + _740, "formula1");
    	tabellaFormule.put("TG39U" + _750, "formula1");
    }

    /**
     * Example: ricavi 50000 with the numerator fields summing to 10 gives 50000*10/100 = 5000, and
     * a denominator sum of 20 yields 250. An all-zero denominator produces NaN or Infinity, which
     * is marked not computable.
     */
    private void formula1() throws Exception
    {
    	try
		{
            valoreCalcolato = getRicavi()*
            	(getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301") +
             	 getDoubleValue("D00401") + getDoubleValue("D00501") + getDoubleValue("D00601") +
             	 getDoubleValue("D00701") + getDoubleValue("D00801") + getDoubleValue("D00901"))/100/
             	(getDoubleValue("D01703") + getDoubleValue("D01803") + getDoubleValue("D01903") +
             	 getDoubleValue("D02003") + getDoubleValue("D02103") + getDoubleValue("D03601") +
             	 getDoubleValue("D03701") + getDoubleValue("D03801") + getDoubleValue("D03901"));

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
        return "Provvigione media per trattativa conclusa";
    }
}
