/*
 * Builds the input vectors for one Posizione. getAD gathers 31 discrete amounts, in the order Ad1
 * to Ad31, from section A fields, from the repeated quadri and from section D fields.
 * getRegressione derives ten covariates; it stores most of them in named models through
 * setValueInGericoModel and registers each through addRegr. getDescrizioniGruppiOmogenei supplies
 * nine group labels. Element positions in both vectors carry the meaning:
 * CalcoloSM31UAS.getRegressioneAS rescales covariates 2 to 5 by index.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM31U extends Calcolo
{
  public CalcoloSM31U (Posizione p)
 {
    super (p);
 }

  public CalcoloSM31U (Posizione p, Object[] Obj)
 {
    super (p,Obj);
 }

  /**
   * Metodo per il prelievo di ammontare di un campo discreto
   */

  public Vector getAD() throws Exception    // ammontari discreti e flag controlli compatibilita'
  {
    // Each value is appended in a fixed order, so index k holds Ad(k+1); inserting or reordering a
    // field shifts every later position.
    Vector ad = new Vector();
    double valore = 0;

    // Ad1
    valore = getDoubleValue("A00101") + getDoubleValue("A00201") +
                    getDoubleValue("A00301") + getDoubleValue("A00401");
    ad.addElement(new Double(valore));

    // Ad2
    valore = getDoubleValue("A00901");
    ad.addElement(new Double(valore));

    // Ad3
    boolean flagCodiceFiscale = ((CodFiscModel)getModel("CodiceFiscale")).isCodFisc();
    // Ad3 depends on the CodiceFiscale model: when it reports a codice fiscale, A00701 is used
    // directly. Otherwise A01101 minus one is used, and only when A01101 is positive, so 3 gives 2
    // and 0 leaves 0.
    double flagFamilyManager = 0;
    if (flagCodiceFiscale)
    {
      flagFamilyManager = getDoubleValue("A00701");
    }
    else
    {
      if (getDoubleValue("A01101") > 0)
      {
        flagFamilyManager = getDoubleValue("A01101") - 1;
      }
    }
    ad.addElement(new Double(flagFamilyManager));

    // Ad4
    valore = 0;

    // Sums column 3 of row 0 of every quadro multiplo. Each cell is a String parsed by new Double,
    // so a non-numeric value throws NumberFormatException out of getAD. With no quadri the sum
    // stays 0.
    for (int i = 0;i < posizione.getNumeroQuadriMultipli();i++)
    {
      valore += (new Double((String)posizione.getQuadroMultiplo(i,0).elementAt(3))).doubleValue();
    }

    ad.addElement(new Double(valore));

    // valore must be reset before each loop because the loops accumulate into it.
    valore = 0;
    // Ad5
    for (int i = 0;i < posizione.getNumeroQuadriMultipli();i++)
    {
      valore += (new Double((String)posizione.getQuadroMultiplo(i,0).elementAt(4))).doubleValue();
    }
    ad.addElement(new Double(valore));

    // Ad6
    valore = 0;
    for (int i = 0;i < posizione.getNumeroQuadriMultipli();i++)
    {
      valore += (new Double((String)posizione.getQuadroMultiplo(i,0).elementAt(5))).doubleValue();
    }

    ad.addElement(new Double(valore));

    // Ad7
    valore = 0;
    for (int i = 0;i < posizione.getNumeroQuadriMultipli();i++)
    {
      // The same summing is applied to columns 5, 11 and 15; the columns in between are not read
      // here.
      valore += (new Double((String)posizione.getQuadroMultiplo(i,0).elementAt(11))).doubleValue();
    }

    ad.addElement(new Double(valore));

    // Ad8
    valore = 0;
    for (int i = 0;i < posizione.getNumeroQuadriMultipli();i++)
    {
      valore += (new Double((String)posizione.getQuadroMultiplo(i,0).elementAt(15))).doubleValue();
    }

    ad.addElement(new Double(valore));

    // quadro D

    ad.addElement(new Double (getDoubleValue("D00401"))); // Ad9
    ad.addElement(new Double (getDoubleValue("D00601"))); // Ad10
    ad.addElement(new Double (getDoubleValue("D00701"))); // Ad11
    ad.addElement(new Double (getDoubleValue("D00901"))); // Ad12
    ad.addElement(new Double (getDoubleValue("D01001"))); // Ad13
    ad.addElement(new Double (getDoubleValue("D01101"))); // Ad14
    ad.addElement(new Double (getDoubleValue("D01201"))); // Ad15
    ad.addElement(new Double (getDoubleValue("D01301"))); // Ad16
    ad.addElement(new Double (getDoubleValue("D01401"))); // Ad17
    ad.addElement(new Double (getDoubleValue("D01501"))); // Ad18
    ad.addElement(new Double (getDoubleValue("D02201"))); // Ad19
    ad.addElement(new Double (getDoubleValue("D02301"))); // Ad20
    ad.addElement(new Double (getDoubleValue("D02501"))); // Ad21
    ad.addElement(new Double (getDoubleValue("D02601"))); // Ad22
    ad.addElement(new Double (getDoubleValue("D02701"))); // Ad23
    ad.addElement(new Double (getDoubleValue("D02801"))); // Ad24
    ad.addElement(new Double (getDoubleValue("D02901"))); // Ad25
    ad.addElement(new Double (getDoubleValue("D03101"))); // Ad26
    ad.addElement(new Double (getDoubleValue("D03201"))); // Ad27
    ad.addElement(new Double (getDoubleValue("D03501"))); // Ad28
    ad.addElement(new Double (getDoubleValue("D04201"))); // Ad29
    ad.addElement(new Double (getDoubleValue("D04301"))); // Ad30
    ad.addElement(new Double (getDoubleValue("D04901"))); // Ad31

    return ad;
 }

  public String[] getDescrizioniGruppiOmogenei ()
   {
    // A new array of nine labels is built on every call.
    return new String[]{"Grossisti specializzati nell'argento",
                            "Grossisti specializzati in perle e pietre preziose",
                            "Grossisti di orologeria",
                            "Esportatori",
                            "Piccoli grossisti, con fornitori senza marchio",
                            "Grossisti con dettaglio",
                            "Grossisti di oreficeria con vendita prevalente a grossisti",
                            "Grossisti di oreficeria orientati alla vendita a dettaglianti",
                            "Grandi grossisti dotati di rete di vendita"};
 }

  public Vector getRegressione() throws Exception
  {
    // Order of xcov: SociFam, Cv, min(Cv,100000), excess over 100000, min(Cv,170000), excess over
    // 170000, CvMetallo, SerProd, SpeseLavDip, Beni, for ten elements in all.
    Vector xcov = new Vector();
    double xx = 0;
    double cv = 0;
    // Any exception is logged and the vector built so far is returned, so a caller can receive
    // fewer than ten elements.
    try
    {
      // numero soci e familiari
      xx = (getDoubleValue("A01101") == 0 ? getDoubleValue("A00701") + getDoubleValue("A00901") :
            getDoubleValue("A00701") + getDoubleValue("A00901") - 1 + getDoubleValue("A01101"));
      // SociFam is A00701 + A00901 when A01101 is 0; otherwise it also adds A01101 - 1. For
      // example, 1, 2 and 3 give 5. Only the model value is truncated to int; xcov keeps the
      // double.
      xcov.addElement(new Double(xx));
      // Setta in una variabile del modello l'input del modello regressivo
      setValueInGericoModel("SociFam",(int)xx);
      // Aggiunge i dati della variabile al calcolo regressivo
      addRegr(getModel("SociFam"));
      // Ammontare dei compensi in valore assoluto senza distinzione di fascia
      cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0) ;
      // Cv is floored at zero: F00101 = 50000, F00901 = 10000 and F00501 = 70000 give -10000,
      // which becomes 0.
      xcov.addElement(new Double(cv));
      setValueInGericoModel("Cv",cv);
      addRegr(getModel("Cv"));
      // fasce di Cv
      xx = min(cv, 100000);
      // Two overlapping band pairs, each summing back to Cv: Cv = 250000 gives 100000 and 150000,
      // then 170000 and 80000.
      xcov.addElement(new Double(xx));
      xx = max(cv - 100000,0);
      xcov.addElement(new Double(xx));
      xx = min(cv, 170000);
      xcov.addElement(new Double(xx));
      xx = max(cv - 170000,0);
      xcov.addElement(new Double(xx));
      // quota di Cv secondo la percentuale D01801
      xx = cv * getDoubleValue("D01801") / 100;
      // D01801 is applied as a percentage: Cv = 200000 with D01801 = 40 gives 80000.
      xcov.addElement(new Double(xx));
      setValueInGericoModel("CvMetallo",xx);
      addRegr(getModel("CvMetallo"));
      xx = getDoubleValue("F01001") + getDoubleValue("F01301") ;
      xcov.addElement(new Double(xx));
      setValueInGericoModel("SerProd",xx);
      addRegr(getModel("SerProd"));
      xx = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201") ;
      // SpeseLavDip is F01201 minus X00101 plus X00201, with no floor, so it can be negative.
      xcov.addElement(new Double(xx));
      setValueInGericoModel("SpeseLavDip",xx);
      addRegr(getModel("SpeseLavDip"));
      xx = getDoubleValue("F01101") ;
      xcov.addElement(new Double(xx));
      setValueInGericoModel("Beni",xx);
      addRegr(getModel("Beni"));
   }
    catch (Exception e)
   {
     MetodiUtili.logEccezioni (e);
   }
    return xcov;
 }
}
