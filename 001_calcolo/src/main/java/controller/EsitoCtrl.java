/*
 * Turns a finished Calcolo into the result window. estraiDati wraps the Calcolo in an Esito,
 * builds a new FrmEsito and then fills its sections in a fixed order: indicators, outcome,
 * revenues, VAT, variables, territorial data and cluster chart. Each imposta method appends
 * EsitoLabel rows to one GridBagLayout panel of that frame, deriving grid rows and vertical
 * weights from the length of the array the Esito returns. myMP, es, myIsto and esenzioneIva are
 * set during estraiDati, so every method that reads them, getCongruita included, needs estraiDati
 * to have run first. The controller also recolors the selected tab on both tabbed panes, passes
 * toolbar actions on to a position controller, and lists the menu items to enable.
 */
package controller;

import calcolo.Calcolo;

import common.IConst;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import menu.EsitoLabel;

import modelEntity.CalcoloSet;

import modelSession.Esito;

import viewWin.FrmEsito;
import viewWin.FrmIsto;
import viewWin.FrmMain;

/**
 * Container dei dati restituiti dal Calcolo
 * logicamente questa classe controlla solo il pannello JTabbedPane che contiene i risultati.
 */
public class EsitoCtrl extends Controller implements ChangeListener{

        /**
         * Set in estraiDati from the position's exemption field and read by impostaIVA, so it must
         * be assigned before impostaIVA runs; no method here sets it back to false.
         */
        private boolean esenzioneIva = false;
          private FrmMain myJF = null;
          private String codAtt = null;
          /**
           * Frame that receives every label built in this class; estraiDati creates a new one and
           * hands it to the superclass as pannelloAttivo.
           */
          private  FrmEsito myMP =null;
     /**
      * Histogram panel, created in estraiDati with the number of clusters and later placed in the
      * chart panel by impostaGrafico.
      */
     private FrmIsto      myIsto = null;
     /**
      * Esito wrapped around the current Calcolo; the imposta methods reach the congruity flag,
      * quadroG and the position fields through its getIstanzaCalcolo.
      */
     private Esito es         = null;

    //Variabili per impostare Font e altre caratteristiche del pannello
    public int myFont = 12;
    /**
     * Point size for section titles, while myFont (12) is used for data rows; formula and
     * weighting labels use a fixed size of 10 instead.
     */
    public int myTitleFont = 14;
    /**
     * Font family passed to every EsitoLabel built here; the TERRITORIALITA' heading is the one
     * label that sets its own serif font.
     */
    public String myTipoFont  = "dialog";

    // Hash che serve per il file GrcNoFile.txt
    private Hashtable htGrcNoFile = null;

    /** Costruttore che inizializza l'owner su cui ricade il pannello
    * @param modelController : controller principale che contiene il pannello del controller corrente
    */
    public EsitoCtrl( MainCtrl modelController )  {
    super( modelController );
    }


    /** Metodo che controlla i button del JToolBar e a secondo del nome richiama
    *  il metodo da eseguire
    * @param event : evento catturato dagli ActionListener presenti nel pannello del controller corrente
    */
    public void actionPerformed(ActionEvent event)
    {
    // The superclass handles every event first; only afterwards is the command checked here.
    super.actionPerformed(event);
      // Compared ignoring case, so "chiudi" or "CHIUDI" also remove the result panel from the
      // owner.
      if ( event.getActionCommand().equalsIgnoreCase("Chiudi") )
      {
          owner.rimuoviPannello();
      } else {
         //inoltra l'evento al controller della posizione, se presente
          if (owner.getVecController().size() > 1)
          {
             // Only the controller at position 1 of the owner's list is considered, identified by
             // its fully qualified class name; if that controller is of another class, or the list
             // holds a single controller, the event goes no further.
             if ( owner.getVecController().elementAt(1).getClass().getName().equals("controller.PosizioneCtrl") ){
                 ((PosizioneCtrl)owner.getVecController().elementAt(1)).actionPerformed(event);
             }
          }
      }

    }


    /** estraiDati : Metodo che visualizza i dati contenuti nel calcolo,
     *                 su indicatori,Ricavi,Iva,Territorialità,Cluster(grafico)
    * @param vecDati : vettore dei dati estratti dal modello; l'elemento 1 contiene l'oggetto Calcolo
    */
      public boolean estraiDati(Vector vecDati)
      {

          //1.l'oggetto contenuto nel vettore è un oggetto Calcolo poichè il modello restituisce un oggetto Calcolo
          Calcolo myCalculus =(Calcolo)vecDati.elementAt(1);
          //2. creo l'oggetto istanza di Esito
          es = new Esito(myCalculus);
          //3. creo il pannello dell'esito
          myMP = new FrmEsito();
          //parametrizzo il titolo dell'esito con i ricavi da inserire per i microregimi
          impostaTitoloCongruenzaEsito(myCalculus.getPosizione().getChiave().getCodiceStudio());

          //3.bis inizializzo l'istogramma
          myIsto = new FrmIsto( es.setClusters().length);

          //4. Carico gli indicatori
          impostaIndicatori( es.caricaIndicatori() );

          //5. setto il risultato dell'esito
          impostaCongruita ( es.getIstanzaCalcolo().getFlagCongruita() );

          //6. setting dei dati sul Ricavo
          impostaRicavi ( es.getRicavi(), es.getIstanzaCalcolo().quadroG,myCalculus.getPosizione().getChiave().getCodiceStudio());

          //7. setting Iva
          if ( es.getIstanzaCalcolo().getPosizione().getCampo(((es.getIstanzaCalcolo().quadroG)?"G00801":"F03401")).getValue().equals("1") )
              esenzioneIva = true;
          // esenzioneIva has just been read from field G00801 when quadroG is true, or F03401
          // otherwise; only the exact value "1" marks exemption, and it must be set here before
          // impostaIVA decides whether to build the VAT panel.
          impostaIVA(es.setIva());


          //8. setto i vettori contenenti le variabili x ricavo
          impostaVariabiliRicavo(es.setVarXricavo());

          //9. setting di cluster e territorialità
         if (myCalculus.hasTerritorialitaPonderata()){//presente Terr. Pond.
             // With territorial weighting, each tab is inserted before its page is filled, because
             // impostaPonderazioneTerritoriale fetches the page by the same index. Double
             // weighting uses indexes 0 and 1, single weighting only 0. Without weighting, the
             // territorial rows go on the variables page below the regression variables.
             if (myCalculus.hasDoppiaPonderata()) //presente Doppia Pond.
             {
                   myMP.insertTabPonderazione(0);
                   impostaPonderazioneTerritoriale(es.setTerrPond(0),0);
                   // Second weighting page, filled from setTerrPond(1), so it needs its own tab at
                   // index 1 first.
                   myMP.insertTabPonderazione(1);
                   impostaPonderazioneTerritoriale(es.setTerrPond(1),1);
             }
             else //una sola ponderazione
             {
                 // Single weighting: only tab 0 is inserted and filled.
                 myMP.insertTabPonderazione(0);
                 impostaPonderazioneTerritoriale(es.setTerrPond(0),0);
             }

         } else //Non Terr. Pond.
            impostaTerritorialita(es.setTerritorialita(),((Calcolo)vecDati.elementAt(1)).getValoriRegressione().length);

         // Runs after the territorial pages; it places the histogram built earlier with the
         // cluster count and draws the clusters into it.
         impostaGrafico    (es.setClusters());

          //10. Avvalora la proprietà Pannello Attivo nella superclasse
          pannelloAttivo = myMP;

          // Attached only after all tabs exist; from then on every selection change on either pane
          // recolors that pane's tabs through stateChanged.
          myMP.getJTabbedPane1().addChangeListener(this);
          myMP.getJTabbedPane2().addChangeListener(this);
          // Returns true whenever the method completes; an exception raised by the model or the
          // panels propagates to the caller, except inside impostaRicavi, which catches its own.
          return true;
      }

