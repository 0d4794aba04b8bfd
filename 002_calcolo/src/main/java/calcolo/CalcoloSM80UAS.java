package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM80UAS extends CalcoloSM80U
{

//************************************************************************************************************
//*****************************Costruttori e variabili di classe**********************************************	
//************************************************************************************************************		
	
	public CalcoloSM80UAS(Posizione pos)
	{
		super(pos);
	}
	
	public CalcoloSM80UAS(Posizione pos,Object[] o)
	{
		super(pos,o);
	}
	
//************************************************************************************************************
//*****************************getRegressioneAS(Vector,Vector,boolean)****************************************
//************************************************************************************************************		
	/* Metodo che riceve il vettore di valori delle variabili di regressione
	 * e modifica i valori in base al campo che viene fornito
	 * Ritorna il vettore elaborato dall'autofill
	*/
	
	public Vector getRegressioneAS(Vector regr,Vector canaliAS, boolean isSud) throws Exception
	{
		Vector regressione=new Vector();
		Vector fatt=new Vector();

		fatt=convertiFattoriCorrettivi(canaliAS);
		// Index 5 of the converted factors is the fatturato here, unlike index 0 in the other AS
		// classes; index 2 holds the table of clusters.
		double fatturato=((Double)fatt.elementAt(5)).doubleValue();
		// Position 0 of the incoming regression vector is taken as the fatturato found by the
		// search.
		double fatturatoAS=((Double)regr.elementAt(0)).doubleValue();// fatturato ricerca AS
		double targetBar=0;
		
		double targetStudioCorrAS;
		targetStudioCorrAS=getRicavoStudioAS();
		
		
		double cluster, valoreCluster;
		
		cluster = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();	
		
		// cerca il valore target del cluster corrispondente al progressivo della posizione
		for(int i=0;i<((Vector)fatt.elementAt(2)).size();i++)
		{	
			valoreCluster = Double.valueOf(((double[])((Vector)fatt.elementAt(2)).elementAt(i))[0]).doubleValue();
			if (cluster == valoreCluster)
				targetBar = ((double[])((Vector)fatt.elementAt(2)).elementAt(i))[1];			
		}
		
		for(int i=0;i<regr.size();i++)
		{
			switch(i)
			{
				//Q20
				case 1:
					if(fatturato<=20000)
					{
						regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1.0));
						break;
					}
					else
					{
						if(fatturatoAS <= 20000)
						{
							// If the searched value is under the cap, the cap itself is used as
							// the numerator; e.g. fatturato 40000 with fatturatoAS 15000 gives the
							// factor 20000/40000 = 0.5.
							regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*((20000)/fatturato)));
							break;
						}
						else
						{						
							// Otherwise the ratio fatturatoAS/fatturato is applied directly.
							regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*((fatturatoAS)/fatturato)));
							break;
						}
					}	
				case 2:
					if(fatturato<=50000)
					{
						regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1.0));
						break;
					}
					else
					{
						if(fatturatoAS <= 50000)
						{
							regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*((50000)/fatturato)));
							break;
						}
						else
						{						
							regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*((fatturatoAS)/fatturato)));
							break;
						}
					}
				
				case 7:
					if(isSud && targetBar!=0)
					{
						// Only in the isSud case, with a cluster target other than 0, is the element
						// rescaled, by the AS study revenue over the cluster target.
						regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(targetStudioCorrAS/targetBar)));
						break;
					}
					else
					{
						regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1.0));
						break;
					}
				default:
					regressione.addElement((Double)regr.elementAt(i));
					break;
			}
		}
		return regressione;
	}
	
	protected int getTerritorialita(String state) 
	{
	  return CalcoloSet.getClusterTerritoriale("comtr.txt",state);
	}	
}
