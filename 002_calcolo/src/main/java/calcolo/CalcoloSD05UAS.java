/*
 * Rescales a regression vector using correction factors. getRegressioneAS converts the raw factors
 * through the inherited convertiFattoriCorrettivi and reads a taxable-income figure, a goods value
 * and a table of coefficient/cost pairs from fixed positions of the result. It then walks the
 * input vector, multiplies selected positions by a ratio and copies the rest, giving one output
 * entry per input entry in the same order. The constructors only pass their arguments on to
 * CalcoloSD05U.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD05UAS extends CalcoloSD05U { 
  public CalcoloSD05UAS (Posizione posizione) {
    super (posizione);
  }
  public CalcoloSD05UAS (Posizione posizione, Object param []) {
    super (posizione, param);
  }
  /**
   * Requires the converted factors to hold Doubles at positions 1 and 5 and a Vector of double[]
   * pairs at position 2, and every element of a to be a Double; otherwise a ClassCastException is
   * thrown. study only matters at position 14.
   */
  public Vector getRegressioneAS (Vector a, Vector g, boolean study) throws Exception {
    Vector b=new Vector();
    Vector g_compl=new Vector();
    g_compl=convertiFattoriCorrettivi(g);
    double imponibileLavoroAutonomo=((Double) g_compl.elementAt(5)).doubleValue();
    double costoImpiegato=0.0d; 
    double valoreBeni=((Double) g_compl.elementAt(1)).doubleValue();
    double F01101=getDoubleValue("F01101");
    double coeff=Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
    // Matches the position key's progressivo against each pair's first value by exact double
    // equality. The loop never stops early, so the last matching pair wins, and with no match
    // costoImpiegato stays 0.0.
    for (int i=0;i<((Vector) g_compl.elementAt(2)).size();i++) {
      if (coeff==((double[]) ((Vector) g_compl.elementAt(2)).elementAt(i))[0])
        costoImpiegato=((double[]) ((Vector) g_compl.elementAt(2)).elementAt(i))[1];
    }
    // Computed once before the loop, whatever the value of study.
    double HD=getRicavoStudioAS();
    for (int i=0;i<a.size();i++) {
      switch (i) {
        case 1:
          // Above the threshold the factor is (131802.6 + excess × 1.0341) / income / 1.2318.
          // Since 131802.6 = 107000 × 1.2318, the factor is exactly 1 at the threshold. With
          // income 214000 it is 242451.3 / 214000 / 1.2318 ≈ 0.920.
          if (imponibileLavoroAutonomo>107000.d) {
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((131802.6+(imponibileLavoroAutonomo-107000.d)*(1.0341))/imponibileLavoroAutonomo/(1.2318))));
          }
          else 
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
          break;
        case 2:
          // Same base and slope as position 1, but divided by 1.0341, so at the threshold the
          // factor is 1.2318 / 1.0341 rather than 1.
          if (imponibileLavoroAutonomo>107000.d) {
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((131802.6+(imponibileLavoroAutonomo-107000.d)*(1.0341))/imponibileLavoroAutonomo/(1.0341))));
          }
          else 
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
          break;
        case 3:
          // Pairs 3/4, 5/6 and 7/8 repeat the 1/2 pattern with their own thresholds. In each odd
          // case the base equals threshold × divisor (130000 × 1.0927 = 142051), so the factor
          // starts at 1.
          if (imponibileLavoroAutonomo>130000.d) {
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((142051.d+(imponibileLavoroAutonomo-130000.d)*(1.0353d))/imponibileLavoroAutonomo/(1.0927d))));
          }
          else 
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
          break;
        case 4:
          if (imponibileLavoroAutonomo>130000.d) {
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((142051.d+(imponibileLavoroAutonomo-130000.d)*(1.0353d))/imponibileLavoroAutonomo/(1.0353d))));
          }
          else 
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
          break;
        case 5:
          if (imponibileLavoroAutonomo>90000.d) {
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((101861.99999999999d+(imponibileLavoroAutonomo-90000.d)*(1.09d))/imponibileLavoroAutonomo/(1.1318d))));
  
          }
          else
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
          break;
        case 6:
          if (imponibileLavoroAutonomo>90000.d) {
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((101861.99999999999d+(imponibileLavoroAutonomo-90000.d)*(1.09d))/imponibileLavoroAutonomo/(1.09d))));
          }
          else
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
          break;
        case 7:
          if (imponibileLavoroAutonomo>1700000.d) {
  
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((1859289.9999999998d+(imponibileLavoroAutonomo-1700000.d)*(1.0278d))/imponibileLavoroAutonomo/(1.0937d))));
          }
          else
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
          break;
        case 8:
          if (imponibileLavoroAutonomo>1700000.d) {
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((1859289.9999999998d+(imponibileLavoroAutonomo-1700000.d)*(1.0278d))/imponibileLavoroAutonomo/(1.0278d))));
          }
          else
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
          break;
        case 13:
          // Scaled by sqrt(F01101 / valoreBeni): 40000 over 10000 gives 2. A zero or negative
          // goods value leaves the entry as is.
          if (valoreBeni>0.d){
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*(Math.sqrt(F01101/valoreBeni))));
          }
          else{
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
          }
        break;
        case 14:
          // When study is false, or the matched cost is 0.0 (as when no pair matched), the element
          // is unchanged; otherwise it is scaled by HD over the matched cost.
          if (study && costoImpiegato!=0.d) {
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*(HD/costoImpiegato))); 
          }
          else 
            b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d)); 
          break;
          // Positions 0, 9 to 12 and any beyond 14 keep the same Double objects.
          default:
          b.addElement((Double)a.elementAt(i));
          break;
      }
    }
    return b ; 
  }
}
