/*
 * ChiaveStudio is a key for an in-memory study position. Five fields set by the constructor
 * identify it, and equals(ChiaveStudio) compares only those five. The other fields are filled
 * later through setters: the income type, the declaration model, the activity description, and the
 * omocodice and euro flags. For example, ApriPosizioneModel.getChiaveSelezionata sets the income
 * type once a saved position is found.
 */
package modelSession;

/*
 posizione studio in memoria
*/
public class ChiaveStudio extends Chiave
{
	/**
	 * The string fields start as empty strings, so they are non-null until a null is passed to the
	 * constructor or a setter.
	 */
	private	String 	codiceFiscale=new String();
	private	String  modelloDic   =new String();
	private	String 	codiceAttivita   =new String();
	private	String  descrCodAtt	= new String();
	private	String 	codiceStudio =new String();

	/**
	 * Set only by the constructor or setAnno; equals compares it numerically.
	 */
	private	int 		anno=0;
	private	String progressivo = "";

	/**
	 * Stays 0 until setTipoReddito is called. ApriPosizioneModel calls it only when
	 * PosizioneSet.getTipoReddito returns something other than -1.
	 */
	private	int		tipoReddito= 0;

	private boolean omocodice=false;

	private boolean euro=false;
//-------------------------------------------------
//	costruttore in cui vengono immessi
//  i parametri
//-------------------------------------------------
		public ChiaveStudio(String cf,int anno ,String codAtt,String prog ,String codStu)
		{
			codiceFiscale=cf;
			this.anno=anno;
			codiceAttivita=codAtt;
			progressivo=prog;
			codiceStudio=codStu;
		}
//---------------------------------------------------
//	metodo che confronta la chiave corrente con la
//	chiave passata come parametro e ritorna il valore
//	"vero" o "falso".
//----------------------------------------------------------
	public boolean equals(ChiaveStudio cS)
	{
		// Fiscal code, activity code and year must match exactly, while study code and progressivo
		// ignore case, so "SK27U" matches "sk27u". The setter-only fields are not compared. This
		// overloads equals rather than overriding equals(Object), so it is picked only when the
		// argument's static type is ChiaveStudio. A null argument throws NullPointerException.
		if(
		 anno			==cS.getAnno()			  &&
		 codiceAttivita	.equals(cS.getCodiceAttivita())    &&
		 codiceFiscale	.equals(cS.getCodiceFiscale())	 &&
		 codiceStudio.equalsIgnoreCase(cS.getCodiceStudio()) &&
		 progressivo.equalsIgnoreCase(cS.getProgressivo())
		)
		return true;
		else
		return false;
	}
//---------------------------------------------------------
//	metodi get/set per la manipolazione
//	della chiave
//---------------------------------------------------------
	public int getAnno()
	{return anno;
	}
	public String getCodiceAttivita()
	{return codiceAttivita;
	}
	public String getCodiceFiscale()
	{return codiceFiscale;
	}
	public String getCodiceStudio()
	{return codiceStudio;
	}

	public String getDescrCodAtt()
	{	return descrCodAtt;
	}

	public boolean getEuro()
	{return euro;
	}

	public String getModelloDic()
	{return modelloDic;
	}

	public boolean getOmocodice()
	{return omocodice;
	}

	public String getProgressivo()
	{	return progressivo;
	}

	public int getTipoReddito()
	{	return tipoReddito;
	}

	public void setAnno(int anno)
	{this.anno=anno;
	}

	public void setCodiceAttivita(String codiceAttivita)
	{this.codiceAttivita = codiceAttivita;
	}

	/**
	 * Private, so the fiscal code cannot be changed from outside the class after construction.
	 */
	private void setCodiceFiscale(String codiceFiscale)
	{this.codiceFiscale = codiceFiscale;
	}

	public void setCodiceStudio(String codiceStudio)
	{this.codiceStudio = codiceStudio;
	}

	public void setDescrCodAtt(String newDescrCodAtt)
	{	descrCodAtt=newDescrCodAtt;
	}

	public void setEuro(boolean euro)
	{this.euro = euro;
	}

	public void setModelloDic(String modelloDic)
	{this.modelloDic = modelloDic;
	}

	public void setOmocodice(boolean newOmocodice)
	{omocodice=newOmocodice;
	}

	public void setProgressivo(String prog)
	{	progressivo= prog;
	}

	public void setTipoReddito(int tipoR)
	{	tipoReddito= tipoR;
	}

}
