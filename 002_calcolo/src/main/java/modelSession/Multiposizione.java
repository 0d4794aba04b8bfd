/*
 * Validates and computes revenue estimates for a taxpayer with several business positions,
 * combining one model M (the rows listing each point, study code, revenue and separate-annotation
 * flag), one model N and one Posizione per model M row. apri builds the models and positions from
 * the archive records; calcola cross-checks them, snapshots their data, runs CalcoloAS and
 * restores the snapshot. caricaDatiModel and scriviModel copy the results into model N fields, and
 * salva writes everything to the archive through MultiposizioneSet. Errors accumulate in
 * vecMessaggiErrori, which is cleared at the start of each calcola, and in messaggioErrore, which
 * is never cleared.
 */
package modelSession;

import zaldaNo.AlfaNumericModel;
import zaldaNo.ButtonModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.RangeNumericModel;
import zaldaNo.ToggleButtonModel;
import zaldaNo.ValutaNumericModel;

import calcolo.Calcolo;
import calcolo.CalcoloAS;
import calcolo.Indice;
import calcolo.IndiceAS;

import common.IConst;
import common.MetodiUtili;

import controlli.ControlloRicaviProventi;
import controlli.GericoControllo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.MultiposizioneSet;
import modelEntity.RigaAnnotazioneSet;
import modelEntity.ServizioAnnotazioneSet;

public class Multiposizione
{
	/**
	 * Set by the second constructor or replaced by creaModelloM during apri; most checks read its
	 * multiple rows through getQuadroMultiplo.
	 */
	private ModelloM modelloM=null;
	/**
	 * Holds Posizione objects in the order of the model M rows that apri keeps, so index i here
	 * matches index i of the Calcolo list produced by CalcoloAS.
	 */
	private Vector posizioni=null;
	/**
	 * Key of the whole multi-position; creaModelloN needs it, so model M must be created first.
	 */
	private ChiaveAnnotazione chiaveAS=null;
	/**
	 * Accumulates every error text for the life of the object; no method empties it.
	 */
	private StringBuffer messaggioErrore =null;
	/**
	 * Filled as a side effect of getIndiceRigheMarginali; when non-null, calcola passes it to
	 * CalcoloAS.
	 */
	private double [][] marginali=null;
	private ModelloN modelloN=null;
	private CalcoloAS calcoloAs=null;
	/**
	 * Set to true by salvaFornitura after a successful save.
	 */
	private boolean salvata;
	/**
	 * Written by setSalvata inside isMemorizzata and returned by it.
	 */
	private boolean memorizzata;
	/**
	 * Created by salvaFornitura and salvaInterattivo just before salva, which needs it to be
	 * non-null.
	 */
	private MultiposizioneSet multiposizioneSet=null;
	private boolean calcolata;
    /**
     * Messages from the cross-model checks; calcola clears it first and copies its entries into
     * messaggioErrore when any check fails.
     */
    private Vector vecMessaggiErrori=new Vector(); 
    /**
     * These three codes name model N fields filled by caricaDatiModel and written by scriviModel.
     */
    public static final String CODE_ALIQUOTA_MEDIA="AliquotaMedia";
    public static final String CODE_IVA_DOVUTA_STIMATO="IvaDovutaStimato";
    public static final String CODE_IVA_DOVUTA_MINIMO="IvaDovutaMinimo";
	/**
	 * Created lazily on the first getCodiceIndice call and then reused.
	 */
	private ServizioAnnotazioneSet sas=null;
	
	/**
	 * Leaves chiaveAS and modelloM null; apri later sets both through creaModelloM.
	 */
	public Multiposizione()
	{
		messaggioErrore =new StringBuffer();
		posizioni=new Vector();
	}
		
	public Multiposizione(ChiaveAnnotazione chiave,ModelloM modello)
	{
		chiaveAS=chiave;
		modelloM=modello;
		messaggioErrore =new StringBuffer();
		posizioni=new Vector();
		// Deletes a file named TraceAll.txt in the working directory if one is there; delete
		// simply returns false when it does not exist.
		File f=new File("TraceAll.txt");
		f.delete();
	}

	/**
	 * Expects record[0] to hold model M, record[1] model N and record[2] onward one record per
	 * position. Returns true only when both models pass their checks and every kept model M row
	 * yields a Posizione without errors.
	 */
	public boolean apri(StrutturaMultiposizione [] record)
	{
		// Both models are always read, so errors from both are reported even when the first fails;
		// model M goes first because it sets chiaveAS, which creaModelloN uses.
		boolean letturaModelloM=creaModelloM(record[0]);
		boolean letturaModelloN=creaModelloN(record[1]);
		if(!(letturaModelloN&&letturaModelloM))
		{
			return false;
		}
		
		// Creo l'array delle posizioni
		Vector vRigheModelloM=getRigheModelloM(0);
		// The two leading records are models, so for example 5 records must match exactly 3 kept
		// model M rows.
		if(vRigheModelloM.size()!=(record.length-2))
		{
			messaggioErrore.append("Incoerenza tra i dati presenti sul modello M e le posizioni presenti in archivio.").append(IConst.LINE_SEPARATOR);
			return false;
		}
		posizioni=new Vector();
		for(int i=0;i<vRigheModelloM.size();i++)
		{
			Vector vRiga=(Vector)vRigheModelloM.elementAt(i);
			String p=(String)vRiga.elementAt(0);
			String c=(String)vRiga.elementAt(1);
			// Activity code is fixed to "00000" and the study code is upper-cased; the position is
			// matched to its record by point and study code.
			ChiaveStudio k=new ChiaveStudio(chiaveAS.getCodiceFiscale(),chiaveAS.getAnno(),"00000",p,c.toUpperCase());
			k.setTipoReddito(1);
			StrutturaMultiposizione r=getPosizioneTrovata(record,p,c);
			if(r==null)
			{
				messaggioErrore.append("Incoerenza tra i dati presenti sul modello M e le posizioni presenti in archivio.").append(IConst.LINE_SEPARATOR);
				// Stops at the first missing record; the final size comparison then returns false.
				break;
			}
			Posizione posizione=new Posizione(k,true);
			posizione.leggi(r.getCampi());
			if(posizione.getMessaggioErrore().length()==0)
			{
				posizioni.addElement(posizione);
			}
			else
			{
				// Position numbers in the message are 1-based; a failing position is left out of
				// posizioni, which also makes the method return false.
				messaggioErrore.append(new StringBuffer().append("Posizione ").append(i+1).append("(C.F.: ")
															.append(posizione.getChiave().getCodiceFiscale())
															.append(" Anno Modello: ").append(posizione.getChiave().getAnno())
															.append(" Cod. Att.: ").append(posizione.getChiave().getCodiceAttivita())
															.append(" Prog.: ").append(posizione.getChiave().getProgressivo())
															.append(")").toString()).append(IConst.LINE_SEPARATOR);
				messaggioErrore.append(posizione.getMessaggioErrore()).append(IConst.LINE_SEPARATOR);
			}
		}
		return posizioni.size()==vRigheModelloM.size();
	}

	/**Metodo che effettua il calcolo delle stime
	 */
	public void calcola()
	{
	    // Only this list is reset; messaggioErrore keeps text from earlier calls.
	    vecMessaggiErrori.removeAllElements();
		// Each entry is {declared revenue, annotation flag, Posizione, study code}; with no
		// positions nothing is computed.
		Vector vect=getDati();
		if(vect.size()==0)
		{
			calcolata=false;
			return;
		}
		
        controlloAnnotazioneDistinta();
        controlloEsclusione();
        controlloCoerenzaRicaviDichiarati();

		// The returned value is the sum of RICAG revenue on rows whose separate-annotation flag is
		// "0", handed to CalcoloAS as a separate amount.
		double ricagDistintoN=controlloSommaRicagAnnotazioneDistinta();
		controlloSommaRicavi();
		
		// Any cross-model error stops here, before the data snapshot is taken, so nothing needs
		// restoring.
		if(!vecMessaggiErrori.isEmpty())
		{
		    calcolata=false;
		    for(int k=0;k<vecMessaggiErrori.size();k++)
		        messaggioErrore.append(vecMessaggiErrori.elementAt(k)).append(System.getProperty("line.separator"));
		    return;
		}
				
		// The snapshot is taken before CalcoloAS is built and restored at the end whether or not
		// the calculation runs, so model N and the positions keep their stored values afterward.
		salvaDatiOld(vect);
		if(marginali!=null)
			calcoloAs=new CalcoloAS(vect,modelloN,marginali,ricagDistintoN);
		else
			calcoloAs=new CalcoloAS(vect,modelloN,ricagDistintoN);
			
		// At this point vecMessaggiErrori is empty, so any entries come from the model N and
		// position checks in eseguiControlli.
		if(!eseguiControlli()||!vecMessaggiErrori.isEmpty())
		{
			calcolata=false;
		}
		else 
		{
			// Invoco il metodo per eseguire il calcolo 
			calcoloAs.calcola();
			calcolata=true;
		}
		ripristinaDatiOld(vect); 
	}
	
