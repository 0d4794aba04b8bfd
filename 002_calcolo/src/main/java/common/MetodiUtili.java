package common;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.util.MyString;
import libreria.util.MyStringBuffer;

import modelSession.RigaTabellaBeanModel;

public class MetodiUtili {

   public static final int SINISTRA = 0;
   public static final int DESTRA   = 1;

   private static NumberFormat numberFormat = NumberFormat.getInstance();

   /**
    * aggiunge i punti nelle migliaia a una stringa numerica
    */
   public static String aggiungiPunti(String valore) {
      String nuovoValore = valore.trim();
      // Dots are inserted every three digits counting from the right, e.g. "1234567" becomes
      // "1.234.567"; a sign or decimals in the input are treated as digits.
      for(int h=(nuovoValore.length()-3); h>0; h-=3) {
        nuovoValore = new StringBuffer().append(nuovoValore.substring(0,h)).
                                         append(".").
                                         append(nuovoValore.substring(h)).toString();
      }
   return nuovoValore;
   }

   /**
    * allinea a destra una stringa controllando la lunghezza del campo
    * (Questo metodo e' il complementare di allineaSinistra)
    */
   public static String allineaDestra(String s, int lung) {
      while(s.length()<lung) s = new StringBuffer().append(" ").append(s).toString();

   return s;
   }

   /**
    * allinea a sinistra una stringa controllando la lunghezza del campo
    * (Questo metodo è il complementare di allineaDestra)
    */
   public static String allineaSinistra(String s, int lung) {
      while(s.length()<lung) s = new StringBuffer().append(s).append(" ").toString();

   return s;
   }

   /**
    * cambia il cursore di un java.awt.Container con un cursore del tipo indicato,
    * ad esempio Cursor.HAND_CURSOR
    */
   public static void cambiaCursore(int tipo, Container container) {
      Cursor cursore = new Cursor(tipo);
      container.setCursor(cursore);
   }

   /**
    * prende un java.awt.Dimension e restituisce il java.awt.Point con cui
    * una finestra di quelle dimensioni risulta centrata nello schermo
    */
   public static Point centraFinestra(Dimension d) {
      Dimension sizeFinestra = Toolkit.getDefaultToolkit().getScreenSize();
      Point punto = new Point(0, 0);
      // A window larger than the screen gets negative coordinates.
      punto.y = (sizeFinestra.height - d.height) / 2;
      punto.x = (sizeFinestra.width - d.width) / 2;
   return punto;
   }

   /**
    * se la parte del codice dopo il primo carattere e' numerica ritorna lo stesso codice,
    * altrimenti ritorna codiceBase
    */
   public static String controllaCodice(String codice, String codiceBase) {
      try {
         // A code of one character or less parses "" and is therefore always replaced by
         // codiceBase.
         Integer.parseInt(codice.length()>1 ? codice.substring(1) : "");
      } catch (NumberFormatException n) {
         codice = codiceBase;
      }
   return codice;
   }

   /**
    * dato un codice incrementa la colonna
    */
   public static String creaCodice(String codice, int numeroIncrementi) {
      // Assumes the code has at least 4 characters with digits at positions 1-3, e.g. "B00105"
      // with 2 increments gives "B00305".
      int id = Integer.parseInt(codice.substring(1,4));
      id = id + numeroIncrementi;
      String newCodice = new StringBuffer().append(codice.substring(0,1)).append(id).append(codice.substring(4)).toString();

      // Restores the three-digit column lost by int formatting; a column reaching 1000 gives a
      // longer code that is left as it is.
      if(newCodice.length()<6) {
         switch(newCodice.length()) {
            case 4:
                newCodice = new StringBuffer().append(newCodice.substring(0,1)).append("00").append(newCodice.substring(1)).toString();
                break;
            case 5:
                newCodice = new StringBuffer().append(newCodice.substring(0,1)).append("0").append(newCodice.substring(1)).toString();
                break;
         }
      }
   return newCodice;
   }

