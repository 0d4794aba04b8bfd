/*
 * Reads a supply file, checks it, and on a background thread processes each group of
 * StrutturaMultiposizione records as a Multiposizione, optionally calculating and saving it. Each
 * result is sent to observers as progress plus running counts. Result text builds up in messaggio
 * and is appended to EsitoAS.txt and TraceAll.txt beside the input; calculated records are also
 * patched into a copy of the input named geroutAS.txt. The constructor reads the file, and elabora
 * truncates the outputs and starts run only when the check reported no error. run ends with a
 * summary, renames the trace and resets the static path.
 */
package modelSession;

import common.IConst;
import common.MyObservable;
import common.Parametri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.FornituraSet;
import modelEntity.MacchinaSet;
import modelEntity.ModelloFornituraSet;

public class FornituraAS extends MyObservable implements Runnable {
	/**
	 * Label/value pair for one summary line; scriviRiepilogo prints the description immediately
	 * followed by the value.
	 */
	public class Riepilogo{
		private String descrizione="";
		private int valore=0;

		public Riepilogo(String descrizione,int valore){
			this.valore=valore;
			this.descrizione=descrizione;
		}

		public String getDescrizione() {
			return descrizione;
		}

		public int getValore() {
			return valore;
		}
	}
	/**
	 * Static, so every constructor replaces it for all instances and for getPath; copiaTrace puts
	 * IConst.PATH_INIZIALE back after a run.
	 */
	private static String path=IConst.PATH_INIZIALE;
	private StringBuffer messaggio= null;
	private GestoreFornituraAS gf = null;
	/**
	 * elabora turns on calculation and gerout writing, memorizza turns on saving; the one-argument
	 * constructor leaves both false.
	 */
	private boolean elabora,memorizza;
	private FornituraSet fs = null;
	private Thread t = null;
	private Vector messaggiErrore = null;
	/**
	 * Assigned only inside the elabora branch, so it stays false for the whole run when elabora is
	 * off.
	 */
	private boolean calcolato = false;
	private boolean salvato = false;
	/**
	 * Becomes true after the first copy into geroutAS.txt, so the copy is made once and later
	 * calls only patch it.
	 */
	private boolean gericOut = false;
	private String newPath = null;
	private String [] info = null;
	private Riepilogo [] riepilogo = null;

	public FornituraAS(String file){
		path = file;
		messaggio = new StringBuffer();
		messaggiErrore = new Vector();
		// Construction already reads the file: gf is set, or messaggio holds the IOException text.
		initialize();
	 }
	public FornituraAS(String file,boolean elabora, boolean memorizza) {
		super();
		path = file;
		this.elabora=elabora;
		this.memorizza=memorizza;
		messaggio = new StringBuffer();
		messaggiErrore = new Vector();
		initialize();
	}
	// rinomina TraceAll.txt in TraceAE.txt e ripristina il percorso iniziale
	private void copiaTrace(){
		// The prefix runs up to and including the last separator, e.g. "C:\in\f.txt" gives
		// "C:\in\"; with no separator lastIndexOf is -1 and the prefix is empty.
		File traceAll = new File(path.substring(0,path.lastIndexOf(File.separator)+1)+"TraceAll.txt");
		File traceAE = new File(path.substring(0,path.lastIndexOf(File.separator)+1)+"TraceAE.txt");
		// Removing the old TraceAE.txt first leaves the target name free for the rename.
		if (traceAE.exists())
			traceAE.delete();
		traceAll.renameTo(traceAE);
		path = IConst.PATH_INIZIALE;
	}

	private void creaInformazioni(Vector valori){
		info = new String[valori.size()];
		// Null entries become empty strings; every other entry uses its toString.
		for (int i =0;i<valori.size();i++){
			if (valori.elementAt(i)!=null)
				info[i]=valori.elementAt(i).toString();
			else
				info[i]="";
		}
	}

