/*
 * Rescales a regression value vector through getRegressioneAS, driven by a reference revenue taken
 * from the first element of the parameter vector. For positions 2 to 15, once that revenue passes
 * a per-position threshold, the value is multiplied by a piecewise-linear factor. For positions 19
 * to 24 the factor is the larger of the revenue at valore[1] and the threshold, divided by the
 * reference revenue. Every other position is passed through unchanged. The class also supplies
 * getTerritorialita, which looks up a territorial cluster in the "comtr.txt" table.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM15BAS extends CalcoloSM15B {
  public CalcoloSM15BAS(Posizione posizione1) {
    super(posizione1);
  }

  public CalcoloSM15BAS(Posizione posizione1,Object[] nomi) {
    super(posizione1,nomi);
  }
  /**
   * Returns a new Vector the same length as valore, in the same order, with rescaled elements.
   * Every element of valore and parametri[0] must be a Double, or the casts throw
   * ClassCastException. The reference revenue only scales values when it is above a threshold, so
   * each division by it has a divisor greater than zero.
   */
  public Vector getRegressioneAS(Vector valore,Vector parametri,boolean simulaRS) throws Exception {
    double ricavoDuplo=((Double)parametri.elementAt(0)).doubleValue();
    // valore[1] is read once before the loop and is only used by positions 19 to 24; a valore with
    // fewer than two elements fails here.
    double ricavo=((Double)valore.elementAt(1)).doubleValue();
    Vector risposta=new Vector();
      for(int i=0;i<valore.size();i++) {
        switch(i) {
          // Even position in a pair: factor = (52758 + (ricavoDuplo - 30000) × 1.2663) /
          // ricavoDuplo / 1.7586. Since 52758 = 30000 × 1.7586, the factor is exactly 1 at the
          // threshold. Example: ricavoDuplo = 40000 gives (52758 + 12663) / 40000 = 1.6355, then /
          // 1.7586 ≈ 0.930, so 100 becomes about 93.0.
          case 2: if(ricavoDuplo>30000)
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(52758.0+(ricavoDuplo-30000.0)*1.2663)/ricavoDuplo)/1.7586));
                  else
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                  break;
          // Odd position in the pair: same numerator, but divided by the slope 1.2663 instead of
          // 1.7586. At the threshold the factor is 1.7586 / 1.2663 ≈ 1.389, and it moves toward 1
          // as ricavoDuplo grows.
          case 3: if(ricavoDuplo>30000)
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(52758.0+(ricavoDuplo-30000.0)*1.2663)/ricavoDuplo)/1.2663));
                  else
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                  break;
          // Same even/odd pattern with threshold 50000. Here 75060 = 50000 × 1.5012, and positions
          // 6 to 15 follow the same relation: 95268 = 60000 × 1.5878, 110593 = 70000 × 1.5799,
          // 286620 = 200000 × 1.4331, 423252 = 360000 × 1.1757.
          case 4: if(ricavoDuplo>50000)
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(75060.0+(ricavoDuplo-50000.0)*1.315)/ricavoDuplo)/1.5012));
                  else
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                  break;
          case 5: if(ricavoDuplo>50000)
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(75060.0+(ricavoDuplo-50000.0)*1.315)/ricavoDuplo)/1.315));
                  else
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                  break;
          case 6: if(ricavoDuplo>60000)
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(95268.0+(ricavoDuplo-60000.0)*1.2922)/ricavoDuplo)/1.5878));
                  else
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                  break;
          case 7: if(ricavoDuplo>60000)
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(95268+(ricavoDuplo-60000)*1.2922)/ricavoDuplo)/1.2922));
                  else
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                  break;
          case 8: if(ricavoDuplo>70000)
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(110593+(ricavoDuplo-70000)*1.0712)/ricavoDuplo)/1.5799));
                  else
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                  break;
          case 9: if(ricavoDuplo>70000)
                    risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(110593.0+(ricavoDuplo-70000.0)*1.0712)/ricavoDuplo)/1.0712));
                  else
                    risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                  break;
          // 248729.99999999997 equals 150000 × 1.6582 to within floating-point rounding, so this
          // pair is continuous at its threshold just like the others.
          case 10: if(ricavoDuplo>150000)
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(248729.99999999997+(ricavoDuplo-150000.00)*1.1674)/ricavoDuplo)/1.6582));
                   else
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                   break;
          case 11: if(ricavoDuplo>150000)
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(248729.99999999997+(ricavoDuplo-150000.00)*1.1674)/ricavoDuplo)/1.1674));
                   else
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                   break;
          case 12: if(ricavoDuplo>200000)
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(286620.0+(ricavoDuplo-200000.0)*1.0504)/ricavoDuplo)/1.4331));
                   else
                     risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                   break;
          case 13: if(ricavoDuplo>200000)
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(286620.0+(ricavoDuplo-200000.0)*1.0504)/ricavoDuplo)/1.0504));
                   else
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                   break;
          case 14: if(ricavoDuplo>360000)
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(423252.0+(ricavoDuplo-360000.0)*1.0307)/ricavoDuplo)/1.1757));
                   else
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                   break;
          case 15: if(ricavoDuplo>360000)
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*(423252.0+(ricavoDuplo-360000.0)*1.0307)/ricavoDuplo)/1.0307));
                   else
                     risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue())*1.0));
                   break;
          // Positions 19 to 24 use factor = max(ricavo, threshold) / ricavoDuplo once ricavoDuplo
          // passes that position's threshold. Example with threshold 60000 and ricavoDuplo 80000:
          // ricavo 50000 gives 60000 / 80000 = 0.75, while ricavo 72000 gives 0.9.
          case 19: if(ricavoDuplo>60000) {
                     if(ricavo>60000)
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*ricavo)/ricavoDuplo));
                     else
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*60000.0)/ricavoDuplo));
                   } else
                     risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                   break;
          case 20: if(ricavoDuplo>70000) {
                     if(ricavo>70000)
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*ricavo)/ricavoDuplo));
                     else
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*70000.0)/ricavoDuplo));
                   } else
                     risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                   break;
          case 21: if(ricavoDuplo>70000) {
                     if(ricavo>70000)
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*ricavo)/ricavoDuplo));
                     else
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*70000.0)/ricavoDuplo));
                   } else
                     risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                   break;
          // Position 22 uses threshold 30000; positions 20, 21 and 23 use 70000, and positions 19
          // and 24 use 60000.
          case 22: if(ricavoDuplo>30000) {
                     if(ricavo>30000)
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*ricavo)/ricavoDuplo));
                     else
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*30000.0)/ricavoDuplo));
                   } else
                     risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                   break;
          case 23: if(ricavoDuplo>70000) {
                     if(ricavo>70000)
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*ricavo)/ricavoDuplo));
                     else
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*70000.0)/ricavoDuplo));
                   } else
                     risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                   break;
          case 24: if(ricavoDuplo>60000) {
                     if(ricavo>60000)
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*ricavo)/ricavoDuplo));
                     else
                       risposta.addElement(new Double((((Double)valore.elementAt(i)).doubleValue()*60000.0)/ricavoDuplo));
                   } else
                     risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                   break;
          // Positions 0, 1, 16 to 18 and anything from 25 on add the same Double object that is in
          // valore.
          default: risposta.addElement((Double)valore.elementAt(i));
         } // switch fine
      } // for fine
    return(risposta);
  }
  /**
   * Delegates to CalcoloSet with the fixed table name "comtr.txt"; the result depends only on the
   * cadastral code passed in.
   */
  protected int getTerritorialita(String codiceCatastale) {
    return(CalcoloSet.getClusterTerritoriale("comtr.txt",codiceCatastale));
  }
}
