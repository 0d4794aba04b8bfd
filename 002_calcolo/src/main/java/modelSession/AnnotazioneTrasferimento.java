package modelSession;

import common.Messaggio;
import common.MetodiUtili;

import controller.AnnoTrasfCtrl;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;

import modelEntity.FornituraSet;
import modelEntity.MacchinaSet;
import modelEntity.MultiposizioneSet;

import viewWin.FrmStatoElaborazione;

/**
 * Costruisce in un Thread il file di trasferimento delle multiposizioni scelte: per ognuna il
 * record "Q" del modello M, il record "R" del modello N (se presente) e, per ogni posizione, i
 * record S e T come StrutturaTrasferimento. I record Q e R hanno in testa i campi posizionali del
 * modello (getRecordPosizionale) e poi le coppie codice (6) / valore (11) degli altri campi.
 * Scritto il file, le multiposizioni sono segnate come trasferite.
 */
public class AnnotazioneTrasferimento extends StrutturaTrasferimento
{
 // ultima colonna utile per le coppie codice/valore (1898 - 15)
 private static final int FINE_COPPIE = 1883;
 private ChiaveAnnotazione[] chiaviAnnotazioni = null;
 private AnnoTrasfCtrl trasferimento = null;
 private String fileTrasf = null;
 private FrmStatoElaborazione dialog = null;
 private Thread t = null;

 /**
  * Costruisce una nuova istanza di AnnotazioneTrasferimento.
  * @param trasferimento controller del trasferimento
  * @param chiavi chiavi delle multiposizioni da trasferire
  * @param fileTrasf percorso file di trasferimento
  */
 public AnnotazioneTrasferimento(AnnoTrasfCtrl trasferimento, ChiaveAnnotazione[] chiavi, String fileTrasf)
 {
  super(null, trasferimento.getFinestra());
  this.trasferimento = trasferimento;
  chiaviAnnotazioni = chiavi;
  this.fileTrasf = fileTrasf;
  // The transfer runs on this separate thread, which trasferimentoStudi starts.
  t = new Thread(this);
 }

 /**
  * Accoda i record di un modello (M o N): testa posizionale con il tipo record, poi le coppie
  * codice/valore; quando un record e' pieno ne inizia un altro con la stessa testa.
  */
 protected void creaRecordModello(StringBuffer record, Vector vecTesta, Hashtable valori)
 {
  StringBuffer riga = new StringBuffer(record.toString());
  java.util.Enumeration e = valori.keys();
  while (e.hasMoreElements())
  {
   String codice = (String) e.nextElement();
   String valore = (String) valori.get(codice);
   // Head fields are skipped because they are already in the positional head. Empty values are
   // skipped too, as are codes or values too long for their 6 and 11 columns.
   if (vecTesta.contains(codice) || valore == null || valore.trim().length() == 0
       || codice.length() > 6 || valore.trim().length() > 11)
    continue;
   valore = valore.trim();
   // Each pair takes 17 columns (6 code + 11 value). A pair that would pass FINE_COPPIE starts a
   // new record with the same head.
   if (riga.length() + 17 > FINE_COPPIE)
   {
    chiudiRecord(riga);
    riga = new StringBuffer(record.toString());
   }
   riga.append(MetodiUtili.formattaStringa(codice, 6, DESTRA, ' '));
   // Numeric values and text are aligned on opposite sides of their 11 columns.
   if (isNumero(valore))
    riga.append(MetodiUtili.formattaStringa(valore, 11, SINISTRA, ' '));
   else
    riga.append(MetodiUtili.formattaStringa(valore, 11, DESTRA, ' '));
  }
  // The last record is always closed, so a model with no pairs still yields one record holding
  // only its head.
  chiudiRecord(riga);
 }

 // riempie di spazi il record fino alla coda e lo accoda al buffer
 private void chiudiRecord(StringBuffer riga)
 {
  // Pads up to 1900 minus the tail length, so the record plus CODA_T is always 1900 characters.
  while (riga.length() < 1900 - CODA_T.length())
   riga.append(' ');
  posizione.append(riga).append(CODA_T);
 }

 /**
  * Accepts digits with an optional leading minus, so "-12" is a number and "1.5" is not.
  */
 private boolean isNumero(String valore)
 {
  for (int i = 0; i < valore.length(); i++)
   if (!Character.isDigit(valore.charAt(i)) && !(i == 0 && valore.charAt(i) == '-'))
    return false;
  // The empty string is not a number.
  return valore.length() > 0;
 }

