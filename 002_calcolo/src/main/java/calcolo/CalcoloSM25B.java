/*
 * Builds the input vectors for another wholesale sector calculation. getAD collects fifteen
 * descriptive values, mostly copied from D fields, plus a derived partner count and a machinery
 * sum. getRegressione derives three regression terms from F and X fields, stores each in a named
 * model and registers it with addRegr. getDescrizioniGruppiOmogenei lists five group descriptions.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM25B extends Calcolo {

  public  CalcoloSM25B(Posizione posPk) {
   super(posPk);
  }
  public CalcoloSM25B(Posizione posPk, Object[] opzParam) {
    super(posPk, opzParam);
  }


  public Vector getAD() throws Exception {

    // vettore per restituire i dati ai modelli
    Vector out = new Vector();
    // Both accumulators start at 0 and are built with +=, so their starting value feeds into the
    // result.
    double sumRndParziali = 0;
    double dAux = 0;

    // spese energia elettrica
    out.addElement(new Double(getDoubleValue("D03001")));

    // spese dipendenti
    out.addElement(new Double(getDoubleValue("B01501")));

    // spese medici
    out.addElement(new Double(getDoubleValue("D04601")));

    // %lavoro esterno
    out.addElement(new Double(getDoubleValue("D00201")));

    // carico lavoro
    out.addElement(new Double(getDoubleValue("D00401")));

    // per buono mensa
    out.addElement(new Double(getDoubleValue("D01201")));

    // % peso quotidiano
    out.addElement(new Double(getDoubleValue("D01601")));

    // % autoconsumo
    out.addElement(new Double(getDoubleValue("D00301")));

    // numero soci familiari
    dAux += getDoubleValue("A00101") + getDoubleValue("A00201") +
              getDoubleValue("A00301") + getDoubleValue("A00401");

    // numero altri soci
    if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
      sumRndParziali += 1 + getDoubleValue("A00501") + getDoubleValue("A00701") +
                        getDoubleValue("A00901");
    else
      sumRndParziali += getDoubleValue("A00501") +
                       getDoubleValue("A00901") + // soci a tempo parz
                       getDoubleValue("A01101") + // soci a tempo pieno pers NON dipendente
                       getDoubleValue("A01301");  // soci a tempo pieno titolari ditte ind. NON soci società
    // Only the family-member sum is divided by 312. The other-partner count, which includes a
    // fixed 1 when isCodFisc is true, is added undivided. For example, family fields of 312 and
    // two other partners give 3.
    dAux = dAux / 312;

    dAux += sumRndParziali;

    out.addElement(new Double(dAux));

    // spese dipendenti
    out.addElement(new Double(getDoubleValue("D00801")));

    // %riciclati
    out.addElement(new Double(getDoubleValue("D05101")));

    // %vendita dettaglio
    out.addElement(new Double(getDoubleValue("D03201")));

    // importo macchine
    dAux = 0;
    // dAux was reset to 0 just above, so this element is only B00501 + B00601 and carries none of
    // the partner count.
    dAux += getDoubleValue("B00501") + getDoubleValue("B00601");
    out.addElement(new Double(dAux));

    // bidoni raccolta
    out.addElement(new Double(getDoubleValue("D05701")));

    // servizio trasporto accompagnato
    out.addElement(new Double(getDoubleValue("D01001")));

    return out;
  }

  public String[] getDescrizioniGruppiOmogenei() {
    String[] desc = {
        "Esercizi all'ingrosso di piccole dimensioni specializzati in articoli sportivi da palestra e per sport di squadra",
        "Esercizi all'ingrosso di grandi dimensioni",
        "Esercizi all'ingrosso con vendita al dettaglio",
        "Esercizi all'ingrosso di piccole dimensioni con vendita sul territorio",
        "Esercizi all'ingrosso specializzati in articoli per caccia e pesca con vendita al banco",
        };
    return desc;
  }



  public Vector getRegressione() throws Exception {
    Vector out = new Vector();
    // Clamped at 0 before being stored, so 100 + 20 − 150 stores 0; the two later terms are stored
    // unclamped.
    double dAux = getDoubleValue("F00101")
                  + getDoubleValue("F00901")
                  - getDoubleValue("F00501");
    out.addElement(new Double(max(dAux,0) ));
    setValueInGericoModel("Cv",max(dAux,0));
    addRegr(getModel("Cv"));

    // SpeseLavDip is F01201 minus X00101 plus X00201, kept even when negative.
    dAux = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
    out.addElement(new Double(dAux));
    setValueInGericoModel("SpeseLavDip", dAux);
    addRegr(getModel("SpeseLavDip"));

    // Same three terms, order and model names as the SM25A calculation.
    dAux = getDoubleValue("F01001") + getDoubleValue("F01301");
    out.addElement(new Double(dAux));
    setValueInGericoModel("CProdSerSpsSer", dAux);
    addRegr(getModel("CProdSerSpsSer"));

    return out;
  }
}
