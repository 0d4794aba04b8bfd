package viewWin;

import common.IConst;

import controller.PannelloSceltaPosizioneUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import modelSession.SceltaPosizioneModel;

/**
 * Pannello astratto per la scelta di una posizione. Consente di selezionare una posizione dato il codice fiscale (completo) oppure dati il codice fiscale
 * parziale o nullo, l'anno della dichiarazione, il codice attività code il codice studio. In quest'ultimo caso la selezione dell'attivita' è effettuata scegliendo
 * uno degli elementi della lista delle posizioni soddisfacenti i criteri di ricerca. Il pannello è composto da una parte per l'inserimento dei parametri di
 * ricerca (Panel <code>PannelloInserimentoDatiPosizione</code>), nella parte centrale è aggiunto il pannello per la selezione delle posizioni, ed in basso la
 * bottoniera (tranne che in <code>PannelloNuovaPosizione</code>).
 * 
 */
@SuppressWarnings("serial")
public abstract class PannelloSceltaPosizione extends JPanel {

	/**
	 * Modello di <code>PannelloSceltaPosizione</code>
	 */
	protected SceltaPosizioneModel model = null;

	/**
	 * Pannello per l'inserimento dei parametri di ricerca di una posizione
	 */
	private PannelloInserimentoDatiPosizione pannelloInserimentoDatiPosizione = null;

	/**
	 * Componente per la selezione di una posizione cioè Una lista di posizioni
	 */
	private JComponent componentSelezione = null;

	/**
	 * Barra per la visualizzazione di messaggi
	 */
	private JLabel statusBar = null;

	/**
	 * Questo JPanel contiene tutti i componenti del pannello tranne la statusbar
	 */
	private JPanel pannelloContenuti = null;

	private FrmPannelloRicercaold ricercaPane = null;

	/*
	 * Crea il componente per la selezione delle posizioni.
	 */
	protected abstract JComponent createComponentSelezione();

	/**
	 * Crea il pannello senza modello.
	 */
	public PannelloSceltaPosizione() {
		// JPanel's constructor already calls updateUI, so the UI class named by the subclass's
		// getUIClassID must be registered with UIManager before any instance is created.
		super();
		// This builds the layout from inside the superclass constructor, so
		// createComponentSelezione runs before subclass field initializers. Implementations must
		// not rely on their own fields.
		initialize();
	}

	/**
	 * Crea il pannello con il modello indicato.
	 * 
	 * @param model modello da assegnare al pannello
	 */
	public PannelloSceltaPosizione(SceltaPosizioneModel model) {
		// The model is bound before initialize builds the layout;
		// getPannelloInserimentoDatiPosizione creates the input panel lazily, so the binding does
		// not depend on that order.
		super();
		setModel(model);
		initialize();
	}

	/**
	 * Ritorno un JComponent contenente la lista delle posizioni che soddisfano i criteri di ricerca.
	 * 
	 * @return componentSelezione Lista delle posizioni che soddisfano i criteri di ricerca
	 */
	public JComponent getComponentSelezione() {
		if (componentSelezione == null) {
			componentSelezione = createComponentSelezione();
		}
		// The background is reapplied on every call, including when the cached component is
		// returned.
		componentSelezione.setBackground(IConst.GRIGIO_FINESTRE);
		return componentSelezione;
	}

	/**
	 * Ritorna il modello di <code>PannelloSceltaPosizione</code>
	 * 
	 * @return model modello di <code>PannelloSceltaPosizione</code>
	 */
	public SceltaPosizioneModel getModel() {
		return model;
	}

	/**
	 * Ritorna il JPanel dei contenuti
	 * 
	 * @return pannelloContenuti
	 */
	public JPanel getPannelloContenuti() {
		if (pannelloContenuti == null) {
			// Any failure is only printed. The panel is kept and returned even if some children
			// were never added.
			try {
				pannelloContenuti = new JPanel();
				pannelloContenuti.setName("PannelloContenutiJP");
				pannelloContenuti.setLayout(new BorderLayout());
				pannelloContenuti.setBackground(IConst.GRIGIO_FINESTRE);
				pannelloContenuti.add(getPannelloInserimentoDatiPosizione().getCampiDatiJP(), BorderLayout.NORTH);
				pannelloContenuti.add(getComponentSelezione(), BorderLayout.CENTER);
				// PannelloNuovaPosizione shows no button bar, so SOUTH is left empty for it.
				if (!(this instanceof PannelloNuovaPosizione)) {
					pannelloContenuti.add(getPannelloInserimentoDatiPosizione().getBottonieraJP(), BorderLayout.SOUTH);
				}

			} catch (Throwable e) {
				handleException(e);
			}
		}
		return pannelloContenuti;
	}

