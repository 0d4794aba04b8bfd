package zaldaNo;

import common.MetodiUtili;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Titolo: Java components model library
 * Descrizione: Classe legata ai campi numerici che saranno utilizzati nei
 * datacontainer per i financial component
 * L'ultima cifra del NumericModel sarà considerata come ultima cifra dopo
 * la virgola
 */
public class DecimaleModel extends NumericModel {
	/**
	 * 0 is what getValue returns when the document is empty, and what isDefaultValue compares
	 * against.
	 */
	private long defaultValue = 0;
	/**
	 * States stored in isValid by insertString and read back by setValue to choose which exception
	 * to throw.
	 */
	private final short CAMPO_CORRETTO = 0;
	private final short CAMPO_NON_NUMERICO = 1;
	private final short LUNGHEZZA_ERRATA = 2;

	public DecimaleModel(String code, String errorDescription, int length) {
		super(code, errorDescription, length);
		setDefaultValue();
	}

	/**
	 * Metodo che formatta il Model in base al Value, se il value fosse stato riempito
	 * con un solo numero verrebbe formatta con due su 0
	 */
	public void formattaDecimale(){
	// A single digit such as "5" becomes "05", so there is always one digit before the decimal
	// digit.
	String val=super.getValue().toString();
		if(isNumeric(val)&&val.length()==1){
			val="0"+val;
		}
		try{
			// A validation failure here is silently ignored.
			setValue(val);
		}catch(ControlloFormaleException exc){}
	}

	/**
	 * Indica se il Model e' al valore iniziale.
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
		// Reset on every call, so isValid reflects only the latest insertion that setValue
		// triggers.
		isValid = CAMPO_CORRETTO;
		long val = 0;
		// length is the maximum number of characters, checked against the text after insertion.
		if(getLength() + str.length() <= length){
			if(!isNumeric(str)){
				isValid = CAMPO_NON_NUMERICO;
				return;
			}
			try {
				// Builds the text as it would look after insertion, so the whole result is checked
				// as a number.
				if (offset == getLength()) // Aggiunta in fondo al Model
					val = Long.parseLong(super.getValue()+str);
				else if (offset == 0) // aggiunta in testa al Model
					val = Long.parseLong(str+super.getValue());
				else
					val = Long.parseLong(getText(0, offset) + str + getText(offset, this.getLength() - offset));
			}catch (NumberFormatException nfe){
				isValid = CAMPO_NON_NUMERICO;
			}
			// Rejects text that parses as negative, such as a leading "-", without flagging an
			// error.
			if(val < 0)
				return;
			if(isValid == CAMPO_CORRETTO){
				checkChanged();
				super.insertString(offset, str, a);
			}
		}else{
			// When full and still at "00", a typing insertion replaces the placeholder instead of
			// failing on length. The check is on offset>0 because the caret sits after the zeros.
			if (getValue().equals("00") && offset>0){ //se il valore corrente e' 0 allora sostituisco quello vecchio con quello nuovo
				removeAllText();
				super.insertString(0, str, a);
			}else
				isValid = LUNGHEZZA_ERRATA;
		}
	}
	/**
	 * Setta il valore iniziale del Model.
	 */
	public void setDefaultValue(){
		try{
			// Goes through super.setValue, which bypasses this class's exception switch. The
			// default therefore never throws, and isValid is reset afterwards.
			super.setValue(String.valueOf("00"));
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
		// super.setValue clears the text and calls insertString, which sets isValid. The outcome
		// is then turned into an exception.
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
