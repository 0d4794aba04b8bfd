/*
 * Swing UI delegate for the new-position panel: createUI hands out one shared instance,
 * installDefaults hides the activity-code and progressivo fields and caches the activity tree, and
 * installListeners then wires the tree, the activity-code combo and its editor, the progressivo
 * field, the codice fiscale field and the omocodice checkbox to handlers. A code chosen in the
 * tree or completed in the combo reaches the CodAttModel through comboSetValue.
 * codiceAttivitaKeyReleased then rebuilds the codici studio combo from the model's map. The
 * inherited treeChanged flag and currentNode carry state between the tree and combo handlers, and
 * installListeners relies on the tree that installDefaults stores.
 */
package controller;

import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.RangeNumericModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import libreria.gerico.beans.model.DefaultComboBoxModel;

import modelSession.SceltaPosizioneModel;

import viewWin.FrmPannelloCodiciAttivita;
import viewWin.PannelloInserimentoDatiPosizione;

public class PannelloNuovaPosizioneUI extends PannelloSceltaPosizioneUI {

	/*
	 * Istanza unica condivisa, restituita da createUI.
	 */
	
	private static final PannelloNuovaPosizioneUI ui =
			new PannelloNuovaPosizioneUI();

	private ComboNuovaItemListener comboNuovaItemListener;
	private ComboNuovaKeyListener comboNuovaKeyListener;
	private ProgressivoEventListener progressivoEventListener;
	private ActionListener omoCodiceActionListener;
	private ActionListener ricercaActionListener;
	private ActionListener codiceAttivitaActionListener;
	private KeyListener codiceFiscaleKeyListener;
	private KeyListener ricercaKeyListener;

	public static ComponentUI createUI(JComponent c) {
		return ui;
	}

	protected ComboNuovaItemListener createComboItemListener() {
		return new ComboNuovaItemListener();
	}

	protected ProgressivoEventListener createProgressivoEventListener() {
		return new ProgressivoEventListener();
	}

	protected ComboNuovaKeyListener createComboNuovaKeyListener() {
		return new ComboNuovaKeyListener();
	}

	protected ActionListener createOmoCodiceActionListener() {
		return new OmoCodiceActionListener();
	}

	protected KeyListener createCodiceFiscaleKeyListener() {
		return new CodiceFiscaleKeyListener();
	}

	protected KeyListener createRicercaKeyListener(){
		return new RicercaKeyListener();		
	}

	/**
	 * The selection component must be a FrmPannelloCodiciAttivita, otherwise the cast throws
	 * ClassCastException.
	 */
	protected void installDefaults() {
		super.installDefaults();
		view.getPannelloInserimentoDatiPosizione().setCodiceAttivitaVisible(false);
		view.getPannelloInserimentoDatiPosizione().setProgressivoVisible(false);
		tree=((FrmPannelloCodiciAttivita)view.getComponentSelezione()).getTree();
	}

