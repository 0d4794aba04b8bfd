/*
 * Swing table header that adds a selected-column index, a highlight colour and its own list of
 * ActionColumnHeaderListener objects on top of JTableHeader. The static block registers a delegate
 * class name under the key returned by getUIClassID, so UIManager resolves this header to that
 * delegate instead of the standard header UI. Both constructors run initialize after super,
 * starting with no selection and the pressed-button colour. Callers use the two fire methods to
 * notify every registered listener.
 */
package libreria.view;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import libreria.event.ActionColumnHeaderEvent;
import libreria.event.ActionColumnHeaderListener;

public class MyTableHeader extends JTableHeader{
private static final String uiClassID = "MyTableHeaderUI";
/**
 * -1 means no column is selected; the setter accepts any int without a range check.
 */
private int selectedColumnIndex; 
private Color backgroundHeaderSelected = null;
protected EventListenerList listenerListActionColumnHeader = null;

public MyTableHeader() {
	super();
	initialize();
}
public MyTableHeader(TableColumnModel cm) {
	super(cm);
	initialize();
}
public void addActionColumnHeaderListener(ActionColumnHeaderListener listener) {
    listenerListActionColumnHeader.add(ActionColumnHeaderListener.class,listener);
}

public void fireActionColumnHeaded(ActionColumnHeaderEvent e) {
   	Object[] listeners = listenerListActionColumnHeader.getListenerList();
   	// The listener list stores class/listener pairs, so stepping back by two from the last pair
   	// notifies the newest listener first; with two listeners the array has 4 slots and i takes 2,
   	// then 0.
   	for (int i = listeners.length - 2; i >= 0; i -= 2) {
        if (listeners[i] == ActionColumnHeaderListener.class) {
       	    ((ActionColumnHeaderListener) listeners[i+1]).actionPerformed(e);
        }
   	}
}
/**
 * Avvisa i Listeners che una certa colonna della tabella
 * è stata ridimensionata (o si sta per farlo).
 */
public void fireActionColumnHeadedResized(ActionColumnHeaderEvent e) {
   	Object[] listeners = listenerListActionColumnHeader.getListenerList();
   	// Same backward pair walk as fireActionColumnHeaded, but it calls columnHeaderResized on each
   	// listener.
   	for (int i = listeners.length - 2; i >= 0; i -= 2) {
        if (listeners[i] == ActionColumnHeaderListener.class) {
       	    ((ActionColumnHeaderListener) listeners[i+1]).columnHeaderResized(e);
        }
   	}
}
public Color getBackgroundHeaderSelected() {
	return backgroundHeaderSelected;
}
public int getSelectedColumnIndex() {
	return selectedColumnIndex;
}
public String getUIClassID() {
	return uiClassID;
}
private void initialize() {
	selectedColumnIndex = -1;
	listenerListActionColumnHeader = new EventListenerList();
	// Taken from the current look and feel, so it can be null if that key is not defined there.
	backgroundHeaderSelected = UIManager.getColor("Button.pressed");
}
public void removeActionColumnHeaderListener(ActionColumnHeaderListener listener) {
    listenerListActionColumnHeader.remove(ActionColumnHeaderListener.class,listener);
}

public void setBackgroundHeaderSelected(Color newBackgroundHeaderSelected) {
	backgroundHeaderSelected = newBackgroundHeaderSelected;
}
public void setSelectedColumnIndex(int newSelectedColumnIndex) {
	selectedColumnIndex = newSelectedColumnIndex;
}
static {
	// Runs once when the class is initialized, before any constructor asks UIManager for the
	// delegate; if the class is missing, the NoClassDefFoundError from classForName ends class
	// initialization.
	UIManager.put(uiClassID, classForName("libreria.ui.MyTableHeaderUI").getName());
}
/**
 * Loads a class by name (Class.forName()), turning a ClassNotFoundException
 * into a NoClassDefFoundError.
 * @param className The name of class to load.
 * @return the class.
 */
static Class classForName(String className) {
	try{
		return Class.forName(className);
	}catch(ClassNotFoundException e){
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
