package jalbelix;

import common.IConst;
import common.MetodiUtili;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

import modelEntity.CalcoloSet;

public class Motore implements Serializable {
	private Vector probabilitaEtaP = new Vector();
	private Vector ricavoPuntualeEtaP = new Vector();
	private Vector intervalloConfidenzaEtaP = new Vector();
 
	/**
	 * Transient, so it is null on a deserialized instance: field initializers do not run then. Any
	 * setter or listener call on such an object reaches a null reference.
	 */
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

	int fieldPercentualeEsecuzione = 0;
	/**
	 * The trace thresholds used in this class are: >0 method start and end, >1 matrix steps, >2
	 * revenue steps, >8 per-cluster detail. The default of 9 enables all of them.
	 */
	int fieldLivelloTrace = 9;

	private final boolean TRACE_ENABLED = true; //abilitazione statica del trace

	public final int TRACE_NO = 0; //non scrivere il trace
	public final int TRACE_CALLS = 1; //scrivere solo le chiamate
	public final int TRACE_DUMP = 2; //scrivere il trace completo
    public final int TRACE_TIME = 10; //scrivere i tempi di esecuzione
	Matrice fieldMatriceCovarianza = null;
	Vector fieldMatriciMedie = null;
	Matrice fieldMatriceInput = null;
	Vector fieldParametriTrace = null;
	Vector fieldMatriciCoefficientiRegressione = null;
	Matrice fieldMatriceRmse = null;
	Matrice fieldMatriceVariabiliRegressione = null;
	Vector fieldMatriciRegressione = null;
	Esito fieldEsito = null;
	int fieldNumCluster = 0;
	String fieldPercorsoFile = "";
	private Vector fieldVettoreTrace = new Vector();
	Matrice fieldMatriceVariabiliRegressioneEtaP = null;

public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Viene richiamato dall'applicazione
 * Si occupa del calcolo dei risultati richiesti
 * Richiama le procedure:
 * calcolaAnalisiDiscriminante()
 *
 */
public void calcola() throws MatriceException, IOException, VettoreException{
	Vector probabilita;
	Vector finProb = new Vector();
	String strOut = "";

	// The same parameter vector is cleared and refilled before every trace line. Each scriviTrace
	// call snapshots its current contents as text.
	getParametriTrace().removeAllElements();
	getParametriTrace().addElement("Inizio Calcola");
	//scrive elemento su stringa trace
	try{
	   	scriviTrace();
	}
	catch (Exception e){
	   	MetodiUtili.logEccezioni(e);
	}

	//chiama procedura per calcolare probabilit? di appratenenza ai cluster
	//in formato vettore
	try{
		probabilita = calcolaAnalisiDiscriminante();
	   	probabilitaEtaP = probabilita;
   }
   catch(IOException e){
   		MetodiUtili.logEccezioni(e);
   		throw new IOException();
   }
   catch(MatriceException e){
   		MetodiUtili.logEccezioni(e);
   		throw new MatriceException();
   }
    //chiama procedura per calcolo ricavi stimati
    //bisogna passare il vettore con le probabilit?.
    //Vengono calcolati complessivamente  e visualizzati
   	try{
   		calcolaRicaviStimati(probabilita);
   }
   catch(DimensioniVettoreNonCongruentiException e){
   		MetodiUtili.logEccezioni(e);
   		throw new DimensioniVettoreNonCongruentiException();
   }
   catch(IOException e){
   		MetodiUtili.logEccezioni(e);
   		throw new IOException();
   }
   catch(MatriceException e){
   		MetodiUtili.logEccezioni(e);
   		throw new MatriceException();
	}

	getParametriTrace().removeAllElements();
	getParametriTrace().addElement("Fine Calcola");

	//scrive elemento su stringa trace
	try{
		scriviTrace();
      //scrive attributo con contenuto trace su file
      CalcoloSet.scrivi(getVettoreTrace(), IConst.GERICO_DATI+"trace.txt");
   }
   catch (Exception e){
   	MetodiUtili.logEccezioni(e);
   }
}

/**
 * Procedura che calcola l'analisi discriminante.
 * Calcola le probabilit? di appartenenza ai diversi cluster in formato vettore.
 * Si elimina il denominatore normalizzando.
 * Si utilizza una procedura esponenziale per calcolare
 * i vari elementi del numeratore
 *
 */
private Vector calcolaAnalisiDiscriminante() throws MatriceException, IOException{
	// Returns one probability per cluster, in the order of getMatriciMedie(). If there are no
	// cluster means, the loops do not run and an empty vector is returned, though Esito still
	// receives empty explanation and cluster vectors.
	int lun = getMatriciMedie().size();
	double eul[] = new double[lun];
	Vector probabilita = new Vector();
	int i;
	double sommaProbabilita = 0.0;
	double denominatore = 0.0;
	// Any finite distance below this start value replaces it, so after the scan minimo holds the
	// smallest distance among the clusters.
	double minimo = 1.7969E308;
	double eulo= 0.0;

	//se si ? impostato il trace dump allora si mettono in stringa trace
	//le predisposizioni
	if(getLivelloTrace() > 0){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Inizio CalcolaAnalisiDiscriminante");

		//scrive elemento su stringa trace
		try{
	   		scriviTrace();
	   }
	   catch (Exception e){
	   		MetodiUtili.logEccezioni(e);
	  	}
    }

    try{
    	//calcola esponenziale per ogni vettore
	  	for (i = 0; i < lun; i++){
			// Each entry is the quadratic distance of the input from the cluster mean. It is not
			// yet an exponential, despite the method name.
			eul[i] = calcolaEsponenziale((Matrice)getMatriciMedie().elementAt(i));
		}

		//trova il minimo tra i valori calcolati
		for (i = 0; i < lun; i++){
			eulo = eul[i];
			if(eulo < minimo){
				minimo = eulo;
			}
		}
		//sottrae a ciascun elemento il minimo trovato
		for (i = 0; i < lun; i++){
			eul[i] = eul[i] - minimo;
		}

		//per ogni cluster ottiene il  fattore moltiplicativo
		//calcolando l'esponenziale della soluzione parziale
		//memorizza confronto che sar? denominatore della
		//probabilit? di appartenenza al cluster;
		for (i = 0; i < lun; i++){
			// After the shift the nearest cluster always gets a factor of exactly 1, so the
			// denominator is at least 1 whenever there is at least one cluster.
			eul[i] = Math.exp(eul[i] * (-0.5));
			denominatore = denominatore + eul[i];
		}

	//se si ? impostato un adeguato livello che tiene conto di quanti elementi
	//della soluzione si vogliono visualizzare su stringa trace
		if(getLivelloTrace() > 8){
	   	getParametriTrace().removeAllElements();
	   	getParametriTrace().addElement("Denominatore ");
	   	getParametriTrace().addElement(new Double(denominatore));
	   	getParametriTrace().addElement("Numero cluster");
	  		getParametriTrace().addElement(new Integer(lun));
	   	getParametriTrace().addElement("Numero variabili");
	  		getParametriTrace().addElement(new Integer(getMatriceInput().colonne));

			//scrive elemento su stringa trace
	   	try{
	   			scriviTrace();
	   	}
	   	catch (Exception e){
	  				MetodiUtili.logEccezioni(e);
	   	}
		}

		//per ogni cluster divide il fattore moltiplicativo per il denominatore
		//ottenendo così la vera probabilità di appartenenza ai cluster
		Vector spiegazioni = new Vector();
		Vector vettoreCluster = new Vector();
		// Slots in each cluster row: 0 is the cluster number, 1 is the probability in percent, 3
		// is the point revenue written by calcolaRicavoPuntuale, and 2 is the minimum revenue
		// written later by calcolaRicavoMinimo.
		String[] cluster = new String[4];
		MetodiUtili metod;
		metod = new MetodiUtili();
		for (i = 0; i < lun; i++){
			probabilita.addElement(new Double(eul[i] / denominatore));
			//somma probabilit?
			sommaProbabilita = sommaProbabilita + (eul[i] / denominatore);

			//aggiunge le probabilit? ottenute al vettore
			long appo = Math.round(((Double)probabilita.elementAt(i)).doubleValue() * 1000);
			Long longPeso=new Long(appo);
			double peso = longPeso.doubleValue() / 10;
			// The explanation at index i belongs to cluster i. Later steps append their figures to
			// this same entry by index, so this vector must have one line per cluster before they
			// run.
			spiegazioni.addElement("Cluster N. "+metod.allineaDestra(new Integer(i+1).toString(),2)+" Probabilita' "+metod.allineaDestra(new Double(peso).toString(),5));
			cluster = new String[4];
			cluster[0]= (new Integer(i+1)).toString();
			cluster[1]= (new Double(peso)).toString();
			vettoreCluster.addElement(cluster);

		if(getLivelloTrace() > 8){
			//scrive elemento su stringa trace
			getParametriTrace().removeAllElements();
			getParametriTrace().addElement("Cluster N.");
			getParametriTrace().addElement(new Integer(i+1));
			getParametriTrace().addElement("Numeratore");
	  		getParametriTrace().addElement(new Double(eul[i]));
			getParametriTrace().addElement("Probabilita'");
			getParametriTrace().addElement(probabilita.elementAt(i));
			try{
				scriviTrace();
		   }
		   catch (Exception e){
				MetodiUtili.logEccezioni(e);
		   }
		}
	}
	// The rows stored here are read back and extended by the revenue steps, so this method must
	// run before calcolaRicaviStimati.
	getEsito().setSpiegazioni(spiegazioni);
	getEsito().setVettoreCluster(vettoreCluster);

	if(getLivelloTrace() > 0){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Fine CalcolaAnalisiDiscriminante");
		getParametriTrace().addElement("Somma Probabilita'");
		getParametriTrace().addElement(new Double(sommaProbabilita));
		getParametriTrace().addElement("Probabilita'");
		getParametriTrace().addElement(probabilita.toString());
		//scrive elemento su stringa trace
  		try{
	   		scriviTrace();
		}
		catch (Exception e){
	   		MetodiUtili.logEccezioni(e);
	  	}
	}
	return probabilita;
  	}
   	catch (IOException e){
			MetodiUtili.logEccezioni(e);
        	throw new IOException();
   	}
   	catch (MatriceException e){
			MetodiUtili.logEccezioni(e);
   		throw new MatriceException();
   	}
}

/**
 * E' richiamata da CalcolaAnalisiDiscriminante
 * Calcola il valore del vettore di input con riferimento ad un cluster
 *
 */
private double calcolaEsponenziale(Matrice m) throws MatriceException, IOException{
	double eulero = 0.0;
	Matrice matMod;
	Matrice matMod2;

		//se si ? impostato  il livello dump
		//si mettono in stringa trace le predisposizioni
		//per il trace
		if(getLivelloTrace() > 1){
	   	getParametriTrace().removeAllElements();

			getParametriTrace().addElement("Inizio CalcolaEsponenziale");

			//scrive elemento su stringa trace
	   	try{
	   		scriviTrace();
	   	}
	   	catch (Exception e){
	   		MetodiUtili.logEccezioni(e);
	   	}
		}

		try{
	    /* Calcola successivamente:
	     *    (x-m)*C*((x-m)T)
	     * x e' l'input, m e' la media della distribuzione
	     * C e' l'inversa della matrice di covarianza
	     */
	   	matMod = (getMatriceInput().sottrai(m));
	    matMod2 = matMod.trasposta();

	    // Computes (x-m)*C*(x-m)T with x the input row and C the matrix loaded from the "inv"
	    // file. The input must be a 1×n row with the same shape as the mean, so that the product
	    // is 1×1. Only element (0,0) is read.
	    eulero = ((matMod.moltiplica(getMatriceCovarianza())).moltiplica(matMod2)).elementAt(0,0);

		}//try

		/*Eccezioni che vengono lanciate se dimensioni matrici non congruenti */
		catch(MatriceException e){
	   		MetodiUtili.logEccezioni(e);
	  			throw new MatriceException();
		}

		//se si ? impostato il dump
		//si mettono in stringa trace
		//le predisposizioni  a seguito del calcolo
		if(getLivelloTrace() > 1){
	   	getParametriTrace().removeAllElements();

			getParametriTrace().addElement("Fine CalcolaEsponenziale");
	   	getParametriTrace().addElement("Risultato");
			getParametriTrace().addElement(new Double(eulero));
			//scrive elemento su stringa trace
	   	try{
	  			scriviTrace();
	   }
	   catch (Exception e){
	  			MetodiUtili.logEccezioni(e);
	   }//catch
		}//if

		return eulero;
}
/**
 * Viene richiamato dall'applicazione
 * Si occupa del calcolo dei risultati richiesti
 * Richiama le procedure:
 * calcolaRicaviStimatiEtaP()
 *
 */
public void calcolaEtaP() throws MatriceException, IOException, VettoreException{
	String strOut = "";

	getParametriTrace().removeAllElements();
	getParametriTrace().addElement("Inizio Calcola EtaP");
	//scrive elemento su stringa trace
	try{
		scriviTrace();
	}
	catch (Exception e){
		MetodiUtili.logEccezioni(e);
	}
	//chiama procedura per calcolo ricavi stimati
	//bisogna passare il vettore con le probabilit?.
	//Vengono calcolati complessivamente  e visualizzati
	try{
		// Reuses the probabilities stored by the last calcola(). Until calcola() has run, this
		// vector is empty and any non-empty revenue vector fails the size check in
		// moltiplicaVector.
		calcolaRicaviStimatiEtaP(probabilitaEtaP);
	}
	catch(DimensioniVettoreNonCongruentiException e){
		MetodiUtili.logEccezioni(e);
		throw new DimensioniVettoreNonCongruentiException();
	}
	catch(IOException e){
		MetodiUtili.logEccezioni(e);
		throw new IOException();
	}
	catch(MatriceException e){
		MetodiUtili.logEccezioni(e);
  		throw new MatriceException();
	}
	getParametriTrace().removeAllElements();
	getParametriTrace().addElement("Fine Calcola EtaP");
	//scrive elemento su stringa trace
	try{
		scriviTrace();
		//scrive attributo con contenuto trace su file
		CalcoloSet.scrivi(getVettoreTrace(), IConst.GERICO_DATI+"trace.txt");
	}
	catch (Exception e){
		MetodiUtili.logEccezioni(e);
	}
}

/**
 * Procedura che calcola i ricavi stimati. E' gestito
 * sia il ricavo atteso e si calcola anche l'intervallo di confidenza
 * per la verifica a posteriori
 *
 */

private void calcolaRicaviStimati(Vector probabilita) throws IOException, VettoreException, MatriceException{
	Vector ricavoPuntuale;
	long ricavoAtteso, ricavoMinimo, ricavoDichiarato;
	Vector spiegazioni;
	Vector spiegazioni2;

	if(getLivelloTrace() > 2){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Inizio calcolaRicaviStimati");
		//scrive elemento su stringa trace
		try{
			scriviTrace();
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
	}
	Vector probabilitaMod = new Vector();

	//calcola ricavi puntuali per ciascun cluster
	try{
		ricavoPuntuale = calcolaRicavoPuntuale();
	   	// Keeps a reference to the same vector, not a copy. calcolaRicaviStimatiEtaP later reads
	   	// it by index as the fallback point revenue.
	   	ricavoPuntualeEtaP = ricavoPuntuale;
   }
   catch(IOException e){
   		MetodiUtili.logEccezioni(e);
   		throw new IOException();
   }
   catch(MatriceException e){
   		MetodiUtili.logEccezioni(e);
   		throw new MatriceException();
   }
	//calcola ricavi atteso,minimo e dichiarato da visualizzare
	try{
		// The expected revenue is the probability-weighted sum of the per-cluster point revenues.
		// Both vectors must have the same length, one per cluster, or
		// DimensioniVettoreNonCongruentiException is raised.
		ricavoAtteso =  Math.round(moltiplicaVector(ricavoPuntuale,probabilita));
		getEsito().setRicavoAtteso(ricavoAtteso);
		spiegazioni = getEsito().getSpiegazioni();
		spiegazioni.addElement("Ricavo atteso: "+MetodiUtili.aggiungiPunti((new Long(ricavoAtteso)).toString()));

		// The minimum revenue is weighted the same way, using the per-cluster lower bounds.
		// calcolaRicavoMinimo also appends to intervalloConfidenzaEtaP, which nothing ever
		// clears, so it grows on every call.
		ricavoMinimo = Math.round(moltiplicaVector(calcolaRicavoMinimo(ricavoPuntuale),probabilita));
		getEsito().setRicavoMinimo(ricavoMinimo);
		spiegazioni.addElement("Ricavo minimo: "+MetodiUtili.aggiungiPunti((new Long(ricavoMinimo)).toString()));
		getEsito().setSpiegazioni(spiegazioni);

		// The declared revenue is only read and rounded for display. It is never compared here.
		ricavoDichiarato = Math.round(new Double(getEsito().getRicavoDichiarato()).doubleValue());
		spiegazioni.addElement("Ricavo dichiarato: "+MetodiUtili.aggiungiPunti((new Long(ricavoDichiarato)).toString()));
		getEsito().setSpiegazioni(spiegazioni);
		spiegazioni.addElement("");
		spiegazioni.addElement("VARIABILI DI REGRESSIONE: ");
		spiegazioni2 = matrix2vector(getMatriceVariabiliRegressione());
		getEsito().setSpiegazioni(spiegazioni);
	}
	catch(DimensioniVettoreNonCongruentiException e){
	   MetodiUtili.logEccezioni(e);
	   throw new DimensioniVettoreNonCongruentiException();
	}
	catch(IOException e){
		MetodiUtili.logEccezioni(e);
		throw new IOException();
	}
	catch(MatriceException e){
		MetodiUtili.logEccezioni(e);
		throw new MatriceException();
	}

	if(getLivelloTrace() > 2){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Fine calcolaRicaviStimati");
		getParametriTrace().addElement("Ricavo atteso");
		getParametriTrace().addElement(new Double(getEsito().getRicavoAtteso()));
		getParametriTrace().addElement("Ricavo minimo");
		getParametriTrace().addElement(new Double(getEsito().getRicavoMinimo()));
		//scrive elemento su stringa trace
		try{
		   	scriviTrace();
	  	}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
	}
}

/**
 * Procedura che calcola i ricavi stimati. E' gestito
 * sia il ricavo atteso e si calcola anche l'intervallo di confidenza
 * per la verifica a posteriori
 *
 */
private void calcolaRicaviStimatiEtaP(Vector probabilita) throws IOException, VettoreException, MatriceException{
	Vector ricavoPuntuale;
	long ricavoAtteso, ricavoMinimo, ricavoDichiarato;
	Vector spiegazioni;
	Vector spiegazioni2;

	if(getLivelloTrace() > 2){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Inizio calcolaRicaviStimati EtaP");
		//scrive elemento su stringa trace
		try{
			scriviTrace();
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
	}
	Vector probabilitaMod = new Vector();
	Vector ricavoAlternativo = new Vector();

	//calcola ricavi puntuali per ciascun cluster
	try{
		// First pass uses the EtaP regression variables. Only if some cluster comes out negative
		// is a second vector computed, from the standard variables minus the EtaP ones. That
		// vector fills the negative slots only.
		ricavoPuntuale = calcolaRicavoPuntualeEtaP(getMatriceVariabiliRegressioneEtaP());
		for(int k = 0; k < ricavoPuntuale.size(); k++){
			if(((Double)ricavoPuntuale.elementAt(k)).doubleValue()<0){
				ricavoAlternativo = calcolaRicavoPuntualeEtaP((this.getMatriceVariabiliRegressione()).sottrai((this.getMatriceVariabiliRegressioneEtaP())));
				break;
			}
		}
		// Negative entries take the alternative value. Every other entry is overwritten with the
		// point revenue saved by the last calcola(), not with the EtaP value just computed. This
		// makes calcola() a precondition: without it ricavoPuntualeEtaP is empty and elementAt
		// throws.
		for(int k = 0; k < ricavoPuntuale.size(); k++){
			if(((Double)ricavoPuntuale.elementAt(k)).doubleValue()<0){
				ricavoPuntuale.setElementAt(ricavoAlternativo.elementAt(k), k);
			}
			else{
				ricavoPuntuale.setElementAt(ricavoPuntualeEtaP.elementAt(k), k);
			}
		}
	}
   catch(IOException e){
   	MetodiUtili.logEccezioni(e);
   	throw new IOException();
   }
   catch(MatriceException e){
   	MetodiUtili.logEccezioni(e);
   	throw new MatriceException();
   }

	//calcola ricavi atteso,minimo e dichiarato da visualizzare
	try{
		ricavoAtteso =  Math.round(moltiplicaVector(ricavoPuntuale,probabilita));
		getEsito().setRicavoAtteso(ricavoAtteso);
		spiegazioni = getEsito().getSpiegazioni();
		spiegazioni.addElement("Ricavo atteso: "+MetodiUtili.aggiungiPunti((new Long(ricavoAtteso)).toString()));

		ricavoMinimo = Math.round(moltiplicaVector(calcolaRicavoMinimo(ricavoPuntuale),probabilita));
		getEsito().setRicavoMinimo(ricavoMinimo);
		spiegazioni.addElement("Ricavo minimo: "+MetodiUtili.aggiungiPunti((new Long(ricavoMinimo)).toString()));
		getEsito().setSpiegazioni(spiegazioni);

		ricavoDichiarato = Math.round(new Double(getEsito().getRicavoDichiarato()).doubleValue());
		spiegazioni.addElement("Ricavo dichiarato: "+MetodiUtili.aggiungiPunti((new Long(ricavoDichiarato)).toString()));
		getEsito().setSpiegazioni(spiegazioni);
		spiegazioni.addElement("");
		spiegazioni.addElement("VARIABILI DI REGRESSIONE: ");
		spiegazioni2 = matrix2vector(getMatriceVariabiliRegressione());
		getEsito().setSpiegazioni(spiegazioni);

		}
	catch(DimensioniVettoreNonCongruentiException e){
		MetodiUtili.logEccezioni(e);
		throw new DimensioniVettoreNonCongruentiException();
	}
	catch(IOException e){
		MetodiUtili.logEccezioni(e);
		throw new IOException();
	}
	catch(MatriceException e){
		MetodiUtili.logEccezioni(e);
		throw new MatriceException();
	}

	if(getLivelloTrace() > 2){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Fine calcolaRicaviStimati");
		getParametriTrace().addElement("Ricavo atteso");
		getParametriTrace().addElement(new Double(getEsito().getRicavoAtteso()));
		getParametriTrace().addElement("Ricavo minimo");
		getParametriTrace().addElement(new Double(getEsito().getRicavoMinimo()));
		//scrive elemento su stringa trace
		try{
			scriviTrace();
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
	}
}
/**
 * RicavoMinimo attiene al calcolo dell'intervallo di confidenza
 *
 */
private Vector calcolaRicavoMinimo(Vector ricavoPuntuale) throws IOException, MatriceException{
   double varianzaRicavo;
   double sogliaRicavoInf;
   double colonnaSelezionata;
   double soglia95 = 1.96;

   Matrice matVariabiliRegress;
   Matrice matVariabiliRegressTra;
   Matrice matOut;
   Matrice matOut2;
   Double doub = new Double(0);
   Vector ricaviMinimi = new Vector();

	if(getLivelloTrace() > 1){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Inizio CalcolaRicavoMinimo");
		//scrive elemento su stringa trace
		try{
			scriviTrace();
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
	}
	try{
   	//estrae dati per il calcolo
   	matVariabiliRegress = getMatriceVariabiliRegressione();
    	matVariabiliRegressTra = matVariabiliRegress.trasposta();
		matOut = new Matrice(matVariabiliRegress.colonne,matVariabiliRegress.colonne);
    	matOut2 = new Matrice(1,1);

    	Vector spiegazioni = getEsito().getSpiegazioni();
    	Vector vettoreCluster = getEsito().getVettoreCluster();
    	String[] cluster = new String[4];
    	MetodiUtili metod = new MetodiUtili();

  			for(int i = 0;i < ricavoPuntuale.size(); i++){
    		//calcola confidenza
	  			matOut = (matVariabiliRegress.moltiplica(((Matrice)(getMatriciRegressione()).elementAt(i)).moltiplica(matVariabiliRegressTra)));
				varianzaRicavo = matOut.elementAt(0,0);
				// Rounding can give a slightly negative variance. Clamping it to 0 keeps Math.sqrt
				// from returning NaN.
				if(varianzaRicavo < 0){
					varianzaRicavo = 0;
				}
				// With a variance of 0.04, the square root is 0.2 and the threshold is 0.2*1.96*2
				// = 0.784. Multiplied below by an rmse of 1000, this gives a margin of 784. A
				// point revenue of 5000 then has a minimum of 4216.
				sogliaRicavoInf = Math.sqrt(varianzaRicavo)*soglia95*2;
				colonnaSelezionata = (getMatriceRmse()).elementAt(0,i);
				Double ricavo = (Double)ricavoPuntuale.elementAt(i);
	  	      intervalloConfidenzaEtaP.addElement(new Double(sogliaRicavoInf*colonnaSelezionata));
				double ricavoMinimo = ((ricavo.doubleValue() - sogliaRicavoInf*colonnaSelezionata));
				// The minimum revenue is floored at 0. A margin larger than the point revenue
				// never yields a negative bound.
				if(ricavoMinimo < 0){
					ricavoMinimo = 0;
				}
				ricaviMinimi.addElement(new Double(ricavoMinimo));
							long appo = Math.round(((Double)ricaviMinimi.elementAt(i)).doubleValue());
				String stringa = (String)spiegazioni.elementAt(i);
				spiegazioni.setElementAt(stringa+" Ricavo Minimo "+MetodiUtili.aggiungiPunti((new Long(appo)).toString()),i);
				cluster = (String[])vettoreCluster.elementAt(i);
				cluster[2] = (new Long(appo)).toString();
		    	vettoreCluster.setElementAt(cluster,i);
   		}
	}

	catch(MatriceException e){
   	MetodiUtili.logEccezioni(e);
   	throw new MatriceException();
	}

	if(getLivelloTrace() > 1){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Fine CalcolaRicavoMinimo");
		getParametriTrace().addElement("Ricavo minimo");
		getParametriTrace().addElement(ricaviMinimi.toString());
		//scrive elemento su stringa trace
		try{
			scriviTrace();
		}
		catch (Exception e){
		   MetodiUtili.logEccezioni(e);
		}
	}
	return  ricaviMinimi;
}

/**
 * Calcola il ricavo puntuale per ciascun cluster
 *
 */
private Vector calcolaRicavoPuntuale() throws IOException, MatriceException{
	Vector ricavoPuntuale = new Vector();
	Matrice varianzaRicavo;
	int elementi = (getMatriceRmse()).colonne;
	if(getLivelloTrace() > 1){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Inizio calcolaRicavoPuntuale");
		//scrive elemento su stringa trace
		try{
			scriviTrace();
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
	}
	//Se matrice rmse ha colonne == 1 trasponi
	try{
		// An rmse saved as a column is turned into a row, so colonne equals the number of
		// clusters. The stored matrix itself is replaced through the setter, firing a property
		// change. Later calls therefore find it already as a row.
		if(elementi == 1){
			setMatriceRmse((getMatriceRmse()).trasposta());
			elementi = (getMatriceRmse()).colonne;
		}
	}
	catch(MatriceException e){
		MetodiUtili.logEccezioni(e);
		throw new MatriceException();
	}

  	try{
      	varianzaRicavo = new Matrice(1,1);
     	Matrice medie = new Matrice(1,elementi);
     	Matrice operando = new Matrice(1,getMatriceVariabiliRegressione().colonne);
     	Vector spiegazioni = getEsito().getSpiegazioni();
     	Vector vettoreCluster = getEsito().getVettoreCluster();
     	String[] cluster = new String[4];
     	MetodiUtili metod = new MetodiUtili();
     	MetodiUtili metod2 = new MetodiUtili();

   		// The cluster count is taken from the rmse columns, not from getNumCluster(). The
   		// coefficient vector, the explanations and the cluster rows must each have at least that
   		// many entries.
   		for(int i = 0; i < elementi;i++){
    			//estrae i coefficienti di regressione del cluster
    			operando = (Matrice)(getMatriciCoefficientiRegressione().elementAt(i));

     			//moltiplica i coefficienti per le variabili di regressione trasposte
    			//ed aggiunge il risultato nel vettore
      			varianzaRicavo = operando.moltiplica(getMatriceVariabiliRegressione().trasposta());
      			ricavoPuntuale.addElement(new Double(varianzaRicavo.elementAt(0,0)));
				long appo = Math.round(((Double)ricavoPuntuale.elementAt(i)).doubleValue());
				String stringa = (String)spiegazioni.elementAt(i);
				spiegazioni.setElementAt(stringa+" Ricavo Puntuale "+MetodiUtili.aggiungiPunti((new Long(appo)).toString()),i);
				cluster = (String[])vettoreCluster.elementAt(i);
				cluster[3] = (new Long(appo)).toString();
		    		vettoreCluster.setElementAt(cluster,i);
			}
	}
  	catch(MatriceException e){
    	MetodiUtili.logEccezioni(e);
    	throw new MatriceException();
  	}

	if(getLivelloTrace() > 1){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Fine CalcolaRicavoPuntuale");
		getParametriTrace().addElement("Ricavo puntuale");
		getParametriTrace().addElement(ricavoPuntuale.toString());
		//scrive elemento su stringa trace
		try{
			scriviTrace();
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
	}
	return ricavoPuntuale;
}
/**
 * Calcola il ricavo puntuale per ciascun cluster
 *
 */
private Vector calcolaRicavoPuntualeEtaP(Matrice matricePerCluster) throws IOException, MatriceException{
	Vector ricavoPuntuale = new Vector();
	Matrice varianzaRicavo;
	int elementi = (getMatriceRmse()).colonne;
	if(getLivelloTrace() > 1){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Inizio calcolaRicavoPuntuale EtaP");
		//scrive elemento su stringa trace
		try{
			scriviTrace();
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
	}
	//Se matrice rmse ha colonne == 1 trasponi
	try{
		if(elementi == 1){
			setMatriceRmse((getMatriceRmse()).trasposta());
			elementi = (getMatriceRmse()).colonne;
		}
	}
	catch(MatriceException e){
		MetodiUtili.logEccezioni(e);
		throw new MatriceException();
	}

  	try{
      	varianzaRicavo = new Matrice(1,1);
     	Matrice medie = new Matrice(1,elementi);
     	Matrice operando = new Matrice(1,getMatriceVariabiliRegressioneEtaP().colonne);
     	Vector spiegazioni = getEsito().getSpiegazioni();
     	Vector vettoreCluster = getEsito().getVettoreCluster();
     	String[] cluster = new String[4];
     	MetodiUtili metod = new MetodiUtili();
     	MetodiUtili metod2 = new MetodiUtili();

   		for(int i = 0; i < elementi;i++){
    			//estrae i coefficienti di regressione del cluster
    			operando = (Matrice)(getMatriciCoefficientiRegressione().elementAt(i));

     			//moltiplica i coefficienti per la matrice passata trasposta
    			//ed aggiunge il risultato nel vettore
      			varianzaRicavo = operando.moltiplica(matricePerCluster.trasposta());
      			ricavoPuntuale.addElement(new Double(varianzaRicavo.elementAt(0,0)));
				long appo = Math.round(((Double)ricavoPuntuale.elementAt(i)).doubleValue());
				String stringa = (String)spiegazioni.elementAt(i);
				// Called twice when an alternative is needed, so the same explanation line can get
				// two "EtaP" suffixes appended.
				spiegazioni.setElementAt(stringa+" Ricavo Puntuale EtaP"+MetodiUtili.aggiungiPunti((new Long(appo)).toString()),i);
				cluster = (String[])vettoreCluster.elementAt(i);
				cluster[3] = (new Long(appo)).toString();
		    		vettoreCluster.setElementAt(cluster,i);
			}
	}
  	catch(MatriceException e){
    	MetodiUtili.logEccezioni(e);
    	throw new MatriceException();
  	}

	if(getLivelloTrace() > 1){
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Fine CalcolaRicavoPuntuale EtaP");
		getParametriTrace().addElement("Ricavo puntuale EtaP");
		getParametriTrace().addElement(ricavoPuntuale.toString());
		//scrive elemento su stringa trace
		try{
			scriviTrace();
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
	}
	return ricavoPuntuale;
}
public void caricaMatrici(String str) throws IOException,ClassNotFoundException{
  	//carica Matrice di covarianza / informazione
    //composizione nome file covarianza

  	try {
      	String complemento01= "inv";
      	String suffisso = ".ser";
      	// CalcoloSet is used through static state: the name must be set, then leggiMatrici, then
      	// getMatrice, in that order, for each file. Names follow the pattern dir/dir-in-lowercase
      	// + tag + ".ser".
      	CalcoloSet.setNomeFile(str+IConst.FILE_SEPARATOR+str.toLowerCase()+complemento01+suffisso);
      	CalcoloSet.leggiMatrici();
      	setMatriceCovarianza(CalcoloSet.getMatrice());
      	CalcoloSet.setNomeFile(str+IConst.FILE_SEPARATOR+str.toLowerCase()+"rms"+suffisso);
      	CalcoloSet.leggiMatrici();
  	    setMatriceRmse(CalcoloSet.getMatrice());
  	  	String complementoMedie = "m";
      	int j;
      	Vector matriciAppoggio = new Vector();
    		// Per-cluster files are numbered 1 to getNumCluster(), so setNumCluster must be called
    		// before loading. With 0, these vectors stay empty.
    		for (j=1; j < getNumCluster()+1; j++) {
      		CalcoloSet.setNomeFile(str+IConst.FILE_SEPARATOR+str.toLowerCase()+complementoMedie+Integer.toString(j)+suffisso);
      		CalcoloSet.leggiMatrici();
      		matriciAppoggio.addElement(CalcoloSet.getMatrice());
   		}
      	setMatriciMedie(matriciAppoggio);
      	String complementoCoefficienti = "c";
      	Vector matriciAppoggio2 = new Vector();
    		for (j=1; j < getNumCluster()+1; j++) {
      		CalcoloSet.setNomeFile(str+IConst.FILE_SEPARATOR+str.toLowerCase()+complementoCoefficienti+Integer.toString(j)+suffisso);
      		CalcoloSet.leggiMatrici();
      		matriciAppoggio2.addElement(CalcoloSet.getMatrice());
    	}
      	setMatriciCoefficientiRegressione(matriciAppoggio2);
      	String complementoRmse = "r";
      	Vector matriciAppoggio3 = new Vector();
      	for (j=1; j < getNumCluster()+1; j++) {
      		CalcoloSet.setNomeFile(str+IConst.FILE_SEPARATOR+str.toLowerCase()+complementoRmse+Integer.toString(j)+suffisso);
      		CalcoloSet.leggiMatrici();
      		matriciAppoggio3.addElement(CalcoloSet.getMatrice());
     	}
      	setMatriciRegressione(matriciAppoggio3);
  }//try

  catch (IOException e) {
	   // The original exception is only logged. The caller receives a new instance without message
	   // or cause.
	   MetodiUtili.logEccezioni(e);
	   throw new IOException();
  }
  catch (ClassNotFoundException e) {
	   MetodiUtili.logEccezioni(e);
  		throw new ClassNotFoundException();
  }
}

public void caricaMatriciProf(String str) throws IOException,ClassNotFoundException{
  	//carica Matrice di covarianza / informazione
    //composizione nome file covarianza

  	try {
      	String complemento01= "inv";
      	String suffisso = ".ser";
      	CalcoloSet.setNomeFile(str+IConst.FILE_SEPARATOR+str.toLowerCase()+complemento01+suffisso);
      	CalcoloSet.leggiMatrici();
      	setMatriceCovarianza(CalcoloSet.getMatrice());
      	// Same layout as caricaMatrici but with different file tags: "rmt", "n", "d" and "s". The
      	// two methods must stay aligned, field for field.
      	CalcoloSet.setNomeFile(str+IConst.FILE_SEPARATOR+str.toLowerCase()+"rmt"+suffisso);
      	CalcoloSet.leggiMatrici();
  	    setMatriceRmse(CalcoloSet.getMatrice());
  	  	String complementoMedie = "n";
      	int j;
      	Vector matriciAppoggio = new Vector();
    		for (j=1; j < getNumCluster()+1; j++) {
      		CalcoloSet.setNomeFile(str+IConst.FILE_SEPARATOR+str.toLowerCase()+complementoMedie+Integer.toString(j)+suffisso);
      		CalcoloSet.leggiMatrici();
      		matriciAppoggio.addElement(CalcoloSet.getMatrice());
   		}
      	setMatriciMedie(matriciAppoggio);
      	String complementoCoefficienti = "d";
      	Vector matriciAppoggio2 = new Vector();
    		for (j=1; j < getNumCluster()+1; j++) {
      		CalcoloSet.setNomeFile(str+IConst.FILE_SEPARATOR+str.toLowerCase()+complementoCoefficienti+Integer.toString(j)+suffisso);
      		CalcoloSet.leggiMatrici();
      		matriciAppoggio2.addElement(CalcoloSet.getMatrice());
    	}
      	setMatriciCoefficientiRegressione(matriciAppoggio2);
      	String complementoRmse = "s";
      	Vector matriciAppoggio3 = new Vector();
      	for (j=1; j < getNumCluster()+1; j++) {
      		CalcoloSet.setNomeFile(str+IConst.FILE_SEPARATOR+str.toLowerCase()+complementoRmse+Integer.toString(j)+suffisso);
      		CalcoloSet.leggiMatrici();
      		matriciAppoggio3.addElement(CalcoloSet.getMatrice());
     	}
      	setMatriciRegressione(matriciAppoggio3);
  }//try

  catch (IOException e) {
	   MetodiUtili.logEccezioni(e);
	   throw new IOException();
  }
  catch (ClassNotFoundException e) {
	   MetodiUtili.logEccezioni(e);
  		throw new ClassNotFoundException();
  }
}
/**
 * firePropertyChange method comment.
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Returns the esito property value.
 * @return Esito
 */
public Esito getEsito() {
	if (fieldEsito == null) {
		try {
			fieldEsito = new Esito();
		}catch (Throwable exception) {
			System.err.println("Exception creating esito property.");
		}
	}
	return fieldEsito;
}
/**
 * Gets the livelloTrace property (int) value.
 * @return The livelloTrace property value.
 * @see #setLivelloTrace
 */
public int getLivelloTrace() {
	return fieldLivelloTrace;
}
/**
 * Returns the matriceCovarianza property value.
 * @return Matrice
 */
public Matrice getMatriceCovarianza() {
	// Unloaded matrices default to 0×0 rather than null. A computation run before loading
	// therefore fails on a dimension check in Matrice, not with a NullPointerException.
	if (fieldMatriceCovarianza == null) {
		try {
			fieldMatriceCovarianza = new Matrice(0,0);
		}catch (Throwable exception) {
			System.err.println("Exception creating matriceCovarianza property.");
		}
	}
	return fieldMatriceCovarianza;
}
/**
 * Returns the matriceInput property value.
 * @return Matrice
 */
public Matrice getMatriceInput() {
	if (fieldMatriceInput == null) {
		try {
			fieldMatriceInput = new Matrice(0,0);
		}catch (Throwable exception) {
			System.err.println("Exception creating matriceInput property.");
		}
	}
	return fieldMatriceInput;
}
/**
 * Returns the matriceRmse property value.
 * @return Matrice
 */
public Matrice getMatriceRmse() {
	if (fieldMatriceRmse == null) {
		try {
			fieldMatriceRmse = new Matrice(0,0);
		}catch (Throwable exception) {
			System.err.println("Exception creating matriceRmse property.");
		}
	}
	return fieldMatriceRmse;
}
/**
 * Returns the matriceVariabiliRegressione property value.
 * @return Matrice
 */
public Matrice getMatriceVariabiliRegressione() {

	if (fieldMatriceVariabiliRegressione == null) {
		try {
			fieldMatriceVariabiliRegressione = new Matrice(0,0);
		}catch (Throwable exception) {
			System.err.println("Exception creating matriceVariabiliRegressione property.");
		}
	}
	return fieldMatriceVariabiliRegressione;
}
/**
 * Returns the matriceVariabiliRegressioneEtaP property value.
 * @return Matrice
 */
public Matrice getMatriceVariabiliRegressioneEtaP() {

	if (fieldMatriceVariabiliRegressioneEtaP == null) {
		try {
			fieldMatriceVariabiliRegressioneEtaP = new Matrice(0,0);
		}catch (Throwable exception) {
			System.err.println("Exception creating matriceVariabiliRegressioneEtaP property.");
		}
	}
	return fieldMatriceVariabiliRegressioneEtaP;
}

/**
 * Returns the matriciCoefficientiRegressione property value.
 * @return Vector
 */
public Vector getMatriciCoefficientiRegressione() {
	if (fieldMatriciCoefficientiRegressione == null) {
		try {
			fieldMatriciCoefficientiRegressione = new Vector();
		}catch (Throwable exception) {
			System.err.println("Exception creating matriciCoefficientiRegressione property.");
		}
	}
	return fieldMatriciCoefficientiRegressione;
}
/**
 * Returns the matriciMedie property value.
 * @return Vector
 */
public Vector getMatriciMedie() {
	if (fieldMatriciMedie == null) {
		try {
			fieldMatriciMedie = new Vector();
		}catch (Throwable exception) {
			System.err.println("Exception creating matriciMedie property.");
		}
	}
	return fieldMatriciMedie;
}
/**
 * Returns the matriciRegressione property value.
 * @return Vector
 */
public Vector getMatriciRegressione() {
	if (fieldMatriciRegressione == null) {
		try {
			fieldMatriciRegressione = new Vector();
		}catch (Throwable exception) {
			System.err.println("Exception creating matriciRegressione property.");
		}
	}
	return fieldMatriciRegressione;
}
/**
 * Gets the numCluster property (int) value.
 * @return The numCluster property value.
 * @see #setNumCluster
 */
public int getNumCluster() {
	return fieldNumCluster;
}
/**
 * Returns the parametriTrace property value.
 * @return java.util.Vector
 */
public Vector getParametriTrace() {
	if (fieldParametriTrace == null) {
		try {
			fieldParametriTrace = new Vector();
		}catch (Throwable exception) {
			System.err.println("Exception creating parametriTrace property.");
		}
	}
	return fieldParametriTrace;
}
/**
 * Gets the percentualeEsecuzione property (int) value.
 * @return The percentualeEsecuzione property value.
 * @see #setPercentualeEsecuzione
 */
public int getPercentualeEsecuzione() {
	return fieldPercentualeEsecuzione;
}

/**
 * Returns the vettoreTrace property value.
 * @return java.util.Vector
 */
public Vector getVettoreTrace() {
	return fieldVettoreTrace;
}
/**
 * Procedura genera un vettore dalla matrice riga passata in input
 *
 */
public static Vector matrix2vector(Matrice matricaIn) throws MatriceException{
    Vector vettoreInt = new Vector();

    //se la matrice non ha una sola riga lancia eccezione
  	if(matricaIn.righe != 1){
   		// Only a single-row matrix is accepted. A column vector must be transposed first.
   		throw new DimensioneMatriceErrataException();
  	}

  	try{
    	for(int k = 0; k < matricaIn.colonne; k++){
      	vettoreInt.addElement(new Double(matricaIn.elementAt(0,k)));
        }
        return vettoreInt;
  	}
  	catch(MatriceException e){
   		MetodiUtili.logEccezioni(e);
   		throw new MatriceException();
  	}
}
/**
 * Calcola il prodotto scalare fra vettori
 *
 */
public double moltiplicaVector(Vector  vett1, Vector vett2) throws VettoreException{
	double prodottoScalare = 0.0;
  	// An empty pair of vectors gives 0.0. Elements must be Double, or the cast throws
  	// ClassCastException.
  	if(vett1.size() != vett2.size()){
   		throw new DimensioniVettoreNonCongruentiException();
   	}

 	for(int i = 0;i < vett1.size(); i++){
   		prodottoScalare = prodottoScalare + (((Double)vett1.elementAt(i)).doubleValue() * ((Double)vett2.elementAt(i)).doubleValue());
  	}
  	return prodottoScalare;
}
/**
 * removePropertyChangeListener method comment.
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
/**
 * aggiunge al vettore di trace una riga con la data
 * ed i parametri di trace correnti
 *
*/
private void scriviTrace(){
   try{
   Date data;
   data = new Date();
   MetodiUtili metod = new MetodiUtili();
   // Each line is the formatted date followed by the parameter vector's toString(). Any failure is
   // logged and swallowed, so tracing never interrupts a calculation.
   String stringaTrace = metod.dataAStringa(data).concat(getParametriTrace().toString());
   getVettoreTrace().addElement(stringaTrace+System.getProperty("line.separator"));
   }
   catch (Exception e){
   	MetodiUtili.logEccezioni(e);
   }
}

/**
 * Sets the esito property value.
 * @param esito The new value for the property.
 * @see #getEsito
 */
public void setEsito(Esito esito) {
	Esito oldValue = fieldEsito;
	fieldEsito = esito;
	firePropertyChange("esito", oldValue, esito);
}
/**
 * Sets the livelloTrace property (int) value.
 * @param livelloTrace The new value for the property.
 * @see #getLivelloTrace
 */
public void setLivelloTrace(int livelloTrace) {
	int oldValue = fieldLivelloTrace;
	fieldLivelloTrace = livelloTrace;
	firePropertyChange("livelloTrace", new Integer(oldValue), new Integer(livelloTrace));
}
/**
 * Sets the matriceCovarianza property value.
 * @param matriceCovarianza The new value for the property.
 * @see #getMatriceCovarianza
 */
public void setMatriceCovarianza(Matrice matriceCovarianza) {
	Matrice oldValue = fieldMatriceCovarianza;
	fieldMatriceCovarianza = matriceCovarianza;
	firePropertyChange("matriceCovarianza", oldValue, matriceCovarianza);

}
/**
 * Sets the matriceInput property value.
 * @param matriceInput The new value for the property.
 * @see #getMatriceInput
 */
public void setMatriceInput(Matrice matriceInput) {
	Matrice oldValue = fieldMatriceInput;
	fieldMatriceInput = matriceInput;
	firePropertyChange("matriceInput", oldValue, matriceInput);

}
/**
 * Sets the matriceRmse property value.
 * @param matriceRmse The new value for the property.
 * @see #getMatriceRmse
 */
public void setMatriceRmse(Matrice matriceRmse) {
	Matrice oldValue = fieldMatriceRmse;
	fieldMatriceRmse = matriceRmse;
	firePropertyChange("matriceRmse", oldValue, matriceRmse);

}
/**
 * Sets the matriceVariabiliRegressione property value.
 * @param matriceVariabiliRegressione The new value for the property.
 * @see #getMatriceVariabiliRegressione
 */
public void setMatriceVariabiliRegressione(Matrice matriceVariabiliRegressione) {
	Matrice oldValue = fieldMatriceVariabiliRegressione;
	fieldMatriceVariabiliRegressione = matriceVariabiliRegressione;
	firePropertyChange("matriceVariabiliRegressione", oldValue, matriceVariabiliRegressione);
}
/**
 * Sets the matriceVariabiliRegressioneEtaP property value.
 * @param matriceVariabiliRegressioneEtaP The new value for the property.
 * @see #getMatriceVariabiliRegressioneEtaP
 */
public void setMatriceVariabiliRegressioneEtaP(Matrice matriceVariabiliRegressioneEtaP) {
	Matrice oldValue = fieldMatriceVariabiliRegressioneEtaP;
	fieldMatriceVariabiliRegressioneEtaP = matriceVariabiliRegressioneEtaP;
	firePropertyChange("matriceVariabiliRegressioneEtaP", oldValue, matriceVariabiliRegressioneEtaP);
}
/**
 * Sets the matriciCoefficientiRegressione property value.
 * @param matriciCoefficientiRegressione The new value for the property.
 * @see #getMatriciCoefficientiRegressione
 */
public void setMatriciCoefficientiRegressione(Vector matriciCoefficientiRegressione) {
	Vector oldValue = fieldMatriciCoefficientiRegressione;
	fieldMatriciCoefficientiRegressione = matriciCoefficientiRegressione;
	firePropertyChange("matriciCoefficientiRegressione", oldValue, matriciCoefficientiRegressione);
}
/**
 * Sets the matriciMedie property value.
 * @param matriciMedie The new value for the property.
 * @see #getMatriciMedie
 */
public void setMatriciMedie(Vector matriciMedie) {
	Vector oldValue = fieldMatriciMedie;
	fieldMatriciMedie = matriciMedie;
	firePropertyChange("matriciMedie", oldValue, matriciMedie);
}
/**
 * Sets the matriciRegressione property value.
 * @param matriciRegressione The new value for the property.
 * @see #getMatriciRegressione
 */
public void setMatriciRegressione(Vector matriciRegressione) {
	Vector oldValue = fieldMatriciRegressione;
	fieldMatriciRegressione = matriciRegressione;
	firePropertyChange("matriciRegressione", oldValue, matriciRegressione);
}
/**
 * Sets the numCluster property (int) value.
 * @param numCluster The new value for the property.
 * @see #getNumCluster
 */
public void setNumCluster(int numCluster) {
	int oldValue = fieldNumCluster;
	fieldNumCluster = numCluster;
	firePropertyChange("numCluster", new Integer(oldValue), new Integer(numCluster));
}
/**
 * Sets the parametriTrace property value.
 * @param parametriTrace The new value for the property.
 * @see #getParametriTrace
 */
public void setParametriTrace(Vector parametriTrace) {
	Vector oldValue = fieldParametriTrace;
	fieldParametriTrace = parametriTrace;
	firePropertyChange("parametriTrace", oldValue, parametriTrace);
}
/**
 * Sets the percentualeEsecuzione property (int) value.
 * @param percentualeEsecuzione The new value for the property.
 * @see #getPercentualeEsecuzione
 */
public void setPercentualeEsecuzione(int percentualeEsecuzione) {
	int oldValue = fieldPercentualeEsecuzione;
	fieldPercentualeEsecuzione = percentualeEsecuzione;
	firePropertyChange("percentualeEsecuzione", new Integer(oldValue), new Integer(percentualeEsecuzione));
}
/**
 * Sets the percorsoFile property (String) value.
 * @param percorsoFile The new value for the property.
 */
public void setPercorsoFile(String percorsoFile) {
	String oldValue = fieldPercorsoFile;
	fieldPercorsoFile = percorsoFile;
	firePropertyChange("percorsoFile", oldValue, percorsoFile);
}

/**
 * Sets the vettoreTrace property value.
 * @param vettoreTrace The new value for the property.
 * @see #getVettoreTrace
 */
public void setVettoreTrace(Vector vettoreTrace) {
	// Unlike the other setters, this one fires no property change.
	fieldVettoreTrace = vettoreTrace;
}
/**
 * Procedura genera una matrice dal vettore passato in input
 *
 */
public static Matrice vector2matrix(Vector vettVet) throws MatriceException{
  	Matrice matricaOut;

  	try{
    	matricaOut = new Matrice(1,vettVet.size());
     	//fissare come riferimento verso la figura di riga
     	for(int k = 0; k < vettVet.size(); k++){
       try{
         // righe - 1 is always 0 here, because the matrix is created with one row.
         matricaOut.setElementAt((matricaOut.righe - 1),k,((Double)vettVet.elementAt(k)).doubleValue());
    	 	}
     	 	catch (IndiceRigaMatriceOutOfRange e){
	   			MetodiUtili.logEccezioni(e);
	   			throw new IndiceRigaMatriceOutOfRange();
     	 	}
     	 	catch (IndiceColonnaMatriceOutOfRange e){
	   			MetodiUtili.logEccezioni(e);
	   			throw new IndiceColonnaMatriceOutOfRange();
     	 	}
    	}
      	return  matricaOut;
  	}
  	catch(DimensioneMatriceErrataException e){
   	 	MetodiUtili.logEccezioni(e);
   		throw new DimensioneMatriceErrataException();
  	}
}
}
