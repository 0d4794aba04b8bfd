/*
 * A Swing panel pairs a combo box for the comune with a read-only text field for the provincia,
 * both placed at fixed pixel positions in a null layout. setGericoModel loads the shared comuni
 * list into the combo, hands the combo its own sub-model, and registers a listener that rewrites
 * the provincia field whenever the model changes. Once a focus listener is added, focus gained by
 * the combo editor is re-sent as focus of this panel, and focus requests go to that editor. stampa
 * writes the two texts onto a report page, either from given strings or from the current field
 * contents.
 */
package jaldeTia;

import zaldaNo.CodiceCatastaleModel;
import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;

import controlli.GericoControllo;

import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

public class Comune extends JPanel implements GericoView, GericoViewLayout, RptComponenteStampabile {
    /**
     * Filled by setGericoModel; the same Vector is given to the combo list and its listData, and
     * ricerca searches it.
     */
    private Vector comuni = null;
    public CodiceCatastaleModel gm;
    private int i = 0;
    protected int fieldAllineamentoOrizzontaleComponente = SwingConstants.CENTER;
    protected boolean fieldEspansioneOrizzontale = false;
    private boolean isStatoErrore = false;

    private GericoTextField ivjProvincia = null;
    private ComuneProvinciaComboBox ivjComuneProvinciaComboBox = null;

    /**
     * Only this constructor runs initialize, which creates and adds the two child components that
     * setGericoModel and stampa read.
     */
    public Comune() {
        super();
        initialize();
    }

    public Comune(LayoutManager layout) {
        super(layout);
    }

