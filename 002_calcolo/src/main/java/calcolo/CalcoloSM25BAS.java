/*
 * Variant of the SM25B calculation whose getRegressioneAS hands back the incoming regression
 * vector itself, applying no rescaling and ignoring the parameters.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM25BAS extends CalcoloSM25B {
  public CalcoloSM25BAS(Posizione posPk) {
    super(posPk);
  }
  public CalcoloSM25BAS(Posizione posPk, Object[] opzParam) {
    super(posPk, opzParam);
  }
  public Vector getRegressioneAS(Vector regrIn, Vector paramIn, boolean asocc) throws Exception{
    return regrIn;
  }
}
