/*
 * Prints one occurrence of a repeated form section onto a report page. stampa takes a six-element
 * array (window, page, section manager, occurrence index, starting y, section name), checks its
 * types, writes an optional bold title, then turns each visible printable child component into an
 * RptTesto added to the page. Component names are matched against model codes to fetch the value
 * of the chosen occurrence; labels of the form "x - y" get their left part replaced, other fields
 * their printed value. Positions come from the component's own layout, shrunk and shifted below
 * the given y.
 */
package view;

import zaldaNo.CodiceCatastaleModel;
import zaldaNo.GericoModel;

import jaldeTia.Comune;
import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

import modelSession.GestioneQuadroMultiplo;

import viewReport.RptComponenteStampabile;
import viewReport.RptPagina;
import viewReport.RptTesto;

import viewWin.FrmPosizione;

public abstract class PannelloMultiplo extends PannelloLayout {

	public PannelloMultiplo() {
		super();
	}
	
	public PannelloMultiplo(LayoutManager lm) {
		super(lm);

	}
	
	public PannelloMultiplo(LayoutManager lm, boolean doubleBuffer) {
		super(lm, doubleBuffer);
	}
	
	public PannelloMultiplo(boolean isDoubleBuffered){
	  super(isDoubleBuffered);
	}
	

	private String getValore(Component comp, 
			 				 Vector modelQuadroMultiplo,
			 				 Vector valoriQuadroMultiplo) {
		String valore = null;
		for (int i = 0; i < modelQuadroMultiplo.size(); i++) {
			GericoModel model = (GericoModel)modelQuadroMultiplo.elementAt(i);
			if (comp.getName().equals(model.getCode())) {
				valore = ((GericoModel)valoriQuadroMultiplo.elementAt(i)).getPrintValue();
				i = valoriQuadroMultiplo.size();
			}
		}
		return valore;
	}
	
