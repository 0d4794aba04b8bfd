package view;

import java.awt.LayoutManager;

/**
 * Pannello base astratto con allineamento ed espansione orizzontale del componente
 */

public abstract class PannelloLayout extends GericoPannello implements GericoViewLayout {
    /**
     * The fields are protected so subclasses can read the alignment and expansion directly; the
     * setters only store them and do not trigger a new layout.
     */
    protected int fieldAllineamentoOrizzontaleComponente;
    protected boolean fieldEspansioneOrizzontale;
	public PannelloLayout() {
		super();
	}

	public PannelloLayout(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public PannelloLayout(LayoutManager layout) {
		super(layout);
	}

	public PannelloLayout(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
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
 * Sets the allineamentoOrizzontaleComponente property (int) value.
 * @param allineamentoOrizzontaleComponente The new value for the property.
 * @see #getAllineamentoOrizzontaleComponente
 */
public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente) {
      // Any int is accepted; the intended values are LEFT, CENTER and RIGHT from GericoViewLayout.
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
