/*
 * Shows the details of one multiposition row and its list of anomalies in a grid. The constructor
 * stores the data vector and calls initialize, which builds the layout and then calls
 * caricaInformazioni. caricaInformazioni reads element 0 of the vector as the row array and the
 * optional element 1 as the outcome text, and copies them into the components. Each component is
 * created lazily by its getter and kept in a field, so every later call of caricaInformazioni
 * updates the same labels and list.
 */
package viewWin;

import common.IConst;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Pannello delle informazioni su una multiposizione elaborata da archivi esterni
 * (scheda "Informazioni" di FrmFornituraAS). Riceve un vettore con:
 * <UL>
 * <LI> la riga selezionata della tabella esterna di FrmFornituraAS (Object[]: codice fiscale,
 * anno, stato, esito, note, indice riga);
 * <LI> il testo dell'esito relativo a quella riga (le anomalie rilevate, una per riga), o null.
 * </UL>
 */
public class FrmInformazioniAS extends JPanel {
	// Indici della riga selezionata della tabella esterna
	private static final int CODICE_FISCALE = 0;
	/**
	 * These positions must match the order in which the caller fills the row array, since testo
	 * reads cells only by index.
	 */
	private static final int ANNO = 1;
	private static final int STATO = 2;
	private static final int ESITO = 3;
	private static final int NOTE = 4;

	private static final Color SFONDO = new Color(255, 255, 206);
	private static final Color COLORE_DESCRIZIONE = new Color(0, 100, 255);

	private JLabel ivjJLTitolo = null;
	private JLabel ivjJLCodice = null;
	private JLabel ivjJLAnno = null;
	private JLabel ivjJLEsitoStato = null;
	private JLabel ivjJLEsitoEsito = null;
	private JLabel ivjJLEsitoNote = null;
	private JLabel ivjJLAnoRil = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JList ivjJListAnomalie = null;

	/**
	 * Kept by reference and read again on each call of caricaInformazioni, so calling it again
	 * shows any change the caller has made to this vector.
	 */
	private Vector dati;

	public FrmInformazioniAS(Vector dati) {
		super();
		this.dati = dati;
		initialize();
	}

	/**
	 * Copia la riga selezionata nelle etichette e il testo dell'esito nella lista delle anomalie.
	 */
	public void caricaInformazioni() {
		// Requires a vector of at least one element whose first element is an Object[] or null;
		// any other type throws ClassCastException.
		Object[] riga = (Object[]) dati.elementAt(0);
		getJLCodice().setText(testo(riga, CODICE_FISCALE));
		getJLAnno().setText(testo(riga, ANNO));
		getJLEsitoStato().setText(testo(riga, STATO));
		getJLEsitoEsito().setText(testo(riga, ESITO));
		getJLEsitoNote().setText(testo(riga, NOTE));

		// Anomalie: una per riga, senza l'eventuale '\r' finale
		DefaultListModel anomalie = new DefaultListModel();
		// With no second element, or a null one, the list stays empty. For the text "A\r\nB\n\nC"
		// the tokenizer skips the empty token and the loop adds "A", "B" and "C".
		Object esito = dati.size() > 1 ? dati.elementAt(1) : null;
		if (esito != null) {
			StringTokenizer st = new StringTokenizer(esito.toString(), "\n");
			while (st.hasMoreTokens()) {
				String temp = st.nextToken();
				if (temp.endsWith("\r")) {
					temp = temp.substring(0, temp.length() - 1);
				}
				anomalie.addElement(temp);
			}
		}
		// A new model replaces the old one, so repeated calls never accumulate entries.
		getJListAnomalie().setModel(anomalie);
	}

	private static String testo(Object[] riga, int indice) {
		// A null row, a row too short for the index, or a null cell gives an empty label. For
		// example, a four-element row leaves the Note label empty.
		if (riga == null || indice >= riga.length || riga[indice] == null) {
			return "";
		}
		return riga[indice].toString();
	}

	/*
	 * Crea un'etichetta con lo stile del pannello: descrizione (azzurra) o valore (blu)
	 */
	private JLabel creaEtichetta(String nome, String testo, boolean descrizione, int dimensioneFont) {
		JLabel etichetta = new JLabel();
		etichetta.setName(nome);
		etichetta.setText(testo);
		etichetta.setBackground(SFONDO);
		etichetta.setForeground(descrizione ? COLORE_DESCRIZIONE : Color.blue);
		etichetta.setFont(new Font("dialog", 1, dimensioneFont));
		// The zero width and fixed height of 20 mean that the GridBag weights and fill set each
		// label's width, not the length of its text.
		etichetta.setMinimumSize(new Dimension(0, 20));
		etichetta.setPreferredSize(new Dimension(0, 20));
		etichetta.setMaximumSize(new Dimension(0, 20));
		// Descriptions lean right toward the value in the next column, and values lean left.
		etichetta.setHorizontalAlignment(descrizione ? javax.swing.SwingConstants.RIGHT : javax.swing.SwingConstants.LEFT);
		return etichetta;
	}

	private JLabel getJLTitolo() {
		if (ivjJLTitolo == null) {
			ivjJLTitolo = new JLabel();
			ivjJLTitolo.setName("JLTitolo");
			ivjJLTitolo.setIconTextGap(8);
			ivjJLTitolo.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
			ivjJLTitolo.setOpaque(true);
			ivjJLTitolo.setText("Informazioni sulla multiposizione");
			ivjJLTitolo.setBackground(new Color(255, 236, 139));
			ivjJLTitolo.setForeground(SystemColor.activeCaption);
			ivjJLTitolo.setMinimumSize(new Dimension(0, 35));
			ivjJLTitolo.setPreferredSize(new Dimension(0, 35));
			ivjJLTitolo.setMaximumSize(new Dimension(0, 35));
			ivjJLTitolo.setFont(new Font("dialog", 1, 18));
			ivjJLTitolo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLTitolo.setIcon(new ImageIcon(IConst.ICONA_INFO));
		}
		return ivjJLTitolo;
	}

