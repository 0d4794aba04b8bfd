/*
 * Rescales a CalcoloSM48U regression vector in getRegressioneAS. The fatturato is the first
 * element of the corrective factors converted from canaliAS. Elements 1 and 2 change only when
 * fatturato is above 40000, elements 3 and 4 only above 100000. At or below those limits, and for
 * every other index, the value is kept.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM48UAS extends CalcoloSM48U 
{
//************************************************************************************************************
//*****************************Costruttori e variabili di classe**********************************************	
//************************************************************************************************************		
	
	public CalcoloSM48UAS(Posizione pos)
	{
		super(pos);
	}
	
	public CalcoloSM48UAS(Posizione pos,Object[] o)
	{
		super(pos,o);
	}
	
//************************************************************************************************************
//*****************************getRegressioneAS(Vector,Vector,boolean)****************************************
//************************************************************************************************************		
	/* Metodo che riceve il vettore di valori delle variabili di regressione
	 * e modifica i valori in base al fatturato fornito
	 * Ritorna il vettore elaborato dall'autofill
	*/
	
	public Vector getRegressioneAS(Vector regrAS,Vector canaliAS, boolean isSud) throws Exception
	{
		double fatturato,H;
		Vector regression=new Vector();
		Vector fatt=new Vector();
		
		fatt=convertiFattoriCorrettivi(canaliAS);
		// The cast needs a Double here, or the method throws.
		fatturato=((Double)fatt.elementAt(0)).doubleValue();
		
		for(int i=0;i<regrAS.size();i++)
		{
			switch(i)
			{
				case 1:
					// Since 40000 × 1.4222 = 56888, H/fatturato starts at 1.4222 and the factor at
					// 1. For example, fatturato 50000 gives H ≈ 69746, H/fatturato ≈ 1.3949 and a
					// factor of ≈ 0.9808.
					if(fatturato>40000)
					{
						H=56887.99999999999+((fatturato-40000)*1.2858);	
						regression.addElement(new Double(((Double)regrAS.elementAt(i)).doubleValue()*((H/fatturato)/1.4222)));
						break; 
					}	
					else
					{
						regression.addElement(new Double(((Double)regrAS.elementAt(i)).doubleValue()*1));
						break;
					}	
				case 2: 
					// This uses the same H as element 1 but divides by 1.2858, so fatturato 50000
					// gives ≈ 1.3949/1.2858 ≈ 1.0849.
					if(fatturato>40000)
					{
						H=56887.99999999999+((fatturato-40000)*1.2858);
						regression.addElement(new Double(((Double)regrAS.elementAt(i)).doubleValue()*((H/fatturato)/1.2858)));
						break;
					}
					else
					{
						regression.addElement(new Double(((Double)regrAS.elementAt(i)).doubleValue()*1));
						break;
					}	
				case 3:
					// Since 100000 × 1.2714 = 127140, the factor starts at 1. For example,
					// fatturato 200000 gives H = 243660, a ratio of 1.2183 and a factor of ≈
					// 0.9582.
					if(fatturato>100000)
					{
						H=127140.00000000001+((fatturato-100000)*1.1652);
						regression.addElement(new Double(((Double)regrAS.elementAt(i)).doubleValue()*((H/fatturato)/1.2714)));
						break;
					}	
					else
					{
						regression.addElement(new Double(((Double)regrAS.elementAt(i)).doubleValue()*1));
						break;
					}	
				case 4:
					if(fatturato>100000)
					{
						H=127140.00000000001+((fatturato-100000)*1.1652);
						// This uses the same H divided by 1.1652, so fatturato 200000 gives ≈
						// 1.0456.
						regression.addElement(new Double(((Double)regrAS.elementAt(i)).doubleValue()*((H/fatturato)/1.1652)));
						break;
					}
					else
					{
						regression.addElement(new Double(((Double)regrAS.elementAt(i)).doubleValue()*1));
						break;
					}
				default:
				{
					regression.addElement((Double)regrAS.elementAt(i));
					break;
				}
			}
		}	
		
		return regression;
	}
}
