/*
 * Builds a new vector from a vector of per-column Double values, scaling selected columns against
 * one value read from element 10 of the converted correction factors. CalcoloTG61DAS adds
 * getRegressioneAS to what it inherits from CalcoloTG61D, and it relies on the inherited
 * convertiFattoriCorrettivi to turn the factors into a Vector. The method walks the input columns
 * in order and appends exactly one output element per input element. Columns 9 to 41 and 47 to 55
 * each have a fixed threshold: the value is kept when the converted value is at or below it, and
 * otherwise is multiplied by the larger of the threshold and input column 8, divided by the
 * converted value. Every other column is copied as is, and the input vector is only read.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Keeps no fields of its own; all state comes from the superclass constructors, and the scaling
 * method reads only its arguments and the result of convertiFattoriCorrettivi.
 */
public class CalcoloTG61DAS extends CalcoloTG61D {

    /**
     * Hands the position straight to the superclass constructor and adds no setup of its own, so
     * an instance built this way behaves like its parent apart from getRegressioneAS.
     */
    public CalcoloTG61DAS(Posizione s) {
        super(s);
    }

    /**
     * Passes both the position and the correction-factor array unchanged to the superclass
     * constructor. getRegressioneAS takes its factors as a separate Vector argument, so a caller
     * must supply that Vector on every call regardless of which constructor was used.
     */
    public CalcoloTG61DAS(Posizione s, Object[] fattoriCorrettivi) {
        super(s, fattoriCorrettivi);
    }

