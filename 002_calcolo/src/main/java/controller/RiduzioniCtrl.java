package controller;

import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;

import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import menu.BrowserLauncher;

import modelSession.Posizione;
import modelSession.Riduzioni;

import view.GericoLayout;
import view.GericoScrollPane;

import viewWin.FrmPosizione;
import viewWin.FrmScontiApprendisti;
import viewWin.FrmScontiSG72A;
import viewWin.FrmScontiTrasportiSG61;

/********************************************************************
 *		GESTIONE SCONTI - RIDUZIONI
 * 
 *                
 *******************************************************************/
 
public class RiduzioniCtrl extends Controller implements ModelListener, ActionListener, ChangeListener {

	Riduzioni riduzioni; //modello
	
	private FrmPosizione sconti_view;
	private ScontiApprendistiCtrl apprendistictrl;
	private ScontiTrasportiSG61Ctrl sg61Ctrl;
	private ScontiTrasportiSG68UCtrl sg68uCtrl;
	
	//indica se l'utente ha scelto di correggere i campi in errore
	private boolean correggi = false;
	//variabili che indicano il tipo del file di riduzione da scegliere
	private final String FILE_SCONTI_TRASPORTI_SG61 ="trasg61.txt";
	private final String FILE_SCONTI_APPRENDISTI ="appr.txt";
	private final String FILE_SCONTI_TRASPORTI_SG68U ="trasg68u.txt";
	private final String FILE_SCONTI_TRASPORTI_SG72A="ridsg72a.txt";
	
	
	//variabili per i messaggi
	private final String E_TERRITOR_ASSENTE="Territorialita' non presente";
	private final String I_RIDUZIONI_NON_APPLICABILI ="Riduzioni non applicabili.";
	private final String I_SCONTI_NON_APPLICABILI="Non e' possibile applicare le riduzioni agli apprendisti in quanto nel quadro 'Personale' non risulta essere presente alcun 'Apprendista'.";
	private final String E_SCONTI_NON_APPLICABILI="Non e' possibile applicare le riduzioni agli apprendisti in quanto nel quadro 'Personale' non risulta essere presente alcun 'Apprendista'.";
	private final String E_SCONTI_SG61_NON_APPLICABILI="Non e' possibile applicare le riduzioni in quanto i campi A03 e F11 non sono presenti.";
	private final String E_SCONTI_SG68U_NON_APPLICABILI="Non e' possibile applicare le riduzioni in quanto i campi A07, F11 e X06 non sono presenti.";
	private final String E_SCONTI_SG72A_NON_APPLICABILI="Non e' possibile applicare le riduzioni in quanto i campi A07 e F11 non sono presenti.";
	private final String Q_SCONTI_AGG_APPRENDISTI="Si vuole procedere con l'aggiornamento dei campi X01 e X02 del quadro 'Elementi Contabili' con i rispettivi campi valorizzati dal calcolo delle riduzioni ?";
	private final String Q_CHIUDI_RIDUZIONI="Sei sicuro di voler chiudere le riduzioni?";
	private final String Q_SCONTI_AGG_TRASPORTI_SG61="Si vuole procedere con l'aggiornamento dei campi X03, X04, X06 e X07 del quadro 'Elementi Contabili' con i rispettivi campi valorizzati dal calcolo delle riduzioni?";
	private final String Q_SCONTI_AGG_TRASPORTI_SG68U="Si vuole procedere con l'aggiornamento dei campi X03, X04, X07 e X08 del quadro 'Elementi Contabili' con i rispettivi campi valorizzati dal calcolo delle riduzioni?";
	private final String Q_SCONTI_AGG_SG72A="Si vuole procedere con l'aggiornamento dei campi X03, X04 e X05 del quadro 'Elementi Contabili' con i rispettivi campi valorizzati dal calcolo delle riduzioni?";
	private final String Q_SCONTI_AGG_PROFESSIONISTI="Si vuole procedere con l'aggiornamento dei campi X01, X02 del quadro 'Elementi Contabili' con i rispettivi campi valorizzati dal calcolo delle riduzioni?";
	
	public final String CODE_TIPO_REDDITO="TipRedd";
	
															
/**
 * RiduzioniCtrl - metodo di inizializzazione
 *********************************************************************/	    

 public RiduzioniCtrl(MainCtrl ctrl) 
 {		
	super(ctrl);		
 }
 
	/***********************************************************************
	* actionPerformed - Gestisce gli eventi di tipo Bottone delle viste.
	* 
	* @param evento:	evento da gestire
	* 
	***********************************************************************/
	
	public void actionPerformed(ActionEvent evento)
	{
		// The base controller handles the event first, and every command is then matched by its
		// exact text.
		super.actionPerformed(evento);		//propaga l'evento al controller base
		try
	    {
		    String nomeEvento=evento.getActionCommand();
		    
		    if (nomeEvento.equals("Chiudi")) //chiusura delle riduzioni
				chiudi();
			
			else if (nomeEvento.equals("Istruzioni")) //guida utente relativa alle riduzioni
			{
				// The executable is started on the study's Istruzioni.pdf. An IOException from the
				// launch shows the "guide not installed" message.
				Runtime.getRuntime().exec(
					MetodiUtili.getExecParam(IConst.GERICO_GUIDA + riduzioni.getPosizione().getChiave().getCodiceStudio() +
						IConst.FILE_SEPARATOR+"Istruzioni.pdf"));
			}
			else if (nomeEvento.equals("Cluster")) //informa sui cluster
			{
				BrowserLauncher.openURL(IConst.GERICO_GUIDA + riduzioni.getCodiceStudio()
										+ IConst.FILE_SEPARATOR + "Cluster.htm");
			}	
			else if (nomeEvento.equals("Territorialita")) //informazioni sulla territorialita'
			{
				try
				{
					BrowserLauncher.openURL(IConst.GERICO_GUIDA + riduzioni.getCodiceStudio()
											+ IConst.FILE_SEPARATOR + "Territor.htm");
				}
				catch (IOException ioe)
				{
					// When Territor.htm cannot be opened, a guida folder under the working
					// directory decides which message is shown. If the folder exists the page
					// itself is missing; otherwise the whole guide is not installed.
					String rootGuida = (
											new File(" ").getAbsolutePath().trim() + 
											System.getProperty("file.separator") +
											"guida" +
											System.getProperty("file.separator")
									  );
			    	File pathGuida = new File(rootGuida);
			    	
			    	if (pathGuida.exists())
			    		lanciaMessaggio("E", E_TERRITOR_ASSENTE);
			    	else
			    		lanciaMessaggio("I", "Componente non presente. Installare la guida operativa.");
				}
			}
			else if (nomeEvento.equals("Indici")) //informa sugli indici
			{
				BrowserLauncher.openURL(IConst.GERICO_GUIDA + riduzioni.getCodiceStudio()
										+ IConst.FILE_SEPARATOR + "Indici.htm");
			}
		}
		catch (IOException ioe) 
		{
		   	
		    	lanciaMessaggio("I", "Componente non presente. Installare la guida operativa.");	
		}
	}

