/*
 * Abstract base for an index computed over several calculations at once: each Calcolo in the
 * CalcoloAS list supplies field values, and the formulas here combine them, either per calculation
 * or as totals over the whole list. The constructor reads the declaration model from the first
 * calculation to choose the _740 or _750 suffix, then builds the min/max range from the matching
 * indices of every calculation, weighted by revenue percentages. calcolaIndice lets the subclass
 * fill tabellaFormule, checks that all calculations map to the same study formula, and invokes
 * that formula by reflection on the concrete class. The field indiceCalcolo is a shared cursor:
 * getDoubleValue reads the calculation it points at, and every summing helper moves it across the
 * whole list, so the results depend on the order in which these methods are called. Results are
 * returned as raw doubles or as zero-padded integer strings scaled by the calculations' precision.
 */
package calcolo;

import zaldaNo.NumericModel;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

/**
 * Superclasse astratta che modellizza il generico indice specifico per
 * altre categorie di contribuente.
 *
 */
public abstract class IndiceAS implements IIndice
{
    /**
     * Name of the no-argument method that computes this index, taken from element 0 of the
     * tabellaFormule entries by stessaFormula. It stays null when the calculations map to
     * different formulas, and in that case calcolaIndice invokes nothing.
     */
    String formulaStudio = null;
    /**
     * Weighting factor shared between getNumAdd740_SG58, getNumAdd740_SG60, getNumAdd760_SG58 and
     * getNumAdd760_SG60, which set it, and the two _13_Pond methods, which read it. Those methods
     * overwrite it with its value capped at 1, so its content depends on which of them ran last.
     */
    private double pond = 0;
    /**
     * Weights indexed like the calculation list. impostaRange multiplies calculation i's min and
     * max by element i, so the array needs at least as many entries as there are calculations.
     */
    private double[] listaPercentualiRicavi = null;
    /**
     * Filled by the subclass in caricaTabellaFormule. Keys are a study code followed by _740 or
     * _750, and each value is a String[] whose element 0 is the study formula run by calcolaIndice
     * and whose element 1 is the per-calculation employee formula used by getNumeroAddetti740 and
     * getNumeroAddetti760.
     */
    protected Hashtable tabellaFormule = new Hashtable();
    /**
     * Static, so every IndiceAS instance shares it. The two fattoreCorrettivoProf methods
     * overwrite it with the study code of the calculation at indiceCalcolo each time they run.
     */
    private static String codiceStudio;
    private static Hashtable distrVent;

    protected CalcoloAS calcoloAS;
    /**
     * Cursor into calcoloAS.getCalcoliTotale(): getDoubleValue, getDoubleValueAggi and the
     * per-calculation formulas read the Calcolo at this position. sommaCampo, sommaMetodo,
     * sommaMetodoCalc, calcolaPond and the getNumeroAddetti loops all use it as their loop
     * variable and, when they complete, leave it equal to the list size. A per-calculation formula
     * called after one of them therefore needs the cursor set again first.
     */
    protected int indiceCalcolo = 0;
    // impostato dal costruttore in base al modello di dichiarazione
    protected String modelloDichiarazione;

    protected double valoreCalcolato;
    
    /**
     * The three flags use the 0/1 codes declared below. Because an int field starts at 0, an index
     * that never assigns them reports SEGNO_POSITIVO, CALCOLABILE and COERENTE.
     */
    protected int segno;
    protected int calcolabile;
    protected int coerente;
    
    /**
     * Set by impostaRange as the revenue-weighted sum of the matching indices' bounds. Both stay 0
     * when the constructor does not reach impostaRange.
     */
    protected double min;
    protected double max;
    
    /**
     * Suffixes appended to a study code to form the tabellaFormule key. The constructor stores one
     * of them in modelloDichiarazione.
     */
    protected String _740 = "_740";
    protected String _750 = "_750";
    
    protected static final int A01 = 1;
    protected static final int A02 = 2;
    protected static final int A03 = 3;
    protected static final int A04 = 4;
    protected static final int A06 = 6;
    protected static final int PF = 5;    
    protected static final int PNF = 6;  
    
    
    // ELENCO DEI NOMI DELLE FORMULE PER LA IMPLEMENTAZIONE CON DYNAMIC METHOD INVOCATION (JAVA
    // REFLECTION)
    static final String RotMag      = "RotMag";
    static final String ProdAdd     = "ProdAdd";
    static final String Ricarico    = "Ricarico";
    static final String ResaCap     = "ResaCap";
    static final String RendAdd     = "RendAdd";
    static final String ResaOra     = "ResaOra";
    static final String RendPer     = "RendPer";
    static final String IncRic      = "IncRic";
    static final String RicPres     = "RicPres";

    static final String ValAdd      = "ValAdd";
    static final String ResCam      = "ResCam";
    static final String Reddit      = "Reddit";
    static final String ProdTeo     = "ProdTeo";
    static final String DuScorte    = "DuScorte";
    
    static final String GiorTeo     = "GiorTeo";
    
    static final String ResaKm      = "ResaKm";
    static final String CompMedLav  = "CompMedLav";
    
    static final String CompImAmmin = "CompImAmmin";
    static final String CompImGest  = "CompImGest";
    
    // CHE VALORE RITORNANO LE FORMULE
    protected static final int SEGNO_POSITIVO  = 0;
    protected static final int SEGNO_NEGATIVO  = 1;
    protected static final int CALCOLABILE     = 0;    
    protected static final int NON_CALCOLABILE = 1;
    protected static final int COERENTE        = 0;
    protected static final int NON_COERENTE    = 1;
	  
    /**
     * Costruttore dell'indice.
     */
    public IndiceAS(CalcoloAS calcoloAS, double[] listaPercentualiRicavi)
    {
        this.calcoloAS               = calcoloAS;
        this .listaPercentualiRicavi = listaPercentualiRicavi;

        try
        {
            // The declaration model is read from the first calculation only and applies to the
            // whole index. An empty list throws here, and the catch below logs it.
            Calcolo calcolo = (Calcolo)calcoloAS.getCalcoliTotale().elementAt(0);
            Posizione posizione = ((Calcolo)calcoloAS.getCalcoliTotale().
                                   elementAt(0)).getPosizione();
                                   
            // Model values 1 to 3 select the _740 suffix and values 4 to 10 select _750; both
            // branches then build the range. Any other value matches no case, so
            // modelloDichiarazione stays null and min and max stay 0.
            switch ((int)((NumericModel)calcolo.getModel("ModelloDichiarazione")).getNumericValue())
            {
                case 1: case 2: case 3:
                        modelloDichiarazione = _740;
                        impostaRange("1");
                break;    
            
            	case 4: case 5: case 6: case 7: case 8: case 9: case 10:
                        modelloDichiarazione = _750;
                        impostaRange("2");
                break;
            }
        }
        catch (Exception e)
        {
            // Failures such as a missing or non-numeric ModelloDichiarazione model are only
            // logged, and the object is still constructed with whatever fields were set before the
            // failure.
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Determina se questo indice può essere calcolato.
     * @return CALCOLABILE se l'indice è calcolabile, NON_CALCOLABILE altrimenti.
     */
    public int calcolabile()
    {
        return calcolabile;
    }
    
    /**
     * Esegue il calcolo effettivo dell'indice, invocando la formula comune
     * a tutti gli studi, se presente.
     */
    protected void calcolaIndice()
    {
        // The order matters: the table must be filled before stessaFormula looks up entries, and
        // formulaStudio must be resolved before it can be invoked.
        caricaTabellaFormule();
        stessaFormula();
        if (formulaStudio != null)
            try
            {
                // getDeclaredMethod on the runtime class finds only methods declared in the
                // concrete subclass itself, with no parameters. Inherited formulas are not found,
                // and the resulting exception is logged without setting any result.
                getClass().getDeclaredMethod(formulaStudio, null).invoke(this);
            }
            catch (Exception e)
            {
                MetodiUtili.logEccezioni(e);
            }
    }     

    protected double calcolaPond() throws Exception
    {
        double psl740 = 0.0;
        double psl750 = 0.0;
        String codicePosizione = "";
		
        // Every calculation contributes, and each multiple frame of its Posizione adds the string
        // at element 2 of the frame's row 0, parsed as a double. A value that does not parse
        // throws out of this method.
        for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++)
        {
            for (int i = 0; i < ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
                 getPosizione().getNumeroQuadriMultipli(); i++)
            {
                Posizione posizione = ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
                                      getPosizione();
                psl740 += new Double((String)posizione.getQuadroMultiplo(i, 0).elementAt(2));
            }
        }
        // The frame total and the three B fields summed over all calculations are divided by 312
        // and capped at 1. Example: frames 100 plus field sums 100, 56 and 0 give 256/312, about
        // 0.82, while a total of 400 gives 1.0.
        return min(1.0, (psl740+sommaCampo("B08301")+sommaCampo("B08401")+sommaCampo("B08501"))/312);
    }
    
    protected double calcolaPond_SM40B() throws Exception
    {
        double psl740 = 0.0;
        double psl750 = 0.0;
        String codicePosizione = "";
		
        for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++)
        {
            for (int i = 0; i < ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
                 getPosizione().getNumeroQuadriMultipli(); i++)
            {
                Posizione posizione = ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
                                      getPosizione();
                psl740 += new Double((String)posizione.getQuadroMultiplo(i, 0).elementAt(2));
            }
        }
        // Same steps as calcolaPond, but the added fields are B10301, B10401 and B10501.
        return min(1.0, (psl740+sommaCampo("B10301")+sommaCampo("B10401")+sommaCampo("B10501"))/312);
    }
    
