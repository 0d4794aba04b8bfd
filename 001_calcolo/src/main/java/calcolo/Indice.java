/*
 * Computes the acceptance range and shared building blocks for one indicator of a study, reading
 * declaration fields through a Calcolo. The constructor stores the Calcolo, copies its study code
 * into a static field, loads the static range table, derives a model letter from the first sorted
 * table key that names the subclass, and runs the matching impostaRange* method, which picks a
 * range code and the declaration type; impostaRange then weights per-cluster bounds by cluster
 * probabilities. Subclasses combine the protected formulas into valoreCalcolato, and the public
 * getters format min, max and that value as zero-padded digit strings.
 */
package calcolo;

import zaldaNo.NumericModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

import libreria.gerico.util.UtilityGerico;

import modelEntity.CalcoloSet;

/**
 * Table keys are built from the text after the first dot of getClass().toString(), so only for a
 * concrete subclass in a package whose name has no dot, such as calcolo, does the key prefix equal
 * the simple class name: class calcolo.RotMag gives RotMag.
 */
public abstract class Indice implements IIndice {

	/**
	 * Static, so each constructor overwrites it for all instances; caricaInformazioni and both
	 * fattoreCorrettivoProf* methods read it, so they see the study code of the most recently
	 * constructed Indice, which need not be this.calcolo's.
	 */
	private static String codiceStudio;
	/**
	 * Static table replaced by caricaInformazioni on every construction; keys have the form
	 * class*cluster*rangeCode, e.g. RotMag*2*5, and values are double arrays whose element 0 feeds
	 * min and element 1 feeds max.
	 */
	private static Hashtable distrVent;
	/**
	 * Supplies every field value, the cluster probability strings, the rounding precision and the
	 * max helper used throughout.
	 */
	protected Calcolo calcolo;
	/**
	 * Each of these package-level constants holds a string equal to its own identifier.
	 */
	static final String RotMag = "RotMag";
	static final String ProdAdd = "ProdAdd";
	static final String Ricarico = "Ricarico";
	static final String ResaCap = "ResaCap";
	static final String RendAdd = "RendAdd";
	static final String ResaOra = "ResaOra";
	static final String RendPer = "RendPer";
	static final String InCosRic = "InCosRic";
	static final String IncRic = "IncRic";
	static final String RicPres = "RicPres";
	static final String ValAdd = "ValAdd";
	static final String ValOraAdd = "ValOraAdd";
	static final String ResCam = "ResCam";
	static final String Reddit= "Reddit";
	static final String ProdTeo = "ProdTeo";
	static final String DuScorte = "DuScorte";
	static final String GiorTeo = "GiorTeo";
	static final String ResaGiorAdd = "ResaGiorAdd";
	static final String ResaKm = "ResaKm";
	static final String CompMedLav = "CompMedLav";
	static final String CompImAmmin = "CompImAmmin";
	static final String CompImGest = "CompImGest";
	static final String MolVen = "MolVen";
	static final String MolRic = "MolRic";
	static final String RicServ = "RicServ";
	static final String MargIntCom = "MargIntCom";
	static final String KgPescato = "KgPescato";
	static final String ProvVen = "ProvVen";
	static final String ProvMedConcl = "ProvMedConcl";
	static final String RicMedOra = "RicMedOra";
	static final String CostiKm = "CostiKm";
	static final String NumPostAdd = "NumPostAdd";
	static final String ResaRiu = "ResaRiu";
	static final String RotGiornPos = "RotGiornPos";
	/**
	 * Paired 0/1 codes for the segno, calcolabile and coerente fields, which the public accessors
	 * return unchanged; since int fields start at 0, an instance reports positive, computable and
	 * coherent until those fields are assigned.
	 */
	protected static final int SEGNO_POSITIVO = 0;
	protected static final int SEGNO_NEGATIVO = 1;
	protected static final int CALCOLABILE = 0;
	protected static final int NON_CALCOLABILE = 1;
	protected static final int COERENTE = 0;
	protected static final int NON_COERENTE = 1;
	/**
	 * Lowest range code of each model family, compared by discriminaVentili with the third key
	 * token; the codes passed to impostaRange are 1–2 for A, 3–6 for B, 7–8 for C, 11–14 for D,
	 * 15–16 for E, 17–20 for G and 27–30 for F, so only a family's first code selects that family.
	 */
	private static final String MIN_TIPO_MODELLO_A = "1";
	private static final String MIN_TIPO_MODELLO_B = "3";
	private static final String MIN_TIPO_MODELLO_C = "7";
	private static final String MIN_TIPO_MODELLO_D = "11";
	private static final String MIN_TIPO_MODELLO_E = "15";
	private static final String MIN_TIPO_MODELLO_F = "27";
	private static final String MIN_TIPO_MODELLO_G = "17";
	/**
	 * Return values of discriminaVentili that the constructor switches on; its fallback 'Z'
	 * matches none of them and lands in the default branch.
	 */
	private static final char MODELLO_A = 'A';
	private static final char MODELLO_B = 'B';
	private static final char MODELLO_C = 'C';
	private static final char MODELLO_D = 'D';
	private static final char MODELLO_E = 'E';
	private static final char MODELLO_F = 'F';
	/**
	 * Joins and later splits the three parts of a distrVent key; StringTokenizer treats it as a
	 * delimiter character, so it cannot appear inside a class name or range code without shifting
	 * the tokens.
	 */
	private static final String TOKEN_FIELD_SEPARATOR = "*";
	private static final char MODELLO_G = 'G';
	/**
	 * Lower and upper bounds filled by impostaRange and rendered by getValoreMinimo and
	 * getValoreMassimo; they stay 0 when no range code is chosen.
	 */
	protected double min;
	protected double max;
	/**
	 * Labels copied into modelloDichiarazione: _740 for declaration-model codes 1–3 and _750 for
	 * codes 4–10.
	 */
	protected String _740 = "_740";
	protected String _750 = "_750";	
	protected int segno;
	protected int calcolabile;
	protected int coerente;
	/**
	 * Rendered by getValoreCalcolato; no code in this class writes it, so it reads 0 until
	 * assigned.
	 */
	protected double valoreCalcolato;
	/**
	 * Set by the impostaRange* methods to _740 or _750; stays null when the numeric model code
	 * falls outside 1–10, when its lookup throws, or when no model letter is found.
	 */
	protected String modelloDichiarazione;
	/**
	 * Integer codes that serve both as declaration-model case labels in the impostaRange* switches
	 * and as the tipo values handled by getNumAdd2005 (1, 2, 3, 4 and 6); 5 and 7–10 appear as
	 * literals instead.
	 */
	protected static final int A01 = 1;
    protected static final int A02 = 2;
    protected static final int A03 = 3;
    protected static final int A04 = 4;
    protected static final int A06 = 6;
    
    /**
     * 5 and 6 are also the fgQuadro values that getNumAdd2005 and getNumAdd2005Aggi branch on.
     */
    protected static final int PF = 5;  // PERSONE FISICHE
    protected static final int PNF = 6; // PERSONE NON FISICHE
    

