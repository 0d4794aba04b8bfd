/*
 * Extracts the inputs for one Posizione. getAD builds sixty-seven elementary values in a fixed
 * order: some are read straight from fields, some are summed, and some are turned into 0/1 flags.
 * getRegressione builds one of two regressor sets depending on the inherited tipoReddito, and
 * getDescrizioniGruppiOmogenei returns nine fixed group labels. ADx1 and the OreLavAut scaling
 * both branch on the CodFiscModel stored under "CodiceFiscale" in the Posizione. Exceptions are
 * caught and logged, so callers get whatever entries were appended before the failure.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG53U extends Calcolo{

	public CalcoloSG53U(Posizione posizione){
		super(posizione);
	}

	/**
	 * ADx1 to ADx67 are appended once each, so a successful run returns 67 entries that consumers
	 * read by position. The catch absorbs every exception, so nothing is thrown to the caller.
	 */
	public Vector getAD(){

		Vector out = new Vector();

		try{

			double ADx1 = 0;
			double ADx2 = 0;
			double ADx3 = 0;
			double ADx4 = 0;
			double ADx5 = 0;
			double ADx6 = 0;
			double ADx7 = 0;
			double ADx8 = 0;
			double ADx9 = 0;
			double ADx10 = 0;
			double ADx11 = 0;
			double ADx12 = 0;
			double ADx13 = 0;
			double ADx14 = 0;
			double ADx15 = 0;
			double ADx16 = 0;
			double ADx17 = 0;
			double ADx18 = 0;
			double ADx19 = 0;
			double ADx20 = 0;
			double ADx21 = 0;
			double ADx22 = 0;
			double ADx23 = 0;
			double ADx24 = 0;
			double ADx25 = 0;
			double ADx26 = 0;
			double ADx27 = 0;
			double ADx28 = 0;
			double ADx29 = 0;
			double ADx30 = 0;
			double ADx31 = 0;
			double ADx32 = 0;
			double ADx33 = 0;
			double ADx34 = 0;
			double ADx35 = 0;
			double ADx36 = 0;
			double ADx37 = 0;
			double ADx38 = 0;
			double ADx39 = 0;
			double ADx40 = 0;
			double ADx41 = 0;
			double ADx42 = 0;
			double ADx43 = 0;
			double ADx44 = 0;
			double ADx45 = 0;
			double ADx46 = 0;
			double ADx47 = 0;
			double ADx48 = 0;
			double ADx49 = 0;
			double ADx50 = 0;
			double ADx51 = 0;
			double ADx52 = 0;
			double ADx53 = 0;
			double ADx54 = 0;
			double ADx55 = 0;
			double ADx56 = 0;
			double ADx57 = 0;
			double ADx58 = 0;
			double ADx59 = 0;
			double ADx60 = 0;
			double ADx61 = 0;
			double ADx62 = 0;
			double ADx63 = 0;
			double ADx64 = 0;
			double ADx65 = 0;
			double ADx66 = 0;
			double ADx67 = 0;

			/* calcolo i dati elementari (ADx1) */

			if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
				ADx1 = getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A01001") +
					   getDoubleValue("A01101") + getDoubleValue("A01201") +
					   getDoubleValue("A01301") + 1;
			else
				ADx1 = getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A01101") +
				   getDoubleValue("A01201") + getDoubleValue("A01301") +
				   getDoubleValue("A01401") + getDoubleValue("A01501") +
				   getDoubleValue("A01601") + getDoubleValue("A00902") / 100;
			// When isCodFisc is true, ADx1 sums A00701, A00801 and A01001 to A01301, plus 1.
			// Otherwise it sums A00701, A00801 and A01101 to A01601, plus A00902 divided by 100,
			// so A00902 = 250 contributes 2.5. If the "CodiceFiscale" field is not a CodFiscModel,
			// the cast throws and the Vector comes back empty.
			out.addElement(new Double(ADx1));

			/* ADx3 vale 1 se almeno un quadro multiplo ha il flag a 1 */
			for (int i = 0, numQuadri = posizione.getNumeroQuadriMultipli();i < numQuadri; i++) {
				// ADx2 sums column 6 of the first row of each frame. ADx3 becomes 1 as soon as any
				// frame has exactly 1 in column 7 and is never reset, so frame order does not
				// matter. With no frames, both stay 0.
				ADx2 += Double.valueOf(	(String)posizione.getQuadroMultiplo(i, 0).elementAt(6) )
																	.doubleValue();
				if ( Double.valueOf( (String)posizione.getQuadroMultiplo(i, 0).elementAt(7) )
																	.doubleValue() == 1)
					ADx3 = 1;
			}
			out.addElement(new Double(ADx2));
			out.addElement(new Double(ADx3));

			/* calcolo i dati elementari (ADx4 - ADx67) */
			ADx4 = getDoubleValue("D00101");
			out.addElement(new Double(ADx4));

			ADx5 = getDoubleValue("D00201");
			out.addElement(new Double(ADx5));

			ADx6 = getDoubleValue("D00301");
			out.addElement(new Double(ADx6));

			ADx7 = getDoubleValue("D00401");
			out.addElement(new Double(ADx7));

			ADx8 = getDoubleValue("D00501");
			out.addElement(new Double(ADx8));

			ADx9 = getDoubleValue("D00601");
			out.addElement(new Double(ADx9));

			ADx10 = getDoubleValue("D00701");
			out.addElement(new Double(ADx10));

			ADx11 = getDoubleValue("D00901");
			out.addElement(new Double(ADx11));

			ADx12 = getDoubleValue("D01001");
			out.addElement(new Double(ADx12));

			ADx13 = getDoubleValue("D01101");
			out.addElement(new Double(ADx13));

			ADx14 = getDoubleValue("D01201");
			out.addElement(new Double(ADx14));

			ADx15 = getDoubleValue("D01301");
			out.addElement(new Double(ADx15));

			ADx16 = getDoubleValue("D01501");
			out.addElement(new Double(ADx16));

			ADx17 = getDoubleValue("D01601");
			out.addElement(new Double(ADx17));

			ADx18 = getDoubleValue("D01701");
			out.addElement(new Double(ADx18));

			ADx19 = getDoubleValue("D01801");
			out.addElement(new Double(ADx19));

			ADx20 = getDoubleValue("D01901");
			out.addElement(new Double(ADx20));

			ADx21 = getDoubleValue("D02001");
			out.addElement(new Double(ADx21));

			ADx22 = getDoubleValue("D02101");
			out.addElement(new Double(ADx22));

			ADx23 = getDoubleValue("D02401");
			out.addElement(new Double(ADx23));

			ADx24 = getDoubleValue("D02501");
			out.addElement(new Double(ADx24));

			// ADx25 to ADx36 are 0/1 flags: each is 1 when its row's two columns sum to more than
			// zero. For example, D03001 = 0 and D03002 = 4 give 1, while both 0 give 0.
			ADx25 = (getDoubleValue("D03001") + getDoubleValue("D03002")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx25));

			ADx26 = (getDoubleValue("D03101") + getDoubleValue("D03102")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx26));

			ADx27 = (getDoubleValue("D03401")  + getDoubleValue("D03402")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx27));

			ADx28 = (getDoubleValue("D03501") + getDoubleValue("D03502")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx28));

			ADx29 = (getDoubleValue("D03601") + getDoubleValue("D03602")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx29));

			ADx30 = (getDoubleValue("D03701") + getDoubleValue("D03702")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx30));

			ADx31 = (getDoubleValue("D03801") + getDoubleValue("D03802")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx31));

			ADx32 = (getDoubleValue("D03901") + getDoubleValue("D03902")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx32));

			ADx33 = (getDoubleValue("D04001") + getDoubleValue("D04002")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx33));

			ADx34 = (getDoubleValue("D04101") + getDoubleValue("D04102")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx34));

			ADx35 = (getDoubleValue("D04201") + getDoubleValue("D04202")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx35));

			ADx36 = (getDoubleValue("D04301") + getDoubleValue("D04302")) > 0 ? 1 : 0;
			out.addElement(new Double(ADx36));

			ADx37 = getDoubleValue("D04501");
			out.addElement(new Double(ADx37));

			ADx38 = getDoubleValue("D04601");
			out.addElement(new Double(ADx38));

			ADx39 = getDoubleValue("D04701");
			out.addElement(new Double(ADx39));

			ADx40 = getDoubleValue("D04801");
			out.addElement(new Double(ADx40));

			ADx41 = getDoubleValue("D04901");
			out.addElement(new Double(ADx41));

			ADx42 = getDoubleValue("D05101");
			out.addElement(new Double(ADx42));

			ADx43 = getDoubleValue("D05201");
			out.addElement(new Double(ADx43));

			ADx44 = getDoubleValue("D05301");
			out.addElement(new Double(ADx44));

			ADx45 = getDoubleValue("D05401");
			out.addElement(new Double(ADx45));

			ADx46 = getDoubleValue("D05501");
			out.addElement(new Double(ADx46));

			ADx47 = getDoubleValue("D05901");
			out.addElement(new Double(ADx47));

			ADx48 = getDoubleValue("D06001");
			out.addElement(new Double(ADx48));

			ADx49 = getDoubleValue("D06101");
			out.addElement(new Double(ADx49));

			ADx50 = getDoubleValue("D06201");
			out.addElement(new Double(ADx50));

			// ADx51 totals columns 02 to 05 of row D062, whose column 01 is already ADx50.
			ADx51 = getDoubleValue("D06202") + getDoubleValue("D06203")
					+ getDoubleValue("D06204") + getDoubleValue("D06205");
			out.addElement(new Double(ADx51));

			ADx52 = getDoubleValue("D06301");
			out.addElement(new Double(ADx52));

			ADx53 = getDoubleValue("D06401");
			out.addElement(new Double(ADx53));

			ADx54 = getDoubleValue("D06501");
			out.addElement(new Double(ADx54));

			ADx55 = getDoubleValue("D06701");
			out.addElement(new Double(ADx55));

			// The flag is 1 only for exactly 1, 2, 3 or 4 in D06801; 0, 5 or a fraction such as
			// 2.5 give 0.
			ADx56 = (getDoubleValue("D06801") == 1 || getDoubleValue("D06801") == 2 ||
					 getDoubleValue("D06801") == 3 || getDoubleValue("D06801") == 4) ? 1 : 0;
			out.addElement(new Double(ADx56));

			ADx57 = getDoubleValue("D07301");
			out.addElement(new Double(ADx57));

			ADx58 = getDoubleValue("D07401");
			out.addElement(new Double(ADx58));

			ADx59 = getDoubleValue("D07501");
			out.addElement(new Double(ADx59));

			ADx60 = getDoubleValue("D07701");
			out.addElement(new Double(ADx60));

			ADx61 = getDoubleValue("D07901");
			out.addElement(new Double(ADx61));

			ADx62 = getDoubleValue("D08001");
			out.addElement(new Double(ADx62));

			// Rows D083 and D086 are each read in column 01 and column 04 as separate entries.
			ADx63 = getDoubleValue("D08301");
			out.addElement(new Double(ADx63));

			ADx64 = getDoubleValue("D08304");
			out.addElement(new Double(ADx64));

			ADx65 = getDoubleValue("D08601");
			out.addElement(new Double(ADx65));

			ADx66 = getDoubleValue("D08604");
			out.addElement(new Double(ADx66));

			ADx67 = getDoubleValue("D08904");
			out.addElement(new Double(ADx67));

		}
		catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}

		// The Vector is returned even after an exception, holding only the entries appended before
		// it.
		return out;

	}

	/**
	 * Returns nine fixed labels in a fixed order.
	 */
	public String[] getDescrizioniGruppiOmogenei(){

		String[] out = new String[9];

		out[0] = "Attivita' di traduzione e/o interpretariato con clientela imprese e liberi professionisti";
		out[1] = "Attivita' di interpretariato prevalentemente per societa' di organizzazione di convegni";
		out[2] = "Aziende di organizzazione convegni con offerta di servizi";
		out[3] = "Societa' di grandi dimensioni organizzatrici di congressi e convegni";
		out[4] = "Attivita' di traduzione per centri di traduzione e interpretariato";
		out[5] = "Aziende di organizzazione di convegni con offerta di servizi limitata";
		out[6] = "Aziende di traduzione ed interpretariato";
		out[7] = "Attivita' di traduzione e interpretariato di tipo giuridico";
		out[8] = "Attivita' di traduzione editoriale per case editrici";

		return out;

	}

	/**
	 * tipoReddito 2 selects the G-field set, which makes six addRegr calls but seven Vector
	 * entries; any other value selects the F-field set, with six of each. Each step appends the
	 * value, stores it in the model, then passes it to addRegr, in the numbered order.
	 */
	public Vector getRegressione(){

		Vector out = new Vector();

		try{

			if (tipoReddito == 2){

				double SLDCT = 0;
				double CANSP = 0;
				double BeniLavAut = 0;
				double SociLavAut = 0;
				double GiorInte = 0;
				double CartTrad = 0;

				/* creo i dati regressivi */
				SLDCT = getDoubleValue("G00201") +
						getDoubleValue("G00301") +
						getDoubleValue("G00401") +
						getDoubleValue("X00201") -
						getDoubleValue("X00101");
				// SLDCT adds G00201 to G00401 and X00201, then subtracts X00101. For example, 100
				// + 50 + 30 + 20 − 40 = 160.
				out.addElement(new Double(SLDCT));
				setValueInGericoModel("SpeseLavDipCollCompTerzi",SLDCT);		/* 1 */
				addRegr(getModel("SpeseLavDipCollCompTerzi"));

				CANSP = getDoubleValue("G00501") + getDoubleValue("G00601");
				out.addElement(new Double(CANSP));
				setValueInGericoModel("ConsAltrSpes",CANSP);		/* 2 */
				addRegr(getModel("ConsAltrSpes"));

				BeniLavAut = getDoubleValue("G00101");
				// The Vector gets the square root, while the model below gets the raw G00101.
				BeniLavAut = (BeniLavAut > 0) ? Math.sqrt(BeniLavAut) : 0;
				out.addElement(new Double(BeniLavAut));
				setValueInGericoModel("BeniLavAut",getDoubleValue("G00101"));		/* 3 */
				addRegr(getModel("BeniLavAut"));

				// OreLavAut changes only when isCodFisc is true. LavDipPieno = 1 gives 40.
				// Otherwise a positive OreSett gives min(OreSett, 40), so 50 gives 40. Failing
				// that, LavDipParz = 1 gives 20. In every other case, including isCodFisc false,
				// it stays 0.
				double OreLavAut = 0;
				if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc()) {
					if (getDoubleValue("LavDipPieno") == 1)
						OreLavAut = 40;
					else {
						if (getDoubleValue("OreSett") > 0)
							OreLavAut = Math.min(getDoubleValue("OreSett"),40);
						else if (getDoubleValue("LavDipParz") == 1)
							OreLavAut = 20;
					}
				} 


				// BeniLavAut is recomputed and scaled by OreLavAut/40; for example, G00101 = 400
				// and OreSett = 30 give 20 × 30 / 40 = 15. This value goes only into the Vector,
				// not into the model or addRegr, and it is 0 whenever OreLavAut is 0.
				BeniLavAut = getDoubleValue("G00101");
				BeniLavAut = (BeniLavAut > 0) ? Math.sqrt(BeniLavAut)*OreLavAut/40 : 0;
				out.addElement(new Double(BeniLavAut));

				// Above 100, A00902 is divided by 100 and reduced by one, so 250 gives 1.5 and the
				// model stores 1; 100 or less gives 0.
				SociLavAut = (getDoubleValue("A00902") > 100) ? ((getDoubleValue("A00902")/100) - 1) : 0;
				out.addElement(new Double(SociLavAut));
				setValueInGericoModel("SociAsso",(int)SociLavAut);		/* 4 */
				addRegr(getModel("SociAsso"));

				// CartTrad and GiorInte below repeat D07701 and D08001, which getAD already
				// outputs as ADx60 and ADx62. The model receives their int truncations.
				CartTrad = getDoubleValue("D07701");
				out.addElement(new Double(CartTrad));
				setValueInGericoModel("CartTradLavAut",(int)CartTrad);		/* 5 */
				addRegr(getModel("CartTradLavAut"));

				GiorInte = getDoubleValue("D08001");
				out.addElement(new Double(GiorInte));
				setValueInGericoModel("GiorInte",(int)GiorInte);		/* 6 */
				addRegr(getModel("GiorInte"));
			}
			else {
				double CVP = 0;
				double SAS = 0;
				double NSOCITOT = 0;
				double SLD = 0;
				double Beni = 0;
				double CartTrad = 0;

				/* creo i dati regressivi */
				CVP = max((getDoubleValue("F00101") +
								 getDoubleValue("F00901") +
					getDoubleValue("F01001") -
					getDoubleValue("F00501")),0);
				// CVP passes F00101 + F00901 + F01001 − F00501 to max together with 0.
				out.addElement(new Double(CVP));
				setValueInGericoModel("CvProd", CVP);
				addRegr(getModel("CvProd"));		/* 1 */

				SAS = getDoubleValue("F01301");
				out.addElement(new Double(SAS));
				setValueInGericoModel("SpesAcqServ", SAS);
				addRegr(getModel("SpesAcqServ"));		/* 2 */

				// A01401 counts one less when it is non-zero. For example, A01001 = 1, A01201 = 0
				// and A01401 = 2 give 2, while with A01401 = 0 the result is just A01001 + A01201.
				// The model gets the int truncation.
				NSOCITOT = (getDoubleValue("A01401") == 0 ) ? getDoubleValue("A01001") + getDoubleValue("A01201") :
					getDoubleValue("A01001") + getDoubleValue("A01201") + getDoubleValue("A01401") - 1 ;
				out.addElement(new Double(NSOCITOT));
				setValueInGericoModel("AssoPrevCollFami", (int)NSOCITOT);
				addRegr(getModel("AssoPrevCollFami"));		/* 3 */

				// SLD subtracts X00101 and adds X00201 to F01201, the same adjustment SLDCT
				// applies in the other branch.
				SLD = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
				out.addElement(new Double(SLD));
				setValueInGericoModel("SpeseLavDip", SLD);
				addRegr(getModel("SpeseLavDip"));		/* 4 */

				Beni = getDoubleValue("F01101");
				// The Vector gets the square root, while the model gets the raw F01101.
				Beni = (Beni > 0) ? Math.sqrt(Beni) : 0;
				out.addElement(new Double(Beni));
				setValueInGericoModel("Beni", getDoubleValue("F01101"));
				addRegr(getModel("Beni"));		/* 5 */

				// This branch stores the value under "CartTrad", whereas the tipoReddito 2 branch
				// uses "CartTradLavAut".
				CartTrad = getDoubleValue("D07701");
				out.addElement(new Double(CartTrad));
				setValueInGericoModel("CartTrad", (int)CartTrad);
				addRegr(getModel("CartTrad"));		/* 6 */
			}

		}
		catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}

		return out;

	}

}
