/*
 * Builds and drives the result panel for a multi-position calculation: estraiDati takes an EsitoAS
 * from the parameter vector, creates a FrmEsitoAs and fills it in a fixed order (indices, VAT,
 * congruity, revenues, pie charts, table, one tab per study). Each section adds EsitoLabel cells
 * to a GridBag panel of the form, with vertical weights derived from the number of rows. Menu
 * commands reach actionPerformed, which closes the panel, opens help pages for the selected study
 * tab, or forwards the command to a PosizioneCtrl held second in the owner's controller vector.
 * The same controller listens to two tabbed panes to recolour the selected tab.
 */
package controller;

import calcolo.Calcolo;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;

import menu.BrowserLauncher;
import menu.EsitoLabel;

import modelSession.EsitoAS;
import modelSession.Posizione;

import viewWin.FrmEsito;
import viewWin.FrmEsitoAs;
import viewWin.GraficoTorta;

/**
 * Gestore dei dati Elaborati cioe' un Esito Multi Posizioni
 */
public class EsitoAsCtrl extends Controller implements ChangeListener {
	/**
	 * Set to true in estraiDati when field N03101 of modello N equals "1"; impostaIVA reads it, so
	 * it must be set before that call.
	 */
	private boolean esenzioneIva = false;

	/**
	 * Result data supplied by estraiDati; every impostaXxx method reads it, so none may run before
	 * estraiDati has assigned it.
	 */
	private modelSession.EsitoAS esitoAs = null;

	/**
	 * Form built in estraiDati and filled by the impostaXxx methods; it also becomes
	 * pannelloAttivo.
	 */
	private FrmEsitoAs frmEsitoAs = null;

	/**
	 * Font size for data cells; myTitleFont is used for header cells and myTipoFont is the font
	 * family passed to every EsitoLabel.
	 */
	public int myFont = 12;

	public int myTitleFont = 14;

	public String myTipoFont = "dialog";

	/**
	 * Costruttore 
	 * @param mainPanel
	 */
	public EsitoAsCtrl(MainCtrl mainPanel) {
		// Only passes the owner to Controller; the form does not exist until estraiDati runs.
		super(mainPanel);
	}

	public void actionPerformed(ActionEvent eventoAzione) {
		super.actionPerformed(eventoAzione);
		// Compares the action command: "Chiudi" ignores case, the four help commands are matched
		// exactly.
		String sSource = eventoAzione.getActionCommand();
		if (sSource.equalsIgnoreCase("Chiudi")) {
			// Removes this panel through the owner controller.
			owner.rimuoviPannello();
		}
		else 
			if (sSource.equals("Istruzioni") ||
			    sSource.equals("Cluster") ||
				sSource.equals("Territorialita") ||
			    sSource.equals("Indici")) {
				// Help pages are per study, so they open only when a tab after index 0 of the
				// result tabs is selected; otherwise an information message is shown.
				if (frmEsitoAs.getTabbedEsito().getSelectedIndex() > 0)
					visualizzaGuida(sSource);
				else
					lanciaMessaggio("I", "La guida selezionata è riferita ad uno studio.");
			}
			else
				if (! sSource.equals("Istruzioni") &&
				    ! sSource.equals("Cluster") &&
			      ! sSource.equals("Territorialita") &&
			      ! sSource.equals("Indici")) {
						// Any other command is forwarded only when the owner holds at least two
						// controllers and the one at index 1 is exactly controller.PosizioneCtrl;
						// otherwise it is dropped.
						if (owner.getVecController().size() > 1
							&& owner.getVecController().elementAt(1).getClass().getName()
							.equals("controller.PosizioneCtrl")) {
								PosizioneCtrl posizioneCtrl = (PosizioneCtrl) owner.getVecController().elementAt(1);
				                posizioneCtrl.actionPerformed(eventoAzione);
						}
				}
		}

	/**
	 * Recupera i dati passati dal controller principale
	 * @param parametri Vector dei parametri
	 * 
	 *  
	 */
	protected boolean estraiDati(Vector parametri) {
		// Element 1 of parametri must be an EsitoAS; element 0 is not read here.
		this.esitoAs = (EsitoAS) parametri.elementAt(1);
		frmEsitoAs= new FrmEsitoAs();
		// Looks at the first total calculation to pick a currency caption; the caption stays local
		// to this block.
		Vector vecCalcoliT = esitoAs.getCalcoloAS().getCalcoliTotale();
		if (vecCalcoliT != null && vecCalcoliT.size() > 0) {
			Calcolo calc = (Calcolo) vecCalcoliT.elementAt(0);
			
			
			if (calc!= null) {
				Posizione pos =calc.getPosizione();
				String miaData=null;
				
				if (pos !=null)
				{
					 if (pos.getChiave().getEuro())
					 {
					 	miaData = "Importi in Euro";
					 }
					 else
					 {
					 	miaData = "Importi in Migliaia di Lire";
					 }
				}
					
			}
			
			
		}
		// Compares with equals on the value, so the field value must not be null; "1" marks VAT
		// exemption.
		if (((EsitoAS) parametri.elementAt(1)).getCalcoloAS().getModelloN().getCampo("N03101").getValue().equals("1"))	{
			esenzioneIva = true;
		}		
		// The order matters: impostaIVA relies on esenzioneIva set just above, and the listeners
		// are added only once all tabs exist.
		impostaIndicatori(esitoAs.caricaIndicatori());
		impostaIVA(esitoAs.setIva());
		impostaCongruita(esitoAs.getCalcoloAS().getFlagCongruita());
		impostaRicavi(esitoAs.getRicavi());
		impostaGrafico(esitoAs.getVecProbabilitaCluster());
		impostaDistribuzioneQuadroN();
		inserisciEsitoStudi();
		// Makes the filled form the panel the owner will show.
		pannelloAttivo = frmEsitoAs;
		frmEsitoAs.getJTabEsitoAs().addChangeListener(this);
		frmEsitoAs.getJTabStudi().addChangeListener(this);		
		return true;
	}

