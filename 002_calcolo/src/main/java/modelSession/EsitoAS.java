/*
 * Wraps a CalcoloAS result and derives the totals, shares and cluster probabilities shown for a
 * multi-position calculation. The constructor takes the list of Calcolo from getCalcoliTotale,
 * sums their declared revenues, then builds the cluster rows. Each row is weighted by its
 * position's share of that total, merged by study code and group description, and adjusted so the
 * rows add up to 1. Most other methods either forward to CalcoloAS or sum over the same list.
 * getVecRicaviPerPunto and getVecRicaviPerStudio return rows of strings formatted with three
 * decimals.
 */
package modelSession;

import calcolo.Calcolo;
import calcolo.CalcoloAS;
import calcolo.ICommonEsito;
import calcolo.IIndice;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Vector;

public class EsitoAS implements ICommonEsito {	
	/**
	 * Every element is cast to Calcolo; it is set once in the constructor and read by every sum
	 * and per-position method.
	 */
	private Vector listaCalcoli = null;
	/**
	 * Only setRicavoDichiarato accumulates into this, starting from 0.0; getPercentuale divides by
	 * it to turn each declared revenue into a share.
	 */
	private double ricavoDicharatoTot = 0.0;

	private String[] probabilitaCluster = null;
	private String[] appartenenzaGruppiOmogenei = null;

	/**
	 * Formats to at most three fraction digits with '.' as the decimal separator, e.g. 0.12345
	 * becomes "0.123".
	 */
	private DecimalFormat df = null;
	
	private CalcoloAS calcoloAS = null;
	private myDescrizioniValore[] myRicaviS = null;
	private myIndice[] myIndicatori = null;
	private myDescrizioniValore[] myIVAS = null;
	
	/**
	 * Rows of {codice studio, descrizione gruppo, probabilità, numero cluster from 1}, after
	 * merging and after the sum to 1 has been adjusted.
	 */
	private Vector vecProbabilitaCluster = null ;
	
	/**
	 * Label and value pair returned in three-element arrays by getRicavi and setIva.
	 */
	public class myDescrizioniValore{
		public String miaDescrizione;
		public double mioValore;
		
		public myDescrizioniValore(String unaDescrizione,double unValore ) {
			miaDescrizione=unaDescrizione;
			mioValore=unValore;
		}
	}

	/**
	 * Copy of one IIndice, with its values divided by the precision found in caricaIndicatori and
	 * its sign applied.
	 */
	public class myIndice{
		public String DescrizioneIndice;
		public double ValoreCalc;
		public double ValoreMin;
		public double ValoreMax;
		public int ValoreLivello;
		public int FlagSegno;
		public int FlagCalcolabile;
		public int FlagCoerenza;
		
		public myIndice(String descrizioneIndice, double valoreCalc, double valoreMin, double valoreMax, int valoreLivello, int flagSegno, int flagCalcolabile, int flagCoerenza ) {
			DescrizioneIndice=descrizioneIndice;
			ValoreCalc=valoreCalc;
			ValoreMin=valoreMin;
			ValoreMax=valoreMax;
			ValoreLivello=valoreLivello;
			FlagSegno=flagSegno;
			FlagCalcolabile=flagCalcolabile;
			FlagCoerenza=flagCoerenza;
			
		}
		
	}
	
	public EsitoAS(CalcoloAS calcoloAS) {
		this.calcoloAS = calcoloAS;
		df = new DecimalFormat();
		df.setMaximumFractionDigits(3);
		// The symbols start from the default locale; only the decimal separator is forced to '.',
		// so formatted output does not depend on the locale's comma.
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		df.setDecimalFormatSymbols(dfs);		
		listaCalcoli = calcoloAS.getCalcoliTotale();
		// Must run before setValoriProbabilitaCluster, because the cluster weights divide by the
		// total computed here.
		setRicavoDichiarato();
		setValoriProbabilitaCluster();
	
	}
	
