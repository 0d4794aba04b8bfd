package view;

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
 * BeanInfo for GericoScrollPane.
 */
public class GericoScrollPaneBeanInfo extends SimpleBeanInfo {
  
/**
 * Return the property descriptor for the allineamentoOrizzontaleComponente property.
 */
public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
  // The getter and setter are looked up by exact signature first, then by name and arity through
  // findMethod. If both fail, the descriptor is built by naming convention.
  final String propertyName = "allineamentoOrizzontaleComponente";
  PropertyDescriptor property = null;
  try {
    try {
      Method getter;
      try {
        getter = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", new Class[0]);
      } catch (Throwable ex) {
        handleException(ex);
        getter = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
      }
      Method setter;
      try {
        setter = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", new Class[] {int.class});
      } catch (Throwable ex) {
        handleException(ex);
        setter = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
      }
      property = new PropertyDescriptor(propertyName, getter, setter);
    } catch (Throwable ex) {
      handleException(ex);
      property = new PropertyDescriptor(propertyName, getBeanClass());
    }
    // Attaches the alignment editor class. If that class cannot be loaded the error is swallowed,
    // and property is still returned without the editor.
    property.setPropertyEditorClass(Class.forName("view.AllineamentoOrizzontaleEditor"));
  } catch (Throwable ex) {
    handleException(ex);
  }
  // Can be null when even the convention-based constructor throws.
  return property;
}
/**
 * Return the property descriptor for the espansioneOrizzontale property.
 */
public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
  final String propertyName = "espansioneOrizzontale";
  PropertyDescriptor property = null;
  try {
    try {
      Method getter;
      try {
        getter = getBeanClass().getMethod("getEspansioneOrizzontale", new Class[0]);
      } catch (Throwable ex) {
        handleException(ex);
        getter = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
      }
      Method setter;
      try {
        setter = getBeanClass().getMethod("setEspansioneOrizzontale", new Class[] {boolean.class});
      } catch (Throwable ex) {
        handleException(ex);
        setter = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
      }
      property = new PropertyDescriptor(propertyName, getter, setter);
    } catch (Throwable ex) {
      handleException(ex);
      property = new PropertyDescriptor(propertyName, getBeanClass());
    }
  } catch (Throwable ex) {
    handleException(ex);
  }
  return property;
}
/**
 * Returns the method descriptor for the given method, if it exists, in the
 * specified class. Returns null otherwise.
 */
public static Method findMethod(Class beanClass, String methodName, int numParams) {
  try {
    Method[] methods = beanClass.getMethods();
    for (int index = 0; index < methods.length; index++) {
        Method methodType = methods[index];
        Class[] argTypes = methodType.getParameterTypes();
        if (argTypes.length == numParams && methodType.getName().equals(methodName)) {
        return(methodType);
        }
    }
  } catch (Throwable exception) {}
  return null;
}
/**
 * Gets the bean's <code>BeanInfo</code>s of super class.
 *
 * @return BeanInfo array.
 */
public BeanInfo[] getAdditionalBeanInfo() {
      Class superClass = null;
      try {
            superClass = getBeanDescriptor().getBeanClass().getSuperclass();
      } catch (Throwable e) {
            return null;
      }
      BeanInfo superBeanInfo = null;
      try {
            superBeanInfo = Introspector.getBeanInfo(superClass);
      } catch (IntrospectionException e) {
      }
      if (superBeanInfo != null) {
            BeanInfo[] b = new BeanInfo[1];
            b[0] = superBeanInfo;
            return b;
      }
      return null;
}
/**
 * Return the method descriptor for the getAllineamentoOrizzontaleComponente method.
 */
public MethodDescriptor getAllineamentoOrizzontaleComponenteMethodDescriptor() {
  MethodDescriptor method = null;
  try {
    Method getter;
    try {
      getter = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", new Class[0]);
    } catch (Throwable ex) {
      handleException(ex);
      getter = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
    }
    try {
      method = new MethodDescriptor(getter, new ParameterDescriptor[] {
        });
    } catch (Throwable ex) {
      handleException(ex);
      method = new MethodDescriptor(getter);
    }
  } catch (Throwable ex) {
    handleException(ex);
  }
  return method;
}

/**
 * Cached bean class, loaded lazily on first use; it is not synchronized, so concurrent first calls
 * may each load it, harmlessly.
 */
static Class scrollPaneClass = null;

/**
 * Returns the Class of the Bean associated with this BeanInfo class.
 * @return the bean class.
 */
public static Class getBeanClass() {
  // classForName turns a missing class into NoClassDefFoundError, which propagates to the caller
  // here.
  return scrollPaneClass == null ? scrollPaneClass = classForName("view.GericoScrollPane") : scrollPaneClass;
}
/**
 * This is a convienience method to return a String representing the
 * fully-qualified name of the Class, this BeanInfo maps to.
 * @return a String representing the name of the Bean assoociated with this BeanInfo Class.
 */
public static String getBeanClassName() {
  return "view.GericoScrollPane";
}
/**
 * This method returns the BeanDescriptor for the Bean associated
 * with this BeanInfo class.
 * @return beandescriptor associated with this BeanInfo Class.
 */
public BeanDescriptor getBeanDescriptor() {
  BeanDescriptor bean = null;
  try {
    // In this method any failure is swallowed and null is returned.
    bean = new BeanDescriptor(
      (scrollPaneClass == null 
      ? scrollPaneClass = classForName("view.GericoScrollPane") 
      : scrollPaneClass)
      
      );
  } catch (Throwable exception) {}
  return bean;
}
/**
 * Return the method descriptor for the getEspansioneOrizzontale method.
 */
