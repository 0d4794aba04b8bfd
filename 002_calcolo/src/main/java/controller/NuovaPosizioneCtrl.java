/*
 * Runs the dialog that creates a new position key. esegui loads the installed documents, builds
 * the frame with a field panel and an icon panel of activity codes, and wires the listeners in
 * initialize. Key-release handlers on the fiscal code, activity code and year fields, and clicks
 * on icon buttons, each re-check controllaValiditaChiave and enable or disable the Fine button.
 * fine() runs its checks in a fixed order and only then builds a ChiaveStudio, stores it as the
 * selected key and sets continua. The handlers and fine() share the chosen values through
 * inherited setters and getters, so each handler must store its value before fine() reads it.
 */
package controller;

import zaldaNo.CodAttModel;
import zaldaNo.RangeNumericModel;

import common.Messaggio;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

import view.GericoToggleButton;

import viewWin.FrmIcone;
import viewWin.FrmPannelloSceltePosizione;
import viewWin.FrmSceltaPosizione;

/**
 * Dialogo per la selezione di una nuova chiave
 */
public class NuovaPosizioneCtrl extends SceltaPosizione {

	/**
	 * Created in esegui and filled in creaIcone; it holds one toggle button per activity code, and
	 * its ButtonGroup allows only one of them to be selected.
	 */
	private FrmIcone pannelloIcone = null;
	// Vettore dei documenti installati
	private Vector studiInstallati;
	/**
	 * Loaded in aggiungiPulsantiCodiciAttivita from immagini/studio2.gif under the working
	 * directory. The same instance is shared by every button.
	 */
	private ImageIcon icona;
	// Icona formata da solo contorno
	private ImageIcon iconaSelezione;
	// Numero di colonne presenti nel pannello icone
	private int numeroColonne = 0;
	// Numero di riga della finestra di icone attualmente posizionata al piu'
	// alto
	// Utilizzato per scorrere in successione le icone che hanno focus e che
	// sono fuori dalla viewport
	private int riga = 0;
	// true se l'archivio e' vuoto
	private boolean archivioVuoto = false;
	// indica se timere il pannello delle categorie di documenti visibile o no
	private boolean pannelloCodAttVisualizzato = true;

	// continua l'esecuzione del programma
	private boolean continua;
	
	// Tipo di reddito ricavato dal modello dichiarazione (2 per gli studi di lavoro autonomo, altrimenti 1)
	private int tipoReddito = 0;
	
	/**
	 * For a button with no explicit action command, getActionCommand returns the button text,
	 * which here is the activity code itself. When nuovoStudio is false, the fiscal code and
	 * progressive are cleared and Fine is disabled, so a new icon choice forces those fields to be
	 * typed again. The status bar shows the clicked button's tooltip, which is the study's name
	 * and description. Focus goes to Fine if the key is already complete, otherwise to the fiscal
	 * code field.
	 */
	private void actionCodiciAttivita(ActionEvent azione) {
		// Utilizzo di getActionCommand per recuperare l'elemento selezionato
		setCodiceAttivitaScelto(azione.getActionCommand().trim());
		pannelloCampi.getCodiceAttivita().setText(getCodiceAttivitaScelto());
		if (nuovoStudio) {
			
			if (controllaValiditaChiave(nuovoStudio)) {
				pannelloCampi.getPulsanteFine().setEnabled(true);
			}else {
				pannelloCampi.getPulsanteFine().setEnabled(false);
			}
		} else {
			pannelloCampi.getCodiceFiscale().setText("");
			pannelloCampi.getProgressivo().setText("");
			setCodiceFiscaleScelto("");
			setProgressivoScelto("");
			pannelloCampi.getPulsanteFine().setEnabled(false);
		}
		frmSceltaPosizione.getBarraDiStato().setText(
			((GericoToggleButton) azione.getSource()).getToolTipText());
			
		if (pannelloCampi.getPulsanteFine().isEnabled()) {
			pannelloCampi.getPulsanteFine().requestFocus();
		} else {
			pannelloCampi.getCodiceFiscale().requestFocus();
		}
	}

