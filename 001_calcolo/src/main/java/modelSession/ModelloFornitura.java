/*
 * Checks the shape of a supply file. A header line must start with 0 and a trailer line with 9. A
 * data record must be exactly 1898 characters once carriage returns are stripped from its ends.
 * The processed count must equal the total.
 */
package modelSession;

public class ModelloFornitura {

	private char charRecordTesta;
	private char charRecordCoda;

public ModelloFornitura() {
	super();
}

public ModelloFornitura(char pCharRecordTesta, char pCharRecordCoda) {
	super();
	charRecordTesta = pCharRecordTesta;
	charRecordCoda = pCharRecordCoda;
}

public boolean controllaNumeroRecord(int nrTotali, int nrOk) {

		if(nrTotali != nrOk){
			return false;
		}
	return true;
}
public boolean controllaRecord(java.lang.String record){
	String bufferRecord = "";	
	
	bufferRecord = record;
	// Stripping carriage returns first lets a line kept with its Windows line ending pass: 1898
	// characters plus a trailing carriage return still measure 1898.
	bufferRecord = this.trim(bufferRecord, '\r');
	
	if (bufferRecord.length() != 1898)
		return false;
	else
		return true;
}

public boolean controllaRecordCoda(String recordCoda) {
	
	// A null or empty trailer is rejected before substring is called, since substring(0, 1) needs
	// at least one character.
	if ((recordCoda == null) || (!(recordCoda.length() > 0))){
		return false;
	}
	if (!recordCoda.substring(0, 1).equals("9")){
		return false;
	}
	return true;
}

public boolean controllaRecordTesta(String recordTesta) {
	
	if (!recordTesta.substring(0, 1).equals("0")){
		return false;
	}else{
		return true;
	}

}
/**
 * Rimuove il carattere indicato dall'inizio e dalla fine della stringa
 */
public static String trim(String str, char tag) {
 
    if (str == null)  
        throw new IllegalArgumentException();   
    int startidx = 0;   
    int endidx = str.length();  
    char[] arrc = str.toCharArray();  
    for (int i = 0; (i < str.length() && (int)arrc[i] == tag); i++) 
        ++startidx;
    // endidx only moves back while it stays above startidx, so a string made only of the tag
    // character gives an empty result instead of crossed indexes.
    for (int i = endidx-1; (i >= startidx && (int)arrc[i] == tag); i--) 
	 	--endidx;   
    
    return str.substring(startidx, endidx); 
}
}
