package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Builds the three input sets for this sector's study: positional AD indicators, the names of the
 * homogeneous groups, and the regression variables. Readings go through getDoubleValue; values are
 * also pushed into the shared model.
 */
public class CalcoloSD25U extends Calcolo
{
  /**
	* Costruttore CalcoloSD25U.
	*
	* @param  Posizione posizione.
	*/
  public CalcoloSD25U(Posizione posizione)
  {
    super(posizione);
  }

  /**
	* Metodo per il recupero dei dati da immettere nell'apposito modello di AD.
	*
	* @return     Vector AD.
	*/
  public Vector getAD() throws Exception
  {
    // Position in this vector is the meaning of each value, so adding, removing or reordering an
    // element shifts every later indicator.
    Vector AD = new Vector();

    // Any failure is logged and swallowed, so callers may get a shorter vector holding only the
    // indicators built before the error.
    try
    {
      // A. ANAGRAFICA IMPRESA
      // ---------------------

        // Aziende artigiane
        AD.addElement(new Double(getDoubleValue("Artigiano")));

        // Numero di addetti
        AD.addElement(new Double(
                 getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")));

        // Operai e personale non qualificato
        AD.addElement(new Double(
                 getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")));

      // FINE A. ANAGRAFICA IMPRESA
      // --------------------------


      // B. CARATTERISTICHE STRUTTURALI (TECNOLOGICHE)
      // ----------------------------------------------

        // Superficie dei locali di lavoro
        AD.addElement(new Double(
                 getDoubleValue("B00301")));

        // Superficie dei locali di deposito e strutture di servizio
        AD.addElement(new Double(
                 getDoubleValue("B00501") + getDoubleValue("B00601")));

        // Spazio di magazzino
        AD.addElement(new Double(
                 getDoubleValue("B00801")));

        // Locali per attività di ufficio, uso abitativo e altri usi
        AD.addElement(new Double(
                 getDoubleValue("B00901") + getDoubleValue("B01001")));

      // FINE B. CARATTERISTICHE STRUTTURALI (TECNOLOGICHE)
      // ---------------------------------------------------


      // C. CARATTERISTICHE PRODUTTIVE
      // -----------------------------

        // Numero delle postazioni di lavoro
        AD.addElement(new Double(
                 getDoubleValue("C00101")));

        // Postazioni di decalcinaggio
        AD.addElement(new Double(
                 getDoubleValue("C00201")));

        // Postazioni di riviera
        AD.addElement(new Double(
                 getDoubleValue("C00301")));
                 
        // Decalcinaggio a calce
        if(getDoubleValue("C00501") == 3)
        {
           // Flag set only when C00501 equals exactly 3; any other code, including 0 for an empty
           // field, gives 0.
           AD.addElement(new Double(1));
        }
        else
        {
           AD.addElement(new Double(0));
        }

        // Postazioni di concia
        AD.addElement(new Double(
                 getDoubleValue("C00701") + getDoubleValue("C00801") + getDoubleValue("C00901")));

        // Postazioni di rifinizione
        AD.addElement(new Double(
                 getDoubleValue("C01001") + getDoubleValue("C01101")));

        // Trattamento superficiale per idrofobizzazione
        if (getDoubleValue("C01201") == 1 ||
            getDoubleValue("C01201") == 2 ||
            getDoubleValue("C01201") == 3)
        {
           // Codes 1, 2 and 3 of C01201 all collapse into the same flag of 1.
           AD.addElement(new Double(1));
        }
        else
        {
           AD.addElement(new Double(0));
        }

        // Utilizzo di solventi clorurati
        if (getDoubleValue("C01301") == 1 ||
            getDoubleValue("C01401") == 1 ||
            getDoubleValue("C02001") > 0)
        {
           // Flag is set by either yes answer, or by any positive C02001, which is also sent on
           // its own as capacity below.
           AD.addElement(new Double(1));
        }
        else
        {
           AD.addElement(new Double(0));
        }

        // Numero di tavole da calco
        AD.addElement(new Double(
                 getDoubleValue("C01701") + getDoubleValue("C01801")));

        // Numero di tavole da vibrofulling
        AD.addElement(new Double(
                 getDoubleValue("C01901")));

        // Capacità di depurazione (sett. primario)
        AD.addElement(new Double(
                 getDoubleValue("C02001")));

      // FINE C. CARATTERISTICHE PRODUTTIVE
      // ----------------------------------


      // D. ORGANIZZAZIONE AZIENDALE
      // ---------------------------

        // % di anticipi contabili
        AD.addElement(new Double(
                 getDoubleValue("D00301") + getDoubleValue("D00401")));

        // % di partite di durata inferiore al mese
        AD.addElement(new Double(
                 getDoubleValue("D00501")));

        // Gg. medi / mese attribuiti all'e/f
        AD.addElement(new Double(
                 getDoubleValue("D00601")));

        // Trasmissione dati (teleprocess.) via password o cod. cliente
        AD.addElement(new Double(
                 getDoubleValue("D00701")));

        // Avanzatezza nel processo decisionale
        AD.addElement(new Double(
                 getDoubleValue("D00901")));

        // Mercato di riferimento
        AD.addElement(new Double(
                 getDoubleValue("D01401") + getDoubleValue("D01501") + getDoubleValue("D01601") + getDoubleValue("D01701")));

        // Relazioni di exchange
        AD.addElement(new Double(
                 getDoubleValue("D01801")));

        // Prospettiva
        AD.addElement(new Double(
                 getDoubleValue("D01901")));

        // Margini
        AD.addElement(new Double(
                 getDoubleValue("D02001")));

        // Organigramma formale
        AD.addElement(new Double(
                 getDoubleValue("D02101")));

        // Comunicazione interna
        AD.addElement(new Double(
                 getDoubleValue("D02201")));

        // Grado esternalizzazione
        AD.addElement(new Double(
                 getDoubleValue("D02401")));

        // Gestione job
        AD.addElement(new Double(
                 getDoubleValue("D02501")));

        // Integrazione a monte
        AD.addElement(new Double(
                 getDoubleValue("D02801")));

        // Applicazione modalità JIT nei flussi di prod.-fornitura  
        AD.addElement(new Double(
                 getDoubleValue("D03201")));

        // Partecipazione
        AD.addElement(new Double(
                 getDoubleValue("D03301")));

        // Attività di mgt e knowledge per il miglioramento funzioni gestionali
        AD.addElement(new Double(
                 getDoubleValue("D03501")));

      // FINE D. ORGANIZZAZIONE AZIENDALE
      // --------------------------------


      // E. QUALITA' E QUALIFICAZIONE RAPPORTI COMMERCIALI
      // -------------------------------------------------

        // Scelta clienti
        AD.addElement(new Double(
                 getDoubleValue("E00301")));

        // Grado qualità produzione sulla base specifiche clienti
        AD.addElement(new Double(
                 getDoubleValue("E01001")));

        // Qualità ricavi in termini commerciali
        AD.addElement(new Double(
                 getDoubleValue("E01601")));

        // Qualità ricavi in termini innovativi
        AD.addElement(new Double(
                 getDoubleValue("E01901")));

        // Rapporti credito clienti
        AD.addElement(new Double(
                 getDoubleValue("E02201")));

        // Fasi di competenza
        AD.addElement(new Double(
                 getDoubleValue("E02501")));

        // Approvvigionamento
        AD.addElement(new Double(
                 getDoubleValue("E02801")));

        // Distribuzione
        AD.addElement(new Double(
                 getDoubleValue("E02901")));

      // FINE E. QUALITA' E QUALIFICAZIONE RAPPORTI COMMERCIALI
      // ------------------------------------------------------
    }
    catch (Exception ex)
    {
      // The exception is not rethrown despite the throws clause, so a partial vector looks like a
      // normal result.
      MetodiUtili.logEccezioni(ex);
    }

    return AD;
  }

  /**
	* Restituisce le descrizioni dei gruppi omogenei
	*/
  public String[] getDescrizioniGruppiOmogenei()
  {
    // Index i describes group i, so the order must match the group numbering used by the caller;
    // eight entries here.
    String[] specifiche = new String[8];
    specifiche[0] = "Aziende converter o semiconverter";
    specifiche[1] = "Aziende specializzate nella lavorazione di pelli in pelo di pregio";
    specifiche[2] = "Aziende di grandi dimensioni in conto proprio";
    specifiche[3] = "Aziende in conto proprio a ciclo completo";
    specifiche[4] = "Piccole aziende artigianali in conto terzi";
    specifiche[5] = "Aziende in conto terzi di grandi dimensioni";
    specifiche[6] = "Aziende specializzate nella lavorazione di pelle caprina e ovina";
    specifiche[7] = "Aziende in conto terzi a ciclo completo";

    return specifiche;
  }

  /**
	* Metodo per il recupero delle regressioni.
	*
	* @return     Vector contenente le regressioni.
	*/
  public Vector getRegressione() throws Exception
  {
    // Order of additions defines each regressor's position, and derived terms sit right after
    // their base value.
    Vector regressioni = new Vector();

    try
    {
      // The value goes into the model truncated to int while the vector keeps the double.
      double regrCollFam  = getDoubleValue("A01201");
      regressioni.addElement(new Double(regrCollFam));
      setValueInGericoModel("CollFam", (int)regrCollFam);
      addRegr(getModel("CollFam"));

      // When A01601 is zero only A01401 counts; otherwise one is subtracted from the sum, e.g. 2
      // and 3 give 4.
      double regrSociAsso = (getDoubleValue("A01601") == 0) ?
                             getDoubleValue("A01401") :
                             getDoubleValue("A01401") + getDoubleValue("A01601") - 1;
      regressioni.addElement(new Double(regrSociAsso));
      setValueInGericoModel("SociAsso", (int)regrSociAsso);
      addRegr(getModel("SociAsso"));

      // Clamped at zero before use, so a large F00501 can never make the base negative; e.g.
      // 500000+0+0-600000 gives 0.
      double concBase = max(getDoubleValue("F00101") +  getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"), 0);
      regressioni.addElement(new Double(concBase));
      setValueInGericoModel("CvProd", concBase);
      addRegr(getModel("CvProd"));

      // Square scaled down by 1e8 to keep magnitudes comparable, e.g. 200000 gives 400.
      double concBaseQuad = (concBase > 0) ? pow2(concBase)/100000000 : 0;
      regressioni.addElement(new Double(concBaseQuad));

      // Excess over 400000 only, e.g. 550000 gives 150000 and 300000 gives 0.
      double concBaseDelta = (concBase < 400000) ? 0 : concBase - 400000;
      regressioni.addElement(new Double(concBaseDelta));

      double vendBen = getDoubleValue("F01101");
      regressioni.addElement(new Double(vendBen));
      setValueInGericoModel("Beni", vendBen);
      addRegr(getModel("Beni"));

      // Argument floored at 1, so zero or negative sales give log10 of 1, which is 0.
      double log10vendBen = log10(max(1, vendBen));
      regressioni.addElement(new Double(log10vendBen));

      // F01201 adjusted by subtracting X00101 and adding X00201; no clamp, so the result may be
      // negative.
      double speseForn = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
      regressioni.addElement(new Double(speseForn));
      setValueInGericoModel("SpeseLavDip", speseForn);
      addRegr(getModel("SpeseLavDip"));

      double impSerAcq = getDoubleValue("F01301");
      regressioni.addElement(new Double(impSerAcq));
      setValueInGericoModel("SpeseAcqSer", impSerAcq);
      addRegr(getModel("SpeseAcqSer"));
    }
    catch (Exception ex)
    {
      // Errors are logged and not rethrown, so the vector may stop early.
      MetodiUtili.logEccezioni(ex);
    }

    return regressioni;
  }
}
