/*
 * Builds the filter choices for multi-position annotation rows. The values come from elencoRiga,
 * the inherited list of RigaAnnotazioneSet, whose keys hold a tax code before the first '*'.
 * getListeScelta offers "all" with no values or a filter by tax code, each with a column label.
 */
package modelSession;

import java.util.Vector;

import modelEntity.RigaAnnotazioneSet;

public class FiltraElenchiAS extends AbstractFiltraListe {
    
    public FiltraElenchiAS(Vector datiCompleti) {
        super(datiCompleti);
    }
    
	/**
	 * Collects distinct years from the part after the first '*'; a key without '*' yields the
	 * whole key, since indexOf returns -1.
	 */
	private Vector getAnno() {
        Vector vecAnno= new Vector();
        
        String anno = "";
        for (int i = 0; i < elencoRiga.size(); i++) {
            // la chiave annotazione ha la forma <codice fiscale>*<anno>
            String chiave = ((RigaAnnotazioneSet)elencoRiga.elementAt(i)).getChiaveAnnotazione();
            anno = chiave.substring(chiave.indexOf("*")+1) ;
            if(!(vecAnno.contains(anno))){
                vecAnno.addElement(anno);
            }
        }
        
		return ordina(vecAnno);
	}

	/**
	 * Keeps one entry per row, duplicates included, before sorting. A key without '*' makes
	 * substring throw, because indexOf returns -1.
	 */
	private Vector getCodiciFiscali() {
		//stabilisco la dimensione iniziale del Vector in base alla quantità di righe del record inserite
		Vector vecCodFiscale = new Vector(elencoRiga.size());
        
        String cf = "";
        for (int i = 0; i < elencoRiga.size(); i++) {
            String chiave = ((RigaAnnotazioneSet)elencoRiga.elementAt(i)).getChiaveAnnotazione();
            cf = chiave.substring(0, chiave.indexOf("*")) ;
           vecCodFiscale.addElement(cf);
        }
        
		return ordina(vecCodFiscale);
	}

    /**
     * Each row is {label, values or null, column heading}; the "all" row has no values and an
     * empty heading.
     */
    public Object[][] getListeScelta() {
        return new Object[][]{
                {"Tutte le Multi posizioni", null,""},
                {"Per codice fiscale", getCodiciFiscali(),"Codice Fiscale"},
        		};
    }
}
