package zaldaNo;

/**
 * Eccezione specifica, che rappresenta situazioni di mancanza di coerenza tra
 * valori diversi della stessa dichiarazione. Pertanto, e' personalizzabile a
 * seconda di quale coerenza si va a verificare.
 */
public class NonCoerenzaException extends Exception
{
	/**
	 * Costrutture dell'eccezione NonCoerenzaException predefinito.
	 */
	public NonCoerenzaException()
	{
		// Used when the mismatch needs no message.
		super();
	}
	
	/**
	 * Costruttrice dell'eccezione con descrizione.
	 * @param messaggioParticolare descrizione dell'errore di coerenza
	 */
	public NonCoerenzaException(String messaggioParticolare)
	{
		// The message should say which values disagree.
		super(messaggioParticolare);
	}
}
