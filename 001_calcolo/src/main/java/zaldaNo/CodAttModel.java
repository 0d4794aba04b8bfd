package zaldaNo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import modelEntity.PosizioneSet;

/**
 * Questa classe fornisce il modello per oggetti 
 * di tipo 'CodAttField'. Un oggeto di questo tipo 
 * e' costituito quindi da un
 * dato di tipo 'stringa' (per il dettaglio vedere 
 * l'interfaccia 'GericoModel').
 * Fornisce un metodo di controllo
 * sulle caratteristiche del dato inserito. Consente di effettuare
 * controlli di correttezza del dato.<br>
 * Questa classe rappresenta il modello che contiene
 * al proprio interno:
 * <ul>
 * <li> il dato vero e proprio di tipo stringa
 * <li> il codice ETLAIC
 * <li> la descrizione del messaggio di errore
 * <li> la lunghezza del dato
 * </ul>
 * Il modello e' atto a gestire un oggetto di tipo <code>JTextComponent</code>
 * ovvero, in definitiva, un <code>AbstractDocument</code> in quanto
 * implementa i metodi insert... e remove...<br>
 *
 * @see GericoModel
 * @see DocumentModel
 */
public class CodAttModel extends DocumentModel {
   // variabile statica di classe contenente il vettore dei codici
   // (tutti in caratteri maiuscoli)
   private static Vector searchVector;
   // indice dell'elemento ritrovato nel vettore
   private int index = 0;
   // variabile d'appoggio per controllo intero campo
   private boolean controllo = false;
   // valore dato
   private static String codice = "";
   // valore dato di questa istanza
   private String valoreCodice = "";
   // HashTable contenente l'associazione codice -> [studio, descrizione]
   private static Hashtable tabellaCodiciNomiDescr = null;
   // vettore contenente le righe con informazioni su i codici
   private static Vector vettoreRigheGRC = null; 
   /**
    * Crea il modello '<i>CodAttModel</i>'.<br>
    *
    * @param code codice 'ETLAIC' che identifica come deve essere trattato
    *             il dato contenuto nel tracciato XML-DCHT
    * @param errorDescription descrizione dell'errore relativo al campo
    */
   public CodAttModel(String code, String errorDescription) {
      // The field length is fixed at 5, the length of an activity code.
      super(code, errorDescription, 5);
      vettoreRigheGRC = new Vector();
      Vector v = new Vector();
      // The static row table is replaced on every new instance, so all instances share the rows
      // from the last construction.
      vettoreRigheGRC = new PosizioneSet().getDocumentiInstallati();
      int max = 0;
      if (vettoreRigheGRC != null)
      	max = vettoreRigheGRC.size();
      // Each row is a String array whose first element is the code, stored upper-cased for
      // case-insensitive prefix search.
      for (int i=0; i < max; i++) {
         // effettua la lettura sulle singole righe
          String [] riga = (String [])vettoreRigheGRC.elementAt(i);
         // nomi nel vettore degli elementi sono tutti uppercase
         v.addElement((new String(riga[0].toString())).toUpperCase());
      }
      // creo l'HashTable per avere l'associazione codice-[studio,descrizione]
      getTabellaCodiciNomiDescr();
      // riempie il vettore iniziale contenente tutti i codici di
      // attivita' tutti in caratteri maiuscoli
      setSearchVector(v);
   }

   /**
    * Controlla se il codice di attivita' e' valido
    *
    * @param codice da controllare
    *
    * @return true - se e' un codice valido
    *         false - se non valido
    */
   public boolean codiceValido(String codice) {
      // Codes shorter than 5 characters are never valid, so partial prefixes that ricerca would
      // accept are refused here.
      if (codice.length() < 5)
         // il codice e' minore di 5 caratteri per cui non puo' essere un
         // codice di attivita'
         return false;
      else return controlloDiRicerca(codice);
   }

