package modelEntity;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** Controlli d'installazione dell'avvio (SistemaSet.controlloDatiSistema) sulla cartella di lavoro. */
public class SistemaSetTest {

	@Test
	public void cartellaMancanteFermaLAvvio() throws Exception {
		File guida = new File("guida"), spostata = new File("guida.prova");
		assertTrue(guida.renameTo(spostata));
		try {
			SistemaSet sistema = new SistemaSet();
			assertFalse(sistema.controlloDatiSistema());
			assertEquals("E", sistema.getMessaggio().elementAt(0));
			assertEquals("Base informativa danneggiata: impossibile trovare la directory " + guida.getAbsolutePath()
					+ ". Reinstallare il pacchetto.", sistema.getMessaggio().elementAt(1));
		} finally {
			assertTrue(spostata.renameTo(guida));
		}
	}
}
