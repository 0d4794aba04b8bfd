/*
 * Rescales the Double values of a vector by two amounts: a difference value read from the first
 * element of a second vector, and an area value read from index 3 of the first vector. The class
 * extends CalcoloSM11A and its constructors hand the Posizione, plus optional extra arguments,
 * straight to it. getRegressioneAS walks the input by position and builds a new vector of the same
 * length, where each index either has its own scaling rule or is copied. getTerritorialita
 * resolves a territorial cluster for a cadastral code through CalcoloSet and the comtr.txt source.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Adds the AS rescaling and a comtr.txt-based territorial lookup on top of the CalcoloSM11A
 * calculation.
 */
public class CalcoloSM11AAS extends CalcoloSM11A {

    /**
     * Builds the calculator for a position by passing it unchanged to the CalcoloSM11A
     * constructor.
     */
    public CalcoloSM11AAS(Posizione posizione) {
        super(posizione);
    }

    /**
     * Same as the single-argument constructor, but also forwards the extra object array to
     * CalcoloSM11A.
     */
    public CalcoloSM11AAS(Posizione posizione, Object[] obj) {
        super(posizione, obj);
    }

    /**
     * Returns a new vector the same size as the input, with each value possibly rescaled. vector
     * must hold at least four elements, and every element must be a Double, or the casts fail.
     * vector2 must be non-empty with a Double first element. Every division below sits behind a
     * guard on a positive or threshold-exceeding divisor, so a zero difference or a zero area
     * leaves the affected values unchanged instead of dividing by zero.
     */
    public Vector getRegressioneAS(Vector vector, Vector vector2, boolean flagForTest) throws Exception {
        Vector<Double> result = new Vector<>();
        // The difference value drives the thresholds of every banded case below.
        double valoreDifferenza = (Double) vector2.elementAt(0);
        // The area is read from the vector being rescaled; index 3 itself is copied unchanged by
        // the default branch.
        double areaInventario = (Double) vector.elementAt(3);
        // The index alone picks the rule, so a value moved to another position in the input vector
        // would get a different transformation.
        for (int i = 0; i < vector.size(); ++i) {
            switch (i) {
                // Scales by difference/area when the area is positive. For example, an element of
                // 2.0 with difference 300000 and area 150000 becomes 4.0; with a non-positive area
                // the value is kept as is.
                case 4: {
                    if (areaInventario > 0.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (valoreDifferenza / areaInventario)));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                }
                // Indices 5 to 16 come in pairs that share a threshold T, base A and rate r. Above
                // T both indices are multiplied by (A + (difference − T)·r)/difference, which is
                // then divided by a per-index constant; at or below T the value is unchanged.
                case 5:
                    // The divisor 1.3329 equals 133290/100000, so this factor is 1 just above the
                    // threshold. With difference 200000 it is (133290 +
                    // 100000·1.0747)/200000/1.3329 ≈ 1.2038/1.3329 ≈ 0.9031.
                    if (valoreDifferenza > 100000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (133290.0 + (valoreDifferenza - 100000.0) * 1.0747) / valoreDifferenza / 1.3329));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                // Same band as index 5, but divided by the rate 1.0747 instead. With difference
                // 200000 the factor is about 1.2038/1.0747 ≈ 1.1201, and it approaches 1 as the
                // difference grows.
                case 6:
                    if (valoreDifferenza > 100000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (133290.0 + (valoreDifferenza - 100000.0) * 1.0747) / valoreDifferenza / 1.0747));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                // For each odd index up to 15, the divisor equals base/threshold: 212823/170000 =
                // 1.2519 here, and likewise 1.2133, 1.2058, 1.2157 and 1.1564 in the cases below.
                case 7:
                    if (valoreDifferenza > 170000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (212823.0 + (valoreDifferenza - 170000.0) * 1.0922) / valoreDifferenza / 1.2519));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                // For each even index up to 16, the divisor is the band's own rate, so the factor
                // approaches 1 for large differences.
                case 8:
                    if (valoreDifferenza > 170000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (212823.0 + (valoreDifferenza - 170000.0) * 1.0922) / valoreDifferenza / 1.0922));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                case 9:
                    if (valoreDifferenza > 250000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (303325.0 + (valoreDifferenza - 250000.0) * 1.0825) / valoreDifferenza / 1.2133));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                case 10:
                    if (valoreDifferenza > 250000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (303325.0 + (valoreDifferenza - 250000.0) * 1.0825) / valoreDifferenza / 1.0825));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                case 11:
                    if (valoreDifferenza > 350000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (422030.0 + (valoreDifferenza - 350000.0) * 1.098) / valoreDifferenza / 1.2058));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                case 12:
                    if (valoreDifferenza > 350000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (422030.0 + (valoreDifferenza - 350000.0) * 1.098) / valoreDifferenza / 1.098));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                case 13:
                    if (valoreDifferenza > 490000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (595693.0 + (valoreDifferenza - 490000.0) * 1.1559) / valoreDifferenza / 1.2157));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                case 14:
                    if (valoreDifferenza > 490000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (595693.0 + (valoreDifferenza - 490000.0) * 1.1559) / valoreDifferenza / 1.1559));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                // This band's base is written as 1.5033200000000002E06, which is effectively
                // 1503320, and 1503320/1300000 = 1.1564.
                case 15:
                    if (valoreDifferenza > 1300000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (1.5033200000000002E06 + (valoreDifferenza - 1300000.0) * 1.1346) / valoreDifferenza / 1.1564));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                case 16:
                    if (valoreDifferenza > 1300000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (1.5033200000000002E06 + (valoreDifferenza - 1300000.0) * 1.1346) / valoreDifferenza / 1.1346));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                // Indices 17 to 19, 24 to 27, 29 to 30, 32 to 35 and 38 share one rule with a
                // threshold T. At or below T the value is kept. Above T it is multiplied by max(T,
                // area)/difference.
                case 17:
                    if (valoreDifferenza <= 100000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    // With T 100000 and difference 200000, an area of 80000 gives a factor of
                    // 100000/200000 = 0.5. An area of 150000 falls through to the next branch and
                    // gives 150000/200000 = 0.75.
                    if (areaInventario <= 100000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 100000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                case 18:
                    if (valoreDifferenza <= 100000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 100000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 100000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                case 19:
                    if (valoreDifferenza <= 100000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 100000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 100000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                // Same clamped rule as indices 17 to 19, with threshold 170000 for indices 24 to
                // 27.
                case 24:
                    if (valoreDifferenza <= 170000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 170000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 170000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                case 25:
                    if (valoreDifferenza <= 170000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 170000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 170000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                case 26:
                    if (valoreDifferenza <= 170000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 170000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 170000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                case 27:
                    if (valoreDifferenza <= 170000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 170000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 170000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                // Indices 29 and 30 use threshold 250000.
                case 29:
                    if (valoreDifferenza <= 250000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 250000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 250000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                case 30:
                    if (valoreDifferenza <= 250000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 250000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 250000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                // Indices 32 and 33 use threshold 1300000.
                case 32:
                    if (valoreDifferenza <= 1300000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 1300000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1300000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                case 33:
                    if (valoreDifferenza <= 1300000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 1300000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1300000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                // Indices 34 and 35 use threshold 350000.
                case 34:
                    if (valoreDifferenza <= 350000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 350000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 350000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                case 35:
                    if (valoreDifferenza <= 350000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 350000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 350000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                // Index 38 uses threshold 490000.
                case 38:
                    if (valoreDifferenza <= 490000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                        break;
                    }
                    if (areaInventario <= 490000.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * 490000.0 / valoreDifferenza));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * areaInventario / valoreDifferenza));
                    break;
                // Both amounts must exceed 1 so that the logarithms are positive and the division
                // is defined. The factor is (area/difference)·log10(difference)/log10(area). If
                // log10 is the base-10 logarithm, area 100 and difference 1000 give 0.1·3/2 =
                // 0.15.
                case 40:
                    if (areaInventario > 1.0 && valoreDifferenza > 1.0) {
                        result.addElement(new Double((Double) vector.elementAt(i) * (areaInventario / valoreDifferenza * log10(valoreDifferenza)) / log10(areaInventario)));
                        break;
                    }
                    result.addElement(new Double((Double) vector.elementAt(i) * 1.0));
                    break;
                // Indices without a rule are copied as they are: 0 to 3, 20 to 23, 28, 31, 36, 37,
                // 39 and everything from 41 upward.
                default:
                    result.addElement((Double) vector.elementAt(i));
            }
        }
        // The result is typed Vector<Double> but returned through the raw Vector signature.
        return result;
    }

    /**
     * Returns the cluster that CalcoloSet.getClusterTerritoriale finds for the cadastral code in
     * the source named comtr.txt; this class does not handle a code that is missing from it.
     */
    protected int getTerritorialita(String codiceCatastale) {
        return CalcoloSet.getClusterTerritoriale("comtr.txt", codiceCatastale);
    }
}
