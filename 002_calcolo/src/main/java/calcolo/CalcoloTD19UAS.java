/*
 * Builds an adjusted copy of a vector of comparative values for one position, one output element
 * per input element. Both constructors only delegate to CalcoloTD19U. getRegressioneAS normalises
 * the correction factors with convertiFattoriCorrettivi, reads field F01101 and the position's
 * progressive id, then scales selected indices. Indices 1 to 6 use a power of a territorial ratio,
 * index 10 a logarithmic ratio and index 13 an associated-study ratio. Every other index is copied
 * unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD19UAS extends CalcoloTD19U {

	public CalcoloTD19UAS(Posizione posizione) {
		super(posizione);
	}
	
	public CalcoloTD19UAS(Posizione posizione,Object argomenti[]) {
		super(posizione,argomenti);
	}
	
	/**
	 * After conversion, fattoriCorrettivi must hold a Double at index 1 and, at index 2, a Vector
	 * of double[] pairs {progressive id, study value}. Each input element must be a Double or a
	 * ClassCastException is thrown.
	 */
	public Vector getRegressioneAS(Vector esComparative,Vector fattoriCorrettivi,boolean studioRegressione) throws Exception {
		
		Vector result = new Vector();
		
		fattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettivi);
		
		double parRMT = ((Double)fattoriCorrettivi.elementAt(1)).doubleValue();
		double iciCO = getDoubleValue("F01101");
		
		double valStudio = 0;
		double idProgr = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		
		// The loop has no break, so if the id appears more than once the last matching pair wins.
		for(int j = 0;j < ((Vector)fattoriCorrettivi.elementAt(2)).size();j++) {
			if(idProgr == ((double[])((Vector)fattoriCorrettivi.elementAt(2)).elementAt(j))[0]) {
				valStudio = ((double[])((Vector)fattoriCorrettivi.elementAt(2)).elementAt(j))[1];
			}
		}
		
		// Computed once before the loop, though only index 13 uses it.
		double simStudio = getRicavoStudioAS();
		
		for(int z = 0;z < esComparative.size();z++) {
			
			// For indices 1 to 6 the exponent on iciCO/parRMT rises from 0.1 to 0.7. For example,
			// iciCO 200 and parRMT 100 give a ratio of 2, so index 4 is multiplied by 2^0.5 ≈
			// 1.414. When parRMT is not positive the value is kept as is.
			switch(z) {
				case 1:
					
					//rapporto tra minimo territoriale
					if(parRMT > 0) {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * (Math.pow((iciCO / parRMT),0.1))));
					}
					else {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * 1));
					}
					break;
				case 2:
					
					//rapporto tra minimo territoriale
					if(parRMT > 0) {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * (Math.pow((iciCO / parRMT),0.3))));
					}
					else {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * 1));
					}
					break;
				case 3:
					
					//rapporto tra minimo territoriale
					if(parRMT > 0) {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * (Math.pow((iciCO / parRMT),0.4))));
					}
					else {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * 1));
					}
					break;
				case 4:
					
					//rapporto tra minimo territoriale
					if(parRMT > 0) {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * (Math.pow((iciCO / parRMT),0.5))));
					}
					else {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * 1));
					}
					break;
				case 5:
					
					//rapporto tra minimo territoriale
					if(parRMT > 0) {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * (Math.pow((iciCO / parRMT),0.6))));
					}
					else {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * 1));
					}
					break;
				case 6:
					
					//rapporto tra minimo territoriale
					if(parRMT > 0) {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * (Math.pow((iciCO / parRMT),0.7))));
					}
					else {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * 1));
					}
					break;
				case 10:
					
					//solo se iciCO > 1 e parRMT > 1
					if(iciCO > 1 && parRMT > 1) {
						// With iciCO 1000 and parRMT 100 the factor is (10 × 2) / 3 ≈ 6.67.
						// Requiring iciCO > 1 keeps the logarithm in the denominator from being
						// zero.
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * (((iciCO / parRMT) * log10(parRMT)) / log10(iciCO))));
					}
					else {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * 1));
					}
					break;
				case 13:
					
					//studi associati
					if(studioRegressione && valStudio != 0) {
						
						// valStudio stays 0 when no entry matches the progressive id; the value is
						// then left unscaled.
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * (simStudio / valStudio)));
					}
					else {
						result.addElement(new Double(((Double)esComparative.elementAt(z)).doubleValue() * 1));
					}
					break;
				default:
					
					// Indices 0, 7 to 9, 11, 12 and 14 upward are passed through as the same
					// Double object.
					result.addElement((Double)esComparative.elementAt(z));
					break;
			}
		}
		
		return result;
	}
	
}