	/**
	 * Registra l'eccezione nel log
	 * 
	 * @param exception
	 *            Eccezione
	 */
	private void handleException(Throwable exception) {
				// Delegates to MetodiUtili so failures in the revenue section are logged and do
				// not stop the panel from being built.
				MetodiUtili.logEccezioni(exception);
	}

	/**
	 * Sets icon and text of the outcome area from the congruity flag, then revalidates the form so
	 * the change is laid out.
	 */
	private void impostaCongruita(boolean congruo) {
		if (congruo) {
			frmEsitoAs.getImmagineEsito().setIcon(new ImageIcon(IConst.ICONA_INFO));
			frmEsitoAs.getTextEsito().setText("CONGRUO");
		}
		else {
			frmEsitoAs.getImmagineEsito().setIcon(new ImageIcon(IConst.ICONA_ATTENZ));
			frmEsitoAs.getTextEsito().setText("NON CONGRUO");
		}
		frmEsitoAs.validate();
	}

	/**
	 * Groups rows (String[] with key in [1] and share in [2]) into pie slices by key, summing
	 * share times 100; e.g. rows X 0.2, Y 0.3, X 0.1 give slice X = 30 and slice Y = 30.
	 */
	private GraficoTorta impostaDatiPerGrafico(Vector dati, int flag) {
		// Works on a copy because handled rows are set to null to mark them consumed; the caller's
		// vector keeps its rows.
		Vector vecDati = new Vector(dati);
		GraficoTorta torta = new GraficoTorta(flag);
		Vector vecStudio = new Vector();
		String[] campi = null;
		double pezzoPercAtt = 0;
		int d = 0;

		for (int f = 0; f < vecDati.size(); f++) {
			if (vecDati.elementAt(f) != null) {
				campi = (String[]) vecDati.elementAt(f);
				vecStudio.addElement(vecDati.elementAt(f));
				pezzoPercAtt = pezzoPercAtt + Double.parseDouble(campi[2]) * 100;
				vecDati.setElementAt(null, f);

				// Scans only forward from f, because rows before f are already null or in an
				// earlier slice.
				for (int e = f + 1; e < vecDati.size(); e++) {
					if (vecDati.elementAt(e) != null
						&& ((String[]) vecDati.elementAt(e))[1].equals(campi[1])) {
						vecStudio.addElement(vecDati.elementAt(e));
						pezzoPercAtt = pezzoPercAtt + Double.parseDouble(((String[]) vecDati.elementAt(e))[2]) * 100;
						vecDati.setElementAt(null, e);
					}
				}

				// With flag 1 a slice with more than ten rows is cut to nine rows plus one "
				// Varie" row by max10Studi.
				if (flag == 1 && vecStudio.size() > 10)
					vecStudio = max10Studi(vecStudio);

				// A clone is passed because vecStudio is emptied and reused for the next slice.
				torta.addPorzione((Vector) vecStudio.clone(), pezzoPercAtt);
				vecStudio.removeAllElements();
				// d is never changed, so this resets the running share to zero for the next slice.
				pezzoPercAtt = d;
			}
		}

		return torta;
	}

	/**
	 * Installs a table model built from the total data and column titles, then sets per-column
	 * renderer, width and resizing.
	 */
	public void impostaDistribuzioneQuadroN() {
		frmEsitoAs.getTable().setModel(new DistribuzioneQuadroNModel(this, esitoAs.getCalcoloAS().getDatiTotali(), esitoAs.getCalcoloAS().caricaTitoliColonne()));

		for (int f = 0; f < frmEsitoAs.getTable().getColumnCount(); f++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			// The first column is left-aligned (descriptions), the others right-aligned (amounts).
			renderer.setHorizontalAlignment((f==0?SwingConstants.LEFT:SwingConstants.RIGHT));
			frmEsitoAs.getTable().getColumn(frmEsitoAs.getTable().getColumnName(f)).setCellRenderer(renderer);
			// imposto le dimensioni delle colonne
			if (f == 0) {
				// Only the first column gets a preferred width of 378 and stays resizable; the
				// other columns cannot be resized.
				frmEsitoAs.getTable().getColumn(frmEsitoAs.getTable().getColumnName(f)).setPreferredWidth(378);
				frmEsitoAs.getTable().getColumn(frmEsitoAs.getTable().getColumnName(f)).setResizable(true);
			}
			else {
				frmEsitoAs.getTable().getColumn(frmEsitoAs.getTable().getColumnName(f)).setResizable(false);
			}
		}
	}

