/*
 * Shows a borderless 420x250 window whose only content is a centered label carrying the image
 * loaded from the relative file path immagini/splash.gif. The no-argument constructor runs
 * initialize, which installs the content pane and registers the inner listener. That listener
 * disposes the window when it gets a window-closing event from this window. The path is resolved
 * against the process working directory, so if the file is absent the label shows no image.
 */
package viewWin;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class FrmSplash extends JWindow {
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private javax.swing.JPanel ivjJWindowContentPane = null;
	private JLabel ivjLabelPerImmagine = null;

	/**
	 * Only windowClosing does any work, and it checks the event source so that an event from
	 * another window cannot dispose this one.
	 */
	class IvjEventHandler implements java.awt.event.WindowListener {
		public void windowActivated(java.awt.event.WindowEvent e) {};
		public void windowClosed(java.awt.event.WindowEvent e) {};
		public void windowClosing(java.awt.event.WindowEvent e) {
			if (e.getSource() == FrmSplash.this) 
				connEtoC1(e);
		};
		public void windowDeactivated(java.awt.event.WindowEvent e) {};
		public void windowDeiconified(java.awt.event.WindowEvent e) {};
		public void windowIconified(java.awt.event.WindowEvent e) {};
		public void windowOpened(java.awt.event.WindowEvent e) {};
	};
	public FrmSplash() {
		super();
		initialize();
	}
	public FrmSplash(Frame owner) {
		super(owner);
	}
	private void connEtoC1(java.awt.event.WindowEvent arg1) {
		try {
			this.dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * The BorderLayout centre stretches the label over the whole window. The 0x0 preferred and
	 * minimum sizes have no visible effect because initialize fixes the size with setSize rather
	 * than pack.
	 */
	private javax.swing.JPanel getJWindowContentPane() {
		if (ivjJWindowContentPane == null) {
			try {
				ivjJWindowContentPane = new javax.swing.JPanel();
				ivjJWindowContentPane.setName("JWindowContentPane");
				ivjJWindowContentPane.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJWindowContentPane.setLayout(new java.awt.BorderLayout());
				ivjJWindowContentPane.setMinimumSize(new java.awt.Dimension(0, 0));
				getJWindowContentPane().add(getLabelPerImmagine(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJWindowContentPane;
	}
	private JLabel getLabelPerImmagine() {
		if (ivjLabelPerImmagine == null) {
			try {
				ivjLabelPerImmagine = new javax.swing.JLabel();
				ivjLabelPerImmagine.setName("LabelPerImmagine");
				ivjLabelPerImmagine.setText("");
				ivjLabelPerImmagine.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjLabelPerImmagine.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjLabelPerImmagine.setIcon(new javax.swing.ImageIcon("immagini/splash.gif"));
				ivjLabelPerImmagine.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjLabelPerImmagine.setMinimumSize(new java.awt.Dimension(0, 0));
				ivjLabelPerImmagine.setHorizontalAlignment(SwingConstants.CENTER);
				ivjLabelPerImmagine.setRequestFocusEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);			}
		}
		return ivjLabelPerImmagine;
	}
	/**
	 * Exceptions from the getters and initialize end here and are dropped.
	 */
	private void handleException(java.lang.Throwable exception) {}
	private void initConnections() throws java.lang.Exception {
		this.addWindowListener(ivjEventHandler);
	}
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
}
