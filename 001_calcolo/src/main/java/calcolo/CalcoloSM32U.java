/*
 * Builds, for one Posizione, the two numeric vectors of a Calcolo subclass. getAD reads
 * declaration fields through getDoubleValue and appends them in a fixed order, some summed and
 * some turned into 0/1 flags. getRegressione computes regression variables and appends each one;
 * most are also written to a named model and registered with addRegr. getDescrizioniGruppiOmogenei
 * returns seven fixed group descriptions. Each call builds a fresh Vector, so the only state that
 * lasts between calls is whatever the Posizione and the named models hold.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM32U extends Calcolo 
{
public CalcoloSM32U(Posizione pos) {
	super(pos);
}

/**
 * Each element's index is set by the order of the addElement calls below, so inserting or removing
 * one shifts every later position. Any exception from getDoubleValue or getModel reaches the
 * caller, and no vector is returned.
 */
public Vector getAD() throws Exception{

	Vector vect = new Vector(); 
	double aux = 0;
	
	// First element: plain sum of the four A fields, e.g. 10 + 5 + 0 + 3 = 18.
	aux =getDoubleValue("A00101") + getDoubleValue("A00201") +
	     getDoubleValue("A00301") + getDoubleValue("A00401") ;
	  vect.addElement(new Double(aux));	

	// When isCodFisc() is true, the second element is 1 plus the sum of A00501 to A01001.
	// Otherwise it sums A00501, A00601 and A00801 to A01301, leaving out A00701. If the model
	// named CodiceFiscale is not a CodFiscModel, the cast throws ClassCastException.
	if((((CodFiscModel)getModel("CodiceFiscale")).isCodFisc()))
	
	  aux = 1+getDoubleValue("A00501") + getDoubleValue("A00601") +
		     getDoubleValue("A00701") + getDoubleValue("A00801") +
		     getDoubleValue("A00901") + getDoubleValue("A01001") ;
	else
      aux = getDoubleValue("A00501") + getDoubleValue("A00601") +
		     getDoubleValue("A00801") + getDoubleValue("A00901") +
		     getDoubleValue("A01001") + getDoubleValue("A01101") +
		     getDoubleValue("A01201") + getDoubleValue("A01301") ;		

	  vect.addElement(new Double(aux));	
	  
	  vect.addElement(new Double(getDoubleValue("B00401")));  
	  vect.addElement(new Double(getDoubleValue("B00501")));  
	  vect.addElement(new Double(getDoubleValue("B00601")));  
	  vect.addElement(new Double(getDoubleValue("B00701")));  
	  vect.addElement(new Double(getDoubleValue("B00801")));  
	  vect.addElement(new Double(getDoubleValue("B01401")));  
	                                  	  
	// Each flag element is 1.0 only when its field equals exactly 1; any other value, 2 or a
	// fraction included, gives 0.0.
	aux = (getDoubleValue("B01901")== 1 )? 1:0 ;
      vect.addElement(new Double(aux));
      
    aux = (getDoubleValue("B02001")== 1 )? 1:0 ;
      vect.addElement(new Double(aux));
          
	  vect.addElement(new Double(getDoubleValue("B02101")));  
	  vect.addElement(new Double(getDoubleValue("B02301")));  
	  vect.addElement(new Double(getDoubleValue("D04601")));  	  
	  vect.addElement(new Double(getDoubleValue("D05001")));  
	  vect.addElement(new Double(getDoubleValue("D00101")));  
	  vect.addElement(new Double(getDoubleValue("D00301")));  
	  
	  
	// D00501 is expanded into two flags, one for the value 2 and one for the value 3; any other
	// value, 0 or 1 included, gives 0 in both.
	aux = (getDoubleValue("D00501")== 2 )? 1:0 ;
       vect.addElement(new Double(aux));
       
       aux = (getDoubleValue("D00501")== 3 )? 1:0 ;
       vect.addElement(new Double(aux));
       
	aux = (getDoubleValue("D00701")== 1 )? 1:0 ;
      vect.addElement(new Double(aux));
      
	  vect.addElement(new Double(getDoubleValue("D00801")));  
	  vect.addElement(new Double(getDoubleValue("D00901")));  
	  vect.addElement(new Double(getDoubleValue("D01001")));  
	  vect.addElement(new Double(getDoubleValue("D01101")));  
	  vect.addElement(new Double(getDoubleValue("D01201")));  
	  vect.addElement(new Double(getDoubleValue("D01401")));  
	  vect.addElement(new Double(getDoubleValue("D01501")));  
	  vect.addElement(new Double(getDoubleValue("D01601")));  
 	  vect.addElement(new Double(getDoubleValue("D01701")));  
	  vect.addElement(new Double(getDoubleValue("D01801")));  
  	  vect.addElement(new Double(getDoubleValue("D01901")));  
	  vect.addElement(new Double(getDoubleValue("D02001")));  
	  vect.addElement(new Double(getDoubleValue("D02101")));  
 	  vect.addElement(new Double(getDoubleValue("D02201")));  
	aux = (getDoubleValue("D02401")== 1 )? 1:0 ;
      vect.addElement(new Double(aux));	  	   
	  vect.addElement(new Double(getDoubleValue("D02601")));  
	  vect.addElement(new Double(getDoubleValue("D02901")));  
      vect.addElement(new Double(getDoubleValue("D03001")));  
      vect.addElement(new Double(getDoubleValue("D03201")));  
	  vect.addElement(new Double(getDoubleValue("D03301")));  
      vect.addElement(new Double(getDoubleValue("D03501")));  
      vect.addElement(new Double(getDoubleValue("D03601")));  
      vect.addElement(new Double(getDoubleValue("D04201")));  
                   vect.addElement(new Double(getDoubleValue("D04301")));  
      
 	 aux = (getDoubleValue("E00101")== 1 )? 1:0 ;
      vect.addElement(new Double(aux));
      
	 aux = (getDoubleValue("E00201")== 1 )? 1:0 ;
      vect.addElement(new Double(aux));
      
      vect.addElement(new Double(getDoubleValue("E00301")));
	return vect;
}

