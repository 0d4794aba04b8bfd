/*
 * Builds the input vectors for one Posizione. getAD gathers 46 values from sections A, B, D and E,
 * turning several coded fields into 0/1 indicators. getRegressione derives eleven covariates and
 * registers most of them through setValueInGericoModel and addRegr; it has no try block, so any
 * failure propagates to the caller. getDescrizioniGruppiOmogenei supplies seven group labels.
 * CalcoloSM32UAS rescales covariates 5 to 10 by position, so their order must be kept.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM32U extends Calcolo
{
  public CalcoloSM32U (Posizione p)
 {
    super (p);
 }

  public CalcoloSM32U (Posizione p, Object[] Obj)
 {
    super (p,Obj);
 }

  /**
   * Metodo per il prelievo di ammontare di un campo discreto
   */

  public Vector getAD() throws Exception    // ammontari discreti e flag controlli compatibilita'
  {
    Vector ad = new Vector();
    double valore = 0;

    // Ad1
    valore = getDoubleValue("A00101") + getDoubleValue("A00201") +
                    getDoubleValue("A00301") + getDoubleValue("A00401");
    ad.addElement(new Double(valore));

    // Ad2
    boolean flagCodiceFiscale = ((CodFiscModel)getModel("CodiceFiscale")).isCodFisc();

    // Ad2 sums a different set of A fields depending on the CodiceFiscale model. With a codice
    // fiscale it adds 1 to A00501 through A01001. Without one it skips A00701 and adds A01101 to
    // A01301 instead.
    if (flagCodiceFiscale)
    {
      valore = 1 + getDoubleValue("A00501") + getDoubleValue("A00601") +
               getDoubleValue("A00701") + getDoubleValue("A00801") +
               getDoubleValue("A00901") + getDoubleValue("A01001");
    }
    else
    {
      valore = getDoubleValue("A00501") + getDoubleValue("A00601") +
               getDoubleValue("A00801") + getDoubleValue("A00901") +
               getDoubleValue("A01001") + getDoubleValue("A01101") +
               getDoubleValue("A01201") + getDoubleValue("A01301");
    }
    ad.addElement(new Double(valore));

    // quadro B

    ad.addElement(new Double(getDoubleValue("B00401")));
    ad.addElement(new Double(getDoubleValue("B00501")));
    ad.addElement(new Double(getDoubleValue("B00601")));
    ad.addElement(new Double(getDoubleValue("B00701")));
    ad.addElement(new Double(getDoubleValue("B00801")));
    ad.addElement(new Double(getDoubleValue("B01401")));

    // Indicator: only the exact value 1 yields 1, and any other value, including 2 or 0, yields 0.
    valore = getDoubleValue("B01901");
    if (valore == 1)
    {
      valore = 1;
    }
    else valore = 0;
    ad.addElement(new Double(valore));

    valore = getDoubleValue("B02001");
    if (valore == 1)
    {
      valore = 1;
    }
    else valore = 0;
    ad.addElement(new Double(valore));

    ad.addElement(new Double(getDoubleValue("B02101")));
    ad.addElement(new Double(getDoubleValue("B02301")));
    // D04601 and D05001 are placed among the section B values; consumers read them by this
    // position.
    ad.addElement(new Double(getDoubleValue("D04601")));
    ad.addElement(new Double(getDoubleValue("D05001")));

    // quadro D

    ad.addElement(new Double (getDoubleValue("D00101")));
    ad.addElement(new Double (getDoubleValue("D00301")));

    // D00501 is read twice to give two indicators, one for code 2 and one for code 3. Any other
    // code sets both to 0.
    valore = getDoubleValue("D00501");
    if (valore == 2)
    {
      valore = 1;
    }
    else valore = 0;
    ad.addElement(new Double(valore));

    valore = getDoubleValue("D00501");
    if (valore == 3)
    {
      valore = 1;
    }
    else valore = 0;
    ad.addElement(new Double(valore));

    valore = getDoubleValue("D00701");
    if (valore == 1)
    {
      valore = 1;
    }
    else valore = 0;
    ad.addElement(new Double(valore));

    // Fourteen D fields, D00801 to D02201, are copied as they are; D01301 is not among them.
    ad.addElement(new Double (getDoubleValue("D00801")));
    ad.addElement(new Double (getDoubleValue("D00901")));
    ad.addElement(new Double (getDoubleValue("D01001")));
    ad.addElement(new Double (getDoubleValue("D01101")));
    ad.addElement(new Double (getDoubleValue("D01201")));
    ad.addElement(new Double (getDoubleValue("D01401")));
    ad.addElement(new Double (getDoubleValue("D01501")));
    ad.addElement(new Double (getDoubleValue("D01601")));
    ad.addElement(new Double (getDoubleValue("D01701")));
    ad.addElement(new Double (getDoubleValue("D01801")));
    ad.addElement(new Double (getDoubleValue("D01901")));
    ad.addElement(new Double (getDoubleValue("D02001")));
    ad.addElement(new Double (getDoubleValue("D02101")));
    ad.addElement(new Double (getDoubleValue("D02201")));

    valore = getDoubleValue("D02401");
    if (valore == 1)
    {
      valore = 1;
    }
    else valore = 0;
    ad.addElement(new Double(valore));

    ad.addElement(new Double (getDoubleValue("D02601")));
    ad.addElement(new Double (getDoubleValue("D02901")));
    ad.addElement(new Double (getDoubleValue("D03001")));
    ad.addElement(new Double (getDoubleValue("D03201")));
    ad.addElement(new Double (getDoubleValue("D03301")));
    ad.addElement(new Double (getDoubleValue("D03501")));
    ad.addElement(new Double (getDoubleValue("D03601")));
    ad.addElement(new Double (getDoubleValue("D04201")));
    ad.addElement(new Double (getDoubleValue("D04301")));

    // quadro E

    valore = getDoubleValue("E00101");
    if (valore == 1)
    {
      valore = 1;
    }
    else valore = 0;
    ad.addElement(new Double(valore));

    valore = getDoubleValue("E00201");
    if (valore == 1)
    {
      valore = 1;
    }
    else valore = 0;
    ad.addElement(new Double(valore));

    ad.addElement(new Double (getDoubleValue("E00301")));

    return ad;
 }

  public String[] getDescrizioniGruppiOmogenei ()
   {
    // A new array of seven labels is built on every call.
    return new String[]{"Commercio al dettaglio di grande dimensione specializzato nella vendita di beni di antiquariato",
                        "Commercio al dettaglio di piccola dimensione specializzato nella vendita di beni d'antiquariato",
                        "Commercio al dettaglio di piccole dimensioni con offerta diversificata",
                        "Gallerie d'arte di grande dimensione",
                        "Commercio al dettaglio di piccola dimensione specializzato nella vendita di oggetti di culto e souvenir",
                        "Gallerie d'arte di piccola dimensione",
                        "Commercio al dettaglio di piccola dimensione specializzato nella vendita di oggetti di culto e arredi sacri"};
 }

  public Vector getRegressione() throws Exception
  {
    // Order of xcov: SpeseLavDip, Beni, SociFam, SerProd, Cv, then three band pairs (min and
    // excess) at 50000, 80000 and 200000, making eleven elements.
    Vector xcov = new Vector();
    double xx = 0;
    double cv = 0;
    // spese per lavoro dipendente
    xx = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201") ;
    xcov.addElement(new Double(xx));
    setValueInGericoModel("SpeseLavDip",xx);
    addRegr(getModel("SpeseLavDip"));
		xx = getDoubleValue("F01101");
    xcov.addElement(new Double(xx));
    setValueInGericoModel("Beni",xx);
    addRegr(getModel("Beni"));
    // numero soci e familiari
    xx = (getDoubleValue("A01101") == 0 ? getDoubleValue("A00701") + getDoubleValue("A00901") :
          getDoubleValue("A00701") + getDoubleValue("A00901") - 1 + getDoubleValue("A01101"));
    // SociFam example: A00701 = 1, A00901 = 0 and A01101 = 2 give 1 + 0 - 1 + 2 = 2. Only the
    // model value is cast to int.
    xcov.addElement(new Double(xx));
    setValueInGericoModel("SociFam",(int)xx);
    addRegr(getModel("SociFam"));
    xx = getDoubleValue("F01001") + getDoubleValue("F01301") ;
    xcov.addElement(new Double(xx));
    setValueInGericoModel("SerProd",xx);
    addRegr(getModel("SerProd"));
    // Ammontare dei compensi in valore assoluto senza distinzione di fascia
    cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0) ;
    // Cv is floored at zero before it is banded.
    xcov.addElement(new Double(cv));
    setValueInGericoModel("Cv",cv);
    addRegr(getModel("Cv"));
    // fasce di Cv
    xx = min(cv, 50000);
    // Cv = 120000 gives 50000 and 70000, then 80000 and 40000, then 120000 and 0; each pair sums
    // back to Cv.
    xcov.addElement(new Double(xx));
    xx = max(cv - 50000,0);
    xcov.addElement(new Double(xx));
    xx = min(cv, 80000);
    xcov.addElement(new Double(xx));
    xx = max(cv - 80000,0);
    xcov.addElement(new Double(xx));
    xx = min(cv, 200000);
    xcov.addElement(new Double(xx));
    xx = max(cv - 200000,0);
    xcov.addElement(new Double(xx));
    return xcov;
 }
}
