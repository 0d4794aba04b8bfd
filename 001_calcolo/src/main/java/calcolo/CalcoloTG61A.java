/*
 * Builds the input vectors of a sector-study calculation for one fiscal position, reading numeric
 * fields through the inherited getDoubleValue. getAD returns a 45-element vector of control
 * amounts made from single fields, sums over the multi-frame rows, and per-code merchandise totals
 * produced by sommaVarCode. getRegressione returns 38 regression variables, writing some of them
 * into the model by name and passing those to addRegr. getDescrizioniGruppiOmogenei returns 26
 * fixed group labels. sommaVarCode adds into the shared codMerc map, so getAD first replaces that
 * map with an empty one and then calls sommaVarCode once.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

/**
 * Modulo studi di settore per modelli TG61A.
 */
public class CalcoloTG61A extends Calcolo {
    
    /** Elenco settori merceologici */
    private static final String[] SETTMERC = {"D001", "D002", "D003", "D004", "D005", "D006", "D007", "D008", "D009", "D010"};
    
    /**
     * Maps a merchandise code, stored as a Double, to the sum of the amounts declared for it.
     * sommaVarCode fills it and getAD replaces it with an empty table on every call.
     */
    private Hashtable codMerc = new Hashtable();
    
    /**
     * Crea l'oggetto per il calcolo relativo alla posizione specificata.
     * @param posizioneFiscale Posizione fiscale
     */
    public CalcoloTG61A(Posizione posizioneFiscale) {
        super(posizioneFiscale);
    }

    public CalcoloTG61A(Posizione posizioneFiscale, Object[] parametri) {
        super(posizioneFiscale, parametri);
    }
    
