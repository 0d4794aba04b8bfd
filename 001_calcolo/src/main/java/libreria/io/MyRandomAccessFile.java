package libreria.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import libreria.util.MyArray;
import libreria.util.MyVector;

public class MyRandomAccessFile extends RandomAccessFile
{
	
	/**
	 * Apre un file ad accesso casuale con la modalità specificata
	 * @param file File
	 * @param mode String
	 * @throws java.io.IOException
	 */
	public MyRandomAccessFile(File file, String mode)
	throws IOException {
		super(file, mode);
	}

	
	/**
	 * Apre un file ad accesso casuale con la modalità specificata
	 * @param name String
	 * @param mode String
	 * @throws java.io.IOException
	 */
	public MyRandomAccessFile(String name, String mode) throws IOException {
		super(name, mode);
	}


	/**
	 * Restituisce array di byte corrispondente al file
	 * @return byte[]
	 */
	public byte[] readBytes()
	throws IOException{
		// Reads from the current position to the end length; files over Integer.MAX_VALUE bytes
		// overflow the cast, and a non-zero file pointer makes readFully hit end of file.
		byte[] out = new byte[(int) this.length()];
		this.readFully(out);
		return out;
	}
	
	/**
	 * Restiruice un vettore di caratteri che rappresentano il file
	 * @return char[]
	 */
	public char[] readChars()
	throws IOException{
		return MyArray.byteToChar(readBytes());
	}
	
	
	/**
	 * Leggi le linee di un testo
	 * @return String[]
	 */
	public String[] readLines()
	throws IOException{
		String a;
		MyVector v = new MyVector();
		
		// readLine reads bytes as Latin-1 chars, one byte per char, from the current position.
		a=readLine();
		while (a!=null){
			v.addElement(a);
			a=readLine();
		}
		// The String class is cached so the result is a real String[], empty if no lines remain.
		return (String[])v.toArray( stringClass==null?
							(stringClass=classForName("java.lang.String")):
							stringClass);
	}
	
	
	public void writeLines(String[] lines)
	throws IOException{
		// Lines are written with the platform separator; writeBytes keeps only the low byte of
		// each char.
		for (int i=0; i<lines.length; i++)
			writeBytes(lines[i]+MyFile.lineSeparator);
	}
	
	
	static Class stringClass;

	static Class classForName(String className)
	{
	try {
	return Class.forName(className);
	} catch (ClassNotFoundException cnfe) {
		throw new NoClassDefFoundError(cnfe.getMessage());
	}
	}
}
