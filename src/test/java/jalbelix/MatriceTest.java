/*
 * Tests Matrice arithmetic and its error exceptions on small matrices. Results are read through
 * elementi in row order. For example, [[1,2,3],[4,5,6]] times [[1,0],[0,1],[1,1]] gives
 * [[4,5],[10,11]], that is 4, 5, 10, 11.
 */
package jalbelix;

import static org.junit.Assert.*;

import org.junit.Test;

public class MatriceTest {

	/**
	 * Expects a non-empty array whose rows are all as long as the first.
	 */
	private static Matrice m(double[][] v) throws MatriceException {
		Matrice r = new Matrice(v.length, v[0].length);
		for (int i = 0; i < v.length; i++)
			for (int j = 0; j < v[0].length; j++)
				r.setElementAt(i, j, v[i][j]);
		return r;
	}

	@Test
	public void prodottoSottrazioneTrasposta() throws Exception {
		Matrice a = m(new double[][] {{1, 2, 3}, {4, 5, 6}});
		Matrice p = a.moltiplica(m(new double[][] {{1, 0}, {0, 1}, {1, 1}}));
		assertEquals(2, p.righe);
		assertEquals(2, p.colonne);
		assertArrayEquals(new double[] {4, 5, 10, 11}, p.elementi, 0);
		Matrice t = a.trasposta();
		assertEquals(3, t.righe);
		// The transpose's element at row 2, column 1 is the original's element at row 1, column 2,
		// which is 6.
		assertEquals(6, t.elementAt(2, 1), 0);
		assertArrayEquals(new double[] {0, 1, 2, 3, 4, 5},
				a.sottrai(m(new double[][] {{1, 1, 1}, {1, 1, 1}})).elementi, 0);
	}

	@Test
	public void errori() throws Exception {
		Matrice a = new Matrice(2, 3);
		// A zero-row size is rejected.
		try { new Matrice(0, 3); fail(); } catch (DimensioneMatriceErrataException e) { }
		// Row 2 is out of range for two rows.
		try { a.elementAt(2, 0); fail(); } catch (IndiceRigaMatriceOutOfRange e) { }
		// Column -1 is out of range.
		try { a.setElementAt(0, -1, 1); fail(); } catch (IndiceColonnaMatriceOutOfRange e) { }
		// A 2x3 matrix times a 2x3 matrix fails, since the inner sizes (3 and 2) differ.
		try { a.moltiplica(new Matrice(2, 3)); fail(); } catch (MoltiplicaDimensioniMatriciNonCongruentiException e) { }
		// Subtraction needs equal shapes, so 2x3 minus 3x2 fails.
		try { a.sottrai(new Matrice(3, 2)); fail(); } catch (SottraiDimensioniMatriciNonCongruentiException e) { }
	}
}
