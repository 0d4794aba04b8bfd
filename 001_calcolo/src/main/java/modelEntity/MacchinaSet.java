package modelEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import modelSession.ChiaveStudio;

/**
 * Gestisce il file di macchine e l'esecuzione di archivi esterni
 */
public class MacchinaSet{
  private static String DATI=new StringBuffer().append("dati").append(System.getProperty("file.separator")).toString();
  private boolean transf=false;
  private boolean batch=false;
  private boolean annotazioneBatch=false;
  private boolean annotazioneTransf=false;
  private static String nomemacchina=null;
  private Vector chiaviinuso=null;
  private Vector chiaviAnnotazioni=null;
  private static final int DOCUMENTO=1;
  private static final int ELENCHI=2;
  private static final int BATCH=3;
  private static final int TRANSF=4;
  private static final int ANNOTAZIONE=5;
  private static final int ANNOTAZIONEBATCH=6;
  private static final int ANNOTAZIONETRANSF=7;
  private String[] linea=null;
  private StringTokenizer st=null;
  private String s=null;
  private int indice=0;
  private Vector messaggierrore=new Vector();
  private String chiavestudio=null;
  private String chiaveAnnotazione=null;
  private String winflag=new StringBuffer().append(System.getProperty("file.separator")).append("winfornitura.flg").toString();

/**
 * Costruttore.
 *  Recupera il nome macchina.
 */
  public MacchinaSet(){
    setNomeMacchina();
  }

  
  /*
  METODI PRIVATI
  */

/**
 * Apre il file macchine.txt e lo carica in memoria.
 * @return   <code>boolean</code>   <i>true</i> se l'apertura dle file è andata a buon fine  , <i>false</i> altrimenti.
 **/
 private boolean apriFile(){
    try{
    // The base directory is the absolute path of " " with trimming, which in practice is the
    // working directory plus a separator; DATI then adds "dati" and its separator.
    File file=new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("macchine.txt").toString());
      // An empty or absent file gives length 0, and the method returns true without parsing, so
      // linea and the key vectors keep their previous values, null on first use.
      if (file.length()>0L){
        FileReader reader=new FileReader(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("macchine.txt").toString());
        BufferedReader buffer=new BufferedReader(reader);
        Vector vector=new Vector();
        //lo riempio
        for (String s1=buffer.readLine(); s1!=null; s1=buffer.readLine())
          vector.addElement(s1);
        buffer.close();
        //sposto in linea
        linea=new String[vector.size()];
        String s2="";
        int i=0;
        for (Enumeration enumeration=vector.elements(); enumeration.hasMoreElements();){
          String s3=(String)enumeration.nextElement();
         linea[i]=s3;
          i++;
        }
        caricaInformazioni();
        return true;
      }
      return true;
    }
    catch (FileNotFoundException filenotfoundexception){
      return false;
    }
    catch (IOException ioexception){
      return false;
    }
  }

/**
 * Apre il file di lavoro <b>winFornitura</b> relativo alla directory di appartenenza.
 * @param cartella   <code>String</code>  cartella su cui è posizionato un file winFornitura già aperto da un'altra postazione
 * @return   <code>boolean</code>   <i>true</i> se il file non era presente ed è stato creato, <i>false</i> altrimenti.
 **/
  public boolean apriWinFornitura(String cartella){
    try{
      // The flag file in cartella acts as a lock. If it exists, another station holds the folder
      // and its first line names that station.
      File file=new File(new StringBuffer().append(cartella).append(winflag).toString());
      if (!file.exists()){
        FileWriter filewriter=new FileWriter(file);
        BufferedWriter bufferedwriter=new BufferedWriter(filewriter);
        bufferedwriter.write(nomemacchina);
        bufferedwriter.newLine();
        bufferedwriter.close();
        //Apro winFornitura.txt
        File file1 = new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("winFornitura.txt").toString());
        FileWriter filewriter1=new FileWriter(file1,true);
        BufferedWriter bufferedwriter1=new BufferedWriter(filewriter1);
        bufferedwriter1.write(new StringBuffer().append(nomemacchina).append("*").append(cartella).toString());
        bufferedwriter1.newLine();
        bufferedwriter1.close();
        return true;
      }
      FileReader filereader=new FileReader(file);
      BufferedReader bufferedreader=new BufferedReader(filereader);
      String s1=bufferedreader.readLine();
      bufferedreader.close();
      // Messages are stored in pairs: a severity code ("I" or "E") followed by its text. Readers
      // of getMessaggiErrore rely on this even/odd layout.
      messaggierrore.addElement("I");
      messaggierrore.addElement(new StringBuffer().append("Visualizzazione pannello archivi in corso presso la postazione ").append(s1).append(" o l'utente ").append(s1).append(" deve riavviare l'applicazione").toString());
      return false;
    }
    catch (IOException ioexception){
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile accedere al file winFornitura.txt");
      return false;
    }
  }

