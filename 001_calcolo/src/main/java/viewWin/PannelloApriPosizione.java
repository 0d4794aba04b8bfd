/*
 * Selection panel that shows a tree, built by createComponentSelezione as a FrmAlbero, for picking
 * an item to reopen. The no-argument constructor supplies an ApriPosizioneModel, loads the model's
 * data into the tree and then calls updateUI. updateUI looks up the delegate registered under
 * uiClassID in the static block. The constructor that takes a model only hands it to the
 * superclass.
 */
package viewWin;

import javax.swing.JComponent;
import javax.swing.UIManager;

import modelSession.ApriPosizioneModel;
import modelSession.SceltaPosizioneModel;

/**
 * Pannello di scelta di un quadro, visualizzato quando l'utente deve scegliere
 * un quadro da riaprire.
 */
public class PannelloApriPosizione extends PannelloSceltaPosizione {

    static {
        // Runs once when the class loads, before any instance calls updateUI, so the lookup by
        // getUIClassID finds this delegate class name.
        UIManager.put("PannelloApriPosizioneUI",
                "controller.PannelloApriPosizioneUI");
    }

    private static final String uiClassID = "PannelloApriPosizioneUI";

    public PannelloApriPosizione() {
        this(new ApriPosizioneModel());

        // inizializza l'albero
        FrmAlbero frmAlbero = (FrmAlbero) getComponentSelezione();
        // The cast holds only when the selection component is the FrmAlbero made by
        // createComponentSelezione; the data is loaded after construction and before updateUI
        // applies the registered delegate.
        frmAlbero.setDati(getModel().getDati());

        updateUI();
    }

    /**
     * @param model
     *            modello della scelta
     */
    public PannelloApriPosizione(SceltaPosizioneModel model) {
        super(model);
    }

    /**
     * Crea il componente di scelta.
     * 
     * @return JComponent
     */
    protected JComponent createComponentSelezione() {
        return new FrmAlbero();
    }

    /**
     * Returns this panel's own ID, so updateUI picks the delegate registered in the static block
     * rather than the inherited one.
     */
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Esegue il programma..
     * 
     * @param args
     *            java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            PannelloApriPosizione aPannelloApriPosizione;
            aPannelloApriPosizione = new PannelloApriPosizione();
            frame.setContentPane(aPannelloApriPosizione);
            frame.setSize(aPannelloApriPosizione.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err
                    .println("Eccezione verificatasi in main() di JPanel");
            exception.printStackTrace(System.out);
        }
    }
}
