/*
 * Base panel that manages focus among its GericoView children and prints its components onto a
 * report page. Each focusable GericoView added through addImpl gets a GericoPannelloFocusListener
 * built on this panel. focusGainedComponent records a focused child and scrolls it into view.
 * paintComponent, when a differently named panel paints, requests focus on the recorded child or
 * on the first focusable GericoView. stampa sorts the children top to bottom and turns each
 * printable one into report text, positioning secondary texts relative to the last text left by a
 * PannelloNavigatore child.
 */
package view;

import jaldeTia.Comune;
import jaldeTia.GericoTextArea;
import jaldeTia.GericoView;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JPanel;

import modelSession.QuadroMultiploModel;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

import viewWin.GestioneQuadroMultiplo;

/**
 * Estensone della classe JPanel.
 *
 */

public abstract class GericoPannello extends JPanel implements RptComponenteStampabile
{
 /**
  * Component that last received focus, set by focusGainedComponent and by the search in
  * paintComponent; it is requested again first when focus is restored.
  */
 public Component ultimoComponenteConFuoco = null;
 /**
  * Static, so shared by all panels: the name of the last panel that claimed focus in
  * paintComponent, which makes focus be requested only when a differently named panel paints.
  */
 private static String name = ""; 
 
 public GericoPannello(){
 }
 
 public GericoPannello(LayoutManager pLayout){
  super(pLayout);
 }
 
 public GericoPannello(LayoutManager pLayout, boolean pIsDoubleBuffered){
  super(pLayout, pIsDoubleBuffered);
 }
 
 public GericoPannello(boolean pIsDoubleBuffered){
  super(pIsDoubleBuffered);
 }
 
 
 /**
  * The focus listener is attached before super.addImpl, and only to children that are both
  * GericoView and focus-traversable.
  */
 protected void addImpl(Component pComponent, Object pConstraints, int pIndex){
  if (pComponent instanceof GericoView && pComponent.isFocusTraversable()){
   pComponent.addFocusListener(new GericoPannelloFocusListener(this));
  }
  super.addImpl(pComponent, pConstraints, pIndex);
 }
 
 final void focusGainedComponent(FocusEvent pFocusEvent){
  Component componente = (Component)pFocusEvent.getSource();
  ultimoComponenteConFuoco = componente;
  // The child's bounds are in this panel's coordinates, which is what scrollRectToVisible expects,
  // so an enclosing viewport scrolls to show it.
  scrollRectToVisible(componente.getBounds());
 }// focusGainedComponent
 
 public void paintComponent(Graphics pGraphics){
  // Panels whose name ends with one of the two suffixes and starts with one of the listed prefixes
  // skip focus handling entirely. For the others, focus is claimed only when the stored name
  // differs from this panel's name and does not start with "Modello M".
  super.paintComponent(pGraphics);
  //I pannelli navigatore e multipli di queste sezioni non richiedono il fuoco.
  if((getName().endsWith("PanNav") || getName().endsWith("PanMul")) &&
     (getName().startsWith("SM03A") || getName().startsWith("SM03B") || getName().startsWith("SM03C") ||
      getName().startsWith("SM03D") || getName().startsWith("SD03U") ||
      getName().startsWith("SM29U") || getName().startsWith("SM40B") || getName().startsWith("SM44U") ||
      getName().startsWith("SM45U"))){
  }else{
   //Il fuoco viene richiesto solo quando cambia il pannello disegnato.
   if(!name.equals(getName()) && !name.startsWith("Modello M")){
    try{
     // The name is recorded before focus is requested, so it stays updated even if the search
     // below throws; any exception is swallowed by the empty catch.
     name = getName();
     //Se noto, si riutilizza l'ultimo componente che ha avuto il fuoco.
     if(ultimoComponenteConFuoco != null){
      ultimoComponenteConFuoco.requestFocus();
     }else{
      // Casting to DefaultFocusManager fails if another manager is installed; the resulting
      // exception ends up in the catch below, and no focus is requested.
      DefaultFocusManager myFocusManager = (DefaultFocusManager)FocusManager.getCurrentManager();
      Component componenteConFuoco = myFocusManager.getFirstComponent(this);
      // Walks the focus traversal order from the first component until it finds a focusable
      // GericoView; if the walk reaches null, nothing is focused and nothing is recorded.
      while((componenteConFuoco != null) &&
            (!(componenteConFuoco instanceof GericoView && componenteConFuoco.isFocusTraversable()))){
       componenteConFuoco = myFocusManager.getComponentAfter(this, componenteConFuoco);
      }// while
      if(componenteConFuoco != null){
       componenteConFuoco.requestFocus();
       ultimoComponenteConFuoco = componenteConFuoco;
      }
     }// if
    }catch(Exception ex){
    }
   }
  }//if
 }// paintComponent

