package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Rescales the regressors built by CalcoloSM41U using corrected Cv and Beni values, keeping each
 * element at its original position.
 */
public class CalcoloSM41UAS extends CalcoloSM41U {

	/**
	 * Constructor of the object.
	 *
	 * @param posizione The Posizione instance under calculation
	 */
	public CalcoloSM41UAS(Posizione posizione) {
		super( posizione );
	}

	public CalcoloSM41UAS( Posizione posizione, Object[] o ) {
		super( posizione, o );
	}

	/**
	 * Gets the vector with corrected regressors
	 * @param valoriRegressione the <code>Vector<code> with original regressors
	 * @param fattoriCorrettivi the <code>Vector<code> with correction factors
	 * @param negativeRica 
            <ul>
                 <li><code> true </code> = ricavi negativi ammessi</li>
                 <li><code> false </code> = ricavi negativi non ammessi</li>
            </ul> 	
	 * @throws java.lang.Exception if the correction factors cannot be read
	 * @return The vector @param risultato containing corrected regressors for
	 * calculation
	 */
	public Vector getRegressioneAS( Vector valoriRegressione, Vector fattoriCorrettivi, boolean negativeRica ) throws Exception {
		Vector risultato = new Vector();
		// Element 0 of the converted factors is read as the corrected Cv and element 1 as the
		// corrected Beni value; both must be Doubles or the cast throws.
		Vector fattoriCorrettivi2 = this.convertiFattoriCorrettivi( fattoriCorrettivi );
		double CvOriginale = ( ( Double ) valoriRegressione.elementAt( 0 ) ).doubleValue();
		double CvCorretto = ( ( Double ) fattoriCorrettivi2.elementAt( 0 ) ).doubleValue();

		double beniClassOriginale = this.getDoubleValue( "F01101" );
		double beniClassCorretto = ( ( Double ) fattoriCorrettivi2.elementAt( 1 ) ).doubleValue();

		// limiti Cv
		double lim1 = 135000;
		// These bounds must match the caps used in CalcoloSM41U.getRegressione for positions 6, 7
		// and 8.
		double lim1_2 = 150000;
		double lim2 = 263000;


		Vector corretti = new Vector();
		for( int i = 0; i < valoriRegressione.size(); i ++ ) {
			switch( i ) {
				case 3:
					// Position 3 holds the square root of Beni, so the scale is the square root of
					// original over corrected; original 400 and corrected 100 multiply by 2.
					if( beniClassCorretto > 0 ) {
						corretti.addElement( new Double(
						( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * Math.sqrt( beniClassOriginale / beniClassCorretto ) ) );
					} else {
						corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * 1 ) );
					}
					break;

				case 6:
					// Above the cap, the capped value is scaled by the original Cv or the cap,
					// whichever is lower, over the corrected Cv; for example original 100000,
					// corrected 200000 and cap 135000 give a factor of 0.5, and original 140000
					// gives 0.675.
					if( CvCorretto <= lim1 ) {//nessun cambiamento
						corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * 1 ) );
					} else {
						if( CvOriginale <= lim1 ) {// Cv originale entro il limite: si scala sul limite
							corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( lim1 / CvCorretto ) ) );
						} else {// si scala sul Cv originale
							corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( CvOriginale / CvCorretto ) ) );
						}
					}
					break;

				case 7:
					if( CvCorretto <= lim1_2 ) {//nessun cambiamento
						corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * 1 ) );
					} else {
						if( CvOriginale <= lim1_2 ) {// Cv originale entro il limite: si scala sul limite
							corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( lim1_2 / CvCorretto ) ) );
						} else {// si scala sul Cv originale
							corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( CvOriginale / CvCorretto ) ) );
						}
					}
					break;

				case 8:

					if( CvCorretto <= lim2 ) {//nessun cambiamento
						corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * 1 ) );
					} else {
						if( CvOriginale <= lim2 ) {// Cv originale entro il limite: si scala sul limite
							corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( lim2 / CvCorretto ) ) );
						} else {// si scala sul Cv originale
							corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( CvOriginale / CvCorretto ) ) );
						}
					}
					break;

				default:
					// The other positions are passed through as the same Double objects.
					corretti.addElement( ( Double ) valoriRegressione.elementAt( i ) );
					break;
			}

		}
		// The value returned is corretti; negativeRica is not read here.
		return corretti;
	}
}
