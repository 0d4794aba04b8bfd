/*
 * Computes an average-revenue-per-presence index, choosing the formula by study code and
 * declaration model. The constructor fills tabellaFormule, builds a key from the Calcolo's study
 * code and the inherited modelloDichiarazione, and invokes the private method it names by
 * reflection. Each formula sets valoreCalcolato, sets segno for negatives and flags out-of-range
 * or uncomputable results.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class RicPres extends Indice {
    /**
     * tabella delle formule
     * @uml.property  name="tabellaFormule"
     */
    private Hashtable tabellaFormule = new Hashtable();
    private void caricaTabellaFormule(){
        tabellaFormule.put(new StringBuffer().append("SG58U").append(_740).toString(),"formula1");
        tabellaFormule.put(new StringBuffer().append("SG58U").append(_750).toString(),"formula1");
        tabellaFormule.put(new StringBuffer().append("SG65U").append(_740).toString(),"formula2");
        tabellaFormule.put(new StringBuffer().append("SG65U").append(_750).toString(),"formula2");
        tabellaFormule.put(new StringBuffer().append("TG44U").append(_740).toString(),"formula3");
        tabellaFormule.put(new StringBuffer().append("TG44U").append(_750).toString(),"formula3");
    }
    /**
     * @uml.property  name="descrizione"
     */
    @Override
	public String getDescrizione() {
        return "Ricavo medio per presenza";
    }

    public RicPres(Calcolo calcolo) {
        super(calcolo);
        caricaTabellaFormule();
        // Needs caricaTabellaFormule first. The class name is toString without its leading "class
        // " prefix. An unknown key gives null, so getDeclaredMethod throws and the error is only
        // logged.
        try {
        	Class.forName(this.getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get(new StringBuffer().append(calcolo.getCodiceStudio()).append(this.modelloDichiarazione).toString())).invoke(this);
        } catch (Exception e) {
        	MetodiUtili.logEccezioni(e);
        }
    }
    
    private void formula1() throws Exception {
        try {
            valoreCalcolato = getRicavi() / getDoubleValue("B00401");
            // Double division never throws, so 0/0 (NaN) or x/0 (Infinity) is turned into an
            // exception to reach the uncomputable branch.
            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            // Value and both bounds are divided by the same constant so the range check compares
            // like with like.
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            if(valoreCalcolato < 0)
                segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max)
                coerente = NON_COERENTE;
        } catch (ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            // Bounds are rescaled here too, keeping them in one unit on either path.
            min /= 1.93627d;
            max /= 1.93627d;
        }
    }
    
    private void formula2() throws Exception {
        try {
            valoreCalcolato = getRicavi() / getDoubleValue("B00701");
            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            if(valoreCalcolato < 0)
                segno = 1;
            if(valoreCalcolato < min || valoreCalcolato > max)
                coerente = NON_COERENTE;
        } catch (ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            min /= 1.93627d;
            max /= 1.93627d;
        }
    }
    
    private void formula3() throws Exception {
        try {
            // Four percentages, e.g. 10+20+30+40 = 100, give factor 1, so ricavi 5000 over 50
            // presences gives 100; no rescaling here.
            valoreCalcolato = ((getDoubleValue("D00601") + getDoubleValue("D00701") + getDoubleValue("D00801") + getDoubleValue("D00901")) / 100d) * getRicavi() / getPresenze_tg44u();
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
