/*
 * Holds the reduction fields of one Posizione and validates and computes them. creaModel must run
 * first, because it fills the code-to-model table that every sconti getter and setter reads. The
 * eseguiControllo methods check these fields against totals in the Posizione and record failures
 * in two shared vectors, which callers read through getVecMsgErrori and getVecCampiErrati after
 * the boolean result. Some checks then write derived amounts back into sconti fields, such as X03,
 * X04, X05, X07 and X08, and reset the input fields. The static helpers and calcolaApprendisti are
 * pure arithmetic on their arguments.
 */
package modelSession;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;
import zaldaNo.ToggleButtonModel;
import zaldaNo.ValutaNumericModel;

import common.MetodiUtili;

import controller.ScontiTrasportiSG61Ctrl;
import controller.ScontiTrasportiSG68UCtrl;

import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import modelEntity.ModelloSet;

public final class Riduzioni {

  /**
   * Source of the study-side fields (F01101, F01001, D03501 and others) used as upper limits, and
   * the factory for the sconti models.
   */
  private Posizione posizione;
  /**
   * Maps a field code such as "X03" to its GericoModel. It stays null until creaModel succeeds, so
   * getCampo and every sconti accessor need creaModel to have run.
   */
  private Hashtable componentiModelSconti;
  private String codiceStudio;
  /**
   * Shared error output. Some checks clear it first (Sg68u, ApprCampiS, Sg72a, X06F10); the others
   * only append to it, so messages from earlier calls can pile up.
   */
  private Vector vecMsgErrori;
  /**
   * Codes of the fields that failed. Several check methods return true exactly when this vector is
   * empty after they run.
   */
  private Vector vecCampiErrati;
  /**
   * Name passed to ModelloSet in creaModel. It must be set through setNomeFile before that call.
   */
  private String nomeFile;

  public final String E_SCONTI_X01_MAGG_F12 = "Il campo X01 non puo' risultare maggiore del campo F12 del quadro 'Elementi Contabili'";
  public final String E_SCONTI_X01_MAGG_G02 = "Il campo X01 non puo' risultare maggiore del campo G02 del quadro 'Elementi Contabili'";
  //messaggi per Sg61
  public final String E_SCONTI_X03_MAGG_F11 = "Il campo X03 non puo' risultare maggiore del campo F11 del quadro 'Elementi Contabili'.";
  //messaggi per Sg68u
  public final String E_SCONTI_X06_MAGG_F10 = "Il campo X06 non puo' risultare maggiore del campo F10 del quadro 'Elementi Contabili'";
  public final String E_SCONTI_X07_MAGG_F10_OR_D38 = "Il campo X07 non puo' risultare maggiore del campo F10 del quadro 'Elementi Contabili' e del campo D35 del quadro 'Elementi Specifici.";
  public final String E_SCONTI_X06_DEFAULT = "In presenza del campo X07 ed X08 deve essere valorizzato il campo X06";

  /**
   * posiz must be non-null, since its key is read at once to cache the study code. The error
   * vectors are created here, but the field models are not built until creaModel.
   */
  public Riduzioni(Posizione posiz) {
    this.posizione = posiz;
    this.codiceStudio = posizione.getChiave().getCodiceStudio();
    initialize();
  }

  public double calcolaApprendisti(int mesi,
                                   int flag,
                                   int mese,
                                   int anno,
                                   double importo) {
    double trimestri = 0.0d;
    double trimestriInizio = 0.0d;
    double trimestriFine = 0.0d;
    double tmp1 = 0.0d;
    double tmp2 = 0.0d;
    double tmp3 = 0.0d;
    double tmp4 = 0.0d;
    double tmp5 = 0.0d;
    double perc = 0.0d;
    int meseContratto = 0;
    // le riduzioni valgono fino al 2004
    int annoRiferimento = 2004;

    // Integer division by 3 in calcolaTrimestri, so for example 17 months gives 5 quarters. Zero
    // quarters returns the amount unchanged, which also avoids the divisions by trimestri further
    // down.
    trimestri = calcolaTrimestri(mesi);
    if (trimestri == 0) return importo;

    // dopo l'anno di riferimento non si applicano riduzioni
    if (anno > annoRiferimento) return importo;

    // flag 1 adds one month to the span used for the end quarters.
    if (flag == 1) {
      meseContratto = 1;
    }

    // Quarters from the contract's start month up to January of 2004. Example: anno 2003, mese 7
    // gives 12 + (1 - 7) = 6 months, which is 2 quarters.
    trimestriInizio = calcolaTrimestri( (annoRiferimento - anno) * 12 +
                                       (1 - mese));
    if (anno == annoRiferimento) {
      trimestriInizio = 0;
    }
    if (trimestriInizio > trimestri) {
      trimestriInizio = trimestri;
    }
    // Quarters from the start month up to December of 2004, plus the optional contract month.
    // Example: anno 2003, mese 7, flag 0 gives 12 + 5 = 17 months, which is 5 quarters.
    trimestriFine = calcolaTrimestri( (annoRiferimento - anno) * 12 +
                                     (12 - mese) + meseContratto);
    if (trimestriFine < 1) {
      trimestriFine = 0.0D;
    }
    if (trimestriFine > trimestri) {
      trimestriFine = trimestri;
    }

    // Averages the shares of the contract outside the two spans and scales the average to a 30%
    // ceiling. With trimestri = 8, inizio = 2 and fine = 5: (0.75 + 0.375) / 2 * 30 / 100 =
    // 0.16875, so 1000 becomes 831.25. When both counts lie between 0 and trimestri, the reduction
    // runs from 0% to 30%.
    tmp1 = (trimestri - trimestriInizio) / trimestri;
    tmp2 = (trimestri - trimestriFine) / trimestri;
    tmp3 = tmp1 + tmp2;
    tmp4 = tmp3 / 2;
    tmp5 = tmp4 * 30;
    perc = tmp5 / 100;

    if (perc > 1) perc = 0;

    return importo * (1.0 - perc);
  }

