package zaldaNo;

import common.MetodiUtili;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.event.EventListenerList;

/**
 * Date-valued GericoModel held as an eight-digit "ddMMyyyy" string. It does not use Swing
 * documents and keeps no listeners, but validates day and month on every setValue.
 */
public class DateModel implements GericoModel{
	/*
		*******__________ ATTRIBUTI __________*******
	 */
	
	/** Lista degli ascoltatori del Model */
	protected EventListenerList listaAscoltatori = new EventListenerList();
	/** Lunghezza del Model */
	protected int length;
	/** Id del Model */
	private String code;
	/**
		* Valore del Model:
		* per una data è una stringa numerica che identifica giorno mese anno.
	 */
	protected String valore;	
	/** Descrizione associata al Model */
	protected String errorDescription;
	/** Valore di default */
	private final String defaultValue;
	/** Giorno della data */
	private int giorno;
	/** Mese della data */
	private int mese;	
	/** Anno della data */
	private int anno;
	/** Valore precedente */
	protected String oldValue;
	/** Indica se il Model e' solo scrivibile */
	private boolean onlyWrite;
	/*
		*******__________ COSTRUTTORI __________*******
	 */
	
	/**
		*  Costruttore della classe.
		* @param code - Identicativo del Model;
		* @param errorDescription - Descrizione associata al Model.
	 */
	public DateModel(String code, String errorDescription){
		// The cast relies on the default locale's DateFormat being a SimpleDateFormat. The pattern
		// is then replaced, so the locale's own pattern is never used.
		SimpleDateFormat gg_mm_aa = (SimpleDateFormat) DateFormat.getDateInstance();
		gg_mm_aa.applyPattern("ddMMyyyy");
		// The default is today's date, captured once at construction. A model built on 31122023
		// keeps that default after midnight.
		defaultValue = gg_mm_aa.format(new Date());
		onlyWrite = false;
		// NO_CODE (a single blank) and null both mean "no identifier", so code is stored as null.
		if(code != null && !code.equals(GericoModel.NO_CODE))
			this.code = code;
		else
			this.code = null;
		this.errorDescription = errorDescription;
		// Fixed at 8 because the value is always day(2) + month(2) + year(4).
		length = 8;
		// Must run after defaultValue is assigned, since setValue parses it and derives giorno,
		// mese and anno from it.
		setDefaultValue();
	}
	/*
		*******__________ METODI __________*******
	 */
	
