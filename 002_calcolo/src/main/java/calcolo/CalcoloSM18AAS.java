/*
 * Rescales only positions 1 and 2 of a regression vector, which hold the two parts of Cv split at
 * 200000, once the reference revenue at parametri[0] exceeds 200000. Every other element is passed
 * through unchanged, in the same order.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM18AAS extends CalcoloSM18A {
  public CalcoloSM18AAS(Posizione posizione) {
    super(posizione);
  }

  public CalcoloSM18AAS(Posizione posizione,Object[] nomi) {
    super(posizione,nomi);
  }
  public Vector getRegressioneAS(Vector valore,Vector parametri,boolean simulaRS) throws Exception {
    double ricavoDuplo=((Double)parametri.elementAt(0)).doubleValue();
    double serProd=((Double)valore.elementAt(0)).doubleValue();
    Vector risposta=new Vector();
    for(int i=0;i<valore.size();i++) {
      switch(i) {
        case 1:   // min(Cv,200000)
                // Factor = (226260 + (ricavoDuplo - 200000) × 1.0574) / ricavoDuplo / 1.1313, and
                // 226260 = 200000 × 1.1313, so the factor is 1 at the threshold. Example: 300000
                // gives 332000 / 300000 ≈ 1.1067, then ≈ 0.978 here, or ≈ 1.047 after dividing by
                // 1.0574 at position 2.
                if(ricavoDuplo>200000)
                  risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*((226260.0+(ricavoDuplo-200000.0)*1.0574)/ricavoDuplo/1.1313)));
                else
                  risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                break;
       case 2:   // max(Cv-200000,0)
                if(ricavoDuplo>200000)
                  risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*((226260.0+(ricavoDuplo-200000.0)*1.0574)/ricavoDuplo/1.0574)));
                else
                  risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                break;
        default: risposta.addElement((Double)valore.elementAt(i));
      }
    }
    return(risposta);
  }
}
