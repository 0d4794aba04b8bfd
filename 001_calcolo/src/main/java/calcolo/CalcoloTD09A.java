/*
 * Turns the fields of one Posizione into inputs for a calculation. It exposes a fixed list of 31
 * group descriptions and two builders of positional Double vectors. getAD reads field codes
 * through getDoubleValue and getSommaUnitaLocali and emits 171 raw values, local-unit totals and
 * 0/1 flags. getRegressione sets territorial clusters, pushes named values into the model with
 * addRegr, and returns 17 derived values. Some entries are computed from entries already added, so
 * the order of the addElement calls is part of the contract. Both builders log any exception and
 * return whatever was added before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD09A extends Calcolo
{
	public CalcoloTD09A(Posizione posizione)
	{
		super(posizione);
	}

	public CalcoloTD09A(Posizione posizione, Object[] parametri) {
	    super(posizione, parametri);
	}

	/**
	 * The array literal is rebuilt on every call, so a caller that edits the returned array does
	 * not change what later calls return.
	 */
	public String [] getDescrizioniGruppiOmogenei()
	{
		String descrizioni[] = {"Imprese specializzate nella produzione di mobili per ufficio",
								"Imprese specializzate nella produzione di camere e camerette",
								"Laboratori di tappezzeria",
								"Imprese specializzate nella produzione di componenti curvi",	
								"Imprese specializzate nella produzione di imbottiti in pelle in conto proprio",
								"Imprese specializzate nella verniciatura/laccatura",
								"Imprese di piccole dimensioni che producono prevalentemente serramenti",
								"Imprese di grandi dimensioni specializzate nella produzione di sedie e tavoli",
								"Serramentisti che eseguono la lavorazione del legno massiccio",
								"Imprese specializzate nella produzione di cofani mortuari",
								"Imprese specializzate nella produzione in conto terzi di componenti per mobili e altri articoli di arredo",
								"Imprese specializzate nella produzione di mobili per il bagno", 
								"Imprese specializzate nella produzione di articoli in sughero",
								"Imprese specializzate nell'attivita' di tappezzeria in conto terzi",
								"Imprese di piccole dimensioni specializzate nella produzione di prodotti per l'edilizia",
								"Imprese specializzate nella produzione di articoli in giunco e vimini",
								"Serramentisti che eseguono la lavorazione del legno massiccio e del pannello",
								"Laboratori specializzati nel restauro",
								"Imprese specializzate nella produzione di oggettistica in legno",
								"Imprese specializzate nella produzione di cucine",
								"Imprese specializzate nella lavorazione del pannello",
								"Imprese specializzate nella produzione di componenti per mobili",
								"Imprese che eseguono lavorazioni in conto terzi",
								"Laboratori di falegnameria di piccole dimensioni",
								"Imprese specializzate nella produzione di imbottiti in tessuto",
								"Imprese specializzate nella produzione di altri mobili finiti",
								"Imprese di piccole dimensioni specializzate nella produzione di sedie e tavoli",
								"Imprese di grandi dimensioni specializzate nella produzione di prodotti per l'edilizia",
								"Imprese specializzate nella produzione di imbottiti in pelle in conto terzi",
								"Imprese specializzate nel trasporto/montaggio",
								"Laboratori di falegnameria di grandi dimensioni"};
		return descrizioni;

	}

	
	/**
	 * Consumers read entries by position, so adding, removing or reordering any addElement shifts
	 * every later index, including index 143, which is read back further down.
	 */
	public Vector getAD()
	{	
		Vector campi = new Vector();

		// If any lookup throws, the catch below logs the exception and the vector is returned as
		// filled so far, so a caller can receive fewer than 171 entries.
		try
		{
			
			// Index 0 adds eight A fields divided by 312, plus A00901, A01001 and A01701 as they
			// are, plus the six A0xx02 fields summed and divided by 100. The isCodFisc branch adds
			// 1 more. Example: A00101=624, A01102=50 and the rest zero give 2 + 0.5 = 2.5, or 3.5
			// with isCodFisc.
			if( !this.isCodFisc() )
				campi.addElement(new Double
				(getDoubleValue("A00101") / 312.0 +
				getDoubleValue("A00201") / 312.0 +
				getDoubleValue("A00301") / 312.0 +
				getDoubleValue("A00401") / 312.0 +
				getDoubleValue("A00501") / 312.0 +
				getDoubleValue("A00601") / 312.0 +
				getDoubleValue("A00701") / 312.0 +
				getDoubleValue("A00801") / 312.0 +
				getDoubleValue("A00901") +
				getDoubleValue("A01001") +
				(getDoubleValue("A01102") +
				 getDoubleValue("A01202") +
				 getDoubleValue("A01302") +
				 getDoubleValue("A01402") +
				 getDoubleValue("A01502") +
				 getDoubleValue("A01602")) / 100.0 +
				getDoubleValue("A01701")));
			else                                                
				campi.addElement(new Double(1 +
				getDoubleValue("A00101") / 312.0 +
				getDoubleValue("A00201") / 312.0 +
				getDoubleValue("A00301") / 312.0 +									
				getDoubleValue("A00401") / 312.0 +  
				getDoubleValue("A00501") / 312.0 +									
				getDoubleValue("A00601") / 312.0 + 									
				getDoubleValue("A00701") / 312.0 +									
				getDoubleValue("A00801") / 312.0 + 				
				getDoubleValue("A00901") + 											
				getDoubleValue("A01001") +											
				(getDoubleValue("A01102") +											
				 getDoubleValue("A01202") + 										
				 getDoubleValue("A01302") + 										
				 getDoubleValue("A01402") + 									  	
				 getDoubleValue("A01502") + 								     	
				 getDoubleValue("A01602")) / 100.0 + 								
				getDoubleValue("A01701")));											


			// Index 1 is 1.0 when the eight /312 terms total at most 1.0, or when index 0 is at
			// most 2.0. It reads elementAt(0), so it must come after the first addElement.
			// Example: A00101=468 alone gives 1.5 for both sums, so the flag is 1. With isCodFisc,
			// index 0 is 2.5 and the flag is 0.
			if( (getDoubleValue("A00101") / 312.0 +									
			getDoubleValue("A00201") / 312.0 +                	     	
			getDoubleValue("A00301") / 312.0 +
			getDoubleValue("A00401") / 312.0 +
			getDoubleValue("A00501") / 312.0 +
			getDoubleValue("A00601") / 312.0 +
			getDoubleValue("A00701") / 312.0 +
			getDoubleValue("A00801") / 312.0 <= 1.0) ||
			( ((Double)campi.elementAt(0)).doubleValue() <= 2.0))
				campi.addElement(new Double(1.0));
			else 
				campi.addElement(new Double(0.0));	
			

			// Indices 2–6 are totals over the local units for the five B fields, in this order.
			campi.addElement(new Double(getSommaUnitaLocali("B00401")));
			campi.addElement(new Double(getSommaUnitaLocali("B00501")));
			campi.addElement(new Double(getSommaUnitaLocali("B00601")));
			campi.addElement(new Double(getSommaUnitaLocali("B00701")));
			campi.addElement(new Double(getSommaUnitaLocali("B00801")));


			// Indices 7–9 are raw values; C00301 and C00501 are skipped.
			campi.addElement(new Double(getDoubleValue("C00101")));
			campi.addElement(new Double(getDoubleValue("C00201")));
			campi.addElement(new Double(getDoubleValue("C00401")));
			
			// Index 10 is 1.0 only when C00601 is exactly 1. Any other value, including 0, gives
			// 0.0.
			if(getDoubleValue("C00601") == 1)
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
			
			campi.addElement(new Double(getDoubleValue("C00701")));
			// Indices 12 and 13 are one-hot flags for C00801 equal to 1 and 3. A value such as 2
			// leaves both at 0.0.
			if(getDoubleValue("C00801") == 1.0)
				campi.addElement(new Double(1.0));	
			else
				campi.addElement(new Double(0.0));							  	

			if(getDoubleValue("C00801") == 3.0) 
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
			
			// Indices 14 and 15 do the same for C00901 equal to 1 and 2.
			if(getDoubleValue("C00901") == 1)
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));	

			if(getDoubleValue("C00901") == 2)
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));	

			// Index 16 flags C01401 equal to exactly 4.
			if(getDoubleValue("C01401") == 4)
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));

			// Indices 17–26 follow the order of these calls, not the field codes. C01001 comes
			// after C02501, and D12001 sits among the C fields.
			campi.addElement(new Double(getDoubleValue("C01701")));
			campi.addElement(new Double(getDoubleValue("C01801")));
			campi.addElement(new Double(getDoubleValue("C01901")));
			campi.addElement(new Double(getDoubleValue("C02001")));
			campi.addElement(new Double(getDoubleValue("C02101")));				  	
			campi.addElement(new Double(getDoubleValue("C02201")));			
			campi.addElement(new Double(getDoubleValue("C02501")));
			campi.addElement(new Double(getDoubleValue("C01001")));			  	
			campi.addElement(new Double(getDoubleValue("D12001")));
			campi.addElement(new Double(getDoubleValue("C01301")));			
			
			// Indices 27–44 hold raw D values. D00501 and D01001 are not emitted here.
			campi.addElement(new Double(getDoubleValue("D00301")));
			campi.addElement(new Double(getDoubleValue("D00401")));
			campi.addElement(new Double(getDoubleValue("D00601")));
			campi.addElement(new Double(getDoubleValue("D00701")));
			campi.addElement(new Double(getDoubleValue("D00801")));
			campi.addElement(new Double(getDoubleValue("D00901")));
			campi.addElement(new Double(getDoubleValue("D01101")));
			campi.addElement(new Double(getDoubleValue("D01201")));
			campi.addElement(new Double(getDoubleValue("D01301")));
			campi.addElement(new Double(getDoubleValue("D01401")));
			campi.addElement(new Double(getDoubleValue("D01501")));
			campi.addElement(new Double(getDoubleValue("D01601")));
			campi.addElement(new Double(getDoubleValue("D01701")));
			campi.addElement(new Double(getDoubleValue("D01801")));
			campi.addElement(new Double(getDoubleValue("D01901")));
			campi.addElement(new Double(getDoubleValue("D02001")));
			campi.addElement(new Double(getDoubleValue("D02101")));
			campi.addElement(new Double(getDoubleValue("D02201")));
			
			// Index 45 needs both conditions. The test is strictly greater than 80, so D01601 of
			// exactly 80 gives 0.0.
			if((getDoubleValue("D01601") > 80.0) &&
			(getDoubleValue("D02901") == 1))
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
					
			// Index 46 is 1.0 when D01501 is above 80 and C02001 equals exactly 100.
			if((getDoubleValue("D01501") > 80.0) &&
			(getDoubleValue("C02001") == 100))
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
			
		
			// Indices 47–53 flag, one each, D00601, D00401, D00801, D01101, D01201, D01301 and
			// D01801 above 80.
			if ( getDoubleValue("D00601") > 80.0 )
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
	
			if ( getDoubleValue("D00401") > 80.0 )
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
			
			if ( getDoubleValue("D00801") > 80.0 )
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
			
			if ( getDoubleValue("D01101") > 80.0 )
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
			
			if ( getDoubleValue("D01201") > 80.0 )
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
				
			if ( getDoubleValue("D01301") > 80.0 )
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
				
			
			if ( getDoubleValue("D01801") > 80.0 )
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));    	
			
			// Index 54 compares the five-field sum with 100.0 exactly as doubles, so the fields
			// must add to exactly 100.0. D01001 is used only here.
			if ( getDoubleValue("D01001") + getDoubleValue("D01101") + 		
				getDoubleValue("D01201") + getDoubleValue("D01301") + 
				getDoubleValue("D01401") == 100.0 )	
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
				
			// Indices 55–58 are two pairs of raw value followed by its above-80 flag, for D02301
			// and then D02401.
			campi.addElement(new Double(getDoubleValue("D02301")));
	
			if ( getDoubleValue("D02301") > 80.0 )
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
			
			campi.addElement(new Double(getDoubleValue("D02401")));
	
			if ( getDoubleValue("D02401") > 80.0 )
				campi.addElement(new Double(1.0));		
			else
				campi.addElement(new Double(0.0));                               	
			
			// Indices 59–66 hold raw values; D02601 and D03201 are not included.
			campi.addElement(new Double(getDoubleValue("D02501")));
			campi.addElement(new Double(getDoubleValue("D02701")));
			campi.addElement(new Double(getDoubleValue("D02801")));
			campi.addElement(new Double(getDoubleValue("D02901")));
			campi.addElement(new Double(getDoubleValue("D03001")));
			campi.addElement(new Double(getDoubleValue("D03101")));
			campi.addElement(new Double(getDoubleValue("D03301")));
			campi.addElement(new Double(getDoubleValue("D03401")));
			// Indices 67–92 cover D03901 through D06401 without gaps.
			campi.addElement(new Double(getDoubleValue("D03901")));
			campi.addElement(new Double(getDoubleValue("D04001")));
			campi.addElement(new Double(getDoubleValue("D04101")));
			campi.addElement(new Double(getDoubleValue("D04201")));
			campi.addElement(new Double(getDoubleValue("D04301")));
			campi.addElement(new Double(getDoubleValue("D04401")));
			campi.addElement(new Double(getDoubleValue("D04501")));
			campi.addElement(new Double(getDoubleValue("D04601")));
			campi.addElement(new Double(getDoubleValue("D04701")));
			campi.addElement(new Double(getDoubleValue("D04801")));
			campi.addElement(new Double(getDoubleValue("D04901")));
			campi.addElement(new Double(getDoubleValue("D05001")));
			campi.addElement(new Double(getDoubleValue("D05101")));
			campi.addElement(new Double(getDoubleValue("D05201")));
			campi.addElement(new Double(getDoubleValue("D05301")));
			campi.addElement(new Double(getDoubleValue("D05401")));
			campi.addElement(new Double(getDoubleValue("D05501")));
			campi.addElement(new Double(getDoubleValue("D05601")));
			campi.addElement(new Double(getDoubleValue("D05701")));
			campi.addElement(new Double(getDoubleValue("D05801")));
			campi.addElement(new Double(getDoubleValue("D05901")));
			campi.addElement(new Double(getDoubleValue("D06001")));
			campi.addElement(new Double(getDoubleValue("D06101")));
			campi.addElement(new Double(getDoubleValue("D06201")));
			campi.addElement(new Double(getDoubleValue("D06301")));
			campi.addElement(new Double(getDoubleValue("D06401")));
			// Index 93 is 1.0 when the three D0xx02 fields sum above zero. The sum is tested, not
			// each field, so a negative value can cancel a positive one.
			if((getDoubleValue("D06202") + getDoubleValue("D06302") + getDoubleValue("D06402")) > 0.0)
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
			// Indices 94–102 hold D06501 through D07301.
			campi.addElement(new Double(getDoubleValue("D06501")));
			campi.addElement(new Double(getDoubleValue("D06601")));
			campi.addElement(new Double(getDoubleValue("D06701")));
			campi.addElement(new Double(getDoubleValue("D06801")));
			campi.addElement(new Double(getDoubleValue("D06901")));
			campi.addElement(new Double(getDoubleValue("D07001")));
			campi.addElement(new Double(getDoubleValue("D07101")));
			campi.addElement(new Double(getDoubleValue("D07201")));
			campi.addElement(new Double(getDoubleValue("D07301")));
			
			// Indices 103–120 start at D07501. D07401 is not emitted, yet it is part of the sum
			// checked at index 143.
			campi.addElement(new Double(getDoubleValue("D07501")));
			campi.addElement(new Double(getDoubleValue("D07601")));
			campi.addElement(new Double(getDoubleValue("D07701")));
			campi.addElement(new Double(getDoubleValue("D07801")));
			campi.addElement(new Double(getDoubleValue("D07901")));
			campi.addElement(new Double(getDoubleValue("D08001")));
			campi.addElement(new Double(getDoubleValue("D08101")));
			campi.addElement(new Double(getDoubleValue("D08201")));
			campi.addElement(new Double(getDoubleValue("D08301")));
			campi.addElement(new Double(getDoubleValue("D08401")));
			campi.addElement(new Double(getDoubleValue("D08501")));
			campi.addElement(new Double(getDoubleValue("D08601")));
			campi.addElement(new Double(getDoubleValue("D08701")));
			campi.addElement(new Double(getDoubleValue("D08801")));
			campi.addElement(new Double(getDoubleValue("D08901")));
	 		campi.addElement(new Double(getDoubleValue("D09001")));
			campi.addElement(new Double(getDoubleValue("D09101")));
			campi.addElement(new Double(getDoubleValue("D09201")));
			// Indices 121–140 start at D09401. D09301 is likewise left out of the vector but
			// counted in that sum.
			campi.addElement(new Double(getDoubleValue("D09401")));
			campi.addElement(new Double(getDoubleValue("D09501")));
			campi.addElement(new Double(getDoubleValue("D09601")));
			campi.addElement(new Double(getDoubleValue("D09701")));
			campi.addElement(new Double(getDoubleValue("D09801")));
			campi.addElement(new Double(getDoubleValue("D09901")));
			campi.addElement(new Double(getDoubleValue("D10001")));
			campi.addElement(new Double(getDoubleValue("D10101")));
			campi.addElement(new Double(getDoubleValue("D10201")));
			campi.addElement(new Double(getDoubleValue("D10301")));
			campi.addElement(new Double(getDoubleValue("D10401")));
			campi.addElement(new Double(getDoubleValue("D10501")));
			campi.addElement(new Double(getDoubleValue("D10601")));
			campi.addElement(new Double(getDoubleValue("D10701")));
			campi.addElement(new Double(getDoubleValue("D10801")));
			campi.addElement(new Double(getDoubleValue("D10901")));
			campi.addElement(new Double(getDoubleValue("D11001")));
			campi.addElement(new Double(getDoubleValue("D11101")));
			campi.addElement(new Double(getDoubleValue("D11201")));
			campi.addElement(new Double(getDoubleValue("D11301")));

			// Indices 141 and 142.
			campi.addElement(new Double(getDoubleValue("D11401")));
			campi.addElement(new Double(getDoubleValue("D11501")));

			// Index 143 needs three conditions. The right-hand sum itself contains D08501 and
			// D08601, so the equality holds only when all its other terms total zero. Example:
			// D00701=40, D00901=60, D08501=30, D08601=20, all others zero gives 50 == 50, so 1.0.
			// Adding D07501=5 makes it 50 vs 55, so 0.0.
			if((getDoubleValue("D00701") + getDoubleValue("D00901") == 100)
			&& (getDoubleValue("D08501") + getDoubleValue("D08601") > 0.0)
			&& (getDoubleValue("D08501") + getDoubleValue("D08601") ==
			getDoubleValue("D07401") + getDoubleValue("D07501") + getDoubleValue("D07601") +
			getDoubleValue("D07701") + getDoubleValue("D07801") + getDoubleValue("D07901") +
			getDoubleValue("D08001") + getDoubleValue("D08101") + getDoubleValue("D08201") +
			getDoubleValue("D08301") + getDoubleValue("D08401") + getDoubleValue("D08501") +
			getDoubleValue("D08601") + getDoubleValue("D08701") + getDoubleValue("D08801") +
			getDoubleValue("D08901") + getDoubleValue("D09001") + getDoubleValue("D09101") +
			getDoubleValue("D09201") + getDoubleValue("D09301") + getDoubleValue("D09401") +
			getDoubleValue("D09501") + getDoubleValue("D09601") + getDoubleValue("D09701") +
			getDoubleValue("D09801") + getDoubleValue("D09901") + getDoubleValue("D10001") +
			getDoubleValue("D10101") + getDoubleValue("D10201") + getDoubleValue("D10301") +
			getDoubleValue("D10401") + getDoubleValue("D10501") + getDoubleValue("D10601") +
			getDoubleValue("D10701") + getDoubleValue("D10801") + getDoubleValue("D10901") +
			getDoubleValue("D11001") + getDoubleValue("D11101") +  getDoubleValue("D11201") +
			getDoubleValue("D11301") + getDoubleValue("D11401") + getDoubleValue("D11501")))
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));
			
			// Index 144 reads the flag just stored at index 143, so that flag must stay at exactly
			// that position. Example: D00901=90 with index 143 at 0.0 gives 1.0.
			if((getDoubleValue("D00901") > 80.0)
			&& (((Double)campi.elementAt(143)).doubleValue() == 0.0))
				campi.addElement(new Double(1.0));
			else
				campi.addElement(new Double(0.0));

			// Indices 145–148, in the order D11601, D11901, D11701, D12301.
			campi.addElement(new Double(getDoubleValue("D11601")));
			campi.addElement(new Double(getDoubleValue("D11901")));
			campi.addElement(new Double(getDoubleValue("D11701")));
			campi.addElement(new Double(getDoubleValue("D12301")));
			
			// Indices 149–158 hold E fields. E00101 and E00501 are not included.
			campi.addElement(new Double(getDoubleValue("E00201")));
			campi.addElement(new Double(getDoubleValue("E00301")));			
			campi.addElement(new Double(getDoubleValue("E00401")));	
			campi.addElement(new Double(getDoubleValue("E00601")));			
			campi.addElement(new Double(getDoubleValue("E00701")));
			campi.addElement(new Double(getDoubleValue("E00801")));
			campi.addElement(new Double(getDoubleValue("E00901")));
			campi.addElement(new Double(getDoubleValue("E01001")));
			campi.addElement(new Double(getDoubleValue("E01101")));
			campi.addElement(new Double(getDoubleValue("E01201")));
			
			// Indices 159–170. E02401 is skipped, and a run with no exception ends with 171
			// entries.
			campi.addElement(new Double(getDoubleValue("E01301")));
			campi.addElement(new Double(getDoubleValue("E01401")));
			campi.addElement(new Double(getDoubleValue("E01501")));
			campi.addElement(new Double(getDoubleValue("E01601")));
			campi.addElement(new Double(getDoubleValue("E01701")));
			campi.addElement(new Double(getDoubleValue("E01801")));
			campi.addElement(new Double(getDoubleValue("E01901")));
			campi.addElement(new Double(getDoubleValue("E02001")));
			campi.addElement(new Double(getDoubleValue("E02101")));
			campi.addElement(new Double(getDoubleValue("E02201")));
			campi.addElement(new Double(getDoubleValue("E02301")));
			campi.addElement(new Double(getDoubleValue("E02501")));
		}
		catch(Exception e)
		{
			// The exception is logged and not rethrown, so callers must check the size rather than
			// expect a failure.
			MetodiUtili.logEccezioni(e);
		}

		return(campi);

	}
	
	/**
	 * Values reach two places: the model, by setting a named value and then passing getModel for
	 * that name to addRegr, and the returned vector. The two sets differ. Cv, Beni, Var1, Var2 and
	 * Var3 go only to the model. Entry 3 and entries 9 onward go only to the vector.
	 */
	public Vector getRegressione()
	{
		Vector campi = new Vector();
		
		try
		{
			// The cluster array is built over the same five B fields used by getAD and handed to
			// impostaTerrPonderata before any model value is set. Entry 3 later reads
			// clusterTerr[2], so if the array is shorter the exception stops the vector at three
			// entries.
			double clusterTerr[] = getClustersTerritoriali("mobili.txt",
				new String [] {"B00401", "B00501", "B00601", "B00701", "B00801"},
				false, false);
			impostaTerrPonderata(clusterTerr);
			
			// perc scales several later values. It stays 1 unless D11801 < X00401 and F01401 <
			// X00301, in which case it becomes D11801 / X00401. Example: D11801=150 and X00401=300
			// give 0.5, which halves Beni, Var1 and entries 9–16.
			double perc = 1;
			
			if ((getDoubleValue("D11801") < getDoubleValue("X00401")) &&
				(getDoubleValue("F01401") < getDoubleValue("X00301")))
				perc = getDoubleValue("D11801") / getDoubleValue("X00401");		
				
	
			// valCv is computed once, sent to the model, and reused for entry 1.
			double valCv = getCvCond();
			setValueInGericoModel("Cv", valCv);
			addRegr(getModel("Cv"));


			// perc1 feeds the SpeseLavDip model value and is also stored as entry 5.
			double perc1 = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", perc1);
			addRegr(getModel("SpeseLavDip"));
			
			// Beni and Var1 are multiplied by perc. Var1 uses C00201 as it is, while entries 10
			// and 14 divide C00201 by 100.
			setValueInGericoModel("Beni", getDoubleValue("F01101") * perc);
			addRegr(getModel("Beni"));
	
			setValueInGericoModel("Var1", getDoubleValue("C00201") * perc);
			addRegr(getModel("Var1"));
	
			// Entry 0 is CvProd, and entries 2 and 3 read it back by index, so it must stay first.
			campi.addElement(new Double(getCvProdCond()));
			setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(getModel("CvProd"));
			
			// Entry 1 is valCv / (100 − D02701) × D02701. Example: valCv=900 and D02701=10 give
			// 900/90 × 10 = 100. At 100 the formula would divide by zero, so 100 and above take
			// valCv × 100 instead.
			if (getDoubleValue("D02701")<100)
				campi.addElement(new Double(valCv/(100 - getDoubleValue("D02701") ) * getDoubleValue("D02701")));
		    else
				campi.addElement(new Double(valCv*100));
			setValueInGericoModel("Var2", getDoubleValue("D02701"));
			addRegr(getModel("Var2"));

			// Entry 2 is entry 0 scaled by D11701 as a percentage. Example: 200 with D11701=25
			// gives 50.
			campi.addElement(new Double(((Double)campi.elementAt(0)).doubleValue() * getDoubleValue("D11701") / 100));	
			setValueInGericoModel("Var3", getDoubleValue("D11701"));
			addRegr(getModel("Var3"));

			// Entry 3 spreads entry 0 by clusterTerr[2] over the count of filled local units. When
			// no unit is filled the count is 0, so 0 is stored instead of dividing.
			double somUL = getUnitaLocaliCompilate(new String [] {"B00401", "B00501", "B00601", "B00701", "B00801"});
			if (somUL != 0)
			campi.addElement(new Double (((Double)campi.elementAt(0)).doubleValue() *clusterTerr[2] / somUL));
			else
			campi.addElement(new Double (0));	
				
			// Entry 4 is F01301, which also goes to the model as SpeseAcqSer.
			campi.addElement(new Double (getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
				
			// Entry 5 is perc1. Entries 6–8 are getColNew(1), getSociNew(1) and getSociFam(1),
			// each also registered under its own model name.
			campi.addElement(new Double(perc1));
			campi.addElement(new Double(getColNew(1)));
			setValueInGericoModel("ColNew", getColNew(1));
			addRegr(getModel("ColNew"));

			campi.addElement(new Double(getSociNew(1)));
			setValueInGericoModel("SociNewPerc", getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			
			campi.addElement(new Double(getSociFam(1)));
			setValueInGericoModel("SociFamPerc", getSociFam(1));
			addRegr(getModel("SociFamPerc"));
			
			// Both start at 0 and are overwritten only when F01101 is positive. For zero or
			// negative F01101, entries 9–14 are all 0.
			double log10Beni = 0;
			double angInd = 0;
	
			if( getDoubleValue("F01101")>0 )
				log10Beni = log10(getDoubleValue("F01101"));
			// Entries 9 and 10 are log10Beni times perc, and that same product scaled by C00201 /
			// 100.
			campi.addElement(new Double(log10Beni * perc));
			
			campi.addElement(new Double(log10Beni * (getDoubleValue("C00201") / 100) * perc));
			
			if( getDoubleValue("F01101")>0 )
				angInd = Math.pow(getDoubleValue("F01101"), 0.4);
			// Entries 11–13 are F01101 raised to 0.4, 0.5 and 0.6, each times perc. Example:
			// F01101=10000 gives about 39.81, 100 and 251.19.
			campi.addElement(new Double(angInd * perc));
			
			if( getDoubleValue("F01101")>0 )
				angInd = Math.pow(getDoubleValue("F01101"), 0.5);
			campi.addElement(new Double(angInd * perc));
			
			if( getDoubleValue("F01101")>0 )
				angInd = Math.pow(getDoubleValue("F01101"), 0.6);
			campi.addElement(new Double(angInd * perc));	
			
			// Entry 14 reuses angInd, which still holds the 0.6 power. Example: 251.19 × 50 / 100
			// ≈ 125.59 for C00201=50 and perc 1.
			campi.addElement(new Double(angInd * getDoubleValue("C00201") / 100 * perc));

			// Entries 15 and 16 are the B00401 and B00501 local-unit totals times perc.
			double sommaB00401 = getSommaUnitaLocali("B00401");
			campi.addElement(new Double(sommaB00401 * perc));
	
			double sommaB00501 = getSommaUnitaLocali("B00501");
			campi.addElement(new Double(sommaB00501 * perc));
		}
		catch(Exception e)
		{
			// As in getAD, the exception is logged and the partly filled vector is returned.
			MetodiUtili.logEccezioni(e);
		}
		
		return(campi);
	}

}
