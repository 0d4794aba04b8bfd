package jalbelix;

/**
 * Eccezione per sottrazione di matrici con dimensioni diverse.
 */
public class SottraiDimensioniMatriciNonCongruentiException extends MatriceException {
/**
 * Builds the exception with no detail message.
 */
public SottraiDimensioniMatriciNonCongruentiException() {
	super();
}
/**
 * @param s java.lang.String
 */
public SottraiDimensioniMatriciNonCongruentiException(java.lang.String s) {
	// The message text is passed unchanged to MatriceException.
	super(s);
}
}
