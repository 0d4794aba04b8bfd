/*
 * Builds the lists view: loads position records from PosizioneSet, lets the user choose which
 * records to show in a filter dialog, turns the chosen records into twelve-cell table rows, and
 * puts them in an FrmListePannello. estraiDati runs these steps in order; caricaElencoRiga must
 * run first because the row extraction reads righeDocumento. The dialog and the built rows are
 * kept in fields after first use, so later calls reuse the same choice and data. Subclasses supply
 * the filter options and the table setup, and the class also acts as the cell renderer, drawing
 * column 0 as a checkbox and every other column as a label.
 */
package controller;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import modelEntity.PosizioneSet;
import modelEntity.RigaFileGuida;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;

import viewReport.RptLibro;

import viewWin.FrmListeDialog;
import viewWin.FrmListePannello;

public abstract class ListeCtrl extends Controller implements TableCellRenderer {
	// colonne
	public final static int CHECK_BOX = 0;

	public final static int CODICE_FISCALE = 1;

	public final static int CODICE_ATTIVITA = 2;

	public final static int PROGRESSIVO = 3;

	public final static int ANNO_MODELLO = 4;

	public final static int CODICE_STUDIO = 5;

	public final static int DENOMINAZIONE = 6;

	public final static int IMPORTI = 7;

	public final static int RICAVO_DICHIARATO = 8;

	public final static int RICAVO_MINIMO = 9;

	public final static int RICAVO_PUNTUALE = 10;

	public final static int NOTE = 11;

	/**
	 * Filled by caricaElencoRiga; its elements are read as RigaPosizioneSet when building rows and
	 * as RigaFileGuida when filtering by activity code.
	 */
	protected java.util.Vector righeDocumento = null;

	private FrmListeDialog dialog = null;

	/**
	 * Cache of the built rows; it stays null until a non-empty selection is built, and stampa
	 * checks it before printing.
	 */
	private java.util.Vector datiTabella = null;

	protected String data = null;

	public ListeCtrl(MainCtrl m) {
		super(m);
	}

	protected void caricaElencoRiga() {
		righeDocumento = new PosizioneSet().getDocumenti();
		data = MetodiUtili.dataOraComplete();
	}

	protected java.util.Vector creaColonneTabella(java.util.Vector righe) {
		Vector righeTabella = new Vector();
		for (int i = 0; i < righe.size(); i++) {
			Vector riga = new Vector();
			RigaPosizioneSet set = (RigaPosizioneSet) righe.elementAt(i);
			// Placeholder for the checkbox column, because the renderer draws column 0 from the
			// row's selection state and ignores this value.
			riga.addElement("");
			riga.addElement(set.getCodFiscale());
			riga.addElement(set.getCodiceAttivita());
			riga.addElement(set.getProgressivo());
			riga.addElement(set.getAnnomodello());
			riga.addElement(set.getCodStudio());
			// denominazione - cognome nome
			String denominazione = set.getDenominazione();
			// A null, empty or single-space denomination is shown as "--".
			if (denominazione != null
					&& !(denominazione.length() == 0 || denominazione
							.equals(" ")))
				riga.addElement(denominazione);
			else
				riga.addElement("--");
			// A currency flag of "0" means thousands of lire; any other value means euro.
			if (set.getFlagEuro().equals("0"))
				riga.addElement("Migliaia di Lire");
			else
				riga.addElement("Euro");
			if (set.getFlagEliminato().equals("0")) {
				riga.addElement(set.getRicavoDichiarato());
				// Minimum and point revenue depend on the flags. If not computable, both are "--".
				// A marginal request gives the minimum only. Otherwise, a non-congruous result
				// gives both values and a congruous one gives "--" twice. For example, flags "0",
				// "0", "1" give ricavoMinimo and ricavoStimato.
				if (set.getFlagNonCalcolabile().equals("0")) {
					if (set.getFlagRichistaMarginale().equals("0")) {
						if (set.getFlagNonCongruo().equals("0")) {
							riga.addElement("--");
							riga.addElement("--");
						} else {
							// flagNonCongruo diverso da 0
							riga.addElement(set.getRicavoMinimo());
							riga.addElement(set.getRicavoStimato());
						}
					} else {
						riga.addElement(set.getRicavoMinimo());
						riga.addElement("--");
					}
				} else {
					riga.addElement("--");
					riga.addElement("--");
				}
				// The note joins the transfer state with the outcome; a transferred, congruous,
				// non-coherent record gives "trasferito - congruo - non coerente".
				StringBuffer buffer = new StringBuffer();
				if (set.getFlagTrasferito().equals("0"))
					buffer.append("non trasferito");
				else
					buffer.append("trasferito");
				if (set.getFlagNonCalcolabile().equals("0")) {
					if (set.getFlagRichistaMarginale().equals("0")) {
						if (set.getFlagNonCongruo().equals("0"))
							buffer.append(" - congruo");
						else
							buffer.append(" - non congruo");
						if (set.getFlagNonCoerente().equals("0"))
							buffer.append(" - coerente");
						else
							buffer.append(" - non coerente");
					} else {
						// Here a marginality flag of "0" means outside the limits.
						if (set.getFlagMarginale().equals("0"))
							buffer.append(" - al di fuori dei limiti di "
									+ "Marginalita'");
						else
							buffer
									.append(" - entro i limiti di Marginalita'");
					}
				} else
					buffer.append(" - non calcolato");
				riga.addElement(buffer.toString());
			} else {
				// i dati sono eliminati
				riga.addElement("-");
				riga.addElement("-");
				riga.addElement("-");
				riga.addElement("eliminato");
			}
			righeTabella.addElement(riga);
		}
		return righeTabella;
	}

