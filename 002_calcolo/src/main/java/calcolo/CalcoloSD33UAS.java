/*
 * Adds a rescaling step to the base calculation: getRegressioneAS takes a value vector laid out as
 * getRegressione builds it, plus a reference vector, and returns a new vector. In it, positions 1,
 * 2, 12, 14 and 15 are multiplied by ratios between current and reference values, and every other
 * position is passed through as is. The general cluster comes from the gentr.txt table.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD33UAS extends CalcoloSD33U {

  public CalcoloSD33UAS(Posizione posizione) {
    super(posizione);
  }

  public CalcoloSD33UAS(Posizione posizione, Object[] chiaviIterazioneCorrente) {
    super(posizione, chiaviIterazioneCorrente);
  }

  public Vector getRegressioneAS(Vector vAD, Vector vRegr, boolean inStudio) throws Exception {
    double rif  = 0;
    // vRegr must hold Doubles at positions 1 and 5 and a Vector of double[] pairs at position 2.
    // The first entry of each pair is compared with the progressivo of this position, and the
    // second entry is the value taken as rif.
    double riferimentoCvProd = (Double)vRegr.elementAt(5);
    double riferimentoBeni = (Double)vRegr.elementAt(1);
    double progressivo = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
    // the last entry matching the progressivo wins
    for(int j = 0; j < ((Vector)vRegr.elementAt(2)).size(); j++)
      if(progressivo == ((double[])((Vector)vRegr.elementAt(2)).elementAt(j))[0]) rif = ((double[])((Vector)vRegr.elementAt(2)).elementAt(j))[1];
    double cvProd = ((Double)vAD.elementAt(0)).doubleValue();
    double beni = ((Double)vAD.elementAt(11)).doubleValue();
    double ricavoStudioAS = getRicavoStudioAS();
    Vector vAS = new Vector();
    for(int i = 0; i < vAD.size(); i++) {
      switch(i) {
        // The factor is (cvProd/ref*log10(ref))/log10(cvProd), e.g. cvProd 1000 and ref 100 give
        // (10*2)/3 ≈ 6.67. Both must exceed 1 so that neither log is 0 or negative.
        case  1: vAS.addElement((cvProd > 1) && (riferimentoCvProd > 1) ? new Double(((Double)vAD.elementAt(i)).doubleValue() * (cvProd/riferimentoCvProd * log10(riferimentoCvProd))/log10(cvProd)) : new Double(((Double)vAD.elementAt(i)).doubleValue() * 1)); break;
        // This multiplies by ref/cvProd; when cvProd is 0 or below, the element is kept unscaled.
        case  2: vAS.addElement(cvProd > 0 ?  new Double(((Double)vAD.elementAt(i)).doubleValue() * (riferimentoCvProd/cvProd)) : new Double(((Double)vAD.elementAt(i)).doubleValue() * 1)); break;
        // This uses the same log ratio as position 1, applied to goods against riferimentoBeni.
        case 12: vAS.addElement(beni > 1 ? new Double(((Double)vAD.elementAt(i)).doubleValue() * (beni/riferimentoBeni * log10(riferimentoBeni))/log10(beni)) : new Double(((Double)vAD.elementAt(i)).doubleValue() * 1)); break;
        case 14: vAS.addElement(beni > 1 ? new Double(((Double)vAD.elementAt(i)).doubleValue() * (beni/riferimentoBeni * log10(riferimentoBeni))/log10(beni)) : new Double(((Double)vAD.elementAt(i)).doubleValue() * 1)); break;
        // Scaled by ricavoStudioAS/rif only when inStudio is set and rif is not 0; rif stays 0 if
        // no progressivo matched.
        case 15: vAS.addElement(inStudio && rif != 0 ? new Double(((Double)vAD.elementAt(i)).doubleValue() * (ricavoStudioAS/rif)) : new Double(((Double)vAD.elementAt(i)).doubleValue() * 1)); break;
        default: vAS.addElement((Double)vAD.elementAt(i)); break;
      }
    }
    return vAS;
  }

  protected int getTerritorialita(String colonnaControllo) {
    return ( CalcoloSet.getClusterTerritoriale("gentr.txt",colonnaControllo) );
  }

}
