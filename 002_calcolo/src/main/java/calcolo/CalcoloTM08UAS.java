/*
 * Adjusts a regression vector term by term: CalcoloTM08UAS reuses all of CalcoloTM08U's input
 * gathering and adds getRegressioneAS. That method copies regrIn in order. It rescales the capped
 * terms that getRegressione fills at positions 8 to 18 and 28 using the value at position 0 of a
 * converted reference vector and the original value at position 0. Position 27 is rescaled from
 * reference position 11 and original position 26. All other positions pass through unchanged, so
 * the output keeps the length and order of regrIn.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adds no fields; both constructors hand straight to CalcoloTM08U, so the inherited getAD and
 * getRegressione work unchanged on the same Posizione.
 */
public class CalcoloTM08UAS extends CalcoloTM08U
{
  public CalcoloTM08UAS (Posizione posizione)
  {
    super(posizione);
  }

  public CalcoloTM08UAS (Posizione posizione, Object [] parametri)
  {
    super(posizione, parametri);
  }

  /**
   * Builds a new vector of Double with one entry per element of regrIn and only reads regrIn. It
   * throws if regrIn has fewer than 27 elements, if the converted reference vector has fewer than
   * 12, or if any element read is not a Double.
   */
  public Vector getRegressioneAS(Vector regrIn, Vector RegrTaglioDaAdeguare, boolean bAppAsVendita) throws Exception
  {
    Vector risultato=new Vector();

    // Only the local parameter is rebound to the converted vector; the caller's variable still
    // refers to the vector it passed in.
    RegrTaglioDaAdeguare = convertiFattoriCorrettivi(RegrTaglioDaAdeguare);

    // Исходные значения
    double OBBCopertura=((Double)regrIn.elementAt(26)).doubleValue();
    // Reference value that decides every capped term except 27. Each scaling branch divides by it
    // only after finding it above a positive threshold, so that divisor is never zero.
    double CostiPostAMinTaglioDaAdeguare=((Double)RegrTaglioDaAdeguare.elementAt(0)).doubleValue();
    // Reference value used only for position 27, in the same way as the one above.
    double CostiTerzoTaglioDaAdeguare=((Double)RegrTaglioDaAdeguare.elementAt(11)).doubleValue();
    // Uncapped value at position 0 of the input; it becomes the numerator when it also exceeds the
    // threshold.
    double CostiPostAMaxOriginale=((Double)regrIn.elementAt(0)).doubleValue();
    // Целевое значение
    Vector regressione=new Vector();

    // Every index is visited in order, so output position i always holds the adjusted form of
    // regrIn[i].
    for(int i=0;i<regrIn.size();i++)
    {
      switch(i)
      {
        // Every capped case follows one rule. If the reference is at or under the threshold, the
        // term is copied. Otherwise the term is multiplied by max(original, threshold) /
        // reference. With threshold 20000, reference 40000, original 15000 and regrIn[8] 15000,
        // the factor is 0.5 and the result is 7500. With original 60000 and regrIn[8] 20000, the
        // factor is 1.5 and the result is 30000.
        case 8:
          // Compares the reference, not regrIn[8], so a reference of 20000 or less leaves the term
          // as it is even when the original is larger.
          if(CostiPostAMinTaglioDaAdeguare<=20000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=20000)
                regressione.addElement(new Double((20000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        // Cases 8 to 18 use the same thresholds, in the same order, as the caps getRegressione
        // applies to position 0 to fill those positions.
        case 9:
          if(CostiPostAMinTaglioDaAdeguare<=25000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=25000)
              regressione.addElement(new Double((25000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        case 10:
          if(CostiPostAMinTaglioDaAdeguare<=30000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=30000)
              regressione.addElement(new Double((30000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        case 11:
          if(CostiPostAMinTaglioDaAdeguare<=35000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=35000)
              regressione.addElement(new Double((35000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        case 12:
          if(CostiPostAMinTaglioDaAdeguare<=40000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=40000)
              regressione.addElement(new Double((40000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        case 13:
          if(CostiPostAMinTaglioDaAdeguare<=50000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=50000)
              regressione.addElement(new Double((50000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        case 14:
          if(CostiPostAMinTaglioDaAdeguare<=65000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=65000)
              regressione.addElement(new Double((65000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        case 15:
          if(CostiPostAMinTaglioDaAdeguare<=100000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=100000)
              regressione.addElement(new Double((100000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        case 16:
          if(CostiPostAMinTaglioDaAdeguare<=120000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=120000)
              regressione.addElement(new Double((120000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        case 17:
          if(CostiPostAMinTaglioDaAdeguare<=130000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=130000)
              regressione.addElement(new Double((130000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        case 18:
          if(CostiPostAMinTaglioDaAdeguare<=500000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=500000)
              regressione.addElement(new Double((500000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        // Uses the reference from position 11 and the original from position 26, with threshold
        // 30000, matching getRegressione, which caps position 26 at 30000 to fill position 27.
        case 27:
          if(CostiTerzoTaglioDaAdeguare<=30000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(OBBCopertura<=30000)
              regressione.addElement(new Double((30000/CostiTerzoTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((OBBCopertura/CostiTerzoTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        // Threshold 80000 matches the cap getRegressione puts on position 0 to fill position 28.
        case 28:
          if(CostiPostAMinTaglioDaAdeguare<=80000)
            regressione.addElement(new Double(1*((Double)regrIn.elementAt(i)).doubleValue()));
          else
            if(CostiPostAMaxOriginale<=80000)
              regressione.addElement(new Double((80000/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            else
              regressione.addElement(new Double((CostiPostAMaxOriginale/CostiPostAMinTaglioDaAdeguare)*((Double)regrIn.elementAt(i)).doubleValue()));
            break;
        // Positions 0 to 7, 19 to 26 and any beyond 28 are copied unchanged as new Double objects.
        default:
          regressione.addElement(new Double(((Double)regrIn.elementAt(i)).doubleValue()));
      }
    }

    return regressione;

  }

}
