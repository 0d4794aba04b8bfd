/*
 * Builds two numeric input vectors for one calculation, using the inherited getDoubleValue to read
 * values by code from the Posizione given to the constructor. getAD returns 26 values; some are
 * single codes and some are sums of related codes. getRegressione first sets the cluster from the
 * province in B00201. It then stores each derived amount in its named model, registers that model,
 * and returns 13 values. getDescrizioniGruppiOmogenei returns a fixed table of 13 labels.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM21F extends Calcolo {
	public CalcoloSM21F(Posizione posizione) {
		super(posizione);
	}

	/**
	 * The entries carry no labels, so only their position tells them apart. Inserting, removing or
	 * reordering an addElement shifts every later index. Several entries are sums of neighbouring
	 * codes; the first, for example, adds A00101 through A00401.
	 */
	public Vector getAD() throws Exception {
		Vector v = new Vector();

		double componenti = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");

		v.addElement(new Double(componenti));
		v.addElement(new Double(getDoubleValue("A00501")));

		double famiglia = 0;

		// The CodiceFiscale model decides which code feeds the third entry. When isCodFisc is
		// false, the entry is A01101 minus one if A01101 is positive, and 0 otherwise. For
		// example, A01101 = 3 gives 2, and A01101 = 0 gives 0 rather than -1.
		if(((CodFiscModel)getModel("CodiceFiscale")).isCodFisc())
			famiglia = getDoubleValue("A00701");
		else {
			double lav = getDoubleValue("A01101");
			if(lav > 0)
				famiglia = getDoubleValue("A01101") - 1;
			else
				famiglia = 0;
		}

		v.addElement(new Double(famiglia));

		v.addElement(new Double(getDoubleValue("B00601")));
		v.addElement(new Double(getDoubleValue("B00501") + getDoubleValue("B00701")));
		v.addElement(new Double(getDoubleValue("B00801")));

		double veic = getDoubleValue("D06802") + getDoubleValue("D06902") + getDoubleValue("D07102") + getDoubleValue("D07202");

		v.addElement(new Double(veic));
		v.addElement(new Double(getDoubleValue("D00101")));
		v.addElement(new Double(getDoubleValue("D00201")));
		v.addElement(new Double(getDoubleValue("D00601")));
		v.addElement(new Double(getDoubleValue("D00701")));
		v.addElement(new Double(getDoubleValue("D00801")));
		v.addElement(new Double(getDoubleValue("D00901")));

		double arch = getDoubleValue("D02501") + getDoubleValue("D02601") + getDoubleValue("D02701") + getDoubleValue("D02801") + getDoubleValue("D02901");

		v.addElement(new Double(arch));

		double frigo = getDoubleValue("D02101") + getDoubleValue("D02201") + getDoubleValue("D02301") + getDoubleValue("D02401");

		v.addElement(new Double(frigo));

		v.addElement(new Double(getDoubleValue("D01401")));
		v.addElement(new Double(getDoubleValue("D03401")));
		v.addElement(new Double(getDoubleValue("D03901")));

		double tel = 0;

		// Only an exact value of 1 yields 1. Any other value, including 2, leaves tel at 0.
		if(getDoubleValue("D04201") == 1)
			tel = 1;

		v.addElement(new Double(tel));
		v.addElement(new Double(getDoubleValue("D04501")));
		v.addElement(new Double(getDoubleValue("D05001")));

		// This lav is a separate variable from the one declared inside the else block above, whose
		// scope ended with that block.
		double lav = getDoubleValue("D05901") + getDoubleValue("D06001") + getDoubleValue("D06101") + getDoubleValue("D06201");

		v.addElement(new Double(lav));
		v.addElement(new Double(getDoubleValue("D06301")));
		v.addElement(new Double(getDoubleValue("D06601")));
		v.addElement(new Double(getDoubleValue("E00801")));

		double spese = getDoubleValue("E00302") + getDoubleValue("E00402");

		v.addElement(new Double(spese));

		return v;
	}

	/**
	 * Fixed labels at indexes 0 to 12. A new array is built on each call, so a caller that changes
	 * it does not affect later calls.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] stringhe = new String[13];
  
		stringhe[0] = "Grossisti che commercializzano oli e grassi alimentari";
		stringhe[1] = "Grossisti di prodotti congelati e surgelati con struttura organizzativa di ridotte dimensioni";
		stringhe[2] = "Grossisti a libero servizio";
		stringhe[3] = "Grossisti con struttura organizzativa di notevoli dimensioni e ampia gamma di prodotti offerti";
		stringhe[4] = "Grossisti con ampia gamma di prodotti offerti, che operano prevalentemente attraverso la vendita al banco";
		stringhe[5] = "Grossisti con ampia gamma di prodotti offerti, che operano prevalentemente in tentata vendita";
		stringhe[6] = "Grossisti che commercializzano prevalentemente prodotti freschi";
		stringhe[7] = "Grossisti di prodotti di salumeria con struttura organizzativa di ridotte dimensioni";
		stringhe[8] = "Grossisti di prodotti congelati e surgelati con struttura organizzativa di rilevanti dimensioni";
		stringhe[9] = "Grossisti con presenza di dettaglio";
		stringhe[10] = "Grossisti di cioccolato e dolciumi che operano in tentata vendita";
		stringhe[11] = "Grossisti che operano attraverso la vendita al banco e che commercializzano prevalentemente prodotti di salumeria";
		stringhe[12] = "Grossisti di cioccolato e dolciumi che operano attraverso la vendita al banco";

		return stringhe;
	}

	public Vector getRegressione() throws Exception {
		Vector v = new Vector();

		// clusterGen is an inherited field. It is set here by looking up the province code B00201
		// in sm21ter.txt, and the d1 to d7 branches below read it, so this lookup must stay first.
		clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", getValue("B00201"));

		setValueInGericoModel("ClusterGenerale", clusterGen);
		addTerr(getModel("ClusterGenerale"));

		double sp = getDoubleValue("F01001") + getDoubleValue("F01301");
		v.addElement(new Double(sp));

		// Each derived amount is stored in its named model before that model is passed to addRegr.
		// The same pattern repeats for every amount below.
		setValueInGericoModel("SerProd", sp);
		addRegr(getModel("SerProd"));

		double spl = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		v.addElement(new Double(spl));
		
		setValueInGericoModel("SpeseLavDip", spl);
		addRegr(getModel("SpeseLavDip"));

		double be = getDoubleValue("F01101");

		v.addElement(new Double(be));

		setValueInGericoModel("Beni", be);
		addRegr(getModel("Beni"));

		double cv = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501");

		// Negative totals become 0, so cv is never below zero in the vector, in the Cv model or in
		// the cluster slots.
		cv = max(cv, 0);

		v.addElement(new Double(cv));

		setValueInGericoModel("Cv", cv);
		addRegr(getModel("Cv"));

		// max(1, cv) keeps the logarithm's argument at 1 or more. So cv = 0 gives 0 rather than an
		// undefined value, and cv = 1000 gives 3.
		double scv = log10(max(1, cv));

		// After scv come seven cluster slots. Each holds cv when clusterGen matches and 0
		// otherwise. d7 matches both 1 and 4, so cluster 1 puts cv into both d1 and d7, while any
		// cluster outside 1 to 6 leaves all seven at 0.
		v.addElement(new Double(scv));

		// d1
		if(clusterGen == 1)
			v.addElement(new Double(cv));
		else
			v.addElement(new Double(0));

		// d2
		if(clusterGen == 2)
			v.addElement(new Double(cv));
		else
			v.addElement(new Double(0));

		// d3
		if(clusterGen == 3)
			v.addElement(new Double(cv));
		else
			v.addElement(new Double(0));

		// d4
		if(clusterGen == 4)
			v.addElement(new Double(cv));
		else
			v.addElement(new Double(0));

		// d5
		if(clusterGen == 5)
			v.addElement(new Double(cv));
		else
			v.addElement(new Double(0));

		// d6
		if(clusterGen == 6)
			v.addElement(new Double(cv));
		else
			v.addElement(new Double(0));

		// d7
		if(clusterGen == 1 || clusterGen == 4)
			v.addElement(new Double(cv));
		else
			v.addElement(new Double(0));


		double socf;

		// A01101 - 1 is added only when A01101 is nonzero. For example, A00701 = 1, A00901 = 0 and
		// A01101 = 3 give 3, while A01101 = 0 gives just 1.
		if(getDoubleValue("A01101") == 0)
			socf = getDoubleValue("A00701") + getDoubleValue("A00901");
		else
			socf = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;

		v.addElement(new Double(socf));

		// The model receives socf truncated to int, while the vector keeps the double. A value of
		// 2.7 becomes 2 in the model but stays 2.7 in the vector.
		setValueInGericoModel("SociFam", (int) socf);
        addRegr(getModel("SociFam"));

		return v;
	}
}
