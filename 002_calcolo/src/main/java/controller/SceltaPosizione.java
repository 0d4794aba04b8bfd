/*
 * Serves as the abstract Swing controller behind a dialog where the user picks a position by
 * fiscal code, year, activity code and progressive. Button events reach actionPulsanti through
 * ActionPulsanti: Fine checks the chosen values, asks for confirmation in delete mode, then calls
 * the subclass's fine(); Annulla calls annulla(); the omocodice checkbox re-checks the fiscal code
 * and toggles Fine. The chosen key values live in shared protected fields that subclasses and
 * these handlers read and write. Subclasses must set pannelloCampi and frmSceltaPosizione before
 * any listener fires. The mouse and focus adapters recolour buttons, write status-bar hints and
 * move the caret to the end of a field.
 */
package controller;

import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;

import common.Messaggio;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTextField;

import menu.ProgModel;

import modelEntity.MacchinaSet;
import modelEntity.PosizioneSet;

import modelSession.ChiaveStudio;

import viewWin.FrmPannelloSceltePosizione;
import viewWin.FrmSceltaPosizione;


public abstract class SceltaPosizione 
{	
		/**
		 * Holds the answer of the last confirmation dialog; actionPulsanti treats 0 as consent to
		 * delete.
		 */
		protected int i = 2;
		/**
		 * When true, Fine requires all four key values and a confirmation before calling fine();
		 * it is set back to false only after a confirmed deletion.
		 */
		protected boolean elimina = false;
	
		protected FrmPannelloSceltePosizione pannelloCampi;

		protected ChiaveStudio chiaveSelezionata;

		protected FrmSceltaPosizione frmSceltaPosizione;
		/**
		 * An empty string means no valid value has been chosen yet, and every validity check
		 * compares against "".
		 */
		protected String codiceFiscaleScelto="",progressivoScelto="";
		/**
		 * Chooses which rule controllaValiditaChiave applies and is passed to CodFiscModel when
		 * that model is first created.
		 */
		protected boolean nuovoStudio = true;
		protected boolean premutoOk = false;
		protected boolean euro = false;
		/**
		 * Counts from 1, while the combo box index counts from 0; setModello does the shift.
		 */
		protected int  modello = 1;
		/**
		 * Starts at 2005, and for a new position controllaValiditaChiave accepts no other year.
		 */
		protected int anno=2005;
		protected ChiaveStudio keyStudio=null;
		protected Hashtable codFiscProg;
		protected String codiceAttivitaScelto = "";
		protected Vector codiciAttivitaVect;
		protected Vector codiciInBaseInf;
		
		protected Hashtable nomiStudi;
		protected boolean omoCodice = false;
		protected  int unitIncrement = 0;

		protected final String
					E_STUDIO_NON_PRESENTE = "Posizione non presente in archivio.",
					E_ANNO_NON_VALIDO = "Inserire un anno valido",
					E_DATI_NON_CORRETTI=" Dati incompleti o non corretti.";

		protected final String E_PROGR_GIA_PRESENTE = "Per il codice fiscale ed il codice attivita' inseriti il progressivo digitato esiste gia'. Inserirne uno diverso";
		protected final String E_PROGR_ASSENTE = "Inserire un numero di progressivo valido";

		protected final String E_MOD_DICH_NON_CONGR = "Il modello dichiarazione scelto non e' congruente con il codice fiscale digitato.";

		protected final String
		I_ELIMINAZIONE_OK = "La posizione e' stata eliminata. Operazione non consentita.",
		Q_STUDIO_GIA_TRASFERITO = "La posizione e' stata trasferita. Si vuole procedere con l'operazione? ",
		Q_SOVRASCRITTURA_STUDIO = "La posizione e' stata eliminata. Si desidera riutilizzarne il progressivo ?",
		Q_STUDIO_GIA_PRESENTE = "Posizione gia' presente in archivio. Vuoi crearne un'altra con un progressivo diverso ?",
		Q_POSIZIONE_ELIMINATA = "La posizione e' stata eliminata. Si desidera riutilizzarne il progressivo ?";
		
		
     protected CodAttModel codAttDoc = null;
     protected CodFiscModel codFiscDoc = null;
     protected ChiaveStudio chiaveStudio = null;
     
