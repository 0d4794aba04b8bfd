/*
 * Supplies a model calculation for vehicle workshops, body shops, tyre and electrical specialists:
 * a fixed list of group descriptions, a vector of activity, IT and equipment fields read by code,
 * and a regressor vector. getRegressione first derives territorial weights for the B00501 local
 * units and passes them to impostaTerrPonderata. It then fills the vector while copying selected
 * values into the model via setValueInGericoModel and addRegr. Several later regressors are
 * computed from elements already in dati_out, so the order of appends is part of the result. Both
 * builders log any exception and return the elements gathered up to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG31U extends Calcolo{
	public CalcoloTG31U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloTG31U(Posizione posizione, Object[] paramNomeModello) {
		super(posizione, paramNomeModello);		
	}

	/**
	 * A new array is built on each call, so edits by a caller do not carry over to the next call.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		String[] descr_go ={"Elettrauto autorizzati/targati",
				"Officine autorizzate/targate specializzate nelle riparazioni sui veicoli commerciali o industriali",
				"Officine autorizzate/targate specializzate nell'assistenza alle autovetture",
				"Officine operanti con societa' in convenzione/appalto",
				"Officine che effettuano revisioni",
				"Officine autorizzate/targate specializzate nell'assistenza a motocicli e ciclomotori",
				"Officine specializzate nella riparazione e manutenzione di pompe diesel",
				"Officine indipendenti generaliste",
				"Officine che servono flotte aziendali e commercianti di veicoli",
				"Elettrauto con vendita di parti elettriche ed elettroniche",
				"Carburatoristi",
				"Gommisti di grandi dimensioni",
				"Officine di grandi dimensioni specializzate nell'assistenza ai veicoli commerciali o industriali",
				"Officine che effettuano interventi in garanzia",
				"Radiatoristi",
				"Officine specializzate nell'assistenza agli autoveicoli, con vendita di ricambi ed accessori",
				"Carrozzerie che effettuano interventi in garanzia",
				"Officine specializzate nell'assistenza a motocicli e ciclomotori, con vendita di ricambi ed accessori",
				"Carrozzerie autorizzate/targate",
				"Officine autorizzate/targate che effettuano revisioni",
				"Elettrauto di piccola dimensione specializzati nella riparazione e manutenzione sui veicoli commerciali o industriali",
				"Officine specializzate nell'assistenza a motocicli e ciclomotori",
				"Carrozzerie di medie dimensioni specializzate nell'assistenza alle autovetture",
				"Officine specializzate nell'installazione e manutenzione di impianti a gas, GPL e metano",
				"Carrozzerie di grandi dimensioni specializzate negli interventi sulle autovetture",
				"Gommisti di medie dimensioni",
				"Gommisti di piccole dimensioni",
				"Officine che effettuano interventi in garanzia sui veicoli commerciali o industriali",
				"Officine di piccole dimensioni specializzate nell'assistenza alle autovetture",
				"Carrozzerie specializzate nell'assistenza ai veicoli commerciali o industriali",
				"Officine specializzate nella rettifica motori",
				"Elettrauto connotati fortemente dalla vendita ed installazione di parti elettriche ed elettroniche",
				"Officine specializzate nell'assistenza corse",
				"Officine di medie dimensioni specializzate nell'assistenza ai veicoli commerciali o industriali",
				"Officine generiche con attivita' di riparazione e manutenzione di carburatori e impianti a iniezione",
				"Centri revisioni",
				"Carrozzerie che servono principalmente i commercianti di veicoli",
				"Elettrauto di medie dimensioni specializzati nell'assistenza ai veicoli commerciali o industriali",
				"Officine di piccole dimensioni specializzate nell'assistenza ai veicoli commerciali o industriali",
				"Elettrauto di piccole dimensioni",
				"Carrozzerie di piccole dimensioni specializzate nell'assistenza alle autovetture"
		};
		return descr_go;

	}

	/**
	 * Positions carry meaning only by order, including the D06101, D06401, D06201 sequence, so
	 * every append must keep its place for readers that index into the vector. Unlike the
	 * regression, nothing is pushed into the model here.
	 */
	public Vector getAD(){
		Vector dati_in = new Vector();
		try {
			// The first element is the plain sum of A00101 to A00801, with no divisor and no extra
			// unit.
			dati_in.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")
					+ getDoubleValue("A00301")+getDoubleValue("A00401")
					+ getDoubleValue("A00501")+getDoubleValue("A00601")
					+ getDoubleValue("A00701")+getDoubleValue("A00801"))); 
			dati_in.addElement(new Double(getSommaUnitaLocali("B00501"))); // addetti amministrativi / lavoratori atipici
			dati_in.addElement(new Double(getSommaUnitaLocali("B00701"))); // familiari
			
			dati_in.addElement(new Double(getDoubleValue("D00101"))); // sistemi informatici per amministrazione
			dati_in.addElement(new Double(getDoubleValue("D00201"))); // sistema gestione magazzino
			
			dati_in.addElement(new Double(getDoubleValue("D00301"))); // sistemi informatici per produzione
			// Two fields share one element: D00501 plus D00601.
			dati_in.addElement(new Double(getDoubleValue("D00501") + getDoubleValue("D00601"))); // tesi di laurea + tirocinio
			
			dati_in.addElement(new Double(getDoubleValue("D01501"))); // addetto commerciale
			dati_in.addElement(new Double(getDoubleValue("D01601"))); // disponibilita di internet
			dati_in.addElement(new Double(getDoubleValue("D01701" ))); // intranet
			dati_in.addElement(new Double(getDoubleValue("D01801" ))); // posizionamento internet
			dati_in.addElement(new Double(getDoubleValue("D02001" ))); // ct esterno
			dati_in.addElement(new Double(getDoubleValue("D02201" ))); // gruppi acquisto
			dati_in.addElement(new Double(getDoubleValue("D02401" ))); // convenzioni manifatturieri
			dati_in.addElement(new Double(getDoubleValue("D02501" ))); // convenzioni fornitori
			dati_in.addElement(new Double(getDoubleValue("D02601" ))); // convenzioni canali
			dati_in.addElement(new Double(getDoubleValue("D02801" ))); // montaggio
			dati_in.addElement(new Double(getDoubleValue("D02901" ))); // marketing
			dati_in.addElement(new Double(getDoubleValue("D03001" ))); // assist cremaliera
			dati_in.addElement(new Double(getDoubleValue("D03101" ))); // collaboratore IM frena
			dati_in.addElement(new Double(getDoubleValue("D03401" ))); // lavaggio parti
			dati_in.addElement(new Double(getDoubleValue("D03501" ))); // trattamenti rigeneranti
			dati_in.addElement(new Double(getDoubleValue("D03601" ))); // coltelleria
			dati_in.addElement(new Double(getDoubleValue("D03701" ))); // smistamento carta
			dati_in.addElement(new Double(getDoubleValue("D03801" ))); // servizio spurgo
			dati_in.addElement(new Double(getDoubleValue("D04501" ))); // diagnosi pc
			dati_in.addElement(new Double(getDoubleValue("D04701" ))); // banco progovadinamometro
			dati_in.addElement(new Double(getDoubleValue("D04801" ))); // collaboratore aria cond
			dati_in.addElement(new Double(getDoubleValue("D04901" ))); // lv olio
			dati_in.addElement(new Double(getDoubleValue("D05001" ))); // ct esterno
			dati_in.addElement(new Double(getDoubleValue("D06101" )));
			dati_in.addElement(new Double(getDoubleValue("D06401" )));
			dati_in.addElement(new Double(getDoubleValue("D06201" )));
			dati_in.addElement(new Double(getDoubleValue("D00901"))); // dim. sito
			dati_in.addElement(new Double(getDoubleValue("D01001"))); // dim. sistema informativo
			
			// Each equipment element takes only the 01 column of its row.
			dati_in.addElement(new Double(getDoubleValue("E00401"))); // fresa allineatrice
			dati_in.addElement(new Double(getDoubleValue("E01001"))); // compressore aria
			dati_in.addElement(new Double(getDoubleValue("E01201"))); // coppie utensili foratura cilindri
			dati_in.addElement(new Double(getDoubleValue("E01301"))); // coppia utensili alesatura
			dati_in.addElement(new Double(getDoubleValue("E01401"))); // coppia utensili fresatura teste
			dati_in.addElement(new Double(getDoubleValue("E01701"))); // collimatore
			dati_in.addElement(new Double(getDoubleValue("E01801"))); // micrometro
			dati_in.addElement(new Double(getDoubleValue("E02001"))); // alesatore/fresatore
			dati_in.addElement(new Double(getDoubleValue("E02101"))); // albero a camme
			dati_in.addElement(new Double(getDoubleValue("E02701"))); // frattometro
			dati_in.addElement(new Double(getDoubleValue("E02801"))); // pinza fore
			dati_in.addElement(new Double(getDoubleValue("E02901"))); // tornio
			dati_in.addElement(new Double(getDoubleValue("E03301"))); // tornio a controllo numerico
			dati_in.addElement(new Double(getDoubleValue("E03401"))); // trapano a colonna
			dati_in.addElement(new Double(getDoubleValue("E03501"))); // trapano a colonna automatico
			dati_in.addElement(new Double(getDoubleValue("E03601"))); // trapano radiale a colonna
			dati_in.addElement(new Double(getDoubleValue("E04601"))); // telaio sollevamento autovetture
			dati_in.addElement(new Double(getDoubleValue("E04801"))); // ponte compensazione forze frenanti
			dati_in.addElement(new Double(getDoubleValue("E05301"))); // presa revisioni integrata
			
			
		} catch (Exception e) {
			// A failure in any read leaves a shorter vector, with every later position absent
			// rather than zero.
			MetodiUtili.logEccezioni(e);
			
		}
		return dati_in;
	}

	/**
	 * Layout of dati_out: 0 production value, 1 F01101, 2 abated staff cost, 3 F01301, 4 ColNew, 5
	 * SociNew, 6 SociFam, 7 log10 of element 0, 8 element 0 plus F01301, 9 log10 of element 8, 10
	 * element 0 capped at 200000, 11 marketing share of element 0, 12 D06201, 13 D05901, 14 to 19
	 * element 7 weighted by territorial shares.
	 */
	public Vector getRegressione(){      
		Vector dati_out = new Vector();

		try {
			// Computed first because elements 14 to 19 need it; if this call throws, the catch
			// returns an empty vector and impostaTerrPonderata is never reached.
			double []territorio_focus=getClustersTerritoriali("gentr.txt",new String[]{"B00501"},false,false); //dove bisogna calcolare il fattore territoriale
			impostaTerrPonderata(territorio_focus);
	        // This count is the divisor for every territorial element; with double arithmetic a
	        // zero count yields an infinite or NaN element rather than an exception.
	        double unita_locali_CFOR=getUnitaLocaliCompilate(new String[]{"B00501"});        
			
			// One computed staff cost feeds both the model and index 2, so the two never differ.
			double sLD = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", sLD);
			addRegr(getModel("SpeseLavDip"));
			dati_out.addElement(new Double(getCvProdCond())); // ricavi netti
			setValueInGericoModel("CvProd", getCvProdCond()); 
			addRegr(getModel("CvProd"));
			dati_out.addElement(new Double(getDoubleValue("F01101"))); // beni strumentali
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			dati_out.addElement(new Double(sLD)); //SPESE LAV DIP	
			dati_out.addElement(new Double(getDoubleValue("F01301")));//SPESE ACQUISTO SERV
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			// Weight 1 is passed to the collaborator, partner and family-partner helpers.
			dati_out.addElement(new Double(getColNew(1))); //COL NEW CON PESO 1
			setValueInGericoModel("ColNew", getColNew(1));
			addRegr(getModel("ColNew"));
			dati_out.addElement(new Double(getSociNew(1))); //SOCI NEW PESO 1
			setValueInGericoModel("SociNewPerc", getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			dati_out.addElement(new Double(getSociFam(1))); //SOCI FAM PESO 1
			setValueInGericoModel("SociFamPerc", getSociFam(1));
			addRegr(getModel("SociFamPerc"));
			// The Double is auto-unboxed for the comparison; a non-positive production value puts
			// 0 at index 7 instead of a logarithm, and index 9 applies the same guard to index 8.
			if((Double)dati_out.elementAt(0) > 0)
				dati_out.addElement(new Double(log10(((Double)dati_out.elementAt(0)).doubleValue())));
			else
				dati_out.addElement(new Double(0));
			// Index 8 reads index 0 back, e.g. a production value of 150000 plus F01301 of 50000
			// gives 200000.
			dati_out.addElement(new Double(((Double)dati_out.elementAt(0)).doubleValue() + getDoubleValue("F01301")));
			if((Double)dati_out.elementAt(8) > 0)
				dati_out.addElement(new Double(log10(((Double)dati_out.elementAt(8)).doubleValue())));
			else
				dati_out.addElement(new Double(0));        
			// Caps the production value at 200000: 150000 stays, 300000 becomes 200000.
			dati_out.addElement(new Double(Math.min(((Double)dati_out.elementAt(0)).doubleValue(), 200000)));
			// regressori non incrociati
			dati_out.addElement(new Double(((Double)dati_out.elementAt(0)).doubleValue() * 
					getDoubleValue("D02901")/100)); //costo v marketing
			setValueInGericoModel("Var1", getDoubleValue("D02901"));
			addRegr(getModel("Var1"));
			dati_out.addElement(new Double(getDoubleValue("D06201"))); //leasing 
			setValueInGericoModel("Var2", getDoubleValue("D06201"));
			addRegr(getModel("Var2"));
			dati_out.addElement(new Double(getDoubleValue("D05901"))); //assis cremaliera 
			setValueInGericoModel("Var3", getDoubleValue("D05901"));
			addRegr(getModel("Var3"));
			// Elements 14 to 17 scale index 7 by territorio_focus entries 0, 1, 2 and 4, each
			// divided by the compiled local units; e.g. index 7 = 5, territorio_focus[0] = 2 and 4
			// units give 2.5.
			dati_out.addElement(new Double(((Double)dati_out.elementAt(7)).doubleValue() * 
	        		territorio_focus[0]/unita_locali_CFOR));
	        dati_out.addElement(new Double(((Double)dati_out.elementAt(7)).doubleValue() * 
	        		territorio_focus[1]/unita_locali_CFOR));
	        dati_out.addElement(new Double(((Double)dati_out.elementAt(7)).doubleValue() * 
	        		territorio_focus[2]/unita_locali_CFOR));
	        dati_out.addElement(new Double(((Double)dati_out.elementAt(7)).doubleValue() * 
	        		territorio_focus[4]/unita_locali_CFOR));
	        // The last two elements combine shares: entries 0 and 2 together, then 1 and 4, each
	        // over the same unit count.
	        dati_out.addElement(new Double(((Double)dati_out.elementAt(7)).doubleValue() * 
	        		(territorio_focus[0]+territorio_focus[2])/unita_locali_CFOR));
	        dati_out.addElement(new Double(((Double)dati_out.elementAt(7)).doubleValue() * 
	        		(territorio_focus[1]+territorio_focus[4])/unita_locali_CFOR));
		} catch (Exception e) {
			// The exception is logged and not rethrown; the caller receives the partial vector,
			// whose length is the only sign of the failure.
			MetodiUtili.logEccezioni(e);
		}
		return dati_out;
	}
}
