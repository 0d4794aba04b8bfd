/*
 * Adds an adjustment step to the sector calculation: getRegressioneAS copies a vector of averaged
 * regression values and rescales only positions 6 to 15 by a power of the ratio between field
 * F01101 and a reference value, element 1 of the list that convertiFattoriCorrettivi returns for
 * fattoriCorrettivi. Unlike the parent's methods, it catches nothing, so any failure reaches the
 * caller as an exception.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD06UAS extends CalcoloTD06U {
	
	public CalcoloTD06UAS ( Posizione pos ) {
		super ( pos );
	}
	public CalcoloTD06UAS ( Posizione pos, Object[] areaLavoro ) {
		super ( pos, areaLavoro );
	}
	/**
	 * mediaRegressioni must hold Double values and at least one element, because element 0 is read
	 * before the loop; the result has the same length and positions as mediaRegressioni.
	 */
	public Vector getRegressioneAS ( Vector mediaRegressioni, Vector fattoriCorrettivi, boolean inflattive ) throws Exception {
		Vector regrAS = new Vector ( );
		Vector regrAssCalcKeysValueADs = convertiFattoriCorrettivi ( fattoriCorrettivi );
		( ( Double ) regrAssCalcKeysValueADs.elementAt ( 5 ) ).doubleValue ( );
		// Reference value for the rescaling; it is read as a Double at element 1, so the converted
		// list must have at least two elements.
		double regrAssCalcK1Regressione = ( ( Double ) regrAssCalcKeysValueADs.elementAt ( 1 ) ).doubleValue ( );
		double regrAssCalcRegressioneK2 = 1;
		double regrAssCalcKRicavoStudioAS = getDoubleValue ( "F01101" );
		double progressivo = 0;
		progressivo = Double.valueOf ( posizione.getChiave ( ).getProgressivo ( ) ).doubleValue ( );
		for ( int cicChiavi = 0; cicChiavi < ( ( Vector ) regrAssCalcKeysValueADs.elementAt ( 2 ) ).size ( ); cicChiavi++ ) {
			if ( progressivo == ( ( double[] ) ( ( Vector ) regrAssCalcKeysValueADs.elementAt ( 2 ) ).elementAt ( cicChiavi ) )[ 0 ] ) {
				regrAssCalcRegressioneK2 = ( ( double[] ) ( ( Vector ) regrAssCalcKeysValueADs.elementAt ( 2 ) ).elementAt ( cicChiavi ) )[ 1 ];
			}
		}
		double ricavoStudioAS = getRicavoStudioAS ( );
		double costoLavDipMedio = ( ( Double ) mediaRegressioni.elementAt ( 0 ) ).doubleValue ( );
		// Elements are appended in index order, so index i of the result always comes from index i
		// of mediaRegressioni.
		for ( int cicRegr = 0; cicRegr < mediaRegressioni.size ( ); cicRegr++ ) {
			switch ( cicRegr ) {
				case 6:
					// When the reference is 0 or negative the factor falls back to 1, which also
					// avoids dividing by zero. Example: F01101 = 400 and reference 100 give ratio
					// 4, so index 6 is multiplied by 4^0.5 = 2 and index 9 by 4^0.2, about 1.32.
					if ( regrAssCalcK1Regressione > 0 ) {
						// If mediaRegressioni follows getRegressione's order, the exponent used
						// here at each index from 6 to 15 plus the power of F01101 used there at
						// the same index always adds up to 1, for example 0.5 here against the
						// square root at index 6.
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * Math.pow ( regrAssCalcKRicavoStudioAS / regrAssCalcK1Regressione, 0.5 ) ) );
					}
					else {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * 1 ) );
					}
					break;
				case 7:
					if ( regrAssCalcK1Regressione > 0 ) {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * Math.pow ( regrAssCalcKRicavoStudioAS / regrAssCalcK1Regressione, 0.4 ) ) );
					}
					else {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * 1 ) );
					}
					break;
				case 8:
					if ( regrAssCalcK1Regressione > 0 ) {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * Math.pow ( regrAssCalcKRicavoStudioAS / regrAssCalcK1Regressione, 0.3 ) ) );
					}
					else {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * 1 ) );
					}
					break;
				case 9:
					if ( regrAssCalcK1Regressione > 0 ) {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * Math.pow ( regrAssCalcKRicavoStudioAS / regrAssCalcK1Regressione, 0.2 ) ) );
					}
					else {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * 1 ) );
					}
					break;
				case 10:
					if ( regrAssCalcK1Regressione > 0 ) {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * Math.pow ( regrAssCalcKRicavoStudioAS / regrAssCalcK1Regressione, 0.4 ) ) );
					}
					else {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * 1 ) );
					}
					break;
				case 11:
					if ( regrAssCalcK1Regressione > 0 ) {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * Math.pow ( regrAssCalcKRicavoStudioAS / regrAssCalcK1Regressione, 0.4 ) ) );
					}
					else {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * 1 ) );
					}
					break;
				case 12:
					if ( regrAssCalcK1Regressione > 0 ) {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * Math.pow ( regrAssCalcKRicavoStudioAS / regrAssCalcK1Regressione, 0.5 ) ) );
					}
					else {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * 1 ) );
					}
					break;
				case 13:
					if ( regrAssCalcK1Regressione > 0 ) {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * Math.pow ( regrAssCalcKRicavoStudioAS / regrAssCalcK1Regressione, 0.2 ) ) );
					}
					else {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * 1 ) );
					}
					break;
				case 14:
					if ( regrAssCalcK1Regressione > 0 ) {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * Math.pow ( regrAssCalcKRicavoStudioAS / regrAssCalcK1Regressione, 0.2 ) ) );
					}
					else {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * 1 ) );
					}
					break;
				case 15:
					if ( regrAssCalcK1Regressione > 0 ) {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * Math.pow ( regrAssCalcKRicavoStudioAS / regrAssCalcK1Regressione, 0.3 ) ) );
					}
					else {
						regrAS.addElement ( new Double ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ).doubleValue ( ) * 1 ) );
					}
					break;
				// Indices 0 to 5 and any beyond 15 are added as the same Double object, unscaled.
				default:
					regrAS.addElement ( ( ( Double ) mediaRegressioni.elementAt ( cicRegr ) ) );
					break;
			}
		}
		return ( regrAS );
	}
}
