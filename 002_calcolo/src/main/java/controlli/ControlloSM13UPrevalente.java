/*
 * Passes unless every row has the same point and CalcoloAS.getPuntiConSM13UPrevalente returns
 * exactly one entry. That call receives the point, marginal and province array from
 * getParametriMarginali, and a single entry sets esito false with the message.
 */
package controlli;

import calcolo.CalcoloAS;

import java.util.Hashtable;

public class ControlloSM13UPrevalente extends ControlloQuadroMultiplo {

public ControlloSM13UPrevalente(String specifica, Hashtable componentiModel, String nomeQuadro) {
	super(specifica, componentiModel, nomeQuadro);
}
protected void creaMessaggioErrore() {
		messaggio = "-- In presenza di un solo punto con attivita' prevalente SM13U utilizzare il prodotto GERICO.";
}
public boolean verifica() {
	esito = true;

	Object[][] param = getParametriMarginali();
	// With no rows the check passes, which also keeps param[0] from being read.
	if (param.length == 0) return esito;
	
	// il controllo vale solo se tutte le righe si riferiscono allo stesso punto
	double punto1 = ((Double)param[0][0]).doubleValue();
	// Points are compared as doubles, so "1" and "1.0" count as the same point.
	for (int i = 1; i < param.length ; i++) {
		double punto = ((Double)param[i][0]).doubleValue();
		if (punto1 != punto) return esito;
	} 
	// Only a result of exactly one entry fails; zero entries or more than one pass.
	if (CalcoloAS.getPuntiConSM13UPrevalente(param).size() == 1) {
		esito = false;
		creaMessaggioErrore();
	}
	return esito;				
}
}
