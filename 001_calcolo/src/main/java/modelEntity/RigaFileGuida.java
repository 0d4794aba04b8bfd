/*
 * Abstract guide-file line: key-field accessors plus getRigaFormattata, which renders the whole
 * line as text.
 */
package modelEntity;

public abstract class RigaFileGuida {

	public abstract String getAnnomodello();

	public abstract String getCodFiscale();

	public abstract String getCodiceAttivita();

	public abstract String getCodStudio();

	public abstract String getNomeFile();

	public abstract String getProgressivo();

	public abstract String getRigaFormattata();

}
