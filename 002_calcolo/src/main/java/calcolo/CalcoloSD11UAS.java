/*
 * Rescales a regression vector entry by entry. Positions 1 to 6 get ratios that depend on the
 * taxable income in the converted correction factors, positions 9 to 11 get the square root of
 * F01101 over the goods value, and the rest are copied. The thresholds 48000, 70000 and 57000
 * match the cut points CalcoloSD11U.getRegressione places at its positions 1 to 6, and its
 * positions 9 to 11 hold the square-root terms. Territorial lookup reads gentr.txt.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD11UAS extends CalcoloSD11U {
 public CalcoloSD11UAS (Posizione posizione) {
  super (posizione);
 }
 public CalcoloSD11UAS (Posizione posizione, Object param []) {
  super (posizione, param);
 }
 public Vector getRegressioneAS (Vector a, Vector g, boolean study) throws Exception {
  Vector b = new Vector();
  Vector g_compl = new Vector();
  g_compl=convertiFattoriCorrettivi(g);
  double imponibileLavoroAutonomo=((Double) g_compl.elementAt(5)).doubleValue();
  double valoreBeni=((Double) g_compl.elementAt(1)).doubleValue();
  double F01101=getDoubleValue("F01101");
  for (int i=0;i<a.size();i++){
   switch (i){
    case 1:
     // Above 48000 the factor is (53697.6 + excess × 1.0320) / income / 1.1187; since 53697.6 =
     // 48000 × 1.1187, it equals 1 at the threshold. Position 2 divides by 1.0320 instead, and
     // pairs 3/4 and 5/6 repeat the pattern with 70000 and 57000.
     if (imponibileLavoroAutonomo>48000.d) {
      b.addElement(new Double((((Double) a.elementAt(i)).doubleValue()*((53697.6+((imponibileLavoroAutonomo-48000.d)*(1.0320d)))/imponibileLavoroAutonomo/(1.1187d)))));
     }
     else 
      b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
    	break;
    case 2:
     if (imponibileLavoroAutonomo>48000.d) {
      b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((53697.6+((imponibileLavoroAutonomo-48000.d)*(1.0320d)))/imponibileLavoroAutonomo/(1.0320d))));
     }
     else 
      b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
     break;
    case 3:
     if (imponibileLavoroAutonomo>70000.d) {
      b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((78211.d+(imponibileLavoroAutonomo-70000.d)*(1.1034d))/imponibileLavoroAutonomo/(1.1173d))));
     }
     else 
     	b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
     break;
    case 4:
     if (imponibileLavoroAutonomo>70000.d) {
      b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((78211.d+(imponibileLavoroAutonomo-70000.d)*(1.1034d))/imponibileLavoroAutonomo/(1.1034d))));
     }
     else 
     	b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
     break;
    case 5:
     if (imponibileLavoroAutonomo>57000.d) {
      b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((72036.6+(imponibileLavoroAutonomo-57000.d)*(1.0589d))/imponibileLavoroAutonomo/(1.2638d))));
     }
     else 
     	b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
     break;
    case 6:
     if (imponibileLavoroAutonomo>57000.d) {
      b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*((72036.6+(imponibileLavoroAutonomo-57000.d)*(1.0589d))/imponibileLavoroAutonomo/(1.0589d))));
     }
     else 
     	b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
     break;
    case 9:
    case 10:
    case 11:
     // A goods value of zero or below leaves all three entries unchanged, which avoids dividing by
     // zero.
     if (valoreBeni>0.d){
      b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*(Math.sqrt(F01101/valoreBeni))));
     }
     else{
      b.addElement(new Double(((Double) a.elementAt(i)).doubleValue()*1.d));
     }
     break;
    default:
     b.addElement((Double)a.elementAt(i));
     break;
   }
  }
  return b; 
 }
 
 protected int getTerritorialita(String codFisc) {
	   return (CalcoloSet.getClusterTerritoriale("gentr.txt", 
	     codFisc));
	}
}
