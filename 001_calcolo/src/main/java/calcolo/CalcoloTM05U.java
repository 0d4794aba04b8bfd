/*
 * Builds two position-indexed vectors of Double values for one calculation model. The inputs are
 * form values read through the inherited getDoubleValue and getModel, and the multiple-quadro rows
 * of the selected Posizione. getAD emits counts, sums and flags that split into a single-row case
 * and a multi-row case, depending on how many rows have a positive element 1. getRegressione
 * derives a volume figure and then computes cost, partner, capped-volume, logarithm,
 * territorial-share and merchandise-share terms from it, storing several through
 * setValueInGericoModel and addRegr. getClustersTerritoriali fills a seven-slot percentage array
 * once and caches it in an inherited field, which getRegressione reads many times.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Subclass of Calcolo that supplies the field codes, row indexes and formulas for this model; the
 * data access helpers, the posizione reference and the cached fields it writes all come from the
 * superclass.
 */
public class CalcoloTM05U extends Calcolo {

    /**
     * Only forwards the already-selected position to the Calcolo constructor; nothing is computed
     * here.
     */
    public CalcoloTM05U(Posizione posGiaSelezionata) {
        super(posGiaSelezionata);
    }

    /**
     * Same as the single-argument constructor, but also forwards parametri, which this class never
     * reads directly.
     */
    public CalcoloTM05U(Posizione posGiaSelezionata, Object[] parametri) {
        super(posGiaSelezionata, parametri);
    }


