package jalbelix;

/**
 * Eccezione per indice di colonna fuori dalla matrice.
 */
public class IndiceColonnaMatriceOutOfRange extends MatriceException {
/**
 * Builds the exception with no detail message.
 */
public IndiceColonnaMatriceOutOfRange() {
	super();
}
/**
 * @param s java.lang.String
 */
public IndiceColonnaMatriceOutOfRange(java.lang.String s) {
	// The message text is passed unchanged to MatriceException.
	super(s);
}
}
