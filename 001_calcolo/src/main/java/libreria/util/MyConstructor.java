/*
 * Wraps a java.lang.reflect.Constructor and forwards metadata and instantiation calls to it;
 * MyClass.getConstructor hands these out. newInstance either passes argument objects straight
 * through or passes the values that the inherited getValoriParametri builds from strings.
 */
package libreria.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Classe per gestire il riferimento ad un costruttore..
 */
public class MyConstructor extends AbstractMethod {

	//costruttore da incapsulare..
	private Constructor costruttore = null;

	public MyConstructor(Constructor costruttore) {
		this.costruttore = costruttore;
	}
	
	public boolean equals(Object o) {
		return costruttore.equals(o);
	}

	public Class getDeclaringClass() {
		return costruttore.getDeclaringClass();
	}	
	
	public Class[] getExceptionTypes() {
		return costruttore.getExceptionTypes();
	}	
	
	public int getModifiers() {
		return costruttore.getModifiers();
	}
	
	public String getName() {
		return costruttore.getName();
	}	
	
	public Class[] getParameterTypes() {
		return costruttore.getParameterTypes();
	}	
	
	public int hashCode() {
		return costruttore.hashCode();
	}	

	//nota:: arguments: array di oggetti di classi ==> non i parametri del costruttore!
	public Object newInstance(Object[] arguments) throws InvocationTargetException, InstantiationException, IllegalAccessException, IllegalArgumentException {
		// Arguments must match the parameter types in count and order; Constructor.newInstance
		// unwraps wrapper objects for primitive parameters.
		return costruttore.newInstance(arguments);
	}	
	
	public Object newInstance(String[] cc) throws InvocationTargetException, InstantiationException, IllegalAccessException, IllegalArgumentException, NoSuchMethodException {
		return costruttore.newInstance(getValoriParametri(cc));
	}	
	
	public String toString() {
		return costruttore.toString();
	}	
}
