/*
 * Shows a borderless window whose only content is a label holding the splash.gif image loaded from
 * the classpath. The no-argument constructor sizes the window to 420 by 250 and builds the content
 * pane, which creates the label. It then registers the inner handler, whose windowClosing callback
 * disposes the window. Setup errors are silently discarded.
 */
package viewWin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * Questa classe rappresenta la finestra in cui viene visualizzata l'immagine
 * splash.gif
 */
public class FrmSplash extends JWindow {
	/**
	 * The handler is created by the field initializer, which runs before the constructor body
	 * calls initialize, so initConnections always registers a non-null listener.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JPanel ivjJWindowContentPane = null;
	private JLabel ivjLabelPerImmagine = null;

	class IvjEventHandler implements java.awt.event.WindowListener {
		public void windowActivated(java.awt.event.WindowEvent e) {
		}

		public void windowClosed(java.awt.event.WindowEvent e) {
		}

		public void windowClosing(java.awt.event.WindowEvent e) {
			// Only closing events whose source is this window are acted on; every other callback
			// in the handler is empty.
			if (e.getSource() == FrmSplash.this) {
				connEtoC1(e);
			}
		}

		public void windowDeactivated(java.awt.event.WindowEvent e) {
		}

		public void windowDeiconified(java.awt.event.WindowEvent e) {
		}

		public void windowIconified(java.awt.event.WindowEvent e) {
		}

		public void windowOpened(java.awt.event.WindowEvent e) {
		}
	}

	/*
	 * Costruttore
	 */
	public FrmSplash() {
		super();
		initialize();
	}

	/*
	 * Costruttore
	 */
	public FrmSplash(java.awt.Frame owner) {
		super(owner);
	}

	/*
	 * Azione eseguita alla chiusura della finestra: la finestra viene
	 * rilasciata
	 */
	private void connEtoC1(java.awt.event.WindowEvent arg1) {
		try {
			// dispose hides the window and releases its native resources.
			FrmSplash.this.dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/*
	 * Metodo restituente il riferimento al contenitore corrente
	 */
	private JPanel getJWindowContentPane() {
		if (ivjJWindowContentPane == null) {
			try {
				ivjJWindowContentPane = new JPanel();
				ivjJWindowContentPane.setName("JWindowContentPane");
				ivjJWindowContentPane.setPreferredSize(new Dimension(0, 0));
				ivjJWindowContentPane.setLayout(new BorderLayout());
				ivjJWindowContentPane.setMinimumSize(new Dimension(0, 0));
				// In the BorderLayout centre the label fills the whole window, so the zero
				// preferred and minimum sizes do not shrink it; the window size comes from
				// setSize.
				getJWindowContentPane().add(getLabelPerImmagine(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJWindowContentPane;
	}

	/*
	 * Metodo restituente il riferimento alla etichetta che contiene il logo
	 * dell' applicazione
	 */
	private JLabel getLabelPerImmagine() {
		if (ivjLabelPerImmagine == null) {
			try {
				ivjLabelPerImmagine = new JLabel();
				ivjLabelPerImmagine.setName("LabelPerImmagine");
				ivjLabelPerImmagine.setText("");
				ivjLabelPerImmagine.setMaximumSize(new Dimension(0, 0));
				ivjLabelPerImmagine.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				// If the image is not on the classpath, getResource returns null and the ImageIcon
				// constructor throws NullPointerException, which is swallowed, leaving the label
				// without an image.
				ivjLabelPerImmagine.setIcon(new ImageIcon(getClass().getResource("/immagini/splash.gif")));
				ivjLabelPerImmagine.setPreferredSize(new Dimension(0, 0));
				ivjLabelPerImmagine.setMinimumSize(new Dimension(0, 0));
				ivjLabelPerImmagine.setHorizontalAlignment(SwingConstants.CENTER);
				ivjLabelPerImmagine.setRequestFocusEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPerImmagine;
	}

	/*
	 * Gestione delle eccezioni: vengono ignorate
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/*
	 * Inizializzazione dei diversi eventi
	 */
	private void initConnections() throws java.lang.Exception {
		// The declared Exception is absorbed by the catch in initialize, like every other setup
		// error.
		this.addWindowListener(ivjEventHandler);
	}

	/*
	 * Inizializzazione della classe
	 */

	private void initialize() {
		try {
			setName("Splash");
			setSize(420, 250);
			setContentPane(getJWindowContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/*
	 * Metodo main per la prova della classe
	 */
	public static void main(String[] args) {
		try {
			FrmSplash aFrmSplash;
			aFrmSplash = new FrmSplash();
			// This listener runs alongside the inner handler, so closing the test window both
			// disposes it and ends the JVM.
			aFrmSplash.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aFrmSplash.show();
			Insets insets = aFrmSplash.getInsets();
			// The size grows by the window insets, for example 420 wide with zero left and right
			// insets stays 420.
			aFrmSplash.setSize(aFrmSplash.getWidth() + insets.left + insets.right, aFrmSplash.getHeight()
					+ insets.top + insets.bottom);
			aFrmSplash.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di javax.swing.JWindow");
			exception.printStackTrace(System.out);
		}
	}
}