	/***********************************************************************
	 * aggiornamenoApprendisti - gestisce l'aggiornamento delle riduzioni degli
	 * apprendisti		
	 *
	 **********************************************************************/
	private void aggiornamenoApprendisti() 
	{
		double x01,x02; //valori dei campi Q Controllo x01-x02	
		
		//Vecchi valori delle riduzioni X01 e X02 del quadro contabile
		
		try
		{			
			x01=riduzioni.getDoubleValueSconti("X01");
			x02=riduzioni.getDoubleValueSconti("X02");
				
			//caso in cui l'utente ha modificato i campi del quadro dello sconto
			//e dunque deve confermare o meno l'aggiornamento di tutto il quadro	
			if	(apprendistictrl.aggiornamentoAvvenutoAppr)
			{
				
				switch (lanciaMessaggio("Q",Q_SCONTI_AGG_APPRENDISTI))
				{
					case JOptionPane.YES_OPTION:							

												riduzioni.setDoubleValueStudio("X00101",x01);							
												riduzioni.setDoubleValueStudio("X00201",x02);										
												apprendistictrl.aggiornamentoAvvenutoAppr=false;
												break;
					case JOptionPane.NO_OPTION:	
												
												apprendistictrl.aggiornamentoAvvenutoAppr=false;
												break;
				}
			    					
			}//if (aggiornamentoSconto)
		}//try
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);	
		}
	}
	
	
	/***********************************************************************
	 * aggiornamentoSg61 - aggiorna i campi del quadro Elementi Contabili
	 * in accordo con i campi Riduzioni_SG61 	
	 * 
	 **********************************************************************/
	private  void aggiornamentoSg61() {
		
		double x01,x02; //valori dei campi Q Controllo x01-x02
		double x03, x04, x06, x07;
		
		try
		{
			//controllo dei campi x06 x07 del quadro Riduzioni_SG61  
	   		if ( !riduzioni.eseguiControlloX06F10() )
		   	{
				// The warning is built from the model's own error vector, which lanciaMessaggio
				// changes by inserting the type at its start.
				switch (lanciaMessaggio("W", riduzioni.getVecMsgErrori()))
				{
					//"SI" Va nel quadro di errore	(ciclare fino alla correzione)					
					case JOptionPane.YES_OPTION:								
												// YES marks the errors, focuses the first flagged
												// field and returns with correggi set, so chiudi
												// keeps the panel open.
												arrossaCampi();
												trasferisciFuocoCampoErrato(
												(String)riduzioni.getVecCampiErrati().elementAt(0)); 
												correggi =	true;
												return;																					
					//"NO" Imposta valori di default	
					
					case JOptionPane.NO_OPTION:
										 		// NO resets X06 and X07 and goes on to copy the
										 		// remaining values.
										 		riduzioni.setDefaultValueSconti("X06");
										 		riduzioni.setDefaultValueSconti("X07");
										 		correggi = false;
										 		break;
				}//switch 
		   	
		   	}//if (riduzioni.eseguiControlloX06F10())
	   		
	   		//Vecchi valori delle riduzioni X01-X04, X06 e X07 del quadro contabile
			
			x01=riduzioni.getDoubleValueSconti("X01");
			x02=riduzioni.getDoubleValueSconti("X02");
			x03=riduzioni.getDoubleValueSconti("X03");
			x04=riduzioni.getDoubleValueSconti("X04");
			x06=riduzioni.getDoubleValueSconti("X06");
			x07=riduzioni.getDoubleValueSconti("X07");
			
			//********************* Apprendisti ************************
				
			//caso in cui l'utente ha modificato i campi del quadro Apprendisti
			//e dunque deve confermare o meno l'aggiornamento di tutto il quadro	
			if	(apprendistictrl.aggiornamentoAvvenutoAppr)
			{
				
				switch (lanciaMessaggio("Q",Q_SCONTI_AGG_APPRENDISTI))
				{
					case JOptionPane.YES_OPTION:							

												riduzioni.setDoubleValueStudio("X00101",x01);							
												riduzioni.setDoubleValueStudio("X00201",x02);										
												apprendistictrl.aggiornamentoAvvenutoAppr=false;
												break;
					case JOptionPane.NO_OPTION:	
												
												apprendistictrl.aggiornamentoAvvenutoAppr=false;
												break;
				}
			    					
			}//if(apprendistictrl.aggiornamementoAvvenutoAppr)
			
			//********************* Trasporti SG61 ************************
			//caso in cui l'utente ha modificato i campi del quadro trasporti SG61
			//e dunque deve confermare o meno l'aggiornamento di tutto il quadro
			if (sg61Ctrl.aggiornamentoAvvenutoSG61)
			{
				switch(lanciaMessaggio("Q",Q_SCONTI_AGG_TRASPORTI_SG61))
				{
					case JOptionPane.YES_OPTION:
	
												// Fields Xnn in the reduction panel are copied into
												// the Xnn01 fields of the accounting panel.
												riduzioni.setDoubleValueStudio("X00301",x03);
		 										riduzioni.setDoubleValueStudio("X00401",x04);
												riduzioni.setDoubleValueStudio("X00601",x06);
		 										riduzioni.setDoubleValueStudio("X00701",x07);
		 										sg61Ctrl.aggiornamentoAvvenutoSG61=false;
		 										break;
					case JOptionPane.NO_OPTION:
		 									
		 										sg61Ctrl.aggiornamentoAvvenutoSG61=false;
		 										break;
				}
				
			}//if (aggiornamentoSconto)
			
			
		}//try
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);	
		}
	}

	
	/***********************************************************************
	 * aggiornamentoSg68u - aggiorna i campi del quadro Elementi Contabili
	 * in accordo con i campi Riduzioni_SG68U 
	 * 
	 **********************************************************************/
	private  void aggiornamentoSg68u() {
		
		double x01,x02; //valori dei campi Q Controllo x01-x02
		double x03, x04, x07, x08;
		
		try
		{
			if ( !riduzioni.eseguiControlloX07F10D38()){
		
				switch (lanciaMessaggio("W", riduzioni.getVecMsgErrori()))
				{
					case JOptionPane.YES_OPTION: trasferisciFuocoCampoErrato((String)riduzioni.getVecCampiErrati().elementAt(0));
												arrossaCampi();
												correggi=true;
						 						return;
					case JOptionPane.NO_OPTION:	riduzioni.setDefaultValueSconti("X07");
												riduzioni.setDefaultValueSconti("X08");
												correggi=false;
												break;
				}//switch
				
			}//if
			
			//Vecchi valori delle riduzioni X01-X04, X07 e X08 del quadro contabile	
			x01=riduzioni.getDoubleValueSconti("X01");
			x02=riduzioni.getDoubleValueSconti("X02");
			x03=riduzioni.getDoubleValueSconti("X03");
			x04=riduzioni.getDoubleValueSconti("X04");
			x07=riduzioni.getDoubleValueSconti("X07");
			x08=riduzioni.getDoubleValueSconti("X08");
			
			//********************* Apprendisti ************************
			//caso in cui l'utente ha modificato i campi del quadro Apprendisti
			//e dunque deve confermare o meno l'aggiornamento di tutto il quadro	
			if	(apprendistictrl.aggiornamentoAvvenutoAppr)				
			{				
				switch (lanciaMessaggio("Q",Q_SCONTI_AGG_APPRENDISTI))
				{
					case JOptionPane.YES_OPTION:						
												riduzioni.setDoubleValueStudio("X00101",x01);							
												riduzioni.setDoubleValueStudio("X00201",x02);																		
												apprendistictrl.aggiornamentoAvvenutoAppr=false;
												break;
					case JOptionPane.NO_OPTION:	
												apprendistictrl.aggiornamentoAvvenutoAppr=false;
												break;
				}//switch
			    					
			}///if	(apprendistictrl.aggiornamentoAvvenutoAppr)			
			
			//********************* Trasporti SG68U ************************
			
			//caso in cui l'utente ha modificato i campi del quadro trasporti SG68U
			//e dunque deve confermare o meno l'aggiornamento di tutto il quadro
			if ( sg68uCtrl.aggiornamentoAvvenutoSG68U)
			{
				switch(lanciaMessaggio("Q",Q_SCONTI_AGG_TRASPORTI_SG68U	))
				{
					case JOptionPane.YES_OPTION:	riduzioni.setDoubleValueStudio("X00301",x03);
		 											riduzioni.setDoubleValueStudio("X00401",x04);
		 											riduzioni.setDoubleValueStudio("X00701",x07);
		 											riduzioni.setDoubleValueStudio("X00801",x08);
		 											sg68uCtrl.aggiornamentoAvvenutoSG68U=false;
		 											break;
					case JOptionPane.NO_OPTION:
								 				sg68uCtrl.aggiornamentoAvvenutoSG68U=false;		 										
		 										break;
					
				}//switch
				
			}//if ( sg68uCtrl.aggiornamentoAvvenutoSG68U)
			
		}//try
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);	
		}
	}
	
	
	/***********************************************************************
	 * aggiornamentoSg72a - eseguendo le dovute verifiche, aggiorna i 
	 * campi del quadro Elementi Contabili con i campi contenuti nel
	 * quadro del Riduzioni_SG72A	
	 ***********************************************************************/
	private void aggiornamentoSg72a() {
		
		double x01,x02; //valori dei campi Q Controllo x01-x02
						
		try {
			if (!riduzioni.eseguiControlloSg72a()) {
				
				switch (lanciaMessaggio("W", riduzioni.getVecMsgErrori())) {
				
					case JOptionPane.YES_OPTION:
						trasferisciFuocoCampoErrato(
								(String) riduzioni.getVecCampiErrati().elementAt(0));
						arrossaCampi();
						correggi = true;
						return;
						
					case JOptionPane.NO_OPTION:
						// Choosing NO resets X03 to X05. The Apprendisti copy below still runs
						// afterwards.
						riduzioni.setDefaultValueSconti("X03");
						riduzioni.setDefaultValueSconti("X04");
						riduzioni.setDefaultValueSconti("X05");
						correggi = false;					
						break;
				}
			}
			else // Si procede ad aggiornare i campi X03 X04 X05 del quadro Elementi Contabili con i 
				 //relativi campi valorizzati dal calcolo delle riduzioni.
			{
				// Without errors, the copy is offered only when both X04 and X05 are non-default.
				// Only YES is handled; any other answer leaves the accounting fields as they are.
				if(!riduzioni.getCampo("X04").isDefaultValue()
						&& !riduzioni.getCampo("X05").isDefaultValue()) {
					double x03 = riduzioni.getDoubleValueSconti("X03");
					double x04 = riduzioni.getDoubleValueSconti("X04");
					double x05 = riduzioni.getDoubleValueSconti("X05");
					 // correggi is cleared before asking, so the panel can close whatever the
					 // answer is.
					 correggi = false;										

					switch (lanciaMessaggio("Q", Q_SCONTI_AGG_SG72A)) {
					case JOptionPane.YES_OPTION:
						riduzioni.setDoubleValueStudio("X00301", x03);
						riduzioni.setDoubleValueStudio("X00401", x04);
						riduzioni.setDoubleValueStudio("X00501", x05);
						break;
					}
				
				}
			}

			// Vecchi valori delle riduzioni X01 e X02 del quadro contabile

			x01 = riduzioni.getDoubleValueSconti("X01");
			x02 = riduzioni.getDoubleValueSconti("X02");
			
			// ********************* Apprendisti ************************
			// caso in cui l'utente ha modificato i campi del quadro
			// Apprendisti
			// e dunque deve confermare o meno l'aggiornamento di tutto il
			// quadro
			if (apprendistictrl.aggiornamentoAvvenutoAppr) {
				switch (lanciaMessaggio("Q", Q_SCONTI_AGG_APPRENDISTI)) {
				case JOptionPane.YES_OPTION:

					riduzioni.setDoubleValueStudio("X00101", x01);
					riduzioni.setDoubleValueStudio("X00201", x02);
					
					apprendistictrl.aggiornamentoAvvenutoAppr = false;
					break;
				case JOptionPane.NO_OPTION:

					apprendistictrl.aggiornamentoAvvenutoAppr = false;
					break;
				}

			}

			}// try

		 catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

	}
		
