package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Modello definito all'interno dello spazio dei valori minimi e massimi.
 * Estende la classe <code>NumericModel</code>.
 */
public class RangeNumericModel extends NumericModel
{
	/**
	 * Valore minimo, inizializzato con il valore minimo di default.
	 */
	private long minValue = Long.MIN_VALUE;

	/**
	 * Valore massimo, inizializzato con il valore massimo di default.
	 */
	private long maxValue = Long.MAX_VALUE;

	/**
	 * Valore di default del modello.
	 */
	private long defaultValue;

	/**
	 * Valore dello stato che indica l'aderenza di un certo dato alle regole
	 * del modello.
	 */
	private final short CAMPO_CORRETTO = 0;

	/**
	 * Valore dello stato che indica un'eccezione alle regole del modello, in
	 * particolare, che il dato non e' di tipo numerico.
	 */
	private final short CAMPO_NON_NUMERICO = 1;

	/**
	 * Valore dello stato che indica un'eccezione alle regole del modello, in
	 * particolare, che il dato e' fuori range.
	 */
	private final short CAMPO_FUORI_RANGE = 2;

	/**
	 * Valore dello stato che indica un'eccezione alle regole del modello, in
	 * particolare, che la lunghezza del dato non e' ammessa.
	 */
	private final short LUNGHEZZA_ERRATA = 3;

	/**
	 * Costruttore del modello numerico di campi definiti all'interno di un
	 * range.
	 * @param cod codice del file nell'albero degli elementi
	 * @param des descrizione del file nell'albero degli elementi
	 * @param len lunghezza del testo
	 * @param minV valore minimo in assoluto ammesso
	 * @param maxV valore massimo in assoluto ammesso
	 */
	public RangeNumericModel(String cod, String des, int len,
		long minV, long maxV)
	{
		super(cod, des, len);

		minValue = minV;
		maxValue = maxV;
		// The minimum is also the default, so an empty field reads as minV.
		defaultValue = minV;

		setDefaultValue();
	}

	// METODO UTILITY - InizioMetodo
	/**
	 * Consente di conoscere il massimo valore associato al modello.
	 * @return il massimo valore associato al modello
	 */
	public long getMaxValue()
	{
		return maxValue;
	}

	/**
	 * Consente di conoscere il minimo valore associato al modello.
	 * @return il minimo valore associato al modello
	 */
	public long getMinValue()
	{
		return minValue;
	}

	/**
	 * Consente di ottenere il dato numerico di tipo stringa corrente.
	 * @return il dato numerico di tipo stringa
	 */
	public String getValue()
	{
		String testo = super.getValue();

		if(testo.equals(""))
			return String.valueOf(defaultValue);
		else
			return testo;
	}
	// METODO UTILITY - FineMetodo

	/**
	 * Controlla se il dato inserito e' realmente numerico e se rientra nel
	 * range di valori ammessi. Imposta la corrispondente variabile di stato
	 * all'auto-classe.
	 * @param offset la posizione di inserimento nel campo testo
	 * @param testo il testo da inserire
	 * @param attr gli attributi corrispondenti al testo
	 * @throws BadLocationException
	 */
	public void insertString(int offset, String testo, AttributeSet attr)
		throws BadLocationException
	{
		indietro:{
			isValid = CAMPO_CORRETTO;

			if (getLength() + testo.length() <= length)
			{
				long val=0;

				if (!isNumeric(testo))
				{
					isValid = CAMPO_NON_NUMERICO;
					break indietro;
				}

				try
				{
					// The candidate is the whole text after the insertion, and it is checked
					// against minValue and maxValue.
					if (offset==getLength())
						val = Long.parseLong(super.getValue()+testo);
					else if (offset==0)
						val = Long.parseLong(testo + super.getValue());
					else
						val = Long.parseLong(getText(0,offset) + testo +
									getText(offset,getLength()-offset));

					if (val < minValue || val > maxValue)
						isValid = CAMPO_FUORI_RANGE;
				}
				catch (NumberFormatException nfe)
				{
					isValid = CAMPO_NON_NUMERICO;
				}

				// In modo da scartare texto contenente un segno sbagliato
				if(val<0) break indietro;

				if (isValid == CAMPO_CORRETTO)
				{
					checkChanged();

					if(testo.length()>1)
					{
						// Multi-digit input replaces all the content with the parsed number, which
						// removes leading zeros.
						removeAllText();
						super.insertString(0,String.valueOf(val),attr);
						break indietro;
					}
					else if(getValue().equals("0") && offset>0)
					{
						// A lone "0" is replaced by the typed digit.
						removeAllText();
						super.insertString(0,testo,attr);
						break indietro;
					}
					else if(testo.equals("0") && offset==0 && getLength()>0)
					{
						// A leading zero is never typed in front of existing digits.
						break indietro;
					}

					super.insertString(offset, testo, attr);
				}
			}
			else
				isValid = LUNGHEZZA_ERRATA;
		}// Fine break
	}

	// METODO UTILITY - InizioMetodo
	/**
	 * Determina se il dato corrispondente al testo della casella e' il
	 * dato di default del modello.
	 * @return <code>true</code> se e' il dato di default, <code>false</code>
	 *	altrimenti
	 */
	public boolean isDefaultValue()
	{
		return (getNumericValue() == defaultValue);
	}
	// METODO UTILITY - FineMetodo

	/**
	 * Permette di impostare il dato di default all'interno del modello.
	 */
	public void setDefaultValue()
	{
		try
		{
			super.setValue(String.valueOf(defaultValue));
		}
		catch(ControlloFormaleException cfe)
		{
			// Il valore di default non richiede il controllo formale
		}

		isValid = CAMPO_CORRETTO;
	}

	/**
	 * Permette di impostare il nuovo valore massimo nel modello.
	 * @param maxValue valore massimo da assegnare
	 */
	public void setMaxValue(long maxValue)
	{
		this.maxValue = maxValue;
	}

	/**
	 * Permette di impostare il nuovo valore minimo nel modello, che diventa
	 * anche il valore di default.
	 * @param minValue valore minimo da assegnare
	 */
	public void setMinValue(long minValue)
	{
		this.minValue = minValue;
		defaultValue = minValue;
	}

	/**
	 * Lancia un'eccezione se il dato che si prova ad impostare non potrebbe
	 * essere accettato secondo il controllo formale del modello.
	 * @param val valore da impostare
	 */
	public void setValue(String val) throws ControlloFormaleException
	{
		// Unlike ProgressivoStudioModel, val is not trimmed, so surrounding spaces make
		// insertString reject it as non-numeric.
		super.setValue(val);

		switch (isValid)
		{
			case CAMPO_NON_NUMERICO:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' numerico.");

			case CAMPO_FUORI_RANGE:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" e' fuori range.");

			case LUNGHEZZA_ERRATA:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" ha lunghezza errata.");
		}
	}
}
