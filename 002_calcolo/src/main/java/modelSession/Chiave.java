package modelSession;

/*
 chiave comune di una posizione (studio) e di una multiposizione (annotazione)
*/
public abstract class Chiave
{
//---------------------------------------------------------
//	metodi get comuni alle chiavi
//---------------------------------------------------------
	public abstract String getCodiceFiscale();

	/**
	 * Year of the key; each subclass supplies its own value.
	 */
	public abstract int getAnno();
}
