/*
 * Groups multi-panel rows by their point key and requires each group to hold a row whose column 1
 * is a study code and whose column 2 revenue exceeds 20% of the group's total revenue. A
 * single-row group must also be a study code. Groups whose key prints with a leading "99" are
 * skipped, and the first failing group stops the scan and sets the message.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Verifica la coerenza dei dati inseriti relativamente al concetto di unità operativa.
 */

public class ControlloUnitaOperativa extends ControlloQuadroMultiplo {

    protected ControlloUnitaOperativa(String s, Hashtable lista, String codQuadro) {
        super(s, lista, codQuadro);
    }
    
    /**
     * Returns the share of value in the sum of all revenues, so 30 out of 30+70 gives 30.0. A zero
     * total yields Infinity or NaN by double division, and NaN never exceeds 20.
     */
    private double calcolaPercentuale(GericoModel value, GericoModel[] ricavi) {
        double sum = 0;
        for(int i=0; i<ricavi.length; i++) {
            sum += new Double(ricavi[i].getValue()).doubleValue();
        }
        double rVal = new Double(value.getValue()).doubleValue();
        return (rVal/sum)*100;
    }

    protected void creaMessaggioErrore(){
        messaggio = "-- Se nell'unita' operativa non sono presenti posizioni con ricavi al di sopra del 20%, "
           + "non e' possibile inserire dati relativi alle posizioni!";
    }
    
    private GericoModel[] getModelsRicavi(Vector v) {
        GericoModel[] rVal = new GericoModel[v.size()];
        for(int i=0; i<v.size(); i++) {
            GericoModel[] m = (GericoModel[])v.elementAt(i);
            // Column 2 of each row holds the revenue model.
            rVal[i] = m[2]; 
        }
        return rVal;
    }

    public boolean verifica() {
        esito = true;
        HashMap map = getZaldaNoPerPunto();
        Iterator iter = map.keySet().iterator();
        while(iter.hasNext()) {
            Double punto = (Double)iter.next();
            String sPunto = String.valueOf(punto.doubleValue());
            // Keys are Double, so 99 prints as "99.0" and is skipped, and so is 991.0.
            if (sPunto.startsWith("99"))
                continue;
            Vector v = (Vector)map.get(punto);
            
            //Caso particolare: se ho una sola riga deve essere un codice studio
            if(v.size() == 1) {
                GericoModel[] m = (GericoModel[])v.elementAt(0);
                if (!ControlloCodiceStudio.isCodiceStudio(m[1].getValue()))
                {
                    esito = false;
                    break;
                }
            }
            // Reset for each group, so a group passes only if the loop finds a qualifying row; an
            // empty map leaves esito true.
            esito = false;
            for(int i=0; i<v.size(); i++) {
                GericoModel[] m = (GericoModel[])v.elementAt(i);
            	if (ControlloCodiceStudio.isCodiceStudio(m[1].getValue())) {

	                //Verifica la condizione
	                if (calcolaPercentuale(m[2], getModelsRicavi(v))>20) {
	                    esito = true;
	                    break;
	                }

            	}
            }
            if(!esito) {
                break;
            }
        }
        if(!esito)
            creaMessaggioErrore();
        return esito;
    }

}
