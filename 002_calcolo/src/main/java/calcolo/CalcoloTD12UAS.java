/*
 * Adjusts the regression vector from getRegressione using averages taken from the
 * correction-factor input. getRegressioneAS converts vecFattCorr, reads two averages and a table
 * keyed by the position's progressive number, and returns a new vector of the same length and
 * order. In that vector, only indices 1, 2, 13, 17, 18, 19 and 20 can be rescaled. Unlike the
 * parent's methods, it catches no exception, so a failed cast, conversion or lookup reaches the
 * caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD12UAS extends CalcoloTD12U
	{
		public CalcoloTD12UAS(Posizione posizione)
			{
				super(posizione);
			}

		public CalcoloTD12UAS(Posizione posizione, Object[] par)
			{
				super(posizione, par);
			}

		/**
		 * vecModel is read by position as the 21-value output of getRegressione, and its index 0
		 * serves as CS101.
		 */
		public Vector getRegressioneAS(Vector vecModel, Vector vecFattCorr, boolean altaEvasione) throws Exception
			{
				Vector vecAltaEvasione = new Vector();
				Vector vecFattAttrib = convertiFattoriCorrettivi(vecFattCorr);

				// Elements 1 and 5 of the converted factors must be Double, and element 2 a Vector
				// of double[] pairs.
				double mediaValoreProdUniversePiccole = ((Double) vecFattAttrib.elementAt(1)).doubleValue();

				double mediaSupProvVE = ((Double) vecFattAttrib.elementAt(5)).doubleValue();

				// Primo elemento del modello (valore della regressione (1))
				double CS101 = ((Double) vecModel.elementAt(0)).doubleValue();

				double UO_valProdServizi = getDoubleValue("F01101");

				// Valore associato al progressivo della posizione nella tabella dei fattori
				double mediaValoreProdATECO = 0;
				double impRick = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();

				// The loop keeps scanning after a match, so the last pair whose first value equals
				// impRick wins; with no match, mediaValoreProdATECO stays 0.
				for (int i = 0; i < ((Vector) vecFattAttrib.elementAt(2)).size(); i++)
					{
						if (impRick == ((double[]) ((Vector) vecFattAttrib.elementAt(2)).elementAt(i))[0])
							{
								mediaValoreProdATECO = ((double[]) ((Vector) vecFattAttrib.elementAt(2)).elementAt(i))[1];
							}
					}

				// Evaluated once before the loop and used only by indices 17 and 18.
				double valProdServStudiati = getRicavoStudioAS();

				Vector vecModAS = new Vector();

				for (int i = 0; i < vecModel.size(); i++)
					{
						switch (i)
							{
								case 1: /* valore limitato a 20000 */
									// Example: mediaSupProvVE 40000 with CS101 10000 multiplies by
									// 0.5, and with CS101 30000 by 0.75; an average of 20000 or
									// less keeps the value.
									if (mediaSupProvVE <= 20000)
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * 1));
										}
									else if (CS101 <= 20000)
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * (20000 / mediaSupProvVE)));
										}
									else
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * (CS101 / mediaSupProvVE)));
										}

									break;

								case 2: /* valore limitato a 35000 */
									if (mediaSupProvVE <= 35000)
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * 1));
										}
									else if (CS101 <= 35000)
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * (35000 / mediaSupProvVE)));
										}
									else
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * (CS101 / mediaSupProvVE)));
										}

									break;

								case 13: /* radice di F01101 */
									// Multiplies by the square root of F01101 over the average;
									// since index 13 is already the root of F01101, F01101 40000
									// with an average of 10000 turns 200 into 400.
									if (mediaValoreProdUniversePiccole > 0)
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * Math.pow((UO_valProdServizi / mediaValoreProdUniversePiccole), 0.5)));

										}
									else
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * 1));
										}

									break;

								case 17: /* metri quadri produzione */
									if (altaEvasione && mediaValoreProdATECO != 0)
										{
											// If mediaValoreProdATECO stayed 0 the factor is
											// left at 1.
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * (valProdServStudiati / mediaValoreProdATECO)));

										}
									else
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * 1));
										}

									break;

								case 18: /* metri quadri esposizione */

									if (altaEvasione && mediaValoreProdATECO != 0)
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * (valProdServStudiati / mediaValoreProdATECO)));
										}
									else
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * 1));
										}

									break;

								case 19: /* ponderato per cluster territoriale */
									if (mediaValoreProdUniversePiccole > 0)
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * Math.pow((UO_valProdServizi / mediaValoreProdUniversePiccole), 0.5)));
										}
									else
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * 1));

										}

									break;

								case 20: /* ponderato per cluster territoriale */
									if (mediaValoreProdUniversePiccole > 0)
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * Math.pow((UO_valProdServizi / mediaValoreProdUniversePiccole), 0.5)));
										}
									else
										{
											vecModAS.addElement(new Double(((Double) vecModel.elementAt(i)).doubleValue() * 1));
										}

									break;

								default:
									// Other indices reuse the same Double object without
									// rescaling.
									vecModAS.addElement(((Double) vecModel.elementAt(i)));
									break;
							}
					}

				return vecModAS;
			}

	}
