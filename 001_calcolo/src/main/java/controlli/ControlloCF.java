/*
 * Checks a tax-code field: the constructor reads model keys and an optional error code and field
 * name from a url string, then runs verifica at once. verifica takes the first model as the code
 * and the second as an omocode flag, and on failure builds a message for code 113.
 */
package controlli;

import zaldaNo.CodFiscModel;
import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloCF extends GericoControllo{
	private final int CODICE_FISCALE_CAF=0;
	private final int OMOCODICE_CAF=1;
	ControlloCF(String url,Hashtable Model,String nomeQuadro){
		
		this.nomeQuadro=nomeQuadro;

		// Sections are split on %; for example "x*CF*OMO%113&Codice" adds the models for CF and
		// OMO, sets code 113 and field Codice.
		StringTokenizer st=new StringTokenizer(url,"%");
		
		//Prima sezione con l'nomeModel del modello(i)
		String modelli=st.nextToken();
		StringTokenizer modelliSt=new StringTokenizer(modelli,"*");
		// The first *-token is skipped; each later one is a key into Model.
		modelliSt.nextToken();
		while(modelliSt.hasMoreTokens()){
			GericoModel testModel=(GericoModel) Model.get(modelliSt.nextToken());
				this.addModel(testModel);
			
		}

		//Seconda sezione con Codice e campi (opzionale)
		try{
			String errore=st.nextToken();
			StringTokenizer errSt=new StringTokenizer(errore,"&");
			codErrore=Integer.parseInt(errSt.nextToken());
			StringTokenizer campiSt=new StringTokenizer(errSt.nextToken(),"*");
			String[] campi=new String[campiSt.countTokens()];
			int numCampi=0;
			campi[numCampi++]=campiSt.nextToken();
			campiMsg.addElement(campi);
		}catch(Exception ex){}
		this.verifica();
	}
	protected void creaMessaggioErrore(){
		// Without an entry in campiMsg no message is built.
		if(campiMsg.size()==0)
			return;
		String[] campi=(String[])campiMsg.elementAt(0);
		if(this.codErrore==113){
			messaggio="-- Il campo "+campi[0]+" non e' corretto. ";
		}
	}
	public String[] getCampiControllati(){
		if(listaModel.size()==0)
			return null;
		else{
			String[] campi=new String[1];
			campi[0]=((GericoModel)listaModel.elementAt(0)).getCode();
			return campi;
		}
	}	
	public boolean verifica(){
		CodFiscModel cf=(CodFiscModel)listaModel.elementAt(0);
		GericoModel omoCodice=(GericoModel)listaModel.elementAt(1);
		String value=omoCodice.getValue();
		try{
			cf.setOmoCodice(!value.equals("0"));
		}catch(NonCoerenzaException ex){}
		// A blank code passes; otherwise codiceValido decides.
		esito=cf.getValue().trim().length()==0 ? true : cf.codiceValido(cf.getValue());
		if(!esito)
			creaMessaggioErrore();
		return esito;
	}
}
