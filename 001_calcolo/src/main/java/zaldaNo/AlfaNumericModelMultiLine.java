package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Questa classe fornisce il modello per gli oggetti
 * 'AlfaNumericFieldMultiLine' (vedi esempio dopo la descrizione
 * di AlfaNumericField) . Un oggetto di questo tipo e' costituito 
 * quindi da un
 * dato di tipo alfanumerico. Fornisce un metodo di controllo
 * sulle caratteristiche del dato inserito. Consente di effettuare
 * controlli di correttezza del dato.<br>
 * Esempio di utilizzo di AlfaNumericFieldMultiLine:
 * <pre>
 * <code>
 *        EtichettaTitolare etTitolare = new EtichettaTitolare();
 *        AlfaNumericModelMultiLine amTitolare = new AlfaNumericModelMultiLine(etTitolare.getCodice(),
 *                                                         	etTitolare.getDescrizione(),
 *                                                         	48);
 *   		try {
 *  			amTitolare.setValue("Testo iniziale");  // Valore iniziale
 *  	    } catch (ControlloFormaleException cfe) {
 *               // qui si potrebbe intercettare l'errore
 *          }
 *          AlfaNumericFieldMultiLine anfmlTitolare = new AlfaNumericFieldMultiLine(amTitolare);
 *  		anfmlTitolare.setColumns(30);	//setColumns di JTextField e' stato ridefinito e si riferisce
 *  										//al numero di righe mostrate
 *          anfmlTitolare.setAlignmentX(Component.LEFT_ALIGNMENT);
 *  		anfmlTitolare.setToolTipText(etTitolare.getDescrizione());
 *  		anfmlTitolare.setBorder(BordoStatoFlusso.getBordoInterno());
 *  		anfmlTitolare.setFont(font10n);
 *  		anfmlTitolare.setForeground(BordoStatoFlusso.coloreSbloccato);
 * </code>
 * </pre>
 *
 * @see AlfaNumericFieldMultiLine
 * @see AlfaNumericArea
 * @see DocumentModel
 */
public class AlfaNumericModelMultiLine extends DocumentModel {
   // valore di default impostato in caso di inizializzazione o di cancellazione
   private String defaultValue = "";
   // indica che il dato e' stato impostato correttamente
   private final short CAMPO_CORRETTO = 0;
   // indica che il dato e' errato
   private final short CAMPO_ERRATO = 1;
   // indica che il dato non e' stato impostato in quanto la
   // sua lunghezza supera quella massima
   private final short LUNGHEZZA_ERRATA = 2;

   /**
    * Costruttore di AlfaNumericModelMultiLine.<br>
    *
    * @param code codice 'ETLAIC' che identifica come deve essere trattato
    *             il dato contenuto nel tracciato XML-DCHT
    * @param errorDescription descrizione dell'errore relativo al campo
    * @param length lunghezza del campo contenente il dato
    */
   public AlfaNumericModelMultiLine(String code, String errorDescription, int length) {
      // The superclass constructor runs first, so setDefaultValue can rely on the field length and
      // the document already being set up.
      super(code,errorDescription, length);   // invoca il costruttore del padre
      // imposta il valore di default
      setDefaultValue();
   }

   /**
    * Restituisce il valore in formato stringa, da utilizzare su stampe,
    * etc.<br>
    * 
    * @return il valore in formato stringa
    */
   public String getFormattedValue() {
      /*
       * Si allinea il valore con blank fino alla
       * lunghezza del campo prima della stampa.
       */
      String value = this.getValue();
      // Pads with spaces up to the field length, for example 3 characters in a field of length 5
      // gains 2 trailing blanks; longer values are returned unchanged.
      for (int i=value.length(); i<this.length; i++)
         value = value + " ";
      return value;
   }

   /**
    * Restituisce il valore.<br>
    * 
    * @return il valore
    */
   public String getValue() {
      /*
       * La restituzione del valore di default viene
       * fatta solo se il valore e' non impostato.
       */
      String value = super.getValue();
      // An empty stored value is reported as the default value.
      if (value.equals(""))
         return defaultValue;
      return value;
   }