/**
 * annerisceCampi - elimina lo sfondo rosso dagli errori
 * 					di tipo non bloccante presenti nella view
 * 
 **********************************************************************/
public void annerisceCampi()
{
	GericoView componenteView=null;
	for (Enumeration e=sconti_view.getGericoViews().elements();e.hasMoreElements();)
	{
		componenteView=(GericoView)e.nextElement();
		
		componenteView.hideErrors();
	}
}

	/**
	 *  apri - verifica che ci sia presenza di apprendisti, nel qual caso abilita 
	 *				la tabbedpane con il quadro per il calcolo dello sconto.
	 * 
	 * @return -	valore che indica l'esito dell'operazione:
	 * 				true:	presenza di campi significativi per i quadri di riduzioni
	 * 						su apprendisti o trasporti SG61
	 * 
	 * 				false:	assenza di campi significativi
	 * 		
	 **********************************************************************/ 
 private boolean apri()
 {
 	String codiceStudio=riduzioni.getCodiceStudio();

 	/***************************
 	 * modulo per i trasporti
 	 * 
 	 ***************************/
 	if (codiceStudio.substring(0,4).equals("SG61"))
 	{
 			if ( riduzioni.presenzaCampi(new String[] { "A00301","F01101"}) )//A03 e F11
 				{
 					riduzioni.setNomeFile(FILE_SCONTI_TRASPORTI_SG61);
 					return true;
 				}
 			else
 			{
 				lanciaMessaggio("E", "Non e' possibile applicare le riduzioni in quanto i campi A03 e F11 non sono presenti."); 				
 				return false;
 		 	}
 	}
 	/*******************************
 	 * modulo per quadro sg72a
 	 * 
 	 *****************************/
 	else if (codiceStudio.equals("SG72A")){
 		if ( riduzioni.presenzaCampi(new String[] { "A00701","F01101"}) )//A07
		{
			riduzioni.setNomeFile(FILE_SCONTI_TRASPORTI_SG72A);
			return true;
		}
 		else
 		{
 		    lanciaMessaggio("E", "Non e' possibile applicare le riduzioni in quanto i campi A07 e F11 non sono presenti."); 				
			return false;
 	 	}
 	}
 	/**********************************
 	 *modulo per i professionisti
 	 *
 	 **********************************/
 	else if(codiceStudio.substring(0,2).equals("SD") || codiceStudio.equals("SG31U") || codiceStudio.equals("SG32U")
 			||codiceStudio.equals("SG33U") ||codiceStudio.equals("SG34U") ||codiceStudio.equals("SG39U") || codiceStudio.equals("SG40U")
 			|| codiceStudio.equals("SG43U") || codiceStudio.equals("SG46U") || codiceStudio.equals("SG47U") ||
 			                     codiceStudio.equals("SG49U") ||codiceStudio.equals("SG50U") ||codiceStudio.equals("SG51U") ||
 			                     codiceStudio.equals("SG52U") || codiceStudio.equals("SG66U") ||codiceStudio.equals("SG68U") || 
 			                     codiceStudio.equals("SG69U") || codiceStudio.equals("SG70U") ||codiceStudio.equals("SG71U") || 
 			                     codiceStudio.equals("SG72B") || 
 			                     codiceStudio.equals("SG75U") ||codiceStudio.equals("SG77U") || codiceStudio.equals("SG79U") 
 			                      || codiceStudio.equals("SG81U") || codiceStudio.equals("SG82U")||codiceStudio.equals("SG89U") ||
 			                     codiceStudio.equals("TD02U") || codiceStudio.equals("TD04A") || codiceStudio.equals("TD04B")
 			                     ||codiceStudio.equals("TD06U") || codiceStudio.equals("TD07A") ||codiceStudio.equals("TD07B")||
                                 codiceStudio.equals("TD08U") ||
                                 codiceStudio.equals("TD09A")||  codiceStudio.equals("TD09B")|| codiceStudio.equals("TD10B") || 
                                 codiceStudio.equals("TD16U") ||
                                 codiceStudio.equals("TD18U") ||codiceStudio.equals("TD19U") || codiceStudio.equals("TD20U")
                                 ||codiceStudio.equals("TD32U") ||codiceStudio.equals("TD34U") || 
                                 codiceStudio.equals("TG31U") || codiceStudio.equals("TG34U") || 
                                 codiceStudio.equals("TG39U") || 
                                 codiceStudio.equals("TG50U")|| codiceStudio.equals("TG66U")
                                 || codiceStudio.equals("TG70U") || codiceStudio.equals("TG72A")
                                 ||
                                 codiceStudio.equals("TG75U")
                               )
 	 {
 			if (riduzioni.presenzaCampi(new String[] { "A00701"}))//A07
			{
				riduzioni.setNomeFile(FILE_SCONTI_APPRENDISTI);
				return true;
			}
			else
			{
				lanciaMessaggio("E", E_SCONTI_NON_APPLICABILI);
				return false;
			}
 	 }
 	else if(codiceStudio.equals("TG74U") || codiceStudio.equals("SG73B") || codiceStudio.equals("SG73A") || codiceStudio.equals("SG56U")
 			||codiceStudio.equals("TK08U"))
 	{
 		if (riduzioni.presenzaCampi(new String[] { "A00201"}))//A02
		{
			riduzioni.setNomeFile(FILE_SCONTI_APPRENDISTI);
			return true;
		}
		else
		{
			lanciaMessaggio("E", E_SCONTI_NON_APPLICABILI);
			return false;
		}
 	}
 	else if ((codiceStudio.equals("SG53U")) || (codiceStudio.equals("SG87U"))|| (codiceStudio.equalsIgnoreCase("sg41u")))
 	{
 		if (riduzioni.presenzaCampi(new String[] { "A00501"}))//A05
		{
			riduzioni.setNomeFile(FILE_SCONTI_APPRENDISTI);
			return true;
		}
		else
		{
			lanciaMessaggio("E", E_SCONTI_NON_APPLICABILI);
			return false;
		}
 	}
	
 	else
 	{
	 	// Codes starting with SK or TK that were not matched earlier get only an informational
	 	// message and never open the panel. TK08U is matched above, so it still opens.
	 	if (codiceStudio.substring(0,2).equals("SK") || codiceStudio.substring(0,2).equals("TK"))
	 	{
 			lanciaMessaggio("I", I_RIDUZIONI_NON_APPLICABILI);
 			return false;
	 	}
	 	
	 	/************************************
	 	 * modulo per le altre dichiarazioni
	 	 * 
	 	 ***********************************/
	 	else
	 	{
	 		// Any code not matched above falls through to this branch and needs A00301 (A03).
	 		if ( riduzioni.presenzaCampi(new String[] { "A00301"}) )//A03
	 		{
	 			riduzioni.setNomeFile(FILE_SCONTI_APPRENDISTI);
	 			return true;
	 		}
	 		else
	 		{
	 			lanciaMessaggio("E", E_SCONTI_NON_APPLICABILI); 				
	 			return false;
	 		}
	 	}
 	}
   
}//apri

