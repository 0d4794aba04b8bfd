/*
 * Swing panel that lists stored positions as a four-level tree: fiscal code, then year, then
 * activity code, then progressive number. setDati turns each row of a string table into a
 * ChiaveStudio. visualizzaChiavi then clears the shared root node, builds a fresh JTree, and asks
 * FiltroChiaviStudio for the distinct values at each level, resetting the filter with the
 * enclosing keys first. MyRenderer styles each row by its depth. Separately, isModificato loads
 * the GRCNOFILE records once into a table and checks the flag of a given code.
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

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import modelEntity.CalcoloSet;

import modelSession.ChiaveStudio;

public class FrmAlbero extends JPanel {
    /**
     * Shared by every tree createTree builds. It is emptied and refilled on each visualizzaChiavi
     * call.
     */
    protected DefaultMutableTreeNode rootNode = null;
    /**
     * Replaced on every createTree call, so addObject must use the model of the tree just built.
     */
    protected DefaultTreeModel treeModel = null;
    protected JTree tree = null;
    private Toolkit toolkit = Toolkit.getDefaultToolkit();
    private String codiceFiscale = null;
    private String anno = null;
    private String codiceAttivita = null;
    private String progressivo = "";
    /**
     * Filled lazily by the first isModificato call. It maps the first '*' field of each record to
     * the whole record.
     */
    private Hashtable htGrcNoFile = null;
    
    public FrmAlbero() {
        super();
        this.initialize();
    }
    
    /**
     * Does not call initialize, so rootNode stays null with this constructor.
     */
    public FrmAlbero(final Vector elementi) {
    }
    
    /**
     * A null parent means the root. The child goes in through the model at the last index, so an
     * already displayed tree is notified of the new node.
     */
    private DefaultMutableTreeNode addObject(final DefaultMutableTreeNode parent, final Object child, final boolean shouldBeVisible) {
        final DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
        DefaultMutableTreeNode parentNode = parent;
        if (parent == null) {
            parentNode = this.rootNode;
        }
        this.treeModel.insertNodeInto(childNode, parentNode, parentNode.getChildCount());
        if (shouldBeVisible) {
            this.tree.scrollPathToVisible(new TreePath(childNode.getPath()));
        }
        return childNode;
    }
    
    /**
     * Creates a new model on the current rootNode each time. Selection mode 1 is
     * TreeSelectionModel.SINGLE_TREE_SELECTION, and the "Angled" lineStyle is a Metal
     * look-and-feel client property.
     */
    protected JTree createTree() {
        this.treeModel = new DefaultTreeModel(this.rootNode);
        final JTree tree = new JTree(this.treeModel);
        tree.setEditable(false);
        tree.getSelectionModel().setSelectionMode(1);
        tree.putClientProperty("JTree.lineStyle", "Angled");
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new MyRenderer(this));
        return tree;
    }
    
    /**
     * Builds the tree on first use only. visualizzaChiavi later replaces it, so callers holding
     * the old reference see a detached tree.
     */
    public JTree getTree() {
        if (this.tree == null) {
            this.tree = this.createTree();
        }
        return this.tree;
    }
    
    private void initialize() {
        // The renderer finds the root by this exact text, so changing it here requires changing
        // the check in MyRenderer too.
        this.rootNode = new DefaultMutableTreeNode("Posizioni in archivio");
        this.setPreferredSize(new Dimension(218, 338));
    }
    
    /**
     * Each row needs at least five columns, and column 1 must be an integer, or parseInt throws.
     * Rows are read lazily as FiltroChiaviStudio pulls them.
     */
    public void setDati(final String[][] dati) {
        this.visualizzaChiavi(new Enumeration() {
            private int index = 0;
            
            public boolean hasMoreElements() {
                return this.index < dati.length;
            }
            
            public Object nextElement() {
                // Arguments are evaluated left to right, and index is incremented only in the last
                // one. Row {"X","2005","A","B","C"} therefore gives ChiaveStudio("X", 2005, "A",
                // "C", "B"), with columns 4 and 3 swapped in that order.
                return new ChiaveStudio(dati[this.index][0], Integer.parseInt(dati[this.index][1]), dati[this.index][2], dati[this.index][4], dati[this.index++][3]);
            }
        });
    }
    
    private void visualizzaChiavi(final Enumeration enumeration) {
        // Clears the old children before the new tree is built, so repeated calls do not
        // accumulate nodes.
        this.rootNode.removeAllChildren();
        this.tree = this.createTree();
        this.tree.setSelectionPath(new TreePath(this.rootNode));
        final FiltroChiaviStudio filtro = new FiltroChiaviStudio(enumeration);
        DefaultMutableTreeNode node1 = this.rootNode;
        final Enumeration cfenum = filtro.codiciFiscali();
        while (cfenum.hasMoreElements()) {
            final String cf = (String)cfenum.nextElement();
            // Only fiscal-code nodes pass true, so the tree scrolls to each of them. Deeper nodes
            // are added without scrolling.
            final DefaultMutableTreeNode node2 = this.addObject(node1, new StringBuffer().append(cf).append(" (Cod.fisc.)").toString(), true);
            // The filter is reset before each inner enumeration is requested. Here only the fiscal
            // code is set, with 0 and null in the other fields.
            filtro.setFiltro(new ChiaveStudio(cf, 0, null, null, null));
            final Enumeration annienum = filtro.anni();
            while (annienum.hasMoreElements()) {
                // The year is turned into a String for the label and parsed back to int for the
                // two narrower filters below.
                final String anno = String.valueOf(annienum.nextElement());
                final DefaultMutableTreeNode node3 = this.addObject(node2, new StringBuffer().append(anno).append(" (Anno)").toString(), false);
                filtro.setFiltro(new ChiaveStudio(cf, Integer.parseInt(anno), null, null, null));
                final Enumeration attenum = filtro.codiciAttivita();
                while (attenum.hasMoreElements()) {
                    final String ateco = (String)attenum.nextElement();
                    final DefaultMutableTreeNode node4 = this.addObject(node3, new StringBuffer().append(ateco).append(" (Cod.Att.)").toString(), false);
                    // The third filter adds the activity code, so progressivi() is read for one
                    // code, year and activity at a time.
                    filtro.setFiltro(new ChiaveStudio(cf, Integer.parseInt(anno), ateco, null, null));
                    final Enumeration progrienum = filtro.progressivi();
                    while (progrienum.hasMoreElements()) {
                        final String progri = String.valueOf(progrienum.nextElement());
                        this.addObject(node4, new StringBuffer().append(progri).append(" (Progr.)").toString(), false);
                    }
                }
            }
        }
        // Scrolling moves 10 pixels per unit step. removeAll drops the previous scroll pane, so
        // only the newly built tree is shown.
        final JScrollPane pp = new JScrollPane(this.tree);
        pp.getHorizontalScrollBar().setUnitIncrement(10);
        pp.getVerticalScrollBar().setUnitIncrement(10);
        this.setLayout(new GridLayout(1, 0));
        this.removeAll();
        this.add(pp);
    }
    
    private void initHashtableGrcNoFile() {
        htGrcNoFile = new Hashtable();
        // Each element of the Vector is cast to String, so the read must return string lines.
        final Vector grc = CalcoloSet.leggi(IConst.GRCNOFILE_FILE);
        for (int i = 0; i < grc.size(); i++) {
            final String infoGRC = (String) grc.elementAt(i);
            // La chiave e' il primo campo della riga, separato da '*'
            htGrcNoFile.put(MetodiUtili.getElementAt(infoGRC, 0, "*"), infoGRC);
        }
    }
    
    /**
     * Controlla se un grc e' stato modificato (flag "0" nel secondo campo),
     * salvo codice di sblocco.
     */
    public boolean isModificato(final String cod_grc, final String sblocco) {
        // The file is read only once. Later calls reuse the table even if the file changes.
        if (htGrcNoFile == null) {
            this.initHashtableGrcNoFile();
        }
        if (htGrcNoFile.containsKey(cod_grc)) {
            // Reads the second '*' field of the stored record, i.e. the flag tested below.
            final String grcnofile = MetodiUtili.getElementAt((String) htGrcNoFile.get(cod_grc), 1, "*");
            // The unlock value is checked only when the code is in the table. Matching it ignores
            // case and returns false before the flag is looked at.
            if (sblocco != null && sblocco.equalsIgnoreCase("sk27u")) {
                return false;
            }
            if (grcnofile.equalsIgnoreCase("0")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Styles each node by its depth: level 1 fiscal code, 2 year, 3 activity code, 4 progressive
     * number.
     */
    private static class MyRenderer extends DefaultTreeCellRenderer {
        ImageIcon cartellaApertaIcon;
        ImageIcon cartellaChiusaIcon;
        ImageIcon progressivoIcon;
        ImageIcon studiIcon;
        private final FrmAlbero albero;
        
        public MyRenderer(final FrmAlbero albero) {
            this.albero = albero;
            this.cartellaApertaIcon = new ImageIcon(IConst.ICONA_FOLDEROPEN);
            this.cartellaChiusaIcon = new ImageIcon(IConst.ICONA_FOLDER);
            this.progressivoIcon = new ImageIcon(IConst.ICONA_POSIZIONE);
        }
        
        public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
            // Lets the default renderer set text and selection colours first. The overrides below
            // then replace foreground, icon and font.
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            final String s = ((DefaultMutableTreeNode)value).toString();
            final DefaultMutableTreeNode nodo = (DefaultMutableTreeNode)value;
            nodo.getPath();
            // Dark blue is the default colour. Only the root and levels 2 and 4 change it.
            this.setForeground(new Color(0, 0, 130));
            // Every child label carries a suffix such as " (Anno)", so only the root can match
            // this text.
            if (s.equalsIgnoreCase("Posizioni in archivio")) {
                // Style 1 is Font.BOLD.
                this.setFont(new Font("dialog", 1, 14));
                this.setForeground(new Color(0, 0, 90));
                this.setIcon(this.studiIcon);
            } else {
                // Levels 1 to 3 are folders that switch icon when expanded. Level 2 (year) is
                // drawn in red and level 4 in green with the position icon.
                switch (nodo.getLevel()) {
                    case 1: {
                        if (expanded) {
                            this.setIcon(this.cartellaApertaIcon);
                        } else {
                            this.setIcon(this.cartellaChiusaIcon);
                        }
                        this.setFont(new Font("dialog", 1, 12));
                        break;
                    }
                    case 2: {
                        if (expanded) {
                            this.setIcon(this.cartellaApertaIcon);
                        } else {
                            this.setIcon(this.cartellaChiusaIcon);
                        }
                        this.setFont(new Font("dialog", 1, 12));
                        this.setForeground(new Color(255, 0, 0));
                        break;
                    }
                    case 3: {
                        if (expanded) {
                            this.setIcon(this.cartellaApertaIcon);
                        } else {
                            this.setIcon(this.cartellaChiusaIcon);
                        }
                        this.setFont(new Font("dialog", 1, 12));
                        break;
                    }
                    case 4: {
                        this.setIcon(this.progressivoIcon);
                        this.setFont(new Font("dialog", 1, 12));
                        this.setForeground(new Color(0, 130, 0));
                        break;
                    }
                }
            }
            return this;
        }
    }
}
