/*
 * Builds and shows an information dialog that lists a fixed program version string and the running
 * Java version, and is closed with an OK button. Each component is held in a field that starts
 * null and is created by its private getter on first request. getJDialogContentPane calls the
 * other getters to place every label and the button in a one-column GridBagLayout. initialize then
 * installs that pane, registers the dialog itself as the button's listener, positions the window
 * and shows it. Any exception thrown while building a part is passed to handleException, which
 * does nothing, so construction carries on.
 */
package menu;

import common.MetodiUtili;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The dialog is its own ActionListener, so a click on OK reaches actionPerformed on the same
 * instance that it then disposes.
 */
public class Versione extends JDialog implements ActionListener{

    // Dichiarazione variabili
            
    private JButton ivjBottoneOK = null;
    /**
     * Each component field stays null until its getter first runs. The getters test for null, so
     * each component is created once per dialog, and later calls return that same instance.
     */
    private JLabel ivjData1LB = null;
    private JLabel ivjDataLB = null;
    private JPanel ivjJDialogContentPane = null;
    private JLabel ivjJLabel2 = null;
    private JLabel ivjVersion1LB = null;
    private JLabel ivjVersioneLB = null;
    private JLabel ivjVersionLB = null;
    private JLabel ivjJLabel3 = null;
    private JLabel ivjJLabel1 = null;
    private JLabel ivjJLabel4 = null;
    private JLabel ivjJLabel5 = null;
    private JLabel ivjVersioneVirtualMachineLB1 = null;
    private JLabel ivjVirtualMachineLB = null;

    //Costruttori
    
    public Versione()
    {
    	super();
    	// With no arguments the dialog is built and shown at once, because initialize ends with
    	// setVisible(true).
    	initialize();
	}
    
    public Versione(Frame owner)
    {
        // Only the superclass is set up here. initialize is not called, so this form applies no
        // content pane, listener, size or location; the owner-and-title forms below behave the
        // same way.
        super(owner);
    }
    
    public Versione(Frame owner, String title)
    {
        super(owner, title);
    }
    
    public Versione(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
    }
    
    public Versione(Frame owner, boolean modal)
    {
        super(owner, modal);
        // initialize runs after the superclass has recorded the modality. If modal is true, the
        // setVisible(true) inside initialize blocks this constructor until the dialog is hidden.
        initialize();
    }
   
    //Altri metodi
    
    public void actionPerformed(ActionEvent e)
    {
        // A JButton with no explicit action command reports its text. The "OK" text set in
        // getBottoneOK is therefore what matches here, and changing that text without setting an
        // action command would stop the dialog from closing.
        if(e.getActionCommand().equals("OK"))
        {
            // dispose releases the window without firing windowClosing, so listeners that react
            // only to closing, such as the one in main, do not run on this path.
            this.dispose();
        }
    }

    /**
     * Return the BottoneOK property value.
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getBottoneOK()
    {
    	// The listener added in initialize stays attached to the displayed button because every
    	// call returns the instance created here.
    	if (ivjBottoneOK == null)
    	{
    		try
    		{
   				ivjBottoneOK = new javax.swing.JButton();
    			ivjBottoneOK.setName("BottoneOK");
    			ivjBottoneOK.setText("OK");
    		}
    		catch (java.lang.Throwable ivjExc)
    		{
    			handleException(ivjExc);
    		}
    	}
    	return ivjBottoneOK;	
    }

    
    /**
     * Return the Data1LB property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getData1LB()
    {
    	if (ivjData1LB == null)
    	{
    		try
    		{
    			ivjData1LB = new javax.swing.JLabel();
    			ivjData1LB.setName("Data1LB");
    			// Opaque is needed for the white background to be painted, since a JLabel is not
    			// opaque by default.
    			ivjData1LB.setOpaque(true);
				
    			ivjData1LB.setBorder(new javax.swing.border.EtchedBorder());
    			ivjData1LB.setBackground(new java.awt.Color(255,255,255));
    			ivjData1LB.setForeground(new java.awt.Color(0,0,0));
    			// No other code in this class changes this text, so the white box shows empty.
    			ivjData1LB.setText("");
    		}
    		catch (java.lang.Throwable ivjExc)
    		{
    			handleException(ivjExc);
    		}
    	}
    	return ivjData1LB;
    }

    /**
     * Return the DataLB property value.
     * @return javax.swing.JLabel
     */
    private JLabel getDataLB() {
        if (ivjDataLB == null) {
            try {
                ivjDataLB = new javax.swing.JLabel();
                ivjDataLB.setName("DataLB");
				
                // This caption is not opaque, so its background is the panel's and only the etched
                // border frames it.
                ivjDataLB.setBorder(new javax.swing.border.EtchedBorder());
                ivjDataLB.setText("Data:");
                ivjDataLB.setForeground(new java.awt.Color(0,0,0));
            } catch (java.lang.Throwable e) {
                handleException(e);
            };
        }
        return ivjDataLB;
    }
	
