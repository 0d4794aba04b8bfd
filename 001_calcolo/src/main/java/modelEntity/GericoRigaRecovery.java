package modelEntity;

/**In questa classe sono definiti i metodi per la gestioone dei dati relativi
 * al riempimento della riga di recovery del file di guida di gerico
 */
public class GericoRigaRecovery extends RigaFileGuida{

	/**
	 * Every field starts as null and stays null until a setter or the full constructor assigns it,
	 * so an empty instance formats as seven "null" entries.
	 */
	private String nomeMacchina=null;
	private String codiceAttivita=null;
	private String codiceFiscale=null;
	private String progressivo=null;
	private String anno=null;
	private String nomeFile=null;
	private String codiceStudio=null;


	/** Costruttore di <code>GericoRigaRecovery</code>.
	 * Vuoto.
	 */
	public GericoRigaRecovery(){}

	  
/**
 * Costruttore di <code>GericoRigaRecovery</code>.
 * Riempe i dati del recovery.
 * @param nomeMacchina   <code>String</code> nome del computer
 * @param codiceAttivita <code>String</code> codice attività
 * @param codiceStudio   <code>String</code> codice dello studio
 * @param codiceFiscale  <code>String</code> codice fiscale
 * @param progressivo    <code>String</code> progressivo
 * @param anno           <code>String</code> anno
 * @param nomeFile       <code>String</code> nome del file
 */
	public GericoRigaRecovery(String nomeMacchina,String codiceAttivita,String codiceStudio,String codiceFiscale,String progressivo,String anno,String nomeFile){
    // Parameter order differs from the output order: codiceStudio is the third argument here and
    // is written third, but swapping codiceFiscale and codiceStudio at a call site goes undetected
    // because all arguments are String.
    this.nomeMacchina = nomeMacchina;
    this.codiceAttivita = codiceAttivita;
    this.codiceStudio = codiceStudio;
    this.codiceFiscale = codiceFiscale;
    this.progressivo = progressivo;
    this.anno = anno;
    this.nomeFile = nomeFile;
	}
  
	/**
	 * Metodo che restituisce l'anno
	 * @return <code>String</code>  anno modello
	 */
	public String getAnno(){
    return anno;
	}
  
/**
 * Metodo che restituisce l'anno
 * @return <code>String</code>  anno
 */
public String getAnnomodello(){
    // Same value as getAnno; both read the single anno field.
    return anno;
  }
	
	/**
	 * Metodo che restituisce il codice fiscale
	 * @return <code>String</code>  codice fiscale
	 */
	public String getCodFiscale(){
    // Same value as getCodiceFiscale; both read the single codiceFiscale field.
    return codiceFiscale;
  }

	
	/**
	 * Metodo che restituisce l'attività gestita
	 * @return <code>String</code>  codice attività
	 */
	public String getCodiceAttivita(){
    return codiceAttivita;
  }

	/**
	 * Metodo che restituisce il Codice Fiscale
	 * @return <code>String</code>  codice fiscale
	 */
	public String getCodiceFiscale(){
    return codiceFiscale;
  }

	/**
	 * Metodo che restituisce lo studio gestito
	 * @return <code>String</code>  codice studio
	 */
	public String getCodiceStudio(){
    return codiceStudio;
  }

	/**
	 * Metodo che restituisce il codice dello studio gestito
	 * @return <code>String</code>  codice studio
	 */
	public String getCodStudio(){
    // Same value as getCodiceStudio; setCodStudio and setCodiceStudio write the same field too.
    return codiceStudio;
  }

	/**
	 * Metodo che restituisce il nome del file
	 * @return <code>String</code>  nome del file
	 */
	public String getNomeFile(){
    return nomeFile;
  }

	/**
	 * Metodo che restituisce il nome della macchina al quale si 
	 * riferisce l'operazione eseguita
	 * @return <code>String</code>  nome del computer
	 */
	public String getNomeMacchina(){
    return nomeMacchina;
  }
		
	/**
	 * Metodo che restituisce il progressivo interno relativo allo studio gestito
	 * @return <code>String</code>  progressivo
	 */
	public String getProgressivo(){
    return progressivo;
  }

	/** 
	* Metodo che restituisce la riga del file di guida di recovery
	* @return <code>String</code>  riga del file di guida
	*/
	public String getRigaFormattata(){
    // Fields are joined in a fixed order (machine, activity, studio, fiscal code, progressive,
    // year, file name), each followed by "*", so the line always ends with a separator. A null
    // field is appended as the text "null". A field that itself contains "*" shifts every later
    // field for any reader that splits on "*".
    return new StringBuffer().append(getNomeMacchina()).append("*").append(getCodiceAttivita()).append("*").append(getCodiceStudio()).append("*").append(getCodiceFiscale()).append("*").append(getProgressivo()).append("*").append(getAnno()).append("*").append(getNomeFile()).append("*").toString();
  }


	/**
	 * Metodo che assegna alla variabile <code>anno</code>  
	 * il valore dell'anno in questione
	 * @param anno <code>String</code>  anno corrente
	 */
	public void setAnno(String anno){
    this.anno = anno;
  }
	
	/**
	 * Metodo che assegna alla variabile <code>codiceAttivita</code>  
	 * il valore dell'attivita in questione
	 * @param attivita String attività corrente
	 */
	public void setCodiceAttivita(String attivita){
    codiceAttivita = attivita;
  }
	
	/**
	 * Metodo che assegna alla variabile <code>codiceFiscale</code>  
	 * il valore del codice fiscale in questione
	 * @param codiceFiscale <code>String</code>  Codice Fiscale corrente
	 */
	public void setCodiceFiscale(String codiceFiscale){
    this.codiceFiscale = codiceFiscale;
  }
	
	/**
	 * Metodo che assegna alla variabile <code>codiceStudio</code>  
	 * il valore dello studio in questione
	 * @param codiceStudio String codice dello studio corrente
	 */
	public void setCodiceStudio(String codiceStudio){
    this.codiceStudio = codiceStudio;
  }

	/**
	 * Metodo che assegna alla variabile <code>codiceStudio</code>  
	 * il valore dello studio in questione
	 * @param cod String codice dello studio corrente
	 */
	public void setCodStudio(String cod){
    codiceStudio = cod;
  }
	
	/**
	 * Metodo che assegna alla variabile <code>nomeFile</code>  
	 * il valore del file
	 * @param file String nome del file corrente
	 */
	public void setNomeFile(String file){
    nomeFile = file;
  }
	
	/**
	 * Metodo che assegna alla variabile <code>nomeMacchina</code>  
	 * il valore della macchina in questione
	 * @param macchina <code>String</code>  nome della macchina
	 */
	public void setNomeMacchina(String macchina){
    nomeMacchina = macchina;
  }
	
	/**
	 * Metodo che assegna alla variabile <code>progressivo</code>  
	 * il valore del progressivo in questione
	 * @param progr <code>String</code>  progressivo corrente
	 */
	public void setProgressivo(String progr){
    progressivo = progr;
  }
}