	/**
	 * Returns field code/value pairs for scriviModel when ok is true; when false it resets model
	 * N's output fields and returns an empty vector. In both cases it sets FlagCalcolabilita on
	 * model M to "0" for ok and "1" otherwise.
	 */
	public Vector caricaDatiModel(boolean ok)
	{
		Vector vect=new Vector();
		Vector percentuali=new Vector();
		if(ok)
		{
			// Creo le percentuali delle posizioni
			DecimalFormat df=new DecimalFormat();
			df.setMaximumFractionDigits(3);
			DecimalFormatSymbols dfs=new DecimalFormatSymbols();
			dfs.setDecimalSeparator('.');
			df.setDecimalFormatSymbols(dfs);
			for(int i=0;i<posizioni.size();i++)
			{
				// calcoloAs must exist here, which holds when ok comes from a successful calcola;
				// element i of the Calcolo list belongs to position i.
				percentuali.addElement(df.format(((Calcolo)calcoloAs.getCalcoliTotale().elementAt(i)).getRicavoDichiarato()/calcoloAs.getRicavoDichiarato()));
			}
			// Adjusts one share so that the rounded shares add up to 1.
			verificaSommaProbabilita(percentuali);
			for(int i=0;i<posizioni.size();i++)
			{
				Calcolo calcolo1=(Calcolo)calcoloAs.getCalcoliTotale().elementAt(i);
				vect.addElement(new String [] 
				{"Studio"+(i+1)+"_Codice",String.valueOf(calcolo1.getPosizione().getChiave().getCodiceStudio())});
				vect.addElement(new String []
				{"Perc"+(i+1),MetodiUtili.formattaStringa(MetodiUtili.togliVirgoleOPunti((String)percentuali.elementAt(i)),4,1,'0')});
			}
			// Amounts are cast to long, which drops any fractional part.
			vect.addElement(new String [] {"RicavoStimato",String.valueOf((long)calcoloAs.getRicavoStimato())});
			vect.addElement(new String [] {"RicavoMinimo",String.valueOf((long)calcoloAs.getRicavoMinimo())});
		    vect.addElement(new String [] {CODE_ALIQUOTA_MEDIA,calcoloAs.getAliquotaMediaFormattata()});
		    vect.addElement(new String [] {CODE_IVA_DOVUTA_STIMATO,String.valueOf((long)calcoloAs.getIvaRicavoStimato())});
		    vect.addElement(new String [] {CODE_IVA_DOVUTA_MINIMO,String.valueOf((long)calcoloAs.getIvaRicavoMinimo())});
			// Congruity is written inverted: a true flag becomes "0" and false becomes "1".
			vect.addElement(new String [] {"Congruo",calcoloAs.getFlagCongruita()?String.valueOf(0):String.valueOf(1)});
			IndiceAS [] indici=calcoloAs.getIndici();
		    // A null index array simply adds no index fields.
		    for(int i=0;indici!=null&&(i<indici.length);i++)
			{
				vect.addElement(new String [] {"Indice"+(i+1)+"_Codice",getCodiceIndice(indici[i])});
				vect.addElement(new String [] {"Indice"+(i+1)+"_Calcolabile",String.valueOf(indici[i].calcolabile())});
				vect.addElement(new String [] {"Indice"+(i+1)+"_Coerente",String.valueOf(indici[i].coerente())});
				vect.addElement(new String [] {"Indice"+(i+1)+"_Segno",String.valueOf(indici[i].segno())});
				String valoreCalcolatoAS=indici[i].getValoreCalcolato();
				// A 9-character value loses its last character, so "123456789" is written as
				// "12345678"; other lengths pass through unchanged.
				if(valoreCalcolatoAS.length()==9)
				    valoreCalcolatoAS=valoreCalcolatoAS.substring(0,valoreCalcolatoAS.length()-1);
                vect.addElement(new String [] {"Indice"+(i+1)+"_ValoreCalcolato",valoreCalcolatoAS});
				String valoreMinimoAS=indici[i].getValoreMinimo();
				if(valoreMinimoAS.length()==9)
				    valoreMinimoAS=valoreMinimoAS.substring(0,valoreMinimoAS.length()-1);
                vect.addElement(new String [] {"Indice"+(i+1)+"_ValoreMinimo",valoreMinimoAS});
				String valoreMassimoAS=indici[i].getValoreMassimo();
				if(valoreMassimoAS.length()==9)
				    valoreMassimoAS=valoreMassimoAS.substring(0,valoreMassimoAS.length()-1);
                vect.addElement(new String [] {"Indice"+(i+1)+"_ValoreMassimo",valoreMassimoAS});
			}
		}
		else
		{
			// Without a calculation, model N's write-only result fields go back to their defaults.
			formattaAreaCalcolo();
		}
		try
		{
			modelloM.getCampo("FlagCalcolabilita").setValue(ok?"0":"1");
		}
		catch(ControlloFormaleException c){}
		return vect;
	}
			
	public boolean controllaEsistenzaModelloN()
	{
		// Always answers true, so eseguiControlli only reports the case where model N is missing.
		return true;
	}
	
	/**Metodo che controlla che i campi F15 non siano valorizzati per gli studi del punto in cui non e' presente RICAG (su mod M)
     */
    private void controllaPresenzaF15(double punto)
    {
        // A position belongs to the point when its progressive, read as a number, equals the
        // point; only one message is added however many positions break the rule.
        for(int l=0;l<posizioni.size();l++)
        {
            if(punto==Double.parseDouble(((Posizione)posizioni.elementAt(l)).getChiave().getProgressivo()))
            {
                if(!((Posizione)posizioni.elementAt(l)).getCampo("F01501").isDefaultValue())
                {
                    vecMessaggiErrori.addElement(new StringBuffer().append("--I campi F15 degli studi del punto ( ").append((int)punto) .append(" ) in cui non e' presente RICAG non devono essere digitati .").toString());
                	return;
                }
            }
        }	    
    }
    
	/**Metodo che controlla la coerenza del campo ricag su modello M con la somma dei campi F15 su mod. UL
	 * @param punto Contiene il punto che sto analizzando sul mod M 
	 * @param ricagModelloM Contiene l'importo relativo al ricag del punto che sto analizzando
     */
	private boolean controllaRicagF15(double punto,double ricagModelloM)
    {   
	    // A position of this point with F01501 filled must also have an F01502 field, and that
	    // field must be set. All F01501 values of the point are added up, defaults included.
	    double sommaF15=0;
        boolean erroreF15=false;
        boolean f15NoPresente=true;
        for(int l=0;l<this.posizioni.size();l++)
        {
           if(punto==Double.parseDouble(((Posizione)posizioni.elementAt(l)).getChiave().getProgressivo()))
           {
               if(!((Posizione)posizioni.elementAt(l)).getCampo("F01501").isDefaultValue())
               {
                   if(((Posizione)posizioni.elementAt(l)).getCampi().containsKey("F01502"))
                   {
                       if(((Posizione)posizioni.elementAt(l)).getCampo("F01502").isDefaultValue())
                       {
                           vecMessaggiErrori.addElement(new StringBuffer().append("--Studio ").append(((Posizione)posizioni.elementAt(l)).getChiave().getCodiceStudio()).append(" - ").append(((Posizione)posizioni.elementAt(l)).getChiave().getProgressivo()).append(" : In presenza del campo F15 valorizzato deve essere barrata la corrispondente casella.").toString());
                           erroreF15=true;
                       }
                   }
                   else
                   {
                       vecMessaggiErrori.addElement(new StringBuffer().append("--Studio ").append(((Posizione)posizioni.elementAt(l)).getChiave().getCodiceStudio()).append(" - ").append(((Posizione)posizioni.elementAt(l)).getChiave().getProgressivo()).append(" : Il campo F15 non deve essere valorizzato.").toString());
                       erroreF15=true;
                   }
                   // Remembers that at least one F15 amount was entered for this point.
                   f15NoPresente=false;
               }
               sommaF15+=Double.parseDouble(((Posizione)posizioni.elementAt(l)).getCampo("F01501").getValue());
           }    
        }
        // The sum check is skipped when a field error was found or when no F15 was entered at all.
        if(erroreF15||f15NoPresente)
            return false;
        // Exact comparison: with RICAG 1000 on the point and F15 amounts of 600 and 400 the totals
        // agree and no message is added.
        if(sommaF15!=ricagModelloM)
            vecMessaggiErrori.addElement(new StringBuffer().append("--  Punto ").append((int)punto).append(" : La somma dei RICAG su Modello M che riportano l'informazione Annotazione Distinta a SI, deve essere uguale alla somma degli importi F15 degli studi presenti nella relativa unita' locale.").toString());
        return true;
    }
    
