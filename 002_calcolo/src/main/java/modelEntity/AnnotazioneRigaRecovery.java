package modelEntity;

/**
 * Recovery line for one host: host name, two-token key, the two model file names, then the
 * positions, all separated by "*".
 */
public class AnnotazioneRigaRecovery extends RigaAnnotazioneSet{
	/**
	 * host name
	 */
	protected String nomeMacchia = null;
	
	/**
	 * constructor
	 */
	public AnnotazioneRigaRecovery(){
		
	}
	
	/**
	 * constructor
	 * @param nomeMacchia		: host name
	 * @param chiaveAnnotazione	: full key annotazione cf and year
	 * @param nomeFileModelloM 	: nome file modello m
	 * @param nomeFileModelloN 	: nome file modello n
	 * @param posizioni 		: posizioni				
	 */	
	public AnnotazioneRigaRecovery(String nomeMacchia, String chiaveAnnotazione, String nomeFileModelloM, String nomeFileModelloN, String [] posizioni){
		this.setNomeMacchina(nomeMacchia);
		this.setChiaveAnnotazione(chiaveAnnotazione);
		this.setNomeFileModelloM(nomeFileModelloM);
		this.setNomeFileModelloN(nomeFileModelloN);	
		this.setPosizioni(posizioni);
	}
	
	/**
	 * 
	 * @return String : host name
	 */
	public String getNomeMacchia(){
		return nomeMacchia;
	}
	
	/**
	 * line with fields separated by "*"
	 * @return String : for write in the recovery file
	 */
	public String getRigaFormattata(){
		StringBuffer sb = new StringBuffer();
		sb.append(nomeMacchia);
		sb.append("*");
		sb.append(this.chiaveAnnotazione);
		sb.append("*");
		sb.append(this.nomeFileModelloM);
		sb.append("*");
		sb.append(this.nomeFileModelloN);
		sb.append("*");
		
		// When posizioni is null, no positions are written.
		for( int i = 0; posizioni != null && i < posizioni.length; i++){
			sb.append(posizioni[i]);
			// The line always ends with a trailing "*"; StringTokenizer skips the empty last token
			// when it is read back.
			sb.append("*");
		}
		return sb.toString();
	}
	
	/**
	 * 
	 * @param nomeMacchia
	 */
	public void setNomeMacchina(String nomeMacchia){
		this.nomeMacchia = nomeMacchia;
	}
}
