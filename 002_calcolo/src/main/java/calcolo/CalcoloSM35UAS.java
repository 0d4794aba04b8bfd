/*
 * Adjusts the revenue terms of CalcoloSM35U's regression vector against a second revenue figure,
 * cv, taken from the first element of velePos. Indices tied to the 90000, 85000 and 80000
 * thresholds are rescaled when cv exceeds the threshold. Every other entry is copied unchanged.
 * The territorial lookup is also overridden to read clusters from comtr.txt.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM35UAS extends CalcoloSM35U {
  public CalcoloSM35UAS(Posizione p){
    super(p);
  }

  public CalcoloSM35UAS(Posizione p, Object[] oggetti){
    super(p, oggetti);
  }

  public Vector getRegressioneAS(Vector regr, Vector velePos, boolean soglia) throws Exception{
    double cv = ((Double)velePos.elementAt(0)).doubleValue();
    // Index 9 of the base vector is uncapped revenue, used here as cv1.
    double cv1 = ((Double)regr.elementAt(9)).doubleValue();
    Vector regrAS= new Vector();

    for(int i=0;i<regr.size();i++){
      switch(i){
        case 4:
          // Below the threshold the factor is 1. Above it, the numerator equals 90000*1.5671 at
          // cv=90000, so the scaling is continuous at the threshold. For example, cv=100000 gives
          // (141039+13804)/100000/1.5671, about 0.988.
          if(cv>90000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(141039+(cv-90000)*1.3804)/cv/1.5671)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 5:
          if(cv>90000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(141039+(cv-90000)*1.3804)/cv/1.3804)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 6:
          if(cv>90000){
            // Index 6 is the cluster-5 capped part. It is scaled by cv1/cv when cv1 also exceeds
            // 90000, and otherwise by 90000/cv.
            if(cv1>90000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*cv1/cv)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*90000/cv));
          } else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 7:
          if(cv>85000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(126930.5+(cv-85000)*1.3911)/cv/1.4933)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 8:
          if(cv>85000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(126930.5+(cv-85000)*1.3911)/cv/1.3911)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 11:
          if(cv>80000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(120864+(cv-80000)*1.3788)/cv/1.5108)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 12:
          if(cv>80000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(120864+(cv-80000)*1.3788)/cv/1.3788)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 13:
          if(cv>85000){
            if(cv1>85000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*cv1/cv)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*85000/cv));
          } else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        default:
          // Indices 0 to 3, 9, 10, 14 and 15 are passed through as the same Double objects.
          regrAS.addElement((Double)regr.elementAt(i));
      }
    }

    return regrAS;
  }

  protected int getTerritorialita(String com){
    return CalcoloSet.getClusterTerritoriale("comtr.txt",com);
  }

}
