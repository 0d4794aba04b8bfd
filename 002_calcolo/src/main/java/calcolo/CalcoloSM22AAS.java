/*
 * Rescales selected entries of a regression input vector for CalcoloSM22A and leaves every other
 * entry as it is. getRegressioneAS reads a reference amount AA from the first element of output
 * and a second amount Tgf from position 3 of sottoInput. It then walks sottoInput by index:
 * position 4 is scaled by their ratio, positions 5 to 12 get piecewise factors at four thresholds,
 * and positions 13 and 18 get a capped ratio. The constructors only pass their arguments to the
 * parent.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM22AAS extends CalcoloSM22A {
	public CalcoloSM22AAS( Posizione posizione ) {
		super( posizione );
	}
	public CalcoloSM22AAS( Posizione posizione, Object[] obArray ) {
		super( posizione, obArray );
	}

	/**
	 * sottoInput needs at least four elements and output a Double first, because a wrong type or a
	 * short vector throws here instead of being caught. The modifiche flag is not read. Positions
	 * without a case are given the same Double object as the input.
	 */
	public Vector getRegressioneAS (Vector sottoInput, Vector output, boolean modifiche) throws Exception { 
		double AA = ((Double) output.elementAt(0)).doubleValue(); 
		double Tgf =  ((Double) sottoInput.elementAt(3)).doubleValue(); 
		Vector sottoOutput = new Vector(); 
		for(int i=0;i<sottoInput.size();i++) { 
			switch (i) { 
				case 4:
					// Tgf is used as a divisor only when it is positive; zero or a negative value
					// keeps the entry unchanged. Example: value 100, AA 200000 and Tgf 250000 give
					// 80.
					if (Tgf > (double) 0){
						sottoOutput.addElement(new Double(((Double)sottoInput.elementAt(i)).doubleValue()*(AA/Tgf)));
					}else {
						sottoOutput.addElement(new Double(((Double)sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 5:
					// Above the threshold the factor is (375000*1.1638 +
					// (AA-375000)*1.049)/AA/1.1638, since 436425 is 375000 times 1.1638. Example:
					// AA 475000 gives 541325/475000/1.1638, about 0.979.
					if (AA > 375000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((436425 + (AA - 375000) * 1.049000) / AA / 1.163800)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 6:
					// Uses the same numerator as position 5 but divides by the second rate, 1.049,
					// instead of 1.1638.
					if (AA > 375000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((436425 + (AA - 375000) * 1.049000) / AA / 1.049000)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 7:
					// Positions 7 to 12 repeat the pairing of 5 and 6 at 735000, 1300000 and
					// 4600000. Each constant term equals its threshold times the divisor used at
					// the odd position.
					if (AA > 735000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((836797.5 + (AA - 735000) * 1.104700) / AA / 1.138500)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 8:
					if (AA > 735000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((836797.5 + (AA - 735000) * 1.104700) / AA / 1.104700)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 9:
					if (AA > 1300000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((1435070.0000000002 + (AA - 1300000) * 1.065200) / AA / 1.103900)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 10:
					if (AA > 1300000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((1435070.0000000002 + (AA - 1300000) * 1.065200) / AA / 1.065200)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 11:
					if (AA > 4600000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((5162580 + (AA - 4600000) * 1.074600) / AA / 1.122300)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 12:
					if (AA > 4600000.00){
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * ((5162580 + (AA - 4600000) * 1.074600) / AA / 1.074600)));
					}else {
						sottoOutput.addElement(new Double(((Double) sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}					
					break;
				case 13:
					// Above the threshold AA is positive, so the division is defined. The factor
					// is the larger of Tgf and 375000, divided by AA. Example: AA 500000 and Tgf
					// 300000 give 375000/500000 = 0.75.
					if (AA <= 375000.00){
						sottoOutput.addElement(new Double(((Double)sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}
					else {
						if (Tgf <= 375000.00){
							sottoOutput.addElement(new Double(((Double)sottoInput.elementAt(i)).doubleValue() * (375000.00/AA)));
						}else {
							sottoOutput.addElement(new Double(((Double)sottoInput.elementAt(i)).doubleValue() * ((Tgf/AA))));
						}						
					}
					break;
				case 18:
					// Follows the same rule as position 13, with 1300000 as the floor for Tgf.
					if (AA <= 1300000.00){
						sottoOutput.addElement(new Double(((Double)sottoInput.elementAt(i)).doubleValue() * (1.00)));
					}
					else {
						if (Tgf <= 1300000.00){
							sottoOutput.addElement(new Double(((Double)sottoInput.elementAt(i)).doubleValue() * (1300000.00/AA)));
						}else {
							sottoOutput.addElement(new Double(((Double)sottoInput.elementAt(i)).doubleValue() * ((Tgf/AA))));
						}						
					}
					break;
				default:
					sottoOutput.addElement ((Double) sottoInput.elementAt(i));
			}
		}
		return sottoOutput;
    }

}
