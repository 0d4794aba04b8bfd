/*
 * Customises a standard JFileChooser by finding its built-in sub-components by position,
 * relabelling them, and swapping the new-folder button for its own. The constructors set the
 * selection mode and title, locate the components with cercaComponenti, and then attach listeners
 * with aggiungiAscoltatori, in that order, because the listeners go on the fields that the search
 * fills. Two constructors open the dialog themselves, while the plain titled one leaves that to
 * mostra. As a listener, the chooser creates a folder when its own button is clicked, copies the
 * directory combo's selection into the file-name field, and clears that field on a double click in
 * the file list.
 */
package viewWin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicFileChooserUI;

public class FrmGericoFileChooser extends JFileChooser
        implements ActionListener, MouseListener, ItemListener
{
    private JFileChooser jfc = null;
    //Pannello top
    private JPanel panS = null; //panel Superiore
    private JPanel panC = null; //panel Centrale
    private JPanel panI = null; //panel Inferiore
    private JLabel cerca = null; //label "cerca in"
    private JLabel nome = null;
    private JLabel tipo = null;
    //rootcombo
    private JComboBox root = null; //ComboBox con l'albero directory
    //list
    private JList lista = null; //list
    private JButton upFolder = null;
    private JButton homeDir = null;
    private JButton nuovaCart = null;
    /**
     * Field for the file name, picked from the bottom panel by operating system in
     * cercaComponenti.
     */
    private JTextField fileJT = null;
    /**
     * Owner passed to showDialog by mostra; only the titled constructors set it.
     */
    private JFrame parent = null;

    /**
     * Opens the dialog right away and blocks until it closes, because showDialog is modal; a mode
     * of DIRECTORIES_ONLY matches neither test, so the JFileChooser default of FILES_ONLY stays in
     * effect.
     */
    public FrmGericoFileChooser(JFrame genitore, int qualeDirectory)
    {
        if (qualeDirectory == JFileChooser.FILES_AND_DIRECTORIES)
        {
            settaPerDirectory();
        }

        if (qualeDirectory == JFileChooser.FILES_ONLY)
        {
            settaPerFile();
        }

        cercaComponenti();

        aggiungiAscoltatori();

        showDialog(genitore, "OK");
    }

    /**
     * Builds the chooser without showing it; the caller opens it with mostra.
     */
    public FrmGericoFileChooser(JFrame genitore, int qualeDirectory, String
                                titolo)
    {
        super(titolo);

        parent = genitore;

        if (qualeDirectory == JFileChooser.FILES_AND_DIRECTORIES)
        {
            settaPerDirectory();
        }

        if (qualeDirectory == JFileChooser.FILES_ONLY)
        {
            settaPerFile();
        }

        cercaComponenti();

        aggiungiAscoltatori();
    }

    /**
     * Like the titled constructor, but it can replace the title and then opens the dialog at once;
     * focus is requested on the file-name field before the dialog is shown.
     */
    public FrmGericoFileChooser(JFrame genitore, int qualeDirectory, String
                                titolo, boolean richiestaNomeFile)
    {
        super(titolo);

        parent = genitore;

        if (qualeDirectory == JFileChooser.FILES_AND_DIRECTORIES)
        {
            settaPerDirectory();
        }

        if (qualeDirectory == JFileChooser.FILES_ONLY)
        {
            settaPerFile();
        }

        cercaComponenti();

        aggiungiAscoltatori();

        if (richiestaNomeFile)
        {
            setDialogTitle(
                    "Inserisci il nome del File in cui salvare le posizioni trasferite");
        }

        fileJT.requestFocus();
        mostra();
    }

    /**
     * upFolder and homeDir also report here, where they only repaint the combo; only the
     * replacement button's "Nuova" command creates a folder.
     */
    public void actionPerformed(ActionEvent evento)
    {
        root.repaint();

        // Builds the new folder path inside the selected combo item. If the folder already exists,
        // mkdir does nothing and its result is ignored.
        if (evento.getActionCommand().equals("Nuova"))
        {
            new File(root.getSelectedItem().toString(), "Nuova Cartella").
                    mkdir();
            // Rescanning reloads the current directory so that a newly created folder shows up in
            // the list.
            rescanCurrentDirectory();
            validate();
        }
    }

    /**
     * Must run after cercaComponenti, since the fields it uses are null until then; nuovaCart
     * already gets its listener inside cercaComponenti.
     */
    private void aggiungiAscoltatori()
    {
        lista.addMouseListener(this);
        upFolder.addActionListener(this);
        homeDir.addActionListener(this);
    }

    /**
     * Top, centre and bottom panels sit at indices 0, 2 and 3 of the chooser's children (Metal
     * layout of Java 17); the top buttons are in the first panel of the top one.
     */
    private void cercaComponenti()
    {
        Component[] listaComponenti = this.getComponents();
        panS = (JPanel) listaComponenti[0];
        //panel Superiore
        panC = (JPanel) listaComponenti[2];
        //panel Centrale
        panI = (JPanel) listaComponenti[3];
        //panel Inferiore

        Component[] listaPanS = panS.getComponents();
        cerca = (JLabel) listaPanS[1];
        cerca.setText("Cerca in :");
        root = (JComboBox) listaPanS[2];
        root.addItemListener(this);

        // listaPanS is a snapshot taken before any removal, so the indices used below keep
        // pointing to the original children even after the panel changes.
        JPanel panBottoni = (JPanel) listaPanS[0];
        listaPanS = panBottoni.getComponents();
        upFolder = (JButton) listaPanS[0];
        upFolder.setToolTipText(null);
        homeDir = (JButton) listaPanS[2];
        homeDir.setToolTipText(null);
        JButton newFolder = (JButton) listaPanS[4];
        newFolder.setToolTipText(null);
        //nuova cartella: sostituisce il bottone standard con uno proprio
        panBottoni.remove(newFolder);
        panBottoni.remove(listaPanS[5]);
        panBottoni.remove(listaPanS[6]);
        panBottoni.remove(listaPanS[7]);
        nuovaCart = new JButton();
        nuovaCart.setIcon(newFolder.getIcon());
        nuovaCart.setAlignmentX(newFolder.getAlignmentX());
        nuovaCart.setAlignmentY(newFolder.getAlignmentY());
        nuovaCart.setMargin(newFolder.getMargin());
        panBottoni.add(nuovaCart);
        panBottoni.add(listaPanS[3]);

        nuovaCart.setToolTipText("Crea Nuova Cartella");
        nuovaCart.setActionCommand("Nuova");
        nuovaCart.addActionListener(this);
        //nome file e tipo file
        Component[] listaPanI = panI.getComponents();
        nome = (JLabel) ((JPanel) listaPanI[0]).getComponents()[0];
        nome.setText("Nome File :");
        tipo = (JLabel) ((JPanel) listaPanI[2]).getComponents()[0];
        tipo.setText("Tipo File :");
        Component[] listaPanFile = ((JPanel) listaPanI[0]).getComponents();

        // On Linux and Mac OS X the file-name field is the second child of its panel, and on any
        // other system it is the first.
        String os = System.getProperties().getProperty("os.name");
        if (os.equalsIgnoreCase("linux") ||
            os.equalsIgnoreCase("Mac OS X"))
        {
            //se siamo su sistemi operativi Unix (Linux e MAC OS X)
            fileJT = (JTextField) listaPanFile[1];
        }
        else
        {
            //se siamo su sistemi operativi Windows
            fileJT = (JTextField) listaPanFile[0];
        }

        Component[] listaPanC = panC.getComponents();
        JPanel primoPan = (JPanel) listaPanC[0];

        Component[] listaCompPrimoPan = primoPan.getComponents(); //scrollpane
        JScrollPane aScrollPane = ((JScrollPane) listaCompPrimoPan[0]);
        // The file list is the first component inside the scroll pane's viewport in the centre
        // panel.
        lista = (JList) aScrollPane.getViewport().getComponent(0);

    }

    /**
     * Runs for both the deselect and the select events of a combo change, writing the selected
     * item's text into the file-name field each time.
     */
    public void itemStateChanged(ItemEvent e)
    {
        ((BasicFileChooserUI)this.getUI()).setFileName(root.
                getSelectedItem().toString());
    }

    /**
     * The return value of showDialog is not kept, so the chosen file has to be read afterwards
     * through the chooser's own getters, such as getSelectedFile.
     */
    public void mostra()
    {
        showDialog(parent, "OK");
    }

    public void mouseClicked(MouseEvent evento)
    {
        // A double click in the file list clears the file-name field.
        if (evento.getClickCount() > 1) //se click > 1
        {
            root.repaint();
            ((BasicFileChooserUI)this.getUI()).setFileName("");
        }
    }

    public void mouseEntered(MouseEvent evento)
    {
    }

    public void mouseExited(MouseEvent evento)
    {
    }

    public void mousePressed(MouseEvent evento)
    {
    }

    public void mouseReleased(MouseEvent evento)
    {
    }

    /**
     * Any value other than FILES_AND_DIRECTORIES or DIRECTORIES_ONLY, including an unknown one,
     * falls through to file mode.
     */
    public void settaModo(int modo)
    {
        if (modo == JFileChooser.FILES_AND_DIRECTORIES)
        {
            settaPerDirectory();
        }
        else if (modo == JFileChooser.DIRECTORIES_ONLY)
        {
            settaSoloPerDirectory();
        }
        else
        {
            settaPerFile();
        }
    }

    public void settaPerDirectory()
    {
        // Mode 2 is JFileChooser.FILES_AND_DIRECTORIES.
        setFileSelectionMode(2);
        setDialogTitle("Scegli una Directory");
    }

    public void settaPerFile()
    {
        // Mode 0 is JFileChooser.FILES_ONLY.
        setFileSelectionMode(0);
        setDialogTitle("Scegli un File");
    }

    public void settaSoloPerDirectory()
    {
        // Mode 1 is JFileChooser.DIRECTORIES_ONLY.
        setFileSelectionMode(1);
        setDialogTitle("Scegli una Directory");
    }
}
