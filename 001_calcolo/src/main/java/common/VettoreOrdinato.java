/*
 * Keeps objects in a Vector in an order set by the subclass's inOrdine. addElement finds the slot
 * by binary search and inserts there, while every other method passes reads and removals straight
 * to the backing Vector. inOrdine(a, b) returning true means a may stay before b. When the probed
 * element equals the new one, the new one is refused unless ripetizioni is true.
 */
package common;

import java.util.Enumeration;
import java.util.Vector;

public abstract class VettoreOrdinato {
    static final boolean RIPETIZIONI_SI = true;
    static final boolean RIPETIZIONI_NO = false;
    // valore di default
    public boolean ripetizioni = RIPETIZIONI_NO;
    private Vector vettoreOrdinato;

    public VettoreOrdinato() {
        vettoreOrdinato = new Vector();
    }

    public VettoreOrdinato(int initialCapacity) {
        vettoreOrdinato = new Vector(initialCapacity);
    }

    public VettoreOrdinato(int initialCapacity, int capacityIncrement) {
        vettoreOrdinato = new Vector(initialCapacity, capacityIncrement);
    }

    /**
     * Returns true when obj was inserted, and false when an equal element was found with
     * repetitions off. Each step probes the middle of sx..dx: if that element may precede obj the
     * search moves right, otherwise left, and obj is inserted once the range cannot shrink
     * further. Trace, with inOrdine as a <= b, adding 25 to [10,20,30]: probing 20 moves sx to 2,
     * then 30 fails with appoggio equal to sx, so 25 goes in at index 2.
     */
    public final synchronized boolean addElement(Object obj) {
        int dim = size();

        if (dim == 0) {
            vettoreOrdinato.addElement(obj);
            return true;
        }
        else {
            // ricerca binaria o dicotomica
            int appoggio;
            int sx = 0, dx = dim - 1;
            for (; ; ) {
                appoggio = (sx + dx) / 2;
                if (inOrdine(elementAt(appoggio), obj)) {
                    // Equality is tested with equals only on the probed element, and only when
                    // that element compares as in order.
                    if (elementAt(appoggio).equals(obj)) {
                        if (this.ripetizioni) {
                            vettoreOrdinato.insertElementAt(obj, appoggio + 1);
                            return true;
                        }
                        else {
                            return false;
                        }
                    }
                    else if (appoggio == dx) {
                        vettoreOrdinato.insertElementAt(obj, appoggio + 1);
                        return true;
                    }
                    else {
                        sx = appoggio + 1;
                    }
                }
                else {
                    if (appoggio == sx) {
                        vettoreOrdinato.insertElementAt(obj, appoggio);
                        return true;
                    }
                    else {
                        dx = appoggio - 1;
                    }
                }
            }
        }
    }

    public final int capacity() {
        return vettoreOrdinato.capacity();
    }

    /**
     * Returns a copy of the backing Vector rather than a VettoreOrdinato.
     */
    public synchronized Object clone() {

        return vettoreOrdinato.clone();
    }

    public final boolean contains(Object elem) {
        return vettoreOrdinato.contains(elem);
    }

    public final synchronized void copyInto(Object[] anArray) {
        vettoreOrdinato.copyInto(anArray);
    }

    public final synchronized Object elementAt(int index) {
        return vettoreOrdinato.elementAt(index);
    }

    public final synchronized Enumeration elements() {
        return vettoreOrdinato.elements();
    }

    public final synchronized void ensureCapacity(int minCapacity) {
        vettoreOrdinato.ensureCapacity(minCapacity);
    }

    public final synchronized Object firstElement() {
        return vettoreOrdinato.firstElement();
    }

    public final int indexOf(Object elem) {
        return vettoreOrdinato.indexOf(elem);
    }

    public final synchronized int indexOf(Object elem, int index) {
        return vettoreOrdinato.indexOf(elem, index);
    }

    /**
     * Order predicate supplied by subclasses; the binary search in addElement finds the right slot
     * only if this predicate agrees with the current list order.
     */
    public abstract boolean inOrdine(Object o1, Object o2);

    public final boolean isEmpty() {
        return vettoreOrdinato.isEmpty();
    }

    public final synchronized Object lastElement() {
        return vettoreOrdinato.lastElement();
    }

    public final int lastIndexOf(Object elem) {
        return vettoreOrdinato.lastIndexOf(elem);
    }

    public final synchronized int lastIndexOf(Object elem, int index) {
        return vettoreOrdinato.lastIndexOf(elem, index);
    }

    public final synchronized void removeAllElements() {
        vettoreOrdinato.removeAllElements();
    }

    public final synchronized boolean removeElement(Object obj) {
        return vettoreOrdinato.removeElement(obj);
    }

    public final synchronized void removeElementAt(int index) {
        vettoreOrdinato.removeElementAt(index);
    }

    public final synchronized void setSize(int newSize) {
        vettoreOrdinato.setSize(newSize);
    }

    public final int size() {
        return vettoreOrdinato.size();
    }

    public final synchronized String toString() {
        return vettoreOrdinato.toString();
    }

    public final synchronized void trimToSize() {
        vettoreOrdinato.trimToSize();
    }
}
