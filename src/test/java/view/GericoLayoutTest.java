package view;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Point;

import javax.swing.JPanel;

import org.junit.Test;

/**
 * GericoLayout, il layout dei pannelli degli studi: riporta i figli in proporzione alla dimensione
 * del contenitore.
 */
public class GericoLayoutTest {

	private static JPanel pannello() {
		JPanel p = new JPanel(null);
		p.setSize(400, 200);
		// The layout keeps 400x200 as the design size, and later sizes are scaled against it.
		p.setLayout(new GericoLayout(p.getSize()));
		return p;
	}

	/** Un figlio aggiunto dopo il primo layout e' disposto come gli altri. */
	@Test
	public void figlioAggiuntoDopoIlPrimoLayout() {
		JPanel p = pannello();
		GericoButton primo = new GericoButton("a");
		primo.setBounds(0, 0, 40, 20);
		p.add(primo);
		p.doLayout();
		GericoButton secondo = new GericoButton("b");
		secondo.setBounds(200, 90, 40, 20);
		p.add(secondo);
		p.setSize(800, 400);
		p.doLayout();
		// The child added after the first doLayout is scaled too. The doubled width moves its x
		// from 200 to 400.
		assertEquals(new Point(400, 190), secondo.getLocation());
	}

	/** Il contenitore di un pannello con GericoLayout ne legge la dimensione minima. */
	@Test
	public void dimensioneMinimaNelContenitore() {
		JPanel esterno = new JPanel(new BorderLayout());
		esterno.add(pannello());
		// Only checks that the enclosing panel can ask for the minimum size without failing.
		assertNotNull(esterno.getMinimumSize());
	}
}
