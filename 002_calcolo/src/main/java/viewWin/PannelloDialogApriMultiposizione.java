package viewWin;

import zaldaNo.CodFiscModel;

import common.Messaggio;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import modelEntity.MultiposizioneSet;
import modelEntity.RigaAnnotazioneSet;

import modelSession.ChiaveAnnotazione;

/**
 * Dialog panel that opens a saved multiposition, chosen by typing tax code and year or by picking
 * a node in the tree. The tree has tax code nodes under the root and year nodes under each tax
 * code, and the fields and the tree are kept in step in both directions.
 */
public class PannelloDialogApriMultiposizione extends AbstractPannelloDialogMultiposizione implements TreeSelectionListener{
	private PannelloAlberoApriMultiposizione pannelloAlbero = null;
	private PannelloApriMultiposizione pannelloCampi = null;
	private boolean locked = false;
	/**
	 * Suffix added to tax code node text in the tree. valueChanged cuts exactly this many
	 * characters from the end, so it must match the tree labels.
	 */
	private String CF=" (Cod. fisc.)";
	/**
	 * Suffix added to year node text. It is cut from the end in valueChanged and added in
	 * selezionaNodo when looking for a node.
	 */
	private String AA=" (Anno)";
	/**
	 * Assigned nowhere in this class. The year is always read from textFieldAnno.
	 */
	private int anno;
	private JTextField textFieldCodFisc = null;
	private JTextField textFieldAnno = null;
	private static class FocusManagerCampi extends FocusAdapter {
		private final PannelloDialogApriMultiposizione dialogo;
		private FocusManagerCampi(PannelloDialogApriMultiposizione multiposizione) {
			super();
			dialogo = multiposizione;
		}
		public void focusLost( FocusEvent event ){
			dialogo.selezionaNodo( event );
		}
	}
	private boolean errore = false;
	private static class KeyTextCodiciFiscali extends KeyAdapter{
		private final PannelloDialogApriMultiposizione dialogo;
		private KeyTextCodiciFiscali(PannelloDialogApriMultiposizione multiposizione) {
			super();
			dialogo = multiposizione;
		}
		public void keyReleased(KeyEvent e) {
			dialogo.controllaCF(e);
		}
	}
	/**
	 * Stays null when the archive has no saved multipositions, and then the fields and listeners
	 * are never built.
	 */
	private Vector multiposizioniSalvate = null;
/**
 * Constructor.
 */
public PannelloDialogApriMultiposizione() {
	// Only this constructor runs initialize. With the other constructors the fields stay null, and
	// getters or focus calls then throw NullPointerException.
	super();
	initialize();
}
/**
 * Constructor.
 * @param layout java.awt.LayoutManager
 */
public PannelloDialogApriMultiposizione(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Constructor.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public PannelloDialogApriMultiposizione(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Constructor.
 * @param isDoubleBuffered boolean
 */
public PannelloDialogApriMultiposizione(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * @return java.util.Vector
 */
private Vector caricaInformazioni() {
	return null;
}
/**
 * Se il nodo esiste riporta la selezione sulla prima riga dell'albero.
 */
private void chiudiCartella(DefaultMutableTreeNode figlio) {
	// The argument only decides whether to act. When it is not null, the selection goes back to
	// row 0, the root.
	if (figlio!=null) pannelloAlbero.getAlbero().setSelectionRow(0);
}
/**
 * Controlla il codice fiscale digitato, completando la partita iva a 11 caratteri.
 * @param evento java.awt.event.KeyEvent
 */
private void controllaCF(KeyEvent evento) {
	// Arrow keys only move the caret, so they skip the check.
	if ( !filtroKeyTyped( evento ) ) return;
	
	String codiceFiscale="";
	try{
		// Trims the text to the model's maximum length. On any exception the code is left empty,
		// and an empty string then goes to codiceValido.
		codiceFiscale = pannelloCampi.getCodiceFiscale().substring(0, pannelloCampi.getCodiceFiscaleModel().getLength());
	}catch(Exception e){ e.printStackTrace(); }
	if( pannelloCampi.getCodiceFiscaleModel().codiceValido(codiceFiscale.toUpperCase()) ) {
		// A VAT number shorter than 11 digits gets leading zeros, so "123" becomes "00000000123".
		// A personal tax code is never padded.
		if ((!pannelloCampi.getCodiceFiscaleModel().isCodFisc()) && (codiceFiscale.length()<11))
			while (codiceFiscale.length()<11) codiceFiscale="0"+codiceFiscale;
	}
	
	// This branch is empty, so Enter with a valid code does nothing more here.
	if( evento.getKeyCode() == KeyEvent.VK_ENTER
			&&  pannelloCampi.getCodiceFiscaleModel().codiceValido( codiceFiscale.toUpperCase() ) ) {
	}
}
/**
 * Ritorna false per i tasti freccia, true altrimenti.
 */
protected boolean filtroKeyTyped( KeyEvent e ){
    if( ( e.getKeyCode() == KeyEvent.VK_LEFT )
    	|| ( e.getKeyCode() == KeyEvent.VK_RIGHT )
    	|| ( e.getKeyCode() == KeyEvent.VK_DOWN )
    	|| ( e.getKeyCode() == KeyEvent.VK_UP ) )
        return false;
    else
	    return true;
}
/**
 * Ritorna l'ANNO
 */
public String getAnno(){
    return textFieldAnno.getText();
}
/**
 * Ritorna il CODICE FISCALE
 */
public String getCodiceFiscale(){
    return textFieldCodFisc.getText();
}
/**
 * Non attivo nulla...
 */
public int getModelloDichiarazione(){
    return -1;
}
/**
 * Le eccezioni vengono ignorate.
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Indica se e' stato riscontrato un errore bloccante.
 */
public boolean hasErrore(){
    return errore;
}
/**
 * Initializes connections
 */
private void initialize() {
	try {
		// A null result means there is nothing to open. errore is then set, and hasErrore tells
		// the caller to stop.
		multiposizioniSalvate = (new MultiposizioneSet()).getAnnotazioniSalvate();
		PannelloAlberoApriMultiposizione temp = new PannelloAlberoApriMultiposizione();
		pannelloAlbero = temp;
		// controllo che ci siano Multiposizioni da visualizzare...
		if (multiposizioniSalvate!=null){
			pannelloAlbero.setAlberoDinamico(multiposizioniSalvate);
			PannelloApriMultiposizione temp2 = new PannelloApriMultiposizione();
			pannelloCampi = temp2;
			this.add(pannelloCampi,"Center");
			// temp is the tree panel, the same object as pannelloAlbero, placed at the bottom
			// under the fields.
			this.add(temp,"South");
			Component[] components = pannelloCampi.getComponents();
			for (int i=0;i<components.length;i++){
				// getName() is called on every component. A component with no name throws
				// NullPointerException, and the outer catch hides it.
				String nomeElemento = components[i].getName();
				if (nomeElemento.equalsIgnoreCase("TextFieldCodiceFiscale")){
					textFieldCodFisc = (JTextField)components[i];
				}else if (nomeElemento.equalsIgnoreCase("TextFieldAnno")){
					textFieldAnno = (JTextField)components[i];			
				// altrimenti lo rendo non visibile se nn sono un'etichetta
				}else if (!nomeElemento.equalsIgnoreCase("LabelCodiceFiscale") && !nomeElemento.equalsIgnoreCase("LabelAnno")
					&& !nomeElemento.equalsIgnoreCase("LabelLogoMinistero")){	
					// Only the two text fields and the allowed labels stay visible. Any other
					// component of the shared fields panel is hidden.
					components[i].setVisible(false);
				}
			}
			// These listeners assume both text fields were found by name. If either is missing, a
			// NullPointerException ends initialize silently.
			temp.getAlbero().addTreeSelectionListener(this);
			// Both fields use the tax code key check, so the year field also pads and validates as
			// if it held a tax code.
			textFieldCodFisc.addKeyListener(new KeyTextCodiciFiscali(this));
			textFieldAnno.addKeyListener(new KeyTextCodiciFiscali(this));
			textFieldCodFisc.addFocusListener(new FocusManagerCampi(this));
			textFieldAnno.addFocusListener(new FocusManagerCampi(this));
		}else{
			this.lanciaMessaggio("I","Non ci sono Multiposizioni salvate in archivio");
			errore = true;
		}	
		setName("PannelloDialogApriMultiposizione");
		setSize(600, 300);
	} catch (java.lang.Throwable ivjExc) {
		// handleException is empty here, so a failure leaves a half-built panel with no message.
		handleException(ivjExc);
	}
}
/**
 * Dopo i controlli di base verifico che la multiposizione esista nell'archivio.
 * Se e' stata trasferita chiedo conferma all'utente prima di procedere.
 */
public boolean isCorretto() {
	if(!super.isCorretto()) return false;

	//Controllo se la multiposizione e' stata trasferita o meno
	Messaggio messaggio = new Messaggio();
	Vector datiComando = new Vector();
	MultiposizioneSet multi = new MultiposizioneSet();
	// The year must parse as an int. Non-numeric text throws NumberFormatException to the caller.
	ChiaveAnnotazione chiaveAnnotazione = new ChiaveAnnotazione(this.getCodiceFiscale(),Integer.parseInt(this.getAnno()));
	if (multi.apriAnnotazione(chiaveAnnotazione)==null){
		datiComando.addElement("E");
		datiComando.addElement("Multiposizione non presente in Archivio");
		messaggio.lanciaMessaggio(this,datiComando);			
		return false;
	}
	String trasferito = multi.getAnnotazione(chiaveAnnotazione).getTrasferito();	
	// Only the value "1" counts as transferred. The user must confirm with option 0 to go on.
	if (trasferito.equals("1")) {
		datiComando.addElement("Q");
		datiComando.addElement("La multiposizione e' stata trasferita. Si vuole procedere ugualmente?");
		if (messaggio.lanciaMessaggio(this,datiComando)==0) return true;
		else return false;
	}
	return true;
}
/**
 * I campi presentati non permettono di sapere se si è deciso di usare il lire o meno.
 */
public boolean isLireSelezionato(){
    return false;
}
/**
 * L'omocodice non è attivo in questo pannello
 */
public boolean isOmocodiceSelezionato(){
    return false;
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		PannelloDialogApriMultiposizione aPannelloDialogApriMultiposizione = new PannelloDialogApriMultiposizione();
		frame.setContentPane(aPannelloDialogApriMultiposizione);
		frame.setSize(aPannelloDialogApriMultiposizione.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di viewWin.AbstractPannelloDialogMultiposizione");
		exception.printStackTrace(System.out);
	}
}
/**
 * Forza il focus sul campo relativo al codice fiscale.
 */
public void requestFocusCodiceFiscale(){
    textFieldCodFisc.requestFocus();
}
/**
 * Cerca tra i figli diretti del nodo quello con il testo indicato.
 * @return javax.swing.tree.DefaultMutableTreeNode
 * @param dModel javax.swing.tree.DefaultTreeModel
 * @param nodoAlbero javax.swing.tree.DefaultMutableTreeNode
 * @param valoreIn java.lang.String
 */
private DefaultMutableTreeNode ricercaPerLivelli(DefaultTreeModel dModel, DefaultMutableTreeNode nodoAlbero, String valoreIn) {
	if (nodoAlbero==null) return null;
	int contaNodi = dModel.getChildCount(nodoAlbero);
	for (int i=0; i<contaNodi; i++){
		DefaultMutableTreeNode nodo = (DefaultMutableTreeNode)dModel.getChild(nodoAlbero,i);
		if (nodo.toString().equalsIgnoreCase(valoreIn)) return nodo;
	}
	return null;
}
/**
 * Seleziona nell'albero il nodo corrispondente al campo che ha perso il focus.
 * @param evento java.awt.event.FocusEvent
 */
private void selezionaNodo(FocusEvent evento) {

	DefaultMutableTreeNode nodoAnno = new DefaultMutableTreeNode("");
	DefaultMutableTreeNode nodoCodice = new DefaultMutableTreeNode("");
	// nodo anno parziale e nodo CF parziale
	DefaultMutableTreeNode nodoAnnoP = new DefaultMutableTreeNode("");
	DefaultMutableTreeNode nodoCodiceP = new DefaultMutableTreeNode("");	
		
		
	// porto la partita iva a 11 caratteri come nell'albero
	String cf = (pannelloCampi.getCodiceFiscale()).trim();
	if ((!pannelloCampi.getCodiceFiscaleModel().isCodFisc()) && (cf.length()<11))
		while (cf.length()<11) cf="0"+cf;
	
		
	// testo dei nodi da cercare
	String codiceAlbero = cf+CF;
	String annoAlbero = (pannelloCampi.getAnno()).trim()+AA;
	
	DefaultTreeModel model = (DefaultTreeModel)pannelloAlbero.getAlbero().getModel();
	// cerco il nodo radice
	DefaultMutableTreeNode nodoRadice = (DefaultMutableTreeNode)model.getRoot();
	// Sentinel path. It is compared by reference further down to tell whether a node was found.
	TreePath pathCampo = new TreePath(new Object[]{""});
	TreePath pathRef = pathCampo;
	if(evento.getSource() == textFieldCodFisc){
		// cerco il nodo relativo al codice
		nodoCodiceP = ricercaPerLivelli(model,nodoRadice,codiceAlbero);
		if (nodoCodiceP!=null){
			pathCampo = new TreePath(nodoCodiceP.getPath());
		}else{
			chiudiCartella(nodoRadice);
		}	
	}else if(evento.getSource() == textFieldAnno){
		// cerco il nodo relativo al CF poi quello all'anno
		nodoCodiceP = ricercaPerLivelli(model,nodoRadice,codiceAlbero);
		// When the tax code is not found, nodoCodiceP is null, ricercaPerLivelli returns null, and
		// chiudiCartella(null) does nothing.
		nodoAnnoP = ricercaPerLivelli(model,nodoCodiceP,annoAlbero);
		if (nodoAnnoP!=null){
			pathCampo = new TreePath(nodoAnnoP.getPath());
		}else{
			chiudiCartella(nodoCodiceP);
		}
	}	
	// se e' stato trovato un nodo lo seleziono e lo rendo visibile
	if (pathCampo!=pathRef){
		pannelloAlbero.getAlbero().expandPath(pathCampo);
		pannelloAlbero.getAlbero().setSelectionPath(pathCampo);
		pannelloAlbero.getAlbero().scrollPathToVisible(pathCampo);		
	}
		
}
/**
 * Riporta nei campi codice fiscale e anno i valori del nodo selezionato nell'albero.
 */
public void valueChanged(TreeSelectionEvent e) {
	// When locked is true, one event is ignored and locked is cleared. Nothing in this class sets
	// locked to true.
	if( !locked ) {
		String valore = "";		
		TreePath selettoreRef = e.getPath();
		TreePath selettore = pannelloAlbero.getAlbero().getSelectionPath();
		if (selettore==null) return;
		DefaultMutableTreeNode nodoAlbero = (DefaultMutableTreeNode)selettore.getLastPathComponent();
		int livello = nodoAlbero.getLevel();
		int index = 0;
		// se cf trovo il suo indice sotto la radice
		if (livello==1){
			// The tax code node's position under the root is used as the index into
			// multiposizioniSalvate. This only holds if the tree was built in the same order as
			// that vector.
			index = (pannelloAlbero.getAlbero().getModel()).getIndexOfChild(nodoAlbero.getParent(),nodoAlbero);
		// se anno trovo l'indice del cf a lui relativo
		}else{
			index = (pannelloAlbero.getAlbero().getModel()).getIndexOfChild((pannelloAlbero.getAlbero().getModel()).getRoot(),nodoAlbero.getParent());
		}
		if (livello>0){					
			// copio nei campi i valori dei nodi del percorso selezionato
			for (int i=1;i<=livello;i++){
				if (i==1){
					valore = selettoreRef.getPathComponent(i).toString();
					// Drops the tax code suffix. This expects the label to end with CF. A shorter
					// label makes substring throw.
					String s = valore.substring(0,valore.length()-CF.length());
					((CodFiscModel)textFieldCodFisc.getDocument()).setOmo((((RigaAnnotazioneSet)multiposizioniSalvate.elementAt(index)).getOmocodice().equals("1")));
					textFieldCodFisc.setText(s);
				}else if (i==2){
					valore = selettoreRef.getPathComponent(i).toString();
					String valoreAnno = valore.substring(0,valore.length()-AA.length());
					textFieldAnno.setText(valoreAnno);
				}
			}
		}
	}else{
		locked=false;
	}	
}
}