	/**
	 * Returns false, printing nothing, unless the argument is an Object[] of exactly six elements
	 * of the expected types; true otherwise.
	 */
	public boolean stampa(Object valore) {
		if (!(valore instanceof Object[]))
			return false;
		Object[] varie = (Object[])valore;
		if (!(varie.length == 6 && varie[0] instanceof FrmPosizione 
							   && varie[1] instanceof RptPagina 
							   && varie[2] instanceof GestioneQuadroMultiplo
							   && varie[3] instanceof Integer
							   && varie[4] instanceof Integer
							   && varie[5] instanceof String))
			return false;
		
		FrmPosizione pi = (FrmPosizione)varie[0];
		RptPagina rp = (RptPagina)varie[1];
		GestioneQuadroMultiplo gestioneQuadro = (GestioneQuadroMultiplo)varie[2];
		int posizione = ((Integer)varie[3]).intValue();
		int y = ((Integer)varie[4]).intValue();
		String nomeQuadro = (String)varie[5];
		
		// The vector at index 0 is used only to match component names against codes; values are
		// read from the vector for posizione at the same index, so the two are expected to line up
		// element by element.
		Vector valoriMultipli = gestioneQuadro.getQuadroMultiplo(posizione, 5);
		Vector modelQuadroMultiplo = gestioneQuadro.getQuadroMultiplo(0, 5);
																																				   
		RptTesto rTesto;
		int altezza = 20;
		int coordinataSinistra = 25;
		// Moves y down by altezza; the title's bottom edge sits on the new y, e.g. y 100 gives a
		// title ending at 120, labelled "name nr.1" for posizione 0.
		y += altezza;	
		
		if (nomeQuadro != null && nomeQuadro.length() > 0) {
			rTesto = new RptTesto(nomeQuadro + " nr." + (posizione + 1), new Font("dialog", Font.BOLD, 10), 20, 0);
			rTesto.setY(y - rTesto.getAltezza());
			rp.aggiungiTesto(rTesto);
		}
		
		for (int i = 0; i < getComponentCount(); i++) {
			Component comp = getComponent(i);
			
			if (comp.isVisible() && comp instanceof RptComponenteStampabile) {
				String s = null;
				rTesto = new RptTesto();
				RptComponenteStampabile cs = (RptComponenteStampabile)comp;
				
				// Municipality fields print themselves, given the page, municipality, province and
				// a y one altezza lower, and only when the code value is not blank; they skip the
				// text positioning below.
				if (cs instanceof Comune) {
					GericoModel model = null;
					for (int h = 0; h < modelQuadroMultiplo.size(); h++) {
						GericoModel m = (GericoModel)modelQuadroMultiplo.elementAt(h);
						if (comp.getName().equals(m.getCode())) {
							model = (GericoModel)valoriMultipli.elementAt(h);
							h = valoriMultipli.size();
						}
					}
					
					if (model != null) {
						if (model instanceof CodiceCatastaleModel) {
							CodiceCatastaleModel mCat = (CodiceCatastaleModel)model;
							if (mCat.getValue() != null && mCat.getValue().trim().length() > 0)
								cs.stampa(new Object[] {rp, CodiceCatastaleModel.getComune(mCat.getValue()), CodiceCatastaleModel.getProvincia(mCat.getValue()), new Integer(y + altezza)});
						}
					}
					
				} else {
					
					// The component first fills rTesto with its own text, position and font; the
					// code below only overrides the text and adjusts the geometry.
					cs.stampa(rTesto);
					if (cs instanceof JLabel) { 
						String testo = ((JLabel)cs).getText();
						// A label such as "Code - Text" keeps the part after " - " and gets the
						// matching model's description in front, moved to the left margin of 25.
						int idx = testo.indexOf(" - ");
						if (idx != -1) {
							rTesto.setX(coordinataSinistra);
							for (int h = 0; h < valoriMultipli.size(); h++) {
								GericoModel mCampo = (GericoModel)modelQuadroMultiplo.elementAt(h);
								GericoModel mCampoS = (GericoModel)valoriMultipli.elementAt(h);
								if (mCampo instanceof CodiceCatastaleModel && cs == pi.getLabelMultiplo(((CodiceCatastaleModel)mCampo).getDescriptionProvincia())) {
									String descr = testo;
									s = ((CodiceCatastaleModel)mCampoS).getDescriptionProvincia() + " - " + descr.substring(idx+3, descr.length()); 
								} else if (cs == pi.getLabelMultiplo(mCampo.getDescription())) {
									String descr = testo;
									s = mCampoS.getDescription() + " - " + descr.substring(descr.indexOf(" - ") + 3, descr.length());
									h = valoriMultipli.size();
								}
							}
						}
					} else if (comp instanceof GericoView) {
						for (int h = 0; h < modelQuadroMultiplo.size(); h++) {
							GericoModel m = (GericoModel)modelQuadroMultiplo.elementAt(h);
							if (comp.getName().equals(m.getCode())) {
								s = ((GericoModel)valoriMultipli.elementAt(h)).getPrintValue();
								h = valoriMultipli.size();
							}
						}
					}
					
					if (s != null)
						rTesto.setTesto(s);   
	
					// Right-aligned fields are anchored to their right edge: x 100, width 80 and
					// text length 30 give x 150.
					if (comp instanceof GericoTextField)
						if (((GericoTextField)comp).getHorizontalAlignment() == JTextField.RIGHT)
							rTesto.setX(((GericoTextField)comp).getX() + ((GericoTextField)comp).getWidth() - rTesto.getLunghezza());
					// Shrinks the font by 4 points, e.g. 12 to 8.
					rTesto.setFont(new Font(rTesto.getFont().getName(), rTesto.getFont().getStyle(), rTesto.getFont().getSize() - 4));
					// Scales the component's y to the page: y 60 becomes (60 + 40) / 2.5 = 40,
					// then offset by the section's y.
					rTesto.setY((int)((rTesto.getY() + 40) / 2.5) + y);
					rp.aggiungiTesto(rTesto);
				}
			}
		}
		
		return true;
	}
	
}
