/*
 * Abstract base for documents kept as text files under archivi in the working directory:
 * subclasses implement opening, reading, writing and saving, while the base chooses an unused file
 * name.
 */
package modelEntity;

import java.io.File;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import modelSession.ChiaveStudio;

public abstract class DocumentoSet
	{protected static String ARCHIVI="archivi"+System.getProperty("file.separator");
	protected String nomefile;
	protected ServizioPosizioneSet filedocumento;
	protected Vector documento;
	
public DocumentoSet()
	{nomefile=null;filedocumento=null;documento=null;} 
public abstract Hashtable apriDocumento(ChiaveStudio chiave);

private boolean controlloEsistenzaFile(){
	File f=new File(new File(" ").getAbsolutePath().trim()+ARCHIVI+this.nomefile+".txt");
	if(f.exists())return true;
	else return false;
	}

public String getNomeFile()
	{return this.nomefile;
	}

protected abstract String[]leggi();
protected abstract String leggi(String nomefile);
public abstract boolean salvaDocumento(Hashtable content,String[]nome);
protected abstract boolean scrivi();
public abstract void setChiaveDocumento(ChiaveStudio chiave);
protected abstract void setDocumento(Hashtable content,String[]nome);
protected void setNomeFile(){
	Random rnd=new Random();
	String fn=String.valueOf(Math.abs(rnd.nextLong()));
	if(fn.length()>8)
		{this.nomefile=fn.substring(0,8);
		}
	else this.nomefile=fn;
	// The name is the decimal form of a random long cut to at most 8 characters; the method calls
	// itself again until archivi/<name>.txt does not exist.
	if(this.controlloEsistenzaFile())this.setNomeFile();
	}
}