	/**
	 * Routine che gestisce la presenza o meno del grafico delle probabilita' di appartenenza ai cluster;
	 * si avvale del metodo impostaDatiPerGrafico per inserire le curve all'interno dei vari grafici
	 * @param dati
	 */
	private void impostaGrafico(Vector dati) {
		// Collects rows whose share is not "?" and is above zero; only their count is used, to
		// print a console note when none exist.
		Vector gTemp = new Vector();
		for (int f = 0; f < dati.size(); f++) {
			if (!((String[]) dati.elementAt(f))[2].equalsIgnoreCase("?") && Double.parseDouble(((String[]) dati.elementAt(f))[2]) > 0) {
				gTemp.addElement(dati.elementAt(f));

			}
		}
		if (gTemp.size() == 0) {
			System.out.println("Non sono Presenti Probabilita' di apparteneza cluster della multiposizione  maggiori di zero !!");
		}
		// Both pies come from EsitoAS vectors: revenues per study with flag 1 (slices capped at
		// ten rows), revenues per point with flag 0.
		frmEsitoAs.getPannelloProbabilita().add(impostaDatiPerGrafico(esitoAs.getVecRicaviPerStudio(), 1));
		frmEsitoAs.getPannelloIncidenzaRicavi().add(impostaDatiPerGrafico(esitoAs.getVecRicaviPerPunto(), 0));
	}

