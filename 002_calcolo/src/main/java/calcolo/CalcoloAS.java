package calcolo;

import zaldaNo.GericoModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelEntity.CalcoloAsSet;

import modelSession.EsitoAS;
import modelSession.ModelloN;
import modelSession.Posizione;

/**
 * Calcolo di una multiposizione (annotazione separata).
 * <p>
 * Ogni elemento del vettore dei dati e' un Object[] {Double ricavo del rigo del modello M,
 * Boolean annotazione distinta, Posizione, String codice studio}. Il calcolo:
 * <ol>
 * <li>ripartisce tra le posizioni gli importi contabili del modello N (righi N20-N28) e il RICAG
 * senza annotazione distinta: ogni quota e' sommata al campo F corrispondente della posizione, con
 * peso pari al coefficiente dello studio (dati/coefficentiAs.txt) per il ricavo del rigo del
 * modello M, oppure al solo ricavo se il coefficiente manca o vale 0. Il chiamante salva e
 * ripristina i campi delle posizioni e del modello N intorno al calcolo;</li>
 * <li>esegue per ogni posizione il calcolo <code>Calcolo&lt;STUDIO&gt;AS</code> con i fattori
 * correttivi dell'intera multiposizione;</li>
 * <li>somma ricavi dichiarati, stimati e minimi degli studi, calcola aliquota media, IVA,
 * congruita' e gli indici <code>&lt;Indice&gt;AS</code> comuni a tutti gli studi.</li>
 * </ol>
 * Fattori correttivi (vettore in euro passato come primo parametro agli studi):
 * [0] ricavo complessivo della multiposizione, [1] valore dei beni strumentali (F011),
 * [2] Vector di double[]{punto, ricavo del punto}, [3] costo per la produzione di servizi (F010),
 * [4] spese per lavoro dipendente (F012), [5] costo del venduto, o del venduto e della produzione
 * se lo studio usa cvprod, [6] spese per acquisti di servizi (F013), [7] valore medio del
 * magazzino, [8] numero dei punti, [9] numero delle posizioni, [10] ricavo del punto della
 * posizione, [11] acquisti (F009), [12] altri proventi (F016). Tutti i totali sono sommati su tutte
 * le posizioni dopo la ripartizione del modello N. Il secondo parametro e' vero quando il punto
 * della posizione ha piu' di uno studio.
 */
public class CalcoloAS {

	// Righi contabili del modello N: codice N, campo F della posizione, colonna del coefficiente
	// (-1 = ripartizione sul solo ricavo), descrizione.
	private static final Object[][] RIGHI_N = {
		{"N02001", "F00101", new Integer(CalcoloAsSet.VALORE_MED_MAGAZZ), "N20 - Esistenze iniziali di merci, materie prime, semilavorati e servizi"},
		{"N02101", "F00301", new Integer(-1), "N21 - Esistenze iniziali relative a prodotti finiti"},
		{"N02201", "F00501", new Integer(CalcoloAsSet.VALORE_MED_MAGAZZ), "N22 - Rimanenze finali di merci, materie prime, semilavorati e servizi"},
		{"N02301", "F00701", new Integer(-1), "N23 - Rimanenze finali relative a prodotti finiti"},
		{"N02401", "F00901", new Integer(CalcoloAsSet.CV_CVPROD), "N24 - Costi per l'acquisto di materie prime, sussidiarie, semilavorati e merci"},
		{"N02501", "F01001", new Integer(CalcoloAsSet.COSTO_PROD_SERV), "N25 - Costo per la produzione di servizi"},
		{"N02601", "F01101", new Integer(CalcoloAsSet.BENI), "N26 - Valore dei beni strumentali"},
		{"N02701", "F01201", new Integer(CalcoloAsSet.SPESE_LAV_DIP), "N27 - Spese per lavoro dipendente"},
		{"N02801", "F01301", new Integer(CalcoloAsSet.SPESE_ACQ_SERV), "N28 - Spese per acquisti di servizi"}
	};
	private static final String DESCRIZIONE_RICAG = "RICAG - Ricavi con annotazione distinta non barrata";
	/**
	 * A row is marginal when its revenue is at most 20% of its point's total: 2000 out of 10000 is
	 * marginal.
	 */
	private static final double SOGLIA_MARGINALI = 0.20;