/** 
 * arrossaCampi - arrossa gli sfondi dei campi in errore 
 */ 
public void arrossaCampi()
{
	int i;
	GericoView componenteView=null;
	
	for (i=0;i<riduzioni.getVecCampiErrati().size();i++)
	{
		componenteView=sconti_view.getComponenteView((String)riduzioni.getVecCampiErrati().elementAt(i));
		
		if (componenteView!=null)
			componenteView.showErrors();
	}//for (i=0;i<riduzioni.getVecCampiErrati().size();i++)

}//arrossaCampi


	/**********************************************************************
	 * associaModelView - lega a tutti i campi della view il rispettivo model
	 * 
	 **********************************************************************/   
	
 
private void associaModelView()
{
	try
	{
		for	(Enumeration nomeCampo=sconti_view.getGericoViews().keys();nomeCampo.hasMoreElements();)
	    {   

	        /*campo che faccia riferimento al nome denominazione nella view*/    
			String campoView=(String)nomeCampo.nextElement();
		
			/*istanze opportune*/
			GericoView componenteView=getComponenteView(campoView);
			// A view field with no model of the same name stays unbound.
			GericoModel modello= riduzioni.getCampo(campoView);
		
			/*collegamento component-model*/
			if(modello!=null)
				componenteView.setGericoModel(modello);
		
			//per i campi allineati a dx, il cursore viene posto
			//alla fine del testo
			if (componenteView instanceof GericoTextField)
			{
				JTextField gtfCampo=(JTextField)componenteView;
			
				// For right-aligned text fields the caret is placed after the last character.
				if(gtfCampo.getHorizontalAlignment()==JTextField.RIGHT)
					gtfCampo.getCaret().setDot(gtfCampo.getText().length());
			}
	    
	    }//for	
	}	
	catch (Exception exc)
	{
		MetodiUtili.logEccezioni(exc);
	}
}//associaModelView()

