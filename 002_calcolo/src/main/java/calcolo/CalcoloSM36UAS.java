/*
 * Rescales CalcoloSM36U's revenue terms using cv, taken from the first element of velePos, and
 * cv1, the base revenue at index 2. The squared term and each threshold pair change. All other
 * entries are copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM36UAS extends CalcoloSM36U {
  public CalcoloSM36UAS(Posizione p){
    super(p);
  }

  public CalcoloSM36UAS(Posizione p, Object[] oggetti){
    super(p, oggetti);
  }

  public Vector getRegressioneAS(Vector regr, Vector velePos, boolean soglia) throws Exception{
    double cv = ((Double)velePos.elementAt(0)).doubleValue();
    double cv1 = ((Double)regr.elementAt(2)).doubleValue();
    Vector regrAS= new Vector();

    for(int i=0;i<regr.size();i++){
      switch(i){
        case 3:
          // Multiplying the squared term by cv/cv1 turns ricavi²/1e8 into ricavi*cv/1e8. For
          // example, ricavi=200000 and cv=250000 turn 400 into 500. When cv1 is 0 or below, the
          // entry is left as it is.
          if(cv1>0) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(cv/cv1))); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 4:
          // The base constant equals 150000*1.3282, so at cv=150000 the factor is exactly 1. The
          // 900000 and 200000 pairs are built the same way from 1.1866 and 1.2518.
          if(cv>150000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(199230+(cv-150000)*1.0391)/cv/1.3282)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 5:
          if(cv>150000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(199230+(cv-150000)*1.0391)/cv/1.0391)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 6:
          if(cv>900000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(1067940+(cv-900000)*1.0553)/cv/1.1866)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 7:
          if(cv>900000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(1067940+(cv-900000)*1.0553)/cv/1.0553)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 8:
          if(cv>200000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(250360+(cv-200000)*1.0646)/cv/1.2518)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        case 9:
          if(cv>200000) regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*(250360+(cv-200000)*1.0646)/cv/1.0646)); else regrAS.addElement(new Double(((Double)regr.elementAt(i)).doubleValue()*1));
          break;

        default:
          regrAS.addElement((Double)regr.elementAt(i));
      }
    }

    return regrAS;
  }

}
