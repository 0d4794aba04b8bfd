/*
 * Adjusts a vector of regression values with correction data: getRegressioneAS copies vecVal
 * element by element, rescaling only elements 1 and 8 by a factor built from vecVal element 0 and
 * element 9 of the converted correction factors.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG70UAS extends CalcoloTG70U {

  public CalcoloTG70UAS(Posizione posizione) {
    super(posizione);
  }

  public CalcoloTG70UAS(Posizione posizione, Object[] obj) {
    super(posizione,obj);
  }

  public Vector getRegressioneAS(Vector vecVal,Vector fatCorr,boolean disabledFatCorr) throws Exception {
    Vector vecValori=new Vector();
    double valorePrev = 0;
    // vec must have at least ten elements and vecVal at least one, all Doubles; otherwise
    // elementAt or the cast throws and the exception reaches the caller.
    Vector vec=convertiFattoriCorrettivi(fatCorr);

    valorePrev = ((Double)vec.elementAt(5)).doubleValue();

    double abbattimentoTG70U = 0;

    abbattimentoTG70U = ((Double)vecVal.elementAt(0)).doubleValue();

    double valoreMedioSoci = ((Double)vec.elementAt(9)).doubleValue();

      vecValori=new Vector();
      for(int i=0;i<vecVal.size();i++){
            switch(i){
              case 1: case 8:
                // Both values must exceed 1, otherwise the element is copied unchanged; the factor
                // is (abbattimento/mean) times log10(mean)/log10(abbattimento), so 100 and 10 give
                // 10 times log10(10)/log10(100).
                if(abbattimentoTG70U>1 && valoreMedioSoci>1){
                  vecValori.addElement(
                          new Double(
                              ((Double)vecVal.elementAt(i)).doubleValue()*
                              (
                                (
                                  (abbattimentoTG70U)/(valoreMedioSoci)*this.log10(valoreMedioSoci)/this.log10(abbattimentoTG70U)
                                )
                               )
                            )
                          );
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
