/*
 * A Swing check box that paints its own square icon: a sunken border, a dotted frame when it has
 * focus, and a tick when selected, with red tones while it is in error state. Every constructor
 * ends in initialize, which installs that icon and sizes the component to it. showErrors and
 * hideErrors change a flag that the icon reads on each paint, then ask for a repaint. add and
 * remove keep a list of controls, and stampa writes the current value into a report text element.
 */
package jaldeTia;

import zaldaNo.ButtonModel;
import zaldaNo.GericoModel;

import common.IConst;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;
import javax.swing.plaf.UIResource;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

public class GericoCheckBox extends JCheckBox implements GericoView, GericoViewLayout, RptComponenteStampabile {
	
	/**
	 * Holds the controls passed to add, in insertion order; the same control can be added more
	 * than once.
	 */
	private Vector listaAscoltatori = new Vector();
	private int fieldAllineamentoOrizzontaleComponente = 0;
	private boolean fieldEspansioneOrizzontale = false;
	/**
	 * Set by showErrors and cleared by hideErrors; the icon checks it on every paint, so a change
	 * appears only after the repaint those methods request.
	 */
	private boolean statoErrore = false;
	
/**
 * A non-static inner class, so paintIcon can read the enclosing check box's error flag and call
 * its hasFocus(); every color field it uses is reassigned on each paint, so only the side length
 * persists.
 */
private class GericoCheckBoxIcon implements Icon, UIResource {
	
	/**
	 * Side of the square in pixels; both icon dimensions return it, and every drawing offset below
	 * is derived from it.
	 */
	private int larghezza = 18;	//lunghezza del lato
	private JToggleButton.ToggleButtonModel model = null;
	private Color coloreVisto = null;
	private Color coloreSfondoInterno = null;
	private Color coloreErrore = null;
	private Color colLinIntAltSin = null;
	private Color colLinIntBasDes = null;
	private Color colLinEstAltSin = null;
	
	public GericoCheckBoxIcon() { }
	
	public GericoCheckBoxIcon(int dimLato_) {
		larghezza = dimLato_;
	}
	
	public int getIconHeight() {
		return larghezza;
	}
	
	public int getIconWidth() {
		return larghezza;
	}
	
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// The painted component must be a JCheckBox whose model is a
		// JToggleButton.ToggleButtonModel, otherwise this cast throws ClassCastException.
		model = (JToggleButton.ToggleButtonModel) ((JCheckBox) c).getModel();
		colLinIntAltSin = Color.black;
		colLinIntBasDes = new Color(206,206,206);
		colLinEstAltSin = new Color(132,132,132);
		// Makes all coordinates below relative to the icon's corner; the matching translate at the
		// end returns the Graphics to the state the caller handed over.
		g.translate(x, y);
		//DISEGNO SFONDO ED ESTREMITÀ
		if (model.isEnabled()) {
			
			coloreSfondoInterno = new Color(254,254,254);
			coloreVisto = Color.black;
		
			// hasFocus() is the check box's own method, since Icon declares none.
			if (hasFocus()) {				
				//disegno riquadro focus
				g.setColor(Color.black);
				// Draws 2-pixel dashes every 3 pixels along all four edges; with a side of 18,
				// round(6.0) gives 6 dashes per edge, at 0-1, 3-4, up to 15-16.
				for (int i = 0 ; i < Math.round(larghezza/3.0F); i++) {
					g.drawLine(i*3, 0, i*3+1, 0);
					g.drawLine(larghezza-1, i*3, larghezza-1, i*3 + 1);
					g.drawLine(i*3, larghezza-1, i*3+1, larghezza-1);
					g.drawLine(0, i*3, 0, i*3+1);         
				}
			}
		} else {
			// When disabled, the inside takes the parent's background and the tick uses the grey
			// of the outer lines.
			coloreSfondoInterno = c.getParent().getBackground();
			coloreVisto = colLinEstAltSin;
		}
		//colori di errore
		if (statoErrore) {
			// Checked after the enabled branch, so the error colors replace both the tick color
			// and the inner border colors whatever the enabled state.
			colLinIntAltSin = coloreVisto = new Color(206,0,0);
			colLinIntBasDes = IConst.COLOR_ERROR;
		}
		//disegno sfondo interno
		g.setColor(coloreSfondoInterno);
		// Fills the area inside the 3-pixel border; with a side of 18 this is a 12x12 square at
		// (3,3).
		g.fillRect(3, 3, larghezza - 6, larghezza - 6);
		//disegno linee
		g.setColor(colLinEstAltSin);
		//linee esterne alto sinistra
		g.drawLine(1, 1, larghezza-3, 1);
		g.drawLine(1, 1, 1, larghezza-3);
		//linee esterne basso destra
		g.setColor(new Color(254,254,254));
		g.drawLine(1, larghezza-2, larghezza-2, larghezza-2);
		g.drawLine(larghezza-2, 1, larghezza-2, larghezza-2);
		//linee interne alto sinistra
		g.setColor(colLinIntAltSin);
		g.drawLine(2, 2, larghezza-4, 2);
		g.drawLine(2, 2, 2, larghezza-4);
		//linee interne basso destra
		g.setColor(colLinIntBasDes);
		g.drawLine(2, larghezza-3, larghezza-3, larghezza-3);
		g.drawLine(larghezza-3, 2, larghezza-3, larghezza-3);
						
