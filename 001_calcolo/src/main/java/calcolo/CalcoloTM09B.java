/*
 * Supplies one Calcolo variant with eight group labels, a thirteen-element indicator vector and a
 * fourteen-element regression vector built around the getCvCond result. Each builder appends
 * Double values to a fresh Vector in a fixed order, so an element's position is its meaning. In
 * getRegressione, later elements are derived from element 0, so it must be appended first. Each
 * named quantity is stored with setValueInGericoModel and then passed to addRegr through getModel.
 * Any exception is logged through MetodiUtili, and the elements appended before it are returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM09B extends Calcolo
{
  public CalcoloTM09B(Posizione pos) 
  {
    super(pos);
  }

  /**
   * Labels are indexed 0 to 7, and a new array is built on every call.
   */
  public String[] getDescrizioniGruppiOmogenei()
  {
    String gr[]=new String[8];
    gr[0]="Grandi concessionari";
    gr[1]="Piccoli commercianti di motoveicoli fortemente connotati dalla vendita di ricambi e accessori";
    gr[2]="Piccoli rivenditori con attivita' di officina";
    gr[3]="Rivenditori specializzati nella vendita di veicoli usati";
    gr[4]="Piccoli concessionari";
    gr[5]="Piccoli rivenditori/subconcessionari di veicoli nuovi, ricambi e accessori";
    gr[6]="Concessionari medio-grandi";
    gr[7]="Rivenditori/subconcessionari specializzati nella vendita di veicoli nuovi";
    return gr;
  }

  /**
   * Each numbered block appends one Double, so the block numbers are 1-based positions. Example
   * for block 12: D00301 of 40 and D02001 of 50 give 40*50/100 = 20.
   */
  public Vector getAD()
  {
    Vector ad=new Vector();
    try
    {
      /* 1 */
      ad.addElement(new Double(getDoubleValue("A00101")+
                               getDoubleValue("A00201")+
                               getDoubleValue("A00301")+
                               getDoubleValue("A00401")));

      /* 2 */
      ad.addElement(new Double(getSommaUnitaLocali("B00301")));
      /* 3 */
      ad.addElement(new Double(getSommaUnitaLocali("B00401")));
      /* 4 */
      ad.addElement(new Double(getSommaUnitaLocali("B00501")+
                               getDoubleValue("B09501")));
      /* 5 */
      ad.addElement(new Double(getSommaUnitaLocali("B00601")+
                               getDoubleValue("B09101")));

      /* 6 */
      ad.addElement(new Double(getDoubleValue("D00101")));
      /* 7 */
      ad.addElement(new Double(getDoubleValue("D00201")));
      /* 8 */
      ad.addElement(new Double(getDoubleValue("D00301")));
      /* 9 */
      ad.addElement(new Double(getDoubleValue("D00401")));
      /* 10 */
      ad.addElement(new Double(getDoubleValue("D01301")));
      /* 11 */
      ad.addElement(new Double(getDoubleValue("D01401")));
      /* 12 */
      ad.addElement(new Double(getDoubleValue("D00301")*
                               getDoubleValue("D02001")/100));
      /* 13 */
      ad.addElement(new Double(getDoubleValue("D00301")*
                               getDoubleValue("D02201")/100));
    }
    catch (Exception e)
    {
      // A failure stops the sequence, so the returned vector can hold fewer than thirteen
      // elements.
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
      double abbattimentoF12=calcolaAbbattimentoF12();
      // abbattimentoF12 is computed once and reused: it is recorded in the model here but appended
      // only as element 3, after the cost items.
      setValueInGericoModel("SpeseLavDip",abbattimentoF12);
      addRegr(getModel("SpeseLavDip")); 
      reg.addElement(new Double(getCvCond()));
      setValueInGericoModel("Cv",getCvCond());
      addRegr(getModel("Cv"));
      reg.addElement(new Double(getDoubleValue("F01001")+
                                getDoubleValue("F01301")));
      setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
      addRegr(getModel("CostoProdSer"));
      setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
      reg.addElement(new Double(getDoubleValue("F01101")));
      setValueInGericoModel("Beni",getDoubleValue("F01101"));
      addRegr(getModel("Beni"));
      reg.addElement(new Double(abbattimentoF12));
      reg.addElement(new Double(getSociNew(3)));
      setValueInGericoModel("SociNewPerc",getSociNew(3));
      addRegr(getModel("SociNewPerc"));
      reg.addElement(new Double(getColNew(3)));
      setValueInGericoModel("ColNew",getColNew(3));
      addRegr(getModel("ColNew"));
      reg.addElement(new Double(getSociFam(3)));
      setValueInGericoModel("SociFamPerc",getSociFam(3));
      addRegr(getModel("SociFamPerc"));
      // Elements 7 to 13 derive from element 0. A nonpositive value gets 0 in place of its
      // logarithm, so log10 never receives zero or a negative number.
      double val1=((Double)reg.elementAt(0)).doubleValue();
      if (val1>0)
        reg.addElement(new Double(log10(val1)));
      else
        reg.addElement(new Double(0));
      // Three caps on element 0: a value of 200000 yields 156000, 200000 and 200000.
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),156000.0)));
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),250000.0)));
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),260000.0)));
      /* 2 */
      reg.addElement(new Double(
        Math.max(getDoubleValue("D02301")-
            getDoubleValue("D02401")+
            getDoubleValue("D02501"),0.0)));
      // The element just appended is floored at 0: D02301 of 10, D02401 of 30 and D02501 of 5 give
      // -15, stored as 0. The three raw fields are still recorded one by one.
      setValueInGericoModel("Var1",getDoubleValue("D02301"));
      addRegr(getModel("Var1"));
      setValueInGericoModel("Var2",getDoubleValue("D02401"));
      addRegr(getModel("Var2"));
      setValueInGericoModel("Var3",getDoubleValue("D02501"));
      addRegr(getModel("Var3"));
      // Element 12 takes a percentage of element 0: 100000 with D00401 of 20 gives 20000. The
      // final element copies element 0 only when more than one unit is compiled across B00301,
      // B00401 and B00701; otherwise it is 0.
      reg.addElement(new Double(((Double)reg.elementAt(0)).doubleValue()*
                                getDoubleValue("D00401")/100));
      setValueInGericoModel("Var4",getDoubleValue("D00401"));
      addRegr(getModel("Var4"));
      /* 3 */
      if (getUnitaLocaliCompilate(new String[] {"B00301","B00401",
        "B00701"})>1)
        reg.addElement(new Double(((Double)reg.elementAt(0)).doubleValue()));
      else
        reg.addElement(new Double(0));
    }
    catch (Exception e)
    {
      MetodiUtili.logEccezioni(e);
    }
    return reg;
  }
}
