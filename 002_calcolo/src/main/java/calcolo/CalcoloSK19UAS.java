package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSK19UAS extends CalcoloSK19U
{
	public CalcoloSK19UAS(Posizione posiz)
	{
		super(posiz);
	}

	public CalcoloSK19UAS(Posizione posiz, Object[] elements)
	{
		super(posiz, elements);
	}

	/**
	 *  Costruisce i vettori per il calcolo tramite i modelli.<BR>
	 *  Usa i campi della posizione inseriti a monte.
	 *
	 *@return    Vector del calcolo dei parametri di regressione
	 */
	public Vector getRegressioneAS(Vector r, Vector un, boolean higherPart)
		       throws Exception
	{

		double LastReturn = ( (Double) un.elementAt(1)).doubleValue();
		double Revenue = getDoubleValue("F01101");
		double progressivoCondNetta = 0.0;
		double progressivoModello = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		// un.elementAt(2) holds {progressivo, value} pairs. The last pair whose key matches wins,
		// and no match leaves 0.
		for (int i = 0; i < ( (Vector) un.elementAt(2)).size(); i++)
		{
			if (progressivoModello == ( (double[]) ( (Vector) un.elementAt(2)).elementAt(i))[0])
			{
				progressivoCondNetta = ( (double[]) ( (Vector) un.elementAt(2)).elementAt(i))[1];
			}
		}
		double razionealeMedioCondStudio = getRicavoStudioAS();

		Vector d = new Vector();

		for (int i = 0; i < r.size(); i++)
		{
			switch (i)
			{

				case 3:
					// Scaling is applied only when the previous return is positive, which avoids
					// division by zero. Otherwise the value is kept as it is.
					if (LastReturn > 0)
					{
						d.addElement(new Double( ( (Double) r.elementAt(i)).doubleValue() * Math.sqrt(Revenue / LastReturn)));
					}
					else
					{
						d.addElement(new Double( ( (Double) r.elementAt(i)).doubleValue() * 1));
					}
					//a => a * radice quadrata ( F01101/un.getRevenue )
					break;

				case 5:
					if (higherPart && progressivoCondNetta != 0)
					{
						//a => a * ( ricavo medio studio / valore del progressivo )
						d.addElement(new Double( ( (Double) r.elementAt(i)).doubleValue() *
							(razionealeMedioCondStudio / progressivoCondNetta)
							));
					}
					else
					{
						d.addElement(new Double( ( (Double) r.elementAt(i)).doubleValue() * 1));

					}
					break;

				default:

					d.addElement( (Double) r.elementAt(i));
					break;

			}

		}
		return d;
	}

	/**
	 * Territorial cluster looked up from the gentr.txt table by cadastral code.
	 */
	protected int getTerritorialita(String codCatastale)
	{
		/* cluster territoriali di default */

		return CalcoloSet.getClusterTerritoriale("gentr.txt", codCatastale);

	}
}
