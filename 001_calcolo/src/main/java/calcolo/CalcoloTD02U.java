/*
 * Builds, for one Posizione, the three data sets this Calcolo subclass supplies: seven group
 * descriptions, an input vector from getAD and a regression vector from getRegressione. Both
 * vector methods read field codes through inherited getters such as getDoubleValue and
 * getSommaUnitaLocali, and append one Double per variable in a fixed order. getRegressione also
 * stores selected values with setValueInGericoModel and then calls addRegr(getModel(...)) for the
 * same name. It reads earlier vector slots back by index, so the order of its appends must not
 * change. In both methods an exception is logged with MetodiUtili.logEccezioni, and whatever was
 * appended up to that point is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD02U extends Calcolo {
	
	public CalcoloTD02U (Posizione posizione) {
		super(posizione);
	}
	
	/**
	 * Returns a new array on each call; positions 0 to 6 follow the literal order, so inserting or
	 * reordering a text shifts every later index.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String descrizioni[] = {"Imprese specializzate nella produzione di paste alimentari fresche confezionate",
		"Laboratori specializzati nella produzione di paste alimentari fresche da vendersi sfuse con focalizzazione dell'assortimento sulle paste ripiene", 
		"Piccoli laboratori specializzati nella produzione di paste alimentari fresche da vendersi sfuse con focalizzazione dell'assortimento sulle paste all'uovo",
		"Laboratori specializzati nella produzione di altri prodotti farinacei e di piatti pronti",
		"Imprese di piu' grandi dimensioni specializzate nella produzione di paste alimentari fresche prevalentemente confezionate",
		"Imprese specializzate nella produzione di paste alimentari secche",
		"Laboratori specializzati nella produzione di paste alimentari fresche da vendersi sfuse con prevalente clientela professionale"};
		return descrizioni;
	}
	
	
	/**
	 * Appends 42 Doubles, and the trailing //n comments give the slot index of each line, so
	 * adding or removing a line shifts every later slot.
	 */
	public Vector getAD() {
		Vector v = new Vector();
		// Slot 0 sums A00101 to A00801 and divides by 312.0, sums A01102 to A01602 and divides by
		// 100.0, and adds A00901, A01001 and A01701 unchanged; when isCodFisc() is true the same
		// total gets 1 added. Example: A001-A008 summing to 3120, A00901=5, A011-A016 summing to
		// 200, A01701=1 and the rest 0 give 10+5+2+1=18, or 19 with the extra 1.
		try {
			// 1) Fatturato reddituale 
			if(!isCodFisc()) v.addElement(new Double(((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") +
			getDoubleValue("A00401") +  getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")) / 312.0 +
			getDoubleValue("A00901") + getDoubleValue("A01001") + (getDoubleValue("A01102") + getDoubleValue("A01202") + getDoubleValue("A01302") +
			getDoubleValue("A01402") +  getDoubleValue("A01502") + getDoubleValue("A01602")) / 100.0 +  
			getDoubleValue("A01701"))));
			
			else v.addElement(new Double(1 + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") +
			getDoubleValue("A00401") +  getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")) / 312.0 +
			getDoubleValue("A00901") + getDoubleValue("A01001") + (getDoubleValue("A01102") + getDoubleValue("A01202") + getDoubleValue("A01302") +
			getDoubleValue("A01402") +  getDoubleValue("A01502") + getDoubleValue("A01602")) / 100.0 +  
			getDoubleValue("A01701")));
			
			// 2) ubicazione
			v.addElement(new Double(getSommaUnitaLocali("B00401"))); //1
			// Slot 2 reads B00601 before B00501 in slot 3, so slot order does not follow code
			// order.
			v.addElement(new Double(getSommaUnitaLocali("B00601"))); //2
			v.addElement(new Double(getSommaUnitaLocali("B00501"))); //3
			v.addElement(new Double(getSommaUnitaLocali("B00701"))); //4
			
			// 3) Costo del lavoro 
			v.addElement(new Double(getDoubleValue("C00201"))); //5
			v.addElement(new Double(getDoubleValue("C00301"))); //6
			v.addElement(new Double(getDoubleValue("C00401"))); //7
			
			// Slots 8 and 9 are 0/1 flags. Slot 8 is 1 only when C01101 is exactly 3 or 4, so 2 or
			// 3.5 give 0. Slot 9 is 1 when C01201 or C01301 equals 1, or when C02301 is any
			// non-zero value.
			if (getDoubleValue("C01101") == 3 || getDoubleValue("C01101") == 4) v.addElement(new Double(1));
			else v.addElement(new Double(0));	 //8
			
			
			// 4) gestione del lavoro
			if ( getDoubleValue("C01201")==1 || getDoubleValue("C01301")==1 || getDoubleValue("C02301")!=0) v.addElement(new Double(1));
			else                             																v.addElement(new Double(0));
			v.addElement(new Double(getDoubleValue("C01501"))); //10
			v.addElement(new Double(getDoubleValue("C01601"))); //11
			v.addElement(new Double(getDoubleValue("C01801"))); //12
			v.addElement(new Double(getDoubleValue("C01901"))); //13
			v.addElement(new Double(getDoubleValue("C02101"))); //14
			
			// 5) Immobilizzazioni 
			v.addElement(new Double(getDoubleValue("D00201"))); //15
			// Slots 15 to 33 copy nineteen D values without scaling; codes in between, such as
			// D00701 or D01601, are not read.
			v.addElement(new Double(getDoubleValue("D00301"))); //16
			v.addElement(new Double(getDoubleValue("D00401"))); //17
			v.addElement(new Double(getDoubleValue("D00501"))); //18
			v.addElement(new Double(getDoubleValue("D00601"))); //19
			v.addElement(new Double(getDoubleValue("D00901"))); //20
			v.addElement(new Double(getDoubleValue("D01001"))); //21
			v.addElement(new Double(getDoubleValue("D01101")));
			v.addElement(new Double(getDoubleValue("D01201")));
			v.addElement(new Double(getDoubleValue("D01301")));
			
			v.addElement(new Double(getDoubleValue("D01401")));
			v.addElement(new Double(getDoubleValue("D01501")));
			v.addElement(new Double(getDoubleValue("D01801")));
			
			v.addElement(new Double(getDoubleValue("D02001")));
			v.addElement(new Double(getDoubleValue("D02101")));
			v.addElement(new Double(getDoubleValue("D02301")));
			v.addElement(new Double(getDoubleValue("D02401")));
			
			v.addElement(new Double(getDoubleValue("D02501")));
			v.addElement(new Double(getDoubleValue("D02701"))); //33
			
			// 6) Gestione delle immobilizzazioni 
			v.addElement(new Double(getDoubleValue("E00101"))); //34
			// Slot 40 is E01501 and slot 41 is E01101; this order is reversed against the codes
			// and must be kept.
			v.addElement(new Double(getDoubleValue("E00301"))); //35
			v.addElement(new Double(getDoubleValue("E00701"))); //36
			v.addElement(new Double(getDoubleValue("E00801"))); //37
			v.addElement(new Double(getDoubleValue("E00901"))); //38
			v.addElement(new Double(getDoubleValue("E01001"))); //39
			v.addElement(new Double(getDoubleValue("E01501"))); //40
			v.addElement(new Double(getDoubleValue("E01101"))); //41
			
		} catch (Exception e) {
			// When an exception occurs, filling stops and the vector already built is returned, so
			// its size can be below 42.
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}

	/**
	 * Appends 16 Doubles. Slots 1 to 5 are derived from slot 0 (getCvProdCond) and slot 9 from
	 * slot 8 through elementAt, so those source slots must be appended first.
	 */
	public Vector getRegressione() {
        Vector v = new Vector();
        try{
		// cluster territoriali   
        double[] cluster = getClustersTerritoriali("comtr.txt",new String[] {"B00301","B00401","B00501","B00701"},false,false);
        // cluster comes from comtr.txt for four B codes and goes to impostaTerrPonderata before
        // any other step; cluster[0] and cluster[3] are read again for slot 5.
        impostaTerrPonderata(cluster);
        
        // Spese personale dipendente
        setValueInGericoModel("SpeseLavDip",calcolaAbbattimentoF12());
        // SpeseLavDip only enters the model here; calcolaAbbattimentoF12() is called again later
        // to fill slot 6.
        addRegr(getModel("SpeseLavDip"));
        
        // Capitale Produttivo 
        v.addElement(new Double(getCvProdCond()));
        setValueInGericoModel("CvProd",getCvProdCond());
        // Slots 1 and 2 are slot 0 capped at 30000 and at 40000; a capital of 35000 gives 30000
        // and 35000.
        addRegr(getModel("CvProd"));
        
        // Capitale produttivo limitato a 30000
        if ((Double)v.elementAt(0) <= 30000) v.addElement(new Double((Double)v.elementAt(0)));
		else                                                            v.addElement(new Double(30000));
        // Capitale produttivo limitato a 40000
		if ((Double)v.elementAt(0) <= 40000) v.addElement(new Double((Double)v.elementAt(0)));
		else                                                            v.addElement(new Double(40000));
		// Var1
		v.addElement(new Double((Double)v.elementAt(0) * getDoubleValue("D02701")/100));
		// Slot 3 is slot 0 times D02701/100, so 20000 with 15 gives 3000, but the model's Var1
		// receives the raw D02701; Var2 below does the same with C00401.
		setValueInGericoModel("Var1",getDoubleValue("D02701"));
        addRegr(getModel("Var1"));
		// Var2
		v.addElement(new Double((Double)v.elementAt(0) * getDoubleValue("C00401")/100));
		setValueInGericoModel("Var2",getDoubleValue("C00401"));
        addRegr(getModel("Var2"));
        // Tasso di apertura
        double unitaLocali = getUnitaLocaliCompilate(new String[] {"B00401","B00501","B00601","B00701"});
        // Slot 5 multiplies slot 0 by cluster[0]+cluster[3] and divides by the count from
        // getUnitaLocaliCompilate; a count of zero yields 0 instead of a division. Example: 20000
        // × 0.5 / 2 = 5000.
        if (unitaLocali!=0) v.addElement(new Double(((Double)v.elementAt(0) * (cluster[0]+cluster[3]))/unitaLocali));
        else                                                                                                  v.addElement(new Double(0));
        
        // Variabili servizi imprese
        // Spese per il lavoro (al netto consumi intermedi agrari)
        v.addElement(new Double(calcolaAbbattimentoF12()));
        // Spese per acquisto di servizi variabili
        v.addElement(new Double(getDoubleValue("F01301")));
        // Slots 7 and 8 hold F01301 and F01101 unchanged; F01101 must stay at index 8 because the
        // next step reads it by that index.
        setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
        addRegr(getModel("SpeseAcqSer"));
        // Capitale tecnico ammortizzabile
        v.addElement(new Double(getDoubleValue("F01101")));
        setValueInGericoModel("Beni",getDoubleValue("F01101"));
        addRegr(getModel("Beni"));
        // Porzione tecnologica
        if ((Double)v.elementAt(8) > 0) v.addElement(new Double(Math.sqrt((Double)v.elementAt(8))));
		else                                                       v.addElement(new Double(0));
		// % colture nuove
		v.addElement(new Double(getColNew(1)));
        // getColNew, getSociNew and getSociFam are each called twice with argument 1, once for the
        // vector and once for the model.
        setValueInGericoModel("ColNew",getColNew(1));
        addRegr(getModel("ColNew"));
        // % Soc. nuove
        v.addElement(new Double(getSociNew(1)));
        setValueInGericoModel("SociNewPerc",getSociNew(1));
        addRegr(getModel("SociNewPerc"));
        // % Soc. familiari
        v.addElement(new Double(getSociFam(1)));
        setValueInGericoModel("SociFamPerc",getSociFam(1));
        addRegr(getModel("SociFamPerc"));
        // Var3
        v.addElement(new Double(getSommaUnitaLocali("B00401")));
        // Slots 13 and 14 hold the B00401 and B00701 sums and slot 15 their total; only the two
        // parts go to the model, as Var3 and Var4.
        setValueInGericoModel("Var3",getSommaUnitaLocali("B00401"));
        addRegr(getModel("Var3"));
        // Var4
        v.addElement(new Double(getSommaUnitaLocali("B00701")));
        setValueInGericoModel("Var4",getSommaUnitaLocali("B00701"));
        addRegr(getModel("Var4"));
        // Somma delle unita' locali B00401 e B00701
        v.addElement(new Double(getSommaUnitaLocali("B00401")+getSommaUnitaLocali("B00701")));
        } catch(Exception e) {
			// As in getAD, a failure is logged and the shorter vector is returned.
			MetodiUtili.logEccezioni(e);
        }       
        return v;
     }	
}
