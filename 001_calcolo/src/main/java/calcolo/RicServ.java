/*
 * Computes an average-revenue-per-service index in the same way as the other Indice subclasses:
 * the constructor looks up a method name by study code plus declaration model and invokes it by
 * reflection. formula1 sets valoreCalcolato and the inherited flags.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class RicServ extends Indice {
    /**
     * tabella delle formule
     * @uml.property  name="tabellaFormule"
     */
    private Hashtable tabellaFormule = new Hashtable();
    private void caricaTabellaFormule(){
        tabellaFormule.put(new StringBuffer().append("SG55U").append(_740).toString(),"formula1");
        tabellaFormule.put(new StringBuffer().append("SG55U").append(_750).toString(),"formula1");
    }
    /**
     * @uml.property  name="descrizione"
     */
    @Override
	public String getDescrizione() {
        return "Ricavo medio per servizio";
    }
    

    public RicServ(Calcolo calcolo) {
        super(calcolo);
        caricaTabellaFormule();
        try {
        	// An unmatched key or a failing formula only gets logged, leaving inherited fields
        	// unchanged.
        	Class.forName(this.getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get(new StringBuffer().append(calcolo.getCodiceStudio()).append(this.modelloDichiarazione).toString())).invoke(this);
        } catch (Exception e) {
        	MetodiUtili.logEccezioni(e);
        }
    }
    
    private void formula1() throws Exception {
        try {
            // The divisor sums three service counts, e.g. 10+5+5 = 20, so ricavi 2000 gives 100; a
            // zero sum yields NaN or Infinity, handled below.
            valoreCalcolato = getRicavi() / (getDoubleValue("D05701") + getDoubleValue("D05801") + getDoubleValue("D05901"));
            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if(valoreCalcolato < 0)
                segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max)
                coerente = NON_COERENTE;
        } catch (ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }
}
