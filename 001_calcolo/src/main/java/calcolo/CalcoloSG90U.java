/*
 * Builds the two numeric input vectors for one Posizione. getAD returns 39 Double entries: a 0/1
 * flag from Cooperativa followed by 38 raw A, D and E fields. getRegressione first derives a
 * weight rges from D07801 and the sum of the five E fields, capped at 1. It uses rges to scale the
 * family-member count and four transforms of F01101. It also splits D07901 at fixed thresholds and
 * shares D08301 out in proportion to the E fields. It returns 23 entries and registers most of
 * them in the model through setValueInGericoModel followed by addRegr on the same name.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe per il calcolo di AD e REGRESSIONE
 */
public class CalcoloSG90U extends Calcolo
{
	public CalcoloSG90U(Posizione pos)
	{
		super(pos);
	}


	public Vector getAD() throws Exception
	{
		double d;
		Vector ris=new Vector();
		// Any positive Cooperativa value becomes 1.0, and zero or negative becomes 0.0.
		d=getDoubleValue("Cooperativa")>0 ? 1.0:0.0;
		ris.addElement(new Double(d));
		ris.addElement(new Double(getDoubleValue("A00101")));
		ris.addElement(new Double(getDoubleValue("A01101")));
		ris.addElement(new Double(getDoubleValue("D01901")));
		ris.addElement(new Double(getDoubleValue("D02001")));
		ris.addElement(new Double(getDoubleValue("D02101")));
		ris.addElement(new Double(getDoubleValue("D02301")));
		ris.addElement(new Double(getDoubleValue("D02401")));
		ris.addElement(new Double(getDoubleValue("D02501")));
		ris.addElement(new Double(getDoubleValue("D02701")));
		ris.addElement(new Double(getDoubleValue("D02801")));
		ris.addElement(new Double(getDoubleValue("D02901")));
		ris.addElement(new Double(getDoubleValue("D03001")));
		ris.addElement(new Double(getDoubleValue("D03101")));
		ris.addElement(new Double(getDoubleValue("D03201")));
		ris.addElement(new Double(getDoubleValue("D03301")));
		ris.addElement(new Double(getDoubleValue("D04001")));
		ris.addElement(new Double(getDoubleValue("D04101")));
		ris.addElement(new Double(getDoubleValue("D04401")));
		ris.addElement(new Double(getDoubleValue("D04601")));
		ris.addElement(new Double(getDoubleValue("D04801")));
		ris.addElement(new Double(getDoubleValue("D05101")));
		ris.addElement(new Double(getDoubleValue("D05601")));
		ris.addElement(new Double(getDoubleValue("D05701")));
		ris.addElement(new Double(getDoubleValue("D06301")));
		ris.addElement(new Double(getDoubleValue("D07401")));
		ris.addElement(new Double(getDoubleValue("D07501")));
		ris.addElement(new Double(getDoubleValue("D07601")));
		ris.addElement(new Double(getDoubleValue("D07701")));
		ris.addElement(new Double(getDoubleValue("E00101")));
		ris.addElement(new Double(getDoubleValue("E00301")));
		ris.addElement(new Double(getDoubleValue("E00401")));
		ris.addElement(new Double(getDoubleValue("E00501")));
		ris.addElement(new Double(getDoubleValue("E00701")));
		ris.addElement(new Double(getDoubleValue("E00801")));
		ris.addElement(new Double(getDoubleValue("E00901")));
		ris.addElement(new Double(getDoubleValue("E01001")));
		ris.addElement(new Double(getDoubleValue("E01101")));
		ris.addElement(new Double(getDoubleValue("E01201")));
		return ris;
	}


	public String[] getDescrizioniGruppiOmogenei()
	{
		// A new array of 13 descriptions is built on each call.
		String[] descrizioni={"Imprese che utilizzano prevalentemente il sistema a strascico",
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
								"Imprese di grandi dimensioni che utilizzano prevalentemente il sistema di pesca a strascico"};
		return descrizioni;
	}


