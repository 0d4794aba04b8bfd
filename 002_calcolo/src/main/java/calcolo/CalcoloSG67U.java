/*
 * Supplies the regression inputs for the U models of sector SG67 by reading declared values
 * through the inherited getDoubleValue and getValue accessors. getAD returns a flat vector of
 * Double values in a fixed order, with one derived first element followed by the B, D and E
 * fields. getRegressione first resolves the territorial cluster into the inherited clusterGen
 * field. It then registers each derived value in the model through setValueInGericoModel followed
 * by addRegr or addTerr, and returns the values at fixed indices 0 to 11. Both methods log any
 * exception and return whatever had been collected up to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**

* Classe che estende la classe Calcolo e su cui si appoggiano le classi 

* che determinano la formula matematica da applicare al calcolo di regressione 

* per i modelli U del settore SG67.

*/

public class CalcoloSG67U extends Calcolo
{

    /**
     * Costruttore della classe. 
     * @param posiz Posizione.
     */
    public CalcoloSG67U(Posizione posiz) 
    {
        super(posiz);
    }
    
    /**
     * Costruttore della classe. 
     * Eseguendo il costruttore con passaggio dei parametri vengono calcolati anche gli studi di settore
     * @param posiz Posizione.
     * @see Calcolo
     */
    public CalcoloSG67U(Posizione posiz,Object[] parametri) 
    {
        super(posiz,parametri);
    }
    
