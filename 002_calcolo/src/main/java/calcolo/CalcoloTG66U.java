/*
 * Builds the input data for one sector's estimate from the position's declared fields.
 * getDescrizioniGruppiOmogenei supplies the 24 group labels. getAD collects 57 values in a fixed
 * order. getRegressione builds a 19-entry vector of derived variables, and along the way stores
 * named values in the model through setValueInGericoModel followed by addTerr or addRegr. The
 * regional shares in getRegressione depend on the region that getRegione finds by looking up the
 * comune's province in the SG50UREG table. The three cluster values read at the start decide which
 * of the final quotas count.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.IConst;
import common.MetodiUtili;

import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloTG66U extends Calcolo
{

    public CalcoloTG66U(Posizione pos)
    {
        super(pos);
    }

    public CalcoloTG66U(Posizione pos, Object parametri[])
    {
        super(pos, parametri);
    }

    /**
     * A new 24-label array is built on every call, so callers never share one instance.
     */
    public String[] getDescrizioniGruppiOmogenei()
    {
		return new String[] {
			"Edizione di software E.R.P.", "Outsourcing informatico", 
			"Consulenza per la progettazione/riprogettazione del sistema informativo", 
			"Imprese di grandi dimensioni", 
			"Imprese che erogano corsi di formazione", 
			"Edizione di software per il comparto editoriale", 
			"Software house di medio-grandi dimensioni", 
			"Centri Elaborazione Dati di medie dimensioni", 
			"Edizione di software per il comparto sanitario", 
			"Edizione di software per il comparto finanziario", 
			"Software house di piccole dimensioni specializzate nello sviluppo e personalizzazione di software applicativi", 
			"Installazione, manutenzione e riparazione di hardware informatico", 
			"Manutenzione di macchine per ufficio", 
			"Centri Elaborazione Dati di piccole dimensioni", 
			"Elaborazioni grafiche svolte con l'ausilio di mezzi informatici", 
			"Manutenzione e riparazione di Personal Computer con commercializzazione di hardware informatico", 
			"Acquisizione ed elaborazione di dati non contabili", 
			"Centri Elaborazione Dati di grandi dimensioni", 
			"Gestione di banche dati", 
			"Edizione di software per le societa' manifatturiere", 
			"Edizione di software per la Pubblica Amministrazione", 
			"Edizione di software per il datawarehousing", 
			"Centri specializzati nella manutenzione, riparazione e vendita di hardware informatico di medio-grandi dimensioni", 
			"Internet Service Provider e servizi di connettivita'"
		};
	}

    @SuppressWarnings("unchecked")
	public Vector getAD()
    {
        Vector vector = new Vector();
        // Any exception is logged and swallowed, so the vector returned then holds only the
        // entries added before the failure.
        try
        {
	        // The order of the addElement calls fixes each value's index, so inserting or moving a
	        // line shifts every later entry; some slots add several fields together, such as the
	        // eight A fields here.
	        vector.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")));
	        // The B fields go through getSommaUnitaLocali instead of getDoubleValue.
	        vector.addElement(new Double(getSommaUnitaLocali("B00301")));
	        vector.addElement(new Double(getSommaUnitaLocali("B00401")));
	        vector.addElement(new Double(getSommaUnitaLocali("B00601")));
	        vector.addElement(new Double(getDoubleValue("D00101")));
	        vector.addElement(new Double(getDoubleValue("D00301")));
	        vector.addElement(new Double(getDoubleValue("D00401")));
	        vector.addElement(new Double(getDoubleValue("D00501")));
	        vector.addElement(new Double(getDoubleValue("D00901")));
	        vector.addElement(new Double(getDoubleValue("D01101")));
	        vector.addElement(new Double(getDoubleValue("D01201")));
	        vector.addElement(new Double(getDoubleValue("D01401")));
	        vector.addElement(new Double(getDoubleValue("D01501")));
	        vector.addElement(new Double(getDoubleValue("D01601") + getDoubleValue("D01701")));
	        vector.addElement(new Double(getDoubleValue("D02001")));
	        vector.addElement(new Double(getDoubleValue("D02101")));
	        vector.addElement(new Double(getDoubleValue("D02301")));
	        vector.addElement(new Double(getDoubleValue("D02401")));
	        vector.addElement(new Double(getDoubleValue("D02501")));
	        vector.addElement(new Double(getDoubleValue("D02601")));
	        vector.addElement(new Double(getDoubleValue("D02801")));
	        vector.addElement(new Double(getDoubleValue("D02901")));
	        vector.addElement(new Double(getDoubleValue("D03001")));
	        vector.addElement(new Double(getDoubleValue("D05901")));
	        vector.addElement(new Double(getDoubleValue("D06001")));
	        vector.addElement(new Double(getDoubleValue("D06201")));
	        vector.addElement(new Double(getDoubleValue("D06301")));
	        vector.addElement(new Double(getDoubleValue("D06601")));
	        vector.addElement(new Double(getDoubleValue("D07001")));
	        vector.addElement(new Double(getDoubleValue("D07101")));
	        vector.addElement(new Double(getDoubleValue("D07401") + getDoubleValue("D07501")));
	        vector.addElement(new Double(getDoubleValue("D07701")));
	        vector.addElement(new Double(getDoubleValue("D07801")));
	        vector.addElement(new Double(getDoubleValue("D09601")));
	        vector.addElement(new Double(getDoubleValue("D09701")));
	        vector.addElement(new Double(getDoubleValue("D10601")));
	        vector.addElement(new Double(getDoubleValue("D10701")));
	        vector.addElement(new Double(getDoubleValue("D10901")));
	        vector.addElement(new Double(getDoubleValue("D11401")));
	        vector.addElement(new Double(getDoubleValue("D11601") + getDoubleValue("D11701")));
	        // From here the pairs join columns 01 and 02 of the same row code instead of two
	        // different row codes.
	        vector.addElement(new Double(getDoubleValue("D12401") + getDoubleValue("D12402")));
	        vector.addElement(new Double(getDoubleValue("D12001") + getDoubleValue("D12002")));
	        vector.addElement(new Double(getDoubleValue("D12101") + getDoubleValue("D12102")));
	        vector.addElement(new Double(getDoubleValue("D12201") + getDoubleValue("D12202")));
	        vector.addElement(new Double(getDoubleValue("D12301") + getDoubleValue("D12302")));
	        vector.addElement(new Double(getDoubleValue("D12501") + getDoubleValue("D12502")));
	        vector.addElement(new Double(getDoubleValue("D03701")));
	        vector.addElement(new Double(getDoubleValue("D08201")));
	        vector.addElement(new Double(getDoubleValue("D08601")));
	        vector.addElement(new Double(getDoubleValue("D08801")));
	        vector.addElement(new Double(getDoubleValue("D09001")));
	        vector.addElement(new Double(getDoubleValue("D09101")));
	        vector.addElement(new Double(getDoubleValue("D09501")));
	        vector.addElement(new Double(getDoubleValue("D10001")));
	        vector.addElement(new Double(getDoubleValue("D10201")));
	        // Three fields fold into the last D slot, and E00201 follows as the final entry,
	        // giving 57 in all.
	        vector.addElement(new Double(getDoubleValue("D12701") + getDoubleValue("D12801") + getDoubleValue("D12901")));
	        vector.addElement(new Double(getDoubleValue("E00201")));
        } catch(Exception e) {MetodiUtili.logEccezioni(e);}
        return vector;
    }

    @SuppressWarnings("unchecked")
	public Vector getRegressione()
    {
        Vector vector = new Vector();
		try
		{
			double speseLavDip;
			double differenza;
			double clusterGenerale;
			double clusterSpecifico;
			double clusterRegionale;
			
			// Sets the inherited terrCoerenza from the sgprovtr.txt table and the seven B fields
			// before any cluster is stored.
			terrCoerenza = getCluster("sgprovtr.txt", new String[] {
			    "B00301", "B00401", "B00501", "B00601", "B00701", "B00801", "B00901"
			}, true, true, 2, 5);
			// Each cluster is stored in the model under its name and read back with getModel for
			// addTerr; the three values are also kept in locals because the quotas at the end test
			// each of them for 2 or 5.
			clusterGenerale = getClusterAnagrafico("gentr.txt", "comunale");
			setValueInGericoModel("ClusterGenerale", clusterGenerale);
			addTerr(getModel("ClusterGenerale"));
			clusterSpecifico = getClusterAnagrafico("sgprovtr.txt", "provinciale");
			setValueInGericoModel("ClusterSpecifico", clusterSpecifico);
			addTerr(getModel("ClusterSpecifico"));
			clusterRegionale = getClusterAnagrafico("sg50treg.txt", "regionale");
			setValueInGericoModel("ClusterSpecificosg50treg", clusterRegionale);
			addTerr(getModel("ClusterSpecificosg50treg"));
			
			// speseLavDip is computed once and reused both in the model and at index 3 of the
			// result.
			speseLavDip = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			addRegr(getModel("SpeseLavDip"));
			// differenza is F01101 less a weighted sum of E00701 to E01201, with weights 0.1, 0.3,
			// 0.5, 0.8, 0.9 and 1, floored at zero; for example, F01101 1000 and E00701 1000 with
			// the others zero give 1000 - 100 = 900, so radice is 30 and potenza is about 59.2.
			differenza = Math.max(0.0D, getDoubleValue("F01101") - (0.1D * getDoubleValue("E00701") + 0.3D * getDoubleValue("E00801") + 0.5D * getDoubleValue("E00901") + 0.8D * getDoubleValue("E01001") + 0.9D * getDoubleValue("E01101") + getDoubleValue("E01201")));
			double radice;
			if(differenza > 0.0D)
			    radice = Math.sqrt(differenza);
			else
			    radice = 0.0D;
			double potenza;
			if(differenza > 0.0D)
			    potenza = Math.pow(differenza, 0.6D);
			else
			    potenza = 0.0D;
			// la regione si ricava dalla tabella SG50UREG
			String regione = getRegione(getValue("CodiceCatastale"));
			// An empty regione, returned when the province is not in the table, fails every name
			// test below and takes the else branches.
			double valoreCentro;
			// Central regions add the three shares D04501 to D04701 to D05001 before scaling by
			// radice/100, while elsewhere only D05001 is scaled; for example, a LAZIO position
			// whose four fields sum to 50, with radice 30, gets 15.
			if(regione.equals("LAZIO") || regione.equals("MARCHE") || regione.equals("TOSCANA") || regione.equals("UMBRIA"))
			    valoreCentro = (((getDoubleValue("D04501") + getDoubleValue("D04601")) + getDoubleValue("D04701")) + getDoubleValue("D05001")) * radice / 100D;
			else
			    valoreCentro = (getDoubleValue("D05001") * radice) / 100D;
			double valoreSud;
			// The listed southern regions and islands add the same three shares to D05101 and
			// D05201; the next block repeats this test with potenza in place of radice.
			if(regione.equals("ABRUZZO") || regione.equals("BASILICATA") || regione.equals("CALABRIA") || regione.equals("CAMPANIA") || regione.equals("MOLISE") || regione.equals("PUGLIA") || regione.equals("SARDEGNA") || regione.equals("SICILIA"))
			    valoreSud = (((getDoubleValue("D04501") + getDoubleValue("D04601")) + getDoubleValue("D04701")) + getDoubleValue("D05101") + getDoubleValue("D05201")) * radice / 100D;
			else
			    valoreSud = (getDoubleValue("D05101") + getDoubleValue("D05201")) * radice / 100D;
			double valoreSudPotenza;
			if(regione.equals("ABRUZZO") || regione.equals("BASILICATA") || regione.equals("CALABRIA") || regione.equals("CAMPANIA") || regione.equals("MOLISE") || regione.equals("PUGLIA") || regione.equals("SARDEGNA") || regione.equals("SICILIA"))
			    valoreSudPotenza = (((getDoubleValue("D04501") + getDoubleValue("D04601")) + getDoubleValue("D04701")) + getDoubleValue("D05101") + getDoubleValue("D05201")) * potenza / 100D;
			else
			    valoreSudPotenza = (getDoubleValue("D05101") + getDoubleValue("D05201")) * potenza / 100D;
			// From here the addElement order fixes indices 0 to 18, which later lines and
			// getRegressioneAS in the subclass read by position, so index 10 must stay radice and
			// index 11 must stay potenza.
			vector.addElement(new Double(getCvProdCond()));
			setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(getModel("CvProd"));
			// log10 is taken only for a positive CvProd; a zero or negative value puts 0 at index
			// 1.
			if(((Double)vector.elementAt(0)).doubleValue() > 0.0D)
			    vector.addElement(new Double(log10(((Double)vector.elementAt(0)).doubleValue())));
			else
			    vector.addElement(new Double(0.0D));
			vector.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			vector.addElement(new Double(speseLavDip));
			vector.addElement(new Double(differenza));
			vector.addElement(new Double(getSociNew(1)));
			setValueInGericoModel("SociNewPerc", getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			vector.addElement(new Double(getColNew(1)));
			setValueInGericoModel("ColNew", getColNew(1));
			addRegr(getModel("ColNew"));
			vector.addElement(new Double(getSociFam(1)));
			setValueInGericoModel("SociFamPerc", getSociFam(1));
			addRegr(getModel("SociFamPerc"));
			vector.addElement(new Double(getDoubleValue("D09601")));
			setValueInGericoModel("Var1", getDoubleValue("D09601"));
			addRegr(getModel("Var1"));
			vector.addElement(new Double(getDoubleValue("D09701")));
			setValueInGericoModel("Var2", getDoubleValue("D09701"));
			addRegr(getModel("Var2"));
			vector.addElement(new Double(radice));
			vector.addElement(new Double(potenza));
			vector.addElement(new Double(valoreCentro));
			vector.addElement(new Double(valoreSud));
			vector.addElement(new Double(valoreSudPotenza));
			// Indices 15 to 17 scale further shares by radice, read back from index 10, so nothing
			// may be inserted before that index.
			vector.addElement(new Double((getDoubleValue("D04801") + getDoubleValue("D04901")) * ((Double)vector.elementAt(10)).doubleValue() / 100D));
			vector.addElement(new Double((getDoubleValue("D05001") * ((Double)vector.elementAt(10)).doubleValue()) / 100D));
			vector.addElement(new Double(((getDoubleValue("D05101") + getDoubleValue("D05201")) * ((Double)vector.elementAt(10)).doubleValue()) / 100D));
			// ogni quota dipende dal proprio cluster (comunale, provinciale, regionale)
			double quotaComunale;
			// A quota counts only when its own cluster is 2 or 5, and the three quotas are summed
			// into index 18; for example, clusterGenerale 2 with D04501 20 and radice 30 adds 6,
			// while clusters at other values add nothing.
			if(clusterGenerale == 2D || clusterGenerale == 5D)
			    quotaComunale = (getDoubleValue("D04501") * ((Double)vector.elementAt(10)).doubleValue()) / 100D;
			else
			    quotaComunale = 0.0D;
			double quotaProvinciale;
			if(clusterSpecifico == 2D || clusterSpecifico == 5D)
			    quotaProvinciale = (getDoubleValue("D04601") * ((Double)vector.elementAt(10)).doubleValue()) / 100D;
			else
			    quotaProvinciale = 0.0D;
			double quotaRegionale;
			if(clusterRegionale == 2D || clusterRegionale == 5D)
			    quotaRegionale = (getDoubleValue("D04701") * ((Double)vector.elementAt(10)).doubleValue()) / 100D;
			else
			    quotaRegionale = 0.0D;
			vector.addElement(new Double(quotaComunale + quotaProvinciale + quotaRegionale));
        }
     	catch(Exception e)
        {
			// On failure the partly filled vector is returned; a failure inside getRegione happens
			// before index 0 is added, so the vector comes back empty.
			MetodiUtili.logEccezioni(e);
        }
		return vector;
    }
    
    // Restituisce la regione della provincia a cui appartiene il comune indicato
	private String getRegione(String comune)
	{
		String regione = "";
		// The comune is first turned into its province, because the region table is matched on
		// province, not on comune.
		String provincia = CodiceCatastaleModel.getProvincia(comune);
		
		// Each line is expected to hold the region and then the province, separated by '*'.
		Vector regioni = CalcoloSet.leggi(IConst.FILE_SG50UREG);

		for(int i=0; i<regioni.size(); i++)
		{
			// A line with fewer than two tokens makes nextToken throw NoSuchElementException,
			// which reaches the catch in getRegressione.
			StringTokenizer st = new StringTokenizer((String)regioni.elementAt(i), "*");
	    		String reg = st.nextToken();
	    		String prov = st.nextToken();
    		
	    		// The first matching line wins and the loop stops; with no match, the empty string
	    		// set at the start is returned.
	    		if(prov.equals(provincia))
	    		{
	    			regione = reg;
	    			break;
	    		}
		}
		  
	return regione;
	}
}
