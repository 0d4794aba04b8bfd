/*
 * Builds the input vectors for another computation: getAD returns 29 entries mixing a scaled
 * count, sums of B, D and E values and 0/1 flags, while getRegressione returns 26 regressors.
 * getRegressione first derives the inherited clusterGen from the B00201 value, then computes a Cv
 * floored at 0, splits it into capped and excess parts at seven thresholds, and appends
 * cluster-gated copies of some capped parts. Named regressors are stored and their models added as
 * they are computed. Entry positions follow append order, and any exception is logged and ends the
 * vector early.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM15B extends Calcolo {

  public CalcoloSM15B (Posizione pos){
    super(pos);
  }

  public CalcoloSM15B (Posizione pos,Object[] clusterModels){
    super(pos,clusterModels);
  }

  public Vector getAD() throws Exception{
    Vector res = new Vector();
    double PotenzialiStrutAs=0;
    try{
    // Sum of the four A values divided by 312: a sum of 624 gives 2.
    PotenzialiStrutAs = (getDoubleValue("A00101")+
                         getDoubleValue("A00201")+
                         getDoubleValue("A00301")+
                         getDoubleValue("A00401"))/312;
    // Adds A00701 when the trimmed CodiceFiscale is 16 characters long; otherwise A01101 − 1 when
    // A01101 is positive, else nothing. With the sum above at 2, an 11-character code and
    // A01101=3, the entry is 4.
    PotenzialiStrutAs += getValue("CodiceFiscale").trim().length()==16 ?
    		         getDoubleValue("A00701") :
    		         getDoubleValue("A01101") > 0 ?
    		         getDoubleValue("A01101")-1 :
    		         0;
    res.addElement(new Double(PotenzialiStrutAs));
    res.addElement(new Double(getDoubleValue("B00401")));
    res.addElement(new Double(getDoubleValue("B00501")+getDoubleValue("B01501")));
    res.addElement(new Double(getDoubleValue("B00601")+getDoubleValue("B01601")));
    res.addElement(new Double(getDoubleValue("B00701")+getDoubleValue("B01701")));
    // The variable is reused as a flag: 1 for B01101 code 2 or 3, 0 otherwise.
    PotenzialiStrutAs = getDoubleValue("B01101")==2 ||
    		        getDoubleValue("B01101")==3 ? 1 : 0;
    res.addElement(new Double(PotenzialiStrutAs));
    res.addElement(new Double(getDoubleValue("B01201")));
    res.addElement(new Double(getDoubleValue("D00201")));
    res.addElement(new Double(getDoubleValue("D00501")));
    res.addElement(new Double(getDoubleValue("D01101")+
                              getDoubleValue("D01201")+
                              getDoubleValue("D01301")));
    res.addElement(new Double(getDoubleValue("D01401")));
    res.addElement(new Double(getDoubleValue("D01501")));
    res.addElement(new Double(getDoubleValue("D01601")+
                              getDoubleValue("D01701")));
    // 1 when either D03001 or D03101 equals 1, else 0.
    PotenzialiStrutAs = getDoubleValue("D03001")==1 ||
		        getDoubleValue("D03101")==1 ? 1 : 0;
    res.addElement(new Double(PotenzialiStrutAs));
    res.addElement(new Double(getDoubleValue("D03201")));
    res.addElement(new Double(getDoubleValue("D03901")));
    res.addElement(new Double(getDoubleValue("D04001")));
    res.addElement(new Double(getDoubleValue("D04401")));
    res.addElement(new Double(getDoubleValue("D04501")));
    res.addElement(new Double(getDoubleValue("D04701")));
    res.addElement(new Double(getDoubleValue("D04801")));
    res.addElement(new Double(getDoubleValue("D04901")));
    res.addElement(new Double(getDoubleValue("D05101")));
    res.addElement(new Double(getDoubleValue("D05201")));
    res.addElement(new Double(getDoubleValue("D05301")));
    res.addElement(new Double(getDoubleValue("E00101")));
    res.addElement(new Double(getDoubleValue("E00401")));
    // The four E values are summed into one entry rather than appended separately.
    res.addElement(new Double(getDoubleValue("E00801")+
                              getDoubleValue("E00901")+
                              getDoubleValue("E01001")+
                              getDoubleValue("E01101")
                              ));
    res.addElement(new Double(getDoubleValue("E01301")));
    }
    catch(Exception e){
      MetodiUtili.logEccezioni(e);
    }
    return  res;
  }


  public String[] getDescrizioniGruppiOmogenei(){
    return new String[]{
      "Negozi di ottica associati a gruppi di acquisto",
      "Negozi di materiale per ottica di piu' grandi dimensioni",
      "Negozio di materiale per fotografia con annessa attivita' di sviluppo materiale fotografico",
      "Negozi di materiale per ottica di medie dimensioni",
      "Negozi localizzati in strutture organizzate",
      "Negozi di materiale per ottica associati a gruppi di acquisto e di piu' grandi dimensioni",
      "Negozi di materiale fotografico con imprese come clientela prevalente",
  		"Negozi di materiale per ottica di dimensioni piu' contenute",
  		"Negozi di materiale per fotografia di dimensioni piu' contenute",
  		"Negozi di materiale per fotografia di piu' grandi dimensioni",
  		"Negozi di materiale per ottica e fotografia con ampia offerta",
    };
  }

  public Vector getRegressione() throws Exception{
    Vector res = new Vector();
    double SociFam =0;
    double Cv = 0;
    double Cv30 = 0;
    double Cv1 = 0;
    double Cv50 = 0;
    double Cv2 = 0;
    double Cv3 = 0;
    double Cv4 = 0;
    double Cv5 = 0;
    double Cv6 = 0;
    double Cv7 = 0;
    double SerProd = 0;
    double SpeseLavDip = 0;
    double Beni = 0;
    double Cv60 = 0;
    double Cv70 = 0;
    double Cv80 = 0;

    try {

      // clusterGen must be set here because the six gated entries near the end test it.
      clusterGen=getTerritorialita(getValue("B00201"));
      setValueInGericoModel("ClusterGenerale",clusterGen);
      addTerr(getModel("ClusterGenerale"));

      // Both branches store and add SociFam; they differ only in whether A01101 − 1 is included,
      // e.g. A00901=2, A01101=3, A00701=1 give 5.
      if (getDoubleValue("A01101")==0)
	{
	  SociFam = getDoubleValue("A00901") +
		    getDoubleValue("A00701");
	  setValueInGericoModel("SociFam",(int)SociFam);
	  addRegr(getModel("SociFam"));
	  res.addElement(new Double(SociFam));
	}
      else
      {
	SociFam = getDoubleValue("A00901") +
		  getDoubleValue("A01101")-1 +
		  getDoubleValue("A00701");
	setValueInGericoModel("SociFam",(int)SociFam);
	addRegr(getModel("SociFam"));
	res.addElement(new Double(SociFam));
      }

      // Negative totals are clamped to 0, so the threshold splits below never see a negative Cv.
      Cv = getDoubleValue("F00101") -
	   getDoubleValue("F00501") +
	   getDoubleValue("F00901");
      if(Cv <0)
	Cv =0;
      setValueInGericoModel("Cv",Cv);
      addRegr(getModel("Cv"));
      res.addElement(new Double(Cv));

      // Each pair is min(Cv, threshold) then the excess over it, never negative; for Cv=80000 the
      // pairs are 30000/50000, 50000/30000, 60000/20000, 70000/10000, then 80000/0 for 150000,
      // 200000 and 360000.
      Cv1 = min(Cv,30000);
      res.addElement(new Double(Cv1));
      Cv30 = max(Cv-Cv1,0);
      res.addElement(new Double(Cv30));

      Cv2 = min(Cv,50000);
      res.addElement(new Double(Cv2));
      Cv50 = max(Cv-Cv2,0);
      res.addElement(new Double(Cv50));

      Cv3 = min(Cv,60000);
      res.addElement(new Double(Cv3));
      Cv60 = max(Cv-Cv3,0);
      res.addElement(new Double(Cv60));

      Cv4 = min(Cv,70000);
      res.addElement(new Double(Cv4));
      Cv70 = max(Cv-Cv4,0);
      res.addElement(new Double(Cv70));

      Cv5 = min(Cv,150000);
      res.addElement(new Double(Cv5));
      Cv80 = max(Cv-Cv5,0);
      res.addElement(new Double(Cv80));

      Cv6 = min(Cv,200000);
      res.addElement(new Double(Cv6));
      Cv7 = max(Cv-Cv6,0);
      res.addElement(new Double(Cv7));

      // Cv7 is reused: its value from the 200000 pair is overwritten by the 360000 cap and then by
      // that excess, so only the already appended entries keep the earlier results.
      Cv7 = min(Cv,360000);
      res.addElement(new Double(Cv7));
      Cv7 = max(Cv-Cv7,0);
      res.addElement(new Double(Cv7));

      SerProd = getDoubleValue("F01001") +
		getDoubleValue("F01301");
      setValueInGericoModel("SerProd",SerProd);
      addRegr(getModel("SerProd"));
      res.addElement(new Double(SerProd));

      SpeseLavDip = getDoubleValue("F01201") -
		    getDoubleValue("X00101") +
		    getDoubleValue("X00201");
      setValueInGericoModel("SpeseLavDip",SpeseLavDip);
      addRegr(getModel("SpeseLavDip"));
      res.addElement(new Double(SpeseLavDip));

      Beni = getDoubleValue("F01101");
      setValueInGericoModel("Beni",Beni);
      addRegr(getModel("Beni"));
      res.addElement(new Double(Beni));

      // Gated entries: cluster 2 gets Cv3 and Cv4, cluster 5 gets Cv4, clusters 1 and 4 get Cv1,
      // Cv4 and Cv3; otherwise 0 is appended so all six positions stay filled.
      if (clusterGen ==2)
	res.addElement(new Double(Cv3));
      else
	res.addElement(new Double(0));

      if (clusterGen ==2)
	res.addElement(new Double(Cv4));
      else
	res.addElement(new Double(0));


      if (clusterGen ==5)
	res.addElement(new Double(Cv4));
      else
	res.addElement(new Double(0));

      if (clusterGen==1||clusterGen==4)
	res.addElement(new Double(Cv1));
      else
	res.addElement(new Double(0));

      if (clusterGen==1||clusterGen==4)
	res.addElement(new Double(Cv4));
      else
	res.addElement(new Double(0));

      if (clusterGen==1||clusterGen==4)
	res.addElement(new Double(Cv3));
      else
	res.addElement(new Double(0));

      // Part of Cv given by the D01101 percentage, e.g. Cv 80000 with 25 gives 20000.
      double CvVen = Cv *getDoubleValue("D01101")/100;
      setValueInGericoModel("CvVen", CvVen);
      addRegr(getModel("CvVen"));
      res.addElement(new Double(CvVen));

    } catch (Exception e) {
      // Logged and swallowed; the caller receives however many of the 26 entries were appended
      // before the failure.
      MetodiUtili.logEccezioni(e);
    }
    return res;
  }

}
