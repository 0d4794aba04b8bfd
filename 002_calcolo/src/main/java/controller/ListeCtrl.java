package controller;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import modelEntity.PosizioneSet;
import modelEntity.RigaFileGuida;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;

import viewReport.RptLibro;

import viewWin.FrmListeDialog;
import viewWin.FrmListePannello;

/**
 * Classe <code>ListeCtrl</code> 
 */
public abstract class ListeCtrl extends Controller implements javax.swing.table.TableCellRenderer {
	
	/**
	 * Column indexes. They must match the order used by creaColonneTabella and getNomiColonne, 12
	 * columns from 0 to 11.
	 */
	public static final int CHECK_BOX = 0;
	public static final int CODICE_FISCALE = 1;
	public static final int CODICE_ATTIVITA = 2;
	public static final int PROGRESSIVO = 3;
	public static final int ANNO_MODELLO = 4;
	public static final int CODICE_STUDIO = 5;
	public static final int DENOMINAZIONE = 6;
	public static final int IMPORTI = 7;
	public static final int RICAVO_DICHIARATO = 8;
	public static final int RICAVO_MINIMO = 9;
	public static final int RICAVO_PUNTUALE = 10;
	public static final int NOTE = 11;   
	
	
	protected Vector righeDocumento = null;

    private FrmListeDialog dialog = null;

    protected java.util.Vector datiTabella = null;
    protected java.lang.String data = null;


/** Costruttore. */
    public ListeCtrl(MainCtrl c) {
      super(c);
    }


	/** Ricarica l'elenco di tutti i documenti.
	 */
	protected void caricaElencoRiga() {
		righeDocumento = new PosizioneSet().getDocumenti();
		// The timestamp is taken when the list is loaded, not when it is printed.
		data = MetodiUtili.dataOraComplete();
	}

	/**
	 * Costruisce le colonne per ogni riga del vettore ricevuto.
	 * La prima colonna contiene una stringa vuota, al cui posto il renderer
	 * mostra una checkbox.
	 * @param elementi Vector di RigaPosizioneSet
	 * @return vettore delle righe della tabella
	 */
	protected java.util.Vector creaColonneTabella(java.util.Vector elementi) {
		java.util.Vector vetDati = new java.util.Vector();
		RigaPosizioneSet elementoCorrente = null;
		java.util.Vector vetDatiCorrenti;

		for(int i = 0; i < elementi.size(); i++) {
			vetDatiCorrenti = new java.util.Vector();
			elementoCorrente = (RigaPosizioneSet) elementi.elementAt(i);
			
			// Placeholder for column 0; the renderer draws a checkbox there and ignores this
			// value.
			String s = "";  
			vetDatiCorrenti.addElement(s); 
			vetDatiCorrenti.addElement(elementoCorrente.getCodFiscale());
			vetDatiCorrenti.addElement(elementoCorrente.getCodiceAttivita());
			vetDatiCorrenti.addElement(elementoCorrente.getProgressivo());
			vetDatiCorrenti.addElement(elementoCorrente.getAnnomodello());
			vetDatiCorrenti.addElement(elementoCorrente.getCodStudio());

			String denominazione = elementoCorrente.getDenominazione();
			if(denominazione == null || denominazione.length() == 0 || denominazione.equals(" "))
				vetDatiCorrenti.addElement("--");
			else
				vetDatiCorrenti.addElement(denominazione);
				
			// Flags are compared as strings with "0". A null flag throws NullPointerException.
			if ( elementoCorrente.getFlagEuro().equals("0") ) 
				vetDatiCorrenti.addElement("Migliaia di Lire");
			else 
				vetDatiCorrenti.addElement("Euro");
  			
  			// Deleted rows fill columns 8 to 11 with "-" and "eliminato", whatever their other
  			// flags are.
  			if (elementoCorrente.getFlagEliminato().equals("0")) {
				vetDatiCorrenti.addElement(elementoCorrente.getRicavoDichiarato());
				
				// Minimum and point revenue are shown only when the row was not calculable or not
				// congruous. Otherwise they show "--".
				if (  elementoCorrente.getFlagNonCalcolabile().equals("0") && elementoCorrente.getFlagNonCongruo().equals("0") ) {
					vetDatiCorrenti.addElement( "--" ); 
					vetDatiCorrenti.addElement( "--" ); 
				}
				else {
					vetDatiCorrenti.addElement(elementoCorrente.getRicavoMinimo()); 
					vetDatiCorrenti.addElement(elementoCorrente.getRicavoStimato()); 
				}  

				// Example: transferred, congruous, not coherent gives "trasferito - congruo - non
				// coerente". A non-calculable row gives "... - non calcolato".
				StringBuffer note = new StringBuffer();
				if ( elementoCorrente.getFlagTrasferito().equals("0") )  
					note.append("non trasferito");
 				else 
 					note.append("trasferito");

				if ( elementoCorrente.getFlagNonCalcolabile().equals("0") ) { 
					if ( elementoCorrente.getFlagNonCongruo().equals("0") )
						note.append(" - congruo");
					else 
						note.append(" - non congruo");
					if ( elementoCorrente.getFlagNonCoerente().equals("0") )
						note.append(" - coerente");
					else 
						note.append(" - non coerente");
				}	
				else note.append(" - non calcolato");

				vetDatiCorrenti.addElement(note.toString());
  			}			
  			else {
				vetDatiCorrenti.addElement("-"); 
				vetDatiCorrenti.addElement("-"); 
				vetDatiCorrenti.addElement("-"); 
				vetDatiCorrenti.addElement("eliminato"); 
  			}  			
			vetDati.addElement(vetDatiCorrenti);
		}
		return vetDati;
	}

