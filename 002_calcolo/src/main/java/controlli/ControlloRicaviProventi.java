/*
 * Checks that a signed sum of numeric fields stays at or below 5,164,569. The constructor reads
 * each field token as a sign character followed by a field code, keeping signs in op and models in
 * listaModel at matching indexes. It then reads the optional error section and calls verifica, so
 * the result is ready after construction. getOperatori exposes the signs.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ControlloRicaviProventi extends GericoControllo {
	/**
	 * Runs parallel to listaModel: the sign at index i applies to the model at index i.
	 */
	private Vector op = new Vector();
ControlloRicaviProventi(String specifica, Hashtable tabellaModel, String nomeQuadro) {
	this.nomeQuadro = nomeQuadro ;
	
	StringTokenizer st = new StringTokenizer(specifica, "%") ;
	StringTokenizer componentiModel = new StringTokenizer(st.nextToken(),"*") ;
	componentiModel.nextToken() ;
	// ogni elemento e' l'operatore (+/-) seguito dal codice del campo
	while (componentiModel.hasMoreTokens()) {
		String dato = componentiModel.nextToken();
		// A token such as "+AB01" gives sign "+" and code "AB01"; verifica subtracts for any sign
		// other than "+".
		op.addElement(dato.substring(0,1));
		addModel( (GericoModel) tabellaModel.get(dato.substring(1))) ;
	}

	try {
		StringTokenizer codcampiErrori = new StringTokenizer(st.nextToken(),"&") ;
		codErrore = Integer.parseInt(codcampiErrori.nextToken()) ;
		while (codcampiErrori.hasMoreTokens()) {
			StringTokenizer valori = new StringTokenizer(codcampiErrori.nextToken(),"*") ;
			String campiMessaggio[] = new String[valori.countTokens()];
			for ( int i = 0, m = campiMessaggio.length ; i < m; ++i ) {
				campiMessaggio[i] = valori.nextToken() ;
			}
			campiMsg.addElement(campiMessaggio) ;
		}
	} catch (Exception e) {			
	}
	this.verifica() ; 
	
				   }
/**
 * Only codes 110, 130, 148 and 159 produce text, and 130 also needs a first message group.
 */
protected void creaMessaggioErrore() {
	StringBuffer descErrore=new StringBuffer() ;
	
	if ( codErrore == 110 ) {
		descErrore.append("-- La somma dei ricavi, degli aggi e degli altri proventi non deve essere maggiore di 5.164.569 euro.") ;
	} else if ( codErrore == 130) {
		String[] campo = (String[])campiMsg.elementAt(0) ;
		descErrore.append("-- I compensi dichiarati ( ").append(campo[0]).append(" ) non devono essere maggiori di 5.164.569 euro.") ;
	} else if ( codErrore == 148 ) {
		descErrore.append("-- La somma dei ricavi, degli aggi, degli altri proventi e la variazione delle rimanenze non deve essere maggiore di 5.164.569 euro.") ;
	} else if ( codErrore == 159) {
		descErrore.append("-- La somma dei ricavi, degli aggi, degli altri proventi e e dell'ammontare delle accise rimborsate dal U.T.F. non deve essere maggiore di 5.164.569 euro.") ;
	}
	messaggio=descErrore.toString() ;

}
/**
 * Returns the field itself, so changes made by the caller reach verifica.
 */
public Vector getOperatori() {
	return op; 
}
public boolean verifica() {
	// Each model must be a NumericModel. For example, +3,000,000, +2,500,000 and -400,000 sum to
	// 5,100,000 and pass; without the subtraction the sum is 5,500,000 and fails.
	double somma=0;
	int l= listaModel.size();
	for (int i=0;i<l; i++)
		if (((String)op.elementAt(i)).equals("+"))
			somma+=((NumericModel)listaModel.elementAt(i)).getNumericValue();
		else
			somma-=((NumericModel)listaModel.elementAt(i)).getNumericValue();
	// The bound is inclusive, so exactly 5,164,569 passes.
	if (somma<=5164569) esito=true;
	else esito=false;
	if ( !esito )	creaMessaggioErrore() ;
	return esito ;
}
}
