/*
 * Describes GericoLabel to visual bean builders through java.beans introspection.
 * getPropertyDescriptors gathers seven property descriptors, each built by its own method in the
 * same way: look up the public getter and setter by exact signature, fall back to findMethod by
 * name and argument count, then fall back to the naming-convention PropertyDescriptor constructor.
 * Each builder reaches the bean class through getBeanClass, which loads it and caches it in the
 * static beanClass field. getAdditionalBeanInfo adds the superclass's introspected info, while the
 * event and method descriptor lists are returned empty.
 */
package view;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * BeanInfo della GericoLabel: descrive le proprieta' esposte agli strumenti visuali.
 */

public class GericoLabelBeanInfo extends SimpleBeanInfo {

	/**
	 * Cached Class of the bean, filled lazily by getBeanClass or getBeanDescriptor; being static,
	 * it is shared by every instance of this BeanInfo.
	 */
	static Class beanClass; 

	
	/**
	 * Builds the descriptor for the alignment property, whose int values GericoLayout reads as 0
	 * left, 1 centre and 2 right, and attaches the AllineamentoOrizzontaleEditor property editor,
	 * loaded by name.
	 */
	public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor () {
		PropertyDescriptor aPropertyDescriptor = null;
		
		try {
			try {
				Method getMethod = null;
				try {
					Class[] parms = new Class [0];
					// Exact lookup with no parameter types, so only a public zero-argument getter
					// of this name matches; a NoSuchMethodException goes to the catch below.
					getMethod = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", parms);
				} catch (Throwable t) {
					handleException(t);
					// The fallback matches on name and parameter count only, so it takes the first
					// public method named this with zero parameters, or null if there is none.
					getMethod = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
				}
				Method setMethod = null;
				try {
					Class[] parms = new Class [1];
					// The setter is looked up with an int parameter; a same-named setter taking
					// another type fails here and is then found by findMethod with a count of one.
					parms[0] = int.class;
					setMethod = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", parms);
				} catch (Throwable t) {
					handleException(t);
					setMethod = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
				}
				aPropertyDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", getMethod, setMethod);
			} catch (Throwable t) {
				handleException(t);
				// Last resort: this constructor derives the accessor names from the capitalized
				// property name, here getAllineamentoOrizzontaleComponente and
				// setAllineamentoOrizzontaleComponente, and throws IntrospectionException if they
				// are absent.
				aPropertyDescriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", getBeanClass());
			}

			// Assign an editor to this property
			aPropertyDescriptor.setPropertyEditorClass(Class.forName("view.AllineamentoOrizzontaleEditor"));	
			
		} catch (Throwable exc) {
			// Also reached when loading the editor class by name fails; the descriptor built above
			// is still returned, just without an editor.
			handleException(exc);
		}

		// Null only when both constructors above threw; getPropertyDescriptors puts this value
		// into its array as it is.
		return aPropertyDescriptor;
	}
	
	
	/**
	 * Same lookup chain for the boolean expansion flag; no editor, bound flag or description is
	 * attached.
	 */
	public PropertyDescriptor espansioneOrizzontalePropertyDescriptor () {
		PropertyDescriptor aPropertyDescriptor = null;
		
		try {
			try {
				Method getMethod = null;
				try {
					Class[] parms = new Class [0];
					getMethod = getBeanClass().getMethod("getEspansioneOrizzontale", parms);
				} catch (Throwable t) {
					handleException(t);
					getMethod = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
				}
				Method setMethod = null;
				try {
					Class[] parms = new Class [1];
					// boolean.class, the primitive type, matches
					// setEspansioneOrizzontale(boolean); Boolean.class would not.
					parms[0] = boolean.class;
					setMethod = getBeanClass().getMethod("setEspansioneOrizzontale", parms);
				} catch (Throwable t) {
					handleException(t);
					setMethod = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
				}
				aPropertyDescriptor = new PropertyDescriptor("espansioneOrizzontale", getMethod, setMethod);
			} catch (Throwable t) {
				handleException(t);
				// For a boolean property the convention constructor tries isEspansioneOrizzontale
				// first and then getEspansioneOrizzontale as reader, with setEspansioneOrizzontale
				// as writer.
				aPropertyDescriptor = new PropertyDescriptor("espansioneOrizzontale", getBeanClass());
			}

		} catch (Throwable exc) {
			handleException(exc);
		}

		return aPropertyDescriptor;
	}
	/*
	* Returns the first public method of cls with the given name and number of
	* arguments, or null if none is found.
	*/
	public static java.lang.reflect.Method findMethod(Class cls, String methodName, int argCount) {
		try {
			// getMethods returns public methods including inherited ones, so a JLabel method with
			// the same name and count can match too; their order is unspecified, and it decides
			// which overload wins.
			Method[] publicMethods = cls.getMethods();

			for(int i=0 ;i<publicMethods.length;i++) {
				Method thisMethod = publicMethods[i];

				Class[] methodArgs = thisMethod.getParameterTypes();
				if (methodArgs.length == argCount) {
					if (thisMethod.getName().equals(methodName) == true) 
						return thisMethod;
				} 
			}
		}
		catch (Throwable exc) {
		}
		
		// Reached when nothing matches, or when reflection throws, since the empty catch falls
		// through to here.
		return null;
	}

