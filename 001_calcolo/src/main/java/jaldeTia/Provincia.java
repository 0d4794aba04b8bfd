/*
 * A province picker: a text editor bound to a ProvinciaModel document, with a popup list of
 * provinces. Choosing a list entry, by Enter in the editor or a mouse release on the list, writes
 * it into the model; model changes come back through modelChanged to verifica, which selects the
 * matching entry. setGericoModel must be called before use, since it fills the list, binds the
 * document and registers this component as listener.
 */
package jaldeTia;

import zaldaNo.ControlloFormaleException;
import zaldaNo.DocumentModel;
import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;
import zaldaNo.ProvinciaModel;

import common.MetodiUtili;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import view.GericoViewLayout;

public class Provincia extends ComuneProvinciaComboBox implements GericoViewLayout , ModelListener {

	private ProvinciaModel pm;
	public Provincia() {
		super();
	}
	public Provincia(Vector vect) {
		super(vect);
	}

	/**
	 * Focus listeners go to the editor, because the editor, not this component, holds keyboard
	 * focus.
	 */
	public synchronized void addFocusListener(FocusListener fl) {
		geteditor().addFocusListener(fl);
	}
	protected void configuraEditor() {
		// conferma nel model il valore selezionato nella lista
		geteditor().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String s = (String) getlist().getSelectedValue();
				// Enter commits only while the popup is visible and an entry is selected;
				// otherwise it does nothing here.
				if (s != null && getpopupMenu().isVisible()) {
					try {
						((GericoModel) geteditor().getDocument()).setValue(s);
					} catch (ControlloFormaleException e1) {
						MetodiUtili.logEccezioni(e1);
					}
					hidePopup();
				}
			}
		});

		geteditor().addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				hidePopup();
			}
		});

		AbstractAction ea = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				hidePopup();
			}
		};

		// The key bindings sit on the editor, so they fire while the editor or a child of it has
		// focus.
		geteditor().registerKeyboardAction(
			ea,
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		ea = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (getpopupMenu().isVisible())
					selectNextPossibleValue(1);
			}
		};

		geteditor().registerKeyboardAction(
			ea,
			KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		ea = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (getpopupMenu().isVisible())
					selectPreviousPossibleValue(1);
			}
		};

		geteditor().registerKeyboardAction(
			ea,
			KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		ea = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Page keys move by the number of visible rows rather than by one.
				if (getpopupMenu().isVisible())
					selectNextPossibleValue(getMaximumRowCount());
			}
		};

		geteditor().registerKeyboardAction(
			ea,
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		ea = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (getpopupMenu().isVisible())
					selectPreviousPossibleValue(getMaximumRowCount());
			}
		};

		geteditor().registerKeyboardAction(
			ea,
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		geteditor().setBorder(null);
		geteditor().setFont(getFont());
	}

	protected void configuraLista() {
		getlist().setBorder(null);
		// The list never takes focus on click, so the editor keeps focus and its focus-lost
		// handler does not hide the popup before the click is handled.
		getlist().setRequestFocusEnabled(false);
		getlist().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getlist().addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				// With nothing selected, getSelectedValue gives null, which is passed to the model
				// as is.
				try {
					((GericoModel) geteditor().getDocument()).setValue(
						(String) getlist().getSelectedValue());
				} catch (ControlloFormaleException ex) {
					MetodiUtili.logEccezioni(ex);
				}
				geteditor().requestFocus();
				hidePopup();
			}
		});

	}

	public boolean isFocusTraversable() {
		return true;
	}
	public void modelChanged(ModelEvent e) {
		verifica(e);
	}
	public void requestFocus() {
		geteditor().requestFocus();
	}
	public void setGericoModel(GericoModel m) {
		// A model that is not a ProvinciaModel fails here with ClassCastException, before the
		// DocumentModel check below.
		pm = (ProvinciaModel) m;
		super.setListData(pm.getVettoreProvince());
		// ricalcola la dimensione preferita della lista
		getlist().getUI().getPreferredSize(getlist());
		try {
			geteditor().setDocument((DocumentModel) m);
		} catch (ClassCastException e) {
			// Rethrown as IllegalArgumentException so the caller sees which model was rejected.
			throw new IllegalArgumentException(
				"Il campo " + m + " non e' un DocumentModel");
		}
		m.addModelListener(this, false);
	}
	protected boolean verifica(ModelEvent e) {
		String text = ((ProvinciaModel) e.getSource()).getValue();
		// ricerca returns -1 when the text matches no province, leaving selection and popup
		// unchanged.
		int i = super.ricerca(text);
		if (i != -1) {
			setSelectedIndexList(i);
			showPopup();
		}
		// For a non-default value the popup is hidden again right after a match opened it, so it
		// stays open only while the value is the default.
		if (!((ProvinciaModel) e.getSource()).isDefaultValue()) {
			hideErrors();
			hidePopup();
		}
		return true;
	}
}
