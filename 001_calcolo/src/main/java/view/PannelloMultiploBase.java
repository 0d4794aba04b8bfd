/*
 * Concrete PannelloMultiplo that adds nothing; its constructors only pass the layout and
 * double-buffering choices up.
 */
package view;

import java.awt.LayoutManager;

public class PannelloMultiploBase extends PannelloMultiplo {

	public PannelloMultiploBase() {
		super();
	}

	public PannelloMultiploBase(LayoutManager lm) {
		super(lm);
	}

	public PannelloMultiploBase(LayoutManager lm, boolean doubleBuffer) {
		super(lm, doubleBuffer);
	}

	public PannelloMultiploBase(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

}
