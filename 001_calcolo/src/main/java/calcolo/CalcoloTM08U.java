/*
 * Turns one declaration's values, read through the inherited Calcolo helpers for the Posizione
 * given at construction, into the positional inputs of a sector model.
 * getDescrizioniGruppiOmogenei returns a fixed list of 27 group descriptions. getAD builds a
 * 47-entry vector of Doubles from field codes, which are summed or maximised over local units or
 * read directly. getRegressione first sets the territorial weighting from clusters, then pushes
 * raw values into the model through setValueInGericoModel and addRegr, and appends derived figures
 * to its own vector, most of them computed from entry 0. Both vector methods log any exception and
 * return the entries added before it, so a failure yields a shorter vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * getRegressione reads back its own entries 0, 4 and 26 by index, so the order of addElement calls
 * is part of the result: inserting or moving an entry shifts every later position.
 */
public class CalcoloTM08U extends Calcolo
{

  /**
   * Only forwards the Posizione to Calcolo, whose helpers getAD and getRegressione read through.
   */
  public CalcoloTM08U(Posizione pos)
  {
    super(pos);
  }

  /** Restituisce i nomi dei gruppi omogenei */
  public String[] getDescrizioniGruppiOmogenei()
  {
    // A fresh array of 27 descriptions is built on every call, so a caller changing it does not
    // affect later calls; entries keep the listed order.
    String[] collGruppi = new String[]
      {
        "Negozi specializzati in attrezzature da campeggio",
        "Negozi specializzati nella vendita di biciclette e accessori",
        "Negozi di modellismo",
        "Negozi con un ampio assortimento di giochi e giocattoli",
        "Negozi di bigiotteria e/o accessori moda (fermacapelli, borse, foulard,etc.)",
        "Negozi di biciclette e accessori di grandi dimensioni con frequente offerta del servizio di compravendita dell'usato",
        "Negozi specializzati in prodotti tecnico-sportivi per la caccia, pesca e sub",
        "Negozi in franchising o in affiliazione",
        "Negozi specializzati in prodotti tecnico-sportivi per il tennis, basket,calcio, rugby, palla a volo, palla a nuoto, etc.",
        "Negozi di articoli sportivi di medio-grandi dimensioni con assortimento orientato a linee di abbigliamento e calzature",
        "Negozi specializzati in videogiochi e/o accessori",
        "Negozi con offerta prevalente di articoli da regalo",
        "Negozi di articoli casalinghi, cristallerie, vasellame e di articoli da regalo con frequente offerta di bomboniere e servizio di lista di nozze",
        "Punti vendita di grandissime dimensioni",
        "Negozi di armi e munizioni e prodotti tecnico-sportivi per la caccia, pesca e sub",
        "Negozi di giochi e giocattoli con assortimento esteso ad articoli per la scuola, per feste, carnevale e/o addobbi natalizi e articoli da regalo",
        "Negozi con vendita prevalente di giocattoli per la prima infanzia",
        "Negozi specializzati in prodotti tecnico-sportivi per la montagna (alpinismo, roccia, etc.), lo sci ed altri sport invernali",
        "Negozi di armi e munizioni",
        "Negozi localizzati in centri commerciali al dettaglio",
        "Negozi con vendita di prodotti di propria realizzazione",
        "Negozi di articoli per l'infanzia (abbigliamento, lettini, carrozzine, seggioloni, etc.)",
        "Negozi di grandi dimensioni con un'ampia gamma di prodotti tecnico-sportivi",
        "Negozi di articoli sportivi con assortimento orientato a prodotti per la montagna (alpinismo, roccia, etc.), lo sci ed altri sport invernali",
        "Negozi con offerta prevalente di linee di abbigliamento casual e calzature per il tempo libero",
        "Negozi di bomboniere ed articoli da regalo",
        "Negozi con apertura stagionale"
      };
    return collGruppi;
  }

