/*
 * Collects raw input values and regression variables for one calculation from the fields of a
 * Posizione, read by field code through the inherited getDoubleValue. getAD builds an ordered list
 * of nineteen raw amounts. Some of these come from the multiple-section tables, and others come
 * from per-code totals that sommaVarCode accumulates into the shared codMerc map, which getAD
 * recreates just before. getRegressione builds twelve regression variables; it records the first
 * five in the model and derives the others as capped shares of the first total. Both public
 * builders log any exception and return the entries gathered up to that point.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG61F extends Calcolo 
   {
   	   /**
   	    * Maps a commodity code (as a Double) to the sum of the amounts declared with it. Only
   	    * getAD creates it, so sommaVarCode relies on getAD having run first.
   	    */
   	   private Hashtable codMerc;
   	   
   	   /**
   	    * Field-name prefixes: appending "01" gives the field holding a code, and appending "02"
   	    * gives the field holding its amount.
   	    */
   	   private final static String[] SETTMERC =
   	   { "D001"
   	   , "D002"
   	   , "D003"
   	   , "D004" 
   	   , "D005"
   	   , "D006"
   	   , "D007" 
       , "D008"
   	   , "D009"
   	   , "D010" 
   	   } ;
   	   
/*
 * Costruttore passandogli la posizione.
 */ 
       public CalcoloTG61F(Posizione pos)
       {
       	   super(pos);
       }
/*
 * Costruttore passandogli la posizione con parametri aggiuntivi.
 */
	   public CalcoloTG61F(Posizione pos,Object[] param)
	   {
	   	   super(pos,param);
	   }
/*
 * Lettura dei valori AD dai quadri della posizione.
 */
       public Vector getAD()throws Exception    
       {
           Vector listRaw = new Vector();	
           // A fresh map on every call keeps totals from an earlier call from being added again.
           codMerc = new Hashtable();
           double d1=0.0;
           double d2=0.0;
           try
           {
	           // Entry 0 is the sum of the four fields A001 to A004.
	           d1 = getDoubleValue("A00101")+ getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401");
	           listRaw.addElement(new Double(d1));
               CodFiscModel cod= (CodFiscModel) posizione.getCampo("CodiceFiscale");
               // isCodFisc selects between two sums for entry 1. The true branch adds 1 and
               // includes A00701. The false branch leaves out A00701 and adds A01101 and A01201
               // instead.
               if(cod.isCodFisc()) 
                  d2 = 1 +getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")+getDoubleValue("A00901")+getDoubleValue("A01001")+getDoubleValue("A01301");
               else
                  d2 = getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00801")+getDoubleValue("A00901")+getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301");
               listRaw.addElement(new Double(d2));
               double d3 = 0.0;
               double d4 = 0.0;
               // Adds the first two elements of sub-table 0 of every multiple section, parsed from
               // Strings. A non-numeric String throws NumberFormatException, which the catch below
               // logs.
               for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
	           {
	              d3 += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(0)).doubleValue();
	              d4 += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(1)).doubleValue();
	           }
	           listRaw.addElement(new Double(d3));
	           listRaw.addElement(new Double(d4));
	           double d5 = getDoubleValue("C00301");	           
	           listRaw.addElement(new Double(d5));
	           double d6 = getDoubleValue("C00401");	           
	           listRaw.addElement(new Double(d6));
	           double d7 = getDoubleValue("C01001");	           
	           listRaw.addElement(new Double(d7));
	           double d8 = getDoubleValue("C01101");	           
	           listRaw.addElement(new Double(d8));
	           double d9 = 0.0;
	           // Entry 8 is C01402 as a percentage of the five fields C013 to C017 (column 02).
	           // For example, 20 out of a total of 80 gives 25. When the total is not positive the
	           // entry stays 0, which avoids a division by zero.
	           if ((getDoubleValue("C01302")+getDoubleValue("C01402") +getDoubleValue("C01502")+getDoubleValue("C01602")+getDoubleValue("C01702")) > 0.0)
	               d9 = (getDoubleValue("C01402") / (getDoubleValue("C01302")+getDoubleValue("C01402") +getDoubleValue("C01502")+getDoubleValue("C01602")+getDoubleValue("C01702")))*100;
	           listRaw.addElement(new Double(d9));
	           double d10 = getDoubleValue("C01901");	           
	           listRaw.addElement(new Double(d10));
	           double d11 = getDoubleValue("C02001");	           
	           listRaw.addElement(new Double(d11));
	           double d12 = getDoubleValue("C02501");	           
	           listRaw.addElement(new Double(d12));
	           // Keys are Doubles, and Double compares by numeric value, so a new Double(34.0)
	           // finds the entry stored for code 34.
	           Hashtable ht = sommaVarCode();
	           // An absent code still adds 0.0, so the positions of later entries never shift.
	           if (ht.get(new Double(34.0))!=null)
	               listRaw.addElement(ht.get(new Double(34.0)));
	           else
	               listRaw.addElement(new Double(0.0));
	           if (ht.get(new Double(331.0))!=null)
	               listRaw.addElement(ht.get(new Double(331.0)));
	           else
	               listRaw.addElement(new Double(0.0));
	           // Codes 15 and 16 are merged into one entry; a code that is missing contributes
	           // nothing. The next two entries merge 313 with 316 and 17 with 22 in the same way.
	           double d15 = 0.0;
	           if (ht.get(new Double(15.0))!=null)
	               d15 += ((Double)(ht.get(new Double(15.0)))).doubleValue();
	           if (ht.get(new Double(16.0))!=null)
	               d15 += ((Double)(ht.get(new Double(16.0)))).doubleValue();
	           listRaw.addElement(new Double(d15));
	           double d16 = 0.0;
	           if (ht.get(new Double(313.0))!=null)
	               d16 += ((Double)(ht.get(new Double(313.0)))).doubleValue();
	           if (ht.get(new Double(316.0))!=null)
	               d16 += ((Double)(ht.get(new Double(316.0)))).doubleValue();
	           listRaw.addElement(new Double(d16));
	           double d17 = 0.0;
	           if (ht.get(new Double(17.0))!=null)
	               d17 += ((Double)(ht.get(new Double(17.0)))).doubleValue();
	           if (ht.get(new Double(22.0))!=null)
	               d17 += ((Double)(ht.get(new Double(22.0)))).doubleValue();
	           listRaw.addElement(new Double(d17));
	           double d18 = getDoubleValue("D01801");	           
	           listRaw.addElement(new Double(d18));
	           // With no exception the list ends here with 19 entries, indices 0 to 18.
	           double d19 = getDoubleValue("E00201");
	           listRaw.addElement(new Double(d19));
			}
			catch(Exception ex)
			{
			    // After a failure the list keeps only the entries added so far, so callers reading
			    // by index may find fewer than 19.
			    MetodiUtili.logEccezioni(ex);
			}  
			return listRaw;
       }
