/*
 * Shows a modal Swing message dialog whose text arrives as a Vector or String array with a
 * one-letter type code as its first element. lanciaMessaggio splits the code off through
 * vectorToArray. impostaMessaggio then picks the icon, title, buttons and wrap width for that
 * code, and formattaMessaggio wraps the lines on spaces and adds a padding line. creaLista places
 * the result in a scrolling JList, and showOptionDialog displays it and returns the index of the
 * chosen button. These steps pass data only through instance fields, so they must run in that
 * order, and an instance that is reused keeps the previous settings for an unrecognised code.
 */
package common;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicBorders;

public class Messaggio {

   public static final String ATTENZIONE = "W";
   public static final String ERRORE     = "E";
   public static final String INFORMAZIONE = "I";
   public static final String DOMANDA = "Q";
   /**
    * Dialog results are button indexes, so these values match the position of each label in
    * bottoni: 0 for the first button and 1 for the second.
    */
   public static final int CORREGGI = 0;
   public static final int CONTINUA = 1;
   public static final int OK = 0;
   public static final int SI = 0;
   public static final int NO = 1;

   /**
    * The absolute path of " " is the working directory plus a separator and a space, and trim
    * drops the space; icons therefore resolve to something like <workdir>/immagini/errore.gif.
    */
   protected final String PATH_APPLICAZIONE = new File(" ").getAbsolutePath().trim();
   protected final String SEPARATORE = System.getProperty("file.separator");
   private String ICONA_ERRORE = PATH_APPLICAZIONE + "immagini" + SEPARATORE + "errore.gif";
   private String ICONA_ATTENZIONE = PATH_APPLICAZIONE + "immagini" + SEPARATORE + "attenz.gif";
   private String ICONA_INFORMAZIONE = PATH_APPLICAZIONE + "immagini" + SEPARATORE + "info.gif";
   private String ICONA_DOMANDA = PATH_APPLICAZIONE + "immagini" + SEPARATORE + "domanda.gif";

   private Component componentParent = null;
   private String[]  bottoni = null;
   private String    bottoneSelezionato = null;
   private Icon      icona = null;
   private String    titolo = null;
   private int       option;
   private String    tipoMessaggio;

   /**
    * Wrap width in characters; impostaMessaggio resets it on every call, and type "C" adds 20.
    */
   private int       lunghezzaRiga = 80;
   /**
    * Width of the padding line of spaces appended after the text; it keeps the dialog at least
    * this wide.
    */
   private int       lunghezzaMinima = 0;


   private JScrollPane creaLista(String[] messaggio) {
      try {
          JList listaMessaggio = null;

              listaMessaggio = new JList(messaggio);
              listaMessaggio.setRequestFocusEnabled(false);
              // Selection colour equals the background, so clicking a line shows no highlight.
              listaMessaggio.setBackground(new Color(0xcc, 0xcc, 0xcc));
              listaMessaggio.setSelectionBackground(new Color(0xcc, 0xcc, 0xcc));
              JScrollPane panelMessaggio = new JScrollPane();
              listaMessaggio.setVisibleRowCount(15);
              // With 15 lines or fewer, the list shrinks to exactly that many rows and gets a
              // margin border; longer messages show 15 rows and scroll.
              if (messaggio.length <= listaMessaggio.getVisibleRowCount()) {
                 listaMessaggio.setVisibleRowCount(messaggio.length);
                 panelMessaggio.setBorder( new BasicBorders.MarginBorder() );
              }
              panelMessaggio.setViewportView(listaMessaggio);
          return panelMessaggio;
      }
      catch (Throwable e) {}

   // Any failure while building the list yields null, which showOptionDialog then receives as its
   // message.
   return null;
   }

   // Spezza le righe piu' lunghe di width sull'ultimo spazio disponibile.
   private String[] formattaMessaggio(String[] messaggio, int width) {
      int e = 0;
      int l = 0;
      Vector messaggioBuono = null;
      String aggiungere = null;
      String[] m1 = messaggio;

      messaggioBuono = new Vector(1,1);
      for (int p=0; p<m1.length; p++) {
          l=0;
          String temp = m1[p];
          // An empty line never enters this loop, so it disappears from the output.
          while (temp.length()>0) {
             temp = temp.substring(l);
             if(temp.length()<=width) { messaggioBuono.addElement(temp); break;}
             // Starts at the width limit and walks back to the last space. Example: width 50, a
             // 60-character line and a space at index 44 give a 44-character piece, then l=45
             // skips the space and the 15-character rest fits.
             l=width;
             while(temp.charAt(l)!=' ' && l!=0 ) l--;

             // No space was found before index 0, so the line is cut at a fixed length of
             // lunghezzaRiga-10 instead.
             if (l<=0) l = lunghezzaRiga-10;
             messaggioBuono.addElement(temp.substring(0, l));
             l++;
          }
      }

      // Padding line of lunghezzaMinima spaces that widens the list so the title stays readable.
      messaggioBuono.addElement(lineaVuota(lunghezzaMinima));
      String[] s = new String[messaggioBuono.size()];
      int count = 0;
      for(int d=0; d<messaggioBuono.size(); d++) {
         s[d] = (String)messaggioBuono.elementAt(d);
      }
   return s;
   }