	private Vector dati = null;
	private ModelloN modelloN = null;
	private double[][] marginali = null;
	/**
	 * Spread like a rigo N, on F01501 with revenue alone as weight.
	 */
	private double ricagDistintoN = 0;

	/**
	 * Package-private so totalizza can read it; calcola replaces it each time.
	 */
	Vector calcoliTotale = new Vector();
	private IndiceAS[] indici = null;
	private Vector messaggioErrore = null;
	private String[][] datiTotali = new String[0][];
	private EsitoAS esitoAS = null;

	private double ricavoDichiarato = 0;
	private double ricavoStimato = 0;
	private double ricavoMinimo = 0;
	private double aliquotaMedia = 0;
	private boolean ivaForzata = false;
	private double ivaRicavoStimato = 0;
	private double ivaRicavoMinimo = 0;
	private boolean flagCongruo = false;
	private String messaggioAggi = "";

	/**
	 * No marginal rows, so every point total counts only the positions.
	 */
	public CalcoloAS(Vector dati, ModelloN modelloN, double ricagDistintoN) {
		this(dati, modelloN, null, ricagDistintoN);
	}

	public CalcoloAS(Vector dati, ModelloN modelloN, double[][] marginali, double ricagDistintoN) {
		// The vector and the positions in it are kept by reference; calcola changes the positions'
		// F fields.
		this.dati = dati;
		this.modelloN = modelloN;
		this.marginali = marginali;
		this.ricagDistintoN = ricagDistintoN;
	}

	/**
	 * Esegue la ripartizione del modello N, il calcolo di ogni studio e i totali.
	 */
	public void calcola() {
		// Reset so a repeated calcola starts from clean results; messaggioErrore is null until the
		// first call.
		calcoliTotale = new Vector();
		indici = null;
		esitoAS = null;
		messaggioErrore = new Vector();
		// Discarded rows always come first among the messages.
		aggiungiRigheScartate();

		int n = dati.size();
		Posizione[] posizioni = new Posizione[n];
		String[] studi = new String[n];
		double[] ricaviM = new double[n];
		for (int i = 0; i < n; i++) {
			Object[] riga = (Object[]) dati.elementAt(i);
			ricaviM[i] = ((Double) riga[0]).doubleValue();
			posizioni[i] = (Posizione) riga[2];
			// Upper case because the study name is part of a class name: "sm13u" loads
			// calcolo.CalcoloSM13UAS.
			studi[i] = ((String) riga[3]).toUpperCase();
		}

		// Null on any loading error; the weights then fall back to revenue alone.
		String[][] coefficienti = caricaCoefficienti(studi);
		// Must run before the factors are built, since they add up the F fields this fills.
		ripartisciModelloN(posizioni, studi, ricaviM, coefficienti);

		// ricavo di ogni punto: posizioni e righe marginali non calcolate
		Hashtable ricaviPunto = new Hashtable();
		for (int i = 0; i < n; i++)
			sommaPunto(ricaviPunto, getPunto(posizioni[i]), ricaviM[i]);
		// Rows flagged 1 stay out of the point totals; the others add to their point though they
		// have no position.
		for (int k = 0; marginali != null && k < marginali.length; k++)
			if (marginali[k][2] != 1)
				sommaPunto(ricaviPunto, marginali[k][0], marginali[k][1]);
		double ricavoComplessivo = 0;
		Vector coppiePunti = new Vector();
		// Hashtable gives no fixed order, so the order of the point pairs can vary.
		for (java.util.Enumeration e = ricaviPunto.keys(); e.hasMoreElements();) {
			Double punto = (Double) e.nextElement();
			double r = ((Double) ricaviPunto.get(punto)).doubleValue();
			ricavoComplessivo += r;
			coppiePunti.addElement(new double[] {punto.doubleValue(), r});
		}

		// The count includes the position itself, so more than 1 means another study shares the
		// point.
		for (int i = 0; i < n; i++) {
			double punto = getPunto(posizioni[i]);
			int studiNelPunto = 0;
			for (int j = 0; j < n; j++)
				if (getPunto(posizioni[j]) == punto)
					studiNelPunto++;
			Vector fattori = creaFattoriCorrettivi(posizioni, coefficienti == null ? null : coefficienti[i],
					ricavoComplessivo, coppiePunti, ricaviPunto.size(),
					((Double) ricaviPunto.get(new Double(punto))).doubleValue());
			try {
				// The class must have a (Posizione, Object[]) constructor; if it fails, the error
				// is logged, an E message is added and the position is left out of totals and
				// indices.
				Calcolo calcolo = (Calcolo) Class.forName("calcolo.Calcolo" + studi[i] + "AS")
						.getConstructor(new Class[] {Posizione.class, Object[].class})
						.newInstance(new Object[] {posizioni[i], new Object[] {fattori, new Boolean(studiNelPunto > 1)}});
				calcoliTotale.addElement(calcolo);
			} catch (Exception e) {
				MetodiUtili.logEccezioni(e);
				aggiungiMessaggio("E", "Studio " + studi[i] + " - " + posizioni[i].getChiave().getProgressivo()
						+ " : calcolo non disponibile.");
			}
		}
		totalizza();
		creaIndici();
	}