    protected abstract void caricaTabellaFormule();

    /**
     * Determina se questo indice è coerente.
     * @return COERENTE se l'indice è coerente, NON_COERENTE altrimenti.
     */
    public int coerente()
    {
        return coerente;
    }
    
    /**
     * Fattore correttivo del profitto per il modello 740.
     */
    protected double fattoreCorrettivoProf740()
    {
        double correzione = 0.0;
        
        try
        {
            // codiceStudio is taken from the current calculation; if it is null, the
            // exception is logged and the correction stays 0. Example: D06701 = 20 and D06801 = 45
            // give 0.5 * 1 = 0.5.
            codiceStudio = String.valueOf(((Calcolo)calcoloAS.getCalcoliTotale().
                                           elementAt(indiceCalcolo)).getCodiceStudio());
            // Each study code picks two fields; the first is capped at 40 and the second at 45,
            // and each is scaled to 0..1, so the product lies between 0 and 1 for non-negative
            // inputs. SK02U and SK17U share one field pair, as do SK03U and SK05U. Any other code
            // leaves the correction at 0.
            if (codiceStudio.compareTo("SK01U") == 0)
                correzione += (min(40, getDoubleValue("D06701")) / 40)*
                              (min(45, getDoubleValue("D06801")) / 45);
            else
            if (codiceStudio.compareTo("SK02U") == 0)
                correzione += (min(40, getDoubleValue("D04001")) / 40)*
                              (min(45, getDoubleValue("D04101")) / 45);
            else
            if (codiceStudio.compareTo("SK03U") == 0)
                correzione += (min(40, getDoubleValue("D04201")) / 40)*
                              (min(45, getDoubleValue("D04301")) / 45);
            else
            if (codiceStudio.compareTo("SK04U") == 0)
                correzione += (min(40, getDoubleValue("D03801")) / 40)*
                              (min(45, getDoubleValue("D03901")) / 45);
            else
            if (codiceStudio.compareTo("SK05U") == 0)
                correzione += (min(40, getDoubleValue("D04201")) / 40)*
                              (min(45, getDoubleValue("D04301")) / 45);
            else
            if (codiceStudio.compareTo("SK17U") == 0)
                correzione += (min(40, getDoubleValue("D04001")) / 40)*
                              (min(45, getDoubleValue("D04101")) / 45);
            else
            if (codiceStudio.compareTo("SK18U") == 0)
                correzione += (min(40, getDoubleValue("D04601")) / 40)*
                              (min(45, getDoubleValue("D04701")) / 45);
            else
            if (codiceStudio.compareTo("SK20U") == 0)
                correzione += (min(40, getDoubleValue("D02401")) / 40)*
                              (min(45, getDoubleValue("D02501")) / 45);
        }
        catch (Exception e)
        {
            MetodiUtili.logEccezioni(e);
        }
        return correzione;
    }

    /**
     * Fattore correttivo del profitto per il modello(i) 750/760,
     * rapportato al valore del campo A00501.
     */
    protected double fattoreCorrettivoProf750760()
    {
        double correzione = 0.0;
        
        try
        {
            codiceStudio = String.valueOf(((Calcolo)calcoloAS.getCalcoliTotale().
                                           elementAt(indiceCalcolo)).getCodiceStudio());
            // Same study-to-field mapping as the 740 version, but each field is first divided by
            // A00501. Example: D06701 = 80, D06801 = 45 and A00501 = 2 give min(40, 40)/40 times
            // min(45, 22.5)/45 = 1 × 0.5 = 0.5. With A00501 = 0, a positive field divides to
            // infinity and its term caps at 1, while a zero field gives NaN.
            if (codiceStudio.compareTo("SK01U") == 0)
                correzione += (min(40, getDoubleValue("D06701") / getDoubleValue("A00501")) / 40) *
                              (min(45, getDoubleValue("D06801") / getDoubleValue("A00501")) / 45);
            else
            if (codiceStudio.compareTo("SK02U") == 0)
                correzione += (min(40, getDoubleValue("D04001") / getDoubleValue("A00501")) / 40)*
                              (min(45, getDoubleValue("D04101") / getDoubleValue("A00501")) / 45);
            else
            if (codiceStudio.compareTo("SK03U") == 0)
                correzione += (min(40, getDoubleValue("D04201") / getDoubleValue("A00501")) / 40)*
                              (min(45, getDoubleValue("D04301") / getDoubleValue("A00501")) / 45);
            else
            if (codiceStudio.compareTo("SK04U") == 0)
                correzione += (min(40, getDoubleValue("D03801") / getDoubleValue("A00501")) / 40)*
                              (min(45, getDoubleValue("D03901") / getDoubleValue("A00501")) / 45);
            else
            if (codiceStudio.compareTo("SK05U") == 0)
                correzione += (min(40, getDoubleValue("D04201") / getDoubleValue("A00501")) / 40)*
                              (min(45, getDoubleValue("D04301") / getDoubleValue("A00501")) / 45);
            else
            if (codiceStudio.compareTo("SK17U") == 0)
                correzione += (min(40, getDoubleValue("D04001") / getDoubleValue("A00501")) / 40)*
                              (min(45, getDoubleValue("D04101") / getDoubleValue("A00501")) / 45);
            else
            if (codiceStudio.compareTo("SK18U") == 0)
                correzione += (min(40, getDoubleValue("D04601") / getDoubleValue("A00501")) / 40)*
                              (min(45, getDoubleValue("D04701") / getDoubleValue("A00501")) / 45);
            else
            if (codiceStudio.compareTo("SK20U") == 0)
                correzione += (min(40, getDoubleValue("D02401") / getDoubleValue("A00501")) / 40)*
                              (min(45, getDoubleValue("D02501") / getDoubleValue("A00501")) / 45);
        }
        catch (Exception e)
        {
            MetodiUtili.logEccezioni(e);
        }
        return correzione;
    }

    /**
     * Formula per il calcolo del campo art60comma5.
     */
    protected double getArt60Comma5() throws Exception
    {
        // Stock difference F00201 minus F00601 plus the difference F00401 minus F00801. The SG69U
        // variant below also adds D03001 minus D03101.
        return getDoubleValue("F00201") - getDoubleValue("F00601") +
               getDoubleValue("F00401") - getDoubleValue("F00801");
    }

    /**
     * Formula per il calcolo del campo art60comma5 per lo studio SG69U.
     */
    protected double getArt60Comma5_SG69U() throws Exception
    {
        return getDoubleValue("F00201") - getDoubleValue("F00601") +
               getDoubleValue("D03001") - getDoubleValue("D03101") +
               getDoubleValue("F00401") - getDoubleValue("F00801");
    }

    protected double getBoxAmministrati()
    {
        try
        {
            // Plain sum of twenty D fields: five row codes, each read in both its 01 and 02
            // column, for two groups. Any read failure prints the stack trace and yields 0 instead
            // of a partial sum.
            return getDoubleValue("D00201") + getDoubleValue("D00901") +
                   getDoubleValue("D01601") + getDoubleValue("D02301") +
                   getDoubleValue("D03001") +
                   getDoubleValue("D00202") + getDoubleValue("D00902") +
                   getDoubleValue("D01602") + getDoubleValue("D02302") +
                   getDoubleValue("D03002") +
                   getDoubleValue("D00401") + getDoubleValue("D01101") +
                   getDoubleValue("D01801") + getDoubleValue("D02501") +
                   getDoubleValue("D03201") +
                   getDoubleValue("D00402") + getDoubleValue("D01102") +
                   getDoubleValue("D01802") + getDoubleValue("D02502") +
                   getDoubleValue("D03202");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0.0;
        }
    }
    
	protected abstract Class getClassIndice();
    
    public double getCollFam_Sg61() throws Exception
    {
        // A00701 minus X00501 for the calculation at indiceCalcolo, with no floor, so the result
        // can be negative.
        return getDoubleValue("A00701") - getDoubleValue("X00501");
    }
    
