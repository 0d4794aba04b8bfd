package libreria.util;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

/**
 * Questo classe fornisce ad un array funzionalita' che si integrano e completano
 * quelle offerte dalla classe Vector.
 */
public class MyArray implements Cloneable {
	/**
	 * Type dell'array corrente.
	 */
	private Class type = null;
	/**
	 * Lista array.
	 */
	private Object[] array = null;
	static Class stringClass;
/**
 * MyArray constructor comment.
 */
public MyArray() {
	this(new Object[0]);
}
/**
 * Inizializza l'oggetto con l'array di oggetti.
 * @param array java.lang.Object[] array di oggetti.
 */
public MyArray(Object[] array) {
	// The element type comes from the runtime class of the array, so a String[] keeps String as
	// its type.
	this(array, array.getClass().getComponentType());
}
/**
 * Inizializza l'oggetto con l'array di oggetti.
 * @param array java.lang.Object[] array di oggetti.
 * @param type Class il tipo di oggetti presenti nell'array.
 */
public MyArray(Object[] array, Class type) {
	this.type = type;
	// The data is copied into a fresh array, so later changes to the caller's array do not reach
	// this object.
	this.array = newInstance(type, array.length);
	System.arraycopy(array, 0, this.array, 0, array.length);
}
/**
 * Crea un array di stringhe.
 * @param array String[]
 */
public MyArray(String[] array) {
	// The String class is looked up once and cached in the static field.
	this(array, stringClass == null ?
		stringClass = classForName("java.lang.String") : stringClass);
}
/**
 * Inizializza l'oggetto con un array di un tipo determinato.
 * @param type Class il tipo di oggetti presenti nell'array.
 */
public MyArray(Class type) {
	this(newInstance(type, 0));
}
/**
 * Aggiunge gli elementi alla fine dell'array corrente.
 * @param array Object[] array di oggetti.
 * @return MyArray oggetto corrente con il nuovo array.
 */
public MyArray append(Object[] array) {
	return insert(array, this.array.length);
}
/**
 * Aggiunge l'elemento alla fine dell'array corrente.
 * @param element Object elemento da aggiungere.
 * @return MyArray oggetto corrente con il nuovo array.
 */
public MyArray append(Object element) {
	return append(new Object[] {element});
}
/**
 * Ritorna l'array corrente.
 * @return Object[] l'array corrente.
 */
public Object[] arrayValue() {
	return array;
}
/**
 * Converte il byte array passato in char array.
 * @param bytes byte[] array di tipo <code>byte</code>.
 * @return char[] risultato della conversione.
 */
public static char[] byteToChar(byte[] bytes) {
	return byteToChar(bytes, 0, bytes.length);
}
/**
 * Converte il byte array passato in char array.
 * @param bytes byte[] array di tipo <code>byte</code>.
 * @param start int primo elemento dell'array.
 * @param length int numero di elementi da copiare.
 * @return char[] risultato della conversione.
 */
public static char[] byteToChar(byte[] bytes, int start, int length) {
	char[] result;
	
	CharsetDecoder byteConverter = Charset.defaultCharset().newDecoder();
	// Sized for the worst case of the default converter; the result is trimmed to the characters
	// actually produced.
	int max = (int)Math.ceil(length * (double)byteConverter.maxCharsPerByte());
	CharBuffer buffer = CharBuffer.allocate(max);
	// When conversion fails, the characters already produced are kept and the rest of the
	// input is dropped.
	if (!byteConverter.decode(ByteBuffer.wrap(bytes, start, length), buffer, true).isError())
		byteConverter.flush(buffer);
	int actual = buffer.position();
	char[] converted = buffer.array();
	if (actual < max)
	{
		result = new char[actual];
		System.arraycopy(converted, 0, result, 0, actual);
	}
	else
		result = converted;
	return result;
}
/**
 * Ritorna una copia dell'oggetto corrente.
 * @return Object una copia dell'oggetto corrente.
 */
public Object clone() {
	// The clone passes only the array, so its type comes from the array's runtime class rather
	// than the stored type.
	return new MyArray(array);
}
/**
 * Elimina la sequenza di elementi compresa tra le posizioni indicate.
 * @param start int posizione iniziale (inclusa).
 * @param end int posizione finale (esclusa).
 * @return MyArray l'oggetto corrente con la sequenza di elementi cosi' ottenuta.
 */
public MyArray delete(int start, int end) {
	if (start <= end)
	{
		// Example: length 5, delete(1,3) gives length 3, keeping elements 0, 3, 4.
		Object[] temp = newInstance(type, array.length - (end - start));
		System.arraycopy(array, 0, temp, 0, temp.length);
		System.arraycopy(array, start + (end - start), temp, start, array.length - end);
		array = temp;
		return this;
	}
	else
		throw new IllegalArgumentException("L'indice della posizione iniziale non puo' essere maggiore dell'indice della posizione finale");
}
/**
 * Ritorna l'elemento alla posizione dell'indice indicato.
 * @param index int indice.
 * @return Object
 */
public Object get(int index)
{
	return array[index];
}
/**
 * Ritorna una copia dell'array passato come parametro.
 * @param array Object[] array di oggetti.
 * @return Object[] la copia dell'array.
 */
public static Object[] getCopy(Object[] array) {
	Object[] copy = new Object[array.length];
	System.arraycopy(array, 0, copy, 0, copy.length);
	return copy;
}
/**
 * Ritorna una copia dell'array passato come parametro.
 * @param array Object[] array di oggetti.
 * @param type Class tipo dell'array.
 * @return Object[] la copia dell'array.
 */
public static Object[] getCopy(Object[] array, Class type) {
	Object[] copy = newInstance(type, array.length);
	System.arraycopy(array, 0, copy, 0, copy.length);
	return copy;
}
/**
 * Cerca l'eleemnto passato come parametro nell'array e ritorna il suo indice.
 * @param element Object elemento che si vuole cercare
 * @return int indice dell'elemento, se trovato, altrimenti -1.
 */
public int indexOf(Object element) {
	for (int i = 0; i < array.length; i++)
		if (array[i].equals(element))
			return i;
	return -1;
}
/**
 * Inserisce gli oggetti nella posizione indicata.
 * @param array Object[] array di oggetti da inserire.
 * @param insertionPoint int posizione di inserimento.
 * @return MyArray lista array risultante.
 */
public MyArray insert(Object[] array, int insertionPoint) {
	if (insertionPoint >= 0)
	{
		if (insertionPoint <= this.array.length)
			return replace(insertionPoint, insertionPoint, array);
		else
			throw new IllegalArgumentException("L'indice non puo' essere maggiore al numero degli elementi dell'array corrente");
	}
	else
		throw new IllegalArgumentException("L'indice non puo' essere minore di zero");
}
/**
 * Inserisce l'elemento nella posizione indicata.
 * @param element Object elemento da inserire.
 * @param insertionPoint int posizione di inserimento.
 * @return MyArray lista array risultante.
 */
public MyArray insert(Object element, int insertionPoint) {
	return insert(new Object[] {element}, insertionPoint);
}
/**
 * Cerca l'eleemnto passato come parametro nell'array a partire dalla fine e ritorna il suo indice.
 * @param element Object elemento che si vuole cercare
 * @return int indice dell'elemento, se trovato, altrimenti -1.
 */
public int lastIndexOf(Object element) {
	for (int i = array.length - 1; i >= 0; i--)
		if (array[i].equals(element))
			return i;
	return -1;
}
/**
 * Ritorna il numero di elementi contenuti nella lista array.
 * @return int numero di elementi.
 */
public int length() {
	return array.length;
}
/**
 * Ritorna un nuovo array del tipo indicato.
 * @param type Class tipo degli elementi dell'array.
 * @param length int numero di elementi dell'array.
 * @return Object[] il nuovo array.
 */
private static Object[] newInstance(Class type, int length)
{
	return (Object[]) Array.newInstance(type, length);
}
/**
 * Rimpiazza l'array indicato con quello dato.
 * @param start int posizione iniziale (inclusa).
 * @param end int posizione finale (esclusa).
 * @param array Object[] array di oggetti da inserire.
 * @return MyArray lista array risultante.
 */
public MyArray replace(int start, int end, Object[] array) {
	if (start <= end)
	{
		// Example: length 4, replace(1,2, two items) gives length 5.
		Object[] temp = newInstance(type, this.array.length - (end - start) + array.length);
		// The target offset here is always 0 because start never exceeds the current length on
		// these paths; the first start elements stay where they are.
		System.arraycopy(this.array, 0, temp, Math.max(0, start - this.array.length), start);
		System.arraycopy(array, 0, temp, start, array.length);
		// The copied tail fills exactly what is left after the prefix and the inserted items.
		System.arraycopy(this.array, end, temp, start + array.length, temp.length - (start + array.length));
		this.array = temp;
		return this;
	}
	else
		throw new IllegalArgumentException("L'indice della posizione iniziale non puo' essere maggiore dell'indice della posizione finale");
}
/**
 * setta l'elemento alla posizione dell'indice indicato con il valore indicato.
 * @param index int indice.
 * @param value Object
 */
public void set(int index, Object value)
{
	array[index] = value;
}
/**
 * Estrae uno spazio di elementi dalla posizione indicata a quella finale.
 * @param start int posizione iniziale (inclusa).
 * @return MyArray uno spazio di elementi dalla posizione indicata a quella finale.
 */
public MyArray subArray(int start) {
	return subArray(start, length());
}
/**
 * Estrae uno spazio di elementi dalla posizione iniziale a quella finale.
 * @param start int posizione iniziale (inclusa).
 * @param end int posizione finale (esclusa).
 * @return MyArray uno spazio di elementi dalla posizione indicata a quella finale.
 */
public MyArray subArray(int start, int end) {
	Object[] subArray;

	if (start < 0)
	    throw new IllegalArgumentException("L'indice della posizione iniziale non puo' essere minore di zero");
	else if (end < 0)
	    throw new IllegalArgumentException("L'indice della posizione finale non puo' essere minore di zero");
	else if (start > end)
		throw new IllegalArgumentException("L'indice della posizione iniziale non puo' essere maggiore dell'indice della posizione finale");
	else if (start > array.length)
		throw new IllegalArgumentException("L'indice della posizione iniziale non puo' essere maggiore o uguale al numero degli elementi dell'array corrente");
	else if (end > array.length)
		throw new IllegalArgumentException("L'indice della posizione finale non puo' essere maggiore o uguale al numero degli elementi dell'array corrente");
    else
    {
		subArray = newInstance(type, end - start);
		System.arraycopy(array, start, subArray, 0, subArray.length);
		return new MyArray(subArray);
    }
}
/**
 * Ritruna la rappresentazione a stringa.
 * @return String rappresentazione a stringa.
 */
public String toString() {
	StringBuffer result = new StringBuffer();
	for (int i = 0; i < array.length; i++)
		result.append(",").append(array[i]);
	// Each element gets a leading comma, and the first one is removed at the end; an empty array
	// gives "".
	return result.length() > 0 ? result.toString().substring(1) : "";
}
/**
 * Ritorna il costrutto in stringa dei valori dell'array passato come parametro.
 * @param array java.lang.Object[] array di oggetti.
 * @return java.lang.String il costrutto in stringa dei valori dell'array passato come parametro.
 */
public static String toString(Object[] array) {
	return toString(array, 0, array.length);
}
/**
 * Ritorna il costrutto in stringa dei valori dell'array passato come parametro.
 * @param array java.lang.Object[] array di oggetti.
 * @param start int primo elemento dell'array.
 * @return java.lang.String il costrutto in stringa dei valori dell'array passato come parametro.
 */
public static String toString(Object[] array, int start) {
	return toString(array, start, array.length);
}
/**
 * Ritorna il costrutto in stringa dei valori dell'array passato come parametro.
 * @param array java.lang.Object[] array di oggetti.
 * @param start int primo elemento dell'array.
 * @param end int ultimo elemento dell'array.
 * @return java.lang.String il costrutto in stringa dei valori dell'array passato come parametro.
 */
public static String toString(Object[] array, int start, int end) {
	// The start element is read unconditionally, so an empty range or a null element throws.
	StringBuffer result = new StringBuffer(array[start].toString());
	for (int i = start + 1; i < end; i++)
		result.append(",").append(array[i].toString());
	return result.toString();
}
/**
 * Ritorna l'oggetto Class della classe con il nome passato come parametro.
 * @param className String nome della classe.
 * @return Class la classe richiesta.
 * @exception NoClassDefFoundError se la classe non e' trovata.
 */
static Class classForName(String className) {
  try {
    return Class.forName(className);
  } catch (ClassNotFoundException e) {
    // A missing class becomes an Error, so callers are not required to handle a checked exception.
    throw new NoClassDefFoundError(e.getMessage());
  }
}
}
