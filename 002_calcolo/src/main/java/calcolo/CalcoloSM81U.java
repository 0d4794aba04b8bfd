package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM81U extends Calcolo
{
//************************************************************************************************************
//*****************************Costruttori e variabili di classe**********************************************	
//************************************************************************************************************		
	
	public CalcoloSM81U(Posizione pos)
	{
		super(pos);
	}
	
	public CalcoloSM81U(Posizione pos,Object[] o)
	{
		super(pos,o);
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
		Vector ad=new Vector();
		double ted=0;
		double media_mercato = 0;
		double totaleM = 0;
		double totaleP = 0;
		
		try
		{
			//Quadro A
			// media_mercato = (A00101 + A00201 + A00301 + A00401) / 312
				
			media_mercato = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
			
			// The sum of the four fields is divided by 312; e.g. 624 gives 2.
			media_mercato /= 312;
						
			ad.addElement(new Double(media_mercato));

			// Somme delle colonne 3 e 13 dei quadri multipli
			Double m, p;
			// Columns 3 and 13 of the first row of each multiple frame are summed; a cell that is
			// empty or not numeric counts as 0.
			int qoMultipli = posizione.getNumeroQuadriMultipli();
			
			for (int i = 0; i < qoMultipli; i++)
			{
				m = new Double(valoreCellaQuadro(posizione.getQuadroMultiplo(i,0).elementAt(3)));
				p = new Double(valoreCellaQuadro(posizione.getQuadroMultiplo(i,0).elementAt(13)));
				totaleM += m.doubleValue();
				totaleP += p.doubleValue();
			}
			
			ad.addElement(new Double(totaleM));
			ad.addElement(new Double(totaleP));
			
			ad.addElement(new Double(getDoubleValue("D00701")));
			ad.addElement(new Double(getDoubleValue("D00801")));
			ad.addElement(new Double(getDoubleValue("D00901")));
			ad.addElement(new Double(getDoubleValue("D01001")));
			ad.addElement(new Double(getDoubleValue("D01401")));
			ad.addElement(new Double(getDoubleValue("D01601")));
			ad.addElement(new Double(getDoubleValue("D01901")));
			ad.addElement(new Double(getDoubleValue("D02001")));
			ad.addElement(new Double(getDoubleValue("D02101")));
			ad.addElement(new Double(getDoubleValue("D03701")));
			ad.addElement(new Double(getDoubleValue("D04201")));
			ad.addElement(new Double(getDoubleValue("D04501")));
			if(getDoubleValue("D04601")==1)	ad.addElement(new Double(1));else ad.addElement(new Double(0));
			ad.addElement(new Double(getDoubleValue("D05201")));
			ad.addElement(new Double(getDoubleValue("D05701")));
			
			//ipotl =D06501 + (D06502/312)
			
			double ipotl = getDoubleValue("D06501") + ((getDoubleValue("D06502")) / 312);
			ad.addElement(new Double(ipotl));//ipotl
			
			ad.addElement(new Double(getDoubleValue("D07401")));
			
			//Quadro E
			ad.addElement(new Double(getDoubleValue("E00302")));
			ad.addElement(new Double(getDoubleValue("E00601")));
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
		String[] ar={	"Grossisti specializzati nel commercio di lubrificanti",
						"Grossisti specializzati nel commercio di GPL",
						"Grossisti specializzati nel commercio di gasolio per riscaldamento",
						"Grossisti che riforniscono la rete",
						"Grossisti specializzati nel commercio di carbone",
						"Grossisti specializzati nel commercio di legna da ardere",
						"Grossisti non specializzati"};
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
		Vector regression=new Vector();
		double H,Cv,Beni;
		try
		{
			
			//Cv = max(F00101 + F00901 - F00501, 0)
			H = getDoubleValue("F00101")+ getDoubleValue("F00901") - getDoubleValue("F00501") ;
			// Negative values are clamped to 0, so the min caps below never go below 0.
			Cv = max(H, 0);
			regression.addElement(new Double(Cv));//Cv
			setValueInGericoModel("Cv",Cv);
      		addRegr(getModel("Cv"));
			
      		
			//CostoProdServSpesAcquServ = F01001 + F01301
			H = getDoubleValue("F01001")+ getDoubleValue("F01301");
			regression.addElement(new Double(H));
			
			setValueInGericoModel("CostoProdServSpesAcquServ",H);
      		addRegr(getModel("CostoProdServSpesAcquServ"));
			
			//Beni
			H=getDoubleValue("F01101");
			Beni=H;
			regression.addElement(new Double(H));
			setValueInGericoModel("Beni",H);
      		addRegr(getModel("Beni"));			

		
      		
      		
			//SpeseLavDip = F01201 - X00101 + X00201
			H=getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			regression.addElement(new Double(H));
			setValueInGericoModel("SpeseLavDip", H);
      		addRegr(getModel("SpeseLavDip"));			
			//Soci
			//SociPrevAsso = se PrevCollFami == 0 
			//				allora soci = A00701 + A00901
			//				se PrevCollFami != 0 
			//				allora soci = A00701 + A00901 + PrevCollFami -1
			if(getDoubleValue("A01101") == 0)
				H = getDoubleValue("A00701") + getDoubleValue("A00901");
			else
				H = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") -1;
			
			regression.addElement(new Double(H));
			setValueInGericoModel("SociPrevAssoPrevCollFami", H);
			addRegr(getModel("SociPrevAssoPrevCollFami"));
			
			//CostoProdServSpesAcquServSpeseLavDip = F01001 + F01201 - X00101 + X00201 + F01301
			H = getDoubleValue("F01001") + getDoubleValue("F01201") - getDoubleValue("X00101") +  getDoubleValue("X00201") + getDoubleValue("F01301");
			regression.addElement(new Double(H));
			setValueInGericoModel("CostoProdServSpesAcquServSpeseLavDip",H);
      		addRegr(getModel("CostoProdServSpesAcquServSpeseLavDip"));
      		
      		
      		
			//SqrtBeni
			
			if(Beni > 0)
				H = Math.sqrt(Beni);
			else
				H = 0;
			regression.addElement(new Double(H));
			
			//MinCv150
			H=min(150000,Cv);
			regression.addElement(new Double(H));
			//MinCv500
			H=min(500000,Cv);
			regression.addElement(new Double(H));			
		}
	    catch(Exception e)
	    {
           	MetodiUtili.logEccezioni(e);
	    }
		return regression;
	}
}