	/**
	 * Il metodo arrotonda scende a 3 decimali con il metodo round
	 */
	private double arrotonda(double l) {
		double res = 0;
		// Casting before dividing keeps the long from Math.round from being divided as an integer:
		// 0.2346 gives 234.6, rounds to 235, and ends as 0.235.
		res = (double) java.lang.Math.round(1000 * l) / 1000;
		return res;
	}
	
	/**
	 * Returns null when CalcoloAS has no indices or an empty array. Otherwise it returns an array
	 * that matches getIndici position by position and also stores it in myIndicatori.
	 */
	public myIndice[] caricaIndicatori() {
		
		String Dis="";
		double Vc=0;
		double Vmin=0;
		double Vmax=0;
		int VL=0;

		int FS=0; //flag segno;
		int FC=0; //flag calcolabile;
		int FCO=0; //flag coerenza
			
		if (getCalcoloAS().getIndici()!= null) 
			if(getCalcoloAS().getIndici().length!=0) {
				
				myIndicatori = new myIndice[getCalcoloAS().getIndici().length];
				for (int i=0;i <getCalcoloAS().getIndici().length; i++) {
					
					Dis=getCalcoloAS().getIndici()[i].getDescrizione();
					// Scans the calcoli for the first precision equal to 1000. If none matches,
					// cons keeps the last element's precision, and with an empty list it stays 0.
					int cons = 0;

					Vector v=getCalcoloAS().getCalcoliTotale();
					for (int j = 0; j < v.size(); j++) {
						cons = ((Calcolo) v.elementAt(j)).getPrecisione();
						if(cons == 1000)
							break;
					}

					// For example, 12500 with cons 1000 becomes 12.5; the minimum and maximum are
					// scaled the same way.
					Vc=Double.valueOf(getCalcoloAS().getIndici()[i].getValoreCalcolato())/cons;
 
					Vmin=Double.valueOf(getCalcoloAS().getIndici()[i].getValoreMinimo())/cons;
					Vmax=Double.valueOf(getCalcoloAS().getIndici()[i].getValoreMassimo())/cons;
					// The level is the sum of the coherence and calculability flags, so two flags
					// of 1 give 2.
					VL=getCalcoloAS().getIndici()[i].coerente()+getCalcoloAS().getIndici()[i].calcolabile();
					FS=getCalcoloAS().getIndici()[i].segno();
					FC=getCalcoloAS().getIndici()[i].calcolabile();
					FCO=getCalcoloAS().getIndici()[i].coerente();
					
					// Only non-zero values are negated, so a zero value is not turned into -0.0.
					if ((getCalcoloAS().getIndici()[i].segno()==1)&&(Vc !=0)){ 
						Vc=-1*Vc;
					}

					myIndicatori[i]=new myIndice(Dis,Vc,Vmin,Vmax,VL,FS, FC, FCO);
				}
					
				return myIndicatori;
				
			}
		
		return null;
	}

	/**
	 * @return Returns the aliquotaMedia.
	 */
	public double getAliquotaMedia() {
		return getCalcoloAS().getAliquotaMedia();
	}

	/**
	 * @return Returns the calcoloAS.
	 */
	public CalcoloAS getCalcoloAS() {
		return calcoloAS;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		return appartenenzaGruppiOmogenei;
	}

	/**
	 * @return Returns the flagCongruita.
	 */
	public boolean getFlagCongruita() {
		return getCalcoloAS().getFlagCongruita();
	}

	public IIndice[] getIndici() {
		return getCalcoloAS().getIndici();
	}

	/**
	 * @return Returns the ivaRicavoMinimo.
	 */
	public double getIvaRicavoMinimo() {
		return getCalcoloAS().getIvaRicavoMinimo();
	}

	/**
	 * @return Returns the ivaRicavoStimato.
	 */
	public double getIvaRicavoStimato() {
		return getCalcoloAS().getIvaRicavoStimato();
	}

