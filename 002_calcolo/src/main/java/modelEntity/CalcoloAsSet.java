/*
 * Loads one row from dati/coefficentiAs.txt under the working directory for each requested codice
 * studio, splitting it on "*" into columns. The constructor catches load failures and records them
 * in messaggioErrore rather than throwing them. A row is addressed by the position of its code in
 * the constructor's array, and a column by the constants below.
 */
package modelEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

public class CalcoloAsSet {
	private String FILE_SEPARATOR = System.getProperty("file.separator");
	/**
	 * The absolute path of a file named " " is trimmed, leaving the working directory path and a
	 * trailing separator.
	 */
	private String PATH_INIZIALE = new File(" ").getAbsolutePath().trim();

	// nomi cartelle
	private	String DATI = "dati";

	// nomi file
	private String NOME_FILE_COEFFICENTI = "coefficentiAs.txt";
	
	/**
	 * mappature del file
	 */
	public static final int CODICE_STUDIO = 0;
	/**
	 * Column indexes for getCoefficente; column 0 holds the code getRighe matches against.
	 */
	public static final int COSTO_PROD_SERV = 1;
	public static final int BENI = 2;
	public static final int SPESE_LAV_DIP = 3;
	public static final int SPESE_ACQ_SERV = 4;
	public static final int VALORE_MED_MAGAZZ = 5;
	public static final int CV_CVPROD = 6; 
	public static final int VAR_UTILIZZATA = 7;
	
	/**
	 * member variable
	 */
	private RigaCoefficenti[] rigaCoefficenti = null;
	
	/**
	 * Stays null while no error occurs; otherwise its first element is "E", followed by the
	 * messages.
	 */
	private Vector messaggioErrore = null;
	
	private class RigaCoefficenti{
		private String [] rigaCoef = null;
		public RigaCoefficenti(String riga){
			StringTokenizer stit = new StringTokenizer(riga,"*");
			// StringTokenizer skips empty fields, so an empty column shifts later columns left.
			this.rigaCoef = new String[stit.countTokens()];
			int i = 0;			
			while(stit.hasMoreElements()){
				this.rigaCoef[i++] = (String)stit.nextElement();
			}
		}
		public String getCoefficente(int iCol){
			String stb = null;
			// A column outside the row gives null instead of an exception.
			if(iCol >=0 && iCol < this.rigaCoef.length ){
				stb = rigaCoef[iCol];
			}
			return stb;
		}
		public String[] getCoefficenti(){
			return this.rigaCoef;
		}
	}
	
	/**
	 * constructor
	 * @param arrayCodStudio codici studio
	 * @throws Exception
	 */
	public CalcoloAsSet(String[] arrayCodStudio)throws Exception{
		// After any caught failure rigaCoefficenti stays null, so callers must check
		// getMessaggioErrore before reading coefficients.
		try{
			// file coefficenti
			this.rigaCoefficenti = this.getRighe(arrayCodStudio,new BufferedReader(new InputStreamReader(new FileInputStream(PATH_INIZIALE+FILE_SEPARATOR+DATI+FILE_SEPARATOR+NOME_FILE_COEFFICENTI))));
			
		}catch(FileNotFoundException fnfe){
			this.setMessaggioErrore("file : "+this.NOME_FILE_COEFFICENTI+" non trovato ");
		}catch(IOException ioe){
			this.setMessaggioErrore("Impossibile leggere il file : "+this.NOME_FILE_COEFFICENTI);
		}catch (NullPointerException npe){
			this.setMessaggioErrore(npe.getMessage());
		}
	}
	
	/**
	 * 
	 * @param iRiga
	 * @param iCoef
	 * @return
	 */
	public String getCoefficente(int iRiga, int iCoef){
		return this.rigaCoefficenti[iRiga].getCoefficente(iCoef);
	}
	
	/**
	 * 
	 * @return Vector messaggioErrore
	 */
	public Vector getMessaggioErrore(){
		return messaggioErrore;
	}
	
	/**
	 * 
	 * @param iRiga
	 * @return
	 */
	public String[] getRigaCoefficenti(int iRiga){
		return this.rigaCoefficenti[iRiga].getCoefficenti();		
	}
	
	/**
	 * 
	 * @param arrayCodStudio
	 * @param br
	 * @return
	 * @throws IOException
	 * @throws NullPointerException
	 */
	private RigaCoefficenti[] getRighe(String[] arrayCodStudio, BufferedReader br) throws IOException, NullPointerException{
		String riga = null;		
		riga = br.readLine();
		RigaCoefficenti[] rc=new RigaCoefficenti[arrayCodStudio.length];
		
		while( riga != null){
			for(int i = 0; i < arrayCodStudio.length; i++){
				
				// This is a prefix match: code "12" also matches a line starting "123", and a
				// later matching line replaces an earlier one.
				if(riga.startsWith(arrayCodStudio[i])){
					rc[i]=new RigaCoefficenti(riga);
				}
			}						
			riga = br.readLine();			
		}		
		br.close();
		
		// Every code must match a line; the first unmatched code is reported through the
		// constructor's NullPointerException handler.
		for(int i= 0; i < rc.length;i++){
			if(rc[i] == null){
				throw new NullPointerException("Codice Studio Non trovato : " + arrayCodStudio[i]);
			}
		}
		return rc;
	}
		
	/**
	 * 
	 * @param s
	 */
	private void setMessaggioErrore(String s){
		if(this.messaggioErrore ==null){
			this.messaggioErrore = new Vector();
			this.messaggioErrore.addElement("E");
		}
		this.messaggioErrore.addElement(s);
	}
}
