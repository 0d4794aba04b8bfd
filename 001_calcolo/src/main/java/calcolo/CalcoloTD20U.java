/*
 * Computes, for one Posizione, the inputs of a statistical estimate for a group of firms. getAD
 * collects declared answers into a Vector of Doubles whose meaning lies only in element order.
 * getRegressione builds transformed variables, some from elements it added earlier by index, and
 * also records several raw values by name through setValueInGericoModel and addRegr. Both read
 * answers by code through helpers of Calcolo, to which the constructors hand the Posizione. In
 * both methods an exception is logged and the elements built so far are returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Subclass of Calcolo that fixes which codes feed each vector, in what order, and which
 * transformations the regression uses.
 */
public class CalcoloTD20U extends Calcolo 
{
	/**
	 * Passes the position to Calcolo unchanged; no extra state is kept here.
	 */
	public CalcoloTD20U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Same as the one-argument form, but also forwards the parameter array to the superclass,
	 * which decides how it is used.
	 */
	public CalcoloTD20U(Posizione posizione, Object[] parametri) {
	    super(posizione, parametri);
	}
	/**
	 * Builds a new array on every call, so a caller that edits the returned array does not change
	 * what later calls return.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {"Imprese di fabbricazione di strutture metalliche con installazione e manutenzione prevalentemente esternalizzate",
							"Imprese specializzate nella fabbricazione di prodotti ottenuti con fili metallici",
							"Imprese specializzate nella riparazione e manutenzione di carpenteria",
							"Imprese specializzate nella produzione di forbici",
							"Imprese di produzione di prodotti finiti in metallo e vetro con processo integrato",
							"Imprese specializzate nella produzione di utensili per macchine",
							"Imprese specializzate nella produzione di sistemi e parti per l'arredamento",
							"Imprese specializzate nella produzione di semilavorati e componenti per i comparti della carpenteria ed elettromeccanico ed elettronico",
							"Imprese specializzate nella produzione di strutture metalliche",
							"Imprese di installazione di strutture metalliche anche per conto delle case  costruttrici",
							"Imprese specializzate nella produzione di minuteria metallica",
							"Imprese specializzate nella verniciatura","Imprese monocommittenti di assemblaggio per saldatura",
							"Imprese di fabbricazione di parti ed impianti per il riscaldamento",
							"Imprese di piu' grandi dimensioni specializzate nella verniciatura",
							"Imprese specializzate nella produzione di sistemi e parti per la canalizzazione e gestione dei liquidi",
							"Imprese che realizzano prodotti finiti venduti a catalogo con marchio proprio",
							"Imprese di fabbricazione di prodotti finiti ottenuti per lavorazioni a caldo dei metalli",
							"Imprese specializzate nella produzione di articoli ornamentali per il mercato domestico",
							"Imprese specializzate nella produzione di sistemi di illuminazione",
							"Imprese specializzate nella produzione di serramenti",
							"Imprese produttrici di minuteria metallica per il mercato del tessile abbigliamento",
							"Imprese di fabbricazione di prodotti finiti vari con lavorazioni di gomma e plastica",
							"Imprese di piu' grandi dimensioni con ciclo produttivo parzialmente esternalizzato",
							"Imprese specializzate nella produzione di articoli casalinghi",
							"Imprese specializzate nella produzione di sistemi e parti per la sicurezza",
							"Imprese specializzate nella rifinitura di prodotti di coltelleria e posateria",
							"Imprese specializzate nella produzione di sistemi e parti per la trasmissione del moto",
							"Imprese specializzate nella produzione di parti di impianti di produzione",
							"Imprese di fabbricazione di prodotti per il mercato dell'hobbistica",
							"Imprese di piu' grandi dimensioni specializzate nella produzione di minuteria metallica",
							"Imprese specializzate nei trattamenti protettivi con bagni galvanici",
							"Imprese specializzate nella produzione e manutenzione di strutture metalliche, di serramenti e sistemi di recinzione",
							"Piccole imprese specializzate nella produzione di serramenti e sistemi di recinzione anche verso la clientela privata",
							"Imprese specializzate nella produzione di strutture metalliche con rilevante esternalizzazione delle fasi del ciclo produttivo",
							"Imprese specializzate nella produzione di cisterne, serbatoi e contenitori di grandi dimensioni"};
	}
	/**
	 * Returns the declared values as unlabelled Doubles. A value's meaning is only its position,
	 * so inserting, removing or reordering a line shifts every later element.
	 */
	public Vector getAD() 
	{
		// Raw Vector, so callers must cast each element back to Double.
		Vector vettore = new Vector();
		try {
			// Element 0 is the sum of the nine A codes divided by 312; for example, a sum of 624
			// gives 2.0.
			vettore.addElement(new Double((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+
										getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+
										getDoubleValue("A00701")+getDoubleValue("A00801")+getDoubleValue("A00901"))/312d));
			// These four values come from getSommaUnitaLocali rather than getDoubleValue, so they
			// are read through a different superclass helper than the single codes that follow.
			vettore.addElement(new Double(getSommaUnitaLocali("B00401")));
			vettore.addElement(new Double(getSommaUnitaLocali("B00501")));
			vettore.addElement(new Double(getSommaUnitaLocali("B00701")));
			vettore.addElement(new Double(getSommaUnitaLocali("B00801")));
			vettore.addElement(new Double(getDoubleValue("C00401")));
			vettore.addElement(new Double(getDoubleValue("C00501")));
			// Turns C00701 into a 0/1 flag: only an exact value of 1 gives 1, and any other
			// answer, 2 or 0 included, gives 0.
			if (getDoubleValue("C00701") == 1d) {
				vettore.addElement(new Double(1d));
			} else {
				vettore.addElement(new Double(0d));
			}
			vettore.addElement(new Double(getDoubleValue("C00801")));
			vettore.addElement(new Double(getDoubleValue("C01001")));
			// Same 0/1 conversion for C02601, placed between C01001 and C00901 rather than in code
			// order.
			if (getDoubleValue("C02601") == 1d) {
				vettore.addElement(new Double(1d));
			} else {
				vettore.addElement(new Double(0d));
			}
			// C00901 comes after C01001 and the C02601 flag, out of code order; keep it here,
			// because moving it changes the position of every later element.
			vettore.addElement(new Double(getDoubleValue("C00901")));
			vettore.addElement(new Double(getDoubleValue("C01301")));
			vettore.addElement(new Double(getDoubleValue("C01401")));
			vettore.addElement(new Double(getDoubleValue("C01501")));
			vettore.addElement(new Double(getDoubleValue("C02001")));
			vettore.addElement(new Double(getDoubleValue("C02101")));
			vettore.addElement(new Double(getDoubleValue("C02301")));
			vettore.addElement(new Double(getDoubleValue("C02901")));
			vettore.addElement(new Double(getDoubleValue("C03001")));
			vettore.addElement(new Double(getDoubleValue("C03201")));
			vettore.addElement(new Double(getDoubleValue("C03301")));
			vettore.addElement(new Double(getDoubleValue("C03601")));
			vettore.addElement(new Double(getDoubleValue("C03701")));
			vettore.addElement(new Double(getDoubleValue("C03801")));
			vettore.addElement(new Double(getDoubleValue("C03901")));
			vettore.addElement(new Double(getDoubleValue("C04001")));
			vettore.addElement(new Double(getDoubleValue("C04201")));
			vettore.addElement(new Double(getDoubleValue("C04401")));
			vettore.addElement(new Double(getDoubleValue("C04501")));
			vettore.addElement(new Double(getDoubleValue("C04601")));
			vettore.addElement(new Double(getDoubleValue("C04701")));
			vettore.addElement(new Double(getDoubleValue("C04801")));
			vettore.addElement(new Double(getDoubleValue("C04901")));
			vettore.addElement(new Double(getDoubleValue("C05101")));
			vettore.addElement(new Double(getDoubleValue("C05201")));
			vettore.addElement(new Double(getDoubleValue("C05301")));
			vettore.addElement(new Double(getDoubleValue("C05401")));
			vettore.addElement(new Double(getDoubleValue("D00201")));
			vettore.addElement(new Double(getDoubleValue("D00301")));
			vettore.addElement(new Double(getDoubleValue("D00401")));
			vettore.addElement(new Double(getDoubleValue("D00501")));
			vettore.addElement(new Double(getDoubleValue("D00601")));
			vettore.addElement(new Double(getDoubleValue("D00701")));
			vettore.addElement(new Double(getDoubleValue("D00801")));
			vettore.addElement(new Double(getDoubleValue("D00901")));
			vettore.addElement(new Double(getDoubleValue("D01001")));
			vettore.addElement(new Double(getDoubleValue("D01201")));
			vettore.addElement(new Double(getDoubleValue("D01301")));
			vettore.addElement(new Double(getDoubleValue("D01401")));
			vettore.addElement(new Double(getDoubleValue("D01801")));
			vettore.addElement(new Double(getDoubleValue("D01901")));
			vettore.addElement(new Double(getDoubleValue("D02001")));
			vettore.addElement(new Double(getDoubleValue("D02101")));
			vettore.addElement(new Double(getDoubleValue("D02301")));
			vettore.addElement(new Double(getDoubleValue("D02401")));
			vettore.addElement(new Double(getDoubleValue("D02601")));
			vettore.addElement(new Double(getDoubleValue("D02801")));
			vettore.addElement(new Double(getDoubleValue("D02901")));
			vettore.addElement(new Double(getDoubleValue("D03002")));
			vettore.addElement(new Double(getDoubleValue("D03101")));
			vettore.addElement(new Double(getDoubleValue("D03102")));
			vettore.addElement(new Double(getDoubleValue("D03201")));
			vettore.addElement(new Double(getDoubleValue("D03202")));
			vettore.addElement(new Double(getDoubleValue("D03301")));
			vettore.addElement(new Double(getDoubleValue("D03302")));
			vettore.addElement(new Double(getDoubleValue("D03401")));
			vettore.addElement(new Double(getDoubleValue("D03402")));
			vettore.addElement(new Double(getDoubleValue("D03501")));
			vettore.addElement(new Double(getDoubleValue("D03502")));
			vettore.addElement(new Double(getDoubleValue("D03601")));
			vettore.addElement(new Double(getDoubleValue("D03602")));
			vettore.addElement(new Double(getDoubleValue("D03701")));
			vettore.addElement(new Double(getDoubleValue("D03702")));
			vettore.addElement(new Double(getDoubleValue("D03801")));
			vettore.addElement(new Double(getDoubleValue("D03802")));
			vettore.addElement(new Double(getDoubleValue("D03901")));
			vettore.addElement(new Double(getDoubleValue("D03902")));
			vettore.addElement(new Double(getDoubleValue("D04001")));
			vettore.addElement(new Double(getDoubleValue("D04002")));
			vettore.addElement(new Double(getDoubleValue("D04101")));
			vettore.addElement(new Double(getDoubleValue("D04102")));
			vettore.addElement(new Double(getDoubleValue("D04201")));
			vettore.addElement(new Double(getDoubleValue("D04202")));
			vettore.addElement(new Double(getDoubleValue("D04301")));
			vettore.addElement(new Double(getDoubleValue("D04302")));
			vettore.addElement(new Double(getDoubleValue("D04401")));
			vettore.addElement(new Double(getDoubleValue("D04402")));
			vettore.addElement(new Double(getDoubleValue("D04501")));
			vettore.addElement(new Double(getDoubleValue("D04502")));
			vettore.addElement(new Double(getDoubleValue("D04701")));
			vettore.addElement(new Double(getDoubleValue("D04702")));
			vettore.addElement(new Double(getDoubleValue("D04801")));
			vettore.addElement(new Double(getDoubleValue("D04802")));
			vettore.addElement(new Double(getDoubleValue("D04901")));
			vettore.addElement(new Double(getDoubleValue("D04902")));
			vettore.addElement(new Double(getDoubleValue("D05001")));
			vettore.addElement(new Double(getDoubleValue("D05002")));
			vettore.addElement(new Double(getDoubleValue("D05101")));
			vettore.addElement(new Double(getDoubleValue("D05201")));
			vettore.addElement(new Double(getDoubleValue("D05401")));
			vettore.addElement(new Double(getDoubleValue("D05501")));
			vettore.addElement(new Double(getDoubleValue("D05601")));
			vettore.addElement(new Double(getDoubleValue("D05701")));
			vettore.addElement(new Double(getDoubleValue("D05801")));
			vettore.addElement(new Double(getDoubleValue("D05901")));
			vettore.addElement(new Double(getDoubleValue("D06001")));
			vettore.addElement(new Double(getDoubleValue("D06101")));
			vettore.addElement(new Double(getDoubleValue("D06201")));
			vettore.addElement(new Double(getDoubleValue("D06301")));
			vettore.addElement(new Double(getDoubleValue("D06401")));
			vettore.addElement(new Double(getDoubleValue("D06501")));
			vettore.addElement(new Double(getDoubleValue("D06601")));
			vettore.addElement(new Double(getDoubleValue("D06701")));
			vettore.addElement(new Double(getDoubleValue("D06801")));
			vettore.addElement(new Double(getDoubleValue("D06901")));
			vettore.addElement(new Double(getDoubleValue("D07001")));
			vettore.addElement(new Double(getDoubleValue("D07101")));
			vettore.addElement(new Double(getDoubleValue("D07201")));
			vettore.addElement(new Double(getDoubleValue("D07301")));
			vettore.addElement(new Double(getDoubleValue("D07601")));
			vettore.addElement(new Double(getDoubleValue("D07701")));
			vettore.addElement(new Double(getDoubleValue("D07801")));
			vettore.addElement(new Double(getDoubleValue("D07901")));
			vettore.addElement(new Double(getDoubleValue("D08001")));
			vettore.addElement(new Double(getDoubleValue("D08101")));
			vettore.addElement(new Double(getDoubleValue("E00101")));
			vettore.addElement(new Double(getDoubleValue("E00201")));
			vettore.addElement(new Double(getDoubleValue("E00301")));
			vettore.addElement(new Double(getDoubleValue("E00601")));
			vettore.addElement(new Double(getDoubleValue("E00801")));
			vettore.addElement(new Double(getDoubleValue("E00901")));
			vettore.addElement(new Double(getDoubleValue("E01101")));
			vettore.addElement(new Double(getDoubleValue("E01201")));
			vettore.addElement(new Double(getDoubleValue("E01301")));
			vettore.addElement(new Double(getDoubleValue("E01401")));
			vettore.addElement(new Double(getDoubleValue("E01501")));
			vettore.addElement(new Double(getDoubleValue("E01701")));
			vettore.addElement(new Double(getDoubleValue("E01801")));
			vettore.addElement(new Double(getDoubleValue("E01901")));
			vettore.addElement(new Double(getDoubleValue("E02101")));
			vettore.addElement(new Double(getDoubleValue("E02201")));
			vettore.addElement(new Double(getDoubleValue("E02301")));
			vettore.addElement(new Double(getDoubleValue("E02401")));
			vettore.addElement(new Double(getDoubleValue("E02501")));
			// D04601 is appended last, after the E codes, instead of among the D codes; its slot
			// is the final element and must stay there.
			vettore.addElement(new Double(getDoubleValue("D04601")));
		} catch (Exception e) {
			// Any failure is logged and not rethrown, so the caller gets a vector cut short at the
			// failing line.
			MetodiUtili.logEccezioni(e);
		}
		return vettore;
	}
	/**
	 * Builds the regression variables in a fixed order. Elements 0 to 12 come straight from
	 * declared values, and the later ones are computed from elements 0, 6, 7, 8 and 9, so those
	 * early positions must not change. Each raw input is also stored in the model under a name and
	 * registered with addRegr, one model entry per variable.
	 */
	public Vector getRegressione() {
		Vector vettore = new Vector();
		try {
			// The same one-code group is used both for the territorial lookup and, later, for
			// counting the compiled local units that divide the territorial terms.
			String[] gruppiTer = new String[] {"B00101"};
			// Loads territorial cluster values for B00101 from the named file. Later lines read
			// indices 0 and 7, so the array needs at least eight entries; a shorter one throws at
			// the first of those reads and ends the vector there.
			double[] vettTer = getClustersTerritoriali("sd20uter.txt",gruppiTer, true, false);
			// Hands the cluster values to the superclass before any regression variable is
			// computed.
			impostaTerrPonderata(vettTer);
			// F12 is computed once and reused both as the SpeseLavDip model value and as element
			// 1.
			double F12 = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", F12);
			addRegr(getModel("SpeseLavDip"));
			// The local variable named C00901 holds the answer to D02601. It is stored as Var1 and
			// later drives the proportional term at element 12.
			double C00901 = getDoubleValue("D02601");
			setValueInGericoModel("Var1", C00901);
			addRegr(getModel("Var1"));
			setValueInGericoModel("Var2",getDoubleValue("D08301"));
			addRegr(getModel("Var2"));
			// Element 0 is getCvProdCond; it is called again for the model value. Elements 11 and
			// 23 to 25 are built from this element.
			vettore.addElement(new Double(getCvProdCond()));
			setValueInGericoModel("CvProd",getCvProdCond());
			addRegr(getModel("CvProd"));
			vettore.addElement(new Double(F12));
			vettore.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			// Elements 3, 4 and 5 all pass the argument 2 to their helpers, and the same calls are
			// repeated for the model values.
			vettore.addElement(new Double(getSociNew(2)));
			setValueInGericoModel("SociNewPerc",getSociNew(2));
			addRegr(getModel("SociNewPerc"));
			vettore.addElement(new Double(getColNew(2)));
			setValueInGericoModel("ColNew",getColNew(2));
			addRegr(getModel("ColNew"));
			vettore.addElement(new Double(getSociFam(2)));
			setValueInGericoModel("SociFamPerc",getSociFam(2));
			addRegr(getModel("SociFamPerc"));
			// Element 6 is the square root of F01101. The guard gives 0 for zero or negative
			// input; for a negative input Math.pow would return NaN. For example, 10000 gives 100.
			if (getDoubleValue("F01101") > 0) {
				vettore.addElement(new Double(Math.pow(getDoubleValue("F01101"),
							0.5)));
			} else {
				vettore.addElement(new Double(0));
			}
			// The model receives the raw F01101, not the root that is stored in the vector.
			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			// Elements 7 to 10 raise F01101 to 0.4, 0.6, 0.7 and 0.8 under the same guard. For
			// 10000 they are about 39.8, 251.2, 631.0 and 1584.9.
			if (getDoubleValue("F01101") > 0) {
				vettore.addElement(new Double(Math.pow(getDoubleValue("F01101"),
							0.4)));
			} else {
				vettore.addElement(new Double(0));
			}
			if (getDoubleValue("F01101") > 0) {
				vettore.addElement(new Double(Math.pow(getDoubleValue("F01101"),
							0.6)));
			} else {
				vettore.addElement(new Double(0));
			}
			if (getDoubleValue("F01101") > 0) {
				vettore.addElement(new Double(Math.pow(getDoubleValue("F01101"),
							0.7)));
			} else {
				vettore.addElement(new Double(0));
			}
			if (getDoubleValue("F01101") > 0) {
				vettore.addElement(new Double(Math.pow(getDoubleValue("F01101"),
							0.8)));
			} else {
				vettore.addElement(new Double(0));
			}
			// Element 11 caps element 0 at 55000, so 70000 becomes 55000 and 40000 is kept. The
			// cast is auto-unboxed for the comparison.
			if ((Double) vettore.elementAt(0) <= 55000) {
				vettore.addElement(new Double(((Double) vettore.elementAt(0)).
						doubleValue()));
			} else {
				vettore.addElement(new Double(55000));
			}
			// Element 12 takes max(F00101 + F00901 - F00501, 0) and scales it by D02601/(100 -
			// D02601). For example, a base of 8000 with 20 gives 8000 / 80 * 20 = 2000. At 100 or
			// above the base is multiplied by 100 instead, which avoids a zero or negative
			// divisor.
			if (C00901 < 100) {
				vettore.addElement(new Double((Math.max((getDoubleValue("F00101")+
								getDoubleValue("F00901")-getDoubleValue("F00501")),
								0))/(100-C00901)*C00901));
			} else {
				vettore.addElement(new Double((Math.max((getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501")),0))*100));
			}
			// rapporto D08301 * 1000 / F01101, usato per ridurre i valori sotto le soglie
			double var73 = 0;
			// var73 stays 0 unless F01101 is positive, so there is no division by zero. In that
			// case the powers at elements 6 to 10 are also 0, and every scaled term below is 0.
			if (getDoubleValue("F01101") > 0) {
				var73 = getDoubleValue("D08301")*1000/getDoubleValue("F01101");
			}
			// Element 13 scales element 6 down in proportion when var73 is under 1100, and copies
			// it unchanged otherwise. For example, D08301 = 55 and F01101 = 100 give var73 = 550,
			// and since element 6 is 10, the result is 5.
			if (var73 < 1100) {
				vettore.addElement(new Double((((Double) vettore.elementAt(6)).
							doubleValue()*(var73/1100))));
			} else {
				vettore.addElement(new Double(((Double) vettore.elementAt(6)).
						doubleValue()));
			}
			// Element 14 applies the same rule to element 6 with a threshold of 971, so the two
			// elements differ only when var73 is below 1100.
			if (var73 < 971) {
				vettore.addElement(new Double((((Double) vettore.elementAt(6)).
							doubleValue()*(var73/971))));
			} else {
				vettore.addElement(new Double(((Double) vettore.elementAt(6)).
						doubleValue()));
			}
			// Element 15 scales element 7, the 0.4 power, against a threshold of 900.
			if (var73 < 900) {
				vettore.addElement(new Double((((Double) vettore.elementAt(7)).
							doubleValue()*(var73/900))));
			} else {
				vettore.addElement(new Double(((Double) vettore.elementAt(7)).
						doubleValue()));
			}
			// Elements 16, 17 and 18 all scale element 8, the 0.6 power, against thresholds of
			// 530, 550 and 700. Above 700 all three are equal.
			if (var73 < 530) {
				vettore.addElement(new Double((((Double) vettore.elementAt(8)).
							doubleValue()*(var73/530))));
			} else {
				vettore.addElement(new Double(((Double) vettore.elementAt(8)).
						doubleValue()));
			}
			if (var73 < 550) {
				vettore.addElement(new Double((((Double) vettore.elementAt(8)).
							doubleValue()*(var73/550))));
			} else {
				vettore.addElement(new Double(((Double) vettore.elementAt(8)).
						doubleValue()));
			}
			if (var73 < 700) {
				vettore.addElement(new Double((((Double) vettore.elementAt(8)).
							doubleValue()*(var73/700))));
			} else {
				vettore.addElement(new Double(((Double) vettore.elementAt(8)).
						doubleValue()));
			}
			// Elements 19 and 20 scale element 9, the 0.7 power, against thresholds of 1000 and
			// 790.
			if (var73 < 1000) {
				vettore.addElement(new Double((((Double) vettore.elementAt(9)).
							doubleValue()*(var73/1000))));
			} else {
				vettore.addElement(new Double(((Double) vettore.elementAt(9)).
						doubleValue()));
			}
			if (var73 < 790) {
				vettore.addElement(new Double((((Double) vettore.elementAt(9)).
							doubleValue()*(var73/790))));
			} else {
				vettore.addElement(new Double(((Double) vettore.elementAt(9)).
						doubleValue()));
			}
			// Element 21 is element 6 times C00201 read as a percentage. For example, 100 with 25
			// gives 25.
			vettore.addElement(new Double((((Double) vettore.elementAt(6)).
						doubleValue()*getDoubleValue("C00201")/100)));
			// Element 22 applies the same C00201 percentage to element 8.
			vettore.addElement(new Double((((Double) vettore.elementAt(8)).
						doubleValue()*getDoubleValue("C00201")/100)));
			// The model keeps the raw percentage, not the products stored in the vector.
			setValueInGericoModel("Var3",getDoubleValue("C00201"));
			addRegr(getModel("Var3"));
			// Elements 23, 24 and 25 apply the percentages C00301, C00801 and C00501 to element 0.
			// Each raw percentage goes to the model as Var4, Var5 and Var6.
			vettore.addElement(new Double((((Double) vettore.elementAt(0)).
					doubleValue()*getDoubleValue("C00301")/100)));
			setValueInGericoModel("Var4",getDoubleValue("C00301"));
			addRegr(getModel("Var4"));
			vettore.addElement(new Double((((Double) vettore.elementAt(0)).
					doubleValue()*getDoubleValue("C00801")/100)));
			setValueInGericoModel("Var5",getDoubleValue("C00801"));
			addRegr(getModel("Var5"));
			vettore.addElement(new Double((((Double) vettore.elementAt(0)).
					doubleValue()*getDoubleValue("C00501")/100)));
			setValueInGericoModel("Var6",getDoubleValue("C00501"));
			addRegr(getModel("Var6"));
			// Set to at least 1, so when no local unit is compiled the territorial terms are
			// divided by 1 instead of 0.
			double unitaLocali = Math.max(getUnitaLocaliCompilate(gruppiTer),1);
			// Elements 26 to 28 spread the territorial values over the local units. For example,
			// element 6 = 100, vettTer[0] = 1.5 and 3 units give 50.
			vettore.addElement(new Double((((Double) vettore.elementAt(6)).
						doubleValue()*vettTer[0]/unitaLocali)));
			vettore.addElement(new Double((((Double) vettore.elementAt(6)).
						doubleValue()*vettTer[7]/unitaLocali)));
			vettore.addElement(new Double((((Double) vettore.elementAt(7)).
						doubleValue()*vettTer[7]/unitaLocali)));
		} catch (Exception e) {
			// After a failure the vector is shorter than usual, so positions past the failing line
			// are missing rather than set to 0.
			MetodiUtili.logEccezioni(e);
		}
		return vettore;
	}
}
