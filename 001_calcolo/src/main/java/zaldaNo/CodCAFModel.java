package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;

/**
 * Questa classe fornisce il modello per oggetti
 * di tipo <code>CodCAFField</code>
 * Un oggeto di questo tipo e' costituito quindi da un
 * dato di tipo 'stringa' (per il dettaglio vedere
 * l'interfaccia 'GericoModel').<br>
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
 * Il codice puo' essere un codice fiscale di 16 caratteri
 * alfanumerici oppure un codice numerico di al massimo 11 cifre.
 *
 * @see GericoModel
 * @see DocumentModel
 * @see CodCAFField
 */
public class CodCAFModel extends CodFiscModel {
  // valore
  private String codice = "";
  // indica comportamento omocodia
  private boolean omoCodice;
  // indica se il valore di omocodia e' stato impostato (una volta
  // sola da parte del programmatore)
  private boolean omoCodiceImpostato;
    /**
    * Crea il modello '<i>CodCAFModel</i>'.<br>
    *
    * @param code codice 'ETLAIC' che identifica come deve essere trattato
    *             il dato contenuto nel tracciato XML-DCHT
    * @param errorDescription descrizione dell'errore relativo al campo
    * @param length lunghezza del campo fisico
    * @param testaPagina true se e' in una stampa in cui e' usato il bordo
    */
   public CodCAFModel(String code,
                       String errorDescription,
                       short length,
                       boolean testaPagina) {
      // Construction and validity checks are done by CodFiscModel.
      super(code, errorDescription, length, testaPagina);
   }
  /**
    * Crea il modello '<i>CodCAFModel</i>'.<br>
    *
    * @param code codice 'ETLAIC' che identifica come deve essere trattato
    *             il dato contenuto nel tracciato XML-DCHT
    * @param errorDescription descrizione dell'errore relativo al campo
    * @param omoCodice serve per alterare il comportamento in caso di
    *                  omocodia (titolare per T=true, sostituto per S=false)
    */
   public CodCAFModel(String code,
                       String errorDescription,
                       boolean omoCodice) {
      super(code, errorDescription, omoCodice);
   }
	/**
    * Controllo posizionale generico e complesso
    *
   * @param index l'indice da controllare
    * @param rs2 la stringa da controllare
    * @return true se la stringa e' corretta, false altrimenti
    */
   public boolean controlloPosizionale(int index, String rs2) {
  		// carattere corrente all'interno della stringa rs2
      String gruppo = "";
      // The length limit depends on the mode, 16 for a tax code and 11 for a numeric code.
      int len = rs2.length();
      if (isCodFisc()) {
      	if (len > 16) return false;   
      } else {
         if (len > 11) return false;
      }
      boolean ritorno = true;
      if (this.isCodFisc()) {
         for (int i=1; i<=len; i++) { // indice di slices
				gruppo = rs2.substring(i-1,i);
				index = i;
				// In the 16 character tax code form, positions 1 to 6 and 9 are letters and 12 is
				// a letter or digit; positions are 1-based.
				if (index <= 6 || (index == 9 || index == 12)) {
            // primi 6 caratteri e 9 simo 12
					if (index == 12) { // carattere alfanumerico
					   // controllo posizionale ed effettivo
      	      	if (!lettere_numeri(gruppo)) return false;   // alfanumerico
      	      } else { // lettere
      	      	if (!lettere(gruppo)) return false;   // alfabetico
      	      }
         	} else if (index == 7 || index == 8 || index == 10 ||
         				  index == 11 || index == 13 ||
                           index == 14 || index == 15) {
               // Positions 13, 14 and 15 allow a letter or digit, while 7, 8, 10 and 11 must be
               // digits.
               if (index == 13 || (index == 14 || index == 15)) {
						// carattere alfanumerico
                  if (!lettere_numeri(gruppo)) return false;
            	}
            	else if (!numeri(gruppo)) return false;   // carattere numerico
         	}
      	}
         // controllo del sedicesimo carattere
         if (ritorno && len == 16) {
    			 // The 16th character is checked only when the full length is present, and it may
    			 // be a letter or digit.
    			 ritorno = lettere_numeri(rs2.substring(15, 16));
         }   
      } else {
      // In numeric mode every character must be a digit, for example "12345678901" passes and
      // "1234A" fails.
      for (int i = 1; i<=len; i++) { // indice di slices
	         index = i;
	         if (!numeri(rs2.substring(i-1,i))) return false;                  
	      }	
      }      
      return ritorno;
   }
  
   /**
    * Inserisce una stringa nella posizione corrente
    * del dato, dopo averla resa 'upper case'.<br>
    * L'imposizione effettiva del dato in memoria avviene
    * invocando il metodo corrispondente della superclasse.
    */
   public void insertString(int posInsert, String stringa, AttributeSet attributeSet) {
      // The text is upper-cased before CodFiscModel applies its own checks.
      super.insertString(posInsert, stringa.toUpperCase(), attributeSet);
   }


  /**
    * Imposta il valore controllando il dato e restituisce una
    * eccezione
    * qualora non sia valido
    *
    * @param value il valore
    * @throws ControlloFormaleException
    */
   public void setValue(String value) throws ControlloFormaleException {
      // The old text is cleared first so the new value replaces it instead of being added to it.
      removeAllText();
      insertString(0, value.trim(), null);
      // A value that fails the positional check raises an exception, whatever its length.
      if (!controlloPosizionale(0, value.trim()))
            throw new ControlloFormaleException("Il codice impostato non e'"+
            									" un "+
                                             MetodiUtili.controllaCodice(code,
                                             												errorDescription) +
                                             	" valido");
      // Values over 16 characters, counted before trimming, are always rejected, but only after
      // they have already been inserted.
      if (value.length() > 16)
         throw new ControlloFormaleException("Il codice impostato non e'"+
         									" un "+
                                             MetodiUtili.controllaCodice(code,
                                             												errorDescription) +
                                             	" valido");
   }
}
