package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD39U extends Calcolo {
  /**
   * Passaggio della posizione al costruttore della classe
   * @param posiz  Posizione per i dati della sessione
   */
  public CalcoloSD39U(Posizione posiz) {
    super(posiz);
  }

  /**
   * Passaggio della posizione e dei parametri al costruttore della classe
   * @param posiz  Posizione per i dati della sessione
   * @param par    Parametri impostati dall'utente
   */
  public CalcoloSD39U(Posizione posiz, Object par[]) 
  {
  	super(posiz, par);
  }

  /**
   * Builds the ordered input values for this study; positions matter to consumers.
   */
  public Vector getAD() throws Exception {
	  Vector var = new Vector ();
	  double  ttt=0.;
	  try{
		  double a=0;
		  
		  //A00101,A00201,A00301,A00401,A00501,A00601,A00701,A00801,A00901,A01001,
		  //A01101,A01201,A01301,A01401,A01501,A01601,A01701,A01801
		  
		  a = 	getDoubleValue("A00101")/312+
		  		getDoubleValue("A00201")/312+
		  		getDoubleValue("A00301")/312+
		  		getDoubleValue("A00401")/312+
		  		getDoubleValue("A00501")/312+
		  		getDoubleValue("A00601")/312+
		  		getDoubleValue("A00701")/312+
		  		getDoubleValue("A00801")/312+
		  		getDoubleValue("A00901")/312+
		  		getDoubleValue("A01001")+
		  		getDoubleValue("A01101")+
		  		getDoubleValue("A01201")+
		  		getDoubleValue("A01301")+
		  		getDoubleValue("A01401")+
		  		getDoubleValue("A01501")+
		  		getDoubleValue("A01601")+
		  		getDoubleValue("A01701")+
		  		getDoubleValue("A01801");
		  
		  Vector dati=null;
		  double  ddd=0, fff=0;
		  int numQuadr = posizione.getNumeroQuadriMultipli();
		  // Sums fields at positions 5 and 8 of every repeated section; with no sections both
		  // totals stay 0.
		  for (int i=0;i<numQuadr;i++){
			  dati=posizione.getQuadroMultiplo(i,2);
			  ddd = ddd + getDoubleValue((String)dati.elementAt(5));
			  fff = fff + getDoubleValue((String)dati.elementAt(8));
		  }		  
		  
		  // One extra unit is added when the fiscal code check reports true.
		  if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc()){
			  var.addElement(new Double(a+1));
		  }
		  else{
			  var.addElement(new Double(a));  
		  }

		  var.addElement(new Double(ddd));
		  var.addElement(new Double(fff));

		  //C01701
		  if (getDoubleValue("C01701")==4){
			  	var.addElement(new Double(1));
		  }else {
			  	var.addElement(new Double(0));
		  }
		  //C00601-C02301-D01101-D01201-D01301-D01501-D02101-D02401-D02501-D02801
		  //-D03001-E00201-E00301-E00401-E00901-E01001
		  var.addElement(new Double(getDoubleValue("C00601")));
		  var.addElement(new Double(getDoubleValue("C02301")));
		  var.addElement(new Double(getDoubleValue("D01101")));
		  var.addElement(new Double(getDoubleValue("D01201")));
		  var.addElement(new Double(getDoubleValue("D01301")));
		  var.addElement(new Double(getDoubleValue("D01501")));
		  var.addElement(new Double(getDoubleValue("D02101")));
		  var.addElement(new Double(getDoubleValue("D02401")));
		  var.addElement(new Double(getDoubleValue("D02501")));
		  var.addElement(new Double(getDoubleValue("D02801")));
		  var.addElement(new Double(getDoubleValue("D03001")));
		  var.addElement(new Double(getDoubleValue("E00201")));
		  var.addElement(new Double(getDoubleValue("E00301")));
		  var.addElement(new Double(getDoubleValue("E00401")));
		  
		  // E00901 and E01001 enter as a single summed element.
		  ttt=getDoubleValue("E00901")+getDoubleValue("E01001");
		  var.addElement(new Double(ttt));
	  }
	  catch (Exception e){ MetodiUtili.logEccezioni(e);}
	  // On an exception the partially filled vector is returned.
	  return var;
  }
  
 
  /**
   * Furono individuati quattro gruppi omogenei
   *	
   *	- imprese specializzate nella produzione di prodotti vernicianti per l'industria;
   *	
   *	- imprese di piccole dimensioni specializzate nella produzione di prodotti
   *	vernicianti per l'edilizia;
   *
   * 	- imprese specializzate nella produzione di coloranti e altri prodotti per l'industria
   *	manifatturiera;
   *	
   *	- imprese di grandi dimensioni specializzate nella produzione di prodotti
   *	vernicianti per l'edilizia.
   */
  public String[] getDescrizioniGruppiOmogenei () {
	  String [] descrizioni = {"Imprese specializzate nella produzione di prodotti vernicianti per l'industria",
			  "Imprese di piccole dimensioni specializzate nella produzione di prodotti vernicianti per l'edilizia",
			  "Imprese specializzate nella produzione di coloranti e altri prodotti per l'industria manifatturiera",
			  "Imprese di grandi dimensioni specializzate nella produzione di prodotti vernicianti per l'edilizia"
	  };
	  return descrizioni;
  }
  
  /**
   * Builds regression terms; the last four are the raw value capped at fixed thresholds and are
   * paired by position with the rescaling in the subclass.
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
		  // valore usato per le soglie in fondo
		  double cv = xx;
		  regr.addElement (new Double(max(xx,0)));
		  setValueInGericoModel("CV",max(xx,0));
		  addRegr(getModel("CV"));
		  
		  //-----------------
		  //Spese per il personale dipendente
		  //---------------
		  xx = getDoubleValue("F01201") - getDoubleValue("X00101")+getDoubleValue("X00201");
		  regr.addElement (new Double(xx));
		  setValueInGericoModel("SpLavDip",xx);
		  addRegr(getModel("SpLavDip"));
		  
		  //-----------------
		  //Spese per acquisto di servizi
		  //---------------
		  xx = getDoubleValue("F01301");
		  regr.addElement (new Double(xx));
		  setValueInGericoModel("SpAcqSer",xx);
		  addRegr(getModel("SpAcqSer"));
		  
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
		  setValueInGericoModel("Soci",(int)xx);
		  addRegr(getModel("Soci"));
				  
		  // Indices 4 to 7 hold the value capped at 450000, 200000, 560000 and 1300000, in that
		  // order; the subclass uses the same thresholds per index.
		  regr.addElement(new Double(min(cv,450000)));
		  regr.addElement(new Double(min(cv,200000)));
		  regr.addElement(new Double(min(cv,560000)));
		  regr.addElement(new Double(min(cv,1300000)));			  
	  }catch (Exception e){ 
		  MetodiUtili.logEccezioni(e);
	  }

	  return regr;
  }
}
