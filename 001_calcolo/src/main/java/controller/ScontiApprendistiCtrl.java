/*
 * Controller for the apprentice-discount table: the Inserisci button turns the current input
 * fields S00–S05 into a table row, and Elimina removes the selected row. Rows live in the fixed
 * array datiTabella, numeroRigheTabella counts how many are in use, and two running totals are
 * kept in the Riduzioni object, X01 for column 2 and X02 for column 3. Every insert adds to these
 * totals and every delete subtracts from them, so the totals always follow the rows.
 */
package controller;

import common.MetodiUtili;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import modelSession.ModelTabellaSconti;
import modelSession.Riduzioni;

import viewWin.FrmScontiApprendisti;

public final class ScontiApprendistiCtrl implements ActionListener{
	private Riduzioni riduzioni;
	private FrmScontiApprendisti pannello;
    private ModelTabellaSconti modelloTabella = null;
	/**
	 * Column titles for the four row strings, in the order inserisciRiga fills them.
	 */
	String[] nomiColonne = {"Durata contratto","Inizio contratto","Spese sostenute","Spese calcolate"};
	/**
	 * Fixed backing store of 1000 rows; only indexes below numeroRigheTabella hold data.
	 */
	String[][] datiTabella = new String[1000][4];
	int numeroRigheTabella = 0;
	/**
	 * Static, so it is shared by every instance; it is set after each successful insert or delete
	 * and cleared when both totals return to zero.
	 */
	public static boolean aggiornamentoAvvenutoAppr = false;
	//riduzioniCtrl
	private RiduzioniCtrl riduzioniCtrl = null;
	
