/*
 * A Swing combo box that reports focus and mouse activity of its internal parts as its own, shows
 * a tooltip split into lines when the selected text is too wide, marks errors with a red
 * foreground and prints its selection into a report text. updateUI installs GericoComboBoxUI,
 * which attaches relay listeners to the arrow button and, when editable, to the editor. Those
 * relays call fireFocusEvent and fireMouseEvent, which rebuild each event with the combo as source
 * and pass it to listeners kept in private lists by addFocusListener and addMouseListener.
 * initialize registers the tooltip handler through that same mouse path.
 */
package jaldeTia;

import zaldaNo.GericoModel;
import zaldaNo.ListModel;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Objects;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToolTip;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

public class GericoComboBox extends JComboBox implements GericoView, GericoViewToolTip, GericoViewLayout, RptComponenteStampabile {
	
	/**
	 * Controls passed to add; created in initialize, so add and remove need a constructor to have
	 * finished.
	 */
	private Vector listaAscoltatori = null;
	private int fieldAllineamentoOrizzontaleComponente = 0;
	private boolean fieldEspansioneOrizzontale = false;
	
	/**
	 * Private listener lists, created lazily by getFocusListener and getMouseListener; they hold
	 * only listeners routed away from the component itself.
	 */
	private EventListenerList focusListener = null;
	private EventListenerList mouseListener = null;
	/**
	 * Tooltip lines, or null when the plain tooltip applies.
	 */
	String[] multiToolTipText = null;

public GericoComboBox() {
	super();
	initialize();
}

public GericoComboBox(java.util.Vector items) {
	super(items);
	initialize();
}

public GericoComboBox(Object[] items) {
	super(items);
	initialize();
}

public GericoComboBox(ComboBoxModel aModel) {
	super(aModel);
	initialize();
}
public void add(GericoControllo controllo_) {
	listaAscoltatori.addElement(controllo_);
}

/**
 * Listeners whose class is in javax.swing, and the relays created by GericoComboBoxUI, go to the
 * component directly. All others are kept privately and receive only events relayed through
 * fireFocusEvent.
 */
public void addFocusListener(FocusListener listener_) {
	
	// The class-name test lets Swing's own listeners, and the UI's focus relay whose enclosing
	// class is GericoComboBoxUI, receive events straight from the combo.
	if (listener_.getClass().getName().startsWith("javax.swing")
		|| listener_.getClass().getEnclosingClass() == GericoComboBoxUI.class) {
		super.addFocusListener(listener_);
	}
	else {
		getFocusListener().add(FocusListener.class, listener_);
	}
}
/**
 * Every mouse listener goes to the private list and is never added to the component, so it hears
 * only events relayed from the arrow button or editor.
 */
public void addMouseListener(MouseListener listener_) {
	getMouseListener().add(MouseListener.class, listener_);
}

/**
 * hideErrors always restores black, even when another foreground was set before.
 */
private void aggiornaStatoErrore(boolean stato_) {
	if (stato_)
		setForeground(Color.red);
	else
		setForeground(Color.black);

	repaint();
}

/**
 * Revalidates after the superclass update so the preferred size follows the new contents.
 */
public void contentsChanged(ListDataEvent e) {
	super.contentsChanged(e);
	revalidate();
	repaint();
}
/**
 * Relay forwarding both focus changes of whatever it is attached to into fireFocusEvent.
 */
protected FocusListener createFocusListener() {
	return new FocusListener() {
		public void focusGained(FocusEvent e) {
			fireFocusEvent(e);
		}
		public void focusLost(FocusEvent e) {
			fireFocusEvent(e);
		}
	};
}

/**
 * Relay used by GericoComboBoxUI on the arrow button and editor; every mouse callback goes to
 * fireMouseEvent.
 */
protected MouseListener createMouseListener(){
	return new MouseListener() {
		public void mouseClicked(MouseEvent e) {
			fireMouseEvent(e);
		}
		public void mouseEntered(MouseEvent e_) {
			fireMouseEvent(e_);
		}
		public void mouseExited(MouseEvent e_) {
			fireMouseEvent(e_);
		}
		public void mousePressed(MouseEvent e_) {
			fireMouseEvent(e_);
		}
		public void mouseReleased(MouseEvent e_) {
			fireMouseEvent(e_);
		}
	};
}

/**
 * Tooltips of this combo are drawn by GericoToolTipUI, also after any later look-and-feel update.
 */
public JToolTip createToolTip(){
	JToolTip temp = new JToolTip(){

		public void updateUI(){
			setUI(new GericoToolTipUI());
		}
	};
	temp.setComponent(this);
	return temp;
}

protected void fireFocusEvent(FocusEvent e) {
	
	Object[] listeners = getFocusListener().getListenerList();
	
	// getListenerList returns pairs of class and listener; walking from the last pair backward
	// notifies the most recently added listener first.
	for (int i = listeners.length - 2; i >= 0 ; i -= 2) {	
		
		if (listeners[i] == FocusListener.class) {
			switch (e.getID()) {
				case FocusEvent.FOCUS_GAINED:
					((FocusListener)listeners[i+1]).focusGained(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
					break;
				case FocusEvent.FOCUS_LOST:
					((FocusListener)listeners[i+1]).focusLost(new FocusEvent(this, FocusEvent.FOCUS_LOST));
					break;
				
			}
		}
	}
}
protected void fireMouseEvent(MouseEvent e) {
	Object[] listeners = getMouseListener().getListenerList();
	for (int i = listeners.length - 2; i >= 0 ; i -= 2) {	
		if (listeners[i] == MouseListener.class) {	
			switch (e.getID()) {
				case MouseEvent.MOUSE_CLICKED:
					((MouseListener)listeners[i+1]).mouseClicked(new MouseEvent(this, e.getID(), e.getWhen(),
						e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger()));
					break;
				case MouseEvent.MOUSE_PRESSED:
					((MouseListener)listeners[i+1]).mousePressed(new MouseEvent(this, e.getID(), e.getWhen(),
						e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger()));
					break;
				case MouseEvent.MOUSE_RELEASED:
					((MouseListener)listeners[i+1]).mouseReleased(new MouseEvent(this, e.getID(), e.getWhen(),
						e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger()));
					break;
				case MouseEvent.MOUSE_ENTERED:
					((MouseListener)listeners[i+1]).mouseEntered(new MouseEvent(this, e.getID(), e.getWhen(),
						e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger()));
					break;
				case MouseEvent.MOUSE_EXITED:
					((MouseListener)listeners[i+1]).mouseExited(new MouseEvent(this, e.getID(), e.getWhen(),
						e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger()));
					break;
			}
		}
	}
}
public int getAllineamentoOrizzontaleComponente() {
	return fieldAllineamentoOrizzontaleComponente;
}
public boolean getEspansioneOrizzontale() {
	return fieldEspansioneOrizzontale;
}
private EventListenerList getFocusListener(){
	if (focusListener == null)
		focusListener = new EventListenerList();
	return focusListener;
}
private EventListenerList getMouseListener(){
	if (mouseListener == null)
		mouseListener = new EventListenerList();
	return mouseListener;
}
public String[] getMultiToolTipText(){
	return multiToolTipText;
}
/**
 * Splits a tooltip into two lines. With a space, it scans back from index length/2 to the nearest
 * space and drops it: "alpha beta gamma" (middle 8) splits at index 5 into "alpha" and "beta
 * gamma".
 */
private String[] getStringArray(String longString_){
	
	String primaMeta = null;
	String secondaMeta = null;
	
	if (longString_.indexOf(" ") > -1) {
		for (int i = longString_.length()/2 ; i > 0 ; i --) {
			if (longString_.charAt(i) == ' ') {
				primaMeta = longString_.substring(0, i);
				secondaMeta = longString_.substring(i+1,longString_.length());
				return new String[] {primaMeta, secondaMeta};
			}
		}
		// Reached when no space lies between index 1 and the middle, for example " abcdef" or
		// "abcdef ghi"; the caller then stores null lines.
		return null;
	} else {
			// Without spaces it cuts at length/2: "abcde" gives "ab" and "cde".
			primaMeta = longString_.substring(0, longString_.length()/2);
			secondaMeta = longString_.substring(longString_.length()/2, longString_.length());
			return new String[] {primaMeta, secondaMeta};
	}
}

public void hideErrors() {
	aggiornaStatoErrore(false);
}
private void initialize() {
	
	listaAscoltatori = new Vector();
	fieldAllineamentoOrizzontaleComponente = 0;
	fieldEspansioneOrizzontale = false;
	
	setFont(new Font("Dialog", Font.PLAIN, 14));
		
	addMouseListener(new MouseAdapter(){
		public void mouseEntered(MouseEvent event_){
			// Items of any type are shown by their text, as the list shows them.
			String selectedItem_ = Objects.toString(getSelectedItem(), null);
			if (selectedItem_ != null) {
				FontMetrics fm = getFontMetrics(getFont());
				// Splits only when the text is wider than the component width less 28 pixels; with
				// a limit of 60, text under 60 characters stays on one line.
				if (fm.stringWidth(selectedItem_) > getSize().width - 28){
					setMultiToolTipText(selectedItem_, 60);
				} else {
					// The text now fits, so both the lines and the plain tooltip are cleared.
					if (multiToolTipText != null) {
						multiToolTipText = null;
						setToolTipText(null);
					}
				}
			}
		}
	});
	
}

public boolean isFocusTraversable() { return true; }

public void remove(GericoControllo controllo_) {
	int posizione = 0;
	posizione = listaAscoltatori.indexOf(controllo_);
	if (posizione != -1)
		listaAscoltatori.removeElementAt(posizione);
}
public void removeAllListeners() {
	listaAscoltatori.removeAllElements();
}

/**
 * An editable combo gives focus to its editor, otherwise to the arrow button; with any other UI
 * installed and not editable, the call does nothing.
 */
public void requestFocus() {

	if (isEditable())
		getEditor().getEditorComponent().requestFocus();
	else if (getUI() instanceof GericoComboBoxUI)
			((GericoComboBoxUI) getUI()).getArrowButton().requestFocus();
}
public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente) {
	fieldAllineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;
}
public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
	fieldEspansioneOrizzontale = espansioneOrizzontale;
}

