/*
 * Runs the panel that transfers studies to a file. When the list loads, the document rows are cut
 * down to those not yet transferred, not deleted and of model year 2005. The displayed rows are
 * also limited to year 2005. On "Trasferimento", creaChiavi turns the selected table rows into
 * ChiaveStudio keys and asks for a destination file, confirming overwrite. It then checks the
 * machine files and hands the keys and path to StrutturaTrasferimento. The fields tabella and
 * numeroRigheSelezionate are filled by creaChiavi and read later by rimuoviTrasferiti, so that
 * method must run after a creaChiavi call.
 */
package controller;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;
import common.TableModelHideColumn;
import common.TableModelSort;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import modelEntity.MacchinaSet;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;
import modelSession.ChiaveStudio;
import modelSession.FiltraTrasferimento;
import modelSession.StrutturaTrasferimento;

import viewWin.FrmGericoFileChooser;
import viewWin.FrmListePannello;

public class TrasferimentoCtrl extends ListeCtrl {

	/**
	 * Table captured by creaChiavi and reused by rimuoviTrasferiti; it stays null until creaChiavi
	 * has run.
	 */
	private JTable tabella = null;

	/**
	 * Selection count from the last creaChiavi, used by rimuoviTrasferiti as the number of rows to
	 * delete.
	 */
	private int numeroRigheSelezionate = 0;

	private ActionListener trasferimentoActionListener = null;

	private ActionListener tuttiActionListener = null;

