/*
 * Checks a conditional rule on a form section: when the condition warning passes, the consequence
 * warning must pass too, or this warning fails and builds an Italian message. The constructor
 * parses one definition string split on "^" into four parts: the fields to register, the condition
 * and the consequence (each built through GericoWarning.getIstanza with the section name), and the
 * error code with its message field groups. verifica then runs the condition, and runs the
 * consequence only if the condition passed. creaMessaggioErrore turns codErrore and the groups in
 * campiMsg into the text.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class WarningCondizionato extends GericoWarning {
  /**
   * The condition and the consequence warnings; verifica reads only their results, so both must be
   * set before it is called.
   */
  protected GericoWarning gw_If, gw_Then;
  /**
   * Alternate error code; verifica uses it in place of codErrore only when it is non-zero and
   * thisCampiMsg is not null.
   */
  private int thisCodErrore;
  /**
   * Alternate message field groups, paired with thisCodErrore and swapped into campiMsg together
   * with it.
   */
  private Vector thisCampiMsg;
/**
 * WarningCondizionato - Constructor
*/
WarningCondizionato() {}
/**
 * WarningCondizionato - Constructor
 * @param aStringa definizione del warning (campi^condizione^conseguenza^errore)
 * @param listaModelli Model's list
 * @param tbl nome del quadro
*/
WarningCondizionato(String aStringa, Hashtable listaModelli, String tbl) throws NonCoerenzaException {
  nomeQuadro = tbl;
  StringTokenizer errori = new StringTokenizer(aStringa,"^");
  StringTokenizer campi = new StringTokenizer(errori.nextToken(),"*");
  // Skips the first token of the field list, so only the field names after it become models.
  campi.nextToken();
  while (campi.hasMoreTokens())
    addModel((GericoModel)listaModelli.get(campi.nextToken()));
  // The second and third "^" tokens are the condition and consequence definitions, read in this
  // order; a definition with fewer than three tokens makes nextToken throw NoSuchElementException
  // outside the try.
  gw_If = GericoWarning.getIstanza(new String[]{errori.nextToken(),nomeQuadro},listaModelli);
  gw_Then = GericoWarning.getIstanza(new String[]{errori.nextToken(),nomeQuadro},listaModelli);
  try {
    // Any exception in the error part is swallowed, so a missing or malformed fourth token leaves
    // codErrore and campiMsg as they were. Example: "X*A*B^c^t^106&A&B" registers A and B, sets
    // codErrore 106 and campiMsg to [["A"],["B"]].
    StringTokenizer leStringhe = new StringTokenizer(errori.nextToken(),"%");
    StringTokenizer verifica = new StringTokenizer(leStringhe.nextToken(),"&");
    // The first "&" token must be an integer; each following token is one message group whose
    // "*"-separated names become one String[].
    codErrore = Integer.parseInt(verifica.nextToken());
    while (verifica.hasMoreTokens()) {
      StringTokenizer stringhe = new StringTokenizer(verifica.nextToken(),"*");
      String[] frase = new String[stringhe.countTokens()];
      for (int i=0,max=frase.length; i<max; i++) frase[i] = stringhe.nextToken();
      campiMsg.addElement(frase);
    }
  } catch (Exception e) {}
}

/**
 * Picks a template by codErrore and fills it from campiMsg, where elementAt(n) is the n-th "&"
 * group and [0] its first name. An unknown code leaves the message empty. Too few groups makes
 * Vector.elementAt throw ArrayIndexOutOfBoundsException.
 */