     protected final String
     E_MOD_DICH_COD_STU = "Il modello dichiarazione non e' congruente con lo studio ";
     protected ProgModel progDoc = null;
     
	
	/**
	 * Is an inner, non-static class, so it can call the private actionPulsanti of the enclosing
	 * controller.
	 */
	protected class ActionPulsanti implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{
		actionPulsanti(ev);
		}		
	}
	
	/**
	 * Keeps an explicit controller reference because it is static; clicks and presses both move
	 * the caret, and leaving any component clears the status bar to a single space.
	 */
	protected static class MouseCampi extends MouseAdapter {
		private final SceltaPosizione posizione;

		protected MouseCampi(SceltaPosizione p) {
			posizione=p;
		}

		public void mouseEntered(MouseEvent ev)
		{
			posizione.mouseCampiEntered(ev);
		}
		
		public void mouseExited(MouseEvent ev)
		{
			posizione.frmSceltaPosizione.getBarraDiStato().setText(" ");
		}

		public void mouseClicked(MouseEvent ev)
		{
			posizione.spostaCursore(ev);
		}
	
		public void mousePressed(MouseEvent ev)
		{
			posizione.spostaCursore(ev);
		}
	}

/**
 * Shows focus on the Fine button by colour: green (0,200,0) while focused, dark blue (0,0,130)
 * after focus leaves.
 */
protected static class FocusManagerFine extends FocusAdapter 
{
	private final SceltaPosizione posizione;

	protected FocusManagerFine(SceltaPosizione p)
	{
		posizione=p;
	}

    public void focusGained(FocusEvent fe){
		posizione.pannelloCampi.getPulsanteFine().setForeground(new Color(0,200,0));
    }
	
	public void focusLost(FocusEvent fe)
	{
		     posizione.pannelloCampi.getPulsanteFine().setForeground(new Color(0,0,130));
		}

	}

	/**
	 * Uses the same green and dark-blue scheme as FocusManagerFine, applied to the Annulla button.
	 */
	protected static class FocusManagerAnnulla extends FocusAdapter 
	{
		private final SceltaPosizione posizione;

		protected FocusManagerAnnulla(SceltaPosizione p)
		{
			posizione=p;
		}

        public void focusGained(FocusEvent fe){
		posizione.pannelloCampi.getPulsanteAnnulla().setForeground(new Color(0,200,0));
        }
		
		public void focusLost(FocusEvent fe)
		{
		    	   posizione.pannelloCampi.getPulsanteAnnulla().setForeground(new Color(0,0,130));
		}
	}
	
	
	
	/**
	 * Picks the branch by comparing the event source with the panel's components by identity.
	 * premutoOk becomes true on Fine even when validation or confirmation then stops the action.
	 */
	private void actionPulsanti(ActionEvent ev)
	{
		if (ev.getSource() == pannelloCampi.getPulsanteFine())
		{
			premutoOk = true;
			if (elimina)
			{
				// Reads the year from the text field rather than from anno, so an empty field
				// blocks deletion even though anno holds a default.
				if (codiceFiscaleScelto.equals("") || pannelloCampi.getAnno().getText().equals("")||
						codiceAttivitaScelto.equals("") || progressivoScelto.equals(""))
				{
					Vector messaggio = new Vector(2);
					messaggio = preparaMessaggio("E"," Dati incompleti o non corretti.");
					Messaggio dialogo = new Messaggio();
					dialogo.lanciaMessaggio(frmSceltaPosizione,messaggio);
					return;
				}
				else
				{
					Vector messaggio = new Vector(2);
					messaggio.addElement("Q");
					messaggio.addElement("Si vuole procedere con l'eliminazione della Posizione?");
					Messaggio dialogo = new Messaggio();
					// Any answer other than 0 returns without calling fine(), and elimina stays
					// true for the next attempt.
					i = dialogo.lanciaMessaggio(frmSceltaPosizione,messaggio);
					if (i == 0)
					{
						fine();
						elimina = false;
					}
					else
					{
						return;
					}
				}
			}
			else
				fine();
		}
		else
			if (ev.getSource() == pannelloCampi.getPulsanteAnnulla())
			{
				premutoOk = false;
				annulla();
			}
			else
				if (ev.getSource() == pannelloCampi.getOmoCodice())
				{
					controllaOmocodice(ev);
				}
	}
	
		protected abstract void annulla();

/**
 * Copies the checkbox state into both the fiscal-code model and omoCodice first, so later
 * validation uses the new omocode setting. If the model says it is not a fiscal code, nothing else
 * changes. cf is filled only when the model length is 16; a shorter text makes substring throw,
 * and the exception is printed with cf left empty. The value is validated in upper case but stored
 * as typed, and Fine is then enabled or disabled from the resulting key.
 */
