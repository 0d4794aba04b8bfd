/*
 * Shows archive entries as a two-level tree under a fixed root. For each RigaAnnotazioneSet passed
 * to setAlberoDinamico, the key is split on '*', and its first two parts become a child of the
 * root and a grandchild under that child. The no-argument constructor builds the scroll pane and
 * JTree through lazy getters. setAlberoDinamico then creates the root and DefaultTreeModel that
 * addObject, getRoot and removeCurrentNode rely on, so it must run before them. MyRenderer picks
 * folder or position icons and tooltips from each node's depth.
 */
package viewWin;

import common.IConst;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import modelEntity.RigaAnnotazioneSet;

public class PannelloAlberoApriMultiposizione extends JPanel {

	private JTree ivjAlberoMultiposizioni = null;

	private JScrollPane ivjScrollPaneAlbero = null;

	/**
	 * Null until setAlberoDinamico runs; each call replaces it together with treeModel.
	 */
	private DefaultMutableTreeNode rootNode = null; // @jve:decl-index=0:

	private DefaultTreeModel treeModel = null; // @jve:decl-index=0:

	private JTree tree = null;

	/**
	 * PannelloAlberoApriMultiposizione constructor comment.
	 */
	public PannelloAlberoApriMultiposizione() {
		super();
		// Only this constructor calls initialize; with the others the tree field stays null, and
		// setAlberoDinamico, addObject and removeCurrentNode use that field directly, so they need
		// it built first.
		initialize();
	}

	/**
	 * PannelloAlberoApriMultiposizione constructor comment.
	 * @param arg1 java.awt.LayoutManager
	 */
	public PannelloAlberoApriMultiposizione(LayoutManager arg1) {
		super(arg1);
	}

	/**
	 * PannelloAlberoApriMultiposizione constructor comment.
	 * @param arg1 java.awt.LayoutManager
	 * @param arg2 boolean
	 */
	public PannelloAlberoApriMultiposizione(LayoutManager arg1, boolean arg2) {
		super(arg1, arg2);
	}

	/**
	 * PannelloAlberoApriMultiposizione constructor comment.
	 * @param arg1 boolean
	 */
	public PannelloAlberoApriMultiposizione(boolean arg1) {
		super(arg1);
	}

