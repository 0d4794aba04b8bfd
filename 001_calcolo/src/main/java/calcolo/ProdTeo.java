/*
 * Computes an annual per-worker productivity index on top of Indice. The constructor fills a table
 * keyed by study code plus declaration model, looks up the name of a private formula method and
 * runs it by reflection. Every formula divides ricavi by a thousand and by a weighted worker
 * count. That count is floored at a daily quota taken from one or two declaration fields over 365.
 * The formula then scales the result and the min and max bounds by 1.93627 before the coherence
 * check. Results go into the inherited fields valoreCalcolato, calcolabile, coerente and segno
 * rather than being returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class ProdTeo extends Indice
{
    /**
     * Maps the study code concatenated with a model constant to the name of a no-argument method
     * of this class. It must be filled before the constructor's reflective lookup, which reads it
     * once.
     */
    private Hashtable tabellaFormule = new Hashtable();

    /**
     * Runs caricaTabellaFormule first, then the lookup. A study and model pair with no entry makes
     * get return null, so getDeclaredMethod throws. The exception is only logged, and the
     * inherited result fields keep whatever Indice left in them.
     */
    public ProdTeo(Calcolo c)
    {
        super(c);

        caricaTabellaFormule();

        // Class.toString() yields "class " followed by the qualified name, so substring(6) strips
        // those six characters. That leaves the name Class.forName accepts, for example
        // calcolo.ProdTeo.
        try
        {
            // invoca per riflessione la formula associata a studio e modello di dichiarazione
            Class.forName(this.getClass().toString().substring(6)).getDeclaredMethod((String) tabellaFormule.get(c.getCodiceStudio() + modelloDichiarazione)).invoke(this);
        }
        catch (Exception e)
        {
            // Failures thrown inside the chosen formula arrive here wrapped in
            // InvocationTargetException and are logged. ArithmeticException never reaches this
            // point because each formula handles it itself.
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Eight entries: four study codes, each registered under both _740 and _750. The _750 keys
     * select the methods whose names end in _760, which use getNumAdd750760_13_Pond instead of
     * getNumAdd740_13_Pond.
     */
    private void caricaTabellaFormule()
    {
    	tabellaFormule.put("SG58U" + _740, "formula1_740");
    	tabellaFormule.put("SG58U" + _750, "formula1_760");
    	tabellaFormule.put("SG65U" + _740, "formula2_740");
    	tabellaFormule.put("SG65U" + _750, "formula2_760");
    	tabellaFormule.put("SG44U" + _740, "formula3_740");
    	tabellaFormule.put("SG44U" + _750, "formula3_760");
    	tabellaFormule.put("SG60U" + _740, "formula4_740");
    	tabellaFormule.put("SG60U" + _750, "formula4_760");
    }

    /**
     * Example: B00901 = 730 gives a quota of 2.0, so a weighted count of 1.5 is raised to 2.0.
     * Ricavi of 200000 then give 200000/1000/2 = 100, and 100/1.93627 ≈ 51.65. That value is
     * compared with min and max divided the same way.
     */
    private void formula1_740() throws Exception
    {
    	double parzialeA = 0.0, parzialeB = 0.0;

    	try
		{
    		// Dividing by 365 turns the yearly field into a daily quota, which serves as the lower
    		// bound for the weighted worker count.
    		double quotaGiornaliera = getDoubleValue("B00901")/365;
    		double numAdd740_13_Pond = getNumAdd740_13_Pond(quotaGiornaliera);

            // Flooring the divisor at the quota keeps a weighted count smaller than the quota from
            // inflating the ratio. A NaN count fails the comparison and stays NaN, which the check
            // below catches.
            if(numAdd740_13_Pond < quotaGiornaliera) numAdd740_13_Pond = quotaGiornaliera;

            valoreCalcolato = getRicavi()/1000/numAdd740_13_Pond;

            // Double division does not throw on zero: 0/0 gives NaN and x/0 gives Infinity, so
            // this test routes both into the not-computable branch.
            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

            // The value and both bounds are scaled by the same constant so the range test compares
            // like with like. This runs only after the NaN check, so each bound is divided exactly
            // once on either path.
            valoreCalcolato /= 1.93627;
            min /= 1.93627;
            max /= 1.93627;

            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			// Sets the index to zero, not computable and not coherent. Min and max are still
			// scaled here because the try block threw before reaching its own division, so callers
			// see the bounds in the same unit either way.
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
                        min /= 1.93627;
                        max /= 1.93627;
		}
    }

    /**
     * Same steps as formula1_740 on B00901, but the weighted worker count comes from
     * getNumAdd750760_13_Pond. It is chosen through the _750 key of SG58U.
     */
    private void formula1_760() throws Exception
    {
    	double parzialeA = 0.0, parzialeB = 0.0;

    	try
		{
    		double quotaGiornaliera = getDoubleValue("B00901")/365;
    		double numAdd750760_13_Pond = getNumAdd750760_13_Pond(quotaGiornaliera);

            if(numAdd750760_13_Pond < quotaGiornaliera) numAdd750760_13_Pond = quotaGiornaliera;

            valoreCalcolato = getRicavi()/1000/numAdd750760_13_Pond;

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

            valoreCalcolato /= 1.93627;
            min /= 1.93627;
            max /= 1.93627;

            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
                        min /= 1.93627;
                        max /= 1.93627;
		}
    }

    /**
     * Identical computation to formula1_740, registered for study SG65U under _740.
     */
    private void formula2_740() throws Exception
    {
    	double parzialeA = 0.0, parzialeB = 0.0;

    	try
		{
    		double quotaGiornaliera = getDoubleValue("B00901")/365;
    		double numAdd740_13_Pond = getNumAdd740_13_Pond(quotaGiornaliera);

            if(numAdd740_13_Pond < quotaGiornaliera) numAdd740_13_Pond = quotaGiornaliera;

            valoreCalcolato = getRicavi()/1000/numAdd740_13_Pond;

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

            valoreCalcolato /= 1.93627;
            min /= 1.93627;
            max /= 1.93627;

            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
                        min /= 1.93627;
                        max /= 1.93627;
		}
    }

    /**
     * Identical computation to formula1_760, registered for study SG65U under _750.
     */
    private void formula2_760() throws Exception
    {
    	double parzialeA = 0.0, parzialeB = 0.0;

    	try
		{
    		double quotaGiornaliera = getDoubleValue("B00901")/365;
    		double numAdd750760_13_Pond = getNumAdd750760_13_Pond(quotaGiornaliera);

            if(numAdd750760_13_Pond < quotaGiornaliera) numAdd750760_13_Pond = quotaGiornaliera;

            valoreCalcolato = getRicavi()/1000/numAdd750760_13_Pond;

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

            valoreCalcolato /= 1.93627;
            min /= 1.93627;
            max /= 1.93627;

            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
                        min /= 1.93627;
                        max /= 1.93627;
		}
    }

    /**
     * Same as formula1_740 except that the daily quota is taken from B02201/365; used for SG44U
     * under _740.
     */
    private void formula3_740() throws Exception
    {
    	double parzialeA = 0.0, parzialeB = 0.0;

    	try
		{
    		double quotaGiornaliera = getDoubleValue("B02201")/365;
    		double numAdd740_13_Pond = getNumAdd740_13_Pond(quotaGiornaliera);

            if(numAdd740_13_Pond < quotaGiornaliera) numAdd740_13_Pond = quotaGiornaliera;

            valoreCalcolato = getRicavi()/1000/numAdd740_13_Pond;

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

            valoreCalcolato /= 1.93627;
            min /= 1.93627;
            max /= 1.93627;

            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
                        min /= 1.93627;
                        max /= 1.93627;
		}
    }

    /**
     * Combines the B02201-based quota with the 750/760 weighted count; used for SG44U under _750.
     */
    private void formula3_760() throws Exception
    {
    	double parzialeA = 0.0, parzialeB = 0.0;

    	try
		{
    		double quotaGiornaliera = getDoubleValue("B02201")/365;
    		double numAdd750760_13_Pond = getNumAdd750760_13_Pond(quotaGiornaliera);

            if(numAdd750760_13_Pond < quotaGiornaliera) numAdd750760_13_Pond = quotaGiornaliera;

            valoreCalcolato = getRicavi()/1000/numAdd750760_13_Pond;

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

            valoreCalcolato /= 1.93627;
            min /= 1.93627;
            max /= 1.93627;

            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
                        min /= 1.93627;
                        max /= 1.93627;
		}
    }

    /**
     * The quota is the sum of B03001 and B03002 over 365, so 365 + 365 gives 2.0. Otherwise it
     * works as formula1_740; used for SG60U under _740.
     */
    private void formula4_740() throws Exception
    {
    	double parzialeA = 0.0, parzialeB = 0.0;

    	try
		{
    		double quotaGiornaliera = (getDoubleValue("B03001") + getDoubleValue("B03002"))/365;
    		double numAdd740_13_Pond = getNumAdd740_13_Pond(quotaGiornaliera);

            if(numAdd740_13_Pond < quotaGiornaliera) numAdd740_13_Pond = quotaGiornaliera;

            valoreCalcolato = getRicavi()/1000/numAdd740_13_Pond;

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

            valoreCalcolato /= 1.93627;
            min /= 1.93627;
            max /= 1.93627;

            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
                        min /= 1.93627;
                        max /= 1.93627;
		}
    }

    /**
     * Pairs the two-field quota of formula4_740 with getNumAdd750760_13_Pond; used for SG60U under
     * _750.
     */
    private void formula4_760() throws Exception
    {
    	double parzialeA = 0.0, parzialeB = 0.0;

    	try
		{
    		double quotaGiornaliera = (getDoubleValue("B03001") + getDoubleValue("B03002"))/365;
    		double numAdd750760_13_Pond = getNumAdd750760_13_Pond(quotaGiornaliera);

            if(numAdd750760_13_Pond < quotaGiornaliera) numAdd750760_13_Pond = quotaGiornaliera;

            valoreCalcolato = getRicavi()/1000/numAdd750760_13_Pond;

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

            valoreCalcolato /= 1.93627;
            min /= 1.93627;
            max /= 1.93627;

            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		}
		catch(ArithmeticException e)
		{
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
                        min /= 1.93627;
                        max /= 1.93627;
		}
    }

    /**
     * Fixed label for this index, independent of which formula was selected.
     */
    public String getDescrizione()
    {
        return "Produttivita' Teorica Annuale per Addetto";
    }
}