private void controllaOmocodice(ActionEvent ev) {
	getCodFiscDoc().setOmo(pannelloCampi.getOmoCodice().isSelected() );
	
	setOmoCodice(pannelloCampi.getOmoCodice().isSelected());
	if (!getCodFiscDoc().isCodFisc()) {
		return ;
	}

	String cf = "";
	try {

		if (getCodFiscDoc().getLength() == 16) {
			cf =pannelloCampi.getCodiceFiscale().getText().substring(0,getCodFiscDoc().getLength());
		}
	} catch (Exception ec) {
		ec.printStackTrace();
	}

	if (getCodFiscDoc().codiceValido(cf.toUpperCase())) {
		setCodiceFiscaleScelto( cf);		
	}
	else {
		setCodiceFiscaleScelto("");
	}

    if(controllaValiditaChiave(nuovoStudio))
	 	  pannelloCampi.getPulsanteFine().setEnabled(true);
    else
	 	  pannelloCampi.getPulsanteFine().setEnabled(false);

}

/**
 * Returns false for a null key. Otherwise it loads the documents from a fresh PosizioneSet,
 * filters them with a FiltroChiaviStudio built from the same five values, and requires each value
 * to occur in its own enumeration of the filtered results.
 */
protected boolean controllaPresenzaChiave(ChiaveStudio pSet)
	{
		if (pSet != null)
		{
			String cf = pSet.getCodiceFiscale();
	    	int anno = pSet.getAnno();
	    	String codAtt = pSet.getCodiceAttivita();
	    	String progr = pSet.getProgressivo();
	    	String codStu = pSet.getCodiceStudio();
	    	Enumeration cfAtt = null;
	    	PosizioneSet chiavSet = new PosizioneSet();
	    	Vector documenti = chiavSet.getDocumenti();
	    	
			FiltroChiaviStudio cfSt = new FiltroChiaviStudio(documenti.elements());
			
			ChiaveStudio chiaveFiltro = new ChiaveStudio(cf,anno,
												   codAtt,progr,codStu);
			
			cfSt.setFiltro(chiaveFiltro);
			
			Enumeration cfs = cfSt.codiciFiscali(); 
			Enumeration annis = cfSt.anni(); 
			Enumeration codInps = cfSt.codiciAttivita(); 
			Enumeration progrs = cfSt.progressivi();
			Enumeration studios= cfSt.codiciStudio();
			// The && short-circuits, so the later enumerations are not walked once an earlier
			// value is missing.
			if(presente(cfs,cf) && presente(annis,anno) && presente(codInps,codAtt) && 
			   presente(progrs,progr) && presente(studios,codStu))
			     return true;
			else 
			 return false;
			 
		}
		return false;
	}

/**
 * For a new position, both codes must be set and the year must be exactly 2005; for example, anno
 * 2006 gives false even with both codes filled. For an existing position, both codes and the
 * progressive must be set, and the year is not checked.
 */
protected boolean controllaValiditaChiave(boolean nuovoStudio)
	{
	  if(nuovoStudio)
		{
           if (!getCodiceAttivitaScelto().equals("") && !getCodiceFiscaleScelto().equals("")&&
			   getAnno() == 2005)
			   	  return true;
			   else
			 	  return false;		 		 
		}
	  else
	  	{
		  	
		  	if (!getCodiceAttivitaScelto().equals("") && !getCodiceFiscaleScelto().equals("")&&
		  	    !getProgressivoScelto().equals(""))
				   return true;
				else
				  return false;
		  	
	  	}  
	}

	
/**
 * The machine-file operation (1, null) must succeed first; on failure its error messages are shown
 * and false is returned. With a null key the result is true after that step alone; otherwise
 * registraUtente decides.
 */
protected boolean controlloOperazione(ChiaveStudio chiaveStudio)
	{
		MacchinaSet inizioLet = new MacchinaSet();
		Messaggio dialogo = new Messaggio();
		if (!inizioLet.operazioneFileMacchine(1,null))
		{
			dialogo.lanciaMessaggio(frmSceltaPosizione,inizioLet.getMessaggiErrore());
			return false;
		}
		else
		{
			if (chiaveStudio != null)
			{
					if (!inizioLet.registraUtente(1,chiaveStudio))
					{
						dialogo.lanciaMessaggio(frmSceltaPosizione,inizioLet.getMessaggiErrore());
						return false;
					}
				else
						return true;
			}
			return true;
		}
	}


