/*
 * Describes the GericoTextField bean to the JavaBeans Introspector: two editable properties, an
 * empty set of events and methods, and the superclass's BeanInfo as additional info. Each property
 * descriptor is built by looking up the getter and setter by exact signature, then by name and
 * parameter count, then by letting PropertyDescriptor derive them from the property name. Failures
 * at each stage go to handleException, whose body is empty, so callers get a partial or null
 * result instead of an exception. The bean class is loaded on first use and cached in a static
 * field that the descriptor methods share.
 */
package jaldeTia;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class GericoTextFieldBeanInfo extends SimpleBeanInfo {
	/**
	 * Cached bean Class, null until getBeanClass or getBeanDescriptor first loads it.
	 */
	static Class      beanClass;

	/**
		* This method returns a custom PropertyDescriptor for property allineamentoOrizzontaleComponente,
		* with its own PropertyEditor.
		*/
	public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
		// Stays null if even the fallback constructor throws, because the outer catch swallows
		// that failure.
		PropertyDescriptor result = null;

		try {
			try {
				Method getter = null;

				try {
					Class[] params = {
					};

					// Exact lookup needs a public getter with no parameters.
					getter =
						getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", params);
				} catch (Throwable handle) {
					handleException(handle);
					// Fallback returns the first public method with this name and no parameters,
					// or null when none exists.
					getter =
						findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
				}

				Method setter = null;

				try {
					Class[] params = {
						int .class
					};

					// Exact lookup matches only a primitive int parameter; any other one-argument
					// setter is found only by the name search below.
					setter =
						getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", params);
				} catch (Throwable handle) {
					handleException(handle);
					setter =
						findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
				}

				// Return the results
				result =
					new PropertyDescriptor(
						"allineamentoOrizzontaleComponente",
						getter,
						setter);
			} catch (Throwable exception) {
				handleException(exception);
				// Reached when the getter/setter constructor throws; this constructor derives the
				// accessor names from the property name itself.
				result =
					new PropertyDescriptor(
						"allineamentoOrizzontaleComponente",
						getBeanClass());
			}
			// Runs after result is assigned, so a missing editor class leaves the descriptor
			// without an editor; if result is still null, the resulting exception is caught and
			// null is returned.
			result.setPropertyEditorClass(
				Class.forName("view.AllineamentoOrizzontaleEditor"));
		} catch (Throwable exception) {
			handleException(exception);
		}

		return result;
	}

	/**
	 * Same three-stage lookup as the alignment property, for a boolean property with no custom
	 * editor.
	 */
	public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
		PropertyDescriptor result = null;

		try {
			try {
				Method getter = null;

				try {
					Class[] params = {
					};

					getter =
						getBeanClass().getMethod("getEspansioneOrizzontale", params);
				} catch (Throwable handle) {
					handleException(handle);
					getter =
						findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
				}

				Method setter = null;

				try {
					Class[] params = {
						boolean.class
					};

					setter =
						getBeanClass().getMethod("setEspansioneOrizzontale", params);
				} catch (Throwable handle) {
					handleException(handle);
					setter =
						findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
				}

				// Return the results
				result =
					new PropertyDescriptor(
						"espansioneOrizzontale",
						getter,
						setter);
			} catch (Throwable exception) {
				handleException(exception);
				result =
					new PropertyDescriptor(
						"espansioneOrizzontale",
						getBeanClass());
			}
		} catch (Throwable exception) {
			handleException(exception);
		}

		return result;
	}

	/**
		* Helper method to find a Method by name and parameter count
		*/
	public static Method findMethod(Class cls, String name, int paramCount) {
		try {
			Method methods[] = cls.getMethods();

			// getMethods includes inherited public methods in no fixed order, so with several
			// overloads of equal arity the match is not predictable.
			for (int i = 0; i < methods.length; i++) {
				Method method = methods[i];

				// make sure we only consider the target method
				if (method.getParameterTypes().length != paramCount)
					continue;

				if (method.getName().equals(name) == true)
					return method;
			}
		} catch (Throwable handle) {
			// Any reflection failure yields null, as does finding no match.
			return null;
		}
		return null;
	}

	/**
		* Returns the bean's explicit additional BeanInfo objects.
		*/
	public BeanInfo[] getAdditionalBeanInfo() {
		Class superClass = null;
		try {
			// If the bean class cannot be loaded, getBeanDescriptor returns null and the call
			// throws, which is caught here.
			superClass =
				getBeanDescriptor().getBeanClass().getSuperclass();
		} catch (Throwable ignore) {
			return null;
		}
		BeanInfo info = null;
		try {
			// On IntrospectionException info stays null and the method reports no additional
			// BeanInfo.
			info = Introspector.getBeanInfo(superClass);
		} catch (IntrospectionException e) {
		}

		if (info != null)
			return new BeanInfo[] { info };
		else
			return null;
	}

	/**
		* Answer the Class object for jaldeTia.GericoTextField.
		*/
	public static Class getBeanClass() {
		// The first call loads the class and stores it; later calls reuse the stored Class.
		return (beanClass != null)
			? beanClass
			: (beanClass = loadClass("jaldeTia.GericoTextField"));
	}

	/**
		* Answers the class name of the bean.
		*/

	public static String getBeanClassName() {
		// Must name the same class that getBeanClass and getBeanDescriptor load.
		return "jaldeTia.GericoTextField";
	}

	/**
		* Returss the bean's BeanDescriptor.
		*/
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor result = null;

		try {
			// A NoClassDefFoundError from loadClass is caught below, giving a null descriptor.
			result =
				new BeanDescriptor(
					(beanClass != null)
						? beanClass
						: (beanClass = loadClass("jaldeTia.GericoTextField")));
		} catch (Throwable exception) {
		}

		return result;
	}

	/**
		* Returns the bean's EventSetDescriptor's.
		*/
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// An empty array states the bean exposes no events, whereas null would tell the
			// Introspector to find them by reflection.
			EventSetDescriptor result[] = { };

			return result;
		} catch (Throwable exception) {
			handleException(exception);
		}

		return null;
	}

	/**
		* Returns the bean's MethodDescriptor's.
		*/
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			// Empty array, not null, so no methods are found by reflection either.
			MethodDescriptor result[] = { };

			return result;
		} catch (Throwable exception) {
			handleException(exception);
		}

		return null;
	}

	/**
		* Returns the bean's PropertyDescriptor's.
		*/
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Either element can be null when its descriptor could not be built.
			PropertyDescriptor result[] =
				{
					allineamentoOrizzontaleComponentePropertyDescriptor(),
					espansioneOrizzontalePropertyDescriptor() };

			return result;
		} catch (Throwable exception) {
			handleException(exception);
		}

		return null;
	}

	private void handleException(Throwable exception) {
	}

	/**
		* Loads a class from the given classname.
		*/
	static Class loadClass(String classname) {
		try {
			// Turns the checked exception into an Error so the static initialiser path needs no
			// throws clause; the callers here catch it as Throwable.
			return Class.forName(classname);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