	/**
	 * Somma i risultati degli studi calcolati e ne ricava aliquota media, IVA e congruita'.
	 */
	void totalizza() {
		ricavoDichiarato = 0;
		ricavoStimato = 0;
		ricavoMinimo = 0;
		ivaForzata = false;
		double aliquotaPesata = 0;
		StringBuffer aggi = new StringBuffer();
		for (int i = 0; i < calcoliTotale.size(); i++) {
			Calcolo c = (Calcolo) calcoliTotale.elementAt(i);
			ricavoDichiarato += c.getRicavoDichiarato();
			ricavoStimato += c.getRicavoStimato();
			ricavoMinimo += c.getRicavoMinimo();
			// Each study's rate weighs by its declared revenue.
			aliquotaPesata += c.getAliquotaMedia() * c.getRicavoDichiarato();
			ivaForzata = ivaForzata || c.ivaForzata();
			String m = c.getMessaggioAggi();
			// A message already in the text is not added again.
			if (m != null && m.length() > 0 && aggi.toString().indexOf(m) == -1)
				aggi.append(m);
		}
		messaggioAggi = aggi.toString();
		// media delle aliquote degli studi pesata sui ricavi dichiarati; senza ricavi, media semplice
		if (ricavoDichiarato != 0) {
			aliquotaMedia = aliquotaPesata / ricavoDichiarato;
		} else {
			aliquotaMedia = 0;
			for (int i = 0; i < calcoliTotale.size(); i++)
				aliquotaMedia += ((Calcolo) calcoliTotale.elementAt(i)).getAliquotaMedia() / calcoliTotale.size();
		}
		// Two decimals: 20.456 becomes 20.46.
		aliquotaMedia = Math.round(aliquotaMedia * 100.0) / 100.0;
		double dich = Math.round(ricavoDichiarato);
		// Tax on the gap, never negative: estimate 10000, declared 8000 and rate 20 give 400.
		ivaRicavoStimato = Math.max(0, Math.round((ricavoStimato - dich) * aliquotaMedia / 100));
		ivaRicavoMinimo = Math.max(0, Math.round((ricavoMinimo - dich) * aliquotaMedia / 100));
		// All-zero revenues also count as congruous.
		flagCongruo = dich >= ricavoStimato || (dich == 0 && ricavoMinimo == 0 && ricavoStimato == 0);
	}