   /**
    * Esegue il controllo di ricerca utilizzando un algoritmo di searching
    * (ricerca in un array).<br>
    *
    * @param valore da controllare
    *
    * @return true: se esiste
    *         false: se non esiste
    */
   private boolean controlloDiRicerca(String valore){
   	return ricerca(valore);
   }

   /**
    * Elimina il carattere in posizione index di 'text'
    *
    * @param index posizione
    * @param text testo nel quale va cancellato
    *
    * @return il testo con cancellazione
    */
   public String delete(int index, String text) {
      // An index outside the text makes substring throw, and then an empty string is returned.
      String value = "";   // value che verra' ritornata
      // parti di testo a sinistra e a destra del carattere da
      // eliminare
      String sx = "";
      String dx = "";
      try {
         // parte a sinistra del carattere
            sx = new String(text.substring(0, index));
         // parte a destra del carattere
         dx = new String(text.substring(index + 1, text.length()));
         // unisce le due parti
         value = new String(sx + dx);
      }
      catch (Exception e2) {
         e2.printStackTrace();
      }
      return value;
   }

   /**
    * Restituisce il valore in formato double.<br>
    *
    * @return il valore
    */
   public double doubleValue() {
      // An activity code is not numeric, so it is always 0.0.
      return 0.0;
   }

   /**
    * Cerca e restituisce il codice studio associato al
    * codice in esame.<br>
    * Utilizza 'searchVector' ('setSearchVector')
    * e la tabella dei codici per la ricerca.<br>
    *
    * @return il codice studio (o stringa vuota in caso di assenza)
    */
   public String getCodiceStudio(){
   	String codiceStudio = "";
   	
   	Vector v = new Vector();
    
    Hashtable h = getTabellaCodiciNomiDescr();
     // An empty table leaves v empty, so the result is an empty string.
     if (h.size() == 0) {      
    } else {
        boolean trovato = false;
        for (int i = 0; i < searchVector.size(); i++) {
            // codiceStudio is still empty here, and every string starts with "", so the check
            // passes as soon as the search vector has any element.
            if ((((String)searchVector.elementAt(i)).
                     indexOf(codiceStudio.toUpperCase())) == 0) {                       
                trovato = true;                        
            }
        }        
           
        if (trovato) {
            // get returns null for an unknown code, which the null check below handles.
            v = (Vector)h.get(getValue());
        }
    }
    if (v != null && v.size() > 0) {
        codiceStudio = (String)v.elementAt(0);
    }
    	
   	return codiceStudio;
   }
   
   /**
    * Cerca e restituisce il codice studio associato al
    * codice passato come argomento.<br>
    * Utilizza 'searchVector' ('setSearchVector')
    * e la tabella dei codici per la ricerca.<br>
    *
    * @return il codice studio (o stringa vuota in caso di assenza)
    */
   public static String getCodiceStudio(String codAtt){
   	String codiceStudio = "";

   	Vector v = new Vector();

    // This rebuilds the whole table on every call and relies on the static row table being loaded
    // by a constructor; searchVector must be set too, or the loop throws.
    Hashtable h = getTabellaCodiciNomiDescr();
     if (h.size() == 0) {
    } else {
        boolean trovato = false;
        for (int i = 0; i < searchVector.size(); i++) {
            // The prefix tested is the empty codiceStudio, so this matches the first element and
            // breaks.
            if ((((String)searchVector.elementAt(i)).
                     indexOf(codiceStudio.toUpperCase())) == 0) {
                trovato = true;
                break;
            }
        }
        if (trovato) {
            v = (Vector)h.get(codAtt);
        }
    }
    if (v != null && v.size() > 0) {
        codiceStudio = (String)v.elementAt(0);
    }

   	return codiceStudio;
   }
   
