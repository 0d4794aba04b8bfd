package common;

import static org.junit.Assert.*;

import org.junit.Test;

public class ImageJPTest {

	/** A missing image file ends the panel's wait for the image instead of hanging its constructor. */
	@Test(timeout = 20000)
	public void immagineMancanteNonBlocca() {
		assertEquals(176, new ImageJP(IConst.GERICO_IMMAGINI + "nonesiste.gif").getWidth());
	}
}
