/*
 * Rescales selected regression inputs for a given SAE value, extending CalcoloTM29U.
 * getRegressioneAS converts the corrective-factor vector with the inherited
 * convertiFattoriCorrettivi, takes its first value as sae, and reads ad from position 0 of the
 * reference vector. Positions 7 to 16 are scaled by a threshold rule, and positions 17 and 18 by a
 * separate linear formula that applies only above 700000. All other positions are copied
 * unchanged. Nothing is caught, so cast or conversion failures reach the caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Declares no fields; both constructors only forward to CalcoloTM29U.
 */
public class CalcoloTM29UAS extends CalcoloTM29U 
{

  
  public CalcoloTM29UAS(Posizione aPos)
  {
    super(aPos);
  }
  
  public CalcoloTM29UAS(Posizione aPos, Object[] arg)
  {
    super(aPos,arg);
  }


	/**Metodo che definisce il modello di regressione e i valori necessari per la sua formalizzazione
	 * per il SAE chiamato
   * @return un vector contenente i valori necessari per il calcolo del costo presunto 
   */
  public Vector getRegressioneAS(Vector variabiliRiferimento, Vector variabiliAS, boolean immediato) throws Exception
  {
    Vector variabili = new Vector();
    Vector variabiliAsConvertite = convertiFattoriCorrettivi(variabiliAS);
    double sae = ((Double)variabiliAsConvertite.elementAt(0)).doubleValue();
    double abbattimentoRiferimento = 0;
    // Position 0 is the slot where CalcoloTM29U.getRegressione stores getCvCond(). There,
    // positions 7 to 17 are Math.min of that value with caps from 40000 to 700000, and position 18
    // is its excess above 700000.
    double ad = ((Double)variabiliRiferimento.elementAt(0)).doubleValue();
    
    Vector regrCorretta = new Vector();
    // The output has one entry per input position, in the same order, so indices line up with the
    // input.
    for (int i=0; i<variabiliRiferimento.size(); i++)
      switch (i)
      {
        // Cases 7 to 16 share one rule, with threshold T equal to the cap getRegressione applies
        // at the same position. The factor is 1 when sae <= T, T/sae when ad <= T, and ad/sae
        // otherwise. Division by sae happens only once sae > T, so a sae of zero or below yields
        // factor 1.
        case (7):
          // Example with T = 40000 and sae = 80000: ad = 30000 gives 0.5, ad = 60000 gives 0.75,
          // and ad = 100000 gives 1.25.
          if (sae <= 40000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 40000)
              regrCorretta.addElement(new Double((40000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (8):
          if (sae <= 50000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 50000)
              regrCorretta.addElement(new Double((50000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (9):
          if (sae <= 60000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 60000)
              regrCorretta.addElement(new Double((60000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (10):
          if (sae <= 90000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 90000)
              regrCorretta.addElement(new Double((90000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (11):
          if (sae <= 100000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 100000)
              regrCorretta.addElement(new Double((100000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (12):
          if (sae <= 110000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 110000)
              regrCorretta.addElement(new Double((110000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (13):
          if (sae <= 120000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 120000)
              regrCorretta.addElement(new Double((120000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (14):
          if (sae <= 150000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 150000)
              regrCorretta.addElement(new Double((150000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (15):
          if (sae <= 240000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 240000)
              regrCorretta.addElement(new Double((240000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (16):
          if (sae <= 600000)
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          else
            if (ad <= 600000)
              regrCorretta.addElement(new Double((600000/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
            else
              regrCorretta.addElement(new Double((ad/sae)*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
        case (17):
          // Above 700000 the factor is (854489.9999999999 + 1.203*(sae - 700000)) / sae / 1.2207.
          // Example with sae = 800000: per = 100000 and perAd ≈ 974790, so 974790/800000 ≈
          // 1.21849, which divided by 1.2207 gives ≈ 0.9982. At or below 700000 the value keeps
          // factor 1, and ad plays no part here.
          if (sae > 700000)
          {
            double per=(sae-700000);
            double perAd = 854489.9999999999 + (per*1.203); //equazione inseguimento intervallo tra 40 e 50
            // Entry 17 divides by 1.2207, as does entry 18 below. Changing one does
            // not change the other.
            regrCorretta.addElement(new Double(((Double)variabiliRiferimento.elementAt(i)).doubleValue()*((perAd/sae)/1.2207)));
          }
          else
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;
          
        case (18):
          // Position 18 gets the identical scaling, so for any sae above 700000 entries 17 and 18
          // are multiplied by the same factor.
          if (sae > 700000)
          {
            double per=(sae-700000);
            double perAd = 854489.9999999999 + (per*1.203); //equazione inseguimento intervallo tra 40 e 50
            regrCorretta.addElement(new Double(((Double)variabiliRiferimento.elementAt(i)).doubleValue()*((perAd/sae)/1.2207))); 
          }
          else
            regrCorretta.addElement(new Double(1*((Double)variabiliRiferimento.elementAt(i)).doubleValue()));
          break;    
          
          default:
          // The remaining positions, 0 to 6 and any beyond 18, keep the original Double object.
          regrCorretta.addElement(((Double)variabiliRiferimento.elementAt(i)));
          break;
      }
    return regrCorretta;
  }


	
}
