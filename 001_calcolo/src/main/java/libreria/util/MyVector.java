/*
 * Extends Vector so the backing array can have a chosen component type, letting toArray return,
 * for example, a String[] rather than an Object[]. The typed constructors and setElementData
 * record that type in arrayType, with setElementData replacing the whole contents, and toArray()
 * copies into a fresh array of that type, or of Object while none is set. It also adds a sorted
 * insert and a remove-last helper.
 */
package libreria.util;

import java.lang.reflect.Array;
import java.util.Vector;

public class MyVector extends Vector {

	private Class arrayType = (Class)null;
	static Class objectClass;

	public MyVector() {
		super();
	}

	public MyVector(Object array[]) {
		setElementData (array);
	}

	public MyVector(Object array[], Class arrayType) {
		setElementData (array, arrayType);						   
	}

	public MyVector(int initialCapacity) {
		super(initialCapacity);
	}

	public MyVector(int initialCapacity, int capacityIncrement) {
		super(initialCapacity, capacityIncrement);
	}
	
	public MyVector(int initialCapacity, int capacityIncrement,  Class arrayType) {
		super();
		// Checked before Array.newInstance so that a negative capacity gives
		// IllegalArgumentException, as Vector's own constructors do.
		if (initialCapacity<0) throw new IllegalArgumentException ("Illegal Capacity: " + initialCapacity);
		elementData = (Object[])Array.newInstance (arrayType, initialCapacity);            
		this.capacityIncrement = capacityIncrement;
		this.arrayType = arrayType;
	}

	public MyVector(Class arrayType) {  
		this (10, 0, arrayType);            
	}

	/**
	 * Inserts obj before the first element the comparator ranks above it, just after the first
	 * equal one, or at the end once the last element is passed. With a comparator giving the sign
	 * of a-b on [1,3,5]: 4 lands at index 2, 3 goes after the existing 3, and 9 goes to index 3.
	 */
	public synchronized void addElementSorted(Object obj, Comparator comparator) {
		if (size()!=0) {
			for (int i=0; i<size(); i++) {
				int ris = comparator.compare (elementAt(i), obj);
				if (ris > 0) {
					insertElementAt (obj, i);
					break;
				}
				else if (ris == 0 || i == size()-1) {
					insertElementAt (obj, i+1);
					break;
				}
			}
		}
		else {
			addElement (obj);   
		} 
	}

	/**
	 * On an empty vector the index is -1, so removeElementAt throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void removeLastElement() {
		removeElementAt (size()-1);
	}

	public void setElementData(Object[] array) {
		setElementData (array, array.getClass().getComponentType());                
	}

	/**
	 * arrayType must be able to hold every element, or System.arraycopy throws
	 * ArrayStoreException. The elements are copied into a new array and capacityIncrement becomes
	 * 10.
	 */
	public void setElementData(Object[] array, Class arrayType) {
		this.arrayType = arrayType; 
		elementData = (Object[])Array.newInstance (arrayType, array.length);
		System.arraycopy (array, 0, elementData, 0, elementData.length);            
		elementCount = elementData.length;  
		capacityIncrement = 10;
	}

	public Object[] toArray() {
		if (arrayType!=null) {
			return toArray (arrayType);
		}
		else {
			// The Object class is looked up once and then cached in the static objectClass.
			return toArray ((objectClass != null) ? objectClass : (objectClass = classForName ("java.lang.Object")));    
		}                           
	}

	public Object[] toArray(Class arrayType)  {
		Object[] arrayCopy = (Object[])Array.newInstance (arrayType, size());
		System.arraycopy (elementData, 0, arrayCopy, 0, arrayCopy.length);                                  
		return arrayCopy;
	}

	static Class classForName (String name) {
		try {
			return Class.forName (name);    
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}               

}
