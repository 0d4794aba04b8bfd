package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Sector model variant with its own group names, rows, class thresholds and unit-count fields.
 */
public class CalcoloTM09A extends Calcolo
{
  public CalcoloTM09A(Posizione pos)
  {
    super(pos);
  }

  /** Restituisce i nomi dei gruppi omogenei */
  public String[] getDescrizioniGruppiOmogenei()
  {
    // Order of names is kept; a new array is returned on each call.
    String[] collGruppi = new String[]
      {
        "Concessionari di grandi dimensioni",
        "Imprese che vendono prevalentemente veicoli usati",
        "Commercianti di veicoli usati che acquistano da concessionari",
        "Concessionari di piccole dimensioni",
        "Commercianti di veicoli caratterizzati dalla vendita di ricambi e accessori",
        "Rivenditori con attivita' di officina",
        "Concessionarie di medie dimensioni",
        "Commercianti di veicoli usati che acquistano da privati",
        "Imprese di medio-grandi dimensioni che vendono prevalentemente veicoli usati",
        "Commercianti di veicoli nuovi che acquistano da concessionari (Subconcessionari)",
        "Rivenditori di grandi dimensioni"
      };
    return collGruppi;
  }

  /** Restituisce il vettore con tutte le variabili ponderate */
  public Vector getAD()
  {
    // As in the other model, an exception stops the rows early and the partial vector is still
    // returned.
    Vector vres = new Vector();
    try
    {

      // Riga 1: Ad - Totale addetti 
      vres.addElement(new Double(getDoubleValue("A00101") +
                                 getDoubleValue("A00201") + getDoubleValue("A00301") +
                                 getDoubleValue("A00401")));

      // Riga 2: Somma di B00301 sulle unita' locali
      vres.addElement(new Double(getSommaUnitaLocali("B00301")));

      // Riga 3: Somma di B00401 sulle unita' locali
      vres.addElement(new Double(getSommaUnitaLocali("B00401")));

      // Riga 4: Somma di B00601 sulle unita' locali + B09101
      vres.addElement(new Double(getSommaUnitaLocali("B00601") + getDoubleValue("B09101")));

      // Riga 5: Somma di B00701 sulle unita' locali
      vres.addElement(new Double(getSommaUnitaLocali("B00701")));

      // Riga 6: Somma di B00801 sulle unita' locali + B09201
      vres.addElement(new Double(getSommaUnitaLocali("B00801") + getDoubleValue("B09201")));

      // Riga 7: D00301
      vres.addElement(new Double(getDoubleValue("D00301")));

      // Riga 8: D00401
      vres.addElement(new Double(getDoubleValue("D00401")));

      // Riga 9: D00101 per la percentuale D01701
      vres.addElement(new Double(getDoubleValue("D00101") * getDoubleValue("D01701") / 100));

      // Riga 10: D00101 per la percentuale D01801
      vres.addElement(new Double(getDoubleValue("D00101") * getDoubleValue("D01801") / 100));

      // Riga 11: D00201 per la percentuale D01801
      vres.addElement(new Double(getDoubleValue("D00201") * getDoubleValue("D01801") / 100));

      // Riga 12: D00201 per la percentuale D01901
      vres.addElement(new Double(getDoubleValue("D00201") * getDoubleValue("D01901") / 100));

      // Riga 13: D00301 per la percentuale D02901
      vres.addElement(new Double(getDoubleValue("D00301") * getDoubleValue("D02901") / 100));

      // Riga 14: D00301 per la percentuale D03101
      vres.addElement(new Double(getDoubleValue("D00301") * getDoubleValue("D03101") / 100));
    }
    catch (Exception e)
    {
      MetodiUtili.logEccezioni(e);
    }
    return vres;
  }

