/*
 * Table that can keep its own set of selected rows instead of the Swing selection model and can
 * print its header and string cells onto a report page. With custom selection on,
 * getSelectedRowCount, getSelectedRows and isCellSelected answer from the selectedRow vector,
 * which setRowSelected and deselectAllRow change.
 */
package jaldeTia;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;

import modelSession.AbstractFiltraListe;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

public class GericoTable extends JTable implements RptComponenteStampabile {

  private boolean isCustomSelection = false;
    // rappresenta il vettore delle righe selezionate, valorizzato quando la tabella e'
    // custom sel.
  private Vector selectedRow = new Vector();

  private int oldRow = 0;

public GericoTable() {
  super();
}


public GericoTable(java.lang.Object[][] rowData, java.lang.Object[] columnNames) {
        super(rowData, columnNames);
}

public GericoTable(int numRows, int numColumns) {
        super(numRows, numColumns);
}


public GericoTable(javax.swing.table.TableModel dm) {
        super(dm);
}


public GericoTable(javax.swing.table.TableModel dm, javax.swing.table.TableColumnModel cm) {
        super(dm, cm);
}


public GericoTable(javax.swing.table.TableModel dm, javax.swing.table.TableColumnModel cm, javax.swing.ListSelectionModel sm) {
        super(dm, cm, sm);
}


public GericoTable(java.util.Vector rowData, java.util.Vector columnNames) {
        super(rowData, columnNames);
}


public void allowCustomSelection(boolean customSelection) {
        isCustomSelection = customSelection;
}

public void deselectAllRow() {
    if (isCustomSelection)
      selectedRow.removeAllElements();
    this.repaint();
}

  public int getSelectedRowCount() {
    if (this.isCustomSelection)
    {
        return selectedRow.size();
    }
    return super.getSelectedRowCount();
}

  /**
   * The result's order follows the vector returned by AbstractFiltraListe.ordinaInteri; each
   * element is turned back into an int by parsing its toString().
   */
  public int[] getSelectedRows() {
    if (this.isCustomSelection)
    {
      Vector tmpRowVect = AbstractFiltraListe.ordinaInteri(selectedRow);
      int[] result = new int[tmpRowVect.size()];
      for (int i=0; i<tmpRowVect.size(); i++) {
        result[i] = (new Integer(tmpRowVect.elementAt(i).toString())).intValue();
      }
      return result;
    }
    return super.getSelectedRows();
}

public boolean isCellSelected(int rowIndex, int columnIndex) throws java.lang.IllegalArgumentException {
    if (this.isCustomSelection) {
        // Selection is per row: the column is ignored, so every cell of a listed row reads as
        // selected.
        return (this.selectedRow.contains(new java.lang.Integer(rowIndex)));
    }
    return super.isCellSelected(rowIndex, columnIndex);
}


public void setRowSelected(int row, boolean isSelected) {
  java.lang.Integer tmpSelRow = new java.lang.Integer(row);
  // Integer equality is by value, so a fresh Integer finds an existing entry; adding a row already
  // present or removing one that is absent changes nothing.
  if (isSelected && !this.selectedRow.contains(tmpSelRow))
    this.selectedRow.addElement(tmpSelRow);
  else if (!isSelected && this.selectedRow.contains(tmpSelRow))
    this.selectedRow.removeElement(tmpSelRow);

  this.repaint();
}

/**
 * Stampa la tabella
 *
 */

public boolean stampa(Object pag){
  if (!(pag instanceof RptPagina))
    return false;

  RptPagina rptPag = (RptPagina)pag;
  // The report font is the table font 4 points smaller; for example, 12 becomes 8.
  Font f = new Font( this.getFont().getName(), this.getFont().getStyle(),this.getFont().getSize() - 4 );
  // One extra row holds the column names: 3 rows by 2 columns gives a 4 by 2 array, and array row
  // i shows table row i - 1.
  RptTesto[][] allText = new RptTesto[this.getRowCount() + 1][this.getColumnCount()];
  RptTesto[] currTesto;

  // scorro le righe più l'intestazione
  for (int i = 0; i < allText.length; i++) {
    currTesto = new RptTesto[this.getColumnCount()];  

    // scorro le colonne
    for (int j = 0; j < this.getColumnCount(); j++) {

      if (i == 0)
        // è la prima riga quindi devo stampare i nomi delle colonne
        currTesto[j] = new RptTesto( this.getColumnName(j), f );

      else if (this.getValueAt( i - 1, j) instanceof String)
        currTesto[j] = new RptTesto( (String)this.getValueAt( i - 1, j), f );

      else
        currTesto[j] = new RptTesto( "", f );

      // modifico il testo aggiungendo i caratteri di bordo
      currTesto[j].setTesto("[" + currTesto[j].getTesto());

      // With columns A and B, A prints as a border character, then "[" and its text, and B as "[",
      // its text and "]"; a single column gets both ends.
      if (j == 0)
        currTesto[j].setTesto("\u00af" + currTesto[j].getTesto());

      if (j == this.getColumnCount() - 1)
        currTesto[j].setTesto(currTesto[j].getTesto() + "]");

    }
    allText[i] = currTesto;
  }

  rptPag.aggiungiTesti( allText );
  return true;
}

  public int getOldRow() {
    return oldRow;
  }

  public void setOldRow(int oldRow) {
    this.oldRow = oldRow;
  }
}
