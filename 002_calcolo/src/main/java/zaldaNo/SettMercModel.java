package zaldaNo;

import common.MetodiUtili;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.ModelloSet;

/**
 * Modello lista dei settori merceologici, letti dal file "settmerctg61.txt".
 * Ogni elemento della lista ha la forma "codice - descrizione".
 *  
 * @see zaldaNo.ListModel
 */

public class SettMercModel extends ListModel {
	    	        
		private int defaultValue = 0;
		/**
		 * It is filled once from the file and shared by every instance, in the form "code -
		 * description".
		 */
		private static Vector listaIniziale = new Vector();

		
		
	   /*Inizializzatore statico, utilizzato per poter inizializzare la lista con
	    * tutto il contenuto del file di testo. 
	    */
	    static
	    {
	        Vector settMerc = new ModelloSet().getInformazioniModel("settmerctg61.txt");
	        
		   	int size = settMerc.size();
			for(int j = 0; j < size; j++)
			{
				String linea = (String)settMerc.elementAt(j);
				StringTokenizer riga = new StringTokenizer(linea, "*");
				// Each line must contain "code*description"; with fewer tokens the static
				// initialiser fails.
				String settore = riga.nextToken().trim() + " - " + riga.nextToken().trim();
				
				//richiamo l'add method del Vector inserendo una stringa composta da indice e settore mercelogico.
				listaIniziale.addElement(settore);
    
			}//end for
		   	
	   	
	    }//fine inizializzatore statico
	    
	    private String convertiIndiceInSettMerc()
		{
			return (String)objects.elementAt(indexSelectedObject);
		}//fine convertiIndiceInSettMerc
		
	    
	    /** Restituisce come double il codice del settore selezionato*/
	    public double doubleValue()
		{
			// This works only because the code before "-" is numeric; otherwise it throws
			// NumberFormatException.
			return (new Double(getFormattedValue())).doubleValue();
		}
		
	    /** Costruttore */
		public SettMercModel(String nome, String codice)
		{
			super(nome, codice, 3, listaIniziale);
	        setDefaultValue();
		}

		/** Restituisce il codice del settore selezionato, cioè la parte dell'elemento
		 * che precede il "-", senza spazi.
		 */
		public String getFormattedValue()
		{
			String settMerc = convertiIndiceInSettMerc();
			//prendiamo la sottostringa partendo da 0 fino al "-"
			//toglie il carattere "-" e gli spazi
	        return settMerc.substring(0,settMerc.indexOf('-')).trim();
			
		} //fine getFormattedValue
		
	
		private int getIndexElementContained(String numeroSettore)
		{
			for(int j = 0; j < objects.size(); j++)
			{
				String str = (String)objects.elementAt(j);
				if(str.substring(0,str.indexOf('-')).trim().equalsIgnoreCase(numeroSettore.trim()))
					return j;
			}

			return -1;
		}

		public boolean isDefaultValue()
		{
			// defaultValue is compared as an index here, while setDefaultValue uses it as the code
			// "0".
			return indexSelectedObject == defaultValue;
		}

		public void setDefaultValue()
		{
	        try
	        {
	            setValue(String.valueOf(defaultValue));
	        }
	        catch(ControlloFormaleException controlloformaleexception)
	        {
				System.out.println(" ");
				System.out.println("---- Si é verificata una eccezione.");
				System.out.println("---- " + new Date());
				System.out.println("---- " + controlloformaleexception.getMessage());
				controlloformaleexception.printStackTrace(System.out);
				System.out.println("---- Fine ");
				System.out.println(" ");
				System.exit(0);
	        }
		}
		/* Limite superiore (escluso) dei codici di settore merceologico */
		private int ultimoValore = 999;
		/**
		 * Seleziona il settore merceologico con il codice indicato.
		 * - se il codice non è numerico viene sollevata l'eccezione "non e' numerico";
		 * - se il codice è nella lista viene selezionato l'elemento corrispondente;
		 * - altrimenti, se è fuori dall'intervallo 0 - ultimoValore, l'eccezione "fuori range",
		 *   se è nell'intervallo, l'eccezione "valore non ammesso".
		 */
		public void setValue(String nuovoValore) throws ControlloFormaleException{
			try{
				int internalCode = Integer.parseInt(nuovoValore);
				// Parsing and converting back to text normalises the code: "007" becomes "7", and
				// so matches an element whose code is "7".
				int count = getIndexElementContained(String.valueOf(internalCode));
				//questo if viene istanziato nel caso in cui il settore merceologico di riferimento è tra quelli ammessi
				 if(count != -1){       
					 setSelectedItem(objects.elementAt(count));//ID settore
				 }
				 else if(internalCode < 0 || internalCode >= ultimoValore){
						throw new ControlloFormaleException(
					            "Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " e' fuori range.");
		    	      }//questo else if si istanzia allorquando la lista non trova alcun settore merceologico anche se il valore è nel range
			      		else if(count == -1){
		        		  throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " assume un valore non ammesso.");
		        	  }
			}
			catch(NumberFormatException numberformatexception){
		          throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' numerico.");
			} //end catch
		}
			
}