    /**
     * Return the JDialogContentPane property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJDialogContentPane()
    {
    	if (ivjJDialogContentPane == null)
    	{
    		try
    		{
				// The field is assigned before the layout code below runs. That is why the nested
				// getJDialogContentPane() calls return this same panel instead of recursing.
				ivjJDialogContentPane = new javax.swing.JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setBorder(new javax.swing.border.EtchedBorder());
				// All components share column 0 and gridy sets the row from top to bottom: JLabel3
				// 0, VersioneLB 1, JLabel2 2, VersionLB 3, Version1LB 4, DataLB 5, Data1LB 6,
				// VirtualMachineLB 7, the Java version label 8, JLabel4 9, JLabel5 10, button 11.
				ivjJDialogContentPane.setLayout(new java.awt.GridBagLayout());
					
							java.awt.GridBagConstraints constraintsVersioneLB = new java.awt.GridBagConstraints();
							constraintsVersioneLB.gridx = 0; constraintsVersioneLB.gridy = 1;
							// fill BOTH widens this label to the width of the column's widest
							// component, which lines up the bordered boxes. Components without
							// fill keep their preferred size and are centred.
							constraintsVersioneLB.fill = java.awt.GridBagConstraints.BOTH;
							constraintsVersioneLB.anchor = java.awt.GridBagConstraints.NORTH;
							// Every component gets 4 pixels on each side, so two neighbouring rows
							// sit 8 pixels apart.
							constraintsVersioneLB.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getVersioneLB(), constraintsVersioneLB);

							java.awt.GridBagConstraints constraintsVersionLB = new java.awt.GridBagConstraints();
							constraintsVersionLB.gridx = 0; constraintsVersionLB.gridy = 3;
							constraintsVersionLB.fill = java.awt.GridBagConstraints.BOTH;
							constraintsVersionLB.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getVersionLB(), constraintsVersionLB);

							java.awt.GridBagConstraints constraintsVersion1LB = new java.awt.GridBagConstraints();
							constraintsVersion1LB.gridx = 0; constraintsVersion1LB.gridy = 4;
							constraintsVersion1LB.fill = java.awt.GridBagConstraints.BOTH;
							constraintsVersion1LB.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getVersion1LB(), constraintsVersion1LB);

							java.awt.GridBagConstraints constraintsDataLB = new java.awt.GridBagConstraints();
							constraintsDataLB.gridx = 0; constraintsDataLB.gridy = 5;
							constraintsDataLB.fill = java.awt.GridBagConstraints.BOTH;
							constraintsDataLB.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getDataLB(), constraintsDataLB);

							java.awt.GridBagConstraints constraintsData1LB = new java.awt.GridBagConstraints();
							constraintsData1LB.gridx = 0; constraintsData1LB.gridy = 6;
							constraintsData1LB.fill = java.awt.GridBagConstraints.BOTH;
							constraintsData1LB.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getData1LB(), constraintsData1LB);

							java.awt.GridBagConstraints constraintsBottoneOK = new java.awt.GridBagConstraints();
							// The button has no fill, so it keeps its preferred size and sits
							// centred in row 11, the last row.
							constraintsBottoneOK.gridx = 0; constraintsBottoneOK.gridy = 11;
							constraintsBottoneOK.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getBottoneOK(), constraintsBottoneOK);

							java.awt.GridBagConstraints constraintsJLabel2 = new java.awt.GridBagConstraints();
							constraintsJLabel2.gridx = 0; constraintsJLabel2.gridy = 2;
							// JLabel2 has empty text, so its preferred size is zero and its row
							// amounts to only the 4 plus 4 pixels of insets, an 8-pixel gap.
							constraintsJLabel2.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getJLabel2(), constraintsJLabel2);

							java.awt.GridBagConstraints constraintsJLabel3 = new java.awt.GridBagConstraints();
							constraintsJLabel3.gridx = 0; constraintsJLabel3.gridy = 0;
							// JLabel3 is empty like JLabel2, so row 0 adds an 8-pixel margin above
							// the heading.
							constraintsJLabel3.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getJLabel3(), constraintsJLabel3);

							java.awt.GridBagConstraints constraintsJLabel1 = new java.awt.GridBagConstraints();
							constraintsJLabel1.gridx = 0; constraintsJLabel1.gridy = 8;
							constraintsJLabel1.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getJLabel1(), constraintsJLabel1);

							java.awt.GridBagConstraints constraintsVirtualMachineLB = new java.awt.GridBagConstraints();
							constraintsVirtualMachineLB.gridx = 0; constraintsVirtualMachineLB.gridy = 7;
							constraintsVirtualMachineLB.fill = java.awt.GridBagConstraints.BOTH;
							constraintsVirtualMachineLB.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getVirtualMachineLB(), constraintsVirtualMachineLB);

							java.awt.GridBagConstraints constraintsVersioneVirtualMachineLB1 = new java.awt.GridBagConstraints();
							constraintsVersioneVirtualMachineLB1.gridx = 0; constraintsVersioneVirtualMachineLB1.gridy = 8;
							constraintsVersioneVirtualMachineLB1.fill = java.awt.GridBagConstraints.BOTH;
							constraintsVersioneVirtualMachineLB1.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getVersioneVirtualMachineLB1(), constraintsVersioneVirtualMachineLB1);

							java.awt.GridBagConstraints constraintsJLabel4 = new java.awt.GridBagConstraints();
							constraintsJLabel4.gridx = 0; constraintsJLabel4.gridy = 9;
							constraintsJLabel4.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getJLabel4(), constraintsJLabel4);

							java.awt.GridBagConstraints constraintsJLabel5 = new java.awt.GridBagConstraints();
							constraintsJLabel5.gridx = 0; constraintsJLabel5.gridy = 10;
							constraintsJLabel5.insets = new java.awt.Insets(4, 4, 4, 4);
							getJDialogContentPane().add(getJLabel5(), constraintsJLabel5);
					
    		}
    		catch (java.lang.Throwable ivjExc)
    		{
    			handleException(ivjExc);
    		}
    	}
    	return ivjJDialogContentPane;
    }

    /**
     * Return the JLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel1() {
        if (ivjJLabel1 == null) {
            try {
                ivjJLabel1 = new javax.swing.JLabel();
                ivjJLabel1.setName("JLabel1");
                ivjJLabel1.setText("");
            } catch (java.lang.Throwable e) {
                handleException(e);
            };
        }
        return ivjJLabel1;
    }

    /**
     * Return the JLabel2 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel2() {
        if (ivjJLabel2 == null) {
            try {
                ivjJLabel2 = new javax.swing.JLabel();
                ivjJLabel2.setName("JLabel2");
                ivjJLabel2.setText("");
            } catch (java.lang.Throwable e) {
                handleException(e);
            };
        }
        return ivjJLabel2;
    }

    /**
     * Return the JLabel3 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel3() {
        if (ivjJLabel3 == null) {
            try {
                ivjJLabel3 = new javax.swing.JLabel();
                ivjJLabel3.setName("JLabel3");
                ivjJLabel3.setText("");
            } catch (java.lang.Throwable e) {
                handleException(e);
            };
        }
        return ivjJLabel3;
    }
	
    /**
     * Return the JLabel4 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel4() {
        if (ivjJLabel4 == null) {
            try {
                ivjJLabel4 = new javax.swing.JLabel();
                ivjJLabel4.setName("JLabel4");
                ivjJLabel4.setText("");
            } catch (java.lang.Throwable e) {
                handleException(e);
            };
        }
        return ivjJLabel4;
    }

    /**
     * Return the JLabel5 property value.
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel5() {
        if (ivjJLabel5 == null) {
            try {
                ivjJLabel5 = new javax.swing.JLabel();
                ivjJLabel5.setName("JLabel5");
                ivjJLabel5.setText("");
            } catch (java.lang.Throwable e) {
                handleException(e);
            };
        }
        return ivjJLabel5;
    }
  
    /**
     * Return the Version1LB property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getVersion1LB()
    {
    	if (ivjVersion1LB == null)
    	{
    		try
    		{
    			ivjVersion1LB = new javax.swing.JLabel();
    			ivjVersion1LB.setName("Version1LB");
    			ivjVersion1LB.setOpaque(true);
				
    			ivjVersion1LB.setBorder(new javax.swing.border.EtchedBorder());
    			ivjVersion1LB.setBackground(new java.awt.Color(255,255,255));
    			ivjVersion1LB.setForeground(new java.awt.Color(0,0,0));
    			// The version shown is this fixed text. It is not read from any file or property
    			// in this class.
    			ivjVersion1LB.setText("- 2.0.2");
    		}
    		catch (java.lang.Throwable ivjExc)
    		{
    			handleException(ivjExc);
    		}
    	}
    	return ivjVersion1LB;
    }
	
    /**
     * Return the VersioneLB property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getVersioneLB()
    {
    	if (ivjVersioneLB == null)
    	{
    		try
    		{
    			ivjVersioneLB = new javax.swing.JLabel();
    			ivjVersioneLB.setName("VersioneLB");
    			ivjVersioneLB.setText("Informazioni relative alla versione installata");
				
    			ivjVersioneLB.setForeground(new java.awt.Color(0,0,0));
    			// The heading is left-aligned inside its cell, and fill BOTH makes that cell as
    			// wide as the column.
    			ivjVersioneLB.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    		}
    		catch (java.lang.Throwable ivjExc)
    		{
    			handleException(ivjExc);
    		}
    	}
    	return ivjVersioneLB;
    }
    
    /**
     * Return the VersioneVirtualMachineLB1 property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getVersioneVirtualMachineLB1()
    {
    	if (ivjVersioneVirtualMachineLB1 == null)
    	{
    		try
    		{
    			ivjVersioneVirtualMachineLB1 = new javax.swing.JLabel();
    			ivjVersioneVirtualMachineLB1.setName("VersioneVirtualMachineLB1");
    			ivjVersioneVirtualMachineLB1.setOpaque(true);
				
    			ivjVersioneVirtualMachineLB1.setBorder(new javax.swing.border.EtchedBorder());
    			ivjVersioneVirtualMachineLB1.setText("");
    			ivjVersioneVirtualMachineLB1.setBackground(new java.awt.Color(255,255,255));
    			ivjVersioneVirtualMachineLB1.setForeground(new java.awt.Color(0,0,0));
    			// This replaces the empty text set just above. It reads the java.version system
    			// property once, when the label is created. A runtime reporting 17.0.2 gives "-
    			// 17.0.2", and a missing property would appear as "- null" through string
    			// concatenation.
    			ivjVersioneVirtualMachineLB1.setText("" + "- " + System.getProperty("java.version"));
    		}
    		catch (java.lang.Throwable ivjExc)
    		{
    			handleException(ivjExc);
    		}
    	}
    	return ivjVersioneVirtualMachineLB1;
    }

    /**
     * Return the VersionLB property value.
     * @return javax.swing.JLabel
     */
    private JLabel getVersionLB() {
        if (ivjVersionLB == null) {
            try {
                ivjVersionLB = new javax.swing.JLabel();
                ivjVersionLB.setName("VersionLB");
				
                ivjVersionLB.setBorder(new javax.swing.border.EtchedBorder());
                ivjVersionLB.setText("Versione:");
                ivjVersionLB.setForeground(new java.awt.Color(0,0,0));
            } catch (java.lang.Throwable e) {
                handleException(e);
            };
        }
        return ivjVersionLB;
    }
	
