/*
 * Fails only when there are at least two panels, CalcoloAS.getMarginali returns rows, the panel
 * count exceeds their number by exactly one, and an unmatched parameter row carries a study code.
 */
package controlli;

import calcolo.CalcoloAS;

import java.util.Hashtable;

public class ControlloUsoGerico2 extends ControlloQuadroMultiplo {
    
    protected ControlloUsoGerico2(String s, Hashtable lista, String codQuadro) {
        super(s, lista, codQuadro);
    }
    
    protected void creaMessaggioErrore(){
        messaggio = "-- In presenza di una sola posizione con ricavi superiori al 20%, utilizzare il prodotto GERICO";
    }
    
    private boolean isCodiceStudio(Object[][] parametri, double[][] marginali) {
        for(int i=0; i<parametri.length; i++) {
            boolean trovato = false;
            for(int j=0; j<marginali.length; j++) {
                // Double.equals compares exact values, so column 1 must be a Double equal to some
                // marginal row's column 1 to count as matched.
                if(parametri[i][1].equals(new Double(marginali[j][1]))) {
                    trovato = true;
                    break;
                }
            }
            if(!trovato) {
                if(ControlloCodiceStudio.isCodiceStudio((String)parametri[i][2]))
                    return true;
            }
        }
        return false;
    }
	
	public boolean verifica() {
		esito = true;
        if(getNumeroQuadriMultipli()<2) {
            esito = true;
            return esito;
        }
        
        Object[][] parametriMarginali = getParametriMarginali();
        double[][] marginali = CalcoloAS.getMarginali(parametriMarginali);
        if(marginali!=null) {
            // For example, 3 panels and 2 marginal rows trigger the study-code check, while a null
            // result keeps esito true.
            esito = (getNumeroQuadriMultipli()-marginali.length)!=1;
            if(!esito) {
                if (isCodiceStudio(parametriMarginali, marginali))
                    creaMessaggioErrore();
                else
                    esito=true;
            }
        }

		return esito;
	}

}
