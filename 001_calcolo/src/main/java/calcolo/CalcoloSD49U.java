/*
 * Builds two positional vectors of Doubles from a Posizione's field values. getAD collects an
 * A-field total, separate sums from the multiple schedules, a 0/1 indicator and C and D values,
 * and its failures propagate to the caller. getRegressione derives variables from the F, X and A
 * fields, stores most of them with setValueInGericoModel and then registers each one with
 * addRegr(getModel(name)). Unlike getAD, it swallows failures.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD49U
    extends Calcolo {
  public CalcoloSD49U(Posizione posizione) {
    super(posizione);
  }

  /**
   * Any exception is logged here and then rethrown to the caller, so no partial vector is
   * returned.
   */
  public Vector getAD() throws Exception {
    Double valore;
    Vector ritorno = new Vector();
    try {

      // A non-CodFiscModel value makes the cast throw, and the exception is passed on to the
      // caller by the catch below.
      boolean FLAG_CODFISC = ( (CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc();
      if (FLAG_CODFISC) {
        // The +1 is applied only when the flag is set. Example: A001–A009 summing to 624 (624/312
        // = 2) and A010–A018 summing to 3 give 6, or 5 in the else branch.
        valore = new Double( 1 +
                             (getDoubleValue("A00101") +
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
      int numQuadri = posizione.getNumeroQuadriMultipli();
      // Parses columns 2 and 3 of the first row of each multiple schedule. A non-numeric cell
      // throws, and the exception reaches the caller.
      for (int idx = 0; idx < numQuadri; idx++) {
              spesaLorda += ((new Double( (String) posizione.getQuadroMultiplo(idx, 0).
                                            elementAt(2))).doubleValue());
              costiNOIVA += ((new Double( (String) posizione.getQuadroMultiplo(idx, 0).
                                         elementAt(3))).doubleValue());
      }
      
      // The two schedule sums are appended as separate elements, spesaLorda first.
      valore = new Double(spesaLorda);
      ritorno.addElement(valore);
      
      valore = new Double(costiNOIVA);
      ritorno.addElement(valore);
      
      // Becomes 1 only when C01301 equals exactly 4.
      double C013= getDoubleValue("C01301")==4?1:0;
      ritorno.addElement(new Double(C013));
      
      valore = new Double(getDoubleValue("C01701"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("C02401"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D00301"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D00501"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D00601"));
      ritorno.addElement(valore);
      // D007 and D008 form one element, as do D029 and D030 below.
      valore = new Double(getDoubleValue("D00701")+getDoubleValue("D00801"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D01001"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D02101"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D02401"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D02801"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D02901")+getDoubleValue("D03001"));
      ritorno.addElement(valore);
      valore = new Double(getDoubleValue("D03101"));
      ritorno.addElement(valore);
    }
    catch (Exception ex) {
     MetodiUtili.logEccezioni(ex);
     throw ex;
    }
    return ritorno;
  }

  public String[] getDescrizioniGruppiOmogenei() {
    String[] key = {"Imprese di piu' grandi dimensioni specializzate nella produzione di materassi a molle",
        "Laboratori artigianali specializzati nella rigenerazione dei materassi in lana",
        "Produttori di materassi e componenti prevalentemente in poliuretano e in lattice",
        "Imprese di piccole dimensioni specializzate nella produzione di materassi a molle"};

    return key;
  }
  /**
   * Exceptions here are only logged, and the vector is returned with whatever was added before the
   * failure.
   */
  public Vector getRegressione(){
    Vector ritorno= new Vector();
    Double valoreRitornato;
    try{
   // Clamped at zero. Example: F001=100, F009=20, F010=5, F005=150 gives -25, which becomes 0.
   double cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") +getDoubleValue("F01001") - getDoubleValue("F00501"), 0);
   ritorno.addElement(new Double(cv));
   setValueInGericoModel("CV", cv);
   addRegr(getModel("CV"));

   // Folds F01201 adjusted by X00201 minus X00101, together with F01301, into one combined
   // variable.
   valoreRitornato= new Double(getDoubleValue("F01201")+getDoubleValue("X00201") - getDoubleValue("X00101")+getDoubleValue("F01301"));
   ritorno.addElement(valoreRitornato);
   setValueInGericoModel("SpeseLavDipAcqSer", valoreRitornato.doubleValue());
   addRegr(getModel("SpeseLavDipAcqSer"));

   // One is subtracted from A01601 only when it is non-zero. Example: A012=2, A014=1, A016=3 gives
   // 5.
   double collSociAss= getDoubleValue("A01601")==0?(getDoubleValue("A01201")+getDoubleValue("A01401")):(getDoubleValue("A01201")+getDoubleValue("A01401")+getDoubleValue("A01601")-1);
   ritorno.addElement(new Double(collSociAss));
   setValueInGericoModel("CollSociAss", collSociAss);
   addRegr(getModel("CollSociAss"));
   // The vector receives the guarded square root, but the model's Beni is set to the raw F01101
   // value. Example: 10000 puts 100 in the vector and 10000 in the model.
   double radiceBeni = getDoubleValue("F01101") > 0 ? Math.sqrt(getDoubleValue(
        "F01101")) : 0;
    ritorno.addElement(new Double(radiceBeni));
    setValueInGericoModel("Beni",getDoubleValue("F01101"));
    addRegr(getModel("Beni"));

   // This power term and the 0.6 one below go only into the vector. Non-positive F01101 gives 0
   // rather than NaN. Example: 1000000 gives about 63.1 here and about 3981 for the 0.6 power.
   double potenzaBeni03 = getDoubleValue("F01101")> 0 ? Math.pow(getDoubleValue(
         "F01101"), 0.3) : 0;
   ritorno.addElement(new Double(potenzaBeni03));
   
   double potenzaBeni06 = getDoubleValue("F01101")> 0 ? Math.pow(getDoubleValue(
         "F01101"), 0.6) : 0;
   ritorno.addElement(new Double(potenzaBeni06));   
    
    }catch(Exception ex){
     MetodiUtili.logEccezioni(ex);
    }
  return ritorno;
  }
}
