/*
 * Mouse listener that turns the frame's ivjJMenuSogei menu into a button that never stays
 * selected. Every handler clears its selection. Entering and leaving swap between two logo images
 * for a hover effect, and a click shows an information dialog.
 */
package viewWin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

class MenuSogeiMouseAdapter extends MouseAdapter {
	
	private final viewWin.FrmMain frmMain;
	MenuSogeiMouseAdapter(viewWin.FrmMain frmMain){
		this.frmMain =frmMain;
	}

	public void mouseClicked(MouseEvent mouseEvent) {
		frmMain.ivjJMenuSogei.setSelected(false);
		// The dialog reports the running JVM version, read from the "java.version" system
		// property, together with fixed hardware-requirement text.
		JOptionPane.showMessageDialog(frmMain,

				                      "____________________________________________________\n"+
									  "Versione: 2.0.2" +  "\n"+
				                      "Virtual Machine: " + System.getProperty("java.version") + "\n"+
								      "____________________________________________________\n" +
								      "Requisiti Hw/SW:\n" +
								      "Ambiente Windows: \n" +
								      "   -Processore 166 MHZ\n" +
								      "   -almeno 64 Mb di memoria estesa\n" +
								      "Ambiente Unix: \n" +
								      "   -Processore 133 MHZ\n" +
								      "   -almeno 64 Mb di memoria estesa\n" +
								      "Ambiente Macintosh: \n" +
								      "   -Processore 200 MHZ\n" +
								      "   -almeno 64 Mb di memoria estesa\n" +
								      "Hard-Disk: \n" +
								      "   -Sono necessari almeno 85 MB liberi su hard-disk\n" +
								      "____________________________________________________\n",
								      "GE.RI.CO.", JOptionPane.INFORMATION_MESSAGE);
	};
	
	public void mousePressed(MouseEvent mouseEvent) {
		frmMain.ivjJMenuSogei.setSelected(false);
	};

	
	public void mouseEntered(MouseEvent mouseEvent) {
		frmMain.ivjJMenuSogei.setSelected(false);
		// The image paths are relative, so they resolve against the working directory the program
		// is started from.
		frmMain.ivjJMenuSogei.setIcon(new ImageIcon("immagini/h_logo_gerico.gif"));
	};

	
	public void mouseExited(MouseEvent mouseEvent) {
		frmMain.ivjJMenuSogei.setSelected(false);
		frmMain.ivjJMenuSogei.setIcon(new ImageIcon("immagini/logo_gerico.gif"));
	}
}
