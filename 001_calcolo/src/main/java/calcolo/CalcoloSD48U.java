/*
 * Turns a Posizione's field values into two ordered vectors of Doubles by reading codes through
 * getDoubleValue. getAD gathers sums, counts and 0/1 indicators from the A, C, D and E fields and
 * from the multiple schedules. getRegressione derives a few variables from the F, X and A fields.
 * Most of these variables are also written with setValueInGericoModel and then registered with
 * addRegr(getModel(name)), so the write must come before the registration. Each element is known
 * only by its position, so inserting, removing or reordering an addElement call shifts every later
 * element.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD48U
    extends Calcolo {
  public CalcoloSD48U(Posizione posizione) {
    super(posizione);
  }

  /**
   * The first element is the A-field total, followed by schedule sums, C and D values, 0/1
   * indicators and four E values. If any step throws, the exception is only logged and the vector
   * comes back holding just the elements added before the failure.
   */
  public Vector getAD() {
    double dfis = 0.0;
    Double valore;
    Vector ritorno = new Vector();
    try {

      // If the CodiceFiscale field is not a CodFiscModel, the cast throws and the method returns
      // an empty vector.
      boolean FLAG_CODFISC = ( (CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc();

      // The two branches differ only by the trailing +1. The nine A001–A009 values are summed and
      // divided by 312, then A010–A018 are added. Example: A001–A009 summing to 624 and A010–A018
      // summing to 3 give 5, or 6 when the flag is set.
      if (FLAG_CODFISC) {

        valore = new Double(getDoubleValue("A00101") +
                            getDoubleValue("A00201") + getDoubleValue("A00301") +
                            getDoubleValue("A00401") + getDoubleValue("A00501") +
                            getDoubleValue("A00601") + getDoubleValue("A00701") +
                            getDoubleValue("A00801") + getDoubleValue("A00901")) /
                            312 +
                            getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201") +
                            getDoubleValue("A01301") + getDoubleValue("A01401") + getDoubleValue("A01501") +
                            getDoubleValue("A01601") + getDoubleValue("A01701") + getDoubleValue("A01801") +
                            1;

        ritorno.addElement(valore);
      }
      else {
        valore = new Double( (getDoubleValue("A00101") +
                              getDoubleValue("A00201") + getDoubleValue("A00301") +
                              getDoubleValue("A00401") + getDoubleValue("A00501") +
                              getDoubleValue("A00601") + getDoubleValue("A00701") +
                              getDoubleValue("A00801") + getDoubleValue("A00901")) /
                             312 +
                             getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201") +
                             getDoubleValue("A01301") + getDoubleValue("A01401") + getDoubleValue("A01501") +
                             getDoubleValue("A01601") + getDoubleValue("A01701") + getDoubleValue("A01801"));

        ritorno.addElement(valore);
      }

      double spesaLorda=0;
      double costiNOIVA=0;
      double sommaColonna7=0;
      int numQuadri = posizione.getNumeroQuadriMultipli();
      // Reads row 0 of every multiple schedule and parses the cells at indexes 2, 3 and 7 with new
      // Double(String). A non-numeric or null cell throws, so the vector stops after its first
      // element. With no schedules, all three sums stay 0.
      for (int idx = 0; idx < numQuadri; idx++) {
        spesaLorda += ((new Double( (String) posizione.getQuadroMultiplo(idx, 0).
                                      elementAt(2))).doubleValue());
        costiNOIVA += ((new Double( (String) posizione.getQuadroMultiplo(idx, 0).
                                   elementAt(3))).doubleValue());
        sommaColonna7 += ((new Double( (String) posizione.getQuadroMultiplo(idx, 0).
                                   elementAt(7))).doubleValue());
      }
      
      
      // Columns 2 and 3 go out as a single combined element, and column 7 follows as its own
      // element.
      valore = new Double(spesaLorda+costiNOIVA);
      ritorno.addElement(valore);
      
      valore = new Double(sommaColonna7);
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("C00201") + getDoubleValue("C00301") + getDoubleValue("C00401"));
      ritorno.addElement(valore);
      // Becomes 1 only when C01301 is exactly 4, and 0 for any other value.
      double C013= getDoubleValue("C01301")==4?1:0;
      ritorno.addElement(new Double(C013));
      // Becomes 1 when either C01401 or C01501 is positive. Zero or negative values in both give
      // 0.
      double Cdue= getDoubleValue("C01401")>0 || getDoubleValue("C01501")>0?1:0;
      ritorno.addElement(new Double(Cdue));
      
      valore = new Double(getDoubleValue("C01601"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("C01801"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("C01901"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D00201"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D00301"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D00401"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D00701"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D01201"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D01301"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D01501"));
      ritorno.addElement(valore);
      
      // Each of these D indicators is 1 when its 01 or 02 column is positive, and 0 otherwise. The
      // primitive double is autoboxed into a Double by addElement.
      double D019=getDoubleValue("D01901")>0||getDoubleValue("D01902")>0?1:0;
      ritorno.addElement(D019);
      
      double D020=getDoubleValue("D02001")>0||getDoubleValue("D02002")>0?1:0;
      ritorno.addElement(D020);

      double D023=(getDoubleValue("D02301")>0||getDoubleValue("D02302")>0?1:0);
      ritorno.addElement(D023);
     
      double D024=(getDoubleValue("D02401")>0||getDoubleValue("D02402")>0?1:0);
      ritorno.addElement(D024);
      
      double D026=(getDoubleValue("D02601")>0||getDoubleValue("D02602")>0?1:0);
      ritorno.addElement(D026);
      
      valore = new Double(getDoubleValue("E00101"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("E00501"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("E01101"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("E01201"));
      ritorno.addElement(valore);
    }
    catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }
    return ritorno;
  }

  public String[] getDescrizioniGruppiOmogenei() {
    String[] key = {
        "Cantieri navali che esercitano prevalentemente l'attivita' di costruzione",
        "Imprese di riparazioni navali",
        "Imprese di manutenzione/riparazioni navali che si occupano prevalentemente di allestimenti e motorizzazioni",
        "Imprese di manutenzione/riparazioni navali di piu' piccole dimensioni"};
    return key;
  }
  /**
   * Each derived value is appended to the vector, and most are also stored in the model under a
   * name. The sqrt and power-0.4 terms go only into the vector. On an exception the partial vector
   * is returned.
   */
  public Vector getRegressione() {
    double cv;
    Vector ritorno = new Vector();
    Double valoreRitornato;
    try {

      // Clamped at zero. Example: F001=100, F009=20, F010=5, F005=150 gives -25, which becomes 0.
      cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") +
               getDoubleValue("F01001") -
               getDoubleValue("F00501"), 0);
      ritorno.addElement(new Double(cv));
      setValueInGericoModel("CV", cv);
      addRegr(getModel("CV"));

      valoreRitornato = new Double(getDoubleValue("F01201") -
                                   getDoubleValue("X00101") +
                                   getDoubleValue("X00201"));
      ritorno.addElement(valoreRitornato);
      setValueInGericoModel("SpeseLavDip",
                            new Double(valoreRitornato.doubleValue()).
                            doubleValue());
      addRegr(getModel("SpeseLavDip"));

      valoreRitornato = new Double(getDoubleValue("F01301"));
      ritorno.addElement(valoreRitornato);
      setValueInGericoModel("SpesAcquServ",
                            new Double(valoreRitornato.doubleValue()).
                            doubleValue());
      addRegr(getModel("SpesAcquServ"));

      valoreRitornato = new Double(getDoubleValue("F01101"));
      ritorno.addElement(valoreRitornato);
      setValueInGericoModel("Beni",
                            new Double(valoreRitornato.doubleValue()).
                            doubleValue());
      addRegr(getModel("Beni"));

      // The guard turns zero or negative F01101 into 0 instead of the NaN that Math.sqrt gives for
      // negatives. Example: 10000 gives 100.
      valoreRitornato = new Double(getDoubleValue("F01101") > 0
                                   ? Math.sqrt(getDoubleValue(
          "F01101")) : 0);
      ritorno.addElement(valoreRitornato);

      // Uses the same guard as the square root. Example: 10000 raised to 0.4 gives about 39.81.
      valoreRitornato = new Double(getDoubleValue("F01101") > 0
                                   ? Math.pow(getDoubleValue(
          "F01101"), 0.4) : 0);
      ritorno.addElement(valoreRitornato);

      // One is subtracted from A01601 only when it is non-zero. Example: A012=2, A014=1, A016=3
      // gives 5, while A016=0 gives 3.
      if (getDoubleValue("A01601") == 0) {
        valoreRitornato = new Double(getDoubleValue("A01201") +
                                     getDoubleValue("A01401"));
      }
      else {
        valoreRitornato = new Double(getDoubleValue("A01201") +
                                     (getDoubleValue("A01401") +
                                      (getDoubleValue("A01601") - 1)));
      }
      ritorno.addElement(valoreRitornato);
      setValueInGericoModel("SociPrevAssoPrevCollFami",
                            new Double(valoreRitornato.doubleValue()).
                            doubleValue());
      addRegr(getModel("SociPrevAssoPrevCollFami"));

    }
    catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }
    return ritorno;
  }
}
