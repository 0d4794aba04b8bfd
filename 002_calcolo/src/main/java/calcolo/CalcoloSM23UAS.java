/*
 * Adds `getRegressioneAS` to the SM23U calculation; it rescales the threshold-split elements of a
 * regression vector. It takes the vector built by `getRegressione` and a second vector whose
 * element 0 is the clamped value cv. It returns a new vector of the same length in which elements
 * 4 to 15 are multiplied by a factor when cv exceeds that pair's threshold. All other elements are
 * copied across unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM23UAS extends CalcoloSM23U {

	public CalcoloSM23UAS(Posizione _pos) {
		super(_pos);
	}

	public CalcoloSM23UAS(Posizione _pos, Object[] args) {
		super(_pos, args);
	}

	/**
	 * Preconditions: `varAS` element 0 and every element of `regression` are `Double`, or the
	 * casts throw. Nothing is caught here, and neither input vector is modified.
	 */
	public Vector getRegressioneAS(Vector regression, Vector varAS, boolean studyAS) throws Exception {
		double cv = ((Double)varAS.elementAt(0)).doubleValue();
		
		Vector vOut = new Vector();		
		
		// Indexes follow the layout of `getRegressione`; a shorter input simply never reaches the
		// later cases.
		for (int i=0;i<regression.size();i++) {
			switch (i) {
				// Each numerator equals threshold times the first slope plus the excess over the
				// threshold times the second slope; for example 607230 = 450000*1.3494. The even
				// index divides that by the first slope. Example: cv=550000 gives
				// (607230+100000*1.1336)/550000/1.3494, about 0.971.
				case 4: //45
					if (cv>450000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((607230+(cv-450000)*1.1336)/cv/1.3494)));	//1.3494	
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));		
					break;

				// The odd index of each pair divides the same numerator by the second slope
				// instead. When cv is at or below the threshold the factor is 1, which also keeps
				// cv out of the divisor when it is zero.
				case 5: //45
					if (cv>450000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((607230+(cv-450000)*1.1336)/cv/1.1336)));	//1.1336		
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;

				case 6: //80
					if (cv>800000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((888560+(cv-800000)*1.0090)/cv/1.1107)));	//1.1107
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;

				case 7: //80
					if (cv>800000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((888560+(cv-800000)*1.0090)/cv/1.0090)));	//1.0090
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;

				// The 1600000 pair writes its numerator constant as the product 1600000*1.1 rather
				// than a precomputed value, but follows the same scheme.
				case 8: //1600
					if (cv>1600000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((1600000*1.1+(cv-1600000)*1.0685)/cv/1.1000)));
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;

				case 9: //1600
					if (cv>1600000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((1600000*1.1+(cv-1600000)*1.0685)/cv/1.0685)));
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;


				// 4030200 equals 3000000*1.3434, the divisor used for index 10.
				case 10: //3000
					if (cv>3000000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((4030200+(cv-3000000)*1.1058)/cv/1.3434)));
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;

				case 11: //3000
					if (cv>3000000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((4030200+(cv-3000000)*1.1058)/cv/1.1058)));
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;


				// 380520 equals 280000*1.3590, the divisor used for index 12.
				case 12: //280
					if (cv>280000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((380520+(cv-280000)*1.1071)/cv/1.3590)));
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;

				case 13: //280
					if (cv>280000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((380520+(cv-280000)*1.1071)/cv/1.1071)));
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;


				// 231552 equals 180000*1.2864, the divisor used for index 14.
				case 14: //180
					if (cv>180000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((231552+(cv-180000)*1.0834)/cv/1.2864)));				
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;

				case 15: //180
					if (cv>180000) 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 
							((231552+(cv-180000)*1.0834)/cv/1.0834)));				
					else 
						vOut.addElement(new Double(
							((Double)regression.elementAt(i)).doubleValue() * 1));
					break;

				// Indexes 0 to 3, and any index past 15, are copied unchanged; the same `Double`
				// objects are added to the output.
				default:
					vOut.addElement((Double)regression.elementAt(i));
					break;
					
			}
		}
		
		return vOut;
	}

}
