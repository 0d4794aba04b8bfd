/*
 * Holds one position record as sixteen string fields and joins them into a "*"-separated line
 * through getRigaFormattata. The class has no setters, so values reach the protected fields from
 * subclasses or from code in the same package.
 */
package modelEntity;

public class RigaPosizioneSet extends RigaFileGuida {
	protected String nomefilesalvato = null;
	protected String codstudio = null;
	protected String codfiscale = null;
	protected String codattivita = null;
	protected String progressivo = null;
	protected String annomodello = null;
	/**
	 * The flag fields are kept as strings and written exactly as they are, with no conversion.
	 */
	protected String flag_trasferito = null;
	protected String flag_non_calcolabile = null;
	protected String flag_eliminato = null;
	protected String flag_non_congruo = null;
	protected String flag_non_coerente = null;
	protected String ricavo_dichiarato = null;
	protected String ricavo_minimo = null;
	protected String ricavo_stimato = null;
	protected String euro = null;
	protected String denominazione = null;

	public RigaPosizioneSet() {
		super();
	}

	public String getAnnomodello() {
		return annomodello;
	}

	public String getCodFiscale() {
		return codfiscale;
	}

	public String getCodiceAttivita() {
		return codattivita;
	}

	public String getCodStudio() {
		return codstudio;
	}

	public String getDenominazione() {
		return denominazione;
	}

	public String getFlagEliminato() {
		return flag_eliminato;
	}

	/**
	 * Returns the euro field; the Flag prefix appears only in the getter name.
	 */
	public String getFlagEuro() {
		return euro;
	}

	public String getFlagNonCalcolabile() {
		return flag_non_calcolabile;
	}

	public String getFlagNonCoerente() {
		return flag_non_coerente;
	}

	public String getFlagNonCongruo() {
		return flag_non_congruo;
	}

	public String getFlagTrasferito() {
		return flag_trasferito;
	}

	/**
	 * Returns nomefilesalvato, which is the first field of the formatted line.
	 */
	public String getNomeFile() {
		return nomefilesalvato;
	}

	public String getProgressivo() {
		return progressivo;
	}

	public String getRicavoDichiarato() {
		return ricavo_dichiarato;
	}

	public String getRicavoMinimo() {
		return ricavo_minimo;
	}

	public String getRicavoStimato() {
		return ricavo_stimato;
	}

	/**
	 * Puts "*" only between the sixteen values, so unlike RigaAnnotazioneSet there is no trailing
	 * separator. A null field becomes the text null; for example, an unset denominazione makes the
	 * line end with "*null".
	 */
	public String getRigaFormattata() {
		StringBuffer riga = new StringBuffer();
		riga
			.append(nomefilesalvato)
			.append("*")
			.append(codstudio)
			.append("*")
			.append(codfiscale)
			.append("*")
			.append(codattivita)
			.append("*")
			.append(progressivo)
			.append("*")
			.append(annomodello)
			.append("*")
			.append(flag_trasferito)
			.append("*")
			.append(flag_non_calcolabile)
			.append("*")
			.append(flag_eliminato)
			.append("*")
			.append(flag_non_congruo)
			.append("*")
			.append(flag_non_coerente)
			.append("*")
			.append(ricavo_dichiarato)
			.append("*")
			.append(ricavo_minimo)
			.append("*")
			.append(ricavo_stimato)
			.append("*")
			.append(euro)
			.append("*")
			.append(denominazione);

		return riga.toString();
	}
}
