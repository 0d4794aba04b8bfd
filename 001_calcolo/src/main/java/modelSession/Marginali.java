package modelSession;

import zaldaNo.ButtonModel;
import zaldaNo.CodiceCatastaleModel;
import zaldaNo.GericoModel;
import zaldaNo.ListModel;
import zaldaNo.NumericModel;

import common.IConst;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.CalcoloSet;

public class Marginali {
	//flag per verificare se un modello tributario è di tipo marginale
	private boolean marginale = false;
	//flag che indica se il contribuente ha il diritto di usufruire della riduzione
	private boolean RicDichAmmesso = false;
	
	private int riduzioneTotale = 0;
	// per il momento si considera sempre ammessa la riduzione per dichiarazione
	private int riduzioneGenerica = 6;
	private int riduzioneTerritoriale = 0;
	private int riduzioneEta = 0;
	//riferimento alla posizione a cui è associato l'oggetto Marginali
	private Posizione posizione =  null;
	private double valoreLimiteStudio = 0d;
	private double valoreLimiteStudio_lire = 0d;
	private double valoreLimiteStudio_euro = 0d;
	private boolean valutaCalcoloInEuro = false;
	private String codiceStudio;
	private java.util.Vector errori = new Vector();
	/**
	 *  La variabile ricMinAbbattuto è il ricavo minimo che il contribuente avrebbe dovuto avere
	 *  per raggiungere la soglia e quindi perdere la condizione di marginalità
	 */
	private double ricMinAbbattuto;
	
