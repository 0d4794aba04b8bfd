package common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

	/**
	 * Classe estesa per la gestione delle immagini.
	 */
	public class ImageJP extends JPanel {
		// oggetto immagine immagine
		public Image immagine = null;
		// indirizzo immagine
		public String indImmagine = "";
	
/**
 * Costruttore semplice
 */
public ImageJP() {
	// The no-argument constructor leaves indImmagine empty, so initialize returns before any image
	// is loaded.
	super();
	initialize();
}
/**
 * Costruttore
 */
public ImageJP(LayoutManager layout) {
	// The LayoutManager and boolean constructors skip initialize, so the panel stays opaque and
	// never loads an image.
	super(layout);
}
/**
 * Costruttore
 */
public ImageJP(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Costruttore
 */
public ImageJP(String indImmagine) {
	super();
	// The path must be set before initialize runs, because initialize reads it to load the image.
	this.indImmagine = indImmagine;
	initialize();
}
/**
 * Costruttore
 */
public ImageJP(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Gestisce le eccezioni non controllate
 */
private void handleException(Throwable exception) {
	MetodiUtili.logEccezioni(exception); 
}
/**
 * Inizializza il pannello
 */
private void initialize() {
	// With a null layout, children need explicit bounds; the size set here is also what main uses
	// to size its frame.
	setName("ImageJP");
	setOpaque(false);
	setPreferredSize(new Dimension(200, 200));
	setLayout(null);
	setSize(176, 133);

	try {
		// Se non ancora caricata, carica l'immagine
		if (immagine == null) {	
			// An empty path means no image; paint then draws nothing.
			if(indImmagine.equals(""))
				return;
			// restituice l'immagine con i flussi e li lega, se necessario
			immagine = Toolkit.getDefaultToolkit().getImage(indImmagine);
		}
		// attende che l'immagine sia pronta per la visualizzazione, o che il caricamento fallisca
		while(!prepareImage(immagine, this) && (checkImage(immagine, this) & (ERROR | ABORT)) == 0);
		
	} catch (Throwable t) {
		handleException(t);
	}	
}
/**
 * Funzione main, per d'eliminare una volta per tutte.
 *
 * @param String[] args, parametri della linea di comando.
 */
public static void main(String[] args) {
	try {
		JFrame frame = new JFrame();
		Component aImageJP = new ImageJP(IConst.IMMAGINE_SFONDO);
		frame.getContentPane().add("Center", aImageJP);
		frame.setSize(aImageJP.getSize());
		frame.setVisible(true);
	} catch (Throwable exception) {
		// Failures in main are printed to the console and not written through
		// MetodiUtili.logEccezioni.
		System.err.println("Exception occurred in main() of com.sun.java.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Overridden paint
 */
public void paint(Graphics g) {
    	// Exceptions in drawing the image are logged so that one bad draw does not escape into the
    	// Swing paint cycle.
    	try {
    		// se l'immagine è caricata, la disegna sull'intero pannello
    		if(immagine != null)
    			g.drawImage(immagine,0,0,getSize().width,getSize().height,this);
    		} catch (Throwable t) {
    			handleException(t);
    		}
    		paintBorder(g);
    		paintChildren(g);
    	}
	}
