/*
 * Derives the inputs of another sector study from a Posizione, including its multiple frames,
 * whose element 0 is looked up in sgprovtr.txt through CalcoloSet.getClusterProvincia. getAD
 * returns counts and sums of A, D and E values plus a total read from every frame. getRegressione
 * first computes a shared cluster with getClusterGenerale and passes it to addTerr, then builds
 * the regression variables, writing most into the model and registering them with addRegr. Both
 * log exceptions and return the Vector built so far, so positions are fixed but trailing elements
 * may be absent.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG81U extends Calcolo {
    public CalcoloSG81U(Posizione p) {
        super(p);
    }

    /**
     * Returns 17 values: machine count, person count, frame total, six raw D values, three raw E
     * values, then the five E sums e5 to e9.
     */
    public Vector getAD()  {
    	Vector v = new Vector();
    try {
       double numMacchine=0;
       numMacchine=getDoubleValue("A00101")+
	getDoubleValue("A00201")+
	getDoubleValue("A00301")+
	getDoubleValue("A00401")+
  	getDoubleValue("A00501")+
	getDoubleValue("A00601")+
	getDoubleValue("A00701")+
	getDoubleValue("A00801");
       v.addElement(new Double(numMacchine));

       double numMAteria=0;
       // The branch depends on isCodFisc of the model named CodiceFiscale; if that model is of
       // another type the cast throws ClassCastException, caught below.
       if (((CodFiscModel)getModel("CodiceFiscale")).isCodFisc()) {
         numMAteria= getDoubleValue("A00901")+
		getDoubleValue("A01101")+
                    	getDoubleValue("A01301");
       }
       else {
         // When A01501 is positive one is subtracted, e.g. A01501=2, A01701=1, A00901=3, A01301=0
         // gives 2-1+1+3+0 = 5. A01101 is read only in the first branch.
         if (getDoubleValue("A01501")>0)
             numMAteria= getDoubleValue("A01501")-1+
                         getDoubleValue("A01701")+
		         getDoubleValue("A00901")+
                    	 getDoubleValue("A01301");
         else
           numMAteria= getDoubleValue("A01701")+
		         getDoubleValue("A00901")+
                    	 getDoubleValue("A01301");
       }

       v.addElement(new Double(numMAteria));

       // somma del quinto valore di ciascun quadro multiplo
       double totQuadri=0;
       // With no frames the loop is skipped and the total stays 0.
       double numQuadri=posizione.getNumeroQuadriMultipli();
       for (int i=0; i<numQuadri; i++) {
           // Element 4 of the Vector returned by getQuadroMultiplo(i,0) is parsed from a String; a
           // non-numeric value throws NumberFormatException, which ends the method with only two
           // elements in the Vector.
           totQuadri += Double.valueOf((String)(posizione.getQuadroMultiplo(i,0).elementAt(4)));
       }
       v.addElement(new Double(totQuadri));

    v.addElement(new Double(getDoubleValue("D01601")));
    v.addElement(new Double(getDoubleValue("D01701")));
    v.addElement(new Double(getDoubleValue("D02001")));
    v.addElement(new Double(getDoubleValue("D03501")));
    v.addElement(new Double(getDoubleValue("D03801")));
    v.addElement(new Double(getDoubleValue("D04702")));
    v.addElement(new Double(getDoubleValue("E01801")));
    v.addElement(new Double(getDoubleValue("E03301")));
	v.addElement(new Double(getDoubleValue("E03401")));
	// The E codes are summed into five groups, e5 to e9, with no code in two groups; E01801,
	// E03301 and E03401 are stored separately above and belong to none of them.
	double e5=	 getDoubleValue("E00501")+
		 getDoubleValue("E00601")+
    	 getDoubleValue("E00901")+
		 getDoubleValue("E01701")+
		 getDoubleValue("E02001")+
		 getDoubleValue("E02101")+
		 getDoubleValue("E02601")+
		 getDoubleValue("E02701")+
		 getDoubleValue("E02801")+
		 getDoubleValue("E03501")+
		 getDoubleValue("E03801");
    v.addElement(new Double(e5));
	double e6 =
	 getDoubleValue("E00201")+
	 getDoubleValue("E00401")+
	 getDoubleValue("E01401")+
	 getDoubleValue("E03101");
    v.addElement(new Double(e6));
	double e7 =
	 getDoubleValue("E00101")+
	 getDoubleValue("E00301")+
	 getDoubleValue("E00701")+
	 getDoubleValue("E01001")+
	 getDoubleValue("E01101")+
	 getDoubleValue("E02901");
    v.addElement(new Double(e7));
	double e8=
	 getDoubleValue("E00801")+
	 getDoubleValue("E04001")+
	 getDoubleValue("E04101")+
	 getDoubleValue("E04201");
    v.addElement(new Double(e8));
	double e9=
	 getDoubleValue("E01201")+
	 getDoubleValue("E01301")+
	 getDoubleValue("E01501")+
	 getDoubleValue("E01601")+
	 getDoubleValue("E01901")+
	 getDoubleValue("E02201")+
	 getDoubleValue("E02301")+
	 getDoubleValue("E02401")+
	 getDoubleValue("E02501")+
	 getDoubleValue("E03001")+
	 getDoubleValue("E03201")+
	 getDoubleValue("E03601")+
	 getDoubleValue("E03701")+
	 getDoubleValue("E03901");
    v.addElement(new Double(e9));
    } catch (Exception ex) {
    	MetodiUtili.logEccezioni(ex);
	}
	return v;
    }

    /**
     * Returns the cluster shared by every frame, or 0 when frames disagree, when there are no
     * frames, or when the lookup gives -1. Example: clusters 3 and 3 give 3; 3 and 5 give 0.
     */
    private int getClusterGenerale() throws Exception {
       String fileProvinciaTerritorialita ="sgprovtr.txt";
       int res=0;
       int ct=0;
       if (posizione.getNumeroQuadriMultipli()!=0) {
         res = CalcoloSet.getClusterProvincia(fileProvinciaTerritorialita,
                             (String)(posizione.getQuadroMultiplo(0,0).elementAt(0)));

         // Starts at 1 because frame 0 seeded res; the first mismatch resets res to 0 and stops
         // the scan.
         for (int i=1; i< posizione.getNumeroQuadriMultipli();i++) {
            ct =CalcoloSet.getClusterProvincia(fileProvinciaTerritorialita,
                             (String)(posizione.getQuadroMultiplo(i,0).elementAt(0)));
            if (res!=ct) {
                 res =0;
                 break;
            }
         }
       }
       // Applied after the loop, so a -1 shared by all frames also becomes 0.
       if (res==-1) res=0;
       return res;
    }

    public String[] getDescrizioniGruppiOmogenei() {
    	return new String[] { "Imprese despecializzate di piccole dimensioni",
                              "Imprese di noleggio di piccole dimensioni di macchine per movimento terra e lavorazioni stradali",
                              "Imprese di noleggio di macchine per sollevamento e trasporto",
                              "Imprese di noleggio di ponteggi e strutture provvisorie",
                              "Imprese di noleggio di medio-grandi dimensioni di macchine per movimento terra e lavorazioni stradali"
                             };
   }

    /**
     * Builds eight values: production value, labour cost, service purchases, partner count, square
     * root of Beni, Beni, the conditional square root, and production value including services.
     */
    public Vector getRegressione() {
     Vector v = new Vector();
     try {
       // The cluster is computed before any regression variable, kept in the inherited clusterGen
       // field and passed to addTerr rather than addRegr.
       clusterGen = getClusterGenerale();
       setValueInGericoModel("Territorialita",clusterGen);
       addTerr(getModel("Territorialita"));
       // Valore della produzione
       Double d = new Double(max(0.0,getDoubleValue("F00101")+
                             getDoubleValue("F00901")+
                             getDoubleValue("F01001")-
                             getDoubleValue("F00501")));
       v.addElement(d);
       setValueInGericoModel("CvProd",d.doubleValue());
       addRegr(getModel("CvProd"));

       // Spese per lavoro dipendente
       Double val2 = new Double(
                        getDoubleValue("F01201")+
                        getDoubleValue("X00201")-
                        getDoubleValue("X00101"));
       // Stored as is, so it can be negative.
       v.addElement(val2);
       setValueInGericoModel("SpeseLavDip",val2.doubleValue());
       addRegr(getModel("SpeseLavDip"));

       // Spese per acquisizione di servizi

       Double val3 = new Double(
                        getDoubleValue("F01301"));
       v.addElement(val3);
       setValueInGericoModel("SpesAcquServ",val3.doubleValue());
       addRegr(getModel("SpesAcquServ"));

       // Num. soci
       double num=0;
       double anz=getDoubleValue("A01501");
       // Same rule as the person count in getAD's second branch: A01501=0, A01101=2, A01301=1
       // gives 3, and A01501=1 with the same others gives 1+2+1-1 = 3.
       if (anz==0) {
     anz= getDoubleValue("A01101");
         num= anz+getDoubleValue("A01301");
       } else {
     anz=getDoubleValue("A01301")+
               getDoubleValue("A01501")+ getDoubleValue("A01101")
               -1;
     num=anz;
       }
       Double val4= new Double(num);
       v.addElement(val4);
       // The cast truncates the count for the model while the Vector keeps the double.
       setValueInGericoModel("SociPrevAssoPrevCollFami",(int)num);
       addRegr(getModel("SociPrevAssoPrevCollFami"));

       // Beni: radice quadrata e valore
       Double val5 = new Double(0);
       // The square root stays 0 for non-positive values; it lands at index 4 and Beni at index 5,
       // which the copy below relies on.
       double valore=getDoubleValue("F01101");
       if (valore>0) {
           val5= new Double(Math.sqrt(valore));
       }
       v.addElement(val5);
       v.addElement(new Double(valore));

       setValueInGericoModel("Beni",valore);
       addRegr(getModel("Beni"));

       // radice dei beni se almeno una provincia e' nel cluster 2 o 5, altrimenti 0
       String fileProvinciaTerritorialita ="sgprovtr.txt";
       String kk="";
       int ct=0;
       boolean x=false;
       // Stops at the first frame whose province maps to cluster 2 or 5; with no frames the flag
       // stays false.
       for (int i=0; i< posizione.getNumeroQuadriMultipli();i++) {
          ct =CalcoloSet.getClusterProvincia(fileProvinciaTerritorialita,
                           (String)(posizione.getQuadroMultiplo(i,0).elementAt(0)));
          if (ct==2 || ct==5) {
           x=true;
           break;
          }
       }
       // Index 4 holds the square root of Beni, so this adds it again as a separate variable or 0;
       // adding or moving any earlier element would change what is copied.
       if (x)
         v.addElement(v.elementAt(4));
       else
        v.addElement(new Double(0));

       // valore della produzione comprese le spese per servizi
       d = new Double(max(0.0,getDoubleValue("F00101")+
                             getDoubleValue("F00901")+
                             getDoubleValue("F01001")+
				     getDoubleValue("F01301")    -
                             getDoubleValue("F00501")));
       // Same as CvProd plus F01301, combined with 0.0 through max.
       v.addElement(d);
       setValueInGericoModel("CvAcq",d.doubleValue());

       addRegr(getModel("CvAcq"));
    } catch (Exception e){
           // On any exception the Vector is returned with the elements added so far.
           MetodiUtili.logEccezioni(e);
    }
    return v;
    }
}
