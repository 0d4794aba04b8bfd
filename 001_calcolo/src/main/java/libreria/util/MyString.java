package libreria.util;

/**
 * String wrapper with the comparisons that java.lang.String lacks: prefix test ignoring case,
 * digit test and trimming of a given string from both ends.
 */
public class MyString {

	private String valore = null;

	public MyString(String valore) {
		this.valore = valore;
	}

	/**
	 * Compares ignoring case; equal texts in different case are then ordered by their exact
	 * characters, so the order is total.
	 */
	public static int compare(String s1, String s2) {
		int ris = s1.compareToIgnoreCase(s2);
		return ris != 0 ? ris : s1.compareTo(s2);
	}

	public boolean equalsIgnoreCase(String s) {
		return valore.equalsIgnoreCase(s);
	}

	/**
	 * True when the text is not empty and every character is a digit.
	 */
	public static boolean isDigit(String s) {
		// A null text also gives false rather than an exception.
		if (s == null || s.length() == 0)
			return false;
		for (int i = 0; i < s.length(); i++)
			if (!Character.isDigit(s.charAt(i)))
				return false;
		return true;
	}

	public boolean startsWithIgnoreCase(String prefisso) {
		// Compares the first prefisso.length() characters ignoring case; a prefix longer than the
		// text gives false instead of throwing.
		return valore.regionMatches(true, 0, prefisso, 0, prefisso.length());
	}

	public String toString() {
		return valore;
	}

	/**
	 * Removes every leading and trailing occurrence of togliere, e.g. trim("/") of "//a/b/" gives
	 * "a/b".
	 */
	public String trim(String togliere) {
		String s = valore;
		// An empty togliere would match at every step and never shorten s, so it returns the text
		// unchanged.
		if (togliere == null || togliere.length() == 0)
			return s;
		while (s.startsWith(togliere))
			s = s.substring(togliere.length());
		while (s.endsWith(togliere))
			s = s.substring(0, s.length() - togliere.length());
		return s;
	}
}