/**
 * Matches the code without regard to case against a fixed list of eleven activity codes; for
 * example, "SG56U" and "sg73b" both give true.
 */
protected boolean doppioCont(String codAtt)
{
	boolean esito = false;
	if (codAtt.equalsIgnoreCase("sg56u") || codAtt.equalsIgnoreCase("sg73B") ||
		codAtt.equalsIgnoreCase("tg74u") || codAtt.equalsIgnoreCase("tk08u") ||
		codAtt.equalsIgnoreCase("tk16u") || codAtt.equalsIgnoreCase("sk19u") ||
		codAtt.equalsIgnoreCase("tk21u") || codAtt.equalsIgnoreCase("sg82u") ||
		codAtt.equalsIgnoreCase("sk23u") || codAtt.equalsIgnoreCase("sg53u") ||
		codAtt.equalsIgnoreCase("sg87u"))
	{
		esito = true;
	}
	return esito;
}

/**
 * Returns false for the four arrow keys and true for every other key code.
 */
protected boolean filtroKeyTyped(KeyEvent keyEv)
	{
		if (keyEv.getKeyCode() == KeyEvent.VK_LEFT || keyEv.getKeyCode() == KeyEvent.VK_RIGHT ||
				 keyEv.getKeyCode() == KeyEvent.VK_DOWN || keyEv.getKeyCode() == KeyEvent.VK_UP)	
			return false;
		return true;
	}

protected abstract void fine();

protected int getAnno() {
		return anno;
	}

protected abstract ChiaveStudio getChiaveSelezionata();

	public ChiaveStudio getChiaveStudio() {
		return chiaveStudio;
	}

	/**
	 * Is created on first use, so every caller shares one model per controller.
	 */
	protected CodAttModel getCodAttDoc() {
		if (codAttDoc == null)
			codAttDoc = new CodAttModel("CodAttModel","codice attivita'");
		return codAttDoc;
	}

	/**
	 * Takes nuovoStudio as it is on the first call; a later change to the field does not reach a
	 * model that already exists.
	 */
	protected CodFiscModel getCodFiscDoc() {
		if (codFiscDoc == null)
			codFiscDoc = new CodFiscModel("CodFiscModel","codice fiscale",(short) 5,nuovoStudio);
		return codFiscDoc;
	}

	protected Hashtable getCodFiscProg() {
		return codFiscProg;
	}

	protected String getCodiceAttivitaScelto() {
		return codiceAttivitaScelto;
	}

	protected String getCodiceFiscaleScelto() {
		return codiceFiscaleScelto;
	}

	protected Vector getCodiciAttivitaVect() {
		return codiciAttivitaVect;
	}

	private Vector getCodiciInBaseInf() {
		return codiciInBaseInf;
	}

	protected boolean getEuro() {
		return euro;
	}

	protected int getModello() {
		return modello;
	}

	protected Hashtable getNomiStudi() {
		return nomiStudi;
	}

	protected boolean getOmoCodice() {
		return omoCodice;
	}

	private ProgModel getProgDoc() {
		if (progDoc == null)
			progDoc = new ProgModel();
		return progDoc;
	}

	protected String getProgressivoScelto() {
		return progressivoScelto;
	}

	/**
	 * Copies the euro checkbox into euro, or turns the selected model index into a 1-based model
	 * number; for example, index 0 stores modello 1.
	 */
	private void itemModello(ItemEvent ev)
	{
			if (ev.getSource() == pannelloCampi.getEuroCK())
			{
				euro = pannelloCampi.getEuroCK().isSelected();
			}
		else
		if (ev.getSource() == pannelloCampi.getModello())
		setModello(pannelloCampi.getModello().getSelectedIndex());
	}


	/**
	 * Shows the button hints only while the button is enabled; sources not listed here leave the
	 * status bar unchanged.
	 */
	private void mouseCampiEntered(MouseEvent ev)
	{
        if (ev.getSource() == pannelloCampi.getPulsanteFine() && pannelloCampi.getPulsanteFine().isEnabled())
		{
			frmSceltaPosizione.getBarraDiStato().setText(" Premere il pulsante per confermare il codice attivita' e il codice fiscale visualizzati");
		}
		else
			if (ev.getSource() == pannelloCampi.getPulsanteAnnulla() && pannelloCampi.getPulsanteAnnulla().isEnabled())
			{
				frmSceltaPosizione.getBarraDiStato().setText(" Premere il pulsante per uscire da questa finestra");
			}
			else
			if (ev.getSource() == pannelloCampi.getCodiceAttivita())
			 {
				frmSceltaPosizione.getBarraDiStato().setText(" Codice attivita' selezionato. Inserire il codice se se ne conosce il valore.");
			 }
			 else
                if (ev.getSource() == pannelloCampi.getCodiceFiscale())
				{
					frmSceltaPosizione.getBarraDiStato().setText(" Digitare il codice fiscale del contribuente");
				}
						  else
						  if (ev.getSource() == pannelloCampi.getProgressivo())
							 {
							 frmSceltaPosizione.getBarraDiStato().setText(" Digitare il progressivo");
							 }
	}

	/**
	 * Builds the two-element vector that Messaggio.lanciaMessaggio receives: the state code first
	 * (such as "E" or "Q"), then the text.
	 */
	protected Vector preparaMessaggio(String stato, String messaggio)
	{
		Vector app = new Vector();
		app.addElement(stato);
		app.addElement(messaggio.toString());
		return app;
	
	}

	/**
	 * Compares each element by parsing its string form as an int, so a non-numeric element throws
	 * NumberFormatException. Reading consumes the enumeration, and a null enumeration gives false.
	 */
	protected boolean presente(Enumeration prog, int progr)
	   {
    	  if(prog!=null)  
		     while(prog.hasMoreElements())
				if (progr==Integer.parseInt(String.valueOf(prog.nextElement())))
    	           return true;
		  return false;
	   	}
	   	
	/**
	 * Trims both sides and ignores case, so " abc " matches "ABC". Each element must be a String,
	 * and the enumeration is consumed as it is read.
	 */
	protected boolean presente(Enumeration codiciFiscali,String codiceFiscale)
	   {
    	  if(codiciFiscali!=null)  
		     while(codiciFiscali.hasMoreElements())
			   if (codiceFiscale.trim().equalsIgnoreCase(((String)codiciFiscali.nextElement()).trim()))
    	           return true;
		  return false;
	   }
	   
