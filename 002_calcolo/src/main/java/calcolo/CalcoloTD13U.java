/*
 * Derives two positional vectors of doubles from the input values that a Posizione supplies
 * through the inherited getDoubleValue. getAD copies raw values, sums of related values and three
 * 0/1 flags. getRegressione scales some values by a correction factor and builds threshold splits.
 * It also writes several of its results into the shared model with setValueInGericoModel and then
 * registers that model entry with addRegr. Both methods catch every exception, log it, and return
 * whatever elements were added before the failure, so a failure shortens the vector.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD13U extends Calcolo {
  public CalcoloTD13U(Posizione posizione){
    super(posizione);
  }

	/**
	 * Each value is identified only by its index in the returned vector, so inserting or removing
	 * an element shifts every later one.
	 */
	public Vector getAD()throws Exception{

    Vector vettore=new Vector();
    try{
      vettore.addElement(new Double(this.getDoubleValue("A00101")+this.getDoubleValue("A00201")+this.getDoubleValue("A00301")));
      vettore.addElement(new Double(this.getDoubleValue("A00401")+this.getDoubleValue("A00501")));
      vettore.addElement(new Double(this.getDoubleValue("B00401")));
      vettore.addElement(new Double(this.getDoubleValue("C00101")));

      // Flag A is 1 only when C02101 equals exactly 4 or 5; any other value, fractional ones
      // included, gives 0.
      double A=0;
      if (this.getDoubleValue("C02101")==4||this.getDoubleValue("C02101")==5)
        A=1;
       else
        A=0;
       vettore.addElement(new Double(A));

       // Flag B is 1 when either of the two codes equals 1 or C03301 is positive; all three must
       // fail for a 0.
       double B=0;
       if (this.getDoubleValue("C02201")==1||this.getDoubleValue("C02301")==1||this.getDoubleValue("C03301")>0)
         B=1;
        else
         B=0;
        vettore.addElement(new Double(B));

        vettore.addElement(new Double(this.getDoubleValue("C00901")));
        vettore.addElement(new Double(this.getDoubleValue("C02401")));
        vettore.addElement(new Double(this.getDoubleValue("C01301")));
        vettore.addElement(new Double(this.getDoubleValue("D00201")));
        vettore.addElement(new Double(this.getDoubleValue("D00301")));
        vettore.addElement(new Double(this.getDoubleValue("D00401")));
        vettore.addElement(new Double(this.getDoubleValue("D00601")));

        // Both comparisons are strict, so a value of exactly 90 in either field leaves E at 0.
        double E=0;
        if (this.getDoubleValue("C01001")>90 && this.getDoubleValue("D00601")>90)
          E=1;
         else
          E=0;
        vettore.addElement(new Double(E));

        vettore.addElement(new Double(this.getDoubleValue("D00701")));
        vettore.addElement(new Double(this.getDoubleValue("D00801")));
        vettore.addElement(new Double(this.getDoubleValue("D01001")));
        vettore.addElement(new Double(this.getDoubleValue("D01301")));
        vettore.addElement(new Double(this.getDoubleValue("D02801")));

        vettore.addElement(new Double(this.getDoubleValue("E00101")+this.getDoubleValue("E00201")));
        vettore.addElement(new Double(this.getDoubleValue("E00301")+this.getDoubleValue("E00401")+this.getDoubleValue("E00501")+this.getDoubleValue("E00601")));
        vettore.addElement(new Double(this.getDoubleValue("E00701")+this.getDoubleValue("E00801")));
        vettore.addElement(new Double(this.getDoubleValue("E00901")+this.getDoubleValue("E01001")+this.getDoubleValue("E01101")+this.getDoubleValue("E01201")+this.getDoubleValue("E01301")+this.getDoubleValue("E01401")+this.getDoubleValue("E01501")+this.getDoubleValue("E01601")));
      }catch (Exception ex){
       // A failed read ends the vector early instead of propagating, so callers can get fewer
       // elements than usual.
       common.MetodiUtili.logEccezioni(ex);
     }
     return vettore;
	}

  public String[] getDescrizioniGruppiOmogenei(){
    String[] descrizioniGruppiOmogenei={"Terzisti strutturati","Terzisti specializzati nelle fasi di stampa","Terzisti specializzati nella fase di rammendo","Terzisti specializzati nelle fasi di finissaggio","Terzisti specializzati nelle fasi di tintura"};

    return descrizioniGruppiOmogenei;

  }

	public Vector getRegressione(){

    Vector modelli=new Vector();
    try{
      // When C00101 is below X00401 and F01401 is below X00301, values are scaled down in
      // proportion. For example, C00101=6 and X00401=12 give 0.5; otherwise the factor stays 1.
      double corrXNorm=0;
      if (this.getDoubleValue("C00101")<this.getDoubleValue("X00401") && this.getDoubleValue("F01401")<this.getDoubleValue("X00301"))
        corrXNorm=this.getDoubleValue("C00101")/this.getDoubleValue("X00401");
      else
        corrXNorm=1;

      // The sum of three values minus F00501 is floored at zero: 100+0+0-150 gives 0, not -50.
      double cvProd=Math.max(this.getDoubleValue("F00101")+this.getDoubleValue("F00901")+this.getDoubleValue("F01001")-this.getDoubleValue("F00501"),0);
      modelli.addElement(new Double(cvProd));
      this.setValueInGericoModel("CvProd",cvProd);
      this.addRegr(this.getModel("CvProd"));

      // Splits cvProd at 800000 into a capped part and the excess. For example, 900000 gives
      // 800000 here and 100000 in ecdCvProdCond; at or below the threshold the excess is 0.
      double cvProdCond=Math.min(cvProd,800000);
      modelli.addElement(new Double(cvProdCond));

      double ecdCvProdCond=0;
      if (cvProd>800000)
        ecdCvProdCond=cvProd-800000;

      modelli.addElement(new Double(ecdCvProdCond));

      double beni=this.getDoubleValue("F01101")*corrXNorm;
      this.setValueInGericoModel("Beni",beni);
      this.addRegr(this.getModel("Beni"));

      modelli.addElement(new Double(beni));
      // The square root is taken only for a positive F01101, avoiding NaN. F01101=400 with
      // corrXNorm 0.5 gives 10.
      modelli.addElement(new Double((this.getDoubleValue("F01101")>0?Math.sqrt(this.getDoubleValue("F01101")):0)*corrXNorm));

      // Not floored, so this can go negative when X00101 exceeds F01201+X00201.
      double SpeseLavDip=this.getDoubleValue("F01201")-this.getDoubleValue("X00101")+this.getDoubleValue("X00201");

      modelli.addElement(new Double(SpeseLavDip));
      this.setValueInGericoModel("SpeseLavDip",SpeseLavDip);
      this.addRegr(this.getModel("SpeseLavDip"));

      double SpesAcquServ=this.getDoubleValue("F01301");
      modelli.addElement(new Double(SpesAcquServ));
      this.setValueInGericoModel("SpesAcquServ",SpesAcquServ);
      this.addRegr(this.getModel("SpesAcquServ"));

      // When A01601 is non-zero it is added less one: 2+1+3-1 gives 5, then the total is scaled by
      // corrXNorm.
      double SociAssoColl=((this.getDoubleValue("A01601")==0)? this.getDoubleValue("A01201")+this.getDoubleValue("A01401"):this.getDoubleValue("A01201")+this.getDoubleValue("A01401")+this.getDoubleValue("A01601")-1)*corrXNorm;
      modelli.addElement(new Double(SociAssoColl));
      // The model receives the value truncated to int, 2.5 becoming 2, while the vector keeps the
      // unscaled fraction.
      this.setValueInGericoModel("SociAssoColl",(int)SociAssoColl);
      this.addRegr(this.getModel("SociAssoColl"));


      double LocDestProd=this.getDoubleValue("B00401")*corrXNorm;
      modelli.addElement(new Double(LocDestProd));
      this.setValueInGericoModel("LocDestProd",(int)LocDestProd);
      this.addRegr(this.getModel("LocDestProd"));
    }catch(Exception ex){
      common.MetodiUtili.logEccezioni(ex);
    }
    //Vettore dei modelli di regressione

    return modelli;
	}

}
