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

/**
 * BeanInfo associated with the GericoRadioButton class.
 */
public class GericoRadioButtonBeanInfo extends SimpleBeanInfo {

/**
 * Filled on the first getBeanClass call and reused afterwards.
 */
static Class beanClassCache;

/**
 * Returns the descriptor of the allineamentoOrizzontaleComponente property.
 * @return PropertyDescriptor
 */
public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {

   PropertyDescriptor pd = null;

   // Tries an exact getMethod lookup first, then findMethod by name and argument count. If the
   // descriptor still cannot be built, it falls back to plain introspection by property name.
   try {
     try {
       Method getter;
       try {
         getter = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", new Class[0]);
       } catch (Throwable e) {
         handleException(e);
         getter = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
       }
       Method setter;
       try {
         setter = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", new Class[] {int.class});
       } catch (Throwable e) {
         handleException(e);
         setter = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
       }
       pd =
       new PropertyDescriptor(
       "allineamentoOrizzontaleComponente",
       getter,
       setter);
     }

     catch (Throwable e) {
       handleException(e);
       pd =
       new PropertyDescriptor(
       "allineamentoOrizzontaleComponente",
       getBeanClass());
     }

     // If the editor class cannot be loaded, the error is swallowed and the descriptor is returned
     // without an editor.
     pd.setPropertyEditorClass (Class.forName("view.AllineamentoOrizzontaleEditor"));
   } catch (Throwable e) {
     handleException(e);
   }

   // Null only when both ways of building the descriptor failed.
   return pd;
}
/**
 * Returns the descriptor of the espansioneOrizzontale property.
 * @return PropertyDescriptor
 */
public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {

   PropertyDescriptor pd = null;

   try {
     try {
       Method getter;
       try {
         getter = getBeanClass().getMethod("getEspansioneOrizzontale", new Class[0]);
       } catch (Throwable e) {
         handleException(e);
         getter = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
       }
       Method setter;
       try {
         setter = getBeanClass().getMethod("setEspansioneOrizzontale", new Class[] {boolean.class});
       } catch (Throwable e) {
         handleException(e);
         setter = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
       }
       pd =
       new PropertyDescriptor(
       "espansioneOrizzontale",
       getter,
       setter);
     }

     catch (Throwable e) {
       handleException(e);
       pd =
       new PropertyDescriptor(
       "espansioneOrizzontale",
       getBeanClass());
     }
   } catch (Throwable e) {
     handleException(e);
   }

   return pd;
}
/**
 * Returns the public method of the given class with the given name and number of parameters.
 * @return Method, or null if none matches
 */
public static Method findMethod(Class beanClass, String methodName, int parameterCount) {

        try {
                Method[] methods = beanClass.getMethods();
                
                // Loop thru methods matching the method name
                Method method = null;
                for (int i = 0; i < methods.length; i++) {
                        method = methods[i];
                        int paramLength = method.getParameterTypes().length;
                        if ((paramLength == parameterCount) && method.getName().equals(methodName))
                                return method;
                }
        }
        
        catch (Throwable th) {}
        
        return null;
}
/**
 * Supplies the BeanInfo of the superclass of the bean, if there is one.
 * @return java.beans.BeanInfo[]
 */
public BeanInfo[] getAdditionalBeanInfo() {
  Class superClass;
  BeanInfo bi = null;

  // Get the parent bean class
  try { superClass =
        getBeanDescriptor().getBeanClass().getSuperclass();
  } catch (Throwable e) { return null; };
  // See if the parent class is even a bean
  try { bi =
        Introspector.getBeanInfo(
        superClass);
  } catch (IntrospectionException e) { };
  if (bi != null) {
    BeanInfo[] result = new BeanInfo[1];
    result[0] = bi;
    return result;
  } else {
    return null;
  }

}
/**
 * Returns the shared instance of the java.lang.Class object for the underlying JavaBean class.
 * @return Class
 */
public static Class getBeanClass() {
  if (beanClassCache==null) {
    beanClassCache =
      loadBeanClass("jaldeTia.GericoRadioButton");
    return beanClassCache;
  }
  return beanClassCache;
}
/**
 * Returns the name of the underlying JavaBean class.
 * @return java.lang.String
 */
public static String getBeanClassName() {
  
  
  return "jaldeTia.GericoRadioButton";
  
}
/**
 * Returns the bean descriptor of the underlying JavaBean class.
 * @return BeanDescriptor
 */
public BeanDescriptor getBeanDescriptor() {
  BeanDescriptor bd = null;
  try {
    bd = new BeanDescriptor(getBeanClass());
  }
  catch (Throwable e) { }
  return bd;
}
/**
 * Returns the event set descriptors of the bean (none).
 * @return EventSetDescriptor[]
 */
public EventSetDescriptor[] getEventSetDescriptors() {
  EventSetDescriptor[] esd = null;

  try {


    // An empty, non-null array declares no events at this level; null would make the Introspector
    // fall back to reflection.
    esd = new EventSetDescriptor[] {
    };
  } catch (Throwable e) {
    handleException(e);
    return null;
  }

  return esd;
}
/**
 * Returns the method descriptors of the bean (none).
 * @return MethodDescriptor[]
 */
public MethodDescriptor[] getMethodDescriptors() {
  MethodDescriptor[] md = null;

  try {

     md = new MethodDescriptor[] {


     };
  } catch (Throwable e) {
     handleException(e);
     return null;
  }

  return md;
}
/**
 * Returns the property descriptors of the bean.
 * @return PropertyDescriptor[]
 */
public PropertyDescriptor[] getPropertyDescriptors() {
  PropertyDescriptor pd[] = null;

  try {
    // Only these two properties are declared here; inherited ones come from getAdditionalBeanInfo.
    pd = new PropertyDescriptor[] {

        allineamentoOrizzontaleComponentePropertyDescriptor(),
        espansioneOrizzontalePropertyDescriptor()

    };

  } catch (Throwable e) {
    handleException(e);
    return null;
  }

  return pd;
}
/**
 * Discards every failure, so problems show up only as null descriptors or missing editors.
 */
private void handleException(Throwable e) {
}
static Class loadBeanClass(String s) {
	try {
		return Class.forName(s);
	} catch (ClassNotFoundException e) {
		// Rethrown as an unchecked Error; the callers here catch Throwable, so it ends as a null
		// result.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
