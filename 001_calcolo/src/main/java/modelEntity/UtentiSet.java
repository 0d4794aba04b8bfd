/*
 * Keeps a shared text file of the hosts where the application is running, one line per host
 * holding its name followed by "*". The constructor resolves the local host name.
 * avvioApplicazione then scans the file and either records that this host is already listed or
 * appends a line for it, while cancellaUtente rewrites the file without this host's line. Problems
 * are not thrown but collected in a vector as pairs, a one-letter code ("A" for warning, "E" for
 * file error) followed by a message, which callers read through getMessaggoErrore.
 */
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
import java.util.StringTokenizer;
import java.util.Vector;

//////////////////////////////////////////////////////////////////////////////////////////////////////////////
public class UtentiSet 
//////////////////////////////////////////////////////////////////////////////////////////////////////////////
{

//================================== STATIC VARIABLES ====================================================

private static String DATI = new File(" ").getAbsolutePath().trim()+"dati"+System.getProperty("file.separator")+"utenti.txt";
/**
 * Like DATI, built from the absolute path of " ", which ends in a separator and a space; trim
 * drops the space, so /app/ becomes /app/dati/utenti.bak.
 */
private static String BAK  = new File(" ").getAbsolutePath().trim()+"dati"+System.getProperty("file.separator")+"utenti.bak";
/**
 * Static, so all instances share one name; each constructor call resolves it again.
 */
private static String nomemacchina=null;

//================================== VARIABLES ============================================================

private Vector errori = new Vector();

//========================================================================================================
//
// METODI PUBBLICI          
//
//========================================================================================================

////****************************************************************************
//		COSTRUTTORE
////****************************************************************************
  public UtentiSet()
  {
   // Must run before any file method, since lines are matched and written with this name.
   setNomeMacchina();
  }
////****************************************************************************
//		REGISTRAZIONE DEL NUOVO UTENTE NEL FILE UTENTI.TXT
////****************************************************************************
  public  boolean avvioApplicazione()
  {
   controlloPresenzaUtente();
   // Any recorded pair counts, so the "already active" warning also yields false, not only I/O
   // errors.
   if (errori.size()>0)return false;
   return true;
  }
////****************************************************************************
//				CANCELLAZIONE DELL'UTENTE
////****************************************************************************

public void cancellaUtente()
{
 try
 {
  File utenti = new File(DATI);
  FileReader lettoreFile1 = new FileReader(utenti);
  BufferedReader lettoreBuffer = new BufferedReader(lettoreFile1);

  File bakutenti = new File(BAK);
  FileWriter scrittoreFile= new FileWriter(bakutenti);
  BufferedWriter scrittoreBuffer = new BufferedWriter(scrittoreFile);

  // Copies every line not belonging to this host into the backup file, then swaps it in for the
  // original, so duplicate entries for the host are dropped too.
  String riga = lettoreBuffer.readLine();

  while(riga != null)
  {
   // Matching on the name plus "*" keeps hosts whose names merely start with this one, e.g.
   // removing "pc1" leaves "pc10*".
   if (riga.startsWith(nomemacchina + "*")==false)
   {
    scrittoreBuffer.write(riga);
    scrittoreBuffer.newLine();
    riga = lettoreBuffer.readLine();
   }
   else riga = lettoreBuffer.readLine();
  }

  lettoreBuffer.close();
  scrittoreBuffer.close();

  // Both streams are closed first so delete and rename act on flushed, released files; their
  // results are not checked, so a failure here records no pair.
  utenti.delete();
  bakutenti.renameTo(
   new File(DATI));
 }
 catch (IOException e)
 {
  errori.addElement("E");
  errori.addElement("Impossibile accedere al file " + "utenti.txt");
 }
}

//////////////////////////////////////////////////////
//
//                 METODI PRIVATI
//
//////////////////////////////////////////////////////



//****************************************************************************
//			            CONTROLLO FALLIMENTO
//       controlla se l'utente ha gia'  il programma aperto
////****************************************************************************
 private void controlloPresenzaUtente()
{
 //CONTROLLO SE IL FILE UTENTI E' GIA' CREATO
 File utenti = new File(DATI);
 // A missing or empty file skips the scan and goes straight to registration.
 if(utenti.exists()==true&& utenti.length()>0)
 {
  //SE IL FILE UTENTI ESISTE APRO IN LETTURA IL FILE
  try
  {
   FileReader lettoreFile= new FileReader(DATI);
   BufferedReader lettoreBuffer= new BufferedReader(lettoreFile);

   String riga = lettoreBuffer.readLine();
   String nomeMacchinaFile = null;

   //CONTROLLO SE UTENTE E' GIA' PRESENTE NEL FILE
   while(riga != null)
   {
    StringTokenizer token = new StringTokenizer(riga,"*");
    // Only the text before the first "*" is compared, exactly and case-sensitively.
    nomeMacchinaFile = token.nextToken();
    if(nomeMacchinaFile.equals(nomemacchina))
    {
     errori.addElement("A");
     errori.addElement("ATTENZIONE! L'applicazione risulta gia' essere attiva sulla postazione. Procedere nel caso in cui si sia verificata una caduta di sistema. Diversamente premere il tasto annulla");

     lettoreBuffer.close();
     // Returning skips the registraUtente call at the end, so the host is not written again.
     return;
    }
    riga= lettoreBuffer.readLine();
   }

   lettoreBuffer.close();

  }
  catch (FileNotFoundException e)
  {
 //SE IL FILE UTENTI NON E' GIA' ESISTE MI SEGNO IL NOME DELL' UTENTE
   registraUtente();
  }

  catch (IOException e)
  {
   errori.addElement("E");
   errori.addElement("Impossibile accedere al file "+ "utenti.txt");
   return;
  }

 }

 //SE IL FILE UTENTI NON E' GIA' ESISTE MI SEGNO IL NOME DELL' UTENTE
 registraUtente();
 return;

}

//****************************************************************************
//		RESTITUISCE I MESSAGGI DI ERRORE
////****************************************************************************
  public Vector getMessaggoErrore()
 {
  return errori;
 }


//****************************************************************************
//		ENTRA L'UTENTE NEL SISTEMA
////****************************************************************************
  public void registraUtente()
  {
   // Once any pair is present nothing is appended; the vector is never cleared, so after the "A"
   // warning later calls on the same instance write nothing.
   if(errori.size()>0)return;

   // SCRIVO UN NUOVO UTENTE

   try
   {
    // The true flag opens in append mode, creating the file if absent and keeping other hosts'
    // lines.
    FileWriter scrittoreFile= new FileWriter(DATI,true);
          BufferedWriter scrittoreBuffer= new BufferedWriter(scrittoreFile);

          scrittoreBuffer.write(nomemacchina + "*");
          scrittoreBuffer.newLine();

          scrittoreBuffer.close();  
   }
   catch (IOException e)
   {
    errori.addElement("E");
    errori.addElement("Impossibile accedere al file " + "utenti.txt");
   }
  }
  
//****************************************************************************
//		RECUPERA IL NOME DELLA MACCHINA
////****************************************************************************
  private static  void setNomeMacchina()
   {
    try
    {
     InetAddress macchinaInterna = null;
     macchinaInterna= InetAddress.getLocalHost();
     nomemacchina=macchinaInterna.getHostName();
    }
    catch (UnknownHostException e)
    {
     // Used when the local host cannot be resolved, so all such machines share one entry.
     nomemacchina="LocalHost";
    }
   }


}
