package modelSession;

import common.Messaggio;
import common.MetodiUtili;

import controller.TrasferimentoCtrl;

import java.util.Hashtable;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import libreria.gerico.sogei.HashCodeManagerAltri2;

import modelEntity.FornituraSet;
import modelEntity.MacchinaSet;
import modelEntity.ModelloSet;
import modelEntity.PosizioneSet;

import viewWin.FrmStatoElaborazione;

/**
 * Builds the whole transfer file in memory: one A record, then for each study an S record, one or
 * more T records and an X record.
 */
public class StrutturaTrasferimento extends Observable implements Runnable {
	
	protected ChiaveStudio[] chiaviStudi=null;
	protected ModelloSet tipoValore=null;
	protected StringBuffer posizione=null;
	protected JFrame finestra=null;
	private static final String CODA_T="            A\r\n";
	
	protected String tempT="",testa="";
	
	protected Hashtable tipoBean;
	
	protected static final int SINISTRA=0;
	protected static final int DESTRA=1;
	
	private  TrasferimentoCtrl trasferimento = null;  
	private String fileTrasf=null ;
	
	//Oggetto della classe frmStatoElaborazione.java
	private FrmStatoElaborazione dialog = null;
	
	//Thread che esegue il trasferimento
	private Thread thread = null;
	String sRecordV="";
	
	public StrutturaTrasferimento( ChiaveStudio[] chiaviStudi,JFrame finestra){

		this.chiaviStudi=chiaviStudi;
		this.finestra=finestra;
	}

	public StrutturaTrasferimento(TrasferimentoCtrl port,ChiaveStudio[] chiaviStudi, String fileTrasf){

		this.trasferimento=port;
		this.chiaviStudi=chiaviStudi;
		this.finestra=trasferimento.getFinestra();
		this.fileTrasf=fileTrasf;
		thread = new Thread(this);
	}
	
	/**
	   * Prepara il tipo di bean e il tipo di valore per ogni campo di un Trasferimento studio
	   *
	   * @param val 			Hashtable contenente il bean e il valore una Servizio
	   * @param studio			Identificativo dello studio
	   * @param tipoReddito 	Tipo di reddito dello studio
	   */
	public void creaRecord(Hashtable val,String studio, int tipoReddito){
		int contaRighe=0;
	      
		String bean = "";
	      
		String valore="";

		sRecordV="";

		//recupero tipo record di uno studio
		Vector tipoRecordStudio=tipoValore.getModelTrasferimento(studio,String.valueOf(tipoReddito));
		
     	//Il record comincia con una S seguita dalla testa
	        posizione=posizione.append("S");
			
			posizione.append(testa);
	   
		
		//iterazione tra i campi nell'oggetto TipoRecordStudio
	
	    for(int i=0;i<tipoRecordStudio.size();i++){

			//creo un oggetto String contenete un elemnto di tipoRecordStudio
			String[] temp=(String[])tipoRecordStudio.elementAt(i);
			StringTokenizer s=new StringTokenizer(temp[1],"*");
	 
			bean=s.nextToken();
			String campo=(String)val.get(bean);
			String campo1=(String)tipoBean.get(temp[0]);
			StringTokenizer st=new StringTokenizer(campo1,"*");
			String tipo="";
			
			//recupero tipo
			tipo=st.nextToken();
			//recupero lunghezza
			int lung;
			if(st.hasMoreElements()==true)
				lung=(Integer.parseInt(st.nextToken()));
			else {
				//salta il token che precede la lunghezza
				s.nextToken();
	                     
				// The length is the first '#'-separated part of the third '*' token of temp[1],
				// e.g. "X*Y*11#..." gives 11; the second token is skipped.
				lung=(Integer.parseInt(new StringTokenizer(s.nextToken(),"#").nextToken()));
			}
			String valoreCampo=temp[2];

			//recupero tipo di valore
			if(valoreCampo.equals("S")){
				if(tipo.equals("N"))
					posizione.append(MetodiUtili.formattaStringa(campo,lung,0,'0'));
				else posizione.append(MetodiUtili.formattaStringa(campo,lung,1,' '));
			}else{
				if(valoreCampo.equals("X")){
					// An "X" field is not written here; it is kept in sRecordV and emitted later
					// by creaRecordV.
					sRecordV=campo;
				}
				else 
				if(campo!=null){
					contaRighe++;
					
					//Inizio stringa sul record T in posizione 2
					if(contaRighe==1){
						posizione.append("\r\n");
						posizione.append("T").append(testa);
						tempT="T";
						tempT=tempT+testa;
					}
				
					// After 105 fields on one T record the record is closed with CODA_T and a new
					// T record starts, counting the new field as its first.
					if(contaRighe==106){
						posizione.append(CODA_T);
					
						tempT="";
						contaRighe=1;
					
						posizione.append("T").append(testa);
						tempT="T";
						tempT=tempT+testa;
					}
				
					if(tipo.equals("N")){

						posizione.append(bean);

						tempT=tempT+bean;

						valore=MetodiUtili.formattaStringa(campo,lung,0,'0');

						// Each detail field is written as its code followed by an 11-character
						// value, the numeric value zero-padded to its own length first.
						posizione.append(MetodiUtili.formattaStringa(valore,11,0,' '));
						
						tempT=tempT+MetodiUtili.formattaStringa(valore,11,0,' ');
					}else{

						posizione.append(bean);

						tempT=tempT+bean;
					
						posizione.append(MetodiUtili.formattaStringa(campo,11,1,' '));
						
						tempT=tempT+MetodiUtili.formattaStringa(campo,11,1,' ');
					}
				}
			}

		}
	
        
		// A study with no non-null detail fields still gets an empty T record so that every study
		// has one for run to pad and close.
		if (contaRighe==0){
			posizione.append("\r\n");
			posizione.append("T").append(testa);
			tempT="T";
			tempT=tempT+testa;
		}
  	
   }



