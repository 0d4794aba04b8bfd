/*
 * Inherits every SK26U calculation and makes getRegressioneAS return the given regression Vector
 * itself, ignoring the parameters and the flag.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSK26UAS extends CalcoloSK26U {
	
	public CalcoloSK26UAS(Posizione pos) {
		super(pos);
	}
	
	public CalcoloSK26UAS(Posizione pos, Object[] obj) {
		super(pos, obj);
	}
	
	
	public Vector getRegressioneAS(Vector regressione, Vector recuperaParams, boolean dummy) throws Exception {
		return regressione;
	}

}
