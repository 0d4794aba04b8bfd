package zaldaNo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Signed version of ValutaNumericModel: a single leading '-' is allowed and kept in front of the
 * formatted digits.
 */
public class ValutaNumericModelConSegno extends NumericModel {
        
    private long defaultValue = 0;

    private int lunghezzaValoreFormattato;
    private DecimalFormat formato;
    
    private final short CAMPO_CORRETTO = 0;
    private final short CAMPO_NON_NUMERICO = 1;
    
    public static boolean flagEuro = false;
    
    private String doppiaTipologiaReddito = "";
    
    /**
     * @param codice
     * @param descrizione
     * @param lunghezza
     */
    public ValutaNumericModelConSegno(String codice, String descrizione, int lunghezza) {
        super(codice, descrizione, lunghezza);
        
        // Depends on length already being set by super(); the minus sign is not part of this count
        // and is subtracted in insertString.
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
     * Restituisce la doppia tipologia di reddito.
     *
     * @return doppia tipologia di reddito
     */
    public String getDoppiaTipologiaReddito(){
        return doppiaTipologiaReddito;
    }
    
    
    /**
     * Restituisce il valore del modello formattato in base alla dinesione definita.     * 
     * ad esempio:
     * - modello String con dimemnsione 5     *   se il valore e' `aa'     *   restituira' `aa   '
     * - modello numerico con dimemnsione 5
     *   se il valore e' 10     *   restituira' `00010'
     * 
     * @return Valore del modello formattato in base alla dimensione definita
     */
    public String getFormattedValue() {
    String valoreNormalizzato = getValue();
    String valoreString = "";
    // Zeros go after the sign: with length 5, -10 becomes "-0010".
    for (int i = valoreNormalizzato.length(); i < length ; i++) valoreString = "0" + valoreString;
    if (valoreNormalizzato.startsWith("-")) return "-" + valoreString + valoreNormalizzato.substring(1);
    return valoreString + valoreNormalizzato;


    }
    
    /**
     * Restituisce TRUE se il valore del modello è il valore di default definito.
     * @return TRUE se il valore del modello e' il valore di default, FALSE altrimenti
     */
    public boolean isDefaultValue() {
        return (getNumericValue() == defaultValue);
    }
    
    /**
     * Verifica se la stringa passata come parametro e' un numero intero.
     * @param numero da verificare
     * @return true se il numero e' numerico
     */
    public boolean isNumeric(String numero){
        // Parses as a long, so a leading '-' or '+' is accepted and values beyond the long range
        // are rejected.
        try { 
            Long.parseLong(numero); 
            return true;
        } catch (NumberFormatException nfe) { 
            return false;
        }
    }
        
    /**
     *
     * @param offset
     * @param len
     * @see javax.swing.text.PlainDocument#remove(int, int)
     */    
    public void remove(int offset, int len) throws BadLocationException {
        super.remove(offset, len);
        
        String valoreFormattato = "";
        try {
            try {
                // getValue never returns an empty string (it falls back to "0"), so this check
                // always passes.
                if (getValue().trim().length() > 0)
                valoreFormattato = formato.parse(getInternalValue()).toString();
            }
            catch (ParseException pe) {}
            if (getLength() > 0) removeAllText();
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
                // Unlike ValutaNumericModel, this message uses errorDescription directly instead
                // of going through controllaCodice.
                throw new ControlloFormaleException("Il campo " + errorDescription + " non e' numerico."); 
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
    
    /**
     * 
     * @return TRUE se il valore e' negativo
     */
    public boolean isNegative(){
        // Checks the raw document text, which holds "-" alone after a lone minus sign has been
        // typed.
        if (getInternalValue().indexOf("-") != -1){
           return true; 
        } else return false;
    }
    
    /**
     * Restituisce il valore assoluto 
     * @return Valore assoluto
     */
    public String valoreAssoluto(){
        String s = getValue();
        if (s.indexOf("-") != -1){
            // Math.abs(Long.MIN_VALUE) remains negative.
            return String.valueOf(Math.abs((new Long(s).longValue())));
        } else 
            return s;
    }
    
    

  /**
     * Aggiunge la stringa passata come paramtro di tipo numerico, verificando che:
     * <UL>
     * <LI>sia solo di tipo numerico, con l'eventuale segno negativo iniziale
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
        String segno = "";
        boolean isNegativo = false;
        int dimensione2 = text.length();


        // se il valore iniziale e' gia' negativo non posso accettare altri segni negativi
        if (getInternalValue().indexOf("-") != -1 && text.indexOf("-") != -1){
           isValid = CAMPO_NON_NUMERICO;
            return;
        } 
        if (text.indexOf("-") == 0){
            isNegativo = true;
        }

        // The sign does not count toward the formatted length, whether it is already in the
        // document or arrives in the new text.
        if (getInternalValue().indexOf("-") != -1 ||
            text.indexOf("-")       != -1){
                 // il testo contiene il segno -
            dimensione2 = dimensione2 - 1;
        }
        if ((getLength() + dimensione2) <= lunghezzaValoreFormattato && text.length() > 0) {
           long valoreFormattato = 0;
            
            // devo verificare se il testo e' numerico;
            // se nel testo esistesse il segno negativo, lo salto,
            // perche' non posso fare la isNumeric
            if ((isNegativo   == false && !isNumeric(text)) || 
                (isNegativo == true && text.length()>1 && !isNumeric(text.substring(1)))) {
                isValid = CAMPO_NON_NUMERICO;
                return;
            }

            try {
                if (offset > getLength()) {
                    // sto inserendo del testo in coda
                    if (isNegativo){
                        // il segno negativo e' ammesso solo all'inizio
                        isValid = CAMPO_NON_NUMERICO;
                        return;
                    }
                    valoreFormattato = formato.parse(getInternalValue() + text).longValue();
                } else if (offset == 0) {
                    // sto inserendo il testo all'inizio
                    
                    if (isNegativo){
                        segno = "-";
                        text = text.substring(1);
                    }
                    
                    // codice per la gestione del segno negativo
                    if ((text + getInternalValue()).trim().equals("")){
                        valoreFormattato = 0;
                    } else {
                        // The existing text is appended after the new digits, so a minus sign
                        // that is already stored would end up in the middle: no digit may go before it.
                        if (getInternalValue().indexOf("-") != -1) {
                            isValid = CAMPO_NON_NUMERICO;
                            return;
                        }
                        valoreFormattato = formato.parse(text + getInternalValue()).longValue();
                    }

                } else {
                    // sto inserendo del testo in mezzo
                    if (isNegativo){
                        // il segno negativo e' ammesso solo all'inizio
                        isValid = CAMPO_NON_NUMERICO;
                        return;
                    }
                    valoreFormattato = formato.parse(getText(0, offset) + text + getText(offset, getLength() - offset)).longValue();
                }
            } catch (ParseException pe) {
                isValid = CAMPO_NON_NUMERICO;
                return;
            }
            
            // Il testo grezzo non ha i separatori: un valore con piu' cifre della lunghezza del
            // campo non e' ammesso (altrimenti il formato ne scarterebbe le cifre iniziali).
            if (String.valueOf(Math.abs(valoreFormattato)).length() > length) {
                return;
            }
            if (isValid == CAMPO_CORRETTO) {
                checkChanged();
                removeAllText();

                if (segno.equals("-")){
                    // codice per la gestione del segno negativo
                    if (valoreFormattato == 0){
                        super.insertString(0, segno, attributes);
                    } else
                        super.insertString(0, segno + formato.format(valoreFormattato), attributes);
                } else 
                    super.insertString(0, formato.format(valoreFormattato), attributes);
               }
                
        }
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
            // A field holding only "-" fails to parse and reads as 0.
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
        DecimalFormatSymbols simboli = new DecimalFormatSymbols();
        simboli.setGroupingSeparator('.');
        simboli.setDecimalSeparator(',');
        formato = (DecimalFormat)NumberFormat.getInstance();
        formato.setDecimalFormatSymbols(simboli);
        formato.setMaximumIntegerDigits(this.length);
        formato.setMinimumIntegerDigits(1);
    }
    
}
