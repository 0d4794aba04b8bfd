/*
 * Builds the input vectors for a wholesale sector calculation. getAD gathers six descriptive
 * values from A, B and D fields, including a derived partner count. getRegressione derives three
 * regression terms from F and X fields, stores each in its named model and registers it with
 * addRegr. getDescrizioniGruppiOmogenei lists three group descriptions.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM25A extends Calcolo {

   public  CalcoloSM25A(Posizione posPk) {
    super(posPk);
   }

   public  CalcoloSM25A(Posizione posPk, Object[] opzParam) {
    super(posPk, opzParam);
   }

  public Vector getAD() throws Exception {

    // vettore per restituire i dati ai modelli
    Vector out = new Vector();

    double sumTot = 0;
    double sumRndParziali = 0;

    out.addElement(new Double(getDoubleValue("B01501")));

    // numero soci familiari
    sumTot += getDoubleValue("A00101") + getDoubleValue("A00201") +
              getDoubleValue("A00301") + getDoubleValue("A00401");

    // numero altri soci
    if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
      sumRndParziali = 1 + getDoubleValue("A00501") + getDoubleValue("A00701") +
                       getDoubleValue("A00901");
    else
      sumRndParziali = getDoubleValue("A00501") +
                       getDoubleValue("A00901") + // soci a tempo parz
                       getDoubleValue("A01101") + // soci a tempo pieno pers NON dipendente
                       getDoubleValue("A01301");  // soci a tempo pieno titolari ditte ind. NON soci società
    // Only the family-member sum is divided by 312 before the other partners are added. For
    // example, family fields summing to 624 and three other partners give 624 / 312 + 3 = 5.
    sumTot = sumTot / 312;

    // sumRndParziali comes from one of two field sets chosen by isCodFisc, and only the first set
    // adds a fixed 1.
    sumTot += sumRndParziali;
    out.addElement(new Double(sumTot));

    // carico lavoro
    out.addElement(new Double(getDoubleValue("D00401")));

    // ricevute fiscali
    out.addElement(new Double(getDoubleValue("B00801")));

    // fatture emesse
    out.addElement(new Double(getDoubleValue("B01601")));

    // spese dipendenti
    out.addElement(new Double(getDoubleValue("B00501")));

    return out;
  }

  public String[] getDescrizioniGruppiOmogenei() {
    String[] desc = {
        "Esercizi all'ingrosso di piccole dimensioni",
        "Esercizi all'ingrosso con vendita al dettaglio",
        "Esercizi all'ingrosso di medio-grandi dimensioni",
        };
    return desc;
  }

  public Vector getRegressione() throws Exception {
    Vector out = new Vector();

    // The F00101 + F00901 − F00501 total is clamped at 0 both in the vector and in the Cv model.
    // For example, 100 + 20 − 150 stores 0, not −30.
    double dAux = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501") ;
    out.addElement(new Double(max(dAux,0) ));
    setValueInGericoModel("Cv",max(dAux,0));
    addRegr(getModel("Cv"));

    // Unlike Cv, this term and the next are not clamped and may be negative.
    dAux = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
    out.addElement(new Double(dAux));
    setValueInGericoModel("SpeseLavDip", dAux);
    addRegr(getModel("SpeseLavDip"));

    dAux = getDoubleValue("F01001") + getDoubleValue("F01301");
    out.addElement(new Double(dAux));
    setValueInGericoModel("CProdSerSpsSer", dAux);
    addRegr(getModel("CProdSerSpsSer"));

    return out;
  }
}
