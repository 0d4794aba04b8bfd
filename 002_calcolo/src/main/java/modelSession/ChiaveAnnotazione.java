package modelSession;

/*
 chiave di una multiposizione (annotazione separata) in memoria:
 codice fiscale e anno
*/
public class ChiaveAnnotazione extends Chiave
{
	/**
	 * Starts as an empty string. The constructor stores cf as given, without trimming or changing
	 * case.
	 */
	private	String 	codiceFiscale=new String();
	private	int 		anno=0;
	/**
	 * modelloDichiarazione, omocodice and euro are not set by the constructor. They stay 0 or
	 * false until their setters are called.
	 */
	private	int 		modelloDichiarazione=0;

	private boolean omocodice=false;

	private boolean euro=false;
//-------------------------------------------------
//	costruttore in cui vengono immessi
//  i parametri
//-------------------------------------------------
	public ChiaveAnnotazione(String cf,int anno)
	{
		codiceFiscale=cf;
		this.anno=anno;
	}
//---------------------------------------------------------
//	metodi get per la manipolazione
//	della chiave
//---------------------------------------------------------
	public int getAnno()
	{return anno;
	}
	public String getCodiceFiscale()
	{return codiceFiscale;
	}
	public int getModelloDichiarazione()
	{return modelloDichiarazione;
	}
	public boolean isEuro()
	{return euro;
	}
	public boolean isOmocodice()
	{return omocodice;
	}
	public void setEuro(boolean euro)
	{this.euro = euro;
	}
	public void setModelloDichiarazione(int modello)
	{modelloDichiarazione = modello;
	}
	public void setOmocodice(boolean omocodice)
	{this.omocodice = omocodice;
	}
}
