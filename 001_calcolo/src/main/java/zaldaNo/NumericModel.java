package zaldaNo;

import javax.swing.text.BadLocationException;

/**
 * Cattura l'attenzione sull'inserimento di dati di tipo strettamente
 * numerico. Estende la classe <code>DocumentModel</code>.
 */
public abstract class NumericModel extends DocumentModel
{
	/**
	 * Costruttore del modello numerico.
	 * @param cod codice del campo sotto controllo
	 * @param des descrizione del campo sotto controllo
	 * @param len massima lunghezza del campo sotto controllo
	 */
	public NumericModel(String cod, String des, int len)
	{
		super(cod, des, len);
	}

	// METODO UTILITY - InizioMetodo
	/**
	 * Ritorna il valore corrente come valore <code>double</code>.
	 * @return il valore corrente come <code>double</code>
	 */
	public double doubleValue()
	{
		// Throws NumberFormatException if the value is not numeric, for example "C".
		return (new Double(getValue())).doubleValue();
	}
	// METODO UTILITY - FineMetodo

	// METODO UTILITY - InizioMetodo
	/**
	 * @return la stringa contenente lo zero/i iniziale/i piu' il dato inserito.
	 */
	public String getFormattedValue()
	{
		String z="";
		// Pads on the left to length, for example "42" with length 5 becomes "00042". A value
		// longer than length is not cut.
		for(int i=getValue().length();i<length;i++)
			z+="0";

		return z+getValue();
	}
	// METODO UTILITY - FineMetodo

	/**
	 * @return il valore numerico di tipo intero
	 */
	public long getNumericValue()
	{
		return Long.parseLong(getValue());
	}

	// METODO UTILITY - InizioMetodo
	/**
	 * Effettua la verifica se il valore cosi' come preso in esame e' un
	 * dato numerico, oppure no.
	 * @return <code>true</code> se il dato e' numerico, <code>false</code> se
	 * il dato non e' di tipo numerico
	 */
	public boolean isNumeric(String dato)
	{
		long test;

		try
		{
			test = Long.parseLong(dato);
		}
		catch(NumberFormatException nfe)
		{
			return false;
		}
		return true;
	}
	// METODO UTILITY - FineMetodo

	/**
	 * Rimuove la stringa in un dato offset per la lunghezza indicata.
	 * @param offs offset di partenza
	 * @param len lunghezza della stringa da rimuovere
	 */
	public void remove(int offs, int len) throws BadLocationException
	{
		super.remove(offs,len);

		// A leftover minus sign or a zero with extra digits, such as "00", puts back the default.
		// getNumericValue throws if the text is not numeric.
		if (getValue().startsWith("-") || (getNumericValue() == 0 &&
			getValue().length() > 1))
			setDefaultValue();
	}
}
