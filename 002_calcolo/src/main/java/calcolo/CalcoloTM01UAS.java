/*
 * Rescales some of the fixed regression values for a correction factor and leaves the rest as they
 * are. getRegressioneAS reads the first converted correction factor and the base value at index 0
 * of the input. Each value at indices 7 to 14 and 27 is scaled by how far the factor goes past
 * that index's own threshold. The value at index 26 is scaled by the ratio of the factor to the
 * base. The result has the same length and order as the input, so index positions must match the
 * vector this class receives.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM01UAS extends CalcoloTM01U {

	public CalcoloTM01UAS(Posizione p_posizione) {
		super(p_posizione);
	}
	
	public CalcoloTM01UAS(Posizione p_posizione, Object[] arrEntityForeign) {
		super(p_posizione, arrEntityForeign);
	}

	/**
	 * Builds a new vector position by position from vRegFisse, so the caller's vector is not
	 * changed. The vRegFisse elements must be Double objects or the casts throw
	 * ClassCastException.
	 */
	public Vector getRegressioneAS(Vector vRegFisse, Vector vFattoriCorr, boolean isModificaAnnessiSpecialiGenerale) throws Exception {
		Vector vRes = new Vector();

		// Only the first converted factor is used; an empty result from convertiFattoriCorrettivi
		// makes elementAt(0) throw.
		Vector fattoriCorrettivi = convertiFattoriCorrettivi(vFattoriCorr);
		double fattoreCorrettivo = ((Double) fattoriCorrettivi.elementAt(0)).doubleValue();
		// cv_base is the unscaled value at index 0, and each threshold below is compared against
		// it.
		double cv_base = ((Double) vRegFisse.elementAt(0)).doubleValue();
		
		for(int i=0; i<vRegFisse.size(); i++) 
		{
			switch (i)
			{
			// The cap rule used for indices 7 to 14 and 27: values stay unchanged while the factor
			// is within the cap. Above the cap they are multiplied by max(cap, cv_base)/factor.
			// Example with cap 40000 and factor 50000: cv_base 30000 gives 40000/50000 = 0.8, and
			// cv_base 45000 gives 45000/50000 = 0.9. The division runs only when the factor is
			// above the cap, so it never divides by zero.
			case 7: 
				if (fattoreCorrettivo <= 40000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
				else if (cv_base <= 40000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (40000/fattoreCorrettivo)));
				else
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
				break;
				
					case 8: 
						if (fattoreCorrettivo <= 45000)
							vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
						else if (cv_base <= 45000)
							vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (45000/fattoreCorrettivo)));
						else
							vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
						break;
						
							case 9: 
								if (fattoreCorrettivo <= 50000)
									vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
								else if (cv_base <= 50000)
									vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (50000/fattoreCorrettivo)));
								else
									vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
								break;
								
									case 10: 
										if (fattoreCorrettivo <= 60000)
											vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
										else if (cv_base <= 60000)
											vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (60000/fattoreCorrettivo)));
										else
											vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
										break;
										
											case 11: 
												if (fattoreCorrettivo <= 70000)
													vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
												else if (cv_base <= 70000)
													vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (70000/fattoreCorrettivo)));
												else
													vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
												break;
												
													case 12: 
														if (fattoreCorrettivo <= 110000)
															vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
														else if (cv_base <= 110000)
															vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (110000/fattoreCorrettivo)));
														else
															vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
														break;
														
															case 13: 
																if (fattoreCorrettivo <= 150000)
																	vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
																else if (cv_base <= 150000)
																	vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (150000/fattoreCorrettivo)));
																else
																	vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
																break;
																
																	case 14: 
																		if (fattoreCorrettivo <= 200000)
																			vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
																		else if (cv_base <= 200000)
																			vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (200000/fattoreCorrettivo)));
																		else
																			vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
																		break;
				// Scales the other way from the capped cases, by factor/cv_base. With factor
				// 120000 and cv_base 100000 the value grows by 1.2. The cv_base > 0 test keeps a
				// zero or negative base from being a divisor.
				case 26: 
					if (cv_base > 0) 
						vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (fattoreCorrettivo/cv_base)));
					else 
						vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
					break;

				case 27: 
					if (fattoreCorrettivo <= 170000)
						vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
					else if (cv_base <= 170000)
						vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (170000/fattoreCorrettivo)));
					else
						vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
					break;

				// Indices with no rule keep the same Double object as the input.
				default:
					vRes.addElement(((Double) vRegFisse.elementAt(i)));
					break;
			}
		}
		return vRes;
	};

}
