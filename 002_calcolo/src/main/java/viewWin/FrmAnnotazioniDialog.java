/*
 * Shows a modal dialog that lets the user either pick one fiscal code or select all annotations,
 * then loads the matching annotation record(s) through MultiposizioneSet. The Swing components are
 * built lazily by their getters, and initialize triggers all of them through
 * getJDialogContentPane. Building the code field also creates the CodFiscModel in cfm, which the
 * checkbox and OK handlers later read. Clicking OK either fills annotazioni or annotazione and
 * closes the dialog, or shows a message and keeps it open. Annulla records TASTO_ANNULLA and
 * closes, and callers read the outcome through getTastoPremuto, getAnnotazione and getAnnotazioni.
 */
package viewWin;

import zaldaNo.CodFiscModel;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoTextField;

import common.Messaggio;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.text.AttributeSet;

import modelEntity.MultiposizioneSet;
import modelEntity.RigaAnnotazioneSet;

import modelSession.ChiaveAnnotazione;

public class FrmAnnotazioniDialog extends JDialog
{
    /**
     * Each of the four inner listeners only forwards its event to the matching handler of the
     * enclosing dialog, so all the logic stays in the dialog's own methods.
     */
    private class ControllerOkButton implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            FrmAnnotazioniDialog.this.okButtonActionPerformed(e);
        }
    }

    private class ControllerAnnullaButton implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            FrmAnnotazioniDialog.this.annullaButtonActionPerformed(e);
        }
    }

    private class ControllerCheck implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            FrmAnnotazioniDialog.this.checkActionPerformed(e);
        }
    }

    private class ControllerCheckOmo implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            FrmAnnotazioniDialog.this.checkOmoActionPerformed(e);
        }
    }

    /**
     * Set only in the select-all branch of okButtonActionPerformed, and null until that branch
     * runs.
     */
    private Vector annotazioni = null;
    /**
     * Set when the typed code is found in the data; it is assigned before the transferred check,
     * so it also holds a record for which the dialog showed the "already transferred" message and
     * stayed open.
     */
    private RigaAnnotazioneSet annotazione = null;
    /**
     * Document model of the code field, created inside getCodiceFiscale; checkOmoActionPerformed
     * and okButtonActionPerformed dereference it, so they rely on initialize having built the
     * field first.
     */
    private CodFiscModel cfm = null;
    private javax.swing.JPanel ivjJDialogContentPane = null;
    private GericoCheckBox ivjJCheckBoxTutti = null;
    private GericoTextField ivjCodiceFiscale = null;
    private GericoCheckBox ivjJCheckBoxOmocodice = null;
    private JButton ivjJButtonAnnulla = null;
    private JButton ivjJButtonOk = null;
    private JLabel ivjJLabelCodiceFiscale = null;
    private JLabel ivjJLabelOmocodice = null;
    private JLabel ivjJLabelTutti = null;
    /**
     * Only the Annulla handler writes this; as an int field it starts at 0, which equals TASTO_OK,
     * so a dialog closed through OK reports TASTO_OK.
     */
    private int tastoPremuto;

    // dichiarazione delle costanti
    public static final int TASTO_OK = 0;
    public static final int TASTO_ANNULLA = 1;

    /**
     * Every constructor calls initialize after the JDialog superclass constructor, so the
     * components and cfm exist once construction returns.
     */
    public FrmAnnotazioniDialog()
    {
        super();
        initialize();
    }

    public FrmAnnotazioniDialog(Frame owner)
    {
        super(owner);
        initialize();
    }

    public FrmAnnotazioniDialog(Frame owner, String title)
    {
        super(owner, title);
        initialize();
    }

    public FrmAnnotazioniDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        initialize();
    }

    public FrmAnnotazioniDialog(Frame owner, boolean modal)
    {
        super(owner, modal);
        initialize();
    }

    /**
     * Records the cancel and closes the dialog; annotazione and annotazioni keep whatever values
     * they already had.
     */
    private void annullaButtonActionPerformed(ActionEvent e)
    {
        tastoPremuto = TASTO_ANNULLA;
        dispose();
    }

    /**
     * Switches between the two input modes: with "all" checked, the code field is emptied and it
     * and the omocodice controls are disabled; unchecking re-enables them but leaves the field
     * empty.
     */
    public void checkActionPerformed(ActionEvent e)
    {
        if (getJCheckBoxTutti().isSelected())
        {
            getCodiceFiscale().setText("");
            getCodiceFiscale().setEnabled(false);
            getCodiceFiscale().setEditable(false);
            getJLabelCodiceFiscale().setEnabled(false);
            getJLabelOmocodice().setEnabled(false);
            // setSelected fires no ActionEvent, so clearing the omocodice box here does not run
            // checkOmoActionPerformed, and cfm's omo flag keeps its last value.
            getJCheckBoxOmocodice().setSelected(false);
            getJCheckBoxOmocodice().setEnabled(false);
            repaint();
        }
        else
        {
            getCodiceFiscale().setEnabled(true);
            getCodiceFiscale().setEditable(true);
            getJLabelCodiceFiscale().setEnabled(true);
            getJLabelOmocodice().setEnabled(true);
            getJCheckBoxOmocodice().setEnabled(true);
            repaint();
        }
    }

    /**
     * Copies the omocodice box state into the model first, so the validity check below uses the
     * new setting.
     */
    public void checkOmoActionPerformed(ActionEvent e)
    {
        cfm.setOmo(getJCheckBoxOmocodice().isSelected());

        // The text is cleared only when the model rejects it and the box is now unchecked; with
        // the box checked, text that codiceValido rejects is kept.
        if ((!cfm.codiceValido(getCodiceFiscale().getText())) && (!getJCheckBoxOmocodice().isSelected()))
        {
            getCodiceFiscale().setText("");
        }
    }

    public RigaAnnotazioneSet getAnnotazione()
    {
        return annotazione;
    }

    public Vector getAnnotazioni()
    {
        return annotazioni;
    }

    /**
     * Returns the field as it stands without the lazy creation of getCodiceFiscale, so it is null
     * if called before the field has been built.
     */
    public GericoTextField getCodFiscale()
    {
        return ivjCodiceFiscale;
    }

    /**
     * Lazily creates the code field together with its CodFiscModel; cfm is assigned here and
     * nowhere else.
     */
    final GericoTextField getCodiceFiscale()
    {
        if (ivjCodiceFiscale == null)
        {
            try
            {
                ivjCodiceFiscale = new GericoTextField();
                ivjCodiceFiscale.setName("CodiceFiscale");
                ivjCodiceFiscale.setBounds(40, 110, 176, 19);

                // istanza del model
                cfm = new CodFiscModel("CodiceFiscale",
                                       "Codice Fiscale", (short) 16,
                                       true)
                        {
                    // Runs after each insertion into the field's document and uses the first
                    // character of the resulting text to decide whether the omocodice box is
                    // available.
                    public void insertString(int offs, String str,
                                             AttributeSet a)
                    {
                        super.insertString(offs, str, a);

                        try
                        {
                            // For text starting with a digit, such as "1234", parsing succeeds and
                            // the omocodice box is cleared and disabled; for text such as "ABC"
                            // parsing fails and the box is enabled; on empty text substring throws
                            // and the box is left as it is.
                            Integer.parseInt(getCodiceFiscale().getText().
                                             substring(0, 1));
                            getJCheckBoxOmocodice().setSelected(false);
                            getJCheckBoxOmocodice().setEnabled(false);
                        }
                        catch (NumberFormatException ne)
                        {
                            getJCheckBoxOmocodice().setEnabled(true);
                        }
                        catch (StringIndexOutOfBoundsException se)
                        {
                        }
                    }
                };

                // The model starts with omo off, matching the omocodice box, which starts
                // unchecked.
                cfm.setOmo(false);
                ivjCodiceFiscale.setGericoModel(cfm);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }

        return ivjCodiceFiscale;
    }

    /**
     * The content pane has a null layout, so the setBounds values here and in the other getters
     * alone decide where each component sits.
     */
    private javax.swing.JButton getJButtonAnnulla()
    {
        if (ivjJButtonAnnulla == null)
        {
            try
            {
                ivjJButtonAnnulla = new javax.swing.JButton();
                ivjJButtonAnnulla.setName("JButtonAnnulla");
                ivjJButtonAnnulla.setText("Annulla");
                ivjJButtonAnnulla.setBackground(Color.lightGray);
                ivjJButtonAnnulla.setBounds(255, 176, 85, 25);
                ivjJButtonAnnulla.setForeground(new java.awt.Color(0, 0, 130));
                ivjJButtonAnnulla.setActionCommand("JButtonAnnulla");
                ivjJButtonAnnulla.addActionListener(new ControllerAnnullaButton());
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }

        return ivjJButtonAnnulla;
    }

    private javax.swing.JButton getJButtonOk()
    {
        if (ivjJButtonOk == null)
        {
            try
            {
                ivjJButtonOk = new javax.swing.JButton();
                ivjJButtonOk.setName("JButtonOk");
                ivjJButtonOk.setText("Ok");
                ivjJButtonOk.setBackground(Color.lightGray);
                ivjJButtonOk.setBounds(85, 176, 85, 25);
                ivjJButtonOk.setForeground(new java.awt.Color(0, 0, 130));
                ivjJButtonOk.setActionCommand("Ok");
                // OK is the only path that can close the dialog with TASTO_OK left in
                // tastoPremuto.
                ivjJButtonOk.addActionListener(new ControllerOkButton());
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }

        return ivjJButtonOk;
    }

    /**
     * Package-visible, like getCodiceFiscale, because the model's insertString override calls it
     * from inside the anonymous class.
     */
    final GericoCheckBox getJCheckBoxOmocodice()
    {
        if (ivjJCheckBoxOmocodice == null)
        {
            try
            {
                ivjJCheckBoxOmocodice = new GericoCheckBox();
                ivjJCheckBoxOmocodice.setName("JCheckBoxOmocodice");
                ivjJCheckBoxOmocodice.setText("");
                ivjJCheckBoxOmocodice.setBounds(324, 110, 16, 18);
                ivjJCheckBoxOmocodice.addActionListener(new ControllerCheckOmo());
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }

        return ivjJCheckBoxOmocodice;
    }

    /**
     * Its listener drives checkActionPerformed, which disables the single-code input while it is
     * checked.
     */
    private GericoCheckBox getJCheckBoxTutti()
    {
        if (ivjJCheckBoxTutti == null)
        {
            try
            {
                ivjJCheckBoxTutti = new GericoCheckBox();
                ivjJCheckBoxTutti.setName("JCheckBoxTutti");
                ivjJCheckBoxTutti.setText("");
                ivjJCheckBoxTutti.setBounds(323, 28, 17, 18);
                ivjJCheckBoxTutti.addActionListener(new ControllerCheck());
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }

        return ivjJCheckBoxTutti;
    }

    /**
     * Builds the panel and then every child component; the recursive getJDialogContentPane calls
     * below are safe because the field is already non-null at that point.
     */
    public javax.swing.JPanel getJDialogContentPane()
    {
        if (ivjJDialogContentPane == null)
        {
            try
            {
                ivjJDialogContentPane = new javax.swing.JPanel();
                ivjJDialogContentPane.setName("JDialogContentPane");
                ivjJDialogContentPane.setLayout(null);
                ivjJDialogContentPane.setBackground(new java.awt.Color(159,
                170,
                227));
                getJDialogContentPane().add(getJLabelCodiceFiscale(), getJLabelCodiceFiscale().getName());
                getJDialogContentPane().add(getJButtonOk(), getJButtonOk().getName());
                getJDialogContentPane().add(getJButtonAnnulla(), getJButtonAnnulla().getName());
                // Adding the code field is what creates cfm during initialize.
                getJDialogContentPane().add(getCodiceFiscale(), getCodiceFiscale().getName());
                getJDialogContentPane().add(getJCheckBoxTutti(), getJCheckBoxTutti().getName());
                getJDialogContentPane().add(getJCheckBoxOmocodice(), getJCheckBoxOmocodice().getName());
                getJDialogContentPane().add(getJLabelTutti(), getJLabelTutti().getName());
                getJDialogContentPane().add(getJLabelOmocodice(), getJLabelOmocodice().getName());
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }

        return ivjJDialogContentPane;
    }

    private JLabel getJLabelCodiceFiscale()
    {
        if (ivjJLabelCodiceFiscale == null)
        {
            try
            {
                ivjJLabelCodiceFiscale = new JLabel();
                ivjJLabelCodiceFiscale.setName("JLabelCodiceFiscale");
                ivjJLabelCodiceFiscale.setText("Codice Fiscale");
                ivjJLabelCodiceFiscale.setBounds(10, 90, 237, 15);
                ivjJLabelCodiceFiscale.setForeground(new java.awt.Color(0, 0,
                        130));
                ivjJLabelCodiceFiscale.setHorizontalAlignment(JLabel.CENTER);
                ivjJLabelCodiceFiscale.setHorizontalTextPosition(JLabel.CENTER);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }

        return ivjJLabelCodiceFiscale;
    }

    /**
     * Enabled and disabled together with the code field by checkActionPerformed.
     */
    private JLabel getJLabelOmocodice()
    {
        if (ivjJLabelOmocodice == null)
        {
            try
            {
                ivjJLabelOmocodice = new javax.swing.JLabel();
                ivjJLabelOmocodice.setName("JLabelOmocodice");
                ivjJLabelOmocodice.setText("Omocodice");
                ivjJLabelOmocodice.setBounds(297, 90, 70, 15);
                ivjJLabelOmocodice.setForeground(new java.awt.Color(0, 0, 130));
                ivjJLabelOmocodice.setHorizontalAlignment(JLabel.CENTER);
                ivjJLabelOmocodice.setHorizontalTextPosition(JLabel.CENTER);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }

        return ivjJLabelOmocodice;
    }

    private JLabel getJLabelTutti()
    {
        if (ivjJLabelTutti == null)
        {
            try
            {
                ivjJLabelTutti = new javax.swing.JLabel();
                ivjJLabelTutti.setName("JLabelTutti");
                ivjJLabelTutti.setText("Seleziona tutti i Codici Fiscali");
                ivjJLabelTutti.setBounds(10, 30, 237, 15);
                ivjJLabelTutti.setForeground(new java.awt.Color(0, 0, 130));
                ivjJLabelTutti.setHorizontalAlignment(JLabel.CENTER);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }

        return ivjJLabelTutti;
    }

    // accessor per tastoPremuto
    public int getTastoPremuto()
    {
        return tastoPremuto;
    }

    private void handleException(Throwable exception)
    {
    }

    /**
     * Sets up the window and, through getJDialogContentPane, builds all components and the code
     * model.
     */
    private void initialize()
    {
        try
        {
            setName("FrmAnnotazioniDialog");
            // The window's close button does nothing, so the dialog closes only through Annulla or
            // through the OK paths that call dispose.
            setDefaultCloseOperation(javax.swing.WindowConstants.
                                     DO_NOTHING_ON_CLOSE);
            setSize(426, 240);
            setContentPane(getJDialogContentPane());
        }
        catch (Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * Opens the dialog on its own, modal; because the close button is ignored, the windowClosing
     * listener is what lets the window's close button end the program.
     */
    public static void main(String[] args)
    {
        try
        {
            FrmAnnotazioniDialog aFrmAnnotazioniDialog;
            aFrmAnnotazioniDialog = new FrmAnnotazioniDialog();
            aFrmAnnotazioniDialog.setModal(true);
            aFrmAnnotazioniDialog.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                }
            });
            aFrmAnnotazioniDialog.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JDialog");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * With "all" unchecked, the typed code must pass codiceValido, exist in the data and not be
     * marked as transferred before the dialog closes; each failure shows a message and leaves the
     * dialog open.
     */
    public void okButtonActionPerformed(ActionEvent e)
    {
        if (!getJCheckBoxTutti().isSelected())
        {
            if (cfm.codiceValido(getCodiceFiscale().getText()))
            {
                MultiposizioneSet multiSet = new MultiposizioneSet();
                // The lookup key pairs the trimmed formatted code with the fixed value 2005; the
                // same lookup is repeated on the next line to fetch the record.
                if (multiSet.getAnnotazione(new ChiaveAnnotazione(cfm.
                        getFormattedValue().trim(), 2005)) != null)
                {
                    annotazione = multiSet.getAnnotazione(new ChiaveAnnotazione(
                            cfm.getFormattedValue().trim(), 2005));

                    // A transferred flag of "1" keeps the dialog open and returns focus to the
                    // code field; any other value closes it with annotazione set.
                    if (annotazione.getTrasferito().equals("1"))
                    {
                        Messaggio mes = new Messaggio();
                        Vector inputValues = new Vector();

                        // The message is passed as a two-element vector: the code "I" followed by
                        // the text to show.
                        inputValues.addElement("I");
                        inputValues.addElement(
                                "L'annotazione per questo Codice Fiscale risulta gia' trasferita.");
                        mes.lanciaMessaggio(this, inputValues);
                        getCodiceFiscale().requestFocus();
                    }
                    else
                    {
                        dispose();
                    }
                }
                else
                {
                    // For a valid but unknown code the message is shown without moving focus,
                    // unlike the other two failure branches.
                    Messaggio mes = new Messaggio();
                    Vector inputValues = new Vector();

                    inputValues.addElement("I");
                    inputValues.addElement(
                            "Codice Fiscale non presente in base dati.");
                    mes.lanciaMessaggio(this, inputValues);
                }
            }
            else
            {
                Messaggio mes = new Messaggio();
                Vector inputValues = new Vector();

                inputValues.addElement("I");
                inputValues.addElement("Codice Fiscale non corretto.");
                mes.lanciaMessaggio(this, inputValues);
                getCodiceFiscale().requestFocus();
            }
        }
        else
        {
            // In select-all mode the code field is not checked at all; every annotation is loaded
            // into annotazioni and the dialog closes.
            MultiposizioneSet multiSet = new MultiposizioneSet();
            annotazioni = multiSet.getAnnotazioni();
            dispose();
        }
    }
}
