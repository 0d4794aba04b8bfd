package jalbelix;

/**
 * Eccezione per indice di riga fuori dalla matrice.
 */
public class IndiceRigaMatriceOutOfRange extends MatriceException {
/**
 * Builds the exception with no detail message.
 */
public IndiceRigaMatriceOutOfRange() {
	super();
}
/**
 * @param s java.lang.String
 */
public IndiceRigaMatriceOutOfRange(java.lang.String s) {
	// The message text is passed unchanged to MatriceException.
	super(s);
}
}
