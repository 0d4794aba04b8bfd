/*
 * Computes a places-per-worker index for study TG36U and applies the inherited range and sign
 * checks to it. As in the other index classes, the constructor maps study plus model to a formula
 * name and calls that private method reflectively. Failures are logged and leave the result fields
 * untouched.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class NumPostAdd extends Indice
{
  
  /**
   * Holds only the two TG36U keys, so for any other study the lookup finds no method and nothing
   * is computed.
   */
  private Hashtable tabellaFormule = new Hashtable();
  
  public NumPostAdd(Calcolo calcolo)
  {
    super( calcolo );
    // carica mappa con le formule previste per questo studio/modello
    caricaTabellaFormule();
    // invoca formula con il nome presente nella tabella
    try
    {
      // The reflective call needs the formula methods to take no arguments, because
      // getDeclaredMethod is given only a name.
      Class.forName( getClass().toString().substring( 6 ) ).getDeclaredMethod( (String) tabellaFormule.get( calcolo.getCodiceStudio() + modelloDichiarazione ) ).invoke( this );
    }
    catch ( Exception e )
    {
      MetodiUtili.logEccezioni( e );
    }
  }
  
  /*******************************************************************************
   * ASSEGNAZIONE FORMULE PER I RELATIVI STUDI DI SETTORE/MODELLO
   */
  
  private void caricaTabellaFormule()
  {
    tabellaFormule.put( "TG36U" + _740, "formula1_740" );
    // Unlike MolVen, each model has its own formula method.
    tabellaFormule.put( "TG36U" + _750, "formula1_750" );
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
      // The numerator passes two candidates to max(...): B01201 summed over local units plus a
      // quarter of the B01301 sum (for example 40 + 0.25*20 = 45), and the B01301 sum alone.
      valoreCalcolato = max(calcolo.getSommaUnitaLocali( "B01201" ) + 0.25 * calcolo.getSommaUnitaLocali( "B01301" ),calcolo.getSommaUnitaLocali( "B01301" ))/ getNumAdd2005( 5, 3 );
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
  
  
  private void formula1_750() throws Exception
  {
    try
    {
      // Identical to formula1_750's 740 counterpart except that getNumAdd2005 receives 6 instead
      // of 5 as its first argument.
      valoreCalcolato = max(calcolo.getSommaUnitaLocali( "B01201" ) + 0.25 * calcolo.getSommaUnitaLocali( "B01301" ),calcolo.getSommaUnitaLocali( "B01301" ))/ getNumAdd2005( 6, 3 );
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
   * Fixed label for this index, independent of which model's formula ran.
   */
  public String getDescrizione()
  {
    return "Numero Posti per addetto";
  }
}
