/*
 * Computes the inputs for a single-group model from values read through inherited getters. getAD
 * has no real inputs and returns a one-element Vector holding 0. getRegressione first sets the
 * inherited terrCoerenza field from a cluster lookup. It then derives a clamped amount r1 and a
 * deductible share of G00701, and uses the G00701 amount net of D01101 to build one capped term
 * for each of seven D counts. It ends with four G expenses scaled by that share. Raw inputs are
 * stored in the shared model with setValueInGericoModel and registered with addRegr, and the
 * element order follows the order of the addElement calls.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Supplies one group description, a placeholder AD set and the regression inputs. All field values
 * come through Calcolo getters driven by the Posizione passed to the constructor.
 */
public class CalcoloTK01U extends Calcolo{

   public CalcoloTK01U(Posizione posizione) {
        super(posizione);
    }

   /**
    * Returns a new one-element array on each call.
    */
   public String[] getDescrizioniGruppiOmogenei() {
       return new String[] { 
                           "Attivita' degli studi notarili"
                           };
   }

    /**
     * Returns exactly one element, 0, so the Vector is not empty even though this model has no AD
     * values.
     */
    public Vector getAD() {
        Vector AD = new Vector();
        try {
         // Non ci sono AD in questo modello
         AD.addElement(new Double(0));
        } catch (Exception e) {
      MetodiUtili.logEccezioni(e);
        }
        return AD;
    }

