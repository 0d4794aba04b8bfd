/*
 * Computes a sector's study inputs from declared fields read through getDoubleValue.
 * getRegressione derives the regression variables and appends each to the returned vector in a
 * fixed order. Most of them are also stored by name with setValueInGericoModel and registered with
 * addRegr, so vector positions and model names must stay in step. CalcoloSG90UAS rescales
 * positions 5 to 8 of that vector, so reordering them changes what it scales. getAD packs raw
 * fields by position, and getDescrizioniGruppiOmogenei supplies the group labels.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe di riferimento per il calcolo sui grc del RS90U
 */
public class CalcoloSG90U extends Calcolo {
	/**
	 * Costrutture della classe CalcoloSG90U
	 * @param p Posizione
	 */
	public CalcoloSG90U(Posizione p) {
		super(p);	
	}

	/**
	 * Costrutture della classe CalcoloSG90U
	 * @param p Posizione
	 * @param model Object[]
	 */
	public CalcoloSG90U(Posizione p,Object[] model) {
		super(p,model);
	}
	/**
	 * Position in the vector is the only key: the cooperative flag comes first (1 when Cooperativa
	 * is positive, else 0), then the A, D and E fields in this order, so inserting or removing a
	 * field shifts every later index.
	 */
	public Vector getAD() throws Exception {
		Vector vAD = new Vector();
		double coop = 0;
		if (getDoubleValue("Cooperativa") > 0)
			coop = 1;
		vAD.addElement(new Double(coop));
		vAD.addElement(new Double(getDoubleValue("A00101")));
		vAD.addElement(new Double(getDoubleValue("A01101")));

		vAD.addElement(new Double(getDoubleValue("D01901"))); 
		vAD.addElement(new Double(getDoubleValue("D02001"))); 
		vAD.addElement(new Double(getDoubleValue("D02101"))); 
		vAD.addElement(new Double(getDoubleValue("D02301"))); 
		vAD.addElement(new Double(getDoubleValue("D02401"))); 
		vAD.addElement(new Double(getDoubleValue("D02501"))); 
		vAD.addElement(new Double(getDoubleValue("D02701"))); 
		vAD.addElement(new Double(getDoubleValue("D02801")));
		vAD.addElement(new Double(getDoubleValue("D02901")));
		vAD.addElement(new Double(getDoubleValue("D03001")));
		vAD.addElement(new Double(getDoubleValue("D03101")));
		vAD.addElement(new Double(getDoubleValue("D03201")));
		vAD.addElement(new Double(getDoubleValue("D03301")));
		vAD.addElement(new Double(getDoubleValue("D04001")));
		vAD.addElement(new Double(getDoubleValue("D04101")));
		vAD.addElement(new Double(getDoubleValue("D04401")));
		vAD.addElement(new Double(getDoubleValue("D04601")));
		vAD.addElement(new Double(getDoubleValue("D04801")));
		vAD.addElement(new Double(getDoubleValue("D05101")));
		vAD.addElement(new Double(getDoubleValue("D05601")));
		vAD.addElement(new Double(getDoubleValue("D05701")));
		vAD.addElement(new Double(getDoubleValue("D06301")));
		vAD.addElement(new Double(getDoubleValue("D07401")));
		vAD.addElement(new Double(getDoubleValue("D07501")));
		vAD.addElement(new Double(getDoubleValue("D07601")));
		vAD.addElement(new Double(getDoubleValue("D07701")));
		
		vAD.addElement(new Double(getDoubleValue("E00101")));
		vAD.addElement(new Double(getDoubleValue("E00301")));
		vAD.addElement(new Double(getDoubleValue("E00401")));
		vAD.addElement(new Double(getDoubleValue("E00501")));
		vAD.addElement(new Double(getDoubleValue("E00701")));
		vAD.addElement(new Double(getDoubleValue("E00801")));
		vAD.addElement(new Double(getDoubleValue("E00901")));
		vAD.addElement(new Double(getDoubleValue("E01001")));
		vAD.addElement(new Double(getDoubleValue("E01101")));
		vAD.addElement(new Double(getDoubleValue("E01201")));
		
		return vAD;
	}
	/**
	 * Descrizioni dei gruppi omogenei
	 * @return String[]
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// A new array is built on each call, so a caller may change it without affecting later
		// calls.
		String[] gr = 
		new String[]{
		"Imprese che utilizzano prevalentemente il sistema a strascico",
		"Imprese aderenti a coperative, consorzi, organizzazione di produttori che esercitano prevalentemente la piccola pesca entro le 3 miglia",
		"Imprese che esercitano prevalentemente la pesca a circuizione, palangaro e con attrezzi fissi",
		"Imprese che esercitano prevalentemente la pesca costiera locale entro le 6 miglia con attrezzi fissi e a palangaro",
		"Imprese che esercitano prevalentemente la piccola pesca entro le 3 miglia con attrezzi fissi e a palangaro",
		"Imprese aderenti a coperative, consorzi, organizzazione di produttori, unioni volontarie che utilizzano il sistema di pesca a strascico",
		"Imprese che utilizzano prevalentemente il sistema di pesca turbosoffiante/draga idraulica",
		"Imprese cooperative",
		"Esercizio della pesca in acque dolci (laghi, bacini artificiali, ecc.)",
		"Imprese che commercializzano il pescato a privati prevalentemente attraverso la vendita ambulante",
		"Imprese che utilizzano prevalentemente il sistema a circuizione",
		"Imprese che utilizzano prevalentemente il sistema volante a coppia",
		"Imprese di grandi dimensioni che utilizzano prevalentemente il sistema di pesca a strascico"
		};
		return gr;
	}
	public Vector getRegressione() throws Exception {
		Vector valori = new Vector();
		double var = 0.;
		// sommaX adds the five E fields E00101 to E00501 and is the denominator for both the Pdi
		// weight and the SpCar shares below.
		double sommaX = getDoubleValue("E00101")+getDoubleValue("E00201")+
					getDoubleValue("E00301")+getDoubleValue("E00401")+getDoubleValue("E00501");
		double Pdi = getDoubleValue("D07801");
		// Squaring makes the test true for any nonzero sum, negative included, so only a zero sum
		// leaves Pdi as the raw D07801; the SpCar shares instead require sommaX > 0.
		if (Math.pow(sommaX,2) > 0.)
			Pdi = getDoubleValue("D07801")/sommaX;
		// Pdi_t weights the partner count and the beni transforms; e.g. D07801 = 1460 over sommaX
		// = 8 gives Pdi 182.5 and Pdi/365 = 0.5.
		double Pdi_t = min(Pdi/365.,1.);
		// CvProSe
		var = getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-
						getDoubleValue("F00501"); 
						
		// A negative base sum F00101+F00901+F01001-F00501 is dropped rather than subtracted; e.g.
		// base -100, F01301 500, D08301 50 gives 450, while base 100 gives 550.
		if (var < 0)
			var =  getDoubleValue("F01301")-getDoubleValue("D08301");
		else
			var = (getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-
					getDoubleValue("F00501"))+
					(getDoubleValue("F01301")-getDoubleValue("D08301"));

		valori.addElement(new Double(var));
		setValueInGericoModel("CvProSe",var);
		// The value is stored under its name before getModel reads that name back for addRegr; the
		// same set, get, add order repeats for each named variable.
		addRegr(getModel("CvProSe"));
		
		//Spese per lavoro dipendente
		var = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
		valori.addElement(new Double(var));
		setValueInGericoModel("SpeseLavDip",var);
		addRegr(getModel("SpeseLavDip"));

		//CvPrSpD
		var = getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501");
		// Same negative-base rule as CvProSe, but F01301 is added together with the labour cost
		// F01201-X00101+X00201 and D08301 is not subtracted.
		if (var < 0)
			var = getDoubleValue("F01301")+getDoubleValue("F01201")
											-getDoubleValue("X00101")+getDoubleValue("X00201");
		else
		 var = (getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501"))+
				getDoubleValue("F01301")+getDoubleValue("F01201")
										-getDoubleValue("X00101")+getDoubleValue("X00201");
		valori.addElement(new Double(var));
		setValueInGericoModel("CvPrSpD",var);
		addRegr(getModel("CvPrSpD"));

		//CvPrSpD+SpCar
		var = getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")
																	-getDoubleValue("F00501");
		// Combines both previous rules: the base (dropped when negative), F01301 minus D08301, and
		// the labour cost.
		if (var < 0)
			var = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201")+
					getDoubleValue("F01301")-getDoubleValue("D08301");
		else
		 var = (getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-
		 										getDoubleValue("F00501")+
					getDoubleValue("F01301")-getDoubleValue("D08301"))
					+getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");

		valori.addElement(new Double(var));
		setValueInGericoModel("CvPrSpDSpCar",var);
		addRegr(getModel("CvPrSpDSpCar"));
		
		// Soci familiari ponderati Pdi
		var = 0.;
		// A nonzero A01101 counts one less, e.g. A01101 = 3 adds 2 to A00701+A00901 before
		// weighting by Pdi_t; at 0 nothing is subtracted, so the term never receives -1.
		if (getDoubleValue("A01101") == 0.)
			var = (getDoubleValue("A00701")+getDoubleValue("A00901"))*Pdi_t;
		else
			var = (getDoubleValue("A00701")+getDoubleValue("A00901")+(getDoubleValue("A01101")-1.))*Pdi_t;
		valori.addElement(new Double(var));
		setValueInGericoModel("SociFamPon",var);
		addRegr(getModel("SociFamPon"));
	
		// Beni
		var = getDoubleValue("F01101");
		double beni = var;
		// Radice beni
		double radbeni = 0;
		// The beni transforms at positions 5 to 8 all stay 0 unless F01101 is positive, which
		// keeps sqrt, pow and log away from zero and negative inputs.
		if (beni > 0)
			radbeni = Math.sqrt(beni)*Pdi_t;
		valori.addElement(new Double(radbeni));
			setValueInGericoModel("BeniPon",radbeni);
		addRegr(getModel("BeniPon"));
		// Potenza 0,6
		double beni06 = 0;
		if (beni > 0)
			beni06 = Math.pow(beni,0.6)*Pdi_t;
		valori.addElement(new Double(beni06));
			setValueInGericoModel("Beni",beni);
			addRegr(getModel("Beni"));
		// Potenza 0,9
		double beni09 = 0;
		// beni09 and logbeni are returned in the vector only and are never named in the model.
		if (beni >0)
			beni09 = Math.pow(beni,0.9)*Pdi_t;
		valori.addElement(new Double(beni09));
		// Log(beni)
		double logbeni = 0;
		if (beni >0)
			logbeni = (Math.log(beni)/Math.log(10))*Pdi_t;
		valori.addElement(new Double(logbeni));
		
		//D07901
		var = getDoubleValue("D07901");
		valori.addElement(new Double(var));
		setValueInGericoModel("KgPescat",var);
		addRegr(getModel("KgPescat"));
		//min(D07901,5000)
		var = min(getDoubleValue("D07901"),5000);
		valori.addElement(new Double(var));
		//max(D07901-5000;0)
		var = max((getDoubleValue("D07901")-5000.),0);
		valori.addElement(new Double(var));
		//min(D07901,6000)
		var = min(getDoubleValue("D07901"),6000);
		valori.addElement(new Double(var));
		//max(D07901-6000;0)
		var = max((getDoubleValue("D07901")-6000.),0);
		valori.addElement(new Double(var));
		//min(D07901,8000)
		var = min(getDoubleValue("D07901"),8000);
		valori.addElement(new Double(var));
		//max(D07901-8000;0)
		var = max((getDoubleValue("D07901")-8000.),0);
		valori.addElement(new Double(var));
		
		// SpCar
		var = getDoubleValue("D08301");
		valori.addElement(new Double(var));
		setValueInGericoModel("SpCar",var);
		addRegr(getModel("SpCar"));
		// SpCarF10
		if (sommaX > 0)
			var = (getDoubleValue("D08301")*getDoubleValue("E00101"))/sommaX;
		else
			var = 0.;
		// D08301 is shared out in proportion to groups of E fields over sommaX, and each share is
		// 0 when sommaX is not positive; e.g. D08301 1000, E00101 200, sommaX 800 gives SpCarF10
		// 250.
		valori.addElement(new Double(var));
		setValueInGericoModel("SpCarF10",var);
		addRegr(getModel("SpCarF10"));
		// SpCarO10F25
		if (sommaX > 0)
			var = (getDoubleValue("D08301")*
				(getDoubleValue("E00201")))/sommaX;
		else
			var = 0.;
		valori.addElement(new Double(var));
		setValueInGericoModel("SpCarO10F25",var);
		addRegr(getModel("SpCarO10F25"));
		// SpCarO25
		if (sommaX > 0)
			var = (getDoubleValue("D08301")*
				(getDoubleValue("E00301")+getDoubleValue("E00401")+getDoubleValue("E00501")))/sommaX;
		else
			var = 0.;
		valori.addElement(new Double(var));
		setValueInGericoModel("SpCarO25",var);
		addRegr(getModel("SpCarO25"));
		// SpCarF25
		if (sommaX > 0)
			var = (getDoubleValue("D08301")*
							(getDoubleValue("E00101")+getDoubleValue("E00201")))/sommaX;
		else
			var = 0.;
		// When sommaX > 0, F10, O10F25 and O25 sum to D08301, as do F60 and O60, while F25
		// overlaps the narrower shares.
		valori.addElement(new Double(var));
		setValueInGericoModel("SpCarF25",var);
		addRegr(getModel("SpCarF25"));
			// SpCarF60
		if (sommaX > 0)
			var = (getDoubleValue("D08301")*
							(getDoubleValue("E00101")+getDoubleValue("E00201")+getDoubleValue("E00301")))/sommaX;
		else
			var = 0.;
		valori.addElement(new Double(var));
		setValueInGericoModel("SpCarF60",var);
		addRegr(getModel("SpCarF60"));
		// SpCarO60
		if (sommaX > 0)
			var = (getDoubleValue("D08301")*
										(getDoubleValue("E00401")+getDoubleValue("E00501")))/sommaX;
		else
			var = 0.;
		valori.addElement(new Double(var));
		setValueInGericoModel("SpCarO60",var);
		addRegr(getModel("SpCarO60"));
			
		// Positions follow append order: 0 to 4 the named sums and SociFamPon, 5 to 8 the beni
		// transforms, 9 D07901, 10 to 15 the threshold pairs, 16 to 22 the SpCar variables.
		return valori;
	}
}
