/*
 * getRegressioneAS returns a new vector holding every element of tabella in the same order with no
 * scaling; the coefficienti and area arguments do not change the result.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM13UAS extends CalcoloSM13U {


  public CalcoloSM13UAS (Posizione pos){
    super(pos);
  }


  public CalcoloSM13UAS (Posizione pos, Object[] clusterModels){
    super(pos,clusterModels);
  }


  public Vector getRegressioneAS(Vector tabella, Vector coefficienti, boolean area) throws Exception {

    Vector elementi = new Vector();

    for (int i=0; i< tabella.size(); i++){
      switch(i){
        default:
          elementi.addElement((Double)tabella.elementAt(i));
      }
    }




    return elementi;
  }

}