	/**
	 * Buttons are added in vector order, so a button's component index in the panel equals its
	 * position in the vector. riposizionaPannelloCodAtt relies on this when it uses the search
	 * index of the code document as a component index.
	 */
	private void aggiungiPulsantiCodiciAttivita(Vector vettoreCodiciAttivita) {
		GericoToggleButton pulsanteIcone;
		// Numero di bottoni creati
		int numeroPulsanti = 0;
		// Recupero le dimensioni del vettoreCodiciAttivita
		numeroPulsanti = vettoreCodiciAttivita.size();
		// Creo l'oggetto icona
		icona =
			new ImageIcon(
				new StringBuffer()
					.append(new File(" ").getAbsolutePath().trim())
					.append("immagini")
					.append(System.getProperty("file.separator"))
					.append("studio2.gif")
					.toString());
		// Ciclo per creare le icone
		for (int i = 0; i < numeroPulsanti; i++) {
			pulsanteIcone = new GericoToggleButton();
			String nomeStudio = (String) vettoreCodiciAttivita.elementAt(i);
			pulsanteIcone.setName(nomeStudio);
			pulsanteIcone.setSelectedIcon(iconaSelezione);
			pulsanteIcone.setDoubleBuffered(true);
			pulsanteIcone.setOpaque(false);
			pulsanteIcone.setFocusPainted(true);
			pulsanteIcone.setHorizontalTextPosition(SwingConstants.CENTER);
			pulsanteIcone.setSize(60, 70);
			pulsanteIcone.setMargin(new Insets(2, 5, 2, 5));
			pulsanteIcone.setText(nomeStudio);
			pulsanteIcone.setBackground(Color.orange);
			pulsanteIcone.setForeground(new Color(193, 25, 89));
			pulsanteIcone.setVerticalTextPosition(SwingConstants.BOTTOM);
			pulsanteIcone.setIcon(icona);
			pulsanteIcone.setBorderPainted(false);
			pulsanteIcone.setCursor(new Cursor(Cursor.HAND_CURSOR));
			// The tooltip comes from the map built in costruisciStruttureDatiNuovoStudio, looked
			// up by the button's name.
			pulsanteIcone.setMultiToolTipText(
				(String) getNomiStudi().get(nomeStudio), 70);
			pulsanteIcone.addActionListener(new ActionCodiciAttivita());
			pannelloIcone.gruppoCodiciAttivita.add(pulsanteIcone);
			pannelloIcone.getListaCodiciAttivitaJP().add(pulsanteIcone);
		}
	}

	/**
	 * Clears every chosen value and closes the frame without touching continua, so esegui returns
	 * whatever continua already held (false on a fresh instance).
	 */
	protected void annulla() {
		setCodiceAttivitaScelto("");
		setCodiceFiscaleScelto("");
		setProgressivoScelto("");
		setCodiciInBaseInf(null);
		frmSceltaPosizione.dispose();
	}

	/**
	 * Returns true for a fixed list of 11 study codes, compared without regard to case.
	 * controlloModDic requires these studies to use a model that checkNumber maps to 2. A null
	 * code throws NullPointerException.
	 */
	private boolean autonomo(String codiceStudio) {
		if	(codiceStudio.equalsIgnoreCase("SK04U") ||
			codiceStudio.equalsIgnoreCase("SK10U") ||
			codiceStudio.equalsIgnoreCase("SK18U") ||
			codiceStudio.equalsIgnoreCase("SK20U") ||
			codiceStudio.equalsIgnoreCase("SK05U") ||
			codiceStudio.equalsIgnoreCase("SK01U") ||
			codiceStudio.equalsIgnoreCase("SK06U") ||
			codiceStudio.equalsIgnoreCase("SK02U") ||
			codiceStudio.equalsIgnoreCase("SK22U") ||
			codiceStudio.equalsIgnoreCase("SK03U") || 
			codiceStudio.equalsIgnoreCase("SK17U"))
			return true;
		else
			return false;		
	}
	
	/**
	 * Sizes the icon panel from its first button. It assumes that layout has run; an empty panel
	 * keeps the fixed 180x210 size.
	 */
	private Dimension calcolaDimensioniPannello(JPanel pannello) {
		// Controllo l'altezza in base al contenuto
		int numpulsanti = pannello.getComponentCount();
		// The first button stands for all of them: every button is set to the same 60x70 size, so
		// its position and bounds give the row pitch.
		Component elemento = null;
		if (numpulsanti > 0) {
			elemento = (GericoToggleButton) pannello.getComponent(0);
		} else {
			return new Dimension(180, 210);
		}
		int posizioneY = elemento.getLocation().y;
		int x = elemento.getBounds().width;
		int altezza = elemento.getBounds().height;
		// One row step is the gap above the first button plus its height, for example 5 + 70 = 75.
		// The same value becomes the scroll bar's unit increment and the row offset used by
		// riposizionaPannelloCodAtt.
		setUnitIncrement(posizioneY + altezza);

		// With a panel 180 wide and buttons 60 wide, the panel fits 3 columns.
		int posizionex = posizioneY;
		// Le colonne si ricavano in base a dimensione del pannello, larghezza icone
		int colonne = pannello.getWidth() / x;
		// Se l'engine del layout e' sfasato e da una dimensione 0 in orizzontale
		if (colonne == 0) {
			colonne = colonne + 1;
		}
		setNumeroColonne(colonne);
		int rag = 0;
		if ((numpulsanti % colonne) > 0) {
			// Ci sono x icone che non formano la riga e quindi bisogna tenerle
			// in considerazione
			rag = 1;
		} else {
			rag = 0;
		}
		int righe = (numpulsanti / colonne) + rag;
		int h = posizionex;
		// Counts every row, including a partial one. With 10 buttons and 3 columns, the total is
		// 4 * (altezza + posizioneY), as righe is 4.
		int totale = righe * (altezza + posizioneY);

		// Continuing the 10-button example with posizioneY 5 and altezza 70: totale is 300, and
		// 305 > 210, so the height is 75 * 4 + 5 = 305. The width is 180 in every branch.
		if (totale + posizioneY > 210) {
			// Attenersi alla grandezza del pannello icone + un po' di scroll
			return new Dimension(180, (altezza + posizioneY) * righe + h);
		} else {
			return new Dimension(180, 210);
		}

	}