	/**
	 * Crea gli indici AS per gli indicatori presenti in tutti gli studi, nell'ordine del primo;
	 * senza indicatori comuni gli indici restano null.
	 */
	private void creaIndici() {
		if (calcoliTotale.isEmpty())
			return;
		double[] percentuali = new double[calcoliTotale.size()];
		// Each study's share of declared revenue; with none declared, equal shares, 1/3 each for
		// three studies.
		for (int i = 0; i < percentuali.length; i++)
			percentuali[i] = ricavoDichiarato == 0 ? 1.0 / percentuali.length
					: ((Calcolo) calcoliTotale.elementAt(i)).getRicavoDichiarato() / ricavoDichiarato;
		IIndice[] primi = ((Calcolo) calcoliTotale.elementAt(0)).getIndici();
		Vector v = new Vector();
		for (int j = 0; primi != null && j < primi.length; j++) {
			// An indicator is common only if every other study has an index of exactly the same
			// class.
			Class classe = primi[j].getClass();
			boolean comune = true;
			for (int i = 1; i < calcoliTotale.size() && comune; i++) {
				IIndice[] altri = ((Calcolo) calcoliTotale.elementAt(i)).getIndici();
				comune = false;
				for (int k = 0; altri != null && k < altri.length; k++)
					if (altri[k].getClass() == classe)
						comune = true;
			}
			if (!comune)
				continue;
			try {
				// The total index class is the indicator's class name plus "AS"; a missing one is
				// logged and skipped.
				v.addElement(Class.forName(classe.getName() + "AS")
						.getConstructor(new Class[] {CalcoloAS.class, double[].class})
						.newInstance(new Object[] {this, percentuali}));
			} catch (Exception e) {
				MetodiUtili.logEccezioni(e);
			}
		}
		if (v.isEmpty())
			return;
		indici = new IndiceAS[v.size()];
		v.copyInto(indici);
	}

	private String[][] caricaCoefficienti(String[] studi) {
		// No positions is treated like a load failure.
		if (studi.length == 0)
			return null;
		try {
			CalcoloAsSet set = new CalcoloAsSet(studi);
			if (set.getMessaggioErrore() != null) {
				Vector m = set.getMessaggioErrore();
				for (int i = 1; i < m.size(); i++)
					aggiungiMessaggio("E", "Coefficienti AS: " + m.elementAt(i));
				// Any error drops all coefficients, so every row is weighed by revenue alone.
				return null;
			}
			String[][] c = new String[studi.length][];
			for (int i = 0; i < studi.length; i++)
				c[i] = set.getRigaCoefficenti(i);
			return c;
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			return null;
		}
	}

	/**
	 * Somma a ogni posizione la sua quota dei righi contabili del modello N e del RICAG senza
	 * annotazione distinta, e prepara la tabella della distribuzione.
	 */
	private void ripartisciModelloN(Posizione[] posizioni, String[] studi, double[] ricaviM, String[][] coefficienti) {
		Vector righe = new Vector();
		// The extra pass after the N rows spreads ricagDistintoN.
		for (int r = 0; r <= RIGHI_N.length; r++) {
			double importo;
			String campoF;
			int colonna;
			String descrizione;
			if (r < RIGHI_N.length) {
				GericoModel campoN = modelloN == null ? null : modelloN.getCampo((String) RIGHI_N[r][0]);
				importo = campoN == null ? 0 : valore(campoN.getValue());
				campoF = (String) RIGHI_N[r][1];
				colonna = ((Integer) RIGHI_N[r][2]).intValue();
				descrizione = (String) RIGHI_N[r][3];
			} else {
				importo = ricagDistintoN;
				campoF = "F01501";
				colonna = -1;
				descrizione = DESCRIZIONE_RICAG;
			}
			// A zero amount adds no row to the table.
			if (importo == 0)
				continue;
			long[] quote = ripartisci(importo, pesi(ricaviM, coefficienti, colonna));
			// Row layout: description, one share per position, then the whole amount, matching
			// titoliColonne.
			String[] riga = new String[posizioni.length + 2];
			riga[0] = descrizione;
			for (int i = 0; i < posizioni.length; i++) {
				riga[i + 1] = String.valueOf(quote[i]);
				GericoModel campo = posizioni[i].getCampo(campoF);
				// A position without the field gets its share only in the table.
				if (campo != null && quote[i] != 0) {
					try {
						// The current value is rounded to units and a non-numeric one counts as 0.
						campo.setValue(String.valueOf(Math.round(valore(campo.getValue())) + quote[i]));
					} catch (Exception e) {
						MetodiUtili.logEccezioni(e);
					}
				}
			}
			riga[posizioni.length + 1] = String.valueOf(Math.round(importo));
			righe.addElement(riga);
		}
		datiTotali = new String[righe.size()][];
		righe.copyInto(datiTotali);
		titoliColonne = new String[posizioni.length + 2];
		titoliColonne[0] = "Rigo";
		for (int i = 0; i < posizioni.length; i++)
			titoliColonne[i + 1] = studi[i] + " - " + posizioni[i].getChiave().getProgressivo();
		titoliColonne[posizioni.length + 1] = "Totale";
	}

