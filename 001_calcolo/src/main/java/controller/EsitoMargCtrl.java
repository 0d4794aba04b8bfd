/*
 * Builds and fills the marginality result panel for one calculation, and routes its menu actions.
 * estraiDati takes the Calcolo at index 1 of the vector it is given and wraps it in an
 * EsitoMarginali held in es. It creates a fresh FrmEsitoMarg in myMP, fills its revenue,
 * threshold, outcome and reduction areas in that order, then publishes the form as pannelloAttivo.
 * Every impostaX helper reads es and myMP, so it only works after estraiDati has set them.
 * actionPerformed closes the panel on "Chiudi" and forwards any other command to a PosizioneCtrl
 * sitting second in the owner's controller list.
 */
package controller;

import calcolo.Calcolo;

import common.IConst;
import common.MetodiUtili;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import menu.EsitoLabel;

import modelSession.EsitoMarginali;

import viewWin.FrmEsitoMarg;
import viewWin.FrmMain;

public class EsitoMargCtrl extends Controller{
	
	private FrmMain myJF = null;
	private String codAtt = null;
	private FrmEsitoMarg myMP = null;
	private EsitoMarginali es = null;
	/**
	 * Row labels use myFont and title labels use myTitleFont, both with the myTipoFont family; the
	 * formula note is the exception and uses a fixed size of 10.
	 */
	public int myFont = 12;
	public int myTitleFont = 14;
    public String myTipoFont = "dialog";


public EsitoMargCtrl(MainCtrl owner) {
	super(owner);
	
}


public void actionPerformed(ActionEvent evento){
	

	
	// The inherited handling runs first, for every command, before the command is checked here.
	super.actionPerformed(evento);
    if (evento.getActionCommand().equalsIgnoreCase("Chiudi")){
    		owner.rimuoviPannello();
    	}//endif
    else{    
	   // The size check keeps elementAt(1) from going out of bounds. The class name must match
	   // exactly, so a subclass of PosizioneCtrl is not forwarded to.
	   if (owner.getVecController().size() > 1 && owner.getVecController().elementAt(1).getClass().getName().equals("controller.PosizioneCtrl")){
		   	((PosizioneCtrl)owner.getVecController().elementAt(1)).actionPerformed(evento);
	   } //endif 
    }//end else
   }//end actionPerformed

private void handleException(java.lang.Throwable exception) {

	MetodiUtili.logEccezioni(exception);

}

public boolean estraiDati(Vector vRicerche){
	
	// Requires at least two elements, with element 1 a Calcolo. A bad cast is not caught here and
	// propagates to the caller.
	Calcolo 	 calcolo = (Calcolo)vRicerche.elementAt(1);
	es =  new EsitoMarginali((Calcolo)vRicerche.elementAt(1));
	// Each call builds a new form, so panels filled by an earlier call are not reused.
	myMP = new FrmEsitoMarg();
	
	//Con il quadro G valorizzato vengono mostrati i compensi al posto dei ricavi
	if(es.getIstanzaCalcolo().quadroG)
		impostaRicavi(es.getRicavi(),true,calcolo.getPosizione().getChiave().getCodiceStudio());
	else
		impostaRicavi(es.getRicavi(),false,calcolo.getPosizione().getChiave().getCodiceStudio());
	
	// The threshold and outcome panels are filled after the revenues. Reductions come last.
	impostaSoglia();
	impostaMarginalita();
	
	impostaRiduzioni(es.getSconti());	
	
	// The method always returns true once this point is reached; failures inside the impostaX
	// helpers are only logged.
	pannelloAttivo = myMP;
	return true;
}


private void impostaIVA(EsitoMarginali.myDescrizioniValore[] varray){
	
}

private void impostaMarginalita(){
		
	// This method has no try block, so an exception from es or myMP propagates out through
	// estraiDati.
	if (!(es.getIstanzaCalcolo().getMarginali().isMarginale())){
		myMP.giveImageEsito().setIcon(new ImageIcon(IConst.ICONA_ATTENZ));
		myMP.giveDescImageEsito().setText("Posizione al di fuori dei limiti di Marginalita'");
	}//endif
	else{
		myMP.giveImageEsito().setIcon(new ImageIcon(IConst.ICONA_INFO));
		myMP.giveDescImageEsito().setText("Posizione all'interno dei limiti di Marginalita'");
	}//endelse
	
	myMP.validate();
	
}

private void impostaRicavi(EsitoMarginali.myDescrizioniValore[] varray, boolean compensiMarginali, String codStudio){
	
	try{
		int rowNum = 0;
	    EsitoLabel jLTitolo = new EsitoLabel(myTipoFont,myTitleFont,2);
	    jLTitolo.setName("JLTitolo");
		if( compensiMarginali)
			jLTitolo.setText("COMPENSI");
		else
			jLTitolo.setText("RICAVI");
	    GridBagConstraints vH = new GridBagConstraints();
	    vH.gridx=0;
		vH.gridy=0;
		vH.gridwidth=2;
		vH.gridheight=1;
		vH.fill=GridBagConstraints.BOTH;
		vH.anchor=GridBagConstraints.CENTER;
		vH.weightx=100;
		// Integer division, so with 3 entries the title weight is 100/4 = 25. With no entries it
		// is 100 and only the title is added.
		vH.weighty=100/(varray.length+1);
	    myMP.giveJPRicavi().add(jLTitolo, vH);
		for (int i=0;i<varray.length;i++){
		    EsitoLabel jLabel4 = new EsitoLabel(myTipoFont,myFont,3);
		    jLabel4.setName("JLabel4"+rowNum);
		    jLabel4.setText((varray[i].miaDescrizione));
		    vH = new GridBagConstraints();
		    vH.gridx=0;
			// Rows are counted by rowNum rather than i because the formula note takes an extra row
			// after the first entry. With 3 entries the rows are 0 title, 1 entry0, 2 formula, 3
			// entry1 and 4 entry2.
			vH.gridy=rowNum+1;	//riga successiva a quella del titolo
			vH.gridwidth=1;
			vH.gridheight=1;
			vH.fill=GridBagConstraints.BOTH;
			vH.anchor=GridBagConstraints.CENTER;
			vH.weightx=70;
			// The first entry shares its space with the formula note, so it gets 100/(n+2). With n
			// = 3 that is 20, against 25 for the later rows.
			if(rowNum==0)
			       vH.weighty=100/(varray.length+2);
			else vH.weighty=100/(varray.length+1);
		    myMP.giveJPRicavi().add(jLabel4, vH);
		    EsitoLabel jLRicavo4 = new EsitoLabel(myTipoFont,myFont,2);
		    jLRicavo4.setName("JLRicavo4"+rowNum);
		    // getInstance uses the default locale, so grouping and decimal marks follow it. For
		    // example, 1234567.5 shows as "1.234.567,5" under an Italian locale.
		    java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
		    jLRicavo4.setText(" "+nf.format(varray[i].mioValore)+" ");
		    vH = new GridBagConstraints();
		    vH.gridx=1;	
			vH.gridy=rowNum+1;	//riga successiva a quella del titolo
			vH.gridwidth=1;
			vH.gridheight=1;
			vH.fill=GridBagConstraints.BOTH;
			vH.anchor=GridBagConstraints.CENTER;
			vH.weightx=30;
			// The value column gets no vertical weight, so extra height goes to the description
			// cells in the same row.
			vH.weighty=0;
		    myMP.giveJPRicavi().add(jLRicavo4,vH);
		    // Only the first pass adds the formula note. The increment inside pushes every later
		    // entry down by one row.
		    if(rowNum==0){
		    	//Aggiunta nota per indicare la formula usata
		    	rowNum++;
		    	EsitoLabel jLFormu = new EsitoLabel(myTipoFont,10,2);
				jLFormu.setName("Formu"+i);
				if( compensiMarginali)
					jLFormu.setText("Formula compensi : [G07 (Compensi dichiarati)]");			
				else{
					java.awt.Font f=jLFormu.getFont();
					// Only the revenue formula is shrunk by one point from the label's current
					// font; the compensi text keeps size 10.
					jLFormu.setFont(new java.awt.Font (f.getName(),f.getStyle(), f.getSize()-1));
					if(codStudio.startsWith("SM81U")) // per gli studi SM81U la formula comprende anche D43
					    jLFormu.setText("F14(Ricavi) + F16(Altri proventi) - F16(di cui all'art. 85) + F07 - F08 - F03 + F04 + D43");
					else
					    jLFormu.setText("F14(Ricavi) + F16(Altri proventi) - F16(di cui all'art. 85) + F07 - F08 - F03 + F04");
				}//endelse
				vH = new GridBagConstraints();
				vH.gridx=0;
			    vH.gridy=rowNum+1;	//riga successiva alla prima voce
		        vH.gridwidth=2;
		        vH.gridheight=1;
		        vH.fill=GridBagConstraints.BOTH;
		        vH.anchor=GridBagConstraints.CENTER;
		        vH.weightx=70;
		        vH.weighty=100/(varray.length+2);
		        myMP.giveJPRicavi().add(jLFormu,vH);
		      }//endif
			// This is the second increment on the first pass, so after entry 0 rowNum is 2 and
			// entry 1 lands on grid row 3.
			rowNum++;
		}//end for
		myMP.giveJPRicavi().validate();
		myMP.validate();
	}//end try
	catch (Throwable exc){
		// Any failure while filling leaves the panel with whatever labels were already added. The
		// message has no line break, and the exception goes to the shared log.
		System.out.print("Errore nei Ricavi");
		handleException(exc);
	}//end catch

}//end impostaRicavi

private void impostaRiduzioni(EsitoMarginali.myDescrizioniValore2[] varray){
	
	try{
		int rowNum = 0;
	    EsitoLabel jLTitolo_R = new EsitoLabel(myTipoFont,myTitleFont,2);
	    jLTitolo_R.setName("JLTitolo_R");
		jLTitolo_R.setText("RIDUZIONI APPLICATE");
		jLTitolo_R.setOpaque(true);
		jLTitolo_R.setBackground(IConst.AZZURRO_INTERMEDIO_SCURO);
	    GridBagConstraints cH = new GridBagConstraints();
		cH.gridx=0;
		cH.gridy=0;
		cH.gridwidth=2;
		cH.gridheight=1;
		cH.fill=GridBagConstraints.BOTH;
		cH.anchor=GridBagConstraints.CENTER;
		cH.weightx=100;
		cH.weighty=100/(varray.length+1);
		myMP.giveJPRiduzioni().add(jLTitolo_R, cH);
		for (int i=0;i<varray.length;i++){
		    EsitoLabel jLabel_RDescr = new EsitoLabel(myTipoFont,myFont,3);
		    // Only the last reduction row gets the distinct background on both its description and
		    // value labels.
		    if(i==varray.length-1)
		    		jLabel_RDescr.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
		    jLabel_RDescr.setName("JLabel_RDescr"+rowNum);
		    jLabel_RDescr.setText((varray[i].miaDescrizione));
			cH = new GridBagConstraints();
			cH.gridx=0;
			// Here i + 1 and rowNum + 1 are equal, because rowNum is incremented once per pass
			// with no extra rows.
			cH.gridy=i+1;	//riga successiva a quella del titolo
			cH.gridwidth=1;
			cH.gridheight=1;
			cH.fill=GridBagConstraints.BOTH;
			cH.anchor=GridBagConstraints.CENTER;
			cH.weightx=70;
			cH.weighty=100/(varray.length+1);
			myMP.giveJPRiduzioni().add(jLabel_RDescr, cH);
		    EsitoLabel jLabel_RVal = new EsitoLabel(myTipoFont,myFont,2);
		    if(i==varray.length-1)
		    		jLabel_RVal.setBackground(IConst.AZZURRO_CHIARO);
		    jLabel_RVal.setName("JLabel_RVal"+rowNum);
		    java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
		    // Reduction values are percentages, so each value gets a "%" suffix after the
		    // locale-formatted number.
		    jLabel_RVal.setText(" "+nf.format(varray[i].mioValore)+" "+"% ");
			cH = new GridBagConstraints();
			cH.gridx=1;
			cH.gridy=i+1;	//riga successiva a quella del titolo
			cH.gridwidth=1;
			cH.gridheight=1;
			cH.fill=GridBagConstraints.BOTH;
			cH.anchor=GridBagConstraints.CENTER;
			cH.weightx=30;
			cH.weighty=0;
			myMP.giveJPRiduzioni().add(jLabel_RVal, cH);
			rowNum++;
		}//end for
		myMP.giveJPRiduzioni().validate();
		myMP.validate();
	}//end try
	catch (Throwable exc){
		
		System.out.print("Errore nelle Riduzioni");
		handleException(exc);
	}

}//end impostaRiduzioni

private void impostaSoglia(){
	
	try{
	    EsitoLabel jLTitolo_S = new EsitoLabel(myTipoFont,myTitleFont,2);
	    jLTitolo_S.setName("JLTitolo_S");
		jLTitolo_S.setText("Valori limite per l'applicazione delle condizioni di Marginalita'");
	    GridBagConstraints cS = new GridBagConstraints();
		cS.gridx=0;
		cS.gridy=0;
		cS.gridwidth=2;
		cS.gridheight=1;
		cS.fill=GridBagConstraints.BOTH;
		cS.anchor=GridBagConstraints.CENTER;
		cS.weightx=100;
		// The title and the description cell each take weight 33; the value cell takes none.
		cS.weighty=33;
	    myMP.giveJPSoglia().add(jLTitolo_S, cS);
	    // The Euro field must equal the string "1" to show the euro threshold on row 2. Any other
	    // value shows the lire threshold from getSoglia on row 1, so only one of the two rows is
	    // ever added.
	    if (!((es.getIstanzaCalcolo().getPosizione().getCampo("Euro").getValue().equals("1"))?true:false)){
		    EsitoLabel jLabel_SDescr_Lire = new EsitoLabel(myTipoFont,myFont,3);
		    jLabel_SDescr_Lire.setName("JLabel_SDescr_Lire");
		    jLabel_SDescr_Lire.setText("espresso in Migliaia di Lire ");
			cS = new GridBagConstraints();
			cS.gridx=0;
			cS.gridy=1;	//riga successiva a quella del titolo
			cS.gridwidth=1;
			cS.gridheight=1;
			cS.fill=GridBagConstraints.BOTH;
			cS.anchor=GridBagConstraints.CENTER;
			cS.weightx=70;
			cS.weighty=33;
			myMP.giveJPSoglia().add(jLabel_SDescr_Lire, cS);
		    EsitoLabel jLabel_SVal_Lire = new EsitoLabel(myTipoFont,myFont,2);
		    jLabel_SVal_Lire.setName("JLabel_SVal_Lire");
		    java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
		    jLabel_SVal_Lire.setText(" "+nf.format(es.getIstanzaCalcolo().getMarginali().getSoglia()));
			cS = new GridBagConstraints();
			cS.gridx=1;
			cS.gridy=1;	//riga successiva a quella del titolo
			cS.gridwidth=1;
			cS.gridheight=1;
			cS.fill=GridBagConstraints.BOTH;
			cS.anchor=GridBagConstraints.CENTER;
			cS.weightx=30;
			cS.weighty=0;
			myMP.giveJPSoglia().add(jLabel_SVal_Lire, cS);
	    }//endif
	    else{
	    	EsitoLabel jLabel_SDescr_Euro = new EsitoLabel(myTipoFont,myFont,3);
		    jLabel_SDescr_Euro.setName("JLabel_SDescr_Euro");
		    jLabel_SDescr_Euro.setText("espresso in Euro ");
			cS = new GridBagConstraints();
			cS.gridx=0;
			// Row 2 is used even though row 1 stays empty in this branch.
			cS.gridy=2;
			cS.gridwidth=1;
			cS.gridheight=1;
			cS.fill=GridBagConstraints.BOTH;
			cS.anchor=GridBagConstraints.CENTER;
			cS.weightx=70;
			cS.weighty=33;
			myMP.giveJPSoglia().add(jLabel_SDescr_Euro, cS);
			EsitoLabel jLabel_SVal_Euro = new EsitoLabel(myTipoFont,myFont,2);
			jLabel_SVal_Euro.setName("JLabel_SVal_Euro");
			java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
		    jLabel_SVal_Euro.setText(" "+nf.format(es.getIstanzaCalcolo().getMarginali().getSogliaEuro()));
			cS = new GridBagConstraints();
			cS.gridx=1;
			cS.gridy=2;
			cS.gridwidth=1;
			cS.gridheight=1;
			cS.fill=GridBagConstraints.BOTH;
			cS.anchor=GridBagConstraints.CENTER;
			cS.weightx=30;
			cS.weighty=0;
			myMP.giveJPSoglia().add(jLabel_SVal_Euro, cS);
	    }//endelse
		myMP.giveJPSoglia().validate();
		myMP.validate();
	}//end try
	catch (Throwable exc){

		System.out.print("Errore nella Soglia");
		handleException(exc);
	}

}//end impostaSoglia

/**
 * Restituisce le voci di menu da attivare per questo pannello.
 * @return i nomi delle voci di menu
 */
protected String[] menuItemsDaAttivare() {
	String myMenuItemsAttivi[] = null;
	String myMenuItems[] = {"JMenuItemChiudi","JMenuItemModalitaOperative"};
	
	// Requires a non-empty controller list. Whichever controller comes first, the method returns
	// the same two menu item names.
	if (owner.getVecController().elementAt(0).getClass().getName().equals("controller.BenvenutoCtrl"))
		myMenuItemsAttivi = new String[2];
	else
		myMenuItemsAttivi = new String[2];
	return myMenuItems;
}//end menuItemsDaAttivare

}//end class
