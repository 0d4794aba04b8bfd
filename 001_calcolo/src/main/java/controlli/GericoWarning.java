package controlli;

import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base class for non-blocking warnings. It has the same structure as GericoControllo, but it
 * implements ModelListener so that it can be registered on models directly.
 */
public abstract class GericoWarning implements ModelListener {
	//Modelli coinvolti nel controllo//
	protected Vector listaModel;	// modelli coinvolti dal controllo
	
	//lancio controllo//
	protected boolean esito; //esito della verifica del controllo

	// info errori//
	protected int codErrore; // codice errore
  	protected Vector campiMsg; // vettore di String[]
 	
	protected String nomeQuadro; //informazione sul nome del quadro coinvolto dall'errore
	protected String messaggio; //messaggio di errore composto da informazioni contenute in campiMsg

	protected GericoWarning() {
		listaModel= new Vector();
		codErrore = 0;
    esito = false;
    campiMsg = new Vector();
		messaggio=null;
		nomeQuadro=null;
	}

	/**
	 * Si occuppa di sostituire tutte le parti dinamiche dei messaggi
	 * con i valori corretti e compone il messaggio stesso. Usa le informazioni
	 * presenti in listaModel e campiMsg.
	 */
	protected abstract void creaMessaggioErrore();

	//aggiorna la lista dei modelli
	protected void addModel(GericoModel mod) {
	  this.listaModel.addElement(mod);
	}

	// per info di tipo strutturale
  	
	public String[] getCampiControllati() {  //array di n elementi, dove n e' il numero di modelli coinvolti dal controllo.
		// Array index i matches the order in which addModel was called.
		String[] retObj = new String[listaModel.size()];
		int lim=listaModel.size();	
		for (int i=0;i<lim;i++) {
			retObj[i]=((GericoModel)listaModel.elementAt(i)).getCode();	
		}
		return retObj;
	}

 	/**
  	* restituisce un vettore con i codici dei campi controllati
  	*/
  	public Vector getCampiErrati() {
  		Vector ret = new Vector();
    	String[] cod= getCampiControllati();
    	int lim = cod.length;
    	for (int i=0;i<lim;i++) {
      		ret.addElement(cod[i]);
    	}
    	return ret;
  	}

	
	/**
	 * info di tipo funzionale. I pezzi di stringa che servono
	 * per costruire il messaggio di errore (Vector di String[]).
	 */
	public Vector getCampiErrati_Msg() {
		// Returns the internal Vector itself, not a copy.
		return campiMsg;
	}

	/**
	 * restituisce il codice di errore relativo al controllo
	 */
	public int getCodErrore() {
  	return codErrore;
	}

	/**
	 * esito della verifica del controllo
	 */
	public boolean getEsito() {
    	return this.esito;
	}

	
	/**
	 * @param args Stringa relativa al warning, quindi
	 * args[0]=codice del warning, 
	 * args[1]=codice della schermata di appartenenza per attivare il listener del modelli associati
	 * @param componentiModel hashtable dei modelli del quadro
	 * @return l'oggetto relativo al warning, null se la sigla non e' riconosciuta
	 */
	public static GericoWarning getIstanza(String[] args,Hashtable componentiModel) throws NonCoerenzaException {
	  	// Like GericoControllo.getIstanza, the first "*" token selects the subclass, ignoring
	  	// case.
	  	String resp = args[0];
	  	StringTokenizer st = new StringTokenizer(resp,"*");
	  	String sigla = st.nextToken();
	  
	  	if (sigla.equalsIgnoreCase("W2"))  return new  WarningCondizionato(resp,componentiModel,args[1]);
	  	else if (sigla.equalsIgnoreCase("WCV")) return new WarningCV(resp,componentiModel,args[1]);
	  	else if (sigla.equalsIgnoreCase("WE")) return new WarningEsistenza(resp,componentiModel,args[1]); 
	  	else if (sigla.equalsIgnoreCase("WIVA")) return new WarningIVA(resp,componentiModel,args[1]);
	  	else if (sigla.equalsIgnoreCase("WMD")) return new WarningMD(componentiModel,args[1]);
	  	else if (sigla.equalsIgnoreCase("WPC")) return new WarningPersonaleContabile(resp,componentiModel,args[1]);
	  	else if (sigla.equalsIgnoreCase("WRP")) return new WarningRicaviProventi(resp,componentiModel,args[1]);
	   	else if(sigla.equalsIgnoreCase("WT")) return new WarningTemplate(resp,componentiModel,args[1]);
	  	else if (sigla.equalsIgnoreCase("WCS")) return new WarningConsumi(resp,componentiModel,args[1]);
    		else return null;
	}



	public String getMessaggio() {
  		return this.messaggio;
	}

	/**
	 * identificativo del quadro cui il controllo appartiene
	 */
	public String getNomeQuadro() {
  		return this.nomeQuadro;
	}

	/**
	 * gestisce l'evento generato da un modello cui listener e' associato,alla modifica.
	 * Rilancia il controllo.
	 */
	public void modelChanged(ModelEvent ev) {
		// Recomputes esito on every model change. The boolean return value is ignored here.
		verifica();
	}

  
	public abstract boolean verifica();

	/**
	 * @param nomeQuadro identificativo del quadro cui il warning appartiene
	*/
	public void setNomeQuadro(String nomeQuadro) {
  		this.nomeQuadro = nomeQuadro;
	}
	
}
