/*
 * Builds, for one Posizione, the two ordered numeric vectors and the six group descriptions
 * required by Calcolo. getAD appends form fields in a fixed order, with per-day values, sums and a
 * 0/1 flag. getRegressione derives production, cost, asset and staff variables; most are also
 * stored with setValueInGericoModel and registered through getModel and addRegr. No cluster lookup
 * is made here. Both methods log an exception without rethrowing it, so the caller gets whatever
 * elements were appended before the failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD30U extends Calcolo{

	public CalcoloSD30U(Posizione posizione) {
		super(posizione);
	}

	/* (Javadoc)
	 * @see calcolo.Calcolo#getAD()
	 */
	public Vector getAD() throws Exception {
		Vector vettore = new Vector();
		try{
			double gg = 0.0;
			// Each of the nine A fields is divided by 312 and the quotients are summed; e.g.
			// A00101=312 and A00201=156, the rest 0, give 1.5.
			double giorniAnno=312.0;
			double log10A = (getDoubleValue("A00101")/giorniAnno)+(getDoubleValue("A00201")/giorniAnno)+(getDoubleValue("A00301")/giorniAnno)
			          		  +(getDoubleValue("A00401")/giorniAnno)+(getDoubleValue("A00501")/giorniAnno)+(getDoubleValue("A00601")/giorniAnno)
							 	+(getDoubleValue("A00701")/giorniAnno)+(getDoubleValue("A00801")/giorniAnno)+(getDoubleValue("A00901")/giorniAnno);
			vettore.addElement(new Double(log10A));
			vettore.addElement(new Double(getDoubleValue("B00401")+getDoubleValue("B00501")));
			vettore.addElement(new Double(getDoubleValue("B00701")));
			// Flag is 1 only when C01001 is exactly 4.
			vettore.addElement(new Double(getDoubleValue("C01001")==4?1:0));
			vettore.addElement(new Double(getDoubleValue("C01401")));
			// C02201 and C02301 are summed into one element.
			vettore.addElement(new Double(getDoubleValue("C02201")+getDoubleValue("C02301")));
			vettore.addElement(new Double(getDoubleValue("C02401")));
			vettore.addElement(new Double(getDoubleValue("D00101")));
			vettore.addElement(new Double(getDoubleValue("D00301")));
			vettore.addElement(new Double(getDoubleValue("D00401")));
			vettore.addElement(new Double(getDoubleValue("D00501")));
			vettore.addElement(new Double(getDoubleValue("D00701")));
			vettore.addElement(new Double(getDoubleValue("D00801")));
			vettore.addElement(new Double(getDoubleValue("D00901")));
			vettore.addElement(new Double(getDoubleValue("D01001")));
			vettore.addElement(new Double(getDoubleValue("D01101")));
			vettore.addElement(new Double(getDoubleValue("D01301")));
			vettore.addElement(new Double(getDoubleValue("D01401")));
			vettore.addElement(new Double(getDoubleValue("D01601")));
			vettore.addElement(new Double(getDoubleValue("D01701")));
			vettore.addElement(new Double(getDoubleValue("D01901")));
			vettore.addElement(new Double(getDoubleValue("D02801")));
			vettore.addElement(new Double(getDoubleValue("D03001")));
			vettore.addElement(new Double(getDoubleValue("D03201")));
			vettore.addElement(new Double(getDoubleValue("D03301")));
			vettore.addElement(new Double(getDoubleValue("D03401")));
			vettore.addElement(new Double(getDoubleValue("D03501")));
			vettore.addElement(new Double(getDoubleValue("D03901")));
			vettore.addElement(new Double(getDoubleValue("D04101")));
			vettore.addElement(new Double(getDoubleValue("D04301")));
			vettore.addElement(new Double(getDoubleValue("E00201")));
			vettore.addElement(new Double(getDoubleValue("E00301")));
			vettore.addElement(new Double(getDoubleValue("E00601")));
			vettore.addElement(new Double(getDoubleValue("E01201")));
			vettore.addElement(new Double(getDoubleValue("E01501")));
			vettore.addElement(new Double(getDoubleValue("E01601")));
			vettore.addElement(new Double(getDoubleValue("E03201")));
			vettore.addElement(new Double(getDoubleValue("E03501")));
			vettore.addElement(new Double(getDoubleValue("E03601")));
		}catch (Exception e){
			// The exception is logged but not rethrown, so the returned vector can be shorter than
			// normal.
			MetodiUtili.logEccezioni(e);
		}
		return vettore;
	}

	/* (Javadoc)
	 * @see calcolo.Calcolo#getDescrizioniGruppiOmogenei()
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// A new six-element array is built on every call.
		return new String[]{"Imprese di autodemolizione","Imprese operanti prevalentemente nel riciclaggio di carta e tessuti","Imprese di piccole dimensioni specializzate nel recupero di metalli","Imprese specializzate nel riciclaggio di materiale plastico","Imprese di grandi dimensioni specializzate nel recupero e preparazione per il riciclaggio di cascami e rottami metallici","Imprese erogatrici di servizi connessi al riciclaggio di rifiuti"};
	}

	/* (Javadoc)
	 * @see calcolo.Calcolo#getRegressione()
	 */
	public Vector getRegressione() throws Exception {
		Vector vettore = new Vector();
		try{
			//cvProd
			double cvProd=max((getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501")),0);
			vettore.addElement(new Double(cvProd));
			this.setValueInGericoModel("CvProd",cvProd);
			addRegr(getModel("CvProd"));
			//speseLavDip
			double spesLavDip = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
			vettore.addElement(new Double(spesLavDip));
			this.setValueInGericoModel("SpeseLavDip",spesLavDip);
			addRegr(getModel("SpeseLavDip"));
			//spesAcquServ
			double spesAcqServ=this.getDoubleValue("F01301");
			vettore.addElement(new Double(spesAcqServ));
			this.setValueInGericoModel("SpesAcquServ",spesAcqServ);
			addRegr(getModel("SpesAcquServ"));
			//Beni
			double beni = this.getDoubleValue("F01101");
			vettore.addElement(new Double(beni));
			 this.setValueInGericoModel("Beni",beni);
			 addRegr(getModel("Beni"));
			 //Beni1
			double beni1 = beni> 0 ? Math.sqrt(beni) : 0;
			vettore.addElement(new Double(beni1));
			//collSociAsso
			double collSociAsso = getDoubleValue("A01601")==0 ? getDoubleValue("A01201")+getDoubleValue("A01401") : getDoubleValue("A01201")+getDoubleValue("A01401")+getDoubleValue("A01601")-1;
			vettore.addElement(new Double(collSociAsso));
			this.setValueInGericoModel("CollSociAsso",(int)collSociAsso);
			addRegr(getModel("CollSociAsso"));
			//LocDestProd
			double locDestProd = this.getDoubleValue("B00401");
			vettore.addElement(new Double(locDestProd));
			this.setValueInGericoModel("LocDestProd",(int)locDestProd);
			addRegr(getModel("LocDestProd"));
		}catch (Exception e){
			// As in getAD, the exception is swallowed, and any elements already appended are
			// returned.
			MetodiUtili.logEccezioni(e);
		}
		return vettore;
	}

}
