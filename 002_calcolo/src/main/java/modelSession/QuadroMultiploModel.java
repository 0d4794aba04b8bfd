/*
 * Contract for a model holding a number of multiple sections, each fetched as a Vector by section
 * index and by a field-aspect selector named by the constants.
 */
package modelSession;

import java.util.Vector;

public interface QuadroMultiploModel {
	public static final int VALORE_CAMPI = 0;
	public static final int TIPO_MODEL_CAMPI = 1;
	public static final int CODICE_CAMPI = 2;
	public static final int DESCRIZIONE_CAMPI = 3;
	public static final int SPECIFICA_CAMPI = 4;
	public static final int MODEL_CAMPI = 5;
	public static final int PRINT_VALUE_CAMPI = 6;
	public Vector getQuadroMultiplo(int quadro, int tipo);
	public int getNumeroQuadriMultipli();

}
