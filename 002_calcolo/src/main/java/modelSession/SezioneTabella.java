/*
 * Parses one section of a line-based table definition. The header line at startIndex, with its
 * first and last characters dropped, gives the record type, name and optional income type. The
 * lines after it, up to endIndex exclusive, are sorted into field rows and control rows. Marker
 * lines switch between the two modes, and an "(F)" line hands the rest of the range to a nested
 * fixed-part section.
 */
package modelSession;

import java.util.StringTokenizer;
import java.util.Vector;

public class SezioneTabella {
  private String record = null;
  private String nome = null;
  private String tipologiaReddito = null;
  private boolean quadroMultiplo;

  private RigaTabellaBeanModel[] righeZaldaNo = null;
  private RigaTabellaControlli[] righeControlli = null;
  private SezioneTabella sezioneTabellaParteFissa = null;

  public SezioneTabella(String[] righeStringTabella, int startIndex, int endIndex) {
    impostaIdentificativi(righeStringTabella[startIndex].substring(1, righeStringTabella[startIndex].length() - 1));
    quadroMultiplo = false;
    Vector v1 = new Vector();
    Vector v2 = new Vector();
    boolean modalitaSezioneControlli = false;
    String riga;

    for (int i = startIndex + 1; i < endIndex; i++) {
      riga = righeStringTabella[i].trim();

      // Markers are compared after trimming: "(NQ)", "(M)" and "(F)" ignore case, while "-" does
      // not.
      if (riga.equalsIgnoreCase("(NQ)")) {
        // il simbolo indica che il quadro e' multiplo
        quadroMultiplo = true;
      }
      else if (riga.equalsIgnoreCase("(M)")) {
        modalitaSezioneControlli = false;
      }
      else if (riga.equals("-")) {
        modalitaSezioneControlli = true;
      }
      else if (riga.equalsIgnoreCase("(F)")) {
        // The "(F)" line itself becomes the nested section's header, so its id is "F", giving
        // record "T" and name "F"; the break leaves all later lines to that section.
        sezioneTabellaParteFissa = new SezioneTabella(righeStringTabella, i, endIndex);
        break;
      }
      else {
        if (modalitaSezioneControlli) {
          v2.addElement(new RigaTabellaControlli(riga));
        }
        else {
          v1.addElement(new RigaTabellaBeanModel(riga));
        }
      }

    }

    // righe tabella conterra' le righe che contengono la definizione dei campi
    righeZaldaNo = new RigaTabellaBeanModel[v1.size()];
    v1.copyInto(righeZaldaNo);

    // righe controlli conterra' le righe che contengono la definizione dei controlli
    righeControlli = new RigaTabellaControlli[v2.size()];
    v2.copyInto(righeControlli);
  }

  public String getNome() {
    return nome;
  }

  public String getRecord() {
    return record;
  }

  public RigaTabellaBeanModel[] getRigheZaldaNo() {
    return righeZaldaNo;
  }

  public RigaTabellaControlli[] getRigheControlli() {
    return righeControlli;
  }

  public SezioneTabella getSezioneTabellaParteFissa() {
    return sezioneTabellaParteFissa;
  }

  public boolean hasControlli() {
    return (righeControlli != null && righeControlli.length > 0);
  }

  /**
   * Splits on '*': "R*Q*X" gives record "R", name "Q" and income type "X", while a single token
   * such as "Q" gets record "T"; tokens after the third are ignored.
   */
  protected void impostaIdentificativi(String id) {
    StringTokenizer st = new StringTokenizer(id, "*");
    if (st.countTokens() == 1) {
      record = "T";
      nome = st.nextToken();
    }
    else if (st.countTokens() > 1) {
      record = st.nextToken();
      nome = st.nextToken();
    }
    else {
      nome = st.nextToken();
    }

    if (st.hasMoreElements()) {
      tipologiaReddito = st.nextToken();
    }

  }

  public boolean isQuadroMultiplo() {
    return quadroMultiplo;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    // The income type is appended straight after the name, with no separator.
    sb.append(super.toString()).append("[record=").append(record).append(", nome=").append(nome)
        .append((tipologiaReddito != null) ? tipologiaReddito : "").append("]");
    return sb.toString();
  }

  public String getTipologiaReddito() {
    return tipologiaReddito;
  }

  public boolean hasParteFissa() {
    return (sezioneTabellaParteFissa != null);
  }
}
