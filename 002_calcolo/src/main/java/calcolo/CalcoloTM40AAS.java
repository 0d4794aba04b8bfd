/*
 * Rescales a regression vector using adjusting factors. convertiFattoriCorrettivi(fat) supplies
 * the total declared value (element 0) and the potential Cv (element 1). Elements 1 to 6 are
 * scaled against fixed thresholds using the declared Cv at element 0. Element 8 is scaled by a
 * square-root ratio of element 7 to the potential Cv. Every other element is copied, and a new
 * vector of the same length is returned.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM40AAS extends CalcoloTM40A {

public CalcoloTM40AAS(Posizione pos) {
	super(pos);
}

public CalcoloTM40AAS(Posizione pos, Object[] dati) {
	super(pos,dati);
}

/**
 * dati is not modified. Each element is read as a Double, so a non-Double entry or a dati shorter
 * than 9 elements makes the method throw.
 */
public java.util.Vector getRegressioneAS(java.util.Vector dati, java.util.Vector fat, boolean flag) throws Exception {
	Vector ad = new Vector();
	Vector comp = convertiFattoriCorrettivi(fat);
	double totDich = ((Double) comp.elementAt(0)).doubleValue();
	double potenzialeCv = ((Double) comp.elementAt(1)).doubleValue();
	double costoLavDip = ((Double) dati.elementAt(7)).doubleValue(); 
	double cvDich = ((Double) dati.elementAt(0)).doubleValue();
	Vector dati2 = new Vector();
	for (int i = 0; i < dati.size(); i++)
    	switch (i) {
    		// Cases 1 to 6 share one rule with their own threshold. At or below the threshold the
    		// value is kept; otherwise it is multiplied by threshold / totDich or, if cvDich is
    		// above the threshold, by cvDich / totDich. Example: threshold 20000 and totDich 30000
    		// give 0.667 for cvDich 15000 and 0.833 for cvDich 25000. totDich is above the
    		// threshold here, so the division cannot be by zero.
    		case 1 : // Cv < 20.000 euro
	    		if (totDich <= 20000)
	    			dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * 1));
	    		else
	    			if (cvDich <= 20000)
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (20000 / totDich)));
	    			else
	    				// i.e. cvDich > 20000
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (cvDich / totDich)));
    		break;
		    case 2 : // Cv < 30.000 euro
	    		if (totDich <= 30000)
	    			dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * 1));
	    		else
	    			if (cvDich <= 30000)
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (30000 / totDich)));
	    			else
	    				// i.e. cvDich > 30000
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (cvDich / totDich)));
		    break;
		    case 3 : // Cv < 40.000 euro
	    		if (totDich <= 40000)
	    			dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * 1));
	    		else
	    			if (cvDich <= 40000)
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (40000 / totDich)));
	    			else
	    				// i.e. cvDich > 40000
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (cvDich / totDich)));
		    break;
		    case 4 : // Cv < 50.000 euro
	    		if (totDich <= 50000)
	    			dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * 1));
	    		else
	    			if (cvDich <= 50000)
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (50000 / totDich)));
	    			else
	    				// i.e. cvDich > 50000
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (cvDich / totDich)));
		    break;
		    case 5 : // Cv < 70.000 euro
	    		if (totDich <= 70000)
	    			dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * 1));
	    		else
	    			if (cvDich <= 70000)
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (70000 / totDich)));
	    			else
	    				// i.e. cvDich > 70000
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (cvDich / totDich)));
		    break;
		    case 6 : // Cv < 80.000 euro
	    		if (totDich <= 80000)
	    			dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * 1));
	    		else
	    			if (cvDich <= 80000)
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (80000 / totDich)));
	    			else
	    				// i.e. cvDich > 80000
	    				dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * (cvDich / totDich)));
		    break;
		    // Element 8 is multiplied by the square root of element 7 over potenzialeCv. Example:
		    // 40000 / 10000 gives a factor of 2. A potenzialeCv of zero or below leaves the
		    // element unchanged, which avoids division by zero.
		    case 8 : // Rettifica Beni
	    		if (potenzialeCv > 0)
	    			dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * Math.pow(costoLavDip / potenzialeCv , 0.5)));
	    		else
	    			dati2.addElement(new Double(((Double) dati.elementAt(i)).doubleValue() * 1));
	    	break;
		    // Elements 0 and 7 and any index past 8 are copied as they are.
		    default : dati2.addElement((Double) dati.elementAt(i));
    }	
	return dati2;
}
}