    public double getCollFam_Sg68u() throws Exception
    {
	double dr = getDoubleValue("A01101");
	// When A01101 is zero or negative the result is 0 and X00301 is never read; otherwise it is
	// A01101 minus X00301, which can still be negative.
	if (dr > 0)
	    return dr - getDoubleValue("X00301");
	else
	    return 0.0;	
    }
    
    protected double getCostiAnnui_SG69U() throws Exception
    {
        // Unlike the SG71U version, this includes the D03001 and D03101 stock corrections and uses
        // D02701 and D02801 as its extra cost fields.
        return getDoubleValue("F00901") + getDoubleValue("F01001") +
               getSpeseLavDip() + getDoubleValue("F01301") +
               getDoubleValue("D02701") + getDoubleValue("D02801") +
               getDoubleValue("F00101") - getDoubleValue("F00201") -
               getDoubleValue("D03001") - getDoubleValue("F00501") +
               getDoubleValue("F00601") + getDoubleValue("D03101");
    }
    
    protected double getCostiAnnui_SG71U() throws Exception
    {
        return getDoubleValue("F00901") + getDoubleValue("F01001") +
               getSpeseLavDip() + getDoubleValue("F01301") +
               getDoubleValue("D03401") + getDoubleValue("D03501") +
               getDoubleValue("F00101") - getDoubleValue("F00201") -
               getDoubleValue("F00501") + getDoubleValue("F00601");
    }
    
    protected double getCv_1() throws Exception
    {
        return getDoubleValue("F00101") - getDoubleValue("F00501") +
               getDoubleValue("F00901");
    }
    
    protected double getCv_3() throws Exception
    {
        return getDoubleValue("F00101") - getDoubleValue("F00201") -
               getDoubleValue("F00501") + getDoubleValue("F00601") +
               getDoubleValue("F00901");
    }
    
    /**
     * Formula per il calcolo del campo CVDM
     * (Costo del venduto modificato) generico.
     */
    protected double getCvProd_1() throws Exception
    {
        // CVDM is getCv_1 (F00101 minus F00501 plus F00901) plus F01001. getCvProd2005 adds the
        // same terms but floors the total at 0.
        return getCv_1() + getDoubleValue("F01001");
    }
    
    /**
     * Formula per il calcolo del campo CVDM
     * (Costo del venduto modificato), mai negativo.
     */
    protected double getCvProd2005() throws Exception
    {
        return max((getCv_1() + getDoubleValue("F01001")), 0);        
    }

    public abstract String getDescrizione();

