/*
 * Turns the regression vector built by CalcoloSG95U.getRegressione into a new vector of the same
 * length. Entries 5, 6 and 7 are multiplied by ratios taken from the converted correction factors
 * and from field values; every other entry is copied as it is.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG95UAS
    extends CalcoloSG95U
{
  public CalcoloSG95UAS(Posizione posizione)
  {
    super(posizione);
  }

  public CalcoloSG95UAS(Posizione posizione, Object[] obj)
  {
    super(posizione, obj);
  }

  public Vector getRegressioneAS(Vector regrExtra, Vector fattoriCorr, boolean conStudio) throws Exception
  {
    Vector res = new Vector();
    fattoriCorr = convertiFattoriCorrettivi(fattoriCorr);

    // The converted factors are read by position: 1 holds the beni factor, 5 the soci factor, and
    // 2 a Vector of {progressivo, value} arrays.
    double fc_beni = ( (Double) fattoriCorr.elementAt(1)).doubleValue();
    double fcSoci = ( (Double) fattoriCorr.elementAt(5)).doubleValue();

    double cvProd = max(0, getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") -
                        getDoubleValue("F00501") );
    double beni = getDoubleValue("F01101");
    
    int dim = 0;
    double fc = 0;
    dim = ( (Vector) fattoriCorr.elementAt(2)).size();
    double chiaveStudio = Double.valueOf( posizione.getChiave().getProgressivo()).doubleValue();
    // The pairs are scanned without a break, so when several match the progressivo, the last one's
    // value is used.
    for (int i = 0; i < dim; i++){
      if (chiaveStudio == ( (double[]) ( (Vector) fattoriCorr.elementAt(2)).elementAt(i))[0])
        fc = ( (double[]) ( (Vector) fattoriCorr.elementAt(2)).elementAt(i))[1];
    }
    double vultstudio = getRicavoStudioAS();

    for (int i = 0; i < regrExtra.size(); i++) {
      switch (i) {
        case 5:
          // Entry 5 grows with sqrt(beni / fc_beni); for example, beni = 400 and fc_beni = 100
          // doubles it.
          if (fc_beni > 0) {
            res.addElement(new Double( ( (Double) regrExtra.elementAt(i)).doubleValue() *
                                      Math.sqrt(beni / fc_beni) * 1.0));
          }
          else
            res.addElement(new Double( ( (Double) regrExtra.elementAt(i)).doubleValue() * 1.0));
          break;

        case 6:
          // Requiring both values above 1 keeps both logs positive. For example, cvProd = 1000 and
          // fcSoci = 100 give 10 × 2 / 3 ≈ 6.67.
          if (cvProd > 1.0 && fcSoci > 1.0) {
            res.addElement(new Double( ( (Double) regrExtra.elementAt(i)).doubleValue() *
                                      ( (cvProd / fcSoci) * log10(fcSoci) / log10(cvProd))));
          }
          else
            res.addElement(new Double( ( (Double) regrExtra.elementAt(i)).doubleValue() * 1.0));
          break;

        case 7:
          // With no matching progressivo fc is 0, and the element is left unchanged.
          if (conStudio && fc != 0) {
            res.addElement(new Double( ( (Double) regrExtra.elementAt(i)).doubleValue() *
                                      (vultstudio / fc)));
          }
          else
            res.addElement(new Double( ( (Double) regrExtra.elementAt(i)).doubleValue() * 1.0));
          break;

        default:
          res.addElement( (Double) regrExtra.elementAt(i));
          break;
      }
    }
    return res;
  }
}
