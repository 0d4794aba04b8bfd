/*
 * Static helpers around JOptionPane that show message, confirmation and multi-field input dialogs
 * with Italian titles and button labels. The dialog methods fill in defaults and funnel into
 * showMessageDialog, the option-array showConfirmDialog, or the icon-taking showInputDialog. Icons
 * are .gif resources found through the caller component's class under the shared static path; a
 * null icon lets JOptionPane use its own icon for the message type.
 */
package libreria.view;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import libreria.util.MyStringBuffer;

public class MyOptionPane {
private MyOptionPane() {
	super();
}
/**
 * The match ignores case. str must not be null, while null entries in vettore simply never match.
 */
private static boolean contains(String[] vettore, String str) {
	for(int i=0; i<vettore.length; i++) {
		if (str.equalsIgnoreCase(vettore[i])) {
			return true;
		}
	}
	return false;
}
/**
 * Returns null when component is null or the resource is absent. Class.getResource reads a name
 * starting with "/" from the classpath root, and any other name relative to the component class's
 * package.
 */
private static ImageIcon getImageIcon(Component component, String nome) {
	ImageIcon imgIcn = null;
	nome = new MyStringBuffer(nome).replace("\\", "/").toString();
	URL URLImage = null;		
	if (component != null) {
		URLImage = component.getClass().getResource(path+nome+".gif");
	}
	if (URLImage != null) {
		imgIcn = new ImageIcon(URLImage);
	}
	return imgIcn;
}
public static String getPath() {
	return path;
}
public static int showConfirmDialog(Component component,
		String message) {
	return showConfirmDialog(component, message, "Selezionare una opzione", JOptionPane.YES_NO_CANCEL_OPTION);
}
/**
 * The parent is the component's window, not the component itself. Returns the index of the chosen
 * entry, or JOptionPane.CLOSED_OPTION (-1) if the dialog is closed. options must be non-empty,
 * since options[0] is preselected.
 */
public static int showConfirmDialog(Component component,
		String message, String title, Object[] options) {
	Component parent = null;
	ImageIcon icn = null;
	if (component != null) {
		if (component instanceof Window) {
			parent = component;
		}
		else {
			parent = SwingUtilities.windowForComponent(component);
		}
		icn = getImageIcon(component, "\\question");
	}
	return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icn, options, options[0]);
}
/**
 * The returned index is 0 for Si or Ok and 1 for No; Annulla gives 2 in the three-button set but 1
 * with OK_CANCEL_OPTION. Any other option leaves value null, and options[0] then throws
 * NullPointerException.
 */
public static int showConfirmDialog(Component component,
		String message, String title, int option) {
	Object[] value = null;
	switch (option)
	{
		case JOptionPane.OK_CANCEL_OPTION:
			value = new Object[] {"Ok", "Annulla"};
			break;
		case JOptionPane.YES_NO_CANCEL_OPTION:
			value = new Object[] {"Si", "No", "Annulla"};			
			break;
		case JOptionPane.YES_NO_OPTION:
			value = new Object[] {"Si", "No"};			
			break;
	}

	return showConfirmDialog(component, message, title, value);
}
public static void showErrorMessageDialog(Component component, String message) {
	showErrorMessageDialog(component, message, "Errore");
}
public static void showErrorMessageDialog(Component component, String message, String title) {
	showMessageDialog(component, message, title, JOptionPane.ERROR_MESSAGE, "\\error");
}
public static void showErrorMessageDialog(Component component, String message, String title, String nomeIcona) {
	showMessageDialog(component, message, title, JOptionPane.ERROR_MESSAGE, nomeIcona);
}
public static void showInformationMessageDialog(Component component, String message) {
	showInformationMessageDialog(component, message, "Informazione");
	
	return;
}
public static void showInformationMessageDialog(Component component, String message, String title) {
	showMessageDialog(component, message, title, JOptionPane.INFORMATION_MESSAGE, "information");
}
public static String[] showInputDialog(Component component, String[] labels) {
	return showInputDialog(component, labels, (String[]) null);
}
public static String[] showInputDialog(Component component, String[] labels, String[] passwordFields) {
	return showInputDialog(component, labels, passwordFields, getImageIcon(component, "\\question"));
}
/**
 * Returns null for null or empty labels, on Annulla, or when the dialog is closed; otherwise
 * returns one string per label, in label order.
 */
