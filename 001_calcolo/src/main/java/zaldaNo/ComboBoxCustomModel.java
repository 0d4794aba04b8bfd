/*
 * Pairs each combo item with a value string in listaValori, matched by position. setValue finds
 * the given value string with controlloValore, which stores its position in indiceCorrente, and
 * then selects the list element at that same position. getFormattedValue and doubleValue read the
 * value string at the selected index. The default selection is the first value string.
 */
package zaldaNo;

import common.MetodiUtili;

import java.util.Date;
import java.util.Vector;

/**
 * GericoModel -> ListModel -> ComboBoxCustomModel
 *
 * Questa classe permette di disporre di varie combo in molteplici form senza
 * dover ridefinire la classe.
 **/

public class ComboBoxCustomModel extends ListModel {

  /**
   * Value strings aligned by position with listaoggetti. getFormattedValue and doubleValue index
   * it by the selected index, so both vectors need the same order and length.
   */
  private Vector listaValori=null;
  /**
   * Written only by controlloValore on a match; setValue reads it right after a successful check.
   */
  private int indiceCorrente ;
  private int defaultValue;

  public ComboBoxCustomModel(String code,
                       String errorDescription,
                       int length,
                       Vector listaoggetti,
                       Vector listaValori) {
    // codice componente, descrizione errore Formale, lunghezza massima
    super(code,errorDescription,length,listaoggetti);
    this.listaValori = listaValori;
    // The first entry of listaValori must be a numeric string; otherwise the constructor throws
    // NumberFormatException. The default selection is the first entry, index 0, as checked in isDefaultValue.
    defaultValue = Integer.parseInt((String)listaValori.elementAt(0));
    setDefaultValue();
  }

  /**
   * Linear, case-sensitive search. On duplicates the first position wins, and on no match
   * indiceCorrente keeps its previous value.
   */
  public boolean controlloValore(String valore) {
    boolean valid=false;
    for (int indice=0; indice<listaValori.size(); indice++) {
      valid=((String)listaValori.elementAt(indice)).equals(valore);
      if (valid) {
        indiceCorrente=indice;
        break;
      }
    }
    return valid;
  }

  /**
   *  Restituisce come double il valore associato all'elemento selezionato.
   **/
  public double doubleValue() {
    double d = 0.;
    // The selected value string must parse as a number, e.g. "12.5" gives 12.5; otherwise
    // Double.valueOf throws NumberFormatException.
    d = (Double.valueOf((String)listaValori.elementAt(indexSelectedObject))).doubleValue();
    return d;
  }

  public String getFormattedValue() {
    return (String)listaValori.elementAt(super.indexSelectedObject);
  }

  /**
   * Returns the text of the displayed item, not its value string in listaValori.
   */
  public String getValue() {
    return String.valueOf(super.getSelectedItem());
  }

  public boolean isDefaultValue() {
    return super.indexSelectedObject==0;
  }

  public void setDefaultValue() {
    try {
      setValue((String)listaValori.elementAt(0));
    }
    catch(ControlloFormaleException e) {
      System.out.println( " " );
      System.out.println( "---- Si e' verificata una eccezione." );
      System.out.println( "---- " + new Date() );
      System.out.println( "---- " + e.getMessage() );
      e.printStackTrace(System.out);
      System.out.println( "---- Fine " );
      System.out.println( " " );
      // A failing default ends the whole JVM with status 0.
      System.exit(0);
    }
  }

  /**
   * For example, with values "1","2": "2" selects position 1, "abc" fails as non-numeric, and "7"
   * fails as a value not allowed.
   */
  public void setValue(String valore) throws ControlloFormaleException {
    if (controlloValore(valore)) {
      setSelectedItem(getElementAt(indiceCorrente));
    }
    else {
      boolean valido=true;
      try {
        Integer.parseInt(valore);
      }
      catch(NumberFormatException e) {
        valido=false;
        throw new ControlloFormaleException( "Il campo "+
                                             MetodiUtili.controllaCodice(code,errorDescription)+
                                             " non e' numerico." );
      }
      if (valido) {
        if(!controlloValore(valore)) {
          throw new ControlloFormaleException( "Il campo "+
                                               MetodiUtili.controllaCodice(code,errorDescription)+
                                               " e' un valore non ammesso." );
        }
        else
        {
          setSelectedItem(getElementAt(indiceCorrente));
        }
      }
    }
  }
}
