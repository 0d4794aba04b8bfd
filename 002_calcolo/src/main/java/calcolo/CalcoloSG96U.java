/*
 * Builds the additional-data and regression vectors for this study and supplies eight group
 * labels. getAD lists 26 values in a fixed order, taken from single fields and from per-unit sums
 * of a field; a failure is logged, and the entries gathered so far are returned. getRegressione
 * fills 14 entries and stores several of them in the model under a name, passing each to addRegr.
 * Later entries read earlier ones back by index, and CalcoloSG96UAS rescales entries 7 to 10 by
 * position.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;


public class CalcoloSG96U
    extends Calcolo
{
  public CalcoloSG96U(Posizione posizione)
  {
    super(posizione);
  }

  public CalcoloSG96U(Posizione posizione, Object[] dati)
  {
    super(posizione, dati);
  }

  public String[] getDescrizioniGruppiOmogenei(){

    String[] descr={
        "Autorimesse con rimessaggio mezzi pesanti, camper ed imbarcazioni da diporto",
        "Autorimesse",
        "Imprese fornitrici di servizi di soccorso stradale",
        "Imprese fornitrici di servizi di soccorso stradale ed autostradale",
        "Autolavaggi",
        "Autolavaggi di piccole dimensioni",
        "Autolavaggi self-service",
        "Imprese fornitrici di servizi di deposito giudiziario e soccorso stradale"
    };

    return descr;
  }

  public Vector getAD(){
    Vector adExtra = new Vector();
    try{

      getUnitaLocaliCompilate(new String[] {"B00101"});

      adExtra.addElement( new Double(getDoubleValue("D00701")));

      adExtra.addElement( new Double(getDoubleValue("E00101")));
      adExtra.addElement( new Double(getDoubleValue("E00201")));
      adExtra.addElement( new Double(getDoubleValue("E00301")));

      adExtra.addElement( new Double(getSommaUnitaLocali("B01001")));

      adExtra.addElement( new Double(getDoubleValue("D03001")));

      adExtra.addElement( new Double(getDoubleValue("D01601")));

      adExtra.addElement( new Double(getSommaUnitaLocali("B00801")));


      adExtra.addElement(new Double(getDoubleValue("D02801")));

      adExtra.addElement(new Double(getDoubleValue("D01701")));

      adExtra.addElement( new Double(getSommaUnitaLocali("B01101")));


      adExtra.addElement( new Double(getDoubleValue("D03601")));

      adExtra.addElement( new Double(getSommaUnitaLocali("B00901")));

      adExtra.addElement( new Double(getDoubleValue("D00801")));

      adExtra.addElement( new Double(getDoubleValue("D01101")));

      adExtra.addElement( new Double(getDoubleValue("D03801")));

      adExtra.addElement( new Double(getDoubleValue("D01201")));

      adExtra.addElement( new Double(getDoubleValue("E00802")));

      adExtra.addElement( new Double(getDoubleValue("D00901")));

      // This entry holds the total of D00201, D00301, D00401 and D00501.
      adExtra.addElement( new Double(getDoubleValue("D00201") + getDoubleValue("D00301")
      		+getDoubleValue("D00401") + getDoubleValue("D00501")));

      adExtra.addElement( new Double(getDoubleValue("D03201")));

      adExtra.addElement( new Double(getDoubleValue("D00101")));

      adExtra.addElement( new Double(getDoubleValue("D02201")));

      adExtra.addElement( new Double(getDoubleValue("D03101")));

      adExtra.addElement( new Double(getDoubleValue("D02101")));

      adExtra.addElement( new Double(getDoubleValue("D02301")));

    } catch ( Exception e ) { MetodiUtili.logEccezioni(e); }

    return adExtra;
  }

  public Vector getRegressione() {
    Vector regrEstratte = new Vector();
    try {
      // Territorial clusters come from gentr.txt and six B fields. They are passed to
      // impostaTerrPonderata before any model value is set, and only cluster[2] is read again, for
      // the last entry.
      double[] cluster = getClustersTerritoriali("gentr.txt", new String[] {"B00601","B00701","B00801","B00901","B01001","B01101"}, false, false);

      impostaTerrPonderata(cluster);


      double cvProd = getCvProdCond();
      setValueInGericoModel("CvProd", cvProd);
      addRegr(getModel("CvProd"));

      double abbattimento = calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip", abbattimento);
      addRegr(getModel("SpeseLavDip"));

      // abbattimentiCosti is abbattimento plus F01301, and only entry 11 uses it.
      double abbattimentiCosti = abbattimento + getDoubleValue("F01301");

      // numeroPuntiVendita holds the getUnitaLocaliCompilate result for B00101 and is the divisor
      // for entry 13.
      double numeroPuntiVendita = getUnitaLocaliCompilate(new String[] {"B00101"});

      regrEstratte.addElement( new Double(cvProd) );

      regrEstratte.addElement(new Double(getDoubleValue("F01101")));
      setValueInGericoModel("Beni", getDoubleValue("F01101"));
      addRegr(getModel("Beni"));

      regrEstratte.addElement( new Double(abbattimento));

      regrEstratte.addElement(new Double(getDoubleValue("F01301")));
      setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));

      regrEstratte.addElement(new Double(getColNew(3)));
      // The vector gets getColNew(3) while the model gets (A00702 + A00802) / 100, so the two
      // values need not match.
      setValueInGericoModel("ColNew", (new Double((getDoubleValue("A00702")+getDoubleValue("A00802"))/100.0)).doubleValue());
      addRegr(getModel("ColNew"));

      regrEstratte.addElement(new Double(getSociNew(3)));
      setValueInGericoModel("SociNewPerc", getSociNew(3));
      addRegr(getModel("SociNewPerc"));

      regrEstratte.addElement(new Double(getSociFam(3)));
      setValueInGericoModel("SociFamPerc", getSociFam(3));
      addRegr(getModel("SociFamPerc"));


      // Entries 7 and 8 are log10 of cvProd and beni, read back from entries 0 and 1, or 0 when
      // the value is not positive. For example, cvProd = 10000 gives 4.
      if ( ((Double) regrEstratte.elementAt(0)).doubleValue() > 0 ) {
        regrEstratte.addElement( new Double(log10( ( (Double) regrEstratte.elementAt(0)).doubleValue())));
      }
      else {
        regrEstratte.addElement(new Double(0));
      }

      if ( ((Double) regrEstratte.elementAt(1)).doubleValue() > 0 ) {
        regrEstratte.addElement( new Double(log10( ( (Double) regrEstratte.elementAt(1)).doubleValue())));
      }
      else {
        regrEstratte.addElement(new Double(0));
      }

      regrEstratte.addElement(new Double(getSommaUnitaLocali("B00701")));
      setValueInGericoModel("Var1", getSommaUnitaLocali("B00701"));
      addRegr(getModel("Var1"));

      regrEstratte.addElement(new Double(getSommaUnitaLocali("B00801")));
      setValueInGericoModel("Var2", getSommaUnitaLocali("B00801"));
      addRegr(getModel("Var2"));


      // For entry 11, cvProd = 5000 and abbattimentiCosti = 2000 give 7000. When cvProd is 0 or
      // below, only the 2000 is kept.
      if ( cvProd > 0 )
        regrEstratte.addElement(new Double(cvProd+abbattimentiCosti));
      else
        regrEstratte.addElement(new Double(abbattimentiCosti));

      // Entry 12 treats D00801 as a percentage of cvProd; for example, D00801 = 25 and cvProd =
      // 80000 give 20000.
      if ( cvProd > 0 )
        regrEstratte.addElement( new Double( (getDoubleValue("D00801") * cvProd) / 100));
      else
        regrEstratte.addElement(new Double(0));


      // Entry 13 spreads cvProd by cluster[2] over the units. For example, cluster[2] = 0.5,
      // cvProd = 80000 and numeroPuntiVendita = 2 give 20000; a zero cluster[2] gives 0.
      if ( cluster[2] != 0 )
        regrEstratte.addElement(new Double( ( (Double) regrEstratte.elementAt(0)).doubleValue() *
                                           cluster[2] / numeroPuntiVendita));
      else
        regrEstratte.addElement(new Double(0));


    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return regrEstratte;
  }

};
