/*
 * Supplies this Calcolo subclass's data for a Posizione: twelve group descriptions, an input
 * vector from getAD and a regression vector from getRegressione. getAD copies most fields as raw
 * Doubles. Eight D values are expressed as percentages of a shared denominator, Den1; when Den1 is
 * not positive, each falls back to its field with the 02 suffix. getRegressione computes the
 * labour expense once, stores some values with setValueInGericoModel followed by
 * addRegr(getModel(...)), and derives later slots from earlier ones by index. In both methods an
 * exception is logged with MetodiUtili.logEccezioni and the vector built so far is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD04A extends Calcolo {
	
	public CalcoloTD04A (Posizione posizione) {
	    super(posizione);
	}
	/**
	 * Returns a new array on each call; indices 0 to 11 follow the literal order.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String descrizioni[] = {"Estrattori di tufo", 
		"Imprese estrattive che operano in conto terzi",
		"Estrattori di granito",
		"Estrattori di sabbie silicee e non silicee",
		"Imprese che estraggono e lavorano materiali per coperture e rivestimenti",
		"Imprese che estraggono e lavorano calcare",
		"Imprese di grandi dimensioni che estraggono marmo",
		"Imprese di grandi dimensioni che estraggono e lavorano ghiaia e sabbia",
		"Imprese di piccole dimensioni che estraggono marmo",
		"Imprese specializzate nell'estrazione e lavorazione del porfido",
		"Imprese di piccole dimensioni che estraggono e lavorano in conto proprio materiali diversi",
		"Imprese di piccole dimensioni che estraggono e producono ghiaia e sabbie"};
		
		return descrizioni;
	}
	
	
	/**
	 * Appends 65 Doubles in this order: turnover, three unit counts, seven C values, D00201, eight
	 * D shares, twenty-five D values and twenty E values.
	 */
	public Vector getAD() {
		Vector v = new Vector();
		// Den1 sums the seventeen fields from D00401 to D02001 with the 01 suffix and is the
		// denominator for slots 12 to 19. Slot 0 is only A00101 to A00801 divided by 312.0, with
		// no other A terms.
		try{
			//Denominatore per il calcolo dei punteggi delle immobilizzazioni
			double Den1=getDoubleValue("D00401")+getDoubleValue("D00501")+getDoubleValue("D00601")+getDoubleValue("D00701")+getDoubleValue("D00801")+getDoubleValue("D00901")+
			getDoubleValue("D01001")+getDoubleValue("D01101")+getDoubleValue("D01201")+getDoubleValue("D01301")+getDoubleValue("D01401")+getDoubleValue("D01501")+
			getDoubleValue("D01601")+getDoubleValue("D01701")+getDoubleValue("D01801")+getDoubleValue("D01901")+getDoubleValue("D02001");
			//1 Fatturato aziendale
			v.addElement(new Double(((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+
			getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/312.0)));
			
			// unità locali in affitto 
			v.addElement(new Double(getSommaUnitaLocali("B00501")));
			// unità locali in proprieta
			v.addElement(new Double(getSommaUnitaLocali("B00601")));
			// unità locali su terreni di proprieta
			v.addElement(new Double(getSommaUnitaLocali("B00801")));
			
			// 4 Costo del lavoro 
			v.addElement(new Double(getDoubleValue("C00101")));
			v.addElement(new Double(getDoubleValue("C00201")));
			v.addElement(new Double(getDoubleValue("C00501")));
			// 5 Costo del lavoro (sicurezza) 
			v.addElement(new Double(getDoubleValue("C01001")));
			v.addElement(new Double(getDoubleValue("C01101")));
			// 6 Gestione del lavoro
			v.addElement(new Double(getDoubleValue("C01401")));
			v.addElement(new Double(getDoubleValue("C01701")));
			// 7 Immobilizzazioni
			v.addElement(new Double(getDoubleValue("D00201")));
			// For each share slot, when Den1 > 0 the value is field / Den1 × 100, so D00901 = 50
			// with Den1 = 200 gives 25.0. Otherwise the 02 field is used only when it is positive
			// and D00101 equals exactly 100, and 0 is used when it is not.
			if (Den1>0) v.addElement(new Double((getDoubleValue("D00901")/Den1)*100.0));
			else 
			if (Den1<=0 && getDoubleValue("D00902")>0 && getDoubleValue("D00101")==100) v.addElement(new Double(getDoubleValue("D00902")));
			else v.addElement(new Double(0));
			if (Den1>0) v.addElement(new Double((getDoubleValue("D01001")/Den1)*100.0));
			else 
			if (Den1<=0 && getDoubleValue("D01002")>0 && getDoubleValue("D00101")==100)   v.addElement(new Double(getDoubleValue("D01002")));
			else v.addElement(new Double(0));
			if (Den1>0) v.addElement(new Double((getDoubleValue("D01201")/Den1)*100.0));
			else
			if (Den1<=0 && getDoubleValue("D01202")>0 && getDoubleValue("D00101")==100)  v.addElement(new Double(getDoubleValue("D01202")));
			else v.addElement(new Double(0));
			if (Den1>0) v.addElement(new Double((getDoubleValue("D01301")/Den1)*100.0));
			else 
			if (Den1<=0 && getDoubleValue("D01302")>0 && getDoubleValue("D00101")==100)  v.addElement(new Double(getDoubleValue("D01302")));
			else v.addElement(new Double(0));
			if (Den1>0) v.addElement(new Double((getDoubleValue("D01401")/Den1)*100.0)); 
			else 
			if (Den1<=0 && getDoubleValue("D01402")>0 && getDoubleValue("D00101")==100)  v.addElement(new Double(getDoubleValue("D01402")));
			else v.addElement(new Double(0));
			if (Den1>0) v.addElement(new Double((getDoubleValue("D01501")/Den1)*100.0));
			else 
			if (Den1<=0 && getDoubleValue("D01502")>0 && getDoubleValue("D00101")==100)    v.addElement(new Double(getDoubleValue("D01502")));
			else v.addElement(new Double(0));
			// Slots 18 and 19 (D01601, D01901) follow the same rule. D00401 to D00801, D01101,
			// D01701, D01801 and D02001 add to Den1 but get no share slot, so the eight shares
			// need not total 100.
			if (Den1>0) v.addElement(new Double((getDoubleValue("D01601")/Den1)*100.0));
			else 
			if (Den1<=0 && getDoubleValue("D01602")>0 && getDoubleValue("D00101")==100)  
			{
			  	v.addElement(new Double(getDoubleValue("D01602")));
			}
			else v.addElement(new Double(0));
			if (Den1>0) v.addElement(new Double((getDoubleValue("D01901")/Den1)*100.0));
		    else
		    if (Den1<=0 && getDoubleValue("D01902")>0 && getDoubleValue("D00101")==100)  
		    {
			  	v.addElement(new Double(getDoubleValue("D01902")));
			}
			else v.addElement(new Double(0));
			// From slot 20 on, D values are copied raw; D02501 comes before D02401, so the order
			// is by slot and not by code.
			v.addElement(new Double(getDoubleValue("D02501")));
			v.addElement(new Double(getDoubleValue("D02401")));
			v.addElement(new Double(getDoubleValue("D02701")));
			v.addElement(new Double(getDoubleValue("D02801")));
			v.addElement(new Double(getDoubleValue("D02901")));
			v.addElement(new Double(getDoubleValue("D03001")));
			v.addElement(new Double(getDoubleValue("D03101")));
			v.addElement(new Double(getDoubleValue("D03201")));
			v.addElement(new Double(getDoubleValue("D03501")));
			v.addElement(new Double(getDoubleValue("D03601")));
			
			v.addElement(new Double(getDoubleValue("D03701")));
			v.addElement(new Double(getDoubleValue("D03801")));
			v.addElement(new Double(getDoubleValue("D03901")));
			v.addElement(new Double(getDoubleValue("D04301")));
			v.addElement(new Double(getDoubleValue("D04401")));
			v.addElement(new Double(getDoubleValue("D04501")));
			v.addElement(new Double(getDoubleValue("D04701")));
			v.addElement(new Double(getDoubleValue("D04801")));
			v.addElement(new Double(getDoubleValue("D05101")));
			v.addElement(new Double(getDoubleValue("D05201")));
			v.addElement(new Double(getDoubleValue("D05701")));
			v.addElement(new Double(getDoubleValue("D06001")));
			v.addElement(new Double(getDoubleValue("D07601")));
			v.addElement(new Double(getDoubleValue("D07701")));
			v.addElement(new Double(getDoubleValue("D07801")));
			
			//8) Gestione delle immobilizzazioni (E)
			v.addElement(new Double(getDoubleValue("E00101")));
			// Slots 45 to 64 copy twenty E values unchanged, beginning with E00101 in slot 45.
			v.addElement(new Double(getDoubleValue("E00201")));
			v.addElement(new Double(getDoubleValue("E00501")));
			v.addElement(new Double(getDoubleValue("E00801")));
			v.addElement(new Double(getDoubleValue("E00901")));
			v.addElement(new Double(getDoubleValue("E01001")));
			v.addElement(new Double(getDoubleValue("E01101")));
			v.addElement(new Double(getDoubleValue("E01401")));
			v.addElement(new Double(getDoubleValue("E01501")));
			v.addElement(new Double(getDoubleValue("E01601")));
			v.addElement(new Double(getDoubleValue("E01701")));
			v.addElement(new Double(getDoubleValue("E01901")));
			v.addElement(new Double(getDoubleValue("E02001")));
			v.addElement(new Double(getDoubleValue("E02101"))); 
			v.addElement(new Double(getDoubleValue("E02201"))); 
			v.addElement(new Double(getDoubleValue("E02701"))); 
			v.addElement(new Double(getDoubleValue("E02801"))); 
			v.addElement(new Double(getDoubleValue("E02901"))); 
			v.addElement(new Double(getDoubleValue("E03001"))); 
			v.addElement(new Double(getDoubleValue("E03301"))); 
			
		} catch (Exception e) {
			// On failure the exception is logged and the vector is returned with only the slots
			// filled so far.
			MetodiUtili.logEccezioni(e);
		}
				
		return v;
	}

	/**
	 * Returns 12 Doubles: slot 0 is the productive capital, slot 1 is F01301, slot 2 is the labour
	 * expense, slots 3 to 5 are the mining work values and slots 6 to 11 are powers of F01101.
	 */
	public Vector getRegressione() {
        Vector v = new Vector ();
        try{
        	// saldo is computed once and is used both for the model's SpeseLavDip and for slot 2,
        	// so the two values always agree.
        	double saldo = calcolaAbbattimentoF12();
        	setValueInGericoModel("SpeseLavDip",saldo);
            addRegr(getModel("SpeseLavDip"));
            //Capitale produttivo (cmc)
            v.addElement(new Double(getCvProdCond()));
            setValueInGericoModel("CvProd",getCvProdCond());
            addRegr(getModel("CvProd"));
                        
            //spese per servizi acquistati
            v.addElement(new Double(getDoubleValue("F01301")));
            setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));
            
            //Spese per il lavoro (al netto consumi intermedi agricoli)
            v.addElement(new Double(saldo));
            
            //lavorazioni minerarie
            double minerale=(getDoubleValue("D04301")+getDoubleValue("D04401")+getDoubleValue("D04501")+getDoubleValue("D04601")+getDoubleValue("D04701")+getDoubleValue("D04801")+getDoubleValue("D04901"))/100.0;
            // minerale is D04301 to D04901 (seven fields) summed and divided by 100; slots 3 and 4
            // scale slot 0 by it and by D06601 or D06701 percent. Example: slot 0 = 10000, fields
            // summing to 50, D06601 = 20 gives 10000 × 0.5 × 20 / 100 = 1000.
            v.addElement(new Double((Double)v.elementAt(0)*minerale*getDoubleValue("D06601")/100.0));
            // Slot 5, appended next, adds slots 3 and 4 by index, so those two must stay at
            // indices 3 and 4.
            v.addElement(new Double((Double)v.elementAt(0)*minerale*getDoubleValue("D06701")/100.0));
                        
            //attivita' di lavoro meccanico in conto terzi
            v.addElement(new Double((Double)v.elementAt(3)+(Double)v.elementAt(4)));
                        
        	//Capitale tecnico ammortizzabile
            if(getDoubleValue("F01101")>0) v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.5)));
            else v.addElement(new Double(0));
            
            // Slots 6 to 11 raise F01101 to the powers 0.5, 0.3, 0.7, 0.8, 0.6 and 0.4. Each power
            // is used only when F01101 > 0, because Math.pow of a negative base with a fractional
            // exponent returns NaN; otherwise the slot gets 0. With 10000, slot 6 is 100 and slot
            // 7 is about 15.85; the model's Beni gets the raw F01101 value.
            setValueInGericoModel("Beni",getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
            
            
            //Capitale tecnico totale
            if(getDoubleValue("F01101")>0) v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.3)));
            else v.addElement(new Double(0));
            
            //Capitale tecnico totale
            if(getDoubleValue("F01101")>0) v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.7)));
            else v.addElement(new Double(0));
                
            //Capitale tecnico totale
            if(getDoubleValue("F01101")>0) v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.8)));
            else v.addElement(new Double(0));
            
            // Slot 10 uses exponent 0.6, so 10000 gives about 251.19.
            if(getDoubleValue("F01101")>0) v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.6)));
            else v.addElement(new Double(0));
            
            // Slot 11 uses exponent 0.4, so 10000 gives about 39.81.
            if(getDoubleValue("F01101")>0) v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.4)));
            else v.addElement(new Double(0));        
        } catch(Exception e) {
        	// A failure is logged and the vector is returned with the slots appended before it.
        	MetodiUtili.logEccezioni(e);
        }       
        return v;
	}
}
