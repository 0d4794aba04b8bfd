/*
 * Checks that at least one field in a list holds a non-default value, and builds an Italian error
 * message when none does. The constructor reads the field keys and message labels from a control
 * string. verifica() tests the models and calls creaMessaggioErrore() only on failure, which
 * writes messaggio from codErrore and the label groups in campiMsg.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;


public class ControlloEsistenza extends GericoControllo
{
	ControlloEsistenza(String controllo, Hashtable jTableModel, String quadro)
	{
		super();
		nomeQuadro = quadro;
		// The control string splits on '%' into a field part and a message part. In the field part
		// the first '*' token is skipped and each later one is a key into jTableModel. For example
		// 'X*A*B%104&Campo A' adds the models for A and B, sets codErrore to 104 and stores the
		// label group {'Campo A'}.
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

	protected void creaMessaggioErrore()
	{
		StringBuffer messaggioBuf = new StringBuffer();
		// Codes 104 and 151 use the first label group, 105 uses the first two groups as a from/to
		// range, and 112 lists every label of the first group; 110, 111 and 126 need no labels,
		// and any other code leaves an empty message.
		if (codErrore == 104)
		{
			String[] lab = (String[]) campiMsg.elementAt(0);
			messaggioBuf.append("-- Il campo ").append(lab[0]).append(" deve essere presente.");
		} else
		if (codErrore == 105)
		{
			String[] lab;
			lab = (String[]) campiMsg.elementAt(0);
			String[] lab2;
			lab2 = (String[]) campiMsg.elementAt(1);
			messaggioBuf.append("-- Almeno uno dei campi da ").append(lab[0])
				.append(" a ").append(lab2[0])
				.append(" deve essere presente.");
		} else
		if (codErrore == 110)
			messaggioBuf.append("-- Il campo Provincia deve essere valorizzato correttamente.");
		else
		if (codErrore == 111)
			messaggioBuf.append("-- Il campo Comune deve essere valorizzato correttamente (il comune errato viene rimosso).");
		else
		if (codErrore == 112)
		{
			String[] lab = (String[]) campiMsg.elementAt(0);
			messaggioBuf.append("-- Almeno uno dei campi ").append(lab[0]);
			for (int i = 1, dim = lab.length; i < dim; i++)
				messaggioBuf.append(", ").append(lab[i]);
			messaggioBuf.append(" deve essere presente.");
		} else if (codErrore == 126)
			messaggioBuf.append("-- Nessun campo del quadro 'Luoghi destinati all'Attivita' di Vendita' e' stato riempito.");
		else
		if (codErrore == 151)
		{
			String[] lab = (String[]) campiMsg.elementAt(0);
			messaggioBuf.append("-- Il campo ").append(lab[0]).append(" deve essere valorizzato correttamente (il comune errato viene rimosso).");
		}

		messaggio = messaggioBuf.toString();
	}

	public boolean verifica()
	{
		esito = false;
		// The loop stops at the first model that is not at its default. With no models, esito
		// stays false and the check fails.
		for (int i = 0, listSize = listaModel.size(); i < listSize; i++)
		{
			esito = !((GericoModel) listaModel.elementAt(i)).isDefaultValue();
			if (esito)
				break;
		}
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
