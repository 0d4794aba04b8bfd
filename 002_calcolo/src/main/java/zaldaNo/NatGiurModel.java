package zaldaNo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.ModelloSet;

/**
 * Modello del campo natura giuridica: la lista dei valori e' letta dal file "nat_giur.txt".
 * */
public class NatGiurModel extends ListModel 
{
	/** modello dichiarazione non inserito */
	private final int MOD_DICH_NON_INSERITO = -1;
	/**
	 * The -1 marker means that no value has been set yet; setModelloDichiarazione replaces it with
	 * "0".
	 */
	private final String NAT_GIUR_NON_INSERITA = new String("-1");
	private final int M740 = 3;
	private final int M750 = 6;
	private final int M760 = 10;
	/** indica quale dichiarazione si sta compilando */
	private int modelloDich;
	private String defaultValue = new String("0");
	/** memorizza il valore effettivo del campo natura giuridica */
	private String indiceReale = null;
	/** lista contenente gli elementi della natura giuridica */
	private Vector listaNatGiur = new Vector();
	
	
	/**
	 * Costruttore.
	 * @param codice codice del campo
	 * @param descrizione descrizione del campo usata nei messaggi di errore
	 */
	public NatGiurModel(String codice,String descrizione)
	{
		//codice,descrizione,lunghezza
		super(codice, descrizione, 2, null);
		modelloDich = MOD_DICH_NON_INSERITO;
		indiceReale = NAT_GIUR_NON_INSERITA;
		// The list is loaded again for each instance, whereas the other list models share one
		// static list.
		listaNatGiur = new ModelloSet().getInformazioniModel("nat_giur.txt");
		caricaLista();
		setDefaultValue(); //seleziona l'elemento di default
	}	
	
	
	private void caricaLista()
	{
		setObjectList(listaNatGiur);
	}
	
	
	/**
	 * Cerca un particolare valore di natura giuridica nella intera lista.
	 * 
	 * @param indiceNaturaGiuridica
	 * @return l'elemento trovato oppure null
	 */
	private Object cercaElemento(String indiceNaturaGiuridica){
		int indice = -1;
		try {
			indice = Integer.parseInt(indiceNaturaGiuridica);
		}catch(NumberFormatException e) {
			return null;
		}
		for(int j = 0; j < getObjectList().size(); j++){
			// Each element is expected to start with a number followed by "-"; an element without
			// a number there makes parseInt throw.
			if (indice == Integer.parseInt(MetodiUtili.getElementAt((String)getObjectList().elementAt(j),0,"-").trim())){
				return getObjectList().elementAt(j);
			}//end if
		}//end for
		return null;
	}
	
	
	/**
	 * Restituisce indiceReale completato con zeri a sinistra fino alla lunghezza del campo.
     * 
     * @see zaldaNo.DocumentModel#getFormattedValue()
	 */
	public String getFormattedValue()
	{
	
		// It pads with leading zeros up to length (2): for example "7" becomes "07" and "44" stays
		// "44"; longer values are not truncated.
		StringBuffer countStr = new StringBuffer(length);
		countStr.append(indiceReale);
		while(countStr.length() < length)
			countStr.insert(0, 0);
		
		return countStr.toString();
	}
   	
	private Vector getObjectList()
	{
		return objects;
	}
	
	
	 //In un modello lista è uguale all'elemento selezionato
	public String getPrintValue()
	{
		return (String)getSelectedItem();
	}//fine getPrintValue
	
public Object getSelectedItem()
	{
		return selectedObject;
	}//fine getSelectedOjbect
	
	/***
	 * @return Restituisce un intero con la lunghezza della lista
	 */ 
	public int getSize(){
		return objects.size();
	}//fine getSize()	
	
	
	public String getValue()
	{
		return indiceReale;
	}

	
	public boolean isDefaultValue(){
		return getValue().trim().equalsIgnoreCase(defaultValue.trim());
	}//fine isDefaultValue

	/***
	 * Seleziona l'elemento corrispondente al valore di default.
	 */
	public void setDefaultValue(){
			// defaultValue "0" is used as a list index here, so the element at position 0 is
			// selected.
			selectedObject = getElementAt(Integer.parseInt(defaultValue));
			indexSelectedObject = objects.indexOf(selectedObject);
	}//fine setDefault 

        
	 
	/**
	 * Ricarica la lista e seleziona l'elemento corrispondente al valore corrente.
	 */
	public void setModelloDichiarazione(int id)
	{
		if(getValue().equals(NAT_GIUR_NON_INSERITA))//Se il valore è -1 si setta a defaultValue (e cioè "0")
			try 
			{
				setValue(defaultValue);
			} 
			catch (ControlloFormaleException e) 
			{
				e.printStackTrace();
			}
		caricaLista();
		// It selects the list element whose leading number equals the current value, or null when
		// there is none.
		setSelectedItem(cercaElemento(getValue()));
	}	
	
	private void setObjectList(Vector objectList) 
	{
		objects = objectList;
	}
	
	
	public void setSelectedItem(Object selectedObject)
	{
		String valoreNatGiurReale = "";
		
			oldValue = getValue();
			this.selectedObject = selectedObject;
			indexSelectedObject = objects.indexOf(this.selectedObject);
			try{
				// The first two characters of the element, trimmed, become the value: "5 - X"
				// gives "5". A non-numeric prefix leaves indiceReale unchanged.
				valoreNatGiurReale = ((String)this.selectedObject).substring(0,2).trim();
				try
				{
					Integer.parseInt(valoreNatGiurReale);
				}
				catch(NumberFormatException numberformatexception)
				{
					throw new ControlloFormaleException("Il campo " + errorDescription + " non e' numerico.");
				}
				indiceReale = valoreNatGiurReale;//se tutto ok assegno il valore alla variabile
			}catch (ControlloFormaleException p) 
			{
				p.printStackTrace();
			}
		
		// The -1, -1 range tells list listeners that the selection changed, not the elements.
		fireContentsChanged(this, -1, -1);
	}//fine setSelectedItem
	
	/**
	 * Imposta la natura giuridica: sono ammessi i valori da 0 a 43 e il valore 50.
	 * 
	 * @param parametro valore della natura giuridica
	 */
	public void setValue(String parametro) throws ControlloFormaleException
	{	
		/* Test che controlla se la variabile <code> parametro </code> in entrata
		 * sia un numero. Se non lo è allora sollevo l'eccezione */
		int id = 0;
		try{
			id = Integer.parseInt(parametro);
		}catch (NumberFormatException e) 
		{
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' numerico.");
		}
		
		//oltre all'intervallo 0-43 si accetta anche il valore 50
		if (! ((id >= 0 && id <= 43) || id == 50)){
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " e' fuori range.");
		}
		
		// il valore 50 viene memorizzato come 44
		if (id == 50){
			// An input of 50 is stored as 44, so the stored value is always between 0 and 44.
			id = 44; 
		}
		
		oldValue = getValue();
			 
			// The list receives the converted index (for example 44 for "50"); setSelectedItem keeps
			// the previous value in oldValue before it changes indiceReale, so listeners are told.
			super.setValue(Integer.toString(id));
		indiceReale = Integer.toString(id);
	}	

}