    /**
     * With non-negative D counts, a full run produces 11 elements: seven D-based terms followed by
     * four expense terms weighted by quotaDeducibile.
     */
    public Vector getRegressione() {
        Vector regressione = new Vector();
        try {
   
        // The cluster result goes into the inherited terrCoerenza field rather than into the
        // vector.
        terrCoerenza = getCluster("sgprovtr.txt", new String[] {"B00101"}, true, true,2,5);
      
        // r1 is G00401 minus X00101, minus 30% of the B00301 and B00401 local-unit sums net of
        // X00101, and is never below 0. For example, G00401 = 1000, X00101 = 100 and sums of 400
        // and 200 give 1000 - 100 - 0.3 * 500 = 750.
        double r1 =Math.max(getDoubleValue("G00401") - getDoubleValue("X00101") -0.3*(getSommaUnitaLocali("B00301") + getSommaUnitaLocali("B00401") - getDoubleValue("X00101")) , 0);
        
        setValueInGericoModel("Compensi",r1);
        addRegr(getModel("Compensi"));
        
        // quotaNonDeduc holds the raw G00701, and each D block subtracts D01101 from it. For
        // G00701 = 1000, D01101 = 200 and D00803 = 50, the share below is (200 + 800 * 0.5) / 1000
        // = 0.6.
        double quotaNonDeduc = getDoubleValue("G00701");
        
        // Share of G00701 that is deductible: D01101 in full plus the rest weighted by D00803
        // percent. If G00701 is 0 the share is 0 instead of dividing by zero.
        double quotaDeducibile = quotaNonDeduc == 0 ? 0 : (
                           getDoubleValue("D01101")
                             +
                           (getDoubleValue("G00701") - getDoubleValue("D01101")) * (  getDoubleValue("D00803")/100d )
                           )/getDoubleValue("G00701");
      
        // Each of the seven D blocks adds one element. When the count Dx01 is 0 the element is 0,
        // so division by a zero count is never reached. Otherwise the element is the count times
        // min(max(net * Dx03 / 100 / Dx01, floor) / divisor, 1), where net is G00701 minus D01101.
        // A negative count matches neither branch and adds no element.
        if (getDoubleValue("D00101")==0){
          regressione.addElement(new Double(0));
        }else if (getDoubleValue("D00101")>0){
          
          // Here the floor is 300 and the divisor 2300. For example, net 800, D00103 = 50 and
          // D00101 = 2 give 800 * 0.5 / 2 = 200. This is raised to 300, and 300 / 2300 ≈ 0.130,
          // times 2 ≈ 0.261. The ratio cap of 1 keeps the result at or below D00101.
          regressione.addElement(
                                  new Double
                                  (
                                      
                                      Math.min(
                                               Math.max
                                               (
                                                  (quotaNonDeduc 
                                                    - getDoubleValue("D01101")
                                                    )*getDoubleValue("D00103")/100d/getDoubleValue("D00101")
                                                                           ,300d)
                                              /2300
                                     ,1d) 
                                     * getDoubleValue("D00101")
                                   
                                 )
                                );
             }
      
         // Var1 to Var3 store D00101, D01101 and D00103 as read, not the computed term.
         setValueInGericoModel("Var1",getDoubleValue("D00101"));
         addRegr(getModel("Var1"));
         setValueInGericoModel("Var2",getDoubleValue("D01101"));
         addRegr(getModel("Var2"));
         setValueInGericoModel("Var3",getDoubleValue("D00103"));
         addRegr(getModel("Var3"));
         
        
      
      
        if (getDoubleValue("D00201")==0){
          regressione.addElement(new Double(0));
        }else if (getDoubleValue("D00201")>0){
          
          // Here the floor is 87 and the divisor 1800.
          regressione.addElement(
                        new Double
                        (
                            Math.min(
                                     Math.max
                                     (
                                        (quotaNonDeduc 
                                          - getDoubleValue("D01101")
                                          )*getDoubleValue("D00203")/100d/getDoubleValue("D00201")
                                                                 ,87d)
                                    /1800
                                   ,1d)
                           * getDoubleValue("D00201") 
                         )
                       );
             }

          
         // Var4 and Var5 hold the raw D00201 and D00203. Each later block stores its count and
         // percentage pair the same way.
         setValueInGericoModel("Var4",getDoubleValue("D00201"));
         addRegr(getModel("Var4"));
         setValueInGericoModel("Var5",getDoubleValue("D00203"));
         addRegr(getModel("Var5"));
        
        
        
        if (getDoubleValue("D00301")==0){
          regressione.addElement(new Double(0));
        }else if (getDoubleValue("D00301")>0){
          // Here the floor is 36 and the divisor 2500.
          regressione.addElement(
                              new Double
                              (
                                
                                  Math.min(
                                           Math.max
                                           (
                                              (quotaNonDeduc 
                                                - getDoubleValue("D01101")
                                                )*getDoubleValue("D00303")/100d/getDoubleValue("D00301")
                                                                       ,36d)
                                          /2500
                                         ,1d)
                                 * getDoubleValue("D00301") 
                                 )
                              );
             }

          
         setValueInGericoModel("Var6",getDoubleValue("D00301"));
         addRegr(getModel("Var6"));
         setValueInGericoModel("Var7",getDoubleValue("D00303"));
         addRegr(getModel("Var7"));
        

      
        if (getDoubleValue("D00401")==0){
          regressione.addElement(new Double(0));
        }else if (getDoubleValue("D00401")>0){
          // Here the floor is 15 and the divisor 800, so the ratio reaches the cap of 1 once the
          // per-count amount is 800 or more.
          regressione.addElement(
                              new Double
                              (
                                  Math.min(
                                           Math.max
                                            (
                                            (quotaNonDeduc 
                                              - getDoubleValue("D01101")
                                              )*getDoubleValue("D00403")/100d/getDoubleValue("D00401")
                                                                     ,15d)
                                          /800d
                                         ,1d)
                                 * getDoubleValue("D00401")
                                )
           );
             }

          
         setValueInGericoModel("Var8",getDoubleValue("D00401"));
         addRegr(getModel("Var8"));
         setValueInGericoModel("Var9",getDoubleValue("D00403"));
         addRegr(getModel("Var9"));
        
      
      
        if (getDoubleValue("D00501")==0){
          regressione.addElement(new Double(0));
        }else if (getDoubleValue("D00501")>0){
          // Here the floor is 430 and the divisor 2200.
          regressione.addElement(
          new Double
          (
                  Math.min(
                              Math.max
                              (
                              (quotaNonDeduc 
                                - getDoubleValue("D01101")
                                )*getDoubleValue("D00503")/100d/getDoubleValue("D00501")
                                                       ,430d)
                            /2200
                           ,1d)                                        
                 * getDoubleValue("D00501")
          ) 
          );
        }
         
         
         setValueInGericoModel("Var10",getDoubleValue("D00501"));
         addRegr(getModel("Var10"));
         setValueInGericoModel("Var11",getDoubleValue("D00503"));
         addRegr(getModel("Var11"));
      
      
      
      
      
        if (getDoubleValue("D00601")==0){
          regressione.addElement(new Double(0));
        }else if (getDoubleValue("D00601")>0){
          // Here the floor is 360 and the divisor 2200.
          regressione.addElement(
          new Double
          (
             Math.min(
                           Math.max
                           (
                            (quotaNonDeduc 
                              - getDoubleValue("D01101")
                              )*getDoubleValue("D00603")/100d/getDoubleValue("D00601")
                                                      ,360d)
                          /2200
          ,1) 
             * getDoubleValue("D00601")
           ) 
           );
             }

           
         setValueInGericoModel("Var12",getDoubleValue("D00601"));
         addRegr(getModel("Var12"));
         setValueInGericoModel("Var13",getDoubleValue("D00603"));
         addRegr(getModel("Var13"));
        
      
        if (getDoubleValue("D00701")==0){
          regressione.addElement(new Double(0));
        }else if (getDoubleValue("D00701")>0){
          // Here the floor is 200 and the divisor 15000, so the cap of 1 is reached only at a
          // per-count amount of 15000.
          regressione.addElement(
            new Double
            (
                     Math.min(
                                 Math.max
                                 (
                                  (quotaNonDeduc 
                                    - getDoubleValue("D01101")
                                    )*getDoubleValue("D00703")/100d/getDoubleValue("D00701")
                                                           ,200d)
                                  /15000
                                  ,1) 
                 * getDoubleValue("D00701")
            ) 
          );
        }
           
         setValueInGericoModel("Var14",getDoubleValue("D00701"));
         addRegr(getModel("Var14"));
         setValueInGericoModel("Var15",getDoubleValue("D00703"));
         addRegr(getModel("Var15"));
        
        //SPESE SOST PERS DIP
        regressione.addElement(new Double( getDoubleValue("G00201")*quotaDeducibile));
        // From element 7 onward, raw G amounts are weighted by quotaDeducibile while the model
        // keeps the unweighted amount. For example, with a share of 0.6, G00201 = 5000 adds 3000.
        setValueInGericoModel("SpeseLavDip",getDoubleValue("G00201"));
        addRegr(getModel("SpeseLavDip"));
        

        //SPESE COLLABORAZIONE 
        regressione.addElement(new Double( getDoubleValue("G00301")*quotaDeducibile));
        // Element 8 scales G00301 the same way.
        setValueInGericoModel("SpeseColl",getDoubleValue("G00301"));
        addRegr(getModel("SpeseColl"));
        

        //altri compensi
        regressione.addElement(new Double( r1*quotaDeducibile));
        
        //ALTRE SPESE
        regressione.addElement
        (
            new Double
            (
              (getDoubleValue("G00501")
                +
               getDoubleValue("G00601")
              )
              *quotaDeducibile
              
            )
        );
        // Element 9 is r1 (stored earlier as Compensi) scaled by the share. Element 10 is G00501
        // plus G00601 scaled together, while the model keeps G00601 and G00501 under separate
        // keys.
        setValueInGericoModel("AltreSpese",getDoubleValue("G00601"));
         addRegr(getModel("AltreSpese"));
         setValueInGericoModel("Consumi",getDoubleValue("G00501"));
         addRegr(getModel("Consumi"));
        
   } catch (Exception e) {
      // A failure is only logged, and the partly built Vector is still returned.
      MetodiUtili.logEccezioni(e);
    }
       
    return regressione;

        }

}