   // Imposta icona, titolo e bottoni in base al tipo di messaggio.
   private void impostaMessaggio(Vector messaggioVector) {
     try {
     // Called with the Vector already cleared by lanciaMessaggio, so the size is 0 and the width
     // starts at 50.
     if(messaggioVector.size()>2) lunghezzaRiga = 80;
     else                                     lunghezzaRiga = 50;

     // equals throws if tipoMessaggio is null; the catch below swallows this and leaves the
     // earlier fields in place.
     if(tipoMessaggio.equals(ATTENZIONE)){
         icona              = new ImageIcon(ICONA_ATTENZIONE);
         titolo             = "Attenzione";
         bottoni            = new String[] { "Correggi",  "Continua"};
         bottoneSelezionato = "Correggi";
     }
     else if(tipoMessaggio.equals(ERRORE)){
         icona              = new ImageIcon(ICONA_ERRORE);
         titolo             = "Errore";
         bottoni            = new String[] { "  Ok  " };
         bottoneSelezionato = "  Ok  ";
     }
     else if(tipoMessaggio.equals(INFORMAZIONE)){
         icona              = new ImageIcon(ICONA_INFORMAZIONE);
         titolo             = "Informazione";
         bottoni            = new String[] { "  Ok  " };
         bottoneSelezionato = "  Ok  ";
     }
     else if(tipoMessaggio.equals(DOMANDA)){
         icona              = new ImageIcon(ICONA_DOMANDA);
         titolo             = "Domanda";
         bottoni            = new String[] { "  Si  ",  "  No  "};
         bottoneSelezionato = "  Si  ";
     }
     else if(tipoMessaggio.equals("C")){
         icona              = new ImageIcon(ICONA_ATTENZIONE);
         titolo             = "Riepilogo dati anomali riscontrati - calcolo non effettuabile";
         bottoni            = new String[] { "  Ok  " };
         bottoneSelezionato = "  Ok  ";
         lunghezzaRiga = lunghezzaRiga+20;
     }
     else if(tipoMessaggio.equals("A")){
         icona              = new ImageIcon(ICONA_ATTENZIONE);
         titolo             = "Attenzione";
         bottoni            = new String[] { "Procedi",  "Annulla"};
         bottoneSelezionato = "Procedi";
     }
     else if(tipoMessaggio.equals("S")){
         icona              = new ImageIcon(ICONA_ATTENZIONE);
         titolo             = "Attenzione";
         bottoni            = new String[] { "Correggi",  "Non Salvare"};
         bottoneSelezionato = "Correggi";
     }

     // For example, "Errore" gives 6+40 = 46 padding spaces. An unrecognised code on a new
     // instance leaves titolo null, so this throws and lunghezzaMinima stays 0.
     lunghezzaMinima = titolo.length()+40;
     }
     catch (Throwable e) {}
   }

   /**
    * The first array element must be the type code, as in the Vector form.
    */
   public int lanciaMessaggio(Component parent, String[] message) {
     Vector messaggio = new Vector();
     for (int h=0; h<message.length; h++) {
       messaggio.addElement(message[h]);
     }
   return lanciaMessaggio(parent, messaggio);
   }


   /**
    * Il primo elemento del Vector e' il tipo di messaggio, gli altri sono le righe.
    */
   public int lanciaMessaggio(Component parent, Vector messaggio) {

      // With an empty Vector the dialog shows a single empty line, using whatever title and
      // buttons are already set.
      String[] messaggioBuono = {""};
      componentParent = parent;

      if(messaggio.size()>0) {
          String[] messaggioArray = vectorToArray(messaggio);
          // Empties the caller's Vector, so its contents are gone after the call.
          messaggio.removeAllElements();
          impostaMessaggio(messaggio);
          messaggioBuono = formattaMessaggio(messaggioArray, lunghezzaRiga);
      }

   return showOptionDialog(creaLista(messaggioBuono));
   }

   private String lineaVuota(int lunghezzaMinima) {
     // Ritorna una stringa di spazi.
     char c[] = new char[lunghezzaMinima];
     for(int h=0; h<lunghezzaMinima; h++) c[h] = ' ';
   return String.valueOf(c);
   }



/**
* Prova manuale della finestra dei messaggi.
*/
public static void main(String[] args) {
   Messaggio test = new Messaggio();
   Vector v = new Vector(1,1);
   String [] vettoreStringhe = null;
   String tipoMessaggio = "C";

   Vector messaggio = new Vector();

   String riga1 = "- Base in";
   String riga2 = "- la somma delle percentuali da A01 a A018 deve ess 100";
   String riga3 = "- i seguenti file non esistono : 00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
   String riga4 = "- i seguenti file non esistono : 00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
   String riga5 = "- i seguenti file non esistono : 00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
   String riga6 = "- i seguenti file non esistono : 00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";

   v.addElement(tipoMessaggio);
   v.addElement(riga1);

   test.lanciaMessaggio(null,v);

   System.exit(0);
}

/**
* Ripropone la finestra finche' non viene scelto un bottone.
*/
private int showOptionDialog(Object msg) {
   int confirm = 0;
   for (;;) {
     // Closing the window returns CLOSED_OPTION, and the dialog is shown again, so only a button
     // press ends the loop.
     if ((confirm = JOptionPane.showOptionDialog(componentParent,
                                                  msg,
                                                  titolo,
                                                  option,
                                                  JOptionPane.ERROR_MESSAGE,
                                                  icona,
                                                  bottoni,
                                                  bottoneSelezionato))
          != JOptionPane.CLOSED_OPTION) {break;}
   }
   return confirm;
}


/**
* CONVERTE IL TIPO VECCHIO DATO ( Vector ) AL NUOVO  ( String[] )
* il primo elemento del Vector e' il tipo di messaggio
* perche' questa classse ritorna un ARRAY di STRINGHE
*/
  private String[] vectorToArray(Vector vector) {
     String[] message = null;
     // Sized one less than the Vector because the first element is the type code; the caller
     // guarantees the size is at least 1.
     message = new String[vector.size()-1];
     Enumeration elements = vector.elements();
     tipoMessaggio = (String)elements.nextElement();
     int i=0;
     while (elements.hasMoreElements()) {
        message[i] = (String)elements.nextElement();
        i++;
     }
   return message;
}

}
