/*
 * Builds the inputs for one sector's estimate from a position's form fields. getAD returns
 * thirty-four raw values and flags, and getRegressione derives fourteen regressors, registering
 * several in the shared model through setValueInGericoModel and addRegr. The territorial cluster
 * is read from the gentr.txt table into the inherited clusterGen before the two cluster-dependent
 * square-root terms use it. getAD logs and swallows its exceptions, while getRegressione lets them
 * propagate.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD11U extends Calcolo {
  public CalcoloSD11U(Posizione posizione) {
    super(posizione);
  }
  public CalcoloSD11U(Posizione posizione, Object param []) {
    super(posizione, param);
  }
  public Vector getAD () throws Exception {
    Vector b=new Vector();
    try {
      b.addElement(new Double(getDoubleValue("Artigiano")));
      b.addElement(new Double(getDoubleValue("B00601")));	//1
      b.addElement(new Double(getDoubleValue("B00901")));	//2
      //3
      b.addElement(getDoubleValue("B01201")==2?new Double(1.d):new Double(0));
      //4
      b.addElement(getDoubleValue("B01201")==3?new Double(1.d):new Double(0));	
      b.addElement(new Double(getDoubleValue("C00101")));	//5
      b.addElement(new Double(getDoubleValue("C00601")));	//6
      b.addElement(new Double(getDoubleValue("C00701")));	//7
      //8
      b.addElement(getDoubleValue("C01601")==1||getDoubleValue("C01601")==2?new Double(1.d):new Double(0));
      //9
      b.addElement(getDoubleValue("C01601")==4?new Double(1.d):new Double(0));
      b.addElement(new Double(getDoubleValue("C01901")));	//10
      b.addElement(new Double(getDoubleValue("C02201")));	//11
      b.addElement(new Double(getDoubleValue("C02301")));	//12
      b.addElement(new Double(getDoubleValue("C02501")));	//13
      b.addElement(new Double(getDoubleValue("C02801")));	//14
      b.addElement(new Double(getDoubleValue("D00102")));	//15
      b.addElement(new Double(getDoubleValue("D00301")));	//16
      b.addElement(new Double(getDoubleValue("D01801")));	//17
      b.addElement(new Double(getDoubleValue("D01802")));	//18
      b.addElement(new Double(getDoubleValue("D01803")));	//19
      b.addElement(new Double(getDoubleValue("D01901")));	//20
      b.addElement(new Double(getDoubleValue("D01902")));	//21
      b.addElement(new Double(getDoubleValue("D02001")));	//22
      b.addElement(new Double(getDoubleValue("D02002")));	//23
      b.addElement(new Double(getDoubleValue("D02401")));	//24
      b.addElement(new Double(getDoubleValue("D02501")));	//25
      b.addElement(new Double(getDoubleValue("D02601")));	//26
      b.addElement(new Double(getDoubleValue("D02701")));	//27
      b.addElement(new Double(getDoubleValue("D02801")));	//28
      b.addElement(new Double(getDoubleValue("D04001")));	//29
      b.addElement(new Double(getDoubleValue("E00201")));	//30
      b.addElement(new Double(getDoubleValue("E00301")));	//31
      b.addElement(new Double(getDoubleValue("E00601")));	//32
      b.addElement(new Double(getDoubleValue("E00801")));	//33
    } catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }
    return (b);
  }
  public String [] getDescrizioniGruppiOmogenei() {
    return (new String [] {
      "Piccoli frantoi tradizionali"
      ,"Oleifici tecnologicamente avanzati di piu' grandi dimensioni"
      ,"Frantoi con produzione prevalente di oli di oliva vergini e lampanti"
      ,"Piccoli frantoi tradizionali operanti in conto terzi"
      ,"Grandi oleifici a tecnologia avanzata specializzati nella realizzazione di prodotto confezionato"
      ,"Piccoli frantoi a tecnologia avanzata operanti in conto terzi"
    });
  }
  public Vector getRegressione () throws Exception {
    Vector b = new Vector();
    // Unlike CalcoloSD10A, this lookup does not go through getTerritorialita, so overriding that
    // method does not change the cluster used here.
    clusterGen=CalcoloSet.getClusterTerritoriale("gentr.txt",getValue("B00101"));
    setValueInGericoModel("Territorialita", clusterGen);
    addTerr(getModel("Territorialita"));
    double CvProd =max(0,getDoubleValue("F00101")+getDoubleValue("F00901")+
      getDoubleValue("F01001")-getDoubleValue("F00501"));
    b.addElement(new Double(CvProd));//1
    setValueInGericoModel("CvProd", CvProd);
    addRegr(getModel("CvProd"));
    // Each threshold splits CvProd into a capped part and an excess that together equal CvProd.
    // With 60000 the pairs are 48000/12000, 60000/0 and 57000/3000.
    double CvProd1=min(CvProd,48000.d);
    b.addElement(new Double(CvProd1));//2
    b.addElement(new Double(max(0,CvProd-48000.d)));	//3
    CvProd1=min(CvProd,70000.d);
    b.addElement(new Double(CvProd1));//4
    b.addElement(new Double(max(0,CvProd-70000.d)));	//5
    CvProd1=min(CvProd,57000.d);
    b.addElement(new Double(CvProd1));//6
    b.addElement(new Double(max(0,CvProd-57000.d)));	//7
    double Lavdip=getDoubleValue("F01201")+getDoubleValue("X00201")-
      getDoubleValue("X00101");
    b.addElement(new Double(Lavdip));//8
    setValueInGericoModel("SpeseLavDip", Lavdip);
    addRegr(getModel("SpeseLavDip"));
    double SpesAcquServ=getDoubleValue("F01301");
    b.addElement(new Double(SpesAcquServ));
    setValueInGericoModel("SpesAcquServ", SpesAcquServ);
    addRegr(getModel("SpesAcquServ"));
    // Zero or negative goods give 0 instead of a NaN root. The model still receives the raw
    // F01101, not the root.
    double Sqrt=getDoubleValue("F01101")>0?Math.sqrt(getDoubleValue("F01101")):0;
    b.addElement(new Double(Sqrt));
    setValueInGericoModel("Beni", getDoubleValue("F01101"));
    addRegr(getModel("Beni"));
    // The root is repeated at positions 10 and 11 only for clusters 2 and 5 respectively; other
    // clusters get 0 there.
    b.addElement(clusterGen==2?new Double(Sqrt):new Double(0));
    b.addElement(clusterGen==5?new Double(Sqrt):new Double(0));
    // With A01601 at zero only A01401 counts; otherwise one is subtracted from their sum, so 2 and
    // 3 give 4. The model receives the value truncated to int.
    double SociAsso = getDoubleValue("A01601")==0 ? 
        getDoubleValue("A01401")
      : getDoubleValue("A01401") + getDoubleValue("A01601") - 
        1;
    b.addElement(new Double(SociAsso));
    setValueInGericoModel("SociAsso", (int) SociAsso);
    addRegr(getModel("SociAsso"));
    // Same rule with A01201 added: 1, 2 and 3 give 5.
    double SociAssoColl= getDoubleValue("A01601")==0 ? 
        getDoubleValue("A01201") + getDoubleValue("A01401") 
      : getDoubleValue("A01201") + getDoubleValue("A01401") + 
        getDoubleValue("A01601") - 1;
    b.addElement(new Double(SociAssoColl));
    setValueInGericoModel("SociAssoColl", (int) SociAssoColl);
    addRegr(getModel("SociAssoColl"));
    return (b);
  }
}