	/**
		* Non registra alcun ascoltatore: il DateModel non gestisce ascoltatori.
		* @param listener - Ascoltatore del Model.
	 */
	public void addModelListener(ModelListener listener, boolean init){
	}
	/**
		* Metodo che converte una stringa in un intero
		* @param s - Stringa da convertire in intero
		* @return Un intero
	 */
	public int daStringaaIntero(String s){
		// Throws NumberFormatException on non-digits. Leading zeros are accepted, so "07" gives 7.
		Integer result = new Integer(s);
		return result.intValue();
	}
	/**
		* Metodo che determina se due oggetti sono uguali.
		* @param model - Oggetto che deve essere confrontato
		* con questo DateModel.
		* @return Torna l'uguaglianza tra gli oggeti in forma booleana.
	 */
	public boolean equals(GericoModel model){
		if(model == null) return false;
		if(!this.getClass().equals(model.getClass())) return false;
		// Comparison is on the day, month and year rebuilt from valore, not on valore itself.
		return this.getFormattedValue().equals(model.getFormattedValue());
	}
	/**
	*	Notifica l'avvenuto cambiamento (dovuto all'inserimento del testo) 
	*	a tutti gli ascoltatori del Model.
	*/
	protected void fireModelEvent(){
		// Skips notification when setValue received the same text it already held.
		if(this.getValue().equals(oldValue))
			return;
		try{
			// getListenerList alternates class and listener, so index i is the type and i+1 is the
			// instance.
			Object[] listeners = listaAscoltatori.getListenerList();
			for(int i=0; i<=listeners.length-2; i+=2)
				if(listeners[i]==ModelListener.class)
					((ModelListener)listeners[i+1]).modelChanged(new ModelEvent(this));
		}catch(NullPointerException exc){}
	}
	/**
		* Ritorna il valore dell'anno.
		* @return Torna l'anno in forma String.
	 */
	public String getAnno(){
		// Characters 4 to 8 hold the year. Parsing and then left-padding to four digits normalises
		// it, so "0099" stays "0099". A value shorter than 8 characters throws
		// StringIndexOutOfBoundsException here.
		String a = (new Integer(valore.substring(4,8))).toString();
		for(int i = a.length(); i<4; i++)
			a = "0" + a;
		return a;
	}
	/**
		* Ritorna l'identificativo del Model.
		* @return Torna l'identificativo del Model in forma String.
	 */
	public String getCode(){
		return code;
	}
	/**
		* Ritorna la descrizione associata al Model.
		* @return Torna la descrizione in forma String.
	 */
	public String getDescription(){
		return errorDescription;
	}
	/**
		* Ritorna il il valore del Model, formattato.
		* @return Il valore del Model in forma formattata e String.
	 */
	public String getFormattedValue(){
		// Rebuilds the eight-digit form from the three parts, e.g. "01022024" gives
		// "01"+"02"+"2024".
		return this.getGiorno()+this.getMese()+this.getAnno();
	}
	/**
		* Ritorna il valore del giorno.
		* @return Il valore del giorno in forma String.
	 */
	public String getGiorno(){
		String a = (new Integer(valore.substring(0,2))).toString();
		if(a.length() < 2)
			a = "0" + a;
		return a;
	}
	/**
		* Ritorna il valore del mese.
		* @return Il valore del mese in forma String.
	 */
	public String getMese(){
		String a = (new Integer(valore.substring(2,4))).toString();
		if(a.length() < 2)
			a = "0" + a;
		return a;
	}
	/**
		* Ritorna il valore del Model utilizzabile in fase di stampa.
		* @return Torna il valore del Model in forma String.
	 */
	public String getPrintValue(){
		return this.getValue();
	}
	/**
		* Ritorna il valore del DateModel.
		* @return Torna il valore in forma String.
	 */
	public String getValue(){
		return valore;
	}
	/**
		* Ritorna l'informazione se il Date model contiene un anno bisestile.
		* @return Torna la risposta alla domanda in forma booleana.
	 */
	public boolean isBisestile(){
		// Gregorian rule: divisible by 4, except centuries not divisible by 400. For example, 2000
		// is a leap year and 1900 is not.
		int a = anno;
		if (a%4 == 0) {
			if (a%100 == 0) {
				if (a%400 == 0)  return true;
				else             return false;
			}
			return true;
		}
		return false;
	}
	/**
		* Ritorna la risposta alla domanda: "Il valore del Model e' quello di default?"
		* @return Torna la risposta in forma booleana.
	 */
	public boolean isDefaultValue(){
		// Compares raw text, so a date equal to today but written differently would not count as
		// the default.
		return (valore.equals(defaultValue));
	}
	/**
		* Ritorna la risposta alla domanda "Questo Model e' solo scrivibile?"
		* @return Torna la risposta in forma booleana.
	 */
	public boolean isOnlyWrite(){
		return onlyWrite;
	}
	/**
		* Ritorna la lunghezza del Model.
		* @return Torna un intero rappresentante la lunghezza del Model.
	 */
	public int length(){
		return length;
	}
	/**
		* Rimuove tutti gli ascoltatori del Model.
	 */
	public void removeAllListeners(){
		listaAscoltatori = null;
	}
	/**
		* Non rimuove alcun ascoltatore: il DateModel non gestisce ascoltatori.
		* @param listener - Ascoltatore del Model.
	 */
	public void removeModelListener(ModelListener listener){
	}
	/**
		* Setta un valore di default al Model.
	 */
	public void setDefaultValue(){
		try{
			setValue(defaultValue);
		}catch(ControlloFormaleException exc){
			// A default that fails its own validation is treated as fatal, and the whole JVM
			// exits.
			System.out.println(" ");
			System.out.println("---- Si e' verificata una eccezione.");
			System.out.println("---- " + (new Date()));
			System.out.println("---- " + exc.getMessage());
			exc.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			System.exit(0);
		}
	}
	/**
		* Setta il Model in modalita' solo scrivibile.
		* @param protect - Mette il Model in modalita' solo scrivibile.
	 */
	public void setOnlyWrite(boolean protect){
		this.onlyWrite = protect;
	}
	/**
		* Setta il valore del DateModel a partire da una stringa.
		* @param s - valore da inserire nel DateModel in forma String.
		* @exception ControlloFormaleException - Eccezione che si verifica in caso di errore di sintassi.
	 */
	public void setValue(String s) throws ControlloFormaleException{
		// oldValue is captured before validation. If a check below throws, valore is set back to
		// oldValue and the previous day, month and year are kept.
		oldValue = this.getValue();		 
		int oldGiorno = giorno, oldMese = mese, oldAnno = anno;
		valore = s;
		try{
		// This is a reference comparison, so only the interned empty literal matches. An empty
		// string built at runtime reaches parseLong and is reported as non-numeric instead.
		if(valore==""){
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) +" non e' valorizzato!");
		}
		try{
			// Only checks that the text is numeric. A leading sign such as "-1012024" passes this
			// step.
			Long.parseLong(valore);
		}catch(NumberFormatException nfe){
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) +" contiene caratteri alfanumerici!");
		}
		if(valore.length() != length)
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) +" non e' conforme nella lunghezza inserita!");
		// Order matters: giorno, mese and anno must be set before isBisestile reads anno inside
		// the switch.
		giorno = daStringaaIntero(this.getGiorno());
		mese = daStringaaIntero(this.getMese());
		anno = daStringaaIntero(this.getAnno());	
		int maxGiorno = 0;
		// Both bounds are checked, so month 00 and day 00 are rejected.
		if (mese < 1 || mese > 12)
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) +" non e' conforme nel mese inserito!");
		switch(mese){
			case 1: case 3: case 5: case 7: case 8: case 10: case 12: maxGiorno = 31;
				break;
			// February allows 29 days only when isBisestile is true for the year just parsed.
			case 2: maxGiorno = 28; if(this.isBisestile()) maxGiorno = 29;
				break;
			case 4: case 6: case 9: case 11: maxGiorno = 30;
				break;
		}
		if (giorno < 1 || giorno > maxGiorno)
			throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) +" non e' conforme nel giorno inserito!");
		}catch(ControlloFormaleException exc){
			valore = oldValue;
			giorno = oldGiorno; mese = oldMese; anno = oldAnno;
			throw exc;
		}
		
		// Listeners are notified only after every check has passed.
		fireModelEvent();
	}
	/**
		* Ritorna la descrizione del Model.
		* @return Torna una stringa rappresentante l'oggetto.
	 */
	public String toString(){
		return this.getClass().getName() + "["+"codice="+getCode()+", descrizione= "+getDescription()+", valore= "+getFormattedValue()+"]";
	}
}
