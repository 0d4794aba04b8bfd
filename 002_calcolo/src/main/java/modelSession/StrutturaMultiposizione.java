package modelSession;

import java.util.Hashtable;

/**
 * Rappresenta la struttura di una posizione multipla (section).
 *
 */
public class StrutturaMultiposizione {
	private String tipo = null;
	/**
	 * The table is held by reference as passed to the constructor.
	 */
	private Hashtable campi = null;

	private Chiave chiave = null;

	private static final String MODELLO_M = "M";

	/**
	 * Leaves tipo, campi and chiave null, so getters and toString return null until they are set.
	 */
	public StrutturaMultiposizione() {
		super();

	}

	public StrutturaMultiposizione(Chiave chiave, String tipo, Hashtable campi) {
		super();
		this.chiave = chiave;
		this.tipo = tipo;
		this.campi = campi;
	}

	/**
	 * @return campi
	 */
	public Hashtable getCampi() {
		return campi;
	}

	/**
	 * @return Chiave
	 */
	public Chiave getChiave() {
		return chiave;
	}

	/**
	 * Getter di tipo
	 * 
	 * @return tipo
	 */
	public String getTipo() {

		return tipo;

	}

	/**
	 * Impostatore di campi
	 * 
	 * @param campi
	 */
	private void setCampi(Hashtable campi) {
		this.campi = campi;
	}

	/**
	 * Impostatore di Chiave
	 * 
	 * @param chiave
	 */
	private void setChiave(Chiave chiave) {
		this.chiave = chiave;
	}

	/**
	 * Impostatore di tipo
	 * 
	 * @param string
	 */
	private void setTipo(String string) {
		this.tipo = string;
	}

	/**
	 * Shows only the type and may return null.
	 */
	public String toString() {

		return tipo;
	}

}
