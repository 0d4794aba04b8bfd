package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Modello per valutare l'idoneita' della stringa digitata all'interno della
 * casella di testo del progressivo di studio. I controlli da effettuare
 * fanno riferimento alla lunghezza della stringa, al contenuto della stessa
 * e al range dei valori ammessi. Estende la classe <code>NumericModel</code>.
 */
public class ProgressivoStudioModel extends NumericModel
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
	 * Valore della variabile di stato che ci informa che la stringa digitata
	 * all'interno della casella di testo e' perfettamente rispondente ai
	 * requisiti.
	 */
	private final short CAMPO_CORRETTO = 0;

	/**
	 * Valore della variabile di stato che ci informa che la stringa digitata
	 * all'interno della casella di testo non e' di tipo numerico.
	 */
	private final short CAMPO_NON_NUMERICO = 1;

	/**
	 * Valore della variabile di stato che ci informa che la stringa digitata
	 * all'interno della casella di testo non rientra nell'intervallo (range) tra
	 * i valori minimo e massimo.
	 */
	private final short CAMPO_FUORI_RANGE = 2;

	/**
	 * Valore della variabile di stato che ci informa che la stringa digitata
	 * all'interno della casella di testo non e' della lunghezza corretta.
	 */
	private final short LUNGHEZZA_ERRATA = 3;

	/**
	 * @param cod codice del file nell'albero degli elementi
	 * @param des descrizione del file nell'albero degli elementi
	 * @param len lunghezza del testo del record
	 * @param minValue valore minimo in assoluto ammesso
	 * @param maxValue valore massimo in assoluto ammesso
	 */
	public ProgressivoStudioModel(	String cod, String des, int len, long minValue,
									long maxValue)
	{
		super(cod, des, len);

		this.minValue = minValue;
		this.maxValue = maxValue;
		// The minimum is also the default, so an empty field reads as minValue.
		defaultValue = minValue;

		setDefaultValue();
	}

	/**
	 * Metodo standard di estrazione del dato all'interno del campo, con
	 * aggiunta di uno spazio bianco per ogni posto non presente all'interno
	 * della casella di testo.
	 * <p>Ad esempio, <code>TEST</code> e' memorizzato in formato stampa
	 * come <code>TEST immessi in uno spazio di 10</code>.
	 * @return la stringa con il formato di stampa
	 */
	public String getFormattedValue()
	{
		String value = getValue();

		// Unlike NumericModel, this pads with trailing spaces, for example "12" with length 4
		// becomes "12  ".
		for(int i=value.length();i<length;i++)
			value += " ";

		return value;
	}

	/**
	 * Consente di ottenere il valore massimo.
	 * @return il valore massimo
	 */
	public long getMaxValue()
	{
		return maxValue;
	}

	/**
	 * Consente di ottenere il valore minimo.
	 * @return il valore minimo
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
		String value = super.getValue();
		if(value.equals(""))
		{
			// An empty field reads as the default, so getNumericValue never parses an empty
			// string.
			return String.valueOf(defaultValue);
		}

		return value;
	}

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
		// Every rejection breaks out of this block, leaving the text unchanged and the reason
		// stored in isValid.
		indietro:{
			isValid = CAMPO_CORRETTO;

			if (getLength() + testo.length() <= length) 
			{
				long val=0;

				if (!isNumeric(testo))
				{
					// A single "C" is accepted only in an empty field and is stored in upper case
					// as the only content. It then fails getNumericValue and doubleValue.
					if(getText(0,getLength()).length()==0 && testo.equalsIgnoreCase("c"))
					{
						removeAllText();
						super.insertString(0,testo.toUpperCase(),attr);
						break indietro;
					}
					else
						isValid = CAMPO_NON_NUMERICO;

					break indietro;
				}

				try
				{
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
						// Pasted multi-digit text replaces the whole content with the parsed
						// number, which removes leading zeros.
						removeAllText();
						super.insertString(0,String.valueOf(val),attr);
						break indietro;
					}
					else if(getValue().equals("0") && offset>0)
					{
						// A lone "0" is replaced by the typed digit instead of becoming "05".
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
	 * Effettua il controllo logico per verificare di essere in presenza del
	 * dato di default.
	 * @return <code>true</code> se il dato e' quello di default,
	 *		<code>false</code> altrimenti
	 */
	public boolean isDefaultValue()
	{
		return getValue().equals(String.valueOf(defaultValue));
	}
	// METODO UTILITY - FineMetodo

	/**
	 * Consente di inizializzare la classe con il valore di default.
	 */
	public void setDefaultValue()
	{
		try
		{
			// This runs through the parent setValue, and the overridden checks are bypassed;
			// isValid is then reset by hand.
			super.setValue(String.valueOf(defaultValue));
		}
		catch(ControlloFormaleException cfe)
		{
			// Il valore di default non richiede il controllo formale
		}

		isValid = CAMPO_CORRETTO;
	}

	/**
	 * Consente di assegnare il massimo valore consentito all'oggetto
	 * corrente.
	 * @param maxValue il massimo valore consentito
	 */
	public void setMaxValue(long maxValue)
	{
		this.maxValue = maxValue;
	}

	/**
	 * Consente di assegnare il minimo valore consentito all'oggetto
	 * corrente, che diventa anche il valore di default.
	 * @param minValue il minimo valore consentito
	 */
	public void setMinValue(long minValue)
	{
		this.minValue = minValue;
		defaultValue = minValue;
	}

	/**
	 * Assegna al valore corrente il dato contenuto all'interno della
	 * casella di testo, se ed solo se tale dato e' corrispondente ai
	 * requisiti del modello.
	 * @param val la stringa da impostare
	 * @throws ControlloFormaleException se la stringa <code>val</code> non
	 * 	e' un dato valido
	 */
	public void setValue(String val) throws ControlloFormaleException
	{
		// The parent is expected to route the text through insertString, which sets isValid read
		// just below.
		super.setValue(val.trim());

		switch (isValid)
		{
			case CAMPO_NON_NUMERICO:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' corretto.");
				
			case CAMPO_FUORI_RANGE:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" e' fuori range.");
				
			case LUNGHEZZA_ERRATA:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" ha lunghezza errata.");
		}
	}
}
