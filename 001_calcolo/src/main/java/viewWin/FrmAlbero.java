/*
 * Side panel listing archived positions as a tree five levels deep: root, codice fiscale, year,
 * activity with study description, and progressive numbers. setDati turns rows of strings into
 * ChiaveStudio keys, and visualizzaChiavi walks them with a FiltroChiaviStudio, narrowing the
 * filter at each level before reading the next level's values, then rebuilds the tree and its
 * scroll pane. isModificato answers from a table of grc codes loaded from a file on first use.
 */
package viewWin;

import common.IConst;
import common.MetodiUtili;

import controller.FiltroChiaviStudio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import modelEntity.CalcoloSet;

import modelSession.ChiaveStudio;
import modelSession.NuovaPosizioneModel;

/**
 * Pannello con albero (posizioni nell'archivio)
 * 
 */
public class FrmAlbero extends AbstractTreePane {

	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	private String codiceFiscale = null;
	private String anno = null;
	private String codiceAttivita = null;
	private String progressivo = "";
	private NuovaPosizioneModel nuovaModel = null;
	/**
	 * Maps a grc code to its whole '*'-separated line; stays null until isModificato first needs
	 * it.
	 */
	private Hashtable htGrcNoFile = null;

	/**
	 * Costruttori
	 */
	
	public FrmAlbero() {
		super();
		nuovaModel = new NuovaPosizioneModel();
		initialize();
	}

	public FrmAlbero(Vector elems) {
		super();
	}
	/**
	 *
	 * @return JTree
	 */
	protected JTree createTree() {

		// The model wraps the current rootNode, so initialize must have created it; each call
		// replaces treeModel, which addObject then inserts through.
		treeModel = new DefaultTreeModel(rootNode);
		JTree tree = new JTree(treeModel);
		tree.setEditable(false);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.putClientProperty("JTree.lineStyle", "Angled");
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(new MyRenderer());
		return tree;
	}
	/**
	 * classe privata
	 */
	private static class MyRenderer extends DefaultTreeCellRenderer {
		ImageIcon cartellaApertaIcon;
		ImageIcon cartellaChiusaIcon;
		ImageIcon progressivoIcon;
		public MyRenderer() {
			cartellaApertaIcon = new ImageIcon(IConst.ICONA_FOLDEROPEN);
			cartellaChiusaIcon = new ImageIcon(IConst.ICONA_FOLDER);
			progressivoIcon = new ImageIcon(IConst.ICONA_POSIZIONE);

		}
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			String elemento = ((DefaultMutableTreeNode) value).toString();
			TreeNode[] nodes = ((DefaultMutableTreeNode) value).getPath();
			if (sel) {
				this.setForeground(new Color(255, 255, 255));
			}
			else {
				this.setForeground(new Color(0, 0, 0));
			}
			switch (((DefaultMutableTreeNode) value).getLevel()) {
				case 0 :
					//root
					if (expanded)
						setIcon(cartellaApertaIcon);
					else
						setIcon(cartellaChiusaIcon);
					this.setFont(new Font("Verdana", 0, 12));
					break;
				case 1 :
					//cf
					if (expanded)
						setIcon(cartellaApertaIcon);
					else
						setIcon(cartellaChiusaIcon);
					this.setFont(new Font("Verdana", 0, 12));
					break;
				case 2 :
					//anni
					if (expanded)
						setIcon(cartellaApertaIcon);
					else
						setIcon(cartellaChiusaIcon);
					this.setFont(new Font("Verdana", 0, 12));
					break;
				case 3 :
					//codice attivita
					if (expanded)
						setIcon(cartellaApertaIcon);
					else
						setIcon(cartellaChiusaIcon);
					this.setFont(new Font("Verdana", 0, 12));
					break;

				case 4 :
					//progressivi
					setIcon(progressivoIcon);
					this.setFont(new Font("Verdana", 0, 12));
					break;
			}

