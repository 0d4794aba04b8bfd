/*
 * Esito turns the results held by a Calcolo into arrays of small label/value records for display:
 * indicators, revenues, VAT, cluster probabilities, territoriality, territorial weights and
 * regression variables. Each public builder allocates a fresh array, stores it in the matching
 * public field and returns it. A later call replaces the earlier array. Every builder reads the
 * Calcolo passed to the constructor, so that instance must be non-null.
 */
package modelSession;

import zaldaNo.GericoModel;

import calcolo.Calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

public class Esito
{
	/**
	 * Source of every value; no builder works without it.
	 */
	private Calcolo istanzaCalcolo=null;

	public myIndice[] myIndicatori=null;
	public myDescrzioniValore[] myRicaviS=null;
	public myDescrzioniValore[] myIVAS=null;
	public myDescrzioniValore[] myVarXricavo=null;
	public myDescrzioniValore[] myTerrPond=null;
	public myDescrzioniDue[] myTerritorio=null;
	public myCluster[] myClusterS=null;
	//**************************************************

	public class myIndice
	{
		public String  DescrizioneIndice;
		public double ValoreCalc;
		public double ValoreMin;
		public double ValoreMax;
		public int    ValoreLivello;
		public int    FlagSegno;
		public int    FlagCalcolabile;
		public int    FlagCoerenza;
		//
		public myIndice(String descr
						, double valCalc
						, double valMin
						, double valMax
						, int    valLIv)
		{
			DescrizioneIndice=descr;
			ValoreCalc 		 =valCalc;
			ValoreMin 		 =valMin;
			ValoreMax 		 =valMax;
			ValoreLivello	 =valLIv;
			// FlagSegno is 0 for zero or positive values and 1 for negatives.
			if(this.ValoreCalc>=0)
			FlagSegno=0;   //positivo
			else
			FlagSegno=1;   //negativo
			// FlagCalcolabile is 1 only at level 2, and FlagCoerenza copies the level in both
			// branches: level 2 gives 1 and 2, level 1 gives 0 and 1.
			if(this.ValoreLivello==2)
			{	FlagCalcolabile=1;
				FlagCoerenza=ValoreLivello;
			}
			else
			{	FlagCalcolabile=0;
				FlagCoerenza=ValoreLivello;
			}
		}
	}

	public class myDescrzioniValore
	{
		public String miaDescrizione;
		public double mioValore;
		//
		public myDescrzioniValore(String descr,double valore)
		{	miaDescrizione=descr;
			mioValore	  =valore;
		}
	}

	public class myDescrzioniDue
	{
		public String miaDescrizione;
		public String mioDescValore;
		//
		public myDescrzioniDue(String descr,String valore)
		{	miaDescrizione=descr;
			mioDescValore =valore;
		}
	}

	public class myCluster
	{
		public String DescrizioneCluster;
		public String ValoreCluster;
		//
		public myCluster(String descr
						, String valCluster)
		{
			DescrizioneCluster=descr;
			ValoreCluster	 = valCluster;
		}
	}

	public Esito(Calcolo aIstanzaCalcolo)
	{   this.istanzaCalcolo=aIstanzaCalcolo; }

	/**
	 * For each index of the Calcolo, it builds one indicator. The level is the sum of coerente()
	 * and calcolabile().
	 */
	public myIndice[] caricaIndicatori()
	{
		myIndicatori=new myIndice[istanzaCalcolo.getIndici().length];
		double valCalc,valMin,valMax;

		for (int i=0;i<=istanzaCalcolo.getIndici().length-1;i++)
		{
			// Stored values are strings scaled by getPrecisione. With a precision of 100, "1250"
			// becomes 12.5. A string that cannot be parsed throws NumberFormatException, which is
			// not caught.
			valCalc=Double.valueOf(istanzaCalcolo.getIndici()[i].getValoreCalcolato()).doubleValue()
					/istanzaCalcolo.getPrecisione();
			valMin=Double.valueOf(istanzaCalcolo.getIndici()[i].getValoreMinimo()).doubleValue()
				   /istanzaCalcolo.getPrecisione();
			valMax=Double.valueOf(istanzaCalcolo.getIndici()[i].getValoreMassimo()).doubleValue()
				   /istanzaCalcolo.getPrecisione();

			// When segno() is 1 the calculated value is negated, but zero is skipped so it stays
			// 0.0.
			if ((istanzaCalcolo.getIndici()[i].segno()==1)&&(valCalc!=0))
			{
				valCalc=-1.0*valCalc;
			}

			myIndicatori[i]=new  myIndice(istanzaCalcolo.getIndici()[i].getDescrizione(),
									  valCalc,
			                          valMin,
			                          valMax,
			                          istanzaCalcolo.getIndici()[i].coerente()+istanzaCalcolo.getIndici()[i].calcolabile());
		}

		return myIndicatori;
	}

