/*
 * Returns a copy of the regression rows with two kinds of rescaling. Index 4 is multiplied by the
 * square root of F01101 over element 1 of the converted corrective factors when that divisor is
 * positive. Indexes 8 to 10 are multiplied by ricavoStudioAS over a contributo. The contributo is
 * found in the list at element 2 by matching the position's progressivo.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG83UAS extends CalcoloSG83U{
    
    public CalcoloSG83UAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSG83UAS(Posizione posizione, Object[] dati) {
       super(posizione, dati);
    }

    public Vector getRegressioneAS(Vector righe,Vector vctPerFC, boolean conRicavoStudio) throws Exception{
      Vector elementi = new Vector();
      Vector recomputed = convertiFattoriCorrettivi(vctPerFC);
      double valore7 = (Double)recomputed.elementAt(1);
      double valore37 = getDoubleValue("F01101");
      double contributo = 0;
      double progressivo = Double.valueOf(posizione.getChiave().getProgressivo());
      // cerca il contributo associato al progressivo della posizione
      for (int i = 0; i < ((Vector)recomputed.elementAt(2)).size(); i++) {
        if (progressivo == ((double[])((Vector)recomputed.elementAt(2)).elementAt(i))[0]) {
          contributo = ((double[])((Vector)recomputed.elementAt(2)).elementAt(i))[1];
        }
      }
      double ricavoStudioAS = getRicavoStudioAS();
      Vector rgsMultiplicate = new Vector();
  
      for(int i=0;i < righe.size(); i++){
        switch(i){
           // In getRegressione's order, index 4 is the square root of F01101.
           case 4:
             // riproporziona con la radice del rapporto tra F01101 e il fattore correttivo
             if(valore7>0)
               rgsMultiplicate.addElement(new Double(( (Double) righe.elementAt(i)).doubleValue() * Math.sqrt(valore37/valore7)));
             else rgsMultiplicate.addElement(new Double(( (Double) righe.elementAt(i)).doubleValue() * 1));  
          break;
          case 8:
          case 9:
          case 10:
            // Rows 8-10 are scaled by ricavoStudioAS/contributo only when conRicavoStudio is true;
            // with contributo 0 they are left unchanged.
            if (conRicavoStudio && contributo != 0) {
               // Example: ricavoStudioAS = 50000 and contributo = 25000 double each of the three
               // rows.
               rgsMultiplicate.addElement(new Double(( (Double) righe.elementAt(i)).doubleValue() * (ricavoStudioAS / contributo) ));
            }
            else rgsMultiplicate.addElement(new Double(( (Double) righe.elementAt(i)).doubleValue() * 1));  
          break;
          // Rows outside indexes 4 and 8 to 10 are passed through as the same Double objects.
          default:  rgsMultiplicate.addElement((Double) righe.elementAt(i));
          break;
        }
      }
    
      return  rgsMultiplicate;
       
    }
   
}