    /**
     * Restituisce il vettore degli ammontari di controllo.
     * @throws java.lang.Exception Eccezione generica
     * @return Vettore degli ammontari
     */
    public Vector getAD() throws Exception {
        Vector vettore = new Vector();
        // The map is reset here because sommaVarCode adds onto existing entries. Without the
        // reset, a second getAD call would double every per-code total.
        codMerc = new Hashtable();
        
        try {
            // d is reused as scratch space for each element. The order of the addElement calls
            // fixes each element's position in the vector, AD-01 first.
            double d = 0;
//AD-01            
            d = this.getDoubleValue("A00101") + this.getDoubleValue("A00201") +
            this.getDoubleValue("A00301") + this.getDoubleValue("A00401");
            // AD-01 is the plain sum of the four A fields in column 01.
            vettore.addElement(new Double(d));
//AD-02
            if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc() == true) {
                // This branch runs when the tax-code model reports isCodFisc true, and sums A005,
                // A007 and A009.
                d = this.getDoubleValue("A00501") + this.getDoubleValue("A00701") + this.getDoubleValue("A00901");
            } else {
                if (this.getDoubleValue("A01101") > 0) {
                    // A positive A01101 counts for one less than its value. For example, A01101 =
                    // 3 with the other fields at 0 gives 2.
                    d = this.getDoubleValue("A01101") - 1 + this.getDoubleValue("A00501") + this.getDoubleValue("A00901") + this.getDoubleValue("A01301");
                } else {
                    // When A01101 is zero or negative, its term and the minus one are both
                    // dropped.
                    d = this.getDoubleValue("A00501") + this.getDoubleValue("A00901") + this.getDoubleValue("A01301");
                }
            }
            vettore.addElement(new Double(d));
//AD-03
            double q01 = 0;
            double q02 = 0;
            // For each multi-frame, elements 0 and 1 of row 0 are parsed from String to double.
            // q01 becomes AD-03, and q02 is kept for AD-36. A null or non-numeric element throws,
            // which is caught at the end of the method and leaves the vector short.
            for (int i = 0; i < this.posizione.getNumeroQuadriMultipli(); i++) {
                q01 += Double.valueOf((String) this.posizione.getQuadroMultiplo(i, 0).elementAt(0)).doubleValue();
                q02 += Double.valueOf((String) this.posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
            }
            vettore.addElement(new Double(q01));
//AD-04
            d = this.getDoubleValue("C00301");
            vettore.addElement(new Double(d));
//AD-05
            d = this.getDoubleValue("C00401");
            vettore.addElement(new Double(d));
//AD-06
            d = this.getDoubleValue("C00501");
            vettore.addElement(new Double(d));
//AD-07
            d = this.getDoubleValue("C00601");
            vettore.addElement(new Double(d));
//AD-08
            d = this.getDoubleValue("C00901");
            vettore.addElement(new Double(d));
//AD-09
            d = this.getDoubleValue("C01001");
            vettore.addElement(new Double(d));
//AD-10
            Hashtable hcm = this.sommaVarCode();
            
            // AD-10 to AD-32 each look up one merchandise code, pushing 0 when the code is absent
            // so that later positions do not shift. The keys are Double objects, so a code read as
            // 23.0 matches new Double(23).
            if (hcm.get(new Double(23)) != null) {
                vettore.addElement((Double) hcm.get(new Double(23)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-11
            if (hcm.get(new Double(24)) != null) {
                vettore.addElement((Double) hcm.get(new Double(24)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-12
            if (hcm.get(new Double(25)) != null) {
                vettore.addElement((Double) hcm.get(new Double(25)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-13
            if (hcm.get(new Double(26)) != null) {
                vettore.addElement((Double) hcm.get(new Double(26)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-14
            if (hcm.get(new Double(27)) != null) {
                vettore.addElement((Double) hcm.get(new Double(27)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-15
            if (hcm.get(new Double(28)) != null) {
                vettore.addElement((Double) hcm.get(new Double(28)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-16
            if (hcm.get(new Double(29)) != null) {
                vettore.addElement((Double) hcm.get(new Double(29)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-17
            if (hcm.get(new Double(30)) != null) {
                vettore.addElement((Double) hcm.get(new Double(30)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-18
            if (hcm.get(new Double(31)) != null) {
                vettore.addElement((Double) hcm.get(new Double(31)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-19   
            if (hcm.get(new Double(35)) != null) {
                vettore.addElement((Double) hcm.get(new Double(35)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-20
            if (hcm.get(new Double(36)) != null) {
                vettore.addElement((Double) hcm.get(new Double(36)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-21 
            if (hcm.get(new Double(37)) != null) {
                vettore.addElement((Double) hcm.get(new Double(37)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-22 
            if (hcm.get(new Double(39)) != null) {
                vettore.addElement((Double) hcm.get(new Double(39)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-23             
            if (hcm.get(new Double(40)) != null) {
                vettore.addElement((Double) hcm.get(new Double(40)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-24
            if (hcm.get(new Double(42)) != null) {
                vettore.addElement((Double) hcm.get(new Double(42)));
            } else {
                vettore.addElement(new Double(0));
            }   
//AD-25
            if (hcm.get(new Double(43)) != null) {
                vettore.addElement((Double) hcm.get(new Double(43)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-26    
            if (hcm.get(new Double(46)) != null) {
                vettore.addElement((Double) hcm.get(new Double(46)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-27
            if (hcm.get(new Double(73)) != null) {
                vettore.addElement((Double) hcm.get(new Double(73)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-28
            if (hcm.get(new Double(74)) != null) {
                vettore.addElement((Double) hcm.get(new Double(74)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-29 
            if (hcm.get(new Double(76)) != null) {
                vettore.addElement((Double) hcm.get(new Double(76)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-30
            if (hcm.get(new Double(78)) != null) {
                vettore.addElement((Double) hcm.get(new Double(78)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-31
            if (hcm.get(new Double(79)) != null) {
                vettore.addElement((Double) hcm.get(new Double(79)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-32
            if (hcm.get(new Double(330)) != null) {
                vettore.addElement((Double) hcm.get(new Double(330)));
            } else {
                vettore.addElement(new Double(0));
            }
//AD-33
            d = this.getDoubleValue("D01801");
            vettore.addElement(new Double(d));
//AD-34
            d = this.getDoubleValue("D01901");
            vettore.addElement(new Double(d));
//AD-35
            double cl1 = 0;
            // cl1 is a 0/1 flag that is 1 only when C00701 or C00801 equals exactly 1. It also
            // scales AD-36, which is cl1 * q02, and AD-45.
            if (this.getDoubleValue("C00701") == 1 || this.getDoubleValue("C00801") == 1) {
                cl1 = 1;
            } else {
                cl1 = 0;
            }
            vettore.addElement(new Double(cl1));
//AD-36
            vettore.addElement(new Double(cl1 * q02));
//AD-37
            double suddivisione = 0;
            // This gives the share of C01502 in the total of C013 to C017 in column 02. The guard
            // avoids dividing by zero. For example, C01302 = 30, C01502 = 20 and the rest 0 gives
            // 0.4, so AD-37 = C00501 * 0.4.
            if ((this.getDoubleValue("C01302") + this.getDoubleValue("C01402") + this.getDoubleValue("C01502") +
            this.getDoubleValue("C01602") + this.getDoubleValue("C01702")) > 0) {
                suddivisione = this.getDoubleValue("C01502") / (this.getDoubleValue("C01302") +
                this.getDoubleValue("C01402") + this.getDoubleValue("C01502") +
                this.getDoubleValue("C01602") + this.getDoubleValue("C01702"));
            } else {
                suddivisione = 0;
            }
            d = this.getDoubleValue("C00501") * suddivisione;
            vettore.addElement(new Double(d));
//AD-38
            d = 0;
            // The loop bound is exclusive, so only codes 76 and 77 are summed here.
            for (int i = 76; i < 78; i++) {
                if (hcm.get(new Double(i)) != null) {
                    d = d + ((Double) hcm.get(new Double(i))).doubleValue();
                }
            }
            vettore.addElement(new Double(d));
//AD-39
            d = 0;
            double d2 = 0;
            // AD-39 sums codes 73 to 75 and 78 to 79. Codes 76 and 77 are left out because they
            // already make up AD-38. Missing codes add nothing.
            for (int i = 73; i < 76; i++) {  
                if (hcm.get(new Double(i)) != null) {
                    d = d + ((Double) hcm.get(new Double(i))).doubleValue();
                }
            }
            for (int i = 78; i < 80; i++) {  
                if (hcm.get(new Double(i)) != null) {
                    d2 = d2 + ((Double) hcm.get(new Double(i))).doubleValue();
                }
            }
            vettore.addElement(new Double(d + d2));
//AD-40
            d = 0;
            // AD-40 adds codes 60 and 330. The result is kept in merc60330 so that AD-45 can
            // subtract it from the overall total.
            if (hcm.get(new Double(60)) != null) {
                d = d + (((Double) hcm.get(new Double(60))).doubleValue());
            }
            if (hcm.get(new Double(330)) != null) {
                d = d + (((Double) hcm.get(new Double(330))).doubleValue());
            }
            vettore.addElement(new Double(d));
            double merc60330 = d;
//AD-41
            d = 0;
            // AD-41 adds codes 30 and 44.
            if (hcm.get(new Double(30)) != null) {
                d = d + (((Double) hcm.get(new Double(30))).doubleValue());
            }
            if (hcm.get(new Double(44)) != null) {
                d = d + (((Double) hcm.get(new Double(44))).doubleValue());
            }
            vettore.addElement(new Double(d));
//AD-42
            double totSettori = 0;
            // totSettori sums every listed code present in hcm, and absent codes contribute
            // nothing. AD-42 to AD-45 all reuse this total.
            int[] somma = {23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 60, 66, 67, 68, 73, 74, 75, 76, 77, 78, 79, 282, 283, 284, 285, 286, 287, 288, 289, 330};
            for (int i = 0; i < somma.length; i++) {
                if (hcm.get(new Double(somma[i])) != null) {
                    totSettori = totSettori + (((Double) hcm.get(new Double(somma[i]))).doubleValue());
                }
            }
            // AD-42 to AD-44 multiply single C fields by the overall merchandise total. For
            // example, C00901 = 1 with totSettori = 500 gives 500.
            d = this.getDoubleValue("C00901") * totSettori;
            vettore.addElement(new Double(d));
//AD-43
            d = this.getDoubleValue("C01001") * totSettori;
            vettore.addElement(new Double(d));
//AD-44
            d = this.getDoubleValue("C00601") * totSettori;
            vettore.addElement(new Double(d));
//AD-45
            vettore.addElement(new Double((totSettori - merc60330) * cl1));
            
            // On normal completion the vector holds 45 elements, AD-01 to AD-45 in order.
            return vettore;
        } catch (Exception e) {
            // The exception is logged and not rethrown. The method still returns the vector,
            // holding only the elements added before the failure, so callers can receive fewer
            // than 45 entries.
            MetodiUtili.logEccezioni(e);
        }
        return vettore;
    }
    
    /**
     * Restituisce il vettore delle descrizioni dei gruppi omogenei.
     * @return Descrizioni dei gruppi omogenei
     */
    public String[] getDescrizioniGruppiOmogenei() {
        // A new 26-slot array is filled on every call, indexes 0 to 25.
        String[] descrizioni = new String[26];
        descrizioni[0] = "Agenti monomandatari del comparto delle bibite";
        descrizioni[1] = "Agenti plurimandatari del comparto delle bibite";
        descrizioni[2] = "Agenti del comparto dei tabacchi e degli articoli per fumatori";
        descrizioni[3] = "Agenti del comparto dei vini e dei superalcolici";
        
        descrizioni[4] = "Agenti monomandatari del comparto dei salumi e dei formaggi";
        descrizioni[5] = "Agenti plurimandatari del comparto dei salumi e dei formaggi";
        descrizioni[6] = "Agenti monomandatari del comparto delle conserve alimentari e dello scatolame";
        descrizioni[7] = "Agenti plurimandatari del comparto delle conserve alimentari e dello scatolame";
        descrizioni[8] = "Agenti monomandatari del comparto della carne e del pesce";
        descrizioni[9] = "Agenti plurimandatari del comparto della carne e del pesce";
        descrizioni[10] = "Agenti del comparto delle paste alimentari, riso e farine";
        
        descrizioni[11] = "Agenti del comparto del caffe', te' e prodotti per infusione";
        descrizioni[12] = "Agenti del comparto degli alimenti surgelati e preparati";
        descrizioni[13] = "Agenti del comparto degli alimenti dietetici e integrali, liofilizzati e per l'infanzia";
        descrizioni[14] = "Agenti del comparto dei prodotti da forno non dolci";
        
        descrizioni[15] = "Agenti in tentata vendita del comparto dei prodotti da forno non dolci";
        descrizioni[16] = "Agenti in tentata vendita del comparto del latte e derivati e dei formaggi";
        descrizioni[17] = "Agenti distributori e/o con deposito del comparto del latte e derivati e dei formaggi";
        
        descrizioni[18] = "Commissionari";
        descrizioni[19] = "Agenti in tentata vendita despecializzati";
        descrizioni[20] = "Agenti con deposito e/o distributori despecializzati";
        descrizioni[21] = "Agenti esclusivi despecializzati";
        descrizioni[22] = "Sub-agenti despecializzati";
        descrizioni[23] = "Agenti monomandatari despecializzati";
        descrizioni[24] = "Agenti plurimandatari despecializzati";
        descrizioni[25] = "Agenzie di rappresentanze despecializzate";
        return descrizioni;
    }
    
    /**
     * Restituisce il vettore delle variabili di regressione.
     * @throws java.lang.Exception Eccezione generica
     * @return Vettore delle variabili
     */
    public Vector getRegressione() throws Exception {
        // Elements are appended in order AR-01 to AR-38. Some values are also written into the
        // model by name with setValueInGericoModel, and that model is then passed to addRegr.
        Vector vettore = new Vector();
        try {
            double d = 0;
//AR-01
            if (this.getDoubleValue("A01101") == 0) {
                // When A01101 is zero, AR-01 is A009 plus the part of A007 above X003, with max
                // keeping that part at 0 or more.
                d = this.getDoubleValue("A00901") + 
                max(this.getDoubleValue("A00701") - this.getDoubleValue("X00301"), 0);
            } else {
                // Any non-zero A01101, including a negative one, takes this branch and adds A01101
                // - 1. AD-02 instead tests for A01101 > 0.
                d = this.getDoubleValue("A00901")  + this.getDoubleValue("A01101") - 1 +
                max(this.getDoubleValue("A00701") - this.getDoubleValue("X00301"), 0);
            }
            vettore.addElement(new Double(d));
            // The value is stored in the model field named SociPrevAssoPrevColl, and that same
            // model is then registered with addRegr.
            this.setValueInGericoModel("SociPrevAssoPrevColl", d);
            this.addRegr(this.getModel("SociPrevAssoPrevColl"));
//AR-02
            d = this.getDoubleValue("F00101") + this.getDoubleValue("F00901") -
            this.getDoubleValue("F00501");
            // AR-02 is floored at 0 when F005 exceeds F001 + F009.
            if (d < 0) {
                d = 0;
            }
            vettore.addElement(new Double(d));
            this.setValueInGericoModel("Cv", d);
            this.addRegr(this.getModel("Cv"));
//AR-03
            d = this.getDoubleValue("F01001") + this.getDoubleValue("F01301");
            vettore.addElement(new Double(d));
            this.setValueInGericoModel("CostoProdServSpesAcquServ", d);
            this.addRegr(this.getModel("CostoProdServSpesAcquServ"));
//AR-04
            d = this.getDoubleValue("F01201") -
            this.getDoubleValue("X00101") + this.getDoubleValue("X00201");
            // AR-04 is F012 minus X001 plus X002, and unlike AR-02 it is not floored.
            vettore.addElement(new Double(d));
            this.setValueInGericoModel("SpeseLavDip", d);
            this.addRegr(this.getModel("SpeseLavDip"));
//AR-05
            d = this.getDoubleValue("F00101") - this.getDoubleValue("F00501") + 
            this.getDoubleValue("F00901") + this.getDoubleValue("F01001") + 
            this.getDoubleValue("F01301");
            // AR-05 equals AR-02 before flooring plus AR-03, so it can be negative.
            vettore.addElement(new Double(d));
            this.setValueInGericoModel("CvCostoProdServSpesAcquServ", d);
            this.addRegr(this.getModel("CvCostoProdServSpesAcquServ"));
//AR-06
            d = this.getDoubleValue("F00101") - this.getDoubleValue("F00501") + 
            this.getDoubleValue("F00901") + this.getDoubleValue("F01001") +
            this.getDoubleValue("F01201") -
            this.getDoubleValue("X00101") + this.getDoubleValue("X00201") +
            this.getDoubleValue("F01301");
            // AR-06 equals AR-05 plus AR-04.
            vettore.addElement(new Double(d));
            this.setValueInGericoModel("CvCostoProdServSpesAcquServSpesLavDip", d);
            this.addRegr(this.getModel("CvCostoProdServSpesAcquServSpesLavDip"));
//AR-07
            d = this.getDoubleValue("C01301") + this.getDoubleValue("C01401") + 
            this.getDoubleValue("C01501") + this.getDoubleValue("C01601") + 
            this.getDoubleValue("C01701");
            // AR-07 totals C013 to C017 in column 01.
            vettore.addElement(new Double(d));
            this.setValueInGericoModel("VolTotVenIndGrossAgCommAzCommAzServ", d);
            this.addRegr(this.getModel("VolTotVenIndGrossAgCommAzCommAzServ"));
            // volTot is kept as the base for the capped volumes that follow.
            double volTot = d;
//AR-08
            double vol320 = min(volTot, 320000);
            vettore.addElement(new Double(vol320));
//AR-09
            double vol450 = min(volTot, 450000);
            vettore.addElement(new Double(vol450));
//AR-10
            double vol550 = min(volTot, 550000);
            vettore.addElement(new Double(vol550));
//AR-11
            double vol650 = min(volTot, 650000);
            vettore.addElement(new Double(vol650));
//AR-12
            double vol750 = min(volTot, 750000);
            vettore.addElement(new Double(vol750));
//AR-13
            double vol900 = min(volTot, 900000);
            vettore.addElement(new Double(vol900));
//AR-14
            double vol1000 = min(volTot, 1000000);
            vettore.addElement(new Double(vol1000));
//AR-15
            double vol1200 = min(volTot, 1200000);
            vettore.addElement(new Double(vol1200));
//AR-16
            double vol2600 = min(volTot, 2600000);
            vettore.addElement(new Double(vol2600));
//AR-17
            d = vol550 * (this.getDoubleValue("C04001") + this.getDoubleValue("C04101") + 
            this.getDoubleValue("C04201") + this.getDoubleValue("C04301") + 
            this.getDoubleValue("C04601") + this.getDoubleValue("C04701")) / 100;
            // AR-17 applies the summed percentages C040 to C043, C046 and C047 to vol550. For
            // example, vol550 = 500000 with the percentages totalling 30 gives 150000.
            vettore.addElement(new Double(d));
//AR-18
            d = vol650 * (this.getDoubleValue("C04001") + this.getDoubleValue("C04101") + 
            this.getDoubleValue("C04201") + this.getDoubleValue("C04301") + 
            this.getDoubleValue("C04601") + this.getDoubleValue("C04701")) / 100;
            vettore.addElement(new Double(d));
//AR-19
            d = vol550 * (this.getDoubleValue("C04401") + this.getDoubleValue("C04501")) / 100;
            // AR-19 and AR-20 use only percentages C044 and C045, on vol550 and vol650
            // respectively.
            vettore.addElement(new Double(d));
//AR-20
            d = vol650 * (this.getDoubleValue("C04401") + this.getDoubleValue("C04501")) / 100;
            vettore.addElement(new Double(d));
//AR-21 ... AR-28
            double percTot = this.getDoubleValue("C04001") + this.getDoubleValue("C04101") + 
            this.getDoubleValue("C04201") + this.getDoubleValue("C04301") +
            this.getDoubleValue("C04401") +this.getDoubleValue("C04501") + 
            this.getDoubleValue("C04601") + this.getDoubleValue("C04701");
            // percTot adds all eight percentage fields C040 to C047. AR-21 to AR-28 apply it to
            // the caps from 320000 to 1200000, and vol2600 is not used here.
            d = vol320 * percTot / 100;
            vettore.addElement(new Double(d));
            d = vol450 * percTot / 100;
            vettore.addElement(new Double(d));
            d = vol550 * percTot / 100;
            vettore.addElement(new Double(d));
            d = vol650 * percTot / 100;
            vettore.addElement(new Double(d));
            d = vol750 * percTot / 100;
            vettore.addElement(new Double(d));
            d = vol900 * percTot / 100;
            vettore.addElement(new Double(d));
            d = vol1000 * percTot / 100;
            vettore.addElement(new Double(d));
            d = vol1200 * percTot / 100;
            vettore.addElement(new Double(d));
//AR-29
            d = this.getDoubleValue("C01301");
            vettore.addElement(new Double(d));
            this.setValueInGericoModel("VolTotVenInd", d);
            this.addRegr(this.getModel("VolTotVenInd"));
//AR-30
            d = this.getDoubleValue("C01501");
            vettore.addElement(new Double(d));
            this.setValueInGericoModel("VolTotVenAgComm", d);
            this.addRegr(this.getModel("VolTotVenAgComm"));
//AR-31
            d = volTot * this.getDoubleValue("C02001") / 100;                                  
            vettore.addElement(new Double(d));
//AR-32
            d = volTot * this.getDoubleValue("C02101") / 100;
            vettore.addElement(new Double(d));
//AR-33
            double c0020 = 0;
            double d1 = 0;
            d = 0;
            // c0020 is the key's year minus one minus C00201, floored at 0. For example, a year
            // three greater than C00201 gives 2.
            c0020 = max(0, new Double(this.posizione.getChiave().getAnno() - 1).doubleValue() - this.getDoubleValue("C00201"));            
            this.setValueInGericoModel("EtaProf", c0020);
            this.addRegr(this.getModel("EtaProf"));
            d1 = this.getDoubleValue("F01001") + this.getDoubleValue("F01301");
            // The switch works on the truncated value, so 2.7 falls into case 2. Values 0 and 1
            // keep the full amount, 2 to 5 step it down by 0.2 each, and 6 or more give 0. For
            // example, d1 = 100000 with c0020 = 3 gives 60000.
            switch ((int) c0020) {
                case 0:
                    d = d1;
                    break;
                case 1:
                    d = d1;
                    break;
                case 2:
                    d = 0.8 * d1;
                    break;
                case 3:
                    d = 0.6 * d1;
                    break;
                case 4:
                    d = 0.4 * d1;
                    break;
                case 5:
                    d = 0.2 * d1;
                    break;
                default:
                    d = 0;
                    break;
            }
            vettore.addElement(new Double(d));
//AR-34
            d1 = vol320;
            switch ((int) c0020) {
                case 0:
                    d = d1;
                    break;
                case 1:
                    d = d1;
                    break;
                case 2:
                    d = 0.8 * d1;
                    break;
                case 3:
                    d = 0.6 * d1;
                    break;
                case 4:
                    d = 0.4 * d1;
                    break;
                case 5:
                    d = 0.2 * d1;
                    break;
                default:
                    d = 0;
                    break;
            }
            vettore.addElement(new Double(d));
//AR-35
            d1 = vol450;
            switch ((int) c0020) {
                case 0:
                    d = d1;
                    break;
                case 1:
                    d = d1;
                    break;
                case 2:
                    d = 0.8 * d1;
                    break;
                case 3:
                    d = 0.6 * d1;
                    break;
                case 4:
                    d = 0.4 * d1;
                    break;
                case 5:
                    d = 0.2 * d1;
                    break;
                default:
                    d = 0;
                    break;
            }
            vettore.addElement(new Double(d));
//AR-36
            d1 = vol550;
            switch ((int) c0020) {
                case 0:
                    d = d1;
                    break;
                case 1:
                    d = d1;
                    break;
                case 2:
                    d = 0.8 * d1;
                    break;
                case 3:
                    d = 0.6 * d1;
                    break;
                case 4:
                    d = 0.4 * d1;
                    break;
                case 5:
                    d = 0.2 * d1;
                    break;
                default:
                    d = 0;
                    break;
            }
            vettore.addElement(new Double(d));
//AR-37
            d1 = vol650;
            switch ((int) c0020) {
                case 0:
                    d = d1;
                    break;
                case 1:
                    d = d1;
                    break;
                case 2:
                    d = 0.8 * d1;
                    break;
                case 3:
                    d = 0.6 * d1;
                    break;
                case 4:
                    d = 0.4 * d1;
                    break;
                case 5:
                    d = 0.2 * d1;
                    break;
                default:
                    d = 0;
                    break;
            }
            vettore.addElement(new Double(d));
//AR-38
            d1 = vol750;
            switch ((int) c0020) {
                case 0:
                    d = d1;
                    break;
                case 1:
                    d = d1;
                    break;
                case 2:
                    d = 0.8 * d1;
                    break;
                case 3:
                    d = 0.6 * d1;
                    break;
                case 4:
                    d = 0.4 * d1;
                    break;
                case 5:
                    d = 0.2 * d1;
                    break;
                default:
                    d = 0;
                    break;
            }
            vettore.addElement(new Double(d));
            
        } catch (Exception e) {
            // As in getAD, a failure is logged and the partial vector is returned, possibly with
            // fewer than 38 elements.
            MetodiUtili.logEccezioni(e);
        }
        return vettore;
    }
    
    /**
     * Somma gli importi dei settori merceologici raggruppandoli per codice.
     */
    private Hashtable sommaVarCode() {
        try {
            // Each of the ten D rows is read as a pair, with the code in column 01 and the amount
            // in column 02.
            for (int k = 0; k < SETTMERC.length; k++) {
                double da = 0;
                da = getDoubleValue(SETTMERC[k].concat("01"));
                // Rows whose code is 0 are skipped, so an empty row adds no entry to the map.
                if (da != 0) {
                    double d = 0;    
                    // Rows that share a code are merged. For example, D001 with code 23 and amount
                    // 100 plus D004 with code 23 and amount 50 gives 23 mapped to 150.
                    if (codMerc.containsKey(new Double(da))) {
                        d = ((Double) codMerc.get(new Double(da))).doubleValue();
                    }
                    codMerc.put(new Double(da), new Double(d + getDoubleValue(SETTMERC[k].concat("02"))));
                }
            }
        } catch (Exception e) {
        }   
        
        // The method returns the codMerc field itself, not a copy. An exception is caught without
        // logging and leaves only the entries added before it.
        return codMerc;   
    }
}