  /**
   * Same formula as the other overload, but every month span is moved by (12 - meseRiferimento)
   * months. Whether reductions apply comes from the three flags of isAnnoRiferimento, not from a
   * plain year comparison.
   */
  public double calcolaApprendisti(int mesi,
                                   int flag,
                                   int mese,
                                   int anno,
                                   double importo, int meseRiferimento) {
    double trimestri = 0.0d;
    double trimestriInizio = 0.0d;
    double trimestriFine = 0.0d;
    double tmp1 = 0.0d;
    double tmp2 = 0.0d;
    double tmp3 = 0.0d;
    double tmp4 = 0.0d;
    double tmp5 = 0.0d;
    double perc = 0.0d;
    int meseContratto = 0;
    // le riduzioni valgono fino al 2004
    int annoRiferimento = 2004;

    trimestri = calcolaTrimestri(mesi);
    if (trimestri == 0) return importo;

    // dopo il periodo di riferimento non si applicano riduzioni
    if (isAnnoRiferimento(anno, meseRiferimento, mese)[2]) return importo;

    if (flag == 1) {
      meseContratto = 1;
    }

    // Example: mesi 24, anno 2003, mese 7, meseRiferimento 6 gives 12 - 6 + 6 = 12 months, which
    // is 4 quarters. For the end span, 12 + 5 + 6 = 23 months gives 7 quarters. The result is perc
    // = 0.09375.
    trimestriInizio = calcolaTrimestri( (annoRiferimento - anno) * 12 +
                                       (1 - mese) + (12 - meseRiferimento));
    // Flag [1] means the start falls inside the reference window, so no quarters are counted
    // before it.
    if (isAnnoRiferimento(anno, meseRiferimento, mese)[1]) {
      trimestriInizio = 0;
    }
    if (trimestriInizio > trimestri) {
      trimestriInizio = trimestri;
    }
    trimestriFine = calcolaTrimestri( (annoRiferimento - anno) * 12 +
                                     (12 - mese) + meseContratto + (12 - meseRiferimento));
    if (trimestriFine < 1) {
      trimestriFine = 0.0D;
    }
    if (trimestriFine > trimestri) {
      trimestriFine = trimestri;
    }

    tmp1 = (trimestri - trimestriInizio) / trimestri;
    tmp2 = (trimestri - trimestriFine) / trimestri;
    tmp3 = tmp1 + tmp2;
    tmp4 = tmp3 / 2;
    tmp5 = tmp4 * 30;
    perc = tmp5 / 100;

    if (perc > 1) perc = 0;

    return importo * (1.0 - perc);
  }

  public void calcolaRiduzioniSg72a() {

    try {

      // The X05 result is written only when X03 has a value. Above 12911, half of the excess is
      // removed and the result rounded. Example: X04 = 20000 gives 20000 - 3544.5 = 16455.5,
      // rounded to 16456.
      if (getDoubleValueSconti("X04") > 12911 &&
          !getCampo("X03").isDefaultValue()) {

        double tmp1 = 0.5 * (getDoubleValueSconti("X04") - 12911);
        double tmp2 = getDoubleValueSconti("X04") - tmp1;
        tmp2 = Math.round(tmp2);
        Double tmp = new Double(tmp2);
        setStringValueSconti("X05", tmp.longValue());

      }
      else if (getDoubleValueSconti("X04") <= 12911 &&
               !getCampo("X03").isDefaultValue()) {
        // At or below the threshold, X05 copies X04, with longValue truncating any fraction.
        Double tmp = new Double(getDoubleValueSconti("X04"));
        setStringValueSconti("X05", tmp.longValue());
      }

    }
    catch (Exception e) {}
  }

