/*
 * Specialises the TD20U calculation with a regression step that rescales selected positions of a
 * forecast row. getRegressioneAS converts the correction factors, taking a yield from index 1 and
 * a study revenue from index 5, and reads the key value F01101. It then walks the row index by
 * index. Most listed positions are multiplied by a power of F01101 divided by the yield, position
 * 11 is scaled down when revenue exceeds 55000, and every other position is copied unchanged. The
 * result is a new Vector with the same length and order as the input row.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Gets convertiFattoriCorrettivi, getDoubleValue, getRicavoStudioAS and the posizione field from
 * CalcoloTD20U or its ancestors, and adds only the regression override.
 */
public class CalcoloTD20UAS extends CalcoloTD20U {
	
	/**
	 * Both constructors only delegate, so any setup of posizione and the extra parameters happens
	 * in the superclass.
	 */
	public CalcoloTD20UAS(Posizione posizione_) {
		super(posizione_);
	}
	
	public CalcoloTD20UAS(Posizione posizione_,Object[] vectAltriParametri) {
		super(posizione_,vectAltriParametri);
	}
	
	/**
	 * Returns one Double per element of vectPrevisioneRiga and never modifies the input row. Every
	 * element of the row must be a Double, otherwise the cast throws ClassCastException.
	 */
	public Vector getRegressioneAS(Vector vectPrevisioneRiga, Vector vectFattoreCorrettivoRiga, boolean isScaricoMenoOf800) throws Exception {	
		Vector vectRisultato = new Vector(); 
 		// Index 1 of the converted vector holds the yield, index 2 a Vector of double[] pairs, and
 		// index 5 the study revenue. A converted vector with fewer than six elements makes
 		// elementAt(5) throw ArrayIndexOutOfBoundsException.
 		Vector vectFattoriCorrettivi = convertiFattoriCorrettivi(vectFattoreCorrettivoRiga);
				
		double dblRicavoStudioAS	= ( (Double) vectFattoriCorrettivi.elementAt(5)).doubleValue();
		
		// Position 0 is read before the loop, so an empty row throws
		// ArrayIndexOutOfBoundsException instead of returning an empty Vector. Position 0 itself
		// falls to the default case and is copied as is.
		double dblCaricoRegolazioneAS	= ((Double) vectPrevisioneRiga.elementAt(0)).doubleValue();
		double dblRendimentoAS 		= ((Double) vectFattoriCorrettivi.elementAt(1)).doubleValue(); 
		 
		// F01101 is the numerator of every power correction below; with F01101 = 120 and yield 30
		// the base ratio is 4.
		double dblF01101 = getDoubleValue("F01101");		
		
		double [] tabellaCorrettivi = null;
		double dblFattoreCorrettivo = 0;
		
		double dblProgressivoAS = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();	
		
		// Scans pairs of the form [progressivo, factor] without a break, so the last pair that
		// matches the position's progressivo wins, and the factor stays 0 if none matches.
		for (int f=0; f < ((Vector) vectFattoriCorrettivi.elementAt(2)).size(); f++) {
			tabellaCorrettivi = (double []) ((Vector) vectFattoriCorrettivi.elementAt(2)).elementAt(f);
				if ( dblProgressivoAS == tabellaCorrettivi[0]) {
					dblFattoreCorrettivo = tabellaCorrettivi[1];					
				}
		}	
		
		getRicavoStudioAS();
		// ogni sezione viene corretta con una potenza del rapporto F01101 / rendimento
		for(int f=0;f<vectPrevisioneRiga.size();f++){			
		switch (f) {      					
			 				 	// The positive-yield guard avoids a division by zero and a
			 				 	// negative base, which Math.pow turns into NaN for fractional
			 				 	// exponents. Without it the value passes through with factor 1.
			 				 	// Example: ratio 4 with exponent 0.5 gives factor 2, so 10 becomes
			 				 	// 20.
			 				 	case 6:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow(dblF01101 / dblRendimentoAS , 0.5)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							break;
			 				 	case 7:  if (dblRendimentoAS > 0) {
			 								// Exponents vary by position (0.6 here, then 0.4, 0.3
			 								// and 0.2 for 8 to 10). A ratio above 1 raises the
			 								// value and one below 1 lowers it, and a larger
			 								// exponent moves it further.
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.6)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							break; 
			 				 	case 8:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow(dblF01101 / dblRendimentoAS , 0.4)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							break;
			 				 	case 9:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow(dblF01101 / dblRendimentoAS , 0.3)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							break;
			 				 	case 10:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow(dblF01101 / dblRendimentoAS , 0.2)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							break;
			 				 	// sopra 55000 di ricavo la sezione viene riproporzionata
			 				 	case 11:  if (dblRicavoStudioAS <= 55000) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							} else if (dblCaricoRegolazioneAS <= 55000) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(55000/dblRicavoStudioAS)));
			 							} else {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(dblCaricoRegolazioneAS/dblRicavoStudioAS)));
			 							}
			 							break;
			 				 	// Positions 13 to 22 and 26 to 28 repeat the same guarded power
			 				 	// rule with their own exponents; positions 12 and 23 to 25 are not
			 				 	// listed and reach the default case.
			 				 	case 13: {if (dblRendimentoAS > 0) {
				 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.5))));
				 							} else {
			 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
				 							}}	
				 							break;
				 							
				 				case 14: {if (dblRendimentoAS > 0) {
			 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.5))));
			 								} else {
		 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 								}}	
			 								break; 
			 					
			 				 	case 15: {if (dblRendimentoAS > 0) {
			 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.6))));
			 								} else {
		 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 								}}
				 							break;
			 								 
			 				 	case 16: {if (dblRendimentoAS > 0) {
		 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.4))));
		 									} else {
		 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
		 									}}
				 							break;		 					 											
			 								
			 				 	case 17: {if (dblRendimentoAS > 0) {
				 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.4))));
	 										} else {
	 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
	 										}}
					 						break;
			 								 
			 				 	case 18: {if (dblRendimentoAS > 0) {
							 					vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.4))));
							 				} else {
						 						vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
							 				}}					 									
					 							break;
			 				 	case 19: {if (dblRendimentoAS > 0) {
						 					vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.3))));
						 				} else {
					 						vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
						 				}}
				 							break;			 								
			 								 			
			 				 	case 20: {if (dblRendimentoAS > 0) {
				 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.3))));
	 										} else {
	 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
	 										}}
					 						break; 
			 				 	case 21: {if (dblRendimentoAS > 0) {
					 							vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.5))));
					 					} else {
				 							vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
					 					 	}}
					 						break;			 				
			 				 	case 22: {if (dblRendimentoAS > 0) {
						 					vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.4))));
						 				} else {
					 						vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
						 				}}
						 				break;
			 				 	case 26: {if (dblRendimentoAS > 0) {
				 							vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.5))));
				 						} else {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
				 						}}
				 							break;
			 								
			 			
			 				 	case 27: {if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.5))));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}}
			 								break;			 					
			 				 	case 28: {if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*(Math.pow( dblF01101 / dblRendimentoAS , 0.6))));
			 							}	else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}}
			 								break;			
			 				// Positions 0 to 5, 12, 23 to 25 and any index from 29 up are appended
			 				// unchanged as the same Double objects; the cast still requires a
			 				// Double.
			 				default : 
			 								vectRisultato.addElement((Double) vectPrevisioneRiga.elementAt(f));
			 								break;
			 			}
		}
		
		// The Vector is newly built, and its size always equals vectPrevisioneRiga.size().
		return vectRisultato;
	}
	
}
