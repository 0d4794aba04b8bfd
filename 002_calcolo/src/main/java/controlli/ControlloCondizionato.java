/*
 * Implements a conditional check: a nested "if" check runs first, and only when it passes does a
 * nested "then" check decide the result, so a failing "if" makes the whole check pass. The
 * constructor parses a '^'-separated definition into the models involved, two nested checks built
 * through GericoControllo.getIstanza, and an error code with message field lists stored in
 * codErrore and campiMsg. When verifica fails it calls creaMessaggioErrore, which turns codErrore
 * and the campiMsg entries into Italian text in messaggio. When both are set, the
 * thisCodErrore/thisCampiMsg pair replaces code and fields for one failure.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ControlloCondizionato extends GericoControllo {
  /**
   * gc_If is the precondition check; gc_Then is evaluated only when gc_If passes.
   */
  protected GericoControllo gc_If;
  protected GericoControllo gc_Then;
  /**
   * One-shot override for codErrore and campiMsg, used by verifica only when the code is non-zero
   * and the vector is non-null, then cleared.
   */
  protected int thisCodErrore;
  protected Vector thisCampiMsg;

  /**
   * Leaves both nested checks null, so gc_If must be assigned before verifica is called on an
   * instance built this way.
   */
  ControlloCondizionato() {
  }

    // definizione: campi '^' controllo if '^' controllo then '^' codice errore e campi del messaggio
    ControlloCondizionato(String definizione, Hashtable listaModel, String nomeQuadro) throws NonCoerenzaException {
      // Stored first because the nested checks below are built with the same quadro name.
      this.nomeQuadro = nomeQuadro;
      // Sections in order: fields, if definition, then definition, error part. StringTokenizer
      // skips empty tokens, so "^^" does not produce an empty section.
      StringTokenizer c = new StringTokenizer(definizione, "^");
      // The first '*' token of the fields section is skipped. Each following token is a key into
      // listaModel whose model is registered with addModel, e.g. "x*A*B" registers the models
      // under A and B.
      StringTokenizer cc = new StringTokenizer(c.nextToken(), "*");
      cc.nextToken();
      while (cc.hasMoreTokens())
          addModel((GericoModel) listaModel.get(cc.nextToken()));

      // The second and third sections are each passed with nomeQuadro to getIstanza. These lines
      // are outside the try, so a NonCoerenzaException, or a NoSuchElementException from a missing
      // section, escapes the constructor.
      gc_If = GericoControllo.getIstanza(new String[] {c.nextToken(), nomeQuadro}, listaModel);
      gc_Then = GericoControllo.getIstanza(new String[] {c.nextToken(), nomeQuadro}, listaModel);
      // The error part is optional: any exception in here, such as no fourth section or a
      // non-numeric code, is swallowed, and codErrore and campiMsg stay as far as they were
      // filled.
      try {
        // Only the text before the first '%' is used. It is split on '&' into the error code
        // followed by one group per message field entry.
        cc = new StringTokenizer(c.nextToken(), "%");
        c = new StringTokenizer(cc.nextToken(), "&");
        codErrore = Integer.parseInt(c.nextToken());
        StringTokenizer tmpC;
        while (c.hasMoreTokens()) {
          // Each group is split on '*' into a String[], e.g. "106&F1&F2*F3" gives codErrore 106
          // and campiMsg entries {F1} and {F2, F3}.
          tmpC = new StringTokenizer(c.nextToken(), "*");
          String[] campi = new String[tmpC.countTokens()];
          int i;
          for (i = 0, i = 0; i < campi.length; 
              i++) {
            campi[i] = tmpC.nextToken();
          }
          campiMsg.addElement(campi);
        }
      } catch (Exception e) {
      }
    }

  /**
   * Builds messaggio by wrapping the field names from campiMsg in fixed Italian text chosen by
   * codErrore. Entry k is a String[]: most branches use only element 0, while list branches append
   * every element joined with ", ". Each branch reads a fixed number of entries, and elementAt
   * throws if fewer were parsed. A code with no branch leaves messaggio empty.
   */
  protected void creaMessaggioErrore() {
    StringBuffer bM = new StringBuffer();
    String[] c1, c2, c3, c4;

    if (codErrore == 105) {
      c1 = (String[]) campiMsg.elementAt(0);
      c2 = (String[]) campiMsg.elementAt(1);
      // Entries 0 and 1 are the first and last field of a range, e.g. {A},{D} gives "da A a D".
      bM.append("-- Almeno uno dei campi da ").append(c1[0]).append(" a ").append(c2[0]).append(" deve essere presente.");
    }
    else if (codErrore == 106) {
      c1 = (String[]) campiMsg.elementAt(0);
      c2 = (String[]) campiMsg.elementAt(1);
      bM.append("-- In presenza del campo ").append(c1[0]).append(", il campo ");
      bM.append(c2[0]).append("  deve essere presente. ");
    }
    else if (codErrore == 107) {
      c1 = (String[]) campiMsg.elementAt(0);
      c2 = (String[]) campiMsg.elementAt(1);
      c3 = (String[]) campiMsg.elementAt(2);
      bM.append("-- In presenza del campo ").append(c1[0]).append(",  almeno uno dei campi da ");
      bM.append(c2[0]).append(" a ").append(c3[0]).append(" deve essere presente.");
    }
    else if (codErrore == 109) {
      // Codes 109 and 130 use fixed text and read no entries.
      bM.append("-- Inserire l'anno di iscrizione ad albi professionali o, se non iscritto, l'anno inizio attivita'. ");
    }
    else if (codErrore == 113) {
      c1 = (String[]) campiMsg.elementAt(0);
      bM.append("-- In presenza del campo ").append(c1[0]);
      bM.append(" il campo Comune deve essere presente.");
   }
   else if (codErrore == 114) {
     c1 = (String[]) campiMsg.elementAt(0);
     c2 = (String[]) campiMsg.elementAt(1);
     bM.append("-- In presenza del campo ").append(c1[0]).append(" almeno uno dei campi ").append(c2[0]);
     // The first name of entry 1 is appended directly and each further one after ", ", so {X,Y,Z}
     // gives "X, Y, Z".
     for(int i=1; i<c2.length; i++)
     bM.append(", ").append(c2[i]);
     bM.append(" deve essere presente.");
   }
    else if (codErrore == 115) {
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        bM.append("-- In presenza del campo ").append(c1[0]);
        bM.append(" il suo valore deve essere diverso da quello del campo ").append(c2[0]).append(".");
    }
    else if (codErrore == 116) {
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        bM.append("-- In presenza del campo ").append(c1[0]);
	bM.append(" il suo valore deve essere diverso da quello dei campi ").append(c2[0]);
	for(int i=1; i<c2.length; i++)
            bM.append(", ").append(c2[i]);
	bM.append(".");
    }
    else if (codErrore == 119) {
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        // Both the condition side (entry 0) and the required side (entry 1) are full name lists
        // here.
        bM.append("-- In presenza di almeno un campo tra ").append(c1[0]);
	for(int i=1; i<c1.length; i++)
            bM.append(", ").append(c1[i]);
        bM.append(" deve essere presente almeno un campo tra ").append(c2[0]);
	for(int i=1; i<c2.length; i++)
            bM.append(", ").append(c2[i]);
	bM.append(".");
    }
    else if (codErrore == 124) {
      c1 = (String[]) campiMsg.elementAt(0);
      c2 = (String[]) campiMsg.elementAt(1);
      c3 = (String[]) campiMsg.elementAt(2);
      // Same range pattern as 107, but it asks that the percentages over the range sum to 100.
      bM.append("-- In presenza del campo ").append(c1[0]).append(" la somma delle percentuali dei campi da ");
      bM.append(c2[0]).append(" a ").append(c3[0]).append(" deve essere uguale a 100.");
    }
    else if (codErrore == 125) {
      c1 = (String[]) campiMsg.elementAt(0);
      c2 = (String[]) campiMsg.elementAt(1);
      bM.append("-- In assenza del campo ").append(c1[0]).append(" il campo ").append(c2[0]);
      bM.append(" non puo' essere presente.");
    }
    else if (codErrore == 126) {
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        bM.append("-- Incongruenza tra  il campo ").append(c1[0]).append(" e la presenza del campo ");
        bM.append(c2[0]).append(".");
    }
    else if (codErrore == 127) {
        c1 = (String[]) campiMsg.elementAt(0);
        bM.append("-- Incongruenza tra  Codice Fiscale e presenza dei campi ").append(c1[0]);
	for(int i=1; i<c1.length; i++)
            bM.append(", ").append(c1[i]);
	bM.append(".");
    }
    else if (codErrore == 128) {
        c1 = (String[]) campiMsg.elementAt(0);
        bM.append("-- Incongruenza tra Codice Fiscale e presenza del campo ").append(c1[0]).append(".");
    }
    else if (codErrore == 129) {
       c1 = (String[]) campiMsg.elementAt(0);
       c2 = (String[]) campiMsg.elementAt(1);
       c3 = (String[]) campiMsg.elementAt(2);
       bM.append("-- Incongruenza tra  il campo ").append(c1[0]).append(" e la presenza dei campi da ");
       bM.append(c2[0]).append(" a ").append(c3[0]).append(".");
    }
    else if (codErrore == 130) {
        bM.append("-- Incongruenza tra il campo Omocodice CAF e presenza di Codice Fiscale CAF.");
    }
    else if (codErrore == 131) {
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        bM.append("-- In presenza di almeno un campo tra ").append(c1[0]);
	for(int i=1; i<c1.length; i++)
            bM.append(", ").append(c1[i]);
	bM.append(" deve essere presente il campo ").append(c2[0]).append(".");
    }
    else if (codErrore == 132) {
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        c3 = (String[]) campiMsg.elementAt(2);
        c4 = (String[]) campiMsg.elementAt(3);
	// Four entries: a range bounded by entries 0 and 1, then two name lists in entries 2 and 3.
	bM.append("-- In presenza di almeno un campo da ").append(c1[0]).append(" a ").append(c2[0]);
	bM.append(" (Conto Proprio e Conto Terzi) o almeno un campo tra ").append(c3[0]);
	for(int i=1; i<c3.length; i++)
            bM.append(", ").append(c3[i]);
	bM.append(" deve essere presente almeno un campo tra ").append(c4[0]);
	for(int i=1; i<c4.length; i++)
            bM.append(", ").append(c4[i]);
	bM.append(".");
    }
    else if (codErrore == 133){
        c1 = (String[]) campiMsg.elementAt(0);
	bM.append("-- Per il Codice Fiscale inserito il campo ").append(c1[0]).append(" deve essere presente.");
    }
    
    else if (codErrore == 134){
        c1 = (String[]) campiMsg.elementAt(0);
	bM.append("-- Per il Codice Fiscale inserito il campo ").append(c1[0]).append(" deve essere maggiore o uguale a 1900.");
    }
    
    else if (codErrore == 135){
        c1 = (String[]) campiMsg.elementAt(0);
	c2 = (String[]) campiMsg.elementAt(1);
        bM.append("-- Per il Codice Fiscale inserito il campo ").append(c1[0]);
	bM.append(" deve essere maggiore di 0 e minore o uguale a ").append(c2[0]).append(".");
    }
    
    else if (codErrore == 138){
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
	c3 = (String[]) campiMsg.elementAt(2);
	c4 = (String[]) campiMsg.elementAt(3);
	bM.append("-- In presenza del campo ").append(c1[0]).append(" il campo ").append(c2[0]);
	bM.append(" deve essere compreso tra ").append(c3[0]).append(" e ").append(c4[0]).append(".");
    }
    
    else if (codErrore == 141){
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
	c3 = (String[]) campiMsg.elementAt(2);
	c4 = (String[]) campiMsg.elementAt(3);
	bM.append("-- Se la somma delle percentuali dei campi  ").append(c1[0]);
	bM.append(" e' diversa da 100, allora ");
	// Entries 1 and 2 bound a range, and entry 3 is one extra field after it.
	bM.append("deve essere presente almeno un campo da ").append(c2[0]).append(" a ").append(c3[0]);
        bM.append(" e ").append(c4[0]).append(".");
    }

     else if (codErrore == 142){
         // The wording depends on how many entries were parsed. Two entries compare with the first
         // field times 100, and three compare with the bound in entry 2. Any other count leaves
         // messaggio empty.
         if (campiMsg.size() == 2) {
              c1 = (String[]) campiMsg.elementAt(0);
              c2 = (String[]) campiMsg.elementAt(1);
              bM.append("-- In presenza del campo ").append(c1[0]);
              bM.append(", il campo ").append(c2[0]);
              bM.append(" deve essere presente e il suo valore deve essere minore o uguale al campo ").append(c1[0]);
              bM.append(", moltiplicato per 100.");
         }
         if (campiMsg.size() == 3) {
              c1 = (String[]) campiMsg.elementAt(0);
              c2 = (String[]) campiMsg.elementAt(1);
              c3 = (String[]) campiMsg.elementAt(2);
              bM.append("-- In presenza del campo ").append(c1[0]);
              bM.append(" il campo ").append(c2[0]);
              bM.append(" deve essere presente e il suo valore deve essere minore o uguale a ").append(c3[0]).append(".");
         }
    }
    else if (codErrore == 145){
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        c3 = (String[]) campiMsg.elementAt(2);
        bM.append("-- In presenza di almeno un campo da ").append(c1[0]).append(" a ").append(c2[0]);
        bM.append(" deve essere presente il campo ").append(c3[0]).append(".");
    }
     else if (codErrore == 146){
        c1 = (String[]) campiMsg.elementAt(0);
        bM.append("-- In presenza del Posteggio i campi ").append(c1[0]);
        for(int i=1; i<c1.length; i++)
            bM.append(", ").append(c1[i]);
        bM.append(" devono essere presenti. ");
    }

    else if (codErrore == 147){
        c1 = (String[]) campiMsg.elementAt(0);
        bM.append("-- In presenza dell'Unita' Locale dev'essere presente il campo ").append(c1[0]).append(".");
    }
    
    else if (codErrore == 149){
        c1 = (String[]) campiMsg.elementAt(0);
        bM.append("-- In presenza della Struttura Territoriale dev'essere presente il campo ").append(c1[0]).append(".");
    }

    else if (codErrore == 152){
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        bM.append("-- In presenza del campo ").append(c1[0]);
        bM.append(" deve essere indicato almeno un campo tra ").append(c2[0]);
        for(int i=1; i<c2.length; i++)
            bM.append(", ").append(c2[i]);
        bM.append(" - Numero delle Prestazioni a forfait.");
    }

    else if (codErrore == 153){
        c1 = (String[]) campiMsg.elementAt(0);
        bM.append("-- Incongruenza tra Attivita' di Impresa e presenza del campo ").append(c1[0]).append(" .");
    }

    else if (codErrore == 154){
        c1 = (String[]) campiMsg.elementAt(0);
        bM.append("-- Incongruenza tra Attivita' di Lavoro Autonomo e presenza dei campi ").append(c1[0]);
        for(int i=1; i<c1.length; i++)
            bM.append(", ").append(c1[i]);
        bM.append(".");
    }

     else if (codErrore == 158){
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        c3 = (String[]) campiMsg.elementAt(2);
        bM.append("-- Se la somma delle percentuali dei campi ").append(c1[0]);
        bM.append(" e' diversa da 100, allora ");
        bM.append("deve essere presente almeno un campo da ").append(c2[0]).append(" a ").append(c3[0]).append(".");

    }
    else if (codErrore == 162){
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        c3 = (String[]) campiMsg.elementAt(2);
        // Entry 2 names the source field, entry 1 the percentage and entry 0 the target, e.g.
        // {N},{10},{R} asks for 10% of R above 12.911 euro and for the remainder in N.
        bM.append("-- In presenza del campo ").append(c3[0]).append(" calcolare il ").append(c2[0]).append("% del valore del campo ").append(c3[0]).append(" eccedente i 12.911 euro.");
        bM.append("Riportare sul campo ").append(c1[0]).append(" il valore del campo ").append(c3[0]).append(" al netto del valore sopra calcolato.");
    }
              
    else if (codErrore == 164){
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        bM.append("-- Se il campo ").append(c2[0]).append(" e' minore o uguale a 12911 euro il campo ").append(c1[0]).append(" deve essere uguale al campo ").append(c2[0]);
    }
    else if (codErrore == 166) {
        int i=0;
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        bM.append("-- Se il campo ").append(c1[0]).append(" e' uguale ad uno dei seguenti valori: ");
        // Element 0 of entry 0 is the field and the rest are values. The loop stops one short, so
        // the last value gets no trailing comma: {F,1,2,3} appends "1, 2, 3 ".
        for(i=1; i<c1.length-1;i++){
            bM.append(c1[i]).append(", ");
        }
        bM.append(c1[i]).append(" ");  
        bM.append("allora il campo ").append(c2[0]).append(" deve essere valorizzato.");
       
   }
    else if (codErrore == 173) {
        c1 = (String[]) campiMsg.elementAt(0);
        c2 = (String[]) campiMsg.elementAt(1);
        bM.append("-- In presenza del campo ").append(c1[0]);
        bM.append(" il suo valore deve essere maggiore di quello del campo ").append(c2[0]).append(".");
    }
    else if (codErrore == 200) {
      c1 = (String[]) campiMsg.elementAt(0);
      c2 = (String[]) campiMsg.elementAt(1);
      c3 = (String[]) campiMsg.elementAt(2);
      c4 = (String[]) campiMsg.elementAt(3);
      bM.append("-- In presenza di almeno un campo da ").append(c1[0]).append(" a ").append(c2[0]);
      bM.append(",  i campi da ");
      bM.append(c3[0]).append(" a ").append(c4[0]).append(" devono essere presenti.");
    }
    else if (codErrore == 201) {
      c1 = (String[]) campiMsg.elementAt(0);
      c2 = (String[]) campiMsg.elementAt(1);
      c3 = (String[]) campiMsg.elementAt(2);
      bM.append("-- In presenza di almeno un campo da ").append(c1[0]).append(" a ").append(c2[0]);
      bM.append(" devono essere presenti i campi ").append(c3[0]);

          // Entry 2 lists the required fields, joined with ", ".
          for(int xx=1; xx<c3.length; xx++)
          bM.append(", ").append(c3[xx]);
          bM.append(".");

    }
    else if (codErrore == 202) {
      c1 = (String[]) campiMsg.elementAt(0);
      c2 = (String[]) campiMsg.elementAt(1);
      c3 = (String[]) campiMsg.elementAt(2);
      bM.append("-- In presenza di almeno un campo tra ").append(c1[0]);
      for(int xx=1; xx<c1.length; xx++)
          bM.append(", ").append(c1[xx]);
      bM.append(" devono essere presenti i campi da ").append(c2[0]).append(" a ").append(c3[0]);
    }
    else if (codErrore == 203) {
      c1 = (String[]) campiMsg.elementAt(0);
      c2 = (String[]) campiMsg.elementAt(1);
      bM.append("-- In presenza di almeno un campo tra ").append(c1[0]);

          for(int xx=1; xx<c1.length; xx++)
          bM.append(", ").append(c1[xx]);
          bM.append(" devono essere presenti i campi ").append(c2[0]);

          for(int xx=1; xx<c2.length; xx++)
          bM.append(", ").append(c2[xx]);
          bM.append(".");

    }
    else if (codErrore == 320){
        c1 = (String[]) campiMsg.elementAt(0);
        // Element 0 of entry 0 becomes the whole message verbatim, without the "-- " prefix.
        bM.append(c1[0]);
    }
   
    // Assigned even when empty, which overwrites any earlier message.
    messaggio = bM.toString();
  }

  /**
   * Returns true when gc_If fails, because the condition does not apply; otherwise it returns
   * gc_Then's result. The message is built only on failure, after any override of code and fields
   * has been applied.
   */
  public boolean verifica() {
    esito = true;
    // The nested results are read back through getEsito after each verifica call, not taken from
    // its return value.
    gc_If.verifica();
    if (gc_If.getEsito()) {
      gc_Then.verifica();
      esito = gc_Then.getEsito();
      if (!esito)
          if ((thisCampiMsg != null) && (thisCodErrore != 0)) {
              codErrore = thisCodErrore;
              campiMsg = thisCampiMsg;
              thisCodErrore = 0;
              thisCampiMsg = null;
          }
    }
    if (!esito)
        creaMessaggioErrore();
    return esito;
  }
}