    public Comune(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    public Comune(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    public void add(GericoControllo controllo) {
    }

    /**
     * Every call registers a new adapter on the editor, so each focus gain there is re-sent once
     * per call made.
     */
    public synchronized void addFocusListener(FocusListener listener) {
        super.addFocusListener(listener);

        // Focus gained by the combo editor is reported as focus of this panel
        this.getComuneProvinciaComboBox().geteditor().addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                processFocusEventComponent(e);
            }
        });
    }

    public int getAllineamentoOrizzontaleComponente() {
        return fieldAllineamentoOrizzontaleComponente;
    }

    /**
     * Built lazily on first call; handleException does nothing, so if construction throws, null is
     * returned and creation is tried again on the next call.
     */
    private ComuneProvinciaComboBox getComuneProvinciaComboBox() {
        if (ivjComuneProvinciaComboBox == null) {
            try {
                ivjComuneProvinciaComboBox = new jaldeTia.ComuneProvinciaComboBox();
                ivjComuneProvinciaComboBox.setName("ComuneProvinciaComboBox");
                ivjComuneProvinciaComboBox.setBounds(0, 0, 315, 25);
                ivjComuneProvinciaComboBox.setAllineamentoOrizzontaleComponente(JLabel.LEFT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjComuneProvinciaComboBox;
    }

    public boolean getEspansioneOrizzontale() {
        return fieldEspansioneOrizzontale;
    }

    /**
     * Display-only field: not editable, disabled with black disabled text so the value stays
     * readable, and not focusable on request; it sits at x 280, y 42 in the 315 by 62 panel, below
     * the right end of the combo.
     */
    public GericoTextField getProvincia() {
        if (ivjProvincia == null) {
            try {
                ivjProvincia = new GericoTextField();
                ivjProvincia.setName("Provincia");
                ivjProvincia.setBackground(java.awt.Color.white);
                ivjProvincia.setDisabledTextColor(java.awt.Color.black);
                ivjProvincia.setFont(new java.awt.Font("dialog", 0, 14));
                ivjProvincia.setBounds(280, 42, 35, 20);
                ivjProvincia.setEditable(false);
                ivjProvincia.setHorizontalAlignment(JTextField.LEFT);
                ivjProvincia.setEnabled(false);
                ivjProvincia.setRequestFocusEnabled(false);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjProvincia;
    }

    private void handleException(Throwable exception) {
    }

    public void hideErrors() {
        this.getComuneProvinciaComboBox().hideErrors();
    }

    private void initialize() {
        try {
            setName("Comune");
            setOpaque(false);
            // With a null layout the children keep the absolute bounds set in their getters.
            setLayout(null);
            setBackground(java.awt.Color.white);
            setSize(315, 62);
            add(getProvincia(), getProvincia().getName());
            add(getComuneProvinciaComboBox(), getComuneProvinciaComboBox().getName());
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        if (gm != null)
            setGericoModel(gm);
    }

    public boolean isFocusTraversable() {
        return true;
    }

    public static void main(java.lang.String[] args) {
        try {
            JFrame frame = new javax.swing.JFrame();
            Comune aComune;
            aComune = new Comune();
            frame.setContentPane(aComune);
            frame.setSize(aComune.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Builds a new event with this panel as source, keeping the original ID and temporary flag, so
     * listeners on the panel see the panel as the component that gained focus.
     */
    final void processFocusEventComponent(FocusEvent event) {
        processFocusEvent(new FocusEvent(this, event.getID(), event.isTemporary()));
    }

    public void remove(GericoControllo controllo) {
    }

    public void removeAllListeners() {
    }

    /**
     * Focus is sent to the combo's text editor instead of the panel itself.
     */
    public void requestFocus() {
        this.getComuneProvinciaComboBox().geteditor().requestFocus();
    }

    /**
     * Returns the index of the first entry starting with the upper-cased pattern, or -1 when the
     * list is null, empty or has no match; for "rom" the search text is "ROM", so only entries
     * beginning in upper case match.
     */
    private int ricerca(String pattern) {
        if (comuni != null) {
            int size = comuni.size();
            String comune = pattern.toUpperCase();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (((String) comuni.elementAt(i)).startsWith(comune)) {
                        return i;
                    }
                }
                return -1;
            } else {
                return -1;
            }
        } else
            return -1;
    }

    public void setAllineamentoOrizzontaleComponente(int allineamento) {
        fieldAllineamentoOrizzontaleComponente = allineamento;
    }

    public void setEspansioneOrizzontale(boolean espansione) {
        fieldEspansioneOrizzontale = espansione;
    }

    /**
     * ivjProvincia is used directly, so initialize must already have run; a model that is not a
     * CodiceCatastaleModel fails the cast with ClassCastException.
     */
    public void setGericoModel(GericoModel model) {
        ivjProvincia.setText("");
        this.gm = (CodiceCatastaleModel) model;

        CodiceCatastaleModel cccm = (CodiceCatastaleModel) model;
        comuni = CodiceCatastaleModel.getVettComuniProvince();
        this.getComuneProvinciaComboBox().getlist().setListData(comuni);
        getComuneProvinciaComboBox().listData = comuni;
        if (this.gm.valueProvincia != null)
            ivjProvincia.setText(this.gm.valueProvincia);
        // The combo is bound to the sub-model from getuclmModel, not to the model passed in.
        this.getComuneProvinciaComboBox().setGericoModel(cccm.getuclmModel());

        // Each call adds one more listener to the model; the field shows valueProvincia as it
        // stands after each change.
        model.addModelListener(new ModelListener() {
            public void modelChanged(ModelEvent evt) {
                ivjProvincia.setText(gm.valueProvincia);
            }
        }, true);
    }

    public void showErrors() {
        this.getComuneProvinciaComboBox().showErrors();
    }

    // Accepts either {page, comune, provincia, offset} or a page to print the current values on
    public boolean stampa(Object arg) {
        String comune = null;
        String provincia = null;
        Font font = new Font("dialog", 0, 12);


        // Local row shift, hiding the field of the same name: 0 for the array form, 48 for the
        // page form.
        int i = 0;
        // Array form prints given texts at the component position shifted by offset; parametri[3] must
        // be an Integer.
        if (arg instanceof Object[] && ((Object[]) arg).length == 4) {
            Object[] parametri = (Object[]) arg;
            RptPagina p = (RptPagina) parametri[0];
            comune = (String) parametri[1];
            provincia = (String) parametri[2];
            int offset = ((Integer) parametri[3]).intValue();
            // Report y is the panel y plus shift, divided by 2.5 and truncated, plus offset; with
            // getY() 100 and offset 0 the comune lands at 40 and the provincia, 38 pixels lower,
            // at 138 / 2.5 = 55.2, so 55.
            RptTesto testo = new RptTesto(comune, font, this.getX(),
                    (int) ((this.getY() + i) / 2.5) + offset);

            // The 12-point font is reduced by 4, so both texts print at 8 points.
            Font fontNew = new Font(testo.getFont().getName(), testo.getFont().getStyle(), testo
                    .getFont().getSize() - 4);
            testo.setFont(fontNew);

            p.aggiungiTesto(testo);
            RptTesto testo2 = new RptTesto(provincia, font, this.getX(), (int) ((this.getY() + i
                    + 38) / 2.5) + offset);
            fontNew = new Font(testo2.getFont().getName(), testo2.getFont().getStyle(), testo2
                    .getFont().getSize() - 4);
            testo2.setFont(fontNew);
            p.aggiungiTesto(testo2);
            return true;
        } else if (arg instanceof RptPagina) {
            // With getY() 100 the comune prints at 148 / 2.5 = 59.2, so 59, and the provincia at
            // 186 / 2.5 = 74.4, so 74.
            i = 48;
            RptPagina p = (RptPagina) arg;
            // Texts are read from the combo editor and the provincia field as they are now.
            comune = this.getComuneProvinciaComboBox().geteditor().getText();
            RptTesto testo = new RptTesto(comune, font, this.getX(), (int) ((this.getY() + i) / 2.5));
            Font fontNew = new Font(testo.getFont().getName(), testo.getFont().getStyle(), testo
                    .getFont().getSize() - 4);
            testo.setFont(fontNew);
            p.aggiungiTesto(testo);
            provincia = getProvincia().getText();
            RptTesto testo2 = new RptTesto(provincia, font, this.getX(), (int) ((this.getY() + i
                    + 38) / 2.5));
            fontNew = new Font(testo2.getFont().getName(), testo2.getFont().getStyle(), testo2
                    .getFont().getSize() - 4);
            testo2.setFont(fontNew);
            p.aggiungiTesto(testo2);
            return true;
        } else
            return false;
    }
}
