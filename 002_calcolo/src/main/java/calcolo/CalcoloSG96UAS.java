/*
 * Rescales the regression vector from CalcoloSG96U.getRegressione by index into a new vector of
 * equal length. Entries 7 and 8 are multiplied by log-based ratios against correction factors.
 * Entries 9 and 10 are multiplied by the study revenue over the factor matched to the progressivo,
 * and every other entry is copied.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG96UAS 
	extends CalcoloSG96U 
{
  public CalcoloSG96UAS(Posizione posizione) 
  {
    super(posizione);
  }

  public CalcoloSG96UAS(Posizione posizione, Object[] obj) 
  {
    super(posizione, obj);
  }

  public Vector getRegressioneAS(Vector regrEstratte, Vector fattoriCorrettivi, boolean conStudio) throws Exception
  {
    Vector elem = new Vector();
    fattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettivi);

    double fcSoci = ((Double)fattoriCorrettivi.elementAt(5)).doubleValue();
    double chiaveStudio = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
    int dim = ((Vector)fattoriCorrettivi.elementAt(2)).size();
    double fc = 0;
    // The last pair whose first value equals the progressivo wins; when none matches, fc stays at
    // 0.
    for (int i=0; i<dim; i++){
      if (  chiaveStudio == ((double[])((Vector)fattoriCorrettivi.elementAt(2)).elementAt(i))[0])
        fc = ((double[])((Vector)fattoriCorrettivi.elementAt(2)).elementAt(i))[1];
    }
    double vultstudio = getRicavoStudioAS();

    double fcBeni     = ((Double)fattoriCorrettivi.elementAt(1)).doubleValue();

    // cvProd and beni are taken from entries 0 and 1 of the passed vector rather than recomputed
    // from fields.
    double cvProd = ((Double)regrEstratte.elementAt(0)).doubleValue();
    double beni = ((Double)regrEstratte.elementAt(1)).doubleValue();
    for (int i=0; i<regrEstratte.size(); i++)
    {
      switch (i) {
        case 7:
          if (cvProd > 1.0 && fcSoci > 1.0){
            elem.addElement(new Double(((Double)regrEstratte.elementAt(i)).doubleValue()*((cvProd/fcSoci)*log10(fcSoci)/log10(cvProd))));
          }
          else
            elem.addElement(new Double(((Double)regrEstratte.elementAt(i)).doubleValue()*1.0));
          break;

        case 8:
          // For example, beni = 10000 and fcBeni = 100 give 100 × 2 / 4 = 50. If either value is 1
          // or below, the entry is left unchanged.
          if (beni > 1.0 && fcBeni > 1.0)
          {
            elem.addElement(new Double(((Double)regrEstratte.elementAt(i)).doubleValue()*((beni/fcBeni)*log10(fcBeni)/log10(beni))));
          }
          else
            elem.addElement(new Double(((Double)regrEstratte.elementAt(i)).doubleValue()*1.0));
          break;

        // Both log entries get the same study-revenue ratio; fc of 0 leaves them unchanged.
        case 9: case 10:
          // In the order built by CalcoloSG96U.getRegressione, indices 9 and 10 hold the B00701
          // and B00801 unit sums.
          if (conStudio && fc != 0)
            elem.addElement(new Double(((Double)regrEstratte.elementAt(i)).doubleValue()*(vultstudio/fc)));
          else
            elem.addElement(new Double(((Double)regrEstratte.elementAt(i)).doubleValue()*1.0));
          break;

        default:
          elem.addElement((Double)regrEstratte.elementAt(i));
          break;
      }
    }
    return elem;
  }
}
