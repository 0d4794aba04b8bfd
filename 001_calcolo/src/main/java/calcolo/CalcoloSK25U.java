/*
 * Builds the numeric inputs for one estimation model from a Posizione. getAD gathers field values
 * into a vector in a fixed order. getRegressione derives regressors and also writes most of them
 * into the model through setValueInGericoModel and addRegr, while getRegressioneEtaP returns a
 * vector of the same length with only the age and territory terms filled. Values come from named
 * fields through getDoubleValue and from the repeated forms of posizione.getQuadroMultiplo:
 * section 0 element 0 holds a municipality code, and section 2 elements 2 to 6 hold amounts. The
 * territorial cluster counts are computed once and cached in clustersTerritoriali, and the vector
 * builders log any exception and return the elements added before it.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSK25U extends Calcolo
{
  public CalcoloSK25U(Posizione posizione)
  {
    super(posizione);
  }

  /**
   * The order of the addElement calls fixes each value's index, so inserting or removing an entry
   * shifts every later index. An exception partway through yields a shorter vector.
   */
  public Vector getAD()
  {
    Vector ad = new Vector();
    try
    {
      ad.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201")));
      ad.addElement(new Double(getDoubleValue("A00502")));
      double dval = 0;
      // With no repeated forms dval stays 0, so the third entry is still added.
      int num = posizione.getNumeroQuadriMultipli();
      for (int i = 0; i < num; i++)
      {
        // Sums column 4 of the first section of every repeated form, read the same way as the
        // other repeated-form columns.
        dval += getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).elementAt(4));
      }
      ad.addElement(new Double(dval));
      ad.addElement(new Double(getDoubleValue("B00701")));
      ad.addElement(new Double(getDoubleValue("D00101")));
      ad.addElement(new Double(getDoubleValue("D00301")));
      ad.addElement(new Double(getDoubleValue("D00601")));
      ad.addElement(new Double(getDoubleValue("D00602")));
      ad.addElement(new Double(getDoubleValue("D00701")));
      ad.addElement(new Double(getDoubleValue("D00702")));
      ad.addElement(new Double(getDoubleValue("D01202")));
      ad.addElement(new Double(getDoubleValue("D01401")));
      ad.addElement(new Double(getDoubleValue("D01402")));
      ad.addElement(new Double(getDoubleValue("D01501")));
      ad.addElement(new Double(getDoubleValue("D01502")));
      ad.addElement(new Double(getDoubleValue("D01601")));
      ad.addElement(new Double(getDoubleValue("D01602")));
      ad.addElement(new Double(getDoubleValue("D01801")));
      ad.addElement(new Double(getDoubleValue("D01802")));
      ad.addElement(new Double(getDoubleValue("D02001")));
      ad.addElement(new Double(getDoubleValue("D02002")));
      ad.addElement(new Double(getDoubleValue("D02401")));
      ad.addElement(new Double(getDoubleValue("D02402")));
      ad.addElement(new Double(getDoubleValue("D02601")));
      ad.addElement(new Double(getDoubleValue("D02701")));
      ad.addElement(new Double(getDoubleValue("D02901")));
      ad.addElement(new Double(getDoubleValue("D03201")));
      ad.addElement(new Double(getDoubleValue("D03701")));
      ad.addElement(new Double(getDoubleValue("D03801")));
      ad.addElement(new Double(getDoubleValue("D04701")));
      ad.addElement(new Double(getDoubleValue("D05001")));
      ad.addElement(new Double(getDoubleValue("D05101")));
      ad.addElement(new Double(getDoubleValue("D05301")));
      ad.addElement(new Double(getDoubleValue("E00201")));
      ad.addElement(new Double(getDoubleValue("E00401")));
      ad.addElement(new Double(getDoubleValue("E00701")));
    }
    catch (Exception ex)
    {
      MetodiUtili.logEccezioni(ex);
    }
    return ad;
  }

  /**
   * Returns five counts, where index k holds how many repeated forms fall in cluster k+1 of the
   * "gentr.txt" lookup. A form counts only when its municipality code is non-blank and at least
   * one of section 2 elements 4, 5 or 6 is positive; cluster numbers outside 1 to 5 are counted
   * nowhere. For example, qualifying forms in clusters 2, 2 and 5 give {0, 2, 0, 0, 1}.
   */
  public double[] getClustersTerritoriali()
  {
    try
    {
      // The counts are computed on the first call only, and later calls return the cached array.
      // If an exception occurs before the assignment, the field stays null and null is returned.
      if (clustersTerritoriali == null)
      {
        String comune = "";
        double cluster1 = 0, cluster2 = 0, cluster3 = 0, cluster4 = 0,
            cluster5 = 0;

        double num = posizione.getNumeroQuadriMultipli();
        for (int i = 0; i < num; i++)
        {
          comune = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
          if (comune != "" && !comune.trim().equals("") &&
              (getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).
                               elementAt(4)) > 0 ||
               getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).
                              elementAt(5)) > 0 ||
               getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).
                              elementAt(6)) > 0 ))
          {
            int comCluster = CalcoloSet.getClusterTerritoriale("gentr.txt", comune);
            cluster1 = (comCluster == 1) ? cluster1 + 1 : cluster1;
            cluster2 = (comCluster == 2) ? cluster2 + 1 : cluster2;
            cluster3 = (comCluster == 3) ? cluster3 + 1 : cluster3;
            cluster4 = (comCluster == 4) ? cluster4 + 1 : cluster4;
            cluster5 = (comCluster == 5) ? cluster5 + 1 : cluster5;
          }
        }
        clustersTerritoriali = new double[] {
            cluster1, cluster2, cluster3, cluster4, cluster5};
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return clustersTerritoriali;
  }

  public String[] getDescrizioniGruppiOmogenei()
  {
    return new String[]
        {"Professionisti specializzati nelle perizie grandine",
        "Professionisti specializzati nella progettazione e direzione lavori",
        "Professionisti che svolgono attivita' di pianificazione territoriale e forestale, docenza e studi/ricerche",
        "Professionisti plurispecializzati",
        "Professionisti specializzati nelle perizie giudiziali"};
  }

  /**
   * Builds fourteen regressors in a fixed order: beniRad, soci, cons, costi1, costi2, cariche1 to
   * cariche5, the three reddottoEta terms and terrPond. The age and territory terms go only into
   * the vector; the others are also stored in the model.
   */
  public Vector getRegressione()
  {
    Vector regressioni = new Vector();
    try
    {
      double etaProf = 0;
      // Age stays 0 unless isCodFisc accepts the tax code. Otherwise it is the key's year minus
      // one minus AnnoIscriz, floored at 0, so an AnnoIscriz 7 below the key year gives 6.
      if ( ((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
      {
        etaProf = getDoubleValue("AnnoIscriz");
        etaProf = max(0, ((new Double(posizione.getChiave().getAnno() - 1)).doubleValue() -
                              etaProf));
      }
      // The model receives the age truncated to int, while the double value feeds the age terms
      // below.
      setValueInGericoModel("EtaProf", (int)etaProf);
      addRegr(getModel("EtaProf"));

      // D07101 is capped at 40 and scaled, so 20 gives 0.5 and 55 gives 1.0; a negative value is
      // not floored.
      double etaProfPond = min(40d, getDoubleValue("D07101"))/40d;

      // The net amount is floored at 0. For example, G00101 1000, X00201 200 and X00101 300 give
      // 1000 − 200 − 150 = 650, so the vector gets sqrt(650) ≈ 25.5 while the model gets 650.
      double beni = getDoubleValue("G00101") -
          getDoubleValue("X00201") -
          0.5 * getDoubleValue("X00101");

      beni = max(0d, beni);
      double acconti = getDoubleValue("G00201") -
          0.2 * getDoubleValue("X00301");

      acconti = max(0d, acconti);
      double acconti2 = 0;
      // Sums section 2 elements 2 and 3 over every repeated form.
      double num = posizione.getNumeroQuadriMultipli();
      for (int i = 0; i < num; i++)
      {
        acconti2 = acconti2 +
            getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).
                           elementAt(2)) +
            getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).
                           elementAt(3));
      }
      // Subtracts X00401 once outright and 30% of the repeated-form total left after X00401, then
      // floors at 0. For example, G00401 500, X00401 100 and acconti2 400 give 500 − 100 − 90 =
      // 310.
      double acconti31 = getDoubleValue("G00401") -
          getDoubleValue("X00401") -
          0.3 * (acconti2 - getDoubleValue("X00401"));
      acconti31 = max(0d, acconti31);
      double beniRad = 0;

      // beniRad stays 0 when beni is 0, since max has already removed negatives.
      if (beni > 0)
      {
        beniRad = Math.sqrt(beni);
      }

      regressioni.addElement(new Double(beniRad));
      setValueInGericoModel("Beni", beni);
      addRegr(getModel("Beni"));

      // A00502 is divided by 100 for both uses, and the model gets it truncated: 250 gives 2.5 in
      // the vector and 2 in the model.
      double soci = getDoubleValue("A00502") / 100d;
      regressioni.addElement(new Double(soci));
      setValueInGericoModel("NumeroSoci", (int)soci);
      addRegr(getModel("NumeroSoci"));
      double cons = getDoubleValue("G00501");
      regressioni.addElement(new Double(cons));
      setValueInGericoModel("Consumi", cons);
      addRegr(getModel("Consumi"));
      double costi1 = getDoubleValue("G00601");
      regressioni.addElement(new Double(costi1));
      setValueInGericoModel("AltreSpese", costi1);
      addRegr(getModel("AltreSpese"));

      double costi2 = acconti31 + acconti +
          getDoubleValue("G00301");
      regressioni.addElement(new Double(costi2));
      setValueInGericoModel("SpeseLavDipCollComp", costi2);
      addRegr(getModel("SpeseLavDipCollComp"));

      // The five cariche values go into the vector as doubles but into the model truncated to int.
      double cariche1 = getDoubleValue("D00701");
      regressioni.addElement(new Double(cariche1));
      setValueInGericoModel("DirContLav", (int)cariche1);
      addRegr(getModel("DirContLav"));
      double cariche2 = getDoubleValue("D02001");
      regressioni.addElement(new Double(cariche2));
      setValueInGericoModel("IndStudiRic", (int)cariche2);
      addRegr(getModel("IndStudiRic"));
      double cariche3 = getDoubleValue("D02201");
      regressioni.addElement(new Double(cariche3));
      setValueInGericoModel("ConsContCertBio", (int)cariche3);
      addRegr(getModel("ConsContCertBio"));
      double cariche4 = getDoubleValue("D00901");
      regressioni.addElement(new Double(cariche4));
      setValueInGericoModel("ConsTecEcoAmm", (int)cariche4);
      addRegr(getModel("ConsTecEcoAmm"));
      double cariche5 = getDoubleValue("D01501");
      regressioni.addElement(new Double(cariche5));
      setValueInGericoModel("PerConsAutGiud", (int)cariche5);
      addRegr(getModel("PerConsAutGiud"));

      // The age terms cap etaProf at 3, 4 and 5 and weight it by etaProfPond. With etaProf 6 and
      // weight 0.5 they are 1.5, 2 and 2.5.
      double reddottoEta1 = etaProfPond * min(3d, etaProf);
      regressioni.addElement(new Double(reddottoEta1));
      double reddottoEta2 = etaProfPond * min(4d, etaProf);
      regressioni.addElement(new Double(reddottoEta2));
      double reddottoEta3 = etaProfPond * min(5d, etaProf);
      regressioni.addElement(new Double(reddottoEta3));


      String comune = "";
      double terr = 0, terr1 = 0, terr2 = 0;

      // terr counts forms with any positive section 2 element 4 to 6, without the non-blank
      // municipality test the cluster counts also apply, so terr can exceed their total.
      num = posizione.getNumeroQuadriMultipli();
      for (int i = 0; i < num; i++)
      {
        if (getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).
                           elementAt(4)) > 0 ||
            getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).
                           elementAt(5)) > 0 ||
            getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).
                           elementAt(6)) > 0)
        {
          terr++;
        }
      }

      // Indices 1 and 4 are the counts for clusters 2 and 5.
      terr1 = getClustersTerritoriali()[1];
      terr2 = getClustersTerritoriali()[4];

      boolean ctpc = false;

      // With no qualifying form, the declared CodiceCatastale decides instead: cluster 2 or 5 sets
      // ctpc. The lookup result is also left in the shared clusterGen field.
      if (terr == 0)
      {
        comune = getValue("CodiceCatastale");
        if (comune != "" && !comune.trim().equals(""))
        {
          clusterGen = CalcoloSet.getClusterTerritoriale("gentr.txt", comune);
          if (clusterGen == 2 || clusterGen == 5)
          {
            ctpc = true;
          }
        }
      }
      double terrPond = 0;
      if (terr > 0)
      {
        // Scales reddottoEta2 by the share of forms in clusters 2 and 5. Four forms with one in
        // each cluster and reddottoEta2 of 2 give 2 × 2 / 4 = 1.
        terrPond = reddottoEta2 * (terr1 + terr2) / terr;
      }
      else
      {
        terrPond = (ctpc) ? reddottoEta2 : 0;
      }
      regressioni.addElement(new Double(terrPond));

      // Runs only after the whole vector is built, so an earlier exception skips it.
      impostaTerrPonderata();

    }
    catch (Exception ex)
    {
      MetodiUtili.logEccezioni(ex);
    }
    return regressioni;
  }


  /**
   * Fills the same fourteen positions as getRegressione, with the ten non-age regressors set to 0
   * so that only the age and territory terms contribute. Only EtaProf is written to the model, and
   * impostaTerrPonderata is not called.
   */
  public Vector getRegressioneEtaP()
  {
    Vector regressioni = new Vector();
    try
    {
      double etaProf = 0;
      if ( ((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
      {
        etaProf = getDoubleValue("AnnoIscriz");
        etaProf = max(0, ((new Double(posizione.getChiave().getAnno() - 1)).doubleValue() -
                              etaProf));
      }
      setValueInGericoModel("EtaProf", (int)etaProf);
      addRegr(getModel("EtaProf"));

      double etaProfPond = min(40d, getDoubleValue("D07101"))/40d;

      // impostare a 0 i campi che non vengono considerati
      regressioni.addElement(new Double(0));
      regressioni.addElement(new Double(0));
      regressioni.addElement(new Double(0));
      regressioni.addElement(new Double(0));
      regressioni.addElement(new Double(0));
      regressioni.addElement(new Double(0));
      regressioni.addElement(new Double(0));
      regressioni.addElement(new Double(0));
      regressioni.addElement(new Double(0));
      regressioni.addElement(new Double(0));

      double reddottoEta1 = etaProfPond * min(3d, etaProf);
      regressioni.addElement(new Double(reddottoEta1));
      double reddottoEta2 = etaProfPond * min(4d, etaProf);
      regressioni.addElement(new Double(reddottoEta2));
      double reddottoEta3 = etaProfPond * min(5d, etaProf);
      regressioni.addElement(new Double(reddottoEta3));


      String comune = "";
      double terr = 0, terr1 = 0, terr2 = 0;

      // The form count comes from contaLocaliCompilati here, instead of the loop used in
      // getRegressione.
      terr = contaLocaliCompilati();

      terr1 = getClustersTerritoriali()[1];
      terr2 = getClustersTerritoriali()[4];

      boolean ctpc = false;

      if (terr == 0)
      {
        comune = getValue("CodiceCatastale");
        if (comune != "" && !comune.trim().equals(""))
        {
          clusterGen = CalcoloSet.getClusterTerritoriale("gentr.txt", comune);
          if (clusterGen == 2 || clusterGen == 5)
          {
            ctpc = true;
          }
        }
      }
      double terrPond = 0;
      if (terr > 0)
      {
        terrPond = reddottoEta2 * (terr1 + terr2) / terr;
      }
      else
      {
        terrPond = (ctpc) ? reddottoEta2 : 0;
      }
      regressioni.addElement(new Double(terrPond));

    }
    catch (Exception ex)
    {
      MetodiUtili.logEccezioni(ex);
    }
    return regressioni;
  }

}