      /**imposta il titolo della congruità e, per i microregimi previsti,
       * vi aggiunge il messaggio dei ricavi da inserire
      **/
      private void impostaTitoloCongruenzaEsito(String codstudio){
          // The message from es.getMessaggioRicavi is appended to the title text FrmEsito already
          // holds, so es and myMP must both exist before this call.
          if (isMessaggioRicaviDaInserire(codstudio))
            myMP.giveTitoloCongruenzaEsito().setText(
                                                        myMP.giveTitoloCongruenzaEsito().getText()+
                                                       es.getMessaggioRicavi()
                                                    );


          else //altrimenti non metto il messaggio ricavi
             myMP.giveTitoloCongruenzaEsito().setText(myMP.giveTitoloCongruenzaEsito().getText());
      }

      /**
       * Indica se per lo studio va mostrato il messaggio dei ricavi da inserire
       * @param codstudio : codice dello studio
       * @return true se il messaggio va mostrato
       */
      private boolean isMessaggioRicaviDaInserire(String codstudio) {
        // Comparisons ignore case. Worked cases: "SM81U" lowercases to "sm81u", starts with "s"
        // and is neither excluded code, so the result is true. "SG96U" hits an exclusion and falls
        // to the second test, which lists no "s" prefixes, so the result is false. "TG44U" passes
        // the second test. "TA01U" fails both tests and gets false.
        if (codstudio.toLowerCase().startsWith("s") &&
              (!codstudio.equalsIgnoreCase("sg96u")  &&
                      !codstudio.equalsIgnoreCase("sk29u")))
            return true;

        //casi particolari di microregimi presenti
          else
          if (codstudio.toLowerCase().startsWith("td12") ||
              codstudio.toLowerCase().startsWith("tg44") ||
              codstudio.toLowerCase().startsWith("tg61") ||
              codstudio.toLowerCase().startsWith("tm01") ||
              codstudio.toLowerCase().startsWith("tm02") ||
              codstudio.toLowerCase().startsWith("tm05")
              )
              return true;

        // Reached by codes that start with neither "s" nor a listed "t" prefix, and by the two
        // excluded "s" codes.
        return false;
    }

    /** Carica in htGrcNoFile le righe del file GrcNoFile.txt, indicizzate per il primo campo
     */
      private void initHashtableGrcNoFile(){
          // Each call builds a new table, so keys loaded by an earlier call are discarded.
          htGrcNoFile = new Hashtable();
          // Lines of the GrcNoFile file as CalcoloSet.leggi returns them; each line is stored
          // whole as the value.
          Vector vecStr = CalcoloSet.leggi( IConst.GRCNOFILE_FILE );
          for(int i=0; i < vecStr.size(); i++){
              // The key is element 0 of the line with "*" as separator, as
              // MetodiUtili.getElementAt returns it; when two lines share a key, the later line
              // overwrites the earlier one in the Hashtable.
              String key = MetodiUtili.getElementAt( (String)vecStr.elementAt(i), 0, "*" );
              String value = (String)vecStr.elementAt(i) ;
              htGrcNoFile.put( key, value );
          }
      }




      /**
       * Returns the outcome text that impostaCongruita wrote, "CONGRUO" or "NON CONGRUO"; myMP is
       * null until estraiDati has run, so this must be called afterwards.
       */
      public String getCongruita(){

        return myMP.giveDescImageEsito().getText();
      }


    /**
     * Gestisce le eccezioni sollevate da Swing
     */
    private void handleException(Throwable exception) {
        // Exceptions are handed to MetodiUtili.logEccezioni and not rethrown; because of this, a
        // failure in impostaRicavi lets estraiDati go on to the remaining sections.
        MetodiUtili.logEccezioni(exception);
    }

    /**
     *  Decide e setta poi quale icona settare per indicare la Congruità /
     *               Non Congruità
     * @param esito : true se congruo, false se non congruo
     */
    private void impostaCongruita( boolean esito )  {

    // The flag comes from the Calcolo's getFlagCongruita; each branch sets the icon and the text
    // together, so the text read by getCongruita matches the icon shown.
    if ( esito )  {
          myMP.giveImageEsito().setIcon( new ImageIcon( IConst.ICONA_INFO ) );
          myMP.giveDescImageEsito().setText("CONGRUO");
      }
    else {
          myMP.giveImageEsito().setIcon( new ImageIcon( IConst.ICONA_ATTENZ ) );
          myMP.giveDescImageEsito().setText("NON CONGRUO");
      }

      // Lays the frame out again after the icon and text change.
      myMP.validate();
    };

