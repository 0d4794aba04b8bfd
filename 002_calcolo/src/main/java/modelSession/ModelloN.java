/*
 * Builds an in-memory form from spec tables loaded through ModelloAnnotazioneSet, then checks,
 * loads and saves its values. The constructor runs initialize, which turns header rows and model
 * rows into typed GericoModel beans held in campi by code, and then builds checks and warnings
 * that receive campi. Afterwards valorizzaBean copies the key's codice fiscale into the
 * CodiceFiscale field. The three key vectors record which codes go into the positional record and
 * the saved table. salvaDatiOld must run before ripristinaDatiOld, because only salvaDatiOld fills
 * campiOld and ripristinaDatiOld sets it to null again.
 */
package modelSession;

import zaldaNo.AlfaNumericModel;
import zaldaNo.CodCAFModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ComboBoxModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.DefaultNumericModel;
import zaldaNo.GericoModel;
import zaldaNo.ListModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.RangeNumericModel;
import zaldaNo.StringConstantModel;
import zaldaNo.ToggleButtonModel;
import zaldaNo.ValutaNumericModel;

import common.IConst;
import common.MetodiUtili;

import controlli.GericoControllo;
import controlli.GericoWarning;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.ModelloAnnotazioneSet;
import modelEntity.MultiposizioneSet;

public final class ModelloN {

	/**
	 * Key passed to the constructor; valorizzaBean copies its codice fiscale into the
	 * CodiceFiscale field.
	 */
	private ChiaveAnnotazione chiave;
	/**
	 * Holds GericoControllo instances built from rows whose id does not start with 'W';
	 * eseguiControlliDocumento runs them in table order.
	 */
	private Vector controlli;
	/**
	 * Collects the error fields reported by failing checks; it is cleared at the start of each
	 * run, and whether it is empty decides the run's result.
	 */
	private Vector campiErrati;
	/**
	 * Codes of fields built from two-column header rows, in row order; this order fixes the layout
	 * of getRecordPosizionale.
	 */
	private Vector vecTesta;
	private Vector controlliQM;
	private Vector specificheControlliQM;
	/**
	 * Codes of model rows whose third column is Q or R; they are always saved by
	 * getStudioDaSalvare.
	 */
	private Vector chiaviCampiPosizionali;
	/**
	 * Codes of model rows whose third column is Y or Z; they are saved only when the bean is not
	 * at its default value.
	 */
	private Vector chiaviCampiNonPosizionali;
	/**
	 * Quadro names followed by their failing-check messages, with a " " entry between groups.
	 */
	private Vector vecMsgErrori;
	private Vector vecMsgWarning;
	private Vector warning;
	/**
	 * Every built bean, keyed by its code; a later row with the same code replaces the earlier
	 * bean, although its code stays listed again in the key vectors.
	 */
	private Hashtable campi;
	/**
	 * Snapshot of raw values taken by salvaDatiOld, keyed like campi.
	 */
	private Hashtable campiOld;
	/**
	 * Filled by setValoreCampo with one line per key that could not be set; nothing shown here
	 * clears it between reads.
	 */
	private StringBuffer messaggioErrore;
	private StringBuffer messaggioErroreQM = null;
	private final int CODA_RECORD = 12;
	private final String RETURN = "\n";
	private final int LUNGHEZZA_TESTA = 100;

	/**
	 * Column indexes into a spec row: 0 is the model type, 1 is the '*'/'#' parameter block.
	 * MODEL_LENGTH is also the column count of header rows.
	 */
	private final int MODEL_CODE = 0;
	private final int MODEL_ERRORDESCRIPTION = 1;
	private final int MODEL_LENGTH = 2;

	public static final String CODE_FISCALE = "CodiceFiscale";

	public static final String CODE_MULTIPUNTO = "Multipunto";
	public static final String CODE_MULTIATTIVITA = "Multiattivita";
	public static final String CODE_PROGRESSIVO = "Progressivo";
	public static final String CODE_IMPRESA = "Impresa";
	public static final String VALUE_MULTIATTIVITA = "Multi Attivita'";
	public static final String VALUE_MULTIPUNTO = "Multi Punto";
	public static final String VALUE_MULTIPUNTO_MULTIATTIVITA = "Multi Punto / Multi Attivita'";
	
	public static final String CONGRUITA = "Congruo";
	public static final String RICAVO_MINIMO = "RicavoMinimo";
	public static final String RICAVO_PUNTUALE = "RicavoStimato";

	/**
	 * Created empty in initialize; eseguiControlliSalvataggio reports whether it is still empty.
	 */
	private Vector vecMsgSalvataggio = null;

	/**
	 * Set by salva from the MultiposizioneSet that stored the document.
	 */
	private String nomeFile;

