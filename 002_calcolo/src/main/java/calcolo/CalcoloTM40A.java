/*
 * Collects the declaration data for this study into two ordered vectors of Double values, reading
 * fields through the inherited getters. getAD builds a vector of raw field values, local-unit sums
 * and 0/1 flags, including a working-time estimate gg computed first. getRegressione puts the
 * conditioned Cv at element 0 and derives capped copies, percentage shares and cost sums from it.
 * Along the way it stores several inputs with setValueInGericoModel and registers each through
 * addRegr(getModel(...)). Both methods log any exception and return the vector filled up to that
 * point, so callers must not assume a full length. Element meaning depends only on insertion
 * order.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM40A extends Calcolo {

public CalcoloTM40A(Posizione pos) {
	super(pos);
}

public CalcoloTM40A(Posizione pos, Object[] dati) {
	super(pos, dati);
}

/**
 * Returns a new array of 14 fixed labels on each call; the order of the array is the order callers
 * receive.
 */
public String[] getDescrizioniGruppiOmogenei() {
	return new String[] {"Negozi specializzati in allestimenti floreali per eventi, ricorrenze e cerimonie",
			"Negozi che si approvvigionano da imprese produttrici", "Chioschi",
			"Negozi di piccole dimensioni con assortimento despecializzato","Negozi di grandi dimensioni",
			"Negozi e garden center con offerta orientata verso i prodotti per il giardinaggio e l'hobbistica",
			"Negozi di piccole dimensioni che si approvvigionano tramite grossisti/importatori",
			"Chioschi ubicati in prossimita' di cimiteri, ospedali e case di cura",
			"Negozi specializzati in allestimenti funebri",
			"Punti vendita con offerta estesa ai servizi di manutenzione e/o di progettazione e realizzazione di verde pubblico e privato",
			"Negozi ubicati in prossimita' di cimiteri, ospedali e case di cura","Vivai",
			"Negozi con offerta orientata verso le composizioni di fiori freschi, secchi e/o artificiali",
			"Negozi inseriti in centri commerciali al dettaglio o in ipermercati"};
}

