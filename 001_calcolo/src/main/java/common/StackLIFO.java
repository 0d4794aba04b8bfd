package common;

import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * first is a sentinel node that holds no element, and stored elements follow it. pop removes the
 * node after first, so it returns the earliest element pushed. next is the enumeration cursor.
 */
public class StackLIFO implements Enumeration {

	/** Struttura interna. Per ogni elemento memorizzato è necessario memorizzare
	l'elemento stesso (element) e un riferimento all'elemento successivo (next) **/

	private class StackEntry {
		Object element = null;
		StackEntry next = null;
	}

	/** Riferimenti interni: il primo (first) e l'ultimo (last) nodo della
	catena; next è il nodo corrente dell'enumerazione, il cui successore sarà
	ritornato dalla funzione nextElement **/

	private StackEntry first = new StackEntry();
	private StackEntry last = first;
	private StackEntry next = first;

	public boolean empty() {
		// Empty when only the sentinel remains.
		return (first == last);
	}

	public boolean hasMoreElements() {
		return (next != last);
	}

	public synchronized Object nextElement() {
		if (next == last) {
			throw new NoSuchElementException("StackLIFO");
		} else {
			next = next.next;
			return next.element;
		}
	}

	public synchronized Object pop() {
		if (empty()) {
			throw new EmptyStackException();
		} else {
			// se elimino un elemento che è stato creato e non ancora
			// letto elimino anche
			// la lettura
			if (next == first) {
				next = first.next;
			}
			// poi proseguo con l'eliminazione
			first = first.next;

			// The removed node becomes the new sentinel. Its element is cleared so it holds no
			// reference.
			Object elemento = first.element;
			first.element = null;
			return elemento;
		}

	}

	public Object push(Object item) {
		StackEntry se = new StackEntry();
		se.element = item;
		last.next = se;
		last = se;
		return item;
	}

	public synchronized void restore() {
		// Restarts the enumeration from the oldest element.
		next = first;
	}
}
