/*
 * Validates and groups a stream of fixed-width records that arrive one line at a time through
 * elabora. Lines that start with charRecordTesta or charRecordCoda wait in recordLetti, and only
 * testa records get their fields checked. processa compares each new line with the one before it
 * and decides whether the current group of one testa record plus matching coda records is
 * finished. scriviDocumento turns a finished group into a Posizione, optionally calculates it
 * (elabora) and saves it (memorizza), adds a nine-column summary row to consuntivoStudi and
 * updates the counters. Diagnostics collect in diagnosticaSB, echoed or rewritten records in
 * outputSB, and running offsets of each position's diagnostic block in calcolaLunghezzaPosizione.
 * Callers pass records in input order and call processaRecordResidui once after the last record so
 * the final group is written.
 */
package modelEntity;

import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.ProgressivoStudioModel;
import zaldaNo.RangeNumericModel;

import java.util.Vector;

import libreria.gerico.util.UtilityGerico;

import modelSession.ChiaveStudio;
import modelSession.Posizione;

/**
 * One instance serves one run: the counters, diagnosticaSB, outputSB and consuntivoStudi are never
 * cleared. appoDiagnosticaSB and the two record-type characters are static and so shared by every
 * instance.
 */
public class ElaboraRecord 
{
	/**
	 * Diagnostic text uses the platform separator, while lines in outputSB always end with "\r\n".
	 */
	String LINE_SEPARATOR = System.getProperty("line.separator");
	/**
	 * Static, yet assigned through this in the constructor, so the characters of the most recently
	 * built instance apply to all instances.
	 */
	private static char charRecordCoda;
	private static char charRecordTesta;
	/**
	 * When true, records are echoed to outputSB and complete groups are calculated; when false,
	 * positions are only checked and possibly saved.
	 */
	private boolean elabora = false;
	/**
	 * When true, a loaded position is saved unless the archive already holds a non-deleted entry
	 * with the same key.
	 */
	private boolean memorizza = false;
	private boolean daScartare;
	/**
	 * Pending group of raw lines. In the paths through processa, index 0 holds the testa record
	 * whenever two or more lines are pending, and the rest are coda records whose keys matched
	 * their predecessor.
	 */
	private Vector recordLetti = new Vector();
	/**
	 * Incremented at the start of every elabora call before any use, so it is the number printed
	 * for the current record: 2 on the first call, 3 on the second.
	 */
	private int posizioneRecord = 1;
	/**
	 * Copy of the current line, used only to echo it to outputSB when the line is rejected.
	 */
	private StringBuffer recordST = null;
	private StringBuffer diagnosticaSB = new StringBuffer();
	private StringBuffer outputSB = new StringBuffer();
	/**
	 * One Vector per written position, with cells addressed by the INDICE_* constants.
	 */
	private Vector consuntivoStudi = new Vector();
	/**
	 * Set as a side effect of getChiaveDoc; scriviDocumento calls getChiaveDoc on the testa record
	 * just before copying this value into the row.
	 */
	private String codiceStudio = null;
	/**
	 * Cumulative Integer offsets, one per written position, appended at the end of
	 * scriviDocumento.
	 */
	private Vector calcolaLunghezzaPosizione = new Vector();
	private long lunghezza1 = 0;	// variabile contenente il valore di allocazione iniziale dello
								// StringBuffer diagnosticaSB riferito al documento che viene
								// processato


	private long lunghezzaDiagnosticaErrore = 0;
	private int incrementaRecordErrati = 1;	// contatore dei record errati consecutivi
	private int indiciDaIncrementare = 0;	// posizione dell'ultimo record errato
											// (ne' di tipo T ne' S)
	private final static int INDICE_CODICE_FISCALE = 0; 
	/**
	 * Row indexes run 0 to 8 and are inserted in ascending order, so each insertElementAt index
	 * equals the row's current size.
	 */
	private final static int INDICE_ANNO = 1; 
	private final static int INDICE_CODICE_ATTIVITA = 2; 
	private final static int INDICE_PROGRESSIVO = 3; 
	private final static int INDICE_CODICE_STUDIO = 4; 
	private final static int INDICE_FLAG_ELABORAZIONE = 5; 
	private final static int INDICE_FLAG_CONGRUITA_MARGINALITA = 6; 
	private final static int INDICE_FLAG_MEMORIZZAZIONE = 7; 
	private final static int INDICE_RIGA = 8; 

	/**
	 * Empty strings mark "not requested", so a row cell stays blank when the matching flag is off.
	 */
	private final static String VALORE_NESSUNA_INFORMAZIONE = "";
	private final static String VALORE_ELABORAZIONE_RIUSCITA = "elaborato";
	private final static String VALORE_ELABORAZIONE_NON_RICHIESTA = "";
	private final static String VALORE_ELABORAZIONE_NON_RIUSCITA = "non elaborato";
	private final static String VALORE_CONGRUITA_SI = "congruo";
	private final static String VALORE_CONGRUITA_NO = "non congruo";
	private final static String VALORE_MARGINALITA_NO = "al di fuori dei limiti di marginalita'";
	private final static String VALORE_MARGINALITA_SI = "entro i limiti di marginalita'";
	private final static String VALORE_CONGRUITA_NON_RICHIESTA = VALORE_NESSUNA_INFORMAZIONE;
	private final static String VALORE_MEMORIZZAZIONE_RIUSCITA = "memorizzato";
	private final static String VALORE_MEMORIZZAZIONE_NON_RIUSCITA = "non memorizzato";
	private final static String VALORE_MEMORIZZAZIONE_NON_RICHIESTA = VALORE_NESSUNA_INFORMAZIONE;


	private final static String VALORE_STUDIO_NON_CONFORME = VALORE_MEMORIZZAZIONE_NON_RIUSCITA;
			//"non memorizzato"
	private final static String VALORE_CHIAVE_STUDIO_ESISTENTE = VALORE_MEMORIZZAZIONE_NON_RIUSCITA;
			//"non memorizzato"

