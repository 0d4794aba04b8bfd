/*
 * Links a tree of existing positions with four input fields (tax code, year, activity code,
 * progressive number) so either one can drive the other. Leaving a field or pressing Enter in it
 * finds the matching tree node under the node of the level above and selects it. Selecting a node
 * clears the field models and refills them from the labels along its path. Each edit of the
 * activity code rebuilds the study-code combo from the model's code map. createUI always hands out
 * one shared instance, and installListeners attaches to the tree that installDefaults assigns, so
 * installDefaults must run first.
 */
package controller;

import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;
import zaldaNo.RangeNumericModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.EventObject;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import libreria.gerico.beans.model.DefaultComboBoxModel;

import modelSession.SceltaPosizioneModel;

import viewWin.PannelloInserimentoDatiPosizione;

public class PannelloApriPosizioneUI extends PannelloSceltaPosizioneUI {
	
	/**
	 * The single delegate returned to every component, so the listeners, tree and currentNode it
	 * holds are shared by all of them.
	 */
	private static final PannelloApriPosizioneUI ui = new PannelloApriPosizioneUI();

    /**
     * Sends both focus loss and Enter on the tax code field to the same handler, so either way of
     * leaving the field triggers the lookup.
     */
    private static class CodiceFiscaleListener extends FocusAdapter implements ActionListener {
        private final PannelloApriPosizioneUI outer;
        private CodiceFiscaleListener(PannelloApriPosizioneUI outer) {
            this.outer = outer;
        }

        public void focusLost(FocusEvent evt) {
            outer.codiceFiscaleEvent(evt);
        }

        public void actionPerformed(ActionEvent evt) {
            outer.codiceFiscaleEvent(evt);
        }
    }
    /**
     * Does the same for the year field, sending both events to annoEvent.
     */
    private static class AnnoListener extends FocusAdapter implements ActionListener {
        private final PannelloApriPosizioneUI outer;
        private AnnoListener(PannelloApriPosizioneUI outer) {
            this.outer = outer;
        }

        public void focusLost(FocusEvent evt) {
            outer.annoEvent(evt);
        }

        public void actionPerformed(ActionEvent evt) {
            outer.annoEvent(evt);
        }
    }
    /**
     * Every insertion or removal in the activity code text refreshes the study-code combo, while
     * focus loss or Enter opens the tree at the typed code.
     */
    private static class CodiceAttivitaListener extends FocusAdapter implements DocumentListener, ActionListener {
        private final PannelloApriPosizioneUI outer;
        private CodiceAttivitaListener(PannelloApriPosizioneUI outer) {
            this.outer = outer;
        }

        /**
         * Attribute changes leave the text as it is, so there is nothing to refresh.
         */
        public void changedUpdate(DocumentEvent evt) {
        }

        public void insertUpdate(DocumentEvent evt) {
            outer.codiceAttivitaDocumentEvent(evt);
        }

        public void removeUpdate(DocumentEvent evt) {
            outer.codiceAttivitaDocumentEvent(evt);
        }

        public void focusLost(FocusEvent evt) {
            outer.codiceAttivitaEvent(evt);
        }

        public void actionPerformed(ActionEvent evt) {
            outer.codiceAttivitaEvent(evt);
        }
    }

    /**
     * Does the same for the progressive field, sending both events to progressivoEvent.
     */
    private static class ProgressivoListener extends FocusAdapter implements ActionListener {
        private final PannelloApriPosizioneUI outer;
        private ProgressivoListener(PannelloApriPosizioneUI outer) {
            this.outer = outer;
        }

        public void focusLost(FocusEvent evt) {
            outer.progressivoEvent(evt);
        }

        public void actionPerformed(ActionEvent evt) {
            outer.progressivoEvent(evt);
        }
    }

    /**
     * Created once in installListeners and then kept, so uninstallListeners removes the very
     * instances that were added.
     */
    private CodiceFiscaleListener codiceFiscaleListener = null;
    private AnnoListener annoListener = null;
    private CodiceAttivitaListener codiceAttivitaListener = null;
    private ProgressivoListener progressivoListener = null;

