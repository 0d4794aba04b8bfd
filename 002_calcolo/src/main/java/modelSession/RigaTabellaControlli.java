package modelSession;

import java.util.StringTokenizer;

public class RigaTabellaControlli {
	private String tipo = null;
	/**
	 * Only the part before % is used; its first *-separated token is the type. The default after %
	 * is read but not kept.
	 */
	public RigaTabellaControlli(String riga) {
		StringTokenizer st = new StringTokenizer(riga,"%");
		String tmp = st.nextToken();
		Object def = null;
		if (st.hasMoreTokens())
			def = st.nextToken();
		st=new StringTokenizer(tmp,"*");
		tipo = st.nextToken();
	}
	/**
		* Returns a string that should be as informative as possible
		*/
	public String toString() {
		return super.toString() + "[" +
		"tipo=" + tipo + "]";
	}
}
