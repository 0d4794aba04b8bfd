/*
 * Adjusts two entries of a computed score vector against values from a converted table and from
 * the position itself. Index 5 is scaled by a logarithmic ratio of field F01101 to table entry 1.
 * Index 7 is scaled by comparing dati entry 6 with table entry 5. Every other entry is copied
 * unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG44UAS extends CalcoloTG44U {

  public CalcoloTG44UAS(Posizione posizione) {
    super(posizione);
  }

  public CalcoloTG44UAS(Posizione posizione, Object[] obj) {
    super(posizione, obj);
  }

  /**
   * Needs at least seven Double elements in dati and six in the converted table. escludiFC is not
   * read.
   */
  public Vector getRegressioneAS(Vector dati, Vector tabella, boolean escludiFC) throws
      Exception {
    Vector valori = new Vector();
    Vector tabConv = convertiFattoriCorrettivi(tabella);

    double[] fcTermini = new double[3];
    fcTermini[0] = ( (Double) tabConv.elementAt(1)).doubleValue();
    fcTermini[1] = ( (Double) tabConv.elementAt(5)).doubleValue();
    fcTermini[2] = ( (Double) dati.elementAt(6)).doubleValue();

    double cuBeni = getDoubleValue("F01101");

    double frac1 = 0;

    Vector listaScore = new Vector();
    for (int i = 0; i < dati.size(); i++) {
      switch (i) {

        case 5:
          // Both values above 1 keep the logarithms positive; F01101 = 100 with table value 10
          // gives 10 * 1 / 2 = 5.
          if ( (cuBeni > 1) && (fcTermini[0] > 1)) {
            frac1 = cuBeni / fcTermini[0];
            listaScore.addElement(new Double( ( (Double) (dati.elementAt(i))).
                                             doubleValue() * (frac1 * log10(fcTermini[0]) / log10(cuBeni))));
          }
          else {
            listaScore.addElement(new Double( ( (Double) (dati.elementAt(i))).
                                             doubleValue() * (1)));
          }
          break;

        case 7:
          // Only a table value above one million rescales; with 2,000,000 there, dati entry 6 of
          // 1,500,000 gives 0.75, while any entry at or below one million is raised to that floor,
          // giving 0.5.
          if (fcTermini[1] > 1000000) {
            if (fcTermini[2] > 1000000) {
              listaScore.addElement(new Double( ( (Double) (dati.elementAt(i))).
                  doubleValue() *
                  (fcTermini[2] / fcTermini[1])));
            }
            else {
              listaScore.addElement(new Double( ( (Double) (dati.elementAt(i))).
                  doubleValue() *
                  (1000000 / fcTermini[1])));
            }
          }
          else {
            listaScore.addElement(new Double( ( (Double) (dati.elementAt(i))).
                doubleValue() *
                (1)));
          }
          break;

        default:
          listaScore.addElement( (Double) (dati.elementAt(i)));
          break;

      }
    }
    return listaScore;
  }
}