	/**
	 * Order matters: codiceStudio must be set before caricaInformazioni, which tests it to choose
	 * the table, and distrVent must be loaded before discriminaVentili and impostaRange read it.
	 * The model letter selects one impostaRange* method; each of those catches and logs its own
	 * exceptions, while caricaInformazioni and discriminaVentili run without a guard, so their
	 * exceptions leave the constructor.
	 */
	public Indice(Calcolo calcolo1) {
		
		this.calcolo = calcolo1;
		codiceStudio = calcolo1.getCodiceStudio();
		caricaInformazioni(calcolo1);
		switch(discriminaVentili())
		 {					
			case MODELLO_A : 	
				impostaRangeA(calcolo1);
				break;
			case MODELLO_B :
				impostaRangeB(calcolo1);					 								
				break;
			case MODELLO_C :
				impostaRangeC(calcolo1);									
				break;
			case MODELLO_D :
				impostaRangeD(calcolo1);				 								
				break;
			case MODELLO_E : 	
				impostaRangeE(calcolo1);	 			 								
				break;
			case MODELLO_F :		
				impostaRangeF(calcolo1);	 			 								
				break;
			case MODELLO_G :		
				impostaRangeG(calcolo1);	 			 								
				break;				
			// Reached when discriminaVentili returns 'Z'; the message goes to standard output and
			// the object is still built, with min and max at 0 and modelloDichiarazione null.
			default: 						
				System.out.println("IN Indice.indice(Calcolo)"
						+" - "
						+"NON E' STATO POSSIBILE INDIVIDUARE LA PARTIZIONE VENTILICA");		
				break;
		 }
	}

/**
 * Chooses range code 17–20 from two tests: whether the paid-day total is zero and whether
 * terrCoerenza is 2 or 5. Zero days with 2 or 5 gives 17, nonzero days with 2 or 5 gives 18,
 * nonzero days otherwise 20, and zero days otherwise 19; e.g. 0 days with terrCoerenza 3 reach the
 * final else and pick 19. The range is set before the model lookup, so a failure in that lookup
 * still leaves min and max filled.
 */
private void impostaRangeG(Calcolo calcolo1) {
	try {
		double totaleGiornateRetribuite = getTotaleGiornateRetribuite(calcolo1);
		if (totaleGiornateRetribuite ==0 && (((calcolo1.getTerrCoerenza()) == 2) || ((calcolo1.getTerrCoerenza()) == 5))) {
			impostaRange("17");
		} else if (totaleGiornateRetribuite !=0  && (((calcolo1.getTerrCoerenza()) == 2) || ((calcolo1.getTerrCoerenza()) == 5))) {						
			impostaRange("18");
		}			
		else if (totaleGiornateRetribuite !=0) {
			impostaRange("20");
		} else
			impostaRange("19");
	
	calcolo1.getPosizione();
	// Model codes 1–3 select _740 and 4–10 select _750; any other value matches no case and leaves
	// modelloDichiarazione as it was, null on a fresh instance. The cast to NumericModel throws if
	// the model has another type, and the catch below only logs it.
	switch((int) ((NumericModel)calcolo1.getModel("ModelloDichiarazione")).getNumericValue()){
	case A01:
	case A02:
	case A03:
		
		modelloDichiarazione = _740;
		break;

	case A04:
	case 5:
	case A06:
	case 7:
	case 8:
	case 9:
	case 10:
		modelloDichiarazione = _750;
		break;
	}
} 
catch(Exception e) {
	MetodiUtili.logEccezioni(e);
}
}

/**
 * Same decision shape as impostaRangeG but over codes 27–30 with terrCoerenza 1 or 4: e.g. 250
 * paid days with terrCoerenza 4 give 28, while 250 days with terrCoerenza 2 give 30.
 */
private void impostaRangeF(Calcolo calcolo1) {
		try {
			double totaleGiornateRetribuite = getTotaleGiornateRetribuite(calcolo1);
			if (totaleGiornateRetribuite ==0 && (((calcolo1.getTerrCoerenza()) == 1) || ((calcolo1.getTerrCoerenza()) == 4))) {
				impostaRange("27");
			} else if (totaleGiornateRetribuite !=0  && (((calcolo1.getTerrCoerenza()) == 1) || ((calcolo1.getTerrCoerenza()) == 4))) {						
				impostaRange("28");
			}			
			else if (totaleGiornateRetribuite !=0) {
				impostaRange("30");
			} else
				impostaRange("29");
			
			calcolo1.getPosizione();
			// Same mapping of model code to declaration type as in impostaRangeG, run after the
			// range is set.
			switch((int) ((NumericModel)calcolo1.getModel("ModelloDichiarazione")).getNumericValue()){
					case A01:
					case A02:
					case A03:
						
						modelloDichiarazione = _740;
						break;

						case A04:
						case 5:
						case A06:
						case 7:
						case 8:
						case 9:
						case 10:
						modelloDichiarazione = _750;
						break;
			}
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}		
		
	/**
	 * Chooses 15 when terrCoerenza is 2 or 5 and 16 otherwise, ignoring both the paid-day total
	 * and the declaration type, then classifies the model code as the other impostaRange* methods
	 * do.
	 */
	private void impostaRangeE(Calcolo calcolo1) {
		try {
			if (((calcolo1.getTerrCoerenza()) == 2) || ((calcolo1.getTerrCoerenza()) == 5)) {
				impostaRange("15");
				} else
			impostaRange("16");
			calcolo1.getPosizione();
			switch((int) ((NumericModel)calcolo1.getModel("ModelloDichiarazione")).getNumericValue()){
				
				case A01:
				case A02:
				case A03:
					
					modelloDichiarazione = _740;
					break;

					case A04:
					case 5:
					case A06:
					case 7:
					case 8:
					case 9:
					case 10:
					modelloDichiarazione = _750;
					break;
			}
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}		
	
	/**
	 * Chooses 7 for a zero paid-day total and 8 otherwise, ignoring terrCoerenza; only an exact
	 * 0.0 sum picks 7, so any nonzero sum, negative included, picks 8.
	 */
	private void impostaRangeC(Calcolo calcolo1) {
		try {
									
			double totaleGiornateRetribuite = getTotaleGiornateRetribuite(calcolo1);
			if (totaleGiornateRetribuite ==0) {
				impostaRange("7");
				} else
			impostaRange("8");
			calcolo1.getPosizione();
			switch((int) ((NumericModel)calcolo1.getModel("ModelloDichiarazione")).getNumericValue()){
			case A01:
			case A02:
			case A03:
				
				modelloDichiarazione = _740;
				break;

				case A04:
				case 5:
				case A06:
				case 7:
				case 8:
				case 9:
				case 10:
				modelloDichiarazione = _750;
				break;
		}
	} catch(Exception e) {
		MetodiUtili.logEccezioni(e);
	}
} 
	/**
	 * Here the range depends on the declaration type as well as the paid-day total: codes 1–3 give
	 * 3 for zero days and 5 otherwise, codes 4–10 give 4 and 6. E.g. model code 2 with 120 days
	 * yields _740 and range 5. A model code outside 1–10 never calls impostaRange, so min and max
	 * stay 0.
	 */
	private void impostaRangeB(Calcolo calcolo1) {
		try {
			calcolo1.getPosizione();
			int tipoModello = (int) ((NumericModel)calcolo1.getModel("ModelloDichiarazione")).getNumericValue();
			double totaleGiornateRetribuite = getTotaleGiornateRetribuite(calcolo1);
			switch(tipoModello){
			case A01:
			case A02:
			case A03:
				
				modelloDichiarazione = _740;
			
				if (totaleGiornateRetribuite ==0) {
					impostaRange("3");
				} else
					impostaRange("5");
					break;

					case A04:
					case 5:
					case A06:
					case 7:
					case 8:
					case 9:
					case 10:
						modelloDichiarazione = _750;
						if (totaleGiornateRetribuite==0) {
							impostaRange("4");
						} else
							impostaRange("6");
							break;
		}
	} catch(Exception e) {
		MetodiUtili.logEccezioni(e);
	} 
	}// metodo impostaRangeB()

	/**
	 * Adds up the fields of one layout, recognised by which marker key the posizione's campi
	 * contain, tested from the widest layout down: A01801 sums A00101–A00901, A01701 sums
	 * A00101–A00801, A01301 sums three or four fields, A01201 or A00501 sums A00101 and A00201.
	 * With no marker the result is 0. Because ret is assigned only after a whole sum is evaluated,
	 * a read that throws is logged and 0 returned; e.g. a layout with A01201 and values 100 and 50
	 * gives 150.
	 */
	private   double getTotaleGiornateRetribuite(Calcolo calcolo1) {
		double ret = 0;
		Hashtable campi = calcolo1.getPosizione().getCampi();
		try {
			if (campi.containsKey("A01801")) {
				ret =  calcolo1.getDoubleValue("A00101") +
				calcolo1.getDoubleValue("A00201") +
				calcolo1.getDoubleValue("A00301") +
				calcolo1.getDoubleValue("A00401") +
				calcolo1.getDoubleValue("A00501") +
				calcolo1.getDoubleValue("A00601") +
				calcolo1.getDoubleValue("A00701") +
				calcolo1.getDoubleValue("A00801") +
				calcolo1.getDoubleValue("A00901");
			} else if (campi.containsKey("A01701")) {
				ret =  calcolo1.getDoubleValue("A00101") +
						calcolo1.getDoubleValue("A00201") +
						calcolo1.getDoubleValue("A00301") +
						calcolo1.getDoubleValue("A00401") +
						calcolo1.getDoubleValue("A00501") +
						calcolo1.getDoubleValue("A00601") +
						calcolo1.getDoubleValue("A00701") +
						calcolo1.getDoubleValue("A00801") ;

			} else if (campi.containsKey("A01301")) {					
				// In the A01301 layout the presence of A00602 drops A00401 from the sum, leaving
				// A00101 through A00301.
				if (campi.containsKey("A00602")) {
					ret =  calcolo1.getDoubleValue("A00101") +
							calcolo1.getDoubleValue("A00201") +
							calcolo1.getDoubleValue("A00301");
				} else {
					ret =  calcolo1.getDoubleValue("A00101") +
							calcolo1.getDoubleValue("A00201") +
							calcolo1.getDoubleValue("A00301") +
							calcolo1.getDoubleValue("A00401");
				}

			}  else if (campi.containsKey("A01201")) {									
				ret =  calcolo1.getDoubleValue("A00101") +
						calcolo1.getDoubleValue("A00201") ;

			} else if (campi.containsKey("A00501")) {									
				ret =  calcolo1.getDoubleValue("A00101") +
						calcolo1.getDoubleValue("A00201") ;

			} 
		}  catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return ret;
	}
	
	/**
	 * Sets the declaration type before the range here: 740-type codes get 11 when terrCoerenza is
	 * 2 or 5 and 13 otherwise, 750-type codes get 12 or 14 on the same test. E.g. code 6 with
	 * terrCoerenza 5 gives _750 and range 12.
	 */
	private void impostaRangeD(Calcolo calcolo1) {
		try {
			calcolo1.getPosizione();
			switch((int) ((NumericModel)calcolo1.getModel("ModelloDichiarazione")).getNumericValue()){
			case A01:
			case A02:
			case A03:
				
				modelloDichiarazione = _740;
				if (((calcolo1.getTerrCoerenza() == 2)) || calcolo1.getTerrCoerenza() == 5)
					impostaRange("11");
					else 
				impostaRange("13");
				break;

				case A04:
				case 5:
				case A06:
				case 7:
				case 8:
				case 9:
				case 10:
				modelloDichiarazione = _750;
					if ((calcolo1.getTerrCoerenza() == 2) || (calcolo1.getTerrCoerenza() == 5)) 
						impostaRange("12");
						else 
					impostaRange("14");
						break;
			}
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}
	
	/**
	 * Simplest family: range 1 for model codes 1–3 and range 2 for 4–10, with no other test; an
	 * unmatched code sets neither range nor type.
	 */
	private void impostaRangeA(Calcolo calcolo1) {
		try {
			calcolo1.getPosizione();
			switch((int) ((NumericModel)calcolo1.getModel("ModelloDichiarazione")).getNumericValue()){
			case A01:
			case A02:
			case A03:
							
				modelloDichiarazione = _740;
				impostaRange("1");
				break;

				case A04:
				case 5:
				case A06:
				case 7:
				case 8:
				case 9:
				case 10:
				modelloDichiarazione = _750;
					impostaRange("2");
					break;
			} /* fine switch */ 			
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		} 
	}
	
	/**
	 * Returns the stored CALCOLABILE or NON_CALCOLABILE code; no code in this class assigns it.
	 */
	public int calcolabile() {
		return calcolabile;
	}

	public Calcolo getCalcolo() {
		return calcolo;
	}
	
	/**
	 * Sums the value at index 2 of row 0 in every multiple quadro, adds B08301, B08401 and B08501,
	 * divides by 312 and caps the quotient at 1 with Math.min. E.g. rows totalling 100 plus B
	 * fields totalling 56 give 156/312 = 0.5, while a total of 400 gives 1.28, capped to 1. With
	 * no multiple quadri only the B fields count.
	 */
	protected double calcolaPond() throws Exception
	{		
		double ventilico = 0;
		double nVent = 0;			
		String vCampo = "";
		for (int i = 0; i < calcolo.getPosizione().getNumeroQuadriMultipli(); i++)
		{												
			 // The cell is cast to String and parsed with new Double, so a non-numeric cell throws
			 // NumberFormatException out of the method, which declares throws Exception.
			 vCampo =  (String) calcolo.getPosizione().getQuadroMultiplo(i, 0).elementAt(2);
			 nVent += new Double(vCampo).doubleValue();							
		}
		return min(1, (nVent + getDoubleValue("B08301") + getDoubleValue("B08401") + getDoubleValue("B08501")) / 312);	
	}
	
	/**
	 * Same computation as calcolaPond with B10301, B10401 and B10501 instead, and the quadro count
	 * read once before the loop.
	 */
	protected double calcolaPond_SM40B() throws Exception
	{		
		double ventilico = 0;
		double nVent = 0;			
		String vCampo = "";
		int nqm = calcolo.getPosizione().getNumeroQuadriMultipli();

		for (int i = 0; i < nqm; i++)
		{												
			 vCampo =  (String) calcolo.getPosizione().getQuadroMultiplo(i, 0).elementAt(2);
			 nVent += new Double(vCampo).doubleValue();							
		}
		return min(1, (nVent + getDoubleValue("B10301") + getDoubleValue("B10401") + getDoubleValue("B10501")) / 312);	
	}
	
	/**
	 * Loads the profile-specific table through CalcoloSet.leggiVentiliProf only when
	 * calcolo1.quadroG is true and UtilityGerico flags the static codiceStudio, otherwise the
	 * table from leggiVentili; the result replaces distrVent for every instance.
	 */
	private void caricaInformazioni(Calcolo calcolo1) {
		if(calcolo1.quadroG && UtilityGerico.hasDoppioQuadroContabile(codiceStudio))
			distrVent = CalcoloSet.leggiVentiliProf(calcolo1.getCodiceStudio());
		else
			distrVent = CalcoloSet.leggiVentili(calcolo1.getCodiceStudio());
	}	
	
	public int coerente() {
		return coerente;
	}
	
	/**
	 * Looks up the two fields assigned to the static study code and multiplies their capped
	 * ratios: min(40, a)/40 times min(45, b)/45, or 50 and 48 for the TK codes other than TK21U.
	 * Each ratio lies between 0 and 1 for non-negative inputs, e.g. a = 20 and b = 60 give 0.5 × 1
	 * = 0.5. A study code not listed leaves the result 0, and because += runs only after its
	 * product is evaluated, a failing read is logged and 0 is returned.
	 */
	protected double fattoreCorrettivoProf740(){			
		double ret = 0;
		try {
		// compareTo(...) == 0 is exact string equality; codes sharing a field pair, such as SK19U
		// and SK22U, still have separate branches with identical formulas.
		if ( this.codiceStudio.compareTo("SK01U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D06701"))/ 40) * (min(45, this.getDoubleValue("D06801"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK02U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04001"))/ 40) * (min(45, this.getDoubleValue("D04101"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK03U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04201"))/ 40) * (min(45, this.getDoubleValue("D04301"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK04U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D03801"))/ 40) * (min(45, this.getDoubleValue("D03901"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK05U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04201"))/ 40) * (min(45, this.getDoubleValue("D04301"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK06U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04401"))/ 40) * (min(45, this.getDoubleValue("D04501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK08U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D02301"))/ 40) * (min(45, this.getDoubleValue("D02401"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK16U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D05701"))/ 40) * (min(45, this.getDoubleValue("D05801"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK17U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04001"))/ 40) * (min(45, this.getDoubleValue("D04101"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK18U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04601"))/ 40) * (min(45, this.getDoubleValue("D04701"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK20U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D02401"))/ 40) * (min(45, this.getDoubleValue("D02501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK21U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D03001"))/ 40) * (min(45, this.getDoubleValue("D03101"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK19U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D03601"))/ 40) * (min(45, this.getDoubleValue("D03701"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK22U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D03601"))/ 40) * (min(45, this.getDoubleValue("D03701"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK10U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D07301"))/ 40) * (min(45, this.getDoubleValue("D07401"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK23U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D06101"))/ 40) * (min(45, this.getDoubleValue("D06201"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK24U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D07001"))/ 40) * (min(45, this.getDoubleValue("D07101"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK25U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D07001"))/ 40) * (min(45, this.getDoubleValue("D07101"))/45 );
		    }
		    else if ( this.codiceStudio.compareTo("SK27U") == 0 ){
		    	// SK27U, and SG91U below, read fields by name instead of by positional code.
		    	ret += (min(40, this.getDoubleValue("OreLav"))/ 40) * (min(45, this.getDoubleValue("SettLav"))/45 );
		    }
		    
		    else if ( this.codiceStudio.compareTo("SG94U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D05801"))/ 40) * (min(45, this.getDoubleValue("D05901"))/45 );
		    }
		    else if ( this.codiceStudio.compareTo("SG91U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("OreSett"))/ 40) * (min(45, this.getDoubleValue("OreSett1"))/45 );
		    }

		    else if ( this.codiceStudio.compareTo("TK04U") == 0 ){
		    	// From here the TK branches, except TK21U, use caps of 50 and 48 instead of 40 and
		    	// 45: e.g. a = 25 and b = 48 give 0.5 × 1 = 0.5.
		    	ret += (min(50, this.getDoubleValue("D04501"))/ 50) * (min(48, this.getDoubleValue("D04601"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK01U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D02701"))/ 50) * (min(48, this.getDoubleValue("D02801"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK18U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D05401"))/ 50) * (min(48, this.getDoubleValue("D05501"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK20U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D04201"))/ 50) * (min(48, this.getDoubleValue("D04301"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TG74U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D08701"))/ 40) * (min(45, this.getDoubleValue("D08801"))/45 );
		    }
		    
		    else if ( this.codiceStudio.compareTo("TK08U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D03701"))/ 50) * (min(48, this.getDoubleValue("D03801"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK05U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D05301"))/ 50) * (min(48, this.getDoubleValue("D05401"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK21U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D05101"))/ 40) * (min(45, this.getDoubleValue("D05201"))/45 );
		    }
		    else if ( this.codiceStudio.compareTo("TK16U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D07001"))/ 50) * (min(48, this.getDoubleValue("D07101"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK03U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D05001"))/ 50) * (min(48, this.getDoubleValue("D05101"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("SK29U") == 0 ){ 	
		    	ret += (min(40, this.getDoubleValue("D04801"))/ 40) * (min(45, this.getDoubleValue("D04901"))/45 );
		    }
		    
		  
		  
	} catch(Exception e) {
		MetodiUtili.logEccezioni(e);
	}
	 return ret;
	}
	
	/**
	 * Same branch table as fattoreCorrettivoProf740, but each field is first divided by a count
	 * field, mostly A00501, so the caps apply to per-unit values. E.g. for SK01U with D06701 = 60,
	 * D06801 = 90 and A00501 = 2, the ratios are min(40, 30)/40 = 0.75 and min(45, 45)/45 = 1,
	 * giving 0.75. A zero divisor does not throw under double arithmetic: a positive numerator
	 * gives Infinity, which the cap turns into 1, while 0/0 gives NaN.
	 */
	protected double fattoreCorrettivoProf750760(){			
		double ret = 0;
		try {
		if ( this.codiceStudio.compareTo("SK01U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D06701") /this.getDoubleValue("A00501"))/ 40) * (min(45, this.getDoubleValue("D06801")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK02U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04001") /this.getDoubleValue("A00501"))/ 40) * (min(45, this.getDoubleValue("D04101")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK03U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04201") /this.getDoubleValue("A00501"))/ 40) * (min(45, this.getDoubleValue("D04301")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK04U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D03801")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D03901")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK05U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04201")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D04301")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK06U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04401")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D04501")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK08U") == 0 ){
		    	// SK08U, and further down TG74U and TK08U, divide by A00601 instead of A00501.
		    	ret += (min(40, this.getDoubleValue("D02301")/this.getDoubleValue("A00601")) / 40) * (min(45, this.getDoubleValue("D02401")/this.getDoubleValue("A00601"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK16U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D05701")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D05801")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK17U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04001")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D04101")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK18U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D04601")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D04701")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK20U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D02401")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D02501")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK21U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D03001")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D03101")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK19U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D03601")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D03701")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK22U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D03601")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D03701")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK10U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D07301")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D07401")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK23U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D06101")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D06201")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK24U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D07001")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D07101")/this.getDoubleValue("A00501"))/45 );
		    } else if ( this.codiceStudio.compareTo("SK25U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D07001")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D07101")/this.getDoubleValue("A00501"))/45 );
		    }
		    else if ( this.codiceStudio.compareTo("SK27U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("OreLav")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("SettLav")/this.getDoubleValue("A00501"))/45 );
		    }
		    
		    else if ( this.codiceStudio.compareTo("SG94U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D05801")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D05901")/this.getDoubleValue("A00501"))/45 );
		    }
		    else if ( this.codiceStudio.compareTo("SG91U") == 0 ){
		    	// SG91U divides its named fields by A00901.
		    	ret += (min(40, this.getDoubleValue("OreSett")/this.getDoubleValue("A00901")) / 40) * (min(45, this.getDoubleValue("OreSett1")/this.getDoubleValue("A00901"))/45 );
		    }

		    else if ( this.codiceStudio.compareTo("TK04U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D04501")/this.getDoubleValue("A00501")) / 50) * (min(48, this.getDoubleValue("D04601")/this.getDoubleValue("A00501"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK01U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D02701")/this.getDoubleValue("A00501")) / 50) * (min(48, this.getDoubleValue("D02801")/this.getDoubleValue("A00501"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK18U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D05401")/this.getDoubleValue("A00501")) / 50) * (min(48, this.getDoubleValue("D05501")/this.getDoubleValue("A00501"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK20U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D04201")/this.getDoubleValue("A00501")) / 50) * (min(48, this.getDoubleValue("D04301")/this.getDoubleValue("A00501"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TG74U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D08701")/this.getDoubleValue("A00601")) / 40) * (min(45, this.getDoubleValue("D08801")/this.getDoubleValue("A00601"))/45 );
		    }
		    
		    else if ( this.codiceStudio.compareTo("TK08U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D03701")/this.getDoubleValue("A00601")) / 50) * (min(48, this.getDoubleValue("D03801")/this.getDoubleValue("A00601"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK05U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D05301")/this.getDoubleValue("A00501")) / 50) * (min(48, this.getDoubleValue("D05401")/this.getDoubleValue("A00501"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK21U") == 0 ){
		    	ret += (min(40, this.getDoubleValue("D05101")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D05201")/this.getDoubleValue("A00501"))/45 );
		    }
		    else if ( this.codiceStudio.compareTo("TK16U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D07001")/this.getDoubleValue("A00501")) / 50) * (min(48, this.getDoubleValue("D07101")/this.getDoubleValue("A00501"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("TK03U") == 0 ){
		    	ret += (min(50, this.getDoubleValue("D05001")/this.getDoubleValue("A00501")) / 50) * (min(48, this.getDoubleValue("D05101")/this.getDoubleValue("A00501"))/48 );
		    }
		    else if ( this.codiceStudio.compareTo("SK29U") == 0 ){ 	
		    	ret += (min(40, this.getDoubleValue("D04801")/this.getDoubleValue("A00501")) / 40) * (min(45, this.getDoubleValue("D04901")/this.getDoubleValue("A00501"))/45 );
		    }
		    
		  
		  
	} catch(Exception e) {
		MetodiUtili.logEccezioni(e);
	}
	 return ret;
	}

	
	/**
	 * Sums two differences, (F00201 − F00601) + (F00401 − F00801); e.g. 500 − 300 and 200 − 150
	 * give 250.
	 */
	protected double getArt60Comma5() throws Exception {
		double ret = (getDoubleValue("F00201") - getDoubleValue("F00601")) + 
		(getDoubleValue("F00401") - getDoubleValue("F00801")) ;
		return ret;
	}
	
	/**
	 * Adds D03001 − D03101 as a third difference to the getArt60Comma5 sum.
	 */
	protected double getArt60Comma5_SG69U() throws Exception {
		double ret = (getDoubleValue("F00201") - getDoubleValue("F00601")) +
		(getDoubleValue("D03001") - getDoubleValue("D03101")) +
		 (getDoubleValue("F00401") - getDoubleValue("F00801")) ;
			

		return ret;
	}

	/**
	 * Computes (F00701 − F00801) − (F00301 − F00401); getRicaviEdilizia ends with the same two
	 * differences.
	 */
	protected double getArt60Commi14() throws Exception {
		return (getDoubleValue("F00701") - getDoubleValue("F00801")) - (getDoubleValue("F00301") - getDoubleValue("F00401"));
	}

	/**
	 * A00701 less X00501; getNumAdd740_SG61 adds this in place of a raw count field.
	 */
	public double getCollFam_Sg61() throws Exception {
		return getDoubleValue("A00701") - getDoubleValue("X00501");
	}
	
	/**
	 * Returns A01101 − X00301 only when A01101 is positive; zero or negative A01101 gives 0, while
	 * a positive A01101 smaller than X00301 still gives a negative result.
	 */
	public double getCollFam_Sg68u() throws Exception {
		double ret = 0;
		if (getDoubleValue("A01101") > 0) {
			ret = getDoubleValue("A01101") - getDoubleValue("X00301");
		}
		return ret;
	}	
	
	/**
	 * Sums F00901, F01001, the adjusted payroll from getSpeseLavDip, F01301, G02701 and G02801,
	 * plus F00101 − F00201 − F00501 + F00601; any read that throws propagates to the caller.
	 */
	protected double getCostiAnnui() throws Exception {		
			return getDoubleValue("F00901") + getDoubleValue("F01001") + 
			getSpeseLavDip() + getDoubleValue("F01301")+
			 getDoubleValue("G02701") +getDoubleValue("G02801") + getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("F00501") + getDoubleValue("F00601");
	}

	/**
	 * The SG69A to SG69E variants repeat getCostiAnnui with a study-specific D field pair in place
	 * of G02701 and G02801; only that pair differs between them.
	 */
	protected double getCostiAnnui_SG69A() throws Exception {		
		return getDoubleValue("F00901") + getDoubleValue("F01001") + getSpeseLavDip() + getDoubleValue("F01301")
		+ getDoubleValue("D03001") + getDoubleValue("D03101") + getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("F00501") + getDoubleValue("F00601");
	}
	protected double getCostiAnnui_SG69B() throws Exception {		
		return getDoubleValue("F00901") + getDoubleValue("F01001") + getSpeseLavDip() + getDoubleValue("F01301")
		+ getDoubleValue("D02201") + getDoubleValue("D02301") + getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("F00501") + getDoubleValue("F00601");
	}
	protected double getCostiAnnui_SG69C() throws Exception {		
		return getDoubleValue("F00901") + getDoubleValue("F01001") + getSpeseLavDip() + getDoubleValue("F01301")
		+ getDoubleValue("D02801") + getDoubleValue("D02901") + getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("F00501") + getDoubleValue("F00601");
	}
	protected double getCostiAnnui_SG69D() throws Exception {		
		return getDoubleValue("F00901") + getDoubleValue("F01001") + getSpeseLavDip() + getDoubleValue("F01301")
		+ getDoubleValue("D02501") + getDoubleValue("D02601") + getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("F00501") + getDoubleValue("F00601");
	}
	protected double getCostiAnnui_SG69E() throws Exception {		
		return getDoubleValue("F00901") + getDoubleValue("F01001") + getSpeseLavDip() + getDoubleValue("F01301")
		+ getDoubleValue("D03201") + getDoubleValue("D03301") + getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("F00501") + getDoubleValue("F00601");
	}		
	
	
	/**
	 * Unlike the lettered SG69 variants, this one also subtracts D03001 and adds D03101 on top of
	 * its own D02701 and D02801 pair.
	 */
	protected double getCostiAnnui_SG69U() throws Exception {		
		return getDoubleValue("F00901") + getDoubleValue("F01001") + getSpeseLavDip() + getDoubleValue("F01301")
		+ getDoubleValue("D02701") + getDoubleValue("D02801") + getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("D03001") - getDoubleValue("F00501") + getDoubleValue("F00601") + getDoubleValue("D03101");
	}
	
	
	/**
	 * Same shape as the SG69A–E variants, with D03401 and D03501 as the pair.
	 */
	protected double getCostiAnnui_SG71U() throws Exception { 
		return getDoubleValue("F00901") + getDoubleValue("F01001") + getSpeseLavDip() + getDoubleValue("F01301")
		+ getDoubleValue("D03401") + getDoubleValue("D03501") + getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("F00501") + getDoubleValue("F00601");
	}
	
	/**
	 * Computes F00101 − F00501 + F00901; getCv_3 adds the − F00201 + F00601 adjustment to the same
	 * base.
	 */
	protected double getCv_1() throws Exception {
		return getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
	}

	protected double getCv_3() throws Exception {
		return getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("F00501") + getDoubleValue("F00601") + getDoubleValue("F00901");
	}

	/**
	 * getCv_1 plus F01001; getCvProd2005 passes the same sum through max with 0.
	 */
	protected double getCvProd_1() throws Exception {		
			return getCv_1() + getDoubleValue("F01001");
	}
	
	/**
	 * The max call delegates to Calcolo; getValoreAggiunto2005 and its Aggi variant subtract this
	 * value.
	 */
	protected double getCvProd2005() throws Exception {
		return max(getCv_1() + getDoubleValue("F01001"), 0); 
	}

	/**
	 * Each concrete indicator supplies its own description text.
	 */
	public abstract String getDescrizione();	
	
	/**
	 * Every formula here reads fields through this delegate, so missing or non-numeric fields
	 * behave as Calcolo.getDoubleValue decides.
	 */
	protected double getDoubleValue(String nCampo)	throws Exception {
		return calcolo.getDoubleValue(nCampo);

	}

	/**
	 * Reads the same field codes through Calcolo.getDoubleValueAggi; the *Aggi methods use it in
	 * place of getDoubleValue.
	 */
	protected double getDoubleValueAggi(String nCampo) throws Exception {
		return calcolo.getDoubleValueAggi(nCampo);

	}

	/**
	 * Average of F00101 and F00501; e.g. 100 and 300 give 200.
	 */
	protected double getGm() throws Exception {
		return (getDoubleValue("F00101") + getDoubleValue("F00501")) / 2;
	}

	/**
	 * fgQuadro 5 (the PF value) and 6 (PNF) select two families of formulas, and tipo 1, 2, 3, 4
	 * or 6 selects the layout: leading fields are summed and divided by 312, one count field is
	 * added whole, and a group of A0xx02 fields is divided by 100. The PF family adds a leading 1.
	 * E.g. fgQuadro 5, tipo 6, A00101 = A00201 = 156, A00301 = 2 and the four A0xx02 fields
	 * summing to 50 give 1 + 1 + 2 + 0.5 = 4.5 before the max call.
	 */
	protected double getNumAdd2005(int fgQuadro, int tipo) throws Exception {
		double ret = 0;
		if (fgQuadro == 5) {
			switch(tipo) {
			case 1:
				 ret = 1 + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + 
						getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701")	+ getDoubleValue("A00801")) / 312 + 
						getDoubleValue("A00901") + (getDoubleValue("A01102") + getDoubleValue("A01202") + 
								getDoubleValue("A01302") + getDoubleValue("A01402")) / 100;
				break;
			case 2:
				 ret = 1 + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + 
						getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + 
						getDoubleValue("A00901")) / 312 + getDoubleValue("A01001") + (getDoubleValue("A01202") + getDoubleValue("A01302") + 
								getDoubleValue("A01402") + getDoubleValue("A01502")) / 100;
				break;
			case 3:
				 ret = 1 + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
						getDoubleValue("A00401")) / 312 + getDoubleValue("A00501") + (getDoubleValue("A00702") + getDoubleValue("A00802") + 
								getDoubleValue("A00902") + getDoubleValue("A01002")) / 100;
				break;
			case 4:
				 ret = 1 + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 + 
						getDoubleValue("A00401") + (getDoubleValue("A00702") + getDoubleValue("A00802") + getDoubleValue("A00902") + 
								getDoubleValue("A01002")) / 100;
				break;
			case 6:
				 ret = 1 +  (getDoubleValue("A00101") + getDoubleValue("A00201")) / 312 + 
						getDoubleValue("A00301") + (getDoubleValue("A00602") + getDoubleValue("A00702") + 
								getDoubleValue("A00802") + getDoubleValue("A00902")) / 100;
				break;
			}			
		} else if (fgQuadro == 6) {
			
			// PNF layouts divide five A0xx02 fields by 100 instead of four, omit the leading 1 and
			// add a final whole field, e.g. A01701 for tipo 1.
			switch(tipo) {
			case 1:
				 ret = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + 
						getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 
						+ getDoubleValue("A00901") + (getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402") + 
								getDoubleValue("A01502") + getDoubleValue("A01602")) / 100 + getDoubleValue("A01701");
				break;
			case 2:
				 ret = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + 
						getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + 
						getDoubleValue("A00901")) / 312 + getDoubleValue("A01001") + (getDoubleValue("A01302") + getDoubleValue("A01402") + 
								getDoubleValue("A01502") + getDoubleValue("A01602") + getDoubleValue("A01702")) / 100 + getDoubleValue("A01801");
				break;
			case 3:
				 ret = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312 + 
						getDoubleValue("A00501") + (getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002") + 
								getDoubleValue("A01102") + getDoubleValue("A01202")) / 100 + getDoubleValue("A01301");
				
				break;
			case 4:
				 ret = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 + 
						getDoubleValue("A00401") + (getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002") + 
								getDoubleValue("A01102") + getDoubleValue("A01202")) / 100 + getDoubleValue("A01301");
				break;
			case 6:
				 ret = (getDoubleValue("A00101") + getDoubleValue("A00201")) / 312 + 
						getDoubleValue("A00301") + (getDoubleValue("A00702") + getDoubleValue("A00802") + getDoubleValue("A00902") + 
								getDoubleValue("A01002") + getDoubleValue("A01102")) / 100 + getDoubleValue("A01201");
				break;
			}			
		}
		else
			return 0;
			
		// The result is passed through max with 1, which delegates to Calcolo.
		return max(ret, 1);
	}	
	
	/**
	 * Mirror of getNumAdd2005 reading every field through getDoubleValueAggi; its field lists and
	 * branches match getNumAdd2005's.
	 */
	protected double getNumAdd2005Aggi(int fgQuadro, int tipo) throws Exception {
		double ret = 0;
		if (fgQuadro == 5) {
			switch(tipo) {
			case 1:
				 ret = 1 + (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") + getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401") + 
						getDoubleValueAggi("A00501") + getDoubleValueAggi("A00601") + getDoubleValueAggi("A00701")	+ getDoubleValueAggi("A00801")) / 312 + 
						getDoubleValueAggi("A00901") + (getDoubleValueAggi("A01102") + getDoubleValueAggi("A01202") + 
								getDoubleValueAggi("A01302") + getDoubleValueAggi("A01402")) / 100;
				break;
			case 2:
				 ret = 1 + (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") + getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401") + 
						getDoubleValueAggi("A00501") + getDoubleValueAggi("A00601") + getDoubleValueAggi("A00701") + getDoubleValueAggi("A00801") + 
						getDoubleValueAggi("A00901")) / 312 + getDoubleValueAggi("A01001") + (getDoubleValueAggi("A01202") + getDoubleValueAggi("A01302") + 
								getDoubleValueAggi("A01402") + getDoubleValueAggi("A01502")) / 100;
				break;
			case 3:
				 ret = 1 + (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") + getDoubleValueAggi("A00301") + 
						getDoubleValueAggi("A00401")) / 312 + getDoubleValueAggi("A00501") + (getDoubleValueAggi("A00702") + getDoubleValueAggi("A00802") + 
								getDoubleValueAggi("A00902") + getDoubleValueAggi("A01002")) / 100;
				break;
			case 4:
				 ret = 1 + (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") + getDoubleValueAggi("A00301")) / 312 + 
						getDoubleValueAggi("A00401") + (getDoubleValueAggi("A00702") + getDoubleValueAggi("A00802") + getDoubleValueAggi("A00902") + 
								getDoubleValueAggi("A01002")) / 100;
				break;
			case 6:
				 ret = 1 +  (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201")) / 312 + 
						getDoubleValueAggi("A00301") + (getDoubleValueAggi("A00602") + getDoubleValueAggi("A00702") + 
								getDoubleValueAggi("A00802") + getDoubleValueAggi("A00902")) / 100;
				break;
			}			
		} else if (fgQuadro == 6) {
			
			switch(tipo) {
			case 1:
				 ret = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") + getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401") + 
						getDoubleValueAggi("A00501") + getDoubleValueAggi("A00601") + getDoubleValueAggi("A00701") + getDoubleValueAggi("A00801")) / 312 
						+ getDoubleValueAggi("A00901") + (getDoubleValueAggi("A01202") + getDoubleValueAggi("A01302") + getDoubleValueAggi("A01402") + 
								getDoubleValueAggi("A01502") + getDoubleValueAggi("A01602")) / 100 + getDoubleValueAggi("A01701");
				break;
			case 2:
				 ret = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") + getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401") + 
						getDoubleValueAggi("A00501") + getDoubleValueAggi("A00601") + getDoubleValueAggi("A00701") + getDoubleValueAggi("A00801") + 
						getDoubleValueAggi("A00901")) / 312 + getDoubleValueAggi("A01001") + (getDoubleValueAggi("A01302") + getDoubleValueAggi("A01402") + 
								getDoubleValueAggi("A01502") + getDoubleValueAggi("A01602") + getDoubleValueAggi("A01702")) / 100 + getDoubleValueAggi("A01801");
				break;
			case 3:
				 ret = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") + getDoubleValueAggi("A00301") + getDoubleValueAggi("A00401")) / 312 + 
						getDoubleValueAggi("A00501") + (getDoubleValueAggi("A00802") + getDoubleValueAggi("A00902") + getDoubleValueAggi("A01002") + 
								getDoubleValueAggi("A01102") + getDoubleValueAggi("A01202")) / 100 + getDoubleValueAggi("A01301");
				
				break;
			case 4:
				 ret = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201") + getDoubleValueAggi("A00301")) / 312 + 
						getDoubleValueAggi("A00401") + (getDoubleValueAggi("A00802") + getDoubleValueAggi("A00902") + getDoubleValueAggi("A01002") + 
								getDoubleValueAggi("A01102") + getDoubleValueAggi("A01202")) / 100 + getDoubleValueAggi("A01301");
				break;
			case 6:
				 ret = (getDoubleValueAggi("A00101") + getDoubleValueAggi("A00201")) / 312 + 
						getDoubleValueAggi("A00301") + (getDoubleValueAggi("A00702") + getDoubleValueAggi("A00802") + getDoubleValueAggi("A00902") + 
								getDoubleValueAggi("A01002") + getDoubleValueAggi("A01102")) / 100 + getDoubleValueAggi("A01201");
				break;
			}			
		}
		else
			return 0;
			
		return max(ret, 1);
	}	

	/**
	 * The _740 helpers add a leading or trailing 1 and have no max call, while most _750760
	 * counterparts omit the 1 and pass the sum through max with 1. Here A00101 and A00201 are
	 * divided by 312 and A00301, A00601 and A00801 added whole; e.g. 312, 0, 1, 0, 1 give 1 + 1 +
	 * 1 + 0 + 1 = 4.
	 */
	protected double getNumAdd740_12() throws Exception {
		return 1 + (getDoubleValue("A00101") + getDoubleValue("A00201")) / 312 +
				getDoubleValue("A00301") + getDoubleValue("A00601") + 
				getDoubleValue("A00801"); 
	}

	/**
	 * Four fields over 312 plus A00501, A00701, A00901 and 1; e.g. A00101 = 624 and all others 0
	 * give 2 + 1 = 3.
	 */
	protected double getNumAdd740_13() throws Exception {
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
		getDoubleValue("A00401")) / 312 + getDoubleValue("A00501") + getDoubleValue("A00701") +
		getDoubleValue("A00901") + 1; 
	}
	
	/**
	 * Weighted form of getNumAdd740_13: the whole-count fields and the 1 are multiplied by
	 * fattore, the 312 share is not. E.g. a share of 0.5, A00501 = 1, other counts 0 and fattore
	 * 0.5 give 0.5 + 2 × 0.5 = 1.5.
	 */
	protected double getNumAdd740_13_Pond(double fattore) throws Exception {
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
		getDoubleValue("A00401")) / 312 + (getDoubleValue("A00501") + getDoubleValue("A00701") +
		getDoubleValue("A00901") + 1) * fattore; 
	}
	
	/**
	 * fgQ06 equal to 1 selects the plain count formula; any other value replaces the whole-count
	 * fields and the 1 with the capped product of D03401 and D03501. E.g. A00101 = 312, D03401 =
	 * 20, D03501 = 45 give 1 + 0.5 × 1 = 1.5.
	 */
	protected double getNumAdd740_13_SG56U(int fgQ06) throws Exception {
		if (fgQ06 == 1 )			
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
		getDoubleValue("A00401") + getDoubleValue("A00701") + getDoubleValue("A00901") + 1;			        
		else 
			{ double ret = min(40, getDoubleValue("D03401"))/(40) * (min(45, getDoubleValue("D03501"))/45);
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
			(ret) ;
			}
	}
	
	/**
	 * Same structure as getNumAdd740_13_SG56U with D09201 and D09301 as the product's fields.
	 */
	protected double getNumAdd740_13_SG74U(int fgQ06) throws Exception {
		if (fgQ06 == 1 )			
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
		getDoubleValue("A00401") + getDoubleValue("A00701") + getDoubleValue("A00901") + 1;			        
		else 
			{ double ret = min(40, getDoubleValue("D09201"))/(40) * (min(45, getDoubleValue("D09301"))/45);
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
			(ret) ;
			}
	}	

	/**
	 * When calcolo.getValoriCampiSenzaAggi() is non-null, the fields are parsed from that map's
	 * String values instead of read through getDoubleValue; each listed key must map to a numeric
	 * string, since new Double throws on null or bad text. Otherwise the formula equals
	 * getNumAdd740_13.
	 */
	protected double getNumAdd740_13SM13U() throws Exception {
		if (calcolo.getValoriCampiSenzaAggi() != null) {
			return (new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00101")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00201")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00301")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00401"))) / 312 +
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00501")) + 
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00701")) +
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00901")) + 1; 		
		} else
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
		getDoubleValue("A00401")) / 312 + getDoubleValue("A00501") + getDoubleValue("A00701") +
		getDoubleValue("A00901") + 1; 
	}
	
	/**
	 * Five fields over 312 plus A00601, A00901, A01101 and 1.
	 */
	protected double getNumAdd740_15() throws Exception {
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401") + getDoubleValue("A00501")) / 312 + getDoubleValue("A00601") +
				getDoubleValue("A00901") + getDoubleValue("A01101") + 1;				
	}
	
	/**
	 * fgQ06 = 1 gives six fields over 312 plus A00701, A01001, A01201 and 1; any other value
	 * replaces the whole-count part with the capped product of D09501 and D09601.
	 */
	protected double getNumAdd740_16_SG53U(int fgQ06) throws Exception {
		if (fgQ06 == 1 )
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + 
					getDoubleValue("A00701") + getDoubleValue("A01001") + 
					getDoubleValue("A01201") + 1;
		else {
			double ret = min(40, getDoubleValue("D09501")) / (40) * 
			(min(45, getDoubleValue("D09601"))/45);
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + (ret);
		}
	}
	
	/**
	 * Same as getNumAdd740_16_SG53U with D05201 and D05301 in the product.
	 */
	protected double getNumAdd740_16_SG87U(int fgQ06) throws Exception {
		if (fgQ06 == 1 )
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + 
					getDoubleValue("A00701") + getDoubleValue("A01001") + 
					getDoubleValue("A01201") + 1;
		else {
			double ret = min(40, getDoubleValue("D05201")) / (40) * 
			(min(45, getDoubleValue("D05301"))/45);
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + (ret);
		}
	}	
	
	/**
	 * Eight fields over 312 plus A00901, A01101, A01301 and 1.
	 */
	protected double getNumAdd740_17() throws Exception {
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") +
				getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 + getDoubleValue("A00901") +
				getDoubleValue("A01101") + getDoubleValue("A01301") + 1;				
	}

	/**
	 * Same shape as the _16 study variants, with D06601 and D06701 in the product.
	 */
	protected double getNumAdd740_17_SG41U(int fgQ06) throws Exception {
		if (fgQ06 == 1 )
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + 
					getDoubleValue("A00701") + getDoubleValue("A01001") + 
					getDoubleValue("A01201") + 1;
		else {
			double ret = min(40, getDoubleValue("D06601")) / (40) * 
			(min(45, getDoubleValue("D06701"))/45);
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + (ret);
		}
	}	

	/**
	 * Nine fields over 312 plus A01001, A01201, A01401 and 1.
	 */
	protected double getNumAdd740_18() throws Exception {
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") +
				getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")) / 312 + 
				getDoubleValue("A01001") + getDoubleValue("A01201") + getDoubleValue("A01401") + 1;				
	}
	
	
	/**
	 * Uses getCollFam_Sg61, A00701 less X00501, in place of a raw count field.
	 */
	protected double getNumAdd740_SG61() throws Exception {
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401")) / 312 + getDoubleValue("A00501") + 
				getCollFam_Sg61() + getDoubleValue("A00901") + 1;				
	}
	
	/**
	 * Adds getCollFam_Sg68u, which is 0 unless A01101 is positive, and applies the leading 1 last.
	 */
	protected double getNumAdd740_SG68U() throws Exception {
		double ret = 0;
			ret += (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				 getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + 
					getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 + getDoubleValue("A00901") +
					getDoubleValue("A01301") + getCollFam_Sg68u();
		return 1+ ret;				
	}
	
	/**
	 * fgQ06 = 1 passes the plain count through max with 1; any other value returns three fields
	 * over 312 plus fX × fY with no max call, so the result can be below 1. E.g. all A fields 0,
	 * D04601 = 40 and D04701 = 22.5 give 1 × 0.5 = 0.5.
	 */
	protected double getNumAdd740_SG73B(int fgQ06) throws Exception {
		double ret = 0;
		if(fgQ06==1)
			return max((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 + 
				getDoubleValue("A00401") + getDoubleValue("A00701") + getDoubleValue("A00901") + 1, 1);
		else {
			double fX = 0;
			double fY = 0;
			ret = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312;
			fX = min(40, getDoubleValue("D04601")) / (40);
			fY = min(45, getDoubleValue("D04701")) / (45);
			ret += (fX * fY);
			return ret;
		}
	}	
	
	/**
	 * Same eight-field share as getNumAdd740_17 but adds A01201 and A01401 instead of A01101 and
	 * A01301.
	 */
	protected double getNumAdd740_SG82_18() throws Exception {
		return 1 + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") +
				getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 + getDoubleValue("A00901") +
						getDoubleValue("A01201") + getDoubleValue("A01401");
	}
	
	/**
	 * Capped product of D04701 and D04801 plus eight fields over 312, with no leading 1 and no max
	 * call.
	 */
	protected double getNumAdd740_SG82U() throws Exception {		
		double t = (1 * (min(40, getDoubleValue("D04701")) / 40) * 
				(min(45, getDoubleValue("D04801")) / 45)) +
				(getDoubleValue("A00101") + getDoubleValue
						("A00201") + getDoubleValue("A00301") + 
						getDoubleValue("A00401") + getDoubleValue
						("A00501") + getDoubleValue("A00601") + 
						getDoubleValue("A00701") + getDoubleValue
						("A00801")) / 312;
		return t;
	}

	/**
	 * Takes the product from fattoreCorrettivoProf740, which branches on the static study code,
	 * e.g. reading OreSett and OreSett1 when that code is SG91U.
	 */
	protected double getNumAdd740_SG91U() throws Exception {		
		double t = 1 * fattoreCorrettivoProf740() +
				(getDoubleValue("A00101") + getDoubleValue
						("A00201") + getDoubleValue("A00301") + 
						getDoubleValue("A00401") +
						getDoubleValue("A00601") + getDoubleValue
						("A00501")) / 312;
		return t;
	}
	
	/**
	 * Capped product of D04901 and D05001 plus five fields over 312.
	 */
	protected double getNumAdd740_SG93U() throws Exception {		
		double t = (1 * (min(40, getDoubleValue("D04901")) / 40) * 
				(min(45, getDoubleValue("D05001")) / 45))
				+ (getDoubleValue("A00101") + getDoubleValue
						("A00201") + getDoubleValue("A00301") + 
						getDoubleValue("A00401") + getDoubleValue
						("A00501")) / 312;
		return t;
	}	
	
	/**
	 * The SK23U to SK26U helpers share this shape: a capped D-field product plus (A00101 +
	 * A00201)/312; e.g. D06101 = 40, D06201 = 45 and A00101 = 156 give 1 + 0.5 = 1.5.
	 */
	protected double getNumAdd740_SK23U() throws Exception {		
		double t = (1 * (min(40, getDoubleValue("D06101")) / 40) * 
				(min(45, getDoubleValue("D06201")) / 45))
				 + (getDoubleValue("A00101") + 
						getDoubleValue("A00201")) / 312;
		return t;
	}
	
	protected double getNumAdd740_SK24U() throws Exception {		
		double t = (1 * (min(40, getDoubleValue("D07001")) / 40) * 
				(min(45, getDoubleValue("D07101")) / 45))
				+ (getDoubleValue("A00101") + 
						getDoubleValue("A00201")) / 312;
		return t;
	}	
	
	/**
	 * SK25U reads D07101 and D07201 here, one row later than the SK24U helper.
	 */
	protected double getNumAdd740_SK25U() throws Exception {		
		double t = (1 * (min(40, getDoubleValue("D07101")) / 40) * 
				(min(45, getDoubleValue("D07201")) / 45))
				 + (getDoubleValue("A00101") + 
						getDoubleValue("A00201")) / 312;
		return t;
	}	
	
	protected double getNumAdd740_SK26U() throws Exception {		
		double t = (1 * (min(40, getDoubleValue("D05101")) / 40) * 
				(min(45, getDoubleValue("D05201")) / 45))
				+ (getDoubleValue("A00101") + 
						getDoubleValue("A00201")) / 312;
		return t;
	}
	
	/**
	 * Like getNumAdd740_13SM13U without A00501: parsed from the getValoriCampiSenzaAggi map when
	 * present, otherwise read through getDoubleValue.
	 */
	protected double getNumAdd740_SM80U() throws Exception {
		if (calcolo.getValoriCampiSenzaAggi() != null) {
			return (new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00101")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00201")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00301")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00401"))) / 312 +
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00701")) +
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00901")) + 1;				
		} else
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401")) / 312 + getDoubleValue("A00701") +
				getDoubleValue("A00901") + 1;				
	}	
	
	/**
	 * Scales the whole counts by gg, the largest value at index 14 of row 0 over all multiple
	 * quadri divided by 365 and capped at 1, then raises the result to at least gg. E.g. a largest
	 * value of 182.5 gives gg = 0.5; with only A00501 = 1 the result is 0 + (1 + 1) × 0.5 = 1.
	 * Without multiple quadri gg stays 0, the counts vanish and only the 312 share remains.
	 */
	protected double getNumAdd740_tg44u() throws Exception {
		double r = 0;
		double gg = 0;
		double mese = 0;
		for (int i = 0; i < calcolo.posizione.getNumeroQuadriMultipli(); i++) {
			mese = Double.valueOf((String)calcolo.posizione.getQuadroMultiplo(i, 0).
					elementAt(14)).doubleValue();
			// gg starts at 0, so zero or negative cells never raise it.
			if (mese > gg)
				gg = mese;			
		}
		gg = min(1, gg / 365); // periodo di imposta in anni

		r = (getDoubleValue("A00101") + getDoubleValue("A00201") + 
			getDoubleValue("A00301") + getDoubleValue("A00401")) / 312;		
		r += ((getDoubleValue("A00501") + getDoubleValue("A00701") +
				getDoubleValue("A00901") + 1) * gg);
		if (r < gg)
			r = gg;
		return r;
	}
	
	/**
	 * The _750760 helpers drop the leading 1 and pass the sum through max with 1, reading counts
	 * from different rows: here A00301, A00801, A01001 and A01201.
	 */
	protected double getNumAdd750760_12() throws Exception {
		return max(1, 
				(getDoubleValue("A00101") + getDoubleValue("A00201")) / 312 +
				getDoubleValue("A00301") + getDoubleValue("A00801") + 
				getDoubleValue("A01001") + getDoubleValue("A01201")); 
	}

	/**
	 * Four fields over 312 plus A00501, A00901, A01101 and A01301, passed through max with 1.
	 */
	protected double getNumAdd750760_13() throws Exception {
		return max(1, 
			(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
		getDoubleValue("A00401")) / 312 + getDoubleValue("A00501") + getDoubleValue("A00901") +
		getDoubleValue("A01101") + getDoubleValue("A01301")); 
	}

	/**
	 * Unlike getNumAdd750760_13 there is no max call; the four count fields are multiplied by
	 * fattore.
	 */
	protected double getNumAdd750760_13_Pond(double fattore) throws Exception {
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
		getDoubleValue("A00401")) / 312 + (getDoubleValue("A00501") + getDoubleValue("A00901") +
		getDoubleValue("A01101") + getDoubleValue("A01301")) * fattore; 
	}
	
	/**
	 * With fgQ06 = 1 the count formula goes through max with 1. Otherwise per-unit values
	 * D03401/A00601 and D03501/A00601 are capped, multiplied and scaled back by A00601; A00601 = 0
	 * sets both factors to 0 so no division happens. E.g. A00601 = 2, D03401 = 60, D03501 = 90
	 * give 0.75 × 1 × 2 = 1.5, plus the three-field share over 312.
	 */
	protected double getNumAdd750760_13_SG56U(int fgQ06) throws Exception {
		if (fgQ06 == 1 )			
		return max(1, (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
		getDoubleValue("A00401") + getDoubleValue("A00901") + 
				getDoubleValue("A01101") +
					getDoubleValue("A01301"));			        
		else {
			double fX = 0;
			double fY = 0;

			if ( getDoubleValue("A00601")==0){
				fY = 0;
				fX = 0;
			}		
			else {
				fX =min(40, getDoubleValue("D03401")/getDoubleValue("A00601"))/ 40;
				fY =min(45, getDoubleValue("D03501")/getDoubleValue("A00601"))/ 45;
			}	
			
			double ret  = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
					getDoubleValue("A00601") * (fX * fY);
			
			return ret;
			}
	}
	
	/**
	 * Same per-unit scheme as getNumAdd750760_13_SG56U, with D09201 and D09301 divided by A00601
	 * and the product scaled by A00601.
	 */
	protected double getNumAdd750760_13_SG74U(int fgQ06) throws Exception {
		if (fgQ06 == 1 )			
		return max(1, (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
		getDoubleValue("A00401") + getDoubleValue("A00901") + 
				getDoubleValue("A01101") +
					getDoubleValue("A01301"));			        
		else {
			double ret  = min(40, getDoubleValue("D09201")/getDoubleValue("A00601")) / 40 * 
					(min(45, getDoubleValue("D09301")/getDoubleValue("A00601"))/45);
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301"))/312 +
			( getDoubleValue("A00601") * ret);
			}
	}	
	
	/**
	 * Map-or-delegate choice as in getNumAdd740_13SM13U, with the _750760 count fields and the max
	 * call with 1.
	 */
	protected double getNumAdd750760_13SM13U() throws Exception {
		if (calcolo.getValoriCampiSenzaAggi() != null) {
			return max(1, 
				(new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00101")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00201")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00301")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00401"))) / 312 +
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00501")) + 
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00901")) +
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A01101")) + 
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A01301"))); 		
		} else
		return max(1, 
				(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
		getDoubleValue("A00401")) / 312 + getDoubleValue("A00501") + getDoubleValue("A00901") +
		getDoubleValue("A01101") + getDoubleValue("A01301")); 
	}
	
	/**
	 * Five fields over 312 plus A00601, A01101, A01301 and A01501, passed through max with 1.
	 */
	protected double getNumAdd750760_15() throws Exception {
		return max(1, 
				(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401") + getDoubleValue("A00501")) / 312 + getDoubleValue("A00601") +
				getDoubleValue("A01101") + getDoubleValue("A01301") + getDoubleValue("A01501"));				
	}

	/**
	 * When fgQ06 is not 1, the capped per-unit product of D09501 and D09601 over A00901 is scaled
	 * back by A00901, with no max call; e.g. A00901 = 3, D09501 = 60, D09601 = 135 give min(40,
	 * 20)/40 × min(45, 45)/45 × 3 = 1.5.
	 */
	protected double getNumAdd750760_16_SG53U(int fgQ06) throws Exception {
		if (fgQ06 == 1 )
			return max(1, 
				(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + 
					getDoubleValue("A00701") + getDoubleValue("A01201") + 
					getDoubleValue("A01401") + getDoubleValue("A01601"));
		else {
			double ret = min(40, getDoubleValue("D09501") / 
					getDoubleValue("A00901")) / 
					(40) * (min(45, getDoubleValue("D09601")/
					getDoubleValue("A00901"))/45);			
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + 
					getDoubleValue("A00901") * (ret);
		}
	}

	/**
	 * Same as getNumAdd750760_16_SG53U with D05201 and D05301.
	 */
	protected double getNumAdd750760_16_SG87U(int fgQ06) throws Exception {
		if (fgQ06 == 1 )
			return max(1, 
				(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + 
					getDoubleValue("A00701") + getDoubleValue("A01201") + 
					getDoubleValue("A01401") + getDoubleValue("A01601"));
		else {
			double ret = min(40, getDoubleValue("D05201") / 
					getDoubleValue("A00901")) / 
					(40) * (min(45, getDoubleValue("D05301")/
					getDoubleValue("A00901"))/45);			
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + 
					getDoubleValue("A00901") * (ret);
		}
	}
	
	/**
	 * Eight fields over 312 plus A00901, A01301, A01501 and A01701, passed through max with 1.
	 */
	protected double getNumAdd750760_17() throws Exception {
		return max(1,
				(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") +
				getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 + getDoubleValue("A00901") +
						getDoubleValue("A01301") + getDoubleValue("A01501") + 
						getDoubleValue("A01701"));
	}
	
	
	/**
	 * When fgQ06 is not 1, the per-unit scheme over A00901 applies to D06601 and D06701.
	 */
	protected double getNumAdd750760_17_SG41U(int fgQ06) throws Exception {
		if (fgQ06 == 1 )
			return max(1,
				(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401") + getDoubleValue("A00501") + 
				getDoubleValue("A00601")) / 312 + getDoubleValue("A00701") + getDoubleValue("A01201") + 
				getDoubleValue("A01401") + getDoubleValue("A01601"));
		else {
			double ret = min(40, getDoubleValue("D06601") / getDoubleValue("A00901")) / 40 * 
				(min(45, getDoubleValue("D06701")/getDoubleValue("A00901"))/45);
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401") + getDoubleValue("A00501") + 
					getDoubleValue("A00601")) / 312 + 
					getDoubleValue("A00901") * (ret);
		}
	}

	/**
	 * Nine fields over 312 plus A01001, A01401, A01601 and A01801, passed through max with 1.
	 */
	protected double getNumAdd750760_18() throws Exception {
		return max(1,
				(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") +
				getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")) / 312 + 
				getDoubleValue("A01001") + getDoubleValue("A01401") + getDoubleValue("A01601") + 
				getDoubleValue("A01801"));				
	}	

	/**
	 * Same fields as getNumAdd750760_17, with the max call applied to the accumulated ret.
	 */
	protected double getNumAdd750760_SG68U() throws Exception {
		double ret = 0;
			ret += (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				 getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + 
					getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 + getDoubleValue("A00901") +
					getDoubleValue("A01301") + getDoubleValue("A01501") + getDoubleValue("A01701");
		return max(1, ret);				
	}
	
	/**
	 * fgQ06 = 1 passes the count formula through max with 1; otherwise the capped product of
	 * D04601 and D04701 per A00601 is scaled by A00601 with no max call. The variable fY holds
	 * both factors, not one.
	 */
	protected double getNumAdd750760_SG73B(int fgQ06) throws Exception {
		double ret = 0;
		if(fgQ06==1)
			return max((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 + 
				getDoubleValue("A00401") + getDoubleValue("A00901") + getDoubleValue("A01101") + getDoubleValue("A01301"), 1);
		else {
			double fY = min(40, getDoubleValue("D04601") / 
					getDoubleValue("A00601")) / 
					(40) * (min(45, getDoubleValue("D04701")/getDoubleValue("A00601"))/45);		
			return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
			(getDoubleValue("A00601") * fY);
		}
	}		
	
	/**
	 * Eight fields over 312 plus A00901, A01401, A01601 and A01801, passed through max with 1.
	 */
	protected double getNumAdd750760_SG82_18() throws Exception {
		return max(1,
				(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") +
				getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 + getDoubleValue("A00901") +
						getDoubleValue("A01401") + getDoubleValue("A01601") + 
						getDoubleValue("A01801"));
	}	
	/**
	 * Per-unit product of D04701 and D04801 over A01101, scaled back by A01101, plus eight fields
	 * over 312, with no max call.
	 */
	protected double getNumAdd750760_SG82U() throws Exception {
		double ret = min(40, getDoubleValue("D04701") / 
							getDoubleValue("A01101")) / (40) * 
							(min(45, getDoubleValue("D04801") / 
									getDoubleValue("A01101")) / 45);
		double t = ((getDoubleValue("A00101") + getDoubleValue
						("A00201") + getDoubleValue("A00301") + 
						getDoubleValue("A00401") + getDoubleValue
						("A00501") + getDoubleValue("A00601") + 
						getDoubleValue("A00701") + getDoubleValue
						("A00801")) / 312) + (getDoubleValue("A01101") * ret);
		return t;
	}

	/**
	 * A00901 scales fattoreCorrettivoProf750760, whose SG91U branch caps OreSett and OreSett1 per
	 * unit of A00901 when the static study code is SG91U.
	 */
	protected double getNumAdd750760_SG91U() throws Exception {		
		double t = (getDoubleValue("A00101") + getDoubleValue
				("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401") +
				getDoubleValue("A00601") + getDoubleValue
				("A00501")) / 312 + 
				(getDoubleValue("A00901") * fattoreCorrettivoProf750760());
		return t;
	}
	
	/**
	 * Per-unit product of D04901 and D05001 over A00801, scaled by A00801, plus five fields over
	 * 312.
	 */
	protected double getNumAdd750760_SG93U() throws Exception {
		double ret = min(40, getDoubleValue("D04901") / 
							getDoubleValue("A00801")) / (40) * 
							(min(45, getDoubleValue("D05001") / 
									getDoubleValue("A00801")) / 45);
		double t = ((getDoubleValue("A00101") + getDoubleValue
						("A00201") + getDoubleValue("A00301") + 
						getDoubleValue("A00401") + getDoubleValue
						("A00501")) / 312) + (getDoubleValue("A00801") * ret);
		return t;
	}		
	
	/**
	 * SK23U to SK26U share this per-unit scheme over A00501; e.g. A00501 = 2, D06101 = 80 and
	 * D06201 = 90 give 1 × 1 × 2 = 2, plus (A00101 + A00201)/312.
	 */
	protected double getNumAdd750760_SK23U() throws Exception {
		double ret = min(40, getDoubleValue("D06101") / 
							getDoubleValue("A00501")) / (40) * 
							(min(45, getDoubleValue("D06201") / 
									getDoubleValue("A00501")) / 45);
		double t = ((getDoubleValue("A00101") + 
						getDoubleValue("A00201")) / 312) + (getDoubleValue("A00501") * ret);
		return t;
	}	
	protected double getNumAdd750760_SK24U() throws Exception {
		double ret = min(40, getDoubleValue("D07001") / 
							getDoubleValue("A00501")) / (40) * 
							(min(45, getDoubleValue("D07101") / 
									getDoubleValue("A00501")) / 45);
		double t = ((getDoubleValue("A00101") + 
						getDoubleValue("A00201")) / 312) + (getDoubleValue("A00501") * ret);
		return t;
	}	
	protected double getNumAdd750760_SK25U() throws Exception {
		double ret = min(40, getDoubleValue("D07101") / 
							getDoubleValue("A00501")) / (40) * 
							(min(45, getDoubleValue("D07201") / 
									getDoubleValue("A00501")) / 45);
		double t = ((getDoubleValue("A00101") + 
						getDoubleValue("A00201")) / 312) + (getDoubleValue("A00501") * ret);
		return t;
	}	
	protected double getNumAdd750760_SK26U() throws Exception {
		double ret = min(40, getDoubleValue("D05101") / 
							getDoubleValue("A00501")) / (40) * 
							(min(45, getDoubleValue("D05201") / 
									getDoubleValue("A00501")) / 45);
		double t = ((getDoubleValue("A00101") + 
						getDoubleValue("A00201")) / 312) + (getDoubleValue("A00501") * ret);
		return t;
	}	
	
	
	/**
	 * Map-or-delegate choice as in getNumAdd740_SM80U, passed through max with 1, with A00901,
	 * A01101 and A01301 as counts.
	 */
	protected double getNumAdd750760_SM80U() throws Exception {
		if (calcolo.getValoriCampiSenzaAggi() != null) {
			return max(1, 
					(new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00101")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00201")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00301")) + 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00401"))) / 312 +
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A00901")) + 
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A01101")) +
				new Double((String)calcolo.getValoriCampiSenzaAggi().get("A01301")));				
		} else
		return max(1,
				(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401")) / 312 + getDoubleValue("A00901") + getDoubleValue("A01101") +
				getDoubleValue("A01301"));				
	}

	/**
	 * Same gg scaling and lower bound as getNumAdd740_tg44u, applied to A00501, A00901, A01101 and
	 * A01301 with no added 1.
	 */
	protected double getNumAdd750760_tg44u() throws Exception {
		double r = 0;
		double gg = 0;
		double mese = 0;
		for (int i = 0; i < calcolo.posizione.getNumeroQuadriMultipli(); i++) {
			mese = Double.valueOf((String)calcolo.posizione.getQuadroMultiplo(i, 0).
					elementAt(14)).doubleValue();
			if (mese > gg)
				gg = mese;			
		}
		gg = min(1, gg / 365); // periodo di imposta in anni
		r = (getDoubleValue("A00101") + getDoubleValue("A00201") + 
						getDoubleValue("A00301") + getDoubleValue("A00401")) / 312;		
		r += ((getDoubleValue("A00501") + getDoubleValue("A00901") +
				getDoubleValue("A01101") + getDoubleValue("A01301")) * gg);
		if (r < gg)
			r = gg;
		return r;
	}
	
	/**
	 * Each count and a final 1 are weighted by fattore, giving the same value as
	 * getNumAdd740_13_Pond, with no max call.
	 */
	protected double getNumAddPond740(double fattore) throws Exception {
		double doubleValue = 0;
		return (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
				getDoubleValue("A00401")) / 312 + getDoubleValue("A00501") * fattore +
				getDoubleValue("A00901") * fattore +
				getDoubleValue("A00701") * fattore +
				fattore;
			
	}
	
	 /**
	  * Weighted counts A00501, A00901, A01301 and A01101; the sum is passed through max with
	  * fattore where other _750760 helpers use 1.
	  */
	 protected double getNumAddPond750760(double fattore) throws Exception {
			double doubleValue = 0;

			return max (fattore,
					(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + 
					getDoubleValue("A00401")) / 312 + getDoubleValue("A00501") * fattore +
					getDoubleValue("A00901") * fattore +
					getDoubleValue("A01301") * fattore +
					getDoubleValue("A01101") * fattore);
		}	
 
	/**
	 * Computes the same sum as getNumAdd740_12.
	 */
	protected double getNumAddProf740() throws Exception {
		return (getDoubleValue("A00101") + getDoubleValue("A00201")) / 312 +
				getDoubleValue("A00301") + getDoubleValue("A00601") + 
				getDoubleValue("A00801") + 1;

	}		
	
	/**
	 * Same fields as getNumAdd750760_12, with max's two arguments in the opposite order.
	 */
	protected double getNumAddProf750760() throws Exception {
		return max((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312 +
				getDoubleValue("A00301") + getDoubleValue("A00801") + 
				getDoubleValue("A01001") + getDoubleValue("A01201"), 1);

	}

	/**
	 * fgQ06 = 1 counts A00401, A00701, A00901 and 1; otherwise fattoreCorrettivoProf740 replaces
	 * them, chosen by the static study code, e.g. D02301 and D02401 when that code is SK08U.
	 */
	protected double getNumAddProf740_SK08U(int fgQ06) throws Exception {
		if (fgQ06 == 1) 
			return (getDoubleValue("A00101") + 
				getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
				getDoubleValue("A00401") + getDoubleValue("A00701") + 
				getDoubleValue("A00901") + 1;
		else
			return (getDoubleValue("A00101") + 
					getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
					(1 * fattoreCorrettivoProf740());
	}	
	
	/**
	 * Compared with getNumAddProf740, A00301 moves into the 312 share and A00401 is counted whole
	 * in its place, alongside A00601, A00801 and 1.
	 */
	protected double getNumAddProf740Sg73a() throws Exception {
		return (getDoubleValue("A00101") + 
				getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
				getDoubleValue("A00401") + getDoubleValue("A00601") + 
				getDoubleValue("A00801") + 1;
	}	
	
	protected double getNumAddProf750760Sg73a() throws Exception {
		return max((getDoubleValue("A00101") + 
				getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
				getDoubleValue("A00401") + getDoubleValue("A00801") + 
				getDoubleValue("A01001") + getDoubleValue("A01201"), 1);
	}		

	/**
	 * When fgQ06 is not 1, fattoreCorrettivoProf750760 is scaled by A00601, the same field that
	 * function's SK08U branch divides by.
	 */
	protected double getNumAddProf750760_SK08U(int fgQ06) throws Exception {
		if (fgQ06 == 1) 
		return max((getDoubleValue("A00101") + 
				getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
				getDoubleValue("A00401") + getDoubleValue("A00901") + 
				getDoubleValue("A01101") + getDoubleValue("A01301"), 1);
		else
			return (getDoubleValue("A00101") + 
					getDoubleValue("A00201") + getDoubleValue("A00301")) / 312 +
					(getDoubleValue("A00601") * fattoreCorrettivoProf750760());
				
	}		
	
	/**
	 * Sum of E00501, E00502 and E00503.
	 */
	protected double getNumRiuniti() throws Exception {
		return getDoubleValue("E00501") + getDoubleValue("E00502") + 
				getDoubleValue("E00503");
	}
	
	/**
	 * Sums the value at index 5 of row 0 in each multiple quadro; 0 when there are none, and a
	 * non-numeric cell throws NumberFormatException.
	 */
	protected double getPresenze_tg44u() throws Exception {
		double r = 0;
		for (int i = 0; i < calcolo.posizione.getNumeroQuadriMultipli(); i++) {
			r += Double.valueOf((String)calcolo.posizione.getQuadroMultiplo(i, 0).
					elementAt(5)).doubleValue();
		}
		return r;
	}	
	
	/**
	 * Passes getRicaviEdilizia through max with 0, which delegates to Calcolo; the
	 * getValoreAggiunto* methods except SM81U start from this.
	 */
	protected double getRicavi() throws Exception {
		return max(0, getRicaviEdilizia());		
	}
	
	/**
	 * tipoReddito 2 reads G00701 alone; any other value builds it from F01401 + F01601 − F01602
	 * plus the same two differences as getArt60Commi14. E.g. 1000 + 50 − 10 + (200 − 100) − (80 −
	 * 30) = 1090.
	 */
	protected double getRicaviEdilizia() throws Exception {
		double ret = 0;
		if (calcolo.tipoReddito == 2) {
			ret = getDoubleValue("G00701");
		} else {
			ret = getDoubleValue("F01401") + getDoubleValue("F01601") - getDoubleValue("F01602") +
			(getDoubleValue("F00701") - getDoubleValue("F00801")) -
			(getDoubleValue("F00301") - getDoubleValue("F00401"));			
		}
		return ret;
	}

	/**
	 * F01201 less X00101 plus X00201; every getCostiAnnui variant adds it in.
	 */
	public double getSpeseLavDip()throws Exception {
		return getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
	}
	
	protected double getStock() throws Exception {		
		return getDoubleValue("F01101");
		
	}
	
	/**
	 * F01101 less X00301 plus X00401.
	 */
	protected double getStock_Sconti() throws Exception {
		return getDoubleValue("F01101") - getDoubleValue("X00301") + getDoubleValue("X00401");
	}
	
	/**
	 * getRicavi less F00101 + F00901 + F01001 − F00501, less F01301; e.g. 1000 − (300 + 100 + 50 −
	 * 20) − 80 = 490.
	 */
	protected double getValoreAggiunto() throws Exception {		
			return getRicavi() - (getDoubleValue("F00101") + getDoubleValue("F00901") + 
					getDoubleValue("F01001") - getDoubleValue("F00501")) - 
					getDoubleValue("F01301") ;
	}

	/**
	 * Subtracts getCvProd2005 instead of the inline cost sum used by getValoreAggiunto.
	 */
	protected double getValoreAggiunto2005() throws Exception {				
		return getRicavi() - getCvProd2005() - getDoubleValue("F01301");
	}	
	
	/**
	 * Only F01301 is read through getDoubleValueAggi; the ricavi and cost terms still come from
	 * getDoubleValue.
	 */
	protected double getValoreAggiunto2005Aggi() throws Exception {				
		return getRicavi() - getCvProd2005() - getDoubleValueAggi("F01301");
	}		

	/**
	 * F01301 is parsed from the getValoriCampiSenzaAggi map when that map exists; every other term
	 * is read through getDoubleValue in both branches.
	 */
	protected double getValoreAggiuntoSM13U() throws Exception {
		if (calcolo.getValoriCampiSenzaAggi() != null) {
			return getRicavi() - (getDoubleValue("F00101") + 
					getDoubleValue("F00901") + 
					getDoubleValue("F01001") - getDoubleValue("F00501")
					) - 
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("F01301"));
		} else
			return getRicavi() - (getDoubleValue("F00101") + 
				getDoubleValue("F00901") + 
				getDoubleValue("F01001") - getDoubleValue("F00501")) - 
					getDoubleValue("F01301") ;
	}
	
	/**
	 * Adds F01501 and subtracts D02001; F01001 and F01301 come from the getValoriCampiSenzaAggi
	 * map when present, the rest through getDoubleValue.
	 */
	protected double getValoreAggiuntoSM80U() throws Exception {
		if (calcolo.getValoriCampiSenzaAggi() != null) {
			return getRicavi() + getDoubleValue("F01501") - 
				(getDoubleValue("F00101") + 
					getDoubleValue("F00901") - getDoubleValue("F00501")) -
			new Double((String)calcolo.getValoriCampiSenzaAggi().get("F01001")) -
			new Double((String)calcolo.getValoriCampiSenzaAggi().get("F01301")) - getDoubleValue("D02001");
		} else
			return getRicavi()+ getDoubleValue("F01501") - (getDoubleValue("F00101") + 
				getDoubleValue("F00901") - getDoubleValue("F00501")) - 
				getDoubleValue("F01001") -
				getDoubleValue("F01301") - getDoubleValue("D02001");
	}
	
	/**
	 * Starts from F01401 + D04301 rather than getRicavi, so neither tipoReddito nor the max with 0
	 * affects it.
	 */
	protected double getValoreAggiuntoSM81U() throws Exception {
			return getDoubleValue("F01401") + getDoubleValue("D04301") -
			getDoubleValue("F01001") -
			getDoubleValue("F01301") -			
			(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501")) ;		
	}

	/**
	 * Same as getValoreAggiuntoSM80U without the D02001 term.
	 */
	protected double getValoreAggiuntoSM85U() throws Exception {
		if (calcolo.getValoriCampiSenzaAggi() != null) {
			return getRicavi() + getDoubleValue("F01501") - 
					(getDoubleValue("F00101") - getDoubleValue("F00501") + 
							getDoubleValue("F00901")) -
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("F01001")) -
					new Double((String)calcolo.getValoriCampiSenzaAggi().get("F01301"));			
		} else
			return getRicavi()  + getDoubleValue("F01501")-
				(getDoubleValue("F00101") - 
				getDoubleValue("F00501")+ 
				getDoubleValue("F00901")) -
				getDoubleValue("F01001") -
				getDoubleValue("F01301");
	}

	/**
	 * Formats valoreCalcolato with trasformaComeDaSpecifica, as the min and max getters below do
	 * for their bounds.
	 */
	public String getValoreCalcolato() {
		return trasformaComeDaSpecifica(valoreCalcolato);
	}

	public String getValoreMassimo() {
		return trasformaComeDaSpecifica(this.max);
	}

	public String getValoreMinimo() {
		return trasformaComeDaSpecifica(this.min);
	}
	

	// Range minimo/massimo come media dei ventili pesata sulle probabilita' dei cluster
	private void impostaRange(String ch) {
		// Both bounds restart from 0 because the loop below accumulates into them.
		min = 0;
		max = 0;

		// Key prefix is the text after the first dot in a string such as class calcolo.RotMag,
		// i.e. RotMag for a subclass in package calcolo.
		String currentTfacPkgCsu = getClass().toString();
		String currentCsu = currentTfacPkgCsu.substring(currentTfacPkgCsu.indexOf(".")+1);

		// One weighted term per cluster probability string; an empty array leaves both bounds at 0
		// before rounding.
		int numProfDistinti = calcolo.getValoriProbabilitaCluster().length;
		for (int i=0;i<numProfDistinti;i++){

			// Cluster indices in the key are 1-based. A missing key yields null and the index
			// below throws NullPointerException, which the calling impostaRange* catch logs,
			// leaving the bounds partly accumulated.
			double vettoreVentili[] = (double[]) distrVent.get(currentCsu + 
					TOKEN_FIELD_SEPARATOR + (i+1) + TOKEN_FIELD_SEPARATOR + ch);

			// The probability string is read as a decimal with the point after its first
			// character: 0345 becomes 0.345 and 1000 becomes 1.0. E.g. ventili {10, 20} with
			// weight 0.345 add 3.45 to min and 6.9 to max.
			String profiloCluster = calcolo.getValoriProbabilitaCluster()[i];
			min += vettoreVentili[0]* Double.parseDouble( profiloCluster.substring(0,1) + "." + 
					profiloCluster.substring(1));
			max += vettoreVentili[1]* Double.parseDouble(profiloCluster.substring(0,1) + "." + 
					profiloCluster.substring(1));
		}
		// Rounds to the Calcolo precision: with precision 100, 12.3456 × 100 = 1234.56 rounds to
		// 1235 and divides back to 12.35.
		min = (double) Math.round(min * calcolo.getPrecisione())/calcolo.getPrecisione();
		max = (double) Math.round(max * calcolo.getPrecisione())/calcolo.getPrecisione();	
	}

	/**
	 * Delegates to Calcolo.max, unlike min, which uses Math.min; every max call in this class goes
	 * through that method.
	 */
	protected double max(double x, double y) {
		return calcolo.max(x, y);
	}
	
	protected double min(double x, double y) {
		return Math.min(x, y);
	}
	
	public int segno() {
		return segno;
	}	

	/**
	 * Encodes a value as a zero-padded string of the digits of round(|valore| × precision), at
	 * least 8 characters plus extra width when precision/100 contains a zero; the sign is dropped,
	 * so −12.345 and 12.345 render alike.
	 */
	private String trasformaComeDaSpecifica(double valore) {
		
	    // Any value above 999999 becomes 99999999 before the precision is considered.
	    if (valore > 999999)
	       return new String("99999999");
	   
	    // Negatives become 99999999 only when |valore| × 100 rounds above 99999999, a test that
	    // uses 100 rather than the configured precision.
	    if (valore < 0)
	       if ( Math.round(Math.abs(valore) * 100) > 99999999 )
	          return new String("99999999");
	 
	    
	    int lunghezza = 8 ;
	    
	    // precision/100 is integer division: 100 gives 1 and width 8; 1000 gives 10, adding 2 − 1
	    // = 1 for width 9; 10 gives 0, also adding 1 for width 9.
	    String stringa = new String(Integer.toString(calcolo.getPrecisione()/100));
	    
	    if (stringa.indexOf("0") != -1)
	        lunghezza +=  stringa.length() - stringa.indexOf("0");
	                  
	    // E.g. valore 12.345 at precision 100: 1234.5 rounds to 1235 and pads to 00001235. Digit
	    // strings longer than the width are kept whole.
	    StringBuffer stringaA = new StringBuffer(String.valueOf(Math.round(Math.abs(valore) * calcolo.getPrecisione())));

	    while ( stringaA.length() < lunghezza ){
	    	stringaA.insert(0, '0');
	    }     
	    

		return new String(stringaA);
	}	
	
	 /**
	  * Scans distrVent keys in sorted order and returns the model letter for the first key
	  * containing the class name whose third token is a family's lowest range code; keys with
	  * other codes, e.g. RotMag*1*2, are passed over. 'Z' means no key matched.
	  */
	 private char discriminaVentili()
	 {     	
		 char modello = '0'; 
		 String modelloDichiarazione="";
		 String currentTfacPkgCsu = getClass().toString();
		 String currentCsu = currentTfacPkgCsu.substring(currentTfacPkgCsu.indexOf(".")+1);							
		 // Copying into a TreeMap sorts the keys as strings, so the result does not depend on
		 // Hashtable iteration order; e.g. RotMag*1*27 sorts before RotMag*1*28.
		 TreeMap treeSrt = new TreeMap(distrVent);
		 Iterator it = treeSrt.keySet().iterator();
		 while (it.hasNext())
	       {
	    	 String key = (String)it.next();
	    	 if (key.indexOf(currentCsu) != -1){
	    		 // Skips the class-name and cluster tokens and keeps the third, the range code; a
	    		 // key with fewer than three tokens throws NoSuchElementException out of the
	    		 // constructor.
	    		 StringTokenizer st = new StringTokenizer(key, TOKEN_FIELD_SEPARATOR);
	    		 st.nextToken();
	    		 String app = st.nextToken();		 	    		 
	    		 app = st.nextToken();
	    		 if (app.equals (MIN_TIPO_MODELLO_A))
	    	        	return modello = MODELLO_A;
	    	         else if (app.equals(MIN_TIPO_MODELLO_B))
	    	        	return modello = MODELLO_B;
	    	         else if (app.equals(MIN_TIPO_MODELLO_C))
	    	        	return modello = MODELLO_C;
	    	         else if (app.equals(MIN_TIPO_MODELLO_D))
	    	        	return modello = MODELLO_D;
   		             else if (app.equals(MIN_TIPO_MODELLO_E))
	    	        	return modello = MODELLO_E;
	    	         else if (app.equals(MIN_TIPO_MODELLO_F))
	    	        	return modello = MODELLO_F;
	    	         else if (app.equals(MIN_TIPO_MODELLO_G))
		    	        	return modello = MODELLO_G;
	    	            	        		
		 	    }      
		  }
		return 'Z'; 
	 } 
}
