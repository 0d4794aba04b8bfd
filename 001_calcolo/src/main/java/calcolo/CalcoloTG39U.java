/*
 * Builds, from the data of one Posizione, two ordered numeric Vectors through helpers inherited
 * from Calcolo. getAD reads field codes with getDoubleValue, combines some of them and appends
 * each result as a Double. getRegressione first resolves three cluster values from lookup files,
 * stores them and registers them with addTerr. It then appends regressors in a fixed order,
 * several computed from earlier entries by index, and records most raw inputs in the model with
 * setValueInGericoModel followed by addRegr. Both methods log any exception and return the vector
 * as built up to that point. getRegressione also writes the inherited terrCoerenza field.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG39U extends Calcolo {

    public CalcoloTG39U(Posizione posizione) {
        super(posizione);
    }

    /**
     * A new array is built on every call, so a caller that edits the result does not change what
     * later calls return. The texts always come back in the order written here.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        return new String[]{
                "Agenzie di mediazione per la compravendita e locazione operanti in comparti diversi",
                "Agenzie di piccole dimensioni specializzate nella mediazione per la compravendita di immobili residenziali",
                "Imprese specializzate nella consulenza immobiliare",
                "Agenzie di mediazione per la compravendita e locazione di immobili ad uso industriale, artigianale, commerciale e di servizi",
                "Agenzie di mediazione per la compravendita di immobili residenziali operanti anche su mandato",
                "Agenzie di piccole dimensioni operanti prevalentemente con imprese di costruzione",
                "Agenzie di grandi dimensioni operanti prevalentemente nella compravendita di immobili residenziali",
                "Imprese specializzate nella consulenza immobiliare operanti prevalentemente con altre agenzie immobiliari",
                "Agenzie in franchising",
                "Agenzie specializzate nella mediazione per la locazione di immobili residenziali",
                "Agenzie specializzate nella mediazione per la locazione di immobili per finalita' turistiche",
                "Agenzie operanti prevalentemente su mandato per la compravendita di immobili residenziali",
                "Agenzie operanti prevalentemente in collaborazione con altre agenzie immobiliari",
                "Agenzie specializzate nella mediazione per la cessione di aziende",
                "Agenzie specializzate nella mediazione per la compravendita di immobili residenziali di valore piu' elevato"
        };
    }

    /**
     * Entries are read back by position, so the order of the addElement calls is the contract.
     * Index 24 must remain the D07701 value, because the last step reads it by that index.
     */
    public Vector getAD() {
        Vector unitaStatistiche = new Vector<>();
        try {
            // The two branches differ. With isCodFisc true, the entry adds a constant 1 and uses
            // A01102 through A01402. Otherwise it uses A01202 through A01602 and adds A01701.
            // Example for the first branch: A00101..A00801 summing to 624, A00901 = 1 and
            // A01102..A01402 summing to 100 give 1 + 2 + 1 + 1 = 5.
            if (isCodFisc()) {
                unitaStatistiche.addElement(new Double(1.0D + (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")) / 312D + getDoubleValue("A00901") + (getDoubleValue("A01102") + getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402")) / 100D));
            }
            else {
                unitaStatistiche.addElement(new Double((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")) / 312D + getDoubleValue("A00901") + (getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402") + getDoubleValue("A01502") + getDoubleValue("A01602")) / 100D + getDoubleValue("A01701")));
            }
            unitaStatistiche.addElement(new Double(getSommaUnitaLocali("B00401"))); //UL

            unitaStatistiche.addElement(new Double(getDoubleValue("D00101"))); //ADDSC
            unitaStatistiche.addElement(new Double(getDoubleValue("D00201"))); //ADPRT
            unitaStatistiche.addElement(new Double(getDoubleValue("D00301")));
            unitaStatistiche.addElement(new Double(getDoubleValue("D00401") + getDoubleValue("D00501"))); //SALDRPAT
            unitaStatistiche.addElement(new Double(getDoubleValue("D00601")));
            unitaStatistiche.addElement(new Double(getDoubleValue("D00701")));
            unitaStatistiche.addElement(new Double(getDoubleValue("D00801")));
            unitaStatistiche.addElement(new Double(getDoubleValue("D00901"))); //ACQPRC
            unitaStatistiche.addElement(new Double(getDoubleValue("D01101"))); //ACQLEASVST

            unitaStatistiche.addElement(new Double(getDoubleValue("D01601")));
            unitaStatistiche.addElement(new Double(getDoubleValue("D01703")));

            // Scales D00301 by the percentage held in D04801. D00301 = 200 and D04801 = 30 give
            // 60.
            unitaStatistiche.addElement(new Double(getDoubleValue("D00301") * getDoubleValue("D04801") / 100D)); // ACQZS
            unitaStatistiche.addElement(new Double(getDoubleValue("D01903"))); // ACQBD
            unitaStatistiche.addElement(new Double(getDoubleValue("D02003"))); // ACQCRM
            unitaStatistiche.addElement(new Double(getDoubleValue("D02103"))); // ACQISS

            unitaStatistiche.addElement(new Double(getDoubleValue("D03001"))); // CMC
            unitaStatistiche.addElement(new Double(getDoubleValue("D03101"))); // CAG
            // Returns 0 when the five counts sum to zero. For non-negative inputs this keeps the
            // weighted ratio below from dividing by a zero denominator.
            if (getDoubleValue("D02701") + getDoubleValue("D02801") + getDoubleValue("D02901") + getDoubleValue("D03001") + getDoubleValue("D03101") == 0.0) {
                unitaStatistiche.addElement(new Double(0.0));
            }
            else {
                // Takes the weighted share of D03001 and D03101 among all five counts, each count
                // multiplied by its fixed weight, and applies it to D00101 + D00201. Example:
                // D02701 = 1, D03001 = 1, the others 0, and D00101 + D00201 = 10 give 400000 /
                // 470000 * 10 ≈ 8.51.
                unitaStatistiche.addElement(new Double(((getDoubleValue("D03001") * 400000D + getDoubleValue("D03101") * 600000D) / (getDoubleValue("D02701") * 70000D + getDoubleValue("D02801") * 115000D + getDoubleValue("D02901") * 225000D + getDoubleValue("D03001") * 400000D + getDoubleValue("D03101") * 600000D)) * (getDoubleValue("D00101") + getDoubleValue("D00201"))));
            }
            unitaStatistiche.addElement(new Double(getDoubleValue("D03601") + getDoubleValue("D03701") + getDoubleValue("D03801") + getDoubleValue("D03901"))); // CS

            unitaStatistiche.addElement(new Double(getDoubleValue("D04801"))); // PCPREZZO
            unitaStatistiche.addElement(new Double(getDoubleValue("D04901"))); // PPREZZO
            unitaStatistiche.addElement(new Double(getDoubleValue("D05201")));

            unitaStatistiche.addElement(new Double(getDoubleValue("D07701"))); // AC
            // Reads back entry 24, the D07701 value appended just above. Only an exact 1.0 lets
            // the D04601 + D04701 sum through; any other value appends 0.
            if (((Double) unitaStatistiche.elementAt(24)).doubleValue() == 1.0D) {
                unitaStatistiche.addElement(new Double(getDoubleValue("D04601") + getDoubleValue("D04701"))); //LAVDIP
            }
            else {
                unitaStatistiche.addElement(new Double(0.0D));
            }
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return unitaStatistiche;
    }

    /**
     * The numbered comments count from 1 and the vector from 0. Several entries are derived from
     * earlier ones by index: 1 from 0, 2 from 1, 4 from 3, and the last entry from 1. Alongside
     * the vector, most raw inputs are stored by name and registered through addRegr.
     */
    public Vector getRegressione() {
        Vector regressori = new Vector<>();
        try {
            // The result goes into the inherited terrCoerenza field; this method does not read it
            // again.
            terrCoerenza = getCluster("sgprovtr.txt", new String[]{"B00101"}, true, true, 2, 5);

            // Each cluster is kept in a local as well as registered through addTerr, because the
            // final entry compares those locals with 2 and 5.
            double clusterComunale = getClusterAnagrafico("gentr.txt", "comunale");
            setValueInGericoModel("ClusterGenerale", clusterComunale);
            addTerr(getModel("ClusterGenerale"));

            double dCluPro = getClusterAnagrafico("sgprovtr.txt", "provinciale");
            setValueInGericoModel("ClusterSpecifico", dCluPro);
            addTerr(getModel("ClusterSpecifico"));

            double dCluReg = getClusterAnagrafico("sg50treg.txt", "regionale");
            setValueInGericoModel("ClusterSpecificosg50treg", dCluReg);
            addTerr(getModel("ClusterSpecificosg50treg"));

            // 2004 minus D07301, clamped at 0 so that a D07301 above 2004 gives no negative value.
            // Only the eta <= 3 test below reads it.
            double eta = 2004D - getDoubleValue("D07301");
            if (eta < 0.0D) {
                eta = 0.0D;
            }

            // Sum of D04501, D04601 and D04701, used only as the threshold in the pst entry; it is
            // not clamped.
            double costiPersonale = getDoubleValue("D04501") + getDoubleValue("D04601") + getDoubleValue("D04701");
            double abbattimentoF12 = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip", abbattimentoF12);
            addRegr(getModel("SpeseLavDip"));

            getDoubleValue("F01301");

            //1.p
            if (getCvProd() < 0.0D) {
                regressori.addElement(new Double(getDoubleValue("F01301")));
            }
            else {
                regressori.addElement(new Double(getCvProd() + getDoubleValue("F01301")));
            }

            //2.log(p)
            if (((Double) regressori.elementAt(0)).doubleValue() > 0.0D) {
                regressori.addElement(new Double(log10(((Double) regressori.elementAt(0)).doubleValue())));
            }
            else {
                regressori.addElement(new Double(0.0D));
            }

            //3.*log(p) Eta <= 3
            if (eta <= 3D) {
                regressori.addElement(new Double(((Double) regressori.elementAt(1)).doubleValue()));
            }
            else {
                regressori.addElement(new Double(0.0D));
            }

            //4.pst
            if (getCvProd() - costiPersonale < 0.0D) {
                regressori.addElement(new Double(getDoubleValue("F01301")));
            }
            else {
                regressori.addElement(new Double(getCvProd() + getDoubleValue("F01301") - costiPersonale));
            }

            //5.log(pst)
            if (((Double) regressori.elementAt(3)).doubleValue() > 0.0D) {
                regressori.addElement(new Double(log10(((Double) regressori.elementAt(3)).doubleValue())));
            }
            else {
                regressori.addElement(new Double(0.0D));
            }

            //6 pk
            regressori.addElement(new Double(getSociFam(1)));
            setValueInGericoModel("SociFamPerc", getSociFam(1));
            addRegr(getModel("SociFamPerc"));

            //7 vl
            regressori.addElement(new Double(abbattimentoF12));

            //8 pz
            regressori.addElement(new Double(getDoubleValue("F01101")));
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));

            //9 y
            regressori.addElement(new Double(getDoubleValue("D01703")));
            setValueInGericoModel("Var1", getDoubleValue("D01703"));
            addRegr(getModel("Var1"));

            //10 u
            regressori.addElement(new Double(getDoubleValue("D01803")));
            setValueInGericoModel("Var2", getDoubleValue("D01803"));
            addRegr(getModel("Var2"));

            //11 v
            regressori.addElement(new Double(getDoubleValue("D01903")));
            setValueInGericoModel("Var3", getDoubleValue("D01903"));
            addRegr(getModel("Var3"));

            //12 w
            regressori.addElement(new Double(getDoubleValue("D02003")));
            setValueInGericoModel("Var4", getDoubleValue("D02003"));
            addRegr(getModel("Var4"));

            //13
            regressori.addElement(new Double(getDoubleValue("D02103")));
            setValueInGericoModel("Var5", getDoubleValue("D02103"));
            addRegr(getModel("Var5"));

            //14 j
            regressori.addElement(new Double(getDoubleValue("D03601") + getDoubleValue("D03701") + getDoubleValue("D03801") + getDoubleValue("D03901")));
            setValueInGericoModel("Var6", getDoubleValue("D03601"));
            addRegr(getModel("Var6"));
            setValueInGericoModel("Var7", getDoubleValue("D03701"));
            addRegr(getModel("Var7"));
            setValueInGericoModel("Var8", getDoubleValue("D03801"));
            addRegr(getModel("Var8"));
            setValueInGericoModel("Var9", getDoubleValue("D03901"));
            addRegr(getModel("Var9"));

            //15 f
            regressori.addElement(new Double(getDoubleValue("D03101")));
            setValueInGericoModel("Var10", getDoubleValue("D03101"));
            addRegr(getModel("Var10"));

            //16 disv
            regressori.addElement(new Double(getDoubleValue("D04501")));
            setValueInGericoModel("Var11", getDoubleValue("D04501"));
            addRegr(getModel("Var11"));

            //17 dis
            regressori.addElement(new Double(getDoubleValue("D04601") + getDoubleValue("D04701")));
            setValueInGericoModel("Var12", getDoubleValue("D04601"));
            addRegr(getModel("Var12"));
            setValueInGericoModel("Var13", getDoubleValue("D04701"));
            addRegr(getModel("Var13"));

            //18 Terr per Pro Reg
            double terrProReg = 0.0D;
            if (clusterComunale == 2.0D || clusterComunale == 5.0D) {
                terrProReg = terrProReg + (getDoubleValue("D06301") + getDoubleValue("D06401")) * ((Double) regressori.elementAt(1)).doubleValue() / 100D;
            }
            if (dCluPro == 2.0D || dCluPro == 5.0D) {
                terrProReg = terrProReg + getDoubleValue("D06501") * ((Double) regressori.elementAt(1)).doubleValue() / 100D;
            }
            if (dCluReg == 2.0D || dCluReg == 5.0D) {
                terrProReg = terrProReg + getDoubleValue("D06601") * ((Double) regressori.elementAt(1)).doubleValue() / 100D;
            }
            regressori.addElement(new Double(terrProReg));
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return regressori;
    }
}
