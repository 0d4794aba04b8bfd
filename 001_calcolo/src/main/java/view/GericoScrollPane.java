package view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JScrollPane;

/**
 * Scroll pane that carries the GericoViewLayout alignment and expansion properties and scrolls 50
 * pixels per unit.
 */
public class GericoScrollPane extends JScrollPane implements GericoViewLayout {
    private int fieldAllineamentoOrizzontaleComponente;
    private boolean fieldEspansioneOrizzontale;
	/**
	 * w is not read in this class.
	 */
	int w=0;

public GericoScrollPane() {
	super();
	initialize();
}

public GericoScrollPane(int vsbPolicy, int hsbPolicy) {
	super(vsbPolicy, hsbPolicy);
	initialize();
}

public GericoScrollPane(java.awt.Component view) {
	super(view);
	initialize();
}

public GericoScrollPane(java.awt.Component view, int vsbPolicy, int hsbPolicy) {
	super(view, vsbPolicy, hsbPolicy);
	initialize();
}
/**
 * Gets the allineamentoOrizzontaleComponente property (int) value.
 * @return The allineamentoOrizzontaleComponente property value.
 * @see #setAllineamentoOrizzontaleComponente
 */
public int getAllineamentoOrizzontaleComponente() {
  return fieldAllineamentoOrizzontaleComponente;
}
/**
 * Gets the espansioneOrizzontale property (boolean) value.
 * @return The espansioneOrizzontale property value.
 * @see #setEspansioneOrizzontale
 */
public boolean getEspansioneOrizzontale() {
  return fieldEspansioneOrizzontale;
}

/**
 * 50 pixels per arrow click on both bars, instead of the small JScrollPane default.
 */
private void initialize() {
    ((JScrollPane)this).getVerticalScrollBar().setUnitIncrement(50);
    ((JScrollPane)this).getHorizontalScrollBar().setUnitIncrement(50);
}
/**
 * Without a visible horizontal scroll bar, fits the view width to the viewport before painting.
 */
public void paint(Graphics g) {
    // Only while no horizontal bar is showing: the view is forced to the viewport width so it fits
    // without horizontal scrolling, with its height left unchanged.
    if (!getHorizontalScrollBar().isShowing()) {
        JScrollPane sp=(JScrollPane)this;
        sp.getViewport().setViewSize(new Dimension(sp.getViewport().getSize().width, sp.getViewport().getViewSize().height));
      
        // The viewport may have no view; getView() returns null when the pane is empty.
        Component comp=sp.getViewport().getView(); 
        // The view is revalidated so it lays out again at the new width before it is painted.
        if (comp != null) comp.validate();
    }
    super.paint(g);
}
/**
 * Sets the allineamentoOrizzontaleComponente property (int) value.
 * @param allineamentoOrizzontaleComponente The new value for the property.
 * @see #getAllineamentoOrizzontaleComponente
 */
public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente) {
      this.fieldAllineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;
}
/**
 * Sets the espansioneOrizzontale property (boolean) value.
 * @param espansioneOrizzontale The new value for the property.
 * @see #getEspansioneOrizzontale
 */
public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
      this.fieldEspansioneOrizzontale = espansioneOrizzontale;
}
}
