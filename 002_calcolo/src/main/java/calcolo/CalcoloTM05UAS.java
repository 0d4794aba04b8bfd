/*
 * Takes a regression vector and a set of correction factors and returns a new vector of the same
 * length in which threshold entries are rescaled against the first correction value, cccoeff.
 * Entries 7 to 15 each carry a fixed threshold, rising from 15000 to 90000. Entry 16 gets a
 * logarithmic ratio factor, and every other entry is copied unchanged. The input vector is only
 * read, and its element 0 serves as the regression revenue ricAS that drives the scaling.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Inherits everything from CalcoloTM05U and adds only the rescaling step getRegressioneAS.
 */
public class CalcoloTM05UAS extends CalcoloTM05U {
	
	public CalcoloTM05UAS(Posizione pos) {
	  super(pos);
	}
	
  public CalcoloTM05UAS(Posizione pos, Object[] argsStudi) {
    super(pos, argsStudi);
  }	
	
  // Restituisce le variabili ponderate
	public Vector getRegressioneAS(Vector regr, Vector fattori, boolean tipoRicavo) throws Exception {
    // Exactly one element is appended per input index, in order, so each output index lines up
    // with the same input index.
    Vector regrAS = new Vector();
    // Only element 0 of the converted factors is used here, and it must be a Double or the cast
    // throws; any exception propagates, since this method declares throws Exception.
    Vector elCorr = convertiFattoriCorrettivi(fattori);
    double cccoeff = ((Double) elCorr.elementAt(0)).doubleValue();
    // Ricavo della regressione
    double ricAS = ((Double) regr.elementAt(0)).doubleValue();
    // Le variabili a soglia vengono riproporzionate rispetto a cccoeff
    for (int i = 0; i < regr.size(); i++) {
       // Cases 7 to 15 share one pattern. At or below its threshold, cccoeff leaves the entry as
       // is; otherwise the factor is threshold/cccoeff when ricAS is at or below the threshold,
       // else ricAS/cccoeff. Division only happens when cccoeff exceeds a positive threshold, so
       // cccoeff is never zero there.
       switch (i) {
          case (7):
             // Example with threshold 15000 and cccoeff 30000: ricAS 10000 gives factor
             // 15000/30000 = 0.5, while ricAS 24000 gives 24000/30000 = 0.8.
             if (cccoeff <= 15000.)
                regrAS.addElement(new Double(1. * ((Double) regr.elementAt(i)).doubleValue()));
             else if (ricAS <= 15000.)
               regrAS.addElement(new Double((15000. / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
             else
               regrAS.addElement(new Double((ricAS / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
             break;
          case (8):
            if (cccoeff <= 20000.)
              regrAS.addElement(new Double(1. * ((Double) regr.elementAt(i)).doubleValue()));
            else if (ricAS <= 20000.)
              regrAS.addElement(new Double((20000. / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            else
              regrAS.addElement(new Double((ricAS / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            break;
          case (9):
            if (cccoeff <= 25000.)
              regrAS.addElement(new Double(1. * ((Double)regr.elementAt(i)).doubleValue()));
            else if (ricAS <= 25000.)
              regrAS.addElement(new Double((25000. / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            else
              regrAS.addElement(new Double((ricAS / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            break;
          case (10):
            if (cccoeff <= 30000.)
              regrAS.addElement(new Double(1. * ((Double)regr.elementAt(i)).doubleValue()));
            else if (ricAS <= 30000.)
              regrAS.addElement(new Double((30000. / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            else
              regrAS.addElement(new Double((ricAS / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            break;
          case (11):
            if (cccoeff <= 35000.)
              regrAS.addElement(new Double(1. * ((Double)regr.elementAt(i)).doubleValue()));
            else if (ricAS <= 35000.)
              regrAS.addElement(new Double((35000. / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            else
              regrAS.addElement(new Double((ricAS / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            break;
          case (12):
            if (cccoeff <= 40000.)
              regrAS.addElement(new Double(1. * ((Double)regr.elementAt(i)).doubleValue()));
            else if (ricAS <= 40000.)
              regrAS.addElement(new Double((40000. / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            else
              regrAS.addElement(new Double((ricAS / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            break;
          case (13):
            if (cccoeff <= 60000.)
              regrAS.addElement(new Double(1. * ((Double)regr.elementAt(i)).doubleValue()));
            else if (ricAS <= 60000.)
              regrAS.addElement(new Double((60000. / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            else
              regrAS.addElement(new Double((ricAS / cccoeff) * ((Double) regr.elementAt(i)).doubleValue()));
            break;
          case (14):
            if (cccoeff <= 80000.)
              regrAS.addElement(new Double(1. * ((Double) regr.elementAt(i)).doubleValue()));
            else if (ricAS <= 80000.)
              regrAS.addElement(new Double((80000. / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            else
              regrAS.addElement(new Double((ricAS / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            break;
          case (15):
            if (cccoeff <= 90000.)
              regrAS.addElement(new Double(1. * ((Double)regr.elementAt(i)).doubleValue()));
            else if (ricAS <= 90000.)
              regrAS.addElement(new Double((90000. / cccoeff) * ((Double)regr.elementAt(i)).doubleValue()));
            else
              regrAS.addElement(new Double((ricAS / cccoeff) * ((Double) regr.elementAt(i)).doubleValue()));
            break;
          case (16):
            // Both values must exceed 1 so that their log10 values are positive, which keeps the
            // ratio log10(cccoeff)/log10(ricAS) finite and positive; otherwise the entry is kept.
            // Example: ricAS 100000 and cccoeff 10000 give (100000/10000) * (4/5) = 8 as the
            // factor.
            if (ricAS <= 1 || cccoeff <= 1)
              regrAS.addElement(new Double(1. * ((Double)regr.elementAt(i)).doubleValue()));
            else
              regrAS.addElement(new Double(((ricAS / cccoeff) * (log10(cccoeff) / log10(ricAS))) * ((Double)regr.elementAt(i)).doubleValue()));
            break;            
          // Entries 0 to 6 and any beyond 16 are added as the same Double objects taken from regr.
          default: regrAS.addElement((Double)regr.elementAt(i)); break; // tutti gli altri
       }
    } // End For
    // The result has the same size as regr whatever its length; with fewer than 17 entries the
    // higher cases are simply never reached.
    return regrAS;		
	}
}
