package jalbelix;

/**
 * Classe base delle eccezioni di matrice.
 */
public class MatriceException extends Exception {
public MatriceException() {
	super();
}

/**
 * @param s java.lang.String
 */
public MatriceException(java.lang.String s) {
	super(s);
}
public String toString() 
{
	return super.toString();
}
}