/**
 * Descrizioni dei gruppi omogenei.
 */
       public String [] getDescrizioniGruppiOmogenei()
       {
       	   // The array index is the group number, 0 to 8. A new array is built on every call.
       	   String descGruppoOmPORT[] = 
       	     {
       	   "Agenti di consorzio agrario di piu' grandi dimensioni"            //gruppo omogeneo 0
       	  ,"Agenti di consorzio agrario"                                      //gruppo omogeneo 1
       	  ,"Agenti plurimandatari con focalizzazione dell'offerta sul comparto tessile" //gruppo omogeneo 2
       	  , "Agenzie di rappresentanze del comparto tessile"           //gruppo omogeneo 3
       	  ,"Agenti con focalizzazione dell'offerta sul comparto frutta"       //gruppo omogeneo 4
       	  , "Commissionari del comparto frutta"                                    //gruppo omogeneo 5
       	  ,"Agenti del comparto piante fiori e giardinaggio"                  //gruppo omogeneo 6
       	  ,"Agenti monomandatari del comparto alimenti zootecnici fertilizzanti ed antiparassitari" //gruppo omogeneo 7
       	  ,"Agenti plurimandatari comparto alimenti zootecnici fertilizzanti ed antiparassitari"    //gruppo omogeneo 8
       	     };
       	   return descGruppoOmPORT;
       }     
