/*
 * Checked exception extending VettoreException; both constructors just pass through to the
 * superclass, optionally with a message.
 */
package jalbelix;

public class DimensioniVettoreNonCongruentiException extends VettoreException {
public DimensioniVettoreNonCongruentiException() {
	super();
}
/**
 * @param s java.lang.String
 */
public DimensioniVettoreNonCongruentiException(String s) {
	super(s);
}
}
