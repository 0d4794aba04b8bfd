/*
 * Computes the input variables for one sector model from a Posizione. getAD turns per-unit data
 * and D-section fields into a fixed sequence of 0/1 flags and totals. getRegressione builds the
 * regression variables; each is appended to a Vector, and most are also passed to
 * setValueInGericoModel followed by addRegr(getModel(name)). Per-unit data come from the repeated
 * sections: posizione.getQuadroMultiplo(i, 0) holds numeric elements and getQuadroMultiplo(i, 2)
 * holds the type, category and class codes. getRegressione resets the shared cTerr table before
 * calling clusterTerr, which fills it with presences summed by territorial cluster, and both getAD
 * and getRegressione log any exception and return the vector built so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloTG44U extends Calcolo {
	/**
	 * Maps cluster number (Integer) to summed presences (Double). It is recreated empty at the
	 * start of each getRegressione, so sums from an earlier call never carry over, and only
	 * clusterTerr fills it.
	 */
	private Hashtable cTerr;
	/**
	 * Municipality field codes for units 0 to 9, read by index i in clusterTerr alongside
	 * PRESENZE[i]. There are ten entries, so the two arrays must keep the same length and order.
	 */
	private static final String COMUNE[] = {
		"B00101", "B03501", "B06901", "B10301", "B13701", "B17101", "B20501", "B23901", "B27301", "B30701"
	};
	/**
	 * Presence field codes paired by index with COMUNE: PRESENZE[i] is the value added to the
	 * cluster that COMUNE[i] maps to.
	 */
	private static final String PRESENZE[] = {
		"B00701", "B04101", "B07501", "B10901", "B14301", "B17701", "B21101", "B24501", "B27901", "B31301"
	};

	/**
	 * Passes the position straight to Calcolo and sets up no state of this class; cTerr stays null
	 * until getRegressione runs.
	 */
	public CalcoloTG44U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * The extra parameters go to Calcolo unchanged, and cTerr is likewise left for getRegressione
	 * to create.
	 */
	public CalcoloTG44U(Posizione posizione, Object[] parametri) {
	    super(posizione, parametri);
	}

	// Somma le presenze di ogni unita' locale per cluster territoriale del comune
	private Hashtable clusterTerr() {
		// Each unit's municipality is looked up in "turismo.txt" via
		// CalcoloSet.getClusterTerritoriale, and a result of 0 leaves that unit out. Presences of
		// units in the same cluster add up: two units in cluster 4 with 100 and 50 presences give
		// {4=150.0}. Any exception ends the loop silently and returns the sums gathered so far.
		// cTerr must already exist, which getRegressione ensures.
		try {
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				int cluster = CalcoloSet.getClusterTerritoriale("turismo.txt", getValue(COMUNE[i]));
				if (cluster == 0) {
					continue;
				}
				double presenzePrec = 0.0;
				// Reads the running total for the cluster, or 0.0 for the first unit that lands in
				// it. Integer keys compare by value, so a fresh new Integer(cluster) finds the
				// earlier entry.
				if (cTerr.containsKey(new Integer(cluster))) {
					presenzePrec = ((Double) cTerr.get(new Integer(cluster))).doubleValue();
				}
				cTerr.put(new Integer(cluster), new Double(presenzePrec + getDoubleValue(PRESENZE[i])));
			}
		} catch (Exception exception) {
		}
		return cTerr;
	}

	/**
	 * Produces 35 entries in a fixed order: six presence flags for tipologia 1 to 6, three flags
	 * for the highest category, one class flag, eight unit totals, then D-section values and
	 * derived flags. Each entry is identified only by its position, so inserting or moving one
	 * shifts all that follow. On any exception, such as a non-numeric element rejected by
	 * Double.valueOf, the method logs it and returns the partial vector.
	 */
	@Override
	public Vector getAD() throws Exception {
		Vector vector = new Vector();
		try {
			double indCategoria12 = 0.0;
			boolean flagCategoria3 = false;
			boolean flagCategoria456 = false;
			// Keys are the tipologia values as Double and values are the unit index. Only key
			// presence is used later, so a tipologia repeated across units keeps just the last
			// index and still counts once.
			Hashtable tipologie = new Hashtable();
			// Running totals of elements 8 to 13 and 16 to 18 of each unit's section 0; elements
			// 14 and 15 are not summed here.
			double sommaElem8 = 0.0;
			double sommaElem9 = 0.0;
			double sommaElem10 = 0.0;
			double sommaElem11 = 0.0;
			double sommaElem12 = 0.0;
			double sommaElem13 = 0.0;
			double sommaElem16 = 0.0;
			double sommaElem17 = 0.0;
			double sommaElem18 = 0.0;
			boolean flagClasseAD = false;
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				tipologie.put(new Double(getDoubleValue(
						(String) posizione.getQuadroMultiplo(i, 2).elementAt(1)
				)), new Double(i));
				sommaElem8 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(8));
				sommaElem9 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(9));
				sommaElem10 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(10));
				sommaElem11 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(11));
				sommaElem12 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(12));
				sommaElem13 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(13));
				sommaElem16 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(16));
				sommaElem17 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(17));
				sommaElem18 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(18));
				// Reads the same value already used as the tipologie key above, this time for the
				// class test.
				double tipologia = getDoubleValue(
					(String) posizione.getQuadroMultiplo(i, 2).elementAt(1)
				);
				// Element 3 of section 2 holds a field code, and the class letter is that field's
				// formatted value, not the element itself.
				String classe = posizione.getCampo((String) posizione.getQuadroMultiplo(i, 2).elementAt(3)).getFormattedValue();
				// Set once any unit has tipologia 3 or 4 with class A to D, and never cleared, so
				// one matching unit is enough.
				if ((tipologia == 3D || tipologia == 4D) && (classe.equals("A") || classe.equals("B") || classe.equals("C") || classe.equals("D"))) {
					flagClasseAD = true;
				}
			}

			// Six 0/1 flags, one per tipologia 1 to 6 in that order. Double.equals compares
			// values, so new Double(1.0D) finds a key built from any unit whose tipologia is 1.
			if (tipologie.get(new Double(1.0D)) != null) {
				vector.addElement(new Double(1.0D));
			} else {
				vector.addElement(new Double(0.0D));
			}
			if (tipologie.get(new Double(2D)) != null) {
				vector.addElement(new Double(1.0D));
			} else {
				vector.addElement(new Double(0.0D));
			}
			if (tipologie.get(new Double(3D)) != null) {
				vector.addElement(new Double(1.0D));
			} else {
				vector.addElement(new Double(0.0D));
			}
			if (tipologie.get(new Double(4D)) != null) {
				vector.addElement(new Double(1.0D));
			} else {
				vector.addElement(new Double(0.0D));
			}
			if (tipologie.get(new Double(5D)) != null) {
				vector.addElement(new Double(1.0D));
			} else {
				vector.addElement(new Double(0.0D));
			}
			if (tipologie.get(new Double(6D)) != null) {
				vector.addElement(new Double(1.0D));
			} else {
				vector.addElement(new Double(0.0D));
			}
			// Highest category across all units, starting from 0. With no units it stays 0, and
			// all three category flags below are 0.
			double categoriaMax = 0.0D;
			for (int j = 0; j < posizione.getNumeroQuadriMultipli(); j++) {
				double categoria = getDoubleValue(
					(String) posizione.getQuadroMultiplo(j, 2).elementAt(2)
				);
				if (categoria > categoriaMax) {
					categoriaMax = categoria;
				}
			}

			// The three category flags are exclusive because they test one categoriaMax, and each
			// also needs a unit of tipologia 1, 2, 5 or 6. Example: categories 2 and 4 with a
			// tipologia 1 unit give max 4, so only the third flag is 1. indCategoria12 and the two
			// booleans carry these results to the flags built from D01001 and D01101.
			if ((categoriaMax == 1.0D || categoriaMax == 2D) && (tipologie.get(new Double(1.0D)) != null
					|| tipologie.get(new Double(2D)) != null
					|| tipologie.get(new Double(5D)) != null
					|| tipologie.get(new Double(6D)) != null)) {
				vector.addElement(new Double(1.0D));
				indCategoria12 = 1.0D;
			} else {
				vector.addElement(new Double(0.0D));
			}
			if (categoriaMax == 3D && (tipologie.get(new Double(1.0D)) != null
					|| tipologie.get(new Double(2D)) != null
					|| tipologie.get(new Double(5D)) != null
					|| tipologie.get(new Double(6D)) != null)) {
				vector.addElement(new Double(1.0D));
				flagCategoria3 = true;
			} else {
				vector.addElement(new Double(0.0D));
			}
			if ((categoriaMax == 4D || categoriaMax == 5D || categoriaMax == 6D) && (tipologie.get(new Double(1.0D)) != null
					|| tipologie.get(new Double(2D)) != null
					|| tipologie.get(new Double(5D)) != null
					|| tipologie.get(new Double(6D)) != null)) {
				vector.addElement(new Double(1.0D));
				flagCategoria456 = true;
			} else {
				vector.addElement(new Double(0.0D));
			}
			if (flagClasseAD) {
				vector.addElement(new Double(1.0D));
			} else {
				vector.addElement(new Double(0.0D));
			}
			vector.addElement(new Double(sommaElem8));
			vector.addElement(new Double(sommaElem9));
			vector.addElement(new Double(sommaElem10));
			vector.addElement(new Double(sommaElem11));
			// Elements 12 and 13 go out as one entry, so the totals block has eight entries for
			// nine sums.
			vector.addElement(new Double(sommaElem12 + sommaElem13));
			vector.addElement(new Double(sommaElem16));
			vector.addElement(new Double(sommaElem17));
			vector.addElement(new Double(sommaElem18));

			double valoreD00601 = getDoubleValue("D00601");
			vector.addElement(new Double(valoreD00601));
			double valoreD00701 = getDoubleValue("D00701");
			vector.addElement(new Double(valoreD00701));
			double valoreD008D009 = getDoubleValue("D00801") + getDoubleValue("D00901");
			vector.addElement(new Double(valoreD008D009));
			// Complementary flag: 1 only when D00801 plus D00901 is exactly 0.
			if (getDoubleValue("D00801") + getDoubleValue("D00901") == 0.0D) {
				vector.addElement(new Double(1.0D));
			} else {
				vector.addElement(new Double(0.0D));
			}
			double valoreD01001 = getDoubleValue("D01001");
			vector.addElement(new Double(valoreD01001));
			double valoreD01101 = getDoubleValue("D01101");
			vector.addElement(new Double(valoreD01101));
			// These two flags split the same test, D01001 plus D01101 above 30, by the category
			// flag set earlier. Example: 20 and 15 give 35, so with indCategoria12 set the first
			// flag is 1 and the second 0. With the category 3 or 4 to 6 flag set it is the
			// reverse, and a sum of exactly 30 gives 0 for both.
			if (indCategoria12 == 1.0D && getDoubleValue("D01001") + getDoubleValue("D01101") > 30D) {
				vector.addElement(new Double(1.0D));
			} else {
				vector.addElement(new Double(0.0D));
			}
			if ((flagCategoria3 || flagCategoria456) && (getDoubleValue("D01001") + getDoubleValue("D01101") > 30D)) {
				vector.addElement(new Double(1.0D));
			} else {
				vector.addElement(new Double(0.0D));
			}
			// The remaining nine D-section fields are copied unchanged, closing the vector.
			double valoreD01201 = getDoubleValue("D01201");
			vector.addElement(new Double(valoreD01201));
			double valoreD01401 = getDoubleValue("D01401");
			vector.addElement(new Double(valoreD01401));
			double valoreD01801 = getDoubleValue("D01801");
			vector.addElement(new Double(valoreD01801));
			double valoreD02101 = getDoubleValue("D02101");
			vector.addElement(new Double(valoreD02101));
			double valoreD03201 = getDoubleValue("D03201");
			vector.addElement(new Double(valoreD03201));
			double valoreD03401 = getDoubleValue("D03401");
			vector.addElement(new Double(valoreD03401));
			double valoreD04103 = getDoubleValue("D04103");
			vector.addElement(new Double(valoreD04103));
			double valoreD04403 = getDoubleValue("D04403");
			vector.addElement(new Double(valoreD04403));
			double valoreD04603 = getDoubleValue("D04603");
			vector.addElement(new Double(valoreD04603));
			return vector;
		} catch (Exception exception) {
			MetodiUtili.logEccezioni(exception);
		}
		return vector;
	}

	/**
	 * Fourteen group descriptions, built as a new array on every call.
	 */
	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		return (new String[] {
			"Strutture ricettive dotate di un elevato numero di unita' abitative", "Esercizi alberghieri di categoria intermedia dotati di un elevato numero di camere che forniscono servizio di mezza pensione e pensione completa", "Esercizi alberghieri di categoria intermedia che forniscono prevalentemente servizio di pernottamento e prima colazione", "Strutture ricettive dotate di un basso numero di unita' abitative", "Esercizi alberghieri di categoria medio bassa che forniscono il servizio di ristorazione alla clientela non alloggiata", "Esercizi alberghieri di categoria medio alta che forniscono servizio di mezza pensione e pensione completa", "Affittacamere", "Esercizi alberghieri di categoria medio alta che forniscono prevalentemente servizio di pernottamento e prima colazione", "Esercizi alberghieri di categoria medio bassa che forniscono servizio di mezza pensione e pensione completa ", "Esercizi alberghieri di categoria intermedia che forniscono servizio di mezza pensione e pensione completa", "Esercizi alberghieri di categoria intermedia che forniscono il servizio di ristorazione alla clientela non alloggiata", "Esercizi alberghieri di tipo termale", "Case e appartamenti per vacanze", "Esercizi alberghieri di categoria medio bassa che forniscono prevalentemente servizio di pernottamento e prima colazione"
		});
	}

	/**
	 * Order of steps matters here. The unit loop must finish before giorniAttivita weights the F
	 * and A fields, and the presence reduction must be applied to numPres and the category totals
	 * before they are appended. Most entries are also sent to setValueInGericoModel and addRegr.
	 * The log of F01101, the capped staff cost, the tariff-weighted presences, the category totals
	 * and the cluster values are only appended. Errors are logged and the partial vector is
	 * returned.
	 */
	@Override
	public Vector getRegressione() throws Exception {
		Vector vector = new Vector();
		// Reset here, before clusterTerr is called further down, so cluster sums start from zero
		// on every call.
		cTerr = new Hashtable();
		try {
			// Never negative: F00101 1000, F00501 200, F00901 50 and F01001 0 give 850, and if
			// F00501 exceeded the rest the result would be 0.
			double cvCProdSer = max(0.0D, getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") + getDoubleValue("F01001"));
			vector.addElement(new Double(cvCProdSer));
			setValueInGericoModel("CvCProdSer", cvCProdSer);
			addRegr(getModel("CvCProdSer"));
			double cvCostoProdServSpesAcquServ = cvCProdSer + getDoubleValue("F01301");
			vector.addElement(new Double(cvCostoProdServSpesAcquServ));
			setValueInGericoModel("CvCostoProdServSpesAcquServ", cvCostoProdServSpesAcquServ);
			addRegr(getModel("CvCostoProdServSpesAcquServ"));
			// The vector gets the amount, D00901 percent of cvCProdSer, while the model gets the
			// raw percentage. With 40 and 850 the vector holds 340 and the model 40, and
			// RistClNonAll below follows the same split.
			double penCompl = (getDoubleValue("D00901") * cvCProdSer) / 100D;
			vector.addElement(new Double(penCompl));
			setValueInGericoModel("PenCompl", getDoubleValue("D00901"));
			addRegr(getModel("PenCompl"));
			double ristClNonAll = (getDoubleValue("D01001") * cvCProdSer) / 100D;
			vector.addElement(new Double(ristClNonAll));
			setValueInGericoModel("RistClNonAll", getDoubleValue("D01001"));
			addRegr(getModel("RistClNonAll"));
			// Per-unit scratch for the second tariff block: rapportiN[k] is the ratio of price
			// pair N against the k-th of six reference values. All six are rewritten for each unit
			// that has any of elements 25 to 32 positive.
			double rapporti1[] = {
				0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
			};
			double rapporti2[] = {
				0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
			};
			double rapporti3[] = {
				0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
			};
			double rapporti4[] = {
				0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
			};
			// sommaRapporti and contaRapporti are reset after every k, so they only ever hold one
			// unit's column, while pesoTariffe2 accumulates across units.
			double sommaRapporti[] = {
				0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
			};
			double pesoTariffe2[] = {
				0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
			};
			double contaRapporti[] = {
				0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
			};
			double rapportoTariffe2[] = {
				0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
			};
			// presTariffe1 and presTariffe2 add the presences (element 5) of units entering each
			// tariff block. They later divide the weighted sums, which turns them into
			// presence-weighted averages.
			double presTariffe2 = 0.0D;
			double presTariffe1 = 0.0D;
			double pesoTariffe1 = 0.0D;
			double rapportoTariffe1 = 0.0D;
			double giorniAttivita = 0.0D;
			double numPres = 0.0D;
			double presCat1 = 0.0D;
			double presCat2 = 0.0D;
			double presCat123 = 0.0D;
			double presCat456 = 0.0D;

			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				// Reset for each unit, so the first tariff block averages only this unit's ratios.
				double sommaRapp = 0.0D;
				double numRapp = 0.0D;
				double categoria = getDoubleValue(
					(String) posizione.getQuadroMultiplo(i, 2).elementAt(2)
				);
				// Element 5 is the unit's presences. presCat123 overlaps presCat1 and presCat2, so
				// a category 1 unit adds to both presCat1 and presCat123.
				numPres += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5));
				if (categoria == 1.0D) {
					presCat1 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5));
				}
				if (categoria == 2D) {
					presCat2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5));
				}
				if (categoria == 1.0D || categoria == 2D || categoria == 3D) {
					presCat123 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5));
				}
				if (categoria == 4D || categoria == 5D || categoria == 6D) {
					presCat456 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5));
				}
				// giorniAttivita keeps the largest value across units and never goes below 0,
				// since it starts there. Example: 400 days with 30 to subtract give 335, and 300
				// with 0 give 300, so the result is 335.
				double giorni = Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(14));
				double giorniDaSottrarre = Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(15));
				// giorni limitati all'anno solare
				if (giorni > 365D) {
					giorniAttivita = max(giorniAttivita, 365D - giorniDaSottrarre);
				} else {
					giorniAttivita = max(giorniAttivita, giorni - giorniDaSottrarre);
				}
				// First tariff block: elements 33 to 40 form four pairs, and the unit counts only
				// if any element is positive.
				if (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(33)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(34)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(35)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(36)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(37)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(38)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(39)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(40)) > 0.0D) {
					presTariffe1 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5));
					// Each pair mean is divided by its reference, 650, 750, 1100 or 1400, and
					// bounded at 1 by min. Example: 600 and 700 average 650 for a ratio of 1.0,
					// and 550 and 550 against 1100 give 0.5, with the other pairs at 0. The mean
					// of the positive ratios is 0.75, and with 200 presences pesoTariffe1 grows by
					// 150.
					double rapp1 = min(1.0D, (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(33)) + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(34))) / 2D / 650D);
					double rapp2 = min(1.0D, (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(35)) + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(36))) / 2D / 750D);
					double rapp3 = min(1.0D, (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(37)) + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(38))) / 2D / 1100D);
					double rapp4 = min(1.0D, (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(39)) + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(40))) / 2D / 1400D);
					if (rapp1 > 0.0D) {
						// Plain assignment works because sommaRapp was reset to 0 at the top of
						// the unit.
						sommaRapp = rapp1;
						numRapp++;
					}
					if (rapp2 > 0.0D) {
						sommaRapp += rapp2;
						numRapp++;
					}
					if (rapp3 > 0.0D) {
						sommaRapp += rapp3;
						numRapp++;
					}
					if (rapp4 > 0.0D) {
						sommaRapp += rapp4;
						numRapp++;
					}
					pesoTariffe1 += (sommaRapp / numRapp) * Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5));
				}
				// Second tariff block on elements 25 to 32. It uses the same pairing, but each
				// pair mean is compared with six references, one per column k.
				if (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(25)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(26)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(27)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(28)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(29)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(30)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(31)) > 0.0D
						|| Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(32)) > 0.0D) {
					presTariffe2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5));
					double media1 = (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(25)) + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(26))) / 2D;
					// Example: a mean of 90 gives 0.9, about 0.69, 1.0 (90/60 bounded), 0.6, 1.0
					// (90/80 bounded) and 0.45 for k from 0 to 5.
					rapporti1[0] = min(1.0D, media1 / 100D);
					rapporti1[1] = min(1.0D, media1 / 130D);
					rapporti1[2] = min(1.0D, media1 / 60D);
					rapporti1[3] = min(1.0D, media1 / 150D);
					rapporti1[4] = min(1.0D, media1 / 80D);
					rapporti1[5] = min(1.0D, media1 / 200D);
					double media2 = (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(27)) + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(28))) / 2D;
					rapporti2[0] = min(1.0D, media2 / 115D);
					rapporti2[1] = min(1.0D, media2 / 140D);
					rapporti2[2] = min(1.0D, media2 / 70D);
					rapporti2[3] = min(1.0D, media2 / 170D);
					rapporti2[4] = min(1.0D, media2 / 90D);
					rapporti2[5] = min(1.0D, media2 / 230D);
					double media3 = (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(29)) + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(30))) / 2D;
					rapporti3[0] = min(1.0D, media3 / 130D);
					rapporti3[1] = min(1.0D, media3 / 150D);
					rapporti3[2] = min(1.0D, media3 / 80D);
					rapporti3[3] = min(1.0D, media3 / 180D);
					rapporti3[4] = min(1.0D, media3 / 100D);
					rapporti3[5] = min(1.0D, media3 / 260D);
					double media4 = (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(31)) + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(32))) / 2D;
					rapporti4[0] = min(1.0D, media4 / 140D);
					rapporti4[1] = min(1.0D, media4 / 170D);
					rapporti4[2] = min(1.0D, media4 / 90D);
					rapporti4[3] = min(1.0D, media4 / 210D);
					rapporti4[4] = min(1.0D, media4 / 110D);
					rapporti4[5] = min(1.0D, media4 / 300D);
					// media dei rapporti positivi, pesata sulle presenze dell'unita'
					for (int k = 0; k < 6; k++) {
						// For each column, the positive ratios of the four pairs are averaged and
						// weighted by the unit's presences. A pair with zero prices adds nothing
						// and is not counted.
						if (rapporti1[k] > 0.0D) {
							sommaRapporti[k] += rapporti1[k];
							contaRapporti[k]++;
						}
						if (rapporti2[k] > 0.0D) {
							sommaRapporti[k] += rapporti2[k];
							contaRapporti[k]++;
						}
						if (rapporti3[k] > 0.0D) {
							sommaRapporti[k] += rapporti3[k];
							contaRapporti[k]++;
						}
						if (rapporti4[k] > 0.0D) {
							sommaRapporti[k] += rapporti4[k];
							contaRapporti[k]++;
						}
						pesoTariffe2[k] += (sommaRapporti[k] / contaRapporti[k]) * Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5));
						sommaRapporti[k] = 0.0D;
						contaRapporti[k] = 0.0D;
					}

				}
			}

			// F01101 weighted by the share of the year covered by giorniAttivita: 10000 over 292
			// days gives 8000.
			double valBeniStrPond = getDoubleValue("F01101") * (giorniAttivita / 365D);
			vector.addElement(new Double(valBeniStrPond));
			setValueInGericoModel("ValBeniStrPond", valBeniStrPond);
			addRegr(getModel("ValBeniStrPond"));
			// Base-10 log, computed only for a positive F01101 since the log is undefined
			// otherwise. 10000 over a full 365 days gives 4.0, and the entry is 0 when F01101 is 0
			// or negative.
			if (getDoubleValue("F01101") > 0.0D) {
				double logValBeniStrPond = (Math.log(getDoubleValue("F01101")) / Math.log(10D)) * (giorniAttivita / 365D);
				vector.addElement(new Double(logValBeniStrPond));
			} else {
				vector.addElement(new Double(0.0D));
			}
			// Staff cost adjusted by the X fields. The second entry repeats it bounded at
			// 1,000,000, so 1,200,000 appears once in full and once as 1,000,000.
			double speseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vector.addElement(new Double(speseLavDip));
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			addRegr(getModel("SpeseLavDip"));
			if (speseLavDip <= 1000000D) {
				vector.addElement(new Double(speseLavDip));
			} else {
				vector.addElement(new Double(1000000D));
			}
			double speseAcqServ = getDoubleValue("F01301");
			vector.addElement(new Double(speseAcqServ));
			setValueInGericoModel("SpeseAcqServ", speseAcqServ);
			addRegr(getModel("SpeseAcqServ"));
			double collFamPond = getDoubleValue("A00701") * (giorniAttivita / 365D);
			vector.addElement(new Double(collFamPond));
			setValueInGericoModel("CollFamPond", collFamPond);
			addRegr(getModel("CollFamPond"));
			double sociPrevAssoPrevPond;
			// When A01101 is non-zero, one person is subtracted from the sum: A00901 2 and A01101
			// 1 give 2 times giorniAttivita/365. With A01101 0, A00901 is used with no
			// subtraction.
			if (getDoubleValue("A01101") == 0.0D) {
				sociPrevAssoPrevPond = getDoubleValue("A00901") * (giorniAttivita / 365D);
			} else {
				sociPrevAssoPrevPond = (getDoubleValue("A00901") + getDoubleValue("A01101") - 1.0D) * (giorniAttivita / 365D);
			}
			vector.addElement(new Double(sociPrevAssoPrevPond));
			setValueInGericoModel("SociPrevAssoPrevPond", sociPrevAssoPrevPond);
			addRegr(getModel("SociPrevAssoPrevPond"));
			double sociPrevAssoPrevColl;
			// Same rule as above, with A00701 added to the count.
			if (getDoubleValue("A01101") == 0.0D) {
				sociPrevAssoPrevColl = (getDoubleValue("A00701") + getDoubleValue("A00901")) * (giorniAttivita / 365D);
			} else {
				sociPrevAssoPrevColl = (getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1.0D) * (giorniAttivita / 365D);
			}
			vector.addElement(new Double(sociPrevAssoPrevColl));
			setValueInGericoModel("SociPrevAssoPrevColl", sociPrevAssoPrevColl);
			addRegr(getModel("SociPrevAssoPrevColl"));
			// riduzione delle presenze quando D03801 + D03901 supera 30
			double percD038D039 = getDoubleValue("D03801") + getDoubleValue("D03901");
			// The reduction factor is 1 - 0.2 × (excess over 30) / 70, which falls from 1 at 30 to
			// 0.8 at 100; a sum of 65 gives 0.9. It applies to numPres and the four category
			// totals but not to presTariffe or pesoTariffe, so the tariff ratios are unaffected.
			if (percD038D039 > 30D) {
				double riduzione = 1.0D - (0.2D * (percD038D039 - 30D)) / 70D;
				numPres *= riduzione;
				presCat1 *= riduzione;
				presCat2 *= riduzione;
				presCat123 *= riduzione;
				presCat456 *= riduzione;
			}
			vector.addElement(new Double(numPres));
			setValueInGericoModel("NumPres", numPres);
			addRegr(getModel("NumPres"));
			// The averages stay 0 when no unit entered a block, so the matching entries below are
			// 0 instead of a division by zero.
			if (presTariffe1 != 0.0D) {
				rapportoTariffe1 = pesoTariffe1 / presTariffe1;
			}
			if (presTariffe2 != 0.0D) {
				for (int j = 0; j < 6; j++) {
					rapportoTariffe2[j] = pesoTariffe2[j] / presTariffe2;
				}

			}
			// Reduced presences times the average tariff ratios: seven entries, the first from the
			// first block and then one per column k.
			vector.addElement(new Double(numPres * rapportoTariffe1));
			double numPresRapp0 = numPres * rapportoTariffe2[0];
			vector.addElement(new Double(numPresRapp0));
			double numPresRapp1 = numPres * rapportoTariffe2[1];
			vector.addElement(new Double(numPresRapp1));
			double numPresRapp2 = numPres * rapportoTariffe2[2];
			vector.addElement(new Double(numPresRapp2));
			double numPresRapp3 = numPres * rapportoTariffe2[3];
			vector.addElement(new Double(numPresRapp3));
			double numPresRapp4 = numPres * rapportoTariffe2[4];
			vector.addElement(new Double(numPresRapp4));
			double numPresRapp5 = numPres * rapportoTariffe2[5];
			vector.addElement(new Double(numPresRapp5));
			vector.addElement(new Double(presCat1));
			vector.addElement(new Double(presCat2));
			vector.addElement(new Double(presCat123));
			vector.addElement(new Double(presCat456));
			// As with PenCompl, the vector gets the presence share while the model gets the D03801
			// percentage; numPres here is already reduced.
			double grNonInt = (numPres * getDoubleValue("D03801")) / 100D;
			vector.addElement(new Double(grNonInt));
			setValueInGericoModel("GrNonInt", getDoubleValue("D03801"));
			addRegr(getModel("GrNonInt"));
			double clIntTourOpAgViag = (numPres * getDoubleValue("D03901")) / 100D;
			vector.addElement(new Double(clIntTourOpAgViag));
			setValueInGericoModel("ClIntTourOpAgViag", getDoubleValue("D03901"));
			addRegr(getModel("ClIntTourOpAgViag"));
			// Fills cTerr from the B-section presence fields, not from element 5 used for numPres.
			// Clusters 4, 5, 8, 9, 11, 12 and 13 are appended in that order. Each is 0 when absent
			// and otherwise reduced by the same factor as numPres.
			Hashtable hashtable = clusterTerr();
			double presCluster4 = 0.0D;
			if (hashtable.get(new Integer(4)) != null) {
				presCluster4 = ((Double) hashtable.get(new Integer(4))).doubleValue();
				if (getDoubleValue("D03801") + getDoubleValue("D03901") > 30D) {
					presCluster4 *= 1.0D - (0.2D * (getDoubleValue("D03801") + getDoubleValue("D03901") - 30D)) / 70D;
				}
				vector.addElement(new Double(presCluster4));
			} else {
				vector.addElement(new Double(0.0D));
			}
			double presCluster5 = 0.0D;
			if (hashtable.get(new Integer(5)) != null) {
				presCluster5 = ((Double) hashtable.get(new Integer(5))).doubleValue();
				if (getDoubleValue("D03801") + getDoubleValue("D03901") > 30D) {
					presCluster5 *= 1.0D - (0.2D * (getDoubleValue("D03801") + getDoubleValue("D03901") - 30D)) / 70D;
				}
				vector.addElement(new Double(presCluster5));
			} else {
				vector.addElement(new Double(0.0D));
			}
			double presCluster8 = 0.0D;
			if (hashtable.get(new Integer(8)) != null) {
				presCluster8 = ((Double) hashtable.get(new Integer(8))).doubleValue();
				if (getDoubleValue("D03801") + getDoubleValue("D03901") > 30D) {
					presCluster8 *= 1.0D - (0.2D * (getDoubleValue("D03801") + getDoubleValue("D03901") - 30D)) / 70D;
				}
				vector.addElement(new Double(presCluster8));
			} else {
				vector.addElement(new Double(0.0D));
			}
			double presCluster9 = 0.0D;
			if (hashtable.get(new Integer(9)) != null) {
				presCluster9 = ((Double) hashtable.get(new Integer(9))).doubleValue();
				if (getDoubleValue("D03801") + getDoubleValue("D03901") > 30D) {
					presCluster9 *= 1.0D - (0.2D * (getDoubleValue("D03801") + getDoubleValue("D03901") - 30D)) / 70D;
				}
				vector.addElement(new Double(presCluster9));
			} else {
				vector.addElement(new Double(0.0D));
			}
			double presCluster11 = 0.0D;
			if (hashtable.get(new Integer(11)) != null) {
				presCluster11 = ((Double) hashtable.get(new Integer(11))).doubleValue();
				if (getDoubleValue("D03801") + getDoubleValue("D03901") > 30D) {
					presCluster11 *= 1.0D - (0.2D * (getDoubleValue("D03801") + getDoubleValue("D03901") - 30D)) / 70D;
				}
				vector.addElement(new Double(presCluster11));
			} else {
				vector.addElement(new Double(0.0D));
			}
			double presCluster12 = 0.0D;
			if (hashtable.get(new Integer(12)) != null) {
				presCluster12 = ((Double) hashtable.get(new Integer(12))).doubleValue();
				if (getDoubleValue("D03801") + getDoubleValue("D03901") > 30D) {
					presCluster12 *= 1.0D - (0.2D * (getDoubleValue("D03801") + getDoubleValue("D03901") - 30D)) / 70D;
				}
				vector.addElement(new Double(presCluster12));
			} else {
				vector.addElement(new Double(0.0D));
			}
			double presCluster13 = 0.0D;
			if (hashtable.get(new Integer(13)) != null) {
				presCluster13 = ((Double) hashtable.get(new Integer(13))).doubleValue();
				if (getDoubleValue("D03801") + getDoubleValue("D03901") > 30D) {
					presCluster13 *= 1.0D - (0.2D * (getDoubleValue("D03801") + getDoubleValue("D03901") - 30D)) / 70D;
				}
				vector.addElement(new Double(presCluster13));
			} else {
				vector.addElement(new Double(0.0D));
			}
			// Combined entries for clusters 4 and 5, then 7 and 9. Cluster 7 has no entry of its
			// own, and an absent cluster contributes 0 because each presClusterN starts at 0.
			vector.addElement(new Double(presCluster4 + presCluster5));
			double presCluster7 = 0.0D;
			if (hashtable.get(new Integer(7)) != null) {
				presCluster7 = ((Double) hashtable.get(new Integer(7))).doubleValue();
				if (getDoubleValue("D03801") + getDoubleValue("D03901") > 30D) {
					presCluster7 *= 1.0D - (0.2D * (getDoubleValue("D03801") + getDoubleValue("D03901") - 30D)) / 70D;
				}
			}
			vector.addElement(new Double(presCluster7 + presCluster9));
			return vector;
		} catch (Exception exception) {
			MetodiUtili.logEccezioni(exception);
		}
		return vector;
	}
}
