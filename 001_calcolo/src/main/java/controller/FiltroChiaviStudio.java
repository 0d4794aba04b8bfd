package controller;

import common.StackLIFO;
import common.VettoreOrdinato;

import java.util.Enumeration;

import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

/**
 * Filtra le chiavi di studio per codice fiscale, anno, codice attivita,
 * progressivo e codice studio.
 * 
 * @see ListaFiltrata
 */
public class FiltroChiaviStudio extends ListaFiltrata {

	/**
	 * Sorted vector ordering elements by their toString() value; equal strings count as in order.
	 */
	public static class VettoreOrdinatoStringhe extends VettoreOrdinato {

		public VettoreOrdinatoStringhe() {
			super();
		}

		public VettoreOrdinatoStringhe(int dimIniziale) {
			super(dimIniziale);
		}

		public VettoreOrdinatoStringhe(int dimIniziale, int incremento) {
			super(dimIniziale, incremento);
		}

		public boolean inOrdine(Object primoElem, Object secondoElem) {
			return primoElem.toString().compareTo(secondoElem.toString()) <= 0;

		}

	}

	/**
	 * Sorted vector for Integer elements; any other element type causes a ClassCastException in
	 * inOrdine.
	 */
	public static class VettoreOrdinatoInteri extends VettoreOrdinato {

		public VettoreOrdinatoInteri() {
			super();
		}

		public VettoreOrdinatoInteri(int dimIniziale) {
			super(dimIniziale);
		}

		public VettoreOrdinatoInteri(int dimIniziale, int incremento) {
			super(dimIniziale, incremento);
		}

		public boolean inOrdine(Object primoElem, Object secondoElem) {
			return ((Integer) primoElem).intValue() <= ((Integer) secondoElem)
					.intValue();
		}
	}

	private String codiceFiscale = null;
	private int anno = 0;
	private String codiceAttivita = null;
	private String progressivo = "";
	private String codiceStudio = null;
	/**
	 * A restorable stack of the elements that pass the filter. Every enumerating method drains it
	 * and then calls restore(), so repeated calls see the same elements.
	 */
	private StackLIFO elementiFiltrati;

	public FiltroChiaviStudio(Enumeration elementi) {
		// An all-null key with year 0 disables every criterion except progressivo, which stays
		// null here and so also matches everything.
		this(elementi, new ChiaveStudio(null, 0, null, null, null));

	}

	/**
	 * costruttore. Riceve come parametro l'enumeration della lista di cui
	 * creare la vista restituisce un'enumeration che elenca tutti i valori
	 * possibili degli elementi sulla base del filtro.
	 * 
	 * @param elementi
	 *            enumeration iniziale su cui verrà creata la vista
	 * @param filtro
	 *            chiave con i criteri del filtro
	 */
	public FiltroChiaviStudio(Enumeration elementi, ChiaveStudio filtro) {
		super(elementi);
		this.setFiltro(filtro);
	}
	/**
	 * Returns the years of the filtered elements in ascending order; duplicates are kept.
	 */
	public Enumeration anni() {
		VettoreOrdinato vettore = new VettoreOrdinatoInteri();

		while (this.elementiFiltrati.hasMoreElements()) {
			ChiaveStudio chiaviStudio = restituisciChiave(this.elementiFiltrati
					.nextElement());
			vettore.addElement(new Integer(chiaviStudio.getAnno()));
		}//endwhile
		this.elementiFiltrati.restore();
		return vettore.elements();
	}// end anni

	public Enumeration codiciAttivita() {
		VettoreOrdinato vettore = new VettoreOrdinatoStringhe();

		while (this.elementiFiltrati.hasMoreElements()) {
			vettore.addElement(restituisciChiave(
					this.elementiFiltrati.nextElement()).getCodiceAttivita());
		}//endwhile
		this.elementiFiltrati.restore();
		return vettore.elements();
	}// end codiciAttivita

	public Enumeration codiciFiscali() {
		VettoreOrdinato vettore = new VettoreOrdinatoStringhe();

		while (this.elementiFiltrati.hasMoreElements()) {
			vettore.addElement(restituisciChiave(
					this.elementiFiltrati.nextElement()).getCodiceFiscale());
		}//endwhile
		this.elementiFiltrati.restore();
		return vettore.elements();
	}// end codiciFiscali

