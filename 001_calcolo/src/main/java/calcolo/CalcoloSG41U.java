/*
 * Builds the SG41U input vectors for one position. getAD copies ten D fields in a fixed order.
 * getRegressione chooses between two variable sets by tipoReddito, emits each value into the
 * Vector and, for most of them, also stores it by name through setValueInGericoModel followed by
 * addRegr. Any exception is handed to MetodiUtili.logEccezioni and the partial vector is returned.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe che contiene i metodi necessari alla
 * determinazione di tutte le variabili per i modelli
 * di regressione e per le variabili dell'analisi discriminante
 * per la classe SG41U (Servizi di ricerca di mercato)
 */

public class CalcoloSG41U extends Calcolo
{
    /**
     * Costruttore
     * @param posiz istanza della posizione
     */
    public CalcoloSG41U(Posizione posiz)
    {
    	super(posiz);
    }

    /**
     * Metodo che ritorna le variabili dell'analisi discriminante
     * @return Vettore contenente le variabili per l'analisi discriminante
     * @throws Exception se si verifica un'eccezione
     */
    public Vector getAD() throws Exception
    {
    	// The fields are copied unchanged; an exception partway through leaves a shorter vector.
    	Vector valori = new Vector();
		try {

			valori.addElement(new Double(getDoubleValue("D00801")));
			valori.addElement(new Double(getDoubleValue("D00901")));
			valori.addElement(new Double(getDoubleValue("D01001")));
			valori.addElement(new Double(getDoubleValue("D01101")));
			valori.addElement(new Double(getDoubleValue("D01201")));
			valori.addElement(new Double(getDoubleValue("D04301")));
			valori.addElement(new Double(getDoubleValue("D04401")));
			valori.addElement(new Double(getDoubleValue("D04901")));
			valori.addElement(new Double(getDoubleValue("D05101")));
			valori.addElement(new Double(getDoubleValue("D05501")));
	
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return valori;

    }

    /**
     * Metodo per leggere le descrizioni dei Gruppi Omogenei
     * @return String[] (Descrizioni dei gruppi omogenei)
     */
    public String[] getDescrizioniGruppiOmogenei()
    {
    	String[] str = new String[6];

    	str[0] = "Imprese e professionisti con offerta diversificata";
    	str[1] = "Ricerche realizzate prevalentemente attraverso la metodologia delle interviste personali";
    	str[2] = "Ricerche realizzate prevalentemente per aziende che operano nel settore del largo consumo";
    	str[3] = "Attivita' di ricerche di mercato e sondaggi di opinione rivolte prevalentemente ad aziende che operano nel settore della comunicazione";
    	str[4] = "Ricerche realizzate prevalentemente attraverso il metodo dei colloqui individuali";
    	str[5] = "Ricerche realizzate prevalentemente attraverso il metodo delle interviste telefoniche";

		return str;
    }


    /**
     * Metodo che ritorna le variabili da utilizzare nei modelli di regressione
     * @return Vettore contenente le variabili da utilizzare nei modelli di regressione
     * @throws Exception se si verifica un'eccezione
     */
    public Vector getRegressione() throws Exception
    {
    	Vector valori = new Vector();
    	double regr_ln_Vol;
		double regr_x1;
		double regr_x2_1;
		double regr_x2_2;
		double regr_x2_3;
		double regr_x3;
		double regr_rSqEv;

		try {

			regr_ln_Vol = 0;
			regr_x1 = 0;
			regr_x2_1 = 0;
			regr_x2_2 = 0;
			regr_x2_3 = 0;
			regr_x3 = 0;
			regr_rSqEv  = 0;

			// A tipoReddito of 2 emits six elements built from G fields; any other value emits
			// seven built from F fields, so both the vector length and the meaning of each
			// position depend on it.
			if (tipoReddito == 2) {	
				
				regr_ln_Vol = getDoubleValue("G00201") + getDoubleValue("G00301") + getDoubleValue("G00401");
				valori.addElement(new Double(regr_ln_Vol));
				
				setValueInGericoModel("CompCorr", regr_ln_Vol);
				addRegr(getModel("CompCorr"));
				
				regr_x1 = getDoubleValue("G00501") + getDoubleValue("G00601");
				valori.addElement(new Double(regr_x1));
				
				setValueInGericoModel("ConsAltr", regr_x1);
				addRegr(getModel("ConsAltr"));
				
				regr_x2_1 = getDoubleValue("G00201") + getDoubleValue("G00301") + getDoubleValue("G00401") + getDoubleValue("G00501") + getDoubleValue("G00601");
				valori.addElement(new Double(regr_x2_1));
				
				setValueInGericoModel("CompCorrAltr", regr_x2_1);
				addRegr(getModel("CompCorrAltr"));
				
				regr_x2_2 = 0;
				regr_x2_3 = 0;
				regr_x3 = 0;
	
				double x1 = getDoubleValue("G00101");
				double i2 = getDoubleValue("LavDipPieno");
				double i3 = getDoubleValue("LavDipParz");
				double i5 = getDoubleValue("OreSett");
				double i6 = 0;
				// i6 is an hours figure capped at 40. It is 40 when LavDipPieno is 1, else OreSett
				// capped at 40, else 20 for a part-time entry with zero hours. It becomes 0
				// whenever isCodFisc() on the CodiceFiscale field is false.
				if (i2==1)
					i6 = 40;
				else if (i5 > 0)
					i6 = min(i5, 40);
				else if ((i3 == 1) && (i5 == 0))
					i6 = 20;
				if (!((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
					i6 = 0;
	
				// Scaled by 1 - i6/40, so 40 hours zeroes it: G00101 = 10000 with i6 = 20 gives
				// 100 * 0.5 = 50. A non-positive G00101 leaves 0.
				if (x1 > 0)
					regr_x3 = Math.sqrt(getDoubleValue("G00101")) * (1-(i6/40));
				
				valori.addElement(new Double(regr_x3));
				
				setValueInGericoModel("ValBenStrAut", getDoubleValue("G00101"));
				addRegr(getModel("ValBenStrAut"));
	
				regr_rSqEv = 0;
				// i is 2004 minus AnnoIscriz, set to 0 when negative or when isCodFisc() is false.
				// It is then capped at 3 and at 4 for two elements, both scaled by the same i6
				// factor; AnnoIscriz 2002 with i6 = 0 gives 2 and 2.
				double i = 2004 - getDoubleValue("AnnoIscriz");
				if (i < 0 || !(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc()))
					i = 0;
				regr_rSqEv = min(3,i) * (1-(i6/40));
				valori.addElement(new Double(regr_rSqEv));
				regr_rSqEv = min(4,i) * (1-(i6/40));
				valori.addElement(new Double(regr_rSqEv));
	
			}
			else {
	
				// A negative net total becomes 0 here.
				regr_x1 = max(0,getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"));
				valori.addElement(new Double(regr_x1));
				
				setValueInGericoModel("VendServ", regr_x1);
				addRegr(getModel("VendServ"));
				
				// When the net total is negative only F01301 is emitted; otherwise F01301 is added
				// to it. A net total of 1000 with F01301 = 200 gives 1200, while -100 gives 200.
				regr_x2_1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
				if (regr_x2_1 < 0)
					regr_x2_1 = getDoubleValue("F01301");
				else
					regr_x2_1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501") + getDoubleValue("F01301");
	
				valori.addElement(new Double(regr_x2_1));
				
				setValueInGericoModel("VendProdAcqu", regr_x2_1);
				addRegr(getModel("VendProdAcqu"));
	
				regr_x2_2 =  getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
				valori.addElement(new Double(regr_x2_2));
				
				setValueInGericoModel("SpLavDip", regr_x2_2);
				addRegr(getModel("SpLavDip"));
	
				regr_x2_3 = getDoubleValue("F01301");
				valori.addElement(new Double(regr_x2_3));
	
				setValueInGericoModel("SpAcqSer", regr_x2_3);
				addRegr(getModel("SpAcqSer"));
	
				regr_x3 =0;
				// A non-positive F01101 yields 0, which also keeps Math.pow from returning NaN for
				// a negative base with a fractional exponent. The 0.6, 0.8 and 0.9 powers are
				// three elements, but only the raw value goes to the model, once.
				if (getDoubleValue("F01101") <= 0)
					valori.addElement(new Double(0));
				else {
					regr_x3 = Math.pow(getDoubleValue("F01101"), 0.6);
					valori.addElement(new Double(regr_x3));
				}
				
				setValueInGericoModel("ValBenStr", getDoubleValue("F01101"));
				addRegr(getModel("ValBenStr"));
	
				regr_rSqEv = 0;
				if (getDoubleValue("F01101") <= 0)
					valori.addElement(new Double(0));
				else {
					regr_rSqEv = Math.pow(getDoubleValue("F01101"), 0.8);
					valori.addElement(new Double(regr_rSqEv));
				}
	
				if (getDoubleValue("F01101") <= 0)
					valori.addElement(new Double(0));
				else {
					regr_rSqEv = Math.pow(getDoubleValue("F01101"), 0.9);
					valori.addElement(new Double(regr_rSqEv));
				}
			}

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return valori;
    }
}