	/**
	 * Applies until calcola sets the titles for the actual positions.
	 */
	private String[] titoliColonne = new String[] {"Rigo", "Totale"};

	/**
	 * Peso di ogni posizione: coefficiente dello studio per il ricavo, o il solo ricavo se i
	 * coefficienti mancano o sono tutti nulli.
	 */
	static double[] pesi(double[] ricavi, String[][] coefficienti, int colonna) {
		double[] p = new double[ricavi.length];
		double somma = 0;
		// Column -1 (N21, N23, RICAG) always uses revenue alone.
		if (coefficienti != null && colonna >= 0) {
			for (int i = 0; i < ricavi.length; i++) {
				// A missing coefficient row or column counts as 0.
				String c = coefficienti[i] != null && colonna < coefficienti[i].length ? coefficienti[i][colonna] : null;
				p[i] = (c == null ? 0 : valore(c)) * ricavi[i];
				somma += p[i];
			}
		}
		// All weights 0, e.g. no coefficients, falls back to revenue.
		if (somma == 0)
			for (int i = 0; i < ricavi.length; i++)
				p[i] = ricavi[i];
		return p;
	}

	/**
	 * Divide l'importo in quote intere proporzionali ai pesi; l'arrotondamento va alla quota di
	 * peso maggiore, cosi' la somma delle quote e' l'importo. Con pesi tutti nulli divide in parti
	 * uguali.
	 */
	static long[] ripartisci(double importo, double[] pesi) {
		long[] quote = new long[pesi.length];
		if (pesi.length == 0)
			return quote;
		double somma = 0;
		int maggiore = 0;
		for (int i = 0; i < pesi.length; i++) {
			somma += pesi[i];
			// Strict comparison: among equal largest weights the first gets the remainder.
			if (pesi[i] > pesi[maggiore])
				maggiore = i;
		}
		long totale = Math.round(importo);
		long assegnato = 0;
		for (int i = 0; i < pesi.length; i++) {
			// With all weights 0 every share is round(importo / number of weights).
			quote[i] = somma == 0 ? Math.round(importo / pesi.length) : Math.round(importo * pesi[i] / somma);
			assegnato += quote[i];
		}
		// Rounding gap to the largest weight: 100 over weights 1, 1, 1 gives 33 each, 99 in all,
		// so the first becomes 34.
		quote[maggiore] += totale - assegnato;
		return quote;
	}

	private Vector creaFattoriCorrettivi(Posizione[] posizioni, String[] coefficienti, double ricavoComplessivo,
			Vector coppiePunti, int numeroPunti, double ricavoPunto) {
		// The cvprod column holds "cvprod" or "1".
		boolean cvProd = coefficienti != null && coefficienti.length > CalcoloAsSet.CV_CVPROD
				&& (coefficienti[CalcoloAsSet.CV_CVPROD].trim().equalsIgnoreCase("cvprod")
						|| coefficienti[CalcoloAsSet.CV_CVPROD].trim().equals("1"));
		// Opening stock plus purchases minus closing stock: 1000 + 5000 - 1500 = 4500.
		double cv = somma(posizioni, "F00101") + somma(posizioni, "F00901") - somma(posizioni, "F00501");
		Vector f = new Vector();
		// The order of the elements is the index contract of the factors described on the class.
		f.addElement(new Double(ricavoComplessivo));
		f.addElement(new Double(somma(posizioni, "F01101")));
		Vector punti = new Vector();
		for (int i = 0; i < coppiePunti.size(); i++)
			punti.addElement(((double[]) coppiePunti.elementAt(i)).clone());
		f.addElement(punti);
		f.addElement(new Double(somma(posizioni, "F01001")));
		f.addElement(new Double(somma(posizioni, "F01201")));
		f.addElement(new Double(cvProd ? cv + somma(posizioni, "F01001") : cv));
		f.addElement(new Double(somma(posizioni, "F01301")));
		// Average of F001 and F005 only; the finished products in F003 and F007 are not included.
		f.addElement(new Double((somma(posizioni, "F00101") + somma(posizioni, "F00501")) / 2));
		f.addElement(new Double(numeroPunti));
		f.addElement(new Double(posizioni.length));
		f.addElement(new Double(ricavoPunto));
		f.addElement(new Double(somma(posizioni, "F00901")));
		f.addElement(new Double(somma(posizioni, "F01601")));
		return f;
	}

