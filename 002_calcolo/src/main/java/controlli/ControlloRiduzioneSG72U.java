/*
 * Checks a reduced value: field 0 must equal field 1 minus half of the part of field 1 above a
 * threshold, within 1 either way. The threshold is 12,911 when field 0's euro flag is set and
 * 25,000 otherwise; in the second case codErrore is forced to 163 to pick the matching message.
 * The constructor leaves specification parsing to ControlloPercentualeCampoSingolo.
 */
package controlli;

import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;
import zaldaNo.ValutaNumericModel;

import java.util.Hashtable;

public class ControlloRiduzioneSG72U extends ControlloPercentualeCampoSingolo {
public ControlloRiduzioneSG72U (String specifica, Hashtable componentiModel, String nomeQuadro) throws NonCoerenzaException {
	super(specifica, componentiModel, nomeQuadro) ;
	}
/**
 * Both codes read three message groups, in order destination field, percentage and value field, so
 * campiMsg must hold three. Any other code leaves messaggio empty.
 */
protected void creaMessaggioErrore() {
	StringBuffer descErrore=new StringBuffer() ;
	
	if ( codErrore == 162 ) {
		String[] campoRiporto = (String[])campiMsg.elementAt(0) ;
		String[] campoPercentuale = (String[])campiMsg.elementAt(1) ;
		String[] campoValore = (String[])campiMsg.elementAt(2) ;
		
		descErrore.append("-- Calcolare il ").append(campoPercentuale[0]).append("% del valore del campo ").append(campoValore[0]).append(" eccedente i 12.911 euro.") ;
		descErrore.append("Riportare sul campo ").append(campoRiporto[0]).append(" il valore del campo ").append(campoValore[0]).append(" al netto del valore sopra calcolato.") ;
		
	} else if ( codErrore == 163 ) {
		
		String[] campoRiporto = (String[])campiMsg.elementAt(0) ;
		String[] campoPercentuale = (String[])campiMsg.elementAt(1) ;
		String[] campoValore = (String[])campiMsg.elementAt(2) ;

		descErrore.append("-- Calcolare il ").append(campoPercentuale[0]).append("% del valore del campo ").append(campoValore[0]).append(" eccedente i 25 milioni di lire.") ;
		descErrore.append("Riportare sul campo ").append(campoRiporto[0]).append(" il valore del campo ").append(campoValore[0]).append(" al netto del valore sopra calcolato.") ;
		
	}
	
	messaggio=descErrore.toString() ;
	}
public boolean verifica() {

		esito = true ;
		
		// Field 0 must be a ValutaNumericModel; any other model type throws ClassCastException.
		boolean valuta = ((ValutaNumericModel)listaModel.elementAt(0)).flagEuro ;

		double val1=((NumericModel)listaModel.elementAt(0)).getNumericValue() ;
		double val2=((NumericModel)listaModel.elementAt(1)).getNumericValue() ;
		
		// il valore atteso e' val2 ridotto del 50% della parte eccedente la soglia
		double appo = 0 ;
		if (valuta) {
			if(val2 >= 12911) {
				// For example, val2 = 20,000 gives 20,000 - 7,089 × 0.5 = 16,455.5, so val1 passes
				// between 16,454.5 and 16,456.5.
				appo = val2 - (val2 - 12911) * 0.50 ;
			} else {
				// Below the threshold there is no reduction, so val1 must match val2 within 1.
				appo=val2 ;			
			}
			// The tolerance is inclusive: a difference of exactly 1 still passes.
			if ( ( val1 > appo + 1 ) || ( val1 < appo -1 ) ) {
				esito = false ;
			}
		} else {
			// Set before the test, so codErrore stays 163 even when the check passes.
			codErrore = 163;
			if(val2 >= 25000) {
				// For example, val2 = 30,000 gives 30,000 - 5,000 × 0.5 = 27,500.
				appo = val2 - (val2 - 25000) * 0.50 ;
			} else {
				appo=val2 ;			
			}
			if ( ( val1 > appo + 1 ) || ( val1 < appo -1 ) ) {
				esito = false ;
			}
		}
		if ( !esito )	creaMessaggioErrore() ;
		return esito ;

}
}
