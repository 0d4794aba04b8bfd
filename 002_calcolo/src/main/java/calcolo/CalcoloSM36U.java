/*
 * Builds the AD and regression vectors for a Posizione. getAD sums columns of the position's
 * repeated sections and appends flags and single fields. getRegressione derives revenue-based
 * terms, in an order that CalcoloSM36UAS relies on.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM36U extends Calcolo {

	public CalcoloSM36U(Posizione p){
    super(p);
  }

	public CalcoloSM36U(Posizione p, Object[] oggetti){
    super(p, oggetti);
  }

  public Vector getAD() throws Exception{
    Vector ad = new Vector();
    ad.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")));
    double grec=0;
    double saci=0;
    double maes=0;
    double aese=0;
    double mstu=0;
    double soff=0;
    double ivase=0;
    double aset=0;
    // The eight totals are summed across every repeated section, reading row 0 of each. With no
    // repeated sections they stay 0. Each element must be a String that parses as a number, or
    // Double.valueOf throws.
    for(int i=0;i<posizione.getNumeroQuadriMultipli();i++){
      grec+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
      saci+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue();
      aese+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(10)).doubleValue();
      mstu+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(11)).doubleValue();
      soff+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(12)).doubleValue();
      ivase+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(13)).doubleValue();
      aset+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(14)).doubleValue();
      maes+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(15)).doubleValue();
    }
    // The totals are appended in a different order from their declaration: maes, read from element
    // 15, comes last.
    ad.addElement(new Double(grec));
    ad.addElement(new Double(saci));
    ad.addElement(new Double(aese));
    ad.addElement(new Double(mstu));
    ad.addElement(new Double(soff));
    ad.addElement(new Double(ivase));
    ad.addElement(new Double(aset));
    ad.addElement(new Double(maes));
    // The flag is 1.0 when either D01601 or D01701 equals 1, and 0.0 otherwise.
    if(getDoubleValue("D01601")==1.0 || getDoubleValue("D01701")==1.0) ad.addElement(new Double(1.0));
    else ad.addElement(new Double(0.0));
    ad.addElement(new Double(getDoubleValue("D00301")));
    ad.addElement(new Double(getDoubleValue("D00501")));
    ad.addElement(new Double(getDoubleValue("D00802")));
    ad.addElement(new Double(getDoubleValue("D00902")));
    ad.addElement(new Double(getDoubleValue("D03601")));
    ad.addElement(new Double(getDoubleValue("D04801")));
    ad.addElement(new Double(getDoubleValue("D04301")));
    ad.addElement(new Double(getDoubleValue("E00101")));
    ad.addElement(new Double(getDoubleValue("E00201")));
    ad.addElement(new Double(getDoubleValue("E00301")));
    return ad;
  }

  public String[] getDescrizioniGruppiOmogenei(){
    String[] gruppi={
      "Imprese di piccola dimensione che trattano prevalentemente editoria varia",
      "Imprese con vendita al dettaglio con apposita licenza",
      "Imprese di grande dimensione",
      "Imprese di media-piccola dimensione che trattano prevalentemente editoria scolastica"
    };
    return gruppi;
  }

	public Vector getRegressione() throws Exception{
    Vector regr = new Vector();

    double serProd = getDoubleValue("F01001") + getDoubleValue("F01301");
    regr.addElement(new Double(serProd));
    this.setValueInGericoModel("SerProd",serProd);
    this.addRegr(getModel("SerProd"));

    double speseLavDip = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
    regr.addElement(new Double(speseLavDip));
    this.setValueInGericoModel("SpeseLavDip",speseLavDip);
    this.addRegr(getModel("SpeseLavDip"));

    double ricavi = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0);
    regr.addElement(new Double(ricavi));
    this.setValueInGericoModel("Cv",ricavi);
    this.addRegr(getModel("Cv"));

    // The squared-revenue term is divided by 100000000. For example, ricavi=200000 gives
    // 4.0E10/1.0E8=400.
    regr.addElement(new Double(pow2(ricavi)/100000000));
    // The three thresholds each give a capped part and an excess that add back to ricavi. For
    // example, 250000 gives 150000 and 100000 at indices 4 and 5.
    regr.addElement(new Double(min(ricavi,150000)));
    regr.addElement(new Double(max(ricavi-150000,0)));
    regr.addElement(new Double(min(ricavi,900000)));
    regr.addElement(new Double(max(ricavi-900000,0)));
    regr.addElement(new Double(min(ricavi,200000)));
    regr.addElement(new Double(max(ricavi-200000,0)));
    return regr;
  }

}