	/**Metodo che controlla la non presenza dei campi F15 per quegli studi che non hanno il relativo ricag su mod. M annotato
     */
    private void controllaRicagF15AnnotazioneDistintaNo(double punto)
    {
        // Same scan as controllaPresenzaF15, used when the point's RICAG has its
        // separate-annotation flag set to "0"; one message at most.
        for(int l=0;l<this.posizioni.size();l++)
        {
            if(punto==Double.parseDouble(((Posizione)posizioni.elementAt(l)).getChiave().getProgressivo()))
            {
                if(!((Posizione)posizioni.elementAt(l)).getCampo("F01501").isDefaultValue())
                {
                    vecMessaggiErrori.addElement(new StringBuffer().append("--I campi F15 degli studi del punto ( ").append((int)punto).append(" ) in cui e' presente RICAG con annotazione distinta non barrata non devono essere digitati .").toString());
                	return;
                }
            }
        }        
    }

	/**
	 * Se esiste una riga dove AnnotazioneDistinta=0 almeno uno dei campi N0 del modello N deve essere valorizzato
	 */
	private void controlloAnnotazioneDistinta()
	{
	    // In quadro 5 rows, element 3 is the separate-annotation flag; the first row with value
	    // "0" is enough to trigger the check.
	    int sizeModelloM=modelloM.getNumeroQuadriMultipli();
	    GericoModel campo=null;
		Vector campi=null;
	    boolean trovato=false;
	    for(int i=0;i<sizeModelloM;i++)
	    {
	        campi=modelloM.getQuadroMultiplo(i,5);
	        campo=(GericoModel)campi.elementAt(3);
	        if(campo.getValue().equalsIgnoreCase("0"))
	        {
	            trovato=true;
	            break;
	        }
	    }
	    if(trovato)
	    {
	        boolean pieno=true;
	        Hashtable campiN=modelloN.getCampi();
	        Vector campiAnno=new Vector();
			GericoModel [] array=null;
			Enumeration enume=campiN.elements();
			while(enume.hasMoreElements())
			{
				GericoModel gm=(GericoModel)enume.nextElement();
				// Collects model N fields whose code starts with "N0"; the comparator orders them
				// by the two digits after the prefix, so "N02901" sorts as row 29.
				if(gm.getCode().startsWith("N0"))
				{
					campiAnno.addElement(gm);
				}
			}
			array=new GericoModel[campiAnno.size()];
			campiAnno.copyInto(array);
			Arrays.sort(array,new Comparator()
								{
									public int compare(Object o1,Object o2)
									{
										GericoModel gm1=(GericoModel)o1;
										GericoModel gm2=(GericoModel)o2;
										return Integer.parseInt(gm1.getCode().substring(2,4))-Integer.parseInt(gm2.getCode().substring(2,4));
									}
								});
	        // Reads the first 36 sorted fields, so model N must hold at least 36 N0 fields; an
	        // error is added only if all of them hold their default value.
	        for(int l=0;l<36;l++)
	        {
	            if(!array[l].isDefaultValue())
	            {
	                pieno=false;
	                break;
	            }
	        }
	        if(pieno)
	            this.vecMessaggiErrori.addElement("In presenza di studi con annotazione distinta non valorizzata deve essere presente almeno uno dei campi da N01 a N29");
	    }
	}

	/**Metodo che controlla su ogni posizione la coerenza tra il ricavo riportato su mod M ed il ricavo calcolato sul relativo studio di settore
	 */
	private void controlloCoerenzaRicaviDichiarati()
    {
           Posizione studio=null;
           Vector ricaviMod=null;
           double ricavo=0;
           String value=null;
           String value1=null;
           // For each position, the row total is F14 + F16 (first minus second field) + (F07 -
           // F08) - (F03 - F04), plus D43 only for study sm81u.
           int nCampi=modelloM.getNumeroQuadriMultipli();
           double totaleStudio=0;
           double altriProventi=0;
           for(int i=0;i<posizioni.size();i++)
           {
               altriProventi=0;
               studio=(Posizione)posizioni.elementAt(i);
               String siglaStudio=studio.getChiave().getCodiceStudio();
               // The match key is study code followed by progressive, for example "SM81U" and "2"
               // give "SM81U2", compared ignoring case with model M's code plus point.
               String pss=new StringBuffer().append(siglaStudio).append(studio.getChiave().getProgressivo()).toString();
               double r=Double.parseDouble(studio.getCampo("F01401").getValue());
               double r1=Double.parseDouble(studio.getCampo("F01601").getValue());
               double r2=Double.parseDouble(studio.getCampo("F01602").getValue());
               double r3=Double.parseDouble(studio.getCampo("F00701").getValue());
               double r4=Double.parseDouble(studio.getCampo("F00801").getValue());
               double r5=Double.parseDouble(studio.getCampo("F00301").getValue());
               double r6=Double.parseDouble(studio.getCampo("F00401").getValue());
               if(studio.getChiave().getCodiceStudio().equalsIgnoreCase("sm81u"))
                   altriProventi=Double.parseDouble(studio.getCampo("D04301").getValue());

               double varRimanenze=r3-r4;
               double variazioniEntroEsercizio=r5-r6;
               
	           if(studio.getChiave().getCodiceStudio().equalsIgnoreCase("sm81u"))
               	totaleStudio=r+r1-r2+varRimanenze-variazioniEntroEsercizio+altriProventi;
	           else                              
               	totaleStudio=r+r1-r2+varRimanenze-variazioniEntroEsercizio;
               
               for(int j=0;j<nCampi;j++)
               {
                   ricaviMod=this.modelloM.getQuadroMultiplo(j,5);
                   value=((GericoModel)ricaviMod.elementAt(1)).getValue();
                   value1=((GericoModel)ricaviMod.elementAt(0)).getValue();
                   value=new StringBuffer().append(value).append(value1).toString();
                   if(value.equalsIgnoreCase(pss))
                   {
                       ricavo=Double.parseDouble(((GericoModel)ricaviMod.elementAt(2)).getValue());
                       // The amounts are compared exactly, and the message slices the key assuming
                       // a five-character study code.
                       if(totaleStudio!=ricavo)
                           this.vecMessaggiErrori.addElement(new StringBuffer().append("--Studio ").append(pss.substring(0,5)).append(" - ").append(pss.substring(5)).append(" : Il ricavo riportato su Modello M non coincide con il ricavo della relativa posizione ((F14 + F16(campo esterno - campo interno) + (F07 - F08) - (F03 - F04)).").toString());
                   }
               }
           }
    }
	
	/**Metodo che controlla la non esclusione del modello M
	 */
	private void controlloEsclusione()
	{
		GericoControllo gc=null;
		try
		{
			// The string is a control descriptor passed to GericoControllo.getIstanza together
			// with the label used in its message; it is checked against all model M fields.
			final String MSG_ASSOC[]=new String[2];
			MSG_ASSOC[0]="CESC*M00001*M00105%205&";
			MSG_ASSOC[1]="Modello M";
			gc=GericoControllo.getIstanza(MSG_ASSOC,modelloM.getCampi());
   			if(!gc.verifica())
   			{        
				vecMessaggiErrori.addElement(gc.getMessaggio());
			}
		}
		catch(NonCoerenzaException e){}
 	}
	
	/**Metodo che controlla la congruenza del ricag presente sul mod M con i ricavi di tutto il mod. N
	 */
	private void controlloRicagN()
	{
		// Adds the revenue of every RICAG row in model M; the comparison is made only when that
		// total is positive.
		int nCampiMod=modelloM.getNumeroQuadriMultipli();
	    GericoModel campo=null;
		Vector vettore=null;
		double ricag=0;
		boolean grigliaZero=false;
		for(int i=0;i<nCampiMod;i++)
	    {
	        vettore=modelloM.getQuadroMultiplo(i,5);
	        campo=(GericoModel)vettore.elementAt(1);
	        if(campo.getValue().equalsIgnoreCase("ricag"))
	        {
	            if(((GericoModel)vettore.elementAt(3)).getValue().equals("0")&&!grigliaZero)
	                grigliaZero=true;
	            ricag+=Double.parseDouble(((GericoModel)vettore.elementAt(2)).getValue());
	        }
	    }
	    if(ricag>0)
	    {
	        // The expected figure is N02901 plus the F01501 amount of every position.
	        double ricagN=Double.parseDouble(((GericoModel)modelloN.getCampi().get("N02901")).getValue());
	        for(int i=0;i<this.posizioni.size();i++)
	        {
	            ricagN+=Double.parseDouble(((Posizione)posizioni.elementAt(i)).getCampo("F01501").getValue());
	        }
	        if(ricag!=ricagN)
	            vecMessaggiErrori.addElement("--L'importo del ricavo del rigo RICAG deve coincidere con la somma dei righi F15 e N29");
	    }
	}

