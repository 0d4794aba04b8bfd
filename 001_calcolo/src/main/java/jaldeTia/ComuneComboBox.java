/*
 * Combo box delegating to ComuneProvinciaComboBox; setListData then asks the list's UI for a
 * preferred size and discards the result.
 */
package jaldeTia;

import java.util.Vector;

import view.GericoViewLayout;

public class ComuneComboBox extends ComuneProvinciaComboBox implements GericoViewLayout {

  public ComuneComboBox() {
    super();
    }
  public ComuneComboBox(Vector elemArray) {
    super(elemArray);
  }
  public void setListData(Vector items) {
    super.setListData(items);
    getlist().getUI().getPreferredSize(getlist());
    }
  
}