	/**
	* Metodo relativo alla creazione degli oggetti DefaultMutableTreeNode dell'albero
	* @param   parent  the parent node
	* @param   child   the user object of the new node
	* @param   shouldBeVisible   boolean
	* @return  DefaultMutableTreeNode
	* @roseuid 3B0D97180372
	*/
	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object child, boolean shouldBeVisible) {
		// A null parent falls back to the root, and the new node is always appended after the
		// existing children.
		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
		if (parent == null) {
			parent = rootNode;
		}
		// insertNodeInto fires the model's insertion event, so the tree shows the node at once.
		treeModel.insertNodeInto(childNode, parent, parent.getChildCount());
		if (shouldBeVisible) {
			// Scrolling to the new path also expands its ancestors, so level-one nodes added with
			// true leave the root open, while their own children, added with false, leave them
			// collapsed.
			this.ivjAlberoMultiposizioni.scrollPathToVisible(new TreePath(childNode.getPath()));
		}
		return childNode;
	}

	/**
	* @return javax.swing.JTree
	* @roseuid 3C70405003DA
	*/
	public JTree getAlbero() {
		return this.ivjAlberoMultiposizioni;
	}

	/**
	 * Return the AlberoMultiposizioni property value.
	 * @return javax.swing.JTree
	 */
	private javax.swing.JTree getAlberoMultiposizioni() {
		if (this.ivjAlberoMultiposizioni == null) {
			try {
				this.ivjAlberoMultiposizioni = new javax.swing.JTree();
				this.ivjAlberoMultiposizioni.setName("AlberoMultiposizioni");
				this.ivjAlberoMultiposizioni.setBounds(0, 0, 237, 397);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return this.ivjAlberoMultiposizioni;
	}

	/**
	* Metodo relativo al recupero del root node dell'albero
	* @return DefaultMutableTreeNode
	* @roseuid 3B11281100AE
	*/
	public DefaultMutableTreeNode getRoot() {
		return rootNode;
	}

	/**
	 * Return the ScrollPaneAlbero property value.
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getScrollPaneAlbero() {
		if (this.ivjScrollPaneAlbero == null) {
			try {
				this.ivjScrollPaneAlbero = new javax.swing.JScrollPane();
				this.ivjScrollPaneAlbero.setName("ScrollPaneAlbero");
				// The getter returns the field just assigned, so no second pane is built.
				getScrollPaneAlbero().setViewportView(getAlberoMultiposizioni());
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return this.ivjScrollPaneAlbero;
	}

	/**
	 * Exceptions raised while building the components are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 */
	private void initialize() {

		try {
			this.setName("PannelloAlberoApriMultiposizione");
			this.setPreferredSize(new java.awt.Dimension(280, 300));
			this.setBackground(IConst.GRIGIO_FINESTRE);
			this.setBorder(BorderFactory.createTitledBorder("Multiposizioni presenti in archivio"));

			this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			this.setSize(280, 200);
			// BoxLayout does not use the name passed as constraint; the pane fills the panel along
			// the X axis.
			this.add(getScrollPaneAlbero(), getScrollPaneAlbero().getName());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new javax.swing.JFrame();
			PannelloAlberoApriMultiposizione aPannelloAlberoApriMultiposizione;
			aPannelloAlberoApriMultiposizione = new PannelloAlberoApriMultiposizione();
			frame.setContentPane(aPannelloAlberoApriMultiposizione);
			frame.setSize(aPannelloAlberoApriMultiposizione.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {

				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			// The frame is shown before its insets are read, then grown by them so the content
			// area, not the outer frame, matches the panel's 280 by 200 size.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	* Metodo per eliminare il nodo corrente dall'albero.
	* @roseuid 3B0D52C50296
	*/
	public void removeCurrentNode() {
		TreePath currentSelection = this.ivjAlberoMultiposizioni.getSelectionPath();
		if (currentSelection != null) {
			DefaultMutableTreeNode currentNode;
			// Removing a node takes its whole subtree with it; the root has no parent, so
			// selecting it falls through to the beep.
			currentNode = (DefaultMutableTreeNode) (currentSelection.getLastPathComponent());
			MutableTreeNode parent = (MutableTreeNode) (currentNode.getParent());
			if (parent != null) {
				treeModel.removeNodeFromParent(currentNode);
				return;
			}
		}

		// Either there was no selection, or the root was selected.
		java.awt.Toolkit.getDefaultToolkit().beep();
	}

	/**
	* Costruisce l'albero a partire dalle chiavi delle annotazioni
	* (codice fiscale e anno separati da '*').
	* @param   vettoreSet  the vettoreSet
	*/
	public void setAlberoDinamico(Vector vettoreSet) {
		// Every call discards the previous tree content and builds a fresh root and model.
		this.rootNode = new DefaultMutableTreeNode("Multiposizioni in archivio");
		this.treeModel = new DefaultTreeModel(rootNode);

		ivjAlberoMultiposizioni.setModel(treeModel);
		ivjAlberoMultiposizioni.setEditable(false);
		ivjAlberoMultiposizioni.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		ivjAlberoMultiposizioni.putClientProperty("JTree.lineStyle", "Angled");
		ivjAlberoMultiposizioni.setShowsRootHandles(true);

		ivjAlberoMultiposizioni.setCellRenderer(new MyRenderer(this));

		// Select the root by default.
		TreePath rootPath = new TreePath(this.rootNode);
		this.ivjAlberoMultiposizioni.setSelectionPath(rootPath);
		DefaultMutableTreeNode node = null;

		// Each entry adds its own level-one node, so keys sharing a first part appear as separate
		// nodes, not one node with several children. Example: key "ABC*XYZ" gives "ABC (Cod.
		// fisc.)" with child "XYZ (Anno)"; a key with fewer than two parts makes nextToken throw
		// NoSuchElementException, leaving only the nodes added so far.
		for (int j = 0; j < vettoreSet.size(); j++) {

			RigaAnnotazioneSet rigaAnnotazioneSet = (RigaAnnotazioneSet) vettoreSet.elementAt(j);
			StringTokenizer st = new StringTokenizer(rigaAnnotazioneSet.getChiaveAnnotazione(), "*");
			String codFisc = st.nextToken() + " (Cod. fisc.)";
			DefaultMutableTreeNode codFiscNode = this.addObject(this.getRoot(), codFisc, true);
			String annoDichiarazione = st.nextToken() + " (Anno)";
			DefaultMutableTreeNode annoDichiarazioneNode = this.addObject(codFiscNode, annoDichiarazione, false);

		}

		// Deferred until events already queued have run, so the view returns to the first row
		// after the scrolling done while adding nodes.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {

				PannelloAlberoApriMultiposizione.this.getAlberoMultiposizioni().scrollRowToVisible(0);
			}
		});

	}

	/**
	* Metodo per capire quando il valore del nodo cambia
	*/
	private class MyTreeSelectionListener implements TreeSelectionListener {

		public void valueChanged(TreeSelectionEvent e) {
		}
	}

	/**
	 * Chooses each cell's icon and tooltip by depth; one instance renders every cell, so
	 * properties set in one call remain until another call changes them.
	 */
	private static class MyRenderer extends DefaultTreeCellRenderer {

		ImageIcon cartellaApertaIcon;

		ImageIcon cartellaChiusaIcon;

		ImageIcon progressivoIcon;

		ImageIcon studiIcon;

		private final PannelloAlberoApriMultiposizione multiposizione;

		public MyRenderer(PannelloAlberoApriMultiposizione multiposizione) {
			super();
			this.multiposizione = multiposizione;
			this.cartellaApertaIcon = new ImageIcon(IConst.ICONA_FOLDEROPEN);
			this.cartellaChiusaIcon = new ImageIcon(IConst.ICONA_FOLDER);
			this.progressivoIcon = new ImageIcon(IConst.ICONA_POSIZIONE);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

			// The superclass sets text, colours and a default icon first; the icon chosen below
			// replaces it.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			String stringValue = ((DefaultMutableTreeNode) value).toString();

			DefaultMutableTreeNode nodo = (DefaultMutableTreeNode) value;
			TreeNode nodi[] = nodo.getPath();
			int level = nodo.getLevel();

			// The root is recognised by its label, compared ignoring case, and gets an open or
			// closed folder and no tooltip.
			if (stringValue.equalsIgnoreCase("Multiposizioni in archivio")) {

				if (expanded) {
					this.setIcon(this.cartellaApertaIcon);
				}
				else {
					this.setIcon(this.cartellaChiusaIcon);
				}
				// Alla root non faccio nessun tool-tip
				return this;
			}

			// Level 1 holds the first key part and level 2 the second; level-2 nodes have no
			// children, so they normally render collapsed with progressivoIcon, and deeper levels
			// keep the default icon.
			switch (level) {

				case 1:
					if (expanded) {
						this.setIcon(this.cartellaApertaIcon);
					}
					else {
						this.setIcon(this.cartellaChiusaIcon);
					}
					// E' un CODICE FISCALE
					this.setToolTipText("CODICE FISCALE");
					break;
				case 2:
					if (expanded) {
						this.setIcon(this.cartellaApertaIcon);
					}
					else {
						this.setIcon(this.progressivoIcon);
					}
					// E' un ANNO DI DICHIARAZIONE
					this.setToolTipText("ANNO DICHIARAZIONE");
					break;
			}

			return this;
		}
	}

}
