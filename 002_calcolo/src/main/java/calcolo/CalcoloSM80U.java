/*
 * Builds the inputs of the CalcoloSM80U model from the position's fields. getAD lists
 * discriminant-index values, getRegressione lists regression values, and
 * getDescrizioniGruppiOmogenei supplies the group labels. Both vector builders read fields through
 * the inherited getDoubleValue and append them in a fixed order, so an element's meaning is its
 * index. getRegressione also stores most of its values in the model by name and registers each one
 * with addRegr. CalcoloSM80UAS.getRegressioneAS later reads element 0 of that vector and rescales
 * elements 1, 2 and 7.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM80U extends Calcolo
{

//************************************************************************************************************
//*****************************Costruttori e variabili di classe**********************************************	
//************************************************************************************************************		
	
	public CalcoloSM80U(Posizione pos)
	{
		super(pos);
	}
	
	public CalcoloSM80U(Posizione pos,Object[] o)
	{
		super(pos, o);
	}
	
//************************************************************************************************************
//*****************************getAD()************************************************************************
//************************************************************************************************************		
	/* Metodo che provvede a reperire i valori delle variabili di indice discriminante, considerando
	 * anche quelle che bisogna calcolare internamente. I valori vengono inseriti in un vettore.
	 * Ritorna il vettore di valori delle variabili di indice discriminante.
	 */
	
	public Vector getAD() 
	{
		// A full run yields 44 elements. If a read throws, the exception is logged and the vector
		// is returned with only the values added before it.
		Vector ad=new Vector();
		double ted=0;
		try
		{
			//Quadro B
			ad.addElement(new Double(getDoubleValue("B00401")));
			ad.addElement(new Double(getDoubleValue("B00501")));
			ad.addElement(new Double(getDoubleValue("B00601")));
			ad.addElement(new Double(getDoubleValue("B00701")));
			ad.addElement(new Double(getDoubleValue("B00801")));
			ad.addElement(new Double(getDoubleValue("B00901")));
			ad.addElement(new Double(getDoubleValue("B01601")));
			// flag: 1 se il campo vale 1, altrimenti 0
			if(getDoubleValue("B01301")==1)	ad.addElement(new Double(1));else ad.addElement(new Double(0));
			// These flags are 1 only when the field is exactly 1, so 2 or 0.5 yields 0, like an
			// empty field read as 0.
			if(getDoubleValue("B01401")==1)	ad.addElement(new Double(1));else ad.addElement(new Double(0));
			if(getDoubleValue("B01501")==1) ad.addElement(new Double(1));else ad.addElement(new Double(0));
			
			//Quadro D
			ad.addElement(new Double(getDoubleValue("D00101")));
			ad.addElement(new Double(getDoubleValue("D00201")));
			ad.addElement(new Double(getDoubleValue("D00301")));
			ad.addElement(new Double(getDoubleValue("D00501")));
			// D00301 counts twice: once on its own two places earlier, and again added to D00401
			// here.
			ad.addElement(new Double(getDoubleValue("D00401")+getDoubleValue("D00301")));
			ad.addElement(new Double(getDoubleValue("D01201")));
			ad.addElement(new Double(getDoubleValue("D01301")));
			ad.addElement(new Double(getDoubleValue("D01401")));
			ad.addElement(new Double(getDoubleValue("D01601")));
			ad.addElement(new Double(getDoubleValue("D01701")));
			ad.addElement(new Double(getDoubleValue("D01801")));
			ad.addElement(new Double(getDoubleValue("D02701")));
			ad.addElement(new Double(getDoubleValue("D02801")));
			ad.addElement(new Double(getDoubleValue("D02901")));
			ad.addElement(new Double(getDoubleValue("D03002")));
			ad.addElement(new Double(getDoubleValue("D03102")));
			ad.addElement(new Double(getDoubleValue("D03302")));
			
			//Quadro E
			ad.addElement(new Double(getDoubleValue("E00301")));
			ad.addElement(new Double(getDoubleValue("E00401")));
			ad.addElement(new Double(getDoubleValue("E00501")));
			ad.addElement(new Double(getDoubleValue("E00601")));
			ad.addElement(new Double(getDoubleValue("E00701")));
			ad.addElement(new Double(getDoubleValue("E00801")));
			// These net counts, and the one two places below, are the same differences that
			// getRegressione stores as PontiSollevatori and MacchineSmontagomme.
			ad.addElement(new Double(getDoubleValue("E00901")-getDoubleValue("E00902")));
			ad.addElement(new Double(getDoubleValue("E01001")));
			ad.addElement(new Double(getDoubleValue("E01101")));
			ad.addElement(new Double(getDoubleValue("E01201")));
			ad.addElement(new Double(getDoubleValue("E01301")));
			ad.addElement(new Double(getDoubleValue("E01401")));
			ad.addElement(new Double(getDoubleValue("E01501")-getDoubleValue("E01502")));
			ad.addElement(new Double(getDoubleValue("E01701")));
			ad.addElement(new Double(getDoubleValue("E01801")));
			ad.addElement(new Double(getDoubleValue("E01901")));
			ad.addElement(new Double(getDoubleValue("E02001")));
		}
		catch(Exception e)
		{
           	MetodiUtili.logEccezioni(e);
		}
		return ad;
	}

