package zaldaNo;

import common.MetodiUtili;

import java.util.Date;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Free-text field model: accepts letters, whitespace, digits and apostrophes, up to length
 * characters.
 */
public class StringModel extends DocumentModel {
    
    private String defaultValue= "";
        
    /**
     * Values of isValid: insertString sets one of these, and setValue reads it to decide whether
     * to throw.
     */
    private final short CAMPO_CORRETTO = 0;
    private final short CAMPO_ERRATO = 1;
    private final short LUNGHEZZA_ERRATA = 2;
    
    /**
     * @param codice
     * @param descrizione
     * @param lunghezza
     */
    public StringModel(String codice, String descrizione, int lunghezza) {
        super(codice, descrizione, lunghezza);
        
        setDefaultValue();
    }
    
    /**
     * Restituisce il valore del modello formattato in base alla dimensione definita.     * 
     * ad esempio:
     * - modello String con dimemnsione 5     *   se il valore e' `aa'     *   restituira' `aa   '
     * - modello numerico con dimemnsione 5
     *   se il valore e' 10     *   restituira' `00010'
     * 
     * @return Valore del modello formattato in base alla dimensione definita
     */
    public String getFormattedValue() {
        String temp = getValue();
        // Pads on the right with spaces up to length; with length 5, "aa" becomes "aa   ". A value
        // longer than length is returned as it is.
        for (int i = temp.length(); i < length ; i++){
            temp = temp + " ";
        }
        return temp;
    }
    
    /**
     * Restituisce il valore del modello come e' stato inserito.     * 
     * ad esempio:
     * - modello String con dimemnsione 5
     *   se il valore e' `aa'     *   restituira' `aa'
     * - modello numerico con dimemnsione 5
     *   se il valore e' 10     *   restituira' `10'
     * @return Valore del modello senza formattazione
     * @see zaldaNo.DocumentModel#getValue()
     */
    public String getValue() {
        String temp = super.getValue();
        // An empty document reads as the default value, which is the empty string here.
        if (temp.equals("")) return String.valueOf(defaultValue);
        return temp;        
    }

 /**
 * Aggiunge la stringa passata come paramtro di tipo lettere, verificando che:
 * <UL>
 * <LI>sia solo di tipo lettere, cifre o caratteri speciali ammessi [\' ]
 * <LI>la dimensione della stringa sia sufficente
 * </UL>
 * @param offset  
 * @param text  
 * @param attributes  
 * @exception javax.swing.text.BadLocationException  
 * @see javax.swing.text.PlainDocument#insertString(int, String, AttributeSet)
 */
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
       isValid = CAMPO_CORRETTO;
       // The length check covers the whole insertion; a paste that would exceed length is rejected
       // outright, not cut short.
       if ((getLength() + text.length()) <= length){
           try {
                char c;
                 for (int i = 0; i < text.length(); i++) {
        c = text.charAt(i);
        // Any character that is not a letter, whitespace, digit or apostrophe rejects the whole
        // text, and the document is left as it was.
        if (!Character.isLetter(c) && !Character.isWhitespace(c) && !Character.isDigit(c) && c != '\'') {
            isValid = CAMPO_ERRATO;
            break;
        }
    }
                if (isValid == CAMPO_CORRETTO){
                    // Called before the insertion while the document still holds the old text.
                    checkChanged();
                    super.insertString(offset, text, attributes);
                     // An empty insert changes nothing in the document, so the model event is
                     // fired explicitly.
                     if (text.length() == 0) fireModelEvent();
                     }                
            }    
            catch (IndexOutOfBoundsException e) {
                System.out.println(" ");
                System.out.println("---- Si e' verificata una eccezione.");
                System.out.println("---- " + new Date());
                System.out.println("---- " + e.getMessage());
                e.printStackTrace(System.out);
                System.out.println("---- Fine ");
                System.out.println(" ");
                // The JVM ends here, so the logging call after it is never reached.
                System.exit(0);
                MetodiUtili.logEccezioni(e);
            }
        }
        else {
            isValid = LUNGHEZZA_ERRATA;
        }
    }
    
    /**
     * Restituisce TRUE se il valore del modello è il valore di default definito.
     * @return TRUE se il valore del modello e' il valore di default, FALSE altrimenti
     */
    public boolean isDefaultValue() {
        return getValue().equals(defaultValue);
    }
    
    /**
     * Imposta il valore del modello al valore di default.
     */
    public void setDefaultValue() {
        try {
        super.setValue(defaultValue);
        }    
        catch (ControlloFormaleException e){}
        isValid = CAMPO_CORRETTO;
    }
    
    /**
     * Se il valore passato come parametro e' corretto, verra' impostato nel modello.
     * @param valore da impostare nel modello come stringa
     * @exception zaldaNo.ControlloFormaleException
     */
    public void setValue(String valore) throws ControlloFormaleException {
       // Leading and trailing blanks are removed first, so they never count toward the length. The
       // parent's setValue is expected to go through insertString, which sets isValid for the
       // check below.
       super.setValue(valore.trim());
        switch(isValid){
            case CAMPO_ERRATO : {
                throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " e' errato."); 
            }
            case LUNGHEZZA_ERRATA : {
              throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " ha lunghezza errata."); 
            }
           }
    }
}