	/**Metodo che controlla la congruenza dei ricavi sul mod M (ad esclusione del ricag e delle righe sotto al 20%) con i ricavi di tutti gli mod. UL (ad esclusione del ricag e degli studi sotto al 20%)
	 */
	private void controlloRicaviN()
	{
	    int sizeModelloM=modelloM.getNumeroQuadriMultipli();
		Vector campi=null;
	    double ricaviModelloM=0;
	    double ricaviN=0;
	    Posizione studio=null;
	    int [] indici=getIndiceRigheMarginali();
	    if(indici!=null)
	    {
		    for(int i=0;i<sizeModelloM;i++)
		    {
		        for(int l=0;l<indici.length;l++)
		        {
		            if(i!=indici[l])
		            {
				        campi=modelloM.getQuadroMultiplo(i,5);
		                ricaviModelloM+=Double.parseDouble(((GericoModel)campi.elementAt(2)).getValue());
		            }
		        }
		    }
	    }
	    else
	    {
		    for(int i=0;i<sizeModelloM;i++)
		    {
		        campi=modelloM.getQuadroMultiplo(i,5);
		        if(!((GericoModel)campi.elementAt(1)).getValue().equalsIgnoreCase("ricag"))
		        {
			        ricaviModelloM+=Double.parseDouble(((GericoModel)campi.elementAt(2)).getValue());
		        }
		    }
	    }
	    // Each position contributes F14 + F16 (first minus second) + (F07 - F08) - (F03 - F04),
	    // the same formula used in controlloCoerenzaRicaviDichiarati.
	    for(int i=0;i<this.posizioni.size();i++)
	    {
	        studio=(Posizione)posizioni.elementAt(i);
	        ricaviN+=Double.parseDouble(studio.getCampo("F01401").getValue())+
			        	Double.parseDouble(studio.getCampo("F01601").getValue())-
			        	Double.parseDouble(studio.getCampo("F01602").getValue())+
						(Double.parseDouble(studio.getCampo("F00701").getValue())-Double.parseDouble(studio.getCampo("F00801").getValue()))-
			        	(Double.parseDouble(studio.getCampo("F00301").getValue())-Double.parseDouble(studio.getCampo("F00401").getValue()));
	        
	    }
	    if(ricaviModelloM!=ricaviN)
        	this.vecMessaggiErrori.addElement("--La somma dei ricavi del modello M (ecluso RICAG e righe sotto il 20%) deve coincidere con la somma dei campi (F14 + F16(campo esterno - campo interno) + (F07 - F08) - (F03 - F04)");
	}

	/**Metodo che, per ogni punto del mod M, controlla i campi F15 degli studi in base alla presenza del RICAG e alla sua annotazione distinta. 
     * Restituisce la somma dei RICAG con annotazione distinta non barrata
	 */
	private double controlloSommaRicagAnnotazioneDistinta()
	{
	    // controllo che i campi F15 siano dichiarati nei casi in cui si verifica il ricag
	    // controllo che il ricag coincida con la somma dei campi F15 (anche 0) nei casi in cui si verifica ricag
	    Vector vecRighe=new Vector();
	    int sizeModelloM=modelloM.getNumeroQuadriMultipli();
	    Vector vecTemp=new Vector();
	    double ricagDistintoNTemp=0;
	    double ricagDistintoN=0;
	    double ricagTotale=0;
	    for(int i=0;i<sizeModelloM;i++)
	    {
	        // Quadro 5 rows hold field models: point at 0, study code at 1, revenue at 2,
	        // separate-annotation flag at 3.
	        vecRighe.addElement(modelloM.getQuadroMultiplo(i,5));
	        vecTemp=new Vector();
	    }
	    
	    // Ordino l'array in base al punto
	    Object [] obj=new Object[vecRighe.size()];
	    vecRighe.copyInto(obj);
	    // Sorting by point lets the loop below treat equal points as one consecutive group; the
	    // comparator truncates the difference to int, so points are expected to be whole numbers.
	    Arrays.sort(obj,new Comparator()
                            {
                                public int compare(Object o1,Object o2)
                                {
                                    Vector gm1=(Vector)o1;
                                    Vector gm2=(Vector)o2;
                                    double n1=(Double.parseDouble(((GericoModel)gm1.elementAt(0)).getValue()));
                                    double n2=(Double.parseDouble(((GericoModel)gm2.elementAt(0)).getValue()));
                                    return (int)(n1-n2);
                                }
                            });

        // l'indice avanza nel ciclo interno, un gruppo di righe per punto alla volta
        for(int i=0;i<obj.length;)
        {
            double punto=Double.parseDouble(((GericoModel)(((Vector)obj[i]).elementAt(0))).getValue());
            int j=i;
	        while(j<obj.length&&punto==Double.parseDouble(((GericoModel)(((Vector)obj[j]).elementAt(0))).getValue()))
	        {
	            // RICAG rows with flag "1" add to the separate amount; rows with flag "0" add to
	            // the other amount; other rows are only skipped.
	            if(((GericoModel)(((Vector)obj[j]).elementAt(1))).getValue().equalsIgnoreCase("RICAG")&&((GericoModel)(((Vector)obj[j]).elementAt(3))).getValue().equalsIgnoreCase("1"))
	            {
	                ricagDistintoN+=Double.parseDouble(((GericoModel)(((Vector)obj[j]).elementAt(2))).getValue());
	            }
	            else if(((GericoModel)(((Vector)obj[j]).elementAt(1))).getValue().equalsIgnoreCase("RICAG")&&((GericoModel)(((Vector)obj[j]).elementAt(3))).getValue().equalsIgnoreCase("0"))
	            {
	                ricagDistintoNTemp+=Double.parseDouble(((GericoModel)(((Vector)obj[j]).elementAt(2))).getValue());
	            }
	            i++;
	            j++;
	        }
	        // A point with no RICAG amount of either kind must have no F15 filled in.
	        if(ricagDistintoN==0&&ricagDistintoNTemp==0)
	            controllaPresenzaF15(punto);
	        // Example: point 1 with RICAG 2000 flag "1" is checked against its F15 sum, while
	        // point 2 with RICAG 3000 flag "0" must have empty F15 fields and adds 3000 to the
	        // result.
	        if(ricagDistintoN>0)
	        {
	            controllaRicagF15(punto,ricagDistintoN);
	        }
	        // Both per-point totals are reset so the next group starts from zero.
	        ricagDistintoN=0;
	        if(ricagDistintoNTemp>0)
	        {
	            controllaRicagF15AnnotazioneDistintaNo(punto);
	        }
	        ricagTotale+=ricagDistintoNTemp;
	        ricagDistintoNTemp=0;
	    }
	    // Only flag-"0" RICAG amounts reach the result; flag-"1" amounts are checked against F15
	    // instead.
	    return ricagTotale;
	}
	
	/**Metodo che controlla la somma dei ricavi dichiarati sui mod UL (comprendendo gli aggi, gli altri proventi, la var. rimanenze ed i campi esterni ed interni) 
	 * + il ricag  non deve essere superiore al ricavo massimo (5.164.569 euro pari a 10 miliardi di lire) 
	 */
	private void controlloSommaRicavi()
	{
	    Posizione p=null;
	    Vector v=null;
	    GericoControllo gc=null;
	    double ricavoTotale=0;
	    String [][] campi=new String[posizioni.size()][];
	    Vector [] motivOperazPosizione=new Vector[posizioni.size()];
	    // The message variant depends on the codes of the ControlloRicaviProventi controls found:
	    // it starts at 148 and turns to 110 as soon as one control reports another code, then
	    // stays 110.
	    int codErrore=148;
	    for(int i=0;i<this.posizioni.size();i++)
	    {
	        p=(Posizione)this.posizioni.elementAt(i);
	        v=p.getControlliQuadro("Elementi Contabili");
	        // verifico quale controllo ha come campo mappato il F14
	        for(int r=0;r<v.size();r++)
	            if((gc=(GericoControllo)v.elementAt(r)) instanceof ControlloRicaviProventi)
	            {
	                // eseguiSomma applies the control's own signs and leaves out F01501.
	                ricavoTotale+=eseguiSomma(p,gc.getCampiControllati(),((ControlloRicaviProventi)gc).getOperatori());
	                if(!(gc.getCodErrore()==codErrore))
	                	codErrore=110;
	            }
	    }
	    for(int i=0;i<modelloM.getNumeroQuadriMultipli();i++) 
	    {
	        // Quadro 0 rows hold Strings, so the RICAG revenue is parsed directly from element 2.
	        v=modelloM.getQuadroMultiplo(i,0);
	        if(((String)v.elementAt(1)).equalsIgnoreCase("ricag"))
	            ricavoTotale+=Double.parseDouble((String)v.elementAt(2));
	    }
	    // Example: positions totalling 3,000,000 and 2,000,000, RICAG 100,000 and N02901 100,000
	    // give 5,200,000, above the 5,164,569 limit.
	    if((ricavoTotale+Double.parseDouble(modelloN.getCampo("N02901").getValue()))>5164569)
	    {   
	    	if(codErrore==110)
		        vecMessaggiErrori.addElement("-- La somma dei ricavi, degli aggi e degli altri proventi non deve essere maggiore di 10 miliardi di lire pari a 5.164.569 euro.");
	    	else if(codErrore==148)		    	
		        vecMessaggiErrori.addElement("-- La somma dei ricavi, degli aggi, degli altri proventi e la variazione delle rimanenze  non deve essere maggiore di 10 miliardi di lire pari a 5.164.569 euro.");
	    }
	}

