/*
 * Rescales an already built regression vector for the CalcoloTD18U sector using correction factors
 * and the firm's own asset value F01101. Only positions 1, 6, 7, 8, 9 and 10 are changed; every
 * other position is copied through as is.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD18UAS extends CalcoloTD18U {

	public CalcoloTD18UAS(Posizione pos) {
		super(pos);
	}

	public CalcoloTD18UAS(Posizione pos, Object[] dati) {
		super(pos, dati);
	}

	/**
	 * fattoriCorrettivi is first converted, then position 1 is read as ul, 2 as a vector of
	 * two-number arrays and 5 as cvProdA; exceptions reach the caller.
	 */
	public Vector getRegressioneAS(Vector varIndip, Vector fattoriCorrettivi, boolean tetto) throws Exception {
		Vector varR = new Vector();
		fattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettivi);
		double cvProdA = ((Double)fattoriCorrettivi.elementAt(5)).doubleValue();
		double ul = ((Double)fattoriCorrettivi.elementAt(1)).doubleValue();
		double beni = getDoubleValue("F01101");
		double proBeni = 0;
		double l_imp = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		// Scans the pairs for one whose first number equals the progressivo; when several match,
		// the last one wins, and with none proBeni stays 0.
		for (int pro=0; pro < ((Vector)fattoriCorrettivi.elementAt(2)).size(); pro++)
			if (l_imp == ((double[])((Vector)fattoriCorrettivi.elementAt(2)).elementAt(pro))[0])
				proBeni = ((double[])((Vector)fattoriCorrettivi.elementAt(2)).elementAt(pro))[1];

		getRicavoStudioAS();
		// Element 0 of varIndip is the firm's CvProdCond, compared below with cvProdA.
		double cvProd = ((Double)varIndip.elementAt(0)).doubleValue();
		for (int i=0; i < varIndip.size(); i++)
		{
			switch (i)
			{
				case 1:
					// Case 1: with cvProdA 20000, a cvProd of 8000 scales by 10000/20000 = 0.5,
					// while a cvProd of 15000 scales by 0.75; cvProdA of 10000 or less leaves the
					// value unchanged.
					if (cvProdA <= 10000) //attivita' standard
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * 1));
					else if (cvProd <= 10000) //attivita' standard
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * (10000/cvProdA)));
					else
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * (cvProd/cvProdA)));
					break;
				case 6:
					// Cases 6, 7, 9 and 10 scale by beni/ul raised to a power; with beni 400 and
					// ul 4, the 0.5 power gives a factor of 10. When ul is 0 or less the value is
					// unchanged.
					if (ul > 0)
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * Math.pow((beni/ul), 0.7)));
					else
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * 1));
					break;
				case 7:
					if (ul > 0)
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * Math.pow((beni/ul), 0.6)));
					else
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * 1));
					break;
				case 8:
					// Both values must exceed 1 so that both logarithms are positive and the
					// divisor is not zero.
					if (beni > 1 && ul > 1)
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * (beni/ul * log10(ul) / log10(beni))));
					else
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * 1));
					break;
				case 9:
					if (ul > 0)
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * Math.pow((beni/ul), 0.5)));
					else
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * 1));
					break;
				case 10:
					if (ul > 0)
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * Math.pow((beni/ul), 0.5)));
					else
						varR.addElement(new Double(((Double)varIndip.elementAt(i)).doubleValue() * 1));
					break;
				default:
					// Other positions keep the same Double object from varIndip.
					varR.addElement((Double)varIndip.elementAt(i));
					break;
			}
		}
		return varR;
	}

}
