/*
 * Provides a java.awt.Graphics whose methods all do nothing or return an empty answer. State
 * setters change nothing, so a later get returns null rather than what was set. Each drawImage
 * variant reports false, and create returns null. The package-private constructor keeps the
 * RptPagina it is given in a final field, and no method reads that field.
 */
package viewReport;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;

// Graphics that discards every drawing operation
class GraficaVuota extends Graphics {
    /**
     * Set once by the constructor and never reassigned.
     */
    private final RptPagina pagina;

    public void translate(final int x, final int y) {
    }
    
    public void setPaintMode() {
    }
    
    public void setXORMode(final Color c1) {
    }
    
    public void setFont(final Font font) {
    }
    
    public void setColor(final Color color) {
    }
    
    public void setClip(final Shape clip) {
    }
    
    public void setClip(final int x, final int y, final int width, final int height) {
    }
    
    /**
     * Returns null even after setFont, so a caller that measures text with the result gets a
     * NullPointerException.
     */
    public Font getFont() {
        return null;
    }
    
    /**
     * Returns null for any font, so no text width or height can be measured through this object.
     */
    public FontMetrics getFontMetrics(final Font font) {
        return null;
    }
    
    public Color getColor() {
        return null;
    }
    
    /**
     * Returns null for the clip bounds even after setClip or clipRect has been called.
     */
    public Rectangle getClipBounds() {
        return null;
    }
    
    public Shape getClip() {
        return null;
    }
    
    public void fillRoundRect(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
    }
    
    public void fillRect(final int x, final int y, final int width, final int height) {
    }
    
    public void fillPolygon(final int[] xPoints, final int[] yPoints, final int nPoints) {
    }
    
    public void fillOval(final int x, final int y, final int width, final int height) {
    }
    
    public void fillArc(final int x, final int y, final int width, final int height, final int startAngle, final int arcAngle) {
    }
    
    public void drawString(final String str, final int x, final int y) {
    }
    
    public void drawString(final AttributedCharacterIterator iterator, final int x, final int y) {
    }
    
    public void drawRoundRect(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
    }
    
    public void drawPolyline(final int[] xPoints, final int[] yPoints, final int nPoints) {
    }
    
    public void drawPolygon(final int[] xPoints, final int[] yPoints, final int nPoints) {
    }
    
    public void drawOval(final int x, final int y, final int width, final int height) {
    }
    
    /**
     * In the Graphics contract, false means the image was not completely drawn. The observer
     * passed in is never notified, so no later repaint is triggered from here.
     */
    public boolean drawImage(final Image img, final int x, final int y, final ImageObserver observer) {
        return false;
    }
    
    public boolean drawImage(final Image img, final int x, final int y, final Color bgcolor, final ImageObserver observer) {
        return false;
    }
    
    public boolean drawImage(final Image img, final int x, final int y, final int width, final int height, final ImageObserver observer) {
        return false;
    }
    
    public boolean drawImage(final Image img, final int x, final int y, final int width, final int height, final Color bgcolor, final ImageObserver observer) {
        return false;
    }
    
    public boolean drawImage(final Image img, final int dx1, final int dy1, final int dx2, final int dy2, final int sx1, final int sy1, final int sx2, final int sy2, final ImageObserver observer) {
        return false;
    }
    
    public boolean drawImage(final Image img, final int dx1, final int dy1, final int dx2, final int dy2, final int sx1, final int sy1, final int sx2, final int sy2, final Color bgcolor, final ImageObserver observer) {
        return false;
    }
    
    public void drawLine(final int x1, final int y1, final int x2, final int y2) {
    }
    
    public void drawArc(final int x, final int y, final int width, final int height, final int startAngle, final int arcAngle) {
    }
    
    /**
     * No resources are allocated, so there is nothing to release.
     */
    public void dispose() {
    }
    
    /**
     * Returns null, so Graphics.create(x, y, width, height), which calls create() and then
     * translates and clips the result, fails with a NullPointerException on this class.
     */
    public Graphics create() {
        return null;
    }
    
    public void copyArea(final int x, final int y, final int width, final int height, final int dx, final int dy) {
    }
    
    public void clipRect(final int x, final int y, final int width, final int height) {
    }
    
    public void clearRect(final int x, final int y, final int width, final int height) {
    }
    
    /**
     * Package-private, so only code in viewReport can build one.
     */
    GraficaVuota(final RptPagina rptPagina) {
        this.pagina = rptPagina;
    }
}
