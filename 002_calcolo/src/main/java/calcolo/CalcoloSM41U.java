/*
 * Builds the input vectors for one calculation on a Posizione. getAD collects aggregated
 * declaration values. getRegressione derives the regressor values, stores most of them in the
 * model with setValueInGericoModel and registers each with addRegr. Both methods read fields
 * through the inherited getDoubleValue and append results in a fixed order, so consumers such as
 * CalcoloSM41UAS find each value by its position. An exception is logged and the vector built up
 * to that point is returned, so a failure yields a shorter vector rather than an error.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM41U extends Calcolo {

	/**
	 * Constructor of the object.
	 *
	 * @param posizione The Posizione instance under calculation
	 */
	public CalcoloSM41U(Posizione posizione) {
		super( posizione );
	}

	public CalcoloSM41U( Posizione posizione, Object[] o ) {
		super( posizione, o );
	}

	/**
	 * Gets the vector with aggregated data
	 *
	 * @return The vector @param risultato containing aggregated data for
	 * calculation
	 */
	public Vector getAD() {
		// Element order is the contract with callers; inserting or moving an element shifts every
		// later position.
		Vector risultato = new Vector();
		try{
			double sup = 0;
			sup = ( getDoubleValue( "A00101" ) + getDoubleValue( "A00201" ) + getDoubleValue( "A00301" ) + getDoubleValue( "A00401" ) );
			// The four-field sum is divided by 312, so a sum of 624 gives 2.0 as element 0.
			sup = sup / 312;
			risultato.addElement( new Double( sup ) );

			double vtb = 0;
			double vtc = 0;
			double nlav = 0;
			double nlot = 0;
			double num = 0;
			double bcal = 0;

			int nqm = posizione.getNumeroQuadriMultipli();

			// Sums columns 1, 2, 9, 10, 11 and 12 of row 0 of each multiple quadro; with no
			// multiple quadri all six totals stay 0. Each cell is parsed from a String, so a
			// non-numeric cell raises NumberFormatException, caught below, leaving only element 0
			// in the result.
			for ( int i = 0; i < nqm; i ++ ) {
				vtb += Double.valueOf( ( String ) posizione.getQuadroMultiplo( i, 0 ).elementAt( 1 ) ).doubleValue();
				vtc += Double.valueOf( ( String ) posizione.getQuadroMultiplo( i, 0 ).elementAt( 2 ) ).doubleValue();
				nlav += Double.valueOf( ( String ) posizione.getQuadroMultiplo( i, 0 ).elementAt( 9 ) ).doubleValue();
				nlot += Double.valueOf( ( String ) posizione.getQuadroMultiplo( i, 0 ).elementAt( 10 ) ).doubleValue();
				num += Double.valueOf( ( String ) posizione.getQuadroMultiplo( i, 0 ).elementAt( 11 ) ).doubleValue();
				bcal += Double.valueOf( ( String ) posizione.getQuadroMultiplo( i, 0 ).elementAt( 12 ) ).doubleValue();
			}
			risultato.addElement( new Double( vtb ) );
			risultato.addElement( new Double( vtc ) );
			risultato.addElement( new Double( nlav ) );
			risultato.addElement( new Double( nlot ) );
			risultato.addElement( new Double( num ) );
			risultato.addElement( new Double( bcal ) );

			risultato.addElement( new Double( getDoubleValue( "D00101" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D00201" ) ) );

			risultato.addElement( new Double( getDoubleValue( "D00601" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D00901" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D01001" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D01201" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D01301" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D02401" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D02501" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D02601" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D03301" ) ) );

			risultato.addElement( new Double( getDoubleValue( "D05001" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D06101" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D06201" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D06601" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D06801" ) ) );
		}catch( Exception e ) {
			// The exception is only logged, so callers receive the partially filled vector.
			common.MetodiUtili.logEccezioni( e );
		}
		return risultato;
	}

	/**
	 * Gets the string array of descriptions of Business classes (Gruppi Ome-
	 * ogenei)
	 *
	 * @return descrizioni A <code>String</code> array
	 */
	public String[] getDescrizioniGruppiOmogenei() {

		String[] descrizioni = {
			"Ingrosso di piccole dimensioni con focalizzazione dell'assortimento sul comparto calcolatrici e registratori di cassa",
					"Esercizi commerciali all'ingrosso di medie dimensioni con assortimento focalizzato sul comparto delle fotocopiatrici",
					"Esercizi commerciali all'ingrosso di grandi dimensioni con focalizzazione dell'assortimento nel comparto informatico",
					"Esercizi commerciali all'ingrosso di piccole dimensioni specializzati nel comparto dei prodotti informatici",
					"Esercizi commerciali all'ingrosso con vendita al banco di piccole dimensioni con assortimento focalizzato sul comparto dei prodotti informatici",
					"Esercizi commerciali all'ingrosso con assortimento focalizzato sul comparto dei prodotti per l'informatica con vendita al dettaglio"};
		return descrizioni;
	}

	/**
	 * Gets the vector with regressors
	 *
	 * @return The vector @param risultato containing regressors' data for
	 * calculation
	 */
	public Vector getRegressione() {
		Vector risultato = new Vector();
		try{
			double cv = 0;
			// Cv is clamped at zero, so 100000 + 5000 - 120000 = -15000 becomes 0. It is element
			// 0, which CalcoloSM41UAS reads as the original Cv.
			cv = getDoubleValue( "F00101" ) + getDoubleValue( "F00901" ) - getDoubleValue( "F00501" );
			cv = max( cv, 0 );
			risultato.addElement( new Double( cv ) );
			setValueInGericoModel( "Cv", cv );
			addRegr( getModel( "Cv" ) );

			double prodServ = getDoubleValue( "F01001" ) + getDoubleValue( "F01301" );
			risultato.addElement( new Double( prodServ ) );
			setValueInGericoModel( "CostoProdServSpesAcquServ", prodServ );
			addRegr( getModel( "CostoProdServSpesAcquServ" ) );

			double lavDip = getDoubleValue( "F01201" ) - getDoubleValue( "X00101" ) + getDoubleValue( "X00201" );
			risultato.addElement( new Double( lavDip ) );
			setValueInGericoModel( "SpeseLavDip", lavDip );
			addRegr( getModel( "SpeseLavDip" ) );

			double bensclass = getDoubleValue( "F01101" );
			// Element 3 is the square root of F01101 (40000 gives 200), or 0 when F01101 is not
			// positive, while the model receives the raw value. CalcoloSM41UAS rescales this
			// element by the square root of the ratio of original to corrected goods.
			double beni = bensclass > 0 ? Math.sqrt( bensclass ) : 0;
			risultato.addElement( new Double( beni ) );
			setValueInGericoModel( "Beni", bensclass );
			addRegr( getModel( "Beni" ) );

			// A01101 counts only beyond its first unit: with A00701=2, A00901=1, A01101=3 the
			// total is 2+1+3-1=5, and with A01101=0 it is 3.
			double sciCollPrevCollFam=( getDoubleValue( "A01101" ) == 0) ? 
				getDoubleValue( "A00701" ) + getDoubleValue( "A00901" )
				: getDoubleValue( "A00701" ) + getDoubleValue( "A00901" ) + getDoubleValue( "A01101" ) - 1 ;
			risultato.addElement( new Double( sciCollPrevCollFam ) );
			setValueInGericoModel( "SociPrevAssoPrevCollFami", sciCollPrevCollFam );
			addRegr( getModel( "SociPrevAssoPrevCollFami" ) );

			double sciCollPrev=( getDoubleValue( "A01101" ) == 0) ?
				getDoubleValue( "A00901" )
				: getDoubleValue( "A00901" ) + getDoubleValue( "A01101" ) -1;
			risultato.addElement( new Double( sciCollPrev ) );
			setValueInGericoModel( "SociPrevAssoPrev", sciCollPrev );
			addRegr( getModel( "SociPrevAssoPrev" ) );

			double cvLimitato = 0;
			// Elements 6, 7 and 8 cap Cv at 135000, 150000 and 263000, so Cv 200000 gives 135000,
			// 150000 and 200000. They go only into the vector, not the model, and CalcoloSM41UAS
			// rescales them against the same three limits.
			cvLimitato = min( 135000, cv );
			risultato.addElement( new Double( cvLimitato ) );

			cvLimitato = min( 150000, cv );
			risultato.addElement( new Double( cvLimitato ) );

			cvLimitato = min( 263000, cv );
			risultato.addElement( new Double( cvLimitato ) );

			// The D fields are read as percentages of Cv, so Cv 100000 with D02601=25 gives 25000;
			// each share below follows the same pattern.
			double cvNolleggio = cv * ( getDoubleValue( "D02601" ) / 100 );
			risultato.addElement( new Double( cvNolleggio ) );
			setValueInGericoModel( "CvNoleggio", cvNolleggio );
			addRegr( getModel( "CvNoleggio" ) );


			double cvAssistenzaTecnica = cv * ( getDoubleValue( "D02501" ) / 100 );
			risultato.addElement( new Double( cvAssistenzaTecnica ) );
			setValueInGericoModel( "CvAssTecn", cvAssistenzaTecnica );
			addRegr( getModel( "CvAssTecn" ) );


			double cvConsulenzaInformatica = cv * ( getDoubleValue( "D02401" ) / 100 );
			risultato.addElement( new Double( cvConsulenzaInformatica ) );
			setValueInGericoModel( "CvConsInf", cvConsulenzaInformatica );
			addRegr( getModel( "CvConsInf" ) );


			double cvAltro = cv * ( getDoubleValue( "D01001" ) / 100 );
			risultato.addElement( new Double( cvAltro ) );
			setValueInGericoModel( "CvAltro", cvAltro );
			addRegr( getModel( "CvAltro" ) );


			double cvArredamento = cv * ( getDoubleValue( "D01701" ) / 100 );
			risultato.addElement( new Double( cvArredamento ) );
			setValueInGericoModel( "CvArredo", cvArredamento );
			addRegr( getModel( "CvArredo" ) );


			double cvPrivati = cv * ( getDoubleValue( "D03801" ) / 100 );
			risultato.addElement( new Double( cvPrivati ) );
			setValueInGericoModel( "CvPrivati", cvPrivati );
			addRegr( getModel( "CvPrivati" ) );

		}catch( Exception e ) {
			// As in getAD, a failure is logged and the regressors computed so far are returned.
			common.MetodiUtili.logEccezioni( e );
		}

		return risultato;
	}

}
