package modelSession;

import zaldaNo.CodAttModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.RangeNumericModel;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.Document;

import libreria.gerico.beans.model.DefaultComboBoxModel;
import libreria.util.MyVector;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

/**
 * Holds the input models for choosing a position: fiscal code, year, activity code, study code and
 * progressive number, plus the stored rows in dati. Every model is built lazily by its getter
 * through an overridable create method.
 */
public abstract class SceltaPosizioneModel {

    /**
     * dati memorizzati in una matrice
     */
    protected String[][] dati = null;

    /**
     * model per codice fiscale
     */
    private Document codiceFiscaleModel = null;

    /**
     * model per anno
     */
    private Document annoModel = null;

    /**
     * model per codice attivita'
     */
    private Document codiceAttivitaModel = null;

    /**
     * model per codice studio
     */
    private DefaultComboBoxModel codiciStudioModel = null;

    /**
     * model per il progressivo
     */
    private Document progressivoModel = null;

    /**
     * descrizione degli errori in caso di controllo sul documento fallito
     */
    protected Vector descrizioniErrori = null;

    // Un'Hashtable contenente le righe dei dati raggruppate per codice attivita'
    private Hashtable codiciAttivita = null;

    public SceltaPosizioneModel(String[][] d) {
        super();
        dati = d;
        descrizioniErrori = new Vector();
    }

    /**
     * create anno model
     * 
     * @return il model per il campo anno
     */
    protected Document createAnnoModel() {
        RangeNumericModel annoModel = null;

        try {
            // costruisco il model per il campo anno
            annoModel = new RangeNumericModel("Anno", "Anno", 4, 0, 2099);
            annoModel.setValue("2005");
        } catch (ControlloFormaleException e) {
            e.printStackTrace();
        }
        return annoModel;
    }

    /**
     * create codice attivita' model
     * 
     * @return il model per il codice attivita'
     */
    protected Document createCodiceAttivitaModel() {
        Document codiceAttivitaModel = null;
        codiceAttivitaModel = new CodAttModel("CodAttModel", "codice attivita'") {
            public String getValue() {
                try {
                    return getText(0, getLength());
                } catch (Exception e) {
                    return null;
                }
            }

            public void setDefaultValue() {
                removeAllText();
            }
        };
        return codiceAttivitaModel;
    }

    /**
     * create codice fiscale model
     * 
     * @return il model per il codice fiscale
     */
    protected Document createCodiceFiscaleModel() {
        Document codiceFiscaleModel = null;
        codiceFiscaleModel = new CodFiscModel("CodFiscModel", "codice fiscale", (short) 5, false) {
            public void setDefaultValue() {
                try {
                    super.setValue("");
                } catch (ControlloFormaleException e) {
                }
            }
        };
        return codiceFiscaleModel;
    }

    /**
     * create codici attivita' Hashtable. La chiave e' il codice attivita' di ogni riga dei dati
     * 
     * @return le righe dei dati raggruppate per codice attivita'
     */
    protected Hashtable createCodiciAttivita() {
        // Groups rows by activity code, in the order they appear. Rows with the same code share
        // one vector, and a code that appears once maps to a one-element MyVector. A null code
        // makes Hashtable throw.
        Hashtable codiciAttivita = new Hashtable();

        for (int i = 0; i < dati.length; i++) {
            String[] datiMemorizzati = dati[i];

            // leggo il codice attivita' -- che e' da usarsi come chiave
            String codiceAttivita = getCodiceAttivita(datiMemorizzati);

            if (codiciAttivita.containsKey(codiceAttivita)) {
                Vector identificazioneContribuente = (Vector) codiciAttivita.get(codiceAttivita);
                identificazioneContribuente.addElement(datiMemorizzati);
            } else {
                MyVector identificazioneContribuente = new MyVector(new Object[] { datiMemorizzati });
                codiciAttivita.put(codiceAttivita, identificazioneContribuente);
            }
        }
        return codiciAttivita;
    }

    /**
     * create codice studio model
     * 
     * @return il model per il codice studio
     */
    protected DefaultComboBoxModel createCodiciStudioModel() {
        DefaultComboBoxModel codiciStudioModel = null;
        codiciStudioModel = new DefaultComboBoxModel();
        return codiciStudioModel;
    }

    /**
     * create progressivo model
     * 
     * @return il model per il progressivo
     */
    protected Document createProgressivoModel() {
        Document progressivoModel = null;
        progressivoModel = new RangeNumericModel("Progressivo", "Progressivo", 2, 1, 99);
        return progressivoModel;
    }