/**
 * Indica se nel file macchine.txt è presente un'<u>Archivio Esterno di Trasferimento o di Acquisizione</u> in uso.
 * @return <code>boolean</code> <i>true</i>  se uno dei 2 archivi è presente,  <i>false</i> altrimenti.
 */
   private boolean batchTransf(){
    if (batch || transf)
      return true;
    else
      return false;
  }
  
  /**
   * Indica se nel file macchine.txt è presente un'<u>Archivio Esterno Compatto di Trasferimento o di Estrazione Informazioni</u> in uso.
   * @return <code>boolean</code> <i>true</i>  se uno dei 2 archivi è presente,  <i>false</i> altrimenti.
   */
   
   private boolean batchTransfAnnotazione(){
		 if (annotazioneBatch || annotazioneTransf) {
			 return true;
		 } else {
			 return false;
		 }
   }

  	
/**
  * Nella classe implementa il metodo <code>caricaInformazioni</code> 
  * nel quale vengono definiti i docuementi e gli archivi esterni in uso. 
  * Carica il Vettore delle chiavi documenti in ginstione e dei documenti annotazioni in uso
 */
  private void caricaInformazioni(){
    chiaviinuso = new Vector();
    chiaviAnnotazioni = new Vector();
    for (int i = 0; i < linea.length; i++){
      String s1 = "";
      st = new StringTokenizer(linea[i],"*");
			// batch/transf
      if (st.countTokens() == 2){
        s1 = st.nextToken();
        String s2 = st.nextToken();
        if (s2.equals(String.valueOf(BATCH))){
          batch = true;
					return;
        } else if (s2.equals(String.valueOf(TRANSF))){
          transf = true;
					return;
				} else if (s2.equals(String.valueOf(ANNOTAZIONEBATCH))){
					annotazioneBatch = true;
					continue;
				} else if (s2.equals(String.valueOf(ANNOTAZIONETRANSF))){
					annotazioneTransf = true;
					continue;
				}
			}
     // Pannelli
		 if (st.countTokens() == 3) {
			 s1 = st.nextToken();
			 String s2 = st.nextToken();
			 if (s2.equals(String.valueOf(DOCUMENTO))){
				 String s3 = st.nextToken();
				 chiaviinuso.addElement(s3);
			 } else if (s2.equals(String.valueOf(ANNOTAZIONE))){
				 String s3 = st.nextToken();
				 chiaviAnnotazioni.addElement(s3);
			 }
		 }
		 // A one-token line equal to this host's name records its index. nomemacchina is set in
		 // the constructor, so it is not null here. Reaching this check requires that no earlier
		 // batch or transfer line caused a return.
		 if (st.countTokens() == 1 && nomemacchina.equals(st.nextToken()))
			 indice=i;
    }
 }

