/*
 * Provides a combo-box-style input for a comune: a text editor and an arrow button that open a
 * popup list of entries shaped "NAME (PR)". Model change events run verifica, which finds the
 * first entry starting with the typed text, preselects it, may open the popup, and fills the
 * provincia field of the parent Comune from the shared CodiceCatastaleModel. Choosing an entry
 * with Enter or a click puts the name without its suffix into the editor's model, then stores the
 * two-letter province and the name-plus-province code in that shared model. The parent must be a
 * Comune, and setGericoModel must run after the panel is added to it and before any model event or
 * selection, because those paths read gm. listData and the list model must hold the same entries
 * in the same order, since indices found in listData select rows in the list.
 */
package jaldeTia;

import zaldaNo.CodiceCatastaleModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.DocumentModel;
import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;
import zaldaNo.UpperCaseLettersModel;

import common.IConst;
import common.MetodiUtili;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

/**
 * The DocumentListener methods and add, remove and removeAllListeners have empty bodies, so this
 * class reacts to editing only through modelChanged.
 */
public class ComuneProvinciaComboBox extends JPanel  implements ModelListener,GericoView, DocumentListener, GericoViewLayout, RptComponenteStampabile {

    protected int fieldAllineamentoOrizzontaleComponente = 0;
    protected boolean fieldEspansioneOrizzontale = false;

    /**
     * True while the editor shows the error colour; aggiornaStatoErrore changes the colour only
     * when this flag flips.
     */
    private boolean isStatoErrore = false;

    private JButton ivjarrowButton = null;
    private GericoTextField ivjeditor = null;
    /**
     * Searched by ricerca, whose index is then used on the JList, so replacing it directly instead
     * of through setListData breaks the match between them.
     */
    public java.util.Vector listData = new Vector();

    // Used for creating the default popupMenu's size.
    private int fieldMaximumRowCount = 8;

