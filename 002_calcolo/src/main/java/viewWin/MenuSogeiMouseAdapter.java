/*
 * Mouse listener for the main window's ivjJMenuSogei menu. It clears the menu's selection on each
 * handled event, so the menu never stays selected. A click opens an information box with the
 * running JVM version and hardware requirements. Entering and leaving the menu swaps its icon
 * between two image files.
 */
package viewWin;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

class MenuSogeiMouseAdapter extends java.awt.event.MouseAdapter {
	private final FrmMain frmMain;

	MenuSogeiMouseAdapter(FrmMain adaptee) {
		frmMain = adaptee;
	}

	public void mouseClicked(java.awt.event.MouseEvent e) {
		frmMain.ivjJMenuSogei.setSelected(false);
		JOptionPane.showMessageDialog(frmMain,
				"____________________________________________________\n" + "Versione: 1.0.0"
						+ "\nVirtual Machine: " + System.getProperty("java.version") + "\n"
						+ "____________________________________________________\n" + "Requisiti Hw/SW:\n"
						+ "Ambiente Windows: \n" + "   -Processore 166 MHZ\n"
						+ "   -almeno 64 Mb di memoria estesa\n" + "Ambiente Unix: \n" + "   -Processore 133 MHZ\n"
						+ "   -almeno 64 Mb di memoria estesa\n" + "Ambiente Macintosh: \n"
						+ "   -Processore 200 MHZ\n" + "   -almeno 64 Mb di memoria estesa\n" + "Hard-Disk: \n"
						+ "   -Sono necessari almeno 80 MB liberi su hard-disk\n"
						+ "____________________________________________________\n", "GE.RI.CO.  AS",
				JOptionPane.INFORMATION_MESSAGE);

	}

	public void mousePressed(java.awt.event.MouseEvent e) {
		frmMain.ivjJMenuSogei.setSelected(false);
	}

	public void mouseEntered(java.awt.event.MouseEvent e) {
		frmMain.ivjJMenuSogei.setSelected(false);
		// Image paths are relative to the working directory.
		frmMain.ivjJMenuSogei.setIcon(new ImageIcon("immagini/h_logogericoas.gif"));
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
		frmMain.ivjJMenuSogei.setSelected(false);
		frmMain.ivjJMenuSogei.setIcon(new ImageIcon("immagini/logogericoas.gif"));
	}
}