/**
 * Rimuove dal file macchine.txt le righe registrate dalla postazione corrente.
 * @return <code>boolean</code> <i>true</i>  se le operazioni sono andate a buon fine,  <i>false</i> altrimenti.
 */
  public boolean chiudiOperazione(){
    try{
      File file=new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("macchine.txt").toString());
      FileReader filereader=new FileReader(file);
      BufferedReader bufferedreader=new BufferedReader(filereader);
      File file1=new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("macchine.bak").toString());
      FileWriter filewriter=new FileWriter(file1);
      BufferedWriter bufferedwriter=new BufferedWriter(filewriter);
      for (String s1=bufferedreader.readLine(); s1!=null; s1=bufferedreader.readLine()){
        // Every line whose first "*" field is this host name is dropped, as is a line equal to
        // the host name.
        if (!(s1.startsWith(nomemacchina+"*") || s1.equals(nomemacchina))){
          bufferedwriter.write(s1);
          bufferedwriter.newLine();
        }
      }
      bufferedreader.close();
      bufferedwriter.close();
      // The original is deleted before the rename. If the rename fails, macchine.txt is left
      // missing and the method still returns true.
      file.delete();
      file1.renameTo(new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("macchine.txt").toString()));
      return true;
    }
    catch (IOException ioexception){
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile accedere al file macchine.txt");
      return false;
    }
  }


/**
 * Ripulisce il file di lavoro winFornitura.txt relativo al path passato come parametro.
 * @param cartella   <code>String</code>  file di Fornitura da ripulire
 */
 public void chiudiWinFornitura(String cartella){
   new File(new StringBuffer().append(cartella).append(winflag).toString()).delete();
    //altrimenti ripulisco il file winFornitura
    try{
      File file=new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("winFornitura.txt").toString());
      File file1=new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("winFornitura.bak").toString());
      if (file.exists()){
        FileWriter filewriter=new FileWriter(file1);
        BufferedWriter bufferedwriter=new BufferedWriter(filewriter);
        FileReader filereader=new FileReader(file);
        BufferedReader bufferedreader=new BufferedReader(filereader);
        // When a line belongs to this host, the next line is written in its place without being
        // checked, so two consecutive own lines leave the second one in. Lines are written without
        // newLine, so surviving lines are joined together.
        for (String s1=bufferedreader.readLine(); s1!=null; s1=bufferedreader.readLine()){
          if (s1.startsWith(nomemacchina+"*")){
            s1=bufferedreader.readLine();
            if (s1==null)
              break;
          }
          bufferedwriter.write(s1);
        }
        bufferedreader.close();
        bufferedwriter.close();
        file.delete();
        file1.renameTo(new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("winFornitura.txt").toString()));
        File file2 = new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("winFornitura.txt").toString());
        // A zero-length result means no other station is listed, and the file is removed.
        if (file2.length()==0L)
          file2.delete();
      } else{
        return;
      }
    }
    catch (FileNotFoundException filenotfoundexception){
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile trovare il file winFornitura.txt");
    }
    catch (IOException ioexception){
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile accedere al file winFornitura.txt");
    }
  }

/**
 * Indica se nel file macchine.txt è presente un <u>Archivio bloccante in uso</u>.
 * @return <code>boolean</code> <i>true</i>  se è presente almeno un documento in uso,  <i>false</i> altrimenti.
 */
   private boolean controlloBloccante(){
    if (chiaviinuso!=null && chiaviinuso.size()!=0)
      return true;
    return false;
  }


   private boolean controlloBloccanteAnnotazione(){
   		if (chiaviAnnotazioni != null && chiaviAnnotazioni.size() != 0) {
				return true;
   		}
   		return false;
   }


