/*
 * Modal dialog that lists minimum hardware requirements per operating system in one column of
 * labels, closed by an Ok button. Each component comes from its own lazy getter, and the
 * content-pane getter pulls in all the others and places them in rows 0 to 13 of a GridBagLayout.
 * Only the no-argument and owner-plus-modal constructors call initialize, which builds, centres
 * and shows the dialog. Those constructors therefore return only after the dialog is closed.
 * Throwables caught while building components go to handleException, which drops them.
 */
package menu;

import common.MetodiUtili;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * Finestra con i rquisiti Hw/Sw per il buon funzionamento del programma.
 */
public class Configurazione extends javax.swing.JDialog implements ActionListener {
    /**
     * Each field is null until its getter first runs and then holds the one instance the getter
     * keeps returning; the content pane already holds these instances, so replacing a field would
     * not change what is shown.
     */
    private JPanel ivjJDialogContentPane = null;
    private JLabel ivjJLabel = null;
    private JLabel ivjJLabel1 = null;
    private JLabel ivjTitolo = null;
    private JLabel ivjHard = null;
    private JLabel ivjJLabel2 = null;
    private JLabel ivjJLabel3 = null;
    private JLabel ivjJLabel5 = null;
    private JLabel ivjJLabel6 = null;
    private JLabel ivjJLabel7 = null;
    private JLabel ivjJLabel8 = null;
    private JLabel ivjMacintosh = null;
    private JLabel ivjUnix = null;
    private JLabel ivjWindows = null;
    private JButton ivjJButton1 = null;
    /**
     * Configurazione costruttore
     */
    public Configurazione() {
        super();
        initialize();
    }
    /**
     * Programma - costruttore
     * @param owner java.awt.Frame
     */
    public Configurazione(java.awt.Frame owner) {
        // initialize is not called, so this dialog gets no requirement labels, no size, no title
        // and no Ok handling.
        super(owner);
    }
    /**
     * Programma - costruttore
     * @param owner java.awt.Frame
     * @param title java.lang.String
     */
    public Configurazione(java.awt.Frame owner, String title) {
        super(owner, title);
    }
    /**
     * Programma - costruttore
     * @param owner java.awt.Frame
     * @param title java.lang.String
     * @param modal java.lang.boolean
     */
    public Configurazione(java.awt.Frame owner, String title, boolean modal) {
        // The modal flag passed here is kept, because initialize, which would force modality on,
        // is not called.
        super(owner, title, modal);
    }
    /**
     * Programma - costruttore
     * @param owner java.awt.Frame
     * @param modal java.lang.boolean
     */
    public Configurazione(java.awt.Frame owner, boolean modal) {
        // Whatever modal value is passed, initialize sets the dialog modal before showing it, so
        // false has no effect on the first display.
        super(owner, modal);
        initialize();
    }
    /**
     * actionPerformed - implementa gli eventi dei bottoni
     * @param event ActionEvent
     */
    public void actionPerformed(ActionEvent event) {
        // JButton's action command defaults to its text, so this match depends on the text Ok set
        // in getJButton1; changing that text without setting an explicit action command would stop
        // the button from closing the dialog. dispose releases the window, as the close box also
        // does under DISPOSE_ON_CLOSE.
        if(event.getActionCommand().equals("Ok"))
       		dispose();
    }
    /**
     * Heading for the disk group at row 11; it is opaque but gets no background here, so it paints
     * in the look-and-feel default label background, unlike the white requirement rows.
     */
    private JLabel getHard() {
        if (ivjHard == null) {
            // Any Throwable from building the label goes to handleException, which ignores it, so
            // the getter returns null if construction failed before the assignment.
            try {
                ivjHard = new JLabel();
                ivjHard.setName("Hard");
                ivjHard.setOpaque(true);
                // The etched border outlines each row separately, so the stacked labels read as a
                // list of boxes.
                ivjHard.setBorder(new EtchedBorder());
                ivjHard.setText("Hard-Disk:");
                ivjHard.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHard;
    }
    /**
     * getJButton - ritorna il bottone JButton1
     * @return JButton
     */
    private JButton getJButton1() {
        if (ivjJButton1 == null) {
            try {
                ivjJButton1 = new JButton();
                ivjJButton1.setName("JButton1");
                // This text is also the action command that actionPerformed compares against.
                ivjJButton1.setText("Ok");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButton1;
    }
    /**
     * getJDialogContentPane - ritorna il JDialogContentPane
     * @return JPanel
     */
    private JPanel getJDialogContentPane() {
        if (ivjJDialogContentPane == null) {
            try {
                // The panel is stored in the field before anything is added, so the
                // getJDialogContentPane calls below return this same panel instead of recursing
                // into a new one.
                ivjJDialogContentPane = new JPanel();
                ivjJDialogContentPane.setName("JDialogContentPane");
                // Every component goes in column 0; gridy gives its row, from the title at 0 to
                // the button at 13.
                ivjJDialogContentPane.setLayout(new java.awt.GridBagLayout());
                ivjJDialogContentPane.setBackground(java.awt.SystemColor.menu);
                java.awt.GridBagConstraints constraintsTitolo = new java.awt.GridBagConstraints();
                constraintsTitolo.gridx = 0; constraintsTitolo.gridy = 0;
                constraintsTitolo.fill = java.awt.GridBagConstraints.BOTH;
                // The title is the only component with a horizontal weight, so the single column
                // takes all extra width, and fill BOTH stretches every label across it.
                constraintsTitolo.weightx = 100.0;
                // Rows 0 to 12 each have weighty 8.0 and the button row has none, so spare height
                // is split equally among the 13 label rows; for example, 130 extra pixels give
                // each of them 10 more.
                constraintsTitolo.weighty = 8.0;
                getJDialogContentPane().add(getTitolo(), constraintsTitolo);
                java.awt.GridBagConstraints constraintsJLabel1 = new java.awt.GridBagConstraints();
                constraintsJLabel1.gridx = 0; constraintsJLabel1.gridy = 1;
                constraintsJLabel1.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJLabel1.anchor = java.awt.GridBagConstraints.NORTH;
                constraintsJLabel1.weighty = 8.0;
                getJDialogContentPane().add(getJLabel1(), constraintsJLabel1);
                java.awt.GridBagConstraints constraintsWindows = new java.awt.GridBagConstraints();
                constraintsWindows.gridx = 0; constraintsWindows.gridy = 2;
                constraintsWindows.fill = java.awt.GridBagConstraints.BOTH;
                constraintsWindows.weighty = 8.0;
                // Left and right insets of 20 indent the environment headings and requirement rows
                // relative to the title and subtitle, which have none.
                constraintsWindows.insets = new java.awt.Insets(0, 20, 0, 20);
                // Rows 2 to 12 form groups of an environment heading followed by its processor and
                // memory rows (Windows 2 to 4, Unix 5 to 7, Macintosh 8 to 10), then the disk
                // heading at 11 and its free-space row at 12.
                getJDialogContentPane().add(getWindows_2(), constraintsWindows);
                java.awt.GridBagConstraints constraintsJLabel5 = new java.awt.GridBagConstraints();
                constraintsJLabel5.gridx = 0; constraintsJLabel5.gridy = 3;
                constraintsJLabel5.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJLabel5.weighty = 8.0;
                constraintsJLabel5.insets = new java.awt.Insets(0, 20, 0, 20);
                getJDialogContentPane().add(getJLabel5(), constraintsJLabel5);
                java.awt.GridBagConstraints constraintsJLabel6 = new java.awt.GridBagConstraints();
                constraintsJLabel6.gridx = 0; constraintsJLabel6.gridy = 4;
                constraintsJLabel6.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJLabel6.weighty = 8.0;
                constraintsJLabel6.insets = new java.awt.Insets(0, 20, 0, 20);
                getJDialogContentPane().add(getJLabel6(), constraintsJLabel6);
                java.awt.GridBagConstraints constraintsUnix = new java.awt.GridBagConstraints();
                constraintsUnix.gridx = 0; constraintsUnix.gridy = 5;
                constraintsUnix.fill = java.awt.GridBagConstraints.BOTH;
                constraintsUnix.weighty = 8.0;
                constraintsUnix.insets = new java.awt.Insets(0, 20, 0, 20);
                getJDialogContentPane().add(getUnix(), constraintsUnix);
                java.awt.GridBagConstraints constraintsJLabel7 = new java.awt.GridBagConstraints();
                constraintsJLabel7.gridx = 0; constraintsJLabel7.gridy = 6;
                constraintsJLabel7.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJLabel7.weighty = 8.0;
                constraintsJLabel7.insets = new java.awt.Insets(0, 20, 0, 20);
                getJDialogContentPane().add(getJLabel7(), constraintsJLabel7);
                java.awt.GridBagConstraints constraintsJLabel8 = new java.awt.GridBagConstraints();
                constraintsJLabel8.gridx = 0; constraintsJLabel8.gridy = 7;
                constraintsJLabel8.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJLabel8.weighty = 8.0;
                constraintsJLabel8.insets = new java.awt.Insets(0, 20, 0, 20);
                getJDialogContentPane().add(getJLabel8(), constraintsJLabel8);
                java.awt.GridBagConstraints constraintsMacintosh = new java.awt.GridBagConstraints();
                constraintsMacintosh.gridx = 0; constraintsMacintosh.gridy = 8;
                constraintsMacintosh.fill = java.awt.GridBagConstraints.BOTH;
                constraintsMacintosh.weighty = 8.0;
                constraintsMacintosh.insets = new java.awt.Insets(0, 20, 0, 20);
                getJDialogContentPane().add(getMacintosh(), constraintsMacintosh);
                java.awt.GridBagConstraints constraintsJLabel = new java.awt.GridBagConstraints();
                constraintsJLabel.gridx = 0; constraintsJLabel.gridy = 9;
                constraintsJLabel.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJLabel.weighty = 8.0;
                constraintsJLabel.insets = new java.awt.Insets(0, 20, 0, 20);
                getJDialogContentPane().add(getJLabel(), constraintsJLabel);
                java.awt.GridBagConstraints constraintsJLabel2 = new java.awt.GridBagConstraints();
                constraintsJLabel2.gridx = 0; constraintsJLabel2.gridy = 10;
                constraintsJLabel2.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJLabel2.weighty = 8.0;
                constraintsJLabel2.insets = new java.awt.Insets(0, 20, 0, 20);
                getJDialogContentPane().add(getJLabel2(), constraintsJLabel2);
                java.awt.GridBagConstraints constraintsHard = new java.awt.GridBagConstraints();
                constraintsHard.gridx = 0; constraintsHard.gridy = 11;
                constraintsHard.fill = java.awt.GridBagConstraints.BOTH;
                constraintsHard.weighty = 8.0;
                constraintsHard.insets = new java.awt.Insets(0, 20, 0, 20);
                getJDialogContentPane().add(getHard(), constraintsHard);
                java.awt.GridBagConstraints constraintsJLabel3 = new java.awt.GridBagConstraints();
                constraintsJLabel3.gridx = 0; constraintsJLabel3.gridy = 12;
                constraintsJLabel3.fill = java.awt.GridBagConstraints.BOTH;
                constraintsJLabel3.weighty = 8.0;
                constraintsJLabel3.insets = new java.awt.Insets(0, 20, 0, 20);
                getJDialogContentPane().add(getJLabel3(), constraintsJLabel3);
                java.awt.GridBagConstraints constraintsJButton1 = new java.awt.GridBagConstraints();
                constraintsJButton1.gridx = 0; constraintsJButton1.gridy = 13;
                // With no fill and no weights, the button keeps its preferred size, centred in its
                // row with a 4-pixel margin on every side.
                constraintsJButton1.insets = new java.awt.Insets(4, 4, 4, 4);
                getJDialogContentPane().add(getJButton1(), constraintsJButton1);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJDialogContentPane;
    }
    /**
     * getJLabel - ritorna la JLabel
     * @return JLabel
     */
    private JLabel getJLabel() {
        if (ivjJLabel == null) {
            try {
                ivjJLabel = new JLabel();
                ivjJLabel.setName("JLabel");
                // Macintosh processor row at gridy 9; opacity is what makes the white background
                // set below actually paint.
                ivjJLabel.setOpaque(true);
                ivjJLabel.setBorder(new EtchedBorder());
                ivjJLabel.setText("- processore 200 Mhz");
                ivjJLabel.setBackground(Color.white);
                ivjJLabel.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel;
    }
    /**
     * getJLabel1 - ritorna la JLabel1
     * @return JLabel1
     */
    private JLabel getJLabel1() {
        if (ivjJLabel1 == null) {
            try {
                ivjJLabel1 = new JLabel();
                ivjJLabel1.setName("JLabel1");
                ivjJLabel1.setText("per CLIENT e PC stand alone:");
                // Subtitle at row 1; it is not opaque, so it shows the panel's menu background
                // with the system menu text colour.
                ivjJLabel1.setForeground(java.awt.SystemColor.menuText);
                ivjJLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
                ivjJLabel1.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
                // The preferred width of 258 feeds the column width, which GridBagLayout takes as
                // the widest preferred width in the column plus that component's insets.
                ivjJLabel1.setPreferredSize(new java.awt.Dimension(258, 25));
                // Top alignment here and bottom alignment in the title keep the two header lines
                // close together even when their rows grow taller.
                ivjJLabel1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
                ivjJLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel1;
    }
    /**
     * getJLabel2 - ritorna la JLabel2
     * @return JLabel2
     */
    private JLabel getJLabel2() {
        if (ivjJLabel2 == null) {
            try {
                ivjJLabel2 = new JLabel();
                ivjJLabel2.setName("JLabel2");
                // Macintosh memory row at gridy 10.
                ivjJLabel2.setOpaque(true);
                ivjJLabel2.setBorder(new EtchedBorder());
                ivjJLabel2.setText("- almeno 64 Mb di memoria estesa");
                ivjJLabel2.setBackground(Color.white);
                ivjJLabel2.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel2;
    }
    /**
     * getJLabel3 - ritorna la JLabel3
     * @return JLabel3
     */
    private JLabel getJLabel3() {
        if (ivjJLabel3 == null) {
            try {
                ivjJLabel3 = new JLabel();
                ivjJLabel3.setName("JLabel3");
                // Free-space row at gridy 12, the last before the button.
                ivjJLabel3.setOpaque(true);
                ivjJLabel3.setBorder(new EtchedBorder());
                ivjJLabel3.setText("- sono necessari almeno 30 Mb liberi");
                ivjJLabel3.setBackground(Color.white);
                ivjJLabel3.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel3;
    }
    /**
     * getJLabel5 - ritorna la JLabel5
     * @return JLabel5
     */
    private JLabel getJLabel5() {
        if (ivjJLabel5 == null) {
            try {
                ivjJLabel5 = new JLabel();
                ivjJLabel5.setName("JLabel5");
                // Windows processor row at gridy 3.
                ivjJLabel5.setOpaque(true);
                ivjJLabel5.setBorder(new EtchedBorder());
                ivjJLabel5.setText("- processore 166 Mhz");
                ivjJLabel5.setBackground(Color.white);
                ivjJLabel5.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel5;
    }
    /**
     * getJLabel6 - ritorna la JLabel6
     * @return JLabel6
     */
    private JLabel getJLabel6() {
        if (ivjJLabel6 == null) {
            try {
                ivjJLabel6 = new JLabel();
                ivjJLabel6.setName("JLabel6");
                // Windows memory row at gridy 4.
                ivjJLabel6.setOpaque(true);
                ivjJLabel6.setBorder(new EtchedBorder());
                ivjJLabel6.setText("- almeno 64 Mb di memoria estesa");
                ivjJLabel6.setBackground(Color.white);
                ivjJLabel6.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel6;
    }
    /**
     * getJLabel7 - ritorna la JLabel7
     * @return JLabel7
     */
    private JLabel getJLabel7() {
        if (ivjJLabel7 == null) {
            try {
                ivjJLabel7 = new JLabel();
                ivjJLabel7.setName("JLabel7");
                // Unix processor row at gridy 6.
                ivjJLabel7.setOpaque(true);
                ivjJLabel7.setBorder(new EtchedBorder());
                ivjJLabel7.setText("- processore 133 Mhz");
                ivjJLabel7.setBackground(Color.white);
                ivjJLabel7.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel7;
    }
    /**
     * getJLabel8 - ritorna la JLabel8
     * @return JLabel8
     */
    private JLabel getJLabel8() {
        if (ivjJLabel8 == null) {
            try {
                ivjJLabel8 = new JLabel();
                ivjJLabel8.setName("JLabel8");
                // Unix memory row at gridy 7.
                ivjJLabel8.setOpaque(true);
                ivjJLabel8.setBorder(new EtchedBorder());
                ivjJLabel8.setText("- almeno 64 Mb di memoria estesa");
                ivjJLabel8.setBackground(Color.white);
                ivjJLabel8.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel8;
    }
    /**
     * getMacintosh - ritorna la JLabel Macintosh
     * @return JLabel
     */
    private JLabel getMacintosh() {
        if (ivjMacintosh == null) {
            try {
                // Macintosh heading at gridy 8; opaque without its own background, like the other
                // environment headings.
                ivjMacintosh = new JLabel();
                ivjMacintosh.setName("Macintosh");
                ivjMacintosh.setOpaque(true);
                ivjMacintosh.setBorder(new EtchedBorder());
                ivjMacintosh.setText("Ambiente Macintosh:");
                ivjMacintosh.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMacintosh;
    }
    /**
     * getTitolo - ritorna il Titolo
     * @return JLabel
     */
    private JLabel getTitolo() {
        if (ivjTitolo == null) {
            try {
                ivjTitolo = new JLabel();
                ivjTitolo.setName("Titolo");
                ivjTitolo.setText("Configurazione minima Hardware");
                ivjTitolo.setForeground(java.awt.SystemColor.menuText);
                ivjTitolo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
                // Title at row 0; its preferred width of 189 is narrower than the subtitle's, so
                // the subtitle sets the minimum column width.
                ivjTitolo.setPreferredSize(new java.awt.Dimension(189, 25));
                ivjTitolo.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
                ivjTitolo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTitolo;
    }
    /**
     * getUnix - ritorna la JLabel Unix
     * @return JLabel
     */
    private JLabel getUnix() {
        if (ivjUnix == null) {
            try {
                // Unix heading at gridy 5.
                ivjUnix = new JLabel();
                ivjUnix.setName("Unix");
                ivjUnix.setOpaque(true);
                ivjUnix.setBorder(new EtchedBorder());
                ivjUnix.setText("Ambiente Unix:");
                ivjUnix.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUnix;
    }
    /**
     * getWindows - ritorna la JLabel Windows
     * @return JLabel
     */
    private JLabel getWindows_2() {
        if (ivjWindows == null) {
            try {
                // Windows heading at gridy 2, the first row indented by the 20-pixel insets.
                ivjWindows = new JLabel();
                ivjWindows.setName("Windows");
                ivjWindows.setOpaque(true);
                ivjWindows.setBorder(new EtchedBorder());
                ivjWindows.setText("Ambiente Windows:");
                ivjWindows.setForeground(Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWindows;
    }
    /**
     * handleException - ignora l'eccezione
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception)
    {
    }
    /**
     * initialize - inzializzazioe delle componenti
     */
    private void initialize() {
        // The try covers only the window setup; the listener, placement and display below run even
        // if the setup threw.
        try {
            setName("Configurazione");
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setResizable(false);
            setBackground(java.awt.SystemColor.menu);
            setModal(true);
            // The size is fixed at 302 by 320 and resizing is off; it must be set before centring,
            // since the position is computed from getSize.
            setSize(302, 320);
            setTitle("Requisiti Hw/Sw");
            // Building the content pane here creates every component through the lazy getters.
            setContentPane(getJDialogContentPane());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // The dialog itself is the button's listener, which is how a click reaches
        // actionPerformed.
        getJButton1().addActionListener(this);
        // The point MetodiUtili.centraFinestra returns for the current size becomes the dialog's
        // top-left location.
        this.setLocation(MetodiUtili.centraFinestra(this.getSize()));
        // Because setModal(true) ran earlier, this call blocks until the dialog is closed; the
        // next line runs only after that and affects only later showings.
        this.setVisible(true);
        this.setModal(true);
    }
    /**
     * main - lancia la Configurazione
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {
            Configurazione aConfronto;
            // The constructor already shows the dialog and returns only after it is closed; the
            // window listener and setVisible below then apply to a second showing, where the
            // window's close control ends the program through System.exit(0).
            aConfronto = new Configurazione();
            aConfronto.setModal(true);
            aConfronto.addWindowListener(new java.awt.event.WindowAdapter() {public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0);}});
            aConfronto.setVisible(true);
        } catch (Throwable exception) {
            // Any Throwable from construction or display ends up here: the message goes to
            // standard error and the stack trace to standard output.
            System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JDialog");
            exception.printStackTrace(System.out);
        }
    }
}
