/*
 * Computes the outcome of a sector study for one Posizione, a set of named GericoModel fields that
 * is read and also written back. A constructor picks the G-field pipeline (runProf) or the F-field
 * pipeline (run); in the F case it may first scale some fields down for commissions and restore
 * them afterwards. Both pipelines derive declared revenue and an average VAT rate, feed the
 * subclass vectors getAD and getRegressione into a Motore, and apply per-study adjustments to the
 * Esito. They then write estimated and minimum revenue, VAT due, cluster probabilities and
 * congruity into the position's fields, read the amounts back into this object, and finally create
 * through reflection the indicator classes listed for the study code and save each one's results
 * into fields. All computing happens inside the constructor, so the getters are meant for use
 * after construction; the multiple-quadro helpers treat entries of view 0 as values and entries of
 * view 2 as field codes.
 */
package calcolo;

import zaldaNo.ButtonModel;
import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;
import zaldaNo.GericoModel;
import zaldaNo.ListModel;
import zaldaNo.NumericModel;
import zaldaNo.ValutaNumericModel;

import common.IConst;
import common.MetodiUtili;

import controlli.GericoControllo;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import libreria.gerico.util.UtilityGerico;

import modelEntity.CalcoloSet;

import modelSession.FornituraAS;
import modelSession.Marginali;
import modelSession.Posizione;

import jalbelix.Esito;
import jalbelix.Motore;

/**
 * Subclasses supply the study-specific vectors and cluster descriptions through the three abstract
 * methods. These are called from inside this class's constructors, so when a subclass constructor
 * delegates here they run before the subclass's own field initialisers and constructor body.
 */
public abstract class Calcolo implements ICalcolo, IEsito {

	/**
	 * Correction factors, set only by the two-argument constructor. When non-null, run passes the
	 * regression vector through getRegressioneAS and feeds that result to the engine instead of
	 * the raw regression.
	 */
	Vector fattoriCorrettivi = null;
	/**
	 * Flag taken from the second element of the two-argument constructor's array and forwarded to
	 * getRegressioneAS.
	 */
	boolean multiattivita = false;
	
	/**
	 * Original string values of the fields affected by commission neutralisation, keyed by field
	 * code. salvaCampiAggi creates it, scorporaValoriQuadroAF writes scaled copies from it, and
	 * ricopriCampiAggi writes the originals back. It stays null when that path is not taken.
	 */
	private Hashtable valoriCampiSenzaAggi = null;
	/**
	 * True when ModelloDichiarazione is "1", "4" or "8", the case in which the constructor runs
	 * runProf.
	 */
	public boolean quadroG = false;
	/**
	 * Parsed from the TipRedd field when it exists, otherwise left at 0.
	 * impostaIndicatoriPerStudio reads the income type from the position's key instead.
	 */
	public int tipoReddito = 0;
	/**
	 * Quadro layouts accepted by getSociFam and getSociNew. Each picks a different set of A-rows,
	 * and A03 and A04 share the same rows.
	 */
	final static int A01 = 1;
	final static int A02 = 2;
	final static int A03 = 3;
	final static int A04 = 4;
	final static int A06 = 6;
	protected Posizione posizione;
	private GericoControllo[] controlliErrati;
	protected int clusterGen;

	private Hashtable tabellaIndicatoriEconomici = new Hashtable();
	
	/**
	 * Result fields start as NaN and are filled near the end of run or runProf. A getter still
	 * returns NaN if the pipeline stopped on an exception before reaching them.
	 */
	private double ricavoDichiarato = Double.NaN;
	private double ricavoMinAbbattuto = Double.NaN;
	private Marginali marginali;
	private double ricavoStimato = Double.NaN;
	private double ricavoMinimo = Double.NaN;
	private double aliquotaMedia = Double.NaN;

	/**
	 * Set by run or runProf when the computed VAT rate was replaced by the fixed 20.
	 */
	private boolean ivaForzata;
	private double ivaRicavoStimato = Double.NaN;
	private double ivaRicavoMinimo = Double.NaN;
	
	/**
	 * Congruity outcome computed by run or runProf and also written to the Congruo field.
	 */
	private boolean flagCongruo;
	
	/**
	 * One four-character string per cluster, produced by trasformaProbComeSpecifica and written
	 * into the Prob1..ProbN fields.
	 */
	private String[] probabilita;
	
	/**
	 * Models added by addTerr, returned in insertion order by getValoriTerritorialita.
	 */
	private Vector territorialita = new Vector();

	/**
	 * Per-cluster counts of local units, read as numerators by the no-argument
	 * impostaTerrPonderata.
	 */
	public double[] clustersTerritoriali = null;

	/**
	 * Two slots of territorial-weighting models: slot 0 for single weighting and for component 1,
	 * slot 1 for component 2. Each slot is created on first use.
	 */
	private Vector[] ponderazioneTerritoriale = new Vector[2];
	/**
	 * Models added by addRegr, returned as an array by getValoriRegressione.
	 */
	private Vector regressione = new Vector();
	/**
	 * Regression vector after correction factors, without the header string; filled only on the
	 * correction-factor path of run.
	 */
	public Vector regressioneAS = null;
	/**
	 * Copy of the subclass regression vector taken before the "Regressione" header is inserted, so
	 * it holds only data rows.
	 */
	public Vector regressionePerEsito = null;
	/**
	 * Indicator instances for the current study, in the order listed in
	 * tabellaIndicatoriEconomici.
	 */
	public Indice[] indici;

	/**
	 * Starts true and only ever becomes false, in salvaIndicatoriEconomici and
	 * eliminaIndicatoriEconomici.
	 */
	private boolean studioCoerente = true; // true se tutti gli indicatori
											// risultano coerenti

	private String fieldMessaggioAggi = new String();
	/**
	 * Left empty unless run or runProf finds the estimate at least 10% above declared revenue. In
	 * that case run stores an empty string and runProf stores a surcharge message.
	 */
	private String fieldMessaggioRicavi = new String();

	protected int terrCoerenza;
	
	/**
	 * Maps a study code to an Integer precision; filled by impostaPrecisioneIndicatori and read by
	 * setPrecisione.
	 */
	protected Hashtable tabellaPrecisioneIndicatori = new Hashtable();

	/**
	 * Precision for the current study: the table value when present, otherwise 100.
	 */
	private int precisione;

	/**
	 * Computes nothing and leaves posizione null, so every helper that reads the position fails
	 * while it stays null.
	 */
	public Calcolo() {}
	
	/**
	 * Runs the whole calculation during construction. A G-type declaration model goes to runProf.
	 * Otherwise run is used, and when F01501 is positive and aggiCalcolabili agrees, the
	 * commission-related fields are saved, scaled by 1 minus calcolaCoefficente, used by run and
	 * then restored. Example: F01401 = 1000, a cv of 600 and F01501 = 200 give a coefficient of
	 * 200 / (1000 - 600 + 200) = 1/3, so the saved fields are multiplied by 2/3 while run
	 * executes.
	 */
	public Calcolo(Posizione p) {
		posizione = p;
		// TipRedd is optional; a present but non-numeric value throws NumberFormatException out of
		// the constructor.
		if (p.getCampo("TipRedd") != null)
			tipoReddito = Integer.parseInt(p.getCampo("TipRedd").getValue());
		
		// ModelloDichiarazione must exist, since it is read without a null check.
		if (p.getCampo("ModelloDichiarazione").getValue().equals("1") ||
		    p.getCampo("ModelloDichiarazione").getValue().equals("4") ||
			p.getCampo("ModelloDichiarazione").getValue().equals("8") )   	{
			quadroG = true;
			runProf();
		}else{
			double v = 0;
			if (p.getCampo("F01502") != null)
				v = getValore("F01502");
			// getValore throws on a missing F01501, so that field must exist on this path. The
			// order save, scale, run, restore matters: scorporaValoriQuadroAF reads the table that
			// salvaCampiAggi builds, and ricopriCampiAggi puts the declared values back so code
			// reading the position after construction sees them.
			if (getValore("F01501")>0 && aggiCalcolabili()) {
				salvaCampiAggi();
				scorporaValoriQuadroAF(1-calcolaCoefficente());
				run();
				ricopriCampiAggi();	
			} else {
				// Without a positive F01501, or when aggiCalcolabili refuses, run works on the
				// fields as declared.
				run();
			}
		}
	}
	
	/**
	 * Entry point for the correction-factor path: obj[0] must be a Vector of correction factors
	 * and obj[1] a Boolean multi-activity flag. It always calls run, never runProf, and does not
	 * neutralise commissions.
	 */
	public Calcolo(Posizione p,Object[] obj) {
		fattoriCorrettivi = (Vector)obj[0];
		multiattivita = ((Boolean) obj[1]).booleanValue();
		posizione = p;
		if(p.getCampo("TipRedd")!=null)
		tipoReddito= Integer.parseInt(p.getCampo("TipRedd").getValue());
		run();
	}

	/**
	 * Appends to slot 0, creating it on first use; component 1 of the two-argument form shares
	 * this slot.
	 */
	protected void addPondTerr(GericoModel p) {
		if (ponderazioneTerritoriale[0] == null)
			ponderazioneTerritoriale[0] = new Vector();
		ponderazioneTerritoriale[0].addElement(p);
	}

	/**
	 * comp is 1-based: component 1 fills slot 0 and component 2 fills slot 1.
	 */
	protected void addPondTerr(GericoModel p, int comp) {
		if (comp < 0)
			MetodiUtili.logEccezioni(new Exception());
		if (ponderazioneTerritoriale[comp - 1] == null)
			ponderazioneTerritoriale[comp - 1] = new Vector();
		ponderazioneTerritoriale[comp - 1].addElement(p);
	}

	/**
	 * Models are collected in call order; getValoriRegressione copies them into an array.
	 */
	protected void addRegr(GericoModel p) {
		regressione.addElement(p);
	}

	protected void addTerr(GericoModel p) {
		territorialita.addElement(p);
	}

