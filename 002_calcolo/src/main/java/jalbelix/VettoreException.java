/*
 * Checked exception that DimensioniVettoreNonCongruentiException extends; the message is optional.
 */
package jalbelix;

public class VettoreException extends Exception {
public VettoreException() {
	super();
}
/**
 * @param s java.lang.String
 */
public VettoreException(java.lang.String s) {
	super(s);
}
}
