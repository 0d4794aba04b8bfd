/*
 * Holds one piece of report text with its font and position, and renders it either on an AWT
 * Graphics (stampa) or as commands of a text-drawing script (createScriptPDF). dividi breaks
 * over-wide text into several RptTesto lines, measuring pixel widths with the default Toolkit's
 * font metrics, and moves each later line down by font height plus spacing. Coordinates of -1 mark
 * an unplaced text, which dividi leaves where it is.
 */
package viewReport;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Vector;

public class RptTesto implements Cloneable, RptComponenteStampabile {

    private int x, y;
    private String testo = null;
    private Font font = null;

    public RptTesto() {
	this( null, null, -1, -1 );
    }
    public RptTesto( String testo, Font font ) {
	this( testo, font, -1, -1 );
    }
    public RptTesto( String testo, Font font, int x, int y ) {
	this.x = x;
	this.y = y;
	this.testo = testo;
	this.font = font;
    }
    public RptTesto( String testo, Font font, Point p ) {
	this( testo, font, p.x, p.y );
    }

    public Object clone() {
	return new RptTesto( testo, font, x, y );
    }
    /**
     * Writes the font (Helvetica, with -Bold or -Italic only for exactly those styles, so
     * bold-italic comes out plain), a size one point above the Java font, the position with y
     * turned into 785-y, and the text. Parentheses become square brackets, and that change is
     * stored back into testo.
     */
    public String createScriptPDF() {
	StringBuffer scriptPDF = new StringBuffer();
	scriptPDF.append("$font ").append("Helvetica");
	switch ( font.getStyle() ) {
	case Font.BOLD:
	    scriptPDF.append("-Bold");
	    break;
	case Font.ITALIC:
	    scriptPDF.append("-Italic");
	    break;
	}
	scriptPDF.append("\n").append("$fontsize ").append(font.getSize()+1).append('\n');
	scriptPDF.append("$x ").append(x).append("\n$y ").append(785-y).append('\n');
	testo = testo.replace('(','[').replace(')',']');
	scriptPDF.append("$text \"").append(testo).append("\"").append('\n');
	scriptPDF.append("drawtext").append('\n');
	return scriptPDF.toString();
    }
    /**
     * Splits testo into lines no wider than dimWRigaPrint pixels; each line is a clone with this
     * font and x. testo is left without its leading and trailing marker characters, which go back
     * onto the first and last line.
     */
    public RptTesto[] dividi( int dimWRigaPrint, int passoRighe ) {
	int posizione = 0;
	Vector v1 = new Vector();
	char conBasso = '\u00af';
	char quadre1  = '[';
	char sottol   = '_';
	char quadre2  = ']';
	char[] priority = { conBasso, quadre1, sottol, quadre2 };
	String prima = "";
	// Reads up to the first four characters; leading marker characters are set aside so
	// they are not split off.
	for (int i = 0; i < priority.length && i < testo.length() && prima.length() == i; i++) {
	    for (int j = 0; j < priority.length; j++) {
		if (testo.charAt(i) == priority[j])
		{
		    prima = prima + String.valueOf(priority[j]);
		    j = priority.length;
		}
	    }
	}
	String ultime = "";
	// Takes up to four marker characters from the end, stopping at the first other character and
	// never reaching into the prefix already taken.
	for (int i = testo.length()-1; i > testo.length()-priority.length-1 && i >= prima.length() && ultime.length() == testo.length()-1-i; i--) {
	    for (int j = 0; j < priority.length; j++) {
		if (testo.charAt(i) == priority[j])
		{
		    ultime = String.valueOf(priority[j]) + ultime;
		    j = priority.length;
		}
	    }
	}
	testo = testo.substring( prima.length() , testo.length()-ultime.length() );
	char carattere = '\0';
	int numeroCaratteri = getNumeroCaratteri( testo, dimWRigaPrint, font );
	for ( int i = 0; posizione < testo.length() && numeroCaratteri > 0; i++ ) {
	    String s = null;
	    v1.addElement( this.clone() );
	    // While more text remains than fits, the fitting chunk is cut back to end at a break
	    // character. Example: "conto annuale" with 10 characters fitting gives s "conto annu"; the
	    // space at index 5 trims it to "conto ", and posizione goes back from 10 to 6, so the next
	    // line starts at "annuale".
	    if ( posizione + numeroCaratteri < testo.length() ) {
		s = testo.substring( posizione, posizione + numeroCaratteri );
		posizione += numeroCaratteri;
		carattere = getCarattere(s);
		if (carattere != '\0') {
		    s = s.substring(0,s.lastIndexOf(String.valueOf(carattere))+1);
		    posizione -= numeroCaratteri - s.length();
		}
		numeroCaratteri = getNumeroCaratteri( testo.substring( posizione ), dimWRigaPrint, font );
	    }
	    else {
		s = testo.substring( posizione, testo.length() );
		// Moves posizione past the end so the loop stops after this last line.
		posizione += testo.length();
	    }
	    // Lines after the first sit one font height plus passoRighe below the previous line,
	    // unless x or y is -1.
	    if ( i > 0
		 && ((RptTesto)v1.elementAt(i)).getX() != -1
		 && ((RptTesto)v1.elementAt(i)).getY() != -1 ) {
		((RptTesto)v1.elementAt(i)).setY( ((RptTesto)v1.elementAt(i-1)).getY()+((RptTesto)v1.elementAt(i)).getAltezza()+passoRighe );
	    }
	    ((RptTesto)v1.elementAt(i)).setTesto(s);
	}
	RptTesto[] righe = new RptTesto[ v1.size() ];
	v1.copyInto( righe );
	righe[0].setTesto(prima+righe[0].getTesto());
	righe[righe.length-1].setTesto(righe[righe.length-1].getTesto()+ultime);
	return righe;
    }
    public int getAltezza() {
	return getAltezza( font );
    }
    public static int getAltezza( Font font ) {
	return Toolkit.getDefaultToolkit().getFontMetrics( font ).getHeight();
    }
    private char getCarattere() {
	return getCarattere( testo );
    }
    /**
     * Returns the first of space, slash and hyphen, in that order, found anywhere in testo, or
     * '\0' if none; "a-b c" gives the space, not the earlier hyphen.
     */
    private static char getCarattere( String testo) {
	char[] cercaCarattere = {' ', '/', '-'};
	char trovato = '\0';
	for (int i = 0; i < cercaCarattere.length; i++) {
	    if (testo.indexOf(String.valueOf(cercaCarattere[i])) != -1) {
		trovato = cercaCarattere[i];
		i = cercaCarattere.length;
	    }
	}
	return trovato;
    }
    public int getDescent() {
	return Toolkit.getDefaultToolkit().getFontMetrics( font ).getDescent();
    }
    public Font getFont() {
	return this.font;
    }
    public int getLunghezza() {
	return getLunghezza( testo, font );
    }
    public static int getLunghezza( String par_testo, Font font ) {
	return Toolkit.getDefaultToolkit().getFontMetrics( font ).stringWidth( par_testo );
    }
    public int getNumeroCaratteri( int dimWRigaPrint ) {
	return getNumeroCaratteri( testo, dimWRigaPrint, font );
    }
    
