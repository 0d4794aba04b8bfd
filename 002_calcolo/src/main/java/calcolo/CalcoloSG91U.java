/*
 * Computes the income-assessment figures for one case (posizione), reading every input field
 * through the inherited getDoubleValue. getAD builds a fixed sequence of 33 historical figures.
 * getRegressione builds the regressor vector, with 11 entries when tipoReddito is 2 and 18
 * otherwise, and writes most of them into the GERICO model under a name, each followed by addRegr.
 * getRegressioneEtaP returns a vector of the same length and layout that is zero except in the
 * slot gated by years since registration, so callers can compare or combine the two position by
 * position. Each method logs any exception and returns whatever it has built so far.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe contenente la gestione dei calcoli del redditometro
 *
 */
public class CalcoloSG91U extends Calcolo {

    /**
     * Istanzia un nuovo oggetto dei calcoli
     *
     * @param p posizione
     */
    public CalcoloSG91U(Posizione p) {
        super(p);
    }

    /**
     * Crea una nuova classe dei calcoli
     *
     * @param p posizione
     * @param re array contenente la versione modificabile degli elementi reddituali
     */
    public CalcoloSG91U(Posizione p, Object[]re) {
        super(p,re);
    }

    /**
     * Ottiene l'array dei dati storici
     *
     * @return vettore contenente i dati storici
     */
    public Vector getAD() {
        Vector v=new Vector();
        try{
            // Slot 0 is the sum of the six A-fields. Slot 1 adds up column 3 of every
            // multiple-quadro row.
            double xx=getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601");
            v.addElement(new Double(xx));
            int xxx=posizione.getNumeroQuadriMultipli();
            xx=0.0;
            for(int i=0;i<xxx;i++){
                Vector xxv=posizione.getQuadroMultiplo(i,0);
                // Column 3 is stored as a String and parsed here. A non-numeric value ends the
                // method through the catch, so the returned vector is cut short at slot 1.
                xx+=Double.valueOf((String)xxv.elementAt(3)).doubleValue();
            }
            v.addElement(new Double(xx));
            v.addElement(new Double(getDoubleValue("D00101")));
            v.addElement(new Double(getDoubleValue("D00201")));
            v.addElement(new Double(getDoubleValue("D00301")));
            v.addElement(new Double(getDoubleValue("D00401")));
            // Slot 6 is a combined flag: 1.0 if D00501 or D00701 is exactly 1.0, otherwise 0.
            if(getDoubleValue("D00501")==1.0 || getDoubleValue("D00701")==1.0){
                v.addElement(new Double(1.0));
            }else{
                v.addElement(new Double(0));
            }
            v.addElement(new Double(getDoubleValue("D00801")));
            // D00901 is reported in the slot of whichever of D00101, D00301 and D00201 (in that
            // order) equals 1.0, and 0 elsewhere. Example: D00101=0, D00301=1, D00201=0 and
            // D00901=40 give 0, 40, 0.
            double ddd=getDoubleValue("D00101");
            if(ddd==1.0){
                v.addElement(new Double(getDoubleValue("D00901")));
            }else{
                v.addElement(new Double(0));
            }
            ddd=getDoubleValue("D00301");
            if(ddd==1.0){
                v.addElement(new Double(getDoubleValue("D00901")));
            }else{
                v.addElement(new Double(0));
            }
            ddd=getDoubleValue("D00201");
            if(ddd==1.0){
                v.addElement(new Double(getDoubleValue("D00901")));
            }else{
                v.addElement(new Double(0));
            }
            v.addElement(new Double(getDoubleValue("D01001")));
            v.addElement(new Double(getDoubleValue("D01201")));
            v.addElement(new Double(getDoubleValue("D01501")));
            v.addElement(new Double(getDoubleValue("D01701")));
            v.addElement(new Double(getDoubleValue("D02001")));
            v.addElement(new Double(getDoubleValue("D02101")));
            // This total also includes D01701, D02001 and D02101, which were already emitted on
            // their own just above.
            xx=getDoubleValue("D01701")+getDoubleValue("D01801")+getDoubleValue("D01901")+getDoubleValue("D02001")+getDoubleValue("D02101")+getDoubleValue("D02201");
            v.addElement(new Double(xx));
            v.addElement(new Double(getDoubleValue("D02601")));
            v.addElement(new Double(getDoubleValue("D02701")));
            // The same D028–D037 total is the NumIncPerPro / NumInc regressor in getRegressione.
            // The D038–D048 total that follows matches NumIncLiq.
            xx=getDoubleValue("D02801")+getDoubleValue("D02901")+getDoubleValue("D03001")+getDoubleValue("D03101")+getDoubleValue("D03201")+
               getDoubleValue("D03301")+getDoubleValue("D03401")+getDoubleValue("D03501")+getDoubleValue("D03601")+getDoubleValue("D03701");
            v.addElement(new Double(xx));
            xx=getDoubleValue("D03801")+getDoubleValue("D03901")+getDoubleValue("D04001")+getDoubleValue("D04101")+getDoubleValue("D04201")+
               getDoubleValue("D04301")+getDoubleValue("D04401")+getDoubleValue("D04501")+getDoubleValue("D04601")+getDoubleValue("D04701")+
               getDoubleValue("D04801");
            v.addElement(new Double(xx));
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
        }catch(Exception e){
            // On any failure the caller gets the elements added before the exception, not an empty
            // vector, so its length can be less than 33.
            MetodiUtili.logEccezioni(e);
        }
        return v;
    }

