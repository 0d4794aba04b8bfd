package zaldaNo;

/**
 *
 * Exception -> ControlloFormaleException
 *
 **/

public class ControlloFormaleException extends Exception {

  /**
   * costruttore senza argomenti
   **/
  public ControlloFormaleException() {
    super();
  }

  /**
   * costruttore con un messaggio d'errore
   **/
  public ControlloFormaleException( String messaggio ) {
    // The message names the field and the reason it failed the check.
    super( messaggio );
  }

}
