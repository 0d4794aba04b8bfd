/*
 * Computes two ordered vectors of doubles for one TM03B position from declared values read through
 * the inherited Calcolo helpers. getAD returns eleven values: unit averages and counts, then
 * merchandise sums from settMercHT, several of them split by the D03901 percentage. getRegressione
 * returns thirteen values and also stores named values in the model, registering them with addTerr
 * or addRegr; several of its elements scale element 1. Each method reloads settMercHT from
 * sommaVarCode("TM03B") on entry, and on an exception logs it and returns the elements added so
 * far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM03B extends Calcolo
{
/**
 * Per-code merchandise sums, overwritten by sommaVarCode at the start of both methods; getAD reads
 * them through sommaSetMerc.
 */
Hashtable settMercHT;

public CalcoloTM03B(Posizione pos)
{
  super(pos);
}

/**
 * Returns a new fourteen-element array on each call, so a caller can change it without affecting
 * later calls.
 */
public String[] getDescrizioniGruppiOmogenei()
{
  String[] arrayStringhe = new String[14];
  arrayStringhe[0] = "Ambulanti a posteggio fisso specializzati nella vendita di capi di abbigliamento usati";
  arrayStringhe[1] = "Ambulanti itineranti specializzati nella vendita di tessuti per la casa e per l'arredamento esterno e per l'abbigliamento";
  arrayStringhe[2] = "Ambulanti a posteggio fisso specializzati nella vendita di tessuti per la casa e per l'arredamento esterno e per l'abbigliamento";
  arrayStringhe[3] = "Ambulanti a posteggio fisso despecializzati";
  arrayStringhe[4] = "Ambulanti a posteggio fisso specializzati nella vendita di filati e mercerie";
  arrayStringhe[5] = "Ambulanti itineranti specializzati nella vendita di biancheria per la casa";
  arrayStringhe[6] = "Ambulanti a posteggio fisso specializzati nella vendita di biancheria per la casa";
  arrayStringhe[7] = "Ambulanti a posteggio fisso specializzati nella vendita di abbigliamento per bambino";
  arrayStringhe[8] = "Ambulanti specializzati nella vendita di capi di abbigliamento per bambino";
  arrayStringhe[9] = "Ambulanti specializzati nella vendita di intimo e costumi da bagno e nella calzetteria";
  arrayStringhe[10] = "Ambulanti a posteggio fisso specializzati nella vendita di intimo e costumi da bagno e nella calzetteria";
  arrayStringhe[11] = "Ambulanti a posteggio fisso specializzati nella vendita di capi di abbigliamento";
  arrayStringhe[12] = "Ambulanti specializzati nella vendita di capi di abbigliamento";
  arrayStringhe[13] = "Ambulanti a posteggio fisso specializzati nella vendita di accessori per l'abbigliamento";
  return arrayStringhe;
}

/**
 * Element 0 here is the B00301 average, with no clamped first value as in CalcoloTM03A.getAD, so
 * positions do not line up between the two classes.
 */
