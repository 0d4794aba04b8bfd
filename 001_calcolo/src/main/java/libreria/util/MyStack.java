package libreria.util;

import java.lang.reflect.Array;
import java.util.EmptyStackException;

public class MyStack extends MyVector {

	//seguono tutti i costruttori
	public MyStack() {
		super();
	}
	
	public MyStack(Object[] oggetti, Class classe) {
		super(oggetti, classe);
	}

	public MyStack(Class classe) {
		super(classe);
	}
	
	//test per vedere se lo stack e` vuoto
	public boolean empty(){
		return size()==0;
	}

	//legge l'ultimo elemento senza rimuoverlo
	public synchronized Object peek(){
		// The size is read before peek so the empty check and the index agree within one
		// synchronized call.
		int qta=size();
		
		if(qta==0)
			throw new EmptyStackException();
		
		return elementAt(qta-1);
	}

	//legge l'elemento e lo rimuove dalla lista
	public synchronized Object pop(){
		int qta=size();
		Object obj=peek();
		
		removeElementAt(qta-1);
		return obj;
	}

	//inserisce l'elemento nella lista
	public Object push(Object oOggetto){
		addElement(oOggetto);
		return oOggetto;
	}
	
	//cerca un elemento nella lista
	public synchronized int search(Object oOggetto) {
		// Distance from the top, 1-based: the top element gives 1, the bottom of a 3-element stack
		// gives 3.
		int i = lastIndexOf(oOggetto);
		
		if(i>=0)
			return size()-i;
		
		return -1;
	}
	
	public Object[] toArray(Class classe) {
		// Copies the stack into the array bottom-first, e.g. pushes a, b, c give {a, b, c}.
		Object[] oo = (Object[])Array.newInstance(classe, size());
		
		for (int i = 0; i < oo.length; i++)
			oo[i] = elementAt(i);
		return oo;
	}	
}
