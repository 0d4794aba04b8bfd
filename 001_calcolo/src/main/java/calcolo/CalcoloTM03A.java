/*
 * Computes two ordered vectors of doubles for one TM03A position, reading declared values through
 * the inherited Calcolo helpers. getAD returns eighteen values: a first value clamped to at least
 * 1, unit averages and counts, a flag, nine merchandise sums, the D00201 value and its class, then
 * D04301 and D04201. getRegressione returns twelve values and also stores named values in the
 * model, registering them with addTerr or addRegr. Both methods reload settMercHT from
 * sommaVarCode("TM03A") on entry, so they can be called in either order. On an exception, each
 * logs it and returns the elements added so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM03A extends Calcolo
{
/**
 * Per-code merchandise sums read through sommaSetMerc; each of getAD and getRegressione overwrites
 * it on entry, so nothing carries over between calls.
 */
Hashtable settMercHT;

public CalcoloTM03A(Posizione pos)
{
  super(pos);
}

/**
 * Returns a new fifteen-element array on each call, so a caller that changes it does not affect
 * later calls.
 */
public String[] getDescrizioniGruppiOmogenei()
{
  String[] arrayStringhe = new String[15];
  arrayStringhe[0] = "Ambulanti a posteggio fisso specializzati nella vendita di prodotti lattiero caseari e salumi";
  arrayStringhe[1] = "Ambulanti a posteggio itinerante specializzati nella vendita di prodotti lattiero caseari e salumi";
  arrayStringhe[2] = "Ambulanti a posteggio fisso specializzati nella vendita di carni fresche, congelate e surgelate";
  arrayStringhe[3] = "Ambulanti a posteggio itinerante specializzati nella vendita di carni fresche, congelate e surgelate";
  arrayStringhe[4] = "Ambulanti a posteggio fisso specializzati nella vendita di frutta e verdura";
  arrayStringhe[5] = "Ambulanti a posteggio itinerante specializzati nella vendita di frutta e verdura";
  arrayStringhe[6] = "Ambulanti a posteggio fisso specializzati nella vendita di prodotti alimentari confezionati, conservati, secchi e scatolame";
  arrayStringhe[7] = "Ambulanti a posteggio itinerante specializzati nella vendita di prodotti alimentari confezionati, conservati, secchi e scatolame";
  arrayStringhe[8] = "Ambulanti a posteggio fisso con assortimento focalizzato nel comparto della gastronomia (panini, tramezzini, etc.)";
  arrayStringhe[9] = "Ambulanti specializzati nella vendita di gastronomia (panini, tramezzini, etc.)";
  arrayStringhe[10] = "Ambulanti specializzati nella vendita di gastronomia (panini, tramezzini, etc.) e bevande";
  arrayStringhe[11] = "Ambulanti a posteggio itinerante specializzati nella vendita di bevande";
  arrayStringhe[12] = "Ambulanti specializzati nella vendita di pesce fresco";
  arrayStringhe[13] = "Ambulanti specializzati nella vendita di prodotti da forno, cioccolato e dolciumi, pasticceria";
  arrayStringhe[14] = "Ambulanti a posteggio fisso ubicati in prossimita' di edifici religiosi, siti archeologici e monumenti";
  return arrayStringhe;
}

