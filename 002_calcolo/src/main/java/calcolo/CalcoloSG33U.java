/*
 * Reads declaration fields through the inherited getDoubleValue and getValue and turns them into
 * two numeric rows. getAD copies raw values into a Vector at fixed positions, while getRegressione
 * derives the regression variables. getRegressione first resolves the territorial cluster into the
 * inherited clusterGen and registers it. Then, for each variable, it appends the value to the row,
 * stores it in the model under a name with setValueInGericoModel and registers that model with
 * addRegr. Positions in both rows are fixed by call order, so callers and subclasses that read
 * entries by index depend on that order staying unchanged.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG33U extends Calcolo {
    /**
     * Name of the territorial lookup file that the SG33U and SG38U classes pass to
     * CalcoloSet.getClusterTerritoriale.
     */
    static final String FILE_TERR = "gentr.txt";

    public CalcoloSG33U(Posizione pos) {
        super(pos);
    }

    public CalcoloSG33U(Posizione pos,Object[] sgModelsSelected) {
        super(pos,sgModelsSelected);
    }

    /**
     * Entries follow the trailing index comments, 0 to 37. If any read throws, the exception is
     * logged and the row is returned with only the entries added before the failure, so its size
     * can be below 38.
     */
    public Vector getAD() {
        Vector rowInfoSG33U = new Vector();
        try {
            rowInfoSG33U.addElement(new Double(getDoubleValue("A00101") +
                getDoubleValue("A00201") + getDoubleValue("A00301"))); //0
            rowInfoSG33U.addElement(new Double(getDoubleValue("A00401"))); //1
            rowInfoSG33U.addElement(new Double(getDoubleValue("A00501"))); //2
            rowInfoSG33U.addElement(new Double(getDoubleValue("A00601"))); //3
            rowInfoSG33U.addElement(new Double(getDoubleValue("A00701"))); //4
            rowInfoSG33U.addElement(new Double(getDoubleValue("A00801"))); //5
            rowInfoSG33U.addElement(new Double(getDoubleValue("A01101"))); //6
            rowInfoSG33U.addElement(new Double(getDoubleValue("A01301"))); //7
            rowInfoSG33U.addElement(new Double(getDoubleValue("A01501"))); //8
            rowInfoSG33U.addElement(new Double(getDoubleValue("B00301"))); //9
            rowInfoSG33U.addElement(new Double(getDoubleValue("B00401"))); //10
            rowInfoSG33U.addElement(new Double(getDoubleValue("B00501"))); //11
            // Position 12 is a 0/1 flag: only a value of exactly 1 gives 1, and anything else,
            // such as 2 or 0.5, gives 0.
            if (getDoubleValue("B00601") == 1) {
                rowInfoSG33U.addElement(new Double(1)); //12
            } else {
                rowInfoSG33U.addElement(new Double(0)); //12
            }
            rowInfoSG33U.addElement(new Double(getDoubleValue("D00101"))); //13
            rowInfoSG33U.addElement(new Double(getDoubleValue("D00201"))); //14
            rowInfoSG33U.addElement(new Double(getDoubleValue("D00301"))); //15
            rowInfoSG33U.addElement(new Double(getDoubleValue("D00401"))); //16
            rowInfoSG33U.addElement(new Double(getDoubleValue("E00101"))); //17
            rowInfoSG33U.addElement(new Double(getDoubleValue("E00201"))); //18
            rowInfoSG33U.addElement(new Double(getDoubleValue("E00301"))); //19
            rowInfoSG33U.addElement(new Double(getDoubleValue("E00401"))); //20
            rowInfoSG33U.addElement(new Double(getDoubleValue("E00501"))); //21
            rowInfoSG33U.addElement(new Double(getDoubleValue("E00601"))); //22
            rowInfoSG33U.addElement(new Double(getDoubleValue("E00701"))); //23
            rowInfoSG33U.addElement(new Double(getDoubleValue("E00801"))); //24
            rowInfoSG33U.addElement(new Double(getDoubleValue("E00901"))); //25
            rowInfoSG33U.addElement(new Double(getDoubleValue("E01001"))); //26
            rowInfoSG33U.addElement(new Double(getDoubleValue("E01101"))); //27
            rowInfoSG33U.addElement(new Double(getDoubleValue("E01201"))); //28
            rowInfoSG33U.addElement(new Double(getDoubleValue("E01301"))); //29
            rowInfoSG33U.addElement(new Double(getDoubleValue("B00701"))); // 30
            rowInfoSG33U.addElement(new Double(getDoubleValue("B00801"))); // 31
            rowInfoSG33U.addElement(new Double(getDoubleValue("B00901"))); // 32
            rowInfoSG33U.addElement(new Double(getDoubleValue("B01001"))); // 33
            rowInfoSG33U.addElement(new Double(getDoubleValue("B01101"))); // 34
            rowInfoSG33U.addElement(new Double(getDoubleValue("B01201"))); // 35
            rowInfoSG33U.addElement(new Double(getDoubleValue("B01301"))); // 36
            rowInfoSG33U.addElement(new Double(getDoubleValue("B01401"))); // 37
        } catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
        }
        return rowInfoSG33U;
    }


    /**
     * Returns a new array of seven group descriptions on each call, with the labels in this fixed
     * order.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        return new String[] {
            "Centro estetica di media dimensione",
            "Centro di snellimento di media dimensione",
            "Centro solarium",
            "Centro estetica di grande dimensione",
            "Centro estetica di piccolissima dimensione",
            "Centro di estetica di piccola dimensione",
            "Centro  di estetica di media dimensione dotato di molteplice attrezzatura",
        };
    }


    /**
     * As in getAD, any exception is logged and the partly filled row is returned, so a failure
     * midway leaves later positions missing and keeps the model values set so far.
     */
    public Vector getRegressione() {
        Vector regrInfoSG33U = new Vector();
        Double result = new Double(0.0);
        try {
            // The cluster from the B00101 code is kept in clusterGen because positions 5 to 9
            // below depend on it; getTerritorialita resolves to the subclass override when one
            // exists.
            clusterGen = getTerritorialita(getValue("B00101"));
            setValueInGericoModel("ClusterGenerale", clusterGen);
            addTerr(getModel("ClusterGenerale"));


            // Employee cost is F01201 minus X00101 plus X00201; it is not clamped, so it may be
            // negative.
            Double ValSpeseLavDip = new Double(getDoubleValue("F01201") -
                                          getDoubleValue("X00101") +
                                          getDoubleValue("X00201"));
            regrInfoSG33U.addElement(ValSpeseLavDip); //0
            setValueInGericoModel("SpeseLavDip", ValSpeseLavDip.doubleValue());
            addRegr(getModel("SpeseLavDip"));
            
            
            // One is subtracted from A01501 only when it is positive, so zero or negative values
            // pass through; e.g. A01501 = 3 and A01301 = 2 give SociAsso 4.
            double valore1 = 0;
            if (getDoubleValue("A01501") > 0)
              valore1 = getDoubleValue("A01501")-1;
             else
              valore1 = getDoubleValue("A01501");
              
            Double ValSociAsso = new Double(valore1 + getDoubleValue("A01301"));
            regrInfoSG33U.addElement(ValSociAsso); //1
            // The model receives the value cast to int, which truncates fractions, while the row
            // keeps the full double.
            setValueInGericoModel("SociAsso", (int) ValSociAsso.doubleValue());
            
            addRegr(getModel("SociAsso"));
            
            Double ValCollFam = new Double(getDoubleValue("A01101"));
            regrInfoSG33U.addElement(ValCollFam); //2
            setValueInGericoModel("CollFam", (int) ValCollFam.doubleValue());
            addRegr(getModel("CollFam"));

            Double ValSpesePubbl = new Double(getDoubleValue("D00201"));
            regrInfoSG33U.addElement(ValSpesePubbl); //3
            setValueInGericoModel("SpesePubbl", ValSpesePubbl.doubleValue());
            addRegr(getModel("SpesePubbl"));
            
            
            // Cost of goods is F00101 minus F00501 plus F00901 and F01001, clamped at 0 on the
            // next line; e.g. 500 - 700 + 100 + 50 = -50 becomes 0.
            double xx = getDoubleValue("F00101") - getDoubleValue("F00501") +
                         getDoubleValue("F00901") + getDoubleValue("F01001");

            double Vvemftm = max(xx, 0);
            setValueInGericoModel("CostoVend", Vvemftm);
            addRegr(getModel("CostoVend"));
            
            Double ValCostoVend= new Double(Vvemftm);
            regrInfoSG33U.addElement(ValCostoVend); //4
            
            
            // Positions 5 to 9 form one slot per territorial cluster 1 to 5. Only the slot
            // matching clusterGen holds log10 of the cost floored at 1, and the rest hold 0, so a
            // cluster outside 1 to 5 leaves all five at 0. CalcoloSG33UAS rescales exactly these
            // positions and position 12.
            if (clusterGen == 1) {
                regrInfoSG33U.addElement(new Double(log10(max(1, Vvemftm)))); //5
            } else {
                regrInfoSG33U.addElement(new Double(0.0)); //5
            }

            if (clusterGen == 2) {
                regrInfoSG33U.addElement(new Double(log10(max(1, Vvemftm)))); //6 
            } else {
                regrInfoSG33U.addElement(new Double(0.0)); //6 
            }

            if (clusterGen == 3) {
                regrInfoSG33U.addElement(new Double(log10(max(1, Vvemftm)))); //7
            } else {
                regrInfoSG33U.addElement(new Double(0.0)); //7
            }

            if (clusterGen == 4) {
                regrInfoSG33U.addElement(new Double(log10(max(1, Vvemftm)))); //8
            } else {
                regrInfoSG33U.addElement(new Double(0.0)); //8
            }

            if (clusterGen == 5) {
                regrInfoSG33U.addElement(new Double(log10(max(1, Vvemftm)))); //9
            } else {
                regrInfoSG33U.addElement(new Double(0.0)); //9
            }

            Double ValBeni = new Double(getDoubleValue("F01101"));
            regrInfoSG33U.addElement(ValBeni); //10
            
            setValueInGericoModel("Beni", ValBeni.doubleValue());
            addRegr(getModel("Beni"));

            Double ValSpeseAcqSer = new Double(getDoubleValue("F01301"));            
            regrInfoSG33U.addElement(ValSpeseAcqSer); //11
            setValueInGericoModel("SpeseAcqSer", ValSpeseAcqSer.doubleValue());
            addRegr(getModel("SpeseAcqSer"));            

            // Position 12 holds the same floored log of the cost whatever the cluster.
            regrInfoSG33U.addElement(new Double(log10(max(1,Vvemftm))));
            // 12
        } catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
        }
        return regrInfoSG33U;
    }

}
