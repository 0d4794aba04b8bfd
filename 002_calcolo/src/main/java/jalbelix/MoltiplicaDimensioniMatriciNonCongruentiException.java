package jalbelix;

/**
 * Eccezione per prodotto di matrici con dimensioni non congruenti.
 */
public class MoltiplicaDimensioniMatriciNonCongruentiException extends MatriceException {
/**
 * Builds the exception with no detail message.
 */
public MoltiplicaDimensioniMatriciNonCongruentiException() {
	super();
}
/**
 * @param s java.lang.String
 */
public MoltiplicaDimensioniMatriciNonCongruentiException(java.lang.String s) {
	// The message text is passed unchanged to MatriceException.
	super(s);
}
}