    /**
     * Tries prefixes from the whole text downward, one character shorter each time, and returns
     * the length of the first that fits; if "abc" fits but "abcd" does not, "abcdef" gives 3. If
     * not even one character fits, the full length comes back; empty text gives 0.
     */
    private static int getNumeroCaratteri( String testo, int dimWRigaPrint, Font font ) {
	int n;
	for ( n = 0; n < testo.length(); n++ ) {
	    String testoCandidato = testo.substring( 0, testo.length()-n );
	    if ( getLunghezza( testoCandidato, font ) <= dimWRigaPrint )
		return testoCandidato.length();
	}
	return testo.length();
    }
    public String getTesto() {
	return testo;
    }
    public int getX() {
	return x;
    }
    public int getY() {
	return y;
    }
    public void setFont( Font font ) {
	this.font = font;
    }
    public void setFontSize(int size) {
	this.font = new Font(this.font.getName(),this.font.getStyle(),size);
    }
    public void setPosizione( int x, int y ) {
	this.x = x;
	this.y = y;
    }
    public void setPosizione( Point point ) {
	setPosizione( point.x, point.y );
    }
    public void setTesto( String testo ) {
	this.testo = testo;
    }
    public void setX( int x ) {
	this.x = x;
    }
    public void setY( int y ) {
	this.y = y;
    }
    /**
     * Draws only when given a Graphics, using y as the text baseline, and reports whether it drew.
     */
    public boolean stampa( Object obj ) {
	if ( ! (obj instanceof Graphics) )
	    return false;
	Graphics g = (Graphics)obj;
	g.setFont( font );
	g.drawString( testo, x, y );
	return true;
    }

    public String toString() {
	return super.toString() + "[testo=" + testo + ", x=" + x + ", y=" + y + ", font=" + font + "]";
    }
}