  /** Restituisce il vettore con tutti i fattori della regressione multipla ponderati */
  public Vector getRegressione()
  {
    Vector vres = new Vector();
    double totComm = 0;
    try
    {
      // Calcolo i clusters territoriali
      double clTer[] = getClustersTerritoriali("comtr.txt", new String[]
                                               { "B00101" }, false, false);
      // Imposto la territorialita' ponderata con i clusters calcolati
      impostaTerrPonderata(clTer);
      // Definisco le unita locali
      double numSed = getUnitaLocaliCompilate(new String[]
                                              { "B00301", "B00401", "B00701" });
      // padreLav is computed once, used as the model's labour cost and as index 3.
      double padreLav = calcolaAbbattimentoF12();
      // Inizio regressione
      // Costo del lavoro dipendente (solo nel modello)
      setValueInGericoModel("SpeseLavDip", padreLav);
      addRegr(getModel("SpeseLavDip"));
      // Cv
      double valTemp = getCvCond();
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Cv", getCvCond());
      addRegr(getModel("Cv"));
      // Acq Servizi
      valTemp = getDoubleValue("F01001") + getDoubleValue("F01301");
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
      addRegr(getModel("CostoProdSer"));
      setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
      // Acq di beni
      valTemp = getDoubleValue("F01101");
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Beni", getDoubleValue("F01101"));
      addRegr(getModel("Beni"));
      // Abbattimento F12
      vres.addElement(new Double(padreLav));
      // Soci familiari
      valTemp = getSociFam(3);
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("SociFamPerc", getSociFam(3));
      addRegr(getModel("SociFamPerc"));

      // Classi: primo elemento limitato a soglie crescenti
      // Classe 1
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 60000);
      vres.addElement(new Double(totComm));
      // Classe 2
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 70000);
      vres.addElement(new Double(totComm));
      // Classe 3
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 90000);
      vres.addElement(new Double(totComm));
      // Classe 4
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 100000);
      vres.addElement(new Double(totComm));
      // Classe 5
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 120000);
      vres.addElement(new Double(totComm));
      // Classe 6
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 150000);
      vres.addElement(new Double(totComm));
      // Classe 7
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 250000);
      vres.addElement(new Double(totComm));
      // Classe 8
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 300000);
      vres.addElement(new Double(totComm));
      // Classe 9
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 380000);
      vres.addElement(new Double(totComm));
      // Classe 10
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 500000);
      vres.addElement(new Double(totComm));

      // Percentuale D00101 applicata al primo elemento
      valTemp = ( ( (Double) vres.elementAt(0)).doubleValue() * getDoubleValue("D00101")) / 100;
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Var1", getDoubleValue("D00101"));
      addRegr(getModel("Var1"));

      // Percentuale D00401 applicata al primo elemento
      valTemp = ( ( (Double) vres.elementAt(0)).doubleValue() * getDoubleValue("D00401")) / 100;
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Var2", getDoubleValue("D00401"));
      addRegr(getModel("Var2"));

      // D01501
      valTemp = getDoubleValue("D01501");
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Var3", getDoubleValue("D01501"));
      addRegr(getModel("Var3"));

      // D03201
      valTemp = getDoubleValue("D03201");
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Var4", getDoubleValue("D03201"));
      addRegr(getModel("Var4"));

      // D03301 - D03401 + D03501, non negativo
      valTemp = Math.max( (getDoubleValue("D03301") - getDoubleValue("D03401") + getDoubleValue("D03501")), 0);
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Var5", getDoubleValue("D03301"));
      addRegr(getModel("Var5"));
      setValueInGericoModel("Var6", getDoubleValue("D03401"));
      addRegr(getModel("Var6"));
      setValueInGericoModel("Var7", getDoubleValue("D03501"));
      addRegr(getModel("Var7"));

      // Quota dei clusters 0 e 3 per unita' locale
      if (numSed != 0)
      {
        valTemp = (( (Double) vres.elementAt(0)).doubleValue() * (clTer[0] + clTer[3])) / numSed;
      }
      else
      {
        valTemp = 0;
      }
      vres.addElement(new Double(valTemp));

      // Quota dei clusters 2 e 4 per unita' locale
      if (numSed != 0)
      {
        valTemp = (( (Double) vres.elementAt(0)).doubleValue() * (clTer[2] + clTer[4])) / numSed;
      }
      else
      {
        valTemp = 0;
      }
      vres.addElement(new Double(valTemp));

    }
    catch (Exception e)
    {
      MetodiUtili.logEccezioni(e);
    }
    return vres;
  }
}
