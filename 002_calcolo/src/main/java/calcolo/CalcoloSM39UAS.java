/*
 * Adjusts the Cv threshold columns for this model's variant. getRegressioneAS converts colonneOrig
 * with convertiFattoriCorrettivi and takes entry 0 of the result as the reference value and entry
 * 4 of v as the current value. It then rescales positions 5 to 8 and copies the rest unchanged.
 * getTerritorialita exposes the same comtr.txt lookup that getRegressione applies to B00101.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM39UAS extends CalcoloSM39U
{
	public CalcoloSM39UAS(Posizione p) {
		super(p);
	}
	
	public CalcoloSM39UAS(Posizione p,Object[] par) {
		super(p,par);
	}
	
	public Vector getRegressioneAS(Vector v,Vector colonneOrig,boolean tipo) throws Exception {
		Vector ctEqu;
		ctEqu = convertiFattoriCorrettivi(colonneOrig);
		double para1 = ((Double)ctEqu.elementAt(0)).doubleValue();
		double para2 = ((Double)v.elementAt(4)).doubleValue();
		Vector result = new Vector();
		for(int i=0;i<v.size();i++) {
			switch (i) {
				// The capped column is scaled by the current value, itself capped, divided by the
				// reference. For reference 100000 and current 40000 the factor is 0.4; for current
				// 10000 it is 25000/100000 = 0.25. A reference at or below the cap leaves the
				// column as is.
				case 5:
					if(para1 <= 25000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					else if (para2 <= 25000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (25000d/para1)));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (para2/para1)));
					break;
				case 6:
					if(para1 <= 50000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					else if (para2 <= 50000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (50000d/para1)));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (para2/para1)));
					break;
				// 836066.0000000001 equals 770000 × 1.0858 up to rounding, so both factors are 1
				// at the 770000 threshold and grow at rate 1.0520 beyond it.
				case 7:
					if(para1 > 770000){
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * ((836066.0000000001d+(para1-770000d)*1.0520d)/para1/1.0858)));
					}else{
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					}
					break;
				case 8:
					if(para1 > 770000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * ((836066.0000000001d+(para1-770000d)*1.0520d)/para1/1.0520)));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				default:
					result.addElement((Double)v.elementAt(i));
			}
		}
		return result;
	}
	
	protected int getTerritorialita(String codice) {
		return CalcoloSet.getClusterTerritoriale("comtr.txt", codice);
	}
}