	private class TrasferimentoActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			trasferimentoActionPerformed(e);
		}
	}

	private class TuttiActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			tuttiActionPerformed(e);
		}
	}

	public TrasferimentoCtrl(MainCtrl owner) {
		super(owner);
	}

	/**
	 * The superclass handles the event first; commands other than the three named here get no
	 * further handling in this class.
	 */
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		String command = e.getActionCommand();
		if (command.equals("Trasferimento"))
			trasferimento();
		else if (command.equals("Stampa"))
			stampa();
		else if (command.equals("Chiudi"))
			chiudi();
	}

	/**
	 * solo righe da trasferire, non eliminate e dell'anno 2005
	 */
	private void caricaElencoDaTrasferire() {
		if (righeDocumento == null || righeDocumento.size() == 0)
			return;
		// The copy is iterated while righeDocumento is emptied and refilled in place, so the same
		// Vector instance keeps only the accepted rows.
		Vector dup = (Vector) righeDocumento.clone();
		righeDocumento.removeAllElements();
		RigaPosizioneSet rigaPosizioneSet;
		for (int i = 0; i < dup.size(); i++) {
			rigaPosizioneSet = (RigaPosizioneSet) dup.elementAt(i);
			// A row survives only if both flags are exactly "0" and annomodello is exactly "2005";
			// a row with flagTrasferito "1", or year " 2005" with spaces, is dropped.
			if (((rigaPosizioneSet.getFlagTrasferito().equals("0")) && (rigaPosizioneSet
					.getFlagEliminato().equals("0")))
					&& (rigaPosizioneSet.getAnnomodello().equals(String.valueOf(2005))))
			righeDocumento.addElement(rigaPosizioneSet);
		}

	}

	/**
	 * solo righe da trasferire
	 */
	protected void caricaElencoRiga() {
		// Order matters: the superclass loads the rows and only then are they filtered.
		super.caricaElencoRiga();
		caricaElencoDaTrasferire();
	}

	private void chiudi() {
		owner.rimuoviPannello();
	}

	/**
	 * crea le chiavi degli studi dalle righe selezionate
	 */
	protected ChiaveStudio[] creaChiavi() {
		int i;
		String appoggio0;
		String appoggio1;
		String appoggio2;
		String appoggio3;
		String appoggio4;
		ChiaveStudio[] chiave = null;
		// Assumes the active panel is a FrmListePannello; any other panel type makes this cast
		// throw.
		FrmListePannello frmListePannello = (FrmListePannello) pannelloAttivo;
		tabella = frmListePannello.getTabellaEsterno();
		Object obj = tabella.getModel();
		if (obj instanceof TableModelHideColumn) {
			// recupero righe selezionate
			numeroRigheSelezionate = tabella.getSelectedRowCount();
			// With no selection, or a model that is not TableModelHideColumn, chiave stays null,
			// and trasferimento reports that no study was selected.
			if (numeroRigheSelezionate != 0) {
				TableModelHideColumn mod = (TableModelHideColumn) tabella.getModel();
				Object[] row;
				chiave = new ChiaveStudio[numeroRigheSelezionate];
				for (i = 0; i <= numeroRigheSelezionate - 1; i++) {
					// recupero la riga i-esima selezionata
					row = mod.getRow(tabella.getSelectedRows()[i]);

					// recupero colonna 1
					appoggio0 = (String) row[CODICE_FISCALE];
					// recupero colonna 2
					appoggio1 = (String) row[CODICE_ATTIVITA];
					// recupero colonna 3
					appoggio2 = (String) row[PROGRESSIVO];
					// recupero colonna 4
					appoggio3 = (String) row[ANNO_MODELLO];
					// recupero colonna 5
					appoggio4 = (String) row[CODICE_STUDIO];
					// crea chiave
					chiave[i] = new ChiaveStudio(appoggio0, Integer
							.parseInt(appoggio3), appoggio1, appoggio2, appoggio4);
				}
			}
		}
		return chiave;
	}

	protected Vector creaRigheTabella(Vector righeDocumento,
			Vector righeVisualizzate, String numeroStudio, String correntePos) {

		    righeVisualizzate = super.creaRigheTabella(righeDocumento, righeVisualizzate, numeroStudio, correntePos);
		
		    // Removes every row whose trimmed year is not 2005, decrementing i after each removal
		    // so the row that shifts into slot i is also checked; e.g. years [2005,2004,2004]
		    // remove index 1 twice, leaving [2005].
		    for (int i = 0; i < righeVisualizzate.size(); i++) {
			  RigaPosizioneSet r = ( RigaPosizioneSet)righeVisualizzate .elementAt(i);
			  if (Integer.parseInt(r.getAnnomodello().trim()) != 2005) {
			    righeVisualizzate.removeElementAt(i);
			    i--;
				}
		    }
			
			return righeVisualizzate;
	}
	
	protected ActionListener createTrasferimentoActionListener() {
		return new TrasferimentoActionListener();
	}

	protected ActionListener createTuttiActionListener() {
		return new TuttiActionListener();
	}

	protected AbstractFiltraListe getFiltroListe() {
		return new FiltraTrasferimento(righeDocumento);
	}

	public JFrame getFinestra() {
		return MainCtrl.getFinestra();
	}

	public JComponent getPannello() {
		return pannelloAttivo;
	}

	protected String getTestoLabel() {
		return "Trasferimento - " + super.getTestoLabel();
	}

	/**
	 * imposta le varie colonne ed il suo modello
	 */
	protected void impostaTabella(GericoTable table) {
		TableColumnModel modcol;
		TableModel mod;
		modcol = table.getColumnModel(); //modello colonne
		mod = table.getModel();
		// Column 5 is hidden only when the model supports hiding columns.
		if (mod instanceof TableModelHideColumn) {
			TableModelHideColumn m = (TableModelHideColumn) mod;
			m.setColonnaVisibile(false,5);
		}
		// Widths are set for columns 0 through 10, so the column model needs at least eleven
		// columns or getColumn throws.
		modcol.getColumn(0).setWidth(40); //larg. colonna
		modcol.getColumn(1).setWidth(140); //larg. colonna
		modcol.getColumn(2).setWidth(90); //larg. colonna
		modcol.getColumn(3).setWidth(80); //larg. colonna
		modcol.getColumn(4).setWidth(80); //larg. colonna
		modcol.getColumn(5).setWidth(200); 
		modcol.getColumn(6).setWidth(90); 
		modcol.getColumn(7).setWidth(90); 
		modcol.getColumn(8).setWidth(90); 
		modcol.getColumn(9).setWidth(90); 
		modcol.getColumn(10).setWidth(300); 

		//utilizza il render di ListeCtrl
		table.setDefaultRenderer(table.getColumnClass(0), this);

		// visualizza la selezione come voluto
		table.allowCustomSelection(true);

		installListener();
	}

	private void installListener() {
		// Each listener is created once and kept on later impostaTabella calls.
		if (trasferimentoActionListener == null)
			trasferimentoActionListener = createTrasferimentoActionListener();
		if (tuttiActionListener == null)
			tuttiActionListener = createTuttiActionListener();
		
	}

	protected String[] menuItemsDaAttivare() {
		String[] menuItems = { "JMenuItemChiudi", "JMenuItemStampa",
				"JMenuItemInformazioniGenerali",
				"JMenuItemIstruzioneCompilazione" };
		return menuItems;
	}

	/**
	 * rimuove dalla tabella le righe selezionate
	 */
	public void rimuoviTrasferiti() {
		int i;
		// JTable returns selected indices in ascending order; removing from the last one backwards
		// keeps earlier indices valid, e.g. selection [2,5] removes row 5 then row 2.
		int[] righe = tabella.getSelectedRows();
		// The model is cast as TableModelHideColumn but held as TableModelSort, so
		// TableModelHideColumn must be a TableModelSort.
		TableModelSort modello = (TableModelHideColumn) tabella
				.getModel();
		for (i = numeroRigheSelezionate; i > 0; i--)	
			modello.removeRow(righe[i-1]);
		// reimposta cursore

		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());

	}

	/**
	 * istanzia strutturaTrasferimento e trasferisce gli studi selezionati
	 */
	public void trasferimento() {
		MacchinaSet macchinaSet = new MacchinaSet();
		ChiaveStudio[] chiave = creaChiavi();
		// 1) verifica la selezione
		StrutturaTrasferimento strutturaTrasferimento;
		JFileChooser fileChooser;
		String file;
		if (chiave != null) {
			// The chooser's starting directory is PATH_INIZIALE without its last character.
			file = IConst.PATH_INIZIALE.substring(0, IConst.PATH_INIZIALE
					.length() - 1);
			fileChooser = new FrmGericoFileChooser(MainCtrl.getFinestra(), // frame di riferim.
					JFileChooser.FILES_ONLY,
					file); // directory iniziale sulla quale opera il fileChooser
			// 2.1) approva l'uscita
			int returnVal = fileChooser.showSaveDialog(pannelloAttivo);


			if (returnVal == JFileChooser.APPROVE_OPTION) {
				Messaggio messaggio = new Messaggio();
				// esiste il nome?
				if ((fileChooser.getName(fileChooser.getSelectedFile()) == null)
						|| (fileChooser.getName(fileChooser.getSelectedFile())
								.trim().length() == 0)) {
					Vector appoggio = new Vector();
					appoggio.addElement("E");
					appoggio.addElement("Non è stato selezionato nessun file");
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(), appoggio);
					return;
				}
				// esiste già?
				if (fileChooser.getSelectedFile().exists()) {
					Vector appoggio = new Vector();
					appoggio.addElement("Q");
					// "Q" asks a question; any answer other than 0 cancels, while 0 deletes the
					// existing file so the transfer writes a new one.
					appoggio.addElement("Il file selezionato e' gia' presente. Si vuole sovrascriverlo?");
					if (messaggio.lanciaMessaggio(MainCtrl.getFinestra(),
							appoggio) != 0)
						return;
					fileChooser.getSelectedFile().delete();
				}
				// imposta cursore
				MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl
						.getFinestra());
				// verifica i file macchina
				if (!macchinaSet.operazioneFileMacchine(4, null)) {
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(), macchinaSet.getMessaggiErrore());
					return;
				} else
					macchinaSet.registraUtente(4, null);
				// The controller passes itself with the trimmed path, so StrutturaTrasferimento
				// can call back into this class.
				strutturaTrasferimento = new StrutturaTrasferimento(this,
						chiave, fileChooser.getSelectedFile().toString()
								.trim());
				// trasferimento
				strutturaTrasferimento.trasferimentoStudi();

			}
		} else { // chiave non valida
			// Reached when creaChiavi returned null, i.e. no usable selection.
			Messaggio messaggio = new Messaggio();
			Vector appoggio = new Vector();
			appoggio.addElement("E");
			appoggio.addElement("Non è stato selezionato nessuno studio");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), appoggio);
			return;
		}
	}

	private void trasferimentoActionPerformed(final ActionEvent evt) {
		trasferimento();
	}

	/**
	 * seleziona o deseleziona tutte le righe della tabella
	 */
	private void tuttiActionPerformed(final ActionEvent evt) {
		// prende il riferimento al pannello
		FrmListePannello lista = (FrmListePannello) pannelloAttivo;

		// prende riferimento alla tabella
		GericoTable table = lista.getTabellaEsterno();

		// se vuota, non fa nulla
		if (table.getRowCount() > 0) {
			// determina stato del checkBox
			JCheckBox checkBox = (JCheckBox) evt.getSource();
			// A checked box selects every row one at a time and an unchecked box clears the
			// selection; an empty table is left alone.
			if (checkBox.isSelected()) {
				int nrow = table.getRowCount();

				for (int i = 0; i < nrow; i++)
					table.setRowSelected(i,true );
			} else {
				table.deselectAllRow();
			}
		}
	}

}
