package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Cost-model calculation whose outputs are positional vectors. Later steps read them by index, so
 * the order of every addElement call is part of the contract.
 */
public class CalcoloTM08U extends Calcolo
{

  public CalcoloTM08U (Posizione posizione)
	{
		super(posizione);
	}

  public CalcoloTM08U (Posizione posizione, Object [] parametri)
  {
    super(posizione, parametri);
  }

	/**
	 * Returns a fresh array of the 27 homogeneous-group descriptions on each call. Position k
	 * matches the trailing number in each line's comment, so inserting or reordering entries
	 * shifts every later group.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		String descrizioniGruppi[]=
		{
			"Negozi specializzati in attrezzature da campeggio",                                                                                                                                                                     //1  //D00401
			"Negozi specializzati nella vendita di biciclette e accessori",                                                                                                                                                          //2  //D00501
			"Negozi di modellismo",                                                                                                                                                                                                  //3  //D00601
			"Negozi con un ampio assortimento di giochi e giocattoli",                                                                                                                                                               //4  //D00701
			"Negozi di bigiotteria e/o accessori moda (fermacapelli, borse, foulard,etc.)",                                                                                                                                          //5  //D00801
			"Negozi di biciclette e accessori di grandi dimensioni con frequente offerta del servizio di compravendita dell'usato",                                                                                                  //6  //D00901
			"Negozi specializzati in prodotti tecnico-sportivi per la caccia, pesca e sub",                                                                                                                                          //7  //D01001
			"Negozi in franchising o in affiliazione",                                                                                                                                                                               //8  //D01101
			"Negozi specializzati in prodotti tecnico-sportivi per il tennis, basket,calcio, rugby, palla a volo, palla a nuoto, etc.",                                                                                               //9  //D01201
			"Negozi di articoli sportivi di medio-grandi dimensioni con assortimento orientato a linee di abbigliamento e calzature",                                                                                                 //10 //D01301
			"Negozi specializzati in videogiochi e/o accessori",                                                                                                                                                                     //11 //D01401
			"Negozi con offerta prevalente di articoli da regalo",                                                                                                                                                                   //12 //D01501
			"Negozi di articoli casalinghi, cristallerie, vasellame e di articoli da regalo con frequente offerta di bomboniere e servizio di lista di nozze",                                                                       //13 //D01601
			"Punti vendita di grandissime dimensioni",                                                                                                                                                                               //14 //D01701
			"Negozi di armi e munizioni e prodotti tecnico-sportivi per la caccia, pesca e sub",                                                                                                                                     //15 //D01801
			"Negozi di giochi e giocattoli con assortimento esteso ad articoli per la scuola, per feste, carnevale e/o addobbi natalizi e articoli da regalo",                                                                       //16 //D01901
			"Negozi con vendita prevalente di giocattoli per la prima infanzia",                                                                                                                                                     //17 //D02001
			"Negozi specializzati in prodotti tecnico-sportivi per la montagna (alpinismo, roccia, etc.), lo sci ed altri sport invernali",                                                                                           //18 //D02101
			"Negozi di armi e munizioni",                                                                                                                                                                                            //19 //D02201
			"Negozi localizzati in centri commerciali al dettaglio",                                                                                                                                                                 //20 //D02301
			"Negozi con vendita di prodotti di propria realizzazione",                                                                                                                                                               //21 //D02401
			"Negozi di articoli per l'infanzia (abbigliamento, lettini, carrozzine, seggioloni, etc.)",                                                                                                                              //22 //D02501
			"Negozi di grandi dimensioni con un'ampia gamma di prodotti tecnico-sportivi",                                                                                                                                           //23 //D02601
			"Negozi di articoli sportivi con assortimento orientato a prodotti per la montagna (alpinismo, roccia, etc.), lo sci ed altri sport invernali",                                                                           //24 //D02701
			"Negozi con offerta prevalente di linee di abbigliamento casual e calzature per il tempo libero",                                                                                                                        //25 //D02801
			"Negozi di bomboniere ed articoli da regalo",                                                                                                                                                                            //26 //D03001
			"Negozi con apertura stagionale"                                                                                                                                                                                         //27 //D04301
		};
		return descrizioniGruppi;
	}

	/**
	 * Builds the AD vector of inputs in a fixed order. If any read throws, the exception is logged
	 * and the partly filled vector is returned. Callers can therefore receive fewer elements than
	 * the full list and should not assume a fixed size.
	 */
	public Vector getAD()
	{
		Vector AD= new Vector();

    try
    {
      // Maximum across the local units of B01301 and B01501, read once here because each feeds a
      // 0/1 flag further down.
      double maxB01301=getMaxUnitaLocali("B00401","B01301");
      double maxB01501=getMaxUnitaLocali("B00401","B01501");
      // Element 0 is the plain sum of the four A fields.
      AD.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")));
      // The two branches weight different fields. The first adds a constant 1 and divides the "02"
      // fields by 100, which turns percentages into fractions. For example, A00702=50 contributes
      // 0.5.
      if(isCodFisc())
        AD.addElement(new Double(1+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00702")/100+getDoubleValue("A00802")/100+getDoubleValue("A00902")/100+getDoubleValue("A01002")/100));
      else
        AD.addElement(new Double(getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00802")/100+getDoubleValue("A00902")/100+getDoubleValue("A01002")/100+getDoubleValue("A01102")/100+getDoubleValue("A01202")/100+getDoubleValue("A01301")));
      // From here on, values are summed over all local units. The index labels in the trailing
      // comments do not count from the position in this vector.
      AD.addElement(new Double(getSommaUnitaLocali("B00401")));     // addetti da contratto a tempo indeterminato
      AD.addElement(new Double(getSommaUnitaLocali("B00601")));     // 9:addetti da contratto di prestazione occasionale
      AD.addElement(new Double(getSommaUnitaLocali("B00701")));     // 10:addetti da contratto di apprendistato
      AD.addElement(new Double(getSommaUnitaLocali("B00801")));     // 11:addetti da contratto di formazione lavoro
      AD.addElement(new Double(getSommaUnitaLocali("B01001")));
      // Maximum, not sum, across the local units.
      AD.addElement(new Double(getMaxUnitaLocali("B00401","B01201"))); // max addetti totali (Tempo indeterminato+Occasionali+Apprendisti)
      // Flag is 1 when the unit maximum equals 1, 2 or 3, and 0 for any other value, including 0
      // when nothing is filled in.
      AD.addElement(new Double(maxB01301==1||maxB01301==2||maxB01301==3?1:0));  // 14:Negozi specializzati (massimo fra le U.L.)
      // Flag is 1 only when the unit maximum is exactly 3.
      AD.addElement(new Double(maxB01501==3?1:0));                           // 15:Negozi con offerta principale di articoli da regalo (massimo fra le U.L.)
      AD.addElement(new Double(getSommaUnitaLocali("B01601")));         // 16:Superficie di vendita
      AD.addElement(new Double(getDoubleValue("D00401"))); // 17:Negozi specializzati in attrezzature da campeggio
      AD.addElement(new Double(getDoubleValue("D00501"))); // 18:Vendita di biciclette e accessori
      AD.addElement(new Double(getDoubleValue("D00601"))); // 19:Negozi di modellismo
      AD.addElement(new Double(getDoubleValue("D00701"))); // 20:Ampio assortimento di giochi e giocattoli
      AD.addElement(new Double(getDoubleValue("D00801"))); // 21:Negozi di bigiotteria e/o accessori moda (fermacapelli, borse, foulard,etc.)
      AD.addElement(new Double(getDoubleValue("D00901"))); // 22:Offerta del servizio di compravendita dell'usato
      AD.addElement(new Double(getDoubleValue("D01001"))); // 23:Negozi specializzati in prodotti tecnico-sportivi per la caccia, pesca e sub
      AD.addElement(new Double(getDoubleValue("D01101"))); // 24:Negozi in franchising o in affiliazione
      AD.addElement(new Double(getDoubleValue("D01201"))); // 25:Negozi specializzati in prodotti tecnico-sportivi per il tennis, basket,calcio, rugby, palla a volo, palla a nuoto, etc.
      AD.addElement(new Double(getDoubleValue("D01301"))); // 26:Negozi di articoli sportivi di medio-grandi dimensioni con assortimento orientato a linee di abbigliamento e calzature
      AD.addElement(new Double(getDoubleValue("D01401"))); // 27:Negozi specializzati in videogiochi e/o accessori
      AD.addElement(new Double(getDoubleValue("D01501"))); // 28:Negozi con offerta prevalente di articoli da regalo
      AD.addElement(new Double(getDoubleValue("D01601"))); // 29:Negozi di articoli casalinghi, cristallerie, vasellame e di articoli da regalo con frequente offerta di bomboniere e servizio di lista di nozze
      AD.addElement(new Double(getDoubleValue("D01701"))); // 30:Punti vendita di grandissime dimensioni
      AD.addElement(new Double(getDoubleValue("D01801"))); // 31:Negozi di armi e munizioni e prodotti tecnico-sportivi per la caccia, pesca e sub
      AD.addElement(new Double(getDoubleValue("D01901"))); // 32:Negozi di giochi e giocattoli con assortimento esteso ad articoli per la scuola, per feste, carnevale e/o addobbi natalizi e articoli da regalo
      AD.addElement(new Double(getDoubleValue("D02001"))); // 33:Negozi con vendita prevalente di giocattoli per la prima infanzia
      AD.addElement(new Double(getDoubleValue("D02101"))); // 34:Negozi specializzati in prodotti tecnico-sportivi per la montagna (alpinismo, roccia, etc.), lo sci ed altri sport invernali
      AD.addElement(new Double(getDoubleValue("D02201"))); // 35:Negozi di armi e munizioni
      AD.addElement(new Double(getDoubleValue("D02301"))); // 36:Negozi localizzati in centri commerciali al dettaglio
      AD.addElement(new Double(getDoubleValue("D02401"))); // 37:Negozi con vendita di prodotti di propria realizzazione
      AD.addElement(new Double(getDoubleValue("D02501"))); // 38:Negozi di articoli per l'infanzia (abbigliamento, lettini, carrozzine, seggioloni, etc.)
      AD.addElement(new Double(getDoubleValue("D02601"))); // 39:Negozi di grandi dimensioni con un'ampia gamma di prodotti tecnico-sportivi
      AD.addElement(new Double(getDoubleValue("D02701"))); // 40:Negozi di articoli sportivi con assortimento orientato a prodotti per la montagna (alpinismo, roccia, etc.), lo sci ed altri sport invernali
      AD.addElement(new Double(getDoubleValue("D02801"))); // 41:Negozi con offerta prevalente di linee di abbigliamento casual e calzature per il tempo libero
      AD.addElement(new Double(getDoubleValue("D03001"))); // 42:Negozi di bomboniere ed articoli da regalo
      AD.addElement(new Double(getDoubleValue("D03101"))); // 43:rilevante n di addetti da contratto di prestazione occasionale
      AD.addElement(new Double(getDoubleValue("D03201"))); // 44:rilevante numero di addetti da contratto di apprendistato
      AD.addElement(new Double(getDoubleValue("D03301"))); // 45:vendita articoli per la scuola e/o cancelleria
      AD.addElement(new Double(getDoubleValue("D04301"))); // 46:Negozi con apertura stagionale
      AD.addElement(new Double(getDoubleValue("D04501"))); // 47:detta delle referenze a magazzino
      AD.addElement(new Double(getDoubleValue("D04601"))); // 48:Parcheggio di proprietà
      AD.addElement(new Double(getDoubleValue("D04701"))); // 49:Quota delle spese destinata al marketing
      AD.addElement(new Double(getDoubleValue("D04801"))); // 50:Quota di addetti incaricati alla vendita (su addetti totali UL)
      AD.addElement(new Double(getDoubleValue("D04901"))); // 51:Quota di addetti incaricati alla cassa/protezione (su addetti totali UL)
      AD.addElement(new Double(getDoubleValue("D05001"))); // 52:Quota di addetti incaricati alla logistica (su addetti totali UL)
    }
    catch(Exception ex) { MetodiUtili.logEccezioni(ex); }

    return AD;
  }

  /**
   * Builds the regression vector. Later code, including CalcoloTM08UAS, reads it by fixed index: 0
   * is Cv, 4 is costs plus abatement, 8 to 18 are Cv capped at rising thresholds, 26 is element 0
   * plus element 4, 27 caps 26 at 30000, and 28 caps 0 at 80000. Each
   * setValueInGericoModel/addRegr pair must stay next to its value, because addRegr is fed the
   * model just set. On an exception, the partial vector is returned after logging.
   */
  public Vector getRegressione()
  {
    Vector regressione=new Vector();
    try
    {

    // Territorial cluster shares for the municipality in field B00101 of each local unit. Indices
    // 0, 2, 3 and 4 of this array are read below.
    double [] clustersTerr = getClustersTerritoriali("comtr.txt",                            // file che mappa i comuni in cluster geografici
                                                                                        new String[] {"B00101"}, // campo nelle UL da cui prendere il comune di ubicazione del negozio
                                                                                        false,
                                                                                        false);


    // Must run before any call that depends on the weighted territorial setting.
    impostaTerrPonderata(clustersTerr);

    // Computed once and reused at indices 2 and 4, so both elements and the SpeseLavDip model
    // entry carry the same number.
    double abbattimentoF12 = calcolaAbbattimentoF12(); // calcolo abbattimento f12

    setValueInGericoModel("SpeseLavDip", abbattimentoF12);
    addRegr(getModel("SpeseLavDip"));
      // Index 0. Most later elements are derived from this value, so it must stay first.
      regressione.addElement(new Double(getCvCond()));                                          //[0]
    setValueInGericoModel("Cv",getCvCond());
      addRegr(getModel("Cv"));
      // Index 1: F01001 plus F01301.
      regressione.addElement(new Double(
                              getDoubleValue("F01001") +                                 //G:
                              getDoubleValue("F01301"))
                              );

    setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
    addRegr(getModel("CostoProdSer"));
    setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
    addRegr(getModel("SpeseAcqSer"));

    // Index 2: abatement. Index 3 follows with F01101.
    regressione.addElement(new Double(abbattimentoF12));
      regressione.addElement(new Double(getDoubleValue("F01101")));

      setValueInGericoModel("Beni",getDoubleValue("F01101"));
      addRegr(getModel("Beni"));
      // Index 4: sum of indices 1 and 2. Index 26 adds this to index 0.
      regressione.addElement(new Double(getDoubleValue("F01001")+
                              getDoubleValue("F01301")+
                              abbattimentoF12));

      // Indices 5, 6 and 7: partner and collaborator values, all computed with argument 3.
      regressione.addElement(new Double(getSociNew(3)));

      setValueInGericoModel("SociNewPerc",getSociNew(3));
      addRegr(getModel("SociNewPerc"));
        regressione.addElement(new Double(getSociFam(3)));

      setValueInGericoModel("SociFamPerc",getSociFam(3));
      addRegr(getModel("SociFamPerc"));
        regressione.addElement(new Double(getColNew(3)));

      setValueInGericoModel("ColNew",getColNew(3));
      addRegr(getModel("ColNew"));
        // valori limitati a soglie crescenti [8..18]
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),20000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),25000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),30000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),35000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),40000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),50000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),65000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),100000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),120000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),130000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),500000)));
        // Index 19 is Cv times the cluster 0 and 3 shares divided by the number of units with
        // B00101 filled. With no filled units it becomes 0 instead of dividing by zero.
        double punti=getUnitaLocaliCompilate(new String[] {"B00101"});
        if(punti!=0)
          regressione.addElement(new Double(((Double)regressione.elementAt(0)).doubleValue() * (clustersTerr[0]+clustersTerr[3]) / punti));
        else
          regressione.addElement(new Double(0));
        // Same count as above, recomputed. Index 20 uses cluster shares 2 and 4 with the same zero
        // guard.
        punti=getUnitaLocaliCompilate(new String[] {"B00101"});
        if(punti!=0)
          regressione.addElement(new Double(((Double)regressione.elementAt(0)).doubleValue() * (clustersTerr[2]+ clustersTerr[4])/ punti));
        else
          regressione.addElement(new Double(0));
        // Index 21: the D fields are percentages, so their sum times Cv divided by 100 gives a
        // share of Cv. For example, a total of 30 with Cv=50000 gives 15000.
        regressione.addElement(new Double((getDoubleValue("D01601") +
                              getDoubleValue("D01701") +
                              getDoubleValue("D01801") +
                              getDoubleValue("D01901") +
                              getDoubleValue("D02001") +
                              getDoubleValue("D02101")) * ((Double)regressione.elementAt(0)).doubleValue()/100));

      // The model receives each D field separately, while the vector holds only their combined
      // share.
      setValueInGericoModel("Var1",getDoubleValue("D01601"));
      addRegr(getModel("Var1"));
      setValueInGericoModel("Var2",getDoubleValue("D01701"));
      addRegr(getModel("Var2"));
      setValueInGericoModel("Var3",getDoubleValue("D01801"));
      addRegr(getModel("Var3"));
      setValueInGericoModel("Var4",getDoubleValue("D01901"));
      addRegr(getModel("Var4"));
      setValueInGericoModel("Var5",getDoubleValue("D02001"));
      addRegr(getModel("Var5"));
      setValueInGericoModel("Var6",getDoubleValue("D02101"));
      addRegr(getModel("Var6"));


        // Indices 22 and 23: single-field percentage shares of Cv. Index 24 is the share for their
        // sum.
        regressione.addElement(new Double(getDoubleValue("D02501") * ((Double)regressione.elementAt(0)).doubleValue() /100));
      setValueInGericoModel("Var7",getDoubleValue("D02501"));
      addRegr(getModel("Var7"));
        regressione.addElement(new Double(getDoubleValue("D02801") * ((Double)regressione.elementAt(0)).doubleValue() /100));  //39:Negozi con offerta prevalente di linee di abbigliamento casual e calzature per il tempo libero
      setValueInGericoModel("Var8",getDoubleValue("D02801"));
      addRegr(getModel("Var8"));

      regressione.addElement(new Double((getDoubleValue("D02501") +
                              getDoubleValue("D02801")
                              ) * ((Double)regressione.elementAt(0)).doubleValue() /100));
        // Index 25: percentage share of Cv for the combined D fields, built in the same way as
        // index 21.
        regressione.addElement(new Double((getDoubleValue("D00401") +  //40:articoli da campeggio
                                           getDoubleValue("D00501") +  //vendita di biciclette e accessori
                                           getDoubleValue("D00801") +  //Negozi di bigiotteria e/o accessori moda (fermacapelli, borse, foulard,etc.)
                                           getDoubleValue("D00901") +  //offerta del servizio di compravendita dell’usato
                                           getDoubleValue("D01001") +  //Negozi specializ. prodotti tecnico-sportivi per caccia, pesca e sub
                                           getDoubleValue("D01101") +  //Negozi in franchising o in affiliazione
                                           getDoubleValue("D01301") +  //Negozi di articoli sportivi di medio-grandi dimensioni con assortimento orientato a linee di
                                           getDoubleValue("D01401")    ) *      //Negozi specializzati in videogiochi e/o accessori
                                           ((Double)regressione.elementAt(0)).doubleValue() /100));
      setValueInGericoModel("Var9",getDoubleValue("D00401"));
      addRegr(getModel("Var9"));
      setValueInGericoModel("Var10",getDoubleValue("D00501"));
      addRegr(getModel("Var10"));
      setValueInGericoModel("Var11",getDoubleValue("D00801"));
      addRegr(getModel("Var11"));
      setValueInGericoModel("Var12",getDoubleValue("D00901"));
      addRegr(getModel("Var12"));
      setValueInGericoModel("Var13",getDoubleValue("D01001"));
      addRegr(getModel("Var13"));
      setValueInGericoModel("Var14",getDoubleValue("D01101"));
      addRegr(getModel("Var14"));
      setValueInGericoModel("Var15",getDoubleValue("D01301"));
      addRegr(getModel("Var15"));
      setValueInGericoModel("Var16",getDoubleValue("D01401"));
      addRegr(getModel("Var16"));

        // Index 26 is element 0 plus element 4. It is read by index 27 and by the AS adjustment.
        regressione.addElement(new Double(((Double)regressione.elementAt(0)).doubleValue() +
                                           ((Double)regressione.elementAt(4)).doubleValue()
                             ));


        // Index 27 caps index 26 at 30000. Index 28 caps Cv at 80000. CalcoloTM08UAS cases 27 and
        // 28 use these same thresholds.
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(26)).doubleValue(),30000)));
        regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(),80000)));

  }
    catch(Exception ex) { MetodiUtili.logEccezioni(ex); }
  return regressione;
  }

}
