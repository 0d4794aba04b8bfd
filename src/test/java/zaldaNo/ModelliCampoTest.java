package zaldaNo;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import libreria.gerico.beans.model.CodiceFiscaleModel;
import libreria.gerico.beans.model.DefaultComboBoxModel;

import org.junit.Test;

/**
 * Regole dei modelli dei campi, costruiti con gli argomenti che Posizione.creaBeanModel ricava
 * dalla tabella dello studio (codice, descrizione, lunghezza[, minimo, massimo]).
 */
public class ModelliCampoTest {

	private static void rifiutato(GericoModel modello, String valore) {
		try {
			modello.setValue(valore);
			fail("accettato: " + valore);
		} catch (ControlloFormaleException atteso) {
		}
	}

	@Test
	public void numericoLunghezzaECifre() throws Exception {
		DefaultNumericModel m = new DefaultNumericModel("A00101", "Giorni", 5);
		m.setValue("007");
		assertEquals("7", m.getValue());
		assertEquals("00007", m.getFormattedValue());
		rifiutato(m, "123456");
		rifiutato(m, "12a");
		assertTrue(m.isDefaultValue());
	}

	@Test
	public void rangeEstremiInclusi() throws Exception {
		RangeNumericModel m = new RangeNumericModel("A00201", "Mesi", 2, 1, 12);
		m.setValue("12");
		assertEquals("12", m.getValue());
		rifiutato(m, "13");
		rifiutato(m, "0");
		assertEquals("1", m.getValue());
	}

	@Test
	public void valutaSeparatoriELunghezza() throws Exception {
		ValutaNumericModel m = new ValutaNumericModel("F00101", "Ricavi", 6);
		m.setValue("123456");
		assertEquals("123456", m.getValue());
		assertEquals("123.456", m.getPrintValue());
		m.setValue("1234");
		assertEquals("001234", m.getFormattedValue());
		// Sette cifre in un campo di sei non diventano 234.567.
		m.setValue("1234567");
		assertEquals("0", m.getValue());
		rifiutato(m, "12x");
		ValutaNumericModelConSegno s = new ValutaNumericModelConSegno("F00201", "Reddito", 6);
		s.setValue("-1234");
		assertEquals("-1.234", s.getPrintValue());
		s.setValue("-1234567");
		assertFalse(s.getValue().endsWith("234567"));
	}

	@Test
	public void dataGiorniDelMeseEBisestili() throws Exception {
		DateModel m = new DateModel("D00101", "Data");
		m.setValue("29022004");
		assertEquals("2004", m.getAnno());
		m.setValue("29022000");
		rifiutato(m, "29022005");
		rifiutato(m, "29021900");
		rifiutato(m, "31042005");
		rifiutato(m, "01132005");
		rifiutato(m, "0101200A");
	}

	@Test
	public void codiceFiscaleEPartitaIva() throws Exception {
		CodFiscModel m = new CodFiscModel("CF", "codice fiscale", true);
		try {
			m.setOmoCodice(false);
		} catch (NonCoerenzaException campoVuoto) {
		}
		m.setValue("RSSMRA80A01H501U");
		assertTrue(m.isCodFisc());
		rifiutato(m, "RSSMRA80A01H501X");
		rifiutato(m, "RSSMRA80A01H5L1U");
		m.setValue("743110157");
		assertFalse(m.isCodFisc());
		assertEquals("00743110157", m.getValue());
		rifiutato(m, "00743110158");
		// Partita IVA e modelli 1-3 non sono coerenti.
		try {
			m.setModelloDichiarazione(2);
			fail();
		} catch (NonCoerenzaException attesa) {
		}
		CodFiscModel omocodice = new CodFiscModel("CF", "codice fiscale", true);
		omocodice.setValue("RSSMRA80A01H5L1U");
		assertEquals("RSSMRA80A01H5L1U", omocodice.getValue());
	}

	/** A code pasted after the text already typed replaces the field instead of emptying it. */
	@Test
	public void codiceAttivitaIncollatoDopoIlTesto() throws Exception {
		CodAttModel m = new CodAttModel("CodiceAttivita", "Codice attivita'");
		m.insertString(0, "52", null);
		m.insertString(2, "52410", null);
		assertEquals("52410", m.getText(0, m.getLength()));
	}

	/**
	 * The activity code of a position's header (SM25A has the one code 51470): pasted after the text
	 * already typed it fills the field, and the unspecified code 00000 clears the code shown.
	 */
	@Test
	public void codiceAttivitaStudioIncollatoEAzzerato() throws Exception {
		CodAttStudioModel m = new CodAttStudioModel("CodiceAttivita", "Codice attivita'", "SM25A");
		m.insertString(0, "514", null);
		m.insertString(3, "51470", null);
		assertEquals("51470", m.getText(0, m.getLength()));
		m.setValue("00000");
		assertEquals("", m.getText(0, m.getLength()));
		assertEquals("", m.getValue());
	}

	/** A second code set into the field replaces the first one. */
	@Test
	public void codiceFiscaleSostituito() {
		CodiceFiscaleModel m = new CodiceFiscaleModel();
		m.setValue("RSSMRA80A01H501U");
		m.setValue("VRDGPP75B02F205E");
		assertEquals("VRDGPP75B02F205E", m.getValue());
	}

	/** Removing a study code from the combo's model tells the attached view. */
	@Test
	public void codiciStudioRimossiNotificati() {
		DefaultComboBoxModel m = new DefaultComboBoxModel(new Object[] {"SD01U", "SD02U"});
		final Vector rimossi = new Vector();
		m.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {}
			public void contentsChanged(ListDataEvent e) {}
			public void intervalRemoved(ListDataEvent e) { rimossi.addElement(e.getIndex0() + "-" + e.getIndex1()); }
		});
		m.removeItemAt(1);
		assertEquals("[1-1]", rimossi.toString());
	}

	/** A CAF code with a letter among its digits is refused, not emptied in silence. */
	@Test
	public void codiceCAFNumericoConLettera() {
		rifiutato(new CodCAFModel("CodiceCAF", "codice CAF", false), "1234A678901");
	}

	/** Each new natura giuridica reaches the listeners; 50 is taken as the list's 44. */
	@Test
	public void naturaGiuridicaNotificata() throws Exception {
		NatGiurModel m = new NatGiurModel("NaturaGiuridica", "Natura giuridica");
		final Vector valori = new Vector();
		m.addModelListener(new ModelListener() {
			public void modelChanged(ModelEvent e) { valori.addElement(((GericoModel) e.getSource()).getValue()); }
		}, false);
		m.setValue("3");
		m.setValue("50");
		assertEquals("[3, 44]", valori.toString());
	}

	/** The letter C typed into the emptied progressivo field is not its default, and no number is parsed. */
	@Test
	public void progressivoConLetteraC() throws Exception {
		ProgressivoStudioModel m = new ProgressivoStudioModel("", "", 2, 0, 99);
		m.remove(0, m.getLength());
		assertTrue(m.isDefaultValue());
		m.insertString(0, "c", null);
		assertEquals("C", m.getValue());
		assertFalse(m.isDefaultValue());
	}
}