	private static double somma(Posizione[] posizioni, String codice) {
		double s = 0;
		for (int i = 0; i < posizioni.length; i++) {
			GericoModel campo = posizioni[i].getCampo(codice);
			if (campo != null)
				s += valore(campo.getValue());
		}
		return s;
	}

	private static double valore(String s) {
		try {
			// Accepts a comma as decimal separator; null or non-numeric text gives 0.
			return Double.parseDouble(s.trim().replace(',', '.'));
		} catch (Exception e) {
			return 0;
		}
	}

	private static double getPunto(Posizione p) {
		// The point is the numeric value of the progressivo.
		return valore(p.getChiave().getProgressivo());
	}

	private static void sommaPunto(Hashtable h, double punto, double ricavo) {
		Double k = new Double(punto);
		double prec = h.containsKey(k) ? ((Double) h.get(k)).doubleValue() : 0;
		h.put(k, new Double(prec + ricavo));
	}

	private void aggiungiRigheScartate() {
		for (int k = 0; marginali != null && k < marginali.length; k++)
			if (marginali[k][2] != 1)
				aggiungiMessaggio("M", "Riga del modello M scartata (ricavo non superiore al 20% del punto): punto "
						+ (long) marginali[k][0] + " ricavo " + Math.round(marginali[k][1]));
	}

	// I messaggi sono coppie tipo / testo: chi li stampa legge solo i testi (indici dispari).
	private void aggiungiMessaggio(String tipo, String testo) {
		messaggioErrore.addElement(tipo);
		messaggioErrore.addElement(testo + System.getProperty("line.separator"));
	}

	/**
	 * Righe del modello M marginali: quelle (diverse da RICAG) il cui ricavo non supera il 20% del
	 * ricavo del loro punto. Ogni riga e' {punto, ricavo, 1 se e' lo studio SM13U prevalente nel
	 * punto altrimenti 0}. Restituisce null se non ce ne sono.
	 * @param parametri righe {Double punto, Double ricavo, String sigla}
	 */
	public static double[][] getMarginali(Object[][] parametri) {
		Hashtable totali = new Hashtable();
		for (int i = 0; i < parametri.length; i++)
			sommaPunto(totali, ((Double) parametri[i][0]).doubleValue(), ((Double) parametri[i][1]).doubleValue());
		Vector sm13u = getPuntiConSM13UPrevalente(parametri);
		Vector v = new Vector();
		for (int i = 0; i < parametri.length; i++) {
			// RICAG rows count in their point's total but are never marginal.
			if (((String) parametri[i][2]).equalsIgnoreCase("ricag"))
				continue;
			Double punto = (Double) parametri[i][0];
			double ricavo = ((Double) parametri[i][1]).doubleValue();
			// Always present, since every row was summed first; Double keys match by value.
			double totale = ((Double) totali.get(punto)).doubleValue();
			// A point with no positive total has no marginal rows.
			if (totale > 0 && ricavo <= totale * SOGLIA_MARGINALI) {
				// Only the SM13U row of a point where SM13U is prevalent gets flag 1.
				boolean prevalente = ((String) parametri[i][2]).equalsIgnoreCase("SM13U") && sm13u.contains(punto);
				v.addElement(new double[] {punto.doubleValue(), ricavo, prevalente ? 1 : 0});
			}
		}
		if (v.isEmpty())
			return null;
		double[][] m = new double[v.size()][];
		v.copyInto(m);
		return m;
	}

	public static Vector getPuntiConSM13UPrevalente(Object[][] parametri) {
		return getPuntiConStudioPrevalente(parametri, "SM13U");
	}

	public static Vector getPuntiConSM80UPrevalente(Object[][] parametri) {
		return getPuntiConStudioPrevalente(parametri, "SM80U");
	}

