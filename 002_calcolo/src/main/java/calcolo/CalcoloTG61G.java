/*
 * Computes the predictor values for this sector model from the figures of one Posizione, which are
 * read through getDoubleValue and the inherited posizione. getAD builds a 16-element vector of
 * plain sums, including per-code purchase totals that sommaVarCode collects into the codMerc map.
 * getRegressione builds a 16-element vector of derived predictors and pushes six of them into
 * named models through setValueInGericoModel and addRegr. getDescrizioniGruppiOmogenei supplies
 * ten fixed group labels. Both vector methods log any exception and return the elements added
 * before it.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG61G extends Calcolo {

	/**
	 * Row prefixes of the goods table: sommaVarCode appends "01" to read a row's code and "02" to
	 * read its amount.
	 */
	private static final String[] SETTMERC=new String[] {"D001", "D002", "D003", "D004", "D005",  
     "D006", "D007", "D008", "D009", "D010"};
		
	/**
	 * Maps each goods code, as a Double, to the summed amounts of the rows carrying it; getAD
	 * clears it before sommaVarCode adds to it, so totals never carry over from an earlier call.
	 */
	private Hashtable codMerc=new Hashtable();

	public CalcoloTG61G(Posizione p) 
	{
		super(p);
	}

	public CalcoloTG61G(Posizione p, Object[] oArgs) 
	{
		super(p, oArgs);
	}

	/**
	 * Appends values strictly in index order 0 to 15, so position in the returned vector is what
	 * identifies each value to its consumer.
	 */
	public Vector getAD() throws Exception 
	{
		Vector risultato = new Vector();
		codMerc = new Hashtable();
		
		try 
		{
		double d=0;
		// VALORI
		// indice 0
		double riga00101=getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401");
		risultato.addElement(new Double(riga00101));

		// indice 1
		if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
			d=1+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")+
			   getDoubleValue("A00901")+getDoubleValue("A01001")+getDoubleValue("A01301");
		else
			d=getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00801")+getDoubleValue("A00901")+
			   getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301");
		// Index 1 depends on isCodFisc: when true it is 1 plus A005 to A010 and A013; otherwise it
		// omits the 1 and A007 but adds A011 and A012.
		risultato.addElement(new Double(d));

		// indice 2
    double riga70101=0;
	  // Sums element 0 of each multiple quadro's row 0, parsed from a String; a non-numeric entry
	  // throws NumberFormatException, which the catch logs, leaving only indices 0 and 1 in the
	  // vector.
	  for(int i=0; i<posizione.getNumeroQuadriMultipli(); i++)
			 riga70101 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(0)).doubleValue();
    risultato.addElement(new Double(riga70101));

		// indice 3
		double riga20201=getDoubleValue("C00301");
		risultato.addElement(new Double(riga20201));
		
		// indice 4
		double riga20301=getDoubleValue("C00401");
		risultato.addElement(new Double(riga20301));
		
		// sommo ogni riga con codice mer In questo modo in codMerc ho ogni pezzo di merce con relativa somma
		Hashtable codice=sommaVarCode();

		// indice 5
		if(codice.containsKey(new Double(223)))
			d=((Double)codice.get(new Double(223))).doubleValue();
		else
			d=0;
    risultato.addElement(new Double(d));

		// indice 6
		double dAux=0;
		// Index 6 adds the totals of three codes; a code absent from the map contributes 0, so no
		// rows gives 0.
		int[]vett={224,226,228};
		for(int j=0;j<vett.length;j++)
			if(codice.containsKey(new Double(vett[j])))
				dAux+=((Double)codice.get(new Double(vett[j]))).doubleValue();
		d=dAux;
		risultato.addElement(new Double(d));

		// indice 7
		if(codice.containsKey(new Double(262)))		
			d=((Double)codice.get(new Double(262))).doubleValue();
		else
			d=0;
		risultato.addElement(new Double(d));

		// indice 8
		if(codice.containsKey(new Double(265)))		
			d=((Double)codice.get(new Double(265))).doubleValue();
		else
			d=0;
		risultato.addElement(new Double(d));

		// indice 9
		if(codice.containsKey(new Double(267)))		
			d=((Double)codice.get(new Double(267))).doubleValue();
		else
			d=0;
		risultato.addElement(new Double(d));

		// indice 10
		if(codice.containsKey(new Double(269)))		
			d=((Double)codice.get(new Double(269))).doubleValue();
		else
			d=0;
		risultato.addElement(new Double(d));

		// indice 11
		if(codice.containsKey(new Double(270)))		
			d=((Double)codice.get(new Double(270))).doubleValue();
		else
			d=0;
		risultato.addElement(new Double(d));

		// indice 12
		if(codice.containsKey(new Double(272)))		
			d=((Double)codice.get(new Double(272))).doubleValue();
		else
			d=0;
		risultato.addElement(new Double(d));

		// indice 13
		if(codice.containsKey(new Double(331)))		
			d=((Double)codice.get(new Double(331))).doubleValue();
		else
			d=0;
		risultato.addElement(new Double(d));

		// indice 14
		double riga70201=getDoubleValue("D01801");
		risultato.addElement(new Double(riga70201));

		// indice 15
		double riga70202=getDoubleValue("D01901");
		risultato.addElement(new Double(riga70202));
		}
		catch(Exception e)
		{
		  // Any failure stops filling here, so callers can receive fewer than 16 elements.
		  MetodiUtili.logEccezioni(e);
		}

		return risultato;		
		
	}
	

	/**
	 * Returns ten labels in a fixed order, one per homogeneous group.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{	
		return new String[] {
		"Agenti plurimandatari del comparto dei prodotti siderurgici e metallurgici",
		"Agenti monomandatari dei comparti dei gas compressi e liquefatti, dei prodotti siderurgici e dei prodotti metallurgici",
		"Agenti plurimandatari del comparto degli oli industriali",
		"Agenti monomandatari del comparto degli oli industriali",
		"Agenti plurimandatari con offerta focalizzata sul comparto dei prodotti chimici",
		"Agenti monomandatari con offerta focalizzata sul comparto dei prodotti chimici",
		"Agenti del comparto dei combustibili e oli",
		"Agenti del comparto dei coloranti vernici e smalti",
		"Agenzie di rappresentanze con offerta focalizzata sul comparto dei prodotti chimici",
		"Agenti del comparto dei detersivi candeggianti combustibili"
		};
	}
	
	/**
	 * Index 4 (the volume d) feeds the capped values 5 to 13 and index 14, so those steps must
	 * follow it.
	 */
	public Vector getRegressione() throws Exception 
	{
		Vector risultato = new Vector();
				
		try 
		{
		double d=0;
		
		// SociPrevAssoPrevColl indice 0 INIZIO
		if(getDoubleValue("A01101")==0)
			d=	getDoubleValue("A00901")+max(getDoubleValue("A00701")-getDoubleValue("X00301"),0);
		else
			d=	getDoubleValue("A00901")+getDoubleValue("A01101")-1+max(getDoubleValue("A00701")-getDoubleValue("X00301"),0);
		// Example: A00901=2, A00701=3, X00301=1 gives 2+max(2,0)=4 when A01101 is 0; with A01101=2
		// it gives 2+2-1+2=5.
		risultato.addElement(new Double(d));
		setValueInGericoModel("SociPrevAssoPrevColl", d);
		// Writes the value under the model name before getModel fetches that model for addRegr;
		// the same pattern repeats for each named predictor.
		addRegr(getModel("SociPrevAssoPrevColl"));		
		// SociPrevAssoPrevColl 								  FINE
		
		// CvCostoProdServSpesAcquServ indice 1 INIZIO
		d=getDoubleValue("F00101")-getDoubleValue("F00501")+getDoubleValue("F00901")+getDoubleValue("F01001")+
				getDoubleValue("F01301");
		risultato.addElement(new Double(d));
		setValueInGericoModel("CvCostoProdServSpesAcquServ", d);
		addRegr(getModel("CvCostoProdServSpesAcquServ"));
		// CvCostoProdServSpesAcquServ                  FINE
		
		// SpeseLavDip indice 2 INIZIO
		d=getDoubleValue("F01201")-getDoubleValue("X00101")+
				getDoubleValue("X00201");
		risultato.addElement(new Double(d));
		setValueInGericoModel("SpeseLavDip", d);
		addRegr(getModel("SpeseLavDip"));			
		// SpeseLavDip                                  FINE
		
		// CvCostoProdServSpesAcquServSpesLavDip indice 3 INIZIO
		d=getDoubleValue("F00101")-getDoubleValue("F00501")+getDoubleValue("F00901")+getDoubleValue("F01001")+
					(getDoubleValue("F01201")-getDoubleValue("X00101")+
					getDoubleValue("X00201"))+
					getDoubleValue("F01301");
		risultato.addElement(new Double(d));
		setValueInGericoModel("CvCostoProdServSpesAcquServSpesLavDip", d);
		addRegr(getModel("CvCostoProdServSpesAcquServSpesLavDip"));
		// CvCostoProdServSpesAcquServSpesLavDip        FINE
		
		// VolTotVenIndGrossAgCommAzCommAzServ indice 4 INIZIO
		d=getDoubleValue("C01301")+getDoubleValue("C01401")+getDoubleValue("C01501")+getDoubleValue("C01601")+
				getDoubleValue("C01701");
		risultato.addElement(new Double(d));
		setValueInGericoModel("VolTotVenIndGrossAgCommAzCommAzServ", d);
		addRegr(getModel("VolTotVenIndGrossAgCommAzCommAzServ"));
		// VolTotVenIndGrossAgCommAzCommAzServ          FINE		
		
		// volume 350000 indice 5 INIZIO
		double d_350000=min(d,350000);
		risultato.addElement(new Double(d_350000));
		// volume 350000                                FINE
	
		// volume 380000 indice 6 INIZIO
		double d_380000=min(d,380000);		
		risultato.addElement(new Double(d_380000));
		// volume 380000                                FINE
		
		// volume 700000 indice 7 INIZIO
		double d_700000=min(d,700000);		
		risultato.addElement(new Double(d_700000));
		// volume 700000                                FINE
		
		// volume 820000 indice 8 INIZIO
		double d_820000=min(d,820000);		
		risultato.addElement(new Double(d_820000));
		// volume 820000                                FINE
		
		// volume 870000 indice 9 INIZIO
		double d_870000=min(d,870000);
		risultato.addElement(new Double(d_870000));
		// volume 870000                                FINE
		
		// volume 1200000 indice 10 INIZIO
		double d_1200000=min(d,1200000);		
		risultato.addElement(new Double(d_1200000));
		// volume 1200000                               FINE
		
		// volume 1700000 indice 11 INIZIO
		double d_1700000=min(d,1700000);
		risultato.addElement(new Double(d_1700000));
		// volume 1700000                               FINE
		
		// volume 3000000 indice 12 INIZIO
		double d_3000000=min(d,3000000);		
		risultato.addElement(new Double(d_3000000));
		// volume 3000000                               FINE
		
		// volume 3600000 indice 13 INIZIO
		double d_3600000=min(d,3600000);		
		risultato.addElement(new Double(d_3600000));
		// volume 3600000                               FINE
	
		// costo prod e costo spes
		d=d_380000*
				(getDoubleValue("C04001")+getDoubleValue("C04101")+getDoubleValue("C04201")+
				 getDoubleValue("C04301")+getDoubleValue("C04401")+getDoubleValue("C04501")+
				 getDoubleValue("C04601")+getDoubleValue("C04701"))/100d;
		// Index 14 applies the summed percentages C040 to C047 to the 380000-capped volume: volume
		// 400000 with percentages totalling 50 gives 380000*50/100=190000.
		risultato.addElement(new Double(d));
		
		// CLASSI DI ETA PROFESSIONALE ************************* INIZIO
		d=0;
		// Professional age is getAnno()-1 minus C00201, floored at 0 and truncated to int; e.g. a
		// difference of 3 selects the 0.6 weight below.
		int indice=0;
		// calcolo dell'eta professionale
		indice=(int)max(0,new Double(posizione.getChiave().getAnno()-1).doubleValue()-
		getDoubleValue("C00201"));
		switch(indice)
		{
			case 0:
			case 1: d=getDoubleValue("F01001")+getDoubleValue("F01301");
			break;
			case 2: d=0.8*(getDoubleValue("F01001")+getDoubleValue("F01301"));
			break;
			case 3: d=0.6*(getDoubleValue("F01001")+getDoubleValue("F01301"));
			break;
			case 4: d=0.4*(getDoubleValue("F01001")+getDoubleValue("F01301"));
			break;
			case 5: d=0.2*(getDoubleValue("F01001")+getDoubleValue("F01301"));
			break;
		}
		// Ages above 5 match no case, so d stays 0; ages 0 and 1 take the full F01001+F01301.
		risultato.addElement(new Double(d));
		// CLASSI DI ETA PROFESSIONALE                  FINE
		setValueInGericoModel("EtaProf", indice);		
		// EtaProf receives the age index itself, not the weighted amount in d.
		addRegr(getModel("EtaProf"));
		
		}
		catch(Exception e)
		{
		  MetodiUtili.logEccezioni(e);
		}
		
		return risultato;		
	}

	/**
	 * Example: D00101=223 with D00102=100 and D00201=223 with D00202=50 leaves 223.0 mapped to
	 * 150.0.
	 */
	private Hashtable sommaVarCode()
	{
		// questa funzione somma ogni riga con codice
		// metto dentro ad una hashtable per ogni codice di merce i rispettivi acquisti
		// in questo modo vado a cumulare ogni settore di merci in quanto  la funzione
		// ogni volta che trova nella hashtable un codice uguale incrementa il proprio valore a quello precedente
		int riga=0;
		try
		{
			for(riga=0; riga<SETTMERC.length; riga++)
			{
				double aux=0;
				// A row whose code reads as 0 is skipped, so blank rows add no entry.
				if(getDoubleValue(SETTMERC[riga].concat("01"))!=0)
				{
					aux=codMerc.containsKey(new Double(getDoubleValue(SETTMERC[riga].concat("01"))))?((Double)codMerc.get(new Double(getDoubleValue(SETTMERC[riga].concat("01"))))).doubleValue():0;
					codMerc.put(new Double(getDoubleValue(SETTMERC[riga].concat("01"))),new Double(aux+getDoubleValue(SETTMERC[riga].concat("02"))));
				}
			}
		}
		catch(Exception ex)
		{}		
		// Exceptions are swallowed, so the map returned may hold only the rows read before the
		// failure.
		return codMerc;
	}


}
