/*
 * Describes GericoButton to JavaBeans introspection, as used by visual designers: it exposes six
 * properties, two getter method descriptors, no event sets of its own, and JButton's BeanInfo as
 * additional information. Each property builder looks up accessors by exact signature, falls back
 * to a search by name and argument count, and finally to PropertyDescriptor's own name-based
 * lookup. Failures at each step go to handleException and are absorbed, so a builder returns null
 * or a partial descriptor instead of throwing. The bean class is loaded once by name and cached in
 * a static field shared by all instances.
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

public class GericoButtonBeanInfo extends SimpleBeanInfo {
    // Proprietà personalizzate gestite quando si apre un file con oggetti
    // creati dal designer

    static Class gericoButtonClass;

    /**
     * Builds the descriptor for the int layout alignment and attaches a dedicated editor class
     * loaded by name.
     */
    public PropertyDescriptor allineamentoOrizzontaleComponentePropertyDescriptor() {
        // La "proprietà" allineamentoOrizzontaleComponente. Se esiste un metodo di ritorno
        // del valore dovrebbe essere "getAllineamentoOrizzontaleComponente" e un metodo
        // per impostarne il valore con dovrebbe essere "setAllineamentoOrizzontaleComponente".

        PropertyDescriptor pd = null;
        try {

            try {
                Method readM = null;
                try {
                    Class[] args = { };
                    // Exact lookup of a public no-argument getter; getMethod throws
                    // NoSuchMethodException when it is absent, which routes to the looser
                    // findMethod search.
                    readM = getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", args);
                } catch (Throwable th) {
                    handleException(th);
                    readM = findMethod(getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
                }
                Method writeM = null;
                try {
                    // The setter must take a primitive int; Integer.TYPE matches int, not
                    // java.lang.Integer.
                    Class[] args = { Integer.TYPE };
                    writeM = getBeanClass().getMethod("setAllineamentoOrizzontaleComponente", args);
                } catch (Throwable th) {
                    handleException(th);
                    writeM = findMethod(getBeanClass(), "setAllineamentoOrizzontaleComponente", 1);
                }
                // Throws IntrospectionException if the accessor pair is unusable, for example a
                // null method or mismatched types, which sends control to the name-only
                // constructor below.
                pd = new PropertyDescriptor("allineamentoOrizzontaleComponente", readM, writeM);
            } catch (Throwable th) {
                handleException(th);
                // Lets PropertyDescriptor derive the getter and setter names itself; if this also
                // throws, the outer catch runs and pd stays null.
                pd = new PropertyDescriptor ( "allineamentoOrizzontaleComponente", getBeanClass() );
            }

            // editor dedicato ai valori di allineamento
            pd.setPropertyEditorClass( Class.forName( "view.AllineamentoOrizzontaleEditor" ));
        } catch (Throwable th) {
           // Also reached when the editor class cannot be loaded; pd is then returned with its
           // accessors but without an editor.
           handleException(th);
        }
        return pd;
    }

    /**
     * Same three-step lookup as above for the boolean expansion property, with no editor.
     */
    public PropertyDescriptor espansioneOrizzontalePropertyDescriptor() {
        // La "proprietà" espansioneOrizzontale. Se esiste un metodo di ritorno
        // del valore dovrebbe essere "getEspansioneOrizzontale" e un metodo
        // per impostarne il valore con dovrebbe essere "setEspansioneOrizzontale".

        PropertyDescriptor pd = null;
        try {

            try {
                Method readM = null;
                try {
                    Class[] args = { };
                    readM = getBeanClass().getMethod("getEspansioneOrizzontale", args);
                } catch (Throwable th) {
                    handleException(th);
                    readM = findMethod(getBeanClass(), "getEspansioneOrizzontale", 0);
                }
                Method writeM = null;
                try {
                    // Boolean.TYPE matches a primitive boolean parameter, as in
                    // GericoButton.setEspansioneOrizzontale.
                    Class[] args = { Boolean.TYPE };
                    writeM = getBeanClass().getMethod("setEspansioneOrizzontale", args);
                } catch (Throwable th) {
                    handleException(th);
                    writeM = findMethod(getBeanClass(), "setEspansioneOrizzontale", 1);
                }
                pd = new PropertyDescriptor("espansioneOrizzontale", readM, writeM);
            } catch (Throwable th) {
                handleException(th);
                pd = new PropertyDescriptor ( "espansioneOrizzontale", getBeanClass() );
            }
        } catch (Throwable th) {
           handleException(th);
        }
        return pd;
    }

    /**
     * Returns the first public method, inherited ones included, whose name and parameter count
     * match, or null if none does. getMethods returns methods in no set order, so with two
     * overloads of the same arity either may be picked; any exception, such as a null class, also
     * yields null.
     */
    public static Method findMethod(Class cls, String methodName, int argCount) {
        Method rval = null;
        // Cerca tra i metodi pubblici quello con nome e numero di parametri indicati
        try {
                Method[] methods = cls.getMethods();
                for ( int i = 0; (i < methods.length); i++){
                    Method method = methods[i];
                    if (method.getParameterTypes().length != argCount){continue;}
                    if (!method.getName().equals(methodName)){continue;}
                    rval = method; break;
                }
             } catch (Throwable th ) { }
             return rval;
    }


    /**
     * Hands back the superclass BeanInfo so Introspector merges JButton's inherited features with
     * the ones declared here.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
                // Informazioni aggiuntive prese dalla superclasse del bean
                BeanInfo componenteAggiuntivo = null;
                Class coppia = null;
                //Esamino la classe del BeanDescriptor
                try {
                    // For GericoButton this is JButton; if the bean descriptor is null the call
                    // throws and the method returns null, meaning no additional info.
                    coppia = getBeanDescriptor().getBeanClass().getSuperclass();
                } catch (Throwable th) {
                    return null;
                }
                // An IntrospectionException leaves componenteAggiuntivo null, which the check
                // below turns into a null result.
                try {componenteAggiuntivo = Introspector.getBeanInfo(coppia);} catch (java.beans.IntrospectionException e) {}
                    if (componenteAggiuntivo == null) return null;
                    BeanInfo [] beanInfo = new BeanInfo [1];
                    beanInfo[0] = componenteAggiuntivo;
                    return beanInfo;
    }


    /**
     * Returns null if a failure escapes both fallbacks below.
     */
    public MethodDescriptor getAllineamentoOrizzontaleComponenteMethodDescriptor() {
        MethodDescriptor methodDescriptor = null;
        try {

            //Il metodo "getAllineamentoOrizzontaleComponente" viene immagazzinato
            //in "getterMethod".
            Method getterMethod = null;
            try {
                Class[] args = { };
                getterMethod = this.getBeanClass().getMethod("getAllineamentoOrizzontaleComponente", args);
            } catch (Throwable th) {
                handleException(th);
                getterMethod = findMethod(this.getBeanClass(), "getAllineamentoOrizzontaleComponente", 0);
            }
            try {
                ParameterDescriptor[] descrittori = new ParameterDescriptor[0];
                // A getter takes no arguments, so the ParameterDescriptor array is empty; if this
                // constructor fails, the one-argument form is tried.
                methodDescriptor = new MethodDescriptor(getterMethod, descrittori);
            }catch(Throwable th) {
                handleException(th);
                methodDescriptor = new MethodDescriptor(getterMethod);
            }

        } catch (Throwable th) {
            handleException(th);
        }
        return methodDescriptor;
    }


    /**
     * Lazily loads and caches view.GericoButton; the static field is shared with
     * getBeanDescriptor, so whichever of them runs first does the loading.
     */
    public static Class getBeanClass() {
        if (gericoButtonClass == null) {
            gericoButtonClass = loadClass("view.GericoButton");
        }
        return gericoButtonClass;
    }


    /**
     * Returns the same fully qualified name that getBeanClass loads, without loading the class.
     */
    public static String getBeanClassName() {
        return "view.GericoButton";
    }


    /**
     * Builds a descriptor carrying only the bean class, so name and display name take the defaults
     * derived from it; a load failure is swallowed and yields null.
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = null;
        try {
            Class cls;
            if (gericoButtonClass == null)
            {cls = gericoButtonClass = loadClass("view.GericoButton");}
            else
                cls= gericoButtonClass;

            bd = new BeanDescriptor(cls);
        } catch (Throwable th) {
        }

        return bd;
    }


    /**
     * Same construction as the alignment getter descriptor, applied to getEspansioneOrizzontale.
     */
    public MethodDescriptor getEspansioneOrizzontaleMethodDescriptor() {
        MethodDescriptor methodDescriptor = null;
        try {

            //Il metodo "getEspansioneOrizzontale" viene immagazzinato
            //in "getterMethod".
            Method getterMethod = null;
            try {
                Class[] args = { };
                getterMethod = this.getBeanClass().getMethod("getEspansioneOrizzontale", args);
            } catch (Throwable th) {
                handleException(th);
                getterMethod = findMethod(this.getBeanClass(), "getEspansioneOrizzontale", 0);
            }
            try {
                ParameterDescriptor[] descrittori = new ParameterDescriptor[0];
                methodDescriptor = new MethodDescriptor(getterMethod, descrittori);
            }catch(Throwable th) {
                handleException(th);
                methodDescriptor = new MethodDescriptor(getterMethod);
            }

        } catch (Throwable th) {
            handleException(th);
        }
        return methodDescriptor;
    }


    public java.beans.EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // An empty array, unlike null, tells Introspector that this class declares no event
            // sets, rather than asking it to find them automatically.
            return new EventSetDescriptor[0];
        } catch (Throwable th) {
            handleException(th);
        }
        return null;
    }


    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // Always two slots in this order; a slot is null when its builder failed.
            MethodDescriptor[] descrittoriMetodo = { getAllineamentoOrizzontaleComponenteMethodDescriptor(), getEspansioneOrizzontaleMethodDescriptor() };
            return descrittoriMetodo;
        } catch (Throwable th) {
            handleException(th);
        }
        return null;
    }


    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try {
            // A non-null array replaces automatic property discovery for this class, so only these
            // six plus what the additional BeanInfo supplies are exposed; any entry may be null if
            // its builder failed.
            PropertyDescriptor[] proprietàPropria
                            = { allineamentoOrizzontaleComponentePropertyDescriptor(),
                                espansioneOrizzontalePropertyDescriptor(),
                                horizontalAlignmentPropertyDescriptor(),
                                horizontalTextPositionPropertyDescriptor(),
                                verticalAlignmentPropertyDescriptor(),
                                verticalTextPositionPropertyDescriptor()
                                      };
            return proprietàPropria;
        } catch (Throwable th) {
            handleException(th);
        }
        return null;
    }

    /**
    * Le eccezioni vengono ignorate
    */
    private void handleException(Throwable th) {
    }


    /**
     * Besides the accessor lookup, marks the property as bound and sets the short description
     * designers show.
     */
    public PropertyDescriptor horizontalAlignmentPropertyDescriptor() {
        // La "proprietà" horizontalAlignment. Se esiste un metodo di ritorno
        // del valore dovrebbe essere "getHorizontalAlignment" e un metodo
        // per impostarne il valore con dovrebbe essere "setHorizontalAlignment".

        PropertyDescriptor pd = null;
        try {

            try {
                Method readM = null;
                try {
                    Class[] args = { };
                    readM = getBeanClass().getMethod("getHorizontalAlignment", args);
                } catch (Throwable th) {
                    handleException(th);
                    readM = findMethod(getBeanClass(), "getHorizontalAlignment", 0);
                }
                Method writeM = null;
                try {
                    Class[] args = { Integer.TYPE };
                    writeM = getBeanClass().getMethod("setHorizontalAlignment", args);
                } catch (Throwable th) {
                    handleException(th);
                    writeM = findMethod(getBeanClass(), "setHorizontalAlignment", 1);
                }
                pd = new PropertyDescriptor("horizontalAlignment", readM, writeM);
            } catch (Throwable th) {
                handleException(th);
                pd = new PropertyDescriptor ( "horizontalAlignment", getBeanClass() );
            }

            // Declares to tools that changes fire PropertyChangeEvents, so a designer may listen
            // for them.
            pd.setBound(true);
            pd.setShortDescription("Horizontal alignment of icon and text in button");
        } catch (Throwable th) {
           handleException(th);
        }
        return pd;
    }


    /**
     * Same construction for the horizontal position of the text; also marked bound.
     */
    public PropertyDescriptor horizontalTextPositionPropertyDescriptor() {
        // La "proprietà" horizontalTextPosition. Se esiste un metodo di ritorno
        // del valore dovrebbe essere "getHorizontalTextPosition" e un metodo
        // per impostarne il valore con dovrebbe essere "setHorizontalTextPosition".

        PropertyDescriptor pd = null;
        try {

            try {
                Method readM = null;
                try {
                    Class[] args = { };
                    readM = getBeanClass().getMethod("getHorizontalTextPosition", args);
                } catch (Throwable th) {
                    handleException(th);
                    readM = findMethod(getBeanClass(), "getHorizontalTextPosition", 0);
                }
                Method writeM = null;
                try {
                    Class[] args = { Integer.TYPE };
                    writeM = getBeanClass().getMethod("setHorizontalTextPosition", args);
                } catch (Throwable th) {
                    handleException(th);
                    writeM = findMethod(getBeanClass(), "setHorizontalTextPosition", 1);
                }
                pd = new PropertyDescriptor("horizontalTextPosition", readM, writeM);
            } catch (Throwable th) {
                handleException(th);
                pd = new PropertyDescriptor ( "horizontalTextPosition", getBeanClass() );
            }

            pd.setBound(true);
            pd.setShortDescription("Horizontal position of text relative to the icon");
        } catch (Throwable th) {
           handleException(th);
        }
        return pd;
    }


    /**
     * Same construction for vertical alignment; also marked bound.
     */
    public PropertyDescriptor verticalAlignmentPropertyDescriptor() {
        // La "proprietà" verticalAlignment. Se esiste un metodo di ritorno
        // del valore dovrebbe essere "getVerticalAlignment" e un metodo
        // per impostarne il valore con dovrebbe essere "setVerticalAlignment".

        PropertyDescriptor pd = null;
        try {

            try {
                Method readM = null;
                try {
                    Class[] args = { };
                    readM = getBeanClass().getMethod("getVerticalAlignment", args);
                } catch (Throwable th) {
                    handleException(th);
                    readM = findMethod(getBeanClass(), "getVerticalAlignment", 0);
                }
                Method writeM = null;
                try {
                    Class[] args = { Integer.TYPE };
                    writeM = getBeanClass().getMethod("setVerticalAlignment", args);
                } catch (Throwable th) {
                    handleException(th);
                    writeM = findMethod(getBeanClass(), "setVerticalAlignment", 1);
                }
                pd = new PropertyDescriptor("verticalAlignment", readM, writeM);
            } catch (Throwable th) {
                handleException(th);
                pd = new PropertyDescriptor ( "verticalAlignment", getBeanClass() );
            }

            pd.setBound(true);
            pd.setShortDescription("Vertical alignment of icon and text in button");
        } catch (Throwable th) {
           handleException(th);
        }
        return pd;
    }


    /**
     * Same construction for the vertical position of the text.
     */
    public PropertyDescriptor verticalTextPositionPropertyDescriptor() {
        // La "proprietà" verticalTextPosition. Se esiste un metodo di ritorno
        // del valore dovrebbe essere "getVerticalTextPosition" e un metodo
        // per impostarne il valore con dovrebbe essere "setVerticalTextPosition".

        PropertyDescriptor pd = null;
        try {

            try {
                Method readM = null;
                try {
                    Class[] args = { };
                    readM = getBeanClass().getMethod("getVerticalTextPosition", args);
                } catch (Throwable th) {
                    handleException(th);
                    readM = findMethod(getBeanClass(), "getVerticalTextPosition", 0);
                }
                Method writeM = null;
                try {
                    Class[] args = { Integer.TYPE };
                    writeM = getBeanClass().getMethod("setVerticalTextPosition", args);
                } catch (Throwable th) {
                    handleException(th);
                    writeM = findMethod(getBeanClass(), "setVerticalTextPosition", 1);
                }
                pd = new PropertyDescriptor("verticalTextPosition", readM, writeM);
            } catch (Throwable th) {
                handleException(th);
                pd = new PropertyDescriptor ( "verticalTextPosition", getBeanClass() );
            }

            // No setBound call comes first, so unlike the other three Swing descriptors this one
            // keeps whatever bound flag it was constructed with.
            pd.setShortDescription("Vertical position of text relative to the icon");
        } catch (Throwable th) {
           handleException(th);
        }
        return pd;
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, so getBeanClass needs
     * no throws clause; the callers' catch (Throwable) blocks still intercept it.
     */
    static Class loadClass (String s) {
        try {
            return Class.forName (s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage());
        }
    }


}