	private static String DATI =  "dati" + System.getProperty("file.separator");

public Marginali(){}

/**
 * Order matters: codiceStudio must be read before settaSoglia and calcolaRiduzTerr, which both
 * compare against it.
 */
public Marginali(Posizione posizione) {
	super();
	this.posizione = posizione;
	codiceStudio = posizione.getChiave().getCodiceStudio();
	settaSoglia(codiceStudio);
	calcolaRiduzEta();
	calcolaRiduzTerr();
}

/**
 * Reads the two characters at index 6-7 as a two-digit year in the 1900s, measured against 2004.
 * For example "44" gives 2004 - 1944 = 60. A non-digit there throws NumberFormatException.
 */
private int calcolaEta(String pCodFisc) {
	int giorno= Integer.parseInt(pCodFisc.substring(6,8));
	//il calcolo dell'eta è fatto rispetto all'anno di imposta
	return 2004 - (giorno + 1900);
}

/**
 * The reduction is 5 from age 60 up, otherwise it stays 0. A code starting with a digit is never
 * checked.
 */
private int calcolaRiduzEta() {
	// calcolare la riduzione per età solo se il CF è di una persona fisica
	String codFisc = ((GericoModel)posizione.getCampi().get("CodiceFiscale")).getValue();
	if (Character.isLetter(codFisc.charAt(0))){
		int eta = calcolaEta(codFisc);
		if (eta>=60)		riduzioneEta = 5;
	}
	return riduzioneEta;
}

/**
 * The territorial reduction becomes 4 only when at least one code was collected and every one of
 * them is in cluster 5.
 */
private int calcolaRiduzTerr() {
	int cluster = 0;
	Vector comuni  = new Vector();
	// si devono verificare i codici catastali e si trovano percorrendo la lista in due modi
	// sostanzialmente diversi tra quadri singoli e quadri multipli:
	// 1- quadri singoli, verificando la presenza del codice nel dinamok
	// 2- quadri multipli, prendendo ciascun quadro un codice alla volta
	if (codiceStudio.equalsIgnoreCase("SM31U") || codiceStudio.equalsIgnoreCase("SM36U")|| codiceStudio.equalsIgnoreCase("SM37U") ){
		/* qui c'è il problema peculiare degli ordinari ed equiparati segm 2
		ed in pratica di tutti gli studi con quadri multipli di cui almeno uno contenente un codice catastale
		*/
		for(int i = 0; i< posizione.getNumeroQuadriMultipli(); i++){
			// Only the first CodiceCatastaleModel of each multiple quadro counts. A blank one ends
			// the search in that quadro without adding anything.
			Vector tmp  = new Vector();
			tmp = posizione.getQuadroMultiplo(i, 5);
			for(int j = 0; j< tmp.size(); j++){
				if(((GericoModel)tmp.elementAt(j)) instanceof CodiceCatastaleModel ){
					if(((GericoModel)tmp.elementAt(j)).getValue().trim().equals(""))
						break;
					comuni.addElement(((GericoModel)tmp.elementAt(j)).getValue());
					break;
				}
			}
		}
		
	} else{
		//operazione di routine
		for(Enumeration en = posizione.getCampi().keys(); en.hasMoreElements();){
			GericoModel gm = (GericoModel) posizione.getCampi().get(en.nextElement());
			// The field named "CodiceCatastale" and blank values never count.
			if (gm instanceof CodiceCatastaleModel && !gm.getCode().equals("CodiceCatastale") && !(gm.getValue().trim().equals("")) ){
				// For these studies only B00101 counts and the loop stops there, so enumeration
				// order does not matter. Without a non-blank B00101 the list stays empty and there
				// is no reduction.
				if(isDoppioComune()){
					if(gm.getCode().equalsIgnoreCase("B00101")){
						comuni.addElement(gm.getValue());
						break;
					}else continue;
				}
				comuni.addElement(gm.getValue());
			}
		}
	}
	if (verificaCodiceCatastale(comuni))
		riduzioneTerritoriale = 4;
	return riduzioneTerritoriale;
		
}

public String getCodiceStudio() {
	return codiceStudio;
}
/**
 * Restituisce il valore numerico del campo della posizione con la chiave indicata
 */
protected double getDoubleValue(String key) throws Exception{
	double item = 0d;
	GericoModel gcm = null;
	try{
		gcm= (GericoModel) posizione.getCampi().get(key);
		if(gcm == null) throw new Exception();
		if(gcm instanceof NumericModel) item = ((NumericModel) gcm).doubleValue();
		else if(gcm instanceof ListModel) item = ((ListModel) gcm).doubleValue();
		else if(gcm instanceof ButtonModel) item = ((ButtonModel) gcm).doubleValue();
		else throw new Exception();	
	}
	catch(Exception e){
		System.out.println("Codice in errore passato: "+key);
		throw new Exception();
	}
	return item;
}
/**
 * Verifica se ci sono riduzioni personali: riduzione per età
 *
 */
public boolean getFlagRiduzioneSogg() {
	if (getRiduzEta()>0)
		return true;
	//sarebbe opportuni creare altri metodi simili a questo che verificano 
	// altri tipi di riduzione, oppure fare un unico metodo con sufficienti 
	//if annidati
	return false;
}
/**
 * Verifica se esiste almeno una riduzione territoriale
 *
 * @return boolean
 */
public boolean getFlagRiduzioneTerr() {
	if (getRiduzTerr() >0 )
		return true;
	return false;
}

public double getRicavoScontato(double ricavo) {
	// Example: ricavo 1000 with total reduction 6+4+5 = 15 gives 1000 - 10*15 = 850. While
	// RicDichAmmesso is false the ricavo comes back unchanged.
	return ricavo - (ricavo/100)*getRiduzTotale();
}

public double getRicMinAbbattuto() {
	return ricMinAbbattuto;
}
public int getRiduzEta() {
	return riduzioneEta; /*<se c'è*/
}

public int getRiduzGenerica() {
	return riduzioneGenerica;/*<se c'è*/
}
/**
 * La riduzione territoriale è solamente una e quindi viene restituita come in primitivo
 */
public int getRiduzTerr() {
	return riduzioneTerritoriale; /*<se c'è*/
}

/**
 * Percent reduction, at most 6+4+5 = 15. It is 0 until setRicDichAmmesso(true) is called, whatever
 * the single reductions are.
 */
public int getRiduzTotale() {
	if(isRicDichAmmesso())
		return getRiduzGenerica() + getRiduzTerr() + getRiduzEta(); 
	return 0;
}

public double getSoglia() {
	return valoreLimiteStudio;
}

public long getSogliaEuro() {
	return Math.round(valoreLimiteStudio_euro);
}

public long getSogliaLire() {
	return Math.round(valoreLimiteStudio_lire);
}

public boolean getValutaCalcoloInEuro() {
	return valutaCalcoloInEuro;
}

private boolean isDoppioComune() {
	if(	codiceStudio.equalsIgnoreCase("SD19U") ||
		codiceStudio.equalsIgnoreCase("SD20U") ||
		codiceStudio.equalsIgnoreCase("SD24A") ||
		codiceStudio.equalsIgnoreCase("SD26U") ||
		codiceStudio.equalsIgnoreCase("SD22U") ||
		codiceStudio.equalsIgnoreCase("SD27U") ||
		codiceStudio.equalsIgnoreCase("SD35U") ||
		codiceStudio.equalsIgnoreCase("SD47U")	||
		codiceStudio.equalsIgnoreCase("SD33U")	||
		codiceStudio.equalsIgnoreCase("SD05U")	||
		codiceStudio.equalsIgnoreCase("SD11U")	||
		codiceStudio.equalsIgnoreCase("SD15U")	||
		codiceStudio.equalsIgnoreCase("SD23U")	||
		codiceStudio.equalsIgnoreCase("SD30U")	||
		codiceStudio.equalsIgnoreCase("SD31U")	||
		codiceStudio.equalsIgnoreCase("SD43U")	||
		codiceStudio.equalsIgnoreCase("SD41U")	||
		codiceStudio.equalsIgnoreCase("SD45U")	||
		codiceStudio.equalsIgnoreCase("SD46U")	||
		codiceStudio.equalsIgnoreCase("SD49U")	||
		codiceStudio.equalsIgnoreCase("SD39U")	||
		codiceStudio.equalsIgnoreCase("SD40U")	||
		codiceStudio.equalsIgnoreCase("SD42U")	||
		codiceStudio.equalsIgnoreCase("TG72A")	||
		codiceStudio.equalsIgnoreCase("SD44U")

		)
		return true;
	else return false;
}

public boolean isMarginale(){ 
	return marginale;
}

private boolean isProf() { 
	if(!((GericoModel)posizione.getCampi().get("ModelloDichiarazione")).getValue().equals("1") &&//po
	   !((GericoModel)posizione.getCampi().get("ModelloDichiarazione")).getValue().equals("4") && //ag
	   !((GericoModel)posizione.getCampi().get("ModelloDichiarazione")).getValue().equals("8"))   //artisti-spettacolo
	return false;
	else return true;
}

public boolean isRicDichAmmesso()  {
	return RicDichAmmesso;
}

public void setMarginale(boolean flag){ 
	marginale = flag;
}

public void setRicDichAmmesso(boolean flag)  {
	RicDichAmmesso = flag;
}

public void setRicMinAbbattuto(double newRicMinAbbattuto) {
	ricMinAbbattuto = newRicMinAbbattuto;
}

/**
 * Each line is split on "*" as code, lire value, euro value, and only the first matching code is
 * used. The lire value is scaled by 1000, so "30" becomes 30000. With no matching line every
 * threshold stays 0. Only an "Euro" field equal to "1" selects euro.
 */
private void settaSoglia(String codStudio){
	Vector studiMarginali = CalcoloSet.leggi(IConst.FILE_MARGINALI);
	StringTokenizer st = null;
	Enumeration en = studiMarginali.elements();
	while(en.hasMoreElements()){
		st = new StringTokenizer((String)en.nextElement(),"*");
		if(st.nextToken().equalsIgnoreCase(codStudio)){
			valoreLimiteStudio_lire = Double.valueOf(st.nextToken()).doubleValue() * 1000;
			valoreLimiteStudio_euro = Double.valueOf(st.nextToken()).doubleValue();
			//se il nel campi euro della posizione c'è 1 vuol dire che si usano euro
			if(!posizione.getCampo("Euro").getValue().equals("1")){
				valoreLimiteStudio = valoreLimiteStudio_lire;
			}
			else valoreLimiteStudio = valoreLimiteStudio_euro;
			break;
		}
	}
	
}

public void setValutaCalcoloInEuro(boolean newValutaCalcoloInEuro) {
	valutaCalcoloInEuro = newValutaCalcoloInEuro;
}

/**
 * Empty list means no reduction. Any code outside cluster 5 of gentr.txt stops the check with
 * false.
 */
private boolean verificaCodiceCatastale(Vector comuni) {
	if (comuni.isEmpty()) 
		return false;// nessun codice catastale e quindi nessuna riduzione
	CalcoloSet cs = new CalcoloSet();
	for(int i = 0; i< comuni.size(); i++){
		if(cs.getClusterTerritoriale("gentr.txt", (String) comuni.elementAt(i))!=5)
			return false;
		
	}
	return true;/* solo se tutti i comuni
	                     della lista sono gentr 5 allora si può attribuire la riduzione*/
}
}