     /**
     * Richiama la classe Istogramma e setta il risultato dell'Esito
     * @param vetCluster : array dove sono contenute le informazioni sui Cluster
     */
    private void impostaGrafico(Esito.myCluster[] vetCluster)  {
        // myIsto must already exist, built in estraiDati with the cluster count; it is placed at
        // the centre of the chart panel's BorderLayout before creaCluster receives the cluster
        // array.
        myMP.giveJPGrafico().add( myIsto , BorderLayout.CENTER);
        myIsto.creaCluster( vetCluster );
      }

    /**
     * Gestione del Pannello Indici  dove riverso i dati  dell'esito
     * @param arrIndici : vettore composto da DescrizioneIndice ValoreCalc ValoreMin ValoreMax ValoreLivello
     */
    private void impostaIndicatori( Esito.myIndice[] arrIndici )  {



      //gestione dell'etichetta del titolo

      EsitoLabel siglaIndice = new EsitoLabel (myTipoFont,myTitleFont,true);
      // Row 0 holds five headers (Indice, Calcolato, Minimo, Massimo, Risultato) in columns 0 to
      // 4, with horizontal weights 35, 15, 15, 15 and 30 matching the data columns below.
      siglaIndice.setName("Titolo_Indicatori");
      siglaIndice.setText("Indice");

      GridBagConstraints gbcTitoloIndice = new GridBagConstraints();
      gbcTitoloIndice.gridx = 0;
      gbcTitoloIndice.gridy = 0;
      gbcTitoloIndice.gridwidth = 1;
      gbcTitoloIndice.gridheight = 1;
      gbcTitoloIndice.fill = GridBagConstraints.BOTH;
      gbcTitoloIndice.anchor = GridBagConstraints.CENTER;
      gbcTitoloIndice.weightx = 35;
      // Integer division shares the height between the header and one row per index: with 4
      // indices every row gets 100 / 5 = 20; with 100 or more indices the weight becomes 0.
      gbcTitoloIndice.weighty = 100 / (arrIndici.length + 1);

        myMP.giveJPIndici().add(siglaIndice, gbcTitoloIndice);


      siglaIndice = new EsitoLabel (myTipoFont,myTitleFont,true);
      siglaIndice.setName("Titolo_Indicatori1");
      siglaIndice.setText("Calcolato");

      gbcTitoloIndice = new GridBagConstraints();
      gbcTitoloIndice.gridx = 1;
      gbcTitoloIndice.gridy = 0;
      gbcTitoloIndice.gridwidth = 1;
      gbcTitoloIndice.gridheight = 1;
      gbcTitoloIndice.fill = GridBagConstraints.BOTH;
      gbcTitoloIndice.anchor = GridBagConstraints.CENTER;
      gbcTitoloIndice.weightx = 15;
      gbcTitoloIndice.weighty = 100 / (arrIndici.length + 1);

        myMP.giveJPIndici().add(siglaIndice, gbcTitoloIndice);

      siglaIndice = new EsitoLabel (myTipoFont,myTitleFont,true);
      siglaIndice.setName("Titolo_Indicatori2");
      siglaIndice.setText("Minimo");

      gbcTitoloIndice = new GridBagConstraints();
      gbcTitoloIndice.gridx = 2;
      gbcTitoloIndice.gridy = 0;
      gbcTitoloIndice.gridwidth = 1;
      gbcTitoloIndice.gridheight = 1;
      gbcTitoloIndice.fill = GridBagConstraints.BOTH;
      gbcTitoloIndice.anchor = GridBagConstraints.CENTER;
      gbcTitoloIndice.weightx = 15;
      gbcTitoloIndice.weighty = 100 / (arrIndici.length + 1);

        myMP.giveJPIndici().add(siglaIndice, gbcTitoloIndice);



      siglaIndice = new EsitoLabel (myTipoFont,myTitleFont, true );
      siglaIndice.setName("Titolo_Indicatori3");
      siglaIndice.setText("Massimo");

      gbcTitoloIndice = new GridBagConstraints();
      gbcTitoloIndice.gridx = 3;
      gbcTitoloIndice.gridy = 0;
      gbcTitoloIndice.gridwidth = 1;
      gbcTitoloIndice.gridheight = 1;
      gbcTitoloIndice.fill = GridBagConstraints.BOTH;
      gbcTitoloIndice.anchor = GridBagConstraints.CENTER;
      gbcTitoloIndice.weightx = 15;
      gbcTitoloIndice.weighty = 100 / (arrIndici.length + 1);

        myMP.giveJPIndici().add(siglaIndice, gbcTitoloIndice);

      siglaIndice = new EsitoLabel (myTipoFont,myTitleFont,true);
      siglaIndice.setName("Titolo_Indicatori4");
      siglaIndice.setText("Risultato");

      gbcTitoloIndice = new GridBagConstraints();
      gbcTitoloIndice.gridx = 4;
      gbcTitoloIndice.gridy = 0;
      gbcTitoloIndice.gridwidth = 1;
      gbcTitoloIndice.gridheight = 1;
      gbcTitoloIndice.fill = GridBagConstraints.BOTH;
      gbcTitoloIndice.anchor = GridBagConstraints.CENTER;
      gbcTitoloIndice.weightx = 30;
      gbcTitoloIndice.weighty = 100 / (arrIndici.length + 1);

        myMP.giveJPIndici().add(siglaIndice, gbcTitoloIndice);


    // One default-locale formatter serves the three numeric columns of every row, so grouping and
    // decimal separators follow the JVM locale; 1234.5 shows as "1.234,5" under an Italian locale.
    NumberFormat nf = NumberFormat.getInstance();

    // Index j fills grid row j + 1, leaving row 0 to the headers; the label names embed j so each
    // row's labels have distinct names.
    for(int j = 0; j < arrIndici.length; j++)
    {
      EsitoLabel JLDescrizioneIndice = new EsitoLabel (myTipoFont,myFont,false);
      JLDescrizioneIndice.setName("JLb00" + j);
      JLDescrizioneIndice.setText(arrIndici[j].DescrizioneIndice);


      GridBagConstraints gbcColonne = new GridBagConstraints();
      gbcColonne.gridx = 0;
      gbcColonne.gridy = j + 1;
      gbcColonne.gridwidth = 1;
      gbcColonne.gridheight = 1;
      gbcColonne.fill = GridBagConstraints.BOTH;
      gbcColonne.anchor = GridBagConstraints.CENTER;
      gbcColonne.weightx = 35;
      gbcColonne.weighty = 100 / (arrIndici.length + 1);

        myMP.giveJPIndici().add(JLDescrizioneIndice, gbcColonne);




      EsitoLabel JLValoreCalcolato = new EsitoLabel (myTipoFont,myFont,2);
      JLValoreCalcolato.setName("JLb01" + j);
      // Padded with a space on each side; the switch below replaces this text with "---" when the
      // index cannot be computed.
      JLValoreCalcolato.setText(" " + nf.format(arrIndici[j].ValoreCalc) + " ");



      gbcColonne = new GridBagConstraints();
      gbcColonne.gridx = 1;
      gbcColonne.gridy = j + 1;
      gbcColonne.gridwidth = 1;
      gbcColonne.gridheight = 1;
      gbcColonne.fill = GridBagConstraints.BOTH;
      gbcColonne.anchor = GridBagConstraints.CENTER;
      gbcColonne.weightx = 15;
      gbcColonne.weighty = 100 / (arrIndici.length + 1);

        myMP.giveJPIndici().add(JLValoreCalcolato, gbcColonne);



      EsitoLabel JLValoreMinimo = new EsitoLabel (myTipoFont,myFont,2);
    JLValoreMinimo.setName("JLb02" + j);
    JLValoreMinimo.setText(" " + nf.format(arrIndici[j].ValoreMin) + " ");


    gbcColonne = new GridBagConstraints();
      gbcColonne.gridx = 2;
      gbcColonne.gridy = j + 1;
      gbcColonne.gridwidth = 1;
      gbcColonne.gridheight = 1;
      gbcColonne.fill = GridBagConstraints.BOTH;
      gbcColonne.anchor = GridBagConstraints.CENTER;
      gbcColonne.weightx = 15;
      gbcColonne.weighty = 100 / (arrIndici.length + 1);

        myMP.giveJPIndici().add(JLValoreMinimo, gbcColonne);


        EsitoLabel JLValoreMassimo = new EsitoLabel ( myTipoFont , myFont , 2 );
      JLValoreMassimo.setName("JLb03" + j);
      JLValoreMassimo.setText(" " + nf.format(arrIndici[j].ValoreMax) + " ");

      gbcColonne = new GridBagConstraints();
      gbcColonne.gridx = 3;
      gbcColonne.gridy = j + 1;
      gbcColonne.gridwidth = 1;
      gbcColonne.gridheight = 1;
      gbcColonne.fill = GridBagConstraints.BOTH;
      gbcColonne.anchor = GridBagConstraints.CENTER;
      gbcColonne.weightx = 15;
      gbcColonne.weighty = 100 / (arrIndici.length + 1);



        myMP.giveJPIndici().add(JLValoreMassimo, gbcColonne);



      EsitoLabel JLValoreLivello = new EsitoLabel (myTipoFont,myFont, 2);

      JLValoreLivello.setName("JLb09" + j);

      // ValoreLivello chooses icon, text and tooltip: 0 coherent, 1 not coherent, 2 not
      // computable. Any other value leaves the result label with no icon and no text, but it is
      // still added to the grid.
      switch (arrIndici[j].ValoreLivello)
      {
        case 0:
        {
          JLValoreLivello.setIcon(new ImageIcon(IConst.ICONA_COERENTE));
      JLValoreLivello.setText("COERENTE");
          JLValoreLivello.setToolTipText("COERENTE");
          break;
        }
        case 1:
        {
          JLValoreLivello.setIcon(new ImageIcon(IConst.ICONA_NCOERENTE));
      JLValoreLivello.setText("NON COERENTE");
          JLValoreLivello.setToolTipText("NON COERENTE");
          break;
        }
        case 2:
        {
           JLValoreLivello.setIcon(new ImageIcon(IConst.ICONA_NONCALC));
           JLValoreLivello.setText("NON CALCOLABILE");
           JLValoreLivello.setToolTipText("NON CALCOLABILE");
           // For a non-computable index, the calculated column shows "---" in place of the number
           // formatted above.
           JLValoreCalcolato.setText("---");
           break;
        }
      }

    // Text sits to the right of the icon, and the pair is centred in its cell.
    JLValoreLivello.setHorizontalTextPosition(SwingConstants.RIGHT);
    JLValoreLivello.setHorizontalAlignment(SwingConstants.CENTER);

      gbcColonne = new GridBagConstraints();
          gbcColonne.gridx = 4;
          gbcColonne.gridy = j + 1;
          gbcColonne.gridwidth = 1;
          gbcColonne.gridheight = 1;
          gbcColonne.fill = GridBagConstraints.BOTH;
          gbcColonne.anchor = GridBagConstraints.CENTER;
          gbcColonne.weightx = 30;
          gbcColonne.weighty = 100 / (arrIndici.length + 1);

          myMP.giveJPIndici().add(JLValoreLivello, gbcColonne);



    }
    // Lays the indicator panel out once, after all header and data rows are in place.
    myMP.giveJPIndici().validate();


      myMP.validate();
    }