	/**
	   * Prepara il record A della fornitura
	   */
	private void creaRecordA(){

		// Record A: "A", then 19, 1692 and 188 padded columns, the last holding the line
		// terminator.
		posizione.append("A");

		   posizione.append(MetodiUtili.formattaStringa("GER05",19,0,' '));
		   posizione.append(MetodiUtili.formattaStringa("1",1692,0,' '));
		   posizione.append(MetodiUtili.formattaStringa("\r\n",188,0,' '));
	}
	
	/**
	   * Prepara il record X della posizione
	   */
	private void creaRecordV(){
		posizione.append("X").append(testa);
		String temp="";
		
		
		// The X record body is sRecordV padded to 1797 characters, followed by "A" and CRLF.
		temp=MetodiUtili.formattaStringa(sRecordV,1797,1,' ');
		posizione.append(temp);
		posizione.append('A').append("\r\n");
		
	}


	/**
	   * Prepara la testa comune ai record di un documento del deposito
	   *
	   * @param val 			Hashtable contenente il bean e il valore una Servizio
	   */

	public void creaTesta(Hashtable val){

		// A fresh ModelloSet is built for every study; creaRecord reads tipoValore and tipoBean,
		// so creaTesta must run before it.
		tipoValore=new ModelloSet();
		tipoBean=tipoValore.getTipoRecord();
		int dim=tipoValore.getTesta().size();

		String campo = "";
		// testa is rebuilt per study and prefixed to the S, T and X records.
		testa="";

		//iterazione tra i campi nell'oggetto TipoRecordStudio
		for(int i=0;i<dim;i++){
			//creo un oggetto String[] contenete un elemnto di tipoRecordStudio
			String[] temp=(String[])tipoValore.getTesta().elementAt(i);
			StringTokenizer s=new StringTokenizer(temp[1],"*");

			campo=s.nextToken();
			String ogg=(String)val.get(campo);
			String campo1=(String)tipoBean.get(temp[0]);

			StringTokenizer st=new StringTokenizer(campo1,"*");
			String tipo="";
			
			//recupero tipo
			
			tipo=st.nextToken();
			
			

			//recupero tipo di valore
			if(st.hasMoreElements()==true){
				if(tipo.equals("N")){
					int tipoInt=Integer.parseInt(st.nextToken());
					testa=testa+MetodiUtili.formattaStringa(ogg,tipoInt,0,'0');
				}
				else{
					int tipoInt=Integer.parseInt(st.nextToken());
					testa=testa+MetodiUtili.formattaStringa(ogg,tipoInt,1,' ');
				}
		    }
			else {
				if(tipo.equals("N")){
					//salta il token che precede la lunghezza
					s.nextToken();
					String tempInt=s.nextToken();
					int tInt=Integer.parseInt(new StringTokenizer(tempInt,"#").nextToken());
					testa=testa+MetodiUtili.formattaStringa(ogg,tInt,0,'0');
				}
				else{
					//salta il token che precede la lunghezza
					s.nextToken();
					String tempInt=s.nextToken();
					int tInt=Integer.parseInt(new StringTokenizer(tempInt,"#").nextToken());
					testa=testa+MetodiUtili.formattaStringa(ogg,tInt,1,' ');
				}
			}
		}
	}
	
/**
 * Esegue il trasferimento dei record su un file di testo
 */	
public void run() {

	try 
	{
		// Waits before starting, presumably so the progress dialog queued with invokeLater can
		// appear.
		Thread.sleep(1500);
	} 
	catch (InterruptedException e) 
	{
	}

	  MacchinaSet macchina=new MacchinaSet();
	  Messaggio message = new Messaggio();
	  Integer valori[]=new Integer[]{new Integer(0),new Integer(chiaviStudi.length)};


	  PosizioneSet deposito=new PosizioneSet();
	  posizione=new StringBuffer();
	  // dialog must have been created by trasferimentoStudi; starting run otherwise fails here
	  // with a null dialog.
	  dialog.setMaximum(chiaviStudi.length);
	  dialog.getJLabelDescrizioneElaborazione().setText("Trasferimento in corso...");
	  dialog.getJLabelDescrizionePasso().setText("0/"+chiaviStudi.length);
	  dialog.getJProgressBarElaborazione().setValue(0);
	  

   //creo il record A della fornitura
	  creaRecordA();
	  
	  for(int i=0;i<chiaviStudi.length;i++)
		{

		  //creo un oggetto Hashtabel valori
		  Hashtable valori1=deposito.apriDocumento(chiaviStudi[i]);
		  
		  String codiceStudio=deposito.getDocumento(chiaviStudi[i]).getCodStudio();
		  
		  creaTesta(valori1);

		  int tipoReddito=deposito.getTipoReddito(chiaviStudi[i],"TipRedd");

		  creaRecord(valori1,codiceStudio,tipoReddito);

		  valori[0]=new Integer(i+1);
		  setChanged();
		  notifyObservers(valori);

		  if(posizione !=null) {
		  		// Pads the last T record to 1900 characters with CODA_T at its end; the padding
		  		// count is computed from tempT, which mirrors only the current T record.
		  		if (!(tempT.length()==1900)){
		  		int diff=1900-(CODA_T.length()+tempT.length());
				for(int l=0;l<diff;l++) {
		
					posizione.append(' ');
					}
					
			    posizione.append(CODA_T);
		  		}
		  	} 
	  creaRecordV();
	  
	}//*********FINE FOR *********//

	dialog.dispose();
	dialog=null;

	//Scrive i record nel file
	FornituraSet fornitura1=new FornituraSet();

	// The file is written once, after all studies; positions are marked transferred only if the
	// write succeeds.
	boolean ret=fornitura1.scrivi(posizione,fileTrasf,false);

	//aggiorna le posizioni trasferite solo se la scrittura è riuscita
	if(ret && deposito.trasferimento(chiaviStudi)) 
	{
		try
		{	
			// Any error from this step is ignored so the success message is still shown.
			new HashCodeManagerAltri2(fileTrasf,1,0,"020002","19092005");
		}
		catch(Throwable t){}		
		
		Vector mess= new Vector();
		mess.addElement("I");
		mess.addElement("Sono state trasferite con successo n° "+chiaviStudi.length+" posizioni");
		message.lanciaMessaggio(finestra,mess);
		macchina.chiudiOperazione();
		trasferimento.rimuoviTrasferiti();
		MetodiUtili.cambiaCursore(0,finestra);
		
    
	}
	else 
	{
		message.lanciaMessaggio(finestra,fornitura1.getMessaggioErrore());
		macchina.chiudiOperazione();
		MetodiUtili.cambiaCursore(0,finestra);
	}
}
	/**
	 * Mostra una finestra che indica l'operazione di trasferimento in corso
	 */
public void trasferimentoStudi(){
		
	    //Crea la  finestra per la visualizzazione del progresso della procedura
		dialog=new FrmStatoElaborazione(finestra,true,"");
		addObserver(dialog);
	    //Visualizza la finestra di progresso quindi avvia la procedura di trasferimento
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (dialog!=null)
					dialog.show();
			}

		});
		// The worker thread was created in the four-argument constructor; using the two-argument
		// one leaves it null.
		thread.start();
	}

}