	/**
	 * Crea il nuovo vettore di righe di <b>documenti</b>.<br>
	 * Valgono le seguenti regole:
	 * <ul>
	 * <li>se &egrave; stato scelto un codice di attivit&agrave;, allora restituisco
	 * <b>tutti</b>  i documenti con quel codice;
	 * <li>se la posizione scelta &egrave; la prima delle posizioni possibili,
	 * allora restituisco l'input senza nessun intervento;
	 * <li>altrimenti restituisco null.
	 * </ul>
	 * @param	documenti	Vector di RigaPosizioneSet
	 * @param	posizioni	Vector con le posizioni possibili
	 * @param	nomePosizione	Stringa della posizione
	 * @param	codiceAttivita	Stringa con codice di attivit&agrave;
	 */
	protected java.util.Vector creaRigheTabella(java.util.Vector documenti, java.util.Vector posizioni, java.lang.String nomePosizione, java.lang.String codiceAttivita) {
		java.util.Vector vDaRitornare = null;

		// An activity code takes precedence. Rows are then filtered from righeDocumento and
		// nomePosizione is ignored. Any other position than the first yields null.
		if(codiceAttivita != null)
			vDaRitornare = estraiPerCodiceAttivita(codiceAttivita);
  			else {
				if(nomePosizione.equals((String) posizioni.elementAt(0)))
					vDaRitornare = documenti;
      		}
		return vDaRitornare;
	}

    
	/**
	 * Carica l'elenco delle posizioni e, se non &egrave; vuoto, mostra il dialog di scelta.
	 * Se l'utente non annulla, costruisce il pannello <code>FrmListePannello</code>.
	 * @param par vettore di parametri
	 * @return <b>true</b>: controller e pannello correttamente creati;
	 * <b>false</b>: non ci sono posizioni oppure l'utente ha annullato.
	 */
	protected boolean estraiDati(Vector par) {
		caricaElencoRiga();
		if(righeDocumento == null || righeDocumento.size() == 0) {
	  		Messaggio messaggio = new Messaggio();
  			Vector vetMessaggioErrore = new Vector();
  			vetMessaggioErrore.addElement("I");
  			vetMessaggioErrore.addElement("Non c'è nessuna posizione da visualizzare!");
  			messaggio.lanciaMessaggio(MainCtrl.getFinestra(),vetMessaggioErrore);
			return false;
		}

        getDialog();
		// A reply of 1 from the dialog is treated as cancel.
		if(dialog.getTastoPremuto() == 1)
  			return false;
		pannelloAttivo = new FrmListePannello(getDatiTabella(), getNomiColonne(), getTestoLabel());
		impostaTabella(
		    	((FrmListePannello)pannelloAttivo).getTabellaEsterno()
				);
		return true;
	}

	/**
	 * Estraggo da righeDocumento tutte le righe che hanno attributo codice attivit&agrave;
	 * uguale all'unico parametro ricevuto e le ritorno.
	 * @param codiceAttivita	codice attivit&agrave; dei documenti da estrarre.
	 * @return	righe	Vector delle righe estratte
	 */
	protected java.util.Vector estraiPerCodiceAttivita(java.lang.String codiceAttivita) {
		
		java.util.Vector righe = new java.util.Vector(righeDocumento.size());

		// Elements must be RigaFileGuida here, while creaColonneTabella casts the same rows to
		// RigaPosizioneSet.
		for(int i = 0; i < righeDocumento.size(); i++)
			if (((RigaFileGuida) righeDocumento.elementAt(i)).getCodiceAttivita().equals(codiceAttivita) )
				righe.addElement(righeDocumento.elementAt(i));
		return righe;
	}

