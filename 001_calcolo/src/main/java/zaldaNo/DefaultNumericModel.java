package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * <p>Titolo: Java components model library</p>
 * <p>Descrizione: Classe legata ai campi numerici che saranno utilizzati nei
 * datacontainer per i financial component</p>
 */
public class DefaultNumericModel extends NumericModel {
	private long defaultValue = 0;
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_NON_NUMERICO = 1;
	private final short LUNGHEZZA_ERRATA = 2;

	public DefaultNumericModel(String code, String errorDescription, int length) {
		super(code, errorDescription, length);
		setDefaultValue();
	}

	/**
	 * Restituisce true se il Model e' al valore iniziale.
	 * @return vero se il Model e' al valore iniziale, falso altrimenti.
	 */
	public boolean isDefaultValue(){
		return (getNumericValue() == defaultValue);
	}
	/**
	 * Restituisce il valore del Model. Se il Model e' vuoto
	 * restituisce il valore iniziale.
	 * @return stringa il valore del Model
	 */
	public String getValue(){
		String val = super.getValue();
		if(val.equals("")){
			return String.valueOf(defaultValue);
		}else{
			return val;
		}
	}
	/**
	 * Permette di inserire nel Model la stringa passata e la
	 * posizione desiterata.
	 * @param offset posizione dove inserire la stringa
	 * @param str stringa da inserire
	 * @param a insieme di attributi associati con la stringa
	 * @exception javax.swing.text.BadLocationException solleva l'eccezione
	 * se la posizione specificata non e' una posizione valida
	 */
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		isValid = CAMPO_CORRETTO;
		long val = 0;
		// length caps the number of characters after insertion. Going over sets LUNGHEZZA_ERRATA
		// without inserting anything.
		if (getLength() + str.length() <= length) {
			if (!isNumeric(str)) {
				isValid = CAMPO_NON_NUMERICO;
				return;
			}
			try {
				if (offset == getLength()) // Aggiunta in fondo al Model
					val = Long.parseLong(super.getValue()+str);
				else if (offset == 0) // aggiunta in testa al Model
					val = Long.parseLong(str+super.getValue());
				else
					val = Long.parseLong(getText(0, offset) + str + getText(offset, this.getLength() - offset));
			}catch (NumberFormatException nfe){
				isValid = CAMPO_NON_NUMERICO;
			}
			if (val < 0)
				return;
			if (isValid == CAMPO_CORRETTO) {
				checkChanged();
				// A multi-character insert, such as a paste or setValue, replaces the whole text
				// with the parsed number, so "007" is stored as "7".
				if (str.length() > 1) { //aggiunta di un blocco di caratteri ---> devo eliminare il vecchio valore
					removeAllText();
					super.insertString(0, String.valueOf(val), a);
				} else { //pulsante premuto ---> in questo caso potrebbe essere che non avevo un valore e quindi lo sostituisco con quello nuovo
					// Typing after a lone "0" replaces it, so "0" plus "5" gives "5" rather than
					// "05".
					if (getValue().equals("0") && offset>0){ //se il valore corrente e' 0 allora sostituisco quello vecchio con quello nuovo
						removeAllText();
						super.insertString(0, str, a);
					} else {
						// Ignores a leading zero typed in front of existing digits, keeping "12"
						// from becoming "012".
						if (str.equals("0") && offset == 0 && this.getLength() > 0) {
						} else super.insertString(offset, str, a);
					}
				}
			}
		}else{
			isValid = LUNGHEZZA_ERRATA;
		}
	}
	/**
	 * Setta il valore iniziale del Model.
	 */
	public void setDefaultValue(){
		try{
			// This bypasses this class's setValue, so a failing default is never reported.
			super.setValue(String.valueOf(defaultValue));
		}catch(ControlloFormaleException exc){}
		isValid = CAMPO_CORRETTO;
	}
	/**
	 * Permette di modificare il Model con il valore passato.
	 * @param value stringa da impostare come valore
	 * @exception ControlloFormaleException solleva un'eccezione se
	 * il Model non risulta numerico
	 */
	public void setValue(String value) throws ControlloFormaleException {
		super.setValue(value);
		switch(isValid){
			case CAMPO_CORRETTO:
				return;
			case CAMPO_NON_NUMERICO:
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' numerico.");
			case LUNGHEZZA_ERRATA:
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " ha lunghezza errata.");
		}
	}
}
