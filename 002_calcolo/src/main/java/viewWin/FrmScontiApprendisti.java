package viewWin;

import jaldeTia.GericoTextField;

import javax.swing.JLabel;
import javax.swing.JTextField;

import view.GericoButton;
import view.GericoLabel;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

/**
 * Scheda "Apprendisti" delle riduzioni, a posizionamento assoluto: i campi di un contratto di
 * apprendistato (S00 mese di chiusura del periodo d'imposta, S01 durata, S02/S03/S04 data di
 * inizio, S05 spese sostenute) con Inserisci ed Elimina, la tabella dei contratti inseriti con il
 * loro numero e i totali X01 e X02, calcolati da ScontiApprendistiCtrl. I nomi dei campi sono
 * quelli del file delle riduzioni (appr.txt), con cui RiduzioniCtrl li associa ai modelli.
 */
public class FrmScontiApprendisti extends PannelloPerTabbed {
	private static final java.awt.Color BLU = new java.awt.Color(0,0,120);
	private static final java.awt.Color GRIGIO = new java.awt.Color(102,102,153);
	private GericoLabel ivjTITOLOLB = null;
	private GericoLabel ivjTITOLO1LB = null;
	private GericoLabel ivjS00LB = null;
	private GericoLabel ivjS01LB = null;
	private GericoLabel ivjS02LB = null;
	private GericoLabel ivjS05LB = null;
	private GericoTextField ivjS00 = null;
	private GericoTextField ivjS01 = null;
	private GericoTextField ivjS02 = null;
	private GericoTextField ivjS03 = null;
	private GericoTextField ivjS04 = null;
	private GericoTextField ivjS05 = null;
	private GericoButton ivjInserisciGB = null;
	private GericoButton ivjEliminaGB = null;
	private FrmScontiTable ivjScontiTablePL1 = null;
	private GericoLabel ivjApprInsLB = null;
	private GericoLabel ivjNumApprIns = null;
	private GericoLabel ivjX01LB = null;
	private GericoTextField ivjX01 = null;
	private GericoLabel ivjX02LB = null;
	private GericoTextField ivjX02 = null;

public FrmScontiApprendisti() {
	super();
	initialize();
}
/**
 * Crea un campo di input allineato a destra con i limiti indicati.
 */
private GericoTextField creaCampo(String nome, int x, int y, int larghezza, boolean abilitato) {
	GericoTextField campo = new GericoTextField();
	campo.setName(nome);
	campo.setFont(new java.awt.Font("dialog", 0, 14));
	campo.setBounds(x, y, larghezza, 20);
	campo.setAllineamentoOrizzontaleComponente(2);
	campo.setHorizontalAlignment(JTextField.RIGHT);
	// Only X01 and X02 are created disabled, because they show totals the user does not type.
	campo.setEnabled(abilitato);
	return campo;
}
/**
 * Crea un'etichetta con il testo, i limiti e il colore indicati.
 */
private GericoLabel creaEtichetta(String nome, String testo, int x, int y, int larghezza, java.awt.Color colore) {
	GericoLabel etichetta = new GericoLabel();
	etichetta.setName(nome);
	etichetta.setText(testo);
	etichetta.setBounds(x, y, larghezza, 20);
	etichetta.setForeground(colore);
	return etichetta;
}
/**
 * Crea un bottone con il testo e la posizione indicati.
 */
private GericoButton creaBottone(String nome, String testo, int x, int y) {
	GericoButton bottone = new GericoButton();
	bottone.setName(nome);
	bottone.setText(testo);
	bottone.setBounds(x, y, 100, 25);
	bottone.setForeground(new java.awt.Color(0,0,0));
	bottone.setEnabled(true);
	return bottone;
}
private GericoLabel getTITOLOLB() {
	if (ivjTITOLOLB == null) {
		// The width is 764 so that a margin of 10 on each side fits the 784-pixel panel: 10 + 764
		// + 10 = 784.
		ivjTITOLOLB = creaEtichetta("TITOLOLB", "APPRENDISTI", 10, 10, 764, BLU);
		ivjTITOLOLB.setOpaque(true);
		ivjTITOLOLB.setBackground(new java.awt.Color(120,201,120));
		ivjTITOLOLB.setEspansioneOrizzontale(true);
		ivjTITOLOLB.setFont(new java.awt.Font("dialog", 1, 18));
		ivjTITOLOLB.setAllineamentoOrizzontaleComponente(1);
		ivjTITOLOLB.setHorizontalAlignment(JLabel.CENTER);
	}
	return ivjTITOLOLB;
}
private GericoLabel getTITOLO1LB() {
	if (ivjTITOLO1LB == null) {
		ivjTITOLO1LB = creaEtichetta("TITOLO1LB", "", 10, 32, 764, java.awt.Color.white);
		// Alta 3 pixel e senza testo: una riga colorata sotto il titolo.
		ivjTITOLO1LB.setBounds(10, 32, 764, 3);
		ivjTITOLO1LB.setOpaque(true);
		ivjTITOLO1LB.setBackground(new java.awt.Color(120,201,120));
		ivjTITOLO1LB.setEspansioneOrizzontale(true);
		ivjTITOLO1LB.setAllineamentoOrizzontaleComponente(1);
	}
	return ivjTITOLO1LB;
}
private GericoLabel getS00LB() {
	if (ivjS00LB == null) {
		ivjS00LB = creaEtichetta("S00LB", "Mese di chiusura del periodo d'imposta", 22, 50, 350, BLU);
	}
	return ivjS00LB;
}
private GericoTextField getS00() {
	if (ivjS00 == null) {
		ivjS00 = creaCampo("S00", 380, 50, 40, true);
	}
	return ivjS00;
}
private GericoLabel getS01LB() {
	if (ivjS01LB == null) {
		ivjS01LB = creaEtichetta("S01LB", "Durata del contratto (mesi)", 22, 80, 350, BLU);
	}
	return ivjS01LB;
}
private GericoTextField getS01() {
	if (ivjS01 == null) {
		ivjS01 = creaCampo("S01", 380, 80, 40, true);
	}
	return ivjS01;
}
private GericoLabel getS02LB() {
	if (ivjS02LB == null) {
		ivjS02LB = creaEtichetta("S02LB", "Data di inizio del contratto (gg mm aaaa)", 22, 110, 350, BLU);
	}
	return ivjS02LB;
}
private GericoTextField getS02() {
	if (ivjS02 == null) {
		// Day, month and year sit side by side in the "gg mm aaaa" order of the label. S02 is at
		// 380 with width 30, S03 at 415 (380 + 30 + 5), and S04 at 450 (415 + 30 + 5) with width
		// 50 for the four digits.
		ivjS02 = creaCampo("S02", 380, 110, 30, true);
	}
	return ivjS02;
}
private GericoTextField getS03() {
	if (ivjS03 == null) {
		ivjS03 = creaCampo("S03", 415, 110, 30, true);
	}
	return ivjS03;
}
private GericoTextField getS04() {
	if (ivjS04 == null) {
		ivjS04 = creaCampo("S04", 450, 110, 50, true);
	}
	return ivjS04;
}
private GericoLabel getS05LB() {
	if (ivjS05LB == null) {
		ivjS05LB = creaEtichetta("S05LB", "Spese sostenute per l'apprendista", 22, 140, 350, BLU);
	}
	return ivjS05LB;
}
private GericoTextField getS05() {
	if (ivjS05 == null) {
		// S05 is 109 wide, the same as the X01 and X02 totals.
		ivjS05 = creaCampo("S05", 380, 140, 109, true);
	}
	return ivjS05;
}
private GericoButton getInserisciGB() {
	if (ivjInserisciGB == null) {
		// No action is attached in this class. The button reaches a handler only through
		// getInserisci.
		ivjInserisciGB = creaBottone("InserisciGB", "Inserisci", 629, 78);
	}
	return ivjInserisciGB;
}
private GericoButton getEliminaGB() {
	if (ivjEliminaGB == null) {
		ivjEliminaGB = creaBottone("EliminaGB", "Elimina", 629, 118);
	}
	return ivjEliminaGB;
}
private FrmScontiTable getScontiTablePL1() {
	if (ivjScontiTablePL1 == null) {
		ivjScontiTablePL1 = new FrmScontiTable();
		ivjScontiTablePL1.setName("ScontiTablePL1");
		ivjScontiTablePL1.setEspansioneOrizzontale(true);
		// The table spans x from 20 to 764, so its width is 784 − 2 × 20 = 744, and y from 180 to
		// 389. The counter row below it starts at 400.
		ivjScontiTablePL1.setBounds(20, 180, 744, 209);
	}
	return ivjScontiTablePL1;
}
private GericoLabel getApprInsLB() {
	if (ivjApprInsLB == null) {
		ivjApprInsLB = creaEtichetta("ApprInsLB", "Apprendisti inseriti:", 250, 400, 150, GRIGIO);
	}
	return ivjApprInsLB;
}
private GericoLabel getNumApprIns() {
	if (ivjNumApprIns == null) {
		// Parte da "0"; ScontiApprendistiCtrl lo aggiorna ad ogni inserimento ed eliminazione.
		ivjNumApprIns = creaEtichetta("NumApprIns", "0", 405, 400, 123, GRIGIO);
	}
	return ivjNumApprIns;
}
private GericoLabel getX01LB() {
	if (ivjX01LB == null) {
		ivjX01LB = creaEtichetta("X01LB", "X01 - Ammontare complessivo delle spese sostenute per gli apprendisti", 25, 440, 560, GRIGIO);
	}
	return ivjX01LB;
}
private GericoTextField getX01() {
	if (ivjX01 == null) {
		ivjX01 = creaCampo("X01", 600, 440, 109, false);
	}
	return ivjX01;
}
private GericoLabel getX02LB() {
	if (ivjX02LB == null) {
		ivjX02LB = creaEtichetta("X02LB", "X02 - Ammontare delle spese di cui al rigo X01 utilizzato ai fini del calcolo", 25, 480, 560, GRIGIO);
	}
	return ivjX02LB;
}
private GericoTextField getX02() {
	if (ivjX02 == null) {
		ivjX02 = creaCampo("X02", 600, 480, 109, false);
	}
	return ivjX02;
}
/**
 * Return the Inserisci button.
 * @return GericoButton
 */
public GericoButton getInserisci() {
	return getInserisciGB();
}
/**
 * Return the Elimina button.
 * @return GericoButton
 */
public GericoButton getElimina() {
	return getEliminaGB();
}
/**
 * Return the table of the inserted contracts.
 * @return FrmScontiTable
 */
public FrmScontiTable getTabelView() {
	return getScontiTablePL1();
}
/**
 * Return the label showing the number of inserted contracts.
 * @return GericoLabel
 */
public GericoLabel getLabelApprendisti() {
	return getNumApprIns();
}
/**
 * This panel supplies no navigator; callers get null.
 */
public PannelloNavigatore getPannelloNavigatore() {
	// Callers of this panel must handle a null navigator.
	return null;
}
/**
 * Builds and lays out the panel.
 */
private void initialize() {
	setName("ScontiApprendisti");
	// With no layout manager, any child added without setBounds keeps a zero size and stays
	// invisible.
	setLayout(null);
	setBackground(new java.awt.Color(200,255,200));
	// The height of 520 leaves room below X02, the last row, which ends at 480 + 20 = 500.
	setSize(784, 520);
	// With no layout manager, the name passed as a constraint has no effect on placement.
	add(getTITOLOLB(), getTITOLOLB().getName());
	add(getTITOLO1LB(), getTITOLO1LB().getName());
	add(getS00LB(), getS00LB().getName());
	add(getS00(), getS00().getName());
	add(getS01LB(), getS01LB().getName());
	add(getS01(), getS01().getName());
	add(getS02LB(), getS02LB().getName());
	add(getS02(), getS02().getName());
	add(getS03(), getS03().getName());
	add(getS04(), getS04().getName());
	add(getS05LB(), getS05LB().getName());
	add(getS05(), getS05().getName());
	add(getInserisciGB(), getInserisciGB().getName());
	add(getEliminaGB(), getEliminaGB().getName());
	add(getScontiTablePL1(), getScontiTablePL1().getName());
	add(getApprInsLB(), getApprInsLB().getName());
	add(getNumApprIns(), getNumApprIns().getName());
	add(getX01LB(), getX01LB().getName());
	add(getX01(), getX01().getName());
	add(getX02LB(), getX02LB().getName());
	add(getX02(), getX02().getName());
}
}