public void setFont(java.awt.Font font) {
	String os = System.getProperties().getProperty("os.name");
	
	// On OS/2 the size drops by 2 points and on Linux the family becomes Serif: Dialog 14 from
	// initialize becomes Dialog 12 or Serif 14.
	if (os.toLowerCase().indexOf("os/2") >= 0) {
		super.setFont(new Font(font.getName(), font.getStyle(), font.getSize()-2));	
	} else if (os.toLowerCase().indexOf("linux") >= 0) {
		Font fontLocale = new Font("Serif", font.getStyle(), font.getSize());
		super.setFont(fontLocale);
	} else {
		super.setFont(font);
	}
	// Once the UI has built its popup and arrow button, the UI is rebuilt so those parts take the
	// new font; before that the font is only stored.
	if (getUI() instanceof GericoComboBoxUI && ((GericoComboBoxUI) getUI()).getPopup() != null && 
		((GericoComboBoxUI) getUI()).getArrowButton() != null) {
		updateUI();
		validate();
	}
}
public void setGericoModel(GericoModel model_) {
	setModel((ListModel) model_);
}

public void setModel(ComboBoxModel aModel)
 {
 		String currValue = null;
 		// The value is read before replacing the model, then used to select the matching entry
 		// through the combo, which notifies listeners; on a non-editable combo JComboBox selects
 		// it only when an equal element exists.
 		if (aModel instanceof ListModel)  
 			currValue = ((ListModel) aModel).getValue();
 		super.setModel(aModel);
 		if (currValue != null)			//seleziono correttamente l'elemento tramite value
 			setSelectedItem(currValue);
}

