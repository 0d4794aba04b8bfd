/*
 * Builds, for one Posizione, the variable vectors of a Calcolo subclass. getAD mixes single
 * declaration fields, sums of fields, and column totals taken from the Posizione's multiple
 * quadri. getRegressione derives cv and its transforms and registers named cost and headcount
 * models through setValueInGericoModel and addRegr. getDescrizioniGruppiOmogenei returns seven
 * fixed descriptions. Both vector methods catch any Exception, log it through
 * MetodiUtili.logEccezioni and return whatever was appended so far, so a caller can get a shorter
 * vector instead of an exception.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM33U extends Calcolo
{
public CalcoloSM33U(Posizione pos) {
	super(pos);
}

public Vector getAD() {

	Vector vect = new Vector();

	try 
	{
		// The first element is the sum of A00101 to A00401 divided by 312, e.g. 624 / 312 = 2.
		// When isCodFisc() is true, A00701 is added. Otherwise A01101 - 1 is added only if A01101
		// is positive, so 624 with A01101 = 3 gives 2 + 2 = 4.
		double aux = 0;
		aux =(getDoubleValue("A00101") + getDoubleValue("A00201") +
		     getDoubleValue("A00301") + getDoubleValue("A00401")) / 312 ;

		if (  (
			(CodFiscModel) posizione.getCampo("CodiceFiscale")
			).isCodFisc()	)
		    aux += getDoubleValue("A00701") ;
		else
		{
			if (getDoubleValue("A01101")>0 )
				aux = aux + getDoubleValue("A01101") - 1;
		}
  		vect.addElement(new Double(aux));
  		
  		// creazione delle variabli dummy per il fatturato
  		
  		double aux1 = 0;
  		double aux2 = 0;
  		double aux3 = 0;
  		double aux4 = 0;
  		
  		// Each of the n multiple quadri adds columns 2 to 5 of its sub-table 0, parsed from
  		// String. With n at zero the four totals stay 0. An entry that is null or not numeric
  		// throws, which ends the method through the catch.
  		int n=posizione.getNumeroQuadriMultipli();
  		  		
  		for (int i = 0; i < n; i++)
   		{
   		aux1 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(2)).doubleValue();   		
   		aux2 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
   		aux3 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue();
   		aux4 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(5)).doubleValue();
    		}
			
		vect.addElement(new Double(aux1));
		vect.addElement(new Double(aux2));
		vect.addElement(new Double(aux3));
		vect.addElement(new Double(aux4));
		
		// debito iva
		
		aux = getDoubleValue("D05901") + getDoubleValue("D06001") + getDoubleValue("D06101") ;
		vect.addElement(new Double(aux));
		
		vect.addElement(new Double(getDoubleValue("D00201")));
		vect.addElement(new Double(getDoubleValue("D00301")));

		// merci rimanenze iniziali
		
		aux = getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401") ;
		vect.addElement(new Double(aux));

		aux = getDoubleValue("D01501") + getDoubleValue("D01601") + getDoubleValue("D01701") +
		      getDoubleValue("D01901") + getDoubleValue("D01801");
		vect.addElement(new Double(aux));
		
		// D02001 is kept only when the trimmed CodiceAttivita equals 51241, ignoring case, and the
		// value is positive. Otherwise 0 is appended, so this position is always filled.
		aux = (getValue("CodiceAttivita").trim().equalsIgnoreCase("51241") &&
		       getDoubleValue("D02001")> 0) ? getDoubleValue("D02001") : 0;
		vect.addElement(new Double(aux));
		  		      		  	  	
	  	vect.addElement(new Double(getDoubleValue("D02401")));  	  	
	    aux = getDoubleValue("D02501")  ;
	   	vect.addElement(new Double(aux));
	   	   	   	   	
	    vect.addElement(new Double(getDoubleValue("D03501")));
	    vect.addElement(new Double(getDoubleValue("D03601")));
	    	  	   	   
	  	aux = getDoubleValue("D03701") + getDoubleValue("D03801") ;
	  	vect.addElement(new Double(aux));
	  	  	
	    aux = getDoubleValue("D03901");
	    vect.addElement(new Double(aux));
	  	    		    		    		    	  
	  	vect.addElement(new Double(getDoubleValue("D04901")));
	  	vect.addElement(new Double(getDoubleValue("D05001")));
	  	vect.addElement(new Double(getDoubleValue("D05101")));
		return vect;
	
	} 
	catch (Exception e)
		{MetodiUtili.logEccezioni(e);}
	return vect;
	
}

public String[] getDescrizioniGruppiOmogenei() 
{ 	
	
	String[] retValue = new String[7];
	retValue[0] = "Grossisti tradizionali di dimensioni medio-piccole specializzati nelle pelli gregge non da pellicceria"; 
	retValue[1] = "Grossisti di piccole dimensioni specializzati in pelli da pellicceria"; 
	retValue[2] = "Grossisti di grandi dimensioni con rete di vendita specializzati in pelli gregge e lavorate non da pellicceria"; 
	retValue[3] = "Grossisti di grandi dimensioni specializzati nella vendita di pelli gregge non da pellicceria con acquisto diretto presso allevatori e macellai"; 
	retValue[4] = "Grossisti con vendita ad imprese di trasformazione industriali e artigianali specializzati prevalentemente in pelli non da pellicceria"; 
	retValue[5] = "Grossisti di piccole dimensioni specializzati nella vendita di pellicce"; 
	retValue[6] = "Grossisti importatori di pelli gregge non da pellicceria"; 

	return retValue; 
}

public Vector getRegressione() {
	
  Vector vect = new Vector();  	
	
 try 
 {
	double aux = 0;
	/*
	F00101+F00901-F00501—> max tra 0 e il risultato di questa funzione
	*/
	aux = max(getDoubleValue("F00101") + getDoubleValue("F00901") -  getDoubleValue("F00501"),0);
	
	vect.addElement(new Double(aux));
	setValueInGericoModel("Cv", aux);
	addRegr(getModel("Cv"));

	double cv = aux;

	/*quadrato di CV*/
	aux = Math.pow(cv,2)/100000000;

	// Square of cv scaled down by 10^8, e.g. cv 200000 gives 200000^2 / 100000000 = 400.
	vect.addElement(new Double(aux));
	
	/* creazione delle variabili dummy per la classe di valore della produzione*/
	
	aux = min(103000, cv);
	// cv is split at 103000 and 207000 into capped and excess parts; cv 150000 gives 103000,
	// 47000, 150000 and 0.
	vect.addElement(new Double(aux)); // classe1
	
	aux = max(0, cv - 103000);
	vect.addElement(new Double(aux)); // classe2

	aux = min(207000, cv);
	vect.addElement(new Double(aux)); // classe3
	
	aux = max(0, cv - 207000);
	vect.addElement(new Double(aux)); // classe4
	
	/*
	F01001  acquisti merci e servizi
	F01301 – altri costi
	*/
	aux = getDoubleValue("F01001") + getDoubleValue("F01301");
	
	vect.addElement(new Double(aux));
	setValueInGericoModel("CostoProdServSpesAcquServ", aux);
	addRegr(getModel("CostoProdServSpesAcquServ"));
		
	
	/*CostoLavDip
	 F01201 Totale spese per il personale
	  X00101 Collaboratori a progetto - compensi
	  X00201 Collaboratori a progetto - prelevamenti da beni
	 */
	
	aux = getDoubleValue("F01201") +  getDoubleValue("X00201") -	getDoubleValue("X00101") ;
	// Same quantity as F01201 - X00101 + X00201, only added in a different order, e.g. 30000 +
	// 1000 - 5000 = 26000.
	vect.addElement(new Double(aux));
	setValueInGericoModel("SpeseLavDip", aux);
	addRegr(getModel("SpeseLavDip"));
		
	/*Quadro A - Elementi del periodo e dati anagrafici A01101 - Numero mesi di attività nel periodo d'imposta
	A00701 - numero soci lavoratori presenti nel periodo di attività
	A00901 - Numero familiari che prestano attività prevalente nell'impresa*/
	 
	aux = getDoubleValue("A01101") == 0 ? getDoubleValue("A00701") +  getDoubleValue("A00901") :
	getDoubleValue("A00701") +  getDoubleValue("A00901") + getDoubleValue("A01101") - 1 ;
	
	// When A01101 is zero the count is A00701 + A00901; otherwise A01101 - 1 is added. The model
	// gets the value truncated to int, while the vector keeps the double.
	vect.addElement(new Double(aux));
	setValueInGericoModel("CollDellSociAsso", (int)aux);
	addRegr(getModel("CollDellSociAsso"));

	} 	
	catch (Exception e)
		{MetodiUtili.logEccezioni(e);}
	return vect;
}
}
