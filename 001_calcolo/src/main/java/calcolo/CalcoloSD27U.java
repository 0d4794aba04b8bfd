package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Calculator for this sector; AD and regressions are built positionally, with failures logged and
 * rethrown.
 */
public class CalcoloSD27U extends Calcolo
{
  /**
  * Costruttore CalcoloSD27U.
  *
  * @param  Posizione posizione.
  */
  public CalcoloSD27U(Posizione posizione)
  {
    super(posizione);
  }

  /**
  * Metodo per il recupero dei dati da immettere nell'apposito modello di AD.
  *
  * @return Vector AD.
  */
  public Vector getAD() throws Exception
  {
    // The order of additions is significant: each slot is a fixed indicator.
    Vector AD = new Vector();

    // On error the exception is logged and rethrown; no truncated vector is returned.
    try
    {
      // A. ANAGRAFICA IMPRESA
      // ---------------------

        // Operai e personale non qualificato
        AD.addElement(new Double(
                 getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")));

        // Numero di addetti
        AD.addElement(new Double(
                 getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")));

      // FINE A. ANAGRAFICA IMPRESA
      // --------------------------


      // B. CARATTERISTICHE STRUTTURALI (TECNOLOGICHE)
      // ---------------------------------------------

        // Superficie dei locali di deposito - laboratori ausiliari -usi abitativi
        AD.addElement(new Double(
                 getDoubleValue("B00401")));

        // Superficie dei locali di lavoro
        AD.addElement(new Double(
                 getDoubleValue("B00501") + getDoubleValue("B00601")));

        // Locali per attività di ufficio
        AD.addElement(new Double(
                 getDoubleValue("B00701")));

        // Spazio di magazzino
        AD.addElement(new Double(
                 getDoubleValue("B00801")));

      // FINE B. CARATTERISTICHE STRUTTURALI (TECNOLOGICHE)
      // --------------------------------------------------


      // C. PRODUZIONE
      // -------------

        // Postazioni di concia
        AD.addElement(new Double(
                 getDoubleValue("C00101")));

        // Postazioni di riviera
        AD.addElement(new Double(
                 getDoubleValue("C00201")));

        // Postazioni di rifinitura
        AD.addElement(new Double(
                 getDoubleValue("C00301")));

        // Smaltimento reflui - depurazione a calce o altro trattamento chimico privato
        if(getDoubleValue("C00501") == 1 || getDoubleValue("C00501") == 2 )
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Postazioni di rifilatura
        AD.addElement(new Double(
                 getDoubleValue("C00701") + getDoubleValue("C00801") + getDoubleValue("C00901")));

        // Postazioni di spaccatura e saldatura
        AD.addElement(new Double(
                 getDoubleValue("C01001") + getDoubleValue("C01101")));

        // Numero di tavole da finitura
        AD.addElement(new Double(
                 getDoubleValue("C01201")));

        // Depurazione: piccoli impianti
        if(getDoubleValue("C01301") == 1 || getDoubleValue("C01301") == 2 || getDoubleValue("C01301") == 3)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Depurazione: grandi impianti di flottazione o evaporazione
        if(getDoubleValue("C01301") == 4 || getDoubleValue("C01301") == 5)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Utilizzo di solventi clorurati
        if (getDoubleValue("C01401") == 1 ||
            getDoubleValue("C01501") == 1 ||
            getDoubleValue("C02501") > 0)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Numero di tavole da recupero
        AD.addElement(new Double(
                 getDoubleValue("C01601") + getDoubleValue("C01701")));

        // Numero di tavole da vibrofulling e stiratura
        AD.addElement(new Double(
                 getDoubleValue("C02001") + getDoubleValue("C02101") + getDoubleValue("C02201")));

        // Capacità di depurazione (sett. primario)
        AD.addElement(new Double(
                 getDoubleValue("C02301")));

        // Capacità di depurazione (sett. secondario)
        AD.addElement(new Double(
                 getDoubleValue("C02501")));

      // FINE C. PRODUZIONE
      // ------------------


      // D. ORGANIZZAZIONE AZIENDALE
      // ---------------------------

        // Giorni medi/mese attribuiti all'e/f
        if(getDoubleValue("D00501") == 1)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Presenza di un mansionario
        if(getDoubleValue("D00601") == 1)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Flessibilità oraria
        if(getDoubleValue("D00701") == 1)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Turni
        if(getDoubleValue("D00801") == 1)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Capillare applicazione criteri qualità
        if(getDoubleValue("D00901") == 1)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Tempi definiti per la realizzazione degli interventi
        if(getDoubleValue("D01001") == 1)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Vincoli tra unità contigue alla lavorazione
        if(getDoubleValue("D01101") == 1)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Criteri prioritari lavorazioni
        if(getDoubleValue("D01201") == 1)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Tipo di battaglia
        AD.addElement(new Double(
                 getDoubleValue("D01401")));

        // Definizione struttura commerciale
        AD.addElement(new Double(
                 getDoubleValue("D01601")));

        // Avanzatezza dei sistemi informativi utilizzati per  l'organizzazione della produzione
        AD.addElement(new Double(
                 getDoubleValue("D02101")));

        // Percorso decisionale
        if(getDoubleValue("D02301") == 1)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // Definizione margine su proprio operato
        if(getDoubleValue("D02401") == 1)
          AD.addElement(new Double(1));
        else
          AD.addElement(new Double(0));

        // in specifiche clienti
        if(getDoubleValue("B01201") == getDoubleValue("B01701")  &&  getDoubleValue("B00301") == getDoubleValue("B01601"))
          AD.addElement(new Double(getDoubleValue("B01201")));
        else
          AD.addElement(new Double(getDoubleValue("B01201") + getDoubleValue("B01701")));

        // Qualità ricavi
        AD.addElement(new Double(
                 getDoubleValue("B01801")));

      // FINE D. ORGANIZZAZIONE AZIENDALE
      // --------------------------------
    }
    catch (Exception ex)
    {
      // Logged, then rethrown so callers never receive a short vector.
      MetodiUtili.logEccezioni(ex);
      throw ex;
    }

    return AD;
  }

   /**
    * Restituisce le descrizioni dei gruppi omogenei
    */
  public String[] getDescrizioniGruppiOmogenei()
  {
    // Nine groups, indexed by group number; keep the order aligned with the caller.
    String[] specifiche = new String[9];
    specifiche[0] = "Aziende operanti prevalentemente in conto proprio specializzate nella produzione di piccola pelletteria e cinture";
    specifiche[1] = "Aziende specializzate nella produzione di articoli destinati ad ufficio, cartoleria e gadget aziendali";
    specifiche[2] = "Aziende in conto terzi di grandi dimensioni";
    specifiche[3] = "Aziende in conto proprio specializzate nella produzione di borse da donna";
    specifiche[4] = "Grandi aziende operanti prevalentemente in conto proprio";
    specifiche[5] = "Piccole aziende in conto terzi specializzate nella fase di preparazione, montatura e cucitura di borse da donna";
    specifiche[6] = "Piccoli terzisti monofase specializzati nella piccola pelletteria";
    specifiche[7] = "Aziende operanti prevalentemente in conto terzi";
    specifiche[8] = "Piccoli laboratori artigiani in conto proprio con vendita a privati";

    return specifiche;
  }


  /**
  * Metodo per il recupero delle regressioni.
  *
  * @return     Vector contenente le regressioni.
  */
  public Vector getRegressione() throws Exception
  {
    // Position fixes meaning: SociFam and the log term come last here, unlike the other
    // calculators.
    Vector regressioni = new Vector();

    // Errors stop filling; they are logged and rethrown.
    try
    {
      double regrCollFam  = getDoubleValue("A01201");
      regressioni.addElement(new Double(regrCollFam));
      setValueInGericoModel("CollFam", (int)regrCollFam);
      addRegr(getModel("CollFam"));

      // Without A01601 only A01401; with it, the sum minus one, e.g. 3 and 2 give 4.
      double regrSociAsso = (getDoubleValue("A01601") == 0) ?
                             getDoubleValue("A01401") :
                             getDoubleValue("A01401") + getDoubleValue("A01601") - 1;
      regressioni.addElement(new Double(regrSociAsso));
      setValueInGericoModel("SociAsso", (int)regrSociAsso);
      addRegr(getModel("SociAsso"));

      // Kept raw; only the clamped value is stored and sent to the model.
      double concBase = getDoubleValue("F00101") +  getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
      regressioni.addElement(new Double(max(concBase, 0)));
      setValueInGericoModel("CvProd", max(concBase, 0));
      addRegr(getModel("CvProd"));


      double vendBen = getDoubleValue("F01101");
      regressioni.addElement(new Double(vendBen));
      setValueInGericoModel("Beni", vendBen);
      addRegr(getModel("Beni"));


      double speseForn = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
      regressioni.addElement(new Double(speseForn));
      setValueInGericoModel("SpeseLavDip", speseForn);
      addRegr(getModel("SpeseLavDip"));


      double impSerAcq = getDoubleValue("F01301");
      regressioni.addElement(new Double(impSerAcq));
      setValueInGericoModel("SpeseAcqSer", impSerAcq);
      addRegr(getModel("SpeseAcqSer"));


      // SociAsso plus A01201: e.g. A01401=2, A01601=0, A01201=1 gives 3; with A01601=2 it gives 4.
      double sociFam = (getDoubleValue("A01601") == 0) ?
                          getDoubleValue("A01401") + getDoubleValue("A01201") :
                          getDoubleValue("A01401") + getDoubleValue("A01601") - 1 + getDoubleValue("A01201");
      regressioni.addElement(new Double(sociFam));
      setValueInGericoModel("SociFam", (int)sociFam);
      addRegr(getModel("SociFam"));


      // Guarded against non-positive sales, which give 0.
      double log10vendBen = vendBen > 0 ? log10(vendBen) : 0;
      regressioni.addElement(new Double(log10vendBen));
    }
    catch (Exception ex)
    {
      MetodiUtili.logEccezioni(ex);
      throw ex;
    }

    return regressioni;
  }

}
