/*
 * Reads and writes the outcome files esito.txt and EsitoAS.txt, found by a directory prefix that
 * is concatenated directly with the file name, so the prefix must end with a separator. Instance
 * methods report each problem by appending two elements to errori: a severity code, 'I' or 'E',
 * followed by its message. The list only grows and is read through getMessaggioErrore. The
 * pointer-based getEsito and getEsitoAS extract one block of lines starting at a byte offset.
 */
package modelEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Vector;

public class FornituraSet
	{private Vector errori;
	public FornituraSet(){errori=new Vector();}
	/**
	 * When the path exists, returns true and queues an 'I' question; otherwise returns false and
	 * records nothing.
	 */
	public boolean controlloEsistenza(String nome){
		File mioFile=new File(nome);
		if(mioFile.exists()){
			this.errori.addElement("I");
			this.errori.addElement("Il file esiste si vuole procedere ugualmente?");
			return true;
			}
		else
			return false;
		}
public StringBuffer getEsito(long puntatore,String percorso)
	{StringBuffer esito=null;
	try
		{RandomAccessFile inFile=new RandomAccessFile(percorso+"esito.txt","r");
		// puntatore is a byte offset. The rest of the line it lands in is discarded, then lines
		// are gathered until a blank line or end of file, with RandomAccessFile.readLine turning
		// each byte into one char. Example: from the start of a header followed by 'a', 'b', ''
		// the result is 'a\nb\n'. The result is null if the header is the last line, and an empty
		// buffer if a blank line follows it directly.
		inFile.seek(puntatore);
		inFile.readLine();
		String myRecord=inFile.readLine();
		if(myRecord!=null)
			{esito=new StringBuffer();
			while(myRecord!=null&&!myRecord.equals(""))
				{esito.append(myRecord);
				esito.append("\n");
				myRecord=inFile.readLine();
				}
			}
		inFile.close();
		}
	catch(FileNotFoundException abc)
		{this.errori.addElement("E");
		this.errori.addElement("Impossibile trovare il file esito.txt");
		return(null);
		}
	catch(IOException abc)
		{this.errori.addElement("E");
		this.errori.addElement("Impossibile accedere al file esito.txt");
		return(null);
		}
	return(esito);
	}
	
/**
 * Reads all lines of myFile + 'esito.txt'; unlike the pointer-based overload, it returns null on
 * error without recording anything in errori.
 */
public Vector getEsito(String myFile)
	{Vector contenuto = new Vector();
	try
		{File nomeFile =new File(myFile+"esito.txt");
		InputStreamReader inFile=new FileReader(nomeFile);
		BufferedReader myBuffer;
	
		if(nomeFile.length()==0)
			myBuffer=new BufferedReader(inFile);
		else
			myBuffer=new BufferedReader(inFile,(int)nomeFile.length());
		String myRecord=null;
		myRecord=myBuffer.readLine();
		while(myRecord!=null){
			contenuto.addElement(myRecord);
			myRecord=myBuffer.readLine();
			}
		
		if(myRecord==null){	
			myBuffer.close();
			inFile.close();
			}
		}

	catch(IOException g)
		{return null;}
	
	return contenuto;
	}
/**
 * Esito di una multiposizione della fornitura: seek a puntatore in EsitoAS.txt, salta il resto
 * della riga di intestazione e le righe vuote che la seguono, poi raccoglie le righe fino alla
 * prima riga vuota. Se non ne segue nessuna ritorna null.
 */
public StringBuffer getEsitoAS(long puntatore,String percorso)
	{StringBuffer esito=null;
	try
		{RandomAccessFile inFile=new RandomAccessFile(percorso+"EsitoAS.txt","r");
		inFile.seek(puntatore);
		inFile.readLine();
		String myRecord=inFile.readLine();
		// getEsito has no such skip, so there a blank line right after the header yields an empty
		// result.
		while(myRecord!=null&&myRecord.equals(""))
			myRecord=inFile.readLine();
		if(myRecord!=null)
			{esito=new StringBuffer();
			while(myRecord!=null&&!myRecord.equals(""))
				{esito.append(myRecord);
				esito.append("\n");
				myRecord=inFile.readLine();
				}
			}
		inFile.close();
		}
	catch(FileNotFoundException abc)
		{this.errori.addElement("E");
		this.errori.addElement("Impossibile trovare il file EsitoAS.txt");
		return(null);
		}
	catch(IOException abc)
		{this.errori.addElement("E");
		this.errori.addElement("Impossibile accedere al file EsitoAS.txt");
		return(null);
		}
	return(esito);
	}

/**
 * Legge tutte le righe di EsitoAS.txt sotto il percorso dato, o ritorna null in caso di errore.
 */
public static Vector getEsitoAS(String percorso)
	{Vector contenuto = new Vector();
	try
		{BufferedReader myBuffer=new BufferedReader(new FileReader(percorso+"EsitoAS.txt"));
		String myRecord=myBuffer.readLine();
		while(myRecord!=null){
			contenuto.addElement(myRecord);
			myRecord=myBuffer.readLine();
			}
		myBuffer.close();
		}
	catch(IOException g)
		{return null;}
	return contenuto;
	}

/**
 * Returns the list itself, so callers see later additions and can clear it.
 */
public Vector getMessaggioErrore()
	{return(this.errori);}
	
public boolean scrivi(StringBuffer content,String filename,boolean app)
	{
	try {
	// With app false the file is overwritten, with true it is appended to. In both cases the whole
	// buffer is written in one call, and an IOException adds an 'E' entry and returns false.
	if(app==false)
		{FileWriter outFile=new FileWriter(filename);
	     BufferedWriter myBuffer=new BufferedWriter(outFile);
	     myBuffer.write(content.toString());
	     myBuffer.close();
	     myBuffer=null;
		}
	else
		{FileWriter outFile=new FileWriter(filename,true);
	     BufferedWriter myBuffer=new BufferedWriter(outFile);
	     myBuffer.write(content.toString());
	     myBuffer.close();
		}
	}
		
	catch(IOException e)
		{this.errori.addElement("E");
		 this.errori.addElement("Impossibile creare il file");
		 return false;
	     }
	return true;
	}
	  		  	   	
}