	protected Vector creaRigheTabella(Vector righe, Vector posizioni,
			String posizione, String codiceAttivita) {
		// An activity code takes precedence and filters righeDocumento, not the righe argument.
		// Without a code, all rows are returned only when posizione equals the first entry of
		// posizioni. Otherwise the result is null, which getDatiTabella treats as no data.
		Vector risultato = null;
		if (codiceAttivita != null)
			risultato = estraiPerCodiceAttivita(codiceAttivita);
		else {
			if (posizione.equals((String) posizioni.elementAt(0)))
				risultato = righe;
		}
		return risultato;
	}

	protected boolean estraiDati(java.util.Vector dati) {
		caricaElencoRiga();
		// With no records, an information message is shown and false is returned;
		// MainCtrl.aggiungiController then keeps the previous controller and its menu.
		if (righeDocumento != null && righeDocumento.size() != 0) {
			// Creates and shows the filter dialog on the first call; a pressed-button code of 1
			// stops without building a panel.
			getDialog();
			if (dialog.getTastoPremuto() == 1)
				return false;
			pannelloAttivo = new FrmListePannello(getDatiTabella(),
					getNomiColonne(), getTestoLabel());
			impostaTabella(((FrmListePannello) pannelloAttivo)
					.getTabellaEsterno());
			return true;
		}
		Messaggio messaggio = new Messaggio();
		java.util.Vector parametri = new java.util.Vector();
		parametri.addElement("I");
		parametri.addElement("Non c'e' nessuna posizione da visualizzare!");
		messaggio.lanciaMessaggio(MainCtrl.getFinestra(), parametri);
		return false;
	}

	protected Vector estraiPerCodiceAttivita(String codiceAttivita) {
		// Matching uses exact string equality on each record's activity code, and the original
		// record order is kept.
		Vector risultato = new Vector(righeDocumento.size());
		for (int i = 0; i < righeDocumento.size(); i++) {
			if (((RigaFileGuida) righeDocumento.elementAt(i))
					.getCodiceAttivita().equals(codiceAttivita))
				risultato.addElement(righeDocumento.elementAt(i));
		}
		return risultato;
	}

