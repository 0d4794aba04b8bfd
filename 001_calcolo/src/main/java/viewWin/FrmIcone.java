/*
 * Builds a Swing panel that stacks two scrollable, titled button lists (activity codes and tax
 * codes) as cards of a CardLayout, so the caller shows one at a time by card name. Each scroll
 * pane and list panel is created lazily by its getter on first call and cached in a field. Each
 * list panel reports a preferred height computed from how its FlowLayout wraps its visible
 * children, which gives the scroll pane a vertical range that matches the content. The boolean
 * constructor can leave out the tax-codes card.
 */
package viewWin;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FrmIcone extends JPanel{
    public ButtonGroup gruppoStudi = new ButtonGroup();
    public ButtonGroup gruppoCodiciAttivita = new ButtonGroup();
    public ButtonGroup gruppoCodiciFiscali = new ButtonGroup();
    private JScrollPane ivjCodiciAttivitaJSP = null;
    private JScrollPane ivjCodiciFiscaliJSP = null;
    private JPanel ivjListaCodiciAttivitaJP = null;
    private JPanel ivjListaCodiciFiscaliJP = null;
    private boolean nuovoStudio;
    private CardLayout ivjIconeJPCardLayout = null;

    private FlowLayout ivjListaCodiciAttivitaJPFlowLayout = null;
    private FlowLayout ivjListaCodiciFiscaliJPFlowLayout = null;

    public FrmIcone(){
        super();
        initialize();
    }

    /**
     * When valore is true, only the activity-codes card is added; otherwise both cards are added,
     * with the activity codes first.
     */
    public FrmIcone(boolean valore){
        super();
        nuovoStudio = valore;
        initialize(nuovoStudio);
    }

    public JScrollPane getCodiciAttivitaJSP(){
        // The field is assigned before it is configured, so the nested getter call below returns
        // the cached pane instead of recursing. If a step throws, handleException only logs it,
        // and the partly set-up pane stays cached and is returned.
        if (ivjCodiciAttivitaJSP == null) {
            try {
                ivjCodiciAttivitaJSP = new javax.swing.JScrollPane();
                ivjCodiciAttivitaJSP.setName("CodiciAttivitaJSP");
                ivjCodiciAttivitaJSP.setOpaque(true);
                ivjCodiciAttivitaJSP.setBackground(Color.white);
                ivjCodiciAttivitaJSP.setVisible(true);
                ivjCodiciAttivitaJSP.setPreferredSize(new java.awt.Dimension(180, 230));
                ivjCodiciAttivitaJSP.setMinimumSize(new java.awt.Dimension(0, 0));
                // The list panel becomes the viewport view; its overridden getPreferredSize, not
                // its own setSize/setBounds, sets the scroll range.
                getCodiciAttivitaJSP().setViewportView(getListaCodiciAttivitaJP());
                // A step of 20 pixels per arrow click or wheel notch, instead of the default of 1,
                // so long lists scroll at a usable speed.
                ivjCodiciAttivitaJSP.getHorizontalScrollBar().setUnitIncrement(20);
                ivjCodiciAttivitaJSP.getVerticalScrollBar().setUnitIncrement(20);
                ivjCodiciAttivitaJSP.setBorder(BorderFactory.createTitledBorder("CODICI ATTIVITA'"));
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return ivjCodiciAttivitaJSP;
    }

    public JScrollPane getCodiciFiscaliJSP(){
        if (ivjCodiciFiscaliJSP == null) {
            try {
                ivjCodiciFiscaliJSP = new javax.swing.JScrollPane();
                // The name doubles as the CardLayout key when the pane is added in initialize, so
                // the caller must pass "CodiciFiscaliJSP" to show this card.
                ivjCodiciFiscaliJSP.setName("CodiciFiscaliJSP");
                ivjCodiciFiscaliJSP.setPreferredSize(new java.awt.Dimension(180, 230));
                ivjCodiciFiscaliJSP.setOpaque(true);
                ivjCodiciFiscaliJSP.setMinimumSize(new java.awt.Dimension(0, 0));
                getCodiciFiscaliJSP().setViewportView(getListaCodiciFiscaliJP());
                ivjCodiciFiscaliJSP.setBorder(BorderFactory.createTitledBorder("CODICI FISCALI"));
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return ivjCodiciFiscaliJSP;
    }

    public JPanel getListaCodiciAttivitaJP(){
        if (ivjListaCodiciAttivitaJP == null) {
            try {
                // Anonymous subclass so that every preferred-size query is recomputed from the
                // current children; buttons added later enlarge the scroll range without any extra
                // call.
                ivjListaCodiciAttivitaJP = new javax.swing.JPanel() {
                    public Dimension getPreferredSize() {
                        return altezzaRighe(this, super.getPreferredSize());
                    }
                };
                ivjListaCodiciAttivitaJP.setName("ListaCodiciAttivitaJP");
                ivjListaCodiciAttivitaJP.setOpaque(false);
                ivjListaCodiciAttivitaJP.setLayout(new FlowLayout());
                ivjListaCodiciAttivitaJP.setBackground(new java.awt.Color(255,255,255));
                // Size and bounds set here are overwritten by the FlowLayout parent's layout pass;
                // the viewport scrolls according to the preferred size, at least 162x230, instead.
                ivjListaCodiciAttivitaJP.setSize(new java.awt.Dimension(170, 2000));
                // The preferred height is at least 230 and grows with the rows of buttons the
                // FlowLayout holds, so the scroll range follows the content.
                ivjListaCodiciAttivitaJP.setPreferredSize(new java.awt.Dimension(162, 230));
                ivjListaCodiciAttivitaJP.setBounds(new java.awt.Rectangle(0, 0, 170, 2000));
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return ivjListaCodiciAttivitaJP;
    }

    public JPanel getListaCodiciFiscaliJP(){
        if (ivjListaCodiciFiscaliJP == null) {
            try {
                ivjListaCodiciFiscaliJP = new javax.swing.JPanel() {
                    public Dimension getPreferredSize() {
                        return altezzaRighe(this, super.getPreferredSize());
                    }
                };
                ivjListaCodiciFiscaliJP.setName("ListaCodiciFiscaliJP");
                ivjListaCodiciFiscaliJP.setAutoscrolls(true);
                ivjListaCodiciFiscaliJP.setOpaque(false);
                ivjListaCodiciFiscaliJP.setPreferredSize(new java.awt.Dimension(162, 230));
                ivjListaCodiciFiscaliJP.setLayout(new FlowLayout());
                ivjListaCodiciFiscaliJP.setBackground(Color.white);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return ivjListaCodiciFiscaliJP;
    }


    /**
     * Simulates FlowLayout's wrapping to find the height the rows need; the panel's layout must be
     * a FlowLayout or the cast throws. The width is base.width, which is the fixed 162 set through
     * setPreferredSize. Example with no insets and the default gaps of 5: max = 162 - 10 = 152;
     * twenty 70x25 buttons fit two per row, making 10 rows, so h = 5 + 9*30 + 25 + 5 = 305, and
     * 305 beats 230. With no visible children h = 10, so the base height of 230 is kept.
     */
    private static Dimension altezzaRighe(JPanel pannello, Dimension base){
        FlowLayout fl = (FlowLayout) pannello.getLayout();
        Insets in = pannello.getInsets();
        int max = base.width - (in.left + in.right + fl.getHgap() * 2);
        int x = 0, riga = 0, h = in.top + fl.getVgap();
        for (Component c : pannello.getComponents()) {
            // Hidden components take no space in FlowLayout, so they are skipped here too.
            if (!c.isVisible()) continue;
            Dimension p = c.getPreferredSize();
            // The first component of a row is always placed even if it is wider than max, so an
            // oversized button never loops or produces an empty row.
            if (x == 0 || x + p.width <= max) {
                if (x > 0) x += fl.getHgap();
                x += p.width;
                riga = Math.max(riga, p.height);
            } else {
                h += fl.getVgap() + riga;
                x = p.width;
                riga = p.height;
            }
        }
        // Closes the last open row and adds the bottom gap and inset; this runs even with no
        // components, adding a zero-height row.
        h += riga + fl.getVgap() + in.bottom;
        return new Dimension(base.width, Math.max(base.height, h));
    }

    /**
     * Logs to standard output and swallows the throwable, so getters return whatever state the
     * field reached.
     */
    private void handleException(Throwable exception){
        System.out.println("--------- Eccezione nella classe IconeJP ---------");
        exception.printStackTrace(System.out);
        System.out.println("-------------------- Fine ------------------------");
    }

    /**
     * The CardLayout shows the first card added, so the activity codes are visible until the
     * caller switches by name.
     */
    private void initialize(){
        this.setName("IconeJP");
        this.setOpaque(false);
        this.setLayout(new CardLayout());
        this.setBackground(new Color(255, 255, 255));
        this.setSize(new java.awt.Dimension(180, 230));
        this.setMaximumSize(new java.awt.Dimension(245, 230));
        this.setPreferredSize(new java.awt.Dimension(180, 230));
        this.setBounds(new java.awt.Rectangle(0, 0, 180, 230));
        // The fixed 180x230 size is what main copies to the frame.
        this.setSize(180, 230);
        this.setMinimumSize(new java.awt.Dimension(0, 0));
        this.add(getCodiciAttivitaJSP(), getCodiciAttivitaJSP().getName());
        this.add(getCodiciFiscaliJSP(), getCodiciFiscaliJSP().getName());
    }

    // Per un nuovo studio viene mostrata solo la lista dei codici attività
    private void initialize(boolean valore){
        this.setName("IconeJP");
        this.setLayout(new CardLayout());
        this.setBackground(Color.white);
        this.setMaximumSize(new Dimension(245, 230));
        this.setPreferredSize(new Dimension(180, 230));
        this.setSize(180, 230);
        this.setMinimumSize(new Dimension(0, 0));
        // Both branches add the activity-codes card first, so it is always the initially shown
        // card.
        if(valore){
            this.add(getCodiciAttivitaJSP(), getCodiciAttivitaJSP().getName());
        }else{
            this.add(getCodiciAttivitaJSP(), getCodiciAttivitaJSP().getName());
            this.add(getCodiciFiscaliJSP(), getCodiciFiscaliJSP().getName());
        }
    }

    public static void main(java.lang.String[] args) {
        try {
            JFrame aJFrame;
            aJFrame = new javax.swing.JFrame();
            // False selects the two-card variant; the frame takes the panel's 180x230 size, which
            // includes the window decorations, so the visible content area is slightly smaller.
            Component contentPanel = new FrmIcone(false);
            aJFrame.getContentPane().add("Center", contentPanel);
            aJFrame.setSize(contentPanel.getSize());
            aJFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(
                    "Eccezione occorsa in main() di com.sun.java.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

}
