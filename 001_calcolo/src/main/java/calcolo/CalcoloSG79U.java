/*
 * Derives the inputs of one sector study from the values of a Posizione, read through the
 * inherited getDoubleValue. getAD turns weighted asset counts into percentage shares of a common
 * total and mixes in a few raw values. getRegressione builds the regression variables, writing
 * most of them into the shared model with setValueInGericoModel and registering each with addRegr.
 * Both return a Vector whose element order is what callers index by, and both log any exception
 * and return the elements added up to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Declares no fields of its own; every value is read through Calcolo from the Posizione handed to
 * the constructor.
 */
public class CalcoloSG79U extends Calcolo {
    public CalcoloSG79U(Posizione p) {
        super(p);
    }

    /**
     * Returns 13 values: shares 0 to 5, raw D01201 and D00801 at 6 and 7, shares 8 to 11, then raw
     * D00901. Each share is the weighted value of a group of E codes times 100 over the weighted
     * total, rounded to a whole number.
     */
    public Vector getAD() throws Exception {

        Vector v = new Vector();

        try {
            double numAutoNote = 0;
            double peso = 0;
            double vetturaPropria = 0;

            // totale pesato dei mezzi posseduti
            numAutoNote = getDoubleValue("E00101") * 15000.0;
            // Each count is multiplied by a fixed weight before summing. E01801 enters this total
            // but no share below, and E01201 and E01301 appear both in share 3 and in their own
            // shares 10 and 11, so the shares need not add up to 100.
            numAutoNote += getDoubleValue("E00201") * 19000.0;
            numAutoNote += getDoubleValue("E00301") * 30000.0;
            numAutoNote += getDoubleValue("E00401") * 50000.0;
            numAutoNote += getDoubleValue("E00501") * 90000.0;
            numAutoNote += getDoubleValue("E00601") * 160000.0;
            numAutoNote += getDoubleValue("E00701") * 3500.0;
            numAutoNote += getDoubleValue("E00801") * 6000.0;
            numAutoNote += getDoubleValue("E00901") * 9000.0;
            numAutoNote += getDoubleValue("E01001") * 30000.0;
            numAutoNote += getDoubleValue("E01101") * 180000.0;
            numAutoNote += getDoubleValue("E01201") * 80000.0;
            numAutoNote += getDoubleValue("E01301") * 120000.0;
            numAutoNote += getDoubleValue("E01401") * 100000.0;
            numAutoNote += getDoubleValue("E01501") * 60000.0;
            numAutoNote += getDoubleValue("E01601") * 100000.0;
            numAutoNote += getDoubleValue("E01701") * 100000.0;
            numAutoNote += getDoubleValue("E01801") * 100000.0;
            numAutoNote += getDoubleValue("E01901") * 15000.0;
            numAutoNote += getDoubleValue("E02001") * 140000.0;
            numAutoNote += getDoubleValue("E02101") * 170000.0;
            numAutoNote += getDoubleValue("E02201") * 400000.0;
            numAutoNote += getDoubleValue("E02301") * 45000.0;
            numAutoNote += getDoubleValue("E02401") * 300000.0;
            numAutoNote += getDoubleValue("E02501") * 600000.0;
            numAutoNote += getDoubleValue("E02601") * 13000.0;
            double peso10 = 0;
            // The guard leaves a share at 0 when the total is zero or negative instead of dividing
            // by it. With doubles a zero divisor gives NaN or Infinity, not an exception. Example:
            // E02001=1 and E00101=2 give a total of 140000+30000 = 170000, so this share is
            // 140000*100/170000 ≈ 82.35.
            if (numAutoNote > 0) {
                peso10 = (getDoubleValue("E02001") * 140000+
                getDoubleValue("E02101") * 170000.+
                getDoubleValue("E02201") * 400000.+
                getDoubleValue("E02301") * 45000.+
                getDoubleValue("E02401") * 300000.+
                getDoubleValue("E02501") * 600000.)
                        *100./numAutoNote;
            }
            // Math.round returns a long, so the stored Double is a whole number, e.g. 82.35
            // becomes 82.0.
            v.addElement(new Double(Math.round(peso10)));
            peso = 0;
            if (numAutoNote > 0) {
                peso = (getDoubleValue("E01901") * 15000+
                getDoubleValue("E02601") * 13000.)
                        *100./numAutoNote;
            }
            v.addElement(new Double(Math.round(peso)));
            peso = 0;
            if (numAutoNote > 0) {
           peso = (getDoubleValue("E00401")*50000+
           getDoubleValue("E00501")*90000.)
                        *100./numAutoNote;
            }
            v.addElement(new Double(Math.round(peso)));
            peso = 0;
            if (numAutoNote > 0) {

                peso = (getDoubleValue("E01101")*180000+
  		getDoubleValue("E01201")*80000+
		getDoubleValue("E01301")*120000+
		getDoubleValue("E01401")*100000+
		getDoubleValue("E01501")*60000)
                        *100./numAutoNote;
           }
            v.addElement(new Double(Math.round(peso)));
            peso = 0;
            if (numAutoNote > 0) {
            // Example: with only E00101=2, the total is 30000 and this share is 30000*100/30000 =
            // 100.
            peso = (getDoubleValue("E00101")*15000+
	     getDoubleValue("E00201")*19000+
	     getDoubleValue("E00301")*30000+
	     getDoubleValue("E01001")*30000+
	     getDoubleValue("E01601")*100000+
	     getDoubleValue("E01701")*100000)
                          *100./numAutoNote;
           }
            v.addElement(new Double(Math.round(peso)));
            peso = 0;
            if (numAutoNote > 0) {
            peso = (getDoubleValue("E00601")*160000)
                          *100./numAutoNote;
        }
            v.addElement(new Double(Math.round(peso)));
            // Raw values are stored unscaled, between the rounded shares, so positions 6 and 7 are
            // not percentages.
            v.addElement(new Double(getDoubleValue("D01201")));
            v.addElement(new Double(getDoubleValue("D00801")));
            peso = 0;
            if (numAutoNote > 0) {
            peso = (getDoubleValue("E00801")*6000+
	     getDoubleValue("E00901")*9000)
                          *100./numAutoNote;
        }
            v.addElement(new Double(Math.round(peso)));
           peso = 0;
            if (numAutoNote > 0) {
            peso = (getDoubleValue("E00701")*3500)
                          *100./numAutoNote;
        }
            v.addElement(new Double(Math.round(peso)));
            peso=0;
            if (numAutoNote > 0) {
            // Share of E01201 alone, already counted inside share 3.
            peso = (getDoubleValue("E01201")*80000  )
                          *100./numAutoNote;
        }
            v.addElement(new Double(Math.round(peso)));
             peso=0;
            if (numAutoNote > 0) {
             peso = (getDoubleValue("E01301")*120000  )
                          *100./numAutoNote;
        }
            v.addElement(new Double(Math.round(peso)));
            v.addElement(new Double( getDoubleValue("D00901") ));
        } catch (Exception e) {
            // The exception is logged and swallowed despite the throws clause, so callers get a
            // shorter Vector instead of an error.
            MetodiUtili.logEccezioni(e);
        }
    return v;
    }