	/**
	 * Fills the coherence panel with a grid: header row 0 and one row per index, with five columns
	 * (name, computed, min, max, result).
	 */
	private void impostaIndicatori(EsitoAS.myIndice[] indici) {
		// A null array shows an empty row 0 and a message row 1, then returns without building the
		// grid.
		if (indici == null) {
			frmEsitoAs.resizePannelloIndici();
			JLabel etichetta1 = new EsitoLabel(myTipoFont, myTitleFont, false);
			etichetta1.setText("");
			GridBagConstraints vincoli1 = new GridBagConstraints();
			vincoli1.gridx = 0;
			vincoli1.gridy = 0;
			vincoli1.gridwidth = 1;
			vincoli1.gridheight = 1;
			vincoli1.fill = GridBagConstraints.BOTH;
			vincoli1.anchor = GridBagConstraints.CENTER;
			vincoli1.weightx = 100;
			vincoli1.weighty = 10;
			frmEsitoAs.getPannelloCoerenza().add(etichetta1, vincoli1);
			EsitoLabel etichetta = new EsitoLabel(myTipoFont, myTitleFont, true);
			etichetta.setName("Titolo_Indicatori");
			etichetta.setText("Indici Multiposizione Non Presenti");
			etichetta.setIcon(new ImageIcon("./immagini/info.gif"));
			etichetta.setHorizontalTextPosition(SwingConstants.RIGHT);
			etichetta.setIconTextGap(20);
			GridBagConstraints vincoli = new GridBagConstraints();
			vincoli.gridx = 0;
			vincoli.gridy = 1;
			vincoli.gridwidth = 1;
			vincoli.gridheight = 1;
			vincoli.fill = GridBagConstraints.BOTH;
			vincoli.anchor = GridBagConstraints.CENTER;
			vincoli.weightx = 35;
			vincoli.weighty = 90;
			frmEsitoAs.getPannelloCoerenza().add(etichetta, vincoli);
			frmEsitoAs.getPannelloCoerenza().validate();
			frmEsitoAs.validate();
			return;
		}
		EsitoLabel etichetta = new EsitoLabel(myTipoFont, myTitleFont, true);
		etichetta.setName("Titolo_Indicatori");
		etichetta.setText("Indice");
		GridBagConstraints vincoli = new GridBagConstraints();
		vincoli.gridx = 0;
		vincoli.gridy = 0;
		vincoli.gridwidth = 1;
		vincoli.gridheight = 1;
		vincoli.fill = GridBagConstraints.BOTH;
		vincoli.anchor = GridBagConstraints.CENTER;
		vincoli.weightx = 35;
		// Integer division spreads 100 over header plus rows; e.g. 4 indices give 100 / 5 = 20 per
		// row.
		vincoli.weighty = (100 / (indici.length + 1));
		frmEsitoAs.getPannelloCoerenza().add(etichetta, vincoli);
		EsitoLabel etichetta1 = new EsitoLabel(myTipoFont, myTitleFont, true);
		etichetta1.setName("Titolo_Indicatori" + "1");
		etichetta1.setText("Calcolato");
		GridBagConstraints vincoli1 = new GridBagConstraints();
		vincoli1.gridx = 1;
		vincoli1.gridy = 0;
		vincoli1.gridwidth = 1;
		vincoli1.gridheight = 1;
		vincoli1.fill = GridBagConstraints.BOTH;
		vincoli1.anchor = GridBagConstraints.CENTER;
		vincoli1.weightx = 15;
		vincoli1.weighty = (100 / (indici.length + 1));
		frmEsitoAs.getPannelloCoerenza().add(etichetta1, vincoli1);
		EsitoLabel etichetta2 = new EsitoLabel(myTipoFont, myTitleFont, true);
		etichetta2.setName("Titolo_Indicatori" + "2");
		etichetta2.setText("Minimo");
		GridBagConstraints vincoli2 = new GridBagConstraints();
		vincoli2.gridx = 2;
		vincoli2.gridy = 0;
		vincoli2.gridwidth = 1;
		vincoli2.gridheight = 1;
		vincoli2.fill = GridBagConstraints.BOTH;
		vincoli2.anchor = GridBagConstraints.CENTER;
		vincoli2.weightx = 15;
		vincoli2.weighty = (100 / (indici.length + 1));
		frmEsitoAs.getPannelloCoerenza().add(etichetta2, vincoli2);
		EsitoLabel etichetta3 = new EsitoLabel(myTipoFont, myTitleFont, true);
		etichetta3.setName("Titolo_Indicatori" + "3");
		etichetta3.setText("Massimo");
		GridBagConstraints vincoli3 = new GridBagConstraints();
		vincoli3.gridx = 3;
		vincoli3.gridy = 0;
		vincoli3.gridwidth = 1;
		vincoli3.gridheight = 1;
		vincoli3.fill = GridBagConstraints.BOTH;
		vincoli3.anchor = GridBagConstraints.CENTER;
		vincoli3.weightx = 15;
		vincoli3.weighty = (100 / (indici.length + 1));
		frmEsitoAs.getPannelloCoerenza().add(etichetta3, vincoli3);
		EsitoLabel etichetta4 = new EsitoLabel(myTipoFont, myTitleFont, true);
		etichetta4.setName("Titolo_Indicatori" + "4");
		etichetta4.setText("Risultato");
		GridBagConstraints vincoli4 = new GridBagConstraints();
		vincoli4.gridx = 4;
		vincoli4.gridy = 0;
		vincoli4.gridwidth = 1;
		vincoli4.gridheight = 1;
		vincoli4.fill = GridBagConstraints.BOTH;
		vincoli4.anchor = GridBagConstraints.CENTER;
		vincoli4.weightx = 30;
		vincoli4.weighty = (100 / (indici.length + 1));
		frmEsitoAs.getPannelloCoerenza().add(etichetta4, vincoli4);
		NumberFormat valoreIndicatore;
		// One locale-dependent formatter is reused for the computed, min and max values of every
		// row.
		valoreIndicatore = NumberFormat.getInstance();
		for (int f = 0; f < indici.length; f++) {
			EsitoLabel etichetta5 = new EsitoLabel(myTipoFont, myFont, false);
			etichetta5.setName("JLb00" + f);
			etichetta5.setText(indici[f].DescrizioneIndice);
			GridBagConstraints vincoli5 = new GridBagConstraints();
			vincoli5.gridx = 0;
			vincoli5.gridy = (f + 1);
			vincoli5.gridwidth = 1;
			vincoli5.gridheight = 1;
			vincoli5.fill = GridBagConstraints.BOTH;
			vincoli5.anchor = GridBagConstraints.CENTER;
			vincoli5.weightx = 35;
			vincoli5.weighty = (100 / (indici.length + 1));
			frmEsitoAs.getPannelloCoerenza().add(etichetta5, vincoli5);
			EsitoLabel etichetta6 = new EsitoLabel(myTipoFont, myFont, 2);
			etichetta6.setName("JLb01" + f);
			etichetta6.setText(" " + valoreIndicatore.format(indici[f].ValoreCalc) + " ");
			GridBagConstraints vincoli6 = new GridBagConstraints();
			vincoli6.gridx = 1;
			vincoli6.gridy = (f + 1);
			vincoli6.gridwidth = 1;
			vincoli6.gridheight = 1;
			vincoli6.fill = GridBagConstraints.BOTH;
			vincoli6.anchor = GridBagConstraints.CENTER;
			vincoli6.weightx = 15;
			vincoli6.weighty = (100 / (indici.length + 1));
			frmEsitoAs.getPannelloCoerenza().add(etichetta6, vincoli6);
			EsitoLabel etichetta7 = new EsitoLabel(myTipoFont, myFont, 2);
			etichetta7.setName("JLb02" + f);
			etichetta7.setText(" " + valoreIndicatore.format(indici[f].ValoreMin) + " ");
			GridBagConstraints vincoli7 = new GridBagConstraints();
			vincoli7.gridx = 2;
			vincoli7.gridy = (f + 1);
			vincoli7.gridwidth = 1;
			vincoli7.gridheight = 1;
			vincoli7.fill = GridBagConstraints.BOTH;
			vincoli7.anchor = GridBagConstraints.CENTER;
			vincoli7.weightx = 15;
			vincoli7.weighty = (100 / (indici.length + 1));
			frmEsitoAs.getPannelloCoerenza().add(etichetta7, vincoli7);
			EsitoLabel etichetta8 = new EsitoLabel(myTipoFont, myFont, 2);
			etichetta8.setName("JLb03" + f);
			etichetta8.setText(" " + valoreIndicatore.format(indici[f].ValoreMax) + " ");
			GridBagConstraints vincoli8 = new GridBagConstraints();
			vincoli8.gridx = 3;
			vincoli8.gridy = (f + 1);
			vincoli8.gridwidth = 1;
			vincoli8.gridheight = 1;
			vincoli8.fill = GridBagConstraints.BOTH;
			vincoli8.anchor = GridBagConstraints.CENTER;
			vincoli8.weightx = 15;
			vincoli8.weighty = (100 / (indici.length + 1));
			frmEsitoAs.getPannelloCoerenza().add(etichetta8, vincoli8);
			EsitoLabel etichetta9 = new EsitoLabel(myTipoFont, myFont, 2);
			etichetta9.setName("JLb09" + f);
			// Level 0 shows coherent, 1 not coherent, 2 not computable; the label of any other
			// value keeps no icon and no text.
			switch (indici[f].ValoreLivello) {

				case 0:
					etichetta9.setIcon(new ImageIcon(IConst.ICONA_COERENTE));
					etichetta9.setText("COERENTE");
					etichetta9.setToolTipText("COERENTE");
					break;

				case 1:
					etichetta9.setIcon(new ImageIcon(IConst.ICONA_NCOERENTE));
					etichetta9.setText("NON COERENTE");
					etichetta9.setToolTipText("NON COERENTE");
					break;

				case 2:
					etichetta9.setIcon(new ImageIcon(IConst.ICONA_NONCALC));
					etichetta9.setText("NON CALCOLABILE");
					etichetta9.setToolTipText("NON CALCOLABILE");
					// A non-computable index has no meaningful computed value, so that cell is
					// replaced with "---".
					etichetta6.setText("---");
					break;
			}
			etichetta9.setHorizontalTextPosition(SwingConstants.RIGHT);
			etichetta9.setHorizontalAlignment(SwingConstants.CENTER);
			
			GridBagConstraints vincoli9 = new GridBagConstraints();
			vincoli9.gridx = 4;
			vincoli9.gridy = (f + 1);
			vincoli9.gridwidth = 1;
			vincoli9.gridheight = 1;
			vincoli9.fill = GridBagConstraints.BOTH;
			vincoli9.anchor = GridBagConstraints.CENTER;
			vincoli9.weightx = 30;
			vincoli9.weighty = (100 / (indici.length + 1));
			frmEsitoAs.getPannelloCoerenza().add(etichetta9, vincoli9);
		}
		frmEsitoAs.getPannelloCoerenza().validate();
		frmEsitoAs.validate();
	}

