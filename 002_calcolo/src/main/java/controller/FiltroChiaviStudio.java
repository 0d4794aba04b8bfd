/*
 * Filters a list of study keys, each given either as a ChiaveStudio or as a RigaPosizioneSet, by
 * matching them against an example key. A null field or a year of 0 in the example puts no limit
 * on that field; the progressivo is compared without regard to case. setFiltro copies the example
 * fields and takes the filtered list from ListaFiltrata as a StackLIFO. The listing methods walk
 * that stack, collect one field into a sorted vector, then restore the stack so the next call can
 * walk it again.
 */
package controller;

import common.StackLIFO;
import common.VettoreOrdinato;

import java.util.Enumeration;

import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

public class FiltroChiaviStudio extends ListaFiltrata {
  /**
   * Orders elements by the natural order of their toString text; inOrdine is true when the first
   * is not after the second, so "A01" comes before "B02".
   */
  public static class VettoreOrdinatoStringhe extends VettoreOrdinato {
    public VettoreOrdinatoStringhe() {
      super();
    }

    public VettoreOrdinatoStringhe(int dimensioneIniziale) {
      super(dimensioneIniziale);
    }

    public VettoreOrdinatoStringhe(int dimensioneIniziale, int incremento) {
      super(dimensioneIniziale, incremento);
    }

    public boolean inOrdine(Object f, Object s) {
      return (f.toString().compareTo(s.toString()) <= 0);
    }
  }

  /**
   * Orders Integer elements by value; any other type makes the cast throw ClassCastException.
   */
  public static class VettoreOrdinatoInteri extends VettoreOrdinato {
    public VettoreOrdinatoInteri() {
      super();
    }

    public VettoreOrdinatoInteri(int dimensioneIniziale) {
      super(dimensioneIniziale);
    }

    public VettoreOrdinatoInteri(int dimensioneIniziale, int incremento) {
      super(dimensioneIniziale, incremento);
    }

    public boolean inOrdine(Object f, Object s) {
      return (((Integer) f).intValue() <= ((Integer) s).intValue());
    }
  }

  /**
   * Filter criteria copied from the example key by setFiltro.
   */
  private String codiceFiscale = null, codiceAttivita = null, progressivo = "", codiceStudio = null;

  private int anno = 0;
  /**
   * Taken from ListaFiltrata in setFiltro; each listing method reads it to the end and then calls
   * restore().
   */
  private StackLIFO elementiFiltrati;

  public FiltroChiaviStudio(Enumeration elementi) {
    this(elementi, new ChiaveStudio(null, 0, null, null, null));
  }

  public FiltroChiaviStudio(Enumeration elementi, ChiaveStudio esempioChiave) {
    super(elementi);
    setFiltro(esempioChiave);
  }

  /**
   * Collects the year of each filtered key into a vector sorted by value.
   */
  public Enumeration anni() {
    VettoreOrdinato vo = new VettoreOrdinatoInteri();
    while (elementiFiltrati.hasMoreElements()) {
      ChiaveStudio chiaveStudio = restituisciChiave(elementiFiltrati.nextElement());
      vo.addElement(new Integer(chiaveStudio.getAnno()));
    }
    // Without restore(), the stack would stay used up and the next listing call would return
    // nothing.
    elementiFiltrati.restore();
    return vo.elements();
  }

  public Enumeration codiciAttivita() {
    VettoreOrdinato vo = new VettoreOrdinatoStringhe();
    while (elementiFiltrati.hasMoreElements()) {
      ChiaveStudio chiaveStudio = restituisciChiave(elementiFiltrati.nextElement());
      vo.addElement(chiaveStudio.getCodiceAttivita());
    }
    elementiFiltrati.restore();
    return vo.elements();
  }

  public Enumeration codiciFiscali() {
    VettoreOrdinato vo = new VettoreOrdinatoStringhe();
    while (elementiFiltrati.hasMoreElements()) {
      ChiaveStudio chiaveStudio = restituisciChiave(elementiFiltrati.nextElement());
      vo.addElement(chiaveStudio.getCodiceFiscale());
    }
    elementiFiltrati.restore();
    return vo.elements();
  }

  public Enumeration codiciStudio() {
    VettoreOrdinato vo = new VettoreOrdinatoStringhe();
    while (elementiFiltrati.hasMoreElements()) {
      ChiaveStudio chiaveStudio = restituisciChiave(elementiFiltrati.nextElement());
      vo.addElement(chiaveStudio.getCodiceStudio());
    }
    elementiFiltrati.restore();
    return vo.elements();
  }

  public Enumeration elementi() {
    return super.elementi();
  }

  public ChiaveStudio getFiltro() {
    return new ChiaveStudio(codiceFiscale, anno, codiceAttivita, progressivo, codiceStudio);
  }

  /**
   * Accepts a candidate only when every set criterion matches. For example, with fiscal code "X",
   * year 2003 and every other criterion null, a key for "X" in 2004 is rejected by the year test.
   */
  public boolean prendi(Object arg1) {
    Object nul = null;
    ChiaveStudio chiave = restituisciChiave(arg1);
    if (chiave == null)
      return false;

    if (codiceFiscale != null && !codiceFiscale.equals(chiave.getCodiceFiscale())) {
      return false;
    }
    if (anno != 0 && anno != chiave.getAnno()) {
      return false;
    }
    if (codiceAttivita != null && !codiceAttivita.equals(chiave.getCodiceAttivita())) {
      return false;
    }
    // Compared without regard to case, so a filter of "a" accepts a key with "A".
    if (progressivo != null && !progressivo.equalsIgnoreCase(chiave.getProgressivo())) {
      return false;
    }
    return true;
  }

  public Enumeration progressivi() {
    VettoreOrdinato vo = new VettoreOrdinatoStringhe();
    while (elementiFiltrati.hasMoreElements()) {
      ChiaveStudio chiaveStudio = restituisciChiave(elementiFiltrati.nextElement());
      vo.addElement(chiaveStudio.getProgressivo());
    }
    elementiFiltrati.restore();
    return vo.elements();
  }

  /**
   * Tries a direct cast first; on failure it builds a key from a RigaPosizioneSet, parsing its
   * model year as an int. Any exception in that second step leaves the result null, and prendi
   * rejects null.
   */
  private ChiaveStudio restituisciChiave(Object candidato) {
    ChiaveStudio chiave = null;

    try {
      chiave = (ChiaveStudio) candidato;
    } catch (Exception e) {
      // oggetto non é ChiaveStudio
      try {
        RigaPosizioneSet idp = (RigaPosizioneSet) candidato;
        int annoModello = Integer.parseInt(idp.getAnnomodello());
        String progressivo = idp.getProgressivo();
        chiave = new ChiaveStudio(idp.getCodFiscale(), annoModello, idp.getCodiceAttivita(),
            progressivo, idp.getCodStudio());
      } catch (Exception e1) {
        // oggetto non convertibile: nessuna chiave
      }
    }
    return chiave;
  }

  /**
   * The filter fields are assigned before the list is taken from ListaFiltrata, and the cast to
   * StackLIFO gives the listing methods their restore() call.
   */
  public void setFiltro(ChiaveStudio esempioChiave) {
    codiceFiscale = esempioChiave.getCodiceFiscale();
    anno = esempioChiave.getAnno();
    codiceAttivita = esempioChiave.getCodiceAttivita();
    progressivo = esempioChiave.getProgressivo();

    // Inizializzazione della lista filtrata
    elementiFiltrati = (StackLIFO) (super.elementi());
  }
}