	/**
	 * Maps the model's combo index to an income type: indexes 1, 4 and 8 give 2, and any other
	 * index, including 0, gives 1.
	 */
	private int checkNumber(int modello) {
		int tipo = modello % 4;
		
		if ((modello == 1) || (modello == 4) || (modello == 8)) {
			return 2;
		}
		else
			return 1;
	}

	/**
	 * A typed fiscal code (isCodFisc true) requires a model index of 3 or less. A numeric code
	 * requires 4 or more. On a mismatch it shows an error and returns false.
	 */
	private boolean coerenzaModDic() {
		Messaggio messaggio = new Messaggio();
		if (getCodFiscDoc().isCodFisc()) {
			if (getModello() >= 4) {
				Vector vettoreMessaggio =
					preparaMessaggio(
						"E",
						"Il modello dichiarazione scelto non e' congruente "
							+ "con il codice fiscale digitato.");
				messaggio.lanciaMessaggio(frmSceltaPosizione, vettoreMessaggio);
				return false;
			}
		}
		else {
			if (getModello() <= 3) {
				Vector vettoreMessaggio =
					preparaMessaggio(
						"E",
						"Il modello dichiarazione scelto non e' congruente "
							+ "con il codice fiscale digitato.");
				messaggio.lanciaMessaggio(frmSceltaPosizione, vettoreMessaggio);
				return false;
			}
		}
		return true;
	}

	/**
	 * Runs on every key release in the year field. An empty field, or any value other than 2005,
	 * leaves Fine disabled. The year is stored only when the whole key is also valid.
	 */
	private void controllaAnno() {
		if (!pannelloCampi.getAnno().getText().equals("")) {
			int an = Integer.parseInt(pannelloCampi.getAnno().getText());
			if ((an == 2005) && controllaValiditaChiave(true)) {
				setAnno(an);
				pannelloCampi.getPulsanteFine().setEnabled(true);
			} else {
				pannelloCampi.getPulsanteFine().setEnabled(false);
			}
		} else {
			pannelloCampi.getPulsanteFine().setEnabled(false);
		}
	}

	/**
	 * The text field uses getCodFiscDoc as its document, so the substring normally takes the whole
	 * text. If it throws, cod stays empty and the code is treated as invalid.
	 */
	private void controllaCF(KeyEvent evento) {
		if (!filtroKeyTyped(evento)) {
			return;
		}
		String cod = "";
		try {
			cod =
				pannelloCampi.getCodiceFiscale().getText().substring(
					0,
					getCodFiscDoc().getLength());
		} catch (Exception ex) { //ignorare
			ex.printStackTrace();
		}
		// A valid numeric code shorter than 11 characters is left-padded with zeros, for example
		// "12345" becomes "00000012345".
		if (getCodFiscDoc().codiceValido(cod.toUpperCase())) {
			// Codice numerico di lunghezza minore, lo porto a 11 caratteri
			if ((!getCodFiscDoc().isCodFisc()) && (cod.length() < 11)) {
				while (cod.length() < 11)
					cod = "0" + cod;
			}
			setCodiceFiscaleScelto(cod);
		} else {
			setCodiceFiscaleScelto("");
		}
		if (controllaValiditaChiave(nuovoStudio)) {
			pannelloCampi.getPulsanteFine().setEnabled(true);
			setCodiceFiscaleScelto(cod);
		} else {
			pannelloCampi.getPulsanteFine().setEnabled(false);
		}
		// Enter confirms the dialog only when the preceding check has already enabled Fine.
		if (evento.getKeyCode() == KeyEvent.VK_ENTER) {
			setCodiceFiscaleScelto(cod);
			if (pannelloCampi.getPulsanteFine().isEnabled()) {
				fine();
			}
		}
		// The omocode flag is kept in step in three places: the checkbox, the code document and
		// the inherited flag. A code starting with a digit forces all three to false.
		if (pannelloCampi.getCodiceFiscale().getText().length() == 0) {
			pannelloCampi.getOmoCodice().setEnabled(true);
		} else {
			// Disabilito omocodia se il primo carattere e' numerico
			if (Character.isDigit(pannelloCampi.getCodiceFiscale().getText().charAt(0))) {
				pannelloCampi.getOmoCodice().setEnabled(false);
				pannelloCampi.getOmoCodice().setSelected(false);
				getCodFiscDoc().setOmo(false);
				setOmoCodice(false);
				
			} else {
				pannelloCampi.getOmoCodice().setEnabled(true);
				getCodFiscDoc().setOmo(
					pannelloCampi.getOmoCodice().isSelected());
				setOmoCodice(pannelloCampi.getOmoCodice().isSelected());
				
			}
		}
	}