  /**
   * Builds the vector in a fixed positional order, so callers depend on each index; inserting or
   * removing an element shifts every value after it.
   */
  public Vector getAD()
  {
    Vector coll = new Vector();
    try
    {
      // The first element is a derived count whose formula depends on ModelloDichiarazione. For
      // models 2 and 3, A00101 to A00401 summing to 624 give 624/312 = 2, and adding 1 plus A00701
      // = 1 and A00901 = 2 gives 6. For any other model the same 2 is added to A00901, A01101 and
      // A01301, without the constant 1.
      Double cp;
      if ((getDoubleValue("ModelloDichiarazione")==2) || (getDoubleValue("ModelloDichiarazione")==3))
        cp = new Double((1+((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+
                                                               getDoubleValue("A00401"))/312)+getDoubleValue("A00701")+
                                                               getDoubleValue("A00901")));
      else
        cp = new Double((((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+
                                                               getDoubleValue("A00401"))/312)+getDoubleValue("A00901")+
                                                               getDoubleValue("A01101")+getDoubleValue("A01301")));
      coll.addElement(cp);
      coll.addElement(new Double(getDoubleValue("B00301")));
      coll.addElement(new Double(getDoubleValue("B00501")));
      coll.addElement(new Double(getDoubleValue("B00601")));
      coll.addElement(new Double(getDoubleValue("B00701")));
      coll.addElement(new Double(getDoubleValue("D00101")));
      coll.addElement(new Double(getDoubleValue("D00201")));
      coll.addElement(new Double(getDoubleValue("D00301")));
      coll.addElement(new Double(getDoubleValue("D00401")));
      coll.addElement(new Double(getDoubleValue("D00501")));
      coll.addElement(new Double(getDoubleValue("D00601")));
      coll.addElement(new Double(getDoubleValue("D00701"))); 
      coll.addElement(new Double(getDoubleValue("D00801")));
      coll.addElement(new Double(getDoubleValue("D00901")));
      coll.addElement(new Double(getDoubleValue("D01001")));
      coll.addElement(new Double(getDoubleValue("D01101")));
      coll.addElement(new Double(getDoubleValue("D01201")));
      coll.addElement(new Double(getDoubleValue("D01301")));
      coll.addElement(new Double(getDoubleValue("D01401")));
      coll.addElement(new Double(getDoubleValue("D01501")));
      coll.addElement(new Double(getDoubleValue("D01601")));
      coll.addElement(new Double(getDoubleValue("D01701")));
      coll.addElement(new Double(getDoubleValue("D01801")));
      coll.addElement(new Double(getDoubleValue("D01901")));
      coll.addElement(new Double(getDoubleValue("D02001")));
      coll.addElement(new Double(getDoubleValue("D02101")));
      coll.addElement(new Double(getDoubleValue("D02201")));
      coll.addElement(new Double(getDoubleValue("D02301")));
      coll.addElement(new Double(getDoubleValue("D02401")));
      coll.addElement(new Double(getDoubleValue("D02501")));
      coll.addElement(new Double(getDoubleValue("D02601")));
      coll.addElement(new Double(getDoubleValue("D02701")));
      coll.addElement(new Double(getDoubleValue("D02801")));
      coll.addElement(new Double(getDoubleValue("D02901")));
      coll.addElement(new Double(getDoubleValue("D03101")));
      coll.addElement(new Double(getDoubleValue("D03201")));
      coll.addElement(new Double(getDoubleValue("D03301")));
      coll.addElement(new Double(getDoubleValue("D03401")));
      coll.addElement(new Double(getDoubleValue("D03501")));
      coll.addElement(new Double(getDoubleValue("D03601")));
      coll.addElement(new Double(getDoubleValue("D03701")));
      coll.addElement(new Double(getDoubleValue("D03801")));
      coll.addElement(new Double(getDoubleValue("D03901")));
      coll.addElement(new Double(getDoubleValue("D04001")));
      coll.addElement(new Double(getDoubleValue("D04101")));
      coll.addElement(new Double(getDoubleValue("D04201")));
      coll.addElement(new Double(getDoubleValue("D04301")));
      coll.addElement(new Double(getDoubleValue("D04401")));
      coll.addElement(new Double(getDoubleValue("D04501")));
      // The E001 and E002 rows are each combined into one element, so both values of a row occupy
      // a single position.
      coll.addElement(new Double(getDoubleValue("E00101")+getDoubleValue("E00201")));
      coll.addElement(new Double(getDoubleValue("E00102")+getDoubleValue("E00202")));
      coll.addElement(new Double(getDoubleValue("E00301")));
      coll.addElement(new Double(getDoubleValue("E00302")));
      coll.addElement(new Double(getDoubleValue("E00401")));
      coll.addElement(new Double(getDoubleValue("E00501")));
      coll.addElement(new Double(getDoubleValue("E00601")));
      coll.addElement(new Double(getDoubleValue("E00701")));
      coll.addElement(new Double(getDoubleValue("E00801")));
      coll.addElement(new Double(getDoubleValue("E00901")));
      coll.addElement(new Double(getDoubleValue("E01001")));
      coll.addElement(new Double(getDoubleValue("B00801"))); // intero parco
      coll.addElement(new Double(getDoubleValue("B00901"))); // escluso inattivo
      coll.addElement(new Double(getDoubleValue("B01001"))); // lavorante
      coll.addElement(new Double(getDoubleValue("B01101"))); // piastre di calore
      coll.addElement(new Double(getDoubleValue("B01201"))); // piastre elettriche
      coll.addElement(new Double(getDoubleValue("B01301"))); // stirapressa
      coll.addElement(new Double(getDoubleValue("B01401"))); // carta professionale
      coll.addElement(new Double(getDoubleValue("B01501"))); // burattiera
      coll.addElement(new Double(getDoubleValue("B01601"))); // per tintoria
      coll.addElement(new Double(getDoubleValue("B01701"))); // rifinitrici
      coll.addElement(new Double(getDoubleValue("B01801"))); // torchi tecnici
      coll.addElement(new Double(getDoubleValue("B01901"))); // napoleone
      coll.addElement(new Double(getDoubleValue("B02001"))); // trasformatore
      coll.addElement(new Double(getDoubleValue("B02101"))); // puffatrice
      coll.addElement(new Double(getDoubleValue("B02201"))); // calandre        
    }
    catch (Exception e)
    {
      // A failure part way through is only logged, so the returned vector may be shorter than the
      // full list above.
      MetodiUtili.logEccezioni(e);
    }
    return coll;
  }
  
  /**
   * Ritorna le descrizioni dei gruppi omogenei.
   * 
   * @return String.
   */
  public String[] getDescrizioniGruppiOmogenei()
  {
    // Seven fixed descriptions; a new array is built on each call.
    String desc[] = {"Tintorie tradizionali","Lavasecco","Tintorie specializzate nella lavorazione di pelli e tappeti","Lavanderie industriali","Lavanderie a lavaggio rapido e monoprezzo",
      "Lavanderie specializzate nei servizi prestati alle aziende che operano nel campo della ristorazione","Lavanderie a gettone"};
    return desc; 
  }
  