  /**
   * Returns the share of importo1 left after a reduction that shrinks as the vehicle ages. Only
   * the stated factors decide the result; there are no side effects.
   */
  public static double calcolaTrasportiSG68U(int mese1, int anno1, int mese2,
                                             int anno2, double importo1) {

    double importo2 = 0.0d;

    // mese1 e anno1 definiscono la data di acquisto
    // mese2 e anno2 definiscono la data di immatricolazione
    double differenza = (anno1 + (mese1 / 12.0)) - (anno2 + (mese2 / 12.0));

    // Only an exact zero gap gets 70%. A negative gap, meaning a purchase before registration,
    // satisfies <= 1 and gets 87%.
    if (differenza == 0) {
      importo2 = importo1 * 70.0 / 100.0;
    }
    else {
      if (differenza <= 1) {
        importo2 = importo1 * 87.0 / 100.0;
      }
      else {
        if (differenza <= 2) {
          importo2 = importo1 * 91.0 / 100.0;
        }
        else {
          if (differenza <= 3) {
            importo2 = importo1 * 95.0 / 100.0;
          }
          else {
            if (differenza <= 4) {
              importo2 = importo1 * 97.0 / 100.0;
            }
            else {
              // From more than 4 years on, the amount is returned whole.
              importo2 = importo1;
            }
          }
        }
      }
    }

    return importo2;

  }

  /**
   * Truncates toward zero, so 17 gives 5 and -5 gives -1.
   */
  private int calcolaTrimestri(int mesi) {
    return (int) (mesi / 3);
  }

  /**
   * Example: values 1000 with perc 20 gives 200.
   */
  public double calcoloPercentuale(double values, int perc) {
    return (values * perc) / 100;
  }

  /**
   * True when the sconti field parses to a non-zero number. A missing or non-numeric field is
   * logged and counts as absent.
   */
  public boolean controllaEsistenzaCampo(String codice) {

    try {
      return getDoubleValueSconti(codice) != 0.0d;
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }

    return false;

  }

  /*
      Dato un mese e un anno ritorna true se ci siamo, false altrimenti.
   */
  private boolean controlloData(int anno, int mese) {

    // Only range checks: months 1 to 12 and years 1900 to 2100.
    if (mese > 12 || mese < 1) {
      return false;
    }

    if (anno > 2100 || anno < 1900) {
      return false;
    }

    return true;

  }

