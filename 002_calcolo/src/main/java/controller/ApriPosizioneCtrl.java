/*
 * Runs a dialog for choosing a stored position, either to open it or to delete it. A position is
 * identified by fiscal code, model year, activity code and progressive number, and the user can
 * type these into four fields or click a four-level tree. esegui or eseguiElimina must come first:
 * they load the non-deleted keys, build the frame, the field panel and the tree, then call
 * inizializza to wire the listeners and show the window. Key listeners copy typed values into the
 * chosen-value fields inherited from SceltaPosizione. Focus-lost calls selezionaNodo to move the
 * tree selection, and valueChanged writes a clicked tree path back into the fields. fine validates
 * the four values and, on success, stores the key and closes the dialog.
 */
package controller;

import zaldaNo.CodAttModel;
import zaldaNo.ProgressivoStudioModel;
import zaldaNo.RangeNumericModel;

import common.Messaggio;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

import viewWin.FrmAlbero;
import viewWin.FrmPannelloSceltePosizione;
import viewWin.FrmSceltaPosizione;

// Classe Controller che gestisce la apertura di un documento preesistente

public class ApriPosizioneCtrl extends SceltaPosizione implements TreeSelectionListener {

	private FrmAlbero alberoStudi = null;
	/**
	 * Label suffixes for tree levels one to four. selezionaNodo appends them to the typed values
	 * to match node labels, and valueChanged removes them by length, so a node label must end with
	 * exactly this text.
	 */
	private String CF = " (Cod. fisc.)", AA = " (Anno)", CA = " (Cod.Att.)", PR = " (Progr.)";
	/**
	 * When true, valueChanged ignores one selection event and resets the flag.
	 */
	private boolean locked = false;
	/**
	 * Keys of every non-deleted archived position, filled by leggiChiaviPresenti and handed to
	 * FrmAlbero to build the tree.
	 */
	private Vector chiaviPresenti = new Vector();
	protected ChiaveStudio chiaveSelezionata;
	/**
	 * Result of doppioCont for the study code of the chosen key, set only when fine succeeds.
	 */
	public boolean dopCont = false;

	public ApriPosizioneCtrl() {
		super();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(pannelloCampi.getPulsanteAvanti())) {
			premutoOk = true;
			fine();
		}