	private JLabel getJLCodice() {
		if (ivjJLCodice == null) {
			ivjJLCodice = creaEtichetta("JLCodice", "", false, 14);
		}
		return ivjJLCodice;
	}

	private JLabel getJLAnno() {
		if (ivjJLAnno == null) {
			ivjJLAnno = creaEtichetta("JLAnno", "", false, 14);
		}
		return ivjJLAnno;
	}

	private JLabel getJLEsitoStato() {
		if (ivjJLEsitoStato == null) {
			ivjJLEsitoStato = creaEtichetta("JLEsitoStato", "", false, 18);
		}
		return ivjJLEsitoStato;
	}

	private JLabel getJLEsitoEsito() {
		if (ivjJLEsitoEsito == null) {
			ivjJLEsitoEsito = creaEtichetta("JLEsitoEsito", "", false, 18);
		}
		return ivjJLEsitoEsito;
	}

	private JLabel getJLEsitoNote() {
		if (ivjJLEsitoNote == null) {
			ivjJLEsitoNote = creaEtichetta("JLEsitoNote", "", false, 18);
		}
		return ivjJLEsitoNote;
	}

	private JLabel getJLAnoRil() {
		if (ivjJLAnoRil == null) {
			ivjJLAnoRil = new JLabel();
			ivjJLAnoRil.setName("JLAnoRil");
			ivjJLAnoRil.setOpaque(true);
			ivjJLAnoRil.setText("Anomalie rilevate");
			ivjJLAnoRil.setBackground(new Color(255, 236, 139));
			ivjJLAnoRil.setForeground(SystemColor.activeCaption);
			ivjJLAnoRil.setMinimumSize(new Dimension(0, 30));
			ivjJLAnoRil.setPreferredSize(new Dimension(0, 30));
			ivjJLAnoRil.setMaximumSize(new Dimension(0, 30));
			ivjJLAnoRil.setFont(new Font("dialog", 0, 18));
			ivjJLAnoRil.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}
		return ivjJLAnoRil;
	}

	JList getJListAnomalie() {
		// Created only once, and the scroll pane wraps this same instance. Package code that reads
		// it therefore sees the model set by the latest caricaInformazioni.
		if (ivjJListAnomalie == null) {
			ivjJListAnomalie = new JList();
			ivjJListAnomalie.setName("JListAnomalie");
			// A white selection background makes a selected anomaly look much like an unselected
			// one.
			ivjJListAnomalie.setSelectionBackground(Color.white);
		}
		return ivjJListAnomalie;
	}

	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			ivjJScrollPane1 = new JScrollPane(getJListAnomalie());
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return ivjJScrollPane1;
	}

	/*
	 * Aggiunge una coppia descrizione/valore sulla riga indicata, a partire dalla colonna indicata
	 */
	private void aggiungiCoppia(String nome, String descrizione, JLabel valore, int colonna, int riga, int dimensioneFont) {
		// The description goes in column colonna and its value in colonna + 1. The calls in
		// initialize use columns 0 and 2, which gives the four columns that the title and list
		// span.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = colonna;
		c.gridy = riga;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 20.0;
		c.weighty = 10.0;
		c.insets = new Insets(0, 20, 0, 0);
		add(creaEtichetta(nome, descrizione, true, dimensioneFont), c);
		c = new GridBagConstraints();
		c.gridx = colonna + 1;
		c.gridy = riga;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 20.0;
		// ipadx widens the value label by 50 pixels beyond its zero preferred width, so a value
		// column keeps some room when space is short.
		c.ipadx = 50;
		c.insets = new Insets(0, 10, 0, 0);
		add(valore, c);
	}

	/**
	 * Costruisce il pannello e carica i dati nei componenti.
	 */
	private void initialize() {
		setName("ArchiviEsterniInfoASJP");
		setLayout(new GridBagLayout());
		setBackground(SFONDO);
		setSize(784, 480);

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 4;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 100.0;
		c.weighty = 10.0;
		c.insets = new Insets(5, 20, 5, 20);
		add(getJLTitolo(), c);

		// Row 1 pairs tax code with year, row 2 pairs status with notes, and row 3 holds the
		// outcome alone in columns 0 and 1.
		aggiungiCoppia("JLCodFis", "Codice Fiscale :", getJLCodice(), 0, 1, 14);
		aggiungiCoppia("JLAn", "Anno :", getJLAnno(), 2, 1, 14);
		aggiungiCoppia("JLStato", "Stato :", getJLEsitoStato(), 0, 2, 18);
		aggiungiCoppia("JLNote", "Note :", getJLEsitoNote(), 2, 2, 18);
		aggiungiCoppia("JLEsito", "Esito :", getJLEsitoEsito(), 0, 3, 18);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 4;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = 10.0;
		c.insets = new Insets(0, 20, 5, 20);
		add(getJLAnoRil(), c);

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 4;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.NORTH;
		c.weightx = 100.0;
		// Each of rows 0 to 4 has weight 10 and this row has 50, for a total of 100. The list
		// therefore receives half of any extra height.
		c.weighty = 50.0;
		c.insets = new Insets(0, 20, 20, 20);
		add(getJScrollPane1(), c);

		// Loading here means the panel shows its data as soon as it is built, without a separate
		// call.
		caricaInformazioni();
	}
}