    /**
     * Cerca e restituisce la descrizione associata al 
     * codice in esame.<br>
     *
     * @return la descrizione (o null in caso di assenza)
     */
    public static String getDescrizione() {
        Hashtable h = getTabellaCodiciNomiDescr();

        // This looks up the static codice, which is shared by all instances and holds the value
        // from the last setValue.
        Vector v = (Vector) h.get(codice);
        if (v != null && v.size() > 0) {
            // The element at index 1 is the description; index 0 is the studio code.
            return ((String) v.elementAt(1)).trim();
		}
        return null;
    }

    /**
     * Cerca e restituisce la descrizione associata al
     * codice passato come argomento
     *
     * @return la descrizione (o null in caso di assenza)
     */
    public static String getDescrizione(String codice_in) {
        Hashtable h = getTabellaCodiciNomiDescr();
        Vector v = (Vector) h.get(codice_in);
        if (v != null && v.size() > 0) {
            return ((String) v.elementAt(1)).trim();
		}
        return null;
    }   
    
	/**
    * Restituisce il valore in formato stringa, da utilizzare su stampe,
    * etc.
    *
    * @return il valore in formato stringa
    */
   public String getFormattedValue() {
      // This returns the code of this instance.
      return  valoreCodice;
   }

   /**
    * Restituisce il valore di index
    *
    * @return index
    */
   public int getIndex() {
      return index;
   }

   /**
    * Restituisce lo 'searchVector'
    *
    * @return lo 'searchVector'
    */
   public Vector getSearchVector() {
      return searchVector;
   }

   /**
    * Restituisce la tabella di associazoine codice/[studio,descrizione]
    * utilizzando a tal proposito la tabella <code>vettoreRigheGRC</code>
    * 
    * @return tabellaCodiciNomiDescr
    */
   public static Hashtable getTabellaCodiciNomiDescr()
   {
    // A new table is built on every call, and a later duplicate code in the rows overwrites an
    // earlier one.
    tabellaCodiciNomiDescr = new Hashtable();
   		int max = 0;
	      if (vettoreRigheGRC != null)
	      	max = vettoreRigheGRC.size();
		  
		  for (int i=0; i < max; i++) {
            // Each row must have at least 3 elements, code, description and studio, or the array
            // access throws.
            String [] riga = (String [])vettoreRigheGRC.elementAt(i);
            String codice = riga[0];
            String descrizione = riga[1];
            String studio = riga[2];            
            // The stored order is studio first and description second, as read by getCodiceStudio
            // and getDescrizione.
            Vector v = new Vector(2);            
            v.addElement(studio);
            v.addElement(descrizione);
            tabellaCodiciNomiDescr.put(codice, v);
        } 
   
    return tabellaCodiciNomiDescr; 	
   }
   
   /**
    * Restituisce il codice di attivita'
    *
    * @return codice
    */
   public String getValue() {      
      return valoreCodice;
   }

   /**
    * Invocata dalla model superclass 'PlainDocument' quando
    * avviene un'operazione di inserzione
    */
   public void insertString(int offs, String word, AttributeSet a) {
      // A null or empty insert is ignored, so no removal notification is sent here.
      if ((word == null) || (word.length() == 0))
         return;
      // Input longer than one character replaces the whole content, without the search check.
      if (word.length() > 1) { // e' un incolla
         // sostituisce l'intero testo
         try {
         super.remove(0, this.getLength());
         super.insertString(0, word.toUpperCase(), a);
         return;
       }
       catch (Exception e) {
		   e.printStackTrace();
       }
      }
	      char valore = ' ';
    		String codiceValore = null;
          // anche la word va prima resa tutta in caratteri uppercase
          String carattere = word.toUpperCase();
          String inizio = null;
          String fine = null;
          try {
         	// The text before and after the insertion point is read so the complete resulting text
         	// can be checked.
         	inizio = offs == 0 ? null : getText(0, offs); // acquisisce quello a sinistra del punto di inserimento
         	fine = offs == getLength() ? null : getText(offs, getLength() - offs); // acquisisce quello a destra del punto di inserimento
         // compone il testo risultante dall'inserimento per verificarlo
         	String testo = (inizio != null) ? new String(inizio + carattere) : carattere;
         	testo = (fine != null) ? new String(testo + fine) : testo;
         	// A character is accepted only if the resulting text is still a prefix of some known
         	// code, so the field can only grow along valid codes.
         	if (controlloDiRicerca(testo)) {
					super.insertString(offs, word.toUpperCase(), a); // inserisce il carattere
         	}	
       } 
       catch (BadLocationException e1) {
       	e1.printStackTrace();
       }  
   }