	/**
	 * Runs from fine(). The checks run in this order, and the first failure stops them with its
	 * own message. The activity code is read from the field before the duplicate search because
	 * controlloRigaStudio compares against it. Progressive and year are stored only after the
	 * search passes.
	 */
	private boolean controllaPresenzaNuovoStudio() {
		if (!controllaProgrAnno()) {
			return false;
		}
		setCodiceAttivitaScelto(pannelloCampi.getCodiceAttivita().getText());
		if (!ricercaStudio()) {
			return false;
		}
		setProgressivoScelto(pannelloCampi.getProgressivo().getText());
		setAnno(Integer.parseInt(pannelloCampi.getAnno().getText()));
		if (!coerenzaModDic()) {
			return false;
		}
		if (!controlloModDic()) {
			return false;
		}
		// Se il codice digitato non e' un codice fiscale riporto il flag di omocodia a false
		if (!getCodFiscDoc().isCodFisc()) {
			getCodFiscDoc().setOmo(false);
			setOmoCodice(false);
		}
		return true;
	}


	/**
	 * An empty year is rejected here, as is any year other than 2005, and Integer.parseInt
	 * assumes the field holds digits.
	 */
	private boolean controllaProgrAnno() {
		Messaggio messaggio = new Messaggio();
		String anno = pannelloCampi.getAnno().getText();
		// A blank progressive returns focus to that field. The year is tested for emptiness before
		// parseInt, so an empty year gives a message rather than an exception.
		if (pannelloCampi.getProgressivo().getText().trim().equals("")) {
			Vector vettoreMessaggio =
				preparaMessaggio("E", "Inserire un numero di progressivo valido");
			messaggio.lanciaMessaggio(frmSceltaPosizione, vettoreMessaggio);
			pannelloCampi.getProgressivo().requestFocus();
			return false;
		} else if (
			(anno.equals(""))
				|| (Integer.parseInt(pannelloCampi.getAnno().getText()) != 2005)) {
			Vector vettoreMessaggio =
				preparaMessaggio("E", "Inserire un anno valido");
			messaggio.lanciaMessaggio(frmSceltaPosizione, vettoreMessaggio);
			return false;
		}
		return true;
	}

	/**
	 * Studies accepted by doppioCont take any model and record its income type in tipoReddito,
	 * which fine() copies into the key. For other studies tipoReddito keeps its earlier value.
	 * Example: model index 4 gives numModello 2, so a study in the autonomo list passes and any
	 * other study gets the error.
	 */
	private boolean controlloModDic() {
		int modello = getModello();
		String codStudio = null;
		codStudio = CodAttModel.getCodiceStudio(getCodiceAttivitaScelto());
		int numModello = checkNumber(modello);
		if (doppioCont(codStudio)) {
			tipoReddito = numModello;
			return true;
		} 
		else {
			if (autonomo(codStudio)) {
				if ((numModello==2)) 
					return true;
			}
			else {
				if (numModello==1) 
					return true;
			}
		}
		Messaggio messaggio = new Messaggio();
		Vector vettoreMessaggio =
			preparaMessaggio(
				"E",
				"Il modello dichiarazione non e' congruente con lo studio ");
		messaggio.lanciaMessaggio(frmSceltaPosizione, vettoreMessaggio);
		return false;
	}

