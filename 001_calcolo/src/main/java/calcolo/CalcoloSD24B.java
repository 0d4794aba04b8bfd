/*
 * Builds two ordered lists of Double values for a Posizione. getAD copies twenty-four form fields,
 * one of them as a sum of three C fields and one as a 0/1 flag. getRegressione first gets a
 * cluster value for field B00101 from CodiceCatastaleModel.getClusterTerritoriale, keeps it in the
 * inherited clusterGen and registers it with addTerr. It then derives eleven regression inputs,
 * the last two of which are non-zero only when that cluster is 4. Both methods log any Exception
 * through MetodiUtili.logEccezioni and return the elements added before it.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD24B extends Calcolo{
    
    public CalcoloSD24B(Posizione p) {
        super(p);
    }
    
    public Vector getAD() throws Exception {
        Vector v = new Vector();
        Double aD;
        
        try {
		
        aD = new Double(getDoubleValue("C00201"));
        v.addElement(aD);	
        
        aD = new Double(getDoubleValue("D01001"));
        v.addElement(aD);		
        
        aD = new Double(getDoubleValue("D02501"));
        v.addElement(aD);

        aD = new Double(getDoubleValue("D00701"));;
        v.addElement(aD);
		
        aD = new Double(getDoubleValue("C02501"));
        v.addElement(aD);
		
        aD = new Double(getDoubleValue("D01101"));
        v.addElement(aD);	
        
        aD = new Double(getDoubleValue("D00801"));;
        v.addElement(aD);
		
        aD = new Double(getDoubleValue("D01501"));
        v.addElement(aD);		
        
        // Three C fields are summed into a single element.
        aD = new Double(getDoubleValue("C00701") + getDoubleValue("C00801") + getDoubleValue("C00901")) ;
        v.addElement(aD);
		
        aD = new Double(getDoubleValue("C00401"));
        v.addElement(aD);	
        
          	// C00501 uguale a 1 o 2
                if ((getDoubleValue("C00501")==1) ||( getDoubleValue("C00501")==2)){ 		
                   aD = new Double(1); 		
                }else{ 		
                   aD = new Double(0); 		
               } 		
                // The flag is 1 when C00501 equals 1 or 2 and 0 for any other value, such as 0 or
                // 3.
                v.addElement(aD); 

        aD = new Double(getDoubleValue("C01701"));;
        v.addElement(aD);
	
        aD = new Double(getDoubleValue("D00501"));;
        v.addElement(aD);		
        
        aD = new Double(getDoubleValue("B00501"));;
        v.addElement(aD);		
        
        aD = new Double(getDoubleValue("C02101")); 		
        v.addElement(aD); 		
        
        aD = new Double(getDoubleValue("C01801"));
        v.addElement(aD);	
        
        aD = new Double(getDoubleValue("D01201"));
        v.addElement(aD);		
        
        aD = new Double(getDoubleValue("B00601"));;
        v.addElement(aD);		
        
        aD = new Double(getDoubleValue("D00401"));
        v.addElement(aD);
	
        aD = new Double(getDoubleValue("B00801"));;
        v.addElement(aD);		
        
        aD = new Double(getDoubleValue("D02301"));
        v.addElement(aD);	
        
        aD = new Double(getDoubleValue("D02401"));
        v.addElement(aD);
	
        aD = new Double(getDoubleValue("B00701"));;
        v.addElement(aD);		
        
        aD = new Double(getDoubleValue("B00401"));
        v.addElement(aD);
        } catch(Exception ex) {
        	MetodiUtili.logEccezioni(ex);
        } 
        
        return v;
    }
        
    public String[] getDescrizioniGruppiOmogenei(){
        String[] labels = {"Aziende operanti in conto terzi",
	                   "Laboratori specializzati nella produzione di pellicce su misura",
	                   "Aziende di piu' grandi dimensioni",
	                   "Piccoli laboratori di servizi e riparazioni"};
        return labels;
    }
        
    public Vector getRegressione() throws Exception {
        Vector v = new Vector();
        
        Double aD;
        double dbl_tmp;
                 
        // The cluster lookup runs first because the two final elements test clusterGen. If it
        // throws, the catch returns an empty list and no regression input is registered.
        try {
        //CLUSTER TERRITORIALE	
        clusterGen=CodiceCatastaleModel.getClusterTerritoriale(getValue("B00101"));
        setValueInGericoModel("ClusterGenerale", clusterGen);
        addTerr(getModel("ClusterGenerale"));
        
         //PRODUZIONE
         dbl_tmp=getDoubleValue("F00101")+ getDoubleValue("F00901")+ getDoubleValue("F01001")-getDoubleValue("F00501");
         // A negative total is floored to 0, so 100 - 150 gives 0 both in the list and in the
         // model.
         dbl_tmp=max(dbl_tmp,0);
         aD = new Double(dbl_tmp);
         v.addElement(aD);
         setValueInGericoModel("CVProd", dbl_tmp);
         addRegr(getModel("CVProd"));
         
         // The logarithm goes only into the list; non-positive revenue gives 0 instead of calling
         // log10.
         dbl_tmp=(dbl_tmp>0)?log10(dbl_tmp):0;
         aD = new Double(dbl_tmp);
         v.addElement(aD);
		
        //SPESE LAVORO DIPENDENTE	
        dbl_tmp=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        setValueInGericoModel("SpeseLavDip", dbl_tmp);
        addRegr(getModel("SpeseLavDip"));
        
        //SPESE ACQUISTO DI SERVIZI	
        dbl_tmp=getDoubleValue("F01301");
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        setValueInGericoModel("SpeseAcqSer", dbl_tmp);
        addRegr(getModel("SpeseAcqSer"));
		
        //RADICE VALORE DEI BENI POSSEDUTI PER L'ATTIVITA'	
        dbl_tmp=(getDoubleValue("F01101")>0)?Math.sqrt(getDoubleValue("F01101")):0;
        // F01101 = 2500 gives 50. The root is listed but nothing is stored in the model for it.
        aD = new Double(dbl_tmp);
        v.addElement(aD);
		
        //NUMERO DI SOCI LAVORATORI	
        dbl_tmp=(getDoubleValue("A01601")==0)?getDoubleValue("A01401"): getDoubleValue("A01401")+getDoubleValue("A01601")-1;
        // If A01601 is 0 only A01401 counts; otherwise A01601 minus one is added, so A01401 = 2
        // and A01601 = 3 give 4.
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        setValueInGericoModel("SociAsso", (int) dbl_tmp);
        addRegr(getModel("SociAsso"));
        
        //COLLABORATORI FAMILIARI	
        dbl_tmp=getDoubleValue("A01201");
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        setValueInGericoModel("CollFam", (int) dbl_tmp);
        addRegr(getModel("CollFam"));
		
        //NUMERO DI SOCI COMPRESI COLLABORATORI FAMILIARI	
        dbl_tmp=(getDoubleValue("A01601")==0)?(getDoubleValue("A01401") + getDoubleValue("A01201")):(getDoubleValue("A01401")+getDoubleValue("A01601")-1+getDoubleValue("A01201"));
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        setValueInGericoModel("SociFam", (int) dbl_tmp);
        addRegr(getModel("SociFam"));
		
        //MQ DI PRODUZIONE   	
        dbl_tmp=getDoubleValue("B00401");
        aD = new Double(dbl_tmp);
        v.addElement(aD);
        // MqProd is stored truncated to int, while the list keeps B00401 as read.
        setValueInGericoModel("MqProd", (int) dbl_tmp);
        addRegr(getModel("MqProd"));
		
        //VALORE DELLA PRODUZIONE SE IL CLUSTER TERRITORIALE E' 4	
        if (clusterGen==4){
            // Recomputes the same floored revenue as the first element. With clusterGen 4 and
            // revenue 50000 this element is 50000, and with any other cluster it is 0, so the list
            // has 11 elements either way.
            dbl_tmp=max(getDoubleValue("F00101")+ getDoubleValue("F00901")+ getDoubleValue("F01001")-getDoubleValue("F00501"),0);
            aD = new Double(dbl_tmp);
        }else{
        	aD = new Double(0);
        }
        v.addElement(aD);
		
        //RADICE VALORE DEI BENI SE IL CLUSTER TERRITORIALE E' 4
        if (clusterGen==4){
             // The root of F01101 uses the same cluster test: cluster 4 with F01101 = 2500 gives
             // 50, and any other cluster gives 0.
             dbl_tmp = getDoubleValue("F01101");
             dbl_tmp= (dbl_tmp>0)?Math.sqrt(dbl_tmp):0;
             aD = new Double(dbl_tmp);
        }else{
              aD = new Double(0);
        }
        v.addElement(aD);
        
        } catch(Exception ex) {
        	// The failure is logged and the elements appended before it are returned.
        	MetodiUtili.logEccezioni(ex);
        } 
        
        return v;
        
   }
}
