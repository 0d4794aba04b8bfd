package zaldaNo;

import common.MetodiUtili;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.ModelloSet;

/**
 * List model of product sectors read from "settmerctm03.txt", whose elements have the form "code -
 * description"; it behaves like SettMercModel.
 */
public class SettMercModelAmb extends ListModel {
		/** Indice dell'elemento di default */
		private int defaultValue = 0;
		/** Lista in cui sono contenuti tutti i settori merceologici leggibili dal file*/
		private static Vector listaIniziale = new Vector();
		/* Limite superiore (escluso) dei codici di settore merceologico */
		private int ultimoValore = 999;
	    
		/** 
		 * Inizializzatore statico: carica la lista dal file "settmerctm03.txt"
		 * 
		 */
	    static {
	        // It is loaded once and shared by every instance; each line must have two tokens
	        // separated by "*".
	        Vector settMerc = new ModelloSet().getInformazioniModel("settmerctm03.txt");
	        
		   	int size = settMerc.size();
			for(int j = 0; j < size; j++)
			{
				String linea = (String)settMerc.elementAt(j);
				StringTokenizer riga = new StringTokenizer(linea, "*");
				String settore = riga.nextToken().trim() + " - " + riga.nextToken().trim();
				
				//richiamo l'add method del Vector inserendo una stringa composta da indice e settore merceologico.
				listaIniziale.addElement(settore);
    
			}//end for
		}//fine inizializzatore statico

	    /** Costruttore */
		public SettMercModelAmb(String nome, String codice)
		{
			super(nome, codice, 3, listaIniziale);
	        setDefaultValue();
		}

		private String convertiIndiceInSettMerc()
		{
			// It throws if indexSelectedObject is -1, that is, when nothing is selected.
			return (String)objects.elementAt(indexSelectedObject);
		}//fine convertiIndiceInSettMerc
		
		
		/**
		 * Restituisce come double il codice del settore selezionato
		 * @return valore in formato double del valore formattato
		 */
	    public double doubleValue()
		{
			// It parses the code of the selected element, which must be numeric.
			return (new Double(getFormattedValue())).doubleValue();
		}
		
		
		/**
		 * Restituisce il codice del settore selezionato, cioè la parte dell'elemento
		 * che precede il "-", senza spazi.
		 * 
		 * @return codice del settore merceologico selezionato
		 */
		public String getFormattedValue()
		{
			String settMerc = convertiIndiceInSettMerc();
			//prendiamo la sottostringa partendo da 0 fino al trattino
			//toglie il carattere "-" e gli spazi
	        return settMerc.substring(0,settMerc.indexOf('-')).trim();	
		} //fine getFormattedValue
	
		/** 
		 *Cerca nella lista l'elemento con il codice numero_Settore:
		 *1) Si cerca il trattino nell'elemento
		 *2) Si prende il codice che lo precede
		 *3) Se sono uguali:
		 * - restituisce l'indice
		 *Se non viene trovato restituisce -1
		 */
		private int getIndexElementContained(String numero_Settore)
		{
			for(int j = 0; j < objects.size(); j++)
			{
				String str = (String)objects.elementAt(j);
				//prende il codice che precede il trattino
				String name = str.substring(0,str.indexOf('-'));
				
				//confronta i codici senza spazi
				if( name.trim().equalsIgnoreCase(numero_Settore.trim()))
					return j;
			}

			return -1;
		}

	  
		/**
		 * Indica se è selezionato l'elemento di default
		 * 
		 * @return true se l'indice selezionato è quello di default
		 */
		public boolean isDefaultValue()
		{
			// It compares the selected index with 0, so the first element counts as the default
			// whatever its code is.
			return indexSelectedObject == defaultValue;
		}

		/**
		 * Imposta il valore di default
		 */
		public void setDefaultValue()
		{
	        try
	        {
	            // It selects the element whose code is "0"; if there is none, the exception stops
	            // the JVM.
	            setValue(String.valueOf(defaultValue));
	        }
	        catch(ControlloFormaleException controlloformaleexception)
	        {
				System.out.println(" ");
				System.out.println("---- Si e' verificata una eccezione.");
				System.out.println("---- " + new Date());
				System.out.println("---- " + controlloformaleexception.getMessage());
				controlloformaleexception.printStackTrace(System.out);
				System.out.println("---- Fine ");
				System.out.println(" ");
				System.exit(0);
	        }
		}

		
		/**
		 * Seleziona il settore merceologico con il codice numero_Settore.
		 * Se il codice non è nella lista ed è fuori dall'intervallo 0 - ultimoValore
		 * viene sollevata l'eccezione "fuori range", altrimenti "valore non ammesso".
		 * Se il codice non è numerico viene sollevata l'eccezione "non e' numerico".
		 */
		public void setValue(String numero_Settore) throws ControlloFormaleException
		{
			try{
				int internalCode = Integer.parseInt(numero_Settore);
				// The code round-trips through an int, so leading zeros and surrounding spaces in
				// the input do not matter.
				int count = getIndexElementContained(String.valueOf(internalCode));
				//questo if viene istanziato nel caso in cui il settore merceologico di riferimento è tra quelli ammessi
				 if(count != -1){       
					 setSelectedItem(objects.elementAt(count));//ID settore
				 }//end main if
				 else if(internalCode < 0 || internalCode >= ultimoValore){
						throw new ControlloFormaleException
						(
				            "Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " e' fuori range.");
		           
		    	} //questo else if si istanzia allorquando la lista non trova alcun settore merceologico anche se il valore è nel range
		      	 else if(count == -1){
		        throw new ControlloFormaleException
		         ("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " assume un valore non ammesso.");
		        	  }//end else if
			}//fine try
			
			catch(NumberFormatException numberformatexception){
		          throw new ControlloFormaleException
		          ("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) + " non e' numerico.");
			} //end catch
		}//end setValue
		
}
