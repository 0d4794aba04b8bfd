/*
 * Builds three positional vectors of Double values from the fields of a Posizione. getAD gathers
 * single field values, sums of field groups, flag-gated copies and a total over the multiple
 * quadri. getRegressione builds regression terms in one of two layouts, chosen by tipoReddito. For
 * many terms it also stores a named value through setValueInGericoModel and then passes getModel
 * of that name to addRegr. getRegressioneEtaP returns a vector of the same length as
 * getRegressione's for the same branch, all zeros except one age-gated term at the same index. The
 * vectors carry no labels, so consumers can tell the values apart only by their order.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG91U extends Calcolo
{

  public CalcoloSG91U(Posizione posizione)
  {
    super(posizione);
  }

  /**
   * Elements are appended in a fixed order. Any exception stops the filling and is only logged, so
   * the caller gets a shorter, partial vector.
   */
  public Vector getAD()
  {
    Vector v = new Vector();
    try
    {
      // First element: the sum of six fields from the A section.
      double dtot = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") +
                    getDoubleValue("A00501") + getDoubleValue("A00601");
      v.addElement(new Double(dtot));

      // Adds element 3 of each multiple quadro, parsed from a String. A non-String, null or
      // non-numeric entry throws and ends the vector here.
      int numQuadriSof = posizione.getNumeroQuadriMultipli();
      double Soff = 0D;
      for(int i = 0; i<numQuadriSof; i++)
      {
        Vector qSof = posizione.getQuadroMultiplo(i, 0);
        Soff += Double.valueOf((String)qSof.elementAt(3)).doubleValue();
      }
      v.addElement(new Double(Soff));

      v.addElement(new Double(getDoubleValue("D00101")));
      v.addElement(new Double(getDoubleValue("D00201")));
      v.addElement(new Double(getDoubleValue("D00301")));
      v.addElement(new Double(getDoubleValue("D00401")));

      // A single flag slot: 1 if either D00501 or D00701 equals exactly 1, otherwise 0. For
      // example, 0 and 1 give 1.
      if (getDoubleValue("D00501") == 1D || getDoubleValue("D00701") == 1D) {
        v.addElement(new Double(1D));
      }
      else {
        v.addElement(new Double(0D));
      }

      v.addElement(new Double(getDoubleValue("D00801")));

      if(getDoubleValue("D00101") == 1D) {
        v.addElement(new Double(getDoubleValue("D00901")));
      }
      else {
        v.addElement(new Double(0D));
      }

      if(getDoubleValue("D00301") == 1D) {
        v.addElement(new Double(getDoubleValue("D00901")));
      }
      else {
        v.addElement(new Double(0D));
      }

      if(getDoubleValue("D00201") == 1D) {
        v.addElement(new Double(getDoubleValue("D00901")));
      }
      else {
        v.addElement(new Double(0D));
      }

      v.addElement(new Double(getDoubleValue("D01001")));

      v.addElement(new Double(getDoubleValue("D01201")));

      v.addElement(new Double(getDoubleValue("D01501")));

      v.addElement(new Double(getDoubleValue("D01701")));
      v.addElement(new Double(getDoubleValue("D02001")));
      v.addElement(new Double(getDoubleValue("D02101")));
      // The sum also includes D01801, D01901 and D02201, which get no slot of their own.
      dtot = getDoubleValue("D01701") + getDoubleValue("D01801") + getDoubleValue("D01901") + getDoubleValue("D02001") +
             getDoubleValue("D02101") + getDoubleValue("D02201");
      v.addElement(new Double(dtot));
      v.addElement(new Double(getDoubleValue("D02601")));
      v.addElement(new Double(getDoubleValue("D02701")));
      // The same ten-field sum appears as E2 and F5 in getRegressione.
      dtot = getDoubleValue("D02801") + getDoubleValue("D02901") + getDoubleValue("D03001") + getDoubleValue("D03101") +
             getDoubleValue("D03201") + getDoubleValue("D03301") + getDoubleValue("D03401") + getDoubleValue("D03501") +
             getDoubleValue("D03601") + getDoubleValue("D03701");
      v.addElement(new Double(dtot));
      // The same eleven-field sum appears as E3 in getRegressione.
      dtot = getDoubleValue("D03801") + getDoubleValue("D03901") + getDoubleValue("D04001") + getDoubleValue("D04101") +
             getDoubleValue("D04201") + getDoubleValue("D04301") + getDoubleValue("D04401") + getDoubleValue("D04501") +
             getDoubleValue("D04601") + getDoubleValue("D04701") + getDoubleValue("D04801");
      v.addElement(new Double(dtot));
      v.addElement(new Double(getDoubleValue("D05701")));
      v.addElement(new Double(getDoubleValue("D06101")));
      v.addElement(new Double(getDoubleValue("D06701")));
      v.addElement(new Double(getDoubleValue("D08101")));
      v.addElement(new Double(getDoubleValue("D08201")));

     v.addElement(new Double(getDoubleValue("D08301")));
     v.addElement(new Double(getDoubleValue("D08401")));
     v.addElement(new Double(getDoubleValue("D08501")));
     v.addElement(new Double(getDoubleValue("D08601")));

      v.addElement(new Double(getDoubleValue("D08801")));
      v.addElement(new Double(getDoubleValue("E00701")));

    }
    catch(Exception e)
    {
      MetodiUtili.logEccezioni(e);
    }
    return v;
  }

  /**
   * Seven group descriptions. Callers use the array index to pick one.
   */
  public String[] getDescrizioniGruppiOmogenei()
  {
    String[] dg = {"Agenti assicurativi con struttura","Subagenti assicurativi", "Grandi agenzie di assicurazioni",
                   "Broker assicurativi", "Periti-liquidatori e liquidatori delle assicurazioni",
                   "Agenti assicurativi senza struttura", "Periti delle assicurazioni"};
    return dg;
  }

  /**
   * The forfettario branch yields 11 elements and the analytic branch 18. getRegressioneEtaP
   * relies on these lengths and positions.
   */
  public Vector getRegressione()
  {
    Vector v = new Vector();
    double ELAV = 0D;
    double Ep = 0D;
    double Ip = 0D;
    try
    {
      // anni di iscrizione, azzerati se fuori dall'intervallo 0-50
      double p = max(0D, new Double(posizione.getChiave().getAnno() - 1) - getDoubleValue("AnnoIscriz"));
      // Counts over 50 are reset to 0. An AnnoIscriz of 0 gives Y-1, which becomes 0, so that case
      // then passes the p <= 5 and p <= 10 gates.
      if(p > 50D || p < 0D)
        p = 0D;

      if(tipoReddito==2) // FORFETTARIO
      {

        double G1 = getDoubleValue("G00201") + getDoubleValue("G00301") + getDoubleValue("G00401");
        v.addElement(new Double(G1));
        // Each named term is first stored with setValueInGericoModel and only then fetched by
        // getModel for addRegr, so the order of the two calls matters.
        setValueInGericoModel("LavDipCollTer",G1);
        addRegr(getModel("LavDipCollTer"));

        double G2 = getDoubleValue("G00501") + getDoubleValue("G00601");
        v.addElement(new Double(G2));
        setValueInGericoModel("ConsAltSp",G2);
        addRegr(getModel("ConsAltSp"));

        // A00902 above 100 becomes A00902/100 - 1, so 300 gives 2. A value of 100 or less gives 0.
        double Soci = getDoubleValue("A00902") > 100D? getDoubleValue("A00902")/100D - 1D: 0D;
        v.addElement(new Double(Soci));
        setValueInGericoModel("Soci",Soci);
        addRegr(getModel("Soci"));

        double G3 = getDoubleValue("G00101");
        double G4 = 0D;
        if(G3>0D)
          G4=Math.sqrt(G3);
        v.addElement(new Double(G4));
        // The vector gets the square root G4, while BeniStr stores the raw G3.
        setValueInGericoModel("BeniStr",G3);
        addRegr(getModel("BeniStr"));

        double G7  = getDoubleValue("D07001") + getDoubleValue("D07101") + getDoubleValue("D07201");
        double G8  = getDoubleValue("D07301") + getDoubleValue("D07401");
        // G4 is included only when D07001+D07101+D07201 is zero and D07301+D07401 is positive.
        // Otherwise the slot is 0.
        if(G7 == 0D && G8 > 0D)
          v.addElement(new Double(G4));
        else
          v.addElement(new Double(0D));
        double G4a = 0D;
        // G4a stays 0 unless G3 is positive. For G3=1000, G4a is about 501.2.
        if(G3 > 0D) {
          G4a = Math.pow(G3, 0.9);
          v.addElement(new Double(G4a));
        }
        else
          v.addElement(new Double(G4a));
        if(G7 == 0D && G8 > 0D)
          v.addElement(new Double(G4a));
        else
          v.addElement(new Double(0D));
        if(p <= 5D)
          v.addElement(new Double(G4a));
        else
          v.addElement(new Double(0D));

        double E1 = getDoubleValue("D02701");

        v.addElement(new Double(E1));  //E1
        setValueInGericoModel("NumPolPro",E1);
        addRegr(getModel("NumPolPro"));
        double E2 = getDoubleValue("D02801") + getDoubleValue("D02901") + getDoubleValue("D03001") + getDoubleValue("D03101") +
                      getDoubleValue("D03201") + getDoubleValue("D03301") + getDoubleValue("D03401") + getDoubleValue("D03501") +
                      getDoubleValue("D03601") + getDoubleValue("D03701");
        v.addElement(new Double(E2));   //E2
        setValueInGericoModel("NumIncPerPro",E2);
        addRegr(getModel("NumIncPerPro"));
        double E3 = getDoubleValue("D03801") + getDoubleValue("D03901") + getDoubleValue("D04001") + getDoubleValue("D04101") +
                      getDoubleValue("D04201") + getDoubleValue("D04301") + getDoubleValue("D04401") + getDoubleValue("D04501") +
                      getDoubleValue("D04601") + getDoubleValue("D04701") + getDoubleValue("D04801");
        v.addElement(new Double(E3));  //E3
        setValueInGericoModel("NumIncLiq",E3);
        addRegr(getModel("NumIncLiq"));
      } // FINE FORFETTARIO
      else // analitico
      {


        // F1 floors only the F00101+F00901+F01001-F00501 part before adding F01301, while F2
        // floors the whole expression. For a part of -10, F01301=5 and D08201=0, F1 is 5 and F2 is
        // 0.
        double F1 = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"),0D) +
                      getDoubleValue("F01301");
        v.addElement(new Double(F1));  //F1
        setValueInGericoModel("VenProdSer",F1);
        addRegr(getModel("VenProdSer"));
        double F2 = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501") +
                        getDoubleValue("F01301") - getDoubleValue("D08201"),0D);
        v.addElement(new Double(F2)); //F2
        setValueInGericoModel("VenProdSerProvv",F2);
        addRegr(getModel("VenProdSerProvv"));

        // F8 adds, without flooring, the same labour expression stored later as SpLavDip, plus
        // F01301.
        double F8 = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"),0D) +
                      (getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201") + getDoubleValue("F01301"));
        v.addElement(new Double(F8)); //F8
        setValueInGericoModel("VenProdSerDip",F8);
        addRegr(getModel("VenProdSerDip"));

        double F4 = 0D;
        // A01401 of 0 adds nothing. Otherwise it adds A01401 minus one, so 3 adds 2.
        if(getDoubleValue("A01401") == 0D)
          F4 = getDoubleValue("A01201") + getDoubleValue("A01001");
        else
          F4 = getDoubleValue("A01201") + (getDoubleValue("A01401") - 1D) + getDoubleValue("A01001");
        v.addElement(new Double(F4)); //F4
        setValueInGericoModel("AssSociColl",F4);
        addRegr(getModel("AssSociColl"));
        // The same count again, but without A01001.
        if(getDoubleValue("A01401") == 0D)
          F4 = getDoubleValue("A01201");
        else
          F4 = getDoubleValue("A01201") + (getDoubleValue("A01401") - 1D);
        v.addElement(new Double(F4)); //F4
        setValueInGericoModel("SociAss",F4);
        addRegr(getModel("SociAss"));
        F4 = getDoubleValue("A01001");
        v.addElement(new Double(F4)); //F4
        setValueInGericoModel("CollFam",F4);
        addRegr(getModel("CollFam"));


        F4 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
        v.addElement(new Double(F4)); //F4
        setValueInGericoModel("SpLavDip",F4);
        addRegr(getModel("SpLavDip"));

        F4 = 0D;
        double F4b = getDoubleValue("F01101");
        double F4c = Math.sqrt(F4b);
        if(F4b > 0D)
          v.addElement(new Double(F4c)); //F4
        else
          v.addElement(new Double(F4));
        // Beni stores the raw F01101 value, not the root.
        setValueInGericoModel("Beni",getDoubleValue("F01101"));
        addRegr(getModel("Beni"));
        if(F4b > 0D)
          v.addElement(new Double(Math.pow(F4b, 0.6))); //F4
        else
          v.addElement(new Double(F4));
        F4 = 0D;
        if(F4b > 0D) {
          F4 = Math.pow(F4b, 0.8);
          v.addElement(new Double(F4));
        }
        else
          v.addElement(new Double(F4));
        double F4d  = getDoubleValue("D07001") + getDoubleValue("D07101") + getDoubleValue("D07201");
        double F4e  = getDoubleValue("D07301") + getDoubleValue("D07401");
        // Same D070-D072 and D073-D074 gate as in the forfettario branch.
        if(F4d == 0D && F4e > 0D)
          v.addElement(new Double(F4));
        else
          v.addElement(new Double(0D));
        if(F4b > 0D) {
          F4 = Math.pow(F4b, 0.9);
          v.addElement(new Double(F4));
        }
        else
          v.addElement(new Double(0D));
        if(F4d == 0D && F4e > 0D)
          v.addElement(new Double(F4c));
        else
          v.addElement(new Double(0D));

        if(p <= 10D)
          v.addElement(new Double(F4c));
        else
          v.addElement(new Double(0D));

        v.addElement(new Double(getDoubleValue("D02601")));
        setValueInGericoModel("NumPol",getDoubleValue("D02601"));
        addRegr(getModel("NumPol"));
        v.addElement(new Double(getDoubleValue("D02701")));
        setValueInGericoModel("NumPolAtt",getDoubleValue("D02701"));
        addRegr(getModel("NumPolAtt"));
        // D08201 is added to the vector and then stored as SpProvv. It is also the amount
        // subtracted inside F2.
        v.addElement(new Double(getDoubleValue("D08201")));

        setValueInGericoModel("SpProvv",getDoubleValue("D08201"));
        addRegr(getModel("SpProvv"));


        // Same ten-field sum as E2 and as the third group sum in getAD.
        double F5  = getDoubleValue("D02801") + getDoubleValue("D02901") + getDoubleValue("D03001") + getDoubleValue("D03101") +
                     getDoubleValue("D03201") + getDoubleValue("D03301") + getDoubleValue("D03401") + getDoubleValue("D03501") +
                     getDoubleValue("D03601") + getDoubleValue("D03701");
        v.addElement(new Double(F5));     //F5
        setValueInGericoModel("NumInc",F5);
        addRegr(getModel("NumInc"));


      } // FINE VARIABILI ANALITICO
    }
    catch(Exception e)
    {
      // The exception is logged and the partial vector returned.
      MetodiUtili.logEccezioni(e);
    }
    return v;
  }

  /**
   * Matches getRegressione's layout for the same branch: 11 forfettario or 18 analytic elements,
   * all zero but one.
   */
  public Vector getRegressioneEtaP()
  {
    Vector v = new Vector();
    double ELAV = 0D;
    double Eta  = 0D;
    try
    {
      // Eta uses the same year difference as p, but only when the CodiceFiscale model's
      // isCodFisc() is true. Otherwise Eta is 0, which then passes the <= gates.
      Eta = (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())?max(0D, new Double(posizione.getChiave().getAnno() - 1) - (getDoubleValue("AnnoIscriz"))) : 0D;
      // Only the upper bound is checked here, not a negative value.
      if(Eta > 50D)
        Eta = 0D;

      if(tipoReddito==2) // FORFETTARIO
      {
        // Seven leading zeros put the gated term at index 7, the slot of the p-gated G4a in
        // getRegressione.
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        double P08   = getDoubleValue("G00101");
        double P08a  = 0D;
        if(P08>0D)
          P08a=Math.pow(P08, 0.9);
        // With Eta 5 or less, G00101^0.9 fills the slot, and only when G00101 is positive.
        if(Eta <= 5D)
          v.addElement(new Double(P08a));
        else
          v.addElement(new Double(0D));
        // Three trailing zeros bring the length to 11.
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
      } // FINE FORFETTARIO
      else // analitico
      {
        // Thirteen zeros put the term at index 13, the slot of the p-gated root in getRegressione.
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        double P13 = Math.sqrt(getDoubleValue("F01101"));
        if(Eta <= 10D)
          v.addElement(new Double(P13));
        else
          v.addElement(new Double(0D));
        // Four trailing zeros bring the length to 18.
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
        v.addElement(new Double(0D));
      }// FINE VARIABILI ANALITICO
    }
    catch(Exception e)
    {
      MetodiUtili.logEccezioni(e);
    }
    return v;
  }

}