    /**
     * Nomi dei gruppi omogenei
     *
     * @return vettore contenente i nomi dei gruppi omogenei
     */
    public String[]getDescrizioniGruppiOmogenei(){
        // Seven group names, in a fixed order. A new array is built on each call.
        String[]xx={"Agenti assicurativi con struttura",
                    "Subagenti assicurativi",
                    "Grandi agenzie di assicurazioni",
                    "Broker assicurativi",
                    "Periti-liquidatori e liquidatori delle assicurazioni",
                    "Agenti assicurativi senza struttura",
                    "Periti delle assicurazioni"};
        return xx;
    }

    /**
     * Ottiene l'array dei valori regressivi
     *
     * @return vettore contenente i valori regressivi calcolati
     */
    public Vector getRegressione() {
    	//<GERICO>
    	double Beni	= 0.0;
    	//</GERICO>
    	
        Vector v = new Vector();
        try{
            double xx,yy,zz=0;
            // anni trascorsi dall'iscrizione
            double anz=max(0,(new Double(posizione.getChiave().getAnno()-1)).doubleValue()-getDoubleValue("AnnoIscriz"));
            // Values above 50 are reset to 0, so they pass the anz<=5 test below as if recent.
            if(anz>50 || anz<0){
                anz=0;
            }
            // tipoReddito 2 yields the 11-entry layout. Any other value yields the 18-entry layout
            // in the else branch.
            if(tipoReddito==2){
                xx=getDoubleValue("G00201")+getDoubleValue("G00301")+getDoubleValue("G00401");
                v.addElement(new Double(xx));
//---------------<GERICO>				
				setValueInGericoModel("LavDipCollTer",xx);
				// Each regressor is written into the GERICO model by name first and the named
				// model is then handed to addRegr. The vector entry and the model value are the
				// same number except for BeniStr and Beni.
				addRegr(getModel("LavDipCollTer"));
//-----------------</GERICO>
                xx=getDoubleValue("G00501")+getDoubleValue("G00601");
                v.addElement(new Double(xx));
//---------------<GERICO>				
				setValueInGericoModel("ConsAltSp",xx);
				addRegr(getModel("ConsAltSp"));
//-----------------</GERICO>
                if(getDoubleValue("A00902")>100){
                    // Only the part of A00902 above 100 counts, in units of 100. Example: 300
                    // gives 2 and 100 gives 0.
                    xx=getDoubleValue("A00902")/100-1;
                }else{
                    xx=0;
                }
                v.addElement(new Double(xx));
//---------------<GERICO>				
				setValueInGericoModel("Soci",xx);
				addRegr(getModel("Soci"));
//-----------------</GERICO>
                double zz1=getDoubleValue("G00101");
				// Beni keeps the raw G00101 before zz1 is overwritten by its square root. BeniStr
				// and the 0.9 power below need the raw value.
				Beni=zz1;
                if(zz1>0){
                    zz1=Math.sqrt(zz1);
                }else{
                    zz1=0;
                }
                v.addElement(new Double(zz1));
//---------------<GERICO>		
				setValueInGericoModel("BeniStr",Beni);
				addRegr(getModel("BeniStr"));
//-----------------</GERICO>
                zz=getDoubleValue("D07001")+getDoubleValue("D07101")+getDoubleValue("D07201");
                // Condition shared with the else branch: D07001+D07101+D07201 is zero while
                // D07301+D07401 is positive. Here the slot receives the square root held in zz1.
                if(zz==0 && getDoubleValue("D07301")+getDoubleValue("D07401")>0){
                    v.addElement(new Double(zz1));
                }else{
                    v.addElement(new Double(0));
                }
                zz=0;
                if(Beni>0){
                    // Beni^0.9 is reused by the next two conditional slots. zz is 0 when Beni is
                    // not positive.
                    zz=Math.pow(Beni,0.9);
                    v.addElement(new Double(zz));
                }else{
                    v.addElement(new Double(0));
                }
                // zz1 is reused for the D070–D072 sum once its square root has been emitted.
                zz1=getDoubleValue("D07001")+getDoubleValue("D07101")+getDoubleValue("D07201");
                if(zz1==0 && getDoubleValue("D07301")+getDoubleValue("D07401")>0){
                    v.addElement(new Double(zz));
                }else{
                    v.addElement(new Double(0));
                }
                // Index 7, the registration-age slot, filled only for anz up to 5.
                // getRegressioneEtaP mirrors this slot.
                if(anz<=5){
                    v.addElement(new Double(zz));
                }else{
                    v.addElement(new Double(0.0));
                }
                xx=getDoubleValue("D02701");
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("NumPolPro",xx);
				addRegr(getModel("NumPolPro"));
//-----------------</GERICO>
                xx=getDoubleValue("D02801")+getDoubleValue("D02901")+getDoubleValue("D03001")+getDoubleValue("D03101")+getDoubleValue("D03201")+getDoubleValue("D03301")+
                   getDoubleValue("D03401")+getDoubleValue("D03501")+getDoubleValue("D03601")+getDoubleValue("D03701");
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("NumIncPerPro",xx);
				addRegr(getModel("NumIncPerPro"));
//-----------------</GERICO>
                xx=getDoubleValue("D03801")+getDoubleValue("D03901")+getDoubleValue("D04001")+getDoubleValue("D04101")+getDoubleValue("D04201")+getDoubleValue("D04301")+
                   getDoubleValue("D04401")+getDoubleValue("D04501")+getDoubleValue("D04601")+getDoubleValue("D04701")+getDoubleValue("D04801");
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("NumIncLiq",xx);
				addRegr(getModel("NumIncLiq"));
//-----------------</GERICO>
            }else{
                //redditi prodotti e servizi
                xx=getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501");
                // The F-field revenue net of F00501 is floored at 0 before F01301 is added.
                // Example: 100−150 floors to 0, then +20 gives 20.
                xx=max(xx,0.0)+getDoubleValue("F01301");
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("VenProdSer",xx);
				addRegr(getModel("VenProdSer"));
//-----------------</GERICO>
				xx=getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501")+ getDoubleValue("F01301")-getDoubleValue("D08201");
				xx= max(xx,0.0);
				v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("VenProdSerProvv",xx);
				addRegr(getModel("VenProdSerProvv"));
//-----------------</GERICO>
                xx=getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501");
                // After flooring, F01201 − X00101 + X00201 + F01301 are added. The last three
                // terms also appear as SpLavDip below.
                xx=max(xx,0.0)+getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201")+getDoubleValue("F01301");
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("VenProdSerDip",xx);
				addRegr(getModel("VenProdSerDip"));
//-----------------</GERICO>
                if(getDoubleValue("A01401")==0){
                    // A01401 at zero adds nothing; otherwise it contributes one less than its
                    // value. Example: A01201=2, A01401=3, A01001=1 give 5. SociAss below is the
                    // same without A01001.
                    xx=getDoubleValue("A01201")+getDoubleValue("A01001");
                }else{
                    xx=getDoubleValue("A01201")+getDoubleValue("A01401")-1+getDoubleValue("A01001");
                }
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("AssSociColl",xx);
				addRegr(getModel("AssSociColl"));
//-----------------</GERICO>
                if(getDoubleValue("A01401")==0){
                    xx=getDoubleValue("A01201");
                }else{
                    xx=getDoubleValue("A01201")+getDoubleValue("A01401")-1.0;
                }
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("SociAss",xx);
				addRegr(getModel("SociAss"));
//-----------------</GERICO>
                xx=getDoubleValue("A01001");
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("CollFam",xx);
				addRegr(getModel("CollFam"));
//-----------------</GERICO>
                xx=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
                v.addElement(new Double(xx));
//---------------<GERICO>
				setValueInGericoModel("SpLavDip",xx);
				addRegr(getModel("SpLavDip"));
//-----------------</GERICO>
                xx=getDoubleValue("F01101");
                // yy is computed before the sign test and is reused by the conditional slot at 318
                // and the age slot at 323.
                yy=Math.sqrt(xx);
                if(xx>0){
                    v.addElement(new Double(yy));
                }else{
                    v.addElement(new Double(0));
                }
//---------------<GERICO>		
				setValueInGericoModel("Beni",getDoubleValue("F01101"));
				addRegr(getModel("Beni"));
//-----------------</GERICO>
                if(xx>0){
                    v.addElement(new Double(Math.pow(xx,0.6)));
                }else{
                    v.addElement(new Double(0));
                }
                if(xx>0){
                    // zz starts at 0 and is only set when F01101 is positive, so both conditional
                    // slots fall back to 0 for non-positive input.
                    zz=Math.pow(xx,0.8);
                    v.addElement(new Double(zz));
                }else{
                    v.addElement(new Double(0));
                }
                if(getDoubleValue("D07001")+getDoubleValue("D07101")+getDoubleValue("D07201")==0 && getDoubleValue("D07301")+getDoubleValue("D07401")>0){
                    v.addElement(new Double(zz));
                }else{
                    v.addElement(new Double(0));
                }
                if(xx>0){
                    zz=Math.pow(xx,0.9);
                    v.addElement(new Double(zz));
                }else{
                    v.addElement(new Double(0));
                }
                if(getDoubleValue("D07001")+getDoubleValue("D07101")+getDoubleValue("D07201")==0 && getDoubleValue("D07301")+getDoubleValue("D07401")>0){
                    v.addElement(new Double(yy));
                }else{
                    v.addElement(new Double(0));
                }
                // Index 13, filled with yy only for anz up to 10. getRegressioneEtaP fills the
                // same index.
                if(anz<=10){
                    v.addElement(new Double(yy));
                }else{
                    v.addElement(new Double(0));
                }
                xx=getDoubleValue("D02601");
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("NumPol",xx);
				addRegr(getModel("NumPol"));
//-----------------</GERICO>
                xx=getDoubleValue("D02701");
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("NumPolAtt",xx);
				addRegr(getModel("NumPolAtt"));
//-----------------</GERICO>
                xx=getDoubleValue("D08201");
                v.addElement(new Double(xx));
//---------------<GERICO>	
				setValueInGericoModel("SpProvv",xx);
				addRegr(getModel("SpProvv"));
//-----------------</GERICO>
                xx=getDoubleValue("D02801")+getDoubleValue("D02901")+getDoubleValue("D03001")+getDoubleValue("D03101")+getDoubleValue("D03201")+getDoubleValue("D03301")+
                   getDoubleValue("D03401")+getDoubleValue("D03501")+getDoubleValue("D03601")+getDoubleValue("D03701");
                v.addElement(new Double(xx));
//---------------<GERICO>
				setValueInGericoModel("NumInc",xx);
				addRegr(getModel("NumInc"));
//-----------------</GERICO>
            }
        }catch(Exception e){
            // As in getAD, the vector returned after an exception holds only the entries built
            // before it.
            MetodiUtili.logEccezioni(e);
        }
        return v;
    }

