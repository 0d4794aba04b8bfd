/*
 * Turns the values read by code into two numeric vectors: getAD builds a 25-entry vector of raw
 * and summed values, and getRegressione builds 11 derived regressors, storing most of them under
 * names as models as it goes. getRegressione first sets the inherited clusterGen from the B00201
 * value, and its last three entries depend on it, so that step must stay first. Positions in both
 * vectors follow append order, so reordering or inserting an addElement shifts every later entry.
 * Both methods log any exception and return what was appended so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM12U extends Calcolo {



 public CalcoloSM12U (Posizione pos) {
   super(pos);
 }



 public CalcoloSM12U (Posizione pos,Object[] clusterModels){
   super(pos,clusterModels);
 }



 public Vector getAD() {

   Vector res = new Vector();
   try {
     res.addElement(new Double(getDoubleValue("A00101") +
     getDoubleValue("A00201") +
     getDoubleValue("A00301") +
     getDoubleValue("A00401")));
     res.addElement(new Double(getDoubleValue("B00501")));
     res.addElement(new Double(getDoubleValue("B00901") +
     getDoubleValue("B02101")));
     res.addElement(new Double(getDoubleValue("D00201")));
     res.addElement(new Double(getDoubleValue("D00301")));
     res.addElement(new Double(getDoubleValue("D00601")));
     res.addElement(new Double(getDoubleValue("D00801")));
     res.addElement(new Double(getDoubleValue("D01101")));
     res.addElement(new Double(getDoubleValue("D01201")));
     res.addElement(new Double(getDoubleValue("D01601")));
     res.addElement(new Double(getDoubleValue("D01701")));
     res.addElement(new Double(getDoubleValue("D01801")));
     res.addElement(new Double(getDoubleValue("D02001")));
     res.addElement(new Double(getDoubleValue("D02201")));
     res.addElement(new Double(getDoubleValue("D02301")));
     res.addElement(new Double(getDoubleValue("D02501")));
     res.addElement(new Double(getDoubleValue("D02601")));
     res.addElement(new Double(getDoubleValue("D02801")));
     res.addElement(new Double(getDoubleValue("D02901")));
     res.addElement(new Double(getDoubleValue("D03001")));
     res.addElement(new Double(getDoubleValue("D03201")));
     // D03201 is appended before D03101, so keep this order to keep each entry at its position.
     res.addElement(new Double(getDoubleValue("D03101")));
     // Guards the division below: when F01401 is 0 the entry is 0 rather than Infinity or NaN.
     if (getDoubleValue("F01401") == 0)
     res.addElement(new Double(0));
     else {
       // Rounded percentage of D03301 over F01401: 3 and 8 give 37.5, which Math.round turns into
       // 38.
       double ipoteca = Math.round(new Double(getDoubleValue("D03301")/getDoubleValue("F01401")*100).doubleValue());
       res.addElement(new Double(ipoteca));
     }

     res.addElement(new Double(getDoubleValue("D03801")));
     res.addElement(new Double(getDoubleValue("E00201")));

   }
   catch ( Exception e) {
     MetodiUtili.logEccezioni(e);
   }
   return res;
 }



 public String[] getDescrizioniGruppiOmogenei() {
   return new String[]{
   "Librerie professionali",
   "Librerie di grandi dimensioni",
   "Librerie di medie dimensioni qualificate per l'elevata offerta di servizi alla clientela",
   "Librerie specializzate nella vendita di testi scolastici e/o universitari",
   "Cartolibrerie",
   "Librerie di piccole dimensioni"
 };
}



public Vector getRegressione(){
  Vector res = new Vector();
  try {
    // clusterGen must be set before the cluster-dependent entries at the end; it is also stored as
    // ClusterGenerale and added as a territorial model.
    clusterGen=getTerritorialita(getValue("B00201"));
    setValueInGericoModel("ClusterGenerale",clusterGen);
    addTerr(getModel("ClusterGenerale"));

    // F00101 + F00901 − F00501, never below 0 through max.
    double Cv = max(0,getDoubleValue("F00101") +
    getDoubleValue("F00901") -
    getDoubleValue("F00501"));
    // Twelve D percentages summed and divided by 100, e.g. a total of 40 gives 0.4; D01601 is left
    // out and weighted separately below.
    double suPesoTot = (getDoubleValue("D00701") +
    getDoubleValue("D00801") +
    getDoubleValue("D00901") +
    getDoubleValue("D01001") +
    getDoubleValue("D01101") +
    getDoubleValue("D01201") +
    getDoubleValue("D01301") +
    getDoubleValue("D01401") +
    getDoubleValue("D01501") +
    getDoubleValue("D01701") +
    getDoubleValue("D01801") +
    getDoubleValue("D01901"))/100;
    // With D01601=50 and suPesoTot=0.4 the factor is 1 − (0.03×0.5 + 0.02×0.4) = 0.977, so a base
    // of 1100 becomes 1074.7.
    Cv = Cv * (1-(0.03*(getDoubleValue("D01601")/100) + 0.02 * suPesoTot));
    res.addElement(new Double(Cv));
    // Each regressor follows the same steps: append to res, store under a name, then add the model
    // fetched by that same name.
    setValueInGericoModel("Cv",Cv);
    addRegr(getModel("Cv"));

    double BeniDestinati = getDoubleValue("F01101");
    res.addElement(new Double(BeniDestinati));
    setValueInGericoModel("Beni",BeniDestinati);
    addRegr(getModel("Beni"));

    double CostoSpeseSer = getDoubleValue("F01001") +
    getDoubleValue("F01301");
    res.addElement(new Double(CostoSpeseSer));
    setValueInGericoModel("CostoSpeseSer",CostoSpeseSer);
    addRegr(getModel("CostoSpeseSer"));

    double SpeseLavDip = getDoubleValue("F01201") -
    getDoubleValue("X00101") +
    getDoubleValue("X00201");
    res.addElement(new Double(SpeseLavDip));
    setValueInGericoModel("SpeseLavDip",SpeseLavDip);
    addRegr(getModel("SpeseLavDip"));

    double TotVen = getDoubleValue("B00501");
    res.addElement(new Double(TotVen));
    setValueInGericoModel("TotVen",TotVen);
    addRegr(getModel("TotVen"));

    // When A01101 is 0 only A00901 counts; otherwise A01101 minus one is added, e.g. 2 and 3 give
    // 4.
    double SociAsso = getDoubleValue("A01101")==0 ?
    getDoubleValue("A00901") :
    getDoubleValue("A00901") +
    getDoubleValue("A01101") -1;
    res.addElement(new Double(SociAsso));
    // The int cast truncates the stored value, while res keeps the double.
    setValueInGericoModel("SociAsso",(int)SociAsso);
    addRegr(getModel("SociAsso"));

    double CollFam = getDoubleValue("A00701");
    res.addElement(new Double(CollFam));
    setValueInGericoModel("CollFam",(int)CollFam);
    addRegr(getModel("CollFam"));

    double SociFam = getDoubleValue("A01101")==0 ?
    getDoubleValue("A00701") + getDoubleValue("A00901") :
    getDoubleValue("A00701") +
    getDoubleValue("A00901") +
    getDoubleValue("A01101") -1;
    res.addElement(new Double(SociFam));
    setValueInGericoModel("SociFam",(int)SociFam);
    addRegr(getModel("SociFam"));

    // The last three entries repeat Cv only for the matching cluster (5, then 6, then 1 or 4) and
    // hold 0 otherwise, so each keeps its position whatever the cluster.
    if(clusterGen==5)
      res.addElement(new Double(Cv));
    else
      res.addElement(new Double(0));

    if(clusterGen==6)
      res.addElement(new Double(Cv));
    else
      res.addElement(new Double(0));

    if(clusterGen==1||clusterGen==4)
      res.addElement(new Double(Cv));
    else
      res.addElement(new Double(0));


  } catch ( Exception e ) {
    MetodiUtili.logEccezioni(e);
  }
  return res;

}


}
