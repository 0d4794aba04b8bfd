package libreria.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import libreria.util.MyVector;

/**
 * BufferedReader on a file by name that can also read all its remaining lines at once.
 */
public class MyBufferedReader extends BufferedReader {

	/**
	 * FileReader uses the platform default charset; a missing file throws FileNotFoundException
	 * here, from the constructor.
	 */
	public MyBufferedReader(String nomeFile) throws IOException {
		super(new FileReader(nomeFile));
	}

	/**
	 * Reads the remaining lines up to the end of the file, without line terminators.
	 */
	public String[] readLines() throws IOException {
		MyVector righe = new MyVector(String.class);
		String riga = null;
		// readLine returns null only at end of file, so every remaining line is collected.
		while ((riga = readLine()) != null)
			righe.addElement(riga);
		return (String[])righe.toArray();
	}
}
