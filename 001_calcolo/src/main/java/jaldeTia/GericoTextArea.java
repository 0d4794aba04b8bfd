/*
 * Text area with error colouring, selection driven by focus, font adjustment per operating system,
 * a replaceSelection that keeps a custom document's model listeners out of the removal step, and
 * printing of its trimmed text onto a report page. Every constructor calls initialize, which sets
 * a 12-point Dialog font through the overridden setFont and installs the focus handlers.
 */
package jaldeTia;

import controlli.GericoControllo;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.text.Document;

import view.GericoViewLayout;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

public class GericoTextArea extends JTextArea implements GericoView, GericoViewLayout, RptComponenteStampabile {

private java.util.Vector listaAscoltatori = new java.util.Vector();
private int fieldAllineamentoOrizzontaleComponente = 0;
private boolean fieldEspansioneOrizzontale = false;

public GericoTextArea() {
    super();
    initialize();
}

public GericoTextArea(int rows, int columns) {
    super(rows, columns);
    initialize();
}

public GericoTextArea(Document doc) {
    super(doc);
    initialize();
}

public GericoTextArea(Document doc, String text, int rows, int columns) {
    super(doc, text, rows, columns);
    initialize();
}

public GericoTextArea(String text) {
    super(text);
    initialize();
}

public GericoTextArea(String text, int rows, int columns) {
    super(text, rows, columns);
    initialize();
}

public void add(GericoControllo listener) {
  listaAscoltatori.addElement(listener);
}

private void aggiornaStatoErrore(boolean stato) {
  // The error state is shown only through the foreground colour; clearing it sets black rather
  // than any colour set earlier.
  if (stato)
    this.setForeground(Color.red);
  else 
    this.setForeground(Color.black);
  repaint();
}

final void focusGainedComponent(java.awt.event.FocusEvent e) {
      // Selecting everything on focus lets typed input replace the whole value; losing focus
      // collapses the selection to position 0.
      this.selectAll();
}

final void focusLostComponent(java.awt.event.FocusEvent e) {
  // azzero la selezione
  this.setSelectionEnd(0);
  this.setSelectionStart(0);
}

public int getAllineamentoOrizzontaleComponente() {
  return fieldAllineamentoOrizzontaleComponente;
}


public boolean getEspansioneOrizzontale() {
  return fieldEspansioneOrizzontale;
}


public void hideErrors() {
  aggiornaStatoErrore(false);
}

private void initialize() {
  this.setFont(new Font("Dialog", 0, 12));
  this.addFocusListener(new java.awt.event.FocusAdapter() {
    public void focusGained(java.awt.event.FocusEvent e) {
      focusGainedComponent(e);
    }
    public void focusLost(java.awt.event.FocusEvent e) {
        focusLostComponent(e);
    }
  });
}


public void remove(GericoControllo listener) {
  int index = listaAscoltatori.indexOf(listener);
  if (index != -1)
    listaAscoltatori.removeElementAt(index);
}


public void removeAllListeners() {
  listaAscoltatori.removeAllElements();
}

/**
 * Requires a zaldaNo.DocumentModel document, otherwise ClassCastException. A
 * BadLocationException is silently ignored.
 */
public void replaceSelection(String content) {

  zaldaNo.DocumentModel doc = (zaldaNo.DocumentModel)this.getDocument();

  try {
    javax.swing.text.Caret cur = this.getCaret();
    // Dot and mark are ordered, so a selection made backwards, for example dot 7 and mark 3, still
    // gives start 3 and end 7 and removes 4 characters.
    int start = Math.min(cur.getDot(), cur.getMark());
    int end = Math.max(cur.getDot(), cur.getMark());

   // Only a real selection takes the custom path. The listeners are stored and swapped for an
   // empty list so that none of them is attached during the removal, and removeBeforeInsert is set
   // around remove. The original listeners are put back before the insert runs, and null or empty
   // content leaves only the removal.
   if (start != end) {
// 1. appoggio i modelEventListener
      javax.swing.event.EventListenerList tmpEvList = doc.getModelListeners();
// 2. li sconnetto
      doc.setModelListeners(new javax.swing.event.EventListenerList());
// 3. Rimuovo il contenuto sostituendo la chiamata remove
      doc.removeBeforeInsert = true;
      doc.remove(start,end - start);
      doc.removeBeforeInsert = false;
// 4. riconnetto i modelEventListener
      doc.setModelListeners(tmpEvList);
// 5. inserisco il nuovo contenuto
      if (content != null && content.length() > 0) {
         doc.insertString(start,content,null);
      }
   } else {
      super.replaceSelection(content);
   }
   } catch (javax.swing.text.BadLocationException e) {
  }
}

public void setAllineamentoOrizzontaleComponente(int allineamento) {
  this.fieldAllineamentoOrizzontaleComponente = allineamento;
}


public void setEspansioneOrizzontale(boolean espansioneOrizzontale) {
  this.fieldEspansioneOrizzontale = espansioneOrizzontale;
}


public void setFont(Font fld) {
  String osName = System.getProperties().getProperty("os.name");
  // OS/2 keeps the family and style but drops 2 points, so 12 becomes 10; Linux keeps the style
  // and size but switches the family to Lucida Sans; other systems use the font unchanged.
  if (osName.toLowerCase().indexOf("os/2") >= 0)
    super.setFont(new Font(fld.getName(), fld.getStyle(), fld.getSize()-2));
  else if  (osName.toLowerCase().indexOf("linux") >= 0)
    super.setFont(new Font("Lucida Sans", fld.getStyle(), fld.getSize()));
  else
    super.setFont(fld);

}


public void setGericoModel(zaldaNo.GericoModel gericoModel){
  setDocument((zaldaNo.DocumentModel)gericoModel);
}


public void showErrors() {
  aggiornaStatoErrore(true);
}


public boolean stampa(Object stampa){
  
  if (!(stampa instanceof RptPagina))
    return false;
  // Only a report page is accepted; blank or whitespace-only text adds nothing to it.
  RptTesto stampaSing = new RptTesto();

    stampaSing.setFont(new Font("dialog",Font.PLAIN,8));
  
  
  // ricavo il testo della text area e stampo
  String tmp = this.getText();
  tmp = tmp.trim(); // elimino ev. spazi

  // niente da stampare
  if (tmp.length()==0) return false;
  
  stampaSing.setTesto(tmp);
  stampaSing.setX(this.getX());
  stampaSing.setY(this.getY());
  // The text is placed at the component's own coordinates in an 8-point plain dialog font, split
  // by dividi, and each piece is added to the page in order.
  RptTesto[] testiTmp=stampaSing.dividi(440,1);
  for(int x=0;x<testiTmp.length;x++) 
    ((RptPagina)stampa).aggiungiTesto(testiTmp[x]);
  return false;
}
}
