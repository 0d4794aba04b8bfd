/*
 * Provides a Calcolo variant with nine group labels, a thirteen-element indicator vector and a
 * sixteen-element regression vector. getAD places two unit sums in different slots depending on
 * whether one or several units are compiled. getRegressione first obtains an array from
 * getClustersTerritoriali and hands it to impostaTerrPonderata. It then weights the getCvCond
 * result by entries 0 to 4 of that array, divided by the number of compiled units. Each builder
 * appends Doubles in a fixed order, logs any exception through MetodiUtili and returns the vector
 * as far as it got.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM10U extends Calcolo
{
  public CalcoloTM10U(Posizione pos)
  {
     super(pos);
  }

  /**
   * Labels are indexed 0 to 8, and a new array is built on every call.
   */
  public String[] getDescrizioniGruppiOmogenei()
  {
    String gr[]=new String[9];
    gr[0]="Ricambisti di grandi dimensioni";
    gr[1]="Ricambisti specializzati nella vendita al dettaglio";
    gr[2]="Ricambisti di grandi dimensioni specializzati nella vendita ad altre strutture distributive";
    gr[3]="Ricambisti con piu' unita' di vendita";
    gr[4]="Ricambisti specializzati nella vendita ad utilizzatori professionali";
    gr[5]="Ricambisti con vendita di motocicli, ciclomotori e biciclette";
    gr[6]="Ricambisti di medie dimensioni";
    gr[7]="Ricambisti di piccole dimensioni";
    gr[8]="Ricambisti di piccole dimensioni specializzati nella vendita ad altre strutture distributive";
    return gr;
  }

  /**
   * Element 13 is a percentage capped at 100, and it is computed only when F01401 is positive,
   * which avoids dividing by zero. D02401 of 30 with F01401 of 20 gives 150, which is stored as
   * 100.
   */
  public Vector getAD()
  {
    Vector ad=new Vector();
    try
    {
      // nulc routes the two unit sums. Exactly one compiled unit fills elements 2 and 3, more than
      // one fills 4 and 5, and none leaves all four at 0. The same value therefore never lands in
      // both pairs.
      double nulc=getUnitaLocaliCompilate(new String[] {"B00301"});
      /* 1 */
      ad.addElement(new Double(getDoubleValue("A00101")+
                               getDoubleValue("A00201")+
                               getDoubleValue("A00301")+
                               getDoubleValue("A00401")));
      /* 2 */
      if (nulc==1)
        ad.addElement(new Double(getSommaUnitaLocali("B00301")));
      else
        ad.addElement(new Double(0));
      /* 3 */
      if (nulc==1)
        ad.addElement(new Double(getSommaUnitaLocali("B00401")+
                                 getDoubleValue("B05101")));
      else
        ad.addElement(new Double(0));
      /* 4 */
      if (nulc>1)
        ad.addElement(new Double(getSommaUnitaLocali("B00301")));
      else
        ad.addElement(new Double(0));
      /* 5 */
      if (nulc>1)
        ad.addElement(new Double(getSommaUnitaLocali("B00401")+
                                 getDoubleValue("B05101")));
      else
        ad.addElement(new Double(0));
      /* 6 */
      ad.addElement(new Double(getDoubleValue("D00601")));
      /* 7 */
      ad.addElement(new Double(getDoubleValue("D00801")));
      /* 8 */
      ad.addElement(new Double(getDoubleValue("D01101")));
      /* 9 */
      ad.addElement(new Double(getDoubleValue("D01201")));
      /* 10 */
      ad.addElement(new Double(getDoubleValue("D01501")));
      /* 11 */
      ad.addElement(new Double(getDoubleValue("D01601")));
      /* 12 */
      ad.addElement(new Double(getDoubleValue("D01801")));
      /* 13 */
      if (getDoubleValue("F01401")>0)
        ad.addElement(new Double(Math.min(100L,
          round(((getDoubleValue("D02401"))/getDoubleValue("F01401"))*100))));
      else
        ad.addElement(new Double(0));
    }
    catch (Exception e)
    {
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }

  public Vector getRegressione()
  {
    Vector reg=new Vector();
    try
    {
      /* 1 */
      double mont[]=getClustersTerritoriali("comtr.txt",new String[] {
        "B00301","B00401"},false,false);
      // The array is handed to impostaTerrPonderata before any element is appended. It needs at
      // least five entries, because elements 12 to 14 read indices 0 to 4; a shorter array throws,
      // and the catch returns only the first twelve elements.
      impostaTerrPonderata(mont);
      // With no compiled units the divisions below are skipped and their elements are 0.
      double nulc=getUnitaLocaliCompilate(new String[] {"B00301","B00401"});

      double abbattimentoF12=calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip",abbattimentoF12);
      addRegr(getModel("SpeseLavDip")); 
      reg.addElement(new Double(getCvCond()));
      setValueInGericoModel("Cv",getCvCond());
      addRegr(getModel("Cv"));
      // val1 feeds two transforms that are 0 for a nonpositive value: its logarithm, and its
      // square divided by 100000000, so 20000 gives 4.
      double val1=((Double)reg.elementAt(0)).doubleValue();
      if (val1>0)
        reg.addElement(new Double(log10(val1)));
      else
        reg.addElement(new Double(0));
      if (val1>0)
        reg.addElement(new Double(val1*val1/100000000));
      else
        reg.addElement(new Double(0));
      // Element 3 sums the two cost fields, and each part is recorded separately just below.
      reg.addElement(new Double(getDoubleValue("F01001")+
                                getDoubleValue("F01301")));
      setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
      setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
      addRegr(getModel("CostoProdSer"));
      reg.addElement(new Double(abbattimentoF12));
      reg.addElement(new Double(getDoubleValue("F01101")));
      setValueInGericoModel("Beni",getDoubleValue("F01101"));
      addRegr(getModel("Beni"));
      reg.addElement(new Double(getColNew(3)));
      setValueInGericoModel("ColNew",getColNew(3));
      addRegr(getModel("ColNew"));
      reg.addElement(new Double(getSociNew(3)));
      setValueInGericoModel("SociNewPerc",getSociNew(3));
      addRegr(getModel("SociNewPerc"));
      reg.addElement(new Double(getSociFam(3)));
      setValueInGericoModel("SociFamPerc",getSociFam(3));
      addRegr(getModel("SociFamPerc"));
      // Caps on element 0 at 1950000, 220000 and 90000: a value of 150000 yields 150000, 150000
      // and 90000.
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),195*10000.0)));
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),220000.0)));
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),90000.0)));
      // Elements 12 to 14 spread element 0 across compiled units using entries of mont. Element 0
      // of 100000 with mont[1] of 1 and nulc of 2 gives 50000.
      reg.addElement(new Double(nulc>0 ?
        ((Double)reg.elementAt(0)).doubleValue()*mont[1]/nulc : 0));
      reg.addElement(new Double(nulc>0 ?
        ((Double)reg.elementAt(0)).doubleValue()*(
        mont[0]+mont[3])/nulc : 0));
      reg.addElement(new Double(nulc>0 ?
        ((Double)reg.elementAt(0)).doubleValue()*(
        mont[2]+mont[4])/nulc : 0));

      /* 2 */
      reg.addElement(new Double(getSommaUnitaLocali("B00401")+
                                getDoubleValue("B05101")));
      // The last element does not depend on element 0 and closes the vector at sixteen entries.
      setValueInGericoModel("Var1",getSommaUnitaLocali("B00401"));
      addRegr(getModel("Var1"));
      setValueInGericoModel("Var2",getSommaUnitaLocali("B05101"));
      addRegr(getModel("Var2"));
    }
    catch (Exception e)
    {
      // After a failure, the vector keeps only the elements appended before it.
      MetodiUtili.logEccezioni(e);
    }
    return reg;
  }
}