    /** Restituisce il vettore con tutte le variabili ponderate */
  public Vector getAD()
  {
    // Filled strictly in row order; the Riga numbers in the comments below are 1-based, so Riga n
    // sits at index n-1.
    Vector vres = new Vector();
    double st;
    try
    {
      // Both maxima are fetched before any row is added, so if either call throws, the catch below
      // returns an empty vector; st feeds Riga 9 and mag feeds Riga 10.
      st = getMaxUnitaLocali("B00401", "B01301");
      double mag = getMaxUnitaLocali("B00401", "B01501");
      // Riga 1: Ad - Totale addetti
      vres.addElement(new Double(getDoubleValue("A00101")
          + getDoubleValue("A00201") + getDoubleValue("A00301")
          + getDoubleValue("A00401")));

      // Riga 2: Ad - calcolo diverso a seconda del codice fiscale
      if (isCodFisc())
      {
        // With isCodFisc true the row starts from a fixed 1, adds A00501 and A00601 as they are
        // and divides the 02-suffixed fields by 100; e.g. A00501=1, A00702=50, others 0 gives
        // 1+1+0.5 = 2.5.
        vres.addElement(new Double(1 + getDoubleValue("A00501")
           + getDoubleValue("A00601") + getDoubleValue("A00702")/100
           + getDoubleValue("A00802")/100 + getDoubleValue("A00902")/100
           + getDoubleValue("A01002")/100));
      }
      else
      {
        // Otherwise there is no leading 1 and A00702 is not read, while A01102 and A01202 (divided
        // by 100) and A01301 (whole) are added; e.g. A00501=2, A00802=50, A01301=1, others 0 gives
        // 2+0.5+1 = 3.5.
        vres.addElement(new Double(getDoubleValue("A00501")
           + getDoubleValue("A00601") + getDoubleValue("A00802")/100
           + getDoubleValue("A00902")/100 + getDoubleValue("A01002")/100
           + getDoubleValue("A01102")/100 + getDoubleValue("A01202")/100
           + getDoubleValue("A01301")));
      }

      // Riga 3: Somma di B00401 sulle unita' locali
      vres.addElement(new Double(getSommaUnitaLocali("B00401")));

      // Riga 4: Somma di B00601 sulle unita' locali
      vres.addElement(new Double(getSommaUnitaLocali("B00601")));

      // Riga 5: Somma di B00701 sulle unita' locali
      vres.addElement(new Double(getSommaUnitaLocali("B00701")));

      // Riga 6: Somma di B00801 sulle unita' locali
      vres.addElement(new Double(getSommaUnitaLocali("B00801")));

      // Riga 7: Somma di B01001 sulle unita' locali
      vres.addElement(new Double(getSommaUnitaLocali("B01001")));

      // Riga 8: Massimo di B01201 rispetto a B00401
      vres.addElement(new Double(getMaxUnitaLocali("B00401", "B01201")));

      // Riga 9: 1 se il massimo di B01301 vale 1, 2 o 3
      if ((st == 1) || (st == 2) || (st == 3)){
        // The test is exact equality on the double, so st=2.0 gives 1 and a value such as 2.5 or 4
        // gives 0.
        vres.addElement(new Double(1));
      }else{
        vres.addElement(new Double(0));
      }

      // Riga 10: 1 se il massimo di B01501 vale 3
      if (mag == 3){
        // Only an exact 3 sets the flag; 2 or 4 give 0.
        vres.addElement(new Double(1));
      }else{
        vres.addElement(new Double(0));
      }

      // Riga 11: Somma di B01601 sulle unita' locali
      vres.addElement(new Double(getSommaUnitaLocali("B01601")));

      // Riga 12: D00401
      vres.addElement(new Double(getDoubleValue("D00401")));

      // Riga 13: D00501
      vres.addElement(new Double(getDoubleValue("D00501")));

      // Riga 14: D00601
      vres.addElement(new Double(getDoubleValue("D00601")));

      // Riga 15: D00701
      vres.addElement(new Double(getDoubleValue("D00701")));

      // Riga 16: D00801
      vres.addElement(new Double(getDoubleValue("D00801")));

      // Riga 17: D00901
      vres.addElement(new Double(getDoubleValue("D00901")));

      // Riga 18: D01001
      vres.addElement(new Double(getDoubleValue("D01001")));

      // Riga 19: D01101
      vres.addElement(new Double(getDoubleValue("D01101")));

      // Riga 20: D01201
      vres.addElement(new Double(getDoubleValue("D01201")));

      // Riga 21: D01301
      vres.addElement(new Double(getDoubleValue("D01301")));

      // Riga 22: D01401
      vres.addElement(new Double(getDoubleValue("D01401")));

      // Riga 23: D01501
      vres.addElement(new Double(getDoubleValue("D01501")));

      // Riga 24: D01601
      vres.addElement(new Double(getDoubleValue("D01601")));

      // Riga 25: D01701
      vres.addElement(new Double(getDoubleValue("D01701")));

      // Riga 26: D01801
      vres.addElement(new Double(getDoubleValue("D01801")));

      // Riga 27: D01901
      vres.addElement(new Double(getDoubleValue("D01901")));

      // Riga 28: D02001
      vres.addElement(new Double(getDoubleValue("D02001")));

      // Riga 29: D02101
      vres.addElement(new Double(getDoubleValue("D02101")));

      // Riga 30: D02201
      vres.addElement(new Double(getDoubleValue("D02201")));

      // Riga 31: D02301
      vres.addElement(new Double(getDoubleValue("D02301")));

      // Riga 32: D02401
      vres.addElement(new Double(getDoubleValue("D02401")));

      // Riga 33: D02501
      vres.addElement(new Double(getDoubleValue("D02501")));

      // Riga 34: D02601
      vres.addElement(new Double(getDoubleValue("D02601")));

      // Riga 35: D02701
      vres.addElement(new Double(getDoubleValue("D02701")));

      // Riga 36: D02801
      vres.addElement(new Double(getDoubleValue("D02801")));

      // Riga 37: D03001
      vres.addElement(new Double(getDoubleValue("D03001")));

      // Riga 38: D03101
      vres.addElement(new Double(getDoubleValue("D03101")));

      // Riga 39: D03201
      vres.addElement(new Double(getDoubleValue("D03201")));

      // Riga 40: D03301
      vres.addElement(new Double(getDoubleValue("D03301")));

      // Riga 41: D04301
      vres.addElement(new Double(getDoubleValue("D04301")));

      // Riga 42: D04501
      vres.addElement(new Double(getDoubleValue("D04501")));

      // Riga 43: D04601
      vres.addElement(new Double(getDoubleValue("D04601")));

      // Riga 44: D04701
      vres.addElement(new Double(getDoubleValue("D04701")));

      // Riga 45: D04801
      vres.addElement(new Double(getDoubleValue("D04801")));

      // Riga 46: D04901
      vres.addElement(new Double(getDoubleValue("D04901")));

      // Riga 47: D05001
      vres.addElement(new Double(getDoubleValue("D05001")));
    }
    catch (Exception e)
    {
      // Rows added before the failing call stay in vres, so the caller can receive fewer than 47
      // entries.
      MetodiUtili.logEccezioni(e);
    }
    return vres;
  }

