/*
 * Builds two ordered numeric vectors for a position. getAD gathers raw and summed field values,
 * plus per-row totals from the multiple-row tables. getRegressione first resolves a territorial
 * cluster through getCluster, which maps municipality codes with getTerritorialita, then derives
 * regression inputs, writing each one into the model through setValueInGericoModel and addRegr,
 * and uses the cluster to fill the log-scaled slots. Callers read results by position, so element
 * order is the contract; a subclass reweights some regression slots afterwards and supplies the
 * territorial lookup.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG39U extends Calcolo 
{
    public CalcoloSG39U (Posizione p)
    {
        super (p);
    }
    
    public CalcoloSG39U (Posizione p,Object[] parametri) 
    {
        super (p,parametri);
    }
   
    /**
     * Returns 32 Doubles in fixed order: indices 0–6 from A fields, 7–10 totals over the
     * multiple-row tables, 11–29 from D fields, 30–31 from E fields. On any exception the error is
     * logged and the partly filled vector is returned, so it can be shorter.
     */
    public Vector getAD() 
    {
        Vector varAD = new Vector();
        try 
        {
            Double tmp;
            // A01701 is scaled by 312 before joining the element 0 sum; for example A01701 = 2
            // contributes 624.
            tmp = new Double(this.getDoubleValue("A01701") * 312);
            varAD.addElement(new Double(this.getDoubleValue("A00101") + this.getDoubleValue("A00201") + this.getDoubleValue("A00301") + tmp.doubleValue()));
            varAD.addElement(new Double(this.getDoubleValue("A00601")));
            varAD.addElement(new Double(this.getDoubleValue("A00701") + this.getDoubleValue("A00801")));
            varAD.addElement(new Double(this.getDoubleValue("A00901")));
            varAD.addElement(new Double(this.getDoubleValue("A01001")));
            varAD.addElement(new Double(this.getDoubleValue("A01501") + this.getDoubleValue("A01301")));
            varAD.addElement(new Double(this.getDoubleValue("A01601")));
            double elem1 = 0;
            double elem2 = 0;
            double elem3 = 0;
            // Counts rows whose column 3 is positive, while elem3 sums column 3 including zero or
            // negative entries.
            double numUfficiRos = 0;
            // Each row is read from table c, record 0, where columns are held as strings; a
            // non-numeric entry throws and ends the whole vector early through the catch below.
            for (int c = 0; c < posizione.getNumeroQuadriMultipli(); c++) 
            {
                elem2 += Double.valueOf((String) posizione.getQuadroMultiplo(c, 0).elementAt(2)).doubleValue();
                elem1 += Double.valueOf((String) posizione.getQuadroMultiplo(c, 0).elementAt(1)).doubleValue();
                elem3 += Double.valueOf((String)posizione.getQuadroMultiplo(c, 0).elementAt(3)).doubleValue();
                // Column 3 is parsed again as a double, the same way it was summed just above.
                if(Double.valueOf((String)posizione.getQuadroMultiplo(c,0).elementAt(3)).doubleValue()>0)
                    numUfficiRos+=1; 
            } 
            // Element 7 is the column 2 total and element 8 the column 1 total, not the order in
            // which the columns were summed.
            varAD.addElement(new Double(elem2));
            varAD.addElement(new Double(elem1));
            varAD.addElement(new Double(elem3));
            varAD.addElement(new Double(numUfficiRos));
            varAD.addElement(new Double(this.getDoubleValue("D00101")));
            varAD.addElement(new Double(this.getDoubleValue("D00201")));
            varAD.addElement(new Double(this.getDoubleValue("D00301")));
            varAD.addElement(new Double(this.getDoubleValue("D00401")));
            varAD.addElement(new Double(this.getDoubleValue("D00501")));
            varAD.addElement(new Double(this.getDoubleValue("D00801")));
            varAD.addElement(new Double(this.getDoubleValue("D00901")));
            varAD.addElement(new Double(this.getDoubleValue("D01001")));
            varAD.addElement(new Double(this.getDoubleValue("D01101")));
            varAD.addElement(new Double(this.getDoubleValue("D01201")));
            varAD.addElement(new Double(this.getDoubleValue("D01301") + this.getDoubleValue("D01401")));
            varAD.addElement(new Double(this.getDoubleValue("D01601")));
            varAD.addElement(new Double(this.getDoubleValue("D01801")));
            varAD.addElement(new Double(this.getDoubleValue("D01901")));
            varAD.addElement(new Double(this.getDoubleValue("D02001")));
            // Only an exact value of 1 becomes 1; any other value, such as 2 or 0.5, is stored as
            // 0.
            if (this.getDoubleValue("D02101") == 1) 
                varAD.addElement(new Double(1));
            else 
                varAD.addElement(new Double(0));
            varAD.addElement(new Double(this.getDoubleValue("D02201")));
            varAD.addElement(new Double(this.getDoubleValue("D02401")));
            varAD.addElement(new Double(this.getDoubleValue("D02501")));
            varAD.addElement(new Double(this.getDoubleValue("E00101") + this.getDoubleValue("E00201") + this.getDoubleValue("E00301")));
            varAD.addElement(new Double(this.getDoubleValue("E00401")));
        } 
        catch (Exception ex) 
        {
            common.MetodiUtili.logEccezioni(ex);
        }
        return varAD;
    } 
  
    /**
     * With no table rows it uses CodiceCatastale, with one row that row's column 0, and with
     * several rows the shared cluster only if every row maps to the same one. Mixed clusters or
     * any exception give 0.
     */
    private int getCluster() 
    {
        try 
        {
            int indice = 0;
            int quadri = posizione.getNumeroQuadriMultipli();
            if (quadri == 0) 
                return getTerritorialita(this.getValue("CodiceCatastale"));
            else if (quadri == 1) 
                return getTerritorialita((String) posizione.getQuadroMultiplo(0, 0).elementAt(0));
            int cluster = getTerritorialita((String) posizione.getQuadroMultiplo(0, 0).elementAt(0));
            for (int quadro = 1; quadro < posizione.getNumeroQuadriMultipli(); quadro++) 
            {
                // Stops at the first row whose cluster differs from row 0; clusters 2, 2, 5 yield
                // 0.
                if (cluster != getTerritorialita((String) posizione.getQuadroMultiplo(quadro, 0).elementAt(0)) ) 
                    return 0;
            }
            return cluster;
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
            return 0;
        }
    }

    
      /**
       * Returns eight fixed descriptions in a fixed order, as a new array on each call.
       */
      public String[] getDescrizioniGruppiOmogenei()
      {
              String[] Descrizioni={"Agenzie medie con clientela privata","Agenzie in franchising","Piccole agenzie con prevalente attivita' locazione",
                                    "Ditte individuali con clientela altre agenzie","Grandi agenzie","Piccoli con clientela agenzie",
                                    "Piccole agenzie specializzate in compravendita per persone fisiche",
                                    "Agenzie che operano in ambito nazionale ed estero"};

              return Descrizioni;
      }
    
    /**
     * Returns 12 Doubles: 0–7 are values also pushed into the model under named keys, 8 is log10
     * of element 0 clamped to at least 1, and 9–11 repeat that log only for cluster 2, cluster 5,
     * or either. ClusterGenerale is stored before any regressor so addTerr sees it. Exceptions are
     * logged and the partial vector is returned.
     */
    public Vector getRegressione() 
    {
        Vector varReg = new Vector();
        double coeff;
        Double tmp1;
        int cluster = -1;
        coeff = 0;
        try 
        {
            cluster = this.getCluster();
            this.setValueInGericoModel("ClusterGenerale", cluster);
            this.addTerr(this.getModel("ClusterGenerale"));
            double temp1;
            // Element 0 is F01001 minus the sum of D01201, D01301 and D01401, plus F01301; for
            // example 100000 − 20000 + 5000 = 85000.
            temp1 = this.getDoubleValue("D01201") + this.getDoubleValue("D01301") + this.getDoubleValue("D01401");
            temp1 = this.getDoubleValue("F01001") - temp1 + this.getDoubleValue("F01301");
            varReg.addElement(new Double(temp1));
            this.setValueInGericoModel("CostoProdSer", temp1);
            this.addRegr(this.getModel("CostoProdSer"));
            // Element 1 takes F01201, subtracts X00101 and adds X00201.
            tmp1 = new Double(this.getDoubleValue("F01201") - this.getDoubleValue("X00101") + this.getDoubleValue("X00201"));
            varReg.addElement(tmp1);
            this.setValueInGericoModel("SpeseLavDip", tmp1.doubleValue());
            this.addRegr(this.getModel("SpeseLavDip"));
            varReg.addElement(new Double(this.getDoubleValue("F01101")));
            this.setValueInGericoModel("Beni", this.getDoubleValue("F01101"));
            this.addRegr(this.getModel("Beni"));
            tmp1 = new Double(this.getDoubleValue("A01101"));
            varReg.addElement(tmp1); // colfam
            // The model receives CollFam and SociAsso as truncated ints, while the vector keeps
            // the double values.
            this.setValueInGericoModel("CollFam", tmp1.intValue());
            this.addRegr(this.getModel("CollFam"));
            double temp2;
            // Worked case: A01501 = 3 and A01301 = 2 give 2 + 2 = 4; A01501 = 0 gives just A01301.
            temp2 = max(this.getDoubleValue("A01501") - 1.0, 0.0) + this.getDoubleValue("A01301"); //SociAsso=Total A01301+max(A01501-1,0)
            varReg.addElement(new Double(temp2));
            this.setValueInGericoModel("SociAsso", new Double(temp2).intValue());
            this.addRegr(this.getModel("SociAsso"));
            varReg.addElement(new Double(this.getDoubleValue("D00901")));
            this.setValueInGericoModel("SpesePubbl", this.getDoubleValue("D00901"));
            this.addRegr(this.getModel("SpesePubbl"));
            tmp1 = new Double(this.getDoubleValue("D01301") + this.getDoubleValue("D01401")); //sommaRoyalties
            varReg.addElement(tmp1);
            this.setValueInGericoModel("SommaRoyal", tmp1.doubleValue());
            this.addRegr(this.getModel("SommaRoyal"));
            varReg.addElement(new Double(this.getDoubleValue("D01201")));
            this.setValueInGericoModel("SpeseEntrata", this.getDoubleValue("D01201"));
            this.addRegr(this.getModel("SpeseEntrata"));
            // The max keeps the log defined: element 0 = 1000 gives 3, while 0 or a negative value
            // gives log10(1) = 0.
            temp1 = log10(max(1.0, ((Double) varReg.elementAt(0)).doubleValue()));
            varReg.addElement(new Double(temp1));
            temp1 = ((Double) varReg.elementAt(0)).doubleValue();
            // Indices 9–11 always hold a slot, zero when not applicable, so positional reads stay
            // aligned; cluster 2 fills 9 and 11, cluster 5 fills 10 and 11, other clusters fill
            // none.
            if (cluster == 2) 
            {
                varReg.addElement(new Double(log10(max(1.0, temp1))));
            } 
            else 
                varReg.addElement(new Double(0));
            if (cluster == 5) 
            {
                varReg.addElement(new Double(log10(max(1.0, temp1))));
            } 
            else
                varReg.addElement(new Double(0));
            if (cluster == 2 || cluster == 5) 
            {
                varReg.addElement(new Double(log10(max(1.0, temp1))));
            } 
            else 
                varReg.addElement(new Double(0));
        } 
        catch (Exception e) 
        {
            common.MetodiUtili.logEccezioni(e);
        }
        return varReg;
    }
}