 /**
   * Gestione del Pannello IVA  dove riverso i dati calcolati dell'IVA
   * @param arrIva : vettore contenente le informazioni relative all'IVA
   */
  private void impostaIVA( Esito.myDescrzioniValore[] arrIva )  {


      // VAT rows are built only for a non-congruous result of a position that is not exempt; in
      // every other case the panel is hidden and stays empty.
      if ((!es.getIstanzaCalcolo().getFlagCongruita())&&!esenzioneIva){


      EsitoLabel Titolo = new EsitoLabel (myTipoFont,myTitleFont,false);
    Titolo.setName("JLTitolo1");
    Titolo.setText("IVA");

    GridBagConstraints gbcTitolo = new GridBagConstraints();
        gbcTitolo.gridx = 0;
        gbcTitolo.gridy = 0;
        gbcTitolo.gridwidth = 2;
        gbcTitolo.gridheight = 1;
        gbcTitolo.fill = GridBagConstraints.BOTH;
        gbcTitolo.anchor = GridBagConstraints.CENTER;
        gbcTitolo.weightx = 100;
        // Integer division again: with 3 entries the title row gets 100 / 4 = 25.
        gbcTitolo.weighty = 100 / (arrIva.length + 1);

        myMP.giveJPIVA().add( Titolo, gbcTitolo);

    // Cont is the grid row counter. After the first entry it advances an extra step to leave room
    // for the note row, so entries 0, 1, 2 land on rows 1, 3, 4 and the note sits on row 2.
    int Cont = 0;

      for(int i=0; i < arrIva.length; i++)
      {
         EsitoLabel DescIva = new EsitoLabel (myTipoFont,myFont,false);
         DescIva.setName("JLabel5" + i);
         DescIva.setText(arrIva[i].miaDescrizione);


         GridBagConstraints gbcColonne = new GridBagConstraints();
          gbcColonne.gridx = 0;
          gbcColonne.gridy = Cont + 1;
          gbcColonne.gridwidth = 1;
          gbcColonne.gridheight = 1;
          gbcColonne.fill = GridBagConstraints.BOTH;
          gbcColonne.anchor = GridBagConstraints.CENTER;
          gbcColonne.weightx = 65;
          // The first entry takes 100 / (n + 2), the same share as the note row, while later
          // entries take 100 / (n + 1). With 3 entries the first entry and the note get 20 each,
          // and the rest get 25.
          if (Cont==0)
              gbcColonne.weighty = 100/(arrIva.length+2);
          else
              gbcColonne.weighty = 100 / (arrIva.length + 1);
          myMP.giveJPIVA().add( DescIva, gbcColonne );


         EsitoLabel ValoreMio = new EsitoLabel (myTipoFont,myFont,2);

        ValoreMio.setName("JLIVA5" + i);

        NumberFormat nf = NumberFormat.getInstance();

        ValoreMio.setText(" " + nf.format(arrIva[i].mioValore) + " ");



        gbcColonne = new GridBagConstraints();
          gbcColonne.gridx = 1;
          gbcColonne.gridy = Cont+1 ;
          gbcColonne.gridwidth = 1;
          gbcColonne.gridheight = 1;
          gbcColonne.fill = GridBagConstraints.BOTH;
          gbcColonne.anchor = GridBagConstraints.CENTER;
          gbcColonne.weightx = 35;
          // The value column has weighty 0, so each row's vertical share comes from its
          // description cell.
          gbcColonne.weighty = 0;

          myMP.giveJPIVA().add( ValoreMio, gbcColonne );

          if (Cont==0)
          {
            Cont++;
            EsitoLabel Formu = new EsitoLabel (myTipoFont,10,false);
            Formu.setName("Formu" + i);

            // The note depends on ivaForzata from the Calcolo; when it is false, a blank label
            // still fills the row so the following rows keep their positions.
            if (es.getIstanzaCalcolo().ivaForzata())
                Formu.setText("NB: Aliquota IVA applicata dal sistema 20%");
            else
                Formu.setText(" ");

            GridBagConstraints gbcFormu = new GridBagConstraints();
            gbcFormu.gridx = 0;
            gbcFormu.gridy = Cont+1;
            gbcFormu.gridwidth = 2;
            gbcFormu.gridheight = 1;
            gbcFormu.fill = GridBagConstraints.BOTH;
            gbcFormu.anchor = GridBagConstraints.CENTER;
            gbcFormu.weightx = 70;
            gbcFormu.weighty = 100 / (arrIva.length + 2);

          myMP.giveJPIVA().add( Formu, gbcFormu );


          }
          Cont++;

        }
        // The panel is hidden when the first value is positive and the second and third are not,
        // and shown otherwise. For example, values 500, 0, 0 hide it, while 500, 120, 0 show it.
        // This test reads arrIva[0] to arrIva[2], so it needs at least three entries.
        if (!(arrIva[0].mioValore <= 0)&&!(arrIva[1].mioValore > 0)&&!(arrIva[2].mioValore > 0)){
            myMP.giveJPIVA().setVisible(false);

        } else myMP.giveJPIVA().setVisible(true);
      } else
        myMP.giveJPIVA().setVisible(false);
    // Runs on every path, so both the visibility change and any new rows are laid out.
    myMP.giveJPIVA().validate();

    myMP.validate();
    }

