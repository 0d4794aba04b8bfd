/*
 * Wraps a java.lang.reflect.Method, forwarding metadata queries and invocation; MyClass.getMethod
 * returns these wrappers. Calls pass either argument objects directly or strings, which the
 * inherited getValoriParametri turns into the values given to Method.invoke.
 */
package libreria.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Classe che descrive un metodo di una classe..
 */
public class MyMethod extends AbstractMethod {
	
	//metodo da incapsulare..
	private Method metodo = null;
	
	public MyMethod(Method metodo) {
		this.metodo = metodo;
	}
	
	public boolean equals(Object o) {
		return metodo.equals(o);
	}

	public Class getDeclaringClass() {
		return metodo.getDeclaringClass();
	}	
	
	public Class[] getExceptionTypes() {
		return metodo.getExceptionTypes();
	}	

	public int getModifiers() {
		return metodo.getModifiers();
	}
	
	public String getName() {
		return metodo.getName();
	}

	public Class[] getParameterTypes() {
		return metodo.getParameterTypes();
	}	
	
	public Class getReturnType() {
		return metodo.getReturnType();
	}

	public int hashCode() {
		return metodo.hashCode();
	}	
	
	public Object invoke(Object obj) throws IllegalAccessException,	IllegalArgumentException, InvocationTargetException {
		// Method.invoke takes a null argument array as no arguments, so this suits no-parameter
		// methods; obj may be null only when the method is static.
		return invoke(obj, (Object[])null);
	}	
	
	public Object invoke(Object obj, Object[] arguments) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		return metodo.invoke(obj, arguments);
	}

	public Object invoke(Object obj, String[] arguments) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, InstantiationException {
		return metodo.invoke(obj, getValoriParametri(arguments));
	}
	
	public String toString() {
		return metodo.toString();
	}
}
