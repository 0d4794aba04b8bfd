/*
 * Extends CalcoloSD10A with a step that rescales entries 6 and 7 of a regression vector using two
 * values from g, copying all other entries. It also makes territorial lookup read the sd10atr.txt
 * table.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD10AAS extends CalcoloSD10A {

  public CalcoloSD10AAS(Posizione posizione) {
    super(posizione);
  }

  public CalcoloSD10AAS(Posizione posizione, Object param[]) {
    super(posizione, param);
  }

  public Vector getRegressioneAS(Vector a, Vector g, boolean study)
  throws Exception {
    double CV=((Double) g.elementAt(0)).doubleValue();
    double Ric=((Double) g.elementAt(1)).doubleValue();
    double F00101=((Double) a.elementAt(0)).doubleValue();
    double A01101=((Double) a.elementAt(2)).doubleValue();
    Vector b = new Vector();
    for (int i = 0; i < a.size(); i++) {
      switch (i) {
      case 6:
        // A non-positive value at position 0 leaves the entry unchanged; otherwise the entry is
        // multiplied by CV over that value.
        if (F00101>0) {
          b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*
            (CV/F00101)));
        }
        else
          b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
        break;
      case 7:
        // Requiring more than 1 keeps log10(A01101) above 0, so the divisor is never zero. For
        // example, 100 with Ric 1000 gives 100/1000 × 3 / 2 = 0.15.
        if (A01101>1) {
          b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*
            (A01101/Ric*log10(Ric))/log10(A01101)));
        }
        else
          b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
        break;
      default:
        b.addElement((Double) a.elementAt(i));
        break;
      }
    }
    return b;
  }

  protected int getTerritorialita(String codFisc) {
    return (CalcoloSet.getClusterTerritoriale("sd10atr.txt", 
      codFisc));
  }
}
