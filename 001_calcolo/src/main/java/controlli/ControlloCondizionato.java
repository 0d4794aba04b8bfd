/*
 * Implements an if-then check. The constructor parses a '^'-separated spec, registers the checked
 * models and builds two sub-controls through GericoControllo.getIstanza. It also reads an error
 * code and lists of message field names. verifica runs the if-control first and consults the
 * then-control only when the if-control passes, so a false condition makes the whole check pass.
 * On failure, creaMessaggioErrore turns codErrore and the name arrays in campiMsg into an Italian
 * message stored in messaggio, so both must be filled by the constructor before a failure can
 * produce meaningful text.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ControlloCondizionato extends GericoControllo  {
	
	/**
	 * Condition control; its outcome decides whether gc_Then is evaluated at all.
	 */
	protected GericoControllo gc_If;
	/**
	 * Control that must pass whenever gc_If passes; its outcome becomes this control's result.
	 */
	protected GericoControllo gc_Then;

	/**
	 * Paired with thisCampiMsg: when both are set, verifica swaps them in for codErrore and
	 * campiMsg on a failure, then clears them.
	 */
	private int thisCodErrore;
	private Vector thisCampiMsg;
	
	/**
	 * Leaves gc_If and gc_Then null, so both must be assigned before verifica is called.
	 */
	ControlloCondizionato() {
	}
	
	// s: campi controllati ^ controllo "if" ^ controllo "then" ^ codice errore & campi del messaggio
	ControlloCondizionato(String s, Hashtable datiCtrl, String nomeQuadro) throws NonCoerenzaException {
		// Set first because the name is passed down to both sub-controls built below.
		this.nomeQuadro=nomeQuadro;
		StringTokenizer st = new StringTokenizer(s,"^");
		// The first '^' segment is split on '*': its first piece is discarded and each remaining
		// piece is a key into datiCtrl, so "Q*A*B" registers the models stored under A and B.
		StringTokenizer st0 = new StringTokenizer(st.nextToken(),"*");
		st0.nextToken();
		while(st0.hasMoreTokens()) {
			// An unknown key gives null from Hashtable.get, and that null is passed to addModel as
			// is.
			addModel((GericoModel)datiCtrl.get(st0.nextToken()));
		}
		// The second and third segments are complete control specs built with the same datiCtrl
		// and quadro name; these reads sit outside the try, so a spec with fewer than three '^'
		// segments throws NoSuchElementException out of the constructor.
		gc_If = GericoControllo.getIstanza(new String[]{st.nextToken(),this.nomeQuadro},datiCtrl);
		gc_Then = GericoControllo.getIstanza(new String[]{st.nextToken(),this.nomeQuadro},datiCtrl);
		
		StringTokenizer st1;
		StringTokenizer st2;
		// A missing fourth segment or a non-numeric code is swallowed here, leaving codErrore and
		// campiMsg as they were.
		try {
			// Only the text before the first '%' is used; anything after it is ignored.
			st1 = new StringTokenizer(st.nextToken(),"%");
			
			st2 = new StringTokenizer(st1.nextToken(),"&");
			// Example: "106&F1&F2*F3" gives codErrore 106 and campiMsg entries {"F1"} and
			// {"F2","F3"}.
			codErrore = Integer.parseInt(st2.nextToken());
			while(st2.hasMoreTokens()) {
				// st1 is reused as the per-entry tokenizer because its single needed token has
				// already been read.
				st1 = new StringTokenizer(st2.nextToken(),"*");
				String[] s3 = new String[st1.countTokens()];
				int j = s3.length;
				for (int k = 0; k < j; k++) {
					s3[k] = st1.nextToken();
				}
				campiMsg.addElement(s3);
			}

		}
		catch(Exception e) {
		}
		
	}

	
	/**
	 * Picks the template by codErrore and fills it from campiMsg, whose entries are String[] of
	 * field names. Most templates use only element 0 of each entry, while list templates join
	 * every element with ", ". A code with no branch leaves messaggio empty, and fewer entries
	 * than a branch reads makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
	 */
	protected void creaMessaggioErrore() {
		
		StringBuffer sb = new StringBuffer();

		// Range form: entries 0 and 1 are the first and last field, so {"A"} and {"D"} yield "da A
		// a D".
		if(codErrore == 105) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- Almeno uno dei campi da ").append(s1[0]).append(" a ").
			   append(s2[0]).append(" deve essere presente.");
		}
		else if(codErrore == 106) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- In presenza del campo ").append(s1[0]).append(", il campo ").
			   append(s2[0]).append("  deve essere presente. ");
		}
		else if(codErrore == 107) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			String[] s3 = (String[])campiMsg.elementAt(2);
			sb.append("-- In presenza del campo ").append(s1[0]).append(",  almeno uno dei campi da ").
			   append(s2[0]).append(" a ").append(s3[0]).append(" deve essere presente.");
		}
		else if(codErrore == 109) {
			// Codes 109 and 130 use fixed text and read nothing from campiMsg.
			sb.append("-- Inserire l'anno di iscrizione ad albi professionali o, se non iscritto, l'anno inizio attivita'. ");
		}
		else if(codErrore == 113) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append("-- In presenza del campo ").append(s1[0]).
			   append(" il campo Comune deve essere presente.");
		}
		else if(codErrore == 114) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- In presenza del campo ").append(s1[0]).append(" almeno uno dei campi ").append(s2[0]);
			// Starts at 1 because s2[0] is already appended; {"X","Y","Z"} gives "X, Y, Z".
			for(int k=1;k<s2.length;k++) {
				sb.append(", ").append(s2[k]);
			}
			sb.append(" deve essere presente.");
		}
		else if(codErrore == 115) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- In presenza del campo ").append(s1[0]).
			   append(" il suo valore deve essere diverso da quello del campo ").append(s2[0]).append(".");
		}
		else if(codErrore == 116) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- In presenza del campo ").append(s1[0]).
			   append(" il suo valore deve essere diverso da quello dei campi ").append(s2[0]);
			for(int k=1;k<s2.length;k++) {
				sb.append(", ").append(s2[k]);
			}
			sb.append(".");
		}
		else if(codErrore == 119) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- In presenza di almeno un campo tra ").append(s1[0]);
			// Both entries are lists here, each joined the same way before and after the fixed
			// middle text.
			for(int k=1;k<s1.length;k++) {
				sb.append(", ").append(s1[k]);
			}
			sb.append(" deve essere presente almeno un campo tra ").append(s2[0]);
			for(int k=1;k<s2.length;k++) {
				sb.append(", ").append(s2[k]);
			}
			sb.append(".");
		}
		else if(codErrore == 124) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			String[] s3 = (String[])campiMsg.elementAt(2);
			sb.append("-- In presenza del campo ").append(s1[0]).
			   append(" la somma delle percentuali dei campi da ").append(s2[0]).
			   append(" a ").append(s3[0]).append(" deve essere uguale a 100.");
		}
		else if(codErrore == 125) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- In assenza del campo ").append(s1[0]).
			   append(" il campo ").append(s2[0]).append(" non puo' essere presente.");
		}
		else if(codErrore == 126) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- Incongruenza tra  il campo ").append(s1[0]).
			   append(" e la presenza del campo ").append(s2[0]).append(".");
		}
		else if(codErrore == 127) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append("-- Incongruenza tra  Codice Fiscale e presenza dei campi ").append(s1[0]);
			for(int k=1;k<s1.length;k++) {
				sb.append(", ").append(s1[k]);
			}
			sb.append(".");
		}
		else if(codErrore == 128) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append("-- Incongruenza tra Codice Fiscale e presenza del campo ").
			   append(s1[0]).append(".");
		}
		else if(codErrore == 129) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			String[] s3 = (String[])campiMsg.elementAt(2);
			sb.append("-- Incongruenza tra  il campo ").append(s1[0]).
			   append(" e la presenza dei campi da ").append(s2[0]).append(" a ").
			   append(s3[0]).append(".");
		}
		else if(codErrore == 130) {
			sb.append("-- Incongruenza tra il campo Omocodice CAF e presenza di Codice Fiscale CAF.");
		}
		else if(codErrore == 131) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- In presenza di almeno un campo tra ").append(s1[0]);
			for(int k=1;k<s1.length;k++) {
				sb.append(", ").append(s1[k]);
			}
			sb.append(" deve essere presente il campo ").append(s2[0]).append(".");
		}
		else if(codErrore == 132) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			String[] s3 = (String[])campiMsg.elementAt(2);
			String[] s4 = (String[])campiMsg.elementAt(3);
			// Entries 0 and 1 form a range and entries 2 and 3 are lists, so this code needs four
			// entries.
			sb.append("-- In presenza di almeno un campo da ").append(s1[0]).append(" a ").
			   append(s2[0]).append(" (Conto Proprio e Conto Terzi) o almeno un campo tra ").
			   append(s3[0]);
			for(int k=1;k<s3.length;k++) {
				sb.append(", ").append(s3[k]);
			}
			sb.append(" deve essere presente almeno un campo tra ").append(s4[0]);
			for(int k=1;k<s4.length;k++) {
				sb.append(", ").append(s4[k]);
			}
			sb.append(".");
		}
		else if(codErrore == 133) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append("-- Per il Codice Fiscale inserito il campo ").append(s1[0]).
			   append(" deve essere presente.");
		}
		else if(codErrore == 134) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append("-- Per il Codice Fiscale inserito il campo ").append(s1[0]).
			   append(" deve essere maggiore o uguale a 1900.");
		}
		else if(codErrore == 135) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- Per il Codice Fiscale inserito il campo ").append(s1[0]).
			   append(" deve essere maggiore di 0 e minore o uguale a ").
			   append(s2[0]).append(".");
		}
		else if(codErrore == 138) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			String[] s3 = (String[])campiMsg.elementAt(2);
			String[] s4 = (String[])campiMsg.elementAt(3);
			sb.append("-- In presenza del campo ").append(s1[0]).
			   append(" il campo ").append(s2[0]).append(" deve essere compreso tra ").
			   append(s3[0]).append(" e ").append(s4[0]).append(".");
		}
		else if(codErrore == 141) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			String[] s3 = (String[])campiMsg.elementAt(2);
			String[] s4 = (String[])campiMsg.elementAt(3);
			sb.append("-- Se la somma delle percentuali dei campi  ").append(s1[0]).
			   append(" e' diversa da 100, allora deve essere presente almeno un campo da ").
			   append(s2[0]).append(" a ").append(s3[0]).append(" e ").
			   append(s4[0]).append(".");
		}
		else if(codErrore == 142) {
			// Two variants chosen by entry count: with two entries the bound is field s1 times
			// 100, with three it is field s3; any other count leaves the buffer empty.
			if(campiMsg.size() == 2) {
				String[] s1 = (String[])campiMsg.elementAt(0);
				String[] s2 = (String[])campiMsg.elementAt(1);
				sb.append("-- In presenza del campo ").append(s1[0]).append(", il campo ").
				   append(s2[0]).append(" deve essere presente e il suo valore deve essere minore o uguale al campo ").
				   append(s1[0]).append(", moltiplicato per 100.");
			}
			if(campiMsg.size() == 3) {
				String[] s1 = (String[])campiMsg.elementAt(0);
				String[] s2 = (String[])campiMsg.elementAt(1);
				String[] s3 = (String[])campiMsg.elementAt(2);
			sb.append("-- In presenza del campo ").append(s1[0]).append(" il campo ").
			   append(s2[0]).append(" deve essere presente e il suo valore deve essere minore o uguale a ").
			   append(s3[0]).append(".");
			}
		}
		else if(codErrore == 145) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			String[] s3 = (String[])campiMsg.elementAt(2);
			sb.append("-- In presenza di almeno un campo da ").append(s1[0]).
			   append(" a ").append(s2[0]).append(" deve essere presente il campo ").
			   append(s3[0]).append(".");
		}
		else if(codErrore == 146) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append("-- In presenza del Posteggio i campi ").append(s1[0]);
			for(int k=1;k<s1.length;k++) {
				sb.append(", ").append(s1[k]);
			}
			sb.append(" devono essere presenti. ");
		}
		else if(codErrore == 147) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append("-- In presenza dell'Unita' Locale dev'essere presente il campo ").append(s1[0]).append(".");
		}
		else if(codErrore == 149) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append("-- In presenza della Struttura Territoriale dev'essere presente il campo ").append(s1[0]).append(".");
		}
		else if(codErrore == 152) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- In presenza del campo ").append(s1[0]).
			   append(" deve essere indicato almeno un campo tra ").
			   append(s2[0]);
			for(int k=1;k<s2.length;k++) {
				sb.append(", ").append(s2[k]);
			}
			sb.append(" - Numero delle Prestazioni a forfait.");
		}
		else if(codErrore == 153) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append("-- Incongruenza tra Attivita' di Impresa e presenza del campo ").append(s1[0]).append(" .");
		}
		else if(codErrore == 154) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append("-- Incongruenza tra Attivita' di Lavoro Autonomo e presenza dei campi ").append(s1[0]);
			for(int k=1;k<s1.length;k++) {
				sb.append(", ").append(s1[k]);
			}
			sb.append(".");
		}
		else if(codErrore == 158) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			String[] s3 = (String[])campiMsg.elementAt(2);
			sb.append("-- Se la somma delle percentuali dei campi ").append(s1[0]).
			   append(" e' diversa da 100, allora deve essere presente almeno un campo da ").append(s2[0]).
			   append(" a ").append(s3[0]).append(".");
		}
		else if(codErrore == 162) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			String[] s3 = (String[])campiMsg.elementAt(2);
			// Entry 2 names the source field and appears twice, entry 1 supplies the percentage
			// and entry 0 names the field that receives the net value.
			sb.append("-- In presenza del campo ").append(s3[0]).
			   append(" calcolare il ").append(s2[0]).append("% del valore del campo ").append(s3[0]).append(" eccedente i 12.911 euro.");
			sb.append("Riportare sul campo ").append(s1[0]).
			   append(" il valore del campo ").append(s3[0]).
			   append(" al netto del valore sopra calcolato.");
		}
		else if(codErrore == 164) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- Se il campo ").append(s2[0]).append(" e' minore o uguale a 12911 euro il campo ").
			   append(s1[0]).append(" deve essere uguale al campo ").append(s2[0]);
		}
		else if(codErrore == 166) {
			// k is declared outside the loop because its final value indexes the last listed
			// value.
			int k=0;
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- Se il campo ").append(s1[0]).append(" e' uguale ad uno dei seguenti valori: ");
			// Values s1[1] to s1[length-2] are each followed by ", " and the loop leaves k at
			// length-1, so the last value is appended without a comma; {"F","1","2","3"} gives "1,
			// 2, 3 ". s1 needs at least two elements.
			for(k=1;k<s1.length-1;k++) {
				sb.append(s1[k]).append(", ");
			}
			sb.append(s1[k]).append(" ");
			sb.append("allora il campo ").append(s2[0]).append(" deve essere valorizzato.");
		}
		else if(codErrore == 173) {
			String[] s1 = (String[])campiMsg.elementAt(0);
			String[] s2 = (String[])campiMsg.elementAt(1);
			sb.append("-- In presenza del campo ").append(s1[0]).
			   append(" il suo valore deve essere maggiore di quello del campo ").append(s2[0]).append(".");
		}
		else if(codErrore == 200) {
			String[] s0 = (String[])campiMsg.elementAt(0);
			String[] s1 = (String[])campiMsg.elementAt(1);
			String[] s2 = (String[])campiMsg.elementAt(2);
			String[] s3 = (String[])campiMsg.elementAt(3);
			sb.append("-- In presenza di almeno un campo da ").append(s0[0]).append(" a ").
			   append(s1[0]).append(",  i campi da ").	append(s2[0]).append(" a ").append(s3[0]).
			   append(" devono essere presenti.");
		}	
		else if(codErrore == 201) {
			String[] s0 = (String[])campiMsg.elementAt(0);
			String[] s1 = (String[])campiMsg.elementAt(1);
			String[] s2 = (String[])campiMsg.elementAt(2);
			sb.append("-- In presenza di almeno un campo da ").append(s0[0]).append(" a ").
			   append(s1[0]).append(" devono essere presenti i campi ").append(s2[0]);
			for(int k=1;k<s2.length;k++) {
				sb.append(", ").append(s2[k]);
			}
			sb.append(".");
		}	
		else if(codErrore == 202) {
			String[] s0 = (String[])campiMsg.elementAt(0);
			String[] s1 = (String[])campiMsg.elementAt(1);
			String[] s2 = (String[])campiMsg.elementAt(2);
			sb.append("-- In presenza di almeno un campo tra ").append(s0[0]);
			for(int k=1;k<s0.length;k++) {
				sb.append(", ").append(s0[k]);
			}
			sb.append(" devono essere presenti i campi da ").append(s1[0]).append(" a ").append(s2[0]);
		}	
		else if(codErrore == 203) {
			String[] s0 = (String[])campiMsg.elementAt(0);
			String[] s1 = (String[])campiMsg.elementAt(1);
			sb.append("-- In presenza di almeno un campo tra ").append(s0[0]);
			for(int k=1;k<s0.length;k++) {
				sb.append(", ").append(s0[k]);
			}
			sb.append(" devono essere presenti i campi ").append(s1[0]);
			for(int k=1;k<s1.length;k++) {
				sb.append(", ").append(s1[k]);
			}
			sb.append(".");
		}	
		
		else if(codErrore == 320) {
			// The first name of entry 0 is used verbatim as the whole message.
			String[] s1 = (String[])campiMsg.elementAt(0);
			sb.append(s1[0]);
		}
		
		// Overwrites any previous message, with an empty string when no branch matched.
		messaggio = sb.toString();
		}		

	/**
	 * esito starts true so that a failed condition leaves the check passed, and each sub-control's
	 * esito is read right after its own verifica. Example: if-control false returns true without
	 * touching gc_Then; if-control true and then-control false returns false and builds a message.
	 */
	public boolean verifica() {
		
		esito = true;
		gc_If.verifica();
		if(gc_If.getEsito()) {
			gc_Then.verifica();
			esito = gc_Then.getEsito();
			// The swap needs both saved values; clearing them afterwards makes it apply to a
			// single failure only.
			if(!esito && (thisCampiMsg != null && thisCodErrore != 0)) {
				codErrore = thisCodErrore;
				campiMsg = thisCampiMsg;
				thisCodErrore = 0;
				thisCampiMsg=null;
			}
		}
		// On success messaggio is not touched and keeps whatever it held before.
		if(!esito) {
			creaMessaggioErrore();
		}
		return esito;
	}
	
}