    /**
     * Preconditions: rischTariffati must hold at least nine elements (index 8 is read before the
     * loop), and every element at an index handled by the switch must be a non-null Double, or a
     * ClassCastException or NullPointerException escapes. The converted factors must have a Double
     * at index 10. The returned Vector always has the same size as rischTariffati, with output
     * index i derived only from input index i.
     */
    public Vector getRegressioneAS(Vector rischTariffati, Vector fattoriCorrettivi, boolean boolRagguaglio) throws Exception {
        // A fresh Vector collects the results, so rischTariffati is never written to and the
        // caller keeps the unscaled values alongside the scaled ones.
        Vector rischRagguagliati = new Vector();
        // The comparison value is computed once, before the loop, and used for every column. If it
        // is zero or negative, every threshold test below succeeds and no division happens. If it
        // is NaN, every test fails and the scaled columns become NaN.
        double valore = ((Double) convertiFattoriCorrettivi(fattoriCorrettivi).elementAt(10)).doubleValue();
        // Column 8 serves as a second reference value. It is read once up front, so the loop never
        // re-reads it, and column 8 itself falls to the default branch and is copied unchanged. An
        // input shorter than nine elements fails here, before any output is built.
        double ValoreMotoCicliTarif = ((Double) rischTariffati.elementAt(8)).doubleValue();//valore ages motocicli
        // The loop appends exactly one element per pass, in column order, because each case ends
        // with break. This is what keeps output index i aligned with input index i, which callers
        // rely on when reading results by column.
        for (int i = 0; i < rischTariffati.size(); i++) { // i scorre sulle colonne

            // Every case applies the same three-way rule and differs only in its threshold T. When
            // valore <= T the factor is 1. Otherwise the factor is T/valore if column 8 is at most
            // T, or column8/valore if column 8 is larger. In short, above T the column is scaled
            // by max(T, column 8)/valore.
            switch (i) {
                // Threshold 250000. Example: valore 500000 with column 8 equal to 200000 gives
                // 250000/500000 = 0.5, so a tariffed 10.0 becomes 5.0. With column 8 equal to
                // 400000 the factor is 0.8 instead, giving 8.0.
                case 9: // clausola E MOTOCICLI (corpo veicolo)
                    // The first test covers every valore up to and including the threshold, so
                    // exactly 250000 keeps the value. It also covers zero and negative values,
                    // which guarantees the divisions in the next two branches never divide by
                    // zero.
                    if (valore <= 250000) {
                        // Multiplying by 1.0 leaves the number unchanged but wraps it in a new
                        // Double. The default branch, by contrast, reuses the input object.
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 250000d) {
                        // The int literal is promoted to double before dividing, so no integer
                        // truncation occurs. Because valore is above 250000 on this branch, the
                        // factor is always below 1; for example, valore 1000000 gives 0.25.
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (250000 / valore)));
                    } else {
                        // Reached when both valore and column 8 exceed 250000. The factor
                        // column8/valore exceeds 1 whenever column 8 is larger than valore: column
                        // 8 equal to 600000 and valore 300000 doubles the column.
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    // Without this break, control would fall into case 10 and append a second
                    // element for the same column. Every later output index would then shift by
                    // one.
                    break;
                // Threshold 300000. Example: valore 600000 with column 8 equal to 100000 gives
                // 300000/600000 = 0.5. Valore 300000 exactly keeps the value.
                case 10: // clausola E MOTOCICLI  (radio)
                    if (valore <= 300000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 300000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (300000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 390000. Example: valore 780000 with column 8 equal to 500000 takes the
                // third branch, giving 500000/780000 ≈ 0.641.
                case 11: // clausola E MOTOCICLI   (corpo aereo)
                    if (valore <= 390000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 390000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (390000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 450000. From this column on, the thresholds rise step by step through
                // column 24, so a given valore is scaled on the earlier columns before it is
                // scaled on the later ones.
                case 12: // clausola E MOTOCICLI  (TRASPORTATO 1)
                    if (valore <= 450000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 450000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (450000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 550000. Example: valore 500000 stays below it and keeps the value,
                // while the same valore would be scaled by 450000/500000 = 0.9 on column 12 if
                // column 8 were at most 450000.
                case 13: // clausola E MOTOCICLI   (TRASPORTATO 2)
                    if (valore <= 550000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 550000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (550000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 600000. Example: valore 1200000 with column 8 equal to 300000 gives
                // 600000/1200000 = 0.5.
                case 14: // clausola E MOTOCICLI  (TRASPORTATO 3)
                    if (valore <= 600000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 600000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (600000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 670000. Example: valore 1340000 with column 8 equal to 670000 exactly
                // takes the second branch, because the test is <=, giving 0.5.
                case 15: // clausola E MOTOCICLI (TRASPORTATO 4)
                    if (valore <= 670000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 670000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (670000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 750000. Example: valore 1500000 with column 8 equal to 900000 gives
                // 900000/1500000 = 0.6.
                case 16: // clausola E MOTOCICLI (TRASPORTATO 5)
                    if (valore <= 750000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 750000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (750000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 880000, the same value later used by columns 25, 26, 35 and 53.
                case 17: // clausola E MOTOCICLI (TRASPORTATO 6)
                    if (valore <= 880000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 880000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (880000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 1000000. Example: valore 2000000 with column 8 equal to 500000 gives
                // 0.5.
                case 18: // clausola E MOTOCICLI (TRASPORTATO 7)
                    if (valore <= 1000000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 1000000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (1000000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 1100000. Example: valore 2200000 with column 8 equal to 1650000 gives
                // 1650000/2200000 = 0.75.
                case 19: // clausola E MOTOCICLI (TRASPORTATO 8)
                    if (valore <= 1100000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 1100000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (1100000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 1300000. Example: valore 1300000 exactly is not above it, so the value
                // is kept.
                case 20: // clausola E MOTOCICLI (TRASPORTATO 9)
                    if (valore <= 1300000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 1300000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (1300000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 1650000. Example: valore 3300000 with column 8 equal to 1000000 gives
                // 0.5.
                case 21: // clausola E MOTOCICLI (TRASPORTATO 10)
                    if (valore <= 1650000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 1650000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (1650000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 2300000. Example: valore 4600000 with column 8 equal to 3450000 gives
                // 0.75.
                case 22: // clausola E MOTOCICLI (TRASPORTATO 11)
                    if (valore <= 2300000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 2300000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (2300000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 3550000. This step appears only in this run of columns; the run
                // starting at column 25 goes straight from 2300000 to 5000000.
                case 23: // clausola E MOTOCICLI (TRASPORTATO 12)
                    if (valore <= 3550000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 3550000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (3550000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 5000000, the highest in the method. Example: valore 10000000 with
                // column 8 equal to 2000000 gives 0.5.
                case 24: // clausola E MOTOCICLI (TRASPORTATO 13)
                    if (valore <= 5000000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 5000000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (5000000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // A second run of columns begins here. Columns 25 and 26 both use 880000, and then
                // column 27 restarts the rising sequence at 250000.
                case 25: // clausola E  AUTOCARRI (corpo veicolo)
                    if (valore <= 880000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 880000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (880000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Same threshold and rule as column 25, so the two columns are always scaled by
                // the same factor in any one call.
                case 26: // clausola E AUTOCARRI trasportati M18
                    if (valore <= 880000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 880000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (880000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 250000, matching column 9. The factor applied here is the same capped
                // ratio as every other column; this method multiplies by no additional percentage.
                case 27:// clausola E AUTOCARRI (radio) (+50%)
                    if (valore <= 250000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 250000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (250000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 300000, matching column 10. Example: valore 400000 with column 8 equal
                // to 200000 gives 0.75.
                case 28:// clausola E  AUTOCARRI  (corpo aereo) (+50%)
                    if (valore <= 300000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 300000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (300000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 390000, matching column 11. Example: valore 390001 is just above it,
                // so the factor is 390000/390001, barely below 1.
                case 29:// clausola E AUTOCARRI (TRASPORTATO 1) (+50%)
                    if (valore <= 390000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 390000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (390000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 450000. Example: valore 900000 with column 8 equal to 675000 gives
                // 0.75.
                case 30:// clausola E AUTOCARRI  (TRASPORTATO 2) (+50%)
                    if (valore <= 450000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 450000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (450000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 550000. Example: valore 1100000 with column 8 equal to 0 takes the
                // second branch and gives 0.5.
                case 31:// clausola E AUTOCARRI (TRASPORTATO 3) (+50%)
                    if (valore <= 550000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 550000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (550000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 600000. Example: valore 800000 with column 8 equal to 1600000 gives
                // 1600000/800000 = 2.0, doubling the column.
                case 32:// clausola E AUTOCARRI (TRASPORTATO 4) (+50%)
                    if (valore <= 600000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 600000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (600000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 670000. Example: valore 1000000 with column 8 equal to 500000 gives
                // 0.67.
                case 33:// clausola E AUTOCARRI (TRASPORTATO 5) (+50%)
                    if (valore <= 670000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 670000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (670000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 750000. Example: valore 3000000 with column 8 equal to 750000 gives
                // 0.25.
                case 34:// clausola E AUTOCARRI (TRASPORTATO 6) (+50%)
                    if (valore <= 750000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 750000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (750000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 880000. Example: valore 1760000 with column 8 equal to 440000 gives
                // 0.5.
                case 35:// clausola E AUTOCARRI (TRASPORTATO 7) (+50%)
                    if (valore <= 880000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 880000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (880000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 1000000. Example: valore 4000000 with column 8 equal to 3000000 gives
                // 0.75.
                case 36:// clausola E AUTOCARRI (TRASPORTATO 8) (+50%)
                    if (valore <= 1000000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 1000000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (1000000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 1100000. Example: valore 1100000 exactly keeps the value.
                case 37:// clausola E AUTOCARRI (TRASPORTATO 9) (+50%)
                    if (valore <= 1100000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 1100000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (1100000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 1300000. Example: valore 2600000 with column 8 equal to 1000000 gives
                // 0.5.
                case 38:// clausola E AUTOCARRI (TRASPORTATO 10) (+50%)
                    if (valore <= 1300000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 1300000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (1300000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 1650000. Example: valore 6600000 with column 8 equal to 1650000 gives
                // 0.25.
                case 39:// clausola E AUTOCARRI (TRASPORTATO 11) (+50%)
                    if (valore <= 1650000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 1650000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (1650000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 2300000. Example: valore 2300000 exactly keeps the value, while
                // 4600000 with a small column 8 gives 0.5.
                case 40:// clausola E AUTOCARRI (TRASPORTATO 12) (+50%)
                    if (valore <= 2300000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 2300000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (2300000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 5000000. In this run the step after 2300000 is 5000000, with no
                // 3550000 column as in the first run.
                case 41:// clausola E AUTOCARRI (TRASPORTATO 13) (+50%)
                    if (valore <= 5000000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 5000000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (5000000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Columns 42 to 46 have no case and reach the default branch, so they pass through
                // unchanged. The third run starts here at threshold 250000.
                case 47:// clausola RCT  (radio) (+50%)
                    if (valore <= 250000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 250000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (250000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 390000. This run has no 300000 step, so column 48 already uses the
                // value columns 11 and 29 use.
                case 48:// clausola RCT  (TRASPORTATO 1) (+50%)
                    if (valore <= 390000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 390000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (390000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 550000. Example: valore 1100000 with column 8 equal to 880000 gives
                // 0.8.
                case 49:// clausola RCT  (TRASPORTATO 2) (+50%)
                    if (valore <= 550000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 550000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (550000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 600000. Example: valore 1200000 with column 8 equal to 900000 gives
                // 0.75.
                case 50:// clausola RCT  (TRASPORTATO 3) (+50%)
                    if (valore <= 600000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 600000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (600000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 670000. Example: valore 670000 exactly keeps the value.
                case 51:// clausola RCT  (TRASPORTATO 4) (+50%)
                    if (valore <= 670000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 670000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (670000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 750000. Example: valore 1500000 with column 8 equal to 0 gives 0.5.
                case 52:// clausola RCT  (TRASPORTATO 5) (+50%)
                    if (valore <= 750000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 750000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (750000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 880000. Example: valore 1000000 with column 8 equal to 950000 gives
                // 0.95.
                case 53:// clausola RCT (TRASPORTATO 6) (+50%)
                    if (valore <= 880000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 880000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (880000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 1000000. Example: valore 2000000 with column 8 equal to 1500000 gives
                // 0.75.
                case 54:// clausola RCT  (TRASPORTATO 7) (+50%)
                    if (valore <= 1000000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 1000000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (1000000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Threshold 2300000, jumping straight from the 1000000 step of column 54. Column
                // 55 is the last scaled column; every index after it is copied.
                case 55:// clausola RCT  (TRASPORTATO 8) (+50%)
                    if (valore <= 2300000) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * 1.0));
                    } else if (ValoreMotoCicliTarif <= 2300000d) {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (2300000 / valore)));
                    } else {
                        rischRagguagliati.addElement(new Double(((Double) rischTariffati.elementAt(i)).doubleValue() * (ValoreMotoCicliTarif / valore)));
                    }
                    break;
                // Handles columns 0 to 8, 42 to 46, and 56 onward, whatever the input length.
                default:
                    // Adds the same Double object without a new wrapper. Because Double is
                    // immutable, sharing it with the input is harmless. A null element passes
                    // through here, but a non-Double element throws ClassCastException.
                    rischRagguagliati.addElement(((Double) rischTariffati.elementAt(i)));
            }
        }
        // The result has one element per input column, and only the columns listed in the switch
        // can differ from the input.
        return rischRagguagliati;
    }
    
}