	protected java.util.Vector getDatiTabella() {
		// a seconda della scelta aggiungo solo i dati che mi servono
		if (datiTabella == null) {
			java.util.Vector righe = creaRigheTabella(righeDocumento,
					getDialog().getPosizioni(), getDialog().getPosizione(),
					getDialog().getCodiceAttivita());
			if (righe == null || righe.size() == 0)
				return null;
			else
				datiTabella = creaColonneTabella(righe);
		}
		return datiTabella;
	}

	protected FrmListeDialog getDialog() {
		if (dialog == null) {
			// The dialog is built once from the subclass's filter options; later calls return the
			// same instance with the same choices.
			Object[][] listeScelta = getFiltroListe().getListeScelta();
			dialog = new FrmListeDialog(MainCtrl.getFinestra(), "Visualizzazione", this,
					listeScelta);
			dialog.setLocationRelativeTo(MainCtrl.getFinestra());
			dialog.show();
		}
		return dialog;
	}

	protected abstract AbstractFiltraListe getFiltroListe();

	protected java.util.Vector getNomiColonne() {
		Vector colonne = new Vector();
		colonne.addElement("   ");
		// cod. fiscale
		colonne.addElement("Codice Fiscale");
		// cod. attivita'
		colonne.addElement("Codice Attivita'");
		// progressivo
		colonne.addElement("Progressivo");
		// anno di modello dichiarazione
		colonne.addElement("Anno Modello");
		// cod. studio
		colonne.addElement("Codice Studio");
		// cognome nome/ragione sociale
		colonne.addElement("Denominazione/Cognome-Nome");
		// valuta degli importi
		colonne.addElement("Importi in");
		// ricavo/compenso dich.
		colonne.addElement("Ricavo/Compenso Dichiarato");
		// ricavo/compenso minimo
		colonne.addElement("Ricavo/Compenso Minimo");
		// ricavo/compenso puntuale
		colonne.addElement("Ricavo/Compenso Puntuale");
		// note
		colonne.addElement("Note");
		return colonne;
	}

	/**
	 * Returns the cell renderer.
	 */
	public java.awt.Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// New components are created for every cell, and the checkbox state reflects row selection
		// rather than the cell value.
		if (column == 0) {
			JPanel pannello = new JPanel(new BorderLayout());
			JCheckBox check = new JCheckBox();
			check.setSelected(isSelected);
			check.setHorizontalAlignment(check.CENTER);
			if (isSelected)
				check.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			else
				check.setBackground(IConst.AZZURRO_CHIARO);
			check.setOpaque(true);
			return check;
		} else {
			JLabel label = new JLabel();
			label.setOpaque(true);
			// Cell values must be Strings, which creaColonneTabella supplies for the columns it
			// fills itself.
			label.setText((String) value);
			if (isSelected)
				label.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			else
				label.setBackground(IConst.AZZURRO_CHIARO);
			return label;
		}
	}

	protected String getTestoLabel() {
		// The header text is the chosen position, followed by " : " and the activity code when one
		// was chosen, for example "P : C".
		String posizione = getDialog().getPosizione();
		String codiceAttivita = getDialog().getCodiceAttivita();
		StringBuffer buffer = new StringBuffer();
		buffer.append(posizione);
		if (codiceAttivita != null)
			buffer.append(" : " + codiceAttivita);
		else
			buffer.append("");
		return buffer.toString();
	}

	protected abstract void impostaTabella(GericoTable tabella);

	public boolean isVisualizzabile() {
		return true;
	}

	/**
	 * Does nothing when getDatiTabella has cached no rows.
	 * The report always goes to liste.pdf under the print folder in the working directory, so each
	 * print overwrites the last one.
	 */
	protected void stampa() {
		if (datiTabella != null && datiTabella.size() > 0) {
			File file = new File(System.getProperty("user.dir") + File.separator
					+ IConst.GERICO_STAMPE + File.separator + "liste" + ".pdf");
			RptLibro rpt = new RptLibro(file, MainCtrl.getFinestra());
			// Any failure while printing is written to the error output and not passed on. The
			// cast relies on estraiDati having set an FrmListePannello as the active panel.
			try {
				((FrmListePannello) pannelloAttivo).stampa(rpt);
				rpt.stampa();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