	/**
	 * Decides whether commission neutralisation applies. With cv = max(F00901 + F01001 + F00101 -
	 * F00501, 0) and aggi = F01401, it returns true when aggi exceeds cv, and also when aggi
	 * equals cv for SM13U, SM80U or SM85U. Every other case sets the "non calcolabile" message and
	 * returns false. Example: aggi 500 and cv 500 give true for SM80U but false for SM01U. An
	 * exception is printed and yields true.
	 */
	private boolean aggiCalcolabili() {
		try {
			double cv = max(getValore("F00901")+getValore("F01001")+getValore("F00101")-getValore("F00501"),0);
			double aggi = getValore("F01401");
			if (aggi > cv)
				return true;
			// Reached only with aggi <= cv. This condition is false, letting execution fall
			// through to return true, only for the three listed studies with aggi exactly equal to
			// cv.
			if ( !(posizione.getChiave().getCodiceStudio().equalsIgnoreCase("SM13U") || 
				   posizione.getChiave().getCodiceStudio().equalsIgnoreCase("SM80U") || 
				   posizione.getChiave().getCodiceStudio().equalsIgnoreCase("SM85U")) ||
				   (aggi != cv)) {
				setMessaggioAggi(" (Neutralizzazione Aggi non calcolabile)");
				return false;
			}
		}	catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Returns F01201 + X00201 - X00101. If any of the three fields is missing, the failure is
	 * logged and 0 is returned, because ab is assigned only after all three reads succeed.
	 */
	protected double calcolaAbbattimentoF12(){
		double ab = 0;
		try{
		ab = getDoubleValue("F01201")+getDoubleValue("X00201")-getDoubleValue("X00101");
		}catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return ab;
	}
	
	/**
	 * Returns F01501 / (F01401 - cv + F01501), the share of F01501 in that total; the constructor
	 * scales fields by 1 minus this value. For SM80U and SM85U, cv leaves out F01001, unlike in
	 * aggiCalcolabili. Example: F01401 900, cv 500 and F01501 100 give 100 / 500 = 0.2, so the
	 * fields keep 80% of their value.
	 */
	private double calcolaCoefficente(){
		double coeff = 0;
		double ag = getValore("F01401");
		double cv;
		if (posizione.getChiave().getCodiceStudio().equals("SM80U") || 
			(posizione.getChiave().getCodiceStudio().equals("SM85U"))){
			cv = max(0,getValore("F00901")+getValore("F00101")-getValore("F00501")); //cv condizionato (senza F01001)
		}		
		else{
			cv = max(0,getValore("F00901")+getValore("F01001")+getValore("F00101")-getValore("F00501"));
		}		
		return getValore("F01501")/(ag-cv+getValore("F01501"));
	}

	/**
	 * For the listed SK studies, calls getRegressioneEtaP reflectively on the class named
	 * "calcolo.Calcolo" plus the study code. Its result becomes the engine's EtaP regression
	 * matrix, is traced, and the engine then computes EtaP. getDeclaredMethod only finds a
	 * no-argument method declared in that class itself, not an inherited one. Any failure is
	 * logged and the step is skipped; other studies do nothing.
	 */
	public void calcolaEtaP(Motore m) {
		if (getCodiceStudio().equals("SK02U") || getCodiceStudio().equals("SK03U") || getCodiceStudio().equals("SK04U") || getCodiceStudio().equals("SK05U") || getCodiceStudio().equals("SK10U")
			 || getCodiceStudio().equals("SK17U") || getCodiceStudio().equals("SK18U") || getCodiceStudio().equals("SK19U") || getCodiceStudio().equals("SK20U") || getCodiceStudio().equals("SK21U")
			 || getCodiceStudio().equals("SK22U") ){
			try{
				// Invoking on this assumes the running object is an instance of that named class;
				// otherwise invoke throws and the catch logs it.
				Vector vp = (Vector) Class.forName("calcolo.Calcolo"+getCodiceStudio()).getDeclaredMethod("getRegressioneEtaP",null).invoke(this);
				m.setMatriceVariabiliRegressioneEtaP(Motore.vector2matrix(vp));
				// The header is inserted only after the matrix is built, so it reaches the trace
				// but not the engine.
				vp.insertElementAt("Regressione Etap",0);
				CalcoloSet.scriviTrace(vp,IConst.GERICO_DATI+"trace.txt",true);
				m.calcolaEtaP();
			}catch (Exception e) {
				MetodiUtili.logEccezioni(e);
			}
		}
	}
	
	/**
	 * Returns the highest personnel row that exists among 18, 17, 16, 13 and 12, checking the
	 * highest first. Counts of 14 or 15, or below 12, are never returned. salvaCampiAggi uses the
	 * result as the number of A-rows to save.
	 */
	private int calcolaNumeroCampiPersonale() {
		if (posizione.getCampo("A01801") != null)
			return 18;
		else if (posizione.getCampo("A01701") != null)
			return 17;
		else if (posizione.getCampo("A01601") != null)
			return 16;
		else if (posizione.getCampo("A01301") != null)
			return 13;
		else if (posizione.getCampo("A01201") != null)
			return 12;
		else
			return 0;
	}

	/**
	 * Sums the counts from the no-argument getClustersTerritoriali. That method returns an empty
	 * array here, giving 0 unless a subclass overrides it.
	 */
	protected double contaLocaliCompilati() {
		double locCompilati = 0;
		int cluster = getClustersTerritoriali().length;
		for (int i = 0; i < cluster; i++) {
			locCompilati += getClustersTerritoriali()[i];
		}
		return locCompilati;
	}
	/**
	 * Same sum over a caller-supplied array; an empty array gives 0.
	 */
	protected double contaLocaliCompilati(double[] pVectClus) {
		double locCompilati = 0;
		int cluster = pVectClus.length;
		for (int i = 0; i < cluster; i++) {
			locCompilati += pVectClus[i];
		}
		return locCompilati;
	}
	
	
	/**
	 * Returns true as soon as any multiple quadro holds val in column col. The view 2 entry is a
	 * field code that getDoubleValue resolves, so a code that does not resolve throws, is logged,
	 * and ends the scan with false.
	 */
	protected boolean controlloCampo(String col, double val) throws Exception{
		try	{
			int maxQuadri = posizione.getNumeroQuadriMultipli();
			int indiceCol = getIndice(col);
            for (int i = 0; i < maxQuadri; i++)
				if ((getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(indiceCol)) == val) )
					return true;
			return false;
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return false;
	}	
	/**
	 * Regression input for the engine. run and runProf convert it with Motore.vector2matrix, then
	 * insert a header string into the same vector for the trace.
	 */
	public abstract Vector getRegressione() throws Exception;
	
	/**
	 * Discriminant-analysis input, handled like getRegressione: matrix first, header second.
	 */
	public abstract Vector getAD() throws Exception;	
	
	/**
	 * Converts correction factors by dividing by EUROLIRE and rounding to two decimals, half-even.
	 * Element 2 must be a Vector of double[2] pairs: the first value of each pair is copied
	 * unchanged and the second is converted. Every other element must be a Double. Example: 100.0
	 * becomes 51.65, since 100 / 1.93627 is about 51.6457.
	 */
	public Vector convertiFattoriCorrettivi(Vector fCorrentiEuro){
		final double EUROLIRE = 1.93627;
		Vector fCorrentiLire = new Vector();
		int dim = fCorrentiEuro.size();
		for(int i=0; i < dim; i++){
		  if (i==2){
			int dimI = ((Vector)fCorrentiEuro.elementAt(i)).size(); 
			Vector fMensiliLire = new Vector();
			for (int j=0; j<dimI; j++){
				double [] coppia = new double[2];
				double fCM = ((double[])((Vector)fCorrentiEuro.elementAt(i)).elementAt(j))[1];
				fCM = fCM/EUROLIRE;
				// new BigDecimal(double) keeps the exact binary value, so rounding acts on that
				// value rather than on its printed form.
				BigDecimal bd = new BigDecimal(fCM);
				bd = bd.setScale(2,BigDecimal.ROUND_HALF_EVEN);
				double arrotondato = bd.doubleValue();
				
				double d = ((double[])((Vector)fCorrentiEuro.elementAt(2)).elementAt(j))[0];
				coppia[0] = d;
				coppia[1] = arrotondato;
				fMensiliLire.addElement(coppia);
			}
			fCorrentiLire.addElement(fMensiliLire);
		  }else{
			double elemento = ((Double)fCorrentiEuro.elementAt(i)).doubleValue()/EUROLIRE;
			Double elemento1 = new Double(elemento);
			BigDecimal bd = new BigDecimal(elemento1.doubleValue());
			bd = bd.setScale(2,BigDecimal.ROUND_HALF_EVEN);		
			double arrotondato = bd.doubleValue();
			fCorrentiLire.addElement(new Double(arrotondato));
		  }
		}
		return fCorrentiLire;
	}

	/**
	 * Divides by the same factor and rounds to a whole number: 1000 gives 516.
	 */
	private double convertiInEuro(double valoreLire){
		final double EUROLIRE = 1.93627;
		return Math.round(valoreLire/EUROLIRE);
	}
	
	private void creaTabellaPerAggi() {
		Hashtable tabellaPerAggi = new Hashtable();
		GericoModel cp = null;
		
		//		Raccolgo i campi privati da rimuovere
		for (int i=0; i < calcolaNumeroCampiPersonale(); i++) {
		   String cPrivato;
		   if (i < 9) cPrivato = "A00" + (i+1) + "01";
		   else cPrivato = "A0" + (i+1) + "01";
		   tabellaPerAggi.put(posizione.getCampo(cPrivato).getCode(), posizione.getCampo(cPrivato).getValue());
		}
		
		tabellaPerAggi.put(posizione.getCampo("F01001").getCode(), posizione.getCampo("F01001").getValue());
		tabellaPerAggi.put(posizione.getCampo("F01101").getCode(), posizione.getCampo("F01101").getValue());	
		tabellaPerAggi.put(posizione.getCampo("F01201").getCode(), posizione.getCampo("F01201").getValue());
	}
		
	/**
	 * For each indicator name, writes zero into its six result fields ("0" for the three flags,
	 * "00000000" for the three values) and marks the study not coherent. A missing field stops the
	 * loop with an exception; an empty array changes nothing.
	 */
	private void eliminaIndicatoriEconomici(String[] indicatori) throws Exception {
		for (int i=0; i<indicatori.length; i++) {
			setValueInGericoModel(indicatori[i]+"_Calcolabile", String.valueOf("0"));
			setValueInGericoModel(indicatori[i]+"_Coerente", String.valueOf("0"));
			setValueInGericoModel(indicatori[i]+"_Segno", String.valueOf("0"));
			setValueInGericoModel(indicatori[i]+"_ValoreCalcolato", "00000000");
			setValueInGericoModel(indicatori[i]+"_ValoreMinimo", "00000000");
			setValueInGericoModel(indicatori[i]+"_ValoreMassimo", "00000000");
			studioCoerente = false;
		}
	}

	/**
	 * Amount subtracted by scontiTM04U. ks is X00301, or the mean of X00401 and X00501 when X00301
	 * is 0. It is capped at ls / is, then multiplied by 1.364256 and 0.0412. Example: hs = 100, is
	 * = 30 and ls = 30000 give a cap of 1000, so ks = 2000 becomes 1000 and the result is about
	 * 56.21.
	 */
	protected double getAbbSconto() throws Exception {

		double ks;

		//	numeratore
		if (getDoubleValue("X00301") != 0)
			ks = getDoubleValue("X00301");
		else
			ks = (getDoubleValue("X00401") + getDoubleValue("X00501")) / 2;

		//	denominatore
		double hs = (getDoubleValue("F00101") + getDoubleValue("F00501")) / 2;

		//	indice di congruita' dichiarato dal contribuente per il periodo di imposta oggetto di adeguamento
		double is;

		// A zero hs would divide by zero, so is takes its floor value 24 directly. Otherwise is
		// never drops below 24, which bounds the cap ls / is at ls / 24.
		if (hs == 0)
			is = 24;
		else
			is = max(24, (getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") - getDoubleValue("D05401")) / hs);

		double ls = (getDoubleValue("D04301") + getDoubleValue("D04201") + getDoubleValue("D05201")) / 1.364256;

		double vs = ls / is;

		if (ks > vs)
			ks = vs;

		ks = ks * 1.364256 * 0.0412;

		return ks;
	}		
	public double getAliquotaMedia() {
		return aliquotaMedia;
	}
	
	/**
	 * Returns the view 2 entry of column campo for unit qm, which is a field code rather than a
	 * value. Returns null when the lookup fails, after logging.
	 */
	protected String getCampoQuadroMultiplo(String campo, int qm) { 
		int  maxQuadri = posizione.getNumeroQuadriMultipli();
		String valore = null;
		int indiceCampo = getIndice(campo);
		try {
				valore =(String) posizione.getQuadroMultiplo(qm, 2).elementAt(indiceCampo);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return valore;
	}

	/**
	 * Returns the cluster shared by the compiled units; a unit counts when any pVar column in view
	 * 0 differs from "0". With no such unit, the declared CodiceCatastale decides if condizione is
	 * true, and the result is 0 if it is false. With one unit its B00101 code decides; with
	 * several, all must map to the same cluster, otherwise 0 is returned. Provincial lookups map
	 * -1 to 0. Example: units in clusters 2, 2, 2 give 2, while 2 and 3 give 0. Exceptions give 0.
	 */
	protected int getCluster(String file, String[] pVar, boolean condizione, boolean provinciale) {
		try	{
			int  maxQuadri = posizione.getNumeroQuadriMultipli();
            int nQuadri = 0;
			Vector vQuadri = new Vector();
			for (int i = 0; i < maxQuadri; i++) {
					int delta = 0;
					for (int j = 0; j < pVar.length; j++)
							delta += ((String)posizione.getQuadroMultiplo(i, 0).elementAt(getIndice(pVar[j]))).equals("0")?0:1;
					if (delta != 0) {
							nQuadri++;
							vQuadri.addElement(new Integer(i));
					}
			}
			if ((maxQuadri == 0)||(nQuadri == 0)) {
					if(condizione) {
						if (provinciale) {
							int provincia = CalcoloSet.getClusterProvincia(file,getValue("CodiceCatastale"));
							if (provincia==-1)return 0;
							else
							return provincia;													
						} else {
							// An empty declared code yields 0 without a lookup; the provincial
							// branch has no such check and relies on mapping -1 to 0.
							if (getValue("CodiceCatastale").equals("")) 
								return 0;
							else
								return CalcoloSet.getClusterTerritoriale(file,getValue("CodiceCatastale"));
						}
					}
			} else if (vQuadri.size() == 1) {
				if (provinciale) {
					int provincia = CalcoloSet.getClusterProvincia(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(0)).intValue(), 2).elementAt(getIndice("B00101"))));
					if (provincia==-1)return 0;
					else
					return provincia;
				} else
					return CalcoloSet.getClusterTerritoriale(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(0)).intValue(), 2).elementAt(getIndice("B00101"))));					
			} else if (vQuadri.size() > 1) {
				int provincia = 0;
				if (provinciale) {
					provincia = CalcoloSet.getClusterProvincia(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(0)).intValue(), 2).elementAt(getIndice("B00101"))));
					if (provincia==-1) provincia = 0;
				} else
					provincia = CalcoloSet.getClusterTerritoriale(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(0)).intValue(), 2).elementAt(getIndice("B00101"))));
				
				// vQuadri holds exactly nQuadri indices, so this compares every remaining compiled
				// unit with the first.
				for (int i = 1; i < nQuadri; i++) {
					int appoggio = 0;
					if (provinciale) {
						appoggio = CalcoloSet.getClusterProvincia(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(i)).intValue(), 2).elementAt(getIndice("B00101"))));
						if (appoggio==-1) appoggio = 0; 
					} else
						appoggio = CalcoloSet.getClusterTerritoriale(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(i)).intValue(), 2).elementAt(getIndice("B00101"))));
					if (provincia != appoggio) 
							return 0;
				}
				return provincia;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return 0;
    }

	/**
	 * Like the four-argument getCluster, but units in different clusters are tolerated when both
	 * the first unit's cluster and the current one are comuneUno or comuneDue; the first unit's
	 * cluster is then returned. Example with comuneUno 1 and comuneDue 3: clusters 1 and 3 give 1,
	 * clusters 1 and 2 give 0, clusters 3 and 1 give 3.
	 */
	protected int getCluster(String file, String[] pVar, boolean condizione, boolean provinciale, int comuneUno, int comuneDue) {
		try	{
			int  maxQuadri = posizione.getNumeroQuadriMultipli();
            int nQuadri = 0;
			Vector vQuadri = new Vector();
			for (int i = 0; i < maxQuadri; i++) {
					int delta = 0;
					for (int j = 0; j < pVar.length; j++)
							delta += ((String)posizione.getQuadroMultiplo(i, 0).elementAt(getIndice(pVar[j]))).equals("0")?0:1;
					if (delta != 0) {
							nQuadri++;
							vQuadri.addElement(new Integer(i));
					}
			}
			if ((maxQuadri == 0)||(nQuadri == 0)) {
					if(condizione) {
						if (provinciale) {
							int provincia = CalcoloSet.getClusterProvincia(file,getValue("CodiceCatastale"));
							if (provincia==-1)return 0;
							else
							return provincia;													
						} else {
							if (getValue("CodiceCatastale").equals("")) 
								return 0;
							else
								return CalcoloSet.getClusterTerritoriale(file,getValue("CodiceCatastale"));
						}
					}
			} else if (vQuadri.size() == 1) {
				if (provinciale) {
					int provincia = CalcoloSet.getClusterProvincia(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(0)).intValue(), 2).elementAt(getIndice("B00101"))));
					if (provincia==-1)return 0;
					else
					return provincia;
				} else
					return CalcoloSet.getClusterTerritoriale(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(0)).intValue(), 2).elementAt(getIndice("B00101"))));					
			} else if (vQuadri.size() > 1) {
				int provincia = 0;
				if (provinciale) {
					provincia = CalcoloSet.getClusterProvincia(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(0)).intValue(), 2).elementAt(getIndice("B00101"))));
					if (provincia==-1) provincia = 0;
				} else
					provincia = CalcoloSet.getClusterTerritoriale(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(0)).intValue(), 2).elementAt(getIndice("B00101"))));
				
				for (int i = 1; i < nQuadri; i++) {
					int appoggio = 0;
					if (provinciale) {
						appoggio = CalcoloSet.getClusterProvincia(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(i)).intValue(), 2).elementAt(getIndice("B00101"))));
						if (appoggio==-1) appoggio = 0; 
					} else
						appoggio = CalcoloSet.getClusterTerritoriale(file,getValue((String)posizione.getQuadroMultiplo(((Integer)vQuadri.elementAt(i)).intValue(), 2).elementAt(getIndice("B00101"))));
					// Fails only when the clusters differ and at least one of them lies outside
					// the pair.
					if (provincia != appoggio && (!((appoggio==comuneUno) || (appoggio==comuneDue)) || !((provincia==comuneUno) || (provincia==comuneDue))))
							return 0;
				}
				return provincia;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return 0;
    }
	
	/**
	 * Restituisce il cluster del codice catastale dichiarato per l'area indicata:
	 * comunale, provinciale o regionale.
	 */
	protected int getClusterAnagrafico(String file, String tipoArea) {
			try	{
				int provincia = -1;
				// tipoArea matches case-insensitively. An unknown area leaves -1, which becomes 0
				// just like a failed lookup. Only the regional lookup prefixes the file with
				// "dati/".
				if(tipoArea.equalsIgnoreCase("comunale")) {
					provincia = CalcoloSet.getClusterTerritoriale(file,getValue("CodiceCatastale"));
				}
				if(tipoArea.equalsIgnoreCase("provinciale")) {
					provincia = CalcoloSet.getClusterProvincia(file,getValue("CodiceCatastale"));
				}
				if(tipoArea.equalsIgnoreCase("regionale")) {
					provincia = CalcoloSet.getClusterRegionale("dati/"+file,getValue("CodiceCatastale"));
				}
				if(provincia==-1)return 0;
				else return provincia;
			} catch (Exception e) {
				MetodiUtili.logEccezioni(e);
			}
			return 0;
		}		
		
	/**
	 * Single-unit form that reads pVar and B00101 as ordinary fields instead of scanning multiple
	 * quadri.
	 */
	protected int getClusterSingolaUnitaLocale(String file, String[] pVar, boolean condizione, boolean provinciale) {
			int provincia = 0;
			try	{
				int nQuadri= 0;
				for (int i = 0; i < pVar.length; i++) 
					nQuadri += getValue(pVar[i]).equals("0")?0:1;
				// When all pVar fields are "0" and condizione is false, execution falls through to
				// the B00101 lookup below, whereas getCluster returns 0 in that case.
				if (nQuadri==0) 
					if (condizione) {
						if (provinciale) {
							provincia = CalcoloSet.getClusterProvincia(file,getValue("CodiceCatastale"));
							if (provincia==-1)return 0;
							else
							return provincia;													
						} else {
							if (getValue("CodiceCatastale").equals("")) 
								return 0;
							else
								return CalcoloSet.getClusterTerritoriale(file,getValue("CodiceCatastale"));
						}
					} 
				if (provinciale) {
					provincia = CalcoloSet.getClusterProvincia(file,getValue("B00101"));
					if (provincia==-1)return 0;
					else
					return provincia;												
				} else
					return CalcoloSet.getClusterTerritoriale(file,getValue("B00101"));
			} catch (Exception e) {
				MetodiUtili.logEccezioni(e);
			}
			return 0;
		}
	
	// Da ridefinire nelle sottoclassi che usano la territorialita' ponderata.
	protected double[] getClustersTerritoriali() {
		// Default with no clusters, which makes contaLocaliCompilati() return 0.
		return new double[0];
	}
		
	/**
	 * Counts compiled units per cluster for the given file; the array length depends on the file
	 * name and is 5 by default. A unit counts when its view 0 B00101 code is not blank and any
	 * column in a is neither "" nor "0"; c selects provincial clusters. If no unit is counted and
	 * b is true, the declared CodiceCatastale counts once. Example: units in clusters 3, 1, 3 give
	 * [1, 0, 2, 0, 0].
	 */
	protected double[] getClustersTerritoriali(String file, String[] a,boolean b,boolean c) {
		boolean nonCompilato = true;
		double[] numeroLocaliPerCl = new double[5];
		try {
			String codicePrimaUnita = "";
			String codiceA = "";
			String codiceB = "";
			String codiceC = "";
			int quadriMultipli = posizione.getNumeroQuadriMultipli();
			// Array lengths per known file name. A cluster number outside 1..length throws inside
			// the try, which prints the trace and returns the counts gathered so far.
			if(file.equals("abbigl.txt"))
						numeroLocaliPerCl = new double[9];
			else if (file.equals("ceramica.txt") || (file.equals("sm21ter.txt")) || (file.equals("commreg.txt")))
						numeroLocaliPerCl = new double[6];
			else if (file.equals("comtr.txt") || file.equals("sd08ter.txt"))
						numeroLocaliPerCl = new double[7];
			else if (file.equals("gentr.txt") || file.equals("mobili.txt") || file.equals("sd24bter.txt") || file.equals("sd33uter.txt")  || 
						file.equals("sg50treg.txt") || file.equals("sgprovtr.txt") || file.equals("traspro.txt")) 
						numeroLocaliPerCl = new double[5];
			else if (file.equals("legno.txt") || file.equals("lenti.txt") || file.equals("sd26uter.txt"))
						numeroLocaliPerCl = new double[4];
			else if (file.equals("sd10atr.txt")) 
						numeroLocaliPerCl = new double[11];
			else if (file.equals("sd20uter.txt")) 
						numeroLocaliPerCl = new double[8];
			else if (file.equals("sd28uter.txt") || file.equals("sd32uter.txt")) 
						numeroLocaliPerCl = new double[12];
													
			for (int i = 0; i < quadriMultipli; i++) {
				String codiceCom = (String) posizione.getQuadroMultiplo(i, 0).elementAt(getIndice("B00101"));
				int temp = 0;
				for (int k = 0; k < a.length; k++) {
					String cod = (String) posizione.getQuadroMultiplo(i, 0).elementAt(getIndice(a[k])); 
					if (!cod.equals("") && !cod.equals("0"))
						temp = temp + 1;
				}
				if (!codiceCom.trim().equals("") && temp != 0) { 
					nonCompilato = false;
					int provincia = 0;
					if (c)
						provincia = CalcoloSet.getClusterProvincia(file,codiceCom);
					else 
						provincia = CalcoloSet.getClusterTerritoriale(file,codiceCom);						
					// Cluster k is counted at index k - 1.
					numeroLocaliPerCl[provincia-1] = numeroLocaliPerCl[provincia-1] + 1;
				}
			}
			if (nonCompilato && b) {
				codicePrimaUnita = getValue("CodiceCatastale");
				if (!codicePrimaUnita.trim().equals("")) {
					int provincia = 0;
					if (c)
						provincia = CalcoloSet.getClusterProvincia(file,codicePrimaUnita);
					else 
						provincia = CalcoloSet.getClusterTerritoriale(file,codicePrimaUnita);
					numeroLocaliPerCl[provincia-1] = numeroLocaliPerCl[provincia-1] + 1;				
				}
			} 
			return numeroLocaliPerCl;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return numeroLocaliPerCl;
	}

	protected String getCodiceStudio() {
		return posizione.getChiave().getCodiceStudio();
	}
	
	/**
	 * Returns the sum of two column-02 percentage fields divided by 100. Column 1 uses A011 and
	 * A012, column 2 uses A012 and A013, and columns 3 and 4 use A007 and A008. Example: 100 and
	 * 50 give 1.5. Any other col, or a missing field, gives 0.
	 */
	protected double getColNew(int col) throws Exception {
		double cal = 0;
		try {
			switch (col) {
				case 1 :
					cal = (getDoubleValue("A01102") + getDoubleValue("A01202")) / 100;
					break;
				case 2 :
					cal = (getDoubleValue("A01202") + getDoubleValue("A01302")) / 100;
					break;
				case 3 :
				case 4 :
					cal = (getDoubleValue("A00702") + getDoubleValue("A00802")) / 100;
					break;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return cal;
	}
	
	public GericoControllo[] getControlliErrati() {
		return controlliErrati;
	}
	
	/**
	 * Returns F00101 + F00901 - F00501, which can be negative; getCvCond clamps the same sum at 0.
	 * Example: 100 + 50 - 200 gives -50 here and 0 there. A missing field is logged and gives 0.
	 */
	protected double getCv() throws Exception {
		double cl = 0;
		try {
			cl = (getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return cl;
	}
	
	protected double getCvCond() throws Exception {
		double cvCond = 0;
		try	{
			cvCond = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return cvCond;
	}
	
	/**
	 * Adds F01001 to getCv's sum; getCvProdCond clamps this at 0.
	 */
	protected double getCvProd() throws Exception {
		double cProd = 0;
		try	{
			cProd = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501")+getDoubleValue("F01001");
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return cProd;
	}
	
	protected double getCvProdCond() throws Exception {
		double cvCond = 0;
		try	{
			cvCond = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501")+getDoubleValue("F01001"),0);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return cvCond;
	}
	
	/**
	 * Reads numeric, list and button models as doubles. A missing code or any other model type
	 * prints the code and throws a new Exception without a message, so callers only learn that
	 * some field failed.
	 */
	protected double getDoubleValue(String codice) throws Exception {
		try {
			GericoModel campo = posizione.getCampo(codice);
			if (campo == null)
				throw new Exception();
			else if (campo instanceof NumericModel)
				return ((NumericModel) campo).doubleValue();
			else if (campo instanceof ListModel)
				return ((ListModel) campo).doubleValue();
			else if (campo instanceof ButtonModel)
				return ((ButtonModel) campo).doubleValue();					
			else
				throw new Exception();
		} catch (Exception e) {
			System.out.println("Codice in errore passato: " + codice);
			throw new Exception();
		}
	}
	/**
	 * The value of a cell of a multiple quadro: an empty, missing or non-numeric cell counts as 0.
	 */
	protected static double valoreCellaQuadro(Object cella) {
		if (cella == null)
			return 0;
		// Surrounding blanks are trimmed before parsing, so " 12.5 " gives 12.5 and "" gives 0. A
		// cell that is not a String throws ClassCastException, which is not caught here.
		try {
			return Double.parseDouble(((String) cella).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// Riassegna al campo il valore salvato senza aggi prima di leggerlo.
	protected double getDoubleValueAggi(String codice) throws Exception {
		// Each time the neutralisation check passes, the value is replaced in the model itself,
		// not just for this read. That check calls aggiCalcolabili again, which may also set the
		// message. Other model types throw as in getDoubleValue.
		try {
			GericoModel campo = posizione.getCampo(codice);
			if (campo == null)
				throw new Exception();
			else{
				if (getValore("F01501")>0 && aggiCalcolabili()){
					campo.setValue((String)valoriCampiSenzaAggi.get(codice));
				}
				if (campo instanceof NumericModel)
				return ((NumericModel) campo).doubleValue();
				else if (campo instanceof ListModel)
				return ((ListModel) campo).doubleValue();
				else if (campo instanceof ButtonModel)
				return ((ButtonModel) campo).doubleValue();
				else
				throw new Exception();
			}
		} catch (Exception e) {
			System.out.println("Codice in errore passato: " + codice);
			throw new Exception();
		}
	}
	
	/**
	 * Differs from getDoubleValue only for NumericModel, whose string value is parsed instead of
	 * calling doubleValue.
	 */
	protected double getDoubleValueEuro(String codice) throws Exception {
		try {
			GericoModel campo = posizione.getCampo(codice);
			if (campo == null)
				throw new Exception();
			else if (campo instanceof NumericModel)
				return new Double(((NumericModel) campo).getValue()).doubleValue();
			else if (campo instanceof ListModel)
				return ((ListModel) campo).doubleValue();
			else if (campo instanceof ButtonModel)
				return ((ButtonModel) campo).doubleValue();					
			else
				throw new Exception();
		} catch (Exception e) {
			System.out.println("Codice in errore passato: " + codice);
			throw new Exception();
		}
	}
	
	
	
	public boolean getFlagCongruita() {
		return flagCongruo;
	}
	/**
	 * Finds column col among the view 2 entries of multiple quadro 0, ignoring case; the last
	 * match wins and -1 means absent. Every multiple-quadro helper uses this one index for all
	 * units, so the columns must be in the same order in each unit.
	 */
	protected int getIndice(String col) {
		int maxColMultiplo = posizione.getQuadroMultiplo(0, 2).size();
		int indCol = -1; 
		for (int i = 0; i < maxColMultiplo; i++)
			if (((String)posizione.getQuadroMultiplo(0, 2).elementAt(i)).equalsIgnoreCase(col))
				indCol = i;
		return indCol;
	}
	
	
	public IIndice[] getIndici() {
		return indici;
	}
	
	public double getIvaRicavoMinimo() {
		return ivaRicavoMinimo;
	}
	
	public double getIvaRicavoStimato() {
		return ivaRicavoStimato;
	}

	/**
	 * Share of compiled units lying in clusters comUno and comDue; 0 when no unit is compiled.
	 */
	public double getLocaliTerritorConCluster(String file,String[] nomeVarCodici, int comUno, int comDue) {
		// b is false, so the declared CodiceCatastale never counts here. Example: counts [1, 0, 2,
		// 0, 0], comUno 1, comDue 3 and three compiled units give (1 + 2) / 3 = 1.0. comUno and
		// comDue must lie between 1 and the array length, because this indexing happens outside
		// the try.
		double[] localiTerrVect = getClustersTerritoriali(file,nomeVarCodici,false,false);
		double totLocaliTerr = localiTerrVect[comUno-1] + localiTerrVect[comDue-1];
		try {
			double compilate = getUnitaLocaliCompilate(nomeVarCodici);
			return compilate == 0 ? 0 : totLocaliTerr / compilate;
		} catch(Exception e) {
			return 0;
		}
	}
	
	/**
	 * Returns the nomeVar value of the unit with the largest codice value. The >= test makes the
	 * last of tied units win. Because max starts at 0, only non-negative values compete, and with
	 * none 0 is returned. Example: codice values 5, 8, 8 return the third unit's nomeVar.
	 */
	protected double getMaxUnitaLocali(String codice, String nomeVar) throws Exception {
		double mc = 0;
		try {
			double max = 0;
			int maxQuadri = posizione.getNumeroQuadriMultipli();
			int indiceCol = getIndice(codice);
			int indiceNomeVar = getIndice(nomeVar);
			for (int i = 0; i < maxQuadri; i++) {
				if (getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(indiceCol)) >= max) {
					mc = getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(indiceNomeVar));
					max = getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(indiceCol));
				}
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		} 
		return mc;
	}
	
	public Marginali getMarginali() {
		return marginali;
	}
	
	public String getMessaggioAggi() {
		return fieldMessaggioAggi;
	}
	
	public String getMessaggioRicavi() {
		return fieldMessaggioRicavi;
	}
	
	/**
	 * Throws on a missing field instead of returning null.
	 */
	protected GericoModel getModel(String codice) throws Exception {
		GericoModel campo = posizione.getCampo(codice);
		if (campo == null) {
			throw new Exception();
		}
		return campo;
	}
	
	public Posizione getPosizione() {
		return posizione;
	}
	
	public int getPrecisione() {
		return precisione;
	}
	
	/**
	 * Hook for the correction-factor path of run. It receives the header-free regression vector,
	 * the correction factors and the multi-activity flag; its result becomes both the engine's
	 * regression matrix and regressioneAS.
	 */
	protected Vector getRegressioneAS (Vector pRegr, Vector pFattCorr, boolean multiatt) throws Exception {
		return null;
	}		
	
	public double getRicavoAbbattuto() {
		return ricavoMinAbbattuto;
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
	
	/**
	 * If the first pair sum l1 is 0, returns (l2 + l3) / 100; otherwise returns max(0, l1 / 100 -
	 * 1) + l2 / 100 + l3 / 100, so the first 100 of l1 is not counted. Example for A01: l1 = 200,
	 * l2 = 100, l3 = 50 give 1 + 1 + 0.5 = 2.5. An unknown quadro, or a missing field, gives 0.
	 */
	protected double getSociFam(int quadro) throws Exception {
		double sf = 0;
		double l1 = 0, l2 = 0, l3 = 0;
		try {
			switch (quadro){
				case A01:
				{
					l1 = getDoubleValue("A01502")+getDoubleValue("A01602");
					l2 = getDoubleValue("A01302")+getDoubleValue("A01402");
					l3 = getDoubleValue("A01102")+getDoubleValue("A01202");
					sf = (l1 == 0) ? l3 / 100 + l2 / 100 : max(0.0, l1 / 100 - 1.0) + l2 / 100 + l3 / 100;
					break;
				}
				case A02:
				{
					l1 = getDoubleValue("A01602")+getDoubleValue("A01702");
					l2 = getDoubleValue("A01402")+getDoubleValue("A01502");
					l3 = getDoubleValue("A01202")+getDoubleValue("A01302");
					sf = (l1 == 0) ? l3 / 100 + l2 / 100 : max(0.0, l1 / 100 - 1.0) + l2 / 100 + l3 / 100;
					break;
				}
				case A03:
				case A04:
				{
					l1 = getDoubleValue("A01102")+getDoubleValue("A01202");
					l2 = getDoubleValue("A00902")+getDoubleValue("A01002");
					l3 = getDoubleValue("A00702")+getDoubleValue("A00802");
					sf = (l1 == 0) ? l3 / 100 + l2 / 100 : max(0.0, l1 / 100 - 1.0) + l2 / 100 + l3 / 100;
					break;
				}
				case A06:
				{
					l1 = getDoubleValue("A01002")+getDoubleValue("A01102");
					l2 = getDoubleValue("A00802")+getDoubleValue("A00902");
					l3 = getDoubleValue("A00602")+getDoubleValue("A00702");
					sf = (l1 == 0) ? l3 / 100 + l2 / 100 : max(0.0, l1 / 100 - 1.0) + l2 / 100 + l3 / 100;
				}
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return sf;
	}	
	
	/**
	 * Same rule as getSociFam without the third pair: sf1 = 200 and sf2 = 100 give 1 + 1 = 2. A06
	 * is not handled here and gives 0.
	 */
	protected double getSociNew(int quadro) throws Exception {
		double cal = 0,sf1 = 0, sf2 = 0;
		try {
			switch (quadro) {
				case A01 :
					sf1 = getDoubleValue("A01502")+getDoubleValue("A01602");
					sf2 = getDoubleValue("A01302")+getDoubleValue("A01402");
					cal = (sf1 == 0) ? sf2/100 : max(0.0, sf1/100 - 1.0) + sf2/100;
					break;
				case A02 :
					sf1 = getDoubleValue("A01602")+getDoubleValue("A01702");
					sf2 = getDoubleValue("A01402")+getDoubleValue("A01502");
					cal = (sf1 == 0) ? sf2/100 : max(0.0, sf1/100 - 1.0) + sf2/100;
					break;
				case A03 :
				case A04 :
					sf1 = getDoubleValue("A01102")+getDoubleValue("A01202");
					sf2 = getDoubleValue("A00902")+getDoubleValue("A01002");
					cal = (sf1 == 0) ? sf2/100 : max(0.0, sf1/100 - 1.0) + sf2/100;
					break;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return cal;
	}
	
	/**
	 * Sums nomeVarSomma over units whose nomeVarCond entry is not null. The first failing field
	 * ends the loop, and the partial sum is returned after logging.
	 */
	protected double getSommaCondizionataUnitaLocali(String nomeVarSomma, String nomeVarCond) {
		double cal = 0;
		int maxQuadri = posizione.getNumeroQuadriMultipli();
		GericoModel modVarCond = null;
		String valoreVarCond = null;
		int indiceSomma = getIndice(nomeVarSomma);
		int indiceCond = getIndice(nomeVarCond);
		try {
			for (int i = 0; i < maxQuadri; i++) {
				if ((String)posizione.getQuadroMultiplo(i, 2).elementAt(indiceCond) != null)
					cal += getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(indiceSomma));
			}	
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return cal;
	}
	
	/**
	 * Sums column codice over all units. When no multiple quadro has that column, it reads codice
	 * as a single field instead. A failure returns the sum so far.
	 */
	protected double getSommaUnitaLocali(String codice) {
		double somma = 0;
		int maxQuadri = posizione.getNumeroQuadriMultipli();
		GericoModel modCampo = null; 
		int indiceCol = getIndice(codice);
		try {
			if (indiceCol!=-1) {
				for (int i = 0; i < maxQuadri; i++)
					somma += getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(indiceCol));
			} else
				somma = getDoubleValue(codice);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return somma;
	}
		
	/**
	 * Sums the view 0 values of column col over units whose B00101 cluster is clusterUno or
	 * clusterDue. Example: units in clusters 1, 2, 1 with values 10, 20, 30 and clusterUno 1 give
	 * 40. Exceptions are swallowed and the sum so far is returned.
	 */
	protected double getSommaUnitaLocaliTerritoriale(String file, String col, int clusterUno, int clusterDue) {
		double somma = 0;
		int k = 0;
		try {
			int maxQuadri = posizione.getNumeroQuadriMultipli();
			if (maxQuadri == 0.0) {
				return 0;
			}else if(maxQuadri == 1 ){
				int prov = CalcoloSet.getClusterTerritoriale(file,getValue((String)posizione.getQuadroMultiplo(0, 2).elementAt(getIndice("B00101"))));
				if((prov==clusterUno || prov == clusterDue) ) 
					return  Double.valueOf((String)posizione.getQuadroMultiplo(0, 0).elementAt(getIndice(col))).doubleValue();
				else return 0;
			} else if (maxQuadri > 1){
				for (int i = 0; i < maxQuadri; i++) {
					int provincia = CalcoloSet.getClusterTerritoriale(file,getValue((String)posizione.getQuadroMultiplo(i, 2).elementAt(getIndice("B00101"))));
					if((provincia==clusterUno || provincia == clusterDue) ) { 
						somma += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(getIndice(col))).doubleValue();
					}
				}
				return somma;
			}  	
		} catch (Exception e) {
		}
		return somma;
	}
	
	public int getTerrCoerenza() {
		return terrCoerenza;
	}

	/**
	 * Counts units with any pVar entry filled. A numeric entry counts unless it is exactly "0", so
	 * "0.0" counts; a non-numeric entry counts unless it is "". Example: entries "0" and "12"
	 * count the unit, while "0" and "" do not. Failures are logged and the count so far is
	 * returned.
	 */
	protected double getUnitaLocaliCompilate(String[] pVar) throws Exception {
		double ul = 0;
		try	{
			int maxQuadri = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < maxQuadri; i++) {
				int delta = 0;
				for (int j = 0; j < pVar.length; j++)  {
					String valore = (String)posizione.getQuadroMultiplo(i, 0).elementAt(getIndice(pVar[j]));
					try{
						Double.parseDouble(valore);
						if (valore.equals("0")) delta += 0;
						else
							delta += 1;	
					}catch(NumberFormatException exc){//gestisce il caso in cui il campo in input possa essere una stringa
						if (valore.equals("")) delta += 0;
						else
							delta += 1;
						}
					}
				if (delta > 0) ul += 1;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return ul; 
	}
	
	/**
	 * Uses the same declared-revenue formula as run, without the SM81U addition: max(0, F01401 +
	 * F01601 - F01602 + (F00701 - F00801) - (F00301 - F00401)). Example: 1000 + (300 - 200) - (150
	 * - 100) = 1050. A missing field gives 0.
	 */
	public double getRicavoStudioAS() {

		try {
			double v1 = getDoubleValue("F00301") - getDoubleValue("F00401");
			double v2 = getDoubleValue("F00701") - getDoubleValue("F00801");
			return max(0,getDoubleValue("F01401")+getDoubleValue("F01601")-getDoubleValue("F01602") + v2 - v1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	protected int getTerritorialita(String codiceCatastale) {
		return CodiceCatastaleModel.getClusterTerritoriale(codiceCatastale);
	}

	/**
	 * Parses the raw string whatever the model type. A missing field or a non-numeric value throws
	 * and is not caught here, so when called from the constructor it aborts construction.
	 */
	private double getValore(String codice) {
			return Double.valueOf(posizione.getCampo(codice).getValue()).doubleValue();
	}
	
	public Hashtable getValoriCampiSenzaAggi(){
		return valoriCampiSenzaAggi;
	}

	/**
	 * comp is a 0-based slot index here, whereas addPondTerr(p, comp) takes 1-based components. A
	 * slot that was never filled is null.
	 */
	public GericoModel[] getValoriPonderazioneTerritoriale(int comp) {
		GericoModel[] terrPond = new GericoModel[ponderazioneTerritoriale[comp].size()];
		ponderazioneTerritoriale[comp].copyInto(terrPond); 
		return terrPond;
	}

	/**
	 * Null when run or runProf stopped before converting the probabilities.
	 */
	public String[] getValoriProbabilitaCluster() {
		return probabilita;
	}
	
	public GericoModel[] getValoriRegressione() {
		GericoModel[] reg = new GericoModel[regressione.size()];
		regressione.copyInto(reg); 
		return reg;
	}

	public GericoModel[] getValoriTerritorialita() {
		GericoModel[] terr = new GericoModel[territorialita.size()];
		territorialita.copyInto(terr); 
		return terr;
	}
	
	/**
	 * Returns the value string as stored, unconverted; throws on a missing field.
	 */
	protected String getValue(String codice) throws Exception {
		GericoModel campo = posizione.getCampo(codice);
		if (campo == null)
			throw new Exception();
		else
			return campo.getValue();
	}
	
	/**
	 * Accepts only ValutaNumericModel fields and parses their string value; run uses it to read
	 * back the amounts it has just written.
	 */
	protected double getValutaValue(String codice) throws Exception {
		GericoModel campo = posizione.getCampo(codice);
		if (campo == null)
			throw new Exception();
		if (campo instanceof ValutaNumericModel)
			return new Double(((ValutaNumericModel) campo).getValue()).doubleValue();
		else
			throw new Exception();
	}
	
	/**
	 * True when the two-component fields written by impostaTerrPonderata(pVectClus, comp) exist.
	 */
	public boolean hasDoppiaPonderata() {
		if (posizione.getCampi().containsKey("ProbTerr1_1"))
			return true;
		return false;
	}

	/**
	 * True with either the single-component field ProbTerr1 or the two-component field
	 * ProbTerr1_1.
	 */
	public boolean hasTerritorialitaPonderata() {
		if (posizione.getCampi().containsKey("ProbTerr1") || 
				posizione.getCampi().containsKey("ProbTerr1_1"))
			return true;
		return false;
	}
	/**
	 * Per ogni studio esiste una particolare combinazione di indicatori
	 * economici.
	 */
	private void impostaIndicatoriPerStudio() {
		// Each entry lists simple class names in package calcolo. run instantiates them in this
		// order, so the order fixes the order of indici and of the saved fields. A study with no
		// entry makes run fail at pIndici.length.
		tabellaIndicatoriEconomici.put("SD03U", new String[] { "ProdAdd" });
		tabellaIndicatoriEconomici.put("SD08U", new String[] { "RotMag", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SD09E", new String[] { "RotMag","RendAdd","ResaCap"});		
		tabellaIndicatoriEconomici.put("SD10A", new String[] { "RotMag", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SD12U", new String[] { "Ricarico", "RotMag", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SD14U", new String[] { "RendAdd" });
		tabellaIndicatoriEconomici.put("SD20U", new String[] { "ResaCap", "DuScorte", "RendAdd" });
		tabellaIndicatoriEconomici.put("SD21U", new String[] { "RendAdd" });		
		tabellaIndicatoriEconomici.put("SD22U", new String[] { "DuScorte", "RendAdd" });
		tabellaIndicatoriEconomici.put("SD24A", new String[] { "ProdAdd", "Ricarico", "RotMag" });
		tabellaIndicatoriEconomici.put("SD24B", new String[] { "RendAdd", "DuScorte" });
		tabellaIndicatoriEconomici.put("SD25U", new String[] { "RendAdd" });
		tabellaIndicatoriEconomici.put("SD26U", new String[] { "RendAdd", "DuScorte" });
		tabellaIndicatoriEconomici.put("SD27U", new String[] { "RendAdd", "DuScorte" });
		tabellaIndicatoriEconomici.put("SD28U", new String[] { "DuScorte", "RendAdd" });
		tabellaIndicatoriEconomici.put("SD29U", new String[] { "RendAdd", "DuScorte" });
		tabellaIndicatoriEconomici.put("SD33U", new String[] { "DuScorte", "RendAdd" });
		tabellaIndicatoriEconomici.put("SD35U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD37U", new String[] { "DuScorte", "RendAdd" });
		tabellaIndicatoriEconomici.put("SD36U", new String[] { "DuScorte", "RendAdd" });
		tabellaIndicatoriEconomici.put("SD38U", new String[] { "DuScorte", "RendAdd" });
		tabellaIndicatoriEconomici.put("SD47U", new String[] { "DuScorte", "RendAdd" });
		tabellaIndicatoriEconomici.put("SD05U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD11U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD13U", new String[] { "DuScorte", "RendAdd", "MolVen" });		
		tabellaIndicatoriEconomici.put("SD15U", new String[] { "DuScorte", "RendAdd" });
		tabellaIndicatoriEconomici.put("SD17U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD23U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD30U", new String[] { "ProdAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD31U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD43U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD41U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD45U", new String[] { "RotMag", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD49U", new String[] { "DuScorte", "ProdAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD46U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD48U", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD39U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD40U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SD42U", new String[] { "DuScorte", "RendAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD12U", new String[] { "DuScorte", "ValAdd", "Ricarico" });		
		// nessun indicatore ha una formula per TD13U
		tabellaIndicatoriEconomici.put("TD13U", new String[] {});
		tabellaIndicatoriEconomici.put("SD44U", new String[] { "DuScorte", "RendAdd", "MolVen" });		
		tabellaIndicatoriEconomici.put("SM01U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM02U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM04U", new String[] { "RotMag", "Ricarico", "ProdAdd" });		
		tabellaIndicatoriEconomici.put("SM05A", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM05B", new String[] { "RotMag", "Ricarico", "ProdAdd" });		
		tabellaIndicatoriEconomici.put("SM06A", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM06B", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM06C", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM07U", new String[] { "RotMag", "Ricarico", "ProdAdd" });		
		tabellaIndicatoriEconomici.put("SM08A", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM08B", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM09A", new String[] { "RotMag", "Ricarico", "ProdAdd" });		
		tabellaIndicatoriEconomici.put("SM09B", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM10U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM11A", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM11B", new String[] { "RotMag", "MolVen", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM12U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM14U", new String[] { "DuScorte", "Ricarico", "ProdAdd" });		
		tabellaIndicatoriEconomici.put("SM15A", new String[] { "DuScorte", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM15B", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM16U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM17U", new String[] { "Ricarico", "DuScorte", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM18A", new String[] { "Ricarico", "DuScorte", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM18B", new String[] { "MolVen", "DuScorte", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM19U", new String[] { "Ricarico", "RotMag", "ProdAdd" });		
		tabellaIndicatoriEconomici.put("SM20U", new String[] { "Ricarico", "RotMag", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM21A", new String[] { "Ricarico", "DuScorte", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM21B", new String[] { "Ricarico", "DuScorte", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM21C", new String[] { "Ricarico", "DuScorte", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM21D", new String[] { "Ricarico", "DuScorte", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM21E", new String[] { "Ricarico", "DuScorte", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM21F", new String[] { "Ricarico", "DuScorte", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM22A", new String[] { "RotMag", "MolVen", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM22B", new String[] { "RotMag", "MolVen", "ValAdd" });		
		tabellaIndicatoriEconomici.put("SM22C", new String[] { "RotMag", "MolVen", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM23U", new String[] { "RotMag", "MolVen", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM24U", new String[] { "RotMag", "MolVen", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM25A", new String[] { "Ricarico", "RotMag", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM25B", new String[] { "Ricarico", "RotMag", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM26U", new String[] { "Ricarico", "ProdAdd" });		
		tabellaIndicatoriEconomici.put("SM27A", new String[] { "Ricarico", "DuScorte", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM27B", new String[] { "Ricarico", "DuScorte", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM27C", new String[] { "DuScorte", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM28U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM29U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM30U", new String[] { "DuScorte", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM31U", new String[] { "RotMag", "MolVen", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM32U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM35U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM36U", new String[] { "RotMag", "MolVen", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM37U", new String[] { "RotMag", "MolVen", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM40A", new String[] { "DuScorte", "Ricarico", "ProdAdd" });
		// SM13U, SM80U and SM85U, the studies special-cased in the commission logic, all list only
		// ValAdd.
		tabellaIndicatoriEconomici.put("SM13U", new String[] { "ValAdd" });
		tabellaIndicatoriEconomici.put("SM33U", new String[] { "RotMag", "MolVen", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM34U", new String[] { "RotMag", "MolVen", "ValAdd" });
		tabellaIndicatoriEconomici.put("SM39U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM42U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM43U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM44U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM45U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM46U", new String[] { "RotMag", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SM48U", new String[] { "RotMag", "Ricarico", "ProdAdd" });	
		tabellaIndicatoriEconomici.put("SM40B", new String[] { "DuScorte", "Ricarico", "ProdAdd" });

		tabellaIndicatoriEconomici.put("SM82U", new String[] { "RotMag", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SM81U", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SM83U", new String[] { "RotMag", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SM86U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM41U", new String[] { "RotMag", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SM85U", new String[] { "ValAdd" });
		tabellaIndicatoriEconomici.put("SM84U", new String[] { "RotMag", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("SM47U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SM80U", new String[] { "ValAdd" });
		tabellaIndicatoriEconomici.put("TM01U", new String[] { "DuScorte", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("TM02U", new String[] { "Ricarico", "ProdAdd", "DuScorte" });
		tabellaIndicatoriEconomici.put("TM05U", new String[] { "RotMag", "ProdAdd", "Ricarico" });		
		
		tabellaIndicatoriEconomici.put("SG31U", new String[] { "RendPer" });
		tabellaIndicatoriEconomici.put("SG32U", new String[] { "RendPer" });		
		tabellaIndicatoriEconomici.put("SG33U", new String[] { "ResaOra", "IncRic" });
		tabellaIndicatoriEconomici.put("SG34U", new String[] { "ResaOra", "IncRic" });
		tabellaIndicatoriEconomici.put("SG35U", new String[] { "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SG36U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SG37U", new String[] { "RotMag", "Ricarico", "ProdAdd" });		
		tabellaIndicatoriEconomici.put("SG39U", new String[] { "ProdAdd" });
		tabellaIndicatoriEconomici.put("SG43U", new String[] { "RendPer" });
		tabellaIndicatoriEconomici.put("SG44U", new String[] { "ProdTeo" });
		tabellaIndicatoriEconomici.put("SG46U", new String[] { "RendPer" });
		tabellaIndicatoriEconomici.put("SG47U", new String[] { "RendPer" });
		tabellaIndicatoriEconomici.put("SG49U", new String[] { "RendPer" });
		tabellaIndicatoriEconomici.put("SG50U", new String[] { "ResaCap", "RendAdd" });
		tabellaIndicatoriEconomici.put("SG51U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SG56U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SG58U", new String[] { "ProdTeo", "RicPres" });
		tabellaIndicatoriEconomici.put("SG60U", new String[] { "GiorTeo", "ProdTeo" });
		tabellaIndicatoriEconomici.put("SG61A", new String[] { "ResaCap", "ResaOra" });
		tabellaIndicatoriEconomici.put("SG61B", new String[] { "ResaCap", "ResaOra" });
		tabellaIndicatoriEconomici.put("SG61C", new String[] { "ResaCap", "ResaOra" });
		tabellaIndicatoriEconomici.put("SG61D", new String[] { "ResaCap", "ResaOra" });
		tabellaIndicatoriEconomici.put("SG61E", new String[] { "ResaCap", "ResaOra" });
		tabellaIndicatoriEconomici.put("SG61F", new String[] { "ResaCap", "ResaOra" });
		tabellaIndicatoriEconomici.put("SG61G", new String[] { "ResaCap", "ResaOra" });
		tabellaIndicatoriEconomici.put("SG61H", new String[] { "ResaCap", "ResaOra" });
		tabellaIndicatoriEconomici.put("SG62U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SG63U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SG64U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("SG65U", new String[] { "ProdTeo", "RicPres" });
		tabellaIndicatoriEconomici.put("SG66U", new String[] { "ValOraAdd" });
		tabellaIndicatoriEconomici.put("SG67U", new String[] { "ResaCap", "ValAdd" });
		tabellaIndicatoriEconomici.put("SG68U", new String[] { "ResaOra", "ResaCap" });
		tabellaIndicatoriEconomici.put("SG70U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SG71U", new String[] { "Reddit", "RendAdd" });
		tabellaIndicatoriEconomici.put("SG72A", new String[] { "ResaKm" });
		tabellaIndicatoriEconomici.put("SG72B", new String[] { "ProdAdd" });
		tabellaIndicatoriEconomici.put("SG73A", new String[] { "ProdAdd" });
		tabellaIndicatoriEconomici.put("SG73B", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SG74U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SG75U", new String[] { "ProdAdd", "IncRic" });
		tabellaIndicatoriEconomici.put("SG88U", new String[] { "ProdAdd" });
		tabellaIndicatoriEconomici.put("SG89U", new String[] { "ProdAdd" });

		tabellaIndicatoriEconomici.put("SG38U", new String[] { "ValAdd", "MolRic" });
		tabellaIndicatoriEconomici.put("SG40U", new String[] { "ValAdd", "MolRic" });
		tabellaIndicatoriEconomici.put("SG42U", new String[] { "ValAdd" });
		tabellaIndicatoriEconomici.put("SG48U", new String[] { "ValAdd", "IncRic" });		
		tabellaIndicatoriEconomici.put("SG52U", new String[] { "ValAdd", "MolRic" });
		tabellaIndicatoriEconomici.put("SG54U", new String[] { "ValAdd" });
		tabellaIndicatoriEconomici.put("SG55U", new String[] { "ValAdd", "MolRic", "RicServ" });
		tabellaIndicatoriEconomici.put("SG69U", new String[] { "Reddit", "ValAdd" });		
		tabellaIndicatoriEconomici.put("SG76U", new String[] { "ValAdd", "RotMag", "Ricarico" });
		tabellaIndicatoriEconomici.put("SG77U", new String[] { "ValAdd" });
		tabellaIndicatoriEconomici.put("SG79U", new String[] { "ValAdd", "ResaCap" });
		tabellaIndicatoriEconomici.put("SG81U", new String[] { "ValAdd", "ResaCap" });
		tabellaIndicatoriEconomici.put("SG83U", new String[] { "ValAdd", "ResaCap" });
		tabellaIndicatoriEconomici.put("SG85U", new String[] { "RotMag", "ValAdd", "IncRic" });		
		
		
		// For these studies the list depends on the income type from the position's key, not on
		// the tipoReddito field. An entry is added only for the current study and only for types 1
		// and 2, so any other type leaves no entry.
		if (getCodiceStudio().equals("SG82U") && posizione.getChiave().getTipoReddito() == 1)
			tabellaIndicatoriEconomici.put("SG82U", new String[] {
			"ValOraAdd", "MolRic" });
		else if (getCodiceStudio().equals("SG82U") && posizione.getChiave().getTipoReddito() == 2)
			tabellaIndicatoriEconomici.put("SG82U", new String[] { "ResaOra"});
		if (getCodiceStudio().equals("SG53U") && posizione.getChiave().getTipoReddito() == 1)
			tabellaIndicatoriEconomici.put("SG53U", new String[] {
			"ValOraAdd" });
		else if (getCodiceStudio().equals("SG53U") && posizione.getChiave().getTipoReddito() == 2)
			tabellaIndicatoriEconomici.put("SG53U", new String[] { "ResaOra" });
		if (getCodiceStudio().equals("SG87U") && posizione.getChiave().getTipoReddito() == 1)
				tabellaIndicatoriEconomici.put("SG87U", new String[] {
				"ValOraAdd" });
		else if (getCodiceStudio().equals("SG87U") && posizione.getChiave().getTipoReddito() == 2)
				tabellaIndicatoriEconomici.put("SG87U", new String[] { "ResaOra" });		
		
		// Unconditional entries like this one are added for every study, interleaved with the
		// conditional ones.
		tabellaIndicatoriEconomici.put("SG78U", new String[] { "ValAdd", "MolRic", "MargIntCom" });		
		tabellaIndicatoriEconomici.put("SG95U", new String[] { "IncRic", "ValAdd" });		
		
		
		if (getCodiceStudio().equals("SG41U") && posizione.getChiave().getTipoReddito() == 1)
			tabellaIndicatoriEconomici.put("SG41U", new String[] {
			"ValOraAdd" });
		else if (getCodiceStudio().equals("SG41U") && posizione.getChiave().getTipoReddito() == 2)
			tabellaIndicatoriEconomici.put("SG41U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SG92U", new String[] { "ValOraAdd" });
		tabellaIndicatoriEconomici.put("SG90U", new String[] { "KgPescato","ValAdd" });		
		if (getCodiceStudio().equals("SG91U") && posizione.getChiave().getTipoReddito() == 1)
				tabellaIndicatoriEconomici.put("SG91U", new String[] {
				"ValOraAdd" });
		else if (getCodiceStudio().equals("SG91U") && posizione.getChiave().getTipoReddito() == 2)
				tabellaIndicatoriEconomici.put("SG91U", new String[] { "ResaOra" });
		
		if (getCodiceStudio().equals("SG93U") && posizione.getChiave().getTipoReddito() == 1)
			tabellaIndicatoriEconomici.put("SG93U", new String[] {
			"ValOraAdd" });
		else if (getCodiceStudio().equals("SG93U") && posizione.getChiave().getTipoReddito() == 2)
			tabellaIndicatoriEconomici.put("SG93U", new String[] { "ResaOra" });
		if (getCodiceStudio().equals("SG94U") && posizione.getChiave().getTipoReddito() == 1)
					tabellaIndicatoriEconomici.put("SG94U", new String[] {
					"ValAdd" });
		else if (getCodiceStudio().equals("SG94U") && posizione.getChiave().getTipoReddito() == 2)
					tabellaIndicatoriEconomici.put("SG94U", new String[] { "ResaOra" });		
		
		tabellaIndicatoriEconomici.put("TG61A", new String[] { "ValAdd", "ResaCap", "ProvVen" });
		tabellaIndicatoriEconomici.put("TG61F", new String[] { "ValAdd", "ResaCap", "ProvVen" });
		tabellaIndicatoriEconomici.put("TG61H", new String[] { "ValAdd", "ResaCap", "ProvVen" });
		tabellaIndicatoriEconomici.put("TG61B", new String[] { "ValAdd", "ResaCap", "ProvVen" });
		tabellaIndicatoriEconomici.put("TG61C", new String[] { "ResaCap", "ValAdd", "ProvVen" });
		tabellaIndicatoriEconomici.put("TG61E", new String[] { "ValAdd", "ResaCap", "ProvVen" });
		tabellaIndicatoriEconomici.put("TG61D", new String[] { "ValAdd", "ResaCap", "ProvVen" });
		tabellaIndicatoriEconomici.put("TG61G", new String[] { "ValAdd", "ResaCap", "ProvVen" });
		tabellaIndicatoriEconomici.put("TG44U", new String[] { "ValAdd", "RicPres", "InCosRic"});		

		tabellaIndicatoriEconomici.put("SK01U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK02U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK03U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK04U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK05U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK06U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK08U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK10U", new String[] { "ResaOra" });
		// SK16U has three indicators; TK16U below shares the same two extra indicators, with a
		// type-dependent first one.
		tabellaIndicatoriEconomici.put("SK16U", new String[] { "ResaOra", "CompImAmmin", "CompImGest" });		
		tabellaIndicatoriEconomici.put("SK17U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK18U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK19U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK20U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK21U", new String[] { "ResaOra", "CompMedLav"});		
		tabellaIndicatoriEconomici.put("SK22U", new String[] { "ResaOra" });
		if (getCodiceStudio().equals("SK23U") && posizione.getChiave().getTipoReddito() == 1)
			tabellaIndicatoriEconomici.put("SK23U", new String[] {
			"ValOraAdd" });
		else if (getCodiceStudio().equals("SK23U") && posizione.getChiave().getTipoReddito() == 2)
			tabellaIndicatoriEconomici.put("SK23U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK24U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK25U", new String[] { "ResaOra" });
		if (getCodiceStudio().equals("SK26U") && posizione.getChiave().getTipoReddito() == 1)
			tabellaIndicatoriEconomici.put("SK26U", new String[] {
			"ValOraAdd" });
		else if (getCodiceStudio().equals("SK26U") && posizione.getChiave().getTipoReddito() == 2)
			tabellaIndicatoriEconomici.put("SK26U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK27U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK28U", new String[] { "ResaGiorAdd" });
		tabellaIndicatoriEconomici.put("TM09A", new String[] { "RotMag", "ProdAdd", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM09B", new String[] { "RotMag", "ProdAdd", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM10U", new String[] { "RotMag", "ProdAdd", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM29U", new String[] { "RotMag", "ValAdd", "Ricarico" });		
		tabellaIndicatoriEconomici.put("TM07U", new String[] { "RotMag", "Ricarico", "ProdAdd" });
		tabellaIndicatoriEconomici.put("TM06A", new String[] { "RotMag", "ProdAdd", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM06B", new String[] { "RotMag", "ProdAdd", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM16U", new String[] { "RotMag", "ProdAdd", "Ricarico" });		
		tabellaIndicatoriEconomici.put("TM19U", new String[] { "Ricarico", "ValAdd", "DuScorte" });
		tabellaIndicatoriEconomici.put("TM20U", new String[] { "RotMag", "Ricarico", "ProdAdd" });		
		tabellaIndicatoriEconomici.put("TM27A", new String[] { "Ricarico", "ProdAdd", "DuScorte" });
		tabellaIndicatoriEconomici.put("TM27B", new String[] { "ProdAdd", "DuScorte", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM28U", new String[] { "ProdAdd", "RotMag", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM03A", new String[] { "ProdAdd", "RotMag", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM03B", new String[] { "ProdAdd", "RotMag", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM03C", new String[] { "ProdAdd", "RotMag", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM03D", new String[] { "ProdAdd", "RotMag", "Ricarico" });		
		tabellaIndicatoriEconomici.put("TM15A", new String[] { "RotMag", "ProdAdd", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM08U", new String[] { "RotMag", "ProdAdd", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM40A", new String[] { "DuScorte", "ProdAdd", "Ricarico" });
		tabellaIndicatoriEconomici.put("TM04U", new String[] { "RotMag", "ProdAdd", "Ricarico" });		

		tabellaIndicatoriEconomici.put("TK04U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("TK18U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("TK20U", new String[] { "ResaOra" });
		if (getCodiceStudio().equals("TK08U") && posizione.getChiave().getTipoReddito() == 1)
			tabellaIndicatoriEconomici.put("TK08U", new String[] {
			"ValOraAdd" });
		else if (getCodiceStudio().equals("TK08U") && posizione.getChiave().getTipoReddito() == 2)
			tabellaIndicatoriEconomici.put("TK08U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("TK01U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("TK05U", new String[] { "ResaOra" });
		if (getCodiceStudio().equals("TK21U") && posizione.getChiave().getTipoReddito() == 1)
			tabellaIndicatoriEconomici.put("TK21U", new String[] {
			"ValOraAdd", "ResaRiu" });
		else if (getCodiceStudio().equals("TK21U") && posizione.getChiave().getTipoReddito() == 2)
			tabellaIndicatoriEconomici.put("TK21U", new String[] { "ResaOra", "ResaRiu" });
		if (getCodiceStudio().equals("TK16U") && posizione.getChiave().getTipoReddito() == 1)
			tabellaIndicatoriEconomici.put("TK16U", new String[] {
			"ValOraAdd", "CompImAmmin", "CompImGest" });
		else if (getCodiceStudio().equals("TK16U") && posizione.getChiave().getTipoReddito() == 2)
			tabellaIndicatoriEconomici.put("TK16U", new String[] { "ResaOra", "CompImAmmin", "CompImGest" });
		tabellaIndicatoriEconomici.put("TK03U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("SK29U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("TG31U", new String[] { "ValOraAdd", "InCosRic", "DuScorte" });	
		tabellaIndicatoriEconomici.put("TG34U", new String[] { "ValOraAdd", "InCosRic" });
		if (getCodiceStudio().equals("TG74U") && posizione.getChiave().getTipoReddito() == 1)
			tabellaIndicatoriEconomici.put("TG74U", new String[] {
			"ValOraAdd", "MolVen" });
		else if (getCodiceStudio().equals("TG74U") && posizione.getChiave().getTipoReddito() == 2)
			tabellaIndicatoriEconomici.put("TG74U", new String[] { "ResaOra" });
		tabellaIndicatoriEconomici.put("TG39U", new String[] { "ValAdd", "ProvMedConcl" });
		tabellaIndicatoriEconomici.put("TG70U", new String[] { "ValOraAdd", "RicMedOra" });
		tabellaIndicatoriEconomici.put("TG72A", new String[] { "ResaKm", "CostiKm" });
		tabellaIndicatoriEconomici.put("TG67U", new String[] { "ValAdd", "InCosRic" });
		// The longest list: TG36U produces five indicators.
		tabellaIndicatoriEconomici.put("TG36U", new String[] { "Ricarico", "NumPostAdd", "RotGiornPos", "RotMag", "ValAdd" });	
		tabellaIndicatoriEconomici.put("TG37U", new String[] { "RotMag", "Ricarico", "ValAdd" });
		tabellaIndicatoriEconomici.put("SG96U", new String[] { "ValOraAdd", "InCosRic" });
		tabellaIndicatoriEconomici.put("TG50U", new String[] { "ValAdd", "Reddit" });
		tabellaIndicatoriEconomici.put("TG66U", new String[] { "ValOraAdd", "MolRic" });
		tabellaIndicatoriEconomici.put("TG75U", new String[] { "InCosRic", "ProdAdd" });
		tabellaIndicatoriEconomici.put("TD02U", new String[] { "DuScorte", "ValAdd", "Ricarico" });
		tabellaIndicatoriEconomici.put("TD06U", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD07A", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD07B", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD08U", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD10B", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD16U", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD34U", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD01U", new String[] { "DuScorte", "ValAdd", "Ricarico" });
		tabellaIndicatoriEconomici.put("TD04A", new String[] { "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD04B", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD09A", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD09B", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD19U", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD18U", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD20U", new String[] { "DuScorte", "ValAdd", "MolVen" });
		tabellaIndicatoriEconomici.put("TD32U", new String[] { "DuScorte", "ValAdd", "MolVen" });
		}
		
		/**
		 * Precisione di arrotondamento degli indicatori per gli studi che non
		 * usano quella di default.
		 */
		private void impostaPrecisioneIndicatori() {
			// Only TM04U overrides the default precision of 100.
			tabellaPrecisioneIndicatori.put("TM04U", new Integer(1000));
		}
		
	    /**
	     * Writes each cluster's percentage of the compiled units into ProbTerr1..ProbTerrN and
	     * adds those models to slot 0. The numerators come from the clustersTerritoriali field but
	     * the total from the overridable getClustersTerritoriali(), so both must describe the same
	     * units. Example: counts [1, 0, 2] write 33, 0 and 66 by truncation, or 33, 0 and 67 for
	     * ValutaNumericModel fields, which are rounded. With a zero total every percentage is NaN
	     * and is written as 0.
	     */
	    public void impostaTerrPonderata() {
		  double locCompilati = contaLocaliCompilati();
		  double percentuale = 0;
		  Vector vTerrPond = new Vector();
		  try { 
		  for (int i=0; i < clustersTerritoriali.length; i++) {
				percentuale = (clustersTerritoriali[i]/locCompilati)*100;
				// A missing ProbTerr field ends the loop through the catch, but models already
				// added stay in slot 0. Repeated calls append again.
				setValueInGericoModel("ProbTerr"+(i+1), percentuale);
				addPondTerr(getModel("ProbTerr"+(i+1)));
		  }
		  } catch(Exception e) {
			  MetodiUtili.logEccezioni(e);
		  }
	  } 
	
	  /**
	   * Same as the no-argument form, but the caller's array supplies both numerators and total,
	   * so the percentages add up to about 100.
	   */
	  public void impostaTerrPonderata(double[] pVectClus) {
		  double locCompilati = contaLocaliCompilati(pVectClus);
		  double percentuale = 0;
		  Vector vTerrPond = new Vector();
		  try {
		  for (int i=0; i < pVectClus.length; i++) {
			  	percentuale = (pVectClus[i]/locCompilati)*100;
				setValueInGericoModel("ProbTerr"+(i+1), percentuale);
				addPondTerr(getModel("ProbTerr"+(i+1)));
		  }
		  } catch(Exception e) {
			  MetodiUtili.logEccezioni(e);
		  }
	  } 

	  /**
	   * Two-component variant that writes ProbTerr<comp>_<i> fields and fills slot comp - 1; comp
	   * should be 1 or 2.
	   */
	  public void impostaTerrPonderata(double[] pVectClus, int comp) {
		  double locCompilati = contaLocaliCompilati(pVectClus);
		  double percentuale = 0;
		  Vector vTerrPond = new Vector();
		  try {
		  for (int i=0; i < pVectClus.length; i++) {
			  	percentuale = (pVectClus[i]/locCompilati)*100;
				setValueInGericoModel("ProbTerr"+comp+"_"+(i+1), percentuale);
				addPondTerr(getModel("ProbTerr"+comp+"_"+(i+1)), comp);
		  }
		  } catch(Exception e) {
			  MetodiUtili.logEccezioni(e);
		  }
	  } 

	/**
	 * Returns false when the field is missing, is not a CodFiscModel (the cast fails and is
	 * logged), or fails its own check.
	 */
	protected boolean isCodFisc() {
		try {
			if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
				return true;
			return false;
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			return false;
		}
	}
	
	public boolean ivaForzata() {
		return ivaForzata;
	}
	
	/**
	 * Base-10 logarithm of the value clamped to at least 1, so the result is never negative: zero
	 * or negative input gives 0, and 1000 gives about 3.
	 */
	protected double log10(double val) {
		return Math.log(max(1, val)) / Math.log(10);
	}
	
	protected double max(double d1, double d2) {
		return Math.max(d1, d2);
	}
	
	protected double min(double d1, double d2) {
		return Math.min(d1, d2);
	}
	
	protected double pow2(double valore) {
		return valore * valore;
	}
	
	/**
	 * Writes every saved original string back through setValueInGericoModel(String). A field that
	 * fails is printed, and the others are still restored.
	 */
	private void ricopriCampiAggi(){
		Enumeration e = valoriCampiSenzaAggi.keys();
		String codice = null;
		String valore = null; 
		
		while(e.hasMoreElements()){
			codice = (String)e.nextElement();
			valore = (String)valoriCampiSenzaAggi.get(codice);
			try {
				setValueInGericoModel(codice, valore);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns a long; the sconti methods pass the result straight to the Esito setters.
	 */
	protected long round(double d) {
		return Math.round(d);
	}
	
	/**
	 * F-field pipeline. Any exception is logged and stops the remaining steps, leaving later
	 * results at their previous values.
	 */
	private void run() {
		Motore m = new Motore();
		Esito esito = new Esito();
		m.setEsito(esito);
		// Directory for TraceAll.txt, which only run writes.
		String percorso = FornituraAS.getPath(); 
		try {
			// Declared revenue is F01401 + F01601 - F01602, plus the F007/F008 difference, minus
			// the F003/F004 difference, floored at 0; SM81U also adds D04301.
			double v1 = getDoubleValue("F00301") - getDoubleValue("F00401");
			double v2 = getDoubleValue("F00701") - getDoubleValue("F00801");
			if(getCodiceStudio().startsWith("SM81U")){
				esito.setRicavoDichiarato(max(0,getDoubleValue("F01401")+getDoubleValue("F01601")-getDoubleValue("F01602") + v2 - v1+ getDoubleValue("D04301")));
			} else {
				esito.setRicavoDichiarato(max(0,getDoubleValue("F01401")+getDoubleValue("F01601")-getDoubleValue("F01602") + v2 - v1));
			}
			// Determinazione aliquota IVA media
			double aliquotaMedia = 0.0;
			// The rate is computed only when F03401 is 0; otherwise it stays 0 and is not forced.
			// The computed rate is (F03701 + F03801 - F03901) / (F03501 + F03601) * 100. A rate
			// above 20, negative, NaN or infinite is forced to 20; 0 stays 0; anything else is
			// rounded to two decimals. Example: 1000 / 10000 gives 10; 2500 / 10000 gives 25,
			// forced to 20; 0 / 0 is NaN, also forced.
			this.ivaForzata = false;
			if(new Double(getValue("F03401")).doubleValue()==0){
				double aliquotaIva = (new Double(getValue("F03701")).doubleValue()+new Double(getValue("F03801")).doubleValue()-new Double(getValue("F03901")).doubleValue())/(new Double(getValue("F03501")).doubleValue()+new Double(getValue("F03601")).doubleValue())*100;
				
				if(aliquotaIva>20 || Double.isNaN(aliquotaIva) || Double.isInfinite(aliquotaIva) ){
					//20% d'ufficio 
					aliquotaMedia = 20;
					this.ivaForzata = true;
				
				}else if(aliquotaIva==0){
					aliquotaMedia = 0;
					this.ivaForzata = false;
				
				}else if(aliquotaIva<0){
					aliquotaMedia=20;
					this.ivaForzata = true;
			
				}else{
					aliquotaMedia = Math.round(aliquotaIva*100.0)/100.0; //arrotonda agli ultimi due decimali
				}
			}	
			
			esito.setIVAForzata20(this.ivaForzata);
			esito.setAliquotaMedia(aliquotaMedia);
			// The cluster count comes from the subclass descriptions and is set before the
			// matrices are loaded for the study code.
			m.setNumCluster(getDescrizioniGruppiOmogenei().length);
			m.caricaMatrici(getCodiceStudio());
			Vector ad = getAD();
			// The matrix is built before the header is inserted; reversing these steps would put
			// the header string into the engine input.
			m.setMatriceInput(Motore.vector2matrix(ad));
			ad.insertElementAt("Analisi discriminante",0);
			// The third argument is true only on the correction-factor path, while every later
			// trace call passes true.
			CalcoloSet.scriviTrace(ad,IConst.GERICO_DATI+"trace.txt",fattoriCorrettivi!=null);
			CalcoloSet.scriviCalcoloTrace(ad, percorso+"TraceAll.txt");
			Vector vr = getRegressione();  
			// On the plain path the subclass regression goes straight to the engine. On the
			// correction path, a header-free clone is kept as regressionePerEsito and the header
			// is added to the original for the trace. getRegressioneAS then builds the engine
			// input, and the header for its trace goes on a further clone so that regressioneAS
			// stays header-free.
			if(fattoriCorrettivi==null) {
				m.setMatriceVariabiliRegressione(Motore.vector2matrix(vr));
				vr.insertElementAt("Regressione",0);
				CalcoloSet.scriviTrace(vr,IConst.GERICO_DATI+"trace.txt",true);
				CalcoloSet.scriviCalcoloTrace(vr, percorso+"TraceAll.txt");
			} else { 
				regressionePerEsito = (Vector) vr.clone();
				vr.insertElementAt("Regressione",0);
				CalcoloSet.scriviTrace(vr,IConst.GERICO_DATI+"trace.txt",true); 
				CalcoloSet.scriviCalcoloTrace(vr, percorso+"TraceAll.txt");
				regressioneAS = getRegressioneAS(regressionePerEsito, fattoriCorrettivi, multiattivita);
				m.setMatriceVariabiliRegressione(Motore.vector2matrix(regressioneAS));
				Vector clone = (Vector) regressioneAS.clone();
				clone.insertElementAt("RegressioneAS",0);
				//Stampa regressione AS sul trace.txt 
				CalcoloSet.scriviTrace(clone,IConst.GERICO_DATI+"trace.txt",true);
				CalcoloSet.scriviCalcoloTrace(clone, percorso+"TraceAll.txt");
			}
			// The main calculation runs first; calcolaEtaP then works on the same engine and
			// esito.
			m.calcola();		
			calcolaEtaP(m);
			// Study adjustments change the expected and minimum revenue in esito before those
			// values are read back below.
			if (getCodiceStudio().startsWith("SG61"))
				scontiSG61(esito);
			if (getCodiceStudio().startsWith("TM04U"))
				scontiTM04U(esito);
			if (getCodiceStudio().startsWith("TK21U"))
				scontiTK21URicavi(esito);
			if (getCodiceStudio().startsWith("SG95U"))
				scontiSG95U(esito);
			
			// Expected revenue is clamped to [0, 9.9999999999e10], minimum revenue is only floored
			// at 0, and declared revenue is rounded to a whole number.
			double ricavoStim = min(9.9999999999e10, max(0,esito.getRicavoAtteso()));	
			double ricavoMinimo = max(0,esito.getRicavoMinimo());
			double ricavoDich = Math.round(esito.getRicavoDichiarato());
			this.aliquotaMedia = esito.getAliquotaMedia(); 
				
			// The gap test, (estimate - declared) / declared >= 0.10, is skipped when declared
			// revenue is zero, which keeps the division away from zero. Example: declared 1000 and
			// estimate 1100 give exactly 0.10, which passes. In run the message is set to an empty
			// string.
			if (ricavoDich != 0 && ((ricavoStim-ricavoDich)/ricavoDich)>=0.10) {
				setMessaggiRicavi("");
			}
			
			double ivaDovuta = 0;
			double ivaDovutaMax = 0;
		
			
			// VAT due is the revenue gap times the rate, rounded and floored at 0. Example:
			// minimum 12000, estimate 15000, declared 10000 and rate 20 give 400 and 1000. A
			// declared amount above the minimum gives 0 for the minimum.
			ivaDovuta = round((ricavoMinimo-ricavoDich)*this.aliquotaMedia/100); 
			ivaDovutaMax  = round((ricavoStim-ricavoDich)*this.aliquotaMedia/100);  
			
			esito.setIvaDovuta(max(0, ivaDovuta));
			esito.setIvaDovutaMax(max(0, ivaDovutaMax));

		// Fills probabilita with four-character strings whose values have first been rebalanced to
		// sum to 1.
		trasformaProbComeSpecifica(esito.getVettoreCluster());
			
			
			// Writes Prob1..ProbN; a missing field aborts the rest of run.
			for (int i=0,cluster=probabilita.length; i < cluster; i++) {
				setValueInGericoModel("Prob"+(i+1), probabilita[i]);
			}
						
			// These double overloads round for ValutaNumericModel fields and truncate for all
			// others.
			setValueInGericoModel("RicavoStimato", ricavoStim);
			setValueInGericoModel("RicavoMinimo", ricavoMinimo);
			setValueInGericoModel("AliquotaMedia", trasformaAliquotaMediaComeSpecifica(this.aliquotaMedia));
			//IVA		
			setValueInGericoModel("IvaDovutaStimato", esito.getIvaDovutaMax());
			setValueInGericoModel("IvaDovutaMinimo", esito.getIvaDovuta());
			
			// True exactly when ricavoDich >= ricavoStim, because the all-zero case also satisfies
			// that comparison. Congruo receives 0 when congruous and 1 otherwise.
			flagCongruo = ((ricavoDich >= ricavoStim ) && !(ricavoDich==0 && ricavoMinimo==0 && ricavoStim==0)) || (ricavoDich==0 && ricavoMinimo==0 && ricavoStim==0);
			setValueInGericoModel("Congruo", flagCongruo ? 0 : 1);
			// The amounts are read back from the fields just written, so the result fields hold
			// what the ValutaNumericModel stores. These fields must be of that type, otherwise
			// getValutaValue throws and the rest is skipped.
			double v3 = getValutaValue("F00301") - getValutaValue("F00401");
			double v4 = getValutaValue("F00701") - getValutaValue("F00801");
			if(getCodiceStudio().startsWith("SM81U")){
				ricavoDichiarato = max(0,getValutaValue("F01401")+getValutaValue("F01601")-getValutaValue("F01602") + v4 - v3 + getDoubleValue("D04301"));
			} else {
				ricavoDichiarato = max(0,getValutaValue("F01401")+getValutaValue("F01601")-getValutaValue("F01602") + v4 - v3);
			}
			ricavoStimato = getValutaValue("RicavoStimato");
			this.ricavoMinimo = getValutaValue("RicavoMinimo");
			ivaRicavoStimato = getValutaValue("IvaDovutaStimato");
			ivaRicavoMinimo =  getValutaValue("IvaDovutaMinimo");	
			
			// Indicators are built last, after all revenue fields are set. Each class in the
			// study's list is loaded from package calcolo and constructed with this object, so it
			// needs a public constructor taking a Calcolo. salvaIndicatoriEconomici then writes
			// their results.
			impostaIndicatoriPerStudio();
			impostaPrecisioneIndicatori();
			setPrecisione();
//			crea le istanze per ogni indicatore come descritto 
//			nella stringa all'interno della HashTable
			String[] pIndici = (String[]) tabellaIndicatoriEconomici.get(getCodiceStudio());
			indici = new Indice[pIndici.length];
	
			for(int i=0,j=pIndici.length;i<j;i++) {
				Indice indice = (Indice)Class.forName("calcolo."+pIndici[i]).getConstructor(new Class[] { Class.forName("calcolo.Calcolo")}).newInstance(new Object[] { this });	
				indici[i]=indice;
			}
			salvaIndicatoriEconomici();
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}
	
	/**
	 * Same pipeline as run, but on the G fields. The matrices come from caricaMatriciProf when the
	 * study has a double accounting quadro. The trace is not duplicated into TraceAll.txt, and a
	 * different set of study adjustments applies.
	 */
	private void runProf() {
		Motore m = new Motore();
		Esito esito = new Esito();
		m.setEsito(esito);

		try {
			// Declared compensation is G00701 taken as is, with no floor and no other terms.
			esito.setRicavoDichiarato(getDoubleValue("G00701"));
			
			double aliquotaMedia = 0.0;
			this.ivaForzata = false;
			
			// Applies the same rate rules as run to G fields: (G01101 - G01201) / (G00901 +
			// G01001) * 100, computed only when G00801 is 0.
			if(new Double(getValue("G00801")).doubleValue()==0){
				
				
				double aliquotaIva = (new Double(getValue("G01101")).doubleValue()-new Double(getValue("G01201")).doubleValue())/(new Double(getValue("G00901")).doubleValue()+new Double(getValue("G01001")).doubleValue())*100;
				if(aliquotaIva>20 || Double.isNaN(aliquotaIva) || Double.isInfinite(aliquotaIva) ){
					//20% d'ufficio 
					aliquotaMedia = 20;
					this.ivaForzata = true;
				
				}else if(aliquotaIva==0){
					aliquotaMedia = 0;
					this.ivaForzata = false;
				
				}else if(aliquotaIva<0){
					aliquotaMedia=20;
					this.ivaForzata = true;
			
				}else{
					aliquotaMedia = Math.round(aliquotaIva*100.0)/100.0; //arrotonda agli ultimi due decimali
				}
			}	
			
			esito.setIVAForzata20(this.ivaForzata);
			esito.setAliquotaMedia(aliquotaMedia);
			m.setNumCluster(getDescrizioniGruppiOmogenei().length);
			
			if (UtilityGerico.hasDoppioQuadroContabile(this.getCodiceStudio()))
				m.caricaMatriciProf(getCodiceStudio());
			else
				m.caricaMatrici(getCodiceStudio());
			
			Vector ad = getAD();
			m.setMatriceInput(Motore.vector2matrix(ad));
			
			ad.insertElementAt("Analisi discriminante",0);
			CalcoloSet.scriviTrace(ad, IConst.GERICO_DATI+"trace.txt",false);
			Vector vr = getRegressione(); 
			m.setMatriceVariabiliRegressione(Motore.vector2matrix(vr));
			vr.insertElementAt("Regressione",0);
			CalcoloSet.scriviTrace(vr,IConst.GERICO_DATI+"trace.txt",true); 			
		
			m.calcola();		
			calcolaEtaP(m);
			
			// SG61 is shared with run; the other adjustments here (SK05U, SK06U, SK10U and the
			// compensation variant for TK21U) read G00701 or D fields.
			if (getCodiceStudio().startsWith("SG61"))
				scontiSG61(esito);
			if (getCodiceStudio().startsWith("SK05U"))
				scontiSK05U(esito);
			if (getCodiceStudio().startsWith("SK06U"))
				scontiSK06U(esito);
			if (getCodiceStudio().startsWith("SK10U"))
				scontiSK10U(esito);
			if (getCodiceStudio().startsWith("TK21U"))
				scontiTK21UCompensi(esito);
			
			double ricavoStim = min(9.9999999999e10, max(0,esito.getRicavoAtteso()));	
			double ricavoMinimo = max(0,esito.getRicavoMinimo());
			double ricavoDich = Math.round(esito.getRicavoDichiarato());
			this.aliquotaMedia = esito.getAliquotaMedia(); 
			
			// Same 10% gap test as run, but here the surcharge message text is stored.
			if (ricavoDich != 0 && ((ricavoStim-ricavoDich)/ricavoDich)>=0.10) {
				setMessaggiRicavi(" (Maggiorazione del 3% - differenza tra compenso puntuale e dichiarato superiore al 10% dei compensi dichiarati)");
			}
			
			double ivaDovuta = 0;
			double ivaDovutaMax = 0;
			
			ivaDovuta = round((ricavoMinimo-ricavoDich)*this.aliquotaMedia/100); 
			ivaDovutaMax  = round((ricavoStim-ricavoDich)*this.aliquotaMedia/100);  
			
			esito.setIvaDovuta(max(0, ivaDovuta));
			esito.setIvaDovutaMax(max(0, ivaDovutaMax));

		trasformaProbComeSpecifica(esito.getVettoreCluster());
						
			for (int i=0,cluster=probabilita.length; i < cluster; i++) {
				setValueInGericoModel("Prob"+(i+1), probabilita[i]);
			}
			
			setValueInGericoModel("RicavoStimato", ricavoStim);
			setValueInGericoModel("RicavoMinimo", ricavoMinimo);
			setValueInGericoModel("AliquotaMedia", trasformaAliquotaMediaComeSpecifica(this.aliquotaMedia));
			//IVA
			setValueInGericoModel("IvaDovutaStimato", esito.getIvaDovutaMax());
			setValueInGericoModel("IvaDovutaMinimo", esito.getIvaDovuta());
			
			flagCongruo = ((ricavoDich >= ricavoStim ) && !(ricavoDich==0 && ricavoMinimo==0 && ricavoStim==0)) || (ricavoDich==0 && ricavoMinimo==0 && ricavoStim==0);
			setValueInGericoModel("Congruo", flagCongruo ? 0 : 1);

			// The declared amount is re-read from G00701 through the currency model, like the
			// other results.
			ricavoDichiarato = getValutaValue("G00701");
			ricavoStimato = getValutaValue("RicavoStimato");
			this.ricavoMinimo = getValutaValue("RicavoMinimo");
			ivaRicavoStimato = getValutaValue("IvaDovutaStimato");
			ivaRicavoMinimo =  getValutaValue("IvaDovutaMinimo");	
			
			impostaIndicatoriPerStudio();
			impostaPrecisioneIndicatori();
			setPrecisione();
//			crea le istanze per ogni indicatore come descritto 
//			nella stringa all'interno della HashTable
			String[] pIndici = (String[]) tabellaIndicatoriEconomici.get(getCodiceStudio());
			indici = new Indice[pIndici.length];
	
			for(int i=0,j=pIndici.length;i<j;i++) {
				Indice indice = (Indice)Class.forName("calcolo."+pIndici[i]).getConstructor(new Class[] { Class.forName("calcolo.Calcolo")}).newInstance(new Object[] { this });	
				indici[i]=indice;
			}
			salvaIndicatoriEconomici();
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}
	/**
	 * Saves the original strings of personnel rows 1..N, where N comes from
	 * calcolaNumeroCampiPersonale, together with each row's column 02 when present. It also saves
	 * F01101, F01201 and F01301, and F01001 only for SM80U and SM85U. Every row from 1 to N must
	 * exist, since getCampo is dereferenced without a check.
	 */
	private void salvaCampiAggi(){
		
		valoriCampiSenzaAggi = new Hashtable();
		GericoModel cp = null;
		
		String cPrivato, cPrivatoSA; 
		for (int i=0; i < calcolaNumeroCampiPersonale(); i++) {
			// Codes are zero-padded to three digits: i = 0 gives "A00101" and i = 12 gives
			// "A01301". The column 02 code keeps the first four characters, so "A00101" pairs with
			// "A00102".
			if (i < 9) cPrivato = "A00" + (i+1) + "01";
			else cPrivato = "A0" + (i+1) + "01";
			valoriCampiSenzaAggi.put(posizione.getCampo(cPrivato).getCode(), posizione.getCampo(cPrivato).getValue());
			// salva anche la colonna 02 del rigo, se presente
			cPrivatoSA = cPrivato.substring(0,4) + "02";
			if (posizione.getCampi().containsKey(cPrivatoSA))
				valoriCampiSenzaAggi.put(posizione.getCampo(cPrivatoSA).getCode(), 
										 posizione.getCampo(cPrivatoSA).getValue());
		}

		
		if (posizione.getChiave().getCodiceStudio().equals("SM80U") || (posizione.getChiave().getCodiceStudio().equals("SM85U")))
			valoriCampiSenzaAggi.put(posizione.getCampo("F01001").getCode(), posizione.getCampo("F01001").getValue());
		
		valoriCampiSenzaAggi.put(posizione.getCampo("F01101").getCode(), posizione.getCampo("F01101").getValue());
		valoriCampiSenzaAggi.put(posizione.getCampo("F01201").getCode(), posizione.getCampo("F01201").getValue());
		valoriCampiSenzaAggi.put(posizione.getCampo("F01301").getCode(), posizione.getCampo("F01301").getValue());
		
	}
	
	/**
	 * Writes six fields per indicator, named after the class without its package, and clears
	 * studioCoerente when any indicator reports NON_COERENTE.
	 */
	private void salvaIndicatoriEconomici() throws Exception {
		
		for(int i=0;i<indici.length;i++) {
			String nomeClasse = indici[i].getClass().toString();
			
			// getClass().toString() gives "class calcolo.RotMag"; cutting after the first dot
			// leaves "RotMag".
			String nomeIndice = nomeClasse.substring(nomeClasse.indexOf(".")+1);

			setValueInGericoModel(nomeIndice+"_Calcolabile", indici[i].calcolabile());
			
			setValueInGericoModel(nomeIndice+"_Coerente", indici[i].coerente());
			
			setValueInGericoModel(nomeIndice+"_Segno", indici[i].segno());
			
			setValueInGericoModel(nomeIndice+"_ValoreCalcolato", indici[i].getValoreCalcolato());
			
			setValueInGericoModel(nomeIndice+"_ValoreMinimo", indici[i].getValoreMinimo());
			
			setValueInGericoModel(nomeIndice+"_ValoreMassimo", indici[i].getValoreMassimo());
		
			if(indici[i].coerente()==Indice.NON_COERENTE) {
				studioCoerente = false;
			}
		}
	}

	/**
	 * Reduces expected and minimum revenue by a percentage that depends on ai = Anno - C01701 - 1:
	 * 15 for ai 0 or 1, 12 for 2, 9 for 3, 6 for 4 and 4 for 5. Above 5 nothing changes, and a
	 * negative ai keeps 0%, so the values are only rounded. Example: Anno exceeding C01701 by 3
	 * gives ai 2, and 100000 becomes 88000.
	 */
	protected void scontiSG61(Esito esito) throws Exception {
		
		int percentuale = 0;
		int confronto = 0;
		int ai = (int) (getDoubleValue("Anno") - getDoubleValue("C01701") -1);
		if(ai>5) return;
		switch (ai){
			case 0: percentuale = 15;break;
			case 1: percentuale = 15;break;
			case 2: percentuale = 12;break;
			case 3: percentuale = 9;break;
			case 4: percentuale = 6;break;
			case 5: percentuale = 4;		
		}
		
		esito.setRicavoAtteso(round(esito.getRicavoAtteso()-(esito.getRicavoAtteso()*percentuale/100)));
		esito.setRicavoMinimo(round(esito.getRicavoMinimo()-(esito.getRicavoMinimo()*percentuale/100)));
			
	}
	
	/**
	 * Adds F01401 times the percentage in D00201 to both amounts. Example: F01401 50000 and D00201
	 * 10 add 5000.
	 */
	protected void scontiSG95U(Esito esito) throws Exception {
			
		esito.setRicavoAtteso(Math.round(esito.getRicavoAtteso()+(getDoubleValue("F01401")*(getDoubleValue("D00201")/100))));
		esito.setRicavoMinimo(Math.round(esito.getRicavoMinimo()+(getDoubleValue("F01401")*(getDoubleValue("D00201")/100))));
			
	}
	
	/**
	 * Multiplies both amounts by 1 - 0.12 * D02101 / 100. Example: D02101 50 gives a factor of
	 * 0.94.
	 */
	protected void scontiSK05U(Esito esito) throws Exception {
		
		esito.setRicavoAtteso(Math.round(esito.getRicavoAtteso()*(1-(0.12*(getDoubleValue("D02101")/100)))));
		esito.setRicavoMinimo(Math.round(esito.getRicavoMinimo()*(1-(0.12*(getDoubleValue("D02101")/100)))));
			
	}
	
	/**
	 * Same reduction as scontiSK05U, driven by D01601.
	 */
	protected void scontiSK06U(Esito esito) throws Exception {
		
		esito.setRicavoAtteso(Math.round(esito.getRicavoAtteso()*(1-(0.12*(getDoubleValue("D01601")/100)))));
		esito.setRicavoMinimo(Math.round(esito.getRicavoMinimo()*(1-(0.12*(getDoubleValue("D01601")/100)))));
			
	}
	
	/**
	 * Adds G00701 times the percentage in D05501 to both amounts.
	 */
	protected void scontiSK10U(Esito esito) throws Exception {
		
		esito.setRicavoAtteso(Math.round(esito.getRicavoAtteso()+(getDoubleValue("G00701")*(getDoubleValue("D05501")/100))));
		esito.setRicavoMinimo(Math.round(esito.getRicavoMinimo()+(getDoubleValue("G00701")*(getDoubleValue("D05501")/100))));
			
	}
	
	/**
	 * Compensation variant used by runProf: adds G00701 times the percentage in D02101.
	 */
	protected void scontiTK21UCompensi(Esito esito) throws Exception {
	
		esito.setRicavoAtteso(Math.round(esito.getRicavoAtteso()+(getDoubleValue("G00701")*(getDoubleValue("D02101")/100))));
		esito.setRicavoMinimo(Math.round(esito.getRicavoMinimo()+(getDoubleValue("G00701")*(getDoubleValue("D02101")/100))));
	
	}
	
	/**
	 * Revenue variant used by run: adds F01401 * D02101 / 100 to both amounts.
	 */
	protected void scontiTK21URicavi(Esito esito) throws Exception {
		
		esito.setRicavoAtteso(round(esito.getRicavoAtteso()+getDoubleValue("F01401")*getDoubleValue("D02101")/100));
		esito.setRicavoMinimo(round(esito.getRicavoMinimo()+getDoubleValue("F01401")*getDoubleValue("D02101")/100));
			
	}
	
	
	/**
	 * Subtracts D05201 and getAbbSconto from both amounts; getAbbSconto is computed twice from the
	 * same fields.
	 */
	protected void scontiTM04U(Esito esito) throws Exception {
		
		esito.setRicavoAtteso(round(esito.getRicavoAtteso()-getDoubleValue("D05201")-getAbbSconto()));
		esito.setRicavoMinimo(round(esito.getRicavoMinimo()-getDoubleValue("D05201")-getAbbSconto()));
			
	}
	/**
	 * Each saved original is parsed, multiplied by percentuale, rounded, and written straight to
	 * the model with setValue. Example: "1200" with percentuale 2/3 becomes "800". Parsing sits
	 * outside the try, so a non-numeric saved value propagates out of the constructor, while a
	 * failing write is only printed.
	 */
	private void scorporaValoriQuadroAF(double percentuale){
		Enumeration e = valoriCampiSenzaAggi.keys();
		String codice = null;
		double valore = 0;
		while(e.hasMoreElements()){
			codice = (String)e.nextElement();
			valore = Double.valueOf((String)valoriCampiSenzaAggi.get(codice)).doubleValue();
			try {
				posizione.getCampo(codice).setValue(String.valueOf(Math.round(valore*percentuale)));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		
	}
	
	public void setMessaggioAggi(String messaggio) {
		fieldMessaggioAggi = messaggio;
	}
	
	public void setMessaggiRicavi(String messaggio) {
		fieldMessaggioRicavi = messaggio;
	}
	/**
	 * Imposta la precisione degli indicatori per lo studio corrente, se presente
	 * nella tabella delle precisioni; altrimenti usa 100.
	 */
	private void setPrecisione() {
		String codice = getCodiceStudio();
		if(tabellaPrecisioneIndicatori.containsKey(codice)){
			precisione = ((Integer)tabellaPrecisioneIndicatori.get(codice)).intValue();
		}else{
			precisione = 100;
		}
	}
	
	/**
	 * ValutaNumericModel fields get Math.round and setValueInValutaCorrente; other fields get the
	 * value truncated toward zero. Example: 33.7 is written as 34 or 33 respectively, and NaN
	 * becomes 0 in both cases.
	 */
	protected void setValueInGericoModel(String codice, double val) throws Exception {
		GericoModel campo = posizione.getCampo(codice);
		if (campo == null)
			throw new Exception("Non esiste un componente GericoModel con codice " + codice);
		else if (campo instanceof ValutaNumericModel) 
			((ValutaNumericModel) campo).setValueInValutaCorrente(String.valueOf(Math.round(val)));
		else 
			campo.setValue(String.valueOf((long) val));
	}
	
	/**
	 * No rounding is needed for a long; only the model type chooses the setter.
	 */
	protected void setValueInGericoModel(String codice, long val) throws Exception {
		GericoModel campo = posizione.getCampo(codice);
		if (campo == null)
			throw new Exception("Non esiste un componente GericoModel con codice " + codice);
		else if (campo instanceof ValutaNumericModel) 
			((ValutaNumericModel) campo).setValueInValutaCorrente(String.valueOf(val));
		else 
			campo.setValue(String.valueOf(val));
	}
	/**
	 * Stores the string unchanged, bypassing the currency handling of the numeric overloads.
	 */
	protected void setValueInGericoModel(String codice, String valore)throws Exception{
		GericoModel campo = posizione.getCampo(codice);
		if (campo == null)
			throw new Exception("Non esiste un componente GericoModel con codice " + codice);
		else campo.setValue(valore);
	}
	
	/**
	 * Sums the values under the integer keys parteInf..parteSup inclusive, looked up as Double
	 * keys; keys with a fractional part never match. Example: {10.0: 500, 20.0: 300} over 10..15
	 * gives 500.
	 */
	protected double sommaSetMerc(Hashtable h, int parteInf, int parteSup) {
		double d = 0;
		for (int i = parteInf; i <= parteSup; i++)
			if(h.get(new Double(i))!=null)
				d += ((Double)h.get(new Double(i))).doubleValue();
		return d;
	}
	
	
	/**
	 * For TM03A to TM03D, reads rows D020..D029: column 01 is the key and column 02 is added into
	 * that key's total, skipping a zero key. Example: D02001 = 10, D02002 = 100, D02101 = 10,
	 * D02102 = 50 give {10.0: 150}. Any other name leaves vVarCode null; that exception, like a
	 * missing field, is swallowed and the table built so far is returned.
	 */
	protected Hashtable sommaVarCode(String nomeVarCode) {
		Hashtable h = new Hashtable();
		String[] vVarCode = null;
		try {
		if (nomeVarCode.equalsIgnoreCase("TM03A") ||
			nomeVarCode.equalsIgnoreCase("TM03B") ||
			nomeVarCode.equalsIgnoreCase("TM03C") ||
			nomeVarCode.equalsIgnoreCase("TM03D")) {
				vVarCode = new String[10];
				vVarCode[0] = "D020";
				vVarCode[1] = "D021";
				vVarCode[2] = "D022";
				vVarCode[3] = "D023";
				vVarCode[4] = "D024";
				vVarCode[5] = "D025";
				vVarCode[6] = "D026";
				vVarCode[7] = "D027";
				vVarCode[8] = "D028";
				vVarCode[9] = "D029";
		}
		for (int i = 0; i < vVarCode.length; i++) {
			double percMerc = getDoubleValue(vVarCode[i].concat("01"));
			if (percMerc != 0) {
				double oldDouble = h.containsKey(new Double(percMerc)) ? ((Double) h.get(new Double(percMerc))).doubleValue() : 0;
				h.put(new Double(percMerc), new Double(oldDouble+getDoubleValue(vVarCode[i].concat("02"))));
			}
			
		}
		} catch (Exception e) {
		}
		return h;
	}
	
	public boolean studioCoerente() {
		return studioCoerente;
	}
	
	/**
	 * Builds the AliquotaMedia field string by passing the rate's String.valueOf form through
	 * MetodiUtili.togliVirgoleOPunti. A leading "0" is added when the integer part has one digit,
	 * and trailing zeros pad the result to at least four characters. Example: 9.5 prints as "9.5",
	 * a one-digit integer part, so the "0" prefix applies; 20.0 prints as "20.0" and gets none.
	 */
	private String trasformaAliquotaMediaComeSpecifica(double aliquota){
		String s = String.valueOf(aliquota);
		int posVirgola = s.indexOf(".");
		String aliquotaMedia = MetodiUtili.togliVirgoleOPunti(s);
		if (posVirgola == 1){
			aliquotaMedia = "0" + aliquotaMedia;
		}
			while(aliquotaMedia.length()<4)
				aliquotaMedia = aliquotaMedia + "0";
		return aliquotaMedia;
	}
	
	/**
	 * Converts percentages to fraction strings and rebalances them to sum to 1. Each string is
	 * then passed through MetodiUtili.togliVirgoleOPunti and padded with zeros or cut to exactly
	 * four characters.
	 */
	private void trasformaProbComeSpecifica(Vector probabilitaComeCalcolate){
		
		Vector vettore = trasformaProbInDecimale(probabilitaComeCalcolate);
		verificaSommaProbabilita(vettore);
		probabilita = new String[vettore.size()];
		for(int i=0,j=vettore.size();i<j;i++){
			String prob = (String)vettore.elementAt(i); 
			prob = MetodiUtili.togliVirgoleOPunti(prob);
			
			if(prob.length()<=4) {
				while(prob.length()<4){
					prob = prob + "0";
				}
			}else{
				prob = prob.substring(0,4);
			}
			
			probabilita[i]=prob;
			
		}
	}
	
	/**
	 * Each element must be a String[] whose index 1 holds a percentage string. "0.0" becomes "0"
	 * and "100.0" becomes "1". Otherwise the helper's output gets "0.0" in front when the integer
	 * part has one digit and "0." when it has more. Example: "5.25" takes the "0.0" prefix and
	 * "45.5" the "0." prefix.
	 */
	private Vector trasformaProbInDecimale(Vector vettore){
		Vector vet = new Vector();
		String decimale = null;
		for(int i=0,j=vettore.size();i<j;i++){
			String[] celle = (String[])vettore.elementAt(i);
			String p = celle[1];
			if(p.equals("0.0")){
				decimale = "0";
			}else if(p.equals("100.0")){
				decimale = "1";
			}else{
				int posVirgola = p.indexOf(".");
				p = MetodiUtili.togliVirgoleOPunti(p);
				if(posVirgola==1){
					decimale = "0.0" + p;
				}else{
					decimale = "0." + p;
				}
			}
			
			vet.addElement(decimale);
		}
		
		return vet;
	}
	
	private void verificaErroriStudio(){
		run();
	}
	
	// Corregge la probabilita' minima (non nulla) o massima in modo che la somma sia 1.
	private void verificaSommaProbabilita(Vector probCorrette){
		String probabilita;
		double val;
		int minIndice=-1;
		int maxIndice=-1;
		double min=Double.MAX_VALUE;
		double max=Double.MIN_VALUE;
		double sommaProb = 0;
		// Sums the values while tracking the smallest non-zero value and the largest, with the
		// first index winning ties. A deficit is added to the smallest and an excess taken from
		// the largest, after rounding the difference to three decimals; the new string is cut to
		// five characters. Example: 0.333 three times sums to about 0.999, so the first becomes
		// 0.334.
		for(int i=0,j=probCorrette.size();i<j;i++){
			probabilita = (String) probCorrette.elementAt(i);
			val = new Double(probabilita).doubleValue();
			sommaProb = sommaProb + val;
//			minimo diverso da 0
			if(val<min && val!=0){
				min=val;
				minIndice=i;
			}
			if(val>max){
				max=val;
				maxIndice=i;
			}
		}
		if(sommaProb<1){
			probabilita = (String)probCorrette.elementAt(minIndice);
			val = new Double(probabilita).doubleValue();
			double diff = new Double(1-sommaProb).doubleValue();
			diff = Math.round(diff*1000)/1000.0;
			String newProb = new Double(val+diff).toString();
			newProb = newProb.length()>4? newProb.substring(0,5): newProb;
			probCorrette.setElementAt(newProb,minIndice);
		}else if(sommaProb>1){
			probabilita = (String)probCorrette.elementAt(maxIndice);
			val = new Double(probabilita).doubleValue();
			double diff = new Double(sommaProb-1).doubleValue();
			diff = Math.round(diff*1000)/1000.0;
			String newProb = new Double(val-diff).toString();
			newProb = newProb.length()>4? newProb.substring(0,5): newProb;
			probCorrette.setElementAt(newProb,maxIndice);
		}
	}
	
	/**
	 * Its length sets the engine's cluster count in run and runProf.
	 */
	public abstract String[] getDescrizioniGruppiOmogenei();
	
}
