/*
 * Base panel for one entry of a repeated section, whose stampa writes that entry's values onto a
 * report page; PannelloNavigatore calls it once per entry. Children are matched by name against
 * the key models of row 0 of the QuadroMultiploModel, and the same index in the entry's row
 * supplies the value. Labels of the form "a - b" get their first part replaced by the entry's
 * description. Comune children print the comune and provincia that CodiceCatastaleModel derives
 * from the value, and other printable children print their own text or the matched value. Every
 * text is shrunk, scaled and placed below a header line.
 */
package view;

import zaldaNo.CodiceCatastaleModel;
import zaldaNo.GericoModel;

import jaldeTia.Comune;
import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import modelSession.QuadroMultiploModel;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

import viewWin.GestioneQuadroMultiplo;

public abstract class PannelloMultiplo extends PannelloLayout
{
 public PannelloMultiplo()
 {
 }// PannelloMultiplo
 
 public PannelloMultiplo(LayoutManager pLayout)
 {
  super(pLayout);
 }// PannelloMultiplo
 
 public PannelloMultiplo(LayoutManager pLayout, boolean pIsDoubleBuffered)
 {
  super(pLayout, pIsDoubleBuffered);
 }// PannelloMultiplo
 
 public PannelloMultiplo(boolean pIsDoubleBuffered)
 {
  super(pIsDoubleBuffered);
 }// PannelloMultiplo

 /**
  * Returns the print value at the index whose key code equals the component's name, or null.
  * Setting i to the end index leaves the loop after the first match.
  */
 private String getValore(Component pComponente, Vector pChiavi, Vector pValori){
  String risultato = null;
  for(int i=0; i<pChiavi.size(); i++){
   GericoModel modello = (GericoModel)pChiavi.elementAt(i);
   if(pComponente.getName().equals(modello.getCode())){
    risultato = ((GericoModel)pValori.elementAt(i)).getPrintValue();
    i = pValori.size();
   }
  }// for
  return risultato;
 }// getValore

