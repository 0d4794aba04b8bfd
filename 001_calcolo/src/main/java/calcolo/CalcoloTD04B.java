/*
 * Supplies the sector-specific inputs for a calculation over one Posizione. These are a fixed list
 * of twelve homogeneous-group descriptions, a vector of discrete values and a vector of continuous
 * regression values, all read from form fields through inherited helpers such as getDoubleValue.
 * getAD and getRegressione each build a fresh Vector in a fixed order. Neither vector carries
 * keys, so a consumer can tell the values apart only by their position. getRegressione also writes
 * selected raw inputs into the model through setValueInGericoModel and passes each entry to
 * addRegr, so calling it changes that model as well as returning data.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD04B extends Calcolo{

	/**
	 * Hands the position to Calcolo; the class declares no fields, so every value below is read
	 * from the inherited state on each call.
	 */
	public CalcoloTD04B(Posizione pos) {
		super(pos);
	}


      public String[] getDescrizioniGruppiOmogenei() {
        // A new array is built on every call, so callers cannot change what later calls return.
        String[] d = {"Imprese di lavorazione artistica e trattamento delle superfici prevalentemente di marmo operanti in conto terzi",
          "Imprese in conto terzi specializzate nella lavorazione di lastre",
          "Produttori di articoli per arte funeraria",
          "Imprese di frantumazione di pietre e minerali vari",
          "Produttori di articoli per arredo",
          "Terzisti specializzati nella produzione e lavorazione di pavimenti/rivestimenti",
          "Produttori di articoli vari in marmo e granito realizzati al tornio",
          "Imprese operanti in conto proprio che producono/lavorano lastre",
          "Produttori di pavimenti/rivestimenti in porfido",
          "Imprese di grandi dimensioni che realizzano prevalentemente prodotti per l'edilizia",
          "Imprese plurispecializzate che eseguono prevalentemente lavorazioni artistiche",
          "Imprese di piccole dimensioni che realizzano prevalentemente prodotti per edilizia"};

       return d;
     }


     /**
      * Returns one Double per discrete input, in a fixed order. The order is the contract: adding,
      * removing or moving a line shifts every later position.
      */
     public Vector getAD() { // dati discreti
       Vector v = new Vector();
       try {

              // The first element adds the eight A0xx01 fields divided by 312 (24*13), A00901,
              // A01001, the six A0xx02 fields divided by 100, and A01701. For example, A sums of
              // 624 and 150 with A00901=1 and the others 0 give 2 + 1 + 1.5 = 4.5. When
              // isCodFisc() is true, 1.00 is added on top, giving 5.5. The two branches differ
              // only in that constant.
              if(isCodFisc())
                      v.addElement(new Double(1.00 +
                 (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801"))/(24*13) +
                 getDoubleValue("A00901") + getDoubleValue("A01001") + (getDoubleValue("A01102") + getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402") + getDoubleValue("A01502") + getDoubleValue("A01602"))/100 +
                 getDoubleValue("A01701") ));
              else
                      v.addElement(new Double(                  
                 (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801"))/(24*13) +
                 getDoubleValue("A00901") + getDoubleValue("A01001") + (getDoubleValue("A01102") + getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402") + getDoubleValue("A01502") + getDoubleValue("A01602"))/100 +
                 getDoubleValue("A01701") ));

           // These two values are totals over local units from getSommaUnitaLocali, not single
           // field reads.
           v.addElement(new Double(getSommaUnitaLocali("B00301")));
           v.addElement(new Double(getSommaUnitaLocali("B00401")));
           v.addElement(new Double(getDoubleValue("C00101")));
           v.addElement(new Double(getDoubleValue("C00201")));
           v.addElement(new Double(getDoubleValue("C00501")));
           v.addElement(new Double(getDoubleValue("C00601")));
           v.addElement(new Double(getDoubleValue("C01301")));
           v.addElement(new Double(getDoubleValue("C01501")));
           v.addElement(new Double(getDoubleValue("C01601")));
           v.addElement(new Double(getDoubleValue("C01801")));
           v.addElement(new Double(getDoubleValue("C01901")));
           v.addElement(new Double(getDoubleValue("C02401")));
           v.addElement(new Double(getDoubleValue("C02601")));
           // C00401 is expanded into two 0/1 indicators: a value of 1 gives (1,0), 2 gives (0,1),
           // and any other value, including 0, gives (0,0).
           if (getDoubleValue("C00401") == 1) v.addElement(new Double(1.0));
             else v.addElement(new Double(0.0));
           if (getDoubleValue("C00401") == 2) v.addElement(new Double(1.0));
             else v.addElement(new Double(0.0));
           // Plain field copies. D05901, D06001, D06401 to D06901 and D08001 also feed the
           // threshold flags below, so they appear twice in the vector, once raw and once inside a
           // flag.
           v.addElement(new Double(getDoubleValue("D02001")));
           v.addElement(new Double(getDoubleValue("D02201")));
           v.addElement(new Double(getDoubleValue("D02301")));
           v.addElement(new Double(getDoubleValue("D02401")));
           v.addElement(new Double(getDoubleValue("D02501")));
           v.addElement(new Double(getDoubleValue("D02701")));
           v.addElement(new Double(getDoubleValue("D02801")));
           v.addElement(new Double(getDoubleValue("D02901")));
           v.addElement(new Double(getDoubleValue("D03101")));
           v.addElement(new Double(getDoubleValue("D03201")));
           v.addElement(new Double(getDoubleValue("D03301")));
           v.addElement(new Double(getDoubleValue("D03401")));
           v.addElement(new Double(getDoubleValue("D03501")));
           v.addElement(new Double(getDoubleValue("D03601")));
           v.addElement(new Double(getDoubleValue("D03701")));
           v.addElement(new Double(getDoubleValue("D03801")));
           v.addElement(new Double(getDoubleValue("D03901")));
           v.addElement(new Double(getDoubleValue("D04001")));
           v.addElement(new Double(getDoubleValue("D04101")));
           v.addElement(new Double(getDoubleValue("D04201")));
           v.addElement(new Double(getDoubleValue("D04301")));
           v.addElement(new Double(getDoubleValue("D04401")));
           v.addElement(new Double(getDoubleValue("D04501")));
           v.addElement(new Double(getDoubleValue("D04601")));
           v.addElement(new Double(getDoubleValue("D04701")));
           v.addElement(new Double(getDoubleValue("D00301")));
           v.addElement(new Double(getDoubleValue("D00501")));
           v.addElement(new Double(getDoubleValue("D00601")));
           v.addElement(new Double(getDoubleValue("D00701")));
           v.addElement(new Double(getDoubleValue("D00801")));
           v.addElement(new Double(getDoubleValue("D01301")));
           v.addElement(new Double(getDoubleValue("D01501")));
           v.addElement(new Double(getDoubleValue("D01601")));
           v.addElement(new Double(getDoubleValue("D04801")));
           v.addElement(new Double(getDoubleValue("D05001")));
           v.addElement(new Double(getDoubleValue("D05501")));
           v.addElement(new Double(getDoubleValue("D05901")));
           v.addElement(new Double(getDoubleValue("D06001")));
           v.addElement(new Double(getDoubleValue("D06401")));
           v.addElement(new Double(getDoubleValue("D06501")));
           v.addElement(new Double(getDoubleValue("D06601")));
           v.addElement(new Double(getDoubleValue("D06701")));
           v.addElement(new Double(getDoubleValue("D06801")));
           v.addElement(new Double(getDoubleValue("D06901")));
           v.addElement(new Double(getDoubleValue("D07101")));
           v.addElement(new Double(getDoubleValue("D07501")));
           v.addElement(new Double(getDoubleValue("D08001")));
           v.addElement(new Double(getDoubleValue("D08101")));
           v.addElement(new Double(getDoubleValue("D08201")));
           v.addElement(new Double(getDoubleValue("D08301")));
           v.addElement(new Double(getDoubleValue("D08401")));

           // A flag is 1.0 when the summed fields reach at least 80. For example, D05801..D06201
           // summing to 85 gives 1.0, while 79 gives 0.0. The comparison is inclusive, so exactly
           // 80 counts.
           if (getDoubleValue("D05801") + getDoubleValue("D05901") + getDoubleValue("D06001") + getDoubleValue("D06101") + getDoubleValue("D06201") >=80)
             v.addElement(new Double(1.0));
           else v.addElement(new Double(0.0));
           if (getDoubleValue("D06301") + getDoubleValue("D06401") + getDoubleValue("D06501") + getDoubleValue("D06601") + getDoubleValue("D06701") +
               getDoubleValue("D06801") + getDoubleValue("D06901") >=80)
             v.addElement(new Double(1.0));
           else v.addElement(new Double(0.0));
           // Same threshold applied to D08001 alone, which was also added raw a few lines above.
           if (getDoubleValue("D08001") >=80)
             v.addElement(new Double(1.0));
           else v.addElement(new Double(0.0));
           // The E fields are not in numeric order; E01201 comes second, so keep this order when
           // editing.
           v.addElement(new Double(getDoubleValue("E00201")));
           v.addElement(new Double(getDoubleValue("E01201")));
           v.addElement(new Double(getDoubleValue("E00301")));
           v.addElement(new Double(getDoubleValue("E00501")));
           v.addElement(new Double(getDoubleValue("E00701")));
           v.addElement(new Double(getDoubleValue("E00801")));
           v.addElement(new Double(getDoubleValue("E00901")));
           v.addElement(new Double(getDoubleValue("E01001")));
           v.addElement(new Double(getDoubleValue("E01101")));
           v.addElement(new Double(getDoubleValue("E01301")));
           v.addElement(new Double(getDoubleValue("E01401")));
           v.addElement(new Double(getDoubleValue("E01501")));
           v.addElement(new Double(getDoubleValue("E02001")));
           v.addElement(new Double(getDoubleValue("E02101")));
           v.addElement(new Double(getDoubleValue("E02201")));
           v.addElement(new Double(getDoubleValue("E02301")));
           v.addElement(new Double(getDoubleValue("E02401")));

      } catch (Exception e) {
        // An exception stops filling at the failing step. The vector built so far is returned, so
        // it can be shorter than usual.
        MetodiUtili.logEccezioni(e);
      }

      return v;
    }

// dati continui


     public Vector getRegressione() {
        Vector v = new Vector();
        try {
          // Computed once and reused unchanged as element 13 near the end.
          double DipLav12 = this.calcolaAbbattimentoF12();
          setValueInGericoModel("SpeseLavDip", DipLav12);
          addRegr(getModel("SpeseLavDip"));
          // cvcond feeds only element 1. Element 0 comes from getCvProdCond instead.
          double cvcond=this.getCvCond();
          v.addElement(new Double(getCvProdCond()));
          setValueInGericoModel("CvProd", getCvProdCond());
          addRegr(getModel("CvProd"));


          // Scales cvcond by D01301/(100-D01301). For example, cvcond=1000 and D01301=20 give
          // 1000/80*20 = 250. The guard avoids dividing by zero at 100. From 100 upward the else
          // branch uses cvcond*100.
          if (getDoubleValue("D01301") < 100)
            v.addElement(new Double(
                cvcond/(100-getDoubleValue("D01301"))*getDoubleValue("D01301")));
          else v.addElement(new Double(cvcond*100));
          setValueInGericoModel("Var1", getDoubleValue("D01301"));
          addRegr(getModel("Var1"));
          // Element 2 is element 0 times D05601 percent, so it depends on element 0 already being
          // getCvProdCond.
          v.addElement(new Double(((Double)v.elementAt(0)).doubleValue()*getDoubleValue("D05601")/100));
          setValueInGericoModel("Var2", getDoubleValue("D05601"));
          addRegr(getModel("Var2"));
          // Element 3 multiplies element 0 by the sum of the fifteen fields D07001 to D08401,
          // divided by 100. For example, element 0 = 2000 with a sum of 40 gives 800.
          v.addElement(new Double(((Double)v.elementAt(0)).doubleValue()*
               (getDoubleValue("D07001") + getDoubleValue("D07101") + getDoubleValue("D07201") + getDoubleValue("D07301") + getDoubleValue("D07401")
               + getDoubleValue("D07501") + getDoubleValue("D07601") + getDoubleValue("D07701") + getDoubleValue("D07801") + getDoubleValue("D07901")
               + getDoubleValue("D08001") + getDoubleValue("D08101") + getDoubleValue("D08201") + getDoubleValue("D08301") + getDoubleValue("D08401"))
               / 100));
          // Var3 to Var17 record the fifteen raw percentages one by one, not the product just
          // stored. Only D07001 through D08401 are written here.
          setValueInGericoModel("Var3", getDoubleValue("D07001"));
          addRegr(getModel("Var3"));
          setValueInGericoModel("Var4", getDoubleValue("D07101"));
          addRegr(getModel("Var4"));
          setValueInGericoModel("Var5", getDoubleValue("D07201"));
          addRegr(getModel("Var5"));
          setValueInGericoModel("Var6", getDoubleValue("D07301"));
          addRegr(getModel("Var6"));
          setValueInGericoModel("Var7", getDoubleValue("D07401"));
          addRegr(getModel("Var7"));
          setValueInGericoModel("Var8", getDoubleValue("D07501"));
          addRegr(getModel("Var8"));
          setValueInGericoModel("Var9", getDoubleValue("D07601"));
          addRegr(getModel("Var9"));
          setValueInGericoModel("Var10", getDoubleValue("D07701"));
          addRegr(getModel("Var10"));
          setValueInGericoModel("Var11", getDoubleValue("D07801"));
          addRegr(getModel("Var11"));
          setValueInGericoModel("Var12", getDoubleValue("D07901"));
          addRegr(getModel("Var12"));
          setValueInGericoModel("Var13", getDoubleValue("D08001"));
          addRegr(getModel("Var13"));
          setValueInGericoModel("Var14", getDoubleValue("D08101"));
          addRegr(getModel("Var14"));
          setValueInGericoModel("Var15", getDoubleValue("D08201"));
          addRegr(getModel("Var15"));
          setValueInGericoModel("Var16", getDoubleValue("D08301"));
          addRegr(getModel("Var16"));
          setValueInGericoModel("Var17", getDoubleValue("D08401"));
          addRegr(getModel("Var17"));
          // getColNew, getSociNew and getSociFam are each called twice with argument 1, once for
          // the vector and once for the model entry.
          v.addElement(new Double(getColNew(1)));
          setValueInGericoModel("ColNew", getColNew(1));
          addRegr(getModel("ColNew"));
          v.addElement(new Double(getSociNew(1)));
          setValueInGericoModel("SociNewPerc", getSociNew(1));
          addRegr(getModel("SociNewPerc"));
          v.addElement(new Double(getSociFam(1)));
          setValueInGericoModel("SociFamPerc", getSociFam(1));
          addRegr(getModel("SociFamPerc"));
          // Element 7 is F01101 raw. Elements 8, 9, 11 and 12 are transforms of the same field.
          v.addElement(new Double(getDoubleValue("F01101")));
          setValueInGericoModel("Beni", getDoubleValue("F01101"));
          addRegr(getModel("Beni"));
          // Only values above 1 are logged, so the term is never negative. A value of 1 or less
          // yields 0.
          if (getDoubleValue("F01101")>1)
           v.addElement(new Double(this.log10(getDoubleValue("F01101"))));
          else v.addElement(new Double(0));
          // Zero and negative inputs give 0 rather than a root. Math.pow with a negative base and
          // a fractional exponent would return NaN.
          if (getDoubleValue("F01101")>0)
           v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.5)));
          else v.addElement(new Double(0));
          // Index 9 is the square root of F01101 added just above, so element 10 is sqrt(F01101)
          // times C00201 percent. For example, F01101=400 and C00201=50 give 20*0.5 = 10.
          v.addElement(new Double(((Double)v.elementAt(9)).doubleValue()*
            getDoubleValue("C00201")/100));
          setValueInGericoModel("Var18", getDoubleValue("C00201"));
          addRegr(getModel("Var18"));
          // Same positive-only guard as the square root, applied to exponents 0.4 and 0.6.
          if (getDoubleValue("F01101")>0)
           v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.4)));
          else v.addElement(new Double(0));
          if (getDoubleValue("F01101")>0)
           v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.6)));
          else v.addElement(new Double(0));
          // Reuses the value computed at the start, which was already stored as SpeseLavDip.
          v.addElement(new Double(DipLav12));
          v.addElement(new Double(getDoubleValue("F01301")));
          setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
          addRegr(getModel("SpeseAcqSer"));
          // The last element is a local-unit total over B00501 and, unlike most values here, is
          // not written to the model.
          v.addElement(new Double(getSommaUnitaLocali("B00501")));

      } catch (Exception e) {
            // Model writes made before a failure stay in place, while the vector returned is cut
            // short at the failing step.
            MetodiUtili.logEccezioni(e);
      }

      return v;
    }

}
