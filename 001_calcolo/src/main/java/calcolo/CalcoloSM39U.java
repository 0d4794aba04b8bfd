/*
 * Builds, for one Posizione, the input vectors of a scoring calculation. getAD gathers a fixed
 * sequence of field values, and getRegressione derives regressors from the same fields.
 * getRegressione also records several values by name through setValueInGericoModel, followed by
 * addRegr or addTerr. Values are read by field code through the inherited getDoubleValue, and each
 * vector slot is identified only by its position, so reordering the appends changes what every
 * later slot holds. Both methods catch any exception, log it through MetodiUtili.logEccezioni and
 * return whatever was appended before the failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM39U extends Calcolo
{
	  
  /**
   * Every field read in this class goes through the Posizione handed here to Calcolo.
   */
  public CalcoloSM39U(Posizione posizione)
  {
    super(posizione);
  }

  /**
   * Returns seventeen values: the sixth is the sum of A00101 through A00401, and the others are
   * single fields copied as read.
   */
  public Vector getAD() throws Exception
  {
    Vector retVal = new Vector();
    try
    {
      double rApporto = 0;
                                            
      retVal.addElement(new Double(getDoubleValue("D00502")));
      retVal.addElement(new Double(getDoubleValue("D00202")));
      retVal.addElement(new Double(getDoubleValue("D01801")));
      retVal.addElement(new Double(getDoubleValue("D02001")));
      retVal.addElement(new Double(getDoubleValue("D02401")));
      retVal.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201")
                           + getDoubleValue("A00301") + getDoubleValue("A00401")));
      retVal.addElement(new Double(getDoubleValue("D03201")));
      retVal.addElement(new Double(getDoubleValue("D01901")));
      retVal.addElement(new Double(getDoubleValue("D00901")));
      retVal.addElement(new Double(getDoubleValue("D02301")));                  
      retVal.addElement(new Double(getDoubleValue("B00701")));
      retVal.addElement(new Double(getDoubleValue("B00801")));
      retVal.addElement(new Double(getDoubleValue("E00501")));
      retVal.addElement(new Double(getDoubleValue("D01701")));
      retVal.addElement(new Double(getDoubleValue("D00302")));
      retVal.addElement(new Double(getDoubleValue("D02701")));
      retVal.addElement(new Double(getDoubleValue("D02501")));
    }
    catch (Exception e)
    {
      MetodiUtili.logEccezioni(e);
    }
    return retVal;
  }

  public String[] getDescrizioniGruppiOmogenei()
  {
    // A new array is built on each call, so a caller that changes it does not affect later calls.
    return new String[]
    {
       "Imprese di fornitura di gasolio sfuso ad uso domestico",
       "Imprese di fornitura di legna sfusa",
       "Imprese di commercio al dettaglio di bombole di gpl",
       "Imprese di commercio di legna ed altri combustibili domestici",
       "Imprese di commercio di gasolio ed altri combustibili domestici"
    };
  }

  /**
   * Appends the labour-unit count, the three cost figures, net revenue, its four bands and three
   * cluster slots, in that order.
   */
  public Vector getRegressione() throws Exception
  {
     Vector retVal = new Vector();
     try
     {
        double dTerritoriale;
                                                    
        double dSocCooperativa = 0;   
        // When A01101 is zero only A00701 and A00901 are summed; otherwise A01101 counts with one
        // subtracted, e.g. 2 + 1 + 3 gives 5 instead of 6.
        if (getDoubleValue("A01101") == 0)
        {
          dSocCooperativa = getDoubleValue("A00701") + getDoubleValue("A00901");
        }
        else
        {
          dSocCooperativa = getDoubleValue("A00701") + getDoubleValue("A00901")
                    + getDoubleValue("A01101")-1;
        }

        retVal.addElement(new Double(dSocCooperativa));
        // The int cast truncates the value for the named model, while the vector keeps the double.
        setValueInGericoModel("SociAssoColl",(int)dSocCooperativa);
        // Each regressor is stored under its name first, and then the same named model is fetched
        // and handed to addRegr; the pattern repeats below.
        addRegr(getModel("SociAssoColl"));

        double dBeniServ = getDoubleValue("F01001") + getDoubleValue("F01301");
        retVal.addElement(new Double(dBeniServ));
        setValueInGericoModel("ProdServAcqServ",dBeniServ);
        addRegr(getModel("ProdServAcqServ"));

        // Labour cost is F01201 with X00101 removed and X00201 added.
        double dSpeseDipendenti = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
        retVal.addElement(new Double(dSpeseDipendenti));
        setValueInGericoModel("SpeseLavDip",dSpeseDipendenti);
        addRegr(getModel("SpeseLavDip"));

        double dBeniStrumentali = getDoubleValue("F01101");
        retVal.addElement(new Double(dBeniStrumentali));
        setValueInGericoModel("Beni",dBeniStrumentali);
        addRegr(getModel("Beni"));
                                                
        // Clamped at zero, so a negative net (F00501 larger than the other two) gives 0 and keeps
        // every band below non-negative.
        double dCorrisp = max(getDoubleValue("F00101") + getDoubleValue("F00901")
                     - getDoubleValue("F00501"),0);
        retVal.addElement(new Double(dCorrisp));
        setValueInGericoModel("Cv",dCorrisp);
        addRegr(getModel("Cv"));

        // Capped bands on the same amount: 800000 gives 25000, 50000, 770000 and then 30000 above
        // 770000; 20000 gives 20000 for all three caps and 0 above.
        double dCorrispFin25000 = min(dCorrisp,25000);
        retVal.addElement(new Double(dCorrispFin25000));
        double dCorrispFin50000 = min(dCorrisp,50000);
        retVal.addElement(new Double(dCorrispFin50000));
        double dCorrispFin770000 = min(dCorrisp,770000);                                                                      
        retVal.addElement(new Double(dCorrispFin770000));
        double dCorrispOltre770000 = max(dCorrisp-770000,0);
        retVal.addElement(new Double(dCorrispOltre770000));

        // The cluster is looked up from the code in B00101 against comtr.txt and truncated to int
        // for the territorial model.
        dTerritoriale = CalcoloSet.getClusterTerritoriale("comtr.txt",
                                                          getValue("B00101"));

        setValueInGericoModel("Territorialita",(int)dTerritoriale);
        addTerr(getModel("Territorialita"));
        
        // At most one of the three cluster slots can carry dCorrisp. Cluster 4 with 60000 gives
        // 60000, 0, 0, and cluster 3 or any other value gives 0 in all three.
        double dCorrispCl14 = ((dTerritoriale == 1) || (dTerritoriale == 4) ? dCorrisp
                : 0);
        retVal.addElement(new Double(dCorrispCl14));
        double dCorrispCl2 = (dTerritoriale == 2 ? dCorrisp : 0);
        retVal.addElement(new Double(dCorrispCl2));

        double dCorrispCl5 = (dTerritoriale == 5 ? dCorrisp : 0);
        retVal.addElement(new Double(dCorrispCl5));
     }
     catch (Exception e)
     {
        // The exception is logged and swallowed, so a failure part-way returns a shorter vector.
        MetodiUtili.logEccezioni(e);
     }
     return retVal;
  }
}
