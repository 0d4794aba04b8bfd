/*
 * Adds to the CalcoloTG61F calculation a rescaling of regression values at positions 5 to 11, the
 * positions where getRegressione stores capped amounts. Each position has the same limit as its
 * cap there. getRegressioneAS converts the correction factors through the inherited
 * convertiFattoriCorrettivi, then returns a new list of the same length with those positions
 * scaled.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG61FAS extends CalcoloTG61F
{

	public CalcoloTG61FAS(Posizione pos)
	{
	    super(pos);
	}

	public CalcoloTG61FAS(Posizione pos,Object[] param)
	{
	    super(pos,param);
	}

    /**
 * Riproporziona i valori della regressione rispetto ai limiti
 * previsti per ciascuna variabile.
 */
   public Vector getRegressioneAS(Vector elencoRegSPRaw, Vector vFattCorr,boolean isASperFONDO) throws Exception
   {
      Vector vlistRaw = new Vector();
      vFattCorr = convertiFattoriCorrettivi(vFattCorr);
      // The reference limit is index 10 of the converted factors, so at least 11 entries are
      // needed.
      double limKs = ((Double) vFattCorr.elementAt(10)).doubleValue();
      // Uses index 0, which in the layout getRegressione builds is the uncapped total Y00101.
      double limActual = ((Double) elencoRegSPRaw.elementAt(0)).doubleValue();
      for (int k = 0; k < elencoRegSPRaw.size(); k++)
      {
         switch(k) {
            // The rule for each case: below or at the limit L, limKs leaves the value unchanged.
            // Otherwise the factor is L / limKs when limActual <= L, or limActual / limKs when it
            // is above. With L = 800000, limKs = 1000000 and limActual = 600000, the factor is
            // 0.8.
            case 5:
               if (limKs <= 800000.00) vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 800000.00) 
                  vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("800000.0") / limKs)));
               else vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 6:
               if (limKs <= 2000000.00) vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 2000000.00) 
                  vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("2000000.0") / limKs)));
               else vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 7:
               if (limKs <= 800000.00) vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 800000.00) 
                  vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("800000.0") / limKs)));
               else vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            // Position 8 uses 1750000, the same cap as Y00901.
            case 8:
               if (limKs <= 1750000.00) vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 1750000.00) 
                  vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("1750000.0") / limKs)));
               else vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 9:
               if (limKs <= 3000000.00) vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 3000000.00) 
                  vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("3000000.0") / limKs)));
               else vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            // Positions 10 and 11 share the limit 1200000, matching the caps of Y01101 and Y01201.
            case 10:
               if (limKs <= 1200000.00) vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 1200000.00) 
                  vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("1200000.0") / limKs)));
               else vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 11:
               if (limKs <= 1200000.00) vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 1200000.00) 
                  vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("1200000.0") / limKs)));
               else vlistRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            // Positions 0 to 4, including the uncapped total and the model-recorded variables,
            // pass through unchanged.
            default: vlistRaw.addElement((Double) elencoRegSPRaw.elementAt(k));
         }
      }
      return vlistRaw;
   }


}
