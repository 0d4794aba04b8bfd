/*
 * Adjusts the SM26U regression vector for a reference income taken from paramIn. Positions 1 and 2
 * are multiplied by factors built from that income and the clamped Cv value at position 0, and
 * every other position is copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM26UAS extends CalcoloSM26U {
  public CalcoloSM26UAS(Posizione posPk) {
    super(posPk);
  }
  public CalcoloSM26UAS(Posizione posPk, Object[] opzParam) {
    super(posPk, opzParam);
  }
  public Vector getRegressioneAS(Vector regrIn, Vector paramIn, boolean asocc) throws Exception{
    double reddRifBase = ((Double)paramIn.elementAt(0)).doubleValue();
    double sumAau = ((Double)regrIn.elementAt(0)).doubleValue();
    Vector out = new Vector();
    for (int i = 0; i < regrIn.size(); i++) {
      switch(i) {
        // rescale the log and squared terms of the regression to the reference income
        case 1:
          // Both values must exceed 1 so that log10(sumAau) is positive. For example, Cv 1000 and
          // reference 100000 give 1000 / 100000 × 5 / 3 ≈ 0.0167.
          if (sumAau > 1 && reddRifBase > 1) {
            out.addElement(new Double(((Double)regrIn.elementAt(i)).doubleValue()*(sumAau/reddRifBase*log10(reddRifBase))/log10(sumAau)));
            break;
          }
          out.addElement(new Double(((Double)regrIn.elementAt(i)).doubleValue()*1));
          break;
        case 2:
          if (sumAau > 0) {
            // The factor is reference / Cv, e.g. 100000 / 1000 = 100; when Cv is 0 the term is
            // kept as is.
            out.addElement(new Double(((Double)regrIn.elementAt(i)).doubleValue()*(reddRifBase/sumAau)));
            break;
          }
          out.addElement(new Double(((Double)regrIn.elementAt(i)).doubleValue()*1));
          break;
        default:out.addElement((Double)regrIn.elementAt(i));
      }
    }

    return out;
  }
}