public static String[] showInputDialog(Component component, String[] labels, String[] passwordFields, Icon icon) {
	if (labels == null || labels.length<=0) {
		return null;
	}
	JLabel[] jlfs = new JLabel[labels.length];
	JTextField[] jtfs = new JTextField[labels.length];	// considero anche le password
	for(int i=0; i<labels.length; i++) {
		jlfs[i] = new JLabel(labels[i]);
		// A field becomes a JPasswordField when its label appears in passwordFields, ignoring
		// case; labels {"Utente","Password"} with {"password"} mask only the second.
		if (passwordFields != null && passwordFields.length>0) {
			if (contains(passwordFields, labels[i])) {
				jtfs[i] = new JPasswordField();
			}
			else jtfs[i] = new JTextField();
		} else {
			jtfs[i] = new JTextField();
		}
	}
	// aggiungo le texfield e le label sul vettore object
	Object[] array = new Object[labels.length*2];
	for(int i=0; i<array.length; i+=2) {
		array[i] = jlfs[i/2];
		array[i+1] = jtfs[i/2];
	}
	// Here component itself is the parent. OK is index 0, which equals JOptionPane.OK_OPTION.
	if (JOptionPane.showOptionDialog(
					component, 
					array, 
					"Inserimento dati...", 
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					icon,
					new String[] {"OK", "Annulla"},
					"OK"
				)==JOptionPane.OK_OPTION)
	{
		String[] defaults = new String[jtfs.length];
		for(int i=0; i<defaults.length; i++) {
			defaults[i] = jtfs[i].getText();
		}
		return defaults;
	}
	else {
		return null;
	}
}
public static String[] showInputDialog(Component component, String[] labels, String[] passwordFields, String nomeIcona) {
	return showInputDialog(component, labels, passwordFields, getImageIcon(component, nomeIcona));
}
public static String[] showInputDialog(Component component, String[] labels, Icon icon) {
	return showInputDialog(component, labels, null, icon);
}
public static String[] showInputDialog(Component component, String[] labels, String nomeIcona) {
	return showInputDialog(component, labels, null, nomeIcona);
}
private static void showMessageDialog(Component component, String message, String title, int type, String nomeIcona) {
	Component parent = null;
	ImageIcon imgIcn = null;
	if (component != null) {
		if (component instanceof Window) {
			parent = component;
		}
		else {
			parent = SwingUtilities.windowForComponent(component);
		}
		imgIcn = getImageIcon(component, nomeIcona);
	}
		
	// The parent window gets the default cursor before the modal dialog opens, and keeps it after
	// the dialog closes.
	if (parent != null) {
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	JOptionPane.showMessageDialog(
							parent, 
							message,
							title,
							type,
							imgIcn);
	return;
}
public static void showQuestionMessageDialog(Component component, String message) {
	showQuestionMessageDialog(component, message, "Domanda");
	
	return;
}
public static void showQuestionMessageDialog(Component component, String message, String title) {
	showMessageDialog(component, message, title, JOptionPane.QUESTION_MESSAGE, "question");
}
public static void showWarningMessageDialog(Component component, String message) {
	showWarningMessageDialog(component, message, "Attenzione");
	
	return;
}
public static void showWarningMessageDialog(Component component, String message, String title) {
	showMessageDialog(component, message, title, JOptionPane.WARNING_MESSAGE, "warning");
	return;
}
/**
 * Static and shared by every dialog, prefixed to each icon name; it is empty until setPath is
 * called.
 */
private static String path = ""; // direttorio delle immagini/suoni
public static void setPath(String aPath) {
	path = aPath;
}
}
