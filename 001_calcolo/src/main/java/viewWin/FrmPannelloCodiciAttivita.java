/*
 * Shows a tree of study codes with their activity codes beneath them, an editable combo of
 * selectable activity codes and a progressive-number field, inside a panel whose tree fields come
 * from AbstractTreePane. setDati is the entry point: it wraps the rows in an ExtendedEnumeration
 * and hands them to visualizza. visualizza reads them twice, first to build the tree through
 * FiltroChiaviStudio and then, after restore, to fill the combo. The tree panel sits in the center
 * of this component and the owner's button bar in the south. Callers read the user's choice back
 * through the combo and text field getters.
 */
package viewWin;

import common.IConst;

import controller.FiltroChiaviStudio;
import controller.PannelloSceltaPosizioneUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import modelEntity.PosizioneSet;

import modelSession.ChiaveStudio;

public class FrmPannelloCodiciAttivita extends AbstractTreePane {

    private PannelloNuovaPosizione p_owner = null;

    private JComboBox comboCodiceAttivita = null;
    private JLabel labelCodiceAttivita = null;

    private JTextField textProgressivo = null;
    private JLabel labelProgressivo = null;

    private JPanel alberoCodiciAttivitaPane = null;

    /**
     * Replays the String[][] rows as ChiaveStudio keys, one per row in array order; restore
     * rewinds it so the same rows can be read again.
     */
    private class ExtendedEnumeration implements Enumeration {

        private int index = 0;
        private String[][] dati;

        public ExtendedEnumeration(String[][] dati) {
			this.dati = dati;
    	}

    	/**
    	 * An empty array yields no elements at all.
    	 */
    	public boolean hasMoreElements() {
            return (index < dati.length);
    	}

    	public Object nextElement() {
    		ChiaveStudio chiaveStudio = null;
    		// Only columns 0 and 2 of each row are used. Column 0 becomes the third constructor
    		// argument and column 2 the fifth, which is the slot visualizzaAlbero fills when
    		// filtering by study code; the other arguments stay null or 0.
    		chiaveStudio = new ChiaveStudio(null, 0, dati[index][0], null, dati[index][2]);
    		index++;
    		return chiaveStudio;
        }

    	public void restore(){
            index = 0;
        }
    }

    /**
     * Picks icons by tree depth: the root and study nodes look like folders that open when
     * expanded, and activity leaves get the position icon.
     */
    private static class NuovaPosizioneTreeRenderer extends DefaultTreeCellRenderer {

        ImageIcon cartellaStudioApertaIcon;
        ImageIcon cartellaStudioChiusaIcon;
        ImageIcon attivitaIcon;
        
        private final FrmPannelloCodiciAttivita attivita;

        public NuovaPosizioneTreeRenderer(FrmPannelloCodiciAttivita attivita) {
        	this.attivita = attivita;
        	cartellaStudioApertaIcon = new ImageIcon(IConst.ICONA_FOLDEROPEN);
            cartellaStudioChiusaIcon = new ImageIcon(IConst.ICONA_FOLDER);
            attivitaIcon = new ImageIcon(IConst.ICONA_POSIZIONE);
        }

        public Component getTreeCellRendererComponent(
                            JTree tree,
                            Object value,
                            boolean sel,
                            boolean expanded,
                            boolean leaf,
                            int row,
                            boolean hasFocus) {

            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            String txt = ((DefaultMutableTreeNode) value).toString();

            Object[] u = ((DefaultMutableTreeNode) value).getPath();
            DefaultMutableTreeNode x = (DefaultMutableTreeNode) value;

            // Text is white on a selected row and black otherwise, overriding the colours the
            // superclass call just set.
            if (sel)
            	setForeground(new Color(255, 255, 255));
            else
            	setForeground(new Color(0, 0, 0));

            // Level 0 is the root, level 1 a study code and level 2 an activity added under it;
            // any deeper node keeps the icon and font the superclass chose.
            switch (x.getLevel()) {

                case 0:
                	if (expanded)
                    	setIcon(cartellaStudioApertaIcon);
                	else
                    	setIcon(cartellaStudioChiusaIcon);
                	setFont(new Font("Verdana", Font.PLAIN, 12));
                	break;

                case 1:
                    if (expanded)
                    	setIcon(cartellaStudioApertaIcon);
					else
						setIcon(cartellaStudioChiusaIcon);
                    setFont(new Font("Verdana", Font.PLAIN, 12));
					break;

                case 2:
                	setIcon(attivitaIcon);
					setFont(new Font("Verdana", Font.PLAIN, 12));
					break;

				default:
					break;
            }
            return this;
        }
   }

    public FrmPannelloCodiciAttivita() {
        super();
        initialize();
    }

    public FrmPannelloCodiciAttivita(PannelloNuovaPosizione p_owner) {
        super();
        // The owner is stored before initialize runs because initialize takes the button bar from
        // it.
        this.p_owner = p_owner;
        initialize();
    }

    public void addActionListener(ActionListener listener) {
    	
    };

