/*
 * Builds the two input vectors for one sector's calculation from the values of a Posizione,
 * reading fields through the inherited getDoubleValue and getSommaUnitaLocali. getAD returns a
 * flat list of Doubles, mostly raw fields with some summed or scaled. getRegressione returns
 * derived regression inputs and, as it goes, writes several of them into the model through
 * setValueInGericoModel and registers each with addRegr. Both lists carry no names, so the order
 * of the addElement calls is what callers depend on. getDescrizioniGruppiOmogenei supplies the
 * text of each homogeneous group.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD34U extends Calcolo {

  /**
   * Only hands the position to Calcolo, whose inherited lookups every method below relies on.
   */
  public CalcoloTD34U(Posizione p) {
    super(p);
  }

  public String[] getDescrizioniGruppiOmogenei() {
    // A new array is built on each call, so a caller that changes it does not affect later calls.
    String[] desc = {
    "Laboratori odontotecnici plurispecializzati",
    "Laboratori odontotecnici di piu' grandi dimensioni specializzati nella produzione di protesi fisse",
    "Laboratori odontotecnici specializzati nella produzione e riparazione di protesi mobili",
    "Laboratori odontotecnici specializzati nella produzione di protesi ortodontiche",
    "Laboratori odontotecnici con prevalente produzione di protesi fisse",
    "Laboratori odontotecnici monocommittenti",
    "Laboratori odontotecnici specializzati nella produzione di protesi fisse",
    "Laboratori specializzati nella produzione di protesi scheletriche"
    };
    return desc;
  }

  /**
   * Every element is a Double. The single catch only logs, so a lookup that throws ends the list
   * early: the vector comes back shorter rather than with gaps.
   */
  public Vector getAD() {
    Vector v = new Vector();
    try {
      // Fields A001 to A009 are divided by 312 and added to fields A010 to A018; when isCodFisc()
      // is true, one more unit is added on top. Example: A00101 = 312 and all others zero gives
      // 2.0 when isCodFisc() is true and 1.0 when it is false.
      if( isCodFisc() )
        v.addElement( new Double(1.0+(getDoubleValue("A00101")+getDoubleValue("A00201")+
          getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+
          getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")+
          getDoubleValue("A00901"))/312.0+
          getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+
          getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")+
          getDoubleValue("A01601")+getDoubleValue("A01701")+getDoubleValue("A01801") )) ;
      else
        v.addElement( new Double((getDoubleValue("A00101")+getDoubleValue("A00201")+
          getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+
          getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")+
          getDoubleValue("A00901"))/312.0+
          getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+
          getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")+
          getDoubleValue("A01601")+getDoubleValue("A01701")+getDoubleValue("A01801") )) ;
      // B00401 and B00501 are summed across local units rather than read once.
      v.addElement(new Double(getSommaUnitaLocali("B00401")));
      v.addElement(new Double(getSommaUnitaLocali("B00501")));
      v.addElement(new Double(getDoubleValue("D02001")));
      v.addElement(new Double(getDoubleValue("C00301")));
      // C00101 becomes a flag: only exactly 1.0 gives 1.0, and any other value, 2.0 or 0.5
      // included, gives 0.0.
      if( getDoubleValue("C00101") == 1.0 )
        v.addElement(new Double(1.0));
      else
        v.addElement(new Double(0.0));
      v.addElement(new Double(getDoubleValue("C00201")));
      v.addElement(new Double(getDoubleValue("C00401")));
      v.addElement(new Double(getDoubleValue("C00501")));
      v.addElement(new Double(getDoubleValue("C00701")));
      v.addElement(new Double(getDoubleValue("D00101")));
      v.addElement(new Double(getDoubleValue("D00201")));
      v.addElement(new Double(getDoubleValue("D00301")));
      v.addElement(new Double(getDoubleValue("D00401")));
      v.addElement(new Double(getDoubleValue("D00501")));
      v.addElement(new Double(getDoubleValue("D00701")));
      v.addElement(new Double(getDoubleValue("D00801")));
      // D00901 is scaled down by 1000, so 25000 becomes 25.0.
      v.addElement(new Double(getDoubleValue("D00901")/1000.0));
      v.addElement(new Double(getDoubleValue("D01001")+getDoubleValue("D01101") ));
      v.addElement(new Double(getDoubleValue("D01301")));
      v.addElement(new Double(getDoubleValue("D01401")));
      v.addElement(new Double(getDoubleValue("D01501")));
      v.addElement(new Double(getDoubleValue("D01601")));
      v.addElement(new Double(getDoubleValue("D01701")));
      v.addElement(new Double(getDoubleValue("E00201")));
      v.addElement(new Double(getDoubleValue("E00301")));
      // From here most entries add the 01 and 02 columns of the same E row into one element.
      // E00801 to E00902 combine four fields, E02901 stays alone, and E02902 is paired with E02903
      // instead.
      v.addElement(new Double(getDoubleValue("E00601")+getDoubleValue("E00602") ));
      v.addElement(new Double(getDoubleValue("E00701")+getDoubleValue("E00702") ));
      v.addElement(new Double(getDoubleValue("E00801")+getDoubleValue("E00802")+
        getDoubleValue("E00901")+getDoubleValue("E00902") ));
      v.addElement(new Double(getDoubleValue("E01001")+getDoubleValue("E01002") ));
      v.addElement(new Double(getDoubleValue("E01101")+getDoubleValue("E01102") ));
      v.addElement(new Double(getDoubleValue("E01201")+getDoubleValue("E01202") ));
      v.addElement(new Double(getDoubleValue("E01301")+getDoubleValue("E01302") ));
      v.addElement(new Double(getDoubleValue("E01401")+getDoubleValue("E01402") ));
      v.addElement(new Double(getDoubleValue("E01501")+getDoubleValue("E01502") ));
      v.addElement(new Double(getDoubleValue("E01601")+getDoubleValue("E01602") ));
      v.addElement(new Double(getDoubleValue("E01701")+getDoubleValue("E01702") ));
      v.addElement(new Double(getDoubleValue("E02001")+getDoubleValue("E02002") ));
      v.addElement(new Double(getDoubleValue("E02101")+getDoubleValue("E02102") ));
      v.addElement(new Double(getDoubleValue("E02201")+getDoubleValue("E02202") ));
      v.addElement(new Double(getDoubleValue("E02301")+getDoubleValue("E02302") ));
      v.addElement(new Double(getDoubleValue("E02401")+getDoubleValue("E02402") ));
      v.addElement(new Double(getDoubleValue("E02501")+getDoubleValue("E02502") ));
      v.addElement(new Double(getDoubleValue("E02601")+getDoubleValue("E02602") ));
      v.addElement(new Double(getDoubleValue("E02801")+getDoubleValue("E02802") ));
      v.addElement(new Double(getDoubleValue("E02901")));
      v.addElement(new Double(getDoubleValue("E02902")+getDoubleValue("E02903") ));
      v.addElement(new Double(getDoubleValue("E03203")));
      v.addElement(new Double(getDoubleValue("E03301")+getDoubleValue("E03302") ));
      v.addElement(new Double(getDoubleValue("E03401")+getDoubleValue("E03402") ));
      v.addElement(new Double(getDoubleValue("E03501")+getDoubleValue("E03502") ));
    } catch( Exception ex ) { MetodiUtili.logEccezioni( ex ); }
    return v;
  }

  /**
   * The vector holds, in order: cvProd, F01301, the abated cost, three partner and collaborator
   * values, three transforms of F01101 and the local units. The model registrations follow a
   * different order, so vector index and model name have to be kept in step by hand.
   */
  public Vector getRegressione() {
    Vector v = new Vector();
		try {
      // The abated cost is computed once and reused for both SpeseLavDip and element 2;
      // getCvProdCond is read only after this call.
      double cvProdCond = calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip", cvProdCond );
      addRegr( getModel("SpeseLavDip") );
      v.addElement( new Double(getCvProdCond()) );
      setValueInGericoModel("CvProd", getCvProdCond() );
      addRegr( getModel("CvProd") );
      v.addElement(new Double(getDoubleValue("F01301")));
      setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301") );
      addRegr( getModel("SpeseAcqSer") );
      v.addElement(new Double(cvProdCond));
      // The argument 2 is passed to getSociNew, getColNew and getSociFam alike, where CalcoloTG31U
      // passes 1.
      v.addElement(new Double(getSociNew(2)));
      setValueInGericoModel("SociNewPerc", getSociNew(2) );
      addRegr( getModel("SociNewPerc") );
      v.addElement(new Double(getColNew(2)));
      setValueInGericoModel("ColNew", getColNew(2) );
      addRegr( getModel("ColNew") );
      v.addElement(new Double(getSociFam(2)));
      setValueInGericoModel("SociFamPerc", getSociFam(2) );
      addRegr( getModel("SociFamPerc") );
      // F01101 feeds three elements: its square root and its 0.4 power, each 0 unless the field is
      // positive, and its base-10 log, 0 unless above 1, which also keeps out the negative logs of
      // values between 0 and 1. Example: 10000 gives 100, about 39.81 and 4. Beni in the model
      // receives the raw value.
      if( getDoubleValue("F01101") > 0.0 )
        v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.50)));
      else
        v.addElement(new Double(0.0));
      setValueInGericoModel("Beni", getDoubleValue("F01101") );
      addRegr( getModel("Beni") );
      if( getDoubleValue("F01101") > 0.0 )
        v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.40)));
      else
        v.addElement(new Double(0.0));
      if( getDoubleValue("F01101") > 1.0 )
        v.addElement(new Double(log10(getDoubleValue("F01101"))));
      else
        v.addElement(new Double(0.0));
      // The B00501 local-unit sum is both the last element and Var1 in the model.
      v.addElement(new Double(getSommaUnitaLocali("B00501")));
      setValueInGericoModel("Var1", getSommaUnitaLocali("B00501") );
      addRegr( getModel("Var1") );
    } catch( Exception ex ) { MetodiUtili.logEccezioni( ex ); }
    return v;
  }

}
