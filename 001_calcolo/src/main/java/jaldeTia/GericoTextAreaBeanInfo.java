/*
 * Supplies the JavaBeans Introspector with explicit property and method descriptors for the
 * text-area bean class, which is loaded by name at run time. getPropertyDescriptors and
 * getMethodDescriptors build their arrays by calling one factory per member. Each factory first
 * asks getBeanClass() for the exact public method by parameter types, falls back to findMethod
 * (name plus parameter count) when that throws, and then builds the descriptor, falling back again
 * to a simpler constructor. Parameter classes are loaded once through loadClass and cached in
 * static fields that all factories share. Failures go to handleException, whose body is empty, so
 * a factory can return null and the arrays can hold null entries.
 */
package jaldeTia;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Explicit BeanInfo for jaldeTia.GericoTextArea, loaded by name so this class does not link
 * against it at compile time. Every descriptor factory swallows failures through handleException
 * and may return null.
 */
public class GericoTextAreaBeanInfo extends SimpleBeanInfo {
	/**
	 * Method add_controlliGericoControlloMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor add_controlliGericoControlloMethodDescriptor() {
		// Stays null and is returned as null only when the outer catch is reached; each inner
		// failure falls through to a fallback instead.
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				// The parameter type is loaded once and cached in gericoControlloClass; a missing
				// class surfaces as NoClassDefFoundError from loadClass, and the catch below then
				// switches to findMethod.
				Class[] cls = new Class[] {
					gericoControlloClass == null
						? (gericoControlloClass =
							loadClass("controlli.GericoControllo"))
						: gericoControlloClass};
				// getMethod sees only public methods, inherited ones included, and needs an exact
				// parameter-type match.
				pd = getBeanClass().getMethod("add", cls);
			} catch (Throwable th) {
				handleException(th);
				// The fallback matches by name and a parameter count of 1 only, so with several
				// one-argument overloads of add, the one returned depends on the order getMethods
				// lists them.
				pd = findMethod(getBeanClass(), "add", 1);
			}
			try {
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						new ParameterDescriptor()};
				// The programmatic name is the generic "arg1"; the display name "gc" is what a
				// builder tool shows.
				paramDescriptors[0].setName("arg1");
				paramDescriptors[0].setDisplayName("gc");
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				// Falls back to a descriptor without parameter metadata if building the named
				// parameter failed.
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Method allineamentoOrizzontaleComponentePropertyDescriptor.
	 * @return PropertyDescriptor
	 */
	public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
		// Returned as null only if even the fallback constructor at the inner catch throws.
		PropertyDescriptor pd = null;
		try {
			try {
				Method pd1 = null;
				try {
					Class[] cls = new Class[] {
						};
					// An empty type array selects the no-argument getter.
					pd1 =
						getBeanClass().getMethod(
							"getAllineamentoOrizzontaleComponente",
							cls);
				} catch (Throwable th) {
					handleException(th);
					pd1 =
						findMethod(
							getBeanClass(),
							"getAllineamentoOrizzontaleComponente",
							0);
				}
				Method pd2 = null;
				try {
					Class[] cls0 = new Class[] { int.class };
					pd2 =
						getBeanClass().getMethod(
							"setAllineamentoOrizzontaleComponente",
							cls0);
				} catch (Throwable th) {
					handleException(th);
					pd2 =
						findMethod(
							getBeanClass(),
							"setAllineamentoOrizzontaleComponente",
							1);
				}
				// The three-argument constructor uses the resolved getter and setter directly,
				// without deriving method names.
				pd =
					new PropertyDescriptor(
						"allineamentoOrizzontaleComponente",
						pd1,
						pd2);
			} catch (Throwable th) {
				handleException(th);
				// Fallback that lets PropertyDescriptor look up the accessors itself from the
				// property name by the standard is/get/set naming; if this also throws, the outer
				// catch leaves pd null.
				pd =
					new PropertyDescriptor(
						"allineamentoOrizzontaleComponente",
						getBeanClass());
			}
			// Marks the property as bound, so tools expect a PropertyChangeEvent when it changes.
			pd.setBound(true);
			// If the editor class cannot be loaded, Class.forName throws and the outer catch runs.
			// pd is then returned already bound, but with no editor and without the
			// enumerationValues attribute set on the next line.
			pd.setPropertyEditorClass(
				Class.forName("view.AllineamentoOrizzontaleEditor"));
			// Attaches the "enumerationValues" attribute with an empty array; it is reached only
			// after the editor class loaded.
			pd.setValue("enumerationValues", new Object[] {
				});
		} catch (Throwable th) {
			handleException(th);
		}
		return pd;
	}
	/**
	 * Method espansioneOrizzontalePropertyDescriptor.
	 * @return PropertyDescriptor
	 */
	public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				Method pd1 = null;
				try {
					Class[] cls = new Class[] {
						};
					pd1 =
						getBeanClass().getMethod(
							"getEspansioneOrizzontale",
							cls);
				} catch (Throwable th) {
					handleException(th);
					pd1 =
						findMethod(
							getBeanClass(),
							"getEspansioneOrizzontale",
							0);
				}
				Method pd2 = null;
				try {
					// The setter is looked up with the primitive boolean type, not Boolean.
					Class[] cls0 = new Class[] { boolean.class };
					pd2 =
						getBeanClass().getMethod(
							"setEspansioneOrizzontale",
							cls0);
				} catch (Throwable th) {
					handleException(th);
					pd2 =
						findMethod(
							getBeanClass(),
							"setEspansioneOrizzontale",
							1);
				}
				pd =
					new PropertyDescriptor(
						"espansioneOrizzontale",
						pd1,
						pd2);
			} catch (Throwable th) {
				handleException(th);
				pd =
					new PropertyDescriptor(
						"espansioneOrizzontale",
						getBeanClass());
			}
			// Reached with a non-null pd whenever either constructor succeeded; a null pd here
			// would throw and be caught, returning null.
			pd.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pd;
	}
	/**
	 * Linear scan over getMethods (public methods, including inherited ones) that returns the
	 * first method with the given parameter count and name. It returns null when nothing matches,
	 * and also on any Throwable, for example a null targetClass.
	 */
	public static Method findMethod(
		Class targetClass,
		String methodName,
		int numParams) {
		try {
			Method[] methods = targetClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				Method method = methods[i];
				Class[] types = method.getParameterTypes();
				if (types.length == numParams) {
					if (method.getName().equals(methodName)) {
						return method;
					}
				}
			}
		} catch (Throwable ex) {
			return null;
		}
		return null;
	}
	/**
	 * Method fontPropertyDescriptor.
	 * @return PropertyDescriptor
	 */
	public PropertyDescriptor fontPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				Method pd1 = null;
				try {
					Class[] cls = new Class[] {
						};
					pd1 = getBeanClass().getMethod("getFont", cls);
				} catch (Throwable th) {
					handleException(th);
					pd1 = findMethod(getBeanClass(), "getFont", 0);
				}
				Method pd2 = null;
				try {
					// The setter parameter type is java.awt.Font, loaded by name and cached in
					// fontClass.
					Class[] cls0 = new Class[] {
						fontClass == null
							? (fontClass =
								loadClass("java.awt.Font"))
							: fontClass};
					pd2 = getBeanClass().getMethod("setFont", cls0);
				} catch (Throwable th) {
					handleException(th);
					pd2 = findMethod(getBeanClass(), "setFont", 1);
				}
				pd = new PropertyDescriptor("font", pd1, pd2);
			} catch (Throwable th) {
				handleException(th);
				pd = new PropertyDescriptor("font", getBeanClass());
			}
			pd.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pd;
	}
	/**
	 * Method gericoModelPropertyDescriptor.
	 * @return PropertyDescriptor
	 */
	public PropertyDescriptor gericoModelPropertyDescriptor() {
		PropertyDescriptor pd = null;
		try {
			try {
				Method pd1 = null;
				// pd1 is never assigned, so the descriptor built below has a null read method and
				// describes a write-only property.
				Method pd2 = null;
				try {
					Class[] cls = new Class[] {
						gericoModelClass == null
							? (gericoModelClass =
								loadClass("zaldaNo.GericoModel"))
							: gericoModelClass};
					pd2 = getBeanClass().getMethod("setGericoModel", cls);
				} catch (Throwable th) {
					handleException(th);
					pd2 = findMethod(getBeanClass(), "setGericoModel", 1);
				}
				pd = new PropertyDescriptor("gericoModel", pd1, pd2);
			} catch (Throwable th) {
				handleException(th);
				// Reached only if the explicit constructor failed; if this name-based lookup
				// throws too, the outer catch returns null.
				pd = new PropertyDescriptor("gericoModel", getBeanClass());
			}
			pd.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pd;
	}
	/**
	 * Method getAdditionalBeanInfo.
	 * @return BeanInfo[]
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		BeanInfo superBeanInfo = null;
		Class superClass = null;
		try {
			// If getBeanDescriptor returned null because the bean class failed to load, this
			// throws and the method returns null.
			superClass = getBeanDescriptor().getBeanClass().getSuperclass();
		} catch (Throwable th) {
			return null;
		}
		try {
			// Delegates to full introspection of the superclass, so its properties and methods are
			// merged in through the additional-BeanInfo mechanism.
			superBeanInfo = Introspector.getBeanInfo(superClass);
		} catch (IntrospectionException ex) {
			superBeanInfo = null;
		}
		// Yields either a one-element array or null, never an empty array.
		if (superBeanInfo != null)
			return new BeanInfo[] { superBeanInfo };
		return null;
	}
	/**
	 * Method getAllineamentoOrizzontaleComponenteMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor getAllineamentoOrizzontaleComponenteMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				Class[] cls = new Class[] {
					};
				pd =
					getBeanClass().getMethod(
						"getAllineamentoOrizzontaleComponente",
						cls);
			} catch (Throwable th) {
				handleException(th);
				pd =
					findMethod(
						getBeanClass(),
						"getAllineamentoOrizzontaleComponente",
						0);
			}
			try {
				// An empty parameter-descriptor array matches the zero-argument getter.
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						};
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Method getBeanClass.
	 * @return Class
	 */
	public static Class getBeanClass() {
		// Loads the bean class on first call and caches it in the static field shared with
		// getBeanDescriptor. A missing class throws NoClassDefFoundError to the caller, which each
		// factory catches as Throwable.
		return(
			gericoTextAreaClass == null
				? (gericoTextAreaClass =
					loadClass("jaldeTia.GericoTextArea"))
				: gericoTextAreaClass);
	}
	public static String getBeanClassName() {
		// Returns only the name and does not load or check the class.
		return "jaldeTia.GericoTextArea";
	}
	/**
	 * Method getBeanDescriptor.
	 * @return BeanDescriptor
	 */
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor beanDescriptor = null;
		try {
			// Uses the same lazy cache as getBeanClass; any failure is dropped without calling
			// handleException, and null is returned.
			beanDescriptor =
				new BeanDescriptor(
					gericoTextAreaClass == null
						? (gericoTextAreaClass =
							loadClass("jaldeTia.GericoTextArea"))
						: gericoTextAreaClass);
		} catch (Throwable th) {
		}
		return beanDescriptor;
	}
	/**
	 * Method getEspansioneOrizzontaleMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor getEspansioneOrizzontaleMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				Class[] cls = new Class[] {
					};
				pd = getBeanClass().getMethod("getEspansioneOrizzontale", cls);
			} catch (Throwable th) {
				handleException(th);
				pd =
					findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
			}
			try {
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						};
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Method getEventSetDescriptors.
	 * @return EventSetDescriptor[]
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// A non-null empty array tells the Introspector the bean declares no event sets,
			// instead of leaving it to find them by reflection on the class.
			return new EventSetDescriptor[] {
				};
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}
	/**
	 * Method getMethodDescriptors.
	 * @return MethodDescriptor[]
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			// Eleven entries in this fixed order. Each factory catches its own failures and may
			// return null, so nulls can appear in the array rather than triggering this catch.
			return new MethodDescriptor[] {
				add_controlliGericoControlloMethodDescriptor(),
				getAllineamentoOrizzontaleComponenteMethodDescriptor(),
				getEspansioneOrizzontaleMethodDescriptor(),
				hideErrorsMethodDescriptor(),
				remove_controlliGericoControlloMethodDescriptor(),
				removeAllListenersMethodDescriptor(),
				setAllineamentoOrizzontaleComponente_intMethodDescriptor(),
				setEspansioneOrizzontale_booleanMethodDescriptor(),
				setGericoModel_zaldaNoGericoModelMethodDescriptor(),
				showErrorsMethodDescriptor(),
				stampa_javalangObjectMethodDescriptor()};
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}
	/**
	 * Method getPropertyDescriptors.
	 * @return PropertyDescriptor[]
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Four entries: alignment, horizontal expansion, font and the write-only model
			// property. Any of them may be null for the same reason as in getMethodDescriptors.
			return new PropertyDescriptor[] {
				allineamentoOrizzontaleComponentePropertyDescriptor(),
				espansioneOrizzontalePropertyDescriptor(),
				fontPropertyDescriptor(),
				gericoModelPropertyDescriptor()};
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}
	/**
	 * Empty body, so every failure passed here is discarded and the caller continues with its
	 * fallback path.
	 */
	private void handleException(Throwable th) {
	}
	/**
	 * Method hideErrorsMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor hideErrorsMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				Class[] cls = new Class[] {
					};
				// Zero-argument lookup; the fallback below searches by name with a parameter count
				// of 0.
				pd = getBeanClass().getMethod("hideErrors", cls);
			} catch (Throwable th) {
				handleException(th);
				pd = findMethod(getBeanClass(), "hideErrors", 0);
			}
			try {
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						};
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Method remove_controlliGericoControlloMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor remove_controlliGericoControlloMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				// Same lookup as the add factory, sharing the cached gericoControlloClass, so
				// whichever factory runs first loads it.
				Class[] cls = new Class[] {
					gericoControlloClass == null
						? (gericoControlloClass =
							loadClass("controlli.GericoControllo"))
						: gericoControlloClass};
				pd = getBeanClass().getMethod("remove", cls);
			} catch (Throwable th) {
				handleException(th);
				pd = findMethod(getBeanClass(), "remove", 1);
			}
			try {
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						new ParameterDescriptor()};
				paramDescriptors[0].setName("arg1");
				paramDescriptors[0].setDisplayName("gc");
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Method removeAllListenersMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor removeAllListenersMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				Class[] cls = new Class[] {
					};
				// No parameters, so the descriptor is built with an empty parameter array.
				pd = getBeanClass().getMethod("removeAllListeners", cls);
			} catch (Throwable th) {
				handleException(th);
				pd = findMethod(getBeanClass(), "removeAllListeners", 0);
			}
			try {
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						};
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Method setAllineamentoOrizzontaleComponente_intMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor setAllineamentoOrizzontaleComponente_intMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				// Uses int.class, so a setter taking Integer would not match here and would be
				// found only by the name-and-count fallback.
				Class[] cls = new Class[] { int.class };
				pd =
					getBeanClass().getMethod(
						"setAllineamentoOrizzontaleComponente",
						cls);
			} catch (Throwable th) {
				handleException(th);
				pd =
					findMethod(
						getBeanClass(),
						"setAllineamentoOrizzontaleComponente",
						1);
			}
			try {
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						new ParameterDescriptor()};
				paramDescriptors[0].setName("arg1");
				paramDescriptors[0].setDisplayName(
					"allineamentoOrizzontaleComponente");
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Method setEspansioneOrizzontale_booleanMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor setEspansioneOrizzontale_booleanMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				// Uses the primitive boolean type to match the property descriptor's setter
				// lookup.
				Class[] cls = new Class[] { boolean.class };
				pd =
					getBeanClass().getMethod(
						"setEspansioneOrizzontale",
						cls);
			} catch (Throwable th) {
				handleException(th);
				pd =
					findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
			}
			try {
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						new ParameterDescriptor()};
				paramDescriptors[0].setName("arg1");
				paramDescriptors[0].setDisplayName(
					"espansioneOrizzontale");
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Method setGericoModel_zaldaNoGericoModelMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor setGericoModel_zaldaNoGericoModelMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				// Shares the gericoModelClass cache with gericoModelPropertyDescriptor.
				Class[] cls = new Class[] {
					gericoModelClass == null
						? (gericoModelClass =
							loadClass("zaldaNo.GericoModel"))
						: gericoModelClass};
				pd = getBeanClass().getMethod("setGericoModel", cls);
			} catch (Throwable th) {
				handleException(th);
				pd = findMethod(getBeanClass(), "setGericoModel", 1);
			}
			try {
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						new ParameterDescriptor()};
				paramDescriptors[0].setName("arg1");
				// The display name "gm" labels the single model argument in tools.
				paramDescriptors[0].setDisplayName("gm");
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Method showErrorsMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor showErrorsMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				Class[] cls = new Class[] {
					};
				// Zero-argument lookup, mirroring hideErrorsMethodDescriptor.
				pd = getBeanClass().getMethod("showErrors", cls);
			} catch (Throwable th) {
				handleException(th);
				pd = findMethod(getBeanClass(), "showErrors", 0);
			}
			try {
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						};
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Method stampa_javalangObjectMethodDescriptor.
	 * @return MethodDescriptor
	 */
	public MethodDescriptor stampa_javalangObjectMethodDescriptor() {
		MethodDescriptor md = null;
		try {
			Method pd = null;
			try {
				// Even java.lang.Object is loaded through loadClass and cached in objectClass,
				// following the same pattern as the other parameter types.
				Class[] cls = new Class[] {
					objectClass == null
						? (objectClass =
							loadClass("java.lang.Object"))
						: objectClass};
				pd = getBeanClass().getMethod("stampa", cls);
			} catch (Throwable th) {
				handleException(th);
				pd = findMethod(getBeanClass(), "stampa", 1);
			}
			try {
				ParameterDescriptor[] paramDescriptors =
					new ParameterDescriptor[] {
						new ParameterDescriptor()};
				paramDescriptors[0].setName("arg1");
				// The display name "obj" labels the single argument of stampa.
				paramDescriptors[0].setDisplayName("obj");
				md = new MethodDescriptor(pd, paramDescriptors);
			} catch (Throwable th) {
				handleException(th);
				md = new MethodDescriptor(pd);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return md;
	}
	/**
	 * Static class caches, null until first use and then shared by all instances and factories of
	 * this BeanInfo.
	 */
	static Class gericoControlloClass;
	static Class fontClass;
	static Class gericoModelClass;
	static Class gericoTextAreaClass;
	static Class objectClass;
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so loadClass can be
	 * called inside the conditional expressions above without a throws clause; callers then catch
	 * it as a Throwable.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
