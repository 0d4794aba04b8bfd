/*
 * Builds the same two input vectors for a Posizione that also holds a multi-row table read through
 * getQuadroMultiplo. In each row, element 0 is a municipality code and elements 1 and 2 are
 * numeric strings. getAD totals those columns, adds up amounts from paired B fields whose combo
 * value is 2, and splits values by the fraction held in slot 4. getRegressione reduces the table
 * to one territorial cluster with getClusterGenerale, then derives revenue bands and
 * cluster-weighted shares and registers named models through setValueInGericoModel with addRegr or
 * addTerr. getAD has no try block, so parsing failures reach its caller, while getRegressione logs
 * them.
 */
package calcolo;

import zaldaNo.ComboBoxModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM40B extends Calcolo
{


  
  /**
   * The table, the named fields and getCampi are all read from the Posizione passed here to
   * Calcolo.
   */
  public CalcoloSM40B(Posizione posizione)
  {
    super(posizione);
  }

  public Vector getAD() throws Exception
  {
    // Slot order: 0 the A sum, 1 the column-1 total, 2 the B total, 3 the flag, 4 the fraction, 5
    // and 6 the column-2 split, then the remaining fields; the elementAt(4) reads below rely on
    // this order.
    Vector retVal = new Vector();

    retVal.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201")
                           + getDoubleValue("A00301") + getDoubleValue("A00401")));

    double dTotaleCol1 = 0;
    double dTotaleB = 0;
    double dTotaleCol2 = 0;
    double dCustom = 0;

    // Columns 1 and 2 of each row are parsed from strings with Double.valueOf, so a blank or
    // non-numeric cell throws NumberFormatException out of this method.
    int nRows = posizione.getNumeroQuadriMultipli();
    for (int i = 0; i < nRows; i++)
    {
      dTotaleCol1 += Double.valueOf((String)
                      (posizione.getQuadroMultiplo(
                         i, 0)).elementAt(1)).doubleValue();
      dTotaleCol2 += Double.valueOf((String)
                                    (posizione.getQuadroMultiplo(
                                       i, 0)).elementAt(2)).doubleValue();
    }
    // Each block pairs a combo field with an amount field. Both must be present in getCampi, the
    // combo's formatted value must parse to 2 and the amount must be positive; the amount then
    // joins dTotaleB and dCustom becomes 1. For example, amounts 500 and 300 under combo 2 plus
    // 200 under combo 1 give 800 and 1. A non-numeric formatted value makes parseInt throw.
    if (posizione.getCampi().get("B00501") != null && posizione.getCampi().get("B00401") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B00501"))).
        getFormattedValue()) == 2
         && getDoubleValue("B00401") > 0)
      {
        dTotaleB += getDoubleValue("B00401");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B01001") != null && posizione.getCampi().get("B00901") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B01001"))).
        getFormattedValue()) == 2
         && getDoubleValue("B00901") > 0)
      {
        dTotaleB += getDoubleValue("B00901");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B01501") != null && posizione.getCampi().get("B01401") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B01501"))).
        getFormattedValue()) == 2
         && getDoubleValue("B01401") > 0)
      {
        dTotaleB += getDoubleValue("B01401");
        dCustom = 1;
      }
    }
    if (posizione.getCampi().get("B02001") != null && posizione.getCampi().get("B01901") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B02001"))).
        getFormattedValue()) == 2
         && getDoubleValue("B01901") > 0)
      {
        dTotaleB += getDoubleValue("B01901");
        dCustom = 1;
      }
    }
    if (posizione.getCampi().get("B02501") != null && posizione.getCampi().get("B02401") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B02501"))).
        getFormattedValue()) == 2
         && getDoubleValue("B02401") > 0)
      {
        dTotaleB += getDoubleValue("B02401");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B03001") != null && posizione.getCampi().get("B02901") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B03001"))).
        getFormattedValue()) == 2
         && getDoubleValue("B02901") > 0)
      {
        dTotaleB += getDoubleValue("B02901");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B03501") != null && posizione.getCampi().get("B03401") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B03501"))).
        getFormattedValue()) == 2
         && getDoubleValue("B03401") > 0)
      {
        dTotaleB += getDoubleValue("B03401");
        dCustom = 1;
      }
    }
    if (posizione.getCampi().get("B04001") != null && posizione.getCampi().get("B03901") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B04001"))).
        getFormattedValue()) == 2
         && getDoubleValue("B03901") > 0)
      {
        dTotaleB += getDoubleValue("B03901");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B04501") != null && posizione.getCampi().get("B04401") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B04501"))).
        getFormattedValue()) == 2
         && getDoubleValue("B04401") > 0)
      {
        dTotaleB += getDoubleValue("B04401");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B05001") != null && posizione.getCampi().get("B04901") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B05001"))).
        getFormattedValue()) == 2
         && getDoubleValue("B04901") > 0)
      {
        dTotaleB += getDoubleValue("B04901");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B05501") != null && posizione.getCampi().get("B05401") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B05501"))).
        getFormattedValue()) == 2
         && getDoubleValue("B05401") > 0)
      {
        dTotaleB += getDoubleValue("B05401");
        dCustom = 1;
      }
    }
    if (posizione.getCampi().get("B06001") != null && posizione.getCampi().get("B05901") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B06001"))).
        getFormattedValue()) == 2
         && getDoubleValue("B05901") > 0)
      {
        dTotaleB += getDoubleValue("B05901");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B06501") != null && posizione.getCampi().get("B06401") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B06501"))).
        getFormattedValue()) == 2
         && getDoubleValue("B06401") > 0)
      {
        dTotaleB += getDoubleValue("B06401");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B07001") != null && posizione.getCampi().get("B06901") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B07001"))).
        getFormattedValue()) == 2
         && getDoubleValue("B06901") > 0)
      {
        dTotaleB += getDoubleValue("B06901");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B07501") != null && posizione.getCampi().get("B07401") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B07501"))).
        getFormattedValue()) == 2
         && getDoubleValue("B07401") > 0)
      {
        dTotaleB += getDoubleValue("B07401");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B08001") != null && posizione.getCampi().get("B07901") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B08001"))).
        getFormattedValue()) == 2
         && getDoubleValue("B07901") > 0)
      {
        dTotaleB += getDoubleValue("B07901");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B08501") != null && posizione.getCampi().get("B08401") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B08501"))).
        getFormattedValue()) == 2
         && getDoubleValue("B08401") > 0)
      {
        dTotaleB += getDoubleValue("B08401");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B09001") != null && posizione.getCampi().get("B08901") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B09001"))).
        getFormattedValue()) == 2
         && getDoubleValue("B08901") > 0)
      {
        dTotaleB += getDoubleValue("B08901");
        dCustom = 1;
      }
    }

    if (posizione.getCampi().get("B09501") != null && posizione.getCampi().get("B09401") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B09501"))).
        getFormattedValue()) == 2
         && getDoubleValue("B09401") > 0)
      {
        dTotaleB += getDoubleValue("B09401");
        dCustom = 1;
      }
    }

    // This is the last pair; it follows the same rule as the first block.
    if (posizione.getCampi().get("B10001") != null && posizione.getCampi().get("B09901") != null)
    {
      if ( Integer.parseInt(
        ( (ComboBoxModel) (posizione.getCampi().get("B10001"))).
        getFormattedValue()) == 2
         && getDoubleValue("B09901") > 0)
      {
        dTotaleB += getDoubleValue("B09901");
        dCustom = 1;
      }
    }

    // dCustom stays 0 unless at least one pair qualified.
    retVal.addElement(new Double(dTotaleCol1));
    retVal.addElement(new Double(dTotaleB));
    retVal.addElement(new Double(dCustom));
    // Slot 4 is zero when D02701 is 1 and D00101 otherwise; the lines below treat it as a
    // fraction.
    retVal.addElement( (getDoubleValue("D02701") == 1) ? new Double( (double)0) :
                      new Double(getDoubleValue("D00101")));
    // Splits the column-2 total by slot 4: with D00101 at 0.3 and a total of 100 this appends 30
    // and then 70. When D02701 is 1 the whole total lands in the second slot.
    retVal.addElement(new Double( (Double) (retVal.elementAt(4)) * dTotaleCol2));
    retVal.addElement(new Double(
      ( (double) 1 - (Double) (retVal.elementAt(4))) * dTotaleCol2));

    retVal.addElement(new Double(getDoubleValue("B10301") + getDoubleValue("B10401") + getDoubleValue("B10501")));
    // A product rather than a sum, so this is 0 whenever D02701 is zero.
    retVal.addElement(new Double(getDoubleValue("D00401") * getDoubleValue("D02701")));
    retVal.addElement(new Double(getDoubleValue("D00501")));
    retVal.addElement(new Double(getDoubleValue("D00601")));
    retVal.addElement(new Double(getDoubleValue("D01601")));
    retVal.addElement(new Double(getDoubleValue("D01701")));

    // Splits D00201 by the same slot-4 fraction as the column-2 total.
    retVal.addElement(new Double( (Double) (retVal.elementAt(4)) * getDoubleValue("D00201")));
    retVal.addElement(new Double(
      ( (double) 1 - (Double) (retVal.elementAt(4))) * getDoubleValue("D00201")));
    retVal.addElement(new Double(getDoubleValue("D00301")));
    retVal.addElement(new Double(getDoubleValue("D02301")));
    retVal.addElement(new Double(getDoubleValue("D02701")));
    
    return retVal;
  }

   // Cluster territoriale comune a tutti i comuni del quadro, 0 se differiscono
   private int getClusterGenerale() throws Exception
   {
      // Starts at 0, which is returned at once for an empty table; -1 marks that no non-blank code
      // has been seen yet.
      int retVal        = 0;
      int nRows         = posizione.getNumeroQuadriMultipli();
      String sCodice;

      if (nRows != 0)
      {
          // The first row's code seeds the result, and a blank code defers the seed to the first
          // later row with a non-blank code.
          sCodice = (String) ( (posizione.getQuadroMultiplo(0, 0)).
                              elementAt(0));
          if (sCodice == "" || sCodice.trim().equals(""))
          {
              retVal = -1;
          }
          else
          {

              retVal = CalcoloSet.getClusterTerritoriale("comtr.txt", sCodice);
          }
      }
      else
      {
          return retVal;
      }


      // Blank codes are skipped, and the first disagreement ends the scan with 0: clusters 3,
      // blank, 3 give 3, while 3, 5 give 0.
      for (int i = 1; i < nRows; i++)
      {
          sCodice = (String) ( (posizione.getQuadroMultiplo(i, 0)).
                              elementAt(0));

          if (sCodice == "" || sCodice.trim().equals(""))
          {

          }
          else if (retVal == -1)
          {
              retVal = CalcoloSet.getClusterTerritoriale("comtr.txt", sCodice);
          }
          else if (retVal != CalcoloSet.getClusterTerritoriale("comtr.txt", sCodice))
          {
              retVal = 0;
              break;
          }
      }

      // If every code was blank no cluster was found, so the method returns 0, as for an empty
      // table.
      if (retVal == -1)
      {
          retVal = 0;
      }
      return retVal;
  }

  public String[] getDescrizioniGruppiOmogenei()
  {
    // Six descriptions in a fixed order, built as a new array on each call.
    return new String[]
    {
       "Ambulanti a posteggio fisso che si approvvigionano prevalentemente presso commercianti all'ingrosso",
       "Ambulanti localizzati in prossimita' di cimiteri",
       "Ambulanti inseriti in mercato rionale",
       "Commercio ambulante a posteggio fisso organizzato in chiosco",
       "Ambulanti a posteggio fisso che si approvvigionano prevalentemente da imprese produttrici",
       "Ambulanti a posteggio mobile"
    };
  }

  /**
   * Appends four revenue bands, two cluster-weighted shares, the percentage value and six cost and
   * staffing figures, in that order.
   */
  public Vector getRegressione() throws Exception
  {
     Vector retVal = new Vector();

     try
     {
       double dAppServ = 0;
       double dCorrisp = 0;
       double dCorrispFin30000 = 0;
       double dCorrispOltre30000 = 0;
       double dCorrispFin20000 = 0;
       double dCorrispOltre20000 = 0;
       String sCodice        = "";
       double dCorrispCl5 = 0;
       double dCorrispCl35 = 0;

       double dTotaleComp = 0;
       double dTotaleCl3 = 0;
       double dTotaleCl5 = 0;
       int nRows = posizione.getNumeroQuadriMultipli();

       // The table's common cluster goes to the territorial model first; clusterGen is overwritten
       // later, inside the row loop, with each row's own cluster.
       clusterGen = getClusterGenerale();
       setValueInGericoModel("Territorialita",clusterGen);
       addTerr(getModel("Territorialita"));

       // Net revenue is clamped at zero and registered as Cv, but it is not appended to the
       // vector.
       dCorrisp = max(getDoubleValue("F00101") + getDoubleValue("F00901")
                            - getDoubleValue("F00501"), 0);
       setValueInGericoModel("Cv",dCorrisp);
       addRegr(getModel("Cv"));
          
       // Bands on dCorrisp: 45000 gives 30000 and 15000, then 20000 and 25000.
       dCorrispFin30000 = min(30000,dCorrisp);
       retVal.addElement(new Double(dCorrispFin30000)); 
       dCorrispOltre30000 = max(0,dCorrisp-30000);
       retVal.addElement(new Double(dCorrispOltre30000)); 
       dCorrispFin20000 = min(20000,dCorrisp);
       retVal.addElement(new Double(dCorrispFin20000)); 
       dCorrispOltre20000 = max(0,dCorrisp-20000);
       retVal.addElement(new Double(dCorrispOltre20000)); 

       // Column 2 of every row adds to dTotaleComp, but only rows with a non-blank code whose
       // cluster is 3 or 5 add to the cluster totals.
       for (int i = 0; i < nRows; i++)
       {
           dTotaleComp+=Double.valueOf( (String) (posizione.getQuadroMultiplo(i, 0)).elementAt(2)).doubleValue();
           sCodice = (String) ( (posizione.getQuadroMultiplo(i, 0)).elementAt(0));

           if (sCodice == "" || sCodice.trim().equals(""))
           {

           }
           else
           {
               clusterGen = CalcoloSet.getClusterTerritoriale("comtr.txt", sCodice);
               if (clusterGen == 3)
               {
                 dTotaleCl3 += Double.valueOf(
                    (String) (posizione.getQuadroMultiplo(i, 0)).elementAt(2)).
                    doubleValue();
               }
               if (clusterGen == 5)
               {
                 dTotaleCl5 += Double.valueOf(
                    (String) (posizione.getQuadroMultiplo(i, 0)).elementAt(2)).
                    doubleValue();
               }

           }
       }
       // B10301 to B10501 join only the denominator, which lowers both cluster shares.
       dTotaleComp+=getDoubleValue("B10301")+getDoubleValue("B10401")+getDoubleValue("B10501");
        
       // Skipped when the total is zero or negative, so the share stays 0 instead of dividing by
       // zero. Example: dCorrisp 100000, a row of 60 in cluster 5, a row of 20 in cluster 3 and B
       // fields of 20 give a total of 100; this share is 60000 and the next is 80000.
       if (dTotaleComp>0)
       {
          dCorrispCl5 = dCorrisp*(dTotaleCl5/dTotaleComp);
       }
       retVal.addElement(new Double((dCorrispCl5))); 
        
       if (dTotaleComp>0)
       {
          dCorrispCl35 = dCorrisp*((dTotaleCl3+dTotaleCl5)/dTotaleComp);
       }
       retVal.addElement(new Double((dCorrispCl35))); 

       // D00401 is read as a percentage: 40000 with 25 gives 10000.
       double dValoreFiori = dCorrisp*(getDoubleValue("D00401")/100);
       retVal.addElement(new Double((dValoreFiori)));
       setValueInGericoModel("CvFiori",dValoreFiori);
       addRegr(getModel("CvFiori"));
          
       // Without A01101 this is A00901 alone; otherwise A01101 adds with one subtracted, e.g.
       // A00901 2 and A01101 3 give 4.
       double dNumSociAsso = getDoubleValue("A01101") == 0 ?
                    (getDoubleValue("A00901"))    :
                    (getDoubleValue("A00901") + getDoubleValue("A01101")-1);
       retVal.addElement(new Double((dNumSociAsso)));
       // The int casts here and below truncate values for the named models, while the vector keeps
       // the doubles.
       setValueInGericoModel("SociAsso",(int)dNumSociAsso);
       addRegr(getModel("SociAsso"));
          
       double dNumSociLavFam = getDoubleValue("A00701");
       retVal.addElement(new Double((dNumSociLavFam)));
       setValueInGericoModel("CollFami",(int)dNumSociLavFam);
       addRegr(getModel("CollFami"));
          
       // Same A01101 rule as above, with A00701 added in as well.
       double dNumSociColl = getDoubleValue("A01101") == 0 ?
                    (getDoubleValue("A00701") + getDoubleValue("A00901"))    :
                    (getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101")-1);
       retVal.addElement(new Double((dNumSociColl)));
       setValueInGericoModel("SociAssoColl",(int)dNumSociColl);
       addRegr(getModel("SociAssoColl"));
          
       double dImportoProdServ = getDoubleValue("F01001") + getDoubleValue("F01301");
       retVal.addElement(new Double((dImportoProdServ)));
       setValueInGericoModel("CostProdServSpesAcquServ",dImportoProdServ);
       addRegr(getModel("CostProdServSpesAcquServ"));
          
       // Labour cost is F01201 less X00101 plus X00201.
       double dImportCostoSpeseLavoro = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
       retVal.addElement(new Double((dImportCostoSpeseLavoro)));
       setValueInGericoModel("SpeseLavDip",dImportCostoSpeseLavoro);
       addRegr(getModel("SpeseLavDip"));
          
       double dImportBeni = getDoubleValue("F01101");
       retVal.addElement(new Double((dImportBeni)));
       setValueInGericoModel("Beni",dImportBeni);
       addRegr(getModel("Beni"));
       
     }
     catch (Exception e)
     {
           // The exception is logged and swallowed, so the vector holds only what was appended
           // before the failure.
           MetodiUtili.logEccezioni(e);
     }
     return retVal;
  }
}