    /**
     * Gestione della pagina di ponderazione territoriale
     * @param arrTerritorialita : vettore con le informazioni relative alla TERRITORIALITA
     * @param index : indice della pagina di ponderazione
     */
    private void impostaPonderazioneTerritoriale( Esito.myDescrzioniValore[] arrTerritorialita, int index )  {

     // J is the grid row counter; the entries fill rows 1 to n of the weighting page.
     int J = 0;

      // Width is set to 50, and the height grows by 25 pixels for each entry plus one; for
      // example, 3 entries add 100. Each label below is fixed at 25 pixels high to match.
      myMP.givePageTerritorialita(index).setPreferredSize(
            new Dimension(
                        50,
                        (myMP.givePageTerritorialita(index).getPreferredSize().height+ (arrTerritorialita.length+1)*25))
                  );

    for(int i=0; i < arrTerritorialita.length; i++)
    {
      EsitoLabel DescTerritorialita = new EsitoLabel (myTipoFont,10,2);
        DescTerritorialita.setName("JLabel7" + i);
        DescTerritorialita.setText(arrTerritorialita[i].miaDescrizione);

        DescTerritorialita.setHorizontalAlignment(SwingConstants.LEFT);
        DescTerritorialita.setMinimumSize(new Dimension(0,25));
        DescTerritorialita.setMaximumSize(new Dimension(0,25));
        DescTerritorialita.setPreferredSize(new Dimension(0,25));
        GridBagConstraints gbcColonne = new GridBagConstraints();
          gbcColonne.gridx = 0;
          gbcColonne.gridy = J + 1;
          gbcColonne.gridwidth = 1;
          gbcColonne.gridheight = 1;
          gbcColonne.fill = GridBagConstraints.BOTH;
          gbcColonne.anchor = GridBagConstraints.CENTER;
          gbcColonne.weightx = 85;
          // Integer division 100 / (2n): 4 entries give 12 per row. An empty array skips the loop,
          // so this is never evaluated with n = 0.
          gbcColonne.weighty = 100 / (arrTerritorialita.length*2);

          myMP.givePageTerritorialita(index).add( DescTerritorialita, gbcColonne);



      EsitoLabel ValoreTerritorialita = new EsitoLabel (myTipoFont,10,2);
        ValoreTerritorialita.setName("JLValori8" + i);
        ValoreTerritorialita.setMinimumSize(new Dimension(0,25));
        ValoreTerritorialita.setMaximumSize(new Dimension(0,25));
        ValoreTerritorialita.setPreferredSize(new Dimension(0,25));

        NumberFormat nf = NumberFormat.getInstance();

        // Numeric value formatted in the default locale and padded with a space on each side.
        ValoreTerritorialita.setText(" " + nf.format(arrTerritorialita[i].mioValore) + " ");

        ValoreTerritorialita.setHorizontalAlignment(SwingConstants.CENTER);

        gbcColonne = new GridBagConstraints();
          gbcColonne.gridx = 1;
          gbcColonne.gridy = J+1 ;
          gbcColonne.gridwidth = 1;
          gbcColonne.gridheight = 1;
          gbcColonne.fill = GridBagConstraints.BOTH;
          gbcColonne.anchor = GridBagConstraints.CENTER;
          gbcColonne.weightx = 15;
          gbcColonne.weighty = 100/(arrTerritorialita.length*2);

          myMP.givePageTerritorialita(index).add( ValoreTerritorialita, gbcColonne );
          J++;
    }


  }


