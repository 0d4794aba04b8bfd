package controlli;

import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base class for blocking checks. Subclasses parse a spec string in their constructor and set
 * esito and messaggio in verifica.
 */
public abstract class GericoControllo {
	protected Vector listaModel;	// modelli coinvolti dal controllo

  protected int codErrore; // codice errore
	protected boolean esito; //esito della verifica del controllo
  protected Vector campiMsg; // info errori: vettore di String[]
	protected String messaggio; //messaggio di errore composto da informazioni contenute in campiMsg
	protected String nomeQuadro; //informazione sul nome del quadro coinvolto dall'errore

	protected GericoControllo() {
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

	/**
	 * aggiorna la lista dei modelli
	 */
	protected void addModel(GericoModel mod) {
	  this.listaModel.addElement(mod);
	}

  /**
   * per info di tipo strutturale
   * array di n elementi, dove n e' il numero di modelli coinvolti dal controllo.
   * ogni elemento dell'array e' il codice del modello.
   */
  public String[] getCampiControllati() {
    // The list can contain null models, for example unknown field names in ControlloUguaglianza,
    // and their entries are then left null.
    String[] retObj = new String[listaModel.size()];
    int lim=listaModel.size();
    for (int i=0;i<lim;i++) {
      GericoModel mod=(GericoModel)listaModel.elementAt(i);
      retObj[i]= mod!=null ? mod.getCode() : null;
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
	 * per costruire il messaggi di errore.
	 * Vector di String[].
	 */
	public Vector getCampiErrati_Msg() {
		// Returns the internal Vector itself, so changes made by callers affect this check.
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
	 * @param args args[0]=codice del controllo, args[1]=codice della schermata di appartenenza
	 * per attivare il listener del modelli associati
	 * @param componentiModel hashtable dei modelli del quadro
	 * @return l'oggetto relativo al controllo, null se la sigla non e' riconosciuta
	 * @throws NonCoerenzaException in caso di specifiche errate
	 */
	public static GericoControllo getIstanza(String[] args,Hashtable componentiModel) throws NonCoerenzaException {
	  // The first "*"-separated token of args[0] selects the subclass, ignoring case. The whole
	  // string is passed on so that each subclass can skip that token itself.
	  String s = args[0];
	  StringTokenizer st = new StringTokenizer(s,"*");
	  String sigla = st.nextToken();
	  // The order of the tests does not matter because each comparison is a full-string equality
	  // and not a prefix match.
	  if (sigla.equalsIgnoreCase("CD")) return new ControlloDiversita(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CE")) return new ControlloEsistenza(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CEB")) return new ControlloEsistenzaBlocco(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CNG")) return new ControlloNaturaGiuridica(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CCNG")) return new ControlloCoerenzaNG(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CP")) return new ControlloPercentuale(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CP2")) return new ControlloPercentuale2(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CPP")) return new ControlloPersonalePercentuale(s,componentiModel,args[1]);
    else if (sigla.equalsIgnoreCase("CPC")) return new ControlloPersonaleContabile(s,componentiModel,args[1]);
		else if (sigla.equalsIgnoreCase("CPC2")) return new ControlloPersonaleContabile2(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CR")) return new ControlloRange(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CRP")) return new ControlloRicaviProventi(s,componentiModel,args[1]);
    else if (sigla.equalsIgnoreCase("CU")) return new ControlloUguaglianza(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CUI")) return new ControlloUguaglianzaInsieme(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("C2")) return new ControlloCondizionato(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CC2")) return new ControlloCondizionato2(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CT")) return new ControlloTemplate(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CT2")) return new ControlloTemplate2(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CS")) return new ControlloSomma(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CF")) return new ControlloCF(s,componentiModel,args[1]);
    else if (sigla.equalsIgnoreCase("CFF")) return new ControlloCFF(s,componentiModel,args[1]);
    else if (sigla.equalsIgnoreCase("CPCS")) return new ControlloPercentualeCampoSingolo(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CRD")) return new ControlloRiduzioneSG72U(s,componentiModel,args[1]);
	  // controlli della multiposizione (modelli M/N)
	  else if (sigla.equalsIgnoreCase("C3")) return new ControlloCondizionato3(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CESC")) return new ControlloEsclusione(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CCS")) return new ControlloCodiceStudio(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CVCS")) return new ControlloValiditaCodiceStudio(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CPRCS")) return new ControlloPresenzaCodiceStudio(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CAD")) return new ControlloAnnotazioneDistinta(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CNP")) return new ControlloNumeroPosizioni(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CPSE")) return new ControlloPresenzaStudiEsclusivi(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CPSE2")) return new ControlloPresenzaStudiEsclusivi2(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CRU")) return new ControlloRicagUnivoco(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CRR")) return new ControlloRicaviRicag(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CRUG")) return new ControlloRigheUguali(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CSM13")) return new ControlloSM13UPrevalente(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CSM80")) return new ControlloSM80UPrevalente(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CSM85")) return new ControlloSM85UPrevalente(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CUO")) return new ControlloUnitaOperativa(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CUG1")) return new ControlloUsoGerico1(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CUG2")) return new ControlloUsoGerico2(s,componentiModel,args[1]);
	  else if (sigla.equalsIgnoreCase("CUP1")) return new ControlloUsoParametri1(s,componentiModel,args[1]);
    else return null;
	}


  /**
   * Stays null until a failed verifica has built the message. It also keeps the old text after a
   * later successful verifica.
   */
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
		  // The result is discarded. Callers read it through getEsito and getMessaggio.
		  verifica();
	}

  /*
   * @return true se il controllo ha ritornato una risposta positiva alle verifiche
   */
	public abstract boolean verifica();

	/**
	 * @param nomeQuadro identificativo del quadro cui il controllo appartiene
	 */
	public void setNomeQuadro(String nomeQuadro) {
  	this.nomeQuadro = nomeQuadro;
	}


}