 /*
  * pParametro deve essere un array con gestione quadro multiplo, pagina, modello del quadro multiplo,
  * numero del quadro, coordinata Y ed etichetta del quadro.
  */
 public boolean stampa(Object pParametro){
  // Returns false without printing unless there are exactly six elements of the expected types, in
  // the order given above.
  if(!(pParametro instanceof Object[])) return false;
  Object[] parametri = (Object[])pParametro;
  if(parametri.length != 6) return false;
  if(!(parametri[0] instanceof GestioneQuadroMultiplo)) return false;
  if(!(parametri[1] instanceof RptPagina)) return false;
  if(!(parametri[2] instanceof QuadroMultiploModel)) return false;
  if(!(parametri[3] instanceof Integer)) return false;
  if(!(parametri[4] instanceof Integer)) return false;
  if(!(parametri[5] instanceof String)) return false;
  
  GestioneQuadroMultiplo gestioneQuadroMultiplo = (GestioneQuadroMultiplo)parametri[0];
  RptPagina rptPagina = (RptPagina)parametri[1];
  QuadroMultiploModel quadroMultiploModel = (QuadroMultiploModel)parametri[2];
  int numeroQuadroMultiplo = ((Integer)parametri[3]).intValue();
  int coordinataY = ((Integer)parametri[4]).intValue();
  String etichettaQuadro = (String)parametri[5];
  
  // Row 0 of the model supplies the key models matched by component name; row
  // numeroQuadroMultiplo supplies the values printed.
  Vector quadriMultipliValore = quadroMultiploModel.getQuadroMultiplo(numeroQuadroMultiplo, 5);
  Vector quadriMultipliChiave = quadroMultiploModel.getQuadroMultiplo(0, 5);

  int spaziatura = 20;
  
  int quadroMultiploXBase = 20;
  int quadroMultiploX = 25;
  int quadroMultiploY = spaziatura * numeroQuadroMultiplo;
  int spazioIniziale = 20;
  // altezzaNo is the running baseline: it starts 20 below coordinataY and moves down another 20
  // after the header.
  int altezzaNo = spazioIniziale + coordinataY;
  if(etichettaQuadro != null && etichettaQuadro.length() > 0){
   // The header shows a 1-based entry number and is placed so that its bottom rests on altezzaNo.
   // Example: coordinataY=300 gives altezzaNo=320; a header of height 12 gets y=308, and the rows
   // then start from 340.
   RptTesto rptTestoNomeQuadro = new RptTesto(etichettaQuadro + " nr." + (numeroQuadroMultiplo + 1), new Font("dialog", Font.BOLD, 10), quadroMultiploXBase, 0);
   rptTestoNomeQuadro.setY(altezzaNo - rptTestoNomeQuadro.getAltezza());
   rptPagina.aggiungiTesto(rptTestoNomeQuadro);
  }
  altezzaNo += spaziatura;
  // Children are visited in container order, not sorted by y.
  for(int i=0; i<getComponentCount(); i++){
   Component componente = getComponent(i);
   if(componente instanceof RptComponenteStampabile){
    String valore = null;
    RptTesto rptTesto = new RptTesto();
    RptComponenteStampabile rptComponenteStampabile = (RptComponenteStampabile)componente;
    // A Comune child prints itself only when its matched value model is a CodiceCatastaleModel
    // with a non-blank value, passing page, comune, provincia and a y of altezzaNo+20. The
    // continue skips the shared text output below.
    if(rptComponenteStampabile instanceof Comune){
     GericoModel modelloFinale = null;
     for(int j=0; j<quadriMultipliChiave.size(); j++){
      GericoModel modello1 = (GericoModel)quadriMultipliChiave.elementAt(j);
      if(componente.getName().equals(modello1.getCode())){
       modelloFinale = (GericoModel)quadriMultipliValore.elementAt(j);
       j = quadriMultipliValore.size();
      }
     }// for
     if(modelloFinale != null && modelloFinale instanceof CodiceCatastaleModel){
      final CodiceCatastaleModel codiceCatastaleModel = (CodiceCatastaleModel)modelloFinale;
      if(codiceCatastaleModel.getValue() != null && codiceCatastaleModel.getValue().trim().length() > 0){
       rptComponenteStampabile.stampa(
         new Object[]{rptPagina, CodiceCatastaleModel.getComune(codiceCatastaleModel.getValue()),
                      CodiceCatastaleModel.getProvincia(codiceCatastaleModel.getValue()), new Integer(altezzaNo + spaziatura)});
      }
     }
     continue;
    }else{
      // The component fills rptTesto with its own text and position first; the branches below may
      // then replace the text.
      rptComponenteStampabile.stampa(rptTesto);
      if(componente instanceof JLabel){
        String nome = ((JLabel)componente).getText();
        // Labels containing " - " move to x=25 and keep the part after the separator, while the
        // part before it becomes the entry's description for the key whose label is this
        // component. Example: label "A - B" with description "X" gives "X - B". A province match
        // does not end the loop, so a later match can overwrite it.
        int indice = nome.indexOf(" - ");
        if (indice != -1){
          rptTesto.setX(quadroMultiploX);
          for(int j=0; j<quadriMultipliValore.size(); j++){
            GericoModel modelloChiave = (GericoModel)quadriMultipliChiave.elementAt(j);
            GericoModel modelloQuadroValore = (GericoModel)quadriMultipliValore.elementAt(j);
            if(modelloChiave instanceof CodiceCatastaleModel && (rptComponenteStampabile == gestioneQuadroMultiplo.getLabelMultiplo(((CodiceCatastaleModel)modelloChiave).getDescriptionProvincia()))){
              String nomeOut = nome;
              int indice2 = indice;
              valore = ((CodiceCatastaleModel)modelloQuadroValore).getDescriptionProvincia() + " - " + nomeOut.substring(indice2 + 3, nomeOut.length());
            }else if(rptComponenteStampabile == gestioneQuadroMultiplo.getLabelMultiplo(modelloChiave.getDescription())){
              String nomeOut = nome;
              int indice1 = nomeOut.indexOf(" - ");
              valore = modelloQuadroValore.getDescription() + " - " + nomeOut.substring(indice1 + 3, nomeOut.length());
              j = quadriMultipliValore.size();
            }
          }// for
        }//if
      }else{
        // Other GericoView children print the print value of the entry model whose key code equals
        // their name.
        if(componente instanceof GericoView){
          for(int j=0; j<quadriMultipliChiave.size(); j++){
            GericoModel modello1 = (GericoModel)quadriMultipliChiave.elementAt(j);
            if(componente.getName().equals(modello1.getCode())){
              valore = ((GericoModel)quadriMultipliValore.elementAt(j)).getPrintValue();
              j = quadriMultipliValore.size();
            }
          }// for
        }//if
      }//if
    }//if
    // With no match, the component's own text is kept.
    if(valore != null)
      rptTesto.setTesto(valore);

    if(componente instanceof GericoTextField){
     GericoTextField textField = (GericoTextField)componente;
     // Right-aligned text fields put the end of the text on the field's right edge. Example:
     // x=200, width 100, text length 30 gives x=270.
     if(textField.getHorizontalAlignment() == SwingConstants.RIGHT){
      rptTesto.setX(textField.getX() + textField.getWidth() - rptTesto.getLunghezza());
     }
    }

    // The font is reduced by 4 points, and y becomes (y+40)/2.5, truncated, plus the baseline.
    // Example: y=60 and altezzaNo=340 give 40+340=380.
    rptTesto.setFont(new Font(rptTesto.getFont().getName(), rptTesto.getFont().getStyle(), rptTesto.getFont().getSize()-4));
    rptTesto.setY((int)((rptTesto.getY() + 40) / 2.5)+ altezzaNo);
    rptPagina.aggiungiTesto(rptTesto);
   }
  }
  return true;
 }// stampa

}// class PannelloMultiplo