    /**
     * Gestione del Pannello Ricavi  dove riverso i dati calcolati dei Ricavi
     * @param arrRicavi : vettore delle informazioni relative ai Ricavi
     * @param ComptrueER : vero se Compensi falso se Ricavi
     * @param codstudio : codice dello studio
     */
    private void impostaRicavi( Esito.myDescrzioniValore[] arrRicavi, boolean ComptrueER, String codstudio )  {
    // The try covers the whole build. Any Throwable prints a short message and goes to
    // handleException, after which estraiDati continues with the revenue panel as far as it got.
    try
    {
              int Cont = 0;
              EsitoLabel TitoloRicavi = new EsitoLabel (myTipoFont,myTitleFont,true);
              TitoloRicavi.setName("JLTitolo");

              // ComptrueER true gives the COMPENSI title; otherwise the title is RICAVI followed
              // by es.getMessaggioAggi.
              if ( ComptrueER )
                    TitoloRicavi.setText("COMPENSI");
              else
              {
                TitoloRicavi.setText( "RICAVI" + es.getMessaggioAggi() );

              }

        GridBagConstraints gbcTitolo = new GridBagConstraints();
              gbcTitolo.gridx = 0;
              gbcTitolo.gridy = 0;
              gbcTitolo.gridwidth = 2;
              gbcTitolo.gridheight = 1;
              gbcTitolo.fill = GridBagConstraints.BOTH;
              gbcTitolo.anchor = GridBagConstraints.CENTER;
              gbcTitolo.weightx = 100;
              gbcTitolo.weighty = 100 / (arrRicavi.length + 1);


              myMP.giveJPRicavi().add( TitoloRicavi, gbcTitolo);

        int Ripetizioni =0;

              // A congruous result shows only the first entry, plus its formula; a non-congruous
              // result shows every entry. With a congruous result and an empty array, arrRicavi[0]
              // throws, and the catch below handles it.
              if(es.getIstanzaCalcolo().getFlagCongruita())
            Ripetizioni = 1;
              else
            Ripetizioni =arrRicavi.length;

              for(int i=0; i < Ripetizioni; i++)
              {
                 EsitoLabel DescRicavi = new EsitoLabel (myTipoFont,myFont,true);
                 DescRicavi.setName("JLabel4" + Cont);
                 DescRicavi.setText(arrRicavi[i].miaDescrizione);

                 GridBagConstraints gbcColonne = new GridBagConstraints();
                  gbcColonne.gridx = 0;
                  gbcColonne.gridy = Cont + 1;
                  gbcColonne.gridwidth = 1;
                  gbcColonne.gridheight = 1;
                  gbcColonne.fill = GridBagConstraints.BOTH;
                  gbcColonne.anchor = GridBagConstraints.CENTER;
                  gbcColonne.weightx = 70;
                  // Same sharing as in the VAT panel: the first entry and the formula row take 100
                  // / (n + 2), and later rows take 100 / (n + 1).
                  if (Cont==0)
                      gbcColonne.weighty = 100/(arrRicavi.length+2);
                  else
                      gbcColonne.weighty = 100 / (arrRicavi.length + 1);

              myMP.giveJPRicavi().add(  DescRicavi, gbcColonne );


                 EsitoLabel ValoreMio = new EsitoLabel (myTipoFont,myFont,2);

                ValoreMio.setName("JLRicavo4" + Cont);
                NumberFormat nf = NumberFormat.getInstance();
          ValoreMio.setText(" " + nf.format(arrRicavi[i].mioValore) + " ");



                gbcColonne = new GridBagConstraints();
                  gbcColonne.gridx = 1;
                  gbcColonne.gridy = Cont+1 ;
                  gbcColonne.gridwidth = 1;
                  gbcColonne.gridheight = 1;
                  gbcColonne.fill = GridBagConstraints.BOTH;
                  gbcColonne.anchor = GridBagConstraints.CENTER;
                  gbcColonne.weightx = 30;
                  // The value column has weighty 0, so row heights follow the description cells.
                  gbcColonne.weighty = 0;

              myMP.giveJPRicavi().add(  ValoreMio, gbcColonne );


                  // After the first entry Cont advances, so the formula occupies row 2 and entries
                  // 1, 2, ... move down to rows 3, 4, ...
                  if (Cont==0)
                  {
                    Cont++;
                    EsitoLabel Formu = new EsitoLabel(myTipoFont,10,true);
                    Formu.setName("Formu" + i);

                    if ( ComptrueER )
                    {
                      Formu.setText ("Formula compensi : [G07 (Compensi dichiarati)]");
                          }
          else {
                          // The revenue formula label is drawn one point smaller than the size it
                          // was built with.
                          Font f = Formu.getFont();
                          Formu.setFont(new Font(f.getName(),f.getStyle(),f.getSize()-1));
                          // This check is case-sensitive, unlike isMessaggioRicaviDaInserire: only
                          // codes starting with uppercase "SM81U" get the extra D43 term in the
                          // displayed formula.
                          if (codstudio.startsWith("SM81U"))
                      Formu.setText("F14(Ricavi) + F16(Altri proventi) - F16(di cui all'art. 85) + F07 - F08 - F03 + F04 + D43");
                        else
                            Formu.setText("F14(Ricavi) + F16(Altri proventi) - F16(di cui all'art. 85) + F07 - F08 - F03 + F04");
                  }

                    GridBagConstraints gbcFormu = new GridBagConstraints();
                    gbcFormu.gridx = 0;
                    gbcFormu.gridy = Cont+1;
                    gbcFormu.gridwidth = 2;
                    gbcFormu.gridheight = 1;
                    gbcFormu.fill = GridBagConstraints.BOTH;
                    gbcFormu.anchor = GridBagConstraints.CENTER;
                    gbcFormu.weightx = 70;
                    gbcFormu.weighty = 100 / (arrRicavi.length + 2);

               myMP.giveJPRicavi( ).add( Formu, gbcFormu );





                  }
                  Cont++;


            }

              myMP.giveJPRicavi().validate();

              myMP.validate();
    } catch (Throwable ex){System.out.print("Errore nei Ricavi"); handleException(ex);}
    }