/**
 * cambiaTabbed - seleziona la nuove tabbedpane su cui operare,
 * 					cambiando lo sfondo dei tabbed stessi
 * 
 * **********************************************************************/ 

private void cambiaTabbed()
{		
	// This copies the new index into the old one before the colours are set, so both
	// setBackgroundAt calls refer to the same tab. The later call wins, leaving that tab in the
	// selected colour.
	sconti_view.setIndexOldTab(sconti_view.getIndexNewTab());

	sconti_view.setSelectedIndex(sconti_view.getIndexOldTab());					
	
	sconti_view.setBackgroundAt(sconti_view.getIndexOldTab(), IConst.TABBED_DEFAULT_COLOR);
	sconti_view.setBackgroundAt(sconti_view.getIndexNewTab(), IConst.TABBED_SELECTED_COLOR);
	
}//cambiaTabbed


/**
 * chiudi - chiede conferma, richiede gli aggiornamenti e chiude il pannello
 * 			delle riduzioni
 ********************************************************************************/

private void chiudi()
{
	    switch (lanciaMessaggio("Q", Q_CHIUDI_RIDUZIONI))
	    {
	    case JOptionPane.YES_OPTION:richiestaAggiornamenti();
	    
	    							// The aggiornamento* methods set correggi to true when the
	    							// user chooses to fix the flagged fields. The panel then stays
	    							// open and reset is skipped.
	    							if (correggi) 
	    							{
	    								return;
	    							}
	    							else
	    							{
										// reset runs before the panel is removed and sets
										// sconti_view to null. After this, any call that reaches
										// sconti_view fails until estraiDati builds a new view.
										reset();
							
										owner.rimuoviPannello();  
										break;
	    							}
	    }

}//chiudi()


/**
 * controlloEsistenza - controlla se l'importo di un campo è
 * 						uguale 0 e dunque se colorare il campo in rosso
 * 
 * @param nomeCampo - nome del campo di cui controllare l'esistenza
 * @return			false se l'importo è uguale a 0, altrimenti true
 **********************************************************************/   
public boolean controlloEsistenza(String nomeCampo)
{
	try
	{
		// A value of zero turns the field text red and returns false. Any exception, including a
		// missing or non-text component, returns true.
		if (riduzioni.getDoubleValueSconti(nomeCampo)==0)
		{
			((GericoTextField)getComponenteView(nomeCampo)).setForeground(Color.red);
			return false;
		}
		else
		{
			((GericoTextField)getComponenteView(nomeCampo)).setForeground(Color.black);
			return true;
		}
   }
   catch(Exception e)
   {
	   return true;
   }	

}//controlloEsistenza

/**
 * creaComponentiView - crea ricorsivamente un hashtable di componenti della view
 * 
 * @param componenti  - elenco di componenti della view
 **********************************************************************/  
@SuppressWarnings("unchecked")
private void creaComponentiView(Container componenti)
{
	//recupera i componenti del container
	
	Component[] componentiView=componenti.getComponents();
	
	//la sottoview è un container
	Container containerSottoView;
	
	//per tutte le componenti della view
	for (int i=0;i < componentiView.length; ++i)
	{
		//prende l'eventuale sottoview (binding Composite)
		containerSottoView=(Container)componentiView[i];
		
		//se la sottoview contiene delle componenti,
		//allora si tratta di un container
		if (containerSottoView.getComponents().length > 0)
			//ricorsione per la sottoview
			creaComponentiView((Container)componentiView[i]);
			
		//se la componente è una GericoView (binding Leaf), allora è uno degli
		//oggetti della view a cui associare un model, viene dunque inserito 
		//nell'elenco di viste
		if (componentiView[i] instanceof GericoView)
		{
			// Fields are keyed by component name, so two components with the same name keep only
			// the last one found.
			sconti_view.getGericoViews().put(componentiView[i].getName(), componentiView[i]);
		}
	}
}//creaComponentiView

/**
 * creaScontiView - crea la tabbedpane con il tabbed "Apprendisti" e,
 * 					per SG61 e SG72A, il tabbed delle riduzioni specifiche
 *              
 **********************************************************************/  
