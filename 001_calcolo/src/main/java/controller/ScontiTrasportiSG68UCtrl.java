package controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;

import modelSession.ModelTabellaSconti;
import modelSession.Riduzioni;

import viewWin.FrmScontiTrasportiSG68U;

/**
 * Controller for the SG68U vehicle table: keeps the rows in a fixed array and updates the running
 * totals X03 (sum of entered values) and X04 (sum of computed values) on each insert or delete.
 */
public final class ScontiTrasportiSG68UCtrl implements ActionListener {

	private Riduzioni riduzioni;

	private FrmScontiTrasportiSG68U pannello;

	private RiduzioniCtrl riduzioniCtrl = null;

	private ModelTabellaSconti modelloTabella = null;

	String[] nomiColonne = { "Data immatricolazione", "Data acquisto",
			"Valore autoveicoli", "Valore calcolato" };

	/**
	 * Fixed capacity of 1000 rows with 4 columns; inserting past that throws and the exception is
	 * swallowed in inserisciRiga, so the row is dropped with no message.
	 */
	String[][] datiTabella = new String[1000][4];

	/**
	 * Count of rows actually filled in datiTabella; rows from this index on are unused.
	 */
	int numeroRigheTabella = 0;

	// variabili che dicono se qualcosa e' stato modificato nel pannello
	public static boolean aggiornamentoAvvenutoSG68U = false;

	public ScontiTrasportiSG68UCtrl(Riduzioni r, FrmScontiTrasportiSG68U p,
			RiduzioniCtrl riduzioniCtrl) {
		riduzioni = r;
		pannello = p;
		this.riduzioniCtrl = riduzioniCtrl;

		initialize();
	}

