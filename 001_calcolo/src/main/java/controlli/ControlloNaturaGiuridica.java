/*
 * Checks Natura Giuridica as a conditional control. The constructor registers the
 * ModelloDichiarazione and NaturaGiuridica models, then builds the gc_If and gc_Then sub-controls
 * through GericoControllo.getIstanza, each from a fixed control string paired with the quadro
 * name. Only the error code is read from the passed string, and only code 104 yields a message.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;

 
public class ControlloNaturaGiuridica extends ControlloCondizionato
{
	ControlloNaturaGiuridica(String controllo, Hashtable jTableModel, String quadro)
		throws NonCoerenzaException
	{
		super();
		nomeQuadro = quadro;
		addModel((GericoModel) jTableModel.get("ModelloDichiarazione"));
		addModel((GericoModel) jTableModel.get("NaturaGiuridica"));
		String[] controllo1 = { "CR*ModelloDichiarazione*4*10%000", quadro};
		gc_If = GericoControllo.getIstanza(controllo1, jTableModel);
		String[] controllo2 = { "CE*NaturaGiuridica%000", quadro};
		gc_Then = GericoControllo.getIstanza(controllo2, jTableModel);

		try
		{
			StringTokenizer st = new StringTokenizer(controllo, "%");
			st.nextToken();
			st = new StringTokenizer(st.nextToken(), "&");
			codErrore = Integer.parseInt(st.nextToken());
		} catch (Exception e)
		{}
	}

	protected void creaMessaggioErrore()
	{
		if (codErrore == 104)
			messaggio =
				"-- Il campo Natura Giuridica deve essere presente.";
	}
	
	/**
	 * Reports NaturaGiuridica as the only controlled field.
	 */
	public String[] getCampiControllati()
	{
		String[] campi = { "NaturaGiuridica" };
		return campi;
	}
}
