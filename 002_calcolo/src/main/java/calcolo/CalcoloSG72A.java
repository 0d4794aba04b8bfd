package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe relativa alle imprese di trasporto pubblico non di linea.
 * Derivata dalla classe Calcolo.
 * Contiene i metodi relativi al calcolo. 
 */
public class CalcoloSG72A extends Calcolo { 

public CalcoloSG72A(Posizione posizione){
super(posizione);
}
public CalcoloSG72A(Posizione posizione,Object[] OA){
super(posizione,OA);
}
  
/**
 * Builds the positional vector of input values; the order of the addElement calls is the contract
 * with whoever reads this vector by index, so inserting or removing an element shifts every later
 * position.
 */
public Vector getAD()throws Exception{
Vector ad =new Vector();

	/*A00401 numero degli autoveicoli per trasporto di persone*/
	/*A00501 numero degli autotreni e autosnodati per trasporto di persone*/
	
	ad.addElement(new Double(getDoubleValue("A00401")+getDoubleValue("A00501")));
	
	/*A00601 numero degli autoveicoli per trasporto di cose*/
	ad.addElement(new Double(getDoubleValue("A00601")));
	
	/*A01501 numero degli autobus*/
	
	ad.addElement(new Double(getDoubleValue("A01501")));
	
	/*Totale dei beni Multipli [valori-acquisti]*/
  double tot2 = 0;
  double tot5 = 0;
	// Sums columns 2 and 5 of the first row of every multiple frame; each cell must be a numeric
	// String, otherwise the cast or Double.valueOf throws and the whole method fails.
	for (int i=0;i<posizione.getNumeroQuadriMultipli();i++){
		tot2 += Double.valueOf((String)(posizione.getQuadroMultiplo(i,0).elementAt(2))).doubleValue();
		tot5 += Double.valueOf((String)(posizione.getQuadroMultiplo(i,0).elementAt(5))).doubleValue();
	}
	ad.addElement(new Double(tot2));//valori
	ad.addElement(new Double(tot5));//acquisti
	
	/*Ricavi della gestione al netto dei canoni [ricavi netti]*/
	ad.addElement(new Double(getDoubleValue("D00101")));
	
	/*Altri ricavi e proventi della gestione [altri ricavi]*/
	ad.addElement(new Double(getDoubleValue("D00201")));
	
	/*Spese per il personale dipendente [spese lav dip]*/
	ad.addElement(new Double(getDoubleValue("D00601")*getDoubleValue("D00401")/100+
							 getDoubleValue("D00602")*getDoubleValue("D00501")/100));
	
	/*Quota aziendale di contributi previdenziali lavoratori dipendenti*/
	ad.addElement(new Double(getDoubleValue("D00701")*getDoubleValue("D00401")/100+
							 getDoubleValue("D00702")*getDoubleValue("D00501")/100));
	
	/*Accantonamenti per il tfr dei lavoratori dipendenti*/
	ad.addElement(new Double(getDoubleValue("D00801")*getDoubleValue("D00401")/100+
							 getDoubleValue("D00802")*getDoubleValue("D00501")/100));

  /*Costi di ammortamento dei beni ammortizzabili*/
  ad.addElement(new Double(getDoubleValue("D00901")*getDoubleValue("D00401")/100+
                           getDoubleValue("D00902")*getDoubleValue("D00501")/100));
	
	/*Altri costi operativi della gestione  */
	ad.addElement(new Double(getDoubleValue("D01001")*getDoubleValue("D00401")/100+
							 getDoubleValue("D01002")*getDoubleValue("D00501")/100));
	
	/*Costi di viaggio e parcheggio a carico del titolare dell'impresa e/o di familiari */
	ad.addElement(new Double(getDoubleValue("D01501")));
	
	/*Retribuzioni lorde al titolare dell'impresa e ai propri collaboratori familiari  */
	ad.addElement(new Double(getDoubleValue("D01601")));
	
	// This element carries no descriptive comment, but it still occupies a fixed position in the
	// vector.
	ad.addElement(new Double(getDoubleValue("D01702")));
	
	/*Costi di carico e scarico (flag costi di carico e scarico)*/
	ad.addElement(new Double(getDoubleValue("D02301")));
  
  // Derived flag: 1.0 only when both D02301 and E00501 equal exactly 1.0, for example 1 and 1
  // gives 1.0, while 1 and 0 gives 0.0.
  if(getDoubleValue("D02301")==1.0 && getDoubleValue("E00501")==1.0){ad.addElement(new Double(1.0));}else{ad.addElement(new Double(0.0));}
	
	/*Costi del servizio a terzi (flag costi serv a terzi)*/
 ad.addElement(new Double(getDoubleValue("D02401")));

	/*Costi corrisposti ad altre imprese per il trasporto (costi trasporto terzi)  */
 ad.addElement(new Double(getDoubleValue("D02601")));

 /*Costi riguardanti i lavori svolti da terzi (manuten. ordinaria)  */
 ad.addElement(new Double(getDoubleValue("D02701")));

 /*costo carburante (manuten. straordinaria)*/
 ad.addElement(new Double(getDoubleValue("D02801")));

 /*Altri costi destinati alla sosta, al transito ed ai mezzi meccanici (costi di ricovero mezzi)*/
 ad.addElement(new Double(getDoubleValue("D02901")));

 /*Compensi per trasporto scolastico  */
 ad.addElement(new Double(getDoubleValue("D03001")));

 /*Compensi per trasporto di ammalati  */
 ad.addElement(new Double(getDoubleValue("D03101")));

 /*Compensi per il noleggio di autobus con conducente*/
 ad.addElement(new Double(getDoubleValue("D03201")));

 /*Inquadramento  ai fini ai fini previdenziali (previdenziali)*/
 if(getDoubleValue("D03301")==1) ad.addElement(new Double(1));
 else ad.addElement(new Double(0));
 // D03301 is expanded into four mutually exclusive indicator positions for the values 1 to 4; any
 // other value leaves all four at 0.
 if(getDoubleValue("D03301")==2) ad.addElement(new Double(1));
 else ad.addElement(new Double(0));
 if(getDoubleValue("D03301")==3) ad.addElement(new Double(1));
 else ad.addElement(new Double(0));
 if(getDoubleValue("D03301")==4) ad.addElement(new Double(1));
 else ad.addElement(new Double(0));

 /*Costi riguardanti anni precedenti*/
 ad.addElement(new Double(getDoubleValue("E00301")));
										   
 /*Ricavi riguardanti anni precedenti*/ 
 ad.addElement(new Double(getDoubleValue("E00401")));

 /*Imposta netta (flag imposta netta)*/
 ad.addElement(new Double(getDoubleValue("E00501")));

return ad; 
}

/**
 * The position of each description is meaningful, so reordering the array changes which group each
 * index names.
 */
public String[]getDescrizioniGruppiOmogenei(){
  String S[] = {
                "Imprenditori che svolgono l'attività in centri di medie o grandi"+
                " dimensioni con collegamento radio-taxi",
                "Imprenditori che svolgono l'attività prevalentemente in centri di"+
                " grandi dimensioni senza collegamento radio-taxi",
                "Imprese di noleggio con conducente",
                "Imprenditori che prevalentemente esercitano l'attività in centri di"+
                " piccole dimensioni"
  };
return S;
}
  
/**
 * Each regressor is added to the returned vector and also written into the model under a name, so
 * both must receive the same value.
 */
public Vector getRegressione()throws Exception{

Vector regr = new Vector();

	/*D02701 costo carburante manutenzione ordinaria*/
	double costo_carburante = getDoubleValue("D02701");
	regr.addElement(new Double(costo_carburante));
	setValueInGericoModel("SpeseCarb",costo_carburante);
	addRegr(getModel("SpeseCarb"));
	
	/*D03101 Compensi per il trasporto di ammalati*/
	double compensi = getDoubleValue("D03101");
	regr.addElement(new Double(compensi));
	setValueInGericoModel("SpeseAutos",compensi);
	addRegr(getModel("SpeseAutos"));

	/*Costi variabili totali*/
	double VarCosti = getDoubleValue("F00101")+		//Ricavi di gestione
					  getDoubleValue("F00901")+		//Altri ricavi di gestione
					  getDoubleValue("F01001")+		//Altri costi di gestione
					  getDoubleValue("F01301")-		//Spese di lavoro dipendente
					  getDoubleValue("F00501");		//Variazione delle rimanenze
	// Fuel and patient-transport fees are subtracted because they enter the model as regressors of
	// their own; for example 100 minus 20 minus 10 gives 70.
	VarCosti -= costo_carburante;
	VarCosti -= compensi;
	// Clamped at 0, so a negative result is never passed on.
	regr.addElement(new Double(max(VarCosti,0)));
	setValueInGericoModel("CvTot",max(VarCosti,0));
	addRegr(getModel("CvTot"));

	/*Soci familiari*/
	double swtch = 0;
	if (getDoubleValue("A01501")==0){	
			swtch=  getDoubleValue("A01101")	//Numero soci familiari che svolgono attività prevalente
				+getDoubleValue("A01301");	//Numero soci familiari che svolgono attività non prevalente
	}else{
	// When A01501 is non-zero, one person is taken off the count; for example 2 plus 1 minus 1
	// plus 1 gives 3.
	swtch = 	getDoubleValue("A01101")		//Numero soci familiari che svolgono attività prevalente
			   +getDoubleValue("A01301")		//Numero soci familiari che svolgono attività non prevalente
			   -1					//Togliamo la considerazione un col. familiard interviene
			   +getDoubleValue("A01501");	//Numero coll. amministrativi familiari
	}
	regr.addElement(new Double(swtch));
	// The model receives the truncated integer, while the vector keeps the double.
	setValueInGericoModel("SociFam",(int)swtch);
	addRegr(getModel("SociFam"));

	/*costi di lavoro dipendente*/
	double costo_lavoro_dipendente = 	getDoubleValue("F01201") -	//Spese per lavoro dipendente
										getDoubleValue("X00101")+	//Quota Fondo TFR
										getDoubleValue("X00201");	//Variazione TFR
	regr.addElement(new Double(costo_lavoro_dipendente));
	setValueInGericoModel("SpeseLavDip",costo_lavoro_dipendente);
	addRegr(getModel("SpeseLavDip"));
	
	/*Costi fissi*/
	double FissCosti = 	getDoubleValue("F01101")-	//Costi di locazione
						getDoubleValue("X00401")+	//Quota fondo ammortamento
						getDoubleValue("X00501");	//Variazione fondo ammortamento
	
	// The square root is taken after clamping at 0, so Math.sqrt never gets a negative input; for
	// example 400 gives 20.
	FissCosti=Math.sqrt(max(FissCosti,0));
	regr.addElement(new Double(FissCosti));
	
	/*Radice*/
	if (getDoubleValue("D03301")==1){
		// The square root of fixed costs is repeated only for D03301 equal to 1; otherwise a 0
		// keeps the slot filled.
		regr.addElement(new Double(FissCosti));}
    else{regr.addElement(new Double(0));}
	
	if (getDoubleValue("D03301")==4){
		regr.addElement(new Double(FissCosti));}
    else
		{regr.addElement(new Double(0));}
	
	/*Costi Carburante*/
	if (getDoubleValue("D03301")==3){
		// These slots always exist, filled with 0 when the condition fails, so the vector length
		// stays fixed whatever D03301 holds.
		regr.addElement(new Double(costo_carburante));}
    else
		{regr.addElement(new Double(0));}
		
	/*Costi Carburante*/	
	if (getDoubleValue("D03301")==4 ){
		regr.addElement(new Double(costo_carburante));}
    else
		{regr.addElement(new Double(0));}

	return regr;
	
}

}
