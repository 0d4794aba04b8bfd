/*
 * Controller for the SG61 vehicle-discount table: Inserisci turns the value in S06 into a
 * two-column row, and Elimina removes the selected row. Rows live in the fixed array datiTabella
 * with numeroRigheTabella in use, and the Riduzioni object keeps running totals, X03 for the
 * entered values and X04 for the computed ones. Totals grow on insert and shrink on delete, and
 * the static aggiornamentoAvvenutoSG61 records whether any change is still outstanding.
 */
package controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import modelSession.ModelTabellaSconti;
import modelSession.Riduzioni;

import viewWin.FrmScontiTrasportiSG61;

public final class ScontiTrasportiSG61Ctrl implements ActionListener{
	private Riduzioni riduzioni;
	private FrmScontiTrasportiSG61 pannello;
    private ModelTabellaSconti modelloTabella = null;
	String[] nomiColonne = {"Valore autoveicoli","Valore calcolato"};
	/**
	 * Fixed 1000-row store; only indexes below numeroRigheTabella are meaningful.
	 */
	String[][] datiTabella = new String[1000][2];
	int numeroRigheTabella = 0;
	/**
	 * Static, shared by every instance. It becomes false again only when X03, X04, X06 and X07 are
	 * all zero after a delete.
	 */
	public static boolean aggiornamentoAvvenutoSG61 = false;
	//riduzioniCtrl
	private RiduzioniCtrl riduzioniCtrl = null;
	
	public ScontiTrasportiSG61Ctrl(Riduzioni oggRid, FrmScontiTrasportiSG61 pannElab, RiduzioniCtrl riduzCtrl){
		super();
		//riduzioni
		riduzioni = oggRid;
		//pannello
		pannello = pannElab;
		//riduzioniCtrl
		riduzioniCtrl = riduzCtrl;
	    initialize();
	}
	
	public void actionPerformed(ActionEvent e){
	  if (e.getSource()==this.pannello.getInserisci()){inserisciRiga();}
	  if (e.getSource()==this.pannello.getElimina()){eliminaRiga();}
	}

	/**
	 * Same shift-copy removal as in the apprentice table. The removed row's two values are
	 * subtracted from X03 and X04 before the array is replaced, and a new model is then set over
	 * the new array. X06 and X07 are read only for the final zero check. Exceptions are silently
	 * ignored.
	 */
	private void eliminaRiga() {
	    try{
		  double X03 = this.riduzioni.getDoubleValueSconti("X03");
		  double X04 = this.riduzioni.getDoubleValueSconti("X04");
		  double X06 = this.riduzioni.getDoubleValueSconti("X06");
		  double X07 = this.riduzioni.getDoubleValueSconti("X07");
		  JTable tabella = this.pannello.getTabelView().getTabella();
		  int rigaSelezionata = tabella.getSelectedRow();
		  if(rigaSelezionata>this.numeroRigheTabella-1)return;
		  String[][] datiTabellaCopia = new String[1000][2];
		  for(int r=0;r<rigaSelezionata;r++) datiTabellaCopia[r] = datiTabella[r];
		  for(int r=rigaSelezionata;r<this.numeroRigheTabella-1;r++) datiTabellaCopia[r] = datiTabella[r+1];
		  if(this.numeroRigheTabella!=0)this.numeroRigheTabella--;
		  this.pannello.getAutoveicoli().setText(String.valueOf(this.numeroRigheTabella));
		  double elimX03 = X03 - Double.valueOf(datiTabella[rigaSelezionata][0]).doubleValue();
		  this.riduzioni.setStringValueSconti("X03",new Double(elimX03).longValue());
		  double elimX04 = X04 - Double.valueOf(datiTabella[rigaSelezionata][1]).doubleValue();
		  this.riduzioni.setStringValueSconti("X04",new Double(elimX04).longValue());
		  datiTabella = datiTabellaCopia;
		  this.modelloTabella = new ModelTabellaSconti(datiTabella,nomiColonne);
		  tabella.setModel(this.modelloTabella);
		  if(this.numeroRigheTabella!=0) tabella.setRowSelectionInterval(0,0);
		  this.riduzioni.setDefaultValueSconti("S06");
		  this.aggiornamentoAvvenutoSG61 = true;
		  if ((this.riduzioni.getDoubleValueSconti("X03")==0.0) && (this.riduzioni.getDoubleValueSconti("X04")==0.0)
		  && (this.riduzioni.getDoubleValueSconti("X06")==0.0) && (this.riduzioni.getDoubleValueSconti("X07")==0.0))
		  this.aggiornamentoAvvenutoSG61 = false;
  	    }
	    catch(Exception e){
	    }
    }

	/**
	 * Clears the input and all four totals, then wires both buttons and binds a model over
	 * datiTabella.
	 */
	private void initialize(){
		try {
		this.riduzioni.setDefaultValueSconti("S06");
		this.riduzioni.setDefaultValueSconti("X03");
		this.riduzioni.setDefaultValueSconti("X04");
		this.riduzioni.setDefaultValueSconti("X06");
		this.riduzioni.setDefaultValueSconti("X07");
		}
        catch(Exception e) {} 
		this.pannello.getInserisci().addActionListener(this);
		this.pannello.getElimina().addActionListener(this);
		this.modelloTabella = new ModelTabellaSconti(datiTabella,nomiColonne);
		this.pannello.getTabelView().getTabella().setModel(this.modelloTabella);
	}

	/**
	 * Does nothing unless S06 is present. The row holds S06 as a long, then S06 minus
	 * calcoloPercentuale(S06, 20), rounded with Math.rint.
	 */
	private void inserisciRiga(){
	    if (this.riduzioni.controllaEsistenzaCampo("S06")) {
		try { double calcoloZero = 0.0;
		double S06 = this.riduzioni.getDoubleValueSconti("S06");
		double X03 = this.riduzioni.getDoubleValueSconti("X03");
		double X04 = this.riduzioni.getDoubleValueSconti("X04");
		String[] datiRiga = {"",""};
		datiRiga[0] = String.valueOf(new Double(S06).longValue());
		double calcoloS06F01 = S06 - this.riduzioni.calcoloPercentuale(S06,20);
		datiRiga[1] = String.valueOf(new Double(Math.rint(calcoloS06F01)).longValue());
		double calcoloX03F11 = S06 + X03;
		// A failed check only shows the messages; nothing is highlighted and no row is added.
		if (!this.riduzioni.eseguiControlloX03F11()) {
		    this.riduzioniCtrl.lanciaMessaggio("E",this.riduzioni.getVecMsgErrori()); 
		   }
		else
		{
		  // On success the row goes into the shared array, X03 grows by S06 and X04 by the rounded
		  // computed value, and S06 is cleared for the next entry.
		  this.numeroRigheTabella++;
		  this.datiTabella[this.numeroRigheTabella-1] = datiRiga;
		  this.riduzioni.setStringValueSconti("X03",new Double(calcoloX03F11).longValue());
		  double calcoloX04F01 = Double.valueOf(datiRiga[1]).doubleValue() + X04;
		  this.riduzioni.setStringValueSconti("X04",new Double(calcoloX04F01).longValue());
		  this.pannello.getAutoveicoli().setText(String.valueOf(this.numeroRigheTabella));
		  this.riduzioni.setDefaultValueSconti("S06");
		  this.pannello.getTabelView().getTabella().setRowSelectionInterval(this.numeroRigheTabella-1,this.numeroRigheTabella-1);
		  this.aggiornamentoAvvenutoSG61 = true;
	    } }
	    catch(Exception e) { } }
	  }
}
