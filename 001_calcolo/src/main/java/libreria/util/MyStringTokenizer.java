package libreria.util;

import java.util.Vector;

/**
 * Splits a text on any of the delimiter characters. Unlike java.util.StringTokenizer, an empty
 * field between two delimiters is kept, so fields keep their position.
 */
public class MyStringTokenizer {

	private String[] tokens = null;

	public MyStringTokenizer(String testo, String delimitatori) {
		Vector v = new Vector();
		int inizio = 0;
		for (int i = 0; i < testo.length(); i++) {
			// Each character of delimitatori is a delimiter on its own.
			if (delimitatori.indexOf(testo.charAt(i)) != -1) {
				v.addElement(testo.substring(inizio, i));
				inizio = i + 1;
			}
		}
		// The text after the last delimiter is always added: "a,,b," gives "a", "", "b", "" and an
		// empty text gives one empty field.
		v.addElement(testo.substring(inizio));
		tokens = new String[v.size()];
		v.copyInto(tokens);
	}

	/**
	 * Returns the field at position i (from 0), or null when there is no such field.
	 */
	public String getTokenAt(int i) {
		return (i >= 0 && i < tokens.length) ? tokens[i] : null;
	}

	public String[] getTokens() {
		return tokens;
	}
}
