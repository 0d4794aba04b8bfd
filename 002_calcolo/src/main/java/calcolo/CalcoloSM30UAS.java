/*
 * Extends CalcoloSM30U so that getRegressioneAS returns the estimates unchanged, and so that the
 * territorial cluster is looked up by cadastral code in "comtr.txt" through CalcoloSet.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM30UAS extends CalcoloSM30U
{
  public CalcoloSM30UAS (Posizione p)
 {
    super (p);
 }

  public CalcoloSM30UAS (Posizione p, Object[] Obj)
 {
    super (p,Obj);
 }

  /**
   * Nessun adeguamento delle stime regressive: restituisce i valori invariati
   */

  public Vector getRegressioneAS(Vector Valori,Vector xcov,boolean Linear) throws Exception
   {
    // The same Vector instance is returned, so a caller that changes the result also changes its
    // input.
    return Valori;
  }
  
  protected int getTerritorialita (String codiceCatastale)
  {
    return CalcoloSet.getClusterTerritoriale ("comtr.txt",codiceCatastale);
  }
 }
