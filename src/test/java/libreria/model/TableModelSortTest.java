package libreria.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class TableModelSortTest {

	/** A header click on a table with no rows yet sorts nothing; once rows arrive, numbers sort by value. */
	@Test
	public void ordinaTabellaVuota() {
		TableModelSort m = new TableModelSort(new Object[] {"Ricavi"}, 0);
		m.sort(0);
		m.addRow(new Object[] {new Integer(10)});
		m.addRow(new Object[] {new Integer(2)});
		m.addRow(new Object[] {new Integer(9)});
		m.sort(0);
		assertEquals(new Integer(9), m.getValueAt(1, 0));
	}
}
