/*
 * Generic combo whose default is the first item. setDefaultValue passes the string "0" to the
 * inherited setValue, and isDefaultValue compares the selected index with 0.
 */
package zaldaNo;

import java.util.Date;
import java.util.Vector;

/**
 * GericoModel -> ListModel -> ComboBoxModel
 *
 * classe generica di impiego per un campo combo.
 **/

public class ComboBoxModel extends ListModel {

  private int defaultValue = 0; // da visualizzare il primo valore.

  public ComboBoxModel(String code,
                       String  errorDescription,
                       int     length,
                       Vector  listaoggetti) {
    super( code, errorDescription, length, listaoggetti );
    setDefaultValue();
  }

  public boolean isDefaultValue() {
    return super.indexSelectedObject==defaultValue;
  }

  /**
   * Runs from the constructor. If the default cannot be set, it prints diagnostics and ends the
   * JVM with System.exit(0).
   */
  public void setDefaultValue() {
    try {
      super.setValue(String.valueOf(defaultValue));
    }
    catch(ControlloFormaleException e) {
      System.out.println( " " );
      System.out.println( "---- Si e' verificata una eccezione." );
      System.out.println( "---- " + new Date() );
      System.out.println( "---- " + e.getMessage() );
      e.printStackTrace(System.out);
      System.out.println( "---- Fine " );
      System.out.println( " " );
      System.exit(0);
    }
  }
}
