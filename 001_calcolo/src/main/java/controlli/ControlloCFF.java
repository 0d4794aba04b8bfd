/*
 * Checks one tax-code model, chosen by the second *-token of the url, and passes it when isCodFisc
 * holds or its value is empty.
 */
package controlli;

import zaldaNo.CodFiscModel;
import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloCFF extends GericoControllo{
	ControlloCFF(String url,Hashtable Model,String nomeQuadro){
		
		this.nomeQuadro=nomeQuadro;

		StringTokenizer st=new StringTokenizer(url,"*");
		
		//Prima sezione con l'nomeModel del modello (uno solo)
		st.nextToken();
		GericoModel testModel=(GericoModel) Model.get(st.nextToken());
		this.addModel(testModel);
		
	}
	protected void creaMessaggioErrore(){
		if(this.codErrore==113){
			messaggio="-- Il campo "+(String)campiMsg.elementAt(0)+" non e' corretto. ";
		}
	}
	public boolean verifica(){
		esito=false;
		CodFiscModel cf=(CodFiscModel)listaModel.elementAt(0);
                // An empty value passes, so the field may be left blank; a failure builds the
                // message for code 113.
                esito =cf.isCodFisc() || cf.getValue().length()==0;
		if(!esito)
			creaMessaggioErrore();
		return esito;
	}
}
