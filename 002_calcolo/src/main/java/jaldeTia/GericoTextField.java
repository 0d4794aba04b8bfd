/*
 * Swing text field bound to a GericoModel document that shows validation errors by colour and can
 * copy itself onto a printable report element. Focus events, routed through
 * GericoTextFieldClosure, select all text on entry and on exit either fill in a default or
 * reformat decimals, depending on the document type. Selection replacement is overridden so that
 * removing selected text is hidden from the model's listeners. setFont adjusts fonts for the host
 * OS, and printing copies text and position into an RptTesto.
 */
package jaldeTia;

import zaldaNo.DecimaleModel;
import zaldaNo.DocumentModel;
import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.EventListenerList;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

public class GericoTextField
    extends JTextField
    implements GericoView, GericoViewLayout, RptComponenteStampabile {
    /**
     * Registered controls: add appends without checking for duplicates, and remove drops only the
     * first matching entry.
     */
    private Vector listaAscoltatori = new Vector();
    private int fieldAllineamentoOrizzontaleComponente = 0;
    private boolean fieldEspansioneOrizzontale = false;

    public GericoTextField() {
        super();
        initialize();

    }

    public GericoTextField(int parColonne) {
        super(parColonne);
        initialize();

    }

    public GericoTextField(String parTesto) {
        super(parTesto);
        initialize();

    }

    public GericoTextField(String parTesto, int parColonne) {
        super(parTesto, parColonne);
        initialize();

    }

    public GericoTextField(Document parDocumento, String parTesto, int parColonne) {
        super(parDocumento, parTesto, parColonne);
        initialize();

    }

    public void add(GericoControllo parControllo) {
        listaAscoltatori.addElement(parControllo);

    }

    /**
     * true paints the text red, false restores black.
     */
    private void aggiornaStatoErrore(boolean parAggiornaStato) {
        if (parAggiornaStato == true) {
            this.setForeground(Color.red);
        }
        else {
            this.setForeground(Color.black);
        }
        this.repaint();
    }

    final void focusGainedComponent(FocusEvent foc) {
        this.selectAll();
    }

    /**
     * Both checks re-read the text, so a document that is both numeric and decimal first gets its
     * default and then has that default formatted.
     */
    final void focusLostComponent(FocusEvent foc) {
        Document doc = getDocument();

        if (doc instanceof NumericModel) {
            if (getText().trim().length() == 0) { //se è vuoto setta il default
                ( (NumericModel) doc).setDefaultValue();
            }
        }
        if (doc instanceof DecimaleModel) { //il testo vuoto non viene formattato
            if (getText().trim().length() != 0) {
                ( (DecimaleModel) doc).formattaDecimale();
            }
        }
    }

    public int getAllineamentoOrizzontaleComponente() {
        return fieldAllineamentoOrizzontaleComponente;
    }

    public boolean getEspansioneOrizzontale() {
        return fieldEspansioneOrizzontale;
    }

    public void hideErrors() {
        aggiornaStatoErrore(false);

    }

    private void initialize() {
        this.setFont(new Font("Dialog", 0, 12));

        // Listener di focus: seleziona il testo e formatta il contenuto
        addFocusListener(new GericoTextFieldClosure(this));
    }

    public void remove(GericoControllo parControllo) {
        int posizione = listaAscoltatori.indexOf(parControllo);
        if (posizione != -1) {
            listaAscoltatori.removeElementAt(posizione);
        }

    }

    public void removeAllListeners() {
        listaAscoltatori.removeAllElements();

    }

    /**
     * The document must be a DocumentModel, otherwise the cast throws before the try. Using min
     * and max of dot and mark makes the selection direction irrelevant.
     */
    public void replaceSelection(String content) {
        DocumentModel doc = (DocumentModel) getDocument();
        int start;
        int end;
        try {
            Caret caret = getCaret();
            start = Math.min(caret.getDot(), caret.getMark());
            end = Math.max(caret.getDot(), caret.getMark());
            if (start != end) {
                // rimozione della selezione senza notificare i listener del modello
                EventListenerList listeners = doc.getModelListeners();
                // The model listeners are swapped for an empty list and removeBeforeInsert is
                // raised during the removal, then both are restored, so listeners see only the
                // insertion that follows.
                doc.setModelListeners(new EventListenerList());
                doc.removeBeforeInsert = true;
                doc.remove(start, end - start);
                doc.removeBeforeInsert = false;
                doc.setModelListeners(listeners);
                if (content != null && content.length() > 0) {
                    doc.insertString(start, content, null);
                }
            }
            else {
                super.replaceSelection(content);
            }
        }
        catch (BadLocationException e) {
        }
    }

    public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente) {
        fieldAllineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;

    }

    public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
        fieldEspansioneOrizzontale = espansioneOrizzontale;

    }

    /**
     * On OS/2 the size shrinks by two points (12 becomes 10), on Linux the family becomes Serif
     * with style and size kept, and elsewhere the font is used unchanged.
     */
    public void setFont(Font f) {
        String os = System.getProperties().getProperty("os.name");

        if (os.toLowerCase().indexOf("os/2") >= 0) {
            super.setFont(new Font(f.getName(), f.getStyle(), f.getSize() - 2));
        }
        else {
            if (os.toLowerCase().indexOf("linux") >= 0) {
                super.setFont(new Font("Serif", f.getStyle(), f.getSize()));
            }
            else {
                super.setFont(f);
            }
        }
    }

    /**
     * The model must be a DocumentModel, because it becomes this field's document.
     */
    public void setGericoModel(GericoModel parControllo) {
        setDocument( (DocumentModel) parControllo);
    }

    public void showErrors() {
        aggiornaStatoErrore(true);
    }

//stampa
    public boolean stampa(Object parComponenteReport) {
        int xp;
        String t;
        Font f;
        if (!(parComponenteReport instanceof RptTesto)) {
            return false;
        }
        xp = this.getX();
        t = this.getText();
        f = this.getFont();
        ( (RptTesto) parComponenteReport).setTesto(t);
        ( (RptTesto) parComponenteReport).setFont(new Font("dialog", Font.PLAIN, 12));
        switch (getHorizontalAlignment()) {
            case JTextField.RIGHT:
                xp = getX() + getWidth() -
                    ( (RptTesto) parComponenteReport).getLunghezza();
                break;
        }
        ( (RptTesto) parComponenteReport).setX(xp);
        ( (RptTesto) parComponenteReport).setY(getY());
        return true;
    }
}