	/**
	 * Fills only the slot myTerritorio[gruppo], so setTerritorialita must allocate the array
	 * first.
	 */
	private void caricaVettoreTerritorialita(int gruppo)
	{
		String CodiceAttivita="";
		String tmpTerritorialita="";
		
		try
		{
			GericoModel valoreTerr=
			istanzaCalcolo.getValoriTerritorialita()[gruppo];
			// The territoriality value is a cluster number; 0 means no zone applies.
			int numCluster=Integer.parseInt (valoreTerr.getValue());

			if ( numCluster!=0 )
			{
				CodiceAttivita = istanzaCalcolo.getPosizione().getCampo("CodiceAttivita").getValue();
				// For these two studies the lookup uses the first four characters plus "X", so
				// "12345" becomes "1234X".
				if (istanzaCalcolo.getPosizione().getChiave().getCodiceStudio().equals("SK27U") 
					|| istanzaCalcolo.getPosizione().getChiave().getCodiceStudio().equals("SK06U"))
					CodiceAttivita = CodiceAttivita.substring(0,4)+"X";

				// If the code has territorial descriptions, element gruppo names a ".txt" file.
				// Line numCluster of that file is the label; otherwise the raw value is shown.
				if(CalcoloSet.getDescrizioniTerritoriali(CodiceAttivita)!=null)
				{
				tmpTerritorialita= CalcoloSet.getDescrizioniTerritoriali(CodiceAttivita).elementAt(gruppo).toString();
				//elenco delle descrizioni territorialita
				Vector descrizioniTerritorialita=CalcoloSet.getDescrizioniTerritorialita(tmpTerritorialita+".txt");
				tmpTerritorialita=descrizioniTerritorialita.elementAt(numCluster).toString();
				myTerritorio[gruppo]=new myDescrzioniDue(valoreTerr.getDescription(),tmpTerritorialita);
				}
				else myTerritorio[gruppo]=new myDescrzioniDue(valoreTerr.getDescription(),valoreTerr.getValue());

				}
			else if (gruppo==0)   //nessuna zona territoriale comune all'attivita'
			{   myTerritorio[gruppo]=new myDescrzioniDue(valoreTerr.getDescription()
						, "Territorialita' non applicabile");
			}
		}
			catch (Throwable err)
		{
			// Any failure here is caught: a parse error, an index out of range, a short code or a
			// missing file. The slot stays null and the next group still runs. A zero cluster in a
			// group other than 0 also leaves a null slot.
			System.out.println("File delle territorialita' non trovato");
			err.printStackTrace();
		}

	}

	public Calcolo getIstanzaCalcolo()
	{	return istanzaCalcolo;
	}

	public String  getMessaggioAggi()
	{   return istanzaCalcolo.getMessaggioAggi();
	}

	public String  getMessaggioRicavi()
	{   return istanzaCalcolo.getMessaggioRicavi();
	}

	/**
	 * Every call returns three rows. The quadroG flag only switches the labels between compensi
	 * and ricavi; the values come from the same getters.
	 */
	public myDescrzioniValore[]  getRicavi()
	{
		myRicaviS=new myDescrzioniValore[3];
		if(getIstanzaCalcolo().quadroG)
		{
		myRicaviS[0]= new myDescrzioniValore(  "Compensi dichiarati" ,getIstanzaCalcolo().getRicavoDichiarato());
		myRicaviS[1]= new myDescrzioniValore(  "Compenso puntuale di riferimento",getIstanzaCalcolo().getRicavoStimato());
		myRicaviS[2]= new myDescrzioniValore(  "Compenso minimo ammissibile",getIstanzaCalcolo().getRicavoMinimo());
		}
		else
		{
		myRicaviS[0]= new myDescrzioniValore(  "Ricavo dichiarato" ,getIstanzaCalcolo().getRicavoDichiarato());
		myRicaviS[1]= new myDescrzioniValore(  "Ricavo puntuale di riferimento"     ,getIstanzaCalcolo().getRicavoStimato());
		myRicaviS[2]= new myDescrzioniValore(  "Ricavo minimo ammissibile",getIstanzaCalcolo().getRicavoMinimo());
		}

		return myRicaviS;
	}

