package common;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

public class ImageJPTest {

	/** A missing image file ends the panel's wait for the image instead of hanging its constructor. */
	@Test(timeout = 20000)
	public void immagineMancanteNonBlocca() {
		assertEquals(176, new ImageJP(IConst.GERICO_IMMAGINI + "nonesiste.gif").getWidth());
	}

	/** A component added to the background panel is drawn over the image. */
	@Test(timeout = 20000)
	public void iFigliSonoDisegnati() {
		ImageJP sfondo = new ImageJP(IConst.IMMAGINE_SFONDO);
		JPanel figlio = new JPanel();
		figlio.setBackground(Color.red);
		figlio.setBounds(0, 0, 10, 10);
		sfondo.add(figlio);
		BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		sfondo.paint(img.getGraphics());
		assertEquals(Color.red.getRGB(), img.getRGB(5, 5));
	}
}
