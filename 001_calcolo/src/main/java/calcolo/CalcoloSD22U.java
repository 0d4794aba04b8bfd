/*
 * Builds two ordered lists of Double values for one Posizione, which is handed to the inherited
 * Calcolo constructor, from values read through getDoubleValue. getAD copies or sums form fields
 * and turns a few coded fields into 0/1 flags. getRegressione derives regression inputs, writes
 * most of them into the Gerico model through setValueInGericoModel and passes each one to addRegr.
 * Both lists carry meaning only by position, so inserting or reordering an element shifts every
 * later index. Neither list method catches exceptions, so a failing read reaches the caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD22U extends Calcolo{
    
    public CalcoloSD22U(Posizione p) {
        super(p);
    }
    
    /**
     * Returns 50 elements in a fixed order: mostly single fields, two sums and three 0/1 flags.
     */
    public Vector getAD() throws Exception {
        Vector v = new Vector();
        Double aD;
        
        // Calcolo delle variabili
        aD = new Double(getDoubleValue("A00101")+ getDoubleValue("A00201")+getDoubleValue("A00301"));
        // Element 0 is the sum of three A fields; for example 1 + 2 + 0 gives 3.0.
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("B00401"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("B00801"));
        v.addElement(aD);
        
        aD = new Double(getDoubleValue("C00201"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("C00401"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("C00501"));
        v.addElement(aD);
        
        aD = new Double(getDoubleValue("C00701"));
        v.addElement(aD);
        
        // Two C fields are added into one element instead of being listed separately.
        aD = new Double(getDoubleValue("C01101")+ getDoubleValue("C01201"));
        v.addElement(aD);
        
        // C00601 uguale a 2
        if (getDoubleValue("C00601")==2)
            aD = new Double(1);
        else
            aD = new Double(0);
        // aD is 1 only when C00601 is exactly 2. Together with the next element this encodes the
        // values 2 and 3 as two flags, so C00601 = 1 yields 0 and 0, and C00601 = 3 yields 0 and
        // 1.
        v.addElement(aD);
        
        // C00601 uguale a 3
        if (getDoubleValue("C00601")==3)
            aD = new Double(1);
        else
            aD = new Double(0);
        v.addElement(aD);
        
        aD = new Double(getDoubleValue("C01301"));
        v.addElement(aD);
        
        aD = new Double(getDoubleValue("C01401"));
        v.addElement(aD);
        
        aD = new Double(getDoubleValue("C00801"));
        v.addElement(aD);
        
        // The flag is 1 if any of the three tests holds. C01601 = 0, C01602 = 0 and C02701 = 0.5
        // still give 1, while all three at 0 give 0. The comparisons are exact on doubles, so
        // 1.0001 does not count as 1.
        if (getDoubleValue("C01601") ==1 || getDoubleValue("C01602") ==1 || getDoubleValue("C02701") > 0 )
            aD = new Double(1);
        else 
            aD = new Double(0);
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("C01701"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("C02301"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("C02401"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("C02501"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D00401"));
        v.addElement(aD);

        
        aD = new Double( getDoubleValue("D00601"));
        v.addElement(aD);
       
        aD = new Double( getDoubleValue("D00801"));
        v.addElement(aD);
       
        aD = new Double( getDoubleValue("D01001"));
        v.addElement(aD);
       
        aD = new Double( getDoubleValue("D01401"));
        v.addElement(aD);
       
        aD = new Double( getDoubleValue("D01501"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D01601"));
        v.addElement(aD);
       
        aD = new Double( getDoubleValue("D01701"));
        v.addElement(aD);
       
        aD = new Double( getDoubleValue("D01801"));
        v.addElement(aD);
       
        aD = new Double( getDoubleValue("D01901"));
        v.addElement(aD);
       
        aD = new Double( getDoubleValue("D02401"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D02501"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D02601"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D02701"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D02801"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D02901"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D03001"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D03101"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D03301"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D03401"));
        v.addElement(aD);
        
        aD = new Double( getDoubleValue("D03501"));
        v.addElement(aD);
        
        //D04701
        aD = new Double( getDoubleValue("D04701"));
        v.addElement(aD);
        
        //D04801
        aD = new Double( getDoubleValue("D04801"));
        v.addElement(aD);
        
        //D04901
        aD = new Double( getDoubleValue("D04901"));
        v.addElement(aD);
        
        //D05001
        aD = new Double( getDoubleValue("D05001"));
        v.addElement(aD);
        
        //D05101
        aD = new Double( getDoubleValue("D05101"));
        v.addElement(aD);
        
        //D05301
        aD = new Double( getDoubleValue("D05301"));
        v.addElement(aD);
        
        //E00101
        aD = new Double( getDoubleValue("E00101"));
        v.addElement(aD);
        
        //E00401
        aD = new Double( getDoubleValue("E00401"));
        v.addElement(aD);
        
        //E00701
        aD = new Double( getDoubleValue("E00701"));
        v.addElement(aD);
        
        //E00801
        aD = new Double( getDoubleValue("E00801"));
        v.addElement(aD);
        
        //E00901
        aD = new Double( getDoubleValue("E00901"));
        v.addElement(aD);
        
        // No field is checked for presence here, so every element is whatever getDoubleValue
        // returned.
        return v;
    }
    
    /**
     * The array literal creates a new six-element array on each call, so changing the returned
     * array does not affect later calls.
     */
    public String[] getDescrizioniGruppiOmogenei(){
        String[] labels = {"Piccole imprese che assemblano e commercializzano apparecchi di illuminazione",
	                   "Imprese in conto terzi speccializzate nella fase di assemblaggio",
	                   "Imprese integrate produttrici di insegne",
	                   "Imprese specializzate nella produzione di componenti e semilavorati",
	                   "Imprese che producono, assemblano e commercializzano apparecchi di illuminazione",
	                   "Imprese di grandi dimensioni che assemblano e commercializzano apparecchi di illuminazione"};
        return labels;
    }
    
    /**
     * Returns eight values. Each of the first seven is stored under a name and then fetched with
     * getModel for addRegr, so the set must come before the lookup.
     */
    public Vector getRegressione() throws Exception {
        Vector v = new Vector();
        Double aD;
        double dbl_tmp;
        
        // Valore della produzione
        dbl_tmp = getDoubleValue("F00101")+ getDoubleValue("F00901")+ getDoubleValue("F01001")- getDoubleValue("F00501");
        // The production value is floored at 0 both for the list and for the model, so 100 + 0 + 0
        // - 150 = -50 becomes 0.
        aD = new Double(max(dbl_tmp,0));
        v.addElement(aD);
        setValueInGericoModel("CvProd",max(dbl_tmp,0));
        addRegr(getModel("CvProd"));
        
        // Spese lavoro dipendente
        dbl_tmp = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
        // Employee cost is F01201 minus X00101 plus X00201 and is not floored, so this element can
        // be negative.
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        setValueInGericoModel("SpeseLavDip",dbl_tmp);
        addRegr(getModel("SpeseLavDip"));
        
        //Soci prevalenti nella imprese
        dbl_tmp=(getDoubleValue("A01601")==0)?getDoubleValue("A01401"):  getDoubleValue("A01401")+getDoubleValue("A01601")-1;
        // When A01601 is 0 the count is A01401 alone; otherwise A01601 is added less one. For
        // example, A01401 = 2 and A01601 = 3 give 4.
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        // The model receives the value truncated to int while the list keeps the double, so 2.7 is
        // stored as 2 but listed as 2.7.
        setValueInGericoModel("SociAsso",(int) dbl_tmp);
        addRegr(getModel("SociAsso"));
        
        //Coniuge nella collaborazione famigliare
        dbl_tmp=getDoubleValue("A01201");
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        setValueInGericoModel("CollFam",(int) dbl_tmp);
        addRegr(getModel("CollFam"));
       
        //Soci prevalenti nella cooperazione famigliare
        dbl_tmp=(getDoubleValue("A01601")==0)?(getDoubleValue("A01401") + getDoubleValue("A01201")):  (getDoubleValue("A01401")+getDoubleValue("A01601")-1+getDoubleValue("A01201"));
        // This is the SociAsso count plus A01201. A01401 = 2, A01601 = 3 and A01201 = 1 give 5.
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        setValueInGericoModel("SociFam",(int) dbl_tmp);
        addRegr(getModel("SociFam"));
        
        //Acquisti di servizi
        dbl_tmp=getDoubleValue("F01301");
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        setValueInGericoModel("SpeseAcqSer",dbl_tmp);
        addRegr(getModel("SpeseAcqSer"));
        
        //Beni per l'attivita
        dbl_tmp=getDoubleValue("F01101");
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        setValueInGericoModel("Beni",dbl_tmp);
        addRegr(getModel("Beni"));
        
        // Logaritmo dei beni (0 se non positivi)
        dbl_tmp=(dbl_tmp>0)?log10(dbl_tmp):0;
        // dbl_tmp still holds F01101, and zero or negative values map to 0 so log10 never gets a
        // non-positive argument. This last element goes only into the list, not into the model.
        aD = new Double(dbl_tmp);
        v.addElement(aD);

        
        return v;
        
   }
}
