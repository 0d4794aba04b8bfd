package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD38U extends Calcolo {
  /**
   * Passaggio della posizione al costruttore della classe
   * @param posiz  Posizione per i dati della sessione
   */

  public CalcoloSD38U(Posizione posiz) {
    super(posiz);
  }

  /**
   * Passaggio della posizione e dei parametri al costruttore della classe
   * @param posiz  Posizione per i dati della sessione
   * @param par    Parametri impostati dall'utente
   */
  public CalcoloSD38U(Posizione posiz, Object par[]) 
  {
  	super(posiz, par);
  }
  
    /**
     * Builds the ordered list of input values for this study; consumers read it by position, so
     * adding, removing or reordering an element shifts every later index.
     */
    public Vector getAD() throws Exception {
  	  Vector var = new Vector ();
  	  double  ttt=0.;
  	  double a1 = 0.0;
  	  try{
  		// The six staff figures are each divided by 312 and summed, e.g. 624 in A00301 alone gives
  		// 2.0.
  		a1 = getDoubleValue("A00301")/312 +
		     getDoubleValue("A00401")/312 +
		     getDoubleValue("A00501")/312 +
		     getDoubleValue("A00601")/312 +
			 getDoubleValue("A00701")/312 +
			 getDoubleValue("A00801")/312;
  		var.addElement(new Double(a1));
  		
  		var.addElement(new Double(getDoubleValue("C00101")));
  		
  		// A flag that is 1 when either C01401 or C01501 equals exactly 1, otherwise 0.
  		if ( (getDoubleValue("C01401")==1.) || 
  			 (getDoubleValue("C01501")==1.) )
  				var.addElement(new Double(1.));
	    else
	    	var.addElement(new Double(0.));
	    
	    // A flag that is 1 only when C01301 equals exactly 5.
	    if ( getDoubleValue("C01301")==5.)
	     	 var.addElement(new Double(1.));
	    else
	    	 var.addElement(new Double(0.));
	    
	    // C00901 and C01001 enter as one summed element, not two.
	    var.addElement(new Double(getDoubleValue("C00901")+
	    						  getDoubleValue("C01001")));
	    var.addElement(new Double(getDoubleValue("C02001")));
	    var.addElement(new Double(getDoubleValue("C01801")));
	    var.addElement(new Double(getDoubleValue("C00301")));
	    var.addElement(new Double(getDoubleValue("C02501")));
	    
	    var.addElement(new Double(getDoubleValue("D00101")));
	    var.addElement(new Double(getDoubleValue("D00702")));
	    var.addElement(new Double(getDoubleValue("D00701")));
	    var.addElement(new Double(getDoubleValue("D01002")));
	    var.addElement(new Double(getDoubleValue("D01601")));
	    var.addElement(new Double(getDoubleValue("D01701")));
	    var.addElement(new Double(getDoubleValue("D01702")));
	    var.addElement(new Double(getDoubleValue("D01801")));
	    var.addElement(new Double(getDoubleValue("D01802")));
	    
	    //B00401
	    var.addElement(new Double(getDoubleValue("B00401")));
  		
  	 }catch (Exception e){ MetodiUtili.logEccezioni(e);}
  	 // If any read throws, the exception is logged and the partially filled vector is returned, so
  	 // callers can receive fewer elements than expected.
  	 return var;
    }
    
  /**
   * Furono individuati tre gruppi omogenei
   *	
   *	- imprese di piccole dimensioni che operano in conto proprio;
   *	
   *	- imprese di grandi dimensioni che operano in conto proprio;
   *
   * 	- imprese di piccole dimensioni che operano in conto terzi;
   */
    public String[] getDescrizioniGruppiOmogenei () {
  	  // The order of these descriptions is kept as written; it does not follow the order listed in
  	  // the comment above.
  	  String [] descrizioni = {"Imprese di grandi dimensioni che operano in conto proprio",
  			  "Imprese di piccole dimensioni che operano in conto proprio",
  			  "Imprese di piccole dimensioni che operano in conto terzi"};
  	  
  	  return descrizioni;
    } 
  	
    /**
     * Builds the ordered regression terms; each named value is also stored in the model and
     * registered, except the final square-root term, which is only added to the vector.
     */
    public Vector getRegressione() throws Exception{
  	  Vector regr = new Vector();
  	  try {	  
  		  double xx = 0.;
  		  //-----------------
  		  //Ricavi + VARIAZIONI DI MAGAZZINO - acquisti
  		  //---------------
  		  xx = getDoubleValue("F00101")+
  		  	       getDoubleValue("F00901")+
  		  	       getDoubleValue("F01001")-
  		  	       getDoubleValue("F00501");
  		  // A negative result is clamped to 0 both in the vector and in the stored model value.
  		  regr.addElement (new Double(max(xx,0)));
  		  setValueInGericoModel ("CvProd",max(xx,0));
  		  addRegr(getModel("CvProd"));
  		  
  		  //-----------------
  		  //Spese per il personale dipendente
  		  //---------------
  		  xx = getDoubleValue("F01201") - getDoubleValue("X00101")+getDoubleValue("X00201");
  		  regr.addElement (new Double(xx));
  		  setValueInGericoModel("SpeseLavDip", xx);
  		  addRegr(getModel("SpeseLavDip"));
  		  
  		  
  		  //-----------------
  		  //Spese per acquisto di servizi
  		  //---------------
  		  xx = getDoubleValue("F01301");
  		  regr.addElement (new Double(xx));
  		  setValueInGericoModel("SpeseAcqSer", xx);
  		  addRegr(getModel("SpeseAcqSer"));
  		  
  		  //-----------------
  		  //Soci familiari
  		  //---------------
  		  
  		  if (getDoubleValue("A01601") == (double) 0)
  		  	xx = (getDoubleValue("A01401") +
	  			 getDoubleValue("A01201"));
  		  else
	  		xx = (getDoubleValue("A01401") +
	  			 getDoubleValue("A01601") - 1 +
	  			 getDoubleValue("A01201"));
  		  regr.addElement (new Double(xx));
  		  // The model receives the value truncated to int, while the vector keeps the double.
  		  setValueInGericoModel("SociFam", (int)xx);
  		  addRegr(getModel("SociFam"));
  		  
  		  //-----------------
  		  //Valore beni strumentali
  		  //---------------
  		  xx = getDoubleValue("F01101");
  		  regr.addElement (new Double(xx));
  		  setValueInGericoModel ("Beni",xx);
  		  addRegr(getModel("Beni"));
  		  
  		  // Reset so that a zero or negative F01101 yields 0 instead of a square root of a
  		  // negative number.
  		  xx = 0.;
  		  if (getDoubleValue("F01101")>0)
  			  xx=Math.sqrt(getDoubleValue("F01101"));
  		  regr.addElement(new Double(xx));
  	  }catch (Exception e){ MetodiUtili.logEccezioni(e);}  	 

  	  // On an exception the vector holds only the terms added before it.
  	  return regr;
    }
}
