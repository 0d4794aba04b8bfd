/*
 * Builds the inputs for a sector-specific calculation from declared values and a position, on top
 * of the Calcolo base class. getDescrizioniGruppiOmogenei returns a fixed list of 24 group labels.
 * getAD collects a positional vector of field values and sums. getRegressione computes cluster
 * values, derived square-root and power terms and region-dependent products, registers several of
 * them by name through setValueInGericoModel and addRegr/addTerr, and returns 19 explanatory
 * values in a fixed order. getRegione maps the cadastral code's province to a region through a
 * '*'-separated file, and the region picks which formula branches getRegressione uses.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.IConst;
import common.MetodiUtili;

import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloTG66U extends Calcolo
{
	/**
	 * The position is handed unchanged to the Calcolo constructor, which the inherited getters
	 * such as getDoubleValue read from.
	 */
	public CalcoloTG66U(Posizione p)
	{
		super(p);
	}


	/**
	 * Returns 24 labels in a new array on each call, so a caller can change its copy without
	 * touching later results; the trailing //1, //5 marks count positions from one.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		String [] d= {	
			"Edizione di software E.R.P.", //1
			"Outsourcing informatico",
			"Consulenza per la progettazione/riprogettazione del sistema informativo",
			"Imprese di grandi dimensioni",
			"Imprese che erogano corsi di formazione", //5
			"Edizione di software per il comparto editoriale",
			"Software house di medio-grandi dimensioni",
			"Centri Elaborazione Dati di medie dimensioni",
			"Edizione di software per il comparto sanitario",
			"Edizione di software per il comparto finanziario", //10
			"Software house di piccole dimensioni specializzate nello sviluppo e personalizzazione di software applicativi",
			"Installazione, manutenzione e riparazione di hardware informatico", 
			"Manutenzione di macchine per ufficio",
			"Centri Elaborazione Dati di piccole dimensioni",
			"Elaborazioni grafiche svolte con l'ausilio di mezzi informatici", //15
			"Manutenzione e riparazione di Personal Computer con commercializzazione di hardware informatico",
			"Acquisizione ed elaborazione di dati non contabili",
			"Centri Elaborazione Dati di grandi dimensioni",
			"Gestione di banche dati",
			"Edizione di software per le societa' manifatturiere", //20
			"Edizione di software per la Pubblica Amministrazione",
			"Edizione di software per il datawarehousing",
			"Centri specializzati nella manutenzione, riparazione e vendita di hardware informatico di medio-grandi dimensioni",
			"Internet Service Provider e servizi di connettivita'"
			};
		return d;
	}

	/**
	 * Calcola il vettore delle A, D, E.
	 */
	public Vector getAD()
	{
		// Holds 57 entries whose positions follow the order of the calls below, so inserting or
		// removing a line shifts every later position.
		Vector ad=new Vector();
		// Any exception is logged and the vector built so far is returned, so a failure midway
		// gives a shorter vector instead of an error.
		try
		{
			// The first entry is the sum of eight A fields, and entries 2 to 4 come from
			// getSommaUnitaLocali; the other entries are single fields or sums of two or three,
			// such as D01601 plus D01701.
			ad.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")));
			ad.addElement(new Double(getSommaUnitaLocali("B00301")));
			ad.addElement(new Double(getSommaUnitaLocali("B00401")));
			ad.addElement(new Double(getSommaUnitaLocali("B00601")));
			ad.addElement(new Double(getDoubleValue("D00101")));
			ad.addElement(new Double(getDoubleValue("D00301")));
			ad.addElement(new Double(getDoubleValue("D00401")));
			ad.addElement(new Double(getDoubleValue("D00501")));
			ad.addElement(new Double(getDoubleValue("D00901")));
			ad.addElement(new Double(getDoubleValue("D01101")));
			ad.addElement(new Double(getDoubleValue("D01201")));
			ad.addElement(new Double(getDoubleValue("D01401")));
			ad.addElement(new Double(getDoubleValue("D01501")));
			ad.addElement(new Double(getDoubleValue("D01601")+getDoubleValue("D01701")));
			ad.addElement(new Double(getDoubleValue("D02001")));
			ad.addElement(new Double(getDoubleValue("D02101")));
			ad.addElement(new Double(getDoubleValue("D02301")));
			ad.addElement(new Double(getDoubleValue("D02401")));
			ad.addElement(new Double(getDoubleValue("D02501")));
			ad.addElement(new Double(getDoubleValue("D02601")));
			ad.addElement(new Double(getDoubleValue("D02801")));
			ad.addElement(new Double(getDoubleValue("D02901")));
			ad.addElement(new Double(getDoubleValue("D03001")));
			ad.addElement(new Double(getDoubleValue("D05901")));
			ad.addElement(new Double(getDoubleValue("D06001")));
			ad.addElement(new Double(getDoubleValue("D06201")));
			ad.addElement(new Double(getDoubleValue("D06301")));
			ad.addElement(new Double(getDoubleValue("D06601")));
			ad.addElement(new Double(getDoubleValue("D07001")));
			ad.addElement(new Double(getDoubleValue("D07101")));
			ad.addElement(new Double(getDoubleValue("D07401")+getDoubleValue("D07501")));
			ad.addElement(new Double(getDoubleValue("D07701")));
			ad.addElement(new Double(getDoubleValue("D07801")));
			ad.addElement(new Double(getDoubleValue("D09601")));
			ad.addElement(new Double(getDoubleValue("D09701")));
			ad.addElement(new Double(getDoubleValue("D10601")));
			ad.addElement(new Double(getDoubleValue("D10701")));
			ad.addElement(new Double(getDoubleValue("D10901")));
			ad.addElement(new Double(getDoubleValue("D11401")));
			ad.addElement(new Double(getDoubleValue("D11601")+getDoubleValue("D11701")));
			ad.addElement(new Double(getDoubleValue("D12401")+getDoubleValue("D12402")));
			ad.addElement(new Double(getDoubleValue("D12001")+getDoubleValue("D12002")));
			ad.addElement(new Double(getDoubleValue("D12101")+getDoubleValue("D12102")));
			ad.addElement(new Double(getDoubleValue("D12201")+getDoubleValue("D12202")));
			ad.addElement(new Double(getDoubleValue("D12301")+getDoubleValue("D12302")));
			ad.addElement(new Double(getDoubleValue("D12501")+getDoubleValue("D12502")));
			ad.addElement(new Double(getDoubleValue("D03701")));
			ad.addElement(new Double(getDoubleValue("D08201")));
			ad.addElement(new Double(getDoubleValue("D08601")));
			ad.addElement(new Double(getDoubleValue("D08801")));
			ad.addElement(new Double(getDoubleValue("D09001")));
			ad.addElement(new Double(getDoubleValue("D09101")));
			ad.addElement(new Double(getDoubleValue("D09501")));
			ad.addElement(new Double(getDoubleValue("D10001")));
			ad.addElement(new Double(getDoubleValue("D10201")));
			ad.addElement(new Double(getDoubleValue("D12701")+getDoubleValue("D12801")+getDoubleValue("D12901")));
			ad.addElement(new Double(getDoubleValue("E00201")));
		} catch (Exception e){MetodiUtili.logEccezioni(e);}
		return ad;
	}




	/** Vettore delle variabili esplicative */
	public Vector getRegressione()
	{
		// Elements 0 to 18 are appended in a fixed order, and later steps read element 0 and
		// element 10 back by index, so that order must be kept.
		Vector regr=new Vector();

		// As in getAD, an exception is only logged, leaving regr with however many elements were
		// added before it.
		try
		{
			// Stores the result in the inherited terrCoerenza field before the anagraphic clusters
			// below are computed.
			terrCoerenza=getCluster("sgprovtr.txt",new String[]{"B00301","B00401","B00501","B00601","B00701","B00801","B00901"},true,true,2, 5);



			// The value is stored under its name first, and getModel then fetches the entry by
			// that same name for addTerr; c1, c2 and c3 are also kept for the f27 to f29 terms at
			// the end.
			double c1=getClusterAnagrafico("gentr.txt","comunale");
			setValueInGericoModel("ClusterGenerale",c1);
			addTerr(getModel("ClusterGenerale"));



			double c2=getClusterAnagrafico("sgprovtr.txt","provinciale");

			setValueInGericoModel("ClusterSpecifico",c2);
			addTerr(getModel("ClusterSpecifico"));



			double c3=getClusterAnagrafico("sg50treg.txt","regionale");

			setValueInGericoModel("ClusterSpecificosg50treg",c3);
			addTerr(getModel("ClusterSpecificosg50treg"));


			double f12=calcolaAbbattimentoF12();
				setValueInGericoModel("SpeseLavDip",f12);
				addRegr(getModel("SpeseLavDip"));


			// Subtracts a weighted sum of the E fields from F01101 and clamps the result at zero;
			// for example F01101=1000 and E00701=1000 with the other fields zero gives
			// 1000-100=900.
			double f16=Math.max(0.00,getDoubleValue("F01101")-(0.10*getDoubleValue("E00701")+0.30*getDoubleValue("E00801")+0.50*getDoubleValue("E00901")+0.80*getDoubleValue("E01001")+0.90*getDoubleValue("E01101")+getDoubleValue("E01201")));
			// Both terms stay 0 when f16 is 0; otherwise, with f16=900, radice is 30 and potenza
			// is 900^0.6, about 59.2.
			double radice=0;
			if(f16>0)
				radice=Math.sqrt(f16);
			double potenza=0;
			if(f16>0)
				potenza=Math.pow(f16,0.6);

			// getRegione returns an empty string when the province is not found, and then none of
			// the region names below match, so each of the three terms takes its first branch.
			String regione=getRegione(getValue("CodiceCatastale"));

			double f18zUno;
			// Outside the four listed regions only D05001 is scaled, for example radice=30 with
			// D05001=50 gives 15; inside them D04501, D04601 and D04701 are added to it first.
			if(!regione.equals("LAZIO") && !regione.equals("MARCHE") && !regione.equals("TOSCANA") && !regione.equals("UMBRIA"))
				f18zUno=(radice)*getDoubleValue("D05001")/100;
			else
				f18zUno=(getDoubleValue("D04501")+getDoubleValue("D04601")+getDoubleValue("D04701")+getDoubleValue("D05001"))*(radice)/100;

			double f18zDue;
			// f18zDue and f18zTre use the same eight-region test and the same field sums, and
			// differ only in multiplying by radice or by potenza.
			if(!regione.equals("ABRUZZO") && !regione.equals("BASILICATA") && !regione.equals("CALABRIA") && !regione.equals("CAMPANIA") && !regione.equals("MOLISE") && !regione.equals("PUGLIA") && !regione.equals("SARDEGNA") && !regione.equals("SICILIA"))
				f18zDue=(radice)*(getDoubleValue("D05101")+getDoubleValue("D05201"))/100;
			else
				f18zDue=(getDoubleValue("D04501")+getDoubleValue("D04601")+getDoubleValue("D04701")+getDoubleValue("D05101")+getDoubleValue("D05201"))*(radice)/100;

			double f18zTre;
			if(!regione.equals("ABRUZZO") && !regione.equals("BASILICATA") && !regione.equals("CALABRIA") && !regione.equals("CAMPANIA") && !regione.equals("MOLISE") && !regione.equals("PUGLIA") && !regione.equals("SARDEGNA") && !regione.equals("SICILIA"))
				f18zTre=(potenza)*(getDoubleValue("D05101")+getDoubleValue("D05201"))/100;
			else
				f18zTre=(getDoubleValue("D04501")+getDoubleValue("D04601")+getDoubleValue("D04701")+getDoubleValue("D05101")+getDoubleValue("D05201"))*(potenza)/100;



			// getCvProdCond is called twice, once for the vector and once for the named model
			// value.
			regr.addElement(new Double(getCvProdCond())); //elemento 0
				setValueInGericoModel("CvProd",getCvProdCond());
				addRegr(getModel("CvProd"));



			// The logarithm is taken only for a positive element 0, so zero or negative values
			// give 0 instead of a non-finite result.
			if(( (Double)regr.elementAt(0)).doubleValue()>0)
			regr.addElement(new Double(log10(((Double)regr.elementAt(0)).doubleValue()))); //elemento 1
			else
			regr.addElement(new Double(0));

			regr.addElement(new Double(getDoubleValue("F01301"))); //elemento 2
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));


			// f12 was already registered as SpeseLavDip above, and f16 is added without a named
			// entry.
			regr.addElement(new Double(f12)); //elemento 3
			regr.addElement(new Double(f16)); //elemento 4

			regr.addElement(new Double(getSociNew(1))); //elemento 5
				setValueInGericoModel("SociNewPerc",getSociNew(1));
				addRegr(getModel("SociNewPerc"));

			regr.addElement(new Double(getColNew(1))); //elemento 6
				setValueInGericoModel("ColNew",getColNew(1));
				addRegr(getModel("ColNew"));

			regr.addElement(new Double(getSociFam(1))); //elemento 7
				setValueInGericoModel("SociFamPerc",getSociFam(1));
				addRegr(getModel("SociFamPerc"));

			regr.addElement(new Double(getDoubleValue("D09601"))); //elemento 8
				setValueInGericoModel("Var1",getDoubleValue("D09601"));
				addRegr(getModel("Var1"));

			regr.addElement(new Double(getDoubleValue("D09701"))); //elemento 9
				setValueInGericoModel("Var2",getDoubleValue("D09701"));
				addRegr(getModel("Var2"));





			regr.addElement(new Double(radice)); //elemento 10
			regr.addElement(new Double(potenza)); //elemento 11

			regr.addElement(new Double(f18zUno)); //elemento 12
			regr.addElement(new Double(f18zDue)); //elemento 13
			regr.addElement(new Double(f18zTre)); //elemento 14

			// Element 10 is radice, so f24, f25 and f26 scale field sums by the same square root
			// as f18zUno.
			double f24=(getDoubleValue("D04801")+getDoubleValue("D04901"))*((Double)regr.elementAt(10)).doubleValue()/100;
			regr.addElement(new Double(f24)); //elemento 15
			double f25=(getDoubleValue("D05001"))*((Double)regr.elementAt(10)).doubleValue()/100;
			regr.addElement(new Double(f25)); //elemento 16
			double f26=(getDoubleValue("D05101")+getDoubleValue("D05201"))*((Double)regr.elementAt(10)).doubleValue()/100;
			regr.addElement(new Double(f26)); //elemento 17


			// Each of the three terms is non-zero only when its cluster value is 2 or 5; otherwise
			// it adds 0 to element 18.
			double f27=0;
			if(c1==2 || c1==5) //comuni
					f27=(getDoubleValue("D04501"))*((Double)regr.elementAt(10)).doubleValue()/100;
			double f28=0;
			if(c2==2 || c2==5) //provincie
					f28=(getDoubleValue("D04601"))*((Double)regr.elementAt(10)).doubleValue()/100;
			double f29=0;
			if(c3==2 || c3==5) //regione
					f29=(getDoubleValue("D04701"))*((Double)regr.elementAt(10)).doubleValue()/100;
			// Element 18 combines the comunale, provinciale and regionale contributions; if only
			// c2 is 5, it equals D04601*radice/100.
			regr.addElement(new Double(f27+f28+f29)); //elemento 18


		} catch (Exception e){MetodiUtili.logEccezioni(e);}
		return regr;
	}

	/** Restituisce la regione della provincia del codice catastale, "" se non trovata */
	private String getRegione(String ccat)
	{
		// Stays empty when no line of the file matches the province.
		String r="";
		int ir=0;
		String p= CodiceCatastaleModel.getProvincia(ccat);
		// Each line is read as region*province; a line with fewer than two '*'-separated tokens
		// makes nextToken throw NoSuchElementException.
		Vector vid=CalcoloSet.leggi(IConst.FILE_SG50UREG);
		for(int i=0;i<vid.size();i++)
		{
			StringTokenizer st=new StringTokenizer((String)vid.elementAt(i),"*");
			String reg=st.nextToken();
			String prov=st.nextToken();
			// Returns the region of the first line whose province matches, so for duplicate
			// provinces the earlier line wins.
			if(prov.equals(p))
				return reg;
		}
		return r;
	}
}
