/*
 * Passes unless every row has the same point and CalcoloAS.getPuntiConSM80UPrevalente returns
 * exactly one entry for the point, marginal and province array from getParametriMarginali. A
 * single entry sets esito false and fills messaggio.
 */
package controlli;

import calcolo.CalcoloAS;

import java.util.Hashtable;

public class ControlloSM80UPrevalente extends ControlloQuadroMultiplo {

public ControlloSM80UPrevalente(String specifica, Hashtable componentiModel, String nomeQuadro) {
	super(specifica, componentiModel, nomeQuadro);
}
protected void creaMessaggioErrore() {
		messaggio = "-- In presenza di un solo punto con attivita' SM80U utilizzare il prodotto GERICO.";
}
public boolean verifica() {
	esito = true;

	Object[][] param = getParametriMarginali();
	// With no rows the check passes, which also keeps param[0] from being read.
	if (param.length == 0) return esito;

	double punto1 = ((Double)param[0][0]).doubleValue();
	// Any row with a different point makes the check pass at once.
	for (int i = 1; i < param.length ; i++) {
		double punto = ((Double)param[i][0]).doubleValue();
		if (punto1 != punto) return esito;
	} 

	// Only exactly one entry fails; zero entries or more than one pass.
	if (CalcoloAS.getPuntiConSM80UPrevalente(param).size() == 1) {
		esito = false;
		creaMessaggioErrore();
	}
	return esito;				
}
}
