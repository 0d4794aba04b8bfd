/*
 * Specialises the TD32U calculation with a regression step over a forecast row. getRegressioneAS
 * converts the correction factors and takes the yield at index 1 and the key value F01101. It
 * finds the correction factor paired with this position's progressivo and gets a revenue
 * percentage from getRicavoStudioAS. It then builds a new Vector index by index. Positions 6 to
 * 26, 32 and 33 are multiplied by a power of F01101 divided by the yield. Position 34 is rescaled
 * by the percentage over the correction factor when isScaricoMenoOf800 is true. All other
 * positions are copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Gets convertiFattoriCorrettivi, getDoubleValue, getRicavoStudioAS and the posizione field from
 * CalcoloTD32U or its ancestors, and adds only the regression override.
 */
public class CalcoloTD32UAS extends CalcoloTD32U {
	
	public CalcoloTD32UAS(Posizione posizione_) {
		super(posizione_);
	}
	
	/**
	 * Both constructors only delegate, so any setup of posizione and the extra parameters happens
	 * in the superclass.
	 */
	public CalcoloTD32UAS(Posizione posizione_,Object[] vectAltriParametri) {
		super(posizione_,vectAltriParametri);
	}
	
	/**
	 * Every element of vectPrevisioneRiga must be a Double, otherwise the cast throws
	 * ClassCastException. No fixed row element is read before the loop, so once the earlier
	 * lookups succeed an empty row yields an empty Vector.
	 */
	public Vector getRegressioneAS(Vector vectPrevisioneRiga, Vector vectFattoreCorrettivoRiga, boolean isScaricoMenoOf800) throws Exception {	
		Vector vectRisultato = new Vector();
		
 		// Only index 1 (the yield) and index 2 (a Vector of double[] pairs) of the converted
 		// vector are read here; a missing index makes elementAt throw
 		// ArrayIndexOutOfBoundsException.
 		Vector vectFattoriCorrettivi = convertiFattoriCorrettivi(vectFattoreCorrettivoRiga);
		
		double dblRendimentoAS 		= ((Double) vectFattoriCorrettivi.elementAt(1)).doubleValue(); 

		// F01101 is the numerator of every power correction in the loop; with F01101 = 90 and
		// yield 40 the base ratio is 2.25.
		double dblF01101 = getDoubleValue("F01101");		
		
		double [] tabellaCorrettivi = null;
		double dblFattoreCorrettivo = 0;
		
		// The position's progressivo, as a double, is the key compared with column 0 of each
		// correction pair.
		double dblProgressivoAS = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();	
		
		// fattore correttivo della riga con lo stesso progressivo della posizione
		for (int f=0; f < ((Vector) vectFattoriCorrettivi.elementAt(2)).size(); f++) {
			tabellaCorrettivi = (double []) ((Vector) vectFattoriCorrettivi.elementAt(2)).elementAt(f);
				// There is no break, so if several pairs share the progressivo the last one wins.
				// If none matches, the factor stays 0, which turns off the rescaling at position
				// 34.
				if ( dblProgressivoAS == tabellaCorrettivi[0]) {
					dblFattoreCorrettivo = tabellaCorrettivi[1];					
				}
		}	
		
		// The percentage is computed once before the loop and used only at position 34.
		double dblPercentualeRicavoStudio = getRicavoStudioAS();
		// ogni sezione viene corretta con una potenza del rapporto F01101 / rendimento
		for(int f=0;f<vectPrevisioneRiga.size();f++){			
		// Each pass appends exactly one element, keeping result index f aligned with input index
		// f.
		switch (f) {      					
			 				// A positive yield is required to avoid a division by zero and a
			 				// negative base, which Math.pow turns into NaN with fractional
			 				// exponents. A yield of zero or below leaves the value as it is.
			 				// Example: ratio 2.25 with exponent 0.5 gives factor 1.5, so 200
			 				// becomes 300.
			 				case 6:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow(dblF01101 / dblRendimentoAS , 0.5)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							
			 							break;			 							 												 								 
			 				case 7:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow(dblF01101 / dblRendimentoAS , 0.5)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							break;
			 				case 8:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow(dblF01101 / dblRendimentoAS , 0.5)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							break;											
			 				case 9:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow(dblF01101 / dblRendimentoAS , 0.5)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							break;			 							 											
			 				case 10:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow(dblF01101 / dblRendimentoAS , 0.5)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							break;
			 				case 11:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow(dblF01101 / dblRendimentoAS , 0.5)));
			 							} else {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 							}
			 							break;
			 				// The exponents for this row are 0.5 for 6 to 11, 0.7 for 12, 0.6 for
			 				// 13 and 14, 0.4 for 15 to 21, 0.3 for 22 to 24, 0.2 for 25 and 26,
			 				// 0.5 for 32 and 0.4 for 33.
			 				case 12:  if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.7)));
		 								} else {
		 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 								}
			 								break;
			 				case 13: {if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.6)));
		 								} else {
		 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 								}}
			 								break;
			 				case 14: {if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.6)));
		 								} else {
		 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 								}}
			 								break;
			 				case 15: {if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.4)));
		 								} else {
		 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 								}}
			 								break;			 											 								 			   			
			 				case 16: {if (dblRendimentoAS > 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.4)));
			 								
		 								} else {
		 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
		 								}}
			 								break;
			 				case 17: {if (dblRendimentoAS > 0) {
		 									vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.4)));
			 								
		 								} else {
		 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
			 								}}
			 								break;						 				 
			 				case 18: {if (dblRendimentoAS > 0) {
 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.4)));
 								
	 										} else {
	 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
	 										}}
		 									break;
			 				case 19: {if (dblRendimentoAS > 0) {
 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.4)));
 										} else {
 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));
 										}}
	 									break;			
			 				case 20: {if (dblRendimentoAS > 0) {
 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.4)));
 								
	 										} else {
	 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
	 										}}
		 									break;
			 				case 21: {if (dblRendimentoAS > 0) {
 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.4)));
 								
	 										} else {
	 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
	 										}}
		 									break;
			 				// Smaller exponents damp the correction. With a ratio of 0.64,
			 				// exponent 0.3 gives about 0.875, while exponent 0.7 at position 12
			 				// gives about 0.732.
			 				case 22: {if (dblRendimentoAS > 0) {
 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.3)));
 									
	 										} else {
	 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
	 										}}
		 									break;		 						
			 				case 23: {if (dblRendimentoAS > 0) {
 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*Math.pow( dblF01101 / dblRendimentoAS , 0.3)));
 								
	 										} else {
	 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
	 										}}
		 									break;
			 				case 24: {if (dblRendimentoAS > 0) {
 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()* Math.pow( dblF01101 / dblRendimentoAS , 0.3)));
 								
	 										} else {
	 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
	 										}}
		 									break;
			 				case 25: {if (dblRendimentoAS > 0) {
  											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()* Math.pow( dblF01101 / dblRendimentoAS , 0.2)));
  								
	 										} else {
	 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
	 										}}
		 									break;	
			 				case 26: {if (dblRendimentoAS > 0) {
  											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()* Math.pow( dblF01101 / dblRendimentoAS , 0.2)));
 									
	 										} else {
	 											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
	 										}}
		 									break;	
			 				case 32: {if (dblRendimentoAS > 0) {
											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()* Math.pow( dblF01101 / dblRendimentoAS , 0.5)));
	
										} else {
											vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
										}}
										break;
			 				case 33: {if (dblRendimentoAS > 0) {
 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()* Math.pow( dblF01101 / dblRendimentoAS , 0.4)));

	 									} else {
	 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
	 									}}
		 								break;
			 				// con scarico sotto soglia la sezione viene rapportata al fattore correttivo
			 				case 34: {if (isScaricoMenoOf800 && dblFattoreCorrettivo != 0) {
			 								vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()* (dblPercentualeRicavoStudio / dblFattoreCorrettivo)));

	 									} else {
	 										vectRisultato.addElement(new Double(((Double)vectPrevisioneRiga.elementAt(f)).doubleValue()*1));	 											
	 									}}					
		 								break;
			 				// Positions 0 to 5, 27 to 31 and any index from 35 up are appended
			 				// unchanged as the same Double objects.
			 				default : 
			 										vectRisultato.addElement((Double) vectPrevisioneRiga.elementAt(f));
			 										
			 										break;
			 			}
		}
		// The result always has the same size as vectPrevisioneRiga, and the input row is not
		// modified.
		return vectRisultato;
	}
	
}