	/**
	 * Returns the BeanInfo of the superclass, so that its properties/events are included too.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
			BeanInfo parentsBeanInfo = null;
			Class parentsBeansClass = null;

		try {
			// getBeanDescriptor returns null if the bean class cannot be loaded; the resulting
			// NullPointerException is caught and null is returned, meaning no extra info.
			parentsBeansClass = getBeanDescriptor().getBeanClass().getSuperclass();
		} catch (Throwable t) {
			return null;
		}
				
		try {
			// For GericoLabel the superclass is JLabel, so its introspected properties, such as
			// text and icon, reach the builder alongside the seven listed here.
			parentsBeanInfo = Introspector.getBeanInfo(parentsBeansClass);
		} catch (IntrospectionException ie) {
			parentsBeanInfo = null;
		}
		
		if (parentsBeanInfo != null) {
			BeanInfo[] beanArray = new BeanInfo[1];
			beanArray[0] = parentsBeanInfo;
			return beanArray;
		}
		return null;
	}

	/**
	 * Loads the class on the first call only; loadClass turns a missing class into
	 * NoClassDefFoundError, which the builders' Throwable catches absorb.
	 */
	public static Class getBeanClass () {
		if(beanClass == null){
			beanClass = loadClass ("view.GericoLabel");
		}		
		return beanClass;
	}

	public static String getBeanClassName () {
		return "view.GericoLabel";
	}

	public BeanDescriptor getBeanDescriptor () {
		BeanDescriptor aBeanDescriptor = null;

		try {
			// Shares the cached beanClass with getBeanClass; if loading fails the catch leaves the
			// descriptor null.
			aBeanDescriptor  = new BeanDescriptor( beanClass != null ? beanClass : (beanClass = loadClass("view.GericoLabel")) );
		} catch (Throwable t) { };

		return aBeanDescriptor;

	}

	public EventSetDescriptor[] getEventSetDescriptors () {
		EventSetDescriptor[] events = null;
		try {
			// An empty array, unlike null, tells the Introspector that no events are described
			// here, instead of asking it to discover them by reflection.
			events = new EventSetDescriptor[] {};
		} catch (Throwable exc) {
			handleException(exc);
		}

		return events;
	}

