package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class Reddit extends Indice {

    private Hashtable tabellaFormule = new Hashtable();
    
    public Reddit(Calcolo c) {
        super(c);
        caricaTabellaFormule();
        try {
            // toString() of a Class yields "class calcolo.Reddit", so substring(6) strips the
            // "class " prefix to get a name Class.forName accepts. The lookup uses the runtime
            // class, so a subclass must declare the mapped method itself, because
            // getDeclaredMethod does not search superclasses.
            Class cl = Class.forName(this.getClass().toString().substring(6));
            // The key is study code plus declaration model, for example "SG69U" + _740. An
            // unmapped key makes get return null, and the resulting exception is caught below and
            // only logged. In that case no formula runs and the flags keep their initial values.
            Method method = cl.getDeclaredMethod((String)tabellaFormule.get(c.getCodiceStudio() + modelloDichiarazione));
            // The formula writes its result into the inherited fields valoreCalcolato, segno,
            // calcolabile and coerente, so it must run after caricaTabellaFormule has filled the
            // table.
            method.invoke(this,new Object[0]);
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
    }

    private void caricaTabellaFormule() {
        // Each study code maps to the same method for both declaration models. Only formula6,
        // formula7 and formula8 are reachable through this table.
        tabellaFormule.put("SG71U" + _740,"formula6");
        tabellaFormule.put("SG71U" + _750,"formula6");
        tabellaFormule.put("SG69U" + _740,"formula7");
        tabellaFormule.put("SG69U" + _750,"formula7");
        tabellaFormule.put("TG50U" + _740,"formula8");
        tabellaFormule.put("TG50U" + _750,"formula8");
    }
    
    protected void formula1() throws Exception {
        try {
            // A negative numerator or divisor is rejected before dividing. A zero divisor still
            // gets through, because double division does not throw.
            if (getRicaviEdilizia()<0 || (getCostiAnnui_SG69A() + getArt60Comma5())<0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();
            }

            valoreCalcolato= getRicaviEdilizia() / (getCostiAnnui_SG69A() + getArt60Comma5());

            // Double division by zero never throws, so this check is what turns it into the
            // non-computable case. For example 100/0 gives Infinity and 0/0 gives NaN.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

            if (valoreCalcolato<0) {
                segno = 1;
            }
            // The bounds min and max are inclusive. A value equal to min or max counts as
            // coherent.
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException ae) {
            //il calcolo si considera non risolubile, quindi
            //valoreCalcolato = 0 e i flag calcolabile e coerente
            //vengono impostati a 1
            valoreCalcolato = 0;
            // Both flags use 1 to mean "failed": calcolabile = 1 means not computable.
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            //segno non viene modificato
        }
    }

    protected void formula2() throws Exception {
        try {
            if (getRicaviEdilizia()<0 || (getCostiAnnui_SG69B() + getArt60Comma5())<0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();    
            }
    
            valoreCalcolato = getRicaviEdilizia() / (getCostiAnnui_SG69B() + getArt60Comma5());
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            
            if (valoreCalcolato<0) {
                segno = 1;
            }
            
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException ae) {
            /*il calcolo si considera non risolubile, quindi
             *valoreCalcolato = 0 e i flag calcolabile e coerente
             *vengono impostati a 1
             */
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            //segno non viene modificato
        }
    }

    protected void formula3() throws Exception {
        try {
            if (getRicaviEdilizia()<0 ||
                (getCostiAnnui_SG69C() + getArt60Comma5())<0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();	
            }
            
            valoreCalcolato = getRicaviEdilizia() /
                (getCostiAnnui_SG69C() + getArt60Comma5());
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
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            //segno non viene modificato
        }
    }

    protected void formula4() throws Exception {
        try {
            if (getRicaviEdilizia()<0 || 
                (getCostiAnnui_SG69D() + getArt60Comma5())<0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();	
            }

            valoreCalcolato= getRicaviEdilizia() /
                (getCostiAnnui_SG69D() + getArt60Comma5());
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
            valoreCalcolato=0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            //segno non viene modificato
        }
    }

    protected void formula5() throws Exception {
        try {
            if (getRicaviEdilizia()<0 ||
                (getCostiAnnui_SG69E() + getArt60Comma5())<0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();	
            }

            valoreCalcolato= getRicaviEdilizia() /
                (getCostiAnnui_SG69E() + getArt60Comma5());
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

    protected void formula6() throws Exception {
        try {
            if (getRicaviEdilizia()<0 ||
                (getCostiAnnui_SG71U() + getArt60Comma5())<0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();	
            }

            // This is the same ratio as formula1 to formula5, with the SG71U annual costs as the
            // divisor.
            valoreCalcolato= getRicaviEdilizia() /
                (getCostiAnnui_SG71U() + getArt60Comma5());
            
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
            if (getRicaviEdilizia()<0 ||
                (getCostiAnnui_SG69U() + getArt60Comma5_SG69U())<0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();	
            }
            // This formula uses the SG69U-specific Art. 60 comma 5 getter instead of
            // getArt60Comma5.
            valoreCalcolato= getRicaviEdilizia() / (getCostiAnnui_SG69U() + getArt60Comma5_SG69U());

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
            // The costs are a signed sum, so they can come out negative. Only an exact zero is
            // rejected below.
            double costi = getCv_1() + getDoubleValue("F01001") + getDoubleValue("F00401") - getDoubleValue("F00801") + getDoubleValue("F01301") + calcolo.calcolaAbbattimentoF12();
            
            // Revenues of zero are rejected here as well, unlike the other formulas, which accept
            // zero and return 0. A negative cost total is let through on purpose.
            if ( getRicaviEdilizia()<=0 ||
                costi==0) {
                //l'ArithmeticException va in catch e l'indice risulta non calcolabile
                throw new ArithmeticException();
            }
            
            
            valoreCalcolato= getRicaviEdilizia() / costi;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            /* Se il ricavo e' pari o inferiore a zero l'indice non e'
             * calcolabile e non e' coerente.
             */
            if (valoreCalcolato<0) {
                // With positive revenues, only negative costs give a negative ratio. For example
                // 100 / -50 = -2 sets segno, and then the value also falls outside the range.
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
    
    public String getDescrizione() {
        return "Redditivita'";
    }
}