	public myCluster[]   setClusters()
	{	String probCluster="";

		myClusterS=new myCluster[istanzaCalcolo.getValoriProbabilitaCluster().length];
		for (int i=0;i<=istanzaCalcolo.getValoriProbabilitaCluster().length-1;i++)
		{ 	probCluster=istanzaCalcolo.getValoriProbabilitaCluster()[i];
			// Labels count from 1: index 0 becomes "1 - " plus the first group description. There
			// must be at least as many descriptions as probabilities.
			myClusterS[i]=new myCluster((i+1)+" - " + istanzaCalcolo.getDescrizioniGruppiOmogenei()[i],probCluster);

		}
		return myClusterS;
	}

	public myDescrzioniValore[] setIva()
	{	myIVAS=new myDescrzioniValore[3];
		myIVAS[0]= new myDescrzioniValore("Aliquota media (%)",istanzaCalcolo.getAliquotaMedia());
		myIVAS[1]= new myDescrzioniValore("I.V.A. dovuta sul puntuale",istanzaCalcolo.getIvaRicavoStimato());
		myIVAS[2]= new myDescrzioniValore("I.V.A. dovuta sul minimo",istanzaCalcolo.getIvaRicavoMinimo());
		return myIVAS;
	}

	/**
	 * One slot per territorial value, each filled independently by caricaVettoreTerritorialita.
	 */
	public myDescrzioniDue[]  setTerritorialita()
	{	myTerritorio=new myDescrzioniDue[istanzaCalcolo.getValoriTerritorialita().length];

		for (int i=0;i<=istanzaCalcolo.getValoriTerritorialita().length-1;i++)
		{	caricaVettoreTerritorialita(i);
		}
		return  myTerritorio;
	}

	public myDescrzioniValore[] setTerrPond(int gruppo)
	{	double ValoreClust=0.0;

		// Uses the activity code as it is, without the SK27U/SK06U substitution. Errors here are
		// not caught and reach the caller.
		Vector gruppi=CalcoloSet.getDescrizioniTerritoriali(istanzaCalcolo.getPosizione().getCampo("CodiceAttivita").getValue());
		String zonaTerritoriale = (String)gruppi.elementAt(gruppo);
		Vector descrClust;
		myTerrPond=new myDescrzioniValore[istanzaCalcolo.getValoriPonderazioneTerritoriale(gruppo).length];
		for (int i=0;i<=istanzaCalcolo.getValoriPonderazioneTerritoriale(gruppo).length-1;i++)
		{
			descrClust=CalcoloSet.getDescrizioniTerritorialita(zonaTerritoriale+".txt");
			String descrizioneCluster=
			"Cluster "+(i+1)+" - "+descrClust.elementAt(i+1).toString();

			GericoModel valClust=istanzaCalcolo.getValoriPonderazioneTerritoriale(gruppo)[i];
			ValoreClust=new Double(valClust.getValue()).doubleValue();
			myTerrPond[i]=new myDescrzioniValore(descrizioneCluster,ValoreClust);
		}
		return myTerrPond;
	}

	/**
	 * Each regression value is parsed as a double and labelled with its own description.
	 */
	public myDescrzioniValore[] setVarXricavo()
	{
		myVarXricavo=new myDescrzioniValore[istanzaCalcolo.getValoriRegressione().length];

		for (int i=0;i<=istanzaCalcolo.getValoriRegressione().length-1;i++)
		{
			GericoModel valTerr=
			istanzaCalcolo.getValoriRegressione()[i];
			myVarXricavo[i]=new myDescrzioniValore(valTerr.getDescription(),new Double(valTerr.getValue()).doubleValue());
		}
		return myVarXricavo;
	}
}
