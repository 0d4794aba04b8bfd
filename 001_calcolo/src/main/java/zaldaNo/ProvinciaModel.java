package zaldaNo;

import common.MetodiUtili;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import modelEntity.ModelloSet;

/**
 * Controlla la corretta digitazione della provincia di nascita all'interno
 * della casella di testo. Tipo di controlli effettuati: controllo sulla
 * lunghezza della stringa, sui caratteri speciali, sui caratteri non validi
 * presi separatamente uno ad uno e controllo dell'esistenza della provincia
 * all'interno del database.
 * Estende la classe <code>DocumentModel</code>.
 */
public class ProvinciaModel extends DocumentModel
{
	/**
	 * Valore della variabile di stato che ci informa che la stringa digitata
	 * all'interno della casella di testo e' perfettamente rispondente ai
	 * requisiti.
	 */
	private final short CAMPO_CORRETTO = 0;

	/**
	 * Valore della variabile di stato che ci informa che la stringa digitata
	 * all'interno della casella di testo non rispetta i termini di una
	 * corretta digitazione.
	 */
	private final short CAMPO_ERRATO = 1;

	/**
	 * Valore della variabile di stato che ci informa che la stringa digitata
	 * all'interno della casella di testo non e' della lunghezza corretta.
	 */
	private final short LUNGHEZZA_ERRATA = 2;

	/**
	 * Valore della variabile di stato che contiene il valore di default,
	 * inizializzato ad una stringa vuota.
	 */
	private String defaultValue = "";

	/**
	 * Lista di tutte le province registrate all'interno del database.
	 * Il file dove la lista e' mantenuta e' <code>traspro.txt</code>.
	 * <p><em>Attributo di classe.</em>
	 */
	private static Vector listaProvince = new Vector();

	/**
	 * Struttura dati per associare ad ogni chiave (provincia) il
	 * corrispondente cluster territoriale.
	 * <p><em>Attributo di classe.</em>
	 */
	private static Hashtable ht_CT = new Hashtable();

	/**
	 * Inizializza tutti i dati caratteristici del modello:<br>
	 * <ul><li>lista delle province
	 * <li>lista delle chiavi provincia-cluster territoriale
	 * </ul>
	 */
	static
	{
		// Each line of traspro.txt must hold at least two '*'-separated tokens, or nextToken
		// throws while the class is loading.
		ModelloSet mg_prov = new ModelloSet();
		Vector informazioniModel =
			mg_prov.getInformazioniModel("traspro.txt");

		// An empty first entry lets a list offer "no province" ahead of the real ones.
		listaProvince.addElement("");

		for(int i=0, n=informazioniModel.size(); i<n ; i++)
		{
			StringTokenizer st =
				new StringTokenizer((String)informazioniModel.elementAt(i),"*");
			String key = st.nextToken();
			String value = st.nextToken();
			// Keys are stored exactly as read; lookups elsewhere upper-case their input, so keys
			// need to be in upper case in the file.
			ht_CT.put(key,value);

			listaProvince.addElement(key);
		}
	}

	/**
	 * Costruttore del modello della provincia.
	 * @param etichetta codice del file nell'albero degli elementi
	 * @param descrizione descrizione del file nell'albero degli elementi
	 * @param len lunghezza del testo del record
	 */
	public ProvinciaModel(String etichetta, String descrizione, int len)
	{
		super(etichetta,descrizione, len);

		setDefaultValue();
	}

	// METODO UTILITY - InizioMetodo
	/**
	 * Restituisce il cluster associato alla provincia recante il nome passato
	 * come parametro.
	 * @param key provincia analizzata
	 * @return il cluster associato alla provincia <code>key</code>
	 */
	public static String getClusterTerritoriale(String key)
	{
		try
		{
			// A null key throws NullPointerException, which gives "0"; an unknown key gives null.
			return (String)ht_CT.get(key.toUpperCase());
		}
		catch(NullPointerException npe)
		{
			return "0";
		}
	}
	// METODO UTILITY - FineMetodo

	/**
	 * Ritorna il contenuto dell'oggetto con il giusto formato.
	 * <p>Ad esempio, <code>TEST</code> e' memorizzato in formato stampa
	 * come <code>TEST immessi in uno spazio di 10</code>.
	 * @return la stringa con il formato di stampa
	 */
	public String getFormattedValue()
	{
		String value = getValue();

		for(int i=value.length();i<length;i++)
			value += " ";

		return value;
	}

	/**
	 * Consente di ottenere il dato testuale corrente.
	 * @return il dato testuale
	 */
	public String getValue()
	{
		String testo = super.getValue();

		if(testo.equals(""))
			return String.valueOf(defaultValue);
		else
			return testo;
	}

