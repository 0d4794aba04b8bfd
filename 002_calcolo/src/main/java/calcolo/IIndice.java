/*
 * Exposes one computed index: its description, its value and bounds as strings, and int status
 * codes.
 */
package calcolo;

public interface IIndice
{
	int calcolabile();
	int coerente();
	String getDescrizione();
	String getValoreCalcolato();
	String getValoreMassimo();
	String getValoreMinimo();
	int segno();
}
