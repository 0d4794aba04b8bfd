package jaldeTia;

import zaldaNo.DecimaleModel;
import zaldaNo.DocumentModel;
import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import controlli.GericoControllo;

import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

/**
 * GericoTextField
 * 
 * La GericoTextField può essere utilizzata per gestire il testo su una riga, modificabile.
 * 
 * Nota: quando una GericoTextField è associata ad un NumericModel e la GericoTextField 
 * perde il focus con il testo vuoto, al modello viene impostato il valore di default.
 * 	 
 */
public class GericoTextField extends javax.swing.JTextField implements GericoView, GericoViewLayout, RptComponenteStampabile
{
	/**
	 * Holds the GericoControllo instances registered through add; the same instance can appear
	 * more than once.
	 */
	private Vector listaAscoltatori=new Vector();
	private int fieldAllineamentoOrizzontaleComponente=0;
	private boolean fieldEspansioneOrizzontale=false;

public GericoTextField()
{
	super();
	initialize();
}

public GericoTextField(int columns)
{
	super(columns);
	initialize();
}

public GericoTextField(Document doc,String text, int columns)
{
	super(doc,text,columns);
	initialize();
}

public GericoTextField(String text)
{
	super(text);
	initialize();
}

public GericoTextField(String text, int columns)
{
	super(text,columns);
	initialize();
}

  /**
   * Aggiunge un controllo ai controlli già inseriti.
   * @param gc
   *    GericoControllo
   */
public void add(GericoControllo gc)
{
	listaAscoltatori.addElement((Object)gc);
}

/**
 * Cambia il colore del testo del componente.
 */
private void aggiornaStatoErrore(boolean attiva)
{
	if(attiva==true)
		setForeground(java.awt.Color.red);
	else
		setForeground(java.awt.Color.black);
	repaint();
}

/**
 * Seleziona tutto il testo del componente.
 */
final void focusGainedComponent(java.awt.event.FocusEvent fe)
{
	selectAll();
}

/**
 * Deseleziona il testo del componente.
 */
final void focusLostComponent(java.awt.event.FocusEvent fe)
{
	Document document=getDocument();
	// An empty or blank text on a NumericModel resets the model to its default value, as the class
	// note states.
	if(document instanceof NumericModel)
		if(getText().trim().length()==0)
			((NumericModel)document).setDefaultValue();
	// Decimal reformatting runs only when there is text, so a blank field is left blank.
	if(document instanceof DecimaleModel)
		if(getText().trim().length()!=0)
			((DecimaleModel)document).formattaDecimale();
	// Collapses the selection made on focus gain so the text does not stay highlighted.
	setSelectionEnd(0); //si deseleziona
	setSelectionStart(0);
}

/**
 * Restituisce il tipo di allineamento orizzontale del componente.
 *
 * @return
 *   il tipo di allineamento orizzontale.
 */
public int getAllineamentoOrizzontaleComponente()
{
	return fieldAllineamentoOrizzontaleComponente;
}

/**
 * Restituisce _true_ se il componente si dilata in larghezza altrimenti restituisce _false_
 *
 * @return
 *    true o false.
 */
public boolean getEspansioneOrizzontale()
{
	return fieldEspansioneOrizzontale;
}

  /**
   * Nasconde tutte le indicazioni di errore - modifica il colore del testo.
   */
public void hideErrors()
{
	aggiornaStatoErrore(false);	    
}

private void initialize()
{
	setFont(new java.awt.Font("Dialog", 0, 12));
	addFocusListener(new java.awt.event.FocusAdapter(){
		public void focusGained(java.awt.event.FocusEvent e){
			focusGainedComponent(e);
		}
		public void focusLost(java.awt.event.FocusEvent e){
			focusLostComponent(e);
		}
	});
}

  /**
   * Rimuove il GericoControllo dai controlli già inseriti.
   * @param gc
   *    GericoControllo
   */
public void remove(GericoControllo gc)
{
	int posizione=listaAscoltatori.indexOf(gc);
	if(posizione!=-1)
		listaAscoltatori.removeElementAt(posizione);
}

