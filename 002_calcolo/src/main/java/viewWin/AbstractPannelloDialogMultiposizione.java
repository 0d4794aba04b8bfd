/*
 * Base panel for a dialog where the user enters a fiscal code and a year and picks a model.
 * Subclasses supply the field values through the abstract getters. isCorretto validates them and
 * reports an "E" message through Messaggio. Only the no-argument constructor applies the default
 * name, BorderLayout and 260×120 size.
 */
package viewWin;

import common.Messaggio;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JPanel;

public abstract class AbstractPannelloDialogMultiposizione extends JPanel {
    /**
     * The other constructors skip initialize, so the panel keeps the layout the caller passes in
     * and has no default name or size.
     */
    public AbstractPannelloDialogMultiposizione() {
        super();
        this.initialize();
    }
    
    public AbstractPannelloDialogMultiposizione(final LayoutManager layout) {
        super(layout);
    }
    
    public AbstractPannelloDialogMultiposizione(final LayoutManager layout, final boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }
    
    public AbstractPannelloDialogMultiposizione(final boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }
    
    public abstract String getAnno();
    
    public abstract String getCodiceFiscale();
    
    public abstract int getModelloDichiarazione();
    
    /**
     * Writes the stack trace to standard output, so construction continues after a failure in
     * initialize.
     */
    private void handleException(final Throwable e) {
        System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
        e.printStackTrace(System.out);
    }
    
    private void initialize() {
        try {
            this.setName("AbstractPannelloDialogMultiposizione");
            this.setLayout(new BorderLayout());
            this.setSize(260, 120);
        } catch (Throwable e) {
            this.handleException(e);
        }
    }
    
    /**
     * Both values must be non-empty. If either getter returns null, length() throws a
     * NullPointerException before any message is shown.
     */
    public boolean isCorretto() {
        if (this.getCodiceFiscale().length() <= 0 || this.getAnno().length() <= 0) {
            this.lanciaMessaggio("E", "Dati incompleti o non corretti.");
            return false;
        }
        return true;
    }
    
    public abstract boolean isOmocodiceSelezionato();
    
    /**
     * Messaggio gets a two-element Vector: the type code at index 0 and the text at index 1.
     */
    protected void lanciaMessaggio(final String tipo, final String messaggio) {
        final Vector vmessaggio = new Vector();
        vmessaggio.addElement(tipo);
        vmessaggio.addElement(messaggio);
        new Messaggio().lanciaMessaggio(this, vmessaggio);
    }
    
    public abstract void requestFocusCodiceFiscale();
}
