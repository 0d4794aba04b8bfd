package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Field model that accepts letters, whitespace, apostrophes and hyphens, and stores them in upper
 * case.
 */
public class UpperCaseLettersModel extends DocumentModel {
        
    private String defaultValue = "";
        
    private final short CAMPO_CORRETTO = 0;
    private final short CAMPO_ERRATO = 1;
    private final short LUNGHEZZA_ERRATA = 2;
    
    /**
     * @param codice
     * @param descrizione
     * @param lunghezza
     */
    public UpperCaseLettersModel(String codice, String descrizione, int lunghezza) {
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
     * @return Valore del modello formato in base alla dimensione definita
     */
    public String getFormattedValue() {
    String temp = getValue();
    // Pads on the right with spaces up to length; with length 5, "AB" becomes "AB   ".
    for (int i = temp.length(); i < length ; i++){temp = temp + " ";}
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
        if (temp.equals("")) return String.valueOf(defaultValue);
        return temp;        
    }

 /**
 * Aggiunge la stringa passata come paramtro di tipo lettere, convertita in maiuscolo, verificando che:
 * <UL>
 * <LI>sia solo di tipo lettere o caratteri speciali ammessi [\' -]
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
       // The length is checked on the original text, before it is upper-cased.
       if ((getLength() + text.length()) <= length){
           try {
                char c;
                 for (int i = 0; i < text.length(); i++) {
        c = text.charAt(i);
        // Digits are rejected here, unlike in StringModel, while hyphens are accepted.
        if (!Character.isLetter(c) && !Character.isWhitespace(c) && c != '\'' && c !='-') {
            isValid = CAMPO_ERRATO;
            break;
        }
    }
                if (isValid == CAMPO_CORRETTO){
                    checkChanged();
                    // The text is stored upper-cased, so getValue never returns the lower-case
                    // form that was typed.
                    super.insertString(offset, text.toUpperCase(), attributes);
                     if (text.length() == 0) fireModelEvent();
                     }                
            }    
                
            catch (IndexOutOfBoundsException e) {MetodiUtili.logEccezioni(e);}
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
       // Trims first; isValid afterwards reflects the insertString done by the parent's setValue.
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
