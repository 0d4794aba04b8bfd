/*
 * Derives two ordered lists of Double values for a Posizione from inherited getDoubleValue reads.
 * getAD folds the A fields into one weighted total and copies or sums the remaining fields.
 * getRegressione computes regression inputs, splits the revenue figure at two thresholds and
 * records most inputs in the Gerico model before registering them with addRegr. Both methods catch
 * any Exception, log it through MetodiUtili.logEccezioni and return the elements added before the
 * failure, so a caller can receive a shorter list instead of an error.
 * getDescrizioniGruppiOmogenei returns four fixed labels.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD23U extends Calcolo{
    
    public CalcoloSD23U(Posizione p) {
        super(p);
    }

    /**
     * Passes the parameter array unchanged to the Calcolo constructor; nothing in this class reads
     * it.
     */
    public CalcoloSD23U(Posizione p, Object[] parametri) {
        super(p, parametri);
    }
        
    /**
     * Builds 30 elements in a fixed order: one weighted A total, single fields from B to E, and
     * two sums of E fields.
     */
    public Vector getAD() {
        Vector v = new Vector();
        Double aD;
        double dbl_tmp;
        try { 
            // divisore per le voci da A00101 a A00901
            double divisoreLavoro=312;        
            // Calcolo delle variabili
            double a1=0.0;
            double a2=0.0;

            // a1 adds one unit to the total when ModelloDichiarazione is below 4, for example 3
            // adds 1, while 4 or more adds nothing.
            if (getDoubleValue("ModelloDichiarazione")<4)     
            {
             a1=1.0;
            }
            
            // Only the nine fields A00101 to A00901 are divided by 312; A01001 to A01801 are added
            // as read. With A00101 = 624, A01001 = 1 and all others 0, the sum is 624/312 + 1 = 3,
            // which becomes 4 once a1 is added for ModelloDichiarazione 3.
            dbl_tmp  = (getDoubleValue("A00101")/divisoreLavoro)
                     + (getDoubleValue("A00201")/divisoreLavoro)
                     + (getDoubleValue("A00301")/divisoreLavoro)
                     + (getDoubleValue("A00401")/divisoreLavoro)
                     + (getDoubleValue("A00501")/divisoreLavoro)
                     + (getDoubleValue("A00601")/divisoreLavoro)
                     + (getDoubleValue("A00701")/divisoreLavoro)
                     + (getDoubleValue("A00801")/divisoreLavoro)
                     + (getDoubleValue("A00901")/divisoreLavoro)
                     + (getDoubleValue("A01001"))
                     + (getDoubleValue("A01101"))
                     + (getDoubleValue("A01201"))
                     + (getDoubleValue("A01301"))
                     + (getDoubleValue("A01401"))
                     + (getDoubleValue("A01501"))
                     + (getDoubleValue("A01601"))
                     + (getDoubleValue("A01701"))
                     + (getDoubleValue("A01801"));
            
            dbl_tmp=dbl_tmp+a1;
            
            
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("B00901");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            
            dbl_tmp = getDoubleValue("C00201");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C00401");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C01201");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
                        
            dbl_tmp = getDoubleValue("C01301");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C01401");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C01501");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C01601");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C01701");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C02201");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C02301");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C02501");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C02701");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("C02901");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("D00101");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("D00201");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("D00301");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("D00701");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("D01001");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("D01101");
            aD = new Double(dbl_tmp);
            v.addElement(aD);

            dbl_tmp = getDoubleValue("D01102");
            aD = new Double(dbl_tmp);
            v.addElement(aD);

            dbl_tmp = getDoubleValue("D01201");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("D01301");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("D01401");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("D01701");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            
            dbl_tmp = getDoubleValue("E00201");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            // Four E fields collapse into one element, and the next element sums two further E
            // fields.
            dbl_tmp = getDoubleValue("E00401") +getDoubleValue("E00701") + getDoubleValue("E01001") + getDoubleValue("E01301");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("E00501") +getDoubleValue("E00801");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            dbl_tmp = getDoubleValue("E01501");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
        }
        catch(Exception ex){
        // The exception is logged and the partially filled vector is still returned, so its length
        // can be under 30.
        MetodiUtili.logEccezioni(ex);
        }

        return v;
   }
        
    /**
     * Returns a new four-element array on each call.
     */
    public String[] getDescrizioniGruppiOmogenei(){
        String[] labels = {"Laboratori di corniciai orientati ad attivita' di riparazione e restauro",
	                   "Laboratori di corniciai con attivita' di vendita di dipinti, grafica d'autore, stampe e poster",
	                   "Laboratori specializzati nella produzione in serie di cornici",
	                   "Laboratori di corniciai tradizionali"};
        return labels;
    }
    
    /**
     * Returns 11 elements. Eight are also stored in the Gerico model, while the four threshold
     * pieces go only into the list.
     */
    public Vector getRegressione() {
        Vector v = new Vector();
        Double aD;
        double dbl_tmp;
        
        try{
             
            //Calcolo del ricavo annuo
            dbl_tmp= getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001")-getDoubleValue("F00501");
            // Revenue is floored at 0 with Math.max first, so none of the split pieces below can
            // be negative.
            dbl_tmp=Math.max(dbl_tmp,0.0);
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("Cv",dbl_tmp);
            addRegr(getModel("Cv"));
            // cv keeps the floored revenue because dbl_tmp is overwritten by every later step.
            double cv=dbl_tmp;

            // Ricavo annuo spezzato alla soglia di 20000
            dbl_tmp=Math.min(cv,20000);
            // The two pieces always add back to cv: cv = 25000 gives 20000 and 5000, and cv =
            // 12000 gives 12000 and 0.
            aD = new Double(dbl_tmp);
            v.addElement(aD);

            dbl_tmp=(cv>20000)? cv-20000:0;
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            
            // Ricavo annuo spezzato alla soglia di 16000
            dbl_tmp=Math.min(cv,16000);
            // The same split is made at 16000, so cv = 25000 gives 16000 and 9000 here.
            aD = new Double(dbl_tmp);
            v.addElement(aD);

            dbl_tmp=(cv>16000)? cv-16000:0;
            aD = new Double(dbl_tmp);
            v.addElement(aD);

            //Spese per il lavoro dipendente
            dbl_tmp = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
            // Not floored, so a large X00101 can make this element negative.
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("SpeseLavDip",dbl_tmp);
            addRegr(getModel("SpeseLavDip"));
         
            //Spese per l'acquisto di servizi
            dbl_tmp = getDoubleValue("F01301");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("SpesAcquServ",dbl_tmp);
            addRegr(getModel("SpesAcquServ"));
         
            //coniuge impiegato nella collaborazione famigliare
            dbl_tmp = getDoubleValue("A01201");
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("CollDellFamiConiDellConi",(int) dbl_tmp);
            addRegr(getModel("CollDellFamiConiDellConi"));
            
            //numero di soci sia prevalenti che non prevalenti nell'impresa 
            dbl_tmp=(getDoubleValue("A01601")==0)?getDoubleValue("A01401"):  getDoubleValue("A01401")+getDoubleValue("A01601")-1;		
            // If A01601 is 0 only A01401 counts; otherwise A01601 minus one is added. A01401 = 2
            // and A01601 = 3 give 4, and the model stores the int truncation.
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("SociPrevAssoPrev",(int) dbl_tmp);
            addRegr(getModel("SociPrevAssoPrev"));
            
            // associato partecipante al lavoro nella collaborazione famigliare
            dbl_tmp= (getDoubleValue("A01601")==0)?(getDoubleValue("A01201")+getDoubleValue("A01401")):(getDoubleValue("A01201") + getDoubleValue("A01401")+ getDoubleValue("A01601")-1);
            // Adds A01201 to the count above, so A01201 = 1, A01401 = 2 and A01601 = 0 give 3.
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            setValueInGericoModel("AssoPartAppoLavoPrevNellSociOccuPrevNellCollDellFamiConiDellConi",(int) dbl_tmp);
            addRegr(getModel("AssoPartAppoLavoPrevNellSociOccuPrevNellCollDellFamiConiDellConi"));
            
            // Calcolo del valore dei beni posseduti per l'attività
            dbl_tmp = getDoubleValue("F01101");
            // Non-positive values map to 0 before Math.sqrt so the list never gets NaN; F01101 =
            // 40000 puts 200 in the list.
            dbl_tmp=(dbl_tmp>0)?Math.sqrt(dbl_tmp):0;
            aD = new Double(dbl_tmp);
            v.addElement(aD);
            // The model gets the raw F01101 rather than its root, so the list and the model hold
            // different scales for the same input.
            setValueInGericoModel("Beni",getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
                      
                                                                
          }
        catch(Exception ex){
         // Same handling as in getAD: the error is logged and whatever was appended so far is
         // returned.
         MetodiUtili.logEccezioni(ex);
        }
         
        return v;
        
   }
}
