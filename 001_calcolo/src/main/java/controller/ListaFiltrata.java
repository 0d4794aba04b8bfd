package controller;

import common.StackLIFO;

import java.util.Enumeration;

/**
 * Rappresentano una lista di elementi filtrati. I sottotipi di questa classe ridefiniscono i criteri di filtraggio.
 *
 */
public abstract class ListaFiltrata {
	
	protected StackLIFO elementiCompleti = new StackLIFO();

	/**
	 * Costruisce la lista dall'Enumeration passato. 
	 */
	protected ListaFiltrata(Enumeration e) {
		while (e.hasMoreElements())
			elementiCompleti.push(e.nextElement());
	}
		
	protected Enumeration elementi() {
		// si vogliono tutti gli elementi
		// (quelli filtrati dal metodo prendi(Object) )
		StackLIFO elementi = new StackLIFO(); 
		
		while(elementiCompleti.hasMoreElements()){
			Object o = elementiCompleti.nextElement();
			if(prendi(o))
				elementi.push(o);
		}
			
		elementiCompleti.restore();
		elementi.restore();
		
		return elementi;
	}
	
	/** 
	 * L'implementazione di questo metodo indica se un elemento debba essere compreso nella lista appresentata da questo oggetto.
	 */
	protected abstract boolean prendi(Object o);
}
