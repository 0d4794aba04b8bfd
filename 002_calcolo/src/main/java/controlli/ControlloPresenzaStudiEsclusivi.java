/*
 * Checks the current row of a multi-row quadro against the rows that share its point, and fails
 * when the current study code is TG36U and any row at that point carries an exclusive study code.
 * verifica reads the current point and study code from listaModel elements 1 and 2. It then groups
 * every row's codes by point through getCodiciStudioPerPunto, which reaches each row's cells
 * through getGericoModel. A hit sets esito false and fills messaggio.
 */
package controlli;

import zaldaNo.GericoModel;

import common.MetodiUtili;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

public class ControlloPresenzaStudiEsclusivi extends ControlloQuadroMultiplo {

	/**
	 * Exclusive codes are kept lowercase because the per-point sets hold lowercased codes and are
	 * tested with contains.
	 */
	private static HashSet studiEsclusivi = new HashSet();
	
	static {
		studiEsclusivi.add("sg60u");
	}

	protected ControlloPresenzaStudiEsclusivi(	String specifica,
												Hashtable componentiModel,
												String nomeQuadro) {
		super(specifica, componentiModel, nomeQuadro);
	}
	protected void creaMessaggioErrore() {
		messaggio =
			"-- In presenza dello studio SG60U non indicare lo studio "
				+ "TG36U.";
	}
	
	/**
	 * Maps each point string to the set of lowercased study codes found in the rows with that
	 * point. For example, rows (1,SG60U), (1,TG36U) and (2,TG36U) give {"1":{sg60u,tg36u},
	 * "2":{tg36u}}. A code repeated within one point is stored once.
	 */
	private HashMap getCodiciStudioPerPunto() {	
		int numQuadri = getNumeroQuadriMultipli();
				
		HashMap hash = new HashMap();
		for (int i = 0; i < numQuadri; i++) {
			String punto = getGericoModel(i, 1).getValue();
			String codStudio = getGericoModel(i, 2).getValue();
			if (hash.containsKey(punto)) {
				((HashSet) hash.get(punto)).add(codStudio.toLowerCase());
			}
			else {
				HashSet set = new HashSet();
				set.add(codStudio.toLowerCase());
				hash.put(punto, set);
			}
		}
		return hash;
	}
	
	/**
	 * Unlike the parent version, row 0 is also resolved by rewriting the column code, with
	 * numeroQuadro + 1, so row 0 passes 1.
	 */
	protected GericoModel getGericoModel(int numeroQuadro, int numeroColonna) {
		GericoModel model = (GericoModel) listaModel.elementAt(numeroColonna);
		String codice=MetodiUtili.modificaColonnaCodice(model.getCode(),numeroQuadro+1);
		return (GericoModel) componentiModel.get(codice);
	}
	
	public boolean verifica() {
		esito = true;
		String numeroPunto = ((GericoModel) listaModel.elementAt(1)).getValue();
		String codiceStudio = ((GericoModel) listaModel.elementAt(2)).getValue();
		// The per-point lookup runs for TG36U or an exclusive code, but only the TG36U branch
		// below changes esito.
		if (codiceStudio.equalsIgnoreCase("tg36u") || studiEsclusivi.contains(codiceStudio)) {
			HashSet lista = (HashSet) getCodiciStudioPerPunto().get(numeroPunto);
			if (codiceStudio.equalsIgnoreCase("tg36u")) {
				String codiciStudio[] =
					(String[]) lista.toArray(new String[0]);
				// The loop stops at the first exclusive code found, which leaves esito false.
				for (int i = 0; i < codiciStudio.length && esito; i++)
					esito = !studiEsclusivi.contains(codiciStudio[i]);
				if (!esito) {
					creaMessaggioErrore();
				}
			}
	
		}
		return esito;
	}
}