/**
 * Ripulisce il file di lavoro winFornitura.txt relativo a tutte le postazioni che lo hanno aperto.
 * @return <code>boolean</code> <i>true</i>  se le operazioni sono andate a buon fine,  <i>false</i> altrimenti.
 */
  public boolean controlloWinFornitura(){
	    File file;
	    File file1;
	    FileWriter filewriter;
	    BufferedWriter bufferedwriter;
	    FileReader filereader;
	    BufferedReader bufferedreader;
	    String s1;
	    StringTokenizer stringtokenizer;
	    try{
	      file=new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("winFornitura.txt").toString());
	      file1=new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("winFornitura.bak").toString());
	      if (file.exists()){
	        filewriter=new FileWriter(file1);
	        bufferedwriter=new BufferedWriter(filewriter);
	        filereader=new FileReader(file);
	        bufferedreader=new BufferedReader(filereader);
	        for (s1=bufferedreader.readLine(); s1!=null; s1=bufferedreader.readLine()){
	          // For own lines, the second "*" token is the folder, and that folder's
	          // winfornitura.flg lock is deleted. A line with no folder after "*" throws
	          // NoSuchElementException, which is not caught here.
	          if (s1.startsWith(nomemacchina+"*")){
	            stringtokenizer=new StringTokenizer(s1,"*");
	            stringtokenizer.nextToken();
	            new File(new StringBuffer().append(stringtokenizer.nextToken()).append(winflag).toString()).delete();
	            s1=bufferedreader.readLine();
	            if (s1==null)
	              break;
	          }
	          bufferedwriter.write(s1);
	        }
	        bufferedreader.close();
	        bufferedwriter.close();
	        file.delete();
	        file1.renameTo(new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("winFornitura.txt").toString()));
	        File file2 = new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("winFornitura.txt").toString());
	        if (file2.length()==0L)
	          file2.delete();
	      }
	      return true;
	    }
	    catch (FileNotFoundException filenotfoundexception){
	      messaggierrore.addElement("E");
	      messaggierrore.addElement("Impossibile trovare il file winFornitura.txt");
	      return false;
	    }
	    catch (IOException ioexception){
	      messaggierrore.addElement("E");
	      messaggierrore.addElement("Impossibile accedere al file winFornitura.txt");
	      return false;
	    }
	  }

/**
 * Fornisce il vettore degli errori.
 * @return <code>Vector</code> il vettore contenente le descrizioni relative agli eventuali errori presenti.
 */
   public Vector getMessaggiErrore(){
    return messaggierrore;
  }

	/**
	 * Returns true when the key is absent. The method name reads the other way round, so callers
	 * negate it.
	 */
	private boolean isAnnotazioneUso(String stringa) {
		if (chiaveAnnotazione.indexOf(stringa) == -1)
			return true;
		else
			return false;
	}
	
	/**
	 * True means stringa is not among the loaded document keys; a null chiaviinuso would throw
	 * here.
	 */
	private boolean isDocumentoInUso(String stringa) {
		if (chiaviinuso.indexOf(stringa) == -1)
			return true;
		else
			return false;
	}
	
  /**
 * Indica se è possibile operare o meno col sistema in base alle operazioni già presenti nel sistema e al tipo di operazione che si vuole fare.
 * @param utente   <code>int</code> <i>1</i> apre un file doc., <i>2</i> apre un pannello archivi esterni, <i>3</i> apre un archivio esterno batch, <i>4</i> apre un archivio esterno trasf.
 * @param studio        <code>ChiaveStudio</code> <i>null</i> se non è necessario creare la chiave relativa alle operazioni, l'oggetto <code>ChiaveStudio</code> completo altrimenti
 * @return         <code>boolean</code> <i>true</i>  se l'operazione si può eseguire,  <i>false</i> altrimenti.
 */
  public boolean operazioneFileMacchine(int utente, ChiaveStudio studio){

    if (studio!=null)
      setChiaveDocumento(studio);
    //Se il file è vuoto esco subito senza ritornare messaggi
    File file=new File(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("macchine.txt").toString());
    // Any nonzero length leads to the parse below; zero means no station has registered, so every
    // operation is allowed.
    if (file.length()==0L)
      return true;
    //se il file non è vuoto lo apro
   	if (!apriFile()){
    	messaggierrore.addElement("E");
    	messaggierrore.addElement("Base informativa danneggiata. Reinstallare il pacchetto.");
    	return false;
    } else
      //verifico se sta andando il batch o la transf
      if (batchTransf()){
      	messaggierrore.addElement("I");
				if (batch) {
					messaggierrore.addElement("Acquisizione in corso presso un'altra postazione");
				} else {
					messaggierrore.addElement("Trasferimento in corso presso un'altra postazione");
				}
				return false;
      } else
        //verifico se posso aprire un foglio doc.
				if (utente == DOCUMENTO && studio != null && !isDocumentoInUso(chiavestudio)) {
					messaggierrore.addElement("I");
					messaggierrore.addElement("Documento gia' in uso");
					return false;
				} else if (utente == ELENCHI) {
					return true;
        } else
          //verifico se posso aprire un Acquisizione
          if (utente == BATCH && controlloBloccante()){
            messaggierrore.addElement("I");
            messaggierrore.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
            return false;
          } else
            //verifico se possa aprire un trasferimento
            if (utente== TRANSF && controlloBloccante()){
              messaggierrore.addElement("I");
              messaggierrore.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
              return false;
            } else
            return true;
  }
		
	