	/**
	 * @return Returns the listaCalcoli.
	 */
	public Vector getListaCalcoli(){
		return listaCalcoli;
	}

	/**
	 * @return Returns the messaggioAggi.
	 */
	public String  getMessaggioAggi() {
		return calcoloAS.getMessaggioAggi();
	}

	/**
	 * Returns 0 for a zero or negative value, so such positions add nothing to any share; 250 out
	 * of 1000 gives 25.0.
	 */
	private double getPercentuale(double val, double tot) {
		double res = 0;
		if ( val > 0) {
			res = val / tot * 100.0;
		}
		return res;
	}
	
	/**
	 * @return Returns the myRicaviS nella forma descrizione pedice
	 */
	public myDescrizioniValore[] getRicavi() {
			
		// Builds a new array on every call, with the declared, estimated and minimum revenue read
		// from CalcoloAS rather than summed over the list.
		myRicaviS= new myDescrizioniValore[3];
			
			myRicaviS[0]=new myDescrizioniValore("Ricavo",getCalcoloAS().getRicavoDichiarato());
			myRicaviS[1]=new myDescrizioniValore("Ricavo puntuale di riferimento",getCalcoloAS().getRicavoStimato());
			myRicaviS[2]=new myDescrizioniValore("Ricavo minimo ammissibile",getCalcoloAS().getRicavoMinimo());
		
		
		return myRicaviS;
	}
	
	/**
	 * @return Returns the ricavoDicharatoTot.
	 */
	public double getRicavoDichiarato() {
		return ricavoDicharatoTot;
	}

	/**
	 * @return Returns the ricavoMinimo.
	 */
	public double getRicavoMinimo() {
		// Sums over listaCalcoli and returns 0.0 for an empty list; getRicavoStimato works the
		// same way.
		double res = 0.0;
		for (int i = 0; i < listaCalcoli.size(); i++) {
			res += ((Calcolo) listaCalcoli.elementAt(i)).getRicavoMinimo();					
		}
		return res;
	}
	
	/**
	 * @return Returns the ricavoStimato.
	 */
	public double getRicavoStimato() {
		double res = 0.0;
		for (int i = 0; i < listaCalcoli.size(); i++) {
			res += ((Calcolo) listaCalcoli.elementAt(i)).getRicavoStimato();					
		}
		
		return res;
	}

	public String[] getValoriProbabilitaCluster() {
		return probabilitaCluster;
	}

	/**
	 * @return Returns the vecProbabilitaCluster.
	 */
	public Vector getVecProbabilitaCluster() {
		 return vecProbabilitaCluster ;
	}

	public Vector getVecRicaviPerPunto() {
		double perc = 0.0;
		String cliente = "";
		String progr = "";
		Vector res = new Vector();
		for (int i = 0; i < listaCalcoli.size(); i++) {
			// The share is passed on as a fraction, so 25.0 percent is formatted as "0.25".
			perc = getPercentuale(((Calcolo) listaCalcoli.elementAt(i))
					.getRicavoDichiarato(), ricavoDicharatoTot);
			progr = ((Calcolo) listaCalcoli.elementAt(i)).getPosizione()
					.getChiave().getProgressivo();
			cliente = ((Calcolo) listaCalcoli.elementAt(i)).getPosizione()
					.getChiave().getCodiceStudio();
			// A progressive "99" is not unique across studies, so the study code is appended to
			// tell the rows apart.
			if (progr.equals("99"))
				progr = progr + " " + cliente;
			res.addElement(new String[] { cliente, progr,
					df.format(perc / 100) });
		}
		// Adjusts the formatted shares so they add up to 1 after rounding.
		verificaSommaProbabilita(res);
		return res;
	}

