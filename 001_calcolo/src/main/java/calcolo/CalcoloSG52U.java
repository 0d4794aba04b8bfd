/*
 * Extracts the inputs for one Posizione. getAD builds a fixed-order Vector of sixteen elementary
 * values from named fields and from the multiple frames of the Posizione. getRegressione builds
 * six regressors: it appends each one to a Vector, stores it in the model under a name, and passes
 * it to addRegr. getDescrizioniGruppiOmogenei returns five fixed group labels. Any exception
 * inside getAD or getRegressione is logged, and the Vector built up to that point is returned, so
 * a failure shortens the output instead of propagating.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG52U extends Calcolo{

	public CalcoloSG52U(Posizione posizione){
		super(posizione);
	}

	/**
	 * Entries are appended in the order A01 to A06, then D7 to D16, sixteen in all, so consumers
	 * read them by position. A failure partway leaves only the entries appended before it.
	 */
	public Vector getAD()throws Exception{

		Vector out = new Vector();

		double A01 = 0;
		double A02 = 0;
		double A03 = 0;
		double A04 = 0;
		double A05 = 0;
		double A06 = 0;
		double D7 = 0;
		double D8 = 0;
		double D9 = 0;
		double D10 = 0;
		double D11 = 0;
		double D12 = 0;
		double D13 = 0;
		double D14 = 0;
		double D15 = 0;
		double D16 = 0;

		/* calcolo i dati elementari (A01 - A06) */

		try{
			// Nine fields are summed and divided by 312; for example, a total of 624 gives A01 =
			// 2.
			A01 = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") +
				   getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") +
				   getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")) / 312;     /* 24 * 13 = 312 */
			out.addElement(new Double(A01));

			// A02 to A04 add up columns 2, 3 and 4 of the first row of each multiple frame, parsed
			// from strings. With no frames they stay 0, and a cell that is not numeric throws and
			// stops the extraction at that point.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				A02 += Double.valueOf(	(String)posizione.getQuadroMultiplo(i, 0).elementAt(2) )
																	.doubleValue();
				A03 += Double.valueOf(	(String)posizione.getQuadroMultiplo(i, 0).elementAt(3) )
																	.doubleValue();
				A04 += Double.valueOf(	(String)posizione.getQuadroMultiplo(i, 0).elementAt(4) )
																	.doubleValue();
			}
			out.addElement(new Double(A02));
			out.addElement(new Double(A03));
			out.addElement(new Double(A04));

			A05 = getDoubleValue("D00401");
			out.addElement(new Double(A05));

			A06 = getDoubleValue("D00501");
			out.addElement(new Double(A06));

			/* calcolo i dati elementari (D7 - D16) */

			D7 = getDoubleValue("D00601");
			out.addElement(new Double(D7));

			D8 = getDoubleValue("D00901");
			out.addElement(new Double(D8));

			D9 = getDoubleValue("D01001");
			out.addElement(new Double(D9));

			D10 = getDoubleValue("D01101");
			out.addElement(new Double(D10));

			D11 = getDoubleValue("D01301");
			out.addElement(new Double(D11));

			D12 = getDoubleValue("D01501");
			out.addElement(new Double(D12));

			// D13 is a 0/1 flag that is 1 when any of the seven fields equals exactly 1. For
			// example, D02001 = 1 with the rest 0 gives 1, while 2 in every field gives 0.
			D13 = ((getDoubleValue("D01801") == 1) || (getDoubleValue("D01901") == 1) ||
				   (getDoubleValue("D02001") == 1) || (getDoubleValue("D02101") == 1) ||
				   (getDoubleValue("D02201") == 1) || (getDoubleValue("D02301") == 1) ||
				   (getDoubleValue("D02401") == 1)) ? 1 : 0;
			out.addElement(new Double(D13));

			// D14 applies the same exact-1 test to nine further fields.
			D14 = ((getDoubleValue("D02501") == 1) || (getDoubleValue("D02601") == 1) ||
				   (getDoubleValue("D02701") == 1) || (getDoubleValue("D02801") == 1) ||
				   (getDoubleValue("D02901") == 1) || (getDoubleValue("D03001") == 1) ||
				   (getDoubleValue("D03101") == 1) || (getDoubleValue("D03201") == 1) ||
				   (getDoubleValue("D03301") == 1)) ? 1 : 0;
			out.addElement(new Double(D14));

			D15 = getDoubleValue("D03701");
			out.addElement(new Double(D15));

			D16 = getDoubleValue("D03801");
			out.addElement(new Double(D16));
		}
		catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}

		return out;

	}

	public String[] getDescrizioniGruppiOmogenei(){

		String[] out = new String[5];

		out[0] = "Imprese di grandi dimensioni che confezionano prodotti non alimentari";
		out[1] = "Imprese confezionatrici di prodotti alimentari operanti in conto terzi";
		out[2] = "Imprese confezionatrici di prodotti non alimentari operanti in conto terzi";
		out[3] = "Imprese confezionatrici di prodotti non alimentari con attivita' di produzione e/o commercializzazione";
		out[4] = "Imprese confezionatrici di prodotti alimentari con attivita' di produzione e/o commercializzazione";

		return out;

	}

	/**
	 * Each regressor is appended to the Vector, stored in the model under its name and then handed
	 * to addRegr through getModel for that same name, in the numbered order.
	 */
	public Vector getRegressione()throws Exception{

		Vector out = new Vector();

		try{

			double CVP = 0;
			double CvPSA = 0;
			double SAS = 0;
			double SLD = 0;
			double SAC = 0;
			double Beni = 0;

			/* creo i dati regressivi */
			CVP = max((getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501")),0);
			out.addElement(new Double(CVP));
			setValueInGericoModel("CvProd", CVP);
			addRegr(getModel("CvProd"));		/* 1 */

			// CvPSA adds F01301 on top of CVP, while SAS below is F01301 alone.
			CvPSA= CVP + getDoubleValue("F01301");
			out.addElement(new Double(CvPSA));
			setValueInGericoModel("CvProdSpeseAcq", CvPSA);
			addRegr(getModel("CvProdSpeseAcq"));		/* 2 */

			SAS = getDoubleValue("F01301");
			out.addElement(new Double(SAS));
			setValueInGericoModel("SpesAcquServ", SAS);
			addRegr(getModel("SpesAcquServ"));		/* 3 */

			SLD = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			out.addElement(new Double(SLD));
			setValueInGericoModel("SpeseLavDip", SLD);
			addRegr(getModel("SpeseLavDip"));		/* 4 */

			// A01601 counts one less when it is non-zero. For example, A01201 = 2, A01401 = 1 and
			// A01601 = 3 give 5, while with A01601 = 0 the result is 3. The model receives the
			// value truncated to int.
			SAC = (getDoubleValue("A01601") == 0 ) ? getDoubleValue("A01201") + getDoubleValue("A01401") :
					getDoubleValue("A01201") + getDoubleValue("A01401") + getDoubleValue("A01601") - 1 ;
			out.addElement(new Double(SAC));
			setValueInGericoModel("SociAssoColl", (int)SAC);
			addRegr(getModel("SociAssoColl"));		/* 5 */

			Beni = getDoubleValue("F01101");
			// The Vector gets the square root, so F01101 = 400 gives 20, and zero or negative
			// gives 0. The model below gets the raw F01101.
			Beni = (Beni > 0) ? Math.sqrt(Beni) : 0;
			out.addElement(new Double(Beni));
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));		/* 6 */

		}
		catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}

		return out;

	}
}
