package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Variante di CalcoloSM12U che riproporziona il valore in posizione 4
 * in base al ricavo dello studio AS.
 */
public class CalcoloSM12UAS extends CalcoloSM12U {



  public CalcoloSM12UAS (Posizione pos) {
    super(pos);
  }



  public CalcoloSM12UAS (Posizione pos,Object[] clusterModels){
    super(pos,clusterModels);
  }



  /**
   * Returns a copy of tabella where only element 4 may be rescaled; every other element is passed
   * through unchanged.
   */
  public Vector getRegressioneAS(Vector tabella, Vector coefficienti, boolean area) throws Exception {

    //recupero numero punto vendita
    double numPv = 0;
    // The position's progressive number is matched against the first column of each row in
    // coefficienti element 2; the last matching row wins.
    double numeroPV = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
    for (int i=0; i < ((Vector)coefficienti.elementAt(2)).size(); i++) {
      if (numeroPV == ((double[])((Vector)coefficienti.elementAt(2)).elementAt(i))[0])
        numPv = ((double[])((Vector)coefficienti.elementAt(2)).elementAt(i))[1];
    }
    double fatturatoPdc = 0;


    // recupero il fatturato
    fatturatoPdc = ((Double)tabella.elementAt(0)).doubleValue();

    //recupero il ricavo dello studio AS
    fatturatoPdc = getRicavoStudioAS();

    Vector elementi = new Vector();

    for (int i=0; i< tabella.size(); i++){
      switch(i){
        case 4:
          // With area set, element 4 is scaled by fatturatoPdc/numPv; if no row matched, numPv
          // stays 0 and the element is left unchanged.
          if (area && numPv != 0)
            elementi.addElement(new Double((((Double)tabella.elementAt(i)).doubleValue()*(fatturatoPdc/numPv))));
          else
            elementi.addElement(new Double((1*((Double)tabella.elementAt(i)).doubleValue())));
        break;
        default:
          elementi.addElement((Double)tabella.elementAt(i));
      }
    }


    return elementi;
  }



  /**
   * Cluster lookup uses the comtr.txt table for the given municipality.
   */
  protected int getTerritorialita(String comune) {

    return CalcoloSet.getClusterTerritoriale("comtr.txt",comune);
  }




}
