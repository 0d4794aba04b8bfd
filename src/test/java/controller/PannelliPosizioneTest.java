package controller;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import modelSession.SceltaPosizioneModel;

import org.junit.Test;

import viewWin.FrmAlbero;
import viewWin.PannelloApriPosizione;

/** Pannelli della scelta di una posizione e scheda informazioni di una riga della fornitura. */
public class PannelliPosizioneTest {

	@Test
	public void apriPosizioneMostraICodiciStudio() throws Exception {
		// il codice 52120 ha due studi, il 52110 uno solo
		String[][] dati = {
				{"RSSMRA80A01H501U", "2005", "52120", "SM01U", "1"},
				{"RSSMRA80A01H501U", "2005", "52120", "SM02U", "1"},
				{"RSSMRA80A01H501U", "2005", "52110", "SM03U", "1"}};
		SwingUtilities.invokeAndWait(() -> {
			PannelloApriPosizione p = new PannelloApriPosizione(new SceltaPosizioneModel(dati) {
				protected String getCodiceAttivita(String[] r) { return r[2]; }
				public String getCodiceStudio(String[] r) { return r[3]; }
			});
			((FrmAlbero) p.getComponentSelezione()).setDati(dati);
			p.updateUI();
			// scelto nell'albero il codice fiscale, la cui etichetta non ha uno studio tra parentesi
			((FrmAlbero) p.getComponentSelezione()).getTree().setSelectionRow(1);
			JComboBox combo = p.getPannelloInserimentoDatiPosizione().getCodiciStudio();
			p.getPannelloInserimentoDatiPosizione().getCodiceAttivita().setText("52110");
			assertFalse(combo.isVisible());
			// l'ultima cifra battuta a mano
			p.getPannelloInserimentoDatiPosizione().getCodiceAttivita().setText("5212");
			p.getPannelloInserimentoDatiPosizione().getCodiceAttivita().setCaretPosition(4);
			p.getPannelloInserimentoDatiPosizione().getCodiceAttivita().replaceSelection("0");
			assertEquals(2, combo.getItemCount());
			assertTrue(combo.isVisible());
		});
	}

	@Test
	public void informazioniNonToccanoLaRiga() throws Exception {
		// la riga del consuntivo della fornitura (come ElaboraRecord la compone) e il suo esito
		Vector riga = new Vector(java.util.Arrays.asList("RSSMRA80A01H501U", "2005", "52110", "1", "SM01U",
				"elaborato", "congruo", "memorizzato", "1"));
		Vector par = new Vector(java.util.Arrays.asList("Informazioni", riga, new StringBuffer("Posizione elaborata\n")));
		SwingUtilities.invokeAndWait(() -> {
			new InformazioniCtrl(null).estraiDati(par);
			new InformazioniCtrl(null).estraiDati(par);
		});
		assertEquals(9, riga.size());
	}
}
