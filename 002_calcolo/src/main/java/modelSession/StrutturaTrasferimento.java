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

import modelEntity.FornituraSet;
import modelEntity.MacchinaSet;
import modelEntity.ModelloSet;
import modelEntity.PosizioneSet;

import viewWin.FrmStatoElaborazione;

/**
 * Builds the fixed-width transfer text for each ChiaveStudio on a worker thread and reports
 * progress to observers, one notification per processed position.
 */
public class StrutturaTrasferimento extends Observable implements Runnable
{
 protected ChiaveStudio[] chiaviStudi = null;//array che contiente codici di quali studi deve fare 
                                             //il trasferimento
 protected ModelloSet tipoValore = null;
 protected StringBuffer posizione = null;//buffer contenente i record da trasferire
 protected JFrame finestra = null;
 /**
  * Closing tail of every T record: twelve spaces, "A" and CRLF, 15 characters in all, counted when
  * padding a T record to 1900.
  */
 protected static final String CODA_T = "            A\r\n";
 /**
  * Running copy of the current T record, used only to measure its length for the padding done in
  * run().
  */
 protected String tempT = "";
 protected String testa = "";
 /**
  * Maps a field type key to "type*length" or just "type"; filled by creaTesta, so creaTesta must
  * run before creaRecord.
  */
 protected Hashtable tipoBean;
 protected static final int SINISTRA = 0;
 protected static final int DESTRA = 1;
 private TrasferimentoCtrl trasferimento = null;
 private String fileTrasf = null;
 private FrmStatoElaborazione dialog = null;
 private Thread t = null;

 
 /**
  * Costruisce una nuova istanza di StrutturaTraferimento.
  * @param chiavi codici delle posizioni da trasferire
  * @param finestra finestra contenitore
  */
 public StrutturaTrasferimento(ChiaveStudio[] chiavi, JFrame finestra)
 {
  chiaviStudi = chiavi;
  this.finestra = finestra;
 }

 /**
  * Costruisce una nuova istanza di StrutturaTraferimento.
  * @param trasferimento memorizza alcuni dati riguardanti il trasferimento
  * @param chiavi codici delle posizioni da trasferire
  * @param fileTrasf percorso file di trasferimento
  */
 public StrutturaTrasferimento(TrasferimentoCtrl trasferimento, ChiaveStudio[] chiavi, String fileTrasf)
 {
  this.trasferimento = trasferimento;
  chiaviStudi = chiavi;
  finestra = trasferimento.getFinestra();
  this.fileTrasf = fileTrasf;
  //gestione thread
  t = new Thread(this);
 }

