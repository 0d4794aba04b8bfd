/*
 * Checked exception with an optional message; its toString just defers to the inherited one.
 */
package jalbelix;

public class TerritorialitaException extends Exception {
public TerritorialitaException() {
	super();
}
/**
 * @param s java.lang.String
 */
public TerritorialitaException(java.lang.String s) {
	super(s);
}
public String toString() 
{
	return super.toString();
}
}
