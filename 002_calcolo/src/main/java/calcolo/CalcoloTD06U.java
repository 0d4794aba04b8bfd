/*
 * Builds the two input vectors for one sector calculation: getAD collects a fixed-order list of
 * Double values read from keyed fields, mostly one field per slot plus a few sums and a presence
 * flag, and getRegressione derives an ordered list of transformed variables. While building its
 * list, getRegressione also stores several named values with setValueInGericoModel and right after
 * passes getModel of the same name to addRegr, so each store must come before its registration.
 * Both methods catch any exception, log it and return the elements added so far, so a caller can
 * get a shorter vector than usual.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Supplies the group descriptions and the two value vectors for this sector; both constructors
 * only delegate to Calcolo.
 */
public class CalcoloTD06U extends Calcolo {
	
	public CalcoloTD06U ( Posizione pos ) {
		super ( pos );
	}
	public CalcoloTD06U ( Posizione pos, Object[] areaLavoro ) {
		super ( pos, areaLavoro );
	}

	/**
	 * Builds a new array of seven descriptions on every call, so a caller that changes it does not
	 * affect later calls.
	 */
	public String[] getDescrizioniGruppiOmogenei ( ) {
		String[] descrizioni = { "Imprese di piu' grandi dimensioni a ciclo integrato che realizzano ricami a macchina su pezza intera a metraggio sia in conto proprio che in conto terzi", "Imprese terziste a ciclo integrato che realizzano ricami a macchina su prodotti finiti", "Piccole imprese terziste specializzate nel ricamo a mano con applicazione di perline e paillettes", "Piccole imprese terziste monofase specializzate nel ricamo a macchina su prodotti finiti", "Laboratori artigianali che realizzano ricami sia a mano che a macchina", "Imprese terziste monofase specializzate nel ricamo a macchina su pezza intera a metraggio", "Imprese terziste di piu' grandi dimensioni specializzate nel ricamo a macchina su capi finiti" };
		return descrizioni;
	}
	/**
	 * The position of each element is the contract with whoever reads this vector: every slot is
	 * appended in a fixed sequence, so adding or removing one addElement shifts every later index.
	 */
	public Vector getAD ( ) {
		Vector risultati = new Vector ( );
		try {
			// (A01 + ... + A08) / 312; A09; A10; A11; A12; A13; A14; A15; A16; A17
			if ( isCodFisc ( ) ) {
				// When isCodFisc() is true the first slot gets an extra 1. Example: A001..A008
				// summing to 624 and A009..A017 summing to 2 give 624 / 312 + 2 = 4, or 5 with the
				// flag set.
				risultati.addElement ( new Double ( 1 + ( getDoubleValue ( "A00101" ) + getDoubleValue ( "A00201" ) + getDoubleValue ( "A00301" ) + getDoubleValue ( "A00401" ) + getDoubleValue ( "A00501" ) + getDoubleValue ( "A00601" ) + getDoubleValue ( "A00701" ) + getDoubleValue ( "A00801" ) ) / 312 + getDoubleValue ( "A00901" ) + getDoubleValue ( "A01001" ) + getDoubleValue ( "A01101" ) + getDoubleValue ( "A01201" ) + getDoubleValue ( "A01301" ) + getDoubleValue ( "A01401" ) + getDoubleValue ( "A01501" ) + getDoubleValue ( "A01601" ) + getDoubleValue ( "A01701" ) ) );
			}
			else {
				risultati.addElement ( new Double ( ( getDoubleValue ( "A00101" ) + getDoubleValue ( "A00201" ) + getDoubleValue ( "A00301" ) + getDoubleValue ( "A00401" ) + getDoubleValue ( "A00501" ) + getDoubleValue ( "A00601" ) + getDoubleValue ( "A00701" ) + getDoubleValue ( "A00801" ) ) / 312 + getDoubleValue ( "A00901" ) + getDoubleValue ( "A01001" ) + getDoubleValue ( "A01101" ) + getDoubleValue ( "A01201" ) + getDoubleValue ( "A01301" ) + getDoubleValue ( "A01401" ) + getDoubleValue ( "A01501" ) + getDoubleValue ( "A01601" ) + getDoubleValue ( "A01701" ) ) );
			}
			// B04 B07
			risultati.addElement ( new Double ( getSommaUnitaLocali ( "B00401" ) ) );
			// Both B slots go through getSommaUnitaLocali rather than getDoubleValue.
			risultati.addElement ( new Double ( getSommaUnitaLocali ( "B00701" ) ) );
			// C02; C05; C15; C19; C21
			risultati.addElement ( new Double ( getDoubleValue ( "C00201" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "C00501" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "C01501" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "C01901" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "C02101" ) ) );
			// D03; D0302; D01; D0102; D02; D04; D05; D10; D14; D16+D17; D2402; D2502; D2602; D2702; presenza D24/D25/D26/D27; D2801; D2802; D2803; D2901; D2902; D3001; D32
			risultati.addElement ( new Double ( getDoubleValue ( "D00301" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D00302" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D00101" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D00102" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D00201" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D00401" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D00501" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D01001" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D01401" ) ) );
			// D016 and D017 share a single slot, so this section has one element fewer than the
			// number of fields it reads.
			risultati.addElement ( new Double ( getDoubleValue ( "D01601" ) + getDoubleValue ( "D01701" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D02402" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D02502" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D02602" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D02702" ) ) );
			// The flag is 0 only when all four fields are exactly 0; any nonzero value, negative
			// included, gives 1.
			if ( getDoubleValue ( "D02401" ) == 0 && getDoubleValue ( "D02501" ) == 0 && getDoubleValue ( "D02601" ) == 0 && getDoubleValue ( "D02701" ) == 0 ) {
				risultati.addElement ( new Double ( 0 ) );
			}
			else {
				risultati.addElement ( new Double ( 1 ) );
			}
			risultati.addElement ( new Double ( getDoubleValue ( "D02801" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D02802" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D02803" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D02901" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D02902" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D03001" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "D03201" ) ) );
			// E03; E05; E13; E16; E18; E22
			risultati.addElement ( new Double ( getDoubleValue ( "E00301" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "E00501" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "E01301" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "E01601" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "E01801" ) ) );
			risultati.addElement ( new Double ( getDoubleValue ( "E02201" ) ) );
		}
		catch ( Exception e ) {
			// A failure anywhere above leaves the vector holding only the slots added before it.
			MetodiUtili.logEccezioni ( e );
		}
		return ( risultati );
	}
	/**
	 * Returns sixteen values in a fixed order, indices 0 to 15; each if/else branch below appends
	 * exactly one element, so the length does not depend on the data unless an exception stops the
	 * sequence.
	 */
	public Vector getRegressione ( ) {
		Vector risultati = new Vector ( );
		try {
			// Sums the 02, 03 and 04 columns of the same twelve E rows; sommaLavDip takes only the
			// 04 column and sommaLavDipSpecInt the 03 and 04 columns, so with non-negative inputs
			// both ratios to sommaFatt lie between 0 and 1.
			double sommaFatt = getDoubleValue ( "E00302" ) + getDoubleValue ( "E00402" ) + getDoubleValue ( "E00502" ) + getDoubleValue ( "E00602" ) + getDoubleValue ( "E00702" ) + getDoubleValue ( "E00902" ) + getDoubleValue ( "E01102" ) + getDoubleValue ( "E01302" ) + getDoubleValue ( "E01402" ) + getDoubleValue ( "E01502" ) + getDoubleValue ( "E01602" ) + getDoubleValue ( "E01802" ) + getDoubleValue ( "E00303" ) + getDoubleValue ( "E00403" ) + getDoubleValue ( "E00503" ) + getDoubleValue ( "E00603" ) + getDoubleValue ( "E00703" ) + getDoubleValue ( "E00903" ) + getDoubleValue ( "E01103" ) + getDoubleValue ( "E01303" ) + getDoubleValue ( "E01403" ) + getDoubleValue ( "E01503" ) + getDoubleValue ( "E01603" ) + getDoubleValue ( "E01803" ) + getDoubleValue ( "E00304" ) + getDoubleValue ( "E00404" ) + getDoubleValue ( "E00504" ) + getDoubleValue ( "E00604" ) + getDoubleValue ( "E00704" ) + getDoubleValue ( "E00904" ) + getDoubleValue ( "E01104" ) + getDoubleValue ( "E01304" ) + getDoubleValue ( "E01404" ) + getDoubleValue ( "E01504" ) + getDoubleValue ( "E01604" ) + getDoubleValue ( "E01804" );
			double sommaLavDip = getDoubleValue ( "E00304" ) + getDoubleValue ( "E00404" ) + getDoubleValue ( "E00504" ) + getDoubleValue ( "E00604" ) + getDoubleValue ( "E00704" ) + getDoubleValue ( "E00904" ) + getDoubleValue ( "E01104" ) + getDoubleValue ( "E01304" ) + getDoubleValue ( "E01404" ) + getDoubleValue ( "E01504" ) + getDoubleValue ( "E01604" ) + getDoubleValue ( "E01804" );
			double sommaLavDipSpecInt = getDoubleValue ( "E00303" ) + getDoubleValue ( "E00403" ) + getDoubleValue ( "E00503" ) + getDoubleValue ( "E00603" ) + getDoubleValue ( "E00703" ) + getDoubleValue ( "E00903" ) + getDoubleValue ( "E01103" ) + getDoubleValue ( "E01303" ) + getDoubleValue ( "E01403" ) + getDoubleValue ( "E01503" ) + getDoubleValue ( "E01603" ) + getDoubleValue ( "E01803" ) + getDoubleValue ( "E00304" ) + getDoubleValue ( "E00404" ) + getDoubleValue ( "E00504" ) + getDoubleValue ( "E00604" ) + getDoubleValue ( "E00704" ) + getDoubleValue ( "E00904" ) + getDoubleValue ( "E01104" ) + getDoubleValue ( "E01304" ) + getDoubleValue ( "E01404" ) + getDoubleValue ( "E01504" ) + getDoubleValue ( "E01604" ) + getDoubleValue ( "E01804" );
			double varTotEU = 0;
			// varTotEU stays 0 when F01101 is 0 or negative, which avoids a division by zero.
			// Example: D03201 = 50 and F01101 = 500 give 1000 * 50 / 500 = 100.
			if ( getDoubleValue ( "F01101" ) > 0 ) {
				varTotEU = 1000 * getDoubleValue ( "D03201" ) / getDoubleValue ( "F01101" );
			}
			setValueInGericoModel ( "Var1", getDoubleValue ( "D03201" ) );
			addRegr ( getModel ( "Var1" ) );
			// Defaults to 1 and shrinks only when both thresholds are undercut. Example: D03201 =
			// 30 and X00401 = 120 give 0.25. It scales indices 6 to 10, 13 and 15 but not the
			// three varTotEU-ramped items.
			double fattAbbFatt12 = 1;
			if ( getDoubleValue ( "D03201" ) < getDoubleValue ( "X00401" ) && getDoubleValue ( "F01401" ) < getDoubleValue ( "X00301" ) ) {
				fattAbbFatt12 = getDoubleValue ( "D03201" ) / getDoubleValue ( "X00401" );
			}
			// abbFatt12 is stored and registered before CvProd but appended after it, at index 2,
			// so the store order and the vector order differ.
			double abbFatt12 = calcolaAbbattimentoF12 ( );
			setValueInGericoModel ( "SpeseLavDip", abbFatt12 );
			addRegr ( getModel ( "SpeseLavDip" ) );
			// getCvProdCond is called twice, once for the vector and once for the model store.
			risultati.addElement ( new Double ( getCvProdCond ( ) ) );
			setValueInGericoModel ( "CvProd", getCvProdCond ( ) );
			addRegr ( getModel ( "CvProd" ) );
			risultati.addElement ( new Double ( getDoubleValue ( "F01301" ) ) );
			setValueInGericoModel ( "SpeseAcqSer", getDoubleValue ( "F01301" ) );
			addRegr ( getModel ( "SpeseAcqSer" ) );
			risultati.addElement ( new Double ( abbFatt12 ) );
			risultati.addElement ( new Double ( getSociNew ( 1 ) ) );
			setValueInGericoModel ( "SociNewPerc", getSociNew ( 1 ) );
			addRegr ( getModel ( "SociNewPerc" ) );
			risultati.addElement ( new Double ( getColNew ( 1 ) ) );
			setValueInGericoModel ( "ColNew", getColNew ( 1 ) );
			addRegr ( getModel ( "ColNew" ) );
			risultati.addElement ( new Double ( getSociFam ( 1 ) ) );
			setValueInGericoModel ( "SociFamPerc", getSociFam ( 1 ) );
			addRegr ( getModel ( "SociFamPerc" ) );
			double sqrtBeni = 0;
			// Guarding on a positive value keeps sqrt and pow from producing NaN for negative
			// input and leaves 0 for a 0 input.
			if ( getDoubleValue ( "F01101" ) > 0 ) {
				sqrtBeni = Math.sqrt ( getDoubleValue ( "F01101" ) );
			}
			risultati.addElement ( new Double ( sqrtBeni * fattAbbFatt12 ) );
			setValueInGericoModel ( "Beni", getDoubleValue ( "F01101" ) );
			addRegr ( getModel ( "Beni" ) );
			double beni06 = 0;
			if ( getDoubleValue ( "F01101" ) > 0 ) {
				beni06 = Math.pow ( getDoubleValue ( "F01101" ), 0.6 );
			}
			risultati.addElement ( new Double ( beni06 * fattAbbFatt12 ) );
			double beni07 = 0;
			if ( getDoubleValue ( "F01101" ) > 0 ) {
				beni07 = Math.pow ( getDoubleValue ( "F01101" ), 0.7 );
			}
			risultati.addElement ( new Double ( beni07 * fattAbbFatt12 ) );
			double beni08 = 0;
			if ( getDoubleValue ( "F01101" ) > 0 ) {
				beni08 = Math.pow ( getDoubleValue ( "F01101" ), 0.8 );
			}
			risultati.addElement ( new Double ( beni08 * fattAbbFatt12 ) );
			// When sommaFatt is not positive the item is 0, avoiding a division by zero.
			if ( sommaFatt > 0 ) {
				risultati.addElement ( new Double ( Math.pow ( getDoubleValue ( "F01101" ), 0.6 ) * ( sommaLavDip / sommaFatt ) * fattAbbFatt12 ) );
			}
			else {
				risultati.addElement ( new Double ( 0 ) );
			}
			// Below 200 the item is scaled linearly by varTotEU / 200; from 200 up it takes the
			// full value. Example: varTotEU = 100 halves beni06. Since varTotEU is 0 when F01101
			// is not positive, this item is then 0.
			if ( varTotEU < 200 ) {
				risultati.addElement ( new Double ( beni06 * varTotEU / 200 ) );
			}
			else {
				risultati.addElement ( new Double ( beni06 ) );
			}
			if ( varTotEU < 200 ) {
				risultati.addElement ( new Double ( sqrtBeni * varTotEU / 200 ) );
			}
			else {
				risultati.addElement ( new Double ( sqrtBeni ) );
			}
			if ( sommaFatt > 0 ) {
				risultati.addElement ( new Double ( Math.pow ( getDoubleValue ( "F01101" ), 0.8 ) * ( sommaLavDip / sommaFatt ) * fattAbbFatt12 ) );
			}
			else {
				risultati.addElement ( new Double ( 0 ) );
			}
			if ( varTotEU < 200 ) {
				risultati.addElement ( new Double ( beni08 * varTotEU / 200 ) );
			}
			else {
				risultati.addElement ( new Double ( beni08 ) );
			}
			// Last item, index 15; it uses sommaLavDipSpecInt and the 0.7 power, unlike the ratio
			// items at indices 10 and 13.
			if ( sommaFatt > 0 ) {
				risultati.addElement ( new Double ( Math.pow ( getDoubleValue ( "F01101" ), 0.7 ) * ( sommaLavDipSpecInt / sommaFatt ) * fattAbbFatt12 ) );
			}
			else {
				risultati.addElement ( new Double ( 0 ) );
			}
		}
		catch ( Exception e ) {
			// Same handling as getAD: log and return the partial vector.
			MetodiUtili.logEccezioni ( e );
		}
		return ( risultati );
	}
}
