/*
 * Builds the input vectors for another calculation model. getAD produces 17 entries, AD10–AD170,
 * including two 0/1 flags and a staffing term derived from the fiscal code length. getRegressione
 * produces Cv, its split at 200000, and four further variables, and writes the named ones into the
 * model. Both methods catch any exception, log it through MetodiUtili, and return the vector built
 * so far, so a failed lookup gives a shorter vector instead of an error.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM18A extends Calcolo {
  public CalcoloSM18A(Posizione posizione) {
    super(posizione);
  }
  public CalcoloSM18A(Posizione posizione,Object[] nomi) {
    super(posizione,nomi);
  }
  public Vector getAD() throws Exception {
    Vector reg=new Vector();
    try {
    double personeFam=0.0;
    // A trimmed 16-character CodiceFiscale takes the count from A00701. Otherwise the count is
    // A01101 less one when A01101 is positive, and 0 when it is not.
    if(getValue("CodiceFiscale").trim().length()==16)
      personeFam=getDoubleValue("A00701");
     else
      if(getDoubleValue("A01101")>0)
        personeFam=getDoubleValue("A01101")-1.0;
    // Each counted person adds 312 to the sum of A00101–A00401. Example: personeFam = 2 adds 624.
    reg.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+personeFam*312.0));   // AD10
    reg.addElement(new Double(getDoubleValue("B00701")));    // AD20
    reg.addElement(new Double(getDoubleValue("B00801")));    // AD30
    reg.addElement(new Double(getDoubleValue("B01201")));    // AD40
    reg.addElement(new Double(getDoubleValue("B01301")));    // AD50
    // AD60 is 1.0 only when B01501 is exactly 2, 3 or 4; any other value, including 0, gives 0.0.
    if (getDoubleValue("B01501")==2.0 || getDoubleValue("B01501")==3.0 || getDoubleValue("B01501")==4.0)
      reg.addElement(new Double(1.0));                       // AD60
    else
      reg.addElement(new Double(0.0));
    reg.addElement(new Double(getDoubleValue("D05502")+getDoubleValue("D05602")+getDoubleValue("D05802")+getDoubleValue("D05902"))); // AD70
    reg.addElement(new Double(getDoubleValue("D00101")));    // AD80
    reg.addElement(new Double(getDoubleValue("D00201")));    // AD90
    // AD100 is 1.0 when either D00301 or D03301 is positive. AD110 and AD150 then carry those two
    // values themselves.
    if ((getDoubleValue("D00301")>0) || (getDoubleValue("D03301")>0))
      reg.addElement(new Double(1.0));                       // AD100
    else
      reg.addElement(new Double(0.0));
    reg.addElement(new Double(getDoubleValue("D00301")));    // AD110
    reg.addElement(new Double(getDoubleValue("D01801")+getDoubleValue("D01901")+getDoubleValue("D02001")+getDoubleValue("D02201"))); // AD120
    reg.addElement(new Double(getDoubleValue("D02801")));    // AD130
    reg.addElement(new Double(getDoubleValue("D02901")));    // AD140
    reg.addElement(new Double(getDoubleValue("D03301")));    // AD150
    reg.addElement(new Double(getDoubleValue("D03401")));    // AD160
    reg.addElement(new Double(getDoubleValue("D04502")));    // AD170
    } catch(Exception err) {
      MetodiUtili.logEccezioni(err);
    }
    return(reg);
  }
  // nomi dei gruppi omogenei
  public String[] getDescrizioniGruppiOmogenei() {
    return(new String[] {
       "Grossisti di fiori di grandi dimensioni, che operano prevalentemente con vendita sul territorio",
       "Grossisti di fiori che operano all'interno di strutture organizzate (mercati generali e centri commerciali)",
       "Grossisti di piante",
       "Grossisti di fiori con clientela grossisti",
       "Grossisti di fiori con clientela dettaglianti",
       "Grossisti di fiori con presenza di vendita al dettaglio"
    });
  }
  public Vector getRegressione() throws Exception {
    Vector reg=new Vector();
    try {
    double cv=max(getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501"),0.0);
    reg.addElement(new Double(cv));
    setValueInGericoModel("Cv",cv);
    addRegr(getModel("Cv"));
    // Cv is split into a part up to 200000 and the excess above it, and the two always add back to
    // Cv. Example: 250000 gives 200000 and 50000; 150000 gives 150000 and 0.
    double X101=min(cv,200000.0);
    reg.addElement(new Double(X101));
    double X201=max(cv-200000.0,0.0);
    reg.addElement(new Double(X201));
    double speseCostiSer=getDoubleValue("F01001")+getDoubleValue("F01301");
    reg.addElement(new Double(speseCostiSer));
    setValueInGericoModel("SpeseCostiSer",speseCostiSer);
    addRegr(getModel("SpeseCostiSer"));
    double speseLavDip=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
    reg.addElement(new Double(speseLavDip));
    setValueInGericoModel("SpeseLavDip",speseLavDip);
    addRegr(getModel("SpeseLavDip"));
    double beni=getDoubleValue("F01101");
    reg.addElement(new Double(beni));
    setValueInGericoModel("Beni",beni);
    addRegr(getModel("Beni"));
    // When A01101 is nonzero it is added less one, then A00701 is added. Example: A00901 = 1,
    // A01101 = 2, A00701 = 1 give 3.
    double sociFam=(getDoubleValue("A01101")==0 ? getDoubleValue("A00901")+getDoubleValue("A00701") : getDoubleValue("A00901")+getDoubleValue("A01101")-1.0+getDoubleValue("A00701"));
    reg.addElement(new Double(sociFam));
    setValueInGericoModel("SociFam",(int)sociFam);
    addRegr(getModel("SociFam"));
    } catch(Exception err) {
      MetodiUtili.logEccezioni(err);
    }
    return(reg);
  }
}