    /**Metodo per il calcolo del risultato dei valori attesi */
    public Vector getAD() throws Exception{
        // The consumer reads this vector by index, so the order of the addElement calls below is
        // its contract. Inserting, removing or reordering any element shifts every later position.
        Vector modelSel = new Vector(); //collezione dei campi di calcolo
        // If any step throws, the exception is logged and rethrown, so callers never receive a
        // partial vector.
        try{
            //CALCOLO SOCI
            double A00401 = getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+				
            getDoubleValue("A00401");
            // Sums the four counts A00101 through A00401. For example, values 1, 0, 2 and 0 give
            // 3.
            modelSel.addElement(new Double(A00401));
            double A00701 =0;
            // The model registered as "CodiceFiscale" is cast to CodFiscModel, so a model of
            // another type throws ClassCastException, which the catch logs and rethrows. When
            // isCodFisc is true, A00501 through A01001 are summed and 1 is added. Otherwise A00701
            // is left out and A01101 through A01301 are added instead, with no extra 1.
            if(((CodFiscModel)getModel("CodiceFiscale")).isCodFisc()){
                A00701 = getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+
                getDoubleValue("A00801")+getDoubleValue("A00901")+getDoubleValue("A01001")+1;  
            }	
            else{
                A00701 = getDoubleValue("A00501")+getDoubleValue("A00601")+
                getDoubleValue("A00801")+getDoubleValue("A00901")+getDoubleValue("A01001")+
                getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301");   
            }
            modelSel.addElement(new Double(A00701));

            //CALCOLO FATTURATO TOTALE
            double B19001=0;
            //CALCOLO REDDITO IMPRESA INDIVIDUALE
            double B19101=0;
            //CALCOLO REDDITO SOCI
            double B19201=0;
            //CALCOLO TOTALE GIORNI PRESENZA
            double B37001=0;
            //NUMERO DI QUADRI CON FATTURATO E INDICE DELL'ULTIMO TROVATO
            int quanteTM = 0;
            // When quanteTM ends at 1, doveTM is the index of the only row with a positive element
            // 1. With several such rows it holds the last one, and it is read only in the
            // single-row case.
            int doveTM = 0;
            
            //CALCOLO FATTURATO TOTALE
            for(int i =0;i<posizione.getNumeroQuadriMultipli();i++){
                // Each row vector holds numeric strings, and Double.valueOf throws on a null or
                // non-numeric entry, which aborts the whole calculation. Elements 6, 2 and 3 are
                // summed over every row, even rows whose element 1 is zero.
                B37001 += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(6)).doubleValue();
                B19101 += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(2)).doubleValue();	
                B19201 += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
                // Only rows whose element 1 is strictly positive are counted and added to B19001.
                // For example, rows with "5000", "0" and "3000" give quanteTM 2, doveTM 2 and
                // B19001 8000.
                if(Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(1)) > 0){
                    quanteTM++;
                    doveTM = i;
                    B19001 +=Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(1)).doubleValue();	
                }
            }
            
            // From here most outputs come in pairs: one slot is filled only when quanteTM is 1 and
            // its twin only when quanteTM is above 1. Each slot gets 0 otherwise, so with no
            // qualifying row both are 0 and the vector length does not depend on the case.
            if(quanteTM == 1){
                modelSel.addElement(new Double(B19001));
            }
            else modelSel.addElement(new Double(0));
            
            if(quanteTM == 1){
                // The row total from element 2 is combined with the form field B19101; both parts
                // count only when exactly one row qualifies.
                modelSel.addElement(new Double(B19101+getDoubleValue("B19101")));
            }
            else modelSel.addElement(new Double(0));
            
            if(quanteTM == 1){
                modelSel.addElement(new Double(B19201+getDoubleValue("B19201")));
            }
            else modelSel.addElement(new Double(0));
            
            // The flag is 1 only for a single qualifying row with a day total strictly between 0
            // and 183. For example, 120 gives 1 while 0 or 183 gives 0. B37001 includes every row,
            // not just the qualifying one.
            if(quanteTM == 1 && B37001 >0 && B37001 <183 ){
                modelSel.addElement(new Double(1));
            }
            else modelSel.addElement(new Double(0));
            
            double varStag = 0.0;
            
            if(quanteTM == 1){
                // Reads the qualifying row from getQuadroMultiplo with second index 2 and passes
                // its element 9 to getDoubleValue. This runs only when quanteTM is 1, because only
                // then does doveTM identify a unique row.
                Vector vector = posizione.getQuadroMultiplo(doveTM,2);
                varStag = getDoubleValue((String) vector.elementAt(9));
            }
            
            // The flag is set when the value read above is exactly 1 or 2; any other value,
            // including 0 from the multi-row case, gives 0.
            if(quanteTM == 1 && (varStag == 1 || varStag == 2)){
                modelSel.addElement(new Double(1));
            }
            else modelSel.addElement(new Double(0));
            
            // Multi-row twins of the three figures above: the same B19001 and the same two
            // combined totals, filled only when more than one row qualifies.
            if(quanteTM > 1){
                modelSel.addElement(new Double(B19001));
            }
            else modelSel.addElement(new Double(0));
            
            if(quanteTM > 1){
                modelSel.addElement(new Double(B19101+getDoubleValue("B19101")));
            }
            else modelSel.addElement(new Double(0));
            
            if(quanteTM > 1){
                modelSel.addElement(new Double(B19201+getDoubleValue("B19201")));
            }
            else modelSel.addElement(new Double(0));

            //CUMULATA
            if(quanteTM == 1 & (getDoubleValue("D04601") == 1 || getDoubleValue("D04701") == 1)){
                // Emits D03601 itself when either D04601 or D04701 equals 1 and exactly one row
                // qualifies. The next slot repeats this for the multi-row case.
                modelSel.addElement(new Double(getDoubleValue("D03601")));
            }
            else modelSel.addElement(new Double(0));
            
            if(quanteTM > 1  && (getDoubleValue("D04601") == 1 || getDoubleValue("D04701") == 1)){
                modelSel.addElement(new Double(getDoubleValue("D03601")));
            }
            else modelSel.addElement(new Double(0));
            
            //GRANDI MAGAZZINI
            modelSel.addElement(new Double(getDoubleValue("D03801")));

            //TIPOLOGIA NEGOZIO 1 BARRA  
            if(quanteTM == 1 & (getDoubleValue("D04601") == 1 || getDoubleValue("D04701") == 1)){			
                // Same condition as the D03601 slot above, but it emits a constant 1 as a flag
                // instead of a value. The next slot is the multi-row counterpart.
                modelSel.addElement(new Double(1));
            }
            else modelSel.addElement(new Double(0));
            
            //BARRA
            if(quanteTM > 1 & (getDoubleValue("D04601") == 1 || getDoubleValue("D04701") == 1)){
                modelSel.addElement(new Double(1));
            }
            else modelSel.addElement(new Double(0));
            
            // D02501, D02601 and D02801 are emitted unconditionally, whatever the row count.
            double D02501=getDoubleValue("D02501");
            modelSel.addElement(new Double(D02501));
            
            //NUMERO CASSE
            double D02601=getDoubleValue("D02601");
            modelSel.addElement(new Double(D02601));
            
            //NUMERO CASSE AUTOMATICHE
            double D02801=getDoubleValue("D02801");
            modelSel.addElement(new Double(D02801));
           

            //DIMENSIONE
            if(quanteTM == 1){
                 // Single-row slots for D00101, D00301 and D00401. The same three fields are
                 // emitted again further down for the multi-row case, so each field occupies two
                 // positions.
                 modelSel.addElement(new Double(getDoubleValue("D00101")));
            } 
            else modelSel.addElement(new Double(0));

            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D00301")));
            } 
            else modelSel.addElement(new Double(0));
            
            //TOT MERCI
            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D00401")));
            } 
            else modelSel.addElement(new Double(0));

            //DIMENSIONE
            if(quanteTM > 1){
                // Multi-row copies of D00101, D00301 and D00401, in the same order as the
                // single-row block.
                modelSel.addElement(new Double(getDoubleValue("D00101")));
            } 
            else modelSel.addElement(new Double(0));
           
            if(quanteTM > 1){
                modelSel.addElement(new Double(getDoubleValue("D00301")));
            } 
            else modelSel.addElement(new Double(0));
        
             //TOT MERCI
            if(quanteTM > 1){
                modelSel.addElement(new Double(getDoubleValue("D00401")));
            } 
            else modelSel.addElement(new Double(0));
         
            //DIMENSIONE MERCEOLOGICA I1
            if(quanteTM == 1){
            	// Starts the single-row merchandise block, one slot per field from D00801 through
            	// D02301 in code order.
            	modelSel.addElement(new Double(getDoubleValue("D00801")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA I2
            if(quanteTM == 1 ){
                modelSel.addElement(new Double(getDoubleValue("D00901")));
            } 
            else modelSel.addElement(new Double(0));
            
          
            //DIMENSIONE MERCEOLOGICA A
            if(quanteTM == 1){
            	modelSel.addElement(new Double(getDoubleValue("D01001")));
            }
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA B
            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D01201")));
            } 
            else modelSel.addElement(new Double(0));
            
           //DIMENSIONE MERCEOLOGICA C
            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D01301")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA D
            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D01401")));
            } 
            else modelSel.addElement(new Double(0));
           
             //DIMENSIONE MERCEOLOGICA D1-D2
            if(quanteTM == 1){
                // In the single-row block D01501 and D01601 share one summed slot. For example, 10
                // and 5 give 15. The multi-row block keeps them in two separate slots.
                modelSel.addElement(new Double(getDoubleValue("D01501")+getDoubleValue("D01601")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA E
            if(quanteTM == 1){
            	modelSel.addElement(new Double(getDoubleValue("D01701")));
            }
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA F
            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D01801")));
            } 
            else modelSel.addElement(new Double(0));
            
           //DIMENSIONE MERCEOLOGICA G
            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D01901")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA H
            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D02001")));
            } 
            else modelSel.addElement(new Double(0));
           
             //DIMENSIONE MERCEOLOGICA I
            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D02101")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA L
            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D02201")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA M
            if(quanteTM == 1){
                modelSel.addElement(new Double(getDoubleValue("D02301")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA I1
            if(quanteTM > 1){
                // Starts the multi-row merchandise block. It covers a smaller set than the
                // single-row block: D01001, D01201, D01801, D01901 and D02301 have no multi-row
                // slot.
                modelSel.addElement(new Double(getDoubleValue("D00801")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA I2
            if(quanteTM > 1){
                modelSel.addElement(new Double(getDoubleValue("D00901")));
            } 
            else modelSel.addElement(new Double(0));
            
            
            //DIMENSIONE MERCEOLOGICA C
            if(quanteTM > 1){
                modelSel.addElement(new Double(getDoubleValue("D01301")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA D
            if(quanteTM > 1){
                modelSel.addElement(new Double(getDoubleValue("D01401")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA D1
            if(quanteTM > 1){
                // D01501 alone here; D01601 follows in its own slot.
                modelSel.addElement(new Double(getDoubleValue("D01501")));
            } 
            else modelSel.addElement(new Double(0));
            
           //DIMENSIONE MERCEOLOGICA D2
            if(quanteTM > 1){
                modelSel.addElement(new Double(getDoubleValue("D01601")));
            } 
            else modelSel.addElement(new Double(0));

           //DIMENSIONE MERCEOLOGICA E
            if(quanteTM > 1){
                modelSel.addElement(new Double(getDoubleValue("D01701")));
            } 
            else modelSel.addElement(new Double(0));

            //DIMENSIONE MERCEOLOGICA H
            if(quanteTM > 1){
                modelSel.addElement(new Double(getDoubleValue("D02001")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA I
            if(quanteTM > 1){
                modelSel.addElement(new Double(getDoubleValue("D02101")));
            } 
            else modelSel.addElement(new Double(0));
            
            //DIMENSIONE MERCEOLOGICA L
            if(quanteTM > 1){
                modelSel.addElement(new Double(getDoubleValue("D02201")));
            } 
            else modelSel.addElement(new Double(0));
            
            // The final element, D03001, is emitted unconditionally.
            modelSel.addElement(new Double(getDoubleValue("D03001")));
        }
        catch(Exception ex){
            // The exception is logged through MetodiUtili.logEccezioni before being rethrown
            // unchanged.
            MetodiUtili.logEccezioni(ex);
            throw ex;
        }
        // Reached only if every step above succeeded.
        return modelSel;
    }

    
    /**
     * Returns the territorial cluster shared by all rows, or 0 when the rows disagree or there are
     * none. Element 0 of each row is looked up through
     * CodiceCatastaleModel.getClusterTerritoriale. For example, clusters 3, 3, 3 give 3 and
     * clusters 3, 3, 5 give 0.
     */
    private int getClusterGenerale()
		throws Exception {

		int tmClusterGen = 0;
		//Settaggio del cluster generale per i modelli che prevedono il cluster territoriale 
		if (posizione.getNumeroQuadriMultipli() != 0) {
			// Row 0 sets the reference cluster that every other row must match.
			tmClusterGen = CodiceCatastaleModel.getClusterTerritoriale((String) posizione.getQuadroMultiplo(0, 0).elementAt(0));
			// The loop starts at 1 because row 0 is already the reference.
			for (int index = 1; index < posizione.getNumeroQuadriMultipli(); index++) {
				if (tmClusterGen != CodiceCatastaleModel.getClusterTerritoriale((String) posizione.getQuadroMultiplo(index, 0).elementAt(0))) {
					tmClusterGen = 0;
					// One mismatch already decides the result, so the remaining rows are not
					// looked up.
					break;
				}
			}
		}
		return tmClusterGen;
	}



    
    /**Metodo che setta i cluster territoriali a partire dai codici */
    public double[] getClustersTerritoriali(){
    	// Computed only while the inherited field is null. As long as it stays set, later calls
    	// return the same array without reading posizione again, which is why getRegressione can
    	// call this method repeatedly.
    	if(clustersTerritoriali == null){
            int quanteTM = 0;
            int doveTM = 0;
            String nomeFileComuni = "";
            // Slot k holds the percentage for cluster number k + 1, so every cluster number
            // returned by the lookup must lie between 1 and 7. A value outside that range throws
            // ArrayIndexOutOfBoundsException.
            clustersTerritoriali = new double[7];
            for (int k = 0; k < 7; k++) {
                clustersTerritoriali[k] = 0;
            }
            int quantiQuadriMultipli = posizione.getNumeroQuadriMultipli();
            // First pass: rows with a strictly positive element 1 are counted, using the same rule
            // as getAD, so that the single-qualifying-row case can be recognised in the second
            // pass.
            for (int l = 0; l < quantiQuadriMultipli; l++) {
                if (Double.valueOf((String) posizione.getQuadroMultiplo(l, 0).elementAt(1)).doubleValue() > 0) {
                    quanteTM++;
                    doveTM = l;
                }
            }
            // Second pass: rows whose element 0 is empty or only blanks are skipped and add
            // nothing.
            for(int a = 0; a < quantiQuadriMultipli; a++) {
                String tempi = (String)posizione.getQuadroMultiplo(a,0).elementAt(0);
                if(tempi != "" && !tempi.trim().equals("")) {
                    // The cluster number comes from CalcoloSet.getClusterTerritoriale using the
                    // file name "comtr.txt" and the row's element 0.
                    int clustTemp = CalcoloSet.getClusterTerritoriale("comtr.txt",tempi);
                    // When exactly one row qualifies, that row puts a full 100 in its cluster's
                    // slot and the other rows still add their element 13. Otherwise every row adds
                    // its element 13. For example, two qualifying rows in clusters 1 and 3 with
                    // "60" and "40" give slot 0 = 60 and slot 2 = 40.
                    if (quanteTM == 1 && doveTM == a) {
                        clustersTerritoriali[clustTemp - 1] = clustersTerritoriali[clustTemp - 1] + 100;
                    } else {
                        // Element 13 is parsed with Double.valueOf, so non-numeric text throws
                        // NumberFormatException out of this method, even though the method
                        // declares no exceptions.
                        clustersTerritoriali[clustTemp - 1] = clustersTerritoriali[clustTemp - 1] + Double.valueOf((String) posizione.getQuadroMultiplo(a,0).elementAt(13)).doubleValue();
                    }				
                }
            }
    	}
	    return clustersTerritoriali;
    }


    
    
    /**
     * Returns a new array on each call. The position of each description is its only link to a
     * group, so reordering the strings changes which description any index yields.
     */
    public String[] getDescrizioniGruppiOmogenei(){
    	return new String[] {"Imprese che operano con piu' negozi di abbigliamento ed intimo", 
    "Negozi di calzature uomo/donna/bambino",
    "Imprese di piu' grandi dimensioni che operano con piu' negozi di calzature", 
    "Negozi che vendono prevalentemente intimo e maglieria per adulti", 
    "Imprese che operano con piu' negozi di calzature", 
    "Negozi specializzati in abiti da sposa", 
    "Negozi di abbigliamento sportivo-casual",
    "Negozi di calzature con apertura stagionale", 
    "Negozi di abbigliamento stagionali", 
    "Imprese di piu' grandi dimensioni che operano con piu' negozi di abbigliamento",
    "Negozi di abbigliamento bambino", 
    "Negozi di abbigliamento per adulti di piu' grandi dimensioni", 
    "Negozi di abbigliamento in franchising/affiliati che acquistano prevalentemente da produttori",
    "Imprese che operano con piu' negozi di pelletteria, accessori e/o valigeria", 
    "Negozi di abbigliamento e calzature", 
    "Negozi di confezioni in pelle, abbigliamento donna e accessori", 
    "Negozi di abbigliamento donna",
    "Negozi di abbigliamento in franchising/affiliati che acquistano prevalentemente da gruppi di acquisto, unioni volontarie, consorzi, cooperative, affiliante",
    "Negozi che vendono prevalentemente maglie e camicie per adulti", 
    "Negozi di abbigliamento uomo", 
    "Negozi in franchising/affiliati che vendono prevalentemente abbigliamento per bambini", 
    "Negozi di abbigliamento di fascia fine/lusso", 
    "Imprese che operano con piu' negozi di abbigliamento in franchising",
    "Imprese che operano con piu' negozi di intimo e calzetteria", 
    "Imprese di medie dimensioni che operano con piu' negozi di abbigliamento",
    "Negozi di pelletteria, valigeria e altri accessori di fascia medio economica", 
    "Negozi di calzature adulti", 
    "Negozi in franchising/affiliati che vendono prevalentemente intimo e/o abbigliamento mare",
    "Negozi di pelletteria, valigeria e altri accessori di fascia medio-fine", 
    "Imprese di piccole dimensioni che operano con piu' negozi di abbigliamento",
    "Imprese che operano con piu' negozi che presentano in assortimento sia abbigliamento che calzature", 
    "Negozi di abbigliamento per adulti", 
    "Negozi di confezioni in pelle", 
    "Negozi che vendono prevalentemente camicie, maglie uomo e cravatte", 
    "Negozi che vendono prevalentemente intimo e calzetteria", 
    "Negozi di calzature bambino", 
     };
    }
        
    /**Metodo per il calcolo del risultato della regressione */
    public Vector getRegressione() throws Exception{
        // As in getAD, the consumer reads this vector by position, and an exception is logged and
        // rethrown rather than leaving it truncated. Each value is also stored in the model and registered through
        // addRegr.
        Vector varRegressione = new Vector(); //coll dei campi di regressione
        // The general cluster is stored in the model "Territorialita" and handed to addTerr; it is
        // not added to varRegressione.
        try{
            //**********************************
            // Recupero il cluster generale
            //**********************************
            clusterGen = getClusterGenerale();
            //Memorizzo il risultato
            setValueInGericoModel("Territorialita",clusterGen);
            //Lo recupero e aggiungo il valore nel vettore delle regressioni
            addTerr(getModel("Territorialita"));

            //----------------------------
            // Ricavo il Volume d'affari 
            //---------------------------
            double R00101 = max(0, getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901"));
            // R00101 is F00101 minus F00501 plus F00901, floored at 0. For example, 100000 - 20000
            // + 5000 gives 85000, while a negative result becomes 0. It is the first element and
            // the base of every segment, share and merchandise term below.
            varRegressione.addElement(new Double(R00101));
            //Memorizzo il valore
            setValueInGericoModel("Cv",R00101);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("Cv"));

             //****************
             //Spese generali
             //****************
            //CvProdSpeAcqServ  F01001+F01301 
            double SpesStatAltri  =  getDoubleValue("F01001")+getDoubleValue("F01301");
            // Sum of F01001 and F01301, emitted and also stored and registered as
            // "CvProdSpeAcqServ".
            varRegressione.addElement(new Double(SpesStatAltri));
            //Memorizzo il valore
            setValueInGericoModel("CvProdSpeAcqServ",SpesStatAltri);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("CvProdSpeAcqServ"));

            //Calcolo SpesStatPers = F01201 - X00101 + X00201
            double SpesStatPers = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            // F01201 minus X00101 plus X00201, with no floor, so it can be negative.
            varRegressione.addElement(new Double(SpesStatPers));
            //Memorizzo il valore
            setValueInGericoModel("SpeseLavDip",SpesStatPers);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("SpeseLavDip"));

            //Calcolo SpesStatBeni = F01101
            double SpesStatBeni = getDoubleValue("F01101")  ;
            // F01101 is copied without adjustment.
            varRegressione.addElement(new Double(SpesStatBeni));
            //Memorizzo il valore
            setValueInGericoModel("Beni",SpesStatBeni);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("Beni"));

            //Calcolo CollFam = A00701
            double CollFam =getDoubleValue("A00701") ;
            // A00701 is read as entered on the form, not the A00701 total that getAD computes.
            varRegressione.addElement(new Double(CollFam));
            //Memorizzo il valore
            setValueInGericoModel("CollFam",CollFam);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("CollFam"));

            //Calcolo SociPrevAssoPrev
            double SociPrevAssoPrev ;
            // A zero A01101 leaves A00901 alone; otherwise A01101 is added and 1 is subtracted.
            // For example, A00901 = 2 and A01101 = 3 give 4.
            if(getDoubleValue("A01101")==0){
                SociPrevAssoPrev = getDoubleValue("A00901");
            }
            else SociPrevAssoPrev = getDoubleValue("A00901") + getDoubleValue("A01101") -1;
            varRegressione.addElement(new Double(SociPrevAssoPrev));
            //Memorizzo il valore
            setValueInGericoModel("SociPrevAssoPrev",SociPrevAssoPrev);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("SociPrevAssoPrev"));

            //Calcolo SociPrevAssoPrevColl = A00701 + SociPrevAssoPrev
            double SociPrevAssoPrevColl;
            // Same rule as SociPrevAssoPrev with A00701 added. For example, A00701 = 1, A00901 = 2
            // and A01101 = 3 give 5.
            if(getDoubleValue("A01101")==0){
                SociPrevAssoPrevColl = getDoubleValue("A00701") + getDoubleValue("A00901");
            }
            else SociPrevAssoPrevColl = getDoubleValue("A00701") + getDoubleValue("A00901")+getDoubleValue("A01101") -1;
            varRegressione.addElement(new Double(SociPrevAssoPrevColl));
            //Memorizzo il valore
            setValueInGericoModel("SociPrevAssoPrevColl",SociPrevAssoPrevColl);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("SociPrevAssoPrevColl"));

//***************************** SOTTOMODELLI **************************************

            //Calcolo sotto modulo fatturato
            //calcolo Eur1
            double R0210115000 = min(R00101, 15000);
            // Nine segment terms cap R00101 at 15000, 20000, 25000, 30000, 35000, 40000, 60000,
            // 80000 and 90000. For example, R00101 = 25000 gives 15000, 20000, then 25000 for
            // every later cap. These terms go into the vector only and are not stored in the
            // model.
            varRegressione.addElement(new Double(R0210115000));
            //calcolo Eur2   
            double R0210120000 = min(R00101, 20000);
            varRegressione.addElement(new Double(R0210120000));
            //calcolo Eur3
            double R0210125000 = min(R00101, 25000);
            varRegressione.addElement(new Double(R0210125000));
            //calcolo Eur4
            double R0210130000 = min(R00101, 30000);
            varRegressione.addElement(new Double(R0210130000));
            //calcolo Eur5
            double R0210135000 = min(R00101, 35000);
            varRegressione.addElement(new Double(R0210135000));
            //calcolo Eur6
            double R0210140000 = min(R00101, 40000);
            varRegressione.addElement(new Double(R0210140000));
            //calcolo Eur7
            double R0210160000 = min(R00101, 60000);
            varRegressione.addElement(new Double(R0210160000));
            //calcolo Eur8
            double R0210180000 = min(R00101, 80000);
            varRegressione.addElement(new Double(R0210180000));
            //calcolo Eur9
            double R0210190000 = min(R00101, 90000);
            varRegressione.addElement(new Double(R0210190000));

             //calcolo Eur10
            double  R02102Eu10  = 0;
            // This is the base-10 logarithm of the volume computed through natural logs. For
            // example, 100000 gives 5; a volume of 0 leaves 0.
            if (R00101 > 0)
                R02102Eu10 = Math.log(R00101)/Math.log(10);
            // For example, R00101 = 100000 gives 5. The guard keeps a volume of 0 at 0, since the
            // logarithm of 0 would be negative infinity.
            varRegressione.addElement(new Double(R02102Eu10));

            //*****************************
            // Sotto moduli settori terr.
            //****************************
            //calcolo Va1
            double R0210201 = R00101 *getClustersTerritoriali()[0]/100;
            // The territorial terms take R00101 times a cluster percentage divided by 100, so a
            // slot of 100 yields the full volume. For example, 50000 with slot 0 at 60 gives
            // 30000.
            varRegressione.addElement(new Double(R0210201));

            //calcolo Va2
            double R0210216 = R00101 *getClustersTerritoriali()[1]/100;
            // Uses slot 1, the percentage for cluster number 2.
            varRegressione.addElement(new Double(R0210216));

            //calcolo Va3
            double R0210230  = 0;
            // Uses slot 3, so slot 2 has no term of its own. The cached array makes these repeated
            // getClustersTerritoriali calls cheap.
            R0210230 = R00101 *getClustersTerritoriali()[3]/100;
            varRegressione.addElement(new Double(R0210230));

            //calcolo Va4
            double R0210249 = 0;
            // Uses slot 4, the percentage for cluster number 5.
            R0210249 = R00101 *getClustersTerritoriali()[4]/100;
            varRegressione.addElement(new Double(R0210249));

            //calcolo Va5
            double R0210252 = 0;
            // Slots 0 and 3 are added before scaling. For example, 50000 with 40 and 20 gives
            // 30000.
            R0210252 = R00101 *(getClustersTerritoriali()[0]+getClustersTerritoriali()[3])/100;
            varRegressione.addElement(new Double(R0210252));

            //calcolo Va6
            double R0210262 = 0;
            // Combines slots 0, 1 and 3, a superset of the previous term.
            R0210262 = R00101 *(getClustersTerritoriali()[0]+getClustersTerritoriali()[1]+getClustersTerritoriali()[3])/100;
            varRegressione.addElement(new Double(R0210262));

            //calcolo Va7
            double R0210291= 0;

            // Combines slots 2, 4 and 5.
            R0210291 = R00101 *(getClustersTerritoriali()[2]+getClustersTerritoriali()[4]+getClustersTerritoriali()[5])/100;
            varRegressione.addElement(new Double(R0210291));



            //************************
             //Sotto moduli Mercelogici
             //************************
            /*CvMercVendUomoDonna*/
            double CvMercVendUomoDonna = (R00101 *(getDoubleValue("D00801")+getDoubleValue("D00901"))/100);
            // The merchandise terms take R00101 times a sum of D percentage fields divided by 100.
            // Unlike the segment and territorial terms, each one is also stored and registered
            // through addRegr. For example, 80000 with D00801 = 30 and D00901 = 20 gives 40000.
            varRegressione.addElement(new Double(CvMercVendUomoDonna));
            setValueInGericoModel("CvMercVendUomoDonna",CvMercVendUomoDonna);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("CvMercVendUomoDonna"));

            /*CvMercBambino*/
            double CvMercBambino = (R00101 *getDoubleValue("D01001")/100);
            // Uses D01001 alone.
            varRegressione.addElement(new Double(CvMercBambino));
            setValueInGericoModel("CvMercBambino",CvMercBambino);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("CvMercBambino"));


            /*CvMercAbbCamicieDonna*/
            double CvMercAbbCamicieDonna = (R00101 *(getDoubleValue("D00901")+getDoubleValue("D01401"))/100);
            // D00901 also appears in the first merchandise term, so the same share can feed two
            // terms.
            varRegressione.addElement(new Double(CvMercAbbCamicieDonna));
            setValueInGericoModel("CvMercAbbCamicieDonna",CvMercAbbCamicieDonna);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("CvMercAbbCamicieDonna"));

            /*CvMercConfPelle*/
            double CvMercConfPelle = (R00101 *getDoubleValue("D01201")/100);
            // Uses D01201 alone.
            varRegressione.addElement(new Double(CvMercConfPelle));
            setValueInGericoModel("CvMercConfPelle",CvMercConfPelle);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("CvMercConfPelle"));

            /*CvMercPelleValigeria*/
            double CvMercPelleValigeria = (R00101 *getDoubleValue("D01701")/100);
            // Uses D01701 alone.
            varRegressione.addElement(new Double(CvMercPelleValigeria));
            setValueInGericoModel("CvMercPelleValigeria",CvMercPelleValigeria);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("CvMercPelleValigeria"));

            /*CvMercCalzature*/
            double CvMercCalzature = (R00101 *(getDoubleValue("D02001")+getDoubleValue("D02101"))/100);
            // The last element, summing D02001 and D02101. For example, 80000 with 10 and 15 gives
            // 20000.
            varRegressione.addElement(new Double(CvMercCalzature));
            setValueInGericoModel("CvMercCalzature",CvMercCalzature);
            //Aggiunto al vettore di regrssione
            addRegr(getModel("CvMercCalzature"));
        }
        catch(Exception ex){
            // The exception is logged and rethrown. Nothing in this method reverts the model
            // values that setValueInGericoModel stored before the failure.
            MetodiUtili.logEccezioni(ex);
            throw ex;
        }
        // Returned only when every term was computed.
        return varRegressione;
    }
    
    
}
