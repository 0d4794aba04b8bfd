/*
 * Derives another sector's benchmark inputs from the Posizione values. getAD returns a fixed-order
 * Vector of flags, a weighted head count, totals over the multiple quadri and copied fields;
 * getRegressione computes regression variables, writing each into the model and registering it
 * with addRegr, and appends a final square-root term only to the Vector. Neither method catches
 * exceptions, so a failed read or a non-numeric quadro element reaches the caller.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG73A extends Calcolo
{

  public CalcoloSG73A(Posizione posizione)
  {
    super(posizione);
  }

  public Vector getAD() throws Exception
  {
    Vector vectorAD = new Vector();
    // Artigiano
    double art = ((getDoubleValue("Artigiano") == 1) ? 1 : 0);
    // Both flags are 0 or 1: art is 1 only when Artigiano equals 1, coop only when Cooperativa
    // equals 2.
    vectorAD.addElement(new Double(art));
    // Cooperativa
    double coop = ((getDoubleValue("Cooperativa") == 2) ? 1 : 0);
    vectorAD.addElement(new Double(coop));
    // Totale addetti (persone)
    double totAddetti = (getDoubleValue("A00101") +
      getDoubleValue("A00201") +
      getDoubleValue("A00301")) / 312 +
      getDoubleValue("A00401") +
      getDoubleValue("A00501") +
      getDoubleValue("A00701") +
      getDoubleValue("A00801") + getDoubleValue("A00901");

    // The first three counts are divided by 312 before the rest are added, so 624 contributes 2;
    // then A00601 plus one is added when isCodFisc is true, otherwise A01001, A01101 and A01201.
    if (((CodFiscModel)this.getModel("CodiceFiscale")).isCodFisc())
      totAddetti += (getDoubleValue("A00601") + 1);
    else
      totAddetti +=  (getDoubleValue("A01001") + getDoubleValue("A01101") +
                      getDoubleValue("A01201"));

    vectorAD.addElement(new Double(totAddetti));
    // Q1T1
    double q1t1 = 0;
    // Q1T2
    double q1t2 = 0;
    // Q1T3
    double q1t3 = 0;

    // Sums elements 1 to 3 of each multiple quadro's first row; with no quadri all three stay 0.
    for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
    {
      q1t1 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
      q1t2 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
      q1t3 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();

    }
    vectorAD.addElement(new Double(q1t1));
    vectorAD.addElement(new Double(q1t2));
    vectorAD.addElement(new Double(q1t3));
    vectorAD.addElement(new Double(getDoubleValue("D01001")));
    vectorAD.addElement(new Double(getDoubleValue("D02501")));
    vectorAD.addElement(new Double(getDoubleValue("D02601")));
    vectorAD.addElement(new Double(getDoubleValue("D02801")));
    vectorAD.addElement(new Double(getDoubleValue("D03001")));
    vectorAD.addElement(new Double(getDoubleValue("D03101")));
    vectorAD.addElement(new Double(getDoubleValue("E00201")));
    vectorAD.addElement(new Double(getDoubleValue("E00301")));
    vectorAD.addElement(new Double(getDoubleValue("E00401")));
    vectorAD.addElement(new Double(getDoubleValue("E00601")));
    vectorAD.addElement(new Double(getDoubleValue("E00701")));
    return vectorAD;
  }

  public String[] getDescrizioniGruppiOmogenei()
  {
    String[] descrizioni = new String[4];
    descrizioni[0] = "Imprese di movimentazione merci prevalentemente organizzate in forma di cooperativa";
    descrizioni[1] = "Imprese di movimentazione merci dotate di piccole flotte di veicoli";
    descrizioni[2] = "Imprese di magazzinaggio e servizi logistici di grande dimensione";
    descrizioni[3] = "Imprese di servizi logistici di medio-piccola dimensione";
    return descrizioni;
  }

  public Vector getRegressione() throws Exception
  {
    Vector vector = new Vector();
    double varTemp = getDoubleValue("F00101") + getDoubleValue("F00901") +
        getDoubleValue("F01001") - getDoubleValue("F00501");
    vector.addElement(new Double(max(varTemp, 0)));
    setValueInGericoModel("CvProd", max(varTemp,0));
    addRegr(getModel("CvProd"));

    // CvCarb builds on the unclamped CvProd value: -10 plus F01301 of 30 minus D02501 of 5 gives
    // CvProd 0 but CvCarb 15.
    varTemp = varTemp +
        getDoubleValue("F01301") - getDoubleValue("D02501");
    vector.addElement(new Double(max(varTemp, 0)));
    setValueInGericoModel("CvCarb", max(varTemp,0));
    addRegr(getModel("CvCarb"));

    varTemp = getDoubleValue("D02501");
    vector.addElement(new Double(varTemp));
    setValueInGericoModel("SpeseCarb", varTemp);
    addRegr(getModel("SpeseCarb"));

    varTemp = getDoubleValue("F01301");
    vector.addElement(new Double(varTemp));
    setValueInGericoModel("SpeseAcqServ", varTemp);
    addRegr(getModel("SpeseAcqServ"));

    Double sld = new Double(getDoubleValue("F01201") -
                            getDoubleValue("X00101") + getDoubleValue("X00201"));
    vector.addElement(sld);
    setValueInGericoModel("SpeseLavDip", sld.doubleValue());
    addRegr(getModel("SpeseLavDip"));

    double beni = getDoubleValue("F01101");
    vector.addElement(new Double(beni));
    setValueInGericoModel("Beni", beni);
    addRegr(getModel("Beni"));

    // When A01001 is non-zero it is added and one subtracted, e.g. 2 + 1 - 1 + 3 = 5; the model
    // gets the int-truncated value.
    double sociAsso = (getDoubleValue("A01001") == 0 ?
               (getDoubleValue("A00801") + getDoubleValue("A00601")) :
               (getDoubleValue("A00801") + getDoubleValue("A00601") - 1 +
                getDoubleValue("A01001")));
    vector.addElement(new Double(sociAsso));
    setValueInGericoModel("SociAsso", (int)sociAsso);
    addRegr(getModel("SociAsso"));

    double localDest = 0;
    // Same sum as q1t2 in getAD, stored in the model truncated to int.
    for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
       localDest += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();


    vector.addElement(new Double(localDest));
    setValueInGericoModel("TotaLocaDestMagaDepo", (int)localDest);
    addRegr(getModel("TotaLocaDestMagaDepo"));

    double radiceBeni;
    // Appended only to the Vector, not the model; non-positive beni gives 0, so Math.sqrt never
    // gets a negative.
    radiceBeni = (beni > 0) ? Math.sqrt(beni) : 0;
    vector.addElement(new Double(radiceBeni));

    return vector;
  }
}
