package calcolo;

/**
 * La classe GiorTeoAS calcola il valore relativo al numero di giorni in cui risulta attiva
 * la struttura aziendale associata.
 */
public class GiorTeoAS extends IndiceAS {
	

	/**
	 * Costruttore di GiorTeoAS
	 * @param as CalcoloAS
	 * @param elencoAltriDatiSettoriali double[]
	 */
	 public GiorTeoAS(CalcoloAS as, double[] elencoAltriDatiSettoriali) {
	  super(as, elencoAltriDatiSettoriali);
	  // The index is computed once, at construction.
	  calcolaIndice();
	 }



	 /**
	  * Carica la tabella cui risiedono le formule dell'indice, indicizzate in funzione del codiceStudio
	  * e del modello di dichiarazione utilizzato.
	  */
	 protected void caricaTabellaFormule() {
		 // The table is emptied so that only SG60U remains mapped.
		 tabellaFormule.clear();
		 
		 tabellaFormule.put("SG60U" + _740, new String[] {"formula1"});
		 tabellaFormule.put("SG60U" + _750, new String[] {"formula1"});
	 }

	 
	 
	 /**
	  * Calcola il valore dell'indice in funzione della formula 1.
	  * @throws Exception
	  */
	 protected void formula1() throws Exception {
		try {
		 // A plain ratio of the two totals, with no 365 scaling, unlike the DuScorteAS formulas:
		 // 3000 / 6 gives 500.
		 valoreCalcolato = ((sommaMetodo("getRic_ser")) / (sommaMetodo("getRic_alta")));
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
	  * Restituisce la classe Indice corrispondente a questa classe IndiceAS
	  */
	 protected Class getClassIndice() {
		 try {
			 // Resolved by name at run time; null is returned if GiorTeo cannot be loaded.
			 return Class.forName("calcolo.GiorTeo");
		 } catch (ClassNotFoundException e) {
			 e.printStackTrace();
			 return null;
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
