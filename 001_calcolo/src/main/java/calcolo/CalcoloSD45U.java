/*
 * Builds, for one Posizione, the ordered number lists this Calcolo subclass returns. getAD starts
 * with a weighted sum of the A fields that depends on isCodFisc of the CodiceFiscale field, then
 * adds two area sums over the multiple rows and single field values. getRegressione derives
 * amounts from the F, C, X and A fields; most are stored with setValueInGericoModel and then
 * registered by the same name through getModel and addRegr, while a few are only listed. Each list
 * builder catches and logs any exception and returns the entries added up to that point.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD45U extends Calcolo
{
	public CalcoloSD45U(Posizione posizione )
	{
		super(posizione);
	}

	/**
	 * Although declared to throw Exception, every Exception is caught inside, so callers get a
	 * logged, shortened list instead; without errors it holds 27 positional entries.
	 */
	public java.util.Vector getAD() throws Exception
	{                     
		Vector vet = new Vector();
		try
		{
			double numSoci = 0;
			// The cast throws ClassCastException when the field is not a CodFiscModel, and since
			// nothing has been added yet the catch yields an empty list. Only A00101 to A00901 are
			// divided by 312; A01001 to A01801 are then added whole, and the isCodFisc branch adds
			// 1 more, e.g. sums of 624 and 2 give 2+2=4, or 5 with the extra 1.
			if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
				numSoci = 1 + (getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")+getDoubleValue("A00901"))/312 + getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")+getDoubleValue("A01601")+getDoubleValue("A01701")+getDoubleValue("A01801"); 
			else
			 numSoci = (getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")+getDoubleValue("A00901"))/312 + getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")+getDoubleValue("A01601")+getDoubleValue("A01701")+getDoubleValue("A01801"); 
			vet.addElement( new Double(numSoci)                                                        );
			double MQServBase = 0;
			double MQServAccess = 0;
			int numQuadriMultipli = posizione.getNumeroQuadriMultipli();
			// Per row, element 3 feeds MQServBase and element 5 feeds MQServAccess, both parsed
			// from Strings; one bad entry throws before either sum is added, leaving only the
			// first entry.
			for (int i = 0; i < numQuadriMultipli; i++)
			{
				Vector quadro = posizione.getQuadroMultiplo(i,0);
				MQServBase = MQServBase +  Double.valueOf((String)quadro.elementAt(3)).doubleValue();
				MQServAccess = MQServAccess + Double.valueOf((String)quadro.elementAt(5)).doubleValue();
			}                             
			vet.addElement( new Double(MQServBase)                                                     );
			vet.addElement( new Double(MQServAccess)                                                   ); 
			vet.addElement( new Double(getDoubleValue("C00901"))                                        );
			// C01501 and C01601 go in as one summed entry, not as two.
			double C01501e1600 = (getDoubleValue("C01501")+getDoubleValue("C01601"))                   ;
			vet.addElement( new Double(C01501e1600)                                                    );
			vet.addElement( new Double(getDoubleValue("C02401"))                                        );
			vet.addElement( new Double(getDoubleValue("C02701"))                                        );
			vet.addElement( new Double(getDoubleValue("C02801"))                                        );
			vet.addElement( new Double(getDoubleValue("D00301"))                                        );
			vet.addElement( new Double(getDoubleValue("D00401"))                                        );
			vet.addElement( new Double(getDoubleValue("D00701"))                                        );
			vet.addElement( new Double(getDoubleValue("D01201"))                                        );
			vet.addElement( new Double(getDoubleValue("D01301"))                                        );
			vet.addElement( new Double(getDoubleValue("D02001"))                                        );
			vet.addElement( new Double(getDoubleValue("D02401"))                                        );
			vet.addElement( new Double(getDoubleValue("D02503"))                                        );
			vet.addElement( new Double(getDoubleValue("D02601"))                                        );
			vet.addElement( new Double(getDoubleValue("D02701"))                                        );
			vet.addElement( new Double(getDoubleValue("D02901"))                                        );
			vet.addElement( new Double(getDoubleValue("D03001"))                                        );
			vet.addElement( new Double(getDoubleValue("D03401"))                                        );
			vet.addElement( new Double(getDoubleValue("D04501"))                                        );
			vet.addElement( new Double(getDoubleValue("D04701"))                                        );
			vet.addElement( new Double(getDoubleValue("D05401"))                                        );
			vet.addElement( new Double(getDoubleValue("E00101"))                                        );
			vet.addElement( new Double(getDoubleValue("E00501"))                                        );
			vet.addElement( new Double(getDoubleValue("E00701"))                                        );
		}
		catch(Exception e){MetodiUtili.logEccezioni(e);}
		return vet;
	}

	/**
	 * Four fixed descriptions; a new array is built on every call.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		String[] descrizioni = new String[] {   "Torrefazioni di piccole dimensioni con vendita all'ingrosso e al dettaglio"        ,
												"Torrefazioni con vendita all'ingrosso sul territorio"                              ,
												"Grossisti di caffe con vendita sul territorio"                                     ,
												"Torrefazioni di piu' grandi dimensioni con vendita all'ingrosso"
											}; 
		return  descrizioni;
	}

	/**
	 * Returns 12 values in fixed order; C02701e2801, Beni06 and Beni08 are listed but neither
	 * stored in the model nor passed to addRegr.
	 */
	public java.util.Vector getRegressione()
	{
		Vector vet = new Vector();
		try
		{
			double CV = 0;
			CV = max( ( (getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")) - getDoubleValue("F00501") ),0 );
			vet.addElement(new Double(CV));														setValueInGericoModel("CV",CV);  addRegr(getModel("CV"));

			double PubbEser = 0;
			double C02701 = getDoubleValue("C02701") ;
			double C02801 = getDoubleValue("C02801") ;
			// The C02701 percentage is applied to the raw sum, which does not go through max as CV
			// does, so a negative sum gives a negative share; e.g. a sum of 1000 at 30 gives 300.
			PubbEser = ((getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")) - getDoubleValue("F00501")) * (C02701/100); 
			vet.addElement(new Double(PubbEser));												setValueInGericoModel("PubbEser",C02701);  addRegr(getModel("PubbEser"));

			double ConsPriv = 0;
			// The same raw sum at the C02801 percentage, e.g. 1000 at 20 gives 200.
			ConsPriv = ((getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")) - getDoubleValue("F00501")) * (C02801/100); 
			vet.addElement(new Double(ConsPriv));												setValueInGericoModel("ConsPriv",C02801);  addRegr(getModel("ConsPriv"));

			double C02701e2801 = 0;
			// Adds the two shares, e.g. 300+200=500 for the examples above.
			C02701e2801 = PubbEser + ConsPriv;
			vet.addElement(new Double (C02701e2801 ));

			double SpesePubblPropRappr = 0;
			SpesePubblPropRappr = getDoubleValue("C01701");
			vet.addElement(new Double(SpesePubblPropRappr));										setValueInGericoModel("SpesePubblPropRappr",SpesePubblPropRappr);  addRegr(getModel("SpesePubblPropRappr"));

			double SpeseServAttrStrumEserc = 0;
			SpeseServAttrStrumEserc = getDoubleValue("C01801"); 
			vet.addElement(new Double(SpeseServAttrStrumEserc));								setValueInGericoModel("SpeseServAttrStrumEserc",SpeseServAttrStrumEserc);  addRegr(getModel("SpeseServAttrStrumEserc"));

			double SpeseLavDip = 0;
			// Same terms as F01201 minus X00101 plus X00201; only the order of addition differs.
			SpeseLavDip = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");  
			vet.addElement(new Double(SpeseLavDip));											setValueInGericoModel("SpeseLavDip",SpeseLavDip);  addRegr(getModel("SpeseLavDip"));

			double SpesAcquServ = 0;
			SpesAcquServ = getDoubleValue("F01301");
			vet.addElement(new Double(SpesAcquServ));											setValueInGericoModel("SpesAcquServ",SpesAcquServ);  addRegr(getModel("SpesAcquServ"));

			double Beni = 0;
			Beni = getDoubleValue("F01101");
			vet.addElement(new Double(Beni));													setValueInGericoModel("Beni",Beni);  addRegr(getModel("Beni"));

			double Beni06 = 0;
			// Raised to 0.6 only when F01101 is positive; otherwise 0, since Math.pow of a
			// negative base with a fractional exponent is NaN; e.g. 1024 gives 64.
			Beni06 = getDoubleValue("F01101") > 0 ? Math.pow((getDoubleValue("F01101")),0.6) : 0; 
			vet.addElement(new Double(Beni06));	

			double Beni08 = 0;
			// Same guard at exponent 0.8; e.g. 1024 gives 256.
			Beni08 = getDoubleValue("F01101") > 0 ? Math.pow((getDoubleValue("F01101")),0.8) : 0; 
			vet.addElement(new Double(Beni08));	

			double SociPrevAssoPrevCollFami = 0; 
			// A01601 minus one is added only when it is nonzero: A01201=1, A01401=0 give 1 with
			// A01601=0, and 2 with A01601=2.
			SociPrevAssoPrevCollFami = ( getDoubleValue("A01601") == 0 ?  
							   			 getDoubleValue("A01201") + getDoubleValue("A01401") : getDoubleValue("A01201") + getDoubleValue("A01401") + getDoubleValue("A01601") - 1 ) ;
			vet.addElement( new Double( SociPrevAssoPrevCollFami ) );							setValueInGericoModel("SociPrevAssoPrevCollFami",SociPrevAssoPrevCollFami);  addRegr(getModel("SociPrevAssoPrevCollFami"));
                                                                 
		}
		catch(Exception e){MetodiUtili.logEccezioni(e);}
		return vet;
	}

}