	/**
	 * Keeps only the merged cluster rows with a positive probability and reorders them to
	 * {descrizione gruppo, codice studio, probabilità formattata}.
	 */
	public Vector getVecRicaviPerStudio() {
		Vector res = new Vector();
		for (int i = 0; i < getVecProbabilitaCluster().size(); i++) {
			if (Double.parseDouble(((String[]) getVecProbabilitaCluster()
					.elementAt(i))[2]) > 0) {
				res
						.addElement(new String[] {
								((String[]) getVecProbabilitaCluster()
										.elementAt(i))[1],
								((String[]) getVecProbabilitaCluster()
										.elementAt(i))[0],
								df
										.format(Double
												.parseDouble(((String[]) getVecProbabilitaCluster()
														.elementAt(i))[2])) });
			}
		}
		return res;
	}


	/**
	 * @return Returns the myIVA.
	 */
	public myDescrizioniValore[] setIva() {
			
			// Despite the name, this changes no state the getters read: it builds the average rate
			// and the VAT on the estimated and minimum revenue from CalcoloAS.
			myIVAS= new myDescrizioniValore[3];
			
			myIVAS[0]=new myDescrizioniValore("Aliquota media (%)",getAliquotaMedia());
			myIVAS[1]=new myDescrizioniValore("I.V.A. dovuta sul puntuale",getIvaRicavoStimato());
			myIVAS[2]=new myDescrizioniValore("I.V.A. dovuta sul minimo",getIvaRicavoMinimo());
			
		return myIVAS;
	}

	/**
	 * Adds to the existing total, so a second call would count every revenue twice; the
	 * constructor calls it exactly once.
	 */
	private void setRicavoDichiarato() {
		for (int i = 0; i < listaCalcoli.size(); i++) {
			ricavoDicharatoTot += ((Calcolo) listaCalcoli.elementAt(i))
					.getRicavoDichiarato();
		}

	}

	private void setValoriProbabilitaCluster() {
		// Vector whose addElement merges rows that share study code and group description, adding
		// their probabilities instead of appending a duplicate.
		Vector strp = new Vector() {
			/**
			 * Accorpa gli elementi con lo stesso codice di studio e la stessa
			 * descrizione gruppo, sommandone le probabilità.
			 * 
			 * @see java.util.Vector#addElement(java.lang.Object)
			 */
			public synchronized void addElement(Object o) {
				// The overridden indexOf matches on fields 0 and 1 only, so two rows with
				// different probabilities still count as equal.
				int i = indexOf(o, 0);
				if (i == -1)
					super.addElement(o);
				else
					setElementAt(o, i);

			}

			public synchronized void setElementAt(Object obj, int index) {
				if (index >= elementCount) {
					throw new ArrayIndexOutOfBoundsException(index + " >= "
							+ elementCount);
				}
				String[] val = (String[]) obj;
				// Adds the stored probability to the incoming one, e.g. "0.2" and "0.15" become
				// "0.35". The incoming array replaces the stored one, so its fourth field wins.
				val[2] = String.valueOf(Double.valueOf(val[2]).doubleValue()
						+ Double
								.valueOf(((String[]) elementData[index])[2])
								.doubleValue());
				elementData[index] = val;
			}

			public synchronized int indexOf(Object o, int i) {
				String[] val = (String[]) o;
				for (int j = i; j < elementCount; j++) {
					if (val[0].equals(((String[]) elementData[j])[0])
							&& val[1].equals(((String[]) elementData[j])[1])) {
						return j;
					}
				}
				return -1;
			}
		};

		double perc = 0.0;
		String[] cluster = null;
		String[] descrCluster = null;
		for (int i = 0; i < listaCalcoli.size(); i++) {
			perc = getPercentuale(((Calcolo) listaCalcoli.elementAt(i))
					.getRicavoDichiarato(), ricavoDicharatoTot);
			 cluster = ((Calcolo) listaCalcoli
					.elementAt(i)).getValoriProbabilitaCluster();
			descrCluster = ((Calcolo) listaCalcoli.elementAt(i)).getDescrizioniGruppiOmogenei();
			for (int j = 0; j < cluster.length; j++) {
					double s=Double.valueOf(cluster[j]).doubleValue();
					// Zero cluster values are skipped, so rows of zero never reach the merge.
					if (s != 0) {
						strp
								.addElement(new String[] {
										((Calcolo) listaCalcoli.elementAt(i))
												.getPosizione().getChiave()
												.getCodiceStudio(),
										descrCluster[j], 
										String.valueOf(arrotonda(s * perc / 100000.0)),
										String.valueOf(j+1) });
					}
			}
		}


		// Adjusts the merged values before they are copied into the parallel arrays below.
		verificaSommaProbabilita(strp);
		
		probabilitaCluster = new String[strp.size()];
		
		appartenenzaGruppiOmogenei = new String[strp.size()];
		// appartenenzaGruppiOmogenei and probabilitaCluster stay aligned by index with the rows of
		// strp.
		for (int i = 0; i < strp.size(); i++) {
			appartenenzaGruppiOmogenei[i] = ((String[]) strp
					.elementAt(i))[1];
			probabilitaCluster[i] = ((String[]) strp
					.elementAt(i))[2];
		}
		vecProbabilitaCluster = strp;

	}