protected void setAnno(int i) {
		anno = i;
	}

	protected void setCodFiscProg(Hashtable hashtable) {
		codFiscProg = hashtable;
	}

	protected void setCodiceAttivitaScelto(String string) {
		codiceAttivitaScelto = string;
	}

protected void setCodiceFiscaleScelto(String string) {
		codiceFiscaleScelto = string;
	}

	protected void setCodiciAttivitaVect(Vector vector) {
		codiciAttivitaVect = vector;
	}

	protected void setCodiciInBaseInf(Vector vector) {
		codiciInBaseInf = vector;
	}

	private void setEuro(boolean b) {
		euro = b;
	}

	// l'indice della lista parte da 0, il modello da 1
	protected void setModello(int i) {
		modello = i + 1;
	}

protected void setNomiStudi(Hashtable hashtable) {
		nomiStudi = hashtable;
	}

protected void setOmoCodice(boolean b) {
		omoCodice = b;
	}

protected void setProgressivoScelto(String string) {
		progressivoScelto = string;
	}

	protected void setUnitIncrement(int i)
	{
		unitIncrement = i;
	}
/**
 * Requires a JTextField as the event source, otherwise the cast throws; it puts the caret after
 * the last character.
 */
private void spostaCursore(FocusEvent ev)
	  {
	  	JTextField ptf = (JTextField)ev.getSource();
		 ptf.setCaretPosition(ptf.getText().length());		 
	  }
protected void spostaCursore(KeyEvent ev)
	  {
	  	JTextField ptf = (JTextField)ev.getSource();
		 ptf.setCaretPosition(ptf.getText().length());
	  }
	/**
	 * Looks at which of the three fields has focus rather than at the event source, so the caret
	 * moves in the focused field wherever the mouse event happened.
	 */
	private void spostaCursore(MouseEvent ev)
	{
	  
	  if (pannelloCampi.getCodiceAttivita().hasFocus())
		 pannelloCampi.getCodiceAttivita().setCaretPosition(pannelloCampi.getCodiceAttivita().getText().length());
	
	  if (pannelloCampi.getCodiceFiscale().hasFocus())
		 pannelloCampi.getCodiceFiscale().setCaretPosition(pannelloCampi.getCodiceFiscale().getText().length());
	
	  if (pannelloCampi.getProgressivo().hasFocus())
		 pannelloCampi.getProgressivo().setCaretPosition(pannelloCampi.getProgressivo().getText().length());
	  
	}
	
	
}
