/*
 * Rescales the estimates produced from CalcoloSM31U covariates. It copies Valori into a new
 * vector, multiplying elements 2 and 3 by a factor when the threshold in Norm exceeds 100000, and
 * elements 4 and 5 when it exceeds 170000. Every other element is carried over as it is.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM31UAS extends CalcoloSM31U
{
  public CalcoloSM31UAS (Posizione p)
 {
    super (p);
 }

  public CalcoloSM31UAS (Posizione p, Object[] Obj)
 {
    super (p,Obj);
 }

  /**
   * Metodo per adeguare le stime regressive
   */

  public Vector getRegressioneAS(Vector Valori,Vector Norm,boolean Linear) throws Exception
   {
    // definizione elementi
    double media = 1;
    // The threshold is Norm element 0 and must be a Double; an empty Norm throws
    // ArrayIndexOutOfBoundsException.
    double soglia = ((Double)Norm.elementAt(0)).doubleValue();

    Vector valoreR = new Vector();

    for (int i = 0; i < Valori.size(); i++)
     {
      switch (i)
       {
        case 2:
		     // With soglia = 200000: (138880 + 100000 × 1.1315) / 200000 = 1.26015, and dividing
		     // by 1.3888 gives about 0.907. At or below 100000 the factor is 1.
		     if (soglia > 100000)
			    { media = (138880.0+(soglia-100000)*1.1315)/ soglia/1.3888;
				    valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
			    }
       else
		    { media = 1 ;
			    valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		    }
          break;
        case 3:
		     // The same numerator is divided by 1.1315 here, so soglia = 200000 gives about 1.114.
		     if (soglia > 100000)
			    { media = (138880.0+(soglia-100000)*1.1315)/ soglia/1.1315;
				    valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
			    }
       else
		    { media = 1 ;
			    valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		    }
          break;
        case 4:
		     // With soglia = 270000: (223414 + 100000 × 1.1363) / 270000 ≈ 1.2483, and dividing by
		     // 1.3142 gives about 0.950. The threshold test is strictly greater than.
		     if (soglia > 170000)
			    { media = (223414.0+(soglia-170000)*1.1363)/ soglia/1.3142;
				    valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
			    }
       else
		    { media = 1 ;
			    valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		    }
          break;
        case 5:
		     if (soglia > 170000)
			    { media = (223414.0+(soglia-170000)*1.1363)/ soglia/1.1363;
				    valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
			    }
       else
		    { media = 1 ;
			    valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		    }
          break;
        default:
          // Elements outside 2 to 5 are added as the same Double objects, and the cast requires
          // every element to be a Double.
          valoreR.addElement((Double)Valori.elementAt(i));
          break;
       }

     }
    return valoreR;
   }

 }
