/*
 * Welcome panel showing one background image in a label: the larger image at the top when
 * IConst.SCREEN_WIDTH exceeds 800, otherwise the smaller one centred. Only the no-argument
 * constructor adds the image; the others pass layout and buffering options straight to JPanel.
 * Errors during setup go to handleException, whose body is empty.
 */
package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FrmBenvenuto extends JPanel {

	public FrmBenvenuto() {
		super();
		initialize();
	}

	public FrmBenvenuto(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public FrmBenvenuto(LayoutManager layout) {
		super(layout);
	}

	public FrmBenvenuto(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	
	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("PannelloBenvenuto");
			setLayout(new BorderLayout());
			if (IConst.SCREEN_WIDTH > 800) {				
				this.add(new JLabel( new ImageIcon(IConst.IMMAGINE_SFONDO_1024) ), "North");
			} else {
				this.add(new JLabel( new ImageIcon(IConst.IMMAGINE_SFONDO) ), "Center");				
			}
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	
	// Lo sfondo del pannello non viene disegnato
	public void paintComponent(Graphics g) {
	}
}