/*
* Calcolo della regressione.
*/
       public Vector getRegressione() throws Exception
       {
           Vector vlistRaw = new Vector();
           try
		   	   {
			   	// Entry 0 is the total of the five C013 to C017 fields (column 01). It is also the
			   	// base of every capped value below.
			   	double Y00101 = getDoubleValue("C01301") +getDoubleValue("C01401")+
                                getDoubleValue("C01501")+getDoubleValue("C01601")+
                                getDoubleValue("C01701");
			   	vlistRaw.addElement(new Double(Y00101));
            // Each of the first five variables is written into the model under its name, and that
            // model entry is then passed to addRegr. Variables from Y00601 on only go into the
            // returned list.
            setValueInGericoModel("VolTotVenIndGrossAgCommAzCommAzServ",Y00101);
            addRegr(getModel("VolTotVenIndGrossAgCommAzCommAzServ"));   	
			   	double Y00201 = getDoubleValue("F00101") - getDoubleValue("F00501") +
                                getDoubleValue("F00901")+getDoubleValue("F01001")+
                                getDoubleValue("F01301");
			   	
			   	vlistRaw.addElement(new Double(Y00201));
            setValueInGericoModel("CvCostoProdServSpesAcquServ",Y00201);
            addRegr(getModel("CvCostoProdServSpesAcquServ"));   	
			   	double Y00301 = getDoubleValue("F01201") - getDoubleValue("X00101") +
                                getDoubleValue("X00201");
			   	
			   	vlistRaw.addElement(new Double(Y00301));
            setValueInGericoModel("SpeseLavDip",Y00301);
            addRegr(getModel("SpeseLavDip"));   	
			   	// Y00401 is the sum of the Y00201 and Y00301 expressions.
			   	double Y00401 = getDoubleValue("F00101") - getDoubleValue("F00501") +
                                getDoubleValue("F00901")+getDoubleValue("F01001")+
                                getDoubleValue("F01201") - getDoubleValue("X00101") +
                                getDoubleValue("X00201") +
                                getDoubleValue("F01301");
			   	
			   	vlistRaw.addElement(new Double(Y00401));
            setValueInGericoModel("CvCostoProdServSpesAcquServSpesLavDip",Y00401);
            addRegr(getModel("CvCostoProdServSpesAcquServSpesLavDip"));   	
               double Y00501 = 0;
                // When A01101 is zero it is not added and no 1 is subtracted. For example, A00901
                // = 2, A01101 = 3, A00701 = 1 and X00301 = 4 give 2 + 3 - 1 + max(-3, 0) = 4.
                if (getDoubleValue("A01101") == 0 )
                {
                    Y00501 = getDoubleValue("A00901") +
                             max((getDoubleValue("A00701")) - getDoubleValue("X00301"),0); 
                }
                else
                { 
                    Y00501 = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 +
                             max((getDoubleValue("A00701") - getDoubleValue("X00301")),0);
               }
			   	
			   	vlistRaw.addElement(new Double(Y00501));
            setValueInGericoModel("SociPrevAssoPrevColl",Y00501);
            addRegr(getModel("SociPrevAssoPrevColl"));   	
               // The sum of the eight C040 to C047 fields is used as a percentage of the total
               // capped at 800000. For example, a total of 1000000 with fields summing to 30 gives
               // 800000 * 30 / 100 = 240000.
               double Y00601 = min(Y00101,800000) * (getDoubleValue("C04001")+getDoubleValue("C04101")
                               + getDoubleValue("C04201")+getDoubleValue("C04301")
                               + getDoubleValue("C04401")+getDoubleValue("C04501")
                               + getDoubleValue("C04601")+getDoubleValue("C04701")
                                  ) / 100; 
               vlistRaw.addElement(new Double(Y00601));
               // Entries 6 to 10 are the total capped at 2000000, 800000, 1750000, 3000000 and
               // 1200000. These match the limits CalcoloTG61FAS applies at the same positions.
               double Y00701 = min(Y00101,2000000);
               vlistRaw.addElement(new Double(Y00701));
               double Y00801 = min(Y00101,800000);
               vlistRaw.addElement(new Double(Y00801));
               double Y00901 = min(Y00101,1750000);
               vlistRaw.addElement(new Double(Y00901));
               double Y01001 = min(Y00101,3000000);
               vlistRaw.addElement(new Double(Y01001));
               double Y01101 = min(Y00101,1200000);
               vlistRaw.addElement(new Double(Y01101));
               double Y01201 = min(Y00101,1200000)
                        * (getDoubleValue("C04001")+getDoubleValue("C04101")
                               + getDoubleValue("C04201")+getDoubleValue("C04301")
                               + getDoubleValue("C04401")+getDoubleValue("C04501")
                               + getDoubleValue("C04601")+getDoubleValue("C04701")
                                  ) / 100; 
               vlistRaw.addElement(new Double(Y01201));
			}
			catch(Exception ex)
			{
			    MetodiUtili.logEccezioni(ex);
			}
			// Twelve entries on success; after an exception, only those computed before it.
			return vlistRaw;
   }
   /**
    * Sums amounts per code over the ten prefixes into codMerc and returns that map.
    */
   private Hashtable sommaVarCode()
   {
       try
       {      
         int lun = SETTMERC.length;
	      for(int i=0;i<lun;i++)
	      {
	           double code = getDoubleValue(SETTMERC[i]+"01");
	           // A code of 0 is skipped. Repeated codes accumulate: D00101 = 15 with D00102 = 40,
	           // and D00301 = 15 with D00302 = 10, give key 15.0 mapped to 50.0.
	           if (code!=0.0)
	               codMerc.put(new Double(code),new Double((codMerc.containsKey(new Double(code)) ? ((Double) codMerc.get(new Double(code))).doubleValue() : 0.0)+getDoubleValue(SETTMERC[i]+"02")));
	      }
	   }
       catch(Exception ex)
       {}
	   // Exceptions are ignored silently, and the map is returned with the codes handled before
	   // the failure.
	   return codMerc;
   }
}