	public Vector getRegressione()throws Exception
	{
		Vector ris=new Vector();
		double cv=0,sl=0,cv_car=0,sofam_pond=0,beni=0,beni_pond=0,beni_pond1=0,beni_pond2=0,beni_pond3=0,sp_pes=0,sp_carb=0;
		double rges=0;
		// sommaE is the denominator for rges and for every fuel-cost share below.
		double sommaE=getDoubleValue("E00101")+getDoubleValue("E00201")+getDoubleValue("E00301")+getDoubleValue("E00401")+getDoubleValue("E00501");
		// fattore di ponderazione, al massimo 1
		rges=(Math.pow(sommaE,2)>0) ? getDoubleValue("D07801")/sommaE : getDoubleValue("D07801");
		// For example D07801=365 and sommaE=2 give 182.5/365=0.5, while D07801=1460 and sommaE=2
		// give 2 and are capped to 1. A sommaE of zero divides D07801 alone by 365.
		rges=rges/365.0;
		rges=min(rges,1.0);
		// When the base sum F00101+F00901+F01001-F00501 is negative it is dropped, leaving
		// F01301-D08301. For example base=-100, F01301=50 and D08301=20 give 30, while base=100
		// gives 130.
		cv=(getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501"))<0 ? (getDoubleValue("F01301")-getDoubleValue("D08301")):(getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501")+getDoubleValue("F01301")-getDoubleValue("D08301"));
		ris.addElement(new Double(cv));
		setValueInGericoModel("CvProSe", cv);
		addRegr(getModel("CvProSe"));
		sl=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
		ris.addElement(new Double(sl));
		setValueInGericoModel("SpeseLavDip", sl);
		addRegr(getModel("SpeseLavDip"));		
		// The same negative-base rule applies here, with the labour cost computed like sl added
		// and D08301 not subtracted.
		cv_car=(getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501"))<0 ? (getDoubleValue("F01301")+getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201")):(getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501")+getDoubleValue("F01301")+getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201"));
		ris.addElement(new Double(cv_car));
		setValueInGericoModel("CvPrSpD", cv_car);
		addRegr(getModel("CvPrSpD"));
		// This combines the two previous values: base if not negative, plus F01301, minus D08301,
		// plus the labour cost.
		cv_car=(getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501"))<0 ? (getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201")+getDoubleValue("F01301")-getDoubleValue("D08301")):(getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501")+getDoubleValue("F01301")-getDoubleValue("D08301")+getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201"));
		ris.addElement(new Double(cv_car));
		setValueInGericoModel("CvPrSpDSpCar", cv_car);
		addRegr(getModel("CvPrSpDSpCar"));
		// A01101 contributes A01101-1 only when it is nonzero. For example A00701=1, A00901=1,
		// A01101=3 and rges=0.5 give (1+1+2)*0.5=2.
		sofam_pond=(getDoubleValue("A01101")==0) ? (getDoubleValue("A00701")+getDoubleValue("A00901"))*rges:(getDoubleValue("A00701")+getDoubleValue("A00901")+(getDoubleValue("A01101")-1))*rges;
		ris.addElement(new Double(sofam_pond));
		setValueInGericoModel("SociFamPon", sofam_pond);
		addRegr(getModel("SociFamPon"));
		beni=getDoubleValue("F01101");
		// Each transform of beni is guarded by beni>0, because log and fractional powers of zero
		// or negative values would give infinity or NaN.
		beni_pond=(beni>0) ? Math.sqrt(beni)*rges : 0;
		ris.addElement(new Double(beni_pond));
		setValueInGericoModel("BeniPon", beni_pond);
		addRegr(getModel("BeniPon"));
		beni_pond1=(beni>0) ? Math.pow(beni,0.6)*rges : 0;
		ris.addElement(new Double(beni_pond1));
		setValueInGericoModel("Beni", beni);
		addRegr(getModel("Beni"));
		beni_pond2=(beni>0) ? Math.pow(beni,0.9)*rges : 0;
		ris.addElement(new Double(beni_pond2));
		// This is a base-10 logarithm, so beni=1000 gives 3*rges.
		beni_pond3=(beni>0) ? Math.log(beni)/Math.log(10)*rges : 0;
		ris.addElement(new Double(beni_pond3));
		sp_pes=getDoubleValue("D07901");
		ris.addElement(new Double(sp_pes));
		setValueInGericoModel("KgPescat", sp_pes);
		addRegr(getModel("KgPescat"));
		// Each min/max pair sums back to D07901. For example 7000 splits into 5000/2000, 6000/1000
		// and 7000/0.
		sp_pes=min(getDoubleValue("D07901"),5000.0);
		ris.addElement(new Double(sp_pes));
		sp_pes=max(getDoubleValue("D07901")-5000.0,0.0);
		ris.addElement(new Double(sp_pes));
		sp_pes=min(getDoubleValue("D07901"),6000.0);
		ris.addElement(new Double(sp_pes));
		sp_pes=max(getDoubleValue("D07901")-6000.0,0.0);
		ris.addElement(new Double(sp_pes));
		sp_pes=min(getDoubleValue("D07901"),8000.0);
		ris.addElement(new Double(sp_pes));
		sp_pes=max(getDoubleValue("D07901")-8000.0,0.0);
		ris.addElement(new Double(sp_pes));
		sp_carb=getDoubleValue("D08301");
		ris.addElement(new Double(sp_carb));
		setValueInGericoModel("SpCar", sp_carb);
		addRegr(getModel("SpCar"));
		// Shares require sommaE>0 and are 0 otherwise. For example D08301=1000, E00101=1, E00201=1
		// and E00301=2 give F10=250, O10F25=250, O25=500, F25=500, F60=1000 and O60=0.
		sp_carb=sommaE>0 ? getDoubleValue("D08301")*getDoubleValue("E00101")/sommaE:0;
		ris.addElement(new Double(sp_carb));
		setValueInGericoModel("SpCarF10", sp_carb);
		addRegr(getModel("SpCarF10"));
		sp_carb=sommaE>0 ? getDoubleValue("D08301")*getDoubleValue("E00201")/sommaE:0;
		ris.addElement(new Double(sp_carb));
		setValueInGericoModel("SpCarO10F25", sp_carb);
		addRegr(getModel("SpCarO10F25"));
		// F10, O10F25 and O25 together add up to the whole D08301, and so do F25 with O25 and F60
		// with O60.
		sp_carb=sommaE>0 ? getDoubleValue("D08301")*(getDoubleValue("E00301")+getDoubleValue("E00401")+getDoubleValue("E00501"))/sommaE:0;
		ris.addElement(new Double(sp_carb));
		setValueInGericoModel("SpCarO25", sp_carb);
		addRegr(getModel("SpCarO25"));
		sp_carb=sommaE>0 ? getDoubleValue("D08301")*(getDoubleValue("E00101")+getDoubleValue("E00201"))/sommaE:0;
		ris.addElement(new Double(sp_carb));
		setValueInGericoModel("SpCarF25", sp_carb);
		addRegr(getModel("SpCarF25"));
		sp_carb=sommaE>0 ? getDoubleValue("D08301")*(getDoubleValue("E00101")+getDoubleValue("E00201")+getDoubleValue("E00301"))/sommaE:0;
		ris.addElement(new Double(sp_carb));
		setValueInGericoModel("SpCarF60", sp_carb);
		addRegr(getModel("SpCarF60"));
		sp_carb=sommaE>0 ? getDoubleValue("D08301")*(getDoubleValue("E00401")+getDoubleValue("E00501"))/sommaE:0;
		ris.addElement(new Double(sp_carb));
		setValueInGericoModel("SpCarO60", sp_carb);
		addRegr(getModel("SpCarO60"));
		return ris;
	}
	
}
