package viewWin;

import common.Messaggio;

import java.util.Vector;

import modelEntity.MultiposizioneSet;

import modelSession.ChiaveAnnotazione;

/**
 * Dialog for creating a multiposition. All values come from a PannelloNuovaMultiposizione created
 * on first use.
 */
public class PannelloDialogNuovaMultiposizione extends AbstractPannelloDialogMultiposizione {
	private PannelloNuovaMultiposizione ivjPannello = null;
/**
 * Constructor.
 */
public PannelloDialogNuovaMultiposizione() {
	super();
	initialize();
}
/**
 * Constructor.
 * @param layout java.awt.LayoutManager
 */
public PannelloDialogNuovaMultiposizione(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Constructor.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public PannelloDialogNuovaMultiposizione(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Constructor.
 * @param isDoubleBuffered boolean
 */
public PannelloDialogNuovaMultiposizione(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * L'anno è quello scelto nel PannelloNuovaMultiposizione.
 */
public String getAnno(){
    return getPannello().getAnno();
}
/**
 * Il codice fiscale è quello scelto nel PannelloNuovaMultiposizione.
 */
public String getCodiceFiscale(){
    return getPannello().getCodiceFiscale();
}
/**
 * Il modello di dichiarazione è quello scelto nel PannelloNuovaMultiposizione.
 */
public int getModelloDichiarazione(){
    return getPannello().getModelloDichiarazione();
}
/**
 * Initializes ivjPannello.
 * @return PannelloNuovaMultiposizione
 */
private PannelloNuovaMultiposizione getPannello() {
	// Lazy creation. Every getter goes through here, so the panel exists even when initialize did
	// not run. If the constructor fails, the method returns null.
	if( ivjPannello == null ) {
		try {
			ivjPannello = new PannelloNuovaMultiposizione();
			ivjPannello.setName("Pannello");
		} catch( java.lang.Throwable e ) {
			handleException( e );
		};
	}
	return ivjPannello;
}
/**
 * Stampo l'eccezione.
 */
private void handleException(Throwable e) {
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	e.printStackTrace(System.out);
}
/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("PannelloDialogNuovaMultiposizione");
		setSize(610, 240);
		add(getPannello(), "Center");
	} catch (java.lang.Throwable e) {
		handleException( e );
	}
}
/**
 * Controllo che il modello e il codice fiscale siano coerenti.
 */
protected boolean isCodiceFiscaleCoerente(){
        // The model's current value is checked, not the raw field text.
        if( !getPannello().getCodiceFiscaleModel().codiceValido( getPannello().getCodiceFiscaleModel().getValue() ) ) {
            lanciaMessaggio( "E", "Il codice fiscale digitato non e' valido." );
            return false;
        }
        if( getPannello().getCodiceFiscaleModel().isCodFisc() ) {
            // Models 0 to 3 go with a personal tax code and 4 and up with a VAT number. For
            // example, model 5 with a personal tax code is rejected.
            if( getModelloDichiarazione() >= 4 ) {
                lanciaMessaggio( "E", "Il modello dichiarazione scelto non e' congruente con il codice fiscale digitato." );
                return false;
            }
        } else {
            if( getModelloDichiarazione() <= 3 ) {
                lanciaMessaggio( "E", "Il modello dichiarazione scelto non e' congruente con il codice fiscale digitato." );
                return false;
            }
            if( this.isOmocodiceSelezionato() ) {
                lanciaMessaggio( "E", "In presenza di partita iva non puo' essere presente l'omocodice." );
                return false;
            }
        }
     return true;
}
/**
 * Controllo preliminare all'inizio dell'elaborazione dati.
 * Se viene richiesto il riutilizzo di una chiave che che abbia
 * valori appartenenti ad una multiposizione eliminata è necessario ottenere 
 * consenso e pulire l'archivio dalla vecchia multiposizione.
 */
public boolean isCorretto() {
	// Se la multiposizione e' stata cancellata, chiedo conferma all'utente se vuole riutilizzare la chiave.
	MultiposizioneSet multi = new MultiposizioneSet();
    // Key format tax code, "*", year, for example "ABC*2001". This only checks whether the key was
    // deleted before.
    String keyMult = getCodiceFiscale()+"*"+getAnno();
    if(multi.isMultiposizioneEliminata(keyMult)){
    	Messaggio messaggio = new Messaggio();
    	Vector datiComando = new Vector();
    	datiComando.addElement("Q");
    	datiComando.addElement("La multiposizione e' stata eliminata, si vuole riutilizzare la chiave?");
    	if(messaggio.lanciaMessaggio(this,datiComando)!=0){
    		//utente non intende proseguire con l'operazione
    		return false;
    	}
    	// cancello la vecchia riga in modo da rendere disponibile la chiave
    	multi.setChiaveRicerca(new ChiaveAnnotazione(getCodiceFiscale(),Integer.parseInt(getAnno())));
    	// The old deleted row is removed before the other checks. If a later check fails, the row
    	// stays deleted anyway.
    	multi.cancellaRiga();
    }
	
    // The order matters. The checks stop at the first failure, and each shows its own message, so
    // only one error is shown.
    return super.isCorretto() && this.isModelloDichiarazioneValido() && this.isCodiceFiscaleCoerente() && this.isEsistente();
}
/**
 * Controllo se esiste una multiposizione con il medesimo identificativo.
 */
protected boolean isEsistente(){
    // The year must be numeric, or NumberFormatException is thrown.
    ChiaveAnnotazione chiaveRicerca = new ChiaveAnnotazione(getCodiceFiscale(), Integer.parseInt(getAnno()));
    if (new MultiposizioneSet().isMutiposizionePresente(chiaveRicerca)) {
        lanciaMessaggio("E", "Multiposizione gia' presente in archivio.");
        return false;
    }
    return true;
}
/**
 * I modelli 0, 3 e 7 non sono utilizzabili per l'annotazione separata;
 * gli altri sono validi.
 */
protected boolean isModelloDichiarazioneValido(){
    int mod=getModelloDichiarazione();
    // These three model codes are rejected whatever the tax code is.
    if( mod == 0
        || mod == 3
        || mod == 7 ) {
        lanciaMessaggio( "E", "Il modello dichiarazione scelto non e' valido per l'Annotazione Separata." );
        return false;
    }
    return true;
}
/**
 * L'omocodice è quello segnato nel PannelloNuovaMultiposizione.
 */
public boolean isOmocodiceSelezionato(){
    return getPannello().getCheckBoxOmocodice().isSelected();
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		PannelloDialogNuovaMultiposizione aPannelloDialogNuovaMultiposizione = new PannelloDialogNuovaMultiposizione();
		frame.setContentPane(aPannelloDialogNuovaMultiposizione);
		frame.setSize(aPannelloDialogNuovaMultiposizione.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0);};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di viewWin.AbstractPannelloDialogMultiposizione");
		exception.printStackTrace(System.out);
	}
}
/**
 * Forza il focus sul campo relativo al codice fiscale.
 */
public void requestFocusCodiceFiscale(){
    getPannello().getTextFieldCodiceFiscale().requestFocus();
}
}
