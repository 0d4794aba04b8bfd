/*
 * Builds the two numeric inputs for one Posizione under the Calcolo contract. getAD returns a
 * positional Vector of Doubles read from coded fields, several of them summed. getRegressione
 * returns the regressor list and records the named regressors and the general cluster through
 * setValueInGericoModel, getModel, addRegr and addTerr. clusterGen is set at the start of
 * getRegressione and read at its end, so that order must hold. getDescrizioniGruppiOmogenei
 * supplies a fixed list of group labels.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD29U extends Calcolo{

	public CalcoloSD29U(Posizione posizione) {
		super(posizione);
	}
	
	public CalcoloSD29U(Posizione posizione, Object[] data) {
		super(posizione, data);
	}
	
	
	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getAD()
	 */
	public Vector getAD() throws Exception {
		// Entries are positional and the method yields 59 of them. Any consumer that indexes this
		// Vector depends on this order, so adding, removing or reordering a line shifts all later
		// positions.
		Vector vres = new Vector();

		// Exceptions are logged and rethrown, so a partial vector is never returned.
		try {
			
			vres.addElement(new Double(getDoubleValue("D02001")));
			vres.addElement(new Double(getDoubleValue("D01701")));
			vres.addElement(new Double(getDoubleValue("D03001")));
			vres.addElement(new Double(getDoubleValue("D02201")));
			
			// A single slot holds the sum of the six fields A00401 to A00901.
			vres.addElement(new Double(getDoubleValue("A00401")+getDoubleValue("A00501")+
					getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")+getDoubleValue("A00901")
			));
			vres.addElement(new Double(getDoubleValue("D01001")));
			vres.addElement(new Double(getDoubleValue("E00601")));
			vres.addElement(new Double(getDoubleValue("C01601")));
			vres.addElement(new Double(getDoubleValue("E01102")));
			
			vres.addElement(new Double(getDoubleValue("D00901")));
			vres.addElement(new Double(getDoubleValue("D02401")));
			vres.addElement(new Double(getDoubleValue("E00201")));
			vres.addElement(new Double(getDoubleValue("D02601")));
			vres.addElement(new Double(getDoubleValue("D02801")));
			
			vres.addElement(new Double(getDoubleValue("D00101")));
			vres.addElement(new Double(getDoubleValue("E02201")));
		
			vres.addElement(new Double(getDoubleValue("D01101")));
			vres.addElement(new Double(getDoubleValue("D03101")));
			vres.addElement(new Double(getDoubleValue("D00501")));
			vres.addElement(new Double(getDoubleValue("D02101")));
			
			vres.addElement(new Double(getDoubleValue("D01201")));
			vres.addElement(new Double(getDoubleValue("B00401")));
			vres.addElement(new Double(getDoubleValue("D02501")));
			vres.addElement(new Double(getDoubleValue("D03501")));
			vres.addElement(new Double(getDoubleValue("E01202")));

			vres.addElement(new Double(getDoubleValue("D02301")));
			vres.addElement(new Double(getDoubleValue("D01901")));
			vres.addElement(new Double(getDoubleValue("D01401")));
			vres.addElement(new Double(getDoubleValue("D03901")));
			vres.addElement(new Double(getDoubleValue("E01401")));
			
			vres.addElement(new Double(getDoubleValue("E02001")));
			vres.addElement(new Double(getDoubleValue("D01801")));
			// The summed slots here and below each fill one position with the total of their
			// fields, not separate entries.
			vres.addElement(new Double(getDoubleValue("B00601")+getDoubleValue("B00701")));
			vres.addElement(new Double(getDoubleValue("E00101")));
			vres.addElement(new Double(getDoubleValue("D01301")));
			
			vres.addElement(new Double(getDoubleValue("E02301")));
			vres.addElement(new Double(getDoubleValue("D00801")));
			vres.addElement(new Double(getDoubleValue("C01801")+getDoubleValue("C01901")));
			
			vres.addElement(new Double(getDoubleValue("E01801")));
			
			vres.addElement(new Double(getDoubleValue("D01501")));
			vres.addElement(new Double(getDoubleValue("E01302")));
			vres.addElement(new Double(getDoubleValue("D00201")));
			
			
			vres.addElement(new Double(getDoubleValue("C00801")+getDoubleValue("C00901")+getDoubleValue("C01001")));
			vres.addElement(new Double(getDoubleValue("E01901")));
			vres.addElement(new Double(getDoubleValue("E02401")));
			vres.addElement(new Double(getDoubleValue("E00901")));
			vres.addElement(new Double(getDoubleValue("D03701")));
			
			
			vres.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")));
			
			vres.addElement(new Double(getDoubleValue("B01401")));

			vres.addElement(new Double(getDoubleValue("E02502")));
			
			vres.addElement(new Double(getDoubleValue("D00701")));
			vres.addElement(new Double(getDoubleValue("E00801")));
			
			vres.addElement(new Double(getDoubleValue("C00201")));
			vres.addElement(new Double(getDoubleValue("D01601")));
			
			vres.addElement(new Double(getDoubleValue("C02301")));
			vres.addElement(new Double(getDoubleValue("C00501")));
			vres.addElement(new Double(getDoubleValue("D00301")));
			vres.addElement(new Double(getDoubleValue("B00901")));
			vres.addElement(new Double(getDoubleValue("D02901")));
				
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		return vres;
	}
	
	
	public String[] getDescrizioniGruppiOmogenei() {
		// A fresh array is returned on each call, holding seven labels in fixed order.
		String[] res =new String[] {
				"Imprese di piccole dimensioni produttrici di elementi prefabbricati",
				"Produttori di grandi dimensioni di strutture prefabbricate",
				"Imprese di piccole dimensioni produttrici in prevalenza di arredo "+
				"urbano ed elementi decorativi",
				"Imprese di grandi dimensioni produttrici di strutture ed elementi"+
				" prefabbricati",
				"Produttori di calcestruzzo pronto all'uso",
				"Produttori di strutture prefabbricate di piccole dimensioni",
				"Imprese specializzate nella produzione di blocchi, masselli e "+
				"tubi"	
		};
		
		return res;			
	}	
	
	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getRegressione()
	 */
	public Vector getRegressione() throws Exception {
	
	
		
		Vector vRegressioni = new Vector();
		double res = 0;
		
		// Exceptions are logged and rethrown; a failure returns no partial regressor list.
		try {
			
			// clusterGen is an inherited field. The final regressor reads it, and it keeps its
			// value on this object after the call.
			this.clusterGen = getTerritorialita(getValue("B00101"));
			setValueInGericoModel("ClusterGenerale" , this.clusterGen);
			addTerr(getModel("ClusterGenerale"));
			
			
			/* CVProd  */
			res =  getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
			// Passing the result through max with 0 keeps a negative total from becoming CvProd.
			res = max(res,0f);
			vRegressioni.addElement(new Double(res));
			setValueInGericoModel("CvProd" , res);				
			addRegr(getModel("CvProd"));
			
			/* cvprod^2*/
			double cvProdQuad = res > 0f ? pow2(res) / 100000000f : 0f;
			vRegressioni.addElement(new Double(cvProdQuad));
			
			/* Eccedenza Limite */
			res =  (res < 1.1 * 1000000) ? 0f : res - 1.1 * 1000000;			
			vRegressioni.addElement(new Double(res));
			
			// SpeseLavDip is F01201 less X00101 plus X00201, with no floor, so it can be negative.
			res = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vRegressioni.addElement(new Double(res));
			setValueInGericoModel("SpeseLavDip" , res);
			addRegr(getModel("SpeseLavDip"));
			

			/* soci */
			res = (getDoubleValue("A01601") == 0 ) ?
						getDoubleValue("A01401") : getDoubleValue("A01401") + getDoubleValue("A01601") - 1;
			vRegressioni.addElement(new Double(res));
			setValueInGericoModel("SociAsso" , (int)res);
			addRegr(getModel("SociAsso"));

			
			res = getDoubleValue("A01201");
			vRegressioni.addElement(new Double(res));
			setValueInGericoModel("CollFam" , (int)res);
			addRegr(getModel("CollFam"));
			
			// Same partner count as above plus A01201. With the numbers above and A01201=1 it
			// gives 5.
			res = (getDoubleValue("A01601") == 0 ) ?
					getDoubleValue("A01401") + getDoubleValue("A01201") : 
					getDoubleValue("A01401") + getDoubleValue("A01601") - 1 + getDoubleValue("A01201");
			vRegressioni.addElement(new Double(res));
			setValueInGericoModel("SociFam" , (int)res);
			addRegr(getModel("SociFam"));
			
			res = getDoubleValue("F01301");
			vRegressioni.addElement(new Double(res));				
			setValueInGericoModel("SpeseAcqSer" , res);				
			addRegr(getModel("SpeseAcqSer"));
			
			
			res = getDoubleValue("F01101"); 
			vRegressioni.addElement(new Double(res));				
			setValueInGericoModel("Beni" , res);				
			addRegr(getModel("Beni"));
			
			/* LOG 10 di Beni*/
			res = log10(max(1,res));
			vRegressioni.addElement(new Double(res));
				
			/* LOG 10 di Beni per i cluster generali 2 e 5 */
			res = this.clusterGen == 2  || this.clusterGen ==5  ? res : 0f; 
			vRegressioni.addElement(new Double(res));
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		
		return vRegressioni;
	}	
	
}
