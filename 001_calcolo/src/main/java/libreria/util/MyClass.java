/*
 * Wraps a java.lang.Class and forwards most reflection queries to it. It adds lookups of
 * constructors and methods by type-name strings, plus creation of instances from argument objects.
 * The string lookups resolve each name with Class.forName and fall back to CLASS_PRIMITIVE for
 * names such as "int". On any failure they scan the public members, comparing Class.getName
 * strings. Matches come back wrapped as MyConstructor or MyMethod, while newInstance(Object[])
 * derives parameter types from the arguments through getTypes.
 */
package libreria.util;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

public class MyClass {

	/**
	 * Set only by the constructor and dereferenced by every instance method, so a wrapper built
	 * from null throws NullPointerException on use.
	 */
	private Class classe = null;

	/**
	 * Primitive names mapped to their Class objects; consulted when Class.forName cannot resolve a
	 * name like "byte".
	 */
	public static final Hashtable CLASS_PRIMITIVE = new Hashtable();
	public static final Hashtable CLASS_WRAP;

	static Class classByte;
	static Class classDouble;
	static Class classFloat;
	static Class classInteger;
	static Class classLong;
	static Class classShort;
	static Class classBoolean;

	static {
		CLASS_PRIMITIVE.put("byte",byte.class);
		CLASS_PRIMITIVE.put("double",double.class);
		CLASS_PRIMITIVE.put("float",float.class);
		CLASS_PRIMITIVE.put("int",int.class);
		CLASS_PRIMITIVE.put("long",long.class);
		CLASS_PRIMITIVE.put("short",short.class);
		CLASS_PRIMITIVE.put("boolean",boolean.class);
		CLASS_WRAP = new Hashtable();
		// Each entry stores the cached wrapper class, loading it through classForName while the
		// cache field is still null; a load failure surfaces as NoClassDefFoundError during class
		// initialization.
		CLASS_WRAP.put("byte",(classByte)==null?(classByte=classForName("java.lang.Byte")):classByte);
		CLASS_WRAP.put("double",(classDouble)==null?(classDouble=classForName("java.lang.Double")):classDouble);
		CLASS_WRAP.put("float",(classFloat)==null?(classFloat=classForName("java.lang.Float")):classFloat);
		CLASS_WRAP.put("int",(classInteger)==null?(classInteger=classForName("java.lang.Integer")):classInteger);
		CLASS_WRAP.put("long",(classLong)==null?(classLong=classForName("java.lang.Long")):classLong);
		CLASS_WRAP.put("short",(classShort)==null?(classShort=classForName("java.lang.Short")):classShort);
		CLASS_WRAP.put("boolean",(classBoolean)==null?(classBoolean=classForName("java.lang.Boolean")):classBoolean);
	}

	public MyClass(Class c) {
		classe = c;

	}
	
	/**
	 * Class.forName needs a fully qualified name and throws ClassNotFoundException for primitive
	 * names such as "int".
	 */
	public static MyClass forName(String className) throws ClassNotFoundException {
		return new MyClass(Class.forName(className));
	}

	public Class[] getClasses() {
		return classe.getClasses();
	}

	public ClassLoader getClassLoader() {
		return classe.getClassLoader();
	}

	public Class getComponentType() {
		return classe.getComponentType();
	}

	public MyConstructor getConstructor(Class[] parameterTypes) throws NoSuchMethodException, SecurityException {
		return new MyConstructor(classe.getConstructor(parameterTypes));
	}

	//il parametro giusto e' nella forma -> new String[]{"byte", "java.lang.String"} 
	public MyConstructor getConstructor(String[] parameterNames) throws NoSuchMethodException, SecurityException {
		//piu` veloce come usato 
		try {
			// Fast path: "java.lang.String" resolves directly, while "byte" makes Class.forName
			// throw and the table supplies byte.class. An unknown name leaves null in its slot, so
			// the exact lookup fails and control drops to the scan below.
			Class[] cl = new Class[parameterNames.length];
			for (int i = 0; i < cl.length; i++) {
				try {
					cl[i] = Class.forName(parameterNames[i]);
				} catch (Exception e) {
					cl[i] = (Class)CLASS_PRIMITIVE.get(parameterNames[i]);
				}
			}
			return new MyConstructor(classe.getConstructor(cl));
		} catch (Exception e) {
			//piu` lento, ma piu` flessibile
			Constructor[] cc = classe.getConstructors();
			// Slow path: a constructor matches when its parameter count and each parameter's
			// getName string equal the given names in order, so array types must be written the
			// way getName prints them, e.g. "[I".
			for (int i = 0; i < cc.length; i++) {
				if (cc[i].getParameterTypes().length == parameterNames.length) {
					boolean ok = true;
					for (int j = 0; (j < parameterNames.length) && ok; j++)
						ok = parameterNames[j].equals(cc[i].getParameterTypes()[j].getName());
					if (ok)
						return new MyConstructor(cc[i]);
				}
			}
			// No match returns null instead of throwing NoSuchMethodException, so callers must
			// test the result.
			return null;
		}
	}

	//il parametro giusto e' nella forma -> "byte" 
	public MyConstructor getConstructor(String parameterName) throws NoSuchMethodException, SecurityException {
		return getConstructor(new String[]{parameterName});
	}

	public Constructor[] getConstructors() throws SecurityException {
		return classe.getConstructors();
	}

	public Class[] getDeclaredClasses() throws SecurityException {
		return classe.getDeclaredClasses();
	}

	public Constructor getDeclaredConstructor(Class[] parameterTypes) throws NoSuchMethodException, SecurityException {
		return classe.getDeclaredConstructor(parameterTypes);
	}

	public Constructor[] getDeclaredConstructors() throws SecurityException {
		return classe.getDeclaredConstructors();
	}

