/*
 * Builds, from the data of one Posizione, two ordered numeric Vectors through helpers inherited
 * from Calcolo. getAD reads field codes with getDoubleValue, mostly pairing a base value with that
 * value scaled by its percentage, and appends each result as a Double. getRegressione resolves
 * three cluster values from lookup files and registers them with addTerr. It then records several
 * inputs with setValueInGericoModel followed by addRegr and appends regressors in a fixed order.
 * The last three regressors are computed from entry 7 and the clusters. Both methods log any
 * exception and return whatever was built before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG50U extends Calcolo {

    public CalcoloTG50U(Posizione posizione) {
        super(posizione);
    }

    /**
     * A new array is built on every call, so edits by a caller do not carry over. The texts always
     * come back in the order written here.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        return new String[]{
                "Imprese specializzate in lavori di muratura",
                "Imprese che svolgono lavori diversi di completamento di edifici di nuova costruzione",
                "Imprese specializzate in lavori di pavimentazione stradale",
                "Imprese specializzate nei rivestimenti in opera incerta/selciati",
                "Imprese specializzate in intonaci premiscelati",
                "Imprese specializzate nei rivestimenti in ceramica e cotto",
                "Imprese specializzate nella posa in opera di vetrate e specchi",
                "Imprese con offerta diversificata di piccole dimensioni",
                "Imprese specializzate in rivestimenti e nella levigatura di pavimenti",
                "Imprese che eseguono lavori di pavimentazione stradale e altri lavori edili",
                "Imprese che eseguono lavori diversi di completamento di edifici in sub-appalto",
                "Imprese operanti nell'ambito dell'edilizia pubblica",
                "Imprese specializzate in intonacatura",
                "Imprese specializzate nei rivestimenti in ceramica, cotto, marmo e pietra",
                "Imprese specializzate in posa in opera del cartongesso e controsoffittatura",
                "Imprese di dimensioni medio-grandi",
                "Imprese operanti nei comparti pubblico e privato",
                "Imprese specializzate nella posa in opera di parquet",
                "Imprese specializzate in tinteggiatura e verniciatura operanti prevalentemente nell'ambito delle nuove costruzioni private",
                "Imprese di piccole dimensioni operanti in appalto pubblico",
                "Imprese specializzate in intonaci civili e per esterni",
                "Imprese specializzate in lavori di muratura operanti in sub-appalto",
                "Imprese di grandi dimensioni",
                "Imprese specializzate nella levigatura di pavimenti",
                "Imprese specializzate nella costruzione di sottofondi per pavimenti",
                "Imprese di grandi dimensioni operanti in appalto pubblico",
                "Imprese che svolgono lavori diversi di completamento di edifici nell'ambito della riqualificazione e recupero",
                "Imprese specializzate nei rivestimenti in marmo e pietra",
                "Imprese specializzate nei rivestimenti in linoleum e moquette",
                "Imprese specializzate in impermeabilizzazione e coibentazione",
                "Imprese che affidano prevalentemente la realizzazione dei lavori a terzi",
                "Imprese specializzate in tinteggiatura e verniciatura operanti nell'ambito della riqualificazione e recupero",
                "Imprese specializzate nella installazione e manutenzione di grondaie"
        };

    }

    /**
     * Positions are the contract: each value or pair is appended in a fixed sequence, so inserting
     * or removing a line shifts every later entry. The first entry is the plain sum of A00101
     * through A00801, and the second is the local-unit total from getSommaUnitaLocali.
     */
    public Vector getAD() {
        Vector datiPerAD = new Vector();
        try {
            datiPerAD.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")));
            datiPerAD.addElement(new Double(getSommaUnitaLocali("B00301")));

            // Each "01 times 02 over 100" entry scales a base value by its percentage and is
            // followed by the bare percentage. Example: C00101 = 200 and C00102 = 25 give 50, then
            // 25. The literal 100 divides a double, so no integer truncation occurs.
            datiPerAD.addElement(new Double(getDoubleValue("C00101") * (getDoubleValue("C00102") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C00102")));
            datiPerAD.addElement(new Double(getDoubleValue("C00202")));
            datiPerAD.addElement(new Double(getDoubleValue("C00302") + getDoubleValue("C00402")));
            datiPerAD.addElement(new Double(getDoubleValue("C00501") * (getDoubleValue("C00502") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C00502")));
            datiPerAD.addElement(new Double(getDoubleValue("C00601") * (getDoubleValue("C00602") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C00602")));
            datiPerAD.addElement(new Double(getDoubleValue("C00702") + getDoubleValue("C00802")));
            datiPerAD.addElement(new Double(getDoubleValue("C00902")));
            datiPerAD.addElement(new Double(getDoubleValue("C01002")));
            datiPerAD.addElement(new Double(getDoubleValue("C01101") * (getDoubleValue("C01102") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01102")));
            datiPerAD.addElement(new Double(getDoubleValue("C01201") * (getDoubleValue("C01202") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01202")));
            datiPerAD.addElement(new Double(getDoubleValue("C01301") * (getDoubleValue("C01302") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01302")));
            datiPerAD.addElement(new Double(getDoubleValue("C01401") * (getDoubleValue("C01402") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01402")));
            datiPerAD.addElement(new Double(getDoubleValue("C01501") * (getDoubleValue("C01502") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01502")));
            datiPerAD.addElement(new Double(getDoubleValue("C01702")));
            // Two scaled pairs are merged into one entry, and the next entry holds the sum of
            // their two percentages.
            datiPerAD.addElement(new Double(getDoubleValue("C01601") * (getDoubleValue("C01602") / 100) + getDoubleValue("C01801") * (getDoubleValue("C01802") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01602") + getDoubleValue("C01802")));
            datiPerAD.addElement(new Double(getDoubleValue("C01901") * (getDoubleValue("C01902") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C01902")));
            datiPerAD.addElement(new Double(getDoubleValue("C02102")));
            datiPerAD.addElement(new Double(getDoubleValue("C02202")));
            datiPerAD.addElement(new Double(getDoubleValue("C02302")));
            datiPerAD.addElement(new Double(getDoubleValue("C02002") + getDoubleValue("C02402")));
            datiPerAD.addElement(new Double(getDoubleValue("C02601") * (getDoubleValue("C02602") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C02602")));
            datiPerAD.addElement(new Double(getDoubleValue("C02701")));
            datiPerAD.addElement(new Double(getDoubleValue("C02801")));
            datiPerAD.addElement(new Double(getDoubleValue("C02901")));
            datiPerAD.addElement(new Double(getDoubleValue("C03001")));
            datiPerAD.addElement(new Double(getDoubleValue("C03101")));
            // The only rounded entry: C03201 scaled by the C04201 percentage and passed through
            // the inherited round helper. For example, 7 and 50 give round(3.5).
            datiPerAD.addElement(new Double(round(getDoubleValue("C03201") * getDoubleValue("C04201") / 100)));
            datiPerAD.addElement(new Double(getDoubleValue("C03301")));
            datiPerAD.addElement(new Double(getDoubleValue("C03401") + getDoubleValue("C03601")));
            datiPerAD.addElement(new Double(getDoubleValue("C03501") + getDoubleValue("C03701") + getDoubleValue("C03901") + getDoubleValue("C04101")));
            datiPerAD.addElement(new Double(getDoubleValue("C04201")));
            datiPerAD.addElement(new Double(getDoubleValue("C04901")));
            datiPerAD.addElement(new Double(getDoubleValue("C05001")));
            datiPerAD.addElement(new Double(getDoubleValue("C05101")));

            datiPerAD.addElement(new Double(getDoubleValue("D00101")));

        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return datiPerAD;
    }

    /**
     * Order of entries: 0 p, 1 ColNew, 2 SociNew, 3 SociFam, 4 F01301, 5 F01101, 6 SpeseLavDip, 7
     * log of F01101, then three cluster-weighted entries. Entry 7 must stay at index 7, because
     * each of the last three multiplies by it.
     */
    public Vector getRegressione() {
        Vector regressori = new Vector();
        try {

            // Each cluster is kept in a local for the comparisons with 2 and 5 below, and is also
            // registered through addTerr.
            double clusterComunale = getClusterAnagrafico("gentr.txt", "comunale");
            setValueInGericoModel("ClusterGenerale", clusterComunale);
            addTerr(getModel("ClusterGenerale"));

            double dCluPro = getClusterAnagrafico("sg50tpro.txt", "provinciale");
            setValueInGericoModel("ClusterSpecifico", dCluPro);
            addTerr(getModel("ClusterSpecifico"));

            double dCluReg = getClusterAnagrafico("sg50treg.txt", "regionale");
            setValueInGericoModel("ClusterSpecificosg50treg", dCluReg);
            addTerr(getModel("ClusterSpecificosg50treg"));

            // Clamped at 0, so a large F00801 cannot give a negative value. Example: getCvProd =
            // 100, F00401 = 20 and F00801 = 150 give -30, stored as 0.
            double p = getCvProd() + getDoubleValue("F00401") - getDoubleValue("F00801");
            if (p < 0) {
                p = 0.0D;
            }
            setValueInGericoModel("CvProd1", p);
            addRegr(getModel("CvProd1"));

            // Computed once, registered here and reused as entry 6.
            double slvdp = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip", slvdp);
            addRegr(getModel("SpeseLavDip"));

            regressori.addElement(new Double(p));
            regressori.addElement(new Double(getColNew(1)));
            setValueInGericoModel("ColNew", getColNew(1));
            addRegr(getModel("ColNew"));
            regressori.addElement(new Double(getSociNew(1)));
            setValueInGericoModel("SociNewPerc", getSociNew(1));
            addRegr(getModel("SociNewPerc"));
            regressori.addElement(new Double(getSociFam(1)));
            setValueInGericoModel("SociFamPerc", getSociFam(1));
            addRegr(getModel("SociFamPerc"));
            regressori.addElement(new Double(getDoubleValue("F01301")));
            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));
            regressori.addElement(new Double(getDoubleValue("F01101")));
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
            regressori.addElement(new Double(slvdp));
            // A non-positive F01101 gives 0 instead of a log, so log10 only receives positive
            // values. This zero also makes all three cluster entries below 0.
            if (getDoubleValue("F01101") > 0) {
                regressori.addElement(new Double(log10(getDoubleValue("F01101"))));
            }
            else {
                regressori.addElement(new Double(0.0D));
            }

            //civit.
            double fprox = 0.0D;
            if (clusterComunale == 2.0D) {
                fprox = fprox + getDoubleValue("D00901") * ((Double) regressori.elementAt(7)).doubleValue() / 100D;
            }
            if (dCluPro == 2.0D) {
                fprox = fprox + getDoubleValue("D01001") * ((Double) regressori.elementAt(7)).doubleValue() / 100D;
            }
            if (dCluReg == 2) {
                fprox = fprox + getDoubleValue("D01101") * ((Double) regressori.elementAt(7)).doubleValue() / 100D;
            }
            regressori.addElement(new Double(fprox));

            //per iva
            fprox = 0.0D;
            if (clusterComunale == 5.0D) {
                fprox = fprox + getDoubleValue("D00901") * ((Double) regressori.elementAt(7)).doubleValue() / 100D;
            }
            if (dCluPro == 5.0D) {
                fprox = fprox + getDoubleValue("D01001") * ((Double) regressori.elementAt(7)).doubleValue() / 100D;
            }
            if (dCluReg == 5) {
                fprox = fprox + getDoubleValue("D01101") * ((Double) regressori.elementAt(7)).doubleValue() / 100D;
            }
            regressori.addElement(new Double(fprox));

            //stagionali
            fprox = 0.0D;
            if (clusterComunale == 2.0D || clusterComunale == 5.0D) {
                fprox = fprox + getDoubleValue("D00901") * ((Double) regressori.elementAt(7)).doubleValue() / 100D;
            }
            if (dCluPro == 2.0D || dCluPro == 5.0D) {
                fprox = fprox + getDoubleValue("D01001") * ((Double) regressori.elementAt(7)).doubleValue() / 100D;
            }
            if (dCluReg == 2 || dCluReg == 5) {
                fprox = fprox + getDoubleValue("D01101") * ((Double) regressori.elementAt(7)).doubleValue() / 100D;
            }
            regressori.addElement(new Double(fprox));
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return regressori;
    }
}
