/*
 * Rescales a regression vector laid out like the output of CalcoloSD40U.getRegressione.
 * getRegressioneAS reads the result of convertiFattoriCorrettivi by position: element 1 as a sum,
 * 2 as a vector of double[] pairs, 5 as ICV_PROJ. It then copies regrU entry by entry, multiplying
 * positions 7 and 11 to 15 by factors and passing the others through unchanged, so the output has
 * the same length as regrU.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD40UAS extends CalcoloSD40U{


	public CalcoloSD40UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD40UAS(Posizione posizione, Object[] oggetti) {
		super(posizione,oggetti);
	}



	/**
	 * Unlike the superclass methods it has no catch, so a cast error or a missing position reaches
	 * the caller.
	 */
	public Vector getRegressioneAS(Vector regrU, Vector sommeUS, boolean deroga_spese_dichiarate) throws Exception{

		Vector nuovoRisultatoU = new Vector();

		Vector mediaFC = convertiFattoriCorrettivi(sommeUS);


		double sommaSpesaPerBeniStrum = ((Double)mediaFC.elementAt(1)).doubleValue();
		double ICV_PROJ = ((Double)mediaFC.elementAt(5)).doubleValue();

		double sommaCVProSAS = ((Double)regrU.elementAt(0)).doubleValue();
		double SperBeniStrum = ((Double)regrU.elementAt(3)).doubleValue();

		// fattore associato al progressivo della posizione corrente
		double fatt_prezz_perBenStrum = 0;
		double progrQuest = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		// Keeps the second value of the pair whose first value equals the current progressivo. A
		// later match overwrites an earlier one, and with no match the factor stays 0.
		for (int i = 0;i< ((Vector)mediaFC.elementAt(2)).size();i++){
			if (progrQuest==((double[])((Vector)mediaFC.elementAt(2)).elementAt(i))[0]) {

				fatt_prezz_perBenStrum = ((double[])((Vector)mediaFC.elementAt(2)).elementAt(i))[1];
			}//end if
		}//end for


		double delta_ricavo_AS = getRicavoStudioAS();


		for(int i =0; i<regrU.size(); i++){
			switch (i) {

			// Multiplies by the ratio of regrU position 3 to the sum, raised to 0.5: 40 over 160
			// gives 0.25, whose root is 0.5. With a non-positive sum the entry is unchanged.
			case 7:
				if(sommaSpesaPerBeniStrum > 0)
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * Math.pow((SperBeniStrum/sommaSpesaPerBeniStrum),0.5)));
				else
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * 1));

				break;

			// No scaling when ICV_PROJ is at most one million. Otherwise the factor is
			// max(1000000, sommaCVProSAS)/ICV_PROJ, so ICV_PROJ 2000000 with sommaCVProSAS 500000
			// gives 0.5, and with 1500000 gives 0.75.
			case 11:
				if(ICV_PROJ <= 1000000){
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * 1));
				}else{
					if (sommaCVProSAS<=1000000)
						nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * (1000000/ICV_PROJ)));
					else
						nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * (sommaCVProSAS/ICV_PROJ)));

				}
				break;

			// The exponents 0.7, 0.6 and 0.2 complement the 0.3, 0.4 and 0.8 powers at these
			// positions in getRegressione, so each pair sums to 1.
			case 12:
				if(sommaSpesaPerBeniStrum > 0)
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * Math.pow((SperBeniStrum/sommaSpesaPerBeniStrum),0.7)));
				else
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * 1));

				break;

			case 13:
				if(sommaSpesaPerBeniStrum > 0)
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * Math.pow((SperBeniStrum/sommaSpesaPerBeniStrum),0.6)));
				else
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * 1));

				break;

			case 14:
				if(sommaSpesaPerBeniStrum > 0)
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * Math.pow((SperBeniStrum/sommaSpesaPerBeniStrum),0.2)));
				else
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * 1));

				break;

			case 15:
				// With the deroga this divides by fatt_prezz_perBenStrum; when that is 0 (as when no
				// progressivo matched) the value is left unscaled.
				if(deroga_spese_dichiarate == false || fatt_prezz_perBenStrum == 0)
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * 1));
				else
					nuovoRisultatoU.addElement(new Double(((Double)regrU.elementAt(i)).doubleValue() * (delta_ricavo_AS/fatt_prezz_perBenStrum)));

				break;

			default:
				nuovoRisultatoU.addElement((Double)regrU.elementAt(i));
				break;
			}//end switch
		}


		return nuovoRisultatoU;
	}//end metodo




}//end classe