public Vector getAD()
{
  settMercHT=sommaVarCode("TM03B");
  Vector vct = new Vector();

  try
  {

  double numUnitaLocali = getUnitaLocaliCompilate(new String []{"B00301"});
  // When getUnitaLocaliCompilate counts no units, the average is 0 instead of a division by zero.
  if (numUnitaLocali > 0)
    vct.addElement(new Double(getSommaUnitaLocali("B00301")/numUnitaLocali));
  else
    vct.addElement(new Double(0));
  vct.addElement(new Double(getSommaUnitaLocali("B00401")));
  vct.addElement(new Double(getDoubleValue("B08201")+getDoubleValue("B08301")));

  // D03901 splits the sums by percentage: element 3 takes D03901 percent of the code-61 and 64,70
  // sums together, and elements 4 to 6 take the remaining 100 − D03901 percent of the 61, 64,69
  // and 70 sums. Example: D03901 = 30, a code-61 sum of 20 and a 64,70 sum of 40 give element 3 =
  // 60 × 30 / 100 = 18 and element 4 = 20 × 70 / 100 = 14.
  vct.addElement(new Double ((sommaSetMerc(settMercHT,61,61)+sommaSetMerc(settMercHT,64,70))*getDoubleValue("D03901")/100 )); // usato
  vct.addElement(new Double (sommaSetMerc(settMercHT,61,61)*(100- getDoubleValue("D03901"))/100 )); // usato despecializzato
  vct.addElement(new Double (sommaSetMerc(settMercHT,64,69)*(100- getDoubleValue("D03901"))/100 )); // casa/arr.esterni
  vct.addElement(new Double (sommaSetMerc(settMercHT,70,70)*(100- getDoubleValue("D03901"))/100 )); // filati e mercerie
  // Elements 7 to 10 are unsplit sums for the argument pairs 41,43, 44,44, 45,45 and 71,72.
  vct.addElement(new Double(sommaSetMerc(settMercHT,41,43)));//biancheria casa
  vct.addElement(new Double(sommaSetMerc(settMercHT,44,44)));//abb gen. bambini
  vct.addElement(new Double(sommaSetMerc(settMercHT,45,45)));//intimo
  vct.addElement(new Double(sommaSetMerc(settMercHT,71,72)));//accessori
  }
  catch (Exception exc){MetodiUtili.logEccezioni(exc);}

  // On an exception, only the elements added before it are returned.
  return vct;

}


  /**
   * getCvCond sits at index 1 and is the base for elements 2, 5, 10 and 11, unlike CalcoloTM03A
   * where the base is index 3. The elementAt(1) reads must follow it if anything is inserted
   * before it.
   */
  public Vector getRegressione()
  {
    settMercHT=sommaVarCode("TM03B");
    Vector vct = new Vector();
    try
    {

        // ClusterSpecifico starts at 0, so the registered value stays 0 when D04401 is outside 0
        // to 3 or the selected cluster is 0.
        setValueInGericoModel("ClusterSpecifico",(long) 0);
        double cluster = getCluster("comtr.txt",new String []{"B00101"}, false, false);
        setValueInGericoModel("ClusterGenerale",cluster);// cluster generale per provincia
        addTerr(getModel("ClusterGenerale")); // var 6

        double cluster_prov = getClusterAnagrafico("sm21ter.txt", "provinciale");
        double cluster_reg = getClusterAnagrafico("commreg.txt", "regionale");
        // The provincial cluster applies for D04401 0, 1 or 2 and the regional one for 3. These
        // tests are exclusive, so at most one assignment happens before addTerr reads the model.
        if(cluster_prov != 0 && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2)) //se non si conosce la tipologia della fiera, prende cluster_prov
            setValueInGericoModel("ClusterSpecifico",cluster_prov);
        if(cluster_reg != 0 && getDoubleValue("D04401") == 3)
            setValueInGericoModel("ClusterSpecifico",cluster_reg);
        addTerr(getModel("ClusterSpecifico")); // var 5

        // Denominator for the territorial and fair shares in elements 5, 10 and 11.
        double totUnitaLocali = getSommaUnitaLocali("B00401")+getDoubleValue("B08201")+getDoubleValue("B08301");

        // var 9
        // compenso lavoro personale dipendente
        double costiguadagniIP = calcolaAbbattimentoF12();
        // The labour figure is computed once and reused as element 4 and inside the sum in element
        // 6.
        setValueInGericoModel("SpeseLavDip",costiguadagniIP);
        addRegr(getModel("SpeseLavDip")); // var spese lavoro persone sost

        // var 3
        vct.addElement(new Double(getSociFam(3)));
        setValueInGericoModel("SociFamPerc",getSociFam(3));
        addRegr(getModel("SociFamPerc"));

        // var 11 cv incondizionato
        vct.addElement(new Double(getCvCond()));
        setValueInGericoModel("Cv",getCvCond());
        // The next element is log10 of element 1 with its argument held at 1 or more, so a zero or
        // negative base becomes 1 first.
        addRegr(getModel("Cv"));

        // var 4 log10
        vct.addElement(new Double(log10(Math.max(((Double)vct.elementAt(1)).doubleValue(),1))));

        // var 7 e var 8
        // lavori e servizi da imprese terze (F010)
        vct.addElement(new Double(getDoubleValue("F01001")+getDoubleValue("F01301"))); //acq lav e ser
        // The model gets F01001 and F01301 as separate entries, while element 3 holds their sum.
        setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
        addRegr(getModel("CostoProdSer"));
        setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
        addRegr(getModel("SpeseAcqSer"));
        vct.addElement(new Double(costiguadagniIP)); // var 8

        // var 14
        // B00401 - numero addetti al netto titolari e coadiuvanti attivita commercio
        double var14_comm = 0; double var14_fiere = 0; double var14_reg = 0;
        // Skipped when totUnitaLocali is zero, leaving element 5 at 0. The territorial part uses
        // comtr.txt arguments 1 and 4. The fair part applies only for cluster 1 or 4, taken from
        // the provincial cluster for D04401 0 to 2 or the regional one for 3. Example: element 1 =
        // 500, totUnitaLocali = 5, territorial sum 2, B08201 + B08301 = 3, cluster_reg 4, D04401 3
        // gives 500 × 0.4 + 500 × 0.6 = 500.
        if(totUnitaLocali > 0)
        {
          //quota proporzionale fiere locali
          var14_comm = ((Double)vct.elementAt(1)).doubleValue()*(getSommaUnitaLocaliTerritoriale("comtr.txt","B00401",1,4)/totUnitaLocali);
                if((cluster_prov == 1 || cluster_prov == 4) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
                var14_fiere = ((Double)vct.elementAt(1)).doubleValue()*((getDoubleValue("B08201")+getDoubleValue("B08301"))/totUnitaLocali);
                if((cluster_reg == 1 || cluster_reg == 4) && (getDoubleValue("D04401") == 3))
                var14_reg = ((Double)vct.elementAt(1)).doubleValue()*((getDoubleValue("B08201")+getDoubleValue("B08301"))/totUnitaLocali); 
        }
        vct.addElement(new Double(var14_comm + var14_fiere + var14_reg));

        // costi da terzi + compenso lavoro personale dipendente
        vct.addElement(new Double(getDoubleValue("F01001")+getDoubleValue("F01301")+costiguadagniIP)); // var 15

        // var di controllo
        vct.addElement(new Double(getDoubleValue("D03601"))); // var 1
        // Element 7 and the model's Var1 both hold the raw D03601.
        setValueInGericoModel("Var1",getDoubleValue("D03601"));
        addRegr(getModel("Var1"));

        // var 2
        vct.addElement(new Double(getSociNew(3))); // socinew
        setValueInGericoModel("SociNewPerc",getSociNew(3)); // var 2
        addRegr(getModel("SociNewPerc"));

        // var 10
        vct.addElement(new Double(getColNew(3)));
        // The model's ColNew is A00702 plus A00802 divided by 100, computed directly, while
        // element 9 holds getColNew(3).
        setValueInGericoModel("ColNew",(getDoubleValue("A00702") + getDoubleValue("A00802"))/100);
        addRegr(getModel("ColNew"));

        // var 12
        // B00401 - numero addetti al netto titolari e coadiuvanti attivita commercio
        double var12_comm = 0; double var12_fiere = 0; double var12_reg = 0;
        // Same scheme for arguments and clusters 3 and 5, filling element 10.
        if(totUnitaLocali > 0)
        {
          //quota proporzionale fiere locali
          var12_comm = ((Double)vct.elementAt(1)).doubleValue()*(getSommaUnitaLocaliTerritoriale("comtr.txt","B00401",3,5)/totUnitaLocali);
                if((cluster_prov == 3 || cluster_prov == 5) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
                var12_fiere = ((Double)vct.elementAt(1)).doubleValue()*((getDoubleValue("B08201")+getDoubleValue("B08301"))/totUnitaLocali);
                if((cluster_reg == 3 || cluster_reg == 5) && (getDoubleValue("D04401") == 3))
                var12_reg = ((Double)vct.elementAt(1)).doubleValue()*((getDoubleValue("B08201")+getDoubleValue("B08301"))/totUnitaLocali);
        }
        vct.addElement(new Double(var12_comm + var12_fiere + var12_reg));

        // var 6
        // B00401 - numero addetti al netto titolari e coadiuvanti attivita commercio
        double var6_comm = 0; double var6_fiere = 0; double var6_reg = 0;
        // Same scheme for cluster 6 alone, filling element 11. Each cluster value matches only one
        // of the three blocks, so a position's fair share lands in at most one of elements 5, 10
        // and 11.
        if(totUnitaLocali > 0)
        {
          //quota proporzionale fiere locali
          var6_comm = ((Double)vct.elementAt(1)).doubleValue()*(getSommaUnitaLocaliTerritoriale("comtr.txt","B00401",6,6)/totUnitaLocali);
                if(cluster_prov == 6 && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
                var6_fiere = ((Double)vct.elementAt(1)).doubleValue()*((getDoubleValue("B08201")+getDoubleValue("B08301"))/totUnitaLocali);
                if((cluster_reg == 6) && (getDoubleValue("D04401") == 3))
                var6_reg = ((Double)vct.elementAt(1)).doubleValue()*((getDoubleValue("B08201")+getDoubleValue("B08301"))/totUnitaLocali);
        }
        vct.addElement(new Double(var6_comm + var6_fiere + var6_reg));

        // var 13
        vct.addElement(new Double(getCv()*getDoubleValue("D03901")/100)); // var 13
        // Element 12 scales getCv(), not getCvCond(), by D03901 percent (400 × 25 / 100 = 100),
        // whereas the model's Var2 holds D03901 itself.
        setValueInGericoModel("Var2",getDoubleValue("D03901"));
        addRegr(getModel("Var2"));
    }
    catch (Exception exc){MetodiUtili.logEccezioni(exc);}
    // Returns thirteen values when nothing throws; otherwise the logged exception leaves a shorter
    // vector, while model entries set before it stay.
    return vct;
  }
}
