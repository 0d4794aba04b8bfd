package jalbelix;

/**
 * Eccezione per dimensioni di matrice non positive.
 */
public class DimensioneMatriceErrataException extends MatriceException {
/**
 * Builds the exception with no detail message.
 */
public DimensioneMatriceErrataException() {
	super();
}
/**
 * @param s java.lang.String
 */
public DimensioneMatriceErrataException(java.lang.String s) {
	// The message text is passed unchanged to MatriceException.
	super(s);
}
}
