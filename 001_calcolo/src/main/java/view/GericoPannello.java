/*
 * Base Swing panel that remembers which child view last held focus and can render its children
 * onto a report page. Each focus-traversable GericoView added through addImpl gets a listener that
 * records it in ultimoComponenteConFuoco and scrolls it into view. assegnaFocus later gives focus
 * back to that component, or falls back to the first eligible child, going through the navigator
 * panel when this is a PannelloBase that has one. stampa sorts the children by vertical position
 * and places their text on the page below the last navigator output.
 */
package view;

import jaldeTia.Comune;
import jaldeTia.GericoTextArea;
import jaldeTia.GericoView;

import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JPanel;

import modelSession.GestioneQuadroMultiplo;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

import viewWin.FrmPosizione;

public abstract class GericoPannello extends JPanel implements RptComponenteStampabile {
    /**
     * Written by focusGainedComponent and by the fallback scans in assegnaFocus. It is public
     * because assegnaFocus also reads and writes it on the navigator and on its multiple panel.
     */
    public Component ultimoComponenteConFuoco=null;
    private static String name="";

	public GericoPannello() {
		super();
	}

	public GericoPannello(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public GericoPannello(LayoutManager layout) {
		super(layout);
	}

	public GericoPannello(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	/**
	 * Registra un listener di focus sui componenti GericoView che possono ricevere il focus.
	 * @param comp java.awt.Component
	 */
	protected void addImpl(java.awt.Component comp, Object constraints, int index) {
	    if (comp instanceof GericoView) {
	        // Focus-traversability is checked only when the component is added, so a component
	        // that becomes traversable later is never tracked.
	        if (comp.isFocusTraversable()) {
	            comp.addFocusListener(new java.awt.event.FocusAdapter() {
	                public void focusGained(java.awt.event.FocusEvent e) {
	                    focusGainedComponent(e);
	                }
	            });
	        }
	    }
	    // Always delegated, so every component is added whether or not it received a listener.
	    super.addImpl(comp, constraints, index);
		}

	final void focusGainedComponent(java.awt.event.FocusEvent e) {
	    // Memorizza l'ultimo componente che ha ricevuto il focus
	    ultimoComponenteConFuoco=(Component)e.getSource();
	    // Si mette in visibilita'
	    scrollRectToVisible(ultimoComponenteConFuoco.getBounds());
	}

	public void assegnaFocus() {
	    try {
	        // Every call installs a fresh DefaultFocusManager before any focus is requested.
	        FocusManager.setCurrentManager(new DefaultFocusManager());
	        DefaultFocusManager fm=(DefaultFocusManager)FocusManager.getCurrentManager();
	        fm.isFocusManagerEnabled();
	        if (ultimoComponenteConFuoco!=null)
	            ultimoComponenteConFuoco.requestFocus();
	        else {
	            if ((this instanceof PannelloBase) && 
	                (((PannelloBase)this).getPannelloNavigatore()!=null)) {
	                PannelloNavigatore pn=((PannelloBase)this).getPannelloNavigatore();
	                // The navigator's multiple panel has no remembered component, so the
	                // navigator's own children are scanned in index order, and the multiple panel
	                // handles focus only if none qualifies.
	                if (pn.getPannelloMultiplo().ultimoComponenteConFuoco==null) {
	                    // Estrae il primo elemento a video
	                    boolean trovato=false;
	                    for (int ix=0;ix<pn.getComponentCount();ix++)
	                        if (pn.getComponent(ix) instanceof GericoView && pn.getComponent(ix).isFocusTraversable()) {
	                            pn.getComponent(ix).requestFocus();
	                            // The choice is recorded on the navigator, not on the multiple
	                            // panel, so a later call scans again unless a focus event updates
	                            // the multiple panel.
	                            pn.ultimoComponenteConFuoco = pn.getComponent(ix);
	                            trovato=true;
	                            break; 
	                        }
	                    if (!trovato)
	                        pn.getPannelloMultiplo().assegnaFocus();
	                } else {
	                    pn.getPannelloMultiplo().ultimoComponenteConFuoco.requestFocus();
	                }
	            } else {
	                // Scans in child index order, not screen order, and does nothing when no child
	                // qualifies.
	                for (int ix=0;ix<getComponentCount();ix++)
	                    if (getComponent(ix) instanceof GericoView && getComponent(ix).isFocusTraversable()) {
			                getComponent(ix).requestFocus();
			                ultimoComponenteConFuoco = getComponent(ix);
			           		break; 
	                    }
	            }
	        }
	    } catch (Exception ex) {};
	}
	
	public boolean stampa(Object pParametro) {
	    if (!(pParametro instanceof Object[]))
	        return false;
	    Object[] obj=(Object[])pParametro;
	    
        // Any other argument returns false without touching the page; a matching array returns
        // true once all children are processed.
        if (obj.length==3 && 
            (obj[0] instanceof FrmPosizione) &&
            (obj[1] instanceof RptPagina) &&
            (obj[2] instanceof GestioneQuadroMultiplo)) {
	        RptPagina pag=(RptPagina)obj[1];
	        int ix;
	        int dy=20;
	        int offset=-1;
	
	        //	Stampa tutti i suoi componenti che sono parte del report
	        Component[] lc=this.getComponents();
	        RptTesto lastText=null;
	        //	Ordina i componenti per y come si trovano a video in ordine di riga
	        Arrays.sort(lc,new Comparator() {
	            public int compare(Object o1,Object o2) {
	                Component c1=(Component)o1;
	                Component c2=(Component)o2;
	                return (c1.getLocation().y-c2.getLocation().y);
	            }
	        });
	        for (ix=0;ix<lc.length;ix++) {
	            Component comp=lc[ix];
	            if (!(comp instanceof RptComponenteStampabile) || !comp.isVisible())
	                continue;
	            RptTesto r=new RptTesto();
	            boolean stampato=false;
	            if (comp instanceof Comune) {
	                ((RptComponenteStampabile)comp).stampa(pag);
	            } else  {
	                if (comp instanceof PannelloNavigatore) {
	                    ((RptComponenteStampabile)comp).stampa(new Object[] {obj[0],pag,obj[2]});
	                    lastText=pag.getUltimoTesto();
	                } else if (comp instanceof GericoTextArea) 
	                    stampato=((RptComponenteStampabile)comp).stampa(pag);
	                else
	                    stampato=((RptComponenteStampabile)comp).stampa(r);
		            if (stampato) {
		                // Printed text uses a font four points smaller than the one the component
		                // set.
		                r.setFont(new Font(r.getFont().getName(),r.getFont().getStyle(),r.getFont().getSize()-4));
		                if (lastText!=null) {
		                    // offset is taken from the first row printed after the anchor. For
		                    // example, with y 250, offset is 100 and the new y is
		                    // 100-100+40+anchor, that is 40 below the anchor; a later row at y 300
		                    // lands at 120-100+40, 60 below.
		                    if (offset==-1)
		                        offset=(int)((double)r.getY()/2.50);
		                    r.setY((int)((double)r.getY()/2.50)-offset+(dy*2)+lastText.getY());
		                } else {
		                    // Without an anchor the screen y is scaled and shifted by dy: a y of
		                    // 250 becomes 100+20=120.
		                    r.setY((int)((double)r.getY()/2.50+dy));
		                }
		                pag.aggiungiTesto(r);
		            }
	            }
	        }
	        return true;
	    }
	    else
	        return false;
	}
}
