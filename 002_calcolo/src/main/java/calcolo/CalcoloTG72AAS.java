/*
 * Rescales elements 2, 3 and 8 of a regression vector by the square root of F01101 over the mean
 * goods value from element 1 of the converted correction factors, copying every other element
 * unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG72AAS extends CalcoloTG72A {

  public CalcoloTG72AAS(Posizione posizione) {
    super(posizione);
  }

  public CalcoloTG72AAS(Posizione posizione, Object[] obj) {
    super(posizione,obj);
  }

  public Vector getRegressioneAS(Vector vecVal,Vector fatCorr,boolean disabledFatCorr) throws Exception {
    Vector vecValori=new Vector();
    double valorePrev = 0;
    Vector vec=convertiFattoriCorrettivi(fatCorr);

    valorePrev = ((Double)vec.elementAt(5)).doubleValue();

    double importoAbbattimentoBeni = getDoubleValue("F01101");

    double valoreMedioBeni = ((Double)vec.elementAt(1)).doubleValue();

    vecValori=new Vector();
    for(int i=0;i<vecVal.size();i++){
        switch(i){
          case 3:
          case 2: case 8:
            // A mean of 0 or less leaves the elements unscaled. E.g. F01101 of 40000 over a mean
            // of 10000 doubles them, and a negative F01101 makes Math.pow return NaN.
            if(valoreMedioBeni>0){
              vecValori.addElement(new Double(((Double)vecVal.elementAt(i)).doubleValue()*(Math.pow(importoAbbattimentoBeni/valoreMedioBeni,0.5))));
            }
            else
            vecValori.addElement(new Double(((Double)vecVal.elementAt(i)).doubleValue()*1));
            break;
          default:
            vecValori.addElement((Double)vecVal.elementAt(i));
            break;
        }
    }
    return vecValori;
  }

}
