package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe relativa alle imprese di trasporto pubblico non di linea, facente parte del pool di aggiustamenti stagionali.
 * Derivata dalla classe CalcoloSG72A.
 * Contiene i metodi relativi al calcolo. 
 */
public class CalcoloSG72AAS extends CalcoloSG72A  { 

public CalcoloSG72AAS(Posizione posizione){
super(posizione);
}
public CalcoloSG72AAS(Posizione posizione,Object[] OA){
super(posizione,OA);
}

/**
 * Returns a copy of v1 in which indices 5 to 7 are scaled by the square root of F01101 divided by
 * v2 element 1; every other element is passed through unchanged.
 */
public Vector getRegressioneAS(Vector v1,Vector v2,boolean b)throws Exception{
	Vector v3 =new Vector();
	
		/*massimo fatturato per l'indicatore stagionale*/
		double _ym=(Double)v2.elementAt(1);
		
		double _a=getDoubleValue("F01101"); //delta capitale attuale
		
		for (int i=0;i<v1.size();i++){
			switch (i){
				/*Costi variabili*/
				case 5:
				case 6:
				// The _ym>0 guard avoids division by zero; for example _a=25 and _ym=100 scale by
				// 0.5.
				case 7: if (_ym>0){
							v3.addElement(new Double((Double)v1.elementAt(i)*Math.sqrt(_a/_ym)));
						} else{
							v3.addElement(new Double((Double)v1.elementAt(i)*1));
						}
						break;
			default: 
				v3.addElement((Double)v1.elementAt(i));
			
			} //end of switch
		} //end of for

		return v3;

		}

}
