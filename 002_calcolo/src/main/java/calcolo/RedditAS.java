package calcolo;

public class RedditAS extends IndiceAS {

    public RedditAS(CalcoloAS c,double[] percentualeUtilizzo) {
        super(c,percentualeUtilizzo);
        // The index is computed as soon as it is constructed, so the superclass must already have
        // built tabellaFormule and stored the percentages.
        calcolaIndice();
    }
    
    protected void caricaTabellaFormule() {
        // The map is cleared before filling, so this override fully replaces any entries the
        // superclass may have loaded. Values are arrays of method names, not single names as in
        // Reddit.
        tabellaFormule.clear();
        // SG71U is not mapped here, so formula6 in this class is not selected by this table.
        tabellaFormule.put("SG69U" + _740,new String[]{"formula7"});
        tabellaFormule.put("SG69U" + _750,new String[]{"formula7"});
        tabellaFormule.put("TG50U" + _740,new String[]{"formula8"});
        tabellaFormule.put("TG50U" + _750,new String[]{"formula8"});
    }

    protected void formula6() throws Exception {
        try {
            // Each sommaMetodo call evaluates the named getter again. The same sums are recomputed
            // for the division below.
            if (sommaMetodo("getRicaviEdilizia")<0 ||
                (sommaMetodo("getCostiAnnui_SG71U") + sommaMetodo("getArt60Comma5"))<0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();    
            }

            valoreCalcolato = sommaMetodo("getRicaviEdilizia") /
                (sommaMetodo("getCostiAnnui_SG71U") + sommaMetodo("getArt60Comma5"));
            
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) {
                segno = 1;
            }
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException ae) {
            /* il calcolo si considera non risolubile, quindi
             * valoreCalcolato = 0 e i flag calcolabile e coerente
             * vengono impostati a 1
             */
            valoreCalcolato= 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            //segno non viene modificato
            
        }
    }

    protected void formula7() throws Exception {
        try {
            if (sommaMetodo("getRicaviEdilizia")<0 ||
                    (sommaMetodo("getCostiAnnui_SG69U") + sommaMetodo("getArt60Comma5_SG69U"))<0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();	
            }
            valoreCalcolato = sommaMetodo("getRicaviEdilizia") /
                    (sommaMetodo("getCostiAnnui_SG69U") + sommaMetodo("getArt60Comma5_SG69U"));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            if (valoreCalcolato<0) {
                segno = 1;
            }
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException ae) {
            /* il calcolo si considera non risolubile, quindi
             * valoreCalcolato = 0 e i flag calcolabile e coerente
             * vengono impostati a 1
             */
            valoreCalcolato= 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            //segno non viene modificato
        }
    }

    protected void formula8() throws Exception {
        try {
            double F12 = 0;
            // Inventory changes are built from fields here, where Reddit.formula8 uses
            // calcolaAbbattimentoF12. For example F01201 = 10, X00201 = 5 and X00101 = 3 give 12.
            double variazioniRimanenze = sommaCampo("F01201")+ sommaCampo("X00201") - sommaCampo("X00101");
            double costi = sommaMetodo("getCv_1") + sommaCampo("F01001") + sommaCampo("F00401")
                - sommaCampo("F00801") + sommaCampo("F01301") + variazioniRimanenze;
            
            // As in Reddit.formula8, revenues must be strictly positive, while costs only need to
            // be nonzero. Negative costs lead to segno = 1.
            if ( sommaMetodo("getRicaviEdilizia")<=0 ||
                    costi==0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();
            }
            valoreCalcolato= sommaMetodo("getRicaviEdilizia") / costi;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            /* Se il ricavo e' pari o inferiore a zero l'indice non e'
             * calcolabile e non e' coerente.
             */
            if (valoreCalcolato<0) {
                segno = 1;
            }
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException ae) {
            /* il calcolo si considera non risolubile, quindi
             * valoreCalcolato = 0 e i flag calcolabile e coerente
             * vengono impostati a 1
             */
            valoreCalcolato= 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            //segno non viene modificato
        }
    }

    protected Class getClassIndice() {
    	try {
            // The class is looked up by name, so renaming or moving Reddit breaks this at run
            // time, not at compile time.
            return Class.forName("calcolo.Reddit");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Null is returned only when the class cannot be loaded, after the stack trace is printed.
        // Callers receive null in that case.
        return null;
    }

    
    public String getDescrizione() {
        return "Redditivita'";
    }

}
