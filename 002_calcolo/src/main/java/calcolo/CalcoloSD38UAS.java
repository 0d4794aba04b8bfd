package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD38UAS extends CalcoloSD38U {

	  /**
	   * Passaggio della posizione al costruttore della classe
	   * @param posiz  Posizione per i dati della sessione
	   */
	  public CalcoloSD38UAS(Posizione posiz) {
	    super(posiz);
	  }
	  
	  /**
	   * Passaggio della posizione e dei parametri al costruttore della classe
	   * @param posiz  Posizione per i dati della sessione
	   * @param par    Parametri impostati dall'utente
	   */
	  public CalcoloSD38UAS(Posizione posiz, Object par[]) 
	  {
	  	super(posiz, par);
	  }
	  
	  
	  /**
	   * Returns a copy of regr in which only the term at index 5 is rescaled; all other terms are
	   * passed through unchanged. regr must have at least five elements, since index 4 is read
	   * first.
	   */
	  public Vector getRegressioneAS(Vector regr, Vector variab8,boolean regrSmi) 
	  	throws Exception
	  {
		  double qc = 0.;
		  double cv = 0.;
		  Vector hhh =  new Vector();
		  // Reads the second element of variab8 as the divisor and index 4 of regr as the
		  // numerator.
		  qc = ((Double)variab8.elementAt(1)).doubleValue();
		  cv = ((Double)regr.elementAt(4)).doubleValue();	  
		  for(int i=0;i<regr.size();i++){
			  switch(i){
			  	case 5:
			  		// Rescaling by sqrt(cv/qc) happens only for positive qc, avoiding division by
			  		// zero; e.g. a term of 10 with cv=400 and qc=100 becomes 20.
			  		if (qc>0){
			  			hhh.addElement(new Double(
			  					((Double)regr.elementAt(i)).doubleValue()*Math.sqrt(cv/qc)));
			  		}else{
			  			hhh.addElement(new Double(
			  					((Double)regr.elementAt(i)).doubleValue()*(1.)));
			  		}
			  	break;
			  	default:
			  		hhh.addElement((Double)regr.elementAt(i));
			  	break;
			  }
		  }
		  return hhh;  
	  }
}