    /**
     * Builds the titled container with the combo and progressive fields in a flow row along the
     * top; the tree's scroll pane is added to its center later. It also creates a fresh root node
     * that createTree and visualizzaAlbero build on, so it must run before either of them.
     */
    private JPanel createAlberoCodiciAttivitaPane() {

        String title = "Codice Attivita' in base alla nuova classificazione - Atecofin 2004";
        rootNode = new DefaultMutableTreeNode("Studi di settore");

        alberoCodiciAttivitaPane = new JPanel();
        alberoCodiciAttivitaPane.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), title));
        alberoCodiciAttivitaPane.setLayout(new BorderLayout());
        alberoCodiciAttivitaPane.setBackground(IConst.GRIGIO_FINESTRE);

        comboCodiceAttivita = new JComboBox();
        // Editable, so a code can be typed as well as picked from the list that visulizzaItemCombo
        // fills.
        comboCodiceAttivita.setEditable(true);

        labelCodiceAttivita = new JLabel("Codice attivita'");
        labelCodiceAttivita.setFont(new Font("Verdana", Font.BOLD, 12));
  		labelCodiceAttivita.setForeground(new Color(0, 0, 0));

        textProgressivo = new JTextField();
        textProgressivo.setPreferredSize(new Dimension(100, 20));
        // The progressive field starts at "1".
        textProgressivo.setText("1");

        labelProgressivo = new JLabel("Progressivo");
        labelProgressivo.setFont(new Font("Verdana", Font.BOLD, 12));
        labelProgressivo.setForeground(new Color(0, 0, 0));

        // Empty 100-pixel-wide strip that keeps the code controls apart from the progressive
        // controls in the flow row.
        JComponent spaziatura = new JPanel();
        spaziatura.setPreferredSize(new Dimension(100, 1));
        spaziatura.setBackground(IConst.GRIGIO_FINESTRE);

        JPanel pannello = new JPanel();
        pannello.setBackground(IConst.GRIGIO_FINESTRE);
        pannello.setLayout(new FlowLayout());
        pannello.add(labelCodiceAttivita);
        pannello.add(comboCodiceAttivita);
        pannello.add(spaziatura);
        pannello.add(labelProgressivo);
        pannello.add(textProgressivo);

        alberoCodiciAttivitaPane.add(pannello, BorderLayout.NORTH);

        return alberoCodiciAttivitaPane;
    }

     /**
      * Wraps the current rootNode in a new model, replacing the inherited treeModel, and allows
      * only one selected node at a time. The "JTree.lineStyle" client property asks look and feels
      * that honour it to draw angled connecting lines.
      */
     protected JTree createTree() {

        treeModel = new DefaultTreeModel(rootNode);
        JTree tree = new JTree(treeModel);
        tree.setEditable(false);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.putClientProperty("JTree.lineStyle", "Angled");
        tree.setShowsRootHandles(true);

        // rendering
        tree.setCellRenderer(new NuovaPosizioneTreeRenderer(this));

        return tree;
     }

     /**
      * Scans the combo items in order and returns true on the first exact string match; an empty
      * combo gives false. Every item must be a String, as the cast requires.
      */
     private boolean esisteItemCombo(String codAttivita) {
		int nItem = comboCodiceAttivita.getItemCount();
		String item = null;
		for (int i = 0; i < nItem; i++) {
			item = (String) comboCodiceAttivita.getItemAt(i);
			if (item.equals(codAttivita)) {
				return true;
			}
		}
		return false;
     }

     /**
      * Creates the panel on first use and returns the same instance afterwards.
      */
     public JPanel getAlberoCodiciAttivitaPane() {
        if (alberoCodiciAttivitaPane == null) {
         	alberoCodiciAttivitaPane = createAlberoCodiciAttivitaPane();
        }
        return alberoCodiciAttivitaPane;
     }

     public JComboBox getComboCodiciAttivita() {
     	return comboCodiceAttivita;
     }

     public JTextField getProgressivoTextField() {
     	return textProgressivo;
     }
     
     public String getValueComboCodiceAttivita() {
 		if (comboCodiceAttivita == null) {
 			return null;
 		}
 		// Returns whatever is selected or typed; null means nothing has been chosen yet, which is
 		// the state isComboCodAttivitaValueDefault tests for.
 		return (String) comboCodiceAttivita.getSelectedItem();
     }

	private void handleException(Throwable ivjExc) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		ivjExc.printStackTrace(System.out);
	}

	/**
	 * Lays out the tree panel in the center and the owner's button bar in the south, with a
	 * 15-pixel vertical gap. The component itself is transparent, so the parent background shows
	 * around them.
	 */
	private void initialize() {
		BorderLayout borderLayout1 = new BorderLayout();
		borderLayout1.setVgap(15);	
		this.setLayout(borderLayout1);
		this.setOpaque(false);
		
        this.add(getAlberoCodiciAttivitaPane(), BorderLayout.CENTER);
        this.add(p_owner.getPannelloInserimentoDatiPosizione().getBottonieraJP(), BorderLayout.SOUTH);
	}

	/**
	 * The "default" state is simply a null selection, as left by visulizzaItemCombo or
	 * setDefaultValueComboCodiceAttivita.
	 */
	public boolean isComboCodAttivitaValueDefault() {
		String item = (String) comboCodiceAttivita.getSelectedItem();
		return (item == null);
	}

	/**
	 * Opens this panel alone in a frame sized to the panel and exits the JVM when the window
	 * closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame aFrame;
			FrmPannelloCodiciAttivita v_CodAttivita;
			aFrame = new JFrame();
			v_CodAttivita = new FrmPannelloCodiciAttivita();
			aFrame.setContentPane(v_CodAttivita);
			aFrame.setSize(v_CodAttivita.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di JPanel");
			exception.printStackTrace(System.out);
		}
	}

     /**
      * Descriptions are looked up by activity code in the hash from PosizioneSet, so a row's code
      * must match a key there for a name to appear in the tree.
      */
     public void setDati(String[][] dati) {

         Hashtable nomiAttivita = PosizioneSet.getAttDescrHash();
         ExtendedEnumeration eEnum = new ExtendedEnumeration(dati);
         visualizza(eEnum, nomiAttivita);
     }

     public void setDefaultValueComboCodiceAttivita() {
     	setValueComboCodiceAttivita(null);
     }

     /**
      * Does nothing until the combo has been created; passing null clears the selection.
      */
     public void setValueComboCodiceAttivita(String codice) {
     	if (comboCodiceAttivita == null) {
     		return;
     	} else
     		comboCodiceAttivita.setSelectedItem(codice);
     }

     private void visualizza(ExtendedEnumeration dati, Hashtable nomiAttivita) {

        // prima visualizzo l'albero
        visualizzaAlbero(dati, nomiAttivita);

        // The tree pass uses the shared enumeration, so its index is reset to 0 here and the combo
        // pass starts again from the first row.
        dati.restore();

        //Poi visualizzo la combo box
        visulizzaItemCombo(dati);
        // Calls updateUI so the component reinstalls its UI delegate after the tree and combo have
        // changed.
        updateUI();
     }

    /**
     * Rebuilds the tree from scratch on each call and selects the root. Each study code from the
     * filter becomes a child of the root, and the filter is then narrowed to that study so its
     * activity codes become leaves labelled "code description".
     */
    private void visualizzaAlbero(ExtendedEnumeration dati, Hashtable nomiAttivita) {

        tree = createTree();
		tree.setSelectionPath(new TreePath(rootNode));

		FiltroChiaviStudio fChiavi = new FiltroChiaviStudio(dati);
		Enumeration eCodiciStudio = fChiavi.codiciStudio();

		while (eCodiciStudio.hasMoreElements()) {
			String codStudio = (String) eCodiciStudio.nextElement();
			DefaultMutableTreeNode tChild = addObject(rootNode, codStudio, true);
			// Only the fifth argument is set, so the filter selects by study code alone.
			fChiavi.setFiltro(new ChiaveStudio(null, 0, null, null, codStudio));
			Enumeration eCodiciAttivita = fChiavi.codiciAttivita();
			while (eCodiciAttivita.hasMoreElements()) {
				String codAttivita = (String) eCodiciAttivita.nextElement();
				String nomeAttivita = (String) nomiAttivita.get(codAttivita);
				// A code containing "X" is shown in the form returned by
				// PannelloSceltaPosizioneUI.getXCodice. Its description was already looked up with
				// the raw code on the line above.
				if (codAttivita.indexOf("X") != -1) {
					codAttivita = PannelloSceltaPosizioneUI.getXCodice(codAttivita);
				}
				addObject(tChild, codAttivita + " " + nomeAttivita, false);
			}
		}

		// va messo all'interno di un JScrollPane e l'albero andrà al centro del pannello
		scrollPane = new JScrollPane(tree);
		// The horizontal bar is always shown so long labels can be scrolled, and both bars step 10
		// pixels per click.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		getAlberoCodiciAttivitaPane().add(scrollPane, BorderLayout.CENTER);
     }

     /**
      * Lists every activity code the filter returns with no study filter set, skipping those that
      * contain "X"; such codes therefore appear only in the tree.
      */
     private void visulizzaItemCombo(ExtendedEnumeration dati) {
    	 FiltroChiaviStudio fChiavi = new FiltroChiaviStudio(dati);
		 Enumeration eCodiciAttivita = fChiavi.codiciAttivita();
		 String codAttivita;
    	 while (eCodiciAttivita.hasMoreElements()) {
				codAttivita = (String) eCodiciAttivita.nextElement();
				if (!(codAttivita.indexOf("X") != -1)) {
				// Items are appended to whatever the combo already holds.
				comboCodiceAttivita.addItem(codAttivita);
			}
		}
    	 // Leaves the combo with no selection, so isComboCodAttivitaValueDefault stays true until
    	 // the user picks or types a code.
    	 comboCodiceAttivita.setSelectedItem(null);
	}
}
