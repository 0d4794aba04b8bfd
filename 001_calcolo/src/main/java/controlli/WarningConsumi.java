package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Warns when a value has dropped by more than 30% compared with the previous one.
 */
public class WarningConsumi extends GericoWarning {
/**
 * Constructor WarningConsumi
 * @param aStringa definizione del warning (campi%errore)
 * @param listaModelli Model's list
 * @param tbl nome del quadro
 */
WarningConsumi(String aStringa, Hashtable listaModelli, String tbl) {
  nomeQuadro = tbl;
  StringTokenizer errori = new StringTokenizer(aStringa,"%");
  StringTokenizer campi = new StringTokenizer(errori.nextToken(),"*");
  // The first "*" token is skipped; the remaining tokens are model keys, in order current value,
  // then previous value.
  campi.nextToken();
  while (campi.hasMoreTokens())
    addModel((GericoModel)listaModelli.get(campi.nextToken()));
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
  if (codErrore == 519){
    String[] soc = (String[])campiMsg.elementAt(0);
    sb.append("-- Il valore del campo ").append(soc[0]).append(" \u00e8 inferiore a quello del campo ").append(soc[1]).append(" per una quota superiore al 30%.");
  }
  messaggio = sb.toString();
}
/**
 * Method verifica
 * Verifica che il calo rispetto al valore precedente non superi il 30%
 * @return boolean True se la coerenza esiste e False se la coerenza non esiste
 */
public boolean verifica() {
  esito = true;
  // Both models must be NumericModel, and listaModel must hold at least two of them.
  double anno = ((NumericModel)listaModel.elementAt(0)).getNumericValue();
  double prec = ((NumericModel)listaModel.elementAt(1)).getNumericValue();
  // With no previous value there is nothing to compare against, so the check passes and no
  // division by zero can occur.
  if (prec==0) return esito;     
  // Relative drop in percent: anno=60 and prec=100 give 40, which fails, while 75 against 100
  // gives 25, which passes. An increase gives a negative value and always passes.
  if (((prec-anno)/prec*100) > 30.0) {  
  	esito = false; 
  	creaMessaggioErrore();
  }
  return esito;
}
}
