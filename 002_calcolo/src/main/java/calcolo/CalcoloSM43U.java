/*
 * Builds the two input vectors for one Posizione. getAD gathers shares and structure lines from
 * coded fields. getRegressione gathers regression variables and, for most of them, also stores the
 * value in the model through setValueInGericoModel and registers it with addRegr(getModel(...)).
 * The order in which elements are appended fixes each position in the returned Vector, and callers
 * index into it: CalcoloSM43UAS reads index 0 as cv and rescales indices 2, 3 and 10. Any
 * exception is logged and the partly filled vector is returned.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM43U extends Calcolo {

	public CalcoloSM43U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSM43U(Posizione posizione, Object[] arrayAnnotazioni) {
		super(posizione, arrayAnnotazioni);
	}

	public Vector getAD() {
		Vector linee = new Vector();
		try{
			Vector percentuali = new Vector();
			percentuali.addElement(new Double(getDoubleValue("D00101")));
			percentuali.addElement(new Double(getDoubleValue("D00201")));
			percentuali.addElement(new Double(getDoubleValue("D00301")));
			percentuali.addElement(new Double(getDoubleValue("D00401")));
			percentuali.addElement(new Double(getDoubleValue("D00501")));
			percentuali.addElement(new Double(getDoubleValue("D00601")));
			percentuali.addElement(new Double(getDoubleValue("D00701")));
			percentuali.addElement(new Double(getDoubleValue("D00801")));
			percentuali.addElement(new Double(getDoubleValue("D01001")));
			percentuali.addElement(new Double(getDoubleValue("D01101")));
			percentuali.addElement(new Double(getDoubleValue("D01201")));
			percentuali.addElement(new Double(getDoubleValue("D01301")));
			percentuali.addElement(new Double(getDoubleValue("D01401")));
			percentuali.addElement(new Double(getDoubleValue("D01501")));
			percentuali.addElement(new Double(getDoubleValue("D01601")));
			// The seniority factor is (1 - max/100)^2 over the fifteen D fields listed above. For
			// example, a maximum of 30 gives 0.7^2 = 0.49, and a maximum of 100 gives 0, which
			// zeroes a1 through b4. D00901, D01901, D02501 and D04802 are appended below but never
			// enter this maximum.
			double fattoreAnzianita=Math.pow((1-MetodiUtili.getMaxValue(percentuali)/100),2);
						
			// The four A fields are summed, divided by 312 and then scaled. For example, a sum of
			// 624 with a factor of 0.49 gives 2 × 0.49 = 0.98.
			double a1=(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401"))/312*fattoreAnzianita;
			linee.addElement(new Double(a1));
			
			double a2=(getDoubleValue("A00501")+getDoubleValue("A00701")+getDoubleValue("A00901"));
			// When the CodiceFiscale model reports isCodFisc false, A01301 replaces A00701, and a
			// positive A01101 adds A01101 - 1 (A01101 = 3 adds 2).
			if (!(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())) {
				a2=(getDoubleValue("A00501")+getDoubleValue("A00901")+getDoubleValue("A01301"));
				if (getDoubleValue("A01101")>0) a2=a2+getDoubleValue("A01101")-1;
			}
			// The scaling comes after the branch, so both variants of a2 are scaled.
			a2=a2*fattoreAnzianita;
			linee.addElement(new Double(a2));
			
			double b1=getDoubleValue("B00501")*fattoreAnzianita;
			linee.addElement(new Double(b1));
						
			double b2=getDoubleValue("B00601")*fattoreAnzianita;
			linee.addElement(new Double(b2));
			
			double b3=(getDoubleValue("B00801")+getDoubleValue("B01301"))*fattoreAnzianita;
			linee.addElement(new Double(b3));
						
			double b4=getDoubleValue("B00901")*fattoreAnzianita;
			linee.addElement(new Double(b4));
			
			// The remaining nineteen elements are raw D values that the seniority factor does not
			// scale; they occupy positions 6 to 24.
			linee.addElement(new Double(getDoubleValue("D00101")));
			linee.addElement(new Double(getDoubleValue("D00201")));
			linee.addElement(new Double(getDoubleValue("D00301")));
			linee.addElement(new Double(getDoubleValue("D00401")));
			linee.addElement(new Double(getDoubleValue("D00501")));
			linee.addElement(new Double(getDoubleValue("D00601")));
			linee.addElement(new Double(getDoubleValue("D00701")));
			linee.addElement(new Double(getDoubleValue("D00801")));
			linee.addElement(new Double(getDoubleValue("D00901")));
			linee.addElement(new Double(getDoubleValue("D01001")));
			linee.addElement(new Double(getDoubleValue("D01101")));
			linee.addElement(new Double(getDoubleValue("D01201")));
			linee.addElement(new Double(getDoubleValue("D01301")));
			linee.addElement(new Double(getDoubleValue("D01401")));
			linee.addElement(new Double(getDoubleValue("D01501")));
			linee.addElement(new Double(getDoubleValue("D01601")));
			linee.addElement(new Double(getDoubleValue("D01901")));
			linee.addElement(new Double(getDoubleValue("D02501")));
			linee.addElement(new Double(getDoubleValue("D04802")));
		}
		catch (Exception e) {
			// Output after the failing step is missing, so the vector can be shorter than callers
			// expect.
			common.MetodiUtili.logEccezioni(e);
		}

		return linee;
	}


	public String[] getDescrizioniGruppiOmogenei() {
		String[] gruppi={"Esercizi specializzati nella vendita di trattori",
		"Esercizi specializzati nella vendita di mangimi",
		"Esercizi di piccole dimensioni specializzati nella vendita di macchine e attrezzature per il giardinaggio nuove",
		"Esercizi specializzati nella vendita di prodotti per l'agricoltura e per il giardinaggio",
		"Esercizi di grandi dimensioni specializzati nella vendita di macchine e attrezzature per il giardinaggio nuove",
		"Punti vendita despecializzati di grandi dimensioni",
		"Esercizi specializzati nella vendita di macchine e attrezzature per l'agricoltura",
		"Esercizi specializzati nella vendita di concimi, fertilizzanti, diserbanti, anticrittogamici, antiparassitari, insetticidi, disinfestanti e affini"
		};
		return gruppi;
	}

	/**
	 * Positions: 0 cv, 1 territorial term, 2 franchising cap, 3 retail cap, 4 semi-wholesale
	 * share, 5 private share, 6 purchased services, 7 labour, 8 goods, 9 partners, 10 surface.
	 */
	public Vector getRegressione() {
		Vector linee = new Vector();
		try{
		// F00101 + F00901 - F00501 is floored at 0, so cv is never negative.
		double cv=max((getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501")),0);
		linee.addElement(new Double(cv));
		setValueInGericoModel("Cv",cv);
		addRegr(getModel("Cv"));
		
		// The value of B00201 is looked up in the comtr.txt table to obtain a territorial cluster
		// number.
		int cluster=CalcoloSet.getClusterTerritoriale("comtr.txt", getValue("B00201"));
		setValueInGericoModel("Territorialita",cluster);
		addTerr(getModel("Territorialita"));


		double coeffTerritorialita=0;
		// Only clusters 1 and 4 carry cv into position 1; every other cluster contributes 0.
		if(cluster==1 || cluster==4) coeffTerritorialita=cv;
		linee.addElement(new Double(coeffTerritorialita));
		
		// The caps differ per line. With cv = 120000, the franchising term is 95000 and the retail
		// term stays 120000, because its cap is 125000.
		double coeffFranchising=min(95000,cv);
		linee.addElement(new Double(coeffFranchising));
		
		double coeffRetail=min(125000,cv);
		linee.addElement(new Double(coeffRetail));

		// D01101 is read as a percentage of cv. For example, cv = 200000 and D01101 = 25 give
		// 50000.
		double coeffVenditeSemigrossisti=(cv)*(getDoubleValue("D01101")/100);
		linee.addElement(new Double(coeffVenditeSemigrossisti));
		setValueInGericoModel("CostoVendSem", coeffVenditeSemigrossisti);
		addRegr(getModel("CostoVendSem"));

		double coeffVenditePrivati=(cv)*(getDoubleValue("D01801")/100);
		linee.addElement(new Double(coeffVenditePrivati));
		setValueInGericoModel("CostoVendCliPriv", coeffVenditePrivati);
		addRegr(getModel("CostoVendCliPriv"));

		double coeffCostiProdServSpese=(getDoubleValue("F01001")+getDoubleValue("F01301"));
		linee.addElement(new Double(coeffCostiProdServSpese));
		setValueInGericoModel("CostoProdServSpesAcquServ", coeffCostiProdServSpese);
		addRegr(getModel("CostoProdServSpesAcquServ"));

		// Labour cost is F01201 plus X00201 minus X00101.
		double coeffManodoperaLavoroDipendente=getDoubleValue("F01201")+getDoubleValue("X00201")-getDoubleValue("X00101");
		linee.addElement(new Double(coeffManodoperaLavoroDipendente));
		setValueInGericoModel("SpeseLavDip", coeffManodoperaLavoroDipendente);
		addRegr(getModel("SpeseLavDip"));

		double coeffBeni=getDoubleValue("F01101");
		linee.addElement(new Double(coeffBeni));
		setValueInGericoModel("Beni", coeffBeni);
		addRegr(getModel("Beni"));

		double coeffSociSoci=getDoubleValue("A00701")+getDoubleValue("A00901");
		// Any nonzero A01101 adds A01101 - 1 to the count, which matches the alternative a2 rule
		// in getAD.
		if(!(getDoubleValue("A01101")==0))
		coeffSociSoci=getDoubleValue("A00701")+getDoubleValue("A00901")+getDoubleValue("A01101")-1;
		linee.addElement(new Double(coeffSociSoci));
		// The model receives the count truncated to int, while the vector keeps the double.
		setValueInGericoModel("SociAssoColl", (int)coeffSociSoci);
		addRegr(getModel("SociAssoColl"));

		double coeffSuperficieLocazione=getDoubleValue("B00501");
		linee.addElement(new Double(coeffSuperficieLocazione));
		setValueInGericoModel("SupLocVen", (int)coeffSuperficieLocazione);
		addRegr(getModel("SupLocVen"));

		}
		catch (Exception e) {
			common.MetodiUtili.logEccezioni(e);
		}
		return linee;
	}
}
