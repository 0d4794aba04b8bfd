package zaldaNo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.ModelloSet;

/**
 * Classe deputata alla creazione di un modello di lista dell'attributo natura
 * giuridica. Estende la classe <code>ListModel<code>.
 */
public class NatGiurModel extends ListModel
{	
	/**
	 * Il valore che indica un modello di dichiarazione non inserito.
	 */
	private final int MOD_DICH_NON_INSERITO = -1;
	
	/**
	 * Il valore che indica una natura giuridica non inserita.
	 */
	private final String NAT_GIUR_NON_INSERITA = new String("-1");
	
	/**
	 * Il valore che indica il modello 740.
	 */
	private final int M740 = 3;
	
	/**
	 * Il valore che indica il modello 750.
	 */
	private final int M750 = 6;
	
	/**
	 * Il valore che indica il modello 760.
	 */
	private final int M760 = 10;
	
	/**
	 * Il valore di modello di dichiarazione.
	 */
	private int modelloDich;
	
	/**
	 * Il valore di default del modello.
	 */
	private String defaultValue = new String("0");
	
	/**
	 * L'indice corrispondente all'elemento corrente.
	 */
	private String indiceReale = null;
	
	/**
	 * Il vettore dei valori della natura giuridica.
	 */
	private Vector vettoreNatGiur = new Vector();
	
	/**
	 * Costruttore del <code>NatGiurModel</code>.
	 */
	public NatGiurModel(String cod, String des)
	{
		// Length 2 is the print width used by getFormattedValue; no initial list is passed because
		// the list is loaded from nat_giur.txt just below.
		super(cod, des, 2, null);
		// Both sentinels are set before the list is loaded so that setModelloDichiarazione can
		// tell a value never entered from a real one.
		modelloDich = MOD_DICH_NON_INSERITO;
		indiceReale = NAT_GIUR_NON_INSERITA;

		vettoreNatGiur = (new ModelloSet()).getInformazioniModel("nat_giur.txt");

		caricaLista();
		// setDefaultValue needs the list already loaded, since it picks the element at index 0 of
		// the list just set.
		setDefaultValue();			
	}

	/**
	 * Carica la lista ed assegna questa al vettore degli oggetti del
	 * modello.
	 */
	private void caricaLista()
	{
		// The vector read in the constructor is installed as is, so every reload puts back the
		// same list.
		Vector lista = vettoreNatGiur;
		
		setObjectList(lista);
	}
	
	/**
	 * Ricerca all'interno del vettore definito da <code>objects</code> se
	 * esiste un elemento che si riferisce alla voce presa in esame.
	 * @param cod codice del nuovo apppartenente al vettore degli oggetti
	 */
	private Object cercaElemento(String cod)
	{
		int val, i;

		try
		{
			// A code that is not an integer matches no element, so the selection becomes null.
			val = Integer.parseInt(cod);
		}
		catch (NumberFormatException nfe)
		{
			return null;
		}

		for (i=0; i<getObjectList().size(); i++)
		{
			// Each element is read as "code - description"; the part before the first '-' must
			// parse as an integer or this throws NumberFormatException.
			if ((val == Integer.parseInt(MetodiUtili.getElementAt((String)getObjectList().elementAt(i), 0, "-").trim())))
			{
				return getObjectList().elementAt(i);
			}
		}
		return null;
	}

	// METODO UTILITY - InizioMetodo
	/**
	 * Ritorna il contenuto dell'oggetto con il giusto formato.
	 * @return la stringa con il formato adatto
	 */
	public String getFormattedValue()
	{
		// Pads indiceReale with leading zeros up to length; for example "7" with length 2 becomes
		// "07". A value already longer than length is left as it is.
		StringBuffer b = new StringBuffer(length);

		b.append(indiceReale);

		//	Prepara la stringa al formato usato nella stampa del tracciato.
		while(b.length()<length)
			b.insert(0,0);
	
		return b.toString();
	}
	// METODO UTILITY - FineMetodo

	/**
	 * Consente di ottenere il vettore degli oggetti.
	 * @return il vettore degli oggetti
	 */
	private Vector getObjectList()
	{
		return objects;
	}
	
	/**
	 * Ritorna il contenuto dell'oggetto con il giusto formato.
	 * @return la stringa con il formato adatto
	 */
	public String getPrintValue()
	{
		return (String)getSelectedItem();
	}

	/**
	 * Consente di ottenere l'oggetto selezionato.
	 * @return l'oggetto selezionato
	 */
	public Object getSelectedItem()
	{
		return selectedObject;
	}

	/**
	 * Ritorna la dimensione del vettore degli oggetti.
	 * @return la dimensione del vettore degli oggetti
	 */
	public int getSize()
	{
		return objects.size();
	}

