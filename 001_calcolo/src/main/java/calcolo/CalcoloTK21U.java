/*
 * Builds two ordered lists of numeric inputs for one Posizione, with fourteen dental-practice
 * group descriptions as labels. Values are read from field codes through getDoubleValue and the
 * local-unit helpers inherited from Calcolo. getAD returns one fixed-length list whose positions
 * split several measures into a single-unit slot and a multi-unit slot. getRegressione branches on
 * the inherited tipoReddito, and any value other than 1 or 2 gives an empty list. In both branches
 * it also stores named values with setValueInGericoModel and passes the matching getModel result
 * to addRegr or addTerr. Both methods catch any exception, log it through MetodiUtili.logEccezioni
 * and return the list as filled up to the failing step.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adds no fields of its own: all state, such as tipoReddito, terrCoerenza and the field values,
 * comes from Calcolo and the Posizione given at construction.
 */
public class CalcoloTK21U extends Calcolo {
	public CalcoloTK21U(Posizione posizione){
		super(posizione);
	}
  /**
   * Returns a new array of fourteen descriptions on each call; the two string literals joined with
   * + form a single element, so it does not count as two.
   */
  public String[] getDescrizioniGruppiOmogenei(){
			return new String[]{"Studi odontoiatrici specializzati in ortodonzia",
                          "Studi odontoiatrici specializzati in protesi",
                          "Studi odontoiatrici con attivita' di implantologia, parodontologia e chirurgia orale", 
                          "Studi odontoiatrici con fabbricazione in proprio di protesi dentarie", 
												  "Studi odontoiatrici specializzati in ortodonzia con fabbricazione in proprio di "+
                          "protesi dentarie",
                          "Studi odontoiatrici specializzati in protesi con fabbricazione in proprio di protesi dentarie", 
  												"Studi odontoiatrici che espletano attivita' in convenzione con il Sistema Sanitario Nazionale", 
                          "Odontoiatri che operano prevalentemente per strutture sanitarie private", 
                          "Studi odontoiatrici di piccole dimensioni",
                          "Studi odontoiatrici di grandi dimensioni", 
                          "Professionisti che dispongono di piu' di uno studio odontoiatrico con una struttura di piccole dimensioni",
                          "Professionisti titolari di piu' di uno studio odontoiatrico di piu' ampia struttura",
                          "Odontoiatri che dispongono di uno studio in condivisione con altri professionisti", 
                          "Odontoiatri che collaborano per studi e/o strutture odontoiatriche"}; 
	}

