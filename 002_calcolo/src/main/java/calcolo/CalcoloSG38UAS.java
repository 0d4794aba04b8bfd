/*
 * Adds to SG38U a rescaling of regression factors by ratios of current to reference values, plus a
 * territorial lookup override.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG38UAS extends CalcoloSG38U {

	public CalcoloSG38UAS(Posizione pos) {
		super(pos);
	}

	public CalcoloSG38UAS(Posizione pos,Object[] sgModelsSelected) {
		super(pos,sgModelsSelected);
	}

	
	/**
	   * Interviene sui fattori di scala
	   */
	  public Vector getRegressioneAS(Vector fattoriScala,Vector datiUtilizzati,boolean getRegrNN) throws Exception {
	    new Vector();
	    // The reference values come from convertiFattoriCorrettivi(datiUtilizzati), position 1 for
	    // goods and position 5 for cost. The current goods value is read live from F01101.
	    Vector fattScala = convertiFattoriCorrettivi(datiUtilizzati);
	    double vBeni = ((Double)fattScala.elementAt(1)).doubleValue();
	    double vBeniS = getDoubleValue("F01101");
	    double vEmftms = ((Double)fattScala.elementAt(5)).doubleValue();
	    double vEmftm = ((Double)fattoriScala.elementAt(0)).doubleValue();
	    Vector vScalati = new Vector();
	    for (int x = 0; x < fattoriScala.size(); x++) {
	      switch (x) {
	        // Position 7 is multiplied by sqrt(vBeniS / vBeni), so 400 over 100 doubles it; when
	        // vBeni is 0 or less, the value is copied unchanged.
	        case 7: // Beni
	          if(vBeni > 0 ) vScalati.addElement(new Double(((Double)fattoriScala.elementAt(x)).doubleValue() *
                                                            Math.sqrt(vBeniS / vBeni)));
	          else
	            vScalati.addElement(new Double(((Double)fattoriScala.elementAt(x)).doubleValue() *1));
	          break;
	        case 8:
	        case 9:
	        case 10:
	          // Positions 8 to 10 are multiplied by (vEmftm / vEmftms) * log10(vEmftms) /
	          // log10(vEmftm) only when both values exceed 1; all other positions are copied as
	          // they are.
	          if (vEmftm > 1 && vEmftms > 1) {
	            vScalati.addElement(new Double(((Double)fattoriScala.elementAt(x)).doubleValue() *
	                                           ((vEmftm / vEmftms) *
	                                            log10(vEmftms) / log10(vEmftm))));
	          } else {
	            vScalati.addElement(new Double(((Double)fattoriScala.elementAt(x)).doubleValue() * 1));
	          }
	          break;
	        default:
	          vScalati.addElement((Double)fattoriScala.elementAt(x));
	      }
	    }
	    return vScalati;
	  }


	/**
	 * Looks the code up in the SG33U territorial file.
	 */
	protected int getTerritorialita(String obj) {
		return CalcoloSet.getClusterTerritoriale(
			CalcoloSG33U.FILE_TERR,
			obj);
	}

}