	private final static String MSG_STUDIO_ELABORATO = "(*) Posizione elaborata con successo";
	/**
	 * Status lines appended under a position header by scriviDocumento.
	 */
	private final static String MSG_STUDIO_NON_CALCOLABILE = "(*) La posizione presenta errori bloccanti per il calcolo";
	private final static String MSG_CHIAVE_STUDIO_ESISTENTE = "(*) La posizione non puo' essere memorizzata perche' una posizione con la stessa chiave e' gia' presente su base informativa locale";
	private final static String MSG_STUDIO_MEMORIZZATO = "(*) Posizione memorizzata con successo";
	private final static String MSG_STUDIO_NON_CONFORME = "(*) Posizione non conforme alle specifiche";

	private final static String MSG_CHIAVE_PER_ANNOTAZIONE = "(*) La posizione non puo' essere memorizzata ed elaborata perche' si deve applicare l'annotazione separata";
	/**
	 * Incremented only in scriviDocumento; the "non" counts for elaboration and memorization are
	 * derived rather than stored.
	 */
	private int contaStudi;
	private int contaStudiElaborati;
	private int contaStudiCongrui;
	private int contaStudiMarginali;
	private int contaStudiNonCongrui;
	private int contaStudiNonMarginali;
	private int contaStudiMemorizzati;
	private String tipoReddito = "";
	/**
	 * Holds messages for stray lines that arrive after a coda record. They are flushed into
	 * diagnosticaSB after the open group is written, so they print below that position's block.
	 */
	private static StringBuffer appoDiagnosticaSB = new StringBuffer();
	/**
	 * Shared validator: elabora checks the testa activity code with it, and getChiaveDoc sets it
	 * again to read getCodiceStudio.
	 */
	private CodAttModel codAttModel = new CodAttModel("CodiceAttivita", "Codice attivita'");
	/**
	 * Keeps its last value between calls; isStudi_x changes it only for lines starting with "S".
	 */
	private boolean studi_x = false;



	
	
	/**
	 * The two characters are stored in the static fields, which changes the characters seen by all
	 * existing instances.
	 */
	public ElaboraRecord(char charRecordTesta, char charRecordCoda, boolean elabora, boolean memorizza) 
	{
		this.charRecordTesta = charRecordTesta;
		this.charRecordCoda = charRecordCoda;
		this.elabora = elabora;
		this.memorizza = memorizza;		
	}



	/**
	 * Order: studies, elaborated, not elaborated, congruous, not congruous, saved, not saved,
	 * marginal, not marginal.
	 */
	public int[] arrayDatiRiepilogo() 
	{
		int dati[] = {
				this.contaStudi,
				this.contaStudiElaborati,
				this.contaStudiNonElaborati(),
				this.contaStudiCongrui,
				this.contaStudiNonCongrui,				
				this.contaStudiMemorizzati, 
				this.contaStudiNonMemorizzati(), 
				this.contaStudiMarginali,
				this.contaStudiNonMarginali				
		};
		return dati;
	}
	

	public int contaStudi() 
	{	
		return contaStudi;
	}
	
	public int contaStudiCongrui() 
	{	
		return contaStudiCongrui;
	}

	/**
	 * Derived: with 10 positions written and 7 elaborated this returns 3; positions written while
	 * elabora is false all count as not elaborated.
	 */
	public int contaStudiNonElaborati() 
	{
		return contaStudi - contaStudiElaborati;
	}

	/**
	 * Derived the same way: 10 positions with 4 saved gives 6, which includes every position when
	 * memorizza is false.
	 */
	public int contaStudiNonMemorizzati() 
	{
		return contaStudi - contaStudiMemorizzati;	
	}