	public boolean elabora(){
		fs = new FornituraSet();
		// Output files are emptied before any check, so even a failed call leaves EsitoAS.txt and
		// TraceAll.txt holding only this call's error text.
		this.inizializzaFileOutput();
		// gf is null only when initialize failed to read the file.
		if (gf==null){
			impostaMessaggi();
			scriviEsitoAS(new StringBuffer(),0);
			return false;
		}
		gf.verificaFornitura();
		if (gf.getMessaggioErrore().length()>0){
			messaggio = gf.getMessaggioErrore();
			impostaMessaggi();
			// Errors from this path also go to messaggiErrore.
			scriviEsitoAS(new StringBuffer(),0);
			return false;
		}else{
			// start creates the thread once per instance, so a later successful call returns true
			// without running again.
			this.start();
			return true;
		}
	}

	private String getIntestazione(String cf){
		return "--------------- ESITO MULTIPOSIZIONE "+cf+" ---------------"+IConst.LINE_SEPARATOR;
	}

	public Vector getMessaggiErrore(){
		return messaggiErrore;
	}
	public StringBuffer getMessaggio() {
		return messaggio;
	}

	public static String getPath(){
		return path.substring(0,path.lastIndexOf(File.separator)+1);
	}
	public Riepilogo[] getRiepilogo() {
		return riepilogo;
	}
	private void impostaMessaggi(){
		// StringTokenizer treats each character of LINE_SEPARATOR as a delimiter and skips empty
		// tokens, so blank lines are dropped; messaggiErrore gets an "E" marker and then one
		// element per line, and is never cleared.
		StringTokenizer st = new StringTokenizer(messaggio.toString(),IConst.LINE_SEPARATOR);
		messaggiErrore.addElement("E");
		String tmp = "";
		while (st.hasMoreTokens()){
			tmp = st.nextToken();
			messaggiErrore.addElement(tmp);
		}
	}
	/**
	 * If reading fails, gf stays null, the error text goes to messaggio and elabora returns false.
	 */
	private void initialize(){
		ModelloFornituraSet mp = new ModelloFornituraSet(path);
		messaggio = new StringBuffer();
		byte [] temp =null;
		try {
			temp = mp.leggiFornitura();
			gf = new GestoreFornituraAS(temp);
		} catch (IOException e) {
			e.printStackTrace();
			messaggio.append(e.toString()).append(IConst.LINE_SEPARATOR);
		}
	}
	private void inizializzaFileOutput(){
		// Append flag false truncates both files.
		fs.scrivi(new StringBuffer(),path.substring(0,path.lastIndexOf(IConst.FILE_SEPARATOR)+1)+"EsitoAS.txt",false);
		fs.scrivi(new StringBuffer(),path.substring(0,path.lastIndexOf(IConst.FILE_SEPARATOR)+1)+"TraceAll.txt",false);
	}
	public void run(){
		int presenti = 0,elaborate=0,congrue=0,noncongrue=0,memorizzate=0;
		int [] conteggi = null;
		StrutturaMultiposizione [] strutture = null;
		Multiposizione mp=null;
		Vector info = null;
		int contaMessaggi = 0;

		// Each element from gf is one group of records belonging to one multiposition.
		while (gf.hasMoreElements()){
			strutture = (StrutturaMultiposizione [])gf.nextElement();
			// A group that is empty or has a null first record is not counted; gf's error text is
			// kept and the loop moves on.
			if(strutture.length>0 && strutture[0] !=null){
				if (gf.getMessaggioErrore().length()==0){
					presenti++;
					messaggio.append(getIntestazione(strutture[0].getChiave().getCodiceFiscale())).append(IConst.LINE_SEPARATOR);
				}
			}else{
				messaggio.append(gf.getMessaggioErrore());
				continue;
			}
			// When gf reports an error for this group, the text is written out and messaggio
			// reset, and observers are not notified for it.
			if (gf.getMessaggioErrore().length()>0){
				impostaMessaggi();
				contaMessaggi=scriviEsitoAS(gf.getMessaggioErrore(),contaMessaggi);
				messaggio=new StringBuffer();
				continue;
			}
			// Seven slots: 0 tax code, 1 year, 2 elaboration status, 3 congruity, 4 storage
			// status, 5 message offset, 6 counts array.
			info = new Vector();
			for (int i=0;i<7;i++){
				info.addElement("");
			}
			mp = new Multiposizione();
			mp.apri(strutture);
			if (mp.getMessaggioErrore().length()>0){
				impostaMessaggi();
				// Slot 5 takes the character count written so far plus 2, before this entry's text
				// is added; e.g. after one 120-character entry it is 122.
				info.setElementAt(new Integer(contaMessaggi+2),5);
				contaMessaggi = scriviEsitoAS(mp.getMessaggioErrore(),contaMessaggi);
				info.setElementAt(strutture[0].getChiave().getCodiceFiscale(),0);
				info.setElementAt(String.valueOf(strutture[0].getChiave().getAnno()),1);
				if (memorizza){
					info.setElementAt("non memorizzato",4);
				}
				if (elabora){
					info.setElementAt("non elaborato",2);
					scriviGericOut(mp);
				}
				// Order is present, elaborated, not elaborated, congruous, not congruous, stored,
				// not stored, unprocessed records; setRiepilogo reads these eight positions.
				conteggi = new int[]{presenti,elaborate,(presenti-elaborate),
						 congrue,noncongrue,
						memorizzate,(presenti-memorizzate),
						gf.getNumeroRecordsNonElaborati()};
				info.setElementAt(conteggi,6);
				creaInformazioni(info);
				this.notifyObservers(new Parametri(gf.getNumeroRigheLette(),gf.getNumeroRighe()-1,info));
				messaggio = new StringBuffer();
				continue;
			}
			if (elabora){
				mp.calcola();
				this.calcolato = mp.isCalcolata();
				mp.scriviModel(mp.caricaDatiModel(calcolato));
				Vector posizioni = mp.getPosizioni();
				// When calculation failed, each position's calculation area is formatted before
				// the record is written to gerout.
				if(! calcolato)
					for (int i=0;i<posizioni.size();i++)
						((Posizione)posizioni.elementAt(i)).formattaAreaCalcolo();
				scriviGericOut(mp);
			}
			if (memorizza){
				// Saving without elaborating marks the multiposition as not calculable first.
				if (! elabora)
					mp.setCalcolabilita(false);
				mp.salvaFornitura();
				salvato = mp.isSalvata();
				if (salvato){
					messaggio.append("Multiposizione memorizzata con successo.").append(IConst.LINE_SEPARATOR);
					memorizzate++;
				}
			}
			// Errors raised during calculation or saving still count the item as elaborated if the
			// calculation succeeded.
			if (mp.getMessaggioErrore().length()>0){
				impostaMessaggi();
				info.setElementAt(new Integer(contaMessaggi+2),5);
				contaMessaggi = scriviEsitoAS(mp.getMessaggioErrore(),contaMessaggi);
				if (calcolato)
					elaborate++;
			}else{
				info.setElementAt(new Integer(contaMessaggi+2),5);
				if (elabora)
					messaggio.append("Multiposizione elaborata con successo.").append(IConst.LINE_SEPARATOR);
				if (calcolato)
					elaborate++;
				// Passing an empty buffer still writes messaggio, which already holds the header
				// and success lines.
				contaMessaggi=scriviEsitoAS(new StringBuffer(""),contaMessaggi);
			}
			messaggio = new StringBuffer();
			info.setElementAt(strutture[0].getChiave().getCodiceFiscale(),0);
			info.setElementAt(String.valueOf(strutture[0].getChiave().getAnno()),1);
			if (salvato)
				info.setElementAt("memorizzato",4);
			else
				info.setElementAt("non memorizzato",4);
			// Congruity is only judged for calculated items; otherwise slot 3 keeps its empty
			// string.
			if(calcolato){
				info.setElementAt("elaborato",2);
				if (mp.getCalcoloAS().getFlagCongruita()){
					congrue++;
					info.setElementAt("congruo",3);
				}else{
					noncongrue++;
					info.setElementAt("non congruo",3);
				}
			}else{
				info.setElementAt("non elaborato",2);
			}
			conteggi = new int[]{presenti,elaborate,(presenti-elaborate),
								congrue,noncongrue,
								memorizzate,(presenti-memorizzate),
								gf.getNumeroRecordsNonElaborati()};

			info.setElementAt(conteggi,6);
			creaInformazioni(info);
			this.notifyObservers(new Parametri(gf.getNumeroRigheLette(),gf.getNumeroRighe()-1,info));

			// A 100 ms pause after each item spaces out observer updates; an interrupt is ignored.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		// conteggi is still null when no group reached a notification, e.g. an empty supply.
		if (conteggi==null)
			conteggi = new int[]{presenti,elaborate,(presenti-elaborate),
								congrue,noncongrue,
								memorizzate,(presenti-memorizzate),
								gf.getNumeroRecordsNonElaborati()};
		// Takes the larger value in case gf counted more unprocessed records after the last
		// notification.
		conteggi[7]=Math.max(conteggi[7],gf.getNumeroRecordsNonElaborati());
		this.notifyObservers(new Parametri(1,1));
		new MacchinaSet().chiudiOperazione();
		scriviEsitoAS(gf.getMessaggioErrore(),0);
		/* riepilogo */
		this.setRiepilogo(conteggi);
		// Must come before copiaTrace, which resets path and would redirect the summary files.
		scriviRiepilogo();
		copiaTrace();
		/* fine riepilogo */
		if (presenti==0){
			this.notifyObservers(new Parametri(1,1,"Non ci sono multiposizioni da visualizzare."));
		}
	}

	/**
	 * Appends sb plus two line separators to messaggio and writes it out; messaggio is not reset
	 * here, so callers reset it. It returns contaMessaggi plus messaggio's length, e.g. 0 and a
	 * 50-character message give 50.
	 */
	private int scriviEsitoAS(StringBuffer sb,int contaMessaggi){
		messaggio.append(sb).append(IConst.LINE_SEPARATOR);
		messaggio.append(IConst.LINE_SEPARATOR);
		scriviEsitoAS(false);
		return contaMessaggi+messaggio.length();
	}
	// scrive il messaggio su EsitoAS.txt e TraceAll.txt; per il riepilogo aggiunge l'intestazione nel trace
	private void scriviEsitoAS(boolean intestazioneRiepilogo){
		fs.scrivi(messaggio,path.substring(0,path.lastIndexOf(File.separator)+1)+"EsitoAS.txt",true);
		if (intestazioneRiepilogo){
			// The header is inserted after EsitoAS.txt is written, so it appears only in
			// TraceAll.txt.
			messaggio.insert(0,"------------------------- RIEPILOGO FORNITURA -----------------------"+IConst.LINE_SEPARATOR);
		}
		fs.scrivi(messaggio,path.substring(0,path.lastIndexOf(IConst.FILE_SEPARATOR)+1)+"TraceAll.txt",true);
	}
	private void scriviGericOut(Multiposizione mp){
		try {
			if (! gericOut){
				newPath=getPath()+"geroutAS.txt";
				// The first call copies the whole input byte for byte into a fresh geroutAS.txt;
				// every call then patches that copy.
				RandomAccessFile inBatch = new RandomAccessFile(path,"r");
				File newFileF =null;
				newFileF = new File(newPath);
				if (newFileF.exists())
					newFileF.delete();

				RandomAccessFile newFile=new RandomAccessFile(newPath,"rw");
				byte[] b=new byte[(int)inBatch.length()];
				inBatch.readFully(b);
				inBatch.close();
				newFile.write(b);
				newFile.close();
				gericOut = true;
			}
			servizioScrittura(mp);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	// riscrittura messaggio
	private void scriviRiepilogo(){
		messaggio=new StringBuffer();
		messaggio.append(IConst.LINE_SEPARATOR).
				  append("--------------------------------------------------------------------------------").
				  append(IConst.LINE_SEPARATOR);
		for (int i=0;i<riepilogo.length;i++){
			messaggio.append(riepilogo[i].getDescrizione()+riepilogo[i].getValore()).append(IConst.LINE_SEPARATOR);
		}
		scriviEsitoAS(true);
	}

	private void servizioScrittura(Multiposizione fm){
		long pos = 0;
		try{
			RandomAccessFile f = new RandomAccessFile(newPath,"rw");
			f.seek(pos);
			StringBuffer record = fm.getRecordPosizionaleModelloN();
			// The first 17 characters of the N record identify the line to replace; the comparison
			// uppercases the file line.
			String terminaRec = record.substring(0,17);
			pos = f.getFilePointer();
			String line = f.readLine();
			while (line!=null){
				if (line.toUpperCase().startsWith(terminaRec)){
					break;
				}
				pos = f.getFilePointer();
				line = f.readLine();

			}
			// If no line matched, pos is at end of file and the record is appended there.
			f.seek(pos);
			// writeBytes overwrites in place, so the record's length decides how much existing
			// text is replaced.
			f.writeBytes(record.toString());
			Vector recordS = fm.getRecordPosizionaliPosizioni();
			int siValore = 0;
			// Skips the line just written, then scans until a line starting with "Q" or end of
			// file.
			f.readLine();
			pos = f.getFilePointer();
			line = f.readLine();
			while (line!=null){
				if (!line.startsWith("Q")){
					if (line.startsWith("S")){
						while (siValore<recordS.size()){
							record = (StringBuffer)recordS.elementAt(siValore);
							// An S line is replaced by the first position record whose columns
							// 1–16, 89–93, 94–97 and 98–99 match, case-insensitively; siValore is
							// reset so each S line searches from the start.
							if (line.substring(1,17).equalsIgnoreCase(record.toString().substring(1, 17)) &&
								line.substring(89,94).equalsIgnoreCase(record.toString().substring(89,94)) &&
								line.substring(94,98).equalsIgnoreCase(record.toString().substring(94,98)) &&
								line.substring(98,100).equalsIgnoreCase(record.toString().substring(98,100))){
										f.seek(pos);
										f.writeBytes(record.toString());
										break;
							}
							siValore++;
						}
						siValore=0;
					}
					pos=f.getFilePointer();
					line = f.readLine();
				}else{break;}
			}

			f.close();
		}catch(IOException ioe){}
	}
	private void setRiepilogo(int [] conteggi){
		// Expects at least eight counts, in the order built in run.
		this.riepilogo = new Riepilogo[conteggi.length];
		this.riepilogo[0] = new Riepilogo("MultiPosizioni Presenti          ",conteggi[0]);
		this.riepilogo[1] = new Riepilogo("MultiPosizioni Elaborate         ",conteggi[1]);
		this.riepilogo[2] = new Riepilogo("MultiPosizioni Non Elaborate     ",conteggi[2]);
		this.riepilogo[3] = new Riepilogo("MultiPosizioni Congrue           ",conteggi[3]);
		this.riepilogo[4] = new Riepilogo("MultiPosizioni Non Congrue       ",conteggi[4]);
		this.riepilogo[5] = new Riepilogo("MultiPosizioni Memorizzate       ",conteggi[5]);
		this.riepilogo[6] = new Riepilogo("MultiPosizioni Non Memorizzate   ",conteggi[6]);
		this.riepilogo[7] = new Riepilogo("Numero records Non Elaborati     ",conteggi[7]);

	}
	public void start() {
		if (t==null) {
		    t= new Thread(this);
		    t.start();
		}
	 }


}
