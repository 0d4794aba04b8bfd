/*
 * Rescales selected regression columns for the adjusted variant. getRegressioneAS copies a vector
 * position by position and multiplies positions 5 to 16 by a factor computed from entry 0, 3 or 7
 * of colonneOrig. Positions 5 to 12 compare entry 0 with 120000, 150000, 200000 and 1000000; 13
 * and 14 compare entry 7 with 150000; 15 and 16 compare entry 3 with 190000. These are the
 * thresholds getRegressione uses at the same positions. Every other position, and any position
 * whose reference is at or below its threshold, is copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM37UAS extends CalcoloSM37U
{
	public CalcoloSM37UAS(Posizione p) {
		super(p);
	}
	
	public CalcoloSM37UAS(Posizione p,Object[] par) {
		super(p, par);
	}
	
	/**
	 * In each pair the fixed constant equals the threshold times the lower-case divisor (120000 ×
	 * 1.4319 = 171828). The numerator is therefore a two-rate line, and both factors are exactly 1
	 * at the threshold. For para1 = 220000, case 5 multiplies by (171828 + 100000 × 1.2394) /
	 * 220000 / 1.4319 ≈ 0.939. Case 6 divides the same numerator by 1.2394 instead, giving ≈
	 * 1.085.
	 */
	public Vector getRegressioneAS(Vector v,Vector colonneOrig,boolean tipo) throws Exception {
		Vector result = new Vector();
		double para1 = ((Double)colonneOrig.elementAt(0)).doubleValue();
		double para2 = ((Double)colonneOrig.elementAt(3)).doubleValue();
		double para3 = ((Double)colonneOrig.elementAt(7)).doubleValue();
		for(int i=0;i<v.size();i++) {
			switch (i) {
				case 5:
					if(para1 > 120000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (171828d+(para1-120000d)*1.2394d)/para1/1.4319));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				case 6:
					if(para1 > 120000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (171828d+(para1-120000d)*1.2394d)/para1/1.2394));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				case 7:
					if(para1 > 150000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (188625d+(para1-150000d)*1.0495d)/para1/1.2575));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				case 8:
					if(para1 > 150000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (188625d+(para1-150000d)*1.0495d)/para1/1.0495));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				case 9:
					if(para1 > 200000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (237500d+(para1-200000d)*1.0302d)/para1/1.1875));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				case 10:
					if(para1 > 200000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (237500d+(para1-200000d)*1.0302d)/para1/1.0302));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				case 11:
					if(para1 > 1000000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1177200d+(para1-1000000d)*1.0785d)/para1/1.1772));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				case 12:
					if(para1 > 1000000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1177200d+(para1-1000000d)*1.0785d)/para1/1.0785));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				case 13:
					if(para3 > 150000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (265515d+(para3-150000d)*0.8127d)/para3/1.7701));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				case 14:
					if(para3 > 150000){
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (265515d+(para3-150000d)*0.8127d)/para3/0.8127));
					}else{
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					}
					break;
				case 15:
					if(para2 > 190000){
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (284943d+(para2-190000d)*1.0116d)/para2/1.4997));
					}else{
					result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					}
					break;
				case 16:
					if(para2 > 190000)
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (284943d+(para2-190000d)*1.0116d)/para2/1.0116));
					else
						result.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * 1));
					break;
				// Other positions are added as the same Double objects, not copies. Each must
				// already be a Double, or the cast throws.
				default:
					result.addElement((Double)v.elementAt(i));
			}
		}
		return result;
	}
}