public void setMultiToolTipText(String multiToolTipText_[]){
	if (multiToolTipText_ != null && multiToolTipText_.length > 0){
		// An empty plain text still registers the combo with the tooltip manager; the lines are
		// read back through getMultiToolTipText. A null or empty array leaves the plain tooltip as
		// it was.
		super.setToolTipText("");
	}
	multiToolTipText = multiToolTipText_;
}
public void setMultiToolTipText(String longString_, int limite_){
	if (limite_ > 0){
		// A limit of 0 or less always splits; otherwise text shorter than the limit becomes a
		// single line.
		if (longString_.length() < limite_){
			setMultiToolTipText(new String[] {longString_});
			return;
		} 
	} 
	String[] multi = getStringArray(longString_);
	setMultiToolTipText(multi);	
}

public void setSelectedIndex(int anIndex) {
	// -1 is ignored, so clearing the selection by index leaves it unchanged.
	if (anIndex != -1) super.setSelectedIndex(anIndex);
}

public void setToolTipText(String text_){

	// An empty string is ignored and null clears the tooltip; only setMultiToolTipText installs
	// empty text, through the superclass.
	if (text_ != null && text_.length() > 0) {
		super.setToolTipText(text_);
	}
	else if (text_ == null) {
		super.setToolTipText(null);
	}	
}
public void showErrors() {
	aggiornaStatoErrore(true);
}

