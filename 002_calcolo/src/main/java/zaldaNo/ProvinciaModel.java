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
 * Modello della sigla di provincia, validata con le sigle lette dal file "traspro.txt".
 */
public class ProvinciaModel extends DocumentModel 
{
				
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_ERRATO = 1;
	private final short LUNGHEZZA_ERRATA = 2;
	private String defaultValue = "";
	/** lista province inizializzata e piena solo al primo utilizzo della classe*/
	private static Vector listaProvince = new Vector();
	
	/** hash contenente i cluster territoriali (chiave, valore) inizializzata e piena solo al primo utilizzo della classe*/
	private static Hashtable ht_CT = new Hashtable();

	static
	{
		// It runs once per class load: each line is "sigla*cluster". A line with fewer than two
		// tokens throws NoSuchElementException, which stops the class from initialising.
		Vector informazioni = new ModelloSet().getInformazioniModel("traspro.txt");
		// The first entry is always "", so the list offers an empty choice before the real
		// province codes.
		listaProvince.addElement("");
		int size = informazioni.size();
		for(int j = 0; j < size; j++)
		{
			StringTokenizer riga = new StringTokenizer((String)informazioni.elementAt(j), "*");
			
			String sigla = riga.nextToken();//provincia
			String valore = riga.nextToken();//cluster territoriale
			
		    ht_CT.put(sigla, valore);
			listaProvince.addElement(sigla);
		}
	}

	static public String getClusterTerritoriale(String sigla){ 
		try{
			// Only a null sigla reaches the catch and gives "0"; an unknown sigla returns null.
			return (String)ht_CT.get(sigla.toUpperCase());
		}catch(NullPointerException n){
			return "0";
		}
	}	
	
	   
	   
	/**
	 * Costruttore
	 * @param code codice del campo
	 * @param errorDescription stringa descrizione dell'errore
	 * @param length lunghezza
	 */
	   public ProvinciaModel(String code, String errorDescription, int length)
	{
	    super(code, errorDescription, length);
	    setDefaultValue();	


	}
	
	   
	
	/***
	 * Aggiunge degli spazi in fondo fino a raggiungere la lunghezza..
	 */
	public String getFormattedValue(){
		String value = getValue();
        for(int j = value.length(); j < length; j++)
            value = value + " ";
	    return value;
	}//fine getFormattedValue()


/**
 * Restituisce il valore della provincia oppure quello di default.
 * 
 * @return valore della provincia come stringa
 */
	public String getValue(){
		String value = super.getValue();
		if(value.equals(""))
			return String.valueOf(defaultValue);
		return value;
	}
	
	   /**
	    * Restituisce un vettore contenente l'intera lista delle sigle di provincia.
		* listaProvince è inizializzata nell'inizializzatore statico
	    */       	
	public Vector getVettoreProvince()
	{
		return listaProvince;
	}
   
	public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException {
		isValid = CAMPO_CORRETTO;
		// Input that is too long is not inserted, and nothing is thrown here; the error is left in
		// isValid for setValue to read.
		if(getLength() + str.length() > length)
			isValid = LUNGHEZZA_ERRATA;
		else
			try{
				for(int j = 0; j < str.length(); j++){
					char s = str.charAt(j);
					// Only letters, whitespace, apostrophe and hyphen are accepted, and the text
					// is stored in upper case.
					if(!Character.isLetter(s) && !Character.isWhitespace(s) && s != '\'' && s != '-'){
						isValid = CAMPO_ERRATO;
						break;
					}
				}
				if(isValid == CAMPO_CORRETTO){
					checkChanged();
					super.insertString(offs, str.toUpperCase(), a);
	
					// Inserting an empty string does not trigger fireInsertUpdate, so the event is
					// fired here by hand.
					if(str.length() == 0)
						fireModelEvent();
				}
			}
			catch(IndexOutOfBoundsException indexoutofboundsexception) {
				MetodiUtili.logEccezioni(indexoutofboundsexception);
			}
	}
    	
	
	/**
	 *Controlla con la hashtable se la provincia è trovabile tra quelle
	 *mantenute in cache (ovvero quelle riportate nel file traspro.txt)
	 *
	 * @return boolean <code>true</code> se la provincia non è tra quelle note oppure è quella di default
	 */
	public boolean isDefaultValue(){
    // The lookup uses the value exactly as stored, so a code that is not in the table counts as
    // the default.
    if(ht_CT.get(getValue()) == null) return true;
		return getValue().equals(defaultValue);
	}//fine isDefaultValue


	public void setDefaultValue() {
		try{
			super.setValue(String.valueOf(defaultValue));
		}catch(ControlloFormaleException e){
			System.out.println(" ");
			System.out.println("---- Si é verificata una eccezione.");
			System.out.println("---- " + new Date());
			System.out.println("---- " + e.getMessage());
			e.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			System.exit(0);
		}
	}
	
    /**
     * Legge il file "traspro.txt" e aggiunge alla lista province e alla hashtable dei cluster
     * territoriali le sigle lette, ciascuna con il proprio cluster.
     */
    public void setInformazioni(){
	Vector informazioni = new ModelloSet().getInformazioniModel("traspro.txt");
	// Every call appends another "" and all the entries again to the shared static list, so
	// calling it twice creates duplicates.
	listaProvince.addElement("");
	int size = informazioni.size();
	for(int j = 0; j < size; j++)
	{
		StringTokenizer riga = new StringTokenizer((String)informazioni.elementAt(j), "*");
		
		String sigla = riga.nextToken();//provincia
		String valore = riga.nextToken();//cluster territoriale
		
	    ht_CT.put(sigla, valore);
		listaProvince.addElement(sigla);
	}
		
	}    


	/**
	 * Controlla se è valida la provincia inserita. Una provincia è valida se 
	 * si trova tra quelle del file traspro.txt, ovvero qualora la hashtable
	 * (utilizzata come cache) contiene il suo cluster territoriale.
     * @param valore provincia inserita dall'utente
     * @throws ControlloFormaleException
     */
	public void setValue(String valore) throws ControlloFormaleException{
		boolean sigla_in_lista = false;

		// Only the default is compared after trimming; with the empty default, any all-blank input
		// resets the field.
		if(valore.trim().equals(defaultValue))
			setDefaultValue();
		else{
					
			if(ht_CT.get(valore.trim().toUpperCase()) != null)//la provincia inserita si trova nella lista di quelle valide
			{
				sigla_in_lista = true;
			}
			if(sigla_in_lista){
					
					//la sigla della provincia viene trimmata,
					//poi viene posta maiuscola e infine viene settata
					super.setValue(valore.trim().toUpperCase());
			}
			
			else isValid = 1; //la provincia inserita dall'utente non è presente nell'hashtable
		}
		// isValid may still hold a value left over from the last insertString, which is how a
		// length error reaches the caller.
		switch(isValid){
		case CAMPO_ERRATO:
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non é valido.");

		case LUNGHEZZA_ERRATA:
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " ha lunghezza errata.");}
		
	}//fine setValue(String)
    
	
}//final class di ProvinciaModel