public java.util.Vector getAD() {
	java.util.Vector vet = new java.util.Vector();
	try {
		// Takes the larger of the two local-unit fields; the result is checked against the exact
		// values 2 and 3 further down.
		double unitaLoc = getMaxUnitaLocali("B00401", "B01501");
		double gg = 0;
		// When isCodFisc() is true, gg starts at 1 and adds A00702 to A01002 as percentages.
		// Otherwise there is no base of 1, A00802 to A01202 are used as percentages and A01301 is
		// added. In both cases A00101 to A00401 are divided by 312 (12 * 26). Example for the
		// second branch: a first group summing to 312, A00501 = 1 and percentages summing to 50
		// give 1 + 1 + 0.5 = 2.5.
		if (isCodFisc())
			gg = 1 + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401"))/(12 * 26) 
			+ getDoubleValue("A00501") + (getDoubleValue("A00702")+ getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002"))/100;
		else
			gg = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401"))/(12 * 26) 
			+ getDoubleValue("A00501") + (getDoubleValue("A00802")+ getDoubleValue("A00902") + getDoubleValue("A01002") + getDoubleValue("A01102") + getDoubleValue("A01202"))/100
			+ getDoubleValue("A01301");
		// This flag is 1 only when D03901 is strictly above 30; a value of exactly 30 gives 0. The
		// raw D03901 is also appended later.
		if (getDoubleValue("D03901") > 30)
			vet.addElement(new Double(1));
		else
			vet.addElement(new Double(0));
		// Exact comparison on a double, so only the values 2 and 3 set the flag; 1 or 4 give 0.
		if (unitaLoc == 2 || unitaLoc == 3)
			vet.addElement(new Double(1));
		else
			vet.addElement(new Double(0));
		if (getDoubleValue("D03801") > 30)
			vet.addElement(new Double(1));
		else
			vet.addElement(new Double(0));
		if (getDoubleValue("D04801") == 1 || getDoubleValue("D04901") == 1)
			vet.addElement(new Double(1));
		else
			vet.addElement(new Double(0));
		vet.addElement(new Double(getDoubleValue("D00201")));
		// Both conditions must hold: a positive sum of B00901 over local units plus B16301, and
		// D00301 or D00401 equal to 1.
		if (getSommaUnitaLocali("B00901") + getDoubleValue("B16301") > 0 &&
		(getDoubleValue("D00301") == 1 || getDoubleValue("D00401") == 1))
			vet.addElement(new Double(1));
		else
			vet.addElement(new Double(0));
		vet.addElement(new Double(getDoubleValue("D01001")));
		vet.addElement(new Double(getDoubleValue("D03301")));
		vet.addElement(new Double(getDoubleValue("D02001")));
		vet.addElement(new Double(getDoubleValue("D02501")));
		vet.addElement(new Double(getDoubleValue("D03201")));
		vet.addElement(new Double(getDoubleValue("D02701")));
		vet.addElement(new Double(getSommaUnitaLocali("B00601") + getDoubleValue("B16201")));
		if (getDoubleValue("D00301") == 1 || getDoubleValue("D00401") == 1)
			vet.addElement(new Double(1));
		else
			vet.addElement(new Double(0));
		vet.addElement(new Double(getDoubleValue("D02601")));
		// gg is floored at 1 in the vector, so 0.4 is stored as 1 while 2.5 is stored unchanged.
		if (gg < 1)
			vet.addElement(new Double(1));
		else
			vet.addElement(new Double(gg));
		vet.addElement(new Double(getDoubleValue("D02101")));
		vet.addElement(new Double(getDoubleValue("D02201")));
		vet.addElement(new Double(getDoubleValue("D03001")));
		vet.addElement(new Double(getDoubleValue("D00101")));
		vet.addElement(new Double(getDoubleValue("D03901")));
		vet.addElement(new Double(getDoubleValue("D02401")));
		vet.addElement(new Double(getDoubleValue("D02901")));
		vet.addElement(new Double(getDoubleValue("D04401")));
		vet.addElement(new Double(getDoubleValue("D01501")));
		vet.addElement(new Double(getSommaUnitaLocali("B00501") + getDoubleValue("B16101")));
		vet.addElement(new Double(getDoubleValue("D01101")));
		vet.addElement(new Double(getDoubleValue("D03801")));
		vet.addElement(new Double(getDoubleValue("D04801")));
		vet.addElement(new Double(getDoubleValue("D04901")));
		vet.addElement(new Double(getSommaUnitaLocali("B00401")));
		vet.addElement(new Double(getDoubleValue("D01401")));
		vet.addElement(new Double(getSommaUnitaLocali("B00701")));
		vet.addElement(new Double(getDoubleValue("D04301")));
		vet.addElement(new Double(getSommaUnitaLocali("B00801")));
	}
	catch (Exception e) {
		// Any failure leaves vet holding only the elements added before it, and the method still
		// returns normally.
		common.MetodiUtili.logEccezioni(e);
	}
	return vet;
}

public Vector getRegressione() {
	java.util.Vector vet = new java.util.Vector();
	try {
		// rip comes from the territorial clusters file keyed on B00101. It is applied with
		// impostaTerrPonderata, and its entries 2 and 4 are reused below for the per-unit share.
		double[] rip = getClustersTerritoriali("comtr.txt", new String[] {"B00101"}, false, false);
		impostaTerrPonderata(rip);
		double unitaLocCompilate = getUnitaLocaliCompilate(new String[] {"B00101"});
		// The reduced employee cost is computed once and reused both as its own element and inside
		// the cost sum.
		double sLavDip = calcolaAbbattimentoF12();
		setValueInGericoModel("SpeseLavDip" , sLavDip);
		addRegr(getModel("SpeseLavDip"));	
		// Element 0 is the conditioned Cv. Every capped element and every percentage element below
		// reads it back through vet.elementAt(0), so it must be added first.
		vet.addElement(new Double(getCvCond()));
		setValueInGericoModel("Cv" , getCvCond());
		addRegr(getModel("Cv"));	
		// Six copies of Cv capped at rising thresholds. Example: Cv 45000 gives 20000, 30000,
		// 40000, 45000, 45000, 45000.
		vet.addElement(new Double(Math.min(((Double) vet.elementAt(0)).doubleValue(), 20000)));
		vet.addElement(new Double(Math.min(((Double) vet.elementAt(0)).doubleValue(), 30000)));
		vet.addElement(new Double(Math.min(((Double) vet.elementAt(0)).doubleValue(), 40000)));
		vet.addElement(new Double(Math.min(((Double) vet.elementAt(0)).doubleValue(), 50000)));
		vet.addElement(new Double(Math.min(((Double) vet.elementAt(0)).doubleValue(), 70000)));
		vet.addElement(new Double(Math.min(((Double) vet.elementAt(0)).doubleValue(), 80000)));
		vet.addElement(new Double(getDoubleValue("F01101")));
		setValueInGericoModel("Beni" , getDoubleValue("F01101"));
		addRegr(getModel("Beni"));	
		// The square root is taken only for positive values; zero or negative F01101 gives 0
		// rather than NaN.
		if (getDoubleValue("F01101") > 0)
			vet.addElement(new Double(Math.pow(getDoubleValue("F01101") , 0.5)));
		else
			vet.addElement(new Double(0.0));
		// Cv times the rip[2] + rip[4] weight, divided by the number of compiled local units.
		// Example: Cv 60000, weight 1 and 2 units give 30000. Zero units give 0 instead of
		// dividing by zero.
		if (unitaLocCompilate > 0)
			vet.addElement(new Double(((Double) vet.elementAt(0)).doubleValue() * (rip[2] + rip[4])/unitaLocCompilate));
		else
			vet.addElement(new Double(0.0));
		vet.addElement(new Double(sLavDip));
		// The sum includes sLavDip, while the next element is the same sum without it.
		vet.addElement(new Double(getDoubleValue("F01301") + getDoubleValue("F01001") + sLavDip));
		setValueInGericoModel("CostoProdSer" , getDoubleValue("F01001"));
		addRegr(getModel("CostoProdSer"));	
		vet.addElement(new Double(getDoubleValue("F01301") + getDoubleValue("F01001")));
		setValueInGericoModel("SpeseAcqSer" , getDoubleValue("F01301"));
		addRegr(getModel("SpeseAcqSer"));	
		// getColNew(3) is called twice, once for the vector and once for the model value.
		vet.addElement(new Double(getColNew(3)));
		setValueInGericoModel("ColNew" , getColNew(3));
		addRegr(getModel("ColNew"));	
		vet.addElement(new Double(getSociNew(3)));
		setValueInGericoModel("SociNewPerc" , getSociNew(3));
		addRegr(getModel("SociNewPerc"));	
		vet.addElement(new Double(getSociFam(3)));
		setValueInGericoModel("SociFamPerc" , getSociFam(3));
		addRegr(getModel("SociFamPerc"));	
		// Each of the four elements here is Cv scaled by a field read as a percentage. Example:
		// D02101 = 25 and Cv 80000 give 20000. The model entry stores the raw percentage, not the
		// product.
		vet.addElement(new Double(getDoubleValue("D02101") * ((Double) vet.elementAt(0)).doubleValue()/100));
		setValueInGericoModel("Var1" , getDoubleValue("D02101"));
		addRegr(getModel("Var1"));	
		vet.addElement(new Double(getDoubleValue("D02301") * ((Double) vet.elementAt(0)).doubleValue()/100));
		setValueInGericoModel("Var2" , getDoubleValue("D02301"));
		addRegr(getModel("Var2"));	
		vet.addElement(new Double(getDoubleValue("D03901") * ((Double) vet.elementAt(0)).doubleValue()/100));
		setValueInGericoModel("Var3" , getDoubleValue("D03901"));
		addRegr(getModel("Var3"));	
		vet.addElement(new Double(getDoubleValue("D03801") * ((Double) vet.elementAt(0)).doubleValue()/100));
		setValueInGericoModel("Var4" , getDoubleValue("D03801"));
		addRegr(getModel("Var4"));	
	}
	catch (Exception e) {
		common.MetodiUtili.logEccezioni(e);
	}
	return vet;
}
}
