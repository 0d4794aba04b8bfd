/*
 * Adjusts a vector of regression values for one position by comparing its first element with a
 * weighted territorial value. The class keeps both CalcoloTM15A constructors and adds
 * getRegressioneAS, which returns a new vector of the same length. In that vector, positions 1 and
 * 2 get a logarithmic ratio factor, positions 3 to 8 get a factor tied to a per-position
 * threshold, and every other position is copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM15AAS extends CalcoloTM15A{

	
	public CalcoloTM15AAS( Posizione posizione ){
				
		super( posizione );
		
	}
	
	public CalcoloTM15AAS( Posizione posizione, Object[] parametri ){
						
		super( posizione, parametri );
		
	}
											
	/**
	 * Builds the output element by element in input order, so index i of the result matches index
	 * i of regAs. regAs is only read, and each of its elements must be a Double.
	 */
	public Vector getRegressioneAS( Vector regAs, Vector ponderata, boolean appartenenzaDrS ) throws Exception{
								
		  Vector tmp 			= new Vector();
		  // Only the first element of the converted ponderata vector is used, as the territorial
		  // reference for all scaling below.
		  double territPond = ((Double)convertiFattoriCorrettivi( ponderata ).elementAt( 0 )).doubleValue();
		  // Element 0 is both the reference compared with territPond and, through the default
		  // branch, an unchanged output value.
		  double prezziComAS 		= ((Double)regAs.elementAt( 0 )).doubleValue(); 
		  Vector monetaComAS = new Vector();
		  
		  for ( int i=0; i < regAs.size(); i++ ) {
			switch ( i ) {				
				case 1:				  
				  // Both values must exceed 1 so that log10 of each is positive and the divisor
				  // log10(prezziComAS) is not zero. Example: prezziComAS 100 and territPond 1000
				  // give (100/1000)*3/2 = 0.15 as the multiplier.
				  if ( prezziComAS > 1 && territPond > 1 )
				  monetaComAS.addElement( new Double( (((Double)regAs.elementAt(i)).doubleValue() * ((prezziComAS / territPond) * log10 ( territPond ) / log10 ( prezziComAS ))) ) );
				  else
					monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );  
				  break;   
				case 2:				  
				  if ( prezziComAS > 1  && territPond > 1)
				  monetaComAS.addElement( new Double( (((Double)regAs.elementAt(i)).doubleValue() * ((prezziComAS / territPond) * log10 ( territPond ) / log10 ( prezziComAS ))) ) );
				  else
					monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );  	  
				  break;   	
				case 3:
				  
				  // At or below the threshold the value is kept. Above it the factor is
				  // threshold/territPond, or prezziComAS/territPond when prezziComAS also exceeds
				  // the threshold. Example at 20000: territPond 40000 with prezziComAS 10000 gives
				  // 0.5, and with prezziComAS 30000 gives 0.75.
				  if(territPond<=20000d)
				  monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
				  else
				  if(prezziComAS<=20000d)				  
					monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (20000d / territPond ) ));
				  else						  
				    monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (prezziComAS / territPond) )); 

				  break;
				case 4:
				
					  // Same three-way rule as index 3 with 25000; indices 5 to 8 repeat it with
					  // 30000, 35000, 40000 and 50000.
					  if(territPond<=25000d)
					  monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
					  else
						if(prezziComAS<=25000d)					
						  monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (25000d / territPond ) ));
						else
						  monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (prezziComAS / territPond) )); 
				  
				  break;
				case 5:
				
					  if(territPond<=30000d)
					  monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
					  else
						if(prezziComAS<=30000d)					
						  monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (30000d / territPond ) ));
						else
						  monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (prezziComAS / territPond) )); 
				  break;
				case 6:
				
					  if(territPond<=35000d)
					  monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
					  else
						if(prezziComAS<=35000d)					
						  monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (35000d / territPond ) ));
						else
						  monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (prezziComAS / territPond) )); 
				  break;
				case 7:
				
					  if(territPond<=40000d)
					  monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
					  else
						if(prezziComAS<=40000d)					
						  monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (40000d / territPond ) ));
						else
						  monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (prezziComAS / territPond) )); 
				  break;
				case 8:
				
					  if(territPond<=50000d)
					  monetaComAS.addElement( new Double( ((Double)regAs.elementAt(i)).doubleValue()*1 ) );
					  else
						if(prezziComAS<=50000d)					
						  monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (50000d / territPond ) ));
						else
						  monetaComAS.addElement( new Double(  ((Double)regAs.elementAt(i)).doubleValue() * (prezziComAS / territPond) )); 
				  break;
				default:
				  // Index 0 and any index above 8 pass through as the same Double object.
				  monetaComAS.addElement( (Double)regAs.elementAt(i) );
				} 
		  }				  					  
		  
		  return monetaComAS;
		  
	}


}