 /**
  * Costruisce i record T relativi alla parte valore di ogni studio da trasferire.
  * @param valori valori della posizione corrente
  * @param codStudio codice identificativo dello studio
  * @param tipoReddito il tipo di reddito della posizione corrente
  */
 public void creaRecord(Hashtable valori, String codStudio, int tipoReddito)
 {
  int dim=0;
  int temp=0;
  Object obj=null;//temporary object
  String chiave = "";// temporary name of object
  String chiaveBean = "";//temporary name of object
  String tipoCampo = "";
  String valTot = "";//temp tring to contain the value of field
  // tipoValore is set by creaTesta; calling creaRecord first throws NullPointerException.
  Vector model = tipoValore.getModelTrasferimento(codStudio, String.valueOf(tipoReddito));
  // Every position starts an S record followed by the header; append returns the same buffer, so
  // the reassignment changes nothing.
  posizione = posizione.append("S");
  posizione.append(testa);
  for (int i=0; i < model.size(); i++)
  {
   StringTokenizer st;
   StringTokenizer stBean;
   String[] dato = (String []) model.elementAt(i);
   st = new StringTokenizer(dato[1],"*");
   chiave = st.nextToken();
   // valTot may be null when the position has no value for this code; T fields skip it, S fields
   // pass it to formattaStringa as is.
   valTot = (String) valori.get(chiave);
   chiaveBean = (String) tipoBean.get(dato[0]);
   stBean = new StringTokenizer(chiaveBean, "*");
   tipoCampo = stBean.nextToken();

   int lunghezza;
   // Length comes from the type entry when it has one, otherwise from the model's third token, up
   // to '#'.
   if(stBean.hasMoreElements())
    lunghezza = Integer.parseInt(stBean.nextToken());
   else
   {
    //la lunghezza si trova nel terzo token del modello, prima del '#'
    st.nextToken();
    lunghezza = Integer.parseInt((new StringTokenizer(st.nextToken(), "#")).nextToken());
   }

   // Fields marked "S" go on the S record line; all others become code/value pairs in T records.
   if(dato[2].equals("S"))
   {
    if(tipoCampo.equals("N"))
     posizione.append(MetodiUtili.formattaStringa(
                 valTot,
                 lunghezza,
                 SINISTRA,
                 '0'));
    else
     posizione.append(MetodiUtili.formattaStringa(
                 valTot,
                 lunghezza,
                 DESTRA,
                 ' '));
   }
   else
   {
    if(valTot != null)
    {
     // temp counts the T fields placed in the current record; 1 opens a new T line.
     temp++;
     if(temp == 1)
     {
      posizione.append("\r\n");
      posizione.append("T").append(testa);
      tempT = "T";
      tempT = tempT + testa;
     }
     // After 105 fields the record is closed with CODA_T and a new T record starts, so the 106th
     // field opens it as field 1.
     if(temp == 106)
     {
      posizione.append(CODA_T);
      tempT = "";
      temp = 1;
      posizione.append("T").append(testa);
      tempT = "T";
      tempT = tempT + testa;
     }
     if(tipoCampo.equals("N"))
     {
      posizione.append(chiave);// field code
      tempT = tempT + chiave;
      // Numeric values are zero-padded on the left to the model length first, then space-padded to
      // 11 on the left.
      valTot = MetodiUtili.formattaStringa(valTot,lunghezza,SINISTRA,'0');
      posizione.append(MetodiUtili.formattaStringa(
                                                   valTot,
                                                   11,
                                                   SINISTRA,
                                                   ' '));// filled
      tempT = tempT + MetodiUtili.formattaStringa(
                                                  valTot,
                                                  11,
                                                  SINISTRA,
                                                  ' ');// string type number
     }else
     {
      posizione.append(chiave);// field code
      tempT = tempT + chiave;
      posizione.append(MetodiUtili.formattaStringa(
                                                   valTot,
                                                   11,
                                                   DESTRA,
                                                   ' '));// string
      tempT = tempT + MetodiUtili.formattaStringa(
                                                  valTot,
                                                  11,
                                                  DESTRA,
                                                  ' ');// string
     }
    }//end if valTot != null
   }
  }//end for
  // With no T values a single empty T record is still opened, so every position has an S and a T
  // line.
  if (temp==0)
  {
   posizione.append("\r\n");
   posizione.append("T").append(testa);
   tempT = "T";
   tempT = tempT + testa;
  }
 }// end creaRecord


 /**
  * Costruisce la parte anagrafica (testa) di ogni studio da trasferire.
  * @param valori valori della posizione corrente
  */
 public void creaTesta(Hashtable valori)
 {
  // Reloads the model for each position and resets testa, so nothing from the previous position
  // carries over.
  tipoValore=new ModelloSet();
  tipoBean = tipoValore.getTipoRecord();
  int size = tipoValore.getTesta().size();
  String chiave="";
  String temp="";
  String chiaveBean="";
  String tipoCampo="";
  testa = "";
  StringTokenizer st;
  StringTokenizer stBean;

  for (int i=0;i<size;i++)
  {
   String[]dato=(String[])tipoValore.getTesta().elementAt(i);
   st = new StringTokenizer(dato[1],"*");
   chiave = st.nextToken();
   chiave = (String) valori.get(chiave);
   chiaveBean=(String)tipoBean.get(dato[0]);
   stBean = new StringTokenizer(chiaveBean, "*");
   tipoCampo=stBean.nextToken();

   // Same length rule as creaRecord: from the type entry if present, otherwise from the model's
   // third token before '#'.
   if(stBean.hasMoreElements())
   {
    // Numeric fields are right-aligned with '0', all others left-aligned with spaces.
    if(tipoCampo.equals("N"))
    {
     int lunghezza = Integer.parseInt(stBean.nextToken());
     testa = testa + MetodiUtili.formattaStringa(
                                               chiave,
                                               lunghezza,
                                               SINISTRA,
                                               '0');
    }
    else
    {
     int lunghezza = Integer.parseInt(stBean.nextToken());
     testa = testa + MetodiUtili.formattaStringa(
                                               chiave,
                                               lunghezza,
                                               DESTRA,' ');
    }
   }else
   {
    if(tipoCampo.equals("N"))
    {
     st.nextToken();
     temp = st.nextToken();
     int j = Integer.parseInt((new StringTokenizer(temp, "#")).nextToken());
     testa = testa + MetodiUtili.formattaStringa(
                                               chiave,
                                               j,
                                               SINISTRA,
                                               '0');
    }
    else
    {
     st.nextToken();
     temp = st.nextToken();
     int j = Integer.parseInt((new StringTokenizer(temp, "#")).nextToken());
     testa = testa + MetodiUtili.formattaStringa(
                                               chiave,
                                               j,
                                               DESTRA,' ');
    }
   }
  }
 }// end creaTesta

