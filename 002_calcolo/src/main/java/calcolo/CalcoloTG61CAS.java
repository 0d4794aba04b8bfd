/*
 * Rescales selected entries of a numeric data vector for the TG61CAS variant of the TG61C
 * calculation, using a base correction value and a density value. The only added method gets the
 * base from the correction factors after the inherited convertiFattoriCorrettivi has converted
 * them, and takes the density from the data itself. It then walks every data position once: a
 * listed position whose threshold is below the base is multiplied by a ratio to that base, and
 * every other position is copied. Construction is delegated wholly to the parent class.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Specializzazione di calcoloTG61C per TG61CAS
 **/
public class CalcoloTG61CAS extends CalcoloTG61C {

  /**
   * Delegates to the parent constructor with the position only; no state of its own is kept here.
   */
  public CalcoloTG61CAS (Posizione posizione) {
                super (posizione);
  }

	/**
	 * Same as the one-argument form, but the extra parameter array is forwarded unchanged to the
	 * parent.
	 */
	public CalcoloTG61CAS(Posizione posizione, Object [] param) {
                super (posizione, param);
  }

  /**
   * Returns a new vector with the same size and order as valoreDati, which is only read. Every
   * element of valoreDati must be a Double, and it needs at least nine entries because index 8 is
   * read as density. The converted correction vector needs at least eleven. Otherwise a
   * ClassCastException or ArrayIndexOutOfBoundsException propagates to the caller.
   */
  public Vector getRegressioneAS(Vector valoreDati, Vector valoriCorrettivo, boolean is65bar) throws Exception{
    // Filled strictly in input order by the loop below.
    Vector vRet = new Vector();

    double baseCorrettivo=0D;

    // The raw correction values are converted first, so that index 10 of the converted result
    // holds the base used as the divisor below.
    Vector valoriAttuali=convertiFattoriCorrettivi(valoriCorrettivo);

    // A base of zero or any negative value keeps every case below in its unscaled branch, since
    // each threshold is positive, so the divisions never see zero.
    baseCorrettivo=((Double)valoriAttuali.elementAt(10)).doubleValue();

    // The density at index 8 is itself copied unchanged through the default branch; it only
    // chooses the numerator for scaled positions.
    double valoreDensita = ((Double)(valoreDati.elementAt(8))).doubleValue();

      // Each position appends exactly one element, so output index i always corresponds to input
      // index i.
      for(int i=0; i< valoreDati.size(); i++){
        switch(i){
          // Every case follows one rule with its own threshold T: if the base is at most T the
          // value is kept, otherwise it is multiplied by max(T, density)/base. Example with T
          // 650000 and base 800000: density 500000 gives factor 0.8125, so 2.0 becomes 1.625;
          // density 720000 gives 0.9, so 2.0 becomes 1.8.
          case 9: //PCI CHI
            // Comparisons are inclusive, so a base exactly equal to 650000 still leaves the value
            // unscaled.
            if(baseCorrettivo<=650000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              // A density at or below the threshold is replaced by the threshold, so the numerator
              // never falls below T.
              if(valoreDensita<=650000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (650000D/baseCorrettivo)));
              }
              else{
                // When the density exceeds the base the factor is above 1 and the value grows; for
                // example, density 900000 over base 700000 gives about 1.29.
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          // Only the constant differs between cases; thresholds rise with the index from 650000 at
          // position 9 up to 7000000 at position 19.
          case 10: //HI
            if(baseCorrettivo<=900000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=900000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (900000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 11: //PC_HC_CHC
            if(baseCorrettivo<=1000000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=1000000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (1000000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 12: //CPIHC
            if(baseCorrettivo<=1100000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=1100000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (1100000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 13: //HCHC
            if(baseCorrettivo<=1250000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=1250000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (1250000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          // From here thresholds climb faster: 1500000, 2000000, 2800000, 3200000 and 4300000 for
          // positions 14 to 18.
          case 14: //LogPS
            if(baseCorrettivo<=1500000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=1500000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (1500000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 15: //LogHCHC
            if(baseCorrettivo<=2000000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=2000000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (2000000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 16: //CUN
            if(baseCorrettivo<=2800000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=2800000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (2800000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 17: //I1
            if(baseCorrettivo<=3200000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=3200000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (3200000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 18: //I2a
            if(baseCorrettivo<=4300000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=4300000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (4300000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          // Highest threshold in the method, so any base up to 7000000 leaves this position
          // unscaled.
          case 19: //I2b
            if(baseCorrettivo<=7000000D){
              vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=7000000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (7000000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          // Positions 20 to 23 reuse the thresholds of positions 10, 11, 13 and 18 respectively,
          // matching the numbers in the trailing markers on their first tests.
          case 20: //FH_HI_FL
            if(baseCorrettivo<=900000D){      //10^
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=900000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (900000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 21: //FHHFC
            if(baseCorrettivo<=1000000D){    //11^
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=1000000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (1000000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 22: //FCHHC
            if(baseCorrettivo<=1250000D){   //13^
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=1250000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (1250000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 23: //DC
            if(baseCorrettivo<=4300000D){  //18^
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=4300000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (4300000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
           break;

          // Positions 24 to 27 have no case and reach the default branch, so they pass through
          // unscaled; scaling resumes here with the same threshold as position 10.
          case 28: //mHI
            if(baseCorrettivo<=900000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=900000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (900000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          case 29: //CUN_ dMC1
            if(baseCorrettivo<=1100000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=1100000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (1100000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          // Last scaled position; every index from 31 onward is copied as is.
          case 30: //CUN_ dMC2
            if(baseCorrettivo<=1500000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()*1D));
            }
            else{
              if(valoreDensita<=1500000D){
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (1500000D/baseCorrettivo)));
              }
              else{
                vRet.addElement(new Double( ( (Double)(valoreDati.elementAt(i))).doubleValue()* (valoreDensita/baseCorrettivo)));
              }
            }
            break;
          // The cast makes a non-Double element fail here with a ClassCastException instead of
          // being copied; the same Double object is appended, not a new one.
          default:
            vRet.addElement( (Double)valoreDati.elementAt(i));
            break;
        }
      }

      // Scaled entries are fresh Double objects, while copied entries are the same objects held by
      // valoreDati.
      return vRet;
  }

}