  /**
   * Rimuove tutti i controlli assegnati.
   */
public void removeAllListeners()
{
	listaAscoltatori.removeAllElements(); 
}

/**
 * Rimpiazza il testo selezionato con quello passato come argomento.
 *
 * @param nuovoTesto
 *    nuovoTesto
 */
public void replaceSelection( String  nuovoTesto)
{
	// Assumes the document is a DocumentModel; any other Document gives a ClassCastException.
	DocumentModel documentModel=(DocumentModel)getDocument();
	try{
		Caret myCaret = getCaret();
		int p0 = Math.min(myCaret.getDot(), myCaret.getMark());
		int p1 = Math.max(myCaret.getDot(), myCaret.getMark());
		if(p0!=p1){
			// i listeners vengono sospesi durante la rimozione
			EventListenerList l=documentModel.getModelListeners();
			// Listeners are swapped out for an empty list during the removal so they never see the
			// intermediate state, then restored before the insert so they see only the final
			// insertion.
			documentModel.setModelListeners(new EventListenerList());
			// Flag set only around the remove so the model can tell a replace-removal from a user
			// deletion.
			documentModel.removeBeforeInsert=true;
			documentModel.remove(p0, p1-p0);
			documentModel.removeBeforeInsert=false;
			documentModel.setModelListeners(l);
			if (nuovoTesto != null && nuovoTesto.length() > 0) {
				documentModel.insertString(p0, nuovoTesto, null);
			}
		}
		else{
			super.replaceSelection(nuovoTesto);    
		}
	}catch(BadLocationException e){}
	return;
}

/**
 * Imposta il tipo di allineamento orizzontale del componente.
 *
 * @param newFieldAllineamentoOrizzontaleComponente
 *    il tipo di allineamento orizzontale.
 */
public void setAllineamentoOrizzontaleComponente(int newFieldAllineamentoOrizzontaleComponente)
{
	fieldAllineamentoOrizzontaleComponente=newFieldAllineamentoOrizzontaleComponente;
}

/**
 * Imposta la capacità del componente a espandersi orizzontalemnte.
 *
 * @param newFieldEspansioneOrizzontale
 *    true o false.
 */
public void setEspansioneOrizzontale(boolean newFieldEspansioneOrizzontale)
{
	fieldEspansioneOrizzontale=newFieldEspansioneOrizzontale;
}

/**
 * Il componente viene caratterizzato con il font specificato.
 *
 * @param f
 *    il font.
 */
public void setFont(java.awt.Font f)
{
	String sistema=System.getProperties().getProperty("os.name");
	// On OS/2 the font is shrunk by two points, e.g. size 12 becomes 10.
	if(sistema.toLowerCase().indexOf("os/2")>=0){
		java.awt.Font newFont=new java.awt.Font(f.getName(),f.getStyle(),f.getSize()-2);
		super.setFont(newFont);
	}
	else if(sistema.toLowerCase().indexOf("linux")>=0){
		// On Linux the family is replaced by Lucida Sans, keeping style and size.
		java.awt.Font newFont=new java.awt.Font("Lucida Sans",f.getStyle(),f.getSize());
		super.setFont(newFont);
	}
	else
		super.setFont(f);
}

  /**
   * Ad un componente è associabile al massimo un GericoModel: stabilisce il modello da associare al componente.
   * @param gm
   *    GericoModel
   */
public void setGericoModel(GericoModel gm)
{
	// The model must be a DocumentModel, otherwise the cast throws.
	setDocument((DocumentModel)gm);
}

  /**
   * Visualizza le indicazioni di errore.
   */
public void showErrors()
{
	aggiornaStatoErrore(true); 
}

/**
 * L'oggetto viene stampato.
 *
 * @param obj
 *    l'oggetto da stampare.
 * @return
 *    true o false.
 */
public boolean stampa(Object obj)
{
	if(!(obj instanceof RptTesto))
		return false;
	int x=getX();
	String testo=getText();
	// Result unused; the report text always uses Dialog plain 12, not the field font.
	getFont();
	((RptTesto)obj).setTesto(testo);
	((RptTesto)obj).setFont(new java.awt.Font("dialog",0,12));
	int allineamento=getHorizontalAlignment();
	switch(allineamento){
		// Right-aligned text is shifted so its end lines up with the field's right edge: x=10,
		// width 100, text length 30 gives x=80.
		case SwingConstants.RIGHT:x=x+getWidth()-((RptTesto)obj).getLunghezza();break;
	}
	((RptTesto)obj).setX(x);
	((RptTesto)obj).setY(getY());
	return true;
}

}
