/*
 * Holds the texts and tables of one report page and places them inside an 18-point margin, below a
 * header. It renders them either to a Graphics (stampa) or to a text script that starts with a
 * '$page' line (createScriptPDF). While rendering, anything that falls below the printable area is
 * copied, shifted up, into a lazily created nuovaPagina, which the caller renders next; one
 * logical page thus becomes a chain of pages. getNumeroPagine walks that chain on a clone. The
 * header headings and the table start y are static, so every page shares them.
 */
package viewReport;

import common.MetodiUtili;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import libreria.util.MyVector;

public class RptPagina implements Cloneable, RptComponenteStampabile{
	/**
	 * Vertical space reserved for the header; it is part of yStart.
	 */
	private final int ALTEZZA_INTESTAZIONE = 80;
	@SuppressWarnings("rawtypes")
	private Vector testi = null;
	/**
	 * The sheet inset by the margin: a 595x842 sheet gives x=18, y=18, width 559 and height 806.
	 */
	private Rectangle areaStampabile = null;
	private Dimension dimensioniPannello = null ;
	
	Dimension dimensioniFoglio = null;
	private static final Insets margine = new Insets(18,18,18,18);
	/**
	 * Page number, written in the '$page' line and in the header text when the header is built.
	 */
	private int indice = 1;
	
	/**
	 * Total page count, shown as 'Pagina i di n'; it is read only when the header is first built.
	 */
	private int numeroPagine = 1;
	
	/**
	 * Shared by every RptPagina. setIntestazione on any page replaces them for all pages whose
	 * header is not yet cached, and getTestiTestata moves these same objects when it places them.
	 */
	private static RptTesto[] intestazioni = null;
	/**
	 * Top of the body: areaStampabile.y + margine.top + ALTEZZA_INTESTAZIONE, which is 116 with
	 * the constants here.
	 */
	private int yStart ;
	/**
	 * Static and overwritten each time a table is laid out; createScriptPDF and stampa clear it
	 * first, so controllaTesto and stampaTesto read the start of a table of this page only.
	 */
	private static int yStartMatrice = -1;
	/**
	 * Scale from panel x to sheet x; it is at least 1.
	 */
	private double coefficiente;
	
	/**
	 * Overflow page, created only when something does not fit; stampa resets it to null on each
	 * run.
	 */
	private RptPagina nuovaPagina = null;
	
	/**
	 * Gap added between auto-positioned texts; 2 by default.
	 */
	private int distanzaRighe;
	@SuppressWarnings("unused")
	private boolean disegnareRighe;
	/**
	 * Header texts, built on first use and then reused unchanged.
	 */
	private RptTesto[] testiTestata = null; 

	
	public RptPagina(Dimension dimensioniFoglio, Dimension dimensioniPannello){
		super();
		this.dimensioniFoglio = dimensioniFoglio;
		this.dimensioniPannello = dimensioniPannello;
		areaStampabile = new Rectangle( margine.left,
										   margine.top,
										   dimensioniFoglio.width - margine.right*2,
										   dimensioniFoglio.height - margine.bottom*2);
		// initialize runs after areaStampabile is set, because yStart and coefficiente are derived
		// from it.
		initialize();
	}
	public void aggiungiTesti(RptTesto[][] testo){
		// Tables are stored as given, with no scaling; their positions are set each time they are
		// rendered.
		testi.addElement(testo);
	}
	public void aggiungiTesto(RptTesto testo){
		// Only texts with both coordinates set are mapped: x from panel units into the sheet, y
		// below the header. With a panel 800 wide and an area width of 559, coefficiente is about
		// 1.431, so x=400 becomes 279+18=297 and y=20 becomes 136. A text at (-1,-1) keeps those
		// values and is placed by stampa.
		if(testo.getX() != -1 && testo.getY() != -1){
			testo.setX((int)(testo.getX()/coefficiente)+margine.left);
			testo.setY(testo.getY()+yStart);
		}
		
		testi.addElement(testo);		
	}
	/**
	 * Clones every RptTesto and every table cell, so rendering the copy, which moves and truncates
	 * texts, leaves this page untouched. Of the settings, only distanzaRighe is copied; indice,
	 * numeroPagine and the cached header start afresh.
	 */
	public Object clone(){
		RptPagina p_prima = this;
		RptPagina pagina = new RptPagina(dimensioniFoglio, dimensioniPannello);	
		for(int i=0; i< p_prima.testi.size(); i++){
			if(p_prima.testi.elementAt(i) instanceof RptTesto)				
				pagina.testi.addElement(((RptTesto)(p_prima.testi.elementAt(i))).clone());
			else if(p_prima.testi.elementAt(i) instanceof RptTesto[][]){
				RptTesto[][] matriceOrig = (RptTesto[][])p_prima.testi.elementAt(i);
				// Every row of the copy gets the length of the first row.
				RptTesto[][] matrice = new RptTesto[matriceOrig.length][matriceOrig[0].length];
				for(int k=0; k<matrice.length; k++)
					for(int j=0; j<matrice[0].length; j++){
						matrice[k][j] = (RptTesto)matriceOrig[k][j].clone();
					}
				pagina.testi.addElement(matrice);				
			}
		}
		pagina.distanzaRighe = distanzaRighe;
		return pagina;
	}
	