	/**
	 * Each listener is built only while its field is null, so later installs reuse the same
	 * objects.
	 */
	protected void installListeners() {
		super.installListeners();
		if (treeSelectionListener == null) {
			treeSelectionListener = createTreeSelectionListener();
		}
		if (comboNuovaItemListener == null) {
			comboNuovaItemListener = createComboItemListener();
		}
		if(comboNuovaKeyListener==null){
		  comboNuovaKeyListener=createComboNuovaKeyListener();
		}
		if(progressivoEventListener==null){
		  progressivoEventListener=createProgressivoEventListener();;
		}
		if(codiceFiscaleKeyListener==null){
		  codiceFiscaleKeyListener=createCodiceFiscaleKeyListener();
		}
		if(ricercaKeyListener==null){
		  ricercaKeyListener=createRicercaKeyListener();
		}
		if(omoCodiceActionListener==null){
		  omoCodiceActionListener=createOmoCodiceActionListener();
		}
		tree.addTreeSelectionListener(treeSelectionListener);
		FrmPannelloCodiciAttivita pcodiciAttivita=(FrmPannelloCodiciAttivita)view.getComponentSelezione();
		JComboBox comboCodiciAttivita=pcodiciAttivita.getComboCodiciAttivita();
		comboCodiciAttivita.addItemListener(comboNuovaItemListener);
		// Assumes the combo's editor component is a JTextField; one listener object receives both
		// its focus and key events.
		JTextField comboTextField =(JTextField)comboCodiciAttivita.getEditor().
			getEditorComponent();
		comboTextField.addFocusListener(comboNuovaKeyListener);
		comboTextField.addKeyListener(comboNuovaKeyListener);
		pcodiciAttivita.getProgressivoTextField().addKeyListener(progressivoEventListener);
		pcodiciAttivita.getProgressivoTextField().addFocusListener(progressivoEventListener);
		view.getPannelloInserimentoDatiPosizione().getCodiceFiscale().addKeyListener(codiceFiscaleKeyListener);
		view.getPannelloInserimentoDatiPosizione().getOmoCodice().addActionListener(omoCodiceActionListener);
	}

	/**
	 * Besides what the superclass removes, only the codice fiscale and omocodice listeners are
	 * detached here.
	 */
	protected void uninstallListeners() {
		super.uninstallListeners();
		view.getPannelloInserimentoDatiPosizione().
			getCodiceFiscale().removeKeyListener(codiceFiscaleKeyListener);
		view.getPannelloInserimentoDatiPosizione().
			getOmoCodice().removeActionListener(omoCodiceActionListener);
	}

