/*
 * Splits a "nome*classe" row at '*' into a panel name and a class name, ignoring further tokens;
 * fewer than two tokens throws NoSuchElementException.
 */
package modelSession;

import java.util.StringTokenizer;

public class RigaTabellaPannelli {
	private String nome = null;
	private String classe = null;
	public RigaTabellaPannelli(String riga) {
		StringTokenizer st = new StringTokenizer(riga,"*");
		nome = st.nextToken();
		classe = st.nextToken();
	}
	
	public String getClasse() {
		return classe;
	}

	public String getNome() {
		return nome;
	}

	/**
		* Returns a string that should be as informative as possible
		*/
	public String toString() {
		return super.toString() + "[" +
		"nome=" + nome + ", classe=" + classe  + "]";
	}
}
