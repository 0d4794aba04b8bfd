/*
 * Rescales selected regression inputs for a given SAE value, extending CalcoloTM28U.
 * getRegressioneAS passes the corrective-factor vector through the inherited
 * convertiFattoriCorrettivi and takes the first converted value as sae. Each of positions 7 to 12
 * of the reference vector is multiplied by a factor chosen from a per-position threshold, sae and
 * the value at position 1. Every other position is copied unchanged. Nothing is caught, so
 * conversion or cast failures reach the caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM28UAS extends CalcoloTM28U 
{

  
  public CalcoloTM28UAS(Posizione aPos)
  {
    super(aPos);
  }
  
  public CalcoloTM28UAS(Posizione aPos, Object[] arg)
  {
    super(aPos,arg);
  }


	/**Metodo che definisce il modello di regressione e i valori necessari per la sua formalizzazione
	 * per il SAE chiamato
   */
  public Vector getRegressioneAS(Vector variabiliRiferimento, Vector variabiliAS, boolean immediato) throws Exception
  {
    Vector variabili = new Vector();
    // Only the first converted element is read, and it must be a Double or the cast throws
    // ClassCastException.
    Vector variabiliAsConvertite = convertiFattoriCorrettivi(variabiliAS);
    double sae = ((Double)variabiliAsConvertite.elementAt(0)).doubleValue();
    double abbattimentoRiferimento = 0;
    // ad comes from position 1 of the reference vector and is consulted only when sae exceeds a
    // position's threshold.
    double ad = ((Double)variabiliRiferimento.elementAt(1)).doubleValue();
    
    Vector regrCorretta = new Vector();
    for (int i=0; i<variabiliRiferimento.size(); i++)
      switch (i)
      {
        // Cases 7 to 12 share one rule with threshold T: the factor is 1 when sae <= T, T/sae when
        // ad <= T, and ad/sae otherwise. Since sae must exceed T before it is divided by, a zero
        // or negative sae never divides. Example with T = 100000 and sae = 200000: ad = 80000
        // gives 0.5, and ad = 160000 gives 0.8. An ad above sae gives a factor above 1.
        case (7):
          if (sae <= 100000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 100000)
              regrCorretta.addElement(new Double((100000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (8):
          if (sae <= 120000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 120000)
              regrCorretta.addElement(new Double((120000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (9):
          if (sae <= 150000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 150000)
              regrCorretta.addElement(new Double((150000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (10):
          if (sae <= 30000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 30000)
              regrCorretta.addElement(new Double((30000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (11):
          if (sae <= 35000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 35000)
              regrCorretta.addElement(new Double((35000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (12):
          if (sae <= 50000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 50000)
              regrCorretta.addElement(new Double((50000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        default:
          // These positions keep the very Double object from the reference vector rather than a
          // new one.
          regrCorretta.addElement(((Double)variabiliRiferimento.elementAt(i)));
          break;
      }
    return regrCorretta;
  }


	
}