private void creaScontiView(String codiceStudio)
{		
	sconti_view=new FrmPosizione();

	sconti_view.tabbedSconti=true;
	
	sconti_view.addChangeListener(this);
	
	try
	{
		FrmScontiApprendisti sconti_appr=new FrmScontiApprendisti(); 

		apprendistictrl = new ScontiApprendistiCtrl(riduzioni,sconti_appr,this);
	
		sconti_appr.setLayout(new GericoLayout(sconti_appr.getSize()));

		apprendistictrl.aggiornamentoAvvenutoAppr=false;
	
		JScrollPane scroll_appr=new GericoScrollPane();
		scroll_appr.getViewport().add(sconti_appr);	
		scroll_appr.setBorder(null);
		
	    //////////////////////// inizio costruz. finestra riduzioni
	    sconti_view.insertTab("Apprendisti", null, scroll_appr, null,0);
		    
	    // SG61 adds a Trasporti tab at index 1. When A03 is zero, the Apprendisti tab is disabled
	    // and Trasporti is selected.
	    if (codiceStudio.substring(0,4).equals("SG61"))
		{
		   	FrmScontiTrasportiSG61 sconti_trasportisg61=new FrmScontiTrasportiSG61();
		   	
		   	sg61Ctrl = new ScontiTrasportiSG61Ctrl(riduzioni,sconti_trasportisg61,this);
		   			   	
		   	sconti_trasportisg61.setLayout(new GericoLayout(sconti_trasportisg61.getSize()));
		   	
			ScontiTrasportiSG61Ctrl.aggiornamentoAvvenutoSG61=false;
			
			JScrollPane scroll_sg61=new GericoScrollPane();
			scroll_sg61.getViewport().add(sconti_trasportisg61);
	
			sconti_view.insertTab("Trasporti", null, scroll_sg61, null,1);
			   		if (riduzioni.getDoubleValueStudio("A00301")==0)
			   		{
			   			sconti_view.setEnabledAt(0, false);
			   			sconti_view.setSelectedIndex(1);
			   			lanciaMessaggio("I", E_SCONTI_NON_APPLICABILI);
			   		}

		}//if (codiceStudio.substring(0,4).equals("SG61"))
	    /*****************************************************************************/
	    else if  (codiceStudio.equals("SG72A"))
	    {
	    	FrmScontiSG72A sconti_SG72A =new FrmScontiSG72A();
	    	sconti_SG72A.setLayout(new GericoLayout(sconti_SG72A.getSize()));
			JScrollPane scroll_sg72a =new GericoScrollPane();
			scroll_sg72a.getViewport().add(sconti_SG72A);
	
			// For SG72A no sub-controller is created, so the tab's fields are bound only through
			// associaModelView.
			sconti_view.insertTab("Riduzioni", null, scroll_sg72a, null,1);   									
			
			if(riduzioni.getDoubleValueStudio("A00701")==0)
			{	
		   			sconti_view.setEnabledAt(0, false);
		   			sconti_view.setSelectedIndex(1);
		   			lanciaMessaggio("I", E_SCONTI_NON_APPLICABILI);		   			
		    }
	    
		}//if
	    	
	    /*******************************************************************************/
	    
	    //una qualsiasi view che si passa al controller,
	    //con riferimenti a tutti i componenti della view,
	    //per acquisire gli hashes 
	    
	    int tabTotali=sconti_view.getTabCount();
	    
	    
	    // Only the first tabTotali child components of the tabbed pane are scanned for GericoView
	    // fields.
	    for (int i=0;i<tabTotali;i++)
	    	creaComponentiView((Container)sconti_view.getComponent(i));
	    
	    
	}//try
	catch (Exception exc)
	{
		MetodiUtili.logEccezioni(exc);
	}	
			
	// iscriviAscoltoModel runs even when building the view threw an exception, so modelChanged can
	// still fire for a view that was only partly built.
	iscriviAscoltoModel();
	
	// The first tab is highlighted only when the pane actually has tabs.
	if(sconti_view.getTabCount() > 0)
		sconti_view.setBackgroundAt(0, IConst.TABBED_SELECTED_COLOR);
					
}//creaScontiView



/**
 * estraiDati - crea il modello delle riduzioni per la posizione e la relativa view
 * 
 * @param id_view - vettore che contiene la posizione
 * @return valore che indica l'esito dell'operazione
 ********************************************************************************/
public boolean estraiDati(Vector id_view)
{	
	try{
		//estrae oggetti utili
		Posizione pos=(Posizione)id_view.elementAt(1);
		
		//istanza il modello
		riduzioni=new Riduzioni(pos);
			
		// apri chooses the reduction file from the study code and returns false when the required
		// fields are missing. In that case no model or view is created.
		if(apri()){	
			/*creazione model*/
			if(! riduzioni.creaModel()) 
				 lanciaMessaggio("E", riduzioni.getVecMsgErrori()); 
				
			/*creazione view*/	
			creaScontiView(riduzioni.getCodiceStudio());
								
			/*associa i modelli alle opportune componenti view*/       		
			associaModelView();
			
			/*associa al model una label visibile (campo calcolato)*/
			creaLabelsDecimale(null,riduzioni.getCampi(), sconti_view.getGericoViews(), null);
			
			/*settaggio del pannello attivo*/
			pannelloAttivo=sconti_view;
			return true;					
		}
		else
			return false; 
	}
	catch(ClassCastException c){
		 common.MetodiUtili.logEccezioni(c);
		 return false;
	}
}//estraiDati

/**
 * getComponenteView - preleva, dall'hashtable degli oggetti della view, il riferimento
 * 						di un oggetto da usare per passarlo all'associaModelView
 * 
 * @param name - nome del campo : serve per il prelievo dall'hashtable
 * @return		- oggetto della view di nome campo
 * 
 **********************************************************************/   
 private GericoView getComponenteView(String name) 
 {		
	GericoView componenteView;
	
	componenteView=(GericoView) sconti_view.getGericoViews().get(name);
	
	return componenteView;
 }//getComponenteView

 
 /**
  * impostaValoriDefault - imposta i valori dei campi indicati al valore di default
  * 
  **********************************************************************/ 
private void impostaValoriDefault(String[] nomiCampi)
{
	try{
		for (int i=0;i<nomiCampi.length;i++)
	 		riduzioni.setDefaultValueSconti(nomiCampi[i]);
	 
	}
	catch(Exception e){
		MetodiUtili.logEccezioni(e);
	}
}//impostaValoriDefault


/**
 * iscriviAscoltoModel - iscrive l'ascolto di tutti i modelli da parte di RiduzioniCtrl
 ********************************************************************************/
private void iscriviAscoltoModel()
{
	// Listeners are added to every field of the model, so modelChanged receives edits from all
	// tabs.
	for (Enumeration e=riduzioni.getCampi().elements();e.hasMoreElements();	)
		((GericoModel)e.nextElement()).addModelListener(this,false);	
}

/**
 * lanciaMessaggio - permette alle componenti controller di lanciare un 
 * 						messaggio modale
 *                     
 * @param tipoMessaggio 	tipo del messaggio
 * @param stringaMessaggio 	testo del messaggio
 * @return valore che indica l'esito dell'operazione        
 **********************************************************************/   
