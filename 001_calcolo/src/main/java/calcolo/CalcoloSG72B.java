/*
 * Builds the input vectors for one sector's benchmark calculation from the values held by the
 * Posizione given to the constructor. getAD gathers a fixed-order list of summed or copied fields,
 * including totals over the multiple quadri and fuel amounts scaled by D00401 or D00501.
 * getRegressione first derives the general cluster through getClusterGenerale and stores it, then
 * computes each regression variable, writing most of them into the model and registering them with
 * addRegr while also appending them to the returned Vector. Both methods catch any exception, log
 * it and return what had been appended up to that point.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 *  Classe derivata da Calcolo contenente metodi per la definizione del calcolo
 *  della regressione di benchmark e la determinazione del corrispondente
 *  cluster generale di appartenenza.
 */

public class CalcoloSG72B extends Calcolo {

	public CalcoloSG72B(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Entries are positional, so inserting, removing or reordering one shifts every later index of
	 * the returned Vector. A failed read is logged and the partly filled Vector is returned rather
	 * than thrown.
	 */
	public Vector getAD() throws Exception
  {
		Vector vectorAD = new Vector();
		try
		{
      vectorAD.addElement(new Double(getDoubleValue("A00101")+
                                     getDoubleValue("A00201")+
                                     getDoubleValue("A00301")));
      vectorAD.addElement(new Double(getDoubleValue("A00401")+
                                     getDoubleValue("A00501")+
                                     getDoubleValue("A00601")+
                                     getDoubleValue("A00701")+
                                     getDoubleValue("A00801")));
      double quo1t2 = 0;
      double quo1t4 = 0;
      double quo1t5 = 0;
      double quo1t6 = 0;
      double quo1t7 = 0;
      // Sums elements 2, 4, 5, 6 and 7 of the first row of every multiple quadro; each must parse
      // as a number for Double.valueOf, and with no multiple quadri all five totals stay 0.
      for(int index = 0;index < posizione.getNumeroQuadriMultipli();index++)
      {
        quo1t2+=Double.valueOf((String)posizione.getQuadroMultiplo(index,0).elementAt(2)).doubleValue();
        quo1t4+=Double.valueOf((String)posizione.getQuadroMultiplo(index,0).elementAt(4)).doubleValue();
        quo1t5+=Double.valueOf((String)posizione.getQuadroMultiplo(index,0).elementAt(5)).doubleValue();
        quo1t6+=Double.valueOf((String)posizione.getQuadroMultiplo(index,0).elementAt(6)).doubleValue();
        quo1t7+=Double.valueOf((String)posizione.getQuadroMultiplo(index,0).elementAt(7)).doubleValue();
      }
      vectorAD.addElement(new Double(quo1t2));
      vectorAD.addElement(new Double(quo1t4));
      vectorAD.addElement(new Double(quo1t5));
      vectorAD.addElement(new Double(quo1t6));
      vectorAD.addElement(new Double(quo1t7));
      vectorAD.addElement(new Double(getDoubleValue("D00101")));
      vectorAD.addElement(new Double(getDoubleValue("D00201")));
      // Each amount is multiplied by D00401, divided by 100 and rounded half up, e.g. 150 times 23
      // is 3450, giving 34.5 and then 35; a zero product stays 0 without dividing.
      double impostaGasolio  = getDoubleValue("D00601")*getDoubleValue("D00401");
      if(impostaGasolio != 0) impostaGasolio = Math.round(impostaGasolio/100d);
      else impostaGasolio = 0;
      double impostaDiesel   = getDoubleValue("D00701")*getDoubleValue("D00401");
      if(impostaDiesel != 0) impostaDiesel = Math.round(impostaDiesel/100d);
      else impostaDiesel = 0;
      // The two amounts are rounded one by one before adding, so 34.5 and 10.5 give 35 + 11 = 46
      // rather than the 45 their rounded sum would give.
      vectorAD.addElement(new Double(impostaGasolio+impostaDiesel));
      double impostaGPL  = getDoubleValue("D00801")*getDoubleValue("D00401");
      if(impostaGPL != 0) impostaGPL = Math.round(impostaGPL/100d);
      else impostaGPL = 0;
      vectorAD.addElement(new Double(impostaGPL));
      vectorAD.addElement(new Double(getDoubleValue("D01201")));
      vectorAD.addElement(new Double(getDoubleValue("D01301")));
      // This second group uses D00501 as the multiplier, rounds the same way and gives each
      // product its own slot instead of summing them.
      impostaGasolio  = getDoubleValue("D00602")*getDoubleValue("D00501");
      if(impostaGasolio != 0) impostaGasolio = Math.round(impostaGasolio/100d);
      else impostaGasolio = 0;
      vectorAD.addElement(new Double(impostaGasolio));
      impostaGPL  = getDoubleValue("D00802")*getDoubleValue("D00501");
      if(impostaGPL != 0) impostaGPL = Math.round(impostaGPL/100d);
      else impostaGPL = 0;
      vectorAD.addElement(new Double(impostaGPL));
      impostaDiesel  = getDoubleValue("D00902")*getDoubleValue("D00501");
      if(impostaDiesel != 0) impostaDiesel = Math.round(impostaDiesel/100d);
      else impostaDiesel = 0;
      vectorAD.addElement(new Double(impostaDiesel));
      double impostaMetano  = getDoubleValue("D01002")*getDoubleValue("D00501");
      if(impostaMetano != 0) impostaMetano = Math.round(impostaMetano/100d);
      else impostaMetano = 0;
      vectorAD.addElement(new Double(impostaMetano));
      vectorAD.addElement(new Double(getDoubleValue("D01601")));
      vectorAD.addElement(new Double(getDoubleValue("D02601")));
      vectorAD.addElement(new Double(getDoubleValue("D02801")));
      vectorAD.addElement(new Double(getDoubleValue("D02901")));
      vectorAD.addElement(new Double(getDoubleValue("D03101")));
      vectorAD.addElement(new Double(getDoubleValue("E00101")));
      vectorAD.addElement(new Double(getDoubleValue("E00201")));
      vectorAD.addElement(new Double(getDoubleValue("E00301")));
      vectorAD.addElement(new Double(getDoubleValue("E00401")));
      vectorAD.addElement(new Double(getDoubleValue("E00501")));
      vectorAD.addElement(new Double(getDoubleValue("E00701")));
      vectorAD.addElement(new Double(getDoubleValue("E00801")));
      return vectorAD;
    }
    catch(Exception exception)
    {
      MetodiUtili.logEccezioni(exception);
      return vectorAD;
    }
	}

  /**
   * Returns the cluster shared by every qualifying multiple quadro, looked up in sgprovtr.txt from
   * element 0 of getQuadroMultiplo(i, 2). A quadro qualifies when any of its elements 2 to 7
   * differs, compared as text, from "0". Returns 0 on disagreement or on any exception.
   */
  private int getClusterGenerale()
  {
    try
    {
      int numeroQuadri = posizione.getNumeroQuadriMultipli();
      int index = 0;
      Vector quadriElenco =  new Vector();
      for(int i = 0; i < numeroQuadri; i++)
      {
        if(!((String)posizione.getQuadroMultiplo(i,0).elementAt(2)).equals("0") ||
           !((String)posizione.getQuadroMultiplo(i,0).elementAt(3)).equals("0") ||
           !((String)posizione.getQuadroMultiplo(i,0).elementAt(4)).equals("0") ||
           !((String)posizione.getQuadroMultiplo(i,0).elementAt(5)).equals("0") ||
           !((String)posizione.getQuadroMultiplo(i,0).elementAt(6)).equals("0") ||
           !((String)posizione.getQuadroMultiplo(i,0).elementAt(7)).equals("0"))
        {
          index++;
          quadriElenco.addElement(new Integer(i));
        }
      }
      // index always equals quadriElenco.size(), so this branch runs whenever at least one quadro
      // qualified.
      if(numeroQuadri != 0 && index != 0)
      {
        if(quadriElenco.size() == 1)
        {
          return CalcoloSet.getClusterProvincia("sgprovtr.txt",getValue((String)posizione.getQuadroMultiplo(((Integer)quadriElenco.elementAt(0)).intValue(),2).elementAt(0)));
        } else if(quadriElenco.size() > 1)
        {
          int clusPrimo = CalcoloSet.getClusterProvincia("sgprovtr.txt",getValue((String)posizione.getQuadroMultiplo(((Integer)quadriElenco.elementAt(0)).intValue(),2).elementAt(0)));
          int clus = 0;
          // Le province dei cluster 2 e 5 sono considerate compatibili tra loro
          for(int i = 1; i < index; i++)
          {
            // Each further quadro is compared with the first; a 2 paired with a 5 is accepted, any
            // other mismatch returns 0 at once. The result is the last quadro's cluster, so a
            // first 2 and a last 5 yield 5.
            clus = CalcoloSet.getClusterProvincia("sgprovtr.txt",getValue((String)posizione.getQuadroMultiplo(((Integer)quadriElenco.elementAt(i)).intValue(),2).elementAt(0)));
            if((clusPrimo == 2 || clusPrimo == 5) && (clus == 2 || clus == 5)) continue;
            if(clus != clusPrimo)
              return 0;
          }
          return clus;
        }
      }
      // Reached when no quadro qualified, so the cluster comes from the CodiceCatastale value.
      return CalcoloSet.getClusterProvincia("sgprovtr.txt",getValue("CodiceCatastale"));
    }
    catch(Exception exception)
    {
      MetodiUtili.logEccezioni(exception);
      return 0;
    }
  }

  public String[] getDescrizioniGruppiOmogenei()
  {
    String[] descrizioni = new String[7];
    descrizioni[0]="Piccole imprese di trasporto non regolare mediante pullman granturismo";
    descrizioni[1]="Piccole imprese di trasporto regolare";
    descrizioni[2]="Imprese di grandi dimensioni con prevalenza di trasporto regolare su percorsi extra-urbani";
    descrizioni[3]="Imprese di trasporto regolare mediante impianti di risalita";
    descrizioni[4]="Piccole imprese di trasporto non regolare mediante autovettura";
    descrizioni[5]="Imprese di grandi dimensioni con prevalenza di trasporto non regolare";
    descrizioni[6]="Medio-piccole imprese di trasporto regolare interurbano";
    return descrizioni;
  }

	/**
	 * For each variable the value is appended, written with setValueInGericoModel and then
	 * registered through addRegr. A failure part-way is logged and the Vector built so far is
	 * returned.
	 */
	public Vector getRegressione() throws Exception
	{
    Vector vectorRegr = new Vector();
		try
		{
      clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00101"));
      // clusterGen must be set before the last two entries, which depend on it;
      // getClusterGenerale's result replaces the value just read and is registered with addTerr
      // instead of addRegr.
      clusterGen = getClusterGenerale();
      setValueInGericoModel("ClusterGenerale",clusterGen);
      addTerr(getModel("ClusterGenerale"));
      // The three margins share one base and subtract progressively more costs: a base of 1000
      // with D02701 of 300 and D03101 of 800 gives 1000, 700 and 0, the last clamped from -100 by
      // max.
      double varTemp=getDoubleValue("F00101") + getDoubleValue("F00901")+getDoubleValue("F01001") + getDoubleValue("F01301")-
                      getDoubleValue("F00501");
      vectorRegr.addElement(new Double(max(varTemp,0)));
      setValueInGericoModel("CvProdServ",max(varTemp,0));
      addRegr(getModel("CvProdServ"));

      double varTemp1=getDoubleValue("F00101") + getDoubleValue("F00901")+getDoubleValue("F01001") + getDoubleValue("F01301")-
                      getDoubleValue("F00501")-getDoubleValue("D02701");
      vectorRegr.addElement(new Double(max(varTemp1,0)));
      setValueInGericoModel("CvProdCarb",max(varTemp1,0));
      addRegr(getModel("CvProdCarb"));

      double varTemp2 = getDoubleValue("F00101") + getDoubleValue("F00901")+getDoubleValue("F01001") + getDoubleValue("F01301")-
                      getDoubleValue("F00501")-getDoubleValue("D02701")-getDoubleValue("D03101");

      vectorRegr.addElement(new Double(max(varTemp2,0)));
      setValueInGericoModel("CvProdCosti",max(varTemp2,0));
      addRegr(getModel("CvProdCosti"));

      double speseCarb = getDoubleValue("D02701");
      vectorRegr.addElement(new Double(speseCarb));
      setValueInGericoModel("SpeseCarb",speseCarb);
      addRegr(getModel("SpeseCarb"));

      double speseAutos = getDoubleValue("D03101");
      vectorRegr.addElement(new Double(speseAutos));
      setValueInGericoModel("SpeseAutos",speseAutos);
      addRegr(getModel("SpeseAutos"));
      // F01201 minus X00101 plus X00201; unlike the margins it is not clamped, so it can be
      // negative.
      Double sld = new Double(getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201"));
      vectorRegr.addElement(sld);
      setValueInGericoModel("SpeseLavDip",sld.doubleValue());
      addRegr(getModel("SpeseLavDip"));
      double beni = getDoubleValue("F01101");
      vectorRegr.addElement(new Double(beni));
      setValueInGericoModel("Beni",beni);
      addRegr(getModel("Beni"));
      double collFam  = getDoubleValue("A01101");
      vectorRegr.addElement(new Double(collFam));
      // CollFam, SociAsso and SociFam go into the model truncated to int while the Vector keeps
      // the double.
      setValueInGericoModel("CollFam",(int)collFam);
      addRegr(getModel("CollFam"));

      // When A01501 is non-zero one is subtracted from the sum, e.g. A01301 = 2 and A01501 = 3
      // give 4; when it is 0 only A01301 is used. SociFam adds A01101 to the same result.
      double sociAsso =  (getDoubleValue("A01501") == 0?getDoubleValue("A01301"):(getDoubleValue("A01301") + getDoubleValue("A01501") - 1));
      vectorRegr.addElement(new Double(sociAsso));
      setValueInGericoModel("SociAsso",(int)sociAsso);
      addRegr(getModel("SociAsso"));

      double sociFam =  (getDoubleValue("A01501") == 0?(getDoubleValue("A01301") + getDoubleValue("A01101")):(getDoubleValue("A01301") + getDoubleValue("A01501") - 1 + getDoubleValue("A01101")));
      vectorRegr.addElement(new Double(sociFam));
      setValueInGericoModel("SociFam",(int)sociFam);
      addRegr(getModel("SociFam"));

      // Square root only for positive F01101, else 0. These three entries go to the Vector alone;
      // the last two repeat beniRad and beni only for cluster 2 or 5 and hold 0 otherwise.
      double beniRad = (getDoubleValue("F01101") > 0)?Math.sqrt(getDoubleValue("F01101")):0;
      vectorRegr.addElement(new Double(beniRad));
      vectorRegr.addElement((clusterGen == 2 || clusterGen == 5)?(new Double(beniRad)):(new Double(0)));
      vectorRegr.addElement((clusterGen == 2 || clusterGen == 5)?(new Double(beni)):(new Double(0)));
    }
    catch(Exception exception)
    {
      MetodiUtili.logEccezioni(exception);
    }
    return vectorRegr;
  }
}
