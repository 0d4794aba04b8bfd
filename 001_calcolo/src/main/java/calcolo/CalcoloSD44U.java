/*
 * Builds, for one Posizione, the ordered number lists this Calcolo subclass returns. getAD
 * collects field values plus a few 0/1 flags from field tests, and getRegressione derives combined
 * amounts from F, X and A fields and a per-row area sum. Each regression amount except the square
 * root of Beni is stored with setValueInGericoModel under a name, then read back by that same name
 * through getModel and passed to addRegr. Both list builders catch and log any exception and
 * return what was added before it, so a failure shortens the list instead of propagating.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD44U extends Calcolo
{
	public CalcoloSD44U(Posizione posizione )
	{
		super(posizione);
	}

	/**
	 * Entries are positional, one variable per index, so adding, removing or reordering a line
	 * shifts every later entry; without an exception the list holds 31 values.
	 */
	public java.util.Vector getAD()
	{                     
		Vector vet = new Vector();
		try
		{
      
			vet.addElement( new Double(getDoubleValue("Artigiano"))                   );
			vet.addElement( new Double(getDoubleValue("C00701"))                      );
			vet.addElement( new Double(getDoubleValue("C00901"))                      );
			vet.addElement( new Double(getDoubleValue("C01101"))                      );
      
			// Collapses C01801 to a flag: 1 only when it equals 1 or 2, and 0 for anything else,
			// such as 0 or 3.
			if (getDoubleValue("C01801") == 1 || getDoubleValue("C01801") == 2 ) vet.addElement( new Double(1) );
			else vet.addElement( new Double(0));
      
			vet.addElement( new Double(getDoubleValue("C02101"))                      );
			vet.addElement( new Double(getDoubleValue("C02601"))                      );
			vet.addElement( new Double(getDoubleValue("C03101"))                      );
			vet.addElement( new Double(getDoubleValue("C03601"))                      );
			vet.addElement( new Double(getDoubleValue("C02201"))                      );
			vet.addElement( new Double(getDoubleValue("C03201"))                      );
			vet.addElement( new Double(getDoubleValue("C03701"))                      );
			vet.addElement( new Double(getDoubleValue("C02401"))                      );
			vet.addElement( new Double(getDoubleValue("C02901"))                      );
			vet.addElement( new Double(getDoubleValue("C03401"))                      );
			vet.addElement( new Double(getDoubleValue("C03901"))                      );
      
			// The activity code is compared as text, so only the exact string 35422 gives 1; if
			// getValue returns null, equals throws, the catch logs it and the list stops at this
			// entry.
			if((posizione.getCampo("CodiceAttivita").getValue()).equals("35422")) vet.addElement( new Double(1) );
			else vet.addElement( new Double(0)                                        );
			
			vet.addElement( new Double(getDoubleValue("C03501"))                      );
			vet.addElement( new Double(getDoubleValue("C04301"))                      );
			vet.addElement( new Double(getDoubleValue("C04601"))                      );
			vet.addElement( new Double(getDoubleValue("D00401"))                      );
			vet.addElement( new Double(getDoubleValue("D01101"))                      );
			vet.addElement( new Double(getDoubleValue("D02501"))                      );
      
			// The flag is 1 when either field equals exactly 1; a value such as 2 in both still
			// gives 0.
			if(getDoubleValue("D02601") == 1 || getDoubleValue("D02701") == 1) vet.addElement( new Double(1) );
			else vet.addElement( new Double(0)                                        );
      
			if(getDoubleValue("D02602") == 1 || getDoubleValue("D02702") == 1) vet.addElement( new Double(1) );
			else vet.addElement( new Double(0)                                        );

			// The same exact-1 rule, taken over three fields.
			if(getDoubleValue("D02802") == 1 || getDoubleValue("D02902") == 1 || getDoubleValue("D03002") == 1) vet.addElement( new Double(1) );
			else vet.addElement( new Double(0)
				);
				
			vet.addElement( new Double(getDoubleValue("D03201"))                      );
			vet.addElement( new Double(getDoubleValue("D03601"))                      );
			vet.addElement( new Double(getDoubleValue("D04501"))                      );
			vet.addElement( new Double(getDoubleValue("D04901"))                      );
			vet.addElement( new Double(getDoubleValue("E00201"))                      );
		}
		catch(Exception e){MetodiUtili.logEccezioni(e);}
		return vet;
	}

	/**
	 * A new array is built on each call, so a caller changing the returned array does not affect
	 * later calls.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		String[] descrizioni = new String[] {   "Produttori in conto proprio di accessori e componenti per autoveicoli",
												"Produttori in conto terzi di componenti e semilavorati per autoveicoli industriali e commerciali",
												"Produttori in conto proprio di componenti e accessori per motoveicoli e ciclomotori",
												"Produttori in conto terzi di componenti,semilavorati e accessori per biciclette",
												"Produttori di componenti e parti di ricambio per l'after market",
												"Produttori in conto terzi di componenti e semilavorati per autoveicoli"  };
		return  descrizioni;
	}

	/**
	 * Returns 8 values in fixed order; every one except RadiceBeni is also stored and registered
	 * right after it is added.
	 */
	public java.util.Vector getRegressione()
	{
		Vector vet = new Vector();
		try
		{
			double CV = 0;
			// Sums F00101, F00901 and F01001, subtracts F00501 and passes the result to max with
			// 0, e.g. 100+20+5-150 gives -25 before max.
			CV = max( ( (getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")) - getDoubleValue("F00501") ),0 );
			vet.addElement(new Double(CV));														setValueInGericoModel("CV",CV);  addRegr(getModel("CV"));

			double SpeseLavDip = 0;
			SpeseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");  
			vet.addElement(new Double(SpeseLavDip));											setValueInGericoModel("SpeseLavDip",SpeseLavDip);  addRegr(getModel("SpeseLavDip"));

			double SpesAcquServ = 0;
			SpesAcquServ = getDoubleValue("F01301");
			vet.addElement(new Double(SpesAcquServ));											setValueInGericoModel("SpesAcquServ",SpesAcquServ);  addRegr(getModel("SpesAcquServ"));

			double Beni = 0;
			Beni = getDoubleValue("F01101");
			vet.addElement(new Double(Beni));													setValueInGericoModel("Beni",Beni);  addRegr(getModel("Beni"));

			double RadiceBeni = 0;
			// The square root is taken only for positive Beni; zero or a negative gives 0, because
			// Math.sqrt of a negative returns NaN.
			RadiceBeni = (Beni > 0) ? Math.sqrt(Beni) : 0; 
			vet.addElement(new Double(RadiceBeni));											  

			double SociPrevAssoPrev = 0;
			// Read once and reused by both counts below.
			double A01601 = getDoubleValue("A01601");
			if (A01601 == 0)
			{
				SociPrevAssoPrev = getDoubleValue("A01401");
			}
			else
			{
				// A nonzero A01601 adds all but one of its value: A01401=2 and A01601=3 give
				// 2+3-1=4, while A01601=0 leaves just A01401 and no -1 is applied.
				SociPrevAssoPrev = getDoubleValue("A01401") + A01601 - 1;
			}
			vet.addElement(new Double(SociPrevAssoPrev));										setValueInGericoModel("SociPrevAssoPrev",SociPrevAssoPrev);  addRegr(getModel("SociPrevAssoPrev"));

			double SociPrevAssoPrevCollFami = 0;
			if (A01601 == 0)
			{
				SociPrevAssoPrevCollFami = getDoubleValue("A01201") + getDoubleValue("A01401");
			}
			else
			{
				// The same rule plus A01201: A01201=1, A01401=2, A01601=3 give 1+2+2=5.
				SociPrevAssoPrevCollFami = getDoubleValue("A01201") + (getDoubleValue("A01401") + (A01601 - 1));
			}
			vet.addElement(new Double(SociPrevAssoPrevCollFami));								setValueInGericoModel("SociPrevAssoPrevCollFami",SociPrevAssoPrevCollFami);  addRegr(getModel("SociPrevAssoPrevCollFami"));
	
			// somma dei metri quadri di ogni quadro multiplo
			double MQ = 0;
			// Each row is fetched at sub-index 0 and its element at index 2 is parsed from a
			// String; a missing, non-String or non-numeric entry throws, is logged, and MQ is then
			// left out of the list.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			{
				Vector quadro = posizione.getQuadroMultiplo(i,0);
				int posizParticella = 2;
				MQ = MQ + Double.valueOf((String)quadro.elementAt(posizParticella) ).doubleValue() ;  
			}
			vet.addElement(new Double(MQ));														setValueInGericoModel("MQ",MQ);  addRegr(getModel("MQ"));
                                                                 
		}
		catch(Exception e){MetodiUtili.logEccezioni(e);}
		return vet;
	}

}
