/*
 * Keeps an index of saved studies in studi.txt, one '*'-separated line per study, and stores each
 * study's field data in a separate data file named by that line's first token. A study is found by
 * the key built in setChiaveDocumento or setDocumento: codice studio, codice fiscale, codice
 * attività, progressivo and anno joined by '*'. apriDocumento loads a data file and, when the
 * loaded document is flagged as an earlier year's format, renames its fields and writes the
 * converted data back before returning it. salvaDocumento, eliminaStudio and trasferimento all
 * rebuild rigastudio and then rewrite its index line through scrivi. Failures are recorded as
 * message pairs in the static errori vector rather than thrown.
 */
package modelEntity;

import common.IConst;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.util.MyVector;

import modelSession.ChiaveStudio;

public class PosizioneSet extends DocumentoSet{

	/**
	 * Index row currently being built or loaded; setDocumento and getDocumento fill it, and scrivi
	 * writes it out.
	 */
	private RigaPosizioneSet rigastudio = null;
	/**
	 * Search key for the current study; leggi, cancellaRiga and scrivi all match index lines
	 * against it, so it must be set before they run.
	 */
	private String chiavedocumento = null;
	/**
	 * Shared by every instance and only appended to by this class: each problem adds two elements,
	 * a severity code ("E" or "I") followed by its message text.
	 */
	private static Vector errori = new Vector();
	private Hashtable hashCorrispondenza=null;
	/**
	 * Rows of installati.txt, loaded once and cached for all instances; each row is a
	 * three-element String array.
	 */
	private static MyVector documentiInstallati=null;
	/**
	 * Built from documentiInstallati by creaAttDescrHash: first column of each row mapped to its
	 * second.
	 */
	private static Hashtable attDescrHash;

	
	/**
	 * The static cache is loaded only while it is still null; if installati.txt could not be
	 * opened it stays null, so the next construction tries again.
	 */
	public PosizioneSet() {
		if (documentiInstallati == null) {
			getStudiInstallatiToArray();
			creaAttDescrHash();
		}
	}

	/**
	 * Returns the study's field table, or null if the key is not indexed, the data file cannot be
	 * read, the old mapping cannot be loaded, or the converted data cannot be rewritten.
	 */
	public Hashtable apriDocumento(ChiaveStudio pkey){
		setChiaveDocumento(pkey);
		String riga_trovata;
		riga_trovata =leggi(chiavedocumento);
		if (riga_trovata!= null){
			StringTokenizer st= new StringTokenizer(riga_trovata,"*");
			// The first token of an index line is always the data file name.
			nomefile = st.nextToken();
			filedocumento = new ServizioPosizioneSet();
			// A study counts as modified when its codice studio appears in studi2005.txt; that
			// decides whether file-specific renames from leggiOld are applied on top of the fixed
			// ones.
			if (leggiStudiModificati(pkey.getCodiceStudio())){
				filedocumento.isModificato = true;
			}			
			try {
				java.util.Hashtable source  = filedocumento.leggi(DocumentoSet.ARCHIVI + nomefile);
				// isFormatoAnnoPrecedente is read after filedocumento.leggi has run on the data
				// file.
				if (filedocumento.isModificato && filedocumento.isFormatoAnnoPrecedente){
					Hashtable destination = leggiOld(pkey.getCodiceStudio());
					// If leggiOld failed it returns null, and the document is not opened.
					if (destination == null)
						return null;
					// The converted table is saved over the same data file, so a later open does
					// not convert it again once the file is no longer read as an earlier year's
					// format.
					source = convertiInFormatoAttuale(source,destination); 
					try {
					  filedocumento.setRigaFileGuida(riga_trovata);
					  filedocumento.scrivi(DocumentoSet.ARCHIVI + nomefile,source,false );
					} catch (IOException e) {
						errori.addElement("E");
						errori.addElement("Impossibile creare il file "+DocumentoSet.ARCHIVI + nomefile);
						return null;
					}								
				}
				else if (filedocumento.isFormatoAnnoPrecedente){
					// Unmodified studies get only the fixed field renames, with no per-study
					// mapping file.
					source = convertiNonModInFormatoAttuale(source);
					try {
						filedocumento.setRigaFileGuida(riga_trovata);
						filedocumento.scrivi(DocumentoSet.ARCHIVI + nomefile,source,false );
					} catch (IOException e) {
						errori.addElement("E");
						errori.addElement("Impossibile creare il file "+DocumentoSet.ARCHIVI + nomefile);
						return null;
					}						
				}
				// When neither conversion applies, the table is returned exactly as
				// filedocumento.leggi produced it.
				return source;
			} catch (IOException e){
				errori.addElement("E");
				errori.addElement("Impossibile trovare il file "+DocumentoSet.ARCHIVI + nomefile+ ".txt");
				return null;
			}
		}
		else
			return null;
	}