/**
 * The selected item must be a String or null, otherwise the cast below throws.
 */
public boolean stampa(Object oggetto) {
	if (!(oggetto instanceof RptTesto)) return false;
	
	((RptTesto) oggetto).setTesto((String) getSelectedItem());
	((RptTesto) oggetto).setFont(new Font("dialog", Font.PLAIN, 12));
	((RptTesto) oggetto).setPosizione(this.getLocation());
	
	return true;
	
}
public void updateUI() {
	setUI(new GericoComboBoxUI(this));
}
/**
 * Metal UI that also relays focus and mouse events of the arrow button and editor; it keeps its
 * combo so the relays can reach the combo's firing methods.
 */
public static class GericoComboBoxUI extends MetalComboBoxUI {
	
    protected MouseListener mouseListener;
    final GericoComboBox gericoComboBox;
	
	public GericoComboBoxUI(GericoComboBox comboBox_) {
		super();
		gericoComboBox = comboBox_;
		mouseListener = null;
	}
	
	JButton getArrowButton() {
		return arrowButton;
	}
	
	public ComboPopup getPopup() {
		return popup;
	}
    /**
     * The editor gets relays only if the combo is editable when listeners are installed.
     */
    protected void installListeners(){
		super.installListeners();
		if (comboBox.isEditable()) {
   			comboBox.getEditor().getEditorComponent().addFocusListener(createFocusListener());
   			comboBox.getEditor().getEditorComponent().addMouseListener(gericoComboBox.createMouseListener());
		}
	}		    
	/**
	 * comboBox.getUI() is already this UI here, since Swing stores the UI before installUI runs;
	 * the arrow button exists only after super.installComponents.
	 */
	protected void installComponents() {
		super.installComponents();
		((GericoComboBox.GericoComboBoxUI) comboBox.getUI()).getArrowButton().addFocusListener(createFocusListener());
		((GericoComboBox.GericoComboBoxUI) comboBox.getUI()).getArrowButton().addMouseListener(gericoComboBox.createMouseListener());
	}
	protected void uninstallListeners() {
		super.uninstallListeners();
	}
	/**
	 * The superclass also installs on the combo the listener this method returns; because its
	 * enclosing class is GericoComboBoxUI, addFocusListener gives it to the component directly.
	 */
	protected FocusListener createFocusListener() {
		
		return new FocusListener() {

			public void focusGained(java.awt.event.FocusEvent e) {
				gericoComboBox.fireFocusEvent(e);
			}

			public void focusLost(java.awt.event.FocusEvent e) {
				gericoComboBox.fireFocusEvent(e);
			}
		};
	}
}
}
