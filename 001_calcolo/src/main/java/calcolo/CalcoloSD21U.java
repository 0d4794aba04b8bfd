/*
 * Produces the same two kinds of ordered Double vectors from one Posizione as CalcoloSD20U, but
 * with a shorter sequence of codes and more 0/1 flags. Both methods catch any exception, log it
 * through MetodiUtili.logEccezioni and return whatever was appended before the failure.
 * getRegressione stores its values in the model as it goes and registers them with addRegr only in
 * a batch at the end, after the cluster is set.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD21U extends Calcolo {
	public CalcoloSD21U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * A caller cannot tell a failure from success except by a shorter vector, because the
	 * exception is logged rather than thrown.
	 */
	public Vector getAD() {
		Vector v = new Vector();
		double temp;
		Double Cd;
		try {
			temp = getDoubleValue("C00201");
			v.addElement(new Double(temp));

			// Flag 1 only when C00401 is exactly 3, otherwise 0.
			if (getDoubleValue("C00401") == 3)
				Cd = new Double(1);
			else
				Cd = new Double(0);
			v.addElement(Cd);
			temp = getDoubleValue("C00501") + getDoubleValue("C00601") + getDoubleValue("C00701");
			v.addElement(new Double(temp));

			temp = getDoubleValue("C00801") + getDoubleValue("C00901");
			v.addElement(new Double(temp));

			temp = getDoubleValue("C01301");
			v.addElement(new Double(temp));
			temp = getDoubleValue("C01401");
			v.addElement(new Double(temp));

			temp = getDoubleValue("C01601");
			v.addElement(new Double(temp));
			temp = getDoubleValue("C01701");
			v.addElement(new Double(temp));
			temp = getDoubleValue("C01801");
			v.addElement(new Double(temp));
			temp = getDoubleValue("C02001");
			v.addElement(new Double(temp));

			// Flag 1 when any of the three values is positive; zeros and negatives all give 0.
			if ((getDoubleValue("D00101") > 0) || (getDoubleValue("D00201") > 0) || (getDoubleValue("D00601") > 0))
				Cd = new Double(1);
			else
				Cd = new Double(0);
			v.addElement(Cd);
			temp = getDoubleValue("D00301");
			v.addElement(new Double(temp));
			temp = getDoubleValue("D00801");
			v.addElement(new Double(temp));
			temp = getDoubleValue("D00901");
			v.addElement(new Double(temp));
			temp = getDoubleValue("D01001");
			v.addElement(new Double(temp));

			if ((getDoubleValue("D01101") > 0) || (getDoubleValue("D01201") > 0) || (getDoubleValue("D01301") > 0)
					|| (getDoubleValue("D01401") > 0) || (getDoubleValue("D01501") > 0)
					|| (getDoubleValue("D01601") > 0))
				Cd = new Double(1);

			else
				Cd = new Double(0);
			v.addElement(Cd);
			temp = getDoubleValue("E00101");
			v.addElement(new Double(temp));
			temp = getDoubleValue("E00201");
			v.addElement(new Double(temp));

			temp = getDoubleValue("E00301");
			v.addElement(new Double(temp));

			temp = getDoubleValue("E00401");
			v.addElement(new Double(temp));

			temp = getDoubleValue("E00501");
			v.addElement(new Double(temp));
			// When both pairs match, only B00901 counts; otherwise B00901 and B01101 are added,
			// for example 40 and 25 give 65.
			if ((getDoubleValue("B00901") == getDoubleValue("B01101"))
					&& (getDoubleValue("B00301") == getDoubleValue("B01001")))
				Cd = new Double(getDoubleValue("B00901"));
			else
				Cd = new Double(getDoubleValue("B00901") + getDoubleValue("B01101"));
			v.addElement(Cd);

			// Flag 1 for C01001 equal to 1, 2 or 3, and 0 for any other value, including 0 and 4.
			if (getDoubleValue("C01001") == 1 || getDoubleValue("C01001") == 2 || getDoubleValue("C01001") == 3)
				Cd = new Double(1);
			else
				Cd = new Double(0);
			v.addElement(Cd);

		}

		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return v;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String[] s = { "Imprese terziste di piccole dimensioni", "Laboratori ottici",
				"Produttrici di occhiali completi e componenti, prevalentemente in conto terzi" };
		return s;
	}

	public Vector getRegressione() {
		Vector v = new Vector();

		double temp;

		try {

			clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00101"));

			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));

			// Clamped at zero, for example 100 + 20 − 150 + 10 = −20 becomes 0.
			temp = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501") + getDoubleValue("F01001");
			if (temp < 0)
				temp = 0;
			setValueInGericoModel("CvCostoProdSer", temp);
			v.addElement(new Double(temp));

			temp = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");

			v.addElement(new Double(temp));
			setValueInGericoModel("SpeseLavDip", temp);
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));

			v.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			v.addElement(new Double(getDoubleValue("F01101")));
			// Logarithm taken only for positive F01101; otherwise 0.0.
			temp = (getDoubleValue("F01101") > 0) ? log10(getDoubleValue("F01101")) : 0.0;
			v.addElement(new Double(temp));
			temp = (getDoubleValue("A01601") == 0) ? getDoubleValue("A01401")
					: (getDoubleValue("A01401") + getDoubleValue("A01601") - 1);
			v.addElement(new Double(temp));
			setValueInGericoModel("SociAsso", new Double(temp).intValue());
			setValueInGericoModel("CollFam", new Double(getDoubleValue("A01201")).intValue());

			v.addElement(new Double(getDoubleValue("A01201")));
			// F01101 is repeated only for clusterGen 2, 3 or 4, and 0 is written for any other
			// cluster.
			if (clusterGen == 2 || clusterGen == 3 || clusterGen == 4)
				temp = getDoubleValue("F01101");
			else
				temp = 0;
			v.addElement(new Double(temp));

			// Registration happens only after every value is stored, so an exception earlier in
			// the block leaves none of these six entries registered, although ClusterGenerale may
			// already be.
			addRegr(getModel("SociAsso"));
			addRegr(getModel("Beni"));
			addRegr(getModel("SpeseLavDip"));
			addRegr(getModel("SpeseAcqSer"));
			addRegr(getModel("CvCostoProdSer"));
			addRegr(getModel("CollFam"));

		}

		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return v;

	}

}
