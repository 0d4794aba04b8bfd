/*
 * Computes one index value from a Calcolo by picking a formula method through reflection, keyed by
 * study code plus declaration model. formula1 works over every quadro multiplo. It builds a
 * capacity denominator, then a weighted amount for each quadro, then a B03701-weighted average of
 * those amounts, and finally divides revenue by both. Results go into the inherited fields
 * valoreCalcolato, calcolabile, coerente and segno. Any arithmetic failure zeroes the value and
 * marks it not computable.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class RotGiornPos extends Indice
{
  /**
   * Maps study code concatenated with declaration model to the name of a no-argument formula
   * method; filled once per instance in the constructor.
   */
  private Hashtable tabellaFormule = new Hashtable();

  public RotGiornPos(Calcolo calcolo)
  {
    super(calcolo);
    caricaTabellaFormule();
    // getClass().toString() yields "class calcolo.RotGiornPos", so substring(6) drops the "class "
    // prefix. A missing key, a missing method, or an exception other than ArithmeticException
    // escaping the formula ends here and is only logged.
    try
    {
      // Calls the formula method registered for this study code and declaration model
      Class.forName(getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get(new StringBuffer().append(calcolo.getCodiceStudio()).append(modelloDichiarazione).toString()), null).invoke(this, null);
    }
    catch(Exception e)
    {
      MetodiUtili.logEccezioni(e);
    }
  }

  private void caricaTabellaFormule()
  {
    tabellaFormule.put(new StringBuffer().append("TG36U").append(_740).toString(), "formula1");
    tabellaFormule.put(new StringBuffer().append("TG36U").append(_750).toString(), "formula1");
  }

  /**
   * Takes the string at the position of codice in quadro multiplo idQuadriMult and converts it
   * with getDoubleValue; any failure is logged and yields 0.0, so one bad field does not stop the
   * formula.
   */
  private double getValue(int idQuadriMult, String codice)
  {
    double val = 0.0D;
    try
    {
      val = getDoubleValue((String)calcolo.posizione.getQuadroMultiplo(idQuadriMult, 2).elementAt(calcolo.getIndice(codice)));
    }
    catch(Exception e)
    {
      MetodiUtili.logEccezioni(e);
    }

    return val;
  }

  /**
   * The 1e-6 nudge makes borderline halves round up: (2.675 + 1e-6) * 100 = 267.5001, which rounds
   * to 268, giving 2.68.
   */
  private double round2(double val)
  {
    return Math.round((val + 1.0E-006D) * 100.0D) / 100.0D;
  }

  private void formula1()
    throws Exception
  {
    try
    {
      double d00101 = getDoubleValue("D00101");
      double d01201 = getDoubleValue("D01201");
      double d01501 = getDoubleValue("D01501");

      // A zero D00101 would divide by zero in the weights below; throwing routes to the catch,
      // which marks the index not computable.
      if (d00101 == 0.0D)
        throw new ArithmeticException();
      int quadriMult = calcolo.posizione.getNumeroQuadriMultipli();

      double[] IO = new double[quadriMult];
      double denomF = 0.0D;
      double coefat = 0.0D;
      double numeratoreT = 0.0D;
      // Example: B01201 = 10, B01301 = 8, B01801 = 300 gives max(10 + 2, 8) * 300 = 3600 added to
      // denomF.
      for (int i = 0; i < quadriMult; i++)
        denomF += Math.max(getValue(i, "B01201") + getValue(i, "B01301") / 4.0D, getValue(i, "B01301")) * 
          getValue(i, "B01801");

      if (denomF == 0.0D)
        throw new ArithmeticException();

      double b032 = 0.0D;
      double b033 = 0.0D;
      double b029 = 0.0D;
      double b030 = 0.0D;
      double b031 = 0.0D;
      double b030_031 = 0.0D;
      double d_AT = 0.0D;
      double IT = 0.0D;
      for (int i = 0; i < quadriMult; i++)
      {
        double imposta = 0.0D;

        // Only quadri with positive B00401 + B00601 get an amount; the others keep IO[i] = 0.
        if (getValue(i, "B00401") + getValue(i, "B00601") > 0.0D)
        {
          // Each group halves a sum in which the second and fourth fields are scaled by 1/100: 10,
          // 50, 12, 0 gives (10.5 + 12) / 2 = 11.25.
          b032 = round2((getValue(i, "B03201") + getValue(i, "B03202") / 100.0D + getValue(i, "B03203") + 
            getValue(i, "B03204") / 100.0D) / 2.0D);
          b033 = round2((getValue(i, "B03301") + getValue(i, "B03302") / 100.0D + getValue(i, "B03303") + 
            getValue(i, "B03304") / 100.0D) / 2.0D);
          b029 = round2((getValue(i, "B02901") + getValue(i, "B02902") / 100.0D + getValue(i, "B02903") + 
            getValue(i, "B02904") / 100.0D) / 2.0D);

          double b030_t = (getValue(i, "B03001") + getValue(i, "B03002") / 100.0D + getValue(i, "B03003") + 
            getValue(i, "B03004") / 100.0D) / 2.0D;
          double b031_t = (getValue(i, "B03101") + getValue(i, "B03102") / 100.0D + getValue(i, "B03103") + 
            getValue(i, "B03104") / 100.0D) / 2.0D;
          double b030_031_t = 0.0D;

          b030 = round2(b030_t);
          b031 = round2(b031_t);

          // B030 and B031 are averaged only when both are positive; otherwise the larger one is
          // used alone.
          if ((b030 > 0.0D) && (b031 > 0.0D))
            b030_031_t = (b030 + b031) / 2.0D;
          else
            b030_031_t = Math.max(b030, b031);
          b030_031 = round2(b030_031_t);

          // With D00101 = 100, D01201 = 40, D01501 = 10, b032 = 20, b029 + b030_031 = 15, b033 =
          // 30: (20 * 0.4 + 15 * 0.6) * 0.9 + 30 * 0.1 = 18.3.
          imposta = round2((b032 * (d01201 / d00101) + (b029 + b030_031) * 
            ((d00101 - d01201) / d00101)) * 
            ((100.0D - d01501) / 100.0D) + b033 * (d01501 / 100.0D));

          // IT sums B03701 only over quadri with a positive amount, while the weighted sum below
          // divides every quadro's term by IT.
          if (imposta > 0.0D)
            IT += getValue(i, "B03701");
        }

        IO[i] = imposta;
      }
      double denomT = 0.0D;
      // When IT is 0, denomT stays 0 and the check below aborts the calculation.
      if (IT > 0.0D)
        for (int i = 0; i < quadriMult; i++)
          denomT += round2(IO[i] * getValue(i, "B03701") / IT);

      denomT = round2(denomT);

      if (denomT == 0.0D)
        throw new ArithmeticException();
      valoreCalcolato = getRicavi() / denomT / denomF;

      if ((Double.isNaN(valoreCalcolato)) || (Double.isInfinite(valoreCalcolato)))
        throw new ArithmeticException();
      if (valoreCalcolato < 0.0D)
        segno = 1;
      // A value outside min and max is kept but flagged as not coherent.
      if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;

    }
    catch (ArithmeticException ae)
    {
      // Any arithmetic failure leaves a zero value flagged both not computable and not coherent.
      valoreCalcolato = 0.0D;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  public String getDescrizione()
  {
    return "Rotazione giornaliera dei posti";
  }
}