  /**
   * Ritorna la lista di tutti i coefficienti necessari per il calcolo di regressione completo.
   * 
   * @return Vector.
   */
  public Vector getRegressione()
  {
    // Element order is 0 CollFam, 1 Beni, 2 log10 of Beni, 3 SpeseAcqSer, 4 SpeseLavDip, 5
    // CvCostoProdSer, 6 SociAsso, then 7 to 11 filled according to the cluster.
    Vector coll = new Vector();
    double retAss=0;
    double temp=0;
    double costProdSer=0;
    double consFam=0;
    try
    {

      // Resolves the cluster from the value of B00101 and stores it in clusterGen, which the
      // switch below reads, so this step must come first.
      clusterGen = getTerritorialita(getValue("B00101"));
      setValueInGericoModel("ClusterGenerale",clusterGen);
      addTerr(getModel("ClusterGenerale"));
      consFam=getDoubleValue("A00701");
      // The model receives the value truncated to int, for example 2.7 becomes 2, while the vector
      // keeps the full double.
      setValueInGericoModel("CollFam",(int)consFam); // int
      addRegr(getModel("CollFam"));
      coll.addElement(new Double(consFam));
      retAss=getDoubleValue("F01101");
      setValueInGericoModel("Beni",retAss);
      addRegr(getModel("Beni"));
      coll.addElement(new Double(retAss));
      // Zero and negative amounts give 0 instead of a logarithm, for example Beni = 1000 gives 3
      // and Beni = 0 gives 0. The resulting temp is reused by the cluster switch.
      if(retAss>0)temp=log10(retAss);
      else temp=0;
      coll.addElement(new Double(temp));
      retAss=getDoubleValue("F01301");
      setValueInGericoModel("SpeseAcqSer",retAss);
      addRegr(getModel("SpeseAcqSer"));
      coll.addElement(new Double(retAss));
      // The F01201 amount is adjusted by subtracting X00101 and adding X00201.
      retAss=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
      setValueInGericoModel("SpeseLavDip",retAss);
      addRegr(getModel("SpeseLavDip"));
      coll.addElement(new Double(retAss));
      costProdSer=getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501")+getDoubleValue("F01001");
      // Negative totals are clamped to zero, for example 100 + 20 - 200 + 0 = -80 is stored as 0.
      if(costProdSer<0)
        costProdSer=0;
      setValueInGericoModel("CvCostoProdSer",costProdSer);
      addRegr(getModel("CvCostoProdSer"));
      coll.addElement(new Double(costProdSer));
      // When A01101 is nonzero, the two counts are added minus one, for example A00901 = 2 and
      // A01101 = 3 give 4; otherwise A00901 is used alone.
      if(getDoubleValue("A01101")==0)
        retAss=getDoubleValue("A00901");
      else
        retAss=getDoubleValue("A00901")+getDoubleValue("A01101")-1;
      setValueInGericoModel("SociAsso",retAss);
      addRegr(getModel("SociAsso"));
      coll.addElement(new Double(retAss));
      // These five zeros create indices 7 to 11, which must exist before the switch calls
      // setElementAt on them.
      for (int i=1;i<=5;i++) 
      {
        coll.addElement(new Double(0.0)); //gruppi omogeni
      }
      // Only clusters 1, 2, 4, 5 and 7 place the log value in any of slots 7 to 11. Index 11 is
      // set for clusters 1, 4 and 7, and every other cluster value leaves all five slots at zero.
      switch (clusterGen)
      {
        case 1: 
          coll.setElementAt(new Double(temp),7);
          coll.setElementAt(new Double(temp),11);
          break;
        case 2: 
          coll.setElementAt(new Double(temp),8);
          break;
        case 4: 
          coll.setElementAt(new Double(temp),9);
          coll.setElementAt(new Double(temp),11);
          break;
        case 5: 
          coll.setElementAt(new Double(temp),10);
          break;
        case 7: 
          coll.setElementAt(new Double(temp),11);
          break;
      }
    }
    catch (Exception e)
    {
      // As in getAD, an exception leaves the vector holding only the elements added before the
      // failure.
      MetodiUtili.logEccezioni(e);
    }
    return coll;
  }
}
