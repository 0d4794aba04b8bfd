/*
 * Builds the input values for one calculation from a Posizione. getAD collects a fixed-order list
 * of Doubles from single fields, from sums over the position's repeated frames and from a
 * threshold flag. getRegressione derives the regression variables and picks one of two formula
 * sets by tipoReddito. Most regression variables are written with setValueInGericoModel, and then
 * the model of the same name is passed to addRegr. The square-root entries go only into the
 * returned vector. Both methods read fields through the inherited getDoubleValue and the posizione
 * field.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG87U extends Calcolo {
	
	public CalcoloSG87U(Posizione _posizione) {
		super(_posizione);
	}

	/**
	 * Returns 25 entries in a fixed order: two totals, nineteen single fields, three frame sums
	 * and one flag. Inserting or reordering an addElement call shifts every later index. Any
	 * exception is logged and the entries added so far are returned, so a failure leaves a shorter
	 * vector.
	 */
	public Vector getAD() {
		Vector vAD = new Vector();
		
		try {
			double totA = 0;
			double totB = 0;
			
			// ----------------------------------------------------------------------------------------------
			totA = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") +
				  getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601");
			
			vAD.addElement(new Double(totA));
			// ----------------------------------------------------------------------------------------------
			
			// ----------------------------------------------------------------------------------------------
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()) {
				// When the CodFiscModel reports isCodFisc, the total is six fields plus a constant
				// 1. Otherwise it is eight other fields plus A00902 divided by 100, so A00902 = 50
				// adds 0.5.
				totB = 
					getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A01001") +
					getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301") + 1;
			} else {
				totB = 
					getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A01101") +
					getDoubleValue("A01201") + getDoubleValue("A01301") + getDoubleValue("A01401") +
					getDoubleValue("A01501") + getDoubleValue("A01601") + getDoubleValue("A00902") / 100;
			}
			vAD.addElement(new Double(totB));
			// ----------------------------------------------------------------------------------------------
			
			vAD.addElement(new Double(getDoubleValue("D01101"))); // Totale Completo
			vAD.addElement(new Double(getDoubleValue("D01301"))); // Periodico
			vAD.addElement(new Double(getDoubleValue("D01701"))); // Partite IVA
			vAD.addElement(new Double(getDoubleValue("D01801"))); // N. Dipendenti
			vAD.addElement(new Double(getDoubleValue("D01901"))); // Giudiziali stragiudiziali
			vAD.addElement(new Double(getDoubleValue("D02001"))); // Metropolitano
			vAD.addElement(new Double(getDoubleValue("D02201"))); // Fuori Regione
			vAD.addElement(new Double(getDoubleValue("D02601"))); // Regolarità rimborsi previdenziali
			vAD.addElement(new Double(getDoubleValue("D02701"))); // Conto Titoli
			vAD.addElement(new Double(getDoubleValue("D02801"))); // Management
			vAD.addElement(new Double(getDoubleValue("D02901"))); // Certificazione
			vAD.addElement(new Double(getDoubleValue("D03001"))); // Redazione Bilancio
			vAD.addElement(new Double(getDoubleValue("D03301"))); // Elaborazioni pianificazione
			vAD.addElement(new Double(getDoubleValue("D03501"))); // Asseverazioni e calcoli
			vAD.addElement(new Double(getDoubleValue("D03601"))); // Redazione progetto
			vAD.addElement(new Double(getDoubleValue("D04101"))); // Privacy
			vAD.addElement(new Double(getDoubleValue("D04301")));
			vAD.addElement(new Double(getDoubleValue("D04701"))); // Altro
			vAD.addElement(new Double(getDoubleValue("E00201"))); // Telefonica
			
			double t, r, p;
			t = r = p = 0;
			// Positions 3, 4 and 5 of each frame's first block are parsed from strings. A null or
			// non-numeric string throws, and the catch then drops these three sums and the flag.
			for (int i=0; i < posizione.getNumeroQuadriMultipli(); i++) {
				t += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
				r += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
				p += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();						
			}
			
			vAD.addElement(new Double(t)); // Telematica
			vAD.addElement(new Double(r)); // Residenza
			vAD.addElement(new Double(p)); // Provincia
			// The flag is 1 only when D01701 is strictly greater than 50, so exactly 50 gives 0.
			vAD.addElement(new Double((getDoubleValue("D01701") > 50) ? 1 : 0)); // PI > 50
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return vAD;
	}
	
	/**
	 * Eight labels at indexes 0 to 7; a new array is built on each call.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] desc = new String[8];
		
		desc[0] = "Grandi imprese di consulenza";
		desc[1] = "Amministratori di societa' ed enti";
		desc[2] = "Operatori specializzati nell'area del controllo di gestione";
		desc[3] = "Fornitori di servizi di contabilita'";
		desc[4] = "Aziende di informazioni finanziarie";
		desc[5] = "Fornitori despecializzati che operano con strutture di medio-piccole dimensioni";
		desc[6] = "Imprese di consulenza finanziaria";
		desc[7] = "Fornitori di servizi di formazione";
		
		return desc;
	}
	
	/**
	 * Returns seven entries when tipoReddito is not 2 and six when it is 2. Exceptions are logged,
	 * and the part of the vector built so far is returned.
	 */
	public Vector getRegressione() {
		Vector var = new Vector();
		
		try {
			if (tipoReddito != 2) {
				// Cluster FSC+FSI
				double v = 0;
				
				// Cvp
				v = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"), 0) +
					getDoubleValue("F01301");
				
				// The clamp applies before F01301 is added. For example, 100 - 150 gives max(-50,
				// 0) = 0, and then F01301 = 20 makes the result 20.
				var.addElement(new Double(v));
				setValueInGericoModel("CvProd", v);
				addRegr(getModel("CvProd"));
				// ----------------------------------------------------------------------------
				
				// RC Cvp (CV)
				v = (v > 0) ? Math.sqrt(v) : 0;
				
				// A non-positive value gives 0 here, where Math.sqrt would give NaN for a negative
				// one.
				var.addElement(new Double(v));
				// ----------------------------------------------------------------------------
				
				// Spese lavoro dipendente
				v = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
				
				var.addElement(new Double(v));
				setValueInGericoModel("SpeseLavDip", v);
				addRegr(getModel("SpeseLavDip"));
				// ----------------------------------------------------------------------------
				
				// Soci/Assoc/Coll 
				v = (getDoubleValue("A01401") == 0) ?
					getDoubleValue("A01001") + getDoubleValue("A01201") :
					getDoubleValue("A01001") + getDoubleValue("A01201") + getDoubleValue("A01401") - 1;
				
				// A nonzero A01401 is added less 1, so A01001 = 2, A01201 = 1 and A01401 = 3 give
				// 5. When A01401 is 0, nothing is subtracted.
				var.addElement(new Double(v));
				// The model receives the value cast to int, which drops any fraction; the vector
				// keeps the double.
				setValueInGericoModel("SociAssoColl", (int) v);
				addRegr(getModel("SociAssoColl"));
				// ----------------------------------------------------------------------------
				
				// Beni Strumentali
				v = getDoubleValue("F01101");
				
				var.addElement(new Double(v));
				setValueInGericoModel("Beni", v);
				addRegr(getModel("Beni"));
				// ----------------------------------------------------------------------------
				
				// RC Beni (CV)
				v = (getDoubleValue("F01101") > 0) ? Math.sqrt(getDoubleValue("F01101")) : 0;
				
				var.addElement(new Double(v));
				// ----------------------------------------------------------------------------
				
				double r = 0;
				// Sums position 4 of each frame's first block, with the same parse failure
				// behaviour as in getAD.
				for (int i=0; i < posizione.getNumeroQuadriMultipli(); i++) {
					r += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();						
				}
				
				// Totale imm. uff.
				v = r;
				
				var.addElement(new Double(v));
				setValueInGericoModel("TotImmUff", (int) v);
				addRegr(getModel("TotImmUff"));
				// ----------------------------------------------------------------------------
		
			} else {
				
				// Cluster FC
				double v = 0;
				
				// Spese lavoro (CV)
				v = getDoubleValue("G00201") + getDoubleValue("G00301") + getDoubleValue("G00401") +
					getDoubleValue("X00201") - getDoubleValue("X00101");
				
				var.addElement(new Double(v));
				setValueInGericoModel("SpeseLavDipCollCompTerzi", v);
				addRegr(getModel("SpeseLavDipCollCompTerzi"));
				// ----------------------------------------------------------------------------
				
				// Cons alto
				v = getDoubleValue("G00501") + getDoubleValue("G00601");
				
				var.addElement(new Double(v));
				setValueInGericoModel("ConsAltrSpes", v);
				addRegr(getModel("ConsAltrSpes"));
				// ----------------------------------------------------------------------------
				
				// Spese lavoro (CV) + Cons alto
				v = v + (getDoubleValue("G00201") + getDoubleValue("G00301") + getDoubleValue("G00401") +
						 getDoubleValue("X00201") - getDoubleValue("X00101"));
				
				// v still holds ConsAltrSpes at this point. This entry is that sum plus the labour
				// expression recomputed from the fields.
				var.addElement(new Double(v));
				setValueInGericoModel("SpeseLavDipCollCompTerziConsAltrSpes", v);
				addRegr(getModel("SpeseLavDipCollCompTerziConsAltrSpes"));
				
				// Rc beni (CV)
				v = (getDoubleValue("G00101") > 0) ? Math.sqrt(getDoubleValue("G00101")) : 0;
				
				var.addElement(new Double(v));
				// The model stores the raw G00101 value, while the vector holds its square root.
				setValueInGericoModel("BeniStrum", getDoubleValue("G00101"));
				addRegr(getModel("BeniStrum"));
				// ----------------------------------------------------------------------------
				
				v = Math.min(getDoubleValue("G00501") + getDoubleValue("G00601"), 5000);
				// The same sum is capped at 5000 here and at 10000 below, so 7000 gives 5000 and
				// then 7000. Neither capped value is registered in the model.
				var.addElement(new Double(v));
				
				v = Math.min(getDoubleValue("G00501") + getDoubleValue("G00601"), 10000);
				var.addElement(new Double(v));
				
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return var;
	}
}
