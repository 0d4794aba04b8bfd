/*
 * Describes the bean jaldeTia.Comune to the java.beans Introspector and to builder tools.
 * getPropertyDescriptors returns four property descriptors, getMethodDescriptors returns twelve
 * method descriptors, getEventSetDescriptors returns an empty set, and getAdditionalBeanInfo
 * returns the introspected info of Comune's superclass. Each entry comes from its own builder
 * method, which resolves the reflected Method through getBeanClass and, when that lookup fails,
 * through the static findMethod. Every builder routes each caught Throwable to handleException,
 * which does nothing, and then returns whatever it has built so far, so an array entry is null
 * when its builder could not finish. The builders share no state and can be called in any order.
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
 * BeanInfo for jaldeTia.Comune. Each descriptor method looks up the exact signature first and
 * falls back to a name-and-arity search, so a descriptor can still be built if a parameter type
 * changes.
 */
public class ComuneBeanInfo extends SimpleBeanInfo {

  /**
   * Describes Comune.add(GericoControllo) with one parameter whose programmatic name is arg1 and
   * whose display name is gc; remove_controlliGericoControlloMethodDescriptor builds the matching
   * descriptor for remove.
   */
  public MethodDescriptor add_controlliGericoControlloMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {controlli.GericoControllo.class};
        // getMethod finds only public methods, inherited ones included, and throws
        // NoSuchMethodException unless the parameter list matches exactly, which sends control to
        // the arity fallback below.
        method = getBeanClass().getMethod("add", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        // If no public method named add takes one argument, findMethod returns null, both
        // MethodDescriptor constructors below throw NullPointerException on it, and the outer
        // catch leaves descriptor null.
        method = findMethod(getBeanClass(), "add", 1);
      }
      try {
        ParameterDescriptor parameter = new ParameterDescriptor();
        parameter.setName("arg1");
        parameter.setDisplayName("gc");
        ParameterDescriptor[] parameters = { parameter };
        // The parameter descriptor is what carries the gc display name; if this constructor
        // throws, the next catch still describes the method, only without parameter metadata.
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Describes the int property allineamentoOrizzontaleComponente through its getter and setter,
   * marks it bound and attaches view.AllineamentoOrizzontaleEditor as its editor; it is the only
   * property here with a custom editor.
   */
  public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
    PropertyDescriptor descriptor = null;
    try {
      try {
        Method getter;
        try {
          Class[] parameterTypes = new Class[] {};
          getter = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", parameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          getter = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
        }
        Method setter;
        try {
          Class[] parameterTypes = new Class[] {int.class};
          setter = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", parameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          setter = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
        }
        // The three-argument constructor accepts a null accessor but throws IntrospectionException
        // when the getter's return type and the setter's parameter type disagree, for example a
        // getter returning long against a setter taking int; that case moves to the
        // convention-based fallback below.
        descriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", getter, setter);
      } catch (Throwable exception) {
        handleException(exception);
        // This constructor searches Comune for an is or get reader and a set writer by the bean
        // naming rules and throws IntrospectionException if either is missing; descriptor then
        // stays null, setBound throws NullPointerException, and the outer catch makes the method
        // return null.
        descriptor = new PropertyDescriptor("allineamentoOrizzontaleComponente", getBeanClass());
      }
      // setBound runs before the editor lookup so that a property whose editor class cannot be
      // loaded is still returned marked as bound.
      descriptor.setBound(true);
      // Class.forName throws ClassNotFoundException when the editor class is absent at run time;
      // the outer catch swallows it, and the descriptor assigned above is returned without an
      // editor.
      descriptor.setPropertyEditorClass(Class.forName("view.AllineamentoOrizzontaleEditor"));
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Same steps as allineamentoOrizzontaleComponentePropertyDescriptor, for the boolean property
   * espansioneOrizzontale, but without a custom editor.
   */
  public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
    PropertyDescriptor descriptor = null;
    try {
      try {
        Method getter;
        try {
          Class[] parameterTypes = new Class[] {};
          getter = getBeanClass().getMethod("getEspansioneOrizzontale", parameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          getter = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
        }
        Method setter;
        try {
          Class[] parameterTypes = new Class[] {boolean.class};
          setter = getBeanClass().getMethod("setEspansioneOrizzontale", parameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          setter = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
        }
        descriptor = new PropertyDescriptor("espansioneOrizzontale", getter, setter);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new PropertyDescriptor("espansioneOrizzontale", getBeanClass());
      }
      // Bound tells tools that changes to this property are announced through PropertyChangeEvent;
      // the descriptor only records that flag.
      descriptor.setBound(true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Returns the first public method, inherited ones included, whose name and parameter count
   * match, or null when none matches or reflection throws; Class.getMethods returns methods in no
   * set order, so when two public overloads share a name and arity, which one comes back is not
   * determined.
   */
  public static Method findMethod(Class clazz, String methodName, int numParams) {
    try {
      Method[] methods = clazz.getMethods();
      for (int i = 0; i < methods.length; i++) {
        Method method = methods[i];
        // Only the count of parameters is compared, so for numParams 1 a method add(X) matches for
        // any single parameter type X.
        if (method.getParameterTypes().length == numParams && method.getName().equals(methodName)) {
          return method;
        }
      }
      return null;
    } catch (Throwable th) {
      return null;
    }
  }

  /**
   * Builds the descriptor for gericoModel from setGericoModel(zaldaNo.GericoModel) alone, so the
   * result has no read method and tools cannot read the value back.
   */
  public PropertyDescriptor gericoModelPropertyDescriptor() {
    PropertyDescriptor descriptor = null;
    try {
      try {
        // write-only property: there is no getter
        Method getter = null;
        Method setter;
        try {
          Class[] parameterTypes = new Class[] {zaldaNo.GericoModel.class};
          setter = getBeanClass().getMethod("setGericoModel", parameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          setter = findMethod(getBeanClass(), "setGericoModel", 1);
        }
        // The three-argument constructor takes the property type from the setter's single
        // parameter when the getter is null.
        descriptor = new PropertyDescriptor("gericoModel", getter, setter);
      } catch (Throwable exception) {
        handleException(exception);
        // This fallback needs both a reader and a writer named after gericoModel; when Comune has
        // no such getter it throws, the null descriptor then makes setBound throw, and the method
        // returns null.
        descriptor = new PropertyDescriptor("gericoModel", getBeanClass());
      }
      descriptor.setBound(true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Supplies the introspected BeanInfo of Comune's direct superclass so that the Introspector adds
   * the superclass's features to the ones listed in this class, or null when none can be obtained.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    BeanInfo superBeanInfo = null;
    Class superclass;
    try {
      // The class is reached through getBeanDescriptor; if that returned null, the
      // NullPointerException is caught here and the method returns null.
      superclass = this.getBeanDescriptor().getBeanClass().getSuperclass();
    } catch (Throwable th) {
      return null;
    }
    try {
      // A failed introspection leaves superBeanInfo null, which the check below turns into a null
      // result rather than a one-element array holding null.
      superBeanInfo = Introspector.getBeanInfo(superclass);
    } catch (IntrospectionException exc) {
    }

    if (superBeanInfo != null) {
      BeanInfo[] result = { superBeanInfo };
      return result;
    } else {
      return null;
    }
  }

  /**
   * Describes the no-argument getter getAllineamentoOrizzontaleComponente; the empty
   * ParameterDescriptor array states that the method takes nothing.
   */
  public MethodDescriptor getAllineamentoOrizzontaleComponenteMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {};
        method = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        method = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
      }
      try {
        ParameterDescriptor[] parameters = new ParameterDescriptor[0];
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Every exact lookup and every findMethod call in this class resolves against the class returned
   * here.
   */
  public static Class getBeanClass() {
    return jaldeTia.Comune.class;
  }

  public static String getBeanClassName() {
    return "jaldeTia.Comune";
  }

  /**
   * Gets the bean's <code>BeanDescriptors</code>s.
   * 
   * @return BeanDescriptor describing this bean.  May return null if the
   * information should be obtained by automatic analysis.
   */
  public BeanDescriptor getBeanDescriptor() {
    // A new descriptor is made on each call, with Comune as bean class and no customizer;
    // getAdditionalBeanInfo reads the bean class from it.
    BeanDescriptor beanDescriptor = null;
    try {
      beanDescriptor = new BeanDescriptor(jaldeTia.Comune.class);
    } catch (Throwable exception) {
    }
    return beanDescriptor;
  }

  /**
   * Describes the no-argument getter getEspansioneOrizzontale, the reader of the
   * espansioneOrizzontale property.
   */
  public MethodDescriptor getEspansioneOrizzontaleMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {};
        method = getBeanClass().getMethod("getEspansioneOrizzontale", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        method = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
      }
      try {
        ParameterDescriptor[] parameters = new ParameterDescriptor[0];
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Gets the bean's <code>EventSetDescriptor</code>s.
   * 
   * @return  An array of EventSetDescriptors describing the kinds of 
   * events fired by this bean.  May return null if the information
   * should be obtained by automatic analysis.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    try {
      // An empty array, unlike null, tells the Introspector that Comune fires no event sets, so
      // none are derived from listener add and remove method pairs.
      return new EventSetDescriptor[0];
    } catch (Throwable exception) {
      handleException(exception);
      return null;
    }
  }

  /**
   * Gets the bean's <code>MethodDescriptor</code>s.
   * 
   * @return  An array of MethodDescriptors describing the methods 
   * implemented by this bean.  May return null if the information
   * should be obtained by automatic analysis.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    try {
      // Descriptors are reported in this order; an entry is null when its builder failed, since
      // each builder catches its own Throwables instead of letting them reach this try.
      MethodDescriptor[] methods = {
        add_controlliGericoControlloMethodDescriptor(),
        getAllineamentoOrizzontaleComponenteMethodDescriptor(),
        getEspansioneOrizzontaleMethodDescriptor(),
        getProvinciaMethodDescriptor(),
        hideErrorsMethodDescriptor(),
        remove_controlliGericoControlloMethodDescriptor(),
        removeAllListenersMethodDescriptor(),
        setAllineamentoOrizzontaleComponente_intMethodDescriptor(),
        setEspansioneOrizzontale_booleanMethodDescriptor(),
        setGericoModel_zaldaNoGericoModelMethodDescriptor(),
        showErrorsMethodDescriptor(),
        stampa_javalangObjectMethodDescriptor()
      };
      return methods;
    } catch (Throwable exception) {
      handleException(exception);
      return null;
    }
  }

  /**
   * Gets the bean's <code>PropertyDescriptor</code>s.
   * 
   * @return An array of PropertyDescriptors describing the editable
   * properties supported by this bean.  May return null if the
   * information should be obtained by automatic analysis.
   * <p>
   * If a property is indexed, then its entry in the result array will
   * belong to the IndexedPropertyDescriptor subclass of PropertyDescriptor.
   * A client of getPropertyDescriptors can use "instanceof" to check
   * if a given PropertyDescriptor is an IndexedPropertyDescriptor.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Lists the four properties; provincia is built read-only and gericoModel write-only by
      // their descriptor methods.
      PropertyDescriptor[] properties = {
        allineamentoOrizzontaleComponentePropertyDescriptor(),
        espansioneOrizzontalePropertyDescriptor(),
        gericoModelPropertyDescriptor(),
        provinciaPropertyDescriptor()
      };
      return properties;
    } catch (Throwable exception) {
      handleException(exception);
      return null;
    }
  }

  /**
   * Describes getProvincia(), which is also the reader used for the read-only provincia property.
   */
  public MethodDescriptor getProvinciaMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {};
        method = getBeanClass().getMethod("getProvincia", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        method = findMethod(getBeanClass(), "getProvincia", 0);
      }
      try {
        ParameterDescriptor[] parameters = new ParameterDescriptor[0];
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  // Exceptions are deliberately ignored.
  private void handleException(Throwable exception) {
  }

  /**
   * Describes the no-argument hideErrors; showErrorsMethodDescriptor builds the descriptor for
   * showErrors the same way.
   */
  public MethodDescriptor hideErrorsMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {};
        method = getBeanClass().getMethod("hideErrors", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        method = findMethod(getBeanClass(), "hideErrors", 0);
      }
      try {
        ParameterDescriptor[] parameters = new ParameterDescriptor[0];
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Only the reader lookup matters here, because the three-argument constructor accepts the null
   * writer.
   */
  public PropertyDescriptor provinciaPropertyDescriptor() {
    PropertyDescriptor descriptor = null;
    try {
      try {
        Method getter;
        try {
          Class[] parameterTypes = new Class[] {};
          getter = getBeanClass().getMethod("getProvincia", parameterTypes);
        } catch (Throwable exception) {
          handleException(exception);
          getter = findMethod(getBeanClass(), "getProvincia", 0);
        }
        // read-only property: there is no setter
        descriptor = new PropertyDescriptor("provincia", getter, null);
      } catch (Throwable exception) {
        handleException(exception);
        // The convention-based fallback also looks for setProvincia; when Comune has none it
        // throws, descriptor stays null and the method returns null.
        descriptor = new PropertyDescriptor("provincia", getBeanClass());
      }
      descriptor.setBound(true);
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Mirrors add_controlliGericoControlloMethodDescriptor for remove(GericoControllo), with the
   * same arg1 and gc parameter names.
   */
  public MethodDescriptor remove_controlliGericoControlloMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {controlli.GericoControllo.class};
        method = getBeanClass().getMethod("remove", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        // Arity 1 matches any public one-argument method named remove, inherited ones included,
        // whatever its parameter type.
        method = findMethod(getBeanClass(), "remove", 1);
      }
      try {
        ParameterDescriptor parameter = new ParameterDescriptor();
        parameter.setName("arg1");
        parameter.setDisplayName("gc");
        ParameterDescriptor[] parameters = { parameter };
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Describes the no-argument removeAllListeners with an empty parameter list.
   */
  public MethodDescriptor removeAllListenersMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {};
        method = getBeanClass().getMethod("removeAllListeners", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        method = findMethod(getBeanClass(), "removeAllListeners", 0);
      }
      try {
        ParameterDescriptor[] parameters = new ParameterDescriptor[0];
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Describes setAllineamentoOrizzontaleComponente(int); the display name of its single parameter
   * repeats the property name.
   */
  public MethodDescriptor setAllineamentoOrizzontaleComponente_intMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {int.class};
        // This is the same setter the allineamentoOrizzontaleComponente property uses, resolved
        // again here because each builder works on its own.
        method = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        method = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
      }
      try {
        ParameterDescriptor parameter = new ParameterDescriptor();
        parameter.setName("arg1");
        parameter.setDisplayName("allineamentoOrizzontaleComponente");
        ParameterDescriptor[] parameters = { parameter };
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Describes setEspansioneOrizzontale(boolean); only the arity fallback could pick a one-argument
   * overload of another type.
   */
  public MethodDescriptor setEspansioneOrizzontale_booleanMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {boolean.class};
        method = getBeanClass().getMethod("setEspansioneOrizzontale", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        method = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
      }
      try {
        ParameterDescriptor parameter = new ParameterDescriptor();
        parameter.setName("arg1");
        parameter.setDisplayName("espansioneOrizzontale");
        ParameterDescriptor[] parameters = { parameter };
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Describes setGericoModel(zaldaNo.GericoModel), the only accessor of the write-only gericoModel
   * property, with display name gm for its argument.
   */
  public MethodDescriptor setGericoModel_zaldaNoGericoModelMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {zaldaNo.GericoModel.class};
        method = getBeanClass().getMethod("setGericoModel", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        method = findMethod(getBeanClass(), "setGericoModel", 1);
      }
      try {
        ParameterDescriptor parameter = new ParameterDescriptor();
        parameter.setName("arg1");
        parameter.setDisplayName("gm");
        ParameterDescriptor[] parameters = { parameter };
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Describes the no-argument showErrors with an empty parameter list.
   */
  public MethodDescriptor showErrorsMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {};
        method = getBeanClass().getMethod("showErrors", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        method = findMethod(getBeanClass(), "showErrors", 0);
      }
      try {
        ParameterDescriptor[] parameters = new ParameterDescriptor[0];
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }

  /**
   * Describes stampa(Object); since the exact lookup asks for Object, a public stampa with a
   * narrower parameter type would be found only by the arity fallback.
   */
  public MethodDescriptor stampa_javalangObjectMethodDescriptor() {
    MethodDescriptor descriptor = null;
    try {
      Method method;
      try {
        Class[] parameterTypes = new Class[] {java.lang.Object.class};
        method = getBeanClass().getMethod("stampa", parameterTypes);
      } catch (Throwable exception) {
        handleException(exception);
        method = findMethod(getBeanClass(), "stampa", 1);
      }
      try {
        ParameterDescriptor parameter = new ParameterDescriptor();
        parameter.setName("arg1");
        parameter.setDisplayName("obj");
        ParameterDescriptor[] parameters = { parameter };
        descriptor = new MethodDescriptor(method, parameters);
      } catch (Throwable exception) {
        handleException(exception);
        descriptor = new MethodDescriptor(method);
      }
    } catch (Throwable exception) {
      handleException(exception);
    }
    return descriptor;
  }
}
