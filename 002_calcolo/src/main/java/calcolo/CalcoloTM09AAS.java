/*
 * Adjusts a regression vector with correction factors. getRegressioneAS copies datiCorretti
 * element by element and leaves most positions untouched. It rescales positions 5 to 14, which in
 * the order built by CalcoloTM09A.getRegressione hold element 0 capped at 60000, 70000, and so on
 * up to 500000. Each rescale compares SO, element 0 of datiCorretti, and SOBarra, element 0 of the
 * converted correction factors, with that position's cap. Both constructors only pass their
 * arguments on to CalcoloTM09A.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM09AAS extends CalcoloTM09A {
  public CalcoloTM09AAS(Posizione posizione) {
    super(posizione);
  }

  public CalcoloTM09AAS(Posizione posizione, Object[] firstConst) {
    super(posizione, firstConst);
  }

  /**
   * Returns a new Vector with one entry per element of datiCorretti, in the same order.
   * datiCorretti must not be empty and must hold only Doubles, or elementAt(0) or the casts throw
   * out of the method.
   */
  public Vector getRegressioneAS(Vector datiCorretti, Vector vettoreFC, boolean calcoloSOStud) throws Exception {
    Vector F1 = new Vector();
    // SOBarra comes from position 0 of the vector that convertiFattoriCorrettivi produces, so that
    // vector must hold at least one Double.
    Vector vettoreFCSoBarra = convertiFattoriCorrettivi(vettoreFC);
    double SOBarra = ((Double)

        vettoreFCSoBarra.elementAt(0)).doubleValue();
    double SO = 0.0;
    // SO is the uncapped value from which each capped term in positions 5 to 14 was derived.
    SO = ( (Double) datiCorretti.elementAt(0)).doubleValue();

    Vector datiAS = new Vector();
    int i;
    for (i = 0; i < datiCorretti.size(); i++) {
      switch (i) {
        // For a cap C the factor is 1 when SOBarra <= C, and otherwise min(SO, C) / SOBarra. For
        // example, with C = 60000 and SOBarra = 80000, SO = 50000 gives 0.75 and SO = 100000 gives
        // 1.25. With SOBarra = 40000 the factor is 1 whatever SO is.
        case 5:
          // The code divides by SOBarra only when this test fails, so SOBarra is then above a
          // positive cap and never zero.
          if (SOBarra <= 60000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 60000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (60000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        // Cases 6 to 14 repeat the same three-way rule, with caps 70000, 90000, 100000, 120000,
        // 150000, 250000, 300000, 380000 and 500000 in turn.
        case 6:
          if (SOBarra <= 70000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 70000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (70000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        case 7:
          if (SOBarra <= 90000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 90000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (90000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        case 8:
          if (SOBarra <= 100000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 100000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (100000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        case 9:
          if (SOBarra <= 120000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 120000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (120000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        case 10:
          if (SOBarra <= 150000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 150000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (150000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        case 11:
          if (SOBarra <= 250000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 250000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (250000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        case 12:
          if (SOBarra <= 300000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 300000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (300000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        case 13:
          if (SOBarra <= 380000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 380000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (380000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;
        case 14:
          if (SOBarra <= 500000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (1.0)
                                       ));
          } else if (SO <= 500000.0) {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (500000.00 / SOBarra )));
          } else {
            datiAS.addElement(new Double( ( (Double) datiCorretti.elementAt(i)).doubleValue() * (SO / SOBarra )));
          }
          break;

        // Every position outside 5 to 14, including position 0, keeps the same Double object,
        // unscaled.
        default:
          datiAS.addElement( (Double) datiCorretti.elementAt(i));
          break;
      }
    }

    // The result is the rescaled copy, and datiCorretti itself is left unmodified.
    F1 = datiAS;

    return F1;
  }
}