public Vector getAD()
{
  settMercHT=sommaVarCode("TM03A");
  Vector vct = new Vector();
  double valore;
  try
  {

  // area 1 e 2
  // N.B.: LA VARIABILE 1 DEVE ESSERE MAGGIORE DI 1

  if (isCodFisc()) // persone fisiche
    valore = 1 + (getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401"))/312 + getDoubleValue("A00501") +
             (getDoubleValue("A00702")+getDoubleValue("A00802")+getDoubleValue("A00902")+getDoubleValue("A01002"))/100;
  else // persone giuridiche
    valore = (getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401"))/312 + getDoubleValue("A00501") +
             (getDoubleValue("A00802")+getDoubleValue("A00902")+getDoubleValue("A01002"))/100 +
             (getDoubleValue("A01102")+getDoubleValue("A01202"))/100 + getDoubleValue("A01301");

  // The two branches above differ: the isCodFisc branch adds a base of 1 and includes A00702 among
  // the hundredths, while the other omits both but adds A01102 and A01202 as hundredths plus
  // A01301. Example for the first: A00101 to A00401 summing 624 give 624/312 = 2, A00501 = 1, and
  // four percentage fields summing 50 give 0.5, so 1 + 2 + 1 + 0.5 = 4.5. Any result below 1, such
  // as 0 from an all-zero second branch, is stored as 1.
  if (valore < 1)
    vct.addElement(new Double(1));
  else
    vct.addElement(new Double(valore));

  // area 3

  double numUnitaLocali = getUnitaLocaliCompilate(new String []{"B00301"});
  // Averages B00301 over the units counted by getUnitaLocaliCompilate; when that count is zero the
  // element is 0 instead of a division by zero.
  if (numUnitaLocali > 0)
    vct.addElement(new Double(getSommaUnitaLocali("B00301")/numUnitaLocali));
  else
    vct.addElement(new Double(0));
  vct.addElement(new Double(getSommaUnitaLocali("B00401")));
  vct.addElement(new Double(getDoubleValue("B08201")+getDoubleValue("B08301")));

  // Only a strictly positive D04101 sets the flag to 1; zero or negative gives 0.
  if (getDoubleValue("D04101") > 0)
    vct.addElement(new Double(1));
  else
    vct.addElement(new Double(0));

  // Elements 5 to 13 are the sums for codes 1, 2, 3, 5, 6, 7, 8, 9 and 10, in that order;
  // getRegressione reads the code-2 and code-10 sums again for its last two elements.
  vct.addElement(new Double(sommaSetMerc(settMercHT,1,1))); // formaggi-salumi
  vct.addElement(new Double(sommaSetMerc(settMercHT,2,2))); // carni
  vct.addElement(new Double(sommaSetMerc(settMercHT,3,3))); // ortofrutta
  vct.addElement(new Double(sommaSetMerc(settMercHT,5,5))); // carni-salumi
  vct.addElement(new Double(sommaSetMerc(settMercHT,6,6))); // ortofrutta-carni
  vct.addElement(new Double(sommaSetMerc(settMercHT,7,7)));//ortofrutta-alimentari
  vct.addElement(new Double(sommaSetMerc(settMercHT,8,8))); // gastronomia
  vct.addElement(new Double(sommaSetMerc(settMercHT,9,9))); // bevande
  vct.addElement(new Double(sommaSetMerc(settMercHT,10,10))); // pesce
  // The raw D00201 goes to element 14 and its class to element 15: 0 for exactly 0, 1 up to 49, 2
  // above 49 up to 74, 3 above 74 and below 100, and 4 from 100. For example, 49 gives 1, 49.5
  // gives 2 and 100 gives 4.
  vct.addElement(new Double(getDoubleValue("D00201"))); // forno-pasticceria (D002)

  // classe della quota D00201
  if (getDoubleValue("D00201") == 0)
    vct.addElement(new Double(0));
  else if (getDoubleValue("D00201") > 0 && getDoubleValue("D00201") <= 49.0)
    vct.addElement(new Double(1));
  else if (getDoubleValue("D00201") > 49.0 && getDoubleValue("D00201") <= 74.0)
    vct.addElement(new Double(2));
  else if (getDoubleValue("D00201") > 74.0 && getDoubleValue("D00201") < 100)
    vct.addElement(new Double(3));
  else if (getDoubleValue("D00201") >= 100)
    vct.addElement(new Double(4));
    
  //var tipologia di mercato
  vct.addElement(new Double(getDoubleValue("D04301")));//tipologia mercato
  
  //var posizione mercato
  vct.addElement(new Double(getDoubleValue("D04201")));//posizione mercato

  }
  catch (Exception exc){MetodiUtili.logEccezioni(exc);}

  // If any call above throws, the exception is logged and the vector holds only the elements added
  // before it, so a shorter vector is possible.
  return vct;
}

/**
 * Besides the returned vector, this writes named values into the model and registers them through
 * addTerr and addRegr as it goes.
 */
public Vector getRegressione()
{
  settMercHT=sommaVarCode("TM03A");
  Vector vct = new Vector();
  try
  {

        // ClusterSpecifico is reset to 0 first, so the value registered by addTerr below is 0
        // whenever neither the provincial nor the regional case applies.
        setValueInGericoModel("ClusterSpecifico",(long) 0);
        double cluster = getCluster("comtr.txt",new String []{"B00101"}, false, false);
        setValueInGericoModel("ClusterGenerale",cluster);// cluster generale per provincia
        addTerr(getModel("ClusterGenerale")); // var 9
        double cluster_prov = getClusterAnagrafico("sm21ter.txt", "provinciale");
        double cluster_reg = getClusterAnagrafico("commreg.txt", "regionale");
        // D04401 chooses the source: 0, 1 or 2 take the provincial cluster and 3 takes the
        // regional one, each only when non-zero. The tests are exclusive, so at most one
        // assignment happens, and any other D04401 leaves 0.
        if(cluster_prov != 0 && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2)) //se non si conosce la tipologia della fiera, prende cluster_prov
            setValueInGericoModel("ClusterSpecifico",cluster_prov);
        if(cluster_reg != 0 && getDoubleValue("D04401") == 3)
            setValueInGericoModel("ClusterSpecifico",cluster_reg);
        // getModel runs after the assignments above, so the registered entry reflects the cluster
        // chosen there.
        addTerr(getModel("ClusterSpecifico")); // var 8

        // var 12
        // compenso lavoro personale dipendente
        double costiguadagniIP = calcolaAbbattimentoF12();
        // calcolaAbbattimentoF12 is called once; the same result feeds the model, element 6 and
        // the sum in element 7.
        setValueInGericoModel("SpeseLavDip",costiguadagniIP);
        addRegr(getModel("SpeseLavDip"));
        // Denominator of the territorial and fair shares below: B00401 summed over units plus
        // B08201 and B08301.
        double totUnitaLocali = getSommaUnitaLocali("B00401")+getDoubleValue("B08201")+getDoubleValue("B08301");
        
        
        //var 2
        vct.addElement(new Double(getSociNew(3))); // socinew
        setValueInGericoModel("SociNewPerc",getSociNew(3));
        addRegr(getModel("SociNewPerc"));

        //var 3
        vct.addElement(new Double(getColNew(3)));
        // The model's ColNew is A00702 plus A00802 divided by 100 (30 + 20 gives 0.5), computed
        // directly rather than taken from the getColNew(3) value in element 1.
        setValueInGericoModel("ColNew",(getDoubleValue("A00702") + getDoubleValue("A00802"))/100);
        addRegr(getModel("ColNew"));

        //var 4
        vct.addElement(new Double(getSociFam(3))); // socifam
        setValueInGericoModel("SociFamPerc",getSociFam(3));
        addRegr(getModel("SociFamPerc"));

        // var 7 cv incondizionato
        vct.addElement(new Double(getCvCond()));
        // Element 3, added just above, holds getCvCond(). It is the base that elements 4, 8, 9, 10
        // and 11 read by position, so inserting or removing an element before it changes all those
        // reads.
        setValueInGericoModel("Cv",getCvCond());
        // The next element is log10 of element 3 with the argument held at 1 or more, so a zero or
        // negative value becomes 1 before the call.
        addRegr(getModel("Cv"));

        // var 6 log10
        vct.addElement(new Double(log10(Math.max(((Double)vct.elementAt(3)).doubleValue(),1))));

        // var 5
        // lavori e servizi da imprese terze (F010)
        vct.addElement(new Double(getDoubleValue("F01001")+getDoubleValue("F01301")));
        // Element 5, added just above, is the sum of F01001 and F01301, while the model registers
        // them as two separate entries.
        setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
        addRegr(getModel("SpeseAcqSer"));
        setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
        addRegr(getModel("CostoProdSer"));
        
        // Element 6 is the labour figure alone; element 7 then equals element 5 plus element 6.
        vct.addElement(new Double(costiguadagniIP)); // var 11

        // var 10
        // lavori e servizi da imprese terze (F010) + compenso lavoro personale dipendente
        vct.addElement(new Double(getDoubleValue("F01001")+getDoubleValue("F01301")+costiguadagniIP));

        // var 14
        // B00401 - numero addetti al netto titolari e coadiuvanti attivita commercio
        double var14_comm = 0; double var14_fiere = 0; double var14_reg = 0;
        // Skipped when the denominator is zero, which leaves element 8 at 0. The territorial part
        // scales element 3 by the comtr.txt B00401 sum for arguments 1 and 4 over totUnitaLocali.
        // The fair part scales it by B08201 + B08301 over totUnitaLocali, using the provincial
        // test for D04401 0 to 2 and the regional test for 3. Example: element 3 = 200,
        // totUnitaLocali = 10, territorial sum 6, pair 4, cluster_prov 1, D04401 0 gives 200 × 0.6
        // + 200 × 0.4 = 200.
        if(totUnitaLocali > 0)
        {
          //quota proporzionale fiere locali
          var14_comm = ((Double)vct.elementAt(3)).doubleValue()*(getSommaUnitaLocaliTerritoriale("comtr.txt","B00401",1,4)/totUnitaLocali);
                if((cluster_prov == 1 || cluster_prov == 4) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
                var14_fiere = ((Double)vct.elementAt(3)).doubleValue()*((getDoubleValue("B08201")+getDoubleValue("B08301"))/totUnitaLocali);
                if((cluster_reg == 1 || cluster_reg == 4) && (getDoubleValue("D04401") == 3))
                var14_reg = ((Double)vct.elementAt(3)).doubleValue()*((getDoubleValue("B08201")+getDoubleValue("B08301"))/totUnitaLocali); 
        }
        vct.addElement(new Double(var14_comm + var14_fiere + var14_reg));

        // var 35
        // B00401 - numero addetti al netto titolari e coadiuvanti attivita commercio
        double var35_comm = 0; double var35_fiere = 0; double var35_reg = 0;
        // Same scheme with arguments 3 and 5 and cluster values 3 or 5, filling element 9; since a
        // cluster value matches at most one of the two blocks, a position's fair share falls in
        // element 8 or 9, not both.
        if(totUnitaLocali > 0)
        {
          //quota proporzionale fiere locali
          var35_comm = ((Double)vct.elementAt(3)).doubleValue()*(getSommaUnitaLocaliTerritoriale("comtr.txt","B00401",3,5)/totUnitaLocali);
                if((cluster_prov == 3 || cluster_prov == 5) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2))
                var35_fiere = ((Double)vct.elementAt(3)).doubleValue()*((getDoubleValue("B08201")+getDoubleValue("B08301"))/totUnitaLocali);
                if((cluster_reg == 3 || cluster_reg == 5) && (getDoubleValue("D04401") == 3))
                var35_reg = ((Double)vct.elementAt(3)).doubleValue()*((getDoubleValue("B08201")+getDoubleValue("B08301"))/totUnitaLocali); 
        }
        // Element 10, added next, takes the code-2 sum as a percentage of element 3; for example,
        // 25 × 200 / 100 = 50.
        vct.addElement(new Double(var35_comm + var35_fiere + var35_reg));

        // var 13
        // var 40
        // quota dell'ad suddivisa percentualmente tra le var carni (var 13) e ittici (var 40)
        vct.addElement(new Double(sommaSetMerc(settMercHT,2,2)*((Double)vct.elementAt(3)).doubleValue()/100)); // var 13 - carni
        // Code 10 is used here, as in getAD's fish element. Both elements take a
        // percentage of Cv; for example 30 × 200 / 100 = 60.
        vct.addElement(new Double(sommaSetMerc(settMercHT,10,10)*((Double)vct.elementAt(3)).doubleValue()/100)); // var 40 - ittici
  }
  catch (Exception exc){MetodiUtili.logEccezioni(exc);}

  // Returns twelve values when nothing throws; otherwise the logged exception leaves a shorter
  // vector, while model entries set before it remain.
  return vct;
}
}
