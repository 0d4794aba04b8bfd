/*
 * Produces two position-indexed lists of Double values for a Posizione. getAD copies twenty form
 * fields in an order that does not follow the field codes, three of them as sums of two B fields.
 * getRegressione derives seven regression inputs, storing six in the Gerico model and registering
 * them with addRegr. Both methods catch any Exception, log it through MetodiUtili.logEccezioni and
 * return what was built so far. getDescrizioniGruppiOmogenei returns four fixed labels.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD24A extends Calcolo{
    
    public CalcoloSD24A(Posizione p) {
        super(p);
    }
    
    /**
     * Declares throws Exception but catches everything itself, so a failed read shows up only as a
     * list shorter than 20.
     */
    public Vector getAD() throws Exception {
        Vector v = new Vector();
        Double aD;
        try { 
            
            aD = new Double(getDoubleValue("D01001"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("C00401"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("D03201"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("C00101"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("D00701"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("C00501"));
            v.addElement(aD);
            
            // The leading plus is a unary sign, so this element is simply B00501 + B01501.
            aD = new Double(
                     +getDoubleValue("B00501")
                    +getDoubleValue("B01501")
                   );
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("D02301"));
            v.addElement(aD);
            
            aD = new Double(
                    getDoubleValue("B00701")
                   +getDoubleValue("B01401")
                   );
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("C01501"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("D02201"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("A00301"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("D02501"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("D03301"));
            v.addElement(aD);
            
            aD = new Double(
                       getDoubleValue("B00401")
                   );
            v.addElement(aD);
            
            aD = new Double( getDoubleValue("D03001"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("D02401"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("D00801"));
            v.addElement(aD);
            
            aD = new Double(getDoubleValue("D00501"));
            v.addElement(aD);
            
            aD = new Double(
                    getDoubleValue("B01001")
                    +getDoubleValue("B01701")
                   );
            v.addElement(aD);

            
        }
        catch(Exception ex){
        MetodiUtili.logEccezioni(ex);
        }

        return v;
   }
        
        public String[] getDescrizioniGruppiOmogenei(){
        String[] labels = {"Esercizi commerciali di grandi dimensioni",
	                   "Piccoli esercizi specializzati nella prestazione di servizi",
	                   "Esercizi commerciali di piccole dimensioni con vendita al dettaglio",
	                   "Esercizi commerciali con annesso laboratorio di pellicceria"};
        return labels;
    }
        
    /**
     * Returns seven elements; all but the logarithm are also stored under a name and passed to
     * addRegr.
     */
    public Vector getRegressione() throws Exception {
        Vector v = new Vector();
        Double aD;
        double dbl_tmp;
        
        try { 
            //Calcolo del ricavo annuo
            dbl_tmp=getDoubleValue("F00101")+ getDoubleValue("F00901")+ getDoubleValue("F01001")-getDoubleValue("F00501");
            // Floors the revenue at 0 before it is listed, stored and used for the logarithm
            // below.
            dbl_tmp=max(dbl_tmp,0);
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("CVProd", dbl_tmp);
            addRegr(getModel("CVProd"));
            
             // The logarithm of the floored revenue goes only into the list. Zero revenue gives 0,
             // so log10 is never called on 0.
             dbl_tmp=(dbl_tmp>0)?log10(dbl_tmp):0;
            aD = new Double(dbl_tmp);
            v.addElement(aD);

            // Spese per lavoro dipendente
            dbl_tmp=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("SpeseLavDip", dbl_tmp);
            addRegr(getModel("SpeseLavDip"));


            // Spese per acquisto di servizi
            dbl_tmp=getDoubleValue("F01301");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("SpeseAcqSer", dbl_tmp);
            addRegr(getModel("SpeseAcqSer"));

            
            // Numero di soci prevalenti lavoratori
            dbl_tmp = (getDoubleValue("A01601")==0)?getDoubleValue("A01401"): getDoubleValue("A01401")+getDoubleValue("A01601")-1;
            // If A01601 is 0 the count is A01401; otherwise A01601 minus one is added, so A01401 =
            // 1 and A01601 = 2 give 2.
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("SociAsso", (int) dbl_tmp);
            addRegr(getModel("SociAsso"));
            
            // Coniuge
            dbl_tmp = getDoubleValue("A01201");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("CollFam", (int) dbl_tmp);
            addRegr(getModel("CollFam"));

            // Numero totali di soci lavoratori
            dbl_tmp =(getDoubleValue("A01601")==0)?(getDoubleValue("A01401") + getDoubleValue("A01201")):(getDoubleValue("A01401") + getDoubleValue("A01601")-1 + getDoubleValue("A01201"));
            // The previous count plus A01201: A01401 = 1, A01601 = 2 and A01201 = 1 give 3. The
            // model receives the int truncation.
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("SociFam", (int) dbl_tmp);
            addRegr(getModel("SociFam"));
            
        }
        catch(Exception ex){
            // The failure is logged and the partial list is returned.
            MetodiUtili.logEccezioni(ex);
        }
        return v;
    }
}
