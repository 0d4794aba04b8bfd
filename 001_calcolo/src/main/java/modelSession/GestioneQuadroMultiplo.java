package modelSession;

import java.util.Vector;

/**
 * Interfaccia che permette di gestire in modo autonomo i "quadri multipli"
 */
public interface GestioneQuadroMultiplo {
	
	/** Costante che indica l'oggetto che contiene i valori dei campi del quadro multiplo*/
	public static final int VALORE_CAMPI=0;
	/** Costante che indica l'oggetto che contiene le tipologie dei campi del quadro multiplo*/
	public static final int TIPO_MODEL_CAMPI=1;
	/** Costante che indica l'oggetto che contiene il nome  dei campi del quadro multiplo*/
	public static final int CODICE_CAMPI=2;
	/** Costante che indica l'oggetto che contiene la descrizione del campo del quadro multiplo*/
	public static final int DESCRIZIONE_CAMPI=3;
	/** Costante che indica l'oggetto che contiene la specifica  del quadro multiplo*/
	public static final int SPECIFICA_CAMPI=4;
	/** Costante che indica l'oggetto che contiene il modello del quadro multiplo*/
	public static final int MODEL_CAMPI=5;
	/** Costante che indica l'oggetto che contiene il campo da far vedere del quadro multiplo*/
	public static final int PRINT_VALUE_CAMPI=6;
	
	/**
     * Restituisce il numero di quadri multipli associati al quadro.
     * @return    	int			Indica il numero di quadri multipli associati al quadro
     */
    public int getNumeroQuadriMultipli();
    
    /**
     * Restituisce la riga di quadri multipli specificata dal parametro
     * @param    	numeroRiga			Indica la riga richiesta per un quadro multiplo
     * @param    	tipoElemento		Indica il tipo di elemento da usare
     * @return    	Vector
     */
	public Vector getQuadroMultiplo(int numeroRiga, int tipoElemento);
	
}