	private boolean cancellaRiga(){
		
		try {
			// new File(" ").getAbsolutePath() is the working directory plus a separator and a
			// space; trim drops the space and leaves the trailing separator, so ARCHIVI is
			// appended directly.
			File f1 = new File(new File(" ").getAbsolutePath().trim()+DocumentoSet.ARCHIVI+"studi.txt");
			java.io.FileReader fr= new java.io.FileReader(f1);
			java.io.BufferedReader in= new java.io.BufferedReader(fr);
			File f2 = new File(new File(" ").getAbsolutePath().trim()+DocumentoSet.ARCHIVI+"studi.bak");
			java.io.FileWriter fw=new java.io.FileWriter(f2);
			java.io.BufferedWriter out=new java.io.BufferedWriter(fw);
			String riga;
			riga=in.readLine();
			while (riga != null){
				// Drops every line that contains the key at any position, so each duplicate entry
				// for the study is removed together.
				if (riga.indexOf(chiavedocumento) < 0){
					out.write(riga);
					out.newLine();
				}
				riga=in.readLine();
			}
			in.close();
			out.close();
			// The original is deleted before the rename. If renameTo fails, studi.txt is gone and
			// only studi.bak is left, and this returns false.
			f1.delete();
			if (!f2.renameTo(new File(new File(" ").getAbsolutePath().trim()+DocumentoSet.ARCHIVI+"studi.txt"))){
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
				return false;
			}
			return true;
		}
		catch (IOException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
	}

	/**
	 * Rename rule shared by the conversion methods: a key absent from the map is copied unchanged,
	 * a key mapped to a non-empty name is stored under that name, and a key mapped to "" is
	 * dropped.
	 */
	private Hashtable convertiInFormato2003(java.util.Hashtable oldDocument, Hashtable hashCorrispondenza){
		Enumeration chiavi = oldDocument.keys();
		Hashtable newDocument = new Hashtable();
		String newField=null, value=null;
		while(chiavi.hasMoreElements()) {
			String oldField = (String) chiavi.nextElement();
			newField=(String) hashCorrispondenza.get(oldField);
			if (newField==null){
				newDocument.put(oldField,(String)oldDocument.get(oldField));
			}
			else if (newField.length() > 0){
			  newDocument.put(newField,(String)oldDocument.get(oldField));
			}
			value = null;
		}
		return newDocument;
	}

	/**
	 * Applies the same key-rename rule as convertiInFormato2003.
	 */
	private Hashtable convertiInFormato2004(java.util.Hashtable oldDocument, Hashtable hashCorrispondenza){
		Enumeration chiavi = oldDocument.keys();
		Hashtable newDocument = new Hashtable();
		String newField=null, value=null;
		while(chiavi.hasMoreElements()) {
			String oldField = (String) chiavi.nextElement();
			newField=(String) hashCorrispondenza.get(oldField);
			if (newField==null){
				newDocument.put(oldField,(String)oldDocument.get(oldField));
			}
			else if (newField.length() > 0){
			  newDocument.put(newField,(String)oldDocument.get(oldField));
			}
			value = null;
		}
		return newDocument;
	}	
	
	/**
	 * The fixed pairs are written into the caller's destination table, replacing any entries with
	 * the same keys loaded by leggiOld, and that table stays changed after the call.
	 */
	private Hashtable convertiInFormatoAttuale(java.util.Hashtable oldDocument, Hashtable destination){
		Enumeration chiavi = oldDocument.keys();
		Hashtable newDocument = new Hashtable();
		String newField=null, value=null;
		
		/* Corrispondenze fisse tra i vecchi e i nuovi campi */
		destination.put("F01402","F01701");
		destination.put("F01701","F03401");
		destination.put("F01801","F03501");
		destination.put("F01901","F03601");
		destination.put("F02001","F03701");
		destination.put("F02101","F03801");
		destination.put("F02201","F03901");
		
		
		// Lookups always use the old key, so renames do not chain: an old F01402 becomes F01701
		// while an old F01701 becomes F03401, and both values survive. If two old keys map to the
		// same new key, the one enumerated last wins, and Hashtable enumeration order is
		// unspecified.
		while(chiavi.hasMoreElements()) {
			String oldField = (String) chiavi.nextElement();
			newField=(String) destination.get(oldField);
			if (newField==null){
				newDocument.put(oldField,(String)oldDocument.get(oldField));
			}
			else if (newField.length() > 0){
			  newDocument.put(newField,(String)oldDocument.get(oldField));
			}
			value = null;
		}
		return newDocument;
	}	

	
	/**
	 * Copies every entry unchanged into a new table; the values themselves are shared, not copied.
	 */
	private Hashtable convertiNonModIn2003(java.util.Hashtable oldDocument2002){

		Enumeration chiavi = oldDocument2002.keys();
		Hashtable newDocument = new Hashtable();
		String newField=null, value=null;
		while(chiavi.hasMoreElements()) {
			String oldField = (String) chiavi.nextElement();
			newDocument.put(oldField,(String)oldDocument2002.get(oldField));
		}
		return newDocument;
	}

	private Hashtable convertiNonModIn2004(java.util.Hashtable oldDocument2002){

		Enumeration chiavi = oldDocument2002.keys();
		Hashtable newDocument = new Hashtable();
		String newField=null, value=null;
		while(chiavi.hasMoreElements()) {
			String oldField = (String) chiavi.nextElement();
			newDocument.put(oldField,(String)oldDocument2002.get(oldField));
		}
		return newDocument;
	}

	
	/**
	 * Replaces the instance field hashCorrispondenza with a new table holding only the fixed pairs
	 * on every call, then applies the same rename rule as the other converters.
	 */
	private Hashtable convertiNonModInFormatoAttuale(java.util.Hashtable oldDocument2002){

		Enumeration chiavi = oldDocument2002.keys();
		Hashtable newDocument = new Hashtable();
		String newField=null, value=null;

		hashCorrispondenza = new Hashtable();
		/* Corrispondenze fisse tra i vecchi e i nuovi campi */
		hashCorrispondenza.put("F01402","F01701");
		hashCorrispondenza.put("F01701","F03401");
		hashCorrispondenza.put("F01801","F03501");
		hashCorrispondenza.put("F01901","F03601");
		hashCorrispondenza.put("F02001","F03701");
		hashCorrispondenza.put("F02101","F03801");
		hashCorrispondenza.put("F02201","F03901");		
		
		while(chiavi.hasMoreElements()) {
			String oldField = (String) chiavi.nextElement();
			newField=(String) hashCorrispondenza.get(oldField);
			if (newField==null){
				newDocument.put(oldField,(String)oldDocument2002.get(oldField));
			}
			else if (newField.length() > 0){
			  newDocument.put(newField,(String)oldDocument2002.get(oldField));
			}
			value = null;
		}
		return newDocument;
	}	
	
	/**
	 * Needs documentiInstallati to be loaded first; the constructor calls
	 * getStudiInstallatiToArray just before this for that reason. If two rows share a first
	 * column, the later row's description is kept.
	 */
	public void creaAttDescrHash(){
		attDescrHash = new Hashtable();
		// arrayStringClass is resolved once through classForName and cached for later calls.
		String [][] documenti=(String[][])documentiInstallati.toArray(arrayStringClass == null ? arrayStringClass = classForName("[Ljava.lang.String;") : arrayStringClass) ;
		for (int i=0;i<documenti.length;++i){
			String attivita = documenti[i][0];
			String descrizione = documenti[i][1];
			attDescrHash.put(attivita,descrizione);
		}
		
	}		
	private RigaPosizioneSet creaRigaStudio(String riga){

		StringTokenizer st = new StringTokenizer(riga,"*");
		while (st.hasMoreTokens()){
		}
		return null;
	}

	/**
	 * Deletes the study's data file, then keeps its index line but rewrites it with flag_eliminato
	 * set to "1".
	 */
	public boolean eliminaStudio(ChiaveStudio pkey){
		rigastudio = getDocumento(pkey);
		if (rigastudio != null){
			// new File("").getAbsolutePath() is the working directory without a trailing
			// separator.
			File f= new File(new File("").getAbsolutePath().trim() + DocumentoSet.ARCHIVI + rigastudio.getNomeFile()+".txt");
			f.delete();
			rigastudio.flag_eliminato="1";
			scrivi();
			return true;
		}
		else
		{
			errori.addElement("I");
			errori.addElement("Non vi sono studi presenti con chiave "+chiavedocumento);
			return false;
		}
	}

	public static Hashtable getAttDescrHash() {
		return attDescrHash;
	}
	
	/**
	 * Scans grcfile.txt for the first line containing attivita anywhere and returns that line's
	 * second '*' token; returns null when no line matches or the file cannot be read.
	 */
	public String getDescrizioneCodAtt(String attivita){

		try{
			FileReader fr= new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_DATI+"grcfile.txt");
			BufferedReader in= new BufferedReader(fr);
			String riga = new String();
			String descrOutput=null;
			riga=in.readLine();
			while (riga != null){
				// A substring match, so a shorter code can also match a line that holds a longer
				// code containing it.
				int index = riga.indexOf(attivita);
				if (index != -1){ 
					String cod_istat = null;
					String descr = null;
					String separator = "*";
					StringTokenizer st = new StringTokenizer(riga,separator);
					cod_istat=st.nextToken();
					descr=st.nextToken().toString();
					descrOutput=descr;
					break;
				}
				riga=in.readLine();
			}
			in.close();
			return descrOutput;
		}
		catch (FileNotFoundException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}

	}
	
