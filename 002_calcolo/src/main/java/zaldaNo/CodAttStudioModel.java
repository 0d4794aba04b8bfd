package zaldaNo;

import common.IConst;
import common.MetodiUtili;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import modelEntity.ModelloSet;

/**
 * Classe che serve da Model per una domanda di tipo CodAttStudio.
 *
 **/

public class CodAttStudioModel extends zaldaNo.DocumentModel
{
  // Tabella col codice di Attività come chiave e la descrizione
  // relativa al codice di Attività come elemento
  private Hashtable descrCodAtt= new Hashtable();
  // Vettore con i codici di Attività dello Studio in corso
  private Vector codAttStudio= new Vector();
  // Flag che indica che lo Studio e' con codAtt unico
  private boolean unicoCodAtt= false;
  // Variabile del codAtt unico
  private String valoreUnico= null;
  // Ultimo codice a 5 cifre inserito nella text
  private String codice= "";

  public CodAttStudioModel(String codice, String descrizione, String modello)
  {
    // La lunghezza del codAtt e' 5
    super(codice, descrizione, 5);

    String oggetto= "";
    Vector info= new Vector();
    // The code list is read from "info.txt" in the directory named by the lower-cased model name.
    String path= modello.toLowerCase()+IConst.FILE_SEPARATOR+"info.txt";
    info= (new ModelloSet()).getInformazioniModel(path);
    // Only a file with a single line makes the code unique; an empty file leaves the table empty
    // and the flag false.
    if (info.size() == 1)
      unicoCodAtt= true;
    for (int i= 0; i<info.size(); i++)
    {
      // Riempe la tabella descrCodAtt
      StringTokenizer st= new StringTokenizer((String)info.elementAt(i), "*");
      // Each line must contain at least two tokens separated by "*"; otherwise nextToken throws
      // NoSuchElementException and construction fails.
      oggetto= st.nextToken();
      codAttStudio.addElement(oggetto);
      descrCodAtt.put(oggetto, st.nextToken());
    }
    if (isUnicoCodAtt())
      valoreUnico= (String)codAttStudio.elementAt(0);
  }

  /**
   * Verifica se la stringa passata corrisponde all'inizio di un codice noto.
   */
  public boolean controlloDiRicerca(String str)
  {
    return ricerca(str);
  }

  /**
   * Restituisce la descrizione del codice di Attività passatole come argomento.
   */
  public String getDescrCodAtt(String key)
  {
    return (String)descrCodAtt.get(key);
  }

  /**
   * Restituisce il codice di attività digitato dall'operatore.
   */
  public String getFormattedValue()
  {
    return codice;
  }

  /**
   * Restituisce il codice di attività unico dello Studio.
   *
   * @return il codice unico, oppure null se non e' unico.
   */
  public String getValoreUnico()
  {
    return valoreUnico;
  }

  /**
   * Restituisce il valore del codice di attività.
   *
   * @return il codice di attività.
   */
  public String getValue()
  {
    return codice;
  }

