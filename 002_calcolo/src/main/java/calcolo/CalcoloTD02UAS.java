/*
 * Rescales a regression vector for one position, using correction factors first converted by the
 * inherited convertiFattoriCorrettivi. Entries 1 and 2 are scaled against the revenue threshold
 * with caps of 30000 and 40000. Entry 9 is scaled by the square root of element 8 over the
 * reference addetti. When tieneConto is set, entries 13 to 15 are scaled by studied revenue over a
 * reference dimension chosen by the position's progressive. Every other entry is copied into a new
 * vector of the same length and order.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD02UAS extends CalcoloTD02U {

	public CalcoloTD02UAS(Posizione p) {
		super(p);
	}
	
	public CalcoloTD02UAS(Posizione p, Object[] listaParametri)
    {
        super(p, listaParametri);
    }

    /**
     * Reads element 5 of the converted factors as the threshold, element 1 as reference addetti
     * and element 2 as a Vector of double[] {progressive, dimension} pairs. Any element that is
     * not of the expected type raises a ClassCastException, which propagates.
     */
    public Vector getRegressioneAS(Vector v_regr,Vector vExcel,boolean tieneConto) throws Exception
	    {
	      Vector v_appo_regr = new Vector();
	      //conversione dei fattori correttivi
	      vExcel=convertiFattoriCorrettivi(vExcel);
	      //vettore dei valori di regressione
	      Vector _v=v_regr;
	      //vettore dei fattori di correzione
	      Vector _vExcel=vExcel;
	      //soglia di ricavo
	      double _soglia=((Double)_vExcel.elementAt(5)).doubleValue();
	      //numero addetti di riferimento
	      double _nrAdd=((Double)_vExcel.elementAt(1)).doubleValue();
	      //valore dei beni (elemento 08 della regressione)
	      double _nrAddTot=((Double)_v.elementAt(8)).doubleValue();
	      //dimensione di riferimento
	      double _dimRif=0;
	      double _tmpProg=Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
	      // The loop has no break, so the last pair with a matching progressive sets _dimRif.
	      for(int a=0;a<((Vector)_vExcel.elementAt(2)).size();a++)
          {
	        // When no progressive matches, _dimRif stays 0 and entries 13 to 15
	        // are left unscaled.
	        if(_tmpProg == ((double[])((Vector)_vExcel.elementAt(2)).elementAt(a))[0])
	              _dimRif=((double[])((Vector)_vExcel.elementAt(2)).elementAt(a))[1];
	      }
	      //ricavo studio
	      double ricavoAgg=getRicavoStudioAS();
	      double ricavoStudio=((Double)_v.elementAt(0)).doubleValue();
	      for(int i=0;i<_v.size();i++)
          {
	        switch(i)
		        {
		        case 1:  // regr 1
				          // Example: with _soglia 60000, revenue 20000 gives a factor of 0.5 and
				          // revenue 45000 gives 0.75. A _soglia of 30000 or less leaves the entry
				          // as is. The division runs only when _soglia is above the cap, so it
				          // cannot divide by zero. Case 2 repeats this with 40000.
				          if(_soglia<=30000)
				              v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*1));
				          else if(ricavoStudio<=30000)
				              v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue() * (30000/_soglia)));
				          else
				              v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*(ricavoStudio/_soglia)));
				          break;
		        case 2:  // regr 2
				          if(_soglia<=40000)
				              v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*1));
				          else if(ricavoStudio<=40000)
				              v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue() * (40000/_soglia)));
				          else
				              v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*(ricavoStudio/_soglia)));
				          break;
		        case 9: //regr radice beni
                            // Example: element 8 of 400 and _nrAdd of 100 give q = 2, so an entry
                            // of 20 becomes 40. A non-positive _nrAdd leaves the entry unchanged.
                            if(_nrAdd>0){
				              double q= Math.pow((_nrAddTot/_nrAdd), 0.5);				              
				              v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue() * q));
				          } else
				              v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*1));			              
		                  break;     
		        case 13: // regr Tot
		              // Example: ricavoAgg 60000 and _dimRif 30000 double the entry, while a false
		              // tieneConto copies it unchanged. Cases 14 and 15 apply the same factor.
		              if(tieneConto && _dimRif != 0)
		                  v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*(ricavoAgg/_dimRif)));
		              else
		                  v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*1));
		              break;
		        case 14: // regr Plv
		            if(tieneConto && _dimRif != 0)
		                v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*(ricavoAgg/_dimRif)));
		            else
		                v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*1));
		            break;
		        case 15: // regr TotPlv
		            if(tieneConto && _dimRif != 0)
		                v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*(ricavoAgg/_dimRif)));
		            else
		                v_appo_regr.addElement(new Double(((Double)_v.elementAt(i)).doubleValue()*1));
		            break;		
		        default:
		          v_appo_regr.addElement((Double)_v.elementAt(i));
		        }
	      }
	      // v_regr is only read; the scaled values exist only in this new vector.
	      return v_appo_regr;
	    }

}
