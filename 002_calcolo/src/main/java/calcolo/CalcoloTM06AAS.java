/*
 * Rescales the regression vector built by CalcoloTM06A into a new vector of the same length.
 * Elements 8 to 13, the capped copies of element 0, are rescaled against the first correction
 * value ccc using the parent's limits of 30000 to 500000. Element 17 is rescaled by rtot/progr
 * when tipoRicavo is set. progr is looked up in element 2 of the converted correction factors by
 * matching the position's progressivo.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM06AAS extends CalcoloTM06A {
	
	public CalcoloTM06AAS(Posizione pos) {
	  super(pos);
	}
	
  public CalcoloTM06AAS(Posizione pos, Object[] argsStudi) {
    super(pos, argsStudi);
  }	
	
  // Restituisce le variabili ponderate
	public Vector getRegressioneAS(Vector regr, Vector fattori, boolean tipoRicavo) throws Exception {
    Vector regrAS = new Vector();
    Vector elCorr = convertiFattoriCorrettivi(fattori);
    // Element 0 of the converted factors must be a Double, and element 2 must be a Vector of
    // double arrays.
    double ccc = ((Double) elCorr.elementAt(0)).doubleValue();
    double progr = 0.0;
    // The position's progressivo is turned into a double so it can be compared with slot 0 of each
    // double array.
    double progressivo = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
    // Cerca il valore associato al progressivo della posizione
    for (int j=0;j < ((Vector) elCorr.elementAt(2)).size();j++) {
      if (progressivo == ((double[])((Vector) elCorr.elementAt(2)).elementAt(j))[0])
        progr = ((double[])((Vector) elCorr.elementAt(2)).elementAt(j))[1];
    }	  	  
    // rtot is fetched before the loop, whether or not index 17 is reached or tipoRicavo is set.
    double rtot = getRicavoStudioAS();
    // Ricavo della regressione
    double ricAS = ((Double) regr.elementAt(0)).doubleValue();
    // Le variabili a soglia vengono riproporzionate rispetto a ccc
    for (int i = 0;i < regr.size(); i++) { 
      // Cases 8 to 13 use one rule: factor 1 when ccc is at or below the limit, limit/ccc when
      // ricAS is at or below it, otherwise ricAS/ccc. ccc exceeds a positive limit in both
      // division branches, so it is never zero there.
      switch (i) {
        case (8):
          // Example with limit 30000 and ccc 60000: ricAS 20000 gives factor 0.5, and ricAS 45000
          // gives 0.75.
          if (ccc <= 30000.)
            regrAS.addElement(new Double(1. * ((Double) regr.elementAt(i)).doubleValue()));
          else if (ricAS <= 30000.)
            regrAS.addElement(new Double((30000. / ccc) * ((Double) regr.elementAt(i)).doubleValue()));
          else
            regrAS.addElement(new Double((ricAS / ccc) * ((Double) regr.elementAt(i)).doubleValue()));
          break;
        case (9):
          if (ccc <= 40000.)
            regrAS.addElement(new Double(1. * ((Double) regr.elementAt(i)).doubleValue()));
          else if (ricAS <= 40000.)
            regrAS.addElement(new Double((40000. / ccc) * ((Double) regr.elementAt(i)).doubleValue()));
          else
            regrAS.addElement(new Double((ricAS / ccc) * ((Double) regr.elementAt(i)).doubleValue()));
          break;
        case (10):
          if (ccc <= 50000.)
            regrAS.addElement(new Double(1. * ((Double) regr.elementAt(i)).doubleValue()));
          else if (ricAS <= 50000.)
            regrAS.addElement(new Double((50000. / ccc) * ((Double) regr.elementAt(i)).doubleValue()));
          else
            regrAS.addElement(new Double((ricAS / ccc) * ((Double) regr.elementAt(i)).doubleValue()));
          break;
        case (11):
          if (ccc <= 250000.)
            regrAS.addElement(new Double(1. * ((Double)regr.elementAt(i)).doubleValue()));
          else if (ricAS <= 250000.)
            regrAS.addElement(new Double((250000. / ccc) * ((Double)regr.elementAt(i)).doubleValue()));
          else
            regrAS.addElement(new Double((ricAS / ccc) * ((Double)regr.elementAt(i)).doubleValue()));
          break;
       case (12):
          if (ccc <= 300000.)
            regrAS.addElement(new Double(1. * ((Double)regr.elementAt(i)).doubleValue()));
          else if (ricAS <= 300000.)
            regrAS.addElement(new Double((300000. / ccc) * ((Double)regr.elementAt(i)).doubleValue()));
          else
            regrAS.addElement(new Double((ricAS / ccc) * ((Double)regr.elementAt(i)).doubleValue()));
          break;
        case (13):
          if (ccc <= 500000.)
            regrAS.addElement(new Double(1. * ((Double)regr.elementAt(i)).doubleValue()));
          else if (ricAS <= 500000.)
            regrAS.addElement(new Double((500000. / ccc) * ((Double)regr.elementAt(i)).doubleValue()));
          else
            regrAS.addElement(new Double((ricAS / ccc) * ((Double)regr.elementAt(i)).doubleValue()));
          break;
        case (17):
          // When tipoRicavo is set the value is scaled by rtot/progr; if no progressivo matched,
          // progr is 0 and the value is left unchanged.
          if (tipoRicavo && progr != 0)
            regrAS.addElement(new Double((rtot / progr) * ((Double)regr.elementAt(i)).doubleValue()));
          else
            regrAS.addElement(new Double(1.0 * ((Double) regr.elementAt(i)).doubleValue()));
          break;
        // The remaining elements, including 14 to 16, are added as the same Double objects.
        default: regrAS.addElement((Double) regr.elementAt(i)); break; // tutti gli altri
      }
    } // End For       
    return regrAS;		
	}
}