 /*
  * pParametro deve essere un array con gestione quadro multiplo, pagina e modello del quadro multiplo.
  */
 public boolean stampa(Object pParametro){
  // Returns false without printing unless given exactly three elements of the expected types. Only
  // the page is used here directly; the whole triple is forwarded to a PannelloNavigatore child.
  if(!(pParametro instanceof Object[])) return false;
  Object[] parametri = (Object[])pParametro;
  if(parametri.length != 3) return false;
  if(!(parametri[0] instanceof GestioneQuadroMultiplo)) return false;
  if(!(parametri[1] instanceof RptPagina)) return false;
  if(!(parametri[2] instanceof QuadroMultiploModel)) return false;

  RptPagina rptPagina = (RptPagina)parametri[1];
  int spaziaturaSecondaria = 20;
  Component[] componenti = getComponents();
  // Sorting by y makes texts come out top to bottom, and makes a navigator child's output precede
  // the components below it; children with equal y keep their container order, because the object
  // sort is stable.
  Arrays.sort(componenti, new Comparator(){
   public int compare(Object pComponente1, Object pComponente2){
    return ((Component)pComponente1).getLocation().y - ((Component)pComponente2).getLocation().y;
   }
  });
  int maggioreYSequenza = -1;
  RptTesto ultimoTestoStampatoPrimario = null;
  for(int i=0; i<componenti.length; i++){
   Component componente = componenti[i];
   if(componente instanceof RptComponenteStampabile){
    RptTesto rptTesto = new RptTesto();
    RptComponenteStampabile rptComponenteStampabile = (RptComponenteStampabile)componente;
    // flagStampa stays false for Comune and PannelloNavigatore children, which add to the page
    // themselves, so the local rptTesto is then discarded.
    boolean flagStampa = false;
    if(rptComponenteStampabile instanceof Comune){
     rptComponenteStampabile.stampa(rptPagina);
    }else if(rptComponenteStampabile instanceof PannelloNavigatore){
     rptComponenteStampabile.stampa(new Object[]{parametri[0], rptPagina, parametri[2]});
     ultimoTestoStampatoPrimario = rptPagina.getUltimoTesto();
    }else if(rptComponenteStampabile instanceof GericoTextArea){
     flagStampa = rptComponenteStampabile.stampa(rptPagina);
    }else{
     flagStampa = rptComponenteStampabile.stampa(rptTesto);
    }
    if(flagStampa){
     // Secondary texts are drawn 4 points smaller and their y is divided by 2.5.
     rptTesto.setFont(new Font(rptTesto.getFont().getName(), rptTesto.getFont().getStyle(), rptTesto.getFont().getSize()-4));
     if(ultimoTestoStampatoPrimario != null){
      // The first text after a navigator fixes a baseline, and later texts keep their scaled
      // distance from it, 40 below the navigator's last text. Example: navigator last y=300; texts
      // at y=100 and y=150 land at 340 and 360.
      if(maggioreYSequenza == -1){
       maggioreYSequenza = (int)(rptTesto.getY() / 2.5);
      }
      rptTesto.setY(((int)(rptTesto.getY() / 2.5) - maggioreYSequenza) + (spaziaturaSecondaria * 2) + ultimoTestoStampatoPrimario.getY());
     }else{
      // Before any navigator output, the y is only scaled and shifted: y=100 becomes 40+20=60.
      rptTesto.setY((int)((rptTesto.getY() / 2.5)+ spaziaturaSecondaria));
     }
     rptPagina.aggiungiTesto(rptTesto);
    }
   }
  }
  return true;
 }// stampa

}// class GericoPannello
