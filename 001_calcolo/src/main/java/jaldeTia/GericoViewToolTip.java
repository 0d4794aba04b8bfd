package jaldeTia;

/**
 * Lets a component give GericoToolTipUI a tooltip split into lines.
 */
public interface GericoViewToolTip {
	/**
	 * 
	 * Si ritorna un array di Strings, una per ogni riga del tooltip.
	 * <p>
	 * Se il toolTip non c'e' si torna 'null'
	 *  
	 */
	public String[] getMultiToolTipText();

}
