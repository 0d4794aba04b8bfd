package zaldaNo;

import common.MetodiUtili;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Non-negative integer amount shown with '.' as the thousands separator. The document holds the
 * formatted text, and getValue returns it without separators.
 */
public class ValutaNumericModel extends NumericModel {
        
    private long defaultValue = 0;

    private int lunghezzaValoreFormattato;
    private DecimalFormat formato;
    
    private final short CAMPO_CORRETTO = 0;
    private final short CAMPO_NON_NUMERICO = 1;
    
    /**
     * Static, so one switch covers every instance. When it is true, values read and written
     * through doubleValue and setValueInValutaCorrente are converted by the factor 1.93627.
     */
    public static boolean flagEuro = false;
    
    /**
     * @param codice
     * @param descrizione
     * @param lunghezza
     */
    public ValutaNumericModel(String codice, String descrizione, int lunghezza) {
        super(codice, descrizione, lunghezza);
        
        // Must run after super() has set length, because the calculation reads this.length and not
        // the parameter.
        lunghezzaValoreFormattato = calcolaLunghezzaValoreFormattato(lunghezza);
        impostaFormato();
        setDefaultValue();
    }
    
    /**
     * Calcola la lunghezza del valore formattato con il punto come separatore
     * delle migliaia. <BR>
     * ad esempio:
     * <UL>
     * <LI>dimensione 3 caratteri    -> lunghezza valore formattato di 3 caratteri, ad esempio 123
     * <LI>dimensione 6 caratteri    -> lunghezza valore formattato di 7 caratteri, ad esempio 123.456
     * <LI>dimensione 9 caratteri    -> lunghezza valore formattato di 11 caratteri, ad esempio 123.456.789
     * </UL>
     *
     */
    private int calcolaLunghezzaValoreFormattato(int lunghezza) {
        // Adds one separator for each full group of three digits, minus one when the digits split
        // evenly: length 6 gives 6 + 2 - 1 = 7 ("123.456"), length 7 gives 7 + 2 = 9.
        int parteIntera = lunghezza / 3;
        if (lunghezza % 3 == 0) return this.length + parteIntera - 1; // resto e' zero
                                                 else return this.length + parteIntera;
    }

    /**
     * Effettua un cast dal tipo di dato definito per il modello
     * al tipo double.
     */
    public double doubleValue(){
        if (flagEuro){
            // è in uso la funzione di convertiione in valuta euro
            return Long.parseLong(getValue())*1.93627;
        } else {
            // la convrsione e' disabilitata
            return new Double(getValue()).doubleValue();
        }
    }
    
    /**
     * Restituisce il valore del modello formato in base alla dinesione definita.     * 
     * ad esempio:
     * - modello String con dimemnsione 5     *   se il valore e' `aa'     *   restituira' `aa   '
     * - modello numerico con dimemnsione 5
     *   se il valore e' 10     *   restituira' `00010'
     * 
     * @return Valore del modello formato in base alla dimenzione definita
     */
    public String getFormattedValue() {
        String temp = getValue();
        String valore2 = ""; 
        // Pads on the left with zeros up to length; with length 5, 10 becomes "00010".
        for (int i = temp.length(); i < length ; i++)
            valore2 = "0" + valore2;
        valore2 = valore2 + temp;
        return valore2;
    }

    private String getInternalValue() {
        return super.getValue();
    }

    /**
     * Restituisce il valore del modello come sarà visualizzato
     * sullo schermo.
     *
     * ad esempio:
     * - un modello con valore `1234' verra' visualizzato come 1.234
     */
    public String getPrintValue(){
        // Re-adds the separators; 1234 becomes "1.234".
        return formato.format(Long.parseLong(getValue()));
    }
    
    /**
     * Restituisce il valore del modello come stringa,
     * senza il separatore delle migliaia.
     *
     * @return Valore del modello
     */
    public String getValue() {
        String temp = null;
        try {
            // Parsing with the same format removes the separators; text that cannot be parsed,
            // such as an empty document, reads as the default 0.
            temp = formato.parse(super.getValue()).toString();
        }
        catch (ParseException e) {
            temp  = (new Long(defaultValue)).toString();
        }
        return temp;        
    }

    /**
     * Imposta il formato del modello.
     */
    private void impostaFormato(){
        // Fixed symbols ('.' for grouping, ',' for decimals) keep the display the same whatever
        // the default locale.
        DecimalFormatSymbols simboli = new DecimalFormatSymbols();
        simboli.setGroupingSeparator('.');
        simboli.setDecimalSeparator(',');
        formato = (DecimalFormat)NumberFormat.getInstance();
        formato.setDecimalFormatSymbols(simboli);
        // Caps the integer digits at length; DecimalFormat drops the higher-order digits beyond
        // that when formatting.
        formato.setMaximumIntegerDigits(this.length);
        formato.setMinimumIntegerDigits(1);
    }
    
