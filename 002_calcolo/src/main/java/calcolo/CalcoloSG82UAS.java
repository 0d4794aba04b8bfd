/*
 * Returns a copy of the regression rows in which only the rows at index 1 and 5 are rescaled, by
 * the square root of F01101 divided by element 1 of the converted corrective factors. The
 * rescaling happens only when that divisor is positive. getTerritorialita looks up the territorial
 * cluster for a sigla in the sgprovtr.txt table through CalcoloSet.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG82UAS extends CalcoloSG82U{
    
    public CalcoloSG82UAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSG82UAS(Posizione posizione, Object[] dati) {
       super(posizione, dati);
    }

    /**
     * Example: F01101 = 400 and a divisor of 100 give sqrt(4) = 2, so a value of 3.0 at index 1
     * becomes 6.0. With a divisor of 0 or less, the row keeps its value.
     */
    public Vector getRegressioneAS(Vector righe,Vector vctPerFC, boolean conRicavoStudio) throws Exception{
      Vector elementi = new Vector();
      Vector recomputed = convertiFattoriCorrettivi(vctPerFC);
      double valore7 = (Double)recomputed.elementAt(1);
      double valore37 = getDoubleValue("F01101");
      Vector rgsMultiplicate = new Vector();
  
      for(int i=0;i < righe.size(); i++){
        switch(i){
           case 1:
           case 5:
             // riproporziona con la radice del rapporto tra F01101 e il fattore correttivo
             if(valore7>0)
               rgsMultiplicate.addElement(new Double(( (Double) righe.elementAt(i)).doubleValue() * Math.sqrt(valore37/valore7)));
             else rgsMultiplicate.addElement(new Double(( (Double) righe.elementAt(i)).doubleValue() * 1));  
          break;
          // Rows other than 1 and 5 go into the result as the same Double objects, so the output
          // has as many rows as righe.
          default:  rgsMultiplicate.addElement((Double) righe.elementAt(i));
          break;
        }
      }
      return  rgsMultiplicate;
    }
    
    protected int getTerritorialita(String sigla) {
      return CalcoloSet.getClusterTerritoriale("sgprovtr.txt", sigla);
  }
    
}
