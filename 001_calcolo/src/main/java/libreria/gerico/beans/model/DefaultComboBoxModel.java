/*
 * A Swing combo box model that keeps its items in a MyVector and stores the selected item
 * separately, so the selection need not be one of the items. Each change to the list fires the
 * matching interval event for the changed indexes, and each selection change fires a
 * contents-changed event.
 */
package libreria.gerico.beans.model;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import libreria.util.MyVector;

public class DefaultComboBoxModel extends AbstractListModel implements ComboBoxModel{
	private MyVector items=null;
	private Object selectedItem=null;
	
	public DefaultComboBoxModel() {
		this.items = new MyVector();
	}
	
	public DefaultComboBoxModel(Object[] items){
		this.items=new MyVector(items);
	}

	public void addItem(Object item) {
		items.addElement(item);
		fireIntervalAdded(this,items.size() - 1,items.size() - 1);
	}

	public Object getElementAt(int index) {
		return items.elementAt(index);
	}
	
	/**
	 * Linear search using the selected item's equals, so the first equal item gives the index;
	 * returns -1 when no item matches.
	 */
	public int getSelectedIndex(){
		for(int i=0;i<getSize();i++){
			Object o=getElementAt(i);
			if(getSelectedItem().equals(o))
				return i;
		}
		return -1;
	}

	public Object getSelectedItem() {
		return selectedItem;
	}

	public int getSize() {
		return items.size();
	}

	public int indexItem(Object item){
		return items.indexOf(item);
	}
	
	public void insertItemAt(Object item,int index){
		items.insertElementAt(item,index);
    	fireIntervalAdded(this,index,index);
	}
	
	/**
	 * Views are told about the removal; an empty list fires nothing.
	 */
	public void removeAllItems(){
		int i=items.size();
		items.removeAllElements();
		if(i > 0) fireIntervalRemoved(this,0,i - 1);
	}
	
	public void removeItem(Object item){
		int index=items.indexOf(item);
		if(index != -1) removeItemAt(index);
	}
	
	public void removeItemAt(int index){
		items.removeElementAt(index);
		fireIntervalRemoved(this,index,index);
	}
	
	public void setSelectedIndex(int index){
		Object item=getElementAt(index);
        setSelectedItem(item);
	}

	public void setSelectedItem(Object selected) {
        // Indexes -1, -1 tell Swing listeners that the selection changed rather than any item in
        // the list.
        selectedItem = selected;
        fireContentsChanged(this,-1,-1);
	}
}