    private void annoEvent(EventObject evt) {
        selezionaNodo(getNodoAnno());
    }

    /**
     * A document event has no text field as its source, so the refresh passes null and reads the
     * code from the model instead.
     */
    private void codiceAttivitaDocumentEvent(DocumentEvent evt) {
        codiceAttivitaKeyReleased(null);
    }

    /**
     * Any failure, including a source that is not a JTextField, is dropped without feedback.
     */
    private void codiceAttivitaEvent(EventObject evt) {
        try {
            apriAlberoNodo(((JTextField)evt.getSource()).getText());
        } catch (Exception ex) {
            // Ignora
        }
    }

    /**
     * Each String[] mapped to the current activity code becomes a study code through
     * getCodiceStudio and is added once, because indexItem skips duplicates. With two or more
     * distinct codes the combo is shown and a code is preselected from the selected node's label.
     * With exactly one it is hidden and that item selected. With an unknown activity code it is
     * hidden and its items are left as they were.
     */
    protected void codiceAttivitaKeyReleased(EventObject evt) {
        PannelloInserimentoDatiPosizione maskCreaPosizione = view.getPannelloInserimentoDatiPosizione();
        SceltaPosizioneModel model = view.getModel();
        String key = ((CodAttModel) model.getCodiceAttivitaModel()).getValue();
        if (model.getCodiciAttivita().containsKey(key)) {
            // The map value is a raw Vector whose elements are cast to String[] below, so any
            // other element type throws there.
            java.util.Vector vct = (java.util.Vector) model.getCodiciAttivita().get(key);
            DefaultComboBoxModel dcbM = (DefaultComboBoxModel) maskCreaPosizione.getCodiciStudio().getModel();
            dcbM.removeAllItems();
            for (int i = 0; i < vct.size(); i++) {
                String value = model.getCodiceStudio((String[]) vct.elementAt(i));
                if (dcbM.indexItem(value) == -1) {
                    dcbM.addItem(value);
                }
            }
            if (dcbM.getSize() > 1) {
                maskCreaPosizione.setCodiciStudioVisible(true);
                if (currentNode != null) {
                    DefaultMutableTreeNode n = currentNode;
                    // For a selected leaf, the label read is that of its parent.
                    if (currentNode.isLeaf())
                        n = (DefaultMutableTreeNode) currentNode.getParent();
                    String nodeStr = n.toString();
                    // Takes the text between the first "[" and the first "]" of the node label as
                    // the study code to preselect. A label without both brackets (tax code, year)
                    // preselects nothing.
                    int aperta = nodeStr.indexOf("[");
                    int chiusa = nodeStr.indexOf("]");
                    if (aperta != -1 && aperta < chiusa) {
                        // For the label "12345 [AB01]", aperta is 6 and chiusa is 11, so
                        // substring(7, 11) yields "AB01".
                        String selectedItem = nodeStr.substring(aperta + 1, chiusa);
                        dcbM.setSelectedItem(selectedItem);
                    }
                }
            } else {
                maskCreaPosizione.setCodiciStudioVisible(false);
                dcbM.setSelectedIndex(0);
            }
        } else
            maskCreaPosizione.setCodiciStudioVisible(false);
    }

    /**
     * The formatted value is read before the blank check, so a failing getFormattedValue also
     * skips node selection. A non-blank value is replaced by its trimmed formatted form, then the
     * node whose label equals the field text is searched under the root.
     */
    private void codiceFiscaleEvent(EventObject evt) {
        CodFiscModel codFiscModel = (CodFiscModel) view.getModel().getCodiceFiscaleModel();
        try {
            String formattedValue = codFiscModel.getFormattedValue().trim();
            if (codFiscModel.getValue().trim().length() != 0) {
                codFiscModel.setValue(formattedValue);
            }
            selezionaNodo(getNodoCodiceFiscale());
        } catch (Exception ex) {
            // Ignora
        }
    }

