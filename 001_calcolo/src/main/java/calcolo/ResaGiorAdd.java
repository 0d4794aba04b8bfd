package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 RESA GIORNALIERA PER ADDETTO
 */
public class ResaGiorAdd extends Indice {

    private Hashtable tabellaFormule;


    /**
     Costruttore
     @param c oggetto da cui posso richiamare i dati per la formula
     */
    public ResaGiorAdd(Calcolo c) {
        super(c);
        tabellaFormule= new Hashtable();
        carica_tabellaFormule();
        // corrispondenza fra codiceStudio + modelloDichiarazione e formula da calcolare
        try{
            Class[] parametri = new Class[]{};
            Object[] valori = new Object[]{};
            Method t = Class.forName(getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get(c.getCodiceStudio()+modelloDichiarazione), parametri);
            t.invoke(this, valori);}
        catch (Exception e){
             MetodiUtili.logEccezioni(e);
        }

    }


    /**
     carica la tabella formule
     */
    private void carica_tabellaFormule() {
        // _750 maps to formula1_750760, which also serves model 760 data.
        tabellaFormule.put("SK28U"+_740,"formula1_740");
        tabellaFormule.put("SK28U"+_750,"formula1_750760");
    }



//--------------------------------------------------
// FORMULE
//--------------------------------------------------

        /** formula1_740
        indice=  [ RicaviTot o utile (reddito di impresa minimale) ] / [ Numero Addetti* numero di giorni ] */
        private void formula1_740()
        throws Exception{
        
            try{

                // With tipoReddito 2 the numerator is G00701 minus G00301 and G00401 instead of
                // total revenue.
                if (calcolo.tipoReddito == 2){
                        // giorni starts at 1 and the worker terms are added, so it is never below
                        // 1 when the inputs are non-negative; e.g. 624 worker days give 1 +
                        // 624/312 = 3.
                        double giorni = 1;

                        //Numero Addetti a tempo determinato + Numero Addetti a tempo indeterminato
                        //Frazione di anno nel quale l'impesa ha operato
                        giorni += ( getDoubleValue("A00101") + getDoubleValue("A00201") ) / 312;

                        // A zero D06101 makes the divisor zero; the NaN/infinity check turns that
                        // into not calculable.
                        valoreCalcolato = ( getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401") )
                                                / (  getDoubleValue("D06101") * giorni );
                    }
                    else{
                        double giorni = 1;

                        //Numero Addetti a tempo determinato + Numero Addetti a tempo indeterminato
                        //+ Numero di soci che prestano la loro attivita' retribuita + Numero di familiari
                        //Quantita' di giornate lavorate dai soci o familiari
                        giorni += ( getDoubleValue("A00101") + getDoubleValue("A00201") )/312
                                 + getDoubleValue("A00301")
                                 + getDoubleValue("A00601")
                                 + getDoubleValue("A00801");
                        // Same divisor shape as the other branch but the worker sum also adds
                        // A00301, A00601 and A00801.
                        valoreCalcolato = getRicavi()/ ( getDoubleValue("D06101")*giorni );
                    }
    
                    if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) )
                        throw new ArithmeticException();
            
                    //NEGATIVO!!!
                    if(valoreCalcolato < 0) segno = 1;
                    //INCOERENTE
                    if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
            
            }
            catch(ArithmeticException ae){
                    valoreCalcolato = 0.0;
                    calcolabile = NON_CALCOLABILE;
                    coerente = NON_COERENTE;
            }
        }



        /** formula1_750760
        indice=  [ RicaviTot o utile (reddito di impresa minimale) ] / [ Numero Addetti* numero di giorni ]
        */
        private void formula1_750760()
                throws Exception{
        
                try{
                    if (calcolo.tipoReddito == 2){
                        double giorni = 1;
                        //(Numero addetti a tempo determinato + Numero addetti a tempo indeterminato)/312
                        //+ Quantita' di giornate lavorate dai dipendenti/100
                        giorni = ( getDoubleValue("A00101") + getDoubleValue("A00201") ) / 312 + getDoubleValue("A00502")/100;
                        // Clamping to 1 keeps the divisor from falling below D06101 when the
                        // workload is small or zero.
                        if (giorni < 1) giorni = 1;
                        valoreCalcolato = ( getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401") )
                                                / (  getDoubleValue("D06101") * giorni );
                    }
                    else{
                        double giorni = 1;
                        //(Numero addetti a tempo determinato + Numero addetti a tempo indeterminato)/312
                        //+ soci e familiari
                        giorni = ( getDoubleValue("A00101") + getDoubleValue("A00201") )/312
                                 + getDoubleValue("A00301")
                                 + getDoubleValue("A00801")
                                 + getDoubleValue("A01001")
                                 + getDoubleValue("A01201");
                        // Same lower bound of 1 as the other branch.
                        if (giorni < 1) giorni = 1;
                        valoreCalcolato = getRicavi()/ ( getDoubleValue("D06101")*giorni );
                    }
    
                    if( Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) )
                        throw new ArithmeticException();
                    
                    //NEGATIVO!!!
                    if(valoreCalcolato < 0) segno = 1;
                    //INCOERENTE
                    if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
     
                }
                catch(ArithmeticException ae){
                    valoreCalcolato = 0.0;
                    calcolabile = NON_CALCOLABILE;
                    coerente = NON_COERENTE;
                }
        }


        

    
/*******************************************************
 * DESCRIZIONE DELL'INDICE
 *******************************************************/
    public String getDescrizione(){
		return "Resa Giornaliera per Addetto";
	}
	
	
}
