package modelSession;

import zaldaNo.RangeNumericModel;

import java.util.Vector;

import libreria.gerico.util.UtilityGerico;
import libreria.util.MyVector;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

public class ApriPosizioneModel extends SceltaPosizioneModel
{
	static private final String MSG_ANNO=	"Si possono aprire solo posizioni"+
											" con anno 2004 o 2005";
    // riga della posizione selezionata
    private RigaPosizioneSet  rigaPosizione=null;

    public ApriPosizioneModel ()
    {	super( getPosizioniSalvate() );
	}

    /**
     * Starts from the superclass key and overrides its income type with the one stored in the file
     * of the selected row; -1 from getTipoReddito leaves it unchanged.
     */
    public ChiaveStudio getChiaveSelezionata()
    // reddito impresa/lavoro pos attualmente aperta
    {	ChiaveStudio ch=super.getChiaveSelezionata();
   		int redditoImpLav;
   		if (rigaPosizione!=null)
		{
   			PosizioneSet posSet= new PosizioneSet();
    		redditoImpLav=posSet.getTipoReddito(rigaPosizione.getNomeFile(),"TipRedd");
			if (redditoImpLav!=-1) ch.setTipoReddito( redditoImpLav );
		}
		return ch;
	}
    // usata dalla superclasse x la lista di scelta
    protected String  getCodiceAttivita(String[] riga)
    {	return  riga[2];
	}

    public String  getCodiceStudio(String[] riga)
    {	return  riga[3];
	}

    // richiamata in sceltaPosizioneModel per comporre
    // la lista di scelta
    private static String [][] getPosizioniSalvate()
    {	PosizioneSet posSet= new PosizioneSet();
		Vector elenco=posSet.getDocumenti();		// righe RigaPosizioneSet
		// No saved positions gives an empty 0x0 table rather than null.
		if (elenco==null  || elenco.size()==0)
			return  new String [0][0];
		//altrimenti
        MyVector elencoNew=new MyVector();
		for ( int i=0;	i<elenco.size();  i++ )
		{	RigaPosizioneSet rigaPos= (RigaPosizioneSet) elenco.elementAt(i);
            String statoEliminazione=rigaPos.getFlagEliminato();

	        // Only flag "0" rows are offered; a null flag would throw here.
	        if ( statoEliminazione.equals("0") )
	        {
	        	String[] campi=
	            {	rigaPos.getCodFiscale(),	//x codice fiscale
	                rigaPos.getAnnomodello(),	//anno
					rigaPos.getCodiceAttivita(),
					rigaPos.getCodStudio(),
					rigaPos.getProgressivo()
	            };
	            elencoNew.addElement( campi );
	        }
	    }
	    return (String [][])elencoNew.toArray( String[].class );
	}

    protected boolean isAutonomo()
	{	Posizione pos= new Posizione(getChiaveSelezionata());
		pos.apriPosizione(getChiaveSelezionata());
		//deve essere una posizione per autonomi
		RangeNumericModel comp;
		comp=(RangeNumericModel)pos.getCampi().get("ModelloDichiarazione");
		//deve essere quello x autonomi
		int quadroRedd= new Integer( comp.getValue() ).intValue();
		// Values 1, 4 and 8 are rejected; any other value passes and adds no error.
		if (quadroRedd!=1 && quadroRedd!=4 && quadroRedd!=8)
			return true;
			//NO:impresa o semplif o partnership
			//SI:lav. auto occ. professioni

		descrizioniErrori.addElement(
			new String[]{	"E",
			"Si possono aprire solo le posizioni con reddito da impresa"
		});
		return false;
    }

    protected boolean isAnnoCorretto()
    {	RangeNumericModel anno=(RangeNumericModel)getAnnoModel();
    	long numValore=anno.getNumericValue();
		// Bounds are inclusive: only 2004 and 2005 pass.
		if (numValore>=2004 && numValore<=2005)
			return true;

		String descrErrore= "Si possono aprire solo le posizioni con l'anno che va dal 2004 al 2005";
		String tipo="E";
		descrizioniErrori.addElement(
			new String[]{tipo, descrErrore}
		);
		return false;
    }

    // per il check simultaneo x più condizioni
    // richiamato in caso di modalità aperta pos.
    // successivamente all'azione
    public boolean  isCorretto(FrmAlbero frmAlbero)
    {	rigaPosizione=getRigaPosizione();
       	// Short-circuit order matters: isPosizioneSalvata must run first so the later checks never
       	// receive a null row, and each failing check stops the rest, so at most one of these
       	// errors is queued per call.
       	return super.isCorretto() &&
    		isPosizioneSalvata(rigaPosizione) &&
    		//se nn cè niente in archivio gli altri nn ci
    		// sono e cmq nn si può aprire
			!isStudioModificato(frmAlbero)&&
			isPosizioneEuro(rigaPosizione)&&
			isPosizioneTrasferita(rigaPosizione);
	}

	//se scelgo la posizione del 2005,
	//deve essere in euro...indipendentemente
	//dall'anno di dichiarazione
	protected boolean  isPosizioneEuro(RigaPosizioneSet pos)
	{	RangeNumericModel anno=(RangeNumericModel)getAnnoModel();
    	long numValore=anno.getNumericValue();
		if (numValore==2005)
		{	if ( ! UtilityGerico.toBoolean(pos.getFlagEuro())  )
			{	descrizioniErrori.addElement(
					new String[]{
						"E",
						"Le posizioni dell'anno 2005 si possono aprire"+
						" solo se sono in euro"
					});
				return false;
			}
		}
		return true;
	}


	protected boolean isPosizioneSalvata(RigaPosizioneSet pos)
    {	if (pos==null)
		{	//vuol dire che nn trovo la posizione
			String descrErrore=	"Posizione non presente in archivio";
			String tipo="E";
			descrizioniErrori.addElement( new String[] { tipo, descrErrore});
			return false;
		}
		return true;
	}

	protected boolean isPosizioneTrasferita(RigaPosizioneSet pos)
	{	if (UtilityGerico.toBoolean(pos.getFlagTrasferito()) )
		{	descrizioniErrori.addElement(
			new String[]{
				"Q",
				"La posizione e' stata trasferita. Si vuole procedere con l'operazione?"
			});
			return false;
		}
		return true;
	}

	protected boolean  isStudioModificato()
	{
		return false;
	}

    protected boolean   isStudioModificato(FrmAlbero frmAlbero)
    {
		//controllo se lo studio risulta modificato
		String codAtt=getCodiceAttivita();
		// Only 2004 positions can be blocked by a modified study.
		if(this.getAnno().equals("2004") && frmAlbero.isModificato(codAtt,getCodiceStudio()))
		{
			descrizioniErrori.addElement(new String[]
			{"E",
			"Attenzione studio non visualizzabile in formato Gerico 2005. Creare una nuova posizione."
            });
			return true;
		}
		return false;
    }
}
