package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM26U extends Calcolo {

  public  CalcoloSM26U(Posizione posPk) {
   super(posPk);
  }

  public CalcoloSM26U(Posizione posPk, Object[] opzParam) {
    super(posPk, opzParam);
  }

  /**
   * Vector positions are consumed by the model; adding or moving an element shifts every later
   * coefficient.
   */
  public Vector getAD() throws Exception {
    // vettore per restituire i dati ai modelli
    Vector out = new Vector();

    // variabili di calcolo
    double sumTot = 0;

    // numero soci familiari
    out.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));

    // numero altri soci (il familiare come dipendente è subito sopra)
    if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
      sumTot += getDoubleValue("A00701");
    else
      sumTot += (getDoubleValue("A01101") > 0)?getDoubleValue("A01101") - 1:0;

    // Without the fiscal code flag, A01101 is reduced by one, so one full-time partner is
    // excluded; zero stays zero.
    out.addElement(new Double(sumTot));

    // costo dipendenti non familiari
    out.addElement(new Double(getDoubleValue("B00501")));

    // spese di lavoro esterno      <---relativo unico gruppo omogeneo "C&D"
    // costi spese carrelli movimentazione merce
    out.addElement(new Double(getDoubleValue("B00601") + getDoubleValue("B00701") + getDoubleValue("B00801")));

    // materiali di consumo
    out.addElement(new Double(getDoubleValue("B00901")));

    // spese gasolio trazione    <---relativo unico gruppo omogeneo "E2"
    out.addElement(new Double(getDoubleValue("B01001") + getDoubleValue("B01101") + getDoubleValue("B01201")));
    // spesa media riscaldamento
    out.addElement(new Double(getDoubleValue("B01301")));
    // spese ferie e ROL
    out.addElement(new Double(getDoubleValue("B01401")));

    // % conai
    out.addElement(new Double(getDoubleValue("D04802")));

    // % cassoni
    out.addElement(new Double(getDoubleValue("D05201")));

    // numero articoli diversi trattati
    out.addElement(new Double(getDoubleValue("D00101")));

    // fatturato per pezzi
    out.addElement(new Double(getDoubleValue("D00201")));

    // ore marketing
    out.addElement(new Double(getDoubleValue("D01001")));

    // % spedizioni
    out.addElement(new Double(getDoubleValue("D01101")));

    // importo annuo altri beni
    out.addElement(new Double(getDoubleValue("D01201")));

    // importo annuo macchine
    out.addElement(new Double(getDoubleValue("D01401")));

    // importo ALTRI beni
    out.addElement(new Double(getDoubleValue("D01701")));

    // impianti aspirazione
    out.addElement(new Double(getDoubleValue("D02001")));

    // spese ufficio impiegati
    out.addElement(new Double(getDoubleValue("D02101")));

    // spese costo personale clienti
    out.addElement(new Double(getDoubleValue("D02201")));

    // depositi acquisti cassonetti
    out.addElement(new Double(getDoubleValue("D02301")));

    // economati
    out.addElement(new Double(getDoubleValue("D02501")));

    // fidejussioni
    out.addElement(new Double(getDoubleValue("D02701")));

    // immobilizzazioni finanziarie
    out.addElement(new Double(getDoubleValue("D02901")));

    // numero anticip
    out.addElement(new Double(getDoubleValue("D03201")));

    // % clienti cambio vetture
    out.addElement(new Double(getDoubleValue("D03301")));

    // % demol
    out.addElement(new Double(getDoubleValue("D03701")));

    // % commissioni
    out.addElement(new Double(getDoubleValue("D03801")));

    // magazzino passato
    out.addElement(new Double(getDoubleValue("D04001")));

    // % scoperture
    out.addElement(new Double(getDoubleValue("D04101")));

    // % magazzino
    out.addElement(new Double(getDoubleValue("D04201")));

    // % anticipi
    out.addElement(new Double(getDoubleValue("E00101")));

    // ricavo attesi del settore oppure profitto
    out.addElement(new Double(getDoubleValue("E00402")));

    // anticipi bancari
    out.addElement(new Double(getDoubleValue("E01002")));

    // denari effettivi
    out.addElement(new Double(getDoubleValue("E01602")));

    return out;
  }

  public String[] getDescrizioniGruppiOmogenei() {
    String[] desc = {
        "Grossisti di grandi dimensioni, con gamma di servizi limitata",
        "Grossisti che trattano prevalentemente rottami di carta e cartone",
        "Grossisti di grandi dimensioni, con un'ampia gamma di servizi offerta",
        "Grossisti di piccole dimensioni",
        "Grossisti di medio piccole dimensioni, despecializzati",
        "Grossisti di medio piccole dimensioni che trattano prevalentemente rottami in alluminio",
        "Grossisti che trattano prevalentemente cascami tessili",
        };
    return desc;
  }


  /**
   * Terms 1 and 2 are the log and square of the revenue, which the AS subclass rescales by index,
   * so their positions must stay at 1 and 2.
   */
  public Vector getRegressione() throws Exception {
    Vector out = new Vector();
    double dAux = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0);

    out.addElement(new Double(dAux));
    setValueInGericoModel("Cv",dAux);
    addRegr(getModel("Cv"));


    // max(1, x) keeps the logarithm at 0 or above for zero revenue.
    dAux = log10(max(1,dAux));   // log10
    out.addElement(new Double(dAux));

    dAux = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501") ;
    // The square is scaled down by 1e8; 200000 gives 400. Negative revenue gives 0.
    dAux = dAux>0?pow2(dAux) / 100000000 : 0;
    out.addElement(new Double(dAux));


    dAux =  getDoubleValue("F01001") + getDoubleValue("F01301");    // prodServ + prestarServ
    out.addElement(new Double(dAux));
    setValueInGericoModel("SerProd", dAux);
    addRegr(getModel("SerProd"));

    dAux =  getDoubleValue("F01101");    // prodMerDistr
    out.addElement(new Double(dAux));
    setValueInGericoModel("Beni", dAux);
    addRegr(getModel("Beni"));

    dAux = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
    out.addElement(new Double(dAux));
    setValueInGericoModel("SpeseLavDip", dAux);
    addRegr(getModel("SpeseLavDip"));


    // When A01101 is nonzero it is counted minus one; the stored SociFam is truncated to int while
    // the output keeps the double.
    dAux = getDoubleValue("A01101") == 0 ? getDoubleValue("A00701") + getDoubleValue("A00901"):
           getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
    out.addElement(new Double(dAux));
    setValueInGericoModel("SociFam", (int)dAux);
    addRegr(getModel("SociFam"));

    return out;
  }
}
