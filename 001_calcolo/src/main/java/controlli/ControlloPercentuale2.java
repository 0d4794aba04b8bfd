/*
 * Checks that the numeric values of a list of fields add up to at most 100. Parsing matches
 * ControlloPercentuale, and the messages use the same codes 102, 103 and 150 with the wording
 * 'minore o uguale'. Only the comparison in verifica() differs.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloPercentuale2 extends GericoControllo
{
	ControlloPercentuale2(String controllo, Hashtable jTableModel, String quadro)
	{
		super();
		nomeQuadro = quadro;
		StringTokenizer st = new StringTokenizer(controllo, "%");

		StringTokenizer st1 = new StringTokenizer(st.nextToken(), "*");
		st1.nextToken();
		String currentModel;
		while (st1.hasMoreTokens())
		{
			currentModel = st1.nextToken();
			addModel((GericoModel) jTableModel.get(currentModel));
		}
		try
		{
			// The first '&' token must be an integer code. A missing or non-numeric one is
			// swallowed by the catch below, leaving codErrore and campiMsg as they were.
			st1 = new StringTokenizer(st.nextToken(), "&");
			codErrore = Integer.parseInt(st1.nextToken());
			while (st1.hasMoreTokens())
			{
				StringTokenizer st2 = new StringTokenizer(st1.nextToken(), "*");
				String[] message = new String[st2.countTokens()];
				for (int i = 0, dim = message.length; i < dim; i++)
					message[i] = st2.nextToken();
				campiMsg.addElement(message);
			}
		} catch (Exception e)
		{}
	}

	/**
	 * Overload for NumericModel that only forwards to the superclass addModel.
	 */
	public void addModel(NumericModel mod)
	{
		super.addModel(mod);
		
	}
	
	protected void creaMessaggioErrore()
	{
		StringBuffer messaggioBuf = new StringBuffer();
		if (codErrore == 102)
		{
			String[] lab = (String[]) campiMsg.elementAt(0);
			messaggioBuf.append("-- La somma delle percentuali dei campi ").append(lab[0]);
			for (int i = 1, dim = lab.length; i < dim; i++)
				messaggioBuf.append(", ").append(lab[i]);
			messaggioBuf.append(" deve essere minore o uguale a 100.");
		} else if (codErrore == 103)
		{
			String[] lab;
			lab = (String[]) campiMsg.elementAt(0);
			String[] lab2;
			lab2 = (String[]) campiMsg.elementAt(1);
			messaggioBuf.append("-- La somma delle percentuali dei campi da ").append(lab[0])
				.append(" a ").append(lab2[0]);
			messaggioBuf.append(" deve essere minore o uguale a 100.");
		} else if (codErrore == 150)
		{
			// Code 150 reads four label groups; the first pair and the second pair each name a
			// from/to range.
			String[] lab;
			lab = (String[]) campiMsg.elementAt(0);
			String[] lab2;
			lab2 = (String[]) campiMsg.elementAt(1);
			String[] lab3;
			lab3 = (String[]) campiMsg.elementAt(2);
			String[] lab4;
			lab4 = (String[]) campiMsg.elementAt(3);
			messaggioBuf.append("-- La somma delle percentuali dei campi da ").append(lab[0])
				.append(" a ").append(lab2[0]);
			messaggioBuf.append(" e da ").append(lab3[0])
				.append(" a ").append(lab4[0])
				.append(" deve essere minore o uguale a 100.");
		}
		messaggio = messaggioBuf.toString();
	}

	public boolean verifica()
	{
		int val = 0;
		// The values are summed into an int. Values 30 and 70 give 100 and pass, 30 and 80 give
		// 110 and fail, and an empty list sums to 0 and passes.
		for (int i = 0, listSize = listaModel.size(); i < listSize; i++)
			val += ((NumericModel) listaModel.elementAt(i)).getNumericValue();
		if (val <= 100)
			esito = true;
		else
			esito = false;
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
