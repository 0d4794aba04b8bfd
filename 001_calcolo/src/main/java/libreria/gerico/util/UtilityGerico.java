/*
 * Static helpers that classify a study code and read flag strings: membership tests compare a code
 * case-insensitively with the GericoConstants lists, a switch maps a model number to an income
 * type, and flags are true only for "1".
 */
package libreria.gerico.util;

public class UtilityGerico 
{

  public static boolean hasDoppioQuadroContabile(String codice)
  {
    for (int i = 0; i < GericoConstants.CODICI_STUDIO_DOPPIO_CONTABILE.length;
         i++)
    {
      // Case is ignored, so "SG73b" matches "sg73B"; a null codice throws at the first comparison.
      if (codice.equalsIgnoreCase(GericoConstants.
                                  CODICI_STUDIO_DOPPIO_CONTABILE[i]))
      {
        return true;
      }
    }
    return false;
  }

  public static boolean isLavoroAutonomo(String codice)
  {
    for (int i = 0; i < GericoConstants.CODICI_STUDIO_LAVORO_AUTONOMO.length;
         i++)
    {
      if (codice.equalsIgnoreCase(GericoConstants.CODICI_STUDIO_LAVORO_AUTONOMO[i]))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Restituisce true se uno studio è stato spostato
   */
  public static boolean isStudioModificato(String codice, String altroValore,
                                    int precedente, int attuale)
  {
      //stesso studio
      if (precedente == attuale)
          return false;

      if (codice.equalsIgnoreCase("sm03c"))
      {
          if (altroValore.equals("52627") || altroValore.equals("52635"))
              return true;
          else
              return false;
      }
      else
          return false;
  }

  public static int modelloDichiarazioneToTipologiaReddito(int modello)
  {
    // Models 1, 4 and 8 give 2; any other value, negatives included, gives 1.
    switch (modello)
    {
      case (0):
      case (3):
      case (6):
      case (7):
      case (9):
        return 1;

      case (1):
      case (4):
      case (8):
        return 2;

      default:
        return 1;
    }

  }



  public static boolean stringToBoolean(String valore)
  {
    // Only the exact string "1" is true; null, "0" or " 1" give false.
    return (valore!=null&&valore.equals("1"));
  }




  public static boolean toBoolean(String valore)
  {
    return stringToBoolean(valore);
  }



}