	/**
	* Metodo private dellaframe esito per gestire r reperire i dati dell'esito
	* @param array valori da aggiungere nella parte Iva del pannello
	 */
	private void impostaIVA(EsitoAS.myDescrizioniValore[] array) {
		// The VAT panel is hidden outright when the result is congruous or VAT is exempt; nothing
		// is added in that case.
		if ((esitoAs.getCalcoloAS().getFlagCongruita()) || (esenzioneIva)) {
			frmEsitoAs.getPannelloIva().setVisible(false);
		}
		else {
			EsitoLabel etichetta4 = new EsitoLabel(myTipoFont, myTitleFont, false);
			etichetta4.setName("JLTitolo1");
			etichetta4.setText("IVA");
			GridBagConstraints vincoli4 = new GridBagConstraints();
			vincoli4.gridx = 0;
			vincoli4.gridy = 0;
			vincoli4.gridwidth = 2;
			vincoli4.gridheight = 1;
			vincoli4.fill = GridBagConstraints.BOTH;
			vincoli4.anchor = GridBagConstraints.CENTER;
			vincoli4.weightx = 100;
			vincoli4.weighty = (100 / (array.length + 1));
			frmEsitoAs.getPannelloIva().add(etichetta4, vincoli4);
			// contatore is the grid row offset; it jumps by one extra after the first entry to
			// leave a row for the note label.
			int contatore = 0;
			for (int f = 0; f < array.length; f++) {
				EsitoLabel etichetta5 = new EsitoLabel(myTipoFont, myFont, false);
				etichetta5.setName("JLabel5" + f);
				etichetta5.setText(array[f].miaDescrizione);
				GridBagConstraints vincoli5 = new GridBagConstraints();
				vincoli5.gridx = 0;
				vincoli5.gridy = (contatore + 1);
				vincoli5.gridwidth = 1;
				vincoli5.gridheight = 1;
				vincoli5.fill = GridBagConstraints.BOTH;
				vincoli5.anchor = GridBagConstraints.CENTER;
				vincoli5.weightx = 65;
				// The first row shares the weight with the note row, so it uses length + 2 as
				// divisor; e.g. 3 entries give 100 / 5 = 20 instead of 100 / 4 = 25.
				if (contatore == 0) {
					vincoli5.weighty = (100 / (array.length + 2));
				}
				else {
					vincoli5.weighty = (100 / (array.length + 1));
				}
				frmEsitoAs.getPannelloIva().add(etichetta5, vincoli5);
				EsitoLabel etichetta6 = new EsitoLabel(myTipoFont, myFont, 2);
				etichetta6.setName("JLIVA5" + f);
				NumberFormat iva = NumberFormat.getInstance();
				etichetta6.setText(" " + iva.format(array[f].mioValore) + " ");
				GridBagConstraints vincoli6 = new GridBagConstraints();
				vincoli6.gridx = 1;
				vincoli6.gridy = (contatore + 1);
				vincoli6.gridwidth = 1;
				vincoli6.gridheight = 1;
				vincoli6.fill = GridBagConstraints.BOTH;
				vincoli6.anchor = GridBagConstraints.CENTER;
				vincoli6.weightx = 35;
				// The value column takes no vertical weight; the description cell in the same row
				// sets the row height.
				vincoli6.weighty = 00;
				frmEsitoAs.getPannelloIva().add(etichetta6, vincoli6);
				if (contatore == 0) {
					contatore ++;
					EsitoLabel etichetta = new EsitoLabel(myTipoFont, 10, false);
					etichetta.setName("Formu" + f);
					// The note row holds the forced-rate text when the calculation reports a
					// forced VAT rate, otherwise a blank label that keeps the row.
					if (esitoAs.getCalcoloAS().isIvaForzata()) {
						etichetta.setText("NB: Aliquota IVA applicata dal sistema 20%");
					}
					else {
						etichetta.setText(" ");
					}
					GridBagConstraints vincoli2 = new GridBagConstraints();
					vincoli2.gridx = 0;
					vincoli2.gridy = (contatore + 1);
					vincoli2.gridwidth = 2;
					vincoli2.gridheight = 1;
					vincoli2.fill = GridBagConstraints.BOTH;
					vincoli2.anchor = GridBagConstraints.CENTER;
					vincoli2.weightx = 70;
					vincoli2.weighty = (100 / (array.length + 2));
					frmEsitoAs.getPannelloIva().add(etichetta, vincoli2);
				}
				contatore ++;
			}
			// Reads entries 0, 1 and 2, so the array needs at least three; the panel is hidden
			// when the first value is positive and the second and third are not.
			if (!(array[0].mioValore <= 0) && !(array[1].mioValore > 0) && !(array[2].mioValore > 0)) {
				// solo il primo valore e' positivo: il pannello viene nascosto
				frmEsitoAs.getPannelloIva().setVisible(false);
			}
			else {
				frmEsitoAs.getPannelloIva().setVisible(true);

			}
		}
		frmEsitoAs.getPannelloIva().validate();
		frmEsitoAs.validate();
	}