		//controllo se il check è selezionato
		if (model.isSelected()) {
			//disegno segno di visto
			int lSegno = larghezza - 6;
			g.setColor(coloreVisto);
			// Long stroke of the tick: lSegno/2 vertical segments stepping left and down; with a
			// side of 18, lSegno is 12, giving 6 segments at x 13 down to 8, each from y 4+i to
			// 7+i.
			for (int i = 0 ; i < (lSegno/2) ; i++) {
				g.drawLine(larghezza - 5 - i, 4 + i, larghezza - 5 - i, (lSegno/3) + 3 + i);
			}
			// Short stroke: lSegno/3 segments stepping right and down; with a side of 18, 4
			// segments at x 4 to 7, each from y 7+i to 10+i, meeting the long stroke. Integer
			// division shortens both strokes on small sides.
			for (int i = 0 ; i < (lSegno/3) ; i++) {
				g.drawLine(4 + i, (lSegno/3) + 3 + i, 4 + i, (lSegno/3)*2 + 2 + i);
			}
		}
		g.translate(-x, -y);
	}
}
	
	public GericoCheckBox() {
		super();
		initialize();
	}
	
	public GericoCheckBox(String s) {
		super(s);
		initialize();
	}
	
	public GericoCheckBox(String s, boolean flag) {
		super(s, flag);
		initialize();
	}
	
	public GericoCheckBox(String s, Icon icon) {
		super(s, icon);
		initialize();
	}
	
	public GericoCheckBox(String s, Icon icon, boolean flag) {
		super(s, icon, flag);
		initialize();
	}
	
	public GericoCheckBox(Icon icon) {
		super(icon);
		initialize();
	}
	
	public GericoCheckBox(Icon icon, boolean flag) {
		super(icon, flag);
		initialize();
	}
	
public void add(GericoControllo controllo_) {
	listaAscoltatori.addElement(controllo_);
}

public int getAllineamentoOrizzontaleComponente() {
	return fieldAllineamentoOrizzontaleComponente;
}

public boolean getEspansioneOrizzontale() {
	return fieldEspansioneOrizzontale;
}

public void hideErrors() {
	statoErrore = false;
	this.repaint();
}

/**
 * Any icon given to a constructor is replaced here by the painted one, and the size becomes 18x18
 * at the default side.
 */
private void initialize() {
	this.setIcon(new GericoCheckBoxIcon());
	this.setSize(this.getIcon().getIconWidth(), this.getIcon().getIconHeight());
}

/**
 * indexOf matches by equals, so only the first equal entry is removed; an absent control leaves
 * the list unchanged.
 */
public void remove(GericoControllo controllo_) {
	int posizione = 0;
	posizione = listaAscoltatori.indexOf(controllo_);
	if (posizione != -1)
		listaAscoltatori.removeElementAt(posizione);
}

public void removeAllListeners() {
	listaAscoltatori.removeAllElements();
}

public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente) {
	fieldAllineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;
}

public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
	fieldEspansioneOrizzontale = espansioneOrizzontale;
}

public void setGericoModel(GericoModel gericoModel) {
	// The model must be a zaldaNo.ButtonModel, or this cast throws.
	setModel((ButtonModel) gericoModel);
}

/**
 * A disabled box is not put into error state by this call.
 */
public void showErrors() {
	if (this.isEnabled()) {
		statoErrore = true;
		this.repaint();
	}
}

/**
 * Returns false for anything but an RptTesto. The text is the model's print value when the model
 * is a GericoModel, else "true" or "false" from the selection; the position is the component's
 * location in its parent.
 */
public boolean stampa(Object oggetto) {
	if (!(oggetto instanceof RptTesto)) return false;
	
	String valTostampare = null;
	Icon iconaChecked = null;
	javax.swing.ButtonModel btnMdl = this.getModel();
	if (btnMdl instanceof GericoModel) {
		valTostampare = ((GericoModel) btnMdl).getPrintValue();
	} else {
		valTostampare = String.valueOf(this.isSelected());
	}
	((RptTesto) oggetto).setTesto(valTostampare);
	((RptTesto) oggetto).setFont(new Font("dialog", Font.PLAIN, 12));
	((RptTesto) oggetto).setPosizione(this.getLocation());
	
	return true;
}

}
