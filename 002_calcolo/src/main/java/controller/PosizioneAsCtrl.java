package controller;

import jaldeTia.GericoCheckBox;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import controlli.ControlloPercentuale;
import controlli.ControlloPercentuale2;
import controlli.GericoControllo;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;

import modelEntity.AnnotazioneRecoverySet;
import modelEntity.ModelloAnnotazioneSet;
import modelEntity.ModelloSet;

import modelSession.ChiaveStudio;
import modelSession.Posizione;

import view.GericoLabel;
import view.GericoScrollPane;
import view.PannelloPerTabbed;

import viewReport.RptLibro;

import viewWin.FrmPosizione;
import viewWin.Navigatore;

/**
 * Classe controller della gestione delle posizioni.
 * @see controller.Controller
 */
public class PosizioneAsCtrl extends PosizioneCtrl {

	/**
	 * Costruttore del controller con riferimento al controller "padre" passato
	 * come parametro (MainCtrl)
	 * 
	 * @param c
	 */
	public PosizioneAsCtrl(MainCtrl c) {

		super(c);
	}

	/**
	 * Il metodo apri() esegue una lettura della posizione e se il caso di
	 * multiquadro abilita il pannellonavigatore
	 */
	void apri(Hashtable accorpamenti) {

		posizione.leggi(accorpamenti);

		// completiamo l'opera abilitando i pulsanti corrispondenti alla
		// navigazione
		if (pannelloNavigatore != null) {

			Navigatore n = pannelloNavigatore.getNavigatore();
			n
					.getAggiungi()
					.setEnabled(
							posizione.getNumeroQuadriMultipli() < posizione
									.getNumeroMaxQuadri());
			n
					.getRimuovi()
					.setEnabled(
							posizione.getNumeroQuadriMultipli() > 1
									|| posizione.getIndiceAssenzaQM() == -1);
		}
	}
	
	/**
	 * Il metodo cercaLabelSottoparagrafo() cerca l'etichetta del paragrafo di
	 * cui parte il dialog del relativo controllo
	 */
	private GericoLabel cercaLabelSottoparagrafo(Vector campiErrati_Msg,
			Vector v) {

		GericoLabel res = new GericoLabel();
		int indiceLabelFrase = 0;
		boolean trovato = false;

		loop: for (int i = 0; i < campiErrati_Msg.size() && !trovato; i++) {
			String[] frasi = (String[]) campiErrati_Msg.elementAt(i);
			for (int j = 0; j < frasi.length && !trovato; j++) {
				String frase = frasi[j];
				for (int l = 0; l < v.size(); l++) {
					if (((GericoLabel) v.elementAt(l)).getText().trim().indexOf(
							frase) != -1) {
						indiceLabelFrase = l;

						int xFrase = ((GericoLabel) v.elementAt(l)).getX();

						int lVecchio = l;
						for (int z = lVecchio; z > 0; z--) {
							if (((GericoLabel) v.elementAt(z)).getX() < xFrase) {
								res = (GericoLabel) v.elementAt(z);
								trovato = true;
								break loop;
							}
						}
						break;
					}
				}
			}
		}
		return res;
	}

	private void cercaParagrafoSuFile() {
	}

