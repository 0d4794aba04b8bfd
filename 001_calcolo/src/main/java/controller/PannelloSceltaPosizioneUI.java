/*
 * Swing UI delegate base for a position-picker panel: it links the panel's input widgets to a
 * JTree of positions so that typing or picking a study code selects the matching tree node.
 * installUI must run first, because it stores the view that installDefaults, installListeners and
 * every handler read. The small listener classes only forward events to private or abstract
 * methods here, and subclasses supply the key and tree-selection handling. The Fine and Annulla
 * mouse handlers share oldStatusBarText: entering a button saves the current status text and
 * exiting restores it.
 */
package controller;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import viewWin.AbstractTreePane;
import viewWin.PannelloSceltaPosizione;

public abstract class PannelloSceltaPosizioneUI extends ComponentUI {
  private class ComboStudiItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      comboValueChanged(e);
    }
  }
  private class PosizioneTreeSelectionListener implements TreeSelectionListener {
    public void valueChanged(TreeSelectionEvent e) {
      treeValueChanged(e);
    }
  }
  /**
   * Static nested listener that holds an explicit reference to the delegate rather than relying on
   * an enclosing instance, so it can be built from the static factory context of the delegate.
   */
  private static class CodiceAttivitaKeyListener extends KeyAdapter {
	  
    private final PannelloSceltaPosizioneUI ui;
    
    private CodiceAttivitaKeyListener(PannelloSceltaPosizioneUI anUi) {
      ui = anUi;
    }
    
    public void keyReleased(KeyEvent e) {
      ui.codiceAttivitaKeyReleased(e);
    }
  }
  
  /**
   * Protected so subclasses can reuse or extend the hover behaviour of the confirm button.
   */
  protected static class FineMouseListener extends MouseAdapter {
	  
    private final PannelloSceltaPosizioneUI ui;
    
    protected FineMouseListener(PannelloSceltaPosizioneUI anUi) {
      ui = anUi;
    }
    
    public void mouseEntered(MouseEvent e) {
      ui.fineMouseEntered(e);
    }
    
    public void mouseExited(MouseEvent e) {
      ui.fineMouseExited(e);
    }
  }

  private static class AnnullaMouseListener extends MouseAdapter {
	  
    private final PannelloSceltaPosizioneUI ui;
    
    private AnnullaMouseListener(PannelloSceltaPosizioneUI anUi) {
      ui = anUi;
    }
    
    public void mouseEntered(MouseEvent e) {
      ui.annullaMouseEntered(e);
    }
    
    public void mouseExited(MouseEvent e) {
      ui.annullaMouseExited(e);
    }
  }

  protected JTree tree = null;
  protected TreeSelectionListener treeSelectionListener = null;
  private ComboStudiItemListener comboStudiItemListener = null;
  protected PannelloSceltaPosizione view = null;
  private KeyListener codiceAttivitaKeyListener = null;
  protected MouseListener fineMouseListener = null;
  protected MouseListener annullaMouseListener = null;
  /**
   * Status-bar text saved on mouse-enter and restored on mouse-exit; the Fine and Annulla hovers
   * both write it, so only the most recent enter is restored.
   */
  private  String  oldStatusBarText = null;
  protected DefaultMutableTreeNode currentNode = null;
  /**
   * When true, comboValueChanged ignores combo events; a subclass sets it while the tree itself is
   * driving changes, so a tree selection does not bounce back through the combo.
   */
  protected boolean treeChanged = false;
  /**
   * Last study code acted on; an event carrying the same value is skipped.
   */
  private String comboStudiValue = "";
  protected String comboCodiciAttivitaValue = "";
  
  public PannelloSceltaPosizioneUI() {
    oldStatusBarText = "";
  }
  
  private void annullaMouseEntered(MouseEvent e) {
    oldStatusBarText = view.getTextStatusBar();
    view.setTextStatusBar("Premere il pulsante per uscire da questa finestra");
  }
  
  private void annullaMouseExited(MouseEvent e) {
    view.setTextStatusBar(oldStatusBarText);
  }
  
  /**
   * Searches the whole tree from the root for the first node whose text starts with nodo; returns
   * false and leaves the selection untouched when nothing matches, otherwise selects and reveals
   * the node.
   */
  protected boolean apriAlberoNodo(String nodo) throws Exception{
	DefaultMutableTreeNode finoANodo = null;
	finoANodo = ricercaNodo((DefaultTreeModel)tree.getModel(),(DefaultMutableTreeNode) (tree.getModel().getRoot()), nodo);
	if(finoANodo == null) return false;
	selezionaNodo(finoANodo);
	return true;
  }

  protected abstract void codiceAttivitaKeyReleased(EventObject e);
  
  /**
   * Resolves in two steps: find the node for the chosen study code anywhere under the root, then
   * search inside that node's subtree for the current activity code, and select the result.
   * Exceptions are only printed, so a failed lookup leaves the tree as it was.
   */
  private void comboValueChanged(ItemEvent e) {
    try {
      Component combo = view.getPannelloInserimentoDatiPosizione().getCodiciStudio();
      String newValue = (String)e.getItem();
      // The event is skipped while the tree is changing, when the value is unchanged, or when the
      // combo is hidden (installDefaults hides it).
      if(!treeChanged && !comboStudiValue.equals(newValue) && combo.isVisible()) {
        comboStudiValue = newValue;
        // This local variable shadows the field of the same name, so getCurrentNode is not updated
        // by this handler.
        DefaultMutableTreeNode currentNode = null;
        currentNode = ricercaNodo((DefaultTreeModel)tree.getModel(),(DefaultMutableTreeNode) (tree.getModel().getRoot()), newValue);
        currentNode = ricercaNodo((DefaultTreeModel)tree.getModel(),currentNode, comboCodiciAttivitaValue);
        selezionaNodo(currentNode);
      }
    } catch(Exception e2) {
      e2.printStackTrace();
    }
  }
  
  protected MouseListener createAnnullaMouseListener() {
    return new AnnullaMouseListener(this);
  }
  
  protected KeyListener createCodiceAttivitaKeyListener() {
    return new CodiceAttivitaKeyListener(this);
  }
  
  protected ComboStudiItemListener createComboStudiItemListener() {
    return new ComboStudiItemListener();
  }
  
  protected MouseListener createFineMouseListener() {
    return new FineMouseListener(this);
  }
  
  protected TreeSelectionListener createTreeSelectionListener() {
    return new PosizioneTreeSelectionListener();
  }
  
  private void fineMouseEntered(MouseEvent e) {
    oldStatusBarText = view.getTextStatusBar();
    view.setTextStatusBar("Premere il pulsante per confermare i dati inseriti");
  }
  
  private void fineMouseExited(MouseEvent e) {
    view.setTextStatusBar(oldStatusBarText);
  }
  
  public DefaultMutableTreeNode getCurrentNode() {
    return currentNode;
  }

  /**
   * Maps each of six fixed codes to its extended form, for example "7412X" gives "7412C"; any
   * other input, including a code not in the list, returns an empty string. Calling it with null
   * throws.
   */
  public static String getXCodice(String nodo){
    String codiceEsteso = "";
    if(nodo.equals("7210X")){codiceEsteso = "72100";return codiceEsteso;}
    if(nodo.equals("7221X")){codiceEsteso = "72210";return codiceEsteso;}
    if(nodo.equals("7222X")){codiceEsteso = "72220";return codiceEsteso;}
    if(nodo.equals("7230X")){codiceEsteso = "72300";return codiceEsteso;}
    if(nodo.equals("7260X")){codiceEsteso = "72600";return codiceEsteso;}
    if(nodo.equals("7412X")){codiceEsteso = "7412C";return codiceEsteso;}
    return "";
  }
  
  protected void installDefaults() {
    view.getPannelloInserimentoDatiPosizione().setCodiciStudioVisible(false);
    view.setTextStatusBar("Posizioni presenti in archivio");
  }
  
  /**
   * Listeners are created lazily and only once, so reinstalling the UI reuses the same instances
   * instead of building new ones.
   */
  protected void installListeners() {
    if(codiceAttivitaKeyListener == null) codiceAttivitaKeyListener = createCodiceAttivitaKeyListener(); 
    if(fineMouseListener == null) fineMouseListener = createFineMouseListener();
    if(annullaMouseListener == null) annullaMouseListener = createAnnullaMouseListener();
    if(comboStudiItemListener == null) comboStudiItemListener = createComboStudiItemListener();
    view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().addKeyListener(codiceAttivitaKeyListener);
    view.getPannelloInserimentoDatiPosizione().getFine().addMouseListener(fineMouseListener);
    view.getPannelloInserimentoDatiPosizione().getAnnulla().addMouseListener(annullaMouseListener);
    view.getPannelloInserimentoDatiPosizione().getCodiciStudio().addItemListener(comboStudiItemListener);
  }
  
  /**
   * The component must be a PannelloSceltaPosizione, or the cast fails; the view is stored before
   * installDefaults and installListeners because both dereference it.
   */
  public void installUI(JComponent c) {
    this.view = (PannelloSceltaPosizione) c;
    installDefaults();
    installListeners();
  }
  
  /**
   * Depth-first pre-order search that returns the first node, the start node included, whose
   * toString begins with the prefix nodo; a null start node yields null, and a subtree with no
   * match yields null.
   */
  protected DefaultMutableTreeNode ricercaNodo(DefaultTreeModel mnModel, DefaultMutableTreeNode node, String nodo) {
    if(node != null) {
      if(node.toString().startsWith(nodo)) {
        return node;
      }
      int count = mnModel.getChildCount(node);
      for(int i = 0; i < count; i++) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode)mnModel.getChild(node, i);
        DefaultMutableTreeNode currentNode = ricercaNodo(mnModel,n, nodo);
        if (currentNode != null)
          return currentNode;
      }
    } else {
      return null;
    }
    return null;
  }
  
  /**
   * Expands, selects and scrolls to the node, then forces the horizontal scroll back to 0, because
   * scrollPathToVisible can also shift the view sideways for deep nodes; a null node does nothing.
   * The selection pane must be an AbstractTreePane for the casts to hold.
   */
  protected void selezionaNodo(DefaultMutableTreeNode node) {
    if(node != null) {
      TreePath path = new TreePath(node.getPath());
      tree.expandPath(path);
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
      //sistemo lo scroll orizzntale a 0			  	
      Point p = ((AbstractTreePane)view.getComponentSelezione()).getScrollPaneAlbero().getViewport().getViewPosition();
      p.x = 0;
      ((AbstractTreePane)view.getComponentSelezione()).getScrollPaneAlbero().getViewport().setViewPosition(p);
    }
  }

  protected abstract void treeValueChanged(TreeSelectionEvent e);
  
  /**
   * Detaches the listeners attached in installListeners from the code field and the two buttons.
   */
  protected void uninstallListeners() {
    view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().removeKeyListener(codiceAttivitaKeyListener);
    view.getPannelloInserimentoDatiPosizione().getFine().removeMouseListener(fineMouseListener);
    view.getPannelloInserimentoDatiPosizione().getAnnulla().removeMouseListener(annullaMouseListener);
  }
  
  public void uninstallUI(JComponent c) {
    uninstallListeners();
  }

}
