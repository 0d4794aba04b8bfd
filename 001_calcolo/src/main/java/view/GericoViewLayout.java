package view;

/**
 * Interfaccia di generalizzazione per panel e scrollpane.
 */
public interface GericoViewLayout {

	// Dati di comodo per allineamentoOrizzontale
	public final int LEFT = 0;
	/**
	 * Values for allineamentoOrizzontaleComponente: LEFT 0, CENTER 1, RIGHT 2. The setters do not
	 * check the range.
	 */
	public final int CENTER = 1;
	public final int RIGHT = 2;
/**
 * Gets the allineamentoOrizzontaleComponente property (int) value.
 * @return The allineamentoOrizzontaleComponente property value.
 * @see #setAllineamentoOrizzontaleComponente
 */
public int getAllineamentoOrizzontaleComponente();
/**
 * Gets the espansioneOrizzontale property (boolean) value.
 * @return The espansioneOrizzontale property value.
 * @see #setEspansioneOrizzontale
 */
public boolean getEspansioneOrizzontale();
/**
 * Sets the allineamentoOrizzontaleComponente property (int) value.
 * @param allineamentoOrizzontaleComponente The new value for the property.
 * @see #getAllineamentoOrizzontaleComponente
 */
public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente);
/**
 * Sets the espansioneOrizzontale property (boolean) value.
 * @param espansioneOrizzontale The new value for the property.
 * @see #getEspansioneOrizzontale
 */
public void setEspansioneOrizzontale(boolean espansioneOrizzontale);
}
