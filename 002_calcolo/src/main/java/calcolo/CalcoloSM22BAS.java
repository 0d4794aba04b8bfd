/*
 * Rescales entries of a regression input vector for CalcoloSM22B and copies the rest unchanged.
 * Position 4 is scaled by the ratio of output[0] to position 3, and positions 5 and 6 get
 * piecewise factors above 260000.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM22BAS extends CalcoloSM22B {
	public CalcoloSM22BAS( Posizione posizione ) {
		super( posizione );
	}
	public CalcoloSM22BAS( Posizione posizione, Object[] obArray ) {
		super( posizione, obArray );
	}

	public Vector getRegressioneAS (Vector sottoInput, Vector output, boolean modifiche) throws Exception { 
		double AA = ((Double) output.elementAt(0)).doubleValue(); 
		double Tgf =  ((Double) sottoInput.elementAt(3)).doubleValue(); 
		Vector sottoOutput = new Vector(); 
		for(int i=0;i<sottoInput.size();i++) { 
			switch (i) { 
				case 4:
					if (Tgf > (double) 0){
						sottoOutput.addElement(new Double(((Double)sottoInput.elementAt(i)).doubleValue()*(AA/Tgf)));
					}else {
						sottoOutput.addElement(new Double(((Double)sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 5:
					// Positions 5 and 6 match where CalcoloSM22B.getRegressione places Cv capped
					// at 260000 and its excess. The constant 302354 is 260000 times 1.1629, so the
					// factor at position 5 starts from 1 at the threshold; position 6 divides by
					// 1.0892 instead.
					if (AA > 260000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((302354 + (AA - 260000) * 1.089200) / AA / 1.162900)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 6:
					if (AA > 260000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((302354 + (AA - 260000) * 1.089200) / AA / 1.089200)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				default:
					sottoOutput.addElement ((Double) sottoInput.elementAt(i));
			}
		}
		return sottoOutput;
    }

}
