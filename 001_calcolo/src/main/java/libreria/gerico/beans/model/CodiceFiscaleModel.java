package libreria.gerico.beans.model;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import libreria.util.MyStringBuffer;
import libreria.util.MyVector;

public class CodiceFiscaleModel extends PlainDocument{
	
	/**
	 * Value tables for characters in even 0-based positions: a character's index in the list is
	 * the amount it adds to the check sum.
	 */
	private static final MyVector CARATTERI_DISPARI = new MyVector(
			new String[] { "B", "A", "K", "P", "L", "C", "Q", "D",
					"R", "E", "V", "O", "S", "F", "T", "G", "U",
					"H", "M", "I", "N", "J", "W", "Z", "Y", "X" });
	
	/**
	 * Same lookup for digits in even positions; the blank entries only pad indexes that no digit
	 * maps to.
	 */
	private static final MyVector NUMERI_DISPARI = new MyVector(
			new String[] { "1", "0", " ", " ", " ", "2", " ", "3",
					" ", "4", " ", " ", " ", "5", " ", "6", " ", "7",
					" ", "8", " ", "9" });
	
	private static final boolean LETTERA=true;
	private static final boolean NUMERO=false;
	
	/**
	 * Expected kind for each of the 16 positions: true means a letter, false a digit.
	 */
	private static final boolean controlli[] = new boolean[]{LETTERA,LETTERA,LETTERA,LETTERA,LETTERA,LETTERA,
		NUMERO,NUMERO,LETTERA,NUMERO,NUMERO,LETTERA,NUMERO,NUMERO,NUMERO,LETTERA
	};
	
	private boolean omocodice=false;
	
	public CodiceFiscaleModel() {
		this(false);
	}
	
	public CodiceFiscaleModel(boolean omocodice){
		super();
		this.omocodice=omocodice;
	}
	
	/**
	 * Calcolo l'utima lettera del codice fiscale del codice fiscale
	 * @param  codiceFiscale 
	 */
	public static char calcolaUltimaLettera(String codiceFiscale) {
		char ul = 0;
		int controllo = 0;
		try {
			char c;
			// Even 0-based positions use the lookup tables; odd positions add the digit value or
			// the letter offset from 'A'.
			for (int i = 0; i < 15; i++) {
				c = codiceFiscale.charAt(i);
				switch (i % 2) {
				case 0:
					if (Character.isDigit(c))
						controllo += NUMERI_DISPARI.indexOf(String.valueOf(c));
					else
						controllo += CARATTERI_DISPARI.indexOf(String
								.valueOf(c));
					break;
				case 1:
					if (Character.isDigit(c))
						controllo += Integer.parseInt(String.valueOf(c));
					else
						controllo += (int) c - (int) 'A';
					break;
				}
			}
			// The sum modulo 26 selects a letter, so a total of 27 gives 'B'.
			ul = (char) (((int) 'A') + (controllo % 26));
		} catch (Exception ec) {
			ec.printStackTrace();
		}
		return ul;
	}
	
	public String getValue(){
		try {
			return getText(0,getLength());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Trims and upper-cases the input, then validates the text as it would read up to the end of
	 * the insertion. Anything that fails is dropped silently.
	 */
	public void insertString(int offset, String str, AttributeSet attr)throws BadLocationException {
		String newstr = str.trim();
		if (newstr.length() == 0)
			return;
		newstr = newstr.toUpperCase();
		String valStr = new MyStringBuffer(getText(0, getLength())).insert(offset, newstr).toString();
		if (valStr.length() > 16)
			return;
		// Apart from the total length, only the prefix up to the inserted text is checked, so what
		// follows the caret does not block a partial entry.
		valStr = valStr.substring(0, offset + newstr.length());
		if (!isValido(valStr,this.omocodice,true))
			return;
		super.insertString(offset, newstr, attr);
	}
	
	public boolean isOmocodice(){
		return this.omocodice;
	}

	/**
	 * Se il codice fiscale e' omocodice allora la comparazione fra il carattere 
	 * e' fatta fra numerico/alfanumerico
	 * altrimenti fra numero/carattere
	 **/
	public static boolean isUltimaLetteraCorretta(String codFiscale,boolean omocodice){
		try {
			if(omocodice)
				return Character.isLetter(codFiscale.charAt(15)) || Character.isDigit(codFiscale.charAt(15));
			
			return calcolaUltimaLettera(codFiscale) == codFiscale.charAt(15);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean isValido(){
		return isValido(getValue(),omocodice);
	}
	
	/**
	 * Ritorna vero se la stringa passata e' un codice fiscale valido.
	 */
	public static boolean isValido(String codiceFiscale,boolean omocodice){
		return isValido(codiceFiscale,omocodice,false); 
	}
	
	private static boolean isValido(String codiceFiscale,boolean omocodice,boolean sottostringa){
		// Whole-code checks need exactly 16 characters. Prefix checks accept 1 to 16, and empty
		// input is always rejected.
		if (!sottostringa && codiceFiscale.length() != 16 || codiceFiscale.length() == 0 || codiceFiscale.length() > 16) return false;
		
		int lungo=codiceFiscale.length();
		// For omocodice codes only the first 12 positions have their kind enforced.
		if(omocodice)
			lungo=Math.min(lungo,12);
		
		codiceFiscale=codiceFiscale.toUpperCase();
		
		for(int i=0;i<lungo;i++){
			if(controlli[i]==LETTERA)
				if(Character.isLetter(codiceFiscale.charAt(i)) == false)
					return false;
			if(controlli[i]==NUMERO)
				if(Character.isDigit(codiceFiscale.charAt(i)) == false)
					return false;
		}
		
		// The check character is tested only once all 16 characters are present, including during
		// prefix checks.
		if(codiceFiscale.length()==16)
			return isUltimaLetteraCorretta(codiceFiscale,omocodice);
		
		return true;
	}

	public void setOmocodice(boolean isOmocodice){
		this.omocodice = isOmocodice;
	}
	
	/**
	 * Clears the existing text, then inserts at offset 0, so the value replaces the old one and
	 * passes through the same filter as typed input.
	 */
	public void setValue(String codiceFiscale){
		try {
			remove(0,getLength());
			insertString(0,codiceFiscale,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