	private boolean creaModelloM(StrutturaMultiposizione campiModello)
	{
		// Replaces any key given to the constructor with the one stored in the model M record.
		chiaveAS=(ChiaveAnnotazione)campiModello.getChiave();
		modelloM=new ModelloM(chiaveAS);
		// inizializzo il modello
		boolean letturaModelloM=modelloM.leggi(campiModello.getCampi());
		// A read failure stops before the document checks; both failure paths return false with
		// the text appended to messaggioErrore.
		if(!letturaModelloM)
		{
			messaggioErrore.append("Modello M:").append(IConst.LINE_SEPARATOR);
			messaggioErrore.append(modelloM.getMessaggioErrore()).append(IConst.LINE_SEPARATOR);
			return false;
		}
		modelloM.eseguiControlliDocumento();
		StringBuffer messM=modelloM.getMessaggioErrore();
		if(messM.length()!=0)
		{
			messaggioErrore.append(messM).append(IConst.LINE_SEPARATOR);
			return false;
		}
		return true;
	}
	
	private boolean creaModelloN(StrutturaMultiposizione campiModello)
	{
		// instanzio il modello N
		modelloN=new ModelloN(chiaveAS);
		// Only the messages after eseguiControlliDocumento decide the result; the return value of
		// leggi is not checked.
		modelloN.leggi(campiModello.getCampi());
		modelloN.eseguiControlliDocumento();
		StringBuffer messN=modelloN.getMessaggioErrore();
		if(messN.length()!=0)
		{
			messaggioErrore.append("Modello N:").append(IConst.LINE_SEPARATOR);
			messaggioErrore.append(messN).append(IConst.LINE_SEPARATOR);
			return false;
		}
		return true;
	}
	
	private boolean eseguiControlli()
	{
	    boolean trovato=true;
		// controllo la coerenza tra i dati del modello M e la presenza del modello N
		if(!controllaEsistenzaModelloN()&&modelloN!=null)
		{
			messaggioErrore.append(new StringBuffer().append("I dati presenti sul modello M non prevedono la presenza del modello N.")
														.append(System.getProperty("line.separator")).toString());
			trovato=false;
		}
		else if(controllaEsistenzaModelloN()&&modelloN==null)
		{
			messaggioErrore.append(new StringBuffer().append("I dati presenti sul modello M prevedono la presenza del modello N.")
														.append(System.getProperty("line.separator")).toString());
			trovato=false;
		}
		// Model N's own check messages are queued first so that the loop below copies them into
		// messaggioErrore and makes the result false.
		if(modelloN!=null&&trovato&&!modelloN.eseguiControlliDocumento())
		{
			Vector messaggi=modelloN.getVecMsgErrori();
			for(int i=0;i<messaggi.size();i++)
			{
			    vecMessaggiErrori.addElement(messaggi.elementAt(i));
			}
		}
		//  eseguo il controllo su ogni altro quadro e su ogni zona presente
		boolean ok=true;
		for(int i=0;i<vecMessaggiErrori.size();i++)
	    {
		    messaggioErrore.append(new StringBuffer().append(vecMessaggiErrori.elementAt(i)).append(System.getProperty("line.separator")).toString());
		    ok=false;
	    }
		// Every position is checked even after an earlier failure; each failing one adds a header
		// to messaggioErrore and a block of blank line, code and progressive, and blank line to
		// vecMessaggiErrori, followed by its own messages in both.
		for(int i=0;i<posizioni.size();i++)
		{
		    Posizione p=(Posizione)posizioni.elementAt(i);
			if(!p.eseguiControlliDocumento())
			{
				messaggioErrore.append(new StringBuffer().append("Posizione ").append(i+1).append("( C.F.: ").append(p.getChiave().getCodiceFiscale())
															.append(" Anno Modello: ").append(p.getChiave().getAnno()).append(" Cod. Att.: ").append(p.getChiave().getCodiceAttivita())
															.append(" Prog.: ").append(p.getChiave().getProgressivo()).toString());
				messaggioErrore.append(System.getProperty("line.separator"));
				vecMessaggiErrori.addElement(" ");
				vecMessaggiErrori.addElement(new StringBuffer().append("( Codice Studio: ").append(p.getChiave().getCodiceStudio()).append("     Progressivo: ").append(p.getChiave().getProgressivo()).append(" )").toString());
				vecMessaggiErrori.addElement(" ");
				for(int j=0;j<p.getVecMsgErrori().size();j++)
				{
					messaggioErrore.append(new StringBuffer().append(p.getVecMsgErrori().elementAt(j)).append(System.getProperty("line.separator")).toString());
				    vecMessaggiErrori.addElement(p.getVecMsgErrori().elementAt(j));
				}
				messaggioErrore.append(System.getProperty("line.separator"));
				messaggioErrore.append(System.getProperty("line.separator"));
				ok=false;
			}
		}
		return ok;
	}

	/**Metodo che esegue la somma dei campi controllati di una posizione eccetto il campo F15.
	 */
	private double eseguiSomma(Posizione p,String [] campi,Vector operatori)
	{
	    // Example: fields F01401, F01601, F01602 with operators "+", "+", "-" and values 1000,
	    // 200, 50 give 1150; any operator other than "+" subtracts.
	    double valoreTotale=0;
	    for(int i=0;i<campi.length;i++)
	    {
	        if(!campi[i].equals("F01501"))
	        	if(operatori.elementAt(i).equals("+"))
	        		valoreTotale+=Double.parseDouble(p.getCampo(campi[i]).getValue());
		        else
		        	valoreTotale-=Double.parseDouble(p.getCampo(campi[i]).getValue());
	    }
	    return valoreTotale;
	}
	
	private void formattaAreaCalcolo()
	{
		// Only fields marked write-only are reset; input fields keep their values.
		Enumeration keys=modelloN.getCampi().keys();
		int cont=0;
		while(keys.hasMoreElements())
		{
			GericoModel campo=modelloN.getCampo((String)keys.nextElement());
			if(campo.isOnlyWrite())
			{
				campo.setDefaultValue();
			}
			cont++;
		}
	}

	/**
	 * Null until calcola gets past the cross-model checks.
	 */
	public CalcoloAS getCalcoloAS()
	{
		return calcoloAs;
	}
		
	public ChiaveAnnotazione getChiave()
	{
		return chiaveAS;
	}

	
	private String getCodiceIndice(IndiceAS i)
	{
		if(sas==null)
		{
			sas=new ServizioAnnotazioneSet();
		}
		// Class.toString gives "class " plus the qualified name; for a class in package calcolo
		// the first 14 characters are exactly "class calcolo.", and two trailing characters are
		// also dropped. The rest, joined with "_" and the study formula, is looked up in the index
		// code table.
		String key=new StringBuffer().append(i.getClass().toString().substring(14,i.getClass().toString().length()-2)).append("_").append(i.getFormulaStudio()).toString();
		return (String)sas.getCodiciIndici().get(key);
	}
	
	/**
	  *@return Vector  - Un vettore di array di Object che contengono il ricavo della riga del modello M, il flag di annotazione distinta,
	  *							 l'oggetto Posizione ed il codice studio
	  */
	private Vector getDati()
	{
		Vector vec=new Vector();
		for(int i=0;i<posizioni.size();i++)
		{
			Posizione pos=(Posizione)posizioni.elementAt(i);
			ChiaveStudio chiave=pos.getChiave();
			// Each position was built from a model M row in apri, so its point and study code are
			// expected to find that row here.
			Vector campi=getRigaModelloM(chiave.getProgressivo(),chiave.getCodiceStudio());
			ValutaNumericModel vnm=(ValutaNumericModel)campi.elementAt(2);
			ButtonModel bm=(ToggleButtonModel)campi.elementAt(3);
			boolean annotazione=false;
			// Only the value "1" counts as a separate annotation.
			if(bm.getValue().equals("1"))
				annotazione=true;
			AlfaNumericModel codiceSt=(AlfaNumericModel)campi.elementAt(1);
			vec.addElement(new Object [] {new Double(vnm.doubleValue()),new Boolean(annotazione),pos,new String(codiceSt.getValue())});
		}
		return vec;
	}