    /**
     * Each call returns a fresh listener bound to this delegate, and installListeners calls each
     * factory only while its field is still null.
     */
    protected AnnoListener createAnnoListener() {
        return new AnnoListener(this);
    }

    protected CodiceAttivitaListener createCodiceAttivitaListener() {
        return new CodiceAttivitaListener(this);
    }

    protected CodiceFiscaleListener createCodiceFiscaleListener() {
        return new CodiceFiscaleListener(this);
    }

    protected ProgressivoListener createProgressivoListener() {
        return new ProgressivoListener(this);
    }

    /**
     * The component argument is ignored and the shared instance is returned.
     */
    @SuppressWarnings("unchecked")
	public static javax.swing.plaf.ComponentUI createUI(javax.swing.JComponent x) {
        return ui;
    }

    @SuppressWarnings("unchecked")
	private DefaultMutableTreeNode getNodoAnno() {
        String anno = view.getPannelloInserimentoDatiPosizione().getAnno().getText();
        return ricercaNodo((DefaultTreeModel) tree.getModel(), getNodoCodiceFiscale(), "Anno " + anno);
    }

    @SuppressWarnings("unchecked")
	private DefaultMutableTreeNode getNodoCodiceAttivita() {
        String codAtt = view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().getText();
        return ricercaNodo((DefaultTreeModel) tree.getModel(), getNodoAnno(), codAtt);
    }

    @SuppressWarnings("unchecked")
	private DefaultMutableTreeNode getNodoCodiceFiscale() {
        String codFisc = view.getPannelloInserimentoDatiPosizione().getCodiceFiscale().getText();
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        return ricercaNodo(model, (DefaultMutableTreeNode) model.getRoot(), codFisc);
    }

    @SuppressWarnings("unchecked")
	private DefaultMutableTreeNode getNodoProgressivo() {
        String progr = view.getPannelloInserimentoDatiPosizione().getProgressivo().getText();
        return ricercaNodo((DefaultTreeModel) tree.getModel(), getNodoCodiceAttivita(), "Progressivo " + progr);
    }

    protected void installDefaults() {
        super.installDefaults();
        view.getPannelloInserimentoDatiPosizione().setOmoCodiceVisible(false);
        view.getPannelloInserimentoDatiPosizione().setModelloDichiarazioneVisible(false);
        // The selection component must be a FrmAlbero, or this cast throws; the tree stored here
        // is the one installListeners attaches to.
        tree = ((viewWin.FrmAlbero) view.getComponentSelezione()).getTree();
    }

    /**
     * Each field receives both a focus and an action listener, and the activity code's document
     * also gets a document listener.
     */
    protected void installListeners() {
        super.installListeners();
        if (treeSelectionListener == null)
            treeSelectionListener = createTreeSelectionListener();
        if (codiceFiscaleListener == null)
            codiceFiscaleListener = createCodiceFiscaleListener();
        if (annoListener == null)
            annoListener = createAnnoListener();
        if (codiceAttivitaListener == null)
            codiceAttivitaListener = createCodiceAttivitaListener();
        if (progressivoListener == null)
            progressivoListener = createProgressivoListener();
        tree.addTreeSelectionListener(treeSelectionListener);
        view.getPannelloInserimentoDatiPosizione().getCodiceFiscale().addFocusListener(codiceFiscaleListener);
        view.getPannelloInserimentoDatiPosizione().getCodiceFiscale().addActionListener(codiceFiscaleListener);
        view.getPannelloInserimentoDatiPosizione().getAnno().addFocusListener(annoListener);
        view.getPannelloInserimentoDatiPosizione().getAnno().addActionListener(annoListener);
        view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().getDocument().addDocumentListener(codiceAttivitaListener);
        view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().addFocusListener(codiceAttivitaListener);
        view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().addActionListener(codiceAttivitaListener);
        view.getPannelloInserimentoDatiPosizione().getProgressivo().addFocusListener(progressivoListener);
        view.getPannelloInserimentoDatiPosizione().getProgressivo().addActionListener(progressivoListener);
    }

    private void progressivoEvent(EventObject evt) {
        selezionaNodo(getNodoProgressivo());
    }