	/**
	 * Il metodo copia()
	 *  
	 */
	public Vector copia() {
		ModelloAnnotazioneSet modAnnSet = new ModelloAnnotazioneSet();
		Hashtable h = modAnnSet.leggiLabelParagrafo();

		Vector retVal = null;

		Hashtable hCp = null;

		// Se per lo studio e' presente una riga nel file delle label si
		// estraggono i paragrafi e i campi senza CP
		Vector controlliCpCp2 = new Vector();
		hCp = new Hashtable();
		String cp1 = (String) h.get(posizione.getChiave().getCodiceStudio().toUpperCase());
		String rigaSubP = null;
		Vector vCp = null;
		if (cp1 != null) {
			hCp = estraiCampiSenzaCp(cp1);
			vCp = new Vector();
			rigaSubP = "";
			if (cp1.indexOf("|") != -1) {
				rigaSubP = cp1.substring(0, cp1.indexOf("|"));
			} else {
				rigaSubP = cp1;
			}

			StringTokenizer st = new StringTokenizer(rigaSubP);
			while (st.hasMoreTokens()) {
				vCp.addElement(st.nextToken("*"));
			}
		}

		Vector label = null;
		Vector g = new Vector();
		Vector controlliParziali = new Vector();
		Vector copyCheck = new Vector();
		Component[] componenti = getFrmPosizione().getComponents();
		Component compView = null;
		Vector campiParziali = new Vector();
		for (int i = 0; i < componenti.length; i++) {
			compView = ((GericoScrollPane) componenti[i]).getViewport().getComponent(
					0);
			String quadro = ((PannelloPerTabbed) compView).getName();
			// Bisogna controllare che il quadro contenga controlli
			// percentuali
			// oppure 4x4
			Vector controlli = getControlliCPCP2(quadro);
			if (controlli.isEmpty()) {
				continue;
			}
			Component[] componentiQuadro = ((PannelloPerTabbed) compView).getComponents();
			if ((vCp != null) && (vCp.size() != 0)) {
				controlliCpCp2.addAll(getControlliCPCP2(quadro));
				if (hCp.get(quadro) != null) {
					controlliParziali.addAll((Vector) hCp.get(quadro));
				}
				continue;
			}
			label = getLabelPannello(componentiQuadro);
			Vector campi = creaGruppiLogici(label, getControlliCPCP2(quadro));
			if ((hCp.size() > 0) && (hCp.get(quadro) != null)) {
				Vector zz = (Vector) hCp.get(quadro);
				for (int j = 0; j < zz.size(); j++) {
					campi.addElement(zz.elementAt(j));
				}
			}
			g.addAll(campi);

		}

		if ((vCp != null) && (vCp.size() != 0)) {
			g = creaGruppiLogiciDaFile(vCp, controlliCpCp2, controlliParziali);
		}

		// creo le checkbox a partire dalle etichette dei gruppi logici
		for (Enumeration e = g.elements(); e.hasMoreElements();) {
			Vector s = (Vector) e.nextElement();
			String dacontrollare = (String) s.elementAt(0);
			copyCheck.addElement(new GericoCheckBox(dacontrollare, false));
		}

		if (!g.isEmpty()) {
			Object[] optionCheck = new Object[copyCheck.size()];
			copyCheck.copyInto(optionCheck);
			// Il dialogo viene riproposto finche' non si preme il pulsante
			String[] options = { "" };
			int n = -1;
			Object obj[] = null;
			while ((n = JOptionPane.showOptionDialog(MainCtrl.getFinestra(),
					optionCheck, "Scelta dei campi da copiare", -1, 3,
					new ImageIcon(IConst.ICONA_ATTENZIONE), options,
					options[0])) == -1) {
				;
			}

			Vector v = new Vector();
			for (int i = 0; i < optionCheck.length; i++) {
				if (((GericoCheckBox) optionCheck[i]).isSelected()) {
					v.addElement(((Vector) g.elementAt(i)).elementAt(1));
				}
			}
			retVal = v;
		} else {
			Messaggio messaggio = new Messaggio();
			Vector lm = new Vector();
			lm.addElement("");
			lm
					.addElement("La funzione copia non e' abilitata perche' non sono presenti campi da copiare.");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), lm);
		}
		return retVal;
	}

	/**
	 * Il metodo creaGruppiLogici() cerca la frase nel controllo
	 */
	private Vector creaGruppiLogici(Vector label, Vector hashSubC) {

		Vector ret = new Vector();
		for (int j = 0; j < hashSubC.size(); j++) {
			String nomeCampo = cercaLabelSottoparagrafo(((GericoControllo) hashSubC.elementAt(j)).getCampiErrati_Msg(),
					label).getText();
			// Riempio il primo elemento del vettore col nome del campo
			String[] campi = ((GericoControllo) hashSubC.elementAt(j)).getCampiControllati();

			Vector daAggiungere = new Vector();
			daAggiungere.addElement(nomeCampo);
			daAggiungere.addElement(campi);
			ret.addElement(daAggiungere);
		}
		return ret;
	}
	
	/**
	 * Il metodo creaGruppiLogiciDaFile() raggruppa logicamente i controlli per sottoparagrafo
	 */
	private Vector creaGruppiLogiciDaFile(Vector controlli, Vector control) {

		Object obj[] = null; 
		Vector daInserire = null; 
		Vector ret =new Vector();
		
		for (int j = 0; j < controlli.size(); j++) {
			
			
			daInserire = new Vector();
			// Riempio il primo elemento del vettore col nome del campo
			daInserire.addElement(controlli.elementAt(j));
			// Riempio il secondo elemento del vettore col nome dei campi
			String[] campi = ((GericoControllo) control.elementAt(j)).getCampiControllati();
			
			daInserire.addElement(campi);
			// Inserisco nel vettore di ritorno il vettore con la
			// frase ed i campi
			// associati
			ret.addElement(daInserire);
		}
		return ret;
	}

	private Vector creaGruppiLogiciDaFile(Vector controlli, Vector control,
			Vector controlliParziali) {

		Object obj[] = null; 
		Vector daInserire = null; 
		Vector ret = new Vector();
		
		for (int j = 0; j < controlli.size(); j++) {
			daInserire = new Vector();
			// Riempio il primo elemento del vettore col nome del campo
			daInserire.addElement(controlli.elementAt(j));
			// Riempio il secondo elemento del vettore col nome dei
			// campi
			String[] campi = ((GericoControllo) control.elementAt(j)).getCampiControllati();
			daInserire.addElement(campi);
			// Inserisco nel vettore di ritorno il vettore con la
			// frase
			// ed i campi associati
			ret.addElement(daInserire);
		}

		for (int j = 0; j < controlliParziali.size(); j++) {
			ret.addElement(controlliParziali.elementAt(j));
		}
		return ret;
	}
	
	/**
	 * Il metodo creaRecovery() si occupa di gestire l'intera struttura relativa al Recovery. Il salvataggio recovery viene effettuato a ogni
	 * cambio di scheda.
	 */
	private void creaRecovery() {
		AnnotazioneRecoverySet ars = new AnnotazioneRecoverySet();
		ars.scriviRecoveryAnnotazione(posizione.getChiave().getCodiceStudio(),
				posizione.getStudioDaSalvare(), false);
	}	

	/**
	 * 
	 * @param riga
	 * @return
	 */
	private Hashtable estraiCampiSenzaCp(String riga) {

		Hashtable h = new Hashtable();
		Vector v = null;
		Vector sub = new Vector();
		Vector sub2 = new Vector();
		if (riga.indexOf("|") != -1) {
			String toBeCut = riga.substring(riga.indexOf("|") + "|".length());
			StringTokenizer tokensP = new StringTokenizer(toBeCut, "|");
			while (tokensP.hasMoreElements()) {
				sub2.addElement(tokensP.nextToken());
			}
			if (sub2 != null) {
				for (int i = 0; i < sub2.size(); i++) {
					Vector vv = new Vector();
					StringTokenizer tokens = new StringTokenizer((String) sub2.elementAt(i), "&");
					String tmp = tokens.nextToken();
					while (tokens.hasMoreTokens()) {
						String nomeCampo = tokens.nextToken();
						String nomiCampi = tokens.nextToken();
						// Tutta la struttura per costruire il vettore da
						// inserire in hashtable h
						sub.addElement(nomeCampo);
						sub.addElement(formattaCampiInArr(nomiCampi));
						vv.addElement(sub);
						sub = new Vector();
					}
					h.put(tmp, vv);
				}
			} else {
				return h;
			}
		} else {
			return h;
		}
		return h;
	}

	public boolean estraiDati(Vector parametri) {

		boolean abilitaBarra = false;

		// in base al primo parametro questa finestra crea un nuovo
		// studio
		if (parametri.elementAt(0).equals("Nuova")) {
			abilitaBarra = nuova((ChiaveStudio) parametri.elementAt(1));
		}
		return abilitaBarra;
	}

	/**
	 * Formatta la stringa che rappresenta i campi in
	 * un array.
	 */
	public String[] formattaCampiInArr(String campi) {
		Vector test = new Vector();
		StringTokenizer tokens = new StringTokenizer(campi, ",");
		while (tokens.hasMoreTokens()) {
			test.addElement(tokens.nextToken());
		}
		String[] daRestituire = new String[test.size()];
		for (int i = 0; i < test.size(); i++) {
			daRestituire[i] = (String) test.elementAt(i);
		}
		return daRestituire;
	}

	/**
	 * getArrayStampa() ritorna le informazioni necessarie alla stampa. In
	 * particolare viene ritornato un array avente all'interno il cf e l'anno di
	 * imposta
	 */
	String[] getArrayStampa() {
		return getArrayStampa(posizione.getChiave());
	}

	/**
	 * ritorna i controlli di tipo CP & CP2
	 */
	private Vector getControlliCPCP2(String quadro) {

		Vector controlli = posizione.getControlliQuadro(quadro);
		Vector controlliCPCP2 = new Vector();
		if (controlli.isEmpty()) {
			return controlli;
		}

		GericoControllo c = null;
		for (int i = 0; i < controlli.size(); i++) {
			c = (GericoControllo) controlli.elementAt(i);
			if (c instanceof ControlloPercentuale || c instanceof ControlloPercentuale2) {
				controlliCPCP2.addElement(c);
			}
		}
		return controlliCPCP2;
	}
	
	private Vector getLabelPannello(Component[] c) {

		Vector v = new Vector();
		for (int i = 0; i < c.length; i++) {
			if (c[i] instanceof GericoLabel) {
				v.addElement(c[i]);
			}
		}
		// ordina le etichette per posizione verticale
		Object o = null;
		Object o2 = null;
		for (int h = 0; h < v.size(); h++) {
			for (int k = h + 1; k < v.size(); k++) {
				if (((GericoLabel) v.elementAt(k)).getY() < ((GericoLabel) v.elementAt(h)).getY()) {
					o = (GericoLabel) v.elementAt(k);
					o2 = (GericoLabel) v.elementAt(h);
					v.setElementAt(o, h);
					v.setElementAt(o2, k);
				}
			}
		}
		return v;
	}

	/**
	 * getPannelloAttivo() ritorna il pannello al momento attivo
	 */
	Component getPannelloAttivo() {
		return pannelloAttivo;
	}

	/**
	 * 
	 * @return
	 */
	public Posizione getPosizione() {

		return posizione;
	}

	/**
	 * 
	 * @param chiavePosizione
	 * @return
	 */
	private boolean nuova(ChiaveStudio chiavePosizione) {

		boolean abilitaBarra = false;

		posizione = new Posizione(chiavePosizione);

		ModelloSet modelloSet = new ModelloSet();
		Vector parametriView = modelloSet.getView(chiavePosizione
				.getCodiceStudio(), false, "1");

		creaView(parametriView);

		abilitaBarra = true;

		// Saremo in queste condizioni in quanto l'utente decide di creare una
		// nuova posizione partendo da zero

		return abilitaBarra;
	}

	/**
	 * Stampa l'annotazione elementare visualizzata.
	 */
	protected void stampa(RptLibro rpt) {

		try {
			// Il metodo estrae tutte le informazioni necessarie per poter
			// essere
			// in grado sottoscrivere la stampa
			String[] str = getArrayStampa(posizione.getChiave());

			Object[] obj = { rpt, str, posizione };
			frmposizione.stampa(obj);
		} catch (Throwable e) {
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * Funzione che viene lanciata nel momento in cui si clicca (si seleziona) un voce del tab
	 */
	public void stateChanged(ChangeEvent e) {
		
		if (!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM()))
			return;
		
		Messaggio messaggio = new Messaggio();
		frmposizione = (FrmPosizione) e.getSource();

		// Si puo' disegnare il tab solo se si e' cambiata la riga del tab
		// questa permette di porre a default i tab
		// nel caso non sia verificata si puo' cambiare solo riga
		// nel caso sia verificata si puo' sia cambiare riga che disegnare

		/* Disegno del tab --- inizio */
		int oldTab = frmposizione.getIndexOldTab();

		for (int i = 0; i < frmposizione.getTabCount(); i++) {
			if (i != oldTab) {
				frmposizione.setBackgroundAt(i, IConst.TABBED_DEFAULT_COLOR);
			}
			else
				frmposizione.setBackgroundAt(i, IConst.TABBED_SELECTED_COLOR);
		}

		/* Disegno del tab --- fine */
		if (oldTab == frmposizione.getIndexNewTab())
			return;

		GericoScrollPane pnl2 = (GericoScrollPane) frmposizione.getComponentAt(oldTab);
		PannelloPerTabbed pnl = (PannelloPerTabbed) pnl2.getViewport().getComponent(0);
		Component[] c = pnl.getComponents();
		annerisceCampi(c);

		// Controllo se sono stati rispettati i vincoli del quadro
		if (!posizione.eseguiControlliQuadro(pnl.getName())) {
			arrossaCampi();
			Vector lm = getListaMessErrori("");
			int resp = messaggio.lanciaMessaggio(MainCtrl.getFinestra(), lm);
			if (resp == 0) {
				trasferisciFuocoCampoErrato(pnl);
			} else if (resp == 1) {
				// Si passa comunque al nuovo tab
				if (!posizione.eseguiWarning(pnl.getName()))
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(), getListaMesWarning(""));
				frmposizione.setIndexOldTab(frmposizione.getIndexNewTab());
				frmposizione.setSelectedIndex(frmposizione.getIndexOldTab());
			}

		} else {
			if (!posizione.eseguiWarning(pnl.getName()))
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), getListaMesWarning(""));

			frmposizione.setIndexOldTab(frmposizione.getIndexNewTab());
			frmposizione.setSelectedIndex(frmposizione.getIndexOldTab());
		}
		
		
		/* Si procede alla creazione del recovery del file */
		creaRecovery();
	}
}
