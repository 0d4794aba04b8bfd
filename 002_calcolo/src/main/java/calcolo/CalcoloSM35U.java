/*
 * Builds two numeric input vectors for one Posizione from its coded fields, which are read through
 * the inherited getDoubleValue. getAD gathers counts, 0/1 flags and raw field values.
 * getRegressione derives regression terms from the fields. Before adding any cluster-dependent
 * term, it sets the inherited clusterGen from a territorial lookup on field B00201. Each named
 * quantity is stored with setValueInGericoModel, and its model is handed to addRegr. The order of
 * addElement calls fixes each term's index, and CalcoloSM35UAS relies on those indices.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM35U extends Calcolo {

	public CalcoloSM35U(Posizione p){
    super(p);
  }

	public CalcoloSM35U(Posizione p, Object[] oggetti){
    super(p, oggetti);
  }

  /**
   * The order of additions fixes each value's index in the returned vector. Flags are coded as 1.0
   * or 0.0, so each entry stays numeric.
   */
  public Vector getAD() throws Exception{
    Vector ad = new Vector();
    ad.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")));
    double nadd=0;
    // The count depends on the fiscal-code model. When isCodFisc() is true, 1 is added to A005
    // through A010. Otherwise A005, A006 and A008 through A013 are summed, and A007 is left out.
    if(((CodFiscModel)getModel("CodiceFiscale")).isCodFisc()) nadd = 1 + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001");
    else nadd = getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301");
    ad.addElement(new Double(nadd));
    ad.addElement(new Double(getDoubleValue("B00401")));
    ad.addElement(new Double(getDoubleValue("B00501")));
    ad.addElement(new Double(getDoubleValue("B00601")));
    // Only the coded value 2 of B01201 sets this flag; every other value, including 0, gives 0.0.
    if(getDoubleValue("B01201")==2.0)ad.addElement(new Double(1.0));
    else ad.addElement(new Double(0.0));
    if(getDoubleValue("B01401")==1.0)ad.addElement(new Double(1.0));
    else ad.addElement(new Double(0.0));
    // B01401 is split into two flags: 1 sets the first, 2 or 3 sets the second, and any other
    // value leaves both at 0.
    if(getDoubleValue("B01401")==2.0 || getDoubleValue("B01401")==3.0) ad.addElement(new Double(1.0));
    else ad.addElement(new Double(0.0));
    ad.addElement(new Double(getDoubleValue("B01501")));
    ad.addElement(new Double(getDoubleValue("B01801")));
    ad.addElement(new Double(getDoubleValue("D02601")));
    if(getDoubleValue("D00101")==1.0) ad.addElement(new Double(1.0));
    else ad.addElement(new Double(0.0));
    if(getDoubleValue("D00101")==3.0) ad.addElement(new Double(1.0));
    else ad.addElement(new Double(0.0));
    ad.addElement(new Double(getDoubleValue("D00201")));
    ad.addElement(new Double(getDoubleValue("D00301")));
    ad.addElement(new Double(getDoubleValue("D00401")));
    ad.addElement(new Double(getDoubleValue("D00601")));
    ad.addElement(new Double(getDoubleValue("D00901")));
    ad.addElement(new Double(getDoubleValue("D01001")));
    ad.addElement(new Double(getDoubleValue("D01101")));
    ad.addElement(new Double(getDoubleValue("D01301")));
    ad.addElement(new Double(getDoubleValue("D01601")));
    ad.addElement(new Double(getDoubleValue("D01701")));
    ad.addElement(new Double(getDoubleValue("D01801")));
    ad.addElement(new Double(getDoubleValue("E00101")));
    ad.addElement(new Double(getDoubleValue("E00301")));
    ad.addElement(new Double(getDoubleValue("E00401")));
    ad.addElement(new Double(getDoubleValue("E00501")));
    return ad;
  }

  public String[] getDescrizioniGruppiOmogenei(){
    String[] gruppi={
      "Punti vendita tradizionali",
      "Punti vendita con acquisto da produttori",
      "Punti vendita di medie dimensioni",
      "Punti vendita con parziale commercializzazione di produzioni proprie",
      "Punti vendita localizzati in centri commerciali e supermercati",
      "Punti vendita con prevalente acquisto da ingrosso",
      "Punti vendita con tipologia di vendita mista"
    };
    return gruppi;
  }

	public Vector getRegressione() throws Exception{
    Vector regr = new Vector();
    double cvAlimNatCosNat=0;
    double cvAlimNat=0;

    // This must run before the cluster-dependent entries below, because those entries read
    // clusterGen. Subclasses can override getTerritorialita to change the lookup.
    clusterGen = getTerritorialita(getValue("B00201"));

    this.setValueInGericoModel("ClusterGenerale",clusterGen);
    this.addTerr(getModel("ClusterGenerale"));

    double speseLavDip = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
    regr.addElement(new Double(speseLavDip));
    this.setValueInGericoModel("SpeseLavDip",speseLavDip);
    this.addRegr(getModel("SpeseLavDip"));

    double beni = getDoubleValue("F01101");
    regr.addElement(new Double(beni));
    this.setValueInGericoModel("Beni",beni);
    this.addRegr(getModel("Beni"));

    double socFam=0;
    // A01101 only adds to the count when it is non-zero, and it then contributes one less than its
    // value. For example, A007=1, A009=2 and A011=3 give 1+2+3-1=5.
    if (getDoubleValue("A01101")==0){
      socFam = getDoubleValue("A00701") + getDoubleValue("A00901");
    } else {
      socFam = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
    }
    regr.addElement(new Double(socFam));
    // The model receives the count truncated to an int, while regr keeps the double.
    this.setValueInGericoModel("SociFam",(int)socFam);
    this.addRegr(getModel("SociFam"));

    double serProd = getDoubleValue("F01001") + getDoubleValue("F01301");
    regr.addElement(new Double(serProd));
    this.setValueInGericoModel("SerProd",serProd);
    this.addRegr(getModel("SerProd"));

    // Revenue is floored at zero, so a negative sum never enters the split terms.
    double ricavi = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0);
    // Each threshold splits revenue into a capped part and an excess that sum back to ricavi. For
    // example, 100000 gives 90000 at index 4 and 10000 at index 5.
    double ricavi1 = min(ricavi,90000);
    regr.addElement(new Double(ricavi1));
    regr.addElement(new Double(max(ricavi-90000,0)));
    // Index 6 repeats the 90000-capped part only for cluster 5; other clusters get 0 so the vector
    // length stays fixed.
    if(clusterGen==5) regr.addElement(new Double(ricavi1));
    else regr.addElement(new Double(0));
    double ricavi4 = min(ricavi,85000);
    regr.addElement(new Double(ricavi4));
    regr.addElement(new Double(max(ricavi-85000,0)));
    // Index 9 holds uncapped revenue, and CalcoloSM35UAS reads it as its reference revenue.
    regr.addElement(new Double(ricavi));
    this.setValueInGericoModel("Cv",ricavi);
    this.addRegr(getModel("Cv"));
    if(clusterGen==6) regr.addElement(new Double(ricavi));
    else regr.addElement(new Double(0));
    regr.addElement(new Double(min(ricavi,80000)));
    regr.addElement(new Double(max(ricavi-80000,0)));
    if(clusterGen==5) regr.addElement(new Double(ricavi4));
    else regr.addElement(new Double(0));

    // The D fields act as percentage shares of revenue. For example, ricavi=50000 with D004=20,
    // D006=10 and D007=0 gives 50000*30/100=15000.
    cvAlimNatCosNat=ricavi*(getDoubleValue("D00401")+getDoubleValue("D00601")+getDoubleValue("D00701"))/100;
    regr.addElement(new Double(cvAlimNatCosNat));
    this.setValueInGericoModel("CvAlimNatCosNat",cvAlimNatCosNat);
    this.addRegr(getModel("CvAlimNatCosNat"));

    cvAlimNat=ricavi*getDoubleValue("D00401")/100;
    regr.addElement(new Double(cvAlimNat));
    this.setValueInGericoModel("CvAlimNat",cvAlimNat);
    this.addRegr(getModel("CvAlimNat"));

    return regr;
  }

}