   /**
    * Inserisce un carattere nella posizione corrente
    * del dato.<br>
    * La semantica e' la stessa utilizzata per la classe 
    * alla quale il metodo appartiene.<br>
    * Inoltre, contrariamente al corrispondente metodo di
    * AlfaNumericModel, L'IMPOSIZIONE DEL CANDATO CONTENENTE
    * IL CODICE DI RETURN NON VIENE AVALLATA.
    * Qualora il carattere sia quello di return
    * il metodo ritorna senza effettuare 
    * alcuna operazione.<br>
    * L'imposizione effettiva del dato in memoria avviene
    * invocando il metodo corrispondente della superclasse.<br>
    *
    * @see AlfaNumericModel#insertString(int, String, AttributeSet)
    * @see javax.swing.text.AbstractDocument#insertString(int,
    * 														 String,
    * 														 AttributeSet)
    */
   public void insertString(int offset,
                           String text,
                           AttributeSet attributeSet)
                              throws BadLocationException {
      // The length check comes before the newline check, so oversized text sets LUNGHEZZA_ERRATA
      // even if it contains a newline.
      if ((this.getLength() + text.length()) <= this.length) {   // controllo di lunghezza
         // controlla che l'argomento text sia diverso dal carattere di
         // return
         byte[] bArgValue = text.getBytes(); // vettore di byte
         // The text is checked in the platform default encoding; any byte equal to 10 (line feed)
         // rejects the whole insert silently, so pasted multi-line text is dropped entirely, not
         // just trimmed.
         for (int i = 0; i < bArgValue.length; i++) {
            if ((new Byte(bArgValue[i]).toString()).equals("10"))
               // il carattere passato e' il codice di ritorno
            return;   // ritorna senza fare niente
         }
         // This is reached only for text with no line feed byte, so the change check and
         // notification never run for rejected text.
         checkChanged();   // controlla se il valore impostato e' diverso da quello preesistente
         super.insertString(offset, text, attributeSet);
         // An empty insert is treated as a removal, so listeners are notified here.
         if (text.length() == 0)   // e' stato eseguito un remove
            fireModelEvent();
      }
      else   // lunghezza errata
         isValid = LUNGHEZZA_ERRATA;
   }

   /**
    * Indica se il valore impostato e' quello di default.<br>
    * 
    */
   public boolean isDefaultValue() {
      // Because getValue maps an empty value to the default, an empty field always counts as
      // default.
      return this.getValue().equals(defaultValue);
   }

   /**
    * Imposta il valore di default nel dato.<br>
    * Il dato in memoria e' inizializzato al valore di default.<br>
    * 
    * @see DocumentModel#setDefaultValue()
    */
   public void setDefaultValue() {
      // Any ControlloFormaleException from the superclass is ignored, and the flag is then forced
      // to correct.
      try {
         super.setValue(defaultValue);   // invoca il metodo della superclasse
      }
      catch (ControlloFormaleException cfe) {
      }
      // imposta l'indicatore di validita'
      isValid = CAMPO_CORRETTO;
   }

   /**
    * Imposta il valore del dato in memoria.<br>
    * Il dato viene poi spedito alla superclasse 
    * per l'impostazione effettiva nel campo corrente.<br>
    * 
    * @param value dato da impostare
    * @throws ControlloFormaleException
    */
   public void setValue(String value) throws ControlloFormaleException {
      // elimina eventuali spazi in testa e coda
      String val = value.trim();
      // richiama il metodo setValue() ereditato dalla superclasse
      super.setValue(val);
      // verifica la validita' del valore impostato
      switch (isValid) {
         // isValid is set by the superclass setValue or by insertString, and an error flag raises
         // an exception with the field name.
         case CAMPO_ERRATO:   // campo errato
            throw new ControlloFormaleException("Il campo " +
                                             MetodiUtili.controllaCodice(code,
                                             									errorDescription) +
                                             	" e' errato.");
         case LUNGHEZZA_ERRATA:   // lunghezza errata
            throw new ControlloFormaleException("Il campo " +
                                              	MetodiUtili.controllaCodice(code,
                                              									errorDescription) +
                                              	" ha lunghezza errata.");
         // A correct value just falls through with no action.
         case CAMPO_CORRETTO:   // campo corretto
             ;
      }
   }
}