 //avvia il trasferimento nel Thread t
 public void run(){

  try{
   // Pause before dialog setup, giving the invokeLater in trasferimentoStudi time to show the
   // dialog; dialog must be non-null here.
   t.sleep(1500);
  }catch(InterruptedException ie){}

  ChiaveStudio temp = null;
  String tipoMateria = null;
  MacchinaSet macchina = new MacchinaSet();
  Messaggio messagebox = new Messaggio();
  Integer avanzamento[] = {new Integer(0), new Integer(chiaviStudi.length)};
  Hashtable tab = null;
  PosizioneSet insiemePosizioni = new PosizioneSet();
  posizione = new StringBuffer();
  FornituraSet fornitura = null;
///////////////////////////////////////////////////////////////////////////////////////////////////
//////// inizio e settaggio della finestra di dialogo di avanzamento thread operazione
  dialog.setMaximum(chiaviStudi.length);
  dialog.getJLabelDescrizioneElaborazione().setText("Trasferimento in corso...");
  dialog.getJLabelDescrizionePasso().setText("Posizione " + "0" + " di " + chiaviStudi.length);
  dialog.getJProgressBarElaborazione().setValue(0);
///////////////////////////////////////////////////////////////////////////////////////////////////

  for(int i = 0; i < chiaviStudi.length; i++)
  {
   // All positions are appended to one buffer and written once at the end, so a failure writes
   // nothing.
   tab = insiemePosizioni.apriDocumento(chiaviStudi[i]);
   String codStudio = insiemePosizioni.getDocumento(chiaviStudi[i]).getCodStudio();
   creaTesta(tab);
   creaRecord(tab, codStudio, insiemePosizioni.getTipoReddito(chiaviStudi[i], "TipRedd"));
   avanzamento[0] = new Integer(i + 1);
   setChanged();
   // Observers receive {done, total}, e.g. {3, 10} after the third position.
   notifyObservers(avanzamento);

   //riempie di spazi (blank) dopo il record T di ogni studio
   if((posizione != null) && (tempT.length() != 1900))
   {
    for(int n = 0; n < (1900 - (CODA_T.length() + tempT.length())); n++)
     posizione.append(' ');//scrive spazi al termine della stringa
    posizione.append(CODA_T);
   }
  }//end for
  dialog.dispose();
  dialog = null;
  fornitura = new FornituraSet();
  // Positions are marked as transferred only after the file write succeeds, because of the
  // short-circuit &&.
  if(fornitura.scrivi(posizione, fileTrasf, false) && insiemePosizioni.trasferimento(chiaviStudi))
  {
   Vector paramMessaggio = new Vector();
   paramMessaggio.addElement("I");
   paramMessaggio.addElement("Sono state trasferite con successo n° " + chiaviStudi.length + " posizioni");
   messagebox.lanciaMessaggio(finestra, paramMessaggio);
   // Both outcomes close the operation and reset the cursor; only success removes the transferred
   // items.
   macchina.chiudiOperazione();
   trasferimento.rimuoviTrasferiti();
   MetodiUtili.cambiaCursore(0, finestra);
  }
  else
  {
   messagebox.lanciaMessaggio(finestra, fornitura.getMessaggioErrore());
   macchina.chiudiOperazione();
   MetodiUtili.cambiaCursore(0, finestra);
  }
 }//fine metodo run

 //metodo che invoca il Thread
 public void trasferimentoStudi()
 {
  // Only usable with the constructor taking TrasferimentoCtrl, which creates t; the other
  // constructor leaves t null.
  dialog = new FrmStatoElaborazione(finestra,true,"Posizione ");
  //registro l'istanza della finestra di dialogo come osservatore
  this.addObserver(dialog);
  SwingUtilities.invokeLater(new Runnable(){
                                                       public void run()
                                                       {
                                                        if(dialog!=null)
                                                         dialog.show();
                                                       }
                                                      });
  // A Thread can start only once, so each instance runs one transfer.
  t.start();
 }//fine metodo trasferimentoStudi

}//fine classe