	/**
	 * Returns true unless the row matches the chosen activity code, fiscal code, progressive and
	 * year all at once. For a matching row not flagged as deleted it always returns false after
	 * the message; focus returns to the progressive only when the message returns 0. For a deleted
	 * row it returns true only when the question's answer returns 0, allowing the progressive to
	 * be reused.
	 */
	private boolean controlloRigaStudio(
		RigaPosizioneSet rig,
		String progressivo,
		String anno) {
		boolean ok = true;
		if (!rig.getCodiceAttivita().equals(getCodiceAttivitaScelto())) {
			return ok;
		} else if (!rig.getCodFiscale().equals(getCodiceFiscaleScelto())) {
			return ok;
		} else if (!rig.getProgressivo().equals(progressivo)) {
			return ok;
		} else if (rig.getAnnomodello().equals(anno)) {
			Vector vettoreMessaggio = new Vector();
			Messaggio messaggio = new Messaggio();			
			if (rig.getFlagEliminato().equals("0") 	) {
				vettoreMessaggio =
					preparaMessaggio(
						"E",
						"Per il codice fiscale ed il codice attivita' inseriti il progressivo "
							+ "digitato esiste gia'. Inserirne uno diverso");
				if (messaggio.lanciaMessaggio(frmSceltaPosizione, vettoreMessaggio) != 0)
					return false;
				pannelloCampi.getProgressivo().requestFocus();
				return false;
			} else {
				vettoreMessaggio =
					preparaMessaggio(
						"Q",
						"La posizione e' stata eliminata. "
							+ "Si desidera riutilizzarne il progressivo ?");
				if (messaggio.lanciaMessaggio(frmSceltaPosizione, vettoreMessaggio) != 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Each element of studiInstallati is a String[] whose indexes 0, 1 and 2 hold the code,
	 * description and name. The name map is keyed by the trimmed code and holds "NAME -
	 * DESCRIPTION" in upper case. An empty vector sets only archivioVuoto and leaves the other
	 * structures unset.
	 */
	private void costruisciStruttureDatiNuovoStudio() {
		if (studiInstallati.size() != 0) {
			String[] riga;
			String codStud = null;
			String descrStud = null;
			String nomeStud = null;
			Hashtable dizionarioStudi = new Hashtable();
			Vector codiciStudiHashtable = studiInstallati;

			Vector listaCodiciAttivita = new Vector();
			String codStud1 = "";
			for (int i = 0; i < studiInstallati.size(); i++) {
				riga = (String[]) codiciStudiHashtable.elementAt(i);
				codStud = riga[0];
				codStud1 = codStud;
				listaCodiciAttivita.addElement(codStud1);
				descrStud = riga[1].toUpperCase();
				nomeStud = riga[2].toUpperCase();
				dizionarioStudi.put(
					codStud.trim(),
					nomeStud + " - " + descrStud);
			}
			setCodiciAttivitaVect(listaCodiciAttivita);
			setNomiStudi(dizionarioStudi);
			// The same rows feed the per-code vectors built by
			// costruisciStruttureDatiStudiInArchivio.
			costruisciStruttureDatiStudiInArchivio(studiInstallati);
		} else {
			archivioVuoto = true;
		}
	}


	/**
	 * Keeps only the first row for each code, whereas the name map above keeps the last one. The
	 * vector stored for a code holds riga[1] then riga[2].
	 */
	private void costruisciStruttureDatiStudiInArchivio(Vector cods) {
		int dimensioneUtile = cods.size();
		String[] riga;
		String codiciAttivita = null;
		Hashtable codFiscProg = new Hashtable();
		Vector codiciInBaseInf = new Vector();
		for (int i = 0; i < dimensioneUtile; i++) {
			riga = (String[]) cods.elementAt(i);
			codiciAttivita = riga[0];
			if (codiciInBaseInf.indexOf(codiciAttivita) == -1) {
				codiciInBaseInf.addElement(codiciAttivita);
				codFiscProg.put(
					codiciAttivita,
					creaVettoreNomeDescrizione(riga[1], riga[2]));
			}
		}
		setCodiciInBaseInf(codiciInBaseInf);
		setCodFiscProg(codFiscProg);
	}
	/**
	 * The order matters. The data structures must exist before the buttons are made. addNotify and
	 * validate give the buttons real bounds, which calcolaDimensioniPannello reads. The resulting
	 * unit increment is ready only after that call. The search vector lets the code document
	 * report the index of the typed code.
	 */
	private void creaIcone() {
		costruisciStruttureDatiNuovoStudio();
		aggiungiPulsantiCodiciAttivita(getCodiciAttivitaVect());
		frmSceltaPosizione.addNotify();
		pannelloIcone.getListaCodiciAttivitaJP().validate();
		// Dimensiono il pannello icone
		Dimension d = null;
		d =
			calcolaDimensioniPannello(
				pannelloIcone.getListaCodiciAttivitaJP());
		pannelloIcone.getListaCodiciAttivitaJP().setPreferredSize(d);
		// Imposto le dimensioni della barra di scorrimento verticale dei documenti
		pannelloIcone.getCodiciAttivitaJSP().getVerticalScrollBar().setUnitIncrement(
			getUnitIncrement());
		pannelloIcone
			.getCodiciAttivitaJSP()
			.getHorizontalScrollBar()
			.setUnitIncrement(
			20);
		// Inserisco il vettore di singole parole nell'oggetto stringa formattata					
		getCodAttDoc().setSearchVector(getCodiciAttivitaVect());
	}


	/**
	 * Returns a two-element vector: the first argument at index 0 and the second at index 1.
	 */
	private Vector creaVettoreNomeDescrizione(String nome, String descr) {
		Vector vett = new Vector();
		vett.addElement(nome);
		vett.addElement(descr);
		return vett;
	}

	/**
	 * Esegue il dialogo e legge gli eventi. Restituisce l'esito della
	 * creazione della posizione, falso se non ci sono documenti installati.
	 */
	public boolean esegui(JFrame frameChiamante) {
		// A null result means no dialog is built and the method returns false.
		studiInstallati = new PosizioneSet().getDocumentiInstallati();
		if (studiInstallati != null) {
			frmSceltaPosizione =
				new FrmSceltaPosizione(
					frameChiamante,
					"Creazione di una nuova posizione");
			frmSceltaPosizione.setTitle("Creazione di una nuova posizione");
			frmSceltaPosizione.getBarraDiStato().setText("Posizioni presenti in Archivio");
			frmSceltaPosizione.setResizable(false);
			pannelloCampi = new FrmPannelloSceltePosizione(nuovoStudio);
			pannelloIcone = new FrmIcone(nuovoStudio);
			// initialize builds and shows the frame. continua is read after that call returns, and
			// only fine() sets it.
			initialize();
			return continua;
		}
		return false;
	}

	/**
	 * Reached from the Fine button and from Enter in the text fields. The first check stops Enter
	 * from bypassing a disabled button. A failed validation leaves the dialog open with premutoOk
	 * false.
	 */
	protected void fine() {

		if (!pannelloCampi.getPulsanteFine().isEnabled()) {
			return;
		}
		if (!controllaPresenzaNuovoStudio()) {
			premutoOk = false;
			return;
		}
		
		
		String codStudio =
			CodAttModel.getCodiceStudio(getCodiceAttivitaScelto());
		String descrizione =
			CodAttModel.getDescrizione(getCodiceAttivitaScelto());
		chiaveStudio =
			new ChiaveStudio(
				getCodiceFiscaleScelto(),
				getAnno(),
				getCodiceAttivitaScelto(),
				getProgressivoScelto(),
				codStudio);
		// The model is stored as the decimal string of its combo index.
		chiaveStudio.setModelloDic(String.valueOf(getModello()));
		chiaveStudio.setOmocodice(getOmoCodice());
		chiaveStudio.setEuro(getEuro());
		chiaveStudio.setDescrCodAtt(descrizione);
		chiaveStudio.setTipoReddito(tipoReddito);
		
		// The key becomes visible through getChiaveSelezionata only after every check has passed.
		chiaveSelezionata = chiaveStudio;
		continua = controlloOperazione(chiaveSelezionata);
		frmSceltaPosizione.dispose();
		
	}

	protected ChiaveStudio getChiaveSelezionata() {
		return chiaveSelezionata;
	}

	private int getNumeroColonne() {
		return numeroColonne;
	}

	private int getRiga() {
		return riga;
	}
	private int getUnitIncrement() {
		return unitIncrement;
	}

	/**
	 * Fine starts disabled and is enabled only by the key-release and icon handlers. The custom
	 * documents are installed before the key listeners that read them.
	 */
	private void initialize() {
		pannelloCampi.getPulsanteFine().setEnabled(false);
		pannelloCampi.getPulsanteFine().addActionListener(
			new ActionPulsanti());
		pannelloCampi.getPulsanteFine().addMouseListener(
			new MouseCampi(
				this));
		pannelloCampi.getPulsanteFine().addFocusListener(
			new FocusManagerFine(
				this));
		pannelloCampi.getPulsanteAnnulla().addActionListener(
			new ActionPulsanti());
		pannelloCampi.getPulsanteAnnulla().addMouseListener(
			new MouseCampi(
				this));
		pannelloCampi.getPulsanteAnnulla().addFocusListener(
			new FocusManagerAnnulla(
				this));
		pannelloCampi.getModello().addItemListener(new ItemModello());
		pannelloCampi.getModello().updateUI();
		pannelloCampi.getModello().setVisible(true);
		pannelloCampi.getModelloJL().setVisible(true);
		pannelloCampi.getEuroCK().addItemListener(new ItemModello());
		pannelloCampi.getOmoCodice().addActionListener(new ActionPulsanti());
		// Euro is preselected and the lira option is disabled, so the euro flag starts true
		// through the item listener.
		pannelloCampi.getEuroCK().setSelected(true);
		pannelloCampi.getLiraCK().setEnabled(false);

		pannelloCampi.getCodiceAttivita().addActionListener(
			new ActionPulsanti());
		pannelloCampi.getCodiceAttivita().setDocument(getCodAttDoc());
		pannelloCampi.getCodiceAttivita().addKeyListener(
			new KeyTextCodiciAttivita(this));
		pannelloCampi.getCodiceFiscale().addActionListener(
			new ActionPulsanti());
		pannelloCampi.getCodiceFiscale().setDocument(getCodFiscDoc());
		pannelloCampi.getCodiceFiscale().addKeyListener(
			new KeyTextCodiciFiscali(this));
		pannelloCampi.getProgressivo().setVisible(true);
		pannelloCampi.getProgressivoJL().setVisible(true);
		// Installs a RangeNumericModel built with the values 2, 1L and 99L. The empty insertString
		// right after it changes no text, and any exception it throws is ignored.
		pannelloCampi.getProgressivo().setDocument(
			new RangeNumericModel(
				"Progressivo",
				"Progressivo",
				2,
				1L,
				99L));
		try {
			pannelloCampi.getProgressivo().getDocument().insertString(0, "", null);
		} catch (Exception e) {
		}
		pannelloCampi.getAnno().setDocument(
			new RangeNumericModel("Anno", "Anno", 4, 0L, 2099L));
		pannelloCampi.getAnno().addKeyListener(new KeyTextAnno(this));
		// Presets the year to 2005, the only value controllaAnno and controllaProgrAnno accept.
		pannelloCampi.getAnno().setText(String.valueOf(2005));

		frmSceltaPosizione.getPannelloContenitore().add(
			pannelloCampi,
			BorderLayout.CENTER);
		frmSceltaPosizione.getPannelloContenitore().add(
			pannelloIcone,
			BorderLayout.WEST);
		//Dimensioni del pannello di campi
		pannelloCampi.setPreferredSize(new Dimension(280, 430));
		//Dimensioni del pannello di icone
		pannelloIcone.setPreferredSize(new Dimension(240, 230));
		// Carica le icone dei codici di attivita' all'interno del pannello 
		creaIcone();
		frmSceltaPosizione.setLocation(
			MetodiUtili.centraFinestra(frmSceltaPosizione.getSize()));
		//La prima operazione da svolgere e' l'impostazione (o la selezione di uno studio precedente)
		pannelloCampi.getCodiceFiscale().requestFocus();
		// Centring and the initial focus request come before the frame is shown.
		frmSceltaPosizione.setVisible(true);
	}
	/**
	 * The model value stored is the combo's selected index, which checkNumber and coerenzaModDic
	 * test numerically.
	 */
	private void itemModello(ItemEvent ev) {
		if (ev.getSource() == pannelloCampi.getEuroCK()) {
			euro = pannelloCampi.getEuroCK().isSelected();
		} else if (ev.getSource() == pannelloCampi.getModello()) {
			setModello(pannelloCampi.getModello().getSelectedIndex());
		}
	}
	/**
	 * Scans every stored position and stops at the first row for which controlloRigaStudio returns
	 * false. A null list counts as no conflict.
	 */
	private boolean ricercaStudio() {
		PosizioneSet posizione = new PosizioneSet();
		RigaPosizioneSet riga = new RigaPosizioneSet();
		Vector righe = new Vector();
		String anno = pannelloCampi.getAnno().getText();
		String progressivo = pannelloCampi.getProgressivo().getText();
		righe = posizione.getDocumenti();
		boolean ok = true;
		int i = 0;
		if (righe != null) {
			while ((i < righe.size()) && ok) {
				ok =
					controlloRigaStudio(
						(RigaPosizioneSet) righe.elementAt(i),
						progressivo,
						anno);
				i++;
			}
		}
		return ok;
	}

	/**
	 * Runs on key release in the activity code field. For Backspace the text is read without its
	 * last character. A valid code shows its name in the status bar. Any other text clears the
	 * chosen code and disables Fine.
	 */
	private void riposizionaPannelloCodAtt(
		Vector codiciAtt,
		KeyEvent evento) {
		if (!filtroKeyTyped(evento)) {
			return;
		}
		int valido = 1;
		String str = "";
		try {
			if (evento.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
				if (getCodAttDoc().getLength() != 0) {
					str =
						getCodAttDoc().getText(
							0,
							getCodAttDoc().getLength() - 1);
				} else {
					str = getCodAttDoc().getText(0, getCodAttDoc().getLength());
				}
			} else {
				str = getCodAttDoc().getText(0, getCodAttDoc().getLength());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (getCodAttDoc().codiceValido(str.toUpperCase())) {
			setCodiceAttivitaScelto(str);
			String nomeStudio =
				(String) getNomiStudi().get(str.toUpperCase());
			frmSceltaPosizione.getBarraDiStato().setText(nomeStudio);
		} else {
			setCodiceAttivitaScelto("");
			frmSceltaPosizione.getBarraDiStato().setText("");
			valido = 0;
		}
		if (valido != 0 && controllaValiditaChiave(nuovoStudio)) {
			pannelloCampi.getPulsanteFine().setEnabled(true);
		} else {
			pannelloCampi.getPulsanteFine().setEnabled(false);
		}
		if (evento.getKeyCode() == KeyEvent.VK_ENTER) {
			if (pannelloCampi.getPulsanteFine().isEnabled()) {
				fine();
			}
		}
		// Syncs the icon panel only when the code document reports a matching index.
		if (getCodAttDoc().getIndex() != -1 && pannelloCodAttVisualizzato) {
			if (str.equals("")) {
				// Il campo del documento e' vuoto
				AbstractButton bottone =
					(JToggleButton) pannelloIcone
						.getListaCodiciAttivitaJP()
						.getComponent(getCodAttDoc().getIndex());
				// Se il pulsante e' attivo lo disattivo
				if (bottone.isSelected()) {
					// A Swing ButtonGroup ignores an attempt to deselect its selected button. So
					// the button is taken out of the group, deselected, and put back.
					pannelloIcone.gruppoCodiciAttivita.remove(bottone);
					// Disattivo il pulsante nel gruppo per poter
					// attivare un diverso pulsante
					bottone.setSelected(false);
					pannelloIcone.gruppoCodiciAttivita.add(bottone);
				}
			} else {
				// Scrolls to the matching button's row, clamped to the largest scroll offset.
				// Example: index 7 with 3 columns is row 2; at a step of 75 that gives 150. With a
				// preferred height of 305 and a viewport 200 high, the clamp is 105, so the view
				// moves to 105.
				setRiga(getCodAttDoc().getIndex() / getNumeroColonne());
				int x = getRiga() * getUnitIncrement();
				// Altezza pannello icone - altezza viewport = massimo scorrimento verticale
				int ordinataMassima =
					pannelloIcone.getListaCodiciAttivitaJP().getPreferredSize().height
						- pannelloIcone.getCodiciAttivitaJSP().getViewport().getBounds().height;
				if (x > ordinataMassima) {
					pannelloIcone.getCodiciAttivitaJSP().getViewport().setViewPosition(
						new Point(0, ordinataMassima));
				} else
					pannelloIcone.getCodiciAttivitaJSP().getViewport().setViewPosition(
						new Point(0, x));
				((JToggleButton) pannelloIcone.getListaCodiciAttivitaJP().getComponent(
					getCodAttDoc().getIndex())).setSelected(
					true);
			}
		}
	}
	private void setNumeroColonne(int numero) {
		numeroColonne = numero;
	}

	private void setRiga(int nuovaRiga) {
		riga = nuovaRiga;
	}

	/**
	 * Forwards icon button clicks to actionCodiciAttivita.
	 */
	protected class ActionCodiciAttivita implements ActionListener {
		public void actionPerformed(ActionEvent ev) {
			actionCodiciAttivita(ev);
		}
	}

	/**
	 * Used for both the model combo and the euro checkbox; itemModello tells them apart by the
	 * event source.
	 */
	protected class ItemModello implements ItemListener {
		public void itemStateChanged(ItemEvent ev) {
			itemModello(ev);
		}
	}

	/**
	 * Listens on key release, so the year field already holds the new text when controllaAnno
	 * reads it.
	 */
	protected static class KeyTextAnno extends KeyAdapter {
		private final NuovaPosizioneCtrl ctrl;
		protected KeyTextAnno(NuovaPosizioneCtrl ctrl) {
			this.ctrl = ctrl;
		}
		public void keyReleased(KeyEvent ev) {
			ctrl.controllaAnno();
		}
	}
	/**
	 * Forwards key releases in the activity code field to riposizionaPannelloCodAtt together with
	 * the current code vector.
	 */
	protected static class KeyTextCodiciAttivita extends KeyAdapter {
		private final NuovaPosizioneCtrl ctrl;
		protected KeyTextCodiciAttivita(NuovaPosizioneCtrl ctrl) {
			this.ctrl = ctrl;
		}
		public void keyReleased(KeyEvent ev) {
			ctrl.riposizionaPannelloCodAtt(ctrl.getCodiciAttivitaVect(), ev);
		}
	}

	/**
	 * Forwards key releases in the fiscal code field to controllaCF.
	 */
	protected static class KeyTextCodiciFiscali extends KeyAdapter {
		private final NuovaPosizioneCtrl ctrl;
		protected KeyTextCodiciFiscali(NuovaPosizioneCtrl ctrl) {
			this.ctrl = ctrl;
		}
		public void keyReleased(KeyEvent ev) {
			ctrl.controllaCF(ev);
		}
	}
	
	/**
	 * Forwards key presses to spostaCursore through the controller it holds.
	 */
	protected static class KeyTextProgressivo extends KeyAdapter {
		private final NuovaPosizioneCtrl ctrl;
		protected KeyTextProgressivo(NuovaPosizioneCtrl ctrl) {
			this.ctrl = ctrl;
		}
		public void keyPressed(KeyEvent ev) {
			ctrl.spostaCursore(ev);
		}
	}
}
