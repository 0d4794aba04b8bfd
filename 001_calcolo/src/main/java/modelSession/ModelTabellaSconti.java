/*
 * Presents a fixed two-dimensional string array as a read-only Swing table, with column headers
 * from a separate array and each cell read directly by row and column index.
 */
package modelSession;

import javax.swing.table.AbstractTableModel;

public class ModelTabellaSconti extends AbstractTableModel{
	private String[] nomiColonne = null;
	private String[][] datiRighe = null;
	public ModelTabellaSconti() {
		super();
	}
	public ModelTabellaSconti(String[][] pDatiRighe, String[] pNomiColonne){
		super();
		this.nomiColonne = pNomiColonne;
		this.datiRighe = pDatiRighe;
	}
	public int getColumnCount() {
		 // The header array sets the column count, so each row array is expected to hold at least
		 // this many cells.
		 return nomiColonne.length;
	}
	public String getColumnName(int columnIndex) {
		 return nomiColonne[columnIndex];
	}
	public int getRowCount() {
		 return datiRighe.length;
	}
	public Object getValueAt(int rowIndex, int columnIndex) {
		 return datiRighe[rowIndex][columnIndex];
	}
}