			return this;
		}
	}


	/**
	 * Inizializza l'hastable dei grc no file
	 */

	private void initHashtableGrcNoFile() {
		htGrcNoFile = new Hashtable();
		Vector grc = CalcoloSet.leggi(IConst.GRCNOFILE_FILE);
		String infoGRC = null;
		String codGrc = null;
		for (int i = 0; i < grc.size(); i++) {
			infoGRC = (String) grc.elementAt(i);
			// La chiave e' il primo campo della riga, separato da '*'
		    codGrc   = MetodiUtili.getElementAt(infoGRC, 0, "*");
		    infoGRC  = (String) grc.elementAt(i);
		    // A later line with the same code replaces an earlier one in the table.
		    htGrcNoFile.put( codGrc, infoGRC );
		}
	}

	private void initialize() {
        rootNode = new DefaultMutableTreeNode("Posizioni presenti in archivio");  
		setPreferredSize(new Dimension(218, 338));
		setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), "Posizioni presenti in archivio"));
		setOpaque(false);
	}

	/**
	 * Controlla se un grc e' stato modificato (flag "0" nel secondo campo),
	 * salvo codice di sblocco.
	 */
	public boolean isModificato( String cod_grc, String sblocco ) {
	    if ( htGrcNoFile == null )
	        initHashtableGrcNoFile();
	    
	    if ( htGrcNoFile.containsKey( cod_grc ) ) {
		    String grcnofile = MetodiUtili.getElementAt( 
                    (String)htGrcNoFile.get( cod_grc ), 
                    1, "*" );
            // An unlock value equal, ignoring case, to this literal returns false before the flag
            // is read; codes missing from the table also give false.
            if (( sblocco != null ) && ( sblocco.equalsIgnoreCase("sk27u") ))
                   return false;
	        else
			if ( grcnofile.equalsIgnoreCase("0") )
			    return true;
		}
	    return false;
	}

	/**
	 * Each row gives column 0 as codice fiscale and column 1 as the year, parsed as an int, so a
	 * non-numeric year throws NumberFormatException. Column 2 fills the activity slot, column 3
	 * the fifth slot, which the progressive filter uses for the study code, and column 4 the
	 * fourth.
	 */
	public void setDati(String dati[][]) {
		visualizzaChiavi(new Enumeration() {
			private int index = 0;
			public boolean hasMoreElements() {
				return index < dati.length;
			}
			public Object nextElement() {
				// Arguments are evaluated left to right, so index advances only after every column
				// of the current row has been read.
				return new ChiaveStudio(dati[index][0], Integer.parseInt(dati[index][1]), dati[index][2], dati[index][4], dati[index++][3]);
			}
		});
	}

	/**
	 * Costruisce l'albero: codice fiscale, anno, attivita/studio, progressivi.
	 */
	private void visualizzaChiavi(Enumeration chiaviStudio) {
		// A new tree is built each time, on a root emptied of an earlier call's children.
		rootNode.removeAllChildren();
		tree = createTree();
		tree.setSelectionPath(new TreePath(rootNode));
		DefaultMutableTreeNode anno = null;
		DefaultMutableTreeNode cf = null;
		DefaultMutableTreeNode studio = null;
		FiltroChiaviStudio chiavi = new FiltroChiaviStudio(chiaviStudio);
		String cur_codiceFiscale = null;
		String cur_anno = null;
		String cur_codAttivita = null;
		String cur_codStudio = null;
		// ricava il cf
		for (Enumeration e = chiavi.codiciFiscali(); e.hasMoreElements();) {
			cur_codiceFiscale = (String) e.nextElement();
			// Only codice fiscale nodes are scrolled into view; lower levels are added without
			// scrolling.
			cf = addObject(rootNode, cur_codiceFiscale, true);
			// At each level the filter is reset to the keys fixed so far, with year 0 or nulls for
			// the rest, before the next level's values are requested.
			chiavi.setFiltro(new ChiaveStudio(cur_codiceFiscale, 0, null, null, null));
			for (Enumeration ea = chiavi.anni(); ea.hasMoreElements();) {
				cur_anno = String.valueOf(ea.nextElement());
				anno = addObject(cf, "Anno " + cur_anno, false);
				chiavi.setFiltro(new ChiaveStudio(cur_codiceFiscale, Integer.parseInt(cur_anno), null, null, null));
				for (Enumeration at = chiavi.codiciAttivita(); at.hasMoreElements();) {
					cur_codAttivita = (String) at.nextElement();
					chiavi.setFiltro(new ChiaveStudio(cur_codiceFiscale, Integer.parseInt(cur_anno), cur_codAttivita, null, null));
					for (Enumeration s = chiavi.codiciStudio(); s.hasMoreElements();) {
						cur_codStudio = (String) s.nextElement();
						String userName = "";
						int passw = 2003;
						int passwd = 2002;
						String descrStudio = null;
						descrStudio = nuovaModel.getDescrizione(cur_codAttivita, cur_codStudio);
						if (descrStudio == null) {
							descrStudio = "";
						}
						// Label example: activity "A1", description "X" and study "S" give "A1 X
						// [S]"; a missing description leaves a double space.
						studio = addObject(anno, cur_codAttivita + " " + descrStudio + " [" + cur_codStudio + "]", false);
						chiavi.setFiltro(new ChiaveStudio(cur_codiceFiscale, Integer.parseInt(cur_anno), cur_codAttivita, null, cur_codStudio));
						for (Enumeration p = chiavi.progressivi(); p.hasMoreElements();) {
							addObject(studio, "Progressivo " + String.valueOf(p.nextElement()), false);
						}
					}
				}
			}
		}
		//visualizza l'albero
		scrollPane = new JScrollPane(tree);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		// A new scroll pane replaces the previous one on each call.
		setLayout(new GridLayout(1, 0));
		removeAll();
		add(scrollPane);
	}

}
