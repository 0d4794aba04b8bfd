package modelEntity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Extends Properties, so every load merges into this same instance. Reusing one object for several
 * files mixes their keys.
 */
public class ServizioPosizioneSet extends Properties {

	/**
	 * 
	 * Hashtable utilizzato per leggere e scrivere il file
	 */
	private Hashtable	h 					= null;
	private String		rigastudio 			= null;
	private boolean		recovery 			= false;
	private Vector		errori 				= new Vector( 1, 1 );
	
	public boolean isFormatoAnnoPrecedente;
	public boolean isModificato;
	
	/**
	 * 
	 * costruttore di default
	 */
	public ServizioPosizioneSet() {}
	
	/**
	 * 
	 * costruttore con parametro
	 * @param pcRECOVERY
	 */
	public ServizioPosizioneSet( String pcRECOVERY ) {
		// The argument is ignored; any value turns off the header keys added on write.
		this.recovery = true;
	}
	
	/**
	 * 
	 * Copia le voci di hs_mitt in hs_dest
	 * @param hs_dest java.util.Hashtable
	 * @param hs_mitt java.util.Hashtable
	 */
	private synchronized void enumerate( Hashtable hs_dest, Hashtable hs_mitt ) {
		String key       = null;
		Enumeration myEnum = hs_mitt.keys();
		while( myEnum.hasMoreElements() ) {
			key = (String) myEnum.nextElement();
			hs_dest.put( key, hs_mitt.get( key ) );
		}
		// Non-recovery writes add four header keys, which may override same-named data keys.
		// RigaFileGuida must be set first, since Hashtable rejects a null value with
		// NullPointerException.
		if( !recovery ){
			hs_dest.put( "AnnoProduzione", String.valueOf( 2005 ) );
			hs_dest.put( "NomeApplicazione", String.valueOf( 2005 ) );
			hs_dest.put( "RigaFileGuida", rigastudio );
			hs_dest.put( "Versione", "2.0.2" );
		}
	}
	
	public Vector getMessaggioErrore() {
		return errori;
	}
	
	/**
	 * 
	 * ritorna il tipo di reddito
	 * @param nomeFile
	 * @param tributo
	 * @return
	 * @throws IOException
	 */
	public String getTipoReddito( String nomeFile, String tributo ) throws IOException {
		// nomeFile is relative to the working directory, and ".txt" is always appended.
		FileInputStream fis = new FileInputStream( new StringBuffer( ( new File( " " ).getAbsolutePath() ).trim() ).append( nomeFile ).append( ".txt" ).toString() );
		super.load( fis );
		fis.close();
		return this.getProperty( tributo );
	}
	
	/**
	 * legge
	 * @param nomeFile
	 * @return
	 * @throws IOException
	 */
	public java.util.Hashtable leggi( String nomeFile ) throws IOException {
		FileInputStream fis = new FileInputStream( new StringBuffer( ( new File( " " ).getAbsolutePath() ).trim() ).append( nomeFile ).append( ".txt" ).toString() );
		super.load( fis );
		fis.close();
		
		//legge il tipo di versione delle posizioni
		if( this.get( "AnnoProduzione" ) != null && (((String) this.get( "AnnoProduzione" )).trim()).equals( String.valueOf( 2004 ) ) )
			isFormatoAnnoPrecedente = true;
		// Header keys are stripped so that the caller sees only data entries.
		super.remove( "AnnoProduzione" );
		super.remove( "RigaFileGuida" );
		super.remove( "NomeApplicazione" );
		super.remove( "Versione" );
		
		//Ciclo il file in entrata e lo copio nell'Hashtable
		h = new Hashtable( super.size() );
		Enumeration enumeration = this.keys();
		while( enumeration.hasMoreElements() )
		{
			String key = (String) enumeration.nextElement();
			h.put( key, this.getProperty( key ) );	
		}
		
		return h;
	}
	
	/**
	 * 
	 * Legge i file del servizio posizione
	 * @param nomeFile java.lang.String
	 */
	public java.util.Hashtable leggiFile( String nomeFile ) throws IOException {
		FileInputStream fis = new FileInputStream( new StringBuffer( ( new File( " " ).getAbsolutePath() ).trim() ).append( nomeFile ).append( ".txt" ).toString() );
		super.load( fis );
		fis.close();
		
		//Ciclo il file in entrata e lo copio nell'Hashtable
		h = new Hashtable( super.size() );
		Enumeration enumeration = this.keys();
		while( enumeration.hasMoreElements() ) {
			String key = (String) enumeration.nextElement();
			h.put( key, this.getProperty( key ) );	
		}
		
		return h;
	}
	
	/**
	 * 
	 * Scrive il file con i dati inseriti
	 * @param fos java.io.BufferedWriter
	 * @param h_dati java.util.Hashtable
	 */
	private boolean list( BufferedWriter fos, Hashtable h_dati ) throws IOException {
		// The four extra slots leave room for the header keys added by enumerate.
		this.h = new Hashtable( h_dati.size() + 4 );
		this.enumerate( h, h_dati );
		String key = null, valore = null;
		Enumeration enumeration = h.keys();
		while( enumeration.hasMoreElements() ) {
			key = (String) enumeration.nextElement();
			valore = (String) this.h.get( key );
			// Written as raw key=value without Properties escaping, so keys or values containing
			// "=", ":", "\" or line breaks will not read back unchanged through load. Order
			// follows the Hashtable's order, which is not fixed.
			fos.write( new StringBuffer().append( key ).append( "=" ).append( valore ).toString() );	//	Scrivo la riga
			fos.newLine();																		//	Scrivo il carattere di fine linea
			fos.flush();											//	Svuoto il buffer
		}
		fos.close();
		return true;
	}
	
	/**
	 * 
	 * Scrive il file con i dati
	 * @param nomeFile java.lang.String
	 * @param h_dati java.util.Hashtable
	 */
	public boolean scrivi( String nomeFile, Hashtable h_dati, boolean recovery ) throws IOException {
		this.recovery = recovery;
		if( !recovery && rigastudio == null ) throw new NullPointerException( "RigaFileGuida non impostata" );
		// Overwrites the target file; the recovery flag set here replaces any value given to the
		// constructor.
		FileWriter fstream = new FileWriter( new StringBuffer( ( new File( " " ).getAbsolutePath() ).trim() ).append( nomeFile ).append( ".txt" ).toString() );
		BufferedWriter out = new BufferedWriter( fstream );
		if( !this.list( out, h_dati ) ) return false;
		return true;
	}
	
	/**
	 * 
	 * imposta la riga del file di configurazione
	 * @param t_riga
	 */
	public void setRigaFileGuida( Object t_riga ) {
		// Anything that is neither a RigaPosizioneSet nor a String throws ClassCastException.
		if( t_riga instanceof RigaPosizioneSet )
			this.rigastudio = ( (RigaPosizioneSet) t_riga ).getRigaFormattata();
		else
			this.rigastudio = (String) t_riga;
	}
}