	/**
	 * Verifica la correttezza delle probabilità
	 */
	private void verificaSommaProbabilita(Vector strp) {
		// parametri per il max ed il min;
		int indexMin = -1;
		int indexMax = -1;
		double min = Double.MAX_VALUE;
		double max = Double.MIN_VALUE;

		double tot = 0;
		double v = 0.0;

		// Parses field 2 of each row and sums it. It keeps the first index of the smallest
		// non-zero value and the first index of the largest value.
		for (int j = 0, len = strp.size(); j < len; j++) {
			// estraggo il j-esimo valore
			v = new Double((String) ((Object[]) strp.elementAt(j))[2])
					.doubleValue();
			// sommo i parziali
			tot += v;

			// confronto i valori per determinare il più piccolo non nullo e il
			// più grande, registrando l'indice
			if ((v < min) && (v != 0)) {
				min = v;
				indexMin = j;
			}

			if (v > max) {
				max = v;
				indexMax = j;
			}

		}
		// se si è "perso" qualcosa lo aggiungo al valore più piccolo non nullo
		if (tot < 1 && indexMin >= 0) {
				String valore = (String) ((Object[])strp.elementAt(indexMin))[2];
			double valD = new Double(valore).doubleValue();

			// ricavo l'arrotondamento
			double res = new Double(1 - tot).doubleValue();
			res = Math.round(res * 1000.0) / 1000.0;

			// costruisco il nuovo valore e lo tronco a 5 caratteri
			String strRes = new Double(valD + res).toString();
			// The result is cut to 5 characters, not rounded: "0.123456" becomes "0.123".
			if (strRes.length() > 4)
				strRes = strRes.substring(0, 5);

			//estraggo gli elementi del vettore
			Object[] fs = (Object[]) strp.elementAt(indexMin);
			//e modifico il valore con il nuovo valore sommatoria
			fs[2] = strRes;
			
			//inserisco il vettore modificato all'interno della struttura dati
			strp.set(indexMin, fs);
					
		} else if (tot > 1) {
			// se si è aggiunto qualcosa lo tolgo dal valore più grande
			String valore = (String) ((Object[])strp.elementAt(indexMax))[2];
			double valD = new Double(valore).doubleValue();

			double res = new Double(tot - 1).doubleValue();
			res = Math.round(res * 1000.0) / 1000.0;

			String strRes = new Double(valD - res).toString();
			if (strRes.length() > 4)
				strRes = strRes.substring(0, 5);

			Object[] fs = (Object[]) strp.elementAt(indexMax);
			fs[2] = strRes;
			strp.set(indexMax, fs);
		}
	}

	
}
