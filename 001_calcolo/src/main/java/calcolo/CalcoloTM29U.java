/*
 * Assembles the positional input vectors for another calculation model from the fields of a
 * Posizione, using the inherited Calcolo helpers. getAD builds up to 25 elements: A totals, a
 * second A total whose formula depends on isCodFisc and A01101, derived D values, and pairs of
 * single-unit and multi-unit B slots. getRegressione loads territorial weights and registers each
 * model value with setValueInGericoModel followed by addRegr. It places the Cv value at index 0,
 * and every threshold cap, weighted share and percentage computed later is derived from that
 * element. Consumers read by position, so reordering any addElement call shifts every later index.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM29U extends Calcolo {

    public CalcoloTM29U(Posizione posiz) {
        super(posiz);
    }

    /**
     * Restituisce le descrizioni dei gruppi omogenei
     */
    public String[] getDescrizioniGruppiOmogenei() {
        // The array has fifteen entries and is built fresh on every call.
        String[] descrizioni = {"Punti vendita di medie dimensioni con offerta diversificata",
                "Punti vendita con laboratorio/falegnameria",
                "Negozi di complementi d'arredo, articoli da regalo e liste nozze",
                "Negozi affiliati a catene di franchising",
                "Negozi di poltrone e divani",
                "Negozi di mobili da ufficio",
                "Negozi di articoli in legno e plastica",
                "Punti vendita di grandi dimensioni con offerta diversificata non appartenenti a catene",
                "Catene di negozi con laboratorio/falegnameria",
                "Catene di negozi di piccole dimensioni",
                "Negozi con offerta prevalente di articoli in vimini e mobili per esterni",
                "Punti vendita di piccole dimensioni con offerta diversificata",
                "Negozi con offerta prevalente di materassi/guanciali",
                "Negozi di cucine",
                "Catene di negozi di grandi dimensioni"
        };
        return descrizioni;
    } // Fine getDescrizioniGruppiOmogenei

    /**
     * Fornisce il vettore AD
     */
    public Vector getAD() {
        // With both A elements present, a complete vector has 25 entries: indices 0-1 for A, 2-16
        // for derived D values, and 17-24 for four pairs of single-unit and multi-unit B slots.
        Vector vectAD = new Vector();
        try {
            // unitaLocaliCompilate counts the local units with B00101 filled. It chooses between the single-unit
            // and multi-unit slots below.
            double unitaLocaliCompilate = getUnitaLocaliCompilate(new String[]{"B00101"});
            vectAD.addElement(new Double(getDoubleValue("A00101") +
                    getDoubleValue("A00201") +
                    getDoubleValue("A00301") +
                    getDoubleValue("A00401")));
            // The second A element has three exclusive formulas. The later !isCodFisc() tests
            // repeat the first condition and do not change which branch runs.
            if (isCodFisc()) {
                vectAD.addElement(new Double(getDoubleValue("A00501") +
                        getDoubleValue("A00701") +
                        getDoubleValue("A00901")));
            } else if (!isCodFisc() && getDoubleValue("A01101") > 0.0) {
                // The formula subtracts 1 from A01101 before summing. For example, A01101 3,
                // A01301 2, A00501 1 and A00901 0 give 2 + 2 + 1 + 0 = 5.
                vectAD.addElement(new Double((getDoubleValue("A01101") - 1.0) +
                        getDoubleValue("A01301") +
                        getDoubleValue("A00501") +
                        getDoubleValue("A00901")));
            } else if (!isCodFisc() && getDoubleValue("A01101") == 0.0) {
                // If A01101 is negative, none of the three branches adds an element, so every
                // following element sits one index lower.
                vectAD.addElement(new Double(getDoubleValue("A01301") +
                        getDoubleValue("A00501") +
                        getDoubleValue("A00901")));

            }
            // This works out to D00201 cubed divided by 10000. For example, D00201 = 10 gives
            // 100*1000/1000000 = 0.1.
            vectAD.addElement(new Double((100 * Math.pow(getDoubleValue("D00201"), 3) / 1000000)));
            // The value is scaled by 1 minus D03301. A D03301 of 1 gives 0, and a D03301 of 0
            // keeps D00301 as it is.
            vectAD.addElement(new Double(getDoubleValue("D00301") * (1 - getDoubleValue("D03301"))));
            vectAD.addElement(new Double(getDoubleValue("D00601")));
            vectAD.addElement(new Double(getDoubleValue("D00801")));
            vectAD.addElement(new Double(getDoubleValue("D00901")));
            vectAD.addElement(new Double(getDoubleValue("D01001")));
            vectAD.addElement(new Double(getDoubleValue("D01101")));
            vectAD.addElement(new Double(getDoubleValue("D01201")));
            vectAD.addElement(new Double(getDoubleValue("D01301")));
            vectAD.addElement(new Double(getDoubleValue("D01401")));
            vectAD.addElement(new Double(getDoubleValue("D01501")));
            // The flag is 1 when either of the two fields equals exactly 1.0, and 0 otherwise.
            if (getDoubleValue("D02101") == 1.0 || getDoubleValue("D02102") == 1.0) {
                vectAD.addElement(new Double(1));
            } else {
                vectAD.addElement(new Double(0));
            }
            vectAD.addElement(new Double(getDoubleValue("D03301")));
            // Index 15 is a plain sum of two fields. Index 16 on the next line is a product, so it
            // is 0 whenever either D04401 or D03301 is 0.
            vectAD.addElement(new Double(getDoubleValue("D04101") + getDoubleValue("D04102")));
            vectAD.addElement(new Double(getDoubleValue("D04401") * getDoubleValue("D03301")));

            // per ogni voce: prima il caso di una sola unita' locale, poi quello di piu' unita' locali
            if (unitaLocaliCompilate == 1)
                vectAD.addElement(new Double(getSommaUnitaLocali("B00401")));
            else
                vectAD.addElement(new Double(0.0));
            // In the first pair, both slots read B00401 through getSommaUnitaLocali. The other
            // three pairs use getDoubleValue for the single-unit slot and add the matching B17x01
            // field in both slots.
            if (unitaLocaliCompilate > 1)
                vectAD.addElement(new Double(getSommaUnitaLocali("B00401")));
            else
                vectAD.addElement(new Double(0.0));

            if (unitaLocaliCompilate == 1)
                vectAD.addElement(new Double(getDoubleValue("B00601") + getDoubleValue("B17101")));
            else
                vectAD.addElement(new Double(0.0));
            if (unitaLocaliCompilate > 1)
                vectAD.addElement(new Double(getSommaUnitaLocali("B00601") + getDoubleValue("B17101")));
            else
                vectAD.addElement(new Double(0.0));
            if (unitaLocaliCompilate == 1)
                vectAD.addElement(new Double(getDoubleValue("B00801") + getDoubleValue("B17301")));
            else
                vectAD.addElement(new Double(0.0));
            if (unitaLocaliCompilate > 1)
                vectAD.addElement(new Double(getSommaUnitaLocali("B00801") + getDoubleValue("B17301")));
            else
                vectAD.addElement(new Double(0.0));
            if (unitaLocaliCompilate == 1)
                vectAD.addElement(new Double(getDoubleValue("B00701") + getDoubleValue("B17201")));
            else
                vectAD.addElement(new Double(0.0));
            if (unitaLocaliCompilate > 1)
                vectAD.addElement(new Double(getSommaUnitaLocali("B00701") + getDoubleValue("B17201")));
            else
                vectAD.addElement(new Double(0.0));		    



        } catch (Exception exc) {
            // Any exception ends the filling early, and the elements added so far are returned
            // after logging.
            MetodiUtili.logEccezioni(exc);
        }
        return vectAD;
    } // Fine getAD

    /**
     * Metodo per la generazione del vettore di regressione
     */
    public Vector getRegressione() {
        Vector vectReg = new Vector();
        try { 
            // B00101 is used here, the same field unitaLocaliCompilate counts, so the weights and the divisor
            // refer to the same units.
            double ponder[] = getClustersTerritoriali("comtr.txt", new String[] { "B00101" },false, false);
            // The weights must be stored before the calls that follow, and indices 19-20 read
            // ponder[0], ponder[2], ponder[3] and ponder[4].
            impostaTerrPonderata(ponder);  
            double unitaLocaliCompilate = getUnitaLocaliCompilate(new String[]{"B00101"});
            //add Abbattimento F12
            double abbSpe12 = calcolaAbbattimentoF12();		
	    // SpeseLavDip goes into the model straight away, while the vector receives abbSpe12 later
	    // as index 3.
	    setValueInGericoModel("SpeseLavDip",abbSpe12);
            addRegr(getModel("SpeseLavDip"));		    
	    // Index 0 is Cv. Indices 7-20 and 22-24 all read elementAt(0), so this element must stay
	    // first.
	    vectReg.addElement(new Double(getCvCond()));
	    setValueInGericoModel("Cv",getCvCond());
            addRegr(getModel("Cv"));						    
            //add>>F01301 : Spese di acquisto servizi
            vectReg.addElement(new Double(getDoubleValue("F01301")+getDoubleValue("F01001")));
            setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));			
	    setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
            addRegr(getModel("CostoProdSer"));						    
	    vectReg.addElement(new Double(getDoubleValue("F01101")));
	    setValueInGericoModel("Beni",getDoubleValue("F01101"));
            addRegr(getModel("Beni"));						    
	    // Indices 3-6 are abbSpe12, SociFam, ColNew and SociNew, so the fixed-input block ends at
	    // index 6.
	    vectReg.addElement(new Double(abbSpe12));	    
            vectReg.addElement(new Double(getSociFam(3)));
	    setValueInGericoModel("SociFamPerc",getSociFam(3));
            addRegr(getModel("SociFamPerc"));			
            vectReg.addElement(new Double(getColNew(3)));
	    setValueInGericoModel("ColNew",getColNew(3));
            addRegr(getModel("ColNew"));						    	    
            vectReg.addElement(new Double(getSociNew(3)));
	    setValueInGericoModel("SociNewPerc",getSociNew(3));
            addRegr(getModel("SociNewPerc"));
	    
            // Indices 7-17 cap Cv at eleven increasing thresholds. For example, Cv 45000 yields
            // 40000 at index 7 and 45000 at every later cap.
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 40000)));
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 50000)));
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 60000)));
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 90000)));
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 100000)));
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 110000)));
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 120000)));
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 150000)));
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 240000)));
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 600000)));
            vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(0)).doubleValue(), 700000)));
            // Index 18 is the excess of Cv over the last cap. Cv 800000 gives 100000, and any Cv
            // of 700000 or less gives 0.
            vectReg.addElement(new Double(Math.max(((Double)vectReg.elementAt(0)).doubleValue()-700000, 0)));
            // A count of 0 sends both weighted slots to 0.0. Otherwise Cv 90000 with
            // ponder[0]+ponder[3] = 0.4 over 2 units gives 90000*0.4/2 = 18000.
            if (unitaLocaliCompilate != 0) {
                vectReg.addElement(new Double(((Double)vectReg.elementAt(0)).doubleValue() *
                        (ponder[0] +
                                ponder[3]) / unitaLocaliCompilate));
            } else {
                vectReg.addElement(new Double(0.0));
            }

            if (unitaLocaliCompilate != 0) {
                vectReg.addElement(new Double(((Double)vectReg.elementAt(0)).doubleValue() *
                        (ponder[2] +
                                ponder[4]) / unitaLocaliCompilate));
            } else {
                vectReg.addElement(new Double(0.0));
            }

            // Index 21 is D04701, which the model receives as Var1.
            vectReg.addElement(new Double(getDoubleValue("D04701"))); 
            setValueInGericoModel("Var1",getDoubleValue("D04701"));
            addRegr(getModel("Var1"));				    
            // Indices 22-24 treat each D field as a percentage of Cv, so D00901 = 25 with Cv 80000
            // gives 20000. The model receives the raw D value under Var2-Var4, not the product.
            vectReg.addElement(new Double(getDoubleValue("D00901") * ((Double)vectReg.elementAt(0)).doubleValue() / 100));
            setValueInGericoModel("Var2",getDoubleValue("D00901"));
            addRegr(getModel("Var2"));	    
            vectReg.addElement(new Double(getDoubleValue("D00201") * ((Double)vectReg.elementAt(0)).doubleValue() / 100));
            setValueInGericoModel("Var3",getDoubleValue("D00201"));
            addRegr(getModel("Var3"));	    
            vectReg.addElement(new Double(getDoubleValue("D00301") * ((Double)vectReg.elementAt(0)).doubleValue() / 100));
            setValueInGericoModel("Var4",getDoubleValue("D00301"));
            addRegr(getModel("Var4"));	    

        } catch (Exception e) {
            // As in getAD, a failure returns a shorter vector. Model values registered before the
            // failure remain in place.
            MetodiUtili.logEccezioni(e);
        }
        return vectReg;
    } // fine metodo getRegressione
} // fine classe CalcoloTM29U
