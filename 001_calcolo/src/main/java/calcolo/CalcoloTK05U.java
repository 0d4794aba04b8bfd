/*
 * Builds the numeric inputs of one sector's calculation from the values of a Posizione, read
 * through inherited lookups such as getDoubleValue and getSommaUnitaLocali. getAD returns a
 * positional Vector of indicators: some are raw values, some are sums, and some map a value into
 * class codes 0 to 3 or 0 to 4 using 25-point bands. getRegressione first derives a cluster with
 * getCluster, which switches one term on or off. It then appends cost, fee and per-service terms,
 * where each service count is scaled by an average fee clamped between a floor and a cap. Along
 * the way it records chosen inputs through setValueInGericoModel followed by addTerr or addRegr.
 * Both methods log any exception and return whatever they appended before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Sector-specific subclass of Calcolo that supplies the group descriptions and the two positional
 * vectors; it declares no fields of its own.
 */
public class CalcoloTK05U extends Calcolo
  {

    /** Costruttore
     * @param posizione
     */
    public CalcoloTK05U(final Posizione posizione){
        // Only forwards the position to the Calcolo constructor; the class adds no setup of its
        // own.
        super(posizione);
    }

    /**
     * Descrizioni dei gruppi omogenei
     */

     public String[] getDescrizioniGruppiOmogenei(){
        // A new array of 15 descriptions is built on every call, in a fixed order, so a caller
        // that changes the returned array does not affect later calls.
        String[] dg = {"Studi che forniscono servizi contabili e fiscali",
                      "Studi che forniscono servizi di amministrazione del personale",
                      "Studi che forniscono con remunerazione a forfait servizi contabili e fiscali alle imprese in contabilita' ordinaria",
                      "Studi plurispecializzati di grandi dimensioni",
                      "Studi individuali che forniscono servizi di consulenza contabile, fiscale, aziendale e finanziaria",
                      "Studi che forniscono servizi contabili e fiscali con remunerazione a forfait alle imprese in contabilita' semplificata",
                      "Studi individuali specializzati in revisione contabile in enti pubblici",
                      "Studi con una gamma di servizi ampia",
                      "Studi che forniscono servizi contabili e fiscali e consulenza fiscale, societaria e del lavoro con remunerazione a forfait",
                      "Studi individuali specializzati in perizie e consulenze tecniche, incarichi giudiziali e procedure concorsuali",
                      "Studi che forniscono servizi contabili e consulenza fiscale e societaria con remunerazione a forfait alle imprese in contabilita' ordinaria",
                      "Studi individuali specializzati in consulenza contabile, bilancio e dichiarazioni fiscali con remunerazione a forfait",
                      "Studi individuali specializzati in collegi sindacali",
                      "Studi che forniscono servizi contabili e consulenza fiscale e societaria con remunerazione a forfait alle imprese in contabilita' semplificata",
                      "Studi che forniscono servizi di consulenza del lavoro con remunerazione a forfait"};
        return dg;
      }

    /**
     * Get AD
     */

    public Vector getAD()
    {

      // AD is filled by appending only, and later steps read earlier ones by index: elementAt(4)
      // is A05 and elementAt(22) is A23. That holds only while every earlier step has appended
      // exactly one element. A02 is G00401 less both unit sums, floored at 0. For example, 100000
      // - 20000 - 10000 = 70000, and sums larger than G00401 give 0.
      Vector AD=new Vector();


      // Class codes use 25-point bands. A06 and A13 map 0 to 25 to code 0, and A24 maps any value
      // up to 25 to code 0; over 25 to 50 is 1, over 50 to 75 is 2, and over 75 is 3. A20 to A32
      // treat exactly 0 as code 0 and shift the bands to codes 1 to 4. So 30 is code 1 in the
      // first scheme and 2 in the second, while 0 is 0 in both. A06 and A24 test sums already
      // appended; the others re-read their field.
      try
        {
          // A01
          AD.addElement(new Double(this.getDoubleValue("A00101")
                                  +this.getDoubleValue("A00201")));
          // A02
          AD.addElement(new Double(Math.max(this.getDoubleValue("G00401")
                                           -this.getSommaUnitaLocali("B00301")
                                           -this.getSommaUnitaLocali("B00401"), 0)));
          // A03
          AD.addElement(new Double(this.getDoubleValue("A00502")));
          // A04
          AD.addElement(new Double(this.getSommaUnitaLocali("B00501")));
          // A05
          AD.addElement(new Double(this.getDoubleValue("D00102")
                                  +this.getDoubleValue("D00202")
                                  +this.getDoubleValue("D00302")
                                  +this.getDoubleValue("D00402")
                                  +this.getDoubleValue("D00502")
                                  +this.getDoubleValue("D00702")));
          // A06: classe di A05 (range a1 .. a4)
          if(((Double)AD.elementAt(4))>=0. && ((Double)AD.elementAt(4))<=25.)
            AD.addElement(new Double(0));
          else if(((Double)AD.elementAt(4))>25. && ((Double)AD.elementAt(4))<=50.)
            AD.addElement(new Double(1));
          else if(((Double)AD.elementAt(4))>50. && ((Double)AD.elementAt(4))<=75.)
            AD.addElement(new Double(2));
          else if(((Double)AD.elementAt(4))>75.)
            AD.addElement(new Double(3));
          // A07
          AD.addElement(new Double(this.getDoubleValue("D00602")));
          // A08
          AD.addElement(new Double(this.getDoubleValue("D00802")));
          // A09
          AD.addElement(new Double(this.getDoubleValue("D00902")));
          // A10
          AD.addElement(new Double(this.getDoubleValue("D01002")));
          // A11
          AD.addElement(new Double(this.getDoubleValue("D01102")));
          // A12
          AD.addElement(new Double(this.getDoubleValue("D01302")));
          // A13: classe di A12 (range a1 .. a4)
          if(this.getDoubleValue("D01302")>=0. && this.getDoubleValue("D01302")<=25. )
            AD.addElement(new Double(0));
          else if(this.getDoubleValue("D01302")>25. && this.getDoubleValue("D01302")<=50.)
            AD.addElement(new Double(1));
          else if(this.getDoubleValue("D01302")>50. && this.getDoubleValue("D01302")<=75.)
            AD.addElement(new Double(2));
          else if(this.getDoubleValue("D01302")>75.)
            AD.addElement(new Double(3));
          // A14
          AD.addElement(new Double(this.getDoubleValue("D01402")));
          // A15
          AD.addElement(new Double(this.getDoubleValue("D01602")));
          // A16
          AD.addElement(new Double(this.getDoubleValue("D01702")));
          // A17
          AD.addElement(new Double(this.getDoubleValue("D01802")));
          // A18
          AD.addElement(new Double(this.getDoubleValue("D02002")));
          // A19
          AD.addElement(new Double(this.getDoubleValue("D02502")));
          // A20: classe di A19 (range a1 .. a5)
          if(this.getDoubleValue("D02502")==0.)
            AD.addElement(new Double(0));
          else if(this.getDoubleValue("D02502")>0. && this.getDoubleValue("D02502")<=25.)
            AD.addElement(new Double(1));
          else if(this.getDoubleValue("D02502")>25. && this.getDoubleValue("D02502")<=50.)
            AD.addElement(new Double(2));
          else if(this.getDoubleValue("D02502")>50. && this.getDoubleValue("D02502")<=75.)
            AD.addElement(new Double(3));
          else if(this.getDoubleValue("D02502")>75.)
            AD.addElement(new Double(4));
          // A21
          AD.addElement(new Double(this.getDoubleValue("D02602")));
          // A22: classe di A21 (range a1 .. a5)
          if(this.getDoubleValue("D02602")==0.)
            AD.addElement(new Double(0));
          else if(this.getDoubleValue("D02602")>0. && this.getDoubleValue("D02602")<=25.)
            AD.addElement(new Double(1));
          else if(this.getDoubleValue("D02602")>25. && this.getDoubleValue("D02602")<=50.)
            AD.addElement(new Double(2));
          else if(this.getDoubleValue("D02602")>50. && this.getDoubleValue("D02602")<=75.)
            AD.addElement(new Double(3));
          else if(this.getDoubleValue("D02602")>75.)
            AD.addElement(new Double(4));
          // A23
          AD.addElement(new Double(this.getDoubleValue("D02702")
                                  +this.getDoubleValue("D02802")));
          // A24: classe di A23 (range a1 .. a4)
          if(((Double)AD.elementAt(22))<=25.)
            AD.addElement(new Double(0));
          else if(((Double)AD.elementAt(22))>25. && ((Double)AD.elementAt(22))<=50.)
            AD.addElement(new Double(1));
          else if(((Double)AD.elementAt(22))>50. && ((Double)AD.elementAt(22))<=75.)
            AD.addElement(new Double(2));
          else if(((Double)AD.elementAt(22))>75.)
            AD.addElement(new Double(3));
          // A25
          AD.addElement(new Double(this.getDoubleValue("D02902")));
          // A26: classe di A25 (range a1 .. a5)
          if(this.getDoubleValue("D02902")==0.)
            AD.addElement(new Double(0));
          else if(this.getDoubleValue("D02902")>0. && this.getDoubleValue("D02902")<=25.)
            AD.addElement(new Double(1));
          else if(this.getDoubleValue("D02902")>25. && this.getDoubleValue("D02902")<=50.)
            AD.addElement(new Double(2));
          else if(this.getDoubleValue("D02902")>50. && this.getDoubleValue("D02902")<=75.)
            AD.addElement(new Double(3));
          else if(this.getDoubleValue("D02902")>75.)
            AD.addElement(new Double(4));
          // A27
          AD.addElement(new Double(this.getDoubleValue("D03002")));
          // A28: classe di A27 (range a1 .. a5)
          if(this.getDoubleValue("D03002")==0.)
            AD.addElement(new Double(0));
          else if(this.getDoubleValue("D03002")>0. && this.getDoubleValue("D03002")<=25.)
            AD.addElement(new Double(1));
          else if(this.getDoubleValue("D03002")>25. && this.getDoubleValue("D03002")<=50.)
            AD.addElement(new Double(2));
          else if(this.getDoubleValue("D03002")>50. && this.getDoubleValue("D03002")<=75.)
            AD.addElement(new Double(3));
          else if(this.getDoubleValue("D03002")>75.)
            AD.addElement(new Double(4));
          // A29
          AD.addElement(new Double(this.getDoubleValue("D03102")));
          // A30: classe di A29 (range a1 .. a5)
          if(this.getDoubleValue("D03102")==0.)
            AD.addElement(new Double(0));
          else if(this.getDoubleValue("D03102")>0. && this.getDoubleValue("D03102")<=25.)
            AD.addElement(new Double(1));
          else if(this.getDoubleValue("D03102")>25. && this.getDoubleValue("D03102")<=50.)
            AD.addElement(new Double(2));
          else if(this.getDoubleValue("D03102")>50. && this.getDoubleValue("D03102")<=75.)
            AD.addElement(new Double(3));
          else if(this.getDoubleValue("D03102")>75.)
            AD.addElement(new Double(4));
          // A31
          AD.addElement(new Double(this.getDoubleValue("D03202")));
          // A32: classe di A31 (range a1 .. a5)
          if(this.getDoubleValue("D03202")==0.)
            AD.addElement(new Double(0));
          else if(this.getDoubleValue("D03202")>0. && this.getDoubleValue("D03202")<=25.)
            AD.addElement(new Double(1));
          else if(this.getDoubleValue("D03202")>25. && this.getDoubleValue("D03202")<=50.)
            AD.addElement(new Double(2));
          else if(this.getDoubleValue("D03202")>50. && this.getDoubleValue("D03202")<=75.)
            AD.addElement(new Double(3));
          else if(this.getDoubleValue("D03202")>75.)
            AD.addElement(new Double(4));
          // A33
          AD.addElement(new Double(this.getDoubleValue("D03701")));
          // A34
          AD.addElement(new Double(this.getDoubleValue("G00301")));

        }
      catch ( Exception exc )
        {
          // Logging is the only handling, and no placeholder is added for the failed step.
          // Indicators after the failure are therefore absent rather than zero.
          MetodiUtili.logEccezioni(exc);
        }

      // Returned even after an exception. When every step appends one element, as it does for
      // non-negative inputs, the vector holds A01 through A34 in order.
      return AD;
    }

    /**
     * Get Regr
     */

    public Vector getRegressione()
    {

      // Regr is positional like AD. Element 0 is the adjusted A00501 term, elements 1 to 9 are
      // cost, fee and spending terms, then come the per-service terms, and the capped G00201 comes
      // last. Inserting or reordering an append shifts every later position.
      Vector Regr=new Vector();

      // One try wraps every step, so a failure partway leaves Regr holding only the elements
      // appended before it.
      try{
        // terrCoerenza, an inherited field, gets its value from the same getCluster call with the
        // same arguments used for Clustergen on the next step.
        terrCoerenza=getCluster("sgprovtr.txt",new String []{"B00101"},true,true,2,5);
        // Cluster generale da settore B
        double Clustergen=getCluster("sgprovtr.txt",new String []{"B00101"},true,true,2,5);
        // Clustergen is recorded as ClusterGenerale and passed to addTerr rather than addRegr. The
        // local copy is kept for the cluster 2 or 5 test further down.
        setValueInGericoModel("ClusterGenerale",Clustergen);
        addTerr(getModel("ClusterGenerale"));
        // Compensi
        double Compensi=Math.max(this.getDoubleValue("G00401")-this.getDoubleValue("X00101")-0.3*(this.getSommaUnitaLocali("B00301")+this.getSommaUnitaLocali("B00401")-this.getDoubleValue("X00101")),
                                 0);
        // Compensi is G00401 less X00101, less 30% of the two unit sums net of X00101, floored at
        // 0. Example: with G00401 at 100000, X00101 at 10000, and sums of 20000 and 10000, the
        // result is 100000 - 10000 - 0.3 * (30000 - 10000) = 84000. The same value is appended
        // later as element 4.
        setValueInGericoModel("Compensi",Compensi);
        addRegr(getModel("Compensi"));
        // s is the total that every per-service average below splits by share and count.
        double s=this.getDoubleValue("G00701");
        // Both ratios start at 0 and change only when their guard passes. If either stays 0,
        // element 0 collapses to max(-0.7, 0) = 0.
        double v1=0, v2=0;
        // The guard is skipped when D05301 and A00501 are both zero, so v1 stays 0 in that case.
        if((this.getDoubleValue("D05301")!=0) || (this.getDoubleValue("A00501")!=0)){
          // The ratio is capped at 50 and divided by 50, so non-negative inputs give a v1 between
          // 0 and 1. D05301 at 60 over A00501 at 2 gives min(50, 30) / 50 = 0.6.
          v1=Math.min(50,this.getDoubleValue("D05301")/this.getDoubleValue("A00501"))/50;
        }
        if((this.getDoubleValue("D05401")!=0) || (this.getDoubleValue("A00501")!=0)){
          // Same shape with a cap of 48: D05401 at 24 over A00501 at 2 gives min(48, 12) / 48 =
          // 0.25.
          v2=Math.min(48,this.getDoubleValue("D05401")/this.getDoubleValue("A00501"))/48;
        }
        // Element 0 is A00501 scaled by both ratios, less 0.7, floored at 0. With the values
        // above, 2 * 0.6 * 0.25 - 0.7 = -0.4, which becomes 0. With both ratios at 1 and A00501 at
        // 4, it is 3.3.
        Regr.addElement(new Double(Math.max(this.getDoubleValue("A00501")*v1*v2-0.7,0)));
        // Var1 receives the raw A00501, not the adjusted element 0.
        setValueInGericoModel("Var1",this.getDoubleValue("A00501"));
        addRegr(getModel("Var1"));
        // Spese per lavoro dipendente e collaboratori
        Regr.addElement(new Double(this.getDoubleValue("G00201")
                                  +this.getDoubleValue("G00301")));
        // Element 1 sums G00201 and G00301, but SpeseLavDip receives only G00201; G00301 is
        // recorded separately as SpeseColl.
        setValueInGericoModel("SpeseLavDip",this.getDoubleValue("G00201"));
        addRegr(getModel("SpeseLavDip"));
        // Utilizzo lavoro dipendente
        Regr.addElement(new Double(this.getDoubleValue("G00201")));
        // Utilizzo collaboratori
        Regr.addElement(new Double(this.getDoubleValue("G00301")));
        // Elements 2 and 3 hold G00201 and G00301 alone, after the combined element 1.
        setValueInGericoModel("SpeseColl",this.getDoubleValue("G00301"));
        addRegr(getModel("SpeseColl"));
        // Compensi
        Regr.addElement(new Double(Compensi));
        // Consumi
        Regr.addElement(new Double(this.getDoubleValue("G00501")));
        // Element 5 and the Consumi entry both take G00501 unchanged.
        setValueInGericoModel("Consumi",this.getDoubleValue("G00501"));
        addRegr(getModel("Consumi"));
        // Altre spese
        Regr.addElement(new Double(this.getDoubleValue("G00601")));
        // Element 6 and the AltreSpese entry both take G00601 unchanged.
        setValueInGericoModel("AltreSpese",this.getDoubleValue("G00601"));
        addRegr(getModel("AltreSpese"));
        // Consumi e altre spese
        Regr.addElement(new Double(this.getDoubleValue("G00501")
                                  +this.getDoubleValue("G00601")));
        // Consumi e altre spese, solo per i cluster 2 e 5
        if((Clustergen==2)||(Clustergen==5))
          Regr.addElement(new Double(this.getDoubleValue("G00501")
                                    +this.getDoubleValue("G00601")));
        else
          Regr.addElement(new Double(0));
        // This is element 9, the sum of D05101 and D05001. The two appends before it are elements
        // 7 and 8, and both hold G00501 + G00601. Element 8 is 0 unless Clustergen is exactly 2 or
        // 5. Example: G00501 at 3000 and G00601 at 2000 give 5000 in element 7, and either 5000 or
        // 0 in element 8.
        Regr.addElement(new Double(this.getDoubleValue("D05101")
                                  +this.getDoubleValue("D05001")));
        // Per ogni servizio: numero di prestazioni pesato per il compenso medio, limitato fra una soglia e 1
        Double lordKm_area = new Double(0);

        // D00102
        if (this.getDoubleValue("D00101") == 0)
          Regr.addElement(new Double(0));
        else
        if (this.getDoubleValue("D00101") > 0){
          // Average fee per job is s times the share, divided by 100 so the share works as a
          // percentage, then divided by the count. This runs only when the count is positive, so
          // the division never sees zero. Example: s at 100000, share at 36 and count at 10 give
          // 100000 * 36 / 100 / 10 = 3600.
          lordKm_area = new Double(s*this.getDoubleValue("D00102")/100/this.getDoubleValue("D00101"));
          // The average is raised to at least 800, divided by 7200 and capped at 1, so the factor
          // lies between about 0.111 and 1. With these bounds, 3600 becomes 0.5, 400 becomes
          // 800/7200, and 9000 becomes 1.
          lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),800.)/7200.,1.0));
          // The element is count times factor; in the example, 10 * 0.5 = 5. A service with a high
          // average fee counts in full, while a low-fee one is scaled down. lordKm_area is
          // overwritten by every later block.
          Regr.addElement(new Double(this.getDoubleValue("D00101") * lordKm_area.doubleValue()));
        }
        // The model receives the raw count and share, not the scaled element just appended. The
        // same pairing of two Var names repeats for each later service, from Var2/Var3 through
        // Var62/Var63.
        setValueInGericoModel("Var2",this.getDoubleValue("D00101"));
        addRegr(getModel("Var2"));
        setValueInGericoModel("Var3",this.getDoubleValue("D00102"));
        addRegr(getModel("Var3"));

        // D00202
        if (this.getDoubleValue("D00201") == 0)
          Regr.addElement(new Double(0));
        else
        if (this.getDoubleValue("D00201") > 0){
          // Same average as the first service, with D00202 as the share and D00201 as the count.
          lordKm_area = new Double(s*this.getDoubleValue("D00202")/100/this.getDoubleValue("D00201"));
          // Floor 350 and cap 2600 give a factor from about 0.135 to 1; an average of 1300 gives
          // 0.5.
          lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),350.)/2600.,1.0));
          Regr.addElement(new Double(this.getDoubleValue("D00201") * lordKm_area.doubleValue()));
        }
        setValueInGericoModel("Var4",this.getDoubleValue("D00201"));
        addRegr(getModel("Var4"));
        setValueInGericoModel("Var5",this.getDoubleValue("D00202"));
        addRegr(getModel("Var5"));

        // D00302
        if (this.getDoubleValue("D00301") == 0)
          Regr.addElement(new Double(0));
        else
        if (this.getDoubleValue("D00301") > 0){
          lordKm_area = new Double(s*this.getDoubleValue("D00302")/100/this.getDoubleValue("D00301"));
          // Floor 70 and cap 1000 give a factor from 0.07 to 1; an average of 500 gives 0.5.
          lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),70.)/1000.,1.0));
          Regr.addElement(new Double(this.getDoubleValue("D00301") * lordKm_area.doubleValue()));
        }
        setValueInGericoModel("Var6",this.getDoubleValue("D00301"));
        addRegr(getModel("Var6"));
        setValueInGericoModel("Var7",this.getDoubleValue("D00302"));
        addRegr(getModel("Var7"));

        // D00402
        if (this.getDoubleValue("D00401") == 0)
          Regr.addElement(new Double(0));
        else
        if (this.getDoubleValue("D00401") > 0){
          lordKm_area = new Double(s*this.getDoubleValue("D00402")/100/this.getDoubleValue("D00401"));
          // Floor 210 and cap 2200 give a factor from about 0.095 to 1.
          lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),210.)/2200.,1.0));
          Regr.addElement(new Double(this.getDoubleValue("D00401") * lordKm_area.doubleValue()));
        }
        setValueInGericoModel("Var8",this.getDoubleValue("D00401"));
        addRegr(getModel("Var8"));
        setValueInGericoModel("Var9",this.getDoubleValue("D00402"));
        addRegr(getModel("Var9"));

        // D00502
        if (this.getDoubleValue("D00501") == 0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D00501") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D00502")/100/this.getDoubleValue("D00501"));
            // The floor is written as the integer 280, which Math.max widens to double, so it acts
            // like 280.0. With the cap of 3400, the factor runs from about 0.082 to 1.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),280)/3400.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D00501") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var10",this.getDoubleValue("D00501"));
        addRegr(getModel("Var10"));
        setValueInGericoModel("Var11",this.getDoubleValue("D00502"));
        addRegr(getModel("Var11"));

        // D00602
        if (this.getDoubleValue("D00601") == 0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D00601") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D00602")/100/this.getDoubleValue("D00601"));
            // Floor 70 and cap 1000, the same bounds as the D00302 block, give a factor from 0.07
            // to 1.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),70)/1000.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D00601") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var12",this.getDoubleValue("D00601"));
        addRegr(getModel("Var12"));
        setValueInGericoModel("Var13",this.getDoubleValue("D00602"));
        addRegr(getModel("Var13"));

        // D00702
        if (this.getDoubleValue("D00701") == 0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D00701") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D00702")/100/this.getDoubleValue("D00701"));
            // Floor 70 and cap 1100 give a factor from about 0.064 to 1; an average of 550 gives
            // 0.5.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),70)/1100.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D00701") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var14",this.getDoubleValue("D00701"));
        addRegr(getModel("Var14"));
        setValueInGericoModel("Var15",this.getDoubleValue("D00702"));
        addRegr(getModel("Var15"));

        // D00802
        if (this.getDoubleValue("D00801") == 0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D00801") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D00802")/100/this.getDoubleValue("D00801"));
            // Floor 300 and cap 14100 give a factor from about 0.021 to 1; an average of 7050
            // gives 0.5.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),300)/14100.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D00801") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var16",this.getDoubleValue("D00801"));
        addRegr(getModel("Var16"));
        setValueInGericoModel("Var17",this.getDoubleValue("D00802"));
        addRegr(getModel("Var17"));

        // D00902
        if (this.getDoubleValue("D00901") == 0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D00901") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D00902")/100/this.getDoubleValue("D00901"));
            // Floor 600 and cap 25000 give a factor from 0.024 to 1.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),600)/25000.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D00901") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var18",this.getDoubleValue("D00901"));
        addRegr(getModel("Var18"));
        setValueInGericoModel("Var19",this.getDoubleValue("D00902"));
        addRegr(getModel("Var19"));

        // D01002
        if (this.getDoubleValue("D01001") == 0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D01001") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D01002")/100/this.getDoubleValue("D01001"));
            // Floor 420 and cap 6500 give a factor from about 0.065 to 1.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),420)/6500.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D01001") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var20",this.getDoubleValue("D01001"));
        addRegr(getModel("Var20"));
        setValueInGericoModel("Var21",this.getDoubleValue("D01002"));
        addRegr(getModel("Var21"));

        // D01102
        if (this.getDoubleValue("D01101") == 0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D01101") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D01102")/100/this.getDoubleValue("D01101"));
            // Floor 1100 and cap 38600 give a factor from about 0.028 to 1.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),1100)/38600.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D01101") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var22",this.getDoubleValue("D01101"));
        addRegr(getModel("Var22"));
        setValueInGericoModel("Var23",this.getDoubleValue("D01102"));
        addRegr(getModel("Var23"));

        // D01202
        if (this.getDoubleValue("D01201") == 0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D01201") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D01202")/100/this.getDoubleValue("D01201"));
            // Floor 1200 and cap 43100 give a factor from about 0.028 to 1.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),1200)/43100.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D01201") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var24",this.getDoubleValue("D01201"));
        addRegr(getModel("Var24"));
        setValueInGericoModel("Var25",this.getDoubleValue("D01202"));
        addRegr(getModel("Var25"));

        // D01302
        if (this.getDoubleValue("D01301") == 0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D01301") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D01302")/100/this.getDoubleValue("D01301"));
            // Floor 1600 and cap 21600 give a factor from about 0.074 to 1. D01302 also feeds A12
            // and A13 in getAD.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),1600)/21600.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D01301") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var26",this.getDoubleValue("D01301"));
        addRegr(getModel("Var26"));
        setValueInGericoModel("Var27",this.getDoubleValue("D01302"));
        addRegr(getModel("Var27"));

        // D01402
        if (this.getDoubleValue("D01401") == 0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D01401") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D01402")/100/this.getDoubleValue("D01401"));
            // Floor 1700 and cap 27000 give a factor from about 0.063 to 1.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),1700)/27000.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D01401") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var28",this.getDoubleValue("D01401"));
        addRegr(getModel("Var28"));
        setValueInGericoModel("Var29",this.getDoubleValue("D01402"));
        addRegr(getModel("Var29"));

        // D01502
        if (this.getDoubleValue("D01501")==0)
          Regr.addElement(new Double(0));
        else
          if (this.getDoubleValue("D01501") > 0){
            lordKm_area = new Double(s*this.getDoubleValue("D01502")/100/this.getDoubleValue("D01501"));
            // Floor 730 and cap 32000 give a factor from about 0.023 to 1.
            lordKm_area = new Double(Math.min(Math.max(lordKm_area.doubleValue(),730)/32000.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D01501") * lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var30",this.getDoubleValue("D01501"));
        addRegr(getModel("Var30"));
        setValueInGericoModel("Var31",this.getDoubleValue("D01502"));
        addRegr(getModel("Var31"));

        // D01602
        if (this.getDoubleValue("D01601")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D01601")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D01602")/100/this.getDoubleValue("D01601"));
            // Floor 1000 and cap 40100 give a factor from about 0.025 to 1.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),1000)/40100.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D01601")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var32",this.getDoubleValue("D01601"));
        addRegr(getModel("Var32"));
        setValueInGericoModel("Var33",this.getDoubleValue("D01602"));
        addRegr(getModel("Var33"));

        // D01702
        if (this.getDoubleValue("D01701")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D01701")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D01702")/100/this.getDoubleValue("D01701"));
            // Floor 1200 and cap 50000, the largest cap here, give a factor from 0.024 to 1.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),1200)/50000.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D01701")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var34",this.getDoubleValue("D01701"));
        addRegr(getModel("Var34"));
        setValueInGericoModel("Var35",this.getDoubleValue("D01702"));
        addRegr(getModel("Var35"));

        // D01802
        if (this.getDoubleValue("D01801")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D01801")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D01802")/100/this.getDoubleValue("D01801"));
            // Floor 1350 and cap 30200 give a factor from about 0.045 to 1.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),1350)/30200.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D01801")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var36",this.getDoubleValue("D01801"));
        addRegr(getModel("Var36"));
        setValueInGericoModel("Var37",this.getDoubleValue("D01802"));
        addRegr(getModel("Var37"));

        // D01902
        if (this.getDoubleValue("D01901")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D01901")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D01902")/100/this.getDoubleValue("D01901"));
            // Floor 780 and cap 17200 give a factor from about 0.045 to 1.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),780)/17200.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D01901")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var38",this.getDoubleValue("D01901"));
        addRegr(getModel("Var38"));
        setValueInGericoModel("Var39",this.getDoubleValue("D01902"));
        addRegr(getModel("Var39"));

        // D02002
        if (this.getDoubleValue("D02001")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D02001")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D02002")/100/this.getDoubleValue("D02001"));
            // Floor 220 and cap 4200 give a factor from about 0.052 to 1; an average of 2100 gives
            // 0.5.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),220)/4200.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D02001")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var40",this.getDoubleValue("D02001"));
        addRegr(getModel("Var40"));
        setValueInGericoModel("Var41",this.getDoubleValue("D02002"));
        addRegr(getModel("Var41"));

        // D02102
        if (this.getDoubleValue("D02101")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D02101")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D02102")/100/this.getDoubleValue("D02101"));
            // Floor 300 and cap 14300 give a factor from about 0.021 to 1.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),300)/14300.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D02101")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var42",this.getDoubleValue("D02101"));
        addRegr(getModel("Var42"));
        setValueInGericoModel("Var43",this.getDoubleValue("D02102"));
        addRegr(getModel("Var43"));

        // D02302
        if (this.getDoubleValue("D02301")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D02301")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D02302")/100/this.getDoubleValue("D02301"));
            // Floor 330 and cap 28800 give a factor from about 0.011 to 1.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),330)/28800.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D02301")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var44",this.getDoubleValue("D02301"));
        addRegr(getModel("Var44"));
        setValueInGericoModel("Var45",this.getDoubleValue("D02302"));
        addRegr(getModel("Var45"));

        // D02402
        if (this.getDoubleValue("D02401")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D02401")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D02402")/100/this.getDoubleValue("D02401"));
            // Floor 200 and cap 26300 give a factor from about 0.0076 to 1, the lowest minimum
            // factor in this method.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),200)/26300.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D02401")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var46",this.getDoubleValue("D02401"));
        addRegr(getModel("Var46"));
        setValueInGericoModel("Var47",this.getDoubleValue("D02402"));
        addRegr(getModel("Var47"));

        // D02502
        if (this.getDoubleValue("D02501")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D02501")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D02502")/100/this.getDoubleValue("D02501"));
            // Floor 500 and cap 4400 give a factor from about 0.114 to 1. D02502 also feeds A19
            // and its class A20 in getAD.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),500)/4400.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D02501")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var48",this.getDoubleValue("D02501"));
        addRegr(getModel("Var48"));
        setValueInGericoModel("Var49",this.getDoubleValue("D02502"));
        addRegr(getModel("Var49"));

        // D02602
        if (this.getDoubleValue("D02601")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D02601")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D02602")/100/this.getDoubleValue("D02601"));
            // Floor 1100 and cap 14400 give a factor from about 0.076 to 1.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),1100)/14400.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D02601")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var50",this.getDoubleValue("D02601"));
        addRegr(getModel("Var50"));
        setValueInGericoModel("Var51",this.getDoubleValue("D02602"));
        addRegr(getModel("Var51"));

        // D02702
        if (this.getDoubleValue("D02701")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D02701")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D02702")/100/this.getDoubleValue("D02701"));
            // Floor 560 and cap 4800 give a factor from about 0.117 to 1; an average of 2400 gives
            // 0.5.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),560)/4800.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D02701")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var52",this.getDoubleValue("D02701"));
        addRegr(getModel("Var52"));
        setValueInGericoModel("Var53",this.getDoubleValue("D02702"));
        addRegr(getModel("Var53"));

        // D02802
        if (this.getDoubleValue("D02801")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D02801")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D02802")/100/this.getDoubleValue("D02801"));
            // Floor 930 and cap 14600 give a factor from about 0.064 to 1.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),930)/14600.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D02801")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var54",this.getDoubleValue("D02801"));
        addRegr(getModel("Var54"));
        setValueInGericoModel("Var55",this.getDoubleValue("D02802"));
        addRegr(getModel("Var55"));

        // D02902
        if (this.getDoubleValue("D02901")==0) {
          Regr.addElement(new Double(0));
        }
        else
          if (this.getDoubleValue("D02901")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D02902")/100/this.getDoubleValue("D02901"));
            // Same floor of 930 as the previous block, but with the smaller cap of 9900, so the
            // factor runs from about 0.094 to 1.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),930)/9900.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D02901")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var56",this.getDoubleValue("D02901"));
        addRegr(getModel("Var56"));
        setValueInGericoModel("Var57",this.getDoubleValue("D02902"));
        addRegr(getModel("Var57"));

        // D03002
        if (this.getDoubleValue("D03001")==0) {
          Regr.addElement(new Double(0));
        }
        else

          if (this.getDoubleValue("D03001")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D03002")/100/this.getDoubleValue("D03001"));
            // Floor 420 and cap 3400 give a factor from about 0.124 to 1; an average of 1700 gives
            // 0.5.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),420)/3400.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D03001")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var58",this.getDoubleValue("D03001"));
        addRegr(getModel("Var58"));
        setValueInGericoModel("Var59",this.getDoubleValue("D03002"));
        addRegr(getModel("Var59"));

        // D03102
        if(this.getDoubleValue("D03101")==0){
          Regr.addElement(new Double(0));
        }
        else if(this.getDoubleValue("D03101")>0){
          lordKm_area=new Double(s*this.getDoubleValue("D03102")/100/this.getDoubleValue("D03101"));
          // Floor 1040 and cap 32300 give a factor from about 0.032 to 1.
          lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),1040)/32300.,1.0));
          Regr.addElement(new Double(this.getDoubleValue("D03101")*lordKm_area.doubleValue()));
        }
        setValueInGericoModel("Var60",this.getDoubleValue("D03101"));
        addRegr(getModel("Var60"));
        setValueInGericoModel("Var61",this.getDoubleValue("D03102"));
        addRegr(getModel("Var61"));

        // D03202
        if (this.getDoubleValue("D03201")==0){
          Regr.addElement(new Double(0));
        }
        else if (this.getDoubleValue("D03201")>0){
            lordKm_area=new Double(s*this.getDoubleValue("D03202")/100/this.getDoubleValue("D03201"));
            // Floor 530 and cap 16100 give a factor from about 0.033 to 1.
            lordKm_area=new Double(Math.min(Math.max(lordKm_area.doubleValue(),530)/16100.,1.0));
            Regr.addElement(new Double(this.getDoubleValue("D03201")*lordKm_area.doubleValue()));
          }
        setValueInGericoModel("Var62",this.getDoubleValue("D03201"));
        addRegr(getModel("Var62"));
        setValueInGericoModel("Var63",this.getDoubleValue("D03202"));
        addRegr(getModel("Var63"));
        // Spese per lavoro dipendente, limitate a 150000
        Regr.addElement(new Double(Math.min(150000.,this.getDoubleValue("G00201"))));
        // The last element caps G00201 at 150000, so 200000 becomes 150000, while Var64 stores the
        // uncapped value.
        setValueInGericoModel("Var64",this.getDoubleValue("G00201"));
        addRegr(getModel("Var64"));


      }
      catch ( Exception exc )
        {
          // As in getAD, the exception is only logged, and Regr stops at the step that failed.
          MetodiUtili.logEccezioni(exc);
        }

      // Returned in every case, with the elements in the append order described above.
      return Regr;
    }
  }
