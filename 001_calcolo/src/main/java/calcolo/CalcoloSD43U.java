/*
 * Prepares the inputs for a third questionnaire from a Posizione. getAD appends a six-answer A
 * sum, two column totals over all multi-quadri, and then single, summed or flag-derived answers in
 * a fixed order. getRegressione appends six values and registers five of them in a model by name.
 * Both methods log any exception and return the elements gathered so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD43U extends Calcolo {

  public CalcoloSD43U(Posizione posizione) {
    super(posizione);
  }

  public Vector getAD() {
    Vector av = new Vector();
    try {
      double d = 0.0D;
      // Six A answers are summed into the first element. Because it is appended before the loop, a
      // parsing failure there still leaves one element in the list.
      d = getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901");
      av.addElement(new Double(d));

      // somma delle colonne 2 e 3 di tutti i quadri multipli
      double numAddettiSicurezza = 0.0D,
             numAddettiSalute = 0.0D;
      int k = posizione.getNumeroQuadriMultipli();
      // As in the SD42U class, elements 2 and 3 of each multi-quadro Vector are parsed from
      // String. Bad text or a non-String ends the list after the first element.
      for ( int i = 0; i < k; i++ ){
    	  numAddettiSicurezza += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
    	  numAddettiSalute += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
      }
      av.addElement(new Double(numAddettiSicurezza));
      av.addElement(new Double(numAddettiSalute));
      
      av.addElement(new Double(getDoubleValue("C00601")));
      av.addElement(new Double(getDoubleValue("C00701")));
      d = getDoubleValue("C01101") + getDoubleValue("C01201") + getDoubleValue("C01301");
      av.addElement(new Double(d));
      d = getDoubleValue("C01401") + getDoubleValue("C01501");
      av.addElement(new Double(d));
      av.addElement(new Double(getDoubleValue("C02001")));
      av.addElement(new Double(getDoubleValue("C02501")));
      av.addElement(new Double(getDoubleValue("C03001")));
      av.addElement(new Double(getDoubleValue("D01201")));
      av.addElement(new Double(getDoubleValue("D02401")));
      av.addElement(new Double(getDoubleValue("D02501")));
      d = 0.0D;
      // Yields a 0/1 flag that is 1 only when either answer equals exactly 1. For example, 0 and 1
      // give 1, while 2 and 0 give 0.
      if((getDoubleValue("D03501") == 1.0D) || (getDoubleValue("D03601") == 1.0D))
        d = 1.0D;
      av.addElement(new Double(d));
      av.addElement(new Double(getDoubleValue("D04401")));
      // Six D answers from two separate ranges share one slot.
      d = getDoubleValue("D04501") + getDoubleValue("D04601") + getDoubleValue("D04701") + getDoubleValue("D04801") + getDoubleValue("D06701") + getDoubleValue("D06801");
      av.addElement(new Double(d));
      av.addElement(new Double(getDoubleValue("D05701")));
      av.addElement(new Double(getDoubleValue("D05801")));
      av.addElement(new Double(getDoubleValue("D06301")));
      av.addElement(new Double(getDoubleValue("D06401")));
      av.addElement(new Double(getDoubleValue("D06501")));
      av.addElement(new Double(getDoubleValue("E00701")));
    }
    catch (Exception exception) {
      MetodiUtili.logEccezioni(exception);
    }
    return av;
  }
  
  public String[] getDescrizioniGruppiOmogenei(){
	String descGruppo[] = {
	   "Imprese operanti in conto terzi",
	   "Imprese di piu' grandi dimensioni operanti in conto proprio",
	   "Imprese in conto proprio specializzate nel comparto delle protesi ortopediche e ausili",
	   "Imprese operanti in conto proprio"
	};
	
	return descGruppo;	
  }
  
  public Vector getRegressione() {
	  
	  // Appends six values but registers only five model entries, because the square root of
	  // F01101 is not registered. Beni is registered last, after the SociPrevAssoPrevCollFami
	  // entry.
	  Vector v = new Vector();
	  try{
		  double cProduzione = 0.0D,
		      	 spseTotLavComSomm = 0.0D,
		      	 spseLavDip = 0.0D,
		      	 rabacBenStrum = 0.0D,
		      	 sociFam = 0.0D,
		      	 beni = 0.0D;
		  
		  // in analisi si regressione l'insieme delle domande viene trsferita in model (classe di memoizzazione)
		  
		  cProduzione = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501") , 0D);
		  v.addElement(new Double(cProduzione));
		  setValueInGericoModel("CV", cProduzione);
		  addRegr(getModel("CV"));
		  
		  spseTotLavComSomm = getDoubleValue("F01301");
		  v.addElement(new Double(spseTotLavComSomm));
		  setValueInGericoModel("SpesAcquServ",spseTotLavComSomm);
		  addRegr(getModel("SpesAcquServ"));
		  
		  spseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		  v.addElement(new Double(spseLavDip));
		  setValueInGericoModel("SpeseLavDip",spseLavDip);
		  addRegr(getModel("SpeseLavDip"));
		  
		  beni = getDoubleValue("F01101");
		  // A zero or negative F01101 gives 0; 10000 gives 100.
		  rabacBenStrum = beni > 0 ? Math.sqrt(beni) : 0D;
		  v.addElement(new Double(rabacBenStrum));
		  
		  sociFam = getDoubleValue("A01601");
		  // For A01201 = 2, A01401 = 1 and A01601 = 3 the result is 2 + (1 + 2) = 5. A zero A01601
		  // adds nothing.
		  if(sociFam == 0.0D)
			  sociFam = getDoubleValue("A01201") + getDoubleValue("A01401"); 
		  else
			  sociFam = getDoubleValue("A01201") + (getDoubleValue("A01401") + (sociFam - 1.0));
		  v.addElement(new Double(sociFam));
		  setValueInGericoModel("SociPrevAssoPrevCollFami",sociFam);
		  addRegr(getModel("SociPrevAssoPrevCollFami"));
		  
		  // The raw F01101 follows sociFam, so the list holds the square root at index 3 and the
		  // raw value at index 5.
		  v.addElement(new Double(beni));
		  setValueInGericoModel("Beni", beni);
		  addRegr(getModel("Beni"));
	  }
	  catch (Exception exception) {
		  MetodiUtili.logEccezioni(exception);
	  }
	  
	  return v;
  }

}