	/**
	 * Consente di ottenere l'indice dell'oggetto corrente del vettore.
	 * @return l'indice dell'oggetto corrente del vettore.
	 */
	public String getValue()
	{
		return indiceReale;
	}
	
	// METODO UTILITY - InizioMetodo
	/**
	 * Effettua il controllo per verificare che il valore preso in esame sia
	 * il valore di default.
	 * @return il valore <code>true</code> se l'elemento selezionato e' pari
	 *	al dato di default, il valore <code>false</code> altrimenti
	 */
	public boolean isDefaultValue()
	{
		// Compared as text, so "0" and "00" would not count as the same value.
		return (((String)getValue()).trim().equalsIgnoreCase(defaultValue.trim()));
	}
	// METODO UTILITY - FineMetodo

	/**
	 * Ripristina il valore di default del modello.
	 */
	public void setDefaultValue()
	{
		// defaultValue "0" is used as a list position, not as a code, so the default is whatever
		// element comes first in the list.
		selectedObject = getElementAt(Integer.parseInt(defaultValue));
		indexSelectedObject = objects.indexOf(selectedObject);
	}

	// METODO UTILITY - InizioMetodo
	/**
	 * Ricarica il vettore degli oggetti e riseleziona l'elemento
	 * corrispondente al valore corrente, impostando prima il valore di
	 * default se la natura giuridica non e' ancora stata inserita.
	 * @param modelloDich modello di dichiarazione in lavorazione.
	 */
	public void setModelloDichiarazione(int modelloDich)
	{
		// The sentinel "-1" is replaced by the default before reselecting, because cercaElemento
		// would find no element for it.
		if (getValue().equals(NAT_GIUR_NON_INSERITA))
		{
			try
			{
				setValue(defaultValue);
			}
			catch (ControlloFormaleException cfe)
			{
				cfe.printStackTrace();
			}
		}
		
		caricaLista();
		// If getValue matches no code, the selection becomes null and the cast in setSelectedItem
		// fails.
		setSelectedItem(cercaElemento(getValue()));
	}
	// METODO UTILITY - FineMetodo

	/**
	 * Imposta il vettore corrente con quello da controllare.
	 * @param objects vettore degli oggetti
	 */
	private void setObjectList(Vector objects)
	{
		this.objects = objects;
	}
	
	/**
	 * Consente di scegliere il valore dell'oggetto corrente da selezionare.
	 * @param scelta l'oggetto da selezionare
	 */
	public void setSelectedItem(Object scelta)
	{
		oldValue = getValue();
		selectedObject = scelta;
		// indexOf returns -1 for a selection that is not in the list, including null.
		indexSelectedObject = objects.indexOf(selectedObject);
		
		try
		{
			// The code is taken from the first two characters, so list elements must begin with a
			// code of at most two digits; for example "05 - x" gives "05".
			String elemento = (String)selectedObject;
			String indice = (elemento == null) ? null : (elemento.substring(0, Math.min(2, elemento.length()))).trim();
			int indice_int;
			
			try
			{
				indice_int = Integer.parseInt(indice);
			}
			catch (NumberFormatException nfe)
			{
				throw new ControlloFormaleException("Il campo "+errorDescription+" non e' numerico.");
			}
			
			// indiceReale changes only when those two characters parse, otherwise it keeps its
			// previous value.
			indiceReale = indice;
		}
		catch (ControlloFormaleException cfe)
		{
			cfe.printStackTrace();
		}
		
		// Genera un evento di cambiamento del modello
		fireContentsChanged(this, -1, -1);   
	}
	
	/**
	 * Assegna il valore passato alla selezione dell'oggetto di tipo stringa.
	 * @param val ogetto da selezionare
	 * @throws ControlloFormaleException se l'indice di riferimento non esiste
	 * 	nel vettore degli oggetti
	 */
	public void setValue(String val) throws ControlloFormaleException
	{
		int nat_giur;

		// An exact list element is selected directly; anything else is read as a numeric code.
		if (objects.contains(val))
			setSelectedItem(val);
		else
		{
			try
			{
				nat_giur = Integer.parseInt(val);
			}
			catch (NumberFormatException nfe)
			{
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' numerico.");
			}

			// Accepted codes are 0 to 43 and 50; code 50 maps to list position 44, so the list
			// must hold 45 entries in that order.
			if (nat_giur < 0 || (nat_giur > 43 && nat_giur != 50))
				throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" e' fuori range.");
			else if (nat_giur == 50)
				nat_giur = 44;

			setSelectedItem(getElementAt(nat_giur));
		}

		// This runs after setSelectedItem, so oldValue holds the new index rather than the
		// previous one.
		oldValue = getValue();

		// Normalizza l'indice eliminando gli zeri iniziali
		indiceReale = Integer.toString(Integer.parseInt(indiceReale));
	}
}
