package zaldaNo;

/**
	*
	* Titolo: Java components model library
	* Descrizione: Interfccia corrispondente alle liste dei GericoModel. Queste liste contengono i model
	* delle strutture e dei pannelli, contengono gli id, le descrizioni, le lunghezze e i valori 
	* formattati. Ogni model implementa questa interfaccia che ha lo scopo di inglobare il tipo
	* Object; il tipo Object sara' usato all'interno delle liste per le operazioni di base senza
	* conoscere il tipo di oggetto, tranne se e' un FinancialModel o un GericoModel.
 */
public interface GericoModel{
	/*
		*******__________ CAMPI __________*******
	 */
  
	/** Codice che indica l'assenza di un identificativo */
	public final static String NO_CODE = " ";
	
	/*
		*******__________ METODI __________*******
	 */
  
	/**
		* Aggiunge un ascoltatore al Model.
		* @param listener - Ascoltatore del Model.
	 */
	public void addModelListener(ModelListener listener, boolean init);
	/**
		* Restituisce true se il Model ha lo stesso valore e la stessa classe di un
		* altro GericoModel.
		* @return vero se il Model e' uguale.
	 */
	public boolean equals(GericoModel model);
	/**
		* Ritorna l'identificativo del Model.
		* @return Torna l'identificativo del Model in forma String.
	 */
	public String getCode();
	/**
		* Ritorna la descrizione associata al Model.
		* @return Torna la descrizione in forma String.
	 */
	public String getDescription();
	/**
		* Ritorna il valore del Model in forma formattata.
		* Volendo si può sovrascrivere.
		* @return Torna il valore del Model in forma String.
	 */
	public String getFormattedValue();
	/**
		* Ritorna il il valore del Model utilizzabile in fase di stampa
		* @return Torna il valore del Model in forma String.
	 */
	public String getPrintValue();
	/**
		* Ritorna il valore del Model.
		* @return Torna il valore del Model in forma String.
	 */
	public String getValue();
	/**
		* Indica se il Model e' al valore iniziale.
		* @return vero se il Model e' al valore iniziale, falso altrimenti.
	 */
	public boolean isDefaultValue();
	/**
		* Indica se il GericoModel e' del tipo solo scrivibile.
		* @return Se il tipo è solo scrivibile torna vero.
	 */
	public boolean isOnlyWrite();
	/**
	 * The field's maximum or fixed length in characters.
	 */
	public int length();
	/**
		* Rimuove tutti i listener del Model.
	 */
	public void removeAllListeners();
	/**
		* Rimuove un ascoltatore dal Model.
		* @param listener - Ascoltatore del Model.
	 */
	public void removeModelListener(ModelListener listener);
	/**
		* Setta il valore di default del Model.
	 */
	public void setDefaultValue();
	/**
		* Setta il GericoModel in modalita' solo scrivibile.
		* @param onlyWrite - Mette il GericoModel in modalita' solo scrivibile.
	 */
	public void setOnlyWrite(boolean onlyWrite);
	/**
		* Setta il valore del Model a partire da una stringa.
		* @param s - Valore da inserire in forma String.
		* @exception ControlloFormaleException - Eccezione che si verifica in caso di errore di sintassi.
	 */
	public void setValue(String s) throws ControlloFormaleException;
	/**
		* Ritorna il GericoModel in forma di stringa.
		* @return Torna la rappresentazione "string" del GericoModel.
	 */
	public String toString();
}