	/**
	 * Same lookup as the one-argument version, except a line matches only when it begins with the
	 * given text.
	 */
	public String getDescrizioneCodAtt(String file, int conta){

		try{
			FileReader fr= new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_DATI+"grcfile.txt");
			BufferedReader in= new BufferedReader(fr);
			String riga = new String();
			String descrOutput=null;
			riga=in.readLine();
			while (riga != null){
				boolean ok = riga.startsWith(file);

				if (ok == true){ 
					String cod_istat = null;
					String descr = null;
					String separator = "*";
					StringTokenizer st = new StringTokenizer(riga,separator);
					cod_istat=st.nextToken();
					descr=st.nextToken().toString();
					descrOutput=descr;
					break;
				}
				riga=in.readLine();
			}
			in.close();
			return descrOutput;
		}
		catch (FileNotFoundException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}	


	/**
	 * Parses every index line into a RigaPosizioneSet; returns null both when studi.txt cannot be
	 * read and when it is empty.
	 */
	public Vector getDocumenti(){
	
	   rigastudio = new RigaPosizioneSet();	
	   String [] righe = leggi();
	   // A new row object is created after each addElement so that the vector entries stay
	   // distinct.
	   if (righe != null && righe.length > 0){
	     String delim="*";
	     StringTokenizer st = null;	
	     Vector retval = new Vector(righe.length);
	     int conta = 0;
	     for (int i=0; i< righe.length;++i){
		   st = new StringTokenizer(righe[i],delim);
		   // StringTokenizer skips empty fields, so "a**b" counts as two tokens; an empty field
		   // therefore shifts every later value one place left, and a line with fewer than 15
		   // tokens throws NoSuchElementException.
		   int numtoks=st.countTokens();

		   rigastudio.nomefilesalvato=st.nextToken();
	       rigastudio.codstudio=st.nextToken();
		   rigastudio.codfiscale=st.nextToken();
		   rigastudio.codattivita=st.nextToken();
		   rigastudio.progressivo=st.nextToken();
		   rigastudio.annomodello=st.nextToken();
		   rigastudio.flag_trasferito=st.nextToken();
		   rigastudio.flag_non_calcolabile=st.nextToken();
		   rigastudio.flag_eliminato=st.nextToken();
		   rigastudio.flag_non_congruo=st.nextToken();
		   rigastudio.flag_non_coerente=st.nextToken();
		   rigastudio.ricavo_dichiarato=st.nextToken();
		   rigastudio.ricavo_minimo=st.nextToken();
		   rigastudio.ricavo_stimato=st.nextToken();
		   rigastudio.euro=st.nextToken();
		   // Token layout: 15 fixed fields, then two marginal flags only when there are more than
		   // 16 tokens, then an optional denominazione. With 16 tokens the flags default to "0"
		   // and token 16 becomes denominazione; with 17 the flags are tokens 16 and 17 and
		   // denominazione is "".
		   if (numtoks <= 16){
			   rigastudio.flag_marginali="0";
			   rigastudio.flag_richiesta_marginali="0";
		   }
		   else {
		     rigastudio.flag_marginali=st.nextToken();
		     rigastudio.flag_richiesta_marginali=st.nextToken();
		   }
		   if (st.hasMoreElements()){
			  rigastudio.denominazione=st.nextToken();
		   }
		   else rigastudio.denominazione="";
		   retval.addElement(rigastudio);
		   rigastudio = new RigaPosizioneSet();	
		}
		return retval;
	  }
	else
	    return null;

	}

