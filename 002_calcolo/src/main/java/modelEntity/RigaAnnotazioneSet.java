/*
 * Holds one annotation record as plain strings that all start as null, and renders it as a single
 * "*"-separated line through getRigaFormattata.
 */
package modelEntity;

public class RigaAnnotazioneSet {
	protected String chiaveAnnotazione = null;
	protected String calcolabilita = null;
	protected String congruita = null;
	protected String coerenza = null;
	protected String trasferito = null;
	protected String annullato = null;
	protected String ricavoDichiarato = null;
	protected String ricavoMinimo = null;
	protected String ricavoPuntuale = null;
	protected String nomeFileModelloM = null;
	protected String nomeFileModelloN = null;
	/**
	 * Variable-length list of position values appended after the fixed fields; it may stay null.
	 */
	protected String[] posizioni = null;
	protected String omocodice = null;
	protected String euro = null;

	public String getAnnullato() {
		return annullato;
	}

	public String getCalcolabilita() {
		return calcolabilita;
	}

	/**
	 * Written as the first field of the formatted line.
	 */
	public String getChiaveAnnotazione() {
		return chiaveAnnotazione;
	}

	public String getCoerenza() {
		return coerenza;
	}

	public String getCongruita() {
		return congruita;
	}

	public String getEuro() {
		return euro;
	}

	public String getNomeFileModelloM() {
		return nomeFileModelloM;
	}

	public String getNomeFileModelloN() {
		return nomeFileModelloN;
	}

	public String getOmocodice() {
		return omocodice;
	}

	public String[] getPosizioni() {
		return posizioni;
	}

	public String getRicavoDichiarato() {
		return ricavoDichiarato;
	}

	public String getRicavoMinimo() {
		return ricavoMinimo;
	}

	public String getRicavoPuntuale() {
		return ricavoPuntuale;
	}

	/**
	 * Writes the thirteen fixed fields in this order, which differs from the declaration order:
	 * omocodice and euro come before the two model file names. Every value, including the last, is
	 * followed by "*", and a null field appears as the text null.
	 */
	public String getRigaFormattata() {
		StringBuffer riga = new StringBuffer();
		riga
			.append(chiaveAnnotazione)
			.append("*")
			.append(calcolabilita)
			.append("*")
			.append(congruita)
			.append("*")
			.append(coerenza)
			.append("*")
			.append(trasferito)
			.append("*")
			.append(annullato)
			.append("*")
			.append(ricavoDichiarato)
			.append("*")
			.append(ricavoMinimo)
			.append("*")
			.append(ricavoPuntuale)
			.append("*")
			.append(omocodice)
			.append("*")
			.append(euro)
			.append("*")
			.append(nomeFileModelloM)
			.append("*")
			.append(nomeFileModelloN)
			.append("*");
		// Each position adds its value plus "*". With posizioni {"7","9"} the line ends
		// "...*nomeFileModelloN*7*9*", while a null or empty array leaves the line ending right
		// after the "*" that follows nomeFileModelloN.
		if (posizioni != null) {
			for (int i = 0; i < posizioni.length; i++) {
				riga.append(posizioni[i]).append("*");
			}
		}
		return riga.toString();
	}

	public String getTrasferito() {
		return trasferito;
	}

	public void setAnnullato(String annullato) {
		this.annullato = annullato;
	}

	public void setCalcolabilita(String calcolabilita) {
		this.calcolabilita = calcolabilita;
	}

	public void setChiaveAnnotazione(String chiaveAnnotazione) {
		this.chiaveAnnotazione = chiaveAnnotazione;
	}

	public void setCoerenza(String coerenza) {
		this.coerenza = coerenza;
	}

	public void setCongruita(String congruita) {
		this.congruita = congruita;
	}

	public void setEuro(String euro) {
		this.euro = euro;
	}

	public void setNomeFileModelloM(String nomeFileModelloM) {
		this.nomeFileModelloM = nomeFileModelloM;
	}

	public void setNomeFileModelloN(String nomeFileModelloN) {
		this.nomeFileModelloN = nomeFileModelloN;
	}

	public void setOmocodice(String omocodice) {
		this.omocodice = omocodice;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later changes to its elements show up in the
	 * next formatted line.
	 */
	public void setPosizioni(String[] posizioni) {
		this.posizioni = posizioni;
	}

	public void setRicavoDichiarato(String ricavoDichiarato) {
		this.ricavoDichiarato = ricavoDichiarato;
	}

	public void setRicavoMinimo(String ricavoMinimo) {
		this.ricavoMinimo = ricavoMinimo;
	}

	public void setRicavoPuntuale(String ricavoPuntuale) {
		this.ricavoPuntuale = ricavoPuntuale;
	}

	public void setTrasferito(String trasferito) {
		this.trasferito = trasferito;
	}
}
