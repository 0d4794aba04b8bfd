/*
 * Runs Motore.calcola on two hand-built clusters. It reads the cluster table and the expected and
 * minimum revenues from its Esito. Input 1 with covariance 1 against means 1 and 3 gives squared
 * distances 0 and 4. The regression variables (1, 2) give point revenues 100 + 10*2 = 120 and 200.
 */
package jalbelix;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class MotoreTest {

	private static Matrice riga(double... v) throws MatriceException {
		Matrice r = new Matrice(1, v.length);
		for (int i = 0; i < v.length; i++)
			r.setElementAt(0, i, v[i]);
		return r;
	}

	/**
	 * Two clusters: distances 0 and 4 give probabilities 1/(1+e^-2) and e^-2/(1+e^-2); point
	 * revenues 120 and 200 weigh to 129.5; cluster 1 loses 0.2236*1.96*2*10 on the minimum.
	 */
	@Test
	public void probabilitaERicavi() throws Exception {
		Motore m = new Motore();
		Vector medie = new Vector();
		medie.add(riga(1));
		medie.add(riga(3));
		Vector coeff = new Vector();
		coeff.add(riga(100, 10));
		coeff.add(riga(200, 0));
		// Diagonal 0.01, so the variables (1, 2) give 0.01 + 4*0.01 = 0.05, whose square root is
		// the 0.2236 factor.
		Matrice r1 = new Matrice(2, 2);
		r1.setElementAt(0, 0, 0.01);
		r1.setElementAt(1, 1, 0.01);
		Vector regr = new Vector();
		regr.add(r1);
		// An all-zero matrix, so cluster 2 loses nothing on its minimum.
		regr.add(new Matrice(2, 2));
		m.setMatriceInput(riga(1));
		m.setMatriceCovarianza(riga(1));
		m.setMatriciMedie(medie);
		m.setMatriceRmse(riga(10, 20));
		m.setMatriciCoefficientiRegressione(coeff);
		m.setMatriciRegressione(regr);
		m.setMatriceVariabiliRegressione(riga(1, 2));
		m.calcola();
		Vector cluster = m.getEsito().getVettoreCluster();
		// 1/(1+e^-2) = 0.8808 shows as "88.1", and the rest, 0.1192, as "11.9".
		assertEquals("88.1", ((String[]) cluster.get(0))[1]);
		assertEquals("11.9", ((String[]) cluster.get(1))[1]);
		assertEquals("120", ((String[]) cluster.get(0))[3]);
		// 0.8808*120 + 0.1192*200 = 129.5, rounded to 130.
		assertEquals(130, m.getEsito().getRicavoAtteso(), 0);
		// 0.8808*111.23 + 0.1192*200 = 121.8, rounded to 122.
		assertEquals(122, m.getEsito().getRicavoMinimo(), 0);
		// 120 - 0.2236*1.96*2*10 = 111.23, shown as "111".
		assertEquals("111", ((String[]) cluster.get(0))[2]);
	}
}
