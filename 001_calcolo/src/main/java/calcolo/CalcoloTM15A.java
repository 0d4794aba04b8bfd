/*
 * Provides a Calcolo variant with fifteen group labels, an indicator vector of up to twenty-one
 * elements and a seventeen-element regression vector. getAD first combines A-prefixed fields into
 * one value whose formula depends on isCodFisc. It then scans the entries returned by
 * posizione.getQuadroMultiplo to find the one with the largest sum of two fields, and reads a
 * single flag from that entry. getRegressione obtains territorial values, passes them to
 * impostaTerrPonderata and derives most elements from getCvCond. Both builders log any exception
 * through MetodiUtili and return the elements appended so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM15A extends Calcolo
{
  public CalcoloTM15A(Posizione pos)
  {
    // richiamo al costruttore della classe Calcolo
    super(pos);
  }

  /**
   * Labels are indexed 0 to 14, and the array is rebuilt on each call.
   */
  public String[] getDescrizioniGruppiOmogenei()
  {
    String gr[]=new String[15];
    gr[0]="Negozi di oreficeria e gioielleria di propria produzione";
    gr[1]="Negozi con offerta prevalente di gioielleria";
    gr[2]="Negozi di orologi di fascia media-economica";
    gr[3]="Negozi con offerta prevalente di orologi di alta e di altissima gamma";
    gr[4]="Negozi localizzati in centri commerciali";
    gr[5]="Negozi con offerta prevalente di oggettistica in materiale prezioso e monili in argento";
    gr[6]="Negozi di piccole dimensioni con un'ampia gamma di merceologie in assortimento";
    gr[7]="Negozi di grandi dimensioni con vasto assortimento di prodotti";
    gr[8]="Laboratori di riparazione e restauro di orologi";
    gr[9]="Negozi di argenteria";
    gr[10]="Laboratori di riparazione e restauro di gioielli e oreficeria";
    gr[11]="Negozi con offerta prevalente di articoli di oreficeria a cartellino";
    gr[12]="Negozi con offerta prevalente di articoli di oreficeria a peso";
    gr[13]="Negozi di medie dimensioni con vasto assortimento di prodotti";
    gr[14]="Negozi in franchising/affiliazione o associati a gruppi di acquisto";
    return gr;
  }

  public Vector getAD() 
  {
    Vector ad=new Vector();
    try
    {
      // aaa divides the sum of the first four fields by 312 and the grouped percentage fields by
      // 100; the isCodFisc branch also adds 1 and uses a different field set. Example for that
      // branch: a sum of 624, A00501 of 1 and percentages totalling 50 give 1+2+1+0.5 = 4.5.
      double aaa;
      if (isCodFisc())
        aaa=1+(getDoubleValue("A00101")+   /*1*/
                         getDoubleValue("A00201")+
                         getDoubleValue("A00301")+
                         getDoubleValue("A00401"))/312+
                         getDoubleValue("A00501")+ /*3*/
                        (getDoubleValue("A00702")+ /*7*/
                         getDoubleValue("A00802")+ /*8*/
                         getDoubleValue("A00902")+ /*9*/
                         getDoubleValue("A01002"))/100;
      else
        aaa=(getDoubleValue("A00101")+  /*1*/
                       getDoubleValue("A00201")+
                       getDoubleValue("A00301")+
                       getDoubleValue("A00401"))/312+
                       getDoubleValue("A00501")+ /*3*/
                      (getDoubleValue("A00802")+ /*8*/
                       getDoubleValue("A00902")+ /*9*/
                       getDoubleValue("A01002")+ /*10*/
                       getDoubleValue("A01102")+ /*11*/
                       getDoubleValue("A01202"))/100+
                       getDoubleValue("A01301");
         
      // The loop keeps the index with the largest B00301 plus B00601 sum. Because the test is >=,
      // a tie picks the later index. With no entries, or only negative sums, indiceMax stays 0.
      // Values go through Double.parseDouble, so a non-numeric string throws before anything is
      // appended, and getAD then returns an empty vector.
      int num=posizione.getNumeroQuadriMultipli();
      int indiceMax=0;
      double maxval=0.0;
      for (int j=0; j < num; j++)
      {
        double val1=Double.parseDouble((String)
          posizione.getQuadroMultiplo(j,0).elementAt(getIndice("B00301")));
        double val2=Double.parseDouble((String)
          posizione.getQuadroMultiplo(j,0).elementAt(getIndice("B00601")));
        if (val1+val2>=maxval)
        {
          maxval=val1+val2;
          indiceMax=j;
        }
      }
      // prev is the B01101 value of the chosen entry, fetched through getQuadroMultiplo(indiceMax,
      // 2). Element 6 is 1 only when prev equals 2.
      double prev=getDoubleValue((String)posizione.getQuadroMultiplo(indiceMax,
        2).elementAt(getIndice("B01101")));

      // Element 1 is aaa floored at 1, so 0.4 becomes 1.
      if (aaa<1)
        ad.addElement(new Double(1));
      else
        ad.addElement(new Double(aaa));
      /* 2 */
      ad.addElement(new Double(getSommaUnitaLocali("B00301")));
      /* 3 */
      ad.addElement(new Double(getSommaUnitaLocali("B00401")+
                               getDoubleValue("B14101")));
      /* 4 */
      ad.addElement(new Double(getSommaUnitaLocali("B00601")+
                               getDoubleValue("B14301")));
      /* 5 */
      ad.addElement(new Double(getSommaUnitaLocali("B00701")));
      /* 6 */
      if (prev==2)
        ad.addElement(new Double(1));
      else
        ad.addElement(new Double(0));
      /* 7 */
      ad.addElement(new Double(getSommaUnitaLocali("B01201")));

      /* 8 */
      ad.addElement(new Double(getDoubleValue("D00101")+
                               getDoubleValue("D00201")
                               ));
      /* 9 */
      ad.addElement(new Double(getDoubleValue("D00301")+
                               getDoubleValue("D00401")
                               ));

      /* 10 */
      double val3=getDoubleValue("D00301")+
                  getDoubleValue("D00401");
      // The sum is banded into 0 to 4 by steps of 25: 30 falls in the range above 25 up to 50 and
      // gives 2. A negative sum matches no branch, so nothing is appended and each later element
      // moves one position forward.
      if (val3==0)
        ad.addElement(new Double(0));
      else if (val3>0 && val3<=25.0)
        ad.addElement(new Double(1));
      else if (val3>25 && val3<=50)
        ad.addElement(new Double(2));
      else if (val3>50 && val3<=75)
        ad.addElement(new Double(3));
      else if (val3>75)
        ad.addElement(new Double(4));

      /* 11 */
      ad.addElement(new Double(getDoubleValue("D00501")));
      /* 12 */
      ad.addElement(new Double(getDoubleValue("D00601")));
      /* 13 */
      ad.addElement(new Double(getDoubleValue("D00701")));
      /* 14 */
      ad.addElement(new Double(getDoubleValue("D00801")));
      /* 15 */
      ad.addElement(new Double(getDoubleValue("D00901")));
      /* 16 */
      ad.addElement(new Double(getDoubleValue("D01001")));
      /* 17 */
      ad.addElement(new Double(getDoubleValue("D01201")));
      /* 18 */
      ad.addElement(new Double(getDoubleValue("D01301")));
      /* 19 */
      ad.addElement(new Double(getDoubleValue("D02001")));
      /* 20 */
      ad.addElement(new Double(getDoubleValue("D03001")));
      /* 21 */
      ad.addElement(new Double(getDoubleValue("D03501")));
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
      double mont[]=getClustersTerritoriali("comtr.txt",new String[] {"B00101"},false,false);
      impostaTerrPonderata(mont);
      // nulc counts the compiled B00101 units and guards every division by it; with none, those
      // elements are 0.
      double nulc=getUnitaLocaliCompilate(new String[] {"B00101"});
      double abbattimentoF12=calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip",abbattimentoF12);
      addRegr(getModel("SpeseLavDip"));
      reg.addElement(new Double(getCvCond()));
      setValueInGericoModel("Cv",getCvCond());
      addRegr(getModel("Cv"));
      // The argument is raised to at least 1, so zero or negative values never reach log10.
      double val1=Math.max(1.0,((Double)reg.elementAt(0)).doubleValue());
      reg.addElement(new Double(log10(val1)));
      // Element 2 scales element 1, the logarithm, whereas elements 15 and 16 scale element 0.
      if (nulc>0)
        reg.addElement(new Double(
          ((Double)reg.elementAt(1)).doubleValue()
          *(mont[2]+mont[4])/nulc));
      else
        reg.addElement(new Double(0));
      // Six caps on element 0, from 20000 to 50000: a value of 32000 yields 20000, 25000, 30000,
      // 32000, 32000 and 32000.
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),20000.0)));
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),25000.0)));
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),30000.0)));
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),35000.0)));
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),40000.0)));
      reg.addElement(new Double(Math.min(
        ((Double)reg.elementAt(0)).doubleValue(),50000.0)));

      // Element 9 sums the two cost fields, and each part is recorded separately below.
      reg.addElement(new Double(getDoubleValue("F01301")+
        getDoubleValue("F01001")));
      setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
      setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
      addRegr(getModel("CostoProdSer"));
      reg.addElement(new Double(getDoubleValue("F01101")));
      setValueInGericoModel("Beni",getDoubleValue("F01101"));
      addRegr(getModel("Beni"));
      // abbattimentoF12 was recorded in the model at the start but is appended only here, as
      // element 11.
      reg.addElement(new Double(abbattimentoF12));
      reg.addElement(new Double(getSociFam(3)));
      setValueInGericoModel("SociFamPerc",getSociFam(3));
      addRegr(getModel("SociFamPerc"));
      reg.addElement(new Double(getSociNew(3)));
      setValueInGericoModel("SociNewPerc",getSociNew(3));
      addRegr(getModel("SociNewPerc"));
      reg.addElement(new Double(getColNew(3)));
      setValueInGericoModel("ColNew",getColNew(3));
      addRegr(getModel("ColNew"));
      /* 2 */
      if (nulc>0)
        reg.addElement(new Double(
          ((Double)reg.elementAt(0)).doubleValue()
          *(mont[0]+mont[3])/nulc));
      else
        reg.addElement(new Double(0));
      // Elements 15 and 16 apportion element 0 across compiled units with two different sums of
      // mont entries. This needs mont to hold at least five entries, or the catch returns fifteen
      // elements.
      if (nulc>0)
        reg.addElement(new Double(
          ((Double)reg.elementAt(0)).doubleValue()
          *(mont[2]+mont[4])/nulc));
      else
        reg.addElement(new Double(0));
    }
    catch (Exception e)
    {
      // After a failure, the vector keeps only the elements appended before it.
      MetodiUtili.logEccezioni(e);
    }
    return reg;
  }
}
