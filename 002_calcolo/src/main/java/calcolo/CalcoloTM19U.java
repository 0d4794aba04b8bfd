/*
 * Turns the values of one position into the two numeric vectors used by a sector calculation, and
 * also supplies the list of 30 group descriptions. getAD builds a fixed-order vector of 30 Doubles
 * from values returned by getDoubleValue and the local-unit helpers; consumers depend on each
 * element's position. getRegressione builds a 24-element vector around a base value (index 0).
 * Alongside it, several inputs are passed to setValueInGericoModel, and the model fetched back by
 * name is registered with addRegr. Both methods log any exception and return whatever was built
 * before the failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM19U extends Calcolo {

    public CalcoloTM19U(Posizione posizione) {
        super(posizione);
    }

    /**
     * Both constructors only forward their arguments to Calcolo; the second passes sets through
     * unchanged.
     */
    public CalcoloTM19U(Posizione p, Object[] sets) {
        super(p, sets);
    }

    /**
     * The array initializer creates a new array of 30 strings on each call, so a caller that edits
     * the returned array does not affect later calls.
     */
    public String[] getDescrizioniGruppiOmogenei() {

        String[] elencoGruppi = {"Intermediari di vendita conto terzi e/o conto deposito",
                "Grossisti esportatori prevalentemente di abbigliamento esterno",
                "Grossisti di biancheria e tessuti per la casa",
                "Grossisti di biancheria e tessuti per la casa con vendita sul territorio",
                "Grossisti di tessuti per l'arredamento con vendita sul territorio",
                "Imprese di grandi dimensioni con vendita sul territorio di abbigliamento esterno",
                "Grossisti di abbigliamento esterno con vendita sul territorio",
                "Grossisti di accessori per l'abbigliamento",
                "Grossisti di tessuti per l'abbigliamento con vendita sul territorio",
                "Grossisti di abbigliamento esterno",
                "Grossisti di abbigliamento intimo con vendita sul territorio",
                "Grossisti di tessuti per l'abbigliamento",
                "Grossisti esportatori di tessuti per l'abbigliamento",
                "Imprese di grandi dimensioni con vendita sul territorio di tessuti per l'abbigliamento",
                "Grossisti localizzati in centri commerciali all'ingrosso",
                "Grossisti di abbigliamento intimo",
                "Grossisti con marchio commerciale proprio",
                "Grossisti di abbigliamento sportivo (con vendita prevalente sul territorio)",
                "Grossisti di abbigliamento da lavoro tecnico (con vendita prevalente sul territorio)",
                "Grossisti di tessuti per l'arredamento",
                "Grossisti di merceria e filati con vendita sul territorio",
                "Imprese di grandi dimensioni con offerta despecializzata",
                "Imprese di grandi dimensioni di abbigliamento esterno",
                "Grossisti di abbigliamento in pelle (con vendita prevalente sul territorio)",
                "Commercianti con vendita prevalente al dettaglio",
                "Grossisti di accessori per l'abbigliamento con vendita sul territorio",
                "Grossisti di filati industriali con vendita sul territorio",
                "Grossisti con marchio commerciale proprio e vendita sul territorio",
                "Grossisti di tessuti speciali (con vendita prevalente sul territorio)",
                "Grossisti di filati e merceria"
        };

        return elencoGruppi;
    }

    /**
     * Each element is appended in a fixed order, so the vector index is the element's identity.
     * Inserting, removing or reordering a line shifts every later index that consumers read.
     */
    public Vector getAD() {
        Vector vValori = new Vector();

        try {
            // Index 0 is the plain sum of four values. No check is made on their sign.
            vValori.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401"))); //0
            // Indices 1 to 4 each come from getSommaUnitaLocali, applied to one code per index.
            vValori.addElement(new Double(getSommaUnitaLocali("B00301"))); //1
            vValori.addElement(new Double(getSommaUnitaLocali("B00401")));//2
            vValori.addElement(new Double(getSommaUnitaLocali("B00501")));//3

            vValori.addElement(new Double(getSommaUnitaLocali("B01301"))); //4

            // The flag at index 5 reads index 2 back from the vector, so index 2 must already be
            // appended at this point.
            double peso_statistico_imprese = getMaxUnitaLocali("B00401", "B00901");
            // vale 1 se l'elemento 2 e' valorizzato e il massimo tra B00401 e B00901 e' 2 o 3
            if (((Double) vValori.elementAt(2)).doubleValue() != 0 && (peso_statistico_imprese == 2 || peso_statistico_imprese == 3))
                vValori.addElement(new Double(1)); //5

            else
                vValori.addElement(new Double(0)); //5
            // Index 6 is appended after the flag rather than next to the other local-unit sums,
            // keeping the flag at position 5.
            vValori.addElement(new Double(getSommaUnitaLocali("B01501"))); //6


            // Indices 7 to 26 copy single values or sums of two or four values. The order of these
            // lines defines their positions.
            vValori.addElement(new Double(getDoubleValue("D00101") + getDoubleValue("D00201")));//7
            vValori.addElement(new Double(getDoubleValue("D00301")));//8
            vValori.addElement(new Double(getDoubleValue("D00601")));//9
            vValori.addElement(new Double(getDoubleValue("D00701")));//10
            vValori.addElement(new Double(getDoubleValue("D01001")));//11

            vValori.addElement(new Double(getDoubleValue("D01101")));//12
            vValori.addElement(new Double(getDoubleValue("D01201")));//13
            vValori.addElement(new Double(getDoubleValue("D00801") + getDoubleValue("D00901")));//14
            vValori.addElement(new Double(getDoubleValue("D01301") + getDoubleValue("D01501")));//15
            vValori.addElement(new Double(getDoubleValue("D01401") + getDoubleValue("D01701")));//16

            vValori.addElement(new Double(getDoubleValue("D01601")));//17
            vValori.addElement(new Double(getDoubleValue("D01801")));//18
            vValori.addElement(new Double(getDoubleValue("D01901")));//19
            vValori.addElement(new Double(getDoubleValue("D02001")));//20
            vValori.addElement(new Double(getDoubleValue("D02101")));//21

            vValori.addElement(new Double(getDoubleValue("D02201")));//22
            vValori.addElement(new Double(getDoubleValue("D02301")));//23
            vValori.addElement(new Double(getDoubleValue("D02401") + getDoubleValue("D02501") + getDoubleValue("D02601") + getDoubleValue("D02701")));//24
            vValori.addElement(new Double(getDoubleValue("D03901")));//25
            vValori.addElement(new Double(getDoubleValue("D04001")));//26

            // Index 27 is 1 only when D04801 equals exactly 1, 2 or 3; any other value, fractions
            // included, gives 0.
            vValori.addElement(new Double((getDoubleValue("D04801") == 1 || getDoubleValue("D04801") == 2 || getDoubleValue("D04801") == 3) ? 1 : 0)); //27
            // Index 28 scales the same sum used at index 16 by a percentage: for a sum of 2000 and
            // D04101 = 15, it gives 2000 * 15 / 100 = 300.
            vValori.addElement(new Double((getDoubleValue("D01401") + getDoubleValue("D01701")) * getDoubleValue("D04101") / 100.0)); //28

            // Index 29 is D04601 as a percentage of F01401, capped at 100. For example, 30 and 120
            // give 25, and 300 and 200 give 150, which is capped to 100. A zero or negative F01401
            // yields 0 and skips the division.
            if (getDoubleValue("F01401") > 0)
                vValori.addElement(new Double(Math.min(100, round((getDoubleValue("D04601") / getDoubleValue("F01401")) * 100)))); //29
            else
                vValori.addElement(new Double(0)); //29

        } catch (Exception e) {
            // After logging, the method still returns the vector, which may then hold fewer than
            // 30 elements; readers of later indices would fail on it.
            MetodiUtili.logEccezioni(e);
        }
        return vValori;
    }

    /**
     * Builds 24 Doubles keyed by position. Index 0 is the base value, indices 5 to 20 cap that
     * base at rising thresholds, and indices 21 to 23 scale it by shares.
     */
    public Vector getRegressione() {
        Vector regre = new Vector();

        try {
            // The cluster array is computed and handed to impostaTerrPonderata before anything
            // else. Its first and fourth entries are reused at index 23.
            double[] clu_ter = getClustersTerritoriali("sm21ter.txt", new String[]{"B00301", "B00401", "B00501", "B01501"}, false, true);
            impostaTerrPonderata(clu_ter);
            // Counts the filled local units over the same four codes. It serves only as the
            // divisor for index 23.
            double unitaComplessive = getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501", "B01501"});
            // Computed once and reused: it is pushed into the model here and appended later as
            // index 3.
            double acquisto_lavoro = calcolaAbbattimentoF12();
            setValueInGericoModel("SpeseLavDip", acquisto_lavoro);
            addRegr(getModel("SpeseLavDip"));

            // getCvCond is called twice, once for the vector and once for the model. Index 0 is
            // read back by indices 5 to 23, so it must be appended first.
            regre.addElement(new Double(getCvCond())); //0
            setValueInGericoModel("Cv", getCvCond());
            addRegr(getModel("Cv"));

            // The vector stores the sum of F01001 and F01301 as one element, while the model
            // receives the two values separately under different names.
            regre.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301"))); //1
            setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));
            setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
            addRegr(getModel("CostoProdSer"));

            regre.addElement(new Double(getDoubleValue("F01101"))); //2
            setValueInGericoModel("Beni", getDoubleValue("F01101"));
            addRegr(getModel("Beni"));
            regre.addElement(new Double(acquisto_lavoro)); //3
            // getSociFam(3) is also called twice, once for index 4 and once for the model.
            regre.addElement(new Double(getSociFam(3))); //4
            setValueInGericoModel("SociFamPerc", getSociFam(3));
            addRegr(getModel("SociFamPerc"));

            // Indices 5 to 20 cap index 0 at 30000, 40000, 50000, 70000, 80000, 90000, 100000,
            // 110000, 120000, 125000, 130000, 140000, 150000, 160000, 200000 and 300000. With a
            // base of 45000, index 5 is 30000, index 6 is 40000, and indices 7 to 20 are all
            // 45000. CalcoloTM19UAS relies on these exact thresholds.
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 30000))); //5
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 40000))); //6
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 50000))); //7
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 70000))); //8
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 80000))); //9
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 90000))); //10
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 100000))); //11
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 110000))); //12
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 120000))); //13
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 125000))); //14
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 130000))); //15
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 140000))); //16
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 150000))); //17
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 160000))); //18
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 200000))); //19
            regre.addElement(new Double(Math.min(((Double) regre.elementAt(0)).doubleValue(), 300000))); //20
            // Index 21 treats the sum of D00101 and D00201 as a percentage of the base: 20 and 10
            // with a base of 45000 give 30 * 45000 / 100 = 13500.
            regre.addElement(new Double(((getDoubleValue("D00101") + getDoubleValue("D00201")) * ((Double) regre.elementAt(0)).doubleValue()) / 100.0)); //21
            setValueInGericoModel("Var1", getDoubleValue("D00101"));
            addRegr(getModel("Var1"));
            setValueInGericoModel("Var2", getDoubleValue("D00201"));
            addRegr(getModel("Var2"));

            // Index 22 applies the same percentage scaling to D00601 alone.
            regre.addElement(new Double((getDoubleValue("D00601") * ((Double) regre.elementAt(0)).doubleValue()) / 100.0)); //22
            setValueInGericoModel("Var3", getDoubleValue("D00601"));
            addRegr(getModel("Var3"));

            // Index 23 spreads the base over the units: base * (clu_ter[0] + clu_ter[3]) /
            // unitaComplessive. For example, 45000 * (1 + 1) / 3 = 30000. When no units are
            // counted, it is 0, which avoids dividing by zero.
            if (unitaComplessive != 0)
                regre.addElement(new Double((((Double) regre.elementAt(0)).doubleValue() * (clu_ter[0] + clu_ter[3])) / unitaComplessive)); //23
            else
                regre.addElement(new Double(0)); //23

        } catch (Exception e) {
            // Any exception, including one from the cluster lookup, is only logged. The returned
            // vector then has fewer than 24 elements.
            MetodiUtili.logEccezioni(e);
        }

        return regre;
    }
}
