/*
 * Fails when two rows give the same concatenation of their column values from column 1 on,
 * stopping at the first repeat.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.HashSet;
import java.util.Hashtable;

public class ControlloRigheUguali extends ControlloQuadroMultiplo {
ControlloRigheUguali (String specifica, Hashtable componentiModel, String nomeQuadro) {
	super(specifica, componentiModel, nomeQuadro);
	}
protected void creaMessaggioErrore() {

	messaggio = "-- Non possono esistere due righe uguali" ;
}
public boolean verifica() {
	
	esito = true;
	
	HashSet lista = new HashSet();
	for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
		// Values are joined with no separator, so rows ("1","23") and ("12","3") both give "123"
		// and count as equal.
		String totale = "";
		for (int j = 1; j < listaModel.size(); j++) {
			GericoModel model = getGericoModel(i,j);
			totale += model.getValue();
		}
		if (lista.contains(totale)) { 
			esito = false;
			break;
		}
		lista.add(totale);
	}
	if ( !esito )	creaMessaggioErrore() ;
	return esito ;
}
}