	/**
	 * One heading per string, each followed by ';' and without a font, so the page header gives it
	 * its own; null gives null, which prints no headings.
	 */
	public static RptTesto[] creaIntestazioni(String[] s){
		if(s == null) return null;
		RptTesto[] t = new RptTesto[s.length];
		for(int i=0; i<s.length; i++)
			t[i] = new RptTesto(s[i]+";", null);
		return t;
	}
	// Tronca i testi troppo larghi e sposta sulla pagina successiva quelli troppo in basso
	private boolean controllaTesto(RptTesto t){
		// The 3-character guard leaves very short texts that still overflow untouched.
		if(isTestoFuoriLarghezzaPagina(t) && t.getTesto().length() > 3){
			// Keeps as many characters as fit between x and the right edge, minus four, then
			// appends '...'. The text object itself is changed, so the truncation persists.
			int numeroCaratteri = t.getNumeroCaratteri((areaStampabile.width + margine.left)-t.getX());
			t.setTesto(t.getTesto().substring(0,Math.max(0, numeroCaratteri - 4))+"...");
		}
		// A text that is too low goes to the overflow page: a clone is added with y moved up by
		// the page height and placed relative to the current table start, or to yStart when no
		// table is active. Example with height 806, altezza 10, yStart 116 and y=820:
		// 820-806+10+18+18+116 = 176. The original y is restored, and false tells the caller not
		// to draw the text here.
		if(isTestoFuoriAltezzaPagina(t)){
			int yOriginale = t.getY();
			if(nuovaPagina == null) {
				nuovaPagina = new RptPagina(dimensioniFoglio, dimensioniPannello);
			}
			if(yStartMatrice != -1)
				t.setY(t.getY() - areaStampabile.height + t.getAltezza() +areaStampabile.y+ margine.top + yStartMatrice);
			else
				t.setY(t.getY() - areaStampabile.height + t.getAltezza() +areaStampabile.y+ margine.top + yStart);
			// Added to testi directly rather than through aggiungiTesto, so the already mapped x
			// is not scaled again and yStart is not added twice.
			nuovaPagina.testi.addElement(t.clone());
			t.setY(yOriginale);
			return false;
		}else
			return true;
	}
	/**
	 * Writes the script for this page only; rows and texts that do not fit end up in nuovaPagina,
	 * whose script must be requested separately.
	 */
	public String createScriptPDF(){
		StringBuffer sb = new StringBuffer();
		sb.append("$page ").append(indice).append('\n');
		// Reset so that controllaTesto uses yStart for texts placed before the first table.
		yStartMatrice = -1;
		sb.append(createScriptPDFTestata());
		for(int i=0; i< testi.size(); i++){
			if(testi.elementAt(i) instanceof RptTesto){
				RptTesto rTesto = (RptTesto)testi.elementAt(i);
				if(controllaTesto(rTesto))	sb.append(rTesto.createScriptPDF());
			}else if(testi.elementAt(i) instanceof RptTesto[][]){
				// A table starts at yStart when it is the first element; otherwise it starts 10
				// below the element before it, which is read as a RptTesto.
				yStartMatrice = yStart ;
					if(i > 0)
						yStartMatrice = ((RptTesto)testi.elementAt(i-1)).getY() + ((RptTesto)testi.elementAt(i-1)).getAltezza()+ 10;
				stampaMatrice(sb, (RptTesto[][])testi.elementAt(i), yStartMatrice);	
			}
		}
		return sb.toString();
	}
	/**
	 * Header texts are cloned and written one point smaller, so the cached header keeps its font
	 * for stampa.
	 */
	@SuppressWarnings("deprecation")
	private String createScriptPDFTestata(){
		StringBuffer sb = new StringBuffer();
		RptTesto[] testata = getTestiTestata();
		for(int i=0; i< testata.length; i++){
			RptTesto rTesto = (RptTesto)testata[i].clone();
			Font f = rTesto.getFont();
			rTesto.setFont(new Font(f.getName(), f.getStyle(), f.getSize()-1));
			sb.append(rTesto.createScriptPDF());
		}
		return sb.toString();
	}
	private RptTesto[] getIntestazioni(){
		// A missing heading list becomes an empty array, so the header then holds only the date
		// and the page number.
		if(intestazioni == null)
			intestazioni = new RptTesto[]{};
		return intestazioni;
	}
	/**
	 * If every column fits in larghezzaColonna, all columns get that width. Otherwise each column
	 * is capped at larghezzaColonna, and the space left over by narrower columns goes to the
	 * capped ones in order of width until it runs out. Example with larghezzaColonna 100 and
	 * needed widths 40, 150, 130: the caps are 40, 100, 100 with 60 spare; column 1 takes 50 and
	 * column 2 gets the last 10, giving 40, 150, 110.
	 */
	private int[] getLarghezzaColonne(RptTesto[][] rptMatrice, int larghezzaColonna){
		
		int numColonne = rptMatrice[0].length;
		int ret[] = new int[numColonne];
		int larghezze[] = null;
		if( getLunghezzaMassimaTesto(rptMatrice) <= numColonne*larghezzaColonna && 
				testiTuttiContenuti(rptMatrice, larghezzaColonna)){						
			for(int j=0; j<ret.length; j++){
				ret[j] = larghezzaColonna;			
			}
			
		}else{
			Colonna col[] = new Colonna[numColonne];
			larghezze = new int[numColonne];
			int lrgDaAggiungere=0;
			
			// Le colonne piu' strette cedono lo spazio avanzato alle piu' larghe
			for(int i=0; i<larghezze.length; i++){
				col[i] = new Colonna(0,i);
				larghezze[i] = getLunghezzaMassimaTesto(rptMatrice, i);
				if(larghezze[i] < larghezzaColonna){
					lrgDaAggiungere += larghezzaColonna - larghezze[i];
					col[i].larghezza = larghezze[i];
				}else{
					col[i].larghezza = larghezzaColonna;
				}
			}			
			
			// Orders columns by capped width, largest first; Arrays.sort is stable, so equal
			// widths keep their column order.
			Arrays.sort(col, new Comparator(){
				public int compare(Object a, Object b){
					return ((Colonna)b).larghezza - ((Colonna)a).larghezza;
				}
			});
			
			// Each column gets its whole shortfall while the spare lasts; the first column that
			// cannot be fully served takes the rest, and the loop ends.
			for(int i=0; lrgDaAggiungere>0 && i<col.length; i++){
				if(col[i].larghezza < larghezze[col[i].indice] ){
					if( larghezze[col[i].indice] - col[i].larghezza <= lrgDaAggiungere){
						
						lrgDaAggiungere -= (larghezze[col[i].indice] - col[i].larghezza);
						col[i].larghezza += (larghezze[col[i].indice] - col[i].larghezza);						
					}else{
						col[i].larghezza += lrgDaAggiungere;
						i= col.length;
					}
				}
			}
			for(int i=0; i<col.length; i++){			
				ret[col[i].indice] = col[i].larghezza;
			}	
		}
		return ret;
	}
	
