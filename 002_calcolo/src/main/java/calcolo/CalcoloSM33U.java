/*
 * Builds the two numeric vectors for this calculation from a Posizione's fields. getAD gathers a
 * staff-type count, totals from the multi-section entries and grouped D-field amounts.
 * getRegressione derives Cv, its scaled square, four banded splits, and cost and staff figures.
 * Values are read through the inherited getDoubleValue and getValue lookups by field code. Named
 * regression values are written with setValueInGericoModel before the model under the same name is
 * fetched and passed to addRegr. Consumers read elements by position, so the order of the
 * addElement calls is the layout.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM33U extends Calcolo {
    public CalcoloSM33U(Posizione p) {
        super(p);
    }
    public CalcoloSM33U(Posizione p, Object[] param) {
        super(p, param);
    }

    /**
     * Any exception is logged and the vector built so far is returned, so a caller can get fewer
     * elements than the full layout. This includes a NumberFormatException from a non-numeric
     * multi-section string, or a ClassCastException if the CodiceFiscale field is not a
     * CodFiscModel.
     */
    public Vector getAD()
    {
    	Vector vAD = new Vector();
	
        try
        {
                double isCodFisc;

                
                isCodFisc = 0;

		// The four A-field values are summed and divided by 312; for example, a sum of 624 gives
		// 2.0 before the branch below adds to it.
		double Addetti = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
                Addetti = Addetti / 312;

                
		CodFiscModel pos_codfisc = (CodFiscModel) posizione.getCampo("CodiceFiscale");
		// When isCodFisc() on the CodiceFiscale field is true, A00701 is added. Otherwise A01101
		// minus one is added, and only when A01101 is positive: A01101 = 3 adds 2, and A01101 = 1
		// adds nothing.
		if(pos_codfisc.isCodFisc())
                {
                	Addetti += getDoubleValue("A00701");
		}
		else 
                {
                	if(getDoubleValue("A01101") > 0)
                        {
				Addetti = Addetti + getDoubleValue("A01101") - 1;
			}
		}

                vAD.addElement(new Double(Addetti));


		double quoteAssSoc = 0;
		double numSociAq = 0;
		double numAltriSoci = 0;
		double quoteAssSocAq = 0;

                int numQuadri = posizione.getNumeroQuadriMultipli();
		// Block 0 of each multi-section entry holds numeric strings at positions 2 to 5, which are
		// summed across all entries; with no entries all four totals stay 0.
		for (int q=0;q<numQuadri;q++){

			quoteAssSoc += Double.valueOf((String)posizione.getQuadroMultiplo(q, 0).elementAt(2)).doubleValue();
			numSociAq += Double.valueOf((String)posizione.getQuadroMultiplo(q, 0).elementAt(3)).doubleValue();
			numAltriSoci += Double.valueOf((String)posizione.getQuadroMultiplo(q, 0).elementAt(4)).doubleValue();
			quoteAssSocAq += Double.valueOf((String)posizione.getQuadroMultiplo(q, 0).elementAt(5)).doubleValue();
		}

		vAD.addElement(new Double(quoteAssSoc));
		vAD.addElement(new Double(numSociAq));
		vAD.addElement(new Double(numAltriSoci));
                vAD.addElement(new Double(quoteAssSocAq));

                vAD.addElement(new Double(getDoubleValue("D05901") + getDoubleValue("D06001") + getDoubleValue("D06101")));
                vAD.addElement(new Double(getDoubleValue("D00201")));
                vAD.addElement(new Double(getDoubleValue("D00301")));
                vAD.addElement(new Double(getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401")));
		vAD.addElement(new Double(getDoubleValue("D01501") + getDoubleValue("D01601") + getDoubleValue("D01701") + getDoubleValue("D01901") + getDoubleValue("D01801")));

               // The D02001 slot is always appended, so later positions never shift. It holds the
               // amount only for activity code 51241, compared trimmed and case-insensitively,
               // with a positive value, and 0 otherwise.
               if (getValue("CodiceAttivita").trim().equalsIgnoreCase("51241") && getDoubleValue("D02001")>0)
                vAD.addElement(new Double(getDoubleValue("D02001")));
               else
                vAD.addElement(new Double(0));

                vAD.addElement(new Double(getDoubleValue("D02401")));
                vAD.addElement(new Double(getDoubleValue("D02501")));
                vAD.addElement(new Double(getDoubleValue("D03501")));
                vAD.addElement(new Double(getDoubleValue("D03601")));
                vAD.addElement(new Double(getDoubleValue("D03701") + getDoubleValue("D03801")));
                vAD.addElement(new Double(getDoubleValue("D03901")));
		vAD.addElement(new Double(getDoubleValue("D04901")));
		vAD.addElement(new Double(getDoubleValue("D05001")));
                vAD.addElement(new Double(getDoubleValue("D05101")));


                
        }
	catch(Exception e)
	{
		MetodiUtili.logEccezioni(e);
	}

        return vAD;
    }

	public String[] getDescrizioniGruppiOmogenei() {
		String[] descr = { "Grossisti tradizionali di dimensioni medio-piccole specializzati nelle pelli gregge non da pellicceria",
							"Grossisti di piccole dimensioni specializzati in pelli da pellicceria",
							"Grossisti di grandi dimensioni con rete di vendita specializzati in pelli gregge e lavorate non da pellicceria",
							"Grossisti di grandi dimensioni specializzati nella vendita di pelli gregge non da pellicceria con acquisto diretto presso allevatori e macellai",
							"Grossisti con vendita ad imprese di trasformazione industriali e artigianali specializzati prevalentemente in pelli non da pellicceria",
							"Grossisti di piccole dimensioni specializzati nella vendita di pellicce",
							"Grossisti importatori di pelli gregge non da pellicceria" };
		return descr;
	}

	/**
	 * An exception is logged and the partly filled vector is returned.
	 */
	public Vector getRegressione()
	{
	    Vector vRegr = new Vector();

	    try
	    {
		 
		// Cv is clamped at 0, so a negative F-field balance puts 0 into every band below.
		double Cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
		vRegr.addElement(new Double(Cv));
		setValueInGericoModel("Cv", Cv);
		addRegr(getModel("Cv"));

                // The square is scaled down by 1e8: Cv = 150000 gives 2.25e10 / 1e8 = 225.
                double CvSq = Math.pow(Cv, 2) / 100000000.;
		vRegr.addElement(new Double(CvSq));

	        // Cv is split at 103000 and again at 207000. Cv = 150000 yields 103000 and 47000, then
	        // 150000 and 0. These are positions 2 to 5, which CalcoloSM33UAS rescales.
	        double CvBand1 = min(103000, Cv);
		vRegr.addElement(new Double(CvBand1));

		double CvBand2 = max(0, Cv - 103000);
		vRegr.addElement(new Double(CvBand2));

                double CvBand3 = min(207000, Cv);
		vRegr.addElement(new Double(CvBand3));

		double CvBand4 = max(0, Cv - 207000);
		vRegr.addElement(new Double(CvBand4));

		double CostoProdServSpesAcquServ = getDoubleValue("F01001") + getDoubleValue("F01301");
		vRegr.addElement(new Double(CostoProdServSpesAcquServ));
		setValueInGericoModel("CostoProdServSpesAcquServ", CostoProdServSpesAcquServ);
		addRegr(getModel("CostoProdServSpesAcquServ"));

		double SpeseLavDip = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
		vRegr.addElement(new Double(SpeseLavDip));
		setValueInGericoModel("SpeseLavDip", SpeseLavDip);
		addRegr(getModel("SpeseLavDip"));

                double CollDellSociAsso;
                // With A01101 zero the count is A00701 + A00901. Otherwise A01101 − 1 is added
                // too, e.g. 1 + 0 + 3 − 1 = 3.
                if(getDoubleValue("A01101") == 0)
                	CollDellSociAsso = getDoubleValue("A00701") + getDoubleValue("A00901");
		else
                	CollDellSociAsso = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1.0;
                vRegr.addElement(new Double(CollDellSociAsso));
	        // The model receives the value truncated to int, while the vector keeps the double.
	        setValueInGericoModel("CollDellSociAsso", (int)CollDellSociAsso);
		addRegr(getModel("CollDellSociAsso"));
	    }
	    catch(Exception e){
		    MetodiUtili.logEccezioni(e);
	   	}

	    return vRegr;
	}
}
