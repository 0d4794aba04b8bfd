/*
 * Produces the Double vectors a study calculation reads for this class. getAD lists 21
 * additional-data values in a fixed order, taken from single fields and from sums over every
 * multiple quadro. getRegressione lists eight regression values, each multiplied by
 * percApplicatFranc; the unscaled value is stored in the model under a name, and that model entry
 * is passed to addRegr. Order matters, because CalcoloSG95UAS rescales entries 5, 6 and 7 by
 * index, so inserting or moving an element changes what it adjusts.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG95U extends Calcolo {

  public CalcoloSG95U(Posizione posizione) {
    super(posizione);
  }

  public CalcoloSG95U(Posizione posiz, Object[] obj) {
    super(posiz, obj);
  }

  public Vector getAD() {
    Vector adExtra = new Vector();
    try {
      // Element 0 is the sum of the four fields A00101, A00201, A00301 and A00401.
      double sommaCosti = getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401");
      adExtra.addElement(new Double(sommaCosti));

      // Each multiple quadro row is read as strings and parsed; an empty or non-numeric cell
      // throws, and the catch logs it and rethrows, so no partial vector is returned.
      double somma=0.0;
      for (int i=0; i<posizione.getNumeroQuadriMultipli(); i++)
        somma+=Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(7)).doubleValue();
      adExtra.addElement(new Double(somma));

      somma=0.0;
      for (int i=0; i<posizione.getNumeroQuadriMultipli(); i++)
        somma+=Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(12)).doubleValue();
      adExtra.addElement(new Double(somma));

      somma=0.0;
      for (int i=0; i<posizione.getNumeroQuadriMultipli(); i++)
        somma += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(13)).doubleValue();
      adExtra.addElement(new Double(somma));

      somma=0.0;
      // Column 20 is reduced to a flag: 1.0 when its total over all quadri is positive, otherwise
      // 0.0. A zero total and a negative total both give 0.0.
      for (int i=0; i<posizione.getNumeroQuadriMultipli(); i++)
        somma += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(20)).doubleValue();
      if (somma>0) adExtra.addElement(new Double(1.0));
      else adExtra.addElement(new Double(0.0));

      adExtra.addElement(new Double(getDoubleValue("D00201")));

      // D00501 follows the same flag rule, and its raw value is not kept in the vector.
      if (getDoubleValue("D00501")>0) adExtra.addElement(new Double(1.0));
      else adExtra.addElement(new Double(0.0));

      adExtra.addElement(new Double(getDoubleValue("D00701")));
      adExtra.addElement(new Double(getDoubleValue("D00901")));
      adExtra.addElement(new Double(getDoubleValue("D01001")));

      adExtra.addElement(new Double(getDoubleValue("D01101")));
      adExtra.addElement(new Double(getDoubleValue("D01401")));
      adExtra.addElement(new Double(getDoubleValue("D01501")));
      adExtra.addElement(new Double(getDoubleValue("D01901")));
      adExtra.addElement(new Double(getDoubleValue("D02201")));
      adExtra.addElement(new Double(getDoubleValue("D02801")));

      adExtra.addElement(new Double(getDoubleValue("D03502")));
      adExtra.addElement(new Double(getDoubleValue("D03504")));

      adExtra.addElement(new Double(getDoubleValue("D04201")));
      adExtra.addElement(new Double(getDoubleValue("E02301")));
      adExtra.addElement(new Double(getDoubleValue("E02401")));
          
    } catch (Exception e) {
      MetodiUtili.logEccezioni(e);
      throw new RuntimeException(e);
    }

    return adExtra;
  }

  public String[] getDescrizioniGruppiOmogenei() {
    String[] descr = {
        "Centri fitness",
        "Stabilimenti termali",
        "Centri benessere",
        "Centri dimagrimento",
        "Solarium"
    };

    return descr;
  }


  public Vector getRegressione() {
    Vector regrExtra = new Vector();
    try {
      // This factor scales every regression entry. D00201 = 30 gives 0.7, and D00201 = 0 gives
      // 1.0, which leaves the values unchanged.
      double percApplicatFranc = 1.0 - (getDoubleValue("D00201") / 100);

      double cvProd = max(0,
    	    getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501"));
      // the regression gets the scaled value, the model keeps the unscaled one
      regrExtra.addElement(new Double(max(0, cvProd*percApplicatFranc)));
      setValueInGericoModel("CvProd", cvProd);

      addRegr(getModel("CvProd"));

      double tot1 = getDoubleValue("F01301");
      regrExtra.addElement(new Double(tot1*percApplicatFranc));
      setValueInGericoModel("SpeseAcqSer", tot1);
      addRegr(getModel("SpeseAcqSer"));

      double compa = getDoubleValue("F01201")
                     - getDoubleValue("X00101")
                     + getDoubleValue("X00201");
      regrExtra.addElement(new Double(compa*percApplicatFranc));
      setValueInGericoModel("SpeseLavDip", compa);
      addRegr(getModel("SpeseLavDip"));

      // compM adds A01101 less one only when A01101 is nonzero. With A00701 = 1, A00901 = 0 and
      // A01101 = 3 it is 1 + 0 + 2 = 3; with A01101 = 0 it is just 1.
      double compM = 0.0;
      if (getDoubleValue("A01101")==0) {
        compM = getDoubleValue("A00701")+getDoubleValue("A00901");
      }
      else {
        compM = getDoubleValue("A00701")+getDoubleValue("A00901")+(getDoubleValue("A01101")-1.0);
      }
      regrExtra.addElement(new Double(compM*percApplicatFranc));
      setValueInGericoModel("SociFam", compM);
      addRegr(getModel("SociFam"));

      double compE = getDoubleValue("F01101");
      regrExtra.addElement(new Double(compE*percApplicatFranc));
      setValueInGericoModel("Beni", compE);
      addRegr(getModel("Beni"));

      // Entry 5 is the scaled square root of F01101. It stays at 0 when F01101 is zero or
      // negative, so Math.sqrt never receives a negative argument.
      compE = 0.0;
      if (getDoubleValue("F01101")>0.0) {
        compE = Math.sqrt(getDoubleValue("F01101"))*percApplicatFranc;
      }
      regrExtra.addElement(new Double(compE));

      compE = 0.0;
      // This is the same sum as cvProd but without the max with 0. Its base-10 log is taken as ln
      // x / ln 10, so 1000 gives 3, and only when the sum is positive; otherwise entry 6 is 0.
      double logRicavi = getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501");
      if (logRicavi > 0) {
        compE = (Math.log(logRicavi)/Math.log(10))*percApplicatFranc;
      }
      regrExtra.addElement(new Double(compE));

      double mqAttFisSport = 0.0;
      double termale = 0.0;
      // Entry 7 repeats the column 7 total that getAD stores as its second element.
      for (int i=0; i<posizione.getNumeroQuadriMultipli(); i++) {
        mqAttFisSport += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(7)).doubleValue();
      }

      regrExtra.addElement(new Double(mqAttFisSport*percApplicatFranc));
      setValueInGericoModel("MqAttFisSport", mqAttFisSport);
      addRegr(getModel("MqAttFisSport"));

    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return regrExtra;
  }
};
