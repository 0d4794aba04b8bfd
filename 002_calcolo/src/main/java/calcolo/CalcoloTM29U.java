package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Computes the regression inputs for model TM29U. Both getAD and getRegressione build their
 * vectors by position, so the order of each addElement call fixes the index the model reads. Any
 * insertion shifts every later index.
 */
public class CalcoloTM29U extends Calcolo 
{
  
  public CalcoloTM29U(Posizione aPos)
  {
    super(aPos);
  }
  public CalcoloTM29U(Posizione aPos, Object[] arg)
  {
    super(aPos,arg);
  }
  
  
  /**
   * Returns the descriptions of the 15 homogeneous groups. The array index is the group position
   * the rest of the calculation is expected to use.
   */
  public String[] getDescrizioniGruppiOmogenei()
	{
	  String[] k = new String[15];
	  k[0] = "Punti vendita di medie dimensioni con offerta diversificata";
	  k[1] = "Punti vendita con laboratorio/falegnameria";
	  k[2] = "Negozi di complementi d'arredo, articoli da regalo e liste nozze";
	  k[3] = "Negozi affiliati a catene di franchising";
	  k[4] = "Negozi di poltrone e divani";
	  k[5] = "Negozi di mobili da ufficio";
	  k[6] = "Negozi di articoli in legno e plastica";
	  k[7] = "Punti vendita di grandi dimensioni con offerta diversificata non appartenenti a catene";
	  k[8] = "Catene di negozi con laboratorio/falegnameria";
	  k[9] = "Catene di negozi di piccole dimensioni";
	  k[10] = "Negozi con offerta prevalente di articoli in vimini e mobili per esterni";
	  k[11] = "Punti vendita di piccole dimensioni con offerta diversificata";
	  k[12] = "Negozi con offerta prevalente di materassi/guanciali";
	  k[13] = "Negozi di cucine";
	  k[14] = "Catene di negozi di grandi dimensioni";
	  return k;
	}
  
  
  /**
   * Builds the vector of additional-analysis variables in a fixed order. On any exception the
   * error is logged and a partial vector is returned, so callers can receive fewer entries than
   * the full list.
   */
  public Vector getAD()
  {
    // Stays at -1 if the lookup throws. That makes both unit-count branches below push 0.
    double unitaLocaliCompilate = -1;
    Vector v = new Vector();
    try
    {
      unitaLocaliCompilate = getUnitaLocaliCompilate(new String[]
          {
          "B00101"});
      
      //Lavoro dipendente (ETP medio comprensivo di F/!F ed altre forme di lavoro) {19}
      v.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")));
      
      //Titolari e soci (ETP medio comprensivo famigliari non soci, coadiuvanti e part-time ) ) {20}
      if (isCodFisc())
        v.addElement(new Double(getDoubleValue("A00501")+getDoubleValue("A00701")+getDoubleValue("A00901")));
      else if (!isCodFisc() && getDoubleValue("A01101")>0)
        v.addElement(new Double(getDoubleValue("A01101")-1+getDoubleValue("A01301")+getDoubleValue("A00501")+getDoubleValue("A00901")));
      else if (!isCodFisc() && getDoubleValue("A01101")==0)
        v.addElement(new Double(getDoubleValue("A01301")+getDoubleValue("A00501")+getDoubleValue("A00901")));
      
      //(numero ASA al cubo/1.000.000) {21}
      v.addElement(new Double(100*Math.pow(getDoubleValue("D00201"), 3)/1000000));
      
      //addetti * clima aziendale {22}
      v.addElement(new Double(getDoubleValue("D00301")*(1-getDoubleValue("D03301"))));
      
      //Profilo prodotto: Normale (valore 0) e Basso costo (valore 1)
      v.addElement(new Double(getDoubleValue("D00601")));
      
      //Posizionamento del marchio: Economico/Medio (valore 0) ed alta qualit√†/lusso (1)
      v.addElement(new Double(getDoubleValue("D00801")));
      
      //Numero di negozi avente la stessa checkstar {23}
      v.addElement(new Double(getDoubleValue("D00901")));
    
      //servizi offerti (stoccaggio merci ecc.) {24}
      v.addElement(new Double(getDoubleValue("D01001")));
      
      //tipologia (diretto casa produttrice, import-export, multimarca) {25}
      v.addElement(new Double(getDoubleValue("D01101")));
      
      //merceologia, es. cucine (mobilifici, catene... cucine) {26}
      v.addElement(new Double(getDoubleValue("D01201")));

      //punti forti modello aziendale (es. elevata ampiezza merceologica, boutique, con specializzazione anche multi o monomarca) {27}
      v.addElement(new Double(getDoubleValue("D01301")));

      v.addElement(new Double(getDoubleValue("D01401")));

      //  Parte relativa al Brand
      //Notoriet√† del marchio {29}
      v.addElement(new Double(getDoubleValue("D01501")));
      
     // Tipologia di franchisor per la categoria: senza sede bipartita e con una elevata ampiezza merceologica (valore 0) con sede bipartita o singola specializzazione per prodotto (valore 1) 
     if (getDoubleValue("D02101")==1 || getDoubleValue("D02102")==1)
       v.addElement(new Double(1));
     else
       v.addElement(new Double(0));

     //clima aziendale {30} 
      v.addElement(new Double( getDoubleValue("D03301")));

      // investimenti/fatturato {31} 
      v.addElement(new Double( getDoubleValue("D04101")+getDoubleValue("D04102")));

      //  Grado di sicurezza {32} 
      v.addElement(new Double( getDoubleValue("D04401")*getDoubleValue("D03301")));

      // POSIZIONE Altre industrie manifatturiere</nota> : RILEVANZA UL/TOTALE=100% (valore 0) POSIZIONE Altre industrie manifatturiere</nota> : RILEVANZA UL/TOTALE=100% (valore 0) 
      if (unitaLocaliCompilate==1)
        v.addElement(new Double( getSommaUnitaLocali("B00401")));
      else
        v.addElement(new Double( 0));

      // Altre industrie manifatturiere</nota> : RILEVANZA UL/TOTALE<100% (valore 1)
      if (unitaLocaliCompilate>1)
        v.addElement(new Double( getSommaUnitaLocali("B00401")));
      else
        v.addElement(new Double( 0));

      // DivX51 Commercio all‚Äôingrosso di macchine e attrezzature per l‚Äôindustria, il commercio e i servizi</nota> : RILEVANZA UL/TOTALE=100% (valore 0) DivX51 Commercio all‚Äôingrosso di macchine e attrezzature per l‚Äôindustria, il commercio e i servizi</nota> : RILEVANZA UL/TOTALE=100% (valore 0) 
      if (unitaLocaliCompilate==1)
        v.addElement(new Double( getDoubleValue("B00601")+getDoubleValue("B17101")));
      else
        v.addElement(new Double( 0));

      // DivX51 Commercio all‚Äôingrosso di macchine e attrezzature per l‚Äôindustria, il commercio e i servizi</nota> : RILEVANZA UL/TOTALE<100% (valore 1)
      if (unitaLocaliCompilate>1)
        v.addElement(new Double( getSommaUnitaLocali("B00601")+getDoubleValue("B17101")));
      else
        v.addElement(new Double( 0));

      // DivX52 Commercio all‚Äôingrosso di articoli e apparecchi di elettronica di consumo e per l‚Äôufficio, di apparecchi per telecomunicazione e di materiale elettorico</nota>: RILEVANZA UL/TOTALE=100% (valore 0) DivX52 Commercio all‚Äôingrosso di articoli e apparecchi di elettronica di consumo e per l‚Äôufficio, di apparecchi per telecomunicazione e di materiale elettorico</nota>: RILEVANZA UL/TOTALE=100% (valore 0) 
      if (unitaLocaliCompilate==1)
        v.addElement(new Double( getDoubleValue("B00801")+getDoubleValue("B17301")));
      else
        v.addElement(new Double( 0));
      
      // DivX52 Commercio all‚Äôingrosso di articoli e apparecchi di elettronica di consumo e per l‚Äôufficio, di apparecchi per telecomunicazione e di materiale elettorico</nota>: RILEVANZA UL/TOTALE<100% (valore 1)
      if (unitaLocaliCompilate>1)
        v.addElement(new Double( getSommaUnitaLocali("B00801")+getDoubleValue("B17301")));
      else
        v.addElement(new Double( 0));

      // DivX48 Altro commercio all‚Äôingrosso</nota>: RILEVANZA UL/TOTALE=100% (valore 0) DivX48 Altro commercio all‚Äôingrosso</nota>: RILEVANZA UL/TOTALE=100% (valore 0) 
      if (unitaLocaliCompilate==1)
        v.addElement(new Double( getDoubleValue("B00701")+getDoubleValue("B17201")));
      else
        v.addElement(new Double( 0));
      
      // DivX48 Altro commercio all‚Äôingrosso</nota>: RILEVANZA UL/TOTALE<100% (valore 1)
      if (unitaLocaliCompilate>1)
        v.addElement(new Double( getSommaUnitaLocali("B00701")+getDoubleValue("B17201")));
      else
        v.addElement(new Double( 0));

    }
    catch (Exception e)
    {
      // Exceptions are swallowed here; the caller cannot tell a failed build apart from a complete
      // one.
      MetodiUtili.logEccezioni(e);
    }
    
    return v;
  }
  