    protected String getAnno() {
        String valore = ((RangeNumericModel) getAnnoModel()).getValue();

        return valore;
    }

    /**
     * Getter per il model dell'anno
     * 
     * @return Document
     */
    public Document getAnnoModel() {
        if (annoModel == null) {
            annoModel = createAnnoModel();
        }

        return annoModel;
    }

    /**
     * get chiave studio calcolata a partire dai campi digitati
     * 
     * @return
     */
    public ChiaveStudio getChiaveSelezionata() {
        String codiceFiscale = ((CodFiscModel) getCodiceFiscaleModel()).getValue();
        // A year field that is empty or not numeric makes parseInt throw NumberFormatException.
        int anno = Integer.parseInt(((RangeNumericModel) getAnnoModel()).getValue());
        String codiceAttivita = ((CodAttModel) getCodiceAttivitaModel()).getValue();
        String progressivo = ((RangeNumericModel) getProgressivoModel()).getValue();
        String codiceStudio = (String) getCodiciStudioModel().getSelectedItem();

        ChiaveStudio chiave = new ChiaveStudio(codiceFiscale, anno, codiceAttivita, progressivo, codiceStudio);

        // Every key built here is marked as euro.
        chiave.setEuro(true);
        chiave.setOmocodice(((CodFiscModel) getCodiceFiscaleModel()).isOmoCodice());
        return chiave;
    }