   /**
    * Indica se il valore impostato e' quello di default.<br>
    * 
    */
   public boolean isDefaultValue() {// non ci interessa
      // This always returns false, so the field is never treated as holding its default.
      return false;
   }

   /**
    * Restituisce la lunghezza
    *
    * @return la lunghezza
    */
   public int length() {
      // This is fixed at 5, matching the length given to the superclass.
      return 5;
   }

   /**
    * Metodo per ricercare un dato nel vettore dei codici
    *
    * @param attivita' da ricercare
    *
    * @return true - se trovato. Imposta pure 'index' con il valore
    * dell'indice che ha valore con successo
    *         false - se non e' stato trovato
    */
   private boolean ricerca(String attivita) {
   	// vettore dei codici non ancora inizializzato
   	if (getSearchVector() == null)
   		return false;
   	
       int lunCampo = 0;
       int linea = 0; 
       
       // The length is measured after trimming, but the search uses the untrimmed text.
       lunCampo = attivita.trim().length();
       if (lunCampo > 5)
           return false;
       
       boolean present = false;
       for (int i = 0; i < getSearchVector().size(); i++) {
          // Each code is cut to the input length and checked for a prefix match, so codes shorter
          // than the input make substring throw.
          if (((String)getSearchVector().elementAt(i)).substring(0,lunCampo).
              toUpperCase().indexOf(attivita.toUpperCase()) == 0) {
            present = true;
            // memorizza l'indice dell'elemento trovato
				setIndex(i); 
    			break;
         }
       }
       return present;
   }   
      
   /**
    * Stabilisce il valore di default
    * 
    */
   public void setDefaultValue() {
       // e' previsto da 'GericoModel'
   }

   /**
    * Assegna 'index'
    *
    * @param index
    */
   private void setIndex(int index) {
      this.index = index;
   }

   /**
    * Assegna 'searchVector'
    *
    * @param searchVector
    */
   public void setSearchVector(Vector searchVector) {
      this.searchVector = searchVector;
   }

   /**
    * Inserisce il testo passato, in caratteri maiuscoli,
    * all'inizio del documento
    */
   public void setText(String rs2) {
      // setText inserts at offset 0 and does not clear the field, but text longer than one
      // character replaces the content inside insertString.
      insertString(0, rs2.toUpperCase(), null);
   }

   /**
    * Imposta il valore
    * Invoca se stessa con <i>check : true</i>.<br>
    *
    * @param value il valore
    * @throws ControlloFormaleException
    */
   public void setValue(String value) throws ControlloFormaleException {
      setValue(value, true);
   }

   /**
    * Imposta il valore controllando il dato con operatore di ricerca
    * sulla tabella quando parametro <i>check = true</i>.<br>
    *
    * @param value il valore
    * @param check se il controllo e' da effettuare
    * @throws ControlloFormaleException
    */
   public void setValue(String value, boolean check) throws ControlloFormaleException {
      // The value must be exactly 5 characters, with no trimming.
      if (value.length() != 5)
          throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' valido.");

      // With check false, unknown codes are accepted, though ricerca still runs and may update
      // index.
      if (!ricerca(value.toUpperCase()) && check)
      	throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' valido.");
      // This sets the static code shared by all instances before updating the document text.
      codice = value.toUpperCase();
      valoreCodice = codice;
      setText(value.toUpperCase());
   }
}