    /**
     * Aggiunge la stringa passata come paramtro di tipo numerico, verificando che:
     * <UL>
     * <LI>sia solo di tipo numerico
     * <LI>la dimensione della stringa sia sufficente
     * </UL>
     * @param offset
     * @param text
     * @param attributes
     * @exception javax.swing.text.BadLocationException
     * @see javax.swing.text.PlainDocument#insertString(int, String, AttributeSet)
     */
    public  void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        isValid = CAMPO_CORRETTO;
        // Compares against the formatted length, because the document also holds the separators.
        // Empty text is ignored here, which remove relies on when the field is cleared.
        if ((getLength() + text.length()) <= lunghezzaValoreFormattato && text.length() > 0) {
           long valoreFormattato = 0;
                
            if (!isNumeric(text)) {
                isValid = CAMPO_NON_NUMERICO;
                return;
            }
            try {
                // The new digits are combined with the current formatted text according to where
                // they go; the result is parsed as a whole and then reformatted, so the separators
                // are rebuilt.
                if (offset > getLength()) {
                    // sto inserendo del testo in coda
                    valoreFormattato = formato.parse(getInternalValue() + text).longValue();
                } else if (offset == 0) {
                    // sto inserendo il testo all'inizio
                    valoreFormattato = formato.parse(text + getInternalValue()).longValue();
                } else {
                    // sto inserendo del testo in mezzo
                    valoreFormattato = formato.parse(getText(0, offset) + text + getText(offset, getLength() - offset)).longValue();
                }
            } catch (ParseException pe) {
            }
            if (valoreFormattato < 0) {
                // il numero e' negativo
                return;
            }
            // Il testo grezzo non ha i separatori: un valore con piu' cifre della lunghezza del
            // campo non e' ammesso (altrimenti il formato ne scarterebbe le cifre iniziali).
            if (String.valueOf(valoreFormattato).length() > length) {
                return;
            }
            if (isValid == CAMPO_CORRETTO) {
                checkChanged();
                // The whole document is replaced with the reformatted number, so the caret offset
                // given by the caller is not kept.
                removeAllText();
                super.insertString(0, formato.format(valoreFormattato), attributes);
            }
                
        }
    }
    
    /**
     * Restituisce TRUE se il valore del modello è il valore di default definito.
     * @return TRUE se il valore del modello e' il valore di default, FALSE altrimenti
     */
    public boolean isDefaultValue() {
        return (getNumericValue() == defaultValue);
    }
    
    /**
     *
     * @param offset
     * @param len
     * @see javax.swing.text.PlainDocument#remove(int, int)
     */    
    public void remove(int offset, int len) throws BadLocationException {
        // After deleting characters, the remaining text is reparsed and reinserted so that the
        // separators are placed correctly again.
        super.remove(offset, len);
        
        String valoreFormattato = "";
        try {
            try {
                if (getValue().trim().length() > 0)
                valoreFormattato = formato.parse(getInternalValue()).toString();
            }
            catch (ParseException pe) {}
            if (getLength() > 0) removeAllText();
            // Inserting "" is a no-op in insertString, so a value that cannot be parsed leaves the
            // field empty.
            insertString(0, valoreFormattato, null);
        }
        catch (BadLocationException e) {
        }
    }
    
    /**
     * Imposta il valore del modello al valore di default.
     */
    public void setDefaultValue() {
        try {
        super.setValue(String.valueOf(defaultValue));
        }    
        catch (ControlloFormaleException e){}
        isValid = CAMPO_CORRETTO;
    }
    
    /**
     * Se il valore passato come parametro e' corretto, sara' impostato nel modello.
     * @param valore da impostare nel modello 
     * @exception zaldaNo.ControlloFormaleException
     */
    public void setValue(String valore) throws ControlloFormaleException {
       
        // A string that fails isNumeric is never passed on, and the field keeps its old value.
        if (!isNumeric(valore)) {
            isValid = CAMPO_NON_NUMERICO;
        } else {
            isValid = CAMPO_CORRETTO;
        }
        
        switch(isValid){
            case CAMPO_CORRETTO: {
                super.setValue(valore);
                break;
            }
            case CAMPO_NON_NUMERICO : {
                throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' numerico."); 
            }
        }
    }

    public void setValueInValutaCorrente(String  value) throws ControlloFormaleException{
        if (flagEuro){
            // è in uso l'euro, il valore passato viene convertito
            long valueInLire = Math.round(Long.parseLong(value)/ 1.93627);
            setValue((new Long(valueInLire)).toString());
        } else {
            // la convrsione e' disabilitata
            setValue(value);
        }
    }
}
