/*
 * A Graphics whose drawing calls all do nothing and whose queries return null or false, so a page
 * can be laid out with no output at all. RptPagina.getNumeroPagine passes one to stampa on a
 * cloned page. It then follows the chain of overflow pages that stampa builds and counts one per
 * call. The fit checks and the moves to the next page happen in RptPagina itself, so they run
 * exactly as they would on a real Graphics.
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

// Graphics che non disegna nulla, usato per contare le pagine
class GraficaNulla extends Graphics{
	private final RptPagina pagina;		
	GraficaNulla(RptPagina pagina){
		this.pagina = pagina;			
	}
	/**
	 * Clearing, clipping and copying are no-ops, because no pixel buffer stands behind this
	 * object.
	 */
	public void clearRect(int parm1,
						   int parm2,
						   int parm3,
						   int parm4){}
	public void clipRect(int parm1,
						  int parm2,
						  int parm3,
						  int parm4){}
	public void copyArea(int parm1,
						  int parm2,
						  int parm3,
						  int parm4,
						  int parm5,
						  int parm6){}
    /**
     * Returns null instead of a copy, so code that derives a child context from this object
     * receives null.
     */
    public Graphics create(){return null;}
    public void dispose(){}
    public void drawArc(int parm1,
						 int parm2,
						 int parm3,
						 int parm4,
						 int parm5,
						 int parm6){}
    /**
     * Every drawImage variant returns false without reading the image or notifying the observer.
     */
    public boolean drawImage(Image parm1,
                       int parm2,
                       int parm3,
                       int parm4,
                       int parm5,
                       int parm6,
                       int parm7,
                       int parm8,
                       int parm9,
                       Color parm10,
                       ImageObserver parm11){return false;}
    public boolean drawImage(Image parm1,
                       int parm2,
                       int parm3,
                       int parm4,
                       int parm5,
                       int parm6,
                       int parm7,
                       int parm8,
                       int parm9,
                       ImageObserver parm10){return false;}
    public boolean drawImage(Image parm1,
                       int parm2,
                       int parm3,
                       int parm4,
                       int parm5,
                       Color parm6,
                       ImageObserver parm7){return false;}
    public boolean drawImage(Image parm1,
                       int parm2,
                       int parm3,
                       int parm4,
                       int parm5,
                       ImageObserver parm6){return false;}
	public boolean drawImage(Image parm1,
							  int parm2,
							  int parm3,
							  Color parm4,
							  ImageObserver parm5){return false;}
	public boolean drawImage(Image parm1,
							  int parm2,
							  int parm3,
							  ImageObserver parm4){return false;}
	public void drawLine(int parm1,
						  int parm2,
						  int parm3,
						  int parm4){}
	public void drawOval(int parm1,
						  int parm2,
						  int parm3,
						  int parm4){}
	public void drawPolygon(int[] parm1,
							 int[] parm2,
							 int parm3){}
	public void drawPolyline(int[] parm1,
							  int[] parm2,
							  int parm3){}
	public void drawRoundRect(int parm1,
							   int parm2,
							   int parm3,
							   int parm4,
							   int parm5,
							   int parm6){}
	public void drawString(String parm1,
							int parm2,
							int parm3){}
	public void drawString(AttributedCharacterIterator parm1,
							int parm2,
							int parm3){}
	public void fillArc(int parm1,
						 int parm2,
						 int parm3,
						 int parm4,
						 int parm5,
						 int parm6){}
	public void fillOval(int parm1,
						  int parm2,
						  int parm3,
						  int parm4){}
	public void fillPolygon(int[] parm1,
							 int[] parm2,
							 int parm3){}
	public void fillRect(int parm1,
						  int parm2,
						  int parm3,
						  int parm4){}
	public void fillRoundRect(int parm1,
							   int parm2,
							   int parm3,
							   int parm4,
							   int parm5,
							   int parm6){}
	/**
	 * The state getters return null rather than defaults, because setClip, setColor and setFont
	 * keep nothing. A caller that reads state back, or measures text through getFontMetrics, gets
	 * null.
	 */
	public Shape getClip(){return null;}
	public Rectangle getClipBounds(){return null;}
	public Color getColor(){return null;}
	public Font getFont(){return null;}
	public FontMetrics getFontMetrics(Font parm1){return null;}
	public void setClip(int parm1,
						 int parm2,
						 int parm3,
						 int parm4){}
	public void setClip(Shape parm1){}
	public void setColor(Color parm1){}
	public void setFont(Font parm1){}
	public void setPaintMode(){}
	public void setXORMode(Color parm1){}
	/**
	 * translate is ignored as well, so coordinates are never shifted; this only matters for
	 * drawing calls, which do nothing anyway.
	 */
	public void translate(int parm1,
						   int parm2){}
}