	public MethodDescriptor[] getMethodDescriptors () {
		MethodDescriptor[] aMethodDescriptorArray = null;
		
		try {
		
			// Likewise empty rather than null, so no methods are described here instead of being
			// found by reflection.
			aMethodDescriptorArray = new MethodDescriptor[] 
			{
			};
									
		} catch (Throwable exc) {
			handleException(exc);
		}

		return aMethodDescriptorArray;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor aPropertyArray[] = null;

		try {
			// The array keeps this order; any builder that ends with null puts a null element in
			// it.
			aPropertyArray = new PropertyDescriptor[] { 
						allineamentoOrizzontaleComponentePropertyDescriptor (),
						espansioneOrizzontalePropertyDescriptor (),
						horizontalAlignmentPropertyDescriptor (),
						horizontalTextPositionPropertyDescriptor (),
						larghezzaComponenteRiferimentoPropertyDescriptor (),
						verticalAlignmentPropertyDescriptor (),
						verticalTextPositionPropertyDescriptor (),
													 };
		} catch (Throwable exc) {
			handleException(exc);
		}

		return aPropertyArray;
	}

/*
* This method was added in support of introspection and Beans. Internally handles
* any exception which occured from within a BeanInfo method.
*/
private void handleException (Throwable t) {}

	public PropertyDescriptor horizontalAlignmentPropertyDescriptor () {
		PropertyDescriptor aPropertyDescriptor = null;
		
		try {
			try {
				Method getMethod = null;
				try {
					Class[] parms = new Class [0];
					getMethod = getBeanClass().getMethod("getHorizontalAlignment", parms);
				} catch (Throwable t) {
					handleException(t);
					getMethod = findMethod(getBeanClass(), "getHorizontalAlignment", 0);
				}
				Method setMethod = null;
				try {
					Class[] parms = new Class [1];
					parms[0] = int.class;
					setMethod = getBeanClass().getMethod("setHorizontalAlignment", parms);
				} catch (Throwable t) {
					handleException(t);
					setMethod = findMethod(getBeanClass(), "setHorizontalAlignment", 1);
				}
				aPropertyDescriptor = new PropertyDescriptor("horizontalAlignment", getMethod, setMethod);
			} catch (Throwable t) {
				handleException(t);
				aPropertyDescriptor = new PropertyDescriptor("horizontalAlignment", getBeanClass());
			}

			// Marks the property as bound, so tools expect a PropertyChangeEvent when it changes;
			// the short description is the text a tool shows for it.
			aPropertyDescriptor.setBound(true);
			aPropertyDescriptor.setShortDescription("Horizontal alignment of icon and text in button");
			
		} catch (Throwable exc) {
			handleException(exc);
		}

		return aPropertyDescriptor;
	}
	
	/**
	 * Same lookup chain for the text position relative to the icon; unlike horizontalAlignment it
	 * is not marked bound.
	 */
	public PropertyDescriptor horizontalTextPositionPropertyDescriptor () {
		PropertyDescriptor aPropertyDescriptor = null;
		
		try {
			try {
				Method getMethod = null;
				try {
					Class[] parms = new Class [0];
					getMethod = getBeanClass().getMethod("getHorizontalTextPosition", parms);
				} catch (Throwable t) {
					handleException(t);
					getMethod = findMethod(getBeanClass(), "getHorizontalTextPosition", 0);
				}
				Method setMethod = null;
				try {
					Class[] parms = new Class [1];
					parms[0] = int.class;
					setMethod = getBeanClass().getMethod("setHorizontalTextPosition", parms);
				} catch (Throwable t) {
					handleException(t);
					setMethod = findMethod(getBeanClass(), "setHorizontalTextPosition", 1);
				}
				aPropertyDescriptor = new PropertyDescriptor("horizontalTextPosition", getMethod, setMethod);
			} catch (Throwable t) {
				handleException(t);
				aPropertyDescriptor = new PropertyDescriptor("horizontalTextPosition", getBeanClass());
			}

			aPropertyDescriptor.setShortDescription("Horizontal position of text relative to the icon");
			
		} catch (Throwable exc) {
			handleException(exc);
		}

		return aPropertyDescriptor;
	}
	
