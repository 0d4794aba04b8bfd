package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

/**
 * La classe GiorTeo calcola l'indice GiorTeo relativo al presente calcolo.
 * 
 * L'indice determina il numero di giorni in cui si puo' ritenere attiva la struttura.
 */
public class GiorTeo extends Indice {
	
	/**
	 * Maps study code plus declaration model to the name of the formula method to invoke.
	 */
	private Hashtable tabellaFormule = new Hashtable();



	/**
	 * Carica la tabella cui risiedono le formule dell'indice, indicizzate in funzione del codiceStudio
	 * e del modello di dichiarazione utilizzato.
	 */
	 private void caricaTabellaFormule() {
	  // Only SG60U has a formula, for both models; any other study finds no method name.
	  tabellaFormule.put("SG60U" + _740, "formula1");
	  tabellaFormule.put("SG60U" + _750, "formula1");
	 }



	 /**
	  * Costruttore di GiorTeo
	  * @param calcolo Calcolo
	  */
	 public GiorTeo(Calcolo calcolo) {
	  super(calcolo);
	  // The table has to be filled before the lookup below, or no method name would be found.
	  caricaTabellaFormule();
	  try { 
	   // toString() restituisce "class <nome>": si toglie il prefisso per ottenere il nome della classe
	   Class.forName(this.getClass().toString().substring(6)).
		getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione),new Class[] {}).
		 invoke(this,new Object[] {});
	  } catch (Exception e) {
	   // Any failure, including a study missing from the table or an error inside the formula, is
	   // only logged, and the fields keep their initial values.
	   MetodiUtili.logEccezioni(e);
	  }
	 }

	 
	 
	 /**
	  * Calcola il valore dell'indice in funzione della formula 1.
	  * @throws Exception
	  */
	 protected void formula1() throws Exception {
		try {
		 // Revenue times the summed D percentages, divided by the sum of the B products of paired
		 // fields. For example, revenue 100000 at 30% gives 30000; divided by 60 gives 500 days.
		 valoreCalcolato = ((getRicavi() * (getDoubleValue("D00201") + getDoubleValue("D00301") + getDoubleValue("D00401"))/100) / (getDoubleValue("B01501")*getDoubleValue("B03201") + getDoubleValue("B01601")*getDoubleValue("B03401") + getDoubleValue("B01701")*getDoubleValue("B03501") + getDoubleValue("B01801")*getDoubleValue("B03301")));
		 // A zero denominator gives NaN or infinity here, which is routed to the fallback branch.
		 if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
		   throw new ArithmeticException();
		 if (valoreCalcolato < 0)
			segno = 1;
		 if (valoreCalcolato < min || valoreCalcolato > max)
		   coerente = NON_COERENTE;
		} catch (ArithmeticException e) {
		 valoreCalcolato = 0.00;
		 calcolabile = NON_CALCOLABILE;
		 coerente = NON_COERENTE;
		}
	 }

	 
	 
	 /**
	  * Restituisce la descrizione identificativa dell'indice
	  * @return String
	  */
	 public String getDescrizione() {
	   return "Giornate teoriche di pieno utilizzo delle strutture di base";
	 }
	}