    /**
     * Returns a new array on each call with the eight labels in fixed order.
     */
    public String [] getDescrizioniGruppiOmogenei() {
        return new String[] {"Noleggio auto di grandi dimensioni con offerta diversificata",
                          "Imprese di noleggio auto con struttura di piccole dimensioni",
                          "Imprese di noleggio di imbarcazioni",
                          "Noleggio di mezzi di trasporto di medie e grandi dimensioni",
                          "Imprese di noleggio di motocicli e biciclette",
                          "Imprese stagionali di noleggio di gommoni, pedalo' e canoe",
                          "Imprese di noleggio di autovetture di cilindrata medio-piccola",
                          "Imprese di noleggio di autovetture particolari e di marca"
                       };
    }

    /**
     * Produces seven values in order: production value, labour cost, Beni, its square root,
     * partner count, E01001 and E01101. All except the square root are also written into the model
     * under a name and registered with addRegr.
     */
    public Vector getRegressione() throws Exception {
    	Vector v = new Vector();
    	try {
            //  Valore della produzione
            double valore = max(getDoubleValue("F00101")+
                    getDoubleValue("F00901")+
                    getDoubleValue("F01001")+
                    getDoubleValue("F01301")-
                    getDoubleValue("F00501"),0.0);
            // The sum F00101+F00901+F01001+F01301-F00501 has been combined with 0.0 through max
            // before being stored as Cv.
            v.addElement(new Double(valore));
            setValueInGericoModel("Cv",valore);
            addRegr(getModel("Cv"));
            // Spese per lavoro dipendente
            Double val2 = new Double(getDoubleValue("F01201")+
                        getDoubleValue("X00201")-
                        getDoubleValue("X00101"));
            // Unlike the production value, F01201+X00201-X00101 is stored as is and can be
            // negative.
            v.addElement(val2);
            setValueInGericoModel("SpeseLavDip",val2.doubleValue());
            addRegr(getModel("SpeseLavDip"));
            
            // Beni e relativa radice quadrata
            valore=getDoubleValue("F01101");
            v.addElement(new Double(valore));
            setValueInGericoModel("Beni",valore);
            addRegr(getModel("Beni"));
			// The square root goes only into the Vector, never into the model. It stays 0 for zero
			// or negative Beni, which also keeps Math.sqrt from returning NaN.
			Double val = new Double(0);
			if (valore>0) 
			  val= new Double(Math.sqrt(valore));
			v.addElement(val);
			  
            // Num. soci
            double num=0;
            double anz=getDoubleValue("A01501");
            // When A01501 is zero the count is A01101+A01301; otherwise all three are added and
            // one subtracted, e.g. A01501=1, A01101=2, A01301=1 gives 1+2+1-1 = 3.
            if (anz==0) {

                anz= getDoubleValue("A01101");
                num= anz+getDoubleValue("A01301");
            } else {
                anz = anz +
                        getDoubleValue("A01101") +
                        getDoubleValue("A01301")-1;
                num=anz;
            }
            val= new Double(num);
            v.addElement(val);
            // The cast truncates, so a count of 2.7 is stored in the model as 2 while the Vector
            // keeps 2.7.
            setValueInGericoModel("SociPrevAssoPrevCollFami",(int)num);
            addRegr(getModel("SociPrevAssoPrevCollFami"));
            // veicoli commerciali <= 3.5
            val = new Double(getDoubleValue("E01001"));
            // Vehicle counts pass through unchanged at positions 5 and 6.
            v.addElement(val);
            setValueInGericoModel("VeicCommFino",val.doubleValue());
            addRegr(getModel("VeicCommFino"));
            // veicoli commerciali > 3.5
            val = new Double(getDoubleValue("E01101"));
            v.addElement(val);
            setValueInGericoModel("VeicCommOltre",val.doubleValue());
            addRegr(getModel("VeicCommOltre"));

        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
    return v;

    }
}
