/*
 * Requires every field in a list to hold a non-default value. The constructor parses the control
 * string the same way ControlloEsistenza does: field keys after the skipped first '*' token, then
 * the error code and label groups. verifica() counts the models that are not at their default.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

 
public class ControlloEsistenzaBlocco extends GericoControllo
{
	ControlloEsistenzaBlocco(String controllo, Hashtable jTableModel, String quadro)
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
	}

	public boolean verifica()
	{
		esito = false;
		int cont = 0;
		for (int i = 0, listSize = listaModel.size(); i < listSize; i++)
			if (!((GericoModel) listaModel.elementAt(i)).isDefaultValue())
				cont++;
		// Passing needs the count to equal the list size, so a single default field fails; an
		// empty list gives 0 == 0 and passes.
		if (cont == listaModel.size())
			esito = true;
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
