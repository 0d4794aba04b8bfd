/*
 * Customises the standard Swing file chooser by walking the component tree its look and feel
 * builds and picking parts out by fixed positions. It relabels the search, name and type labels,
 * swaps the new-folder button for one of its own, and locates the file list and the file-name text
 * field. Each constructor sets the selection mode and title, then runs cercaComponenti before
 * aggiungiAscoltatori, because the listeners attach to the components that the search stores. The
 * first and third constructors open the dialog at once, while the second leaves that to mostra.
 * The listener callbacks keep the name field in step with the combo and with double clicks.
 */
package viewWin;

import java.awt.Component;
import java.awt.Container;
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

public class FrmGericoFileChooser extends JFileChooser implements ActionListener, MouseListener, ItemListener {
// =================================== Componenti

	private JFileChooser jfc = null;
	private JPanel panS = null;
	private JPanel panC = null;
	private JPanel panI = null;
	private JLabel cerca = null;
	private JLabel nome = null;
	private JLabel tipo = null;
	private JComboBox root = null;
	private JList lista = null;
	private JButton upFolder = null;
	private JButton homeDir = null;
	private JButton nuovaCart = null;
	private JTextField fileJT = null;
	private JFrame parent = null;

// ================================= Costruttore 1
	
	public FrmGericoFileChooser(JFrame parent, int tipoScelta)
	{
		super();
		
		// Any other type, such as DIRECTORIES_ONLY, leaves the chooser's default mode and title.
		if (tipoScelta == JFileChooser.FILES_AND_DIRECTORIES) 
			settaPerDirectory();
		if (tipoScelta == JFileChooser.FILES_ONLY) 
			settaPerFile();
		cercaComponenti();
		aggiungiAscoltatori();
		super.showDialog(parent,"OK");
	} 
	
// ================================= Costruttore 2
	
	public FrmGericoFileChooser(JFrame parent, int tipoScelta,String dirAttuale)
	{
		super(dirAttuale);
		this.parent = parent;
		if ( tipoScelta == JFileChooser.FILES_AND_DIRECTORIES ) 
			settaPerDirectory();
			
		if( tipoScelta == JFileChooser.FILES_ONLY) 
			settaPerFile();
		cercaComponenti();
		aggiungiAscoltatori();
	}
	
// =========================================== Costruttore 3

	public FrmGericoFileChooser(JFrame parent, int tipoScelta, String dirAttuale, boolean mettiTitoloPerSalvataggio)
	{
		super(dirAttuale);
		this.parent = parent;
		if (tipoScelta == JFileChooser.FILES_AND_DIRECTORIES) 
			settaPerDirectory();
		if (tipoScelta == JFileChooser.FILES_ONLY) 
			settaPerFile();
		cercaComponenti();
		aggiungiAscoltatori();
		if (mettiTitoloPerSalvataggio)
		{
			super.setDialogTitle("Inserisci il nome del File in cui salvare le posizioni trasferite");
		}
		fileJT.requestFocus();
		mostra();
	}

// =========================================  actionPerformed
	
	public void actionPerformed(ActionEvent aE)
	{
		// Every action from upFolder, homeDir and the new button repaints the combo; only the
		// Nuova command does more.
		root.repaint();
		if (aE.getActionCommand().equals("Nuova"))	
		{
			// Creates a folder named Nuova Cartella inside the directory that the combo's selected
			// item prints as its path. mkdir returns false without throwing if it already exists,
			// and either way the rescan refreshes the list.
			File nuovaCart =	new File(root.getSelectedItem().toString(), "Nuova Cartella");
			nuovaCart.mkdir();
			rescanCurrentDirectory();
			validate();
		}
	}
// ====================================== aggiungiAscoltatori

	private void aggiungiAscoltatori() 
	{
		lista.addMouseListener(this);
		upFolder.addActionListener(this);
		homeDir.addActionListener(this);
	}

// =========================================  cercaComponenti
	