	/**
	* Metodo private dellaframe esito per gestire r reperire i dati dell'esito
	* @param array valori da aggiungere nella parte ricavi del pannello
	 */
	private void impostaRicavi(EsitoAS.myDescrizioniValore[] array) {
		// Any failure while building the revenue section is caught, printed and logged, leaving
		// the panel partly filled.
		try {
			EsitoLabel etichetta2 = new EsitoLabel(myTipoFont, myTitleFont, true);
			etichetta2.setName("JLTitolo");
			// The title appends the message returned by getMessaggioAggi to "RICAVI".
			etichetta2.setText("RICAVI" + esitoAs.getMessaggioAggi());
			GridBagConstraints vincoli2 = new GridBagConstraints();
			vincoli2.gridx = 0;
			vincoli2.gridy = 0;
			vincoli2.gridwidth = 2;
			vincoli2.gridheight = 1;
			vincoli2.fill = GridBagConstraints.BOTH;
			vincoli2.anchor = GridBagConstraints.CENTER;
			vincoli2.weightx = 100;
			vincoli2.weighty = (100 / (array.length + 1));
			frmEsitoAs.getPannelloRicavi().add(etichetta2, vincoli2);
			int NumeroRicavi = 0;
			int contatore = 0;
			// A congruous result shows only the first revenue entry; otherwise every entry of the
			// array is shown.
			if (esitoAs.getCalcoloAS().getFlagCongruita()) {
				NumeroRicavi = 1;
			}
			else {
				NumeroRicavi = array.length;
			}
			int c = 0;
			for (int f = 0; f < NumeroRicavi; f++) {
				EsitoLabel etichetta3 = new EsitoLabel(myTipoFont, myFont, true);
				etichetta3.setName("JLabel4" + contatore);
				etichetta3.setText(array[f].miaDescrizione);
				GridBagConstraints vincoli3 = new GridBagConstraints();
				vincoli3.gridx = 0;
				vincoli3.gridy = (contatore + 1);
				vincoli3.gridwidth = 1;
				vincoli3.gridheight = 1;
				vincoli3.fill = GridBagConstraints.BOTH;
				vincoli3.anchor = GridBagConstraints.CENTER;
				vincoli3.weightx = 70;
				// As in impostaIVA, the first entry row and the label row after it split the
				// weight with length + 2 as divisor.
				if (contatore == 0) {
					vincoli3.weighty = (100 / (array.length + 2));
				}
				else {
					vincoli3.weighty = (100 / (array.length + 1));
				}
				frmEsitoAs.getPannelloRicavi().add(etichetta3, vincoli3);
				EsitoLabel etichetta4 = new EsitoLabel(myTipoFont, myFont, 2);
				etichetta4.setName("JLRicavo4" + contatore);
				NumberFormat ricavi = NumberFormat.getInstance();
				etichetta4.setText(" " + ricavi.format(array[f].mioValore) + " ");
				GridBagConstraints vincoli4 = new GridBagConstraints();
				vincoli4.gridx = 1;
				vincoli4.gridy = (contatore + 1);
				vincoli4.gridwidth = 1;
				vincoli4.gridheight = 1;
				vincoli4.fill = GridBagConstraints.BOTH;
				vincoli4.anchor = GridBagConstraints.CENTER;
				vincoli4.weightx = 30;
				vincoli4.weighty = 00;
				frmEsitoAs.getPannelloRicavi().add(etichetta4, vincoli4);
				if (contatore == 0) {
					contatore ++;
					// Inserted after the first revenue row as an empty spacer; contatore is
					// incremented before placing it, so it lands on grid row 2.
					EsitoLabel etichetta = new EsitoLabel(myTipoFont, 10, true);
					etichetta.setName("Formu" + f);
					GridBagConstraints vincoli5 = new GridBagConstraints();
					vincoli5.gridx = 0;
					vincoli5.gridy = (contatore + 1);
					vincoli5.gridwidth = 2;
					vincoli5.gridheight = 1;
					vincoli5.fill = GridBagConstraints.BOTH;
					vincoli5.anchor = GridBagConstraints.CENTER;
					vincoli5.weightx = 70;
					vincoli5.weighty = (100 / (array.length + 2));
					frmEsitoAs.getPannelloRicavi().add(etichetta, vincoli5);
				}
				contatore ++;
			}
			frmEsitoAs.getPannelloRicavi().validate();
			frmEsitoAs.validate();
		}
		catch (Throwable e) {
			System.out.print("Errore nei Ricavi");
			handleException(e);
		}
	}
	/**
	 * Inserisce un esito studio per l'esito Multiposizione
	 *  
	 */
	private void inserisciEsitoStudi() {
		// Copies the list of per-study calculations into an array so each one can get its own
		// result tab.
		Calcolo[] calcoli = new Calcolo[esitoAs.getListaCalcoli().size()];
		esitoAs.getListaCalcoli().copyInto(calcoli);
		EsitoCtrl esito = null;
		// Reused parameter vector: element 0 stays "Esito", element 1 is the current calculation
		// and is removed at the end of each pass, so each EsitoCtrl sees exactly two elements.
		Vector parametri = new Vector();
		parametri.addElement("Esito");
		for (int f = 0; f < calcoli.length; f++) {
			parametri.addElement(calcoli[f]);
			// Each study gets its own EsitoCtrl with no owner; only its filled panel is used.
			esito = new EsitoCtrl(null);
			esito.estraiDati(parametri);
			// Trims the study panel's inner tabs: index 3 is removed when at least four components
			// exist, then index 2 is removed in every case.
			if (((FrmEsito) esito.pannelloAttivo).getTabbedVarProb().getComponentCount() >= 4)
				((FrmEsito) esito.pannelloAttivo).getTabbedVarProb().removeTabAt(3);
			((FrmEsito) esito.pannelloAttivo).getTabbedVarProb().removeTabAt(2);
			// Tab title is study code, a space and the progressive number in parentheses, e.g.
			// "AB123 (2 )"; visualizzaGuida reads the first five characters of this title.
			frmEsitoAs.addEsitoStudio(calcoli[f].getPosizione().getChiave().getCodiceStudio() 
					+ " (" + calcoli[f].getPosizione().getChiave().getProgressivo()
					+ " )",
					esito.pannelloAttivo,f);			
			parametri.removeElementAt(1);
		}
	}

