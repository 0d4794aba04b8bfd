/*
 * Builds the inputs for another questionnaire from a Posizione. getAD first sums two columns over
 * every multi-quadro and then appends fourteen single answers in a fixed order. getRegressione
 * derives six values, appending each one to a list and registering the value under a model name.
 * Errors in either method are logged and end the list early.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD42U extends Calcolo {

  public CalcoloSD42U(Posizione posizione) {
    super(posizione);
  }

  /**
   * Unlike the other variant, this one declares no checked exception; everything thrown inside is
   * caught and logged.
   */
  public Vector getAD() {
    Vector av = new Vector();
    try {
      double d = 0.0D;
      // somma delle colonne 2 e 3 di tutti i quadri multipli
      double numAddettiSicurezza = 0.0D,
             numAddettiSalute = 0.0D;
      int k = posizione.getNumeroQuadriMultipli();
      // Reads elements 2 and 3 of the Vector returned by getQuadroMultiplo(i, 0), each cast to
      // String and parsed with Double.valueOf. A non-numeric string throws NumberFormatException
      // and a non-String throws ClassCastException. The sums are appended only after the loop, so
      // such a failure leaves the list empty.
      for ( int i = 0; i < k; i++ ){
    	  numAddettiSicurezza += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
    	  numAddettiSalute += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
      }
      av.addElement(new Double(numAddettiSicurezza));
      av.addElement(new Double(numAddettiSalute));
      
      // The remaining fourteen elements are single answers, and their positions are fixed by this
      // order.
      av.addElement(new Double(getDoubleValue("C00701")));
      av.addElement(new Double(getDoubleValue("C02001")));
      av.addElement(new Double(getDoubleValue("C02801")));
      av.addElement(new Double(getDoubleValue("D00201")));
      av.addElement(new Double(getDoubleValue("D00901")));
      av.addElement(new Double(getDoubleValue("D01701")));
      av.addElement(new Double(getDoubleValue("D02601")));
      av.addElement(new Double(getDoubleValue("D02801")));
      av.addElement(new Double(getDoubleValue("D03202")));
      av.addElement(new Double(getDoubleValue("D03301")));
      av.addElement(new Double(getDoubleValue("D06001")));
      av.addElement(new Double(getDoubleValue("E02001")));
    }
    catch (Exception exception) {
      MetodiUtili.logEccezioni(exception);
    }
    return av;
  }
  
  public String[] getDescrizioniGruppiOmogenei(){
	String descGruppo[] = {
	    "Imprese di produzione operanti prevalentemente in conto proprio  ",
		"Imprese di manutenzione/riparazione",
		"Imprese di produzione operanti prevalentemente in conto terzi"
	};
	
	return descGruppo;	
  }
  
  /**
   * Metodo che memorizza in ingresso all'analisi di regressione dati provenienti dal questionario
   * 
   * 1- Costo di produzione
   * 2- Costi di acquisto servizi più prestazioni varie 
   * 3- Retribuzione lavoratori dipendenti più collaboratori ed interinali
   * 4- Beni strumentali (sqrt(BS))
   * 5- Soci svolgenti prestazioni in azienda più collaboratori a progetto più familiari collaboratori
   * 6- Spese totali per il lavoro (comprese somministrazioni) più spese per l'acquisto di sevizi
   * 
   */
  public Vector getRegressione(){
	  // Appends six values and registers six model entries, one per value. For Beni, the list
	  // holds the square root of F01101 while the model gets the raw F01101.
	  Vector vector = new Vector();
	  try{
		  double cProduzione = 0.0D,
		  		 spseTotLavComSomm = 0.0D,
		  		 rabacBenStrum = 0.0D,
		  		 spseLavDip = 0.0D,
		  		 sociFam = 0.0D,
		  		 spseCav = 0.0D,
		  		 beni = 0.0D;

		  // in analisi si regressione l'insieme delle domande viene trsferita in model (classe di memoizzazione)
		  cProduzione = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"), 0D);
		  vector.addElement(new Double(cProduzione));
		  setValueInGericoModel("CV", cProduzione);
		  addRegr(getModel("CV"));	

		  spseTotLavComSomm = getDoubleValue("F01301");
		  vector.addElement(new Double(spseTotLavComSomm));
		  setValueInGericoModel("SpesAcquServ", spseTotLavComSomm);
		  addRegr(getModel("SpesAcquServ"));
		  
		  // Same formula as the earlier lines, with no floor, so the result can be negative.
		  spseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		  vector.addElement(new Double(spseLavDip));
		  setValueInGericoModel("SpeseLavDip", spseLavDip);
		  addRegr(getModel("SpeseLavDip"));
		  
		  beni = getDoubleValue("F01101");
		  if (beni > 0) 
			  rabacBenStrum = Math.sqrt(beni);
		  else 
			  rabacBenStrum = 0;
		  vector.addElement(new Double(rabacBenStrum));
		  setValueInGericoModel("Beni", beni);
		  addRegr(getModel("Beni"));
		  
		  sociFam = getDoubleValue("A01601");
		  // A zero A01601 adds nothing. Otherwise it contributes one less than its value: A01201 =
		  // 2, A01401 = 1 and A01601 = 3 give 5, kept as a double here.
		  if(sociFam == 0.0)
			  sociFam = getDoubleValue("A01201") + getDoubleValue("A01401");
		  else 
			  sociFam = getDoubleValue("A01201") + (getDoubleValue("A01401") + (sociFam - 1.0D));
		  vector.addElement(new Double(sociFam));
		  setValueInGericoModel("SociPrevAssoPrevCollFami", sociFam);
		  addRegr(getModel("SociPrevAssoPrevCollFami"));
		  
		  // Recomputes spseLavDip and adds F01301 to it; for example, 50 + 30 = 80.
		  spseCav = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201") + getDoubleValue("F01301");
		  vector.addElement(new Double(spseCav));
		  setValueInGericoModel("SpsLavDipSpsAcqServ",spseCav);
		  addRegr(getModel("SpsLavDipSpsAcqServ"));
		  
	  }
	  catch (Exception exception) {
		  MetodiUtili.logEccezioni(exception);
	  }
	  
	  return vector;
  }

}