	/**
	 * The list has 22 elements in a fixed order, and every branch adds exactly one value per slot
	 * so that positions never shift.
	 */
	public Vector getAD(){
		Vector v = new Vector();
		try{
			// The count of compiled local units for code B00501 decides which slot of each pair is
			// filled. For example, 1 fills the first slot of each pair, 3 fills the second, and 0
			// leaves both at zero.
			double unLocQu = getUnitaLocaliCompilate(new String[]{"B00501"});
			// With isCodFisc, the value is 1 plus workdays/312 plus A00301 plus percentages/100.
			// For example, A00101+A00201=624, A00301=1 and A00602..A00902 summing to 150 give
			// 1+2+1+1.5=5.5. Without it, the leading 1 is dropped, a different set of percentage
			// codes is used and A01201 is added.
			if (unLocQu == 1 && isCodFisc())
				v.addElement(new Double(1.0+
														(getDoubleValue("A00101")+getDoubleValue("A00201"))/312.0+
														getDoubleValue("A00301")+
														(getDoubleValue("A00602")+getDoubleValue("A00702")+getDoubleValue("A00802")+getDoubleValue("A00902"))/100.0));
			else if (unLocQu == 1 && !isCodFisc())
				v.addElement(new Double((getDoubleValue("A00101")+getDoubleValue("A00201"))/312.0+
                                getDoubleValue("A00301")+
														   (getDoubleValue("A00702")+getDoubleValue("A00802")+getDoubleValue("A00902")+
                                getDoubleValue("A01002")+getDoubleValue("A01102"))/100.0+
                                getDoubleValue("A01201")));
			else if (unLocQu != 1)
				v.addElement(new Double(0.0));
				
			// The same two formulas as above, placed in the multi-unit slot. Here a count of 0 or
			// 1 gives zero.
			if (unLocQu >1 && isCodFisc())
				v.addElement(new Double(1.0+
														(getDoubleValue("A00101")+getDoubleValue("A00201"))/312.0+
														getDoubleValue("A00301")+
														(getDoubleValue("A00602")+getDoubleValue("A00702")+getDoubleValue("A00802")+getDoubleValue("A00902"))/100.0));
			else if (unLocQu >1 && !isCodFisc())
				v.addElement(new Double((getDoubleValue("A00101")+getDoubleValue("A00201"))/312.0+
                                getDoubleValue("A00301")+
														   (getDoubleValue("A00702")+getDoubleValue("A00802")+getDoubleValue("A00902")+
                                getDoubleValue("A01002")+getDoubleValue("A01102"))/100.0+
                                getDoubleValue("A01201")));
			else if (unLocQu <= 1)
				v.addElement(new Double(0.0));
				
			// A00501 goes into the single-unit or the multi-unit slot. The other slot of the pair
			// stays at zero.
			if (unLocQu == 1)
				v.addElement(new Double(getDoubleValue("A00501")));
			else
				v.addElement(new Double(0.0));
			if (unLocQu >1)
				v.addElement(new Double(getDoubleValue("A00501")));
			else
				v.addElement(new Double(0.0));
				
			if (unLocQu == 1)
				v.addElement(new Double(getMaxUnitaLocali("B00501", "B00501")));
			else
				v.addElement(new Double(0.0));
			if (unLocQu >1)
				v.addElement(new Double(getSommaUnitaLocali("B00501")));
			else
				v.addElement(new Double(0.0));
				
			if (unLocQu == 1)
				v.addElement(new Double(getDoubleValue("E00501")));
			else
				v.addElement(new Double(0.0));
			if (unLocQu >1)
				v.addElement(new Double(getDoubleValue("E00501")));
			else
				v.addElement(new Double(0.0));
				
			// This element and the next are written whatever the unit count.
			v.addElement(new Double(getSommaUnitaLocali("B00701")));
			v.addElement(new Double(getDoubleValue("D00101")));
			// This flag is 1 only when D00201 is 1 and D00101, D00301, D00401 and D00501 are all
			// 0. Any other mix, including two flags set at once, gives 0.
			if (getDoubleValue("D00101") == 0 && getDoubleValue("D00201") == 1 && getDoubleValue("D00301") == 0 && 
					getDoubleValue("D00401") == 0 && getDoubleValue("D00501") == 0)
				v.addElement(new Double(1));
			else v.addElement(new Double(0.0));
  		
			// Same test, but with D00301 as the single flag that must be set.
			if (getDoubleValue("D00101") == 0 && getDoubleValue("D00201") == 0 && getDoubleValue("D00301") == 1 && 
					getDoubleValue("D00401") == 0 && getDoubleValue("D00501") == 0)
				v.addElement(new Double(1));
			else v.addElement(new Double(0.0));
			
			v.addElement(new Double(getDoubleValue("D00601")));
			v.addElement(new Double(getDoubleValue("D00701")));
			// The later elements are plain sums of field codes, kept in this order because
			// consumers read them by position.
			v.addElement(new Double(getDoubleValue("D00901")+getDoubleValue("D01001")+getDoubleValue("D01201")));
			v.addElement(new Double(getDoubleValue("D02101")));
			v.addElement(new Double(getDoubleValue("D02301")));
			v.addElement(new Double(getDoubleValue("D02201")+getDoubleValue("D02401")+getDoubleValue("D02501")+
															getDoubleValue("D02601")+getDoubleValue("D02701")+getDoubleValue("D02801")));
			v.addElement(new Double(getDoubleValue("D03002")+getDoubleValue("D03502")));
			v.addElement(new Double(getDoubleValue("D04401")+getDoubleValue("D04501")));
		}catch (Exception e){ MetodiUtili.logEccezioni(e);}		
		// The list is returned even after an exception, so it can then be shorter than 22
		// elements.
		return v;
	}

