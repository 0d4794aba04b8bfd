/*
 * Builds the two numeric inputs for one Posizione under the Calcolo contract. getAD returns a
 * positional Vector of Doubles read from coded fields, with a few sums and 0/1 flags.
 * getRegressione returns the regressor list and also records each named regressor and both cluster
 * values through setValueInGericoModel, getModel, addRegr and addTerr. getRegressione sets the
 * inherited clusterGen field first and then reads it for the cluster-gated terms, so those steps
 * must keep that order. getDescrizioniGruppiOmogenei supplies a fixed list of group labels.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD28U extends Calcolo{

	public CalcoloSD28U(Posizione posizione) {
		super(posizione);
	}
	
	public CalcoloSD28U(Posizione posizione, Object[] data) {
		super(posizione, data);
	}
		
	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getAD()
	 */
	public Vector getAD() throws Exception {
		// Entries are positional and the method yields 70 of them. Any consumer that indexes this
		// Vector depends on the exact order, so inserting, removing or reordering an addElement
		// shifts every later entry.
		Vector vres = new Vector();

		// Any exception is logged and rethrown, so the caller never gets a shorter vector.
		try {
			
			vres.addElement(new Double(getDoubleValue("B00501")));
			vres.addElement(new Double(getDoubleValue("C00201")));
			vres.addElement(new Double(getDoubleValue("C01601")));
			vres.addElement(new Double(getDoubleValue("C01701")));
			vres.addElement(new Double(getDoubleValue("C01801")));
			vres.addElement(new Double(getDoubleValue("C01901")));
			vres.addElement(new Double(getDoubleValue("C02001")));
			vres.addElement(new Double(getDoubleValue("C02601")));
			// This slot holds the sum of two fields, not either field alone.
			vres.addElement(new Double(getDoubleValue("C00901") + getDoubleValue("C01001")));
			
			// Flag slot: it is 1 only when C01301 is exactly 5, otherwise 0. The float literal
			// widens to exactly 5.0, so the equality test is exact.
			if (getDoubleValue("C01301") == 5f) {
				vres.addElement(new Double(1f));
			} else {
				vres.addElement(new Double(0f));
			}				
			
			// Flag slot: it is 1 when C01401 or C01501 equals 1. Both being 1 still yields a
			// single 1.
			if (getDoubleValue("C01401") == 1f || getDoubleValue("C01501") == 1f) {
				vres.addElement(new Double(1f));
			} else {
				vres.addElement(new Double(0f));
			}
					
			vres.addElement(new Double(getDoubleValue("D00101")));
			vres.addElement(new Double(getDoubleValue("D00201")));
			vres.addElement(new Double(getDoubleValue("D00301")));
			vres.addElement(new Double(getDoubleValue("D00401")));
			vres.addElement(new Double(getDoubleValue("D00501")));
			vres.addElement(new Double(getDoubleValue("D00601")));
			
			vres.addElement(new Double(getDoubleValue("D01401")));
			vres.addElement(new Double(getDoubleValue("D01501")));
			vres.addElement(new Double(getDoubleValue("D01601")));
			vres.addElement(new Double(getDoubleValue("D01701")));
			
			vres.addElement(new Double(getDoubleValue("D01801")));
			
			vres.addElement(new Double(getDoubleValue("D01802")));
			vres.addElement(new Double(getDoubleValue("D01901")));
			vres.addElement(new Double(getDoubleValue("D01902")));
			vres.addElement(new Double(getDoubleValue("D02001")));
			vres.addElement(new Double(getDoubleValue("D02002")));
			vres.addElement(new Double(getDoubleValue("D02101")));
			
			vres.addElement(new Double(getDoubleValue("D02301")));
			vres.addElement(new Double(getDoubleValue("D02302")));
			vres.addElement(new Double(getDoubleValue("D02501")));
			
			vres.addElement(new Double(getDoubleValue("D02502")));
			vres.addElement(new Double(getDoubleValue("D02601")));
			vres.addElement(new Double(getDoubleValue("D02602")));
			vres.addElement(new Double(getDoubleValue("D02702")));
			
			vres.addElement(new Double(getDoubleValue("D02801")));
			vres.addElement(new Double(getDoubleValue("D02802")));
			
			
			vres.addElement(new Double(getDoubleValue("D03001")));
			vres.addElement(new Double(getDoubleValue("D03002")));
			vres.addElement(new Double(getDoubleValue("D03202")));
			
			vres.addElement(new Double(getDoubleValue("D03301")));
			vres.addElement(new Double(getDoubleValue("D03302")));
			vres.addElement(new Double(getDoubleValue("D03501")));
			vres.addElement(new Double(getDoubleValue("D03602")));
			
			vres.addElement(new Double(getDoubleValue("D03701")));
			vres.addElement(new Double(getDoubleValue("D03702")));
			vres.addElement(new Double(getDoubleValue("D03703")));
			vres.addElement(new Double(getDoubleValue("D03801")));
			vres.addElement(new Double(getDoubleValue("D03802")));
			vres.addElement(new Double(getDoubleValue("D03901")));
			vres.addElement(new Double(getDoubleValue("D04001")));
			
			// One flag covers five fields. It is 1 when any of them is strictly positive, so
			// all-zero or negative values give 0.
			if (
					getDoubleValue("D02003") > 0 ||
					getDoubleValue("D02503") > 0 ||
					getDoubleValue("D02603") > 0 ||
					getDoubleValue("D02803") > 0 ||
					getDoubleValue("D03003") > 0 ) {
				vres.addElement(new Double(1f));
			} else {
				vres.addElement(new Double(0f));
			}
			
			
			vres.addElement(new Double(getDoubleValue("D04301")));
			vres.addElement(new Double(getDoubleValue("D04401")));
			vres.addElement(new Double(getDoubleValue("D04501")));
			vres.addElement(new Double(getDoubleValue("D04601")));
			vres.addElement(new Double(getDoubleValue("D04701")));
			vres.addElement(new Double(getDoubleValue("D04901")));
			vres.addElement(new Double(getDoubleValue("D05901")));
			vres.addElement(new Double(getDoubleValue("D06001")));
			
			vres.addElement(new Double(getDoubleValue("D06101")));
			vres.addElement(new Double(getDoubleValue("D06301")));
			
			
			// Each of these three lines fills one slot with the sum of a pair of fields.
			vres.addElement(new Double(getDoubleValue("D05301") + getDoubleValue("D05401")));
			vres.addElement(new Double(getDoubleValue("D05501") + getDoubleValue("D05601")));
			vres.addElement(new Double(getDoubleValue("D05201") + getDoubleValue("D05801")));
			
			vres.addElement(new Double(getDoubleValue("E00201")));
			vres.addElement(new Double(getDoubleValue("E00401")));
			vres.addElement(new Double(getDoubleValue("E01201")));
			vres.addElement(new Double(getDoubleValue("E01601")));
			vres.addElement(new Double(getDoubleValue("E01801")));
				
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		
		return vres;
	}
	
	
	public String[] getDescrizioniGruppiOmogenei() {
		// A new array is built on every call, so a caller that edits the returned array does not
		// affect later calls. The seven labels keep this fixed order.
		String[] res =new String[]{
				"Imprese in conto proprio specializzate in lavorazioni "+
				"meccaniche di vetro piano",
				"Produttori di vetrocamera in conto terzi a ciclo "+
				"integrato",
				"Produttori di vetrocamera in conto proprio a ciclo " +
				"integrato",
				"Laboratori specializzati nella lavorazione di vetrate "+
				"artistiche",
				"Laboratori specializzati nella lavorazione a lume",
				"Imprese in conto proprio di più grandi dimensioni produttrici "+
				"di articoli in cristallo",
				"Produttori in conto terzi specializzati nella lavorazione "+
				"di vetro ad uso tecnico e di vetro realizzato a mano e a soffio"	
		};
		
		
		return res;			
	}	
	
	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getRegressione()
	 */
	public Vector getRegressione() throws Exception {
		double refcumRifBenMatPri_gr_a1 = 0;
		double refCapSoc_gr_b1 = 0;
		Vector vRegressioni = new Vector();
		double res = 0;
		
		// Exceptions are logged and rethrown, so a failure partway returns no partial regressor
		// list.
		try {
			
			
			// clusterGen is a field, not a local. The cluster-gated terms below read it, and it
			// stays set on this object after the call returns.
			this.clusterGen = getTerritorialita(getValue("B00101"));
			setValueInGericoModel("ClusterGenerale" , this.clusterGen);
			addTerr(getModel("ClusterGenerale"));
			
			// The specific cluster comes from a separate table lookup keyed by the same B00101
			// value. It gates only the final regressor.
			int iClusterTerritpriale = CalcoloSet.getClusterTerritoriale("sd28uter.txt", getValue("B00101"));
			
			setValueInGericoModel("ClusterSpecifico" , iClusterTerritpriale);
			addTerr(getModel("ClusterSpecifico"));
			
			
			//CVProd  
			res =  getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
			// Passing the result through max with 0 stops a negative total, e.g. F00501 larger
			// than the other three together, from becoming CvProd. It also means the log step
			// below only ever sees zero or a positive value.
			res = max(res,0f);
			vRegressioni.addElement(new Double(res));
			setValueInGericoModel("CvProd" , res);				
			addRegr( getModel("CvProd") );
				
			//Log10  di CVProd  
			double log10CvProd = res > 0f ? log10(res) : 0f;
			vRegressioni.addElement(new Double(log10CvProd));
			
			//Spese Acquisto Servizi
			res = getDoubleValue("F01301");
			vRegressioni.addElement(new Double(res));				
			setValueInGericoModel("SpesAcquServ" , res);				
			addRegr( getModel("SpesAcquServ"));
			
			// SpeseLavDip is F01201 less X00101 plus X00201. No floor is applied, so this value
			// can be negative.
			res = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vRegressioni.addElement(new Double(res));
			setValueInGericoModel("SpeseLavDip" , res);
			addRegr(getModel("SpeseLavDip"));
				
				
			res = getDoubleValue("A01201");
			vRegressioni.addElement(new Double(res));				
			// The model receives the value truncated to int, while the vector keeps the full
			// double.
			setValueInGericoModel("CollFam" , (int)res);				
			addRegr(getModel("CollFam"));
			
			// When A01601 is zero only A01401 counts; otherwise A01601 minus one is added. For
			// example, A01401=2 and A01601=3 give 4.
			res = (getDoubleValue("A01601") == 0 ) ?
					getDoubleValue("A01401") : getDoubleValue("A01401") + getDoubleValue("A01601") - 1;
			vRegressioni.addElement(new Double(res));
			setValueInGericoModel("SociAsso" , (int)res);
			addRegr(getModel("SociAsso"));
				
			
			res = 0;
			// The square root is taken only for a positive F01101; zero or negative gives 0
			// instead of NaN.
			if (getDoubleValue("F01101") > 0f) {
				res = Math.sqrt(getDoubleValue("F01101"));
			}
			vRegressioni.addElement(new Double(res));				
			
			// The same root is added a second time, but only for general clusters 2 and 5; other
			// clusters get 0. This keeps the vector length the same for every cluster.
			if (this.clusterGen == 2  || this.clusterGen ==5  ) {
				vRegressioni.addElement(new Double(res));
			} else {
				vRegressioni.addElement(new Double(0f));				
			}
				
			// SociFam is the SociAsso figure plus A01201. With the numbers above and A01201=1 it
			// is 4 + 1 = 5.
			res = (getDoubleValue("A01601") == 0 ) ? 
					getDoubleValue("A01401")  + getDoubleValue("A01201") : 
					getDoubleValue("A01401") + getDoubleValue("A01601") - 1 + getDoubleValue("A01201");
			vRegressioni.addElement(new Double(res));
			setValueInGericoModel("SociFam" , (int)res);
			addRegr(getModel("SociFam"));			
			
			// This slot repeats log10CvProd only for general clusters 2 and 5, and holds 0 for the
			// rest.
			res = (this.clusterGen == 2  || this.clusterGen ==5  ) ? log10CvProd : 0f;
			vRegressioni.addElement(new Double(res));				
			
			
			// Beni uses F01101 without the root, after the two root terms.
			res = getDoubleValue("F01101"); 
			vRegressioni.addElement(new Double(res));				
			setValueInGericoModel("Beni" , res);				
			addRegr(getModel("Beni"));
				
			// The last slot repeats log10CvProd only when the specific cluster is 1, otherwise 0.
			if (iClusterTerritpriale == 1) {
				vRegressioni.addElement(new Double(log10CvProd));
			} else {
				vRegressioni.addElement(new Double(0f));
			}				
		
		
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		return vRegressioni;
	}

}
