package zaldaNo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import modelEntity.PosizioneSet;

/**
 * Classe che serve da Model per una domanda di tipo CodAtt.
 * 
 *
 **/

public class CodAttModel extends zaldaNo.DocumentModel {
	/**
	 * searchVector, codice and the tables are static, so every CodAttModel instance shares them;
	 * the last constructor run and the last setValue call decide what all instances see.
	 */
	private static Vector searchVector;
	private int index = 0;
	private boolean controllo = false;
	/**
	 * in codice e' presente l'ultimo codice a 5 cifre inserito nella text
	 */
	public static String codice = "";
    /**
	 * Tabella che a ogni codice diAttivita' a 5 cifre
	 * associa un vettore in cui c'e' in pos 0 il codice dello studio
	 * e in pos 1 la descrizione del codice.
	 */
    private static Hashtable tabellaCodiciNomiDescr = null;
	private static Vector vettoreRigheGRC = null;
	
	
	public CodAttModel(String codice, String descrizione)
	{
		//la lunghezza del codDiAttivita' e' 5
		super(codice, descrizione,5);
		// Each row of the installed documents is a String array whose element 0 is the activity
		// code; the codes are upper-cased so they match the upper-cased input in ricerca.
		vettoreRigheGRC = new Vector();
		new Vector();
		vettoreRigheGRC = new PosizioneSet().getDocumentiInstallati();
		Vector itemVector = new Vector();
		int numRighe = 0;
		if (vettoreRigheGRC != null) {
			numRighe = vettoreRigheGRC.size();
		}
		for (int i = 0; i < numRighe; i++) {
			String[] rigaDati = (String[])vettoreRigheGRC.elementAt(i);
			itemVector.addElement(new String(rigaDati[0].toString()).toUpperCase());
		}
		// This rebuilds the shared lookup table from the rows just loaded, and it must come after
		// vettoreRigheGRC is assigned.
		tabellaCodiciNomiDescr = getTabellaCodiciNomiDescr();
		setSearchVector(itemVector);
	}

	/**
	 * Costruisce un oggetto di tipo <code>CodAtt</code> in base alla
	 * codifica e alla descrizione ricevute come argomento e della
	 * lunghezza passata per parametro.
	 *
	 * @param codice codice che identifica il modello.
	 * @param descrizione descrizione dell'errore.
	 * @param lung lunghezza del modello
	 */
	public CodAttModel(String codice, String descrizione, int lung)
	{
		// This constructor does not load searchVector; until the other constructor has run,
		// ricerca returns false and every input is rejected.
		super(codice, descrizione, lung);
	}
	public boolean codiceValido(String test){
		// Only complete codes of at least 5 characters can be valid; shorter strings are rejected
		// even if they are a prefix of a known code.
		if (test.length() < 5)
			return false;
		else{
			return controlloDiRicerca(test);
		}
	}
	
