/*
 * Builds one fixed-size Swing form panel titled "MODELLO N": a title band, three shaded section
 * headings, and rows that each pair a descriptive label with an input component in a right-hand
 * column, for rows N01 to N37. Every component lives in its own field and is created lazily by a
 * private getter that builds, positions and caches it on first call. The no-argument constructor
 * runs initialize, which switches to absolute positioning, sizes the panel and calls each getter
 * in turn to add its component. Any Throwable raised while building is passed to handleException,
 * whose body is empty, so failures are discarded silently. The code here only creates and places
 * components; it contains no code that reads or writes the values typed into them.
 */
package viewWin;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoTextField;

import java.awt.LayoutManager;

import view.GericoLabel;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

/**
 * Only the no-argument constructor runs initialize; the other three pass their arguments to the
 * superclass and return a panel with none of the form's components, its layout, background or
 * size, so any caller wanting the form must use the no-argument one.
 */
public class PannelloModelloN extends PannelloPerTabbed
{
	/**
	 * Every component field starts null, and null means "not built yet": its getter tests for
	 * null, builds and configures the component once, and returns the cached instance on every
	 * later call, so each field holds at most one component for the panel's lifetime.
	 */
	private GericoLabel ivjLabelSottotitolo = null;
	private GericoLabel ivjLabelTitolo = null;
	/**
	 * Declaration order of these fields does not matter: where each component appears is fixed by
	 * its setBounds or setLocation call, and the order children are added is fixed by initialize.
	 */
	private GericoTextField ivjN01 = null;
	private GericoTextField ivjN02 = null;
	private GericoTextField ivjN03 = null;
	private GericoLabel ivjLabelN01 = null;
	private GericoLabel ivjLabelN02 = null;
	private GericoLabel ivjLabelN03 = null;
	private GericoLabel ivjLabelN04 = null;
	private GericoLabel ivjLabelN05 = null;
	private GericoLabel ivjLabelN06 = null;
	private GericoLabel ivjLabelN07 = null;
	private GericoLabel ivjLabelN08 = null;
	private GericoLabel ivjLabelN09 = null;
	private GericoLabel ivjLabelN10 = null;
	private GericoTextField ivjN04 = null;
	private GericoTextField ivjN05 = null;
	private GericoTextField ivjN06 = null;
	private GericoTextField ivjN07 = null;
	private GericoTextField ivjN08 = null;
	private GericoTextField ivjN09 = null;
	private GericoTextField ivjN10 = null;
	private GericoLabel ivjLabelN11 = null;
	private GericoLabel ivjLabelN12 = null;
	private GericoLabel ivjLabelN13 = null;
	private GericoLabel ivjLabelN14 = null;
	private GericoLabel ivjLabelN15 = null;
	private GericoLabel ivjLabelN16 = null;
	private GericoLabel ivjLabelN17 = null;
	private GericoLabel ivjLabelN18 = null;
	private GericoLabel ivjLabelN19 = null;
	/**
	 * Section headings for the form; each is opaque with the same RGB background as the title and
	 * sits a little left of the row labels, at x=20 instead of x=25.
	 */
	private GericoLabel ivjLabelParagrafo1 = null;
	private GericoLabel ivjLabelParagrafo2 = null;
	private GericoLabel ivjLabelN20 = null;
	/**
	 * Labels whose name has an extra trailing digit, such as LabelN201, LabelN221 and LabelN271,
	 * carry the continuation line of a row whose text is split in two; each is placed 20 pixels
	 * below the first line of its row.
	 */
	private GericoLabel ivjLabelN201 = null;
	private GericoLabel ivjLabelN21 = null;
	private GericoLabel ivjLabelN22 = null;
	private GericoLabel ivjLabelN221 = null;
	private GericoLabel ivjLabelN23 = null;
	private GericoLabel ivjLabelN24 = null;
	private GericoLabel ivjLabelN25 = null;
	private GericoLabel ivjLabelN26 = null;
	private GericoLabel ivjLabelN27 = null;
	private GericoLabel ivjLabelN271 = null;
	private GericoLabel ivjLabelN28 = null;
	private GericoLabel ivjLabelN29 = null;
	private GericoLabel ivjLabelN30a = null;
	private GericoLabel ivjLabelN30b = null;
	/**
	 * Fields from N20 on are placed at x=571 with width 109, wider than the 55-pixel fields of
	 * rows N01 to N19, yet both groups end at the same right edge, 680.
	 */
	private GericoTextField ivjN20 = null;
	private GericoTextField ivjN21 = null;
	private GericoTextField ivjN22 = null;
	private GericoTextField ivjN23 = null;
	private GericoTextField ivjN24 = null;
	private GericoTextField ivjN25 = null;
	private GericoTextField ivjN26 = null;
	private GericoTextField ivjN27 = null;
	private GericoTextField ivjN28 = null;
	private GericoTextField ivjN29 = null;
	private GericoTextField ivjN30a = null;
	private GericoTextField ivjN30b = null;
	/**
	 * Column headings for the right-hand field column; both are centred horizontally on x=652, the
	 * midpoint of the narrow fields at x=625 with width 55.
	 */
	private GericoLabel ivjLabelNumero = null;
	private GericoLabel ivjLabelNumeroGiornate = null;
	private GericoTextField ivjN11 = null;
	private GericoTextField ivjN12 = null;
	private GericoTextField ivjN13 = null;
	private GericoTextField ivjN14 = null;
	private GericoTextField ivjN15 = null;
	private GericoTextField ivjN16 = null;
	private GericoTextField ivjN17 = null;
	private GericoTextField ivjN18 = null;
	private GericoTextField ivjN19 = null;
	/**
	 * Heading of the last section, above rows N32 to N37.
	 */
	private GericoLabel ivjLabelParagrafo = null;
	private GericoTextField ivjN37 = null;
	private GericoTextField ivjN36 = null;
	private GericoTextField ivjN35 = null;
	private GericoTextField ivjN34 = null;
	private GericoTextField ivjN33 = null;
	/**
	 * N32 is the only input that is a check box rather than a text field, and the only component
	 * placed with setLocation instead of setBounds.
	 */
	private GericoCheckBox ivjN32 = null;
	private GericoTextField ivjN31 = null;
	private GericoLabel ivjLabelN37 = null;
	private GericoLabel ivjLabelN371 = null;
	private GericoLabel ivjLabelN36 = null;
	private GericoLabel ivjLabelN341 = null;
	private GericoLabel ivjLabelN342 = null;
	private GericoLabel ivjLabelN35 = null;
	private GericoLabel ivjLabelN34 = null;
	private GericoLabel ivjLabelN33 = null;
	private GericoLabel ivjLabelN32 = null;
	private GericoLabel ivjLabelN31 = null;
/**
 * PannelloModelloN constructor comment.
 */
public PannelloModelloN() {
	// The superclass is constructed first, and initialize then sets the name, layout, background
	// and size itself, replacing whatever the superclass set for these before any component is
	// added.
	super();
	initialize();
}
/**
 * PannelloModelloN constructor comment.
 * @param layout java.awt.LayoutManager
 */
public PannelloModelloN(LayoutManager layout) {
	// The given layout is kept, but initialize is not called, so this panel has no components and
	// keeps whatever size and background the superclass gives it.
	super(layout);
}
/**
 * PannelloModelloN constructor comment.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public PannelloModelloN(LayoutManager layout, boolean isDoubleBuffered) {
	// As with the layout-only constructor, no component of the form is created or added here.
	super(layout, isDoubleBuffered);
}
/**
 * PannelloModelloN constructor comment.
 * @param isDoubleBuffered boolean
 */
public PannelloModelloN(boolean isDoubleBuffered) {
	// Double buffering is passed on to the superclass; the form's components are not built.
	super(isDoubleBuffered);
}
/**
 * Return the LabelN01 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN01() {
	// Built only on the first call. initialize calls this getter twice per add (once for the
	// component and once for its name), and the second call returns the cached label, so exactly
	// one instance is added. The field is assigned right after construction, so if a later setter
	// throws, the partly configured label stays cached and is returned, since handleException
	// discards the error.
	if(ivjLabelN01==null){
		try {
			ivjLabelN01=new GericoLabel();
			ivjLabelN01.setName("LabelN01");
			ivjLabelN01.setText("N01 - Dipendenti a tempo pieno");
			// Row geometry for the first block: x=25 with width 550 puts the label's right edge at
			// 575, clear of the field column starting at x=625; y=130 is the same y as the N01
			// field, so label and field share one row.
			ivjLabelN01.setBounds(25,130,550,20);
			ivjLabelN01.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN01;
}
/**
 * Return the LabelN02 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN02() {
	// Each row of this block is 40 pixels below the previous one: 130 for N01, 170 here, up to 490
	// for N10.
	if(ivjLabelN02==null){
		try {
			ivjLabelN02=new GericoLabel();
			ivjLabelN02.setName("LabelN02");
			ivjLabelN02.setText("N02 - Dirigenti");
			ivjLabelN02.setBounds(25,170,550,20);
			ivjLabelN02.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN02;
}
/**
 * Return the LabelN03 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN03() {
	// Same layout as the other rows; the label y, 210, equals the y given to the N03 field.
	if(ivjLabelN03==null){
		try {
			ivjLabelN03=new GericoLabel();
			ivjLabelN03.setName("LabelN03");
			ivjLabelN03.setText("N03 - Quadri");
			ivjLabelN03.setBounds(25,210,550,20);
			ivjLabelN03.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN03;
}
/**
 * Return the LabelN04 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN04() {
	// Row at y=250; the pattern y = 130 + 40 × (n − 1) gives 250 for n=4.
	if(ivjLabelN04==null){
		try {
			ivjLabelN04=new GericoLabel();
			ivjLabelN04.setName("LabelN04");
			ivjLabelN04.setText("N04 - Impiegati");
			ivjLabelN04.setBounds(25,250,550,20);
			ivjLabelN04.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN04;
}
/**
 * Return the LabelN05 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN05() {
	// Row at y=290, matching the N05 field.
	if(ivjLabelN05==null){
		try {
			ivjLabelN05=new GericoLabel();
			ivjLabelN05.setName("LabelN05");
			ivjLabelN05.setText("N05 - Operai generici");
			ivjLabelN05.setBounds(25,290,550,20);
			ivjLabelN05.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN05;
}
/**
 * Return the LabelN06 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN06() {
	// Row at y=330, matching the N06 field.
	if(ivjLabelN06==null){
		try {
			ivjLabelN06=new GericoLabel();
			ivjLabelN06.setName("LabelN06");
			ivjLabelN06.setText("N06 - Operai specializzati");
			ivjLabelN06.setBounds(25,330,550,20);
			ivjLabelN06.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN06;
}
/**
 * Return the LabelN07 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN07() {
	// Row at y=370, matching the N07 field.
	if(ivjLabelN07==null){
		try {
			ivjLabelN07=new GericoLabel();
			ivjLabelN07.setName("LabelN07");
			ivjLabelN07.setText("N07 - Dipendenti a tempo parziale");
			ivjLabelN07.setBounds(25,370,550,20);
			ivjLabelN07.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN07;
}
/**
 * Return the LabelN08 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN08() {
	// Row at y=410, matching the N08 field.
	if(ivjLabelN08==null){
		try {
			ivjLabelN08=new GericoLabel();
			ivjLabelN08.setName("LabelN08");
			ivjLabelN08.setText("N08 - Apprendisti");
			ivjLabelN08.setBounds(25,410,550,20);
			ivjLabelN08.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN08;
}
/**
 * Return the LabelN09 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN09() {
	// Row at y=450; the text is longer than most in this block but the bounds stay 550 wide, the
	// same as the other labels.
	if(ivjLabelN09==null){
		try {
			ivjLabelN09=new GericoLabel();
			ivjLabelN09.setName("LabelN09");
			ivjLabelN09.setText("N09 - Assunti con contratto di formazione e lavoro o a termine");
			ivjLabelN09.setBounds(25,450,550,20);
			ivjLabelN09.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN09;
}
/**
 * Return the LabelN10 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN10() {
	// Last row of the first block, at y=490; the next row, N11, is 80 pixels lower instead of 40,
	// which leaves y=530 free for the "Numero" column heading between the two blocks.
	if(ivjLabelN10==null){
		try {
			ivjLabelN10=new GericoLabel();
			ivjLabelN10.setName("LabelN10");
			ivjLabelN10.setText("N10 - Lavoranti a domicilio");
			ivjLabelN10.setBounds(25,490,550,20);
			ivjLabelN10.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN10;
}
/**
 * Return the LabelN11 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN11() {
	// Row at y=570: 490 for N10 plus 80, with LabelNumero placed at y=530 in the gap.
	if(ivjLabelN11==null){
		try {
			ivjLabelN11=new GericoLabel();
			ivjLabelN11.setName("LabelN11");
			ivjLabelN11.setText("N11 - Collaboratori coordinati e continuativi che prestano attivita' prevalentemente nell'impresa");
			ivjLabelN11.setBounds(25,570,550,20);
			ivjLabelN11.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN11;
}
/**
 * Return the LabelN12 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN12() {
	// Row at y=610, 40 below N11, matching the N12 field.
	if(ivjLabelN12==null){
		try {
			ivjLabelN12=new GericoLabel();
			ivjLabelN12.setName("LabelN12");
			ivjLabelN12.setText("N12 - Collaboratori coordinati e continuativi diversi da quelli di cui al rigo precedente");
			ivjLabelN12.setBounds(25,610,550,20);
			ivjLabelN12.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN12;
}
/**
 * Return the LabelN13 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN13() {
	// Row at y=650, matching the N13 field.
	if(ivjLabelN13==null){
		try {
			ivjLabelN13=new GericoLabel();
			ivjLabelN13.setName("LabelN13");
			ivjLabelN13.setText("N13 - Collaboratori dell'impresa familiare e coniuge dell'azienda coniugale");
			ivjLabelN13.setBounds(25,650,550,20);
			ivjLabelN13.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN13;
}
/**
 * Return the LabelN14 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN14() {
	// Row at y=690; the text ends with a trailing space, which is kept as part of the label text.
	if(ivjLabelN14==null){
		try {
			ivjLabelN14=new GericoLabel();
			ivjLabelN14.setName("LabelN14");
			ivjLabelN14.setText("N14 - Familiari diversi da quelli di cui al rigo precedente che prestano attivita' nell'impresa ");
			ivjLabelN14.setBounds(25,690,550,20);
			ivjLabelN14.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN14;
}
/**
 * Return the LabelN15 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN15() {
	// Row at y=730, matching the N15 field.
	if(ivjLabelN15==null){
		try {
			ivjLabelN15=new GericoLabel();
			ivjLabelN15.setName("LabelN15");
			ivjLabelN15.setText("N15 - Associati in partecipazione che apportano lavoro prevalentemente nell'impresa");
			ivjLabelN15.setBounds(25,730,550,20);
			ivjLabelN15.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN15;
}
/**
 * Return the LabelN16 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN16() {
	// Row at y=770, matching the N16 field.
	if(ivjLabelN16==null){
		try {
			ivjLabelN16=new GericoLabel();
			ivjLabelN16.setName("LabelN16");
			ivjLabelN16.setText("N16 - Associati in partecipazione diversi da quelli di cui al rigo precedente");
			ivjLabelN16.setBounds(25,770,550,20);
			ivjLabelN16.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN16;
}
/**
 * Return the LabelN17 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN17() {
	// Row at y=810, matching the N17 field.
	if(ivjLabelN17==null){
		try {
			ivjLabelN17=new GericoLabel();
			ivjLabelN17.setName("LabelN17");
			ivjLabelN17.setText("N17 - Soci con occupazione prevalente nell'impresa");
			ivjLabelN17.setBounds(25,810,550,20);
			ivjLabelN17.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN17;
}
/**
 * Return the LabelN18 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN18() {
	// Row at y=850, matching the N18 field.
	if(ivjLabelN18==null){
		try {
			ivjLabelN18=new GericoLabel();
			ivjLabelN18.setName("LabelN18");
			ivjLabelN18.setText("N18 - Soci diversi da quelli di cui al rigo precedente");
			ivjLabelN18.setBounds(25,850,550,20);
			ivjLabelN18.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN18;
}
/**
 * Return the LabelN19 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN19() {
	// Last row of the "Personale" block, at y=890; the "Elementi contabili" heading follows at
	// y=935.
	if(ivjLabelN19==null){
		try {
			ivjLabelN19=new GericoLabel();
			ivjLabelN19.setName("LabelN19");
			ivjLabelN19.setText("N19 - Amministratori non soci");
			ivjLabelN19.setBounds(25,890,550,20);
			ivjLabelN19.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN19;
}
/**
 * Return the LabelN20 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN20() {
	// First row of the second block. Labels here are 500 wide, so their right edge is 525, clear
	// of the wider fields that start at x=571.
	if(ivjLabelN20==null){
		try {
			ivjLabelN20=new GericoLabel();
			ivjLabelN20.setName("LabelN20");
			ivjLabelN20.setText("N20 - Esistenze iniziali relative a merci, prodotti finiti, materie prime e");
			// y=980 is 45 below the section heading at 935; this row's text continues on LabelN201
			// twenty pixels lower.
			ivjLabelN20.setBounds(25,980,500,20);
			ivjLabelN20.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN20;
}
/**
 * Return the LabelN201 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN201() {
	// Continuation of the N20 text; it starts with spaces so it appears indented under the first
	// line.
	if(ivjLabelN201==null){
		try {
			ivjLabelN201=new GericoLabel();
			ivjLabelN201.setName("LabelN201");
			ivjLabelN201.setText("          sussidiarie, semilavorati e ai servizi non di durata ultrannuale");
			// y=1000 is the y used by the N20 field, so the field lines up with this second line
			// rather than with the first line at 980.
			ivjLabelN201.setBounds(25,1000,500,20);
			ivjLabelN201.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN201;
}
/**
 * Return the LabelN21 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN21() {
	// Row at y=1040: 40 below the continuation line at 1000, matching the N21 field.
	if(ivjLabelN21==null){
		try {
			ivjLabelN21=new GericoLabel();
			ivjLabelN21.setName("LabelN21");
			ivjLabelN21.setText("N21 - Esistenze iniziali relative a prodotti finiti");
			ivjLabelN21.setBounds(25,1040,500,20);
			ivjLabelN21.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN21;
}
/**
 * Return the LabelN22 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN22() {
	// Two-line row: this first line is at y=1080 and LabelN221 continues it at y=1100, where the
	// N22 field is placed.
	if(ivjLabelN22==null){
		try {
			ivjLabelN22=new GericoLabel();
			ivjLabelN22.setName("LabelN22");
			ivjLabelN22.setText("N22 - Rimanenze finali relative a merci, prodotti finiti, materie prime e");
			ivjLabelN22.setBounds(25,1080,500,20);
			ivjLabelN22.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN22;
}
/**
 * Return the LabelN221 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN221() {
	// Continuation of N22, with the same text as LabelN201; its y, 1100, is the one shared with
	// the N22 field.
	if(ivjLabelN221==null){
		try {
			ivjLabelN221=new GericoLabel();
			ivjLabelN221.setName("LabelN221");
			ivjLabelN221.setText("          sussidiarie, semilavorati e ai servizi non di durata ultrannuale");
			ivjLabelN221.setBounds(25,1100,500,20);
			ivjLabelN221.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN221;
}
/**
 * Return the LabelN23 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN23() {
	// Row at y=1140, 40 below the N22 continuation line, matching the N23 field.
	if(ivjLabelN23==null){
		try {
			ivjLabelN23=new GericoLabel();
			ivjLabelN23.setName("LabelN23");
			ivjLabelN23.setText("N23 - Rimanenze finali relative a prodotti finiti");
			ivjLabelN23.setBounds(25,1140,500,20);
			ivjLabelN23.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN23;
}
/**
 * Return the LabelN24 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN24() {
	// Row at y=1180, matching the N24 field.
	if(ivjLabelN24==null){
		try {
			ivjLabelN24=new GericoLabel();
			ivjLabelN24.setName("LabelN24");
			ivjLabelN24.setText("N24 - Costi per l'acquisto di materie prime, sussidiarie, semilavorati e merci");
			ivjLabelN24.setBounds(25,1180,500,20);
			ivjLabelN24.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN24;
}
/**
 * Return the LabelN25 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN25() {
	// Row at y=1220, matching the N25 field.
	if(ivjLabelN25==null){
		try {
			ivjLabelN25=new GericoLabel();
			ivjLabelN25.setName("LabelN25");
			ivjLabelN25.setText("N25 - Costo per la produzione di servizi");
			ivjLabelN25.setBounds(25,1220,500,20);
			ivjLabelN25.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN25;
}
/**
 * Return the LabelN26 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN26() {
	// Row at y=1260, matching the N26 field.
	if(ivjLabelN26==null){
		try {
			ivjLabelN26=new GericoLabel();
			ivjLabelN26.setName("LabelN26");
			ivjLabelN26.setText("N26 - Valore dei beni strumentali");
			ivjLabelN26.setBounds(25,1260,500,20);
			ivjLabelN26.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN26;
}
/**
 * Return the LabelN27 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN27() {
	// From this label on, each label also sets an empty tooltip text, which the labels above do
	// not.
	if(ivjLabelN27==null){
		try {
			ivjLabelN27=new GericoLabel();
			ivjLabelN27.setName("LabelN27");
			ivjLabelN27.setToolTipText("");
			ivjLabelN27.setText("N27 - Spese per lavoro dipendente e per altre prestazioni diverse da lavoro");
			// First line of a two-line row at y=1300; LabelN271 continues it at y=1320, where the
			// N27 field is placed.
			ivjLabelN27.setBounds(25,1300,500,20);
			ivjLabelN27.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN27;
}
/**
 * Return the LabelN271 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN271() {
	// Continuation line of N27, indented with leading spaces like the other continuation labels.
	if(ivjLabelN271==null){
		try {
			ivjLabelN271=new GericoLabel();
			ivjLabelN271.setName("LabelN271");
			ivjLabelN271.setToolTipText("");
			ivjLabelN271.setText("          dipendente afferenti l'attivita' dell'impresa");
			// y=1320 is shared with the N27 field, so the field aligns with this second line.
			ivjLabelN271.setBounds(25,1320,500,20);
			ivjLabelN271.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN271;
}
/**
 * Return the LabelN28 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN28() {
	// Row at y=1360, 40 below the N27 continuation line.
	if(ivjLabelN28==null){
		try {
			ivjLabelN28=new GericoLabel();
			ivjLabelN28.setName("LabelN28");
			ivjLabelN28.setToolTipText("");
			ivjLabelN28.setText("N28 - Spese per acquisti di servizi");
			ivjLabelN28.setBounds(25,1360,500,20);
			ivjLabelN28.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN28;
}
/**
 * Return the LabelN29 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN29() {
	// Row at y=1400, matching the N29 field.
	if(ivjLabelN29==null){
		try {
			ivjLabelN29=new GericoLabel();
			ivjLabelN29.setName("LabelN29");
			ivjLabelN29.setToolTipText("");
			ivjLabelN29.setText("N29 - Aggi e proventi derivanti dalla vendita di generi soggetti a ricavo fisso");
			ivjLabelN29.setBounds(25,1400,500,20);
			ivjLabelN29.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN29;
}
/**
 * Return the LabelN30a property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN30a() {
	// Row at y=1440. Unlike the other two-line rows, both lines of N30 have their own text field:
	// N30a here and N30b on the next line.
	if(ivjLabelN30a==null){
		try {
			ivjLabelN30a=new GericoLabel();
			ivjLabelN30a.setName("LabelN30a");
			ivjLabelN30a.setToolTipText("");
			ivjLabelN30a.setText("N30 - Altri proventi considerati ricavi ");
			ivjLabelN30a.setBounds(25,1440,500,20);
			ivjLabelN30a.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN30a;
}
/**
 * Return the LabelN30b property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN30b() {
	// Placed only 25 pixels below LabelN30a (1465 against 1440), not 20 as for the other
	// continuation lines, and it is paired with its own field, N30b, at the same y.
	if(ivjLabelN30b==null){
		try {
			ivjLabelN30b=new GericoLabel();
			ivjLabelN30b.setName("LabelN30b");
			ivjLabelN30b.setToolTipText("");
			ivjLabelN30b.setText("          di cui all'art. 53, comma 1, lettera d) del Tuir");
			ivjLabelN30b.setBounds(25,1465,500,20);
			ivjLabelN30b.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN30b;
}
/**
 * Return the LabelN31 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN31() {
	// Row at y=1505, 40 below the N30b line; the "Imposta sul valore aggiunto" heading follows at
	// y=1550.
	if(ivjLabelN31==null){
		try {
			ivjLabelN31=new GericoLabel();
			ivjLabelN31.setName("LabelN31");
			ivjLabelN31.setToolTipText("");
			ivjLabelN31.setText("N31 - Adeguemanto da studi di settore");
			ivjLabelN31.setBounds(25,1505,500,20);
			ivjLabelN31.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN31;
}
/**
 * Return the LabelN32 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN32() {
	// Row at y=1595, 45 below the heading at 1550, beside the N32 check box rather than a text
	// field.
	if(ivjLabelN32==null){
		try {
			ivjLabelN32=new GericoLabel();
			ivjLabelN32.setName("LabelN32");
			ivjLabelN32.setToolTipText("");
			ivjLabelN32.setText("N32 - Esenzione IVA");
			ivjLabelN32.setBounds(25,1595,500,20);
			ivjLabelN32.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN32;
}
/**
 * Return the LabelN33 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN33() {
	// Row at y=1635, matching the N33 field.
	if(ivjLabelN33==null){
		try {
			ivjLabelN33=new GericoLabel();
			ivjLabelN33.setName("LabelN33");
			ivjLabelN33.setToolTipText("");
			ivjLabelN33.setText("N33 - Volume d'affari");
			ivjLabelN33.setBounds(25,1635,500,20);
			ivjLabelN33.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN33;
}
/**
 * Return the LabelN34 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN34() {
	// First of three lines for N34 (y=1675, 1695, 1715); width 512 puts the right edge at 537,
	// still left of the field column at 571.
	if(ivjLabelN34==null){
		try {
			ivjLabelN34=new GericoLabel();
			ivjLabelN34.setName("LabelN34");
			ivjLabelN34.setToolTipText("");
			ivjLabelN34.setText("N34 - Altre operazioni sempre che diano luogo a ricavi quali operazioni fuori campo ");
			ivjLabelN34.setBounds(25,1675,512,20);
			ivjLabelN34.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN34;
}
/**
 * Return the LabelN341 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN341() {
	// Second line of N34, at y=1695.
	if(ivjLabelN341==null){
		try {
			ivjLabelN341=new GericoLabel();
			ivjLabelN341.setName("LabelN341");
			ivjLabelN341.setToolTipText("");
			ivjLabelN341.setText("          (art. 2, u.c., art. 3, u.c.4, art. 7 e art. 74 1° c. del  D.P.R. 633/72); operazioni non");
			ivjLabelN341.setBounds(25,1695,500,20);
			ivjLabelN341.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN341;
}
/**
 * Return the LabelN342 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN342() {
	// Third line of N34; its y, 1715, is the one given to the N34 field, so the field sits beside
	// the last line.
	if(ivjLabelN342==null){
		try {
			ivjLabelN342=new GericoLabel();
			ivjLabelN342.setName("LabelN342");
			ivjLabelN342.setToolTipText("");
			ivjLabelN342.setText("          soggette a dichiarazione (art. 36-bis e art.74, 6° c, del D.P.R. 633/72)");
			ivjLabelN342.setBounds(25,1715,500,20);
			ivjLabelN342.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN342;
}
/**
 * Return the LabelN35 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN35() {
	// Row at y=1755, 40 below the last N34 line, matching the N35 field.
	if(ivjLabelN35==null){
		try {
			ivjLabelN35=new GericoLabel();
			ivjLabelN35.setName("LabelN35");
			ivjLabelN35.setToolTipText("");
			ivjLabelN35.setText("N35 - IVA sulle operazioni imponibili");
			ivjLabelN35.setBounds(25,1755,500,20);
			ivjLabelN35.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN35;
}
/**
 * Return the LabelN36 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN36() {
	// Row at y=1795, matching the N36 field.
	if(ivjLabelN36==null){
		try {
			ivjLabelN36=new GericoLabel();
			ivjLabelN36.setName("LabelN36");
			ivjLabelN36.setToolTipText("");
			ivjLabelN36.setText("N36 - IVA sulle operazioni di intrattenimento");
			ivjLabelN36.setBounds(25,1795,500,20);
			ivjLabelN36.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN36;
}
/**
 * Return the LabelN37 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN37() {
	// First line of N37 at y=1835; LabelN371 continues it at y=1855, where the N37 field sits.
	if(ivjLabelN37==null){
		try {
			ivjLabelN37=new GericoLabel();
			ivjLabelN37.setName("LabelN37");
			ivjLabelN37.setToolTipText("");
			ivjLabelN37.setText("N37 - Altra IVA (IVA sulle cessioni dei beni ammortizzabili + IVA sui passaggi interni +");
			ivjLabelN37.setBounds(25,1835,500,20);
			ivjLabelN37.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN37;
}
/**
 * Return the LabelN371 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelN371() {
	// Continuation line of N37 and the lowest component on the panel: it spans y=1855 to 1875, 20
	// pixels above the panel's 1895 height.
	if(ivjLabelN371==null){
		try {
			ivjLabelN371=new GericoLabel();
			ivjLabelN371.setName("LabelN371");
			ivjLabelN371.setToolTipText("");
			ivjLabelN371.setText("          IVA detraibile forfettariamente)");
			ivjLabelN371.setBounds(25,1855,500,20);
			ivjLabelN371.setForeground(java.awt.Color.black);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelN371;
}
/**
 * Return the LabelNumero property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelNumero() {
	// Column heading for the block from N11 to N19.
	if(ivjLabelNumero==null){
		try {
			ivjLabelNumero=new GericoLabel();
			ivjLabelNumero.setName("LabelNumero");
			ivjLabelNumero.setText("Numero");
			ivjLabelNumero.setForeground(java.awt.Color.black);
			// x=612 with width 80 gives a centre of 652, the same as the narrow field column (625
			// + 55/2 = 652.5), so the centred text sits over the fields; y=530 is the gap between
			// rows N10 and N11.
			ivjLabelNumero.setBounds(612,530,80,20);
			ivjLabelNumero.setAllineamentoOrizzontaleComponente(2);
			ivjLabelNumero.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			// The 55 passed here equals the width of the narrow text fields below this heading.
			ivjLabelNumero.setLarghezzaComponenteRiferimento(55);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelNumero;
}
/**
 * Return the LabelNumeroGiornate property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelNumeroGiornate() {
	// Column heading for the block from N01 to N10, placed above the first row.
	if(ivjLabelNumeroGiornate==null){
		try {
			ivjLabelNumeroGiornate=new GericoLabel();
			ivjLabelNumeroGiornate.setName("LabelNumeroGiornate");
			ivjLabelNumeroGiornate.setText("Numero giornate retribuite");
			ivjLabelNumeroGiornate.setForeground(java.awt.Color.black);
			// x=558 with width 188 also centres on 652, so this wider heading is centred over the
			// same column as LabelNumero; y=90 is 40 above the N01 row at 130.
			ivjLabelNumeroGiornate.setBounds(558,90,188,20);
			ivjLabelNumeroGiornate.setAllineamentoOrizzontaleComponente(2);
			ivjLabelNumeroGiornate.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			// Uses the same reference width, 55, as LabelNumero.
			ivjLabelNumeroGiornate.setLarghezzaComponenteRiferimento(55);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelNumeroGiornate;
}
/**
 * Return the LabelParagrafo property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelParagrafo() {
	// Heading for the last section of the form.
	if(ivjLabelParagrafo==null){
		try {
			ivjLabelParagrafo=new GericoLabel();
			ivjLabelParagrafo.setName("LabelParagrafo");
			ivjLabelParagrafo.setOpaque(true);
			ivjLabelParagrafo.setText("Imposta sul valore aggiunto");
			// Same RGB background as the title, subtitle and the other headings; setOpaque(true)
			// above is what makes a label paint its background.
			ivjLabelParagrafo.setBackground(new java.awt.Color(148,205,255));
			ivjLabelParagrafo.setForeground(java.awt.Color.black);
			// y=1550 places the heading between row N31 (1505) and row N32 (1595).
			ivjLabelParagrafo.setBounds(20,1550,185,20);
			ivjLabelParagrafo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelParagrafo;
}
/**
 * Return the LabelParagrafo1 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelParagrafo1() {
	// Heading for the first block of rows.
	if(ivjLabelParagrafo1==null){
		try {
			ivjLabelParagrafo1=new GericoLabel();
			ivjLabelParagrafo1.setName("LabelParagrafo1");
			ivjLabelParagrafo1.setOpaque(true);
			ivjLabelParagrafo1.setText("Personale");
			ivjLabelParagrafo1.setBackground(new java.awt.Color(148,205,255));
			ivjLabelParagrafo1.setForeground(java.awt.Color.black);
			// At y=70, below the title band (10 to 35) and beside the "Numero giornate retribuite"
			// column heading at y=90.
			ivjLabelParagrafo1.setBounds(20,70,80,20);
			ivjLabelParagrafo1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelParagrafo1;
}
/**
 * Return the LabelParagrafo2 property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelParagrafo2() {
	// Heading for the second block of rows.
	if(ivjLabelParagrafo2==null){
		try {
			ivjLabelParagrafo2=new GericoLabel();
			ivjLabelParagrafo2.setName("LabelParagrafo2");
			ivjLabelParagrafo2.setOpaque(true);
			ivjLabelParagrafo2.setText("Elementi contabili");
			ivjLabelParagrafo2.setBackground(new java.awt.Color(148,205,255));
			ivjLabelParagrafo2.setForeground(java.awt.Color.black);
			// y=935 falls between row N19 at 890 and the first N20 line at 980.
			ivjLabelParagrafo2.setBounds(20,935,130,20);
			ivjLabelParagrafo2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelParagrafo2;
}
/**
 * Return the LabelSottotitolo property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelSottotitolo() {
	// Although named as a subtitle, this label has empty text and a height of only 3 pixels.
	if(ivjLabelSottotitolo==null){
		try {
			ivjLabelSottotitolo=new GericoLabel();
			ivjLabelSottotitolo.setName("LabelSottotitolo");
			ivjLabelSottotitolo.setOpaque(true);
			ivjLabelSottotitolo.setText("");
			ivjLabelSottotitolo.setBackground(new java.awt.Color(148,205,255));
			// Only the title and this label set this flag and use the value 1 for the component
			// alignment; every other configured component that sets an alignment uses 2.
			ivjLabelSottotitolo.setEspansioneOrizzontale(true);
			ivjLabelSottotitolo.setForeground(java.awt.Color.white);
			// Font style 1 is Font.BOLD, at size 18; with empty text the font is not visible here.
			ivjLabelSottotitolo.setFont(new java.awt.Font("dialog", 1, 18));
			// y=32 puts this 3-pixel strip two pixels below the title, which ends at 10 + 20 = 30;
			// being opaque with empty text, only its background colour shows, as a thin band.
			ivjLabelSottotitolo.setBounds(10,32,764,3);
			ivjLabelSottotitolo.setAllineamentoOrizzontaleComponente(1);
			ivjLabelSottotitolo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelSottotitolo;
}
/**
 * Return the LabelTitolo property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelTitolo() {
	// Topmost component: the form's title band.
	if(ivjLabelTitolo==null){
		try {
			ivjLabelTitolo=new GericoLabel();
			ivjLabelTitolo.setName("LabelTitolo");
			ivjLabelTitolo.setOpaque(true);
			ivjLabelTitolo.setText("MODELLO N");
			ivjLabelTitolo.setBackground(new java.awt.Color(148,205,255));
			ivjLabelTitolo.setEspansioneOrizzontale(true);
			ivjLabelTitolo.setForeground(java.awt.Color.white);
			// Bold (style 1) at size 18, in white on the shared heading background.
			ivjLabelTitolo.setFont(new java.awt.Font("dialog", 1, 18));
			// x=10 with width 764 leaves 10 pixels on each side of the 784-pixel-wide panel.
			ivjLabelTitolo.setBounds(10,10,764,20);
			ivjLabelTitolo.setAllineamentoOrizzontaleComponente(1);
			ivjLabelTitolo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjLabelTitolo;
}
/**
 * Return the N01 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN01() {
	// Same lazy build-once pattern as the labels: the field is set right after construction, so a
	// failure in a later setter leaves a partly configured field cached and returned.
	if(ivjN01==null){
		try {
			ivjN01=new GericoTextField();
			ivjN01.setName("N01");
			// Style 0 is Font.PLAIN, at size 14.
			ivjN01.setFont(new java.awt.Font("dialog", 0, 14));
			// y=130 matches LabelN01, so the pair forms one row; x=625 with width 55 puts the
			// right edge at 680.
			ivjN01.setBounds(625,130,55,20);
			ivjN01.setAllineamentoOrizzontaleComponente(2);
			// Text is right-aligned inside the field.
			ivjN01.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN01;
}
/**
 * Return the N02 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN02() {
	// y=170, matching LabelN02, 40 below N01.
	if(ivjN02==null){
		try {
			ivjN02=new GericoTextField();
			ivjN02.setName("N02");
			ivjN02.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN02.setBounds(625,170,55,20);
			ivjN02.setAllineamentoOrizzontaleComponente(2);
			ivjN02.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN02;
}
/**
 * Return the N03 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN03() {
	// y=210, matching LabelN03.
	if(ivjN03==null){
		try {
			ivjN03=new GericoTextField();
			ivjN03.setName("N03");
			ivjN03.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN03.setBounds(625,210,55,20);
			ivjN03.setAllineamentoOrizzontaleComponente(2);
			ivjN03.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN03;
}
/**
 * Return the N04 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN04() {
	// y=250, matching LabelN04.
	if(ivjN04==null){
		try {
			ivjN04=new GericoTextField();
			ivjN04.setName("N04");
			ivjN04.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN04.setBounds(625,250,55,20);
			ivjN04.setAllineamentoOrizzontaleComponente(2);
			ivjN04.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN04;
}
/**
 * Return the N05 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN05() {
	// y=290, matching LabelN05.
	if(ivjN05==null){
		try {
			ivjN05=new GericoTextField();
			ivjN05.setName("N05");
			ivjN05.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN05.setBounds(625,290,55,20);
			ivjN05.setAllineamentoOrizzontaleComponente(2);
			ivjN05.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN05;
}
/**
 * Return the N06 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN06() {
	// y=330, matching LabelN06.
	if(ivjN06==null){
		try {
			ivjN06=new GericoTextField();
			ivjN06.setName("N06");
			ivjN06.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN06.setBounds(625,330,55,20);
			ivjN06.setAllineamentoOrizzontaleComponente(2);
			ivjN06.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN06;
}
/**
 * Return the N07 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN07() {
	// y=370, matching LabelN07.
	if(ivjN07==null){
		try {
			ivjN07=new GericoTextField();
			ivjN07.setName("N07");
			ivjN07.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN07.setBounds(625,370,55,20);
			ivjN07.setAllineamentoOrizzontaleComponente(2);
			ivjN07.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN07;
}
/**
 * Return the N08 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN08() {
	// y=410, matching LabelN08.
	if(ivjN08==null){
		try {
			ivjN08=new GericoTextField();
			ivjN08.setName("N08");
			ivjN08.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN08.setBounds(625,410,55,20);
			ivjN08.setAllineamentoOrizzontaleComponente(2);
			ivjN08.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN08;
}
/**
 * Return the N09 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN09() {
	// y=450, matching LabelN09.
	if(ivjN09==null){
		try {
			ivjN09=new GericoTextField();
			ivjN09.setName("N09");
			ivjN09.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN09.setBounds(625,450,55,20);
			ivjN09.setAllineamentoOrizzontaleComponente(2);
			ivjN09.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN09;
}
/**
 * Return the N10 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN10() {
	// y=490, the last narrow field of the first block.
	if(ivjN10==null){
		try {
			ivjN10=new GericoTextField();
			ivjN10.setName("N10");
			ivjN10.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN10.setBounds(625,490,55,20);
			ivjN10.setAllineamentoOrizzontaleComponente(2);
			ivjN10.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN10;
}
/**
 * Return the N11 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN11() {
	// y=570, first field of the block under the "Numero" heading.
	if(ivjN11==null){
		try {
			ivjN11=new GericoTextField();
			ivjN11.setName("N11");
			ivjN11.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN11.setBounds(625,570,55,20);
			ivjN11.setAllineamentoOrizzontaleComponente(2);
			ivjN11.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN11;
}
/**
 * Return the N12 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN12() {
	// y=610, matching LabelN12.
	if(ivjN12==null){
		try {
			ivjN12=new GericoTextField();
			ivjN12.setName("N12");
			ivjN12.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN12.setBounds(625,610,55,20);
			ivjN12.setAllineamentoOrizzontaleComponente(2);
			ivjN12.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN12;
}
/**
 * Return the N13 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN13() {
	// y=650, matching LabelN13.
	if(ivjN13==null){
		try {
			ivjN13=new GericoTextField();
			ivjN13.setName("N13");
			ivjN13.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN13.setBounds(625,650,55,20);
			ivjN13.setAllineamentoOrizzontaleComponente(2);
			ivjN13.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN13;
}
/**
 * Return the N14 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN14() {
	// y=690, matching LabelN14.
	if(ivjN14==null){
		try {
			ivjN14=new GericoTextField();
			ivjN14.setName("N14");
			ivjN14.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN14.setBounds(625,690,55,20);
			ivjN14.setAllineamentoOrizzontaleComponente(2);
			ivjN14.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN14;
}
/**
 * Return the N15 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN15() {
	// y=730, matching LabelN15.
	if(ivjN15==null){
		try {
			ivjN15=new GericoTextField();
			ivjN15.setName("N15");
			ivjN15.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN15.setBounds(625,730,55,20);
			ivjN15.setAllineamentoOrizzontaleComponente(2);
			ivjN15.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN15;
}
/**
 * Return the N16 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN16() {
	// y=770, matching LabelN16.
	if(ivjN16==null){
		try {
			ivjN16=new GericoTextField();
			ivjN16.setName("N16");
			ivjN16.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN16.setBounds(625,770,55,20);
			ivjN16.setAllineamentoOrizzontaleComponente(2);
			ivjN16.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN16;
}
/**
 * Return the N17 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN17() {
	// y=810, matching LabelN17.
	if(ivjN17==null){
		try {
			ivjN17=new GericoTextField();
			ivjN17.setName("N17");
			ivjN17.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN17.setBounds(625,810,55,20);
			ivjN17.setAllineamentoOrizzontaleComponente(2);
			ivjN17.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN17;
}
/**
 * Return the N18 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN18() {
	// y=850, matching LabelN18.
	if(ivjN18==null){
		try {
			ivjN18=new GericoTextField();
			ivjN18.setName("N18");
			ivjN18.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN18.setBounds(625,850,55,20);
			ivjN18.setAllineamentoOrizzontaleComponente(2);
			ivjN18.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN18;
}
/**
 * Return the N19 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN19() {
	// y=890, the last of the narrow fields.
	if(ivjN19==null){
		try {
			ivjN19=new GericoTextField();
			ivjN19.setName("N19");
			ivjN19.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN19.setBounds(625,890,55,20);
			ivjN19.setAllineamentoOrizzontaleComponente(2);
			ivjN19.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN19;
}
/**
 * Return the N20 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN20() {
	// First of the wide fields. x=571 with width 109 also ends at 680, so wide and narrow fields
	// share one right edge.
	if(ivjN20==null){
		try {
			ivjN20=new GericoTextField();
			ivjN20.setName("N20");
			ivjN20.setFont(new java.awt.Font("dialog", 0, 14));
			// y=1000 is the continuation line of N20, not its first line at 980.
			ivjN20.setBounds(571,1000,109,20);
			ivjN20.setAllineamentoOrizzontaleComponente(2);
			ivjN20.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN20;
}
/**
 * Return the N21 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN21() {
	// y=1040, the single-line N21 row.
	if(ivjN21==null){
		try {
			ivjN21=new GericoTextField();
			ivjN21.setName("N21");
			ivjN21.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN21.setBounds(571,1040,109,20);
			ivjN21.setAllineamentoOrizzontaleComponente(2);
			ivjN21.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN21;
}
/**
 * Return the N22 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN22() {
	// Paired with the second line of its row: y=1100 matches LabelN221, not LabelN22 at 1080.
	if(ivjN22==null){
		try {
			ivjN22=new GericoTextField();
			ivjN22.setName("N22");
			ivjN22.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN22.setBounds(571,1100,109,20);
			ivjN22.setAllineamentoOrizzontaleComponente(2);
			ivjN22.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN22;
}
/**
 * Return the N23 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN23() {
	// y=1140, matching LabelN23.
	if(ivjN23==null){
		try {
			ivjN23=new GericoTextField();
			ivjN23.setName("N23");
			ivjN23.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN23.setBounds(571,1140,109,20);
			ivjN23.setAllineamentoOrizzontaleComponente(2);
			ivjN23.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN23;
}
/**
 * Return the N24 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN24() {
	// y=1180, matching LabelN24.
	if(ivjN24==null){
		try {
			ivjN24=new GericoTextField();
			ivjN24.setName("N24");
			ivjN24.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN24.setBounds(571,1180,109,20);
			ivjN24.setAllineamentoOrizzontaleComponente(2);
			ivjN24.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN24;
}
/**
 * Return the N25 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN25() {
	// y=1220, matching LabelN25.
	if(ivjN25==null){
		try {
			ivjN25=new GericoTextField();
			ivjN25.setName("N25");
			ivjN25.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN25.setBounds(571,1220,109,20);
			ivjN25.setAllineamentoOrizzontaleComponente(2);
			ivjN25.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN25;
}
/**
 * Return the N26 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN26() {
	// y=1260, matching LabelN26.
	if(ivjN26==null){
		try {
			ivjN26=new GericoTextField();
			ivjN26.setName("N26");
			ivjN26.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN26.setBounds(571,1260,109,20);
			ivjN26.setAllineamentoOrizzontaleComponente(2);
			ivjN26.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN26;
}
/**
 * Return the N27 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN27() {
	// y=1320 matches the continuation label LabelN271, not LabelN27 at 1300.
	if(ivjN27==null){
		try {
			ivjN27=new GericoTextField();
			ivjN27.setName("N27");
			ivjN27.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN27.setBounds(571,1320,109,20);
			ivjN27.setAllineamentoOrizzontaleComponente(2);
			ivjN27.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN27;
}
/**
 * Return the N28 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN28() {
	// y=1360, matching LabelN28.
	if(ivjN28==null){
		try {
			ivjN28=new GericoTextField();
			ivjN28.setName("N28");
			ivjN28.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN28.setBounds(571,1360,109,20);
			ivjN28.setAllineamentoOrizzontaleComponente(2);
			ivjN28.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN28;
}
/**
 * Return the N29 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN29() {
	// y=1400, matching LabelN29.
	if(ivjN29==null){
		try {
			ivjN29=new GericoTextField();
			ivjN29.setName("N29");
			ivjN29.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN29.setBounds(571,1400,109,20);
			ivjN29.setAllineamentoOrizzontaleComponente(2);
			ivjN29.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN29;
}
/**
 * Return the N30a property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN30a() {
	// y=1440, beside the first N30 line.
	if(ivjN30a==null){
		try {
			ivjN30a=new GericoTextField();
			ivjN30a.setName("N30a");
			ivjN30a.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN30a.setBounds(571,1440,109,20);
			ivjN30a.setAllineamentoOrizzontaleComponente(2);
			ivjN30a.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN30a;
}
/**
 * Return the N30b property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN30b() {
	// Second field of row N30; y=1465 matches LabelN30b, 25 below N30a.
	if(ivjN30b==null){
		try {
			ivjN30b=new GericoTextField();
			ivjN30b.setName("N30b");
			ivjN30b.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN30b.setBounds(571,1465,109,20);
			ivjN30b.setAllineamentoOrizzontaleComponente(2);
			ivjN30b.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN30b;
}
/**
 * Return the N31 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN31() {
	// y=1505, matching LabelN31.
	if(ivjN31==null){
		try {
			ivjN31=new GericoTextField();
			ivjN31.setName("N31");
			ivjN31.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN31.setBounds(571,1505,109,20);
			ivjN31.setAllineamentoOrizzontaleComponente(2);
			ivjN31.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN31;
}
/**
 * Return the N32 property value.
 * @return jaldeTia.GericoCheckBox
 */
private GericoCheckBox getN32() {
	// Same lazy build-once pattern as the text fields, but this builds a GericoCheckBox.
	if(ivjN32==null){
		try {
			ivjN32=new GericoCheckBox();
			ivjN32.setName("N32");
			ivjN32.setFont(new java.awt.Font("dialog", 0, 14));
			// Only the top-left corner is set, at (662, 1596), one pixel below LabelN32 at 1595;
			// no width or height is given here.
			ivjN32.setLocation(662,1596);
			ivjN32.setAllineamentoOrizzontaleComponente(2);
			// JCheckBox.RIGHT is the same SwingConstants.RIGHT value used for the text fields.
			ivjN32.setHorizontalAlignment(javax.swing.JCheckBox.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN32;
}
/**
 * Return the N33 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN33() {
	// y=1635, matching LabelN33.
	if(ivjN33==null){
		try {
			ivjN33=new GericoTextField();
			ivjN33.setName("N33");
			ivjN33.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN33.setBounds(571,1635,109,20);
			ivjN33.setAllineamentoOrizzontaleComponente(2);
			ivjN33.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN33;
}
/**
 * Return the N34 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN34() {
	// y=1715 matches LabelN342, the third line of the N34 row.
	if(ivjN34==null){
		try {
			ivjN34=new GericoTextField();
			ivjN34.setName("N34");
			ivjN34.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN34.setBounds(571,1715,109,20);
			ivjN34.setAllineamentoOrizzontaleComponente(2);
			ivjN34.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN34;
}
/**
 * Return the N35 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN35() {
	// y=1755, matching LabelN35.
	if(ivjN35==null){
		try {
			ivjN35=new GericoTextField();
			ivjN35.setName("N35");
			ivjN35.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN35.setBounds(571,1755,109,20);
			ivjN35.setAllineamentoOrizzontaleComponente(2);
			ivjN35.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN35;
}
/**
 * Return the N36 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN36() {
	// y=1795, matching LabelN36.
	if(ivjN36==null){
		try {
			ivjN36=new GericoTextField();
			ivjN36.setName("N36");
			ivjN36.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN36.setBounds(571,1795,109,20);
			ivjN36.setAllineamentoOrizzontaleComponente(2);
			ivjN36.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN36;
}
/**
 * Return the N37 property value.
 * @return jaldeTia.GericoTextField
 */
private GericoTextField getN37() {
	// y=1855 matches LabelN371, the continuation of N37; this is the lowest field on the panel.
	if(ivjN37==null){
		try {
			ivjN37=new GericoTextField();
			ivjN37.setName("N37");
			ivjN37.setFont(new java.awt.Font("dialog", 0, 14));
			ivjN37.setBounds(571,1855,109,20);
			ivjN37.setAllineamentoOrizzontaleComponente(2);
			ivjN37.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		}catch(java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjN37;
}
/**
 * This panel has no navigator.
 */
public PannelloNavigatore getPannelloNavigatore() {
	// Always null, so any caller that reaches this panel through PannelloPerTabbed and asks for
	// its navigator must handle a null result.
	return null;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initialize the class.
 */
private void initialize() {
	// One try block covers every step: the first Throwable stops all later adds, and
	// handleException discards it, so the panel can end up partly built with no sign of the error.
	try {
			setName("PannelloModelloN");
			// A null layout means absolute positioning: the bounds set in each getter are used as
			// given; with a layout manager they would be recalculated.
			setLayout(null);
			// Panel background; the headings use a different RGB value so they stand out against
			// it.
			setBackground(new java.awt.Color(235,247,255));
			// 784 × 1895 fits the whole form: the lowest component, LabelN371, ends at 1855 + 20 =
			// 1875.
			setSize(784,1895);
			// Each add calls the getter twice, once for the component and once for the name passed
			// as the second argument; the second call returns the cached instance, so each
			// component is added once.
			add(getLabelTitolo(), getLabelTitolo().getName());
			add(getLabelSottotitolo(), getLabelSottotitolo().getName());
			add(getLabelParagrafo1(), getLabelParagrafo1().getName());
			// The column heading is added before the first row it labels; with absolute
			// positioning the add order does not change where it appears.
			add(getLabelNumeroGiornate(), getLabelNumeroGiornate().getName());
			add(getLabelN01(), getLabelN01().getName());
			add(getN01(), getN01().getName());
			add(getLabelN02(), getLabelN02().getName());
			add(getN02(), getN02().getName());
			add(getLabelN03(), getLabelN03().getName());
			add(getN03(), getN03().getName());
			add(getLabelN04(), getLabelN04().getName());
			add(getN04(), getN04().getName());
			add(getLabelN05(), getLabelN05().getName());
			add(getN05(), getN05().getName());
			add(getLabelN06(), getLabelN06().getName());
			add(getN06(), getN06().getName());
			add(getLabelN07(), getLabelN07().getName());
			add(getN07(), getN07().getName());
			add(getLabelN08(), getLabelN08().getName());
			add(getN08(), getN08().getName());
			add(getLabelN09(), getLabelN09().getName());
			add(getN09(), getN09().getName());
			add(getLabelN10(), getLabelN10().getName());
			add(getN10(), getN10().getName());
			// Added between the N10 and N11 rows, matching its place in the gap at y=530.
			add(getLabelNumero(), getLabelNumero().getName());
			add(getLabelN11(), getLabelN11().getName());
			add(getN11(), getN11().getName());
			add(getLabelN12(), getLabelN12().getName());
			add(getN12(), getN12().getName());
			add(getLabelN13(), getLabelN13().getName());
			add(getN13(), getN13().getName());
			add(getLabelN14(), getLabelN14().getName());
			add(getN14(), getN14().getName());
			add(getLabelN15(), getLabelN15().getName());
			add(getN15(), getN15().getName());
			add(getLabelN16(), getLabelN16().getName());
			add(getN16(), getN16().getName());
			add(getLabelN17(), getLabelN17().getName());
			add(getN17(), getN17().getName());
			add(getLabelN18(), getLabelN18().getName());
			add(getN18(), getN18().getName());
			add(getLabelN19(), getLabelN19().getName());
			add(getN19(), getN19().getName());
			// Start of the second section, from N20 to N30.
			add(getLabelParagrafo2(), getLabelParagrafo2().getName());
			// Two-line rows add both label lines before the field, which is placed beside the
			// second line.
			add(getLabelN20(), getLabelN20().getName());
			add(getLabelN201(), getLabelN201().getName());
			add(getN20(), getN20().getName());
			add(getLabelN21(), getLabelN21().getName());
			add(getN21(), getN21().getName());
			add(getLabelN22(), getLabelN22().getName());
			add(getLabelN221(), getLabelN221().getName());
			add(getN22(), getN22().getName());
			add(getLabelN23(), getLabelN23().getName());
			add(getN23(), getN23().getName());
			add(getLabelN24(), getLabelN24().getName());
			add(getN24(), getN24().getName());
			add(getLabelN25(), getLabelN25().getName());
			add(getN25(), getN25().getName());
			add(getLabelN26(), getLabelN26().getName());
			add(getN26(), getN26().getName());
			add(getLabelN27(), getLabelN27().getName());
			add(getLabelN271(), getLabelN271().getName());
			add(getN27(), getN27().getName());
			add(getLabelN28(), getLabelN28().getName());
			add(getN28(), getN28().getName());
			add(getLabelN29(), getLabelN29().getName());
			add(getN29(), getN29().getName());
			// Both lines of N30 get their own field, so label and field alternate here instead of
			// two labels being followed by one field.
			add(getLabelN30a(), getLabelN30a().getName());
			add(getN30a(), getN30a().getName());
			add(getLabelN30b(), getLabelN30b().getName());
			add(getN30b(), getN30b().getName());
			// Start of the last section; N31 is not added here but at the very end.
			add(getLabelParagrafo(), getLabelParagrafo().getName());
			add(getLabelN32(), getLabelN32().getName());
			add(getN32(), getN32().getName());
			add(getLabelN33(), getLabelN33().getName());
			add(getN33(), getN33().getName());
			// Three label lines for N34 are added, then the single field beside the third line.
			add(getLabelN34(), getLabelN34().getName());
			add(getLabelN341(), getLabelN341().getName());
			add(getLabelN342(), getLabelN342().getName());
			add(getN34(), getN34().getName());
			add(getLabelN35(), getLabelN35().getName());
			add(getN35(), getN35().getName());
			add(getLabelN36(), getLabelN36().getName());
			add(getN36(), getN36().getName());
			add(getLabelN37(), getLabelN37().getName());
			add(getLabelN371(), getLabelN371().getName());
			add(getN37(), getN37().getName());
			// N31 is added last even though it sits at y=1505, above this section's heading;
			// because positions come from setBounds, it still appears between N30b and the
			// heading.
			add(getLabelN31(), getLabelN31().getName());
			add(getN31(), getN31().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Shows the panel alone in a frame.
 */
public static void main(java.lang.String[] args) {
	// Runs the panel on its own in a window; any Throwable during setup is caught below, printed,
	// and main returns.
	try {
	    javax.swing.JFrame frame = new javax.swing.JFrame();
	    PannelloModelloN aPannelloModelloN;
		// The no-argument constructor is the one that runs initialize, so this frame shows the
		// full form.
		aPannelloModelloN = new PannelloModelloN();
		frame.setContentPane(aPannelloModelloN);
		// At this point the frame takes the panel's 784 × 1895 size, which still includes the
		// window decorations; they are added back below.
		frame.setSize(aPannelloModelloN.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Closing the window ends the whole JVM, not just this frame.
				System.exit(0);
			};
		});
		// The frame is shown first because its insets are only known once it is displayable;
		// before that getInsets reports zeros.
		frame.show();
    	java.awt.Insets insets = frame.getInsets();
    	// Grows the frame by its decorations so the content area gets the panel's full size; for
    	// example, insets of 4 left, 4 right, 30 top and 4 bottom turn 784 × 1895 into 792 × 1929.
    	frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		// The message goes to System.err while the stack trace is printed to System.out, so the
		// two can appear in different streams.
		System.err.println("Eccezione verificatasi in main() di view.PannelloPerTabbed");
		exception.printStackTrace(System.out);
	}
}
}