    /**
     * Ritorna il double contenuto nella model del campo descritto dal parametro
     * <CODE>nomeCampo</CODE>
     * @param nomeCampo - nome del campo.
     * @return - double contenuto nella model.
     * @throws Exception - in caso di problemi nell'estrazione del dato dalla VO.
     */
    protected double getDoubleValue(String nomeCampo) throws Exception
    {
        // Reads the field from the calculation at the current indiceCalcolo. An index outside the
        // list throws, and the many formulas that declare throws Exception pass that on to their
        // caller.
        return ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).getDoubleValueEuro(nomeCampo);
    }

    /**
     * Ritorna il double contenuto nella model del campo descritto dal parametro
     * <CODE>nomeCampo</CODE> senza le modifiche per aggi.
     * @param nomeCampo - nome del campo.
     * @return - double contenuto nella model.
     * @throws Exception - in caso di problemi nell'estrazione del dato dalla VO.
     */
    protected double getDoubleValueAggi(String nomeCampo) throws Exception
    {
        return ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).getDoubleValueAggi(nomeCampo);
    }

    public String getFormulaStudio()
    {
        return formulaStudio;
    }
    
    /**
     * Formula per il calcolo del campo GM
     * (Giacenze medie) generico.
     */
    protected double getGm() throws Exception
    {
        // Average of F00101 and F00501. Example: 300 and 500 give 400.
        return (getDoubleValue("F00101") + getDoubleValue("F00501"))/2.0;
    }
   
    /**
     * Formula generica per il conto del numero addetti, in base al tipo di
     * azienda e alla classe; per tipi diversi da 5 e 6 ritorna 0.
     */
    protected double getNumAdd2005(Integer tipoAzienda, Integer classe) throws Exception
    {
        // Each branch has the same shape: a block of A fields divided by 312, plus one field
        // counted whole, plus a block of 02-column fields divided by 100; tipo 6 also adds one
        // more whole field. Classes other than 1, 2, 3, 4 and 6, and types other than 5 and 6,
        // return 0. The Integer parameter types match the runtime classes that sommaMetodo(String,
        // Object[]) uses for its reflective lookup.
        double num = 0;

        int    p1 = tipoAzienda.intValue();
        int    p2 = classe.intValue();
        
        // Example for tipo 5, classe 4: A00101 to A00301 summing to 624 give 2, A00401 = 1 adds 1,
        // and A00702 to A01002 summing to 150 add 1.5, for 4.5.
        if (p1 == 5) {
            switch(p2) {
                case 1:
                        num = (getDoubleValue("A00101") + getDoubleValue("A00201") +
                               getDoubleValue("A00301") + getDoubleValue("A00401") +
                               getDoubleValue("A00501") + getDoubleValue("A00601") +
                               getDoubleValue("A00701") + getDoubleValue("A00801"))/312.0 +
                               getDoubleValue("A00901") +
                               (getDoubleValue("A01102") + getDoubleValue("A01202") +
                                getDoubleValue("A01302") + getDoubleValue("A01402"))/100.0;
                break;
                case 2:
                        num = (getDoubleValue("A00101") + getDoubleValue("A00201") +
                               getDoubleValue("A00301") + getDoubleValue("A00401") +
                               getDoubleValue("A00501") + getDoubleValue("A00601") +
        	               getDoubleValue("A00701") + getDoubleValue("A00801") +
               	               getDoubleValue("A00901"))/312.0 +
                               getDoubleValue("A01001") +
                               (getDoubleValue("A01202") + getDoubleValue("A01302") +
                                getDoubleValue("A01402") + getDoubleValue("A01502"))/100.0;
                break;
                case 3:
                        num = (getDoubleValue("A00101") + getDoubleValue("A00201") +
                               getDoubleValue("A00301") + getDoubleValue("A00401"))/312.0 +
                               getDoubleValue("A00501") +
                               (getDoubleValue("A00702") + getDoubleValue("A00802") +
                                getDoubleValue("A00902") + getDoubleValue("A01002"))/100.0;
                break;
                case 4:
        		num = (getDoubleValue("A00101") + getDoubleValue("A00201") +
                               getDoubleValue("A00301"))/312.0 + getDoubleValue("A00401") + 
                              (getDoubleValue("A00702") + getDoubleValue("A00802") +
                               getDoubleValue("A00902") + getDoubleValue("A01002"))/100.0;
                break;
                case 6:
                	num = (getDoubleValue("A00101") + getDoubleValue("A00201"))/312.0 +
                               getDoubleValue("A00301") +
                              (getDoubleValue("A00602") + getDoubleValue("A00702") +
                               getDoubleValue("A00802") + getDoubleValue("A00902"))/100.0;
                break;
            }
        } else
            if (p1 == 6){
                switch(p2) {
                   case 1:
                           num = (getDoubleValue("A00101") + getDoubleValue("A00201") +
                                  getDoubleValue("A00301") + getDoubleValue("A00401") +
                                  getDoubleValue("A00501") + getDoubleValue("A00601") +
                                  getDoubleValue("A00701") + getDoubleValue("A00801"))/312.0 +
                                  getDoubleValue("A00901") +
                                  (getDoubleValue("A01202") + getDoubleValue("A01302") +
                                   getDoubleValue("A01402") + getDoubleValue("A01502") +
                                   getDoubleValue("A01602"))/100.0 + getDoubleValue("A01701");
                  break;
                  case 2:
                           num = (getDoubleValue("A00101") + getDoubleValue("A00201") +
                                   getDoubleValue("A00301") + getDoubleValue("A00401") +
                                   getDoubleValue("A00501") + getDoubleValue("A00601") +
                                   getDoubleValue("A00701") + getDoubleValue("A00801") +
                                   getDoubleValue("A00901"))/312 + getDoubleValue("A01001") +
                                  (getDoubleValue("A01302") + getDoubleValue("A01402") +
                                   getDoubleValue("A01502") + getDoubleValue("A01602") +
                                   getDoubleValue("A01702"))/100.0 + getDoubleValue("A01801");
                  break;
                  case 3:
                          num = (getDoubleValue("A00101") + getDoubleValue("A00201") +
                                 getDoubleValue("A00301") + getDoubleValue("A00401"))/312.0 +
                                 getDoubleValue("A00501") +
                                 (getDoubleValue("A00802") + getDoubleValue("A00902") +
                                  getDoubleValue("A01002") + getDoubleValue("A01102") +
                                  getDoubleValue("A01202"))/100.0 + getDoubleValue("A01301");
                  break;
                  case 4:
                          num = (getDoubleValue("A00101") + getDoubleValue("A00201") +
                                 getDoubleValue("A00301"))/312.0 + getDoubleValue("A00401") + 
                                (getDoubleValue("A00802") + getDoubleValue("A00902") +
                                 getDoubleValue("A01002") + getDoubleValue("A01102") +
                                 getDoubleValue("A01202"))/100.0 + getDoubleValue("A01301");
                 break;
                 case 6:
                          num = (getDoubleValue("A00101") + getDoubleValue("A00201"))/312.0 +
                                 getDoubleValue("A00301") +
                                (getDoubleValue("A00702") + getDoubleValue("A00802") +
                                 getDoubleValue("A00902") + getDoubleValue("A01002") +
                                 getDoubleValue("A01102"))/100.0 + getDoubleValue("A01201");
                 break;
            }
        } 

        return num;
    }

    /**
     * Come getNumAdd2005, ma sui valori senza le modifiche per aggi.
     */
    protected double getNumAdd2005Aggi(Integer tipoAzienda, Integer classe) throws Exception
    {
        // Same branches and constants as getNumAdd2005, but every field is read through
        // getDoubleValueAggi.
        double num = 0;

        int    p1 = tipoAzienda.intValue();
        int    p2 = classe.intValue();
        
        if (p1 == 5) {
            switch(p2) {
                case 1:
                        num = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") +
                               getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401") +
                               getDoubleValueAggi("A00501") + getDoubleValueAggi("A00601") +
                               getDoubleValueAggi("A00701") + getDoubleValueAggi("A00801"))/312.0 +
                               getDoubleValueAggi("A00901") +
                               (getDoubleValueAggi("A01102") + getDoubleValueAggi("A01202") +
                                getDoubleValueAggi("A01302") + getDoubleValueAggi("A01402"))/100.0;
                break;
                case 2:
                        num = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") +
                               getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401") +
                               getDoubleValueAggi("A00501") + getDoubleValueAggi("A00601") +
        	               getDoubleValueAggi("A00701") + getDoubleValueAggi("A00801") +
               	               getDoubleValueAggi("A00901"))/312.0 +
                               getDoubleValueAggi("A01001") +
                               (getDoubleValueAggi("A01202") + getDoubleValueAggi("A01302") +
                                getDoubleValueAggi("A01402") + getDoubleValueAggi("A01502"))/100.0;
                break;
                case 3:
                        num = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") +
                               getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401"))/312.0 +
                               getDoubleValueAggi("A00501") +
                               (getDoubleValueAggi("A00702") + getDoubleValueAggi("A00802") +
                                getDoubleValueAggi("A00902") + getDoubleValueAggi("A01002"))/100.0;
                break;
                case 4:
        		num = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") +
                               getDoubleValueAggi("A00301"))/312.0 +
                               getDoubleValueAggi("A00401") + 
                              (getDoubleValueAggi("A00702") + getDoubleValueAggi("A00802") +
                               getDoubleValueAggi("A00902") + getDoubleValueAggi("A01002"))/100.0;
                break;
                case 6:
                	num = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201"))/312.0 +
                               getDoubleValueAggi("A00301") +
                              (getDoubleValueAggi("A00602") + getDoubleValueAggi("A00702") +
                               getDoubleValueAggi("A00802") + getDoubleValueAggi("A00902"))/100.0;
                break;
            }
        } else
            if (p1 == 6){
                switch(p2) {
                   case 1:
                           num = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") +
                                  getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401") +
                                  getDoubleValueAggi("A00501") + getDoubleValueAggi("A00601") +
                                  getDoubleValueAggi("A00701") + getDoubleValueAggi("A00801"))/312.0 +
                                  getDoubleValueAggi("A00901") +
                                  (getDoubleValueAggi("A01202") + getDoubleValueAggi("A01302") +
                                   getDoubleValueAggi("A01402") + getDoubleValueAggi("A01502") +
                                   getDoubleValueAggi("A01602"))/100.0 +
                                   getDoubleValueAggi("A01701");
                  break;
                  case 2:
                           num = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") +
                                   getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401") +
                                   getDoubleValueAggi("A00501") + getDoubleValueAggi("A00601") +
                                   getDoubleValueAggi("A00701") + getDoubleValueAggi("A00801") +
                                   getDoubleValueAggi("A00901"))/312 +
                                   getDoubleValueAggi("A01001") +
                                  (getDoubleValueAggi("A01302") + getDoubleValueAggi("A01402") +
                                   getDoubleValueAggi("A01502") + getDoubleValueAggi("A01602") +
                                   getDoubleValueAggi("A01702"))/100.0 + getDoubleValueAggi("A01801");
                  break;
                  case 3:
                          num = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") +
                                 getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401"))/312.0 +
                                 getDoubleValueAggi("A00501") +
                                 (getDoubleValueAggi("A00802") + getDoubleValueAggi("A00902") +
                                  getDoubleValueAggi("A01002") + getDoubleValueAggi("A01102") +
                                  getDoubleValueAggi("A01202"))/100.0 + getDoubleValueAggi("A01301");
                  break;
                  case 4:
                          num = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") +
                                 getDoubleValueAggi("A00301"))/312.0 +
                                 getDoubleValueAggi("A00401") +
                                (getDoubleValueAggi("A00802") + getDoubleValueAggi("A00902") +
                                 getDoubleValueAggi("A01002") + getDoubleValueAggi("A01102") +
                                 getDoubleValueAggi("A01202"))/100.0 + getDoubleValueAggi("A01301");
                 break;
                 case 6:
                          num = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201"))/312.0 +
                                 getDoubleValueAggi("A00301") +
                                (getDoubleValueAggi("A00702") + getDoubleValueAggi("A00802") +
                                 getDoubleValueAggi("A00902") + getDoubleValueAggi("A01002") +
                                 getDoubleValueAggi("A01102"))/100.0 + getDoubleValueAggi("A01201");
                 break;
            }
        } 

        return num;
    }

    public double getMax()
    {
        return max;
    }
    
    /**
     * The getNumAdd740_* and getNumAdd750760_* variants differ only in which A fields fall in the
     * divided-by-312 block and which are counted whole. Each reads the calculation at
     * indiceCalcolo, so they are meant to be called per calculation, through sommaMetodo or the
     * getNumeroAddetti loops.
     */
    protected double getNumAdd740_12() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201"))/312.0 +
                getDoubleValue("A00301") +
                getDoubleValue("A00601") +
                getDoubleValue("A00801");
    }

    /**
     * Formula per il calcolo generico del Numero di Addetti medio annuo indicato
     * nel quadro A del modello(i) 740.
     */
    protected double getNumAdd740_13() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401"))/312.0 +
                getDoubleValue("A00501") +
                getDoubleValue("A00701") + getDoubleValue("A00901");
    }

    protected double getNumAdd740_13_Pond() throws Exception
    {
        // Caps and stores pond, which a caller must have set first. Unlike the plain version,
        // every field is summed over all calculations, and the whole-count block, plus 1, is
        // scaled by pond. Example: pond 0.5, the first block totalling 312 gives 1, and the other
        // fields totalling 2 give (2 + 1) × 0.5 = 1.5, for 2.5.
        pond = min(1, pond);
        return (sommaCampo("A00101")+sommaCampo("A00201")+sommaCampo("A00301")
                +sommaCampo("A00401"))/312.0 +
               (sommaCampo("A00501")
               +sommaCampo("A00701")
               +sommaCampo("A00901")
               +1)*pond;
    }
   
    protected double getNumAdd740_13_SG56U() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301"))/312.0 +
               getDoubleValue("A00401") +
               getDoubleValue("A00701") +
               getDoubleValue("A00901");
    }
   
    protected double getNumAdd740_13_SG74U() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301"))/312.0 +
               getDoubleValue("A00401") +
               getDoubleValue("A00701") +
               getDoubleValue("A00901");
    }

    protected double getNumAdd740_13SM13U() throws Exception
    {
        // When the calculation carries values without aggi, these are used as strings parsed with
        // new Double, so each listed key must be present in that map. Otherwise the regular
        // getDoubleValue values are used.
        Calcolo calc = (Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo);

        if (calc.getValoriCampiSenzaAggi() != null)
            return (new Double((String)calc.getValoriCampiSenzaAggi().get("A00101")).doubleValue() +
                    new Double((String)calc.getValoriCampiSenzaAggi().get("A00201")).doubleValue() +
                    new Double((String)calc.getValoriCampiSenzaAggi().get("A00301")).doubleValue() +
                    new Double((String)calc.getValoriCampiSenzaAggi().get("A00401")).doubleValue())/312.0 +
                   new Double((String)calc.getValoriCampiSenzaAggi().get("A00501")).doubleValue() +
                   new Double((String)calc.getValoriCampiSenzaAggi().get("A00701")).doubleValue() +
                   new Double((String)calc.getValoriCampiSenzaAggi().get("A00901")).doubleValue();
        else
            return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                    getDoubleValue("A00301")+getDoubleValue("A00401"))/312.0 +
                    getDoubleValue("A00501") +
                    getDoubleValue("A00701") + getDoubleValue("A00901");
    }

    protected double getNumAdd740_16() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401")+
                getDoubleValue("A00501")+getDoubleValue("A00601"))/312.0 +
                getDoubleValue("A00701") + getDoubleValue("A01001") +
                getDoubleValue("A01201");
    }
    
    protected double getNumAdd740_17() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401")+
                getDoubleValue("A00501")+getDoubleValue("A00601")+
                getDoubleValue("A00701")+getDoubleValue("A00801"))/312.0 +
                getDoubleValue("A00901") + getDoubleValue("A01101") +
                getDoubleValue("A01301");
    }
    
    protected double getNumAdd740_17_3() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
               getDoubleValue("A00301")+getDoubleValue("A00401")+
               getDoubleValue("A00501")+getDoubleValue("A00601")+
               getDoubleValue("A00701")+getDoubleValue("A00801") +
               getDoubleValue("A00901"))/312.0 + getDoubleValue("A01001") +
               getDoubleValue("A01201") + getDoubleValue("A01401");
    }
    
    protected double getNumAdd740_18() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401")+
                getDoubleValue("A00501")+getDoubleValue("A00601")+
                getDoubleValue("A00701")+getDoubleValue("A00801") +
                getDoubleValue("A00901"))/312.0 + getDoubleValue("A01001") +
                getDoubleValue("A01201") + getDoubleValue("A01401");
    }
    
    protected double getNumAdd740_18_SG82() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401")+
                getDoubleValue("A00501")+getDoubleValue("A00601")+
                getDoubleValue("A00701")+getDoubleValue("A00801"))/312.0 +
                getDoubleValue("A00901") + 
               getDoubleValue("A01201") + getDoubleValue("A01401");
    }
    
    protected double getNumAdd740_SG58() throws Exception
    {
        // The weight is B00901 summed over all calculations divided by 365. Example: 730 gives
        // pond 2; getNumAdd740_13_Pond caps the field to 1, and the floor below then uses that
        // capped 1, because pond is read after the call.
        pond = sommaCampo("B00901")/365;
        double Pe = getNumAdd740_13_Pond();
        if (Pe < pond)
            Pe = pond;
        return Pe;
    }
    
    protected double getNumAdd740_SG60() throws Exception
    {
        // Same as the SG58 variant, but the weight comes from B03001 plus B03002, both summed over
        // all calculations.
        pond =(sommaCampo("B03001") + sommaCampo("B03002"))/365;
        double Pe = getNumAdd740_13_Pond();
        if (Pe < pond)
            Pe = pond;
        return Pe;
    }
    
    protected double getNumAdd740_SG61() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401"))/312.0 +
               getDoubleValue("A00501") +getCollFam_Sg61() +
               getDoubleValue("A00901");
    }
    
    protected double getNumAdd740_SG68U() throws Exception
    {
	double ln=0.0;
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401")+
                getDoubleValue("A00501")+getDoubleValue("A00601")+
                getDoubleValue("A00701")+getDoubleValue("A00801"))/312.0 +
                getDoubleValue("A00901") + getDoubleValue("A01301") +
                getCollFam_Sg68u();
    }
    
    protected double getNumAdd740_SG73B() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301"))/312.0 +
                getDoubleValue("A00401") + getDoubleValue("A00701") +
                getDoubleValue("A00901");
    }
    
    protected double getNumAdd740_SM80U() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
               getDoubleValue("A00301")+getDoubleValue("A00401"))/312.0 +
               getDoubleValue("A00701") + getDoubleValue("A00901");
    }
    
    protected double getNumAdd750760_12() throws Exception
    {
        // The result is floored at 1 through max, so a calculation with no employees still counts
        // as one.
        return max(1, ((getDoubleValue("A00101")+getDoubleValue("A00201"))/312.0 +
               getDoubleValue("A00301") + getDoubleValue("A00801") +
               getDoubleValue("A01001") + getDoubleValue("A01201")));
    }

    /**
     * Formula per il calcolo generico del Numero di Addetti medio annuo indicato
     * nel quadro A del modello(i) 750/760.
     */
    protected double getNumAdd750760_13() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401"))/312.0 +
               getDoubleValue("A00501") + getDoubleValue("A00901") +
               getDoubleValue("A01101") + getDoubleValue("A01301");
    }

    protected double getNumAdd750760_13_Pond() throws Exception
    {
        // Same capping and summing as the 740 version, but the whole-count block is A00501,
        // A00901, A01101 and A01301, with no added 1.
        pond = min(1, pond);
        return (sommaCampo("A00101")+sommaCampo("A00201")+sommaCampo("A00301")
                +sommaCampo("A00401"))/312.0 +
               (sommaCampo("A00501")
               +sommaCampo("A00901")
               +sommaCampo("A01101")
               +sommaCampo("A01301"))*pond;
    }
    
    protected double getNumAdd750760_13_SG56U() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
               getDoubleValue("A00301"))/312.0 +
               getDoubleValue("A00401") + getDoubleValue("A00901") +
               getDoubleValue("A01101") + getDoubleValue("A01301");
    }

    protected double getNumAdd750760_13_SG74U() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301"))/312.0 +
                getDoubleValue("A00401") + getDoubleValue("A00901") +
               getDoubleValue("A01101") + getDoubleValue("A01301");
    }
    
    protected double getNumAdd750760_13SM13U() throws Exception
    {
        Calcolo calc = (Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo);

        // Prefers the values without aggi, as getNumAdd740_13SM13U does, reading eight fields from
        // that map, all of which must be present.
        if (calc.getValoriCampiSenzaAggi() != null)
            return (new Double((String)calc.getValoriCampiSenzaAggi().get("A00101")).doubleValue() +
               new Double((String)calc.getValoriCampiSenzaAggi().get("A00201")).doubleValue() +
               new Double((String)calc.getValoriCampiSenzaAggi().get("A00301")).doubleValue() +
               new Double((String)calc.getValoriCampiSenzaAggi().get("A00401")).doubleValue())/312.0 +
               new Double((String)calc.getValoriCampiSenzaAggi().get("A00501")).doubleValue() +
               new Double((String)calc.getValoriCampiSenzaAggi().get("A00901")).doubleValue() +
               new Double((String)calc.getValoriCampiSenzaAggi().get("A01101")).doubleValue() +
               new Double((String)calc.getValoriCampiSenzaAggi().get("A01301")).doubleValue();
        else
            return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                    getDoubleValue("A00301")+getDoubleValue("A00401"))/312.0 +
                    getDoubleValue("A00501") + getDoubleValue("A00901") +
                    getDoubleValue("A01101") + getDoubleValue("A01301");
    }
   
    protected double getNumAdd750760_16() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401")+
                getDoubleValue("A00501")+getDoubleValue("A00601"))/312.0 +
                getDoubleValue("A00701") + getDoubleValue("A01201") +
               getDoubleValue("A01401") + getDoubleValue("A01601");
    }
    
    protected double getNumAdd750760_17() throws Exception
    {
        return (getDoubleValue("A00101") + getDoubleValue("A00201")+
                getDoubleValue("A00301") + getDoubleValue("A00401")+
                getDoubleValue("A00501") + getDoubleValue("A00601")+
                getDoubleValue("A00701") + getDoubleValue("A00801"))/312.0 +
                getDoubleValue("A00901") + getDoubleValue("A01301") +
                getDoubleValue("A01501") + getDoubleValue("A01701");
    }
    
    protected double getNumAdd750760_18() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401")+
                getDoubleValue("A00501")+getDoubleValue("A00601")+
                getDoubleValue("A00701")+getDoubleValue("A00801") +
                getDoubleValue("A00901"))/312.0 +
               getDoubleValue("A01001") + getDoubleValue("A01401") +
               getDoubleValue("A01601") + getDoubleValue("A01801");
    }
    
    protected double getNumAdd750760_18_SG82() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401")+
                getDoubleValue("A00501")+getDoubleValue("A00601")+
                getDoubleValue("A00701")+getDoubleValue("A00801"))/312.0 +
                getDoubleValue("A00901") + getDoubleValue("A01401") +
                getDoubleValue("A01601") + getDoubleValue("A01801");
    }
    
    protected double getNumAdd750760_SG68U() throws Exception
    {
        double ln=0.0;
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401")+
                getDoubleValue("A00501")+getDoubleValue("A00601")+
                getDoubleValue("A00701")+getDoubleValue("A00801"))/312.0 +
                getDoubleValue("A00901") + getDoubleValue("A01301") +
                getDoubleValue("A01501") + getDoubleValue("A01701");
    }
    
    protected double getNumAdd750760_SG73B() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301"))/312.0 +
                getDoubleValue("A00401") + getDoubleValue("A00901") +
                getDoubleValue("A01101") + getDoubleValue("A01301");
    }

    protected double getNumAdd750760_SM80U() throws Exception
    {
        // Floored at 1, and A00501 is not part of the whole-count block here.
        return max(1, (getDoubleValue("A00101")+getDoubleValue("A00201")+
                       getDoubleValue("A00301")+getDoubleValue("A00401"))/312.0 +
                       getDoubleValue("A00901") + getDoubleValue("A01101") +
                       getDoubleValue("A01301"));
    }
    
    protected double getNumAdd760_SG58() throws Exception
    {
        // Weight from B00901 over 365 as in the 740 variant, followed by the 750/760 pondered
        // count and the same floor at the capped weight.
        pond = sommaCampo("B00901")/365;
        double Pe = getNumAdd750760_13_Pond();
        if (Pe < pond)
            Pe = pond;
        return Pe;
    }
    
        protected double getNumAdd760_SG60() throws Exception
    {
        pond =(sommaCampo("B03001") + sommaCampo("B03002"))/365;
        double Pe = getNumAdd750760_13_Pond();
        if (Pe < pond)
            Pe = pond;
        return Pe;
    }
    
    protected double getNumAddPond740(double fattoreMoltiplicativo) throws Exception
    {
        double pm= 0;
        // Fields are summed over all calculations; the first block is divided by 312, and the
        // three whole-count fields, plus the factor itself, are multiplied by
        // fattoreMoltiplicativo. Example: factor 0.5, first block 624 and whole fields 3 give 2 +
        // 1.5 + 0.5 = 4.
        return(sommaCampo("A00101")+sommaCampo("A00201") +
                sommaCampo("A00301")+sommaCampo("A00401"))/312.0 +
                sommaCampo("A00501")*fattoreMoltiplicativo +
                sommaCampo("A00901")*fattoreMoltiplicativo +
                sommaCampo("A00701")*fattoreMoltiplicativo +
                fattoreMoltiplicativo;
    }
    
    protected double getNumAddPond750760(double fattoreMoltiplicativo) throws Exception
    {
        double pm= 0;
        // Unlike the 740 version, there is no added factor term; instead the total is floored at
        // fattoreMoltiplicativo.
        return max(fattoreMoltiplicativo,(sommaCampo("A00101")+sommaCampo("A00201")+
                                          sommaCampo("A00301")+sommaCampo("A00401"))/312.0 +
                                          sommaCampo("A00501")*fattoreMoltiplicativo +
                                          sommaCampo("A00901")*fattoreMoltiplicativo +
                                          sommaCampo("A01301")*fattoreMoltiplicativo +
                                          sommaCampo("A01101")*fattoreMoltiplicativo);
    }
		
    protected double getNumAddProf740() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201"))/312.0 +
                getDoubleValue("A00301") + getDoubleValue("A00601") +
                getDoubleValue("A00801");
    }
    
    protected double getNumAddProf740Sg73a() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
               getDoubleValue("A00301"))/312.0 +
               getDoubleValue("A00401") + getDoubleValue("A00601") +
               getDoubleValue("A00801");
    }
    
    protected double getNumAddProf750760() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201"))/312.0 +
                getDoubleValue("A00301") + getDoubleValue("A00801") +
                getDoubleValue("A01001") + getDoubleValue("A01201");
    }
    
    protected double getNumAddProf750760Sg73a() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301"))/312.0 +
                getDoubleValue("A00401") + getDoubleValue("A00701") +
                getDoubleValue("A00901") + getDoubleValue("A01101");
    }

    protected double getNumeroAddetti740()
    {
        double somma = 0.0;
        String formula;

        try
        {
            // For each calculation, the employee formula named in element 1 of its tabellaFormule
            // entry is invoked while indiceCalcolo points at that calculation. The named method
            // must be declared in the direct superclass of the runtime class and take no
            // arguments.
            for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++)
            {
                formula = ((String[])tabellaFormule.get(((Calcolo)calcoloAS.getCalcoliTotale().
                           elementAt(indiceCalcolo)).getCodiceStudio()+this.
                           modelloDichiarazione))[1];
                // The invoked formula must read only the current calculation. A formula that calls
                // sommaCampo or sommaMetodo would move indiceCalcolo and disturb this loop. On any
                // exception the partial sum reached so far is returned.
                somma += ((Double)getClass().getSuperclass().getDeclaredMethod(formula,null).invoke(this, null)).doubleValue();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return somma;
    }

    protected double getNumeroAddetti760()
    {
        double somma = 0.0;
        String formula;

        try
        {
            for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++)
            {
                formula = ((String[])tabellaFormule.get(((Calcolo)calcoloAS.getCalcoliTotale().
                           elementAt(indiceCalcolo)).getCodiceStudio()+this.
                           modelloDichiarazione))[1];
                somma += ((Double)getClass().getSuperclass().getDeclaredMethod(formula, null).
                          invoke(this, null)).doubleValue();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Same loop as getNumeroAddetti740, but the total is floored at 1.
        return max(1, somma);
    }
    
    protected double getNumeroAddettiFarmacie_740()
    {
        try
        {
            // getNumAdd740_13 is summed over every calculation. The loop below then checks whether
            // D00101 equals 1 or 2 in each calculation.
            double num = sommaMetodo("getNumAdd740_13");
            boolean tutteFarmacie = true;

            for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++)
              if ((getDoubleValue("D00101") == 1) || (getDoubleValue("D00101") == 2))
                  ;
              else
              {
                  tutteFarmacie = false;
                  break;
              }

            // One is subtracted only when every calculation passed the check. Example: two
            // calculations of 2.0 each, both with D00101 = 1, give 3.0; if either has another
            // value, the result is 4.0. With no calculations the sum is 0 and the result is -1.
            return num - (tutteFarmacie ? 1 : 0);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }
    
    protected double getNumeroAddettiFarmacie_760()
    {
        try
        {
            double num = sommaMetodo("getNumAdd750760_13");
            boolean tutteFarmacie = true;

            for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++)
              if ((getDoubleValue("D00101") == 1) || (getDoubleValue("D00101") == 2))
                  ;
              else
              {
                  tutteFarmacie = false;
                  break;
              }

            // Same rule as the 740 version, applied to the sum of getNumAdd750760_13.
            return num - (tutteFarmacie ? 1 : 0);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }
    
    protected double getNumeroAddettiPonderati_740()
    {
        double somma = 0;

        try
        {
            // The weight from calcolaPond, at most 1, becomes the multiplier in getNumAddPond740.
            // A failure in either step prints the stack trace and returns 0.
            return getNumAddPond740(calcolaPond());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0.0;
        }
    }
    
    protected double getNumeroAddettiPonderati_740_SM04B()
    {
        double somma = 0;

        try
        {
            // Same as getNumeroAddettiPonderati_740, but the weight comes from calcolaPond_SM40B.
            return getNumAddPond740(calcolaPond_SM40B());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0.0;
        }
    }

    protected double getNumeroAddettiPonderati_760()
    {
        double somma = 0;

        try
        {
            // The 750/760 pondered count is floored at the weight itself. Failures fall through to
            // the 0 returned after the catch.
            return getNumAddPond750760(calcolaPond());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0.0;
    }
    
    protected double getNumeroAddettiPonderati_760_SM04B()
    {
        double somma = 0;

        try
        {
            return getNumAddPond750760(calcolaPond_SM40B());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0.0;
    }

    protected double getNumRiuniti() throws Exception
    {
        return getDoubleValue("E00501") + getDoubleValue("E00502") +
               getDoubleValue("E00503");
    }

    protected double getRic_alta()
    {
        try
        {
            // Sum of four products of paired B fields, for the calculation at indiceCalcolo; any
            // read failure gives 0.
            return (getDoubleValue("B01501") * getDoubleValue("B03201")) +
                   (getDoubleValue("B01601") * getDoubleValue("B03401")) +
                   (getDoubleValue("B01701") * getDoubleValue("B03501")) +
                   (getDoubleValue("B01801") * getDoubleValue("B03301"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0.0;
        }
    }
    
    protected double getRic_ser()
    {
        try
        {
            // Revenue times the sum of three percentage fields divided by 100. Example: revenue
            // 1000 and percentages 10, 20 and 5 give 350.
            return (getRicavi() * (getDoubleValue("D00201")+getDoubleValue("D00301")+
                    getDoubleValue("D00401"))/100.0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0.0;
        }
    }

    protected double getRicavi() throws Exception
    {
        // Floors the building-sector revenue at 0, so every formula built on getRicavi never sees
        // negative revenue.
        return max(0, getRicaviEdilizia());
    }

    protected double getRicaviEdilizia() throws Exception
    {
        // F01401 plus F01601 minus F01602, plus the stock difference F00701 minus F00801, minus
        // the difference F00301 minus F00401. Example: 1000 + 0 − 0 + (50 − 20) − (40 − 10) =
        // 1000.
        double ln = getDoubleValue("F00301") - getDoubleValue("F00401");
        double lo = getDoubleValue("F00701") - getDoubleValue("F00801");
        return getDoubleValue("F01401") + getDoubleValue("F01601") -
               getDoubleValue("F01602") + lo - ln;
    }

    public double getSpeseLavDip() throws Exception
    {
        // F01201 corrected by removing X00101 and adding X00201.
        return getDoubleValue("F01201") - getDoubleValue("X00101") +
               getDoubleValue("X00201");
    }

    protected double getStock() throws Exception
    {
        return getDoubleValue("F01101");
    }

    protected double getStock_Sconti() throws Exception
    {
        // F01101 with X00301 removed and X00401 added; getStock above returns F01101 unchanged.
        return getDoubleValue("F01101") - getDoubleValue("X00301") +
               getDoubleValue("X00401");
    }
    
    protected double getValoreAggiunto() throws Exception
    {
        // Revenue minus purchases net of closing stock (F00101 + F00901 + F01001 − F00501), minus
        // F01301. Unlike getCvProd2005, the cost block is not floored at 0 here.
        return getRicavi() - (getDoubleValue("F00101") + getDoubleValue("F00901") +
               getDoubleValue("F01001") - getDoubleValue("F00501")) -
               getDoubleValue("F01301");
    }
    
    /**
     * Formula per il calcolo generico del Valore Aggiunto indicato nel(i) quadro
     * valevole dal 2005 in poi.
     */
    protected double getValoreAggiunto2005() throws Exception
    {
        // Example: revenue 1000, a modified cost of sales of 600 and F01301 = 100 give 300. A
        // negative cost block counts as 0 through getCvProd2005.
        return getRicavi() - getCvProd2005() - getDoubleValue("F01301");
    }
    
    protected double getValoreAggiunto2005Aggi() throws Exception
    {
        return getRicavi() - getCvProd2005() - getDoubleValueAggi("F01301");
    }
    
    protected double getValoreAggiuntoAggi() throws Exception
    {
        return getRicavi() - getCvProd2005() - getDoubleValueAggi("F01301");
    }

    protected double getValoreAggiuntoSM13U() throws Exception
    {
        Calcolo calc = (Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo);

        // Only the F01301 term switches to the value without aggi when that map exists; the rest
        // of the formula is the same as getValoreAggiunto.
        if (calc.getValoriCampiSenzaAggi() != null)
            return getRicavi() - (getDoubleValue("F00101") + getDoubleValue("F00901") +
               getDoubleValue("F01001") - getDoubleValue("F00501")) -
               new Double((String)calc.getValoriCampiSenzaAggi().get("F01301")).doubleValue();
        else
            return getRicavi() - (getDoubleValue("F00101") + getDoubleValue("F00901") +
               getDoubleValue("F01001") - getDoubleValue("F00501")) -
               getDoubleValue("F01301");
    }

    protected double getValoreAggiuntoSM80U() throws Exception
    {
        // Adds F01501 to revenue and subtracts D02001, keeping F01001 outside the bracket; the
        // result is not floored.
        return getRicavi() + getDoubleValue("F01501") -
              (getDoubleValue("F00101") + getDoubleValue("F00901") -
               getDoubleValue("F00501")) - getDoubleValue("F01001") -
               getDoubleValue("F01301") - getDoubleValue("D02001");
    }
    
    protected double getValoreAggiuntoSM81U() throws Exception
    {
        double va;

        // Starts from F01401 plus D04301 rather than getRicavi, so the revenue part is not floored
        // at 0.
        va = getDoubleValue("F01401") + getDoubleValue("D04301") -
             getDoubleValue("F01001") - getDoubleValue("F01301") -
            (getDoubleValue("F00101") + getDoubleValue("F00901") -
             getDoubleValue("F00501"));
        return va;
    }
    
    protected double getValoreAggiuntoSM85U() throws Exception
    {
        return getRicavi() + getDoubleValue("F01501") -
              (getDoubleValue("F00101") - getDoubleValue("F00501") +
               getDoubleValue("F00901")) - getDoubleValue("F01001") -
               getDoubleValue("F01301");  
    }

    public String getValoreCalcolato()
    {
        // The string forms of the value and of the range all go through the same fixed-width
        // formatting.
        return trasformaComeDaSpecifica(valoreCalcolato);
    }

    public double getValoreIndiceCalcolato()
    {
        return valoreCalcolato;
    }

    public String getValoreMassimo()
    {
        return trasformaComeDaSpecifica(max);
    }
    
    public String getValoreMinimo()
    {
        return trasformaComeDaSpecifica(min);
    }

    private void impostaRange(String parte)
    {
        // The range is rebuilt from zero. This runs from the constructor, so the subclass's
        // getClassIndice executes before the subclass's own constructor body, and it must not rely
        // on state that constructor sets.
        max = 0;
        min = 0;

        // Only the first index of each calculation whose runtime class equals getClassIndice()
        // counts. Calculations without such an index add nothing.
        for (int i = 0; i < calcoloAS.getCalcoliTotale().size(); i++)
        {
            IIndice[] temp = ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(i)).getIndici();

            for (int j = 0; j < temp.length; j++)
                if (temp[j].getClass() == getClassIndice())
                {
                    // Example: two calculations with max 10 and 20 and weights 0.6 and 0.4 give
                    // max = 6 + 8 = 14.
                    max += ((Indice)temp[j]).max *
                           listaPercentualiRicavi[i];
                    min += ((Indice)temp[j]).min *
                           listaPercentualiRicavi[i];
                    break;
                }
        }
    }

    /**
     * Restituisce il massimo tra due numeri.
     * @param num1 - double primo numero.
     * @param num2 - double secondo numero.
     * @return double - il più grande tra loro.
     */
    protected double max(double num1, double num2)
    {
        return Math.max(num1, num2);
    }
    
    /**
     * Restituisce il minimo tra due numeri.
     * @param num1 - double primo numero.
     * @param num2 - double secondo numero.
     * @return double - il più piccolo tra loro.
     */
    protected double min(double num1, double num2)
    {
        return Math.min(num1, num2);  
    }
    
    public int segno()
    {
        return segno;
    }
    
    protected double sommaCampo(String campo)
    {
        double valoreDiRitorno = 0;

    	try
        {
            	// Adds one field over every calculation. If a read fails, the stack trace is
            	// printed and the partial sum is returned; either way indiceCalcolo is left moved.
            	for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++)
                    valoreDiRitorno += getDoubleValue(campo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return valoreDiRitorno;
    }

    /**
     * Calcola il risultato applicando lo stesso metodo <code>metodo</code>
     * a tutti i dati presenti in <code>calcoliTotali</code>.
     * @param metodo - String nome del metodo da applicare.
     * @return double - somma dei risultati dei metodi.
     */
    protected double sommaMetodo(String metodo)
    {
        double valoreDiRitorno = 0;

    	try
        {
            // The method is looked up among those declared in the direct superclass of the runtime
            // class, so it must be declared in IndiceAS itself when the concrete index extends
            // IndiceAS directly. It is then called once per calculation with the cursor set.
            Method tempMetodo = getClass().getSuperclass().
                                getDeclaredMethod(metodo, null);

            for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++)
                valoreDiRitorno += ((Double)tempMetodo.invoke(this)).doubleValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return valoreDiRitorno;
    }
    
    protected double sommaMetodo(String metodo, Object[] argomenti)
    {
	double valoreDiRitorno = 0;

    	try
        {
            // Parameter types come from the arguments' runtime classes, so an Integer argument
            // matches only a method declared with an Integer parameter, as in getNumAdd2005, and a
            // null argument throws before the lookup.
            Class[] tipi = new Class[argomenti.length];
            for (int i = 0; i < argomenti.length; i++)
              tipi[i] = argomenti[i].getClass();
       	    Method tempMetodo = getClass().getSuperclass().getDeclaredMethod(metodo, tipi);

    	    for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++)
    	        valoreDiRitorno += ((Double)tempMetodo.invoke(this, argomenti)).doubleValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The getNumAdd2005 totals are adjusted after summing, even when the lookup or a call
        // failed: tipo 5 adds 1 to the total, while tipo 6 floors it at 1. Example: tipo 5 with
        // 1.2 and 0.8 gives 3.0; tipo 6 with a total of 0.4 gives 1.
        if (metodo.equals("getNumAdd2005") || metodo.equals("getNumAdd2005Aggi"))
            if ((argomenti.length >= 1) && (argomenti[0] instanceof Integer))
            {
            	int p1 = ((Integer)argomenti[0]).intValue();
            	if (p1==5)
                    valoreDiRitorno += 1;
            	else
            	if (p1==6)
                    valoreDiRitorno = max(valoreDiRitorno, 1);
            }

    	return valoreDiRitorno;
    }

    /**
     * Somma, per tutti i calcoli presenti in <code>calcoliTotali</code>, il
     * risultato di <code>getSommaUnitaLocali(metodo)</code>.
     * @param metodo - String nome del metodo da applicare.
     * @return double - somma dei risultati dei metodi.
     */
    protected double sommaMetodoCalc(String metodo)
    {
        double valoreDiRitorno = 0;

        // Each calculation's getSommaUnitaLocali(metodo) is added; exceptions are not caught here.
        for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++)
            valoreDiRitorno += ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
                               getSommaUnitaLocali(metodo);

        return valoreDiRitorno;
    }

    protected double getNumAdd740_15() throws Exception
    {
        return (getDoubleValue("A00101")+getDoubleValue("A00201")+
                getDoubleValue("A00301")+getDoubleValue("A00401")+
                getDoubleValue("A00501"))/312.0 +
                getDoubleValue("A00601") + getDoubleValue("A00901") +
                getDoubleValue("A01101");
    }
    
    protected double getNumAdd740_17_SG41U() throws Exception
    {
        return (getDoubleValue("A00101") + getDoubleValue("A00201")+
                getDoubleValue("A00301") + getDoubleValue("A00401")+
                getDoubleValue("A00501") + getDoubleValue("A00601"))/312.0 +
                getDoubleValue("A00701") + getDoubleValue("A01001") +
                getDoubleValue("A01201");
    }
    
    protected double getNumAdd740_tg44u() throws Exception
    {
        double max = 0;
        double temp = 0;
  
        // The local max starts at 0 and shadows the field, so the index range is untouched. It
        // keeps the largest element 14 of row 0 across the current calculation's multiple frames;
        // negative values never raise it.
        for (int i = 0; i < ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
             getPosizione().getNumeroQuadriMultipli(); i++)
        {
    	    temp = Double.valueOf((String)((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
                   getPosizione().getQuadroMultiplo(i,0).elementAt(14)).doubleValue();
            if (temp > max)
                max = temp;
        }
    
        // The day total is turned into a weight capped at 1. Example: 73 gives p = 0.2, and 400
        // gives 1.
        double p = min(1,max/365);
        double Ne = (getDoubleValue("A00101")+getDoubleValue("A00201")+
                     getDoubleValue("A00301")+getDoubleValue("A00401"))/312.0 +
                    (getDoubleValue("A00501")
                    +getDoubleValue("A00701")
                    +getDoubleValue("A00901")+1)*p;

        // The result is floored at p. Example: p = 0.2 with all A fields 0 gives (0 + 1) × 0.2 =
        // 0.2, which already equals the floor.
        if (Ne < p)
            Ne = p;
        return Ne;
    }
    
    protected double getNumAdd750760_15() throws Exception
    {
        return max(1, (getDoubleValue("A00101")+getDoubleValue("A00201") +
               getDoubleValue("A00301")+getDoubleValue("A00401") +
               getDoubleValue("A00501"))/312.0 +
               getDoubleValue("A00601") + getDoubleValue("A01101") +
               getDoubleValue("A01301") + getDoubleValue("A01501"));
    }
    
    protected double getNumAdd750760_17_SG41U() throws Exception
    {
        return max(1, (getDoubleValue("A00101") + getDoubleValue("A00201") +
               getDoubleValue("A00301") + getDoubleValue("A00401")+
               getDoubleValue("A00501") + getDoubleValue("A00601"))/312.0 +
               getDoubleValue("A00701") + getDoubleValue("A01201") +
               getDoubleValue("A01401") + getDoubleValue("A01601"));
    }
    
    protected double getNumAdd750760_tg44u() throws Exception
    {
        double max = 0;
        double temp = 0;
     
        // Same scan over element 14 of row 0 as the 740 variant, for the calculation at
        // indiceCalcolo.
        for (int i = 0; i < ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
             getPosizione().getNumeroQuadriMultipli(); i++)
        {
            temp = Double.valueOf((String)((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
                   getPosizione().getQuadroMultiplo(i,0).elementAt(14)).doubleValue();
            if (temp > max)
                max = temp;
        }
       
        double p = min(1,max/365);
        double Ne = (getDoubleValue("A00101")+getDoubleValue("A00201")+
                     getDoubleValue("A00301")+getDoubleValue("A00401"))/312.0 +
                    (getDoubleValue("A00501") + getDoubleValue("A00901") +
                     getDoubleValue("A01101") + getDoubleValue("A01301"))*p;

        if (Ne < p)
            Ne = p;
        return Ne;
    }
    
    protected double getPresenze_tg44u() throws Exception
    {
        double pe = 0;
  
        // Sums element 5 of row 0 of every multiple frame of the current calculation; an empty
        // frame list gives 0.
        for (int i = 0; i < ((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
             getPosizione().getNumeroQuadriMultipli(); i++)
        {
            pe += Double.valueOf((String)((Calcolo)calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).
                  getPosizione().getQuadroMultiplo(i,0).elementAt(5)).doubleValue();
        }
      return pe;
    }

    protected void stessaFormula()
    {
        // The first calculation's entry sets the candidate. Each calculation's study code plus
        // modelloDichiarazione must have an entry, because the lookup result is used directly as a
        // String[].
        formulaStudio = ((String[])tabellaFormule.get(((Calcolo)calcoloAS.
                         getCalcoliTotale().elementAt(0)).getCodiceStudio()+this.
                         modelloDichiarazione))[0];
    
        // The comparison ignores case. A single calculation whose entry names a different formula
        // clears formulaStudio, so nothing is invoked for the whole index.
        for (int i = 1; i < calcoloAS.getCalcoliTotale().size(); i++)
            if (!((String[])tabellaFormule.get(((Calcolo)calcoloAS.getCalcoliTotale().
                   elementAt(i)).getCodiceStudio()+this.modelloDichiarazione))[0].
                   equalsIgnoreCase(formulaStudio))
            {
                formulaStudio = null;
                break;
            }
    }

    /**
     * Trasforma il double <code>valore</code> in una stringa (intera) corrispondente
     * al formato specificato nel TED.
     * @param valore - double valore da trasformare.
     * @return String - Stringa contenente il valore double trasformato.
     */
    private String trasformaComeDaSpecifica(double valore)
    {
        // Values above 999999 return the saturated string; negative values saturate only when
        // their magnitude times 100 rounds above 99999999. Otherwise the sign is dropped, because
        // the digits are built from the absolute value.
        if (valore > 999999.0)
          return new String("99999999");
        else
           if (valore < 0.0)
               if (Math.round(Math.abs(valore)*100.0) > 99999999.0)
                   return new String("99999999");
        
        // lunghezza di partenza = 8, aumentata in base alla precisione
        int lunghezzaDaCalcolare = 8;
        int precisione = 0;

        Vector calcoliTotale = calcoloAS.getCalcoliTotale();

        // The scan stops at the first calculation with precision 1000; otherwise precisione ends
        // as the last calculation's value, or 0 when the list is empty.
        for (int i = 0; i < calcoliTotale.size(); i++)
        {
            precisione = ((Calcolo)calcoloAS.getCalcoliTotale().
                          elementAt(i)).getPrecisione();
         
            if (precisione == 1000)
                break;
        }

        // The width grows by the number of characters from the first zero of precisione/100.
        // Example: 1000 gives "10", with the zero at position 1, so the width is 8 + 1 = 9; 100
        // gives "1", so the width stays 8.
        String decimali = new String(Integer.toString(precisione/100));

        if (decimali.indexOf("0") != -1)
            lunghezzaDaCalcolare = lunghezzaDaCalcolare +
                                   (decimali.length() - decimali.indexOf("0"));

        // The scaled magnitude is rounded and then left-padded with zeros. Example: 12.34 at
        // precision 100 gives 1234, which becomes "00001234"; at precision 1000 it gives
        // "000012340".
        StringBuffer lunghezza = new StringBuffer(String.valueOf(Math.
                                             round(Math.abs(valore) *
                                                   precisione)));

        while (lunghezza.length() < lunghezzaDaCalcolare)
            lunghezza.insert(0, '0');

        return new String(lunghezza);
    }


    
    public CalcoloAS getCalcoloAS() {
        return calcoloAS;
    }
}
