/*
 * Computes a percentage from a section's numeric fields and flags it when it is outside 0 to 20,
 * is 0, or cannot be computed. The constructor parses "fields%error" into models and message
 * groups, as the other warnings do. verifica sets the code on each call and calls
 * creaMessaggioErrore on failure.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class WarningIVA extends GericoWarning {
/**
 * Constructor WarningIVA
 * @param aStringa definizione del warning (campi%errore)
 * @param listaModelli Model's list
 * @param tbl nome del quadro
 */
WarningIVA(String aStringa, Hashtable listaModelli, String tbl) {
  nomeQuadro = tbl;
  StringTokenizer errori = new StringTokenizer(aStringa,"%");
  StringTokenizer campi = new StringTokenizer(errori.nextToken(),"*");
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
  if (codErrore == 509){
    String[] soc1 = (String[])campiMsg.elementAt(0);
    String[] soc2 = (String[])campiMsg.elementAt(1);
    sb.append("-- I campi da ").append(soc1[0]).append(" a ").append(soc2[0]);
    sb.append(" non sono corretti. L'aliquota IVA applicata sara' del 20%.");
  } else if (codErrore == 510) {
    sb.append("L'aliquota IVA applicata sara' pari a 0.");
  }
  messaggio = sb.toString();
}
/**
 * Method verifica
 * Verifica che l'aliquota IVA calcolata sia compresa tra 0 e 20
 * @return boolean True se la coerenza esiste e False se la coerenza non esiste
 */
public boolean verifica() {
  esito = true;
  double percentuale = 0.00;
  // Reset on every call so that a 510 from an earlier call does not carry over; 510 replaces it
  // only for a zero result.
  codErrore = 509;
  GericoModel mod = (GericoModel)listaModel.elementAt(0);
  // The formula depends on the model count: six models use (m3+m4-m5)/(m1+m2)*100 and five use
  // (m3-m4)/(m1+m2)*100. Any other count, or a first model whose value is not "0", passes
  // unchecked.
  if (listaModel.size()==6) {
    if (mod.getValue().equals("0")) {
      // Example with six models: m1=100, m2=0, m3=30, m4=0, m5=10 gives 20, which passes because
      // only values above 20 fail.
      percentuale = (((((NumericModel)listaModel.elementAt(3)).getNumericValue()+
                               ((NumericModel)listaModel.elementAt(4)).getNumericValue()-
                               ((NumericModel)listaModel.elementAt(5)).getNumericValue())/ 
                              (((NumericModel)listaModel.elementAt(1)).getNumericValue()+
                               ((NumericModel)listaModel.elementAt(2)).getNumericValue()))*100.00);
       // A zero denominator gives Infinity or NaN, which fails with code 509 and not 510.
       if (percentuale>20.00 || percentuale<0.00 || Double.isNaN(percentuale) || Double.isInfinite(percentuale)) {  
         esito = false; 
      } else if (percentuale == 0.00){
        // Exactly 0 is a separate failure with its own message.
        codErrore = 510;
        esito = false;
      }   
    }
  }else if(listaModel.size()==5){
    if (mod.getValue().equals("0")) {
  	  // Same rule as the six-model case, without a third addend.
  	  percentuale = (((((NumericModel)listaModel.elementAt(3)).getNumericValue()-
                               ((NumericModel)listaModel.elementAt(4)).getNumericValue())/ 
                              (((NumericModel)listaModel.elementAt(1)).getNumericValue()+
                               ((NumericModel)listaModel.elementAt(2)).getNumericValue()))*100.00);
      if (percentuale>20.00 || percentuale<0.00 || Double.isNaN(percentuale) || Double.isInfinite(percentuale)) {  
        esito = false; 
      } else if (percentuale == 0.00) {
        codErrore = 510;
        esito = false;
      }
    }
  } 
  // The message is built only on failure, from the code set above.
  if (!esito) creaMessaggioErrore();
  return esito;
}
}
