/*
 * Computes an index as revenue divided by a weighted average price and by a weighted kilometre
 * figure, both built from the rows of a repeated form section. The constructor fills a private
 * table that maps study code plus suffix to a method name, then invokes that method reflectively
 * on this object. formula1 reads single fields through getDoubleValue and per-row fields through
 * getValue, and writes the inherited valoreCalcolato, segno, calcolabile and coerente.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class RotGiornPos extends Indice
{
  private Hashtable tabellaFormule = new Hashtable();

  public RotGiornPos( Calcolo c )
  {
    super( c );
    caricaTabellaFormule();

    try
    {
      // getClass().toString() yields "class calcolo.RotGiornPos", and substring(6) strips the
      // "class " prefix for Class.forName. An unmapped key passes a null name and makes the lookup
      // throw, and an error inside the formula arrives wrapped in InvocationTargetException. Both
      // are only logged, and construction still completes.
      Class.forName( getClass().toString().substring( 6 ) ).getDeclaredMethod( ( String ) tabellaFormule.get( c.getCodiceStudio() + modelloDichiarazione ), new Class[]
          {} ). invoke( this, new Object[]
                        {} );
    }
    catch (Exception e)
    {
      MetodiUtili.logEccezioni( e );
    }
  }

  private void caricaTabellaFormule()
  {
    // Only TG36U is mapped, with both suffixes pointing to formula1.
    tabellaFormule.put( "TG36U" + _740, "formula1" );
    tabellaFormule.put( "TG36U" + _750, "formula1" );
  }

  /**
   * Reads one field from row indiceQuadro, finding its column with calcolo.getIndice. Any failure
   * is logged and yields 0, so a missing row or field counts as zero.
   */
  private double getValue( int indiceQuadro, String field )
  {
    double value = 0;
    try
    {
      value = getDoubleValue( ( String ) calcolo.posizione.getQuadroMultiplo( indiceQuadro, 2 ).elementAt( calcolo.getIndice( field ) ) );
    }
    catch (Exception e)
    {
      MetodiUtili.logEccezioni( e );
    }
    return value;

  }

  private double round2( double amount )
  {
    // The offset lifts values stored just below a half-cent: 1.005, held as 1.00499..., scales to
    // 100.5001 and rounds to 1.01 instead of 1.00.
    return Math.round( ( amount + 0.000001 ) * 100 ) / 100.;

  }

  protected void formula1() throws Exception
  {
    try
    {
      double prezzoAp = getDoubleValue( "D00101" );
      double kmScuolabus = getDoubleValue( "D01201" );
      double percAffVettoreAltri = getDoubleValue( "D01501" );
      // prezzoAp divides the cost mix below, so a zero value is rejected up front.
      if (prezzoAp == 0) throw new ArithmeticException();
      // Calcolo ponderato del numero delle corse X presitti scuolabus X km x posti x numero corse
      int q = calcolo.posizione.getNumeroQuadriMultipli();

      double[] calcolaAkm =
          new double[ q
      ];
      double kmPonderato = 0;
      double ricavoNullo1 =
          0;
      double sommaDenominatori =
          0;
      double sommaNumeratori =
          0;
      for (int i = 0;
                              i < q; i++)
      {
        // Each row adds max(B01201 + B01301 / 4, B01301) times B01801. For example, 100, 40 and 2
        // give max(110, 40) * 2 = 220.
        kmPonderato += Math.max( getValue( i,
                                           "B01201" ) + getValue( i,
                                                                  "B01301" ) / 4, getValue( i,
                                                                                            "B01301" ) ) * getValue( i,
                                                                                                                     "B01801" );
      }

      if (kmPonderato == 0)
        throw new ArithmeticException();

      double ricavoNullo2 =
          0;
      double ricavoNullo3 =
          0;
      double cvProdVettoreNoleggio =
          0;
      double cvProdNormaleScuolabusNonServizioPubblico =
          0;
      double cvProdNormaleScuolabusFondoPerduto =
          0;
      double cvProdNormaleMezziNoleggio =
          0;
      double cvProdNormaleScuolabusServizioPubblico =
          0;

      for (int i = 0;
                              i < q; i++)
      {
        // prezzo scuolabus
        if (getValue( i, "B00401" ) + getValue( i, "B00601" ) > 0)
        {
          // Rows where B00401 + B00601 is not positive get 0. Each price averages two amounts,
          // each split into a whole part and hundredths: 10, 50, 12 and 30 give (10.50 + 12.30) /
          // 2 = 11.40.
          double prezzoFondoPerdutoBusS = round2( ( getValue( i, "B03201" ) + getValue( i, "B03202" ) / 100
              + getValue( i, "B03203"
                          ) + getValue( i, "B03204" ) / 100 ) / 2 );
          double prezzoFondoPerdutoBusV = round2( ( getValue( i, "B03301" ) + getValue( i, "B03302" ) / 100
              + getValue( i, "B03303"
                          ) + getValue( i, "B03304" ) / 100 ) / 2 );
          double prezzoNoleggioVettore = round2( ( getValue( i, "B02901" ) + getValue( i, "B02902" ) / 100
                                                 +
                                                 getValue( i, "B02903"
                                                           ) + getValue( i, "B02904" ) / 100 ) / 2 );
          double prezzoMedioSerivioPubblicoRegionale =
              ( getValue( i, "B03001" ) + getValue( i, "B03002" ) / 100 + getValue( i, "B03003" ) + getValue( i,
              "B03004" ) / 100 ) / 2;
          double prezzoMedioServizioPubblicoComunale =
              ( getValue( i, "B03101" ) + getValue( i, "B03102" ) / 100 + getValue( i, "B03103" ) + getValue( i,
              "B03104" ) / 100 ) / 2;

          prezzoMedioSerivioPubblicoRegionale =
              round2( prezzoMedioSerivioPubblicoRegionale );
          prezzoMedioServizioPubblicoComunale =
              round2( prezzoMedioServizioPubblicoComunale );
          double prezzoMedioServizio;
          // The two service prices are averaged only when both are positive; otherwise the larger
          // one is taken.
          if ( ( prezzoMedioSerivioPubblicoRegionale > 0 ) &&
              ( prezzoMedioServizioPubblicoComunale > 0 ) )
          {
            prezzoMedioServizio =
                ( prezzoMedioSerivioPubblicoRegionale + prezzoMedioServizioPubblicoComunale ) / 2;
          }
          else
          {
            prezzoMedioServizio =
                Math.max( prezzoMedioSerivioPubblicoRegionale, prezzoMedioServizioPubblicoComunale );
          }

          // Weights by kmScuolabus / prezzoAp. With 200 and 50, the result is a quarter of
          // prezzoFondoPerdutoBusS plus three quarters of the rental-plus-service price.
          double costoVersoTerzi = ( ( prezzoFondoPerdutoBusS * ( kmScuolabus / prezzoAp ) ) +
                                     ( ( prezzoNoleggioVettore + round2( prezzoMedioServizio ) ) *
                                      ( ( prezzoAp - kmScuolabus ) / prezzoAp ) ) );

          double fatturatoMezziPropri = costoVersoTerzi * ( ( 100 - percAffVettoreAltri ) / 100 ) +
                                        prezzoFondoPerdutoBusV * ( percAffVettoreAltri / 100 );

          calcolaAkm[ i ] = round2( fatturatoMezziPropri );
          // Only rows with a positive amount add their B03701 weight to the average below.
          if (calcolaAkm[ i ] > 0)
          {
            sommaDenominatori += getValue( i, "B03701" );
          }

        }
        else
        {
          calcolaAkm[ i ] = 0;
        }
      }

      if ( (sommaDenominatori) > 0)
      {
        for (int i = 0;
                                i < q; i++)
        {
          sommaNumeratori += round2( calcolaAkm[ i ] * getValue( i, "B03701" ) / sommaDenominatori );
        }
      }

      double numeratore = round2( sommaNumeratori );
      double denominatore = 0;
      // Also covers the case where no row had a positive amount.
      if (numeratore == 0)
        throw new ArithmeticException();

      // For example, 44000 / 11.40 / 220 ≈ 17.54.
      valoreCalcolato = getRicavi() / numeratore / kmPonderato;
      if (Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ))
        throw new ArithmeticException();
      if (valoreCalcolato < 0)
        segno = 1;
      if (valoreCalcolato < min || valoreCalcolato > max)
        coerente = NON_COERENTE;
    }
    catch (ArithmeticException ae)
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  public String getDescrizione()
  {
    return "Rotazione giornaliera dei posti";
  }
}