    /**
     * Return the VirtualMachineLB property value.
     * @return javax.swing.JLabel
     */
    private JLabel getVirtualMachineLB() {
        if (ivjVirtualMachineLB == null) {
            try {
                ivjVirtualMachineLB = new javax.swing.JLabel();
                ivjVirtualMachineLB.setName("VirtualMachineLB");
				
                ivjVirtualMachineLB.setBorder(new javax.swing.border.EtchedBorder());
                // This caption sits in row 7, directly above the Java version value it describes.
                ivjVirtualMachineLB.setText("Virtual Machine attualmente in uso:");
                ivjVirtualMachineLB.setForeground(new java.awt.Color(0,0,0));
            } catch (java.lang.Throwable e) {
                handleException(e);
            };
        }
        return ivjVirtualMachineLB;
    }	
	
    /**
     * Called whenever the part throws an exception; the exception is ignored.
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception)
    {
    }
    
    /**
     * Initializes the dialog and shows it.
     */
    private void initialize()
    {
    	try
    	{
    		setName("Versione");
    		// Closing from the title bar disposes the dialog, with the same effect as pressing OK.
    		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
    		// The size is fixed at 350 by 300 pixels. The position computed below depends on it,
    		// so setSize must run first.
    		setSize(350, 300);
    		// The dialog stays hidden while the content pane is installed, and it is shown only
    		// after the listener and location are set.
    		setVisible(false);
    		setTitle("Versione ");
    		// getJDialogContentPane creates every component through the getters, so after this
    		// call all fields except on failure are non-null.
    		setContentPane(getJDialogContentPane());
    	}
    	catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
//      Assegnamento listener
    	getBottoneOK().addActionListener(this);
    	// Registering the listener just above sits outside the try block, so it runs even if setup
    	// threw. The location comes from MetodiUtili.centraFinestra, which is given the size set
    	// earlier.
    	setLocation(MetodiUtili.centraFinestra(this.getSize()));
    	// If the dialog was built modal, this call blocks until it is hidden. setModal on the next
    	// line runs only after the dialog has already been shown.
    	setVisible(true);
    	setModal(true);
    }

    /**
	 * Used for testing
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {
		try {
			Versione aVersione;
			// The constructor already shows the dialog through initialize. The setModal and
			// setVisible calls below act on a dialog that is already open.
			aVersione = new Versione();
			aVersione.setModal(true);
			// Closing from the title bar fires windowClosing and exits the JVM with status 0.
			// Pressing OK disposes the dialog, which does not fire windowClosing.
			aVersione.addWindowListener(
				new java.awt.event.WindowAdapter() {
					public void windowClosing(java.awt.event.WindowEvent e) {
						System.exit(0);
					}
				});
			aVersione.setVisible(true);
		} catch (Throwable exception) {
			// The message goes to standard error, while the stack trace below goes to standard
			// output.
			System.err.println(
				"Eccezione verificatasi in main() di com.sun.java.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}
}
