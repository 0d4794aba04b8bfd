/*
 * Describes the Swing panel class view.PannelloLayout to the JavaBeans Introspector: two
 * properties, allineamentoOrizzontaleComponente (int, with a custom property editor) and
 * espansioneOrizzontale (boolean), method descriptors for their two getters, no event sets, and
 * the superclass's BeanInfo as extra info. Every builder gets the bean class through getBeanClass,
 * which loads it by name once and caches it in a static field. Each lookup first asks for the
 * exact public signature and, if that throws, falls back to findMethod, which matches by name and
 * parameter count only.
 */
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

public class PannelloLayoutBeanInfo extends SimpleBeanInfo {
  /**
   * Builds the descriptor from an explicit getter and setter; if that throws, it is rebuilt from
   * the bean class alone, so the introspector finds the accessors by the standard naming pattern.
   * The editor is loaded by name last; if that load fails, the outer catch still returns the
   * descriptor, only without an editor.
   */
  public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
    PropertyDescriptor pd = null;
    try {
      try {
        Method getter = null;
        try {
          Class[] args = {
        		 
          };
          getter = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", args);
        } catch (Throwable th) {
          handleException(th);
          getter = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
        }
        Method setter = null;
        try {
          Class[] args = {
        		  Integer.TYPE
          };
          // The setter must take a primitive int; a setter taking Integer would not match here and
          // is left to the name-and-count fallback.
          setter = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", args);
        } catch (Throwable th) {
          handleException(th);
          setter = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
        }
        pd = new PropertyDescriptor("allineamentoOrizzontaleComponente", getter, setter);
      } catch (Throwable th) {
        handleException(th);
        pd = new PropertyDescriptor("allineamentoOrizzontaleComponente", getBeanClass());
      }
      pd.setPropertyEditorClass(Class.forName("view.AllineamentoOrizzontaleEditor"));
      return pd;
    } catch (Throwable th) {
      handleException(th);
      return pd;
    }
  }
  
  /**
   * Same pattern as the property above but with a boolean setter and no editor; here an outer
   * failure returns null.
   */
  public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
	    PropertyDescriptor pd = null;
	    try {
	      try {
	        Method getter = null;
	        try {
	          Class[] args = {
	          };
	          getter = getBeanClass().getMethod("getEspansioneOrizzontale", args);
	        } catch (Throwable th) {
	          handleException(th);
	          getter = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
	        }
	        Method setter = null;
	        try {
	          Class[] args = {
	        		  Boolean.TYPE
	          };
	          setter = getBeanClass().getMethod("setEspansioneOrizzontale", args);
	        } catch (Throwable th) {
	          handleException(th);
	          setter = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
	        }
	        pd = new PropertyDescriptor("espansioneOrizzontale", getter, setter);
	      } catch (Throwable th) {
	        handleException(th);
	        pd = new PropertyDescriptor("espansioneOrizzontale", getBeanClass());
	      }
	      return pd;
	    } catch (Throwable th) {
	      handleException(th);
	      return null;
	    }
	  }
  
  /**
   * Describes the getter with an empty parameter-descriptor list; if that form fails, the
   * one-argument MethodDescriptor constructor is used instead.
   */
  public MethodDescriptor getAllineamentoOrizzontaleComponenteMethodDescriptor() {
    MethodDescriptor md = null;
    try {
      Method method = null;
      try {
        Class[] args = {
        };
        method = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", args);
      } catch (Throwable th) {
        handleException(th);
        method = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
      }
      try {
        ParameterDescriptor[] args = {
        };
        md = new MethodDescriptor(method, args);
      } catch (Throwable th) {
        handleException(th);
        md = new MethodDescriptor(method);
      }
      return md;
    } catch (Throwable th) {
      handleException(th);
      return null;
    }
  }
  
  public MethodDescriptor getEspansioneOrizzontaleMethodDescriptor() {
	    MethodDescriptor md = null;
	    try {
	      Method method = null;
	      try {
	        Class[] args = {
	        };
	        method = getBeanClass().getMethod("getEspansioneOrizzontale", args);
	      } catch (Throwable th) {
	        handleException(th);
	        method = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
	      }
	      try {
	        ParameterDescriptor[] args = {
	        };
	        md = new MethodDescriptor(method, args);
	      } catch (Throwable th) {
	        handleException(th);
	        md = new MethodDescriptor(method);
	      }
	      return md;
	    } catch (Throwable th) {
	      handleException(th);
	      return null;
	    }
	  }
  
  /**
   * Gives the introspector the superclass's BeanInfo so inherited properties are merged in: a
   * one-element array on success, null when the bean descriptor or the superclass introspection
   * fails.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
	    BeanInfo bi[] = null;
	    BeanInfo bii = null;
	    Class superCls = null;
	    try {
	      superCls = getBeanDescriptor().getBeanClass().getSuperclass();
	    } catch (Throwable th) {
	      return null;
	    }
	    try {
	      bii = Introspector.getBeanInfo(superCls);
	    } catch (IntrospectionException e) {
	    }
	    if (bii != null) {
	      bi = new BeanInfo[1];
	      bi[0] = bii;
	      return bi;
	    } else {
	      return null;
	    }
	  }
  /**
   * Lazily filled cache of the bean class, shared by every instance because it is static.
   */
  static Class pannelloLayoutClass;
  
  /**
   * Searches cls.getMethods(), so public methods including inherited ones, and returns the first
   * whose name and parameter count both match; overloads with the same count are not told apart.
   * Returns null when nothing matches or the search throws.
   */
  public static Method findMethod(Class cls, String methodName, int numParams) {
    int i;
    try {
      Method[] methods = cls.getMethods();
      for (i = 0; i < methods.length; i++) {
        if ((methods[i].getParameterTypes().length == numParams) && methods[i].getName().equals(methodName)) {
          return methods[i];
        }
      }
    } catch (Throwable th) {
    }
    return null;
  }
  
  /**
   * Has an empty body, so each failure passed here is dropped and the caller goes on with its own
   * fallback.
   */
  private void handleException(Throwable th) {
  }
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers need
   * no throws clause; callers catching Throwable still intercept it.
   */
  static Class loadClass(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * An empty array declares that the bean exposes no event sets.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    try {
      final EventSetDescriptor l[] = {
      };
      return l;
    } catch (Throwable th) {
      handleException(th);
      return null;
    }
  }
  
  public MethodDescriptor[] getMethodDescriptors() {
    try {
      final MethodDescriptor l[] = {
    		  getAllineamentoOrizzontaleComponenteMethodDescriptor(), getEspansioneOrizzontaleMethodDescriptor()
      };
      return l;
    } catch (Throwable th) {
      handleException(th);
      return null;
    }
  }
  
  public static String getBeanClassName() {
    return "view.PannelloLayout";
  }
  
  /**
   * The first call loads view.PannelloLayout by name and stores it; later calls return the cached
   * class.
   */
  public static Class getBeanClass() {
    return (pannelloLayoutClass != null) ? pannelloLayoutClass : (pannelloLayoutClass = loadClass(getBeanClassName()));
  }
  
  /**
   * Repeats the caching of getBeanClass inline; any failure, including the NoClassDefFoundError
   * from loadClass, is swallowed and yields null.
   */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor td = null;
    try {
      td = new BeanDescriptor((pannelloLayoutClass != null) ? pannelloLayoutClass : (pannelloLayoutClass = loadClass(getBeanClassName())));
    } catch (Throwable th) {}
    return td;
  }
  
  /**
   * Either entry may be null when its builder's fallbacks all fail.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      final PropertyDescriptor l[] = {
    		  allineamentoOrizzontaleComponentePropertyDescriptor(), espansioneOrizzontalePropertyDescriptor()
      };
      return l;
    } catch (Throwable th) {
      handleException(th);
      return null;
    }
  }
}