 /**
  * Accoda i record di una multiposizione: modello M, modello N e posizioni.
  */
 protected void creaMultiposizione(ChiaveAnnotazione chiave, StrutturaMultiposizione[] strutture)
 {
  for (int i = 0; i < strutture.length; i++)
  {
   StrutturaMultiposizione s = strutture[i];
   if (s.getTipo().equals("Q"))
   {
    ModelloM m = new ModelloM(chiave);
    m.leggi(s.getCampi());
    creaRecordModello(m.getRecordPosizionale(), m.getVecTesta(), m.getStudioDaSalvare());
   }
   else if (s.getTipo().equals("R"))
   {
    ModelloN n = new ModelloN(chiave);
    n.leggi(s.getCampi());
    creaRecordModello(n.getRecordPosizionale(), n.getVecTesta(), n.getStudioDaSalvare());
   }
   else
   {
    Hashtable tab = s.getCampi();
    String tipoReddito = (String) tab.get("TipRedd");
    // Reset for each position; the padding check below uses its length after creaRecord.
    tempT = "";
    creaTesta(tab);
    // A missing TipRedd counts as tipo reddito 0. A non-numeric one throws NumberFormatException.
    creaRecord(tab, ((ChiaveStudio) s.getChiave()).getCodiceStudio(),
               tipoReddito == null ? 0 : Integer.parseInt(tipoReddito));
    //riempie di spazi (blank) dopo il record T di ogni studio
    if (tempT.length() != 1900)
    {
     // Pads so that the T record ends with CODA_T at column 1900. This is skipped when tempT is
     // already 1900 long.
     for (int n = 0; n < (1900 - (CODA_T.length() + tempT.length())); n++)
      posizione.append(' ');
     posizione.append(CODA_T);
    }
   }
  }
 }

 //avvia il trasferimento nel Thread t
 public void run()
 {
  try{
   // Pauses 1500 ms before the transfer starts; an interruption is ignored.
   t.sleep(1500);
  }catch(InterruptedException ie){}

  MacchinaSet macchina = new MacchinaSet();
  Messaggio messagebox = new Messaggio();
  // Values sent to the observers: the number of multiposizioni done so far and the total.
  Integer avanzamento[] = {new Integer(0), new Integer(chiaviAnnotazioni.length)};
  MultiposizioneSet multiposizioni = new MultiposizioneSet();
  // The buffer is reset on every run, so the file only holds this run's multiposizioni.
  posizione = new StringBuffer();
  dialog.setMaximum(chiaviAnnotazioni.length);
  dialog.getJLabelDescrizioneElaborazione().setText("Trasferimento in corso...");
  dialog.getJLabelDescrizionePasso().setText("Multiposizione " + "0" + " di " + chiaviAnnotazioni.length);
  dialog.getJProgressBarElaborazione().setValue(0);

  for (int i = 0; i < chiaviAnnotazioni.length; i++)
  {
   StrutturaMultiposizione[] strutture = multiposizioni.apriAnnotazione(chiaviAnnotazioni[i]);
   // One unreadable multiposizione stops the whole transfer. Nothing is written and nothing is
   // marked as transferred.
   if (strutture == null)
   {
    // nulla viene scritto se una multiposizione non e' leggibile
    dialog.dispose();
    dialog = null;
    messagebox.lanciaMessaggio(finestra, multiposizioni.getMessaggioErrore());
    macchina.chiudiOperazione();
    MetodiUtili.cambiaCursore(0, finestra);
    return;
   }
   creaMultiposizione(chiaviAnnotazioni[i], strutture);
   avanzamento[0] = new Integer(i + 1);
   setChanged();
   // The dialog registered as observer receives the progress after each multiposizione.
   notifyObservers(avanzamento);
  }
  dialog.dispose();
  dialog = null;
  FornituraSet fornitura = new FornituraSet();
  // le multiposizioni sono segnate come trasferite solo se il file e' stato scritto
  if (fornitura.scrivi(posizione, fileTrasf, false) && multiposizioni.trasferimento(chiaviAnnotazioni))
  {
   Vector paramMessaggio = new Vector();
   paramMessaggio.addElement("I");
   paramMessaggio.addElement("Sono state trasferite con successo n° " + chiaviAnnotazioni.length + " multiposizioni");
   messagebox.lanciaMessaggio(finestra, paramMessaggio);
   macchina.chiudiOperazione();
   // rimuoviTrasferiti is reached only after both writing the file and marking the multiposizioni
   // succeed.
   trasferimento.rimuoviTrasferiti();
   MetodiUtili.cambiaCursore(0, finestra);
  }
  else
  {
   messagebox.lanciaMessaggio(finestra, fornitura.getMessaggioErrore());
   macchina.chiudiOperazione();
   MetodiUtili.cambiaCursore(0, finestra);
  }
 }

 //metodo che invoca il Thread
 public void trasferimentoStudi()
 {
  // The dialog is created before t starts because run() uses it from its first lines.
  dialog = new FrmStatoElaborazione(finestra, true, "Multiposizione ");
  //registro l'istanza della finestra di dialogo come osservatore
  this.addObserver(dialog);
  SwingUtilities.invokeLater(new Runnable(){
                                            public void run()
                                            {
                                             // run() may already have disposed the dialog and set
                                             // it to null by the time this executes.
                                             if(dialog!=null)
                                              dialog.show();
                                            }
                                           });
  t.start();
 }
}
