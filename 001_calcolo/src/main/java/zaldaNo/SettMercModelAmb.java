package zaldaNo;

import common.MetodiUtili;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.ModelloSet;

/**
 * Modello basato sulla lista per l'analisi del settore di mercato degli
 * ambulanti.
 * <p>Utilizza il file di lista <code>settmerctm03.txt</code>.
 */
public class SettMercModelAmb extends ListModel
{
	/**
	 * Valore di default del modello.
	 */
	private int defaultValue = 0;
	
	/**
	 * Lista iniziale dei settori di mercato, condivisa da tutte le istanze.
	 */
	private static Vector listaIniziale = new Vector();
	
	/**
	 * Variabile corrispondente all'ultimo valore possibile.
	 */
	private int ultimoValore = 999;
	
	/**
	 * Inizializzazione della <code>listaIniziale</code>.
	 * <p><em>Attributo di classe.</em>
	 */
	static
	{
		// Each line of settmerctm03.txt needs two '*'-separated tokens, which are stored as "code
		// - description".
		Vector informazioniModel = (new ModelloSet()).getInformazioniModel("settmerctm03.txt");

		int n = informazioniModel.size();
		String voce;
		StringTokenizer st;
		
		for (int i=0; i<n; i++)
		{
			voce = (String)informazioniModel.elementAt(i);
			st = new StringTokenizer(voce, "*");
			listaIniziale.addElement(((st.nextToken()).trim())+
				" - "+((st.nextToken()).trim()));
		}
	}
	
	/**
	 * Costruttore del <code>SettMercModelAmb</code>.
	 * @param etichetta codice del file nell'albero degli elementi
	 * @param descrizione descrizione del file nell'albero degli elementi
	 */
	public SettMercModelAmb(String etichetta, String descrizione)
	{
		// The shared static list is passed in, so all instances hold the same Vector.
		super(etichetta,descrizione,3,listaIniziale);
		
		setDefaultValue();
	}
	
	// METODO UTILITY - InizioMetodo
	/** 
	 * Effettua il controllo per verificare se l'elemento e' il dato di
	 * default.
	 * @return <code>true</code> se e' il dato di default,
	 *	<code>false</code> altrimenti
	 */
	public boolean isDefaultValue()
	{
		// defaultValue is compared with a list position, not with a code.
		return indexSelectedObject == defaultValue;
	}
	// METODO UTILITY - FineMetodo
	
	/**
	 * Inizializza l'auto-classe con il dato di default.
	 */
	public void setDefaultValue()
	{
		try
		{
			// The default code 0 must be present in the list, or startup ends through System.exit.
			setValue(String.valueOf(defaultValue));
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
			System.exit(0);
		}
	}

	/**
	 * Imposta il dato <code>key</code> come dato da inserire nel modello.
	 * @param key dato da impostare
	 * @throws ControlloFormaleException se il dato non e' un dato valido
	 */
	public void setValue(String key) throws ControlloFormaleException
	{
		try
		{
			// Confronta il codice con la prima parte di ogni elemento del
			// vettore delle scelte ammesse.
			int k = Integer.parseInt(key);
			int index = getIndexElementContained(String.valueOf(k));
			
			if (index != -1)
				setSelectedItem(objects.elementAt(index));
			else
			{
				// Codes from 999 up, and negative codes, are reported as out of range. Other codes
				// missing from the list are reported as not allowed.
				if (k < 0 || k >= ultimoValore)
					throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" e' fuori range.");

				if (index == -1)
					throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" assume un valore non ammesso.");
			}
		}
		catch (NumberFormatException nfe)
		{
			throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' numerico.");
		}
	}
	
	/**
	 * Controlla l'esistenza di un elemento <code>key</code> all'interno del vettore
	 * degli oggetti.
	 * @param key il dato da controllare
	 * @return l'indice dell'elemento nel vettore, -1 se assente
	 */
	private int getIndexElementContained(String key)
	{  
		for (int i=0; i<objects.size(); i++)
		{
			String elemento = ((String)objects.elementAt(i));
			
			// Each element needs a '-', or substring throws. Only the part before the first '-' is
			// compared, ignoring case.
			if ((elemento.substring(0, elemento.indexOf('-'))).trim().equalsIgnoreCase(key.trim()))
			{
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Conversione dell'indice in un codice di attivita <code>SettMerc</code>.
	 * @return il codice <code>SettMerc</code> dell'indice corrente
	 */
	private String convertiIndiceInSettMerc()
	{
		// Assumes a valid selection; an index of -1 throws.
		return (String)objects.elementAt(indexSelectedObject);
	}
	
	/**
	 * Ritorna il valore in formato stampa del dato.
	 * @return il valore in formato stampa
	 */
	public String getFormattedValue()
	{
		String chiaveFormatted = convertiIndiceInSettMerc();
		// For example "12 - text" gives "12".
		return chiaveFormatted.substring(0, chiaveFormatted.indexOf('-')).trim();
	}
		
	// METODO UTILITY - InizioMetodo
	/**
	 * Ritorna il dato attraverso un <code>double</code>.
	 * @return il dato attraverso un <code>double</code>
	 */
	public double doubleValue()
	{
		return (new Double(getFormattedValue())).doubleValue();
	}
	// METODO UTILITY - FineMetodo
}
