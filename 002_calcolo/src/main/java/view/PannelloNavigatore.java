/*
 * Base panel for the navigator of a repeated section. Its stampa writes a count line, then prints
 * each entry through the PannelloMultiplo returned by getPannelloMultiplo, chaining vertical
 * positions through the page's last text.
 */
package view;

import java.awt.Font;
import java.awt.LayoutManager;

import modelSession.QuadroMultiploModel;

import viewReport.RptPagina;
import viewReport.RptTesto;

import viewWin.GestioneQuadroMultiplo;
import viewWin.Navigatore;

public abstract class PannelloNavigatore extends PannelloLayout
{
 public PannelloNavigatore(){
 }
 
 public PannelloNavigatore(LayoutManager pLayout){
  super(pLayout);
 }
 
 public PannelloNavigatore(LayoutManager pLayout, boolean pIsDoubleBuffered){
  super(pLayout, pIsDoubleBuffered);
 }
 
 public PannelloNavigatore(boolean pIsDoubleBuffered){
  super(pIsDoubleBuffered);
 }
 
 public abstract Navigatore getNavigatore();
 public abstract PannelloMultiplo getPannelloMultiplo();

 public boolean stampa(Object pParametro){
  if(!(pParametro instanceof Object[])) return false;
  Object[] parametri = (Object[])pParametro;
  if(parametri.length != 3) return false;
  if(!(parametri[0] instanceof GestioneQuadroMultiplo)) return false;
  if(!(parametri[1] instanceof RptPagina)) return false;
  if(!(parametri[2] instanceof QuadroMultiploModel)) return false;
  
  RptPagina rptPagina = (RptPagina)parametri[1];
  QuadroMultiploModel quadroMultiploModel = (QuadroMultiploModel)parametri[2];
  
  int numeroQuadriMultipli = quadroMultiploModel.getNumeroQuadriMultipli();
  String nome = getNavigatore().getNome();
  
  // Output starts just below the last text already on the page, so the page must hold at least one
  // text.
  RptTesto ultimoTestoStampato = rptPagina.getUltimoTesto();
  int xNumero = 20;
  int yNumero = ultimoTestoStampato.getY() + ultimoTestoStampato.getAltezza();
  
  //Aggiunta del numero di quadri multipli
  int spaziatura = 20;
  // The count line is written only when the navigator has a non-empty name, 20 below that start.
  if(nome != null && nome.length() > 0){
   String numeroDOCFAStampa = "Numero " + nome + ": " + numeroQuadriMultipli;
   Font font = new Font("dialog", Font.PLAIN, 10);
   yNumero += spaziatura;
   RptTesto rptTestoNumero = new RptTesto(numeroDOCFAStampa, font, xNumero, yNumero);
   rptPagina.aggiungiTesto(rptTestoNumero);
  }
  // Entries are 0-based here, and the multiple panel shows j+1. Each entry starts 20 below the
  // previous entry's last text. Example: yNumero=200 gives entry 0 a y of 220; if its last text
  // lands at 410, entry 1 gets 430. The last text left on the page is what GericoPannello later
  // uses as its anchor.
  for(int j=0; j<numeroQuadriMultipli; j++){
   getPannelloMultiplo().stampa(new Object[]{parametri[0], rptPagina, quadroMultiploModel, new Integer(j), new Integer(yNumero + spaziatura), nome});
   yNumero = rptPagina.getUltimoTesto().getY();
  }// for
  return true;
 }// stampa
 
}// class PannelloNavigatore
