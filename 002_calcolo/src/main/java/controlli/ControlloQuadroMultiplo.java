/*
 * Base for checks over a quadro repeated in several rows. The constructor stores the table of all
 * field models and parses the specification into listaModel. Element 0 of listaModel carries the
 * row count, and elements 1 onward are the column models of the first row. getGericoModel derives
 * the model of the same column in another row by rewriting its code with
 * MetodiUtili.modificaColonnaCodice, and the grouping and parameter helpers build on it.
 */
package controlli;

import zaldaNo.GericoModel;

import common.MetodiUtili;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class ControlloQuadroMultiplo extends GericoControllo {

	/**
	 * Maps each field code to its model; initialize and getGericoModel both read it, so it must be
	 * set before initialize runs, as the constructor does.
	 */
	protected Hashtable componentiModel = null;
	protected ControlloQuadroMultiplo (String specifica, Hashtable componentiModel, String nomeQuadro) {

		this.componentiModel = componentiModel ;
		this.nomeQuadro = nomeQuadro ;
		
		initialize(specifica) ; 

	}
	
	/**
	 * Groups rows by point parsed as a Double, so "1" and "1.0" fall in one group. Each value is a
	 * Vector of three-model arrays from getModels, and a point that is not a number throws
	 * NumberFormatException.
	 */
	protected HashMap getZaldaNoPerPunto() {
		
		int numQuadri = getNumeroQuadriMultipli();
		
		HashMap hash = new HashMap();
		for (int i = 0; i < numQuadri; i++) {
			Double punto = new Double(getGericoModel(i, 1).getValue());
			
			if (hash.containsKey(punto)) {
				((Vector) hash.get(punto)).addElement(getModels(i));
			}
			else {
				Vector vet = new Vector();
				vet.addElement(getModels(i));
				hash.put(punto, vet);
			}
		}
		
		return hash;
	}
	protected GericoModel getGericoModel(int numeroQuadro, int numeroColonna) {
		GericoModel model = (GericoModel) listaModel.elementAt(numeroColonna);
		// Row 0 uses the listaModel element itself, while later rows rewrite its code with
		// numeroQuadro + 1, so row 2 passes 3. A code absent from the table gives null.
		if (numeroQuadro > 0) {
			String codice =
				MetodiUtili.modificaColonnaCodice(
					model.getCode(),
					numeroQuadro + 1);
			model = (GericoModel) componentiModel.get(codice);
		}
		return model;
	}
	
	/**
	 * Collects columns 1 to 3 of one row, in column order.
	 */
	private GericoModel[] getModels(int numeroQuadro) {
		GericoModel models[] = new GericoModel[3];
		for (int i = 0; i < 3; i++) {
			models[i] = getGericoModel(numeroQuadro, i + 1);
		}
		return models;
	}
	
	protected int getNumeroQuadriMultipli() {

		// A row count that is not a whole number throws NumberFormatException from every caller.
		return Integer.parseInt(((GericoModel) listaModel.elementAt(0)).getValue());
	
	}
	/**
	 * Each row becomes {point as Double, column 3 as Double, column 2 as String}, so the array
	 * order differs from the column order.
	 */
	protected Object[][] getParametriMarginali() {
		Object param[][] = new Object[getNumeroQuadriMultipli()][3];
		for (int i = 0; i < param.length; i++) {
			String punto = getGericoModel(i, 1).getValue();
			String provincia = getGericoModel(i, 2).getValue();
			String marginale = getGericoModel(i, 3).getValue();
			param[i][0] = new Double(punto);
			param[i][1] = new Double(marginale);
			param[i][2] = provincia;
		}
		return param;
	}
	
/**
 * Sections are split on '%'. In the first section, split on '*', the leading token is skipped and
 * each remaining field code is added to listaModel in order. The second section, split on '&',
 * holds the error code and then '*'-separated groups of message fields. Any exception there is
 * swallowed. For example, "x*A*B%12&F1*F2" gives models A and B, codErrore 12 and campiMsg
 * [[F1,F2]].
 */
protected void initialize(String specifica) {
	StringTokenizer st = new StringTokenizer(specifica, "%") ;
	StringTokenizer componentiModel = new StringTokenizer(st.nextToken(),"*") ;
	componentiModel.nextToken() ;
	while (componentiModel.hasMoreTokens()) {
		addModel( (GericoModel) this.componentiModel.get(componentiModel.nextToken())) ;
	}
	try {
		StringTokenizer codcampiErrori = new StringTokenizer(st.nextToken(),"&") ;
		codErrore = Integer.parseInt(codcampiErrori.nextToken()) ;
		while (codcampiErrori.hasMoreTokens()) {
			StringTokenizer valori = new StringTokenizer(codcampiErrori.nextToken(),"*") ;
			String campiMessaggio[] = new String[valori.countTokens()];
			for ( int i = 0, m = campiMessaggio.length ; i < m; ++i ) {
				campiMessaggio[i] = valori.nextToken() ;
			}
			campiMsg.addElement(campiMessaggio) ;
		}
	} catch (Exception e) {			
	}
}
}
