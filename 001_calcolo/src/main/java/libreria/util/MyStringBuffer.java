package libreria.util;

/**
 * StringBuffer wrapper that can also replace every occurrence of a string.
 */
public class MyStringBuffer {

	private StringBuffer sb = null;

	public MyStringBuffer(String s) {
		sb = new StringBuffer(s);
	}

	public MyStringBuffer insert(int offset, String s) {
		sb.insert(offset, s);
		return this;
	}

	/**
	 * Replaces every occurrence of vecchio with nuovo, scanning left to right past each
	 * replacement, so nuovo is never searched again.
	 */
	public MyStringBuffer replace(String vecchio, String nuovo) {
		int i = sb.indexOf(vecchio);
		// indexOf finds an empty vecchio at every position, so the length check keeps the loop
		// from running forever.
		while (i != -1 && vecchio.length() > 0) {
			sb.replace(i, i + vecchio.length(), nuovo);
			// Searching from after nuovo lets nuovo contain vecchio: replace("a", "aa") on "aa"
			// gives "aaaa".
			i = sb.indexOf(vecchio, i + nuovo.length());
		}
		return this;
	}

	public String toString() {
		return sb.toString();
	}
}
