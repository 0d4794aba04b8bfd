/*
 * Builds inputs for another estimation model from a Posizione. getAD returns twelve field values
 * in a fixed order. getRegressione picks one of two regressor sets by the inherited tipoReddito:
 * value 2 uses the G fields with abbattimentiProf, and any other value uses the F fields with
 * abbattimentiImp. Each regressor is written both to the vector and, through setValueInGericoModel
 * and addRegr, to the model. The two private helpers compute the same pair of floored deductions
 * from different fields, reading section 0 elements 2 and 3 of every repeated form.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSK26U extends Calcolo
{
  public CalcoloSK26U(Posizione posizione)
  {
    super(posizione);
  }

  /**
   * ret[0] is F01201 less 20% of X00101. ret[1] is F01001 less X00201 less 30% of the amount by
   * which the repeated-form sums exceed X00201. Each is kept only when positive, so F01001 1000,
   * X00201 200 and sums of 600 give 1000 − 200 − 120 = 680.
   */
  private double[] abbattimentiImp()
  {
    double[] ret = new double[]
        {
        0, 0};
    double conto = 0;
    try
    {
      conto = getDoubleValue("F01201") - 0.2 * getDoubleValue("X00101");
      if (conto > 0)
      {
        ret[0] = conto;
      }
      double acconti1 = 0, acconti2 = 0;
      int num = posizione.getNumeroQuadriMultipli();
      for (int i = 0; i < num; i++)
      {
        // Cells are parsed with the Double(String) constructor, which throws on a blank or
        // non-numeric cell. The exception is logged, and ret is returned with ret[1] still 0.
        acconti2 = acconti2 +
            (new Double( (String) posizione.getQuadroMultiplo(i, 0).elementAt(2))).
            doubleValue();
        acconti1 = acconti1 +
            (new Double( (String) posizione.getQuadroMultiplo(i, 0).elementAt(3))).
            doubleValue();
      }
      conto = getDoubleValue("F01001") -
          getDoubleValue("X00201") -
          0.3 * (acconti1 + acconti2 - getDoubleValue("X00201"));
      if (conto > 0)
      {
        ret[1] = conto;
      }
      return ret;
    }
    catch (Exception ex)
    {
      MetodiUtili.logEccezioni(ex);
    }
    return ret;
  }

  /**
   * Performs the same computation as abbattimentiImp on G00201 and G00401 instead of F01201 and
   * F01001. The two sums are added, so swapping acconti1 and acconti2 changes nothing.
   */
  private double[] abbattimentiProf()
  {
    double[] ret = new double[]
        {
        0, 0};
    double conto = 0;
    try
    {
      conto = getDoubleValue("G00201") - 0.2 * getDoubleValue("X00101");
      if (conto > 0)
      {
        ret[0] = conto;
      }
      double acconti1 = 0, acconti2 = 0;
      int num = posizione.getNumeroQuadriMultipli();
      for (int i = 0; i < num; i++)
      {
        acconti1 = acconti1 +
            (new Double( (String) posizione.getQuadroMultiplo(i, 0).elementAt(2))).
            doubleValue();
        acconti2 = acconti2 +
            (new Double( (String) posizione.getQuadroMultiplo(i, 0).elementAt(3))).
            doubleValue();
      }
      conto = getDoubleValue("G00401") -
          getDoubleValue("X00201") -
          0.3 * (acconti2 + acconti1 - getDoubleValue("X00201"));
      if (conto > 0)
      {
        ret[1] = conto;
      }
      return ret;
    }
    catch (Exception ex)
    {
      MetodiUtili.logEccezioni(ex);
    }
    return ret;
  }

  /**
   * The order of the additions fixes each index, and sette combines D02001 and D02101 into one
   * entry. The method is declared to throw Exception, yet failures inside are logged and the
   * partial vector is returned.
   */
  public Vector getAD()
      throws Exception
  {
    Vector ad = new Vector();
    try
    {
      double uno = getDoubleValue("D01002");
      ad.addElement(new Double(uno));
      double due = getDoubleValue("D01101");
      ad.addElement(new Double(due));
      double tre = getDoubleValue("D01102");
      ad.addElement(new Double(tre));
      double quattro = getDoubleValue("D01201");
      ad.addElement(new Double(quattro));
      double cinque = getDoubleValue("D01202");
      ad.addElement(new Double(cinque));
      double sei = getDoubleValue("D01901");
      ad.addElement(new Double(sei));
      double sette = getDoubleValue("D02001") + getDoubleValue("D02101");
      ad.addElement(new Double(sette));
      double otto = getDoubleValue("D02701");
      ad.addElement(new Double(otto));
      double nove = getDoubleValue("D03801");
      ad.addElement(new Double(nove));
      double dieci = getDoubleValue("D04101");
      ad.addElement(new Double(dieci));
      double undici = getDoubleValue("D04201");
      ad.addElement(new Double(undici));
      double dodici = getDoubleValue("D05801");
      ad.addElement(new Double(dodici));
    }
    catch (Exception ex)
    {
      MetodiUtili.logEccezioni(ex);
    }
    return ad;
  }

  public String[] getDescrizioniGruppiOmogenei()
  {
    return new String[]
        {"Guide turistiche con offerta ampia di servizi svolti nell'ambito del territorio della regione",
        "Accompagnatori turistici incoming",
        "Accompagnatori turistici outgoing",
        "Guide turistiche operanti prevalentemente nell'ambito delle visite a musei, gallerie, mostre, monumenti nel territorio comunale"};
  }

  public Vector getRegressione()
      throws Exception
  {
    Vector regressioni = new Vector();
    try
    {
      // With tipoReddito 2 the vector holds seven entries and otherwise two, so its length differs
      // by branch.
      if (tipoReddito == 2)
      {
        double conto0[] = abbattimentiProf();
        double conto1 = getDoubleValue("D01001") + getDoubleValue("D01101") +
            getDoubleValue("D01201");
        regressioni.addElement(new Double(conto1));
        setValueInGericoModel("TOT_GG",conto1);
        addRegr(getModel("TOT_GG"));

        double conto2 = getDoubleValue("G00501");
        regressioni.addElement(new Double(conto2));
        setValueInGericoModel("CONSUM_A",conto2);
        addRegr(getModel("CONSUM_A"));
        // conto3 adds both deductions to G00301 and G00601. conto4 is conto3 plus G00501, the
        // value already used as conto2.
        double conto3 = conto0[0] + getDoubleValue("G00301") + conto0[1] +
            getDoubleValue("G00601");
        regressioni.addElement(new Double(conto3));
        setValueInGericoModel("ALTRO_A",conto3);
        addRegr(getModel("ALTRO_A"));
        double conto4 = conto0[0] + getDoubleValue("G00301") + conto0[1] +
            getDoubleValue("G00601")+ getDoubleValue("G00501");
        regressioni.addElement(new Double(conto4));
        setValueInGericoModel("ALTROC_A",conto4);
        addRegr(getModel("ALTROC_A"));

        double conto5 = getDoubleValue("D01001");
        regressioni.addElement(new Double(conto5));
        setValueInGericoModel("GUITUR_G",conto5);
        addRegr(getModel("GUITUR_G"));
        double conto6 = getDoubleValue("D01101");
        regressioni.addElement(new Double(conto6));
        setValueInGericoModel("INCOMI_G",conto6);
        addRegr(getModel("INCOMI_G"));
        double conto7 = getDoubleValue("D01201");
        regressioni.addElement(new Double(conto7));
        setValueInGericoModel("OUTGOI_G",conto7);
        addRegr(getModel("OUTGOI_G"));
      }
      else
      {
           double conto0[] = abbattimentiImp();

        double conto1 = getDoubleValue("D01001") + getDoubleValue("D01101") +
            getDoubleValue("D01201");
        regressioni.addElement(new Double(conto1));
        setValueInGericoModel("TOT_GG",conto1);
        addRegr(getModel("TOT_GG"));
        // Adds both deductions plus F01301, F00101 and F00901, minus F00501. The doubled plus sign
        // is a unary plus and does not change the sum.
        double conto2 = conto0[0] + getDoubleValue("F01301") + conto0[1] +
            +getDoubleValue("F00101") + getDoubleValue("F00901") -
            getDoubleValue("F00501");
        regressioni.addElement(new Double(conto2));
        setValueInGericoModel("ALTRO_I",conto2);
        addRegr(getModel("ALTRO_I"));
      }
    }
    catch (Exception ex)
    {
      // On failure, the vector keeps the regressors added before the exception.
      MetodiUtili.logEccezioni(ex);
    }
    return regressioni;
  }
}
