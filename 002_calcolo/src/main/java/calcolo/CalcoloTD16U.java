/*
 * Supplies the labels, the descriptive vector and the regression vector for one model, working
 * from the values of a Posizione. getAD returns raw values, per-unit sums from
 * getSommaUnitaLocali, a scaled headcount and shares of a seven-value total. getRegressione first
 * loads territorial parameters and a weighting, then builds eleven positional values. Later
 * elements are computed from earlier ones by index, and several results are also written to the
 * shared model and registered with addRegr. As in getAD, exceptions are logged and the partially
 * built vector is returned.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD16U extends Calcolo {
  
  public CalcoloTD16U(Posizione posizione){
    super(posizione);
  }
  
  /**
   * The param array is handed unchanged to the parent constructor.
   */
  public CalcoloTD16U(Posizione posizione,Object[] param){
    super(posizione,param);
  }
  
  public String[] getDescrizioniGruppiOmogenei(){
    String[] descrizioniGruppiOmogenei={"Laboratori di produzione e riparazione di maglieria",
                                        "Laboratori specializzati nella sartoria femminile",
                                        "Sartorie specializzate nella confezione di abiti da sposa",
                                        "Laboratori di riparazione",
                                        "Sartorie di piu' grandi dimensioni specializzate nella produzione di abiti da sposa e da cerimonia",
                                        "Piccole sartorie che effettuano riparazioni e confezione per societa', associazioni o enti",
                                        "Laboratori specializzati nella sartoria maschile",
                                        "Camicerie",
                                        "Sartorie di piu' grandi dimensioni che realizzano capi per societa', associazioni o enti",
                                        "Sartorie specializzate nella confezione e riparazione di divise"};
    return descrizioniGruppiOmogenei;
  }
	
	public Vector getAD(){
    
    Vector ad=new Vector();
    try{
      
      // Denominator for the five percentage elements below; D00401 and D00801 count in it without
      // getting a share of their own.
      double altriPrima=this.getDoubleValue("D00401")+
                        this.getDoubleValue("D00501")+
                        this.getDoubleValue("D00601")+
                        this.getDoubleValue("D00701")+
                        this.getDoubleValue("D00801")+
                        this.getDoubleValue("D00901")+
                        this.getDoubleValue("D01001");
      
      // The nine A values are summed and divided by 312, so a total of 624 yields 2.
      ad.addElement(new Double((this.getDoubleValue("A00101")+
                                this.getDoubleValue("A00201")+
                                this.getDoubleValue("A00301")+
                                this.getDoubleValue("A00401")+
                                this.getDoubleValue("A00501")+
                                this.getDoubleValue("A00601")+
                                this.getDoubleValue("A00701")+
                                this.getDoubleValue("A00801")+
                                this.getDoubleValue("A00901"))/312));
      
      ad.addElement(new Double(this.getSommaUnitaLocali("B00301")));
      ad.addElement(new Double(this.getSommaUnitaLocali("B00401")));
      ad.addElement(new Double(this.getSommaUnitaLocali("B00501")));
      ad.addElement(new Double(this.getSommaUnitaLocali("B00601")));
      ad.addElement(new Double(this.getDoubleValue("C00401")));
      ad.addElement(new Double(this.getDoubleValue("C00501")));
      ad.addElement(new Double(this.getDoubleValue("D00101")));
      ad.addElement(new Double(this.getDoubleValue("D00201")));
      
      // Each share is that value's percentage of altriPrima, with 0 when the total is zero to
      // avoid NaN. For example, D00501=30 of altriPrima=120 gives 25.
      if (altriPrima!=0){
        ad.addElement(new Double((this.getDoubleValue("D00501")/altriPrima)*100));
      }else
        ad.addElement(new Double(0));
      
      if (altriPrima!=0){
        ad.addElement(new Double((this.getDoubleValue("D00601")/altriPrima)*100));
      }else
        ad.addElement(new Double(0));
      
      if (altriPrima!=0){
        ad.addElement(new Double((this.getDoubleValue("D00701")/altriPrima)*100));
      }else
        ad.addElement(new Double(0));
      
      if (altriPrima!=0){
        ad.addElement(new Double((this.getDoubleValue("D00901")/altriPrima)*100));
      }else
        ad.addElement(new Double(0));
      
      if (altriPrima!=0){
        ad.addElement(new Double((this.getDoubleValue("D01001")/altriPrima)*100));
      }else
        ad.addElement(new Double(0));
      
      ad.addElement(new Double(this.getDoubleValue("D01101")));
      ad.addElement(new Double(this.getDoubleValue("D01301")));
      ad.addElement(new Double(this.getDoubleValue("E00101")));
      ad.addElement(new Double(this.getDoubleValue("E00201")));
      ad.addElement(new Double(this.getDoubleValue("E00301")));
      ad.addElement(new Double(this.getDoubleValue("E00401")));
      
    }catch(Exception e){
      common.MetodiUtili.logEccezioni(e);
    }
    return ad;
	}
	
  public Vector getRegressione(){
    
    Vector regr=new Vector();
    
    try{
      
      // The returned array is indexed at 1, 2 and 4 further down, so it needs at least five
      // entries. A shorter array throws, the exception is logged, and the vector stops after
      // element 8.
      double[] parametriTerr=this.getClustersTerritoriali("gentr.txt",
          new String[]{"B00301","B00401","B00501","B00601"},false,false);
      
      impostaTerrPonderata(parametriTerr);
    
      // Used as a divisor for elements 9 and 10; a zero count makes both 0 instead of dividing.
      double unitaLocCompTot=this.getUnitaLocaliCompilate(new String[]{"B00301","B00401","B00501","B00601"});
      
      // Stored in the model under SpeseLavDip and also becomes element 2 of the vector.
      double spesePerAcqLavEster=calcolaAbbattimentoF12();
      
      this.setValueInGericoModel("SpeseLavDip",spesePerAcqLavEster);
      this.addRegr(this.getModel("SpeseLavDip"));
      // Index layout: 0 getCvProdCond, 1 F01301, 2 the F12 result, 3 to 5 the three getters called
      // with 2, 6 a capped copy of 0, 7 a power term, 8 a log term, 9 and 10 territorial shares.
      // Subclasses read these positions.
      regr.addElement(new Double(getCvProdCond()));  
      this.setValueInGericoModel("CvProd",getCvProdCond());
      this.addRegr(this.getModel("CvProd"));
      regr.addElement(new Double(this.getDoubleValue("F01301")));
      this.setValueInGericoModel("SpeseAcqSer",this.getDoubleValue("F01301"));
      this.addRegr(this.getModel("SpeseAcqSer"));
      regr.addElement(new Double(spesePerAcqLavEster));
      regr.addElement(new Double(this.getSociNew(2)));
      this.setValueInGericoModel("SociNewPerc",this.getSociNew(2));
      this.addRegr(this.getModel("SociNewPerc"));
      regr.addElement(new Double(this.getColNew(2)));
      this.setValueInGericoModel("ColNew",this.getColNew(2));
      this.addRegr(this.getModel("ColNew"));
      regr.addElement(new Double(this.getSociFam(2)));
      this.setValueInGericoModel("SociFamPerc",this.getSociFam(2));
      this.addRegr(this.getModel("SociFamPerc"));
      // Element 0 capped at 6000: 8000 gives 6000, and 5000 is kept.
      regr.addElement(new Double(Math.min(((Double)regr.elementAt(0)).doubleValue(),6000)));
      
      // Non-positive F01101 gives 0 rather than a power of a negative number. F01101=1000 gives
      // 1000^0.7, about 125.9.
      if (this.getDoubleValue("F01101")>0)
        regr.addElement(new Double(Math.pow(this.getDoubleValue("F01101"),0.7)));
      else
        regr.addElement(new Double(0));
        
      this.setValueInGericoModel("Beni",this.getDoubleValue("F01101"));
      this.addRegr(this.getModel("Beni"));
      
      if (this.getDoubleValue("F01101")>0)
        regr.addElement(new Double(log10(this.getDoubleValue("F01101"))));
      else 
        regr.addElement(new Double(0));
        
      // Reads element 8, the log term, so elements 7 and 8 must already be in place. That term
      // times parametriTerr[2] is divided by the compiled unit count.
      if (unitaLocCompTot!=0)
        regr.addElement(new Double(((Double)regr.elementAt(8)).doubleValue()*parametriTerr[2]/unitaLocCompTot));
      else
        regr.addElement(new Double(0));
      
      // Same scheme as element 9, using parametriTerr[1] plus parametriTerr[4] as the weight.
      if (unitaLocCompTot!=0)
        regr.addElement(new Double(((Double)regr.elementAt(8)).doubleValue()*(parametriTerr[1]+parametriTerr[4])/unitaLocCompTot));
      else
        regr.addElement(new Double(0));

    }catch(Exception e){
      common.MetodiUtili.logEccezioni(e);
    }
    
    return regr;
    
  }
  
}
