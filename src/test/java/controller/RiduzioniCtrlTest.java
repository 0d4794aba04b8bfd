/*
 * Tests the reductions calculator for a study position, once through its controller and once by
 * calling the rules directly. The first test opens the reductions panel from a "CalcoloRiduzioni"
 * request and fills the apprentice inputs. It then presses the panel's insert button and, after
 * "Chiudi", expects the results in the position's own fields. The second test calls the apprentice
 * and SG68U formulas, loads the SG72A and SG61 tables with creaModel, and drives SG61 through the
 * controller's modelChanged. A RispostaSi is created before the panel is closed and stopped after
 * it.
 */
package controller;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.Vector;

import common.RispostaSi;
import modelSession.ChiaveStudio;
import modelSession.Posizione;
import modelSession.Riduzioni;
import viewWin.FrmScontiApprendisti;
import zaldaNo.ModelEvent;

import org.junit.Test;

/** Riduzioni (Calcolo > Applica riduzioni) sugli studi installati, con i file dati/appr.txt, trasg61.txt, ridsg72a.txt. */
public class RiduzioniCtrlTest {

	/**
	 * Every position shares one tax code, year 2005 and income type 1; only the study and activity
	 * codes change between tests.
	 */
	private static Posizione posizione(String studio, String attivita) {
		ChiaveStudio k = new ChiaveStudio("RSSMRA80A01H501U", 2005, attivita, "01", studio);
		k.setTipoReddito(1);
		return new Posizione(k, true);
	}

	/**
	 * Searches the component tree depth first and returns the first FrmScontiApprendisti it finds,
	 * or null when no component is one.
	 */
	private static FrmScontiApprendisti pannello(Component c) {
		if (c instanceof FrmScontiApprendisti)
			return (FrmScontiApprendisti) c;
		if (c instanceof Container)
			for (Component figlio : ((Container) c).getComponents())
				if (pannello(figlio) != null)
					return pannello(figlio);
		return null;
	}

	@Test
	public void apprendistiRiportatiNelloStudioAllaChiusura() throws Exception {
		RispostaSi si = new RispostaSi();
		Posizione p = posizione("SD31U", "24510");
		p.getCampo("A00701").setValue("1");
		p.getCampo("F01201").setValue("50000");
		// The MainCtrl given to the controller does nothing in rimuoviPannello.
		RiduzioniCtrl ctrl = new RiduzioniCtrl(new MainCtrl() {
			public void rimuoviPannello() {
			}
		});
		// The request holds the command name first and the position second; estraiDati must return
		// true for the panel to be built.
		Vector v = new Vector();
		v.addElement("CalcoloRiduzioni");
		v.addElement(p);
		assertTrue(ctrl.estraiDati(v));
		Riduzioni r = ctrl.riduzioni;
		// 24 mesi dal 15/4/2003: 30% medio su (5/8 + 2/8)/2 dei trimestri -> 1000 * 0.86875
		String[][] input = {{"S01", "24"}, {"S02", "15"}, {"S03", "4"}, {"S04", "2003"}, {"S05", "1000"}};
		for (String[] s : input)
			r.getCampo(s[0]).setValue(s[1]);
		// With 1000 as the amount, X01 keeps 1000 and X02 gets 1000 * 0.86875 = 868.75, stored as
		// "869".
		pannello(ctrl.pannelloAttivo).getInserisci().doClick();
		assertEquals("1000", r.getCampo("X01").getValue());
		assertEquals("869", r.getCampo("X02").getValue());

		// Closing carries X01 and X02 into the position's X00101 and X00201.
		ctrl.actionPerformed(new ActionEvent(this, 0, "Chiudi"));
		si.ferma();
		assertEquals("1000", p.getCampo("X00101").getValue());
		assertEquals("869", p.getCampo("X00201").getValue());
	}

	@Test
	public void regoleDelleRiduzioni() throws Exception {
		Riduzioni r = new Riduzioni(posizione("SM25A", "51470"));
		// apprendisti: dopo il periodo di riferimento nessuna riduzione; chiusura a dicembre = anno solare
		assertEquals(868.75, r.calcolaApprendisti(24, 0, 4, 2003, 1000), 1e-9);
		// A sixth argument of 12 gives the same 868.75 as the five-argument call.
		assertEquals(868.75, r.calcolaApprendisti(24, 0, 4, 2003, 1000, 12), 1e-9);
		// With 2005 as the start year the full 1000 comes back.
		assertEquals(1000, r.calcolaApprendisti(24, 0, 4, 2005, 1000), 1e-9);
		// trasporti SG68U: percentuale secondo gli anni fra immatricolazione e acquisto
		assertEquals(700, Riduzioni.calcolaTrasportiSG68U(6, 2005, 6, 2005, 1000), 1e-9);
		// Same month and year gives 700, one year apart gives 870, and five years apart gives the
		// full 1000.
		assertEquals(870, Riduzioni.calcolaTrasportiSG68U(6, 2005, 6, 2004, 1000), 1e-9);
		assertEquals(1000, Riduzioni.calcolaTrasportiSG68U(6, 2005, 6, 2000, 1000), 1e-9);

		// SG72A: oltre 12911 conta la meta' dell'eccedenza
		r.setNomeFile("ridsg72a.txt");
		// creaModel must return true, or the field lookups that follow have no table to read.
		assertTrue(r.creaModel());
		r.getCampo("X03").setValue("1");
		r.getCampo("X04").setValue("20000");
		r.calcolaRiduzioniSg72a();
		// 12911 + (20000 - 12911) / 2 = 16455.5, stored as "16456".
		assertEquals("16456", r.getCampo("X05").getValue());

		// SG61: X07 = X06 meno il 10%, calcolato dal controller quando cambia X06
		RiduzioniCtrl ctrl = new RiduzioniCtrl(null);
		// The controller is handed this same Riduzioni object, so the event on X06 writes into r.
		ctrl.riduzioni = r;
		r.setCodiceStudio("SG61A");
		r.setNomeFile("trasg61.txt");
		assertTrue(r.creaModel());
		r.getCampo("X06").setValue("1234");
		// 1234 - 123.4 = 1110.6, stored as "1111".
		ctrl.modelChanged(new ModelEvent(r.getCampo("X06")));
		assertEquals("1111", r.getCampo("X07").getValue());
	}
}