	public Field getDeclaredField(String name) throws NoSuchFieldException, SecurityException {
		return classe.getDeclaredField(name);
	}

	public Field[] getDeclaredFields() throws SecurityException {
		return classe.getDeclaredFields();
	}

	public Method getDeclaredMethod(String name, Class[] parameterTypes) throws NoSuchMethodException, SecurityException {
		return classe.getDeclaredMethod(name, parameterTypes);
	}

	public Method[] getDeclaredMethods() throws SecurityException {
		return classe.getDeclaredMethods();
	}

	public Class getDeclaringClass() {
		return classe.getDeclaringClass();
	}

	public Field getField(String name) throws NoSuchFieldException, SecurityException {
		return classe.getField(name);
	}

	public Field[] getFields() throws SecurityException {
		return classe.getFields();
	}

	public Class[] getInterfaces() {
		return classe.getInterfaces();
	}

	public MyMethod getMethod(String name) throws NoSuchMethodException, SecurityException {
		// Class.getMethod treats a null parameter array as empty, so only the public no-argument
		// method of that name is found.
		return new MyMethod(classe.getMethod(name, (Class[])null));
	}

	public MyMethod getMethod(String name, Class[] parameterTypes) throws NoSuchMethodException, SecurityException {
		return new MyMethod(classe.getMethod(name, parameterTypes));
	}

	//il parametro giusto e' array.. nella forma -> new String[]{"byte", "java.lang.String"} 
	public MyMethod getMethod(String name, String[] parameterNames) throws NoSuchMethodException, SecurityException {
		// Null or empty names use the no-argument lookup, which throws NoSuchMethodException on a
		// miss instead of returning null.
		if ((parameterNames == null) || (parameterNames.length == 0))
			return getMethod(name);
		//piu` veloce come usato 
		try {
			Class[] cl = new Class[parameterNames.length];
			for (int i = 0; i < cl.length; i++) {
				try {
					cl[i] = Class.forName(parameterNames[i]);
				} catch (Exception e) {
					cl[i] = (Class)CLASS_PRIMITIVE.get(parameterNames[i]);
				}
			}
			return new MyMethod(classe.getMethod(name, cl));
		} catch (Exception e) {
			//piu` lento, ma piu` flessibile
			Method[] mm = classe.getMethods();
			// Fallback compares the method name, the parameter count and each parameter's getName
			// string; the first match in getMethods order is returned, and null if none matches.
			for (int i = 0; i < mm.length; i++) {
				if ((mm[i].getName().equals(name)) && (mm[i].getParameterTypes().length == parameterNames.length)) {
					boolean ok = true;
					for (int j = 0; (j < parameterNames.length) && ok; j++)
						ok = parameterNames[j].equals(mm[i].getParameterTypes()[j].getName());
					if (ok)
						return new MyMethod(mm[i]);
				}
			}
			return null;
		}
	}

	//il parametro giusto e' della forma -> "byte" 
	public MyMethod getMethod(String name, String parameterName) throws NoSuchMethodException, SecurityException {
		return getMethod(name, new String[]{parameterName});
	}

	public Method[] getMethods() throws SecurityException {
		return classe.getMethods();
	}

	public int getModifiers() {
		return classe.getModifiers();
	}

	public String getName() {
		return classe.getName();
	}

	public URL getResource(String resourceName) {
		return classe.getResource(resourceName);
	}

	public InputStream getResourceAsStream(String resourceName) {
		return classe.getResourceAsStream(resourceName);
	}

	public Object[] getSigners() {
		return classe.getSigners();
	}

	public Class getSuperclass() {
		return classe.getSuperclass();
	}

	/**
	 * Wrapper objects expose a static TYPE field, so Integer 5 yields int.class. Without TYPE, a
	 * runtime class whose name contains "$" is replaced by the class named by the object's
	 * toString when that name loads; otherwise the runtime class is used.
	 */
	private static Class getType(Object c) {
		try {
			return (Class)c.getClass().getField("TYPE").get(null);
		} catch (Exception e) {
			if (c.getClass().getName().indexOf("$") != -1)
				try {
					return Class.forName(c.toString());
				} catch (ClassNotFoundException e1) {}
			return c.getClass();
		}
	}

	static Class[] getTypes(Object[] cc) {
		// A null argument array gives an empty type array, which selects the no-argument
		// constructor.
		Class[] classi = new Class[(cc != null)?cc.length:0];
		for (int i = 0; i < classi.length; i++)
			classi[i] = getType(cc[i]);
		return classi;
	}

	public boolean isArray() {
		return classe.isArray();
	}

	public boolean isAssignableFrom(Class cls) {
		return classe.isAssignableFrom(cls);
	}

	public boolean isInstance(Object obj) {
		return classe.isInstance(obj);
	}

	public boolean isInterface() {
		return classe.isInterface();
	}

	public boolean isPrimitive() {
		return classe.isPrimitive();
	}

	public Object newInstance() throws Exception {
		return classe.newInstance();
	}

	public Object newInstance(Object[] parametri) throws InvocationTargetException, InstantiationException, IllegalAccessException, NoSuchMethodException {
		// Boxed arguments select primitive parameters, so new Object[]{Integer.valueOf(3)} looks
		// up a constructor taking int, not Integer; getConstructor needs an exact public match.
		Class[] classi = getTypes(parametri);
		return classe.getConstructor(classi).newInstance(parametri);
	}

	public Object newInstance(Object parametro) throws InvocationTargetException, InstantiationException, IllegalAccessException, NoSuchMethodException {
		return newInstance(new Object[]{parametro});
	}

	public String toString() {
		return classe.toString();
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrows as an unchecked Error, which lets the static initializer call this without
			// handling a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
