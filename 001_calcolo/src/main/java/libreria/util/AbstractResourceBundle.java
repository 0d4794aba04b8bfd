package libreria.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Implementazione dei metodi per il caricamento dei dati da un ResourceBundle.
 */
public abstract class AbstractResourceBundle {
/**
 * AbstractResourceBundle constructor
 */
public AbstractResourceBundle() {
}
/**
 * Ritorna un Enumeration delle chiavi contenute nel resource bundle e nel suo parent resource bundle.
 * @see ResourceBundle#getKeys()
 * @return Enumeration un Enumeration delle chiavi contenute nel resource bundle e nel suo parent resource bundle.
 */
public Enumeration getKeys()
{
    return getResourceBundle().getKeys();
}
/**
 * Ritorna il valore dell'Object definito dal chiave passata come parametro.
 * @see ResourceBundle#getObject(String)
 * @param chiave l'espressione literal che definisce l'oggetto desiderato.
 * @return Object il valore dell'Object corrispondente.
 * @exception MissingResourceException se il valore del chiave per il resource bundle non viene trovato.
 */
public Object getObject(String chiave) throws MissingResourceException
{
    return getResourceBundle().getObject(chiave);
}
/**
 * Ritorna il ResourceBundle utilizzato.
 * @return ResourceBundle
 */
public abstract ResourceBundle getResourceBundle();
/**
 * Ritorna il valore della String definita dal chiave passata come parametro.
 * @see ResourceBundle#getString(String)
 * @param chiave
 * @return String il valore della String corrispondente.
 * @exception MissingResourceException se il valore del chiave per il resource bundle non viene trovato.
 */
public String getString(String chiave) throws MissingResourceException
{
    return getResourceBundle().getString(chiave);
}
/**
 * Ritorna il valore dell'oggetto in forma di una String array.
 * Il valore del resource bundle e' formattato in questo modo: <CODE>&quot;element, element, ...&quot;</CODE>.
 * @see ResourceBundle#getString(String)
 * @param chiave
 * @return String[] array di stringhe composto mediante un Vector di elementi senza i delimitatori.
 * @exception MissingResourceException se il valore del chiave per il resource bundle non viene trovato.
 */
public String[] getStringArray(String chiave) throws MissingResourceException
{
    return getStringArray(chiave, ",");
}
/**
 * Ritorna il valore dell'oggetto in forma di una String array.
 * Il valore del resource bundle e' formattato in questo modo: <CODE>&quot;element delimitatore element delimitatore ...&quot;</CODE>.
 * @see ResourceBundle#getString(String)
 * @see MyStringTokenizer
 * @param chiave
 * @param delimitatore delimitatore.
 * @return String[] array di stringhe composto mediante un Vector di elementi senza i delimitatori.
 * @exception MissingResourceException se il valore del chiave per il resource bundle non viene trovato.
 */
public String[] getStringArray(String chiave, String delimitatore) throws MissingResourceException
{
	// The bundle value is split on the given delimiter; a missing key throws
	// MissingResourceException before any splitting.
	MyStringTokenizer tokenizer = new MyStringTokenizer(getResourceBundle().getString(chiave), delimitatore);
	return tokenizer.getTokens();
}
/**
 * Ritorna il valore dell'oggetto in forma di una String bidimensionale.
 * Il valore del resource bundle e' formattato in questo modo: <CODE>&quot;element, element, ...; element, element, ...&quot;</CODE>.
 * Le colonne sono delimitate da &quot;,&quot; e le righe da &quot;;&quot;.
 * @see ResourceBundle#getString(String)
 * @param chiave
 * @return String[][] matrice di stringhe composto mediante un Vector di elementi senza i delimitatori.
 * @exception MissingResourceException se il valore del chiave per il resource bundle non viene trovato.
 */
public String[][] getStringMatrice(String chiave) throws MissingResourceException
{
    return getStringMatrice(chiave, ",", ";");
}
/**
 * Ritorna il valore dell'oggetto in forma di una String bidimensionale.
 * Il valore del resource bundle e' formattato in base ai delimitatori passati:
 * <CODE>&quot;element delimitatoreColonne element delimitatoreColonne ... delimitatoreRighe element delimitatoreColonne element delimitatoreColonne ...&quot;</CODE>.
 * @see ResourceBundle#getString(String)
 * @param chiave stringa contenente un valore chiave per il resource bundle.
 * @param delimitatoreColonne delimitatore delle colonne.
 * @param delimitatoreRighe delimitatore delle righe.
 * @return String[][] matrice di stringhe composto mediante un Vector di elementi senza i delimitatori.
 * @exception MissingResourceException se il valore del chiave per il resource bundle non viene trovato.
 */
public String[][] getStringMatrice(String chiave, String delimitatoreColonne, String delimitatoreRighe) throws MissingResourceException
{
	// Rows are split first and each row is then split into columns, so the row delimiter must not
	// appear inside a column value.
	String[] valoriRiga = getStringArray(chiave, delimitatoreRighe);
	MyStringTokenizer tokenizer = null;
    String[][] valoriColonna = new String[valoriRiga.length][];
    for (int i = 0; i < valoriRiga.length; i++)
    {
		tokenizer = new MyStringTokenizer(valoriRiga[i], delimitatoreColonne);
	    valoriColonna[i] = tokenizer.getTokens();
    }
	return valoriColonna;
}
/**
 * Rende disponibile una copia di una riga del resource bundle che sarebbe dovuta essere sotto forma di due elementi.
 * Il valore del campo desiderato formattato in questo modo: <CODE>&quot;chiave, valore; chiave, valore&quot;</CODE>.
 * Le righe che non hanno esattamente due elementi sono ignorate.
 * Il chiave e' il primo elemento e il valore e' il secondo.
 * Le colonne sono delimitate da &quot;,&quot; e le righe da &quot;;&quot;.
 * @see ResourceBundle#getString(String)
 * @param chiavePadre stringa contenente un valore chiave per il resource bundle.
 * @return Hashtable i dati relativi all'istanza della classe.
 * @exception MissingResourceException se il valore del chiave per il resource bundle non viene trovato.
 */
public Hashtable getStringMatriceToHashtable(String chiavePadre) throws MissingResourceException
{
	return getStringMatriceToHashtable(chiavePadre, ",", ";");
}
/**
 * Rende disponibile una copia di una riga del resource bundle che sarebbe dovuta essere sotto forma di due elementi.
 * Il valore del campo desiderato formattato in questo modo: <CODE>&quot;chiave delimitatoreColonne valore delimitatoreRighe chiave delimitatoreColonne valore&quot;</CODE>.
 * Le righe che non hanno esattamente due elementi sono ignorate.
 * Il chiave e' il primo elemento e il valore e' il secondo.
 * @see ResourceBundle#getString(String)
 * @param chiavePadre stringa contenente un valore chiave per il resource bundle.
 * @param delimitatoreColonne delimitatore delle colonne.
 * @param delimitatoreRighe delimitatore delle righe.
 * @return Hashtable i dati relativi all'istanza della classe.
 * @exception MissingResourceException MissingResourceException se il valore del chiave per il resource bundle non viene trovato.
 */
public Hashtable getStringMatriceToHashtable(String chiavePadre, String delimitatoreColonne, String delimitatoreRighe) throws MissingResourceException
{
	Hashtable risultato = new Hashtable();
	String[][] valori = getStringMatrice(chiavePadre, delimitatoreColonne, delimitatoreRighe);
	// Rows without exactly two elements are skipped; with duplicate keys the last row wins, since
	// put replaces the earlier value.
	for (int i = 0; i < valori.length; i++)
		if (valori[i].length == 2)
			risultato.put(valori[i][0], valori[i][1]);
	return risultato;
}
}
