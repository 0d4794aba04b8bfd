/*
 * Turns the answers of one position into two ordered vectors of Double for one sector model. getAD
 * builds the activity variables, getRegressione builds the regression variables, and
 * getDescrizioniGruppiOmogenei supplies the text of six groups. The position given to the
 * constructor is passed to Calcolo, and every value is then read from it by code through getValue
 * and getDoubleValue. getRegressione also stores several derived values with setValueInGericoModel
 * and registers each one with addRegr, so calling it changes shared model state as well as
 * returning the vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM18A extends Calcolo {

	/**
     * 
     * @param posizione Posizione
     */
    public CalcoloSM18A(Posizione posizione) {
        super(posizione);
    }


	  /**
	   * Builds 17 Doubles in fixed positions, marked by the OCCUP numbers, and callers depend on
	   * that order. If any read throws, the exception is logged and the vector is returned with
	   * only the elements added before the failure, so it can hold fewer than 17.
	   */
	  public Vector getAD() throws Exception {
		  Vector v = new Vector();
		  try
		  {
		  double anniT;
		  // anniT depends on the length of the trimmed CodiceFiscale. With exactly 16 characters
		  // it is A00701; otherwise it is A01101 minus one, or 0 when A01101 is not positive. For
		  // example, A01101 = 3 with a shorter code gives anniT = 2.
		  if (getValue("CodiceFiscale").trim().length() == 16) {
			  anniT = getDoubleValue("A00701");
		  }
		  else {
			  if (getDoubleValue("A01101") > 0.0d)
				  anniT = getDoubleValue("A01101") - 1.0d;
			  else
				 anniT = 0.0d;
		  }
	      // Element 0 adds anniT times 312 to the sum of the four A fields; anniT = 2 adds 624.
	      v.addElement(new Double (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + (anniT*312.0d)));  //OCCUP 0
		  v.addElement(new Double (getDoubleValue("B00701")));//OCCUP 1
		  v.addElement(new Double (getDoubleValue("B00801")));//OCCUP 2
		  v.addElement(new Double (getDoubleValue("B01201")));//OCCUP 3
		  v.addElement(new Double (getDoubleValue("B01301")));//OCCUP 4
		  // This flag is 1 only when B01501 is exactly 2, 3 or 4, and 0 for any other value,
		  // including 0.
		  if (getDoubleValue("B01501") == 2.0d || getDoubleValue("B01501") == 3.0d || getDoubleValue("B01501") == 4.0d)
			  v.addElement(new Double (1.0d)); //OCCUP 5
		  else
			  v.addElement(new Double (0.0d)); //OCCUP 5

		  v.addElement(new Double (getDoubleValue("D05502") + getDoubleValue("D05602") + getDoubleValue("D05802") + getDoubleValue("D05902"))); //OCCUP 6
		  v.addElement(new Double (getDoubleValue("D00101"))); //OCCUP 7
		  v.addElement(new Double (getDoubleValue("D00201"))); //OCCUP 8
		  // This flag is 1 when D00301 or D03301 is positive. Both raw values are also pushed
		  // later, as elements 10 and 14.
		  if (getDoubleValue("D00301") > 0.0d || getDoubleValue("D03301") > 0.0d)
			  v.addElement(new Double (1.0d));//OCCUP 9
		  else
			  v.addElement(new Double (0.0d));//OCCUP 9
          v.addElement(new Double (getDoubleValue("D00301"))); //OCCUP 10
          v.addElement(new Double (getDoubleValue("D01801") + getDoubleValue("D01901") + getDoubleValue("D02001") + getDoubleValue("D02201"))); //OCCUP 11
          v.addElement(new Double (getDoubleValue("D02801"))); //OCCUP 12
          v.addElement(new Double (getDoubleValue("D02901"))); //OCCUP 13
          v.addElement(new Double (getDoubleValue("D03301")));//OCCUP 14
          v.addElement(new Double (getDoubleValue("D03401"))); //OCCUP 15
          v.addElement(new Double (getDoubleValue("D04502"))); //OCCUP 16 ultimo

		  }
		  catch(Exception e)
                  {
                      MetodiUtili.logEccezioni(e);
                  }
	      return v;
	  }

	  /**
	   * Descrizione gruppi omogenei del settore a cui acquisire l'appartenenza
	   */
	  public String[] getDescrizioniGruppiOmogenei() {
	    String v[] = {
	    			  "Grossisti di fiori di grandi dimensioni, che operano prevalentemente con vendita sul territorio",
	    			  "Grossisti di fiori che operano all'interno di strutture organizzate (mercati generali e centri commerciali)",
	    			  "Grossisti di piante",
	    			  "Grossisti di fiori con clientela grossisti",
	    			  "Grossisti di fiori con clientela dettaglianti",
	    			  "Grossisti di fiori con presenza di vendita al dettaglio"
	    	};
        return v;

	  }

	  /**
	   * Genera le variabili per il calcolo del fabbisogno e per l'attribuzione
	   * del punteggio all'impresa per il calcolo degli studi di settore
	   *
	   * @return Vector di tipo Double
	   */
	  public Vector getRegressione() throws Exception {
	    // Produces seven Doubles. A failed read is logged, and the elements added up to that point
	    // are returned.
	    Vector v = new Vector();
        try
        {
		// Cv is F00101 plus F00901 minus F00501, floored at 0. It is recomputed on each of the
		// next lines rather than kept in a local.
		v.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0))); //REGR 0
        // Each named value is set with setValueInGericoModel before addRegr(getModel(...))
        // registers it, so the registered model carries the value just computed.
        setValueInGericoModel("Cv", max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0));
        addRegr(getModel("Cv"));
        // Elements 1 and 2 split Cv at 200000. Cv = 250000 gives 200000 and 50000, and Cv = 120000
        // gives 120000 and 0; the pair always sums to Cv.
        v.addElement(new Double(min(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0), 200000.0))); //REGR 1
        v.addElement(new Double( max(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0) - 200000.0, 0.0)));
		v.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301"))); //REGR 3 servizi
        setValueInGericoModel("SpeseCostiSer", getDoubleValue("F01001") + getDoubleValue("F01301"));
        addRegr(getModel("SpeseCostiSer"));
		// The labour cost is F01201 minus X00101 plus X00201. It is not floored, so it can be
		// negative.
		v.addElement(new Double(getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"))); //REGR 4
        setValueInGericoModel("SpeseLavDip", getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"));
        addRegr(getModel("SpeseLavDip"));
		v.addElement(new Double(getDoubleValue("F01101")));
        setValueInGericoModel("Beni", getDoubleValue("F01101"));
        addRegr(getModel("Beni"));
		// Element 6 adds A00901 and A00701, plus A01101 minus one when A01101 is non-zero. For
		// example, A00901 = 1, A01101 = 3 and A00701 = 2 give 5.
		if (getDoubleValue("A01101") == 0.0d)
		  v.addElement(new Double(getDoubleValue("A00901") + getDoubleValue("A00701")));
		else
		  v.addElement(new Double(getDoubleValue("A00901") + getDoubleValue("A01101") - 1.0d + getDoubleValue("A00701")));
		// SociFam is read back from element 6 and cast to int, so any decimals are dropped.
		setValueInGericoModel("SociFam", (int) ((Double) v.elementAt(6)).doubleValue());
		addRegr(getModel("SociFam"));

		}
		catch(Exception e)
                {
                    MetodiUtili.logEccezioni(e);
                }

	    return v;
	  }

	}
