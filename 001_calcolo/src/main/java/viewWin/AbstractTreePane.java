/*
 * Base panel for a tree view: subclasses supply createTree and setDati and fill the shared
 * rootNode, treeModel, tree and scrollPane fields. getTree builds the tree on first request, and
 * addObject appends nodes through the model, so treeModel and tree must be set before it is
 * called.
 */
package viewWin;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public abstract class AbstractTreePane extends JPanel {


	protected DefaultMutableTreeNode rootNode = null;

	protected JTree tree = null;

	protected DefaultTreeModel treeModel = null;

	protected JScrollPane scrollPane = null;

	/**
	 * Costruttore
	 */
	public AbstractTreePane() {
		super();	
	}
	/**
	 * Aggiunge un nodo figlio; se parent e' null lo aggiunge alla radice.
	 */
	protected DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object child, boolean shouldBeVisible) {
		DefaultMutableTreeNode childNode = null;
		childNode = new DefaultMutableTreeNode(child);

		if (parent == null) {
			parent = rootNode;
		}

		// Inserting through the model at an index equal to the child count appends the node as the
		// last child and notifies the JTree, so it redraws.
		treeModel.insertNodeInto(childNode, parent, parent.getChildCount());

		if (shouldBeVisible) {
			tree.scrollPathToVisible(new TreePath(childNode.getPath()));
		}
		return childNode;
	}


	/**
	 * Metodi astratti, delegano alle classi derivate
	 */
	protected abstract JTree createTree();

	/**
	 *
	 * @return JScrollPane
	 */
	public JScrollPane getScrollPaneAlbero() {
		return scrollPane;
	}

	/**
	 *
	 * @return JTree
	 */
	public JTree getTree() {
	    if (tree == null)
	     tree = createTree();
	    return tree;
	}

	public abstract void setDati(String dati[][]) ;

}
