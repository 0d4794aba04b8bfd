/*
 * Computes a daily seat-rotation index across every calculation held by the CalcoloAS. For each
 * calculation, formula1 builds a revenue average from the multiple B quadri. It derives one
 * indicator per quadro from paired A–E averages and weights those by B03701 into a day value. It
 * then accumulates the getRicavi result divided by that day value, over the summed averages.
 * getValue reads through the shared indiceCalcolo cursor, so it only gives meaningful data while
 * formula1's outer loop has set it.
 */
package calcolo;

import common.MetodiUtili;

public class RotGiornPosAS extends IndiceAS {

	public RotGiornPosAS(CalcoloAS calcoloAS, double[] vettore) {
		super(calcoloAS, vettore);
		// The index is computed at once, so a constructed object already carries its result.
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {
		tabellaFormule.clear();
		// Both keys map to formula1, so the two cases are computed identically.
		tabellaFormule.put("TG36U"+_740, new String[] {"formula1"});
		tabellaFormule.put("TG36U"+_750, new String[] {"formula1"});
	}

	protected void formula1() throws Exception {
		double numeratore = 0;
		double denominatore = 0;
		try {
			// indiceCalcolo is a field, not a local, because getValue and getDoubleValue read it
			// to select the current calculation.
			for (indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++) {
				double D00101 = getDoubleValue("D00101");
				double D01201 = getDoubleValue("D01201");
				double D01501 = getDoubleValue("D01501");
				// D00101 deve essere diverso da 0
				if (D00101 == 0)
					throw new ArithmeticException();
					
				int numeroQuadri = ((Calcolo) calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).getPosizione().getNumeroQuadriMultipli();

				double[] indicatoriQuadri = new double[numeroQuadri];
				double sumB03701 = 0, media = 0;				
				// Each quadro adds the larger of B01201 plus a quarter of B01301, or B01301 alone,
				// times B01801; e.g. 100, 40, 2 gives max(110, 40) * 2 = 220.
				for (int i = 0; i < numeroQuadri; i++) {
					double B01201 = getValue(i, "B01201");
					double B01301 = getValue(i, "B01301");
					double B01801 = getValue(i, "B01801");
					// metodo di calcolo ricavi := Max((B01201. + B01301. /4); B01301.
					media += Math.max(B01201 + (B01301 / 4), B01301) * B01801;
				}
				// media deve essere diversa da 0
				if (media == 0)
					throw new ArithmeticException();

				// CALCOLA L'INDICATORE PER OGNI QUADRO
				double B00401, B00601, B03201, B03202,B03203,B03204, B03301, B03302, B03303, B03304;
				double B02901, B02902, B02903, B02904, B03001, B03002, B03003, B03004, B03101, B03102, B03103, B03104;
				double meanA, meanB, meanC, meanD, meanE;
				double meanDrounded, meanErounded , meanDE;
				for (int i = 0; i < numeroQuadri; i++) {
					double indicatore = 0;
					B00401 = getValue(i, "B00401");
					B00601 = getValue(i, "B00601");
					// base di calcolo: (4.) e (6.) del quadro B
					if (B00401 + B00601 > 0) {
						//A
						B03201 = getValue(i, "B03201");
						B03202 = getValue(i, "B03202");
						B03203 = getValue(i, "B03203");
						B03204 = getValue(i, "B03204");
						// Each pair is a whole part plus hundredths, and the two values are
						// averaged; e.g. 3, 50, 4, 0 gives (3.5 + 4) / 2 = 3.75.
						meanA = (B03201 + (B03202 / 100) + B03203 + (B03204 / 100)) / 2.0;
						meanA = round2(meanA);

						//B
						B03301 = getValue(i, "B03301");
						B03302 = getValue(i, "B03302");
						B03303 = getValue(i, "B03303");
						B03304 = getValue(i, "B03304");
						meanB = (B03301 + (B03302 / 100) + B03303 + (B03304 / 100)) / 2.0;
						meanB = round2(meanB);

						//C
						B02901 = getValue(i, "B02901");
						B02902 = getValue(i, "B02902");
						B02903 = getValue(i, "B02903");
						B02904 = getValue(i, "B02904");
						meanC = (B02901 + (B02902 / 100) + B02903 + (B02904 / 100)) / 2.0;
						meanC = round2(meanC);

						// D ed E
						B03001 = getValue(i, "B03001");
						B03002 = getValue(i, "B03002");
						B03003 = getValue(i, "B03003");
						B03004 = getValue(i, "B03004");
						meanD = (B03001 + (B03002 / 100) + B03003 + (B03004 / 100)) / 2.0;
						B03101 = getValue(i, "B03101");
						B03102 = getValue(i, "B03102");
						B03103 = getValue(i, "B03103");
						B03104 = getValue(i, "B03104");
						meanE = (B03101 + (B03102 / 100) + B03103 + (B03104 / 100)) / 2.0;

						meanDrounded = round2(meanD);
						meanErounded = round2(meanE);
						
						//la varibile meanD è diversa da 0 e meanE è diversa da 0
						if(meanDrounded > 0.0 && meanErounded > 0.0)
							meanDE = (meanDrounded + meanErounded) / 2.0;
						else
							meanDE = Math.max(meanDrounded, meanErounded);
						// When only one of D and E is positive, the larger is taken instead of
						// halving it with a zero; e.g. D 0, E 3 gives 3.
						meanDE = round2(meanDE);
						
						// A takes the D01201/D00101 share and C plus DE the rest, then blends with
						// B by percentage D01501; e.g. 10, 4, 20, meanA 2, C+DE 3, meanB 5 gives
						// (0.8 + 1.8) * 0.8 + 1 = 3.08.
						indicatore = (meanA * (D01201/D00101) + (meanC + meanDE) * ((D00101 - D01201)/D00101)) *  ((100 - D01501)/100) + meanB * (D01501 / 100);
						indicatore = round2(indicatore);
						// B03701 contribuisce al peso solo se l'indicatore è positivo
						if (indicatore > 0)
							sumB03701 += getValue(i, "B03701");
						
					}
					// Quadri failing the base condition keep indicator 0 and add nothing to the
					// weighted day value.
					indicatoriQuadri[i] = indicatore;
				}

				// media pesata degli indicatori dei quadri
				double B03701giornata = 0;
				if (sumB03701 > 0) {
					for (int i = 0; i < numeroQuadri; i++) {
						// Each term is rounded before summing, so the total can differ slightly
						// from rounding the exact sum.
						B03701giornata+=round2(indicatoriQuadri[i] * getValue(i, "B03701") / sumB03701);
					}
				}
				// il  peso della giornata è diverso da 0
				B03701giornata = round2(B03701giornata);
				if (B03701giornata == 0) 
					throw new ArithmeticException();
				double peso = 0;
				peso = getRicavi();
				// The day value is never zero here, because the check above throws first.
				numeratore += peso / B03701giornata;
				denominatore += media;
			}
			// With no calculations this is 0/0, giving NaN, which the next check turns into a
			// non-calculable result.
			valoreCalcolato = numeratore / denominatore;
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if (valoreCalcolato < 0)
				segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = NON_COERENTE;
		} catch (ArithmeticException e) {
			// Any zero divisor reached above ends the whole index, not just one calculation.
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	private double getValue(int num, String camp) {
		double d = 0;
		try {

			// Any lookup or parse failure is logged and yields 0, so missing fields silently count
			// as zero.
			d = getDoubleValue((String) ((Calcolo) calcoloAS.getCalcoliTotale().elementAt(indiceCalcolo)).getPosizione().getQuadroMultiplo(num, 2).elementAt(calcoloAS.getIndice(indiceCalcolo, camp)));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return d;
	}
	
	private double round2(double drounded) {
		double eps = 0.000001;	
		// The small epsilon pushes halves stored just below upward; e.g. 1.005 becomes
		// round(100.5001) / 100 = 1.01.
		drounded =  Math.round((drounded+eps) * 100.0) / 100.0;
		return drounded;
	}
	
	
	protected Class getClassIndice() {
		try {
			return Class.forName("calcolo.RotGiornPos");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// A missing class yields null rather than an exception.
			return null;
		}
	}

	public String getDescrizione() {
		return "Rotazione giornaliera dei posti";
	}
	
	
}
