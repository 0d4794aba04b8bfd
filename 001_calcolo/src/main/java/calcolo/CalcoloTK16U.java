/*
 * Builds, for one Posizione, two Vectors of Double values from coded fields read through the
 * inherited getDoubleValue and getSommaUnitaLocali. getAD returns one list and getRegressione
 * another, and a few entries are derived from ratios, caps and floors rather than read directly.
 * Both methods branch on the inherited tipoReddito, and getAD also branches on isCodFisc, so the
 * length and content of each vector depend on those values. getRegressione first sets
 * terrCoerenza, then writes each input it uses into a named model entry and passes that entry to
 * addRegr. Neither method throws: any exception is logged and the vector built so far is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTK16U extends Calcolo {

	/**
	 * Passes the position straight to Calcolo; this class declares no fields of its own.
	 */
	public CalcoloTK16U(Posizione posiz)
	{
		super(posiz);
	}

	/**
	 * A new array is built on each call, so a caller that changes it does not affect later calls;
	 * the eight entries keep this fixed order.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
          return new String[] {
              "Gestori di immobili",
              "Amministratori di immobili che svolgono attivita' di intermediazione e consulenza immobiliare",
              "Studi di amministrazione di condomini di medio-piccole dimensioni",
              "Studi di amministrazione di condomini di piccole dimensioni",
              "Studi di amministrazione di grandi dimensioni",
              "Studi di amministrazione di medie dimensioni",
              "Studi caratterizzati dalle attivita' di contabilita' ed elaborazione dati",
              "Amministratori di immobili specializzati nel Facility Management"};
	}

	/**
	 * Elements are appended one at a time in a fixed order, so inserting or removing one shifts
	 * the position of every element after it.
	 */
	public Vector getAD()
	{
		Vector vAD = new Vector();

		try
		{
			double dPar7001 = 0.0;
			double dPar7101 = 0.0;
			double dPar5003 = 0.0;

			// The both-zero test avoids 0/0, which would give NaN. If only A00501 is zero and
			// D07001 is positive, the division gives positive infinity, Math.min caps it at 50 and
			// the result is 1.0. The ratio is scaled into 0..1, for example 25/1 gives 25/50 =
			// 0.5.
			if(getDoubleValue("D07001") == 0.0 && getDoubleValue("A00501") == 0.0) dPar7001 = 0.0;
			else dPar7001 = Math.min(50.0, getDoubleValue("D07001") / getDoubleValue("A00501"))/50.0;
			if(getDoubleValue("D07101") == 0.0 && getDoubleValue("A00501") == 0.0) dPar7101 = 0.0;
			else dPar7101 = Math.min(48.0, getDoubleValue("D07101") / getDoubleValue("A00501"))/48.0;
			// Unlike dPar7001, this uses the raw field values, not ratios to A00501. For example,
			// D07001=25 and D07101=48 give 0.5 * 1.0 = 0.5.
			dPar5003 = Math.min(50.0, getDoubleValue("D07001"))/50.0 * Math.min(48.0, getDoubleValue("D07101"))/48.0;

			// Only the branch with tipoReddito 2 and isCodFisc false uses this product, multiplied
			// by A00501.
			double dParTot730 = dPar7001 * dPar7101;

			vAD.addElement(new Double(getDoubleValue("D03701")));

			vAD.addElement(new Double(getDoubleValue("D04901")));

			// The four branches read different sets of A fields. Only the second branch floors its
			// result at 1.0, for example when every field is zero. Example for the first branch:
			// A00101=312, A00201=0, A00301=1 and the four fields summing to 50 give 1 + 1 + 1 +
			// 0.5 = 3.5. When tipoReddito is neither 1 nor 2, nothing is appended here and every
			// later element moves up one place.
			if(tipoReddito == 1 && isCodFisc()) vAD.addElement(new Double(1.0 + (getDoubleValue("A00101") + getDoubleValue("A00201"))/312.0 + getDoubleValue("A00301") + (getDoubleValue("A00602")+getDoubleValue("A00702")+getDoubleValue("A00802")+getDoubleValue("A00902"))/100.0));
			else if(tipoReddito == 1 && !isCodFisc()) vAD.addElement(new Double(Math.max(1.0, (getDoubleValue("A00101") + getDoubleValue("A00201"))/312.0 + getDoubleValue("A00301") + (getDoubleValue("A00702")+getDoubleValue("A00802")+getDoubleValue("A00902")+getDoubleValue("A01002")+getDoubleValue("A01102"))/100.0 + getDoubleValue("A01201"))));
			else if(tipoReddito == 2 && isCodFisc()) vAD.addElement(new Double((getDoubleValue("A00101")+getDoubleValue("A00201"))/312.0 + dPar5003));
			else if(tipoReddito == 2 && !isCodFisc()) vAD.addElement(new Double((getDoubleValue("A00101") + getDoubleValue("A00201"))/312.0 + getDoubleValue("A00501")*dParTot730));

			vAD.addElement(new Double(getDoubleValue("D00801")));

			vAD.addElement(new Double(getDoubleValue("D04601")));

			vAD.addElement(new Double(getDoubleValue("D05001")));

			vAD.addElement(new Double(getDoubleValue("D00501")));

			vAD.addElement(new Double(getDoubleValue("D04201")));

			// getRegressione appends the same four-field sum for both values of tipoReddito.
			vAD.addElement(new Double(getDoubleValue("D01401") + getDoubleValue("D01402") + getDoubleValue("D02201") + getDoubleValue("D02202")));

			vAD.addElement(new Double(getDoubleValue("D00601")));

			vAD.addElement(new Double(getDoubleValue("D00201") + getDoubleValue("D00301")));

			vAD.addElement(new Double(getDoubleValue("D04101")));

			vAD.addElement(new Double(getDoubleValue("D05801")));

			vAD.addElement(new Double(getDoubleValue("D02601")));

			vAD.addElement(new Double(getDoubleValue("D05501")));

			vAD.addElement(new Double(getDoubleValue("D05701")));

			vAD.addElement(new Double(getDoubleValue("D05901")));

			vAD.addElement(new Double(getDoubleValue("D05101")));

			vAD.addElement(new Double(getDoubleValue("D05301")));

			// This value is summed through getSommaUnitaLocali instead of being read with
			// getDoubleValue.
			vAD.addElement(new Double(getSommaUnitaLocali("B00501")));

			vAD.addElement(new Double(getDoubleValue("D00101")));

			// This sum and the next one are also appended by getRegressione.
			vAD.addElement(new Double(getDoubleValue("D01201") + getDoubleValue("D01202") + getDoubleValue("D02001") + getDoubleValue("D02002")));

			vAD.addElement(new Double( getDoubleValue("D01301") + getDoubleValue("D01302")+ getDoubleValue("D02101") + getDoubleValue("D02102")));

			vAD.addElement(new Double( getDoubleValue("D03301") + getDoubleValue("D03401") + getDoubleValue("D03501") + getDoubleValue("D03601")));
		}
		catch(Exception e)
		{
			// After an exception the method still returns a vector, which may stop short of its
			// full length.
			MetodiUtili.logEccezioni(e);
		}

		return vAD;
	}

	/**
	 * For each value of tipoReddito, an element is appended as an aggregate, while its component
	 * fields are stored one by one as VarN entries. Each setValueInGericoModel call is followed by
	 * addRegr(getModel(...)) for the same name, so the value is stored before it is read back.
	 * When tipoReddito is neither 1 nor 2, only terrCoerenza is set and the vector is empty.
	 */
	public Vector getRegressione()
	{
		Vector vRegr = new Vector();

		try
		{
		  // terrCoerenza is assigned before the branches, so it is set even when no element is
		  // appended.
		  terrCoerenza = getCluster("sgprovtr.txt", new String[] { "B00101" }, true, true, 2, 5);

		  if(tipoReddito == 1)
		  {
			// Only the F01001 term is floored at zero, so dVarRic can still be negative when
			// F00501 outweighs F00101 + F00901. Example: F01001=1000, X00101=100 and the
			// B00301+B00401 sum at 600 give 1000 - 100 - 0.3*500 = 750.
			double dVarRic = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501") + Math.max(getDoubleValue("F01001") - getDoubleValue("X00101") - 0.3*(getSommaUnitaLocali("B00301")+getSommaUnitaLocali("B00401")-getDoubleValue("X00101")),0);
			setValueInGericoModel("CvProd", dVarRic);
			addRegr(getModel("CvProd"));

			// A negative dVarRic is left out of the sum instead of lowering it. It is still stored
			// unchanged as CvProd.
			if(dVarRic < 0) vRegr.addElement(new Double(getDoubleValue("F01201") + getDoubleValue("F01301")));
			else vRegr.addElement(new Double( dVarRic + getDoubleValue("F01201") + getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));

			// The same rule applies here: the F01301 sum takes dVarRic only when it is zero or
			// more.
			if(dVarRic < 0) vRegr.addElement(new Double(getDoubleValue("F01301")));
			else vRegr.addElement(new Double( dVarRic + getDoubleValue("F01301")));

			vRegr.addElement(new Double(getDoubleValue("F01201")));
			setValueInGericoModel("SpeseLavDip", getDoubleValue("F01201"));
			addRegr(getModel("SpeseLavDip"));

			// The sum is appended, while the four components go to the model one by one as Var1 to
			// Var4. The later groups follow the same pattern.
			vRegr.addElement(new Double(getDoubleValue("D01201") + getDoubleValue("D01202") + getDoubleValue("D02001") + getDoubleValue("D02002")));
			setValueInGericoModel("Var1", getDoubleValue("D01201"));
			addRegr(getModel("Var1"));
			setValueInGericoModel("Var2", getDoubleValue("D01202"));
			addRegr(getModel("Var2"));
			setValueInGericoModel("Var3", getDoubleValue("D02001"));
			addRegr(getModel("Var3"));
			setValueInGericoModel("Var4", getDoubleValue("D02002"));
			addRegr(getModel("Var4"));

			vRegr.addElement(new Double(getDoubleValue("D01401") + getDoubleValue("D01402") + getDoubleValue("D02201") + getDoubleValue("D02202")));
			setValueInGericoModel("Var5", getDoubleValue("D01401"));
			addRegr(getModel("Var5"));
			setValueInGericoModel("Var6", getDoubleValue("D01402"));
			addRegr(getModel("Var6"));
			setValueInGericoModel("Var7", getDoubleValue("D02201"));
			addRegr(getModel("Var7"));
			setValueInGericoModel("Var8", getDoubleValue("D02202"));
			addRegr(getModel("Var8"));

			vRegr.addElement(new Double( getDoubleValue("D01301") + getDoubleValue("D01302")+ getDoubleValue("D02101") + getDoubleValue("D02102")));
			setValueInGericoModel("Var9", getDoubleValue("D01301"));
			addRegr(getModel("Var9"));
			setValueInGericoModel("Var10", getDoubleValue("D01302"));
			addRegr(getModel("Var10"));
			setValueInGericoModel("Var11", getDoubleValue("D02101"));
			addRegr(getModel("Var11"));
			setValueInGericoModel("Var12", getDoubleValue("D02102"));
			addRegr(getModel("Var12"));

			vRegr.addElement(new Double( getDoubleValue("D01601") + getDoubleValue("D01602") + getDoubleValue("D02401") + getDoubleValue("D02402")));
			setValueInGericoModel("Var13", getDoubleValue("D01601"));
			addRegr(getModel("Var13"));
			setValueInGericoModel("Var14", getDoubleValue("D01602"));
			addRegr(getModel("Var14"));
			setValueInGericoModel("Var15", getDoubleValue("D02401"));
			addRegr(getModel("Var15"));
			setValueInGericoModel("Var16", getDoubleValue("D02402"));
			addRegr(getModel("Var16"));

			vRegr.addElement(new Double( getDoubleValue("D01101") + getDoubleValue("D01102")));
			setValueInGericoModel("Var17", getDoubleValue("D01101"));
			addRegr(getModel("Var17"));
			setValueInGericoModel("Var18", getDoubleValue("D01102"));
			addRegr(getModel("Var18"));

			vRegr.addElement(new Double( getDoubleValue("D06401")));
			setValueInGericoModel("Var19", getDoubleValue("D06401"));
			addRegr(getModel("Var19"));

			vRegr.addElement(new Double( getDoubleValue("D02702")));
			setValueInGericoModel("Var20", getDoubleValue("D02702"));
			addRegr(getModel("Var20"));

			vRegr.addElement(new Double( getDoubleValue("D06101")));
			setValueInGericoModel("Var21", getDoubleValue("D06101"));
			addRegr(getModel("Var21"));

			// The D02901/D02601 ratio is floored at 200, divided by 27000, capped at 1 and then
			// multiplied by D02601. Example: 54000/10 = 5400, 5400/27000 = 0.2, giving 2.0. A
			// ratio below 200 uses 200. Only zero and positive D02601 values append an element
			// here.
			if(getDoubleValue("D02601") == 0) vRegr.addElement(new Double(0.0));
			else if(getDoubleValue("D02601") > 0) vRegr.addElement(new Double(Math.min(Math.max(getDoubleValue("D02901") / getDoubleValue("D02601"), 200.0)/27000.0, 1.0)*getDoubleValue("D02601")));
			setValueInGericoModel("Var22", getDoubleValue("D02601"));
			addRegr(getModel("Var22"));
			setValueInGericoModel("Var23", getDoubleValue("D02901"));
			addRegr(getModel("Var23"));
		  }
		  else if(tipoReddito == 2)
		  {
			  // These are the same two scaled ratios as in getAD, with the same both-zero guard
			  // and the same cap of 1.0 when only A00501 is zero.
			  double dPar7001 = 0.0;
			  double dPar7101 = 0.0;

			  if(getDoubleValue("D07001") == 0.0 && getDoubleValue("A00501") == 0.0) dPar7001 = 0.0;
			  else dPar7001 = Math.min(50.0, getDoubleValue("D07001") / getDoubleValue("A00501"))/50.0;
			  if(getDoubleValue("D07101") == 0.0 && getDoubleValue("A00501") == 0.0) dPar7101 = 0.0;
			  else dPar7101 = Math.min(48.0, getDoubleValue("D07101") / getDoubleValue("A00501"))/48.0;

			  // The subtraction is floored at zero, so this value is never negative. Example:
			  // G00401=1000, X00101=100 and the B sum at 600 give 750.
			  double dVarRelWorkT0 = Math.max(getDoubleValue("G00401") - getDoubleValue("X00101") - 0.3*(getSommaUnitaLocali("B00301")+getSommaUnitaLocali("B00401")-getDoubleValue("X00101")),0);

			  // The value is stored under Compensi here but only appended to the vector further
			  // down.
			  setValueInGericoModel("Compensi", dVarRelWorkT0);
			  addRegr(getModel("Compensi"));

			  vRegr.addElement(new Double(getDoubleValue("G00501")));
			  setValueInGericoModel("Consumi", getDoubleValue("G00501"));
			  addRegr(getModel("Consumi"));

			  vRegr.addElement(new Double(getDoubleValue("G00601")));
			  setValueInGericoModel("AltreSpese", getDoubleValue("G00601"));
			  addRegr(getModel("AltreSpese"));

			  // This element and the ones appended at 227, 233 and 293 have no model entry of
			  // their own; they reuse values stored elsewhere in this branch.
			  vRegr.addElement(new Double(getDoubleValue("G00501") + getDoubleValue("G00601")));

			  vRegr.addElement(new Double(getDoubleValue("G00201")));
			  setValueInGericoModel("SpeseLavDipProf", getDoubleValue("G00201"));
			  addRegr(getModel("SpeseLavDipProf"));

			  vRegr.addElement(new Double(dVarRelWorkT0));

			  vRegr.addElement(new Double(getDoubleValue("G00301")));
			  setValueInGericoModel("SpeseColl", getDoubleValue("G00301"));
			  addRegr(getModel("SpeseColl"));

			  vRegr.addElement(new Double(getDoubleValue("G00201") + getDoubleValue("G00301") + dVarRelWorkT0));

			  // Example: A00501=2 with both ratios at 1.0 gives 2 - 0.7 = 1.3. Any product up to
			  // 0.7 yields 0. Var24 stores the raw A00501, not this derived value.
			  vRegr.addElement(new Double(Math.max(getDoubleValue("A00501")*dPar7001*dPar7101-0.7,0)));
			  setValueInGericoModel("Var24", getDoubleValue("A00501"));
			  addRegr(getModel("Var24"));

			  vRegr.addElement(new Double(getDoubleValue("D01201") + getDoubleValue("D01202") + getDoubleValue("D02001") + getDoubleValue("D02002")));
			  setValueInGericoModel("Var25", getDoubleValue("D01201"));
			  addRegr(getModel("Var25"));
			  setValueInGericoModel("Var26", getDoubleValue("D01202"));
			  addRegr(getModel("Var26"));
			  setValueInGericoModel("Var27", getDoubleValue("D02001"));
			  addRegr(getModel("Var27"));
			  setValueInGericoModel("Var28", getDoubleValue("D02002"));
			  addRegr(getModel("Var28"));

			  vRegr.addElement(new Double(getDoubleValue("D01401") + getDoubleValue("D01402") + getDoubleValue("D02201") + getDoubleValue("D02202")));
			  setValueInGericoModel("Var29", getDoubleValue("D01401"));
			  addRegr(getModel("Var29"));
			  setValueInGericoModel("Var30", getDoubleValue("D01402"));
			  addRegr(getModel("Var30"));
			  setValueInGericoModel("Var31", getDoubleValue("D02201"));
			  addRegr(getModel("Var31"));
			  setValueInGericoModel("Var32", getDoubleValue("D02202"));
			  addRegr(getModel("Var32"));

			  vRegr.addElement(new Double( getDoubleValue("D01301") + getDoubleValue("D01302")+ getDoubleValue("D02101") + getDoubleValue("D02102")));
			  setValueInGericoModel("Var33", getDoubleValue("D01301"));
			  addRegr(getModel("Var33"));
			  setValueInGericoModel("Var34", getDoubleValue("D01302"));
			  addRegr(getModel("Var34"));
			  setValueInGericoModel("Var35", getDoubleValue("D02101"));
			  addRegr(getModel("Var35"));
			  setValueInGericoModel("Var36", getDoubleValue("D02102"));
			  addRegr(getModel("Var36"));

			  vRegr.addElement(new Double( getDoubleValue("D01601") + getDoubleValue("D01602") + getDoubleValue("D02401") + getDoubleValue("D02402")));
			  setValueInGericoModel("Var37", getDoubleValue("D01601"));
			  addRegr(getModel("Var37"));
			  setValueInGericoModel("Var38", getDoubleValue("D01602"));
			  addRegr(getModel("Var38"));
			  setValueInGericoModel("Var39", getDoubleValue("D02401"));
			  addRegr(getModel("Var39"));
			  setValueInGericoModel("Var40", getDoubleValue("D02402"));
			  addRegr(getModel("Var40"));

			  vRegr.addElement(new Double( getDoubleValue("D01101") + getDoubleValue("D01102")));
			  setValueInGericoModel("Var41", getDoubleValue("D01101"));
			  addRegr(getModel("Var41"));
			  setValueInGericoModel("Var42", getDoubleValue("D01102"));
			  addRegr(getModel("Var42"));

			  vRegr.addElement(new Double( getDoubleValue("D06401")));
			  setValueInGericoModel("Var43", getDoubleValue("D06401"));
			  addRegr(getModel("Var43"));

			  vRegr.addElement(new Double( getDoubleValue("D06101")));
			  setValueInGericoModel("Var44", getDoubleValue("D06101"));
			  addRegr(getModel("Var44"));

			  // This adds together the same five terms that make up the earlier partial sums, with
			  // dVarRelWorkT0 already floored at zero.
			  vRegr.addElement(new Double( getDoubleValue("G00201") + getDoubleValue("G00301") + dVarRelWorkT0 + getDoubleValue("G00501") + getDoubleValue("G00601")));

			  vRegr.addElement(new Double( getDoubleValue("D06801")));
			  setValueInGericoModel("Var45", getDoubleValue("D06801"));
			  addRegr(getModel("Var45"));

			  // The test here is != 0, so a negative D02601 takes the ratio formula, whereas in
			  // the tipoReddito 1 branch it appends nothing.
			  if(getDoubleValue("D02601") != 0) vRegr.addElement(new Double(Math.min(Math.max(getDoubleValue("D02901") / getDoubleValue("D02601"), 200.0)/27000.0, 1.0)*getDoubleValue("D02601")));
			  else vRegr.addElement(new Double(0.0));
			  setValueInGericoModel("Var46", getDoubleValue("D02601"));
			  addRegr(getModel("Var46"));
			  setValueInGericoModel("Var47", getDoubleValue("D02901"));
			  addRegr(getModel("Var47"));
		  }
		}
		catch(Exception e)
		{
			// Model entries written before the failure remain set, even though the returned vector
			// stops short.
			MetodiUtili.logEccezioni(e);
		}

		return vRegr;
	}
}