protected void creaMessaggioErrore(){
  StringBuffer sb = new StringBuffer();
  // Range message: "from" the first name of group 0 "to" the first name of group 1.
  if (codErrore == 105) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- Almeno uno dei campi da ").append(soc1[0]).append(" a ").append(soc2[0]).append(" deve essere presente.");
  } else if (codErrore == 106) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- In presenza del campo ").append(soc1[0]).append(", il campo ").append(soc2[0]).append("  deve essere presente. ");
  } else if (codErrore == 107) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    String[] soc3 = (String[])campiMsg.elementAt(2);
    sb.append("-- In presenza del campo ").append(soc1[0]).append(",  i campi da ").append(soc2[0]).append(" a ").append(soc3[0]).append(" devono essere presenti.");
  }else if (codErrore == 109) {
    // Fixed text; no groups are read, so campiMsg may be empty.
    sb.append("-- Inserire l'anno di iscrizione ad albi professionali o, se non iscritto, l'anno inizio attivita'. ");
    
  }else if (codErrore == 113) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    sb.append("-- In presenza del campo ").append(soc1[0]).append(" il campo Comune deve essere presente.");
  }else if (codErrore == 114) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- In presenza del campo ").append(soc1[0]).append(" i campi ").append(soc2[0]);
    // Lists every name of group 1, joined by ", ". For groups [["A"],["B","C"]] this gives "...
    // del campo A i campi B, C devono essere presenti."
    for (int i=1; i<soc2.length; i++)
      sb.append(", ").append(soc2[i]);
    sb.append(" devono essere presenti.");
  } else if (codErrore == 115) { 
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- In presenza del campo ").append(soc1[0]);
    sb.append(" il suo valore deve essere diverso da quello del campo ").append(soc2[0]).append(".");
  }else if (codErrore == 116) { 
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- In presenza del campo ").append(soc1[0]);
    sb.append(" il suo valore deve essere diverso da quello dei campi ").append(soc2[0]);
    for (int i=1; i<soc2.length; i++)
      sb.append(", ").append(soc2[i]);
    sb.append(".");
  }else if (codErrore == 119) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    // Both groups are listed in full, so the names in each group should stay in the order they are
    // meant to be shown.
    sb.append("-- In presenza di almeno un campo tra ").append(soc1[0]);
    for (int i=1; i<soc1.length; i++)
      sb.append(", ").append(soc1[i]);
    sb.append(" deve essere presente almeno un campo tra ").append(soc2[0]);
    for (int i=1; i<soc2.length; i++)
      sb.append(", ").append(soc2[i]);
    sb.append(".");
  }else if (codErrore == 124) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    String[] soc3 = (String[])campiMsg.elementAt(2);
    sb.append("-- In presenza del campo ").append(soc1[0]).append(" la somma delle percentuali dei campi da ");
    sb.append(soc2[0]).append(" a ").append(soc3[0]).append(" deve essere uguale a 100.");
  }else if (codErrore == 125) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- In assenza del campo ").append(soc1[0]).append(" il campo ").append(soc2[0]).append(" non puo' essere presente.");
  }else if (codErrore == 126) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- Incongruenza tra  il campo ").append(soc1[0]).append(" e la presenza del campo ");
    sb.append(soc2[0]).append(".");
  }else if (codErrore == 127) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    sb.append("-- Incongruenza tra  Codice Fiscale e presenza dei campi ").append(soc1[0]);
    for (int i=1; i<soc1.length; i++)
      sb.append(", ").append(soc1[i]);
    sb.append(".");
  }else if (codErrore == 128) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    sb.append("-- Incongruenza tra Codice Fiscale e presenza del campo ").append(soc1[0]).append(".");
  }else if (codErrore == 129) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    String[] soc3 = (String[])campiMsg.elementAt(2);
    sb.append("-- Incongruenza tra  il campo ").append(soc1[0]).append(" e la presenza dei campi da ");
    sb.append(soc2[0]).append(" a ").append(soc3[0]).append(".");
  }else if (codErrore == 130) {
    sb.append("-- Incongruenza tra il campo Omocodice CAF e presenza di Codice Fiscale CAF.");
  }else if (codErrore ==131) { 
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- In presenza di almeno un campo tra ").append(soc1[0]);
    for (int i=1; i<soc1.length; i++)
      sb.append(", ").append(soc1[i]);
    sb.append(" deve essere presente il campo ").append(soc2[0]).append(".");
  }else if (codErrore ==132) { 
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    String[] soc3 = (String[])campiMsg.elementAt(2);
    String[] soc4 = (String[])campiMsg.elementAt(3);
    // Four groups are read here; the first three shape the range and the fourth is the final
    // alternative.
    sb.append("-- In presenza di almeno un campo da ").append(soc1[0]).append(" a ").append(soc2[0]);
    sb.append(" (Conto Proprio e Conto Terzi) o almeno un campo tra ").append(soc3[0]);
    for (int i=1; i<soc3.length; i++)
      sb.append(", ").append(soc3[i]);
    sb.append(" deve essere presente almeno un campo tra ").append(soc4[0]);
    for (int i=1; i<soc4.length; i++)
      sb.append(", ").append(soc4[i]);
    sb.append(".");
  } else if (codErrore ==133) { 
    String[] soc1 = (String[])campiMsg.elementAt(0);
    sb.append("-- Per il Codice Fiscale inserito il campo ").append(soc1[0]).append(" deve essere presente.");
 } else if (codErrore ==134) { 
    String[] soc1 = (String[])campiMsg.elementAt(0);
    sb.append("-- Per il Codice Fiscale inserito il campo ").append(soc1[0]).append(" deve essere maggiore o uguale a 1900.");
  } else if (codErrore ==135) { 
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- Per il Codice Fiscale inserito il campo ").append(soc1[0]);
    sb.append(" deve essere maggiore di 0 e minore o uguale a ").append(soc2[0]).append(".");
  } else if (codErrore == 138) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    String[] soc3 = (String[])campiMsg.elementAt(2);
    String[] soc4 = (String[])campiMsg.elementAt(3);
    sb.append("-- In presenza del campo ").append(soc1[0]).append(" il campo ").append(soc2[0]);
    sb.append(" deve essere compreso tra ").append(soc3[0]).append(" e ").append(soc4[0]).append(".");
  }else if (codErrore == 141) {
  	String[] soc1 = (String[])campiMsg.elementAt(0);
  	String[] soc2 = (String[])campiMsg.elementAt(1);
    String[] soc3 = (String[])campiMsg.elementAt(2);
    String[] soc4 = (String[])campiMsg.elementAt(3);
    sb.append("-- Se la somma delle percentuali dei campi  ").append(soc1[0]);
    sb.append(" e' diversa da 100, allora deve essere presente almeno un campo da ");
    sb.append(soc2[0]).append(" a ").append(soc3[0]).append(" e ").append(soc4[0]).append(".");
  } else if (codErrore == 142) {
    // Code 142 has two templates chosen by the number of groups: two groups compare against the
    // first field times 100, three use group 2 as the limit. Any other count leaves the message
    // empty.
    if (campiMsg.size() == 2) {
    	String[] soc1 = (String[])campiMsg.elementAt(0);
    	String[] soc2 = (String[])campiMsg.elementAt(1);
    	sb.append("-- In presenza del campo ").append(soc1[0]).append(", il campo ").append(soc2[0]);
    	sb.append(" deve essere presente e il suo valore deve essere minore o uguale al campo ").append(soc1[0]);
    	sb.append(", moltiplicato per 100.");
    }
    if (campiMsg.size() == 3) {
    	String[] soc1 = (String[])campiMsg.elementAt(0);
    	String[] soc2 = (String[])campiMsg.elementAt(1);
    	String[] soc3 = (String[])campiMsg.elementAt(2);
    	sb.append("-- In presenza del campo ").append(soc1[0]).append(" il campo ").append(soc2[0]);
    	sb.append(" deve essere presente e il suo valore deve essere minore o uguale a ").append(soc3[0]).append(".");
    }
  } else if (codErrore ==145) {    
  	String[] soc1 = (String[])campiMsg.elementAt(0);
  	String[] soc2 = (String[])campiMsg.elementAt(1);
    String[] soc3 = (String[])campiMsg.elementAt(2);
    sb.append("-- In presenza di almeno un campo da ").append(soc1[0]).append(" a ").append(soc2[0]);
    sb.append(" deve essere presente il campo ").append(soc3[0]).append(".");
  } else if (codErrore ==146) { 
    String[] soc1 = (String[])campiMsg.elementAt(0);
    sb.append("-- In presenza del Posteggio i campi ").append(soc1[0]);
    for (int i=1; i<soc1.length; i++)
      sb.append(", ").append(soc1[i]);
    sb.append(" devono essere presenti. ");
  } else if (codErrore ==147) {              
    String[] soc1 = (String[])campiMsg.elementAt(0);
    sb.append("-- In presenza dell'Unita' Locale dev'essere presente il campo ").append(soc1[0]).append(".");
  }else if (codErrore ==149) {              
    String[] soc1 = (String[])campiMsg.elementAt(0);
    sb.append("-- In presenza della Struttura Territoriale dev'essere presente il campo ").append(soc1[0]).append(".");
  } else if (codErrore == 152) { 
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- In presenza del campo ").append(soc1[0]);
    sb.append(" deve essere indicato almeno un campo tra ").append(soc2[0]);
    for (int i=1; i<soc2.length; i++)
      sb.append(", ").append(soc2[i]);
    sb.append(" - Numero delle Prestazioni a forfait.");
  } else if (codErrore == 153) {
  	String[] soc1 = (String[])campiMsg.elementAt(0);
    sb.append("-- Incongruenza tra Attivita' di Impresa e presenza del campo ").append(soc1[0]).append(" .");
  } else if (codErrore == 154) {
  	String[] soc1 = (String[])campiMsg.elementAt(0);
  	sb.append("-- Incongruenza tra Attivita' di Lavoro Autonomo e presenza dei campi ").append(soc1[0]);
  	for (int i=1; i<soc1.length; i++)
      sb.append(", ").append(soc1[i]);
    sb.append(".");
  }    
  messaggio = sb.toString();
}
/**
 * Method verifica - Verifica che la coerenza esista
 * @return boolean True se la coerenza esiste e False se la coerenza non esiste
 */
public boolean verifica() {
  // Starts as passed, so a failed condition means the rule does not apply and the warning passes
  // without running the consequence.
  esito = true;
  gw_If.verifica();
  if (gw_If.getEsito()) {
    gw_Then.verifica();
    esito = gw_Then.getEsito();
    // The swap happens on the first failed consequence only, because both alternates are cleared
    // right after. Later failures keep the swapped code and groups.
    if (!esito && thisCampiMsg!=null && thisCodErrore!=0) {
      codErrore = thisCodErrore;
      campiMsg = thisCampiMsg;
      thisCodErrore = 0;
      thisCampiMsg = null;
    }
  }
  // The message is rebuilt on every failure from the current codErrore and campiMsg, after the
  // swap above.
  if (!esito) creaMessaggioErrore();
  return esito;
}
}
