/*
 * Supplies a sector's Calcolo variant with eight homogeneous groups. It relies heavily on
 * inherited helpers for local-unit counts and sums, territorial clusters, and derived quantities
 * such as getCvProdCond and calcolaAbbattimentoF12. getAD appends field values and local-unit sums
 * in a fixed order. getRegressione first applies the territorial weighting, then registers models
 * and appends a vector whose later entries are computed from earlier ones by index. Both methods
 * log any exception and return the vector built so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG96U extends Calcolo {
    
    public CalcoloSG96U(Posizione posizione) {
        super(posizione);
    }
    
    /**
     * A new eight-label array is built on every call.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        String[] descrizioniGruppiOmogenei = { "Autorimesse con rimessaggio mezzi pesanti, camper ed imbarcazioni da diporto",
                                               "Autorimesse",
                                               "Imprese fornitrici di servizi di soccorso stradale",
                                               "Imprese fornitrici di servizi di soccorso stradale ed autostradale",
                                               "Autolavaggi",
                                               "Autolavaggi di piccole dimensioni",
                                               "Autolavaggi self-service",
                                               "Imprese fornitrici di servizi di deposito giudiziario e soccorso stradale"};
        return descrizioniGruppiOmogenei;
    }
    
    /**
     * Entries are appended in a fixed order, in blocks per local-unit type. The local-unit totals
     * come from getSommaUnitaLocali over a B field; every other entry is a single field value.
     */
    public Vector getAD() {
        Vector v = new Vector();
        try {
            getUnitaLocaliCompilate(new String[]{"B00101"});
            v.addElement(new Double(this.getDoubleValue("D00701")));
            v.addElement(new Double(this.getDoubleValue("E00101")));
            v.addElement(new Double(this.getDoubleValue("E00201")));
            v.addElement(new Double(this.getDoubleValue("E00301")));
            
            // UL01 imprese fornitrici di servizi di soccorso stradale
            v.addElement(new Double(this.getSommaUnitaLocali("B01001")));//non usata
            v.addElement(new Double(this.getDoubleValue("D03001")));//x17
            v.addElement(new Double(this.getDoubleValue("D01601")));//x2
            
            // UL02 autolavaggi
            v.addElement(new Double(this.getSommaUnitaLocali("B00801")));//non usata
            v.addElement(new Double(this.getDoubleValue("D02801")));//x14
            v.addElement(new Double(this.getDoubleValue("D01701")));//x11
            
            // UL03 imprese fornitrici di servizi di deposito giudiziario e soccorso stradale
            v.addElement(new Double(this.getSommaUnitaLocali("B01101")));//non usata
            v.addElement(new Double(this.getDoubleValue("D03601")));//x18
            //UL04 autorimesse con rimessaggio di mezzi pesanti, camper ed imbarcazioni da diporto fino a 2.500 mq.
            v.addElement(new Double(this.getSommaUnitaLocali("B00901")));//non usata
            v.addElement(new Double(this.getDoubleValue("D00801")));//non usata
            v.addElement(new Double(this.getDoubleValue("D01101")));//x9
            v.addElement(new Double(this.getDoubleValue("D03801")));//x19
            
            // UL05 autolavaggi di piccole dimensioni
            v.addElement(new Double(this.getDoubleValue("D01201")));//x10
            
            //UL06 autorimesse, autolavaggi, autolavaggi self-service, con superficie superiore a 2500 mq
            v.addElement(new Double(this.getDoubleValue("E00802")));//altri servizi
            v.addElement(new Double(this.getDoubleValue("D00901")));//x6
            // This slot adds D00201 through D00501 into one value rather than four entries.
            v.addElement(new Double(this.getDoubleValue("D00201")+
            this.getDoubleValue("D00301")+
            this.getDoubleValue("D00401")+
            this.getDoubleValue("D00501")));
            
            
            //imprese di soccorso stradale
            v.addElement(new Double(this.getDoubleValue("D03201")));//x16
            v.addElement(new Double(this.getDoubleValue("D00101")));//x1
            v.addElement(new Double(this.getDoubleValue("D02201")));//x7
            v.addElement(new Double(this.getDoubleValue("D03101")));//x15
            v.addElement(new Double(this.getDoubleValue("D02101")));//x8
            v.addElement(new Double(this.getDoubleValue("D02301")));//x9
        } catch(Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return v;
    }
    
    public Vector getRegressione() {
        Vector v = new Vector();
        try {
            // Cluster values for the six B fields are read with gentr.txt and passed to
            // impostaTerrPonderata before any model value is set. clusterT is used again at the
            // end, where its index 2 feeds the last entry.
            double[] clusterT = this.getClustersTerritoriali("gentr.txt",new String[]{"B00601","B00701","B00801","B00901","B01001","B01101"},false,false);
            impostaTerrPonderata(clusterT);
            
            /* Cvprod */
            double cvprodCond = getCvProdCond();
            setValueInGericoModel("CvProd",cvprodCond);
            addRegr(getModel("CvProd"));
            
            /* Spese Lavoro dipendente */
            double speseLavDip = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip",speseLavDip);
            addRegr(getModel("SpeseLavDip"));
            
            // resid1 feeds the cvprodCond-plus-costs entry near the end. totaleUlRegressione, the
            // count compiled for B00101, divides the final cluster entry.
            double resid1 = speseLavDip + this.getDoubleValue("F01301");
            double totaleUlRegressione = this.getUnitaLocaliCompilate(new String[]{"B00101"});
            
            /* Beni */
            v.addElement(new Double(cvprodCond));//x2
            // Entry 0 is cvprodCond and entry 1 is F01101. The two log10 residuals and the final
            // cluster share read these entries back with elementAt, so anything inserted before
            // them changes those results. Each residual is 0 when its entry is not positive.
            v.addElement(new Double(this.getDoubleValue("F01101")));//x31
            setValueInGericoModel("Beni",this.getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
            
            //Spese lavoro al netto dei contributi
            v.addElement(new Double(speseLavDip));//non usata
            
            /* Spese acquisto servizi */
            v.addElement(new Double(this.getDoubleValue("F01301")));//x17
            setValueInGericoModel("SpeseAcqSer",this.getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));
            
            /* Colleghi Impresa */
            v.addElement(new Double(getColNew(3)));//residuo7
            // getColNew, getSociNew and getSociFam are all called with 3 both for the vector and
            // for the model, so the appended and stored values come from the same argument.
            setValueInGericoModel("ColNew",getColNew(3));
            addRegr(getModel("ColNew"));
            
            /* Soci Nuovi*/
            v.addElement(new Double(getSociNew(3)));//residuo9
            setValueInGericoModel("SociNewPerc",getSociNew(3));
            addRegr(getModel("SociNewPerc"));
            
            /* Soci Familiari*/
            v.addElement(new Double(getSociFam(3)));//residuo9
            setValueInGericoModel("SociFamPerc",getSociFam(3));
            addRegr(getModel("SociFamPerc"));
            
            /* Residuo 1 */
            if((Double)v.elementAt(0) > 0)
                v.addElement(new Double(log10(((Double)v.elementAt(0)).doubleValue())));
            else
                v.addElement(new Double(0));
            
            /* Residuo 2 */
            if((Double)v.elementAt(1) > 0)
                v.addElement(new Double(log10(((Double)v.elementAt(1)).doubleValue())));
            else
                v.addElement(new Double(0));
            
            // Variabile 1
            v.addElement(new Double(this.getSommaUnitaLocali("B00701")));
            // Var1 and Var2 are local-unit sums of B00701 and B00801. Each is appended and
            // registered under its own name.
            setValueInGericoModel("Var1",this.getSommaUnitaLocali("B00701"));
            addRegr(getModel("Var1"));
            
            // Variabile 2
            v.addElement(new Double(this.getSommaUnitaLocali("B00801")));
            setValueInGericoModel("Var2",this.getSommaUnitaLocali("B00801"));
            addRegr(getModel("Var2"));
            
            // cvprodCond is added to resid1 only when positive, so −50 with resid1 = 200 gives
            // 200. The next entry is D00801 taken as a percentage of a positive cvprodCond: 10 and
            // 5000 give 500, otherwise 0. The last entry is entry 0 times clusterT[2] divided by
            // totaleUlRegressione, or 0 when clusterT[2] is 0.
            if(cvprodCond > 0)
                v.addElement(new Double(cvprodCond+resid1));
            else
                v.addElement(new Double(resid1));
            
            //Spese Utenze da CE al netto dell'accantonamento al Fondo TFR
            if(cvprodCond > 0)
                v.addElement(new Double((this.getDoubleValue("D00801")*cvprodCond)/100));
            else
                v.addElement(new Double(0));
            
            //Quota clusters territoriali sulle imprese
            if(clusterT[2] != 0)
                v.addElement(new Double((((Double)v.elementAt(0)).doubleValue()*clusterT[2]/totaleUlRegressione)));
            else
                v.addElement(new Double(0));
            
        } catch(Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return v;
    }
}
