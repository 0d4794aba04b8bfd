package view;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Splits a character stream into tokens at a single delimiter character, and flags tokens that end
 * a line.
 */
public class BufferedReaderTokenizer{

	private BufferedReader br=null;
	private char delimitatore;
	private boolean fineRiga=false;
	
	public BufferedReaderTokenizer(FileReader fr,char delimitatore,int dimensioneBuffer){
		br=new BufferedReader(fr,dimensioneBuffer);
		this.delimitatore=delimitatore;
	}
	
	public boolean isFineRiga(){
		return fineRiga;
	}
	
	public String nextToken(){
		try{
			int ch=br.read();
			fineRiga=false;
			StringBuffer s=new StringBuffer();
			// Control characters other than newline are dropped, so "\r\n" line endings end a
			// token the same way as "\n".
			while (ch!=-1) {
				if (ch==delimitatore)
					return(s.toString());
				else if (ch=='\n'){
					fineRiga=true;
					return(s.toString());
				}	
				else if (Character.isISOControl((char)ch))
					ch=br.read();
				else{
					s.append((char)ch);
					ch=br.read();
				}
			}
			// At end of stream the reader is closed; a last token with no newline after it is
			// returned as the end of its line, then null, and no further token can be read.
			br.close();
			if (s.length()>0){
				fineRiga=true;
				return(s.toString());
			}
			return null;
		}
		catch(IOException ioe){
			return null;
		}
	}
}