 /**
   * Aggiunge alla pagina delle variabili la sezione della Territorialità,
   * sotto le variabili già utilizzate
   * @param arrTerritorialita : vettore delle informazioni della Territorialità
   * @param Variabiliutilizzate : numero di variabili di regressione già presenti
   */
  private void impostaTerritorialita( Esito.myDescrzioniDue[] arrTerritorialita, int Variabiliutilizzate )  {

  // An empty array adds nothing; the variables page is only laid out again.
  if (arrTerritorialita.length!=0)
  {
    // Rows follow the regression variables. With 4 variables, the heading goes on row 6 and J
    // starts at 7, so the first entry uses rows 8 and 9 and the next uses rows 10 and 11.
    int J = Variabiliutilizzate+3;
      // The height grows by a fixed 75 pixels, whatever the number of entries that follow.
      myMP.givePageVariabili().setPreferredSize(
                      new Dimension(
                              myMP.givePageVariabili().getPreferredSize().width,
                              (myMP.givePageVariabili().getPreferredSize().height + 75))
                            );

      JLabel jlTitolo = new JLabel();
      jlTitolo.setName("JLVariabili1");
      jlTitolo.setHorizontalTextPosition( SwingConstants.CENTER );
      jlTitolo.setVerticalAlignment( SwingConstants.CENTER );
      jlTitolo.setOpaque(true);
      jlTitolo.setBorder(IConst.DEFAULT_FLUSH_BORDER);
      // The heading is a plain JLabel with its own serif bold 14 font and the system caption
      // colors, not an EsitoLabel.
      jlTitolo.setFont( new java.awt.Font("serif", Font.BOLD, 14) );
      jlTitolo.setHorizontalAlignment( SwingConstants.CENTER );
      jlTitolo.setText( "TERRITORIALITA'" );
      jlTitolo.setMaximumSize(new Dimension(0,25));
      jlTitolo.setPreferredSize(new Dimension(0,25));
      jlTitolo.setMinimumSize(new Dimension(0,25));
      jlTitolo.setBackground(SystemColor.activeCaption);
      jlTitolo.setForeground(SystemColor.activeCaptionText);
      GridBagConstraints gbcTitoloPannello = new GridBagConstraints();
      gbcTitoloPannello.gridx = 0;
      gbcTitoloPannello.gridy = Variabiliutilizzate+2;
      gbcTitoloPannello.gridwidth = 2;
      gbcTitoloPannello.gridheight = 1;
      gbcTitoloPannello.fill = GridBagConstraints.BOTH;
      gbcTitoloPannello.anchor = GridBagConstraints.NORTH;
      gbcTitoloPannello.weightx = 100;
      gbcTitoloPannello.weighty = 0;
      myMP.givePageVariabili().add( jlTitolo, gbcTitoloPannello);
       for(int i=0; i < arrTerritorialita.length; i++)
      {
          // Null entries are skipped and take no rows, because J advances only inside this branch.
          if (arrTerritorialita[i]!=null){

      EsitoLabel DescTerritorialita = new EsitoLabel (myTipoFont,myFont,3);
        DescTerritorialita.setName("JLabel7" + i);
        DescTerritorialita.setText(arrTerritorialita[i].miaDescrizione);

        DescTerritorialita.setHorizontalAlignment(SwingConstants.CENTER);
        DescTerritorialita.setMinimumSize(new Dimension(0,25));
        DescTerritorialita.setMaximumSize(new Dimension(0,25));
        DescTerritorialita.setPreferredSize(new Dimension(0,25));
        GridBagConstraints gbcColonne = new GridBagConstraints();
          gbcColonne.gridx = 0;
          gbcColonne.gridy = J + 1;
          gbcColonne.gridwidth = 2;
          gbcColonne.gridheight = 1;
          gbcColonne.fill = GridBagConstraints.BOTH;
          gbcColonne.anchor = GridBagConstraints.CENTER;
          gbcColonne.weightx = 100;
          gbcColonne.weighty = 0;

          myMP.givePageVariabili().add( DescTerritorialita, gbcColonne);



      EsitoLabel ValoreTerritorialita = new EsitoLabel (myTipoFont,myFont,2);
        ValoreTerritorialita.setName("JLValori8" + i);
        // Shows the text field mioDescValore, not a formatted number.
        ValoreTerritorialita.setText(arrTerritorialita[i].mioDescValore );
        ValoreTerritorialita.setHorizontalAlignment(SwingConstants.CENTER);
        ValoreTerritorialita.setMinimumSize(new Dimension(0,25));
        ValoreTerritorialita.setMaximumSize(new Dimension(0,25));
        ValoreTerritorialita.setPreferredSize(new Dimension(0,25));

        gbcColonne = new GridBagConstraints();
          gbcColonne.gridx = 0;
          gbcColonne.gridy = J+2 ;
          gbcColonne.gridwidth = 2;
          gbcColonne.gridheight = 1;
          gbcColonne.fill = GridBagConstraints.BOTH;
          gbcColonne.anchor = GridBagConstraints.NORTH;
          gbcColonne.weightx = 0;
          gbcColonne.weighty = 0;

              myMP.givePageVariabili().add( ValoreTerritorialita, gbcColonne );
          // Each entry uses two rows: the description on J + 1 and the value on J + 2.
          J+=2;
      }
      }
  }


    myMP.givePageVariabili().validate();

  myMP.validate();
  }




