package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Builds the SG46 indicator values and regressors, including territorial cluster terms.
 */
public class CalcoloSG46U extends Calcolo {

	/** Creates new CalcoloSG46U */
	public CalcoloSG46U(Posizione pos) {
		super(pos);
	}

	public CalcoloSG46U(Posizione pos, Object[] regioni) {
		super(pos, regioni);
	}

	/**
	 * Metodo che restituisce il vettore dei regressori delle AD
	 */
	public Vector getAD() throws Exception {
		// No try block here, unlike the other studies: a failing read goes to the caller.
		Vector regrAD = new Vector();

		regrAD.addElement(new Double(getDoubleValue("A00401")));

		regrAD.addElement(new Double(getDoubleValue("A00701")));

		regrAD.addElement(new Double(getDoubleValue("A01101")));

		regrAD.addElement(new Double(getDoubleValue("A01501")));

		// B 02 Settore di attivita' (tinteggiatura/decorazione)
		regrAD.addElement(new Double(getDoubleValue("B00301")));

		// B 03 Settore di attivita' (impianti elettrici)
		regrAD.addElement(new Double(getDoubleValue("B00401")));

		// B 05 Settore di attivita' (impianti di depurazione)
		regrAD.addElement(new Double(getDoubleValue("B00601")));

		// B 06 Settore di attivita' (autoriparazioni)
		regrAD.addElement(new Double(getDoubleValue("B00701")));

		// B 07 Settore di attivita' (impianti di riscaldamento/climatizzazione)
		regrAD.addElement(new Double(getDoubleValue("B00801")));

		// D 06 Clientela di tipo privato (persone per attivita' di manutenzione impianti di climatizzazione)
		regrAD.addElement(new Double(getDoubleValue("D01601")));

		// D 07 Clientela di tipo privato (persone per attivita' di manutenzione elettrodomestici)
		regrAD.addElement(new Double(getDoubleValue("D01701")));

		// D 08 Clientela di tipo privato (persone per altre attivita' di manutenzione impianti elettrici)
		regrAD.addElement(new Double(getDoubleValue("D01801")));

		// E 01 Approvvigionamento di beni e/o servizi (acquisti di beni effettuati nell'anno dell'indagine)
		regrAD.addElement(new Double(getDoubleValue("E00101")));

		// E 02 Approvvigionamento di beni e/o servizi (eseguita personalmente revisione e riparazione autovetture e mezzi
		// industriali)
		regrAD.addElement(new Double(getDoubleValue("E00201")));

		// E 03 Approvvigionamento di beni e/o servizi (eseguita personalmente manutenzione sistemi di condizionamento e
		// consimili)
		regrAD.addElement(new Double(getDoubleValue("E00301")));

		// E 04 Approvvigionamento di beni e/o servizi (eseguita personalmente manutenzione impianti di riscaldamento o
		// consimili)
		regrAD.addElement(new Double(getDoubleValue("E00401")));

		// E 05 Approvvigionamento di beni e/o servizi (eseguita personalmente assistenza apparecchi elettronici, di tele e
		// radio comunicazione, audiovideo, fotografici, di precisione, ottici, impianti telefonici)
		regrAD.addElement(new Double(getDoubleValue("E00501")));

		return regrAD;
	}

	public String[] getDescrizioniGruppiOmogenei() {

		String[] descGrupOmog = { "Piccole officine", "Riparatori di grandi dimensioni" };

		return descGrupOmog;
	}

	public java.util.Vector getRegressione() throws Exception {
		Vector regr = new Vector();
		double cv = 0;

		// TIPOLOGIA TERRITORIALE - CLUSTER 01
		clusterGen = getTerritorialita(getValue("B00101"));

		// Valore dei beni strumentali
		cv = getDoubleValue("F01101");
		regr.addElement(new Double(cv));
		this.setValueInGericoModel("Beni", cv);
		this.addRegr(getModel("Beni"));

		// F 04 Costi per materie prime e ausiliarie, merci, servizi esterni
		cv = getDoubleValue("F01301");
		regr.addElement(new Double(cv));
		this.setValueInGericoModel("SpeseAcqServizi", cv);
		this.addRegr(getModel("SpeseAcqServizi"));

		// F 06(f) Valore della produzione - comprende produzioni per proprio uso
		cv = max(0, (getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") + getDoubleValue("F01001")));
		// Kept so the cluster terms reuse the production value after cv is overwritten.
		double valoreProduzione = cv;
		regr.addElement(new Double(cv));
		this.setValueInGericoModel("CVProd", cv);
		this.addRegr(getModel("CVProd"));

		// F 06 Trasformazione log-10 della variabile F 06(f)
		cv = log10(cv);
		regr.addElement(new Double(cv));

		// F 03 Costi sostenuti per il lavoro dipendente
		cv = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		regr.addElement(new Double(cv));
		this.setValueInGericoModel("SpeseLavDip", cv);
		this.addRegr(getModel("SpeseLavDip"));

		// A 02 Variabile di controllo Numero di soci
		cv = max(getDoubleValue("A01501") - 1, 0) + getDoubleValue("A01301");
		regr.addElement(new Double(cv));
		this.setValueInGericoModel("SociAsso", cv);
		this.addRegr(getModel("SociAsso"));

		// B 07 Impegno del titolare come Collaboratore familiare
		cv = getDoubleValue("A01101");
		regr.addElement(new Double(cv));
		this.setValueInGericoModel("CollFam", cv);
		this.addRegr(getModel("CollFam"));

		// log-10 del valore della produzione per i cluster territoriali 2 e 5
		cv = log10(valoreProduzione);
		regr.addElement(new Double((clusterGen == 2) ? cv : 0));
		regr.addElement(new Double((clusterGen == 5) ? cv : 0));
		regr.addElement(new Double((clusterGen == 2 || clusterGen == 5) ? cv : 0));

		this.setValueInGericoModel("ClusterGenerale", clusterGen);
		this.addTerr(getModel("ClusterGenerale"));

		return regr;
	}
}