public int lanciaMessaggio(String tipoMessaggio, String stringaMessaggio)
{
	int esito;
	
	/*componente controller*/
	Messaggio messaggio = new Messaggio();

	Vector vec_msg=new Vector();
	
	vec_msg.addElement(tipoMessaggio);
	vec_msg.addElement(stringaMessaggio);
	
	esito=messaggio.lanciaMessaggio(MainCtrl.getFinestra(),vec_msg);

	return esito;
}



/**
 * lanciaMessaggio - permette alle componenti controller di lanciare un 
 * 						messaggio modale (sovraccaricato)
 * 
 * @param tipoMessaggio 	tipo del messaggio
 * @param vec_msg 		testi del messaggio
 * @return valore che indica l'esito dell'operazione        
 **********************************************************************/ 

public int lanciaMessaggio(String tipoMessaggio, Vector vec_msg)
{
	/*componente controller*/
	Messaggio messaggio = new Messaggio();
	
	// The type is inserted at position 0 of the caller's vector, so the vector passed in is
	// changed. Passing the same vector twice would make it carry two type entries.
	vec_msg.insertElementAt(tipoMessaggio,0);
	
	return messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vec_msg);
}//lanciaMessaggio


/**************************************
 * voci di menu da attivare
 *************************************/
protected String[] menuItemsDaAttivare()
{
	String[] vec={"JMenuItemChiudi",
				  "JMenuItemInformazioniGenerali",
				  "JMenuItemIstruzioni",
				  "JMenuItemCluster",
				  "JMenuItemTerritorialita",
				  "JMenuItemIndici",
				  "JMenuItemIstruzioneCompilazione"};
	return vec;
}


//*************************************************************************
//*
//* modelChanged - permette di acquisire i cambiamenti da parte delle viste
//*  					con modelli iscritti per il suo ascolto
//*  
//* @param evt:	event da gestire
//*
//************************************************************************/   

public void modelChanged(ModelEvent evt) 
{ 
	// For SG72A, editing X04 always recalculates the reductions, but editing X03 does so only once
	// X04 holds a non-default value. Without that guard, typing X03 first would run the
	// calculation on an empty X04.
	if ( (riduzioni.getCodiceStudio().equals("SG72A")) && (evt.getSource().equals(riduzioni.getCampo("X04"))||
			(evt.getSource().equals(riduzioni.getCampo("X03")) && !riduzioni.getCampo("X04").isDefaultValue())))
	{
		riduzioni.calcolaRiduzioniSg72a();
		correggi=false;
	}
	else{
		
		//appena l'importo X07 viene inserito (SG68U)
		//calcola automaticamente X08 sottraendo il 10% di tale importo
	 	if (	(riduzioni.getCodiceStudio().equals("SG68U")) 
	 	   && ( evt.getSource().equals(riduzioni.getCampo("X07")	)))
	 	{
	 		try
	 		{
	 			double x07=riduzioni.getDoubleValueSconti("X07");
	 			double x08=0;
	 			// X08 is X07 less ten percent of it, rounded to the nearest whole value. For
	 			// example, X07 = 1234 gives 1234 - 123.4 = 1110.6, which is stored as 1111.
	 			x08=x07-riduzioni.calcoloPercentuale(x07,10);
	 			// Math.rint rounds halves to the even neighbour, so 112.5 becomes 112 and 113.5
	 			// becomes 114.
	 			long x08Long=Double.valueOf(Math.rint(x08)).longValue();	 		
	 			riduzioni.setStringValueSconti("X08",x08Long);
	 			correggi=false;
	 			// Setting the static flag makes aggiornamentoSg68u ask on close whether to copy
	 			// X07 and X08 into the accounting panel.
	 			ScontiTrasportiSG68UCtrl.aggiornamentoAvvenutoSG68U=true;
	 		}	 		
	 		catch (Exception e)
	 		{
	 			MetodiUtili.logEccezioni(e);	
	 		}
	 	}
	 	else
			
		 	//per i trasporti (SG61) calcola automaticamente X07 sottraendo
		 	//il 10% dell'importo X06
		 	if (	(riduzioni.getCodiceStudio().substring(0,4).equals("SG61")) 
			 && ( evt.getSource().equals(riduzioni.getCampo("X06")	)))
		 	{
		 		try
		 		{
		 			double x06=riduzioni.getDoubleValueSconti("X06");
		 			double x07=0;
		 			// This is the same rule for SG61: X07 is X06 less ten percent of it. For
		 			// example, X06 = 500 gives 450.
		 			x07=x06-riduzioni.calcoloPercentuale(x06,10);
		 			long x07Long=Double.valueOf(Math.rint(x07)).longValue();	 		
		 			riduzioni.setStringValueSconti("X07",x07Long);
		 			correggi=false;
		 			// Exceptions in this branch are swallowed without logging, so a failed
		 			// calculation leaves X07 and the update flag unchanged.
		 			ScontiTrasportiSG61Ctrl.aggiornamentoAvvenutoSG61=true;
		 		}	 		
		 		catch (Exception e)
		 		{
		 			//eccezione ignorata
		 		}
		 	}
		 	
	}
}

/********************************************************************************
 * reset - ricondiziona lo stato logico e visuale del componente
 ********************************************************************************/ 
private void reset()
{
    // tabbedSconti is cleared so the shared FrmPosizione no longer behaves as the reductions pane.
    sconti_view.reset();
    
    sconti_view.tabbedSconti=false;
	sconti_view=null;
	  
 }//reset

private void richiestaAggiornamenti()
{
	String codiceStudio=riduzioni.getCodiceStudio();
	
	// SG61 is matched by prefix, SG72A exactly, and every other code uses the apprentice update
	// only. SG68U therefore never reaches aggiornamentoSg68u from here.
	if (codiceStudio.substring(0,4).equals("SG61")) //trasporti SG61
  	{
		aggiornamentoSg61();
   	}
  	else if (codiceStudio.equals("SG72A"))
  	{
  		aggiornamentoSg72a();
  	}
	else //professionisti 
	{
		aggiornamenoApprendisti();  	
	}//else
}

/**
 * stateChanged - permette la gestione degli eventi di cambio tabbed
 ********************************************************************************/
	
	