    @SuppressWarnings("unchecked")
	private void ripulisciCampi(int livello) {
        SceltaPosizioneModel model = view.getModel();
        GericoModel[] scm = new GericoModel[] {
                (GericoModel) model.getCodiceFiscaleModel(),
                (GericoModel) model.getAnnoModel(),
                (GericoModel) model.getCodiceAttivitaModel(),
                (GericoModel) model.getProgressivoModel()
        };
        for (int i = 0; i < livello; i++) {
            scm[i].setDefaultValue();
        }
    }

    /**
     * With no selection all four fields are reset. Otherwise the walk goes from the root down to
     * the selected depth. At level 0 all four models are cleared, and each deeper path element
     * then fills one field. Fields below the selected level therefore stay cleared.
     */
    protected void treeValueChanged(javax.swing.event.TreeSelectionEvent evt) {
        TreePath path = evt.getPath();
        TreePath selectionPath = tree.getSelectionPath();
        if (selectionPath == null) {
            ripulisciCampi(4);
            return;
        }
        currentNode = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
        SceltaPosizioneModel model = view.getModel();
        int level = currentNode.getLevel();
        String nodo = null;
        try {
        	for (int i = 0; i < level+1; i++) {
        		nodo = path.getPathComponent(i).toString();
        		switch (i) {
        		case 0:
        			ripulisciCampi(4);
        			break;
        		case 1:
        			// The label is first set as a regular tax code. If the formal check rejects
        			// it, it is set again with setOmo(true).
        			try {
        				((CodFiscModel) model.getCodiceFiscaleModel()).setOmo(false);
        				((CodFiscModel) model.getCodiceFiscaleModel()).setValue(nodo);
        			} catch (ControlloFormaleException ex1) {
        				((CodFiscModel) model.getCodiceFiscaleModel()).setOmo(true);
        				((CodFiscModel) model.getCodiceFiscaleModel()).setValue(nodo);
        			}
        			break;
        		case 2:
        			((RangeNumericModel) model.getAnnoModel()).setValue(nodo.substring(5, 9));
        			break;
        		case 3:
        			boolean controllaFirma = true;
        			// Only when the year already set is "2004" does controllaFirma become false;
        			// every other year passes true.
        			if (((RangeNumericModel) model.getAnnoModel()).getValue().equalsIgnoreCase("2004"))
        				controllaFirma = false;
        			((CodAttModel) model.getCodiceAttivitaModel()).setValue(
        					nodo.substring(0, nodo.indexOf(" ")), controllaFirma);
        			break;
        		case 4:
        			((RangeNumericModel) model.getProgressivoModel()).setValue(nodo.substring(12));
        			break;
        		}
        	}
        } catch (Exception ex) {
        	// A failure stops the walk. Fields set before it keep their values and later ones stay
        	// reset.
        	ex.printStackTrace();
        }
    }

    protected void uninstallListeners() {
        super.uninstallListeners();
        ((viewWin.FrmAlbero) view.getComponentSelezione()).getTree().removeTreeSelectionListener(treeSelectionListener);
        view.getPannelloInserimentoDatiPosizione().getCodiceFiscale().removeFocusListener(codiceFiscaleListener);
        view.getPannelloInserimentoDatiPosizione().getCodiceFiscale().removeActionListener(codiceFiscaleListener);
        view.getPannelloInserimentoDatiPosizione().getAnno().removeFocusListener(annoListener);
        view.getPannelloInserimentoDatiPosizione().getAnno().removeActionListener(annoListener);
        view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().getDocument().removeDocumentListener(codiceAttivitaListener);
        view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().removeFocusListener(codiceAttivitaListener);
        view.getPannelloInserimentoDatiPosizione().getCodiceAttivita().removeActionListener(codiceAttivitaListener);
        view.getPannelloInserimentoDatiPosizione().getProgressivo().removeFocusListener(progressivoListener);
        view.getPannelloInserimentoDatiPosizione().getProgressivo().removeActionListener(progressivoListener);
    }

}