	/**
	 * initialize must come first, because valorizzaBean reads fields from the campi table that
	 * initialize fills.
	 */
	public ModelloN(ChiaveAnnotazione chiave) {
		this.chiave = chiave;
		initialize();
		valorizzaBean(this.chiave);

	}

	//********************************************************************//
	//******************************Costruzione***************************//
	//********************************************************************//

	private void costruisciCampo(String[] campo) {

		// Parses one spec row: campo[0] is the type code, and campo[1] is "params#reserved" with
		// the params separated by '*'. For example {"AM", "X01*Nome*20#O"} gives params [X01,
		// Nome, 20] and an AlfaNumericModel of length 20 marked only-write. Any failure is caught
		// and the row is skipped after being printed: too few params, a non-numeric length, or an
		// unknown type whose null bean throws NullPointerException at getCode.
		try {
			GericoModel bean = null;
			String tipo = campo[0];

			String specifica = campo[1];
			Vector paramValues = new Vector();
			StringTokenizer stk = new StringTokenizer(specifica, "#");
			String dato = stk.nextToken();
			// The '#' block is optional; only "O" is accepted, and any other value is logged while
			// the bean is still registered.
			String riservato = stk.hasMoreTokens() ? stk.nextToken() : null;
			StringTokenizer stk2 = new StringTokenizer(dato, "*");
			while (stk2.hasMoreTokens()) {
				paramValues.addElement(stk2.nextToken());
			}

			bean = creaBeanModel(tipo, paramValues);

			if (riservato != null) {
				if (riservato.equalsIgnoreCase("O")) {
					bean.setOnlyWrite(true);
				}
				else {
					MetodiUtili.logEccezioni(new Exception("Errore in tabella: blocco 2 della riga " + specifica));
				}
			}

			// Registration happens before classification, so a bean is in campi even when its
			// third column matches no category.
			campi.put(bean.getCode(), bean);

			// Two-column rows come from the header file and go to vecTesta. Three-column rows are
			// sorted by their third column; letters other than Q, R, Y and Z leave the field only
			// in campi.
			if (campo.length == MODEL_LENGTH) {
				vecTesta.addElement(bean.getCode());
			}

			else if (campo.length == MODEL_LENGTH + 1) {
				if (campo[MODEL_LENGTH].equalsIgnoreCase("Q")
						 || campo[MODEL_LENGTH].equalsIgnoreCase("R")) {
					chiaviCampiPosizionali.addElement(bean.getCode());
				}
				if (campo[MODEL_LENGTH].equalsIgnoreCase("Y")
						 || campo[MODEL_LENGTH].equalsIgnoreCase("Z")) {
					chiaviCampiNonPosizionali.addElement(bean.getCode());
				}
			}

		}
		catch (Exception e) {
			// Echoes the bad row with '*' after each column before logging the exception.
			System.out.print("Riga errata: ");
			for (int i = 0; i < campo.length; i++) {
				System.out.print(campo[i] + "*");

			}
			System.out.println(" ");
			MetodiUtili.logEccezioni(e);

		}

	}

	private void costruisciControlli(Vector vettoreStringhe) {

		// Each row holds id, check type and a first field; rows with fewer than three columns or
		// an empty id throw and land in the outer catch. Ids starting with 'W' build a
		// GericoWarning, others a GericoControllo, and both are passed campi, so fields must
		// already exist.
		for (int i = 0; i < vettoreStringhe.size(); i++) {

			try {
				String id = ( (String[]) vettoreStringhe.elementAt(i))[0];
				String tipoControllo = ( (String[]) vettoreStringhe.elementAt(i))[1];
				String campo1 = ( (String[]) vettoreStringhe.elementAt(i))[2];
				GericoControllo cntr = null;
				GericoWarning wrn = null;
				if (id.charAt(0) == 'W') {

					try {
						wrn = GericoWarning.getIstanza( (String[]) vettoreStringhe.elementAt(i), campi);
						if (wrn != null) {
							warning.addElement(wrn);
						}
					}
					catch (Exception ce) {
						// Any exception from the warning factory is only printed; wrn stays null
						// and the throw below sends the row to the outer catch.
						ce.printStackTrace();
					}

					if (wrn == null) {
						throw new Exception();
					}
				}

				else {

					try {
						cntr = GericoControllo.getIstanza( (String[]) vettoreStringhe.elementAt(i), campi);
					}
					catch (NonCoerenzaException ce) {
						ce.printStackTrace();
					}

					if (cntr == null) {
						throw new Exception();
					}

					try {
						controlli.addElement(cntr);
					}
					catch (Exception ce) {
						ce.printStackTrace();
					}
				}
			}
			catch (Exception e) {
				//stampa la riga errata.
				System.out.print("Riga errata: ");
				for (int t = 0; t < ( (String[]) vettoreStringhe.elementAt(i)).length; t++) {
					System.out.print( ( (String[]) vettoreStringhe.elementAt(i))[t]
										  + " ");
				}
				System.out.println(" ");
				MetodiUtili.logEccezioni(e);
			}
		}

	}