	/**
	 * Fornisce l'enumeration di tutti i codiciStudio possibili per
	 * l'utilizzatore, sulla base del filtro impostato
	 * 
	 * @return enumeration
	 */
	public Enumeration codiciStudio() {
		VettoreOrdinato vettore = new VettoreOrdinatoStringhe();

		while (this.elementiFiltrati.hasMoreElements()) {
			vettore.addElement(restituisciChiave(
					this.elementiFiltrati.nextElement()).getCodiceStudio());

		}//endwhile
		this.elementiFiltrati.restore();
		return vettore.elements();
	}// end codiciStudio

	public Enumeration elementi() {
		return super.elementi();

	}//elementi
	/**
	 * 
	 * @param objElemento
	 *            elemento da valutare
	 * @return true se l'elemento soddisfa il filtro
	 */

	public boolean prendi(Object objElemento) {
		// Null criteria and year 0 act as wildcards. Elements that cannot be turned into a key are
		// rejected.
		Object o = null;
		ChiaveStudio chiaveStudio = this.restituisciChiave(objElemento);
		if (chiaveStudio == null) {
			return false;
		}//endif
		if ((this.codiceFiscale != null)
				&& !(this.codiceFiscale.equals(chiaveStudio.getCodiceFiscale()))) {
			return false;
		}//endif

		if (this.anno!=0) {
			if(this.anno != chiaveStudio.getAnno()) 
					return false;
		}//endif
		if ((this.codiceAttivita != null)
				&& !(this.codiceAttivita.equals(chiaveStudio
						.getCodiceAttivita()))) {
			return false;
		}//endif
		if ((this.codiceStudio != null)
				&& !(this.codiceStudio.equals(chiaveStudio.getCodiceStudio()))) {
			return false;
		}//endif
		// Progressivo is the only criterion compared without regard to case.
		if ((this.progressivo != null)
				&& !(this.progressivo.equalsIgnoreCase(chiaveStudio
						.getProgressivo()))) {
			return false;
		}//endif
		return true;
	}//prendi

	public Enumeration progressivi() {
		VettoreOrdinato vettore = new VettoreOrdinatoStringhe();

		while (this.elementiFiltrati.hasMoreElements()) {
			vettore.addElement(restituisciChiave(
					this.elementiFiltrati.nextElement()).getProgressivo());
		}//endwhile
		this.elementiFiltrati.restore();
		return vettore.elements();
	}//progressivi

	/**
	 * Accepts either a ChiaveStudio or a RigaPosizioneSet. It returns null for any other type, or
	 * when the model year is not a valid integer.
	 */
	private ChiaveStudio restituisciChiave(Object elemento) {
		ChiaveStudio chiaviStudio = null;
		try {
			chiaviStudio = (ChiaveStudio) elemento;
		}//end try
		catch (Exception ex) {
			try {
				RigaPosizioneSet rigaPosizioneSet = (RigaPosizioneSet) elemento;
				int annoModello = Integer.parseInt(rigaPosizioneSet
						.getAnnomodello());
				String progr = rigaPosizioneSet.getProgressivo();
				chiaviStudio = new ChiaveStudio(
						rigaPosizioneSet.getCodFiscale(), annoModello,
						rigaPosizioneSet.getCodiceAttivita(), progr,
						rigaPosizioneSet.getCodStudio());
			}//end try
			catch (Exception exc) {
			}//end catch 2
		}//end catch 1
		return chiaviStudio;
	}//restituisciChiave

	public void setFiltro(ChiaveStudio filtro) {
		this.codiceFiscale = filtro.getCodiceFiscale();
		this.anno = filtro.getAnno();
		this.codiceAttivita = filtro.getCodiceAttivita();
		this.progressivo = filtro.getProgressivo();
		this.codiceStudio = filtro.getCodiceStudio();
		// The filter fields must be set before calling super.elementi(), which presumably
		// evaluates prendi on each element. Changing the filter therefore rebuilds the filtered
		// set.
		this.elementiFiltrati = (StackLIFO) super.elementi();
	}
}//end class