	/**
	 * Re-reads installati.txt on every call, unlike the static cache, and turns each line into a
	 * three-element array; tokens after the third are ignored.
	 */
	public Vector getDocumentiInstallati(){
		
		String righa = null;
		String [] lista_installati=null;
		try{
			FileReader fr= new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_DATI+"installati.txt");
			BufferedReader in= new BufferedReader(fr);
			String riga = new String();
			String delimiter="*";
			Vector retval = new Vector();
			riga=in.readLine();
			while (riga != null){
				String [] rigadb = new String[3];
				StringTokenizer st= new StringTokenizer(riga,delimiter);
				rigadb[0]=st.nextToken();
				rigadb[1]=st.nextToken();
				// A line with fewer than three tokens throws NoSuchElementException, which the
				// IOException handlers below do not catch.
				rigadb[2]=st.nextToken();
				retval.addElement(rigadb);
				riga = in.readLine();
			}						
			in.close();
			return retval;
		}
		catch (FileNotFoundException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		
	}


	/**
	 * Finds the index line for the key and parses it with the same token layout as getDocumenti;
	 * returns null when the key is not indexed. This also sets chiavedocumento and rigastudio,
	 * which scrivi relies on later.
	 */
	public RigaPosizioneSet getDocumento(ChiaveStudio pkey){
				
		String riga_trovata;
		setChiaveDocumento(pkey);
		riga_trovata=leggi(chiavedocumento);
		if (riga_trovata!= null){
		caricaDocumento:
	      {
			  rigastudio = new RigaPosizioneSet();
			  String delim="*";
			  StringTokenizer st = new StringTokenizer(riga_trovata,delim);

			  int numtoks=st.countTokens();
			  rigastudio.nomefilesalvato=st.nextToken();
			  rigastudio.codstudio=st.nextToken();
			  rigastudio.codfiscale=st.nextToken();
			  rigastudio.codattivita=st.nextToken();
			  rigastudio.progressivo=st.nextToken();
			  rigastudio.annomodello=st.nextToken();
			  rigastudio.flag_trasferito=st.nextToken();
			  rigastudio.flag_non_calcolabile=st.nextToken();
			  rigastudio.flag_eliminato=st.nextToken();
			  rigastudio.flag_non_congruo=st.nextToken();
			  rigastudio.flag_non_coerente=st.nextToken();
			  rigastudio.ricavo_dichiarato=st.nextToken();
			  rigastudio.ricavo_minimo=st.nextToken();
			  rigastudio.ricavo_stimato=st.nextToken();
			  rigastudio.euro=st.nextToken();
			  if (numtoks <= 16){
				 rigastudio.flag_marginali="0";
			 	 rigastudio.flag_richiesta_marginali="0";
			  }
			  else {
				  rigastudio.flag_marginali=st.nextToken();
				  rigastudio.flag_richiesta_marginali=st.nextToken();
			  }
			  if (st.hasMoreElements()){
				  rigastudio.denominazione=st.nextToken();
			  }
			  else rigastudio.denominazione="";
			 break caricaDocumento;
		  }
		  return rigastudio;
		}
		else
		 return null;
	}

