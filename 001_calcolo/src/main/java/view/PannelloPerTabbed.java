/*
 * Abstract panel meant to scroll inside a viewport: 50 pixels per unit step, one visible height or
 * width per block step, and it never stretches to the viewport, so scrollbars appear once it
 * outgrows it.
 */
package view;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.Scrollable;
import javax.swing.SwingConstants;

public abstract class PannelloPerTabbed extends GericoPannello implements Scrollable {

	
	public PannelloPerTabbed() {
		super();
	}
	
	public PannelloPerTabbed(LayoutManager lm) {
		super(lm);
	}
	
	public PannelloPerTabbed(LayoutManager lm, boolean doubleBuffer) {
		super(lm, doubleBuffer);
	}
	
	public PannelloPerTabbed(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	
	public abstract PannelloNavigatore getPannelloNavigatore();
	
	public Dimension getPreferredScrollableViewportSize() {
		return null;
	}
	
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 50;
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		// A block step moves by one whole visible page in the scrolled direction.
		return (orientation == SwingConstants.VERTICAL) ? visibleRect.height : visibleRect.width;
	}

	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

}