/**
 * Builds a new seven-element array on every call, so a caller that changes it does not affect
 * later calls.
 */
public String[] getDescrizioniGruppiOmogenei() 
{ 	

	String[] retValue = new String[7];
	retValue[0] = "Commercio al dettaglio di grande dimensione specializzato nella vendita di beni di antiquariato";
	retValue[1] = "Commercio al dettaglio di piccola dimensione specializzato nella vendita di beni d'antiquariato"; 
	retValue[2] = "Commercio al dettaglio di piccole dimensioni con offerta diversificata"; 
	retValue[3] = "Gallerie d'arte di grande dimensione"; 
	retValue[4] = "Commercio al dettaglio di piccola dimensione specializzato nella vendita di oggetti di culto e souvenir";
	retValue[5] = "Gallerie d'arte di piccola dimensione";
	retValue[6] = "Commercio al dettaglio di piccola dimensione specializzato nella vendita di oggetti di culto e arredi sacri";

	return retValue; 
}

/**
 * Each element that has a named model is written with setValueInGericoModel first; the same model
 * is then fetched by getModel and passed to addRegr. The six class elements at the end are only
 * appended to the vector.
 */
public Vector getRegressione() throws Exception {
	
	double aux = 0;
	
	  Vector vect = new Vector();
	  
	  /*  F01201 Totale spese per il personale
	  X00101 Collaboratori a progetto - compensi
	  X00201 Collaboratori a progetto - prelevamenti da beni
	 */
	 
	 aux = getDoubleValue("F01201") -  getDoubleValue("X00101") + getDoubleValue("X00201");
	 
	 // Worked example: F01201 30000, X00101 5000 and X00201 1000 give 30000 - 5000 + 1000 = 26000.
	 vect.addElement(new Double(aux));	 
	 setValueInGericoModel("SpeseLavDip",aux);
	 addRegr(getModel("SpeseLavDip"));
	
	/*  Quadro CE - Costi F01101 - Costi per materie prime e merci	 */

	aux = getDoubleValue("F01101");
	
	vect.addElement(new Double(aux));
	setValueInGericoModel("Beni", aux);
	addRegr(getModel("Beni"));
	
	/*Quadro A - Elementi del periodo e dati anagrafici A01101 - Numero mesi di attività nel periodo d'imposta
	A00701 - numero soci lavoratori presenti nel periodo di attività
	A00901 - Numero familiari che prestano attività prevalente nell'impresa*/
	 
	aux = getDoubleValue("A01101")==0 ? getDoubleValue("A00701") +  getDoubleValue("A00901") :
	getDoubleValue("A00701") +  getDoubleValue("A00901") - 1 + getDoubleValue("A01101"); 
	
	
	// With A01101 at zero the count is A00701 + A00901; otherwise A01101 - 1 is added, e.g. 2 + 1
	// + 3 - 1 = 5. The vector keeps the double, while the model receives the value truncated to
	// int.
	vect.addElement(new Double(aux));
	setValueInGericoModel("SociFam", (int)aux);
	addRegr(getModel("SociFam"));
	
	/*
	F01001  acquisti merci e servizi
	F01301 – altri costi
	*/
	aux = getDoubleValue("F01001") + getDoubleValue("F01301");
	
	vect.addElement(new Double(aux));
	setValueInGericoModel("SerProd", aux);
	addRegr(getModel("SerProd"));
	
	/*
	F00101+F00901-F00501—> max tra 0 e il risultato di questa funzione
	*/
	
	aux = max(getDoubleValue("F00101") + getDoubleValue("F00901") -  getDoubleValue("F00501"),0);
	
	// The max turns a negative result into zero, e.g. 100000 + 5000 - 120000 = -15000 gives 0, so
	// every class element below is also non-negative.
	vect.addElement(new Double(aux));
	setValueInGericoModel("Cv", aux);
	addRegr(getModel("Cv"));
	
	/* creazione delle variabili dummy per la classe di valore della produzione*/
	
	double cv = aux;
	
	// The class elements split cv at 50000, 80000 and 200000, each threshold giving a capped part
	// and an excess part that together sum back to cv. For cv 120000 they are 50000, 70000, 80000,
	// 40000, 120000 and 0.
	aux =min(cv, 50000);
	vect.addElement(new Double(aux)); // classe1
	
	aux =max(cv - 50000, 0);
	vect.addElement(new Double(aux)); // classe2

	aux =min(cv, 80000);
	vect.addElement(new Double(aux)); // classe3
	
	aux =max(cv - 80000, 0);
	vect.addElement(new Double(aux)); // classe4
	
	aux =min(cv, 200000);
	vect.addElement(new Double(aux)); // classe5
	
	aux =max(cv - 200000, 0);
	vect.addElement(new Double(aux)); // classe6
	
 return vect;
	
}
}
