/*
 * Draws a pie chart with a pseudo-3D side. Each slice in porzioni is filled on a flattened
 * ellipse, the lower half gets a darker side band, and black lines mark slice borders and the
 * outline. paint leaves a 5-pixel margin and delegates to paintTorta. The data comes from
 * setPorzioni or the Vector constructor and is read again on every repaint.
 */
package viewWin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class PannelloTorta extends JPanel {
	/**
	 * Each element must be an Object[] holding a Double at index 0, a Color at 1 and a Double span
	 * in degrees at 2; any other type raises ClassCastException while painting. The Vector is
	 * stored as a reference, so the caller's later changes appear on the next repaint.
	 */
	private java.util.Vector porzioni = null;
public PannelloTorta() {
	super();
	porzioni = new java.util.Vector();
	initialize();
}
/**
 * Unlike the no-arg constructor, this one skips initialize(), so the name, null layout and 160x120
 * size are not set.
 */
public PannelloTorta(java.util.Vector v) {
	super();
	porzioni = v;
}
/**
 * @param e    java.lang.Throwable
 */
private void handleException(java.lang.Throwable e) {
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	e.printStackTrace(System.out);
}
/**
 * Initializes this.
 */
private void initialize() {
	try {
		setName("PannelloTorta");
		setLayout(null);
		setSize(160, 120);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		PannelloTorta aPannelloTorta;
		aPannelloTorta = new PannelloTorta();
		frame.setContentPane(aPannelloTorta);
		frame.setSize(aPannelloTorta.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right,
					  frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

public void paint(Graphics g) {
	super.paint(g);
	// Example: at 160x120 the chart area starts at (5,5) and measures 150x110.
	this.paintTorta(g, 5, 5, getSize().width-10, getSize().height-10);
}

/**
 * Disegna la torta; ogni porzione e' un array con la legenda, il colore e
 * l'ampiezza in gradi
 */
protected void paintTorta(Graphics g, int posX, int posY, int larghezza, int altezza) {
	
	int angoloIniziale = 0;
	int angoloFinale = 0;

	// la torta
	int raggioMinore = altezza/4;
	int altezzaTorta = altezza - raggioMinore;
	
	for (int i=0; i<porzioni.size(); i++) {			
		
		// singola porzione
		Object[] porzione = (Object[])porzioni.elementAt(i);
		double legenda = ((Double)porzione[0]).doubleValue();
		Color colorePorzione = (Color)porzione[1];
		double valorePorzione = ((Double)porzione[2]).doubleValue();
	
		// angolo in gradi
		int angoloInteriPorzione = ((int)Math.round(valorePorzione));
		
		// Running end angle of the current slice, built by adding rounded spans.
		angoloFinale += ((int)Math.round(valorePorzione));
		
		// ombra	
		g.setColor(new Color(colorePorzione.getRed() / 2, colorePorzione.getGreen() / 2, colorePorzione.getBlue() / 2));
		// Java arc angles run counterclockwise from 3 o'clock, so 180..360 is the lower, front
		// half. Only that part gets the darker band, drawn as raggioMinore arcs each 1 pixel
		// lower. A slice that starts before 180 and ends past it is shaded from 180: start 150
		// with span 60 gives 180..210.
		if (angoloIniziale > 180) {
			for (int j=0; j<raggioMinore; j++)
				g.drawArc(posX, posY+j, larghezza, altezzaTorta, angoloIniziale, ((int)Math.round(valorePorzione)));
		}
		else {
			if (angoloFinale > 180) 
				for (int j=0; j<raggioMinore; j++)
					g.drawArc(posX, posY+j, larghezza, altezzaTorta, 180, angoloFinale-180);
		}
		
		// blocco col colore relativo
		g.setColor(colorePorzione);
		g.fillArc(posX, posY, larghezza, altezzaTorta, angoloIniziale, angoloInteriPorzione);
		
		// The compound assignment narrows back to int by dropping the fraction: 0 + 90.7 gives 90,
		// while angoloFinale above added the rounded 91.
		angoloIniziale += valorePorzione;
	}
		
	// stacchi delle fette
	int angoloGradi = 0;
	g.setColor(Color.black);	
	for (int i=0; i<porzioni.size(); i++) {
		
		// singola porzione
		Object[] porzione = (Object[])porzioni.elementAt(i);
		double legenda = ((Double)porzione[0]).doubleValue();
		double valorePorzione = ((Double)porzione[2]).doubleValue();
	
		// angolo in radianti
		double angoloRadianti = (360-angoloGradi)*Math.PI/180;
		
		// coordinate punto finale
		int posXfinale = ((int)Math.round(posX+larghezza/2+(larghezza/2)*Math.cos(angoloRadianti)));
		int posYfinale = ((int)Math.round(posY+altezzaTorta/2+(altezzaTorta/2)*Math.sin(angoloRadianti)));
		
		// tratteggio interno
		g.drawLine(posX+larghezza/2, posY+altezzaTorta/2, posXfinale, posYfinale);
		
		// Borders on the front half also get a vertical edge as deep as the side band.
		if (angoloGradi > 180 && angoloGradi < 360) 
			g.drawLine(posXfinale, posYfinale, posXfinale, posYfinale+raggioMinore);
		
		// aggiornamento angolo
		angoloGradi += valorePorzione;			
	}

	// torta
	g.drawOval(posX, posY, larghezza, altezzaTorta);
	
	// puntali
	g.drawLine(posX, posY+(altezzaTorta/2), posX, posY+(altezzaTorta/2)+raggioMinore);
	// Together with the line above, this closes the left and right ends of the side band at the
	// ellipse's widest points.
	g.drawLine(posX+larghezza, posY+(altezzaTorta/2), posX+larghezza, posY+(altezzaTorta/2)+raggioMinore);
	
	// linea
	g.drawArc(posX, posY+raggioMinore-1, larghezza, altezzaTorta, 180, 180);

}

/**
 * @param porzioni java.util.Vector
 */
public void setPorzioni(Vector porzioni) {
	this.porzioni = porzioni;
}
}
