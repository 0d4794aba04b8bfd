/*
 * Builds two numeric vectors from a position's form fields through the inherited getDoubleValue.
 * getAD gathers twenty raw values. getRegressione derives ten regressors and registers most of
 * them in the shared model with setValueInGericoModel followed by addRegr. getRegressione first
 * sets the inherited clusterGen from the territorial cluster of the code in B00101, which its last
 * step reads. Both methods log any exception and return the vector built so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD10A extends Calcolo {

  public CalcoloSD10A(Posizione posizione) {
    super(posizione);
  }
  
  public CalcoloSD10A(Posizione posizione, Object param []) {
    super(posizione, param);
  }
  
  public Vector getAD () {
    Vector b=new Vector();
    try {
      b.addElement(new Double(getDoubleValue("D00401")));	
      b.addElement(new Double(getDoubleValue("D00101")+getDoubleValue("D00201")));	
      b.addElement(new Double(getDoubleValue("E00101")));	
      b.addElement(new Double(getDoubleValue("C00901")+getDoubleValue("C01001")));	
      // Equal values are taken once (5 and 5 give 5); different values are summed (5 and 3 give
      // 8).
      if (getDoubleValue("B01101")==getDoubleValue("B01301"))
        b.addElement(new Double(getDoubleValue("B01101")));	
      else
        b.addElement(new Double(getDoubleValue("B01101")+getDoubleValue("B01301")));	
      b.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")));	
      b.addElement(new Double(getDoubleValue("B00801")));	
      b.addElement(new Double(getDoubleValue("C00301")));	
      b.addElement(new Double(getDoubleValue("C00401")));	
      b.addElement(new Double(getDoubleValue("C01601")));	
      b.addElement(new Double(getDoubleValue("C02101")));	
      b.addElement(new Double(getDoubleValue("C02201")));	
      b.addElement(new Double(getDoubleValue("C02301")));	
      b.addElement(new Double(getDoubleValue("D00501")));	
      b.addElement(new Double(getDoubleValue("D00301")));	
      b.addElement(new Double(getDoubleValue("D00701")));	
      b.addElement(new Double(getDoubleValue("D01001")));	
      b.addElement(new Double(getDoubleValue("E00201")));	
      b.addElement(new Double(getDoubleValue("E00301")));	
      b.addElement(new Double(getDoubleValue("E00401")));	
    } catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }
    return b;
  }
  public String [] getDescrizioniGruppiOmogenei() {
    return (new String [] {
      "Aziende produttive di medie dimensioni"
      ,"Aziende terziste"
      ,"Aziende di grandi dimensioni"
    });
  }
  public Vector getRegressione() {
    Vector b=new Vector();
    try{
      // getTerritorialita can be overridden, so a subclass decides which table supplies the
      // cluster.
      clusterGen=getTerritorialita(getValue("B00101"));
      setValueInGericoModel("ClusterGenerale", clusterGen);
      addTerr(getModel("ClusterGenerale"));
      double F00101 = getDoubleValue("F00101");
      double F00501 = getDoubleValue("F00501");
      double F00901 = getDoubleValue("F00901");
      // Clamped at zero: 100 + 20 - 150 yields 0, not -30.
      double cosdivmerce = max(F00101 + F00901 - F00501, 0);
      b.addElement(new Double(cosdivmerce));  //1
      setValueInGericoModel("CV", cosdivmerce);
      addRegr(getModel("CV"));
	    double Lavdip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		  b.addElement(new Double(Lavdip)); //2
		  setValueInGericoModel("SpeseLavDip", Lavdip);
		  addRegr(getModel("SpeseLavDip"));
      double Beni=getDoubleValue("F01101");
      b.addElement(new Double(Beni));   //3
      setValueInGericoModel("Beni", Beni);
      addRegr(getModel("Beni"));
      // One is subtracted from A01501 but not below zero, then A01301 is added: 3 and 2 give 4, 0
      // and 2 give 2. The model receives the value truncated to int.
      double SociAsso = max(getDoubleValue("A01501")-1,0) + getDoubleValue("A01301");
      b.addElement(new Double(SociAsso));	//4
      setValueInGericoModel("SociAsso", (int) SociAsso);
      addRegr(getModel("SociAsso"));
      double CostoProdSer = getDoubleValue("F01001");
      b.addElement(new Double(CostoProdSer));  //5
      setValueInGericoModel("CostoProdSer", CostoProdSer);
      addRegr(getModel("CostoProdSer"));
      double SpeseAcqSer = getDoubleValue("F01301");
      b.addElement(new Double(SpeseAcqSer));  //6
      setValueInGericoModel("SpeseAcqSer", SpeseAcqSer);
      addRegr(getModel("SpeseAcqSer"));
      // Entries 7, 8 and 10 go into the vector only and are never registered in the model.
      b.addElement(new Double(pow2(cosdivmerce)/1.E8));  //7
      double BeniLog=getDoubleValue("F01101");
      // Flooring at 1 keeps the logarithm's argument positive when goods are zero or negative.
      if (BeniLog<1) BeniLog=1;
      b.addElement(new Double(log10(BeniLog)));	//8
      // Ninth entry: the sum of the two service costs, also registered in the model.
      b.addElement(new Double(CostoProdSer+SpeseAcqSer)); 	
      setValueInGericoModel("CostoProdSerAcqSer", CostoProdSer+SpeseAcqSer);
      addRegr(getModel("CostoProdSerAcqSer"));
      // A cluster cannot be both 2 and 11, so the tenth entry is Beni for those two clusters and 0
      // for any other.
      double CostoImm = (clusterGen == 2 ? Beni:0);
      double AmmTerVal = (clusterGen == 11 ? Beni:0);
		  b.addElement(new Double(CostoImm+AmmTerVal)); //10    	
    } catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }
    return b;
  }
}
