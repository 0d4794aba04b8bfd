package jalbelix;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Result bean: setters, except setIVAForzata20, notify PropertyChangeListeners with old and new
 * values.
 */
public class Esito implements Serializable {

	/**
	 * Transient, so after deserialization it is recreated empty and listeners are not restored.
	 */
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		propertyChange = new PropertyChangeSupport(this);
	}

	String fieldHelp = "";
	Vector fieldSpiegazioni = null;
	Vector fieldVettoreCluster = null;
	double fieldRicavoAtteso = 0.0;
	double fieldRicavoMinimo = 0.0;
	double fieldRicavoDichiarato = 0.0;
	double fieldIvaDovuta = 0.0;
	double fieldAliquotaMedia = 0.0;
	double fieldIvaDovutaMax = 0.0;
	/**
	 * Changing this flag fires no property event, unlike the other setters.
	 */
	boolean fieldIVAForzata20 = false;
/**
 * Add a PropertyChangeListener to the listener list.
 * The listener is registered for all properties.
 * @param listener The PropertyChangeListener to be added
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Report a bound property update to any registered listeners.
 * No event is fired if old and new are equal and non-null.
 *
 * @param propertyName The programmatic name of the property that was changed.
 * @param oldValue The old value of the property.
 * @param newValue The new value of the property.
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	// Events with equal non-null old and new values are not delivered; primitives are boxed by the
	// setters for this reason.
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Getter for property aliquotaMedia.
 * @return aliquotaMedia
 */
public double getAliquotaMedia()
{
	return fieldAliquotaMedia;
}
/**
 * Getter for property help.
 * @return The help field.
 */
public String getHelp()
{
	//verifica se la variabile è stata inizializzata
	//altrimenti crea una nuova istanza
	if (fieldHelp == null)
	{
		try {
			fieldHelp = new String();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating help property.");
		}
	}
	return fieldHelp;
}
/**
 * Getter for property ivaDovuta.
 * @return ivaDovuta
 */
public double getIvaDovuta()
{
	return fieldIvaDovuta;
}
/**
 * Getter for property ivaDovutaMax.
 * @return ivaDovutaMax
 */
public double getIvaDovutaMax()
{
	return fieldIvaDovutaMax;
}
/**
 * Getter for property isIVAForzata20.
 * @return isIVAForzata20
 */
public boolean getIVAForzata20()
{
	return fieldIVAForzata20;
}
/**
 * Getter for property ricavoAtteso.
 * @return ricavoAtteso
 */
public double getRicavoAtteso()
{
	return fieldRicavoAtteso;
}
/**
 * Getter for property ricavoDichiarato.
 * @return ricavoDichiarato
 */
public double getRicavoDichiarato()
{
	return fieldRicavoDichiarato;
}
/**
 * Getter for property ricavoMinimo.
 * @return ricavoMinimo
 */
public double getRicavoMinimo()
{
	return fieldRicavoMinimo;
}
/**
 * Getter for property spiegazioni.
 * @return The spiegazioni field.
 */
public Vector getSpiegazioni()
{
	//verifica se la variabile è stata inizializzata
	//altrimenti crea una nuova istanza
	if (fieldSpiegazioni == null)
	{
		try {
			fieldSpiegazioni = new Vector();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating spiegazioni property.");
		}
	}
	return fieldSpiegazioni;
}
/**
 * Getter for property vettoreCluster.
 * @return The vettoreCluster field.
 */
public Vector getVettoreCluster()
{
	//verifica se la variabile è stata inizializzata
	//altrimenti crea una nuova istanza
	if (fieldVettoreCluster == null)
	{
		try {
			fieldVettoreCluster = new Vector();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating vettoreCluster property.");
		}
	}
	return fieldVettoreCluster;
}
/**
 * Remove a PropertyChangeListener from the listener list.
 * @param listener The PropertyChangeListener to be removed
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
/**
 * Setter for property aliquotaMedia.
 * @param newAliquotaMedia aliquota media da settare
 */