	/**
	 * Reference width used by GericoLayout to centre the label on a narrower component; only the
	 * descriptor is built, with no editor or description.
	 */
	public PropertyDescriptor larghezzaComponenteRiferimentoPropertyDescriptor () {
		PropertyDescriptor aPropertyDescriptor = null;
		
		try {
			try {
				Method getMethod = null;
				try {
					Class[] parms = new Class [0];
					getMethod = getBeanClass().getMethod("getLarghezzaComponenteRiferimento", parms);
				} catch (Throwable t) {
					handleException(t);
					getMethod = findMethod(getBeanClass(), "getLarghezzaComponenteRiferimento", 0);
				}
				Method setMethod = null;
				try {
					Class[] parms = new Class [1];
					parms[0] = int.class;
					setMethod = getBeanClass().getMethod("setLarghezzaComponenteRiferimento", parms);
				} catch (Throwable t) {
					handleException(t);
					setMethod = findMethod(getBeanClass(), "setLarghezzaComponenteRiferimento", 1);
				}
				aPropertyDescriptor = new PropertyDescriptor("larghezzaComponenteRiferimento", getMethod, setMethod);
			} catch (Throwable t) {
				handleException(t);
				aPropertyDescriptor = new PropertyDescriptor("larghezzaComponenteRiferimento", getBeanClass());
			}

		} catch (Throwable exc) {
			handleException(exc);
		}

		return aPropertyDescriptor;
	}

	public PropertyDescriptor verticalAlignmentPropertyDescriptor () {
		PropertyDescriptor aPropertyDescriptor = null;
		
		try {
			try {
				Method getMethod = null;
				try {
					Class[] parms = new Class [0];
					getMethod = getBeanClass().getMethod("getVerticalAlignment", parms);
				} catch (Throwable t) {
					handleException(t);
					getMethod = findMethod(getBeanClass(), "getVerticalAlignment", 0);
				}
				Method setMethod = null;
				try {
					Class[] parms = new Class [1];
					parms[0] = int.class;
					setMethod = getBeanClass().getMethod("setVerticalAlignment", parms);
				} catch (Throwable t) {
					handleException(t);
					setMethod = findMethod(getBeanClass(), "setVerticalAlignment", 1);
				}
				aPropertyDescriptor = new PropertyDescriptor("verticalAlignment", getMethod, setMethod);
			} catch (Throwable t) {
				handleException(t);
				aPropertyDescriptor = new PropertyDescriptor("verticalAlignment", getBeanClass());
			}

			// Bound like horizontalAlignment, with the matching description.
			aPropertyDescriptor.setBound(true);
			aPropertyDescriptor.setShortDescription("Vertical alignment of icon and text in button");
			
		} catch (Throwable exc) {
			handleException(exc);
		}

		return aPropertyDescriptor;
	}
	
	public PropertyDescriptor verticalTextPositionPropertyDescriptor () {
		PropertyDescriptor aPropertyDescriptor = null;
		
		try {
			try {
				Method getMethod = null;
				try {
					Class[] parms = new Class [0];
					getMethod = getBeanClass().getMethod("getVerticalTextPosition", parms);
				} catch (Throwable t) {
					handleException(t);
					getMethod = findMethod(getBeanClass(), "getVerticalTextPosition", 0);
				}
				Method setMethod = null;
				try {
					Class[] parms = new Class [1];
					parms[0] = int.class;
					setMethod = getBeanClass().getMethod("setVerticalTextPosition", parms);
				} catch (Throwable t) {
					handleException(t);
					setMethod = findMethod(getBeanClass(), "setVerticalTextPosition", 1);
				}
				aPropertyDescriptor = new PropertyDescriptor("verticalTextPosition", getMethod, setMethod);
			} catch (Throwable t) {
				handleException(t);
				aPropertyDescriptor = new PropertyDescriptor("verticalTextPosition", getBeanClass());
			}

			aPropertyDescriptor.setShortDescription("Vertical position of text relative to the icon");
			
		} catch (Throwable exc) {
			handleException(exc);
		}

		return aPropertyDescriptor;
	}

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an Error, so the static
	 * callers need no throws clause; the message is kept.
	 */
	static Class loadClass (String typeName) {
		try {
			return Class.forName(typeName);
		} catch (ClassNotFoundException exc) {
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}
}
