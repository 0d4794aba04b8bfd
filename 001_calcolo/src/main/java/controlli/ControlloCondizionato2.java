/*
 * Behaves as the conditional check but reports the then-control's controlled fields instead of its
 * own.
 */
package controlli;

import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;

public class ControlloCondizionato2 extends ControlloCondizionato {
	
	ControlloCondizionato2(String s, Hashtable datiCtrl, String nomeQuadro ) throws NonCoerenzaException {
		super(s,datiCtrl,nomeQuadro);
	}
	
	public String[] getCampiControllati() {
		return gc_Then.getCampiControllati();
	}

}