	public ScontiApprendistiCtrl(Riduzioni oggRid, FrmScontiApprendisti pannElab, RiduzioniCtrl riduzCtrl){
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
	 * Builds a new array with the rows before the selected one copied over and the later rows
	 * shifted up by one. For 3 rows and index 1, the copy holds rows 0 and 2 and the count drops
	 * to 2. The removed row's values are subtracted from X01 and X02 using the old array, which is
	 * why datiTabella is replaced only after those reads. All exceptions are swallowed.
	 */
	private void eliminaRiga() {
	    try{
		  double X01 = this.riduzioni.getDoubleValueSconti("X01");
		  double X02 = this.riduzioni.getDoubleValueSconti("X02");
		  JTable tabella = this.pannello.getTabelView().getTabella();
		  int rigaSelezionata = tabella.getSelectedRow();
		  if (rigaSelezionata>this.numeroRigheTabella-1) return;
		  String[][] datiTabellaCopia = new String[1000][4];
		  for(int r=0;r<rigaSelezionata;r++) datiTabellaCopia[r] = datiTabella[r];
		  for(int r=rigaSelezionata;r<this.numeroRigheTabella-1;r++) datiTabellaCopia[r] = datiTabella[r+1];
		  if(this.numeroRigheTabella!=0)this.numeroRigheTabella--;
		  this.pannello.getLabelApprendisti().setText(String.valueOf(this.numeroRigheTabella));
		  double elimX01 = X01 - Double.valueOf(datiTabella[rigaSelezionata][2]).doubleValue();
		  this.riduzioni.setStringValueSconti("X01",new Double(elimX01).longValue());
		  double elimX02 = X02 - Double.valueOf(datiTabella[rigaSelezionata][3]).doubleValue();
		  this.riduzioni.setStringValueSconti("X02",new Double(elimX02).longValue());
		  datiTabella = datiTabellaCopia;
		  // A new model is built around the new array, because the old model still refers to the
		  // array that was replaced.
		  this.modelloTabella = new ModelTabellaSconti(datiTabella,nomiColonne);
		  tabella.setModel(this.modelloTabella);
		  if(this.numeroRigheTabella!=0) tabella.setRowSelectionInterval(0,0);
		  // Clears the input fields after the removal.
		  this.riduzioni.setDefaultValueSconti("S01");
		  this.riduzioni.setDefaultValueSconti("S02");
		  this.riduzioni.setDefaultValueSconti("S03");
		  this.riduzioni.setDefaultValueSconti("S04");
		  this.riduzioni.setDefaultValueSconti("S05");
		  aggiornamentoAvvenutoAppr = true;
		  if ((this.riduzioni.getDoubleValueSconti("X01")==0.0) && (this.riduzioni.getDoubleValueSconti("X02")==0.0))
		  aggiornamentoAvvenutoAppr = false;
	    }
	    catch(Exception e){
	    }
    }

	/**
	 * Resets the inputs and both totals before attaching listeners, so each controller starts with
	 * empty totals; the table model wraps the same datiTabella array that inserisciRiga later
	 * writes into.
	 */
	private void initialize(){
		try {
		this.riduzioni.setDefaultValueSconti("S01");
		this.riduzioni.setDefaultValueSconti("S02");
		this.riduzioni.setDefaultValueSconti("S03");
		this.riduzioni.setDefaultValueSconti("S04");
		this.riduzioni.setDefaultValueSconti("S05");
		this.riduzioni.setDefaultValueSconti("X01");
		this.riduzioni.setDefaultValueSconti("X02");
		}
        catch(Exception e) {} 
		this.pannello.getInserisci().addActionListener(this);
		this.pannello.getElimina().addActionListener(this);
		this.modelloTabella = new ModelTabellaSconti(datiTabella,nomiColonne);
		this.pannello.getTabelView().getTabella().setModel(this.modelloTabella);
	  }

	/**
	 * Builds the row before validating: duration S01, start as "S02/S03/S04" (for example 10, 4
	 * and 7 give "10/4/7"), S05 truncated to a long, and the computed value rounded with Math.rint
	 * (12.5 gives 12, 13.5 gives 14). The extra S00 argument is passed only when S00 is non-zero.
	 */
	private void inserisciRiga(){
		try {double calcoloZero = 0.0;
		int S00 = new Double(this.riduzioni.getDoubleValueSconti("S00")).intValue();
		int S01 = new Double(this.riduzioni.getDoubleValueSconti("S01")).intValue();
		int S02 = new Double(this.riduzioni.getDoubleValueSconti("S02")).intValue();
		int S03 = new Double(this.riduzioni.getDoubleValueSconti("S03")).intValue();
		int S04 = new Double(this.riduzioni.getDoubleValueSconti("S04")).intValue();
		double S05 = this.riduzioni.getDoubleValueSconti("S05");
		double X01 = this.riduzioni.getDoubleValueSconti("X01");
		double X02 = this.riduzioni.getDoubleValueSconti("X02");
		String[] datiRiga = {"","","",""};
		datiRiga[0] = String.valueOf(S01);
		StringBuffer sbInizioContratto = new StringBuffer();
		sbInizioContratto.append(String.valueOf(S02));
		sbInizioContratto.append("/");
		sbInizioContratto.append(String.valueOf(S03));
		sbInizioContratto.append("/");
		sbInizioContratto.append(String.valueOf(S04));
		datiRiga[1] = sbInizioContratto.toString();
		datiRiga[2] = String.valueOf(new Double(S05).longValue());
		double calcSgr = 0.0;
		if (S00 == 0)
			calcSgr = this.riduzioni.calcolaApprendisti(S01,S02,S03,S04,S05);
		else
			calcSgr = this.riduzioni.calcolaApprendisti(S01,S02,S03,S04,S05,S00);
		datiRiga[3] = String.valueOf(new Double(Math.rint(calcSgr)).longValue());
		// The new X01 total is the old total plus this row's expense, for example 1000 + 250 =
		// 1250; it is stored only if both checks pass.
		double intX01F13 = S05 + X01;
		// When the field check fails, the offending fields turn red and focus moves to the first
		// one listed; the cost check reports on S05.
		if (!this.riduzioni.eseguiControlloApprCampiS()) {
		    this.riduzioniCtrl.lanciaMessaggio("E",this.riduzioni.getVecMsgErrori()); 
		   	this.riduzioniCtrl.arrossaCampi();
	    	this.riduzioniCtrl.trasferisciFuocoCampoErrato((String)(this.riduzioni.getVecCampiErrati()).elementAt(0));
		}
		else
		{
			if (!this.riduzioni.eseguiControlloX01F12()){  
	        	this.riduzioniCtrl.lanciaMessaggio("E",this.riduzioni.getVecMsgErrori());
		    	this.riduzioniCtrl.arrossaCampi();
				this.riduzioniCtrl.trasferisciFuocoCampoErrato("S05");	
			}  	
			else {
			  this.riduzioniCtrl.annerisceCampi();
			  this.numeroRigheTabella++;
			  // The row is written into the array shared with the model and no new model is set,
			  // unlike eliminaRiga.
			  datiTabella[this.numeroRigheTabella-1] = datiRiga;
			  this.riduzioni.setStringValueSconti("X01",new Double(intX01F13).longValue());
			  double calcoloX02F01 = Double.valueOf(datiRiga[3]).doubleValue() + X02;
			  this.riduzioni.setStringValueSconti("X02",new Double(calcoloX02F01).longValue());
			  this.pannello.getLabelApprendisti().setText(String.valueOf(this.numeroRigheTabella));
			  this.pannello.getTabelView().getTabella().setRowSelectionInterval(this.numeroRigheTabella-1,this.numeroRigheTabella-1);
			  this.aggiornamentoAvvenutoAppr = true;
			}
	    } }
	    catch(Exception e) { MetodiUtili.logEccezioni(e); }
	  }
}
