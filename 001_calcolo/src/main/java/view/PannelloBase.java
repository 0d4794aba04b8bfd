/*
 * PannelloPerTabbed panel that holds an optional PannelloNavigatore, null until set. When one is
 * set, GericoPannello.assegnaFocus sends focus through that navigator and its multiple panel
 * instead of scanning this panel's own children.
 */
package view;

import java.awt.LayoutManager;

public class PannelloBase extends PannelloPerTabbed {
    private PannelloNavigatore pannelloNavigatore=null;

public PannelloBase() {
	super();
}

public PannelloBase(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}

public PannelloBase(LayoutManager layout) {
	super(layout);
}

public PannelloBase(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
    /**
     * @return view.PannelloNavigatore
     */
    public PannelloNavigatore getPannelloNavigatore() {
        return pannelloNavigatore;
    }
    /**
     * @param newPannelloNavigatore view.PannelloNavigatore
     */
    public void setPannelloNavigatore(PannelloNavigatore newPannelloNavigatore) {
        pannelloNavigatore = newPannelloNavigatore;
    }
}
