/*
 * EliminaPosizioneModel reuses the open-position model for deleting a position. Both isCorretto
 * variants run the inherited no-argument checks and keep whatever messages they queued. They then
 * append a "Q" confirmation question and always return false.
 */
package modelSession;

import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

public class EliminaPosizioneModel extends ApriPosizioneModel
{   public EliminaPosizioneModel ()
    {   super();
	}
    public boolean isCorretto()
    {   String tipo="";  String descrErrore="";

    	super.isCorretto();
    	//descrizioni si accodano
    	tipo="Q"; descrErrore="Si vuole procedere con l'eliminazione della Posizione?";
    	descrizioniErrori.addElement(new String[]{tipo, descrErrore});
    	return false;
	}
    public boolean  isCorretto(FrmAlbero frmAlbero)
    {   String tipo="";  String descrErrore="";
    	super.isCorretto();
    	//descrizioni si accodano
    	tipo="Q"; descrErrore="Si vuole procedere con l'eliminazione della Posizione?";
    	descrizioniErrori.addElement(new String[]{tipo, descrErrore});
    	return false;
	}
	/**
	 * Accepts any row, regardless of year or euro flag.
	 */
	protected boolean  isPosizioneEuro(RigaPosizioneSet pos)
    //per la cancellazione passa sempre
        {   return true;
        }

}
