/*
 * Scales a vector of regression values for a position and returns a new vector of the same length
 * and order. getRegressioneAS takes thresholds from the converted corrective factors and a
 * consistency value from the inputs, then walks each input index. Index 1 is scaled against a
 * 650000 cap, indices 9 to 24 by a power of consistency over a quality value, and the rest are
 * copied. The constructors only pass their arguments to the parent calculation.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD08UAS extends CalcoloTD08U {

	public CalcoloTD08UAS(Posizione posiz) {
		super(posiz);
	}

	public CalcoloTD08UAS(Posizione posiz, Object[] listafasceAss) {
		super(posiz,listafasceAss);
	}
	  /* (non-Javadoc)
	  * @see calcolo.CalcoloTD08U
	  */
	 public Vector getRegressioneAS(Vector v_valori, Vector v_fattori,boolean flagTerrAgricolo) throws Exception {
		  Vector sValRegr=new Vector();
		  Vector sFattori=convertiFattoriCorrettivi(v_fattori);
		  // Element 5 of the converted factors is the median used for index 1, element 1 is the
		  // divisor for the power scaling, and input element 7 is the numerator.
		  double dMedian=((Double)sFattori.elementAt(5)).doubleValue();
		  double dQual3=((Double)sFattori.elementAt(1)).doubleValue();
		  double valConsistenz=((Double)v_valori.elementAt(7)).doubleValue();
		  double dRegimeMortalita=0;
		  double dCoeffPMV=Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();

		  double dCoeffPMV1=0;
		  // Scans each pair in the table at factor element 2 for a first column equal to the
		  // position's progressive; the last match wins, and 0 remains if none matches.
		  for(int i=0;i<((Vector) sFattori.elementAt(2)).size();i++)
		    if(dCoeffPMV==(((double[]) ((Vector) sFattori.elementAt(2)).elementAt(i)) [0]))
		      dCoeffPMV1=(((double[]) ((Vector) sFattori.elementAt(2)).elementAt(i)) [1]);
		  double regimeForestale = getRicavoStudioAS();
		  double cespuVGrezza=((Double)v_valori.elementAt(0)).doubleValue();
		  // One output entry is added per input index, so positions line up with v_valori.
		  for(int i=0; i < v_valori.size(); i++)
				switch(i)
				{
					case 1: //Cespufi

								// Example with dMedian 1300000: cespuVGrezza 500000 gives factor
								// 650000/1300000 = 0.5, and cespuVGrezza 975000 gives 0.75; a
								// median at or under 650000 leaves the value unchanged.
								if(dMedian <= 650000){
										sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * (1 )) );
									}else if(cespuVGrezza <= 650000){
										sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * (650000.0/dMedian )) );
									}else
										sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * (cespuVGrezza/dMedian )) );
				break;

        case  9 : //Reg3
        case 10 : //Reg3
        case 11 : //Reg3
					  // The exponent drops by group (0.5, 0.4, 0.3, 0.2, 0.1, then 0.5 for index
					  // 24). With consistency 400 and dQual3 100 the ratio is 4, so indices 9 to
					  // 11 scale by 2 and 12 to 15 by about 1.74. A dQual3 of zero or less keeps
					  // factor 1, which avoids dividing by zero.
					  if(dQual3 > 0)
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * Math.pow(valConsistenz/dQual3,0.5)) );
            else
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * 1) );
					  break;

        case 12 : //Reg4
        case 13 : //Reg4
        case 14 : //Reg4
        case 15 : //Reg4
					  if(dQual3 > 0)
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * Math.pow(valConsistenz/dQual3,0.4)) );
            else
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * 1) );
					  break;

        case 16 : //Reg5
        case 17 : //Reg5
        case 18 : //Reg5
					  if(dQual3 > 0)
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * Math.pow(valConsistenz/dQual3,0.3)) );
            else
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * 1) );
					  break;

        case 19 : //Reg7T
        case 20 : //Reg7T
        case 21 : //Reg7T
					  if(dQual3 > 0)
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * Math.pow(valConsistenz/dQual3,0.2)) );
            else
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * 1) );
					  break;

        case 22 : //Reg8T
        case 23 : //Reg8T
					  if(dQual3 > 0)
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * Math.pow(valConsistenz/dQual3,0.1)) );
            else
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * 1) );
					  break;

        case 24 : //Sop.Assestamento
					  if(dQual3 > 0)
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * Math.pow(valConsistenz/dQual3,0.5)) );
            else
              sValRegr.addElement( new Double (((Double)v_valori.elementAt(i)).doubleValue() * 1) );
					  break;

				default:
          // Other indices, including 0 and 7, are passed through as the same Double object.
          sValRegr.addElement( (Double) v_valori.elementAt(i));
        }
		  return sValRegr;
	  }

}
