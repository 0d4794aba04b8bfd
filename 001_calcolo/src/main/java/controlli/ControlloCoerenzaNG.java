/*
 * Checks that the legal-nature code fits the declaration model: the constructor adds the two
 * models by fixed key and reads the error code from the url, and verifica compares their integer
 * values.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloCoerenzaNG extends GericoControllo{
	public ControlloCoerenzaNG(String url,Hashtable Model,String nomeQuadro){
		this.nomeQuadro=nomeQuadro;
		addModel((GericoModel) Model.get("NaturaGiuridica"));
		addModel((GericoModel) Model.get("ModelloDichiarazione"));

		try{
			StringTokenizer st=new StringTokenizer(url,"%");
			st.nextToken(); //modelli
			String errore=st.nextToken();

			StringTokenizer errSt=new StringTokenizer(errore,"&");
			codErrore=Integer.parseInt(errSt.nextToken());
		}catch(Exception ex){
		}
	}

	protected void creaMessaggioErrore(){
		if(this.codErrore==131){
			messaggio="-- Il campo Natura Giuridica non e' coerente per il Modello Dichiarazione inserito.";
		}
	}

	public boolean verifica(){
		esito=true;
		GericoModel naturaGiuridica=(GericoModel)listaModel.elementAt(0);
		GericoModel modelloDichiarazione=(GericoModel)listaModel.elementAt(1);
		// Both values must parse as integers, or parseInt throws NumberFormatException.
		int modDich=Integer.parseInt(modelloDichiarazione.getValue());
		int natGiur=Integer.parseInt(naturaGiuridica.getValue());
		// A legal nature of 0 always passes, and a declaration model outside 1 to 10 passes too.
		// For example, model 5 with nature 24 passes, while nature 10 fails.
		if(modDich>0 && modDich<4){//da 1 a 3
			if(natGiur!=0)
				esito=false;
		}else if(modDich>3 && modDich<7){//da 4 a 6
			if(natGiur!=0 && !(natGiur>=23 && natGiur<=29))
				esito=false;
		}else if(modDich==7){//7
			if(natGiur!=0 && natGiur>22 && natGiur<30)
				esito=false;
		}else if(modDich>7 && modDich<11){//da 8 a 10
			if(natGiur!=0 && (natGiur>22 && natGiur<30 || natGiur>37))
				esito=false;
		}		

		if(!esito)
			creaMessaggioErrore();

		return esito;
	}	
}
