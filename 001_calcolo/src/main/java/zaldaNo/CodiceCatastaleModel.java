package zaldaNo;

import common.IConst;
import common.MetodiUtili;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.text.BadLocationException;

import modelEntity.ModelloSet;

/**
 * GericoModel -> CodiceCatastaleModel
 *
 * Il modello permette di inserire solo un codice catastale valido, maiuscolo o minuscolo.
 *
 * Elenco attributi:
 *    defaultValue = "", la stringa vuota.
 *    Attributi statici: comuni e' la tabella hash che contiene l'insieme dei comuni.
 **/

public class CodiceCatastaleModel implements GericoModel,
                                             ModelListener
{
  private             String                      descrizioneProvincia;
  private             String                      defaultValue = "";
  private             final short                 CAMPO_CORRETTO = 0;
  private             final short                 CAMPO_ERRATO   = 1;
  private static      Hashtable                   comuni; // tabella dei comuni.
  private             int                         indiceVett         = 0;
  private static      Vector                      comuniProvince = null;
  private             String                codCat=null;
  private             UpperCaseLettersModel uclm;
  private             String                codiceCat;
  // codice del campo e descrizione dell'errore formale di controllo.
  private             String                code;
  private             String                description;
  private static      Vector                elencoCC;
  private             int                   length             = 4; // quattro caratteri.
  private final       String                DEFAULT_CODICE_CATASTALE = "";
  // libreria dei listener
  protected           EventListenerList          listaAscoltatori = new EventListenerList();
  // valore vecchio del modello.
  protected           String                     oldValue;

  // nome del file che contiene i codici catastali dei comuni italiani.
  private static      String                      fileTerr;

  private             boolean                     batch = false;
  private             boolean                     onlyWrite = false; // Il campo non e' in sola scrittura.

  private static String fileName;

  private  static Hashtable  ht_CCLoca =null;   // LEGA codice catastale con Localizzazione.
  private  static Hashtable  ht_LocaCC;               // LEGA Comune+Provincia con codice catastale.
  private  static Hashtable  ht_LocaCT;               // LEGA Comune+Provincia con cluster territoriale.

  public  String                  valueComune;
  public  String                  valueProvincia;
  public  String                  valueCodiceCatastale;

  private EventListenerList listaAscoltatoriComune = new EventListenerList();

  int                             stato;
  static final int                COMUNE_PROVINCIA_MANCANTI = 0;

  static Hashtable                elencoCodiciCatastali;


  /*****
   *  Il campo comune viene alimentato da una UpperCaseLettersModel.
   *****/
  /***
   *  codice      descrizione      fileTerr      batch
   **/
  public CodiceCatastaleModel( String codice,
                               String description,
                               String fileTerr,
                               boolean batch )
  {
    // A value of exactly one blank counts as no code, so code stays null and error messages fall
    // back to the description.
    this.code               = codice!=null && !codice.equals(" ") ? codice : null;
    this.description        = description;
    // The lookup tables are static and shared by every instance, so the file is read again only
    // when a different file name arrives than the last one loaded.
    if(this.fileTerr==null ||
       !this.fileTerr.equals(fileTerr) ) {
      this.fileTerr = fileTerr;
      // il file viene riletto solo quando cambia.
      caricaInformazioni( this.fileTerr ); // e' statico e piu' costruttori ce lo portiamo dietro.
    }
    this.batch = batch;
    if(!batch) {
      creaDescrizioneProvincia();
      // Removing characters in the town field cuts the text at the removal offset, so deleting
      // anywhere drops everything after that point too; a value rejected by the check is silently
      // ignored.
      uclm = new UpperCaseLettersModel(code,description,40) {
                 public void remove(final int offs, final int len)
                     throws BadLocationException
                 {
                   try {
                     setValue(getValue().substring(0,offs));
                   }
                   catch(ControlloFormaleException cfe) { }
                 }
               };
      // Passing true calls modelChanged at once, which runs verifica before the constructor has
      // set the default value.
      uclm.addModelListener(this,true);
    }
    // This runs after uclm exists, because setDefaultValue reads uclm when not in batch mode.
    setDefaultValue();
  }

  /**
   *  Aggiunge l'interfaccia in ascolto al campo che informa sulla modifica del campo stesso.
   *  Il secondo parametro indica se notificare subito l'ascoltatore; true puo' generare
   *  ciclicita' della notifica.
   **/
  public void addModelListener( ModelListener ascoltatore,
                                boolean notifica )
  {
    listaAscoltatori.add( ModelListener.class,
                          ascoltatore );

    if( notifica ) {
      ascoltatore.modelChanged( new ModelEvent(this) );
    }
  }

  /*****
   *  Legge il file che contiene i codici catastali e lo memorizza
   *  mediante le tabelle hash, poi lo chiude.
   *  Popolazione di tutte le hashtable impiegate:
   *  CODICE CATASTALE -> Localizzazione
   *  COMUNE+PROVINCIA -> CODCAT
   *  COMUNE+PROVINCIA -> CLUSTER TERRITORIALE
   *  Che sono utilizzate dal modello corrente per i servizi specifici.
  *****/
  private static void caricaInformazioni(String fileName)
  {

    CodiceCatastaleModel.fileName = fileName;

    // All five tables are rebuilt from scratch, so the data from any earlier file is lost, even if
    // this read fails partway.
    ht_CCLoca = new Hashtable(8500);
    ht_LocaCC = new Hashtable(8500);
    ht_LocaCT = new Hashtable(8500);

    comuni = new Hashtable(8500);
    comuniProvince = new Vector(8500);
    try
    {
      InputStreamReader input = new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_DATI+fileName);
      BufferedReader buff = new BufferedReader(input,300000);
      String riga         = new String("");
      String comuneRiga   = new String("");
      String comuneStamp  = new String("");
      String cc           = new String("");
      String clusTerr     = new String("");

      String precedente   = new String("");
      riga = buff.readLine();
      while(riga != null)
      {
        // Each line must hold at least four fields split by '*': town, province, territorial
        // cluster, cadastral code; fewer fields throw NoSuchElementException, which is not caught
        // here.
        StringTokenizer st1 = new StringTokenizer(riga,"*");
        comuneRiga = st1.nextToken();
        comuneStamp = st1.nextToken();
        clusTerr    = st1.nextToken(); // cluster territoriale.
        cc = st1.nextToken();
        Localizzazione l = new Localizzazione(comuneRiga,comuneStamp);
        ht_CCLoca.put(cc,l); // popoliamo l'hashtable.
        // Town and province are joined with no separator, so the key for a town and a province is
        // their plain concatenation.
        ht_LocaCC.put(comuneRiga+comuneStamp,cc);
        ht_LocaCT.put(comuneRiga+comuneStamp,clusTerr);
        // Rows for the same town are expected to be adjacent; the town goes into comuni only when
        // it differs from the one on the previous row.
        if(comuneRiga.equals(precedente)==true)
        {
          // aggiungi la provincia al comune e va avanti.
          comuniProvince.addElement(precedente+" ("+comuneStamp+")");
        }
        else
        {
          precedente = comuneRiga;
          comuni.put(comuneRiga,"OK"); // abbiamo incontrato un nuovo comune, inseriamolo.
          // Every entry has the form "TOWN (PR)", so the last five characters are " (PR)" when the
          // province has two letters; verifica relies on this.
          comuniProvince.addElement(precedente+" ("+comuneStamp+")");
        }
        riga = buff.readLine();
      }
      buff.close();
      input.close();
    }
    catch ( IOException io)
    {
      // On a read error the tables keep whatever rows were loaded before the failure.
      System.out.println("IOException in carica informazioni di CodiceCatastaleModel");
    }

  }

  /**
   *  Costruisce la descrizione della provincia: se la descrizione ha meno di 5 caratteri
   *  e il secondo e il terzo sono cifre, incrementa il numero mantenendo due cifre.
   **/
  private  void creaDescrizioneProvincia()
  {
    // The description needs at least three characters, otherwise charAt throws; for example "Q05"
    // gives index 5, then 6, and is padded back to "Q06".
    if(description.length()<5 &&
       Character.isDigit(description.charAt(1)) &&
       Character.isDigit(description.charAt(2))) {
      descrizioneProvincia = description;
      int indiceProvincia = Integer.parseInt(descrizioneProvincia.substring(1));
      indiceProvincia++;
      descrizioneProvincia = descrizioneProvincia.substring(0,1)+indiceProvincia;
      // Only a one-digit result is padded: "Q99" becomes "Q100", three digits.
      switch(descrizioneProvincia.length()) {
        case 2 :
          descrizioneProvincia =
          descrizioneProvincia.substring(0,1)+"0"+descrizioneProvincia.substring(1);
          break;
      }
    }
  }

  public boolean equals(GericoModel entita)
  {
    if( entita==null ) {
      return false;
    }
    if( !this.getClass().equals(entita.getClass()) ) {
      return false;
    }
    return this.getFormattedValue().equals(entita.getFormattedValue());
  }

  protected void fireModelEvent()
  {
    // If the value has not changed since oldValue, listeners are not notified; oldValue is never
    // assigned here, so in practice only null compares differently.
    if( getValue().equals(oldValue) ) {
      return;
    }
    try {
      Object[] listeners = listaAscoltatori.getListenerList();
      // EventListenerList stores pairs of class and listener, so the step of two reads class then
      // listener.
      for( int i=0;i<=listeners.length-2;i+=2 ) {
        if( listeners[i]==ModelListener.class ) {
          ((ModelListener)listeners[i+1]).modelChanged( new ModelEvent(this) );
        }
      }
    }
    catch(NullPointerException e) { }
  }

  
  /**
   * dato un codice catastale, ne ricava comune e provincia e cerca sulla tabella
   * Hashtable ht_LocaCT il cluster territoriale:
   * restituito il valore del cluster territoriale, 0 altrimenti.
  **/
  public static int getClusterTerritoriale(String val)
  {
    // Returns 0 when the code is unknown, the tables are not loaded, or val is null; a non-numeric
    // cluster still throws NumberFormatException.
    try {
      int clus = Integer.parseInt(
                 (String)ht_LocaCT.get(getComune(val.toUpperCase().toUpperCase())+
                 getProvincia(val.toUpperCase()).toUpperCase()));
      return clus;
    }
    catch(NullPointerException nuller)
    {
      return 0;
    }
  }

  public String getCode()
  {
    return this.code;
  }

  /**
   *  Restituisce il codice catastale data la chiave comune+provincia.
   **/
  public static String getCodiceCatastale(String val)
  {
    try {
      // The key is town plus province with no separator, as built in caricaInformazioni.
      return (String)ht_LocaCC.get(val);
    }
    catch(NullPointerException nuller)
    {
      return null;
    }
  }

  /**
   *  Restituisce il comune corrispondente al codice catastale.
   **/
  public static String getComune(String val)
  {
    Localizzazione l = (Localizzazione)ht_CCLoca.get(val);
    try {
      return l.comune;
    }
    catch(NullPointerException nuller)
    {
      return null;
    }
  }

  public String getDescription()
  {
    return this.description;
  }

  public String getDescriptionProvincia()
  {
    return this.descrizioneProvincia;
  }

  /**
   *  Ritorna il valore formattato correttamente, gli spazi sono gestiti automaticamente da
   *  questo metodo.
   **/
  public String getFormattedValue()
  {
    String val = getValue();
    // Pads with trailing blanks up to length, four characters, so "A" becomes "A   "; longer
    // values are left unchanged.
    for(int blank=val.length();blank<length;blank++)
      val += " ";
    return val;
  }

  public static Hashtable getHashtableComuni()
  {
    return comuni;
  }

  public String getPrintValue()
  {
    if( !isDefaultValue() )
      return valueComune+" ("+valueProvincia+")";
    return getValue();
  }

  /**
   *  dato un codice catastale, cerca sulla tabella hash contenente
   *  i codici catastali e la localizzazione del singolo codice catastale, restituisce
   *  la provincia.
  **/
  public static String getProvincia(String val)
  {
    Localizzazione l = (Localizzazione)ht_CCLoca.get(val);
    try {
      return l.provincia;
    }
    catch(NullPointerException nuller)
    {
      return null;
    }
  }

  public UpperCaseLettersModel getuclmModel()
  {
    return uclm;
  }

  public String getValue()
  {
    return this.codiceCat;
  }

  public static Vector getVettComuniProvince()
  {
    return comuniProvince;
  }

  public boolean isDefaultValue()
  {
    return getValue().trim().equals(defaultValue);
  }

  public boolean isOnlyWrite()
  {
    return this.onlyWrite;
  }

  public int length()
  {
    return length;
  }

  public void modelChanged(ModelEvent evt)
  {
    verifica(evt);
  }

  public void removeAllListeners() {
    // After this, addModelListener and removeModelListener throw NullPointerException;
    // fireModelEvent swallows it.
    this.listaAscoltatori = null;
  }

  public void removeModelListener( ModelListener ascoltatore )
  {
    listaAscoltatori.remove( ModelListener.class,
                             ascoltatore );
  }

  /**
   *  Assegna un nuovo valore al codice catastale.
   **/
  public void setCodiceCatastaleModel(String codCat)
  {
    // codCat here is the town plus province key, not a code; it is accepted only if the code it
    // maps to is in the list loaded from cc.txt.
    if (!codCat.equals(""))
    {
      boolean trovato=false;
      for (int indice=0,indiceMax=elencoCC.size(); indice<indiceMax; indice++)
      {
        if (((String)elencoCC.elementAt(indice)).equalsIgnoreCase(getCodiceCatastale(codCat)))
        {
          this.codCat = codCat;
          trovato=true;
          break;
        }
      }
      if (trovato==true)
      {
        valueCodiceCatastale = getCodiceCatastale(codCat);
        valueComune          = getComune(getCodiceCatastale(codCat));
        valueProvincia       = getProvincia(getCodiceCatastale(codCat));
        try {
          setValue(getCodiceCatastale(codCat));
        }
        catch (ControlloFormaleException ex) {
          System.out.println("Il campo "+description+" non e' valido.");
        }
      }
    }
    else
    {
      valueCodiceCatastale = codCat;
    }
  }

  /**
   *  Imposta un valore di default.
   *  Se si verifica un errore formale, arrestiamo l'applicazione.
   **/
  public void setDefaultValue()
  {
    try {
      setValue("");  // il valore di default e' la stringa vuota.
      if( !batch && comuni.get(uclm.getValue())!=null )
        uclm.setDefaultValue();
    }
    catch(ControlloFormaleException e) {
      System.out.println( " " );
      System.out.println( "---- Si e' verificata una eccezione." );
      System.out.println( "---- " + new Date() );
      System.out.println( "---- " + e.getMessage() );
      e.printStackTrace(System.out);
      System.out.println( "---- Fine " );
      System.out.println( " " );
      System.exit(0);
    }
  }

  /**
   *  Imposta il campo in sola scrittura.
   **/
  public void setOnlyWrite(boolean val)
  {
    this.onlyWrite = val;
  }

  /**
   *  Assegna un valore, che viene inserito attraverso un meccanismo in connessione
   *  con l'UpperCaseModel.
   **/
  public void setValue(String value) throws ControlloFormaleException
  {
    /**
     *  Lasciamo che il valore vuoto venga inserito.
     **/
    if( value.trim().equals("") ) {
      // A blank value is always accepted and stored as given, blanks included.
      this.codiceCat = value;
    }
    else {
      boolean valido=false;
      String  CC = "";
      // Only codes listed in cc.txt are valid, checked in upper case, so "h501" and "H501" are
      // treated the same.
      if (elencoCodiciCatastali.get(value.toUpperCase())!=null)
      {
        valido = true;
        CC = value.toUpperCase();
      }

      if(valido==false) {
        throw new ControlloFormaleException( "Il campo "+
                                             MetodiUtili.controllaCodice(code,description)+
                                             " non e' valido." );
      }
      else {
        /**
         *  Qualsiasi codice venga inserito, minuscolo o maiuscolo,
         *  viene trasformato in maiuscolo.
         **/
        this.codiceCat = value.toUpperCase();
        if(batch==false) {
          // Writing the town into uclm makes uclm notify this model, which runs verifica again.
          uclm.setValue(getComune(codiceCat));
          if(valueCodiceCatastale!=null) {
            if(!valueCodiceCatastale.equals(CC)) {
              this.codiceCat = CC;
            }
            fireModelEvent();
          }
          else {
            // With no code chosen yet, the field is reset to empty instead of keeping the typed
            // code.
            setDefaultValue();
          }
          valueProvincia = getProvincia(value.toUpperCase());
        }
      }
    }
    fireModelEvent();
  }

  public void setValueCodiceCatastale(String cc)
  {
    valueCodiceCatastale = getCodiceCatastale(cc);
  }

  private String space(int spazi)
  {
    StringBuffer tmp = new StringBuffer(spazi);
    for(int blank=0;blank<length;blank++)
      tmp.append(' ');
    return new String(tmp);
  }

  public String toString()
  {
    return super.toString() + "[codice=" + getCode() + ", descrizione= " + getDescription() +
           ", valore= " + getFormattedValue() + "]";
  }

  protected boolean verifica(ModelEvent e)
  {
    int trovati=0;

    for ( int indice=0; indice<comuniProvince.size(); indice++ )
    {
      {
        // Finds the first "TOWN (PR)" entry that starts with the text typed so far; any other
        // entry clears the three value fields.
        if (!((String)comuniProvince.elementAt(indice)).startsWith(uclm.getValue()))
        {
          valueComune          = null;
          valueCodiceCatastale = null;
          valueProvincia       = null;
        }
        else
        {
          boolean trovato=true;
        // Removing the last five characters, " (PR)", leaves the town name, which must match the
        // typed text exactly.
        if (((String)comuniProvince.elementAt(indice)).substring(0,((String)comuniProvince.elementAt(indice)).length()-5).equals(uclm.getValue()))
        {
          if ( (indice+1 < comuniProvince.size() && comuniProvince.elementAt(indice+1)!=null && ((String)comuniProvince.elementAt(indice+1)).equals((String)comuniProvince.elementAt(indice)))
               ||
               (indice 
                !=0 && comuniProvince.elementAt(indice-1)!=null && ((String)comuniProvince.elementAt(indice-1)).equals((String)comuniProvince.elementAt(indice)))
             )
          {
            valueComune    = ((String)comuniProvince.elementAt(indice)).substring(0,((String)comuniProvince.elementAt(indice)).length()-5);
            // The province is the two characters just before the closing parenthesis, for example
            // "MI" in "MILANO (MI)".
            valueProvincia = ((String)comuniProvince.elementAt(indice)).substring(((String)comuniProvince.elementAt(indice)).length()-3,((String)comuniProvince.elementAt(indice)).length()-1);
          }
          else
          {
            valueComune    = ((String)comuniProvince.elementAt(indice)).substring(0,((String)comuniProvince.elementAt(indice)).length()-5);
            valueProvincia = ((String)comuniProvince.elementAt(indice)).substring(((String)comuniProvince.elementAt(indice)).length()-3,((String)comuniProvince.elementAt(indice)).length()-1);
          }
          // Looks the code up by town plus province; where a town name appears under more than one
          // province, the first match in the file order wins.
          valueCodiceCatastale = getCodiceCatastale(valueComune+valueProvincia);
        }
        else
        {
          valueCodiceCatastale = null;
          valueProvincia       = null;
        }

        if (valueCodiceCatastale!=null)
        {
          codiceCat = valueCodiceCatastale;
          fireModelEvent(); // notifica gli ascoltatori del nuovo codice catastale.
        }
        else
        {
          setDefaultValue();
        }
        // Only the first entry matching the prefix is examined; later ones are never reached.
        break;
      }
     }
    }
    if (valueCodiceCatastale==null)
    {
      setDefaultValue();
    }
    return true;

  }

  /********************************************** Classe Localizzazione *****/
  public static class Localizzazione
  {
    private String comune;
    private String provincia;

    public Localizzazione(String comune,String provincia)
    {
      this.comune = comune;
      this.provincia = provincia;
    }

    public String getComune()
    {
      return comune;
    }

    public String getProvincia()
    {
      return provincia;
    }
  }

  /**
   * The list of valid codes is read once when the class loads, from cc.txt, independently of the
   * file given to the constructor.
   */
  static
  {
    if (ht_CCLoca==null)
    {
      ModelloSet modSet = new ModelloSet();
      elencoCC = modSet.getInformazioniModel("cc.txt");
      elencoCodiciCatastali = new Hashtable(8500);
      for (int indie=0; indie<elencoCC.size(); indie++)
      {
        elencoCodiciCatastali.put((String)elencoCC.elementAt(indie),"CC_VALIDO");
      }
    }
  }
}
