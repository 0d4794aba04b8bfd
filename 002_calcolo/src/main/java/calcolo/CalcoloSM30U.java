package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM30U extends Calcolo {

  public  CalcoloSM30U(Posizione posPk) {
   super(posPk);
  }
  public CalcoloSM30U(Posizione posPk, Object[] opzParam) {
    super(posPk, opzParam);
  }

  public Vector getAD() throws Exception {

    // vettore per restituire i dati ai modelli
    Vector out = new Vector();

    // variabili di calcolo
    double sumTot = 0;

    // Family partners are counted at full weight here, unlike the 312 divisor used by other
    // sectors.
    sumTot += getDoubleValue("A00101") + getDoubleValue("A00201")
              + getDoubleValue("A00301") + getDoubleValue("A00401");
    out.addElement(new Double(sumTot));
    sumTot = 0;

    // numero altri soci
    if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
      sumTot += 1 //(come amministratore)
              + getDoubleValue("A00501") + getDoubleValue("A00601")
              + getDoubleValue("A00701") + getDoubleValue("A00801")
              + getDoubleValue("A00901") + getDoubleValue("A01001");
    else
      sumTot += (getDoubleValue("A00501") + getDoubleValue("A00601")
                 + getDoubleValue("A00801") + getDoubleValue("A00901")) // soci a tempo parz
                 + (getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201")) // soci a tempo pieno pers NON dipendente
                 + getDoubleValue("A01301");  // soci a tempo pieno titolari ditte ind. NON soci società
    // With the fiscal code flag, the 1 counts the administrator alongside the listed partner
    // fields.
    out.addElement(new Double(sumTot));


    // carrelli frigo
    out.addElement(new Double(getDoubleValue("B00501")));

    // scatola termica
    out.addElement(new Double(getDoubleValue("B00601")));

    // carrelli a mano pesanti
    out.addElement(new Double(getDoubleValue("B00701")));

    // gruppo 1 = n clienti da 0 a 10
    if (getDoubleValue("D00101")==1)
      out.addElement(new Double(1));
    else
      out.addElement(new Double(0));

    // gruppo 2 = n clienti da 10 a 100
    if (getDoubleValue("D00101")==3)
      out.addElement(new Double(1));
    else
      out.addElement(new Double(0));

    // importo acquisti annui
    out.addElement(new Double(getDoubleValue("D00701")));

    // % contanti sul venduto
    sumTot = 0;
    sumTot +=  getDoubleValue("D00301") + getDoubleValue("D00401")
              +getDoubleValue("D00501") + getDoubleValue("D00601")
              +getDoubleValue("D00801") + getDoubleValue("D00901")
              +getDoubleValue("D01001");
    out.addElement(new Double(sumTot));

    // magazzino iniziale
    out.addElement(new Double(getDoubleValue("D01601")));

    // costo annuo gestione torri
    out.addElement(new Double(getDoubleValue("E00601")));

    return out;
  }

  public String[] getDescrizioniGruppiOmogenei() {
    String[] desc = {
        "Piccoli esercizi specializzati in pesce surgelato",
        "Negozi di surgelati di dimensioni medio grandi",
        "Negozi di surgelati di piccole dimensioni",
        };
    return desc;
  }


  /**
   * The general cluster must be set before the revenue terms, since the regional terms below
   * select on it.
   */
  public Vector getRegressione() throws Exception {
    Vector out = new Vector();

    double dAux = 0, dAux2 = 0;

    clusterGen = getTerritorialita(getValue("B00201"));   // immetto il cluster GENERALE
    setValueInGericoModel("ClusterGenerale", clusterGen);
    addTerr(getModel("ClusterGenerale"));

    // costo dipendentii
    dAux = getDoubleValue("F01201")  - getDoubleValue("X00101") + getDoubleValue("X00201");
    out.addElement(new Double(dAux));
    setValueInGericoModel("SpeseLavDip", dAux);
    addRegr(getModel("SpeseLavDip"));

    dAux = getDoubleValue("A01101") == 0 ? getDoubleValue("A00701") + getDoubleValue("A00901"):
           getDoubleValue("A00701") + getDoubleValue("A00901") - 1 + getDoubleValue("A01101");
    out.addElement(new Double(dAux));
    setValueInGericoModel("SociFam", (int)dAux);
    addRegr(getModel("SociFam"));

    // prod serv + prest serv = "Riga F"
    dAux = getDoubleValue("F01001") + getDoubleValue("F01301");
    out.addElement(new Double(dAux));
    setValueInGericoModel("SerProd", dAux);
    addRegr(getModel("SerProd"));
    // Kept for the combined cost term, since dAux is overwritten by the revenue.
    dAux2 = dAux;

    // AUC
    dAux = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0);
    out.addElement(new Double(dAux));
    setValueInGericoModel("Cv", dAux);
    addRegr(getModel("Cv"));

    // regressione per toscana
    if ((clusterGen) == 5)
      out.addElement(new Double(dAux));
    else
      out.addElement(new Double(0));

    // regressione per sicilia e calabria
    if ((clusterGen) == 1 || (clusterGen) == 4)
      out.addElement(new Double(dAux));
    else
      out.addElement(new Double(0));


    // costo dipendenti + prod serv e prest serv
    dAux = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201") + dAux2;
    // Labour cost is recomputed and added to the saved services cost rather than reusing the
    // earlier value.
    out.addElement(new Double(dAux));
    setValueInGericoModel("CostoSerSpeseLavDip", dAux);
    addRegr(getModel("CostoSerSpeseLavDip"));

    return out;
  }
}
