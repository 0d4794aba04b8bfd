package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Rescales the regressors built by CalcoloSM42U; Cv is read from position 4 here, not 0.
 */
public class CalcoloSM42UAS extends CalcoloSM42U {

	/**
	 * Constructor of the object.
	 *
	 * @param posizione The Posizione instance under calculation
	 */
	public CalcoloSM42UAS(Posizione posizione) {
		super( posizione );
	}

	public CalcoloSM42UAS( Posizione posizione, Object[] p ) {
		super( posizione, p );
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
	 * @return The vector @param risultato containing regressors for
	 * calculation
	 */
	public Vector getRegressioneAS( Vector valoriRegressione, Vector fattoriCorrettivi, boolean negativeRica ) throws Exception {
		Vector risultato = new Vector();
		Vector fattoriCorrettivi2 = this.convertiFattoriCorrettivi( fattoriCorrettivi );
		// Position 4 is Cv in CalcoloSM42U.getRegressione; a shorter vector from a failed build
		// makes this throw.
		double CvOriginale = ( ( Double ) valoriRegressione.elementAt( 4 ) ).doubleValue();
		double CvCorretto = ( ( Double ) fattoriCorrettivi2.elementAt( 0 ) ).doubleValue();

		double fattore=0;

        /*
        ** estraggo dall'array il fattore di correzione relativo
        ** al progressivo della posizione in questione
        */
		double progressivo = Double.valueOf( posizione.getChiave().getProgressivo() ).doubleValue();
		// Element 2 is a vector of {progressivo, factor} pairs; the last matching pair wins, and
		// with no match fattore stays 0.
		for( int k = 0; k < ( ( Vector ) fattoriCorrettivi2.elementAt( 2 ) ).size(); k++ )
			if( progressivo == ( ( double[] ) ( ( Vector ) fattoriCorrettivi2.elementAt( 2 ) ).elementAt( k ) )[ 0 ] )
				fattore = ( ( double[] ) ( ( Vector ) fattoriCorrettivi2.elementAt( 2 ) ).elementAt( k ) )[ 1 ];

        // The study revenue is computed once and used only for positions 9 and 10.
        double ricavoStudio = this.getRicavoStudioAS();

		// limiti Cv
		double lim1 = 60000;
		double lim2 = 190000;
		double lim3 = 200000;
		// These bounds must equal the caps in CalcoloSM42U.getRegressione for positions 5 to 8.
		double lim4 = 75000;


		Vector corretti = new Vector();
		for( int i = 0; i < valoriRegressione.size(); i ++ ) {
			switch( i ) {
				case 5:
					// Same rule as the other caps: no change up to the cap, otherwise scale by the
					// lower of the original Cv or the cap, divided by the corrected Cv. For
					// example cap 60000, original 50000 and corrected 120000 give 0.5.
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
				case 6:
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

				case 7:

					if( CvCorretto <= lim3 ) {//nessun cambiamento
						corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * 1 ) );
					} else {
						if( CvOriginale <= lim3 ) {// Cv originale entro il limite: si scala sul limite
							corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( lim3 / CvCorretto ) ) );
						} else {// si scala sul Cv originale
							corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( CvOriginale / CvCorretto ) ) );
						}
					}
					break;
				case 8:
					// In clusters other than 5 position 8 is 0, so any scaling still leaves it 0.
					if( CvCorretto <= lim4 ) {//nessun cambiamento
						corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * 1 ) );
					} else {
						if( CvOriginale <= lim4 ) {// Cv originale entro il limite: si scala sul limite
							corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( lim4 / CvCorretto ) ) );
						} else {// si scala sul Cv originale
							corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( CvOriginale / CvCorretto ) ) );
						}
					}
					break;
				case 9:
				case 10:
					// When negativeRica is true the areas are scaled by study revenue over
					// fattore; if no progressivo matched, fattore is 0 and the areas are left
					// unchanged.
					if( negativeRica && fattore != 0 ) {
						corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * ( ricavoStudio / fattore ) ) );
					} else {
						corretti.addElement( new Double( ( ( Double ) valoriRegressione.elementAt( i ) ).doubleValue() * 1 ) );
					}
					break;

				default:
					corretti.addElement( ( Double ) valoriRegressione.elementAt( i ) );
					break;
			}

		}
		return corretti;
	}

	/**
	 * Restituisce il cluster territoriale del codice indicato
	 *
         * @return il cluster territoriale
	 *
	 */
	protected int getTerritorialita( String cod ) {
		// Uses the same lookup file as the cluster computed in CalcoloSM42U.getRegressione.
		return CalcoloSet.getClusterTerritoriale( "comtr.txt", cod );
	}
}
