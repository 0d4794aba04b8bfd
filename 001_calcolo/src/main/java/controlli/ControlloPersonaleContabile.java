/*
 * Requires a target field to be filled whenever any of several trigger fields is filled. Every
 * registered model except the last is a trigger, and the last is the target. The control string is
 * parsed like the other controls. The constructor runs verifica() once itself, so esito, and
 * messaggio on failure, are already set when construction ends.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

 
public class ControlloPersonaleContabile extends GericoControllo
{
	ControlloPersonaleContabile (String controllo, Hashtable jTableModel, String quadro)
	{
		super();
		nomeQuadro = quadro;
		StringTokenizer st = new StringTokenizer(controllo, "%");

		StringTokenizer st1 = new StringTokenizer(st.nextToken(), "*");
		st1.nextToken();
		while (st1.hasMoreTokens())
		{
			addModel((GericoModel) jTableModel.get(st1.nextToken()));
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
		verifica();
	}

	protected void creaMessaggioErrore()
	{
		StringBuffer messaggioBuf = new StringBuffer();;
		
		// Code 106 names one trigger and the target. Code 108 lists every label of the first group
		// before the target in the second group. Code 109 gives a from/to range and the target in
		// the third group.
		if (codErrore == 106)
		{
			String[] lab;
			lab = (String[]) campiMsg.elementAt(0);
			String[] lab2;
			lab2 = (String[]) campiMsg.elementAt(1);
			
			messaggioBuf.append("-- In presenza del campo ").append(lab[0])
				.append(" il campo ").append(lab2[0])
				.append(" deve essere presente.");
			
		} else if (codErrore == 108)
		{
			String[] lab;
			lab = (String[]) campiMsg.elementAt(0);
			String[] lab2;
			lab2 = (String[]) campiMsg.elementAt(1);
			messaggioBuf.append("-- In presenza di almeno uno tra i campi  ").append(lab[0]);
			for (int i = 1, dim = lab.length; i < dim; i++)
				messaggioBuf.append(", ").append(lab[i]);
			messaggioBuf.append(" del quadro Personale deve essere presente il campo ")
				.append(lab2[0]).append(".");
			
		} else if (codErrore == 109)
		{
			String[] lab;
			lab = (String[]) campiMsg.elementAt(0);
			String[] lab2;
			lab2 = (String[]) campiMsg.elementAt(1);
			String[] lab3;
			lab3 = (String[]) campiMsg.elementAt(2);
			
			messaggioBuf.append("-- In presenza di almeno uno tra i campi da ").append(lab[0])
				.append(" a ").append(lab2[0]);
			messaggioBuf.append(" del Personale deve essere presente il campo ").append(lab3[0]).append(".");
		}
		
		
		messaggio = messaggioBuf.toString();
	}
	

	public String[] getCampiControllati()
	{
		// With no models there is no target to report, so null is returned; otherwise the result
		// is the last model's code.
		if (listaModel.size() == 0)
			return null;

		return new String[]{((GericoModel) listaModel.lastElement()).getCode()};

	}

	
	public boolean verifica()
	{
		esito = true;
		boolean trovato = false;
		// The loop stops one short of the end so that the target is never treated as a trigger.
		// With zero or one model no trigger is found, the check passes and lastElement() is not
		// reached.
		for (int i = 0, listSize = listaModel.size() - 1; i < listSize; i++)
		{			trovato = !((GericoModel) listaModel.elementAt(i)).isDefaultValue();
			            if (trovato) break;
		          }
		if (trovato)
		{
            if (((GericoModel) listaModel.lastElement()).isDefaultValue())
           		esito = false;
		}
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