	/**
	 * For tipoReddito 1 the result has 15 elements, for 2 it has 26, and for any other value it is
	 * empty. Most values are scaled by the factor set from D02101.
	 */
	public Vector getRegressione(){
    Vector v = new Vector();
		try{
		// Looks up the cluster for B00101 in sgprovtr.txt, with the same arguments that branch 2
		// reuses for clusterGenerale.
		terrCoerenza = getCluster("sgprovtr.txt", new String[]{"B00101"}, true, true, 2, 5);
		if (tipoReddito == 1){
			// Turns the percentage in D02101 into a multiplier, so D02101=25 gives 0.75 and
			// D02101=0 gives 1.
			double aliquotaVigenzaImposta = (100.0-getDoubleValue("D02101"))/100.0;
			// This is the part of F01101 not covered by X00201 and half of X00101, and it never
			// goes below zero. For example, 10000-2000-0.5*4000=6000.
			double incapienzaBeniStrumentali = Math.max(getDoubleValue("F01101")-getDoubleValue("X00201")-0.5*getDoubleValue("X00101"),0);
      setValueInGericoModel("Beni",incapienzaBeniStrumentali);
      addRegr(getModel("Beni"));
			// F01001 is reduced by X00301 and by 30% of the summed B00301 and B00401 unit values
			// net of X00301, and then clamped at zero.
			double incapienzaCosti = Math.max(getDoubleValue("F01001")-getDoubleValue("X00301")-0.3*(getSommaUnitaLocali("B00301")+
                                        getSommaUnitaLocali("B00401")-getDoubleValue("X00301")),0);
			// incapienzaCosti must be computed first, because it is added into cvProd here.
			double cvProd = getDoubleValue("F00101")+
															 getDoubleValue("F00901")-
															 getDoubleValue("F00501")+
															 incapienzaCosti;
      setValueInGericoModel("CvProd",cvProd);
      addRegr(getModel("CvProd"));
			// This is the total of the six personnel codes, which later elements compare against
			// cvProd.
			double spesePersonaleDipendente = getDoubleValue("D04001")+
																				getDoubleValue("D04101")+
																				getDoubleValue("D04201")+
																				getDoubleValue("D04301")+
																				getDoubleValue("D04401")+
																				getDoubleValue("D04501");
			double speseLaboDipe	= getDoubleValue("F01201");
      setValueInGericoModel("SpeseLavDip",speseLaboDipe);
      addRegr(getModel("SpeseLavDip"));
			double speseAcqServizi = getDoubleValue("F01301");
      setValueInGericoModel("SpeseAcqSer",speseAcqServizi);
      addRegr(getModel("SpeseAcqSer"));
			// When the scaled A01002+A01102 is zero, only the A00602..A00902 percentage sum is
			// used. Otherwise the excess over 1 is added, so with a factor of 1 and a sum of 300
			// this adds max(0,3-1)=2.
			if ((getDoubleValue("A01002")+getDoubleValue("A01102"))*aliquotaVigenzaImposta == 0)
				v.addElement(new Double((getDoubleValue("A00602")+getDoubleValue("A00702")+getDoubleValue("A00802")+
																getDoubleValue("A00902"))*aliquotaVigenzaImposta/100.0));
			else v.addElement(new Double(Math.max(0,(getDoubleValue("A01002")+getDoubleValue("A01102"))*aliquotaVigenzaImposta/100.0-1.0)+
																	 (getDoubleValue("A00602")+getDoubleValue("A00702")+getDoubleValue("A00802")+
																	  getDoubleValue("A00902"))*aliquotaVigenzaImposta/100.0));
      // getSociFam(6) is stored only in the model and does not add an element to v.
      setValueInGericoModel("SociFamPerc",getSociFam(6));
      addRegr(getModel("SociFamPerc"));

				// This is element 1, the square root of the scaled uncovered amount. Its argument
				// is not negative because the amount is clamped at zero.
				v.addElement(new Double(Math.sqrt(incapienzaBeniStrumentali*aliquotaVigenzaImposta)));
				// Element 2 is the part of cvProd above personnel costs, and it is 0 when cvProd
				// does not exceed them.
				if ((cvProd > spesePersonaleDipendente))
					v.addElement(new Double((cvProd-spesePersonaleDipendente)*aliquotaVigenzaImposta));
				else v.addElement(new Double(0));
      setValueInGericoModel("Var1",getDoubleValue("D04001"));
      addRegr(getModel("Var1"));
      setValueInGericoModel("Var2",getDoubleValue("D04101"));
      addRegr(getModel("Var2"));
      setValueInGericoModel("Var3",getDoubleValue("D04201"));
      addRegr(getModel("Var3"));
      setValueInGericoModel("Var4",getDoubleValue("D04301"));
      addRegr(getModel("Var4"));
      setValueInGericoModel("Var5",getDoubleValue("D04401"));
      addRegr(getModel("Var5"));
      setValueInGericoModel("Var6",getDoubleValue("D04501"));
      addRegr(getModel("Var6"));
				v.addElement(new Double(speseLaboDipe*aliquotaVigenzaImposta));
				v.addElement(new Double(speseAcqServizi*aliquotaVigenzaImposta));
				v.addElement(new Double((speseLaboDipe+speseAcqServizi)*aliquotaVigenzaImposta));
		// otherwise falls back to the value of element 5
				if ((cvProd > getDoubleValue("D04101")))
					v.addElement(new Double((cvProd - getDoubleValue("D04101")+speseLaboDipe+speseAcqServizi)*aliquotaVigenzaImposta));
				else v.addElement(new Double(((Double)(v.elementAt(5))).doubleValue()));
				// Element 5 is (speseLaboDipe+speseAcqServizi)*factor, so the fallback is the same
				// formula with the cvProd term left out.
				if ((cvProd > spesePersonaleDipendente))
					v.addElement(new Double((cvProd-spesePersonaleDipendente+speseLaboDipe+speseAcqServizi)*aliquotaVigenzaImposta));
				else v.addElement(new Double(((Double)(v.elementAt(5))).doubleValue()));
			// Elements 11 to 14 hold scaled personnel subgroups and their total, which leaves out
			// D04101.
			v.addElement(new Double(getDoubleValue("D04001")*aliquotaVigenzaImposta));
			v.addElement(new Double((getDoubleValue("D04201")+getDoubleValue("D04301"))*aliquotaVigenzaImposta));
			v.addElement(new Double((getDoubleValue("D04401")+getDoubleValue("D04501"))*aliquotaVigenzaImposta));
			v.addElement(new Double((getDoubleValue("D04001")+getDoubleValue("D04201")+getDoubleValue("D04301")+getDoubleValue("D04401")+
															 getDoubleValue("D04501"))*aliquotaVigenzaImposta));
		}
		else if (tipoReddito == 2){
				double clusterGenerale = getCluster("sgprovtr.txt", new String[]{"B00101"}, true, true, 2, 5);
        setValueInGericoModel("ClusterGenerale",clusterGenerale);
        addTerr(getModel("ClusterGenerale"));
				double aliquotaVigenzaImposta = (100.0-getDoubleValue("D02101"))/100.0;

				// D05101 per unit of A00501 is capped at 40 and scaled to the range 0..1; for
				// example, 20/1 gives 0.5. If only A00501 is zero, the double division gives
				// infinity, so the cap makes the result 1.
				double percentualeAmmortamento = 0;
				if (getDoubleValue("D05101") == 0  && getDoubleValue("A00501") == 0)
					percentualeAmmortamento = 0;
				else percentualeAmmortamento = Math.min(40,getDoubleValue("D05101")/getDoubleValue("A00501"))/40.0;
				double percentualeRimanentiAmmortamenti = 0;
				if (getDoubleValue("D05201") == 0  && getDoubleValue("A00501") == 0)
					percentualeRimanentiAmmortamenti = 0;
				else percentualeRimanentiAmmortamenti = Math.min(45,getDoubleValue("D05201")/getDoubleValue("A00501"))/45.0;
				double fattoreAmmortamento = percentualeAmmortamento*percentualeRimanentiAmmortamenti;

	      double altre = getDoubleValue("G00601");
        setValueInGericoModel("AltreSpese",altre);
        addRegr(getModel("AltreSpese"));
				// This is the professional-income version of the uncovered-assets amount, built
				// from G00101 and clamped at zero.
				double incapienzaBeniStrumentali = Math.max(getDoubleValue("G00101")-getDoubleValue("X00201")-0.5*getDoubleValue("X00101"),0);
        setValueInGericoModel("BeniProf",incapienzaBeniStrumentali);
        addRegr(getModel("BeniProf"));
				// Applies the 30% unit-based deduction to G00401, clamped at zero like
				// incapienzaCosti in branch 1.
				double compensi = Math.max(getDoubleValue("G00401")-getDoubleValue("X00301")-0.3*(getSommaUnitaLocali("B00401")+
																		 getSommaUnitaLocali("B00301")-getDoubleValue("X00301")),0);
      setValueInGericoModel("Compensi",compensi);
      addRegr(getModel("Compensi"));
		// Totale Costi
			double totaleCostiPreventivo = getDoubleValue("D04001")+
																		 getDoubleValue("D04101")+
																		 getDoubleValue("D04201")+
																		 getDoubleValue("D04301")+
																		 getDoubleValue("D04401")+
																		 getDoubleValue("D04501");

			// Unlike the factors above, this uses D05101 and D05201 directly rather than per
			// A00501. For example, 20 and 90 give 0.5*1=0.5.
			double fattoreMassimali = Math.min(40,getDoubleValue("D05101"))/40.0*(Math.min(45,getDoubleValue("D05201"))/45.0);

			// The number of active years is 2004 minus the later of AnnoIscriz and AnnoInizioAtt,
			// minus AnnoInter, and never below 0. It stays 0 when isCodFisc is false.
			double annoInizio = 0;
			if (isCodFisc())
				annoInizio = Math.max(2004-Math.max(getDoubleValue("AnnoIscriz"),getDoubleValue("AnnoInizioAtt"))-getDoubleValue("AnnoInter"),0);
      setValueInGericoModel("EtaP",annoInizio);
      addRegr(getModel("EtaP"));
			// The four values cap the years at 6, 7, 8 and 10. For example, 9 years with a factor
			// of 0.5 and a multiplier of 1 give 3, 3.5, 4 and 5.
			double superAmmortamento7 = Math.min(6,annoInizio)*fattoreMassimali*aliquotaVigenzaImposta;
			double superAmmortamento8 = Math.min(7,annoInizio)*fattoreMassimali*aliquotaVigenzaImposta;
			double superAmmortamento9 = Math.min(8,annoInizio)*fattoreMassimali*aliquotaVigenzaImposta;
			double superAmmortamento10 = Math.min(10,annoInizio)*fattoreMassimali*aliquotaVigenzaImposta;

			double consumi = getDoubleValue("G00501");
      setValueInGericoModel("Consumi",consumi);
      addRegr(getModel("Consumi"));

				// Element 0 is A00501 times the multiplier times the combined depreciation factor.
				v.addElement(new Double(getDoubleValue("A00501")*aliquotaVigenzaImposta*fattoreAmmortamento));
      setValueInGericoModel("Var7",getDoubleValue("A00501"));
      addRegr(getModel("Var7"));
				v.addElement(new Double(incapienzaBeniStrumentali*aliquotaVigenzaImposta));
				v.addElement(new Double(Math.sqrt(incapienzaBeniStrumentali*aliquotaVigenzaImposta)));
				v.addElement(new Double(getDoubleValue("G00201")*aliquotaVigenzaImposta));
      setValueInGericoModel("SpeseLavDipProf",getDoubleValue("G00201"));
      addRegr(getModel("SpeseLavDipProf"));
				v.addElement(new Double(getDoubleValue("G00301")*aliquotaVigenzaImposta));
      setValueInGericoModel("Spesecoll",getDoubleValue("G00301"));
      addRegr(getModel("Spesecoll"));
				v.addElement(new Double(compensi*aliquotaVigenzaImposta));
				v.addElement(new Double((getDoubleValue("G00201")+getDoubleValue("G00301")+compensi)*aliquotaVigenzaImposta));
				v.addElement(new Double(consumi*aliquotaVigenzaImposta));
				// Element 8 is the part of G00601 above the six personnel codes, and it is 0
				// otherwise.
				if ((totaleCostiPreventivo < altre))
					v.addElement(new Double((altre-totaleCostiPreventivo)*aliquotaVigenzaImposta));
				else v.addElement(new Double(0));
      setValueInGericoModel("Var8",getDoubleValue("D04001"));
      addRegr(getModel("Var8"));
      setValueInGericoModel("Var9",getDoubleValue("D04101"));
      addRegr(getModel("Var9"));
      setValueInGericoModel("Var10",getDoubleValue("D04201"));
      addRegr(getModel("Var10"));
      setValueInGericoModel("Var11",getDoubleValue("D04301"));
      addRegr(getModel("Var11"));
      setValueInGericoModel("Var12",getDoubleValue("D04401"));
      addRegr(getModel("Var12"));
      setValueInGericoModel("Var13",getDoubleValue("D04501"));
      addRegr(getModel("Var13"));
				// Element 9 uses the same comparison but leaves D04401 and D04501 out of the
				// total.
				if ((altre > totaleCostiPreventivo-getDoubleValue("D04401")-getDoubleValue("D04501")))
					v.addElement(new Double((altre-(totaleCostiPreventivo-getDoubleValue("D04401")-getDoubleValue("D04501")))*aliquotaVigenzaImposta));
				else v.addElement(new Double(0));
				// Element 10 adds consumi to the excess. Otherwise it falls back to scaled consumi
				// alone, the same value as element 7.
				if ((altre > totaleCostiPreventivo))
					v.addElement(new Double((altre-totaleCostiPreventivo+consumi)*aliquotaVigenzaImposta));
				else v.addElement(new Double(consumi*aliquotaVigenzaImposta));
			// Elements 11 to 17 follow, and the totals at 14 and 17 depend on exactly this order
			// of additions.
			v.addElement(new Double(getDoubleValue("D04001")*aliquotaVigenzaImposta));
			v.addElement(new Double(getDoubleValue("D04201")*aliquotaVigenzaImposta));
			v.addElement(new Double(getDoubleValue("D04301")*aliquotaVigenzaImposta));
		// sum of the two previous elements
			v.addElement(new Double(((Double)(v.elementAt(12))).doubleValue()+((Double)(v.elementAt(13))).doubleValue()));
			v.addElement(new Double(getDoubleValue("D04401")*aliquotaVigenzaImposta));
			v.addElement(new Double(getDoubleValue("D04501")*aliquotaVigenzaImposta));
		// sum of the two previous elements
			v.addElement(new Double(((Double)(v.elementAt(15))).doubleValue()+((Double)(v.elementAt(16))).doubleValue()));
			// Elements 18 to 21 keep the super-depreciation values only for clusters 2 and 5, and
			// are zero for any other cluster.
			if (clusterGenerale == 2 || clusterGenerale == 5)
				v.addElement(new Double(superAmmortamento7));
			else v.addElement(new Double(0));
			if (clusterGenerale == 2 || clusterGenerale == 5)
				v.addElement(new Double(superAmmortamento8));
			else v.addElement(new Double(0));
			if (clusterGenerale == 2 || clusterGenerale == 5)
				v.addElement(new Double(superAmmortamento9));
			else v.addElement(new Double(0));
			if (clusterGenerale == 2 || clusterGenerale == 5)
				v.addElement(new Double(superAmmortamento10));
			else v.addElement(new Double(0));
			// Elements 22 to 25 repeat the same four values without the cluster test.
			v.addElement(new Double(superAmmortamento7));
			v.addElement(new Double(superAmmortamento8));
			v.addElement(new Double(superAmmortamento9));
			v.addElement(new Double(superAmmortamento10));
		}
		}catch (Exception e){ MetodiUtili.logEccezioni(e);}		
		// After an exception, v holds only the elements added before the failure.
		return v;
	}

}
