/*
 * Builds the ordered A/D and regression Vectors of Double for a Posizione from values read with
 * the inherited getDoubleValue. getAD returns fifteen entries in a fixed order, and one of them
 * depends on the CodiceFiscale model. getRegressione produces three values, and each is written
 * into its named model before that model is registered through addRegr.
 * getDescrizioniGruppiOmogenei returns five labels in a fresh array on every call.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

/**
 * CalcoloSM25B è la classe di Calcolo dedicata ai Negozi all'ingrosso
 */
public class CalcoloSM25B extends Calcolo{
	
	/**
	 * Costruttore
	 */
	public CalcoloSM25B(Posizione pos){
		super(pos);
	}
/**
 * Ritorna il vettore A/D
 */
public Vector getAD()throws Exception{
	
	Vector ad = new Vector();
	ad.addElement(new Double(getDoubleValue("D03001")));
	ad.addElement(new Double(getDoubleValue("B01501")));
	ad.addElement(new Double(getDoubleValue("D04601")));
	ad.addElement(new Double(getDoubleValue("D00201")));
	ad.addElement(new Double(getDoubleValue("D00401")));
	ad.addElement(new Double(getDoubleValue("D01201")));
	ad.addElement(new Double(getDoubleValue("D01601")));
	ad.addElement(new Double(getDoubleValue("D00301")));
	double tmp;
	
	// With isCodFisc, 1 is added and A00701 is included; without it, A01101 and A01301 are used
	// instead. In both branches the four A00101–A00401 fields are summed and divided by 312, so a
	// sum of 312 adds exactly 1.
	if (((CodFiscModel)getModel("CodiceFiscale")).isCodFisc())
		tmp = 1.+ (getDoubleValue("A00101")+getDoubleValue("A00201")+
					getDoubleValue("A00301")+getDoubleValue("A00401"))/312. + getDoubleValue("A00501") 
					+ getDoubleValue("A00701") + getDoubleValue("A00901");
	else
		tmp = (getDoubleValue("A00101")+getDoubleValue("A00201")+
				getDoubleValue("A00301")+getDoubleValue("A00401"))/312. + 
				getDoubleValue("A00501") + getDoubleValue("A00901") +
				getDoubleValue("A01101")+  getDoubleValue("A01301");
	
	ad.addElement(new Double(tmp));
	ad.addElement(new Double(getDoubleValue("D00801")));
	ad.addElement(new Double(getDoubleValue("D05101"))) ;
	ad.addElement(new Double(getDoubleValue("D03201")));
	
	// B00501 and B00601 form a single entry, so the vector holds their total rather than two
	// separate positions.
	double somma = getDoubleValue("B00501")+getDoubleValue("B00601");
	ad.addElement(new Double(somma));
	ad.addElement(new Double(getDoubleValue("D05701")));
	ad.addElement(new Double(getDoubleValue("D01001")));
	
	
	return ad;
	
}
/**
 * Ritorna le descrizioni dei gruppi omogenei
 */
public String[] getDescrizioniGruppiOmogenei(){
	String stringa[] = { "Esercizi all'ingrosso di piccole dimensioni specializzati in articoli sportivi da palestra e per sport di squadra",
						 "Esercizi all'ingrosso di grandi dimensioni",
						 "Esercizi all'ingrosso con vendita al dettaglio",
						 "Esercizi all'ingrosso di piccole dimensioni con vendita sul territorio",
						 "Esercizi all'ingrosso specializzati in articoli per caccia e pesca con vendita al banco"};
	return stringa;
}
/**
 * Ritorna il vettore con le regresse
 */
public Vector getRegressione()throws Exception{
	Vector ret = new Vector();
	double tmp;
	// Clamped at zero below. For example, F00101=50, F00901=0 and F00501=80 give -30, and both ret
	// and Cv receive 0.
	double cvNetto = getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501");
	
	ret.addElement(new Double(max(cvNetto,0.)));
	setValueInGericoModel("Cv",max(cvNetto,0.));
	addRegr(getModel("Cv"));
	
	// X00101 is subtracted and X00201 is added to F01201. This same value becomes the SpeseLavDip
	// model.
	tmp = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
	ret.addElement(new Double(tmp));
	setValueInGericoModel("SpeseLavDip", tmp);
	addRegr(getModel("SpeseLavDip"));
	
	tmp = getDoubleValue("F01001")+getDoubleValue("F01301");
	ret.addElement(new Double(tmp));
	setValueInGericoModel("CProdSerSpsSer",tmp);
	addRegr(getModel("CProdSerSpsSer"));
	
	return ret;
}
}
