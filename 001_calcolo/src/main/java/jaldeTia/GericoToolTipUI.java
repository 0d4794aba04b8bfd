/*
 * Sizes and paints Metal tooltips, drawing one line per string when the tooltip's owner implements
 * GericoViewToolTip and supplies a non-null array, and the plain tip text otherwise.
 * getPreferredSize and paint apply the same choice so the box fits what is drawn.
 */
package jaldeTia;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.metal.MetalToolTipUI;

public class GericoToolTipUI extends MetalToolTipUI {
	/**
		 * Ritorna la larghezza della stringa piu' lunga, ignorando i valori null.
		 */
	private int getMaxLen(FontMetrics fm, String[] strings) {
		// An empty or all-null array gives width 0.
		int max = 0;
		for (int i = 0; i < strings.length; i++) {
			if (strings[i] != null)
				max = Math.max(max, fm.stringWidth(strings[i]));
		}
		return max;
	}

	/**
	 * Versione modificata in modo da dare l'opportunita' alla view di impostare
	 * i valori di stampa.
	 */
	public Dimension getPreferredSize(JComponent c) {
		FontMetrics fm = c.getFontMetrics(c.getFont());

		String tipText = ((JToolTip) c).getTipText();
		String[] toolTipText = null;
		if (((JToolTip) c).getComponent() instanceof GericoViewToolTip) {
			toolTipText =
				((GericoViewToolTip) ((JToolTip) c).getComponent())
					.getMultiToolTipText();
		}
		if (toolTipText != null) {
			// Width adds 6 for a 3-pixel margin on each side, matching x = 3 in paint.
			int maxLen = getMaxLen(fm, toolTipText);
			// Several lines get count times font height with no padding; for example 3 lines at
			// height 15 give 45, while one line gets 15 + 4 = 19.
			if (toolTipText.length > 1)
				return new Dimension(
					maxLen + 6,
					toolTipText.length * fm.getHeight());
			else
				return new Dimension(maxLen + 6, fm.getHeight() + 4);
		}
		// Null tells Swing there is no size to show for an empty tip.
		if (tipText == null || tipText.length() == 0)
			return null;
		else
			return new Dimension(fm.stringWidth(tipText) + 6, fm.getHeight() + 4);
	}

	/**
	 * Versione modificata in modo da dare l'opportunita' alla view di impostare i
	 * valori di stampa.
	 */
	public void paint(Graphics g, JComponent c) {
		// Metrics come from the Graphics font here but from the component font in
		// getPreferredSize.
		FontMetrics fm = c.getFontMetrics(g.getFont());
		Dimension size = c.getSize();

		g.setColor(c.getBackground());
		g.fillRect(0, 0, size.width, size.height);

		g.setColor(c.getForeground());
		String tipText = ((JToolTip) c).getTipText();
		String[] toolTipText = null;
		if (((JToolTip) c).getComponent() instanceof GericoViewToolTip) {
			toolTipText =
				((GericoViewToolTip) ((JToolTip) c).getComponent())
					.getMultiToolTipText();
		}
		if (toolTipText != null) {
			for (int i = 0; i < toolTipText.length; i++) {
				// Baselines step by ascent plus 2: with ascent 12 the lines sit at y = 14, 26 and
				// 38; a null entry leaves its row blank.
				if (toolTipText[i] != null)
					g.drawString(
						toolTipText[i],
						3,
						fm.getAscent() * (i + 1) + 2);
			}
			return;
		}
		if (tipText == null || tipText.length() == 0)
			return;

		g.drawString(tipText, 3, fm.getAscent() + 2);
	}
}