	public static Vector getPuntiConSM85UPrevalente(Object[][] parametri) {
		return getPuntiConStudioPrevalente(parametri, "SM85U");
	}

	/**
	 * Punti (Double) in cui lo studio ha il ricavo maggiore tra le righe diverse da RICAG.
	 */
	private static Vector getPuntiConStudioPrevalente(Object[][] parametri, String studio) {
		Hashtable massimi = new Hashtable();
		Hashtable sigle = new Hashtable();
		for (int i = 0; i < parametri.length; i++) {
			String sigla = (String) parametri[i][2];
			if (sigla.equalsIgnoreCase("ricag"))
				continue;
			Double punto = (Double) parametri[i][0];
			double ricavo = ((Double) parametri[i][1]).doubleValue();
			// Strict comparison: on a tie the first row keeps the point.
			if (!massimi.containsKey(punto) || ricavo > ((Double) massimi.get(punto)).doubleValue()) {
				massimi.put(punto, new Double(ricavo));
				sigle.put(punto, sigla);
			}
		}
		Vector punti = new Vector();
		for (int i = 0; i < parametri.length; i++) {
			Object punto = parametri[i][0];
			// Each point appears once, in order of first appearance.
			if (sigle.containsKey(punto) && ((String) sigle.get(punto)).equalsIgnoreCase(studio) && !punti.contains(punto))
				punti.addElement(punto);
		}
		return punti;
	}

	public String[] caricaTitoliColonne() {
		return titoliColonne;
	}

	public double getAliquotaMedia() {
		return aliquotaMedia;
	}

	/**
	 * Aliquota come cifre senza separatore, almeno quattro, come nei calcoli dei singoli studi.
	 */
	public String getAliquotaMediaFormattata() {
		String s = String.valueOf(aliquotaMedia);
		String aliquota = MetodiUtili.togliVirgoleOPunti(s);
		// A single digit before the point gets a leading 0, then zeros are appended up to four
		// characters.
		if (s.indexOf(".") == 1)
			aliquota = "0" + aliquota;
		while (aliquota.length() < 4)
			aliquota = aliquota + "0";
		return aliquota;
	}

	public Vector getCalcoliTotale() {
		return calcoliTotale;
	}

	public String[][] getDatiTotali() {
		return datiTotali;
	}

	public EsitoAS getEsitoAS() {
		// Built once and reused; calcola clears it.
		if (esitoAS == null)
			esitoAS = new EsitoAS(this);
		return esitoAS;
	}

	public boolean getFlagCongruita() {
		return flagCongruo;
	}

	/**
	 * Colonna di un campo nel quadro multiplo della posizione del calcolo indicato.
	 */
	public int getIndice(int indiceCalcolo, String colonna) {
		return ((Calcolo) calcoliTotale.elementAt(indiceCalcolo)).getIndice(colonna);
	}

	public IndiceAS[] getIndici() {
		return indici;
	}

	public double getIvaRicavoMinimo() {
		return ivaRicavoMinimo;
	}

	public double getIvaRicavoStimato() {
		return ivaRicavoStimato;
	}

	public String getMessaggioAggi() {
		return messaggioAggi;
	}

	public Vector getMessaggioErrore() {
		return messaggioErrore;
	}

	public ModelloN getModelloN() {
		return modelloN;
	}

	public double getRicavoDichiarato() {
		return ricavoDichiarato;
	}

	public double getRicavoMinimo() {
		return ricavoMinimo;
	}

	public double getRicavoStimato() {
		return ricavoStimato;
	}

	public boolean isIvaForzata() {
		return ivaForzata;
	}

	/**
	 * Coerente se tutti gli studi e tutti gli indici della multiposizione sono coerenti.
	 */
	public boolean studioCoerente() {
		for (int i = 0; i < calcoliTotale.size(); i++)
			if (!((Calcolo) calcoliTotale.elementAt(i)).studioCoerente())
				return false;
		// indici is null when no indicator is common.
		for (int i = 0; indici != null && i < indici.length; i++)
			if (indici[i].coerente() == IndiceAS.NON_COERENTE)
				return false;
		return true;
	}
}
