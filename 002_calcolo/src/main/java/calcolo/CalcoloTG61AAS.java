/*
 * Rescales a vector of regression parameters against a fixed limit chosen by each element's index;
 * the class is a subclass of CalcoloTG61A whose only new behaviour is getRegressioneAS. The method
 * reads one corrective value from the factors that the inherited convertiFattoriCorrettivi derives
 * from the data vector, and one total from element 6 of the regression vector. For each element in
 * the index ranges 7 to 27 and 33 to 37, those two numbers and that index's limit set the scale
 * factor. Every other element is passed through as it is. The shown code only reads regressione,
 * and it builds the result in a new vector.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Both constructors only forward to CalcoloTG61A, so whatever state convertiFattoriCorrettivi
 * relies on is prepared by the parent, and this subclass declares no fields of its own.
 */
public class CalcoloTG61AAS extends CalcoloTG61A {

	public CalcoloTG61AAS(Posizione posizione) {
		super(posizione);
	}

	/**
	 * The date array is handed to the parent constructor as received; nothing in this class reads
	 * it afterwards.
	 */
	public CalcoloTG61AAS(Posizione posizione, Object[] date) {
		super(posizione, date);
	}
	
	/**
	 * Rescales the regression parameters whose class limit is exceeded by the
	 * corrective factor at index 10; all other values are copied unchanged.
	 */
	public Vector getRegressioneAS(Vector regressione, Vector dati, boolean tbLimiti) throws Exception{
		Vector valoriCorretti = new Vector();
		// Only element 10 of the converted factors is used below, so convertiFattoriCorrettivi
		// must return at least eleven entries with a Double at index 10. Otherwise elementAt
		// throws ArrayIndexOutOfBoundsException or the cast throws ClassCastException.
		Vector fattoriCorrettivi = this.convertiFattoriCorrettivi(dati);
		// Every limit below is positive, so a division is reached only when ccs is greater than a
		// positive limit. A zero or negative ccs therefore falls into the unscaled first branch of
		// every case, and no division by zero can occur.
		double ccs = ((Double)fattoriCorrettivi.elementAt(10)).doubleValue();
		// Element 6 is read before the loop, so regressione needs at least seven elements. Index 6
		// has no case of its own, so the total itself is copied to the result unchanged.
		double volTot = ((Double)regressione.elementAt(6)).doubleValue();
		Vector parametriRegressioneCorrettiPerLimiti = new Vector();
		// Each iteration appends exactly one element, so the result has the same length and order
		// as regressione and output index i always corresponds to input index i.
		for(int i=0 ; i<regressione.size() ; i++){
			// Limits by index: 7 to 14 use 320000, 450000, 550000, 650000, 750000, 900000, 1000000
			// and 1200000, and index 15 uses 2600000. Indices 16 to 19 alternate 550000 and
			// 650000, 20 to 27 repeat the 7 to 14 ladder, and 33 to 37 repeat its first five
			// steps.
			switch (i) {
			// Every case below follows one three-way rule with its own limit L. If ccs <= L the
			// value is kept (factor 1). If ccs > L and volTot <= L, the factor is
			// L/ccs. Otherwise the factor is volTot/ccs. For example, with L = 320000
			// and ccs = 640000, a volTot of 300000 gives 0.5, while 400000 gives 0.625.
			case 7:
				// In the first branch, the scaling factor can never exceed 1. The second and third
				// branches only run when ccs > L and the numerator is at most ccs, so each factor
				// stays at or below 1. The one exception is when volTot exceeds ccs.
				if(ccs<=320000){
					// Multiplying by 1 still produces a new Double object, whereas the default
					// branch appends the very object taken from regressione.
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=320000){ 
					// The limit is an int literal, but dividing it by the double ccs promotes it
					// to double, so the factor is a fraction such as 0.5 rather than an integer
					// quotient.
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(320000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 8:
				// Worked example for index 8: with ccs = 900000 and volTot = 500000, both exceed
				// 450000, so the third branch applies and the value is multiplied by
				// 500000/900000, about 0.556.
				if(ccs<=450000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=450000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(450000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 9:
				// The test is inclusive, so at exactly ccs = 550000 the value is kept; scaling
				// starts only once ccs is strictly greater than the limit, and the same holds for
				// every case.
				if(ccs<=550000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=550000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(550000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 10:
				if(ccs<=650000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=650000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(650000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 11:
				if(ccs<=750000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=750000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(750000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 12:
				if(ccs<=900000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=900000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(900000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 13:
				if(ccs<=1000000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=1000000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(1000000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 14:
				if(ccs<=1200000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=1200000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(1200000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 15:
				// Index 15 has the largest limit. With ccs = 3900000 and volTot = 1300000, the
				// second branch applies and the factor is 2600000/3900000, about 0.667.
				if(ccs<=2600000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=2600000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(2600000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 16:
				// Indices 16 to 19 do not continue the ladder; they alternate between the 550000
				// and 650000 limits already used at indices 9 and 10.
				if(ccs<=550000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=550000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(550000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 17:
				if(ccs<=650000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=650000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(650000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 18:
				if(ccs<=550000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=550000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(550000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 19:
				if(ccs<=650000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=650000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(650000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 20:
				// From index 20 the ladder of indices 7 to 14 starts again, so index i here uses
				// the same limit as index i minus 13, up to 27 with 1200000; the 2600000 limit of
				// index 15 has no counterpart in this run.
				if(ccs<=320000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=320000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(320000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 21:
				if(ccs<=450000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=450000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(450000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 22:
				if(ccs<=550000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=550000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(550000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 23:
				if(ccs<=650000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=650000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(650000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 24:
				// Worked example for index 24: with ccs = 1000000 and volTot = 600000, ccs exceeds
				// 750000 but volTot does not, so the factor is 750000/1000000 = 0.75.
				if(ccs<=750000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=750000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(750000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 25:
				if(ccs<=900000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=900000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(900000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 26:
				if(ccs<=1000000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=1000000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(1000000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 27:
				if(ccs<=1200000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=1200000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(1200000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 33:
				// Indices 28 to 32 have no case and reach the default branch unchanged. Indices 33
				// to 37 reuse the first five limits of the ladder, so index i here matches index i
				// minus 26, ending at 37 with 750000.
				if(ccs<=320000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=320000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(320000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 34:
				if(ccs<=450000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=450000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(450000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 35:
				if(ccs<=550000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=550000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(550000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 36:
				if(ccs<=650000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=650000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(650000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			case 37:
				if(ccs<=750000){
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*1));
				}else if(volTot<=750000){ 
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(750000/ccs)));
				}else{
					parametriRegressioneCorrettiPerLimiti.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue()*(volTot/ccs)));
				}
				break;
			default:
				// Unlisted indices, namely 0 to 6, 28 to 32 and anything past 37, are appended as
				// the same Double object read from regressione. The cast still requires every
				// element to be a Double, or this line throws ClassCastException.
				parametriRegressioneCorrettiPerLimiti.addElement((Double)regressione.elementAt(i));
				break;
			}
		}
		// Because every index produced exactly one entry, callers can read the result by the same
		// positions they use for regressione, with the scaled values in place of the originals.
		return parametriRegressioneCorrettiPerLimiti;
		
		
	}

}
