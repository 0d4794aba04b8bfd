package calcolo;

import zaldaNo.CodiceCatastaleModel;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Same structure as the other calculators, but with no try/catch in either builder, so exceptions
 * from reads reach the caller.
 */
public class CalcoloSD26U extends Calcolo
{

  /**
	 * Costruttore CalcoloSD26U.
	 *
	 * @param  Posizione posizione.
	 */
  public CalcoloSD26U(Posizione posizione)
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
    // Positional vector: the order of additions is the contract with whoever consumes it.
    Vector AD = new Vector();

    // A. ANAGRAFICA IMPRESA
    // ---------------------

      // Operai e personale non qualificato
      AD.addElement(new Double(
               getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")));

      // Numero di addetti
      AD.addElement(new Double(
               getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")));

      // Aziende artigiane
      AD.addElement(new Double(
               getDoubleValue("Artigiano")));

    // FINE A. ANAGRAFICA IMPRESA
    // --------------------------


    // B. CARATTERISTICHE STRUTTURALI (TECNOLOGICHE)
    // ---------------------------------------------

      // Superficie dei locali di deposito - laboratori ausiliari -usi abitativi
      AD.addElement(new Double(
               getDoubleValue("B00401")));

      // Spazio di magazzino
      AD.addElement(new Double(
               getDoubleValue("B00801")));

      // Superficie dei locali di lavoro
      AD.addElement(new Double(
               getDoubleValue("B00501") + getDoubleValue("B00601")));

    // FINE B. CARATTERISTICHE STRUTTURALI (TECNOLOGICHE)
    // --------------------------------------------------


    // C. PRODUZIONE
    // -------------

      // Postazioni di riviera
      AD.addElement(new Double(
               getDoubleValue("C00201")));

      // Numero di postazioni di lavoro
      AD.addElement(new Double(
               getDoubleValue("C00101")));

      // Postazioni di concia
      AD.addElement(new Double(
               getDoubleValue("C00601") + getDoubleValue("C00701") + getDoubleValue("C00801")));

      // Smaltimento reflui - depurazione a calce
      if(getDoubleValue("C00401") == 2)
      {
        // Code 2 of C00401 sets this flag and code 3 sets the next, so at most one of the pair is
        // 1.
        AD.addElement(new Double(1));
      }
      else
      {
        AD.addElement(new Double(0));
      }

      // Smaltimento reflui - depurazione acque sotto civica fognatura
      if(getDoubleValue("C00401") == 3)
      {
        AD.addElement(new Double(1));
      }
      else
      {
        AD.addElement(new Double(0));
      }

      // Processo di decalcinaggio
      AD.addElement(new Double(
               getDoubleValue("C00501")));

      // Numero di vasche di lavoro
      AD.addElement(new Double(
               getDoubleValue("C01101")));

      // Depurazione: grandi impianti di flottazione o evaporazione
      if(getDoubleValue("C01301") == 4 || getDoubleValue("C01301") == 5)
      {
        // Only codes 4 and 5 of C01301 count; lower codes give 0.
        AD.addElement(new Double(1));
      }
      else
      {
        AD.addElement(new Double(0));
      }

      // Utilizzo di solventi clorurati
      if (getDoubleValue("C01401") == 1 ||
          getDoubleValue("C01501") == 1 ||
          getDoubleValue("C02501") > 0)
      {
         // Any positive C02501 also sets the flag.
         AD.addElement(new Double(1));
      }
      else
      {
         AD.addElement(new Double(0));
      }

      // Numero di tavole da recupero
      AD.addElement(new Double(
               getDoubleValue("C01601") + getDoubleValue("C01701")));

      // Numero di tavole da vibrofulling e stiratura
      AD.addElement(new Double(
               getDoubleValue("C02101") + getDoubleValue("C02201")));

      // Capacità di depurazione (sett. primario)
      AD.addElement(new Double(
               getDoubleValue("C02301")));

    // FINE C. PRODUZIONE
    // ------------------


    // D. ORGANIZZAZIONE AZIENDALE
    // ---------------------------

      // giorni medi/mese attribuiti all'e/f
      AD.addElement(new Double(
               getDoubleValue("D00501")));

      // presenza di un mansionario
      AD.addElement(new Double(
               getDoubleValue("D00601")));

      // flessibilità oraria
      AD.addElement(new Double(
               getDoubleValue("D00801")));

      // turni
      AD.addElement(new Double(
               getDoubleValue("D00901")));

      // capillare applicazione criteri qualità
      AD.addElement(new Double(
               getDoubleValue("D01001")));

      // tempi definiti per la realizzazione degli interventi
      AD.addElement(new Double(
               getDoubleValue("D01101")));

      // vincoli tra unità contigue alla lavorazione
      AD.addElement(new Double(
               getDoubleValue("D01201")));

      // criteri prioritari lavorazioni
      AD.addElement(new Double(
               getDoubleValue("D01301")));

      // avanzatezza battaglia - processo decisionale
      AD.addElement(new Double(
               getDoubleValue("D01901")));

      // mercato di riferimento
      AD.addElement(new Double(
               getDoubleValue("D01402")));

      // struttura commerciale o societaria
      AD.addElement(new Double(
               getDoubleValue("D01802")));


    // FINE D. ORGANIZZAZIONE AZIENDALE
    // --------------------------------
    return AD;

  }

  /**
		* Restituisce le descrizioni dei gruppi omogenei
		*/
  public String[] getDescrizioniGruppiOmogenei()
  {
     // Six groups; the index must match the group number used downstream.
     String[] specifiche = new String[6];
     specifiche[0] = "Piccoli laboratori artigiani in conto proprio con vendita a privati";
     specifiche[1] = "Piccole aziende integrate operanti in conto proprio";
     specifiche[2] = "Aziende in conto proprio che esternalizzano alcune fasi della lavorazione";
     specifiche[3] = "Piccoli terzisti monofase";
     specifiche[4] = "Grandi produttori in conto proprio a ciclo completo";
     specifiche[5] = "Grandi aziende a ciclo completo operanti prevalentemente in conto terzi";

	   return specifiche;
  }

  /**
	 * Metodo per il recupero delle regressioni.
	 *
	 * @return     Vector contenente le regressioni.
	 */
  public Vector getRegressione() throws Exception
  {
    
    // Exceptions are not caught here, so a failure aborts the whole list instead of truncating it.
    Vector regressioni = new Vector();
         
    // The territorial cluster comes from the string B00101 and must be set before line 598 reads
    // clusterGen.
    String regGrezzi = getValue("B00101");
    clusterGen = CodiceCatastaleModel.getClusterTerritoriale(regGrezzi);
    setValueInGericoModel("ClusterGenerale", clusterGen);
    addTerr(getModel("ClusterGenerale"));
   
    double regrCollFam  = getDoubleValue("A01201");
    regressioni.addElement(new Double(regrCollFam));
    setValueInGericoModel("CollFam", (int)regrCollFam);
    addRegr(getModel("CollFam"));
  
    // A01601 of zero means A01401 is used alone; otherwise the sum minus one, e.g. 1 and 2 give 2.
    double regrSociAsso = (getDoubleValue("A01601") == 0) ?
                           getDoubleValue("A01401") :
                           getDoubleValue("A01401") + getDoubleValue("A01601") - 1;
    regressioni.addElement(new Double(regrSociAsso));
    setValueInGericoModel("SociAsso", (int)regrSociAsso);
    addRegr(getModel("SociAsso"));
     
    // Left unclamped here; every use below applies max(...,0) itself.
    double concBase = getDoubleValue("F00101") +  getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
    regressioni.addElement(new Double(max(concBase, 0)));
    setValueInGericoModel("CvProd", max(concBase, 0));
    addRegr(getModel("CvProd"));
  
    // Interaction term: the clamped base only for clusters 2 and 4, otherwise 0; the slot is
    // always filled to keep positions fixed.
    if(clusterGen == 2 || clusterGen == 4)
      regressioni.addElement(new Double(max(concBase, 0)));
    else
      regressioni.addElement(new Double(0));
  
    double vendBen = getDoubleValue("F01101");
    regressioni.addElement(new Double(vendBen));
    setValueInGericoModel("Beni", vendBen);
    addRegr(getModel("Beni"));
  
    // Zero or negative sales give 0 instead of an undefined logarithm.
    double log10vendBen = vendBen > 0 ? log10(vendBen) : 0;
    regressioni.addElement(new Double(log10vendBen));
  
    double speseForn = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
    regressioni.addElement(new Double(speseForn));
    setValueInGericoModel("SpeseLavDip", speseForn);
    addRegr(getModel("SpeseLavDip"));
  
    double impSerAcq = getDoubleValue("F01301");
    regressioni.addElement(new Double(impSerAcq));
    setValueInGericoModel("SpeseAcqSer", impSerAcq);
    addRegr(getModel("SpeseAcqSer"));
    
    return regressioni;
     
  }


}
