/*
 * Loads text tables from the dati directory under the working directory into Vectors of String
 * arrays, splitting most lines at their first asterisk into a key and the rest of the line.
 * leggiTabella and caricaModelTrasferimento walk a chapter file line by line. Bracketed headers
 * set the current chapter and can skip sections whose tag differs from the selected soggGiuridico.
 * Parenthesised lines set a control type, dash lines divert rows away from the model, and mattone
 * lines pull in a shared file; rows of type M are then multiplied by creaBeanMultipli. The
 * returned Vectors are the instance fields themselves, so a later load clears and refills what
 * callers already hold, and failures append "E" and a message to errori instead of throwing.
 */
package modelEntity;

import common.MetodiUtili;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ModelloSet {
	/**
	 * Relative directory name with a trailing separator. The FileReader paths below prefix it with
	 * the working directory, taken as the absolute path of a blank file name with the trailing
	 * blank trimmed off.
	 */
	private String DATI = "dati" + System.getProperty("file.separator");
	/**
	 * Rows of [key, value, chapter or control type] from the last model load; getModel and
	 * getModelTrasferimento return this same object.
	 */
	private Vector model = new Vector();
	/**
	 * Panel rows of [key, value] read after the [pannelli header in view mode.
	 */
	private Vector view = new Vector();
	/**
	 * Rows of [whole line, dettLiv, control type or empty] collected while a dash line has
	 * switched field skipping on.
	 */
	private Vector controlli = new Vector();
	private Vector testa = new Vector();

	/**
	 * Reusable pair buffer; a new array is assigned after each add so stored rows do not share one
	 * array.
	 */
	private String[] key = new String[2];
	/**
	 * Row buffer shared by the loaders and caricaMattoneContabile. It must be replaced after every
	 * addElement, because the Vector keeps the reference and a later write would overwrite the
	 * stored row.
	 */
	private String[] keymc = new String[3];

	/**
	 * Error log in pairs: "E" followed by a message. Nothing in this class clears it, so entries
	 * from several failed loads accumulate.
	 */
	private Vector errori = new Vector();
	/**
	 * M rows of the last table load plus the copies creaBeanMultipli appends to them.
	 */
	private Vector vettoreMultipli = new Vector();

	/**
	 * Appends every line of dati/<mattone>.txt to model, tagged with capitolo. Both callers pass
	 * true for bModel, since leggiTabella calls it only in model mode, so each row gets its own
	 * array.
	 */
	private void caricaMattoneContabile(String mattone, boolean bModel, String capitolo) throws IOException {
		FileReader inputFile = new FileReader(new File(" ").getAbsolutePath().trim() + DATI + mattone.toLowerCase() + ".txt");
		LineNumberReader in = new LineNumberReader(inputFile);
		String riga = in.readLine();

		String chiave = null;
		String valore = null;
		StringTokenizer st;

		while (riga != null) {
			st = new StringTokenizer(riga, "*");
			chiave = st.nextToken();
			// The value is everything after the first asterisk, so further asterisks stay in it:
			// "V001*abc*12" gives key "V001" and value "abc*12".
			valore = riga.substring(chiave.length() + 1);
			keymc[0] = chiave;
			keymc[1] = valore;
			keymc[2] = capitolo;
			model.addElement(keymc);
			if (bModel)
				keymc = new String[3];

			riga = in.readLine();
		}
		in.close();
	}

	/**
	 * Transfer variant of leggiTabella. It reads dati/<capitolo>/<capitolo>.txt up to the
	 * [pannelli header, drops rows under a dash instead of collecting controls, and expands each M
	 * block at once. Returns model, or null after logging an error.
	 */
	private Vector caricaModelTrasferimento(String capitolo, String soggettoGiuridico) {

		// Clearing rather than replacing keeps the same Vector objects, so rows returned by an
		// earlier call are emptied too.
		vettoreMultipli.removeAllElements();
		model.removeAllElements();

		String riga;
		String chiave;
		String valore;
		// Kept as text: the last one or two characters of the NQ line, parsed only when an M block
		// is expanded.
		String nq = null;
		String capitoloAttuale = null;
		// Set to 1 after a dash line; following rows are dropped until a "(F)" line or a new
		// header resets it to 0.
		int FlagSaltaCampi = 0;
		String flagTipoControllo = null;

		try {
			FileReader inputFile = new FileReader(new File(" ").getAbsolutePath().trim() + DATI + capitolo.toLowerCase() + System.getProperty("file.separator") + capitolo.toLowerCase() + ".txt");
			LineNumberReader in = new LineNumberReader(inputFile);
			riga = in.readLine();
			StringTokenizer st;
			StringTokenizer st1 = null;

			while (riga != null && !riga.startsWith("[pannelli")) {
				if (riga.startsWith("[")) {
					st = new StringTokenizer(riga, "*");
					// A three-part header such as "[A*B*X]" carries its tag as the single
					// character before the closing bracket. When that tag differs from
					// soggettoGiuridico, lines are read until the next bracket header, skipping
					// the whole section.
					if (st.countTokens() == 3 && !((riga.substring(riga.length() - 2, riga.length() - 1).equals(soggettoGiuridico)))) {
						while (!((riga = in.readLine()).startsWith("["))) {
						}
					}

					// The [S*Coda] header injects one fixed row tagged "X" ahead of that section's
					// own rows.
					if (riga.trim().equalsIgnoreCase("[S*Coda]"))
						model.addElement(new String[] { "AMML", "V00101*V01*1790", "X" });

					if (!riga.startsWith("[pannelli")) {
						st1 = new StringTokenizer(riga, "*");

						// The chapter name is the first part without the bracket; the second part
						// is consumed but unused here. The next line is then read so it is
						// processed in this same pass.
						capitoloAttuale = st1.nextToken().substring(1);
						st1.nextToken();

						riga = in.readLine();

						FlagSaltaCampi = 0;
						flagTipoControllo = null;
					}

				}

				if (riga.startsWith("(")) {
					// Strips the parentheses, so "(NQ)" becomes "NQ" and "(M)" becomes "M".
					flagTipoControllo = riga.substring(1, riga.length() - 1);
					riga = in.readLine();

					if (flagTipoControllo.equals("NQ")) {
						// The count is the last two characters unless the first of them is an
						// asterisk: "...*12" gives "12", "...*3" gives "3".
						if (!riga.substring(riga.length() - 2).startsWith("*")) {
							nq = riga.substring(riga.length() - 2);
						}

						else
							nq = riga.substring(riga.length() - 1);
					}
					// "(F)" ends a control block and returns to plain rows.
					if (flagTipoControllo.equals("F")) {
						flagTipoControllo = null;
						FlagSaltaCampi = 0;
					}
				}

				if (riga.startsWith("-")) {
					FlagSaltaCampi = 1;
					riga = in.readLine();
				}

				// A mattone line inserts the rows of that shared file under the current chapter,
				// and processing continues on the following line.
				if (riga.equals("mattonef") || riga.equals("mattoneg")) {
					caricaMattoneContabile(riga, true, capitoloAttuale);
					riga = in.readLine();
				}

				st = new StringTokenizer(riga, "*");

				// Plain rows outside any control block are stored with the current chapter as
				// third element.
				if (FlagSaltaCampi == 0 && flagTipoControllo == null) {
					chiave = st.nextToken();
					valore = riga.substring(chiave.length() + 1);
					keymc[0] = chiave;
					keymc[1] = valore;
					keymc[2] = capitoloAttuale;
					model.addElement(keymc);
				}

				if (FlagSaltaCampi == 0 && flagTipoControllo != null) {

					// The line after "(NQ)" that holds the count is also kept as an ordinary model
					// row with the chapter.
					if (flagTipoControllo.equals("NQ")) {
						chiave = st.nextToken();
						valore = riga.substring(chiave.length() + 1);
						keymc[0] = chiave;
						keymc[1] = valore;
						keymc[2] = capitoloAttuale;
						model.addElement(keymc);

					}

					// An M block is consumed here. Each line up to the next line starting with
					// "(", "-" or "[" becomes a row tagged "M", and the group plus its generated
					// copies goes into model.
					if (flagTipoControllo.equals("M")) {
						Vector vettorePareIDBean = new Vector();

						while (!(riga.startsWith("(") || (riga.startsWith("-")) || (riga.startsWith("[")))) {
							StringTokenizer stBean = new StringTokenizer(riga, "*");
							keymc = new String[3];
							chiave = stBean.nextToken();
							valore = riga.substring(chiave.length() + 1);
							keymc[0] = chiave;
							keymc[1] = valore;
							keymc[2] = flagTipoControllo;
							vettorePareIDBean.addElement(keymc);

							riga = in.readLine();
						}

						// creaBeanMultipli appends (nq - 1) further rows per original, so a 2-row
						// block with nq 3 ends with 6 rows.
						vettoreMultipli = creaBeanMultipli(vettorePareIDBean, Integer.parseInt(nq), flagTipoControllo);

						for (int i = 0; i < vettoreMultipli.size(); i++)
							model.addElement(vettoreMultipli.elementAt(i));

						// Unlike leggiTabella, the M flag is cleared right after the block, so
						// later rows are again chapter-tagged plain rows.
						flagTipoControllo = null;
					}
				}
				// A fresh buffer is needed before the next row, since the last one may already be
				// stored.
				keymc = new String[3];
				// Marker lines left by the M loop are not consumed, so the next pass handles them
				// as headers, flags or dashes.
				if (!(riga.startsWith("(") || (riga.startsWith("-")) || (riga.startsWith("[")))) {
					riga = in.readLine();
				}

			}
			in.close();

		}

		catch (IOException ioe) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
		return model;
	}

	/**
	 * Aggiunge al vettore le righe dei bean multipli, ricavate dalle righe
	 * esistenti con nuovi identificativi.
	 */
	private Vector creaBeanMultipli(Vector vetMultipli, int nq, String capitolo) {
		// Each new row is derived from element k, and rows are appended to the same Vector while k
		// advances. Once k passes the originals, it reads earlier copies, so each round is built
		// from the previous one. With 2 rows and nq 3, bound is 4: k 0 and 1 copy the originals,
		// and k 2 and 3 copy those copies.
		int inizioIncremento = MetodiUtili.verificaIncremento(vetMultipli)[0];
		int fineIncremento = MetodiUtili.verificaIncremento(vetMultipli)[1];
		// idBean is the row count adjusted by the two values from MetodiUtili.verificaIncremento,
		// and it stays fixed for every copy.
		int idBean = vetMultipli.size() + inizioIncremento - fineIncremento;
		String idBeanString;
		String[] riga = new String[3];
		int bound = nq * vetMultipli.size() - vetMultipli.size();

		String nuovoId = null;

		for (int k = 0; k < bound; k++) {
			// The code comes from the first six characters of the source value and idBean; at
			// least four of its characters are used below.
			idBeanString = MetodiUtili.creaCodice(((String[]) vetMultipli.elementAt(k))[1].substring(0, 6), idBean);

			// When the code's second character is "0", that character is left out: code + value
			// char 6 + code chars 0, 2 and 3 + value from index 10.
			if (idBeanString.substring(1, 2).equals("0")) {
				nuovoId = idBeanString + ((String[]) vetMultipli.elementAt(k))[1].substring(6, 7) + idBeanString.substring(0, 1) + idBeanString.substring(2, 4) + ((String[]) vetMultipli.elementAt(k))[1].substring(10);
			}

			else {
				try {
					// Otherwise the first four code characters are used. The tail starts at index
					// 10 if that holds an asterisk, else at 11.
					if (((String[]) vetMultipli.elementAt(k))[1].substring(10, 11).equals("*"))
						nuovoId = idBeanString + ((String[]) vetMultipli.elementAt(k))[1].substring(6, 7) + idBeanString.substring(0, 4) + ((String[]) vetMultipli.elementAt(k))[1].substring(10);
					else
						nuovoId = idBeanString + ((String[]) vetMultipli.elementAt(k))[1].substring(6, 7) + idBeanString.substring(0, 4) + ((String[]) vetMultipli.elementAt(k))[1].substring(11);
				}

				catch (StringIndexOutOfBoundsException sioobe) {
					// Values too short to have index 10 fall back one position: the tail starts at
					// index 9 if it holds an asterisk, else at 10.
					if (((String[]) vetMultipli.elementAt(k))[1].substring(9, 10).equals("*"))
						nuovoId = idBeanString + ((String[]) vetMultipli.elementAt(k))[1].substring(6, 7) + idBeanString.substring(0, 4) + ((String[]) vetMultipli.elementAt(k))[1].substring(9);
					else
						nuovoId = idBeanString + ((String[]) vetMultipli.elementAt(k))[1].substring(6, 7) + idBeanString.substring(0, 4) + ((String[]) vetMultipli.elementAt(k))[1].substring(10);
				}

			}

			// The copy keeps the source key and takes its type tag from capitolo; the new array
			// made after adding keeps stored rows separate.
			riga[0] = ((String[]) vetMultipli.elementAt(k))[0];
			riga[1] = nuovoId;
			riga[2] = capitolo;
			vetMultipli.addElement(riga);
			riga = new String[3];
		}
		// The same Vector is returned, now holding the originals followed by the copies.
		return vetMultipli;
	}

	public Vector getControlli() {
		return controlli;
	}

	/**
	 * Restituisce le righe del file indicato nella directory dati.
	 *
	 * @return java.util.Vector
	 * @param nomeFileSenzaAst
	 *            String
	 */
	public Vector getInformazioniModel(String nomeFileSenzaAst) {

		String riga = null;
		FileReader in = null;
		BufferedReader inputFile = null;
		Vector righeFile = null;

		// The name is used as given, with no .txt added, and each line becomes one String element.
		// A missing file and a read error log the same message and return null.
		try {
			in = new FileReader(new File(" ").getAbsolutePath().trim() + DATI + nomeFileSenzaAst);
			inputFile = new BufferedReader(in);

			riga = inputFile.readLine();
			righeFile = new Vector();

			while (riga != null) {
				righeFile.addElement(riga);
				riga = inputFile.readLine();
			}
			inputFile.close();

		}

		catch (FileNotFoundException fileNotFoundException) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
			return null;
		} catch (IOException ioException) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
			return null;
		}

		return righeFile;
	}

	/**
	 * Returns the live log, holding every pair appended since this object was created.
	 */
	public Vector getMessaggioErrore() {
		return errori;
	}

	/**
	 * getModel.
	 * 
	 * @return java.util.Vector
	 * @param nomeFileSenzaAst
	 *            String
	 * @param mobileStatus
	 *            boolean
	 * @param selSoggGiuridico
	 *            String
	 */
	public Vector getModel(String nomeFileSenzaAst, boolean mobileStatus, String selSoggGiuridico) {
		// Fills model, controlli and vettoreMultipli, clears view, and returns the model field
		// itself; mobileStatus is not consulted.
		if (!leggiTabella(nomeFileSenzaAst, true, selSoggGiuridico))
			return null;
		return model;

	}

	/**
	 * Delegates to caricaModelTrasferimento, which clears model and vettoreMultipli but leaves
	 * controlli and view untouched.
	 */
	public Vector getModelTrasferimento(String nomeFileSenzaAst, String selSoggGiuridico) {
		return caricaModelTrasferimento(nomeFileSenzaAst, selSoggGiuridico);
	}

	/**
	 * Reads dati/<token> as given into [first token, text from index 4] pairs. The value is the
	 * text after the separator only when the key has three characters: "ABC*10" gives "ABC" and
	 * "10".
	 */
	public Vector getSpecificheRiduzioni(String token) {
		String riga = null;
		FileReader in = null;
		BufferedReader inputFile = null;
		StringTokenizer st;
		Vector righeFile = null;
		String[] righeRiduzione;

		try {
			in = new FileReader(new File(" ").getAbsolutePath().trim() + DATI + token);
			inputFile = new BufferedReader(in);
			st = null;
			riga = inputFile.readLine();
			righeFile = new Vector();

			while (riga != null) {
				st = new StringTokenizer(riga, "*");
				righeRiduzione = new String[2];
				righeRiduzione[0] = st.nextToken();
				righeRiduzione[1] = riga.substring(4);
				righeFile.addElement(righeRiduzione);
				riga = inputFile.readLine();
			}
			inputFile.close();

		}

		catch (FileNotFoundException fileNotFoundException) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
			return null;
		} catch (IOException ioException) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: la directory dati risulta essere vuota. Reinstallare il pacchetto.");
			return null;
		}

		return righeFile;

	}

	/**
	 * getTesta.
	 * 
	 * @return java.util.Vector
	 */
	public Vector getTesta() {
		// Rereads testa.txt on every call and returns null if it cannot be read.
		if (!leggiTesta())
			return null;
		return testa;
	}

	/**
	 * getTipoRecord.
	 * 
	 * @return java.util.Hashtable
	 */
	public Hashtable getTipoRecord() {
		// Passes the relative dati/beans path without the working-directory prefix the other
		// readers add. An IOException logs an error and gives null.
		ServizioPosizioneSet tabellaTipi = new ServizioPosizioneSet();
		Hashtable tabellaTipiRecord;
		try {
			tabellaTipiRecord = tabellaTipi.leggi(DATI + "beans");
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Impossibile creare il file " + DATI + "beans");
			return null;
		}
		return tabellaTipiRecord;
	}

	public Vector getVectorMultipli() {
		return vettoreMultipli;
	}

	/**
	 * getView.
	 * 
	 * @return java.util.Vector
	 * @param ultimaScelta
	 *            String
	 * @param mobileStatus
	 *            boolean
	 * @param selSoggGiuridico
	 *            String
	 */
	public Vector getView(String ultimaScelta, boolean mobileStatus, String selSoggGiuridico) {
		// View mode keeps only the lines after the [pannelli header, yet model, controlli and
		// vettoreMultipli are cleared as well.
		if (!leggiTabella(ultimaScelta, false, selSoggGiuridico))
			return null;
		return view;
	}

	/**
	 * Reads dati/<pathFile>/<pathFile>.txt. With isModel true it stops at [pannelli and sorts each
	 * line into model or controlli. Otherwise it passes over everything before [pannelli and turns
	 * the rest into view rows. Returns false after logging on a read error.
	 */
	private boolean leggiTabella(String pathFile, boolean isModel, String soggGiuridico) {
		vettoreMultipli.removeAllElements();
		model.removeAllElements();
		controlli.removeAllElements();
		view.removeAllElements();

		String riga;
		String chiave;
		String valore;
		String capitoloAttuale = null;
		StringTokenizer st;
		int FlagSaltaCampi = 0;
		String flagTipoControllo;
		int nq = 0;
		String tipoBean = null;
		String path = null;

		// The two-letter prefix picks the package prefix for the extra notes panel row added in
		// view mode.
		if (pathFile.toLowerCase().startsWith("sd") || pathFile.toLowerCase().startsWith("td"))
			path = "manifatture.";
		else if (pathFile.toLowerCase().startsWith("sg") || pathFile.toLowerCase().startsWith("tg"))
			path = "servizi.";
		else if (pathFile.toLowerCase().startsWith("sk") || pathFile.toLowerCase().startsWith("tk"))
			path = "professionisti.";
		else if (pathFile.toLowerCase().startsWith("sm") || pathFile.toLowerCase().startsWith("tm"))
			path = "commercio.";

		try {
			FileReader inputFile = new FileReader(new File(" ").getAbsolutePath().trim() + DATI + pathFile.toLowerCase() + System.getProperty("file.separator") + pathFile.toLowerCase() + ".txt");
			LineNumberReader in = new LineNumberReader(inputFile);
			riga = in.readLine();
			StringTokenizer st1 = null;
			flagTipoControllo = null;
			String dettLiv = null;

			// Each pass reads one more line at its end, so a branch that consumes a marker line
			// leaves riga on the data line that follows it.
			while (riga != null) {
				// IF 1
				if (!(riga.startsWith("[pannelli")) && isModel) {
					// IF 2
					if (riga.startsWith("[")) {
						st = new StringTokenizer(riga, "*");
						if (st.countTokens() == 3 && !((riga.substring(riga.length() - 2, riga.length() - 1).equals(soggGiuridico)))) {
							while (!((riga = in.readLine()).startsWith("["))) {
							}
							// If skipping another tag's section lands on [pannelli, model reading
							// ends.
							if (riga.startsWith("[pannelli"))
								break;
						}

						if (riga.trim().equalsIgnoreCase("[S*Coda]"))
							model.addElement(new String[] { "AMML", "V00101*V01*1790", "X" });

						if (!riga.startsWith("[pannelli")) {
							st1 = new StringTokenizer(riga, "*");

							// For "[A*B]" the last part still carries "]", which is removed. For
							// "[A*B*X]" the middle part is taken as is, so dettLiv is "B" either
							// way.
							if (st1.countTokens() == 2) {
								capitoloAttuale = (st1.nextToken()).substring(1);
								dettLiv = st1.nextToken();
								dettLiv = dettLiv.substring(0, dettLiv.length() - 1);
							}

							else {
								capitoloAttuale = st1.nextToken().substring(1);
								dettLiv = st1.nextToken();
							}

							riga = in.readLine();
							FlagSaltaCampi = 0;
							flagTipoControllo = null;
						}
					}

					// IF 3
					if (riga.startsWith("(")) {
						flagTipoControllo = riga.substring(1, riga.length() - 1);
						riga = in.readLine();

						if (flagTipoControllo.equals("NQ")) {
							// Here the count is parsed at once: "...*12" gives 12, "...*3" gives
							// 3.
							if (!riga.substring(riga.length() - 2).startsWith("*"))
								nq = Integer.parseInt(riga.substring(riga.length() - 2));
							else
								nq = Integer.parseInt(riga.substring(riga.length() - 1));
						}

						if (flagTipoControllo.equals("F")) {
							flagTipoControllo = null;
							FlagSaltaCampi = 0;
						}
					}

					// IF 4
					if (riga.startsWith("-")) {
						// Switches to control collection until "(F)" or the next header.
						FlagSaltaCampi = 1;
						riga = in.readLine();
					}

					// IF 5
					if (riga.equals("mattonef") || riga.equals("mattoneg")) {
						caricaMattoneContabile(riga, isModel, capitoloAttuale);
						riga = in.readLine();
					}

					st = new StringTokenizer(riga, "*");

					// IF 6
					if ((FlagSaltaCampi == 0 && flagTipoControllo == null)) {
						chiave = st.nextToken();
						valore = riga.substring(chiave.length() + 1);
						keymc[0] = chiave;
						keymc[1] = valore;
						keymc[2] = capitoloAttuale;

						model.addElement(keymc);
					}

					// ELSE IF 6
					else if ((flagTipoControllo == null)) {
						keymc[0] = riga;
						keymc[1] = dettLiv;
						keymc[2] = "";
						controlli.addElement(keymc);
					}

					// IF 7
					if ((FlagSaltaCampi == 0 && flagTipoControllo != null)) {
						chiave = st.nextToken();
						valore = riga.substring(chiave.length() + 1);
						keymc[0] = chiave;
						keymc[1] = valore;
						keymc[2] = flagTipoControllo;
						model.addElement(keymc);

						if (flagTipoControllo.equals("M")) {
							tipoBean = flagTipoControllo;
							// The same array sits in both model and vettoreMultipli.
							vettoreMultipli.addElement(keymc);
						}

					}

					// ELSE IF 7
					else if ((flagTipoControllo != null)) {
						keymc[0] = riga;
						keymc[1] = dettLiv;
						keymc[2] = flagTipoControllo;
						controlli.addElement(keymc);
					}
				}

				// ELSE IF 1
				else {
					// Reaching [pannelli ends model reading; in view mode, lines before it are
					// passed over.
					if (isModel)
						break;
					else if (!isModel) {
						if (riga.startsWith("[pannelli")) {

							if (riga.startsWith("[pannelli"))
								riga = in.readLine();
							// Panel lines run to the end of the file; each becomes a [key, rest of
							// line] pair in a new array.
							while (riga != null) {
								st = new StringTokenizer(riga, "*");
								chiave = st.nextToken();
								key[0] = chiave;
								key[1] = riga.substring(chiave.length() + 1, riga.length());
								view.addElement(key);
								key = new String[2];
								riga = in.readLine();
							}

							// AGGIUNTA PANNELLO NOTE AGGIUNTIVE
							view.addElement(new String[] { "Note aggiuntive", path + "PnlNoteAggiuntive" });
						}
					}
				}

				// In view mode riga is already null after the panel loop; readLine keeps returning
				// null at end of stream, so the loop exits.
				riga = in.readLine();
				// Only model mode writes keymc, so only it needs a fresh buffer.
				if (isModel)
					keymc = new String[3];
			}
			in.close();

		}

		catch (IOException ioe) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
		if (vettoreMultipli.size() > 0)
			;
		// The copies are appended to vettoreMultipli only, not to model, and are read through
		// getVectorMultipli.
		creaBeanMultipli(vettoreMultipli, nq, tipoBean);
		return true;
	}

	/**
	 * leggiTesta.
	 * 
	 * @return boolean
	 */
	private boolean leggiTesta() {
		// Clears testa first so repeated calls do not duplicate rows; each key*value line becomes
		// a new pair.
		testa.removeAllElements();
		try {
			FileReader file = new FileReader(new File(" ").getAbsolutePath().trim() + DATI + "testa.txt");
			BufferedReader in = new BufferedReader(file);
			String chiave = null;
			String valore = null;
			StringTokenizer st;
			String riga = in.readLine();

			while (riga != null) {

				st = new StringTokenizer(riga, "*");
				chiave = st.nextToken();
				valore = riga.substring(chiave.length() + 1);
				key[0] = chiave;
				key[1] = valore;
				testa.addElement(key);
				key = new String[2];
				riga = in.readLine();
			}

			in.close();
		} catch (IOException ioe) {

			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return false;
		}
		return true;
	}

}