  /** Restituisce il vettore con tutti i fattori della regressione multipla ponderati */
  public Vector getRegressione()
  {
    // Index map of vres, used by the elementAt calls below: 0 Cv, 1 services, 2 padreLav, 3 goods,
    // 4 cost sum, 5-7 getSociNew, getSociFam and getColNew, 8-18 the eleven capped classes, 19-20
    // cluster shares, 21-25 percentage shares, 26 entry 0 plus entry 4, 27-28 specific caps.
    Vector vres = new Vector();
    double totComm = 0;
    try
    {
      // Calcolo i clusters territoriali
      double clTer[] = getClustersTerritoriali("comtr.txt", new String[]
                                               { "B00101" }, false, false);
      // Imposto la territorialita' ponderata con i clusters calcolati
      impostaTerrPonderata(clTer);

      // Computed once, after the territorial weighting has been set, and reused three times:
      // pushed into the model as SpeseLavDip, stored at index 2 and summed into index 4.
      double padreLav = calcolaAbbattimentoF12();
      // Inizio regressione
      // Costo del lavoro dipendente (solo nel modello)
      setValueInGericoModel("SpeseLavDip", padreLav);
      // Each setValueInGericoModel is followed by addRegr on the same name, so the model holds the
      // value before it joins the regression; padreLav reaches vres later, at index 2.
      addRegr(getModel("SpeseLavDip"));
      // Cv
      double valTemp = getCvCond();
      // Index 0: every later Classe, cluster share and percentage share is derived from this
      // value.
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Cv", getCvCond());
      addRegr(getModel("Cv"));
      // Acq di serv
      valTemp = getDoubleValue("F01001") + getDoubleValue("F01301");
      // Index 1 holds the sum, while the model receives F01001 and F01301 as two separate entries.
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
      addRegr(getModel("CostoProdSer"));
      setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
      // Abbattimento F12
      vres.addElement(new Double(padreLav));
      // Acq di beni
      valTemp = getDoubleValue("F01101");
      // Index 3; the cost sum appended at index 4 is F01001 + F01301 + padreLav and does not
      // include this value.
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Beni", getDoubleValue("F01101"));
      addRegr(getModel("Beni"));
      // Somma dei costi
      vres.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301") + padreLav ) );
      // Soci new
      valTemp = getSociNew(3);
      // getSociNew, getSociFam and getColNew are each called twice with argument 3, once for vres
      // and once for the model.
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("SociNewPerc", getSociNew(3));
      addRegr(getModel("SociNewPerc"));
      // Soci familiari
      valTemp = getSociFam(3);
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("SociFamPerc", getSociFam(3));
      addRegr(getModel("SociFamPerc"));
      // Colleg new
      valTemp = getColNew(3);
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("ColNew", getColNew(3));
      addRegr(getModel("ColNew"));

      // Classi: primo elemento limitato a soglie crescenti
      // Classe 1
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 20000);
      // Classes 1 to 11 cap entry 0 at rising thresholds in indices 8 to 18; e.g. Cv 27000 gives
      // 20000, 25000, then 27000 for every class from 3 on, while Cv 600000 gives each threshold
      // itself.
      vres.addElement(new Double(totComm));
      // Classe 2
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 25000);
      vres.addElement(new Double(totComm));
      // Classe 3
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 30000);
      vres.addElement(new Double(totComm));
      // Classe 4
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 35000);
      vres.addElement(new Double(totComm));
      // Classe 5
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 40000);
      vres.addElement(new Double(totComm));
      // Classe 6
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 50000);
      vres.addElement(new Double(totComm));
      // Classe 7
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 65000);
      vres.addElement(new Double(totComm));
      // Classe 8
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 100000);
      vres.addElement(new Double(totComm));
      // Classe 9
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 120000);
      vres.addElement(new Double(totComm));
      // Classe 10
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 130000);
      vres.addElement(new Double(totComm));
      // Classe 11
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 500000);
      vres.addElement(new Double(totComm));

      // Quota dei clusters 0 e 3 per unita' locale
      double numSed = getUnitaLocaliCompilate(new String[]
                                              { "B00101" });
      if (numSed != 0)
      {
        // clTer needs at least five entries; with no compiled B00101 unit the share is 0 instead
        // of a division by zero. E.g. Cv 60000, clTer[0]+clTer[3]=0.4 and numSed 2 give 12000 at
        // index 19.
        valTemp = ( (Double) vres.elementAt(0)).doubleValue() * (clTer[0] + clTer[3]) / numSed;
      }
      else
      {
        valTemp = 0;
      }
      vres.addElement(new Double(valTemp));

      // Quota dei clusters 2 e 4 per unita' locale
      numSed = getUnitaLocaliCompilate(new String[]
                                       { "B00101" });
      if (numSed != 0)
      {
        // Same formula with clusters 2 and 4, stored at index 20; numSed is recomputed with the
        // same argument just above.
        valTemp = ( (Double) vres.elementAt(0)).doubleValue() * (clTer[2] + clTer[4]) / numSed;
      }
      else
      {
        valTemp = 0;
      }
      vres.addElement(new Double(valTemp));

      // Percentuali da D01601 a D02101 applicate al primo elemento
      valTemp = ( (getDoubleValue("D01601") + getDoubleValue("D01701") + getDoubleValue("D01801")
                      + getDoubleValue("D01901") + getDoubleValue("D02001") + getDoubleValue("D02101"))
                 * ( (Double) vres.elementAt(0)).doubleValue()) / 100;
      // Index 21: the six percentages are summed and then applied to entry 0, e.g. D01601=10,
      // D01701=20, others 0 and Cv 50000 give 15000; the model instead receives each raw
      // percentage as Var1 to Var6.
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Var1", getDoubleValue("D01601"));
      addRegr(getModel("Var1"));
      setValueInGericoModel("Var2", getDoubleValue("D01701"));
      addRegr(getModel("Var2"));
      setValueInGericoModel("Var3", getDoubleValue("D01801"));
      addRegr(getModel("Var3"));
      setValueInGericoModel("Var4", getDoubleValue("D01901"));
      addRegr(getModel("Var4"));
      setValueInGericoModel("Var5", getDoubleValue("D02001"));
      addRegr(getModel("Var5"));
      setValueInGericoModel("Var6", getDoubleValue("D02101"));
      addRegr(getModel("Var6"));

      // Percentuale D02501 applicata al primo elemento
      valTemp = (getDoubleValue("D02501") * ( (Double) vres.elementAt(0)).doubleValue()) / 100;
      // Indices 22 and 23 apply D02501 and D02801 separately, and index 24 applies their sum, so
      // it equals entry 22 plus entry 23 up to rounding.
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Var7", getDoubleValue("D02501"));
      addRegr(getModel("Var7"));

      // Percentuale D02801 applicata al primo elemento
      valTemp = (getDoubleValue("D02801") * ( (Double) vres.elementAt(0)).doubleValue()) / 100;
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Var8", getDoubleValue("D02801"));
      addRegr(getModel("Var8"));

      // D02501 + D02801 applicate al primo elemento
      valTemp = ( (getDoubleValue("D02501") + getDoubleValue("D02801"))
                 * ( (Double) vres.elementAt(0)).doubleValue()) / 100;
      vres.addElement(new Double(valTemp));

      // Percentuali D004, D005, D008-D011, D013, D014 applicate al primo elemento
      valTemp = ( (getDoubleValue("D00401") + getDoubleValue("D00501")
                  + getDoubleValue("D00801") + getDoubleValue("D00901")
                  + getDoubleValue("D01001") + getDoubleValue("D01101")
                  + getDoubleValue("D01301") + getDoubleValue("D01401"))
                 * ( (Double) vres.elementAt(0)).doubleValue()) / 100;
      // Index 25 applies eight D percentages together, which then enter the model one by one as
      // Var9 to Var16.
      vres.addElement(new Double(valTemp));
      setValueInGericoModel("Var9", getDoubleValue("D00401"));
      addRegr(getModel("Var9"));
      setValueInGericoModel("Var10", getDoubleValue("D00501"));
      addRegr(getModel("Var10"));
      setValueInGericoModel("Var11", getDoubleValue("D00801"));
      addRegr(getModel("Var11"));
      setValueInGericoModel("Var12", getDoubleValue("D00901"));
      addRegr(getModel("Var12"));
      setValueInGericoModel("Var13", getDoubleValue("D01001"));
      addRegr(getModel("Var13"));
      setValueInGericoModel("Var14", getDoubleValue("D01101"));
      addRegr(getModel("Var14"));
      setValueInGericoModel("Var15", getDoubleValue("D01301"));
      addRegr(getModel("Var15"));
      setValueInGericoModel("Var16", getDoubleValue("D01401"));
      addRegr(getModel("Var16"));

      // Primo elemento + somma dei costi
      valTemp = ( ( (Double) vres.elementAt(0)).doubleValue())
                + ( ( (Double) vres.elementAt(4)).doubleValue());
      // Index 26 is Cv plus the cost sum at index 4; it must stay at 26 because the Max30000 cap
      // below reads that index.
      vres.addElement(new Double(valTemp));

      // Massimali specifici
      // Max30000
      totComm = Math.min( ( (Double) vres.elementAt(26)).doubleValue(), 30000);
      // Index 27 caps the index 26 total, not Cv; e.g. Cv 20000 plus costs 15000 gives min(35000,
      // 30000) = 30000.
      vres.addElement(new Double(totComm));

      // Max80000
      totComm = Math.min( ( (Double) vres.elementAt(0)).doubleValue(), 80000);
      // Index 28 caps Cv itself at 80000.
      vres.addElement(new Double(totComm));
    }
    catch (Exception e)
    {
      // A failure keeps the entries added so far, and no step here undoes model values already set
      // through setValueInGericoModel.
      MetodiUtili.logEccezioni(e);
    }
    return vres;
  }
}
