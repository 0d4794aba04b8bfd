/*
 * Rescales positions 7, 8 and 9 of a regression vector, using the reference revenue at
 * parametri[0], Cv at parametri[1], and the values at valore[0] and valore[5]. Each scaled
 * position is guarded so that its divisor or log argument is positive. All other positions are
 * passed through unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM17UAS extends CalcoloSM17U {
  public CalcoloSM17UAS(Posizione posizione) {
    super(posizione);
  }

  public CalcoloSM17UAS(Posizione posizione,Object[] nomi) {
    super(posizione,nomi);
  }
  public Vector getRegressioneAS(Vector valore,Vector parametri,boolean simulaRS) throws Exception {
    double ricavoDuplo=((Double)parametri.elementAt(0)).doubleValue();
    double cv=((Double)parametri.elementAt(1)).doubleValue();
    double serProd=((Double)valore.elementAt(0)).doubleValue();
    double collFam=((Double)valore.elementAt(5)).doubleValue();
    getRicavoStudioAS();
    Vector risposta=new Vector();
    for(int i=0;i<valore.size();i++) {
      switch(i) {
        case 7:   // ln(Beni)
                // The guard collFam > 1 keeps log10(collFam) away from zero in the denominator;
                // otherwise the value is kept as is.
                if(collFam>1.0)
                  risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*(collFam/cv*log10(cv))/log10(collFam)));
                else
                  risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                break;
       case 8:   // Cv^2
                // Factor = ricavoDuplo / serProd. Example: 120000 / 100000 = 1.2, so 50 becomes
                // 60.
                if(serProd>0.0)
                  risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*(ricavoDuplo/serProd)));
                else
                  risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                break;
       case 9:  // ln(Cv)
                // Both arguments must be above 1 so that each log is positive. Factor = (serProd /
                // ricavoDuplo × log ricavoDuplo) / log serProd.
                if(serProd>1.0 && ricavoDuplo>1.0)
                  risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*(serProd/ricavoDuplo*log10(ricavoDuplo))/log10(serProd)));
                else
                  risposta.addElement(new Double(((Double)valore.elementAt(i)).doubleValue()*1.0));
                break;
        default: risposta.addElement((Double)valore.elementAt(i));
      }
    }
    return(risposta);
  }
}
