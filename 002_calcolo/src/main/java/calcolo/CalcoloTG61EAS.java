/*
 * Rescales regression values produced for this family of calculations so that each variable at
 * positions 2 to 14 is brought back within its own upper limit. The scaling depends on two
 * amounts: a reference limit read from the converted correction factors, and the value at position
 * 1 of the incoming regression list. getRegressioneAS first normalises the correction factors
 * through the inherited convertiFattoriCorrettivi. It then walks the regression list once,
 * producing an output entry for every input entry in the same order, and scales only the positions
 * listed in its switch.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG61EAS extends CalcoloTG61E

{
/*
* Costruttore dalla posizione.
*/
   public CalcoloTG61EAS(Posizione pos)
       {
       	   super(pos);
       }
/*
 * Costruttore dalla posizione con parametri aggiuntivi.
 */
   public CalcoloTG61EAS(Posizione pos, Object[] param)
   	   {
   		super(pos,param);
   	   }
/**
 * Riproporziona i valori della regressione rispetto ai limiti
 * previsti per ciascuna variabile.
 *
 */
   public Vector getRegressioneAS(Vector elencoRegSPRaw, Vector vFattCorr,boolean isASperFONDO) throws Exception
   {
      Vector vlistRaw = new Vector();
      //Recupero i fattori correttivi calcolati
      vFattCorr = convertiFattoriCorrettivi(vFattCorr);
      // The reference limit is the entry at index 10 of the converted factors. The converted
      // Vector needs at least 11 entries and a Double at that index; otherwise the exception
      // reaches the caller through the declared throws clause.
      double limKs = ((Double) vFattCorr.elementAt(10)).doubleValue();
      // The actual amount is read from index 1 of the input, so the input needs at least two
      // Double entries. That entry is itself copied unscaled by the default branch.
      double limActual = ((Double) elencoRegSPRaw.elementAt(1)).doubleValue();
      // Every pass of the loop adds exactly one element, so output index k always matches input
      // index k.
      Vector vRegRaw= new Vector();
      for (int k = 0; k < elencoRegSPRaw.size(); k++)
      {
          switch(k) 
          {
            // Every scaled case applies the same three-way rule with its own limit L. If limKs <=
            // L, the value stays as it is. Otherwise, if limActual <= L, the value is multiplied
            // by L / limKs. Otherwise it is multiplied by limActual / limKs. For L = 200000 and
            // limKs = 250000, limActual = 150000 gives a factor of 0.8, so 1000 becomes 800;
            // limActual = 220000 gives 0.88. Division is only reached when limKs exceeds a
            // positive L, so it never divides by zero.
            case 2: 
               if (limKs <= 200000.00) 
               {
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               }      
               else if (limActual <= 200000.00) 
               {
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("200000.0") / limKs)));
               }      
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            // Position 3 uses limit 400000. For example, limKs = 500000 and limActual = 450000
            // give 450000 / 500000 = 0.9.
            case 3: 
               if (limKs <= 400000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 400000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("400000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 4:
               if (limKs <= 550000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 550000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("550000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 5:
               if (limKs <= 600000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 600000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("600000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 6: 
               if (limKs <= 700000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 700000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("700000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            // The break below follows the whole if/else chain rather than belonging to the last
            // else, so it runs whatever branch was taken.
            case 7: 
               if (limKs <= 800000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 800000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("800000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
                  break;
            case 8:
               if (limKs <= 900000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 900000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("900000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 9: 
               if (limKs <= 1000000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 1000000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("1000000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            // Position 10 has the highest limit in this method, 2000000.
            case 10:
               if (limKs <= 2000000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 2000000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("2000000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            // Positions 11 to 14 repeat limits used earlier: 700000 also for 6 and 13, 800000 for
            // 7 and 12, 1000000 for 9 and 14. Each limit is written out separately in each case,
            // so editing one case leaves the others unchanged.
            case 11:
               if (limKs <= 700000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 700000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("700000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 12:
               if (limKs <= 800000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 800000.00) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("800000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 13:
               if (limKs <= 700000) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 700000) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("700000.0") / limKs)));
               else 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            case 14:
               if (limKs <= 1000000) vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * 1));
               else if (limActual <= 1000000) 
                  vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (Double.parseDouble("1000000.0") / limKs)));
               else vRegRaw.addElement(new Double(((Double) elencoRegSPRaw.elementAt(k)).doubleValue() * (limActual / limKs)));
               break;
            // Positions 0 and 1, and any beyond 14, are copied unchanged. The cast requires each
            // of them to be a Double.
            default: vRegRaw.addElement((Double) elencoRegSPRaw.elementAt(k));
         }
      }
      // A new Vector is returned, and elencoRegSPRaw is only read here.
      return vRegRaw;
   }
}
