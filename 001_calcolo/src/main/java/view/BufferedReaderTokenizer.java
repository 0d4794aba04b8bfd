package view;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Legge i caratteri di un file utilizzando un BufferedReader
 * fino ad incontrare un simbolo di delimitazione 
**/
public class BufferedReaderTokenizer {
	
	//Delimitatore
	private char delimitatore;
	
	//Oggetto della classe BufferedReader
	private BufferedReader br = null; 

	//Indica se siamo a fine riga
	private boolean fineRiga = false;

	/**
	 * BufferedReaderTokenizer
	 * 
	 * Costruttore, inizializza le variabili d'istanza
	 * @param nomeFile Nome del file da leggere compreso il path
	 * @param delimitatore Delimitatore al di fuori del quale si vuole recuperare
	 * il contenuto del file
	 * @param dimBuffer Dimensione del buffer di lettura
	 */
	 public BufferedReaderTokenizer(String nomeFile,char delimitatore,int dimBuffer){
		 
		try {
			// Bytes are read as ISO-8859-1, one char per byte; if opening fails br stays null and
			// nextToken will fail.
			this.br = new BufferedReader(new InputStreamReader
					((new FileInputStream(nomeFile)),"ISO-8859-1"),dimBuffer);
		}
		catch (UnsupportedEncodingException e1) {
			
			e1.printStackTrace();
		}
		catch (FileNotFoundException e1) {
			
			e1.printStackTrace();
		}
		
		this.delimitatore=delimitatore;
		 }
	 
	/**
		 * BufferedReaderTokenizer
		 * 
		 * @param fr Oggetto di tipo FileReader
		 * @param delimitatore Delimitatore al di fuori del quale si vuole recuperare
		 * il contenuto del file
		 * @param dimBuffer Dimensione del buffer di lettura
		 */
		 public BufferedReaderTokenizer(FileReader fr,char delimitatore,int dimBuffer){
			
			this.br = new BufferedReader(fr,dimBuffer);
			
			this.delimitatore=delimitatore;
			 }
	 
	 
	 /**
	 * isFineRiga
	 * 
	 * Metodo di accesso
	 * 
	 * @return fineRiga Booleano che indica se la riga è finita o meno
	 */
	 public boolean isFineRiga(){
		
		return fineRiga;	
	 }

	 
	 /**
	 * restituisce il token corrente
	 * 
	 * Legge i caratteri di un file utilizzando un BufferedReader
	 * fino ad incontrare il simbolo di delimitazione o un fine riga,
	 * scartando i caratteri di controllo
	 * 
	 * restituisce una stringa con tutti i caratteri presi in esame
	 * oppure null se è il file è finito 
	 * 
	 * @return buf Stringa in caso di successo altrimenti null
	 */
	public String nextToken(){
	
		try {
		
			//Carattere corrente
			int c; 
			c = br.read();
			
			fineRiga=false;
			
			//oggetto di tipo StringBuffer temporaneo
			StringBuffer buf = new StringBuffer();
			
			// A token ends at the delimiter or at LF; CR and other control characters are dropped,
			// so CRLF lines work.
			while(c != -1) //fino alla fine del file
			{	
								
				if(c==delimitatore){ //condizione di uscita
					
					return(buf.toString());
				}
				else if(c==10){ //condizione di uscita
					
					// fineRiga tells callers the token just returned was the last on its line.
					fineRiga=true;
					return(buf.toString());
				}
				else
				if (Character.isISOControl((char) c ))// i caratteri di controllo vengono scartati
					{
						c = br.read();
					}
				else {
						buf.append((char)c);
					
						c = br.read();
					}
				}
					//chiudo buffer
					br.close();
					if(buf.length()>0){ //ultimo token senza fine riga
						fineRiga=true;
						return(buf.toString());
					}
					//file finito
					return null;
				
			} 
			catch (IOException e) {
			

				// At end of file the reader is closed and null returned; later calls read a closed
				// stream and also return null.
				return null;
			}
		
		
	}
}
