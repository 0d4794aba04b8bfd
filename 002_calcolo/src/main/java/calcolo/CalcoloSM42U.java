/*
 * Prepares the aggregated data and regression inputs for one Posizione, reading fields through the
 * inherited getDoubleValue and appending values in a fixed order that callers index by position.
 * getRegressione also stores most regressors in the model with setValueInGericoModel and registers
 * them through addRegr, while the territorial cluster is registered through addTerr. Both methods
 * catch and log exceptions and return whatever was built so far, even though they declare throws
 * Exception.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM42U extends Calcolo {

	/**
	 * Constructor of the object.
	 *
	 * @param posizione The Posizione instance under calculation
	 */
	public CalcoloSM42U(Posizione posizione) {
		super( posizione );
	}

	public CalcoloSM42U( Posizione posizione, Object[] o ) {
		super( posizione, o );
	}

	/**
	 * Gets the vector with aggregated data
	 *
	 * @return The vector @param risultato containing aggregated data for
	 * calculation
	 * @throws java.lang.Exception  throws an exception 
	 */
	public Vector getAD() throws Exception {
		// Some fields are used twice: D01201, D01801 and D01901 each enter a four-field sum and
		// are also appended on their own further down.
		Vector risultato = new Vector();
		try{
			double sup = 0;
			risultato.addElement( new Double( getDoubleValue( "D00401" ) ) );

			sup = ( getDoubleValue( "D01101" ) + getDoubleValue( "D01201" ) + getDoubleValue( "D01301" ) + getDoubleValue( "D01401" ) );
			risultato.addElement( new Double( sup ) );

			sup = ( getDoubleValue( "D01801" ) + getDoubleValue( "D01901" ) + getDoubleValue( "D02001" ) + getDoubleValue( "D02101" ) );
			risultato.addElement( new Double( sup ) );

			sup = ( getDoubleValue( "D03201" ) + getDoubleValue( "D03301" ) );
			risultato.addElement( new Double( sup ) );


			risultato.addElement( new Double( getDoubleValue( "D01501" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D02901" ) ) );

			risultato.addElement( new Double( getDoubleValue( "D01001" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D01201" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D01701" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D01601" ) ) );

			risultato.addElement( new Double( getDoubleValue( "D00501" ) ) );

			risultato.addElement( new Double( getDoubleValue( "D00901" ) ) );

			risultato.addElement( new Double( getDoubleValue( "D01901" ) ) );

			risultato.addElement( new Double( getDoubleValue( "D00801" ) ) );

			risultato.addElement( new Double( getDoubleValue( "D00101" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D03001" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D00301" ) ) );

			risultato.addElement( new Double( getDoubleValue( "D00201" ) ) );
			risultato.addElement( new Double( getDoubleValue( "D01801" ) ) );

		}catch( Exception e ) {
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
			"Ortopedie specializzate nelle lavorazioni",
					"Commercianti al dettaglio di ausili uditivi",
					"Ortopedie rivolte alle strutture sanitarie pubbliche e private",
					"Punti vendita al dettaglio di articoli medicali ed ortopedici generalisti",
					"Punti vendita al dettaglio di articoli medicali ed ortopedici tradizionali"};

		return descrizioni;
	}
	/**
	 * Gets the vector with regressors
	 *
	 * @return The vector @param risultato containing regressors' data for
	 * calculation
	 * @throws java.lang.Exception  throws an exception 
	 */
	public Vector getRegressione() throws Exception {

		Vector risultato = new Vector();
		try{
			double sci = 0;
			// A01101 counts only beyond its first unit, giving 3+1+2-1 = 5 for A00701=3, A00901=1,
			// A01101=2. The model receives this value truncated to int, and the vector receives
			// the double.
			sci=( getDoubleValue( "A01101" ) == 0) ? 
				getDoubleValue( "A00701" ) + getDoubleValue( "A00901" )
				: getDoubleValue( "A00701" ) + getDoubleValue( "A00901" ) + getDoubleValue( "A01101" ) -1 ;
			risultato.addElement( new Double( sci ) );
			this.setValueInGericoModel("SociAssoColl", (int) sci );
			this.addRegr(this.getModel("SociAssoColl"));


			double prodServ = getDoubleValue( "F01001" ) + getDoubleValue( "F01301" );
			risultato.addElement( new Double( prodServ ) );
			setValueInGericoModel("CostProdServSpesAcquServ",prodServ);
			this.addRegr(this.getModel("CostProdServSpesAcquServ")); 


			double bensclass = getDoubleValue( "F01101" );
			risultato.addElement( new Double( bensclass ) );
			setValueInGericoModel("Beni",bensclass);
			this.addRegr(this.getModel("Beni")); 

			double lavDip = getDoubleValue( "F01201" ) - getDoubleValue( "X00101" ) + getDoubleValue( "X00201" );
			risultato.addElement( new Double( lavDip ) );
			this.setValueInGericoModel("SpeseLavDip",lavDip);
			this.addRegr(this.getModel("SpeseLavDip")); 

			double cv = 0;
			cv = getDoubleValue( "F00101" ) + getDoubleValue( "F00901" ) - getDoubleValue( "F00501" );
			// Cv is clamped at zero and sits at element 4, the position CalcoloSM42UAS reads as
			// the original Cv. Elements 5 to 7 cap it at 60000, 190000 and 200000.
			cv = max( cv, 0 );
			risultato.addElement( new Double( cv ) );
			setValueInGericoModel("Cv",cv);
			this.addRegr(this.getModel("Cv")); 

			double cvReale;

			cvReale = min( cv, 60000 );
			risultato.addElement( new Double( cvReale ) );

			cvReale = min( cv, 190000 );
			risultato.addElement( new Double( cvReale ) );

			cvReale = min( cv, 200000 );
			risultato.addElement( new Double( cvReale ) );

			// The cluster is looked up in comtr.txt by the B00201 value and registered with
			// addTerr rather than addRegr; it is not added to the vector.
			int cluster = CalcoloSet.getClusterTerritoriale( "comtr.txt", getValue( "B00201" ) );
			setValueInGericoModel("Territorialita",cluster);
			this.addTerr(this.getModel("Territorialita")); 

			// Element 8 is appended in both branches so later positions do not shift. For cluster
			// 5 it is Cv capped at 75000 (Cv 90000 gives 75000), otherwise 0.
			if( cluster == 5 ) {
				cvReale = min( cv, 75000 );
				risultato.addElement( new Double( cvReale ) );
			} else {
				risultato.addElement( new Double( 0 ) );
			}

			double supven = getDoubleValue( "B00501" );
			risultato.addElement( new Double( supven ) );
			// The surfaces go into the vector as doubles at elements 9 and 10 but into the model
			// truncated to int, so 12.7 becomes 12.
			setValueInGericoModel("SupLocVen",(int) supven);
			this.addRegr(this.getModel("SupLocVen")); 


			double suplav = getDoubleValue( "B00801" ) + getDoubleValue( "B00901" ) + getDoubleValue( "B01601" );
			risultato.addElement( new Double( suplav ) );
			setValueInGericoModel("SupLocLab",(int) suplav );
			this.addRegr(this.getModel("SupLocLab")); 

		}catch( Exception e ) {
			// The exception is only logged, so callers receive the shorter vector built before the
			// failure.
			common.MetodiUtili.logEccezioni( e );
		}
		return risultato;
	}

}
