package menu;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that accepts typed text, converted to upper case, only while the resulting content is a
 * prefix of a value in serchVector belonging to codiceFiscale.
 */
public  class ProgModel extends PlainDocument {
	public Vector serchVector;
	public int 	index=0;
	private boolean 	isCodFisc = true;
	public boolean 	locked = false;// lock flag
	private boolean codiceValido = false;
	public String 	codiceFiscale = "";
	public boolean clickApri = false;

	// controllo uguaglianza tra stringa scritta e dato nel Vector
	private boolean uguale = false;
	private boolean controlloDiRicerca(String newString) {
		return ricerca(newString);
	}
	/**
	 * Removes the single character at pos. For example, "ABCD" with pos 1 gives "ACD". An
	 * out-of-range pos prints the stack trace and returns "".
	 */
	public String delete(int pos,String str) {
		String toReturn = "", ins = "",result = "";
		try {
			ins    	= str.substring(0,pos);
			result 	= str.substring(pos+1,str.length());

			toReturn =new String(ins+result);
		}// try
		catch(Exception e) {
			e.printStackTrace();
		}// catch
		return toReturn;
	}
	/**
	 * @return codiceFiscale
	 */
	private String getCodiceFiscale() {
		return codiceFiscale;
	}
	public int getIndex() {
		return index;
	}
	/**
	 * @return serchVector
	 */
	private Vector getSerchVector() {
		return serchVector;
	}
	public void insertString(int aIni,String str,AttributeSet attr) {
		if(str != null && str.length() != 0) {//strNotNull
			try {//try
				// When clickApri is set, the whole content is replaced by str once, and then the
				// flag is cleared.
				if(clickApri)  {//click frame
					super.remove(0,getLength());
					super.insertString(aIni,str.toUpperCase(),attr);
					clickApri = false;
				}//click frame
			}//try
			catch(Exception e) {
				e.printStackTrace();
			}//catch
			// locked is set here and cleared again once the checked insertion is done.
			if(!locked){//LOCKED==FALSE
				locked = true;
				AttributeSet s = null;
				try{//tryone
					String newString = getText(0,getLength());
					// The candidate is the current text followed by the new text, whatever
					// position aIni is.
					newString = newString + str.toUpperCase();
					if(controlloDiRicerca(newString)) {//validString
						super.insertString(aIni,str.toUpperCase(), attr);
					}//validString
				}//tryone
				catch (BadLocationException e){//catch1
					e.printStackTrace();
				}//catch1
				locked = false;
			}//LOCKED==FALSE
			else locked = false;

		}//str NotNull
	}

	public boolean isValid() {
		return codiceValido;
	}
	public boolean isValid(String str) {
		// Used for its side effect on uguale, which reports whether str equals a stored value
		// exactly.
		this.controlloDiRicerca(str);
		return uguale;
	}
	private boolean ricerca(String aString) {
		//return true se una parte del vettore contiene la keyString
		if(getSerchVector() == null)return false;

		boolean toReturn = false;
		int ind =0;
		uguale=false;
		if(aString.length() == 0) return toReturn;
		String str;
		String keyString;
		// serchVector is a flat list of pairs: the even slot is a key compared case-insensitively
		// with codiceFiscale, and the odd slot is the value. i/2 is the pair number; for example,
		// i=4 gives 2.
		for(int i =0 ; i<getSerchVector().size();i+=2) {//for
			if (((String)getSerchVector().elementAt(i)).equalsIgnoreCase(getCodiceFiscale())) {//ins
					str = (String)getSerchVector().elementAt(i+1);
					keyString = aString;
					if(str.equals(keyString)){//uguale=true
						uguale = true;
						ind = i/2;
					}//uguale=true
					// Prefix match. index keeps the first prefix match, unless an exact match is
					// found, which takes precedence.
					if((aString.length() <= str.length()) && (str.indexOf(keyString) == 0)) {//posizione
						if(!uguale && !toReturn){
							ind = i/2;
						}
						toReturn = true;
					}
			}//ins
		}// for
		// index is also set when nothing matches, and is then 0.
		setIndex(ind);
		return toReturn;
	}

	/**
	 * @param string
	 */
	public void setCodiceFiscale(String string) {
		codiceFiscale = string;
	}

	/**
	 * @param i
	 */
	private void setIndex(int i) {
		index = i;
	}

	/**
	 * @param vector
	 */
	public void setSerchVector(Vector vector) {
		serchVector = vector;
	}
	public void setText(String str) {
		try {//try
			// Null or empty strings are ignored by insertString.
			insertString(0,str,null);
		}//try
		catch(Exception e) {
		}//catch
	}
}