  /**
   * Metodo di inserimento del testo nel documento. Serve per poter ricevere
   * dalla domanda non solo il testo da inserire, ma anche l'indice aggiornato
   * dell'oggetto.
   *
   * @param offs offset definito dalle coordinate del mouse.
   * @param codice testo da inserire nel documento.
   * @param attributi i relativi attributi.
   */
  public void insertString(int offs, String codice, AttributeSet attributi)
  {
    // Se il codice e' vuoto, ritorna subito
    if ( (codice == null) || (codice.length() == 0))
      return;

    if (codice.length() > 1)
    {
      try
      {
        if (ricerca(codice.toUpperCase()))
        {
          super.remove(0, getLength());
          // The raw argument, not upper-cased, is stored in codice, while the document holds the
          // upper-case form.
          this.codice= codice;
          super.insertString(0, codice.toUpperCase(), attributi);
        }
        // A multi-character text that matches no code returns without changing anything.
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }


    String primaParte= null;
    String secondaParte= null;
    String comboCompParte;
    // Mette in maiuscolo il testo dell'attuale carattere
    String carattere= codice.toUpperCase();
    try
    {
      // Se l'offset e' 0 (primo carattere a sinistra) la prima parte e'
      // nulla, altrimenti prende tutto cio' che precede quell'offset
      // (il nuovo carattere)
      primaParte= (offs == 0) ? null : getText(0, offs);
      // Se l'offset e' uguale al numero di caratteri esistenti nel buffer
      // (siamo a destra) la seconda parte e' nulla, altrimenti prende
      // tutto cio' che c'e' dall'offset in poi
      secondaParte= (offs == getLength()) ? null : getText(offs, getLength()-offs);
      // Se ci sono altri caratteri prima del nuovo inserito, li mette in
      // maiuscolo
      comboCompParte= (primaParte == null) ? carattere : primaParte+carattere;
      // Se ci sono altri caratteri dopo quello nuovo, li mette in maiusco-
      // lo pure questi
      comboCompParte= (secondaParte == null) ? comboCompParte : comboCompParte+secondaParte;
      // Inserisce solo se il testo risultante corrisponde a un codice noto
      if (controlloDiRicerca(comboCompParte))
      {
        // The whole combined text becomes codice, so codice follows the document contents after
        // each accepted keystroke.
        this.codice= comboCompParte;
        super.insertString(offs, codice.toUpperCase(), attributi);
      }
    }
    catch (BadLocationException bloc)
    {
      bloc.printStackTrace();
    }
  }

  /**
   * Restituisce il flag a false.
   */
  public boolean isDefaultValue()
  {
    return false;
  }

  /**
   * Ritorna il valore del flag unicoCodAtt.
   */
  public boolean isUnicoCodAtt()
  {
    return unicoCodAtt;
  }

  /**
   * Definisce il nuovo valore del documento dopo la cancellazione del carat-
   * tere che si trova alla posizione data dall'offset.
   *
   * @param evento identificativo dell'evento di cancellazione del carattere.
   */
  public void removeUpdate(AbstractDocument.DefaultDocumentEvent evento)
  {
    super.removeUpdate(evento);
    // oldValue is set only by setSelected in ButtonModel; here it must hold the text before the
    // removal, or the substring calls fail or use stale text.
    String vecEltPrec= oldValue;
    codice= vecEltPrec.substring(0, evento.getOffset())+vecEltPrec.substring(evento.getOffset()+evento.getLength());
  }

  /**
   * Cerca se la stringa passata e' l'inizio di uno dei codici possibili.
   *
   * @param test valore da cercare.
   * @return true se trovato, altrimenti false.
   */
  private boolean ricerca(String test)
  {
    // Se non viene ancora passato il vettore di stringhe in cui cercare
    if (codAttStudio == null)
      return false;

    boolean trovato= false;
    // Il codice non puo' superare le 5 cifre
    int lunghezza= test.trim().length();
    if (lunghezza > 5)
      // Se e' maggiore di 5 esce con false
      return trovato;

    // Altrimenti esegue la ricerca
    for (int i= 0; i<codAttStudio.size(); i++)
    {
      int start= lunghezza;
      // Each code must have at least lunghezza characters, or substring throws
      // StringIndexOutOfBoundsException.
      int pos= ((String)(codAttStudio.elementAt(i))).substring(0, start).toUpperCase().indexOf(test.toUpperCase());
      if (pos == 0)
        return true;
    }
    return trovato;
  }

  /**
   * Dummy per chiamata esterna.
   */
  public void setDefaultValue()
  {
  }

  /**
   * Imposta il valore di una stringa in maiuscolo.
   */
  public void setText(String valor)
  {
    this.insertString(0, valor.toUpperCase(), null);
  }

  /**
   * Imposta il codice di attività nella domanda.
   */
  public void setValue(String value) throws ControlloFormaleException
  {
    // Se supera i 5 caratteri non e' valido
    if (value.length() > 5)
      throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,errorDescription)+" non e' valido.");

    // Se e' uguale al valore di non specificato, codAtt e' settato a
    // stringa vuota
    if (value.equalsIgnoreCase("00000"))
    {
      // Unlike CodAttModel, "00000" clears codice to "" here.
      try
      {
        remove(0, getLength());
      }
      catch (BadLocationException bloc)
      {
        bloc.printStackTrace();
      }
      this.codice= "";
      setText("");
    }
    else if (ricerca(value.toUpperCase()))
    {
      this.codice= value.toUpperCase();
      setText(value.toUpperCase());
    }
    else
      throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code, errorDescription)+" non e' valido.");
  }
}