    private JList ivjlist = null;
    private javax.swing.JPopupMenu ivjpopupMenu = null;
    private javax.swing.JScrollPane ivjscrollPane = null;
    /**
     * Shared with the parent Comune and taken from it in setGericoModel; it stays null until then.
     */
    CodiceCatastaleModel gm=null;
    private int i=0;
    private UpperCaseLettersModel gmodel;
	private String oldValueComune="";
	/**
	 * Holds the comune name of the last entry picked from the list, without the " (PR)" suffix.
	 */
	String vecchioComune="";
public ComuneProvinciaComboBox() {
	super();
    initialize();
}
/**
 * Sets listData and the list together before initialize, which keeps ricerca indices aligned with
 * list rows.
 */
public ComuneProvinciaComboBox(Vector l) {
    super();
    listData = l;
    getlist().setListData(l);
    initialize();
}
public void add(GericoControllo gc) {
}
/**
 * Gives the list the editor's font, so list rows match the editor-based row height used by
 * getHeightPopupMenu.
 */
public void addNotify() {
    if (!getlist().getFont().equals(geteditor().getFont())) {
        getlist().setFont(geteditor().getFont());
    }

    super.addNotify();
}
/**
 * Acts only on a change of state, so repeated showErrors or hideErrors calls do not recolour or
 * repaint.
 */
private void aggiornaStatoErrore(boolean newIsStatoErrore) {

	if ((newIsStatoErrore == true) && (isStatoErrore == false)) {
		isStatoErrore = true;
		geteditor().setForeground(IConst.COLOR_ERROR);
		geteditor().repaint();
	}
	else if ((newIsStatoErrore == false) && (isStatoErrore == true)) {
		isStatoErrore = false;
		geteditor().setForeground(IConst.COLOR_NO_ERROR);
		geteditor().repaint();

	}
}
/**
 * Methods added to implement the document listener interface.
 */
public void changedUpdate(DocumentEvent e) {
}
/**
 * Cofigura il bottone
 */
private void configuraBottone() {
    getarrowButton().setIcon(new ImageIcon(IConst.IMMAGINE_ARROWDOWN));
    // A press toggles the popup: it closes it if open and opens it otherwise.
    getarrowButton().addMouseListener(new java.awt.event.MouseAdapter() {
        public void mousePressed(java.awt.event.MouseEvent mouseEvent) {
            if (getpopupMenu().isVisible()) {
                hidePopup();
            } else {
                showPopup();
            }

            return;
        }
    });
    getarrowButton().addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyReleased(java.awt.event.KeyEvent e) {
            if (e.getKeyChar()==KeyEvent.VK_SPACE) {
                showPopup();
            }
            return;
        }
    });
}
/*** Cofigura l'editor*/
protected void configuraEditor() {
    geteditor().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) { // Enter key is hit.
            String s=null;
            // Le voci della lista terminano con " (PR)": nome del comune e sigla della provincia
            String ss=(String) (getlist().getSelectedValue());

			if (ss!=null)
				s=ss.substring(0,ss.length()-5);
            if (s!=null) {
                // Enter commits a choice only while the popup is shown; with the popup hidden this
                // listener changes nothing.
                if (getpopupMenu().isVisible()) {
                    try {
						((GericoModel) geteditor().getDocument()).setValue(s);
		   				vecchioComune=ss.substring(0,ss.length()-5);
						gm.valueProvincia = ss.substring(ss.length()-3,ss.length()-1);
						if (vecchioComune.equalsIgnoreCase(ss.substring(0,ss.length()-5))) {
							// Sets the shared code model from name plus province, for example
							// ROMA+RM gives "ROMARM", and copies the province into the parent's
							// field.
							gm.setCodiceCatastaleModel(vecchioComune+gm.valueProvincia);
		   					((Comune) getParent()).getProvincia().setText(gm.valueProvincia);
						}
						if (gm.valueCodiceCatastale==null && gm.valueProvincia==null) {
							gm.setValueCodiceCatastale(gm.valueComune+gm.valueProvincia);
							((Comune) getParent()).getProvincia().setText(gm.valueProvincia);
						}
                    }catch (ControlloFormaleException cfe) {
   						// A formal-check failure is only logged; the popup is still hidden at the
   						// next step because that step is outside the try.
   						MetodiUtili.logEccezioni(cfe);
					}
                    hidePopup();
                }
            }
        }
    });
    // Add various listeners to hide or show popup menu instantly.
    geteditor().addFocusListener(new FocusAdapter() {
        // Leaving the editor always closes the popup.
        public void focusLost(FocusEvent fe) {
            hidePopup();
        }
    });
    // These bindings fire while the editor or one of its descendants has focus.
    geteditor().registerKeyboardAction(
        new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                hidePopup();
            }
        },
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    geteditor().registerKeyboardAction(
        new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getpopupMenu().isVisible()) {
                    // Up and down move by one row, and only while the popup is visible.
                    selectNextPossibleValue(1); //arrow down key is hit.
                }
            }
        },
        KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    geteditor().registerKeyboardAction(
        new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getpopupMenu().isVisible()) {
                    selectPreviousPossibleValue(1); // arrow up key is hit.
                }
            }
        },
        KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    geteditor().registerKeyboardAction(
        new ComuneProvinciaComboBoxPaginaGiu(this),
        KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, false),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    geteditor().registerKeyboardAction(
        new ComuneProvinciaComboBoxPaginaSu(this),
       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, false),
       JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    geteditor().setBorder(null);
    // Replaces the fixed dialog font set in geteditor with the panel's font, which setFont may
    // already have adjusted for the OS.
    geteditor().setFont(getFont());
}
protected void configuraLista() {
    getlist().setBorder(null);
    // The list does not request focus on a click, so clicking it does not trigger the editor's
    // focusLost handler, which would close the popup first.
    getlist().setRequestFocusEnabled(false);
    getlist().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getlist().addMouseListener(new MouseAdapter() {
        // Same commit steps as the Enter path, but this one does not check that the popup is
        // visible.
        public void mouseReleased(MouseEvent mouseEvent) {
			try {
				String ss=(String) (getlist().getSelectedValue());
				((GericoModel) geteditor().getDocument()).
			                        setValue(ss.substring(0,ss.length()-5));
				vecchioComune=ss.substring(0,ss.length()-5);
				gm.valueProvincia = ss.substring(ss.length()-3,ss.length()-1);
				if (vecchioComune.equalsIgnoreCase(ss.substring(0,ss.length()-5))) {
					gm.setCodiceCatastaleModel(vecchioComune+gm.valueProvincia);
	   				((Comune) getParent()).getProvincia().setText(gm.valueProvincia);
				}
				if (gm.valueCodiceCatastale==null && gm.valueProvincia==null) {
					gm.setValueCodiceCatastale(gm.valueComune+gm.valueProvincia);
					((Comune) getParent()).getProvincia().setText(gm.valueProvincia);
				}
	    	}catch (ControlloFormaleException cfe) {
				MetodiUtili.logEccezioni(cfe);
			}

            // Focus goes back to the editor before the popup closes, so typing continues in the
            // field.
            geteditor().requestFocus();
            hidePopup();
        }
    });
}
public int getAllineamentoOrizzontaleComponente() {
	return fieldAllineamentoOrizzontaleComponente;
}
private JButton getarrowButton() {
	if (ivjarrowButton == null) {
		try {
			// Left out of focus traversal, so Tab moves past the button and the editor stays the
			// focus owner.
			ivjarrowButton = new JButton() {
                public boolean isFocusTraversable() {
                    return false;
                }
            };
			ivjarrowButton.setName("arrowButton");
			ivjarrowButton.setMaximumSize(new Dimension(20, 25));
			ivjarrowButton.setPreferredSize(new Dimension(20,25));
			ivjarrowButton.setMinimumSize(new Dimension(20, 25));
            ivjarrowButton.setRequestFocusEnabled(false);
            ivjarrowButton.setBorder(BorderFactory.createRaisedBevelBorder());
            configuraBottone();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjarrowButton;
}
/**
 * The field is assigned before configuraEditor runs; that method calls geteditor again and gets
 * this instance instead of creating another.
 */
protected GericoTextField geteditor() {
	if (ivjeditor == null) {
		try {
			ivjeditor = new GericoTextField();
			ivjeditor.setName("editor");
			ivjeditor.setMaximumSize(new Dimension(0, 25));
			ivjeditor.setPreferredSize(new Dimension(0,25));
			ivjeditor.setFont(new java.awt.Font("dialog", 0, 14));
            ivjeditor.setMinimumSize(new Dimension(0, 25));
            configuraEditor();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjeditor;
}
public boolean getEspansioneOrizzontale() {
	return fieldEspansioneOrizzontale;
}
/**
 * Row height is the editor font size plus 4. With size 14 a row is 18, so 3 entries give 54 and 20
 * entries, capped at 8 rows, give 144; a row count of zero or less gives a fixed 100.
 */
private int getHeightPopupMenu() {
	if (fieldMaximumRowCount > 0) {
		int singleRowHeight = geteditor().getFont().getSize() + 4;
		if (getlist().getModel().getSize() < fieldMaximumRowCount) {
			return (singleRowHeight
				* getlist().getModel().getSize());
		}
		else {
			return (singleRowHeight * fieldMaximumRowCount);
		}
	}
	else
		return 100;
}
protected JList getlist() {
	if (ivjlist == null) {
		try {
			ivjlist = new javax.swing.JList();
			ivjlist.setName("list");
			ivjlist.setBounds(0, 0, 160, 120);
            configuraLista();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlist;
}
/*
 * Gets the point where the popup menu should appear.
 */
private Point getLocationPopup(int x, int y, int width, int height) {

    // point1 becomes the screen origin in this component's coordinates, so the screen rectangle
    // can be tested against the proposed popup rectangle.
    Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
    Point point1 = new Point(0, 0);
    SwingUtilities.convertPointFromScreen(point1, this);
    Rectangle probableRect = new Rectangle(x, y, width, height);
    Point point2 = new Point(0, 0);
    SwingUtilities.convertPointToScreen(point2, this);
    Component topComp = SwingUtilities.windowForComponent(this);
    // The popup goes below only if it fits on screen and if the area just below this component, 5
    // pixels lower in screen coordinates, fits inside the window's bounds.
    if (SwingUtilities.isRectangleContainingRectangle(
        new Rectangle(
            point1.x,
            point1.y,
            scrDim.width,
            scrDim.height),
        probableRect)
        && SwingUtilities.isRectangleContainingRectangle(
            topComp.getBounds(),
            new Rectangle(
                point2.x,
                point2.y + getSize().height + 5,
                width,
                height))) {
        point1 = new Point(probableRect.x, probableRect.y);
    } else {
            // Otherwise the popup is placed above, its full height over the component's top edge.
            point1 = new Point(probableRect.x, -probableRect.height);
    }
    return point1;
}
public int getMaximumRowCount() {
    return fieldMaximumRowCount;
}
protected javax.swing.JPopupMenu getpopupMenu() {
	if (ivjpopupMenu == null) {
		try {
			ivjpopupMenu = new javax.swing.JPopupMenu();
			ivjpopupMenu.setName("popupMenu");
            ivjpopupMenu.setBorderPainted(true);
            ivjpopupMenu.setOpaque(true);
            ivjpopupMenu.setBorder(BorderFactory.createLineBorder(Color.black));
            ivjpopupMenu.setRequestFocusEnabled(false);
			// The popup holds only the scroll pane, which wraps the list.
			ivjpopupMenu.add(getscrollPane());
            ivjpopupMenu.setOpaque(false);
            ivjpopupMenu.setDoubleBuffered(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpopupMenu;
}
private javax.swing.JScrollPane getscrollPane() {
	if (ivjscrollPane == null) {
		try {
			ivjscrollPane = new javax.swing.JScrollPane();
			ivjscrollPane.setName("scrollPane");
            ivjscrollPane.setRequestFocusEnabled(false);
            // Calling getscrollPane here is safe because the field was assigned two lines earlier.
            getscrollPane().setViewportView(getlist());
            ivjscrollPane.getVerticalScrollBar().setRequestFocusEnabled(false);
            ivjscrollPane.setBorder(null);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjscrollPane;
}
/**
 * Discards the throwable, so a failure in a lazy getter leaves its field as it was, or null if the
 * constructor itself threw.
 */
private void handleException(java.lang.Throwable exception) {
}
public void hideErrors() {
	aggiornaStatoErrore(false);
}
/* Hides the popup menu.
 */
public void hidePopup() {

    // Safe to call when the popup is already hidden; the focus, Escape and selection paths rely on
    // this.
    if (getpopupMenu().isVisible()) {
        getpopupMenu().setVisible(false);
    }
}
/* Configures some important properties of the combo box.
 */
private void initialize() {
	try {
		setName("ComuneProvinciaComboBox");
		setOpaque(true);
		setBorder(BorderFactory.createLoweredBevelBorder());
		setFont(new java.awt.Font("dialog", 0, 14));
		// After this call setLayout ignores any other layout manager, because the current one is
		// now a GridBagLayout.
		setLayout(new java.awt.GridBagLayout());
		setSize(160, 25);

		java.awt.GridBagConstraints constraintsarrowButton = new java.awt.GridBagConstraints();
		// The button sits in column 1 and fills vertically; the editor takes column 0 with all the
		// weight, so it takes the extra width.
		constraintsarrowButton.gridx = 1;  constraintsarrowButton.gridy = 0;
		constraintsarrowButton.fill = java.awt.GridBagConstraints.VERTICAL;
		constraintsarrowButton.anchor = java.awt.GridBagConstraints.EAST;
		constraintsarrowButton.insets = new java.awt.Insets(1, 0, 1, 1);
		add(getarrowButton(), constraintsarrowButton);

		java.awt.GridBagConstraints constraintseditor = new java.awt.GridBagConstraints();
		constraintseditor.gridx = 0;  constraintseditor.gridy = 0;
		constraintseditor.fill = java.awt.GridBagConstraints.BOTH;
		constraintseditor.weightx = 100;
		constraintseditor.weighty = 100;
		constraintseditor.insets = new java.awt.Insets(0, 0, 1, 1);
		add(geteditor(), constraintseditor);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Methods added to implement the document listener interface.
 */
public void insertUpdate(DocumentEvent e) {
}
public void modelChanged(ModelEvent event) {
        verifica(event);
    }

public void remove(GericoControllo gc) {
}
public void removeAllListeners() {
}
/**
 * Methods added to implement the document listener interface.
 */
public void removeUpdate(DocumentEvent e) {
}
/**
 * Returns the index of the first entry starting with the upper-cased query, or -1 if none matches
 * or listData is null or empty; s must not be null. Example: "rom" becomes ROM and matches "ROMA
 * (RM)" only if no earlier entry starts with ROM.
 */
protected int ricerca(String s) {
        int index = -1;

        if (listData != null) {
            int size = listData.size();
            String s1 = s.toUpperCase();

            if (size > 0) {
                for (int i =0 ; i < size; i++) {
                    if (((String)listData.elementAt(i)).startsWith(s1)) {
                        index = i;
                        break;
                    }
                }
            }
        }

        return index;
}
/**
 * Moves down by i only if the result stays inside the list. With 10 rows and i=1, row 8 goes to 9,
 * row 9 stays, and no selection (-1) goes to 0.
 */
protected void selectNextPossibleValue(int i) {
        int selectedIndex = getlist().getSelectedIndex();

        if (selectedIndex < (getlist().getModel().getSize() - i)) {
            setSelectedIndexList(selectedIndex + i);
        }
}
/**
 * Moves up by i, or to row 0 when fewer than i rows are above. With i=8, row 5 goes to 0.
 */
protected void selectPreviousPossibleValue(int i) {
        int selectedIndex = getlist().getSelectedIndex();

        if (selectedIndex > (i-1)) {
            setSelectedIndexList(selectedIndex - i);
        } else {
            setSelectedIndexList(0);
        }
}
public void setAllineamentoOrizzontaleComponente(int i) {
	fieldAllineamentoOrizzontaleComponente = i;
}
public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
	fieldEspansioneOrizzontale = espansioneOrizzontale;
}
/**
 * On OS/2 the size is reduced by 2; on Linux the family becomes Lucida Sans with the same style
 * and size; elsewhere the font is used unchanged.
 */
public void setFont(java.awt.Font newFont) {
    String nomeOS = System.getProperties().getProperty("os.name");
    if (nomeOS.toLowerCase().indexOf("os/2") >= 0) {
        super.setFont(new java.awt.Font(newFont.getName(),newFont.getStyle(), ((newFont.getSize()) - 2)));
    }
    else if (nomeOS.toLowerCase().indexOf("linux") >= 0) {
        super.setFont(new java.awt.Font("Lucida Sans",newFont.getStyle(), ((newFont.getSize()))));
    }
    else {
        super.setFont(newFont);
    }
}
/**
 * Must be called after the panel has a Comune parent, because it copies that parent's gm first.
 */
public void setGericoModel(GericoModel model) {
    gm=((Comune) getParent()).gm;
    // Sanity check
	try {
		DocumentModel documentModel = (DocumentModel)model;
		geteditor().setDocument(documentModel);
	}
	catch (ClassCastException e) {
		// A model that is not a DocumentModel is rejected before any listener is registered.
		throw new IllegalArgumentException(
			"Il campo "+model+" non e' un DocumentModel");
	}
	model.addModelListener(this,false);
    // The model must also be an UpperCaseLettersModel; this cast is outside the try, so a failure
    // here throws ClassCastException.
    gmodel=(UpperCaseLettersModel) model;
}
public void setLayout(java.awt.LayoutManager mgr) {
	if (getLayout() instanceof java.awt.GridBagLayout) {
	}
	else {
		super.setLayout(mgr);
	}
}
/*
 * Sets the popup list data.
 */
public void setListData(Vector data) {
    // Updates the search source and the visible list together, keeping their indices aligned.
    listData = data;
    getlist().setListData(data);
    getlist().getUI().getPreferredSize(getlist());
}
/*
 * Sets the value of MaximumRowCount
 * @param count
 */
public void setMaximumRowCount(int count) {
    fieldMaximumRowCount = count;
}
public void setSelectedIndex(int index) {
    // Selects the row, then writes the selected entry into the model as it is, with nothing
    // stripped.
    setSelectedIndexList(index);

    try {
        ((GericoModel) geteditor().getDocument()).setValue((String) (getlist().getSelectedValue()));
    } catch (ControlloFormaleException cfe) {
        MetodiUtili.logEccezioni(cfe);
    }
}
public void setSelectedIndexList(int index) {
    getlist().setSelectedIndex(index);
    // Scrolls the list so the new selection is visible inside the popup.
    getlist().ensureIndexIsVisible(index);
}
public void showErrors() {
	aggiornaStatoErrore(true);
}
/* Displays the popup menu.
 */
public void showPopup() {
    // Does nothing on an empty list or when the popup is already open.
    if (getlist().getModel().getSize() > 0) {
        if (!getpopupMenu().isVisible()) {
            String s1 = ((GericoModel)geteditor()
                                        .getDocument()).getValue();
            // Preselects the first entry matching the editor text; with no match or empty text it
            // clears the selection and scrolls to the top.
            if ((s1 != null) && (s1.length() > 0)) {
                int index = ricerca(s1);
                if (index > -1) {
                    setSelectedIndexList(index);
                } else {
                    getlist().clearSelection();
                    getlist().ensureIndexIsVisible(0);
                }
            } else {
                getlist().clearSelection();
                getlist().ensureIndexIsVisible(0);
            }

            // The popup is as wide as this component and as tall as getHeightPopupMenu gives.
            java.awt.Dimension d = new Dimension(
                this.getSize().width,
                getHeightPopupMenu());
            getscrollPane().setPreferredSize(d);
			try {
				Point point3 = null;
            	point3 = getLocationPopup(0, getSize().height, d.width, d.height);
        	    getpopupMenu().show(this, point3.x, point3.y);
    	        // Focus goes back to the editor so typing goes on while the popup is open. The
    	        // catch skips showing when the component is not on screen.
    	        geteditor().requestFocus();
			}
			catch (IllegalComponentStateException cse) {}
        }
    }
}
/**
 * Stampa sulla pagina
 */
public boolean stampa(Object oggetto) {
	// Prints only to an RptTesto and returns false for any other object.
	if (!(oggetto instanceof RptTesto)) {
		return false;
	}
	int x = getX();
	String testo = geteditor().getText();
	((RptTesto) oggetto).setTesto(testo);
	((RptTesto) oggetto).setFont(new java.awt.Font("dialog", 0, 12));
	switch (geteditor().getHorizontalAlignment()) {
		case javax.swing.JLabel.RIGHT :
			// Right alignment moves the text to end at the right edge: x=100, width 160 and length
			// 40 give x=220; left and other alignments keep getX.
			x = x + getWidth() - ((RptTesto) oggetto).getLunghezza();
			break;
		case javax.swing.JLabel.LEFT :
		default :
	}
	((RptTesto) oggetto).setX(x);
	((RptTesto) oggetto).setY(getY());
	return true;
}
	protected boolean verifica(ModelEvent e) {
		
		// Uses the text in the event's model as the search key; a match is selected whether or not
		// the popup opens.
		int index = ricerca(((UpperCaseLettersModel)(e.getSource())).getValue());
 	            if (index != -1) {
 	                setSelectedIndexList(index);
 	                // A match at index 0 does not open the popup; any other match opens it and
 	                // clears the provincia field.
 	                if (index!=0) {
 	                	showPopup();
 	                	((Comune) getParent()).getProvincia().setText("");
 	                }
 	            } 
		// The provincia field shows the province taken from the stored code only when both a
		// comune and a province are set; otherwise it is cleared.
		if (gm.valueComune!=null) {
			
			if (gm.valueProvincia==null) 
				((Comune) getParent()).getProvincia().setText("");
			else
				((Comune) getParent()).getProvincia().setText(CodiceCatastaleModel.getProvincia(gm.valueCodiceCatastale));
			}

		else 
			((Comune) getParent()).getProvincia().setText("");

		// A non-default model value clears the error colour and is remembered in oldValueComune; a
		// default value resets it to empty.
		if (gm.isDefaultValue() == false) {
            		hideErrors();
			oldValueComune = gm.valueComune;

		}
		else {
			oldValueComune="";
		}
		// When the text is exactly a key in the comuni table, the popup is closed, even if it was
		// just opened above.
		if (CodiceCatastaleModel.getHashtableComuni().get(((UpperCaseLettersModel)(e.getSource())).getValue())!=null)
		{
			hidePopup();
		}
		i = 0;
	
		// Always returns true.
		return true;
	}

}
