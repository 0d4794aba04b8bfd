/*
 * Builds a rescaled copy of the press vector for a subclass of CalcoloTG61B. getRegressioneAS asks
 * the inherited convertiFattoriCorrettivi for the converted factors of dati, takes the one at
 * index 10 as the correction value, and reads the volume at index 8 of press. It then walks press
 * from start to end, scaling entries 9 to 26 and 32 to 35 against fixed per-index thresholds and
 * copying every other entry as it is. The result has the same length and order as press, and press
 * itself is not changed. The two constructors only pass their arguments to the parent class.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adds getRegressioneAS on top of CalcoloTG61B; the new method reaches the parent only through
 * convertiFattoriCorrettivi.
 */
public class CalcoloTG61BAS extends CalcoloTG61B {
  /**
   * Passes the position straight to the parent constructor and declares no fields of its own, so
   * all state lives in the parent.
   */
  public CalcoloTG61BAS(Posizione pos) {

    super(pos);
  }

  /**
   * Same as the one-argument form but also hands obj to the parent; obj is not inspected here.
   */
  public CalcoloTG61BAS(Posizione pos,Object[] obj) {

  	super(pos,obj);
  }

  /**
  * calcola regressione.
  */
  public Vector getRegressioneAS(Vector press,Vector dati,boolean corretto) throws Exception {

  	Vector regressAS=new Vector();
  	// The returned vector must hold at least eleven elements with a Double at index 10, or
  	// elementAt or the cast throws before any entry is processed.
  	Vector fat=convertiFattoriCorrettivi(dati);
  	// fatt_corr is the divisor of every scaled case, and a case scales only when fatt_corr exceeds
  	// its positive threshold, so the divisor is never zero there; a zero or negative fatt_corr
  	// leaves every entry at its value, while a NaN fails every <= test and turns each scaled entry
  	// into NaN.
  	double fatt_corr=((Double)fat.elementAt(10)).doubleValue();
  	// Position 8 of press is read as the total volume before the loop, so press needs at least
  	// nine elements even though position 8 itself is copied unchanged.
  	double volTot=((Double)press.elementAt(8)).doubleValue();
  	// accumulo receives exactly one element per index of press, added in index order, so position
  	// i of the result matches position i of press.
  	Vector accumulo=new Vector();

		// Every element of press must be a Double, since both the scaled cases and the default
		// branch cast it.
		for(int i=0;i<press.size();i++) {

			// Only the listed cases scale; indices 0 to 8, 27 to 31 and 36 onward fall to the
			// default branch.
			switch(i) {
				// Every scaled case follows one rule with its own threshold T. If fatt_corr <= T
				// the value stays as it is. Otherwise it is multiplied by max(T, volTot) /
				// fatt_corr. Example with T = 140000, fatt_corr = 200000 and volTot = 100000:
				// the factor is 140000 / 200000 = 0.7. With volTot = 250000 instead, the
				// factor is 250000 / 200000 = 1.25, so a value can also grow.
				case 9: if(fatt_corr<=140000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=140000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(140000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				// Index 10 uses 220000, the same threshold as index 20. Example: fatt_corr =
				// 300000 and volTot = 180000 give the factor 220000 / 300000, about 0.733, so a
				// value of 3.0 becomes about 2.2.
				case 10: if(fatt_corr<=220000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=220000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(220000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				// Thresholds rise with the index from 9 to 19. Here it is 450000, and with
				// fatt_corr equal to 450000 exactly the value is kept, because the test is <=
				// rather than <.
				case 11: if(fatt_corr<=450000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=450000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(450000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 12: if(fatt_corr<=500000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=500000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(500000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 13: if(fatt_corr<=560000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=560000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(560000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 14: if(fatt_corr<=600000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=600000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(600000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 15: if(fatt_corr<=680000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=680000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(680000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 16: if(fatt_corr<=770000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=770000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(770000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 17: if(fatt_corr<=820000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=820000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(820000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 18: if(fatt_corr<=990000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=990000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(990000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				// Index 19 has the largest threshold, 3000000, so it scales only when fatt_corr
				// exceeds three million; with volTot = 3500000 and fatt_corr = 3200000 the factor
				// is 3500000 / 3200000 = 1.09375.
				case 19: if(fatt_corr<=3000000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=3000000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(3000000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				// Indices 20 to 26 reuse, in order, the thresholds of indices 10 and 13 to 18:
				// 220000, 560000, 600000, 680000, 770000, 820000 and 990000.
				case 20: if(fatt_corr<=220000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=220000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(220000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 21: if(fatt_corr<=560000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=560000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(560000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 22: if(fatt_corr<=600000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=600000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(600000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 23: if(fatt_corr<=680000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=680000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(680000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 24: if(fatt_corr<=770000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=770000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(770000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 25: if(fatt_corr<=820000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=820000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(820000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 26: if(fatt_corr<=990000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=990000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(990000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				// Indices 32 to 35 use 560000, 600000, 680000 and 820000, with 770000 left out
				// between 34 and 35; the indices 27 to 31 between the two groups are copied
				// unchanged.
				case 32: if(fatt_corr<=560000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=560000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(560000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 33: if(fatt_corr<=600000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=600000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(600000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 34: if(fatt_corr<=680000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=680000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(680000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				case 35: if(fatt_corr<=820000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*1.0));
								else if(volTot<=820000.0)
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(820000.0/fatt_corr)));
								else
									accumulo.addElement(new Double(((Double)press.elementAt(i)).doubleValue()*(volTot/fatt_corr)));
								break;
				// The default branch adds the very same Double object from press rather than a new
				// one, so press and the result share those elements; Double is immutable, so
				// neither vector can alter the other's values through them.
				default: accumulo.addElement((Double)press.elementAt(i));
								break;
			} // fine switch.
		} // fine for.

  	// The result is a new Vector with press.size() elements; since index 8 was read before the
  	// loop, press cannot be empty here and the result always has at least nine elements.
  	return accumulo;
  } // fine getRegressioneAS.

} // fine CalcoloTG61BAS.