public MethodDescriptor getEspansioneOrizzontaleMethodDescriptor() {
  MethodDescriptor method = null;
  try {
    Method getter;
    try {
      getter = getBeanClass().getMethod("getEspansioneOrizzontale", new Class[0]);
    } catch (Throwable ex) {
      handleException(ex);
      getter = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
    }
    try {
      method = new MethodDescriptor(getter, new ParameterDescriptor[] {
        });
    } catch (Throwable ex) {
      handleException(ex);
      method = new MethodDescriptor(getter);
    }
  } catch (Throwable ex) {
    handleException(ex);
  }
  return method;
}
/**
 * Returns the descriptors of public events fired by the java beans associated with this <code>BeanInfo</code> class.
 *
 * @return an array with the defined event set descriptors
 */
public EventSetDescriptor[] getEventSetDescriptors() {
  try {
    EventSetDescriptor rv[] = {
    };
    return rv;
  } catch (Throwable exception) {
    handleException(exception);
    return null;
  }
}
/**
 * Returns the descriptors of public methods of the java beans associated with this <code>BeanInfo</code> class.
 *
 * @return an array with the defined method descriptors
 */
public MethodDescriptor[] getMethodDescriptors() {
  // Any entry may be null when its descriptor could not be built.
  try {
    MethodDescriptor rv[] = {
    getAllineamentoOrizzontaleComponenteMethodDescriptor()
    
    , getEspansioneOrizzontaleMethodDescriptor()
    
    };
    return rv;
  } catch (Throwable exception) {
    handleException(exception);
    return null;
  }
}
/**
 * Returns the descriptors of public properties of the java beans associated with this <code>BeanInfo</code> class.
 *
 * @return an array with the defined property descriptors
 */
public PropertyDescriptor[] getPropertyDescriptors() {
  // The scroll bar policies are listed again here so their short descriptions show up next to the
  // custom properties.
  try {
    PropertyDescriptor rv[] = {
    allineamentoOrizzontaleComponentePropertyDescriptor()
    
    , espansioneOrizzontalePropertyDescriptor()
    
    , horizontalScrollBarPolicyPropertyDescriptor()
    
    , verticalScrollBarPolicyPropertyDescriptor()
    
    };
    return rv;
  } catch (Throwable exception) {
    handleException(exception);
    return null;
  }
}
/**
 * Method to handle exception that may be thrown by this BeanInfo code.
 * @param e the exception that occurred during the invocation of a method from reflection/introspection.
 */
private void handleException(Throwable e) {
}
/**
 * Return the property descriptor for the horizontalScrollBarPolicy property.
 */
public PropertyDescriptor horizontalScrollBarPolicyPropertyDescriptor() {
  final String propertyName = "horizontalScrollBarPolicy";
  PropertyDescriptor property = null;
  try {
    try {
      Method getter;
      try {
        getter = getBeanClass().getMethod("getHorizontalScrollBarPolicy", new Class[0]);
      } catch (Throwable ex) {
        handleException(ex);
        getter = findMethod(getBeanClass(), "getHorizontalScrollBarPolicy", 0);
      }
      Method setter;
      try {
        setter = getBeanClass().getMethod("setHorizontalScrollBarPolicy", new Class[] {int.class});
      } catch (Throwable ex) {
        handleException(ex);
        setter = findMethod(getBeanClass(), "setHorizontalScrollBarPolicy", 1);
      }
      property = new PropertyDescriptor(propertyName, getter, setter);
    } catch (Throwable ex) {
      handleException(ex);
      property = new PropertyDescriptor(propertyName, getBeanClass());
    }
    // Skipped, and the error swallowed, if property is still null.
    property.setShortDescription("Integer specifying how horizontal scroll bar appears");
  } catch (Throwable ex) {
    handleException(ex);
  }
  return property;
}
/**
 * Return the property descriptor for the verticalScrollBarPolicy property.
 */
public PropertyDescriptor verticalScrollBarPolicyPropertyDescriptor() {
  final String propertyName = "verticalScrollBarPolicy";
  PropertyDescriptor property = null;
  try {
    try {
      Method getter;
      try {
        getter = getBeanClass().getMethod("getVerticalScrollBarPolicy", new Class[0]);
      } catch (Throwable ex) {
        handleException(ex);
        getter = findMethod(getBeanClass(), "getVerticalScrollBarPolicy", 0);
      }
      Method setter;
      try {
        setter = getBeanClass().getMethod("setVerticalScrollBarPolicy", new Class[] {int.class});
      } catch (Throwable ex) {
        handleException(ex);
        setter = findMethod(getBeanClass(), "setVerticalScrollBarPolicy", 1);
      }
      property = new PropertyDescriptor(propertyName, getter, setter);
    } catch (Throwable ex) {
      handleException(ex);
      property = new PropertyDescriptor(propertyName, getBeanClass());
    }
    property.setShortDescription("Integer specifying how vertical scroll bar appears");
  } catch (Throwable ex) {
    handleException(ex);
  }
  return property;
}
/**
 * Loads the named class, turning a missing class into a NoClassDefFoundError.
 */
static Class classForName(String name) {
  try {
    return Class.forName(name);
  } catch (ClassNotFoundException exception) {
     throw new NoClassDefFoundError(exception.getMessage());
  }
}
}