	/**
	 * The vector is shared and accumulates messages from every instance across calls.
	 */
	public Vector getMessaggioErrore(){
		return errori;
	}

	
	/**
	 * Returns the cached rows, loading them on the first call. If the file cannot be read, it
	 * records an error and returns null.
	 */
	public static String[][] getStudiInstallatiToArray() {

		if (documentiInstallati == null){
		  String riga = null;
		  String [] lista_studi=null;
		  try{
			FileReader fr= new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_DATI+"installati.txt");
			BufferedReader in= new BufferedReader(fr);
			// The cache is created only after the file opens, so a missing file leaves it null.
			documentiInstallati = new MyVector();
			for (riga=in.readLine(); riga != null; riga=in.readLine() ){
			  
			  if (documentiInstallati == null)
			  	documentiInstallati = new MyVector();
			  
			  StringTokenizer st = new StringTokenizer(riga,"*");
			  String [] row = {st.nextToken(),st.nextToken(),st.nextToken()};	  	  
			  documentiInstallati.addElement(row);  
		    }
		    in.close();
		    return (String[][])documentiInstallati.toArray(arrayStringClass == null ? arrayStringClass = classForName("[Ljava.lang.String;") : arrayStringClass );
		  }catch (FileNotFoundException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
		  }catch (IOException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
		  }
		  return null;
		}
		else {
		  	return (String[][])documentiInstallati.toArray(arrayStringClass == null ? arrayStringClass = classForName("[Ljava.lang.String;") : arrayStringClass);
		}			
	}
	
	/**
	 * Returns -1 on an I/O error, 0 when the service finds no value, otherwise the value parsed as
	 * an int; a non-numeric value throws NumberFormatException.
	 */
	public int getTipoReddito(String nomefile, String chiave){
		
		filedocumento = new ServizioPosizioneSet();

		String risultato = null;
		try {
		  risultato = filedocumento.getTipoReddito(DocumentoSet.ARCHIVI+nomefile,chiave);
		} catch (IOException e){
		  errori.addElement("E");
		  errori.addElement("Impossibile accedere al file "+DocumentoSet.ARCHIVI+nomefile);
		  return -1;
		} 
		
		if (risultato == null)
		  return 0;
		else
		  return Integer.parseInt(risultato);

	}
	

	/**
	 * Looks up the data file through the index first; -1 here covers both a missing key and an I/O
	 * error.
	 */
	public int getTipoReddito(ChiaveStudio pkey, String chiave){
		setChiaveDocumento(pkey);
		String riga_trovata;
		riga_trovata=leggi(chiavedocumento);
		if (riga_trovata!= null){
			StringTokenizer st= new StringTokenizer(riga_trovata,"*");
			nomefile = st.nextToken();
			filedocumento = new ServizioPosizioneSet();
			String risultato = null;
			try {
			  risultato = filedocumento.getTipoReddito(DocumentoSet.ARCHIVI + nomefile,chiave);
			} catch (IOException e){
				errori.addElement("E");
				errori.addElement("Impossibile accedere al file "+DocumentoSet.ARCHIVI + nomefile);
				return -1;
			}			
			if (risultato == null)
			  return 0;
			else
			  return Integer.parseInt(risultato);
		}
		else
		  return -1;
	}
	
	/**
	 * Returns all index lines in file order. An empty file gives an empty array plus an "I"
	 * message, and an unreadable file gives null.
	 */
	protected String [] leggi(){
		String riga = null;
		String [] lista_studi=null;
		try{
			FileReader fr= new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_ARCHIVI+"studi.txt");
			BufferedReader in= new BufferedReader(fr);
			Vector righadb = new Vector();
			for (riga=in.readLine(); riga != null; riga=in.readLine() ){
				righadb.addElement(riga);
			}
			in.close();
			if (righadb.size() == 0){
				  errori.addElement("I");
				  errori.addElement("Non e' presente nessun documento in archivio");
			 }
			String [] rigabuffer=null;
			rigabuffer=new String[righadb.size()];
			int conta =0;
			for (Enumeration ek=righadb.elements(); ek.hasMoreElements(); conta++){
			   rigabuffer[conta]=(String)ek.nextElement();
			}				 
			return rigabuffer;
		}
		catch (FileNotFoundException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}

	}


	/* legge la posizione di un documento se e' in archivio */
	protected String leggi(String chiave){
		String riga = null;
		String riga_trovata= null;
		try{
			FileReader fr= new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_ARCHIVI+"studi.txt");
			BufferedReader in= new BufferedReader(fr);
			riga=in.readLine();
			while (riga != null){
				int index = riga.indexOf(chiave);
				// A match at position 0 is not accepted; a valid line starts with the data file
				// name, so the key can only appear after it.
				if (index > 0){
					riga_trovata = riga;
					break;
				}
				riga=in.readLine();
			}
			in.close();
			if (riga_trovata == null){
				  errori.addElement("I");
				  errori.addElement("Lo studio selezionato non e' presente in archivio");
			 }
			return riga_trovata;
		}
		catch (FileNotFoundException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}

	/**
	 * Loads a key=value properties file at GERICO_DATI/<code>/<code>old.txt, with the code
	 * lowercased, and returns its entries as a field rename table.
	 */
	private Hashtable leggiOld(String codstd){
		
		Properties prop = new Properties();
		Hashtable hash = null;

		try {
			FileInputStream fis = new FileInputStream(IConst.PATH_INIZIALE+IConst.GERICO_DATI+codstd.toLowerCase()+IConst.FILE_SEPARATOR+codstd.toLowerCase()+"old.txt");
			prop.load(fis);
			fis.close();
			hash = new Hashtable(prop.size());
			String campo = null;
			for (Enumeration e = prop.keys(); e.hasMoreElements();){
				campo = (String)e.nextElement();
				hash.put(campo,prop.getProperty(campo));
			}

			return hash;

		}catch (FileNotFoundException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		catch (IOException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}

	}
	
	/**
	 * Case-insensitive substring search for the codice studio in studi2005.txt. A missing file
	 * records an error but returns false, so the study is then treated as unmodified.
	 */
	private boolean leggiStudiModificati(String chiave){
		String riga = null;
		String riga_trovata= null;
		try{
			FileReader fr= new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_DATI+"studi2005.txt");
			BufferedReader in= new BufferedReader(fr);
			riga=in.readLine();
			while (riga != null){
				int index = riga.toLowerCase().indexOf(chiave.toLowerCase());
				if (index != -1){
					riga_trovata = riga;
					break;
				}
				riga=in.readLine();
			}
			in.close();
			if (riga_trovata == null){
				  return false;
			 }
			else
			  return true;
		}
		catch (FileNotFoundException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
		catch (IOException e){
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
	}

	/**
	 * False also when studi.txt cannot be read, because leggi returns null in that case too.
	 */
	public boolean posizioneInArchivio(ChiaveStudio pkey) {

		setChiaveDocumento(pkey);
		if (leggi(chiavedocumento) == null)
		  return false;
		else
		  return true;
	}

	/**
	 * Order matters: setDocumento builds the row and key, scrivi updates the index and fixes
	 * nomefile, and only then is the data file written under that name. If the index update fails,
	 * no data file is written.
	 */
	public boolean salvaDocumento(Hashtable hashdocumento, String[] stringhiddendocumento){

		setDocumento(hashdocumento,stringhiddendocumento);

		if (scrivi()){

			filedocumento = new ServizioPosizioneSet();
			filedocumento.setRigaFileGuida(rigastudio);
			try {
			  filedocumento.scrivi(DocumentoSet.ARCHIVI + nomefile,hashdocumento,false );
			  return true;
			} catch (IOException e) {
				errori.addElement("E");
				errori.addElement("Impossibile creare il file "+DocumentoSet.ARCHIVI + nomefile);
				return false;
			}
		}
		else
			return false;
	}


	/**
	 * Adds or replaces the index line for chiavedocumento using rigastudio; a replaced line is
	 * rewritten at the end of studi.txt, not in its old position.
	 */
	protected boolean scrivi(){
		 String riga = null;
		 BufferedWriter out;
		 FileWriter w;
		 RigaPosizioneSet riga_trovata = null;

		 // For a new study this lookup fails and adds an "I" message to errori even though the
		 // save proceeds normally.
		 riga = leggi(chiavedocumento);

		 if (riga == null) {
			 // setNomeFile assigns the file name for a new entry; the rewritten line then records
			 // it.
			 setNomeFile();
			 rigastudio.nomefilesalvato = nomefile;
			 String stringariga=rigastudio.getRigaFormattata();
			 try {

				w = new FileWriter( new File(" ").getAbsolutePath().trim()+DocumentoSet.ARCHIVI+"studi.txt",true);
				out = new BufferedWriter(w);
				out.write(stringariga);
				out.newLine();
				out.close();
			 }
			 catch (IOException e){
			 	errori.addElement("E");
			 	errori.addElement("Impossibile salvare il file");
			 	return false;
			 }
		 }
		 else {
		   // Every existing line for the key is removed before the new one is appended.
		   cancellaRiga();
		   // Keeps the existing data file name, taken as the first 8 characters of the old line.
		   nomefile = riga.substring(0, 8);
		   rigastudio.nomefilesalvato=nomefile;
		   String stringariga=rigastudio.getRigaFormattata();
		   try {
			   w = new FileWriter( new File(" ").getAbsolutePath().trim()+DocumentoSet.ARCHIVI+"studi.txt",true);
			   out = new BufferedWriter(w);
			   out.write(stringariga);
			   out.newLine();
			   out.close();
		   }
		   catch (IOException e){
		     	errori.addElement("E");
		     	errori.addElement("Impossibile salvare il file");
		     	return false;
		   }
		 }
		 return true;
	}

	/**
	 * Progressivo is normalized through parseInt, so "007" becomes "7" in the key; a non-numeric
	 * progressivo is used as given.
	 */
	public void setChiaveDocumento(ChiaveStudio pkey){
		
		String separatore = "*";
		try {
			Integer f = new Integer(Integer.parseInt(pkey.getProgressivo()));
			String buff = f.toString();
			chiavedocumento = pkey.getCodiceStudio() + separatore + pkey.getCodiceFiscale()+ separatore + pkey.getCodiceAttivita() +
			separatore + buff + separatore + pkey.getAnno();
		}
		catch (NumberFormatException e) {
			chiavedocumento = pkey.getCodiceStudio() + separatore + pkey.getCodiceFiscale()+ separatore + pkey.getCodiceAttivita() +
			separatore + pkey.getProgressivo() + separatore + pkey.getAnno();
		}
	}

	/**
	 * Indexes of stringhiddendocumento: 0 codice studio, 1 non-calcolabile flag, 2 non-coerente
	 * flag, 3 ricavo dichiarato, so it needs at least four entries. Optional numeric fields and
	 * flags that are absent default to "0".
	 */
	public void setDocumento(Hashtable hashdocumento, String[] stringhiddendocumento){

		rigastudio= new RigaPosizioneSet();
		rigastudio.nomefilesalvato = nomefile;
		// nomefilesalvato is copied from the current nomefile here, and scrivi then overwrites it
		// with the name it settles on.
		rigastudio.codstudio = stringhiddendocumento[0];
		rigastudio.codfiscale = (String)hashdocumento.get("CodiceFiscale");
		rigastudio.codattivita = (String)hashdocumento.get("CodiceAttivita");
		rigastudio.progressivo = (String)hashdocumento.get("Progressivo");
		rigastudio.annomodello = (String)hashdocumento.get("Anno");
		rigastudio.flag_trasferito = "0";
		rigastudio.flag_non_calcolabile= stringhiddendocumento[1];
		rigastudio.flag_eliminato="0";
		if ((String) hashdocumento.get("Congruo") == null)
		   rigastudio.flag_non_congruo = "0";
		else
		   rigastudio.flag_non_congruo = (String) hashdocumento.get("Congruo");
		rigastudio.flag_non_coerente=stringhiddendocumento[2];
		rigastudio.ricavo_dichiarato = stringhiddendocumento[3];
		if ((String)hashdocumento.get("RicavoMinimo") == null )
		  rigastudio.ricavo_minimo = "0";
		else
		  rigastudio.ricavo_minimo = (String)hashdocumento.get("RicavoMinimo");
		if ((String)hashdocumento.get("RicavoStimato") == null )
		  rigastudio.ricavo_stimato = "0";
		else
		  rigastudio.ricavo_stimato = (String)hashdocumento.get("RicavoStimato");
		if ((String) hashdocumento.get("Euro") == null )
		  rigastudio.euro = "0";
		else
		  rigastudio.euro = (String)hashdocumento.get("Euro");
		if ((String) hashdocumento.get("FlagMarginali") == null)
		  rigastudio.flag_marginali = "0";
		else
		  rigastudio.flag_marginali = (String)hashdocumento.get("FlagMarginali");
		if ((String) hashdocumento.get("FlagRichiestaMarginalita") == null)
		  rigastudio.flag_richiesta_marginali = "0";
		else
		  rigastudio.flag_richiesta_marginali = (String)hashdocumento.get("FlagRichiestaMarginalita");

		// A codice fiscale shorter than 16 characters, such as an 11-digit one, uses
		// Denominazione, turning a blank value into ""; otherwise the name is Cognome, a space and
		// Nome. CodiceFiscale must be present, and in the short case Denominazione must be too.
		if ((((String)hashdocumento.get("CodiceFiscale")).length()) < 16){
		   if (((String)hashdocumento.get("Denominazione")).trim().equals(""))
		      rigastudio.denominazione = "";
		   else
		      rigastudio.denominazione = (String)hashdocumento.get("Denominazione");
		}
		else
		   rigastudio.denominazione = (String)hashdocumento.get("Cognome") + " " + (String)hashdocumento.get("Nome");
			
		// Builds the key from progressivo exactly as given, without the parseInt normalization
		// that setChiaveDocumento applies.
		chiavedocumento = rigastudio.codstudio + "*" + rigastudio.codfiscale +"*"+ rigastudio.codattivita +
		"*" + rigastudio.progressivo + "*" + rigastudio.annomodello;
	}

	/**
	 * For each key, the row is loaded, marked as transferred with "1", and rewritten through
	 * scrivi, which moves its line to the end of studi.txt.
	 */
	public boolean trasferimento(ChiaveStudio [] pkey){
		for (int i=0;i<pkey.length;++i){
			rigastudio =getDocumento(pkey[i]);
			rigastudio.flag_trasferito = "1";
			scrivi();
		}
		return true;
	}
	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so callers do not have to handle a
	 * checked exception.
	 */
	static Class classForName(String className) {
	   try {
	       return Class.forName(className);
	   } catch (ClassNotFoundException ex) {
	       throw new NoClassDefFoundError(ex.getMessage());
	   }
	}
	/**
	 * Cached String[] class object, filled in on first use by the toArray calls.
	 */
	static Class arrayStringClass;
}