	/**
	 * Getter di datiTabella con controllo in lazy evaluation. 
   	 */
	protected Vector getDatiTabella() {
    	// Only a non-empty result is cached. An empty selection returns null and is recomputed on
    	// every call.
    	if(datiTabella == null)	{
    		Vector righe = creaRigheTabella(righeDocumento, getDialog().getPosizioni(),
                                                getDialog().getPosizione(),
                                              	getDialog().getCodiceAttivita());
    		if((righe == null) || (righe.size() == 0))
    			return null;
    		datiTabella = creaColonneTabella(righe);
    	} 
    	return datiTabella;
  	}

	protected abstract AbstractFiltraListe getFiltroListe();
	
    /**
     * Getter di dialog; lo costruisce e lo mostra se non esiste.
     * @return il dialog
     */
    protected FrmListeDialog getDialog()  {
    	// Built and shown only on the first call. Later calls reuse it, so position and code
    	// always come from that first display.
    	if(dialog == null) {
        	Object[][] listeScelta = getFiltroListe().getListeScelta();	
		    dialog = new FrmListeDialog(MainCtrl.getFinestra(), "Visualizzazione", this, listeScelta);
		    dialog.setLocationRelativeTo( MainCtrl.getFinestra() );
		    dialog.show();
    	}
    return dialog;
    }

	/**Restituisce il vettore dei nomi delle colonne. 
	 *
	 */
	protected Vector getNomiColonne () {
		Vector vetNomiColonne = new Vector();
		vetNomiColonne.addElement("   "); 
		vetNomiColonne.addElement("Codice Fiscale");
		vetNomiColonne.addElement("Codice Attivita'");
		vetNomiColonne.addElement("Progressivo");
		vetNomiColonne.addElement("Anno Modello");
		vetNomiColonne.addElement("Codice Studio");
		vetNomiColonne.addElement("Denominazione/Cognome-Nome");
		vetNomiColonne.addElement("Importi in");
		vetNomiColonne.addElement("Ricavo/Compenso Dichiarato");
		vetNomiColonne.addElement("Ricavo/Compenso Minimo");
		vetNomiColonne.addElement("Ricavo/Compenso Puntuale");
		
		vetNomiColonne.addElement("Note");
		return vetNomiColonne;
	}

	/**
	 * Renderer delle celle: checkbox nella prima colonna, label nelle altre.
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
	 */
	public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)   {
		// Column 0 reflects the row's selection state, not the cell value. A new component is
		// created on every call.
		if ( column==0 ) {
			JPanel pan = new JPanel(new BorderLayout() );
			JCheckBox checkLET = new JCheckBox();
			checkLET.setSelected(isSelected);
			checkLET.setHorizontalAlignment(SwingConstants.CENTER);
			if(isSelected) checkLET.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			else checkLET.setBackground(IConst.AZZURRO_CHIARO);
			checkLET.setOpaque(true);
				return checkLET;  
		} else {
				JLabel labelLET = new JLabel();
				labelLET.setOpaque(true);
				// Cell values must be String, or the cast throws ClassCastException.
				labelLET.setText((String)value);
				if(isSelected)
					labelLET.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				else
					labelLET.setBackground(IConst.AZZURRO_CHIARO);
				return labelLET;
		}
	}
			


	/**
     * Restituisce la stringa di testo del label.
	 * @return Stringa da mostrare nella JLabel.
	 */
	protected String getTestoLabel() {
       	String posizionePagineStudio = getDialog().getPosizione();
    	String codAttivita = getDialog().getCodiceAttivita();
		// Example: position P with code C gives "P : C"; with no code, just "P".
		return  posizionePagineStudio +
          		(codAttivita != null ? " : " + codAttivita : "");
    }

	/**
	* Permette al controller di riempiere la tabella in modo opportuno.
	*/
	protected abstract void impostaTabella(GericoTable tabella);
    
	public boolean isVisualizzabile() {
		return true;
	}
	
	/**
	 * Stampa le liste nel file pdf "liste.pdf" della cartella delle stampe.
	 */
	protected void stampa()  {    
	    // Prints only when the table has rows. The file is always liste.pdf under user.dir and
	    // IConst.GERICO_STAMPE.
	    if (datiTabella != null && datiTabella.size()>0) {
			File libroPdf= new File(System.getProperty("user.dir") + File.separator + IConst.GERICO_STAMPE + File.separator + "liste"+".pdf");
			RptLibro Libro= new RptLibro(libroPdf,MainCtrl.getFinestra());
			// The panel writes into Libro before Libro.stampa() produces the file. Any Throwable
			// is printed and dropped.
			try  { ((FrmListePannello)pannelloAttivo).stampa(Libro); Libro.stampa(); }
			catch (Throwable e ) { e.printStackTrace(); }
	  	}  
	}
}
