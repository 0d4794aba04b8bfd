/*
 * Checks that at least one of a section's registered fields holds a non-default value, and builds
 * a message from an error code otherwise. The constructor parses "fields%error": names after the
 * first "*" token become models, and the error part supplies the code and the "&"-separated
 * message groups. verifica scans the models and calls creaMessaggioErrore on failure.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class WarningEsistenza extends GericoWarning {
/**
 * Constructor WarningEsistenza
 * @param aStringa definizione del warning (campi%errore)
 * @param listaModelli Model's list
 * @param tbl nome del quadro
 */
WarningEsistenza(String aStringa, Hashtable listaModelli, String tbl) {
  nomeQuadro = tbl;
  StringTokenizer errori = new StringTokenizer(aStringa,"%");
  StringTokenizer campi = new StringTokenizer(errori.nextToken(),"*");
  // The first field token is skipped; only later names are looked up and registered.
  campi.nextToken();
  while (campi.hasMoreTokens())
    addModel((GericoModel)listaModelli.get(campi.nextToken()));
  // Exceptions in the error part are swallowed, leaving codErrore and campiMsg at their prior
  // values.
  try {
    StringTokenizer verifica = new StringTokenizer(errori.nextToken(),"&");
    codErrore = Integer.parseInt(verifica.nextToken());
    while (verifica.hasMoreTokens()) {
      StringTokenizer stringhe = new StringTokenizer(verifica.nextToken(),"*");
      String[] frase = new String[stringhe.countTokens()];
      for (int i=0,max=frase.length; i<max; i++) frase[i] = stringhe.nextToken();
      campiMsg.addElement(frase);
    }
  } catch (Exception e) {}
}

protected void creaMessaggioErrore(){
  StringBuffer sb = new StringBuffer();
  
  // An unknown code yields an empty message; codes 110, 111 and 126 read no groups.
  if (codErrore == 104) {
    String[] soc = (String[])campiMsg.elementAt(0);
    sb.append("-- Il campo ").append(soc[0]).append(" deve essere presente.");
  } else if (codErrore == 105) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- Almeno uno dei campi da ").append(soc1[0]).append(" a ").append(soc2[0]).append(" deve essere presente.");
  } else if (codErrore == 110) {
    sb.append("-- Il campo Provincia deve essere valorizzato correttamente.");
  } else if (codErrore == 111) {
    sb.append("-- Il campo Comune deve essere valorizzato correttamente (il comune errato viene rimosso).");
  } else if (codErrore == 112) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    // Joins every name of group 0 with ", ", for example "Almeno uno dei campi A, B deve essere
    // presente."
    sb.append("-- Almeno uno dei campi ").append(soc1[0]);
    for (int i=1; i<soc1.length; i++)
      sb.append(", ").append(soc1[i]);
    sb.append(" deve essere presente.");
  } else if (codErrore == 126) {
    sb.append("-- Nessun campo del quadro 'Luoghi destinati all'Attivita' di Vendita' e' stato riempito.");
  } else if (codErrore == 151) {
    String[] soc1 = (String[])campiMsg.elementAt(0);
    sb.append("-- Il campo ").append(soc1[0]).append(" deve essere valorizzato correttamente (il comune errato viene rimosso).");
  }
  messaggio = sb.toString();
}
/**
 * Method verifica
 * Verifica che almeno un campo sia valorizzato
 * @return boolean True se almeno un campo e' valorizzato, False altrimenti
 */
public boolean verifica() {
  // Starts as failed, so an empty model list fails the check and builds the message.
  esito = false;
  int size = listaModel.size();
  for (int i=0;i<size;i++) {
    // Stops at the first model that is not at its default value; later models are not examined.
    esito = !((GericoModel)listaModel.elementAt(i)).isDefaultValue();
    if (esito) break;
  }
  if (!esito) creaMessaggioErrore();
  return esito;
}
}