	/**
	 * Ritorna il vettore contenente la lista delle province.
	 * @return il vettore contenente la lista delle province
	 */
	public Vector getVettoreProvince()
	{
		return listaProvince;
	}

	/**
	 * Controlla se il dato inserito rientra nella lunghezza ammessa e se
	 * ogni carattere presente all'interno del testo e' lecito (lettere,
	 * spazi, apostrofi e trattini). Il testo accettato viene inserito in
	 * maiuscolo.
	 * @param offset la posizione di inserimento nel campo testo
	 * @param testo il testo da inserire
	 * @param attr gli attributi corrispondenti al testo
	 * @throws BadLocationException
	 */
	public void insertString(int offset, String testo, AttributeSet attr)
		throws BadLocationException
	{
		isValid = CAMPO_CORRETTO;

		// Length is checked against the text already present plus the inserted text.
		if (getLength() + testo.length() <= length)
		{
			try
			{
				char car;

				for(int i=0 ; i<testo.length() ; i++)
				{
					car = testo.charAt(i);

					// Only letters, whitespace, apostrophes and hyphens are allowed. One bad
					// character rejects the whole insertion.
					if(!Character.isLetter(car)
						&& !Character.isWhitespace(car)
						&& car != '\''
						&& car != '-')
					{
						isValid = CAMPO_ERRATO;
						break;
					}
				}

				if(isValid == CAMPO_CORRETTO)
				{
					checkChanged();

					super.insertString(offset, testo.toUpperCase(), attr);

					// An empty insertion still fires a model event after the zero-length insert.
					if(testo.length() == 0)
					{
						fireModelEvent();
						return;
					}
				}
			}
			catch (IndexOutOfBoundsException ioobe) { MetodiUtili.logEccezioni(ioobe); }
		}
		else
			isValid = LUNGHEZZA_ERRATA;
	}

	/**
	 * Controlla se la provincia corrente non ha un cluster associato; in
	 * caso negativo controlla che il dato corrente sia quello di default
	 * o no.
	 * @return <code>true</code> se e' il dato di default,
	 *		<code>false</code> altrimenti.
	 */
	public boolean isDefaultValue()
	{
		// Any text without a cluster counts as the default, including partly typed names.
		if(ht_CT.get(getValue())==null)
			return true;

		return getValue().equals(defaultValue);
	}

	/**
	 * Inizializza la classe con il dato di default.
	 */
	public void setDefaultValue()
	{
		try
		{
			super.setValue(String.valueOf(defaultValue));
		}
		catch(ControlloFormaleException cfe)
		{
			System.out.println(" ");
			System.out.println("---- Si e' verificata una eccezione.");
			System.out.println("---- "+(new Date()));
			System.out.println("---- "+cfe.getMessage());
			cfe.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			// A failure to set the default ends the whole application.
			System.exit(0);
		}
	}
	
	// METODO UTILITY - InizioMetodo
	/**
	 * Consente di valorizzare il <code>ht_CT</code>, che contiene le
	 * informazioni delle province di nascita.
	 */
	public void setInformazioni()
	{
		ModelloSet mg_prov = new ModelloSet();
		Vector informazioniModel =
			mg_prov.getInformazioniModel("traspro.txt");

		// Running this again appends a second empty entry and duplicate keys to the shared list,
		// which the static block has already filled.
		listaProvince.addElement("");

		for(int i=0, n=informazioniModel.size(); i<n ; i++)
		{
			StringTokenizer st =
				new StringTokenizer((String)informazioniModel.elementAt(i),"*");
			String key = st.nextToken();
			String value = st.nextToken();
			ht_CT.put(key,value);

			listaProvince.addElement(key);
		}
	}
	// METODO UTILITY - FineMetodo

	/**
	 * Assegna al dato corrente il valore <code>val</code>.
	 * @param val la stringa da impostare
	 * @throws ControlloFormaleException se il nome della provincia non rientra
	 * 	tra quelli previsti dal modello
	 */
	public void setValue(String val) throws ControlloFormaleException
	{
		// Blank or whitespace-only input resets to the default. isValid comes from that reset, or
		// from an earlier insertString.
		if(val.trim().equals(defaultValue))
		{
			setDefaultValue();
		}
		else
		{
			boolean trovato = false;

			// The lookup trims and upper-cases val, so a name with surrounding spaces
			// is still found.
			if(ht_CT.get(val.trim().toUpperCase()) != null)
				trovato = true;

			if(trovato)
				super.setValue(val.trim().toUpperCase());
			else
				isValid = CAMPO_ERRATO;
		}

		switch (isValid)
		{
			case CAMPO_ERRATO:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' valido.");

			case LUNGHEZZA_ERRATA:
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" ha lunghezza errata.");
		}
	}
}