	/**
	 * visualizza i messaggi di errore 
	 * @param tipo : gravita 
	 * @param msg : messaggio
	 * @return
	 */
	private int lanciaMessaggio(String tipo, String msg) {
		// Packs severity ("I" or "E" here) and text into the vector Messaggio expects and returns
		// its result, shown over the main window.
		Messaggio messaggio = new Messaggio();
		Vector parametri = new Vector();
		parametri.addElement(tipo); //tipo errore
		parametri.addElement(msg); //messaggio
		return messaggio.lanciaMessaggio(MainCtrl.getFinestra(), parametri);
	}
	/**
	 * @param args
	 */
	public static void main(String[] args) {
	}

	/**
	 * Riduce gli studi ai primi nove in ordine di probabilita' crescente,
	 * piu' una voce " Varie" con la somma dei restanti
	 * @param studi
	 * @return
	 */
	private Vector max10Studi(Vector studi) {
		// Sorts studies by share ascending, keeps the first nine and folds the shares of the rest
		// into one " Varie" row.
		Object[] arrayDati = new Object[studi.size()];
		Vector mioVec = new Vector(10);
		double somma = 0;
		for (int k = 0; k < studi.size(); k++) {
			arrayDati[k] = studi.elementAt(k);
		}
		// Shares are compared as Double parsed from index 2, so every row must hold a numeric
		// string there.
		Arrays.sort(arrayDati, new Comparator() {
			public int compare(Object o1, Object o2) {
				return new Double(((String[]) o1)[2]).compareTo(new Double(((String[]) o2)[2]));

			}
		});

		for (int j = 0; j < arrayDati.length; j++) {
			if (j < 9) {
				mioVec.addElement(arrayDati[j]);
			}
			else {
				somma = somma + Double.parseDouble(((String[]) arrayDati[j])[2]);
			}
		}
		// The extra row takes its key from the ninth sorted row, so it joins the same slice; the
		// caller only calls this with more than ten rows, so index 8 exists. E.g. 12 rows keep 9
		// and sum the last 3.
		String[] vet = { " Varie", ((String[]) arrayDati[8])[1], String.valueOf(somma) };
		mioVec.addElement(vet);
		return mioVec;
	}

