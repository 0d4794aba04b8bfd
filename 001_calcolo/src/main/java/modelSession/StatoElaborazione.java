/*
 * Holds the progress of a processing run: a status code from the constants below and two counters
 * from which a percentage is derived. The status field is volatile, so a reader thread sees the
 * latest value written through setStato.
 */
package modelSession;

/**
 * Implementa lo stato di un'elaborazione
 */

public class StatoElaborazione {

    /*
     * stato di elaborazione
     */
    private volatile int stato;

    /*
     * totale elaborazioni da effettuare
     */
    private long totaleElaborazioni;

    /*
     * totale elaborazioni effettuate
     */
    private long elaborazioniEffettuate;

    /*
     * Costanti per lo stato di elaborazione
     */
    public static final int START = 0;

    public static final int VERIFY = 1;

    public static final int FINISHED = 2;

    public static final int FINISHED_VERIFY = 3;

    public static final int INTERRUPTED = 4;

    public static final int ELABORATED = 5;

    /**
     * Costruttore.
     */
    public StatoElaborazione() {
        super();
    }

    public StatoElaborazione(int stato) {
        this();
        this.stato = stato;
    }

    /**
     * Integer percentage of work done, truncated: 37 done out of 150 gives 3700 / 150 = 24. A zero
     * total returns 0 instead of dividing by zero.
     */
    public long getPercAvanzamento() {

        long percAvanzamento = 0;

        if (totaleElaborazioni == 0)
            return percAvanzamento;

        percAvanzamento = (elaborazioniEffettuate * 100) / totaleElaborazioni;

        return percAvanzamento;
    }

    public int getStato() {
        return stato;
    }

    public void setElaborazioniEffettuate(long elaborazioniEffettuate) {
        this.elaborazioniEffettuate = elaborazioniEffettuate;
    }

    public synchronized void setStato(int stato) {
        this.stato = stato;
    }

    public synchronized void setTotaleElab(long totaleElaborazioni) {
        this.totaleElaborazioni = totaleElaborazioni;
    }

}
