/*
 * Adds to the SG33U calculation a rescaling of regression factors and its own territorial lookup,
 * which getRegressione in CalcoloSG33U reaches through dynamic dispatch.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG33UAS extends CalcoloSG33U {

	public CalcoloSG33UAS(Posizione pos) {
		super(pos);
	}

	public CalcoloSG33UAS(Posizione pos,Object[] sgModelsSelected) {
		super(pos,sgModelsSelected);
	}

  /**
   * Interviene sui fattori di scala
   */
  public Vector getRegressioneAS(Vector fattoriScala,Vector datiUtilizzati,boolean getRegrNN) throws Exception {
    // Positions 5 to 9 and 12 are multiplied by (vEmftms / Vvemftm1) * log10(Vvemftm1) /
    // log10(vEmftms), where a ratio of 1000 over 100 contributes 10 before the log term. When
    // either value is 1 or less, the factor is copied unchanged, and all other positions are
    // copied as they are.
    double Vvemftm1 = ((Double)datiUtilizzati.elementAt(5)).doubleValue();
    double vEmftms = ((Double)fattoriScala.elementAt(4)).doubleValue();
    Vector sgScalata = new Vector();
    for (int x = 0; x < fattoriScala.size(); x++) {
      switch (x) {
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 12:
          if (vEmftms > 1 && Vvemftm1 > 1) {
            sgScalata.addElement(new Double(((Double)fattoriScala.elementAt(x)).doubleValue() *
                                            ((vEmftms / Vvemftm1) *
                                             log10(Vvemftm1) / log10(vEmftms))));
          } else {
            sgScalata.addElement(new Double(((Double)fattoriScala.elementAt(x)).doubleValue() * 1));
          }
          break;
        default:
          sgScalata.addElement((Double)fattoriScala.elementAt(x));
      }
    }
    return sgScalata;
  }

	/**
	 * Looks the code up in FILE_TERR through CalcoloSet.
	 */
	protected int getTerritorialita(String codiceCatastale) {
		return CalcoloSet.getClusterTerritoriale(
			CalcoloSG33U.FILE_TERR,
			codiceCatastale);
	}

}
