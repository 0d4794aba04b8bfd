/*
 * Each panel whose column 2 is a known activity code other than ricag, and that has no substitute
 * study code, must match a row from CalcoloAS.getMarginali on its column 1 and column 3 values.
 * The constructor loads the activity-code map once; getIndiciCodiciAttivita uses it to pick the
 * panels that verifica then matches.
 */
package controlli;

import calcolo.CalcoloAS;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import modelEntity.ServizioAnnotazioneSet;

public class ControlloUsoParametri1 extends ControlloQuadroMultiplo {

    /**
     * Maps activity codes to a substitute study code; a null or blank value counts as no
     * substitute.
     */
    private HashMap codiciAttivita = null;
    
    protected ControlloUsoParametri1(String s, Hashtable lista, String codQuadro) {
        super(s, lista, codQuadro);
        
        ServizioAnnotazioneSet service = new ServizioAnnotazioneSet();
        codiciAttivita = service.getCodiciAttivita();
    }

    protected void creaMessaggioErrore(){
        messaggio = "-- In caso di codice attivita' con ricavi superiori al 20% dei ricavi dell'unita' operativa, "
            + "utilizzare il prodotto Parametri, se applicabili.";
    }
    
    private int[] getIndiciCodiciAttivita() {
        Vector indici = new Vector();
        int size = getNumeroQuadriMultipli();
        for(int i=0; i<size; i++) {
            // The value is upper-cased before lookup, so it matches only keys stored in upper
            // case.
            String code = getGericoModel(i, 2).getValue().toUpperCase();
            if(codiciAttivita.containsKey(code)) {
                //Considero solo i codici attivita' senza codice studio sostitutivo
                if(!code.equalsIgnoreCase("ricag")) {
                    if(codiciAttivita.get(code)==null || 
                        ((String)codiciAttivita.get(code)).trim().length()<=0)
                            indici.addElement(new Integer(i));
                }
            }
        }
        
        int[] rVal = new int[indici.size()];
        for(int i=0; i<rVal.length; i++)
            rVal[i] = ((Integer)indici.elementAt(i)).intValue();
        return rVal;
    }
    
	public boolean verifica() {
		esito = true;
		
        getNumeroQuadriMultipli();
        
        //Ottengo la lista di marginali da controllare
        double[][] marginali = CalcoloAS.getMarginali(getParametriMarginali());
        
        int[] indici = getIndiciCodiciAttivita();
        if(marginali==null) {
            // With no marginal rows, the check passes only if no panel needs matching.
            esito = indici.length==0;
        } else {
            // The loop stops at the first index that has no match; an empty index list leaves
            // esito true.
            for(int i=0; i<indici.length && esito; i++) {
                esito = false;
                double uo = Double.parseDouble(getGericoModel(indici[i], 1).getValue());
                double pmp = Double.parseDouble(getGericoModel(indici[i], 3).getValue());
       
                //for-each marginali; se trovo un marginale allora e' tutto ok (esito = true);
                for(int k=0; k<marginali.length && !esito; k++) {
                    // Both values must match the same marginal row exactly, as uo 1.0 and pmp 3.0
                    // do against a row starting {1.0, 3.0}.
                    esito = (marginali[k][0]==uo && marginali[k][1]==pmp);
                }
            }
        }
        
        if(!esito)
            creaMessaggioErrore();
		return esito;
	}

}
