/*
 * Builds a Swing panel from a text description stored at dati/<node>/<name>.txt. In that file '*'
 * separates tokens, and each line starts with a fully qualified class name followed by that
 * component's property tokens. Each class name is instantiated by reflection, and its properties
 * are read by a FileViewReader that shares the same tokenizer, so the component code and the file
 * layout must consume tokens in the same order. Navigator and multi-panel lines recurse into a
 * file of their own under the same node, using the new component as their panel. The root is
 * either the panel given to the private constructor or a PannelloPerTabbed line, which replaces
 * it.
 */
package view;

import jaldeTia.Comune;
import jaldeTia.ComuneProvinciaComboBox;
import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;
import jaldeTia.GericoRadioButton;
import jaldeTia.GericoTextArea;
import jaldeTia.GericoTextField;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JComponent;

import viewWin.Navigatore;

public class CreaPannello{

	/**
	 * Container that receives every component added while reading. It is null from the public
	 * constructor until a PannelloPerTabbed line sets it, so any child line that comes earlier
	 * fails in the catch below.
	 */
	private GericoPannello pannello=null;

	public CreaPannello(String nomeFile){
		this(nomeFile,(PannelloLayout)null);
	}
	
	private CreaPannello(String nomeFile,PannelloLayout pannellox){
		pannello=pannellox;
		Object o=null;
		// The name is split at its dots: "anagrafica.dati" gives node "anagrafica" and file
		// "dati", so the path becomes dati/anagrafica/dati.txt with the platform separator. With
		// "a.b.c" the node is "a" and the file is "c". A name without a dot throws
		// StringIndexOutOfBoundsException.
		String nodo=nomeFile.substring(0,nomeFile.indexOf("."));
		String nomeFileCorretto=nomeFile.substring(nomeFile.lastIndexOf(".")+1,nomeFile.length());
		String fileSeparator=System.getProperty("file.separator");
		String fileName="dati"+fileSeparator+nodo+fileSeparator+nomeFileCorretto+".txt";
		BufferedReaderTokenizer tokenizer=null;
		try{
			// The buffer size is the file length, so the whole file is buffered at once, with at
			// least one character since BufferedReader rejects size 0.
			tokenizer=new BufferedReaderTokenizer(new FileReader(fileName),'*',(int)Math.max(1,(new File(fileName)).length()));
		}
		catch(IOException ioe){
			System.out.println("Impossibile trovare il file : "+fileName);
			return;
		}
		FileViewReader fvr=new FileViewReader(tokenizer);
		String nomeClasse=tokenizer.nextToken();
		// Reading stops at end of file (null) or at a blank class name, so an empty line ends the
		// description even if more lines follow.
		while(nomeClasse!=null && nomeClasse.trim().length()>0){
			try{
				// A class that cannot be found, has no accessible no-argument constructor or is
				// not a JComponent ends in the catch below, which skips its line.
				Component componente=(JComponent)Class.forName(nomeClasse).newInstance();
				if (componente instanceof PannelloPerTabbed){
					// If the class name stood alone on its line, the loop never runs and no
					// properties are read.
					while (!tokenizer.isFineRiga()){
						fvr.setProprieta((PannelloPerTabbed)componente);
						pannello=(PannelloPerTabbed)componente;
						pannello.setLayout(null);
					}
				}
				else if (componente instanceof PannelloNavigatore){
					fvr.setProprieta((PannelloNavigatore)componente);
					((PannelloNavigatore)componente).setLayout(null);
					// The nested build reads dati/<node>/<component name>.txt and adds its
					// components straight into this component; the CreaPannello object itself is
					// discarded. The next line requires the current panel to be a PannelloBase.
					new CreaPannello(nodo+"."+componente.getName(),(PannelloNavigatore)componente);
					((PannelloBase)pannello).setPannelloNavigatore((PannelloNavigatore)componente);
					pannello.add(componente,componente.getName());
				}
				else if (componente instanceof PannelloMultiplo){
					fvr.setProprieta((PannelloMultiplo)componente);
					((PannelloMultiplo)componente).setLayout(null);
					// Same nesting as for the navigator, but here the current panel must be a
					// PannelloNavigatoreBase.
					new CreaPannello(nodo+"."+componente.getName(),(PannelloMultiplo)componente);
					((PannelloNavigatoreBase)pannello).setPannelloMultiplo((PannelloMultiplo)componente);
					pannello.add(componente,componente.getName());
				}
				else if (componente instanceof Navigatore){
					fvr.setProprieta((Navigatore)componente);
					((PannelloNavigatoreBase)pannello).setNavigatore((Navigatore)componente);
					pannello.add(componente,componente.getName());
				}
				else if (componente instanceof GericoLabel){
					// One line may hold several components of the same kind. After each group of
					// property tokens, if the line has not ended, a fresh instance is made for the
					// next group, and each one is added under its own name.
					while (!tokenizer.isFineRiga()){
						fvr.setProprieta((GericoLabel)componente);
						pannello.add(componente,componente.getName());
						if (!tokenizer.isFineRiga()){
							componente=new GericoLabel();
						}
					}
				}
				else if (componente instanceof GericoTextField){
					while (!tokenizer.isFineRiga()){
						fvr.setProprieta((GericoTextField)componente);
						pannello.add(componente,componente.getName());
						if (!tokenizer.isFineRiga()){
							componente=new GericoTextField();
						}
					}
				}
				else if (componente instanceof GericoComboBox){
					while (!tokenizer.isFineRiga()){
						fvr.setProprieta((GericoComboBox)componente);
						pannello.add(componente,componente.getName());
						if (!tokenizer.isFineRiga()){
							componente=new GericoComboBox();
						}
					}
				}
				else if (componente instanceof GericoCheckBox){
					while (!tokenizer.isFineRiga()){
						fvr.setProprieta((GericoCheckBox)componente);
						pannello.add(componente,componente.getName());
						if (!tokenizer.isFineRiga()){
							componente=new GericoCheckBox();
						}
					}
				}
				else if (componente instanceof GericoRadioButton){
					while (!tokenizer.isFineRiga()){
						fvr.setProprieta((GericoRadioButton)componente);
						pannello.add(componente,componente.getName());
						if (!tokenizer.isFineRiga()){
							componente=new GericoRadioButton();
						}
					}
				}
				else if (componente instanceof ComuneProvinciaComboBox){
					while (!tokenizer.isFineRiga()){
						fvr.setProprieta((ComuneProvinciaComboBox)componente);
						pannello.add(componente,componente.getName());
						if (!tokenizer.isFineRiga()){
							// Unlike the other kinds, later components on the line are created
							// again from the class named in the file.
							componente=(JComponent)Class.forName(nomeClasse).newInstance();
						}
					}
				}
				else if (componente instanceof Comune){
					while (!tokenizer.isFineRiga()){
						fvr.setProprieta((Comune)componente);
						pannello.add(componente,componente.getName());
						if (!tokenizer.isFineRiga()){
							componente=new Comune();
						}
					}
				}
				else if (componente instanceof GericoButton){
					while (!tokenizer.isFineRiga()){
						fvr.setProprieta((GericoButton)componente);
						pannello.add(componente,componente.getName());
						if (!tokenizer.isFineRiga()){
							componente=new GericoButton();
						}
					}
				}
				else if (componente instanceof GericoTextArea){
					while (!tokenizer.isFineRiga()){
						fvr.setProprieta((GericoTextArea)componente);
						pannello.add(componente,componente.getName());
						if (!tokenizer.isFineRiga()){
							componente=new GericoTextArea();
						}
					}
				}
				else{
					System.out.println("Tipo non censito)");
				}
				// Reading the next class name relies on the last property token having ended the
				// line. For single-component kinds such as Navigatore, extra tokens left on the
				// line would be read as a class name.
				nomeClasse=tokenizer.nextToken();
			}
			catch(Exception eccezione){
				eccezione.printStackTrace();
				// Una riga errata si salta fino alla fine, e si prosegue dalla riga seguente.
				while (!tokenizer.isFineRiga() && tokenizer.nextToken()!=null);
				nomeClasse=tokenizer.nextToken();
			}
		}
	}

	
	private String getNomeFile(String nomeFile){
		return(nomeFile.substring(nomeFile.lastIndexOf(".")+1));
	}

	public GericoPannello getPannello(){
		return pannello;
	}
}
