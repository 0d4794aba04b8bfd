/*
 * Variant of the SM25A calculation whose getRegressioneAS hands back the incoming regression
 * vector itself, applying no rescaling and ignoring the parameters.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM25AAS extends CalcoloSM25A {
  public CalcoloSM25AAS(Posizione posPk) {
    super(posPk);
  }
  public CalcoloSM25AAS(Posizione posPk, Object[] opzParam) {
    super(posPk, opzParam);
  }
  public Vector getRegressioneAS(Vector regrIn, Vector paramIn, boolean asocc) throws Exception{
    return regrIn;
  }
}
