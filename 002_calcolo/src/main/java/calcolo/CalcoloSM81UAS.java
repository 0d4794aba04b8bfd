/*
 * Adjusts a CalcoloSM81U regression vector in getRegressioneAS. fatturato and superficie come from
 * the corrective factors converted from canaliAS, and their counterparts come from elements 0 and
 * 2 of the input. Element 6 is scaled by a square-root superficie ratio, and elements 7 and 8 by a
 * fatturato ratio tied to the 150000 and 500000 limits. Every other element is copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM81UAS extends CalcoloSM81U
{
//************************************************************************************************************
//*****************************Costruttori e variabili di classe**********************************************	
//************************************************************************************************************		
	
	public CalcoloSM81UAS(Posizione pos)
	{
		super(pos);
	}
	
	public CalcoloSM81UAS(Posizione pos,Object[] o)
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
		
		double fatturato = ((Double)fatt.elementAt(0)).doubleValue();
		double superficie = ((Double)fatt.elementAt(1)).doubleValue();
		double fatturatoAS = ((Double)regr.elementAt(0)).doubleValue();
		// In the layout from CalcoloSM81U.getRegressione, element 0 is Cv and element 2 is Beni.
		double superficieAS = ((Double)regr.elementAt(2)).doubleValue();
		
		// Cv:
		double valoreCv150 = 150000;
		double valoreCv500 = 500000;
		
		for(int i=0;i<regr.size();i++)
		{
			switch(i)
			{
				//SqrtBeni
				case 6:
					// A superficie of zero or less leaves the element unchanged, so the ratio is
					// never divided by zero. For example, superficie 100 and superficieAS 400 give
					// a factor of sqrt(4) = 2. Because element 6 holds sqrt(Beni), the result is
					// the square root of Beni times the ratio.
					if(superficie >0)
						regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(Math.sqrt(superficieAS/superficie))));
					else
						regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()));
					break;

				//Cv = min (valorecv150)
				case 7:
					// With fatturato 200000, a fatturatoAS of 120000 gives 150000/200000 = 0.75,
					// and 180000 gives 0.9. The divisor always exceeds 150000, so it is never
					// zero.
					if(fatturato<=valoreCv150)
					{
						regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1.0));
						break;
					}else
					{
						if(fatturatoAS <= valoreCv150)
						{
							regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*((valoreCv150)/fatturato)));
							break;
						}else
						{						
							regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*((fatturatoAS)/fatturato)));
							break;
						}
					}

				//Cv = min (valorecv500)
				case 8:
					// With fatturato 800000 and fatturatoAS 400000, the factor is 500000/800000 =
					// 0.625.
					if(fatturato<=valoreCv500)
					{
						regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1.0));
						break;
					}
					else
					{
						if(fatturatoAS <= valoreCv500)
						{
							regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*((valoreCv500)/fatturato)));
							break;
						}
						else
						{						
							regressione.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*((fatturatoAS)/fatturato)));
							break;
						}
					}

				default:
					regressione.addElement((Double)regr.elementAt(i));
					break;
			}
		}
		return regressione;
	}
	

}
