/*
 * Builds a Swing panel from a text description file. The constructor turns a dotted name into a
 * file path and reads the file through a BufferedReaderTokenizer, which splits on '*' and line
 * ends. A FileViewReader uses the same tokenizer to set each component's properties. Each line
 * begins with a class name that is instantiated by reflection. Navigator and multiple panels
 * recurse into their own file, while other components are added to the current container held in
 * the field pannello.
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

import javax.swing.JComponent;

import viewWin.Navigatore;

/**
* CREAZIONE PANNELLO E COMPONENTI CONTENUTI IN ESSO RICONOSCENDONE IL TIPO
*/

public class CreaPannello {
	
	/**
	 * Container that receives the components read. It is given by the caller for nested panels,
	 * replaced when a line describes a PannelloPerTabbed, and null otherwise.
	 */
	private GericoPannello pannello=null;

	public CreaPannello(String nomeFile){
		// Starts with no container, so a PannelloPerTabbed line has to come before any component
		// line; otherwise pannello.add throws and the exception is only printed.
		this(nomeFile, (PannelloLayout) null);
	}
	
	/**
	* CONSTRUTTORE DELLA CLASSE 
	* @param nomeFile Parte del percorso a partire dalla cartella dati, separata da punti
	* @param pannelloLayout Pannello in cui inserire i componenti letti
	*/
	private CreaPannello(String nomeFile, PannelloLayout pannelloLayout){
		Component componente=null;
		this.pannello=pannelloLayout;
		
		// Only the text before the first dot and after the last dot is used: for "a.b.c" the file
		// read is dati/a/c.txt, with the platform's separator.
		String parteIniziale=nomeFile.substring(0,nomeFile.indexOf("."));
		String parteFinale=nomeFile.substring(nomeFile.lastIndexOf(".")+1,nomeFile.length());
		String base = "dati";
        String classSeparator=System.getProperty("file.separator");
		String nomeFileLocal=base+classSeparator+parteIniziale+classSeparator+parteFinale+".txt";
		
		//Oggetto che permette di racchiudere in elementi i dati contenuti nel file
		//inserito come variabile
		BufferedReaderTokenizer stringTokenizer = null;
			// The buffer is sized to the whole file, with at least one character since
			// BufferedReader rejects size 0.
			stringTokenizer = new BufferedReaderTokenizer(nomeFileLocal,'*',(int)Math.max(1,new File(nomeFileLocal).length()));
	
		FileViewReader leggiFile=new FileViewReader(stringTokenizer); 
		String nomeClasse=stringTokenizer.nextToken();
				
		// Stops at end of file (null token) or at a blank class name.
		while(nomeClasse!=null && nomeClasse.trim().length()>0){
			try{

			 // The cast means a listed class that is not a JComponent throws ClassCastException,
			 // which the catch below prints before reading the next token.
			 componente=(JComponent)Class.forName(nomeClasse).newInstance();

			if(componente instanceof PannelloPerTabbed){	
				
				// Each setProprieta call consumes one component's tokens, and the loop repeats
				// until the tokenizer reports the end of the line.
				while(stringTokenizer.isFineRiga()==false) {
					leggiFile.setProprieta((PannelloPerTabbed)componente);
			
					pannello=(PannelloPerTabbed)componente;
					pannello.setLayout(null);
				}
				
					
			}
			else
			if(componente instanceof PannelloNavigatore){
				leggiFile.setProprieta((PannelloNavigatore)componente);
				((PannelloNavigatore)componente).setLayout(null);
				// Reads the child file named after the component, e.g. "a.nav" for a component
				// named "nav". The child panel is filled before it is registered with the current
				// container and added to it.
				new CreaPannello(parteIniziale+"."+componente.getName(),(PannelloNavigatore)componente);
				((PannelloBase)pannello).setPannelloNavigatore((PannelloNavigatore)componente);
				pannello.add(componente,componente.getName());

			}	else
			if(componente instanceof PannelloMultiplo){
				
				leggiFile.setProprieta((PannelloMultiplo)componente);
				((PannelloMultiplo)componente).setLayout(null);
				new CreaPannello(parteIniziale+"."+componente.getName(),(PannelloMultiplo)componente);
				((PannelloNavigatoreBase)pannello).setPannelloMultiplo((PannelloMultiplo)componente);
				pannello.add(componente,componente.getName());

			}						
			else
			if(componente instanceof Navigatore) {
				leggiFile.setProprieta((Navigatore)componente);
				((PannelloNavigatoreBase)pannello).setNavigatore((Navigatore)componente);
				pannello.add(componente,componente.getName());
					
			}
			else
			if(componente instanceof GericoLabel) 
				{
					
					// One line can describe several labels: after each one is added, a fresh
					// instance is created only while tokens remain on the line. The branches below
					// follow the same pattern.
					while(stringTokenizer.isFineRiga()==false) {
							leggiFile.setProprieta((GericoLabel)componente);
							pannello.add(componente,componente.getName());
							if (stringTokenizer.isFineRiga()==false)
								componente=new GericoLabel();
								
						}
				}
			else
			if(componente instanceof GericoTextField)
				{
					
					while(stringTokenizer.isFineRiga()==false) {
						leggiFile.setProprieta((GericoTextField)componente);
						pannello.add(componente,componente.getName());
						if (stringTokenizer.isFineRiga()==false)
							componente=new GericoTextField();
					
					}
				}
				else
				if(componente instanceof GericoComboBox) 
					{
						
						while(stringTokenizer.isFineRiga()==false) {
							leggiFile.setProprieta((GericoComboBox)componente);
							pannello.add(componente,componente.getName());

							if (stringTokenizer.isFineRiga()==false)
								componente=new GericoComboBox();
								}
							
						}	
					else
					if(componente instanceof GericoCheckBox) 
						{
							
							while(stringTokenizer.isFineRiga()==false) {
								leggiFile.setProprieta((GericoCheckBox)componente);
								pannello.add(componente,componente.getName());
								if (stringTokenizer.isFineRiga()==false)
									componente=new GericoCheckBox();
								
							}
							
							}else
					if(componente instanceof GericoRadioButton)						
						{
							
							while(stringTokenizer.isFineRiga()==false) {
								leggiFile.setProprieta((GericoRadioButton)componente);
								pannello.add(componente,componente.getName());

								if (stringTokenizer.isFineRiga()==false)
									componente=new GericoRadioButton();
								
							}
						}else
						if(componente instanceof ComuneProvinciaComboBox) 
							{
								
								while(stringTokenizer.isFineRiga()==false) {
									leggiFile.setProprieta((ComuneProvinciaComboBox)componente);
									pannello.add(componente,componente.getName());

									// The new instance comes from the listed class name rather
									// than a fixed type, so each component on the line keeps the
									// exact class named.
									if (stringTokenizer.isFineRiga()==false)
										componente=(JComponent)Class.forName(nomeClasse).newInstance();
									
								}
							}
							else
						if(componente instanceof Comune) 
						{
							
							while(stringTokenizer.isFineRiga()==false) {
								leggiFile.setProprieta((Comune)componente);
								pannello.add(componente,componente.getName());

								if (stringTokenizer.isFineRiga()==false)
									componente=new Comune();
								
							}
						}else
						if(componente instanceof GericoTextArea) 
							{
								
								while(stringTokenizer.isFineRiga()==false) {
									leggiFile.setProprieta((GericoTextArea)componente);
									pannello.add(componente,componente.getName());

									if (stringTokenizer.isFineRiga()==false)
										componente=new GericoTextArea();
									
								}
							}			
							else  //Tipo non censito
							System.out.println("Tipo non censito)");
						
								
				}catch(Exception e){e.printStackTrace();}
			    // Reads the next token as a class name, also after processing that threw.
			    nomeClasse=stringTokenizer.nextToken();
		}
	

	}

	private String getNomeFile(String stringa){
		return stringa.substring(stringa.lastIndexOf(".")+1);
	}
			

	/**
	 * Returns null when the public constructor was used and the file has no PannelloPerTabbed
	 * line.
	 */
	public GericoPannello getPannello(){
		return pannello;
	}
}