//************************************************************************************************************
//*****************************getDescrizioniGruppiOmogenei()*************************************************
//************************************************************************************************************		
	/* Metodo che ritorna le descrizioni dei gruppi omogenei
	 */
	
	public String[] getDescrizioniGruppiOmogenei()
	{
		// A new array is built on every call. Each of the eleven labels is identified by its
		// position.
		String[] ar={	"Stazioni di rifornimento",
						"Stazioni di servizio con impianto di lavaggio auto di piccole dimensioni",
						"Stazioni di servizio con bar e ristorante",
						"Chioschi",
						"Stazioni di rifornimento specializzate nell'erogazione di GPL",
						"Stazioni di servizio con bar di piccole dimensioni",
						"Stazioni di servizio con bar di grandi dimensioni",
						"Stazioni di servizio con impianto di lavaggio auto di grandi dimensioni",
						"Stazioni di servizio con officina di riparazione meccanica di piccole dimensioni",
						"Stazioni di servizio con officina di riparazione e sostituzione dei pneumatici",
						"Stazioni di servizio con officina di riparazione meccanica di grandi dimensioni"};
		return ar;
	}	
//************************************************************************************************************
//*****************************getRegressione()***************************************************************
//************************************************************************************************************		
	/* Metodo che provvede a reperire i valori delle variabili di regressione, considerando
	 * anche quelle che bisogna calcolare internamente. I valori vengono inseriti in un vettore,
	 * e vengono anche inseriti nel gerico per creare una colonna.
	 * Ritorna il vettore di valori delle variabili di regressione.
	 */
	
	public Vector getRegressione()
	{
		// The output order is: 0 CvCostoProdServ, 1 min(20000) of it, 2 ConsumoShampoo, 3
		// ConsumoCera, 4 PontiSollevatori, 5 MacchineSmontagomme, 6 MqLocaliOffMqLocaliSost, 7 the
		// cost with 50000 through min. If an exception occurs, it is logged and the partial vector
		// is returned.
		Vector regression=new Vector();
		double H;
		try
		{
			//CvCostoProdServ = F00101 + F00901 - F00501 + F01001
			H=getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501")+getDoubleValue("F01001");
			regression.addElement(new Double(H));
			// The value is written into the model under its name before getModel fetches that
			// entry for addRegr. The same order repeats for each named variable below.
			setValueInGericoModel("CvCostoProdServ",H);
      		addRegr(getModel("CvCostoProdServ"));
			//MinCvCostoProdServ
			H=min(20000,H);
			regression.addElement(new Double(H));

			//ConsumoShampoo = D01601
			H=getDoubleValue("D01601");
			regression.addElement(new Double(H));
			setValueInGericoModel("ConsumoShampoo",H);
      		addRegr(getModel("ConsumoShampoo"));	
      		//ConsumoCera = D01701
			H=getDoubleValue("D01701");
			regression.addElement(new Double(H));
			setValueInGericoModel("ConsumoCera",H);
      		addRegr(getModel("ConsumoCera"));

			//PontiSollevatori = E00901 - E00902
			H=getDoubleValue("E00901")-getDoubleValue("E00902");
			regression.addElement(new Double(H));
			setValueInGericoModel("PontiSollevatori",H);
			addRegr(getModel("PontiSollevatori"));	
			//MacchineSmontagomme = E01501 - E01502
			H=getDoubleValue("E01501")-getDoubleValue("E01502");
			regression.addElement(new Double(H));
			setValueInGericoModel("MacchineSmontagomme",H);
			addRegr(getModel("MacchineSmontagomme"));	
			//MqLocaliOffMqLocaliSost = B00501 + B00601
			H=getDoubleValue("B00501")+getDoubleValue("B00601");
			regression.addElement(new Double(H));
			setValueInGericoModel("MqLocaliOffMqLocaliSost",H);
			addRegr(getModel("MqLocaliOffMqLocaliSost"));	
			//MinCvCostoProdServ a 50000
			H=min(50000,getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501")+getDoubleValue("F01001"));
			regression.addElement(new Double(H));
		}
	    catch(Exception e)
	    {
           	MetodiUtili.logEccezioni(e);
	    }
		return regression;
	}
}
