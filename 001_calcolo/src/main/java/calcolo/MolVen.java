/*
 * Computes an operating-margin-on-sales percentage for one study and declaration model and records
 * whether it is computable and within the inherited min/max range. The constructor fills
 * tabellaFormule with study-plus-model keys pointing to formula method names, then looks up the
 * key for the current calcolo and invokes that method reflectively on this object. Each formula
 * writes its result into the inherited fields valoreCalcolato, segno, coerente and calcolabile. A
 * key missing from the table, or any failure during the call, is only logged, so those fields keep
 * whatever values the superclass set.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class MolVen extends Indice
{

  /**
   * Maps the study code concatenated with a model constant (_740 or _750) to the name of a private
   * no-argument formula method; it is filled once per instance before the lookup.
   */
  private Hashtable tabellaFormule = new Hashtable();

  /**
   * The formula runs entirely inside the constructor, so the result fields are ready as soon as
   * construction returns.
   */
  public MolVen( Calcolo calcolo )
  {
    super( calcolo );
    // carica mappa con le formule previste per questo studio/modello
    caricaTabellaFormule();
    // invoca formula con il nome presente nella tabella
    try
    {
      // getClass().toString() yields "class " plus the qualified name, so substring(6) leaves a
      // name Class.forName accepts; with no mapping for the key the method name is null, the
      // lookup throws, and no formula runs.
      Class.forName( getClass().toString().substring( 6 ) ).getDeclaredMethod( (String) tabellaFormule.get( calcolo.getCodiceStudio() + modelloDichiarazione ) ).invoke( this );
    }
    catch ( Exception e )
    {
      // Catches both lookup failures and exceptions thrown from inside the invoked formula; they
      // are logged and not rethrown.
      MetodiUtili.logEccezioni( e );
    }
  }

  /*******************************************************************************
   * ASSEGNAZIONE FORMULE PER I RELATIVI STUDI DI SETTORE/MODELLO
   */

  private void caricaTabellaFormule()
  {
    // Both models of a study share one formula; formula1_740 is the default mapping.
    tabellaFormule.put( "SD35U" + _740, "formula1_740" );
    tabellaFormule.put( "SD35U" + _750, "formula1_740" );
    tabellaFormule.put( "SM11B" + _740, "formula1_740" );
    tabellaFormule.put( "SM11B" + _750, "formula1_740" );
    tabellaFormule.put( "SM18B" + _740, "formula1_740" );
    tabellaFormule.put( "SM18B" + _750, "formula1_740" );
    tabellaFormule.put( "SM22A" + _740, "formula1_740" );
    tabellaFormule.put( "SM22A" + _750, "formula1_740" );
    tabellaFormule.put( "SM22B" + _740, "formula1_740" );
    tabellaFormule.put( "SM22B" + _750, "formula1_740" );
    tabellaFormule.put( "SM22C" + _740, "formula1_740" );
    tabellaFormule.put( "SM22C" + _750, "formula1_740" );
    tabellaFormule.put( "SM24U" + _740, "formula1_740" );
    tabellaFormule.put( "SM24U" + _750, "formula1_740" );
    tabellaFormule.put( "SM36U" + _740, "formula1_740" );
    tabellaFormule.put( "SM36U" + _750, "formula1_740" );
    tabellaFormule.put( "SM37U" + _740, "formula1_740" );
    tabellaFormule.put( "SM37U" + _750, "formula1_740" );
    tabellaFormule.put( "SM31U" + _740, "formula1_740" );
    tabellaFormule.put( "SM31U" + _750, "formula1_740" );
    tabellaFormule.put( "SM23U" + _740, "formula1_740" );
    tabellaFormule.put( "SM23U" + _750, "formula1_740" );
    tabellaFormule.put( "SD17U" + _740, "formula1_740" );
    tabellaFormule.put( "SD17U" + _750, "formula1_740" );
    tabellaFormule.put( "SD05U" + _740, "formula1_740" );
    tabellaFormule.put( "SD05U" + _750, "formula1_740" );
    tabellaFormule.put( "SD23U" + _740, "formula1_740" );
    tabellaFormule.put( "SD23U" + _750, "formula1_740" );
    tabellaFormule.put( "SM34U" + _740, "formula1_740" );
    tabellaFormule.put( "SM34U" + _750, "formula1_740" );
    tabellaFormule.put( "SD30U" + _740, "formula1_740" );
    tabellaFormule.put( "SD30U" + _750, "formula1_740" );
    tabellaFormule.put( "SM33U" + _740, "formula1_740" );
    tabellaFormule.put( "SM33U" + _750, "formula1_740" );
    tabellaFormule.put( "SD11U" + _740, "formula1_740" );
    tabellaFormule.put( "SD11U" + _750, "formula1_740" );
    tabellaFormule.put( "SM46U" + _740, "formula1_740" );
    tabellaFormule.put( "SM46U" + _750, "formula1_740" );
    tabellaFormule.put( "SD31U" + _740, "formula1_740" );
    tabellaFormule.put( "SD31U" + _750, "formula1_740" );
    tabellaFormule.put( "SD13U" + _740, "formula1_740" );
    tabellaFormule.put( "SD13U" + _750, "formula1_740" );
    tabellaFormule.put( "SD43U" + _740, "formula1_740" );
    tabellaFormule.put( "SD43U" + _750, "formula1_740" );
    tabellaFormule.put( "SM82U" + _740, "formula1_740" );
    tabellaFormule.put( "SM82U" + _750, "formula1_740" );
    tabellaFormule.put( "SM83U" + _740, "formula1_740" );
    tabellaFormule.put( "SM83U" + _750, "formula1_740" );
    // SM81U is the only study here routed to formula2_740.
    tabellaFormule.put( "SM81U" + _740, "formula2_740" );
    tabellaFormule.put( "SM81U" + _750, "formula2_740" );
    tabellaFormule.put( "SM41U" + _740, "formula1_740" );
    tabellaFormule.put( "SM41U" + _750, "formula1_740" );
    tabellaFormule.put( "SM84U" + _740, "formula1_740" );
    tabellaFormule.put( "SM84U" + _750, "formula1_740" );
    tabellaFormule.put( "SD41U" + _740, "formula1_740" );
    tabellaFormule.put( "SD41U" + _750, "formula1_740" );
    tabellaFormule.put( "SD45U" + _740, "formula1_740" );
    tabellaFormule.put( "SD45U" + _750, "formula1_740" );
    tabellaFormule.put( "SD49U" + _740, "formula1_740" );
    tabellaFormule.put( "SD49U" + _750, "formula1_740" );
    tabellaFormule.put( "SD46U" + _740, "formula1_740" );
    tabellaFormule.put( "SD46U" + _750, "formula1_740" );
    tabellaFormule.put( "SD48U" + _740, "formula1_740" );
    tabellaFormule.put( "SD48U" + _750, "formula1_740" );
    tabellaFormule.put( "SD39U" + _740, "formula1_740" );
    tabellaFormule.put( "SD39U" + _750, "formula1_740" );
    tabellaFormule.put( "SD40U" + _740, "formula1_740" );
    tabellaFormule.put( "SD40U" + _750, "formula1_740" );
    tabellaFormule.put( "SD42U" + _740, "formula1_740" );
    tabellaFormule.put( "SD42U" + _750, "formula1_740" );
    tabellaFormule.put( "SD44U" + _740, "formula1_740" );
    tabellaFormule.put( "SD44U" + _750, "formula1_740" );
    // The TD studies and TG74U below use formula3_740, which takes its added value from
    // getValoreAggiunto2005.
    tabellaFormule.put( "TD06U" + _740, "formula3_740" );
    tabellaFormule.put( "TD06U" + _750, "formula3_740" );
    tabellaFormule.put( "TD07A" + _740, "formula3_740" );
    tabellaFormule.put( "TD07A" + _750, "formula3_740" );
    tabellaFormule.put( "TD07B" + _740, "formula3_740" );
    tabellaFormule.put( "TD07B" + _750, "formula3_740" );
    tabellaFormule.put( "TD08U" + _740, "formula3_740" );
    tabellaFormule.put( "TD08U" + _750, "formula3_740" );
    tabellaFormule.put( "TD10B" + _740, "formula3_740" );
    tabellaFormule.put( "TD10B" + _750, "formula3_740" );
    tabellaFormule.put( "TD16U" + _740, "formula3_740" );
    tabellaFormule.put( "TD16U" + _750, "formula3_740" );
    tabellaFormule.put( "TD34U" + _740, "formula3_740" );
    tabellaFormule.put( "TD34U" + _750, "formula3_740" );
    tabellaFormule.put( "TD04A" + _740, "formula3_740" );
    tabellaFormule.put( "TD04A" + _750, "formula3_740" );
    tabellaFormule.put( "TD04B" + _740, "formula3_740" );
    tabellaFormule.put( "TD04B" + _750, "formula3_740" );
    tabellaFormule.put( "TD09A" + _740, "formula3_740" );
    tabellaFormule.put( "TD09A" + _750, "formula3_740" );
    tabellaFormule.put( "TD09B" + _740, "formula3_740" );
    tabellaFormule.put( "TD09B" + _750, "formula3_740" );
    tabellaFormule.put( "TD19U" + _740, "formula3_740" );
    tabellaFormule.put( "TD19U" + _750, "formula3_740" );
    tabellaFormule.put( "TD20U" + _740, "formula3_740" );
    tabellaFormule.put( "TD20U" + _750, "formula3_740" );
    tabellaFormule.put( "TD18U" + _740, "formula3_740" );
    tabellaFormule.put( "TD18U" + _750, "formula3_740" );
    tabellaFormule.put( "TD32U" + _740, "formula3_740" );
    tabellaFormule.put( "TD32U" + _750, "formula3_740" );
    tabellaFormule.put( "TG74U" + _740, "formula3_740" );
    tabellaFormule.put( "TG74U" + _750, "formula3_740" );
  }

  /**
   * 
   * formula1
   * 
   */
  private void formula1_740() throws Exception
  {
    try
    {
      // Added value minus employee costs as a percentage of revenue; for example, 50000 added
      // value, 20000 employee costs and 100000 revenue give (30000*100)/100000 = 30.
      valoreCalcolato = ((getValoreAggiunto() - getSpeseLavDip()) * 100) / getRicavi();
      // Non-finite results, such as those from zero revenue, are turned into an
      // ArithmeticException so that they share the fallback in the catch block.
      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) )
      {
        throw new ArithmeticException();
      }
      // A negative margin is flagged in segno; it does not by itself make the value incoherent.
      if ( valoreCalcolato < 0 )
      {
        segno = 1;
      }
      // Values outside the inherited [min, max] bounds are marked incoherent but still stay
      // computable.
      if ( (valoreCalcolato < min) || (valoreCalcolato > max) )
      {
        coerente = NON_COERENTE;
      }
    }
    catch ( ArithmeticException e )
    {
      // A failed calculation records zero and is flagged as both not computable and incoherent.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * formula2
   */
  private void formula2_740() throws Exception
  {
    try
    {
      // D04301 is added to both the numerator and the denominator; with added value 50000, D04301
      // 10000, employee costs 20000 and revenue 100000 the result is (40000*100)/110000 ≈ 36.36.
      valoreCalcolato = ((getValoreAggiunto() + getDoubleValue( "D04301" ) - getSpeseLavDip()) * 100)
          / (getRicavi() + getDoubleValue( "D04301" ));
      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) )
      {
        throw new ArithmeticException();
      }
      if ( valoreCalcolato < 0 ) segno = 1;
      if ( (valoreCalcolato < min) || (valoreCalcolato > max) ) coerente = NON_COERENTE;
    }
    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  
  /**
   * Same checks and fallback as formula1_740, but the added value comes from getValoreAggiunto2005
   * rather than getValoreAggiunto.
   */
  private void formula3_740() throws Exception
  {
    try
    {
      valoreCalcolato = ((getValoreAggiunto2005() - getSpeseLavDip()) * 100) / getRicavi();
      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) )
      {
        throw new ArithmeticException();
      }
      if ( valoreCalcolato < 0 )
      {
        segno = 1;
      }
      if ( (valoreCalcolato < min) || (valoreCalcolato > max) )
      {
        coerente = NON_COERENTE;
      }
    }
    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }


  /**
   * Fixed label for this index, independent of which formula ran.
   */
  public String getDescrizione()
  {
    return "Margine operativo lordo sulle vendite (in %)";
  }
}
