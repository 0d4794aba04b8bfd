/*
 * Rescales the regression vector produced by CalcoloTD16U.getRegressione against reference values
 * taken from a set of correction factors. Positions 6 to 10 of that vector are multiplied by
 * ratios of study values to dataset values, and every other position is copied as is. Unlike the
 * parent's methods, this one catches nothing, so conversion or cast failures reach the caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD16UAS extends CalcoloTD16U {

  public CalcoloTD16UAS(Posizione posizione){
    super(posizione);
  }

  public CalcoloTD16UAS(Posizione posizione,Object[] parametriCalcolo){
    super(posizione,parametriCalcolo);

  }

  public Vector getRegressioneAS(Vector modelli,Vector fattoriCorrettivi,boolean costoStandReg) throws Exception{

    Vector correzioni=new Vector();

    correzioni=convertiFattoriCorrettivi(fattoriCorrettivi);

    // The converted factors are read by position: element 5 is the study cvProd, element 1 the
    // study goods value, and element 2 a Vector of double pairs.
    double cvProdStudio=(Double) correzioni.elementAt(5);
    double beniStudio=(Double) correzioni.elementAt(1);
    double beniDataset=this.getDoubleValue("F01101");
    double fattorePrezzi=0;

    //fattore prezzo,valore nuovo CDM
    double prez=Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
    // Keeps the second entry of the last pair whose first entry equals the key's progressivo; with
    // no match fattorePrezzi stays 0.
    for (int i=0;i<((Vector)correzioni.elementAt(2)).size();i++){
      if (prez==(((double[])((Vector)correzioni.elementAt(2)).elementAt(i))[0])){
        fattorePrezzi=((double[])((Vector)correzioni.elementAt(2)).elementAt(i))[1];
      }
    }

    getRicavoStudioAS();
    // Position 0 of the incoming vector holds the capped cvProd that the parent computes.
    double Cvcond=(Double)modelli.elementAt(0);

    Vector modelliCorr=new Vector();
    for (int i=0;i<modelli.size();i++){
      switch(i){
        // Rescales the value capped at 6000. When the study value exceeds 6000 the factor is
        // min(Cvcond, 6000)/cvProdStudio. For example, 6000 with Cvcond=9000 and
        // cvProdStudio=12000 gives 4500.
        case 6:
          if (cvProdStudio<=6000){

            modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*1));

          }else{
            if (Cvcond<=6000){
              modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*(6000/cvProdStudio)));
            }else{
              modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*(Cvcond/cvProdStudio)));
            }
          }
          break;
        // Multiplies the 0.7 power term by the 0.3 power of the goods ratio. A dataset value of
        // 2000 against a study value of 1000 multiplies it by about 1.23.
        case 7:
          if (beniStudio>0)
            modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*Math.pow(beniDataset/beniStudio,0.3)));
          else
            modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*1));
          break;
        // Requiring both values above 1 keeps both logs positive, so the division is defined. For
        // the log term itself the product reduces to (beniDataset/beniStudio)*log10(beniStudio).
        case 8:
          if (beniDataset>1 && beniStudio>1)
            modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*(beniDataset/beniStudio)*log10(beniStudio)/log10(beniDataset)));
          else
            modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*1));
          break;
        case 9:
          if (beniDataset>1 && beniStudio>1)
            modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*(beniDataset/beniStudio)*log10(beniStudio)/log10(beniDataset)));
          else
            modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*1));
          break;
        case 10:
          if (beniDataset>1 && beniStudio>1)
            modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*(beniDataset/beniStudio)*log10(beniStudio)/log10(beniDataset)));
          else
            modelliCorr.addElement(new Double(((Double)modelli.elementAt(i)).doubleValue()*1));
          break;

        // The original Double object is reused unchanged rather than copied.
        default:
          modelliCorr.addElement((Double)modelli.elementAt(i));
          break;
        }
    }
    return modelliCorr;
  }



}