public void stateChanged(ChangeEvent evt) 
 {
	// The source of the event replaces the stored view reference.
	sconti_view=(FrmPosizione)evt.getSource();
  
	/*se è stato cliccato nello stesso tab allora non fare nulla*/
	if ( sconti_view.getIndexOldTab()== sconti_view.getIndexNewTab() ) 
	  	return;
   
	annerisceCampi();
	
	try
	{
		// Leaving tab 1 (Trasporti) for SG61 is allowed only when X06/F10 pass the check.
		// Answering NO moves to the new tab anyway and resets X06 and X07 to defaults.
		if ((riduzioni.getCodiceStudio().substring(0,4).equals("SG61") && (sconti_view.getIndexOldTab() == 1)))
		{
			if(riduzioni.eseguiControlloX06F10()){
		    	cambiaTabbed(); 
			}
			else
			{
				
				switch (lanciaMessaggio("W",riduzioni.getVecMsgErrori()))
				{
		 		 	case JOptionPane.YES_OPTION: arrossaCampi();
		 		 								 trasferisciFuocoCampoErrato(
		 		 								 (String)riduzioni.getVecCampiErrati().elementAt(0)); 								 
					
		 		 								 break;

		 		 	case JOptionPane.NO_OPTION:  //imposta X06 e X07 a default
		 		 		
		 		 	                             cambiaTabbed();
								                 
								                 impostaValoriDefault(new String[] { "X06","X07" });
								                 
								                 // The SG61 update flag is cleared after the reset,
								                 // so the defaults just written are not offered for
								                 // copying into the accounting panel on close.
								                 ScontiTrasportiSG61Ctrl.aggiornamentoAvvenutoSG61=false;
								                 
								                 break;
				}//switch
				
			}//else
		}
		
		/**
		 * selezione riduzioni parte apprendisti per SG61
		 */
		else
		if((riduzioni.getCodiceStudio().substring(0,4).equals("SG61") && (sconti_view.getIndexOldTab() ==0)))
		{
			
			cambiaTabbed();
			
			// The old tab index decides which panel's fields are reset.
			impostaValoriDefault(new String[] { "S01","S02","S03","S04","S05" });
			

		}
		/**
	     * selezione riduzioni parte apprendisti per SG68U
	     */
		else
			if((riduzioni.getCodiceStudio().equals("SG68U") && sconti_view.getIndexOldTab()==0)) 
			{
					
				cambiaTabbed();
				
				impostaValoriDefault(new String[] { "S01","S02","S03","S04","S05" });		
			   	 
			}
				
			else 
				
			/*selezione riduzioni SG68U dopo controlli.*/		
			if ((riduzioni.getCodiceStudio().equals("SG68U")) && (sconti_view.getIndexOldTab() ==1))
			{
				if	( riduzioni.eseguiControlloX07F10D38()) //controllo sul campo X07
			    {
			 
					cambiaTabbed();
					
				}
			 	else
			 	{
			 		switch (lanciaMessaggio("W",riduzioni.getVecMsgErrori()))
					{
			 		 	case JOptionPane.YES_OPTION: arrossaCampi();
			 		 								 trasferisciFuocoCampoErrato(
			 		 								 	(String)riduzioni.getVecCampiErrati().elementAt(0)); 
			 		 								 
			 		 								 break;
	
			 		 	case JOptionPane.NO_OPTION: 
			 						
			 		 									cambiaTabbed();
					                                     /*resetta i campi X07 e X08*/
												         
												         impostaValoriDefault( new String[] { "X07","X08" });
						            		 			
			 											break;
					}//switch
			 		
			}//else
			 	
			 }/*selezione riduzioni SG72A dopo controlli*/
			else
			 	if ((riduzioni.getCodiceStudio().equals("SG72A")) && (sconti_view.getIndexOldTab() ==1))
			 	{
			 		if	( riduzioni.eseguiControlloSg72a()) //controllo sui campi delle riduzioni SG72A
				    {
				 
						cambiaTabbed();
						
					}
				 	else
				 	{
				 		switch (lanciaMessaggio("W",riduzioni.getVecMsgErrori()))
						{
				 		 	case JOptionPane.YES_OPTION: arrossaCampi();
				 		 								 trasferisciFuocoCampoErrato(
				 		 								 	(String)riduzioni.getVecCampiErrati().elementAt(0)); 
				 		 								 
				 		 								 break;
		
				 		 	case JOptionPane.NO_OPTION: 
				 						
				 		 									cambiaTabbed();
													         /*resetta i campi X03 X04 X05*/													         
													         impostaValoriDefault( new String[] { "X03","X04","X05" });
							            		 			
				 											break;
						}//switch
				 		
				}//else
				 	
	 }
			 	/*selezione Apprendisti per SG72A dopo controlli*/
				 
			 	else
				 	if ((riduzioni.getCodiceStudio().equals("SG72A")) && (sconti_view.getIndexOldTab() ==0))
				 	{
				 		// For SG72A, leaving tab 0 is checked against X01 and F12. Choosing NO
				 		// resets the apprentice fields S01 to S05.
				 		if	( riduzioni.eseguiControlloX01F12()) //controllo sui campi X01 e F12
					    {
					 
							cambiaTabbed();
							
						}
					 	else
					 	{
					 		switch (lanciaMessaggio("W",riduzioni.getVecMsgErrori()))
							{
					 		 	case JOptionPane.YES_OPTION: arrossaCampi();
					 		 								 trasferisciFuocoCampoErrato(
					 		 								 	(String)riduzioni.getVecCampiErrati().elementAt(0)); 
					 		 								 
					 		 								 break;
			
					 		 	case JOptionPane.NO_OPTION: 
					 						
					 		 									cambiaTabbed();
													        
														    //forza i campi del quadro apprendisti SG72A a default 
														    impostaValoriDefault( new String[] { "S01","S02","S03","S04","S05" });
														    
										            		 			
					 											break;
							}//switch
					 		
					}//else
					}//else if (selezione apprendisti SG72A)
		}//try
		catch (Exception e)
   	  	{
   	  		MetodiUtili.logEccezioni(e);	
   	  	}
	
}//stateChanged

	/*******************************************************************************
	 * trasferisciFuocoCampoErrato	- sposta il fuoco nella prima componente view che 
	 *  						      presenta un errore
	 *                              
	 * @param nomeCampo - il nome del campo con errore
	 * 
	 ******************************************************************************/   
	 public void trasferisciFuocoCampoErrato(String nomeCampo)
	 {
	 	// Only the first flagged field gets focus; the nomeCampo argument is not used for the
	 	// lookup. A disabled or unbound field receives no focus.
	 	if (riduzioni.getVecCampiErrati().isEmpty()) return;

	 	JComponent c=(JComponent)sconti_view.getGericoViews().get((String)
														   riduzioni.getVecCampiErrati().elementAt(0));
	 	
	 	if(c!= null && c.isEnabled())
	 	{
	 		c.requestFocus();
	 		return;
	 	}
	 }
 
}//end controller
