package libreria.util;

import java.lang.reflect.InvocationTargetException;

/**
 * Metodi di supporto per l'esecuzione di un metodo mediante l'utilizzo delle &quot;Reflection&quot;.
 */
public abstract class AbstractMethod {
/**
 * AbstractMethod constructor comment.
 */
public AbstractMethod() {
	super();
}
/**
 * Definisce array di oggetti Class, utile ai metodi Class.getMethod e Class.getConstructor per identificare un determinato metodo.
 * @return Class[] array di oggetti Class.
 */
protected abstract Class[] getParameterTypes();
/**
 * Ritorna gli stessi elementi in valoriParametri ma nella rappresentazione voluta.
 * @param valoriParametri String[] valori dei parametri.
 * @return Object[] valori dei parametri nella rappresentazione voluta.
 * @exception IllegalAccessException Se l'appplication non ha il permesso di accedere al costruttore, al metodo o al campo definito o alla classe.
 * @exception IllegalArgumentException Se il numero dei valori non corrisponde al numero dei tipi dei parametri.
 * @exception InvocationTargetException Se il costruttore o il metodo sottostante lanciano un'eccezione o se l'inizializzazione fallisce.
 * @exception InstantiationException Se la classe è astratta o un'interfaccia.
 * @exception NoSuchMethodException Se il costruttore con il tipo di argomenti specificato non esiste.
 */
protected Object[] getValoriParametri(String[] valoriParametri) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, InstantiationException {
	Class[] tipi = getParameterTypes();
	// The value count must match the parameter type count exactly; null or a mismatch throws
	// IllegalArgumentException.
	if (valoriParametri != null && valoriParametri.length == tipi.length)
	{
		Object[] risultato = new Object[tipi.length];
		for (int i = 0; i < risultato.length; i++)
		{
			MyClass classe = null;
			// Primitive types are swapped for their wrapper through MyClass.CLASS_WRAP, because
			// the value is built by calling a constructor that takes a single String.
			if (tipi[i].isPrimitive())
				classe = new MyClass((Class) MyClass.CLASS_WRAP.get(tipi[i].getName()));
			else
				classe = new MyClass(tipi[i]);
			risultato[i] = classe.getConstructor("java.lang.String").newInstance(new Object[] {valoriParametri[i]});
		}
		return risultato;
	}
	else
		throw new IllegalArgumentException();
}
}