	/**
	 * Expects code, description and length; a non-numeric length throws NumberFormatException,
	 * which is handled by costruisciCampo's catch.
	 */
	private GericoModel creaAlfaNumericModel(Vector param) {
		GericoModel bean = null;
		String code;
		String description;
		int length;
		String strLength;
		code = (String) param.elementAt(0);
		description = (String) param.elementAt(1);
		strLength = (String) param.elementAt(2);
		length = Integer.parseInt(strLength);
		bean = new AlfaNumericModel(code, description, length);
		return bean;
	}

	/**
	 * Dispatches on the type code ignoring case; an unrecognised code returns null, which
	 * costruisciCampo then fails on and skips.
	 */
	private GericoModel creaBeanModel(String tipo, Vector paramValues) {
		GericoModel bean = null;
		if (tipo.equalsIgnoreCase("DNM")) {
			bean = creaNumericModel(paramValues);
		}
		else if (tipo.equalsIgnoreCase("RNM")) {
			bean = creaRangeModel(paramValues);
		}
		else if (tipo.equalsIgnoreCase("VNM")) {
			bean = creaValutaModel(paramValues);
		}
		else if (tipo.equalsIgnoreCase("AM")) {
			bean = creaAlfaNumericModel(paramValues);
		}
		else if (tipo.equalsIgnoreCase("CBM")) {
			bean = creaComboModel(paramValues);
		}
		else if (tipo.equalsIgnoreCase("TBM")) {
			bean = creaToggleModel(paramValues);
		}
		else if (tipo.equalsIgnoreCase("SCM")) {
			bean = creaStringaKModel(paramValues);
		}
		else if (tipo.equalsIgnoreCase("CFM")) {
			bean = creaCodiceFiscaleModel(paramValues);
		}
		else if (tipo.equalsIgnoreCase("CAFM")) {
			bean = creaCodiceCAFModel(paramValues);
		}
		return bean;
	}

	//Somma anno al numero che segue il primo carattere di campoMsg
	//e rimette davanti il primo carattere.
	private String creaCodCampoMsg(String campoMsg, int anno) {
		//toglie il primo carattere
		String strAnno = campoMsg.substring(1, campoMsg.length());
		// For example "A12" with anno 3 gives 12 + 3 = 15, so the result is "A15"; a one-character
		// input leaves an empty number and throws NumberFormatException.
		int iAnno = (Integer.parseInt(strAnno)) + anno;
		//rimette il primo carattere
		campoMsg = campoMsg.substring(0, 1) + iAnno;
		return campoMsg;
	}

	/**
	 * The third param must be exactly "0" (errors inactive) or "1" (errors active); any other
	 * value returns null, so the row is later skipped.
	 */
	private GericoModel creaCodiceCAFModel(Vector param) {
		String code = (String) param.elementAt(0);
		String description = (String) param.elementAt(1);
		String errorsActive = (String) param.elementAt(2);
		boolean isActive = false;
		if (errorsActive.equals("0")) {
			isActive = false;
			return new CodCAFModel(code, description, isActive);
		}
		else if (errorsActive.equals("1")) {
			isActive = true;
			return new CodCAFModel(code, description, isActive);
		}
		return null;
	}

	/**
	 * Same rule as the CAF builder: the third param must be "0" or "1", otherwise null is
	 * returned.
	 */
	private GericoModel creaCodiceFiscaleModel(Vector param) {
		String code = (String) param.elementAt(0);
		String description = (String) param.elementAt(1);
		String errorsActive = (String) param.elementAt(2);
		boolean isActive = false;
		if (errorsActive.equals("0")) {
			isActive = false;
			return new CodFiscModel(code, description, isActive);
		}
		else if (errorsActive.equals("1")) {
			isActive = true;
			return new CodFiscModel(code, description, isActive);
		}
		return null;
	}

	/**
	 * Params from index 3 onward become the combo values in order; for example "S01*Stato*1*A*B"
	 * gives length 1 and values [A, B].
	 */
	private GericoModel creaComboModel(Vector param) {
		String code;
		String description;
		int length;
		String strLength;
		Vector values;
		code = (String) param.elementAt(0);
		description = (String) param.elementAt(1);

		strLength = (String) param.elementAt(2);
		length = Integer.parseInt(strLength);
		values = new Vector();
		for (int i = 3; i < param.size(); i++) {
			values.addElement(param.elementAt(i));
		}
		return new ComboBoxModel(code, description, length, values);
	}