	/**
	 * Sets the activity code (or its default value) in the model and,
	 * unless the change comes from the tree, opens the matching tree node.
	 *
	 * @param item the selected activity code
	 */
	private void comboSetValue(String item) {
		try {
			SceltaPosizioneModel amodel = view.getModel();
			FrmPannelloCodiciAttivita pcodiciAttivita=
				(FrmPannelloCodiciAttivita)view.getComponentSelezione();
			// While the combo still shows its default entry, the model is reset to its default
			// instead of receiving item.
			if(pcodiciAttivita.isComboCodAttivitaValueDefault()){
				((CodAttModel) amodel.getCodiceAttivitaModel()).setDefaultValue();
			}else{
				((CodAttModel) amodel.getCodiceAttivitaModel()).setValue(item);
			}
			// treeValueChanged raises treeChanged while it updates the combo, so a change that
			// started in the tree does not reopen the tree node.
			if (!treeChanged) {
				apriAlberoNodo(item);
			}
			// Reads the value back from the model rather than using item, so after setDefaultValue
			// the cached value is the model default.
			comboCodiciAttivitaValue = ( (CodAttModel) amodel.getCodiceAttivitaModel()).
				getValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to perform when the value of the combo of codici attivita changes.
	 *
	 * @param event ItemEvent
	 */

	private void comboValueChanged(ItemEvent event) {
		try {
			// Carico il Value in variabile String.
			String item = (String) event.getItem();
			// Only complete five-character codes reach the model: "0111" is ignored, while "01110"
			// is stored and the study codes are refreshed. JComboBox fires an ItemEvent for the
			// deselected item as well as for the selected one, so this can run twice per change.
			if (item.length() == 5) {
				comboSetValue(item);
				codiceAttivitaKeyReleased(event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void treeValueChanged(TreeSelectionEvent event) {
		TreePath oldNodePath = event.getPath();
		TreePath nodePath = tree.getSelectionPath();
		// Raised for the rest of this handler so that comboSetValue calls made while the combo is
		// updated from here skip apriAlberoNodo.
		treeChanged = true;
		if (nodePath == null) {
			return;
		}
		currentNode = (DefaultMutableTreeNode) nodePath.
			getLastPathComponent();
		SceltaPosizioneModel model = view.getModel();
		try {
			// For a leaf, the text before the first space is taken as the code, so "01110 text"
			// yields "01110". A label with no space makes substring throw, and the catch below
			// prints it. A non-leaf selection resets the combo to its default value instead.
			if (currentNode.isLeaf()) {
				String item = currentNode.toString();
				int pos = item.indexOf(" ");
				String value = item.substring(0, pos);
				((FrmPannelloCodiciAttivita)view.getComponentSelezione()).
					setValueComboCodiceAttivita(value);
				codiceAttivitaKeyReleased(event);
			}
			else{
				((FrmPannelloCodiciAttivita)view.getComponentSelezione()).
					setDefaultValueComboCodiceAttivita();;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		treeChanged = false;
	}


	private void omoCodiceActionPerformed(ActionEvent event){
		SceltaPosizioneModel model = view.getModel();
		// Copies the checkbox state into the codice fiscale model's omo flag, so the event source
		// must be a JCheckBox.
		JCheckBox omoCheckBox = 
			(JCheckBox)event.getSource();
		((CodFiscModel)model.getCodiceFiscaleModel()).
			setOmo(omoCheckBox.isSelected());
	}


	private void progressivoKeyListener(KeyEvent event) {
		// Consuming keyTyped for any character outside '0'-'9' keeps typed input to digits.
		if (! (event.getKeyChar() >= '0' && event.getKeyChar() <= '9')) {
			event.consume();
		}
	}
	
	private void progressivoFocusLost(FocusEvent event){
		try {
			JTextComponent progressivoTextField =
				((FrmPannelloCodiciAttivita)view.getComponentSelezione()).
				getProgressivoTextField();
			SceltaPosizioneModel amodel = view.getModel();
			// Text that fails the formal check is dropped without notice, while other exceptions
			// are printed below.
			try {
				((RangeNumericModel) amodel.getProgressivoModel()).
					setValue(progressivoTextField.getText());
			}
			catch (ControlloFormaleException e) {
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}		
	}

	private void ricercaKeyListener(KeyEvent event){
		JTextField ricercaTF=(JTextField) event.getSource();
		// A key is dropped when it is not an ASCII letter or digit, or when the text already has
		// more than four characters and no selection is visible. With "ABCD" a fifth character is
		// accepted; with "ABCDE" a sixth is not.
		if (! (
			event.getKeyChar() >= '0' && event.getKeyChar() <= '9' ||
			event.getKeyChar() >= 'a' && event.getKeyChar() <= 'z' ||
			event.getKeyChar() >= 'A' && event.getKeyChar() <= 'Z'
				)
			|| (ricercaTF.getText().length()>4 &&
				!ricercaTF.getCaret().isSelectionVisible()
			)
		) {
			event.consume();
		}		
	}

	
	private void codiceFiscaleKeyListener(KeyEvent event){
		CodFiscModel codFiscModel =
			(CodFiscModel)view.getModel().getCodiceFiscaleModel();
		// After each key release, the omocodice checkbox is enabled only while isCodFisc returns
		// true.
		view.getPannelloInserimentoDatiPosizione().getOmoCodice().
			setEnabled(codFiscModel.isCodFisc());
	}
	
	/**
	 * Linear scan returning the index of the first item that starts with seltext, or -1 if none
	 * does. Items must be Strings, and an empty prefix matches index 0 of a non-empty combo.
	 */
	private int getFirstElementIndex(JComboBox combo,String seltext){
	  int result=-1;
	  for(int i=0;i<combo.getItemCount();i++){
		if(((String)combo.getItemAt(i)).startsWith(seltext)){
		  result=i;
		  break;
		}
	  }
	  return result;
	}



	private void comboInsertValueKeyListener(EventObject event){
		// Focus events fail this test, so the forwarded focusGained has no effect.
		if(event instanceof KeyEvent){
			KeyEvent ev=(KeyEvent)event;
			// Only ASCII letters and digits are handled; any other key is consumed and never
			// reaches the editor.
			if ( ev.getKeyChar() >= '0' && ev.getKeyChar() <= '9' ||
					( ev.getKeyChar() >= 'a' && ev.getKeyChar() <= 'z' ) ||
					( ev.getKeyChar() >= 'A' && ev.getKeyChar() <= 'Z' )){
				JComboBox combo=((FrmPannelloCodiciAttivita)
									view.getComponentSelezione()).getComboCodiciAttivita();
				// keyTyped fires before the character is inserted, so text is the editor content
				// without it, upper-cased.
				String text=((JTextField) combo.getEditor()
					.getEditorComponent()).getText().toUpperCase();
					// The search prefix is the current text plus the typed key, upper-cased, so
					// "011" followed by '1' looks for items starting with "0111".
					int indexOfFirstElement=getFirstElementIndex(combo,
						new StringBuffer().append(
							((JTextField) combo.getEditor().getEditorComponent()).
								getText()).append(ev.getKeyChar()).toString().toUpperCase());
					if(indexOfFirstElement!=-1){
					JTextField lastEditor =
						(JTextField) combo.getEditor().getEditorComponent();
					// When the typed key makes the text five characters long, as with "0111" plus
					// '0', the first matching item is pushed into the model and the popup is
					// closed. Shorter prefixes show the popup with the candidates instead.
					if ((text.length() + 1 )== 5) {
						comboSetValue( (String) ((FrmPannelloCodiciAttivita)view.getComponentSelezione()).
							getComboCodiciAttivita().getItemAt(indexOfFirstElement) );
						// Inserisco il codice di attività nel model.
						combo.hidePopup();
					}
					else{
						combo.showPopup();
					}
					// Selecting the item replaces the editor text, so the previous text is put
					// back, and the key, which is not consumed here, is then inserted by the
					// field.
					combo.setSelectedIndex(indexOfFirstElement);
					lastEditor.setText(text);
				}else{
				    // No item starts with the new prefix, so the character is discarded.
				    ev.consume();
				}
			}else{
				ev.consume();
			}
		}
	}

	private void codiceAttivitaActionPerformed(ActionEvent e) {
		((FrmPannelloCodiciAttivita)view.getComponentSelezione()).repaint();
		// The code is taken from the source component's name and copied into the activity-code
		// field. The source's tooltip goes to the status bar after the study codes are refreshed.
		String scodiceAttivita = ((JComponent)e.getSource()).getName();
		view.getPannelloInserimentoDatiPosizione().
			getCodiceAttivita().setText(scodiceAttivita);
		codiceAttivitaKeyReleased(e);
		view.setTextStatusBar(((JComponent)e.getSource()).getToolTipText());
	}

	private class OmoCodiceActionListener implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			omoCodiceActionPerformed(event);
		}
	}
	
	private class CodiceFiscaleKeyListener extends KeyAdapter{
		
		public void keyReleased(KeyEvent event){
		  codiceFiscaleKeyListener(event);
		}
	}
	

	private class ComboNuovaItemListener
		implements ItemListener {
		public ComboNuovaItemListener() {
		}

		public void itemStateChanged(ItemEvent e) {
			comboValueChanged(e);
		}
	}
	
	/**
	 * Filters typed keys to digits and commits the text to the progressivo model when focus
	 * leaves.
	 */
	private class ProgressivoEventListener
		extends KeyAdapter implements FocusListener 	{
		
		public void keyTyped(KeyEvent event){
			progressivoKeyListener(event);
		}
		public void focusGained(FocusEvent event){
		}
		public void focusLost(FocusEvent event){
			progressivoFocusLost(event);
		}
		
	}
	
	/**
	 * A single object serves as both the focus and the key listener of the combo editor, and only
	 * keyTyped has an effect.
	 */
	private class ComboNuovaKeyListener extends FocusAdapter implements KeyListener{
		private ComboNuovaKeyListener(){
		}
		
		public void focusGained(FocusEvent event){
			comboInsertValueKeyListener(event);
		}
		
		public void keyTyped(KeyEvent event){
			comboInsertValueKeyListener(event);
		}
		
		public void keyReleased(KeyEvent event){
		}
		
		public void keyPressed(KeyEvent event){
		}
}

	private class RicercaKeyListener extends KeyAdapter{
	  
	  public void keyTyped(KeyEvent e) {
	    ricercaKeyListener(e);
	  }
	
	}
	
	private class CodiceAttivitaActionListener implements ActionListener{
		public CodiceAttivitaActionListener(){
			
		}

		public void actionPerformed(ActionEvent e) {
			codiceAttivitaActionPerformed(e);
		}
		
	}

	/**
	 * Called from the combo, tree and action handlers after the code changes. It rebuilds the
	 * codici studio combo from the model's codiciAttivita map, whose values are Vectors of String
	 * arrays.
	 */
	protected void codiceAttivitaKeyReleased(EventObject event){
		PannelloInserimentoDatiPosizione pInsPos=
			view.getPannelloInserimentoDatiPosizione();
		SceltaPosizioneModel asceltaPosizioneModel = view.getModel();
		String scodiceAttivita = ((CodAttModel) asceltaPosizioneModel.
								  getCodiceAttivitaModel()).getValue();
		if (asceltaPosizioneModel.getCodiciAttivita().containsKey(scodiceAttivita)) {
			Vector codici = (Vector) asceltaPosizioneModel.getCodiciAttivita().
				get(scodiceAttivita);
			StringBuffer sb=new StringBuffer();
			// Builds the sibling key from the first four characters plus "X", so "01110" gives
			// "0111X".
			sb.append(scodiceAttivita.substring(0,4));
			sb.append("X");
			String scodiceAttivitaX=sb.toString();
			if(asceltaPosizioneModel.getCodiciAttivita().containsKey(scodiceAttivitaX)){
				String xcodice=PannelloSceltaPosizioneUI.getXCodice(scodiceAttivitaX);
				// Entries under the X key are appended only when getXCodice maps that key back to
				// the current code, ignoring case. They are added into the Vector that the map
				// holds.
				if(scodiceAttivita.equalsIgnoreCase(xcodice)){
					Vector xcodici=(Vector) asceltaPosizioneModel.getCodiciAttivita().
						get(scodiceAttivitaX);
					for(int i=0;i<xcodici.size();i++){
						codici.addElement(xcodici.elementAt(i));
					}
				}
			}
			
			DefaultComboBoxModel model = (DefaultComboBoxModel)pInsPos.getCodiciStudio().
					getModel();
			// The combo is rebuilt from scratch each time, and indexItem skips labels already
			// added, so merged lists still yield unique study codes.
			model.removeAllItems();
			for (int i = 0; i < codici.size(); i++) {
				String scodice = asceltaPosizioneModel.
					getCodiceStudio( (String[]) codici.
									elementAt(i));
				if(model.indexItem(scodice)==-1){
					model.addItem(scodice);
				}
			}
			// With several study codes, the combo is shown and the entry matching currentNode's
			// label is selected, or its parent's label for a leaf. Without a current node,
			// visibility and selection stay as they were.
			if(model.getSize()>1 ){
			    if (currentNode!=null){
					String seltext = currentNode.toString();
					if(currentNode.isLeaf()){
						seltext=currentNode.getParent().toString();
					}
					pInsPos.setCodiciStudioVisible(true);
					model.setSelectedItem(seltext.trim());
				}
			}else{
				// A single study code needs no choice, so the combo is hidden and its first entry
				// selected.
				pInsPos.setCodiciStudioVisible(false);
				model.setSelectedIndex(0);
			}
		} else{
			// An unknown code hides the combo but leaves its items unchanged.
			pInsPos.setCodiciStudioVisible(false);
		}
	}

}
