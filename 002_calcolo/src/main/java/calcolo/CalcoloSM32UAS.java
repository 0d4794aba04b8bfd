/*
 * Rescales the estimates produced from CalcoloSM32U covariates. It copies Valori into a new
 * vector, applying a factor to elements 5 and 6 above 50000, to 7 and 8 above 80000, and to 9 and
 * 10 above 200000, as judged on the threshold in Norm. Within each pair the numerator is shared
 * and only the final divisor differs. Other elements pass through as they are.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM32UAS extends CalcoloSM32U
{
  public CalcoloSM32UAS (Posizione p)
 {
    super (p);
 }

  public CalcoloSM32UAS (Posizione p, Object[] Obj)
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
    // The threshold comes from Norm element 0, which must exist and be a Double.
    double soglia = ((Double)Norm.elementAt(0)).doubleValue();

    Vector valoreR = new Vector();

    for (int i = 0; i < Valori.size(); i++)
     {
      switch (i)
       {
        case 5:
		       // With soglia = 100000: (92950 + 50000 × 1.3691) / 100000 = 1.61405, and dividing
		       // by 1.859 gives about 0.868. At or below 50000 the factor is 1.
		       if (soglia > 50000)
			      { media = (92950+(soglia-50000)*1.3691)/ soglia/1.859;
  				    valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
			      }
          else
		      { media = 1 ;
			      valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		      }
          break;
        case 6:
		       // The same numerator divided by 1.3691 gives about 1.179 for soglia = 100000.
		       if (soglia > 50000)
			      { media = (92950+(soglia-50000)*1.3691)/ soglia/1.3691;
				      valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
			      }
          else
		      { media = 1 ;
			      valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		      }
          break;
        case 7:
		       // The 80000 pair follows the same pattern, with base 154016 and slope 1.1342.
		       if (soglia > 80000)
			      { media = (154016+(soglia-80000)*1.1342)/ soglia/1.9252;
				      valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
			      }
          else
		      { media = 1 ;
			      valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		      }
          break;
        case 8:
	         if (soglia > 80000)
			      { media = (154016+(soglia-80000)*1.1342)/ soglia/1.1342;
				      valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
			      }
          else
		      { media = 1 ;
		        valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
              }
          break;
        case 9:
	         // The 200000 pair uses base 382340 and slope 1.1569; at exactly 200000 the factor
	         // stays 1.
	         if (soglia > 200000)
		        { media = (382340+(soglia-200000)*1.1569)/ soglia/1.9117;
		  	      valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		        }
          else
		      { media = 1 ;
		        valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		      }
          break;
        case 10:
	         if (soglia > 200000)
		        { media = (382340+(soglia-200000)*1.1569)/ soglia/1.1569;
		  	      valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		        }
          else
		      { media = 1 ;
		        valoreR.addElement(new Double(((Double)Valori.elementAt(i)).doubleValue() * media));
		      }
          break;
        default:
          // Elements other than 5 to 10 are added as the same Double objects.
          valoreR.addElement((Double)Valori.elementAt(i));
          break;
       }

     }
    return valoreR;
   }

 }