   /**
    * ritorna un Vector di numeroTotaleMultipli array di codici: il primo contiene i codici
    * delle righe attuali (esclusa la prima), gli altri gli stessi codici con la colonna incrementata
    */
   public Vector creaMultipli(RigaTabellaBeanModel[] arrayRighe, int numeroTotaleMultipli, String riferimentoFratello) {
      NumberFormat nf = NumberFormat.getInstance();
      Vector elenco = new Vector();
      // Row 0 is skipped; all arrays hold the codes from row 1 on, and arrayRighe must not be
      // empty.
      String elementoColonna[] = new String[arrayRighe.length-1];
      int[] elenteInteriColonna = new int[arrayRighe.length-1];

      int i = 1;
      int c = 0;
      // Memorizza le righe attuali della tabella (ad es quelle riferite ad una foglia)
      for (; i<arrayRighe.length; i++) {
         // Characters 2-3 of the code are read as the column, so the first column digit is
         // ignored.
         elenteInteriColonna[c] = Integer.parseInt(arrayRighe[i].getCodice().substring(2,4));
         elementoColonna[c] = arrayRighe[i].getCodice();
         c++;
      }

      // i equals arrayRighe.length here, so this is the column of the last row and sets the step
      // between copies.
      int ultimoValore = Integer.parseInt(arrayRighe[i-1].getCodice().substring(2,4));  // Ultima colonna
      // con il codice B00101 in prima riga l'incremento e' di uno in meno
           if (arrayRighe[0].getCodice().equals("B00101")) ultimoValore--;
      int incremento = ultimoValore;
      elenco.addElement(elementoColonna);


      //Inizia quello che si deve mettere nei fratelli nella prima colonna
      // e ritorna un Vector con tutte le categorie per i figli
      for (int j=1; j<numeroTotaleMultipli; j++) {
          // Copy j is shifted by j steps, e.g. last column 4 shifts copy 2 by 8.
          int incremDiEsponente = incremento*j;
          String newElementoColonna[] = new String[elementoColonna.length];
          for (int k=0; k<elementoColonna.length; k++) {
             nf.setMinimumIntegerDigits(3);
             // riferimentoFratello takes the place of the first character, followed by a
             // three-digit column; characters from 4 on are kept.
             String c2 = riferimentoFratello+nf.format(elenteInteriColonna[k]+incremDiEsponente);
             String c5 = elementoColonna[k].substring(4);
             String codiceFormatato = c2+c5;
             newElementoColonna[k] = codiceFormatato;
          }
          elenco.addElement(newElementoColonna);
      }

   return elenco;
   }

   /**
    * ritorna un vettore di array di 5 codici (da Mnnn01 a Mnnn05) per ognuno dei multipli
    */
   public static Vector creaMultipli(int numeroTotaleMultipli) {
      NumberFormat nf = NumberFormat.getInstance();
      Vector elenco = new Vector();
      for (int k=0; k<numeroTotaleMultipli; k++) {
          String elementoColonna[] = new String[5];
          for (int j=0; j<5; j++) {
             nf.setMinimumIntegerDigits(3);
             // Produces codes like "M00103" for the first copy, third element; NumberFormat
             // grouping only applies above 999 copies.
             String c3 = nf.format(k+1);
             String c2 = "M"+c3;
             nf.setMinimumIntegerDigits(2);
             String c5 =  nf.format(j+1);
             String codiceFormatato = c2+c5;
             elementoColonna[j] = codiceFormatato;
          }
          elenco.addElement(elementoColonna);
      }
   return elenco;
   }

   /**
    * crea un nome file di al massimo 8 cifre a partire da un numero casuale
    */
   public static String creaNomeFile() {
        long l = (new java.util.Random()).nextLong();
        String str = null;
            // Math.abs of Long.MIN_VALUE stays negative, so the name can start with "-".
            str = String.valueOf(Math.abs(l));
        if(str.length()>8) str = str.substring(0,8);
   return str;
   }

   /**
    * data un oggetto di tipo Date ritorna la stringa formattata
    */
   public static final String dataAStringa(Date date) {
     return new SimpleDateFormat("dd MMMM yyyy", Locale.ITALIAN).format(date);
   }


   /**
    * ritorna la data e ora correnti in una stringa formattata
    */
   public static String dataOraComplete() {
     return dataOraComplete(new Date());
   }