    protected String getCodiceAttivita() {
        String valore;

        try {
            CodAttModel documento = (CodAttModel) getCodiceAttivitaModel();
            valore = documento.getText(0, documento.getLength());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return valore;
    }

    /**
     * get codice attivita' data una riga memorizzata
     * 
     * @param datiMemorizzati
     * 
     * @return
     */
    protected abstract String getCodiceAttivita(String[] datiMemorizzati);

    /**
     * Getter per il model del codice attivita'
     * 
     * @return Document
     */
    public Document getCodiceAttivitaModel() {
        if (codiceAttivitaModel == null) {
            codiceAttivitaModel = createCodiceAttivitaModel();
        }

        return codiceAttivitaModel;
    }

    protected String getCodiceFiscale() {
        String valore;

        try {
            CodFiscModel documento = (CodFiscModel) getCodiceFiscaleModel();
            valore = documento.getValue();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return valore;
    }

    /**
     * Getter per il model del codice fiscale
     * 
     * @return Document
     */
    public Document getCodiceFiscaleModel() {
        if (codiceFiscaleModel == null) {
            codiceFiscaleModel = createCodiceFiscaleModel();
        }

        return codiceFiscaleModel;
    }

    protected String getCodiceStudio() {
        String valore = (String) getCodiciStudioModel().getSelectedItem();

        return valore;
    }

    /**
     * get codice studio data una riga memorizzata
     * 
     * @param datiMemorizzati
     * 
     * @return
     */
    public abstract String getCodiceStudio(String[] datiMemorizzati);

    /**
     * Getter per codici attivita'
     * 
     * @return Hashtable
     */
    public Hashtable getCodiciAttivita() {
        if (codiciAttivita == null) {
            codiciAttivita = createCodiciAttivita();
        }

        return codiciAttivita;
    }

    /**
     * Getter per il model del codice studio
     * 
     * @return DefaultComboBoxModel
     */
    public DefaultComboBoxModel getCodiciStudioModel() {
        if (codiciStudioModel == null) {
            codiciStudioModel = createCodiciStudioModel();
        }

        return codiciStudioModel;
    }

    public String[][] getDati() {
        return dati;
    }

    /**
     * @return descrizioniErrori
     */
    public Vector getDescrizioniErrori() {
        return descrizioniErrori;
    }

    protected String getProgressivo() {
        String valore;

        try {
            Document documento = (RangeNumericModel) getProgressivoModel();
            valore = documento.getText(0, documento.getLength());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return valore;
    }

    /**
     * Getter per il model del progressivo
     * 
     * @return Document
     */
    public Document getProgressivoModel() {
        if (progressivoModel == null) {
            progressivoModel = createProgressivoModel();
        }

        return progressivoModel;
    }

    protected RigaPosizioneSet getRigaPosizione() {
        RigaPosizioneSet rigaFound = null;
        // A linear scan over every document; the first match on all five fields, compared without
        // regard to case, wins. A null field on a stored row throws NullPointerException.
        Vector record = (new PosizioneSet()).getDocumenti();

        if (record != null) {
            for (int i = 0; i < record.size(); i++) {
                RigaPosizioneSet rigaDocumento = (RigaPosizioneSet) record.elementAt(i);

                boolean trovato = rigaDocumento.getCodFiscale().equalsIgnoreCase(getCodiceFiscale())
                        && rigaDocumento.getCodiceAttivita().equalsIgnoreCase(getCodiceAttivita())
                        && rigaDocumento.getCodStudio().equalsIgnoreCase(getCodiceStudio())
                        && rigaDocumento.getProgressivo().equalsIgnoreCase(getProgressivo())
                        && rigaDocumento.getAnnomodello().equalsIgnoreCase(getAnno());

                if (trovato) {
                    rigaFound = rigaDocumento;
                    break;
                }
            }
            return rigaFound;
        }
        return null;
    }

    protected boolean isAnnoCorretto() {
        // devo far vedere che l'anno e' corretto
        long anno = ((RangeNumericModel) getAnnoModel()).getNumericValue();

        // Only 2005 passes, even though the model allows 0..2099.
        if (anno != 2005) {
            descrizioniErrori.addElement(new String[] { "E",
                    "Si deve valorizzare correttamente l'anno di riferimento" });
            return false;
        }
        return true;
    }

    private boolean isCodiceAttivitaCorretto() {
        boolean valore = false;
        String chiave = getCodiceAttivita();
        CodAttModel cam = (CodAttModel) getCodiceAttivitaModel();

        // se chiave e' nulla, vuota o non valida
        if (chiave == null || chiave.length() == 0 || !cam.codiceValido(chiave)) {
            // segnala l'errore, tranne che per il 2004
            if (getAnno().equalsIgnoreCase("2004")) {
                valore = true;
            } else {
                descrizioniErrori.addElement(new String[] { "E",
                        "Si deve valorizzare correttamente il codice attivita'" });
            }
        } else {
            valore = true;
        }
        return valore;
    }

    private boolean isCodiceFiscaleCorretto() {
        boolean valore = false;
        String chiave = getCodiceFiscale();
        CodFiscModel cm = (CodFiscModel) getCodiceFiscaleModel();

        // se chiave e' nulla, vuota o non valida
        if (chiave == null || chiave.length() == 0 || !cm.codiceValido(chiave)) {
            // non va un tubo: segnala qualcosa
            descrizioniErrori.addElement(new String[] { "E",
                    "Si deve valorizzare correttamente il codice fiscale" });
        } else {

            valore = true;
        }
        return valore;
    }

    private boolean isCodiceStudioCorretto() {
        boolean valore = false;
        String chiave = getCodiceStudio();

        // se chiave Ne' nulla NE' costituita da spazi
        if (chiave == null || chiave.trim().length() == 0) {
            // non va un tubo: segnala qualcosa
            descrizioniErrori.addElement(new String[] { "E",
                    "Si deve valorizzare correttamente il codice studio" });
        } else {

            valore = true;
        }
        return valore;
    }

    /**
     * correttezza dei valori digitati
     * 
     * @return boolean
     */
    public boolean isCorretto() {
        // The list is cleared first, so it holds only the errors from this run.
        descrizioniErrori.removeAllElements();

        // Checks short-circuit, so at most one error is recorded: the first field that fails.
        return isCodiceFiscaleCorretto() && isAnnoCorretto() && isCodiceAttivitaCorretto() && isCodiceStudioCorretto()
                && isProgressivoCorretto();
    }

    /**
     * correttezza dei valori digitati
     * 
     * @return boolean
     */
    public boolean isCorretto(FrmAlbero albero) {
        descrizioniErrori.removeAllElements();

        return isCodiceFiscaleCorretto() && isAnnoCorretto() && isCodiceAttivitaCorretto() && isCodiceStudioCorretto()
                && isProgressivoCorretto();
    }

    private boolean isProgressivoCorretto() {
        boolean valore = false;
        String chiave = getProgressivo();

        // se chiave e' nulla o vuota
        if (chiave == null || chiave.length() == 0) {
            // non va un tubo: segnala qualcosa
            descrizioniErrori.addElement(new String[] { "E",
                    "Si deve valorizzare correttamente il progressivo" });
        } else {
            valore = true;
        }
        return valore;
    }
}
