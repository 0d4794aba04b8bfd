/*
 * Builds the input vectors for one calculation model. getAD collects 46 declaration values in a
 * fixed AD10–AD460 order. getRegressione derives the regression variables: the first seven are
 * also written to the model with setValueInGericoModel and registered through
 * addRegr(getModel(name)), and three transformed terms follow them. The positions in the
 * regression vector are what CalcoloSM17UAS reads by index, so changing their order changes its
 * results.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM17U extends Calcolo {

  public CalcoloSM17U(Posizione posizione) {
    super(posizione);
  }
  public CalcoloSM17U(Posizione posizione,Object[] nomi) {
    super(posizione,nomi);
  }

  /**
   * The order of additions defines the AD numbering, so inserting or removing a line shifts every
   * later entry. Any failing lookup propagates as an exception.
   */
  public Vector getAD() throws Exception {
    Vector reg=new Vector();
    reg.addElement(new Double(getDoubleValue("B00401")));    // AD10
    reg.addElement(new Double(getDoubleValue("B00501")));    // AD20
    reg.addElement(new Double(getDoubleValue("B00701")));    // AD30
    reg.addElement(new Double(getDoubleValue("B00801")));    // AD40
    reg.addElement(new Double(getDoubleValue("B01001")));    // AD50
    reg.addElement(new Double(getDoubleValue("B01201")));    // AD60

    reg.addElement(new Double(getDoubleValue("D05701")));    // AD70
    reg.addElement(new Double(getDoubleValue("D05801")));    // AD80
    reg.addElement(new Double(getDoubleValue("D00101")));    // AD90
    reg.addElement(new Double(getDoubleValue("D00301")));    // AD100
    reg.addElement(new Double(getDoubleValue("D00601")));    // AD110
    reg.addElement(new Double(getDoubleValue("D00701")));    // AD120

    reg.addElement(new Double(getDoubleValue("D00801")));    // AD130
    reg.addElement(new Double(getDoubleValue("D00901")));    // AD140
    reg.addElement(new Double(getDoubleValue("D01001")));    // AD150
    reg.addElement(new Double(getDoubleValue("D01201")));    // AD160
    reg.addElement(new Double(getDoubleValue("D01301")));    // AD170
    reg.addElement(new Double(getDoubleValue("D01401")));    // AD180
    reg.addElement(new Double(getDoubleValue("D01501")));    // AD190
    reg.addElement(new Double(getDoubleValue("D01601")));    // AD200
    reg.addElement(new Double(getDoubleValue("D01801")));    // AD210
    reg.addElement(new Double(getDoubleValue("D02001")));    // AD220
    // AD230 is the only entry that combines two fields: the sum of D02101 and D02201.
    reg.addElement(new Double(getDoubleValue("D02101")+getDoubleValue("D02201"))); // AD230

    reg.addElement(new Double(getDoubleValue("D02501")));    // AD240
    reg.addElement(new Double(getDoubleValue("D02601")));    // AD250
    reg.addElement(new Double(getDoubleValue("D02701")));    // AD260
    reg.addElement(new Double(getDoubleValue("D02801")));    // AD270
    reg.addElement(new Double(getDoubleValue("D03001")));    // AD280
    reg.addElement(new Double(getDoubleValue("D03101")));    // AD290
    reg.addElement(new Double(getDoubleValue("D03201")));    // AD300
    reg.addElement(new Double(getDoubleValue("D03301")));    // AD310

    reg.addElement(new Double(getDoubleValue("D03501")));    // AD320
    reg.addElement(new Double(getDoubleValue("D03601")));    // AD330
    reg.addElement(new Double(getDoubleValue("D03701")));    // AD340
    reg.addElement(new Double(getDoubleValue("D03901")));    // AD350
    reg.addElement(new Double(getDoubleValue("D04001")));    // AD360
    reg.addElement(new Double(getDoubleValue("D04101")));    // AD370
    reg.addElement(new Double(getDoubleValue("D04301")));    // AD380
    reg.addElement(new Double(getDoubleValue("D04401")));    // AD390
    reg.addElement(new Double(getDoubleValue("D04501")));    // AD400
    reg.addElement(new Double(getDoubleValue("D05201")));    // AD410

    reg.addElement(new Double(getDoubleValue("E00101")));    // AD420
    reg.addElement(new Double(getDoubleValue("E00301")));    // AD430
    reg.addElement(new Double(getDoubleValue("E00401")));    // AD440
    reg.addElement(new Double(getDoubleValue("E00501")));    // AD450
    reg.addElement(new Double(getDoubleValue("E00701")));    // AD460

    return(reg);
  }
  // nomi dei gruppi omogenei
  public String[] getDescrizioniGruppiOmogenei() {
    // Returns a new nine-element array on each call, in a fixed order.
    return(new String[] {
       "Grossisti rivolti ai distributori al dettaglio",
       "Grossisti specializzati nel grano",
       "Grossisti cerealisti despecializzati",
       "Grossista orientato alla vendita sul territorio",
       "Grossisti con dettaglio",
       "Grandi grossisti orientati all'industria di trasformazione",
       "Grossisti medio-piccoli rivolti agli allevatori",
       "Grossisti con vendita al banco, orientati agli agricoltori",
       "Grossisti di caff\u00e8"
    });
  }
  /**
   * Resulting positions: 0 Cv, 1 SpeseLavDip, 2 SerProd, 3 SociAsso, 4 CollFam, 5 Beni, 6 SociFam,
   * 7 log of Beni, 8 Cv squared scaled, 9 log of Cv.
   */
  public Vector getRegressione() throws Exception {
    Vector reg=new Vector();
    // Cv is F00101 + F00901 - F00501, floored at 0 by max. For example, 80000 + 5000 - 10000 gives
    // 75000, while a negative result becomes 0.
    double cv=max(getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501"),0.0);
    reg.addElement(new Double(cv));
    setValueInGericoModel("Cv",cv);
    addRegr(getModel("Cv"));
    // Unlike Cv, this difference is not floored, so it can be negative when X00101 exceeds F01201
    // + X00201.
    double speseLavDip=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
    reg.addElement(new Double(speseLavDip));
    setValueInGericoModel("SpeseLavDip",speseLavDip);
    addRegr(getModel("SpeseLavDip"));
    double serProd=getDoubleValue("F01001")+getDoubleValue("F01301");
    reg.addElement(new Double(serProd));
    setValueInGericoModel("SerProd",serProd);
    addRegr(getModel("SerProd"));
    // When A01101 is nonzero, it is added less one. Example: A00901 = 2 and A01101 = 3 give 2 + 3
    // - 1 = 4.
    double sociAsso=(getDoubleValue("A01101")==0 ? getDoubleValue("A00901") : getDoubleValue("A00901")+getDoubleValue("A01101")-1.0);
    reg.addElement(new Double(sociAsso));
    // The model receives the count cast to int, which drops any fraction, while the vector keeps
    // the double value.
    setValueInGericoModel("SociAsso",(int)sociAsso);
    addRegr(getModel("SociAsso"));
    double collFam=getDoubleValue("A00701");
    reg.addElement(new Double(collFam));
    setValueInGericoModel("CollFam",(int)collFam);
    addRegr(getModel("CollFam"));
    double beni=getDoubleValue("F01101");
    reg.addElement(new Double(beni));
    setValueInGericoModel("Beni",beni);
    addRegr(getModel("Beni"));
    // Same rule as SociAsso with A00701 added. Example: A00701 = 1, A00901 = 2, A01101 = 0 give 3.
    double sociFam=(getDoubleValue("A01101")==0 ? getDoubleValue("A00701")+getDoubleValue("A00901") : getDoubleValue("A00701")+getDoubleValue("A00901")+getDoubleValue("A01101")-1.0);
    reg.addElement(new Double(sociFam));
    setValueInGericoModel("SociFam",(int)sociFam);
    addRegr(getModel("SociFam"));
    // Flooring the argument at 1 keeps the log argument defined when Beni is 0 or negative.
    double ln_X101=log10(max(1.0,beni));
    reg.addElement(new Double(ln_X101));
    // Squared Cv scaled down by 1e8. Example: Cv = 50000 gives 2.5e9 / 1e8 = 25.
    double X201=Math.pow((cv),2)/100000000.0;
    reg.addElement(new Double(X201));
    double ln_X411=log10(max(1.0,cv));
    reg.addElement(new Double(ln_X411));
    return(reg);
  }
}