	private void cercaComponenti() 
	{
		// Indices are positions in the layout the installed look and feel builds; if that layout
		// differs, these casts or indices throw during construction.
		Component[] scomposMain = this.getComponents();
		panS = (JPanel)scomposMain[1];		// Pannello superiore
		panC = (JPanel)scomposMain[3];		// Pannello esteso al centro
		panI = (JPanel)scomposMain[5];		// Pannello inferiore

		Component[] scomposPanSup = panS.getComponents();
		cerca = (JLabel)scomposPanSup[1];
		cerca.setText("Cerca in :");
		root = (JComboBox)scomposPanSup[3];
		root.addItemListener(this);
		upFolder = (JButton)scomposPanSup[5];
		upFolder.setToolTipText(null);
		homeDir = (JButton)scomposPanSup[7];
		homeDir.setToolTipText(null);
		JButton newDir = (JButton)scomposPanSup[9];	// Da scartare
		newDir.setToolTipText(null);
		// Removal is by reference from the snapshot array, so removing newDir first does not
		// change which components entries 10 to 12 name.
		panS.remove(newDir);
		panS.remove(scomposPanSup[10]);
		panS.remove(scomposPanSup[11]);
		panS.remove(scomposPanSup[12]);
//  ========= Aggiungi il nuovo bottone Nuova
		nuovaCart = new JButton();
		nuovaCart.setIcon(newDir.getIcon());
		nuovaCart.setAlignmentX(newDir.getAlignmentX());
		nuovaCart.setAlignmentY(newDir.getAlignmentY());
		nuovaCart.setMargin(newDir.getMargin());
		panS.add(nuovaCart);							// Bottone per la nuova dir.
		// Adding entry 8 again moves it from its old place to the end, after the new button.
		panS.add(scomposPanSup[8]);
		nuovaCart.setToolTipText("Crea Nuova Cartella");
		// actionPerformed checks this command string to tell this button apart from upFolder and
		// homeDir.
		nuovaCart.setActionCommand("Nuova");				// Setta un comando per riconoscimento
		nuovaCart.addActionListener(this);			// Si mette in ascolto
//					========= Pannello Inferiore
		Component[] scomposInf = panI.getComponents();
		Component[] scomposTxtField = ((JPanel)scomposInf[1]).getComponents();
		nome = (JLabel)scomposTxtField[0];
		nome.setText("Nome File :");
		tipo = (JLabel)scomposTxtField[2];
		tipo.setText("Tipo File :");
			
		Component[] scomposInputFie = ((JPanel)scomposInf[3]).getComponents();
// Posizione del campo nome file: Linux = 1, Mac OS X = 1, altri = 0
		String modSO = System.getProperties().getProperty("os.name");
		// The match ignores case, so an os.name of "Linux" takes entry 1, while any other system
		// name takes entry 0.
		if(modSO.equalsIgnoreCase("linux") || modSO.equalsIgnoreCase("Mac OS X")) 
			fileJT = (JTextField)scomposInputFie[1];
		else 
			fileJT = (JTextField)scomposInputFie[0];

//			======== Pannello Centrale
		Component[] scomposCentrale = panC.getComponents(); 
		Container p1 = (JPanel)scomposCentrale[0];
		JPanel p2 = (JPanel)scomposCentrale[1];
		Component[] sC1 = p1.getComponents(); 					// Untitle Panel
		JScrollPane sp = (JScrollPane)sC1[0];
		// The list is the first component in the viewport of the scroll pane inside the first
		// centre sub-panel; it receives the double-click listener.
		lista = (JList)(sp.getViewport().getComponent(0));		// Lista di partenza
	}

// =========================================== itemStateChanged	
	
	public void itemStateChanged(ItemEvent iE)		// Gestito il cambiamento di root
	{
		// This may run more than once for a single change; each run copies the current selection,
		// so the field ends with the same text.
		fileJT.setText(root.getSelectedItem().toString());		/* Quando cambi la combo, 
																	aggiorna il campo di input */
	}

// ================================================== mostra

	public void mostra()
	{
		super.showDialog(parent,"OK");
	}

// =========================================  mouseClicked	
	public void mouseClicked(MouseEvent mE)
	{
		// Only clicks with a count above 1 clear the field; single clicks leave it as it is.
		if(mE.getClickCount() > 1 )
		{
			root.repaint();
			fileJT.setText("");	/* elimina ogni riferimento precedentemente fatto dal 
										doppio clic quando si torna a cliccare su un file */
		}
	}
// ============================================= Parte dummy di MouseList

	public void mouseEntered(MouseEvent arg0) {	}
	public void mouseExited(MouseEvent arg0) {	}
	public void mousePressed(MouseEvent arg0) { }
	public void mouseReleased(MouseEvent arg0) {	}

// =========================================== settaModo

	public void settaModo(int modo)
	{
		// Any other mode, including FILES_ONLY or an unknown value, falls through to file mode.
		if (modo == JFileChooser.FILES_AND_DIRECTORIES) 	/// file e dir
			settaPerDirectory();
		else if (modo == JFileChooser.DIRECTORIES_ONLY) 	/// solo dir
			settaSoloPerDirectory();
		else
			settaPerFile();
	}
// ============================================= settaPerDirectory

	public void settaPerDirectory()	
	{
		// Files stay selectable in this mode although the title asks for a directory;
		// settaSoloPerDirectory limits the choice to directories.
		super.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		super.setDialogTitle("Scegli una Directory");
	}
	
// =========================================  settaPerFile	
	
	public void settaPerFile()	
	{
		super.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    super.setDialogTitle("Scegli un File");
	}

// ========================================== settaSoloPerDirectory	
	
	public void settaSoloPerDirectory()	
	{
		super.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		super.setDialogTitle("Scegli una Directory");
	}
}
