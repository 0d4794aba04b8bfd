/*
 * Builds a table incrementally. Headers and rows are appended one at a time, and each row is an
 * Object array indexed by column. Both lists are created on first add, and the counts report zero
 * until then.
 */
package modelSession;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class MwTableModel extends AbstractTableModel{
	private Vector myTabella;
	private Vector myIntesta;
public MwTableModel() {
	super();
	myTabella=null;
	myIntesta=null;
}
public void addColName(Object o){
	if (myIntesta==null)
		myIntesta=new Vector();
	myIntesta.addElement(o);
}
public void addElement(Object o){
	if (myTabella==null)
		myTabella=new Vector();
	myTabella.addElement(o);
}
/**
 * The column class comes from the cell in the first row, so at least one row and a non-null value
 * in that column are needed.
 */
public Class getColumnClass(int c){
	return getValueAt(0,c).getClass();
}
public int getColumnCount(){
	if (myIntesta!=null)
		return myIntesta.size();
	return 0;
}
public String getColumnName(int c){
	if (myIntesta!=null)
		return (String)myIntesta.elementAt(c);
	return null;
}
public int getRowCount(){
	if (myTabella!=null)
		return myTabella.size();
	return 0;
}
public Object getValueAt(int r, int c){
	return ((Object[])myTabella.elementAt(r))[c];
}
}