  /** Metodo che definisce il modello di regressione e i valori necessari per la sua formalizzazione 
   */
  
  public Vector getRegressione()
  {
    double unitaLocaliCompilate = -1;
    Vector v = new Vector();
    try 
    {
      String[] CODATTIV = {"B00101"};
      // The territorial weights are read before any entry is built, because entries 18 and 19
      // index terrPonderata positions 0, 2, 3 and 4.
      double[] terrPonderata = getClustersTerritoriali("comtr.txt",CODATTIV, false, false);
      impostaTerrPonderata(terrPonderata);
      unitaLocaliCompilate = getUnitaLocaliCompilate(new String[]{"B00101"});
      
      double speseLavDip = calcolaAbbattimentoF12(); 
      //Spese lavoro dipendente (salvo periodo inform.straord.e F02001)
		    
      setValueInGericoModel("SpeseLavDip",speseLavDip); 
      // The value is registered in the model but not yet added to v. It is added later at index 4,
      // after Beni.
      addRegr(getModel("SpeseLavDip"));
      // Index 0 is read back by every later min, max and product term, so it must stay first.
      v.addElement(new Double(getCvCond())); //Cv Condiviso 
  		
      setValueInGericoModel("Cv",getCvCond()); 
      addRegr(getModel("Cv"));
      // Index 1 is the sum of F01301 and F01001, while the model receives the two parts
      // separately.
      v.addElement(new Double(getDoubleValue("F01301") + getDoubleValue("F01001")));
  		
      setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
      
      setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
      addRegr(getModel("CostoProdSer"));
  		
      v.addElement(new Double(getDoubleValue("F01101")));
      setValueInGericoModel("Beni",getDoubleValue("F01101"));
      addRegr(getModel("Beni"));

      v.addElement(new Double(speseLavDip));
      
      //Quota % soci  su totale occupati - 3 anni indietro
  		v.addElement(new Double(getSociFam(3)));
      setValueInGericoModel("SociFamPerc",getSociFam(3)); 
      addRegr(getModel("SociFamPerc"));
  
      //Quota % colnew su totale occ.ti - 3 anni indietro
  		v.addElement(new Double(getColNew(3)));
      setValueInGericoModel("ColNew",getColNew(3));
      
  		addRegr(getModel("ColNew"));
  
      //Quota percentuale dei collaboratori (da 0 a 100)
  		v.addElement(new Double(getSociNew(3)));
      setValueInGericoModel("SociNewPerc",getSociNew(3));
      
  		addRegr(getModel("SociNewPerc"));

      // Indexes 7 to 17 hold Cv capped at rising thresholds, and index 18 holds the part above
      // 700000. Example: Cv 95000 gives 40000, 50000, 60000, 90000, then 95000 for every higher
      // cap, and 0 for the excess. CalcoloTM29UAS.getRegressioneAS rescales these same positions.
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 40000)));
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 50000)));
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 60000)));
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 90000)));
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 100000)));
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 110000)));
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 120000)));
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 150000)));
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 240000)));
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 600000)));
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 700000)));
      v.addElement(new Double(Math.max(((Double)v.elementAt(0)).doubleValue() - 700000,0)));
  		
      // The guard avoids dividing by zero. When the lookup fails, the count stays at -1, which
      // passes this guard.
      if (unitaLocaliCompilate!=0)
  			//media ad relativo agli Unita L. con classe "11" e "12"
  			v.addElement(new Double(((Double)v.elementAt(0)).doubleValue() * (terrPonderata[0] +terrPonderata[3])/unitaLocaliCompilate));
  		else
  			v.addElement(new Double(0));
  
      if (unitaLocaliCompilate!=0)
  			//media ad relativo agli Unita L. con classe "21" e "22"
  			v.addElement(new Double(((Double)v.elementAt(0)).doubleValue() * (terrPonderata[2] + terrPonderata[4])/unitaLocaliCompilate));
  		else
  			v.addElement(new Double(0));
  
  	v.addElement(new Double(getDoubleValue("D04701"))); //clima esterno al punto vendita

			setValueInGericoModel("Var1",getDoubleValue("D04701"));
			addRegr(getModel("Var1"));
			
  	// Indexes 21 to 23 multiply Cv by a percentage-style input divided by 100. Example: D00901 =
  	// 20 and Cv 50000 give 10000. The model receives the raw input, not the product.
  	v.addElement(new Double(getDoubleValue("D00901") * ((Double)v.elementAt(0)).doubleValue()/100));
			setValueInGericoModel("Var2",getDoubleValue("D00901"));
			addRegr(getModel("Var2"));
			
  	v.addElement(new Double(getDoubleValue("D00201") * ((Double)v.elementAt(0)).doubleValue()/100));
			setValueInGericoModel("Var3",getDoubleValue("D00201"));
			addRegr(getModel("Var3"));
			
  	v.addElement(new Double(getDoubleValue("D00301") * ((Double)v.elementAt(0)).doubleValue()/100));
			setValueInGericoModel("Var4",getDoubleValue("D00301"));
			addRegr(getModel("Var4"));
  	  
     }
    catch (Exception e)
     {
     // Exceptions are swallowed here, so a truncated vector can reach the regression.
     MetodiUtili.logEccezioni(e);
     }
  
    return v;
   }


  
}