  /*
    Dato un giorno, un mese e un anno ritorna true se ci siamo, false altrimenti.
   */
  private boolean controlloData(int anno, int mese, int giorno) {

    if (giorno > 31 || giorno < 1) {
      return false;
    }

    if (mese > 12 || mese < 1) {
      return false;
    }

    if (anno > 2100 || anno < 1900) {
      return false;
    }

    // Month lengths, with February corrected below by the Gregorian rule.
    int[] v = {
        31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    // primo caso
    if ( (anno - ( (int) (anno / 4)) * 4) == 0) {
      // secondo caso
      if ( (anno - ( (int) (anno / 100)) * 100) == 0) {
        // terzo caso
        if ( (anno - ( (int) (anno / 400)) * 400) == 0) {
          v[1] = 29;
        }
        else {
          v[1] = 28;
        }
      }
      else {
        v[1] = 29;
      }
    }
    else {
      v[1] = 28;
    }

    // The range checks above ensure mese - 1 is a valid index.
    if (giorno > v[mese - 1]) {
      return false;
    }

    return true;

  }

  /*
      Dato un mese e un anno di partenza e un mese e un anno di termine ritorna true se ci siamo, false altrimenti.
   */
  private boolean controlloData(int annoIni, int meseIni, int annoFin,
                                int meseFin) {

    // Both dates go through the same lenient GregorianCalendar constructor, so their order is
    // kept. The method returns true when the (annoFin, meseFin) month is not before (annoIni,
    // meseIni); equal months return true.
    GregorianCalendar dataIni = new GregorianCalendar(annoFin, meseFin, 1);
    GregorianCalendar dataFin = new GregorianCalendar(annoIni, meseIni, 1);

    if (dataIni.before(dataFin)) {
      return false;
    }
    else {
      return true;
    }

  }

  /**
   * On success the field table is replaced with models built from the specifications for nomeFile.
   * On failure the error vector is replaced with ModelloSet's messages, and the old table stays.
   */
  public boolean creaModel() {

    ModelloSet modelloSet = new ModelloSet();
    Vector listaCampi = new Vector();
    Vector vec = modelloSet.getSpecificheRiduzioni(nomeFile);
    if (vec != null) {
      componentiModelSconti = posizione.creaModelRiduzioni(vec);
      return true;
    }
    else {
      vecMsgErrori = modelloSet.getMessaggioErrore();
      return false;
    }

  }

  /*
    Controlla i campi dell'apprendistato.
   */
  public boolean eseguiControlloApprCampiS() {

    String durataCampo = "S01";
    String giornoCampo = "S02";
    String meseCampo = "S03";
    String annoCampo = "S04";
    String spesaAppCampo = "S05";

    // Clears the results of any earlier check, so these vectors hold only this validation's
    // outcome.
    vecCampiErrati.removeAllElements();
    vecMsgErrori.removeAllElements();

    try {

      // nessun campo valorizzato
      if (getCampo("S01").isDefaultValue() &&
          getCampo("S02").isDefaultValue() &&
          getCampo("S03").isDefaultValue() &&
          getCampo("S04").isDefaultValue() &&
          getCampo("S05").isDefaultValue()) {
        // When all five inputs are empty, every field is flagged with the three messages at once.
        // The method then returns false without checking each field separately.
        vecCampiErrati.addElement(durataCampo);
        vecCampiErrati.addElement(giornoCampo);
        vecCampiErrati.addElement(meseCampo);
        vecCampiErrati.addElement(annoCampo);
        vecCampiErrati.addElement(spesaAppCampo);
        vecMsgErrori.addElement(
            " - La Durata del contratto deve essere maggiore di 0 ");
        vecMsgErrori.addElement(
            " - La Data di inizio del contratto e' errata  ");
        vecMsgErrori.addElement(
            " - La Spesa per gli apprendisti deve essere maggiore di 0   ");
        return vecCampiErrati.isEmpty();
      }

      // acquisisco i campi
      int giorno = new Double(getDoubleValueSconti(giornoCampo)).intValue();
      int mese = new Double(getDoubleValueSconti(meseCampo)).intValue();
      int anno = new Double(getDoubleValueSconti(annoCampo)).intValue();

      // durata
      if (!controllaEsistenzaCampo(durataCampo)) {
        vecCampiErrati.addElement(durataCampo);
        vecMsgErrori.addElement(
            " - La Durata del contratto deve essere maggiore di 0 ");
      }

      // data di inizio
      if (getCampo(annoCampo).getValue().length() == 4) {
        if (!controlloData(anno, mese, giorno)) {
          vecCampiErrati.addElement(giornoCampo);
          vecCampiErrati.addElement(meseCampo);
          vecCampiErrati.addElement(annoCampo);
          vecMsgErrori.addElement(
              " - La Data di inizio del contratto e' errata  ");
        }
      }
      else {
        vecCampiErrati.addElement(giornoCampo);
        vecCampiErrati.addElement(meseCampo);
        vecCampiErrati.addElement(annoCampo);
        vecMsgErrori.addElement(
            " - La Data di inizio del contratto e' errata  ");
      }

      // spesa
      if (!controllaEsistenzaCampo(spesaAppCampo)) {
        vecCampiErrati.addElement(spesaAppCampo);
        vecMsgErrori.addElement(
            " - La Spesa per gli apprendisti deve essere maggiore di 0   ");
      }

    }
    catch (Exception e) {}

    return vecCampiErrati.isEmpty();

  }

  public boolean eseguiControlloContabileSg61() {
    try {

      // Queste sono le variaibli di appoggio
      double X03 = 0.0d;
      double X04 = 0.0d;
      double val = 0.0d;
      double stringa = 0.0d;

      // Il valore di S06 sommato a X03 non deve superare il campo F11
      // del quadro 'Elementi Contabili'. Se il controllo e' verificato,
      // la somma diventa il nuovo X03, mentre il valore di S06 ridotto
      // del 20% va ad incrementare X04.
      double trasporti = getDoubleValueSconti("S06");
      X03 = getDoubleValueSconti("X03");
      X04 = getDoubleValueSconti("X04");
      stringa = calcoloPercentuale(trasporti, 20);
      val = trasporti - stringa;
      Double tmp0 = new Double(val);
      // The reduced amount is rounded with rint (half to even) and kept as text for the X04 update
      // below.
      Double tmp = new Double(Math.rint(tmp0.doubleValue()));
      String str = String.valueOf(tmp.longValue());
      val = trasporti + X03;
      if (val > Double.valueOf( ( (ValutaNumericModel) posizione.getCampo("F01101")).
                               getValue())) {
        // Over the F01101 limit nothing is written, and no message is added.
        return false;
      }
      else {
        Double tmp1 = new Double(val);
        setStringValueSconti("X03", tmp1.longValue());
      }
      val = Double.valueOf(str) + X04;
      Double tmp1 = new Double(val);
      setStringValueSconti("X04", tmp1.longValue());
      setDefaultValueSconti("S06");
      // Sets the controller's static flag so the SG61 screen knows its fields were updated.
      ScontiTrasportiSG61Ctrl.aggiornamentoAvvenutoSG61 = true;
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  /**
   * Validates the vehicle inputs S07 to S11. This method only records errors and may clear the
   * SG68U update flag; it writes no amounts.
   */
  public boolean eseguiControlloSg68u() {

    String valAutoCampo = "S07";
    String meseImmCampo = "S08";
    String annoImmCampo = "S09";
    String meseAcqCampo = "S10";
    String annoAcqCampo = "S11";

    vecCampiErrati.removeAllElements();
    vecMsgErrori.removeAllElements();

    boolean controlloMeseImm = false;
    boolean controlloMeseAcq = false;

    try {

      // acquisisco i campi
      int meseImm = new Double(getDoubleValueSconti(meseImmCampo)).intValue();
      int annoImm = new Double(getDoubleValueSconti(annoImmCampo)).intValue();
      int meseAcq = new Double(getDoubleValueSconti(meseAcqCampo)).intValue();
      int annoAcq = new Double(getDoubleValueSconti(annoAcqCampo)).intValue();

      // valore dell'auto
      if (!controllaEsistenzaCampo(valAutoCampo)) {
        vecCampiErrati.addElement(valAutoCampo);
        vecMsgErrori.addElement(
            "- Il Valore di acquisto dell'autoveicolo deve essere maggiore di 0   ");
      }

      // data di immatricolazione
      if (getCampo(annoImmCampo).getValue().length() == 4) {
        if (!controlloData(annoImm, meseImm)) {
          controlloMeseImm = true;
          vecCampiErrati.addElement(meseImmCampo);
          vecCampiErrati.addElement(annoImmCampo);
          vecMsgErrori.addElement(
              "- La Data di immatricolazione e' errata  ");
        }
      }
      else {
        controlloMeseImm = true;
        vecCampiErrati.addElement(meseImmCampo);
        vecCampiErrati.addElement(annoImmCampo);
        vecMsgErrori.addElement(
            "- La Data di immatricolazione e' errata  ");
      }

      // data di acquisto
      if (getCampo(annoAcqCampo).getValue().length() == 4) {
        if (!controlloData(annoAcq, meseAcq)) {
          controlloMeseAcq = true;
          vecCampiErrati.addElement(meseAcqCampo);
          vecCampiErrati.addElement(annoAcqCampo);
          vecMsgErrori.addElement(
              "- La Data di acquisto e' errata  ");
        }
      }
      else {
        controlloMeseAcq = true;
        vecCampiErrati.addElement(meseAcqCampo);
        vecCampiErrati.addElement(annoAcqCampo);
        vecMsgErrori.addElement(
            "- La Data di acquisto e' errata  ");
      }

      // date
      if (!controlloMeseImm && !controlloMeseAcq) {
        if (!controlloData(annoImm, meseImm, annoAcq, meseAcq)) {
          vecCampiErrati.addElement(meseImmCampo);
          vecCampiErrati.addElement(annoImmCampo);
          vecCampiErrati.addElement(meseAcqCampo);
          vecCampiErrati.addElement(annoAcqCampo);
          vecMsgErrori.addElement(
              "- La data di acquisto non puo' essere precedente alla data di immatricolazione   ");
        }
      }

      // When all four result fields are zero, the controller's update flag is cleared. This step
      // is skipped if any earlier read threw.
      if ( (getDoubleValueSconti("X03") == 0) &&
          (getDoubleValueSconti("X04") == 0) &&
          (getDoubleValueSconti("X07") == 0) &&
          (getDoubleValueSconti("X08") == 0)) {
        ScontiTrasportiSG68UCtrl.aggiornamentoAvvenutoSG68U = false;
      }

    }
    catch (Exception e) {}

    return vecCampiErrati.isEmpty();

  }

  /**
   * Checks that S07 plus X03 stays within F01101. On success only the inputs S07 to S11 are reset;
   * X03 and X04 are not written here. Any exception returns false.
   */
  public boolean eseguiControlloSg68UX03F11() {
    try {

      // Queste sono le variaibli di appoggio
      double X03 = 0.0d;
      double X04 = 0.0d;
      double val = 0.0d;

      double valAuto = getDoubleValueSconti("S07");
      int meseImm = new Double(getDoubleValueSconti("S08")).intValue();
      int annoImm = new Double(getDoubleValueSconti("S09")).intValue();
      int meseAcq = new Double(getDoubleValueSconti("S10")).intValue();
      int annoAcq = new Double(getDoubleValueSconti("S11")).intValue();
      X03 = getDoubleValueSconti("X03");
      X04 = getDoubleValueSconti("X04");
      // il valore dell'auto sommato a X03 non deve superare il campo F11
      // del quadro 'Elementi Contabili'
      val = valAuto + X03;
      if (val > Double.valueOf( ( (ValutaNumericModel) posizione.getCampo(
          "F01101")).getValue())) {
        // Appended without clearing, so earlier messages stay in the vector.
        vecMsgErrori.addElement(
            "Il campo X03 non puo' risultare maggiore del campo F11 del quadro 'Elementi Contabili'.");
        return false;
      }
      setDefaultValueSconti("S07");
      setDefaultValueSconti("S08");
      setDefaultValueSconti("S09");
      setDefaultValueSconti("S10");
      setDefaultValueSconti("S11");
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  /**
   * X04 requires X03 and may not exceed the study's F01101. When both are empty, the derived X05
   * is reset.
   */
  public boolean eseguiControlloSg72a() {

    vecMsgErrori.removeAllElements();
    vecCampiErrati.removeAllElements();

    try {
      if (!getCampo("X04").isDefaultValue()) {
        if (getCampo("X03").isDefaultValue()) {
          vecMsgErrori.addElement(
              "In presenza del campo X04 deve essere presente il campo X03");
          vecCampiErrati.addElement("X03");
        }
        else if (getDoubleValueStudio("F01101") < getDoubleValueSconti("X04")) {
          vecMsgErrori.addElement(
              "Il campo X04 non puo' risultare maggiore del campo F11 del quadro 'Elementi Contabili'");
          vecCampiErrati.addElement("X04");
        }
      }
      else if (getCampo("X03").isDefaultValue() &&
               getCampo("X04").isDefaultValue()) {
        setDefaultValueSconti("X05");
      }
    }
    catch (Exception e) { }

    return vecCampiErrati.isEmpty();
  }

  /**
   * Checks that S05 plus X01 stays within the income total chosen by TipRedd. On success the
   * apprenticeship inputs S00 to S05 are reset.
   */
  public boolean eseguiControlloX01F12() {
    try {
      double val = 0.0d;
      double X01 = 0.0d;
      double apprendistato = 0.0d;
      apprendistato = getDoubleValueSconti("S05");

      X01 = getDoubleValueSconti("X01");
      val = apprendistato + X01;

      ValutaNumericModel campoPos = null;
      String messaggioErrore = null;

      // controllo il campo relativo a quale tipo di riduzione
      // stiamo inserendo
      if (posizione.getCampo("TipRedd") == null ||
          posizione.getCampo("TipRedd").getValue().equals("1")) {

        campoPos = (ValutaNumericModel) posizione.getCampo("F01201");
        messaggioErrore = E_SCONTI_X01_MAGG_F12;

      }
      else {

        campoPos = (ValutaNumericModel) posizione.getCampo("G00201");
        messaggioErrore = E_SCONTI_X01_MAGG_G02;

      }

      if (val > Double.valueOf(campoPos.getValue())) {
        vecMsgErrori.addElement(messaggioErrore);
        return false;
      }

      setDefaultValueSconti("S00");
      setDefaultValueSconti("S01");
      setDefaultValueSconti("S02");
      setDefaultValueSconti("S03");
      setDefaultValueSconti("S04");
      setDefaultValueSconti("S05");

    }
    catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }

    return true;
  }

  /**
   * Read-only check that S06 plus X03 does not exceed F01101. It writes no field; exceptions are
   * logged and give false.
   */
  public boolean eseguiControlloX03F11() {
    try {

      // Queste sono le variaibli di appoggio
      double X03 = 0.0d;
      double X04 = 0.0d;
      double val = 0.0d;
      double stringa = 0.0d;

      double trasporti = getDoubleValueSconti("S06");
      X03 = getDoubleValueSconti("X03");
      X04 = getDoubleValueSconti("X04");
      stringa = calcoloPercentuale(trasporti, 20);
      val = trasporti - stringa;
      val = trasporti + X03;
      if (val > Double.valueOf( ( (ValutaNumericModel) posizione.getCampo("F01101")).
                               getValue())) {
        vecMsgErrori.addElement(
            "Il campo X03 non puo' risultare maggiore del campo F11 del quadro 'Elementi Contabili'.");
        return false;
      }
      return true;
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }

    return false;

  }

  /**
   * X06 may not exceed F01001. When it passes, X07 is set to X06 less 10%, rounded half to even:
   * 1000 gives 900, and 1005 gives 904.5, which becomes 904.
   */
  public boolean eseguiControlloX06F10() {

    vecCampiErrati.removeAllElements();
    vecMsgErrori.removeAllElements();

    try {

      // acquisisco il X06
      double X06 = getDoubleValueSconti("X06");

      // queste sono le variaibli di appoggio
      double val = 0.0d;

      // se viene inserito un valore nella colonna X06,
      // il programma controllera' che non superi il valore presente nel campo F10
      // del quadro "Elementi Contabili"

      if (X06 > Double.valueOf( ( (ValutaNumericModel) posizione.getCampo("F01001")).
                               getValue())) {
        vecCampiErrati.addElement("X06");
        vecMsgErrori.addElement(
            "Il campo X06 non puo' risultare maggiore del campo F10 del quadro 'Elementi Contabili'");
        return false;
      }

      // se questo controllo e' verificato, il valore di X06 sara' sottratto del 10%
      val = X06 - calcoloPercentuale(X06, 10);
      setStringValueSconti( "X07", (long) Math.rint(val));

    }
    catch (Exception e) {}

    return vecCampiErrati.isEmpty();

  }

  /**
   * A non-zero X07 requires X00601 in the Posizione to be set. X07 may not exceed F01001 or
   * D03501; when it passes, X08 is set to X07 less 10%, rounded with rint.
   */
  public boolean eseguiControlloX07F10D38() {
    try {

      // se e' digitato un val > 0 in X07 ma non X06
      // allora X07 non va bene
      double val = getDoubleValueSconti("X07");

      GericoModel celBool = null;

      celBool = posizione.getCampo("X00601");

      // Both X07 and X08 are flagged, since neither is valid without X06.
      if ( (val != 0.0d) && (celBool.isDefaultValue() == true)) {
        vecMsgErrori.addElement(E_SCONTI_X06_DEFAULT);
        vecCampiErrati.addElement("X07");
        vecCampiErrati.addElement("X08");
        return false;
      }

      // acquisisco il valore totale presente in F10 quadro 'Element contabili'
      ValutaNumericModel totF10Model = (ValutaNumericModel) posizione.getCampo(
          "F01001");

      // acquisisco il valore totale presente in D35 quadro 'Element specifici'
      ValutaNumericModel totD35Model = (ValutaNumericModel) posizione.getCampo(
          "D03501");

      // controllo del rispetto del limite
      if (val > Double.valueOf(totF10Model.getValue()) ||
          val > Double.valueOf(totD35Model.getValue())) {
        vecMsgErrori.addElement(E_SCONTI_X07_MAGG_F10_OR_D38);
        vecCampiErrati.addElement("X07");
        return false;
      }
      else {

        // se questo controllo e' verificato, il valore di X07 sara' sottratto del 10%
        double tmp = val - calcoloPercentuale(val, 10);
        Double tmp1 = new Double(tmp);
        setStringValueSconti("X08", (long) Math.rint(tmp1.doubleValue()));

        return true;
      }

    }
    catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
      return false;
    }
  }

  public Hashtable getCampi() {
    return componentiModelSconti;
  }

  /*
      Restituisce il GericoModel dell'oggetto relativo al codice passato come parametro.
   */
  public GericoModel getCampo(String codice) {
    // Returns null for an unknown code. A null table, before creaModel has run, throws instead.
    return (GericoModel) componentiModelSconti.get(codice);
  }

  /*
      Restituisce il valore del campo relativo alla posizione.
   */
  public String getCampoPosizione(String codice) {
    // Reads from the Posizione, not from the sconti table, and throws if the code has no model
    // there.
    return posizione.getCampo(codice).getValue();
  }

  public String getCodiceStudio() {
    return codiceStudio;
  }

  /*
      Restituisce il valore di un campo di tipo double o long relativo alle riduzioni.
   */
  public double getDoubleValueSconti(String codice) throws Exception {

    // Throws when the code is unknown or its model is neither numeric nor a toggle. Text that is
    // not a number also throws, from the Double parse.
    GericoModel co = getCampo(codice);

    if (co == null) {
      throw new Exception();
    }

    if (co instanceof NumericModel) {
      String tmp = ( (NumericModel) co).getValue();
      return new Double(tmp).doubleValue();
    }
    else if (co instanceof ToggleButtonModel) {
      String tmp = ( (ToggleButtonModel) co).getValue();
      return new Double(tmp).doubleValue();
    }
    else {
      throw new Exception();
    }

  }

  /*
      Restituisce il valore di un campo di tipo double o long relativo allo studio.
   */
  public double getDoubleValueStudio(String codice) throws Exception {

    // Same parsing as getDoubleValueSconti, but it reads the Posizione and accepts only
    // NumericModel.
    GericoModel co = posizione.getCampo(codice);

    if (co == null) {
      throw new Exception();
    }

    if (co instanceof NumericModel) {
      String tmp = ( (NumericModel) co).getValue();
      return new Double(tmp).doubleValue();
    }
    else {
      throw new Exception();
    }

  }

  public Posizione getPosizione() {
    return posizione;
  }

  /*
      Restituisce il valore stampabile di un campo valuta relativo alle riduzioni.
   */
  public String getStringValueSconti(String codice) throws Exception {

    // Only currency models are accepted; their formatted print value is returned.
    GericoModel co = getCampo(codice);

    if (co == null) {
      throw new Exception();
    }

    if (co instanceof ValutaNumericModel) {
      return ( (ValutaNumericModel) co).getPrintValue();
    }
    else {
      throw new Exception();
    }

  }

  public Vector getVecCampiErrati() {
    return vecCampiErrati;
  }

  public Vector getVecMsgErrori() {
    return vecMsgErrori;
  }

  private void initialize() {
    vecMsgErrori = new Vector();
    vecCampiErrati = new Vector();
  }

  /**
   * Returns three flags, [before, inside, after], for a start month against a window that runs
   * from month 12 - meseRif + 1 of 2004 through month 12 - meseRif of 2005. Exactly one flag is
   * true for any input.
   */
  private Boolean[] isAnnoRiferimento(int anno, int meseRif, int mese) {

    Boolean[] t = new Boolean[3];
    Boolean vero = new Boolean(true);
    Boolean falso = new Boolean(false);

    t[0] = falso;
    t[1] = falso;
    t[2] = falso;

    // antecedente al periodo di riferimento
    if (anno < 2004) {
      t[0] = vero;
      return t;
    }

    // successivo al periodo di riferimento
    if (anno > 2005) {
      t[2] = vero;
      return t;
    }

    // anni 2004 e 2005: dipende dal mese
    if (mese - (12 - meseRif) <= 0) {
      if (anno == 2004) {
        t[0] = vero;
      }
      else if (anno == 2005) {
        t[1] = vero;
      }
    }
    else {
      if (anno == 2004) {
        t[1] = vero;
      }
      else if (anno == 2005) {
        t[2] = vero;
      }
    }

    return t;

  }

  /**
   * True as soon as one Posizione field differs from its default. A missing code is logged and
   * ends the scan with false, unless an earlier field has already returned true.
   */
  public boolean presenzaCampi(String[] codici) {
    try {
      for (int i = 0; i < codici.length; i++) {
        if (!posizione.getCampo(codici[i]).isDefaultValue()) {
          return true;
        }
      }
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }

    return false;

  }

  public void setCodiceStudio(String codiceStud) {
    this.codiceStudio = codiceStud;
  }

  /*
      Porta a default value il componente relativo al codice scelto tra quelli delle riduzioni.
   */
  public void setDefaultValueSconti(String codice) throws Exception {

    // Throws when the code is unknown. Otherwise the model resets itself through the variant
    // matching its type.
    GericoModel co = getCampo(codice);

    if (co == null) {
      throw new Exception("Non esiste un componente GericoModel con codice " +
                          codice);
    }

    if (co instanceof ValutaNumericModel) {
      ( (ValutaNumericModel) co).setDefaultValue();
    }
    else if (co instanceof ToggleButtonModel) {
      ( (ToggleButtonModel) co).setDefaultValue();
    }
    else {
      co.setDefaultValue();
    }

  }

  /*
      Assegna la parte intera del valore passato al campo relativo allo studio.
   */
  public void setDoubleValueStudio(String codice, double imp) throws Exception {

    // The (long) cast drops the fraction toward zero, so 1234.9 is stored as "1234" and -2.7 as
    // "-2".
    GericoModel co = posizione.getCampo(codice);

    if (co == null) {
      throw new Exception("Non esiste un componente GericoModel con codice " +
                          codice);
    }

    if (co instanceof ValutaNumericModel) {
      ( (ValutaNumericModel) co).setValue(String.valueOf((long) imp));
    }
    else if (co instanceof ToggleButtonModel) {
      ( (ToggleButtonModel) co).setValue(String.valueOf((long) imp));
    }
    else {
      co.setValue(String.valueOf((long) imp));
    }

  }

  public void setNomeFile(String file) {
    this.nomeFile = file;
  }

  /*
      Assegna al componente relativo al codice scelto il valore passato come parametro.
   */
  public void setStringValueSconti(String codice, long str) throws Exception {

    // Stores the whole number as text in the sconti model. Throws when the code is unknown.
    GericoModel co = getCampo(codice);

    if (co == null) {
      throw new Exception("Non esiste un componente GericoModel con codice " +
                          codice);
    }

    if (co instanceof ValutaNumericModel) {
      ( (ValutaNumericModel) co).setValue(String.valueOf(str));
    }
    else {
      co.setValue(String.valueOf(str));
    }

  }

}
