/*
 * Builds the input vectors for one calculation type: a list of fifteen group descriptions, a
 * vector of indicators derived from the position's coded fields, and a vector of regression terms.
 * Both vector methods read values through inherited getters such as getDoubleValue. getRegressione
 * also writes named values into the shared model and registers them with addTerr or addRegr, so
 * calling it changes model state as well as returning a vector. The order of addElement calls
 * fixes each element's index, and some later steps read earlier elements by index, so inserting or
 * reordering an element shifts every index after it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG39U extends Calcolo {

    public CalcoloTG39U(Posizione posizione) {
        super(posizione);
    }

    public CalcoloTG39U(Posizione posizione, Object[] obj) {
        super(posizione, obj);
    }

    /**
     * Builds a new fifteen-element array on each call, so a caller that changes it does not affect
     * later calls.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        String elencoGruppiOmogenei[] = {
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
        return elencoGruppiOmogenei;
    }

    /**
     * Returns 26 elements in fixed order when no exception occurs; index 24 holds D07701 and index
     * 25 depends on it. Any exception is logged and the partly filled Vector is still returned, so
     * callers can receive fewer elements.
     */
    public Vector getAD() {
        Vector valori = new Vector();
        try {
            if (isCodFisc()) {
                // Eight counts are divided by 312 and four percentages by 100, on top of a
                // constant 1 and A00901; e.g. counts summing to 312, A00901 = 1 and percentages
                // summing to 50 give 1 + 1 + 1 + 0.5 = 3.5.
                valori.addElement(new Double(1 + (
                        getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 +
                        getDoubleValue("A00901") +
                        (getDoubleValue("A01102") + getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402")) / 100));
            } else {
                // Without the constant 1, this branch reads a different set of percentage fields
                // (A01202 to A01602) and adds A01701.
                valori.addElement(new Double((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")) / 312 +
                        getDoubleValue("A00901") +
                        (getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402") + getDoubleValue("A01502") + getDoubleValue("A01602")) / 100 +
                        getDoubleValue("A01701")));
            }
            valori.addElement(new Double(getSommaUnitaLocali("B00401")));
            valori.addElement(new Double(getDoubleValue("D00101")));
            valori.addElement(new Double(getDoubleValue("D00201")));
            valori.addElement(new Double(getDoubleValue("D00301")));
            valori.addElement(new Double(getDoubleValue("D00401")+getDoubleValue("D00501")));
            valori.addElement(new Double(getDoubleValue("D00601")));
            valori.addElement(new Double(getDoubleValue("D00701")));
            valori.addElement(new Double(getDoubleValue("D00801")));
            valori.addElement(new Double(getDoubleValue("D00901")));
            valori.addElement(new Double(getDoubleValue("D01101")));
            valori.addElement(new Double(getDoubleValue("D01601")));
            valori.addElement(new Double(getDoubleValue("D01703")));
            // Takes D04801 as a percentage of D00301: 200 with D04801 = 25 gives 50.
            valori.addElement(new Double(getDoubleValue("D00301")*getDoubleValue("D04801")/100));
            valori.addElement(new Double(getDoubleValue("D01903")));
            valori.addElement(new Double(getDoubleValue("D02003")));
            valori.addElement(new Double(getDoubleValue("D02103")));
            valori.addElement(new Double(getDoubleValue("D03001")));
            valori.addElement(new Double(getDoubleValue("D03101")));
            // The zero check keeps the division below from dividing by zero. Otherwise D03001 and
            // D03101 take their weighted share of all five weighted counts, and that share scales
            // D00101 + D00201: D02701 = 1, D03001 = 1 and the sum 10 give 400000 / 470000 * 10,
            // about 8.51.
            if (getDoubleValue("D02701")+getDoubleValue("D02801")+getDoubleValue("D02901")+getDoubleValue("D03001")+getDoubleValue("D03101") == 0)
                valori.addElement(new Double(0));
            else
                valori.addElement(new Double((getDoubleValue("D03001")*400000+getDoubleValue("D03101")*600000)/(getDoubleValue("D02701")*70000+getDoubleValue("D02801")*115000+getDoubleValue("D02901")*225000+getDoubleValue("D03001")*400000+getDoubleValue("D03101")*600000)*(getDoubleValue("D00101")+getDoubleValue("D00201"))));
            valori.addElement(new Double(getDoubleValue("D03601")+getDoubleValue("D03701")+getDoubleValue("D03801")+getDoubleValue("D03901")));
            valori.addElement(new Double(getDoubleValue("D04801")));
            valori.addElement(new Double(getDoubleValue("D04901")));
            valori.addElement(new Double(getDoubleValue("D05201")));
            valori.addElement(new Double(getDoubleValue("D07701")));
            // Index 24 is the D07701 element added just above, so the pair D04601 + D04701 is
            // added only when it equals exactly 1; otherwise the element is 0, which keeps the
            // size at 26.
            if (((Double) valori.elementAt(24)).doubleValue() == 1)
                valori.addElement(new Double(getDoubleValue("D04601")+getDoubleValue("D04701")));
            else
                valori.addElement(new Double(0));
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        // Elements are boxed Double values; callers cast them back.
        return valori;
    }

    /**
     * Returns 18 elements on success. It also stores three cluster values through addTerr and
     * several named inputs through addRegr. On an exception it logs the error and returns whatever
     * was built so far; any model entries already registered stay in place.
     */
    public Vector getRegressione() {
        Vector valori = new Vector();
        try {
            // The result is kept in the inherited terrCoerenza field rather than in a local
            // variable.
            terrCoerenza = getCluster("sgprovtr.txt", new String[]{"B00101"}, true, true, 2, 5);

            double clusterComune = 0;
            // The three cluster codes are kept in locals because the discounts at the end test
            // them for the values 2 and 5.
            clusterComune = getClusterAnagrafico("gentr.txt", "comunale");
            setValueInGericoModel("ClusterGenerale", clusterComune);
            addTerr(this.getModel("ClusterGenerale"));

            double clusterProv = 0;
            clusterProv = getClusterAnagrafico("sgprovtr.txt", "provinciale");
            setValueInGericoModel("ClusterSpecifico", clusterProv);
            addTerr(this.getModel("ClusterSpecifico"));

            double clusterRegione = 0;
            clusterRegione = getClusterAnagrafico("sg50treg.txt", "regionale");
            setValueInGericoModel("ClusterSpecificosg50treg", clusterRegione);
            addTerr(this.getModel("ClusterSpecificosg50treg"));

            double c = 0;
            // c is the fixed year constant minus D07301, clamped at 0 when D07301 is larger; e.g.
            // a D07301 two below the constant gives c = 2.
            if (2004 - getDoubleValue("D07301") >= 0)
                c = 2004 - getDoubleValue("D07301");
            double spesePersonale = getDoubleValue("D04501") + getDoubleValue("D04601") + getDoubleValue("D04701");

            // Computed once and used twice, for the SpeseLavDip model entry and for element 6.
            double abbattimentoF12 = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip", abbattimentoF12);
            addRegr(this.getModel("SpeseLavDip"));

            getDoubleValue("F01301");
            // Element 0: a negative getCvProd is left out, so only F01301 counts.
            if (getCvProd() < 0 )
                valori.addElement(new Double(getDoubleValue("F01301")));
            else
                valori.addElement(new Double( getCvProd()+getDoubleValue("F01301")));
            // log10 is taken only of positive values, so element 1 is 0 for a zero or negative
            // base; 1000 gives 3.
            if ( ((Double) valori.elementAt(0)).doubleValue() > 0 )
                valori.addElement(new Double(log10(((Double) valori.elementAt(0)).doubleValue())));
            else
                valori.addElement(new Double(0));
            // Element 2 repeats element 1 only while c is at most 3, and is 0 otherwise.
            if (c <= 3)
                valori.addElement(new Double(((Double) valori.elementAt(1)).doubleValue()));
            else
                valori.addElement(new Double(0));
            // Element 3 subtracts staff costs; if getCvProd minus those costs is negative, only
            // F01301 is kept. Element 4 is its logarithm, guarded the same way.
            if ( getCvProd()-spesePersonale < 0 )
                valori.addElement(new Double(getDoubleValue("F01301")));
            else
                valori.addElement(new Double( getCvProd()+getDoubleValue("F01301")-spesePersonale));
            if ( ((Double) valori.elementAt(3)).doubleValue() > 0 )
                valori.addElement(new Double(log10(((Double) valori.elementAt(3)).doubleValue())));
            else
                valori.addElement(new Double(0));
            valori.addElement(new Double(getSociFam(1)));

            setValueInGericoModel("SociFamPerc", getSociFam(1));
            addRegr(this.getModel("SociFamPerc"));
            valori.addElement(new Double(abbattimentoF12));
            valori.addElement(new Double(getDoubleValue("F01101")));

            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(this.getModel("Beni"));
            valori.addElement(new Double(getDoubleValue("D01703")));

            setValueInGericoModel("Var1", getDoubleValue("D01703"));
            addRegr(this.getModel("Var1"));

            valori.addElement(new Double(getDoubleValue("D01803")));
            setValueInGericoModel("Var2", getDoubleValue("D01803"));
            addRegr(this.getModel("Var2"));
            valori.addElement(new Double(getDoubleValue("D01903")));
            setValueInGericoModel("Var3", getDoubleValue("D01903"));
            addRegr(this.getModel("Var3"));
            valori.addElement(new Double(getDoubleValue("D02003")));
            setValueInGericoModel("Var4", getDoubleValue("D02003"));
            addRegr(this.getModel("Var4"));
            valori.addElement(new Double(getDoubleValue("D02103")));
            setValueInGericoModel("Var5", getDoubleValue("D02103"));
            addRegr(this.getModel("Var5"));
            // Element 13 is the sum of four fields, but each of the four is registered as a
            // separate model variable (Var6 to Var9).
            valori.addElement(new Double(getDoubleValue("D03601")+getDoubleValue("D03701")+getDoubleValue("D03801")+getDoubleValue("D03901")));
            setValueInGericoModel("Var6", getDoubleValue("D03601"));
            addRegr(this.getModel("Var6"));
            setValueInGericoModel("Var7", getDoubleValue("D03701"));
            addRegr(this.getModel("Var7"));
            setValueInGericoModel("Var8", getDoubleValue("D03801"));
            addRegr(this.getModel("Var8"));
            setValueInGericoModel("Var9", getDoubleValue("D03901"));
            addRegr(this.getModel("Var9"));
            valori.addElement(new Double(getDoubleValue("D03101")));
            setValueInGericoModel("Var10", getDoubleValue("D03101"));
            addRegr(this.getModel("Var10"));
            valori.addElement(new Double(getDoubleValue("D04501")));
            setValueInGericoModel("Var11", getDoubleValue("D04501"));
            addRegr(this.getModel("Var11"));
            // Element 16 is likewise a sum, while D04601 and D04701 are registered separately as
            // Var12 and Var13.
            valori.addElement(new Double(getDoubleValue("D04601")+getDoubleValue("D04701")));
            setValueInGericoModel("Var12", getDoubleValue("D04601"));
            addRegr(this.getModel("Var12"));
            setValueInGericoModel("Var13", getDoubleValue("D04701"));
            addRegr(this.getModel("Var13"));

            // Each discount applies only when its cluster code is 2 or 5, and scales element 1 by
            // a percentage; e.g. cluster 2, D06301 + D06401 = 40 and element 1 = 3 give 1.2.
            double sconto1 = 0;
            if ( clusterComune == 2 || clusterComune == 5 )
                sconto1 = (getDoubleValue("D06301")+getDoubleValue("D06401"))*((Double)(valori.elementAt(1))).doubleValue()/100;
            double sconto2 = 0;
            if ( clusterProv == 2 || clusterProv == 5 )
                sconto2 = (getDoubleValue("D06501"))*((Double)(valori.elementAt(1))).doubleValue()/100;
            double sconto3 = 0;
            if ( clusterRegione == 2 || clusterRegione == 5 )
                sconto3 = (getDoubleValue("D06601"))*((Double)(valori.elementAt(1))).doubleValue()/100;

            // Element 17 is the sum of the three discounts, 0 when no cluster code qualifies.
            valori.addElement(new Double(sconto1+sconto2+sconto3));
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return valori;
    }

}