	/**
	 * Builds a text report from the last calculation, so calcola must have created calcoloAs
	 * first: one block per position, then the totals, cluster probabilities and the final verdict.
	 */
	public StringBuffer getEsito()
	{
	    StringBuffer bufferFinale=new StringBuffer();
	    StringBuffer buffer=null;
	    EsitoAS esito=calcoloAs.getEsitoAS();
	    Vector calcoli=calcoloAs.getCalcoliTotale();
	    String lineSeparator=System.getProperty("line.separator");
	    double ricavoFormattato=0;
	    bufferFinale.append(new StringBuffer().append("--------------------------------------------------------------------------------").append(lineSeparator).toString());
	    bufferFinale.append(new StringBuffer().append("------------------ Chiave Multiposizione ").append(chiaveAS.getCodiceFiscale()).append(" ----------------------").append(lineSeparator).toString());
	    bufferFinale.append(new StringBuffer().append("--------------------------------------------------------------------------------").append(lineSeparator).toString());
	    for(int i=0;i<calcoli.size();i++)
	    {
			buffer=getEsitoStudio((Calcolo)calcoli.elementAt(i));
			bufferFinale.append(buffer);
			// Declared revenue for the verdict is the sum of the per-position declared revenues.
			ricavoFormattato+=((Calcolo)calcoli.elementAt(i)).getRicavoDichiarato();
	    }
	    bufferFinale.append(new StringBuffer().append("--------------------------------------------------------------------------------").append(lineSeparator).toString());
	    bufferFinale.append(new StringBuffer().append("------------------------ Dati Relativi alla Multiposizione ---------------------").append(lineSeparator).toString());
	    bufferFinale.append(new StringBuffer().append("--------------------------------------------------------------------------------").append(lineSeparator).toString());
	    buffer=null;
	    //Plotto le righe scartate del modello M
	    bufferFinale.append(new StringBuffer().append(lineSeparator).append("*************************** Ricavi Multiposizione **********************************").append(lineSeparator).toString());
	    if(calcoloAs.getMessaggioErrore()!=null)
	    {
			bufferFinale.append(new StringBuffer().append("--------------------------------------------------------------------------------").append(lineSeparator).toString());
		    // Starting at 1 with step 2, only the odd-indexed entries of CalcoloAS's message
		    // vector are printed.
		    for(int k=1;k<calcoloAs.getMessaggioErrore().size();k+=2)
		    {
		        bufferFinale.append(calcoloAs.getMessaggioErrore().elementAt(k));
		    }
			bufferFinale.append(new StringBuffer().append("--------------------------------------------------------------------------------").append(lineSeparator).toString());
	    }
	    	    
	    // Plotto il Ricavo Dichiarato, il Ricavo minimo ed il Ricavo Stimato
	    bufferFinale.append(new StringBuffer().append("Ricavo Dichiarato " ).append(Math.round(ricavoFormattato)).append("").append(lineSeparator).toString());
	    bufferFinale.append(new StringBuffer().append("Ricavo Minimo " ).append(Math.round(esito.getRicavoMinimo())).append("").append(lineSeparator).toString());
	    bufferFinale.append(new StringBuffer().append("Ricavo Stimato " ).append(Math.round(esito.getRicavoStimato())).append("").append(lineSeparator).toString());
	    //  Plotto le livelli gruppi omogeneita'
	    bufferFinale.append(new StringBuffer().append(lineSeparator).append("*************************** Probabilita' Appartenenza Cluster **********************").append(lineSeparator).toString());
	    // Plotto le probabilita
	    for(int i=0;i<esito.getValoriProbabilitaCluster().length;i++)
	    {
	        String valoreProbFormattata=esito.getValoriProbabilitaCluster()[i];
	        bufferFinale.append(new StringBuffer().append(i+1).append(" - ").append(esito.getDescrizioniGruppiOmogenei()[i]).append(" ").append(valoreProbFormattata).append("").append(lineSeparator).toString());
	    }
	    // Plotto l'esito
	    bufferFinale.append(new StringBuffer().append(lineSeparator).append("*************************** Esito **********************").append(lineSeparator).toString());
	    // Congruity holds when the estimated revenue does not exceed the declared one, for example
	    // 115000 against 120000.
	    if(esito.getRicavoStimato()<=ricavoFormattato)
	    {
	        bufferFinale.append("La multiposizione e' Congrua");
	    }
	    else
	    {
	        bufferFinale.append("La multiposizione Non e' Congrua");
	    }
	    bufferFinale.append(new StringBuffer().append(lineSeparator).append("********************************************************").append(lineSeparator).toString());
	    bufferFinale.append(lineSeparator);
	    bufferFinale.append(lineSeparator);
	    bufferFinale.append(lineSeparator);
	    return bufferFinale;
	}
	
	private StringBuffer getEsitoStudio(Calcolo c)
	{
	    StringBuffer bufferEsito=new StringBuffer();
	    double num=0;
	    StringBuffer append=null;
	    String lineSeparator=System.getProperty("line.separator");
	    bufferEsito.append(lineSeparator);
	    // Draws a header box around the position key; the escaped line below is its lower border.
	    bufferEsito.append(new StringBuffer().append(" ________________________________________________________________________________").append(lineSeparator).toString());
	    bufferEsito.append(new StringBuffer().append("| Codice Fiscale ").append(c.getPosizione().getChiave().getCodiceFiscale()).append(" Progressivo ").append(c.getPosizione().getChiave().getProgressivo()).append(" Codice Studio ").append(c.getPosizione().getChiave().getCodiceStudio()).append(" Anno Modello ").append(c.getPosizione().getChiave().getAnno()).append(" |").append(lineSeparator).toString());
	    bufferEsito.append(new StringBuffer().append(" \u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af\u00af").append(lineSeparator).toString());
	    //Plotto i livelli per ogni gruppo omogeneita'
	    bufferEsito.append(new StringBuffer().append("***************************** Probabilita' Appartenenza Cluster ***********************").append(lineSeparator).toString());
	    for(int i=0;i<c.getValoriProbabilitaCluster().length;i++)
	    {
	        // Probability strings are in thousandths, so "250" is printed as 0.25.
	        num=Double.parseDouble(c.getValoriProbabilitaCluster()[i])/1000;
	        append=new StringBuffer().append(num).append("");
	        bufferEsito.append(new StringBuffer().append(i+1).append(" - ").append(c.getDescrizioniGruppiOmogenei()[i]).append(" ").append(append.toString()).append("").append(lineSeparator).toString());
	    }
	    //Plotto i ricavi dello studio
	    bufferEsito.append(new StringBuffer().append("***************************** Valore dei Ricavi **************************************").append(lineSeparator).toString());
	    // Plotto il Ricavo Dichiarato, il Ricavo minimo ed il Ricavo Stimato
	    bufferEsito.append(new StringBuffer().append("Ricavo Dichiarato " ).append(Math.round(c.getRicavoDichiarato())).append("").append(lineSeparator).toString());
	    bufferEsito.append(new StringBuffer().append("Ricavo Minimo " ).append(Math.round(c.getRicavoMinimo())).append("").append(lineSeparator).toString());
	    bufferEsito.append(new StringBuffer().append("Ricavo Stimato " ).append(Math.round(c.getRicavoStimato())).append("").append(lineSeparator).toString());
	    // Plotto i valori dei parametri valutati
	    bufferEsito.append(new StringBuffer().append("***************************** Valore Indicatori Economici *****************************").append(lineSeparator).toString());
	    Indice indice=null;
	    Object [] indici=null;
	    indici=c.getIndici();
	    for(int i=0;i<indici.length;i++)
	    {
	        indice=(Indice)indici[i];
	        // Computable values (calcolabile() equal to 0) are stored in hundredths, so "1234" is
	        // printed as 12.34; others print "Non Calcolabile".
	        bufferEsito.append(new StringBuffer().append(indice.getDescrizione()).append(" ").append(indice.calcolabile()==0?new StringBuffer().append(Double.parseDouble(indice.getValoreCalcolato())/100).append("").toString():"Non Calcolabile").append(" ").append(lineSeparator).toString());
	    }
	    bufferEsito.append(new StringBuffer().append("***************************** Variabili di Regressione *********************************").append(lineSeparator).toString());
	    // Both regression vectors are expected to hold Double values.
	    Vector regressorePerEsito=(c.regressionePerEsito);
	    for(int i=0;i<regressorePerEsito.size();i++)
	    {
	        bufferEsito.append(new StringBuffer().append(((Double)regressorePerEsito.elementAt(i)).doubleValue()).append("").append(lineSeparator).toString());
	    }
	    bufferEsito.append(new StringBuffer().append("***************************** Variabili di Regressione AS *******************************").append(lineSeparator).toString());
	    Vector regressoreAS=(c.regressioneAS);
	    for(int i=0;i<regressoreAS.size();i++)
	    {
	        bufferEsito.append(new StringBuffer().append(((Double)regressoreAS.elementAt(i)).doubleValue()).append("").append(lineSeparator).toString());
	    }
	    bufferEsito.append(lineSeparator);
	    bufferEsito.append(lineSeparator);
	    bufferEsito.append(lineSeparator);
	    return bufferEsito;

	}
	