	private GericoModel creaNumericModel(Vector param) {
		GericoModel bean = null;
		String code;
		String description;
		int length;
		String strLength;
		code = (String) param.elementAt(0);
		description = (String) param.elementAt(1);
		strLength = (String) param.elementAt(2);
		length = Integer.parseInt(strLength);
		bean = new DefaultNumericModel(code, description, length);

		return bean;
	}

	/**
	 * Needs five params, with min and max parsed as long; fewer params throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private GericoModel creaRangeModel(Vector param) {
		GericoModel bean = null;
		String code;
		String description;
		int length;
		long min;
		long max;
		String strLength;
		String strMin;
		String strMax;

		code = (String) param.elementAt(0);
		description = (String) param.elementAt(1);
		strLength = (String) param.elementAt(2);
		length = Integer.parseInt(strLength);
		strMin = (String) param.elementAt(3);
		min = Long.parseLong(strMin);
		strMax = (String) param.elementAt(4);
		max = Long.parseLong(strMax);
		bean = new RangeNumericModel(code, description, length, min, max);
		return bean;
	}

	//Ricostruisce i blocchi di campoMsg separati da "^" anteponendo anno ai codici dei campi.
	private String creaSpecificaC2(String campoMsg, int anno) {
		// Each '^' block's first '*' token picks the rewrite. C2/W2 drop the type, CE/WE keep it,
		// WT re-parses the whole block, and CU rewrites two tokens. Every block, including types
		// that produce nothing, ends with "^". For example "CE*A01*B02" with anno 5 gives
		// "CE*5A01*5B02^".
		StringBuffer sbMsg = new StringBuffer();

		StringTokenizer stk = new StringTokenizer(campoMsg, "^");
		while (stk.hasMoreElements()) {
			String tkMsg = stk.nextToken();

			StringTokenizer stk2 = new StringTokenizer(tkMsg, "*");

			String tipoMsg = stk2.nextToken();

			if (tipoMsg.equalsIgnoreCase("C2")
					 || tipoMsg.equalsIgnoreCase("W2")) {
				String msg = creaSpecificaCE(stk2, anno);
				sbMsg.append(msg);
			}

			if (tipoMsg.equalsIgnoreCase("CE")
					 || tipoMsg.equalsIgnoreCase("WE")) {
				String msg = creaSpecificaCE(stk2, anno);
				sbMsg.append(tipoMsg).append(msg);
			}

			if (tipoMsg.equalsIgnoreCase("WT")) {
				String msg = creaSpecificaCT(tkMsg, anno);
				sbMsg.append(tipoMsg).append(msg);
			}

			if (tipoMsg.equalsIgnoreCase("CU")) {
				String msg = creaSpecificaCU(stk2, anno);
				sbMsg.append(tipoMsg).append(msg);
			}

			sbMsg.append("^");

		}

		return sbMsg.toString().toString();

	}

	/**
	 * Each token needs at least six characters. Below 10, anno replaces character 3: "ABC1DE" with
	 * 5 gives "*ABC5DE". At 10 or more it replaces characters 2 and 3: "ABC1DE" with 12 gives
	 * "*AB12DE". Character 3 is always dropped.
	 */
	private String creaSpecificaCCS(StringTokenizer stk2, int anno) {
		StringBuffer sbMsg = new StringBuffer();

		Vector vettoreCampi = new Vector();
		while (stk2.hasMoreTokens()) {
			vettoreCampi.addElement(stk2.nextToken());
		}

		for (int idx = 0; idx < vettoreCampi.size(); idx++) {
			String codice = "";
			if (anno < 10) {
				codice = ( ( (String) vettoreCampi.elementAt(idx)).substring(0, 3))
						+ String.valueOf(anno)
						+ ( ( (String) vettoreCampi.elementAt(idx)).substring(4, 6));
			}
			else {
				codice = ( ( (String) vettoreCampi.elementAt(idx)).substring(0, 2))
						+ String.valueOf(anno)
						+ ( ( (String) vettoreCampi.elementAt(idx)).substring(4, 6));
			}
			sbMsg.append("*").append(codice);
		}

		return sbMsg.toString();

	}

	/**
	 * Prepends anno to every remaining token; for example tokens A01 and B02 with anno 5 give
	 * "*5A01*5B02".
	 */
	private String creaSpecificaCE(StringTokenizer stk2, int anno) {
		StringBuffer sbMsg = new StringBuffer();

		Vector vettoreCampi = new Vector();

		while (stk2.hasMoreTokens()) {
			vettoreCampi.addElement(stk2.nextToken());
		}

		for (int idx = 0; idx < vettoreCampi.size(); idx++) {
			String codice = String.valueOf(anno)
					+ ( (String) vettoreCampi.elementAt(idx));
			sbMsg.append("*").append(codice);
		}

		return sbMsg.toString();

	}