	/**
	 * Entry point for one line. Testa lines must pass each field check in turn; the first failure
	 * echoes the line, logs a diagnostic, closes any pending group through scriviDocumento(true)
	 * and returns without storing the line. Lines of neither type are logged and may discard a
	 * waiting testa record. Only lines that pass are added to recordLetti and handed to processa.
	 */
	public void elabora(String record)
	{	
		recordST = new StringBuffer(record);
		boolean daProcessare=true;
		// s1 and s2 are line separators used to lay out diagnostic blocks; s3 becomes the "Record
		// n" label for stray lines.
		String s1=LINE_SEPARATOR,s2=LINE_SEPARATOR,s3="";
		int numero=0,indice=0,indiceCorrente=0;
		posizioneRecord = posizioneRecord + 1;
		if (isRecordTesta(record) || isRecordCoda(record))
		{
				// Only testa lines are field-checked; coda lines go straight to recordLetti and
				// are checked later through their key and Posizione.
				if (recordST.toString().charAt(0)==charRecordTesta)
				{
					// Lower and upper bounds of the year check hold the same value, so only one
					// year passes.
					long anno1 = new Integer(2005).longValue();
					long anno2 = new Integer(2005).longValue();
				try 
				{
					// The activity code (columns 89-93) is checked first; a failure here skips
					// every later check.
					codAttModel.setValue(getCodAtt(record));
				} 
				catch (ControlloFormaleException e) 
				{
					// Failure pattern repeated by each check: echo the raw line, append a "Record
					// n" block, add its length to lunghezzaDiagnosticaErrore, then write whatever
					// group was pending with the full list, because the rejected line was never
					// added to it.
					if (elabora)
					{						
						outputSB.append(recordST+"\r\n");						
					}
					lunghezza1 = diagnosticaSB.length();
					diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR); 					
					diagnosticaSB.append("Record "+posizioneRecord); 
					diagnosticaSB.append(s1);
					diagnosticaSB.append("(*)"+e.getMessage());
					lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
					numero=0;
					scriviDocumento(true);	
					return;
				}
				try 
				{
					// The omocode flag from column 287 is set on the model before the tax code
					// value from columns 1-16 is checked.
					CodFiscModel codFiscModel = new CodFiscModel("CodiceFiscale","Codice fiscale",(short)17,true);
					codFiscModel.setOmo(getOmocodice(record));
					codFiscModel.setValue(getCodFisc(record));
				} 
				catch (ControlloFormaleException e) 
				{
					if (elabora)
					{						
						outputSB.append(recordST+"\r\n");						
					}
					lunghezza1 = diagnosticaSB.length();
					diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR); 
					diagnosticaSB.append("Record "+posizioneRecord); 
					diagnosticaSB.append(s1);
					diagnosticaSB.append("(*)"+e.getMessage());
					lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
					numero=0;
					scriviDocumento(true);	
					return;
				}
				try 
				{
					// Year from columns 94-97, checked as a four-digit number within the bounds
					// above.
					new RangeNumericModel("Anno", "Anno modello", 4, anno1, anno2).setValue(getAnno(record));
				} 
				catch (ControlloFormaleException e) 
				{
					if (elabora)
					{						
						outputSB.append(recordST+"\r\n");						
					}
					lunghezza1 = diagnosticaSB.length();
					diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR); 
					diagnosticaSB.append("Record "+posizioneRecord);					
					diagnosticaSB.append(s1);
					diagnosticaSB.append("(*)"+e.getMessage());
					lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
					numero=0;
					scriviDocumento(true);	
					return;
				}
				try 
				{
					// Progressive unit number from columns 98-99, checked as two digits within 1
					// to 99.
					new ProgressivoStudioModel("Progressivo", "Numero progressivo unita' produttiva", 2,1,99).setValue(getProg(record));
				} 
				catch (ControlloFormaleException e) 
				{
					if (elabora)
					{						
						outputSB.append(recordST+"\r\n");						
					}
					lunghezza1 = diagnosticaSB.length();
					diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR); 
					diagnosticaSB.append("Record "+posizioneRecord);					
					diagnosticaSB.append(s1);
					diagnosticaSB.append("(*)"+e.getMessage());
					lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
					numero=0;
					scriviDocumento(true);	
					return;
				}
				try 
				{
					// For the listed activity codes, a one-character income type is read from a
					// code-specific column, checked to lie in 1..2 and kept in tipoReddito. Any
					// other code skips this check and leaves tipoReddito unchanged.
					String codAtt = getCodAtt(record);
					if(codAtt.equals("8514A"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSG56U(record));
						setTipoReddito(getTipoRedditoSG56U(record));
					}
					else if (codAtt.equals("74811")||codAtt.equals("74812"))
					{	
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoTG74U(record));
						setTipoReddito(getTipoRedditoTG74U(record));
					}
					else if (codAtt.equals("63401")||codAtt.equals("63402")||codAtt.equals("64120"))
					{	
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSg73B(record));
						setTipoReddito(getTipoRedditoSg73B(record));
					}
					else if (codAtt.equalsIgnoreCase("7420C"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoTK08U(record));
						setTipoReddito(getTipoRedditoTK08U(record));
					}
					else if (codAtt.equalsIgnoreCase("70320"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoTK16U(record));
						setTipoReddito(getTipoRedditoTK16U(record));
					}
					else if (codAtt.equalsIgnoreCase("85130"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoTK21U(record));
						setTipoReddito(getTipoRedditoTK21U(record));
					}
					else if (codAtt.equals("85142"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSK19U(record));
						setTipoReddito(getTipoRedditoSK19U(record));
					}
					else if (codAtt.equals("74145")||codAtt.equals("74401"))
					{	
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSG82U(record));
						setTipoReddito(getTipoRedditoSG82U(record));
					}
					else if (codAtt.equals("74875"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSG53U(record));
						setTipoReddito(getTipoRedditoSG53U(record));
					}
					else if (codAtt.equalsIgnoreCase("74202"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSK23U(record));
						setTipoReddito(getTipoRedditoSK23U(record));
					}
					else if (codAtt.equals("74876")||codAtt.equals("74852"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSG53U(record));
						setTipoReddito(getTipoRedditoSG53U(record));
					}
					else if (codAtt.equals("74141")||codAtt.equals("74144")||codAtt.equals("74146"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSG87U(record));
						setTipoReddito(getTipoRedditoSG87U(record));
					}
					else if (codAtt.equals("74130")||codAtt.equals("67201")||codAtt.equals("67202"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSG41U(record));
						setTipoReddito(getTipoRedditoSG41U(record));
					}
					else if (codAtt.equals("63302"))
					{	
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSK26U(record));
						setTipoReddito(getTipoRedditoSK26U(record));
					}
					else if (codAtt.equals("92110")||(codAtt.equals("92120"))||codAtt.equals("92200"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSG82U(record));
						setTipoReddito(getTipoRedditoSG82U(record));
					}
					else if (codAtt.equals("9231B")||codAtt.equals("9231C"))
					{
						new RangeNumericModel("TipRedd", "Tipologia di reddito", 1,1,2).setValue(getTipoRedditoSK26U(record));
						setTipoReddito(getTipoRedditoSK26U(record));
					}
				} 
				catch (ControlloFormaleException e) 
				{
					if (elabora)
					{
						outputSB.append(recordST+"\r\n");						
					}
					lunghezza1 = diagnosticaSB.length();
					diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR); 
					diagnosticaSB.append("Record "+posizioneRecord);					
					diagnosticaSB.append(s1);
					diagnosticaSB.append("(*)"+e.getMessage());
					lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
					numero=0;
					scriviDocumento(true);	
					return;
				}
				
				// Column 284 holding "0" rejects the line with a fixed message, without any
				// exception.
				if(getEuro(record).equals("0"))
				{
					if (elabora) 
					{						
						outputSB.append(recordST+"\r\n");						
					}
					lunghezza1 = diagnosticaSB.length();
					diagnosticaSB.append(LINE_SEPARATOR + LINE_SEPARATOR); 
					diagnosticaSB.append("Record "+posizioneRecord); 					
					diagnosticaSB.append(s1);
					diagnosticaSB.append("(*)"+"Il campo Euro e' errato");
					lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
					numero=0;
					scriviDocumento(true);	
					return;
				}
				
				}
				
		}
		else
		{
			// Stray line (neither type). It is always echoed, and its diagnostic depends on what
			// is pending.
			s3="Record "+posizioneRecord+LINE_SEPARATOR;
			daProcessare=false;			
			if (elabora)
			{
				outputSB.append(recordST+"\r\n");						
			}
			lunghezza1 = diagnosticaSB.length();
			if (!recordLetti.isEmpty())
	    	{
		    	// After a coda record the message is only deferred to appoDiagnosticaSB, and the
		    	// method returns before the consecutive-error counters or scriviDocumento are
		    	// reached.
		    	if (!isRecordTesta((String) recordLetti.elementAt(recordLetti.size()- 1)))	    	
		    	{
					appoDiagnosticaSB.append(s2+s2);
					appoDiagnosticaSB.append(s3);
		    		appoDiagnosticaSB.append("(*)Record non conforme alle specifiche: non e' ne' di tipo T ne' S");			    	
		    		return;			    		
		    	}
		    	else	    	
		    	{
			    	// A waiting testa record is discarded and reported under the previous record
			    	// number before the stray line itself is reported.
			    	recordLetti.removeElementAt(recordLetti.size()-1);
			    	numero=1;
			    	
					diagnosticaSB.append(s2+s2);
					diagnosticaSB.append("Record "+(posizioneRecord - numero));
					diagnosticaSB.append(s1); 
					// numero is back to 0 before posRecEntrante is computed, so posRecEntrante
					// always equals posizioneRecord.
					numero=0;
			    	diagnosticaSB.append("(*)Record non valido"+s2+s2);

					diagnosticaSB.append(s3);	    	    	
		    		diagnosticaSB.append("(*)Record non conforme alle specifiche: non e' ne' di tipo T ne' S");
			    }
	    	}    		
	    	else
	    	{
				diagnosticaSB.append(s2+s2);
				diagnosticaSB.append(s3);
	    		diagnosticaSB.append("(*)Record non conforme alle specifiche: non e' ne' di tipo T ne' S");
	    	}	    		
		    
		    int 
			    posRecEntrante = posizioneRecord - numero;
			// Counts consecutive strays: strays at records 5 and 6 make the count go up at 6
			// because 5 equals 6 minus 1; a later stray at 9 resets it to 0.
			if (indiciDaIncrementare == posRecEntrante-1)
			{
				incrementaRecordErrati = incrementaRecordErrati+1;				
			}
			else 
			{
				incrementaRecordErrati = 0;
			}		
	        
			indiciDaIncrementare = posRecEntrante;					   
			lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
    		// Writes any group still pending; scriviDocumento returns at once when recordLetti is
    		// empty.
    		scriviDocumento(true);
    		return;
	    }
		// daProcessare is false only in the stray branch, which has already returned, so every
		// line reaching here is stored and grouped.
		if (daProcessare)
		{
			recordLetti.addElement(record);
			processa();			
		}
	}
	
	/**
	 * Four characters at columns 94-97; a shorter line makes substring throw
	 * StringIndexOutOfBoundsException, which no caller here catches.
	 */
	private String getAnno(String recordS)
	{
		return recordS.substring(94,98);
	}
	
	/**
	 * @return Returns the calcolaLunghezzaPosizione.
	 */
	public Vector getCalcolaLunghezzaPosizione() {
		// Returns the live Vector, not a copy.
		return calcolaLunghezzaPosizione;
	}
	
	/**
	 * Builds the grouping key; returns null if the activity code fails its check or a numeric
	 * field does not parse, and processa then reports the record as not valid.
	 */
	private ChiaveStudio getChiaveDoc(String record)
	{
		ChiaveStudio chiave = null;
		try 
		{
			// For "S" lines whose code isStudi_x accepts, the code is checked as its first four
			// characters plus "X"; for example "72100" is checked as "7210X". The key itself keeps
			// the raw five-character code.
			String codAtt = getCodAtt(record);
			if (isStudi_x(record))
			{
				codAttModel.setValue(codAtt.substring(0,4) + "X" );
			}
			else
			{
				codAttModel.setValue(codAtt);
			}
			codiceStudio = codAttModel.getCodiceStudio();
			chiave = new ChiaveStudio(getCodFisc(record),Integer.parseInt(getAnno(record)),
									  getCodAtt(record),getProg(record),codiceStudio);
			// The income type joins the key only for lines whose first character is "S" in either
			// case; any other line keeps the key without it.
			String correnteRecord = record.substring(0,1);
			if(chiave.getCodiceAttivita().equals("8514A") && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSG56U(record)));				
			}
			else if((chiave.getCodiceAttivita().equals("74811") || chiave.getCodiceAttivita().equals("74812")) && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoTG74U(record)));
			}
			else if((chiave.getCodiceAttivita().equals("63401") || chiave.getCodiceAttivita().equals("63402")|| chiave.getCodiceAttivita().equals("64120")) && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSg73B(record)));
			}
			else if(chiave.getCodiceAttivita().equalsIgnoreCase("7420C") && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoTK08U(record)));
			}
			else if(chiave.getCodiceAttivita().equalsIgnoreCase("70320") && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoTK16U(record)));
			}
			else if(chiave.getCodiceAttivita().equalsIgnoreCase("85130") && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoTK21U(record)));
			}
			else if(chiave.getCodiceAttivita().equals("85142") && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSK19U(record)));
			}
			else if((chiave.getCodiceAttivita().equals("74145") || chiave.getCodiceAttivita().equals("74401")) && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSG82U(record)));
			}
			else if(chiave.getCodiceAttivita().equalsIgnoreCase("74202") && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSK23U(record)));
			}
			else if((chiave.getCodiceAttivita().equals("74876")||chiave.getCodiceAttivita().equals("74852")) && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSG53U(record)));
			}
			else if((chiave.getCodiceAttivita().equals("74141") || chiave.getCodiceAttivita().equals("74144")|| chiave.getCodiceAttivita().equals("74146")) && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSG87U(record)));
			}
			else if(chiave.getCodiceAttivita().equals("74130") && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSG41U(record)));
			}
			else if(chiave.getCodiceAttivita().equals("63302") && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSK26U(record)));
			}
			else if ((chiave.getCodiceAttivita().equals("67201")||chiave.getCodiceAttivita().equals("67202")) && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSG41U(record)));
			}
			else if(chiave.getCodiceAttivita().equals("74875") && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSG53U(record)));
			}
			else if((chiave.getCodiceAttivita().equals("92110") || chiave.getCodiceAttivita().equals("92120") || chiave.getCodiceAttivita().equals("92200")) && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSG82U(record)));
			}
			else if((chiave.getCodiceAttivita().equals("9231B") || chiave.getCodiceAttivita().equals("9231C")) && correnteRecord.equalsIgnoreCase("S"))
			{
				chiave.setTipoReddito(Integer.parseInt(getTipoRedditoSK26U(record)));
			}
		} 
		catch (ControlloFormaleException e) 
		{
		}
		catch (NumberFormatException e) 
		{
			chiave = null;
		}
		// Returns null when the activity check throws before the key is built, or when the year,
		// the income type or the model digit in isStudi_x fails Integer parsing.
		return chiave;
	}
	
	
	
	private  String getCodAtt(String record)
	{
		// Five characters at columns 89-93, compared exactly, or ignoring case for some codes, in
		// elabora and getChiaveDoc.
		return record.substring(89,94);
	}
	private  String getModello(String record)
	{
		// Two-character model field at columns 100-101; isStudi_x reads only its second digit.
		return record.substring(100,102);
	}

	private String getCodFisc(String record)
	{
		// Columns 1-16, trimmed and upper-cased, so padding and case differences do not change the
		// key.
		return record.substring(1,17).trim().toUpperCase();
	}
	
	/**
	 * @return Returns the consuntivoStudi.
	 */
	public Vector getConsuntivoStudi() {
		// Returns the live Vector of summary rows.
		return consuntivoStudi;
	}
	/**
	 * @return Returns the diagnostica.
	 */
	public StringBuffer getDiagnosticaSB() {
		// Returns the live buffer, which keeps growing while records are processed.
		return diagnosticaSB;
	}
	
	private String getEuro(String record) 
	{
		// Single character at column 284; elabora rejects a testa line when it is "0".
		return record.substring(284,285);
	}
	
	private boolean getOmocodice(String record)
	{
		// True only when column 287 is exactly "1".
		return record.substring(287,288).equals("1");
	}
	/**
	 * @return Returns the output.
	 */
	public StringBuffer getOutputSB() {
		// Echoed and rewritten lines, each ending in "\r\n".
		return outputSB;
	}
	private String getProg(String record)
	{
		return record.substring(98,100);
	}	
	private String getRecCorr()
	{
		Object nulla = null;
		// Last pending line; Vector.elementAt throws ArrayIndexOutOfBoundsException when the list
		// is empty.
		return	(String) recordLetti.elementAt(recordLetti.size() - 1);
	}
	private String getRecPrec()
	{
		Object nulla = null;
		// Second-to-last pending line, so at least two lines must be pending.
		return	(String) recordLetti.elementAt(recordLetti.size() - 2);
	}
	

	private String getRichMarg(String record) 
	{
		// One character at column 1750, so the line must be at least 1751 characters long.
		return record.substring(1750,1751);
	}
	
	private String getTipoReddito()
	{
		return tipoReddito;
	}
	private String getTipoRedditoSG41U(String record) 
	{
		// Each income-type getter returns one character at a fixed column; several activity groups
		// share a column, for example SG53U and Sg73B both read column 228.
		return record.substring(236,237);
	}

	private String getTipoRedditoSG53U(String record) 
	{
		return record.substring(228,229);
	}
	private String getTipoRedditoSG56U(String record) 
	{
		return record.substring(234,235);
	}
	private String getTipoRedditoSg73B(String record) 
	{
		return record.substring(228,229);
	}
	private String getTipoRedditoTG74U(String record) 
	{
		return record.substring(238,239);
	}
	private String getTipoRedditoSG82U(String record) 
	{
		return record.substring(232,233);
	}
	private String getTipoRedditoSG87U(String record) 
	{
		return record.substring(224,225);
	}
	
	private String getTipoRedditoTK08U(String record) 
	{
		return record.substring(235,236);
	}

	private String getTipoRedditoTK16U(String record) 
	{
		return record.substring(235,236);
	}
	private String getTipoRedditoSK19U(String record) 
	{
		return record.substring(238,239);
	}

	private String getTipoRedditoTK21U(String record) 
	{
		return record.substring(243,244);
	}

	private String getTipoRedditoSK23U(String record) 
	{
		return record.substring(238,239);
	}
	
	private String getTipoRedditoSK26U(String record) 
	{
		return record.substring(240,241);
	}
	private boolean isRecordCoda(String record)
	{
		boolean esito = false;
		// charAt(0) throws StringIndexOutOfBoundsException on an empty line, so elabora cannot
		// accept empty input.
		if (record.charAt(0) == charRecordCoda) 
		{
			return true;
		}
		return esito;
	}
	
	private boolean isRecordTesta(String record)
	{
		boolean esito = false;
		if (record.charAt(0) == charRecordTesta) 
		{
			return true;
		}
		return esito;
	}
	
	
	/**
	 * Decides whether an "S" line with one of six activity codes uses the "X" form of its code.
	 * The result is cached in studi_x, so for a line not starting with "S" this returns the answer
	 * computed for the last "S" line.
	 */
	private boolean isStudi_x(String record)
	{
		String codAtt = getCodAtt(record);
		Vector codAttIn_X = new Vector();
		codAttIn_X.addElement("72100");
		codAttIn_X.addElement("72210");
		codAttIn_X.addElement("72220");
		codAttIn_X.addElement("72300");
		codAttIn_X.addElement("72600");
		codAttIn_X.addElement("7412C");
		if (record.startsWith("S") && codAttIn_X.contains(codAtt))
		{
			String modello = record.substring(101,102);
			// The second model digit (column 101) is mapped to an income type; type 2 selects the
			// "X" form. A non-digit throws NumberFormatException, which getChiaveDoc catches and
			// turns into a null key.
			if (UtilityGerico.modelloDichiarazioneToTipologiaReddito(new Integer(modello).intValue()) == 2)
			{
				studi_x = true;
			}
			else
			{
				studi_x = false;
			}
		}
		else if (record.startsWith("S"))
		{
			studi_x = false;
		}
		return studi_x;
	}
	
	/**
	 * Called after each stored line and looks only at the last two pending lines. testa then testa
	 * drops the first one. testa then a coda line with a different or missing key drops both. coda
	 * then testa means the group is complete and gets written. coda then coda with a different or
	 * missing key writes the group without the current line and then discards that line.
	 */
	private void processa()
	{
		if(recordLetti.size() == 1)
		{
				// A single pending line is kept only if it is a testa record; a lone coda line is
				// reported and cleared.
				if(!isRecordTesta(getRecCorr()))
				{
				lunghezza1 = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR+LINE_SEPARATOR);
				diagnosticaSB.append("Record "+posizioneRecord);
				diagnosticaSB.append(LINE_SEPARATOR);
				diagnosticaSB.append("(*)Record non "+" valido");
				lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
				recordLetti.removeAllElements();
				}
			return;	
		}
		boolean	recPrecT = isRecordTesta(getRecPrec());
		boolean recCorrT = isRecordTesta(getRecCorr());
		// Both keys are rebuilt here, and getChiaveDoc leaves codiceStudio set from the current
		// line.
		ChiaveStudio chiavePrec = getChiaveDoc(getRecPrec());
		ChiaveStudio chiaveCorr = getChiaveDoc(getRecCorr());
		if (recPrecT)
		{
			if(recCorrT)
			{                       
				rimuoviRecPrec();
				lunghezza1 = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR+LINE_SEPARATOR);
				// The dropped testa record is reported under the previous record number.
				diagnosticaSB.append("Record "+(posizioneRecord -1));
				diagnosticaSB.append(LINE_SEPARATOR);
				diagnosticaSB.append("(*)Record non "+" valido");
				lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
			}
			else if (chiavePrec == null || chiaveCorr == null || !chiavePrec.equals(chiaveCorr))
			{
				rimuoviRecPrec();
				rimuoviRecCorr();
				lunghezza1 = diagnosticaSB.length();
				diagnosticaSB.append(LINE_SEPARATOR+LINE_SEPARATOR);
				diagnosticaSB.append("Record "+(posizioneRecord -1));
				diagnosticaSB.append(LINE_SEPARATOR);
				diagnosticaSB.append("(*)Record non "+" valido");
				diagnosticaSB.append(LINE_SEPARATOR+LINE_SEPARATOR);
				diagnosticaSB.append("Record "+(posizioneRecord));
				diagnosticaSB.append(LINE_SEPARATOR);
				diagnosticaSB.append("(*)Record non "+" valido");
				lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
			}
		}
		else if(recCorrT)
		{
			// Writes all pending lines except the current testa record, which scriviDocumento puts
			// back as the start of the next group.
			scriviDocumento(false);	
			// svuoto l'appoggio nella diagnostica
			if (appoDiagnosticaSB.length() > 0)
			{
				diagnosticaSB.append(appoDiagnosticaSB.toString());
				lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + appoDiagnosticaSB.length();
				appoDiagnosticaSB.setLength(0);
			}
		}
		else if (chiavePrec == null || chiaveCorr == null || !chiavePrec.equals(chiaveCorr))
		{
			lunghezza1 = diagnosticaSB.length();
			diagnosticaSB.append(LINE_SEPARATOR+LINE_SEPARATOR);
			diagnosticaSB.append("Record "+posizioneRecord);
			diagnosticaSB.append(LINE_SEPARATOR);
			diagnosticaSB.append("(*)Record non "+" valido");
			// Deferred stray messages are added straight away here, inside this block.
			diagnosticaSB.append(appoDiagnosticaSB.toString());
			lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
			scriviDocumento(false);	
			// scriviDocumento(false) left only the current line in the list, so removing it leaves
			// the list empty.
			rimuoviRecCorr();
			appoDiagnosticaSB.setLength(0);
		}			
	}
	
	/**
	 * Flushes the last group after the final line. A lone testa record is only reported, and
	 * anything else is written with the last line included. Deferred messages are appended
	 * afterwards, and these appends are not added to lunghezzaDiagnosticaErrore.
	 */
	public void processaRecordResidui()
	{
		if( 	recordLetti.isEmpty() )
		{
			return;
		}
		else if (( isRecordTesta((String) recordLetti.firstElement())) && (recordLetti.size() == 1))
		{
			diagnosticaSB.append(LINE_SEPARATOR+LINE_SEPARATOR);
			diagnosticaSB.append("Record "+posizioneRecord);
			diagnosticaSB.append(LINE_SEPARATOR);
			diagnosticaSB.append("(*)Record non valido");
		}		
		else
		{
			// conCorrente true: the current last line belongs to the group.
			scriviDocumento(true);	
			// svuoto l'appoggio nella diagnostica
			if (appoDiagnosticaSB.length() > 0)
			{
				diagnosticaSB.append(appoDiagnosticaSB.toString());
				appoDiagnosticaSB.setLength(0);
			}
		}
	}	

	
	private void rimuoviRecCorr()
	{
		recordLetti.removeElementAt(recordLetti.size() - 1);
	}
	private void rimuoviRecPrec()
	{
		recordLetti.removeElementAt(recordLetti.size() - 2);
	}
	/**
	 * Writes one position from recordLetti. With conCorrente false the last line is held out and
	 * put back afterwards as the only pending line; with true the list is emptied. A single
	 * pending line is reported and dropped with no row and no counter change.
	 */
	private void scriviDocumento(boolean conCorrente)
	{		
		
		String recordCorrente = null;
		if (recordLetti.isEmpty())
		{
			return;
		}
		if(recordLetti.size() == 1)
		{
		lunghezza1 = diagnosticaSB.length();
		diagnosticaSB.append(LINE_SEPARATOR+LINE_SEPARATOR);
		// Reported as the previous record number, because callers reach here while processing the
		// record after it.
		diagnosticaSB.append("Record "+(posizioneRecord -1));
		diagnosticaSB.append(LINE_SEPARATOR);
		diagnosticaSB.append("(*)Record non "+" valido");
		lunghezzaDiagnosticaErrore = lunghezzaDiagnosticaErrore + (diagnosticaSB.length() - lunghezza1);
		rimuoviRecCorr();
		return;
		}
		Posizione p1;
		Vector riga = new Vector();
		// Used only for the archive lookup when memorizza is true.
		PosizioneSet bi = new PosizioneSet();
		String recordTPrec = (String) recordLetti.elementAt(0);
		// Key from the testa record at index 0; this call also refreshes codiceStudio just before
		// the row reads it.
		p1 = new Posizione(getChiaveDoc(recordTPrec),true);
		// The first four cells are read from the second-to-last pending line, before the current
		// line is detached.
		riga.insertElementAt(getCodFisc(getRecPrec()),INDICE_CODICE_FISCALE); 
		riga.insertElementAt(getAnno(getRecPrec()),INDICE_ANNO); 
		riga.insertElementAt(getCodAtt(getRecPrec()),INDICE_CODICE_ATTIVITA); // riferimento temporaneo 
		riga.insertElementAt(getProg(getRecPrec()),INDICE_PROGRESSIVO); // riferimento temporaneo
		riga.insertElementAt(codiceStudio,INDICE_CODICE_STUDIO);			
		// default vertente sul tracciato standard
		riga.insertElementAt(VALORE_NESSUNA_INFORMAZIONE,INDICE_FLAG_ELABORAZIONE); // default
		riga.insertElementAt(VALORE_NESSUNA_INFORMAZIONE,INDICE_FLAG_CONGRUITA_MARGINALITA);
		riga.insertElementAt(VALORE_NESSUNA_INFORMAZIONE,INDICE_FLAG_MEMORIZZAZIONE);
		riga.insertElementAt(VALORE_NESSUNA_INFORMAZIONE,INDICE_RIGA);
				
		if(conCorrente )
		{
		}
		else
		{
			// The held-out line is detached before leggiRecords, so it is not loaded into this
			// position.
			recordCorrente = (String) recordLetti.elementAt(recordLetti.size() - 1);
			recordLetti.removeElementAt(recordLetti.size() -1);
		}
		// gestire l'indice..
		contaStudi = contaStudi + 1;
		riga.setElementAt(Integer.toString(contaStudi),INDICE_RIGA);
		// Loads the group into the Posizione; false sends the position down the non-conforming
		// path, where it is neither calculated nor saved.
		boolean caricato = p1.leggiRecords(recordLetti) ;
		long lunghezzaInizialeApp = 0;
		if (!caricato)
		{
			lunghezzaInizialeApp = diagnosticaSB.length();
			diagnosticaSB.append(LINE_SEPARATOR+LINE_SEPARATOR);
			if (memorizza)
			{
				riga.setElementAt(VALORE_MEMORIZZAZIONE_NON_RIUSCITA,INDICE_FLAG_MEMORIZZAZIONE);	
			}
			if (elabora)
			{
				riga.setElementAt(VALORE_ELABORAZIONE_NON_RIUSCITA,INDICE_FLAG_ELABORAZIONE); // default
			}
			diagnosticaSB.append(
					"Posizione " + 
					this.contaStudi + 
					" (C.F. :" + getCodFisc(getRecPrec()) + 
					", "+"Anno Modello:"+ getAnno(getRecPrec()) + 
					", "+"Cod. att : "+ getCodAtt(getRecPrec()) + 
					", " + "Prog: " + getProg(getRecPrec()) +")"	);
			diagnosticaSB.append(LINE_SEPARATOR);
			diagnosticaSB.append(MSG_STUDIO_NON_CONFORME);
			diagnosticaSB.append(LINE_SEPARATOR);
			diagnosticaSB.append((Object) p1.getMessaggioErrore());
			if (elabora)
			{
				// The first line is replaced by the Posizione's fixed-layout record before the
				// group is echoed.
				recordLetti.setElementAt(p1.getRecordPosizionale().toString(), 0);			
				// processa lista recordLetti
				for (int i = 0;i<recordLetti.size();i++)
				{
					outputSB.append(recordLetti.elementAt(i)+"\r\n");						
				}
			}
		}
		else
		{						
			lunghezzaInizialeApp = diagnosticaSB.length();
			diagnosticaSB.append(LINE_SEPARATOR+LINE_SEPARATOR);
			// provvedere ad elaborazione flusso studio
			if (elabora)
			{
				// controllare il contenuto del controllo statistico se utilizzabile ai fini della elaborazione
				if (!p1.eseguiControlliDocumento())
				{
					riga.setElementAt(VALORE_ELABORAZIONE_NON_RIUSCITA,INDICE_FLAG_ELABORAZIONE); // default
					riga.setElementAt(VALORE_NESSUNA_INFORMAZIONE,INDICE_FLAG_CONGRUITA_MARGINALITA); // default					
					diagnosticaSB.append( 
						" Posizione "	+ this.contaStudi + 
						" (C.F. :" + getCodFisc(getRecPrec()) + ", "+"Anno Modello:"+ getAnno(getRecPrec()) + ", "+"Cod. att : "+ getCodAtt(getRecPrec()) + ", " + "Prog: " + getProg(getRecPrec()) +")" 
						+ LINE_SEPARATOR + 
						MSG_STUDIO_NON_CALCOLABILE
						+ LINE_SEPARATOR);					
					// verifiche consensuali all'elaborazione
					for (int ix = 0; ix < p1.getVecMsgErrori().size();ix++)
					{
						diagnosticaSB.append(p1.getVecMsgErrori().elementAt(ix) + LINE_SEPARATOR);
					}
					recordLetti.setElementAt(p1.getRecordPosizionale().toString(), 0);											
				}
				else
				{
					// Field "0" means congruity is evaluated; any other value requests the
					// marginality check instead.
					if (p1.getCampo("FlagRichiestaMarginalita").getValue().equals("0"))
					{
						p1.setRichiestaMarginali(false);
					}
					else
					{
						p1.setRichiestaMarginali(true);
					}
					p1.calcola();
					riga.setElementAt(VALORE_ELABORAZIONE_RIUSCITA,INDICE_FLAG_ELABORAZIONE);
					// Example: request "0" and Congruo "0" gives "congruo" and adds one to
					// contaStudiCongrui; request "1" and FlagMarginali "0" gives the out-of-limits
					// text and adds one to contaStudiNonMarginali.
					if (p1.getCampo("FlagRichiestaMarginalita").getValue().equals("0"))
					{
						if (p1.getCampo("Congruo").getValue().equals("0")) 
						{
							riga.setElementAt(VALORE_CONGRUITA_SI,INDICE_FLAG_CONGRUITA_MARGINALITA);								
							contaStudiCongrui = contaStudiCongrui + 1;
						}
						else 
						{
							riga.setElementAt(VALORE_CONGRUITA_NO,INDICE_FLAG_CONGRUITA_MARGINALITA);						
							contaStudiNonCongrui = contaStudiNonCongrui + 1;
						}
					}
					else
					{
						if(p1.getCampo("FlagMarginali").getValue().equals("0"))
						{
							riga.setElementAt(VALORE_MARGINALITA_NO,INDICE_FLAG_CONGRUITA_MARGINALITA);								
							contaStudiNonMarginali = contaStudiNonMarginali + 1;
						}
						else
						{
							riga.setElementAt(VALORE_MARGINALITA_SI,INDICE_FLAG_CONGRUITA_MARGINALITA);																
							contaStudiMarginali = contaStudiMarginali + 1;
						}
					}
					diagnosticaSB.append( 
								" Posizione "+this.contaStudi + " (C.F. :" + getCodFisc(getRecPrec()) + ", "+"Anno Modello:"+ getAnno(getRecPrec())
								+ ", "+"Cod. att : "+ getCodAtt(getRecPrec()) + ", " + "Prog: " + getProg(getRecPrec()) +")"
								+ LINE_SEPARATOR + MSG_STUDIO_ELABORATO 
								+ LINE_SEPARATOR );
					recordLetti.setElementAt(p1.getRecordPosizionale().toString(), 0);
					contaStudiElaborati = contaStudiElaborati + 1;
				}
				// Echoes the whole group, with its first line rewritten, whether or not the
				// calculation ran.
				for (int i = 0;i<recordLetti.size();i++)
				{
					outputSB.append(recordLetti.elementAt(i)+"\r\n");
				}
			}
			else
			{
				riga.setElementAt(VALORE_NESSUNA_INFORMAZIONE,INDICE_FLAG_ELABORAZIONE); // default
				riga.setElementAt(VALORE_NESSUNA_INFORMAZIONE,INDICE_FLAG_CONGRUITA_MARGINALITA);
			}
			// provvedere ad eventuale memorizzazione flusso studio
			if (memorizza)
			{
				// Saving is refused only when the key is archived and that entry's deletion flag
				// is not "1"; a deleted entry can be saved again.
				if (bi.posizioneInArchivio(getChiaveDoc(getRecPrec())) && !bi.getDocumento(getChiaveDoc(getRecPrec())).getFlagEliminato().equals("1"))
				{
					// Without elabora no position header has been written yet, so it is added here
					// before the status line.
					if (!elabora)
					{
						diagnosticaSB.append(		
								"Posizione " + 
								this.contaStudi + 
								" (C.F. :" + getCodFisc(getRecPrec()) + ", "+"Anno Modello:"+ getAnno(getRecPrec())
								+ ", "+"Cod. att : "+ getCodAtt(getRecPrec()) + 
								", " + "Prog: " + getProg(getRecPrec()) +")"
								+ LINE_SEPARATOR );
					}
					diagnosticaSB.append(MSG_CHIAVE_STUDIO_ESISTENTE);
					riga.setElementAt(VALORE_CHIAVE_STUDIO_ESISTENTE,INDICE_FLAG_MEMORIZZAZIONE); // richiamo
				}
				else
				{
					p1.salva();
					contaStudiMemorizzati = contaStudiMemorizzati + 1;
					riga.setElementAt(VALORE_MEMORIZZAZIONE_RIUSCITA,INDICE_FLAG_MEMORIZZAZIONE);
					// gestire il senza elabora
					if (!elabora)
					{
						diagnosticaSB.append(
								"Posizione " + 
								this.contaStudi + 
								" (C.F. :" + getCodFisc(getRecPrec()) + ", "+"Anno Modello:" + getAnno(getRecPrec())
								+ ", "+"Cod. att : "+ getCodAtt(getRecPrec()) + 
								", " + "Prog: " + getProg(getRecPrec()) +")"
								+ LINE_SEPARATOR);
					}
					diagnosticaSB.append(MSG_STUDIO_MEMORIZZATO);
				}
			}
			else
			{
				riga.setElementAt(VALORE_NESSUNA_INFORMAZIONE,INDICE_FLAG_MEMORIZZAZIONE); // default										
			}
		}// fine else per if (!caricato)
		// Both branches empty the list; the false branch then puts the held-out line back as the
		// start of the next group.
		if (conCorrente)
		{
			recordLetti.removeAllElements();
		}
		else
		{
			recordLetti.removeAllElements();
			recordLetti.addElement(recordCorrente);
		}
		long lunghezza2d = diagnosticaSB.length();
		// Length of this position's own diagnostic section, measured from the separator that
		// starts it.
		long lunghezza = lunghezza2d - lunghezzaInizialeApp;
		
		long lunghezzaApp = 0;
		// Offsets accumulate. If 40 error characters came before the first position, its entry is
		// 40 + 70 = 110. If that position's section is 120 characters and 30 error characters
		// follow, the next entry is 150 + 110 = 260.
		if (contaStudi == 1)
		{
			lunghezzaApp = lunghezzaDiagnosticaErrore + 70;
			calcolaLunghezzaPosizione.addElement(new Integer(String.valueOf(lunghezzaApp)));
		}
		else
		{
			
			lunghezzaApp = lunghezzaDiagnosticaErrore + ((Integer)calcolaLunghezzaPosizione.lastElement()).longValue();
			calcolaLunghezzaPosizione.addElement(new Integer(String.valueOf(lunghezzaApp)));
		}		
		// Carries this section's length forward so the next offset adds it.
		lunghezzaDiagnosticaErrore = lunghezza;
		// The row is added only after all its cells are final.
		consuntivoStudi.addElement(riga);
	}
	
	public void setDaScartare(boolean _daScartare) {
		this.daScartare = _daScartare;
	}
	private void setTipoReddito(String string) 
	{
		// Stores the income type read during the testa checks in elabora.
		tipoReddito = string;
	}

}