	/**Metodo che restituisce gli indici nel vettore di quei quadri del modello M da scartare durante l'esecuzione del calcolo
     *@return vIndiciRighe indica l'indice delle righe da scartare nel modello M
	 */
	private int[] getIndiceRigheMarginali()
	{
		Vector vector=null;
		int sizeModelloM=modelloM.getNumeroQuadriMultipli();
		// Recomputes marginali from the (point, revenue, study) triples on each call; the rows
		// returned here are dropped by getRigheModelloM.
		marginali=CalcoloAS.getMarginali(getParametriMarginali());
		Vector vRigheScartate=new Vector();
		for(int i=0;i<sizeModelloM;i++)
		{
		    boolean p=false;
		    vector=modelloM.getQuadroMultiplo(i,5);
		    String s=((GericoModel)vector.elementAt(0)).getValue();
		    double punto=new Double(s).doubleValue();
		    s=((GericoModel)vector.elementAt(2)).getValue();
		    double ricavo=new Double(s).doubleValue();
		    s=((GericoModel)vector.elementAt(1)).getValue();
		    if(marginali!=null)
			    for(int k=0;k<marginali.length;k++)
			    {
			        // A row is marginal when both its point and its revenue match an entry; an
			        // entry with third value 1 on study sm13u is passed over and the search goes
			        // on to the next entry.
			        if(punto==marginali[k][0]&&ricavo==marginali[k][1])
			        {
			            if(marginali[k][2]==1&&s.equalsIgnoreCase("sm13u"))
			        		continue;
			            else
				            p=true;
			            break;
			        }
			    }
			// RICAG rows are always excluded, marginal or not.
			if(p||s.equalsIgnoreCase("ricag"))
			{
		    	vRigheScartate.addElement(new Integer(i));
			}
		}
	    // Returns null rather than an empty array when nothing is excluded, and callers test for
	    // null.
	    int [] vIndiciRighe=null;
	    if(vRigheScartate.size()>0)
	    {
		    vIndiciRighe=new int[vRigheScartate.size()];
		    for(int i=0;i<vRigheScartate.size();i++)
		        vIndiciRighe[i]=((Integer)vRigheScartate.elementAt(i)).intValue();
		    return vIndiciRighe;
	    }
	    return vIndiciRighe;
	}

	public StringBuffer getMessaggioErrore()
	{
		return messaggioErrore;
	}
	
	/**
	 * Scans the records after the first one and returns the ModelloDichiarazione value of the
	 * first position record (type "S") that has it, or null.
	 */
	private String getModelloDichiarazione(StrutturaMultiposizione [] record)
	{
		for(int i=1;i<record.length;i++)
		{
			StrutturaMultiposizione mult=record[i];
			if(mult.getTipo().equals("S"))
			{
				Hashtable campi=mult.getCampi();
				String modelloDich=(String)campi.get("ModelloDichiarazione");
				if(modelloDich!=null)
					return modelloDich;
			}
		}
		return null;
	}

	private Object [][] getParametriMarginali()
	{
		int sizeModelloM=modelloM.getNumeroQuadriMultipli();
	    Vector vector=null;
        // Row i holds {point as Double, revenue as Double, study code}; the numbers must parse or
        // a NumberFormatException is thrown.
        Object [][] vec=new Object[sizeModelloM][3];
        // Creo il vettore contenente il progressivo, la sigla dello studio ed il ricavo di ogni riga del modello M.
        for(int i=0;i<sizeModelloM;i++)
        {
            vector=modelloM.getQuadroMultiplo(i,5);
            String punto=((GericoModel)vector.elementAt(0)).getValue();
            String siglaStudio=((GericoModel)vector.elementAt(1)).getValue();
            String ricavo=((GericoModel)vector.elementAt(2)).getValue();
            vec[i][0]=new Double(punto);
            vec[i][1]=new Double(ricavo);
            vec[i][2]=siglaStudio;
        }
        return vec;
	}
	
	private StrutturaMultiposizione getPosizioneTrovata(StrutturaMultiposizione []lista,String p,String codSt)
	{
		StrutturaMultiposizione struct=null;
		// Position records start at index 2; the progressive must match exactly while the study
		// code ignores case, and the first match wins.
		for(int i=2;i<lista.length;i++)
		{
			struct=lista[i];
			ChiaveStudio chiave=(ChiaveStudio)struct.getChiave();
			if(p.equals(chiave.getProgressivo())&&codSt.equalsIgnoreCase(chiave.getCodiceStudio()))
			{
				return struct;
			}
		}
		return null;
	}
	
	private StrutturaMultiposizione getPosizioneTrovata(StrutturaMultiposizione [] lista,ChiaveStudio chiave)
	{
		StrutturaMultiposizione struct=null;
		// Skips record 0 and compares the full key of every record of type "S" using
		// ChiaveStudio.equals.
		for(int i=1;i<lista.length;i++)
		{
			struct=lista[i];
			if(struct.getTipo().equals("S"))
			{
				ChiaveStudio keyS=(ChiaveStudio)struct.getChiave();
				if(chiave.equals(keyS))
				{
					return struct;
				}
			}
		}
		return null;
	}
	
	public Vector getPosizioni()
	{
		return posizioni;
	}

	public StringBuffer getRecordPosizionaleModelloM()
	{
		return modelloM.getRecordPosizionale();
	}
					
	/**
	  *@return StringBuffer - Il record posizionale del modello N
	  */
	public StringBuffer getRecordPosizionaleModelloN()
	{
		return modelloN.getRecordPosizionale();
	}

	public Vector getRecordPosizionaliPosizioni()
	{
		// With no positions the internal (empty) vector itself is returned rather than a new one.
		if(!posizioni.isEmpty())
		{
			Vector vettore=new Vector();
			for(int i=0;i<posizioni.size();i++)
			{
				vettore.addElement(((Posizione)posizioni.elementAt(i)).getRecordPosizionale());
			}
			return vettore;
		}
		return posizioni;
	}
	
	private String getRicavoDichiarato()
	{
		// Adds up every non-RICAG revenue of model M plus N02901 minus N02902, truncated to int:
		// 80000 and 20000 with 5000 and 1000 give "104000".
		int sizeModelloM=modelloM.getNumeroQuadriMultipli();
		GericoModel campo=null;
		double ricagDistintoN=0;
		for(int i=0;i<sizeModelloM;i++)
	    {
	        Vector vettore=modelloM.getQuadroMultiplo(i,5);
	        campo=(GericoModel)vettore.elementAt(1);
	        if(!campo.getValue().equalsIgnoreCase("ricag"))
	        {
	            ricagDistintoN+=Double.parseDouble(((GericoModel)vettore.elementAt(2)).getValue());
	        }
	    }
	    ricagDistintoN+=(Double.parseDouble(modelloN.getCampo("N02901").getValue())-Double.parseDouble(modelloN.getCampo("N02902").getValue()));
	    return Integer.toString((int)ricagDistintoN);
	}
	
	private Vector getRigaModelloM(String punto,String codiceStudio)
	{
		// Returns the quadro 5 row whose point and study code match ignoring case, or null when
		// none does.
		int sizeq5=modelloM.getNumeroQuadriMultipli();
		for(int i=0;i<sizeq5;i++)
		{
			Vector campi=modelloM.getQuadroMultiplo(i,5);
			RangeNumericModel punt=(RangeNumericModel)campi.elementAt(0);
			AlfaNumericModel codiceStu=(AlfaNumericModel)campi.elementAt(1);
			if(punto.equalsIgnoreCase(punt.getValue())&&codiceStudio.equalsIgnoreCase(codiceStu.getValue()))
				return campi;
		}
		return null;
	}

	public Vector getRigheModelloM(int quadro)
	{
		// Also refreshes marginali; rows whose index is in the excluded list are skipped, so the
		// result is shorter than model M when marginal or RICAG rows exist.
		int [] indici=getIndiceRigheMarginali();
		int sizeModelloM=modelloM.getNumeroQuadriMultipli();
		Vector righeModelloM=new Vector();
	    for(int i=0;i<sizeModelloM;i++)
	    {
	        if(indici!=null)
	        {
	            boolean p=false;
	            for(int j=0;j<indici.length;j++)
	            {
	                if(i==indici[j])
	                {
	                    p=true;
	                    break;
	                }
	            }
	            // Controllo che l'indice in esame non sia presente nell'array degli indici delle righe escluse.
	            if(!p)
	            {
	            	righeModelloM.addElement(modelloM.getQuadroMultiplo(i,quadro));
	            }
	        }
	        else
	        	righeModelloM.addElement(modelloM.getQuadroMultiplo(i,quadro));
	    }
		return righeModelloM;
	}

	public Vector getVettMessaggioErrore()
	{
		return vecMessaggiErrori;
	}

	public boolean isCalcolata()
	{
		return calcolata;
	}

	/**
	 * If the archive marks this key ("codice fiscale*anno") as deleted, the mark is removed and
	 * the answer is false; otherwise it asks whether the key is present. setSalvata stores into
	 * memorizzata, which is what is returned.
	 */
	public boolean isMemorizzata()
	{
		MultiposizioneSet mSet=new MultiposizioneSet();
		if(mSet.isMultiposizioneEliminata(new StringBuffer().append(chiaveAS.getCodiceFiscale()).append("*").append(String.valueOf(chiaveAS.getAnno())).toString()))
		{
			mSet.setChiaveRicerca(chiaveAS);
			mSet.cancellaMultiposizioneEliminata();
			setSalvata(false);
		}
		else
		{
			setSalvata(mSet.isMutiposizionePresente(chiaveAS));
		}
		return memorizzata;
	}
	
