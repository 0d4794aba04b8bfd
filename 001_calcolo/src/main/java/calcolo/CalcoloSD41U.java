/*
 * Turns the answers of one Posizione into two ordered lists of doubles for this questionnaire.
 * getAD gathers answers, a few of them scaled or summed, and also totals up to five repeated
 * blocks selected by the multi-quadro count. getRegressione derives ten regression inputs and
 * stores five of them in a model through setValueInGericoModel followed by addRegr. A third method
 * returns fourteen fixed group descriptions. Both list-building methods catch any exception, log
 * it through MetodiUtili.logEccezioni and return whatever was appended before the failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD41U extends Calcolo {

  /**
   * Passes the position to Calcolo; every method below reads answers only through inherited
   * helpers and the inherited posizione field.
   */
  public CalcoloSD41U(Posizione posizione) {
    super(posizione);
  }

  /**
   * Values are told apart only by their index, since each addElement fills the next slot.
   * Inserting, removing or reordering a line therefore shifts every later element. No exception
   * leaves the method despite the throws clause: the catch below swallows it, and the caller
   * receives a shorter list.
   */
  public Vector getAD() throws Exception {
    Vector av = new Vector();
    double ffp = 0.0D;
    try {
      // Each of the first three answers is divided by the constant 312; for example, an answer of
      // 624 yields 2.0.
      double d = getDoubleValue("A00301") / 312D;
      av.addElement(new Double(d));
      d = getDoubleValue("A00401") / 312D;
      av.addElement(new Double(d));
      d = getDoubleValue("A00501") / 312D;
      av.addElement(new Double(d));
      // somme sui quadri multipli compilati (al massimo cinque)
      int k = posizione.getNumeroQuadriMultipli();
      // Only k from 0 to 5 has a branch. For example, k = 2 appends B00401 + B01801. Any other k
      // matches no branch and appends nothing for this slot.
      if (k == 0)
        av.addElement(new Double(0.0D));
      else
      if (k == 1)
        av.addElement(new Double(getDoubleValue("B00401")));
      else
      if (k == 2)
        av.addElement(new Double(getDoubleValue("B00401") + getDoubleValue("B01801")));
      else
      if (k == 3)
        av.addElement(new Double(getDoubleValue("B00401") + getDoubleValue("B01801") + getDoubleValue("B03201")));
      else
      if (k == 4)
        av.addElement(new Double(getDoubleValue("B00401") + getDoubleValue("B01801") + getDoubleValue("B03201") + getDoubleValue("B04601")));
      else
      if (k == 5)
        av.addElement(new Double(getDoubleValue("B00401") + getDoubleValue("B01801") + getDoubleValue("B03201") + getDoubleValue("B04601") + getDoubleValue("B06001")));
      // Same cascade applied to the second field of each block; it still contributes one element.
      if (k == 0)
        av.addElement(new Double(0.0D));
      else
      if (k == 1)
        av.addElement(new Double(getDoubleValue("B00501")));
      else
      if (k == 2)
        av.addElement(new Double(getDoubleValue("B00501") + getDoubleValue("B01901")));
      else
      if (k == 3)
        av.addElement(new Double(getDoubleValue("B00501") + getDoubleValue("B01901") + getDoubleValue("B03301")));
      else
      if (k == 4)
        av.addElement(new Double(getDoubleValue("B00501") + getDoubleValue("B01901") + getDoubleValue("B03301") + getDoubleValue("B04701")));
      else
      if (k == 5)
        av.addElement(new Double(getDoubleValue("B00501") + getDoubleValue("B01901") + getDoubleValue("B03301") + getDoubleValue("B04701") + getDoubleValue("B06101")));
      // Same cascade for the third field of each block.
      if (k == 0)
        av.addElement(new Double(0.0D));
      else
      if (k == 1)
        av.addElement(new Double(getDoubleValue("B00701")));
      else
      if (k == 2)
        av.addElement(new Double(getDoubleValue("B00701") + getDoubleValue("B02101")));
      else
      if (k == 3)
        av.addElement(new Double(getDoubleValue("B00701") + getDoubleValue("B02101") + getDoubleValue("B03501")));
      else
      if (k == 4)
        av.addElement(new Double(getDoubleValue("B00701") + getDoubleValue("B02101") + getDoubleValue("B03501") + getDoubleValue("B04901")));
      else
      if (k == 5)
        av.addElement(new Double(getDoubleValue("B00701") + getDoubleValue("B02101") + getDoubleValue("B03501") + getDoubleValue("B04901") + getDoubleValue("B06301")));
      // Same cascade for the fourth field, closing the block-based part of the list.
      if (k == 0)
        av.addElement(new Double(0.0D));
      else
      if (k == 1)
        av.addElement(new Double(getDoubleValue("B00901")));
      else
      if (k == 2)
        av.addElement(new Double(getDoubleValue("B00901") + getDoubleValue("B02301")));
      else
      if (k == 3)
        av.addElement(new Double(getDoubleValue("B00901") + getDoubleValue("B02301") + getDoubleValue("B03701")));
      else
      if (k == 4)
        av.addElement(new Double(getDoubleValue("B00901") + getDoubleValue("B02301") + getDoubleValue("B03701") + getDoubleValue("B05101")));
      else
      if (k == 5)
        av.addElement(new Double(getDoubleValue("B00901") + getDoubleValue("B02301") + getDoubleValue("B03701") + getDoubleValue("B05101") + getDoubleValue("B06501")));
      // From here most elements are single answers taken as they stand; the few summed slots are
      // noted where they occur.
      av.addElement(new Double(getDoubleValue("C00601")));
      av.addElement(new Double(getDoubleValue("C00801")));
      av.addElement(new Double(getDoubleValue("C01001")));
      // Three C answers share a single slot; for example, 1, 2 and 3 give 6.
      d = getDoubleValue("C01101") + getDoubleValue("C01201") + getDoubleValue("C01301");
      av.addElement(new Double(d));
      av.addElement(new Double(getDoubleValue("C02001")));
      d = getDoubleValue("C02301");
      av.addElement(new Double(d));
      av.addElement(new Double(getDoubleValue("C02401")));
      av.addElement(new Double(getDoubleValue("C02501")));
      av.addElement(new Double(getDoubleValue("C02601")));
      av.addElement(new Double(getDoubleValue("C02701")));
      av.addElement(new Double(getDoubleValue("C02801")));
      av.addElement(new Double(getDoubleValue("D00201")));
      av.addElement(new Double(getDoubleValue("D00301")));
      av.addElement(new Double(getDoubleValue("D00401")));
      av.addElement(new Double(getDoubleValue("D00501")));
      av.addElement(new Double(getDoubleValue("D00601")));
      av.addElement(new Double(getDoubleValue("D00801")));
      av.addElement(new Double(getDoubleValue("D00901")));
      av.addElement(new Double(getDoubleValue("D01201")));
      av.addElement(new Double(getDoubleValue("D01301")));
      av.addElement(new Double(getDoubleValue("D01701")));
      av.addElement(new Double(getDoubleValue("D01901")));
      av.addElement(new Double(getDoubleValue("D02001")));
      av.addElement(new Double(getDoubleValue("D02301")));
      av.addElement(new Double(getDoubleValue("D02901")));
      // Codes ending in 01 and 02 alternate from here, so each pair takes two consecutive
      // positions.
      av.addElement(new Double(getDoubleValue("D02902")));
      av.addElement(new Double(getDoubleValue("D03201")));
      av.addElement(new Double(getDoubleValue("D03202")));
      av.addElement(new Double(getDoubleValue("D03301")));
      av.addElement(new Double(getDoubleValue("D03302")));
      av.addElement(new Double(getDoubleValue("D03701")));
      av.addElement(new Double(getDoubleValue("D03702")));
      av.addElement(new Double(getDoubleValue("D03801")));
      av.addElement(new Double(getDoubleValue("D03802")));
      av.addElement(new Double(getDoubleValue("D03901")));
      av.addElement(new Double(getDoubleValue("D03902")));
      av.addElement(new Double(getDoubleValue("D04001")));
      av.addElement(new Double(getDoubleValue("D04002")));
      av.addElement(new Double(getDoubleValue("D04301")));
      av.addElement(new Double(getDoubleValue("D04302")));
      av.addElement(new Double(getDoubleValue("D04401")));
      av.addElement(new Double(getDoubleValue("D04402")));
      av.addElement(new Double(getDoubleValue("D04501")));
      av.addElement(new Double(getDoubleValue("D04502")));
      av.addElement(new Double(getDoubleValue("D04601")));
      av.addElement(new Double(getDoubleValue("D04602")));
      av.addElement(new Double(getDoubleValue("D04801")));
      av.addElement(new Double(getDoubleValue("D04802")));
      // Two pairs of D answers each collapse into one element.
      d = getDoubleValue("D05201") + getDoubleValue("D05301");
      av.addElement(new Double(d));
      d = getDoubleValue("D05401") + getDoubleValue("D05501");
      av.addElement(new Double(d));
      av.addElement(new Double(getDoubleValue("D05701")));
      av.addElement(new Double(getDoubleValue("D05801")));
      av.addElement(new Double(getDoubleValue("D05901")));
      av.addElement(new Double(getDoubleValue("D06001")));
      av.addElement(new Double(getDoubleValue("D06101")));
      av.addElement(new Double(getDoubleValue("D06201")));
      av.addElement(new Double(getDoubleValue("D06801")));
      av.addElement(new Double(getDoubleValue("D07101")));
      av.addElement(new Double(getDoubleValue("D07201")));
      av.addElement(new Double(getDoubleValue("D07301")));
      av.addElement(new Double(getDoubleValue("E00301")));
      av.addElement(new Double(getDoubleValue("E00401")));
      av.addElement(new Double(getDoubleValue("E00501")));
      av.addElement(new Double(getDoubleValue("E00701")));
      av.addElement(new Double(getDoubleValue("E00801")));
      av.addElement(new Double(getDoubleValue("E00901")));
      av.addElement(new Double(getDoubleValue("E01101")));
      av.addElement(new Double(getDoubleValue("E01301")));
      av.addElement(new Double(getDoubleValue("E01501")));
      av.addElement(new Double(getDoubleValue("E01801")));
      av.addElement(new Double(getDoubleValue("E01901")));
      av.addElement(new Double(getDoubleValue("E02001")));
      av.addElement(new Double(getDoubleValue("E02201")));
      av.addElement(new Double(getDoubleValue("E02501")));
      // Three E answers are summed into one slot, just as the C answers were above.
      d = getDoubleValue("E03001") + getDoubleValue("E03101") + getDoubleValue("E03201");
      av.addElement(new Double(d));
      av.addElement(new Double(getDoubleValue("E03401")));
      av.addElement(new Double(getDoubleValue("E03601")));
      av.addElement(new Double(getDoubleValue("E03801")));
      av.addElement(new Double(getDoubleValue("E03901")));
      // Last element; a caller reading by index relies on the total count staying fixed.
      av.addElement(new Double(getDoubleValue("E04101")));
    }
    catch (Exception exception) {
      // Logging replaces propagation, so a lookup failure ends the list early instead of aborting
      // the caller.
      MetodiUtili.logEccezioni(exception);
    }
    return av;
  }

  /**
   * Builds a new array of 14 descriptions on every call, so a caller that modifies it does not
   * affect later calls.
   */
  public String[] getDescrizioniGruppiOmogenei(){
	String descGruppo[] = {
	    "Imprese di piu' grandi dimensioni specializzate nella fabbricazione di attrezzature e sistemi ausiliari per l'industria elettronica",
		"Imprese di manutenzione, installazione e riparazione di apparecchi elettromedicali",
		"Imprese di piu' grandi dimensioni produttrici di sistemi di gestione e, produzione e controllo dei processi industriali",
		"Imprese specializzate nell'assemblaggio e manutenzione di computer e periferiche e sistemi di automazione d'ufficio",
		"Imprese produttrici di attrezzature e sistemi ausiliari per l'industria elettronica",
		"Imprese produttrici di sistemi di gestione, produzione e controllo dei processi industriali",
		"Imprese di installazione e manutenzione di apparecchi elettrici ed elettronici in conto proprio",
		"Imprese operanti in conto terzi specializzate nell'assemblaggio di schede elettroniche",
		"Imprese specializzate in servizi di manutenzione, assistenza e riparazione  di impianti radiotelevisivi e di amplificazione sonora",
		"Imprese specializzate nella fabbricazione di apparecchi elettromedicali e loro accessori",
		"Imprese specializzate nella lavorazione e manutenzione di componenti elettronici attivi e passivi",
		"Imprese operanti in conto terzi orientate alla progettazione, lavorazione e installazione di sistemi per l'automazione industriale",
		"Imprese operanti in conto terzi specializzate nella fabbricazione di componenti elettromeccanici",
		"Imprese di installazione e manutenzione di apparecchi elettrici ed elettronici in conto terzi"
	};
	
	return descGruppo;	
  }
  
  /**
   * Appends ten values in a fixed order. Only five of them, t1 to t5, are also written to the
   * model. The three power transforms of F01101, the capped t7 and the logarithm t8 go to the list
   * only.
   */
  public Vector getRegressione() throws Exception {
    Vector vector = new Vector();
    try {
      // t1 is F00101 + F00901 + F01001 minus F00501. The list and the model get it floored at
      // zero, but t7 and t8 below use the unfloored t1.
      double t1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
      vector.addElement(new Double(max(t1, 0D)));
      // Each model value is set under a name and the entry under that same name is then passed to
      // addRegr, so the two strings in each pair must match.
      setValueInGericoModel("CvProd", max(t1, 0D));
      addRegr(getModel("CvProd"));
      // t2 is F01201 minus X00101 plus X00201, with no floor, so it can be negative.
      double t2 = (getDoubleValue("F01201") - getDoubleValue("X00101")) + getDoubleValue("X00201");
      vector.addElement(new Double(t2));
      setValueInGericoModel("SpeseLavDip", t2);
      addRegr(getModel("SpeseLavDip"));
      double t3 = getDoubleValue("F01301");
      vector.addElement(new Double(t3));
      setValueInGericoModel("SpeseAcqSer", t3);
      addRegr(getModel("SpeseAcqSer"));
      double t4;
      // When A01601 is zero the two other counts are simply added. Otherwise A01601 contributes
      // one less than its value: for example, A01201 = 2, A01401 = 1 and A01601 = 3 give 5.
      if(getDoubleValue("A01601") == 0.0) 
    	  t4 = getDoubleValue("A01201") + getDoubleValue("A01401");
      else 
    	  t4 = getDoubleValue("A01401") + getDoubleValue("A01601") - 1D + getDoubleValue("A01201");
      vector.addElement(new Double(t4));
      // The model receives t4 truncated to an int, while the list keeps the double; 2.7 would be
      // stored as 2.
      setValueInGericoModel("SociFam", (int) t4);
      addRegr(getModel("SociFam"));
      double t5 = getDoubleValue("F01101");
      vector.addElement(new Double(t5));
      setValueInGericoModel("Beni", t5);
      addRegr(getModel("Beni"));
      // t6 is reused for three transforms of F01101 and changes only when F01101 is positive. A
      // zero or negative F01101 therefore appends 0 three times. With F01101 = 10000 the values
      // are 100, about 251.19 and about 1584.89.
      double t6 = 0.0D;
      if (getDoubleValue("F01101") > 0.0D)
        t6 = Math.sqrt(getDoubleValue("F01101"));
      vector.addElement(new Double(t6));
      if (getDoubleValue("F01101") > 0.0D)
        t6 = Math.pow(getDoubleValue("F01101"), 0.6D);
      vector.addElement(new Double(t6));
      if (getDoubleValue("F01101") > 0.0D)
        t6 = Math.pow(getDoubleValue("F01101"), 0.8D);
      vector.addElement(new Double(t6));
      double t7;
      // Caps t1 at 1,200,000: 1,500,000 becomes 1,200,000, while a negative t1 passes through
      // unchanged.
      if (t1 <= 1200000D)
        t7 = t1;
      else
        t7 = 1200000D;
      vector.addElement(new Double(t7));
      double t8;
      // Base-10 logarithm by change of base: t1 = 1000 gives 3. A t1 of zero or below gives 0
      // rather than the NaN or negative infinity that Math.log would return.
      if (t1 > 0.0D)
        t8 = Math.log(t1) / Math.log(10D);
      else
        t8 = 0.0D;
      vector.addElement(new Double(t8));
    }
    catch (Exception exception) {
      // As in getAD, a failure leaves only the values appended so far, and registrations already
      // made in the model stay in place.
      MetodiUtili.logEccezioni(exception);
    }
    return vector;
  }

}