	/**
	 * Buttons are matched by source object, not by action command, so both checks run for every
	 * event.
	 */
	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == this.pannello.getInserisci())
			this.inserisciRiga();
		if (ev.getSource() == this.pannello.getElimina())
			this.eliminaRiga();

	}

	private void eliminaRiga() {
		/*
		 * 1. controllo quale riga è stata selezionata 2. tolgo dalla tabella
		 * l'elemento corrispondente 3. aggiorno i totali x03 e x04
		 */

		try {
			// carico precedenti dati trasporti sg68u
			double dit03 = riduzioni.getDoubleValueSconti("X03");
			// Totals are read before the row is removed so the deleted row's values can be
			// subtracted from them.
			double dit04 = riduzioni.getDoubleValueSconti("X04");
			// These two reads have no effect on the result.
			riduzioni.getDoubleValueSconti("X07");
			riduzioni.getDoubleValueSconti("X08");

			JTable tab1 = pannello.getTabelView().getTabella();
			int coordinate = tab1.getSelectedRow();

			String[][] dati2 = new String[1000][4];

			// No selection gives -1, which passes this check; indexing datiTabella[-1] then throws
			// and the swallowed exception leaves everything unchanged.
			if (coordinate > (numeroRigheTabella - 1))
				return;

			// copio le righe saltando quella da eliminare
			for (int i = 0; i < coordinate; i++)
				dati2[i] = datiTabella[i];
			// Shifts the later rows up by one, so dati2 keeps the same order without the deleted
			// row.
			for (int i = coordinate; i < (numeroRigheTabella - 1); i++)
				dati2[i] = datiTabella[i + 1];

			// decremento numero righe tabella
			if (numeroRigheTabella != 0)
				numeroRigheTabella--;
			// The counter field shows how many vehicles are in the table.
			pannello.getAutoveicoli().setText(String.valueOf(numeroRigheTabella)); 

			// imposto x03 e x04 dopo cancellazione elemento considerato

			double newx03 = dit03
					- Double.valueOf(datiTabella[coordinate][2]).doubleValue();

			// Subtracts the column 2 value of the deleted row; longValue truncates, so 1500.7 is
			// stored as 1500.
			riduzioni
					.setStringValueSconti("X03", new Double(newx03).longValue());

			// datiTabella still holds the old rows here, because the swap to dati2 happens after
			// both totals are updated.
			double newx04 = dit04
					- Double.valueOf(datiTabella[coordinate][3]).doubleValue();

			riduzioni
					.setStringValueSconti("X04", new Double(newx04).longValue());

			// lancio aggiornamento tabella
			datiTabella = dati2;
			// A new model is built because the array reference has changed.
			modelloTabella = new ModelTabellaSconti(datiTabella, nomiColonne);
			tab1.setModel(modelloTabella);
			if (numeroRigheTabella != 0)
				tab1.setRowSelectionInterval(0, 0);

			// reimposto campi di input agli stati di default

			riduzioni.setDefaultValueSconti("S07");
			riduzioni.setDefaultValueSconti("S08");
			riduzioni.setDefaultValueSconti("S09");
			riduzioni.setDefaultValueSconti("S10");
			riduzioni.setDefaultValueSconti("S11");

			// Marks the panel as modified unless every total has gone back to zero.
			aggiornamentoAvvenutoSG68U = true;

			if (riduzioni.getDoubleValueSconti("X03") == 0.00
					&& riduzioni.getDoubleValueSconti("X04") == 0.00
					&& riduzioni.getDoubleValueSconti("X07") == 0.00
					&& riduzioni.getDoubleValueSconti("X08") == 0.00) {
				aggiornamentoAvvenutoSG68U = false;

			} 

		} catch (Exception ex) {
		}
	}

	// imposto i valori di default e il modello della tabella

	private void initialize() {
		// Resets the input fields and the totals when the panel is opened; errors here do not stop
		// the listener and model setup below.
		try {

			// gestisco campi di modifica
			riduzioni.setDefaultValueSconti("S07");

			riduzioni.setDefaultValueSconti("S08");

			riduzioni.setDefaultValueSconti("S09");

			riduzioni.setDefaultValueSconti("S10");

			riduzioni.setDefaultValueSconti("S11");

			riduzioni.setDefaultValueSconti("X03");

			riduzioni.setDefaultValueSconti("X04");

			riduzioni.setDefaultValueSconti("X07");

			riduzioni.setDefaultValueSconti("X08");

		} catch (Exception ex) {

		}
		// azioni per i pulsanti inserisci ed elimina
		this.pannello.getInserisci().addActionListener(this);
		this.pannello.getElimina().addActionListener(this);

		// The model starts with the empty 1000-row array, so its rows are blank until inserts are
		// made.
		modelloTabella = new ModelTabellaSconti(datiTabella, nomiColonne);
		pannello.getTabelView().getTabella().setModel(modelloTabella);
	}

	private void inserisciRiga() {

		try {

			// Clears any red field highlighting left by an earlier failed check before validating
			// again.
			riduzioniCtrl.annerisceCampi();

			double acquisti = 0.00;

			double val_s07 = riduzioni.getDoubleValueSconti("S07");

			// S08 to S11 hold month and year of registration (S08/S09) and purchase (S10/S11),
			// truncated to int.
			int mmi = new Double(riduzioni.getDoubleValueSconti("S08")).intValue();
			int aai = new Double(riduzioni.getDoubleValueSconti("S09")).intValue();
			int mma = new Double(riduzioni.getDoubleValueSconti("S10")).intValue();
			int aaa = new Double(riduzioni.getDoubleValueSconti("S11")).intValue();

			double vecx03 = 0.00, vecx04 = 0.00;
			vecx03 = riduzioni.getDoubleValueSconti("X03");
			vecx04 = riduzioni.getDoubleValueSconti("X04");

			// nuovo totale x03
			acquisti = val_s07 + vecx03;

			// Inputs are validated first; when this fails, the first wrong field gets the focus.
			if (!riduzioni.eseguiControlloSg68u()) {

				riduzioniCtrl.lanciaMessaggio("E", riduzioni.getVecMsgErrori());

				riduzioniCtrl.arrossaCampi();
				riduzioniCtrl
						.trasferisciFuocoCampoErrato((String) riduzioni
								.getVecCampiErrati().elementAt(0));
			} else {
				// controllo x03 rispetto a x11
				if (!riduzioni.eseguiControlloSg68UX03F11()) {
					// A second check compares X03 with another field; a failure here shows the
					// errors without highlighting fields.
					riduzioniCtrl.lanciaMessaggio("E",
							riduzioni.getVecMsgErrori());
				} else {

					// tutto a posto: calcolo valore trasporti singola riga
					Vector r = new Vector(4);
					// Dates are shown as month/year with no padding, e.g. 3/2004.
					r.addElement(String.valueOf(mmi) + "/"
							+ String.valueOf(aai));
					r.addElement(String.valueOf(mma) + "/"
							+ String.valueOf(aaa));
					// Column 2 holds the entered value truncated to a whole number, while X03 adds
					// the untruncated value.
					r.addElement(String.valueOf(new Double(val_s07).longValue()));
					// Argument order is purchase month and year first, then registration month and
					// year.
					double trasp = Riduzioni.calcolaTrasportiSG68U(mma, aaa,
							mmi, aai, val_s07);
					// The computed value is rounded to the nearest whole number, e.g. 1234.6
					// becomes 1235, and that rounded value is added to X04.
					r
							.addElement(String.valueOf(new Double(Math
									.rint(trasp)).longValue()));

					// incremento numero righe tabella
					numeroRigheTabella++;

					// compongo vettore per modello tabella
					String[] dati_riga = (String[]) r.toArray(new String[4]);

					// aggiungo riga su datiTabella
					datiTabella[numeroRigheTabella - 1] = dati_riga;

					// aggiorno x03
					riduzioni
							.setStringValueSconti("X03", new Double(acquisti).longValue());

					// aggiorno x04 con il valore calcolato della riga

					double newx04 = Double.valueOf(dati_riga[3]).doubleValue()
							+ vecx04;
					// Totals are stored as whole numbers.
					riduzioni
							.setStringValueSconti("X04", new Double(newx04).longValue());

					pannello.getAutoveicoli().setText(
							String.valueOf(numeroRigheTabella));
					// Selects the newly added last row.
					pannello.getTabelView().getTabella()
							.setRowSelectionInterval(numeroRigheTabella - 1,
									numeroRigheTabella - 1);

					// segnalo la modifica nel pannello
					aggiornamentoAvvenutoSG68U = true;

				}
			}
		} catch (Exception ex) {
		}

	}

}