	/**
	 * Verifica se la stringa passata corrisponde all'inizio di un codice noto.
	 */
	public boolean controlloDiRicerca(String test){
		return ricerca(test);
	}
	/**
	 * Cancella un carattere dalla stringa.
	 *
	 * @param pos posizione del carattere da eliminare.
	 * @param stringa stringa in input.
	 * @return una stringa con il carattere eliminato.
	 */
	public String delete(int pos, String stringa)
	{
		String primaParte= "";
		String secondaParte= "";
		String nuovaStringa= "";
		try
		{
			// With pos out of range the exception is printed and "" is returned, e.g. delete(9,
			// "ABC") gives "".
			primaParte= stringa.substring(0, pos);
			secondaParte= stringa.substring(pos+1, stringa.length());
			nuovaStringa= primaParte+secondaParte;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return new String(nuovaStringa);
	}

	/**
	 * Restituisce il valore real-time dell'oggetto come un double.
	 *
	 * @return il valore 0 come double.
	 */
	public double doubleValue()
	{
		return 0;
	}

	/**
	 * Cerca nella tabella tabellaCodiciNomiDescr il codice di attivita'
	 * corrente e restituisce il codice dello studio corrispondente
	 * (posizione 0 del vettore associato).
	 */
	public String getCodiceStudio(){
		String codStudio = "";
		Vector vectCodiceAttNomiDescrCorrisp = new Vector();
		Hashtable tabellaCodNomiDescr = getTabellaCodiciNomiDescr();
		// codStudio is still "" here, so the prefix test matches whenever searchVector is not
		// empty; the lookup then uses the current value as the key.
		if (tabellaCodNomiDescr.size() != 0){
			boolean trovato = false;
			for (int i=0; i< searchVector.size(); i++){	
				if(((String)(searchVector.elementAt(i))).indexOf(codStudio.toUpperCase())==0){
					trovato = true;	
				}
			}
			if (trovato)
				vectCodiceAttNomiDescrCorrisp = (Vector)tabellaCodNomiDescr.get(getValue());
		}
		if (vectCodiceAttNomiDescrCorrisp != null && vectCodiceAttNomiDescrCorrisp.size() > 0){
			codStudio = (String) vectCodiceAttNomiDescrCorrisp.elementAt(0);
		}
		return codStudio;
	}

	/**
	 * Cerca nella tabella tabellaCodiciNomiDescr un codice diAttivita' 
	 * e restituisce il corrispondente codice dello studio.
	 * 
	 * @param codiceAtt codice di attivita' da cercare.
	 */
	public static String getCodiceStudio(String codiceAtt){
		String codStudio = "";
		Vector vectCodiceAttNomiDescrCorrisp = new Vector();
		Hashtable tabellaCodNomiDescr = getTabellaCodiciNomiDescr();
		if (tabellaCodNomiDescr.size() != 0){
			boolean trovato = false;
			for (int i=0; i< searchVector.size(); i++){	
				if(((String)(searchVector.elementAt(i))).indexOf(codStudio.toUpperCase())==0){
					trovato = true;	
					break;
				}
			}
			if (trovato)
				vectCodiceAttNomiDescrCorrisp = (Vector)tabellaCodNomiDescr.get(codiceAtt);
		}
		if (vectCodiceAttNomiDescrCorrisp != null && vectCodiceAttNomiDescrCorrisp.size() > 0){
			codStudio = (String) vectCodiceAttNomiDescrCorrisp.elementAt(0);
		}
		return codStudio;
	}

	/**
	 * Restituisce la descrizione
	 */
	public static String getDescrizione(){
		// The lookup uses the static codice, the last code set through setValue on any instance.
		Vector vettoreNomiEDescri = (Vector) getTabellaCodiciNomiDescr().get(codice);
		if (vettoreNomiEDescri != null && vettoreNomiEDescri.size() > 0)
			return ((String)vettoreNomiEDescri.elementAt(1)).trim();
		else
			return null;
	}


	/**
	 * Restituisce la descrizione
	 */
	public static String getDescrizione(String cod){
		Vector vettoreNomiEDescri = (Vector) getTabellaCodiciNomiDescr().get(cod);
		if (vettoreNomiEDescri != null && vettoreNomiEDescri.size() > 0)
			return ((String)vettoreNomiEDescri.elementAt(1)).trim();
		else
			return null;
	}

	/**
	 * Restituisce la rappresentazione grafica del modello, cioe' l'ultimo
	 * codice di attivita' inserito.
	 */
	public String getFormattedValue()
	{
		return codice;
	}

	/**
	 * Restituisce il valore dell'indice corrente del modello.
	 *
	 * @return il valore intero corrispondente all'indice.
	 */
	public int getIndex()
	{
		return index;
	}

	/**
	 * @return Returns the searchVector.
	 */
	public Vector getSearchVector() {
		return searchVector;
	}

	/**
	 * Costruisce la tabella che mette in relazione i codici di attivita'
	 * con il codice dello studio e la descrizione, a partire dalle righe
	 * dei documenti installati.
	 */
	public static Hashtable getTabellaCodiciNomiDescr() {
		// The table is rebuilt from vettoreRigheGRC on every call, so frequent callers pay a full
		// pass over the rows.
		tabellaCodiciNomiDescr = new Hashtable();
		int numRighe = 0;
		if (vettoreRigheGRC != null) {
			numRighe = vettoreRigheGRC.size();
		}
		for (int i = 0; i < numRighe; i++) {
			// ogni riga e' un array: codice attivita', descrizione, codice studio
			String[] rigaDati = (String[])vettoreRigheGRC.elementAt(i);
			String codiceAtt = rigaDati[0];
			String descrizioneAtt = rigaDati[1];
			String codiceStudio = rigaDati[2];
			Vector vectNomiEDescrizioni = new Vector(2);
			vectNomiEDescrizioni.addElement(codiceStudio);	
			vectNomiEDescrizioni.addElement(descrizioneAtt);	
			// Duplicate activity codes keep the last row read.
			tabellaCodiciNomiDescr.put(codiceAtt, vectNomiEDescrizioni);
		}
		return tabellaCodiciNomiDescr;
	}

	/**
	 * Restituisce il valore del modello, cioe' l'ultimo codice inserito.
	 *
	 * @return il codice di attivita'.
	 */
	public String getValue()
	{
		return codice;
	}

	/**
	 * Metodo di inserimento del testo nel documento. Questo metodo, 'ridefinendo'
	 * quello della superclasse (DocumentModel), serve per poter ricevere non solo
	 * il testo da inserire, ma anche l'indice aggiornato dell'oggetto.
	 *
	 * @param offs offset definito dalle coordinate del mouse.
	 * @param testo testo da inserire nel documento.
	 * @param attributi i relativi attributi.
	 */
	public void insertString(int offs, String testo, AttributeSet attributi)
	{
		// Se il testo e' vuoto, ritorna subito
		if (testo==null || testo.length()==0)
			return;

		// Text longer than one character, such as a paste or setText, replaces the whole content
		// without the prefix check; if that fails, the code falls through to the per-character
		// path.
		if (testo.length() > 1) {
			try
			{
					super.remove(0, getLength());
					super.insertString(0, testo.toUpperCase(), attributi);
					return;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		String primaParte= null;
		String secondaParte= null;
		String textComp= null;
		String comboCompParte= null;

		// Mette in maiuscolo il testo dell'attuale carattere 
		String carattere= testo.toUpperCase();
		try
		{
			// Se l'offset e' 0 (primo carattere a sinistra) la prima parte e'
			// nulla, altrimenti prende tutto cio' che precede quell'offset
			// (il nuovo carattere)
			primaParte= (offs == 0)? null: getText(0, offs);

			// Se l'offset e' uguale al numero di caratteri esistenti nel buffer
			// (siamo a destra) la seconda parte e' nulla, altrimenti prende
			// tutto cio' che c'e' dall'offset in poi
			secondaParte= (offs == getLength())? null: getText(offs, getLength()-offs);

			// Se ci sono altri caratteri prima del nuovo inserito, li mette in
			// maiuscolo
			textComp= (primaParte == null)? carattere: primaParte+carattere;

			// Se ci sono altri caratteri dopo quello nuovo, li mette in maiusco-
			// lo pure questi
			comboCompParte= (secondaParte == null)? textComp: textComp+secondaParte;

			// Inserisce solo se il testo risultante corrisponde a un codice noto
			if (controlloDiRicerca(comboCompParte)) {
				// Single characters are inserted only when the resulting whole text is still a
				// prefix of a known code, so typing is limited to valid codes as it goes.
				super.insertString(offs, testo.toUpperCase(), attributi);
			}

		}
		catch (BadLocationException bloc)
		{
			bloc.printStackTrace();
		}
	}

	/**
	 * Restituisce il flag a false.
	 */
	public boolean isDefaultValue()
	{
		return false;
	}

	/**
	 * Restituisce la lunghezza del valore del modello.
	 *
	 * @return la lunghezza del modello (5).
	 */
	public int length()
	{
		return 5;
	}

	/**
	 * Cerca se il valore test e' l'inizio di uno dei valori di
	 * searchVector, che e' l'insieme dei possibili codici di attivita'.
	 * 
	 * @param test valore da cercare.
	 * @return true se trovato (e ne imposta l'indice), altrimenti false
	 */
	private boolean ricerca(String test) {
		// se non viene ancora passato il vettore di stringhe in cui cercare
		if (getSearchVector() == null) return false;

		boolean trovato = false;
		// il codice non puo' superare le 5 cifre
		int lunghezza = test.trim().length();
		// Trimming is used only for the length; for example "AB " counts as 2, the first 2
		// characters of each code are compared to "AB ", and the search fails.
		if(lunghezza > 5){
			return trovato;
		}
			for (int i=0; i< getSearchVector().size(); i++){
				// Every entry must have at least lunghezza characters, or substring throws
				// StringIndexOutOfBoundsException.
				String subst = ((String)(getSearchVector().elementAt(i))).substring(0, lunghezza).toUpperCase();
				int pos = subst.indexOf(test.toUpperCase());
				if (pos == 0){
					// The index of the first match in searchVector order is kept, so with several
					// matches on a prefix only the earliest counts.
					setIndex(i);
					return true;
				}
			}
			return trovato;
	}

	/**
	 * Non fa nulla: il modello non ha un valore di default.
	 */
	public void setDefaultValue()
	{
	}

	/**
	 * Metodo di impostazione dell'indice dell'attuale elemento.
	 *
	 * @param nuovoIndice nuovo indice dell'oggetto.
	 */
	public void setIndex(int nuovoIndice)
	{
		index= nuovoIndice;
	}

	/**
	 * @param searchVector The searchVector to set.
	 */
	public void setSearchVector(Vector searchVector) {
		CodAttModel.searchVector = searchVector;
	}

	/**
	 * Metodo di impostazione del valore dell'oggetto, passato come argomento,
	 * dopo aver trasformato la stessa in maiuscolo. Questo metodo 'ridefinisce'
	 * quello della superclasse (DocumentModel).
	 *
	 * @param value stringa di caratteri nuova.
	 */
	public void setText(String value)
	{
		insertString(0, value.toUpperCase(), null);
	}

	/**
	 * @param value
	 * @throws ControlloFormaleException
	 */
	public void setValue(String value) throws ControlloFormaleException
	{
		// Only exactly 5 characters are accepted; a null value throws NullPointerException.
		if (value.length()== 5)
		{
			// Se il valore in ingresso e' uguale quello di non specificato
			// il testo va settato a stringa vuota
			if (value.equalsIgnoreCase("00000")){
				// "00000" means unspecified: the code keeps "00000" while the text is cleared.
				codice = value.toUpperCase();
				try
				{
					super.remove(0, getLength());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				setText("");
			}else{
				if (ricerca(value.toUpperCase())) {
					codice = value.toUpperCase();
					setText(value.toUpperCase());
				} else
					throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' valido.");
			}
		}
		else
			throw new ControlloFormaleException("Il campo " +  MetodiUtili.controllaCodice(code, errorDescription) + " non e' valido.");
	}
	
	

}
