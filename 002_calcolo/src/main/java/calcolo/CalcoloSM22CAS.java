/*
 * Rescales entries of a regression input vector for CalcoloSM22C and copies every other entry
 * unchanged. Positions 5 to 8, where CalcoloSM22C.getRegressione places Cv split at 130000 and
 * 370000, get piecewise factors based on output[0].
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM22CAS extends CalcoloSM22C {
	public CalcoloSM22CAS( Posizione posizione ) {
		super( posizione );
	}
	public CalcoloSM22CAS( Posizione posizione, Object[] obArray ) {
		super( posizione, obArray );
	}

	/**
	 * No position 3 value is read, so a short sottoInput yields a short result rather than an
	 * exception. The first element of output must still be a Double.
	 */
	public Vector getRegressioneAS (Vector sottoInput, Vector output, boolean modifiche) throws Exception { 
		double AA = ((Double) output.elementAt(0)).doubleValue(); 
		Vector sottoOutput = new Vector(); 
		for(int i=0;i<sottoInput.size();i++) { 
			switch (i) { 
				case 5:
					// 167934 is 130000 times 1.2918, so the factor at position 5 starts from 1 at
					// the threshold. Example: AA 230000 gives (167934 + 113550)/230000/1.2918,
					// about 0.947.
					if (AA > 130000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((167934 + (AA - 130000) * 1.135500) / AA / 1.291800)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 6:
					if (AA > 130000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((167934 + (AA - 130000) * 1.135500) / AA / 1.135500)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 7:
					// Positions 7 and 8 follow the same rule at 370000, where 497206 equals 370000
					// times 1.3438.
					if (AA > 370000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((497206.00000000006 + (AA - 370000) * 1.135300) / AA / 1.343800)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 8:
					if (AA > 370000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((497206.00000000006 + (AA - 370000) * 1.135300) / AA / 1.135300)));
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