     /**
      * Riempie la pagina delle variabili con le variabili per il ricavo
      * @param arrTerritorialita : vettore delle variabili per il ricavo
      */
     private void impostaVariabiliRicavo( Esito.myDescrzioniValore[] arrTerritorialita )  {

         // Variables fill rows 1 to n of the variables page; estraiDati calls this before
         // impostaTerritorialita, which appends its rows after the regression variables.
         int J = 0;

          // The height grows by 25 pixels for each variable plus one; for example, 6 variables add
          // 175. Each label is fixed at 25 pixels high.
          myMP.givePageVariabili().setPreferredSize(
                new Dimension(
                            myMP.givePageVariabili().getPreferredSize().width,
                            (myMP.givePageVariabili().getPreferredSize().height+ (arrTerritorialita.length+1)*25))
                      );

        for(int i=0; i < arrTerritorialita.length; i++)
        {
          EsitoLabel DescTerritorialita = new EsitoLabel (myTipoFont,10,2);
            DescTerritorialita.setName("JLabel7" + i);
            DescTerritorialita.setText(arrTerritorialita[i].miaDescrizione);

            DescTerritorialita.setHorizontalAlignment(SwingConstants.LEFT);
            DescTerritorialita.setMinimumSize(new Dimension(0,25));
            DescTerritorialita.setMaximumSize(new Dimension(0,25));
            DescTerritorialita.setPreferredSize(new Dimension(0,25));
            GridBagConstraints gbcColonne = new GridBagConstraints();
              gbcColonne.gridx = 0;
              gbcColonne.gridy = J + 1;
              gbcColonne.gridwidth = 1;
              gbcColonne.gridheight = 1;
              gbcColonne.fill = GridBagConstraints.BOTH;
              gbcColonne.anchor = GridBagConstraints.CENTER;
              gbcColonne.weightx = 85;
              // Integer division 100 / (2n): 6 variables give 8 per row. The loop never runs with
              // n = 0, so there is no division by zero.
              gbcColonne.weighty = 100 / (arrTerritorialita.length*2);

            myMP.givePageVariabili().add( DescTerritorialita, gbcColonne);



          EsitoLabel ValoreTerritorialita = new EsitoLabel (myTipoFont,10,2);
            ValoreTerritorialita.setName("JLValori8" + i);
            ValoreTerritorialita.setMinimumSize(new Dimension(0,25));
            ValoreTerritorialita.setMaximumSize(new Dimension(0,25));
            ValoreTerritorialita.setPreferredSize(new Dimension(0,25));

            NumberFormat nf = NumberFormat.getInstance();

            ValoreTerritorialita.setText(" " + nf.format(arrTerritorialita[i].mioValore) + " ");

            ValoreTerritorialita.setHorizontalAlignment(SwingConstants.CENTER);

            gbcColonne = new GridBagConstraints();
              gbcColonne.gridx = 1;
              gbcColonne.gridy = J+1 ;
              gbcColonne.gridwidth = 1;
              gbcColonne.gridheight = 1;
              gbcColonne.fill = GridBagConstraints.BOTH;
              gbcColonne.anchor = GridBagConstraints.CENTER;
              gbcColonne.weightx = 15;
              gbcColonne.weighty = 100/(arrTerritorialita.length*2);

              myMP.givePageVariabili().add( ValoreTerritorialita, gbcColonne );
              J++;
        }


      }



  /**
   *  Setup delle voci di menù da attivare.
   *  Può essere sovrascritta nelle classi figlie per attivare particolari voci di menù
   * @return nomi delle voci di menù da attivare
   */
  @Override
protected String[] menuItemsDaAttivare()
  {
    // The choice depends on the class name of the first controller in the owner's list. With
    // BenvenutoCtrl first, only the close and operating-mode items are enabled; otherwise the
    // instructions, cluster, territoriality and index items are enabled as well.
    String[] vetMenu = null;

        //se il primo controller è quello di benvenuto si attivano solo le voci base
        if ( owner.getVecController().elementAt(0).getClass().getName().equals("controller.BenvenutoCtrl") )
            vetMenu = new String[] { "JMenuItemChiudi" , "JMenuItemModalitaOperative" };
        else
            vetMenu = new String[] { "JMenuItemChiudi", "JMenuItemModalitaOperative", "JMenuItemIstruzioni", "JMenuItemCluster",
                                 "JMenuItemTerritorialita", "JMenuItemIndici" };

        return vetMenu;
  }



      public void stateChanged(ChangeEvent changeEvent) {
          // The only registrations, made in estraiDati, are on the two JTabbedPanes of FrmEsito,
          // so the cast matches them.
          JTabbedPane jmp = (JTabbedPane)changeEvent.getSource();

          // Every tab is recolored on each change: the selected one with TABBED_SELECTED_COLOR and
          // all others with TABBED_DEFAULT_COLOR, so the previously selected tab loses its
          // highlight.
          for (int i=0;i<jmp.getTabCount();i++){
              if (i!=jmp.getSelectedIndex())
                  jmp.setBackgroundAt(i, IConst.TABBED_DEFAULT_COLOR);
              else
                  jmp.setBackgroundAt(i, IConst.TABBED_SELECTED_COLOR);
          }

      }
  }