	private int getLunghezzaMassimaTesto(RptTesto[][] rptMatrice){		
		int ret = 0;
		for(int i=0; i<rptMatrice[0].length; i++){
			ret += getLunghezzaMassimaTesto(rptMatrice, i);
		}		
		return ret;
	}
	/**
	 * Measures clones with the line markers stripped, so the cells keep their markers. Null cells
	 * are skipped, and the result is one more than the widest text, so an empty column gives 1.
	 */
	private int getLunghezzaMassimaTesto(RptTesto[][] rptMatrice, int colonna){
		int ret = 0;
		
			for(int i=0; i< rptMatrice.length; i++){
				if(rptMatrice[i][colonna] != null){
					RptTesto testo = (RptTesto)rptMatrice[i][colonna].clone();
					trimTesto(testo);
					int lunghezza = testo.getLunghezza();
					if(lunghezza > ret)
						ret = lunghezza;
				}
			}
			return ret+1;
	}
	/**
	 * Renders a clone to GraficaNulla and follows nuovaPagina from each rendered page, counting
	 * one per page until stampa reports that nothing overflowed. Using the clone keeps this page's
	 * texts from being moved or truncated.
	 */
	public int getNumeroPagine(){
		GraficaNulla g = new GraficaNulla(this);
		RptPagina p = (RptPagina)clone();
		int numeroPagine = 0;
		while(p != null){
			numeroPagine++;
			if(p.stampa(g) == false)
				p = p.getNuovaPagina();
			else
				p = null;
		}
		return numeroPagine;		
	}
	public int getNumeroTesti(){
		return testi.size();
	}
	RptPagina getNuovaPagina(){
		return nuovaPagina;
	}
	@SuppressWarnings("rawtypes")
	public Vector getTesti(){
		return testi;
	}
	/**
	 * Built on the first call only. The date goes at x=36 and the page count at x=480, on the same
	 * line one font height below the top margin. The headings follow one line lower, left to
	 * right, separated by the width of four spaces. A heading wraps to a new line when it would
	 * pass areaStampabile.width - margine.right, and headings without a font get 8-point Dialog.
	 */
	private RptTesto[] getTestiTestata(){
		if(testiTestata ==  null){
			int x = margine.left + areaStampabile.x;
			Font f = new Font("Dialog", Font.PLAIN, 8);
			int altezza = RptTesto.getAltezza(f);
			int y = margine.top + altezza;
			RptTesto data = new RptTesto("Stampa del " +MetodiUtili.dataOraComplete(), f, x,y);
			RptTesto numPagina = new RptTesto("Pagina "+String.valueOf(indice)+" di "+String.valueOf(numeroPagine), f, 480,y);

		int distanzaTestata = altezza;
			y += distanzaTestata;
			testiTestata = new RptTesto[getIntestazioni().length+2];
			testiTestata[0] = data;
			testiTestata[1] = numPagina;
			for(int i=0; i<getIntestazioni().length; i++){
				RptTesto t = getIntestazioni()[i];
				if(t.getFont()==null) t.setFont(f);
				if(i > 0){
					RptTesto tPrecedente = getIntestazioni()[i-1];
					// The previous heading's x was set earlier in this same loop.
					x = tPrecedente.getX() + tPrecedente.getLunghezza() + RptTesto.getLunghezza("    ", t.getFont());
				}
				if(x + t.getLunghezza() > areaStampabile.width - margine.right){
					x = areaStampabile.x + margine.left;
					y += distanzaTestata;
				}
				t.setX(x);
				t.setY(y);
				testiTestata[i+2] = t;
			}
				
		}
		return testiTestata;
	}
	private RptTesto getTestoPrecedente(int y){
		int distanzaMassima = 0;
		RptTesto testoRis = null;
		for(int i=0; i< testi.size(); i++){
			if(((RptTesto)testi.elementAt(i)).getY() < y){
				if( y - ((RptTesto)testi.elementAt(i)).getY() < distanzaMassima){
					distanzaMassima = y-((RptTesto)testi.elementAt(i)).getY();
					testoRis = (RptTesto)testi.elementAt(i);
				}
			}
		}
		return testoRis;
	}
	/**
	 * Returns a clone of the plain text with the largest y, ignoring tables, with yStart
	 * subtracted again so y is relative to the body.
	 */
	public RptTesto  getUltimoTesto(){
		RptTesto testoRis = null;
		for(int i=0; i<testi.size(); i++){
			if(testi.elementAt(i) instanceof RptTesto && (testoRis == null || ((RptTesto)testi.elementAt(i)).getY() > testoRis.getY())){
				testoRis = (RptTesto)((RptTesto)testi.elementAt(i)).clone();
			}
		}
		testoRis.setY(testoRis.getY() - yStart);
		return testoRis;		
	}
	private void initialize(){
		testi = new Vector();		
		
		yStart = areaStampabile.y + margine.top + ALTEZZA_INTESTAZIONE;
				
		coefficiente = 1d;
			// A panel narrower than the printable area is never enlarged; coefficiente stays 1.
			if(dimensioniPannello.width > areaStampabile.width)
				coefficiente = (double)dimensioniPannello.width/(double)areaStampabile.width;	
	
			distanzaRighe = 2;
	}
	/**
	 * A row counts as too low if any of its cells ends below the limit. A cell wider than its
	 * column is split the same way as when it is written, and each piece is checked.
	 */
	private boolean isRigaFuoriAltezzaPagina(RptTesto[] riga, int[] colonne){
		for(int i=0; i<riga.length; i++){
			if(riga[i].getLunghezza() > colonne[i]){
				RptTesto[] divisi = riga[i].dividi(colonne[i]-2,1);
				for(int j=0; j< divisi.length; j++)
					if(isTestoFuoriAltezzaPagina(divisi[j])){
						return true;
					}
			}else
				if(isTestoFuoriAltezzaPagina(riga[i])) return true;
		}
		return false;
	}
	private boolean isTestoFuoriAltezzaPagina(RptTesto t){
		// True when the bottom of the text passes height - margine.bottom, which is 788 for an
		// 806-point area.
		return t.getY()+t.getAltezza()> areaStampabile.height - margine.bottom ? true: false;
	}
	private boolean isTestoFuoriLarghezzaPagina(RptTesto t){
		// The limit is the right edge of the printable area: 577 for a width of 559.
		return t.getX() + t.getLunghezza() > areaStampabile.width + margine.left ? true: false;
	}
	public void setDistanzaRighe(int distanza){
		distanzaRighe = distanza;
	}
	/**
	 * The '$page' line always uses the current value, but the header text only sees it if this is
	 * called before the header is built.
	 */
	public void setIndice(int indice){
		this.indice = indice;
	}
	public void setIntestazione(RptTesto[] s){
		// Writes the static list, so the headings change for every page.
		intestazioni = s;
	}
	public void setIntestazione(String[] s){
		setIntestazione(creaIntestazioni(s));
	}		
	/**
	 * Has effect only before the header is first built, because that text is cached.
	 */
	public void setNumeroPagine(int numeroPagine){
		this.numeroPagine = numeroPagine;
	}
	/**
	 * Opens a window sized to the sheet plus 20 in width, showing the page drawn by
	 * RptPaginaDisegno in a scroll pane, and returns that component's Graphics.
	 */
	public Graphics showPreview(){
		JFrame frame = new JFrame();
		frame.setSize(dimensioniFoglio.width + 20, dimensioniFoglio.height);
		JComponent disegno = new RptPaginaDisegno(this);
		JScrollPane scroll = new JScrollPane(disegno);
				
		frame.setContentPane(scroll );
		frame.setVisible(true);		
		return disegno.getGraphics();	
	}
	/**
	 * Returns false for anything that is not a Graphics. Otherwise it returns true when the page
	 * is complete and false when nuovaPagina holds texts, which the caller must then render as the
	 * next page.
	 */
	public boolean stampa(Object pagina){
		if(!(pagina instanceof Graphics)) return false;
		Graphics g = (Graphics)pagina;
		// Cleared on each run, so overflow from an earlier rendering of this page is not carried
		// over.
		nuovaPagina = null;
		yStartMatrice = -1;
		stampaTestata(g);
		for(int i=0; i< testi.size(); i++){
			if(testi.elementAt(i) instanceof RptTesto){
				RptTesto t = ((RptTesto)testi.elementAt(i));
				// Auto-positioned texts go to x=36. The first one goes to margine.top + yStart
				// (134), and each later one below the element before it, by that element's height
				// plus distanzaRighe. After a table, the first cell of the table's last row stands
				// for it. The coordinates are stored on the text.
				if(t.getX()== -1 && t.getY() == -1){
					t.setX(margine.left + areaStampabile.x);
					if(i<=0)
						t.setY(margine.top + yStart);
					else{
						Object oPrecedente = testi.elementAt(i-1);
						RptTesto tPrecedente = oPrecedente instanceof RptTesto[][] ? ((RptTesto[][])oPrecedente)[((RptTesto[][])oPrecedente).length-1][0] : (RptTesto)oPrecedente;
						t.setY(tPrecedente.getY() + tPrecedente.getAltezza() + distanzaRighe);						
					}
				}
				stampaTesto(t,g);
			}else if(testi.elementAt(i) instanceof RptTesto[][]){
				yStartMatrice = yStart ;
				if(i > 0)
					yStartMatrice = ((RptTesto)testi.elementAt(i-1)).getY() + ((RptTesto)testi.elementAt(i-1)).getAltezza()+ 10;
				stampaMatrice(g, (RptTesto[][])testi.elementAt(i), yStartMatrice);	
			}
		}
		if(nuovaPagina != null && nuovaPagina.getNumeroTesti() > 0) return false; 
		else return true;
	}
	/**
	 * Each column starts from an equal share of the width minus 3, for example 559 / 4 - 3 = 136
	 * for four columns, before getLarghezzaColonne adjusts it. Cells are placed from the left
	 * margin with a 2-point gap, and wider cells are split with each piece drawn. Every cell
	 * passes through controllaTesto on its own, so cells that fall off the page move one by one to
	 * nuovaPagina.
	 */
	private boolean stampaMatrice(Graphics g, RptTesto[][] testi, int y){
		int yMax = y;
		int rows = testi.length;
		int cols =testi[0].length;
		int larghezzaColonna = areaStampabile.width / cols - 3 ;
		int[] larghezze = getLarghezzaColonne(testi, larghezzaColonna);
		int yPrecedente = y - testi[0][0].getAltezza() + testi[0][0].getDescent();
		
		
		for(int i=0; i<rows; i++){
			int larghezza = margine.left;
			// Only tables with more than one row have their cells placed and drawn; y still
			// advances for each row.
			if(testi.length>1){
				for(int j=0; j<cols; j++){
					testi[i][j].setX(larghezza);
					testi[i][j].setY(y);
	
					if(testi[i][j].getLunghezza() > larghezze[j]){
						RptTesto[] t = testi[i][j].dividi(larghezze[j]-2, 1);
						for(int k=0; k< t.length; k++){
							if(t[k].getY() > yMax)
								yMax = t[k].getY();
							stampaTesto(t[k],g);
						}
					}else
						stampaTesto(testi[i][j],g);
					larghezza += larghezze[j] + 2;
				}				
			}
			// After each row, y moves to the lowest piece, then by the first cell's height plus 1.
			if(yMax > y) y = yMax;
			else yMax = y;
			y +=testi[i][0].getAltezza() + 1;
		}
		return true;
	}
	/**
	 * Same layout as the Graphics version, but it writes script text one font point smaller and
	 * moves whole rows instead of single cells: a row that does not fit is collected rather than
	 * written.
	 */
	private boolean stampaMatrice(StringBuffer sb, RptTesto[][] testi, int y){
		int yMax = y;
		int rows = testi.length;
		int cols =testi[0].length;
		int larghezzaColonna = areaStampabile.width / cols - 3;
		int[] larghezze = getLarghezzaColonne(testi, larghezzaColonna);
		// Righe che non stanno nella pagina, precedute dalla riga di intestazione
		MyVector v = new MyVector();
		// Row 0 is collected first, so the table continued on the next page repeats its header
		// row.
		v.addElement(testi[0]);
		for(int i=0; i<rows; i++){
			int l = margine.left;
			if(rows>1){
				for(int j=0; j<cols; j++){
					testi[i][j].setX(l);
					testi[i][j].setY(y);
					// Markers are stripped from the cells themselves here, so the script encodes
					// no lines.
					trimTesto(testi[i][j]);
					l += larghezze[j] +2 ;
				}
				if(isRigaFuoriAltezzaPagina(testi[i], larghezze)){
					if(nuovaPagina == null) {
						nuovaPagina = new RptPagina(dimensioniFoglio, dimensioniPannello);	
					}
					v.addElement(testi[i]);
				}else{

					for(int j=0; j<cols; j++){
						if(testi[i][j].getLunghezza() > larghezze[j]){
							RptTesto[] t = testi[i][j].dividi(larghezze[j]-2, 1);
							for(int k=0; k<t.length; k++){
								yMax = Math.max(yMax, t[k].getY());
								RptTesto t1 = (RptTesto)t[k].clone();
								t1.setFontSize(t1.getFont().getSize()-1);
								sb.append(t1.createScriptPDF());
							}
						}else{
							RptTesto t = (RptTesto)testi[i][j].clone();
							t.setFontSize(t.getFont().getSize()-1);
							sb.append(t.createScriptPDF());
						}

					}
				}
			}				
			if(yMax > y) y = yMax;
			else yMax = y;
			// Row height comes from the first non-null cell.
			for(int j=0; j< testi[i].length; j++)
				if(testi[i][j] != null){
					y +=testi[i][j].getAltezza() + 1;
					break;
				}
		}
		// The collected rows become one table on the overflow page, which sets its start y when
		// that page is rendered.
		if(nuovaPagina != null)	nuovaPagina.aggiungiTesti((RptTesto[][])v.toArray(RptTesto[].class));
		return true;
	}
	private void stampaTestata(Graphics g){
		RptTesto[] testoIntestazione = getTestiTestata();
		for(int i=0; i<testoIntestazione.length; i++)
			testoIntestazione[i].stampa(g);
	}
	private void stampaTesto(RptTesto t){		
		// Applies the fit check and strips the markers on the text itself, drawing nothing.
		if(controllaTesto(t))  trimTesto(t);
	}
	// I caratteri marcatori ai bordi del testo indicano le linee da disegnare
	private void stampaTesto(RptTesto t, Graphics g){
		if(controllaTesto(t) == false) return;
		// Markers are removed from a clone, so the stored text keeps them and draws the same lines
		// on a later run.
		t = (RptTesto)t.clone();
			 if(t.getTesto().startsWith("\u00af")){
			 	t.setTesto(t.getTesto().substring(1));
			 	g.drawLine(margine.left-1, t.getY() - t.getAltezza(), margine.left + areaStampabile.width, t.getY() - t.getAltezza()); 
			 }
			 // '[' and ']' draw vertical rules from the current table's top down to the area
			 // height: at the text's left edge or at the page's right edge.
			 if(t.getTesto().startsWith("[")){
				t.setTesto(t.getTesto().substring(1));
				g.drawLine(t.getX()-1, yStartMatrice - t.getAltezza(), t.getX()- 1, areaStampabile.height);
			}
			if(t.getTesto().endsWith("]")){
				t.setTesto(t.getTesto().substring(0,t.getTesto().length()-1));
				g.drawLine( margine.left + areaStampabile.width, yStartMatrice - t.getAltezza(), margine.left + areaStampabile.width , areaStampabile.height);
			}
			if(t.getTesto().endsWith("_")){
				t.setTesto(t.getTesto().substring(0,t.getTesto().length()-1));
				// A trailing '_' draws an underline at the descent, from the left margin to x =
				// areaStampabile.width.
				g.drawLine( margine.left-1, t.getY() + t.getDescent() , areaStampabile.width, t.getY() + t.getDescent());				
			}	
			t.stampa(g);
		
	}
	private boolean testiTuttiContenuti(RptTesto[][] m, int maxLargh){
		// Each column's maximum, including its +1, is compared against maxLargh.
		for(int i=0; i<m[0].length; i++)
			if(getLunghezzaMassimaTesto(m, i) > maxLargh)
				return false;
		return true;
	}
	// Rimuove i caratteri marcatori delle linee
	private void trimTesto(RptTesto r){
		// Strips at most one of each marker, in the same order as stampaTesto, and changes the
		// text in place.
		if(r.getTesto().startsWith("\u00af")){
		 	r.setTesto(r.getTesto().substring(1));
		 }
		 if(r.getTesto().startsWith("[")){
			r.setTesto(r.getTesto().substring(1));
		}
		if(r.getTesto().endsWith("]")){
			r.setTesto(r.getTesto().substring(0,r.getTesto().length()-1));
		}
		if(r.getTesto().endsWith("_")){
			r.setTesto(r.getTesto().substring(0,r.getTesto().length()-1));
		}
	}
	/**
	 * Pairs a width with its original column index, so the column order can be restored after
	 * sorting.
	 */
	private class Colonna{
		public int larghezza;
		public int indice;
		public Colonna(int larghezza, int indice){
			this.larghezza = larghezza;
			this.indice = indice;
		}
		public String toString(){
			return "larghezza="+larghezza+", indice="+indice;
		}
	}
	
}
