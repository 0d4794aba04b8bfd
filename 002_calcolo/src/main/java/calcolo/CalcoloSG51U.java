/*
 * Builds, for one Posizione, the two input vectors of a scoring model. getAD reads 37 fields
 * through getDoubleValue into a fixed-order Vector of Doubles, var00 to var36. getRegressione
 * derives seven terms, VAR87 to VAR93, and pushes five of them into the model through
 * setValueInGericoModel and addRegr. getDescrizioniGruppiOmogenei returns four group labels. Both
 * builders catch and log any exception and return the elements added up to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG51U extends Calcolo
{
	public CalcoloSG51U(Posizione posizione)
	{
		super(posizione);
	}

	public CalcoloSG51U(Posizione posizione, Object[]par)
	{
		super(posizione,par);
	}
    /**
     * Element order is the only link between a value and its var number. var02 is the one entry
     * built as a sum, of A00601, A00701 and A00801.
     */
    public Vector getAD() 
    {
    	Vector ad = new Vector();
    	try {
	        //	var00
	        ad.addElement(new Double(getDoubleValue("A00401")));                
	        //	var01
	        ad.addElement(new Double(getDoubleValue("A00501")));                
	        //	var02
	        ad.addElement(new Double(getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")));                
	        //	var03
	        ad.addElement(new Double(getDoubleValue("A01601")));                
	        //	var04
	        ad.addElement(new Double(getDoubleValue("B00101")));                
	        //	var05
	        ad.addElement(new Double(getDoubleValue("B00201")));                
	        //	var06
	        ad.addElement(new Double(getDoubleValue("D01401")));                
	        //	var07
	        ad.addElement(new Double(getDoubleValue("D01501")));                
	        //	var08
	        ad.addElement(new Double(getDoubleValue("D01601")));                
	        //	var09
	        ad.addElement(new Double(getDoubleValue("D01701")));                
	        //	var10
	        ad.addElement(new Double(getDoubleValue("C00201")));                
	        //	var11
	        ad.addElement(new Double(getDoubleValue("C00301")));                
	        //	var12
	        ad.addElement(new Double(getDoubleValue("C00401")));                
	        //	var13
	        ad.addElement(new Double(getDoubleValue("C00601")));                
	        //	var14
	        ad.addElement(new Double(getDoubleValue("C00701")));                
	        //	var15
	        ad.addElement(new Double(getDoubleValue("C00801")));                
	        //	var16
	        ad.addElement(new Double(getDoubleValue("C00901")));                
	        //	var17
	        ad.addElement(new Double(getDoubleValue("C01001")));                
	        //	var18
	        ad.addElement(new Double(getDoubleValue("C01101")));                
	        //	var19
	        ad.addElement(new Double(getDoubleValue("C01201")));                
	        //	var20
	        ad.addElement(new Double(getDoubleValue("C01301")));                
	        //	var21
	        ad.addElement(new Double(getDoubleValue("C01401")));                
	        //	var22
	        ad.addElement(new Double(getDoubleValue("C01601")));                
	        //	var23
	        ad.addElement(new Double(getDoubleValue("C01801")));                
	        //	var24
	        ad.addElement(new Double(getDoubleValue("D00101")));                
	        //	var25
	        ad.addElement(new Double(getDoubleValue("D00201")));                
	        //	var26
	        ad.addElement(new Double(getDoubleValue("D00401")));                
	        //	var27
	        ad.addElement(new Double(getDoubleValue("D00701")));                
	        //	var28
	        ad.addElement(new Double(getDoubleValue("D00801")));                
	        //	var29
	        ad.addElement(new Double(getDoubleValue("D00901")));                
	        //	var30
	        ad.addElement(new Double(getDoubleValue("D01001")));                
	        //	var31
	        ad.addElement(new Double(getDoubleValue("D01101")));                
	        //	var32
	        ad.addElement(new Double(getDoubleValue("D01201")));                
	        //	var33
	        ad.addElement(new Double(getDoubleValue("D01301")));                
	        //	var34
	        ad.addElement(new Double(getDoubleValue("E00101")));                
	        //	var35
	        ad.addElement(new Double(getDoubleValue("E00201")));                
	        //	var36
	        ad.addElement(new Double(getDoubleValue("E00301")));                
	        
       	} catch (Exception ex) {    
            // The exception is logged rather than rethrown, so a failing field yields a shorter
            // vector instead of an error.
            common.MetodiUtili.logEccezioni(ex);
       	}
        
        return ad;
    }

	public String[] getDescrizioniGruppiOmogenei()
	{
    	return new String[] {
    			"Grandi imprese che eseguono interventi di restauro prevalentemente su opere immobili tutelate",
    			"Imprese medio-piccole che eseguono interventi di restauro prevalentemente su opere immobili tutelate",
    			"Piccole imprese che eseguono interventi di restauro prevalentemente su opere mobili tutelate",
    			"Piccole imprese che eseguono interventi di restauro prevalentemente su opere mobili non tutelate",
    	};    	
	}	

   	/**
   	 * The first three terms must keep their order, because VAR90 reads VAR89 back from index 2.
   	 * The five model fields are each set before addRegr registers them.
   	 */
   	public Vector getRegressione() 
   	{
    	Vector regr = new Vector();
    	Double valore = new Double(0.0);
    	double cvCostoProdSer = 0.0;
    	try {
	        //	VAR87
    		double speseLavDip = (getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201"));
	        regr.addElement(new Double(speseLavDip));
    		this.setValueInGericoModel("SpeseLavDip", speseLavDip);
    		this.addRegr(getModel("SpeseLavDip"));
	        //	VAR88
	        valore = new Double(((getDoubleValue("A01501")>0) ? (getDoubleValue("A01501")-1) : getDoubleValue("A01501"))+getDoubleValue("A01301"));
	        regr.addElement(valore);
    		// intValue truncates the fraction, so the model field holds the whole part of VAR88.
    		this.setValueInGericoModel("SociAsso", valore.intValue());
    		this.addRegr(getModel("SociAsso"));
	        //	VAR89
	        cvCostoProdSer =(getDoubleValue("F00101")-getDoubleValue("F00501"))+getDoubleValue("F00901")+getDoubleValue("F01001");
	        if (cvCostoProdSer<0) cvCostoProdSer=0;
	        regr.addElement(new Double(cvCostoProdSer));
    		this.setValueInGericoModel("CvCostoProdSer", cvCostoProdSer);
    		this.addRegr(getModel("CvCostoProdSer"));
	        //	VAR90
	        valore = new Double(log10(max(1,((Double)regr.elementAt(2)).doubleValue())));
	        regr.addElement(valore);
	        //	VAR91
	        regr.addElement(new Double(getDoubleValue("F01101")));
    		this.setValueInGericoModel("Beni", getDoubleValue("F01101"));
    		this.addRegr(getModel("Beni"));
	        //	VAR92
	        valore = new Double(log10(max(1,getDoubleValue("F01101"))));
	        regr.addElement(valore);
	        //	VAR93
	        regr.addElement(new Double(getDoubleValue("F01301")));
    		this.setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
		    this.addRegr(getModel("SpeseAcqSer"));
    	} catch (Exception ex) {

    	    common.MetodiUtili.logEccezioni(ex);
    	}
    	
        return regr;
    }
}
