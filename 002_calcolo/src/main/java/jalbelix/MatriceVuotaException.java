package jalbelix;

/**
 * Eccezione per matrice vuota.
 */
public class MatriceVuotaException extends MatriceException {
public MatriceVuotaException() {
	super();
}
/**
 * @param s java.lang.String
 */
public MatriceVuotaException(java.lang.String s) {
	super(s);
}
public String toString() 
{
	return super.toString();
}
}
