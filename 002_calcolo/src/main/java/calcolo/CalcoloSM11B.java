/*
 * Builds two numeric input vectors for one position from its declared fields. getAD gathers 61
 * values in a fixed order: single fields, sums over every repeated entry, and yes/no flags.
 * getRegressione derives revenue-based regression terms, splits them at several thresholds and
 * gates them by the provinces' general cluster. Along the way it sets clusterGen and writes each
 * derived quantity into the model, registering it with addTerr or addRegr. Both methods log any
 * exception with MetodiUtili and rethrow it, so a caller gets either a full vector or the original
 * error; getDescrizioniGruppiOmogenei supplies the group labels.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Both constructors only forward their arguments to Calcolo; the state used below, such as
 * posizione and clusterGen, comes from that base class.
 */
public class CalcoloSM11B extends Calcolo {

    public CalcoloSM11B(Posizione p) {
        super(p);
    }

    public CalcoloSM11B(Posizione p, Object[] clusters) {
        super(p, clusters);
    }

    @Override
    public Vector getAD() throws Exception {
        // The order of the addElement calls fixes each value's position: 0 is the sum of the four
        // A fields, 3 the member count, 4 to 10 the per-entry sums, 11 and 12 the flags, 13 to 47
        // the D fields, 48 a third of D05301, 50 the D05801 flag and 58 to 60 the E fields.
        // Inserting a value shifts every later position.
        Vector terr = new Vector();
        try {
            terr.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));
            terr.addElement(new Double(getDoubleValue("A00501")));
            terr.addElement(new Double(getDoubleValue("A00901")));
            double numSoci = 0;
            // A trimmed CodiceFiscale of exactly 16 characters takes the member count straight
            // from A00701. Otherwise A01101 less one is used when A01101 is positive, so A01101 =
            // 3 gives 2, and zero or a negative value leaves 0.
            if (getValue("CodiceFiscale").trim().length() == 16) {
                numSoci = getDoubleValue("A00701");
            } else {
                if (getDoubleValue("A01101") > 0) {
                    numSoci = getDoubleValue("A01101") - 1d;
                }
            }
            terr.addElement(new Double(numSoci));
            double beniAmmSop_Sopr = 0, beniAmm_Sopr = 0, beniAmmSop_Ratei = 0, beniAmmSop_Risc = 0, beniAmmSop_CrediVerso = 0, beniAmmSop_DebitiVerso = 0, spese_IdrLuce = 0, flagAutonoma = 0, flagCentroCom = 0;
            // Sums six columns of block 0 over every repeated entry; with no entries all seven
            // sums stay 0. Those columns are parsed with Double.valueOf, so a null or non-numeric
            // cell throws and reaches the catch below. Column 14 of block 2 is treated
            // differently: it is the field name passed to getDoubleValue.
            for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
                beniAmmSop_Sopr = beniAmmSop_Sopr + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2));
                beniAmm_Sopr = beniAmm_Sopr + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3));
                beniAmmSop_Ratei = beniAmmSop_Ratei + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5));
                beniAmmSop_Risc = beniAmmSop_Risc + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6));
                beniAmmSop_CrediVerso = beniAmmSop_CrediVerso + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(7));
                beniAmmSop_DebitiVerso = beniAmmSop_DebitiVerso + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(8));
                spese_IdrLuce = spese_IdrLuce + getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(14));
            }
            terr.addElement(new Double(beniAmmSop_Sopr));
            terr.addElement(new Double(beniAmm_Sopr));
            terr.addElement(new Double(beniAmmSop_Ratei));
            terr.addElement(new Double(beniAmmSop_Risc));
            terr.addElement(new Double(beniAmmSop_CrediVerso));
            terr.addElement(new Double(beniAmmSop_DebitiVerso));
            terr.addElement(new Double(spese_IdrLuce));
            // Each flag becomes 1 as soon as any entry's column 13 of block 0 equals the given
            // text, ignoring case, and stays 0 otherwise; the scan stops at the first match.
            for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
                if (((String) posizione.getQuadroMultiplo(i, 0).elementAt(13)).equalsIgnoreCase("AUTONOMA")) {
                    flagAutonoma = 1;
                    break;
                }
            }
            terr.addElement(new Double(flagAutonoma));
            for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
                if (((String) posizione.getQuadroMultiplo(i, 0).elementAt(13)).equalsIgnoreCase("ESERCIZIO INSERITO IN CENTRO COMMERCIALE")) {
                    flagCentroCom = 1;
                    break;
                }
            }
            terr.addElement(new Double(flagCentroCom));
            terr.addElement(new Double(getDoubleValue("D06901")));
            terr.addElement(new Double(getDoubleValue("D07001")));
            terr.addElement(new Double(getDoubleValue("D00101")));
            terr.addElement(new Double(getDoubleValue("D00701")));
            terr.addElement(new Double(getDoubleValue("D00801")));
            terr.addElement(new Double(getDoubleValue("D01001")));
            terr.addElement(new Double(getDoubleValue("D01201")));
            terr.addElement(new Double(getDoubleValue("D01301")));
            terr.addElement(new Double(getDoubleValue("D01401")));
            terr.addElement(new Double(getDoubleValue("D01501")));
            terr.addElement(new Double(getDoubleValue("D01601")));
            terr.addElement(new Double(getDoubleValue("D01701")));
            terr.addElement(new Double(getDoubleValue("D01801")));
            terr.addElement(new Double(getDoubleValue("D01901")));
            terr.addElement(new Double(getDoubleValue("D02001")));
            terr.addElement(new Double(getDoubleValue("D02101")));
            terr.addElement(new Double(getDoubleValue("D02201")));
            terr.addElement(new Double(getDoubleValue("D02301")));
            terr.addElement(new Double(getDoubleValue("D02401")));
            terr.addElement(new Double(getDoubleValue("D02501")));
            terr.addElement(new Double(getDoubleValue("D02601")));
            terr.addElement(new Double(getDoubleValue("D02701")));
            terr.addElement(new Double(getDoubleValue("D02801")));
            terr.addElement(new Double(getDoubleValue("D02901")));
            terr.addElement(new Double(getDoubleValue("D03001")));
            terr.addElement(new Double(getDoubleValue("D03101")));
            terr.addElement(new Double(getDoubleValue("D03401")));
            terr.addElement(new Double(getDoubleValue("D03501")));
            terr.addElement(new Double(getDoubleValue("D03601")));
            terr.addElement(new Double(getDoubleValue("D04101")));
            terr.addElement(new Double(getDoubleValue("D04301")));
            terr.addElement(new Double(getDoubleValue("D04401")));
            terr.addElement(new Double(getDoubleValue("D04701")));
            terr.addElement(new Double(getDoubleValue("D04801")));
            terr.addElement(new Double(getDoubleValue("D04901")));
            // Position 48 holds a third of D05301, so 90 becomes 30.
            terr.addElement(new Double(getDoubleValue("D05301") / 3));
            terr.addElement(new Double(getDoubleValue("D05701")));
            // Position 50 is 1 only when D05801 is exactly 1 and D05301 is above 50; D05301 = 50
            // gives 0.
            if (getDoubleValue("D05801") == 1 && getDoubleValue("D05301") > 50) {
                terr.addElement(new Double(1));
            } else {
                terr.addElement(new Double(0));
            }
            terr.addElement(new Double(getDoubleValue("D06301")));
            terr.addElement(new Double(getDoubleValue("D06303")));
            terr.addElement(new Double(getDoubleValue("D06401")));
            terr.addElement(new Double(getDoubleValue("D06501")));
            terr.addElement(new Double(getDoubleValue("D06601")));
            terr.addElement(new Double(getDoubleValue("D06701")));
            terr.addElement(new Double(getDoubleValue("D06801")));
            terr.addElement(new Double(getDoubleValue("E00101")));
            terr.addElement(new Double(getDoubleValue("E00301")));
            terr.addElement(new Double(getDoubleValue("E00401")));
        }
        catch (Exception e) {
            // Because the same exception is logged and rethrown, no partially filled vector is
            // ever returned.
            MetodiUtili.logEccezioni(e);
            throw e;
        }
        return terr;
    }

    @Override
    public Vector getRegressione() throws Exception {
        // Terms enter vec in a fixed order. 0 is serProd, 1 speseLavDip, 2 beni, 3 cv and 4 the
        // scaled square of cv. Positions 5 to 14 hold the lower and upper parts of cv at 280000,
        // 460000, 1080000, 350000 and 570000, and 15 to 26 the cluster-gated copies. 27 is
        // sociFam, and 28 and 29 hold the split at 2500000. CalcoloSM11BAS.getRegressioneAS
        // selects positions 3 to 14, 22, 23, 28 and 29 by index, so any reordering here must be
        // matched there.
        Vector vec = new Vector();
        double cv = 0, serProd = 0, speseLavDip = 0, beni = 0, sociFam = 0;
        try {
            // The general cluster comes from the province of the first entry. With no entries,
            // the fields of entry 0 still exist and read 0.
            clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", (String) posizione.getQuadroMultiplo(0, 0).elementAt(1));
            // clusters 1 and 4 are considered compatible; any other mismatch resets the cluster to 0
            for (int i = 1; i < posizione.getNumeroQuadriMultipli(); i++) {
                // clusterGen keeps the first entry's value. Clusters 4, 1, 4 therefore end with
                // clusterGen 4, while 1 followed by 5 drops it to 0 and stops the scan.
                String prov = (String) posizione.getQuadroMultiplo(i, 0).elementAt(1);
                if ((CalcoloSet.getClusterProvincia("sm21ter.txt", prov) == clusterGen) || (clusterGen == 1 && CalcoloSet.getClusterProvincia("sm21ter.txt", prov) == 4) || (clusterGen == 4 && CalcoloSet.getClusterProvincia("sm21ter.txt", prov) == 1)) {
                    // ok
                } else {
                    clusterGen = 0;
                    break;
                }
            }
            // The cluster is registered through addTerr rather than addRegr and is not put into
            // vec. Each later quantity follows the same pattern: setValueInGericoModel, then
            // getModel under the same key, handed to addRegr.
            setValueInGericoModel("ClusterGenerale", clusterGen);
            addTerr(getModel("ClusterGenerale"));
            serProd = getDoubleValue("F01001") + getDoubleValue("F01301");
            setValueInGericoModel("SerProd", serProd);
            addRegr(getModel("SerProd"));
            vec.addElement(new Double(serProd));
            speseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            setValueInGericoModel("SpeseLavDip", speseLavDip);
            addRegr(getModel("SpeseLavDip"));
            vec.addElement(new Double(speseLavDip));
            beni = getDoubleValue("F01101");
            setValueInGericoModel("Beni", beni);
            addRegr(getModel("Beni"));
            vec.addElement(new Double(beni));
            cv = (getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901"));
            // Clamping keeps a negative F00101 - F00501 + F00901 from reaching any of the
            // cv-derived terms below.
            if (cv < 0) {
                cv = 0;
            }
            setValueInGericoModel("Cv", cv);
            addRegr(getModel("Cv"));
            vec.addElement(new Double(cv));
            // Dividing by 100000000 keeps the square small: cv = 200000 gives 400.
            double cv2 = Math.pow(cv, 2) / 100000000d;
            vec.addElement(new Double(cv2));
            // Each threshold k contributes min(cv, k) followed by max(cv - k, 0). For cv = 300000
            // and k = 280000 that gives 280000 and 20000, which add back up to cv.
            vec.addElement(new Double(min(cv, 280000)));
            double cv280 = max(cv - 280000, 0);
            vec.addElement(new Double(cv280));
            vec.addElement(new Double(min(cv, 460000)));
            double cv460 = max(cv - 460000, 0);
            vec.addElement(new Double(cv460));
            vec.addElement(new Double(min(cv, 1080000)));
            double cv1080 = max(cv - 1080000, 0);
            vec.addElement(new Double(cv1080));
            vec.addElement(new Double(min(cv, 350000)));
            double cv350 = max(cv - 350000, 0);
            vec.addElement(new Double(cv350));
            double cv570 = min(cv, 570000);
            vec.addElement(new Double(cv570));
            vec.addElement(new Double(max(cv - 570000, 0)));
            // Each gated term copies a cv piece only for its cluster (5, 1 or 4, or 6) and is 0
            // otherwise. A mixed-province position with clusterGen 0 therefore gets zeros in all
            // twelve positions 15 to 26.
            if (clusterGen == 5) {
                vec.addElement(new Double(cv280));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 1 || clusterGen == 4) {
                vec.addElement(new Double(cv280));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 5) {
                vec.addElement(new Double(cv460));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 1 || clusterGen == 4) {
                vec.addElement(new Double(cv460));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 6) {
                vec.addElement(new Double(cv1080));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 5) {
                vec.addElement(new Double(cv350));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 1 || clusterGen == 4) {
                vec.addElement(new Double(cv350));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 5) {
                vec.addElement(new Double(cv570));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 1 || clusterGen == 4) {
                vec.addElement(new Double(cv570));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 5) {
                vec.addElement(new Double(cv));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 6) {
                vec.addElement(new Double(cv));
            } else {
                vec.addElement(new Double(0));
            }
            if (clusterGen == 1 || clusterGen == 4) {
                vec.addElement(new Double(cv));
            } else {
                vec.addElement(new Double(0));
            }
            // sociFam adds A00901, A00701 and A01101 less one, leaving out the A01101 term when it
            // is 0; A00901 = 1, A01101 = 3 and A00701 = 2 give 5. Unlike numSoci in getAD, nothing
            // here depends on the CodiceFiscale.
            if (getDoubleValue("A01101") == 0) {
                sociFam = getDoubleValue("A00901") + getDoubleValue("A00701");
            } else {
                sociFam = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
            }
            setValueInGericoModel("SociFam", sociFam);
            addRegr(getModel("SociFam"));
            vec.addElement(new Double(sociFam));
            // The last split, at 2500000, fills positions 28 and 29.
            vec.addElement(new Double(min(cv, 2500000)));
            vec.addElement(new Double(max(cv - 2500000, 0)));
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
            throw e;
        }
        return vec;
    }

    /**
     * Returns a new array of 17 group labels on each call, always in the same order.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        String[] descrizioni = null;
        descrizioni = new String[]{"Grossisti con vendita a libero servizio", "Grossisti con vendita al dettaglio", "Grossisti specializzati nella vendita di prodotti e impianti termo-idraulici e rubinetteria", "Grossisti di grandi dimensioni con vendita sul territorio", "Grossisti di grandi dimensioni specializzati nella commercializzazione di legname e nelle lavorazioni relative", "Grossisti associati a gruppi d'acquisto", "Grossisti di piccole dimensioni specializzati nella vendita di materiale da costruzione", "Grossisti di medie dimensioni specializzati nella vendita e nella lavorazione del legno", "Grossisti localizzati in centri commerciali", "Grossisti specializzati nella ferramenta ed utensileria", "Grossisti di medie dimensioni specializzati nel materiale da costruzione", "Piccoli commercianti all'ingrosso di vernici", "Grossisti di medio-grandi dimensioni specializzati in vernici", "Grossisti specializzati nelle piastrelle e pavimenti con offerta di servizi accessori", "Grossisti di grandi dimensioni", "Piccoli grossisti generalisti", "Grossisti tradizionali con servizi di assistenza tecnica e posa in opera"};
        return descrizioni;
    }

}
