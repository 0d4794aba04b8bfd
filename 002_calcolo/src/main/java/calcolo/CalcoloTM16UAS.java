/*
 * Keeps the CalcoloTM16U calculations and adds getRegressioneAS, which returns a new vector of the
 * same length as regAs. In it, indices 7 to 11 are rescaled against a weighted territorial value
 * and all other indices are copied. These indices and their thresholds of 20000, 40000, 60000,
 * 90000 and 110000 match the capped elements that getRegressione in CalcoloTM16U places at those
 * positions.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM16UAS extends CalcoloTM16U{

	public CalcoloTM16UAS( Posizione posizione ){
				
		super( posizione );

	}
	
	public CalcoloTM16UAS( Posizione posizione, Object[] parametri ){
						
		super( posizione, parametri );
	}
  
	public Vector getRegressioneAS( Vector regAs, Vector ponderata, boolean appartenenzaDrS )throws Exception {	
		Vector tmp = new Vector();
		// Only the first element of the converted ponderata vector is used as territPond; element
		// 0 of regAs is the reference compared against it.
		double territPond  = ((Double)convertiFattoriCorrettivi( ponderata ).elementAt( 0 )).doubleValue();
		double prezziComAS = 0;	
		Vector monetaComAS=new Vector();
		prezziComAS = ((Double)regAs.elementAt( 0 ) ).doubleValue();		  
			  		  
		for ( int i=0; i < regAs.size(); i++ ) {
		switch ( i ) {
			case 7:
				// At or below the threshold the value is kept. Above it the factor is
				// threshold/territPond, or prezziComAS/territPond when prezziComAS also exceeds
				// the threshold. Example: territPond 40000 with prezziComAS 10000 gives 0.5, and
				// with prezziComAS 30000 gives 0.75.
				if(territPond<=20000) monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
				else
				  	if(prezziComAS<=20000)				  
			  			monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*(20000/territPond)) );
			  		else
				 		monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*(prezziComAS/territPond)) );
			  	break;
			case 8:
				// Indices 8 to 11 follow the same rule with thresholds 40000, 60000, 90000 and
				// 110000.
				if(territPond<=40000) monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
				else
					if(prezziComAS<=40000)					
			  			monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*(40000/territPond)) );
			  		else
			  			monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*(prezziComAS/territPond)) );
				break;		
			case 9:
				if(territPond<=60000) monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
				else
					if(prezziComAS<=60000)			  
			  			monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*(60000/territPond)) );
			  		else
			  			monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*(prezziComAS/territPond)) );
				break;
			case 10:
				if(territPond<=90000) monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
				else
					if(prezziComAS<=90000)				  
			  			monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*(90000/territPond)) );
			  		else
			  			monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*(prezziComAS/territPond)) );
				break;		
			case 11:
				if(territPond<=110000) monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
				else
					if(prezziComAS<=110000)				  
			  			monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*(110000/territPond)) );
			  		else
			  			monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*(prezziComAS/territPond)) );
			  	break;
			default:
			  	// Indices 0 to 6 and any index above 11 are passed through as the same Double
			  	// objects.
			  	monetaComAS.addElement( (Double)regAs.elementAt(i) );
				} 
			  }
			  return monetaComAS;
	}
}
