package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**

* Classe che estende la classe CalcoloSG67U e su cui si appoggiano le classi 

* che determinano la formula matematica da applicare al calcolo di regressione 

* per i modelli U per i soggetti non congrui del settore SG67.

*/ 
public class CalcoloSG67UAS extends CalcoloSG67U
{
	
    /**
     * Costruttore della classe. 
     * @param posiz Posizione.
     */
    public CalcoloSG67UAS(Posizione posiz) 
    {
        super(posiz);
    }
    
    /**
     * Costruttore della classe. 
     * Eseguendo il costruttore con passaggio dei parametri vengono calcolati anche gli studi di settore
     * @param posiz Posizione.
     * @see Calcolo
     */
    public CalcoloSG67UAS(Posizione posiz,Object[] parametri) 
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
    // Element 1 of both vectors holds the amount that getRegressione puts at index 1. Element 2
    // and elements 7 to 11 hold its log10.
    double ct=((Double)vct.elementAt(1)).doubleValue(); //valore CT
    double s=((Double)vsg.elementAt(1)).doubleValue(); //valore del soggetto
    for(int i=0;i<vsg.size();i++)
    {
    switch(i)
    {
      case 2:
      case 7:
      case 8:
      case 9:
      case 10:
      // Only when s>1 is log10(s) positive, so this guard avoids division by zero or by a negative
      // value. A non-zero log slot then becomes s*log10(ct)/ct. For example, s=100 and ct=1000
      // turn 2 into 0.3. Other indices pass through unchanged.
      case 11: if(s >1)
        coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue() *  ((s/ct)*log10(ct)/log10(s)   ) ));
            else 
        coll.addElement(new Double (((Double)vsg.elementAt(i)).doubleValue() * 1.0 ));           
              break;
        default: coll.addElement((Double)vsg.elementAt(i)); break;
          }//fine switch
    }//fine for
    return coll;
  }
  
   protected int getTerritorialita(String comune)
  {
   // The territorial cluster is looked up in the file "comtr.txt" by the given comune.
   return CalcoloSet.getClusterTerritoriale("comtr.txt",comune);
  }

  
}
