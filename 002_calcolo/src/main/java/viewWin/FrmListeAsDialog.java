/*
 * Shows a modal Swing dialog where the user picks a position from one combo box and, if that
 * position carries activity codes, a code from a second combo. The rows of listaScelta drive both:
 * column 0 fills the first combo, column 1 (a Vector or null) fills or disables the second, and
 * column 2 relabels it. Lazy ivj getters build each widget once and initialize installs them.
 * Choosing a position runs comboFiltroActionPerformed, and OK or Annulla store the outcome in
 * fields that the caller reads through the public getters once the modal dialog has closed. In
 * transfer mode OK first checks the chosen code against stored annotations.
 */
package viewWin;

import common.IConst;
import common.Messaggio;

import controller.ListeCtrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import modelEntity.MultiposizioneSet;
import modelEntity.RigaAnnotazioneSet;

import modelSession.ChiaveAnnotazione;

/**
 * A caller builds the dialog with a controller and a choice list, shows it, and after it closes
 * reads getTastoPremuto, getPosizione, getCodiceAttivita and, in transfer mode, getAnnotazione or
 * getAnnotazioni.
 */
public class FrmListeAsDialog extends JDialog {
    
    /**
     * These three listeners only forward Swing events to the dialog's handler methods, so the
     * handling logic stays in the outer class where it can reach the widgets and result fields.
     */
    private class ControllerComboFiltro implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            comboFiltroActionPerformed(e);
        }
    }
    
    private class ControllerOkButton implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            okButtonActionPerformed(e);
        }
    }
    private class ControllerAnnullaButton implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            annullaButtonActionPerformed(e);
        }
    }
    private JButton ivjAnnullaJButton = null;
    private JLabel ivjJLabel1 = null;
    private JLabel ivjJLabel11 = null;
    private JButton ivjOkJButton = null;
    private javax.swing.JComboBox ivjCodAttJComboBox = null;
    private javax.swing.JComboBox ivjFiltroJComboBox = null;
    /**
     * Starts at the int default 0, which equals TASTO_OK, so it reads TASTO_OK unless
     * annullaButtonActionPerformed has set TASTO_ANNULLA.
     */
    private int tastoPremuto;
    /**
     * Built once by getPosizioni from column 0 of listaScelta and kept as the item list of the
     * position combo.
     */
    private Vector posizioni = null;
    private String posizione = null; //posizione selezionata
    private String codiceAttivita = null; //codice attivita' selezionato 
    public static final int TASTO_OK = 0;
    public static final int TASTO_ANNULLA = 1;
    private Object[][] listaScelta = null; //righe della forma {posizione, Vector di codici o null, etichetta}
    private Vector codiciAttivita = null; //array di codici di attivita'
    /**
     * Required by the validating constructors; okButtonActionPerformed asks it whether anything
     * can be shown before closing in normal mode.
     */
    private ListeCtrl controller = null;
    private javax.swing.JPanel ivjFrmListeAsDialogContentPane1 = null;
    /**
     * Picks which branch okButtonActionPerformed takes: false checks the controller, true looks up
     * annotations by the chosen code.
     */
    private boolean trasferimento = false;
    /**
     * Filled only in transfer mode when OK is pressed with no activity code, holding every
     * annotation that MultiposizioneSet returns.
     */
    private Vector annotazioni = null;
    /**
     * Filled only in transfer mode with the annotation found for the chosen code; the dialog
     * closes with it only when it is not marked as transferred.
     */
    private RigaAnnotazioneSet annotazione = null;
    private javax.swing.JPanel ivjJPanel1 = null;
    
    /**
     * Calls initialize with listaScelta still null, so building the position combo relies on a
     * list that is not there.
     */
    public FrmListeAsDialog() {
        super();
        initialize();
    }
    
    /**
     * This constructor and the others that only call super never run initialize, so they set up no
     * content pane, controller or choice list.
     */
    public FrmListeAsDialog(java.awt.Dialog owner) {
        super(owner);
    }
    
    public FrmListeAsDialog(java.awt.Dialog owner, String title) {
        super(owner, title);
    }
    
    public FrmListeAsDialog(java.awt.Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }
    
    public FrmListeAsDialog(java.awt.Dialog owner, boolean modal) {
        super(owner, modal);
    }
    
    public FrmListeAsDialog(java.awt.Frame owner) {
        super(owner);
    }
    
    public FrmListeAsDialog(java.awt.Frame owner, String title) {
        super(owner, title);
    }
    
    /**
     * Always modal. Both arguments are checked before initialize because building the position
     * combo reads listaScelta and OK uses the controller.
     */
    public FrmListeAsDialog(java.awt.Frame owner, String title,
    ListeCtrl controller, Object[][] listaScelta) {
        super(owner, title, true);
        if(controller == null) {
            throw new IllegalArgumentException("Il controller non pu\u00f2 " + "" +
            "essere null!");
        }
        if(listaScelta == null) {
            throw new IllegalArgumentException("La lista non pu\u00f2 essere null!");
        }
        this.controller = controller;
        this.listaScelta = listaScelta;
        // Must come after the fields are set, since initialize builds the widgets straight from
        // listaScelta.
        initialize();
    }
    
    /**
     * Same as the previous constructor, but also records the transfer flag before the widgets are
     * built.
     */
    public FrmListeAsDialog(java.awt.Frame owner, String title,
    ListeCtrl controller, Object[][] listaScelta, boolean trasferimento) {
        super(owner, title, true);
        this.trasferimento = trasferimento;
        if(controller == null) {
            throw new IllegalArgumentException("Il controller non pu\u00f2 "
            + "essere null!");
        }
        if(listaScelta == null) {
            throw new IllegalArgumentException("La lista non pu\u00f2 essere null!");
        }
        this.controller = controller;
        this.listaScelta = listaScelta;
        initialize();
    }
    
    public FrmListeAsDialog(java.awt.Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }
    
    public FrmListeAsDialog(java.awt.Frame owner, boolean modal) {
        super(owner, modal);
    }
    
    /**
     * Also runs when the window is closed, through the listener added in initialize, so any close
     * without OK reports TASTO_ANNULLA.
     */
    final void annullaButtonActionPerformed(java.awt.event.ActionEvent actionEvent) {
        tastoPremuto = TASTO_ANNULLA;
        
        //chiudiamo il form
        dispose();
    }
    
    /**
     * @param e
     */
    private void comboFiltroActionPerformed(ActionEvent e) {
        
        //legge i codici Att legati alla posizione selezionata, attraverso
        //un vector di vector
        Object oggetto = listaScelta[getFiltroJComboBox().getSelectedIndex()][1];
        // Uses the selected index to pick the row, which holds because getPosizioni added column 0
        // to the combo in row order. Column 2 must be a String and replaces the second label's
        // text.
        setLabel11((String)listaScelta[getFiltroJComboBox().getSelectedIndex()][2]);
        // Example: with rows {"A", [X, Y], "Codice Fiscale"} and {"B", null, "..."}, choosing A
        // loads X and Y and enables the code combo, while choosing B takes the else branch.
        if((oggetto != null) && (oggetto instanceof Vector)) {
            //carica codici attivita
            getCodAttJComboBox().setEnabled(true);
            getCodAttJComboBox().setModel(
            new zaldaNo.ComboBoxModel("","",
            35,(Vector)oggetto));
            getJLabel11().setEnabled(true);
            getJLabel11().repaint();
        } else { //nessun codice per la posizione
            // The code combo gets a one-item model holding an empty string in place of the old
            // codes.
            Vector vettore = new Vector();
            vettore.addElement("");
            
            getCodAttJComboBox().setModel(
            new zaldaNo.ComboBoxModel("","",
            35,vettore));
            
            
            // Once disabled, okButtonActionPerformed treats the code as absent and stores null
            // rather than the empty item.
            getCodAttJComboBox().setEnabled(false);
            getCodAttJComboBox().repaint();
            getJLabel11().setEnabled(false);
            getJLabel11().repaint();
        }
    }

    /**
     * Null until OK in transfer mode finds an annotation for the chosen code.
     */
    public RigaAnnotazioneSet getAnnotazione() {
        return annotazione;
    }
    
    /**
     * Null unless OK in transfer mode was pressed without an activity code.
     */
    public Vector getAnnotazioni() {
        return annotazioni;
    }
    
    /**
     * Return the AnnullaJButton property value.
     * @return javax.swing.JButton
     */
    private JButton getAnnullaJButton() {
       // Each widget getter builds its component only on the first call and returns the same
       // instance afterwards; a failure goes to handleException, which swallows it, so the getter
       // returns whatever state the field reached.
       if (ivjAnnullaJButton == null) {
            try {
                ivjAnnullaJButton = new javax.swing.JButton();
                ivjAnnullaJButton.setName("AnnullaJButton");
                ivjAnnullaJButton.setMaximumSize(new java.awt.Dimension(77, 25));
                ivjAnnullaJButton.setActionCommand("Annulla");
                // Absolute bounds are needed because the content pane has a null layout; this puts
                // Annulla to the right of OK on the same row.
                ivjAnnullaJButton.setBounds(383, 94, 75, 35);
                ivjAnnullaJButton.setMinimumSize(new java.awt.Dimension(77, 25));
                ivjAnnullaJButton.setBorder(null);
                ivjAnnullaJButton.setOpaque(false);
                ivjAnnullaJButton.setIcon(new javax.swing.ImageIcon(IConst.ICONA_ANNULLARE));
                ivjAnnullaJButton.setRolloverIcon(new javax.swing.ImageIcon(IConst.ICONA_ANNULLARE_ROLL));
            // Hooks the button to annullaButtonActionPerformed through the forwarding listener.
            ivjAnnullaJButton.addActionListener(new ControllerAnnullaButton());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAnnullaJButton;
    }
    
    /**
     * Return the codAttJComboBox property value.
     * @return javax.swing.JComboBox
     */
    private javax.swing.JComboBox getCodAttJComboBox() {
        // Holds the activity codes for the selected position; comboFiltroActionPerformed replaces
        // its model on every position choice.
        if (ivjCodAttJComboBox == null) {
            try {
                ivjCodAttJComboBox = new javax.swing.JComboBox();
                ivjCodAttJComboBox.setName("CodAttJComboBox");
                ivjCodAttJComboBox.setEditor(new javax.swing.plaf.metal.MetalComboBoxEditor.UIResource());
                ivjCodAttJComboBox.setRenderer(new javax.swing.plaf.basic.BasicComboBoxRenderer.UIResource());
                ivjCodAttJComboBox.setBackground(new java.awt.Color(255, 255, 255));
                ivjCodAttJComboBox.setMaximumRowCount(4);
                ivjCodAttJComboBox.setActionCommand("codAttComboBoxChanged");
                // Starts disabled and is enabled only for positions whose column 1 holds a Vector.
                ivjCodAttJComboBox.setEnabled(false);
                ivjCodAttJComboBox.setBounds(269, 36, 201, 25);
                ivjCodAttJComboBox.setEditable(false);
                
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCodAttJComboBox;
    }
    
    public String getCodiceAttivita() {
        return codiceAttivita;
    }
    
    public Vector getCodiciAttivita() {
        return codiciAttivita;
    }
    
    /**
     * Return the filtroJComboBox property value.
     * @return javax.swing.JComboBox
     */
    private javax.swing.JComboBox getFiltroJComboBox() {
        if (ivjFiltroJComboBox == null) {
            try {
                ivjFiltroJComboBox = new javax.swing.JComboBox();
                ivjFiltroJComboBox.setName("FiltroJComboBox");
                ivjFiltroJComboBox.setEditor(new javax.swing.plaf.metal.MetalComboBoxEditor.UIResource());
                ivjFiltroJComboBox.setRenderer(new javax.swing.plaf.basic.BasicComboBoxRenderer.UIResource());
                ivjFiltroJComboBox.setBackground(new java.awt.Color(255, 255, 255));
                ivjFiltroJComboBox.setMaximumRowCount(6);
                ivjFiltroJComboBox.setBounds(19, 36, 203, 25);
                
            
            // The listener is attached before the model is set, and all later position choices go
            // through comboFiltroActionPerformed.
            ivjFiltroJComboBox.addActionListener(new ControllerComboFiltro());
            
            // Items come from getPosizioni, so listaScelta must already be set when this runs.
            ivjFiltroJComboBox.setModel(
            new zaldaNo.ComboBoxModel("","",
            35,getPosizioni()));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFiltroJComboBox;
    }
    
    /**
     * Return the FrmListeAsDialogContentPane1 property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getFrmListeAsDialogContentPane1() {
        // Building the content pane also builds every widget through its getter. The nested calls
        // to this getter return the field assigned just above, so they do not recurse.
        if (ivjFrmListeAsDialogContentPane1 == null) {
            try {
                ivjFrmListeAsDialogContentPane1 = new javax.swing.JPanel();
                ivjFrmListeAsDialogContentPane1.setName("FrmListeAsDialogContentPane1");
                // With no layout manager, every child is placed only by the setBounds call in its
                // own getter.
                ivjFrmListeAsDialogContentPane1.setLayout(null);
                ivjFrmListeAsDialogContentPane1.setBounds(0, 0, 0, 0);
                ivjFrmListeAsDialogContentPane1.setBackground(IConst.GRIGIO_FINESTRE);
                ivjFrmListeAsDialogContentPane1.setMinimumSize(new java.awt.Dimension(0, 0));
                // Order matters: Swing paints earlier-added children on top, so the etched panel
                // added last at bounds 4,5,478,78 stays behind the combos and labels.
                getFrmListeAsDialogContentPane1().add(getCodAttJComboBox(), getCodAttJComboBox().getName());
                getFrmListeAsDialogContentPane1().add(getOkJButton(), getOkJButton().getName());
                getFrmListeAsDialogContentPane1().add(getAnnullaJButton(), getAnnullaJButton().getName());
                getFrmListeAsDialogContentPane1().add(getJLabel1(), getJLabel1().getName());
                getFrmListeAsDialogContentPane1().add(getJLabel11(), getJLabel11().getName());
                getFrmListeAsDialogContentPane1().add(getFiltroJComboBox(), getFiltroJComboBox().getName());
                getFrmListeAsDialogContentPane1().add(getJPanel1(), getJPanel1().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFrmListeAsDialogContentPane1;
    }
    
    /**
     * Return the JLabel1 property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getJLabel1() {
        if (ivjJLabel1 == null) {
            try {
                ivjJLabel1 = new javax.swing.JLabel();
                ivjJLabel1.setName("JLabel1");
                // Static caption over the position combo; unlike JLabel11 its text never changes.
                ivjJLabel1.setText("Visualizza multiposizioni :");
                ivjJLabel1.setBackground(java.awt.SystemColor.activeCaptionBorder);
                ivjJLabel1.setMaximumSize(new java.awt.Dimension(116, 15));
                ivjJLabel1.setForeground(new java.awt.Color(0, 0, 0));
                ivjJLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabel1.setBounds(20, 12, 186, 20);
                ivjJLabel1.setMinimumSize(new java.awt.Dimension(116, 15));
                ivjJLabel1.setHorizontalAlignment(SwingConstants.LEFT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel1;
    }
    
    /**
     * Return the JLabel11 property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getJLabel11()
    {
        // Caption over the code combo. Its text is replaced by column 2 of the chosen row, and it
        // is enabled or disabled together with the code combo.
        if (ivjJLabel11 == null)
        {
            try
            {
                ivjJLabel11 = new javax.swing.JLabel();
                ivjJLabel11.setName("JLabel11");
                ivjJLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabel11.setBounds(268, 12, 186, 20);
                ivjJLabel11.setText("Codice Fiscale");
                ivjJLabel11.setForeground(java.awt.SystemColor.windowBorder);
                ivjJLabel11.setEnabled(false);
                ivjJLabel11.setHorizontalAlignment(SwingConstants.LEFT);
                ivjJLabel11.setEnabled(false);
            }
            catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel11;
    }
    
    /**
     * Return the JPanel1 property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel1() {
        if (ivjJPanel1 == null) {
            try {
                ivjJPanel1 = new javax.swing.JPanel();
                ivjJPanel1.setName("JPanel1");
                ivjJPanel1.setBorder(new javax.swing.border.EtchedBorder());
                ivjJPanel1.setLayout(null);
                // Covers the area of both captions and combos and frames them, leaving the buttons
                // below it at y 94.
                ivjJPanel1.setBounds(4, 5, 478, 78);
                ivjJPanel1.setBackground(IConst.GRIGIO_FINESTRE);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel1;
    }
    
    /**
     * Return the OkJButton property value.
     * @return javax.swing.JButton
     */
    private JButton getOkJButton() {
        // Sits at x 280, left of Annulla at x 383, and sends clicks to okButtonActionPerformed.
        if (ivjOkJButton == null) {
            try {
                ivjOkJButton = new javax.swing.JButton();
                ivjOkJButton.setName("OkJButton");
                ivjOkJButton.setMaximumSize(new java.awt.Dimension(51, 25));
                ivjOkJButton.setActionCommand("OK");
                ivjOkJButton.setBounds(280, 94, 75, 35);
                ivjOkJButton.setMinimumSize(new java.awt.Dimension(51, 25));
                ivjOkJButton.setBorder(null);
                ivjOkJButton.setOpaque(false);
                ivjOkJButton.setIcon(new javax.swing.ImageIcon(IConst.ICONA_OK));
                ivjOkJButton.setRolloverIcon(new javax.swing.ImageIcon(IConst.ICONA_OK_ROLL));
                ivjOkJButton.addActionListener(new ControllerOkButton());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOkJButton;
    }
    
    /**
     * Set from the position combo every time OK is pressed, even when the dialog then stays open.
     */
    public String getPosizione() {
        return posizione;
    }
    
    /**
     * Lazily builds the position list from column 0 of each row and then returns the cached
     * Vector, so later changes to listaScelta are not seen; an empty listaScelta gives an empty
     * list.
     */
    public Vector getPosizioni() {
        
        if(posizioni==null) {
            posizioni = new Vector();
            for(int i=0; i<listaScelta.length; i++) {
                posizioni.addElement(listaScelta[i][0]);
            }
        }
        
        
        return posizioni;
    }
    
    /**
     * Compare the result with TASTO_OK or TASTO_ANNULLA.
     */
    public int getTastoPremuto() {
        return tastoPremuto;
    }
    
    /**
     * Stampa solo un avviso: l'eccezione viene ignorata.
     * @param e l'eccezione intercettata
     */
    private void handleException(Throwable e) {
        // Prints only a fixed banner, without the exception's message or stack trace.
        System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
    }
    
    /**
     * Initializes the dialog.
     */
    private void initialize() {
        // Building the content pane here triggers the lazy creation of every widget, including
        // reading listaScelta for the position combo.
        try {
            setName("FrmListeAsDialog");
            setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            setResizable(false);
            setModal(true);
            setBounds(new java.awt.Rectangle(0, 0, 450, 160));
            // setSize overrides the size given by setBounds, leaving the dialog at 0,0 with size
            // 490 by 164.
            setSize(490, 164);
            setTitle("Visualizzazione");
            setContentPane(getFrmListeAsDialogContentPane1());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        
            // Added outside the try, so a close through the title bar still goes through the
            // Annulla path even if building the content pane failed.
            this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    annullaButtonActionPerformed(null);
                }
            });
    }
    
    /**
     * Main entrypoint - starts the part when it is run as an application.
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {
            javax.swing.JDialog aFrmListeAsDialog;
            // Opens a FrmListeDialog on its own as a modal dialog for standalone running; closing
            // it ends the JVM.
            aFrmListeAsDialog = new FrmListeDialog();
            aFrmListeAsDialog.setModal(true);
            aFrmListeAsDialog.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            aFrmListeAsDialog.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Eccezione verificatasi in main() di javax.swing.JDialog");
            exception.printStackTrace(System.out);
        }
    }
    
    private void okButtonActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Column 0 values must be Strings, because the selected item is cast to String here.
        posizione = (String)(getFiltroJComboBox().getSelectedItem());
        // A disabled code combo means the chosen position has no codes, so the code is recorded as
        // null, not as the empty placeholder item.
        if(this.getCodAttJComboBox().isEnabled()) {
            codiceAttivita = (String)(getCodAttJComboBox().getSelectedItem());
        } else {
            codiceAttivita = null;
        }
        
        // In normal mode tastoPremuto is set to TASTO_OK before the check, so it holds TASTO_OK
        // even if the dialog stays open with the message.
        if(!trasferimento) {
            tastoPremuto = TASTO_OK;
            // The dialog closes only when the controller reports something to show; otherwise it
            // shows an information message and stays open for another choice.
            if(controller.isVisualizzabile()) {
                dispose();
            } else {
                Messaggio messaggio = new Messaggio();
                Vector vect = new Vector();
                vect.addElement("I");
                vect.addElement("Non ci sono documenti da visualizzare!");
                // The message Vector holds a type code first and then the text, and Messaggio
                // shows it with this dialog as parent.
                messaggio.lanciaMessaggio(this,vect);
            }
        } else {
            // Transfer mode never sets tastoPremuto here, so after closing it still holds its
            // earlier value.
            if(codiceAttivita != null) {
                MultiposizioneSet multipos = new MultiposizioneSet();
                // Looks up the annotation keyed by the trimmed code and the constant 2005; the
                // same lookup runs again on the next line to keep the result.
                if( multipos.getAnnotazione( new ChiaveAnnotazione(codiceAttivita.trim(),
                2005) ) != null) {
                    annotazione = multipos.getAnnotazione( new ChiaveAnnotazione(codiceAttivita.trim(), 2005) );
                    // A value of "1" keeps the dialog open with a message, and any other value
                    // closes it with annotazione set.
                    if(annotazione.getTrasferito().equals("1")) {
                        Messaggio messaggio = new Messaggio();
                        Vector vect = new Vector();
                        vect.addElement("I");
                        vect.addElement("L'annotazione per questo Codice Fiscale " +
                        "risulta gia' trasferita.");
                        messaggio.lanciaMessaggio(this,vect);
                    } else {
                        dispose();
                    }
                } else {
                    // An unknown code shows a message and keeps the dialog open, leaving
                    // annotazione unchanged.
                    Messaggio messaggio = new Messaggio();
                    Vector vect = new Vector();
                    vect.addElement("I");
                    vect.addElement("Codice Fiscale non presente in base dati.");
                    messaggio.lanciaMessaggio(this,vect);
                }
            } else {
                // With no code chosen, every annotation is loaded into annotazioni and the dialog
                // closes.
                annotazioni =(new MultiposizioneSet()).getAnnotazioni();
                dispose();
            }
        }
    }
    
    /**
     * Stores the caller's Vector as given; getCodiciAttivita returns the same reference.
     */
    public void setCodiciAttivita(Vector attivita) {
        codiciAttivita = attivita;
    }
    
    private void setLabel11(String string) {
        // Uses the field directly, so it works only after getJLabel11 has built the label, which
        // happens when initialize builds the content pane.
        ivjJLabel11.setText(string);
    }
}