	/**
	 * Menu 'attivo' de frame chiamante
	 *
	 * @return nomi dei menu item da attivare
	 */
	protected String[] menuItemsDaAttivare() {
		// Lists menu items enabled while this panel is active; when the first controller is
		// BenvenutoCtrl the array is rebuilt with the same three names.
		Object oggettoNull = null;
		String menuAttivi[] = { "JMenuItemChiudi",
			"JMenuItemInformazioniGenerali", "JMenuItemIstruzioneCompilazione"};
		//controllo quale benvenuto mi è stato passato raccolgo i menu abilitati
		if (owner.getVecController().elementAt(0).getClass().getName().equals("controller.BenvenutoCtrl")) {
			menuAttivi = new String[]{"JMenuItemChiudi", "JMenuItemInformazioniGenerali", "JMenuItemIstruzioneCompilazione"};
		}
		return menuAttivi;
	}

    /**
     * Registered on both the result tabs and the studies tabs; recolours every tab of the pane
     * that fired, with the selected one in the highlight colour.
     */
    public void stateChanged(ChangeEvent e) {
        JTabbedPane currentPane = (JTabbedPane) e.getSource();
        for (int i = 0; i < currentPane.getTabCount(); i++) {
	        if (i != currentPane.getSelectedIndex()) {
	            currentPane.setBackgroundAt(i, IConst.TABBED_DEFAULT_COLOR);
	        }
	        else {
	            currentPane.setBackgroundAt(i, IConst.TABBED_SELECTED_COLOR);
	        }
        }
    }

	public void visualizzaGuida(String sourceButton) {
		try {
			// The tab title must have at least five characters, since its first five give the
			// folder of the help pages.
			int selectedTab = frmEsitoAs.getTabbedEsito().getSelectedIndex();
			String tmp = frmEsitoAs.getTabbedEsito().getTitleAt(selectedTab);
			
			/// calcola il codicePosizione
			
			String codicePosizione = tmp.substring(0, 5);
			//viene Effettuato il controllo del par. sourceButton per lanciare la guida
			// compilazione
			if (sourceButton.equals("Istruzioni")) {
				// Help path is the guide base, the position code, the separator and a fixed page
				// name per command.
				BrowserLauncher.openURL(IConst.GERICO_GUIDA +codicePosizione+ IConst.FILE_SEPARATOR+"Istruzioni.htm");
			}
			else if (sourceButton.equals("Cluster")) {
				BrowserLauncher.openURL(IConst.GERICO_GUIDA +codicePosizione+ IConst.FILE_SEPARATOR +"Cluster.htm");
			}
			else if (sourceButton.equals("Territorialita")) {
				// guida territorialrita
				try {
					BrowserLauncher.openURL(IConst.GERICO_GUIDA +codicePosizione+ IConst.FILE_SEPARATOR+"Territor.htm");
				}
				catch (IOException e) {
					// On a missing territorial page, checks for a "guida" folder under the working
					// directory (absolute path of " " trimmed) to tell an absent page from an
					// absent guide.
					File f1 = new File(" ");
					File f2 = new File(f1.getAbsolutePath().trim() + System.getProperty("file.separator") + "guida" + System.getProperty("file.separator"));
					if (f2.exists())
						lanciaMessaggio("E", "Territorialita assente");
					else
						lanciaMessaggio("I", "Componente non presente. Installare la guida operativa.");
				}
			}
			else if (sourceButton.equals("Indici")) {
				// guida indici
				BrowserLauncher.openURL(IConst.GERICO_GUIDA +codicePosizione+ IConst.FILE_SEPARATOR +"Indici.htm");
			}
		}
		catch (IOException e) {
			// Covers the other three pages: any IOException from opening them is reported as a
			// guide that is not installed.
			lanciaMessaggio("I", "Componente non presente. Installare la guida operativa.");
		}
	}	        	
}