public void setAliquotaMedia(double newAliquotaMedia)
{
	double oldValue = fieldAliquotaMedia;
	fieldAliquotaMedia = newAliquotaMedia;
	firePropertyChange("aliquotaMedia", new Double(oldValue), new Double(newAliquotaMedia));
}
/**
 * Setter for property help.
 * @param newHelp The help field.
 */
public void setHelp(String newHelp)
{
	String oldValue = fieldHelp;
	fieldHelp = newHelp;
	// Setting null is allowed; the next getHelp then returns an empty string.
	firePropertyChange("help", oldValue, newHelp);
}
/**
 * Setter for property ivaDovuta.
 * @param newIvaDovuta nuovo valore di ivaDovuta
 */
public void setIvaDovuta(double newIvaDovuta)
{
	double oldValue = fieldIvaDovuta;
	fieldIvaDovuta = newIvaDovuta;
	firePropertyChange("ivaDovuta", new Double(oldValue), new Double(newIvaDovuta));
}
/**
 * Setter for property ivaDovutaMax.
 * @param newIvaDovutaMax nuovo valore di ivaDovutaMax
 */
public void setIvaDovutaMax(double newIvaDovutaMax)
{
	double oldValue = fieldIvaDovutaMax;
	fieldIvaDovutaMax = newIvaDovutaMax;
	firePropertyChange("ivaDovutaMax", new Double(oldValue), new Double(newIvaDovutaMax));
}
/**
 * Setter for property isIVAForzata20.
 * @param newIsIVAForzata20 The new isIVAForzata20 value.
 */
public void setIVAForzata20(boolean newIsIVAForzata20)
{
	fieldIVAForzata20 = newIsIVAForzata20;
}
/**
 * Setter for property ricavoAtteso.
 * @param newRicavoAtteso nuovo valore di ricavoAtteso
 */
public void setRicavoAtteso(double newRicavoAtteso)
{
	double oldValue = fieldRicavoAtteso;
	fieldRicavoAtteso = newRicavoAtteso;
	firePropertyChange("ricavoAtteso", new Double(oldValue), new Double(newRicavoAtteso));
}
/**
 * Setter for property ricavoDichiarato.
 * @param newRicavoDichiarato nuovo valore di ricavoDichiarato
 */
public void setRicavoDichiarato(double newRicavoDichiarato)
{
	double oldValue = fieldRicavoDichiarato;
	fieldRicavoDichiarato = newRicavoDichiarato;
	firePropertyChange("ricavoDichiarato", new Double(oldValue), new Double(newRicavoDichiarato));
}
/**
 * Setter for property ricavoMinimo.
 * @param newRicavoMinimo nuovo valore di ricavoMinimo
 */
public void setRicavoMinimo(double newRicavoMinimo)
{
	double oldValue = fieldRicavoMinimo;
	fieldRicavoMinimo = newRicavoMinimo;
	firePropertyChange("ricavoMinimo", new Double(oldValue), new Double(newRicavoMinimo));
}
/**
 * Setter for property spiegazioni.
 * @param newSpiegazioni The new spiegazioni value.
 */
public void setSpiegazioni(Vector newSpiegazioni)
{
	Vector oldValue = fieldSpiegazioni;
	fieldSpiegazioni = newSpiegazioni;
	// The Vector is stored by reference, so later changes by the caller show up here and fire no
	// event.
	firePropertyChange("spiegazioni", oldValue, newSpiegazioni);
}
/**
 * Setter for property vettoreCluster.
 * @param newVettoreCluster The new vettoreCluster value.
 */
public void setVettoreCluster(Vector newVettoreCluster)
{
	Vector oldValue = fieldVettoreCluster;
	fieldVettoreCluster = newVettoreCluster;
	firePropertyChange("vettoreCluster", oldValue, newVettoreCluster);
}
}