		if (e.getActionCommand().equals(pannelloCampi.getPulsanteFine())) {
			premutoOk = false;
		}
	}

	/**
	 * Clears the chosen codes and closes the dialog without setting chiaveSelezionata.
	 */
	protected void annulla() {
		this.setCodiceAttivitaScelto("");
		this.setCodiceFiscaleScelto("");
		this.setProgressivoScelto("");
		this.setCodiciInBaseInf(null);
		frmSceltaPosizione.dispose();
	}

	/**
	 * The node is only checked for null; when it is non-null, the selection moves to the first
	 * visible tree row. A missing parent level (null) leaves the selection unchanged.
	 */
	private void chiudiCartella(DefaultMutableTreeNode nod) {
		if (nod != null) {
			alberoStudi.getTree().setSelectionRow(0);
		}
		return;
	}

	private void controllaCA(KeyEvent evt) {
		String cod = "";
		String nome;
		// filtroKeyTyped in the parent decides whether this key is processed at all.
		if (!this.filtroKeyTyped(evt))
			return;
		if ((evt.getKeyCode() >= KeyEvent.VK_0 && evt.getKeyCode() <= KeyEvent.VK_9) ||
				(evt.getKeyCode() >= KeyEvent.VK_A && evt.getKeyCode() <= KeyEvent.VK_Z) ||
				(evt.getKeyCode() >= KeyEvent.VK_NUMPAD0 && evt.getKeyCode() <= KeyEvent.VK_NUMPAD9)) {
			nome = "";
			switch (evt.getKeyCode()) {
				case KeyEvent.VK_NUMPAD0:
					nome = "0";
					break;
				case KeyEvent.VK_NUMPAD1:
					nome = "1";
					break;
				case KeyEvent.VK_NUMPAD2:
					nome = "2";
					break;
				case KeyEvent.VK_NUMPAD3:
					nome = "3";
					break;
				case KeyEvent.VK_NUMPAD4:
					nome = "4";
					break;
				case KeyEvent.VK_NUMPAD5:
					nome = "5";
					break;
				case KeyEvent.VK_NUMPAD6:
					nome = "6";
					break;
				case KeyEvent.VK_NUMPAD7:
					nome = "7";
					break;
				case KeyEvent.VK_NUMPAD8:
					nome = "8";
					break;
				case KeyEvent.VK_NUMPAD9:
					nome = "9";
					break;
				default:
					nome = KeyEvent.getKeyText(evt.getKeyCode()).toUpperCase();
					break;
			}

		}
		cod = "";
		try {
			// On backspace, the document text is read without its last character; an empty
			// document is read whole, because a length of -1 would make getText fail.
			if (evt.getKeyCode() == evt.VK_BACK_SPACE) {
				if (this.getCodAttDoc().getLength() != 0)
					cod = this.getCodAttDoc().getText(0, this.getCodAttDoc().getLength() - 1);
				else
					cod = this.getCodAttDoc().getText(0, this.getCodAttDoc().getLength());
			} else
				cod = this.getCodAttDoc().getText(0, this.getCodAttDoc().getLength());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The code is checked in upper case but stored as typed; an invalid code empties the
		// choice, so fine later reports incomplete data.
		if (this.getCodAttDoc().codiceValido(cod.toUpperCase())) {
			codiceAttivitaScelto = cod;
		} else
			codiceAttivitaScelto = "";

		// Enter confirms the choice only while the Fine button is enabled.
		if (evt.getKeyCode() == evt.VK_ENTER && pannelloCampi.getPulsanteFine().isEnabled())
			fine();
	}

	// controlla che il codice sia valido; se non e' un codice fiscale personale
	// e ha meno di 11 caratteri lo riempie di zeri davanti.
	private void controllaCF(KeyEvent evt) {
		String cod = "";

		if (!this.filtroKeyTyped(evt))
			return;
		try {
			// Reads the field text up to the document length, so the value matches what the
			// document holds.
			cod = pannelloCampi.getCodiceFiscale().getText().substring(0, this.getCodFiscDoc().getLength());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (this.getCodFiscDoc().codiceValido(cod.toUpperCase())) {
			// Example: a non-personal code "12345" becomes "00000012345", six zeros added for
			// eleven characters.
			if (!getCodFiscDoc().isCodFisc())
				if (cod.length() < 11)
					while (cod.length() < 11)
						cod = "0" + cod;
			super.setCodiceFiscaleScelto(cod);
		} else {
			super.setCodiceFiscaleScelto("");
		}

		if (evt.getKeyCode() == evt.VK_ENTER && pannelloCampi.getPulsanteFine().isEnabled())
			fine();
	}

	/**
	 * Returns true for study sm03c with activity code 52627 or 52635, for any study whose name
	 * starts with "sg69" (case-sensitive, unlike the other two tests), and for sd13u with year
	 * 2004. fine refuses to open those.
	 */
	private boolean controllaStudiAggiornamento(String nomeFile) {
		boolean aggiornare = false;
		if ((nomeFile.equalsIgnoreCase("sm03c")
				&& (this.codiceAttivitaScelto.equals("52627") || this.codiceAttivitaScelto.equals("52635")))
				|| (nomeFile.startsWith("sg69"))
				|| (nomeFile.equalsIgnoreCase("sd13u") && this.getAnno() == 2004)) {
			aggiornare = true;
		}
		return aggiornare;
	}

	/**
	 * Mostra la finestra di apertura di una posizione esistente.
	 * 
	 * @param padre
	 *            Frame Genitore.
	 * @return boolean che indica se sono presenti posizioni in archivio
	 */
	public boolean esegui(JFrame padre) {
		// No window is built when the archive has no usable position; the caller gets false and
		// leggiChiaviPresenti has already shown a message.
		if (this.leggiChiaviPresenti(padre)) {
			frmSceltaPosizione = new FrmSceltaPosizione(padre, "Apertura posizione esistente");
			frmSceltaPosizione.setTitle("Apertura posizione esistente");
			frmSceltaPosizione.getBarraDiStato().setText("Posizioni presenti in Archivio");
			frmSceltaPosizione.setResizable(false);
			pannelloCampi = new FrmPannelloSceltePosizione(false);
			// The tree is built from the keys just loaded, and this controller listens to its
			// selection through valueChanged.
			alberoStudi = new FrmAlbero(chiaviPresenti);
			alberoStudi.getTree().addTreeSelectionListener(this);
			inizializza();
			return true;
		} else
			return false;
	}

	/**
	 * Mostra la finestra di scelta della posizione da eliminare.
	 * 
	 * @param padre
	 *            Frame Genitore.
	 * @return boolean che indica se sono presenti posizioni in archivio
	 */
	public boolean eseguiElimina(JFrame padre) {
		// The delete mode flag is set before loading, so it stays true even when false is
		// returned.
		elimina = true;
		if (this.leggiChiaviPresenti(padre)) {
			// The constructor title is replaced at once by the setTitle call below.
			frmSceltaPosizione = new FrmSceltaPosizione(padre, "Apertura posizione esistente");
			frmSceltaPosizione.setTitle("Scelta posizione da eliminare");
			frmSceltaPosizione.getBarraDiStato().setText("Posizioni presenti in Archivio");
			frmSceltaPosizione.setResizable(false);
			pannelloCampi = new FrmPannelloSceltePosizione(false);
			alberoStudi = new FrmAlbero(chiaviPresenti);
			alberoStudi.getTree().addTreeSelectionListener(this);
			inizializza();
			return true;
		} else
			return false;
	}

	protected void fine() {
		Messaggio oggettoMess = new Messaggio();
		Vector ver = new Vector();
		// All four values must be non-empty. The year is checked on the field text, the other
		// three on the chosen values held by the controller.
		if (!(codiceFiscaleScelto.equals("") ||
				pannelloCampi.getAnno().getText().equals("") ||
				codiceAttivitaScelto.equals("") ||
				progressivoScelto.equals(""))) {
			String progSc = "";
			try {
				// A NumberFormatException from reading the progressive gives the same
				// incomplete-data error and keeps the dialog open.
				progSc = this.getProgressivoScelto();
			} catch (NumberFormatException nfe) {
				ver = preparaMessaggio("E", " Dati incompleti o non corretti.");
				oggettoMess.lanciaMessaggio(frmSceltaPosizione, ver);
				return;
			}
			// The study name comes from the activity code and is part of the key used for the
			// archive lookup.
			String nomeStudio = CodAttModel.getCodiceStudio(this.getCodiceAttivitaScelto());
			ChiaveStudio st = new ChiaveStudio(this.getCodiceFiscaleScelto(), this.getAnno(), this
					.getCodiceAttivitaScelto(), progSc, nomeStudio);
			boolean cont = controllaStudiAggiornamento(nomeStudio);
			if (cont) {
				ver = preparaMessaggio("E", "Lo studio pu\u00f2 essere aperto solo con anno modello 2003.");
				oggettoMess.lanciaMessaggio(frmSceltaPosizione, ver);
				return;
			}
			// Only keys present in the archive go on; every error path returns without disposing,
			// so the user can correct the fields.
			if (controllaPresenzaChiave(st)) {
				PosizioneSet posZ = new PosizioneSet();
				String elimina = posZ.getDocumento(st).getFlagEliminato();
				String trasfer = posZ.getDocumento(st).getFlagTrasferito();
				// A position flagged "1" as deleted is always blocked.
				if (elimina.equals("1")) {
					ver = preparaMessaggio("I", "La posizione e' stata eliminata. Operazione non consentita.");
					oggettoMess.lanciaMessaggio(frmSceltaPosizione, ver);
					return;
				}
				if (trasfer.equals("1")) {
					// For a transferred position the user is asked to confirm; answer 1 aborts,
					// and any other answer sets keyStudio and continues.
					int res = oggettoMess.lanciaMessaggio(frmSceltaPosizione, preparaMessaggio("Q",
							"La posizione e' stata trasferita. Si vuole procedere con l'operazione? "));
					if (res == 1) {
						return;
					} else
						keyStudio = st;
				} else
					keyStudio = st;
				// controlloOperazione can still cancel after keyStudio has been set.
				if (!controlloOperazione(st))
					return;
				String descrCodAtt = CodAttModel.getDescrizione(this.getCodiceAttivitaScelto());
				// chiaveSelezionata is only assigned here, after every check has passed; the
				// caller reads it through getChiaveSelezionata once the dialog is gone.
				chiaveSelezionata = st;
				chiaveSelezionata.setDescrCodAtt(descrCodAtt);
				dopCont = doppioCont(chiaveSelezionata.getCodiceStudio());
				frmSceltaPosizione.dispose();
				return;
			} else {
				ver = preparaMessaggio("E", "Posizione non presente in archivio.");
				oggettoMess.lanciaMessaggio(frmSceltaPosizione, ver);
				return;
			}
		} else {
			ver = preparaMessaggio("E", " Dati incompleti o non corretti.");
			oggettoMess.lanciaMessaggio(frmSceltaPosizione, ver);
			return;
		}
	}

	protected ChiaveStudio getChiaveSelezionata() {
		return chiaveSelezionata;
	}

	/**
	 * Configures the field panel for this dialog: it hides the model, omocode and wizard
	 * navigation controls, installs validating documents and listeners on the four fields, then
	 * lays out and shows the window.
	 */
	private void inizializza() {
		pannelloCampi.getPulsanteFine().setEnabled(true);
		pannelloCampi.getPulsanteFine().addActionListener(new ActionPulsanti());
		pannelloCampi.getPulsanteFine().addMouseListener(new MouseCampi(this));
		pannelloCampi.getPulsanteFine().addFocusListener(new FocusManagerFine(this));
		pannelloCampi.getPulsanteAnnulla().addActionListener(new ActionPulsanti());
		pannelloCampi.getPulsanteAnnulla().addMouseListener(new MouseCampi(this));
		pannelloCampi.getPulsanteAnnulla().addFocusListener(new FocusManagerAnnulla(this));
		pannelloCampi.getModello().setVisible(false);
		pannelloCampi.getModelloJL().setVisible(false);
		pannelloCampi.getCodiceFiscale().setEnabled(true);
		pannelloCampi.getCodiceFiscaleJL().setEnabled(true);
		pannelloCampi.getProgressivo().setEnabled(true);
		pannelloCampi.getProgressivoJL().setEnabled(true);
		pannelloCampi.getPulsanteAvanti().setVisible(false);
		pannelloCampi.getPulsanteIndietro().setVisible(false);
		pannelloCampi.getOmoCodice().setVisible(false);
		pannelloCampi.getOmocodiceLabel().setVisible(false);
		pannelloCampi.getCodiceAttivita().addActionListener(new ActionPulsanti());
		// The activity-code field shares the controller document that controllaCA reads and
		// validates.
		pannelloCampi.getCodiceAttivita().setDocument(this.getCodAttDoc());
		pannelloCampi.getCodiceAttivita().addKeyListener(new KeyTextCodiciAttivita(this));

		// The fiscal-code document is set to accept omocodes before it is attached to the field.
		this.getCodFiscDoc().setOmo(true);
		pannelloCampi.getCodiceFiscale().addActionListener(new ActionPulsanti());
		pannelloCampi.getCodiceFiscale().setDocument(this.getCodFiscDoc());
		pannelloCampi.getCodiceFiscale().addKeyListener(new KeyTextCodiciFiscali(this));

		pannelloCampi.getProgressivo().setVisible(true);
		pannelloCampi.getProgressivoJL().setVisible(true);
		// Year input is limited to 4 digits in the range 0 to 2099, and the field starts empty.
		pannelloCampi.getAnno().setDocument(new RangeNumericModel("Anno", "Anno", 4, 0L, 2099L));
		pannelloCampi.getAnno().addKeyListener(new KeyTextAnno(this));
		pannelloCampi.getAnno().setText("");

		pannelloCampi.getCodiceFiscale().addFocusListener(new FocusManagerCampi(this));
		pannelloCampi.getAnno().addFocusListener(new FocusManagerCampi(this));
		pannelloCampi.getCodiceAttivita().addFocusListener(new FocusManagerCampi(this));
		pannelloCampi.getProgressivo().addKeyListener(new KeyTextProgressivo(this));
		// The progressive number is limited to 2 digits, 0 to 99. The document is installed before
		// setText(""), so the empty text goes into the new document.
		pannelloCampi.getProgressivo().setDocument(new ProgressivoStudioModel("", "", 2, 0L, 99L));
		pannelloCampi.getProgressivo().setText("");

		pannelloCampi.getProgressivo().addFocusListener(new FocusManagerCampi(this));

		frmSceltaPosizione.getPannelloContenitore().add(pannelloCampi, BorderLayout.CENTER);
		frmSceltaPosizione.getPannelloContenitore().add(alberoStudi, BorderLayout.WEST);

		pannelloCampi.setPreferredSize(new Dimension(280, 430));
		alberoStudi.setPreferredSize(new Dimension(240, 230));
		frmSceltaPosizione.setLocation(MetodiUtili.centraFinestra(frmSceltaPosizione.getSize()));
		// addNotify creates the native peer before requestFocus, and setVisible comes last so all
		// listeners are attached before the window appears.
		frmSceltaPosizione.addNotify();
		pannelloCampi.getCodiceFiscale().requestFocus();
		frmSceltaPosizione.setVisible(true);
	}

	/**
	 * Turns archive rows into ChiaveStudio keys in chiaviPresenti and returns whether at least one
	 * was found. A null document list and a list with only deleted rows both show "Nessuna
	 * posizione presente" and return false.
	 */
	protected boolean leggiChiaviPresenti(JFrame padre) {
		PosizioneSet pos = new PosizioneSet();
		RigaPosizioneSet doc;
		String nomeFile = "";
		doc = new RigaPosizioneSet();
		Vector vDoc = pos.getDocumenti();
		if (vDoc == null) {
			Messaggio mex = new Messaggio();
			Vector v = preparaMessaggio("I", "Nessuna posizione presente");
			mex.lanciaMessaggio(padre, v);
			return false;
		} else
			for (int i = 0; i < vDoc.size(); i++) {
				doc = (RigaPosizioneSet) vDoc.elementAt(i);
				// Only rows whose deleted flag is "0" enter the tree.
				if (doc.getFlagEliminato().equals("0")) {
					String codatt = doc.getCodiceAttivita();
					// The model year is parsed with Integer.parseInt, so a non-numeric year throws
					// NumberFormatException.
					int anno = Integer.parseInt(doc.getAnnomodello());
					String codfisc = doc.getCodFiscale();
					String nomeStudio = doc.getCodStudio();
					String progr = doc.getProgressivo();
					ChiaveStudio ch = new ChiaveStudio(codfisc, anno, codatt, progr, nomeStudio);
					chiaviPresenti.addElement(ch);
				}
			}

		if (chiaviPresenti.size() == 0) {
			Messaggio mex = new Messaggio();
			Vector v = preparaMessaggio("I", "Nessuna posizione presente");
			mex.lanciaMessaggio(padre, v);
			return false;
		} else
			return true;
	}

	/**
	 * Searches only the direct children of a node for a label equal to the text, ignoring case. A
	 * null node gives null, so in the chained lookups below a missing upper level makes every
	 * deeper level null.
	 */
	private DefaultMutableTreeNode ricercaPerLivelli(DefaultTreeModel mod, DefaultMutableTreeNode nodo,
			String ricerca) {

		if (nodo == null)
			return null;
		DefaultMutableTreeNode noTmp;

		int last = mod.getChildCount(nodo);

		for (int i = 0; i < last; i++) {
			noTmp = (DefaultMutableTreeNode) mod.getChild(nodo, i);
			if (noTmp.toString().equalsIgnoreCase(ricerca))
				return noTmp;
		}
		return null;
	}

	/**
	 * Moves the tree selection to match the typed values, searching from the root down as deep as
	 * the field that lost focus: fiscal code is level 1, year level 2, activity code level 3,
	 * progressive level 4.
	 */
	private void selezionaNodo(FocusEvent evt) {

		DefaultMutableTreeNode no = null;
		DefaultMutableTreeNode nCF = new DefaultMutableTreeNode("");
		DefaultMutableTreeNode nAA = new DefaultMutableTreeNode("");
		DefaultMutableTreeNode nCA = new DefaultMutableTreeNode("");
		DefaultMutableTreeNode nPR = new DefaultMutableTreeNode("");
		String ricerca = pannelloCampi.getCodiceFiscale()
				.getText().trim();
		// Padded like in controllaCF so the label matches the tree. Example: "12345" with year
		// 2004 searches "00000012345 (Cod. fisc.)" and then "2004 (Anno)" below it.
		if (!getCodFiscDoc().isCodFisc())
			if (ricerca.length() < 11)
				while (ricerca.length() < 11)
					ricerca = "0" + ricerca;

		ricerca += this.CF;
		String ricerca1 = pannelloCampi.getAnno().getText().trim() + this.AA;
		String ricerca2 = pannelloCampi.getCodiceAttivita()
				.getText().trim() + this.CA;
		String ricerca3 = pannelloCampi.getProgressivo()
				.getText().trim() + this.PR;
		DefaultMutableTreeNode primoLivello = null;
		DefaultMutableTreeNode secondoLivello = null;
		DefaultMutableTreeNode terzoLivello = null;
		DefaultTreeModel mod = (DefaultTreeModel) alberoStudi.getTree().getModel();
		// A placeholder path. It is replaced only when a node is found, so the identity test at
		// the end tells whether there was a match.
		TreePath ris = new TreePath(new Object[1]);
		TreePath ris1 = ris;
		// When no match is found, chiudiCartella is passed the deepest level that was searched,
		// which may be null.
		if (evt.getSource() == pannelloCampi.getCodiceFiscale()) {
			primoLivello = ricercaPerLivelli(mod, (DefaultMutableTreeNode) mod.getRoot(), ricerca);
			if (primoLivello != null) {
				ris = new TreePath(primoLivello.getPath());
			} else
				this.chiudiCartella((DefaultMutableTreeNode) mod.getRoot());
		} else {
			if (evt.getSource() == pannelloCampi.getAnno()) {
				primoLivello = ricercaPerLivelli(mod, (DefaultMutableTreeNode) mod.getRoot(), ricerca);
				secondoLivello = ricercaPerLivelli(mod, primoLivello, ricerca1);
				if (secondoLivello != null) {
					ris = new TreePath(secondoLivello.getPath());
				} else
					this.chiudiCartella(primoLivello);
			} else if (evt.getSource() == pannelloCampi.getCodiceAttivita()) {
				primoLivello = ricercaPerLivelli(mod, (DefaultMutableTreeNode) mod.getRoot(), ricerca);
				secondoLivello = ricercaPerLivelli(mod, primoLivello, ricerca1);
				terzoLivello = ricercaPerLivelli(mod, secondoLivello, ricerca2);
				if (terzoLivello != null) {
					ris = new TreePath(terzoLivello.getPath());
				} else
					this.chiudiCartella(secondoLivello);
			} else if (evt.getSource() == pannelloCampi.getProgressivo()) {
				primoLivello = ricercaPerLivelli(mod, (DefaultMutableTreeNode) mod.getRoot(), ricerca);
				secondoLivello = ricercaPerLivelli(mod, primoLivello, ricerca1);
				terzoLivello = ricercaPerLivelli(mod, secondoLivello, ricerca2);
				no = ricercaPerLivelli(mod, terzoLivello, ricerca3);
				if (no != null) {
					ris = new TreePath(no.getPath());
				} else
					this.chiudiCartella(terzoLivello);
			}
		}
		// Only a found node is expanded, selected and scrolled into view.
		if (ris != ris1) {
			alberoStudi.getTree().expandPath(ris);
			alberoStudi.getTree().setSelectionPath(ris);
			alberoStudi.getTree().scrollPathToVisible(ris);
		}
	}

	/**
	 * The depth comes from the current selection, but the labels are read from the event path.
	 * Each level from 1 to that depth has its suffix removed and is written into its field and
	 * chosen value: level 2 also parses the year into anno, and levels 3 and 4 set the activity
	 * code and progressive. Selecting the root (level 0) changes nothing.
	 */
	public void valueChanged(TreeSelectionEvent evt) {
		if (!locked) {
			String percorso = "";
			int ind = 0;
			String codiceFiscale = "", nomeStudio = "";
			String nome = "";

			TreePath vecchioTreePath = evt.getPath();
			TreePath treePath = alberoStudi.getTree()
					.getSelectionPath();
			if (treePath == null)
				return;
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePath
					.getLastPathComponent();
			int livello = node.getLevel();
			if (livello > 0) {
				for (int i = 1; i <= livello; i++) {
					if (i == 1) {
						nome = vecchioTreePath.getPathComponent(i).toString();
						codiceFiscale = nome.substring(0, nome.length()
								- this.CF.length());
						pannelloCampi.getCodiceFiscale()
								.setText(codiceFiscale);
						super.setCodiceFiscaleScelto(codiceFiscale);
					} else if (i == 2) {
						nome = vecchioTreePath.getPathComponent(i).toString();
						codiceFiscale = nome.substring(0, nome.length()
								- this.AA.length());
						anno = Integer.parseInt(codiceFiscale);
						pannelloCampi.getAnno()
								.setText(codiceFiscale);
					} else if (i == 3) {
						nome = vecchioTreePath.getPathComponent(i).toString();
						codiceFiscale = nome.substring(0, nome.length()
								- this.CA.length());
						pannelloCampi.getCodiceAttivita()
								.setText(codiceFiscale);
						codiceAttivitaScelto = codiceFiscale;
					} else if (i == 4) {
						nome = vecchioTreePath.getPathComponent(i).toString();
						codiceFiscale = nome.substring(0, nome.length()
								- this.PR.length());
						pannelloCampi.getProgressivo()
								.setText(codiceFiscale);
						progressivoScelto = codiceFiscale;
					}
				}
				return;

			}
		} else
			locked = false;
		return;
	}

	/**
	 * On each key release the year text is parsed into anno; empty text leaves anno unchanged.
	 */
	private static class KeyTextAnno extends KeyAdapter {
		private final ApriPosizioneCtrl ctrl;

		private KeyTextAnno(ApriPosizioneCtrl ctrl) {
			this.ctrl = ctrl;
		}

		public void keyReleased(KeyEvent evt) {
			if (!ctrl.pannelloCampi.getAnno().getText().equals(""))
				ctrl.anno = Integer.parseInt(ctrl.pannelloCampi.getAnno().getText());
		}
	}

	/**
	 * Validation of the activity code runs on key release, after the document holds the typed
	 * character.
	 */
	private static class KeyTextCodiciAttivita extends KeyAdapter {
		private final ApriPosizioneCtrl ctrl;

		private KeyTextCodiciAttivita(ApriPosizioneCtrl ctrl) {
			this.ctrl = ctrl;
		}

		public void keyReleased(KeyEvent evt) {
			ctrl.controllaCA(evt);
		}
	}

	/**
	 * Copies the progressive text into progressivoScelto on key release, but only when the year
	 * field is not empty.
	 */
	protected static class KeyTextProgressivo extends KeyAdapter {
		private final ApriPosizioneCtrl ctrl;

		protected KeyTextProgressivo(ApriPosizioneCtrl ctrl) {
			this.ctrl = ctrl;
		}

		public void keyReleased(KeyEvent evt) {
			if (!ctrl.pannelloCampi.getAnno().getText().equals(""))
				ctrl.progressivoScelto = ctrl.pannelloCampi.getProgressivo().getText();
		}
	}

	/**
	 * On key release, validates and, if needed, pads the fiscal code through controllaCF.
	 */
	private static class KeyTextCodiciFiscali extends KeyAdapter {
		private final ApriPosizioneCtrl ctrl;

		private KeyTextCodiciFiscali(ApriPosizioneCtrl ctrl) {
			this.ctrl = ctrl;
		}

		public void keyReleased(KeyEvent evt) {
			ctrl.controllaCF(evt);
		}
	}

	/**
	 * Shared by all four fields, so leaving any of them moves the tree selection through
	 * selezionaNodo.
	 */
	private static class FocusManagerCampi extends FocusAdapter {
		private final ApriPosizioneCtrl ctrl;

		private FocusManagerCampi(ApriPosizioneCtrl ctrl) {
			this.ctrl = ctrl;
		}

		public void focusLost(FocusEvent e) {
			ctrl.selezionaNodo(e);
		}
	}

}
