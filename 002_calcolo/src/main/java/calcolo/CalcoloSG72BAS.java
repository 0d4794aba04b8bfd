package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe relativa alle imprese di trasporto pubblico, facente parte del pool di aggiustamenti stagionali.
 * Derivata dalla classe CalcoloSG72B.
 * Contiene i metodi relativi al calcolo. 
 */
public class CalcoloSG72BAS extends CalcoloSG72B  { 

public CalcoloSG72BAS(Posizione posizione){
super(posizione);
}
public CalcoloSG72BAS(Posizione posizione,Object[] OA){
super(posizione,OA);
}

/**
 * Scales elements 10 and 11 of v1 by the square root of element 6 divided by v2 element 1; this
 * depends on the element order produced by CalcoloSG72B.
 */
public Vector getRegressioneAS(Vector v1,Vector v2,boolean b)throws Exception{
	Vector v3 =new Vector();
	
	/*massimo fatturato per l'indicatore stagionale*/
	double _ym=(Double)v2.elementAt(1);
	/*Totale dei beni per beni multipli [valori,acquisti,nuovo,usato,locazione] */
	double _b=(Double)v1.elementAt(6);//delta capitale attuale

	for (int i=0;i<v1.size();i++){
			switch (i){
			/*Costi variabili*/
			case 10:
			// Without a positive _ym the values pass through unscaled; for example _b=36 and _ym=9
			// multiply by 2.
			case 11:	if (_ym>0) {
							v3.addElement(new Double((Double)v1.elementAt(i)*Math.sqrt(_b/_ym)));	
						}else{  
							v3.addElement(new Double( (Double)v1.elementAt(i)*1) );
						}     
						break;
			default: 
				    v3.addElement((Double)v1.elementAt(i));
			
			} //end of switch
	} //end of for
	return v3;
	}


}