	/**
	 * Returns only the second '*' token behind a '*': "P*ATT" gives "*ATT". Fewer than two tokens
	 * throws NoSuchElementException.
	 */
	private String creaSpecificaCPI(String campoMsg, int anno) {
		StringBuffer sbMsg = new StringBuffer();

		StringTokenizer stk = new StringTokenizer(campoMsg, "*");

		String prog = stk.nextToken();
		String attivita = stk.nextToken();
		sbMsg.append("*").append(attivita);

		return sbMsg.toString();

	}

	/**
	 * Skips the first token. Each remaining seven-character token keeps its first letter, and anno
	 * replaces nothing but is inserted after it: "P*A123456" with anno 5 gives "*A5123456". Tokens
	 * of other lengths are printed and dropped.
	 */
	private String creaSpecificaCRP(String campoMsg, int anno) {
		StringBuffer sbMsg = new StringBuffer();

		Vector vettoreCampi = new Vector();

		StringTokenizer stk = new StringTokenizer(campoMsg, "*");

		String prog = stk.nextToken();

		while (stk.hasMoreTokens()) {
			vettoreCampi.addElement(stk.nextToken());
		}

		for (int idx = 0; idx < vettoreCampi.size(); idx++) {
			if ( ( (String) vettoreCampi.elementAt(idx)).length() == 7) {
				String codice = String.valueOf(anno)
						+ ( (String) vettoreCampi.elementAt(idx)).substring(1, 7);
				sbMsg.append("*").append( ( (String) vettoreCampi.elementAt(idx)).
										 substring(0, 1)).append(codice);
			}
			else {
				System.out.println(
						"Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
			}
		}

		return sbMsg.toString();

	}

	/**
	 * Splits on '_' into three parts. The first part's tokens after the leading one are rewritten
	 * as in creaSpecificaCRP, the middle part is copied between '_' marks, and the third part is
	 * rewritten without '*' separators. "WT*A123456_X_B654321" with anno 5 gives
	 * "*A5123456_X_B5654321".
	 */
	private String creaSpecificaCT(String campoMsg, int anno) {
		StringBuffer sbMsg = new StringBuffer();

		Vector vettoreCampi1 = new Vector();
		Vector vettoreCampi2 = new Vector();

		StringTokenizer stk = new StringTokenizer(campoMsg, "_");

		StringTokenizer stk2 = new StringTokenizer(stk.nextToken(), "*");
		String prog = stk2.nextToken();
		while (stk2.hasMoreTokens()) {
			vettoreCampi1.addElement(stk2.nextToken());
		}

		for (int idx = 0; idx < vettoreCampi1.size(); idx++) {
			if ( ( (String) vettoreCampi1.elementAt(idx)).length() == 7) {
				String codice = String.valueOf(anno)
						+ ( (String) vettoreCampi1.elementAt(idx)).substring(1, 7);
				sbMsg.append("*").append( ( (String) vettoreCampi1.elementAt(idx)).
										 substring(0, 1)).append(codice);
			}
			else {
				System.out.println(
						"Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
			}
		}

		sbMsg.append("_").append(stk.nextToken()).append("_");

		stk2 = new StringTokenizer(stk.nextToken(), "*");
		while (stk2.hasMoreTokens()) {
			vettoreCampi2.addElement(stk2.nextToken());
		}

		for (int idx = 0; idx < vettoreCampi2.size(); idx++) {
			if ( ( (String) vettoreCampi2.elementAt(idx)).length() == 7) {
				String codice = String.valueOf(anno)
						+ ( (String) vettoreCampi2.elementAt(idx)).substring(1, 7);
				sbMsg.append( ( (String) vettoreCampi2.elementAt(idx)).substring(0,
						1)).append(codice);
			}
			else {
				System.out.println(
						"Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
			}
		}

		return sbMsg.toString();

	}

	/**
	 * Copies the first token and prefixes anno to the second; tokens M and A01 with anno 5 give
	 * "*M*5A01". Any further tokens are ignored.
	 */
	private String creaSpecificaCU(StringTokenizer stk, int anno) {

		StringBuffer sbMsg = new StringBuffer();

		sbMsg.append("*").append(stk.nextToken());

		String codice = String.valueOf(anno) + stk.nextToken();
		sbMsg.append("*").append(codice);

		return sbMsg.toString();

	}

	/**
	 * The fourth param is the constant value stored in the model.
	 */
	private GericoModel creaStringaKModel(Vector param) {
		//parametri: codice, descrizione, lunghezza, valore costante
		GericoModel bean = null;
		String code = (String) param.elementAt(0);
		String description = (String) param.elementAt(1);
		String strLength = (String) param.elementAt(2);
		int length = Integer.parseInt(strLength);
		String s = (String) param.elementAt(3);
		bean = new StringConstantModel(code, description, length, s);
		return bean;
	}

	/**
	 * Uses only code and description; extra params are ignored.
	 */
	private GericoModel creaToggleModel(Vector param) {
		String code;
		String description;
		code = (String) param.elementAt(0);
		description = (String) param.elementAt(1);
		return new ToggleButtonModel(code, description);
	}

	/**
	 * Same three params as the numeric model: code, description and length.
	 */
	private GericoModel creaValutaModel(Vector param) {
		GericoModel bean = null;
		String code;
		String description;
		int length;
		String strLength;
		code = (String) param.elementAt(0);
		description = (String) param.elementAt(1);
		strLength = (String) param.elementAt(2);
		length = Integer.parseInt(strLength);
		bean = new ValutaNumericModel(code, description, length);
		return bean;
	}

	//********************************************************************//
	//******************************Metodi Pubblici***********************//
	//********************************************************************//

	public boolean eseguiControlliDocumento() {

		// Runs every check in list order. A header is added whenever a failing check's quadro
		// differs from the previous failing one, so failures in A, A, B give [A, m1, m2, " ", B,
		// m3]. Non-adjacent failures of the same quadro repeat the header. The result depends only
		// on campiErrati, so a failing check that reports no fields still returns true.
		String nomeQuadroDaTokenizzare = "";
		int indiceQM = 0;
		campiErrati.removeAllElements();
		vecMsgErrori.removeAllElements();

		for (int i = 0; i < controlli.size(); i++) {

			GericoControllo controllo = (GericoControllo) controlli.elementAt(i);

			if (!controllo.verifica()) {

				if (!nomeQuadroDaTokenizzare.equalsIgnoreCase(controllo.
						getNomeQuadro())) {
					nomeQuadroDaTokenizzare = controllo.getNomeQuadro();

					if (!vecMsgErrori.isEmpty()) {
						vecMsgErrori.addElement(" ");
					}

					vecMsgErrori.addElement(nomeQuadroDaTokenizzare);

				}
				vecMsgErrori.addElement(controllo.getMessaggio());
				for (int j = 0; j < controllo.getCampiErrati().size(); j++) {
					campiErrati.addElement(controllo.getCampiErrati().elementAt(j));
				}

			}
		}

		if (getCampiErrati().isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * True while vecMsgSalvataggio holds no messages.
	 */
	public boolean eseguiControlliSalvataggio() {
		return vecMsgSalvataggio.isEmpty();
	}

	public boolean eseguiWarning() {
		// Only warnings whose quadro name equals "Modello N" exactly (case-sensitive) are
		// evaluated; the rest are skipped. The header "Quadro Modello N:" precedes the first
		// message, and any failing warning makes the result false.
		String nomeQuadro = "";
		Vector vecWarning = new Vector();
		nomeQuadro = "Modello N";
		Vector warning = getWarning();
		boolean verifica = true;
		vecMsgWarning.removeAllElements();
		for (int i = 0; i < warning.size(); i++) {
			GericoWarning wrn = (GericoWarning) warning.elementAt(i);
			if (nomeQuadro.equals(wrn.getNomeQuadro())) {
				if (wrn.verifica()) {
					continue;
				}
				else {
					if (vecMsgWarning.size() == 0) {
						vecMsgWarning.addElement("Quadro " + nomeQuadro + ":");
					}
					vecMsgWarning.addElement(wrn.getMessaggio());
					verifica = false;
				}
			}

		}

		return verifica;
	}

	/**
	 * Returns the last '*' token, so "a*b*3" gives "3"; an input with no tokens throws
	 * NoSuchElementException.
	 */
	private String estraiNumMaxQuadri(String specifica) {
		String retValue = "";
		StringTokenizer stk = new StringTokenizer(specifica, "*");
		int numToken = stk.countTokens();
		for (int i = 0; i < numToken - 1; i++) {
			stk.nextToken();
		}
		retValue = stk.nextToken();
		return retValue;
	}

	/**
	 * Returns the live table, so changes made through it alter this model.
	 */
	public Hashtable getCampi() {
		return campi;
	}

	/**
	 * The same vector is reused and is emptied by the next eseguiControlliDocumento.
	 */
	public Vector getCampiErrati() {
		return campiErrati;
	}

	public GericoModel getCampo(String code) {
		return (GericoModel) campi.get(code);
	}

	public ChiaveAnnotazione getChiave() {
		return chiave;
	}

	public Vector getControlliQM() {

		return controlliQM;
	}

	/**
	 * Casts element qm of controlliQM to a Vector; an index out of range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Vector getControlliQM(int qm) {

		return (Vector) controlliQM.elementAt(qm);
	}

	private Vector getControlliQuadro(String nomeQuadro) {
		// String entries in controlli trigger a scan of every controlliQM group j. That scan
		// collects checks named nomeQuadro + " " + (j + 1), so group 0 matches "X 1" for quadro
		// "X". Other entries match the name ignoring case. Each String entry repeats the scan.
		Vector appVec = null;
		Vector appVec2 = new Vector();
		int segnalatore = 0;
		GericoControllo controllo = null;
		if (controlli.size() == 0) {
			return appVec2;
		}
		else {
			for (int i = 0; i < controlli.size(); i++) {
				if (controlli.elementAt(i) instanceof String) {
					for (int j = 0; j < controlliQM.size(); j++) {
						appVec = new Vector();
						appVec = (Vector) controlliQM.elementAt(j);
						for (int k = 0; k < appVec.size(); k++) {

							GericoControllo tmp_cntr = (GericoControllo) appVec.elementAt(k);
							if (tmp_cntr.getNomeQuadro().
								equalsIgnoreCase(nomeQuadro + " " + (j + 1))) {
								appVec2.addElement(tmp_cntr);
							}
						}
					}
				}
				else {
					controllo = (GericoControllo) controlli.elementAt(i);
					if (controllo.getNomeQuadro().equalsIgnoreCase(nomeQuadro)) {
						appVec2.addElement(controllo);
					}
				}

			}
		}
		return appVec2;
	}

	public StringBuffer getMessaggioErrore() {
		return messaggioErrore;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public StringBuffer getRecordPosizionale() {
		// Concatenates the formatted value of each header field in vecTesta order, then inserts
		// "R" at the front; values "AB" and "01" give "RAB01".
		int i;
		String codice;
		StringBuffer buffer = new StringBuffer();
		for (i = 0; i < vecTesta.size(); i++) {
			codice = (String) vecTesta.elementAt(i);
			buffer.append( ( (GericoModel) campi.get(codice)).getFormattedValue());
		}

		buffer.insert(0, "R");
		return buffer;

	}

	public Hashtable getStudioDaSalvare() {

		// List models store their formatted value and others their raw value. Header and Q/R
		// fields are always included, while Y/Z fields are included only when the bean exists and
		// is not at its default.
		Hashtable studio = new Hashtable();
		Enumeration enume;

		for (enume = vecTesta.elements(); enume.hasMoreElements(); ) {
			String code = (String) enume.nextElement();
			GericoModel bean = (GericoModel) campi.get(code);
			if (bean instanceof ListModel) {
				studio.put(code, bean.getFormattedValue());
			}
			else {
				studio.put(code, bean.getValue());
			}
		}

		for (enume = chiaviCampiPosizionali.elements(); enume.hasMoreElements(); ) {

			String code = (String) enume.nextElement();

			GericoModel bean = (GericoModel) campi.get(code);
			if (bean instanceof ListModel) {
				studio.put(code, bean.getFormattedValue());
			}
			else {
				studio.put(code, bean.getValue());
			}
		}

		for (enume = chiaviCampiNonPosizionali.elements(); enume.hasMoreElements(); ) {

			String code = (String) enume.nextElement();

			GericoModel bean = (GericoModel) campi.get(code);
			if (bean != null && !bean.isDefaultValue()) {

				if (bean instanceof ListModel) {
					studio.put(code, bean.getFormattedValue());
				}
				else {
					studio.put(code, bean.getValue());
				}
			}
		}
		return studio;
	}

	public Vector getVecMsgErrori() {
		// Copies the messages into a new vector, empties the old one and makes the copy the field
		// it returns. A vector returned earlier is emptied by this call, and the returned one is
		// emptied by the next eseguiControlliDocumento.
		if (!vecMsgErrori.isEmpty()) {
			Vector vecMsgErroriTmp = new Vector();
			for (int i = 0; i < vecMsgErrori.size(); i++) {
				vecMsgErroriTmp.addElement(vecMsgErrori.elementAt(i));
			}
			vecMsgErrori.removeAllElements();
			vecMsgErrori = vecMsgErroriTmp;
		}
		return vecMsgErrori;
	}

	public Vector getVecMsgSalvataggio() {
		return vecMsgSalvataggio;
	}

	public Vector getVecMsgWarning() {
		// Same copy-and-swap as getVecMsgErrori, applied to warning messages.
		if (!vecMsgWarning.isEmpty()) {
			Vector vecMsgWarningTmp = new Vector();
			for (int i = 0; i < vecMsgWarning.size(); i++) {
				vecMsgWarningTmp.addElement(vecMsgWarning.elementAt(i));

			}
			vecMsgWarning.removeAllElements();
			vecMsgWarning = vecMsgWarningTmp;
		}
		return vecMsgWarning;
	}

	public Vector getVecTesta() {
		return vecTesta;
	}

	private Vector getWarning() {
		return warning;
	}

	//********************************************************************//
	//*************************Inizializzazione***************************//
	//********************************************************************//

	private void initialize() {

		// All collections are created before any row is parsed, because the builders write into
		// them. Header row 0 is skipped, model rows are all used, and checks come last because
		// their factories receive campi.
		ModelloAnnotazioneSet modelset = new ModelloAnnotazioneSet("annosepaN");

		Vector vecModel = null;
		String[] modelline = new String[MODEL_LENGTH];
		GericoModel gericobeanmdl = null;

		campi = new Hashtable();
		chiaviCampiNonPosizionali = new Vector();
		chiaviCampiPosizionali = new Vector();
		vecTesta = new Vector();
		controlli = new Vector();
		warning = new Vector();
		campiErrati = new Vector();
		messaggioErrore = new StringBuffer();
		vecMsgErrori = new Vector();
		vecMsgWarning = new Vector();
		vecMsgSalvataggio = new Vector();
		specificheControlliQM = new Vector();
		controlliQM = new Vector();

		vecModel = modelset.getTesta("testaN.txt");

		for (int i = 1; i < vecModel.size(); i++) {
			modelline = (String[]) vecModel.elementAt(i);
			costruisciCampo(modelline);
		}

		modelline = new String[MODEL_LENGTH + 1];
		vecModel = modelset.getModel("annosepaN");
		for (int i = 0; i < vecModel.size(); i++) {
			modelline = (String[]) vecModel.elementAt(i);
			costruisciCampo(modelline);
		}

		vecModel = modelset.getControlli();

		costruisciControlli(vecModel);

	}

	/**
	 * Returns false if any saved key could not be applied; details go to messaggioErrore.
	 */
	public boolean leggi(Hashtable datiSalvati) {

		return leggiDatiPosizione(datiSalvati);

	}

	private boolean leggiDatiPosizione(Hashtable datiSalvati) {

		String key;
		String field;
		boolean retValue = true;

		// Keeps going after a failure so that every bad key is reported; values are cast to
		// String, so any other type throws ClassCastException.
		for (Enumeration e = datiSalvati.keys(); e.hasMoreElements(); ) {
			key = (String) e.nextElement();
			field = (String) datiSalvati.get(key);
			if (!setValoreCampo(key, field)) {
				retValue = false;
			}
		}
		return retValue;
	}

	public void ripristinaDatiOld() {
		String key;
		// Requires a prior salvaDatiOld; campiOld is set to null at the end, so a second call
		// without a new snapshot throws NullPointerException. A format error is printed and the
		// remaining keys are still restored.
		for (Enumeration e = campiOld.keys(); e.hasMoreElements();
			 ) {
			key = (String) e.nextElement();
			try {
				( (GericoModel) campi.get(key)).setValue( (String) campiOld.get(key));
			}
			catch (ControlloFormaleException ex) {
				ex.printStackTrace();
			}
		}
		campiOld = null;

	}

	public void salva() {

		// Builds the table to save, hands it to a new MultiposizioneSet and keeps that set's file
		// name for getNomeFile.
		MultiposizioneSet multipos = null;
		Hashtable studio = getStudioDaSalvare();

		int modello = 0;

			multipos =	new MultiposizioneSet();
			multipos.salvaDocumento(studio);
			setNomeFile(multipos.getNomefile());

	}

	public void salvaDatiOld() {
		// Replaces any earlier snapshot with the current raw value of every field.
		Enumeration e = campi.keys();
		campiOld = new Hashtable();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			campiOld.put(key, ( (GericoModel) campi.get(key)).getValue());
		}

	}

	private void setNomeFile(String value) {
		nomeFile = value;
	}

	private boolean setValoreCampo(String key, String field) {
		// An unknown key appends "Il campo ... non esiste." and a rejected value appends the
		// exception message; both return false.
		GericoModel bean = (GericoModel) campi.get(key);
		if (bean != null) {
			try {
				bean.setValue(field);
				return true;
			}
			catch (ControlloFormaleException e) {
				messaggioErrore.append(e.getMessage()).append(IConst.LINE_SEPARATOR);
				return false;
			}
		}
		messaggioErrore.append("Il campo " + key + " non esiste.").
				append(IConst.LINE_SEPARATOR);
		return false;
	}

	private void valorizzaBean(ChiaveAnnotazione chiave) {
		// Only ControlloFormaleException is caught; if the tables define no CodiceFiscale field,
		// the NullPointerException escapes the constructor.
		GericoModel bean = null;
		try {
			bean = (GericoModel) campi.get(CODE_FISCALE);
			bean.setValue(chiave.getCodiceFiscale());

			bean = (GericoModel) campi.get(CODE_MULTIATTIVITA);

		}
		catch (ControlloFormaleException e) {
			e.printStackTrace();
		}

	}

}
