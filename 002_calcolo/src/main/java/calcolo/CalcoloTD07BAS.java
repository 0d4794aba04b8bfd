/*
 * Rescales a vector of Double amounts by a power of the ratio importoProduzioneIpotVendita /
 * ricavoStudioAs. getRegressioneAS first converts the correction factors through the inherited
 * convertiFattoriCorrettivi and takes ricavoStudioAs from position 1 of the result. It takes the
 * numerator from position 6 of seg, then walks seg once, building a new vector of the same length.
 * Positions 7 to 38 are multiplied by the ratio raised to a fixed exponent between 0.1 and 0.6
 * chosen per position, and the other positions are passed through unchanged. The superclass
 * supplies the posizione field and the conversion helper this method relies on.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adds only getRegressioneAS on top of CalcoloTD07B and declares no fields, so any state it reads
 * comes from the superclass.
 */
public class CalcoloTD07BAS extends CalcoloTD07B {

	/**
	 * Both constructors delegate straight to the matching CalcoloTD07B constructor, the second
	 * also passing the fattori array on.
	 */
	public CalcoloTD07BAS(Posizione pos) {
		super(pos);

	}

	public CalcoloTD07BAS(Posizione pos, Object[] fattori) {
		super(pos, fattori);

	}

	/**
	 * Returns a new Vector with one entry per element of seg, in the same order, without modifying
	 * seg. Every element of seg must be a Double. seg needs at least seven elements because
	 * position 6 is read before the loop, otherwise elementAt throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Vector  getRegressioneAS(Vector seg, Vector fc, boolean flag) throws Exception {

		Vector fcReturn = new Vector();

		// The converted vector must hold a Double at positions 1 and 5 and a Vector of double[]
		// pairs at position 2. A shorter vector or other element types make the casts below throw.
		Vector fc1 = convertiFattoriCorrettivi(fc);
		double importoProduzioneAnno = ((Double)fc1.elementAt(5)).doubleValue();
		// ricavoStudioAs is the denominator of every scaling ratio below, and its sign alone
		// decides whether positions 7 to 38 are scaled or copied.
		double ricavoStudioAs = ((Double)fc1.elementAt(1)).doubleValue();
		// Position 6 of seg is the numerator of the ratio, and the default branch copies it
		// through unchanged.
		double importoProduzioneIpotVendita = ((Double)seg.elementAt(6)).doubleValue();

		double progr = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		double F2 = 0;
			// Scans the pairs for one whose first value exactly equals progr and keeps its second
			// value. If several match, the last one wins, and with no match F2 stays 0.
			for (int i = 0; i < ((Vector)fc1.elementAt(2)).size(); i++){
			if (progr == ((double[])((Vector)fc1.elementAt(2)).elementAt(i))[0]) {
				F2 = ((double[])((Vector)fc1.elementAt(2)).elementAt(i))[1];

			}
		}

		double percentuale = getRicavoStudioAS();


		double totale = ((Double)seg.elementAt(0)).doubleValue();

		Vector<Double> vettoreRipartito = new Vector();

		// elements 7..38 are scaled by (importoProduzioneIpotVendita / ricavoStudioAs) raised to a per-element exponent
		for (int i = 0; i < seg.size() ; i++){

			// Exponents by position: 7 to 12 fall from 0.6 to 0.1 in steps of 0.1, and 13 is 0.2.
			// 14 to 16 and 18 to 20 run 0.5, 0.4, 0.3, with 17 at 0.6. 21 to 23 repeat 0.5, 0.4,
			// 0.3, 24 to 27 run 0.6 down to 0.3, and 28 to 30 again run 0.5, 0.4, 0.3. 31 to 38
			// are 0.5, 0.5, 0.4, 0.5, 0.5, 0.5, 0.4, 0.3.
			switch(i){
				case 7:
					// The ricavoStudioAs > 0 guard keeps a zero denominator out of the division,
					// and a zero or negative value makes the position fall back to its unscaled
					// amount. The numerator is not checked, so a negative
					// importoProduzioneIpotVendita gives a negative ratio, and Math.pow then
					// returns NaN for the fractional exponent.
					if (ricavoStudioAs > 0){
						// Example: importoProduzioneIpotVendita 320 and ricavoStudioAs 10 give a
						// ratio of 32, and 32^0.6 = 8, so an amount of 10 here becomes 80. A ratio
						// of exactly 1 leaves every scaled position at its original value.
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.6)));
					}
					else {
						// Multiplying by 1 keeps the value but stores a new Double rather than the
						// object taken from seg.
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
					}
					break;
				case 8:
					if (ricavoStudioAs > 0){
						// With exponent 0.5 the factor is the square root of the ratio, so a ratio
						// of 4 doubles the amount and a ratio of 0.25 halves it.
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
					}
					break;
				case 9:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.4)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 10:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.3)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 11:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.2)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 12:
					if (ricavoStudioAs > 0){
						// 0.1 is the smallest exponent in the table, so position 12 moves least
						// for a given ratio; a ratio of 1024 gives a factor of 2.
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.1)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * 1));
						}
					break;
				case 13:
					if (ricavoStudioAs > 0){
						// Position 13 steps back up to exponent 0.2 rather than continuing below
						// 0.1, so a ratio of 32 gives a factor of 2 here.
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.2)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 14:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 15:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.4)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 16:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.3)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 17:
					if (ricavoStudioAs > 0){
						// Position 17 returns to the largest exponent, 0.6, so it reacts to the
						// ratio as strongly as positions 7 and 24.
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.6)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 18:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 19:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.4)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 20:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.3)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 21:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 22:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.4)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 23:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.3)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 24:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.6)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 25:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 26:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.4)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;

				case 27:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.3)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;

				case 28:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 29:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.4)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 30:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.3)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 31:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 32:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 33:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.4)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 34:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 35:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 36:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.5)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 37:
					if (ricavoStudioAs > 0){
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.4)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;
				case 38:
					if (ricavoStudioAs > 0){
						// The last scaled position uses exponent 0.3; a ratio of 1000 gives a
						// factor of about 7.94.
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue() * Math.pow(importoProduzioneIpotVendita/ricavoStudioAs,0.3)));
					}
					else {
						vettoreRipartito.addElement(new Double(((Double)seg.elementAt(i)).doubleValue()*1));
						}
					break;

				// Positions 0 to 6 and any past 38 land here, and the same Double object from seg
				// is added, so the result shares those elements with the input.
				default:
					vettoreRipartito.addElement((Double)seg.elementAt(i));

			}




}
		// The result has exactly seg.size() elements. If seg ends before position 38, only the
		// positions it actually has are scaled.
		return vettoreRipartito;
	}

}
