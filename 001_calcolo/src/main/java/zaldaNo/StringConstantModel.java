package zaldaNo;

import java.util.Date;

import javax.swing.event.EventListenerList;

/**
 * Model whose value can only ever equal the default given at construction; any other value is
 * rejected by setValue. Listeners are kept in an EventListenerList but addModelListener never
 * registers any.
 */
public class StringConstantModel implements GericoModel {
    protected javax.swing.event.EventListenerList listaAscoltatori = new javax.swing.event.EventListenerList();
    private String code;
    private String description;

    private String defaultValue;
    private int lunghezza;
    private String value;
    private boolean firstSet = true;
    private boolean onlyWrite = false;

public StringConstantModel(String codice, int lunghezza, String defaultValue) {
       this(null, codice, lunghezza, defaultValue);    
    }

public StringConstantModel(String codice, String descrizione, int lunghezza, String defaultValue) {
        // A code of null or a single space is stored as null, so getCode and getName return null
        // for both.
        this.code = codice == null || codice.equals(" ") ? null : codice;
        this.description = descrizione;
        this.lunghezza = lunghezza;
        this.defaultValue = defaultValue;
        // Runs the first setValue, which fires the one and only model event because firstSet is
        // still true. A null defaultValue throws NullPointerException here, since setValue calls
        // equals on it.
        setDefaultValue();
    }

public void addModelListener(ModelListener listener, boolean notify) {
       
    }
    private String componiStringaEccezione() {
        StringBuffer temp = new StringBuffer();
        temp.append("Il valore del campo '").append(code).append("'  non e' corretto.");
        return temp.toString();
    }
/**
 * Two models are equal only when they are of the same concrete class and their formatted values
 * match; a null formatted value on this side throws NullPointerException.
 */
public boolean equals(GericoModel modello) {
        if (modello == null) {
            return false;
        }
        if (!getClass().equals(modello.getClass())) {
            return false;
        }
        return getFormattedValue().equals(modello.getFormattedValue());
    }
protected void fireModelEvent(){
try {
        Object listeners[] = listaAscoltatori.getListenerList();
        // EventListenerList stores pairs (listener class, listener), so i steps by 2 and
        // listeners[i + 1] is the listener itself.
        for (int i = 0; i <= listeners.length - 2; i += 2) {
            // The ModelListener Class object is looked up once and cached in the static field on
            // first use.
            if (listeners[i] == ((classModelListener == null) ? (classModelListener = classForName("zaldaNo.ModelListener")) : classModelListener)) {
                ((ModelListener) (listeners[i + 1])).modelChanged(new ModelEvent(this));
            }
        }
        }
        catch (NullPointerException npe){}

    }
public String getCode() {
/**
    * Restituisce il codice del modello.
    * @return codice
    */
        return code;
    }
public String getDescription() {
/**
    * Restituisce la descrizione del modello.
    * @return descrizione
    */
        return description;
    }

public String getFormattedValue() {
/**
    * Restituisce il valore del modello.
    *
    * @return valore del modello
    */
        return value;
    }

public String getName() {
    return code;
    }
public String getPrintValue() {
    return getValue();
    }

public String getValue() {
/**
    * Restituisce il valore del modello come e' stato e' stato inserito.
    *
    * ad esempio:
    * - modello String con dimemnsione 5
    *   se il valore e' `aa'
    *   restituira' `aa'
    * - modello numerico con dimemnsione 5
    *   se il valore e' 10
    *   restituira' `10'
    *
    * @return valore del modello senza formattazione
    */
        return value;
    }
public boolean isDefaultValue() {
/**
    * Restituisce true se il valore del modello e' il valore di default definito.
    * @return true se il valore del modello e' il valore di default
    */
        return value.equals(defaultValue);
    }
    public boolean isOnlyWrite() {
        return onlyWrite;
    }
public int length() {
/**
    * Restituisce la dimensione del modello.
    * @return dimensione del modello
    */
        return lunghezza;
    }
public void removeAllListeners(){
   // Drops the whole list instead of emptying it; fireModelEvent only copes with this through its
   // NullPointerException catch.
   listaAscoltatori = null;
   }
public void removeModelListener(ModelListener listener) {
/**
 * Non fa nulla.
 */
    }
    public void setDefaultValue() {
/**
 * Imposta il valore del modello al valore di default.
 */
           try {
                setValue(defaultValue);
            }
            catch(ControlloFormaleException e) {
                System.out.println(" ");
                System.out.println("---- Si e' verificata una eccezione.");
                System.out.println("---- " + new Date());
                System.out.println("---- " + e.getMessage());
                e.printStackTrace(System.out);
                System.out.println("---- Fine ");
                System.out.println(" ");
                // A value that differs from the default ends the whole JVM here, after the details
                // are printed to standard output.
                System.exit(0);
            }
    }
    public void setOnlyWrite(boolean onlyWrite) {
/**
 * Imposta se il modello e' di sola scrittura.
 * @param onlyWrite true se il modello e' di sola scrittura
 */
        this.onlyWrite = onlyWrite;
    }
public void setValue(String valore) throws ControlloFormaleException {
/**
 * Se il valore passato come parametro e' uguale al valore di default,
 * verra' impostato nel modello
 * @param valore da impostare nel modello come stringa
 */
            if (!valore.equals(defaultValue)){
                throw new ControlloFormaleException(componiStringaEccezione());}
            value = valore;
            // Only the first accepted set notifies listeners; later sets change value silently.
            if (firstSet) {
                fireModelEvent();
                firstSet = false;
            }
    }
public String toString() {
        StringBuffer opera = new StringBuffer();
        opera.append(getClass().getName()).append("[codice=").append(getCode()).append(", descrizione= ").append(getDescription()).append(", valore= ").append(getFormattedValue()).append("]");
        return opera.toString();
    }
    static Class classModelListener;

    /**
     * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError so that
     * callers need no throws clause.
     */
    static Class classForName(String s) {
                try {
                    return Class.forName(s);
                }
                catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
}
