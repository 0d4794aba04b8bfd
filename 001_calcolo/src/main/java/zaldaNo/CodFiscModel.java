/*
 * Holds a 16-character text field that accepts either a fiscal code (letters and digits in fixed
 * positions plus a check character) or an 11-digit number, picking the mode from the first
 * character typed or pasted. insertString filters each edit through controlloPosizionale, which
 * checks the letter/digit pattern of the text so far and runs the check-digit test once 16
 * characters are present. The accepted text is kept in codice. setValue, setModelloDichiarazione
 * and setOmoCodice check codice against the omoCodice flag and the declaration model through
 * messaggioDiErrore and throw an exception on any mismatch.
 */
package zaldaNo;

import common.CheckDigit;
import common.CkPartitaIva;
import common.MetodiUtili;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class CodFiscModel extends DocumentModel {
	/**
	 * Field width handed to the superclass by both constructors, whatever length argument is
	 * given.
	 */
	private static final int LENGTH = 16;
	private Vector searchVector;
	private CheckDigit checkCF = new CheckDigit();
	private CkPartitaIva checkPIVA = new CkPartitaIva();
	/**
	 * True selects the fiscal-code rules and false the 11-digit rules; insertString sets it from
	 * the first character entered.
	 */
	private boolean isCodFisc;
	private boolean nuovo;
	private boolean obbligatorio;
	/**
	 * Last accepted text in upper case, with numeric pastes zero-padded; it is the value that
	 * messaggioDiErrore checks.
	 */
	private String codice;
	/**
	 * Stays 0 until setModelloDichiarazione stores a value in 1..10.
	 */
	private int modelloDich;
	private boolean omoCodice;
	/**
	 * Becomes true once setOmoCodice has run; until then messaggioDiErrore skips its omoCodice
	 * coherence errors.
	 */
	private boolean omoCodiceImpostato;

/**
 * costruttore per convalida codice fiscale
 */
public CodFiscModel(String c, String ed, short length, boolean bb) {
	super(c, ed, LENGTH);
	// Mandatory field, so controllaSpazi rejects a value made of 16 blanks.
	obbligatorio = true;
	nuovo = bb;
	omoCodice = false;
	omoCodiceImpostato = false;
	isCodFisc = false;
	codice = "";
	modelloDich = 0;
}
/**
 * costruttore per convalida Omocodice
 */
public CodFiscModel(String c, String ed, boolean obbligatorio) {
	super(c, ed, LENGTH);
	this.obbligatorio = obbligatorio;
	// Omocode variant: positions 12 to 15 may hold letters or digits instead of their usual kind.
	omoCodice = true;
	omoCodiceImpostato = false;
	isCodFisc = false;
	codice = "";
	nuovo = true;
	modelloDich = 0;
}
/**
 * controllo che se il codice è inferiore a 16 compresi spazi non fa'i controllo
 * solo a 16 x il Codfisc e a 11 x Partita Iva
 */
public boolean codiceValido(String text) {
	if (text == null || text.length() == 0)
		return false;
	text = text.trim();
	// The pattern check happens first, so the range test below gets only digits and parseInt
	// cannot fail on them.
	if (!controlloPosizionale(0, text))
		return false;
	if (isCodFisc()) {
		if (text.length()<16) 
		{
			return false;
		}
		// In omocode mode no check character is computed; the relaxed pattern check is the whole
		// test.
		if (this.getOmoCodice())
			return true;

		return getCheckCF().checkcontrol(text);
	}
	// Left-pads with zeros to 11 characters, e.g. "123" becomes "00000000123".
	while (text.length() < 11) {
		text = "0" + text;
	}
	// Positions 8 to 10 must fall in the listed ranges; for "00000000123" the substring is "001",
	// which gives 1 and passes.
	int provincia = Integer.parseInt(text.substring(7, 10));
	boolean provinciaValida =
		(provincia >= 1 && provincia <= 100)
			|| provincia == 120
			|| provincia == 121;
	if (!provinciaValida) {
		return false;
	}
	return getCheckPIVA().controlPartIva(text);
}
public boolean controllaSpazi(String text) {
	// Only 16-character input is inspected; any other length returns true and is left to the other
	// checks.
	if (text.length() == 16)
	{
		if (text.trim().length() == 0)
		{
			if (!obbligatorio) return true; else return false;
		}
		else 
		{
			if (isCodFisc())
			{
				return codiceValido(text);
			}
			else if (!isCodFisc())
			{
				// Numeric mode expects the layout produced by getFormattedValue: 11 non-blank
				// characters, then 5 blanks, e.g. "12345678901     ".
				for (int i=1;i<=11;i++)
				{
					if (text.substring(i-1, i).equals(" "))
					{
						return false;						
					}
				}
				for (int i=12;i<=16;i++)
				{
					if (!text.substring(i-1, i).equals(" "))
					{
						return false;						
					}
				}
				return codiceValido(text.trim());
			}
		}
	}
	return true;
}      //-----------------------------------------------------------------------------
public boolean controlloPosizionale(int offset, String text) {
	String string = "";
	int b = 0;
	int c = text.length();
	// Fiscal-code pattern: positions 1 to 6, 9 and 12 are letters, and 7, 8, 10, 11 and 13 to 15
	// are digits. A shorter prefix is checked as far as it goes, so typing is filtered one
	// character at a time.
	if (isCodFisc()) {
		if (c > LENGTH)
			return false;
		boolean bD = true;
		for (int i = 1; i <= c; i++) {
			String a = text.substring(i - 1, i);
			if (i <= 6
				|| i == 9
				|| i == 12) {
				// lettere
				if (!(i == 12 && omoCodice)) {
					if (!lettere(a)) {
						bD = false;
						break;
					}
				} else {
					if (!lettere_numeri(a)) {
						bD = false;
						break;
					}
				}
			} else {
				// numeri
				if (i == 7
					|| i == 8
					|| i == 10
					|| i == 11
					|| i == 13
					|| i == 14
					|| i == 15) {
					if ((i == 13
						|| i == 14
						|| i == 15)
						&& omoCodice) {
						if (!lettere_numeri(a)) {
							bD = false;
							break;
						}
					} else {
						if (!numeri(a)) {
							bD = false;
							break;
						}
					}
				}
			}
		}
		// Position 16 is checked only once the text is complete, through the check digit or, in
		// omocode mode, as any letter or digit.
		if (bD && c == LENGTH) {
			if (!omoCodice) {
				bD = getCheckCF().checkcontrol(text.toUpperCase());
			}
			else {
				bD = lettere_numeri(text.substring(15, 16));
			}
		}
		return bD;
	} else {
		// Numeric mode takes up to 11 digits and nothing else.
		if (c > 11)
			return false;
		boolean bD = true;
		for (int i = 1; i <= c; i++) {
			// numeri
			if (!numeri(text.substring(i - 1, i)))
				return false;
		}
		return bD;
	}
}
//-----------------------------------------------------------------------------
private CheckDigit getCheckCF() {
	return checkCF;
}
//-----------------------------------------------------------------------------
private CkPartitaIva getCheckPIVA() {
	return checkPIVA;
}
//-----------------------------------------------------------------------------
public String getFormattedValue() {
	// Right-pads with spaces to 16, so an 11-digit value gets 5 trailing blanks.
	StringBuffer buffer = new StringBuffer(LENGTH);
	buffer.append(getValue());
	while (buffer.length() < LENGTH) {
		buffer.append(' ');
	}
	return buffer.toString();
}
//-----------------------------------------------------------------------------
public int getModelloDichiarazione() {
	return modelloDich;
}
//-----------------------------------------------------------------------------
private boolean getOmoCodice() {
	return omoCodice;
}
//-----------------------------------------------------------------------------
private Vector getSearchVector() {
	return searchVector;
}

private String getTesto(int offset, String str) {
	String str_tot = "";
	String part1 = "";
	String part2 = "";
	try {
		// Splices the uppercased insertion into the current content at offset, giving the text as
		// it would be after the edit so it can be checked as a whole.
		str_tot = getText(0, getLength());
		part1 = str_tot.substring(0, offset);
		part2 = str_tot.substring(offset, getLength());
		str_tot = part1 + str.toUpperCase() + part2;
	} catch (Exception e) {
		e.printStackTrace();
	}
	return str_tot;
}
//-----------------------------------------------------------------------------
public String getValue() {
	// In numeric mode, or when a fiscal-code value has 11 characters, left-pads with zeros to 11,
	// e.g. "4567" becomes "00000004567"; an empty value is returned unchanged.
	if ((isCodFisc() && super.getValue().length() == 11)|| !isCodFisc()) {
		String intestazione = super.getValue();
		int len = intestazione.length();
		if (len == 0)
			return intestazione;
		for (int i = 1; i <= 11 - len; i++) {
			intestazione = "0" + intestazione;
		}
		return intestazione;
	}
	return super.getValue();
}
//-----------------------------------------------------------------------------
public void insertString(int offs, String str, AttributeSet a) {
	if (str == null || str.length() == 0)
		return;
	// The first character into an empty field picks the mode: a digit means numeric and a letter
	// means fiscal code; any other character leaves the mode as it was.
	if (this.getLength() == 0) { // primo carattere
		if (numeri(str)) {
			setCodFisc(false);
		} else if (lettere(str)) {
			setCodFisc(true);
		}
	}
	// A multi-character insert (such as a paste) sets the mode from its own first character and is
	// checked on its own, not spliced into the existing text.
	if (str.length() > 1) { //copia/incolla..
		try {
			String strUlt = str.substring(0, 1);
			if (numeri(strUlt)) {
				setCodFisc(false);
			} else if (lettere(strUlt)) {
				setCodFisc(true);
			}
			if (this.controlloPosizionale(offs, str)) {
				if (!isCodFisc() && str.length() < 11) {
					int len = str.length();
					for (int i = 1; i <= 11-len ; i++)
					{
						str = "0" + str;
					}
				}
				// Clears the whole field before inserting, so a valid paste replaces the content
				// instead of adding to it.
				super.remove(0, getLength());
				checkChanged();

				codice = str.toUpperCase();
				super.insertString(offs,str.toUpperCase(),a);
			}
		} catch (Exception e) {
		}
	} else { //carattere singolo
		// A single character is kept only if the whole resulting text still fits the pattern;
		// otherwise it is dropped without notice.
		String str_tot = getTesto(offs, str);
		if (this.controlloPosizionale(offs, str_tot)) {
			try {
				checkChanged();
				codice = str_tot.toUpperCase();
				super.insertString(offs, str.toUpperCase(), a);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
}
//-----------------------------------------------------------------------------
public boolean isCodFisc() {
	return isCodFisc;
}
//-----------------------------------------------------------------------------
private boolean isCodFisc(String text) {
	// Stricter test used by messaggioDiErrore: exactly 16 characters, same positional rules for
	// positions 1 to 15, and the check digit unless omocode is on.
	if (text == null)
		return false;
	int len = text.length();
	if (len != 16)
		return false;
	boolean bD = true;
	for (int i = 1; i <= (LENGTH - 1); i++) {
		String a = text.substring(i - 1, i);
		if (i <= 6
			|| i == 9
			|| i == 12) {
			// lettere
			if (!(i == 12 && omoCodice)) {
				if (!lettere(a.toUpperCase())) {
					bD = false;
					break;
				}
			} else {
				if (!lettere_numeri(a.toUpperCase())) {
					bD = false;
					break;
				}
			}
		} else //numeri
			{
			if ((i == 13 || i == 14 || i == 15) && omoCodice) {
				if (!lettere_numeri(a.toUpperCase())) {
					bD = false;
					break;
				}
			} else {
				if (!numeri(a.toUpperCase())) {
					bD = false;
					break;
				}
			}
		}
	}
	if (!omoCodice && bD) {
		bD = getCheckCF().checkcontrol(text.toUpperCase());
	} else {
		return bD;
	}
	return bD;
}
//-----------------------------------------------------------------------------
public boolean isDefaultValue() {
	return false;
}
//-----------------------------------------------------------------------------
public boolean isOmoCodice() {
	return omoCodice;
}
//-----------------------------------------------------------------------------
private boolean isPartitaIVA(String text) {
	// Exactly 11 digits, then the same range test on positions 8 to 10, then the CkPartitaIva
	// check.
	if (text == null)
		return false;

	int len = text.length();
	if (len != 11)
		return false;
	boolean bD = true;
	for (int i = 1; i <= 11; i++) { //posizioni
		if (!numeri(text.substring(i - 1, i).toUpperCase())) {
			bD = false;
			break;
		}
	}

	if (bD) {
		int provincia = Integer.parseInt(text.substring(7, 10));
		boolean provinciaValida =
			(provincia >= 1 && provincia <= 100)
				|| (provincia >= 120 && provincia <= 121);
		bD = provinciaValida ? bD : false;
	}
	if (bD)
		bD = getCheckPIVA().controlPartIva(text);
	return bD;
}
//-----------------------------------------------------------------------------
public int length() {
	return LENGTH;
}
protected boolean lettere(String stringToCheck) {
	// Case-insensitive test that the string is found in the letter list; the callers here pass one
	// character at a time.
	return ("ABCDEFGHIJKLMNOPQSRTUVXYWZ")
		.indexOf(stringToCheck.toUpperCase())
		!= -1;
}

protected boolean lettere_numeri(String stringToCheck) {
	return ("0123456789ABCDEFGHIJKLMNOPQSRTUVXYWZ")
		.indexOf(stringToCheck.toUpperCase())
		!= -1;
}
private String messaggioDiErrore(
	String codice,
	int modelloDich,
	boolean omoCodice) {
	// Returns the first mismatch found, or null. For example, a valid 11-digit code with model 2
	// fails the last rule. When the field is optional, only this first rule is applied.
	if (omoCodiceImpostato && omoCodice && modelloDich > 3) {
		return " Il modello di dichiarazione non e' coerente con il flag omoCodice ";
	}
	if (obbligatorio) {
		boolean cod = this.isCodFisc(codice);
		boolean piva = this.isPartitaIVA(codice);
		if (!cod && !piva) {
			return "Il codice impostato non e' un " + super.errorDescription + " valido";
		}
		if (omoCodiceImpostato && piva && omoCodice) {
			return "Il campo " + super.errorDescription + " non e' coerente con il flag omoCodice";
		}
		if (cod && modelloDich >= 4) {
			return "Il campo " + super.errorDescription + " non e' coerente il modello di dichiarazione";
		}
		if (piva && (modelloDich >= 1 && modelloDich <= 3)) {
			return "Il campo " + super.errorDescription + " non e' coerente il modello di dichiarazione";
		}
		return null;
	}
	return null;
}
//-----------------------------------------------------------------------------
protected boolean numeri(String stringToCheck) {
	return ("0123456789")
		.indexOf(stringToCheck.toUpperCase())
		!= -1;
}
private void setCodFisc(boolean newIsCodFisc) {
	this.isCodFisc = newIsCodFisc;
}
//-----------------------------------------------------------------------------
public void setDefaultValue() {
}
//-----------------------------------------------------------------------------
public void setModelloDichiarazione(int modelloDichiarazione)
	throws NonCoerenzaException {
	// The model is checked against codice before it is stored, so after a failure the old value
	// stays.
	if (!(modelloDichiarazione >= 1 && modelloDichiarazione <= 10)) {
		throw new IllegalArgumentException("Il campo ModelloDichiarazione e' fuori range.");
	}
	String msg = messaggioDiErrore(codice, modelloDichiarazione, omoCodice);
	if (msg != null) {
		throw new NonCoerenzaException(msg);
	}
	this.modelloDich = modelloDichiarazione;
}
//-----------------------------------------------------------------
public void setOmo(boolean b) {
	// Changes the flag without marking it as set and without any coherence check.
	omoCodice = b;
}
//-----------------------------------------------------------------------------
public void setOmoCodice(boolean omoCodice) throws NonCoerenzaException {
	// The flag is marked and stored before the check, so it keeps its new value even when the
	// exception is thrown.
	omoCodiceImpostato = true;
	this.omoCodice = omoCodice;
	String msg = messaggioDiErrore(codice, modelloDich, omoCodice);
	if (msg != null) {
		throw new NonCoerenzaException("Il campo " + super.errorDescription + " non e' coerente con il flag omoCodice");
	}
}
//-----------------------------------------------------------------------------
public void setSearchVector(Vector vector) {
	searchVector = vector;
}

public void setText(String str) {
	// Uses insertString at offset 0, so the same mode choice and filtering apply.
	insertString(0, str, null);
}
//-----------------------------------------------------------------------------
public void setValue(String value) throws ControlloFormaleException {

	String err = null;
	// Clears the field and codice first so that insertString starts in an empty field and picks
	// the mode afresh from the new value.
	removeAllText();
	codice = "";
	insertString(0, value.trim(), null);
	
	// Goes on if the trimmed value fits the pattern of the mode just chosen or the raw length is
	// not 16; a 16-character value that fails the pattern is rejected at once.
	if (controlloPosizionale(0, value.trim()) || (value.length()!=LENGTH)) {
		if (value.length()>LENGTH)
		{
		throw new ControlloFormaleException("Il codice impostato non e' un "+MetodiUtili.controllaCodice(super.code,super.errorDescription)+
									 " valido");	
		}
		err = messaggioDiErrore(codice, modelloDich, omoCodice);
		if (err != null) 
		{
		throw new ControlloFormaleException(err);
		}
		// The layout check comes last and only acts on a raw 16-character value, such as a padded
		// 11-digit number.
		if (!controllaSpazi(value))
		{
		throw new ControlloFormaleException("Il codice impostato non e' un "+MetodiUtili.controllaCodice(super.code,super.errorDescription)+
									 " valido");
		}
	}
	else
	{
		throw new ControlloFormaleException("Il codice impostato non e' un "+MetodiUtili.controllaCodice(super.code,super.errorDescription)+
									 " valido");
	}
}
}
