/*
 * Checks that a single field's value lies within an inclusive range read from the specification.
 * The constructor stores the field model and the bounds, reads the optional error section and then
 * calls verifica, so esito and messaggio are set right after construction.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloRange extends GericoControllo {
	
	long minimo;
	long massimo;
	
	ControlloRange(String specifica, Hashtable tabellaModel, String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		
		StringTokenizer st = new StringTokenizer(specifica, "%");
		// After the skipped leading token come the field code, the minimum and the maximum; a
		// missing token or bad number here propagates out of the constructor.
		StringTokenizer componentiModel = new StringTokenizer(st.nextToken(), "*");
		componentiModel.nextToken();

		addModel((GericoModel) tabellaModel.get(componentiModel.nextToken()) );
		minimo = Long.parseLong(componentiModel.nextToken());
		massimo = Long.parseLong(componentiModel.nextToken());

		// The error section is optional, and failures while reading it are swallowed.
		try {
			StringTokenizer codcampiErrori = new StringTokenizer(st.nextToken(),"&");
			codErrore = Integer.parseInt(codcampiErrori.nextToken());
			while (codcampiErrori.hasMoreTokens()) {
				StringTokenizer valori = new StringTokenizer(codcampiErrori.nextToken(),"*");
				String campiMessaggio[] = new String[valori.countTokens()];
				for ( int i = 0, m = campiMessaggio.length ; i < m; ++i ) {
					campiMessaggio[i] = valori.nextToken();
				}
				campiMsg.addElement(campiMessaggio);
			}
		} catch (Exception e) {}
		
		verifica();
	}
	
	@Override
	protected void creaMessaggioErrore() {
		// Only codes 113, 209 and 212 produce text; any other code leaves messaggio empty. Codes
		// 113 and 209 read the first message group, so campiMsg must hold one.
		StringBuffer buffer=new StringBuffer() ;
		
		if ( codErrore == 113 ) {
			String[] campo = (String[])campiMsg.elementAt(0) ;
			buffer.append("-- Il campo ").append(campo[0]).append(" non e' corretto.") ;
		} else if ( codErrore == 209 ) {
			String[] campo = (String[])campiMsg.elementAt(0) ;
			buffer.append("-- In presenza del campo ").append(campo[0]).append(" e' possibile inserire soltanto i dati dei modelli M/N.") ;
		} else if (codErrore==212) {
			buffer.append ("-- Il campo progressivo deve essere presente.");
		}
		
		messaggio=buffer.toString() ;
	}
	
	@Override
	public boolean verifica() {
		// The formatted value must parse as a long. For example, with bounds 1 and 10, a value of
		// 10 passes and 11 fails.
		long val = Long.parseLong(((GericoModel) listaModel.elementAt(0)).getFormattedValue());
		esito = val >= minimo && val <= massimo;
		if (!esito)	creaMessaggioErrore() ;
		return esito ;
	}
}