   /**
    * ritorna la stringa nel formato
    */
   public static String dataOraComplete(Date date) {
      // Uses Locale.ITALY while dataAStringa uses Locale.ITALIAN; both give Italian month names.
      return new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.ITALY).format(date);
   }


   /**
    * metodo usato per formattare un testo sia a SINISTRA che a DESTRA inserendo un carattere particolare
    * fino al raggiungimento della lunghezza desiderata.
    * @exception IllegalArgumentException se la stringa sorgente e' piu'lunga della lunghezza di destinazione
    */

   public static String formattaStringa(String stringaSorgente, int lunghezzaFinale,
                                        int riferimento, char carattereDiRiempimento) {
      // TUTTI i POSSIBILI ERRORI
      if ((stringaSorgente==null) || stringaSorgente.length()>lunghezzaFinale)
         throw new IllegalArgumentException();

      int lunghezzaStringa = stringaSorgente.length();
      // RIEMPIMENTO
      for (int i=0; i<lunghezzaFinale-lunghezzaStringa;  i++) {
           switch(riferimento) {
                 case SINISTRA:
                   stringaSorgente = new StringBuffer().append(carattereDiRiempimento).append(stringaSorgente).toString();
                 break;
                 case DESTRA:
                   stringaSorgente = new StringBuffer().append(stringaSorgente).append(carattereDiRiempimento).toString();
                 break;
           }
      }
   return stringaSorgente;
   }

   //---------------------------------------------------------------------------------------------
   /**
    * divide la stringa con il tokenizer usando come separatori i caratteri di separatori
    * e ritorna l'elemento di posizione elemento (partendo da 0), oppure null se non esiste.
    * Ad esempio con "16/03/1976@abcdef", separatori "@/" ed elemento 3 ritorna abcdef
    */
   public static String getElementAt(String stringa, int elemento, String separatori) {
      String returnValue = new String();
      StringTokenizer tokenizer = new StringTokenizer(stringa,separatori);
      int totaleTokens = tokenizer.countTokens(); // total number of token's of the string
      // A negative or out-of-range position returns null; adjacent separators produce no empty
      // tokens, so positions count only non-empty pieces.
      if(totaleTokens<elemento+1 || elemento<0) returnValue = null;
      else {
         for(int h=0; h<elemento; h++) tokenizer.nextToken();
         returnValue = tokenizer.nextToken();
      }
   return returnValue;
   }

   /**
    * ritorna il parametro da usare per poi far partire un file o un programma mediante
    * Runtime.exec
    */
   public static String[] getExecParam(String url) {
   //-----------------------------------------------------------------------------

      String os_name = System.getProperty("os.name");
      String flags = "/c";
      String commandName = "start";
      String commonCom = "command.com";
      String cmdExe = "cmd.exe";

      String app[] = null;
      // Windows 95/98 use command.com, every later Windows cmd.exe; other systems open the file
      // with the desktop's own opener.
      if((os_name.equalsIgnoreCase("Windows 95")) || (os_name.equalsIgnoreCase("Windows 98"))) {
         app = new String[] { commonCom, flags, commandName, url};
      } else if(new MyString(os_name).startsWithIgnoreCase("Windows")) {
         app = new String[] { cmdExe, flags, commandName, url };
      } else if(os_name.equalsIgnoreCase("Mac OS")) {
         // MACINTOSH
         String appleScript = "/Macintosh%20HD/Cartella%20Sistema/Finder";
         // Spaces are replaced with %20 for this path form.
         String newUrl = new MyStringBuffer(url).replace(" ","%20").toString();
         app = new String[] { appleScript, newUrl };
      } else {
         app = new String[] { new MyString(os_name).startsWithIgnoreCase("Mac") ? "open" : "xdg-open", url };
      }
      return app;
   }

   /**
    * presa una lista di Double si trova il massimo (non inferiore a 0)
    */
   public static final double getMaxValue(Vector values) {
     // Starting at 0 means all-negative or empty input returns 0; non-Double elements throw
     // ClassCastException.
     double max = 0;
     for(int h=0, t=values.size(); h<t; h++) {
       max = Math.max(((Double)values.elementAt(h)).doubleValue(), max);
     }
   return max;
   }

   /**
    * stampa l'eccezione riscontrata e termina il programma
    */
   public static void logEccezioni(Throwable t) {
     System.out.println(" ");
     System.out.println("---- Si \u00e9 verificata una eccezione.");
     System.out.println(new StringBuffer().append("---- ").append(new Date()).toString());
     System.out.println(new StringBuffer().append("---- ").append(t.getMessage()).toString());
     t.printStackTrace(System.out);
     System.out.println("---- Fine ");
     System.out.println(" ");
     // Every logged exception ends the program.
     System.exit(0);
   }

   /**
    * sostituisce la colonna (tre cifre prima degli ultimi due caratteri) di un codice
    * se da la M00000 si sa che e' un FIGLIO anonimo e allora non puo mutare la colonna
    */
   public static String modificaColonnaCodice(String codicePrincipale, int colonna) {
     // Codes ending in M00000 keep their column.
     if (codicePrincipale.endsWith("M00000")) return codicePrincipale;
     //-----------------------------------------------------------
     String codice;
     // The shared static NumberFormat is reconfigured on every call, so concurrent calls share its
     // state.
     numberFormat.setMinimumIntegerDigits(3);
     // Replaces the three characters just before the last two, e.g. ("XA00105", 7) gives
     // "XA00705"; codes shorter than 5 characters throw.
     String prima = codicePrincipale.substring(0,codicePrincipale.length()-5);
     String dopo = codicePrincipale.substring(codicePrincipale.length()-2);
     codice = prima+numberFormat.format(colonna)+dopo;
   return codice;
   }

   /**
    * si passa un numero di spazi e ritorna la stringa formattata
    */
   public static String space(int howMuch) {
      StringBuffer buffer = new StringBuffer(howMuch) ;
      for (int i = 0 ; i< howMuch ; i++) buffer.append(' ');
   return new String(buffer) ;
   }

   /**
    * passata una stringa toglie la prima virgola e il primo punto
    * La stringa da 2.770,80 diventa 277080
    */
   public static String togliVirgoleOPunti(String stringa) {
     // Removes only the first comma and the first dot, so "1.234.567" becomes "1234.567".
     int posizione = stringa.indexOf(",");
     if(posizione > -1) stringa  =  stringa.substring(0,posizione)+stringa.substring(posizione+1,stringa.length());
     posizione = stringa.indexOf(".");
     if(posizione > -1) stringa  =  stringa.substring(0,posizione)+stringa.substring(posizione+1,stringa.length());
   return stringa;
   }

   /**
    * dato un oggetto Vector verifica se va incrementato a due a due oppure ripetersi uguale a se stesso
    * @param vec Vector
    * @return array di due int
    */
   public static int[] verificaIncremento(Vector vec) {
      String elements[] = new String[vec.size()];
      // Column two (index 1) of each String[] is read.
      for(int h=0; h<vec.size(); h++) elements[h] = ((String[])vec.elementAt(h))[1];

      int incremento = 0;
      int rimane  = 0;
      int incremento2 = 0;
      int rimane2 = 0;
      for(int k=0; k<elements.length; k++) {
          //Test dell'impostazione delle colonne
          if((k+1)<elements.length) {
             int e1 = Integer.parseInt(elements[k].substring(2,4));
             int e2 = Integer.parseInt(elements[k+1].substring(2,4));
             // Counts neighbouring pairs whose column grows by 2 and pairs whose column is
             // unchanged; other gaps are ignored.
             if( (e2-e1) == 2) incremento++;
             if((e2-e1) == 0) rimane++;
          }
      }
      return new int[] { incremento, rimane };
   }

   public static boolean exec(String file) throws IOException {
      MyString os_Name = new MyString(System.getProperty("os.name"));
      String flags = "/c";
      String commandName = "start";

      String workString = null;
      if(os_Name.startsWithIgnoreCase("Windows")) {
         // This is for windows
         StringTokenizer tokenizer = null;
         // Every path part after the first is quoted so names with spaces reach "start" intact.
         tokenizer = new StringTokenizer(file, File.separator);
         workString = tokenizer.nextToken();
         while(tokenizer.hasMoreTokens()) {
            workString += File.separator+"\""+tokenizer.nextToken()+"\"";
         }

         if((os_Name.equalsIgnoreCase("Windows 95")) || (os_Name.equalsIgnoreCase("Windows 98"))) {
            // WINDOWS 95 o 98  !!
            String commonCom = "command.com";
            Runtime.getRuntime().exec( new String[] { commonCom, flags, commandName, workString});
         } else {
            String cmdExe = "cmd.exe";
            // WINDOWS NT, Windows 2000, Windows XP or later
            Runtime.getRuntime().exec(cmdExe+" /c start "+workString);
         }
      } else {
         if(os_Name.equalsIgnoreCase("Mac OS X")) {
            // For MACOSX
            Runtime.getRuntime().exec(new String[] { "/Applications/Safari.app/Contents/MacOS/Safari", file });
         } else if(os_Name.equalsIgnoreCase("Linux")) {
            // for Linux
            Runtime.getRuntime().exec(new String[] { "htmlview", file });
         }
      }

   // Always returns false, whether or not a command was started.
   return false;
   }

}
