/*
 * Computes a profitability index as the ratio of construction revenue to annual costs. The
 * constructor maps studies SG71U, SG69U and TG50U, each under both declaration models, to
 * formula6, formula7 and formula8, and runs the chosen one by reflection. formula1 through
 * formula7 differ only in the cost getters feeding the divisor, and they reject negative inputs
 * before dividing. formula8 builds its divisor from getCv_1, four F fields and
 * calcolo.calcolaAbbattimentoF12. Each formula sets valoreCalcolato, calcolabile, coerente and
 * segno on the inherited state.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class Reddit extends Indice
{
    /**
     * Keyed by study code plus model constant. The values are method names resolved with
     * getDeclaredMethod, so renaming a formula method means updating its entry here.
     */
    private Hashtable tabellaFormule = new Hashtable();

    /**
     * Uses the same dispatch as the sibling index classes: it loads the table first, then makes
     * the reflective call. An unmapped key is logged, and this class then leaves the result fields
     * untouched.
     */
    public Reddit(Calcolo c)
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
     * Both model constants map each study to the same method, so SG71U, SG69U and TG50U compute
     * identically whichever declaration model applies.
     */
    private void caricaTabellaFormule()
    {
        tabellaFormule.put("SG71U" + _740, "formula6");
        tabellaFormule.put("SG71U" + _750, "formula6");
        tabellaFormule.put("SG69U" + _740, "formula7");
        tabellaFormule.put("SG69U" + _750, "formula7");
        tabellaFormule.put("TG50U" + _740, "formula8");
        tabellaFormule.put("TG50U" + _750, "formula8");
    }

    /**
     * Negative revenue or a negative cost sum is rejected before dividing. A zero cost sum still
     * passes that guard but gives Infinity or NaN, which the second check catches. Example:
     * revenue 300000 over costs of 100000 plus a getArt60Comma5 of 50000 gives 2.0.
     */
    private void formula1() throws Exception
    {
        try
        {
            if(getRicaviEdilizia() < 0 || getCostiAnnui_SG69A() + getArt60Comma5() < 0) throw new ArithmeticException();

            valoreCalcolato = getRicaviEdilizia()/(getCostiAnnui_SG69A() + getArt60Comma5());

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        }
        catch (ArithmeticException e)
        {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Same guard and ratio as formula1, with getCostiAnnui_SG69B as the cost term.
     */
    private void formula2() throws Exception
    {
        try
        {
            if(getRicaviEdilizia() < 0 || getCostiAnnui_SG69B() + getArt60Comma5() < 0) throw new ArithmeticException();

            valoreCalcolato = getRicaviEdilizia()/(getCostiAnnui_SG69B() + getArt60Comma5());

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        }
        catch (ArithmeticException e)
        {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Same guard and ratio as formula1, with getCostiAnnui_SG69C as the cost term.
     */
    private void formula3() throws Exception
    {
        try
        {
            if(getRicaviEdilizia() < 0 || getCostiAnnui_SG69C() + getArt60Comma5() < 0) throw new ArithmeticException();

            valoreCalcolato = getRicaviEdilizia()/(getCostiAnnui_SG69C() + getArt60Comma5());

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        }
        catch (ArithmeticException e)
        {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Same guard and ratio as formula1, with getCostiAnnui_SG69D as the cost term.
     */
    private void formula4() throws Exception
    {
        try
        {
            if(getRicaviEdilizia() < 0 || getCostiAnnui_SG69D() + getArt60Comma5() < 0) throw new ArithmeticException();

            valoreCalcolato = getRicaviEdilizia()/(getCostiAnnui_SG69D() + getArt60Comma5());

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        }
        catch (ArithmeticException e)
        {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Same guard and ratio as formula1, with getCostiAnnui_SG69E as the cost term.
     */
    private void formula5() throws Exception
    {
        try
        {
            if(getRicaviEdilizia() < 0 || getCostiAnnui_SG69E() + getArt60Comma5() < 0) throw new ArithmeticException();

            valoreCalcolato = getRicaviEdilizia()/(getCostiAnnui_SG69E() + getArt60Comma5());

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        }
        catch (ArithmeticException e)
        {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Same guard and ratio with getCostiAnnui_SG71U; selected for study SG71U under either model.
     */
    private void formula6() throws Exception
    {
        try
        {
            if(getRicaviEdilizia() < 0 || getCostiAnnui_SG71U() + getArt60Comma5() < 0) throw new ArithmeticException();

            valoreCalcolato = getRicaviEdilizia()/(getCostiAnnui_SG71U() + getArt60Comma5());

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        }
        catch (ArithmeticException e)
        {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Uses the SG69U-specific getters for both cost terms, getCostiAnnui_SG69U and
     * getArt60Comma5_SG69U; selected for study SG69U.
     */
    private void formula7() throws Exception
    {
        try
        {
            if(getRicaviEdilizia() < 0 || getCostiAnnui_SG69U() + getArt60Comma5_SG69U() < 0) throw new ArithmeticException();

            valoreCalcolato = getRicaviEdilizia()/(getCostiAnnui_SG69U() + getArt60Comma5_SG69U());

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        }
        catch (ArithmeticException e)
        {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Unlike the other formulas, it tests the divisor for exactly zero rather than for negative
     * values. A negative divisor therefore produces a negative ratio and sets segno, while revenue
     * must be strictly positive. Example: revenue 1000 over a divisor of 400 gives 2.5.
     */
    private void formula8() throws Exception
    {
        try
        {
            // F00801 is subtracted while the other F fields and the abbattimento from calcolo are
            // added. The sum is computed once and reused for both the guard and the division.
            double denominatore = getCv_1() + getDoubleValue("F01001") + getDoubleValue("F00401") -

                                  getDoubleValue("F00801") + getDoubleValue("F01301") +

                                  calcolo.calcolaAbbattimentoF12();

            if(getRicaviEdilizia() <= 0 || denominatore == 0) throw new ArithmeticException();

            valoreCalcolato = getRicaviEdilizia() / denominatore;

            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if(valoreCalcolato < 0) segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        }
        catch (ArithmeticException e)
        {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Fixed label for this index, the same for every study and formula.
     */
    public String getDescrizione()
    {
        return "Redditivita'";
    }
}
