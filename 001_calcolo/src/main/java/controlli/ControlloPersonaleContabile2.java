/*
 * Same rule as ControlloPersonaleContabile, but reports the first model, a trigger rather than the
 * target, as the controlled field.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;

 
public class ControlloPersonaleContabile2 extends ControlloPersonaleContabile
{
	ControlloPersonaleContabile2 (String controllo, Hashtable jTableModel, String quadro)
	{
		super(controllo, jTableModel, quadro);
	}

	public String[] getCampiControllati()
	{
		if (listaModel.size() == 0)
			return null;
		
		return new String[]{((GericoModel) listaModel.elementAt(0)).getCode()};
		
	}
}