	public boolean isSalvata()
	{
		return salvata;
	}
	
	/**
	 * Counterpart of salvaDatiOld, called with the same vector at the end of calcola.
	 */
	private void ripristinaDatiOld(Vector vect)
	{
		modelloN.ripristinaDatiOld();
		for(int i=0;i<vect.size();i++)
			((Posizione)((Object [])vect.elementAt(i))[2]).ripristinaDatiOld();
	}

	/**
	 * Saves model M, model N and each position, then records one annotation row. The model N entry
	 * is "fileM*fileN", or "fileM* " without model N, and each position entry is
	 * "code*progressive*file", the layout salvaInterattivo parses back.
	 */
	private void salva()
	{
		// Salvo il modello M
		modelloM.salva();
		String mM=modelloM.getNomeFile();
		String mN="";
		String [] posizione=null;
		// Salvo il modello N
		if(modelloN!=null)
		{
			modelloN.salva();
			mN=modelloN.getNomeFile();
			mN=new StringBuffer().append(mM).append("*").append(mN).toString();
		}
		else
		{
			mN=new StringBuffer().append(mM).append("*").append(" ").toString();
		}
		// Salvo le singole zone
		if(!posizioni.isEmpty())
		{
			posizione=new String[posizioni.size()];
			for(int i=0;i<posizioni.size();i++)
			{
				((Posizione)posizioni.elementAt(i)).salvaAS();
				posizione[i]=new StringBuffer().append(((Posizione)posizioni.elementAt(i)).getChiave().getCodiceStudio()).append("*")
											   .append(((Posizione)posizioni.elementAt(i)).getChiave().getProgressivo()).append("*")
											   .append(((Posizione)posizioni.elementAt(i)).getNomeFile()).toString();
			}
		}
		
	
		// Scrivo la riga nel cluster del modello di annotazione
		String riga=new StringBuffer().append(chiaveAS.getCodiceFiscale()).append("*").append(chiaveAS.getAnno()).toString();
		
		String icona=null;
		String tooltip=null;
		// The status value is "0" when coherent, "1" when not and "2" when there are no indices; a
		// calculated result also stores declared revenue from CalcoloAS, otherwise status "1" and
		// the figure from getRicavoDichiarato.
		if(calcolata)
		{
			icona=calcoloAs.studioCoerente()?"0":"1";
			if(calcoloAs.getIndici()==null||calcoloAs.getIndici().length==0)
			{
				icona="2";
			}
			tooltip=Integer.toString((int)calcoloAs.getRicavoDichiarato());
			
			
		}
		else
		{
			icona="1";
			tooltip=getRicavoDichiarato();
		}
		multiposizioneSet.setRigaAnnotazione(riga,modelloM.getStudioDaSalvare(),modelloN.getStudioDaSalvare(),mN,posizione,new String [] {icona,tooltip});
	}

	/**
	 * Calls salvaDatiOld on model N and on the Posizione held in slot 2 of each getDati entry.
	 */
	private void salvaDatiOld(Vector vect)
	{
		modelloN.salvaDatiOld();
		for(int i=0;i<vect.size();i++)
			((Posizione)((Object [])vect.elementAt(i))[2]).salvaDatiOld();
	}
	
	/**
	  * Metodo che salva i dati della multiposizione. <BR>
	  * L'operazione viene eseguita controllando prima che la chiave relativa alla 
	  * multiposizione non sia presente in archivio. 
	  */
	public void salvaFornitura()
	{
		// Saves only when isMemorizzata says the key is not already archived; otherwise only an
		// error text is added.
		if(!isMemorizzata())
		{
			multiposizioneSet=new MultiposizioneSet();
			salva();
			salvata=true;
		}
		else
		{
			messaggioErrore.append("Impossibile effettuare il salvataggio: multiposizione gia' presente in archivio.");
		}
	}
	
	/**
	  * Metodo che salva la multiposizione (anche se errata).
	  */
	public void salvaInterattivo()
	{
		// se la chiave e' presente elimino prima tutti i file presenti in archivio
		multiposizioneSet=new MultiposizioneSet();
		// An existing annotation row for the key has its model files, position files and row
		// removed before the new save.
		RigaAnnotazioneSet ras=multiposizioneSet.getAnnotazione(chiaveAS);
		if(ras!=null)
		{
			multiposizioneSet.eliminaFile(ras.getNomeFileModelloM());
			multiposizioneSet.eliminaFile(ras.getNomeFileModelloN());
			String [] posizioniCancellate=ras.getPosizioni();
			if(posizioniCancellate!=null)
			{
				StringTokenizer st=null;
				for(int i=0;i<posizioniCancellate.length;i++)
				{
					st=new StringTokenizer(posizioniCancellate[i],"*");
					// The first two tokens (study code and progressive) are skipped; the third is
					// the file name.
					st.nextToken();
					st.nextToken();
					multiposizioneSet.eliminaFile(st.nextToken());
				}
			}
			multiposizioneSet.setChiaveRicerca(chiaveAS);
			multiposizioneSet.cancellaRiga();
		}
		// eseguo i calcoli per il salvataggio interattivo
		calcola();
		scriviModel(caricaDatiModel(calcolata));
		if(!calcolata)
		{
			// se non fossero stati calcolati riporto ai valori di default i campi dell'area di calcolo
			for(int i=0;i<posizioni.size();i++)
			{
				((Posizione)posizioni.elementAt(i)).formattaAreaCalcolo();
			}
		}
		// salvo questa fornitura
		salva();
	}

	/**
	 * Each element is a {field code, value} pair applied to model N in order; the first exception
	 * is printed and stops the remaining pairs.
	 */
	public void scriviModel(Vector vect)
	{
		try
		{
			for(int i=0;i<vect.size();i++)
			{
				String [] coppia=(String [])vect.elementAt(i);
				GericoModel campo=modelloN.getCampo(coppia[0]);
				campo.setValue(coppia[1]);
			}
		}
		catch(Exception e)
		{
	    	e.printStackTrace();
		}
	}
	
	public void setCalcolabilita(boolean stato)
	{
		try
		{
			// The flag is inverted: true writes "0" and false writes "1"; errors are only printed.
			modelloM.getCampo("FlagCalcolabilita").setValue(stato?"0":"1");
		}
		catch(Exception e)
		{
	    	e.printStackTrace();
		}
	}

	
	public void setModelloN(ModelloN m)
	{
		modelloN=m;
	}
	
	/**
	  *@param pos - Il vettore contenente le singole posizioni.
	  */
	public void setPosizioni(Vector pos)
	{
		posizioni=pos;
	}

	/**
	 * Writes memorizzata, not salvata.
	 */
	private void setSalvata(boolean s)
	{
		memorizzata=s;
	}
	
	/**
	 * Fixes rounding drift in the three-decimal shares so they total 1 by changing one entry in
	 * place. With shares 0.333, 0.333 and 0.333 the sum is 0.999, so 0.001 is added to the first
	 * smallest non-zero share.
	 */
	private void verificaSommaProbabilita(Vector valori)
	{
		int posizioneMinore=-1;
		int posizioneMaggiore=-1;
		double somma=0;
		double maggiore=Double.MIN_VALUE;
		double minore=Double.MAX_VALUE;
		double valore=0;
		int size=valori.size();
		for(int i=0;i<size;i++)
		{
			valore=new Double((String)valori.elementAt(i)).doubleValue();
			somma+=valore;
			// Strict comparisons keep the first of equal values; zero shares are never picked as
			// the smallest.
			if(valore<minore&&valore!=0)
			{
				minore=valore;
				posizioneMinore=i;
			}
			if(valore>maggiore)
			{
				maggiore=valore;
				posizioneMaggiore=i;
			}
		}
		if(somma<1d)
		{
			String pminore=(String)valori.elementAt(posizioneMinore);
			double minProb=new Double(pminore).doubleValue();		// Valore della probabilità minore
			// The gap is rounded to three decimals before being applied.
			double differenza=Math.round((new Double(1d-somma).doubleValue())*1d*1000)/1000d;
			pminore=new Double(minProb+differenza).toString();
			// The new string keeps at most its first five characters, as in "0.334".
			valori.setElementAt((pminore.length()>4?pminore.substring(0,5):pminore),posizioneMinore);
		}
		else if(somma>1)
		{
			String pmaggiore=(String)valori.elementAt(posizioneMaggiore);
			double minProb=new Double(pmaggiore).doubleValue();		// Valore della probabilità maggiore
			double differenza=Math.round((new Double(somma-1d).doubleValue())*1d*1000)/1000d;
			pmaggiore=new Double(minProb-differenza).toString();
			valori.setElementAt((pmaggiore.length()>4?pmaggiore.substring(0,5):pmaggiore),posizioneMaggiore);
		}
	}
}
