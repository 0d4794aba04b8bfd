/*
 * Builds a fixed Swing panel of three stacked, bordered sections. The first is an income area
 * headed "Applica marginali - Esito". The second is a result area with a heading, an empty
 * threshold panel, a warning icon and a text label. The third is a reductions area with a heading
 * and an empty panel. Each child is created lazily by a private getter that stores it in its field
 * on first call, so repeated calls return the same instance, and the container getters call the
 * child getters while laying out. The no-argument constructor runs initialize, which builds the
 * whole tree, and the public give methods hand the empty panels and the result labels to other
 * code.
 */
package viewWin;

import common.IConst;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class FrmEsitoMarg extends javax.swing.JPanel 
{
	/**
	 * Each ivj field stays null until its getter builds the component; from then on the getter
	 * returns that same object.
	 */
	private javax.swing.JLabel ivjJLabel2 = null;
	private javax.swing.JPanel ivjJPEsit = null;
	private javax.swing.JPanel ivjJPImpo = null;
	private javax.swing.JPanel ivjJPRicavi = null;
	private javax.swing.JLabel ivjJLEsito = null;
	private javax.swing.JLabel ivjJLImageEsito = null;
	private javax.swing.JPanel ivjPage = null;
	private javax.swing.JLabel ivjJLabelTestoMarg = null;
	private javax.swing.JLabel ivjJLRiduzioni = null;
	private javax.swing.JPanel ivjJPRiduzioni = null;
	private javax.swing.JPanel ivjJPSoglia = null;
//++++++++++ Costruttori

	public FrmEsitoMarg() {
		super();
		initialize();
	}
	
	/**
	 * Only the no-argument constructor calls initialize. This constructor and the two below give a
	 * panel with none of the sections, and children are then built only when a give method first
	 * asks for them, without being placed in this panel.
	 */
	public FrmEsitoMarg(java.awt.LayoutManager layout) {
		super(layout);
	}
	
	public FrmEsitoMarg(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	
	public FrmEsitoMarg(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
//+++++++++++ Custom
	
	private javax.swing.JLabel getJLabel2() {
		// The null check builds the label once. Any Throwable is only printed by handleException,
		// so the field can keep a label that is configured only up to the failing call.
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new javax.swing.JLabel();
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLabel2.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLabel2.setMinimumSize(new java.awt.Dimension(0, 14));
				ivjJLabel2.setOpaque(true);
				ivjJLabel2.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJLabel2.setText("Applica marginali - Esito");
				ivjJLabel2.setBackground(IConst.AZZURRO_SCURO);
				ivjJLabel2.setMaximumSize(new java.awt.Dimension(0, 14));
				ivjJLabel2.setPreferredSize(new java.awt.Dimension(0, 14));
				ivjJLabel2.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 14));
				ivjJLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				// These later size calls replace the 14-pixel values set above, so the heading is
				// laid out 25 pixels high, while its width comes from the GridBag fill in its
				// parent.
				ivjJLabel2.setMinimumSize(new java.awt.Dimension(0, 25));
				ivjJLabel2.setMaximumSize(new java.awt.Dimension(0, 25));
				ivjJLabel2.setPreferredSize(new java.awt.Dimension(0, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}

	private javax.swing.JLabel getJLabelTestoMarg() {
		if (ivjJLabelTestoMarg == null) {
			try {
				ivjJLabelTestoMarg = new javax.swing.JLabel();
				ivjJLabelTestoMarg.setName("JLabelTestoMarg");
				ivjJLabelTestoMarg.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLabelTestoMarg.setMinimumSize(new java.awt.Dimension(0, 25));
				ivjJLabelTestoMarg.setOpaque(true);
				ivjJLabelTestoMarg.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJLabelTestoMarg.setText("Marginalita'");
				ivjJLabelTestoMarg.setBackground(IConst.AZZURRO_SCURO);
				ivjJLabelTestoMarg.setMaximumSize(new java.awt.Dimension(0, 25));
				ivjJLabelTestoMarg.setPreferredSize(new java.awt.Dimension(0, 25));
				ivjJLabelTestoMarg.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 14));
				ivjJLabelTestoMarg.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelTestoMarg;
	}

	private javax.swing.JLabel getJLEsito() {
		if (ivjJLEsito == null) {
			try {
				ivjJLEsito = new javax.swing.JLabel();
				ivjJLEsito.setName("JLEsito");
				ivjJLEsito.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				// TOP keeps the result text at the top of its grid cell however tall the cell
				// grows.
				ivjJLEsito.setVerticalAlignment(javax.swing.SwingConstants.TOP);
				// Zero minimum, maximum and preferred sizes leave the cell size to the GridBag
				// weights in getJPEsit rather than to the text.
				ivjJLEsito.setMinimumSize(new java.awt.Dimension(0, 0));
				// Not opaque, so the AZZURRO_CHIARO background set below is not painted and the
				// parent panel's colour shows through.
				ivjJLEsito.setOpaque(false);
				ivjJLEsito.setText("");
				ivjJLEsito.setBackground(IConst.AZZURRO_CHIARO);
				ivjJLEsito.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJLEsito.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLEsito.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJLEsito.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 14));
				ivjJLEsito.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLEsito;
	}

	private javax.swing.JLabel getJLImageEsito() {
		if (ivjJLImageEsito == null) {
			try {
				ivjJLImageEsito = new javax.swing.JLabel();
				ivjJLImageEsito.setName("JLImageEsito");
				ivjJLImageEsito.setIconTextGap(4);
				ivjJLImageEsito.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLImageEsito.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLImageEsito.setMinimumSize(new java.awt.Dimension(0, 0));
				ivjJLImageEsito.setText("");
				ivjJLImageEsito.setBackground(IConst.AZZURRO_CHIARO);
				ivjJLImageEsito.setMaximumSize(new java.awt.Dimension(0, 0));
				// The relative path is resolved against the process working directory; ImageIcon
				// does not throw if the file is absent, so the label then shows no image.
				ivjJLImageEsito.setIcon(new javax.swing.ImageIcon("immagini/attenz.gif"));
				ivjJLImageEsito.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJLImageEsito.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjJLImageEsito.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLImageEsito;
	}

	private javax.swing.JLabel getJLRiduzioni() {
		if (ivjJLRiduzioni == null) {
			try {
				ivjJLRiduzioni = new javax.swing.JLabel();
				ivjJLRiduzioni.setName("JLRiduzioni");
				ivjJLRiduzioni.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLRiduzioni.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLRiduzioni.setMinimumSize(new java.awt.Dimension(0, 14));
				ivjJLRiduzioni.setOpaque(true);
				ivjJLRiduzioni.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJLRiduzioni.setText("Riduzioni");
				ivjJLRiduzioni.setBackground(IConst.AZZURRO_SCURO);
				ivjJLRiduzioni.setMaximumSize(new java.awt.Dimension(0, 14));
				ivjJLRiduzioni.setPreferredSize(new java.awt.Dimension(0, 14));
				ivjJLRiduzioni.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 14));
				ivjJLRiduzioni.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				// As in getJLabel2, these final calls set a 25-pixel height in place of 14.
				ivjJLRiduzioni.setMinimumSize(new java.awt.Dimension(0, 25));
				ivjJLRiduzioni.setMaximumSize(new java.awt.Dimension(0, 25));
				ivjJLRiduzioni.setPreferredSize(new java.awt.Dimension(0, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLRiduzioni;
	}

	private javax.swing.JPanel getJPEsit() {
		if (ivjJPEsit == null) {
			try {
				ivjJPEsit = new javax.swing.JPanel();
				ivjJPEsit.setName("JPEsit");
				ivjJPEsit.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJPEsit.setLayout(new java.awt.GridBagLayout());
				ivjJPEsit.setBackground(IConst.AZZURRO_CHIARO);
				ivjJPEsit.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJPEsit.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJPEsit.setMinimumSize(new java.awt.Dimension(0, 0));

				java.awt.GridBagConstraints constraintsJLabelTestoMarg = new java.awt.GridBagConstraints();
				constraintsJLabelTestoMarg.gridx = 0; constraintsJLabelTestoMarg.gridy = 0;
				// Grid: row 0 holds this heading across both columns; column 0 holds the threshold
				// panel across rows 1 and 2; column 1 holds the icon in row 1 and the result text
				// in row 2.
				constraintsJLabelTestoMarg.gridwidth = 2;
				constraintsJLabelTestoMarg.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLabelTestoMarg.weightx = 100.0;
				// getJPEsit here returns the panel already stored in the field, because the field
				// is assigned before children are added, so no second panel is built.
				getJPEsit().add(getJLabelTestoMarg(), constraintsJLabelTestoMarg);

				java.awt.GridBagConstraints constraintsJPSoglia = new java.awt.GridBagConstraints();
				constraintsJPSoglia.gridx = 0; constraintsJPSoglia.gridy = 1;
				constraintsJPSoglia.gridheight = 2;
				constraintsJPSoglia.fill = java.awt.GridBagConstraints.BOTH;
				// Column 0 gets weight 60 and column 1 gets 40, which already sum to the heading's
				// 100, so spare width splits 60:40; 500 spare pixels give 300 and 200.
				constraintsJPSoglia.weightx = 60.0;
				constraintsJPSoglia.weighty = 100.0;
				getJPEsit().add(getJPSoglia(), constraintsJPSoglia);

				java.awt.GridBagConstraints constraintsJLImageEsito = new java.awt.GridBagConstraints();
				constraintsJLImageEsito.gridx = 1; constraintsJLImageEsito.gridy = 1;
				constraintsJLImageEsito.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLImageEsito.weightx = 40.0;
				// Icon and text both carry weighty 100, so rows 1 and 2 share spare height
				// equally, while the heading row stays at its 25-pixel height.
				constraintsJLImageEsito.weighty = 100.0;
				getJPEsit().add(getJLImageEsito(), constraintsJLImageEsito);

				java.awt.GridBagConstraints constraintsJLEsito = new java.awt.GridBagConstraints();
				constraintsJLEsito.gridx = 1; constraintsJLEsito.gridy = 2;
				constraintsJLEsito.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLEsito.weightx = 40.0;
				constraintsJLEsito.weighty = 100.0;
				getJPEsit().add(getJLEsito(), constraintsJLEsito);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPEsit;
	}

	private javax.swing.JPanel getJPImpo() {
		if (ivjJPImpo == null) {
			try {
				ivjJPImpo = new javax.swing.JPanel();
				ivjJPImpo.setName("JPImpo");
				ivjJPImpo.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJPImpo.setLayout(new java.awt.GridBagLayout());
				ivjJPImpo.setBackground(IConst.AZZURRO_CHIARO);
				ivjJPImpo.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJPImpo.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJPImpo.setMinimumSize(new java.awt.Dimension(0, 0));

				java.awt.GridBagConstraints constraintsJLabel2 = new java.awt.GridBagConstraints();
				constraintsJLabel2.gridx = 0; constraintsJLabel2.gridy = 0;
				constraintsJLabel2.gridwidth = 3;
				constraintsJLabel2.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLabel2.weightx = 100.0;
				getJPImpo().add(getJLabel2(), constraintsJLabel2);

				java.awt.GridBagConstraints constraintsJPRicavi = new java.awt.GridBagConstraints();
				constraintsJPRicavi.gridx = 0; constraintsJPRicavi.gridy = 1;
				constraintsJPRicavi.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJPRicavi.weightx = 50.0;
				// The heading has no vertical weight, so all spare height in this section goes to
				// the JPRicavi row.
				constraintsJPRicavi.weighty = 95.0;
				getJPImpo().add(getJPRicavi(), constraintsJPRicavi);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPImpo;
	}


	private javax.swing.JPanel getJPRicavi() {
		if (ivjJPRicavi == null) {
			try {
				// An empty GridBag panel with no border of its own; callers reach it through
				// giveJPRicavi.
				ivjJPRicavi = new javax.swing.JPanel();
				ivjJPRicavi.setName("JPRicavi");
				ivjJPRicavi.setLayout(new java.awt.GridBagLayout());
				ivjJPRicavi.setBackground(IConst.AZZURRO_CHIARO);
				ivjJPRicavi.setMaximumSize(new java.awt.Dimension(0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPRicavi;
	}


	private javax.swing.JPanel getJPRiduzioni() {
		if (ivjJPRiduzioni == null) {
			try {
				ivjJPRiduzioni = new javax.swing.JPanel();
				ivjJPRiduzioni.setName("JPRiduzioni");
				ivjJPRiduzioni.setLayout(new java.awt.GridBagLayout());
				ivjJPRiduzioni.setBackground(IConst.AZZURRO_CHIARO);
				// A 12-pixel preferred and minimum height; in getPage its weighty of 95 lets it
				// grow beyond that.
				ivjJPRiduzioni.setMaximumSize(new java.awt.Dimension(0, 12));
				ivjJPRiduzioni.setPreferredSize(new java.awt.Dimension(0, 12));
				ivjJPRiduzioni.setMinimumSize(new java.awt.Dimension(0, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPRiduzioni;
	}
	
	private javax.swing.JPanel getJPSoglia() {
		if (ivjJPSoglia == null) {
			try {
				ivjJPSoglia = new javax.swing.JPanel();
				ivjJPSoglia.setName("JPSoglia");
				ivjJPSoglia.setLayout(new java.awt.GridBagLayout());
				// Alignment values matter only to layouts that read them, such as BoxLayout; the
				// GridBag parent here does not use them.
				ivjJPSoglia.setAlignmentY(0.5F);
				ivjJPSoglia.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJPSoglia.setAlignmentX(0.5F);
				// Children added later without a font of their own inherit this 10-point dialog
				// font from the panel.
				ivjJPSoglia.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 10));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPSoglia;
	}

	private javax.swing.JPanel getPage() {
		if (ivjPage == null) {
			try {
				ivjPage = new javax.swing.JPanel();
				ivjPage.setName("Page");
				ivjPage.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjPage.setLayout(new java.awt.GridBagLayout());
				ivjPage.setBackground(IConst.AZZURRO_CHIARO);

				java.awt.GridBagConstraints constraintsJLRiduzioni = new java.awt.GridBagConstraints();
				constraintsJLRiduzioni.gridx = 0; constraintsJLRiduzioni.gridy = 0;
				constraintsJLRiduzioni.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLRiduzioni.weightx = 100.0;
				getPage().add(getJLRiduzioni(), constraintsJLRiduzioni);

				java.awt.GridBagConstraints constraintsJPRiduzioni = new java.awt.GridBagConstraints();
				constraintsJPRiduzioni.gridx = 0; constraintsJPRiduzioni.gridy = 1;
				constraintsJPRiduzioni.fill = java.awt.GridBagConstraints.BOTH;
				// Only this row has vertical weight, so the heading keeps 25 pixels and
				// JPRiduzioni takes the rest; its width follows the heading's weightx of 100
				// through fill BOTH.
				constraintsJPRiduzioni.weighty = 95.0;
				getPage().add(getJPRiduzioni(), constraintsJPRiduzioni);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPage;
	}
    /**
     * The give methods return the same lazily built instances that sit in the layout, so text,
     * icons or children set by callers appear in place.
     */
    public JLabel giveDescImageEsito() 
    {
	    return getJLEsito();
    }

    public JLabel giveImageEsito() 
    {
    	return getJLImageEsito();
    }
    /**
     * The panels returned here and by giveJPRiduzioni and giveJPSoglia are empty GridBag panels
     * for callers to fill.
     */
    public JPanel giveJPRicavi() 
    {
    	return getJPRicavi();
    }
	public JPanel giveJPRiduzioni() {
		return getJPRiduzioni();
	}	
	public JPanel giveJPSoglia() {
		return getJPSoglia();
	}
//++++++++++ Standard
	
	private void handleException(java.lang.Throwable exception) 
	{
		// Prints the throwable to standard output and returns, so construction carries on with
		// whatever components were built.
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		(exception).printStackTrace(System.out);
	}
	
	private void initialize() {
		try {
			setName("Esito");
			setBorder(IConst.DEFAULT_FLUSH_BORDER);
			setLayout(new java.awt.GridBagLayout());
			setBackground(IConst.AZZURRO_CHIARO);
			// 750 by 550 is only the initial size; main copies it into the preview frame.
			setSize(750, 550);
			setMaximumSize(new java.awt.Dimension(0, 0));

			// Rows follow gridy, not the order of the add calls: JPImpo in row 0, JPEsit in row 1,
			// Page in row 2. Spare height divides by weighty 3.75 : 3.25 : 3.0 out of 10, so 400
			// spare pixels give 150, 130 and 120.
			java.awt.GridBagConstraints constraintsJPImpo = new java.awt.GridBagConstraints();
			constraintsJPImpo.gridx = 0; constraintsJPImpo.gridy = 0;
			constraintsJPImpo.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJPImpo.weightx = 1.0;
			constraintsJPImpo.weighty = 3.75;
			// Insets leave 30 pixels above the first section, 30 below the last, 15 + 15 = 30
			// between neighbours, and 20 on each side.
			constraintsJPImpo.insets = new java.awt.Insets(30, 20, 15, 20);
			add(getJPImpo(), constraintsJPImpo);

			java.awt.GridBagConstraints constraintsPage = new java.awt.GridBagConstraints();
			constraintsPage.gridx = 0; constraintsPage.gridy = 2;
			constraintsPage.fill = java.awt.GridBagConstraints.BOTH;
			constraintsPage.weightx = 1.0;
			constraintsPage.weighty = 3.0;
			constraintsPage.insets = new java.awt.Insets(15, 20, 30, 20);
			add(getPage(), constraintsPage);

			java.awt.GridBagConstraints constraintsJPEsit = new java.awt.GridBagConstraints();
			constraintsJPEsit.gridx = 0; constraintsJPEsit.gridy = 1;
			constraintsJPEsit.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJPEsit.weightx = 1.0;
			constraintsJPEsit.weighty = 3.25;
			constraintsJPEsit.insets = new java.awt.Insets(15, 20, 15, 20);
			add(getJPEsit(), constraintsJPEsit);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Standalone preview: shows the panel in a frame sized from getSize, which initialize set to
	 * 750 by 550, and ends the JVM when the window closes.
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			javax.swing.JFrame frame = new javax.swing.JFrame();
			FrmEsitoMarg aFrmEsitoMarg;
			aFrmEsitoMarg = new FrmEsitoMarg();
			frame.setContentPane(aFrmEsitoMarg);
			frame.setSize(aFrmEsitoMarg.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() 
			{
				public void windowClosing(java.awt.event.WindowEvent e) { System.exit(0); };
			});
			frame.setVisible(true);}
		catch (Throwable exception) 
		{
			System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}	
}
