package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**

* Classe che estende la classe CalcoloSG68U e su cui si appoggiano le classi 

* che determinano la formula matematica da applicare al calcolo di regressione 

* per i modelli U per i soggetti non congrui del settore SG68.

*/ 
public class CalcoloSG68UAS extends CalcoloSG68U
{
	
    /**
     * Costruttore della classe. 
     * @param posiz Posizione.
     */
    public CalcoloSG68UAS(Posizione posiz) 
    {
        super(posiz);
    }
    
    /**
     * Costruttore della classe. 
     * Eseguendo il costruttore con passaggio dei parametri vengono calcolati anche gli studi di settore
     * @param posiz Posizione.
     * @see Calcolo
     */
    public CalcoloSG68UAS(Posizione posiz,Object[] parametri) 
    {
        super(posiz,parametri);
    }

  /**
   * Ritorna la lista di tutti i coefficienti necessari per il calcolo di regressione completo (specifico per i soggetti
   * non-congrui).
   * 
   * @return Vector.
   */
  public Vector getRegressioneAS(Vector vsg,Vector vct,boolean rifacente) throws Exception
  {
    Vector coll = new Vector();
    // The reference value comes from element 8 of vct. The subject's value comes from D04701, not
    // from vsg.
    double ct=((Double)vct.elementAt(8)).doubleValue(); //valore CT
    double s = getDoubleValue("D04701");
    for(int i=0;i<vsg.size();i++)
    {
    	switch(i)
    	{
    	// Slots 5 to 8 each have a threshold: 14000, 25000, 45000 and 60000. If ct is at or below
    	// the threshold the value is kept. Otherwise it is scaled by the larger of s and the
    	// threshold, divided by ct. For example, ct=20000 and s=10000 in slot 5 give a factor of
    	// 14000/20000 = 0.7. Because ct is above a positive threshold in that branch, the division
    	// is never by zero.
    	case 5: if (ct<=14000) coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue()));
    	else if (s<=14000)	coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue() * 14000/ct   ));
    	else coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue() * s   / ct ));
    	         break;
    	case 6: if (ct<=25000) coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue()));
    	else if (s<=25000)	coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue() * 25000/ct   ));
    	else coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue() * s   / ct ));
      break;
    	case 7: if (ct<=45000) coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue()));
    	else if (s<=45000)	coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue() * 45000/ct   ));
    	else coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue() * s   / ct ));
    	break;
    	case 8: if (ct<=60000) coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue()));
    	else if (s<=60000)	coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue() * 60000/ct   ));
    	else coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue() * s   / ct ));
    	break;
        	// All other indices are copied unchanged, so the result has the same size as vsg.
        	default: coll.addElement((Double)vsg.elementAt(i)); break;
    	}//fine switch
    }//fine for
	return coll;
  }
  
  
}
