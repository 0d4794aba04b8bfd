/*
 * Checks the current row of a multi-row quadro: when its study code is TG36U, every TG37U row at
 * the same point must carry the same revenue, otherwise esito becomes false and messaggio asks for
 * the prevailing study only. getCodiciStudioPerPunto groups all rows by point string into Vectors
 * of Coppia pairs holding a lowercased code and an integer revenue. It reaches each row's point,
 * code and revenue cells, columns 1 to 3, through getGericoModel.
 */
package controlli;

import zaldaNo.GericoModel;

import common.MetodiUtili;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class ControlloPresenzaStudiEsclusivi2 extends ControlloQuadroMultiplo {

	protected ControlloPresenzaStudiEsclusivi2(	String specifica,
												Hashtable componentiModel,
												String nomeQuadro) {
		super(specifica, componentiModel, nomeQuadro);
	}
	protected void creaMessaggioErrore() {
		messaggio =
			"-- In presenza degli studi TG36U e TG37U indicare soltanto "
				+ "lo studio prevalente";
	}
	
	private HashMap getCodiciStudioPerPunto() {	
		int numQuadri = getNumeroQuadriMultipli();
				
		HashMap hash = new HashMap();
		for (int i = 0; i < numQuadri; i++) {
			String punto = getGericoModel(i, 1).getValue();
			String codStudio = getGericoModel(i, 2).getValue();
			// Integer.parseInt throws NumberFormatException on a revenue that is not a whole
			// number, including an empty value, which aborts the whole grouping.
			int ricavi = Integer.parseInt(getGericoModel(i, 3).getValue());
			if (hash.containsKey(punto)) {
				((Vector) hash.get(punto)).addElement(new Coppia(codStudio.toLowerCase(), ricavi));
			}
			else {
				Vector vet = new Vector();
				vet.addElement(new Coppia(codStudio.toLowerCase(), ricavi));
				hash.put(punto, vet);
			}
		}
		return hash;
	}
	
	/**
	 * Row 0 is resolved by rewriting the column code too, with numeroQuadro + 1.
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
		// The current row's revenue is parsed the same way, so it is compared int to int with
		// Coppia.ricavi.
		int ricavi = Integer.parseInt(((GericoModel) listaModel.elementAt(3)).getValue());
		Coppia coppia;
		Vector lista = (Vector) getCodiciStudioPerPunto().get(numeroPunto);
		// The comparison ignores case on the raw value, matching the stored codes, which were
		// lowered.
		if (codiceStudio.equalsIgnoreCase("tg36u")) {
			// The scan goes on after a mismatch, which only rewrites the same message. For
			// example, with current revenue 500, a tg37u pair with 500 passes and one with 400
			// fails.
			for (int i = 0; i < lista.size() ; i++){
				coppia = (Coppia)lista.elementAt(i);
				// A plain equals is enough here because the stored codes were lowercased when
				// grouped.
				if (coppia.codStudio.equals("tg37u")) {
					if (coppia.ricavi != ricavi) {
						esito = false;
						creaMessaggioErrore();
					}
				}
			}
		}
		return esito;
	}
}
