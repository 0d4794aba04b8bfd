/*
 * Builds a stub non-congruous outcome and prints it with FrmPosizione.stampaCalcolo into a PDF
 * under a temporary folder. It then searches the raw PDF bytes for each expected formatted number.
 */
package viewWin;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import calcolo.ICommonEsito;
import calcolo.IIndice;

import viewReport.RptLibro;

public class FrmPosizioneTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Stub indicator with fixed minimum and maximum; only the description and computed value
	 * change between calls.
	 */
	private static IIndice indice(String descrizione, String calcolato) {
		return new IIndice() {
			public int calcolabile() { return 0; }
			public int coerente() { return 0; }
			public String getDescrizione() { return descrizione; }
			public String getValoreCalcolato() { return calcolato; }
			public String getValoreMassimo() { return "1000000000"; }
			public String getValoreMinimo() { return "1250"; }
			public int segno() { return 0; }
		};
	}

	/**
	 * The outcome page of a non-congruous position prints an average VAT rate from a division and indicator values of ten million
	 * or more as plain decimals, and ordinary values as before ("12,5", "3").
	 */
	@Test
	public void esitoConDecimaliLunghiEDieciMilioni() throws Exception {
		ICommonEsito esito = new ICommonEsito() {
			// 20.0 / 3 gives a repeating decimal, expected in the PDF in full as 6,666666666666667
			// with a comma separator.
			public double getAliquotaMedia() { return 20.0 / 3; }
			public String[] getDescrizioniGruppiOmogenei() { return new String[0]; }
			public boolean getFlagCongruita() { return false; }
			public IIndice[] getIndici() {
				return new IIndice[] {indice("Resa oraria", "1250"), indice("Ricavi per addetto", "1000000000"),
						indice("Rotazione", "300")};
			}
			public double getIvaRicavoMinimo() { return 900; }
			public double getIvaRicavoStimato() { return 1000; }
			public double getRicavoDichiarato() { return 143210; }
			public double getRicavoMinimo() { return 140000; }
			public double getRicavoStimato() { return 150000; }
			public String[] getValoriProbabilitaCluster() { return new String[0]; }
		};
		// The file goes in a subfolder of the fresh temporary root, and that subfolder does not
		// exist yet.
		File f = new File(tmp.getRoot(), "stampe/studio.pdf");
		RptLibro libro = new RptLibro(f, null);
		assertTrue(FrmPosizione.stampaCalcolo(libro, new String[] {"VRDGPP75B02F205E"}, esito, new Dimension(500, 400)));
		libro.stampa();
		// ISO-8859-1 maps each byte to one char, so the binary PDF becomes a string whose text
		// operands stay searchable.
		String pdf = new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
		// Each value must appear as a PDF text-show operand "(value) Tj"; if it is missing, the
		// assertion message names it.
		for (String v : new String[] {"6,666666666666667", "12,5", "10000000", "3", "143.210", "150.000", "NON CONGRUO"})
			assertTrue(v, pdf.contains("(" + v + ") Tj"));
	}
}
