/*
 * Rescales a regression vector in the same way as the TM09A variant, using the positions that
 * CalcoloTM09B.getRegressione builds. Position 7 holds the log10 of element 0, and positions 8 to
 * 10 hold element 0 capped at 156000, 250000 and 260000. All other positions are copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM09BAS extends CalcoloTM09B {
  public CalcoloTM09BAS(Posizione posizione) {
    super(posizione);
  }

  public CalcoloTM09BAS(Posizione posizione, Object[] firstConst) {
    super(posizione, firstConst);
  }

  /**
   * Needs a non-empty datiCorretti of Doubles and a converted correction-factor vector with a
   * Double at position 0. The result keeps the same length and order.
   */
  public Vector getRegressioneAS(Vector datiCorretti, Vector vettoreFC, boolean calcoloSOStud) throws Exception {
    Vector F1 = new Vector();
    Vector vettoreFCSoBarra = convertiFattoriCorrettivi(vettoreFC);
    double SOBarra = ((Double)
                      vettoreFCSoBarra.elementAt(0)).doubleValue();
    double SO = 0.0;
    SO = ( (Double) datiCorretti.elementAt(0)).doubleValue();

    Vector datiAS = new Vector();
    int i;
    for (i = 0; i < datiCorretti.size(); i++) {
      switch (i) {
        case 7:
          // Scales the log term by (SO / SOBarra) * (log10(SOBarra) / log10(SO)). If either value
          // is 1.0 or less, the term is left as it is, so SO = 1 never reaches the log10(SO)
          // denominator.
          if (SOBarra > 1.0 && SO > 1.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra *
                log10(SOBarra) / log10(SO))));
          }
          else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)));
          }
          break;
        case 8:
          // Uses the cap rule of the other capped terms: the factor is 1 when SOBarra <= 156000,
          // and otherwise min(SO, 156000) / SOBarra. Cases 9 and 10 use 250000 and 260000.
          if (SOBarra <= 156000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 156000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (156000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        case 9:
          if (SOBarra <= 250000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 250000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (250000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        case 10:
          if (SOBarra <= 260000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 260000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (260000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        // Passes the Double object through unscaled.
        default:
          datiAS.addElement( (Double) datiCorretti.elementAt(i));
          break;
      }
    }
    F1 = datiAS;

    return F1;
  }
}