	/**
	 * Ritorna il pannello utilizzato per l'inserimento dei parametri di ricerca di una posizione
	 * 
	 * @return pannelloInserimentoDatiPosizione pannello per l'inserimento dei parametri di ricerca di una posizione
	 */
	public PannelloInserimentoDatiPosizione getPannelloInserimentoDatiPosizione() {
		if (pannelloInserimentoDatiPosizione == null) {
			// If construction throws, the field stays null and callers such as setModel then get a
			// NullPointerException.
			try {
				pannelloInserimentoDatiPosizione = new PannelloInserimentoDatiPosizione();
				pannelloInserimentoDatiPosizione.setName("PannelloInserimentoDatiPosizione");
				pannelloInserimentoDatiPosizione.setBackground(IConst.GRIGIO_FINESTRE);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return pannelloInserimentoDatiPosizione;
	}

	/**
	 * Ritorna la status bar
	 * 
	 * @return statusBar
	 */
	private JLabel getStatusBar() {
		if (statusBar == null) {
			statusBar = new JLabel();
			statusBar.setName("StatusBar");
			statusBar.setText("");
			statusBar.setBackground(SystemColor.menu);
			statusBar.setForeground(new Color(0, 0, 130));
			statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
			// A width of 0 leaves the horizontal size to the layout, while the height is fixed at
			// 20 pixels.
			statusBar.setPreferredSize(new Dimension(0, 20));
		}
		return statusBar;
	}

	/**
	 * Ritorna il testo della status bar
	 * 
	 * @return testo della status bar
	 */
	public String getTextStatusBar() {
		return getStatusBar().getText();
	}

	/**
	 * Ritorna l'ID della classe
	 * 
	 * @return id della classe
	 */
	public abstract String getUIClassID();

	/**
	 * Metodo chiamato in casoo di eccezioni in fase di inizializzazione del pannello. In caso di eccezzioni non trattenute scrive sulla console di terminale
	 * le informazioni relative all'eccezione scatenata.
	 * 
	 * @param exception E' la <code>Exception</code> lanciata
	 */
	private void handleException(Throwable exception) {
		// Errors go to standard output only and are not rethrown, so construction carries on with
		// whatever parts were built.
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Inizializza la gui
	 * 
	 */
	private void initialize() {
		try {
			setName("PannelloSceltaPosizione");
			setBackground(IConst.GRIGIO_FINESTRE);
			// With a null layout the background panel keeps a fixed size of 548x460 at offset 5,5
			// and does not follow resizing of this panel.
			setLayout(null);
			JPanel pannelloSfondo = new JPanel();
			pannelloSfondo.setLayout(new BorderLayout());
			pannelloSfondo.setSize(548, 460);
			pannelloSfondo.setLocation(5, 5);
			pannelloSfondo.add(getPannelloContenuti(), BorderLayout.CENTER);
			pannelloSfondo.add(getStatusBar(), BorderLayout.SOUTH);
			pannelloSfondo.revalidate();
			pannelloSfondo.setBackground(IConst.GRIGIO_FINESTRE);
			add(pannelloSfondo);

			revalidate();
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Effettua il set del model di <code>PannelloSceltaPosizione</code>
	 * 
	 * @param model model da assegnare a <code>PannelloSceltaPosizione</code>
	 */
	public void setModel(SceltaPosizioneModel model) {
		// The field is assigned first, so a null model is stored and the next line then throws
		// NullPointerException. That exception is not caught here.
		this.model = model;
		// Each field shares the model's Document, so text typed in the UI and values set in the
		// model stay in step without copying.
		getPannelloInserimentoDatiPosizione().getCodiceFiscale().setDocument(model.getCodiceFiscaleModel());
		getPannelloInserimentoDatiPosizione().getAnno().setDocument(model.getAnnoModel());
		getPannelloInserimentoDatiPosizione().getCodiceAttivita().setDocument(model.getCodiceAttivitaModel());
		getPannelloInserimentoDatiPosizione().getCodiciStudio().setModel(model.getCodiciStudioModel());
		getPannelloInserimentoDatiPosizione().getProgressivo().setDocument(model.getProgressivoModel());

	}

	/**
	 * Effettua il set del testo della status bar
	 * 
	 * @param testo Testo della status bar
	 */
	public void setTextStatusBar(String testo) {
		getStatusBar().setText(testo);
	}

	/**
	 * Aggiungo la nuova ui al panello per la visualizzazione delle informazioni di una posizione
	 * 
	 * @param ui ui del pannello per la visulizzazione delle informazioni di una posizione
	 */
	public void setUI(PannelloSceltaPosizioneUI ui) {
		// This overload narrows the parameter type, so only a PannelloSceltaPosizioneUI can be
		// installed through it.
		super.setUI(ui);
	}

	/**
	 * Aggiorno l'UI
	 */
	public void updateUI() {
		// The cast throws ClassCastException if UIManager maps getUIClassID to a UI that is not a
		// PannelloSceltaPosizioneUI.
		this.setUI((PannelloSceltaPosizioneUI) UIManager.getUI(this));
	}
}
