/*
 * Builds the two input vectors for the TG31U calculation from a Posizione, following the same
 * pattern as CalcoloTD34U: getAD lists raw fields, and getRegressione derives regression inputs
 * and registers several of them in the model through setValueInGericoModel and addRegr.
 * getRegressione first passes "gentr.txt" and field B00501 to getClustersTerritoriali, hands the
 * resulting weights to impostaTerrPonderata, and later scales elements by those weights divided by
 * getUnitaLocaliCompilate. Several derived elements read earlier ones back by index. Inserting or
 * reordering an addElement therefore shifts those reads as well as what callers receive.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG31U extends Calcolo {

  public CalcoloTG31U( Posizione pos ) {
    super( pos );
  }

  public String[] getDescrizioniGruppiOmogenei() {
    // A new array is built on each call, one description per group.
    String[] desc = {
    "Elettrauto autorizzati/targati",
    "Officine autorizzate/targate specializzate nelle riparazioni sui veicoli commerciali o industriali",
    "Officine autorizzate/targate specializzate nell'assistenza alle autovetture",
    "Officine operanti con societa' in convenzione/appalto",
    "Officine che effettuano revisioni",
    "Officine autorizzate/targate specializzate nell'assistenza a motocicli e ciclomotori",
    "Officine specializzate nella riparazione e manutenzione di pompe diesel",
    "Officine indipendenti generaliste",
    "Officine che servono flotte aziendali e commercianti di veicoli",
    "Elettrauto con vendita di parti elettriche ed elettroniche",
    "Carburatoristi",
    "Gommisti di grandi dimensioni",
    "Officine di grandi dimensioni specializzate nell'assistenza ai veicoli commerciali o industriali",
    "Officine che effettuano interventi in garanzia",
    "Radiatoristi",
    "Officine specializzate nell'assistenza agli autoveicoli, con vendita di ricambi ed accessori",
    "Carrozzerie che effettuano interventi in garanzia",
    "Officine specializzate nell'assistenza a motocicli e ciclomotori, con vendita di ricambi ed accessori",
    "Carrozzerie autorizzate/targate",
    "Officine autorizzate/targate che effettuano revisioni",
    "Elettrauto di piccola dimensione specializzati nella riparazione e manutenzione sui veicoli commerciali o industriali",
    "Officine specializzate nell'assistenza a motocicli e ciclomotori",
    "Carrozzerie di medie dimensioni specializzate nell'assistenza alle autovetture",
    "Officine specializzate nell'installazione e manutenzione di impianti a gas, GPL e metano",
    "Carrozzerie di grandi dimensioni specializzate negli interventi sulle autovetture",
    "Gommisti di medie dimensioni",
    "Gommisti di piccole dimensioni",
    "Officine che effettuano interventi in garanzia sui veicoli commerciali o industriali",
    "Officine di piccole dimensioni specializzate nell'assistenza alle autovetture",
    "Carrozzerie specializzate nell'assistenza ai veicoli commerciali o industriali",
    "Officine specializzate nella rettifica motori",
    "Elettrauto connotati fortemente dalla vendita ed installazione di parti elettriche ed elettroniche",
    "Officine specializzate nell'assistenza corse",
    "Officine di medie dimensioni specializzate nell'assistenza ai veicoli commerciali o industriali",
    "Officine generiche con attivita' di riparazione e manutenzione di carburatori e impianti a iniezione",
    "Centri revisioni",
    "Carrozzerie che servono principalmente i commercianti di veicoli",
    "Elettrauto di medie dimensioni specializzati nell'assistenza ai veicoli commerciali o industriali",
    "Officine di piccole dimensioni specializzate nell'assistenza ai veicoli commerciali o industriali",
    "Elettrauto di piccole dimensioni",
    "Carrozzerie di piccole dimensioni specializzate nell'assistenza alle autovetture"
    };
    return desc;
  }

  /**
   * As in CalcoloTD34U, an exception is only logged and leaves the list cut short at that point.
   */
  public Vector getAD() {
    Vector v = new Vector();
    try {
      // The first element is a plain sum of A001 to A008, with no division and no extra unit.
      v.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+
        getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+
        getDoubleValue("A00701")+getDoubleValue("A00801")));
      // B00501 and B00701 are summed over local units.
      v.addElement(new Double(getSommaUnitaLocali("B00501")));
      v.addElement(new Double(getSommaUnitaLocali("B00701")));
      v.addElement(new Double(getDoubleValue("D00101")));
      v.addElement(new Double(getDoubleValue("D00201")));
      v.addElement(new Double(getDoubleValue("D00301")));
      // D00501 and D00601 form one element; every later D and E element is a single field.
      v.addElement(new Double(getDoubleValue("D00501")+getDoubleValue("D00601")));
      v.addElement(new Double(getDoubleValue("D01501")));
      v.addElement(new Double(getDoubleValue("D01601")));
      v.addElement(new Double(getDoubleValue("D01701")));
      v.addElement(new Double(getDoubleValue("D01801")));
      v.addElement(new Double(getDoubleValue("D02001")));
      v.addElement(new Double(getDoubleValue("D02201")));
      v.addElement(new Double(getDoubleValue("D02401")));
      v.addElement(new Double(getDoubleValue("D02501")));
      v.addElement(new Double(getDoubleValue("D02601")));
      v.addElement(new Double(getDoubleValue("D02801")));
      v.addElement(new Double(getDoubleValue("D02901")));
      v.addElement(new Double(getDoubleValue("D03001")));
      v.addElement(new Double(getDoubleValue("D03101")));
      v.addElement(new Double(getDoubleValue("D03401")));
      v.addElement(new Double(getDoubleValue("D03501")));
      v.addElement(new Double(getDoubleValue("D03601")));
      v.addElement(new Double(getDoubleValue("D03701")));
      v.addElement(new Double(getDoubleValue("D03801")));
      v.addElement(new Double(getDoubleValue("D04501")));
      v.addElement(new Double(getDoubleValue("D04701")));
      v.addElement(new Double(getDoubleValue("D04801")));
      v.addElement(new Double(getDoubleValue("D04901")));
      v.addElement(new Double(getDoubleValue("D05001")));
      // D06401 comes before D06201, and D00901 and D01001 come after them, so the list does not
      // follow field order; callers read it by position, so keep it unchanged.
      v.addElement(new Double(getDoubleValue("D06101")));
      v.addElement(new Double(getDoubleValue("D06401")));
      v.addElement(new Double(getDoubleValue("D06201")));
      v.addElement(new Double(getDoubleValue("D00901")));
      v.addElement(new Double(getDoubleValue("D01001")));
      v.addElement(new Double(getDoubleValue("E00401")));
      v.addElement(new Double(getDoubleValue("E01001")));
      v.addElement(new Double(getDoubleValue("E01201")));
      v.addElement(new Double(getDoubleValue("E01301")));
      v.addElement(new Double(getDoubleValue("E01401")));
      v.addElement(new Double(getDoubleValue("E01701")));
      v.addElement(new Double(getDoubleValue("E01801")));
      v.addElement(new Double(getDoubleValue("E02001")));
      v.addElement(new Double(getDoubleValue("E02101")));
      v.addElement(new Double(getDoubleValue("E02701")));
      v.addElement(new Double(getDoubleValue("E02801")));
      v.addElement(new Double(getDoubleValue("E02901")));
      v.addElement(new Double(getDoubleValue("E03301")));
      v.addElement(new Double(getDoubleValue("E03401")));
      v.addElement(new Double(getDoubleValue("E03501")));
      v.addElement(new Double(getDoubleValue("E03601")));
      v.addElement(new Double(getDoubleValue("E04601")));
      v.addElement(new Double(getDoubleValue("E04801")));
      v.addElement(new Double(getDoubleValue("E05301")));
    } catch( Exception ex ) { MetodiUtili.logEccezioni( ex ); }
    return v;
  }


  /**
   * Index map of the result: 0 cvProd, 1 F01101, 2 abated cost, 3 F01301, 4 to 6 collaborators and
   * partners, 7 log of 0, 8 element 0 plus F01301, 9 log of 8, 10 capped element 0, 11 D02901
   * share of element 0, 12 D06201, 13 D05901, 14 to 19 element 7 weighted by cluster.
   */
  public Vector getRegressione() {
    Vector v = new Vector();
		try {
      // Indices 0 to 4 of the returned array are read further down, so it needs at least five
      // entries. A shorter array throws inside the try, and the vector then ends after element 13.
      double[] arrCluTerr = getClustersTerritoriali("gentr.txt", new String[] {"B00501"}, false, false );
      impostaTerrPonderata( arrCluTerr );

      // ul divides every cluster-weighted element. It is computed once, for the same B00501 field
      // the clusters use.
      double ul = getUnitaLocaliCompilate( new String[] {"B00501"} );
      double cvProdCond = calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip", cvProdCond );
      addRegr( getModel("SpeseLavDip") );
      v.addElement(new Double(getCvProdCond()));
      setValueInGericoModel("CvProd", getCvProdCond() );
      addRegr( getModel("CvProd") );
      v.addElement(new Double(getDoubleValue("F01101")));
      setValueInGericoModel("Beni", getDoubleValue("F01101") );
      addRegr( getModel("Beni") );
      v.addElement(new Double(cvProdCond));
      v.addElement(new Double(getDoubleValue("F01301")));
      setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301") );
      addRegr( getModel("SpeseAcqSer") );
      v.addElement(new Double(getColNew(1)));
      setValueInGericoModel("ColNew", getColNew(1) );
      addRegr( getModel("ColNew") );
      v.addElement(new Double(getSociNew(1)));
      setValueInGericoModel("SociNewPerc", getSociNew(1) );
      addRegr( getModel("SociNewPerc") );
      v.addElement(new Double(getSociFam(1)));
      setValueInGericoModel("SociFamPerc", getSociFam(1) );
      addRegr( getModel("SociFamPerc") );
      // Element 7 is the log10 of element 0 when that is positive, else 0; 1000 gives 3.
      if( ((Double)v.elementAt(0)).doubleValue() > 0.0 )
        v.addElement(new Double(log10(((Double)v.elementAt(0)).doubleValue())));
      else
        v.addElement(new Double(0.0));
      // Element 8 adds F01301 to element 0, and element 9 is its log10 under the same rule: 1000
      // and 500 give 1500 and about 3.18.
      v.addElement(new Double(((Double)v.elementAt(0)).doubleValue()+getDoubleValue("F01301")));
      if( ((Double)v.elementAt(8)).doubleValue() > 0.0 )
        v.addElement(new Double(log10(((Double)v.elementAt(8)).doubleValue())));
      else
        v.addElement(new Double(0.0));
      // Element 10 caps element 0 at 200000, so 250000 becomes 200000.
      v.addElement(new Double(Math.min(((Double)v.elementAt(0)).doubleValue(), 200000.0)));
      // D02901 is taken as a percentage of element 0: 1000 at 30 gives 300. Var1 in the model
      // receives the raw D02901.
      v.addElement(new Double((((Double)v.elementAt(0)).doubleValue()*getDoubleValue("D02901")/100.0)));
      setValueInGericoModel("Var1", getDoubleValue("D02901") );
      addRegr( getModel("Var1") );
      // D06201 and D05901 become elements 12 and 13 and the model values Var2 and Var3.
      v.addElement(new Double(getDoubleValue("D06201")));
      setValueInGericoModel("Var2", getDoubleValue("D06201") );
      addRegr( getModel("Var2") );
      v.addElement(new Double(getDoubleValue("D05901")));
      setValueInGericoModel("Var3", getDoubleValue("D05901") );
      addRegr( getModel("Var3") );

      // Elements 14 to 19 multiply element 7, the log, by a cluster weight over ul. Cluster 3 is
      // skipped, and the last two use the sums of clusters 0 and 2 and of clusters 1 and 4.
      // Example: element 7 = 3, arrCluTerr[0] = 0.5 and ul = 2 give 0.75.
      v.addElement(new Double( ((Double)v.elementAt(7)).doubleValue()*arrCluTerr[0]/ul));
      v.addElement(new Double( ((Double)v.elementAt(7)).doubleValue()*arrCluTerr[1]/ul));
      v.addElement(new Double( ((Double)v.elementAt(7)).doubleValue()*arrCluTerr[2]/ul));
      v.addElement(new Double( ((Double)v.elementAt(7)).doubleValue()*arrCluTerr[4]/ul));
      v.addElement(new Double( ((Double)v.elementAt(7)).doubleValue()*(arrCluTerr[0]+arrCluTerr[2])/ul));
      v.addElement(new Double( ((Double)v.elementAt(7)).doubleValue()*(arrCluTerr[1]+arrCluTerr[4])/ul));
    } catch( Exception ex ) { MetodiUtili.logEccezioni( ex ); }
    return v;
  }

}