    /**
     * Ottiene il vettore dei valori regressivi legati all'anzianita' di iscrizione
     *
     * @return vettore contenente i valori regressivi calcolati
     */
    public Vector getRegressioneEtaP(){    	
    	Vector v = new Vector();
        try {
            double val=0.0;
            // Registration age is computed only when the CodiceFiscale field reports isCodFisc().
            // Otherwise val stays 0 and the age slot is filled.
            if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc()){
                val=max(0,(new Double(posizione.getChiave().getAnno()-1)).doubleValue()-getDoubleValue("AnnoIscriz"));
            }
            if(val>50){
                val=0;
            }
            // Eleven entries matching getRegressione's tipoReddito 2 layout. Only index 7 is
            // non-zero, holding G00101^0.9 when val is 5 or less.
            if(tipoReddito==2){
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                double zz1=getDoubleValue("G00101");
                double zz=0;
                if(zz1>0){
                    zz=Math.pow(zz1,0.9);
                }
                if(val<=5){
                    v.addElement(new Double(zz));
                }else{
                    v.addElement(new Double(0.0));
                }
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
            }
            else{
                // Eighteen entries matching the other layout. Only index 13 is set, holding the
                // square root of F01101 when val is 10 or less.
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
				double zz1=getDoubleValue("F01101");
                // The square root is taken without the positivity check getRegressione applies
                // before emitting its other square roots. The value is used as is in the slot.
                double zz=Math.sqrt(zz1);
                if(val<=10){
                    v.addElement(new Double(zz));
                }else{
                    v.addElement(new Double(0.0));
                }
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
                v.addElement(new Double(0));
            }
        } catch (Exception e){
            MetodiUtili.logEccezioni(e);
        }
        return v;
    }
}