/**
 * Registra una nuova operazione nel file macchine.txt.
 * @param utente   <code>int</code> <i>1</i> apre un file doc., <i>2</i> apre un pannello archivi esterni, <i>3</i> apre un archivio esterno batch, <i>4</i> apre un archivio esterno trasf.
 * @param ks   <code>ChiaveStudio</code> <i>null</i> se non è necessario creare la chiave relativa alle operazioni, l'oggetto <code>ChiaveStudio</code>  completo altrimenti
 * @return <code>boolean</code> <i>true</i>  se la scrittura è andata a buon fine,  <i>false</i> altrimenti.
 */
  public boolean registraUtente(int utente, ChiaveStudio ks){
    if (operazioneFileMacchine(utente, ks)){
      //Se l'utente utilizza un archivio esterno inserisco la stringa descrittiva
       String riga = "";
      // Only DOCUMENTO (1) is below ELENCHI, so only document lines carry the key and have three
      // tokens. Example: "PC1*1*KEY*". All other types write "PC1*3*", which has two tokens.
      if (utente < ELENCHI)
         riga = new StringBuffer().append(nomemacchina).append("*").append(utente).append("*").append(chiavestudio).append("*").toString();
 			else
         riga = new StringBuffer().append(nomemacchina).append("*").append(utente).append("*").toString();
      try{
        // The second argument true opens the file in append mode, so earlier registrations are
        // kept.
        FileWriter filewriter=new FileWriter(new StringBuffer().append(new File(" ").getAbsolutePath().trim()).append(DATI).append("macchine.txt").toString(),true);
        BufferedWriter bufferedwriter=new BufferedWriter(filewriter);
        bufferedwriter.write(riga);
        bufferedwriter.newLine();
        bufferedwriter.close();
        return true;
      }
      catch (IOException ioexception){
        messaggierrore.addElement("E");
        messaggierrore.addElement("Impossibile accedere al file macchine.txt");
        return false;
      }
    } else
      return false;
  }

/**
 * Definisce la stringa relativa alla chiave da inserire nel file macchine.txt.
 * @param ks   <code>ChiaveStudio</code>  oggetto composto da codice studio, codice fiscale, codice attività, progressivo, e anno
 */
   private void setChiaveDocumento(ChiaveStudio ks){
	  // Parts are joined with no separator. Example: studio "A1" plus fiscal "B" gives the same
	  // key as studio "A" plus fiscal "1B".
	  chiavestudio=new StringBuffer().append(ks.getCodiceStudio()).append(ks.getCodiceFiscale()).append(ks.getCodiceAttivita()).append(ks.getProgressivo()).append(ks.getAnno()).toString();
  }

  /**
   * Recupera il nome della macchina.
   */
   private static void setNomeMacchina(){
    try{
      // The name is static, so it is shared by all instances and refreshed each time one is
      // constructed. On lookup failure every such host registers as "LocalHost".
      nomemacchina=InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException unknownhostexception){
      nomemacchina="LocalHost";
    }
  }

}
