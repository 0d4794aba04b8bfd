/*
 * Subclass of Calcolo that turns one position's declared values, read by code through
 * getDoubleValue, into two ordered vectors of Double: getAD builds the structural variables, and
 * getRegressione computes three territorial clusters and a set of regression inputs.
 * getRegressione also pushes most of its values into the model by name with setValueInGericoModel
 * and then hands the named entry to addTerr or addRegr. Both methods rely on insertion order, so
 * each element's meaning is its index. On any exception the error is logged and the vector is
 * returned holding only the elements added before the failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG70U extends Calcolo{

	public CalcoloTG70U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Eleven labels, one per homogeneous group; their order in the array is the only thing that
	 * links a label to its group.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		return new String[]{
			"Imprese specializzate nella manutenzione ordinaria di immobili",
			"Imprese di grandi dimensioni",
			"Imprese operanti prevalentemente per appalto pubblico",
			"Imprese specializzate nella pulizia di stabilimenti/reparti industriali",
			"Imprese medio-grandi specializzate nella pulizia di uffici/negozi/scuole",
			"Imprese di pulizia organizzate in forma cooperativa",
			"Imprese specializzate nella pulizia di strutture ospedaliere/ambulatori/ laboratori",
			"Imprese di piccole dimensioni specializzate nella pulizia di uffici/negozi/scuole",
			"Imprese specializzate nella manutenzione di aree verdi",
			"Imprese specializzate nella pulizia di condomini e/o abitazioni",
			"Imprese di pulizia con offerta di servizi diversificata"
		};
	}

	/**
	 * With no exception the result has 21 elements: two staff values (0, 1), B_002 (2), six shares
	 * (3-8), six second-column values (9-14), D_014, D_025, D_026, D_028 (15-18), the D_031 flag
	 * (19) and D_038 (20).
	 */
	public Vector getAD(){
		Vector res= new Vector();
		try {
						
			// Sum of the twelve codes D00101 to D01201; it is the denominator for the shares below
			// and the same total that getRegressione stores at its index 7.
			double totale= getDoubleValue("D00101")+getDoubleValue("D00201")+getDoubleValue("D00301")+
						   getDoubleValue("D00401")+getDoubleValue("D00501")+getDoubleValue("D00601")+getDoubleValue("D00701")+	getDoubleValue("D00801")+getDoubleValue("D00901")+getDoubleValue("D01001")+getDoubleValue("D01101")+getDoubleValue("D01201");
		
			getUnitaLocaliCompilate(new String[]{"B00501"});
			
			// Slot 0 gets the staff value only when D03101 is zero, and slot 1 only when it is
			// positive; the other slot gets 0, so both positions always exist for a zero or
			// positive D03101. Example with isCodFisc true: A00101..A00801 summing to 312 gives
			// 312/(26*12)=1, and with A00901=0 and A01102..A01402 summing to 50 the value is
			// 1+1+0+0.5=2.5.
			if ((getDoubleValue("D03101")==0)&&(isCodFisc()==true)){
				res.addElement(new Double(
						1+
						(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(26*12)+	// A_001
						getDoubleValue("A00901")+	// A_007
						(getDoubleValue("A01102")+getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402"))/100));	// A_010
				
			}else if((getDoubleValue("D03101")==0)&&(isCodFisc()==false)){
				// Without isCodFisc the leading 1 is dropped, the percentage group becomes
				// A01202..A01602 and A01701 is added.
				res.addElement(new Double(
						(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(26*12)+	// A_001
						getDoubleValue("A00901")+	// A_007
						(getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402")+getDoubleValue("A01502")+getDoubleValue("A01602"))/100+	// A_011    
						getDoubleValue("A01701")));	// A_013		

			}else if((getDoubleValue("D03101")>0)){
				res.addElement(new Double(0));
			}

			// Same two formulas as above, written into slot 1 for the case D03101 > 0.
			if ((getDoubleValue("D03101")>0)&&(isCodFisc()==true)){
				res.addElement(new Double(
						1+
						(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(26*12)+	// A_001
						getDoubleValue("A00901")+	// A_007
						(getDoubleValue("A01102")+getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402"))/100));	// A_010
				
			}else if((getDoubleValue("D03101")>0)&&(isCodFisc()==false)){
				res.addElement(new Double(
						(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(26*12)+	// A_001
						getDoubleValue("A00901")+	// A_007
						(getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402")+getDoubleValue("A01502")+getDoubleValue("A01602"))/100+	// A_011    
						getDoubleValue("A01701")));	// A_013		

			}else if((getDoubleValue("D03101")==0)){
				res.addElement(new Double(0));
			}
			
			
			// Sum of B00401 over the local units.
			res.addElement(new Double(getSommaUnitaLocali("B00401")));	//B_002
			
			// Each share is computed only when its numerator is positive, otherwise 0; with all
			// twelve codes at zero, totale is 0 and this keeps 0/0 (NaN) out of the vector.
			// Example: D00101=3 and totale=12 give 0.25.
			if (getDoubleValue("D00101")>0)
				res.addElement(new Double(getDoubleValue("D00101")/totale)); //D_001
			else res.addElement(new Double(0));
				
			if (getDoubleValue("D00201")>0)
				res.addElement(new Double(getDoubleValue("D00201")/totale)); //D_002
			else res.addElement(new Double(0));
			
			if (getDoubleValue("D00401")>0)
				res.addElement(new Double(getDoubleValue("D00401")/totale)); //D_004
			else res.addElement(new Double(0));
			
			if (getDoubleValue("D00501")>0)
				res.addElement(new Double(getDoubleValue("D00501")/totale)); //D_005
			else res.addElement(new Double(0));
			

			if (getDoubleValue("D01001")>0)
				res.addElement(new Double(getDoubleValue("D01001")/totale)); //D_010
			else res.addElement(new Double(0));

			if (getDoubleValue("D01101")>0)
				res.addElement(new Double(getDoubleValue("D01101")/totale)); //D_011
			else res.addElement(new Double(0));
			
			// Second-column values of the same six codes, copied raw, in the same order as the
			// shares.
			res.addElement(new Double(getDoubleValue("D00102")));	//D_001(2)
			res.addElement(new Double(getDoubleValue("D00202")));	//D_002(2)
			res.addElement(new Double(getDoubleValue("D00402")));	//D_004(2)
			res.addElement(new Double(getDoubleValue("D00502")));	//D_005(2)
			res.addElement(new Double(getDoubleValue("D01002")));	//D_010(2)
			res.addElement(new Double(getDoubleValue("D01102")));	//D_011(2)
			res.addElement(new Double(getDoubleValue("D01401")));	//D_014
			res.addElement(new Double(getDoubleValue("D02501")));	//D_025
			res.addElement(new Double(getDoubleValue("D02601")));	//D_026
			res.addElement(new Double(getDoubleValue("D02801")));	//D_028
// D_031 is reduced to a 0/1 flag rather than copied.
if (getDoubleValue("D03101")>0)
			res.addElement(new Double(1));							//D_031
else res.addElement(new Double(0));

			res.addElement(new Double(getDoubleValue("D03801")));									//D_038
				
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return res;
	}

	
	/**
	 * With no exception the result holds 11 elements: index 0 operating margin, 1 its log10, 2
	 * goods, 3 the F12 reduction, 4-6 getColNew, getSociNew and getSociFam for argument 1, 7 the
	 * staff total, and 8-10 territorial coefficients.
	 */
	public Vector getRegressione(){
		Vector res= new Vector();
		try {
			// calcolo della variabile di territorialita
			double clusterTerr= getClusterAnagrafico("gentr.txt", "comunale");
			setValueInGericoModel("ClusterGenerale", clusterTerr);
			addTerr(getModel("ClusterGenerale"));
			
			// calcolo della variabile di territorialita
			double clusterTerr1= getClusterAnagrafico("sgprovtr.txt", "provinciale");
			setValueInGericoModel("ClusterSpecifico", clusterTerr1); 	
			addTerr(getModel("ClusterSpecifico"));

			// calcolo della variabile di territorialita 
			double clusterTerr2= getClusterAnagrafico("sg50treg.txt", "regionale");
			setValueInGericoModel("ClusterSpecificosg50treg", clusterTerr2);
			addTerr(getModel("ClusterSpecificosg50treg"));

			// calcolo della var produzione al lordo spese amministrative
			setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(getModel("CvProd"));
			
			// calcolo della var sum_fsc_12
			double abbattimento= calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", abbattimento);
			addRegr(getModel("SpeseLavDip"));

			// var1
			setValueInGericoModel("Var1", getDoubleValue("D04101"));
			addRegr(getModel("Var1"));

			// var2
			setValueInGericoModel("Var2", getDoubleValue("D04201"));
			addRegr(getModel("Var2"));
			
			// var3
			setValueInGericoModel("Var3", getDoubleValue("D04301"));
			addRegr(getModel("Var3"));

			// spese acquisto servizi
			res.addElement(new Double(getCvProdCond() + getDoubleValue("F01301") )); 		// 0 - margine operativo lordo
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));

			// log10 MOL
			if (((Double)res.elementAt(0)).doubleValue()>0)
				res.addElement(new Double(log10( ((Double)res.elementAt(0)).doubleValue())) );	// 1
			else 
				res.addElement(new Double(0));

			// beni
			res.addElement(new Double(getDoubleValue("F01101")));			// 2
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));

			// abbattimento
			res.addElement(new Double(abbattimento)); 						// 3
			
			// nuovi
			res.addElement(new Double(getColNew(1)));						// 4
			setValueInGericoModel("ColNew", getColNew(1));
			addRegr(getModel("ColNew"));

			// percentuale di societa di nuova costituzione
			res.addElement(new Double(getSociNew(1)));						// 5
			setValueInGericoModel("SociNewPerc", getSociNew(1));
			addRegr(getModel("SociNewPerc"));

			// percentuale soci familiari
			res.addElement(new Double(getSociFam(1)));						// 6
			setValueInGericoModel("SociFamPerc", getSociFam(1));
			addRegr(getModel("SociFamPerc"));
		
			// lavoro dipendente
			res.addElement(new Double(
					getDoubleValue("D00101")+
					getDoubleValue("D00201")+
					getDoubleValue("D00301")+
					getDoubleValue("D00401")+
					getDoubleValue("D00501")+
					getDoubleValue("D00601")+
					getDoubleValue("D00701")+
					getDoubleValue("D00801")+
					getDoubleValue("D00901")+
					getDoubleValue("D01001")+
					getDoubleValue("D01101")+
					getDoubleValue("D01201")));									// 7

			// Var4 to Var15 each carry one of the twelve staff codes, in code order.
			setValueInGericoModel("Var4", getDoubleValue("D00101"));
			addRegr(getModel("Var4"));

			setValueInGericoModel("Var5", getDoubleValue("D00201"));
			addRegr(getModel("Var5"));

			setValueInGericoModel("Var6", getDoubleValue("D00301"));
			addRegr(getModel("Var6"));

			setValueInGericoModel("Var7", getDoubleValue("D00401"));
			addRegr(getModel("Var7"));

			setValueInGericoModel("Var8", getDoubleValue("D00501"));
			addRegr(getModel("Var8"));

			setValueInGericoModel("Var9", getDoubleValue("D00601"));
			addRegr(getModel("Var9"));

			setValueInGericoModel("Var10", getDoubleValue("D00701"));
			addRegr(getModel("Var10"));

			setValueInGericoModel("Var11", getDoubleValue("D00801"));
			addRegr(getModel("Var11"));

			setValueInGericoModel("Var12", getDoubleValue("D00901"));
			addRegr(getModel("Var12"));

			setValueInGericoModel("Var13", getDoubleValue("D01001"));
			addRegr(getModel("Var13"));

			setValueInGericoModel("Var14", getDoubleValue("D01101"));
			addRegr(getModel("Var14"));

			setValueInGericoModel("Var15", getDoubleValue("D01201"));
			addRegr(getModel("Var15"));

			// coefficiente 1 segnalazione
			res.addElement(new Double(
					(clusterTerr==1 || clusterTerr==3 ? getDoubleValue("D04101")*((Double)res.elementAt(1)).doubleValue()/100 : 0)+
					(clusterTerr1==1 || clusterTerr1==3 ? getDoubleValue("D04201")*((Double)res.elementAt(1)).doubleValue()/100 : 0)+
					(clusterTerr2==1 || clusterTerr2==3 ? getDoubleValue("D04301")*((Double)res.elementAt(1)).doubleValue()/100 : 0)
			)); // 8
			
			// coefficiente 2 segnalazioni
			res.addElement(new Double(
					(clusterTerr==1 || clusterTerr==3 ? getDoubleValue("D04101")*((Double)res.elementAt(7)).doubleValue()/100 : 0)+
					(clusterTerr1==1 || clusterTerr1==3 ? getDoubleValue("D04201")*((Double)res.elementAt(7)).doubleValue()/100 : 0)+
					(clusterTerr2==1 || clusterTerr2==3 ? getDoubleValue("D04301")*((Double)res.elementAt(7)).doubleValue()/100 : 0)
			)); // 9
		
			// coefficiente 3 segnalazioni
			res.addElement(new Double(
					(clusterTerr==2 || clusterTerr==5 ? getDoubleValue("D04101")*((Double)res.elementAt(7)).doubleValue()/100 : 0)+
					(clusterTerr1==2 || clusterTerr1==5 ? getDoubleValue("D04201")*((Double)res.elementAt(7)).doubleValue()/100 : 0)+
					(clusterTerr2==2 || clusterTerr2==5 ? getDoubleValue("D04301")*((Double)res.elementAt(7)).doubleValue()/100 : 0)
			)); // 10
		
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return res;
	}

}
