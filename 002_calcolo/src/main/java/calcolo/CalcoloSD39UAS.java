/*
 * Rescales the capped turnover terms of the regression vector built by
 * CalcoloSD39U.getRegressione, using a reference value read from the converted correction factors.
 * The result is a new vector whose elements keep the same order and count as the input; only
 * positions 4 to 7 are replaced, and the others are the same Double objects.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD39UAS extends CalcoloSD39U{
	
	  /**
	   * Passaggio della posizione al costruttore della classe
	   * @param posiz  Posizione per i dati della sessione
	   */
	  public CalcoloSD39UAS(Posizione posiz) {
	    super(posiz);
	  }
	  
	  /**
	   * Passaggio della posizione e dei parametri al costruttore della classe
	   * @param posiz  Posizione per i dati della sessione
	   * @param par    Parametri impostati dall'utente
	   */
	  public CalcoloSD39UAS(Posizione posiz, Object par[]) 
	  {
	  	super(posiz, par);
	  }

	  
	  
	  public Vector getRegressioneAS(Vector regr, Vector variab8,boolean regrSmi) 
	  	throws Exception
	  {
		  Vector xxx = new Vector();
		  Vector coef = convertiFattoriCorrettivi(variab8);
		  double intercetta = 0;
		  double cv = 0.;	  
		  // Reference value compared against each cap; it is read from position 5 of the converted
		  // vector.
		  intercetta = ((Double)coef.elementAt(5)).doubleValue();
		  // Position 0 holds the turnover, already floored at zero.
		  cv = ((Double)regr.elementAt(0)).doubleValue();
		  Vector hhh =  new Vector();
		  for(int i=0;i<regr.size();i++){
			  switch(i){
			 	case 4:
			 		// Position 4 holds min(turnover, 450000); the divisions below run only when
			 		// intercetta exceeds the cap, so intercetta is never zero there. Example:
			 		// intercetta 900000 and cv 300000 give 300000 × 450000/900000 = 150000, while
			 		// cv 600000 gives 450000 × 600000/900000 = 300000.
			 		if (intercetta <= 450000)
			 			hhh.addElement(new Double(
			 					((Double)regr.elementAt(i)).doubleValue()*1));
			 		else{
			 			if (cv <= 450000)
			 				hhh.addElement(new Double(
			 						((Double)regr.elementAt(i)).doubleValue()*(450000/intercetta)));
			 			else
			 				hhh.addElement(new Double(
				 					((Double)regr.elementAt(i)).doubleValue()*(cv/intercetta)));
			 		}
			 	break;
			 	case 5:
			 		// Same rule as position 4, applied to the 200000 cap of position 5.
			 		if (intercetta <= 200000)
			 			hhh.addElement(new Double(
			 					((Double)regr.elementAt(i)).doubleValue()*1));
			 		else{
			 			if (cv <= 200000)
			 				hhh.addElement(new Double(
			 						((Double)regr.elementAt(i)).doubleValue()*(200000/intercetta)));
			 			else
			 				hhh.addElement(new Double(
				 					((Double)regr.elementAt(i)).doubleValue()*(cv/intercetta)));
			 		}
			 	break;
			 	case 6:
			 		// Same rule, applied to the 560000 cap of position 6.
			 		if (intercetta <= 560000)
			 			hhh.addElement(new Double(
			 					((Double)regr.elementAt(i)).doubleValue()*1));
			 		else{
			 			if (cv <= 560000)
			 				hhh.addElement(new Double(
			 						((Double)regr.elementAt(i)).doubleValue()*(560000/intercetta)));
			 			else
			 				hhh.addElement(new Double(
				 					((Double)regr.elementAt(i)).doubleValue()*(cv/intercetta)));
			 		}
			 	break;
			 	case 7:
			 		// Same rule, applied to the 1300000 cap of position 7.
			 		if (intercetta <= 1300000)
			 			hhh.addElement(new Double(
			 					((Double)regr.elementAt(i)).doubleValue()*1));
			 		else{
			 			if (cv <= 1300000)
			 				hhh.addElement(new Double(
			 						((Double)regr.elementAt(i)).doubleValue()*(1300000/intercetta)));
			 			else
			 				hhh.addElement(new Double(
				 					((Double)regr.elementAt(i)).doubleValue()*(cv/intercetta)));
			 		}
			 	break;
			 	default:
			 		// Every other position is passed through unchanged.
			 		hhh.addElement((Double)regr.elementAt(i));
			 	break;
			  }
		  }
		  return hhh;  
	  }

}
